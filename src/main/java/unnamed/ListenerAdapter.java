package unnamed;

/**
 * Subclasses implement only onItemRemoved; added, updated and cleared events are ignored by
 * default.
 */
public abstract class ListenerAdapter implements ItemChangeListener {
    @Override
    public void onItemAdded(ListItem updatedItem) {
        // no-op
    }

    @Override
    public abstract void onItemRemoved(ListItem updatedItem);

    @Override
    public void onItemUpdated(ListItem updatedItem) {
        // no-op
    }

    @Override
    public void onItemCleared(ListItem updatedItem) {
        // no-op
    }
}
