/*
 * Builds a SettingAdapter over three rows of types 3, 20 and 7 and attaches it to a RecyclerView
 * laid out by hand at 480 by 1600. Every callback from its action listener is recorded as a
 * string. The test checks the type 3 row's title and the type 7 row's action and content
 * visibility. It then taps the plain row and the switch row, expecting exactly one open event
 * followed by one switch event, with the switch left checked.
 */
package com.torletor.module_minecenter.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torletor.module_minecenter.R;
import com.torletor.module_minecenter.bean.UserSettingBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ClickGuard;

/**
 * The settings list: a tap on a plain row opens it, a tap on the speed-grab row (type 20) flips
 * its switch and reports the new state, and the action row (type 7) shows the action, not a title.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingAdapterTest {

    @Test
    public void rowTapsOpenPlainRowsAndFlipTheSwitchRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserSettingBean privacy = bean(3, false);
        UserSettingBean speedGrab = bean(20, false);
        UserSettingBean logout = bean(7, false);
        // Wrapping in a new ArrayList hands the adapter a mutable list rather than the fixed-size
        // one from Arrays.asList.
        SettingAdapter adapter = new SettingAdapter(new ArrayList<>(Arrays.asList(privacy, speedGrab, logout)));
        List<String> events = new ArrayList<>();
        // Each callback appends a short string, so the order and content of all calls can be
        // checked as one list. A doubled tap, or a tap reported through the wrong callback,
        // changes that list.
        adapter.setOnItemActionListener(new SettingAdapter.OnItemActionListener() {
            @Override
            public void onItemClick(UserSettingBean item) {
                events.add("open " + item.getSettingItemType());
            }

            @Override
            public void onSwitchToggled(UserSettingBean item, boolean isChecked) {
                events.add("switch " + item.getSettingItemType() + " " + isChecked);
            }
        });
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // A measure and layout pass at fixed bounds makes the layout manager create the three rows
        // that findViewByPosition reads below.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);

        View privacyRow = list.getLayoutManager().findViewByPosition(0);
        View grabRow = list.getLayoutManager().findViewByPosition(1);
        View logoutRow = list.getLayoutManager().findViewByPosition(2);
        // The bean sets no title, so this text comes from the adapter choosing it by type 3.
        assertEquals("隐私设置", ((TextView) privacyRow.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, logoutRow.findViewById(R.id.ll_action).getVisibility());
        assertEquals(View.GONE, logoutRow.findViewById(R.id.ll_content).getVisibility());

        ClickGuard.isFastClick(0); // the tap guard is process-wide: the last tap is this test's own, half a second before
        SystemClock.sleep(ClickGuard.DEFAULT_INTERVAL);
        privacyRow.findViewById(R.id.ll_item).performClick();
        // The two taps are 400 ms apart, and the expected events require that the second one is
        // still delivered.
        SystemClock.sleep(400);
        grabRow.findViewById(R.id.ll_item).performClick();

        // The switch row starts unchecked, so its tap reports true. The plain row reports only
        // through onItemClick.
        assertEquals(Arrays.asList("open 3", "switch 20 true"), events);
        assertTrue(((android.widget.Switch) grabRow.findViewById(R.id.switch_check)).isChecked());
    }

    /**
     * Sets only the type and the checked flag; every other field keeps the bean's default.
     */
    private static UserSettingBean bean(int type, boolean checked) {
        UserSettingBean bean = new UserSettingBean();
        bean.setSettingItemType(type);
        bean.setChecked(checked);
        return bean;
    }
}
