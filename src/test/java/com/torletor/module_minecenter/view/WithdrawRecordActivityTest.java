/*
 * Tests the withdrawal record page's day stepper. The first test opens the page on today, checks
 * that the forward arrow is disabled, steps back once, and compares the page's startDate with
 * yesterday formatted as yyyy-MM-dd. The second test calls the page's static handlers directly: it
 * steps back, then hands the same month page in twice, as if two answers arrived. It then checks
 * that the day's count text still reads one record.
 */
package com.torletor.module_minecenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.torletor.lib_http.bean.WithdrawRecordBean;
import com.torletor.module_login.LoginTestSupport;
import com.torletor.module_minecenter.databinding.UserActWithdrawRecordLayBinding;
import com.torletor.module_minecenter.view.wallet.WithdrawRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import unnamed.UserSession;

/** Withdrawal records open on today, where "next day" is off; a step back turns it on and lists the day's rows once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WithdrawRecordActivityTest extends LoginTestSupport {

    @Test
    public void previousDayEnablesNextDay() throws Exception {
        UserSession.setUserToken(backend.seedUser("13800000040", "withdraw", 0, 0));
        WithdrawRecordActivity activity = Robolectric.buildActivity(WithdrawRecordActivity.class).setup().visible().get();
        UserActWithdrawRecordLayBinding b = (UserActWithdrawRecordLayBinding) activity.getBinding();
        assertFalse("no next day after today", b.withdrawRecordImageSecond.isEnabled());

        // withdrawRecordImageFirst is the back arrow here: one click moves startDate a day earlier
        // and enables withdrawRecordImageSecond.
        click(b.withdrawRecordImageFirst);
        // Calendar.add on DAY_OF_MONTH carries across month and year ends, so on the first of a
        // month this gives the last day of the previous month. This matches a day-wise step back
        // on the page.
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        // Locale.US keeps the formatted digits and separators ASCII, so the string compares equal
        // to the page's yyyy-MM-dd value.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(yesterday.getTime()), activity.startDate);
        assertTrue(b.withdrawRecordImageSecond.isEnabled());
    }

    @Test
    public void aDaySteppedToWhileTheOpensRequestIsOutListsItsRowOnce() throws Exception {
        UserSession.setUserToken(backend.seedUser("13800000041", "withdraw", 0, 0));
        WithdrawRecordActivity activity = Robolectric.buildActivity(WithdrawRecordActivity.class).setup().visible().get();
        // Moves Robolectric's clock forward two seconds before the step, as the other tests here
        // do before an action a short repeat guard could swallow.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        WithdrawRecordActivity.onPrevClick(activity, null);
        // The open's answer and the step's both carry page 1 of the month, with the day's one row.
        ArrayList<WithdrawRecordBean.DataList> rows = new ArrayList<>();
        // The row's time stamp is startDate plus a time of day, so it falls on the day the page
        // has just stepped to.
        rows.add(new WithdrawRecordBean.DataList(100, "1.00", "0.00", "", 0, activity.startDate + " 10:00:00", "", ""));
        // substring(0, 7) of a yyyy-MM-dd date keeps the year and month, which is the month key
        // the page's answer carries.
        WithdrawRecordBean page1 = new WithdrawRecordBean(0, activity.startDate.substring(0, 7), rows);
        WithdrawRecordActivity.handleRecordsPage(activity, page1);
        // The same page object is handled a second time. If rows were appended once per answer,
        // the count text would read 2 instead of the expected 1.
        WithdrawRecordActivity.handleRecordsPage(activity, page1);
        assertEquals("当日共 1 笔", ((UserActWithdrawRecordLayBinding) activity.getBinding()).tvRecordCount.getText().toString());
    }
}
