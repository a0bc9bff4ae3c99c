/*
 * Robolectric tests of the invite page, each opening it through the router for users freshly
 * seeded into the shared backend. They cover my code and invitees, the red packet after a WeChat
 * share, binding an inviter by code, the rules dialog and the income export. Results are read from
 * shown text, shown dialogs, toasts and the backend store's events. ClickGuard keeps its last tap
 * time across the process, so tests that tap guarded views first reset it. They do so either with
 * a tap at time 0 and a sleep of the guard's interval, or by zeroing its field through reflection.
 */
package com.torletor.module_main.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbelia.pei.StartHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendStub;
import stubs.backend.Store;
import unnamed.ClickGuard;

/** The invite page, opened from Home through the router: my invite code and the users who bound it. */
@RunWith(StartHarness.Runner.class)
public class InviteActivityTest {
    final StartHarness harness = new StartHarness();

    @Test
    public void invitePageShowsMyCodeAndMyInvitees() throws Exception {
        BackendStub backend = StartHarness.Shared.backend;
        String token = backend.seedUser("13800000301", "邀请人", 1, 0);
        Store.User me = backend.user(token);
        Store.User invitee = backend.user(backend.seedUser("13800000302", "小雪", 0, 0));
        // An "invite" event from me to the invitee is how the store records the binding; its text
        // is empty and its amount 0.
        backend.store.addEvent("invite", me.id, invitee.id, "", 0);
        harness.open(token, "/main/InviteActivity", 4);
        assertTrue(String.valueOf(harness.top()), harness.top() instanceof InviteActivity);
        // the invitee list loads when its tab is first shown
        ((InviteActivity) harness.top()).getBinding().tabLayout.getTabAt(1).select();
        harness.runLooper(4, null);
        List<String> texts = new ArrayList<>();
        collect(harness.top().getWindow().getDecorView(), texts);
        // My userNumber shows as my code, and the invitee shows by name.
        assertTrue(texts.toString(), texts.contains(me.userNumber) && texts.contains("小雪"));
        assertTrue("no empty search result above the list", !texts.contains("未找到对应好友记录"));
    }

    @Test
    public void theRedPacketOpensToItsAmountWithNoButtonLeft() throws Exception {
        BackendStub backend = StartHarness.Shared.backend;
        String token = backend.seedUser("13877700013", "红包", 1, 0);
        Store.User invitee = backend.user(backend.seedUser("13877700014", "小红", 0, 0));
        backend.store.addEvent("invite", backend.user(token).id, invitee.id, "", 0);
        harness.open(token, "/main/InviteActivity", 4);
        ClickGuard.isFastClick(0); // the tap guard is process-wide: the last tap is this test's own, half a second before
        // Under Robolectric this sleep moves the clock on by the guard's interval, so the next tap
        // is not counted as fast.
        SystemClock.sleep(ClickGuard.DEFAULT_INTERVAL);
        ((InviteActivity) harness.top()).getBinding().tvInvite.performClick();
        harness.runLooper(1, null);
        // shared to WeChat: two seconds later the page asks whether a red packet waits
        ShadowDialog.getLatestDialog().findViewById(com.torletor.lib_common.R.id.llShareWx).performClick();
        harness.runLooper(4, null);
        // The red packet is the showing dialog with conInviteLay, and its viewClick reads 领取
        // before it is opened.
        View receive = redPacket().findViewById(com.torletor.lib_common.R.id.viewClick);
        assertEquals("领取", ((TextView) receive).getText().toString());
        receive.performClick();
        harness.runLooper(3, null);
        Dialog opened = redPacket();
        List<String> texts = new ArrayList<>();
        collect(opened.getWindow().getDecorView(), texts);
        // The opened packet shows 金币 1, and the backend has credited the same 1 to the user's
        // diamond field.
        assertTrue(texts.toString(), texts.contains("金币 1") && backend.user(token).diamond == 1);
        assertEquals("no dead receive button on the opened packet", View.INVISIBLE,
                opened.findViewById(com.torletor.lib_common.R.id.viewClick).getVisibility());
    }

