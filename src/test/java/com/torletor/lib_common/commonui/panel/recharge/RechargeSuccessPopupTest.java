package com.torletor.lib_common.commonui.panel.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Message;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torletor.lib_common.R;
import com.torletor.module_login.LoginTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import unnamed.PaymentUtils;
import unnamed.RechargeDialog;
import unnamed.UserSession;

/** After a paid recharge the success popup waits for the next page in front, once. */
@RunWith(RobolectricTestRunner.class)
public class RechargeSuccessPopupTest extends LoginTestSupport {

    @Test
    public void aPaidCoinRechargeShowsItsPopupOnTheNextResumedPageOnce() throws Exception {
        String token = backend.seedUser("13800000023", "Bob", 1, 5);
        UserSession.setUserToken(token);
        UserSession.setUserId(String.valueOf(backend.user(token).id));
        ActivityController<AppCompatActivity> page = Robolectric.buildActivity(AppCompatActivity.class).setup();
        RechargeDialog dialog = new RechargeDialog(page.get(), "");
        dialog.show();
        waitFor(() -> ((androidx.recyclerview.widget.RecyclerView) dialog.findViewById(R.id.gugu_recharge_recycler)).getAdapter().getItemCount() > 0);
        dialog.findViewById(R.id.cbRechargeProtocol).performClick();
        dialog.findViewById(R.id.ivRechargeNow).performClick();
        waitFor(() -> !backend.store.orders.isEmpty());
        // The pay app answers paid (the billing stand-in itself never pays): Alipay's result, as the pay thread hands it on.
        Message paid = Message.obtain(PaymentUtils.getResultHandler(), PaymentUtils.ALIPAY_RESULT_WHAT,
                new PaymentUtils.PayResultWrapper(Collections.singletonMap("resultStatus", "9000"), PaymentUtils.getDefaultChannel(), ""));
        paid.sendToTarget();
        waitFor(() -> toastShows("支付成功"));
        assertTrue(toastShows("支付成功"));
        dialog.dismiss();
        page.pause();
        // A page that is not in front leaves the popup pending.
        assertFalse(RechargeSuccessPopup.tryShowForActivity(page.get()));

        page.resume();
        assertTrue(RechargeSuccessPopup.tryShowForActivity(page.get()));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof RechargeSuccessDialog);
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown instanceof RechargeSuccessDialog);
        assertEquals("恭喜充值成功，金币已到账！",
                ((TextView) shown.findViewById(R.id.tvSuccessTitle)).getText().toString());
        assertEquals("PAY_DEF", UserSession.getPayTag());
        // Shown once: nothing is pending for the next page.
        assertFalse(RechargeSuccessPopup.tryShowForActivity(page.get()));
    }
}
