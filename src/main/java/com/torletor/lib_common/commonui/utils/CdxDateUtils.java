package com.torletor.lib_common.commonui.utils;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import unnamed.Logger4;

public class CdxDateUtils {

    /**
     * Cut-off day of each month (index month-1); from this day on, the next sign applies.
     */
    private static final int[] dayArr = new int[]{20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    /**
     * Thirteen entries: index 12 repeats 摩羯座 so that late December wraps to it.
     */
    private static final String[] constellationArr = new String[]{"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座",
            "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};

    public static long dateToLong(Date date) {
        return date.getTime();
    }

    public static String dateToString(Date date, String str) {
        return new SimpleDateFormat(str).format(date);
    }

    public static Double fenToYuan(double fen) {
        // Zero and negative amounts give 0.0. Example: 12345.6 fen gives 123.456, formatted as
        // "123.46".
        return fen > 0 ? Double.valueOf(formatPointValue(fen * 1.0 / 100, 2)) : 0.0;
    }

    private static String formatPointValue(double d, int i) {
        StringBuilder sb = new StringBuilder();
        sb.append("0.");
        for (int i2 = 0; i2 < i; i2++) {
            sb.append("0");
        }
        // 固定使用 '.' 作为小数点，保证结果可被 Double.valueOf 解析
        return new DecimalFormat(sb.toString(), DecimalFormatSymbols.getInstance(Locale.ROOT)).format(d);
    }

    public static String formatTime(long j) {
        long j2 = j / 1000;
        int i = (int) (j2 / 60);
        int i2 = (int) (j2 % 60);
        // Milliseconds become mm:ss with minutes unbounded. Example: 125000 gives "02:05", and
        // 3600000 gives "60:00".
        return i < 10 ? i2 < 10 ? "0" + i + ":0" + i2 : "0" + i + ":" + i2 : i2 < 10 ? i + ":0" + i2 : i + ":" + i2;
    }

    public static String formatTimeText(long j) {
        long j2 = j / 1000;
        int i = (int) (j2 / 60);
        int i2 = (int) (j2 % 60);
        // Same split as formatTime with 分/秒 units. Example: 65000 gives "01分05秒".
        return i < 10 ? i2 < 10 ? "0" + i + "分0" + i2 + "秒" : "0" + i + "分" + i2 + "秒" : i2 < 10 ? i + "分0" + i2 + "秒" : i + "分" + i2 + "秒";
    }

    public static String getAfterTomorrowDate() {
        Calendar instance = Calendar.getInstance();
        // Field 5 is the day of month; add() rolls over into the next month or year.
        instance.add(5, 2);
        return new SimpleDateFormat("yyyy-MM-dd").format(instance.getTime());
    }

    public static int getAge(Date date) throws Exception {
        Calendar instance = Calendar.getInstance();
        int i = instance.get(1);
        // Calendar months are zero-based, hence the +1.
        int i2 = instance.get(2) + 1;
        int i3 = instance.get(5);
        instance.setTime(date);
        int i4 = instance.get(1);
        int i5 = instance.get(2) + 1;
        int i6 = instance.get(5);
        int i7 = i - i4;
        // One year is subtracted until the birthday is reached this year. Example: born month 5
        // day 20, today month 3, so the result is the year difference minus 1.
        if (i2 > i5) {
            return i7;
        }
        if (i2 == i5) {
            if (i3 >= i6) {
                return i7;
            }
        }
        return i7 - 1;
    }

    public static String getConstellation(int i, int i2) {
        // month must be 1 to 12 or the lookup throws. Example: month 1 day 19 gives 摩羯座, and month
        // 1 day 20 gives 水瓶座.
        return i2 < dayArr[i - 1] ? constellationArr[i - 1] : constellationArr[i];
    }

    public static String getCurrFormatDate(String str) {
        return getFormatDate(str, System.currentTimeMillis());
    }

    public static String getCurrMonth(String str) {
        return new SimpleDateFormat(str).format(new Date());
    }

    public static String getCurreTimestampSs() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd   HH:mm:ss");
        String format = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        Logger4.log("----------时间：--------" + format);
        String str = null;
        try {
            // Formatting and then parsing drops the milliseconds. The same formatter parses, so
            // the spacing in the pattern round-trips. Returns null if parsing fails.
            str = String.valueOf(simpleDateFormat.parse(format).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Logger4.log("----------时间戳：--------" + str);
        return str;
    }

    public static String getDateStr_YYMM(Date date, String str) {
        return new SimpleDateFormat(str).format(date);
    }

    public static int getDay(String str) {
        Calendar instance = Calendar.getInstance();
        try {
            instance.setTime(stringToDate(str, "yyyy-MM-dd"));
            return instance.get(5);
        } catch (ParseException e) {
            e.printStackTrace();
            // Unparseable input yields 1 rather than an error; getMonth and getyear do the same.
            return 1;
        }
    }

    public static long getDistanceTime(long j, long j2) {
        return j < j2 ? j2 - j : j - j2;
    }

    public static String getDistanceTimeStr(long j, long j2) {
        long distanceTime = getDistanceTime(j, j2);
        long j3 = distanceTime / 60000;
        long j4 = (distanceTime / 1000) - (60 * j3);
        // Minutes and seconds are not zero-padded. Example: 125000 gives "2:5", 45000 gives "45",
        // and 0 gives "0".
        return j3 != 0 ? j3 + ":" + j4 : j4 != 0 ? "" + j4 : "0";
    }

    public static String getFormatDate(String str, long j) {
        return getSimpleDateFormat(str).format(new Date(j));
    }

    public static int getMonth(String str) {
        Calendar instance = Calendar.getInstance();
        try {
            instance.setTime(stringToDate(str, "yyyy-MM-dd"));
            return instance.get(2) + 1;
        } catch (ParseException e) {
            e.printStackTrace();
            return 1;
        }
    }

    public static String getPwdPhone(String str) {
        // Only 11-character strings are masked; others are returned unchanged.
        if (str.length() != 11) {
            return str;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < str.length(); i++) {
            char charAt = str.charAt(i);
            // Characters 3 to 6 are replaced. Example: "13812345678" becomes "138****5678".
            if (i < 3 || i > 6) {
                sb.append(charAt);
            } else {
                sb.append("*");
            }
        }
        return sb.toString();
    }

    private static SimpleDateFormat getSimpleDateFormat(String str) {
        // The date instance of the default locale supplies the symbols, and the pattern replaces
        // its format.
        SimpleDateFormat simpleDateFormat = (SimpleDateFormat) SimpleDateFormat.getDateInstance();
        simpleDateFormat.applyPattern(str);
        return simpleDateFormat;
    }

    public static String getTodayDate() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public static String getTomorrowDate() {
        Calendar instance = Calendar.getInstance();
        instance.add(5, 1);
        return new SimpleDateFormat("yyyy-MM-dd").format(instance.getTime());
    }

    public static String getYestoryDate() {
        Calendar instance = Calendar.getInstance();
        instance.add(5, -1);
        return new SimpleDateFormat("yyyy-MM-dd").format(instance.getTime());
    }

    public static int getyear(String str) {
        Calendar instance = Calendar.getInstance();
        try {
            instance.setTime(stringToDate(str, "yyyy-MM-dd"));
            return instance.get(1);
        } catch (ParseException e) {
            e.printStackTrace();
            return 1;
        }
    }

    public static String guguPUnit(double d) {
        // Example: 1200 gives "12", and 1250 gives "12.5".
        return wipeInvia0(fenToYuan(d));
    }

    public static Date longToDate(long j, String str) throws ParseException {
        // This truncates to the precision of the pattern. Example: "yyyy-MM-dd" drops the time of
        // day.
        return stringToDate(dateToString(new Date(j), str), str);
    }

    public static String longToString(long j, String str) throws ParseException {
        return dateToString(longToDate(j, str), str);
    }

    public static String strToTimestamp(String str) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            // Returns null unless the input matches "yyyy-MM-dd HH:mm".
            return String.valueOf(simpleDateFormat.parse(str).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Date stringToDate(String str, String str2) throws ParseException {
        return new SimpleDateFormat(str2).parse(str);
    }

    public static long stringToLong(String str, String str2) throws ParseException {
        Date stringToDate = stringToDate(str, str2);
        if (stringToDate == null) {
            return 0;
        }
        return dateToLong(stringToDate);
    }

    public static boolean timeCompare(String str) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        try {
            // Only the time of day is compared. Returns true when now is strictly later, and false
            // on any parse failure.
            if (simpleDateFormat.parse(timestampToStr(System.currentTimeMillis() + "", "HH:mm:ss")).getTime() > simpleDateFormat.parse(str).getTime()) {
                return true;
            }
            return false;
        } catch (Exception unused) {
            return false;
        }
    }

    public static String timestampToStr(String str) {
        // Non-numeric input throws NumberFormatException, which is unchecked and not caught here.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.valueOf(str).longValue()));
    }

    public static String timestampToStr(String str, String str2) {
        return new SimpleDateFormat(str2).format(new Date(Long.valueOf(str).longValue()));
    }

    public static String wipeInvia0(double d) {
        int i = (int) d;
        // Whole values print without ".0". Example: 12.0 gives "12", and 12.5 gives "12.5".
        return d == ((double) i) ? String.valueOf(i) : String.valueOf(d);
    }
}
