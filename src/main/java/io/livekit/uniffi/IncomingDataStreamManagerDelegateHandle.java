/*
 * Wraps a native handle for an incoming-data-stream delegate and forwards its three callbacks,
 * onByteStreamOpened, onStreamClosed and onTextStreamOpened, to native functions in UniffiLib. A
 * reference count that starts at 1 guards the handle. Each call raises the count with
 * compare-and-set, passes the native side a freshly cloned handle, and lowers the count again in a
 * finally block. destroy or close gives up the owner's initial reference once, and whichever
 * decrement reaches zero runs the cleaner, which runs FreeHandleTask to free the native handle.
 * Instances built from NoHandle have handle 0 and no cleaner, and cloneHandle rejects them.
 */
package io.livekit.uniffi;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.Disposable;
import kotlin.jvm.functions.Function1;
import unnamed.IncomingDataStreamManagerDelegate;
import kotlin.jvm.internal.InlineMarker;
import unnamed.InternalException;
import unnamed.Logger6;
import unnamed.NoHandle;
import unnamed.WithHandle;

public class IncomingDataStreamManagerDelegateHandle implements IncomingDataStreamManagerDelegate, AutoCloseable, Disposable {

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    /**
     * Flipped once by destroy, so the owner's initial reference is released at most once however
     * often close or destroy is called.
     */
    public final AtomicBoolean closed;

    /**
     * Set in the WithHandle constructor to run FreeHandleTask for this handle; null for NoHandle
     * instances, so reaching zero there frees nothing.
     */
    public final UniffiCleaner.Cleanable cleaner;
    /**
     * Native handle owned by this wrapper; 0 marks an instance built from NoHandle.
     */
    public final long handle;

    /**
     * Starts at 1 for the owner's reference and gains 1 for each call in flight; at 0 the object
     * counts as destroyed and every call logs and returns.
     */
    public final AtomicLong refCount;

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * Cleanup action that holds only the raw handle value and frees it on the native side.
     */
    public static final class FreeHandleTask implements Runnable {
        public final long handle;

        public FreeHandleTask(long handle) {
            this.handle = handle;
        }

        @Override // java.lang.Runnable
        public void run() {
            // A zero handle has no native object behind it, so there is nothing to free.
            if (this.handle == 0) {
                return;
            }
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_free_incomingdatastreammanagerdelegate(this.handle, status);
            // A failure reported by the native free is turned into an error through
            // CallErrorHandler.
            RustCallChecker.checkCallStatus(CallErrorHandler.INSTANCE, status);
        }
    }

    public static final AtomicLong refCountOf(IncomingDataStreamManagerDelegateHandle incomingDataStreamManagerDelegateHandle) {
        return incomingDataStreamManagerDelegateHandle.refCount;
    }

    @Override // unnamed.IncomingDataStreamManagerDelegate
    public void onByteStreamOpened(ByteStreamReader reader, String participantIdentity) {
        // The loop retries when compareAndSet loses a race: for example, it reads 1, another call
        // raises the count to 2, CAS(1,2) fails, and the next pass reads 2 and tries CAS(2,3).
        while (true) {
            long j = this.refCount.get();
            if (j == 0) {
                Logger6.error(getClass().getSimpleName() + " object has already been destroyed");
                return;
            } else if (j == Long.MAX_VALUE) {
                Logger6.error(getClass().getSimpleName() + " call counter would overflow");
                return;
            } else if (this.refCount.compareAndSet(j, 1 + j)) {
                try {
                    UniffiRustCallStatus status = new UniffiRustCallStatus();
                    // The native side gets a cloned handle, not this.handle, and the reader and
                    // identity lowered by their converters.
                    UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_incomingdatastreammanagerdelegate_on_byte_stream_opened(cloneHandle(), ObjectHandleConverter2.INSTANCE.lower(reader), StringConverter.INSTANCE.lower(participantIdentity), status);
                    RustCallChecker.checkCallStatus(CallErrorHandler.INSTANCE, status);
                    return;
                } finally {
                    // If destroy ran during the call, this decrement is the last one and frees the
                    // handle here. For example, the count is 2 during the call, destroy drops it
                    // to 1, and this finally drops it to 0 and runs the cleaner.
                    if (this.refCount.decrementAndGet() == 0) {
                        UniffiCleaner.Cleanable cleanable = cleanerOf(this);
                        if (cleanable != null) {
                            cleanable.clean();
                        }
                    }
                }
            }
        }
    }

    @Override // unnamed.IncomingDataStreamManagerDelegate
    public void onStreamClosed(String participantIdentity, String streamId) {
        // Same guarded-call pattern as onByteStreamOpened; here both arguments are strings lowered
        // by StringConverter.
        while (true) {
            long j = this.refCount.get();
            if (j == 0) {
                Logger6.error(getClass().getSimpleName() + " object has already been destroyed");
                return;
            } else if (j == Long.MAX_VALUE) {
                Logger6.error(getClass().getSimpleName() + " call counter would overflow");
                return;
            } else if (this.refCount.compareAndSet(j, 1 + j)) {
                try {
                    UniffiRustCallStatus status = new UniffiRustCallStatus();
                    UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_incomingdatastreammanagerdelegate_on_stream_closed(cloneHandle(), StringConverter.INSTANCE.lower(participantIdentity), StringConverter.INSTANCE.lower(streamId), status);
                    RustCallChecker.checkCallStatus(CallErrorHandler.INSTANCE, status);
                    return;
                } finally {
                    if (this.refCount.decrementAndGet() == 0) {
                        UniffiCleaner.Cleanable cleanable = cleanerOf(this);
                        if (cleanable != null) {
                            cleanable.clean();
                        }
                    }
                }
            }
        }
    }

