/*
 * Three tests open a wallet record page, pick dates in its bottom sheet, and check that the page's
 * fields and label take the choice. Expected dates come from ago, which shifts today's Calendar
 * and formats it, so the assertions follow whatever day the test runs on. inLatestDialog reaches
 * views in whichever dialog opened last.
 */
package com.torletor.module_minecenter.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.torletor.module_login.LoginTestSupport;
import com.torletor.module_minecenter.R;
import com.torletor.module_minecenter.databinding.UserActBillLayBinding;
import com.torletor.module_minecenter.databinding.UserActWithdrawRecordLayBinding;
import com.torletor.module_minecenter.view.wallet.BillActivity;
import com.torletor.module_minecenter.view.wallet.DatePickerBottomDialog;
import com.torletor.module_minecenter.view.wallet.WithdrawRecordActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import unnamed.UserSession;

/** The wallet's date pickers: a range or month chosen in the sheet is what the record page then shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WalletPickersTest extends LoginTestSupport {

    /**
     * Formats with Locale.US so digits stay ASCII whatever the default locale. For example,
     * DAY_OF_MONTH with amount -6 gives the date six days before today, with Calendar rolling over
     * month and year ends.
     */
    private static String ago(int field, int amount, String pattern) {
        Calendar c = Calendar.getInstance();
        c.add(field, amount);
        return new SimpleDateFormat(pattern, Locale.US).format(c.getTime());
    }

    /**
     * Fails right here if no dialog is showing, so a missing sheet is reported as such and not as
     * a null view later.
     */
    private static View inLatestDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the picker opens", dialog != null && dialog.isShowing());
        return dialog.findViewById(id);
    }

    @Test
    public void withdrawRecordsTakeTheWeekChosenInTheDatePicker() throws Exception {
        UserSession.setUserToken(backend.seedUser("13800000311", "range", 0, 0));
        WithdrawRecordActivity activity = Robolectric.buildActivity(WithdrawRecordActivity.class).setup().visible().get();
        UserActWithdrawRecordLayBinding b = (UserActWithdrawRecordLayBinding) activity.getBinding();

        click(b.withdrawRecordLinearFirst);
        click(inLatestDialog(R.id.tv_preset_week));
        click(inLatestDialog(R.id.tv_confirm));

        // The week preset spans seven days counting today, so its start is six days back, not
        // seven.
        String from = ago(Calendar.DAY_OF_MONTH, -6, "yyyy-MM-dd");
        String today = ago(Calendar.DAY_OF_MONTH, 0, "yyyy-MM-dd");
        assertEquals(from, activity.startDate);
        assertEquals(today, activity.endDate);
        // substring(5) drops the year and its dash, leaving MM-dd for the label.
        assertEquals("近一周 (" + from.substring(5) + "~" + today.substring(5) + ")", b.tvDateRange.getText().toString());
    }

    @Test
    public void tappedDaysMakeTheRangeAndAnEarlierTapStartsItAgain() throws Exception {
        UserSession.setUserToken(backend.seedUser("13800000313", "days", 0, 0));
        WithdrawRecordActivity activity = Robolectric.buildActivity(WithdrawRecordActivity.class).setup().visible().get();
        UserActWithdrawRecordLayBinding b = (UserActWithdrawRecordLayBinding) activity.getBinding();
        click(b.withdrawRecordLinearFirst);
        DatePickerBottomDialog picker = (DatePickerBottomDialog) ShadowDialog.getLatestDialog();
        // Moving to the previous month puts the tapped days in last month, which is where the
        // assertions below expect the range.
        click(picker.prevMonthButton);
        RecyclerView days = picker.findViewById(R.id.rv_calendar_days);
        View root = picker.getWindow().getDecorView();
        // The sheet's window is measured at 1080 wide and laid out by hand. This makes the
        // RecyclerView create view holders for the day cells, so findViewHolderForAdapterPosition
        // can return them.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        // Taps 10, then 3, then 10. Going by the test name, the tap on 3 comes before 10, so it
        // starts the range again at 3, and the second 10 ends it, giving 03 to 10.
        for (int day : new int[]{10, 3, 10}) {
            int position = 0;
            while (picker.dayAdapter.days.get(position).getDay() != day) position++;
            click(days.findViewHolderForAdapterPosition(position).itemView);
        }
        click(picker.findViewById(R.id.tv_confirm));

        String month = ago(Calendar.MONTH, -1, "yyyy-MM");
        assertEquals(month + "-03", activity.startDate);
        assertEquals(month + "-10", activity.endDate);
        // This label joins the two MM-dd dates with 至, unlike the week preset's label.
        assertEquals(month.substring(5) + "-03 至 " + month.substring(5) + "-10", b.tvDateRange.getText().toString());
    }

    @Test
    public void billsTakeLastMonthChosenInTheMonthPicker() throws Exception {
        UserSession.setUserToken(backend.seedUser("13800000312", "month", 1, 0));
        BillActivity activity = Robolectric.buildActivity(BillActivity.class).setup().visible().get();
        UserActBillLayBinding b = (UserActBillLayBinding) activity.getBinding();

        click(b.sectionB);
        click(inLatestDialog(R.id.tv_chip_last_month));
        click(inLatestDialog(R.id.tvconfirm));

        String lastMonth = ago(Calendar.MONTH, -1, "yyyy-MM");
        // The month key has the same yyyy-MM form as ago's pattern here, so the strings compare
        // directly.
        assertEquals(lastMonth, activity.getViewModel().getMonthKeyLive().getValue());
        // The title parses year and month as ints, which drops leading zeros; for example, a key
        // ending in -03 shows as 3月.
        assertEquals(Integer.parseInt(lastMonth.substring(0, 4)) + "年" + Integer.parseInt(lastMonth.substring(5)) + "月",
                b.titleTwo.getText().toString());
    }
}
