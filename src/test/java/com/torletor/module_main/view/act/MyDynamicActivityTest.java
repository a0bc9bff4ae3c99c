package com.torletor.module_main.view.act;

import static org.junit.Assert.assertTrue;

import com.ralbelia.pei.StartHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

import stubs.backend.BackendStub;
import stubs.backend.Store;
import unnamed.Navigator;

/** My posts, opened as the app's own links open them: my post shows, another user's does not. */
@RunWith(StartHarness.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyDynamicActivityTest {
    final StartHarness harness = new StartHarness();

    static void post(Store st, long uid, String text) {
        Store.Post p = new Store.Post();
        p.id = st.newId();
        p.uid = uid;
        p.content = text;
        p.images.add("https://img.example/p.jpg");
        p.time = System.currentTimeMillis();
        st.posts.put(p.id, p);
    }

    @Test
    public void listsMyPosts() throws Exception {
        BackendStub backend = StartHarness.Shared.backend;
        String token = backend.seedUser("13800000581", "发帖人", 1, 0);
        post(backend.store, backend.user(token).id, "我的第一条动态");
        post(backend.store, backend.user(backend.seedUser("13800000582", "别人", 0, 0)).id, "别人的动态");
        harness.startApp(token, 6);
        Navigator.INSTANCE.openMyDynamicPage();
        harness.runLooper(3, null);
        HomeSearchActivityTest.shot(harness.top().getWindow().getDecorView(), "mydynamic");
        List<String> texts = HomeSearchActivityTest.texts(harness.top());
        assertTrue(String.valueOf(harness.top()), harness.top() instanceof MyDynamicActivity);
        assertTrue(texts.toString(), texts.contains("我的第一条动态") && !texts.contains("别人的动态"));
        assertTrue("my post's row shows", DynamicDetailsActivityTest.find(harness.top().getWindow().getDecorView(), "我的第一条动态").getHeight() > 0);
    }
}
