/*
 * Builds a DepositAdapter over two withdrawal tiers, attaches it to a RecyclerView in a bare
 * activity, and lays the list out by hand so rows exist. After a tap on the second tier's card, it
 * checks both tiers' pick flags and the adapter's picked tier. It also checks the listener's
 * single report, the check-mark visibility on both rows, and the second row's price text.
 */
package com.torletor.module_minecenter.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.lib_http.bean.WithdrawConfigBean;
import com.torletor.module_minecenter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import unnamed.ClickGuard;

/** The withdrawal screen's tier list: one tier picked at a time, and the picked card shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DepositAdapterTest {

    @Test
    public void tappingATierUnpicksTheOthersAndMovesTheCheckMark() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Tier one starts with its last argument true and tier two with false; the tap must flip
        // both. The "50" in tier two is what its row shows as ¥50.
        List<WithdrawConfigBean.Conf> tiers = new ArrayList<>(Arrays.asList(
                new WithdrawConfigBean.Conf(1, 0, "10", "100", true),
                new WithdrawConfigBean.Conf(2, 0, "50", "500", false)));
        DepositAdapter adapter = new DepositAdapter(tiers);
        List<WithdrawConfigBean.Conf> reported = new ArrayList<>();
        // pickListener is a Kotlin function returning Unit, so the lambda returns Unit.INSTANCE.
        // Each report is kept, so the check can require exactly one call, carrying the second
        // tier.
        adapter.pickListener = conf -> {
            reported.add(conf);
            return Unit.INSTANCE;
        };
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);

        layOut(list);
        ClickGuard.isFastClick(0); // the tap guard is process-wide: the last tap is this test's own, half a second before
        SystemClock.sleep(ClickGuard.DEFAULT_INTERVAL);
        list.getLayoutManager().findViewByPosition(1).findViewById(R.id.cardView).performClick();
        // Lays out again so the rows reflect the new pick before the check marks are read.
        layOut(list);

        assertFalse(tiers.get(0).isPick());
        assertTrue(tiers.get(1).isPick());
        assertEquals(tiers.get(1), adapter.getPicked());
        assertEquals(Arrays.asList(tiers.get(1)), reported);
        View first = list.getLayoutManager().findViewByPosition(0);
        View second = list.getLayoutManager().findViewByPosition(1);
        assertEquals(View.INVISIBLE, first.findViewById(R.id.checkIcon).getVisibility());
        assertEquals(View.VISIBLE, second.findViewById(R.id.checkIcon).getVisibility());
        assertEquals("¥50", ((android.widget.TextView) second.findViewById(R.id.priceText)).getText().toString());
    }

    /**
     * Measures and lays out at exactly 480 by 800 so the LinearLayoutManager creates and binds
     * both rows; without this pass findViewByPosition would find no rows.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }
}
