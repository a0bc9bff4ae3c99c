/*
 * A bottom-sheet dialog for picking a year and month from 2022 through the month the dialog was
 * built in, reporting the choice as a zero-padded year-month key. The constructor fixes the upper
 * bound and three shortcut keys (this month, last month, two months back). onCreate binds the
 * pickers and chips once the layout exists; setupPickers, selectMonth and the year listener all
 * rebuild the month range through setupMonthPicker and then call updateChips, so the chips always
 * match what the pickers show.
 */
package com.torletor.module_minecenter.view.wallet;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.torletor.lib_common.commonui.utils.SystemBarInsetHelper;
import com.torletor.module_minecenter.R;

import java.util.Calendar;
import java.util.Locale;

import unnamed.AppDialog;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;
import kotlin.TuplesKt;
import kotlin.Unit;

/**
 * 月份年份选择弹窗
 * onConfirm 回调返回 "yyyy-MM" 格式字符串
 */
public final class MonthPickerDialog extends AppDialog {

    /**
     * Never below 2022, so the year range 2022..maxYear is never empty; only this year's month
     * list is cut at maxMonth.
     */
    public final int maxYear;
    public final int maxMonth;
    /**
     * Read once at construction, so every bound and key reflects that moment even if the dialog
     * stays open past a month end.
     */
    public final Calendar calendar = Calendar.getInstance();
    public TextView tvChipCurrentMonth;

    public NumberPicker yearPicker;
    public NumberPicker monthPicker;
    public TextView tvChipLastMonth;
    public TextView tvChipPrev2Month;

    public final String lastMonthKey;
    public final String prev2MonthKey;
    public final String chipLabel;
    public final String selectedDate;

    public MonthPickerDialog(Context context, String selectedDate, Function1<? super String, Unit> onConfirm) {
        super(context);
        String selectedDate1 = selectedDate;
        Function1<? super String, Unit> onConfirm1 = onConfirm;
        this.selectedDate = selectedDate1;
        this.onConfirm = (Function1<String, Unit>) onConfirm1;
        // The range comes from Calendar.MONTH, which starts at zero.
        this.maxYear = RangesKt.coerceAtLeast(calendar.get(Calendar.YEAR), 2022);
        this.maxMonth = RangesKt.coerceIn(calendar.get(Calendar.MONTH) + 1, 1, 12);

        this.currentMonthKey = String.format(Locale.US, "%04d-%02d", Integer.valueOf(maxYear), maxMonth);

        Calendar cal2 = (Calendar) calendar.clone();
        cal2.add(Calendar.MONTH, -1);
        // Goes through clampYearMonth, so a month before 2022 is pulled forward. If the calendar
        // reads January 2022, December 2021 becomes "2022-01", the same as the current key.
        this.lastMonthKey = formatYearMonth(cal2.get(Calendar.YEAR), cal2.get(Calendar.MONTH) + 1);

        Calendar cal3 = (Calendar) calendar.clone();
        cal3.add(Calendar.MONTH, -2);
        Pair<Integer, Integer> prev2MonthClamped = clampYearMonth(cal3.get(Calendar.YEAR), cal3.get(Calendar.MONTH) + 1);
        int prev2MonthYear = prev2MonthClamped.component1();
        int prev2MonthValue = prev2MonthClamped.component2();
        this.prev2MonthKey = String.format(Locale.US, "%04d-%02d", Integer.valueOf(prev2MonthYear), Integer.valueOf(prev2MonthValue));
        // The label drops the year when it matches maxYear. In March 2024 the label is "1月"; in
        // February 2024 it becomes "2023年12月".
        this.chipLabel = prev2MonthYear == maxYear ? (prev2MonthValue + "月") : (prev2MonthYear + "年" + prev2MonthValue + "月");
    }

    public final String currentMonthKey;

    public final Function1<String, Unit> onConfirm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, and the pickers must exist before
        // setupPickers or updateChips run.
        setContentView(R.layout.minecenter_dialog_month_picker);

        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        setCanceledOnTouchOutside(true);

