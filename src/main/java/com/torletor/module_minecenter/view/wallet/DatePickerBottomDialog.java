/*
 * A bottom-sheet dialog for picking a date range, kept as yyyy-MM-dd strings limited to minDate
 * through today, shown over a month grid and a row of preset buttons. The constructor clamps the
 * initial range, points the calendar at the first day of the end date's month and wires all
 * listeners. Every change goes through the same order: the range fields are updated, then
 * updateSelectedPreset, then refreshUi, which redraws the labels and preset buttons and then calls
 * renderCalendar to rebuild the day cells. Confirm passes start, end and the matched preset label
 * to onConfirm.
 */
package com.torletor.module_minecenter.view.wallet;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.torletor.module_minecenter.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.Triple;

/**
 * All dates are zero-padded yyyy-MM-dd strings, so the String.compareTo calls used throughout give
 * chronological order, for example "2024-02-29" < "2024-03-01".
 */
public final class DatePickerBottomDialog extends BottomSheetDialog {
    public final TextView yearMonthLabel;
    public final TextView rangeLabel;
    public final ImageView prevMonthButton;
    public final ImageView nextMonthButton;
    public final DayAdapter dayAdapter;
    public final String minDate;
    public final String today;
    /**
     * Always set to day 1 of the shown month, which renderCalendar relies on when it reads the
     * weekday of the first cell.
     */
    public final Calendar calendar;
    public final SimpleDateFormat dateFormat;
    public final Function3<String, String, String, Unit> onConfirm;
    /**
     * Each entry pairs a preset button with a provider that rebuilds that preset's range from the
     * current clock on every call, so matching and highlighting never rely on stale dates.
     */
    public final List<Pair<TextView, Function0<Triple<String, String, String>>>> presets;
    public String startDate;
    public String endDate;
    /**
     * True after the first tap of a range, until a second tap closes it or a preset is chosen.
     */
    public boolean isSelecting;
    /**
     * Null when the current range matches no preset.
     */
    public String selectedPresetLabel;

    public DatePickerBottomDialog(Context context, String initStart, String initEnd,
                              String minDate, Function3<? super String, ? super String, ? super String, Unit> onConfirm) {
        super(context);
        this.minDate = minDate;
        this.onConfirm = (Function3<String, String, String, Unit>) onConfirm;
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());

        String today = this.dateFormat.format(new Date());
        this.today = today;

        this.startDate = clampDate(initStart);
        String endClamped = clampDate(initEnd);
        // Keeps end on or after start, e.g. start 2024-05-01 and end 2024-04-01 give the one-day
        // range 2024-05-01.
        this.endDate = endClamped.compareTo(this.startDate) < 0 ? this.startDate : endClamped;

        // The calendar opens on the month of the end date, or the current month if it can't be parsed.
        Calendar cal = Calendar.getInstance();
        Object parseResult;
        try {
            parseResult = (Object) (this.dateFormat.parse(this.endDate));
        } catch (Throwable th) {
            parseResult = (Object) (ResultKt.createFailure(th));
        }
        Date parsedDate = (Date) ((parseResult instanceof Result.Failure) ? null : parseResult);
        cal.setTime(parsedDate != null ? parsedDate : new Date());
        // Calendar field 5 is DAY_OF_MONTH; moving to the 1st makes month steps and the weekday
        // lookup in renderCalendar start from the first of the month.
        cal.set(5, 1);
        this.calendar = cal;

        this.dayAdapter = new DayAdapter();

        LayoutInflater inflater = LayoutInflater.from(context);
        View contentView = inflater.inflate(R.layout.dialog_date_picker_bottom, (ViewGroup) null);
        setContentView(contentView);

        ViewParent parent = contentView.getParent();
        View parentView = parent instanceof View ? (View) parent : null;
        if (parentView != null) {
            // Clears the sheet container's own background so only the inflated layout's background
            // shows.
            parentView.setBackgroundColor(0);
        }

        // State 3 is the expanded state; with collapsing skipped, the sheet opens fully and is not
        // left half shown.
        getBehavior().setState(3);
        getBehavior().setSkipCollapsed(true);

