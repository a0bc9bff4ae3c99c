/*
 * Provides shared thread pools selected by short tags, plus helpers that post work to the main
 * looper or to the caller's looper and that start handler threads. Each tagged pool except the
 * task pool sits in its own nested holder class, so Java builds it only when that holder is first
 * touched; the task pool and main-thread handler are built in the static initializer when this
 * class loads. updateMaxThreadPoolSize finds pools through getExecutorByName and changes their
 * maximum sizes while running. Several getters ignore their arguments and return the shared task
 * pool.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadExecutors {
    public static final String KTU_TAG = "KTU";
    public static final String INF_TAG = "INF";
    public static final String TASK_TAG = "TASK";
    public static final String NET_TAG = "NET";
    public static final String IO_TAG = "IO";
    public static final String DECODE_TAG = "DECODE";
    public static final String BG_TAG = "BG";
    /**
     * Assigned in the static block below; execute, executeDelayed and every default/shared/sized
     * getter hand out this one pool.
     */
    public static final NamedThreadPool TASK_EXECUTOR;
    /**
     * Bound to the main looper, so anything posted here runs on the main thread whichever thread
     * posts it.
     */
    public static final Handler MAIN_HANDLER;

    /**
     * Core and maximum sizes are both the processor count, so this pool never grows past it.
     */
    public static class DecodePool {
        public static final NamedThreadPool executor = new NamedThreadPool(DECODE_TAG, Runtime.getRuntime().availableProcessors(), Runtime.getRuntime().availableProcessors(), 60, TimeUnit.SECONDS, 10);
    }

    public static class BgPool {
        public static final NamedThreadPool executor = new NamedThreadPool(BG_TAG, Runtime.getRuntime().availableProcessors(), 20, 60, TimeUnit.SECONDS, 10);
    }

    public static class NetPool {
        public static final NamedThreadPool executor = new NamedThreadPool(NET_TAG, 5, 10, 60, TimeUnit.SECONDS, 10);
    }

    public static class IoPool {
        public static final NamedThreadPool executor = new NamedThreadPool(IO_TAG, 3, 10, 60, TimeUnit.SECONDS, 10);
    }

    public static class InfPool {
        /**
         * Core is the processor count, maximum 80, and idle extra threads are kept for 10 seconds.
         */
        public static final NamedThreadPool executor = new NamedThreadPool(INF_TAG, Runtime.getRuntime().availableProcessors(), 80, 10, TimeUnit.SECONDS, 0);
    }

    public static class CachedPool {
        /**
         * The first factory argument is the thread priority, as createThreadFactory shows; this
         * pool has no tag, so getExecutorByName cannot reach it.
         */
        public static final ExecutorService executor = Executors.newCachedThreadPool(new NamedThreadPool.NamedThreadFactory(10, "Cached"));
    }

    public static void execute(Runnable runnable) {
        TASK_EXECUTOR.execute(runnable);
    }

    /**
     * Only the hand-off is delayed on a looper; the runnable itself then runs on TASK_EXECUTOR.
     * The result reports whether the post was queued, not whether the task ran.
     */
    public static boolean executeDelayed(final Runnable runnable, long millis) {
        return postDelayed2(() -> execute(runnable), millis);
    }

    /**
     * Uses the calling thread's looper when it has one, else the main looper; the result is the
     * Handler post result.
     */
    public static boolean post2(Runnable mTask) {
        if (Looper.myLooper() != null) {
            return postOnLooper(mTask);
        } else {
            return postOnMainThread(mTask);
        }
    }

    public static boolean postDelayed2(Runnable mTask, long millis) {
        if (Looper.myLooper() != null) {
            return postOnLooperDelayed(mTask, millis);
        } else {
            return postOnMainThreadDelayed(mTask, millis);
        }
    }

    public static boolean postOnLooper(Runnable task) {
        // The no-argument Handler binds to the current thread's looper and throws if there is
        // none, so callers on plain threads should go through post2 or call prepareLooper first.
        return new Handler().post(task);
    }

    public static boolean postOnLooperDelayed(Runnable task, long delay) {
        return new Handler().postDelayed(task, delay);
    }

    public static void executeInfo(Runnable task) {
        InfPool.executor.execute(task);
    }

    public static boolean postOnMainThread(Runnable task) {
        return MAIN_HANDLER.post(task);
    }

    public static boolean postOnMainThreadDelayed(Runnable task, long delay) {
        return MAIN_HANDLER.postDelayed(task, delay);
    }

    /** Runs the task now when called on the main thread, else posts it there. */
    public static void runOnMainThread(Runnable task) {
        // On the main thread the task runs synchronously before this method returns; elsewhere it
        // is queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN_HANDLER.post(task);
        }
    }

    public static void runOnMain(Runnable task) {
        runOnMainThread(task);
    }

    public static void runOnUiThread(Runnable task) {
        runOnMainThread(task);
    }

    /** Runs the task on the main thread after the delay. */
    public static boolean runDelayed(Runnable task, long delay) {
        // Unlike runOnMainThread, this always queues, even when called on the main thread.
        return MAIN_HANDLER.postDelayed(task, delay);
    }

    /**
     * Each key is a pool tag (INF, TASK, NET, IO, DECODE or BG) and each value an Integer or a
     * value whose text parses as one; a bad entry is logged and skipped while the rest are still
     * applied. A null or empty map does nothing.
     */
    public static void updateMaxThreadPoolSize(Map<String, Object> map) {
        if (map != null && !map.isEmpty()) {
            for (String sizeEntry : map.keySet()) {
                Object value = map.get(sizeEntry);
                int size;

                try {
                    if (value instanceof Integer) {
                        size = (int) value;
                    } else {
                        // For example "12" gives 12, while a null value becomes the text "null",
                        // fails to parse and is skipped.
                        size = Integer.parseInt(String.valueOf(value));
                    }
                } catch (Exception e) {
                    KtuLog.warn(KTU_TAG, "[updateMaxThreadPoolSize] sizeObj :%s is invalid", new Object[]{value});
                    continue;
                }

                NamedThreadPool executor = getExecutorByName(sizeEntry);

                if (executor == null) {
                    KtuLog.warn(KTU_TAG, "[updateMaxThreadPoolSize]key is invalid:%s", new Object[]{sizeEntry});
                    continue;
                }

                // The core size acts as the floor for the new maximum. With an IO core of 3, a
                // request of 2 leaves the maximum at 3, 15 sets it to 15, and -1 sets it to
                // Integer.MAX_VALUE.
                int maxPoolSize = executor.getCorePoolSize();
                // A negative size removes the upper bound.
                if (size < 0) {
                    size = Integer.MAX_VALUE;
                }
                if (size < maxPoolSize) {
                    KtuLog.warn(KTU_TAG, "[updateMaxThreadPoolSize] size:%d smaller than core size:%s", new Object[]{maxPoolSize, sizeEntry});
                } else {
                    maxPoolSize = size;
                }
                KtuLog.info(KTU_TAG, "[updateMaxThreadPoolSize] update maximum pool size to %d for %s", new Object[]{maxPoolSize, sizeEntry});
                // Keeping the maximum at or above the core size matters because ThreadPoolExecutor
                // rejects a maximum below the core size with IllegalArgumentException.
                executor.setMaximumPoolSize(maxPoolSize);
            }
        }
    }

    /**
     * Looper.prepare throws if the thread already has a looper, hence the check. Messages posted
     * to this looper run only once the thread calls Looper.loop, which this method does not do.
     */
    public static void prepareLooper() {
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
    }

    public static ThreadFactory createThreadFactory(int priority, String name) {
        return new NamedThreadPool.NamedThreadFactory(priority, name);
    }

    public static ExecutorService getBgExecutor() {
        return BgPool.executor;
    }

    public static ExecutorService getCachedExecutor() {
        return CachedPool.executor;
    }

    public static ExecutorService getDecodeExecutor() {
        return DecodePool.executor;
    }

    public static NamedThreadPool getExecutorByName(String name) {
        // Matching is exact and case-sensitive; any other name gives null, which
        // updateMaxThreadPoolSize uses to skip the entry.
        switch (name) {
            case INF_TAG:
                return InfPool.executor;
            case TASK_TAG:
                return TASK_EXECUTOR;
            case NET_TAG:
                return NetPool.executor;
            case IO_TAG:
                return IoPool.executor;
            case DECODE_TAG:
                return DecodePool.executor;
            case BG_TAG:
                return BgPool.executor;
            default:
                return null;
        }
    }

    /**
     * keepAliveTime is always read as seconds.
     */
    public static ThreadPoolExecutor newThreadPoolExecutor(int size, int maximumPoolSize, long keepAliveTime, BlockingQueue<Runnable> queue, ThreadFactory threadFactory) {
        return new ThreadPoolExecutor(size, maximumPoolSize, keepAliveTime, TimeUnit.SECONDS, queue, threadFactory);
    }

    public static ExecutorService getIoExecutor() {
        return IoPool.executor;
    }

    public static ThreadPoolExecutor getDefaultExecutor() {
        return getTaskExecutor();
    }

    public static ThreadPoolExecutor getDefaultThreadPool() {
        return getTaskExecutor();
    }

    public static ExecutorService getNetExecutor() {
        return NetPool.executor;
    }

    public static ThreadPoolExecutor getSharedExecutor() {
        return getTaskExecutor();
    }

    public static ThreadPoolExecutor getTaskExecutor() {
        return TASK_EXECUTOR;
    }

    /**
     * This and the three getters after it ignore their arguments and return the shared task pool.
     */
    public static ThreadPoolExecutor getSizedExecutor(int maxSize) {
        return getDefaultThreadPool();
    }

    public static ThreadPoolExecutor getFactoryExecutor(int maxSize, ThreadFactory factory) {
        return getDefaultThreadPool();
    }

    public static ThreadPoolExecutor getServiceExecutor(ExecutorService executor) {
        return getDefaultThreadPool();
    }

    public static ThreadPoolExecutor getFactoryDefaultExecutor(ThreadFactory factory) {
        return getDefaultThreadPool();
    }

    public static ExecutorService newNamedPool(String name) {
        // Each call builds a new pool that this class neither keeps nor shuts down.
        return new NamedThreadPool(name, 10, 40, 10, TimeUnit.SECONDS);
    }

    public static Thread newNamedThread(String name, Runnable task) {
        // The thread is returned unstarted.
        return new Thread(task, "KTU-" + name);
    }

    public static ExecutorService newSingleThreadExecutor() {
        // One thread at most, so submitted tasks run one after another.
        return new NamedThreadPool("SINGLE", 1, 1, 0, TimeUnit.MILLISECONDS);
    }

    public static ExecutorService newSingleThreadExecutorWithFactory(ThreadFactory threadFactory) {
        // The given factory is not used; the result matches newSingleThreadExecutor.
        return new NamedThreadPool("SINGLE", 1, 1, 0, TimeUnit.MILLISECONDS);
    }

    static {
        final TimeUnit timeUnit = TimeUnit.SECONDS;
        // Core is the processor count, maximum 60, and idle extra threads live 30 seconds.
        TASK_EXECUTOR = new NamedThreadPool("Task", Runtime.getRuntime().availableProcessors(), 60, 30, timeUnit, 0);
        MAIN_HANDLER = new Handler(Looper.getMainLooper());
    }

    public static HandlerThread createHandlerThread(String tag) {
        // Priority 0 is the default thread priority for a HandlerThread.
        return startHandlerThread(tag, 0);
    }

    public static HandlerThread startHandlerThread(String tag, int priority) {
        // A tag of "db" names the thread "KTU-db-h". The thread is started here so that getLooper
        // can return its looper; nothing here quits it.
        HandlerThread handlerThread = new HandlerThread(KTU_TAG + "-" + tag + "-h", priority);
        handlerThread.start();
        return handlerThread;
    }

    public static Handler createHandler(String name) {
        return createHandler(name, null);
    }

    public static Handler createHandler(String tag, Handler.Callback cb) {
        return createHandlerWithCallback(tag, 0, cb);
    }

    public static Handler createHandlerWithPriority(String tag, int priority) {
        return createHandlerWithCallback(tag, priority, null);
    }

    public static Handler createHandlerWithCallback(String tag, int priority, Handler.Callback cb) {
        // Each call starts a new handler thread, so handlers are never shared between calls.
        return new Handler(startHandlerThread(tag, priority).getLooper(), cb);
    }
}
