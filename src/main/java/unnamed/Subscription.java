/*
 * Immutable record of a listener, the subscriber object, an event and a reflective Method. The
 * constructor rejects null for any of the four through checkNotNull, so the getters never return
 * null. @Keep protects the class from code shrinking.
 */
package unnamed;

import androidx.annotation.Keep;

import com.google.common.base.Preconditions;

import java.lang.reflect.Method;

@Keep
public class Subscription {

    public final Listener listener;
    public final Object subscriber;
    public final Object event;
    public final Method method;

    public Subscription(Listener listener, Object subscriber, Object event, Method method) {
        this.listener = Preconditions.checkNotNull(listener);
        this.subscriber = Preconditions.checkNotNull(subscriber);
        this.event = Preconditions.checkNotNull(event);
        this.method = Preconditions.checkNotNull(method);
    }

    public Object getSubscriber() {
        return subscriber;
    }

    public Listener getListener() {
        return listener;
    }

    public Object getEvent() {
        return event;
    }

    public Method getMethod() {
        return method;
    }

}
