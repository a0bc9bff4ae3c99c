/*
 * Creates a ConcurrentHashMap presized to initialCapacity, returned as a plain Map.
 */
package unnamed;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class MapFactory {
    public static final <K, V> Map<K, V> createConcurrentMap(int initialCapacity) {
        return new ConcurrentHashMap<>(initialCapacity);
    }
}
