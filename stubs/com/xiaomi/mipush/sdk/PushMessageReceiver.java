/*
 * Stand-in for Xiaomi push's receiver base (vendor jar, not served): a BroadcastReceiver whose
 * callbacks the app overrides. No push service runs here; a test hands messages to the callbacks.
 */
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage msg) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage msg) {
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage msg) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }

    public void onCallMessage(CallMessage message) {
    }
}
