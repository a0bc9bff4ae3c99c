package unnamed;

import android.text.TextUtils;

import java.io.File;

public class SystemConfigStorage {
    /**
     * Preference (KeyValueStore2) failures are ignored. When the result is empty, the value is read
     * from .SystemConfig/key in external storage.
     */
    public static String readConfig(String key) {
        String ret = "";
        try {
            ret = KeyValueStore2.getString(key);
        } catch (Throwable ignored) {}
        return TextUtils.isEmpty(ret) ? ExternalStorage.a(".SystemConfig" + File.separator + key) : ret;
    }

    /**
     * Writes to both stores, but the external copy is only written when ExternalStorage.c() is
     * true.
     */
    public static void writeConfig(String key, String value) {
        try {
            KeyValueStore2.putString(key, value);
        } catch (Throwable ignored) {}
        if (ExternalStorage.c()) {
            ExternalStorage.b(".SystemConfig" + File.separator + key, value);
        }
    }
}
