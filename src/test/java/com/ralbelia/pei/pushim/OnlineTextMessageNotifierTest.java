package com.ralbelia.pei.pushim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.ralbelia.pei.LaunchActivity;
import com.tencent.qcloud.tuikit.tuichat.bean.OfflineMessageBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;

import unnamed.AppLifecycleTracker;
import unnamed.NotificationDedup;
import unnamed.OfflineMessageParser;

/** The online text-message notice: shown in the background, its tap opens the launcher with the chat to open. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OnlineTextMessageNotifierTest {

    @Test
    public void backgroundMessageIsNotifiedAndItsTapCarriesTheChat() {
        Application app = RuntimeEnvironment.getApplication();
        AppLifecycleTracker.startedCount = 0; // the app is in the background (activities of earlier tests in this JVM)
        OnlineTextMessageNotifier.showNotification(app, "u42", "Alice", "hello there", "", 1_700_000_000L);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(OnlineTextMessageNotifier.CHANNEL_ID, manager.getNotificationChannel(OnlineTextMessageNotifier.CHANNEL_ID).getId());
        Notification shown = shadowOf(manager).getNotification(NotificationDedup.notificationIdFor("u42"));
        assertEquals("Alice", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("hello there", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(LaunchActivity.class.getName(), tap.getComponent().getClassName());
        OfflineMessageBean chat = OfflineMessageParser.parseIntent(tap);
        assertEquals("u42", chat.sender);
        assertEquals(1, chat.chatType);
        assertEquals("hello there", chat.content);
    }

    @Test
    public void onlyVendorDevicesWithATimOrUnsetProviderWaitForTheVendorPush() {
        ShadowBuild.setBrand("google");
        ShadowBuild.setManufacturer("Google");
        assertFalse(OnlineTextMessageNotifier.shouldDelayForDedup("TIM"));
        ShadowBuild.setBrand("Redmi");
        assertTrue(OnlineTextMessageNotifier.shouldDelayForDedup(" tim "));
        assertTrue(OnlineTextMessageNotifier.shouldDelayForDedup(null));
        assertFalse(OnlineTextMessageNotifier.shouldDelayForDedup("XIAOMI"));
    }
}
