package unnamed;

import java.util.EventObject;

/**
 * Pairs an event with its listener; both fields are public and mutable.
 */
public class EventContext {
    public EventObject event;
    public Listener listener;
    public EventContext(EventObject event, Listener listener) {
        this.event = event;
        this.listener = listener;
    }
}
