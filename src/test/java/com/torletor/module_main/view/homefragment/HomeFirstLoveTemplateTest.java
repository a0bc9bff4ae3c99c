/*
 * A Robolectric test of Home under the middle_age_love template. The user's template is set on the
 * stub, the app is started once, the foreground config refresh runs, and the app is started again
 * so Home is built from the stored config. The test then checks the tab titles and the sizes of
 * the avatar row and the new-user tab. It taps the new-user tab and finds the ViewPager by a
 * depth-first search to check the page it turned to.
 */
package com.torletor.module_main.view.homefragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ralbelia.pei.StartHarness;
import com.torletor.lib_common.commonui.utils.AppInit2ConfigHelper;
import com.torletor.module_main.R;
import com.torletor.module_main.view.HomeActivity;
import com.torletor.module_main.view.homefragment.homestub.HomeFirstFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import unnamed.SessionIds;

/** Home in the middle-age love template that init2 serves: the online, nearby and new-user tabs over the avatar row. */
@RunWith(StartHarness.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeFirstLoveTemplateTest {
    /**
     * Starts the app and runs the looper against the shared stub backend.
     */
    final StartHarness harness = new StartHarness();

    @Test
    public void loveTemplateShowsItsTabsAndTheNewUserTabTurnsThePage() throws Exception {
        String token = StartHarness.Shared.backend.seedUser("13900000463", "阿林", 1, 10);
        StartHarness.Shared.backend.user(token).homeTemplateMode = "middle_age_love";
        // This first start only creates the session that the refresh below uses; its Home is built
        // before the template config is stored.
        harness.startApp(token, 4);
        // the configuration that AppApplication refreshes when the app comes to the foreground; the next start builds Home by it
        AppInit2ConfigHelper.refreshForegroundSession(SessionIds.currentSessionId());
        harness.runLooper(2, null);
        // The second start builds Home from the config just stored.
        HomeActivity home = (HomeActivity) harness.startApp(token, 6);
        // The screenshot path comes from a system property.
        SquareFragmentTest.shot(home.getWindow().getDecorView(), System.getProperty("home.love.shot"));
        View page = LoginUserTypeTest.find(home.getSupportFragmentManager(), HomeFirstFragment.class).requireView();
        assertEquals("在线", ((TextView) page.findViewById(R.id.tvRecommend)).getText().toString());
        assertEquals("附近", ((TextView) page.findViewById(R.id.tvVideoDating)).getText().toString());
        // Laid-out sizes above zero prove that the row and the tab are really shown, which a plain
        // visibility check would not.
        assertTrue("his avatar row and the new-user tab show", page.findViewById(R.id.llHomeTopLay).getHeight() > 0 && page.findViewById(R.id.tabNewUser).getWidth() > 0);

        // Moves the clock past the click guard so the tap is not dropped.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        page.findViewById(R.id.tabNewUser).performClick();
        harness.runLooper(1, null);
        ViewPager pager = pager(page);
        assertNotNull(pager);
        assertEquals(2, pager.getCurrentItem()); // online, nearby, then the new users
    }

    /**
     * Returns the first ViewPager in depth-first order, checking the view itself before its
     * children, or null when the tree has none.
     */
    static ViewPager pager(View v) {
        if (v instanceof ViewPager) return (ViewPager) v;
        if (!(v instanceof ViewGroup)) return null;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            ViewPager p = pager(((ViewGroup) v).getChildAt(i));
            if (p != null) return p;
        }
        return null;
    }
}
