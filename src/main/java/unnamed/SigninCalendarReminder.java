/*
 * Creates, finds and removes a daily recurring sign-in reminder event in the Android calendar
 * provider, and keeps an enabled flag plus the event id in KeyValueStore2. enableReminder checks
 * both calendar permissions, reuses an event found by findEventId, or else picks a calendar
 * through resolveCalendarId and inserts the event and its alert in one batch. disableReminder
 * deletes the found event and clears the stored state, and refreshReminderState resynchronises the
 * flag with the provider. Those three turn missing permission and caught exceptions into an
 * OperationResult or a null Boolean instead of throwing.
 */
package unnamed;

import android.Manifest;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;

import androidx.core.content.ContextCompat;

import java.util.Calendar;
import java.util.TimeZone;
import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;

/**
 * 本地日历签到提醒
 */
public final class SigninCalendarReminder {
    /**
     * Calendar NAME written when the app's own local calendar is created.
     */
    public static final String CALENDAR_NAME = "signin_reminder";

    /**
     * Stored as the calendar color of a calendar created by createCalendar.
     */
    public static final int CALENDAR_COLOR = -39271;

    /**
     * Recurrence rule that repeats the event every day.
     */
    public static final String RECURRENCE_RULE = "FREQ=DAILY";

    /**
     * Event duration in RFC 5545 form, ten minutes.
     */
    public static final String REMINDER_DURATION = "PT10M";

    /**
     * Used as Reminders.MINUTES, so the alert fires at the event start rather than some minutes
     * before it.
     */
    public static final int NONE = 0;

    /**
     * Hour of day in local time that nextReminderTime targets.
     */
    public static final int REMINDER_HOUR = 20;


    /**
     * All members are static, so this instance carries no state of its own.
     */
    public static final SigninCalendarReminder INSTANCE = new SigninCalendarReminder();

    /**
     * 签到提醒操作结果
     */
    public static final class OperationResult {
        /**
         * Whether the requested operation completed.
         */
        public final boolean success;

        /**
         * Whether the reminder is to be shown as on after the call; failed disables report true
         * because the event may still be there.
         */
        public final boolean enabled;

        /**
         * User-facing text describing the outcome.
         */
        public final String message;

        public OperationResult(boolean success, boolean enabled, String message) {
            this.success = success;
            this.enabled = enabled;
            this.message = message;
        }

        /**
         * Each mask bit keeps the existing field instead of the given argument: 1 for success, 2
         * for enabled, 4 for message. Mask 5 keeps success and message and takes the new enabled.
         */
        public static OperationResult copy$default(OperationResult result, boolean success, boolean enabled, String message, int mask, Object marker) {
            return result.copy((mask & 1) != 0 ? result.success : success, (mask & 2) != 0 ? result.enabled : enabled, (mask & 4) != 0 ? result.message : message);
        }

        public final boolean component1() {
            return success;
        }

        public final boolean component2() {
            return enabled;
        }

        public final String component3() {
            return message;
        }

        public final OperationResult copy(boolean success, boolean enabled, String message) {
            return new OperationResult(success, enabled, message);
        }

        /**
         * Compares all three fields, with a null-tolerant comparison for message.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof OperationResult)) {
                return false;
            }
            OperationResult result = (OperationResult) other;
            if (success != result.success) {
                return false;
            }
            if (enabled != result.enabled) {
                return false;
            }
            if (!Intrinsics.areEqual(message, result.message)) {
                return false;
            }
            return true;
        }

        public final boolean isEnabled() {
            return enabled;
        }

        public final String getMessageText() {
            return message;
        }

        public final boolean isSuccess() {
            return success;
        }

        @Override
        public int hashCode() {
            // Combines the fields with multiplier 31 in the same order equals checks them, so
            // equal results hash alike.
            return (Boolean.hashCode(success) * 31 + Boolean.hashCode(enabled)) * 31 + message.hashCode();
        }

        @Override
        public String toString() {
            return "OperationResult(success=" + success + ", enabled=" + enabled + ", message=" + message + ")";
        }
    }

    /**
     * 查询是否已开启每日签到提醒
     */
    public static boolean isReminderEnabled() {
        // Reads only the stored flag and does not query the calendar, so it can be stale until
        // refreshReminderState, enableReminder or disableReminder saves new state.
        return KeyValueStore2.getBoolean("localSigninCalendarReminderEnabled");
    }

