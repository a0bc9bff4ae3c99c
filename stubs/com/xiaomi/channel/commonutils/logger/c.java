/* Stand-in for Xiaomi push's logger (vendor jar, not served; short names as EventRecord calls them): a(e) logs a failure. */
package com.xiaomi.channel.commonutils.logger;

import android.util.Log;

public class c {
    public static void a(Throwable e) {
        Log.w("MiPush", e);
    }
}
