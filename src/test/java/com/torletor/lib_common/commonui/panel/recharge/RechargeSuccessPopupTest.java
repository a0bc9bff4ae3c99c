package com.torletor.lib_common.commonui.panel.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.Utils;
import com.torletor.lib_common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppLifecycleTracker;
import unnamed.UserSession;

/** After a paid recharge the success popup waits for the next page in front, once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RechargeSuccessPopupTest {

    @Test
    public void aPaidCoinRechargeShowsItsPopupOnTheNextResumedPageOnce() {
        Application app = RuntimeEnvironment.getApplication();
        Utils.init(app);
        new AppLifecycleTracker(app);
        UserSession.setUserId("100001");
        // What a paid recharge panel order reports (PaymentUtils on Alipay's 9000); the billing
        // stand-in itself never pays.
        RechargeSuccessPopup.markPendingByPayTag("PAY_POP");

        ActivityController<AppCompatActivity> page = Robolectric.buildActivity(AppCompatActivity.class).setup();
        page.pause();
        // A page that is not in front leaves the popup pending.
        assertFalse(RechargeSuccessPopup.tryShowForActivity(page.get()));

        page.resume();
        assertTrue(RechargeSuccessPopup.tryShowForActivity(page.get()));
        shadowOf(Looper.getMainLooper()).idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof RechargeSuccessDialog);
        assertEquals("恭喜充值成功，金币已到账！",
                ((TextView) shown.findViewById(R.id.tvSuccessTitle)).getText().toString());
        assertEquals("PAY_DEF", UserSession.getPayTag());
        // Shown once: nothing is pending for the next page.
        assertFalse(RechargeSuccessPopup.tryShowForActivity(page.get()));
    }
}
