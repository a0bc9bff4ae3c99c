/*
 * Wraps a native remote data track handle and runs each of its operations as a native call on a
 * freshly cloned handle. referenceCount starts at 1 for the owner. Each call raises the count
 * while it runs and lowers it afterward, and destroy drops the owner's share at most once. When
 * the count reaches zero, the registered cleaner's clean runs. If a method finds the count already
 * at zero or at Long.MAX_VALUE, it logs a warning and returns null or false without calling native
 * code. The async methods start a native future and pass it, with its poll, complete, free, and
 * lift helpers, to RustCallChecker.awaitRustFuture.
 */
package io.livekit.uniffi;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import uniffi.livekit_datatrack.DataTrackException;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.Destroyable;
import kotlin.jvm.functions.Function1;
import unnamed.Logger;
import unnamed.NoHandle;
import unnamed.InternalException;
import unnamed.PipelineOptions;
import unnamed.SubscribeOptions;
import unnamed.TrackInfo;
import unnamed.TrackInterface;
import kotlin.Unit;

public class RemoteDataTrack implements TrackInterface, AutoCloseable, Destroyable {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * A value of 0 marks an object built from NoHandle; cloneHandle refuses such an object, and
     * HandleCleaner skips the free for it.
     */
    public final long handle;
    /**
     * Null for NoHandle objects, so a count that reaches zero runs no cleanup for them.
     */
    public final UniffiCleaner.Cleanable cleaner;
    /**
     * Ensures destroy drops the owner's reference at most once, however many times destroy or
     * close is called.
     */
    public final AtomicBoolean destroyed = new AtomicBoolean(false);
    /**
     * Starts at 1 for the owner's reference, and each in-flight call adds one more. clean runs
     * when the count falls to 0.
     */
    public final AtomicLong referenceCount = new AtomicLong(1L);

    @Override
    public void destroy() {
        if (destroyed.compareAndSet(false, true)) {
            // If a call is still in flight, the count stays above zero here, and that call's own
            // release runs the cleanup instead.
            if (referenceCount.decrementAndGet() == 0L) {
                UniffiCleaner.Cleanable cleanable = cleaner;
                if (cleanable != null) cleanable.clean();
            }
        }
    }

    @Override
    public void close() {
        // close synchronizes on this before calling destroy, and destroy itself relies on its
        // atomic fields for correctness.
        synchronized (this) {
            destroy();
        }
    }

    public RemoteDataTrack(NoHandle noHandle) {
        if (noHandle == null) throw new NullPointerException();
        this.handle = 0L;
        this.cleaner = null;
    }

    public RemoteDataTrack(NoHandle owner, long handle) {
        if (owner == null) throw new NullPointerException();
        this.handle = handle;
        // HandleCleaner is a static class that captures only the handle value, not this object.
        this.cleaner = UniffiLib.INSTANCE.getCleaner().register(this, new HandleCleaner(handle));
    }

    public static final class HandleCleaner implements Runnable {
        public final long handle;

        public HandleCleaner(long handle) {
            this.handle = handle;
        }

        @Override
        public void run() {
            // Handle 0 is the NoHandle marker, so there is nothing native to free.
            if (handle == 0L) {
                return;
            }
            CallErrorHandler errHandler = CallErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_free_remotedatatrack(handle, status);
            // The status filled in by the free call is checked with CallErrorHandler.
            RustCallChecker.checkCallStatus(errHandler, status);
        }
    }

    public final long getHandle() {
        return handle;
    }

    public final UniffiCleaner.Cleanable getCleaner() {
        return cleaner;
    }

