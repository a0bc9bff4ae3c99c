/*
 * Robolectric test of the help page: a seeded user opens it through the router and taps the 会员问题
 * group. The test checks that the details page shows that group as its title, shows its back
 * button, and starts its answer with the group's first question. find is a depth-first search of a
 * view tree for a TextView whose text equals the given string.
 */
package com.torletor.module_main.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralbelia.pei.StartHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;


/** A help article, opened from the help page's question group: the group's questions and answers show. */
@RunWith(StartHarness.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpUserDetailsActivityTest {
    final StartHarness harness = new StartHarness();

    @Test
    public void aGroupShowsItsArticle() throws Exception {
        String token = StartHarness.Shared.backend.seedUser("13800000561", "求助", 1, 0);
        harness.open(token, "/main/HelpUserActivity", 2);
        View item = find(harness.top().getWindow().getDecorView(), "会员问题");
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        // The loop above climbs from the label to its first ancestor with a click listener, since
        // the tappable row may be a parent of the label.
        assertTrue("the group shows on the help page", DynamicDetailsActivityTest.onScreen(item));
        item.performClick();
        harness.runLooper(2, null);
        HelpUserDetailsActivity details = (HelpUserDetailsActivity) harness.top();
        HomeSearchActivityTest.shot(details.getWindow().getDecorView(), "help");
        assertEquals("会员问题", details.getBinding().tvActionTitle.getText().toString());
        assertTrue("its back button shows", DynamicDetailsActivityTest.onScreen(details.getBinding().ivBack));
        assertTrue(details.getBinding().tvActionDesc.getText().toString().startsWith("会员特权？"));
    }

    /**
     * Searches parent before children and returns the first match in that order, or null when no
     * TextView matches. contentEquals compares characters, so a styled CharSequence with the same
     * characters also matches.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
