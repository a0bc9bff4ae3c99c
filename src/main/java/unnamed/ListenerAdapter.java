/*
 * Base for item change listeners that only care about removals: added, updated and cleared events
 * are ignored, and a subclass must supply onItemRemoved.
 */
package unnamed;

public abstract class ListenerAdapter implements ItemChangeListener {
    @Override
    public void onItemAdded(ItemEntry updatedItem) {
        // no-op
    }

    @Override
    public abstract void onItemRemoved(ItemEntry updatedItem);

    @Override
    public void onItemUpdated(ItemEntry updatedItem) {
        // no-op
    }

    @Override
    public void onItemCleared(ItemEntry updatedItem) {
        // no-op
    }
}