    /**
     * 刷新提醒状态
     */
    public static Boolean refreshReminderState(Context context) {
        // Returns null when permission is missing or the lookup throws, leaving stored state
        // untouched; otherwise it stores and returns whether the event exists, saving id 0 when it
        // is absent.
        if (!hasCalendarPermission(context)) {
            return null;
        }

        try {
            long eventId = findEventId(context);
            boolean exists = eventId > 0;
            saveReminderState(exists, eventId);
            return exists;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 开启加入移动日历提醒
     */
    public static OperationResult enableReminder(Context context) {
        // Without both calendar permissions nothing is queried and the result reports the reminder
        // as off.
        if (!hasCalendarPermission(context)) {
            return new OperationResult(false, false, "未开启日历权限，无法使用签到提醒");
        }

        try {
            // An event found by stored id or by title and description is reused and its id saved
            // again, so repeated calls do not add duplicate events.
            long existingId = findEventId(context);
            if (existingId > 0) {
                saveReminderState(true, existingId);
                return new OperationResult(true, true, "签到提醒已开启，每天20:00提醒你签到");
            }

            // Tries the app's own calendar, then a writable existing one, then creates one; null
            // means all three failed.
            Long calendarId = resolveCalendarId(context);
            if (calendarId == null) {
                return new OperationResult(false, false, "创建签到日历失败，请确认系统日历可正常使用后重试");
            }

            // The series starts at the next 20:00, so its first occurrence is never in the past.
            long startMillis = nextReminderTime();
            // Both inserts run as one batch; the reminder's EVENT_ID is a back-reference to the
            // result of operation 0, so the alert attaches to the event inserted just before it.
            ContentProviderOperation[] operations = new ContentProviderOperation[] {
                    ContentProviderOperation.newInsert(CalendarContract.Events.CONTENT_URI)
                            .withValue(CalendarContract.Events.CALENDAR_ID, calendarId)
                            .withValue(CalendarContract.Events.TITLE, getEventTitle(context))
                            .withValue(CalendarContract.Events.DESCRIPTION, getEventDescription(context))
                            .withValue(CalendarContract.Events.DTSTART, startMillis)
                            .withValue(CalendarContract.Events.DURATION, REMINDER_DURATION)
                            .withValue(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID())
                            .withValue(CalendarContract.Events.RRULE, RECURRENCE_RULE)
                            .withValue(CalendarContract.Events.ALL_DAY, 0)
                            .withValue(CalendarContract.Events.HAS_ALARM, 1)
                            .withValue(CalendarContract.Events.AVAILABILITY, CalendarContract.Events.AVAILABILITY_FREE)
                            .withValue(CalendarContract.Events.STATUS, CalendarContract.Events.STATUS_CONFIRMED)
                            .build(),
                    ContentProviderOperation.newInsert(CalendarContract.Reminders.CONTENT_URI)
                            .withValueBackReference(CalendarContract.Reminders.EVENT_ID, 0)
                            .withValue(CalendarContract.Reminders.MINUTES, NONE)
                            .withValue(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
                            .build()
            };
            // The operations are wrapped in an ArrayList because applyBatch takes a list, not an
            // array.
            ContentProviderResult[] results = context.getContentResolver().applyBatch(CalendarContract.AUTHORITY, kotlin.collections.CollectionsKt.arrayListOf(operations));
            // The first result belongs to the event insert; the id parsed from its URI is stored
            // for later lookups.
            ContentProviderResult first = ArraysKt.firstOrNull(results);
            if (first != null && first.uri != null) {
                saveReminderState(true, ContentUris.parseId(first.uri));
                return new OperationResult(true, true, "签到提醒已开启，每天20:00提醒你签到");
            }
            return new OperationResult(false, false, "创建签到提醒失败，请稍后重试");
        } catch (Exception ignored) {
            return new OperationResult(false, false, "创建签到提醒失败，请检查系统日历后重试");
        }
    }

    /**
     * 关闭移动日历中的签到提醒事件
     */
    public static OperationResult disableReminder(Context context) {
        // Without permission the event cannot be removed, so the result reports the reminder as
        // still on.
        if (!hasCalendarPermission(context)) {
            return new OperationResult(false, true, "需要日历权限才能关闭已创建的签到提醒");
        }

        try {
            long eventId = findEventId(context);
            // Deletes only when an event is found, but state is cleared either way, so a reminder
            // already removed in the calendar still ends up reported as off.
            if (eventId > 0) {
                Uri eventUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
                context.getContentResolver().delete(eventUri, null, null);
            }
            saveReminderState(false, 0L);
            return new OperationResult(true, false, "签到提醒已关闭");
        } catch (Exception ignored) {
            // The event may still exist after a failure, so enabled stays true.
            return new OperationResult(false, true, "关闭签到提醒失败，请稍后重试");
        }
    }


    /**
     * 检查是否具有日历权限，以便能够执行日历读/写操作
     */
    public static boolean hasCalendarPermission(Context context) {
        // Both READ_CALENDAR and WRITE_CALENDAR must be granted, since this class queries as well
        // as inserts and deletes rows.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 解析日历的Id
     */
    public static Long resolveCalendarId(Context context) {
        // 尝试查询本应用本地账号下的日历
        Long idByName;
        // Each lookup has its own catch, so a query that throws only moves on to the next strategy
        // instead of ending the search.
        try {
            idByName = findCalendarId(context);
        } catch (Throwable e) {
            idByName = null;
        }
        if (idByName != null) {
            return idByName.longValue();
        }

        // 若上面未找到
        // 尝试查询可写入的系统日历
        Long idFromVisible;
        try {
            idFromVisible = findVisibleCalendarId(context);
        } catch (Throwable e) {
            idFromVisible = null;
        }
        if (idFromVisible != null) {
            return idFromVisible.longValue();
        }

        // 若上述都未找到
        // 手动创建新日历
        Long created;
        try {
            created = createCalendar(context);
        } catch (Throwable e) {
            created = null;
        }
        // Null only when creating a calendar also failed or threw.
        return created;
    }

    /**
     * 创建新的日历
     */
    public static Long createCalendar(Context context) {
        String accountName = getAccountName(context);
        // Creating calendars requires acting as a sync adapter, so the URI carries
        // CALLER_IS_SYNCADAPTER along with the account name and type that match the inserted
        // values.
        Uri uri = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_NAME, accountName)
                .appendQueryParameter(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL)
                .build();
        // The new calendar is local, visible and syncing with owner access, which also meets the
        // writable test in findVisibleCalendarId.
        ContentValues values = new ContentValues();
        values.put(CalendarContract.Calendars.ACCOUNT_NAME, accountName);
        values.put(CalendarContract.Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(CalendarContract.Calendars.NAME, CALENDAR_NAME);
        values.put(CalendarContract.Calendars.CALENDAR_DISPLAY_NAME, getAppName(context) + "签到提醒");
        values.put(CalendarContract.Calendars.CALENDAR_COLOR, CALENDAR_COLOR);
        values.put(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL, CalendarContract.Calendars.CAL_ACCESS_OWNER);
        values.put(CalendarContract.Calendars.OWNER_ACCOUNT, accountName);
        values.put(CalendarContract.Calendars.VISIBLE, 1);
        values.put(CalendarContract.Calendars.SYNC_EVENTS, 1);
        values.put(CalendarContract.Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        values.put(CalendarContract.Calendars.CAN_MODIFY_TIME_ZONE, 1);
        android.net.Uri inserted = context.getContentResolver().insert(uri, values);
        // A null insert URI or a non-positive parsed id both yield null, which resolveCalendarId
        // passes up as failure.
        if (inserted == null) {
            return null;
        }
        long id = ContentUris.parseId(inserted);
        return id > 0 ? id : null;
    }

    /**
     * 查询本应用本地账号下的日历
     */
    public static Long findCalendarId(Context context) {
        String[] projection = new String[]{CalendarContract.Calendars._ID};
        // Matches only non-deleted calendars of this app's local account; ascending id order makes
        // the oldest one win when several exist.
        String selection = CalendarContract.Calendars.ACCOUNT_NAME + "=? AND "
                + CalendarContract.Calendars.ACCOUNT_TYPE + "=? AND "
                + CalendarContract.Calendars.DELETED + "=0";
        String[] selectionArgs = new String[]{getAccountName(context), CalendarContract.ACCOUNT_TYPE_LOCAL};
        String sortOrder = CalendarContract.Calendars._ID + " ASC";

        //查询日历，参数包含待检索的列名、查询条件、条件值以及排序方式
        Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI, projection, selection, selectionArgs, sortOrder);
        if (cursor == null) {
            return null;
        }

        Cursor writableCursor = cursor;
        try {
            // 取第一条记录的日历_ID
            if (writableCursor.moveToFirst()) {
                int idIndex = writableCursor.getColumnIndexOrThrow(CalendarContract.Calendars._ID);
                return writableCursor.getLong(idIndex);
            }
            return null;
        } finally {
            // Closing in finally releases the cursor on every return path and on exceptions.
            cursor.close();
        }
    }

    /**
     * 查询可写入的日历，优先选择可见且同步事件的日历
     */
    public static Long findVisibleCalendarId(Context context) {
        String[] projection = new String[]{
                CalendarContract.Calendars._ID,
                CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL,
                CalendarContract.Calendars.VISIBLE,
                CalendarContract.Calendars.SYNC_EVENTS
        };
        String selection = CalendarContract.Calendars.DELETED + "=0";
        String sortOrder = CalendarContract.Calendars._ID + " ASC";
        Cursor cursor = context.getContentResolver().query(CalendarContract.Calendars.CONTENT_URI, projection, selection, null, sortOrder);
        if (cursor == null) {
            return null;
        }

        Cursor writableCursor = cursor;
        try {
            // First calendar with at least contributor access, kept in case no row is both visible
            // and syncing.
            Long fallbackId = null;
            int idIndex = writableCursor.getColumnIndexOrThrow(CalendarContract.Calendars._ID);
            int accessLevelIndex = writableCursor.getColumnIndexOrThrow(CalendarContract.Calendars.CALENDAR_ACCESS_LEVEL);
            int visibleIndex = writableCursor.getColumnIndexOrThrow(CalendarContract.Calendars.VISIBLE);
            int syncEventsIndex = writableCursor.getColumnIndexOrThrow(CalendarContract.Calendars.SYNC_EVENTS);

            // Example: rows 1 read-only, 2 contributor but hidden, 3 owner visible and syncing;
            // row 1 is skipped, 2 becomes the fallback and 3 is returned, while without row 3 the
            // result would be 2.
            while (writableCursor.moveToNext()) {
                if (writableCursor.getInt(accessLevelIndex) < CalendarContract.Calendars.CAL_ACCESS_CONTRIBUTOR) {
                    continue;
                }

                long calendarId = writableCursor.getLong(idIndex);
                if (fallbackId == null) {
                    fallbackId = calendarId;
                }

                if (writableCursor.getInt(visibleIndex) == 1 && writableCursor.getInt(syncEventsIndex) == 1) {
                    return calendarId;
                }
            }
            // Null when no calendar allows writes.
            return fallbackId;
        } finally {
            cursor.close();
        }
    }

    /**
     * 查询移动日历中是否有需要管理的提醒事件
     */
    public static long findEventId(Context context) {
        // The stored id counts only if that event still exists and is not deleted, so an event
        // removed in the calendar app falls through to the search.
        Long storedEventId = KeyValueStore2.getLong("localSigninCalendarEventId");
        long storedValue = storedEventId != null ? storedEventId : 0;
        if (storedValue > 0 && eventExists(context, storedValue)) {
            return storedValue;
        }

        String[] projection = new String[]{CalendarContract.Events._ID};
        // The search matches the exact title and description built from the current app label, so
        // a changed label stops matching events created earlier.
        String selection = CalendarContract.Events.TITLE + "=? AND "
                + CalendarContract.Events.DESCRIPTION + "=? AND "
                + CalendarContract.Events.DELETED + "=0";
        String[] selectionArgs = new String[]{getEventTitle(context), getEventDescription(context)};
        // Descending id order returns the most recently created matching event.
        String sortOrder = CalendarContract.Events._ID + " DESC";
        Cursor cursor = context.getContentResolver().query(CalendarContract.Events.CONTENT_URI, projection, selection, selectionArgs, sortOrder);
        if (cursor == null) {
            // 0 stands for no event; callers test for a positive id.
            return 0;
        }

        Cursor writableCursor = cursor;
        try {
            if (writableCursor.moveToFirst()) {
                int idIndex = writableCursor.getColumnIndexOrThrow(CalendarContract.Events._ID);
                return writableCursor.getLong(idIndex);
            }
            return 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * 判断事件ID是否存在
     */
    public static boolean eventExists(Context context, long eventId) {
        Uri eventUri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
        String[] projection = new String[]{CalendarContract.Events._ID};
        String selection = CalendarContract.Events.DELETED + "=0";
        // The id-specific URI limits the query to that one event, and the DELETED filter excludes
        // events only marked for deletion.
        Cursor cursor = context.getContentResolver().query(eventUri, projection, selection, null, null);
        if (cursor == null) {
            return false;
        }

        Cursor writableCursor = cursor;
        try {
            return writableCursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /**
     * 计算下一次提醒的时间（每天20点）
     */
    public static long nextReminderTime() {
        long now = System.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(now);
        // Moves the time to 20:00:00.000 of the current day in the default time zone.
        calendar.set(Calendar.HOUR_OF_DAY, REMINDER_HOUR);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        // Example: at 19:59 the result is today at 20:00; at exactly 20:00:00.000 or at 21:30 the
        // target is not after now, so it moves to tomorrow at 20:00. Adding to DAY_OF_YEAR rolls
        // over month and year ends.
        if (calendar.getTimeInMillis() <= now) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        return calendar.getTimeInMillis();
    }

    /**
     * 保存提醒开关状态及事件ID
     */
    public static void saveReminderState(boolean enabled, long eventId) {
        // Both keys are written together; disabling stores id 0, which findEventId treats as no
        // stored id.
        KeyValueStore2.putBoolean("localSigninCalendarReminderEnabled", enabled);
        KeyValueStore2.putLong("localSigninCalendarEventId", eventId);
    }

    /**
     * 获取账号名称
     */
    public static String getAccountName(Context context) {
        // For a package named p this gives p.signin; it serves as the account name and owner of a
        // created calendar and as the filter in findCalendarId.
        return context.getPackageName() + ".signin";
    }

    /**
     * 获取当前应用的名称，获取失败时使用默认名称
     */
    public static String getAppName(Context context) {
        // Any failure reading the label falls back to a fixed name, so titles and descriptions can
        // still be built.
        try {
            return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
        } catch (Throwable e) {
            return "密约";
        }
    }

    /**
     * 获取日历事件标题
     */
    public static String getEventTitle(Context context) {
        // This string is a search key in findEventId and also matches the display name given to a
        // created calendar.
        return getAppName(context) + "签到提醒";
    }

    /**
     * 获取日历事件描述
     */
    public static String getEventDescription(Context context) {
        // Also a search key in findEventId, so both strings must stay in step with events already
        // created.
        return "别忘了打开" + getAppName(context) + "完成签到并领取奖励";
    }
}
