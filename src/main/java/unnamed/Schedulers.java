/*
 * Holds the shared RxJava schedulers and the accessors that hand them out. Each default scheduler
 * is built inside a holder class behind a Callable. The static block passes those Callables to the
 * RxJavaPlugins init hooks, which may put another scheduler in their place. Each accessor passes
 * the stored scheduler through the matching RxJavaPlugins hook on every call, and shutdown and
 * start reach all five schedulers through those accessors.
 */
package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import io.reactivex.Scheduler;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.ExecutorScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SchedulerPoolFactory;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.plugins.RxJavaPlugins;

public final class Schedulers {
    public static final Scheduler IO;
    public static final Scheduler SINGLE;
    public static final Scheduler COMPUTATION;
    public static final Scheduler TRAMPOLINE;
    public static final Scheduler NEW_THREAD;
    
    static {
        // An init handler set in RxJavaPlugins before this class loads receives the Callable, so
        // the default scheduler is created only if that Callable is called.
        IO = RxJavaPlugins.initIoScheduler(new IoCallable());
        SINGLE = RxJavaPlugins.initSingleScheduler(new SingleCallable());
        COMPUTATION = RxJavaPlugins.initComputationScheduler(new ComputationCallable());
        // The trampoline scheduler is taken directly, with no init hook.
        TRAMPOLINE = TrampolineScheduler.instance();
        NEW_THREAD = RxJavaPlugins.initNewThreadScheduler(new NewThreadCallable());
    }
    
    public Schedulers() {
        super();
        // Always throws, so no instance can be created.
        throw new IllegalStateException("No instances!");
    }
    public static final class ComputationCallable implements Callable<Scheduler>
    {
        @Override
        public Scheduler call() throws Exception {
            return ComputationHolder.INSTANCE;
        }
    }
    public static final class IoCallable implements Callable<Scheduler>
    {
        @Override
        public Scheduler call() throws Exception {
            return IoHolder.INSTANCE;
        }
    }
    public static final class NewThreadCallable implements Callable<Scheduler>
    {
        @Override
        public Scheduler call() throws Exception {
            return NewThreadHolder.INSTANCE;
        }
    }
    public static final class SingleCallable implements Callable<Scheduler>
    {
        @Override
        public Scheduler call() throws Exception {
            return SingleHolder.INSTANCE;
        }
    }
    public static Scheduler computation() {
        // The hook runs on every call, so a handler installed later changes what this returns,
        // while COMPUTATION itself stays fixed.
        return RxJavaPlugins.onComputationScheduler(Schedulers.COMPUTATION);
    }
    public static Scheduler from(Executor executor) {
        // Each call wraps the executor in a new ExecutorScheduler. The one-argument form passes
        // false as the second constructor argument, and the other form passes b.
        return new ExecutorScheduler(executor, false);
    }
    public static Scheduler from(Executor executor, boolean b) {
        return new ExecutorScheduler(executor, b);
    }
    
    public static Scheduler io() {
        return RxJavaPlugins.onIoScheduler(Schedulers.IO);
    }
    
    public static Scheduler newThread() {
        return RxJavaPlugins.onNewThreadScheduler(Schedulers.NEW_THREAD);
    }
    
    public static Scheduler single() {
        return RxJavaPlugins.onSingleScheduler(Schedulers.SINGLE);
    }

    /**
     * Unlike the other accessors, this returns the field directly, without passing it through RxJavaPlugins.
     */
    public static Scheduler trampoline() {
        return Schedulers.TRAMPOLINE;
    }

    /**
     * Calls shutdown on each shared scheduler, then SchedulerPoolFactory.shutdown. start calls start on each and
     * SchedulerPoolFactory.start in the same order.
     */
    public static void shutdown() {
        single().shutdown();
        computation().shutdown();
        newThread().shutdown();
        io().shutdown();
        trampoline().shutdown();
        SchedulerPoolFactory.shutdown();
    }
    
    /**
     * Because start goes through the accessors, a scheduler put in place by an RxJavaPlugins hook
     * is the one started, which need not be the field.
     */
    public static void start() {
        single().start();
        computation().start();
        newThread().start();
        io().start();
        trampoline().start();
        SchedulerPoolFactory.start();
    }

    /**
     * Each holder class delays building its scheduler until INSTANCE is first read, and JVM class
     * initialization builds it once, even when several threads read it first at the same time.
     */
    public static final class SingleHolder
    {
        public static final Scheduler INSTANCE;
        static {
            INSTANCE = new SingleScheduler();
        }
    }
    public static final class IoHolder
    {
        public static final Scheduler INSTANCE;
        static {
            INSTANCE = new IoScheduler();
        }
    }
    public static final class NewThreadHolder
    {
        public static final Scheduler INSTANCE;
        static {
            INSTANCE = new NewThreadScheduler();
        }
    }
    public static final class ComputationHolder
    {
        public static final Scheduler INSTANCE;
        static {
            INSTANCE = new ComputationScheduler();
        }
    }
}
