/*
 * Wraps a handle to a Rust byte stream writer and exposes its operations through the
 * TokenSourceRepository methods. Every operation follows the same pattern. It first reserves a use
 * by raising callCounter. It then passes a fresh clone of the handle to a UniffiLib function.
 * Finally it releases the use and runs the cleaner if the count reached zero. The asynchronous
 * operations pass the returned future handle to RustCallChecker.callAsync, along with their poll,
 * complete, free and lift lambdas. close and destroy drop the owner's share of the count, and
 * HandleReleaser frees the Rust object once the last use ends.
 */
package io.livekit.uniffi;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import io.livekit.uniffi.FfiConverter;
import unnamed.Disposable;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.Frame;
import kotlin.jvm.functions.Function1;
import unnamed.InternalException;
import unnamed.Logger6;
import unnamed.NoHandle;
import unnamed.TokenSourceRepository;
import kotlin.jvm.internal.InlineMarker;
import kotlin.Unit;
import unnamed.WithHandle;

public class ByteStreamWriter implements TokenSourceRepository, AutoCloseable, Disposable {

    public static final Companion Companion = new Companion(null);

    /**
     * Rust handle owned by this wrapper. It is 0 only for instances built with the NoHandle
     * constructor, and cloneHandle rejects those.
     */
    public final long handle;

    /**
     * Set by the first destroy call, so that repeated close or destroy calls release the owner's
     * count only once.
     */
    public final AtomicBoolean destroyed = new AtomicBoolean(false);

    /**
     * Runs the HandleReleaser when callCounter falls to zero. It is null for NoHandle instances,
     * in which case nothing is freed.
     */
    public final UniffiCleaner.Cleanable cleaner;

    /**
     * Number of live uses. It starts at 1 for the owner, rises by one for each call in progress
     * and falls back when that call ends, and destroy removes the owner's 1. Example: the count is
     * 1; a call raises it to 2; destroy during the call drops it to 1; the call's own decrement
     * then reaches 0 and runs the cleaner. The handle is therefore not freed while a call is still
     * using it.
     */
    public final AtomicLong callCounter = new AtomicLong(1);

    public ByteStreamWriter(WithHandle services, long handle) {
        this.handle = handle;
        // The releaser captures only the handle value, not this wrapper.
        this.cleaner = UniffiLib.INSTANCE.getCleaner().register(this, new HandleReleaser(handle));
    }

    /**
     * Creates an instance that is not connected to a Rust object.
     */
    public ByteStreamWriter(NoHandle noHandle) {
        // With handle 0 and no cleaner, a count reaching zero frees nothing, and any call that
        // needs the handle fails in cloneHandle.
        this.handle = 0L;
        this.cleaner = null;
    }

    public static final AtomicLong callCounterOf(ByteStreamWriter byteStreamWriter) {
        return byteStreamWriter.callCounter;
    }

    public static final UniffiCleaner.Cleanable cleanerOf(ByteStreamWriter byteStreamWriter) {
        return byteStreamWriter.cleaner;
    }

    public final long getHandle() {
        return this.handle;
    }

    public final UniffiCleaner.Cleanable getCleaner() {
        return this.cleaner;
    }

    /**
     * Runs block with a cloned handle while holding a use on callCounter, and returns block's
     * result. It returns null without running block when the object is already destroyed or the
     * counter is saturated.
     */
    public final <R> R callWithPointer(Function1<? super Long, ? extends R> block) {
        while (true) {
            long count = this.callCounter.get();
            // Zero means destroy has run and the last use has ended, so the Rust object may
            // already be freed.
            if (count == 0) {
                Logger6.log(getClass().getSimpleName() + " object has already been destroyed");
                return null;
            }
            // Refusing at Long.MAX_VALUE keeps the increment below from wrapping to a negative
            // count.
            if (count == Long.MAX_VALUE) {
                Logger6.log(getClass().getSimpleName() + " call counter would overflow");
                return null;
            }
            // If another thread changed the count between the read and this update, the
            // compare-and-set fails and the loop reads again, so no increment is lost.
            if (this.callCounter.compareAndSet(count, 1 + count)) {
                try {
                    return block.invoke(Long.valueOf(cloneHandle()));
                } finally {
                    InlineMarker.finallyStart(1);
                    // Releases this call's use. If destroy ran in the meantime, this is the final
                    // decrement and it frees the handle.
                    if (this.callCounter.decrementAndGet() == 0) {
                        UniffiCleaner.Cleanable uniffiCleanable = this.cleaner;
                        if (uniffiCleanable != null) {
                            uniffiCleanable.clean();
                        }
                    }
                    InlineMarker.finallyEnd(1);
                }
            }
        }
    }

