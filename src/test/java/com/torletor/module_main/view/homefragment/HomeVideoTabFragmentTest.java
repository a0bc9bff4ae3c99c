package com.torletor.module_main.view.homefragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.torletor.module_login.LoginTestSupport;
import com.torletor.module_main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.Store;
import unnamed.UserSession;

/**
 * The home video tab (nothing in the program holds it): recommended women with a video show are
 * paged in, the next page as the last pages near, and the title's menu opens the shown user's profile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = com.torletor.lib_base.cdx.base.BaseApplication.class) // the pager's players cache through the program's application
public class HomeVideoTabFragmentTest extends LoginTestSupport {

    @Test
    public void pagesInAVideoShowAndTheMenuOpensHerProfile() throws Exception {
        String token = backend.seedUser("13800000831", "me", 1, 0);
        Store.User me = backend.user(token);
        Store.User her = backend.user(backend.seedUser("13800000832", "小影", 0, 0));
        her.profile.put("videoUrl", "https://example.invalid/show.mp4");
        Store.User plain = backend.user(backend.seedUser("13800000833", "无视频", 0, 0));
        UserSession.setUserToken(token);
        UserSession.setUserId(String.valueOf(me.id));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeVideoTabFragment tab = new HomeVideoTabFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        waitFor(() -> tab.videos.stream().anyMatch(v -> v.getUserId().equals(String.valueOf(her.id))));
        // Her page, selected as a swipe selects it.
        tab.getBinding().vpVideoTab.setCurrentItem(tab.videos.indexOf(tab.videos.stream()
                .filter(v -> v.getUserId().equals(String.valueOf(her.id))).findFirst().get()), false);
        waitFor(() -> true);
        assertTrue("only users with a video show", tab.videos.stream().noneMatch(v -> v.getUserId().equals(String.valueOf(plain.id))));

        click(tab.getBinding().tvVideoTabTitle);
        assertNotNull("the menu shows", tab.menuPopup);
        assertTrue(tab.menuPopup.isShowing());
        click(tab.menuPopup.getContentView().findViewById(R.id.tvVideoTabViewProfile));
        Intent profile = shadowOf(host).getNextStartedActivity();
        if (profile == null) profile = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(profile);
        assertEquals(String.valueOf(her.id), profile.getStringExtra("userId"));
    }

    @Test
    public void nearingTheEndPagesInTheRestOfTheFeedOnce() throws Exception {
        String token = backend.seedUser("13800000834", "me", 1, 0);
        List<String> women = new ArrayList<>();
        for (int i = 0; i < 21; i++) {
            Store.User her = backend.user(backend.seedUser("138000009" + (10 + i), "视频" + i, 0, 0));
            her.profile.put("videoUrl", "https://example.invalid/" + i + ".mp4");
            women.add(String.valueOf(her.id));
        }
        UserSession.setUserToken(token);
        UserSession.setUserId(String.valueOf(backend.user(token).id));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        HomeVideoTabFragment tab = new HomeVideoTabFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        waitFor(() -> tab.videos.size() >= 20);
        tab.getBinding().vpVideoTab.setCurrentItem(tab.videos.size() - 2, false);
        waitFor(() -> women.stream().allMatch(id -> tab.videos.stream().anyMatch(v -> v.getUserId().equals(id))));
        for (String id : women) {
            assertEquals(id, 1, tab.videos.stream().filter(v -> v.getUserId().equals(id)).count());
        }
    }
}
