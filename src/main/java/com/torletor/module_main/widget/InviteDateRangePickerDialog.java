/*
 * Shows a bottom-sheet dialog that picks an inclusive date range between a fixed minimum date and
 * today, spanning at most 60 days. The constructor turns the incoming date strings into a valid
 * range, then styles the three wheels, binds the listeners and draws once. Either the begin or the
 * end slot is active, and the year, month and day wheels edit that slot's date.
 * applyPickerSelection writes wheel changes back and repairs order and length, syncPickers
 * rebuilds the wheel lists under the updatingPickers guard, and updateViews repaints. Confirm
 * passes both dates as yyyy-MM-dd strings to onConfirm, then dismisses.
 */
package com.torletor.module_main.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.torletor.module_main.R;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.AppDialog;
import kotlin.TuplesKt;
import kotlin.collections.ArraysKt;
import kotlin.Unit;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.functions.Function2;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;

public final class InviteDateRangePickerDialog extends AppDialog {

    /**
     * Which of the two dates the year, month and day wheels are editing at the moment.
     */
    public enum ActiveSlot {
        BEGIN,
        END;

        private static final EnumEntries<ActiveSlot> $ENTRIES = EnumEntriesKt.enumEntries(values());

        public static EnumEntries<ActiveSlot> getEntries() {
            return $ENTRIES;
        }
    }

    /**
     * Called once on confirm with the begin and end dates as yyyy-MM-dd strings.
     */
    public final Function2<String, String, Unit> onConfirm;
    /**
     * Read once at construction, so every clamp and chip in the dialog uses the date on which it
     * was opened.
     */
    public final YmdDate today;

    public final TextView cancelView;
    public final View closeView;
    public final TextView confirmView;
    public final LinearLayout beginSlot;
    public final LinearLayout endSlot;
    public final TextView beginLabel;
    public final TextView endLabel;
    public final TextView beginValue;
    public final TextView endValue;
    public final TextView summaryView;
    public final TextView chipToday;
    public final TextView chipYesterday;
    public final TextView chip7Days;
    public final TextView chip30Days;
    public final TextView chip60Days;
    public final NumberPicker yearPicker;
    public final NumberPicker monthPicker;
    public final NumberPicker dayPicker;

    /**
     * The handlers in this class keep minDate <= beginDate <= endDate <= today, with endDate no
     * more than 59 epoch days after beginDate.
     */
    public YmdDate beginDate;
    public YmdDate endDate;
    public ActiveSlot activeSlot;
    /**
     * Null or blank means nothing was adjusted; otherwise it replaces the day-count summary until
     * the next slot switch, chip or wheel change.
     */
    public String tipMessage;
    /**
     * True while syncPickers sets wheel values, so onPickerValueChanged ignores changes made by
     * code rather than by the user.
     */
    public boolean updatingPickers;
    /**
     * The numbers shown by each wheel, indexed by the wheel's value; empty until the first
     * syncPickers, which applyPickerSelection treats as not ready yet.
     */
    public int[] yearOptions;
    public int[] monthOptions;
    public int[] dayOptions;

