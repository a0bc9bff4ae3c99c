/*
 * Callback interface notified when an item entry is added, removed, updated or cleared.
 */
package unnamed;

public interface ItemChangeListener {
    void onItemAdded(ItemEntry entry);

    void onItemRemoved(ItemEntry entry);

    void onItemUpdated(ItemEntry entry);

    void onItemCleared(ItemEntry entry);
}
