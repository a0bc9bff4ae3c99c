package unnamed;

import java.util.Map;

/**
 * A map whose asMap returns a Map of the same key and value types.
 */
public interface DelegatingMap<K, V> extends Map<K, V>, MapBacked<K, V>, MappedMarker {
    @Override
    Map<K, V> asMap();
}
