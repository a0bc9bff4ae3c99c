/*
 * Robolectric test of search: it seeds a searcher and a second user, opens search through the
 * router and checks that the second user is among the recommended. It then searches by that user's
 * number, expecting one result, and clears the field, expecting the number as the first history
 * tag. texts and shot are static helpers that other tests also call.
 */
package com.torletor.module_main.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.ralbelia.pei.StartHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendStub;

/** Search, opened from Home through the router: recommended users show, a search by ID lists that user and
 * stays in the history. */
@RunWith(StartHarness.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeSearchActivityTest {
    final StartHarness harness = new StartHarness();

    @Test
    public void searchByIdListsTheUser() throws Exception {
        BackendStub backend = StartHarness.Shared.backend;
        String token = backend.seedUser("13800000501", "找人", 1, 0);
        // The second user's userNumber is the search key, so exactly one result is expected.
        String number = backend.user(backend.seedUser("13800000502", "小月", 0, 0)).userNumber;
        HomeSearchActivity search = (HomeSearchActivity) harness.open(token, "/main/HomeSearchActivity", 3);
        assertTrue("the back button shows", DynamicDetailsActivityTest.onScreen(search.findViewById(com.torletor.module_main.R.id.iv_search_back)));
        assertTrue(search.recommendList.stream().anyMatch(u -> u.getUserName().equals("小月")));

        search.getBinding().searchEditText.setText(number);
        // Tapping firstTextView runs the search on the text set just before.
        search.getBinding().firstTextView.performClick();
        harness.runLooper(3, null);
        shot(search.getWindow().getDecorView(), "search");
        assertEquals(View.VISIBLE, search.getBinding().secondRecyclerView.getVisibility());
        assertEquals(1, search.searchList.size());
        assertEquals("小月", search.searchList.get(0).getUserName());
        // clearing the field goes back to the history, where the search stands as a tag
        search.getBinding().searchEditText.setText("");
        // One looper turn lets the cleared field switch the page back to its history.
        harness.runLooper(1, null);
        assertEquals(View.VISIBLE, search.getBinding().historyLayout.getVisibility());
        // The first tag in the flow layout is this latest search, e.g. the number typed above.
        assertEquals(number, ((android.widget.TextView) search.getBinding().tagFlowLayout.getChildAt(0)).getText().toString());
    }

    public static List<String> texts(android.app.Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /**
     * Returns the text of every TextView under root, gathered by InviteActivityTest.collect in
     * parent-before-children order.
     */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        InviteActivityTest.collect(root, out);
        return out;
    }

    /** Saves the screen under /tmp when -Daudit2.shot is given. */
    public static void shot(View root, String name) throws Exception {
        // For name "search" the file is /tmp/a2-search.png.
        if (System.getProperty("audit2.shot") != null) StartHarness.screenshot(root, new java.io.File("/tmp/a2-" + name + ".png"));
    }
}
