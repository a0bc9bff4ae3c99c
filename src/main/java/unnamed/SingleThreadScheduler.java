/*
 * Scheduled executor with a single shared instance, created when the nested holder class is first
 * used; close delegates to ExecutorCloser.closeQuietly.
 */
package unnamed;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;

public final class SingleThreadScheduler extends ScheduledThreadPoolExecutor implements AutoCloseable {
    public SingleThreadScheduler() {
        // Core size 1 gives one worker thread; DiscardPolicy drops rejected tasks, such as ones
        // submitted after shutdown, without throwing.
        super(1, new ThreadPoolExecutor.DiscardPolicy());
    }

    @Override
    public void close() {
        ExecutorCloser.closeQuietly(this);
    }

    public static final class InstanceHolder {
        public final static SingleThreadScheduler INSTANCE = new SingleThreadScheduler();

        public static SingleThreadScheduler getInstance() {
            return INSTANCE;
        }
    }

    public static SingleThreadScheduler getInstance() {
        return InstanceHolder.getInstance();
    }
}
