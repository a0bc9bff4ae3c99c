/*
 * Collects event-bus settings through chained setters. Each setter assigns one field and returns
 * the same builder, and build() hands the whole builder to the EventBus constructor. The getters
 * apply fallbacks when they are read, so a logger or analytics value left null is replaced at that
 * point and never stored. installDefaultEventBus() builds once under a lock on EventBus.class and
 * publishes the result as the process-wide default, so it has to run before anything else sets
 * that default.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.EventBusException;

public class ConfigBuilder {
    /**
     * Static, so every builder that keeps the default shares one cached thread pool, created when
     * this class initializes.
     */
    public static final ExecutorService DEFAULT_EXECUTOR =
            Executors.newCachedThreadPool();

    public boolean sendEvents = true;
    public boolean throwOnSubscriberFailure = true;
    public boolean sendNoSubscriberEvent = true;
    public boolean logSubscriberExceptions = true;
    public ByteFfiConverter logger;
    public analytics analytics;
    public boolean strict;
    public boolean verbose = true;
    /**
     * Null until addIndex first runs, so an untouched builder carries null rather than an empty
     * list; addInterceptor treats interceptors the same way.
     */
    public List<Class<?>> indexClasses;
    public boolean ignoreGenerated;
    public boolean debug;

    public ExecutorService executor = DEFAULT_EXECUTOR;
    public List<AdapterProvider> interceptors;

    /**
     * Writes sendNoSubscriberEvent, which starts as true.
     */
    public ConfigBuilder logNoSubscriberMessages(boolean sendNoSubscriberEvent) {
        this.sendNoSubscriberEvent = sendNoSubscriberEvent;
        return this;
    }

    public ConfigBuilder logSubscriberExceptions(boolean logSubscriberExceptions) {
        this.logSubscriberExceptions = logSubscriberExceptions;
        return this;
    }

    /**
     * The argument is stored in throwOnSubscriberFailure.
     */
    public ConfigBuilder sendSubscriberExceptionEvent(boolean sendSubscriberExceptionEvent) {
        this.throwOnSubscriberFailure = sendSubscriberExceptionEvent;
        return this;
    }

    /**
     * The argument is stored in sendEvents.
     */
    public ConfigBuilder sendAutoLifecycleEvents(boolean sendAutoLifecycleEvents) {
        this.sendEvents = sendAutoLifecycleEvents;
        return this;
    }

    public ConfigBuilder verbose(boolean verbose) {
        this.verbose = verbose;
        return this;
    }

    public ConfigBuilder debug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public ConfigBuilder log(ByteFfiConverter logger) {
        this.logger = logger;
        return this;
    }

    /**
     * Returns the configured logger, or the default one if none was set.
     */
    public ByteFfiConverter getLogger() {
        // A configured logger wins; null falls through to ByteFfiConverter.Default.get(), which is
        // asked again on every call.
        ByteFfiConverter configured = this.logger;
        if (configured != null) {
            return configured;
        }
        return ByteFfiConverter.Default.get();
    }

    /**
     * Returns the configured instance, falling back to the platform default when available.
     */
    public analytics getAnalytics() {
        analytics configured = this.analytics;
        if (configured != null) {
            return configured;
        }
        // With no explicit analytics, the platform default is used only if PlatformComponents
        // reports it available; otherwise null is returned, so callers must accept null.
        if (PlatformComponents.isAvailable()) {
            return PlatformComponents.get().defaultAnalytics;
        }
        return null;
    }

    public EventBus build() {
        return new EventBus(this);
    }

    /**
     * Installs the default EventBus using this builder's values.
     * Must be done only once before the first usage of the default EventBus.
     *
     * @throws EventBusException if there's already a default EventBus instance in place
     */
    public EventBus installDefaultEventBus() {
        // Locking on EventBus.class makes the null check and the assignment one step for callers
        // that take the same lock; a second call throws instead of replacing the instance.
        synchronized (EventBus.class) {
            if (EventBus.defaultInstance != null) {
                throw new EventBusException("Default instance already exists." +
                        " It may be only set once before it's used the first time to ensure consistent behavior.");
            }
            EventBus.defaultInstance = build();
            return EventBus.defaultInstance;
        }
    }

    public ConfigBuilder addIndex(Class<?> index) {
        if (indexClasses == null) {
            indexClasses = new ArrayList<>();
        }
        indexClasses.add(index);
        return this;
    }

    public ConfigBuilder executorService(ExecutorService executorService) {
        this.executor = executorService;
        return this;
    }

    public ConfigBuilder ignoreGeneratedIndex(boolean ignoreGenerated) {
        this.ignoreGenerated = ignoreGenerated;
        return this;
    }

    public ConfigBuilder strictMethodVerification(boolean strict) {
        this.strict = strict;
        return this;
    }

    public ConfigBuilder addInterceptor(AdapterProvider client) {
        if (interceptors == null) {
            interceptors = new ArrayList<>();
        }
        interceptors.add(client);
        return this;
    }

}
