package unnamed;

public final class ListenerForwarder extends rv1 {
    public final ox1 listener;

    public ListenerForwarder(ox1 listener) {
        this.listener = listener;
    }

    /**
     * Passes each event straight to the listener given at construction.
     */
    @Override
    public void I0(SubscriberCallbacks event) {
        this.listener.b(event);
    }
}
