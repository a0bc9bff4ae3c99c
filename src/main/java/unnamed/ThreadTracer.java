package unnamed;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Which pool each thread and task belongs to, and how many pool tasks run right now; a thread or
 * task is forgotten once nothing else holds it.
 */
public final class ThreadTracer {
    private static final Map<Object, String> POOLS = Collections.synchronizedMap(new WeakHashMap<>());
    private static final AtomicInteger RUNNING = new AtomicInteger();

    private ThreadTracer() {
    }

    public static void register(String pool, Object threadOrTask) {
        POOLS.put(threadOrTask, pool);
    }

    public static void onThreadStart(Thread thread) {
    }

    public static void onRunStart(Object threadOrTask) {
        RUNNING.incrementAndGet();
    }

    public static void onRunEnd(Object threadOrTask) {
        RUNNING.decrementAndGet();
    }

}
