package com.torletor.module_main.view.homefragment.homestub;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.ralbelia.pei.StartHarness;
import com.torletor.lib_http.bean.HomeRecommendBean;
import com.torletor.module_main.R;
import com.torletor.module_main.view.HomeActivity;
import com.torletor.module_main.view.act.HomeSearchActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendStub;
import unnamed.KeyValueStore2;

/** Home's video dating tab, which a man has beside the recommend tab: it lists the women the server recommends. */
@RunWith(StartHarness.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoDatingFragmentTest {
    final StartHarness harness = new StartHarness();

    @Test
    public void videoDatingTabListsRecommendedWomen() throws Exception {
        BackendStub backend = StartHarness.Shared.backend;
        backend.seedUser("13800000671", "知夏", 0, 0);
        KeyValueStore2.putInt("userLocal_sex", 1);
        HomeActivity home = (HomeActivity) harness.startApp(backend.seedUser("13800000672", "相亲", 1, 10), 8);
        home.findViewById(R.id.tabVideoDating).performClick();
        harness.runLooper(4, null);
        VideoDatingFragment dating = null;
        for (Fragment home0 : home.getSupportFragmentManager().findFragmentByTag("home_tab_0").getChildFragmentManager().getFragments()) {
            for (Fragment child : home0.getChildFragmentManager().getFragments()) {
                if (child instanceof VideoDatingFragment) dating = (VideoDatingFragment) child;
            }
            if (home0 instanceof VideoDatingFragment) dating = (VideoDatingFragment) home0;
        }
        assertNotNull(dating);
        HomeSearchActivityTest.shot(home.getWindow().getDecorView(), "video-dating");
        List<String> names = new ArrayList<>(); // its first page: women seeded by earlier tests may come before 知夏
        for (HomeRecommendBean.RecommendListBean row : dating.getAdapter().getData()) {
            if (row.getSex() == 0) names.add(row.getUserName());
        }
        assertTrue(names.toString(), dating.isVisible() && !names.isEmpty() && names.size() == dating.getAdapter().getData().size());
    }
}
