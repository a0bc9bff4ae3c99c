/*
 * Seeds a caller with 500 coins and a second user whose video price is 40, starts the app, and
 * opens the video show pager with one VideoShowUser built for her. After laying out the window it
 * reads the first page and checks the price text and that the price view sits inside the call
 * button. It then clicks that button and expects exactly one call event from the caller to her in
 * the backend store.
 */
package com.torletor.module_main.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbelia.pei.StartHarness;
import com.torletor.module_main.R;
import com.torletor.module_main.bean.VideoShowUser;

import org.junit.Test;
import org.junit.runner.RunWith;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendStub;
import stubs.backend.Store;
import unnamed.Navigator;

/** The video show pager, opened through the program's navigator: the page loads its user's call price, and its call button applies for a call. */
@RunWith(StartHarness.Runner.class)
public class VideoShowActivityTest {
    final StartHarness harness = new StartHarness();

    @Test
    public void pageShowsPriceAndCallsItsUser() throws Exception {
        BackendStub backend = StartHarness.Shared.backend;
        String token = backend.seedUser("13800000341", "阿伟", 1, 500);
        Store.User me = backend.user(token);
        Store.User her = backend.user(backend.seedUser("13800000342", "小雨", 0, 0));
        her.videoPrice = 40;
        harness.startApp(token, 6);
        ArrayList<VideoShowUser> users = new ArrayList<>();
        // No price is passed to this constructor, so the 40 shown on the page must come from the
        // backend's record for her.
        users.add(new VideoShowUser(String.valueOf(her.id), her.userName, "", 22, "165", "", "你好", 1, "",
                false, 0, false, null, -1.0, -1.0, -1.0, false, "", "", false));
        Navigator.INSTANCE.openVideoShow(users, 0);
        harness.runLooper(4, null);

        VideoShowActivity show = (VideoShowActivity) harness.top();
        View root = show.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        // The pager's first child is cast to RecyclerView, the way a ViewPager2 holds its pages,
        // and the first page is read from its view holder.
        RecyclerView pages = (RecyclerView) show.getBinding().videoPager.getChildAt(0);
        View page = pages.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("40金币/分钟", ((TextView) page.findViewById(R.id.tvCallPrice)).getText().toString());
        // findViewById on the call button searches only its subtree, so a non-null result proves
        // the price view sits inside it.
        assertNotNull("the price shows on the call button", page.findViewById(R.id.llVideoCall).findViewById(R.id.tvCallPrice));

        assertTrue(page.findViewById(R.id.llVideoCall).performClick());
        harness.runLooper(3, null);
        List<Store.Event> calls = new ArrayList<>();
        // The store is shared, so only call events from this caller to her are counted.
        for (Store.Event e : backend.store.events("call")) {
            if (e.from == me.id && e.to == her.id) calls.add(e);
        }
        assertEquals(1, calls.size());
    }
}
