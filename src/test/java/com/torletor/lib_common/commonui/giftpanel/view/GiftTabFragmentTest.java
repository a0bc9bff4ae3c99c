/*
 * Adds a GiftTabFragment for one gift tab to a bare AppCompatActivity, with a user seeded in the
 * backend stub and logged in. It waits for the gift request to settle, then checks the pages, the
 * selected gift and which of the content, empty and error views show. The listener records every
 * action text the fragment sets, so a test can look for the send label. The third test makes the
 * gifts endpoint fail.
 */
package com.torletor.lib_common.commonui.giftpanel.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.torletor.lib_common.R;
import com.torletor.lib_common.bean.CommonGiftTabInfo;
import com.torletor.module_login.LoginTestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendStub;

import unnamed.GiftPanelListener;
import unnamed.UserSession;

/** A gift tab loads its gifts from the server into pages and checks the first; the backpack shows empty. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GiftTabFragmentTest extends LoginTestSupport {
    /**
     * Filled by setActionText. JUnit 4 builds a new test instance for each test method, so every
     * test starts with an empty list.
     */
    private final List<String> actions = new ArrayList<>();
    private final GiftPanelListener listener = new GiftPanelListener() {
        @Override
        public int getSelectedGiftId() {
            return 0;
        }

        @Override
        public int getSelectedGiftType() {
            return 0;
        }

        @Override
        public void setActionText(String text) {
            actions.add(text);
        }
    };

    @Before
    public void setUp() throws Exception {
        // seedUser returns the user's token. Putting it in UserSession makes the fragment's gift
        // request run as this user.
        UserSession.setUserToken(backend.seedUser("13800000001", "Alice", 1, 500));
    }

    /**
     * commitNow adds the fragment synchronously, so its view exists once the call returns. The
     * loop then polls up to 100 times at 50 ms, about five seconds in all. It keeps polling while
     * no page has loaded and the content frame is still visible. A load that hides the content
     * frame, as the empty backpack does, ends the wait early.
     */
    private GiftTabFragment show(int giftType, String name) throws InterruptedException {
        CommonGiftTabInfo.GiftTabInfo tab = new CommonGiftTabInfo.GiftTabInfo();
        tab.setGiftType(giftType);
        tab.setGiftTypeName(name);
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GiftTabFragment fragment = GiftTabFragment.newInstance(tab, listener);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        for (int i = 0; i < 100 && fragment.pagerAdapter.getCount() == 0
                && fragment.requireView().findViewById(R.id.gift_cont_fl).getVisibility() == View.VISIBLE; i++) {
            // Sleeping gives the request time to finish off the main thread. Idling the paused
            // main looper then runs whatever it posted back.
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // A last idle runs callbacks queued after the loop's final check.
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    @Test
    public void theHotTabShowsTheServersGiftsAndChecksTheFirst() throws Exception {
        GiftTabFragment fragment = show(0, "热门");

        // One page holding three gifts. With a single page, the page indicator is expected to be
        // hidden.
        assertEquals(1, fragment.pagerAdapter.getCount());
        assertEquals(3, fragment.pagerAdapter.getViews().get(0).getAdapter().getCount());
        assertEquals("玫瑰", fragment.getSelectedGift().getGiftName());
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.vc_gift_indicator).getVisibility());
        assertTrue(actions.contains("赠送"));
    }

    @Test
    public void anEmptyBackpackShowsTheEmptyView() throws Exception {
        GiftTabFragment fragment = show(1, "背包");

        // Zero pages, the empty image visible and the content frame gone. That hidden frame is
        // also what let the wait loop in show stop early.
        assertEquals(0, fragment.pagerAdapter.getCount());
        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.iv_gift_empty).getVisibility());
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.gift_cont_fl).getVisibility());
    }

    @Test
    public void aFailedFirstLoadShowsTheErrorViewToRetryFrom() throws Exception {
        // Every call to the gifts endpoint throws a refusal, so the first load fails. The error
        // view, not the empty view, must then appear.
        backend.on("api/gift/getGifts", r -> {
            throw new BackendStub.Fail(BackendStub.REFUSED, "busy");
        });
        GiftTabFragment fragment = show(0, "热门");

        assertEquals(View.VISIBLE, fragment.requireView().findViewById(R.id.iv_gift_error).getVisibility());
        assertEquals(View.GONE, fragment.requireView().findViewById(R.id.iv_gift_empty).getVisibility());
    }
}
