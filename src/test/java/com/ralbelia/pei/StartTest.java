package com.ralbelia.pei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torletor.module_minecenter.databinding.ActSettingLayBinding;
import com.torletor.module_minecenter.view.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import unnamed.RouteNavigator;

/** The start as the launcher runs it, behind the guard (StartHarness.Runner: GApplication, backend stand-in). */
@RunWith(StartHarness.Runner.class)
public class StartTest {
    final StartHarness harness = new StartHarness();

    List<String> start(String token, String dialogButton) throws Exception {
        harness.privacyButton = dialogButton;
        harness.startApp(token, 8);
        List<String> names = new ArrayList<>();
        for (Activity a : harness.started) names.add(a.getClass().getSimpleName() + (a.isFinishing() ? "(finished)" : ""));
        return names;
    }

    @Test
    public void freshInstallAgreedLandsOnLoginChannel() throws Exception {
        List<String> names = start(null, "agreeBut");
        assertEquals("LaunchActivity(finished)", names.get(0));
        assertEquals("LoginChannelActivity", harness.top().getClass().getSimpleName());
        // its agreement links open their pages, as the phone login's do
        Activity login = harness.top();
        int[] links = {com.torletor.module_login.R.id.tvService, com.torletor.module_login.R.id.tvPrivacy};
        String[] pages = {"/yhxy.html", "/yszc.html"};
        for (int i = 0; i < links.length; i++) {
            login.findViewById(links[i]).performClick();
            harness.runLooper(1, null);
            String page = harness.top().getIntent().getStringExtra("webLoadUrl");
            assertTrue(pages[i] + " opens: " + page, page != null && page.endsWith(pages[i]));
            harness.top().finish();
        }
    }

    @Test
    public void storedTokenLandsOnHome() throws Exception {
        List<String> names = start(StartHarness.Shared.backend.seedUser("13800000002", "home", 1, 10), "agreeBut");
        assertEquals("HomeActivity", harness.top().getClass().getSimpleName());
        assertTrue(names.toString(), !names.contains("LoginChannelActivity"));
    }

    @Test
    public void aSharedInviteOnTheClipboardIsKeptForTheSignUp() throws Exception {
        stubs.backend.Store.User inviter = StartHarness.Shared.backend.user(StartHarness.Shared.backend.seedUser("13800000003", "inviter", 0, 0));
        RuntimeEnvironment.getApplication().getSystemService(ClipboardManager.class)
                .setPrimaryClip(ClipData.newPlainText("invite", "MIYUE_INVITE:inviteCode=" + inviter.userNumber));
        start(null, "agreeBut");
        assertEquals(inviter.userNumber, unnamed.UserSession.getString("localLinkInviteCode"));
    }

    @Test
    public void signingOutInTheSettingsStartsAgainAtLoginChannel() throws Exception {
        String token = StartHarness.Shared.backend.seedUser("13800000004", "bye", 1, 10);
        start(token, "agreeBut");
        RouteNavigator.navigateFrom(harness.top(), "/usercenter/SettingActivity");
        harness.runLooper(2, null);
        RecyclerView list = ((ActSettingLayBinding) ((SettingActivity) harness.top()).getBinding()).recyclerView;
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        harness.runLooper(1, null);
        View row = list.findViewHolderForAdapterPosition(list.getAdapter().getItemCount() - 1).itemView.findViewById(com.torletor.cdx.R.id.ll_item);
        assertEquals("退出登录", StartHarness.texts(row).get(0));
        row.performClick();
        harness.runLooper(4, null);
        assertEquals("LoginChannelActivity", harness.top().getClass().getSimpleName());
        assertNull("the server ended the login", StartHarness.Shared.backend.user(token));
    }

    @Test
    public void privacyDeclinedTwiceEndsTheStart() throws Exception {
        List<String> names = start(null, "cancelBut");
        assertEquals("[LaunchActivity(finished)]", names.toString());
    }
}
