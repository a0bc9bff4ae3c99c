/*
 * Receives Xiaomi push callbacks and routes them. Clicks open DirectVendorLauncher with the
 * message extras, arrived notifications and pass-through messages are parsed by SelfRtcPush into
 * an incoming-call display, and call messages reach the same display from their raw JSON string.
 * Registration results update PushRegistration before re-registering a logged-in user.
 */
package com.ralbelia.pei.pushim;

import android.content.Context;

import com.xiaomi.mipush.sdk.CallMessage;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import unnamed.UserSession;
import unnamed.AppLifecycleTracker;
import unnamed.DirectVendorLauncher;
import unnamed.PushRegistration;
import unnamed.SelfRtcPush;
import unnamed.VivoPushRegistrar;

public class DirectXiaomiPushReceiver extends PushMessageReceiver {

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage msg) {
        if (msg == null) {
            return;
        }
        DirectVendorLauncher.openDirectVendor(context, msg.getExtra());
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage msg) {
        if (msg == null) {
            return;
        }
        // Arrival and pass-through share this path, so either delivery mode of the same payload
        // shows the incoming call.
        SelfRtcPush.showIncomingCall(context, SelfRtcPush.parsePayload(msg.getExtra()));
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage msg) {
        if (msg == null) {
            return;
        }
        SelfRtcPush.showIncomingCall(context, SelfRtcPush.parsePayload(msg.getExtra()));
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        // Only a non-null message with result code 0 counts as registered.
        PushRegistration.setRegistered(message != null && message.getResultCode() == 0L);
        UserSession appConfig = UserSession.INSTANCE;
        if (appConfig.isLoggedIn()) {
            // Beyond PushRegistration the result is not inspected. Any result re-registers the logged-in user
            // through VivoPushRegistrar, as the vivo receiver does.
            VivoPushRegistrar.register(context, appConfig.getUserId());
        }
    }

    @Override
    public void onCallMessage(CallMessage message) {
        if (message == null) {
            return;
        }
        // This callback has no Context, so the application held by AppLifecycleTracker is used.
        SelfRtcPush.showIncomingCallFromJson(AppLifecycleTracker.application, message.getMessage());
    }
}
