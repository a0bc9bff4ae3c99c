/*
 * Binds two SearchInfoBean results to SearchListAdapter inside a bare Robolectric activity and
 * lays the list out so both rows are bound. Row 0 is expected to be the VIP entry and row 1 the
 * plain one. The test reads the name and number views of row 0 and the name colour of both rows.
 */
package com.torletor.module_main.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.lib_http.bean.SearchListBean.SearchInfoBean;
import com.torletor.module_main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** The search results: each user's name and number, the name in red for a VIP. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SearchListAdapterTest {

    @Test
    public void aVipResultShowsItsNameInRed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SearchListAdapter adapter = new SearchListAdapter(new ArrayList<>(Arrays.asList(
                new SearchInfoBean(7, "100007", "小红", 0, "", 1),
                new SearchInfoBean(8, "100008", "小明", 1, "", 0))));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // A 4000 pixel tall exact spec leaves room for both rows whatever their height, so
        // findViewByPosition returns a view for each.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);

        View vip = list.getLayoutManager().findViewByPosition(0);
        View plain = list.getLayoutManager().findViewByPosition(1);
        TextView vipName = vip.findViewById(R.id.tv_search_name);
        assertEquals("小红", vipName.getText().toString());
        // The number is shown in the view with id iv_search_id, read here as a TextView.
        assertEquals("100007", ((TextView) vip.findViewById(R.id.iv_search_id)).getText().toString());
        // Colours are compared as ARGB ints: 0xFFF52427 for the VIP name and 0xFF282828 for the
        // plain one.
        assertEquals(0xFFF52427, vipName.getCurrentTextColor());
        assertEquals(0xFF282828, ((TextView) plain.findViewById(R.id.tv_search_name)).getCurrentTextColor());
    }
}
