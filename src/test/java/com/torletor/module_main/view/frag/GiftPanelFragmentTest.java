/*
 * Robolectric tests of the gift panel on a peer's profile, driven through StartHarness against the
 * in-process BackendStub. The tests seed users, reach the peer's profile either through
 * openPanel's navigation or by tapping a recommended card on Home, then call giftPanel to tap the
 * gift button and dig the GiftPanelFragment out of its GiftPanelDialog. A test taps a tile and the
 * send icon, runs the looper so the request and its callback finish, and then checks the backend
 * store's events and coin balances or what the UI shows. The backend is static and shared, so
 * assertions filter events by the peer's id.
 */
package com.torletor.module_main.view.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralbelia.pei.StartHarness;
import com.torletor.module_main.view.act.HomeSearchActivityTest;
import com.torletor.module_main.R;
import com.torletor.module_main.view.giftui.GiftPageFragment;
import com.torletor.module_minecenter.view.MineCenterFromStartTest;
import com.torvavio.lib_middle.widge.fragments.GiftPanelDialog;

import org.junit.Test;
import unnamed.Navigator;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendStub;
import stubs.backend.Store;


/** The gift panel, opened from a profile page: a gift tapped and sent goes to the peer and is paid in coins. */
@RunWith(StartHarness.Runner.class)
public class GiftPanelFragmentTest {
    /**
     * Starts the app, runs the main looper and reports the top activity; its backend is
     * StartHarness.Shared.backend, whose store outlives a single test.
     */
    final StartHarness harness = new StartHarness();

    @Test
    public void sendGivesTheSelectedGiftToThePeer() throws Exception {
        BackendStub backend = StartHarness.Shared.backend;
        // seedUser takes a phone, a name, a sex (1 here) and a coin balance, and returns the token
        // that startApp logs in with. This sender starts with 100 coins, which is the base of the
        // balance check below.
        String token = backend.seedUser("13800000331", "送礼", 1, 100);
        Store.User me = backend.user(token);
        Store.User peer = backend.user(backend.seedUser("13800000332", "收礼", 0, 0));
        GiftPanelFragment panel = openPanel(token, peer.id);
        // the second gift: the first one (id 1) the panel keeps for the video card and never sends
        GridView grid = ((GiftPageFragment) panel.getChildFragmentManager().getFragments().get(0)).getBinding().giftGridView;
        assertTrue("the tiles show", grid.isShown() && grid.getChildCount() > 1);
        assertEquals(backend.store.gifts.get(2L).name,
                ((TextView) grid.getChildAt(1).findViewById(R.id.tvGiftName)).getText().toString());
        // getView builds a fresh tile from the adapter rather than taking the laid-out child.
        // performClick returns true only when an OnClickListener ran, so the assertTrue around
        // each tap also proves that a listener is bound.
        View second = grid.getAdapter().getView(1, null, grid);
        assertTrue(second.findViewById(R.id.llGiftItem).performClick());
        assertTrue(panel.getBinding().sendIcon.performClick());
        // Lets the send request and its response run on the looper before the store is read.
        harness.runLooper(3, null);
        List<Store.Event> gifts = backend.store.events("gift");
        gifts.removeIf(e -> e.to != peer.id); // other tests' users send gifts too
        assertEquals(1, gifts.size());
        Store.Event gift = gifts.get(0);
        assertEquals(me.id, gift.from);
        assertEquals(backend.store.gifts.get(2L).name, gift.text);
        // The balance must drop by exactly the tile's price. With the 10-coin gift at index 1, 100
        // becomes 90. The delta allows for the coin field being floating point.
        assertEquals(100 - backend.store.gifts.get(2L).price, me.coin, 0.001);
    }

