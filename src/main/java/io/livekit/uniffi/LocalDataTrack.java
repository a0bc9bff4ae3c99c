/*
 * Owns one native local data track through a 64-bit handle and forwards each operation to a native
 * function. A reference counter that starts at 1 keeps the native object alive. Every call first
 * raises the counter with a compare-and-set loop, refusing to start if it is 0 or Long.MAX_VALUE,
 * and lowers it again in a finally block, while destroy or close drop the initial 1 only once.
 * Whoever brings the counter to 0 runs the cleaner, whose HandleReleaser frees the native object.
 * Each native call receives a freshly cloned handle and has its call status checked afterwards.
 */
package io.livekit.uniffi;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import uniffi.livekit_datatrack.DataTrackException;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import unnamed.PairValue;
import unnamed.DataTrackApi;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.Disposable;
import kotlin.jvm.functions.Function1;
import unnamed.HandleMarker;
import unnamed.InternalException;
import unnamed.Logger6;
import unnamed.NoHandle;
import unnamed.TrackInfo;
import kotlin.Unit;

/** A local data track. */
public class LocalDataTrack implements Disposable, AutoCloseable, DataTrackApi {

    /** Frees the native object behind a handle. */
    public static final class HandleReleaser implements Runnable {
        /**
         * The native handle to free; it is a plain long so the releaser holds no reference to the
         * track itself.
         */
        public final long handle;

        public HandleReleaser(long handle) {
            this.handle = handle;
        }

        @Override public void run() {
            // A zero handle marks an object with no native side, so there is nothing to free.
            if (handle == 0L) {
                return;
            }
            CallErrorHandler err_handler = CallErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_free_localdatatrack(
                    handle,
                    status);
            Unit _status = Unit.INSTANCE;
            // A failure status from the native free is raised through CallErrorHandler.
            RustCallChecker.checkCallStatus(err_handler, status);
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {}
    }

    public static final Companion Companion = new Companion(null);
    /**
     * Set by the first destroy so the initial reference is dropped just once, however often
     * destroy or close run.
     */
    public final AtomicBoolean destroyed = new AtomicBoolean(false);
    /**
     * Starts at 1 for the object's own reference, and each running call adds one. Example: a call
     * raises it to 2, destroy during that call drops it to 1, and the call's finally block brings
     * it to 0 and runs the cleaner.
     */
    public final AtomicLong refCount = new AtomicLong(1L);
    /**
     * Native handle, or 0 for an object built with NoHandle.
     */
    public final long handle;
    /**
     * Null when there is no native handle, which is why every clean site checks for null first.
     */
    public final UniffiCleaner.Cleanable cleaner;

    /* Wraps an existing native handle and registers it for cleanup. */
    public LocalDataTrack(HandleMarker _marker, long handle) {
        this.handle = handle;
        // The releaser keeps only the long handle, not this object, so registering it does not
        // keep the track reachable.
        this.cleaner =
                UniffiLib.INSTANCE.getCleaner().register(this, new HandleReleaser(handle));
    }

    /* Creates an instance that owns no native handle. */
    public LocalDataTrack(NoHandle _noHandle) {
        // Without a handle nothing is registered, and cloneHandle on this object throws
        // InternalException.
        this.handle = 0L;
        this.cleaner = null;
    }

    public static final AtomicLong accessRefCount(LocalDataTrack track) {
        return track.refCount;
    }

    public static final UniffiCleaner.Cleanable accessCleaner(LocalDataTrack track) {
        return track.cleaner;
    }

    public final UniffiCleaner.Cleanable getCleaner() {
        return cleaner;
    }

    public final long getHandle() {
        return handle;
    }

