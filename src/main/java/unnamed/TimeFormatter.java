/*
 * Formats message timestamps and countdowns for display. The $default helpers fill in the current
 * time when the caller omits nowMillis.
 */
package unnamed;

import kotlin.ranges.RangesKt;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimeFormatter {

    public static final TimeFormatter INSTANCE = new TimeFormatter();

    /**
     * Bit 2 of mask marks nowMillis as omitted, so the current time is used instead.
     */
    public static String formatMessageTime$default(TimeFormatter timeFormatter, long sentAtMillis, long nowMillis, int mask, Object marker) {
        if ((mask & 2) != 0) {
            nowMillis = System.currentTimeMillis();
        }
        return timeFormatter.formatMessageTime(sentAtMillis, nowMillis);
    }

    /**
     * Bit 4 of mask marks nowMillis as omitted, so the current time is used instead.
     */
    public static long computeRemainingSeconds$default(TimeFormatter timeFormatter, long quoteSeconds, int expiresMinutes, long nowMillis, int mask, Object marker) {
        if ((mask & 4) != 0) {
            nowMillis = System.currentTimeMillis();
        }
        return timeFormatter.computeRemainingSeconds(quoteSeconds, expiresMinutes, nowMillis);
    }

    public final String formatMessageTime(long sentAtMillis, long nowMillis) {
        // A zero or negative time means unknown and yields an empty string.
        if (sentAtMillis <= 0) {
            return "";
        }
        try {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(sentAtMillis);
            Calendar today = Calendar.getInstance();
            today.setTimeInMillis(nowMillis);
            // Field 1 is YEAR and field 6 is DAY_OF_YEAR; both calendars use the default time
            // zone.
            boolean sameYear = cal.get(1) == today.get(1);
            int dayOfYear = cal.get(6);
            int todayDayOfYear = today.get(6);
            Calendar calendar = (Calendar) today.clone();
            // Stepping the clone back one day handles year ends: when now is January 1, yesterday
            // is December 31 of the prior year, and the year check still matches it.
            calendar.add(6, -1);
            boolean md = cal.get(1) == calendar.get(1) && dayOfYear == calendar.get(6);
            Date date = new Date(sentAtMillis);
            // The same day gives a fixed prefix plus HH:mm and the previous day another prefix
            // plus HH:mm. Other days of this year give MM-dd HH:mm, and other years give
            // yyyy-MM-dd HH:mm.
            String result = (!sameYear || dayOfYear != todayDayOfYear) ? md ? '\u6628' + "\u5929 " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date) : sameYear ? new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(date) : new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(date) : '\u4eca' + "\u5929 " + new SimpleDateFormat("HH:mm", Locale.getDefault()).format(date);
            return result;
        } catch (Exception e) {
            return "";
        }
    }

    public final String formatMinutesSeconds(long seconds) {
        // Negative input clamps to 0, and minutes are not capped: 125 gives 02:05 and 6000 gives
        // 100:00.
        long totalSeconds = RangesKt.coerceAtLeast(seconds, 0L);
        long minute = totalSeconds / 60;
        long second = totalSeconds % 60;
        // Locale.US keeps the digits ASCII whatever the default locale is.
        Locale locale = Locale.US;
        return String.format(locale, "%02d:%02d", Arrays.copyOf(new Object[]{minute, second}, 2));
    }

    public final long computeRemainingSeconds(long quoteSeconds, int expiresMinutes, long nowMillis) {
        if (quoteSeconds <= 0 || expiresMinutes <= 0) return 0L;
        // quoteSeconds is in seconds and the other values in milliseconds.
        long expiresAt = (quoteSeconds * 1000L) + (expiresMinutes * 60000L);
        long ms = expiresAt - nowMillis;
        if (ms <= 0) return 0L;
        // Rounds up so a partial second still counts. With a quote of 1000 s, 5 minutes and now
        // 1,298,500 ms, 1500 ms remain and 2 is returned.
        long ceil = (ms + 999L) / 1000L;
        return ceil;
    }
}