    @Test
    public void aGiftFromAProfileOpenedFromHomeIsSentOrToldTheCoinsAreShort() throws Exception {
        BackendStub backend = StartHarness.Shared.backend;
        backend.seedUser("13800000339", "首页她", 0, 0); // someone to recommend
        String token = backend.seedUser("13800000340", "首页他", 1, 100);
        Store.User me = backend.user(token);
        // Home first, then the first recommended profile, opened by a tap on its card
        RecyclerView list = MineCenterFromStartTest.recommendList(harness.startApp(token, 6).getWindow().getDecorView());
        int at = 0;
        while (list.getAdapter().getItemViewType(at) == 9) at++;
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2)); // past the card's guard against fast taps
        assertTrue(list.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.conUserItemLay).performClick());
        harness.runLooper(3, null);
        // The peer's id comes from the profile screen's "userId" string extra, so the gift check
        // below needs no seeded id.
        long her = Long.parseLong(harness.top().getIntent().getStringExtra("userId"));
        // The toast expected on each pass, indexed by gift - 1: success for the first tile and
        // short coins for the second.
        String[] told = {"赠送成功", "金币不足"};
        for (int gift = 1; gift <= 2; gift++) { // 爱心 (10 coins), then 钻戒 (520, above the balance)
            // The panel is reopened from the profile on each pass.
            GiftPanelFragment panel = giftPanel();
            GridView grid = ((GiftPageFragment) panel.getChildFragmentManager().getFragments().get(0)).getBinding().giftGridView;
            assertTrue(grid.getAdapter().getView(gift, null, grid).findViewById(R.id.llGiftItem).performClick());
            assertTrue(panel.getBinding().sendIcon.performClick());
            harness.runLooper(3, null);
            // The balance is 90 after both passes. The first send spends 10 of 100, and the second
            // gift costs more than the 90 left, so it is refused without a charge.
            assertEquals(90, me.coin, 0.001);
            ArrayList<View> shown = new ArrayList<>();
            ShadowToast.getLatestToast().getView().findViewsWithText(shown, told[gift - 1], View.FIND_VIEWS_WITH_TEXT);
            assertFalse(told[gift - 1], shown.isEmpty());
        }
        // Exactly one gift event reaches her across the two passes, which shows the refused send
        // wrote nothing.
        assertEquals(1, backend.store.events("gift").stream().filter(e -> e.to == her).count());
    }

    @Test
    public void theCountListOpensOnATapOfTheCount() throws Exception {
        BackendStub backend = StartHarness.Shared.backend;
        String token = backend.seedUser("13800000333", "选数", 1, 100);
        GiftPanelFragment panel = openPanel(token, backend.user(backend.seedUser("13800000334", "收数", 0, 0)).id);
        RecyclerView list = panel.getBinding().giftList;
        // isShown also checks the ancestors, so this only holds while the count list or its
        // container is hidden.
        assertFalse("closed as the panel opens", list.isShown());
        assertTrue(panel.getBinding().tabContainer.getHeight() > 0);
        // The height check above makes sure the tap lands on a laid-out view, not on a zero-size
        // one.
        assertTrue(panel.getBinding().tabContainer.performClick());
        harness.runLooper(1, null);
        // Saves a screenshot of the whole window, popup included, under the name "gift-count".
        HomeSearchActivityTest.shot(panel.requireView().getRootView(), "gift-count");
        assertTrue(list.isShown() && list.getChildCount() == 7);
        // largest count first: the third row is 188
        assertTrue(list.getChildAt(2).performClick());
        // The picked count is written into balanceText, and the list then closes.
        assertEquals("188", panel.getBinding().balanceText.getText().toString());
        assertFalse(list.isShown());
    }

    @Test
    public void theVipTabTellsANonVipOfTheVipCentre() throws Exception {
        BackendStub backend = StartHarness.Shared.backend;
        String token = backend.seedUser("13800000335", "非会员", 1, 100);
        Store.User peer = backend.user(backend.seedUser("13800000336", "收会员", 0, 0));
        GiftPanelFragment panel = openPanel(token, peer.id);
        // Tab index 1 is the VIP page; selecting it should pop the tip window asserted next.
        panel.getBinding().tabLayout.getTabAt(1).select();
        harness.runLooper(2, null);
        // The application shadow reports the most recent PopupWindow shown anywhere in the app.
        PopupWindow tip = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(tip != null && tip.isShowing());
        // a VIP gift sent by a non-VIP: asked to open VIP, nothing sent
        GridView vipGrid = ((GiftPageFragment) panel.getChildFragmentManager().getFragments().get(1)).getBinding().giftGridView;
        assertTrue(vipGrid.getAdapter().getView(1, null, vipGrid).findViewById(R.id.llGiftItem).performClick());
        assertTrue(panel.getBinding().sendIcon.performClick());
        harness.runLooper(2, null);
        // The refusal is checked through the framework AlertDialog's message, and the store must
        // hold no gift to the peer.
        android.app.AlertDialog ask = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("VIP专属礼物，开通VIP后即可赠送", Shadows.shadowOf(ask).getMessage().toString());
        assertTrue(backend.store.events("gift").stream().noneMatch(e -> e.to == peer.id));
        // The dialog is closed before the tip's entry is tapped.
        ask.dismiss();
        View entry = tip.getContentView().findViewById(R.id.ivVipPopupEntry);
        // A zero-size entry would still accept performClick, so its laid-out size is checked
        // first.
        assertTrue(entry.getWidth() > 0 && entry.getHeight() > 0);
        assertTrue(entry.performClick());
        harness.runLooper(2, null);
        // The class is compared by name, so this module needs no compile-time reference to the VIP
        // screen.
        assertEquals("com.torletor.module_minecenter.view.VipCenterActivity", harness.top().getClass().getName());
    }

    /**
     * Starts Home for the token, opens the peer's profile through Navigator with the id as a
     * string, and lets the profile load before opening the panel.
     */
    private GiftPanelFragment openPanel(String token, long peerId) throws Exception {
        // from Home, the peer's profile page and its gift button
        harness.startApp(token, 6);
        Navigator.INSTANCE.openPersonalCenter(String.valueOf(peerId));
        harness.runLooper(3, null);
        return giftPanel();
    }

    /**
     * Expects the top activity to be PersonalCenterActivity; the cast fails otherwise. It taps
     * textViewVd, waits, then searches each GiftPanelDialog among the profile's fragments for a
     * GiftPanelFragment child. When the panel has been opened more than once, as in the home-card
     * test, the last match found in fragment order is returned. The assert fails if the tap added
     * no panel.
     */
    private GiftPanelFragment giftPanel() throws Exception {
        com.torletor.module_minecenter.view.PersonalCenterActivity profile = (com.torletor.module_minecenter.view.PersonalCenterActivity) harness.top();
        profile.getBinding().textViewVd.performClick();
        harness.runLooper(3, null);
        GiftPanelFragment panel = null;
        for (Fragment f : profile.getSupportFragmentManager().getFragments()) {
            if (f instanceof GiftPanelDialog) {
                for (Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (child instanceof GiftPanelFragment) panel = (GiftPanelFragment) child;
                }
            }
        }
        assertTrue(panel != null);
        return panel;
    }
}
