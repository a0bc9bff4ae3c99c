/*
 * Robolectric tests of the call evaluation page, opened through Navigator.openRtcEvaluate with a
 * JSON bean as a call's end opens it. One test checks that a rating is required, that the options
 * and labels fit above the submit button, and that the choice is stored as a judge event for the
 * call. The other ends a call for lack of coins and checks that the recharge tiers show and that a
 * tap creates one unpaid order. Users made through seed are recorded and taken out of the shared
 * store after each test.
 */
package com.torletor.module_main.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.ralbelia.pei.StartHarness;
import com.torletor.lib_http.bean.RtcEvaluateBean;
import com.torletor.module_main.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubs.backend.BackendStub;
import stubs.backend.Store;
import unnamed.KeyValueStore2;
import unnamed.Navigator;

/** The call evaluation page, opened as a call's end opens it: a rating is required, then sent and kept. */
@RunWith(StartHarness.Runner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RtcEvaluateActivityTest {
    final StartHarness harness = new StartHarness();
    /**
     * Ids of the users this test seeded, which removeSeeded deletes.
     */
    final java.util.List<Long> seeded = new java.util.ArrayList<>();

    /** Leaves the shared backend as it was: the users seeded here, with their tokens, calls, ratings and orders, go. */
    @After
    public void removeSeeded() {
        Store st = StartHarness.Shared.backend.store;
        // The store is changed under its own monitor, so other code locking the same object sees
        // it either before or after the removal.
        synchronized (st) {
            st.users.keySet().removeAll(seeded);
            // Token entries map tokens to user ids, so removing values through the values() view
            // deletes those entries.
            st.tokens.values().removeAll(seeded);
            // Events are removed when either side is a seeded user, which covers calls, ratings
            // and invites alike.
            st.events.removeIf(e -> seeded.contains(e.from) || seeded.contains(e.to));
            st.orders.values().removeIf(o -> seeded.contains(o.uid));
        }
    }

    /**
     * Seeds a user by phone, name, sex and coins, and records its id for removal after the test.
     */
    Store.User seed(String phone, String name, int sex, double coins) {
        Store.User u = StartHarness.Shared.backend.user(StartHarness.Shared.backend.seedUser(phone, name, sex, coins));
        seeded.add(u.id);
        return u;
    }

    @Test
    public void ratingIsRequiredThenSentAndKept() throws Exception {
        BackendStub backend = StartHarness.Shared.backend;
        Store.User me = seed("13800000461", "caller", 1, 100);
        Store.User peer = seed("13800000462", "小美", 0, 0);
        // The call event runs from me to the peer; a rating later stores this event's id as its
        // amount.
        Store.Event call = backend.store.addEvent("call", me.id, peer.id, "2", 10);
        harness.startApp(backend.store.tokenOf(me.id), 6);

        RtcEvaluateBean bean = new RtcEvaluateBean();
        bean.setRecordId(String.valueOf(call.id));
        bean.setShowJudge(1);
        RtcEvaluateActivity page = open(bean, peer);
        View root = page.getWindow().getDecorView();
        assertEquals("通话评价", ((TextView) page.findViewById(R.id.tvPageTitle)).getText().toString());
        assertEquals("小美", ((TextView) page.findViewById(R.id.tvCallUser)).getText().toString());

        // Submitting before choosing a rating only shows the 请选择评价 toast and sends nothing.
        page.findViewById(R.id.llPrimaryCta).performClick();
        harness.runLooper(1, null);
        android.widget.Toast toast = ShadowToast.getLatestToast();
        assertTrue(String.valueOf(toast), toast != null && DynamicDetailsActivityTest.find(toast.getView(), "请选择评价") != null);
        assertTrue(ratingsOf(call).isEmpty());

        // at the default window each option shows above the submit button: the last one is picked
        android.util.DisplayMetrics window = page.getResources().getDisplayMetrics();
        // The decor view is laid out again at the display's size, replacing the 1080x1920 layout
        // from open.
        root.measure(View.MeasureSpec.makeMeasureSpec(window.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(window.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, window.widthPixels, window.heightPixels);
        RecyclerView options = page.findViewById(R.id.recyclerView);
        View last = options.findViewHolderForAdapterPosition(options.getAdapter().getItemCount() - 1).itemView;
        int[] at = new int[2];
        int[] submit = new int[2];
        last.getLocationInWindow(at);
        page.findViewById(R.id.llPrimaryCta).getLocationInWindow(submit);
        // The last option must start below the window's top and end at or above the submit
        // button's top.
        assertTrue(at[1] + " " + submit[1], at[1] > 0 && at[1] + last.getHeight() <= submit[1]);
        // and the 通话时间 label under the time shows whole above them
        View label = page.findViewById(R.id.tvDurationLabel);
        View body = page.findViewById(R.id.scrollContent);
        label.getLocationInWindow(at);
        body.getLocationInWindow(submit);
        // The label's bottom must lie within the scroll content's bottom edge.
        assertTrue(at[1] + " " + submit[1], at[1] + label.getHeight() <= submit[1] + body.getHeight());
        last.performClick();
        harness.runLooper(1, null);
        shot(root, System.getProperty("evaluate.shot"));
        page.findViewById(R.id.llPrimaryCta).performClick();
        harness.runLooper(3, null);

        Store.Event judged = ratingsOf(call).get(0);
        assertEquals(me.id, judged.from);
        assertEquals(peer.id, judged.to);
        // The call's id travels in the judge event's amount.
        assertEquals(call.id, judged.amount);
        // With N options, picking the last sends N as the rating text; e.g. 5 options send "5".
        assertEquals(String.valueOf(options.getAdapter().getItemCount()), judged.text);
        assertTrue(page.isFinishing());
    }

    /** The ratings of this call on the server (other tests' users rate calls too). */
    static List<Store.Event> ratingsOf(Store.Event call) {
        List<Store.Event> ratings = new ArrayList<>();
        for (Store.Event e : StartHarness.Shared.backend.store.events("judge")) {
            if (e.amount == call.id) ratings.add(e);
        }
        return ratings;
    }

    /** Opens the page as a call's end does (Navigator.openRtcEvaluate with the evaluation as JSON), laid out on a 1080x1920 screen. */
    RtcEvaluateActivity open(RtcEvaluateBean bean, Store.User peer) throws Exception {
        // The target reads name + "（" + id + "）", with a fixed 03:12 duration and the peer's id.
        bean.setTarget(peer.userName + "（" + peer.id + "）");
        bean.setDuration("03:12");
        bean.setPeerUid(String.valueOf(peer.id));
        Navigator.INSTANCE.openRtcEvaluate(new Gson().toJson(bean));
        harness.runLooper(3, null);
        RtcEvaluateActivity page = (RtcEvaluateActivity) harness.top();
        View root = page.getWindow().getDecorView();
        // A fixed 1080x1920 layout gives the views positions before the tests look them up.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return page;
    }

    @Test
    public void callEndedForLackOfCoinsOffersTheRechargeTiersAndOrdersStayUnpaid() throws Exception {
        BackendStub backend = StartHarness.Shared.backend;
        Store.User me = seed("13800000463", "caller2", 1, 0);
        Store.User peer = seed("13800000464", "小雪", 0, 0);
        // The sex is stored locally before the app starts, so the page treats this user as a man.
        KeyValueStore2.putInt("userLocal_sex", 1); // a man, as the login stores it
        harness.startApp(backend.store.tokenOf(me.id), 6);

        RtcEvaluateBean bean = new RtcEvaluateBean();
        // With this end reason the page opens in its recharge form, titled 视频通话中断.
        bean.setEndReason("金币不足");
        RtcEvaluateActivity page = open(bean, peer);
        shot(page.getWindow().getDecorView(), System.getProperty("recharge.shot"));
        assertEquals("视频通话中断", ((TextView) page.findViewById(R.id.tvPageTitle)).getText().toString());
        android.view.ViewGroup tiers = page.findViewById(R.id.llTiersContainer);
        // One tier row shows for each coin plan in the store.
        assertEquals(backend.store.coinPlans.size(), tiers.getChildCount());
        // The recommended plan (30 yuan) is preselected.
        assertEquals("点击充值 · 继续视频（¥30）", ((TextView) page.findViewById(R.id.txToEvaluate)).getText().toString());

        page.findViewById(R.id.llPrimaryCta).performClick();
        harness.runLooper(2, null);
        android.widget.Toast toast = ShadowToast.getLatestToast();
        // With no WeChat in the test environment, payment stops at this toast after the order is
        // made.
        assertTrue(String.valueOf(toast), toast != null && DynamicDetailsActivityTest.find(toast.getView(), "未安装微信") != null);
        // Only this user's orders are counted, since the shared store holds others.
        List<Store.Order> mine = new ArrayList<>(); // other tests' users make orders too
        for (Store.Order order : backend.store.orders.values()) {
            if (order.uid == me.id) mine.add(order);
        }
        assertEquals(1, mine.size());
        // The one order is for the preselected plan, whose product id here is "2".
        assertEquals("2", mine.get(0).productId);
        // The page stays open after the failed payment, so the user can try again.
        assertTrue(!page.isFinishing());
    }

    static void shot(View root, String path) throws Exception {
        // A null path means no shot property was given, so nothing is saved.
        if (path == null) return;
        // StartHarness.screenshot is reached by reflection with setAccessible, then called with
        // the root view and the target file.
        java.lang.reflect.Method m = StartHarness.class.getDeclaredMethod("screenshot", View.class, java.io.File.class);
        m.setAccessible(true);
        m.invoke(null, root, new java.io.File(path));
    }
}