    /**
     * Asks Rust for a new handle to the same object; each operation passes this clone across the
     * boundary rather than the stored handle. A failed status is turned into an exception by
     * checkCallStatus with CallErrorHandler.
     */
    public final long cloneHandle() {
        try {
            long j = this.handle;
            if (j == 0) {
                throw new InternalException("uniffiCloneHandle() called on NoHandle object");
            }
            CallErrorHandler error = CallErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            long l = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_clone_bytestreamwriter(j, status);
            RustCallChecker.checkCallStatus(error, status);
            return l;
        } catch (Throwable thrown) {
            // Rethrows any throwable unchanged, checked ones included, through the generic cast in
            // sneakyThrow, so no throws clause is needed.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Only the delegation is synchronized; destroy itself relies on the atomic flag and counter.
     */
    @Override
    public synchronized void close() {
        destroy();
    }

    @Override
    public void destroy() {
        // The flag's compare-and-set lets only the first caller drop the owner's count. If calls
        // are still in progress, the count stays above zero and the last of those calls runs the
        // cleaner.
        if (this.destroyed.compareAndSet(false, true) && this.callCounter.decrementAndGet() == 0) {
            UniffiCleaner.Cleanable uniffiCleanable = this.cleaner;
            if (uniffiCleanable != null) {
                uniffiCleanable.clean();
            }
        }
    }

    /**
     * The interface methods map onto the Rust operations as follows: isValid to isOpen, fetch to
     * closeWithReason, clear to closeStream, and store to write.
     */
    @Override
    public Object isValid(Continuation<? super Boolean> continuation) {
        return isOpen(this, continuation);
    }

    @Override
    public Object fetch(String str, Continuation<? super Unit> continuation) throws ClientException {
        return closeWithReason(this, str, continuation);
    }

    @Override
    public Object clear(Continuation<? super Unit> continuation) throws ClientException {
        return closeStream(this, continuation);
    }

    /**
     * Synchronous call that reads the writer's info buffer and lifts it into a Frame with
     * RecordFfiConverter. Like callWithPointer, it returns null when the object is destroyed or
     * the counter is saturated.
     */
    @Override
    public Frame getSource() {
        RecordFfiConverter converter = RecordFfiConverter.INSTANCE;
        while (true) {
            long count = this.callCounter.get();
            if (count == 0) {
                Logger6.log(getClass().getSimpleName() + " object has already been destroyed");
                return null;
            }
            if (count == Long.MAX_VALUE) {
                Logger6.log(getClass().getSimpleName() + " call counter would overflow");
                return null;
            }
            if (this.callCounter.compareAndSet(count, 1 + count)) {
                break;
            }
        }
        RustBuffer.ByValue rustBufferByValue;
        try {
            long it = cloneHandle();
            CallErrorHandler errorHandler = CallErrorHandler.INSTANCE;
            UniffiRustCallStatus _status = new UniffiRustCallStatus();
            rustBufferByValue = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_bytestreamwriter_info(it, _status);
            RustCallChecker.checkCallStatus(errorHandler, _status);
        } finally {
            // The use is released before lifting, because lifting reads only the returned buffer
            // and no longer needs the handle.
            if (this.callCounter.decrementAndGet() == 0) {
                UniffiCleaner.Cleanable uniffiCleanable = this.cleaner;
                if (uniffiCleanable != null) {
                    uniffiCleanable.clean();
                }
            }
        }
        return (Frame) converter.liftToObject(rustBufferByValue);
    }

    @Override
    public Object store(byte[] bArr, Continuation<? super Unit> continuation) throws ClientException {
        return write(this, bArr, continuation);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    /**
     * Starts the Rust close operation and awaits it. The use on callCounter covers only the start
     * of the future: it is released in the finally block before awaiting, and from then on the
     * future handle alone carries the call.
     */
    public static final Object closeStream(ByteStreamWriter byteStreamWriter, Continuation<? super Unit> continuation) throws ClientException {
        while (true) {
            long count = byteStreamWriter.callCounter.get();
            if (count == 0) {
                Logger6.log(byteStreamWriter.getClass().getSimpleName() + " object has already been destroyed");
                return null;
            }
            if (count == Long.MAX_VALUE) {
                Logger6.log(byteStreamWriter.getClass().getSimpleName() + " call counter would overflow");
                return null;
            }
            if (byteStreamWriter.callCounter.compareAndSet(count, 1 + count)) {
                break;
            }
        }
        long lUniffi_livekit_uniffi_fn_method_bytestreamwriter_close;
        try {
            long j = byteStreamWriter.cloneHandle();
            lUniffi_livekit_uniffi_fn_method_bytestreamwriter_close = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_bytestreamwriter_close(j);
        } finally {
            if (byteStreamWriter.callCounter.decrementAndGet() == 0) {
                UniffiCleaner.Cleanable cleaner = byteStreamWriter.cleaner;
                if (cleaner != null) {
                    cleaner.clean();
                }
            }
        }
        // callAsync drives the future with the close lambdas and maps Rust errors through
        // ClientException.CONVERTER.
        Object objCallAsync = RustCallChecker.callAsync(lUniffi_livekit_uniffi_fn_method_bytestreamwriter_close, PollVoidClose.INSTANCE, CompleteVoidClose.INSTANCE, FreeVoidClose.INSTANCE, DropVoidClose.INSTANCE, ClientException.CONVERTER, continuation);
        // If the coroutine suspended, the COROUTINE_SUSPENDED marker is passed back unchanged; any
        // other result means the call finished, so Unit is returned.
        return objCallAsync == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCallAsync : Unit.INSTANCE;
    }

    /**
     * Same flow as closeStream, except that the reason string is lowered by StringConverter inside
     * the reserved section before the call.
     */
    public static final Object closeWithReason(ByteStreamWriter byteStreamWriter, String str, Continuation<? super Unit> continuation) throws ClientException {
        while (true) {
            long count = byteStreamWriter.callCounter.get();
            if (count == 0) {
                Logger6.log(byteStreamWriter.getClass().getSimpleName() + " object has already been destroyed");
                return null;
            }
            if (count == Long.MAX_VALUE) {
                Logger6.log(byteStreamWriter.getClass().getSimpleName() + " call counter would overflow");
                return null;
            }
            if (byteStreamWriter.callCounter.compareAndSet(count, 1 + count)) {
                break;
            }
        }
        long lUniffi_livekit_uniffi_fn_method_bytestreamwriter_close_with_reason;
        try {
            long j = byteStreamWriter.cloneHandle();
            StringConverter stringConverter = StringConverter.INSTANCE;
            lUniffi_livekit_uniffi_fn_method_bytestreamwriter_close_with_reason = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_bytestreamwriter_close_with_reason(j, stringConverter.lower(str));
        } finally {
            if (byteStreamWriter.callCounter.decrementAndGet() == 0) {
                UniffiCleaner.Cleanable cleaner = byteStreamWriter.cleaner;
                if (cleaner != null) {
                    cleaner.clean();
                }
            }
        }
        Object objCallAsync = RustCallChecker.callAsync(lUniffi_livekit_uniffi_fn_method_bytestreamwriter_close_with_reason, PollVoidCloseWithReason.INSTANCE, CompleteVoidCloseWithReason.INSTANCE, FreeVoidCloseWithReason.INSTANCE, DropVoidCloseWithReason.INSTANCE, ClientException.CONVERTER, continuation);
        return objCallAsync == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCallAsync : Unit.INSTANCE;
    }

    /**
     * Same reservation and release as the other async methods. The callAsync result is returned as
     * it is, because here it is the Boolean itself rather than Unit.
     */
    public static final Object isOpen(ByteStreamWriter byteStreamWriter, Continuation<? super Boolean> continuation) {
        while (true) {
            long count = byteStreamWriter.callCounter.get();
            if (count == 0) {
                Logger6.log(byteStreamWriter.getClass().getSimpleName() + " object has already been destroyed");
                return null;
            }
            if (count == Long.MAX_VALUE) {
                Logger6.log(byteStreamWriter.getClass().getSimpleName() + " call counter would overflow");
                return null;
            }
            if (byteStreamWriter.callCounter.compareAndSet(count, 1 + count)) {
                break;
            }
        }
        long lUniffi_livekit_uniffi_fn_method_bytestreamwriter_is_open;
        try {
            lUniffi_livekit_uniffi_fn_method_bytestreamwriter_is_open = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_bytestreamwriter_is_open(byteStreamWriter.cloneHandle());
        } finally {
            if (byteStreamWriter.callCounter.decrementAndGet() == 0) {
                UniffiCleaner.Cleanable cleaner = byteStreamWriter.cleaner;
                if (cleaner != null) {
                    cleaner.clean();
                }
            }
        }
        // The i8 poll, complete and free lambdas match the byte the Rust future returns, and
        // BooleanFromByte lifts that byte. Errors go through CallErrorHandler instead of
        // ClientException.CONVERTER.
        return RustCallChecker.callAsync(lUniffi_livekit_uniffi_fn_method_bytestreamwriter_is_open, PollByteIsOpen.INSTANCE, CompleteByteIsOpen.INSTANCE, FreeByteIsOpen.INSTANCE, BooleanFromByte.INSTANCE, CallErrorHandler.INSTANCE, continuation);
    }

    /**
     * Same flow as closeStream, with the byte array lowered for Rust before the call, except that
     * it throws IllegalStateException if the object is already destroyed.
     */
    public static final Object write(ByteStreamWriter byteStreamWriter, byte[] bArr, Continuation<? super Unit> continuation) throws ClientException {
        while (true) {
            long count = byteStreamWriter.callCounter.get();
            if (count == 0) {
                Logger6.log(byteStreamWriter.getClass().getSimpleName() + " object has already been destroyed");
                throw new IllegalStateException(byteStreamWriter.getClass().getSimpleName() + " object has already been destroyed");
            }
            if (count == Long.MAX_VALUE) {
                Logger6.log(byteStreamWriter.getClass().getSimpleName() + " call counter would overflow");
                return null;
            }
            if (byteStreamWriter.callCounter.compareAndSet(count, 1 + count)) {
                break;
            }
        }
        long lUniffi_livekit_uniffi_fn_method_bytestreamwriter_write;
        try {
            long j = byteStreamWriter.cloneHandle();
            // ByteArrayConverter lowers the bytes into a RustBuffer while the use is still held.
            lUniffi_livekit_uniffi_fn_method_bytestreamwriter_write = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_bytestreamwriter_write(j, (RustBuffer.ByValue) ((FfiConverter) ByteArrayConverter.INSTANCE).lower((Object) bArr));
        } finally {
            if (byteStreamWriter.callCounter.decrementAndGet() == 0) {
                UniffiCleaner.Cleanable cleaner = byteStreamWriter.cleaner;
                if (cleaner != null) {
                    cleaner.clean();
                }
            }
        }
        Object objCallAsync = RustCallChecker.callAsync(lUniffi_livekit_uniffi_fn_method_bytestreamwriter_write, PollVoidWrite.INSTANCE, CompleteVoidWrite.INSTANCE, FreeVoidWrite.INSTANCE, DropVoidWrite.INSTANCE, ClientException.CONVERTER, continuation);
        return objCallAsync == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? objCallAsync : Unit.INSTANCE;
    }

    /**
     * Cleanup action registered in the constructor. It frees the Rust object through UniffiLib and
     * checks the returned status with CallErrorHandler.
     */
    public static final class HandleReleaser implements Runnable {
        public final long handle;

        public HandleReleaser(long handle) {
            this.handle = handle;
        }

        @Override
        public void run() {
            // Handle 0 names no Rust object, so there is nothing to free.
            if (this.handle == 0L) {
                return;
            }
            CallErrorHandler error = CallErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_free_bytestreamwriter(this.handle, status);
            RustCallChecker.checkCallStatus(error, status);
        }
    }
}
