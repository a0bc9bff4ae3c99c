package com.torletor.module_minecenter.view.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;

import com.torletor.module_login.LoginTestSupport;
import com.torletor.module_minecenter.R;
import com.torletor.module_minecenter.databinding.UserActDepositLayBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Store;
import unnamed.UserSession;

/** Withdrawal: the backend's tiers show, applying for a picked tier takes its diamonds and closes the page, and without an Alipay account it asks for one first. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DepositActivityTest extends LoginTestSupport {

    @Test
    public void appliesForPickedTier() throws Exception {
        String token = backend.seedUser("13800000041", "deposit", 0, 0);
        Store.User me = backend.user(token);
        me.diamond = 6000;
        me.profile.put("alipayAccount", "13800000041");
        UserSession.setUserToken(token);
        DepositActivity activity = Robolectric.buildActivity(DepositActivity.class).setup().visible().get();
        UserActDepositLayBinding b = (UserActDepositLayBinding) activity.getBinding();
        waitFor(() -> !activity.getAdapter().getData().isEmpty() && "6000".contentEquals(b.tvWithdrawDeposit.getText()));
        assertEquals(6, activity.getAdapter().getData().size());

        activity.getAdapter().pick(activity.getAdapter().getData().get(1));
        assertEquals("立即申请提现 · ¥50", b.tvSplitDeposits.getText().toString());
        click(b.tvSplitDeposits);
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.tvDeposit));
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals(1000, me.diamond);
    }

    @Test
    public void applyingWithoutAnAccountAsksForIt() throws Exception {
        String token = backend.seedUser("13866600141", "deposit", 0, 0);
        backend.user(token).diamond = 6000;
        UserSession.setUserToken(token);
        DepositActivity activity = Robolectric.buildActivity(DepositActivity.class).setup().visible().get();
        waitFor(() -> !activity.getAdapter().getData().isEmpty());
        activity.getAdapter().pick(activity.getAdapter().getData().get(0));
        click(((UserActDepositLayBinding) activity.getBinding()).tvSplitDeposits);
        android.widget.TextView save = ShadowDialog.getLatestDialog().findViewById(R.id.tvSave);
        waitFor(() -> save.getHeight() > 0);
        assertTrue("the confirm button shows", save.getHeight() > 0);
        assertEquals("确认提现", save.getText().toString());
    }
}
