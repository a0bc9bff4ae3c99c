package unnamed;

import android.content.Context;

import com.tencent.qcloud.tuikit.tuicallkit.selfrtc.SelfRtcCallLauncher;
import com.torletor.lib_common.selfim.SelfImConnectionManager;

/**
 * Starts the app's own IM session keeper once privacy is agreed: it reconciles the connection
 * with the login state every two seconds (SelfImConnectionManager.initialize runs once).
 */
public final class SessionInitializer {
    private SessionInitializer() {
    }

    public static void startSession(Context context) {
        SelfImConnectionManager.INSTANCE.initialize(context);
        SelfRtcCallLauncher.initialize();
    }
}
