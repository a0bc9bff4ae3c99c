package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers a subscriber with the default EventBus once, and unregisters it only when it is
 * registered, so repeated calls are harmless.
 */
public final class EventBusHelper {
    private EventBusHelper() {
    }

    public static void register(Object subscriber) {
        if (!EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        if (EventBus.getDefault().isRegistered(subscriber)) {
            EventBus.getDefault().unregister(subscriber);
        }
    }
}
