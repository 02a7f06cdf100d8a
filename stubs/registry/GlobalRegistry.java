// Stand-in for the shrunk process-wide registry of library-version entries.
package registry;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public final class GlobalRegistry {
    public static volatile GlobalRegistry instance;

    private final Set<RegisteredEntry> entries = new LinkedHashSet<>();

    /** The shape of a Kotlin default constructor: (mask, marker), both unused. */
    public GlobalRegistry(int mask, Object marker) {
    }

    public synchronized void register(RegisteredEntry entry) {
        entries.add(entry);
    }

    public synchronized Set<RegisteredEntry> getEntries() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(entries));
    }
}
