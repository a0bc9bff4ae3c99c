/*
 * The JNA binding of the data-track component's contract version, written from its callers (JNA
 * direct mapping). The Rust library is not served here, so loading this class fails with JNA's
 * UnsatisfiedLinkError.
 */
package uniffi.livekit_datatrack;

import com.sun.jna.Native;

public final class IntegrityCheckingUniffiLib {
    public static final IntegrityCheckingUniffiLib INSTANCE;

    static {
        Native.register(IntegrityCheckingUniffiLib.class, UniffiHelper.getLibraryName("livekit_datatrack"));
        INSTANCE = new IntegrityCheckingUniffiLib();
    }

    private IntegrityCheckingUniffiLib() {
    }

    public final native int ffi_livekit_datatrack_uniffi_contract_version();
}
