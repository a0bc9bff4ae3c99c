/*
 * Seeds three invite-income events for an inviter, opens InviteActivity by its route, and takes
 * its first fragment as the income tab. It checks today's total and row count. It then opens the
 * date dialog through the tab's binding, picks the seven-day chip and confirms, and expects the
 * list to grow from one row to two.
 */
package com.torletor.module_main.widget;

import static org.junit.Assert.assertEquals;

import com.ralbelia.pei.StartHarness;
import com.torletor.module_main.view.act.HomeSearchActivityTest;
import com.torletor.module_main.view.act.InviteActivity;
import com.torletor.module_main.view.homefragment.homestub.InviteYieldFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendStub;
import stubs.backend.Store;

/** The invite page's income tab: today's income in yuan with its record; last seven days picked in the date dialog lists that week's records. */
@RunWith(StartHarness.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InviteDateRangePickerDialogTest {
    final StartHarness harness = new StartHarness();

    @Test
    public void aPickedWeekListsItsRecords() throws Exception {
        BackendStub backend = StartHarness.Shared.backend;
        String token = backend.seedUser("13800000651", "邀请人", 1, 0);
        Store.User me = backend.user(token);
        Store.User invitee = backend.user(backend.seedUser("13800000652", "小北", 0, 0));
        // Today's event of 500 is the one the tab shows as "5" yuan.
        backend.store.addEvent("inviteIncome", me.id, invitee.id, "2", 500);
        // 86 400 000 ms is one day. The 700 event falls three days back, inside the last seven
        // days, and the 900 event twenty days back, outside them. So today lists one row and the
        // week lists two.
        backend.store.addEvent("inviteIncome", me.id, invitee.id, "2", 700).time -= 3 * 86_400_000L;
        backend.store.addEvent("inviteIncome", me.id, invitee.id, "2", 900).time -= 20 * 86_400_000L;
        InviteActivity invite = (InviteActivity) harness.open(token, "/main/InviteActivity", 4);
        InviteYieldFragment yield = (InviteYieldFragment) invite.getFragments().get(0);
        assertEquals("today's invite income in yuan", "5", yield.getBinding().i.getText().toString());
        assertEquals(1, yield.getBinding().h.getAdapter().getItemCount());
        yield.getBinding().d.performClick();
        // Taken from Robolectric's latest shown dialog, so the tap on d must have shown it before
        // this line.
        InviteDateRangePickerDialog dialog = (InviteDateRangePickerDialog) ShadowDialog.getLatestDialog();
        dialog.chip7Days.performClick();
        HomeSearchActivityTest.shot(dialog.getWindow().getDecorView(), "invite-range");
        dialog.confirmView.performClick();
        harness.runLooper(3, null);
        assertEquals(2, yield.getBinding().h.getAdapter().getItemCount());
    }
}
