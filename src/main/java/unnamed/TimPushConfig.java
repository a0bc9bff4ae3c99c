/*
 * Stub push configuration: apart from hasConfigFile, each method is a no-op or returns a fixed
 * false or 0, and setLogger ignores its callback.
 */
package unnamed;

import android.content.Context;

import java.io.InputStream;

public final class TimPushConfig {
    public static final String EXTENSION = "ext";

    public static final String CONFIG_FILE_NAME = "timpush-configs.json";

    public static boolean isEnabled() {
        return false;
    }

    public static long getDefaultValue() {
        return 0;
    }

    public static void setLogger(StringCallback logger) {
        return;
    }

    public static void setup(final Context context) {
        return;
    }

    public static void init(final Context context, final int defaultValue) {
      return;
    }

    /**
     * Probes for the asset by opening and at once closing it; a null context, a missing asset or
     * any other throwable gives false.
     */
    public static boolean hasConfigFile(Context context) {
        if (context == null) {
            return false;
        }
        try {
            InputStream inputStream = context.getAssets().open(CONFIG_FILE_NAME);
            if (inputStream != null) {
                inputStream.close();
            }
            return true;
        } catch (Throwable e) {
            return false;
        }
    }

    public interface StringCallback {
        void onResult(String v);
    }
}
