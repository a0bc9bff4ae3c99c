package com.torletor.module_main.view.homefragment.homestub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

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
import stubs.backend.Store;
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
        VideoDatingFragment dating = openTab(home);
        assertNotNull(dating);
        HomeSearchActivityTest.shot(home.getWindow().getDecorView(), "video-dating");
        List<String> names = new ArrayList<>(); // its first page: women seeded by earlier tests may come before 知夏
        for (HomeRecommendBean.RecommendListBean row : dating.getAdapter().getData()) {
            if (row.getSex() == 0) names.add(row.getUserName());
        }
        assertTrue(names.toString(), dating.isVisible() && !names.isEmpty() && names.size() == dating.getAdapter().getData().size());
    }

    /** A woman with a video show is a dynamic video card on the tab: its row hands her video to DynamicVideoCardPlayer. */
    @Test
    public void herVideoShowPlaysAsADynamicVideoCard() throws Exception {
        BackendStub backend = StartHarness.Shared.backend;
        Store.User her = backend.user(backend.seedUser("13800000673", "影秀", 0, 0));
        String url = backend.baseUrl() + "video/" + her.id + ".mp4";
        her.profile.put("videoUrl", url);
        KeyValueStore2.putInt("userLocal_sex", 1);
        HomeActivity home = (HomeActivity) harness.startApp(backend.seedUser("13800000674", "看秀", 1, 10), 8);
        VideoDatingFragment dating = openTab(home);
        int row = -1;
        for (int pages = 0; row < 0 && pages < 30; pages++) { // other tests' women may fill the first pages
            List<HomeRecommendBean.RecommendListBean> data = dating.getAdapter().getData();
            for (int i = 0; i < data.size(); i++) if (data.get(i).getId() == her.id) row = i;
            if (row < 0) {
                VideoDatingFragment.onLoadMore(dating, null);
                harness.runLooper(2, null);
            }
        }
        assertTrue("her row is listed", row >= 0);
        // each group of rows has one video card, picked at random among its rows with a video (other tests' women may have one)
        for (int tries = 0; tries < 60 && !dating.getAdapter().getData().get(row).isDynamicVideoCard(); tries++) {
            dating.updateAdapterList();
            for (int i = 0; i < dating.getAdapter().getData().size(); i++) if (dating.getAdapter().getData().get(i).getId() == her.id) row = i;
        }
        assertTrue("her row is a video card", dating.getAdapter().getData().get(row).isDynamicVideoCard());
        dating.getRecyclerView().scrollToPosition(row);
        harness.runLooper(3, null);
        View card = dating.getRecyclerView().findViewHolderForAdapterPosition(row).itemView;
        View video = card.findViewById(R.id.videoCover);
        assertEquals("the player is bound to her video", url, video.getTag());
        // fetched and cached, the file is handed to the card's video view; on the JVM it never prepares, so her cover stays
        assertEquals("the video view takes the file", View.VISIBLE, video.getVisibility());
        assertEquals("the cover stays until the video plays", View.VISIBLE, card.findViewById(R.id.avatarImage).getVisibility());
        HomeSearchActivityTest.shot(home.getWindow().getDecorView(), "video-dating-card");
    }

    /** Taps Home's video dating tab and finds its page. */
    VideoDatingFragment openTab(HomeActivity home) throws Exception {
        home.findViewById(R.id.tabVideoDating).performClick();
        harness.runLooper(4, null);
        VideoDatingFragment dating = null;
        for (Fragment home0 : home.getSupportFragmentManager().findFragmentByTag("home_tab_0").getChildFragmentManager().getFragments()) {
            for (Fragment child : home0.getChildFragmentManager().getFragments()) {
                if (child instanceof VideoDatingFragment) dating = (VideoDatingFragment) child;
            }
            if (home0 instanceof VideoDatingFragment) dating = (VideoDatingFragment) home0;
        }
        return dating;
    }
}
