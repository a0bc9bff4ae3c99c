/*
 * Robolectric tests of the level screen's charm tab and its description page. The charm page is
 * found among the activity's fragments by its tab-type argument, after the main looper has idled,
 * because the pager adds its pages a frame late. The expected texts are computed with LevelHelper
 * for the seeded value, so the test checks the wording and the value passed in rather than fixed
 * thresholds.
 */
package com.torletor.module_minecenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.torletor.module_login.LoginTestSupport;
import com.torletor.module_minecenter.view.frag.LevelFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;

import unnamed.LevelHelper;
import unnamed.UserSession;

/** Levels: the charm page reads the user's charm from the server and shows its level and the way to the next one. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LevelActivityTest extends LoginTestSupport {

    @Test
    public void charmPageShowsTheCharmLevel() throws Exception {
        String token = backend.seedUser("13800000064", "charm", 0, 0);
        // The charm value shown is the backend user's diamond field, set to 5000 before the page
        // loads it.
        backend.user(token).diamond = 5000;
        UserSession.setUserToken(token);
        UserSession.setUserId(String.valueOf(backend.user(token).id));

        LevelActivity activity = Robolectric.buildActivity(LevelActivity.class).setup().visible().get();
        // the pager adds its pages on the next frame
        waitFor(() -> charmPage(activity) != null);
        LevelFragment page = charmPage(activity);
        click(activity.getBinding().idRankLayout);
        // The value comes from the server, so the test polls the page's text for 5000 rather than
        // asserting at once.
        waitFor(() -> page.getBinding().tvCurrentValue.getText().toString().contains("5000"));

        assertEquals("当前 5000 魅力值", page.getBinding().tvCurrentValue.getText().toString());
        // For 5000, the level label must read LV followed by getLevel(5000), and the tip must name
        // the level after it and getExpToNextLevel(5000).
        int level = LevelHelper.INSTANCE.getLevel(5000);
        assertEquals("LV" + level, page.getBinding().tvLevel.getText().toString());
        assertEquals("距离 LV" + (level + 1) + " 还差 " + LevelHelper.INSTANCE.getExpToNextLevel(5000) + " 魅力值",
                page.getBinding().tvNextLevelTip.getText().toString());
    }

    @Test
    public void charmDescriptionListsTheThresholds() throws Exception {
        UserSession.setUserToken(backend.seedUser("13800007702", "levels", 0, 0));
        LevelActivity activity = Robolectric.buildActivity(LevelActivity.class).setup().visible().get();
        click(activity.getBinding().idRankLayout);
        click(activity.getBinding().idLevelFrame);
        // nextStarted hands back the intent that the idLevelFrame tap started, and the description
        // page is built from it.
        LevelDescriptionActivity page = Robolectric.buildActivity(LevelDescriptionActivity.class, nextStarted()).setup().visible().get();
        // Idling the main looper lets the description list fill in before it is searched.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("魅力等级说明", page.getBinding().secondText.getText().toString());
        // findText searches every view under the list, so any row that shows the number satisfies
        // it.
        assertNotNull("level 3 needs 910 points", MineScreens.findText(page.getBinding().levelList, "910"));
    }

    /**
     * Each call first idles the main looper for 50 ms, so a waitFor loop around it keeps moving
     * time forward. It then returns the LevelFragment whose tab type is 1, or null if the pager
     * has not added it yet.
     */
    private static LevelFragment charmPage(LevelActivity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The instanceof test comes first, so requireArguments is only called on
            // LevelFragments, which carry the tab-type argument.
            if (f instanceof LevelFragment && f.requireArguments().getInt(LevelFragment.ARG_TAB_TYPE) == 1) return (LevelFragment) f;
        }
        return null;
    }
}
