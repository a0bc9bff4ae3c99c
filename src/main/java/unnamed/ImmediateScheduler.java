/*
 * RxJava scheduler that runs each task synchronously on the calling thread as soon as it is
 * submitted. Direct scheduling and worker scheduling both run the Runnable inline and return one
 * shared, already disposed handle. Delayed and periodic requests throw
 * UnsupportedOperationException. Every createWorker call hands back the same static worker.
 */
package unnamed;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import java.util.concurrent.TimeUnit;

/**
 * 立即执行的调度器
 */
public final class ImmediateScheduler extends Scheduler {

    public static final Scheduler instance = new ImmediateScheduler();

    public static final Worker worker;
    public static final Disposable disposed;

    static {
        worker = new ImmediateWorker();
        disposed = Disposables.empty();
        // Disposed once here so that callers holding the returned handle see isDisposed as true,
        // since the task has already finished by then.
        disposed.dispose();
    }

    @Override
    public Disposable scheduleDirect(Runnable run) {
        // Any exception thrown by the task propagates straight to the caller.
        run.run();
        return disposed;
    }

    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        throw new UnsupportedOperationException("This scheduler doesn't support delayed execution");
    }

    @Override
    public Disposable schedulePeriodicallyDirect(Runnable run, long delay, long period, TimeUnit unit) {
        throw new UnsupportedOperationException("This scheduler doesn't support periodic execution");
    }

    @Override
    public Worker createWorker() {
        return worker;
    }

    public static final class ImmediateWorker extends Worker {

        @Override
        public Disposable schedule(Runnable run) {
            run.run();
            return disposed;
        }

        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            throw new UnsupportedOperationException("This scheduler doesn't support delayed execution");
        }

        @Override
        public Disposable schedulePeriodically(Runnable run, long delay, long period, TimeUnit unit) {
            throw new UnsupportedOperationException("This scheduler doesn't support periodic execution");
        }

        /**
         * Empty, so the shared worker never becomes disposed and stays usable by every caller.
         */
        @Override
        public void dispose() {

        }

        @Override
        public boolean isDisposed() {
            return false;
        }
    }

}
