package unnamed;

import android.content.Context;

/** The device's IP address for the request headers (IPv4 preferred); empty when it has none. */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static String getIpAddress(Context context) {
        String ip = com.blankj.utilcode.util.NetworkUtils.getIPAddress(true);
        return ip == null ? "" : ip;
    }
}
