/*
 * Covers TaskCenterAdapter in two ways. The first test binds two tasks in a laid-out RecyclerView
 * and reads each row's reward line and button. The second calls buildRewardText directly, with no
 * view, for the cases that change the line's form. Tasks are made by task(), which fills in only
 * the fields these checks vary.
 */
package com.torletor.module_main.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.lib_http.bean.TaskCenterTaskListBean.TaskPopBean;
import com.torletor.module_main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

/** The task centre's task list: the reward line of each task and the button that its status allows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskCenterAdapterTest {

    /**
     * Derives id and title from the code, so code "chat" gives id "t-chat" and title "任务chat".
     * Type, amount, active value, status and text pass through in that order.
     */
    private static TaskPopBean task(String code, int type, int amount, int active, int status, String text) {
        return new TaskPopBean("t-" + code, "任务" + code, code, type, amount, active, status, text);
    }

    @Test
    public void aClaimableTaskShowsItsRewardsAndAnAuditedOneIsDisabled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TaskCenterAdapter adapter = new TaskCenterAdapter(new ArrayList<>(Arrays.asList(
                task("chat", 1, 50, 10, 1, ""), task("realName", 2, 5, 0, 3, ""))));
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        View claimable = list.getLayoutManager().findViewByPosition(0);
        View audited = list.getLayoutManager().findViewByPosition(1);
        // The two rewards are joined with " · ": amount 50 gives +50金币 and active value 10 gives
        // +10活跃值.
        assertEquals("+50金币 · +10活跃值", ((TextView) claimable.findViewById(R.id.tvTaskReward)).getText().toString());
        assertTrue(claimable.findViewById(R.id.tvButtonView).isEnabled());
        TextView auditButton = audited.findViewById(R.id.tvButtonView);
        assertFalse(auditButton.isEnabled());
        assertEquals("审核中", auditButton.getText().toString());
    }

    @Test
    public void rewardTextRules() {
        TaskCenterAdapter adapter = new TaskCenterAdapter(new ArrayList<>());
        // an activity-value task does not repeat its activity value
        assertEquals("+20活跃值", adapter.buildRewardText(task("active", 3, 20, 20, 0, "")));
        // the VIP daily benefit shows its own text
        assertEquals("每日领取10金币", adapter.buildRewardText(task("vipDailyBenefit", 1, 10, 0, 0, " 每日领取10金币 ")));
        // nothing to count: the text when it is short, else no reward line
        assertEquals("神秘奖励", adapter.buildRewardText(task("x", 9, 0, 0, 0, "神秘奖励")));
        // Both zero-count cases use code "x" and type 9, and only the text length differs, so the
        // length cut-off alone decides between the text and null. The VIP case above shows the
        // spaces around its text being dropped.
        assertNull(adapter.buildRewardText(task("x", 9, 0, 0, 0, "这是一段超过十八个字的很长很长的奖励说明文字")));
    }
}
