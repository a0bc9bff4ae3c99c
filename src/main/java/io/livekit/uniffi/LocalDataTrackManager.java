/*
 * Wraps a native local data track manager handle and forwards each operation to the UniFFI native
 * library, guarding the handle with a reference count. The count starts at 1 for the object
 * itself. Every method takes one more with a compare-and-set loop, clones the handle for the
 * native call and gives the reference back in a finally block. destroy or close drops the object's
 * own count once, and whichever decrement reaches zero runs the cleanable, whose HandleCleaner
 * frees the native object. Async methods hold the count only while starting the native future,
 * then pass the future to RustCallChecker.callAsync with the poll, complete, free and lift
 * functions of the matching return type.
 */
package io.livekit.uniffi;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import uniffi.livekit_datatrack.CryptoException;
import uniffi.livekit_datatrack.DataTrackError;
import uniffi.livekit_datatrack.SubscriberHandle;
import kotlin.coroutines.Continuation;
import unnamed.Disposable;
import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.EncryptedPacket;
import unnamed.EncryptionKeyProvider;
import kotlin.jvm.functions.Function1;
import unnamed.HandleTag;
import unnamed.Logger6;
import unnamed.LocalDataTrackManagerDelegate;
import unnamed.NoHandleMarker;
import unnamed.InternalException;
import kotlin.jvm.internal.InlineMarker;

/**
 * Implements EncryptionKeyProvider by routing its methods to this manager's native calls.
 * decryptPacket goes to publishTrack and getKeys to publishResponsesForSyncState. setSharedKey,
 * setBaseKey and ratchetKey each make their own synchronous native call.
 */
public class LocalDataTrackManager implements Disposable, AutoCloseable, EncryptionKeyProvider {
    public static final Companion Companion = new Companion(null);
    /**
     * Set once by destroy, so a second destroy or close cannot drop the object's own reference
     * twice.
     */
    public final AtomicBoolean destroyed;
    /**
     * Native handle owned by this object. The value 0 marks the no-handle form, for which
     * cloneHandle throws and HandleCleaner does nothing.
     */
    public final long handle;
    /**
     * Holds 1 for the object's own reference plus one per call in progress. Once it reaches 0 the
     * native object is being freed, and no new call may start.
     */
    public final AtomicLong refCount;
    /**
     * Null only for the no-handle form. The code here calls clean() on it at the moment refCount
     * drops to zero.
     */
    public final UniffiCleaner.Cleanable cleanable;

    /**
     * Cleanup action registered with the library's cleaner. It holds only the handle value, frees
     * the native object through the library and checks the call status with CallErrorHandler.
     */
    public static final class HandleCleaner implements Runnable {
        public final long handle;

        public HandleCleaner(long j) {
            this.handle = j;
        }

        @Override
        public void run() {
            long handle = this.handle;
            // Handle 0 has no native object to free.
            if (handle == 0) {
                return;
            }
            CallErrorHandler callErrorHandler = CallErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_free_localdatatrackmanager(handle, status);
            RustCallChecker.check(callErrorHandler, status);
        }
    }

    /**
     * Takes ownership of an already created native handle and registers a HandleCleaner for it.
     * The HandleTag argument is only null-checked.
     */
    public LocalDataTrackManager(HandleTag handleTag, long j) {
        handleTag.getClass();
        this.destroyed = new AtomicBoolean(false);
        this.refCount = new AtomicLong(1L);
        this.handle = j;
        this.cleanable = UniffiLib.INSTANCE.getCleaner().register(this, new HandleCleaner(j));
    }

    /**
     * Creates the native object through Companion.createHandle before the primary constructor
     * registers its cleanup.
     */
    public LocalDataTrackManager(LocalDataTrackManagerDelegate managerConfig, SubscriberHandle encryptionOptions) {
        this(HandleTag.INSTANCE, Companion.createHandle(managerConfig, encryptionOptions));
    }

    /**
     * Static accessors that let the static method bodies below reach the counter and the
     * cleanable.
     */
    public static final AtomicLong getHandleRefCount(LocalDataTrackManager localDataTrackManager) {
        return localDataTrackManager.refCount;
    }

    public static final UniffiCleaner.Cleanable getCleanable(LocalDataTrackManager localDataTrackManager) {
        return localDataTrackManager.cleanable;
    }

