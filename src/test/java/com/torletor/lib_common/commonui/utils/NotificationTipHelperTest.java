package com.torletor.lib_common.commonui.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The "turn notifications on" banner: shown while notifications are off, closed on every screen at once. */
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

        NotificationTipHelper.INSTANCE.initNotificationTip(app, home, close, null, null);
        NotificationTipHelper.INSTANCE.updateNotificationTipVisibility(app, messages);
        assertEquals(View.VISIBLE, home.getVisibility());
        assertEquals(View.VISIBLE, messages.getVisibility());

        close.performClick();
        assertEquals(View.GONE, home.getVisibility());
        assertEquals(View.GONE, messages.getVisibility());
    }
}