        View viewYearMonth = contentView.findViewById(R.id.tv_year_month);
        this.yearMonthLabel = (TextView) viewYearMonth;
        View viewRangeLabel = contentView.findViewById(R.id.tv_date_range);
        View viewPrev = contentView.findViewById(R.id.iv_prev_month);
        this.prevMonthButton = (ImageView) viewPrev;
        View viewNext = contentView.findViewById(R.id.iv_next_month);
        this.nextMonthButton = (ImageView) viewNext;
        this.rangeLabel = (TextView) viewRangeLabel;

        RecyclerView dayGrid = (RecyclerView) contentView.findViewById(R.id.rv_calendar_days);
        // Seven columns, one for each weekday, so the cell list from renderCalendar wraps into
        // weeks.
        dayGrid.setLayoutManager(new GridLayoutManager(context, 7));
        dayGrid.setAdapter(this.dayAdapter);

        // The order here is also the order updateSelectedPreset searches, so when two presets give
        // the same range (e.g. today and this month on the 1st), the earlier one is the one that
        // gets matched.
        this.presets = (List) CollectionsKt.listOf(new Pair[]{
                TuplesKt.to(contentView.findViewById(R.id.tv_preset_today), (Function0<Triple<String, String, String>>) () -> DatePickerBottomDialog.todayPreset(this)),
                TuplesKt.to(contentView.findViewById(R.id.tv_preset_yesterday), (Function0<Triple<String, String, String>>) () -> DatePickerBottomDialog.yesterdayPreset(this)),
                TuplesKt.to(contentView.findViewById(R.id.tv_preset_week), (Function0<Triple<String, String, String>>) () -> DatePickerBottomDialog.recentWeekPreset(this)),
                TuplesKt.to(contentView.findViewById(R.id.tv_preset_this_month), (Function0<Triple<String, String, String>>) () -> DatePickerBottomDialog.thisMonthPreset(this)),
                TuplesKt.to(contentView.findViewById(R.id.tv_preset_last_month), (Function0<Triple<String, String, String>>) () -> DatePickerBottomDialog.lastMonthPreset(this)),
                TuplesKt.to(contentView.findViewById(R.id.tv_preset_month), (Function0<Triple<String, String, String>>) () -> DatePickerBottomDialog.recentMonthPreset(this)),
                TuplesKt.to(contentView.findViewById(R.id.tv_preset_three_months), (Function0<Triple<String, String, String>>) () -> DatePickerBottomDialog.recentThreeMonthsPreset(this)),
                TuplesKt.to(contentView.findViewById(R.id.tv_preset_year), (Function0<Triple<String, String, String>>) () -> DatePickerBottomDialog.recentYearPreset(this))
        });

        for (Pair<TextView, Function0<Triple<String, String, String>>> preset : this.presets) {
            TextView btn = preset.component1();
            Function0<Triple<String, String, String>> provider = preset.component2();
            // The provider is captured per button and called at click time, so the range uses the
            // date at the moment of the click, not when the dialog was built.
            btn.setOnClickListener(v -> DatePickerBottomDialog.onPresetClick(provider, this, v));
        }

        this.prevMonthButton.setOnClickListener(v -> DatePickerBottomDialog.onPrevMonthClick(this, v));
        this.nextMonthButton.setOnClickListener(v -> DatePickerBottomDialog.onNextMonthClick(this, v));

        View cancelBtn = contentView.findViewById(R.id.tv_cancel);
        ((TextView) cancelBtn).setOnClickListener(v -> DatePickerBottomDialog.onCancelClick(this, v));

        View confirmBtn = contentView.findViewById(R.id.tv_confirm);
        ((TextView) confirmBtn).setOnClickListener(v -> DatePickerBottomDialog.onConfirmClick(this, v));

