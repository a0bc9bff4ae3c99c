/*
 * Returns the app channel from AppConfigManager; the Context arguments are unused, and the
 * deprecated legacy members either read UserSession or do nothing.
 */
package unnamed;

import android.content.Context;

public class PlatformInfo {

    public static String getChannel(Context context) {
        return AppConfigManager.INSTANCE.getChannel();
    }

    @Deprecated
    public static String getLegacyChannel(Context context) {
        return UserSession.getChannel();
    }

    /**
     * Returns an empty string for every key, and setLegacyValue has an empty body.
     */
    @Deprecated
    public static String getLegacyValue(String key, String defaultValue, Context context) {
        return "";
    }

    @Deprecated
    public static void setLegacyValue(String key, String value, Context context, ChannelConfig config) {

    }

}
