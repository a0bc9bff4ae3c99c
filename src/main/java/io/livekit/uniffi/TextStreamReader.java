/*
 * Generated object of LiveKit's Rust-core bindings, written from its callers (HandleTwoConverter,
 * which the callers also name HandleBackedObject, HandleTwo and TextStreamReaderConverter, and the
 * incoming-stream delegate): an incoming text stream's native reader, held by its handle and freed
 * by the cleaner.
 */
package io.livekit.uniffi;

import unnamed.InternalException;
import unnamed.WithHandle;

public class TextStreamReader {
    public final long handle;
    public final UniffiCleaner.Cleanable cleanable;

    public TextStreamReader(WithHandle withHandle, long handle) {
        this.handle = handle;
        this.cleanable = UniffiLib.INSTANCE.getCleaner().register(this, new FreeHandleTask(handle));
    }

    public final long cloneHandle() {
        if (handle == 0L) {
            throw new InternalException("uniffiCloneHandle() called on NoHandle object");
        }
        UniffiRustCallStatus status = new UniffiRustCallStatus();
        long clonedHandle = UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_clone_textstreamreader(handle, status);
        RustCallChecker.checkCallStatus(CallErrorHandler.INSTANCE, status);
        return clonedHandle;
    }

    public static final class FreeHandleTask implements Runnable {
        public final long handle;

        public FreeHandleTask(long handle) {
            this.handle = handle;
        }

        @Override
        public void run() {
            if (handle == 0L) {
                return;
            }
            UniffiRustCallStatus status = new UniffiRustCallStatus();
            UniffiLib.INSTANCE.uniffi_livekit_uniffi_fn_free_textstreamreader(handle, status);
            RustCallChecker.checkCallStatus(CallErrorHandler.INSTANCE, status);
        }
    }
}
