/*
 * Wraps a Rust data-track stream handle and guards its lifetime with a call counter. The counter
 * starts at 1 for the owner, and each call through nextImpl or callWithHandle raises it while it
 * clones the handle. destroy drops the owner's share once. Whichever decrement reaches zero runs
 * the cleaner, whose FreeHandleTask frees the Rust object, so freeing waits for both close and
 * every guarded section. next gets a future from Rust and suspends on it through
 * RustCallChecker.awaitFuture with the RustBuffer poll, complete, free and lift functions.
 */
package io.livekit.uniffi;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.Disposable;
import unnamed.InternalException;
import unnamed.NoHandle;
import unnamed.Logger6;
import unnamed.PairValue;
import unnamed.SuspendTask;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public class DataTrackStream implements Disposable, AutoCloseable, SuspendTask {
    public static final StreamCompanion Companion = new StreamCompanion(null);
    /**
     * Set once by destroy, so the owner's count is released a single time even if close or destroy
     * run repeatedly.
     */
    public final AtomicBoolean closed;
    /**
     * Starts at 1 for the owner's reference; zero means the object is destroyed and no new call
     * may start.
     */
    public final AtomicLong callCounter;
    public final long handle;
    public final UniffiCleaner.Cleanable cleaner;

    public DataTrackStream(NoHandle noHandle, long pointer) {
        this.closed = new AtomicBoolean(false);
        this.callCounter = new AtomicLong(1L);
        this.handle = pointer;
        // Registers the free task with the library cleaner against this object; cleaner.clean is
        // what later runs it.
        this.cleaner = UniffiLib.INSTANCE.getCleaner().register(this, new FreeHandleTask(pointer));
    }

    public static final AtomicLong callCounterOf(DataTrackStream datatrackStream) {
        return datatrackStream.callCounter;
    }

    public static final UniffiCleaner.Cleanable cleanerOf(DataTrackStream datatrackStream) {
        return datatrackStream.cleaner;
    }

    /**
     * Returns whatever awaitFuture returns, or null when the counter is zero or at Long.MAX_VALUE;
     * both cases are only logged, while callWithHandle throws on a destroyed object.
     */
    public static Object nextImpl(DataTrackStream datatrackStream, Continuation<? super PairValue> continuation) {
        while (true) {
            long current = callCounterOf(datatrackStream).get();
            // Zero means the last reference is already released, so the handle must not be cloned.
            if (current == 0L) {
                break;
            }
            // Refuses to go past Long.MAX_VALUE rather than wrap to a negative count.
            if (current == Long.MAX_VALUE) {
                Logger6.log(datatrackStream.getClass().getSimpleName().concat(" call counter would overflow"));
                return null;
            }
            // If another thread changed the count between get and compareAndSet, the loop retries,
            // so each call adds exactly one.
            if (callCounterOf(datatrackStream).compareAndSet(current, current + 1L)) {
                long future;
                try {
                    // Cloning inside the raised count means the handle cannot be freed between the
                    // check and the clone.
                    long clonedHandle = datatrackStream.cloneHandle();
                    future = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_datatrackstream_next(clonedHandle);
                } finally {
                    // Released before awaiting, so the count covers only cloning and starting the
                    // future; if destroy ran meanwhile, this decrement reaches zero and frees the
                    // handle here.
                    if (callCounterOf(datatrackStream).decrementAndGet() == 0L) {
                        UniffiCleaner.Cleanable cleanable = cleanerOf(datatrackStream);
                        if (cleanable != null) {
                            cleanable.clean();
                        }
                    }
                }
                // Example: with count 1 the call raises it to 2, clones, drops back to 1, then
                // suspends on the future.
                return RustCallChecker.awaitFuture(
                        future,
                        PollRustBufferFunction.INSTANCE,
                        CompleteRustBufferFunction.INSTANCE,
                        FreeRustBufferFunction.INSTANCE,
                        LiftRustBufferFunction.INSTANCE,
                        CallErrorHandler.INSTANCE,
                        continuation
                );
            }
        }
        Logger6.log(datatrackStream.getClass().getSimpleName().concat(" object has already been destroyed"));
        return null;
    }

    @Override
    public Object next(Continuation<? super PairValue> continuation) {
        return nextImpl(this, continuation);
    }

    @Override
    public synchronized void close() {
        destroy();
    }

    /**
     * Same guard as nextImpl, but block runs synchronously with the cloned handle and the count
     * stays raised until block returns or throws. A destroyed object logs and throws
     * IllegalStateException, while counter overflow logs and returns null.
     */
    public final <R> R callWithHandle(Function1<? super Long, ? extends R> block) {
        while (true) {
            long current = callCounterOf(this).get();
            if (current == 0L) {
                break;
            }
            if (current == Long.MAX_VALUE) {
                Logger6.log(getClass().getSimpleName().concat(" call counter would overflow"));
                return null;
            }
            if (callCounterOf(this).compareAndSet(current, current + 1L)) {
                try {
                    return block.invoke(cloneHandle());
                } finally {
                    if (callCounterOf(this).decrementAndGet() == 0L) {
                        UniffiCleaner.Cleanable cleanable = cleanerOf(this);
                        if (cleanable != null) {
                            cleanable.clean();
                        }
                    }
                }
            }
        }
        Logger6.log(getClass().getSimpleName().concat(" object has already been destroyed"));
        throw new IllegalStateException(getClass().getSimpleName().concat(" object has already been destroyed"));
    }

    @Override
    public void destroy() {
        // Only the first call passes compareAndSet and removes the owner's count. Example: with
        // one call in progress the count goes from 2 to 1 here, and that call's own decrement to 0
        // runs the cleaner.
        if (this.closed.compareAndSet(false, true) && this.callCounter.decrementAndGet() == 0L) {
            UniffiCleaner.Cleanable cleanable = this.cleaner;
            if (cleanable != null) {
                cleanable.clean();
            }
        }
    }

    public final UniffiCleaner.Cleanable getCleaner() {
        return this.cleaner;
    }

    public final long getHandle() {
        return this.handle;
    }

    public final long cloneHandle() {
        // Handle 0 marks an instance made with the NoHandle-only constructor. There is
        // no Rust object to clone.
        if (this.handle == 0L) {
            throw new InternalException("uniffiCloneHandle() called on NoHandle object");
        }
        CallErrorHandler errorHandler = CallErrorHandler.INSTANCE;
        UniffiRustCallStatus status = new UniffiRustCallStatus();
        // Failures come back through status, and checkCallStatus raises them via CallErrorHandler
        // before the cloned handle is returned.
        long clonedHandle = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_clone_datatrackstream(this.handle,
                status);
        RustCallChecker.checkCallStatus(errorHandler, status);
        return clonedHandle;
    }

    /**
     * Leaves no cleaner, so reaching count zero frees nothing, and cloneHandle throws
     * InternalException on this instance.
     */
    public DataTrackStream(NoHandle noHandle) {
        this.closed = new AtomicBoolean(false);
        this.callCounter = new AtomicLong(1L);
        this.handle = 0L;
        this.cleaner = null;
    }

    public static final class StreamCompanion {
        public StreamCompanion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public StreamCompanion() {
        }
    }

    public static final class FreeHandleTask implements Runnable {
        public final long handle;

        public FreeHandleTask(long handle) {
            this.handle = handle;
        }

        @Override
        public void run() {
            // A zero handle has no Rust object, so no free call is made.
            if (this.handle == 0L) {
                return;
            }
            CallErrorHandler errorHandler = CallErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_free_datatrackstream(this.handle, status);
            RustCallChecker.checkCallStatus(errorHandler, status);
        }
    }
}
