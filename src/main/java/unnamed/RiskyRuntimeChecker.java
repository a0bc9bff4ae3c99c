package unnamed;

import com.ralbelia.pei.security.AppSecurityGuard;

/** A risky runtime is a virtual machine or emulator, by the security guard's VM score. */
public final class RiskyRuntimeChecker {
    private RiskyRuntimeChecker() {
    }

    public static boolean isRisky() {
        return AppSecurityGuard.isVmRisky();
    }
}
