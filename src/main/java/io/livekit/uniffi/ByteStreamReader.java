/*
 * Wraps a native byte-stream reader handle and forwards next, readAll and info to the native
 * library, while a reference counter keeps the handle alive during each call. callCounter starts
 * at 1 for the owner. next, readAll, info and callWithHandle each raise it in a compare-and-set
 * loop, clone the handle for the native call, then lower it, and whichever decrement reaches zero
 * runs the cleanable, whose FreeHandleTask frees the handle. destroy and close drop the owner's
 * count at most once. next and readAll start native futures and hand them to
 * RustCallChecker.rustCalls with poll, complete, free and lift functions, while info lifts a
 * directly returned buffer into a Frame.
 */
package io.livekit.uniffi;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.ByteStreamReaderInterface;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.Destroyable;
import unnamed.Errors;
import unnamed.Frame;
import kotlin.jvm.functions.Function1;
import unnamed.InternalException;
import unnamed.NoHandle;
import kotlin.jvm.internal.InlineMarker;
import unnamed.WithHandle;

public class ByteStreamReader implements ByteStreamReaderInterface, AutoCloseable, Destroyable {
    public static final Companion Companion = new Companion(null);
    /**
     * Flipped once by destroy, so the owner's count is dropped at most once even if destroy or
     * close is called repeatedly.
     */
    public final AtomicBoolean isDestroyed;
    /**
     * One for the owner plus one per call in progress; zero means the handle has been released and
     * every later call fails.
     */
    public final AtomicLong callCounter;
    public final long handle;
    /**
     * Runs FreeHandleTask for this handle; null only for objects built with NoHandle, which is why
     * each clean call below checks for null.
     */
    public final UniffiCleaner.Cleanable cleanable;

    public ByteStreamReader(WithHandle withHandle, long handle) {
        // getClass throws NullPointerException for a null marker.
        withHandle.getClass();
        isDestroyed = new AtomicBoolean(false);
        callCounter = new AtomicLong(1L);
        this.handle = handle;
        // The registered task holds only the raw handle value, not this object.
        cleanable = UniffiLib.INSTANCE.getCleaner().register(this, new FreeHandleTask(handle));
    }

    public static final AtomicLong callCounterOf(ByteStreamReader reader) {
        return reader.callCounter;
    }

    public static final UniffiCleaner.Cleanable cleanableOf(ByteStreamReader reader) {
        return reader.cleanable;
    }

    public static Object nextImpl(ByteStreamReader reader, Continuation<? super byte[]> continuation) throws ClientException {
        // Retries until the increment wins: with the counter at 2, a compareAndSet from 2 to 3
        // that loses to another thread rereads the new value and tries again.
        while (true) {
            long count = callCounterOf(reader).get();
            // Zero means destroy already released the owner's count and no call is running.
            if (count == 0L) {
                break;
            }
            // Refuses to increment past Long.MAX_VALUE rather than wrap to a negative count.
            if (count == Long.MAX_VALUE) {
                Errors.fail(reader.getClass().getSimpleName().concat(" call counter would overflow"));
                return null;
            }
            if (callCounterOf(reader).compareAndSet(count, 1L + count)) {
                long future;
                try {
                    // The native method receives a clone, so the stored handle stays owned by this
                    // object.
                    long clonedHandle = reader.uniffiCloneHandle();
                    future = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_bytestreamreader_next(clonedHandle);
                } finally {
                    // Runs even if cloning or starting the future throws; if destroy ran
                    // meanwhile, this decrement reaches zero and frees the handle here.
                    if (callCounterOf(reader).decrementAndGet() == 0L) {
                        UniffiCleaner.Cleanable readerCleanable = cleanableOf(reader);
                        if (readerCleanable != null) {
                            readerCleanable.clean();
                        }
                    }
                }
                // The counter is already lowered while the future is awaited, since the future was
                // started with its own cloned handle; rustCalls polls, completes, lifts and frees
                // it, turning native errors into ClientException.
                return RustCallChecker.rustCalls(future, PollRustBufferFn.INSTANCE, CompleteRustBufferFn.INSTANCE,
                        FreeRustBufferFn.INSTANCE, LiftRustBufferFn.INSTANCE, ClientException.CONVERTER, continuation);
            }
        }
        Errors.fail(reader.getClass().getSimpleName().concat(" object has already been destroyed"));
        return null;
    }

    /**
     * Same counting and cloning as nextImpl, but starts the read_all future and uses the task
     * variants, whose completion step rebuilds the result as a livekit_common buffer before
     * lifting it to a byte array.
     */
    public static Object readAllImpl(ByteStreamReader reader, Continuation<? super byte[]> continuation) throws ClientException {
        while (true) {
            long count = callCounterOf(reader).get();
            if (count == 0L) {
                break;
            }
            if (count == Long.MAX_VALUE) {
                Errors.fail(reader.getClass().getSimpleName().concat(" call counter would overflow"));
                return null;
            }
            if (callCounterOf(reader).compareAndSet(count, 1L + count)) {
                long future;
                try {
                    long clonedHandle = reader.uniffiCloneHandle();
                    future = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_bytestreamreader_read_all(clonedHandle);
                } finally {
                    if (callCounterOf(reader).decrementAndGet() == 0L) {
                        UniffiCleaner.Cleanable readerCleanable = cleanableOf(reader);
                        if (readerCleanable != null) {
                            readerCleanable.clean();
                        }
                    }
                }
                return RustCallChecker.rustCalls(future, PollRustBufferTaskFn.INSTANCE, CompleteLiftRustBufferFn.INSTANCE,
                        FreeRustBufferTaskFn.INSTANCE, LiftRustBufferTaskFn.INSTANCE, ClientException.CONVERTER, continuation);
            }
        }
        Errors.fail(reader.getClass().getSimpleName().concat(" object has already been destroyed"));
        return null;
    }

