/*
 * Immutable pairing of an event with the object that produced it; both are required and toString
 * lists them.
 */
package unnamed;

import com.google.common.base.Preconditions;

@ApiMarker
public class SourcedEvent {

    public final Object source;
    public final Object event;


    public SourcedEvent(final Object source, final Object event) {
        // Guava's checkNotNull throws NullPointerException, so a null source or event fails
        // construction.
        this.source = Preconditions.checkNotNull(source);
        this.event = Preconditions.checkNotNull(event);
    }


    public Object getEvent() {
        return this.event;
    }

    public Object getSource() {
        return this.source;
    }

    @Override
    public String toString() {
        return com.google.common.base.MoreObjects.toStringHelper(this).add("source", this.source).add("event", this.event).toString();
    }

}
