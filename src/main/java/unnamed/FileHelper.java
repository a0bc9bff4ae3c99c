package unnamed;

import java.io.File;
import java.io.IOException;

/**
 * File helpers of the voice-card recorder.
 */
public final class FileHelper {
    private FileHelper() {
    }

    public static File fileFromPath(String path) {
        return path == null || path.trim().isEmpty() ? null : new File(path);
    }

    /** Makes the file and its folders when missing; true when the file exists afterwards. */
    public static boolean ensureFileExists(String path) {
        File file = fileFromPath(path);
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isFile();
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            return file.createNewFile() || file.isFile();
        } catch (IOException e) {
            return false;
        }
    }
}
