/*
 * Java-side wrapper for a native encryption provider identified by a long handle, with the same
 * lifetime scheme as the decryption wrapper. A call counter starts at 1 for the object. encrypt
 * and performWithHandle each hold one extra count while they use a cloned handle. destroy or close
 * removes the object's count once. Whichever release reaches 0 runs the cleaner, whose FreeHandle
 * task frees the native object.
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
import unnamed.Singletons;
import uniffi.livekit_datatrack.SubscriberHandle;
import kotlin.jvm.internal.InlineMarker;

public class EncryptionProvider implements Disposable, AutoCloseable, SubscriberHandle {
    public static final EncryptionProvider.Companion COMPANION = new EncryptionProvider.Companion(null);

    /**
     * Set to true by the first destroy only, which keeps the object's own count from being dropped
     * twice.
     */
    public final AtomicBoolean destroyed;
    /**
     * Object reference plus in-flight calls; 0 means the native object is released or being
     * released.
     */
    public final AtomicLong callCounter;
    /**
     * Null when built without a native handle; otherwise it triggers FreeHandle once the count
     * reaches 0.
     */
    public final Cleaner2.CleanerHandle cleaner;
    /**
     * A value of 0 means no native object; cloneHandle throws for it.
     */
    public final long handle;

    /**
     * Handle-less instance: handle is 0 and there is no cleaner, so encrypt and performWithHandle
     * throw InternalException from cloneHandle.
     */
    public EncryptionProvider(Singletons singletons) {
        singletons.getClass();
        this.destroyed = new AtomicBoolean(false);
        this.callCounter = new AtomicLong(1L);
        this.handle = 0L;
        this.cleaner = null;
    }

    /**
     * Keeps the handle and registers a FreeHandle for it against this object with the library
     * cleaner.
     */
    public EncryptionProvider(ObjectHandle primaryConstructor, long handle) {
        primaryConstructor.getClass();
        this.destroyed = new AtomicBoolean(false);
        this.callCounter = new AtomicLong(1L);
        this.handle = handle;
        this.cleaner = UniffiLib.INSTANCE.getCleaner().register(this, new EncryptionProvider.FreeHandle(handle));
    }

    public static final AtomicLong callCounterOf(EncryptionProvider provider) {
        return provider.callCounter;
    }

    public static final Cleaner2.CleanerHandle cleanerOf(EncryptionProvider provider) {
        return provider.cleaner;
    }

    @Override
    public PublishOptions encrypt(byte[] payload) {
        PublishOptionsConverter converter = PublishOptionsConverter.INSTANCE;
        // Holds a call reference so the native object is not freed while in use.
        while (true) {
            long counter = callCounterOf(this).get();
            // A count of 0 means the object is already destroyed, so the loop breaks to the
            // destroyed log below.
            if (counter == 0L) {
                break;
            }
            // Stops at Long.MAX_VALUE so the counter cannot overflow into a negative value; null
            // is returned instead.
            if (counter == Long.MAX_VALUE) {
                Logger6.log(getClass().getSimpleName().concat(" call counter would overflow"));
                return null;
            }
            // Compare-and-set claims a call reference only if the counter is unchanged; a lost
            // race loops and reads it again.
            if (callCounterOf(this).compareAndSet(counter, counter + 1L)) {
                RustBuffer.ByValue value;
                try {
                    // Each native call gets its own cloned handle, separate from the stored one.
                    long clonedHandle = cloneHandle();
                    EncryptionException.ErrorLifter errorLifter = EncryptionException.COMPANION;
                    UniffiRustCallStatus status = new UniffiRustCallStatus();
                    value = UniffiLib.INSTANCE.uniffi_livekit_datatrack_fn_method_encryptionprovider_encrypt(clonedHandle,
                            ((uniffi.livekit_common.RustBufferConverter) uniffi.livekit_common.ByteArrayConverter.INSTANCE).lower((Object) payload), status);
                    // status goes to checkCallStatus with the EncryptionException lifter for any
                    // reported error; the finally block releases the reference either way.
                    UniffiHelper.checkCallStatus(errorLifter, status);
                } finally {
                    // If destroy came in mid-call, this is the final release, and the native
                    // object is freed right after the call.
                    if (callCounterOf(this).decrementAndGet() == 0L) {
                        Cleaner2.CleanerHandle cleanerHandle = cleanerOf(this);
                        if (cleanerHandle != null) {
                            cleanerHandle.clean();
                        }
                    }
                }
                // PublishOptionsConverter lifts the result buffer after the call reference is
                // dropped.
                return (PublishOptions) converter.liftRustBuffer(value);
            }
        }
        // Only reached with a counter of 0: the call is not made and null is returned.
        Logger6.log(getClass().getSimpleName().concat(" object has already been destroyed"));
        return null;
    }

    @Override
    public synchronized void close() {
        destroy();
    }

    /**
     * Runs block with a cloned handle under the same reference counting as encrypt. It returns
     * null when the object is destroyed or the counter is at Long.MAX_VALUE.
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
            // The last release here runs the cleaner, just as in encrypt.
            if (callCounter.decrementAndGet() == 0L) {
                Cleaner2.CleanerHandle handle = cleaner;
                if (handle != null) {
                    handle.clean();
                }
            }
            InlineMarker.finallyEnd(1);
        }
    }

    @Override
    public void destroy() {
        // The first call alone decrements. With no call running, the count goes from 1 to 0 and
        // the cleaner runs now. With two calls running, it goes from 3 to 2, and the second call
        // to finish does the cleanup.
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
     * Asks the native clone function for a new handle on each call; the stored handle is never
     * passed to a method.
     */
    public final long cloneHandle() {
        long handle = this.handle;

        if (handle == 0L) {
            throw new InternalException("uniffiCloneHandle() called on NoHandle object");
        }

        CallErrorLifter callErrorLifter = CallErrorLifter.INSTANCE;
        UniffiRustCallStatus status = new UniffiRustCallStatus();
        long uniffiCloneHandle = UniffiLib.INSTANCE.uniffi_livekit_datatrack_fn_clone_encryptionprovider(handle, status);
        // A reported error goes through CallErrorLifter, yielding an InternalException with a
        // fixed message.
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
     * Holds only the numeric handle, not the wrapper, so the registration does not keep the
     * wrapper reachable.
     */
    public static final class FreeHandle implements Runnable {
        public final long handle;

        @Override
        public void run() {
            // A handle of 0 has no native object behind it, so nothing is freed.
            if (this.handle == 0L) {
                return;
            }

            CallErrorLifter callErrorLifter = CallErrorLifter.INSTANCE;
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            UniffiLib.INSTANCE.uniffi_livekit_datatrack_fn_free_encryptionprovider(this.handle, status);
            UniffiHelper.checkCallStatus(callErrorLifter, status);
        }

        public FreeHandle(long handle) {
            this.handle = handle;
        }
    }
}
