/*
 * Stand-in for TUICore's TUILogin (Tencent TUIKit, not served): logs one user in to the IM stand-in
 * (com.tencent.imsdk.v2.V2TIMManager) and tells TUICore's subscribers, as the kit does.
 */
package com.tencent.qcloud.tuicore;

import android.content.Context;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tuicore.interfaces.TUICallback;

public class TUILogin {
    static Context appContext;

    public static void login(Context context, int sdkAppId, String userId, String userSig, TUICallback callback) {
        if (context != null) appContext = context.getApplicationContext();
        // sdkAppId is ignored here, whereas the kit's TUILogin uses it to initialize the IM SDK
        // before it logs in.
        V2TIMManager.getInstance().login(userId, userSig, new V2TIMCallback() {
            @Override
            public void onSuccess() {
                TUICore.notifyEvent("eventLoginStateChanged", "eventSubKeyUserLoginSuccess", null);
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(code, desc);
            }
        });
    }

    public static void logout(TUICallback callback) {
        V2TIMManager.getInstance().logout(new V2TIMCallback() {
            @Override
            public void onSuccess() {
                TUICore.notifyEvent("eventLoginStateChanged", "eventSubKeyUserLogoutSuccess", null);
                if (callback != null) callback.onSuccess();
            }

            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError(code, desc);
            }
        });
    }

    public static boolean isUserLogined() {
        return V2TIMManager.getInstance().getLoginStatus() == V2TIMManager.V2TIM_STATUS_LOGINED;
    }

    public static String getLoginUser() {
        return V2TIMManager.getInstance().getLoginUser();
    }




    /** The IM stand-in keeps no profiles. */
    public static String getNickName() {
        return null;
    }

    /**
     * This is always null, like getNickName, whereas the kit returns the logged-in user's avatar
     * URL.
     */
    public static String getFaceUrl() {
        return null;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
