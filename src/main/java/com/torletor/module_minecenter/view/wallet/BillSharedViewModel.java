/*
 * Holds the bill screen's shared state as three LiveData values: the selected month as a "yyyy-MM"
 * key, the selected bill type, and a map of BillStats keyed by "type:month". The setters skip
 * writes that change nothing, so observers fire only on real changes. putStats swaps in a new map
 * so stats observers see each added entry. getCurrentStats and describeStats turn the current type
 * and month into summary text, and the companion parses and formats month keys and steps back
 * through months.
 */
package com.torletor.module_minecenter.view.wallet;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.torletor.lib_common.commonui.utils.CoinDisplayUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.MapsKt;
import unnamed.BillStats;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.text.StringsKt;

public final class BillSharedViewModel extends ViewModel {
    /**
     * Starts at the current month's key.
     */
    public final MutableLiveData<String> monthKeyLive = new MutableLiveData<>(Companion.currentMonthKey());
    public final MutableLiveData<Integer> billTypeLive = new MutableLiveData<>(0);
    /**
     * Starts empty, so lookups find nothing until putStats runs.
     */
    public final MutableLiveData<Map<String, BillStats>> statsLive = new MutableLiveData<>(MapsKt.emptyMap());
    /**
     * Earliest year previousMonthKey will step back to.
     */
    public static final int MIN_YEAR = 2022;
    public static final int MIN_MONTH = 1;
    public static final Companion Companion = new Companion(null);

    public final MutableLiveData<String> getMonthKeyLive() {
        return this.monthKeyLive;
    }

    public final MutableLiveData<Integer> getBillTypeLive() {
        return this.billTypeLive;
    }

    public final MutableLiveData<Map<String, BillStats>> getStatsLive() {
        return this.statsLive;
    }

    /**
     * Used both to store and to look up stats; for example, type 3 with month key K gives "3:K".
     */
    public final String buildStatsKey(int billType, String monthKey) {
        return billType + ":" + monthKey;
    }

    public final void setMonth(String monthKey) {
        // Surrounding whitespace is trimmed, a blank key is ignored, and a key equal to the
        // current one is not set again.
        CharSequence trimmed = StringsKt.trim((CharSequence) monthKey).toString();
        if (trimmed.length() == 0) {
            return;
        }
        if (Intrinsics.areEqual(this.monthKeyLive.getValue(), trimmed)) {
            return;
        }
        ((MutableLiveData) this.monthKeyLive).setValue(trimmed);
    }

    public final void setBillType(int type) {
        Integer value = this.billTypeLive.getValue();
        // A null current value counts as different, so the first call always writes.
        if (value == null || value.intValue() != type) {
            this.billTypeLive.setValue(Integer.valueOf(type));
        }
    }

    public final void putStats(BillStats stats) {
        // Uses setValue, so it must run on the main thread. A mutable copy replaces the map, so an
        // entry for the same type and month overwrites the old one and observers receive a new
        // value.
        Map<String, BillStats> current = this.statsLive.getValue();
        if (current == null) {
            current = MapsKt.emptyMap();
        }
        Map updated = MapsKt.toMutableMap(current);
        updated.put(buildStatsKey(stats.getBillType(), stats.getMonthKey()), stats);
        this.statsLive.setValue(updated);
    }

    public final BillStats getCurrentStats() {
        int type;
        String month;
        BillStats stats;
        // A null type falls back to 0 and a null month to the current key; a missing entry returns
        // null.
        Integer value = this.billTypeLive.getValue();
        if (value != null) {
            type = value.intValue();
        } else {
            type = 0;
        }
        String value2 = this.monthKeyLive.getValue();
        if (value2 != null) {
            month = value2;
        } else {
            month = Companion.currentMonthKey();
        }
        Map<String, BillStats> value3 = this.statsLive.getValue();
        if (value3 != null) {
            stats = value3.get(buildStatsKey(type, month));
        } else {
            stats = null;
        }
        return stats;
    }

