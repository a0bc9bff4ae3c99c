package unnamed;

import java.io.File;

/**
 * A short description of a local file for results and logs: its name and size in bytes.
 */
public final class FileInfoHelper {
    private FileInfoHelper() {
    }

    public static String summarize(String path) {
        if (path == null || path.isEmpty()) {
            return "";
        }
        File file = new File(path);
        return file.getName() + " (" + (file.isFile() ? file.length() : 0) + " bytes)";
    }
}