    /**
     * Method body for decryptPacket. It takes a call reference, lowers the packet with
     * EncryptedPacketConverter and starts the native publish_track future on a cloned handle. It
     * logs and returns null when the object is destroyed or the counter is at Long.MAX_VALUE.
     * Otherwise it returns the result of callAsync, whose lift step turns the u64 result into a
     * LocalDataTrack.
     */
    public static Object publishTrack(LocalDataTrackManager localDataTrackManager, EncryptedPacket encryptedPacket, Continuation<? super LocalDataTrack> continuation) throws CryptoException {
        while (true) {
            long j = getHandleRefCount(localDataTrackManager).get();
            // Zero means destroy already dropped the last reference. The loop is left so the
            // method logs instead of calling native code.
            if (j == 0) {
                break;
            }
            // Adding one would overflow the long counter, so the call is refused.
            if (j == Long.MAX_VALUE) {
                Logger6.log(localDataTrackManager.getClass().getSimpleName() + " call counter would overflow");
                return null;
            }
            // compareAndSet fails if another thread changed the count after the read, and the loop
            // then rereads it. Example: this thread reads 2, another call finishes and sets 1, the
            // CAS fails, and the next pass tries 1 to 2.
            if (getHandleRefCount(localDataTrackManager).compareAndSet(j, 1 + j)) {
                long futureHandle;
                try {
                    long clonedHandle = localDataTrackManager.cloneHandle();
                    futureHandle = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_localdatatrackmanager_publish_track(clonedHandle,
                            ((RustBufferConverter) EncryptedPacketConverter.INSTANCE).lower((Object) encryptedPacket));
                } finally {
                    // Releases the call reference as soon as the future is started, before it is
                    // awaited. If destroy ran in the meantime, for example taking the count from 2
                    // to 1, this decrement reaches 0 and frees the native object.
                    if (getHandleRefCount(localDataTrackManager).decrementAndGet() == 0) {
                        UniffiCleaner.Cleanable cleanable = getCleanable(localDataTrackManager);
                        if (cleanable != null) {
                            cleanable.clean();
                        }
                    }
                }
                // Awaited through the u64 poll, complete and free functions, with errors mapped by
                // CryptoExceptionHandler.
                return RustCallChecker.callAsync(futureHandle, PollU64Function.INSTANCE, CompleteU64Function.INSTANCE,
                        FreeU64Function.INSTANCE, LiftPublishedTrackFunction.INSTANCE, CryptoExceptionHandler.INSTANCE, continuation);
            }
        }
        Logger6.log(localDataTrackManager.getClass().getSimpleName() + " object has already been destroyed");
        return null;
    }

    /**
     * Method body for getKeys. It uses the same reference and clone steps as publishTrack and
     * starts the native publish_responses_for_sync_state future, which takes only the handle.
     */
    public static Object publishResponsesForSyncState(LocalDataTrackManager localDataTrackManager, Continuation<? super List<byte[]>> continuation) {
        while (true) {
            long j = getHandleRefCount(localDataTrackManager).get();
            if (j == 0) {
                break;
            }
            if (j == Long.MAX_VALUE) {
                Logger6.log(localDataTrackManager.getClass().getSimpleName() + " call counter would overflow");
                return null;
            }
            if (getHandleRefCount(localDataTrackManager).compareAndSet(j, 1 + j)) {
                long futureHandle;
                try {
                    long clonedHandle = localDataTrackManager.cloneHandle();
                    futureHandle = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_localdatatrackmanager_publish_responses_for_sync_state(clonedHandle);
                } finally {
                    if (getHandleRefCount(localDataTrackManager).decrementAndGet() == 0) {
                        UniffiCleaner.Cleanable cleanable = getCleanable(localDataTrackManager);
                        if (cleanable != null) {
                            cleanable.clean();
                        }
                    }
                }
                // The result arrives as a RustBuffer, so the RustBuffer poll, complete and free
                // functions are used. RustBufferToByteListFunction then lifts it into a list of
                // byte arrays, and errors go through CallErrorHandler.
                return RustCallChecker.callAsync(futureHandle, PollRustBufferFunction.INSTANCE, CompleteRustBufferFunction.INSTANCE,
                        FreeRustBufferFunction.INSTANCE, RustBufferToByteListFunction.INSTANCE, CallErrorHandler.INSTANCE, continuation);
            }
        }
        Logger6.log(localDataTrackManager.getClass().getSimpleName() + " object has already been destroyed");
        return null;
    }

