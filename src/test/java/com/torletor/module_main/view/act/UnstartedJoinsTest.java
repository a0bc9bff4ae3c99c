/*
 * Three tests cover joins that no other start-up reaches. One opens the help screen, sees the
 * service red dot visible, refreshes the home config through another test's helper and expects the
 * dot gone. One opens a web page, hands a link straight to the WebViewClient the page installed
 * and expects the video settings screen on top. One seeds 30 users, scrolls Home's resumed
 * recommend list to its end, taps the home tab twice and expects the scroll offset back at zero.
 * webViewOf finds the first WebView in a view tree.
 */
package com.torletor.module_main.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.ralbelia.pei.StartHarness;
import com.torletor.module_main.R;
import com.torletor.module_main.view.HomeActivity;
import com.torletor.module_main.view.homefragment.homestub.RecommendFragment;
import com.torletor.module_minecenter.view.setting.VideoSettingActivity;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import unnamed.Navigator;
import unnamed.UserSession;

/** Parts that nothing started: the help page's service notice, the web link to the call settings, the home tab's double tap. */
@RunWith(StartHarness.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UnstartedJoinsTest {
    final StartHarness harness = new StartHarness();

    @Test
    public void helpPageDropsItsServiceDotWhenTheConfigSaysNoNotice() throws Exception {
        String token = StartHarness.Shared.backend.seedUser("13900007611", "求助", 1, 0);
        HelpUserActivity help = (HelpUserActivity) harness.open(token, "/main/HelpUserActivity", 3);
        // The dot must be visible first, or its being gone after the refresh would prove nothing.
        assertEquals(View.VISIBLE, help.getBinding().tvKfRedDot.getVisibility());
        com.torletor.module_main.view.homefragment.HomeConfigUpdateTest.refresh(harness);
        assertEquals(View.GONE, help.getBinding().tvKfRedDot.getVisibility());
        HomeSearchActivityTest.shot(help.getWindow().getDecorView(), "unstarted-help");
    }

    @Test
    public void aWebPageOpensTheCallSettings() throws Exception {
        harness.startApp(StartHarness.Shared.backend.seedUser("13900007612", "设置", 1, 0), 6);
        Navigator.INSTANCE.openDefWebPage(StartHarness.Shared.backend.baseUrl() + "yhxy.html", true, null);
        harness.runLooper(2, null);
        // webViewOf returns null if the page holds no WebView, and shadowOf(page) would then fail;
        // the link below is fed to the client by hand rather than clicked in rendered content.
        WebView page = webViewOf(harness.top().getWindow().getDecorView());
        // a link of the loaded page, through the client the web page set
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "app://arouter?path=/usercenter/VideoSetActivity"));
        harness.runLooper(2, null);
        assertTrue(String.valueOf(harness.top()), harness.top() instanceof VideoSettingActivity);
        HomeSearchActivityTest.shot(harness.top().getWindow().getDecorView(), "unstarted-videoset");
    }

    @Test
    public void aDoubleTapOnTheHomeTabTakesTheListBackToItsTop() throws Exception {
        // Thirty extra users give the list enough rows to scroll; the %02d format makes their
        // phone numbers run from 13900007700 to 13900007729.
        for (int i = 0; i < 30; i++) StartHarness.Shared.backend.seedUser(String.format("139000077%02d", i), "顶" + i, 0, 0);
        HomeActivity home = (HomeActivity) harness.startApp(StartHarness.Shared.backend.seedUser("13900007613", "回顶", 1, 0), 8);
        RecyclerView list = null;
        // Home's first tab holds fragments that hold the recommend fragments; only a resumed
        // RecommendFragment is taken, and list stays null if none is.
        for (Fragment first : home.getSupportFragmentManager().findFragmentByTag("home_tab_0").getChildFragmentManager().getFragments()) {
            for (Fragment child : first.getChildFragmentManager().getFragments()) {
                if (child instanceof RecommendFragment && child.isResumed()) list = ((RecommendFragment) child).getBinding().recyclerView;
            }
        }
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        harness.runLooper(1, null);
        // The list must really move first, or the return to zero below would prove nothing.
        assertTrue("the list doesn't scroll", list.computeVerticalScrollOffset() > 0);
        home.findViewById(R.id.tvTabHome).performClick();
        // Two clicks in a row make the double tap that is expected to bring the list back to its
        // top.
        home.findViewById(R.id.tvTabHome).performClick();
        harness.runLooper(1, null);
        assertEquals(0, list.computeVerticalScrollOffset());
        HomeSearchActivityTest.shot(home.getWindow().getDecorView(), "unstarted-hometop");
    }

    /**
     * Depth-first and pre-order; the first WebView found is returned, null when the tree holds
     * none.
     */
    static WebView webViewOf(View view) {
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                WebView found = webViewOf(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
