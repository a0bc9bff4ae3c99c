/*
 * The JNA binding of LiveKit's Rust core for the data-track component, written from its callers
 * with the functions and signatures they use (JNA direct mapping, loaded by the library name that
 * UniffiHelper gives this component). The Rust library is not served here, so loading this class
 * fails with JNA's UnsatisfiedLinkError.
 */
package uniffi.livekit_datatrack;

import com.sun.jna.Native;

public final class UniffiLib {
    public static final UniffiLib INSTANCE;

    static {
        Native.register(UniffiLib.class, UniffiHelper.getLibraryName("livekit_datatrack"));
        INSTANCE = new UniffiLib();
    }

    private static final Cleaner2 CLEANER = UniffiHelper.createCleaner(Cleaner2.COMPANION);

    private UniffiLib() {
    }

    public final Cleaner2 getCleaner() {
        return CLEANER;
    }

    public final native long uniffi_livekit_datatrack_fn_clone_decryptionprovider(long handle, UniffiRustCallStatus status);

    public final native long uniffi_livekit_datatrack_fn_clone_encryptionprovider(long handle, UniffiRustCallStatus status);

    public final native void uniffi_livekit_datatrack_fn_free_decryptionprovider(long handle, UniffiRustCallStatus status);

    public final native void uniffi_livekit_datatrack_fn_free_encryptionprovider(long handle, UniffiRustCallStatus status);

    public final native uniffi.livekit_common.RustBuffer.ByValue uniffi_livekit_datatrack_fn_method_decryptionprovider_decrypt(long handle,
            RustBuffer.ByValue options, RustBuffer.ByValue participantIdentity, UniffiRustCallStatus status);

    public final native RustBuffer.ByValue uniffi_livekit_datatrack_fn_method_encryptionprovider_encrypt(long handle,
            uniffi.livekit_common.RustBuffer.ByValue payload, UniffiRustCallStatus status);

    public final native void uniffi_livekit_datatrack_fn_init_callback_vtable_decryptionprovider(
            UniffiVTableCallbackInterfaceDecryptionProvider.UniffiByValue vtable);

    public final native void uniffi_livekit_datatrack_fn_init_callback_vtable_encryptionprovider(
            UniffiVTableCallbackInterfaceEncryptionProvider.UniffiByValue vtable);

    public final native RustBuffer.ByValue ffi_livekit_datatrack_rustbuffer_alloc(long size, UniffiRustCallStatus status);

    public final native void ffi_livekit_datatrack_rustbuffer_free(RustBuffer.ByValue buffer, UniffiRustCallStatus status);
}
