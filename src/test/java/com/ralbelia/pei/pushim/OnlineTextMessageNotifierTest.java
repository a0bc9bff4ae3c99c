/*
 * Tests OnlineTextMessageNotifier. With no started activity it posts a notice on its own channel,
 * under an id that NotificationDedup.notificationIdFor derives from the sender, titled with the
 * sender's name. The notice's tap intent to LaunchActivity parses back into the chat through
 * OfflineMessageParser. The second test goes through dispatchMessage with an IM message from a
 * seeded backend user and polls for the notice. The third checks shouldDelayForDedup against the
 * device brand and the given provider. AppLifecycleTracker.startedCount is shared across tests in
 * the JVM, so each notifying test sets it to zero first.
 */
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
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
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
        // Only sender u42, name Alice and the text are checked below; the empty fourth argument
        // and the timestamp are simply passed through.
        OnlineTextMessageNotifier.showNotification(app, "u42", "Alice", "hello there", "", 1_700_000_000L);

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(OnlineTextMessageNotifier.CHANNEL_ID, manager.getNotificationChannel(OnlineTextMessageNotifier.CHANNEL_ID).getId());
        // The notice is looked up under the id that NotificationDedup derives from the sender.
        Notification shown = shadowOf(manager).getNotification(NotificationDedup.notificationIdFor("u42"));
        assertEquals("Alice", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("hello there", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        // The PendingIntent's saved intent is what a tap would start, and parsing it gives sender
        // u42, chat type 1 and the text as content.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(LaunchActivity.class.getName(), tap.getComponent().getClassName());
        OfflineMessageBean chat = OfflineMessageParser.parseIntent(tap);
        assertEquals("u42", chat.sender);
        assertEquals(1, chat.chatType);
        assertEquals("hello there", chat.content);
    }

    @Test
    public void aBackgroundTextIsNoticedUnderItsSendersNameAndOpensHerChatSo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        stubs.backend.BackendStub backend = stubs.backend.BackendStub.start(0);
        try {
            // The seeded user's numeric id, as a string, serves both as the IM sender and as the
            // key for the notice id.
            String her = String.valueOf(backend.user(backend.seedUser("13800000391", "小雪", 0, 0)).id);
            // she sends a text through the IM, then this device's user is signed in again
            V2TIMManager.getInstance().login(her, "sig", null);
            V2TIMMessage text = V2TIMManager.getMessageManager().createTextMessage("在吗");
            V2TIMManager.getMessageManager().sendMessage(text, "200001", null, 0, false, null, null);
            // Logging in as 200001, the recipient of the send above, makes this device that user
            // again before the message is handed on.
            V2TIMManager.getInstance().login("200001", "sig", null);
            AppLifecycleTracker.startedCount = 0; // the app is in the background
            OnlineTextMessageNotifier.dispatchMessage(app, text); // as the notifier's IM listener hands it on
            NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification shown = null;
            // The id is polled every 20 ms up to 100 times, about two seconds, in case the notice
            // is posted after dispatchMessage returns. If it never shows, shown stays null and the
            // next line fails.
            for (int i = 0; i < 100 && shown == null; i++) {
                Thread.sleep(20);
                shown = shadowOf(manager).getNotification(NotificationDedup.notificationIdFor(her));
            }
            // Both the title and the tap's nickname are the name seeded in the backend, not the
            // sender id.
            assertEquals("小雪", shown.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("小雪", OfflineMessageParser.parseIntent(shadowOf(shown.contentIntent).getSavedIntent()).nickname);
        } finally {
            backend.stop();
        }
    }

    @Test
    public void onlyVendorDevicesWithATimOrUnsetProviderWaitForTheVendorPush() {
        // On a Google device there is no delay, even for a TIM provider.
        ShadowBuild.setBrand("google");
        ShadowBuild.setManufacturer("Google");
        assertFalse(OnlineTextMessageNotifier.shouldDelayForDedup("TIM"));
        ShadowBuild.setBrand("Redmi");
        // On a Redmi brand, a provider of " tim " with spaces and lower case still delays, and so
        // does null. A XIAOMI provider does not.
        assertTrue(OnlineTextMessageNotifier.shouldDelayForDedup(" tim "));
        assertTrue(OnlineTextMessageNotifier.shouldDelayForDedup(null));
        assertFalse(OnlineTextMessageNotifier.shouldDelayForDedup("XIAOMI"));
    }
}
