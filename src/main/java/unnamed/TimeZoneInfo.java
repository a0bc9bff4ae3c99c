/*
 * Wraps a TimeZone with its ID and computes UTC offsets in seconds. Static instances cover a
 * +08:00 offset, the default zone at class load, Asia/Shanghai and UTC. fromId maps short IDs to
 * TimeZone IDs, and getOffsetSeconds uses DateUtils.w for Asia/Shanghai.
 */
package unnamed;

import com.alibaba.fastjson2.util.DateUtils;

import java.util.GregorianCalendar;
import java.util.TimeZone;

public final class TimeZoneInfo {
    public static final String DEFAULT_OFFSET_ID = "+08:00";
    public static final TimeZoneInfo DEFAULT_OFFSET = fromId(DEFAULT_OFFSET_ID);

    public static final String SHANGHAI_ZONE_ID = "Asia/Shanghai";
    public static TimeZone defaultTimeZone = TimeZone.getDefault();
    public static TimeZoneInfo currentTimeZone = fromTimeZone(defaultTimeZone);
    /**
     * Reuses currentTimeZone when the default zone already is Asia/Shanghai. DEFAULT_OFFSET is
     * built earlier through fromId("+08:00"), which never reaches the SHANGHAI return, so it does
     * not read this field before it is set.
     */
    public static final TimeZoneInfo SHANGHAI = SHANGHAI_ZONE_ID.equals(TimeZoneInfo.currentTimeZone.zoneId)
            ? TimeZoneInfo.currentTimeZone
            : new TimeZoneInfo(TimeZone.getTimeZone(SHANGHAI_ZONE_ID));

    public static TimeZoneInfo UTC = TimeZoneInfo.fromId("Z");

    public final TimeZone timeZone;
    public final String zoneId;

    public TimeZoneInfo(TimeZone timeZone) {
        this.timeZone = timeZone;
        this.zoneId = timeZone.getID();
    }

    public static TimeZoneInfo fromId(String zoneIdStr) {
        if (zoneIdStr.equals(SHANGHAI_ZONE_ID)) {
            return SHANGHAI;
        }

        // An empty string fails at charAt(0). "+08:00" becomes "GMT+08:00", a lone "Z" becomes
        // "UTC", and anything else is passed through unchanged.
        char firstChar = zoneIdStr.charAt(0);
        String id = firstChar == '+' | firstChar == '-' ?
                    "GMT" + zoneIdStr
                  : (firstChar == 'Z' && zoneIdStr.length() == 1) ? "UTC" : zoneIdStr;

        return fromTimeZone(TimeZone.getTimeZone(id));
    }

    public static TimeZoneInfo fromTimeZone(TimeZone timeZone) {
        return new TimeZoneInfo(timeZone);
    }

    public static TimeZoneInfo getCurrent() {
        return currentTimeZone;
    }

    public int getOffsetSeconds(EpochInstant instant) {
        if ((this != SHANGHAI) && !zoneId.equals(SHANGHAI.zoneId)) {
            // The offset comes back in milliseconds and is divided down to seconds, so 28,800,000
            // becomes 28800.
            int rawOffset = timeZone.getOffset(instant.epochSecond * 1000L);
            return rawOffset / 1000;
        } else {
            return DateUtils.w(instant.epochSecond);
        }
    }

    public int getOffsetForDate(DateTimeParts dateTimeParts) {
        DateParts date = dateTimeParts.date;
        // Subtracting one gives the zero-based month this getOffset overload expects; the
        // millisecond result is then divided down to seconds.
        int rawOffset = timeZone.getOffset(GregorianCalendar.AD, date.year, date.month - 1, date.day, 1, dateTimeParts.time.second * 1000);

        return rawOffset / 1000;
    }
}
