/*
 * Tests AppSecurityGuard's checks. The test build's signature does not match, and
 * anySignatureMatches is false for null or unrelated signatures. containsHookName flags memory-map
 * lines that name hook frameworks, and isMemfdLibrary needs memfd, .so and deleted all on one
 * line.
 */
package com.ralbelia.pei.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.pm.Signature;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The guard stays in force: a build not signed with the app's certificate fails its check. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppSecurityGuardTest {

    @Test
    public void ourBuildFailsTheSignatureCheck() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Robolectric's build is not signed with the app's certificate, so verifySignature reports
        // SIGNATURE_MISMATCH.
        assertEquals(AppSecurityGuard.SecurityIssue.SIGNATURE_MISMATCH, AppSecurityGuard.verifySignature(app));
        String expected = "499dfc1ed0ba69b189a14048552b6af4e1212a1805d1ae6cea97239e9895ec65";
        // A null signature array gives false rather than an exception.
        assertFalse(AppSecurityGuard.anySignatureMatches(null, expected));
        // A signature made of three arbitrary bytes does not match the expected value.
        assertFalse(AppSecurityGuard.anySignatureMatches(new Signature[]{new Signature(new byte[]{1, 2, 3})}, expected));
    }

    @Test
    public void hookLibrariesInTheMemoryMapAreRecognised() {
        // Each input is one line of a process memory map: address range, permissions, offset,
        // device, inode and path.
        assertTrue(AppSecurityGuard.containsHookName("7f01-7f02 r-xp 00000000 fd:01 12 /data/local/tmp/re.FRIDA.server/frida-agent-64.so"));
        assertTrue(AppSecurityGuard.containsHookName("7f01-7f02 r--p 00000000 fd:01 12 /system/framework/XposedBridge.jar"));
        assertFalse(AppSecurityGuard.containsHookName("7f01-7f02 r-xp 00000000 fd:01 12 /system/lib64/libc.so"));
        // An unlinked in-memory library needs all three marks on one line.
        assertTrue(AppSecurityGuard.isMemfdLibrary("7f01-7f02 r-xp 00000000 00:05 9 /memfd:jit-cache.so (deleted)"));
        // Without .so the memfd entry is not treated as a library, and without (deleted) it is not
        // counted either.
        assertFalse(AppSecurityGuard.isMemfdLibrary("7f01-7f02 r-xp 00000000 00:05 9 /memfd:jit-cache (deleted)"));
        assertFalse(AppSecurityGuard.isMemfdLibrary("7f01-7f02 r-xp 00000000 00:05 9 /memfd:libx.so"));
    }
}
