/*
 * Checks the account cancellation page and the safety page that leads to it. The first test puts
 * the seeded user in the cooling-off state directly on its store record before setting the token,
 * so the page reads that state on load. It then drives the restore path through the confirm dialog
 * and polls the same record until the server side changes. The second test only checks which
 * activity the safety page's footer starts.
 */
package com.torletor.module_minecenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.torletor.module_login.LoginTestSupport;
import com.torletor.module_minecenter.MineCenterResources;
import com.torletor.module_minecenter.view.setting.AccCancelActivity;
import com.torletor.module_minecenter.view.setting.SafeAgreeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.Store;
import unnamed.UserSession;

/** Account cancellation: in the cooling-off period the page reads that state and can't be left by back. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccCancelActivityTest extends LoginTestSupport {

    @Test
    public void coolingOffPeriodKeepsThePageOpen() throws Exception {
        String token = backend.seedUser("13800000036", "cancel", 1, 0);
        Store.User me = backend.user(token);
        // Status 0 with a cancel time far ahead marks the cooling-off period; these fields are set
        // before the activity is built because the page reads them when it loads.
        me.cancelStatus = 0;
        me.cancelTime = "2099-01-01 00:00:00";
        UserSession.setUserToken(token);

        AccCancelActivity activity = Robolectric.buildActivity(AccCancelActivity.class).setup().visible().get();
        waitFor(() -> activity.getCancelApply() != null);
        assertEquals(0, activity.getCancelApply().getStatus());
        assertEquals("注销账号", ((TextView) activity.findViewById(MineCenterResources.Id.idTitle)).getText().toString());
        // onBackPressed is called directly, and the assertion holds only if the page does not
        // finish while the status is 0.
        activity.onBackPressed();
        assertFalse("back is refused in the cooling-off period", activity.isFinishing());
        // Restoring the account: the button, then the confirm dialog's confirm.
        click(activity.getBinding().cancelConfirmButton);
        android.view.View no = ShadowDialog.getLatestDialog().findViewById(com.torletor.lib_common.R.id.common_cancel_tv);
        android.view.View yes = ShadowDialog.getLatestDialog().findViewById(com.torletor.lib_common.R.id.common_confirm_tv);
        // Two arrays are needed because getLocationInWindow writes x into index 0 and y into index
        // 1 of the array it is given.
        int[] at = new int[2], at2 = new int[2];
        no.getLocationInWindow(at);
        yes.getLocationInWindow(at2);
        // An equal y and a larger x for confirm put confirm to the right of cancel on one row; a
        // nonzero width shows cancel was laid out.
        assertTrue("the prompt's body shows its two buttons side by side",
                ((android.view.View) yes.getParent().getParent()).getBackground() != null && no.getWidth() > 0 && at[1] == at2[1] && at2[0] > at[0]);
        click(yes);
        // The stub sets status 2 once it handles the restore request, so the poll ends when the
        // server side has applied it.
        waitFor(() -> me.cancelStatus == 2);
        assertEquals("the account is restored", 2, me.cancelStatus);
    }

    @Test
    public void safetyPageLeadsToCancellation() throws Exception {
        UserSession.setUserToken(backend.seedUser("13800007701", "safety", 1, 0));
        SafeAgreeActivity page = Robolectric.buildActivity(SafeAgreeActivity.class).setup().visible().get();
        click(page.getBinding().footerLayout);
        // started is read right after the click with no polling, so the footer's navigation must
        // happen synchronously for this to pass.
        Intent next = MineScreens.started(page);
        assertEquals(AccCancelActivity.class.getName(), next.getComponent().getClassName());
    }
}
