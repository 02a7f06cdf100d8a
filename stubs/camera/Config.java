// Stand-in for the shrunk camera-library observable key/value config: stores values and tells its listeners.
package camera;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class Config implements ConfigHolder {

    public interface Key {
    }

    public interface Listener {
        void onValueChanged(Key key, Object oldValue, Object newValue);
    }

    private final Map<Key, Object> values = new HashMap<>();
    private final Set<Listener> listeners = new LinkedHashSet<>();

    @Override
    public Config getConfig() {
        return this;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public Set<Listener> getListeners() {
        return listeners;
    }

    public Object getValue(Key key) {
        return values.get(key);
    }

    /** Stores value under key, tells each listener, and returns the value it replaced. */
    public Object setValue(Key key, Object value) {
        Object old = values.put(key, value);
        for (Listener listener : listeners) {
            listener.onValueChanged(key, old, value);
        }
        return old;
    }
}
