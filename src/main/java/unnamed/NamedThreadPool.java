/*
 * A ThreadPoolExecutor whose threads are named and prioritized by its own factory, reported to
 * ThreadTracer, and added beyond the core size before tasks are queued. NamedThreadFactory counts
 * live threads in activeThreads. ThreadPoolQueue reads that count and the executor's busy count,
 * and refuses offers while the pool can still grow, which makes the executor add a thread instead
 * of queueing. The queue must be attached to its executor after construction, as the constructors
 * do, and until then it queues normally. execute wraps each task so ThreadTracer sees its start
 * and end.
 */
package unnamed;

import android.os.Process;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class NamedThreadPool extends ThreadPoolExecutor implements AutoCloseable {
    public final String poolName;

    public static class NamedThreadFactory implements ThreadFactory {
        /**
         * Shared by all factories, so each pool gets a distinct number in its thread names.
         */
        public static final AtomicInteger poolNumber = new AtomicInteger(1);
        public final AtomicInteger activeThreads;
        public final ThreadGroup group;
        public final String namePrefix;
        public final int priority;
        /**
         * Priority passed to Process.setThreadPriority in each new thread; a failure there is
         * ignored.
         */
        public final AtomicInteger threadNumber;

        public final void applyPriority() {
            try {
                Process.setThreadPriority(this.priority);
            } catch (Throwable unused) {
            }
        }

        @Override // java.util.concurrent.ThreadFactory
        public Thread newThread(final Runnable runnable) {
            // Names follow KTU-<pool number>-<name>-<n>, with n starting at 1 because the counter
            // starts at 0 and is incremented first.
            String threadName = this.namePrefix + this.threadNumber.incrementAndGet();
            NamedThreadPool.log("[newThread] current count = " + this.activeThreads.get() + ", name = " + threadName);
            // Counted when the thread is created, before it starts; decremented when its run ends.
            this.activeThreads.incrementAndGet();
            Thread thread = new Thread(this.group, runnable, threadName) {
                @Override // java.lang.Thread
                public void run() {
                    ThreadTracer.onRunStart(this);
                    // Applied from inside run because Process.setThreadPriority(int) sets the
                    // priority of the calling thread.
                    NamedThreadFactory.applyPriorityTo(NamedThreadFactory.this);
                    try {
                        super.run();
                    } catch (Exception e) {
                        Logger4.error("WTF", "fatal exception when run, this = " + getName(), e);
                        throw e;
                    } finally {
                        // Runs on both normal and exceptional exit, so activeThreads stays a count
                        // of threads not yet finished. After an exception the lines below are
                        // skipped.
                        NamedThreadFactory.getActiveThreads(NamedThreadFactory.this).decrementAndGet();
                    }
                    NamedThreadPool.log("[destroyThread] current count = " + NamedThreadFactory.getActiveThreads(NamedThreadFactory.this).get());
                    ThreadTracer.onRunEnd(this);
                }

                @Override // java.lang.Thread
                public synchronized void start() {
                    super.start();
                    ThreadTracer.onThreadStart(this);
                }
            };
            // Index 2 of the prefix split on hyphens is the pool name when that name has no
            // hyphen: KTU-3-io- gives io, while a name such as net-io gives only net.
            ThreadTracer.register(this.namePrefix.split("-")[2], thread);
            // Threads inherit daemon status from the creating thread; forcing false keeps pool
            // threads non-daemon.
            if (thread.isDaemon()) {
                thread.setDaemon(false);
            }
            return thread;
        }

        public NamedThreadFactory(String name) {
            // Uses the creating thread's current priority.
            this(Process.getThreadPriority(Process.myTid()), name);
        }

        public NamedThreadFactory(int priority, String name) {
            this.threadNumber = new AtomicInteger(0);
            this.activeThreads = new AtomicInteger(0);
            this.priority = priority;
            // Threads join the thread group of whichever thread builds the factory.
            this.group = Thread.currentThread().getThreadGroup();
            this.namePrefix = "KTU-" + poolNumber.getAndIncrement() + "-" + name + "-";
        }

        public static AtomicInteger getActiveThreads(NamedThreadFactory namedThreadFactory) {
            return namedThreadFactory.activeThreads;
        }

        public static void applyPriorityTo(NamedThreadFactory namedThreadFactory) {
            namedThreadFactory.applyPriority();
        }
    }

    public static class ThreadPoolQueue<E> extends LinkedBlockingQueue<E> {
        private int threadCountBarrier;
        private NamedThreadPool threadPoolExecutor;

        public void attachTo(NamedThreadPool namedThreadPool) {
            this.threadPoolExecutor = namedThreadPool;
            if (namedThreadPool != null) {
                this.threadCountBarrier = namedThreadPool.getCorePoolSize();
            }
        }

        // Refusing the offer makes the executor start a new thread while below the maximum pool size
        public final boolean isSaturated() {
            if (this.threadPoolExecutor == null) {
                return false;
            }
            // Live threads of this pool's factory, compared with the threads currently running
            // tasks.
            int i = NamedThreadFactory.getActiveThreads(this.threadPoolExecutor.getThreadFactory()).get();
            int activeCount = this.threadPoolExecutor.getActiveCount();
            // Example: with maximum 8, 3 live and 3 busy threads give true; at 8 live, or with an
            // idle thread, the result is false and the task is queued.
            if (i < this.threadPoolExecutor.getMaximumPoolSize() && activeCount >= i) {
                return true;
            }
            return false;
        }

        @Override // java.util.concurrent.LinkedBlockingQueue, java.util.AbstractQueue, java.util.AbstractCollection, java.util.concurrent.BlockingQueue
        public boolean offer(E e) {
            NamedThreadPool.log("[offer]" + e);
            if (isSaturated()) {
                return false;
            }
            return super.offer(e);
        }

        @Override // java.util.concurrent.LinkedBlockingQueue, java.util.concurrent.BlockingQueue
        public boolean offer(E e, long timeout, TimeUnit timeUnit) throws InterruptedException {
            NamedThreadPool.log("[offer]" + e);
            if (isSaturated()) {
                return false;
            }
            return super.offer(e, timeout, timeUnit);
        }
    }

    public NamedThreadPool(String poolName, int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit timeUnit) {
        // The factory takes the constructing thread's priority. The queue is attached after super
        // returns, since the executor does not exist before that.
        super(corePoolSize, maximumPoolSize, keepAliveTime, timeUnit, new ThreadPoolQueue(), new NamedThreadFactory(Process.getThreadPriority(Process.myTid()), poolName));
        this.poolName = poolName;
        ((ThreadPoolQueue) getQueue()).attachTo(this);
    }

    public static void log(String message) {
        logImpl(message);
    }

    /**
     * Empty, so log messages are dropped.
     */
    public static void logImpl(String message) {
    }

    @Override // java.util.concurrent.ThreadPoolExecutor
    public NamedThreadFactory getThreadFactory() {
        // Any other factory set through setThreadFactory is replaced with a NamedThreadFactory,
        // because ThreadPoolQueue reads its activeThreads count.
        ThreadFactory threadFactory = super.getThreadFactory();
        if (threadFactory instanceof NamedThreadFactory) {
            return (NamedThreadFactory) threadFactory;
        }
        NamedThreadFactory namedThreadFactory = new NamedThreadFactory(Process.getThreadPriority(Process.myTid()), this.poolName);
        setThreadFactory(namedThreadFactory);
        return namedThreadFactory;
    }

    @Override // java.lang.AutoCloseable
    public void close() {
        ExecutorCloser.close(this);
    }

    @Override // java.util.concurrent.ThreadPoolExecutor, java.util.concurrent.Executor
    public synchronized void execute(final Runnable runnable) {
        ThreadTracer.register(this.poolName, runnable);
        try {
            super.execute(new Runnable() {
                @Override // java.lang.Runnable
                public final void run() {
                    ThreadTracer.onRunStart(runnable);
                    runnable.run();
                    ThreadTracer.onRunEnd(runnable);
                }
            });
        } catch (Exception e) {
            // Rejection and other failures from the executor are printed and rethrown to the
            // caller.
            e.printStackTrace();
            throw e;
        }
    }

    @Override // java.util.concurrent.ThreadPoolExecutor, java.util.concurrent.ExecutorService
    public void shutdown() {
    }

    @Override // java.util.concurrent.ThreadPoolExecutor, java.util.concurrent.ExecutorService
    public List<Runnable> shutdownNow() {
        ArrayList arrayList = new ArrayList();
        Object[] array = getQueue().toArray();
        if (array.length > 0) {
            for (Object obj : array) {
                if (obj instanceof Runnable) {
                    arrayList.add((Runnable) obj);
                }
            }
        }
        return arrayList;
    }

    public NamedThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit timeUnit, BlockingQueue<Runnable> blockingQueue, ThreadFactory threadFactory) {
        this("DEF", corePoolSize, maximumPoolSize, keepAliveTime, timeUnit);
    }

    /**
     * Uses the pool name DEF, then installs the given rejection handler.
     */
    public NamedThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit timeUnit, BlockingQueue<Runnable> blockingQueue, RejectedExecutionHandler rejectedExecutionHandler) {
        this("DEF", corePoolSize, maximumPoolSize, keepAliveTime, timeUnit);
        setRejectedExecutionHandler(rejectedExecutionHandler);
    }

    public NamedThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit timeUnit, BlockingQueue<Runnable> blockingQueue, ThreadFactory threadFactory, RejectedExecutionHandler rejectedExecutionHandler) {
        this("DEF", corePoolSize, maximumPoolSize, keepAliveTime, timeUnit);
        setRejectedExecutionHandler(rejectedExecutionHandler);
    }

    public NamedThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit timeUnit, BlockingQueue<Runnable> blockingQueue) {
        this("DEF", corePoolSize, maximumPoolSize, keepAliveTime, timeUnit);
    }

    /**
     * Like the five-argument named constructor, but with an explicit thread priority in place of
     * the caller's.
     */
    public NamedThreadPool(String poolName, int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit timeUnit, int priority) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, timeUnit, new ThreadPoolQueue(), new NamedThreadFactory(priority, poolName));
        this.poolName = poolName;
        ((ThreadPoolQueue) getQueue()).attachTo(this);
    }
}
