package unnamed;

import android.view.ViewGroup;

/**
 * Creates observables for events of a {@link ViewGroup}.
 */
public final class ViewGroupChildEvents {
    public ViewGroupChildEvents() {
        // Every construction fails, so the class is used only through its static methods.
        throw new AssertionError("No instances.");
    }

    /**
     * Returns an observable of events for the given view group.
     */
    public static Observable2<BaseViewHolder2> childChanges(ViewGroup viewGroup) {
        ArgumentChecks.checkNotNull(viewGroup, "viewGroup == null");
        // Each call builds a new observable for the given view group.
        return new ChildChangesObservable(viewGroup);
    }
}
