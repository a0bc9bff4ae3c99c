/*
 * Java-side wrapper for a native decryption provider identified by a long handle. Its lifetime is
 * tracked by a call counter that starts at 1 for the object itself. Each call through decrypt or
 * performWithHandle raises the counter, passes a freshly cloned handle to the native side, then
 * lowers the counter again. destroy or close drops the object's own count once. The step that
 * brings the counter to 0 runs the cleaner, which frees the native handle through FreeHandle.
 */
package uniffi.livekit_datatrack;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.jvm.internal.DefaultConstructorMarker;
import unnamed.Disposable;
import kotlin.jvm.functions.Function1;
import unnamed.InternalException;
import unnamed.Logger6;
import unnamed.ObjectHandle;
import uniffi.livekit_datatrack.PublishOptions;
import uniffi.livekit_datatrack.PublisherHandle;
import unnamed.Singletons;
import kotlin.jvm.internal.InlineMarker;

public class DecryptionProvider implements Disposable, AutoCloseable, PublisherHandle  {
    /**
     * Flips to true once, so repeated destroy or close calls drop the counter only one time.
     */
    public final AtomicBoolean destroyed;
    /**
     * Live references: 1 for the object plus one per call in progress. A value of 0 means the
     * native side has been or is being released.
     */
    public final AtomicLong callCounter;
    /**
     * Null for objects built without a native handle; otherwise it runs FreeHandle when the
     * counter reaches 0.
     */
    public final Cleaner2.CleanerHandle cleaner;
    /**
     * A value of 0 marks an object with no native handle, and cloneHandle refuses it.
     */
    public final long handle;

    public static final Companion COMPANION = new Companion(null);

    public static final AtomicLong callCounterOf(DecryptionProvider provider) {
        return provider.callCounter;
    }

    public static final Cleaner2.CleanerHandle cleanerOf(DecryptionProvider provider) {
        return provider.cleaner;
    }

    @Override
    public byte[] decrypt(PublishOptions options, String participantIdentity) {
        uniffi.livekit_common.ByteArrayConverter converter = uniffi.livekit_common.ByteArrayConverter.INSTANCE;
        // Holds a call reference so the native object is not freed while in use.
        while (true) {
            long counter = callCounterOf(this).get();
            // A count of 0 means destroy has already released the object, so the loop exits to the
            // destroyed log.
            if (counter == 0L) {
                break;
            }
            // Refuses to go past Long.MAX_VALUE, logging and returning null instead of wrapping to
            // a negative count.
            if (counter == Long.MAX_VALUE) {
                Logger6.log(getClass().getSimpleName().concat(" call counter would overflow"));
                return null;
            }
            // The increment succeeds only if no other thread changed the counter since the read;
            // otherwise the loop retries with a fresh value.
            if (callCounterOf(this).compareAndSet(counter, counter + 1L)) {
                uniffi.livekit_common.RustBuffer.ByValue value;
                try {
                    // The native method receives a newly cloned handle, never the stored one.
                    long clonedHandle = cloneHandle();
                    KeyException.ErrorLifter errorLifter = KeyException.COMPANION;
                    UniffiRustCallStatus status = new UniffiRustCallStatus();
                    value = UniffiLib.INSTANCE.uniffi_livekit_datatrack_fn_method_decryptionprovider_decrypt(clonedHandle,
                            ((ValueConverter) PublishOptionsConverter.INSTANCE).lower((Object) options), StringConverter.INSTANCE.lower(participantIdentity), status);
                    // status and the KeyException lifter go to checkCallStatus, which decides how
                    // a reported error surfaces; the finally block still releases the call
                    // reference.
                    UniffiHelper.checkCallStatus(errorLifter, status);
                } finally {
                    // If destroy ran during the call, this decrement is the last one, and the
                    // native object is freed here after the call returns.
                    if (callCounterOf(this).decrementAndGet() == 0L) {
                        Cleaner2.CleanerHandle cleanerHandle = cleanerOf(this);
                        if (cleanerHandle != null) {
                            cleanerHandle.clean();
                        }
                    }
                }
                // The returned buffer is converted only after the call reference is released.
                return (byte[]) converter.liftRustBuffer(value);
            }
        }
        // Reached only when the counter was 0: the native call is skipped and null is returned
        // instead of an exception.
        Logger6.log(getClass().getSimpleName().concat(" object has already been destroyed"));
        return null;
    }