    /**
     * Returns the first shown dialog that is still showing and holds conInviteLay. orElseThrow
     * throws NoSuchElementException when there is none, failing the test there.
     */
    static Dialog redPacket() {
        return ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(com.torletor.lib_common.R.id.conInviteLay) != null).findFirst().orElseThrow();
    }

    @Test
    public void aNewUserBindsAnInviterByCode() throws Exception {
        BackendStub backend = StartHarness.Shared.backend;
        String token = backend.seedUser("13866600001", "新人", 1, 0);
        Store.User me = backend.user(token);
        Store.User inviter = backend.user(backend.seedUser("13866600002", "老友", 0, 0));
        harness.open(token, "/main/InviteActivity", 4);
        // a fresh process's click guard: its last tap may stand in this test's clock from an earlier test
        java.lang.reflect.Field lastClick = unnamed.ClickGuard.class.getDeclaredField("lastClick");
        lastClick.setAccessible(true);
        // setLong with a null target writes the static field, so the next tap is far past the
        // guard's interval.
        lastClick.setLong(null, 0L);
        ((InviteActivity) harness.top()).getBinding().tvFillInvite.performClick();
        harness.runLooper(1, null);
        // The fill-in dialog is found by its input field etInvLay, not simply as the latest
        // dialog.
        Dialog dialog = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(com.torletor.lib_common.R.id.etInvLay) != null).findFirst().orElseThrow();
        List<String> texts = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), texts);
        assertTrue("the dialog has its title: " + texts, texts.contains("填写邀请人"));
        ((EditText) dialog.findViewById(com.torletor.lib_common.R.id.etInvLay)).setText(inviter.userNumber);
        dialog.findViewById(com.torletor.lib_common.R.id.txSubInv).performClick();
        harness.runLooper(3, null);
        // Binding stores an invite event going from the inviter to me, the same shape the other
        // tests seed.
        assertTrue(backend.store.events("invite").stream().anyMatch(e -> e.from == inviter.id && e.to == me.id));
    }

    @Test
    public void theJoinRuleLinkShowsTheRules() throws Exception {
        BackendStub backend = StartHarness.Shared.backend;
        // The rule is put in the store before the page opens, so the rules dialog can show its
        // title and content.
        backend.store.inviteRules.add(BackendStub.obj("id", 7, "title", "奖励规则", "content", "好友充值你得分成", "ruleOrder", 1));
        harness.open(backend.seedUser("13877700011", "看规则", 1, 0), "/main/InviteActivity", 4);
        ClickGuard.isFastClick(0); // the tap guard is process-wide: the last tap is this test's own, half a second before
        SystemClock.sleep(ClickGuard.DEFAULT_INTERVAL);
        ((InviteActivity) harness.top()).getBinding().tvJoinRule.performClick();
        harness.runLooper(2, null);
        List<String> texts = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
        assertTrue(texts.toString(), texts.contains("奖励规则") && texts.contains("好友充值你得分成"));
    }

    @Test
    public void theIncomeExportGivesTheFileOfTheShownDays() throws Exception {
        BackendStub backend = StartHarness.Shared.backend;
        String token = backend.seedUser("13877700012", "导出", 1, 0);
        harness.open(token, "/main/InviteActivity", 4);
        ClickGuard.isFastClick(0); // the tap guard is process-wide: the last tap is this test's own, half a second before
        SystemClock.sleep(ClickGuard.DEFAULT_INTERVAL);
        ((InviteActivity) harness.top()).getBinding().tvTitleRight.performClick();
        harness.runLooper(2, null);
        // This user's incomeExport event names the file, and its id ends the download URL.
        Store.Event export = backend.store.events("incomeExport").stream()
                .filter(e -> e.from == backend.user(token).id).findFirst().orElseThrow();
        List<String> toast = new ArrayList<>(); // the app's toasts show their text in a view of their own
        collect(ShadowToast.getLatestToast().getView(), toast);
        // For an event with id 3 the toast holds baseUrl + "api/invite/income/export/3".
        assertTrue(toast.toString(), toast.contains(backend.baseUrl() + "api/invite/income/export/" + export.id));
    }

    /**
     * Adds the text of every TextView in parent-before-children order, including EditTexts,
     * buttons and empty texts.
     */
    static void collect(View view, List<String> out) {
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
