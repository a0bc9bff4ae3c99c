/*
 * Receives vivo push callbacks: a clicked notification passes its params map to
 * DirectVendorLauncher, and a new registration id updates PushRegistration and, for a logged-in
 * user, re-registers through VivoPushRegistrar.
 */
package com.ralbelia.pei.pushim;

import android.content.Context;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import unnamed.UserSession;
import unnamed.DirectVendorLauncher;
import unnamed.PushRegistration;
import unnamed.VivoPushRegistrar;

public class DirectVivoPushReceiver extends OpenClientPushMessageReceiver {

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
        if (msg == null) {
            return;
        }
        DirectVendorLauncher.openDirectVendor(context, msg.getParams());
    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
        // A null or empty id records unregistered, yet the logged-in registration below still
        // runs.
        PushRegistration.setRegistered(regId != null && !regId.isEmpty());
        UserSession appConfig = UserSession.INSTANCE;
        if (appConfig.isLoggedIn()) {
            VivoPushRegistrar.register(context, appConfig.getUserId());
        }
    }
}