    @Override
    public synchronized void close() {
        destroy();
    }

    /**
     * Runs block with a cloned handle under the same counting as decrypt and returns its result.
     * It returns null if the object is destroyed or the counter is at Long.MAX_VALUE.
     */
    public final <R> R performWithHandle(Function1<? super Long, ? extends R> block) {
        long counter;
        do {
            counter = callCounter.get();
            if (counter == 0L) {
                Logger6.log(getClass().getSimpleName().concat(" object has already been destroyed"));
                return null;
            }

            if (counter == Long.MAX_VALUE) {
                Logger6.log(getClass().getSimpleName().concat(" call counter would overflow"));
                return null;
            }
        }
        while (!callCounter.compareAndSet(counter, counter + 1L));
        try {
            return block.invoke(cloneHandle());
        } finally {
            InlineMarker.finallyStart(1);
            // As in decrypt, the last release runs the cleaner and frees the native object.
            if (callCounter.decrementAndGet() == 0L) {
                Cleaner2.CleanerHandle handle = cleaner;
                if (handle != null) {
                    handle.clean();
                }
            }
            InlineMarker.finallyEnd(1);
        }
    }

    /**
     * Builds an instance with handle 0 and no cleaner. Because the handle is 0, cloneHandle throws
     * InternalException, so decrypt and performWithHandle throw too.
     */
    public DecryptionProvider(Singletons singletons) {
        singletons.getClass();
        this.destroyed = new AtomicBoolean(false);
        this.callCounter = new AtomicLong(1);
        this.handle = 0;
        this.cleaner = null;
    }

    /**
     * Takes the given handle and registers a FreeHandle for it against this object with the
     * library cleaner.
     */
    public DecryptionProvider(ObjectHandle primaryConstructor, long handle) {
        primaryConstructor.getClass();
        this.destroyed = new AtomicBoolean(false);
        this.callCounter = new AtomicLong(1);
        this.handle = handle;
        this.cleaner = UniffiLib.INSTANCE.getCleaner().register(this, new FreeHandle(handle));
    }

    @Override
    public void destroy() {
        // Only the first destroy decrements. If no call is running, the counter reaches 0 here and
        // the cleaner runs now; otherwise the last call to finish runs it. For example, with one
        // call running, the counter goes from 2 to 1 here, then from 1 to 0 when that call ends.
        if (this.destroyed.compareAndSet(false, true) && this.callCounter.decrementAndGet() == 0L) {
            Cleaner2.CleanerHandle cleaner = this.cleaner;
            if (cleaner != null) {
                cleaner.clean();
            }
        }
    }

    public final Cleaner2.CleanerHandle getCleaner() {
        return this.cleaner;
    }

    public final long getHandle() {
        return this.handle;
    }

    /**
     * Gets a new handle from the native clone function on every call, so the stored handle stays
     * with this wrapper.
     */
    public final long cloneHandle() {
        long handle = this.handle;

        if (handle == 0L) {
            throw new InternalException("uniffiCloneHandle() called on NoHandle object");
        }

        CallErrorLifter callErrorLifter = CallErrorLifter.INSTANCE;
        UniffiRustCallStatus status = new UniffiRustCallStatus();
        long uniffiCloneHandle = UniffiLib.INSTANCE.uniffi_livekit_datatrack_fn_clone_decryptionprovider(handle, status);
        // A reported error is checked with CallErrorLifter, which produces an InternalException
        // with a fixed message.
        UniffiHelper.checkCallStatus(callErrorLifter, status);
        return uniffiCloneHandle;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    /**
     * Cleanup task that holds only the long handle, not the wrapper, so the wrapper can still
     * become unreachable while it is registered.
     */
    public static final class FreeHandle implements Runnable {
        public final long handle;

        @Override
        public void run() {
            // A handle of 0 means there is nothing native to free.
            if (this.handle == 0L) {
                return;
            }

            CallErrorLifter callErrorLifter = CallErrorLifter.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            UniffiLib.INSTANCE.uniffi_livekit_datatrack_fn_free_decryptionprovider(this.handle, status);

            UniffiHelper.checkCallStatus(callErrorLifter, status);
        }

        public FreeHandle(long handle) {
            this.handle = handle;
        }
    }
}
