/*
 * Binds two MineFunctionBean rows to MineFunctionAdapter in a laid-out list and checks what each
 * row shows and what a tap reports. Type 5 is expected to show 我的客服 with its red point visible,
 * and type 6 to show 设置 with it hidden. The first row also hides its top line. The adapter's
 * public itemClickListener field is set to a lambda that records the tapped row's function type.
 */
package com.torletor.module_main.adapter.mineadapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.module_main.R;
import com.torletor.module_main.bean.MineFunctionBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The mine tab's function list: each type's name, its own red point, and a tap naming the row's function. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MineFunctionAdapterTest {

    /**
     * Only the function type and the red point flag are set, so each row's name must come from the
     * type alone.
     */
    private static MineFunctionBean function(int type, boolean redPoint) {
        MineFunctionBean bean = new MineFunctionBean();
        bean.setFunctionType(type);
        bean.setShowRedPoint(redPoint);
        return bean;
    }

    @Test
    public void rowsShowTheirFunctionAndRedPointAndReportTheTappedFunction() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MineFunctionAdapter adapter = new MineFunctionAdapter(new ArrayList<>(Arrays.asList(function(5, true), function(6, false))));
        List<Integer> tapped = new ArrayList<>();
        // The listener is set before any click; tapped collects each reported type in order.
        adapter.itemClickListener = item -> tapped.add(item.getFunctionType());
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        View service = list.getLayoutManager().findViewByPosition(0);
        View settings = list.getLayoutManager().findViewByPosition(1);
        assertEquals("我的客服", ((TextView) service.findViewById(R.id.tvMineFunctionName)).getText().toString());
        assertEquals("设置", ((TextView) settings.findViewById(R.id.tvMineFunctionName)).getText().toString());
        assertEquals(View.VISIBLE, service.findViewById(R.id.unReadRedPoint).getVisibility());
        // The hidden point is INVISIBLE rather than GONE, so it keeps its space in the row.
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.unReadRedPoint).getVisibility());
        assertEquals(View.INVISIBLE, service.findViewById(R.id.idTopLine).getVisibility());

        // The tap goes to conMineFunctionItem, the row's container. Only 6 is recorded, so only
        // the tapped row reported.
        settings.findViewById(R.id.conMineFunctionItem).performClick();
        assertEquals(Arrays.asList(6), tapped);
    }
}
