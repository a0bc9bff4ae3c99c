/*
 * Guards the app process by checking its signing certificate at startup and then re-running
 * runtime environment checks in the background, ending the process when any check reports a
 * problem. init verifies the SHA-256 digests of the signing certificates, then registers lifecycle
 * callbacks so that each activity resume requests a throttled check through runCheckAsync.
 * Background checks run one at a time on a single-thread executor, ask NativeSecurityBridge first
 * and fall back to Java probes of /proc, the file system and loopback ports. The static atomic
 * flags and lastCheckTime are shared across threads, and blockApp acts at most once per process.
 */
package com.ralbelia.pei.security;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.torletor.lib_common.commonui.utils.VmRiskDetector;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.MessageDigest;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.Logger4;

public final class AppSecurityGuard {

    public static final String TAG = "AppSecurityGuard";
    /**
     * Minimum gap in milliseconds between two non-forced checks.
     */
    public static final long TIMEOUT_MS = 2500L;
    /**
     * VmRiskDetector scores at or above this value count as a VM environment.
     */
    public static final int RISK_THRESHOLD = 60;
    /**
     * Set by the first init call, so later init calls return at once.
     */
    public static final AtomicBoolean blockShown = new AtomicBoolean(false);
    /**
     * True while a check is queued or running, so only one check is in flight at a time.
     */
    public static final AtomicBoolean checkInProgress = new AtomicBoolean(false);
    /**
     * Set by the first blockApp call, so later blocks are ignored and no new checks start.
     */
    public static final AtomicBoolean blocked = new AtomicBoolean(false);
    public static final ExecutorService checkExecutor = Executors.newSingleThreadExecutor();
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public enum SecurityIssue {
        NONE,
        SIGNATURE_MISMATCH,
        DEBUGGER_ATTACHED,
        TRACER_ATTACHED,
        HOOK_FRAMEWORK,
        ROOT_ENV,
        VM_ENV
    }

    /**
     * The signature is checked synchronously before anything else; on a mismatch the app is
     * blocked and no callbacks or background checks are set up. Otherwise the first background
     * check is forced, so the throttle cannot skip it.
     */
    public static void init(Application application) {
        if (!blockShown.compareAndSet(false, true)) {
            return;
        }
        SecurityIssue issue = verifySignature(application);
        if (issue != SecurityIssue.NONE) {
            blockApp(application, issue);
            return;
        }
        application.registerActivityLifecycleCallbacks(new ActivityCallbacks(application));
        runCheckAsync(application, true);
    }

    public static void reportIssue(Context context, SecurityIssue issue) {
        blockApp(context, issue);
    }

    public static SecurityIssue detectIssue() {
        return checkRuntimeIssue();
    }

