package unnamed;

import com.blankj.utilcode.util.ProcessUtils;

/**
 * Whether this code runs in the app's main process (the one named after the package).
 */
public final class MainProcessChecker {
    private MainProcessChecker() {
    }

    public static boolean isMainProcess() {
        return ProcessUtils.isMainProcess();
    }
}