    /**
     * Asks the native side for a second handle to the same object; every method passes this clone,
     * not the stored handle, to its native call.
     */
    public final long cloneHandle() {
        try {
            long l = handle;
            // Zero means the object was built with NoHandle, so there is nothing to clone.
            if (l == 0L) {
                throw new InternalException("uniffiCloneHandle() called on NoHandle object");
            }
            CallErrorHandler err_handler = CallErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            long _result = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_clone_localdatatrack(
                    l,
                    status);
            long r = _result;
            // The status is checked after the result is taken; a failure status raises through
            // CallErrorHandler.
            RustCallChecker.checkCallStatus(err_handler, status);
            return r;
        } catch (Throwable thrown) {
            // Rethrows whatever was caught unchanged, checked exceptions included, without
            // wrapping it.
            throw sneakyThrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked Throwable leave a method that declares no checked
        // exceptions.
        throw (T) thrown;
    }

    /** Returns information about the track. */
    @Override
    public TrackInfo info() {
        // The counter is raised before the handle is touched: 0 means destroy already dropped the
        // last reference, and Long.MAX_VALUE would overflow, so the call logs and returns null. A
        // failed compareAndSet means another thread changed the count, so the loop reads it again.
        long refCount;
        do {
            refCount = this.refCount.get();
            if (refCount == 0L) {
                Logger6.warn(
                        getClass().getSimpleName()
                                + " object has already been destroyed");
                return null;
            } else if (refCount == Long.MAX_VALUE) {
                Logger6.warn(getClass().getSimpleName()
                        + " call counter would overflow");
                return null;
            }
        } while (!this.refCount.compareAndSet(refCount, refCount + 1));

        RustBuffer.ByValue _result;
        try {
            long l = cloneHandle();
            CallErrorHandler err_handler = CallErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            _result = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_localdatatrack_info(
                    l,
                    status);
            RustCallChecker.checkCallStatus(err_handler, status);
        } finally {
            // Runs even when the native call throws, so the count always drops back; reaching 0
            // here means destroy ran during this call, and this call must then free the native
            // object.
            refCount = this.refCount.decrementAndGet();

            if (refCount == 0L) {
                UniffiCleaner.Cleanable cleaner = getCleaner();

                if (cleaner != null) {
                    cleaner.clean();
                }
            }
        }
        // Lifting happens after the counter is released, since it only decodes the returned buffer
        // and no longer needs the handle.
        return (TrackInfo) TrackInfoConverter.INSTANCE.lift(_result);
    }

    /**
     * Checks if the {@code LocalDataTrack} is currently published.
     */
    @Override
    public boolean isPublished() {
        long refCount;
        do {
            refCount = this.refCount.get();
            if (refCount == 0L) {
                Logger6.warn(
                        getClass().getSimpleName()
                                + " object has already been destroyed");
                // A destroyed or saturated counter yields false after the warning, not an
                // exception.
                return false;
            } else if (refCount == Long.MAX_VALUE) {
                Logger6.warn(getClass().getSimpleName()
                        + " call counter would overflow");
                return false;
            }
        } while (!this.refCount.compareAndSet(refCount, refCount + 1));

        // The native result comes back as a byte, and FfiConverterBoolean turns it into the
        // boolean.
        byte _result;
        try {
            long l = cloneHandle();
            CallErrorHandler err_handler = CallErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            _result =
                    UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_localdatatrack_is_published(
                            l,
                            status);
            RustCallChecker.checkCallStatus(err_handler, status);
        } finally {
            refCount = this.refCount.decrementAndGet();

            if (refCount == 0L) {
                UniffiCleaner.Cleanable cleaner = getCleaner();

                if (cleaner != null) {
                    cleaner.clean();
                }
            }
        }
        return FfiConverterBoolean.INSTANCE.lift(_result);
    }

    /** Wait until the track is unpublished. */
    @Override
    public Object waitForUnpublish(Continuation<? super Unit> $completion) {
        return waitForUnpublishImpl(this, $completion);
    }

    /**
     * The counter is held only while the native future is created, not while it runs. After that,
     * rustCallAsync drives the future inside the caller's coroutine.
     */
    public static Object waitForUnpublishImpl(LocalDataTrack track, Continuation<? super Unit> $completion) {
        long refCount;
        do {
            refCount = track.refCount.get();
            if (refCount == 0L) {
                Logger6.warn(
                        track.getClass().getSimpleName()
                                + " object has already been destroyed");
                return null;
            } else if (refCount == Long.MAX_VALUE) {
                Logger6.warn(track.getClass().getSimpleName()
                        + " call counter would overflow");
                return null;
            }
        } while (!track.refCount.compareAndSet(refCount, refCount + 1));

        long stack_future;
        try {
            long l = track.cloneHandle();
            // Starting the async call takes no call status; the CallErrorHandler passed to
            // rustCallAsync below is the error handler for this call.
            stack_future = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_localdatatrack_wait_for_unpublish(
                    l);
        } finally {
            refCount = track.refCount.decrementAndGet();

            if (refCount == 0L) {
                UniffiCleaner.Cleanable cleaner = track.cleaner;

                if (cleaner != null) {
                    cleaner.clean();
                }
            }
        }
        // The poll, complete, free and unit-lift functions are the void variants, matching a
        // future that yields no value.
        Object async_val = RustCallChecker.rustCallAsync(
                stack_future,
                PollVoidFunction.INSTANCE,
                CompleteVoidFunction.INSTANCE,
                FreeFutureFunction.INSTANCE,
                UnitCheckFunction.INSTANCE,
                CallErrorHandler.INSTANCE,
                $completion);
        // If the coroutine suspended, the suspension marker is passed up; otherwise the finished
        // call yields Unit.
        return async_val != IntrinsicsKt.getCOROUTINE_SUSPENDED() ? Unit.INSTANCE : async_val;
    }

    /**
     * Lets try-with-resources release the native reference through destroy.
     */
    @Override
    public synchronized void close() {
        destroy();
    }

    /** Tries to push a frame onto the track. */
    @Override
    public void tryPush(PairValue frame) throws DataTrackException {
        // When the counter is 0 or saturated, the frame is not pushed and the method returns after
        // logging. Failures of the native push use DataTrackExceptionHandler, so they surface as
        // DataTrackException rather than through CallErrorHandler as in the other methods.
        long refCount;
        do {
            refCount = this.refCount.get();
            if (refCount == 0L) {
                Logger6.warn(
                        getClass().getSimpleName()
                                + " object has already been destroyed");
                return;
            } else if (refCount == Long.MAX_VALUE) {
                Logger6.warn(getClass().getSimpleName()
                        + " call counter would overflow");
                return;
            }
        } while (!this.refCount.compareAndSet(refCount, refCount + 1));

        try {
            long l = cloneHandle();
            DataTrackExceptionHandler err_handler = DataTrackExceptionHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            // The frame is lowered by PairConverter into a buffer as part of the argument list.
            UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_localdatatrack_try_push(
                    l,
                    ((RustBufferConverter) PairConverter.INSTANCE).lower((Object) frame),
                    status);
            Unit _status = Unit.INSTANCE;
            RustCallChecker.checkCallStatus(err_handler, status);
        } finally {
            refCount = this.refCount.decrementAndGet();

            if (refCount == 0L) {
                UniffiCleaner.Cleanable cleaner = getCleaner();

                if (cleaner != null) {
                    cleaner.clean();
                }
            }
        }
    }

    /**
     * Releases the native object once no call is using it any more.
     */
    @Override
    public void destroy() {
        // compareAndSet makes only the first call drop the initial reference, and later calls do
        // nothing. If a method call is still running, the count stays above 0, and that call frees
        // the object when it finishes.
        if (destroyed.compareAndSet(false, true)) {
            if (refCount.decrementAndGet() == 0L) {
                UniffiCleaner.Cleanable cleaner = this.cleaner;
                if (cleaner != null) {
                    cleaner.clean();
                }
            }
        }
    }

    /** Unpublish the track. */
    @Override
    public void unpublish() {
        // Same counting as the other methods; a destroyed or saturated object returns without
        // unpublishing.
        long refCount;
        do {
            refCount = this.refCount.get();
            if (refCount == 0L) {
                Logger6.warn(
                        getClass().getSimpleName()
                                + " object has already been destroyed");
                return;
            } else if (refCount == Long.MAX_VALUE) {
                Logger6.warn(getClass().getSimpleName()
                        + " call counter would overflow");
                return;
            }
        } while (!this.refCount.compareAndSet(refCount, refCount + 1));

        try {
            long l = cloneHandle();
            CallErrorHandler err_handler = CallErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_localdatatrack_unpublish(
                    l,
                    status);
            Unit _status = Unit.INSTANCE;
            RustCallChecker.checkCallStatus(err_handler, status);
        } finally {
            refCount = this.refCount.decrementAndGet();

            if (refCount == 0L) {
                UniffiCleaner.Cleanable cleaner = getCleaner();

                if (cleaner != null) {
                    cleaner.clean();
                }
            }
        }
    }

    /** Runs the block with a cloned handle while keeping the object alive. */
    public final <R> R readWith(Function1<? super Long, ? extends R> block) {
        // Returns null without running the block when the counter is 0 or saturated; otherwise the
        // object stays alive for as long as the block runs.
        long refCount;
        do {
            refCount = this.refCount.get();
            if (refCount == 0L) {
                Logger6.warn(
                        getClass().getSimpleName()
                                + " object has already been destroyed");
                return null;
            } else if (refCount == Long.MAX_VALUE) {
                Logger6.warn(getClass().getSimpleName()
                        + " call counter would overflow");
                return null;
            }
        } while (!this.refCount.compareAndSet(refCount, refCount + 1));

        try {
            // The block receives a fresh clone from cloneHandle, not the stored handle.
            return block.invoke(cloneHandle());
        } finally {
            refCount = this.refCount.decrementAndGet();

            if (refCount == 0L) {
                UniffiCleaner.Cleanable cleaner = getCleaner();

                if (cleaner != null) {
                    cleaner.clean();
                }
            }
        }
    }
}