        LinearLayout bottomContainer = findViewById(R.id.bottomlin);
        if (bottomContainer != null) {
            // Pads the bottom container so the buttons sit clear of the system bars.
            SystemBarInsetHelper.apply(bottomContainer, SystemBarInsetHelper.padding(bottomContainer));
        }

        yearPicker = findViewById(R.id.np_year);
        monthPicker = findViewById(R.id.np_month);
        tvChipCurrentMonth = findViewById(R.id.tv_chip_current_month);
        tvChipLastMonth = findViewById(R.id.tv_chip_last_month);
        tvChipPrev2Month = findViewById(R.id.tv_chip_prev2_month);
        tvChipPrev2Month.setText(chipLabel);

        // A stored date outside the allowed range is clamped, so the pickers never receive a value
        // beyond their bounds.
        int year = BillSharedViewModel.Companion.parseYearMonth(selectedDate).getFirst();
        int month = BillSharedViewModel.Companion.parseYearMonth(selectedDate).getSecond();
        Pair<Integer, Integer> clampedTime = clampYearMonth(year, month);
        int initYear = clampedTime.component1();
        int initMonth = clampedTime.component2();

        setupPickers(initYear, initMonth);
        updateChips();

        tvChipCurrentMonth.setOnClickListener(dialog -> selectMonth(currentMonthKey));

        tvChipLastMonth.setOnClickListener(dialog -> selectMonth(lastMonthKey));

        tvChipPrev2Month.setOnClickListener(dialog -> selectMonth(prev2MonthKey));

        TextView tvCancel = findViewById(R.id.tvcancel);
        if (tvCancel != null) {
            tvCancel.setOnClickListener(dialog -> dismiss());
        }

