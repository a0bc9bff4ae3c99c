/*
 * Stand-in for the Chuanglan Shanyan one-key login SDK's entry point (vendor AAR, not served).
 * One-key login asks the mobile carrier for the SIM's number over cellular data; this machine has
 * no SIM and no carrier, so init, the number pre-fetch and the auth page all answer failure
 * (code 1023, which the app reads as "not 1022, the success code") on a background thread, as the
 * SDK answers. The app then offers SMS login.
 */
package com.chuanglan.shanyan_sdk;

import android.app.Activity;
import android.content.Context;

import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;

public final class OneKeyLoginManager {
    public static final int NO_CARRIER_CODE = 1023;
    public static final String NO_CARRIER_MSG = "no SIM card or cellular carrier on this device";
    private static final OneKeyLoginManager INSTANCE = new OneKeyLoginManager();
    private volatile int preLoginTimeoutSec;
    private volatile ShanYanUIConfig authConfig;

    private OneKeyLoginManager() {
    }

    public static OneKeyLoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context, String appId, InitListener listener) {
        answer(() -> listener.getInitStatus(NO_CARRIER_CODE, NO_CARRIER_MSG));
    }

    public void getPhoneInfo(GetPhoneInfoListener listener) {
        answer(() -> listener.getPhoneInfoStatus(NO_CARRIER_CODE, NO_CARRIER_MSG));
    }

    public void setTimeOutForPreLogin(int seconds) {
        preLoginTimeoutSec = seconds;
    }

    public void clearScripCache(Context context) {
    }

    public void setAuthThemeConfig(ShanYanUIConfig portrait, ShanYanUIConfig landscape) {
        authConfig = portrait;
    }

    public void openLoginAuth(boolean landscape, OpenLoginAuthListener openListener, OneKeyLoginListener loginListener) {
        answer(() -> {
            if (openListener != null) openListener.getOpenLoginAuthStatus(NO_CARRIER_CODE, NO_CARRIER_MSG);
            if (loginListener != null) loginListener.getOneKeyLoginStatus(NO_CARRIER_CODE, NO_CARRIER_MSG);
        });
    }

    /** The auth page never opens here. */
    public Activity getAuthActivity() {
        return null;
    }

    public void finishAuthActivity() {
    }

    private static void answer(Runnable callback) {
        Thread thread = new Thread(callback, "shanyan-stand-in");
        thread.setDaemon(true);
        thread.start();
    }
}
