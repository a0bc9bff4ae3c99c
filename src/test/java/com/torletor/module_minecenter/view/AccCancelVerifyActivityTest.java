/*
 * Tests the SMS check that confirms an account cancellation. sendCode seeds a user with the given
 * mobile and opens the page with that mobile under AccCancelActivity.BOUND_MOBILE_KEY. It checks
 * the masked number, requests a code and waits for the countdown text. It returns the page and
 * fills the caller's one-element array with the user's store record. The tests then enter the
 * issued code or a different one and compare how the page ends and the record's cancelStatus.
 */
package com.torletor.module_minecenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.torletor.module_login.LoginTestSupport;
import com.torletor.module_minecenter.view.setting.AccCancelActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.backend.Store;
import unnamed.UserSession;

/** Cancellation check: the SMS code sent to the bound mobile applies the cancellation; a wrong one does not. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AccCancelVerifyActivityTest extends LoginTestSupport {

    /**
     * The Store.User array serves as an out parameter so callers can read the record behind the
     * seeded token.
     */
    private AccCancelVerifyActivity sendCode(String mobile, Store.User[] me) throws Exception {
        String token = backend.seedUser(mobile, "leaving", 1, 0);
        me[0] = backend.user(token);
        UserSession.setUserToken(token);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), AccCancelVerifyActivity.class)
                .putExtra(AccCancelActivity.BOUND_MOBILE_KEY, mobile);
        AccCancelVerifyActivity page = Robolectric.buildActivity(AccCancelVerifyActivity.class, intent).setup().visible().get();
        // The masked form keeps a fixed 138 prefix plus the digits from index 7 on; for
        // 13800000061 that gives 138****0061, so mobiles passed here must start with 138 and have
        // 11 digits.
        assertEquals("验证码将发送至 138****" + mobile.substring(7), page.getBinding().secondText.getText().toString());
        click(page.getBinding().fourthText);
        // The send button switches to a countdown once the request succeeds, the sign that the
        // stub has issued the code smsCode returns.
        waitFor(() -> page.getBinding().fourthText.getText().toString().endsWith("s后重新获取"));
        return page;
    }

    @Test
    public void rightCodeAppliesTheCancellation() throws Exception {
        Store.User[] me = new Store.User[1];
        AccCancelVerifyActivity page = sendCode("13800000061", me);
        page.getBinding().msgCodeBox.setCode(backend.smsCode("13800000061"));
        click(page.getBinding().sixthText);
        waitFor(page::isFinishing);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        // A correct code starts the cooling-off period, which the store records as status 0.
        assertEquals("cooling-off period started", 0, me[0].cancelStatus);
    }

    @Test
    public void wrongCodeKeepsTheAccount() throws Exception {
        Store.User[] me = new Store.User[1];
        AccCancelVerifyActivity page = sendCode("13800000062", me);
        String right = backend.smsCode("13800000062");
        // Chooses whichever of two four-digit codes differs from the issued one, so the entered
        // code is wrong whatever the stub generated.
        page.getBinding().msgCodeBox.setCode(right.equals("0000") ? "1111" : "0000");
        // Clearing earlier toasts makes the poll below wait for the toast caused by this click.
        org.robolectric.shadows.ShadowToast.reset();
        click(page.getBinding().sixthText);
        waitFor(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
        assertFalse(page.isFinishing());
        // Status 2 rather than the 0 of the right-code test shows the cancellation was not
        // applied.
        assertEquals(2, me[0].cancelStatus);
    }
}