        TextView tvConfirm = findViewById(R.id.tvconfirm);
        if (tvConfirm != null) {
            // Reads the pickers directly, so a chip tap followed by confirm returns the chip's
            // month. The callback runs after dismiss.
            tvConfirm.setOnClickListener(dialog -> {
                int confirmYear = yearPicker.getValue();
                int confirmMonth = monthPicker.getValue();
                String result = String.format(Locale.US, "%04d-%02d", confirmYear, confirmMonth);
                dismiss();
                onConfirm.invoke(result);
            });
        }
    }

    public final void selectMonth(String targetMonthKey) {
        // The key is parsed again and clamped, so a chip whose key was already pulled forward
        // still lands inside the picker ranges.
        Pair<Integer, Integer> clampedTargetMonth = BillSharedViewModel.Companion.parseYearMonth(targetMonthKey);
        int targetYear = clampedTargetMonth.component1();
        int targetMonth = clampedTargetMonth.component2();
        Pair<Integer, Integer> resolvedTargetMonth = clampYearMonth(targetYear, targetMonth);
        int resolvedTargetYear = resolvedTargetMonth.component1();
        int resolvedTargetMonthValue = resolvedTargetMonth.component2();
        // NumberPicker does not fire its change listener for setValue, so the month list and chip
        // highlight are refreshed by hand here.
        yearPicker.setValue(resolvedTargetYear);
        setupMonthPicker(resolvedTargetYear, resolvedTargetMonthValue);
        updateChips();
    }

    /**
     * The year count is inclusive: with maxYear 2024 the list has three entries, 2022 to 2024, one
     * label each.
     */
    public final void setupPickers(int initYear, int initMonth) {
        int yearCount = maxYear - 2022 + 1;
        String[] yearDisplayValues = new String[yearCount];
        for (int i = 0; i < yearCount; i++) {
            yearDisplayValues[i] = (2022 + i) + "年";
        }

        // Displayed values are cleared before min and max change, so the old label array never has
        // to fit the new range while it is being set.
        yearPicker.setDisplayedValues(null);
        yearPicker.setMinValue(2022);
        yearPicker.setMaxValue(maxYear);
        yearPicker.setDisplayedValues(yearDisplayValues);
        yearPicker.setWrapSelectorWheel(false);
        yearPicker.setValue(initYear);
        styleNumberPicker(yearPicker);

        setupMonthPicker(initYear, initMonth);
        styleNumberPicker(monthPicker);

        // Keeps the current month when the year changes, clamped to the new limit: November in
        // 2023 becomes March when moving to a maxYear whose maxMonth is 3.
        yearPicker.setOnValueChangedListener((picker, oldVal, newVal) -> {
            setupMonthPicker(newVal, monthPicker.getValue());
            updateChips();
        });

        monthPicker.setOnValueChangedListener((picker, oldVal, newVal) -> updateChips());
    }

    public final void styleNumberPicker(NumberPicker picker) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // setTextSize takes pixels, so 18.5 is scaled by the font density to act like an sp
            // size. Older versions keep the default style.
            float textSizePx = 18.5f * getContext().getResources().getDisplayMetrics().scaledDensity;
            picker.setTextSize(textSizePx);
            picker.setTextColor(Color.parseColor("#1D2129"));
        }
    }

    public final void setupMonthPicker(int year, int preferredMonth) {
        // Any year at or past maxYear is capped at maxMonth. Earlier years get all twelve months.
        int limit = (year >= maxYear) ? maxMonth : 12;
        int month = RangesKt.coerceIn(preferredMonth, 1, limit);

        monthPicker.setDisplayedValues(null);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(limit);

        String[] monthDisplayValues = new String[limit];
        for (int i = 0; i < limit; i++) {
            monthDisplayValues[i] = (i + 1) + "月";
        }
        monthPicker.setDisplayedValues(monthDisplayValues);
        // Wrapping is off for short lists: with a limit of 3, the wheel stops at 1 and 3 instead
        // of looping.
        monthPicker.setWrapSelectorWheel(limit >= 6);
        monthPicker.setValue(month);
    }

    /**
     * Each chip is highlighted when its key equals the picked month. When keys coincide after
     * clamping, as in January 2022, all three light up together.
     */
    public final void updateChips() {
        int currentYear = yearPicker.getValue();
        int currentMonth = monthPicker.getValue();
        String currentKey = String.format(Locale.US, "%04d-%02d", currentYear, currentMonth);
        styleChip(tvChipCurrentMonth, currentKey.equals(currentMonthKey));
        styleChip(tvChipLastMonth, currentKey.equals(lastMonthKey));
        styleChip(tvChipPrev2Month, currentKey.equals(prev2MonthKey));
    }

    public final void styleChip(TextView chip, boolean selected) {
        if (selected) {
            chip.setBackgroundResource(com.torletor.module_minecenter.R.drawable.minecenter_month_chip_selected);
            chip.setTextColor(Color.parseColor("#1D63DC"));
            chip.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            chip.setBackgroundResource(com.torletor.module_minecenter.R.drawable.minecenter_month_chip_unselected);
            chip.setTextColor(Color.parseColor("#4E5969"));
            chip.setTypeface(Typeface.DEFAULT);
        }
    }

    /**
     * Clamps the year first, then bounds the month by that clamped year. For example, (2030, 11)
     * with maxYear 2024 and maxMonth 3 yields (2024, 3).
     */
    public final Pair<Integer, Integer> clampYearMonth(int year, int month) {
        int clampedYear = RangesKt.coerceIn(year, 2022, maxYear);
        int maxMonthForYear = (clampedYear == maxYear) ? maxMonth : 12;
        int clampedMonth = RangesKt.coerceIn(month, 1, maxMonthForYear);
        return TuplesKt.to(clampedYear, clampedMonth);
    }

    public final String formatYearMonth(int year, int month) {
        Pair<Integer, Integer> clamped = clampYearMonth(year, month);
        int clampedYear = clamped.component1();
        int clampedMonth = clamped.component2();
        return String.format(Locale.US, "%04d-%02d", clampedYear, clampedMonth);
    }
}