        // Must run before refreshUi so the initial range highlights a matching preset on first
        // display.
        updateSelectedPreset();
        refreshUi();
    }

    // Default-arguments bridge: bit 4 makes the end date the start date, bit 8 sets the earliest date to 2022-01-01.
    public DatePickerBottomDialog(Context context, String initStart, String initEnd, String minDate, Function3 onConfirm, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(context, initStart, (i & 4) != 0 ? initStart : initEnd, (i & 8) != 0 ? "2022-01-01" : minDate, onConfirm);
    }

    /**
     * One grid cell; day 0 with an empty dateStr marks a leading blank before the month's first
     * day.
     */
    public static final class CalendarCell {
        public final int day;

        public final String dateStr;
        public final boolean enabled;

        public CalendarCell(int day, String dateStr, boolean enabled) {
            this.day = day;
            this.dateStr = dateStr;
            this.enabled = enabled;
        }

        public final int getDay() {
            return this.day;
        }

        public final String getDateStr() {
            return this.dateStr;
        }

        public final boolean isEnabled() {
            return this.enabled;
        }

        public final int component1() {
            return this.day;
        }

        public final String component2() {
            return this.dateStr;
        }

        public final boolean component3() {
            return this.enabled;
        }

        public final CalendarCell copy(int day, String dateStr, boolean enabled) {
            return new CalendarCell(day, dateStr, enabled);
        }

        // Each set bit of the mask keeps the cell's own value instead of the given one.
        public static CalendarCell copyWithDefaults(CalendarCell cell, int day, String dateStr, boolean enabled, int mask, Object marker) {
            return cell.copy((mask & 1) != 0 ? cell.day : day, (mask & 2) != 0 ? cell.dateStr : dateStr, (mask & 4) != 0 ? cell.enabled : enabled);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CalendarCell)) {
                return false;
            }
            CalendarCell other = (CalendarCell) obj;
            // Value equality over all three fields, matching hashCode below.
            return this.day != other.day ? false : !Intrinsics.areEqual(this.dateStr, other.dateStr) ? false : this.enabled == other.enabled;
        }

        @Override
        public int hashCode() {
            // Combines the fields with the usual multiply-by-31 scheme, so equal cells hash
            // equally.
            return (Integer.hashCode(this.day) * 31 + this.dateStr.hashCode()) * 31 + Boolean.hashCode(this.enabled);
        }

        @Override
        public String toString() {
            return "CalendarCell(day=" + this.day + ", dateStr=" + this.dateStr + ", enabled=" + this.enabled + ")";
        }
    }


    /**
     * Holds the cells of the shown month and styles each one against the dialog's startDate,
     * endDate and today.
     */
    public final class DayAdapter extends RecyclerView.Adapter<DayViewHolder> {
        public final List<CalendarCell> days = new ArrayList();


        @Override
        public void onBindViewHolder(DayViewHolder holder, int position) {
            CalendarCell cell = days.get(position);
            TextView dayView = holder.getDayView();

            // Leading placeholder cells before the first day of the month
            if (cell.getDay() <= 0) {
                // View holders are reused, so the text, background and listener are cleared here,
                // or a blank could keep a previous day's look and click handler.
                dayView.setText("");
                dayView.setBackground(null);
                dayView.setOnClickListener(null);
                return;
            }

            dayView.setText(String.valueOf(cell.getDay()));

            boolean isStart = Intrinsics.areEqual(cell.getDateStr(), startDate);
            boolean isEnd = Intrinsics.areEqual(cell.getDateStr(), endDate);
            // Strictly between start and end; the endpoints themselves are handled by isStart and
            // isEnd.
            boolean inRange = cell.getDateStr().compareTo(startDate) > 0 && cell.getDateStr().compareTo(endDate) < 0;
            boolean isToday = Intrinsics.areEqual(cell.getDateStr(), today);

            // The styles take precedence in this order: endpoint, in range, today, enabled,
            // disabled. So today inside a selection shows as in range.
            if (isStart || isEnd) {
                dayView.setBackgroundResource(R.drawable.bg_calendar_day_selected);
                dayView.setTextColor(-1);
                dayView.setTypeface(Typeface.DEFAULT_BOLD);
            } else if (inRange) {
                dayView.setBackgroundResource(R.drawable.bg_calendar_day_in_range);
                dayView.setTextColor(android.graphics.Color.parseColor("#FF1D2129"));
                dayView.setTypeface(Typeface.DEFAULT_BOLD);
            } else if (isToday) {
                dayView.setBackgroundResource(R.drawable.bg_calendar_day_today);
                dayView.setTextColor(android.graphics.Color.parseColor("#FFFF4A8F"));
                dayView.setTypeface(Typeface.DEFAULT_BOLD);
            } else if (cell.isEnabled()) {
                dayView.setBackground(null);
                dayView.setTextColor(android.graphics.Color.parseColor("#FF1D2129"));
                dayView.setTypeface(Typeface.DEFAULT);
            } else {
                dayView.setBackground(null);
                dayView.setTextColor(android.graphics.Color.parseColor("#FFC9CDD4"));
                dayView.setTypeface(Typeface.DEFAULT);
            }

            // Only days within [minDate, today] are clickable; the listener is removed otherwise
            // for the same reuse reason as blanks.
            if (cell.isEnabled()) {
                dayView.setOnClickListener(v -> onDayClick(DatePickerBottomDialog.this, cell, v));
            } else {
                dayView.setOnClickListener(null);
            }
        }


        @Override
        public DayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View view = inflater.inflate(R.layout.item_calendar_day, parent, false);
            return new DayViewHolder((View) Objects.requireNonNull(view));
        }


        /**
         * Replaces the whole list and redraws every cell, because any range change can restyle any
         * day.
         */
        public final void submitDays(List<CalendarCell> days) {
            this.days.clear();
            this.days.addAll(days);
            notifyDataSetChanged();
        }

        // First tap starts a new range; a second tap on or after the start closes it.
        public static void onDayClick(DatePickerBottomDialog dialog, CalendarCell cell, View view) {
            // Restarts the range when no range is open or the tap is before the start. For
            // example, tapping 05-03 gives 05-03 to 05-03 and opens a range, then tapping 05-08
            // closes it as 05-03 to 05-08, while tapping 05-01 instead would restart at 05-01.
            if (!dialog.isSelecting || cell.getDateStr().compareTo(dialog.startDate) < 0) {
                dialog.startDate = cell.getDateStr();
                dialog.endDate = cell.getDateStr();
                dialog.isSelecting = true;
            } else {
                dialog.endDate = cell.getDateStr();
                dialog.isSelecting = false;
            }
            dialog.updateSelectedPreset();
            dialog.refreshUi();
        }

        @Override
        public int getItemCount() {
            return this.days.size();
        }
    }

    public static final class DayViewHolder extends RecyclerView.ViewHolder {
        public final TextView dayView;

        public DayViewHolder(View view) {
            super(view);
            TextView dayText = (TextView) view.findViewById(R.id.tv_day);
            this.dayView = dayText;
        }

        public final TextView getDayView() {
            return this.dayView;
        }
    }


    // Accepts yyyy-MM-dd, or yyyy-MM taken as its first day, within [minDate, today]; anything else becomes today.
    public final String clampDate(String date) {
        if (date.length() == 10 && date.compareTo(this.today) <= 0 && date.compareTo(this.minDate) >= 0) {
            return date;
        }
        // With today 2024-05-10 and minDate 2022-01-01, "2024-03" becomes "2024-03-01", while
        // "2021-12" and "2024-6-1" fall back to today.
        if (date.length() == 7) {
            String firstDay = date.concat("-01");
            if (firstDay.compareTo(this.today) <= 0 && firstDay.compareTo(this.minDate) >= 0) {
                return firstDay;
            }
            return this.today;
        }
        return this.today;
    }

    /**
     * Raises only the lower bound; presets are computed from today backwards, so they cannot pass
     * today.
     */
    public final String clampToMin(String date) {
        return date.compareTo(this.minDate) < 0 ? this.minDate : date;
    }

    /**
     * Finds the first preset whose freshly computed start and end equal the current range; if none
     * matches, found stays null and so does selectedPresetLabel.
     */
    public final void updateSelectedPreset() {
        Pair<TextView, Function0<Triple<String, String, String>>> found;
        Iterator<Pair<TextView, Function0<Triple<String, String, String>>>> it = this.presets.iterator();
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            Pair<TextView, Function0<Triple<String, String, String>>> preset = it.next();
            Triple<String, String, String> triple = preset.component2().invoke();
            String start = triple.component1();
            String end = triple.component2();
            if (Intrinsics.areEqual(start, this.startDate) && Intrinsics.areEqual(end, this.endDate)) {
                found = preset;
                break;
            }
        }
        Function0<Triple<String, String, String>> provider = found != null ? found.getSecond() : null;
        Triple<String, String, String> foundTriple = provider != null ? provider.invoke() : null;
        this.selectedPresetLabel = foundTriple != null ? foundTriple.getThird() : null;
    }

    /**
     * Shifts today by amount units of a Calendar field (5 day, 2 month, 1 year) and clamps the
     * result to minDate.
     */
    public final String offsetDate(int field, int amount) {
        Calendar cal = Calendar.getInstance();
        cal.add(field, amount);
        return clampToMin(this.dateFormat.format(cal.getTime()));
    }

    public final void refreshUi() {

        // A one-day range shows a single date; otherwise both dates are joined by the " 至 "
        // separator.
        this.rangeLabel.setText(Intrinsics.areEqual(this.startDate, this.endDate) ? this.startDate : this.startDate + " 至 " + this.endDate);

        for (Pair<TextView, Function0<Triple<String, String, String>>> preset : this.presets) {
            TextView button = preset.component1();
            // Compares each preset's label with selectedPresetLabel rather than comparing ranges,
            // so exactly the matched preset is highlighted.
            boolean selected = Intrinsics.areEqual(preset.component2().invoke().getThird(), this.selectedPresetLabel);
            button.setBackgroundResource(selected ? R.drawable.bg_date_preset_selected : R.drawable.bg_date_preset_normal);
            button.setTextColor(android.graphics.Color.parseColor(selected ? "#FFFF4A8F" : "#FF4E5969"));
            button.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }

        renderCalendar();
    }

    /**
     * Field 1 is YEAR and field 2 is the zero-based MONTH, hence the +1 for display.
     */
    public final void renderCalendar() {
        int year = this.calendar.get(1);
        int month = this.calendar.get(2) + 1;
        this.yearMonthLabel.setText(year + "年" + month + "月");

        boolean canPrev = canGoPrev();
        this.prevMonthButton.setEnabled(canPrev);
        this.prevMonthButton.setAlpha(canPrev ? 1.0f : 0.3f);
        boolean canNext = canGoNext();
        this.nextMonthButton.setEnabled(canNext);
        this.nextMonthButton.setAlpha(canNext ? 1.0f : 0.3f);

        List cells = new ArrayList();
        // Field 7 is DAY_OF_WEEK with Sunday as 1, so the blank count runs from 0 to 6 and weeks
        // start on Sunday. For example, a month that starts on a Wednesday (4) gets 3 blanks.
        int firstDayOfWeek = this.calendar.get(7) - 1;
        for (int k = 0; k < firstDayOfWeek; k++) {
            cells.add(new CalendarCell(0, "", false));
        }

        int daysInMonth = this.calendar.getActualMaximum(5);
        if (1 <= daysInMonth) {
            for (int day = 1; day < daysInMonth + 1; day++) {
                String dateStr = String.format(Locale.getDefault(), "%04d-%02d-%02d", Arrays.copyOf(new Object[]{Integer.valueOf(year), Integer.valueOf(month), Integer.valueOf(day)}, 3));
                // The same [minDate, today] bounds as clampDate, applied per day by string
                // comparison.
                boolean enabled = dateStr.compareTo(this.today) <= 0 && dateStr.compareTo(this.minDate) >= 0;
                cells.add(new CalendarCell(day, dateStr, enabled));
            }
        }

        this.dayAdapter.submitDays(cells);
    }

    /**
     * Compares yyyy-MM keys, e.g. showing 2022-02 with minDate 2022-01-01 allows going back once,
     * and at 2022-01 it stops. minDate needs at least seven characters for substring.
     */
    public final boolean canGoPrev() {
        return currentMonthKey().compareTo(this.minDate.substring(0, 7)) > 0;
    }

    /**
     * Forward steps stop at today's month.
     */
    public final boolean canGoNext() {
        return currentMonthKey().compareTo(this.today.substring(0, 7)) < 0;
    }

    /**
     * The shown month as yyyy-MM, the form that canGoPrev and canGoNext compare.
     */
    public final String currentMonthKey() {
        Object[] objArr = new Object[2];
        objArr[0] = Integer.valueOf(this.calendar.get(1));
        objArr[1] = Integer.valueOf(this.calendar.get(2) + 1);
        return String.format(Locale.getDefault(), "%04d-%02d", Arrays.copyOf(objArr, 2));
    }

    public static Triple<String, String, String> yesterdayPreset(DatePickerBottomDialog dialog) {
        String yesterday = dialog.offsetDate(5, -1);
        return new Triple<>(yesterday, yesterday, "昨天");
    }

    public static Triple<String, String, String> todayPreset(DatePickerBottomDialog dialog) {
        return new Triple<>(dialog.today, dialog.today, "今天");
    }

    public static Triple<String, String, String> recentWeekPreset(DatePickerBottomDialog dialog) {
        // Minus six days plus today gives seven days counted inclusively, e.g. 2024-05-04 to
        // 2024-05-10.
        return new Triple<>(dialog.offsetDate(5, -6), dialog.today, "近一周");
    }

    public static Triple<String, String, String> thisMonthPreset(DatePickerBottomDialog dialog) {
        Calendar cal = Calendar.getInstance();
        // From the 1st of the current month to today, with the start raised to minDate if needed.
        cal.set(5, 1);
        String start = dialog.clampToMin(dialog.dateFormat.format(cal.getTime()));
        return new Triple<>(start, dialog.today, "本月");
    }

    public static Triple<String, String, String> lastMonthPreset(DatePickerBottomDialog dialog) {
        Calendar cal = Calendar.getInstance();
        // Month first, then day 1, so the start is the first of the previous month.
        cal.add(2, -1);
        cal.set(5, 1);
        String start = dialog.clampToMin(dialog.dateFormat.format(cal.getTime()));
        // The last day of that month, e.g. with today 2024-03-15 the range is 2024-02-01 to
        // 2024-02-29.
        cal.set(5, cal.getActualMaximum(5));
        String end = dialog.dateFormat.format(cal.getTime());
        // If minDate falls after that month's end, the clamped start passes the end, so the end is
        // raised to the start to keep the range ordered.
        return new Triple<>(start, end.compareTo(start) < 0 ? start : end, "上个月");
    }

    public static Triple<String, String, String> recentMonthPreset(DatePickerBottomDialog dialog) {
        // One month back from today on the same day number, clamped to minDate.
        return new Triple<>(dialog.offsetDate(2, -1), dialog.today, "近一个月");
    }

    public static Triple<String, String, String> recentThreeMonthsPreset(DatePickerBottomDialog dialog) {
        return new Triple<>(dialog.offsetDate(2, -3), dialog.today, "近三个月");
    }

    public static Triple<String, String, String> recentYearPreset(DatePickerBottomDialog dialog) {
        return new Triple<>(dialog.offsetDate(1, -1), dialog.today, "近一年");
    }

    public static void onPresetClick(Function0<Triple<String, String, String>> provider, DatePickerBottomDialog dialog, View view) {
        Triple<String, String, String> preset = provider.invoke();
        String start = preset.component1();
        String end = preset.component2();
        String label = preset.component3();
        dialog.startDate = start;
        dialog.endDate = end;
        // Closes any open tap sequence so the next day tap starts a new range.
        dialog.isSelecting = false;
        dialog.selectedPresetLabel = label;
        Calendar cal = dialog.calendar;
        Object parseResult;
        try {
            parseResult = (Object) (dialog.dateFormat.parse(end));
        } catch (Throwable th) {
            parseResult = (Object) (ResultKt.createFailure(th));
        }
        Date anchor = (Date) ((parseResult instanceof Result.Failure) ? null : parseResult);
        cal.setTime(anchor != null ? anchor : new Date());
        // Jumps the grid to the month of the preset's end, on day 1 as renderCalendar expects.
        dialog.calendar.set(5, 1);
        dialog.refreshUi();
    }

    public static void onPrevMonthClick(DatePickerBottomDialog dialog, View view) {
        // The same check that disables the button, repeated here so a click can never move outside
        // the allowed months.
        if (dialog.canGoPrev()) {
            dialog.calendar.add(2, -1);
            dialog.renderCalendar();
        }
    }

    public static void onNextMonthClick(DatePickerBottomDialog dialog, View view) {
        if (dialog.canGoNext()) {
            dialog.calendar.add(2, 1);
            dialog.renderCalendar();
        }
    }

    public static void onCancelClick(DatePickerBottomDialog dialog, View view) {
        dialog.dismiss();
    }

    public static void onConfirmClick(DatePickerBottomDialog dialog, View view) {
        // The label is null when the range was picked by taps and matches no preset.
        dialog.onConfirm.invoke(dialog.startDate, dialog.endDate, dialog.selectedPresetLabel);
        dialog.dismiss();
    }
}
