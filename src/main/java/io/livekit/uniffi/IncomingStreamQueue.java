/*
 * Owns a native queue handle and exposes two suspending waits, for the next opened and the next
 * closed stream, plus a synchronous close of the Rust queue. Lifetime is tracked by callCounter,
 * which starts at 1 for the object's own reference. Each guarded call adds one before cloning the
 * handle and removes it afterwards, and destroy() removes the initial one just once, guarded by
 * closed. Whichever decrement reaches 0 runs the registered cleaner, whose Cleanup frees the
 * native object, so a destroy during a running call defers the free until that call finishes. Once
 * the counter is 0, the guarded methods log and return without calling native code.
 */
package io.livekit.uniffi;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.coroutines.Continuation;
import unnamed.ScalarPair;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.Destroyable;
import kotlin.jvm.functions.Function1;
import unnamed.IncomingStreams;
import unnamed.InternalException;
import unnamed.Logger6;
import unnamed.NoHandle;
import unnamed.NoHandleMarker;
import unnamed.DataRecord;
import kotlin.jvm.internal.InlineMarker;

/**
 * Handle to a Rust-side queue that hands out incoming streams as they are opened and closed.
 * Every call clones the native handle while a call counter keeps the object alive.
 */
public class IncomingStreamQueue implements IncomingStreams, AutoCloseable, Destroyable {
    public static final Companion Companion = new Companion(null);
    /**
     * Flipped once by destroy(), so the object's own reference is released at most once even if
     * close or destroy is called repeatedly.
     */
    public final AtomicBoolean closed = new AtomicBoolean(false);
    /**
     * One for the object itself plus one per call in flight; reaching 0 triggers the cleaner, and
     * afterwards guarded calls refuse to run.
     */
    public final AtomicLong callCounter = new AtomicLong(1L);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {}
    }

    /**
     * Runnable given to the cleaner; it holds only the raw handle and no reference to the queue.
     */
    public static final class Cleanup implements Runnable {
        public final long handle;

        public Cleanup(long handle) {
            this.handle = handle;
        }

        @Override
        public void run() {
            // A zero handle means there is no native object, so there is nothing to free.
            if (handle == 0L) {
                return;
            }

            CallErrorHandler errorHandler = CallErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_free_incomingstreamqueue(handle, status);
            // The free is status-checked through CallErrorHandler like every other native call in
            // this class.
            RustCallChecker.checkCallStatus(errorHandler, status);
        }
    }

    public final UniffiCleaner.Cleanable cleaner;
    public final long handle;

    /**
     * Stores the handle and registers Cleanup with the shared cleaner, which destroy() or the last
     * finishing call later triggers; the NoHandle argument only selects this overload.
     */
    public IncomingStreamQueue(NoHandle noHandle, long rawHandle) {
        handle = rawHandle;
        cleaner = UniffiLib.INSTANCE.getCleaner().register(this, new Cleanup(rawHandle));
    }

    /**
     * Placeholder with handle 0 and no cleaner: cloneHandle throws on such an object, and the
     * release paths skip cleaning because the cleaner is null.
     */
    public IncomingStreamQueue(NoHandleMarker noHandleIgnored) {
        handle = 0L;
        cleaner = null;
    }

    public static final AtomicLong getCallCounter(IncomingStreamQueue queue) {
        return queue.callCounter;
    }

    public static final UniffiCleaner.Cleanable getCleaner(IncomingStreamQueue queue) {
        return queue.cleaner;
    }

    /**
     * Retains the object, clones the handle and asks Rust for a future, then releases the retain
     * before rustCallAsync drives the future with PollClosed, CompleteClosed and FreeClosed and
     * decodes the result with LiftClosed.
     */
    public static Object nextClosedStatic(IncomingStreamQueue queue, Continuation<? super ScalarPair> continuation) {
        AtomicLong counter = getCallCounter(queue);
        while (true) {
            long current = counter.get();
            // Counter 0 means destroy already ran and the cleaner fired, so the call logs and
            // returns null instead of using the handle.
            if (current == 0L) {
                Logger6.log(queue.getClass().getSimpleName().concat(" object has already been destroyed"));
                return null;
            }

            // Adding one to Long.MAX_VALUE would wrap to a negative count, so the call is refused.
            if (current == Long.MAX_VALUE) {
                Logger6.log(queue.getClass().getSimpleName().concat(" call counter would overflow"));
                return null;
            }

            // Another thread changed the counter between the read and the swap; reread and retry.
            if (!counter.compareAndSet(current, current + 1)) {
                continue;
            }

            long future;
            try {
                long callHandle = queue.cloneHandle();
                future = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_incomingstreamqueue_next_closed_stream(callHandle);
            } finally {
                // Releases this call's retain. For example, at 2 (object plus this call), a
                // concurrent destroy() drops it to 1 and this decrement reaches 0, so the native
                // object is freed here.
                if (getCallCounter(queue).decrementAndGet() == 0L) {
                    UniffiCleaner.Cleanable cleanable = getCleaner(queue);
                    if (cleanable != null) {
                        cleanable.clean();
                    }
                }
            }
            // The retain covered only the creation of the future; awaiting it happens after the
            // release.
            return RustCallChecker.rustCallAsync(future, PollClosed.INSTANCE, CompleteClosed.INSTANCE,
                    FreeClosed.INSTANCE, LiftClosed.INSTANCE, CallErrorHandler.INSTANCE, continuation);
        }
    }

    /**
     * Same retain, clone and release sequence as nextClosedStatic, but it calls the next-opened
     * native method and uses the Opened helpers, yielding a DataRecord.
     */
    public static Object nextOpenedStatic(IncomingStreamQueue queue, Continuation<? super DataRecord> continuation) {
        AtomicLong counter = getCallCounter(queue);
        while (true) {
            long current = counter.get();
            if (current == 0L) {
                Logger6.log(queue.getClass().getSimpleName().concat(" object has already been destroyed"));
                return null;
            }

            if (current == Long.MAX_VALUE) {
                Logger6.log(queue.getClass().getSimpleName().concat(" call counter would overflow"));
                return null;
            }

            if (!counter.compareAndSet(current, current + 1)) {
                continue;
            }

            long future;
            try {
                long callHandle = queue.cloneHandle();
                future = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_incomingstreamqueue_next_opened_stream(callHandle);
            } finally {
                if (getCallCounter(queue).decrementAndGet() == 0L) {
                    UniffiCleaner.Cleanable cleanable = getCleaner(queue);
                    if (cleanable != null) {
                        cleanable.clean();
                    }
                }
            }
            return RustCallChecker.rustCallAsync(future, PollOpened.INSTANCE, CompleteOpened.INSTANCE,
                    FreeOpened.INSTANCE, LiftOpened.INSTANCE, CallErrorHandler.INSTANCE, continuation);
        }
    }

    /**
     * Closes the Rust-side queue under the same counting guard; the finally releases the retain
     * even when checkCallStatus raises. It does not call destroy() on this object.
     */
    @Override
    public void closeQueue() {
        AtomicLong counter = getCallCounter(this);
        while (true) {
            long current = counter.get();
            if (current == 0L) {
                Logger6.log(getClass().getSimpleName().concat(" object has already been destroyed"));
                return;
            }

            if (current == Long.MAX_VALUE) {
                Logger6.log(getClass().getSimpleName().concat(" call counter would overflow"));
                return;
            }

            if (!counter.compareAndSet(current, current + 1)) {
                continue;
            }

            try {
                long callHandle = cloneHandle();
                CallErrorHandler errorHandler = CallErrorHandler.INSTANCE;
                UniffiRustCallStatus status = new UniffiRustCallStatus();
                UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_incomingstreamqueue_close(callHandle, status);
                RustCallChecker.checkCallStatus(errorHandler, status);
            } finally {
                if (getCallCounter(this).decrementAndGet() == 0L) {
                    UniffiCleaner.Cleanable cleanable = getCleaner(this);
                    if (cleanable != null) {
                        cleanable.clean();
                    }
                }
            }
            // Exits after one successful swap; the loop repeats only after a lost race.
            return;
        }
    }

    @Override
    public Object nextOpened(Continuation<? super DataRecord> continuation) {
        return nextOpenedStatic(this, continuation);
    }

    @Override
    public Object nextClosed(Continuation<? super ScalarPair> continuation) {
        return nextClosedStatic(this, continuation);
    }

    /**
     * Serializes callers of close() only; destroy() itself stays at most once through the closed
     * flag.
     */
    @Override
    public synchronized void close() {
        destroy();
    }

    @Override
    public void destroy() {
        // Only the first call releases the object's own reference. With no calls in flight, the
        // counter goes from 1 to 0 and cleans at once; otherwise the last finishing call cleans.
        if (closed.compareAndSet(false, true) && callCounter.decrementAndGet() == 0L) {
            UniffiCleaner.Cleanable cleanable = getCleanable();
            if (cleanable != null) {
                cleanable.clean();
            }
        }
    }

    /**
     * Runs block with a freshly cloned handle while holding a retain and releases it on both
     * return and throw; returns null without running block when the counter is 0 or saturated.
     */
    public final <R> R useHandle(Function1<? super Long, ? extends R> block) {
        AtomicLong counter = getCallCounter(this);
        while (true) {
            long current = counter.get();
            if (current == 0L) {
                Logger6.log(getClass().getSimpleName().concat(" object has already been destroyed"));
                return null;
            }

            if (current == Long.MAX_VALUE) {
                Logger6.log(getClass().getSimpleName().concat(" call counter would overflow"));
                return null;
            }

            if (!counter.compareAndSet(current, current + 1)) {
                continue;
            }

            try {
                // The clone happens inside the try, so a failed clone still releases the retain.
                R invoke = block.invoke(Long.valueOf(cloneHandle()));
                InlineMarker.finallyStart(1);
                if (getCallCounter(this).decrementAndGet() == 0L) {
                    UniffiCleaner.Cleanable cleanable = getCleaner(this);
                    if (cleanable != null) {
                        cleanable.clean();
                    }
                }
                InlineMarker.finallyEnd(1);
                return invoke;
            } catch (Throwable th2) {
                InlineMarker.finallyStart(1);
                if (getCallCounter(this).decrementAndGet() == 0L) {
                    UniffiCleaner.Cleanable cleanable2 = getCleaner(this);
                    if (cleanable2 != null) {
                        cleanable2.clean();
                    }
                }
                InlineMarker.finallyEnd(1);
                // Rethrows the original throwable unchanged after the release.
                throw th2;
            }
        }
    }

    public final UniffiCleaner.Cleanable getCleanable() {
        return cleaner;
    }

    public final long getHandle() {
        return handle;
    }

    /**
     * Asks Rust for another handle to the same native queue; the guarded methods pass this clone
     * to native code rather than the stored handle.
     */
    public final long cloneHandle() {
        try {
            // Objects built with the NoHandleMarker constructor have handle 0 and cannot be
            // cloned.
            if (handle == 0L) {
                throw new InternalException("uniffiCloneHandle() called on NoHandle object");
            }

            CallErrorHandler errorHandler = CallErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            long rawHandle = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_clone_incomingstreamqueue(handle, status);
            RustCallChecker.checkCallStatus(errorHandler, status);
            return rawHandle;
        } catch (Throwable thrown) {
            // Any failure, the InternalException above included, propagates as-is rather than
            // wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
