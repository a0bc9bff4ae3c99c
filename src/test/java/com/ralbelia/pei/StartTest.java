package com.ralbelia.pei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chuanglan.shanyan_sdk.tool.ShanYanUIConfig;
import com.torletor.lib_common.commonui.utils.OneKeyUiBuilder;
import com.torletor.module_login.databinding.ActCompleteInfoBinding;
import com.torletor.module_login.view.register.CompleteInfoActivity;
import com.torletor.module_minecenter.databinding.ActSettingLayBinding;
import com.torletor.module_minecenter.view.SettingActivity;
import com.torvavio.lib_middle.view.DefWebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;

import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import unnamed.KeyValueStore2;
import unnamed.LocalConfigKeys;
import unnamed.RouteNavigator;
import unnamed.UserSession;

/** The start as the launcher runs it, behind the guard (StartHarness.Runner: GApplication, backend stand-in). */
@RunWith(StartHarness.Runner.class)
public class StartTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets a fresh list of started
     * activities and a fresh set of seen dialogs.
     */
    final StartHarness harness = new StartHarness();

    /**
     * The privacy button must be set before startApp, because runLooper taps that button on every
     * newly shown dialog. The method returns the simple names of all started activities in start
     * order, with "(finished)" added to those finishing. For example, an agreed fresh install
     * gives a first name of "LaunchActivity(finished)".
     */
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
        // its agreement links load their pages, as the phone login's do, and so do the one-key page's
        Activity login = harness.top();
        int[] links = {com.torletor.module_login.R.id.tvService, com.torletor.module_login.R.id.tvPrivacy};
        String[] titles = {"用户服务协议", "隐私政策"};
        for (int i = 0; i < links.length; i++) {
            login.findViewById(links[i]).performClick();
            harness.runLooper(1, null);
            DefWebActivity web = (DefWebActivity) harness.top();
            assertEquals(titles[i], served(shadowOf(web.getBinding().protocolWebView).getLastLoadedUrl()));
            web.finish();
        }
        // Element 1 of each privacy array in the one-key config is read as the page URL.
        ShanYanUIConfig oneKey = OneKeyUiBuilder.getBuilder(login, null, true);
        assertEquals(titles[0], served(((String[]) oneKey.values.get("AppPrivacyOne"))[1]));
        assertEquals(titles[1], served(((String[]) oneKey.values.get("AppPrivacyTwo"))[1]));
    }

    /** The title of the page served at url, which must answer 200. */
    static String served(String url) throws Exception {
        // The (?s) flag lets the dot cross newlines, so the whole page is replaced by the title
        // text. A page with no title stays unchanged, and the equality check then fails.
        return page(url).replaceFirst("(?s).*<title>(.*)</title>.*", "$1");
    }

    /** The HTML page served at url, which must answer 200 as text/html. */
    public static String page(String url) throws Exception {
        // The status and the text/html type are asserted before the body is read. The body is
        // decoded as UTF-8 because the expected titles are Chinese.
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(url, 200, page.getResponseCode());
        assertTrue(page.getContentType(), page.getContentType().startsWith("text/html"));
        return new String(page.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    @Test
    public void aNewUsersRegistrationIsLeftForTheAttributionReportAndTheIsolatedStartCallsNoOpenInstall() throws Exception {
        // A number that no other test has seeded logs in as a new user, so the login lands on the
        // complete-info form.
        CompleteInfoActivity complete = (CompleteInfoActivity) harness.loginBySms("13800000005", 4);
        ActCompleteInfoBinding form = (ActCompleteInfoBinding) complete.getBinding();
        // The first tap picks the gender and the second submits. The name and age are set again
        // before each tap.
        for (View tap : new View[]{form.genderMLayout, form.submit}) {
            form.nickNameInput.setText("初来"); // a name no other test takes: the backend refuses a used one
            complete.setAge(25);
            ShadowSystemClock.advanceBy(Duration.ofSeconds(2)); // apart from the last tap, as the click guard wants
            tap.performClick();
        }
        harness.runLooper(4, null);
        assertEquals("HomeActivity", harness.top().getClass().getSimpleName());
        // The new user's id is left pending under the OpenInstall register key, for the
        // attribution report.
        assertEquals(UserSession.getUserId(), KeyValueStore2.getString(LocalConfigKeys.OPENINSTALL_PENDING_REGISTER_USERID));
        // in the isolated mode OpenInstall is never initialized, so each call to it would throw this, caught and logged
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) assertFalse(item.msg, item.msg.contains("OpenInstall not initialized"));
    }

    @Test
    public void storedTokenLandsOnHome() throws Exception {
        // A seeded token stored before launch means the launcher skips the login channel.
        List<String> names = start(StartHarness.Shared.backend.seedUser("13800000002", "home", 1, 10), "agreeBut");
        assertEquals("HomeActivity", harness.top().getClass().getSimpleName());
        // The name list goes into the failure message, so a failure shows the whole start order.
        assertTrue(names.toString(), !names.contains("LoginChannelActivity"));
    }

    @Test
    public void aSharedInviteOnTheClipboardIsKeptForTheSignUp() throws Exception {
        // The inviter is seeded first, so that the clipboard can carry its real user number behind
        // the invite prefix.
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
        // Scrolling to the last row lets the one-second looper run bind and lay out its view
        // holder. Without it, findViewHolderForAdapterPosition could return null.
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
        // runLooper taps "cancelBut" on each new dialog, so both privacy dialogs are declined and
        // only the finished launcher is left.
        List<String> names = start(null, "cancelBut");
        assertEquals("[LaunchActivity(finished)]", names.toString());
    }
}
