/*
 * Tests Home's square tab. post and shot are helpers used by the other test classes here,
 * openSquare starts Home, taps the square tab and returns its fragment, and texts gathers the
 * texts of a view tree. One test seeds two recommended stories, checks that the story tab lists
 * them, and checks that tapping a row opens the player. The other likes the first listed story
 * through its heart and checks the favorites.
 */
package com.torletor.module_main.view.homefragment;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.ralbelia.pei.StartHarness;
import com.torletor.module_main.R;
import com.torletor.module_main.view.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.Store;

/** The square tab, reached from the start through Home's bottom bar. */
@RunWith(StartHarness.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SquareFragmentTest {
    final StartHarness harness = new StartHarness();

    /**
     * Gives the post a fresh id and the current time and stores it in the post map under that id;
     * it is returned so callers can set more fields.
     */
    static Store.Post post(Store st, long uid, String content) {
        Store.Post p = new Store.Post();
        p.id = st.newId();
        p.uid = uid;
        p.content = content;
        p.time = System.currentTimeMillis();
        st.posts.put(p.id, p);
        return p;
    }

    /** Saves the screen as a PNG through the harness's own drawing (-Dsquare.shot=PATH). */
    static void shot(View root, String path) throws Exception {
        // A null path, as when the system property is unset, skips the screenshot, so the tests
        // run the same without it.
        if (path != null) StartHarness.screenshot(root, new java.io.File(path));
    }

    /** Starts the program logged in with `token`, taps the square tab and returns the tab. */
    Fragment openSquare(String token) throws Exception {
        HomeActivity home = (HomeActivity) harness.startApp(token, 6);
        home.findViewById(R.id.tvTabSquare).performClick();
        harness.runLooper(4, null);
        // home_tab_1 is the square tab's fragment tag; if another fragment or null is found, the
        // instanceof check fails and reports it.
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag("home_tab_1");
        assertTrue(String.valueOf(tab), tab instanceof SquareFragment);
        return tab;
    }

    /**
     * HomeFragmentTest.collect fills the list from the view tree.
     */
    static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        HomeFragmentTest.collect(root, texts);
        return texts;
    }

    @Test
    public void storyTabListsStoriesOfTheServer() throws Exception {
        Store st = StartHarness.Shared.backend.store;
        for (String title : new String[]{"月光下的约定", "雨夜来信"}) {
            // Each story is recommended, in the love category, lasts 300 seconds and has an audio
            // URL on the backend, so the tab's recommended list can show it.
            Store.Story x = new Store.Story();
            x.id = st.newId();
            x.title = title;
            x.category = "love";
            x.categoryName = "情感";
            x.audioUrl = StartHarness.Shared.backend.baseUrl() + "story/" + x.id + ".mp3";
            x.durationSeconds = 300;
            x.recommend = true;
            x.time = System.currentTimeMillis();
            st.stories.put(x.id, x);
        }
        // the story tab is on in the start-up configuration
        st.storyMeetingEnable = 1;

        Fragment tab = openSquare(StartHarness.Shared.backend.seedUser("13800000303", "story", 1, 10));
        List<String> texts = texts(tab.requireView());
        assertTrue(texts.toString(), texts.contains("故事会") && texts.contains("动态"));
        assertTrue(texts.toString(), texts.contains("月光下的约定") && texts.contains("雨夜来信") && texts.contains("换一批"));
        shot(harness.top().getWindow().getDecorView(), System.getProperty("story.shot"));

        java.util.ArrayList<View> found = new java.util.ArrayList<>(); // a story's row opens it in the player
        tab.requireView().findViewsWithText(found, "月光下的约定", View.FIND_VIEWS_WITH_TEXT);
        // The first match is the title's view; the loop below climbs its parents until it reaches
        // the RecyclerView's direct child, which is the row itself.
        View row = found.get(0);
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.performClick();
        harness.runLooper(3, null);
        org.junit.Assert.assertEquals("com.torletor.module_main.view.act.StoryMeetingPlayerActivity", harness.top().getClass().getName());
        assertTrue(texts(harness.top().getWindow().getDecorView()).contains("月光下的约定"));
    }

    /** Tapping a story row's heart keeps the story among the user's liked ones. */
    @Test
    public void tappingAStorysHeartLikesIt() throws Exception {
        Store.Story x = com.torletor.module_main.view.act.StoryMeetingPlayerActivityTest.story("晚风心事", 300);
        x.recommend = true; // a recommended story for the tab to list; taken back after, so it pushes no other test's story down
        StartHarness.Shared.backend.store.storyMeetingEnable = 1;
        try {
            Fragment tab = openSquare(StartHarness.Shared.backend.seedUser("13800000304", "喜欢者", 1, 10));
            androidx.recyclerview.widget.RecyclerView list = tab.requireView().findViewById(R.id.rvPopular);
            com.torletor.module_main.adapter.StoryMeetingListAdapter rows = (com.torletor.module_main.adapter.StoryMeetingListAdapter) list.getAdapter();
            // The id of the first data item, which the heart tap below should mark as a favorite.
            long first = rows.getData().get(0).getId();
            // Header views come before the data in adapter positions, so the holder at
            // getHeaderLayoutCount() is the first data row, the one whose id is first.
            list.findViewHolderForAdapterPosition(rows.getHeaderLayoutCount()).itemView.findViewById(R.id.layoutItemLike).performClick();
            harness.runLooper(1, null);
            // Favorites are keyed by the story id as a string.
            assertTrue(unnamed.FavoriteManager.INSTANCE.isFavorite(String.valueOf(first)));
        } finally {
            // Runs even if an assert fails, so the shared store never keeps this story
            // recommended.
            x.recommend = false;
        }
    }
}