    @Override // unnamed.IncomingDataStreamManagerDelegate
    public void onTextStreamOpened(TextStreamReader reader, String participantIdentity) {
        // Same guarded-call pattern as onByteStreamOpened, but the reader is lowered with
        // HandleTwoConverter.
        while (true) {
            long j = this.refCount.get();
            if (j == 0) {
                Logger6.error(getClass().getSimpleName() + " object has already been destroyed");
                return;
            } else if (j == Long.MAX_VALUE) {
                Logger6.error(getClass().getSimpleName() + " call counter would overflow");
                return;
            } else if (this.refCount.compareAndSet(j, 1 + j)) {
                try {
                    UniffiRustCallStatus status = new UniffiRustCallStatus();
                    UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_incomingdatastreammanagerdelegate_on_text_stream_opened(cloneHandle(), HandleTwoConverter.INSTANCE.lower(reader), StringConverter.INSTANCE.lower(participantIdentity), status);
                    RustCallChecker.checkCallStatus(CallErrorHandler.INSTANCE, status);
                    return;
                } finally {
                    if (this.refCount.decrementAndGet() == 0) {
                        UniffiCleaner.Cleanable cleanable = cleanerOf(this);
                        if (cleanable != null) {
                            cleanable.clean();
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs block with a cloned handle under the same reference-count guard and returns its result.
     * It returns null without running block when the object is already destroyed or the counter is
     * at Long.MAX_VALUE.
     */
    public final <R> R callWithHandle(Function1<? super Long, ? extends R> block) {
        while (true) {
            long j = this.refCount.get();
            if (j == 0) {
                Logger6.error(getClass().getSimpleName() + " object has already been destroyed");
                return null;
            } else if (j == Long.MAX_VALUE) {
                Logger6.error(getClass().getSimpleName() + " call counter would overflow");
                return null;
            } else if (this.refCount.compareAndSet(j, 1 + j)) {
                try {
                    return (R) block.invoke(Long.valueOf(cloneHandle()));
                } finally {
                    InlineMarker.finallyStart(1);
                    if (this.refCount.decrementAndGet() == 0) {
                        UniffiCleaner.Cleanable cleanable = cleanerOf(this);
                        if (cleanable != null) {
                            cleanable.clean();
                        }
                    }
                    InlineMarker.finallyEnd(1);
                }
            }
        }
    }

    @Override // java.lang.AutoCloseable
    public synchronized void close() {
        destroy();
    }

    @Override // unnamed.Disposable
    public void destroy() {
        // Only the first call flips closed and drops the owner's reference. With no call in flight
        // the count goes from 1 to 0 and the cleaner runs now; otherwise the last call to finish
        // runs it.
        if (this.closed.compareAndSet(false, true) && this.refCount.decrementAndGet() == 0) {
            UniffiCleaner.Cleanable cleaner = getCleaner();
            if (cleaner != null) {
                cleaner.clean();
            }
        }
    }

    public final UniffiCleaner.Cleanable getCleaner() {
        return this.cleaner;
    }

    public final long getHandle() {
        return this.handle;
    }

    /**
     * Builds a placeholder with no native object: handle 0, no cleaner, and a count of 1 like a
     * real instance.
     */
    public IncomingDataStreamManagerDelegateHandle(NoHandle noHandle) {
        this.closed = new AtomicBoolean(false);
        this.refCount = new AtomicLong(1L);
        this.handle = 0L;
        this.cleaner = null;
    }

    /**
     * Asks the native side for a new handle to the same object, for a callee to consume; handle 0
     * raises InternalException instead.
     */
    public final long cloneHandle() {
        try {
            if (this.handle == 0) {
                throw new InternalException("uniffiCloneHandle() called on NoHandle object");
            }
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            long cloned = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_clone_incomingdatastreammanagerdelegate(this.handle, status);
            RustCallChecker.checkCallStatus(CallErrorHandler.INSTANCE, status);
            return cloned;
        } catch (Throwable thrown) {
            // Rethrows whatever was caught unchanged, checked or not, without wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final UniffiCleaner.Cleanable cleanerOf(IncomingDataStreamManagerDelegateHandle incomingDataStreamManagerDelegateHandle) {
        return incomingDataStreamManagerDelegateHandle.cleaner;
    }

    /**
     * Takes ownership of an existing native handle and ties its release to the cleaner registered
     * below.
     */
    public IncomingDataStreamManagerDelegateHandle(WithHandle withHandle, long handle) {
        this.closed = new AtomicBoolean(false);
        this.refCount = new AtomicLong(1L);
        this.handle = handle;
        this.cleaner = UniffiLib.INSTANCE.getCleaner().register(this, new FreeHandleTask(handle));
    }
}
