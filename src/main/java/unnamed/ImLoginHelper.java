package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

/**
 * Logs the signed-in account in to IM through TUILogin, with the uid and the user signature that
 * the app login stored. Without them there is no IM login, and the callback gets ERR_NO_ACCOUNT.
 */
public final class ImLoginHelper {
    /** No signed-in account or no IM signature stored. */
    public static final int ERR_NO_ACCOUNT = -1;
    /** The tree holds no IM app id; TUILogin is handed 0. */
    private static final int SDK_APP_ID = 0;

    private ImLoginHelper() {
    }

    public static void login(TUICallback callback) {
        String uid = UserSession.getUid();
        String userSig = UserSession.userSig();
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(userSig)) {
            if (callback != null) callback.onError(ERR_NO_ACCOUNT, "no signed-in account");
            return;
        }
        Context context = AppLifecycleTracker.appContext != null ? AppLifecycleTracker.appContext : AppLifecycleTracker.application;
        TUILogin.login(context, SDK_APP_ID, uid, userSig, callback);
    }
}
