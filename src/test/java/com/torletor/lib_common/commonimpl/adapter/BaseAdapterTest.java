/*
 * Drives a BaseAdapter attached to a RecyclerView through three states: no list, two items, then
 * the list cleared with null. After each change it forces a layout so that view holders exist to
 * inspect. When there is no data, position 0 must hold the adapter's empty view type. When there
 * is data, each item view must carry its string as its tag.
 */
package com.torletor.lib_common.commonimpl.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.lib_common.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The list adapter's empty placeholder row gives way to the items and comes back when they go. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseAdapterTest {

    /**
     * Measures and lays out the list at a fixed 480 by 2000 pixels with EXACTLY specs. Without
     * this pass no children are bound, and findViewHolderForAdapterPosition would return null.
     */
    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
    }

    @Test
    public void placeholderGivesWayToItemsAndComesBack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The empty layout is set right after construction, before the list gets the adapter, so
        // the first layout already binds the placeholder row.
        BaseAdapter<String> adapter = new BaseAdapter<>(R.layout.common_blank, null, null);
        adapter.setEmptyLayoutId(R.layout.common_empty_view_lay);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        layOut(list);
        assertEquals(adapter.emptyViewType, list.findViewHolderForAdapterPosition(0).getItemViewType());

        adapter.submitList(Arrays.asList("a", "b"));
        layOut(list);
        assertEquals("a", list.findViewHolderForAdapterPosition(0).itemView.getTag());
        assertEquals("b", list.findViewHolderForAdapterPosition(1).itemView.getTag());

        // Null is submitted rather than an empty list, to check that null also counts as no data
        // and brings the placeholder back.
        adapter.submitList(null);
        layOut(list);
        assertEquals(adapter.emptyViewType, list.findViewHolderForAdapterPosition(0).getItemViewType());
    }
}
