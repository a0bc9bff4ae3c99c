package unnamed;

import java.io.File;

public class SystemConfigStorage {
    /**
     * Preference failures are ignored. When StringUtils2.c holds for the result, the value is read
     * from .SystemConfig/key in external storage.
     */
    public static String readConfig(String key) {
        String ret = "";
        try {
            ret = PreferenceStore.a(key);
        } catch (Throwable ignored) {}
        return StringUtils2.c(ret) ? ExternalStorage.a(".SystemConfig" + File.separator + key) : ret;
    }

    /**
     * Writes to both stores, but the external copy is only written when ExternalStorage.c() is
     * true.
     */
    public static void writeConfig(String key, String value) {
        try {
            PreferenceStore.b(key, value);
        } catch (Throwable ignored) {}
        if (ExternalStorage.c()) {
            ExternalStorage.b(".SystemConfig" + File.separator + key, value);
        }
    }
}
