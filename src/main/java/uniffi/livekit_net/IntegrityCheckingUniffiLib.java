/*
 * Binds a set of native int-returning functions from the livekit_net library: one contract
 * version, plus one checksum for each exported function or method. A single instance is created in
 * the static initializer, registered with JNA, and then passed to ensureContractVersion.
 */
package uniffi.livekit_net;

import com.sun.jna.Native;

public final class IntegrityCheckingUniffiLib {

    public static final IntegrityCheckingUniffiLib instance;

    public final native int ffi_livekit_net_uniffi_contract_version();

    public final native int uniffi_livekit_net_checksum_func_has_http_client();

    public final native int uniffi_livekit_net_checksum_func_has_ws_client();

    public final native int uniffi_livekit_net_checksum_func_self_test_http_get();

    public final native int uniffi_livekit_net_checksum_func_self_test_ws_echo();

    public final native int uniffi_livekit_net_checksum_func_set_http_client();

    public final native int uniffi_livekit_net_checksum_func_set_ws_client();

    public final native int uniffi_livekit_net_checksum_method_httpclient_request();

    public final native int uniffi_livekit_net_checksum_method_wsclient_connect();

    public final native int uniffi_livekit_net_checksum_method_wsconnection_close();

    public final native int uniffi_livekit_net_checksum_method_wsconnection_recv();

    public final native int uniffi_livekit_net_checksum_method_wsconnection_send();

    static {
        IntegrityCheckingUniffiLib integrityCheckingUniffiLib = new IntegrityCheckingUniffiLib();
        instance = integrityCheckingUniffiLib;
        // Registration must come before the version check, because the native methods have no
        // implementation until Native.register binds them to the library.
        Native.register(IntegrityCheckingUniffiLib.class, LivekitNetKt.getLibraryName("livekit_net"));
        LivekitNetKt.ensureContractVersion(integrityCheckingUniffiLib);
    }
}