    /**
     * Synchronous call: lowers the bytes with ByteArrayConverter and passes them to the native
     * handle_sfu_request_response method. It then checks the status with DataTrackConverter, which
     * can surface a DataTrackError.
     */
    @Override
    public void setSharedKey(byte[] bArr) throws DataTrackError {
        // A null array fails here with NullPointerException before any reference is taken.
        bArr.getClass();
        while (true) {
            long j = getHandleRefCount(this).get();
            if (j == 0) {
                break;
            }
            if (j == Long.MAX_VALUE) {
                Logger6.log(getClass().getSimpleName() + " call counter would overflow");
                return;
            }
            if (getHandleRefCount(this).compareAndSet(j, 1 + j)) {
                try {
                    long clonedHandle = cloneHandle();
                    DataTrackConverter errorHandler = DataTrackConverter.INSTANCE;
                    UniffiRustCallStatus status = new UniffiRustCallStatus();
                    UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_localdatatrackmanager_handle_sfu_request_response(clonedHandle,
                            ((RustBufferConverter) ByteArrayConverter.INSTANCE).lower((Object) bArr), status);
                    RustCallChecker.check(errorHandler, status);
                } finally {
                    if (getHandleRefCount(this).decrementAndGet() == 0) {
                        UniffiCleaner.Cleanable cleanable = getCleanable(this);
                        if (cleanable != null) {
                            cleanable.clean();
                        }
                    }
                }
                // Returns after one completed call; only a failed compareAndSet repeats the loop.
                return;
            }
        }
        // Reached only when the count was 0, so the call is skipped without an exception.
        Logger6.log(getClass().getSimpleName() + " object has already been destroyed");
    }

    /**
     * Same steps as setSharedKey, but calls the native handle_sfu_publish_response method.
     */
    @Override
    public void setBaseKey(byte[] bArr) throws DataTrackError {
        bArr.getClass();
        while (true) {
            long j = getHandleRefCount(this).get();
            if (j == 0) {
                break;
            }
            if (j == Long.MAX_VALUE) {
                Logger6.log(getClass().getSimpleName() + " call counter would overflow");
                return;
            }
            if (getHandleRefCount(this).compareAndSet(j, 1 + j)) {
                try {
                    long clonedHandle = cloneHandle();
                    DataTrackConverter errorHandler = DataTrackConverter.INSTANCE;
                    UniffiRustCallStatus status = new UniffiRustCallStatus();
                    UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_localdatatrackmanager_handle_sfu_publish_response(clonedHandle,
                            ((RustBufferConverter) ByteArrayConverter.INSTANCE).lower((Object) bArr), status);
                    RustCallChecker.check(errorHandler, status);
                } finally {
                    if (getHandleRefCount(this).decrementAndGet() == 0) {
                        UniffiCleaner.Cleanable cleanable = getCleanable(this);
                        if (cleanable != null) {
                            cleanable.clean();
                        }
                    }
                }
                return;
            }
        }
        Logger6.log(getClass().getSimpleName() + " object has already been destroyed");
    }

    /**
     * Delegates to publishResponsesForSyncState, so it returns null when the object is already
     * destroyed.
     */
    @Override
    public Object getKeys(Continuation<? super List<byte[]>> continuation) {
        return publishResponsesForSyncState(this, continuation);
    }

    /**
     * synchronized only serializes close calls on this object; destroy itself relies on the atomic
     * flag.
     */
    @Override
    public synchronized void close() {
        destroy();
    }

    /**
     * Calls the native republish_tracks method with only the cloned handle and checks the status
     * with CallErrorHandler. A destroyed object or a full counter leads to a log entry and a plain
     * return.
     */
    @Override
    public void ratchetKey() {
        while (true) {
            long j = getHandleRefCount(this).get();
            if (j == 0) {
                break;
            }
            if (j == Long.MAX_VALUE) {
                Logger6.log(getClass().getSimpleName() + " call counter would overflow");
                return;
            }
            if (getHandleRefCount(this).compareAndSet(j, 1 + j)) {
                try {
                    long clonedHandle = cloneHandle();
                    CallErrorHandler callErrorHandler = CallErrorHandler.INSTANCE;
                    UniffiRustCallStatus status = new UniffiRustCallStatus();
                    UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_method_localdatatrackmanager_republish_tracks(clonedHandle, status);
                    RustCallChecker.check(callErrorHandler, status);
                } finally {
                    if (getHandleRefCount(this).decrementAndGet() == 0) {
                        UniffiCleaner.Cleanable cleanable = getCleanable(this);
                        if (cleanable != null) {
                            cleanable.clean();
                        }
                    }
                }
                return;
            }
        }
        Logger6.log(getClass().getSimpleName() + " object has already been destroyed");
    }

