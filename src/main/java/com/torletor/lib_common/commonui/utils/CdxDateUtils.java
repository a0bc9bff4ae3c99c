/*
 * Static helpers for formatting and parsing dates, durations and money amounts, plus phone masking
 * and star-sign lookup. Most methods build a new SimpleDateFormat on each call, using the default
 * locale and time zone. The year, month and day getters and the timestamp helpers catch
 * ParseException and return a fallback (1 or null). stringToDate, and the methods that call it,
 * pass the exception on. The money helpers convert fen to yuan with two decimals and drop a zero
 * fraction.
 */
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
     * Day of each month on which the next sign begins; index 0 is January.
     */
    private static final int[] dayArr = new int[]{20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
    /**
     * Thirteen entries, so that a December date on or after the cutoff can use index 12 and wrap
     * back to the first sign.
     */
    private static final String[] constellationArr = new String[]{"摩羯座", "水瓶座", "双鱼座", "白羊座", "金牛座",
            "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "摩羯座"};

    public static long dateToLong(Date date) {
        return date.getTime();
    }

    public static String dateToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    public static Double fenToYuan(double fen) {
        // Zero and negative amounts return 0.0; 1234 fen formats to "12.34" and parses back to
        // 12.34.
        return fen > 0 ? Double.valueOf(formatPointValue(fen * 1.0 / 100, 2)) : 0.0;
    }

    private static String formatPointValue(double value, int decimals) {
        // For decimals 2 this builds the pattern "0.00", which gives at least one integer digit
        // and exactly two decimals, rounded in DecimalFormat's default HALF_EVEN mode.
        StringBuilder sb = new StringBuilder();
        sb.append("0.");
        for (int i = 0; i < decimals; i++) {
            sb.append("0");
        }
        // 固定使用 '.' 作为小数点，保证结果可被 Double.valueOf 解析
        return new DecimalFormat(sb.toString(), DecimalFormatSymbols.getInstance(Locale.ROOT)).format(value);
    }

    public static String formatTime(long millis) {
        long totalSeconds = millis / 1000;
        // For example, 65000 ms gives 1 minute 5 seconds, shown as "01:05". Minutes are padded
        // only below 10 and are never wrapped into hours, so 3600000 ms shows "60:00".
        int minutes = (int) (totalSeconds / 60);
        int seconds = (int) (totalSeconds % 60);
        return minutes < 10 ? seconds < 10 ? "0" + minutes + ":0" + seconds : "0" + minutes + ":" + seconds : seconds < 10 ? minutes + ":0" + seconds : minutes + ":" + seconds;
    }

    public static String formatTimeText(long millis) {
        long totalSeconds = millis / 1000;
        int minutes = (int) (totalSeconds / 60);
        int seconds = (int) (totalSeconds % 60);
        // Uses the same split as formatTime but with Chinese minute and second units, so 65000 ms
        // gives "01分05秒".
        return minutes < 10 ? seconds < 10 ? "0" + minutes + "分0" + seconds + "秒" : "0" + minutes + "分" + seconds + "秒" : seconds < 10 ? minutes + "分0" + seconds + "秒" : minutes + "分" + seconds + "秒";
    }

    public static String getAfterTomorrowDate() {
        Calendar instance = Calendar.getInstance();
        // add() rolls over into the next month or year.
        instance.add(Calendar.DAY_OF_MONTH, 2);
        return new SimpleDateFormat("yyyy-MM-dd").format(instance.getTime());
    }

    public static int getAge(Date date) throws Exception {
        Calendar instance = Calendar.getInstance();
        int nowYear = instance.get(Calendar.YEAR);
        int nowMonth = instance.get(Calendar.MONTH) + 1;
        int nowDay = instance.get(Calendar.DAY_OF_MONTH);
        instance.setTime(date);
        int birthYear = instance.get(Calendar.YEAR);
        int birthMonth = instance.get(Calendar.MONTH) + 1;
        int birthDay = instance.get(Calendar.DAY_OF_MONTH);
        // Age is the difference in calendar years, reduced by one unless this year's birthday has
        // already come. For someone born on March 15, the result on March 14 is one less, and on
        // March 15 it is not.
        int age = nowYear - birthYear;
        if (nowMonth > birthMonth) {
            return age;
        }
        if (nowMonth == birthMonth) {
            if (nowDay >= birthDay) {
                return age;
            }
        }
        return age - 1;
    }

    public static String getConstellation(int month, int day) {
        // Month is 1-based. For example, month 3 with day 20 is below dayArr[2], which is 21, and
        // keeps the sign at index 2, while day 21 moves to index 3.
        return day < dayArr[month - 1] ? constellationArr[month - 1] : constellationArr[month];
    }

    public static String getCurrFormatDate(String pattern) {
        return getFormatDate(pattern, System.currentTimeMillis());
    }

    public static String getCurrMonth(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    public static String getCurreTimestampSs() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd   HH:mm:ss");
        String format = simpleDateFormat.format(new Date(System.currentTimeMillis()));
        Logger4.log("----------时间：--------" + format);
        String timestamp = null;
        try {
            // Parsing the formatted text drops the milliseconds. The result is the current time in
            // milliseconds rounded down to the second, or null if parsing fails.
            timestamp = String.valueOf(simpleDateFormat.parse(format).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Logger4.log("----------时间戳：--------" + timestamp);
        return timestamp;
    }

    public static String getDateStr_YYMM(Date date, String pattern) {
        return new SimpleDateFormat(pattern).format(date);
    }

    public static int getDay(String dateStr) {
        Calendar instance = Calendar.getInstance();
        try {
            instance.setTime(stringToDate(dateStr, "yyyy-MM-dd"));
            return instance.get(Calendar.DAY_OF_MONTH);
        } catch (ParseException e) {
            e.printStackTrace();
            // Returns 1 for an unparsable string, as getMonth and getyear also do.
            return 1;
        }
    }

    public static long getDistanceTime(long time1, long time2) {
        // Returns the absolute difference, so the order of the arguments does not matter.
        return time1 < time2 ? time2 - time1 : time1 - time2;
    }

    public static String getDistanceTimeStr(long time1, long time2) {
        long distanceTime = getDistanceTime(time1, time2);
        long minutes = distanceTime / 60000;
        // Seconds are the remainder after whole minutes. For example, 125000 ms gives "2:5" with
        // no zero padding, and a gap under a minute returns only the seconds.
        long seconds = (distanceTime / 1000) - (60 * minutes);
        return minutes != 0 ? minutes + ":" + seconds : seconds != 0 ? "" + seconds : "0";
    }

    public static String getFormatDate(String pattern, long millis) {
        return getSimpleDateFormat(pattern).format(new Date(millis));
    }

    public static int getMonth(String dateStr) {
        Calendar instance = Calendar.getInstance();
        try {
            instance.setTime(stringToDate(dateStr, "yyyy-MM-dd"));
            return instance.get(Calendar.MONTH) + 1;
        } catch (ParseException e) {
            e.printStackTrace();
            return 1;
        }
    }

    public static String getPwdPhone(String phone) {
        // Only 11-character strings are masked; strings of any other length come back unchanged.
        if (phone.length() != 11) {
            return phone;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < phone.length(); i++) {
            char charAt = phone.charAt(i);
            // Keeps the first three and last four characters, so "12345678901" becomes
            // "123****8901".
            if (i < 3 || i > 6) {
                sb.append(charAt);
            } else {
                sb.append("*");
            }
        }
        return sb.toString();
    }

    private static SimpleDateFormat getSimpleDateFormat(String pattern) {
        // getDateInstance takes its symbols from the default locale, and applyPattern then
        // replaces its layout with the given pattern.
        SimpleDateFormat simpleDateFormat = (SimpleDateFormat) SimpleDateFormat.getDateInstance();
        simpleDateFormat.applyPattern(pattern);
        return simpleDateFormat;
    }

    public static String getTodayDate() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    public static String getTomorrowDate() {
        Calendar instance = Calendar.getInstance();
        instance.add(Calendar.DAY_OF_MONTH, 1);
        return new SimpleDateFormat("yyyy-MM-dd").format(instance.getTime());
    }

    public static String getYestoryDate() {
        Calendar instance = Calendar.getInstance();
        instance.add(Calendar.DAY_OF_MONTH, -1);
        return new SimpleDateFormat("yyyy-MM-dd").format(instance.getTime());
    }

    public static int getyear(String dateStr) {
        Calendar instance = Calendar.getInstance();
        try {
            instance.setTime(stringToDate(dateStr, "yyyy-MM-dd"));
            return instance.get(Calendar.YEAR);
        } catch (ParseException e) {
            e.printStackTrace();
            return 1;
        }
    }

    public static String guguPUnit(double fen) {
        // Converts fen to yuan and drops a zero fraction, so 1200 becomes "12" and 1250 becomes
        // "12.5".
        return wipeInvia0(fenToYuan(fen));
    }

    public static Date longToDate(long millis, String pattern) throws ParseException {
        // Formatting and then parsing cuts the time down to what the pattern keeps; with
        // "yyyy-MM-dd" the result is midnight of that day.
        return stringToDate(dateToString(new Date(millis), pattern), pattern);
    }

    public static String longToString(long millis, String pattern) throws ParseException {
        return dateToString(longToDate(millis, pattern), pattern);
    }

    public static String strToTimestamp(String dateTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            return String.valueOf(simpleDateFormat.parse(dateTime).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Date stringToDate(String dateStr, String pattern) throws ParseException {
        return new SimpleDateFormat(pattern).parse(dateStr);
    }

    public static long stringToLong(String dateStr, String pattern) throws ParseException {
        Date stringToDate = stringToDate(dateStr, pattern);
        if (stringToDate == null) {
            return 0;
        }
        return dateToLong(stringToDate);
    }

    public static boolean timeCompare(String time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        try {
            // Both sides are parsed with the time-only pattern, so only the time of day is
            // compared. The result is true when now is later than the given time, and false on
            // equality or on any parse or format error.
            if (simpleDateFormat.parse(timestampToStr(System.currentTimeMillis() + "", "HH:mm:ss")).getTime() > simpleDateFormat.parse(time).getTime()) {
                return true;
            }
            return false;
        } catch (Exception unused) {
            return false;
        }
    }

    public static String timestampToStr(String timestamp) {
        // Long.valueOf throws NumberFormatException for a non-numeric string, and this method does
        // not catch it.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(Long.valueOf(timestamp).longValue()));
    }

    public static String timestampToStr(String timestamp, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(Long.valueOf(timestamp).longValue()));
    }

    public static String wipeInvia0(double value) {
        int whole = (int) value;
        // Whole values print without a fraction, so 12.0 gives "12", while 12.5 stays "12.5".
        return value == ((double) whole) ? String.valueOf(whole) : String.valueOf(value);
    }
}
