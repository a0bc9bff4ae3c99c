package unnamed;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class Schedulers {
    public static final qob IO;
    public static final qob SINGLE;
    public static final qob COMPUTATION;
    public static final qob TRAMPOLINE;
    public static final qob NEW_THREAD;
    
    static {
        IO = yfb.J(new IoCallable());
        SINGLE = yfb.G(new SingleCallable());
        COMPUTATION = yfb.H(new ComputationCallable());
        TRAMPOLINE = c8e.l();
        NEW_THREAD = yfb.I(new NewThreadCallable());
    }
    
    /**
     * The class is static-only, and construction always throws.
     */
    public Schedulers() {
        super();
        throw new IllegalStateException("No instances!");
    }
    public static final class ComputationCallable implements Callable<qob>
    {
        @Override
        public qob call() throws Exception {
            return ComputationHolder.INSTANCE;
        }
    }
    public static final class IoCallable implements Callable<qob>
    {
        @Override
        public qob call() throws Exception {
            return IoHolder.INSTANCE;
        }
    }
    public static final class NewThreadCallable implements Callable<qob>
    {
        @Override
        public qob call() throws Exception {
            return NewThreadHolder.INSTANCE;
        }
    }
    public static final class SingleCallable implements Callable<qob>
    {
        @Override
        public qob call() throws Exception {
            return SingleHolder.INSTANCE;
        }
    }
    public static qob computation() {
        return yfb.Z(Schedulers.COMPUTATION);
    }
    /**
     * Same as from(executor, false).
     */
    public static qob from(Executor executor) {
        return new os3(executor, false);
    }
    public static qob from(Executor executor, boolean b) {
        return new os3(executor, b);
    }
    
    public static qob io() {
        return yfb.c0(Schedulers.IO);
    }
    
    public static qob newThread() {
        return yfb.a0(Schedulers.NEW_THREAD);
    }
    
    public static qob single() {
        return yfb.X(Schedulers.SINGLE);
    }

    /**
     * Unlike the other accessors, this returns the field directly, without passing it through yfb.
     */
    public static qob trampoline() {
        return Schedulers.TRAMPOLINE;
    }

    /**
     * Calls j on each shared scheduler, then uob.e. start calls i and uob.d in the same order.
     */
    public static void shutdown() {
        single().j();
        computation().j();
        newThread().j();
        io().j();
        trampoline().j();
        uob.e();
    }
    
    public static void start() {
        single().i();
        computation().i();
        newThread().i();
        io().i();
        trampoline().i();
        uob.d();
    }

    public static final class SingleHolder
    {
        public static final qob INSTANCE;
        static {
            INSTANCE = new j12();
        }
    }
    public static final class IoHolder
    {
        public static final qob INSTANCE;
        static {
            INSTANCE = new i5d();
        }
    }
    public static final class NewThreadHolder
    {
        public static final qob INSTANCE;
        static {
            INSTANCE = new kg8();
        }
    }
    public static final class ComputationHolder
    {
        public static final qob INSTANCE;
        static {
            INSTANCE = new b56();
        }
    }
}
