/*
 * Collection of Item values that also supports access by integer position.
 */
package unnamed;

import java.util.Collection;

import kotlin.jvm.internal.markers.KMappedMarker;

/**
 * 可按索引访问的 {@link Item} 集合。
 */
public interface ItemCollection extends Collection<Item>, KMappedMarker {
    public Item get(int i);
}
