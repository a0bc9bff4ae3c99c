package unnamed;

import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallkit.base.TUICallingStatusManager;

/**
 * Quiet states: do-not-disturb switched on in the settings (UserSession dnd status 1), or a call
 * in progress. Either keeps incoming calls and local notices from popping up.
 */
public final class DoNotDisturb {
    private DoNotDisturb() {
    }

    public static boolean isEnabled() {
        return UserSession.getDndStatus() == 1;
    }

    public static boolean isActiveCall() {
        android.content.Context context = AppLifecycleTracker.appContext;
        return context != null
                && TUICallingStatusManager.sharedInstance(context).getCallStatus() != TUICallDefine.Status.None;
    }

    public static boolean isActive() {
        return isEnabled() || isActiveCall();
    }
}
