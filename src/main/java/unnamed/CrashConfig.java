package unnamed;

import java.io.File;

/**
 * Where CrashReporter finds and packs the crash logs: folders under the app's files dir (the
 * temporary dir before the application starts), as Logger2 keeps its log dir. A folder that
 * files are copied into ends with a separator, as CrashReporter joins names to it.
 */
public final class CrashConfig {
    private static final String ROOT = new File(AppLifecycleTracker.application != null
            ? AppLifecycleTracker.application.getFilesDir()
            : new File(System.getProperty("java.io.tmpdir")), "crash").getPath() + File.separator;

    public static final String cacheDir = ROOT + "cache" + File.separator;
    public static final String oldLogDir = ROOT + "old" + File.separator;
    public static final String pendingDir = ROOT + "pending" + File.separator;
    public static final String crashLogDir = ROOT + "crashes" + File.separator;
    public static final String archiveDir = ROOT + "archive";
    public static final String logFile = ROOT + "crash.log";
    public static final String latestLogFile = ROOT + "latest.log";
    public static final String archiveName = "crash.zip";
    public static final int maxOldLogCount = 3;
    public static final int maxCrashLogCount = 5;

    private CrashConfig() {
    }
}
