/*
 * Robolectric test of my data page, opened through the router for an inviter from inviterOfOne
 * with an income of 5. It checks the invitee and income counts, then saves the invite poster from
 * the share dialog and looks for the success toast. inviterOfOne is public and static so other
 * tests can seed the same inviter.
 */
package com.torletor.module_main.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralbelia.pei.StartHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import stubs.backend.BackendStub;
import stubs.backend.Store;

/** My data, opened through the router: my invitees and my invite income of today are counted. */
@RunWith(StartHarness.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyDataActivityTest {
    final StartHarness harness = new StartHarness();

    @Test
    public void countsMyInviteesAndIncome() throws Exception {
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).checkActivities(true); // declared, as Android wants
        // The income of 5 is today's, so it counts in both the today and this-week totals below.
        MyDataActivity data = (MyDataActivity) harness.open(inviterOfOne("13800000531", "13800000532", 5), "/main/MyDataActivity", 3);
        HomeSearchActivityTest.shot(data.getWindow().getDecorView(), "mydata");
        assertEquals("1", data.getBinding().totalInvitedUsersText.getText().toString());
        // The single invitee, seeded with sex 0, is the one counted here.
        assertEquals("1", data.getBinding().newFemaleUsersText.getText().toString());
        assertEquals("5", data.getBinding().todayIncomeText.getText().toString());
        assertEquals("5", data.getBinding().thisWeekIncomeText.getText().toString());

        assertTrue("the share button shows", DynamicDetailsActivityTest.onScreen(data.getBinding().shareView));
        data.getBinding().shareView.performClick();
        harness.runLooper(2, null);
        // the invite poster (QR code and code) is drawn and saved
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(com.torletor.lib_common.R.id.llSaveImg).performClick();
        harness.runLooper(1, null);
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        // The toast's text is looked up in its own view, where the app's toasts keep it.
        assertTrue(String.valueOf(toast), toast != null && DynamicDetailsActivityTest.find(toast.getView(), "图片保存成功") != null);
    }

    /** The login token of an inviter with one invitee, who brought the inviter `income` today. */
    public static String inviterOfOne(String phone, String inviteePhone, long income) {
        BackendStub backend = StartHarness.Shared.backend;
        String token = backend.seedUser(phone, "推广员", 1, 0);
        Store.User me = backend.user(token);
        Store.User invitee = backend.user(backend.seedUser(inviteePhone, "小花", 0, 0));
        // The invite event binds the invitee to me. The inviteIncome event carries `income` as its
        // amount, with text "2".
        backend.store.addEvent("invite", me.id, invitee.id, "", 0);
        backend.store.addEvent("inviteIncome", me.id, invitee.id, "2", income);
        return token;
    }
}
