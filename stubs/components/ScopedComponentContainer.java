// Stand-in for the shrunk component-runtime container restricted to a component's dependencies: holds the
// registered components by type.
package components;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class ScopedComponentContainer implements ComponentContainer {
    private final Map<Class<?>, Set<Object>> components = new HashMap<>();

    public <T> ScopedComponentContainer add(Class<T> type, T component) {
        components.computeIfAbsent(type, key -> new LinkedHashSet<>()).add(component);
        return this;
    }

    /** The components registered under type, or an empty set. */
    @SuppressWarnings("unchecked")
    public <T> Set<T> setOf(Class<T> type) {
        Set<Object> set = components.get(type);
        return set == null ? Collections.emptySet() : (Set<T>) Collections.unmodifiableSet(set);
    }
}
