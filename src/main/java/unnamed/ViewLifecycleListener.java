package unnamed;

/**
 * Listener for the lifecycle of a view.
 */
public interface ViewLifecycleListener {
    /**
     * Receives the ResourceRegistry the listener is attached to.
     */
    void onAttach(ResourceRegistry resourceRegistry);

    void onBind(BoundView view);

    void onUnbind(BoundView view);

    void destroy();
}
