// Stand-in for the camera library's characteristics wrapper: caches CameraCharacteristics.get.
package compat;

import android.hardware.camera2.CameraCharacteristics;

import java.util.HashMap;
import java.util.Map;

public class CameraCharacteristicsCompat {
    public final CameraCharacteristics characteristics;
    private final Map<CameraCharacteristics.Key<?>, Object> cache = new HashMap<>();

    public CameraCharacteristicsCompat(CameraCharacteristics characteristics) {
        this.characteristics = characteristics;
    }

    /**
     * Null results are cached too, whereas the camera library's class asks again for keys that
     * gave null.
     */
    public synchronized <T> T get(CameraCharacteristics.Key<T> key) {
        if (!cache.containsKey(key)) {
            cache.put(key, characteristics.get(key));
        }
        return (T) cache.get(key);
    }
}
