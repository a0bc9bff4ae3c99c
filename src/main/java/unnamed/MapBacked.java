package unnamed;

import java.util.Map;

/** A type that can show itself as a Map (DelegatingMap narrows it to its own key and value types). */
public interface MapBacked<K, V> {
    Map<K, V> asMap();
}
