/*
 * Wraps a native library loaded once at class initialization, exposing signature matching, runtime
 * risk and root risk calls. Each wrapper falls back to 0, false or a Java-side comparison when the
 * library failed to load or a native call throws, so callers never see a native error.
 */
package com.ralbelia.pei.security;

import java.util.Locale;

import unnamed.Logger4;

final class NativeSecurityBridge {

    private static final String TAG = "NativeSecurityBridge";
    /**
     * Loaded during static initialization; a load failure is logged and leaves every native call
     * bypassed.
     */
    private static final boolean LOADED = loadNativeLibrary();

    private NativeSecurityBridge() {
    }

    public static boolean isLoaded() {
        return LOADED;
    }

    /**
     * When the native call succeeds its answer is returned unchanged; only a missing library or a
     * thrown error uses the Java comparison against the decoded constant.
     */
    public static boolean matchesExpectedSignature(String signatureSha256) {
        if (signatureSha256 == null) {
            return false;
        }
        if (LOADED) {
            try {
                return nativeIsExpectedSignature(signatureSha256);
            } catch (Throwable t) {
                Logger4.log(TAG, "nativeIsExpectedSignature_err:" + t.getMessage());
            }
        }
        return EXPECTED_SIGNATURE_SHA256.equals(normalize(signatureSha256));
    }

    /**
     * Returns 0 when the library is missing or the call throws, which callers read as no risk.
     */
    public static int checkRuntimeRisk() {
        if (!LOADED) {
            return 0;
        }
        try {
            return nativeCheckRuntimeRisk();
        } catch (Throwable t) {
            Logger4.log(TAG, "nativeCheckRuntimeRisk_err:" + t.getMessage());
            return 0;
        }
    }

    public static int getRootRiskScore() {
        if (!LOADED) {
            return 0;
        }
        try {
            return nativeGetRootRiskScore();
        } catch (Throwable t) {
            Logger4.log(TAG, "nativeGetRootRiskScore_err:" + t.getMessage());
            return 0;
        }
    }

    private static boolean loadNativeLibrary() {
        try {
            System.loadLibrary("appsecurity");
            return true;
        } catch (Throwable t) {
            Logger4.log(TAG, "loadLibrary_err:" + t.getMessage());
            return false;
        }
    }

    private static native boolean nativeIsExpectedSignature(String signatureSha256);

    private static native int nativeCheckRuntimeRisk();

    private static native int nativeGetRootRiskScore();

    private static final int XOR_KEY = 0x4B;
    private static final int[] SIGNATURE_DIGEST = new int[]{
            0x7F, 0x72, 0x72, 0x2F, 0x2D, 0x28, 0x7A, 0x2E,
            0x2F, 0x7B, 0x29, 0x2A, 0x7D, 0x72, 0x29, 0x7A,
            0x73, 0x72, 0x2A, 0x7A, 0x7F, 0x7B, 0x7F, 0x73,
            0x7E, 0x7E, 0x79, 0x29, 0x7D, 0x2A, 0x2D, 0x7F,
            0x2E, 0x7A, 0x79, 0x7A, 0x79, 0x2A, 0x7A, 0x73,
            0x7B, 0x7E, 0x2F, 0x7A, 0x2A, 0x2E, 0x7D, 0x28,
            0x2E, 0x2A, 0x72, 0x7C, 0x79, 0x78, 0x72, 0x2E,
            0x72, 0x73, 0x72, 0x7E, 0x2E, 0x28, 0x7D, 0x7E,
    };
    /**
     * Static fields initialize in textual order, so SIGNATURE_DIGEST must stay declared above this
     * line or decodeXor would receive null.
     */
    private static final String EXPECTED_SIGNATURE_SHA256 = decodeXor(SIGNATURE_DIGEST);

    /**
     * Each entry is XORed with XOR_KEY and appended as one character, so the result has exactly as
     * many characters as the array has entries.
     */
    private static String decodeXor(int[] op) {
        StringBuilder sb = new StringBuilder(op.length);
        for (int v : op) {
            sb.append((char) (v ^ XOR_KEY));
        }
        return sb.toString();
    }

    private static String normalize(String text) {
        return text == null ? "" : text.trim().toLowerCase(Locale.US);
    }
}
