/*
 * Creates thread pools sized from the processor count, and gives access to a shared executor that
 * runs tasks on the Android main thread. Both pool factories use the same sizes and an unbounded
 * queue, and both let idle core threads expire after one second.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPools {
    public static final ThreadPools INSTANCE = new ThreadPools();

    /**
     * Read once at class load; with 4 processors the core size is 5 and the maximum is 9.
     */
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    public static final int CORE_POOL_SIZE = CPU_COUNT + 1;
    public static final int MAX_POOL_SIZE = (CPU_COUNT * 2) + 1;
    public static final long KEEP_ALIVE_SECONDS = 1L;
    public final Executor mainThreadExecutor = new MainThreadExecutor();

    public static void allowCoreThreadTimeOut(ThreadPoolExecutor threadPoolExecutor, boolean allow) {
        threadPoolExecutor.allowCoreThreadTimeOut(allow);
    }

    public static ExecutorService newThreadPool() {
        // The LinkedBlockingQueue is unbounded, so tasks wait in it once the core threads are
        // busy, and the pool never grows past CORE_POOL_SIZE threads.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
        // Core threads also time out after KEEP_ALIVE_SECONDS of idleness, so a pool that is not
        // used shrinks to zero threads.
        allowCoreThreadTimeOut(threadPoolExecutor, true);
        return threadPoolExecutor;
    }

    public static ExecutorService newThreadPoolWithFactory(ThreadFactory threadFactory) {
        // Same configuration as newThreadPool, except that threads are created by the given
        // factory.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_SECONDS, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), threadFactory);
        allowCoreThreadTimeOut(threadPoolExecutor, true);
        return threadPoolExecutor;
    }

    public static Executor mainThreadExecutor() {
        return INSTANCE.mainThreadExecutor;
    }

    /** Runs tasks on the Android main thread. */
    public static class MainThreadExecutor implements Executor {
        public MainThreadExecutor() {
        }

        @Override
        public void execute(Runnable command) {
            // Builds a new main-looper Handler on each call. The command is posted, not run
            // inline, so it runs later and in order even when execute is called from the main
            // thread.
            new Handler(Looper.getMainLooper()).post(command);
        }
    }
}
