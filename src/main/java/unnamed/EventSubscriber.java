package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.Executor;

import javax.annotation.CheckForNull;
import com.google.common.eventbus.AllowConcurrentEvents;
import com.google.common.eventbus.EventBus;
import com.google.common.eventbus.SubscriberExceptionContext;

/**
 * Wraps a single-argument 'handler' method on a specific object, and closes over that object
 * reference so that the originating object is held by the subscriber.
 */
@EventMarker
public class EventSubscriber {
    /**
     * Supplies the executor and receives exceptions thrown by the handler.
     */
    public EventBus exceptionHandler;

    public final Object target;

    /** The method this subscriber will invoke on the listener for subscribed events. */
    public final Method method;

    /** The executor to use for dispatching events to this subscriber. */
    public final Executor executor;

    public EventSubscriber(
            EventBus exceptionHandler, Object target, Method method) {
        this.exceptionHandler = exceptionHandler;
        // A null target is rejected; method is not checked here.
        this.target = Preconditions.checkNotNull(target);
        this.method = method;
        // Required so non-public handler methods can be invoked reflectively.
        method.setAccessible(true);
        // The executor is read once, so later changes on the bus do not affect this subscriber.
        this.executor = exceptionHandler.executor();
    }

    /** @return an {@link EventSubscriber} for {@code method} on {@code target}. */
    public static EventSubscriber create(EventBus exceptionHandler, Object target, Method method) {
        // Methods marked AllowConcurrentEvents get the plain subscriber. All others get the
        // synchronized subclass.
        return isSubscribable(method)
                ? new EventSubscriber(exceptionHandler, target, method)
                : new SynchronizedEventSubscriber(exceptionHandler, target, method);
    }

    /** Checks whether {@code method} is annotated with {@link AllowConcurrentEvents}. */
    public static boolean isSubscribable(Method method) {
        return method.getAnnotation(AllowConcurrentEvents.class) != null;
    }

    /** Creates a context for this subscriber and the given {@code event}. */
    public final SubscriberExceptionContext createEvent(Object event) {
        return new SubscriberExceptionContext(exceptionHandler, event, target, method);
    }

    /** Dispatches {@code event} to this subscriber on its executor. */
    public final void dispatchEvent(final Object event) {
        this.executor.execute(
                () -> {
                    try {
                        invokeSubscriberMethod(event);
                    } catch (InvocationTargetException e) {
                        // The handler's own exception goes to the bus with its context. Errors
                        // escape the task instead.
                        exceptionHandler.handleSubscriberException(e.getCause(), createEvent(event));
                    }
                });
    }

    /**
     * Invokes the subscriber method. This method can be overridden to make the invocation synchronized.
     *
     * @param event event parameter to the subscriber method.
     * @throws InvocationTargetException if the wrapped method throws any {@link Throwable} that is
     * not an {@link Error} ({@code Error} instances are propagated as-is).
     */
    public void invokeSubscriberMethod(Object event) throws InvocationTargetException {
        try {
            // A null event throws from checkNotNull before invoking and is not caught here.
            method.invoke(target, Preconditions.checkNotNull(event));
        } catch (IllegalArgumentException e) {
            throw new Error("Method rejected target/argument: " + event, e);
        } catch (IllegalAccessException e) {
            throw new Error("Method became inaccessible: " + event, e);
        } catch (InvocationTargetException e) {
            // Errors thrown by the handler are rethrown unwrapped, bypassing exception reporting.
            if (e.getCause() instanceof Error) {
                throw (Error) e.getCause();
            }
            throw e;
        }
    }

    @Override
    public final boolean equals(@CheckForNull Object obj) {
        if (obj instanceof EventSubscriber) {
            EventSubscriber that = (EventSubscriber) obj;
            // The target is compared by identity, so distinct but equal listeners stay separate
            // subscribers.
            return (this.target == that.target) && this.method.equals(that.method);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // identityHashCode matches the identity comparison used in equals.
        return (31 + method.hashCode()) * 31 + System.identityHashCode(this.target);
    }

    /**
     * Subclass for subscribers that should synchronize all invocations of their methods.
     */
    public static final class SynchronizedEventSubscriber extends EventSubscriber {

        public SynchronizedEventSubscriber(
                EventBus exceptionHandler, Object target, Method method) {
            super(exceptionHandler, target, method);
        }

        /**
         * Invokes the subscriber method while synchronized.
         */
        @Override
        public void invokeSubscriberMethod(Object event) throws InvocationTargetException {
            // Locks on this subscriber, so its calls run one at a time. Different subscribers can
            // still run concurrently.
            synchronized (this) {
                super.invokeSubscriberMethod(event);
            }
        }
    }

}
