/*
 * Drives the message-notice settings screen under Robolectric after logging a seeded user in
 * through the session. Each test sets one setting to on, taps one card of the bound layout, and
 * then checks the switch, the value kept in the session, and either what the push notification
 * helper reports or what the notification channels hold.
 */
package com.torletor.module_minecenter.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.NotificationManager;

import com.torletor.module_login.LoginTestSupport;
import com.torletor.module_minecenter.databinding.UserActMsgNotifySetLayBinding;
import com.torletor.module_minecenter.view.setting.MsgNotifySetActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.PushNotificationHelper;
import unnamed.UserSession;

/** New-message notice settings: tapping the sound row flips its switch and stores the choice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MsgNotifySetActivityTest extends LoginTestSupport {

    @Test
    public void soundRowTogglesTheStoredSoundSetting() throws Exception {
        UserSession.setUserToken(backend.seedUser("13800000039", "notice", 1, 0));
        // Starting from on means the single tap must turn sound off; the two asserts below confirm
        // that starting state before anything is clicked.
        UserSession.INSTANCE.setMsgSoundOn(true);
        MsgNotifySetActivity activity = Robolectric.buildActivity(MsgNotifySetActivity.class).setup().visible().get();
        UserActMsgNotifySetLayBinding b = (UserActMsgNotifySetLayBinding) activity.getBinding();
        assertTrue(b.idSoundSwitch.isChecked());
        assertTrue("message notifications sound", PushNotificationHelper.isSoundEnabled());

        // The tap goes to the card, not the switch, so the card's own click handling has to flip
        // the switch and store the value.
        click(b.idTopCard);
        assertFalse(b.idSoundSwitch.isChecked());
        assertFalse("sound off is stored", UserSession.INSTANCE.isMsgSoundOn());
        assertFalse("and message notifications go silent", PushNotificationHelper.isSoundEnabled());
    }

    @Test
    public void vibrationOffMakesChannelsThatDoNotVibrate() throws Exception {
        UserSession.setUserToken(backend.seedUser("13800000040", "notice", 1, 0));
        UserSession.INSTANCE.setMsgVibrateOn(true);
        MsgNotifySetActivity activity = Robolectric.buildActivity(MsgNotifySetActivity.class).setup().visible().get();
        click(((UserActMsgNotifySetLayBinding) activity.getBinding()).idMiddleCard);
        NotificationManager nm = activity.getSystemService(NotificationManager.class);
        // Both the chat channel and the silent channel are read back from the system notification
        // service, so turning vibration off must reach the channels themselves, not only the
        // stored flag.
        assertFalse(nm.getNotificationChannel("c2cChat").shouldVibrate());
        assertFalse(nm.getNotificationChannel(PushNotificationHelper.SILENT_CHANNEL_ID).shouldVibrate());
    }
}