    public InviteDateRangePickerDialog(
            Context context,
            String beginDate,
            String endDate,
            boolean selectEndFirst,
            Function2<? super String, ? super String, Unit> onConfirm
    ) {
        super(context, R.style.ShareDialog);
        // Unchecked cast that only narrows the wildcard type; the field is used only for invoke.
        this.onConfirm = (Function2<String, String, Unit>) onConfirm;
        today = YmdDate.helper.today();
        activeSlot = selectEndFirst ? ActiveSlot.END : ActiveSlot.BEGIN;
        yearOptions = new int[0];
        monthOptions = new int[0];
        dayOptions = new int[0];

        // A blank or malformed end falls back to today, and a bad begin falls back to the resolved
        // end, giving a one-day range.
        Pair<YmdDate, YmdDate> range = YmdDate.helper.resolveRange(beginDate, endDate, today);
        this.beginDate = range.component1();
        this.endDate = range.component2();

        // The layout has to be set before any of the findViewById calls below can find their
        // views.
        setContentView(R.layout.dialog_invite_date_picker);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            // A transparent window background leaves only the layout's own background visible.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        cancelView = findViewById(R.id.tvPickerCancel);
        closeView = findViewById(R.id.ivPickerClose);
        confirmView = findViewById(R.id.tvPickerConfirm);
        beginSlot = findViewById(R.id.llSlotBegin);
        endSlot = findViewById(R.id.llSlotEnd);
        beginLabel = findViewById(R.id.tvSlotBeginLabel);
        endLabel = findViewById(R.id.tvSlotEndLabel);
        beginValue = findViewById(R.id.tvSlotBeginValue);
        endValue = findViewById(R.id.tvSlotEndValue);
        summaryView = findViewById(R.id.tvRangeSummary);
        chipToday = findViewById(R.id.tvSheetQuickToday);
        chipYesterday = findViewById(R.id.tvSheetQuickYesterday);
        chip7Days = findViewById(R.id.tvSheetQuick7d);
        chip30Days = findViewById(R.id.tvSheetQuick30d);
        chip60Days = findViewById(R.id.tvSheetQuick60d);
        yearPicker = findViewById(R.id.npInviteYear);
        monthPicker = findViewById(R.id.npInviteMonth);
        dayPicker = findViewById(R.id.npInviteDay);

        // The wheels are styled before they hold values; syncPickers styles them again each time
        // it runs.
        stylePicker(yearPicker);
        stylePicker(monthPicker);
        stylePicker(dayPicker);
        bindListeners();
        // Runs after bindListeners, but syncPickers sets updatingPickers, so the first fill of the
        // wheels does not trigger applyPickerSelection.
        refresh(true);
    }

    public final void stylePicker(NumberPicker picker) {
        // Stops the inner text field from taking focus, so values are chosen by scrolling rather
        // than typing.
        picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        // Converts 18.5sp to pixels once; both the wheel paint and the editor below get this pixel
        // value.
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18.5f, getContext().getResources().getDisplayMetrics());
        int normalColor = Color.parseColor("#1D2129");