    /**
     * The toast and the kill are posted to the main looper because this can be called from the
     * executor thread. The 800 ms delay gives the toast time to appear before killProcess, and
     * System.exit(10) follows it.
     */
    public static void blockApp(Context context, SecurityIssue issue) {
        if (!blocked.compareAndSet(false, true)) {
            return;
        }
        Logger4.log(TAG, "security_block:" + issue.name());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    Toast.makeText(context, "应用环境异常，请使用官方安装包", Toast.LENGTH_LONG).show();
                } catch (Throwable ignored) {
                }
                mainHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(10);
                    }
                }, 800L);
            }
        });
    }

    public static void check(Context context, boolean force) {
        runCheckAsync(context, force);
    }

    /**
     * Three gates in order: nothing runs once blocked; a non-forced call within TIMEOUT_MS of the
     * last started check is dropped (check at t=0, resume at t=1000 is skipped, resume at t=3000
     * runs); and the checkInProgress flag lets only one caller through. lastCheckTime is written
     * only after the flag is won.
     */
    public static void runCheckAsync(Context context, boolean force) {
        if (blocked.get()) {
            return;
        }
        long now = System.currentTimeMillis();
        if (!force && now - lastCheckTime < TIMEOUT_MS) {
            return;
        }
        if (!checkInProgress.compareAndSet(false, true)) {
            return;
        }
        lastCheckTime = now;
        // The application context is captured so the queued task holds no reference to an
        // activity.
        final Context appContext = context.getApplicationContext();
        checkExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    SecurityIssue issue = detectIssue();
                    if (issue != SecurityIssue.NONE) {
                        reportIssue(appContext, issue);
                    }
                } catch (Throwable t) {
                    Logger4.log(TAG, "security_check_err:" + t.getMessage());
                } finally {
                    // Cleared in finally so a thrown probe cannot leave later checks locked out.
                    checkInProgress.set(false);
                }
            }
        });
    }

    public static volatile long lastCheckTime = 0L;

    public static SecurityIssue verifySignature(Context context) {
        String expected = normalize("499dfc1ed0ba69b189a14048552b6af4e1212a1805d1ae6cea97239e9895ec65");
        if (TextUtils.isEmpty(expected)) {
            return SecurityIssue.NONE;
        }
        try {
            PackageManager packageManager = context.getPackageManager();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNING_CERTIFICATES);
                SigningInfo signingInfo = packageInfo.signingInfo;
                if (signingInfo == null) {
                    return SecurityIssue.SIGNATURE_MISMATCH;
                }
                // With several signers the current APK signers are checked; with one signer the
                // certificate history is checked, so any certificate in the rotation history can
                // match.
                Signature[] signatures = signingInfo.hasMultipleSigners()
                        ? signingInfo.getApkContentsSigners()
                        : signingInfo.getSigningCertificateHistory();
                return anySignatureMatches(signatures, expected) ? SecurityIssue.NONE : SecurityIssue.SIGNATURE_MISMATCH;
            }
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return anySignatureMatches(packageInfo.signatures, expected)
                    ? SecurityIssue.NONE
                    : SecurityIssue.SIGNATURE_MISMATCH;
        } catch (Throwable t) {
            Logger4.log(TAG, "signature_verify_err:" + t.getMessage());
            return SecurityIssue.SIGNATURE_MISMATCH;
        }
    }

    /**
     * Returns false for a null or empty array; one matching signature is enough.
     */
    public static boolean anySignatureMatches(Signature[] signatures, String expected) throws Exception {
        if (signatures == null || signatures.length == 0) {
            return false;
        }
        for (Signature signature : signatures) {
            String actual = sha256Hex(signature.toByteArray());
            if (signatureMatches(actual, expected)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Each byte becomes two lowercase hex digits, so a 32-byte digest gives 64 characters; byte -1
     * formats as "ff".
     */
    public static String sha256Hex(byte[] bytes) throws Exception {
        MessageDigest digest = MessageDigest.getInstance("SHA-256");
        byte[] hashed = digest.digest(bytes);
        StringBuilder builder = new StringBuilder(hashed.length * 2);
        for (byte b : hashed) {
            builder.append(String.format(Locale.US, "%02x", b));
        }
        return builder.toString();
    }

    /**
     * A native match returns true at once; a native false or exception falls through to the plain
     * comparison with the normalized digest.
     */
    public static boolean signatureMatches(String actual, String expected) {
        String normalized = normalize(actual);
        if (TextUtils.isEmpty(normalized)) {
            return false;
        }
        if (NativeSecurityBridge.isLoaded()) {
            try {
                if (NativeSecurityBridge.matchesExpectedSignature(normalized)) {
                    return true;
                }
            } catch (Throwable t) {
                Logger4.log(TAG, "signature_native_err:" + t.getMessage());
            }
        }
        return expected.equals(normalized);
    }

    /**
     * The first probe that fires decides the result, so the order sets which issue is reported.
     * Native code 1 means tracer and 2 means hook framework; any other value falls through to the
     * Java probes.
     */
    public static SecurityIssue checkRuntimeIssue() {
        if (Debug.isDebuggerConnected() || Debug.waitingForDebugger()) {
            return SecurityIssue.DEBUGGER_ATTACHED;
        }
        int nativeRisk = NativeSecurityBridge.checkRuntimeRisk();
        if (nativeRisk == 1) {
            return SecurityIssue.TRACER_ATTACHED;
        }
        if (nativeRisk == 2) {
            return SecurityIssue.HOOK_FRAMEWORK;
        }
        if (isVmRisky()) {
            return SecurityIssue.VM_ENV;
        }
        if (getTracerPid() > 0) {
            return SecurityIssue.TRACER_ATTACHED;
        }
        if (hasHookInThreadNames() || hasHookInMaps() || hasDebugPortOpen()) {
            return SecurityIssue.HOOK_FRAMEWORK;
        }
        return SecurityIssue.NONE;
    }

    public static boolean isVmRisky() {
        try {
            // Any exception from the detector is logged and treated as no risk.
            return VmRiskDetector.detect().getScore() >= RISK_THRESHOLD;
        } catch (Throwable t) {
            Logger4.log(TAG, "vm_risk_err:" + t.getMessage());
            return false;
        }
    }

    /**
     * Takes the larger of the native score and the Java indicator score; the native score is 0
     * when the library is missing or throws.
     */
    public static int getRootRiskScore() {
        int nativeScore;
        if (NativeSecurityBridge.isLoaded()) {
            try {
                nativeScore = NativeSecurityBridge.getRootRiskScore();
            } catch (Throwable t) {
                Logger4.log(TAG, "root_native_err:" + t.getMessage());
                nativeScore = 0;
            }
        } else {
            nativeScore = 0;
        }
        return Math.max(nativeScore, getRootIndicatorScore());
    }

    // One point for test-keys builds, two for su binaries, two for root tool artifacts.
    public static int getRootIndicatorScore() {
        // Ranges from 0 to 5; for example a test-keys build with an su binary but no root
        // artifacts scores 1 + 2 = 3.
        int score = normalize(Build.TAGS).contains("test-keys") ? 1 : 0;
        if (anyFileExists(SU_PATHS)) {
            score += 2;
        }
        return anyFileExists(ROOT_ARTIFACT_PATHS) ? score + 2 : score;
    }

    public static boolean anyFileExists(String[] paths) {
        for (String path : paths) {
            // Empty entries are skipped; the first path that exists ends the scan.
            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads the TracerPid field of the process status; the prefix is 10 characters long, so
     * substring(10) leaves the number. Any read or parse failure, or a missing field, gives 0.
     */
    public static int getTracerPid() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/self/status"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("TracerPid:")) {
                    return Integer.parseInt(line.substring(10).trim());
                }
            }
        } catch (Throwable ignored) {
        } finally {
            closeQuietly(reader);
        }
        return 0;
    }

    /**
     * Each memory-mapping line is matched against the hook names and the memfd library pattern; an
     * unreadable file counts as clean.
     */
    public static boolean hasHookInMaps() {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/self/maps"));
            String line;
            while ((line = reader.readLine()) != null) {
                if (containsHookName(line) || isMemfdLibrary(line)) {
                    return true;
                }
            }
        } catch (Throwable ignored) {
        } finally {
            closeQuietly(reader);
        }
        return false;
    }

    /**
     * Checks each thread's comm name; readFirstLine gives "" on error or null on an empty file,
     * and containsHookName rejects both.
     */
    public static boolean hasHookInThreadNames() {
        File taskDir = new File("/proc/self/task");
        File[] tasks = taskDir.listFiles();
        if (tasks == null) {
            return false;
        }
        for (File task : tasks) {
            File commFile = new File(task, "comm");
            if (containsHookName(readFirstLine(commFile))) {
                return true;
            }
        }
        return false;
    }

    // A shared library mapped from an anonymous memory file that has since been unlinked.
    public static boolean isMemfdLibrary(String line) {
        if (TextUtils.isEmpty(line)) {
            return false;
        }
        String lower = line.toLowerCase(Locale.US);
        return lower.contains("memfd:")
                && lower.contains(".so")
                && lower.contains("(deleted)");
    }

    /**
     * Case-insensitive substring match, so a thread named "gum-js-loop" or a mapping path
     * containing "frida" both match.
     */
    public static boolean containsHookName(String line) {
        if (TextUtils.isEmpty(line)) {
            return false;
        }
        String lower = line.toLowerCase(Locale.US);
        for (String hook : HOOK_NAMES) {
            if (lower.contains(hook)) {
                return true;
            }
        }
        return false;
    }

    public static final String[] HOOK_NAMES = {
            "frida",
            "srida",
            "gum-js-loop",
            "gadget",
            "xposed",
            "substrate",
            "lsposed",
            "edxp",
    };

    public static final String[] SU_PATHS = {
            "/system/bin/su",
            "/system/xbin/su",
            "/system_ext/bin/su",
            "/vendor/bin/su",
            "/su/bin/su",
    };

    public static final String[] ROOT_ARTIFACT_PATHS = {
            "/sbin/.magisk",
            "/data/adb/magisk",
            "/data/adb/ksu",
            "/data/local/tmp/frida-server",
            "/system/app/Superuser.apk",
    };

    public static final int[] DEBUG_PORTS = {23946, 27042, 27043};

    /**
     * Tries each loopback port in DEBUG_PORTS with a 120 ms connect timeout; the first accepted
     * connection returns true, and the socket is closed in every case.
     */
    public static boolean hasDebugPortOpen() {
        for (int port : DEBUG_PORTS) {
            Socket socket = null;
            try {
                socket = new Socket();
                socket.connect(new InetSocketAddress("127.0.0.1", port), 120);
                return true;
            } catch (IOException ignored) {
            } finally {
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        return false;
    }

    /**
     * Null becomes an empty string; otherwise the text is trimmed and lowercased with a fixed
     * locale so digests compare regardless of case.
     */
    public static String normalize(String text) {
        return text == null ? "" : text.trim().toLowerCase(Locale.US);
    }

    public static String readFirstLine(File file) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader(file));
            return reader.readLine();
        } catch (Throwable ignored) {
            return "";
        } finally {
            closeQuietly(reader);
        }
    }

    public static void closeQuietly(BufferedReader reader) {
        if (reader == null) {
            return;
        }
        try {
            reader.close();
        } catch (IOException ignored) {
        }
    }

    /**
     * Only onActivityResumed does anything; it requests a non-forced check, so resumes within
     * TIMEOUT_MS of the last check do nothing.
     */
    public static final class ActivityCallbacks implements Application.ActivityLifecycleCallbacks {

        public final Application application;

        public ActivityCallbacks(Application application) {
            this.application = application;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
            check(application, false);
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
        }
    }
}
