/*
 * Tests TaskSignInAdapter, whose constructor takes the day configs and a SignPopBean describing
 * the sign-in state. One test binds a seven-day week built by week() into a laid-out list and
 * reads each cell's tag and today's reward name. The other calls buildRewardLabel directly on
 * single configs. tagAt reads the tag text of the cell bound at a position.
 */
package com.torletor.module_main.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.lib_http.bean.SignPopBean;
import com.torletor.lib_http.bean.SignPopBean.ConfigBean;
import com.torletor.module_main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The task centre's sign-in grid: which days are claimed, which is today's, and the full-sign day. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskSignInAdapterTest {

    private static List<ConfigBean> week() {
        List<ConfigBean> days = new ArrayList<>();
        // Day d gets type 1 and amount 10*d, so day 3 is worth 30 and day 7 is worth 70.
        for (int d = 1; d <= 7; d++) days.add(new ConfigBean(d, 1, "", 10 * d, ""));
        return days;
    }

    private static String tagAt(RecyclerView list, int position) {
        // The cell exists only once the list has been laid out; before that the cell is null and
        // the cast chain below throws.
        View cell = list.getLayoutManager().findViewByPosition(position);
        return ((TextView) cell.findViewById(R.id.tvSignDayTag)).getText().toString();
    }

    @Test
    public void thirdDayUnsignedShowsTwoClaimedDaysTodayAndTheFullSignDay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<ConfigBean> days = week();
        // The same list serves as both the adapter's days and the bean's config list. The test
        // expects this state to mean two days claimed and the third claimable today.
        TaskSignInAdapter adapter = new TaskSignInAdapter(days, new SignPopBean(2, 3, false, true, days));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);

        assertEquals("已领取", tagAt(list, 0));
        assertEquals("已领取", tagAt(list, 1));
        assertEquals("今日可领", tagAt(list, 2));
        assertEquals("第4天", tagAt(list, 3));
        // Position 6 is day 7, the last of the week, whose tag carries the full-sign suffix; day 4
        // at position 3 shows only its number.
        assertEquals("第7天 · 满签好礼", tagAt(list, 6));
        View today = list.getLayoutManager().findViewByPosition(2);
        // Today is day 3, with type 1 and amount 10*3 = 30, hence 金币+30.
        assertEquals("金币+30", ((TextView) today.findViewById(R.id.tvSignRewardName)).getText().toString());
    }

    @Test
    public void rewardLabelRules() {
        // Empty days and a default SignPopBean are enough for the label checks.
        TaskSignInAdapter adapter = new TaskSignInAdapter(new ArrayList<>(), new SignPopBean());
        // an amount below one counts as one
        assertEquals("钻石+1", adapter.buildRewardLabel(new ConfigBean(1, 2, "", 0, "")));
        // a gift text that carries its own count is shown as it is, without "获得"
        assertEquals("玫瑰×3", adapter.buildRewardLabel(new ConfigBean(1, 4, "", 3, "获得玫瑰×3")));
        // Text of a single space counts as blank and falls back to the type's name plus the
        // amount, here 礼物+2.
        assertEquals("礼物+2", adapter.buildRewardLabel(new ConfigBean(1, 4, "", 2, " ")));
        // other types only treat "+" as a count mark
        assertEquals("头像框x1+5", adapter.buildRewardLabel(new ConfigBean(1, 9, "", 5, "头像框x1")));
    }
}
