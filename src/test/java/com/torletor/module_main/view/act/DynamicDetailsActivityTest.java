/*
 * Three end-to-end tests start the app through StartHarness, switch to the square tab with
 * startOnSquare and work from there. One opens a seeded post and comments on it. One is refused
 * when publishing text with no media. One finds another user's comment on the viewer's own post in
 * the interaction messages. Posts and comments are seeded straight into the backend's store. The
 * static helpers find, onScreen and shot are also used by other tests in this package.
 */
package com.torletor.module_main.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbelia.pei.StartHarness;
import com.torletor.module_main.R;
import com.torletor.module_main.view.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.Store;

/** Posts reached from the square tab: a post's details with its comments, and publishing. */
@RunWith(StartHarness.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DynamicDetailsActivityTest {
    final StartHarness harness = new StartHarness();

    /**
     * startApp returns the home activity, and the square tab is clicked on it. The looper then
     * runs so the tab's content loads before any view is looked up.
     */
    void startOnSquare(String token) throws Exception {
        harness.startApp(token, 6).findViewById(R.id.tvTabSquare).performClick();
        harness.runLooper(4, null);
    }

    /**
     * Depth-first search of the view tree for a visible TextView whose whole text equals the given
     * string. Children are tried in index order and the first match wins; otherwise it returns
     * null. Only the TextView's own visibility is checked, not its ancestors'. Buttons and
     * EditTexts are TextViews, so they match too.
     */
    static View find(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text) && v.getVisibility() == View.VISIBLE) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Laid out with a size, its top within the screen, where a user can tap it. */
    public static boolean onScreen(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // at[1] is the top edge in window coordinates, so a view pushed below the root's height
        // fails. The size test rules out views never laid out or collapsed to zero.
        return v.getWidth() > 0 && v.getHeight() > 0 && at[1] < v.getRootView().getHeight();
    }

    static void shot(View root, String path) throws Exception {
        // A null path, as when the system property is unset, skips the screenshot.
        if (path != null) StartHarness.screenshot(root, new java.io.File(path));
    }

    @Test
    public void tappedPostOpensDetailsAndTakesAComment() throws Exception {
        Store st = StartHarness.Shared.backend.store;
        String other = StartHarness.Shared.backend.seedUser("13800000401", "小雨", 0, 0);
        Store.Post p = new Store.Post();
        p.id = st.newId();
        p.uid = StartHarness.Shared.backend.user(other).id;
        p.content = "今天去爬山了";
        p.time = System.currentTimeMillis();
        st.posts.put(p.id, p);
        // The viewer is a different seeded user from the post's author, and the post is stored
        // before the app starts.
        startOnSquare(StartHarness.Shared.backend.seedUser("13800000402", "square", 1, 10));

        // The loop below climbs from the post's text view to the direct child of the RecyclerView,
        // the row itself, so the click reaches the row.
        View text = find(harness.top().getWindow().getDecorView(), "今天去爬山了");
        while (!(text.getParent() instanceof RecyclerView)) text = (View) text.getParent();
        assertTrue("the post's row shows", text.getHeight() > 0);
        text.performClick();
        harness.runLooper(4, null);
        assertTrue(String.valueOf(harness.top()), harness.top() instanceof DynamicDetailsActivity);
        // The details page is recognised by the same post text being shown on it.
        assertTrue(find(harness.top().getWindow().getDecorView(), "今天去爬山了") != null);

        View scroll = harness.top().findViewById(R.id.nestedScrollView);
        // The post body and the comment list must both be inside nestedScrollView, so they scroll
        // together.
        assertTrue("the post and its comments scroll", onScreen(scroll) && scroll.findViewById(R.id.contentText) != null && scroll.findViewById(R.id.remarkRecyclerView) != null);
        assertTrue("send and like show", onScreen(harness.top().findViewById(R.id.tvSendRemark)) && onScreen(harness.top().findViewById(R.id.llLikeLay)));
        EditText input = harness.top().findViewById(R.id.etInputLay);
        input.setText("风景真好");
        harness.top().findViewById(R.id.tvSendRemark).performClick();
        harness.runLooper(4, null);
        shot(harness.top().getWindow().getDecorView(), System.getProperty("details.shot"));
        // The comment must be stored exactly once and also appear on the page without reopening
        // it.
        assertEquals(1, p.comments.size());
        assertEquals("风景真好", p.comments.get(0).content);
        assertTrue(find(harness.top().getWindow().getDecorView(), "风景真好") != null);
    }

    @Test
    public void publishingWithoutMediaIsRefused() throws Exception {
        startOnSquare(StartHarness.Shared.backend.seedUser("13800000403", "poster", 1, 10));
        // ivAddDynamic on the square opens the publish page.
        harness.top().findViewById(R.id.ivAddDynamic).performClick();
        harness.runLooper(3, null);
        assertTrue(String.valueOf(harness.top()), harness.top() instanceof DynamicIssuedActivity);
        shot(harness.top().getWindow().getDecorView(), System.getProperty("issued.shot"));

        assertTrue("the publish button shows", onScreen(harness.top().findViewById(R.id.tvIssued)));
        ((EditText) harness.top().findViewById(R.id.editInput)).setText("第一条动态");
        // Only text has been entered; no photo or video, which the refusal asks for, was added.
        harness.top().findViewById(R.id.tvIssued).performClick();
        harness.runLooper(2, null);
        // ShadowToast keeps the latest toast shown, and its message is found inside its view with
        // find.
        android.widget.Toast toast = ShadowToast.getLatestToast();
        assertTrue(String.valueOf(toast), toast != null && find(toast.getView(), "请先添加至少1张照片或1个短视频") != null);
        // No post with this text may be in the store, so the refusal also keeps it out of the
        // backend.
        assertTrue(StartHarness.Shared.backend.store.posts.values().stream().noneMatch(p -> p.content.equals("第一条动态")));
    }

    @Test
    public void interactionMessagesListCommentsOnMyPosts() throws Exception {
        Store st = StartHarness.Shared.backend.store;
        String mine = StartHarness.Shared.backend.seedUser("13800000404", "me", 1, 10);
        String other = StartHarness.Shared.backend.seedUser("13800000405", "小雨", 0, 0);
        Store.Post p = new Store.Post();
        p.id = st.newId();
        p.uid = StartHarness.Shared.backend.user(mine).id;
        p.content = "周末去海边";
        p.time = System.currentTimeMillis();
        st.posts.put(p.id, p);
        Store.Comment c = new Store.Comment();
        c.id = st.newId();
        c.postId = p.id;
        c.uid = StartHarness.Shared.backend.user(other).id;
        c.content = "带上我";
        c.time = System.currentTimeMillis();
        // The comment is by another user on the viewer's own post, which is the case the
        // interaction list reports.
        p.comments.add(c);
        startOnSquare(mine);

        // conMsgLay on the square opens DynaInteractActivity.
        harness.top().findViewById(R.id.conMsgLay).performClick();
        harness.runLooper(4, null);
        assertTrue(String.valueOf(harness.top()), harness.top() instanceof DynaInteractActivity);
        shot(harness.top().getWindow().getDecorView(), System.getProperty("interact.shot"));
        View root = harness.top().getWindow().getDecorView();
        // The entry must show the commenter's name, the comment and the post's text.
        assertTrue(find(root, "小雨") != null && find(root, "带上我") != null && find(root, "周末去海边") != null);
    }
}
