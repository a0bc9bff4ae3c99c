/*
 * The JNA binding of LiveKit's Rust core for the net component, written from its callers with the
 * functions and signatures they use (JNA direct mapping, loaded by the default library name that
 * LivekitNetKt's findLibraryName gives).
 * The Rust library is not served here, so loading this class fails with JNA's UnsatisfiedLinkError.
 */
package uniffi.livekit_net;

import com.sun.jna.Native;

public final class UniffiLib {
    public static final UniffiLib INSTANCE;

    /**
     * Static initializers run in textual order, so CLEANER is set before the static block
     * registers the library, and getCleaner works once the class has loaded.
     */
    private static final UniffiCleaner CLEANER = LivekitNetKt.createCleaner(UniffiCleaner.Companion);

    static {
        // Direct mapping binds each native method of this class to the library symbol of the same
        // name; INSTANCE is created only afterwards, so no call can go through it to an unbound
        // method.
        Native.register(UniffiLib.class, LivekitNetKt.getLibraryName("livekit_net"));
        INSTANCE = new UniffiLib();
    }

    private UniffiLib() {
    }

    public final UniffiCleaner getCleaner() {
        return CLEANER;
    }

    /**
     * Native code fills in the status passed to calls like this one, and the caller then checks
     * it, as WsClient does with checkRustCall after clone and free.
     */
    public final native RustBuffer.ByValue ffi_livekit_net_rustbuffer_alloc(long size, UniffiRustCallStatus status);

    public final native void ffi_livekit_net_rustbuffer_free(RustBuffer.ByValue buf, UniffiRustCallStatus status);

    public final native void ffi_livekit_net_rust_future_complete_void(long future, UniffiRustCallStatus status);

    public final native RustBuffer.ByValue ffi_livekit_net_rust_future_complete_rust_buffer(long future,
            UniffiRustCallStatus status);

    /**
     * Async entry points take no status and return a future handle at once; the result arrives
     * later through the poll, complete and free functions of the matching return kind.
     */
    public final native long uniffi_livekit_net_fn_func_self_test_http_get(RustBuffer.ByValue url);

    public final native long uniffi_livekit_net_fn_func_self_test_ws_echo(RustBuffer.ByValue url,
            RustBuffer.ByValue payload);

    /**
     * The has_ functions return their answer as a byte rather than a JNA boolean.
     */
    public final native byte uniffi_livekit_net_fn_func_has_http_client(UniffiRustCallStatus status);

    public final native byte uniffi_livekit_net_fn_func_has_ws_client(UniffiRustCallStatus status);

    /**
     * The client to install goes across as a handle in a plain long.
     */
    public final native void uniffi_livekit_net_fn_func_set_http_client(long httpClient, UniffiRustCallStatus status);

    public final native void uniffi_livekit_net_fn_func_set_ws_client(long transport, UniffiRustCallStatus status);

    /**
     * clone gives a second handle to the same native object and free releases one; WsClient uses
     * the first in cloneHandle and the second in its cleaner task.
     */
    public final native long uniffi_livekit_net_fn_clone_httpclient(long handle, UniffiRustCallStatus status);

    public final native void uniffi_livekit_net_fn_free_httpclient(long handle, UniffiRustCallStatus status);

    public final native long uniffi_livekit_net_fn_method_httpclient_request(long handle, RustBuffer.ByValue method,
            RustBuffer.ByValue url, RustBuffer.ByValue headers, RustBuffer.ByValue body);

    public final native long uniffi_livekit_net_fn_clone_wsclient(long handle, UniffiRustCallStatus status);

    public final native void uniffi_livekit_net_fn_free_wsclient(long handle, UniffiRustCallStatus status);

    public final native long uniffi_livekit_net_fn_method_wsclient_connect(long handle, RustBuffer.ByValue url,
            RustBuffer.ByValue headers, long timeoutMs);

    /**
     * JNA keeps callback function pointers alive only while their Java objects are reachable, so
     * the vtable passed here has to stay referenced for as long as Rust may call it.
     */
    public final native void uniffi_livekit_net_fn_init_callback_vtable_wsclient(
            UniffiVTableCallbackInterfaceWsClient vtable);

    public final native void uniffi_livekit_net_fn_init_callback_vtable_wsconnection(
            UniffiVTableCallbackInterfaceWsConnection vtable);

    public final native long uniffi_livekit_net_fn_clone_wsconnection(long handle, UniffiRustCallStatus status);

    public final native void uniffi_livekit_net_fn_free_wsconnection(long handle, UniffiRustCallStatus status);

    public final native long uniffi_livekit_net_fn_method_wsconnection_close(long handle);

    public final native long uniffi_livekit_net_fn_method_wsconnection_recv(long handle);

    public final native long uniffi_livekit_net_fn_method_wsconnection_send(long handle, RustBuffer.ByValue frame);

    /**
     * Rust calls the continuation with continuationData and a poll result;
     * uniffiRustFutureContinuationCallbackImpl removes the continuation stored under that data and
     * resumes it.
     */
    public final native void ffi_livekit_net_rust_future_poll_void(long future,
            UniffiRustFutureContinuationCallback continuation, long continuationData);

    public final native void ffi_livekit_net_rust_future_poll_rust_buffer(long future,
            UniffiRustFutureContinuationCallback continuation, long continuationData);

    /**
     * Each free releases a future of its return kind; connect's future is of the rust_buffer kind.
     */
    public final native void ffi_livekit_net_rust_future_free_void(long future);

    public final native void ffi_livekit_net_rust_future_free_rust_buffer(long future);
}