    /**
     * Checks run in order: null or loading gives the loading text, a failed load gives the failure
     * text, and a count of zero or less gives the zero-records text. Amounts at or below 1.0E-4
     * count as zero. Type 3 lists received coins and direct purchases, falling back to the record
     * count. Other types list spent, received and purchased amounts.
     */
    public final String describeStats(BillStats stats) {
        if (stats == null || stats.getLoading()) {
            return "正在统计本月明细…";
        }
        if (stats.getLoadFailed()) {
            return "加载失败，下拉可刷新";
        }
        if (stats.getTotalCount() <= 0) {
            return "本月共 0 笔记录";
        }
        List parts = new ArrayList(3);
        if (stats.getBillType() == 3) {
            if (stats.getGainCoin() > 1.0E-4d) {
                parts.add("到账 " + CoinDisplayUtils.formatCoin(stats.getGainCoin()) + "金币");
            }
            if (stats.getPayMoney() > 1.0E-4d) {
                parts.add("直购 ¥" + CoinDisplayUtils.formatCoin(stats.getPayMoney()));
            }
            if (parts.isEmpty()) {
                parts.add("共 " + stats.getTotalCount() + " 笔充值");
            }
            // A limit of -1 joins every part, separated by " · ".
            return CollectionsKt.joinToString(parts, " · ", "", "", -1, "...", null);
        }
        if (stats.getConsumeCoin() > 1.0E-4d) {
            parts.add("支出 " + CoinDisplayUtils.formatCoin(stats.getConsumeCoin()) + "金币");
        }
        if (stats.getGainCoin() > 1.0E-4d) {
            parts.add("入账 " + CoinDisplayUtils.formatCoin(stats.getGainCoin()) + "金币");
        }
        if (stats.getPayMoney() > 1.0E-4d) {
            parts.add("直购 ¥" + CoinDisplayUtils.formatCoin(stats.getPayMoney()));
        }
        if (parts.isEmpty()) {
            // With no amounts at all, the count is shown with the free-coupon note.
            return "共 " + stats.getTotalCount() + " 笔 · 免费卡券抵扣";
        }
        // A single amount is prefixed with the count; for example, 5 records with only spent coins
        // gives "共 5 笔 · 支出 …金币".
        if (parts.size() == 1 && stats.getTotalCount() > 0) {
            return "共 " + stats.getTotalCount() + " 笔 · " + ((String) parts.get(0));
        }
        return CollectionsKt.joinToString(parts, " · ", "", "", -1, "...", null);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Formats today's date as "yyyy-MM" with a zero-padded month.
         */
        public final String currentMonthKey() {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM", Locale.CHINA);
            String format = simpleDateFormat.format(new Date());
            return format;
        }

        /**
         * The month is not zero-padded here, so month 3 prints as "3月", and an unparseable key
         * shows the current year and month.
         */
        public final String formatMonthLabel(String monthKey) {
            Pair<Integer, Integer> parsed = parseYearMonth(monthKey);
            return parsed.component1() + "年" + parsed.component2() + "月";
        }

        /**
         * January wraps to December of the previous year, and null is returned once that would
         * fall before MIN_YEAR. An unparseable key steps back from the current month. The output
         * is zero-padded "%04d-%02d" under Locale.US, so the digits stay ASCII.
         */
        public final String previousMonthKey(String monthKey) {
            Pair<Integer, Integer> parsed = parseYearMonth(monthKey);
            int year = parsed.component1().intValue();
            int month = parsed.component2().intValue();
            int month2 = month - 1;
            if (month2 < 1) {
                year--;
                month2 = 12;
            }
            if (year < 2022 || (year == 2022 && month2 < 1)) {
                return null;
            }
            Object[] objArr = new Object[2];
            objArr[0] = Integer.valueOf(year);
            objArr[1] = Integer.valueOf(month2);
            StringCompanionObject stringCompanionObject = StringCompanionObject.INSTANCE;
            return String.format(Locale.US, "%04d-%02d", Arrays.copyOf(objArr, 2));
        }

        /**
         * After trimming, the key needs at least two dash-separated integer parts with a month
         * from 1 to 12. Otherwise it returns today's year and month, adding 1 because Calendar
         * months are 0-based. The year is not range-checked, and parts after the second are
         * ignored.
         */
        public final Pair<Integer, Integer> parseYearMonth(String monthKey) {
            Calendar calendarCurrent = Calendar.getInstance();
            int currentYear = calendarCurrent.get(1);
            int month = calendarCurrent.get(2) + 1;
            List parts = StringsKt.split(StringsKt.trim((CharSequence) monthKey).toString(), new String[]{"-"}, false, 0);
            if (parts.size() >= 2) {
                Integer year = StringsKt.toIntOrNull((String) parts.get(0));
                Integer month2 = StringsKt.toIntOrNull((String) parts.get(1));
                if (year != null && month2 != null && 1 <= month2.intValue() && month2.intValue() < 13) {
                    return TuplesKt.to(year, month2);
                }
            }
            return TuplesKt.to(Integer.valueOf(currentYear), Integer.valueOf(month));
        }
    }
}