    /**
     * A blocking call: the status is checked inside the try, so a native error throws before
     * anything is lifted, and the Frame is lifted only after the counter is lowered.
     */
    @Override
    public Frame info() {
        RecordFfiConverter converter = RecordFfiConverter.INSTANCE;
        while (true) {
            long count = callCounterOf(this).get();
            if (count == 0L) {
                break;
            }
            if (count == Long.MAX_VALUE) {
                Errors.fail(getClass().getSimpleName().concat(" call counter would overflow"));
                return null;
            }
            if (callCounterOf(this).compareAndSet(count, 1L + count)) {
                RustBuffer.ByValue value;
                try {
                    long clonedHandle = uniffiCloneHandle();
                    CallErrorHandler handler = CallErrorHandler.INSTANCE;
                    UniffiRustCallStatus status = new UniffiRustCallStatus();
                    value = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_bytestreamreader_info(clonedHandle, status);
                    RustCallChecker.checkStatus(handler, status);
                } finally {
                    if (callCounterOf(this).decrementAndGet() == 0L) {
                        UniffiCleaner.Cleanable readerCleanable = cleanableOf(this);
                        if (readerCleanable != null) {
                            readerCleanable.clean();
                        }
                    }
                }
                return (Frame) converter.lift(value);
            }
        }
        Errors.fail(getClass().getSimpleName().concat(" object has already been destroyed"));
        return null;
    }

    @Override
    public Object next(Continuation<? super byte[]> continuation) throws ClientException {
        return nextImpl(this, continuation);
    }

    @Override
    public Object readAll(Continuation<? super byte[]> continuation) throws ClientException {
        return readAllImpl(this, continuation);
    }

    @Override
    public synchronized void close() {
        // Synchronized, though destroy's own compareAndSet already limits it to one decrement.
        destroy();
    }

    @Override
    public void destroy() {
        // Only the first call drops the owner's count. With two calls running the counter is 3;
        // destroy lowers it to 2, the two finally blocks take it to 1 and then 0, and the one
        // reaching 0 cleans.
        if (isDestroyed.compareAndSet(false, true) && callCounter.decrementAndGet() == 0L) {
            UniffiCleaner.Cleanable cleanable = this.cleanable;
            if (cleanable != null) {
                cleanable.clean();
            }
        }
    }

    // Keeps the call counter raised while the block uses a cloned handle.
    public final <R> R callWithHandle(Function1<? super Long, ? extends R> block) {
        // Null check on the block; its result is returned to the caller after the counter is
        // lowered.
        block.getClass();
        while (true) {
            long count = callCounterOf(this).get();
            if (count == 0L) {
                break;
            }
            if (count == Long.MAX_VALUE) {
                Errors.fail(getClass().getSimpleName().concat(" call counter would overflow"));
                return null;
            }
            if (callCounterOf(this).compareAndSet(count, 1L + count)) {
                try {
                    // The block gets a fresh clone on each call, and the counter stays raised
                    // until it returns or throws.
                    return block.invoke(uniffiCloneHandle());
                } finally {
                    InlineMarker.finallyStart(1);
                    if (callCounterOf(this).decrementAndGet() == 0L) {
                        UniffiCleaner.Cleanable readerCleanable = cleanableOf(this);
                        if (readerCleanable != null) {
                            readerCleanable.clean();
                        }
                    }
                    InlineMarker.finallyEnd(1);
                }
            }
        }
        Errors.fail(getClass().getSimpleName().concat(" object has already been destroyed"));
        return null;
    }

    public final UniffiCleaner.Cleanable getCleanable() {
        return cleanable;
    }

    public final long getHandle() {
        return handle;
    }

    /**
     * Asks the native side for a new handle to the same reader; a zero handle marks a NoHandle
     * object and fails with InternalException before any native call.
     */
    public final long uniffiCloneHandle() {
        try {
            if (handle == 0L) {
                throw new InternalException("uniffiCloneHandle() called on NoHandle object");
            }
            CallErrorHandler handler = CallErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            long clonedHandle = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_clone_bytestreamreader(handle,
                    status);
            // Throws if the native clone reported an error, so a failed clone never returns a
            // handle.
            RustCallChecker.checkStatus(handler, status);
            return clonedHandle;
        } catch (Throwable error) {
            // Any throwable, checked or not, is rethrown unchanged rather than wrapped.
            throw rethrow(error);
        }
    }

    /**
     * Builds an object with handle zero and no cleanable: the counter works as usual, but cloning
     * throws and releasing frees nothing.
     */
    public ByteStreamReader(NoHandle noHandle) {
        noHandle.getClass();
        isDestroyed = new AtomicBoolean(false);
        callCounter = new AtomicLong(1L);
        handle = 0L;
        cleanable = null;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }
    }

    /**
     * Captures only the handle, so freeing it needs no reference to the reader.
     */
    public static final class FreeHandleTask implements Runnable {

        public final long handle;

        public FreeHandleTask(long handle) {
            this.handle = handle;
        }

        @Override
        public void run() {
            // A zero handle owns no native object and is skipped.
            if (handle == 0L) {
                return;
            }
            CallErrorHandler handler = CallErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_free_bytestreamreader(handle, status);
            // Surfaces any error status from the free call.
            RustCallChecker.checkStatus(handler, status);
        }
    }
}
