/*
 * Turns notifications off through the Robolectric NotificationManager shadow and drives the
 * helper's singleton with real views and a live activity. The banner test registers one banner
 * through initNotificationTip and another through updateNotificationTipVisibility, then clicks the
 * close view. The dialog test calls checkAndShowNotifyDialog twice and reads both the result and
 * the latest dialog.
 */
package com.torletor.lib_common.commonui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.KeyValueStore2;
import unnamed.UserSession;

/** The "turn notifications on" banner and dialog: shown while notifications are off; the banner closes on every screen at once, the dialog shows once a day. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationTipHelperTest {

    @Test
    public void closingOneBannerHidesEveryBannerWhileNotificationsAreOff() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        LinearLayout home = new LinearLayout(app);
        LinearLayout messages = new LinearLayout(app);
        ImageView close = new ImageView(app);
        KeyValueStore2.putLong("notify_tip_close_time", 0L); // not closed yet (the store outlives earlier tests that closed it)

        // The home banner is wired to the close view here; the messages banner below is only asked
        // to update its visibility.
        NotificationTipHelper.INSTANCE.initNotificationTip(app, home, close, null, null);
        NotificationTipHelper.INSTANCE.updateNotificationTipVisibility(app, messages);
        assertEquals(View.VISIBLE, home.getVisibility());
        assertEquals(View.VISIBLE, messages.getVisibility());

        // One click on the close view also hides the messages banner, which was never passed
        // alongside the close view.
        close.performClick();
        assertEquals(View.GONE, home.getVisibility());
        assertEquals(View.GONE, messages.getVisibility());
    }

    @Test
    public void theOpenNotificationsDialogShowsOnceADay() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        // setup takes the activity to the resumed state before any dialog is shown from it.
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        UserSession.saveNotifyDialogTime(0L); // not shown yet (the store outlives other tests that showed it)

        // A true result means the dialog was shown, which the latest-dialog check confirms.
        assertTrue(NotificationTipHelper.INSTANCE.checkAndShowNotifyDialog(page, null, false, false, null));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        // Dismissing the dialog first means a dialog still on screen cannot be the reason for the
        // false result.
        assertFalse("not again today", NotificationTipHelper.INSTANCE.checkAndShowNotifyDialog(page, null, false, false, null));
    }
}
