/*
 * Seeds a user with 150 diamonds and no coins, opens the swap centre, taps the second exchange
 * plan, confirms the dialog by its button text and checks both balances. The static click helper
 * walks a view tree depth-first and clicks the first TextView whose text equals the given string.
 */
package com.torletor.module_main.view.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralbelia.pei.StartHarness;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import stubs.backend.BackendStub;
import stubs.backend.Store;

/** The swap centre, opened from Home through the router: a plan tapped and confirmed turns diamonds into coins. */
@RunWith(StartHarness.Runner.class)
public class SwapCenterActivityTest {
    final StartHarness harness = new StartHarness();

    @Test
    public void confirmedPlanExchangesDiamondsForCoins() throws Exception {
        BackendStub backend = StartHarness.Shared.backend;
        String token = backend.seedUser("13800000311", "兑换", 0, 0);
        Store.User me = backend.user(token);
        // Diamonds are set on the store's user object directly; the assertions below read the same
        // object, so they see what the backend wrote to it.
        me.diamond = 150;
        SwapCenterActivity swap = (SwapCenterActivity) harness.open(token, "/main/SwapCenterActivity", 4);
        RecyclerView plans = swap.centerFragment.getBinding().swapRecyclerView;
        View root = swap.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        // RecyclerView creates no view holders before a layout pass, so the window is laid out
        // before a plan row is looked up.
        root.layout(0, 0, 1080, 1920);
        plans.findViewHolderForAdapterPosition(1).itemView.performClick(); // 100 diamonds: 100 coins and 5 given
        harness.runLooper(1, null);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(click(confirm.getWindow().getDecorView(), "确定"));
        harness.runLooper(3, null);
        // 150 - 100 leaves 50 diamonds, and 100 coins plus 5 given make 105.
        assertEquals(50, me.diamond);
        assertEquals(105.0, me.coin, 0.001);
    }

    /**
     * Pre-order search; it returns the result of performClick on a matching TextView, true only
     * when a listener handled it. A match whose click is unhandled returns false, and the search
     * goes on with later siblings; with no match at all the result is false.
     */
    static boolean click(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view.performClick();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (click(((ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
