/*
 * Holds an event object and a listener together in two public, mutable fields.
 */
package unnamed;

import java.util.EventListener;
import java.util.EventObject;

public class EventContext {
    public EventObject event;
    public EventListener listener;
    public EventContext(EventObject event, EventListener listener) {
        this.event = event;
        this.listener = listener;
    }
}
