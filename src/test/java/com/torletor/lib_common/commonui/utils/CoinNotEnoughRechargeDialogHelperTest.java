/*
 * Shows the coin-shortage tip in a Robolectric activity and reads the labels of the toast view it
 * puts up. It checks the price and balance fields, and checks that the generic line is hidden once
 * figures are found in the message.
 */
package com.torletor.lib_common.commonui.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.torletor.cdx.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Too few coins for a call: the tip shows the price and balance read from the server's message, which win over the caller's numbers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CoinNotEnoughRechargeDialogHelperTest {

    @Test
    public void theServersMessageGivesThePriceAndBalanceShown() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The message carries 12.5 and 3, while the caller passes 20.0 and 1.0, so the expected
        // labels show that the figures parsed from the message replace the arguments.
        CoinNotEnoughRechargeDialogHelper.show(activity, "对方视频价格是 12.5 金币一分钟，你当前金币是 3", null, null, 20.0, 1.0);
        View tip = ShadowToast.getLatestToast().getView();
        assertEquals("12.5", ((TextView) tip.findViewById(R.id.tvCoinNotEnoughPriceValue)).getText().toString());
        assertEquals("3", ((TextView) tip.findViewById(R.id.tvCoinNotEnoughCurrentValue)).getText().toString());
        // With both figures found in the message, the generic fallback line stays gone.
        assertEquals(View.GONE, tip.findViewById(R.id.tvCoinNotEnoughGenericTip).getVisibility());
    }
}
