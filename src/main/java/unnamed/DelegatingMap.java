/*
 * Map type that joins MapBacked and declares asMap as returning Map<K, V>.
 */
package unnamed;

import java.util.Map;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface DelegatingMap<K, V> extends Map<K, V>, MapBacked<K, V>, KMappedMarker {
    @Override
    Map<K, V> asMap();
}
