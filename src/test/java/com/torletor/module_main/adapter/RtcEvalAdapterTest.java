/*
 * Checks RtcEvalAdapter's single-choice picking with two options built by option(). The first test
 * binds the adapter to a RecyclerView in a bare activity and picks row 0, then row 1. It forces a
 * layout so rows are bound, then reads both the items' local pick flags and the rows' text
 * colours. The second test uses no view: it checks what getPickedItem returns before any pick, and
 * that picks outside 0..size-1 are ignored.
 */
package com.torletor.module_main.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.lib_http.bean.RtcEvalItemBean;
import com.torletor.module_main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/** The call evaluation page's options: one picked at a time, and the picked row shows it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RtcEvalAdapterTest {

    /**
     * Builds an option with only a description and a type; getPickedItem().getType() later tells
     * which option is picked.
     */
    private static RtcEvalItemBean option(String desc, int type) {
        RtcEvalItemBean item = new RtcEvalItemBean();
        item.setEvalDesc(desc);
        item.setType(type);
        return item;
    }

    @Test
    public void pickingAnOptionUnpicksTheOtherAndMarksItsRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RtcEvalAdapter adapter = new RtcEvalAdapter(Arrays.asList(option("聊得很开心", 1), option("不太满意", 2)));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);

        // Picking 0 and then 1 shows that a new pick clears the earlier one rather than adding a
        // second.
        adapter.setPickedPosition(0);
        adapter.setPickedPosition(1);
        // Without an explicit measure and layout no rows are bound, and findViewByPosition below
        // would return null.
        layOut(list);

        List<RtcEvalItemBean> data = adapter.getData();
        assertFalse(data.get(0).getLocalPick());
        assertTrue(data.get(1).getLocalPick());
        assertEquals(2, adapter.getPickedItem().getType());
        TextView picked = list.getLayoutManager().findViewByPosition(1).findViewById(R.id.tvEvalDesc);
        TextView other = list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tvEvalDesc);
        assertEquals("不太满意", picked.getText().toString());
        // The picked row's description is drawn in #FF4A8F and the unpicked row's in #1D2129,
        // compared as parsed colour ints.
        assertEquals(Color.parseColor("#FF4A8F"), picked.getCurrentTextColor());
        assertEquals(Color.parseColor("#1D2129"), other.getCurrentTextColor());
    }

    @Test
    public void anOutOfRangePickKeepsThePickAndNoPickGivesAnEmptyOption() {
        RtcEvalAdapter adapter = new RtcEvalAdapter(Arrays.asList(option("聊得很开心", 1), option("不太满意", 2)));
        // Before any pick, getPickedItem returns an item with an empty description that is not
        // null and is not one of the data items.
        RtcEvalItemBean none = adapter.getPickedItem();
        assertEquals("", none.getEvalDesc());
        assertNotSame(adapter.getData().get(0), none);

        adapter.setPickedPosition(0);
        // Index 5 is past the end and -1 before the start; both leave the pick on row 0, so type 1
        // is still returned.
        adapter.setPickedPosition(5);
        adapter.setPickedPosition(-1);
        assertEquals(1, adapter.getPickedItem().getType());
    }

    private static void layOut(RecyclerView list) {
        // EXACTLY specs give the list a fixed 480 by 800 area; only rows that fit in it get bound
        // views.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }
}
