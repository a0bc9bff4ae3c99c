/*
 * Robolectric tests showing that a config served by init2 while Home is open updates Home's tab
 * titles and its top-right block. Each change is made by editing the stub user's template fields
 * and calling refresh, which triggers the foreground refresh and waits for it to land. A refresh
 * with an unchanged config must keep the same RecommendFragment and adapter instances. A second
 * test sets the template before an SMS login and checks that the first Home already shows it and
 * that activation is reported once.
 */
package com.torletor.module_main.view.homefragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelia.pei.StartHarness;
import com.torletor.lib_common.commonui.utils.AppInit2ConfigHelper;
import com.torletor.module_main.R;
import com.torletor.module_main.view.HomeActivity;
import com.torletor.module_main.view.homefragment.homestub.HomeFirstFragment;
import com.torletor.module_main.view.homefragment.homestub.RecommendFragment;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.concurrent.atomic.AtomicInteger;

import unnamed.SessionIds;
import unnamed.UserSession;

/** A config that init2 serves while Home is open reaches Home's tabs (AppInit2UpdatedEvent), once. */
@RunWith(StartHarness.Runner.class)
public class HomeConfigUpdateTest {
    /**
     * Starts the app, logs in by SMS and runs the main looper; the stub backend it serves is the
     * static StartHarness.Shared.backend.
     */
    final StartHarness harness = new StartHarness();

    @Test
    public void aTemplateServedWhileHomeIsOpenRetitlesItsTabsAndAnEqualOneRebuildsNothing() throws Exception {
        String token = StartHarness.Shared.backend.seedUser("13900000471", "阿森", 1, 10);
        HomeActivity home = (HomeActivity) harness.startApp(token, 6);
        // Applies the served config before any text is read, so the first expectations come from
        // the server and not from defaults.
        refresh(harness);
        TextView recommend = LoginUserTypeTest.find(home.getSupportFragmentManager(), HomeFirstFragment.class)
                .requireView().findViewById(R.id.tvRecommend);
        assertEquals("推荐", recommend.getText().toString());
        // the top-right block is worded by the mode it opens, served per user
        TextView topRight = LoginUserTypeTest.find(home.getSupportFragmentManager(), HomeFirstFragment.class)
                .requireView().findViewById(R.id.tvYpTag);
        assertEquals("邀请有礼", topRight.getText().toString());
        View row = LoginUserTypeTest.find(home.getSupportFragmentManager(), HomeFirstFragment.class)
                .requireView().findViewById(R.id.llHomeTopLay);
        // shown counts every visible exact match under the row, so a block added twice would make
        // this 2.
        assertEquals("the top row shows the template's block once", 1, shown(row, "邀请有礼"));
        // Editing the stub user changes what the next init2 refresh serves; nothing changes on
        // screen until refresh runs.
        StartHarness.Shared.backend.user(token).homeTopRightTemplateMode = "task";
        refresh(harness);
        assertEquals("任务中心", topRight.getText().toString());
        assertEquals(1, shown(row, "任务中心"));

        StartHarness.Shared.backend.user(token).homeTemplateMode = "middle_age_love";
        refresh(harness);
        assertEquals("the open Home shows the new template", "在线", recommend.getText().toString());
        assertEquals("语音速配", topRight.getText().toString());

        // The fragment and adapter are kept by identity to prove that an unchanged config rebuilds
        // neither.
        RecommendFragment list = LoginUserTypeTest.find(home.getSupportFragmentManager(), RecommendFragment.class);
        Object adapter = list.recommendAdapter;
        refresh(harness);
        assertSame(list, LoginUserTypeTest.find(home.getSupportFragmentManager(), RecommendFragment.class));
        assertSame("the same config rebuilds nothing", adapter, list.recommendAdapter);
    }

    /**
     * Counts the visible TextViews under view whose text equals word exactly, depth first. isShown
     * also requires every ancestor to be visible. For example, two visible matches and one inside
     * a GONE parent give 2.
     */
    static int shown(View view, String word) {
        int n = view instanceof TextView && view.isShown() && word.contentEquals(((TextView) view).getText()) ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) n += shown(((ViewGroup) view).getChildAt(i), word);
        return n;
    }

    @Test
    public void aMansServedTemplateShowsOnHisFirstHomeAfterAnSmsLogin() throws Exception {
        AtomicInteger activations = new AtomicInteger();
        // Counts each activation report that reaches the stub at this path.
        StartHarness.Shared.backend.open("api/dataReport/activation", r -> {
            activations.incrementAndGet();
            return null;
        });
        // The template is set before the login, so the first Home is built with it and needs no
        // refresh.
        StartHarness.Shared.backend.user(StartHarness.Shared.backend.seedUser("13900000472", "阿林", 1, 10)).homeTopRightTemplateMode = "task";
        HomeActivity home = (HomeActivity) harness.loginBySms("13900000472", 6);
        TextView topRight = LoginUserTypeTest.find(home.getSupportFragmentManager(), HomeFirstFragment.class)
                .requireView().findViewById(R.id.tvYpTag);
        assertEquals("任务中心", topRight.getText().toString());
        assertEquals("LoginChannel reported the app's activation once", 1, activations.get());
    }

    /** The refresh that AppApplication makes when the app comes to the foreground (GApplication here), applied. */
    public static void refresh(StartHarness harness) throws Exception {
        // The stored refresh time marks when the refresh has been applied.
        long before = UserSession.getLong("localAppInit2RefreshTime");
        AppInit2ConfigHelper.refreshForegroundSession(SessionIds.currentSessionId());
        // Runs the looper one step at a time, at most 20 times, until the refresh time changes. If
        // it never changes, the loop ends quietly and the caller's assertions report the failure.
        for (int i = 0; i < 20 && UserSession.getLong("localAppInit2RefreshTime") == before; i++) harness.runLooper(1, null);
        // One more step lets work posted after the refresh time was written run too.
        harness.runLooper(1, null);
    }
}
