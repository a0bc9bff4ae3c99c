/*
 * The JNA binding of LiveKit's Rust core for the net component, written from its callers with the
 * functions and signatures they use (JNA direct mapping, loaded by the default library name that
 * LivekitNetKt's findLibraryName gives). Only the future poll and free functions stand here yet.
 * The Rust library is not served here, so loading this class fails with JNA's UnsatisfiedLinkError.
 */
package uniffi.livekit_net;

import com.sun.jna.Native;

public final class UniffiLib {
    public static final UniffiLib INSTANCE;

    static {
        Native.register(UniffiLib.class, "livekit_uniffi");
        INSTANCE = new UniffiLib();
    }

    private UniffiLib() {
    }

    public final native void ffi_livekit_net_rust_future_poll_void(long future,
            UniffiRustFutureContinuationCallback continuation, long continuationData);

    public final native void ffi_livekit_net_rust_future_poll_rust_buffer(long future,
            UniffiRustFutureContinuationCallback continuation, long continuationData);

    public final native void ffi_livekit_net_rust_future_free_void(long future);

    public final native void ffi_livekit_net_rust_future_free_rust_buffer(long future);
}