    /**
     * Each method passes a fresh clone obtained here to native code rather than the stored handle.
     * On a NoHandle object, this method throws InternalException.
     */
    public final long cloneHandle() {
        try {
            if (handle == 0L) {
                throw new InternalException(
                        "uniffiCloneHandle() called on NoHandle object");
            } else {
                CallErrorHandler errHandler = CallErrorHandler.INSTANCE;
                UniffiRustCallStatus status = new UniffiRustCallStatus();
                long result = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_clone_remotedatatrack(handle, status);
                RustCallChecker.checkCallStatus(errHandler, status);
                return result;
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw is never reached; the RuntimeException
            // return type only lets the statement be written as a throw.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    // Runs the block with a cloned handle while the reference count keeps the object alive.
    public final <R> R callWithHandle(Function1<? super Long, ? extends R> block) {
        if (block == null) throw new NullPointerException();
        // Retry loop: compareAndSet fails if another thread changed the count between get and set,
        // and the loop then rereads the count.
        for (;;) {
            long count = referenceCount.get();
            // A count of zero means the last reference is already gone, so the block is not run
            // and null is returned.
            if (count == 0L) {
                Logger.warn(this.getClass().getSimpleName() + " object has already been destroyed");
                return null;
            }
            // Incrementing past Long.MAX_VALUE would wrap to a negative value, so the call is
            // refused instead.
            if (count == Long.MAX_VALUE) {
                Logger.warn(this.getClass().getSimpleName() + " call counter would overflow");
                return null;
            }
            if (referenceCount.compareAndSet(count, count + 1L)) {
                try {
                    // If cloneHandle or the block throws, finally still releases the count taken
                    // above.
                    return block.invoke(this.cloneHandle());
                } finally {
                    // If destroy ran while the block executed, this release is the last one and
                    // runs the cleanup. For example, the count is 2 during the call, destroy
                    // lowers it to 1, and this decrement brings it to 0.
                    if (referenceCount.decrementAndGet() == 0L) {
                        UniffiCleaner.Cleanable cleanable = this.cleaner;
                        if (cleanable != null) cleanable.clean();
                    }
                }
            }
        }
    }

    @Override
    public void setPipelineOptions(PipelineOptions options) {
        // Rejects null options before any reference is taken.
        if (options == null) throw new NullPointerException();
        for (;;) {
            long count = referenceCount.get();
            if (count == 0L) {
                Logger.warn(this.getClass().getSimpleName() + " object has already been destroyed");
                return;
            }
            if (count == Long.MAX_VALUE) {
                Logger.warn(this.getClass().getSimpleName() + " call counter would overflow");
                return;
            }
            // Follows the same acquire, call, release pattern as callWithHandle, written inline.
            if (referenceCount.compareAndSet(count, count + 1L)) {
                try {
                    long handle = this.cloneHandle();
                    CallErrorHandler errHandler = CallErrorHandler.INSTANCE;
                    UniffiRustCallStatus status = new UniffiRustCallStatus();
                    // options is lowered into a RustBuffer by PipelineOptionsConverter and passed
                    // with the cloned handle.
                    UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_remotedatatrack_set_pipeline_options(handle,
                            (RustBuffer.ByValue) ((RustBufferConverter) PipelineOptionsConverter.INSTANCE).lower((Object) options), status);
                    RustCallChecker.checkCallStatus(errHandler, status);
                } finally {
                    if (referenceCount.decrementAndGet() == 0L) {
                        UniffiCleaner.Cleanable cleanable = this.cleaner;
                        if (cleanable != null) cleanable.clean();
                    }
                }
                // Reached only after a successful compareAndSet; a failed one loops back and
                // retries.
                return;
            }
        }
    }

    @Override
    public boolean isPublished() {
        FfiConverterBoolean converter = FfiConverterBoolean.INSTANCE;
        for (;;) {
            long count = referenceCount.get();
            if (count == 0L) {
                Logger.warn(this.getClass().getSimpleName() + " object has already been destroyed");
                // A destroyed or saturated track reports false rather than throwing.
                return false;
            }
            if (count == Long.MAX_VALUE) {
                Logger.warn(this.getClass().getSimpleName() + " call counter would overflow");
                return false;
            }
            if (referenceCount.compareAndSet(count, count + 1L)) {
                byte result;
                try {
                    long handle = this.cloneHandle();
                    CallErrorHandler errHandler = CallErrorHandler.INSTANCE;
                    UniffiRustCallStatus status = new UniffiRustCallStatus();
                    // The native result is a byte, which FfiConverterBoolean lifts after the count
                    // has been released.
                    result = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_remotedatatrack_is_published(handle, status);
                    RustCallChecker.checkCallStatus(errHandler, status);
                } finally {
                    if (referenceCount.decrementAndGet() == 0L) {
                        UniffiCleaner.Cleanable cleanable = this.cleaner;
                        if (cleanable != null) cleanable.clean();
                    }
                }
                return converter.lift(result);
            }
        }
    }

    @Override
    public TrackInfo getInfo() {
        TrackInfoConverter converter = TrackInfoConverter.INSTANCE;
        for (;;) {
            long count = referenceCount.get();
            if (count == 0L) {
                Logger.warn(this.getClass().getSimpleName() + " object has already been destroyed");
                // Returns null, with no native call, once the track's count is zero.
                return null;
            }
            if (count == Long.MAX_VALUE) {
                Logger.warn(this.getClass().getSimpleName() + " call counter would overflow");
                return null;
            }
            if (referenceCount.compareAndSet(count, count + 1L)) {
                RustBuffer.ByValue result;
                try {
                    long handle = this.cloneHandle();
                    CallErrorHandler errHandler = CallErrorHandler.INSTANCE;
                    UniffiRustCallStatus status = new UniffiRustCallStatus();
                    result = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_remotedatatrack_info(handle, status);
                    RustCallChecker.checkCallStatus(errHandler, status);
                } finally {
                    if (referenceCount.decrementAndGet() == 0L) {
                        UniffiCleaner.Cleanable cleanable = this.cleaner;
                        if (cleanable != null) cleanable.clean();
                    }
                }
                // The RustBuffer is lifted into TrackInfo outside the try block, after the count
                // has been released.
                return (TrackInfo) converter.lift(result);
            }
        }
    }

    @Override
    public String getPublisherIdentity() {
        StringConverter converter = StringConverter.INSTANCE;
        for (;;) {
            long count = referenceCount.get();
            if (count == 0L) {
                Logger.warn(this.getClass().getSimpleName() + " object has already been destroyed");
                return null;
            }
            if (count == Long.MAX_VALUE) {
                Logger.warn(this.getClass().getSimpleName() + " call counter would overflow");
                return null;
            }
            if (referenceCount.compareAndSet(count, count + 1L)) {
                RustBuffer.ByValue result;
                try {
                    long handle = this.cloneHandle();
                    CallErrorHandler errHandler = CallErrorHandler.INSTANCE;
                    UniffiRustCallStatus status = new UniffiRustCallStatus();
                    // The returned RustBuffer is decoded into a String by StringConverter after
                    // the release.
                    result = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_remotedatatrack_publisher_identity(handle, status);
                    RustCallChecker.checkCallStatus(errHandler, status);
                } finally {
                    if (referenceCount.decrementAndGet() == 0L) {
                        UniffiCleaner.Cleanable cleanable = this.cleaner;
                        if (cleanable != null) cleanable.clean();
                    }
                }
                return converter.lift(result);
            }
        }
    }

    @Override
    public Object waitForUnpublish(Continuation<? super Unit> continuation) {
        for (;;) {
            long count = referenceCount.get();
            if (count == 0L) {
                Logger.warn(this.getClass().getSimpleName() + " object has already been destroyed");
                return null;
            }
            if (count == Long.MAX_VALUE) {
                Logger.warn(this.getClass().getSimpleName() + " call counter would overflow");
                return null;
            }
            if (referenceCount.compareAndSet(count, count + 1L)) {
                long result;
                try {
                    long handle = this.cloneHandle();
                    // Only the start of the future happens while the count is held; the count is
                    // released before awaiting.
                    result = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_remotedatatrack_wait_for_unpublish(handle);
                } finally {
                    if (referenceCount.decrementAndGet() == 0L) {
                        UniffiCleaner.Cleanable cleanable = this.cleaner;
                        if (cleanable != null) cleanable.clean();
                    }
                }
                // The future is driven with the void poll, complete, free, and consume helpers,
                // and errors go through CallErrorHandler.
                Object obj = RustCallChecker.awaitRustFuture(result, RustFuturePollVoid.INSTANCE, RustFutureCompleteVoid.INSTANCE,
                        RustFutureFreeVoid.INSTANCE, RustFutureConsumeVoid.INSTANCE, CallErrorHandler.INSTANCE, continuation);
                // A suspension marker is passed up to the caller; any other outcome means the
                // future finished, and Unit is returned.
                if (obj == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    return obj;
                }
                return Unit.INSTANCE;
            }
        }
    }

    @Override
    public Object subscribe(Continuation<? super DataTrackStream> continuation) throws DataTrackException {
        for (;;) {
            long count = referenceCount.get();
            if (count == 0L) {
                Logger.warn(this.getClass().getSimpleName() + " object has already been destroyed");
                // Returns null without suspending when the track's count is zero or saturated.
                return null;
            }
            if (count == Long.MAX_VALUE) {
                Logger.warn(this.getClass().getSimpleName() + " call counter would overflow");
                return null;
            }
            if (referenceCount.compareAndSet(count, count + 1L)) {
                long result;
                try {
                    long handle = this.cloneHandle();
                    result = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_remotedatatrack_subscribe(handle);
                } finally {
                    if (referenceCount.decrementAndGet() == 0L) {
                        UniffiCleaner.Cleanable cleanable = this.cleaner;
                        if (cleanable != null) cleanable.clean();
                    }
                }
                // The future yields a u64, which RustFutureLiftU64 turns into a DataTrackStream;
                // errors are mapped by DataTrackExceptionHandler.
                return RustCallChecker.awaitRustFuture(result, RustFuturePollU64.INSTANCE, RustFutureCompleteU64.INSTANCE,
                        RustFutureFreeU64.INSTANCE, RustFutureLiftU64.INSTANCE, DataTrackExceptionHandler.INSTANCE, continuation);
            }
        }
    }

    @Override
    public Object subscribeWithOptions(SubscribeOptions options, Continuation<? super DataTrackStream> continuation)
            throws DataTrackException {
        for (;;) {
            long count = referenceCount.get();
            if (count == 0L) {
                Logger.warn(this.getClass().getSimpleName() + " object has already been destroyed");
                return null;
            }
            if (count == Long.MAX_VALUE) {
                Logger.warn(this.getClass().getSimpleName() + " call counter would overflow");
                return null;
            }
            if (referenceCount.compareAndSet(count, count + 1L)) {
                long result;
                try {
                    long handle = this.cloneHandle();
                    // options is lowered into a RustBuffer by SubscribeOptionsConverter and passed
                    // with the cloned handle to start the future.
                    result = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_remotedatatrack_subscribe_with_options(handle,
                            (RustBuffer.ByValue) ((RustBufferConverter) SubscribeOptionsConverter.INSTANCE).lower((Object) options));
                } finally {
                    if (referenceCount.decrementAndGet() == 0L) {
                        UniffiCleaner.Cleanable cleanable = this.cleaner;
                        if (cleanable != null) cleanable.clean();
                    }
                }
                return RustCallChecker.awaitRustFuture(result, RustFuturePollU64.INSTANCE, RustFutureCompleteU64.INSTANCE,
                        RustFutureFreeU64.INSTANCE, RustFutureLiftU64.INSTANCE, DataTrackExceptionHandler.INSTANCE, continuation);
            }
        }
    }

    /**
     * Holds no state; the marker constructor simply delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
