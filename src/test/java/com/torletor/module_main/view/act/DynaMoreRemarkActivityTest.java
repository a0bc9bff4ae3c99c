/*
 * Seeds a post with a top-level comment and three replies in the backend's store, all by one user.
 * It then starts the app as another user and opens the replies page through RouteNavigator with
 * the comment's and the post's ids. It checks that the adapter holds just the three replies. It
 * then sends a fourth reply through the input and send button and checks that it reached the store
 * under the same comment and joined the list.
 */
package com.torletor.module_main.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralbelia.pei.StartHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.util.HashMap;
import java.util.Map;

import stubs.backend.BackendStub;
import stubs.backend.Store;
import unnamed.RouteNavigator;

/** All replies of a comment, opened through the router as a post's page opens it: the replies show and a new one is sent under the comment. */
@RunWith(StartHarness.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DynaMoreRemarkActivityTest {
    final StartHarness harness = new StartHarness();

    /**
     * Gives the comment a fresh store id and appends it to the post's comment list, which keeps
     * that list in insertion order. Parent 0 marks a top-level comment; any other value is the id
     * of the comment it replies to.
     */
    static Store.Comment comment(Store st, Store.Post p, long uid, long parent, String text) {
        Store.Comment c = new Store.Comment();
        c.id = st.newId();
        c.postId = p.id;
        c.uid = uid;
        c.parentId = parent;
        c.content = text;
        c.time = System.currentTimeMillis();
        p.comments.add(c);
        return c;
    }

    @Test
    public void listsTheRepliesAndSendsOne() throws Exception {
        BackendStub backend = StartHarness.Shared.backend;
        Store st = backend.store;
        String token = backend.seedUser("13800000551", "回复者", 1, 0);
        // seedUser returns a token, so the author's numeric id is read back through user(token).
        long author = backend.user(backend.seedUser("13800000552", "小云", 0, 0)).id;
        Store.Post p = new Store.Post();
        p.id = st.newId();
        p.uid = author;
        p.content = "海边日落";
        p.time = System.currentTimeMillis();
        // The post is kept under its own id, the same id passed below as dynaId.
        st.posts.put(p.id, p);
        Store.Comment top = comment(st, p, author, 0, "好美");
        comment(st, p, author, top.id, "第一条回复");
        comment(st, p, author, top.id, "第二条回复");
        comment(st, p, author, top.id, "第三条回复");

        Map<String, String> params = new HashMap<>();
        // Both ids go in as strings, the value type of the route params map.
        params.put("parentId", String.valueOf(top.id));
        params.put("dynaId", String.valueOf(p.id));
        harness.startApp(token, 6);
        RouteNavigator.navigate("/main/DynaMoreRemarkActivity", params);
        harness.runLooper(3, null);
        DynaMoreRemarkActivity more = (DynaMoreRemarkActivity) harness.top();
        HomeSearchActivityTest.shot(more.getWindow().getDecorView(), "remarks");
        // The count is three, not four: the top comment is the page's parent and is not counted
        // among its replies.
        assertEquals(3, more.getAdapter().getData().size());
        assertTrue(more.getAdapter().getData().stream().anyMatch(c -> "第二条回复".equals(c.getContent())));

        assertTrue("the replies and send show", more.getBinding().remarkRecyclerView.getHeight() > 0 && DynamicDetailsActivityTest.onScreen(more.getBinding().tvSendRemark));
        more.getBinding().etInputLay.setText("我也想去");
        more.getBinding().tvSendRemark.performClick();
        harness.runLooper(3, null);
        // The sent reply is taken as the last entry in the post's comment list.
        Store.Comment sent = p.comments.get(p.comments.size() - 1);
        assertEquals("我也想去", sent.content);
        assertEquals(top.id, sent.parentId);
        // The list grows from 3 to 4 without the page being reopened.
        assertEquals(4, more.getAdapter().getData().size());
    }
}
