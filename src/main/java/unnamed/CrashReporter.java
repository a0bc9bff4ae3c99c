/*
 * Gathers log files into a pending directory, zips them into a timestamped archive and passes that
 * archive to the upload step. setCrashPending stores true under CRASH_STATUS_KEY, and
 * scheduleCrashCheck later reads that flag, clears it and runs reportCrash. A report flushes the
 * logger, runs collectCrashLogs, zips under a new logFileSuffix and then calls uploadCrash.
 * uploadCrash takes the archive path from getCrashLogFile, so prepareCrashReport must run first
 * for that path to name the new archive.
 */
package unnamed;

import android.content.Context;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ZipUtils;

import androidx.core.util.Consumer;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CrashReporter {
    /**
     * Mutable shared state: prepareCrashReport rewrites it on each report, and getCrashLogFile
     * appends it to the archive directory.
     */
    public static String logFileSuffix = File.separatorChar + CrashConfig.archiveName;

    public static final String CRASH_STATUS_KEY = "crash_status";
    
    public static void scheduleCrashCheck(final Context context) {
        // Runs after 10,000 ms; the flag is cleared before reporting, so a report that fails is
        // not repeated by the next check.
        ThreadExecutors.executeDelayed(() -> {
            boolean shouldReport = KeyValueStore2.getBoolean(CRASH_STATUS_KEY);
            if (shouldReport) {
                KeyValueStore2.putBoolean(CRASH_STATUS_KEY, false);
                CrashReporter.reportCrash(context);
            }
        },10000L);
    }
    
    public static String formatDate(Date date, String pattern) {
        // Builds a new SimpleDateFormat on every call, using the default locale and time zone.
        SimpleDateFormat formatter2 = new SimpleDateFormat(pattern);
        return formatter2.format(date);
    }
    
    public static void clearCrashDirs(Context context) {
        try {
            String cacheDir = CrashConfig.cacheDir;
            String oldLogDir = CrashConfig.oldLogDir;
            // Deletion runs on another thread, so this method returns before the directories are
            // removed and the catch only covers submitting the task.
            ThreadExecutors.execute(() -> {
                FileUtils.delete(cacheDir);
                FileUtils.delete(oldLogDir);
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public static void copyLatestLog(String destDir){
        File latestLog = FileUtils.getFileByPath(CrashConfig.latestLogFile);
        // The target is destDir plus the file name by plain concatenation, so destDir must end
        // with a separator.
        FileUtils.copy(latestLog.getPath(), destDir + latestLog.getName());
        
    }
    
    public static void copyOldLogs(Context context, String destDir){
        List<File> oldLogs = FileUtils.listFilesInDir(CrashConfig.oldLogDir);
        if (!oldLogs.isEmpty()) {
            for (int i = oldLogs.size() - 1; i >= 0; i--) {
                // Walks from the end and copies an entry only while size - i is at most
                // maxOldLogCount, which keeps the last entries in listing order; with 5 files and
                // a limit of 2, indexes 4 and 3 are copied.
                if (oldLogs.size() - i <= CrashConfig.maxOldLogCount) {
                    FileUtils.copy(oldLogs.get(i).getPath(), destDir  +oldLogs.get(i).getName());
                }
            }
        }
    }
    
    public static void collectCrashLogs(Context context) {
        final String selfLogDir= Logger2.getLogDir();
        final String pendingCrash= CrashConfig.pendingDir;
        
        // Emptying the pending directory first keeps files from an earlier report out of the new
        // archive.
        FileUtils.delete(pendingCrash);

        List<File> filesP = FileUtils.listFilesInDir(selfLogDir);
        if (!filesP.isEmpty()) {
            for (int i = filesP.size() - 1; i >= 0; i--) {
                // Every file in the logger's directory is copied, with no count limit.
                FileUtils.copy(filesP.get(i).getPath(), pendingCrash + filesP.get(i).getName());
            }

        }

        copyOldLogs(context, pendingCrash);

        copyCrashLogs(pendingCrash);

        copyLatestLog(pendingCrash);
    }

    public static void copyCrashLogs(String P){
        List<File> crashes = FileUtils.listFilesInDir(CrashConfig.crashLogDir);
        if (!crashes.isEmpty()) {
            for (int i = crashes.size() - 1; i >= 0; i--) {
                // Same last-N rule as copyOldLogs, bounded by maxCrashLogCount.
                if (crashes.size() - i <= CrashConfig.maxCrashLogCount) {
                    FileUtils.copy(crashes.get(i).getPath(), P + crashes.get(i).getName());
                }
            }

        }
    }

    public static void copyLogFile(String P) {
        File crashLogFile = FileUtils.getFileByPath(CrashConfig.logFile);
        FileUtils.copy(crashLogFile.getPath(), P + crashLogFile.getName());

    }
    
    public static File getCrashLogFile() {
        return FileUtils.getFileByPath(CrashConfig.archiveDir+logFileSuffix);
    }
    
    public static String currentTimestamp() {
        // Zero-padded fields run from year down to second, separated by dashes, so these names
        // sort in time order.
        String pattern = "yyyy-MM-dd-HH-mm-ss";
        return formatDate(new Date(System.currentTimeMillis()), pattern);

    }
    
    public static void reportCrash(Context context) {
        reportCrashWithCallback(context,null);
    }
    public static void reportCrashWithCallback(Context context,Consumer<String> consumer){
        try {
            // Flushing first writes buffered log lines to disk before the files are copied.
            Logger2.flush();

            boolean canUpload = CrashReporter.prepareCrashReport(context);

            // Upload runs only when zipping succeeded; any exception is printed and swallowed, and
            // the consumer may be null, as reportCrash passes.
            if (canUpload) {
                CrashReporter.uploadCrash(context, consumer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setCrashPending() {
        KeyValueStore2.putBoolean(CRASH_STATUS_KEY,true);
    }

    
    public static void uploadCrash(Context context, Consumer<String> callback) {
        String crashLogFilePath = getCrashLogFile().getAbsolutePath();


    }
    
    public static boolean prepareCrashReport(Context context) throws Exception{
        collectCrashLogs(context);
        // Set before zipping so the archive name and the later getCrashLogFile path agree:
        // separator, timestamp, "_selfUId_", then archiveName.
        logFileSuffix = File.separatorChar + currentTimestamp() + "_selfUId_" + CrashConfig.archiveName;

        // A false result from zipping the whole pending directory makes reportCrashWithCallback
        // skip the upload.
        return ZipUtils.zipFile(CrashConfig.pendingDir, CrashConfig.archiveDir + logFileSuffix);
    }
    
}