        // From API 29 the divider, text size and text color have public setters.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setSelectionDividerHeight(0);
            picker.setTextSize(textSize);
            picker.setTextColor(normalColor);
        } else {
            // Before API 29 the divider and wheel paint are only reachable through reflection.
            try {
                Field divider = NumberPicker.class.getDeclaredField("mSelectionDivider");
                divider.setAccessible(true);
                divider.set(picker, null);
            } catch (Throwable ignore) {
                // Field not accessible; keep the default divider.
            }
            try {
                Field field = NumberPicker.class.getDeclaredField("mSelectorWheelPaint");
                field.setAccessible(true);
                Object value = field.get(picker);
                Paint paint = value instanceof Paint ? (Paint) value : null;
                if (paint != null) {
                    paint.setTextSize(textSize);
                    paint.setColor(normalColor);
                    paint.setFakeBoldText(true);
                }
            } catch (Throwable ignore) {
                // Field not accessible; keep the default text paint.
            }
        }

        // The selected value is drawn by the wheel's inner EditText, so it gets the same pixel
        // size and color as the wheel paint.
        int childCount = picker.getChildCount();
        for (int index = 0; index < childCount; index++) {
            View child = picker.getChildAt(index);
            if (!(child instanceof EditText)) continue;
            EditText editor = (EditText) child;
            editor.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            editor.setTextColor(normalColor);
            editor.getPaint().setFakeBoldText(true);
            editor.setIncludeFontPadding(false);
        }
    }

    public static void onCancelClick(InviteDateRangePickerDialog dialog, View v) {
        dialog.dismiss();
    }

    public static void onCloseClick(InviteDateRangePickerDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Does nothing if BEGIN is already active; otherwise clears the tip and moves the wheels to
     * the begin date.
     */
    public static void onBeginSlotClick(InviteDateRangePickerDialog dialog, View v) {
        if (dialog.activeSlot != ActiveSlot.BEGIN) {
            dialog.activeSlot = ActiveSlot.BEGIN;
            dialog.tipMessage = null;
            dialog.refresh(true);
        }
    }

    public static void onEndSlotClick(InviteDateRangePickerDialog dialog, View v) {
        if (dialog.activeSlot != ActiveSlot.END) {
            dialog.activeSlot = ActiveSlot.END;
            dialog.tipMessage = null;
            dialog.refresh(true);
        }
    }

    /**
     * Chip ranges are inclusive: the 7-day chip runs from today minus 6 to today. Each start is
     * clamped at minDate, so if today were 2023-01-03 the 7-day start 2022-12-28 becomes
     * 2023-01-01.
     */
    public static void onChipTodayClick(InviteDateRangePickerDialog dialog, View v) {
        dialog.setRange(dialog.today, dialog.today);
    }

    public static void onChipYesterdayClick(InviteDateRangePickerDialog dialog, View v) {
        YmdDate date = RangesKt.coerceAtLeast(dialog.today.plusDays(-1), YmdDate.helper.getMinDate());
        dialog.setRange(date, date);
    }

    public static void onChip7dClick(InviteDateRangePickerDialog dialog, View v) {
        dialog.setRange(RangesKt.coerceAtLeast(dialog.today.plusDays(-6), YmdDate.helper.getMinDate()), dialog.today);
    }

    public static void onChip30dClick(InviteDateRangePickerDialog dialog, View v) {
        dialog.setRange(RangesKt.coerceAtLeast(dialog.today.plusDays(-29), YmdDate.helper.getMinDate()), dialog.today);
    }

    public static void onChip60dClick(InviteDateRangePickerDialog dialog, View v) {
        dialog.setRange(RangesKt.coerceAtLeast(dialog.today.plusDays(-59), YmdDate.helper.getMinDate()), dialog.today);
    }

    public static void onPickerValueChanged(InviteDateRangePickerDialog dialog, NumberPicker picker, int oldVal, int newVal) {
        // Skips changes that syncPickers makes, which would otherwise call back into
        // applyPickerSelection while the wheels are being rebuilt.
        if (dialog.updatingPickers) return;
        dialog.applyPickerSelection();
    }

    /**
     * Clears focus from the wheels, then applies their current values once more, so the emitted
     * dates match what the wheels show.
     */
    public static void onConfirmClick(InviteDateRangePickerDialog dialog, View v) {
        dialog.yearPicker.clearFocus();
        dialog.monthPicker.clearFocus();
        dialog.dayPicker.clearFocus();
        if (!dialog.updatingPickers) {
            dialog.applyPickerSelection();
        }
        dialog.onConfirm.invoke(dialog.beginDate.toDateString(), dialog.endDate.toDateString());
        dialog.dismiss();
    }

    /**
     * Takes the dates as given; each chip handler clamps its start at minDate before calling.
     */
    public final void setRange(YmdDate begin, YmdDate end) {
        beginDate = begin;
        endDate = end;
        tipMessage = null;
        refresh(true);
    }

    // Days selectable in the given month; the current month stops at today.
    public final int daysInMonth(int year, int month) {
        int maxDay = YmdDate.helper.daysInMonth(year, month);
        if (year == today.getYearValue() && month == today.getMonthValue()) {
            return RangesKt.coerceAtMost(maxDay, today.getDayOfMonth());
        }
        return maxDay;
    }

    public final YmdDate activeDate() {
        return activeSlot == ActiveSlot.BEGIN ? beginDate : endDate;
    }

    // Writes the picker selection into the active slot and keeps the range ordered and at most 60 days long.
    public final void applyPickerSelection() {
        // Nothing to read before the first syncPickers has filled the option arrays.
        if (yearOptions.length == 0 || monthOptions.length == 0 || dayOptions.length == 0) return;

        // Every wheel index is clamped to its option array, then the value is clamped to what the
        // chosen year and month allow. If the year wheel moves to the current year while the month
        // wheel still shows 12 from an earlier year, the month becomes today's month and the day
        // is trimmed to fit.
        int yearIndex = RangesKt.coerceIn(yearPicker.getValue(), 0, ArraysKt.getLastIndex(yearOptions));
        int year = yearOptions[yearIndex];
        int maxMonth = year >= today.getYearValue() ? today.getMonthValue() : 12;
        int monthIndex = RangesKt.coerceIn(monthPicker.getValue(), 0, ArraysKt.getLastIndex(monthOptions));
        int month = RangesKt.coerceIn(monthOptions[monthIndex], 1, maxMonth);
        int maxDay = daysInMonth(year, month);
        int dayIndex = RangesKt.coerceIn(dayPicker.getValue(), 0, ArraysKt.getLastIndex(dayOptions));
        int day = RangesKt.coerceIn(dayOptions[dayIndex], 1, maxDay);

        // Clamping to [minDate, today] also pulls back any date that lands after today in the
        // current month.
        YmdDate selected = RangesKt.coerceIn(
                new YmdDate(year, month, day),
                YmdDate.helper.getMinDate(),
                today
        );
        tipMessage = null;

        if (activeSlot == ActiveSlot.BEGIN) {
            beginDate = selected;
            // Moving begin past end drags end along, giving a one-day range.
            if (beginDate.compareTo(endDate) > 0) {
                endDate = beginDate;
                tipMessage = "开始日期晚于结束日期，已同步结束日期";
            } else if (endDate.toEpochDay() - beginDate.toEpochDay() >= YmdDate.MAX_RANGE_DAYS) {
                endDate = RangesKt.coerceAtMost(beginDate.plusDays(YmdDate.MAX_RANGE_DAYS - 1), today);
                tipMessage = "单次最多查 60 天，已自动同步结束日期";
            }
        } else {
            endDate = selected;
            // Mirror of the BEGIN branch: an end moved before begin drags begin along, and a span
            // of 60 or more pulls begin up to end minus 59, never before minDate.
            if (endDate.compareTo(beginDate) < 0) {
                beginDate = endDate;
                tipMessage = "结束日期早于开始日期，已同步开始日期";
            } else if (endDate.toEpochDay() - beginDate.toEpochDay() >= YmdDate.MAX_RANGE_DAYS) {
                beginDate = RangesKt.coerceAtLeast(endDate.plusDays(-(YmdDate.MAX_RANGE_DAYS - 1)), YmdDate.helper.getMinDate());
                tipMessage = "单次最多查 60 天，已自动同步开始日期";
            }
        }

        // Resyncing snaps the wheels to the clamped date and rebuilds the month and day lists for
        // the year and month that were just chosen.
        syncPickers(activeDate());
        updateViews();
    }

    /**
     * Passing false only repaints the views; every call here passes true.
     */
    public final void refresh(boolean syncPickers) {
        if (syncPickers) {
            syncPickers(activeDate());
        }
        updateViews();
    }

    public final void updateViews() {
        beginValue.setText(beginDate.toDateString());
        endValue.setText(endDate.toDateString());

        boolean beginActive = activeSlot == ActiveSlot.BEGIN;
        // The active slot gets the active background and the accent label color; the other slot
        // gets the inactive pair.
        beginSlot.setBackgroundResource(beginActive ? R.drawable.invite_v2_bg_picker_slot_active : R.drawable.invite_v2_bg_picker_slot_inactive);
        endSlot.setBackgroundResource(!beginActive ? R.drawable.invite_v2_bg_picker_slot_active : R.drawable.invite_v2_bg_picker_slot_inactive);
        beginLabel.setTextColor(Color.parseColor(beginActive ? "#E02E43" : "#6E7685"));
        endLabel.setTextColor(Color.parseColor(!beginActive ? "#E02E43" : "#6E7685"));

        // Inclusive count, so begin equal to end gives 1; the floor of 1 covers an end earlier
        // than begin.
        long days = RangesKt.coerceAtLeast(endDate.toEpochDay() - beginDate.toEpochDay() + 1, 1);
        if (tipMessage != null && !StringsKt.isBlank(tipMessage)) {
            summaryView.setText(tipMessage);
            summaryView.setTextColor(Color.parseColor("#E02E43"));
        } else {
            summaryView.setText("已选共 " + days + " 天 · 单次支持查询 60 天内明细");
            summaryView.setTextColor(Color.parseColor("#6E7685"));
        }

        // The chip start dates are computed with the same offsets and clamps as the chip handlers,
        // so a chip lights up whenever the range matches it, even when the range was reached with
        // the wheels. Close to minDate the clamped starts can coincide: with today 2023-01-01 both
        // the today and yesterday chips light up.
        YmdDate yesterday = RangesKt.coerceAtLeast(today.plusDays(-1), YmdDate.helper.getMinDate());
        YmdDate seven = RangesKt.coerceAtLeast(today.plusDays(-6), YmdDate.helper.getMinDate());
        YmdDate thirty = RangesKt.coerceAtLeast(today.plusDays(-29), YmdDate.helper.getMinDate());
        YmdDate sixty = RangesKt.coerceAtLeast(today.plusDays(-59), YmdDate.helper.getMinDate());

        updateChip(chipToday, beginDate.equals(today) && endDate.equals(today));
        updateChip(chipYesterday, beginDate.equals(yesterday) && endDate.equals(yesterday));
        updateChip(chip7Days, beginDate.equals(seven) && endDate.equals(today));
        updateChip(chip30Days, beginDate.equals(thirty) && endDate.equals(today));
        updateChip(chip60Days, beginDate.equals(sixty) && endDate.equals(today));
    }

    public final void updateChip(TextView view, boolean selected) {
        view.setBackground(ContextCompat.getDrawable(getContext(), selected ? R.drawable.invite_v2_bg_quick_chip_selected : R.drawable.invite_v2_bg_quick_chip_unselected));
        view.setTextColor(Color.parseColor(selected ? "#E02E43" : "#4E5969"));
    }

    public final void syncPickers(YmdDate active) {
        // The flag is reset in finally, so an exception during the rebuild cannot leave wheel
        // changes ignored.
        updatingPickers = true;
        try {
            int minYear = YmdDate.helper.getMinDate().getYearValue();
            // Years run from minDate's year to today's year, and wheel index equals year minus
            // minYear; the floor keeps the range non-empty.
            int maxYear = RangesKt.coerceAtLeast(today.getYearValue(), minYear);
            int[] years = CollectionsKt.toIntArray(CollectionsKt.toList(new IntRange(minYear, maxYear)));
            // Labels are replaced only when the option list changes; otherwise only the selected
            // index moves.
            if (!Arrays.equals(yearOptions, years)) {
                yearOptions = years;
                String[] labels = new String[years.length];
                for (int index = 0; index < years.length; index++) {
                    labels[index] = years[index] + "年";
                }
                setPickerValues(yearPicker, labels, RangesKt.coerceIn(active.getYearValue() - minYear, 0, ArraysKt.getLastIndex(years)));
            } else {
                yearPicker.setValue(RangesKt.coerceIn(active.getYearValue() - minYear, 0, ArraysKt.getLastIndex(yearOptions)));
            }

            // In the current year the month list stops at today's month, and in earlier years it
            // has all twelve.
            int maxMonth = active.getYearValue() >= today.getYearValue() ? today.getMonthValue() : 12;
            int[] months = CollectionsKt.toIntArray(CollectionsKt.toList(new IntRange(1, maxMonth)));
            if (!Arrays.equals(monthOptions, months)) {
                monthOptions = months;
                String[] labels = new String[months.length];
                for (int index = 0; index < months.length; index++) {
                    // Locale.US keeps the zero-padded numbers in ASCII digits whatever the device
                    // locale is.
                    labels[index] = String.format(Locale.US, "%02d月", months[index]);
                }
                setPickerValues(monthPicker, labels, RangesKt.coerceIn(active.getMonthValue() - 1, 0, ArraysKt.getLastIndex(months)));
            } else {
                monthPicker.setValue(RangesKt.coerceIn(active.getMonthValue() - 1, 0, ArraysKt.getLastIndex(monthOptions)));
            }

            // The day list follows the active date's month and stops at today in the current
            // month.
            int maxDay = daysInMonth(active.getYearValue(), active.getMonthValue());
            int[] days = CollectionsKt.toIntArray(CollectionsKt.toList(new IntRange(1, maxDay)));
            if (!Arrays.equals(dayOptions, days)) {
                dayOptions = days;
                String[] labels = new String[days.length];
                for (int index = 0; index < days.length; index++) {
                    labels[index] = String.format(Locale.US, "%02d日", days[index]);
                }
                setPickerValues(dayPicker, labels, RangesKt.coerceIn(active.getDayOfMonth() - 1, 0, ArraysKt.getLastIndex(days)));
            } else {
                dayPicker.setValue(RangesKt.coerceIn(active.getDayOfMonth() - 1, 0, ArraysKt.getLastIndex(dayOptions)));
            }
            stylePicker(yearPicker);
            stylePicker(monthPicker);
            stylePicker(dayPicker);
        } finally {
            updatingPickers = false;
        }
    }

    public final void setPickerValues(NumberPicker picker, String[] values, int value) {
        // An empty array still gives a range of 0..0.
        int maxValue = RangesKt.coerceAtLeast(values.length - 1, 0);
        // Clearing the old labels first means the old array, which may have a different length, is
        // never checked against the new min and max.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(maxValue);
        picker.setDisplayedValues(values);
        // With wrapping off the wheel stops at its first and last entries instead of cycling
        // around.
        picker.setWrapSelectorWheel(false);
        picker.setValue(RangesKt.coerceIn(value, 0, maxValue));
    }

    public final void bindListeners() {
        cancelView.setOnClickListener(v -> onCancelClick(this, v));
        closeView.setOnClickListener(v -> onCloseClick(this, v));
        beginSlot.setOnClickListener(v -> onBeginSlotClick(this, v));
        endSlot.setOnClickListener(v -> onEndSlotClick(this, v));
        chipToday.setOnClickListener(v -> onChipTodayClick(this, v));
        chipYesterday.setOnClickListener(v -> onChipYesterdayClick(this, v));
        chip7Days.setOnClickListener(v -> onChip7dClick(this, v));
        chip30Days.setOnClickListener(v -> onChip30dClick(this, v));
        chip60Days.setOnClickListener(v -> onChip60dClick(this, v));
        // One listener serves all three wheels; any of them triggers the same full re-read of all
        // three.
        NumberPicker.OnValueChangeListener onValueChangeListener = (picker, oldVal, newVal) -> {
            onPickerValueChanged(this, picker, oldVal, newVal);
        };
        yearPicker.setOnValueChangedListener(onValueChangeListener);
        monthPicker.setOnValueChangedListener(onValueChangeListener);
        dayPicker.setOnValueChangedListener(onValueChangeListener);
        confirmView.setOnClickListener(v -> onConfirmClick(this, v));
    }

    // Default-argument entry point: bit 8 of mask means selectEndFirst was omitted.
    public InviteDateRangePickerDialog(Context context, String beginDate, String endDate, boolean selectEndFirst, Function2 onConfirm, int mask, DefaultConstructorMarker marker) {
        // No other mask bits are checked; beginDate and endDate are passed on as given, and
        // parseDate turns null into its fallback.
        this(context, beginDate, endDate, (mask & 8) != 0 ? false : selectEndFirst, onConfirm);
    }

    /**
     * A calendar date with no time of day, ordered by year, then month, then day. Arithmetic goes
     * through a UTC Calendar, so daylight-saving changes never shift a day.
     */
    public static final class YmdDate implements Comparable<YmdDate> {
        public static final int MAX_RANGE_DAYS = 60;
        public static final long MILLIS_PER_DAY = 86_400_000L;
        /**
         * In UTC every day is exactly MILLIS_PER_DAY long, so the division in toEpochDay is exact.
         */
        public static final TimeZone utcTimeZone = TimeZone.getTimeZone("UTC");
        /**
         * Earliest selectable date; every range start and wheel year is clamped to it.
         */
        public static final YmdDate minDate = new YmdDate(2023, 1, 1);
        public static final YmdDateHelper helper = new YmdDateHelper(null);

        public final int year;
        public final int month;
        public final int day;

        public YmdDate(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        /**
         * Mask bits 1, 2 and 4 keep the existing year, month and day in place of the passed
         * arguments.
         */
        public static YmdDate copy$default(YmdDate date, int year, int month, int day, int mask, Object marker) {
            return date.copy((mask & 1) != 0 ? date.year : year, (mask & 2) != 0 ? date.month : month, (mask & 4) != 0 ? date.day : day);
        }

        public final int component1() {
            return year;
        }

        public final int component2() {
            return month;
        }

        public final int component3() {
            return day;
        }

        public final YmdDate copy(int year, int month, int day) {
            return new YmdDate(year, month, day);
        }

        public final int getYearValue() {
            return year;
        }

        public final int getMonthValue() {
            return month;
        }

        public final int getDayOfMonth() {
            return day;
        }

        public final String toDateString() {
            return String.format(Locale.US, "%04d-%02d-%02d", year, month, day);
        }

        public final long toEpochDay() {
            Calendar calendar = Calendar.getInstance(utcTimeZone);
            // clear() resets every field, milliseconds included, so the result starts exactly at
            // UTC midnight.
            calendar.clear();
            calendar.set(year, month - 1, day, 0, 0, 0);
            // Whole days since 1970-01-01: 1970-01-02 gives 1. Differences of these values give
            // the range lengths used throughout.
            return calendar.getTimeInMillis() / MILLIS_PER_DAY;
        }

        public final YmdDate plusDays(int days) {
            Calendar calendar = Calendar.getInstance(utcTimeZone);
            calendar.clear();
            calendar.set(year, month - 1, day, 0, 0, 0);
            // Calendar.add carries across month and year boundaries: 2024-03-01 plus -1 gives
            // 2024-02-29.
            calendar.add(Calendar.DAY_OF_MONTH, days);
            return new YmdDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        }

        @Override
        public int compareTo(YmdDate other) {
            // Compares fields in order of significance, which agrees with equals and with the
            // order of the date strings.
            if (year != other.year) {
                return Intrinsics.compare(year, other.year);
            }
            if (month != other.month) {
                return Intrinsics.compare(month, other.month);
            }
            return Intrinsics.compare(day, other.day);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof YmdDate)) {
                return false;
            }
            YmdDate other = (YmdDate) o;
            return year == other.year && month == other.month && day == other.day;
        }

        @Override
        public int hashCode() {
            return (Integer.hashCode(year) * 31 + Integer.hashCode(month)) * 31 + Integer.hashCode(day);
        }

        @Override
        public String toString() {
            return "YmdDate(year=" + year + ", month=" + month + ", day=" + day + ")";
        }

        public static final class YmdDateHelper {
            public YmdDateHelper() {
            }

            public YmdDateHelper(DefaultConstructorMarker marker) {
                this();
            }

            public final YmdDate today() {
                // Reads the device's default time zone for the current date; only the three fields
                // are kept, and later arithmetic uses UTC.
                Calendar calendar = Calendar.getInstance();
                return new YmdDate(
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH) + 1,
                        calendar.get(Calendar.DAY_OF_MONTH)
                );
            }

            public final YmdDate getMinDate() {
                return minDate;
            }

            public final int daysInMonth(int year, int month) {
                Calendar calendar = Calendar.getInstance(utcTimeZone);
                calendar.clear();
                calendar.set(year, month - 1, 1);
                // Gives the real month length, leap years included: (2024, 2) returns 29 and
                // (2023, 2) returns 28.
                return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            }

            public final Pair<YmdDate, YmdDate> resolveRange(String beginDate, String endDate, YmdDate today) {
                // End is parsed first and clamped to [minDate, today]. Example with today
                // 2024-05-17, begin "2020-05-01" and a blank end: end becomes today, begin is
                // clamped to 2023-01-01, the span is then 60 or more, so begin becomes today minus
                // 59, 2024-03-19.
                YmdDate end = RangesKt.coerceIn(parseDate(endDate, today), getMinDate(), today);
                YmdDate begin = RangesKt.coerceIn(parseDate(beginDate, end), getMinDate(), today);
                if (begin.compareTo(end) > 0) {
                    begin = end;
                }
                if (end.toEpochDay() - begin.toEpochDay() >= YmdDate.MAX_RANGE_DAYS) {
                    begin = RangesKt.coerceAtLeast(end.plusDays(-(YmdDate.MAX_RANGE_DAYS - 1)), getMinDate());
                }
                return TuplesKt.to(begin, end);
            }

            // Parses "yyyy-MM-dd"; anything malformed or out of range yields the fallback.
            public final YmdDate parseDate(String value, YmdDate fallback) {
                if (value == null || StringsKt.isBlank(value)) {
                    return fallback;
                }
                // Splitting the trimmed text on '-' accepts unpadded parts such as "2024-5-7";
                // text with a leading minus sign splits into four parts and falls back.
                List<String> parts = StringsKt.split(StringsKt.trim(value).toString(), new String[]{"-"}, false, 0);
                if (parts.size() != 3) {
                    return fallback;
                }
                Integer year = StringsKt.toIntOrNull(parts.get(0));
                if (year == null) {
                    return fallback;
                }
                int yearValue = year.intValue();
                Integer month = StringsKt.toIntOrNull(parts.get(1));
                if (month == null) {
                    return fallback;
                }
                int monthValue = month.intValue();
                Integer day = StringsKt.toIntOrNull(parts.get(2));
                if (day == null) {
                    return fallback;
                }
                int dayValue = day.intValue();
                // Years before 1970 and months outside 1..12 fall back; later years pass here, and
                // resolveRange clamps them to today.
                if (yearValue < 1970 || monthValue < 1 || monthValue >= 13) {
                    return fallback;
                }
                // The day is checked against the real month length, so "2023-02-30" falls back.
                int maxDay = daysInMonth(yearValue, monthValue);
                return (dayValue < 1 || dayValue > maxDay) ? fallback : new YmdDate(yearValue, monthValue, dayValue);
            }

            public static Pair resolveRange$default(YmdDateHelper dateHelper, String beginDate, String endDate, YmdDate today, int mask, Object marker) {
                // Bit 4 marks today as omitted, so the current device date is read instead.
                if ((mask & 4) != 0) {
                    today = dateHelper.today();
                }
                return dateHelper.resolveRange(beginDate, endDate, today);
            }
        }
    }
}