    @Override
    public void destroy() {
        // The flag lets only the first destroy drop the object's own reference. With two calls
        // running the count goes from 3 to 2, and the last call to finish cleans up. With no calls
        // running it goes from 1 to 0 and cleans here.
        if (this.destroyed.compareAndSet(false, true) && this.refCount.decrementAndGet() == 0) {
            UniffiCleaner.Cleanable cleanable = this.cleanable;
            if (cleanable != null) {
                cleanable.clean();
            }
        }
    }

    /**
     * Delegates to publishTrack with this manager.
     */
    @Override
    public Object decryptPacket(EncryptedPacket encryptedPacket, Continuation<? super LocalDataTrack> continuation) throws CryptoException {
        return publishTrack(this, encryptedPacket, continuation);
    }

    /**
     * Runs function1 with a freshly cloned handle while holding a call reference. It logs and
     * returns null when the object is destroyed or the counter is at its limit. Unlike the methods
     * above, it returns in the destroyed case from inside the loop.
     */
    public final <R> R withHandle(Function1<? super Long, ? extends R> function1) {
        function1.getClass();
        // Take a reference so the native object is not freed while in use
        while (true) {
            long j = this.refCount.get();
            if (j == 0) {
                Logger6.log(getClass().getSimpleName() + " object has already been destroyed");
                return null;
            }
            if (j == Long.MAX_VALUE) {
                Logger6.log(getClass().getSimpleName() + " call counter would overflow");
                return null;
            }
            if (this.refCount.compareAndSet(j, 1 + j)) {
                break;
            }
        }
        try {
            // The reference is released in finally even when cloneHandle or function1 throws.
            return function1.invoke(Long.valueOf(cloneHandle()));
        } finally {
            InlineMarker.finallyStart(1);
            if (this.refCount.decrementAndGet() == 0) {
                UniffiCleaner.Cleanable cleanable = this.cleanable;
                if (cleanable != null) {
                    cleanable.clean();
                }
            }
            InlineMarker.finallyEnd(1);
        }
    }

    public final UniffiCleaner.Cleanable getCleanable() {
        return this.cleanable;
    }

    public final long getHandle() {
        return this.handle;
    }

    /**
     * Returns a new native handle for a single call. Throws InternalException for the no-handle
     * form (handle 0).
     */
    public final long cloneHandle() {
        try {
            if (this.handle == 0) {
                throw new InternalException("uniffiCloneHandle() called on NoHandle object");
            }
            CallErrorHandler callErrorHandler = CallErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            long clonedHandle = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_clone_localdatatrackmanager(this.handle, status);
            // A failed native clone is reported through CallErrorHandler before any handle is
            // returned.
            RustCallChecker.check(callErrorHandler, status);
            return clonedHandle;
        } catch (Throwable th) {
            // Passes checked and unchecked failures up unchanged, so callers see the
            // InternalException or the status error as it was thrown.
            throw rethrow(th);
        }
    }

    /**
     * No-handle form: handle 0 and no cleanable, so reaching count 0 frees nothing. Every method
     * call then fails in cloneHandle with InternalException, and its finally block still releases
     * the reference.
     */
    public LocalDataTrackManager(NoHandleMarker noHandleMarker) {
        noHandleMarker.getClass();
        this.destroyed = new AtomicBoolean(false);
        this.refCount = new AtomicLong(1L);
        this.handle = 0L;
        this.cleanable = null;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Holds the native constructor call used by the public constructor.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Lowers the delegate with ObjectHandleConverter and the optional encryption options with
         * OptionalDataTrackConverter2. It then calls the native constructor and checks the status
         * before returning the new handle. Only managerConfig is null-checked here;
         * encryptionOptions goes to the optional converter as is.
         */
        private final long createHandle(LocalDataTrackManagerDelegate managerConfig, SubscriberHandle encryptionOptions) {
            managerConfig.getClass();
            CallErrorHandler callErrorHandler = CallErrorHandler.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            long newHandle = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_constructor_localdatatrackmanager_new(ObjectHandleConverter.INSTANCE.lower(managerConfig), ((RustBufferConverter) OptionalDataTrackConverter2.INSTANCE).lower((Object) encryptionOptions), status);
            RustCallChecker.check(callErrorHandler, status);
            return newHandle;
        }
    }
}
