package unnamed;

import android.os.Environment;

import com.blankj.utilcode.util.FileIOUtils;

import java.io.File;

/** SystemConfigStorage's second copy of its settings: text files under the external storage's root. */
public final class ExternalStorage {
    private ExternalStorage() {
    }

    /** The file's text, or "" when it can't be read. */
    public static String a(String path) {
        String text = FileIOUtils.readFile2String(new File(Environment.getExternalStorageDirectory(), path));
        return text == null ? "" : text;
    }

    public static void b(String path, String value) {
        FileIOUtils.writeFileFromString(new File(Environment.getExternalStorageDirectory(), path), value);
    }

    /** Whether the external storage is mounted writable. */
    public static boolean c() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
