package com.ralbelia.pei.pushim;

import android.content.BroadcastReceiver;

/**
 * The receiver of the offline push's local notification clicks that
 * PushClickTracer.registerNotificationReceiver takes. In the TIMPush listener mode the app runs,
 * the tracer skips it and routes clicks through PushClickRouter, so no receiver of this type is
 * made or registered.
 */
public abstract class OfflinePushLocalReceiver extends BroadcastReceiver {
}
