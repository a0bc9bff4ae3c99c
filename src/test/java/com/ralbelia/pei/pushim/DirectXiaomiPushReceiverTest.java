package com.ralbelia.pei.pushim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ralbelia.pei.LaunchActivity;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import unnamed.AppLifecycleTracker;
import unnamed.KeyValueStore2;
import unnamed.UserSession;

/** Xiaomi pass-through push: a call to this user, in the background, posts the incoming-call notice whose tap opens the launcher with the call. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DirectXiaomiPushReceiverTest {

    private static MiPushMessage callPush(String callId, String toUid, long expiresAt) {
        MiPushMessage msg = new MiPushMessage();
        msg.getExtra().put("ext", "{\"source\":\"self_rtc_call\",\"callId\":\"" + callId + "\",\"fromUid\":\"7\",\"toUid\":\""
                + toUid + "\",\"callType\":\"3\",\"expiresAtMillis\":\"" + expiresAt + "\"}");
        return msg;
    }

    @Test
    public void callPushToThisUserPostsTheIncomingCallNotice() {
        Application app = RuntimeEnvironment.getApplication();
        AppLifecycleTracker.startedCount = 0; // the app is in the background (activities of earlier tests in this JVM)
        UserSession.setUserId("42");
        KeyValueStore2.putBoolean("localRtcEnabled", true);
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        long expiresAt = System.currentTimeMillis() + 60_000;

        new DirectXiaomiPushReceiver().onReceivePassThroughMessage(app, callPush("c-other", "43", expiresAt));
        assertTrue("a call to another user posts nothing", shadowOf(manager).getAllNotifications().isEmpty());

        new DirectXiaomiPushReceiver().onReceivePassThroughMessage(app, callPush("c-1", "42", expiresAt));
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("视频来电", shown.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(LaunchActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getStringExtra("ext"), tap.getStringExtra("ext").contains("\"callId\":\"c-1\""));
    }
}
