/*
 * Turns a JSON or JSONB value into a java.util.Calendar, choosing the parse path from format flags
 * inherited from DateReaderBase. readObject handles text input in several ways: useJavaFormat
 * parses with SimpleDateFormat, unixSeconds or lenient read a number, and a pattern leads to
 * numeric, SimpleDateFormat, formatter or smart-match parsing. With no pattern, only a "val"
 * wrapper is read. Several paths converge on one final step that builds the Calendar from epoch
 * milliseconds. readJSONBObject reads a long and scales it when unixSeconds is set.
 */
package unnamed;

import com.alibaba.fastjson2.JSONReader;
import com.alibaba.fastjson2.time.DateTimeFormatter;
import com.alibaba.fastjson2.util.DateUtils;

import java.lang.reflect.Type;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class CalendarDeserializer extends DateReaderBase implements ObjectReader {
    /**
     * Shared instance with no format and no locale, handed out by of() for a null format.
     */
    public static final CalendarDeserializer EMPTY
            = new CalendarDeserializer(null, null);

    public CalendarDeserializer(final String format, final Locale locale) {
        super(format, locale);
    }

    public static CalendarDeserializer of(final String format, final Locale locale) {
        if (format == null) {
            return EMPTY;
        }
        return new CalendarDeserializer(format, locale);
    }

    @Override
    public Object readObject(final JSONReader jsonReader, final Type fieldType, final Object fieldName, final long features) {
        // A new SimpleDateFormat is made on each call because that class is not thread-safe. A
        // ParseException is logged and turned into a null result rather than thrown.
        if (this.useJavaFormat) {
            final String str = jsonReader.w4();
            try {
                final Calendar calendar = Calendar.getInstance(jsonReader.b_3.u());
                calendar.setTime(new SimpleDateFormat(this.pattern).parse(str));
                return calendar;
            } catch (ParseException e) {
                ErrorLogger.log(jsonReader.Z("parse error : " + str), e);
                return null;
            }
        }
        if (jsonReader.E1()) {
            return null;
        }

        long millis;
        // When unixSeconds is set, seconds are scaled to milliseconds: 12 becomes 12000.
        if (unixSeconds || lenient) {
            millis = jsonReader.C3();
            if (unixSeconds) {
                millis *= 1000;
            }
        } else if (pattern != null) {
            LocalDateTimeValue dateTime;
            if (numeric) {
                long millis2;

                if (jsonReader.r0()) {
                    millis2 = jsonReader.k4();
                } else {
                    millis2 = jsonReader.j4();
                }
                // A zero read together with wasNull() is not treated as the epoch. The date-time
                // then comes from D4 and goes through the epoch conversion below.
                if (millis2 == 0 && jsonReader.wasNull()) {
                    dateTime = jsonReader.D4();
                } else {
                    final Calendar calendar = Calendar.getInstance(jsonReader.b_3.u());
                    calendar.setTimeInMillis(millis2);
                    return calendar;
                }
            } else {
                final DateTimeFormatter formatter = getDateFormatter(jsonReader.K());
                if (formatter != null) {
                    if (jsonReader.x && !jsonReader.m0()) {
                        return jsonReader.b3();
                    }
                    final String str = jsonReader.w4();
                    // An empty string and the literal text null both yield null.
                    if (str.isEmpty() || "null".equals(str)) {
                        return null;
                    }
                    if (this.useSimpleDateFormat) {
                        // This handles a 19-character input when shortPattern is set or smart
                        // match is enabled; shortPattern passes 16 instead of 19 as the end index.
                        if (str.length() == 19 && (this.shortPattern || jsonReader.c0(JSONReader.Feature.SupportSmartMatch))) {
                            final DateTimeParts dateTimeInfo = DateUtils.S(str, 0, this.shortPattern ? 16 : 19);
                            dateTime = LocalDateTimeValue.of(dateTimeInfo, jsonReader.b_3.v());
                        } else {
                            try {
                                final Date date = new SimpleDateFormat(this.pattern).parse(str);
                                final Calendar calendar = Calendar.getInstance(jsonReader.b_3.u());
                                calendar.setTime(date);
                                return calendar;
                            } catch (ParseException error) {
                                ExceptionUtil2.throwWithMessage("parse format '", this.pattern, "'", error);
                                return null;
                            }
                        }
                    } else if (!this.useFormatter) {
                        return formatter.i(str, jsonReader.V());
                    } else if (str.length() == 19 && jsonReader.c0(JSONReader.Feature.SupportSmartMatch)) {
                        final DateTimeParts dateTimeInfo2 = DateUtils.S(str, 0, str.length());
                        dateTime = LocalDateTimeValue.of(dateTimeInfo2, jsonReader.b_3.v());
                    } else {
                        // 45 is the character '-'. If the pattern has a dash but a numeric input
                        // does not, the input is taken as epoch milliseconds: pattern yyyy-MM-dd
                        // with input 86400000 gives a Calendar 86400000 ms after the epoch.
                        if (this.pattern.indexOf(45) != -1 && str.indexOf(45) == -1 && NumberChecks.isNumber(str)) {
                            millis = Long.parseLong(str);
                            final Calendar calendar = Calendar.getInstance(jsonReader.b_3.u());
                            calendar.setTimeInMillis(millis);
                            return calendar;
                        }
                        final Date date = formatter.i(str, jsonReader.V());
                        final Calendar calendar = Calendar.getInstance(jsonReader.b_3.u());
                        calendar.setTime(date);
                        return calendar;
                    }
                } else {
                    dateTime = jsonReader.D4();
                }
            }
            if (dateTime == null) {
                return null;
            }
            final long epochSecond = dateTime.toEpochSecond();
            final int nano = dateTime.localDateTime.time.nano;
            // Example: epochSecond -2 with nano 500000000 gives (-1)*1000 + (500 - 1000) = -1500,
            // the same as -2*1000 + 500.
            if (epochSecond < 0L && nano > 0L) {
                millis = (epochSecond + 1L) * 1000L + (nano / 1000000 - 1000);
            } else {
                millis = epochSecond * 1000L + nano / 1000000;
            }
        } else {
            // This path accepts only input that matches the quoted key val after t0(); anything
            // else is returned as b3() produces it. The value is read after ':'.
            if (!jsonReader.t0() || !jsonReader.E0('\"', 'v', 'a', 'l', '\"')) {
                return jsonReader.b3();
            }
            jsonReader.B0(':');
            millis = jsonReader.C3();
            jsonReader.F1();
            jsonReader.G4(false);
            // As above, zero with wasNull() means no value, so null is returned.
            if (millis == 0L && jsonReader.wasNull()) {
                return null;
            }
        }
        // Unlike the earlier branches, which pass a time zone from the reader, this step uses the
        // default time zone.
        final Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    @Override
    public Object readJSONBObject(final JSONReader jsonReader, final Type fieldType, final Object fieldName, final long features) {
        if (jsonReader.g0()) {
            final long millis = jsonReader.C3();
            // Seconds are scaled only under unixSeconds; otherwise the long is taken as
            // milliseconds.
            final long millis2 = unixSeconds ? (millis * 1000L) : millis;
            final Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(millis2);
            return calendar;
        }
        if (jsonReader.s3()) {
            return null;
        }

        long millis3 = jsonReader.k4();
        if (unixSeconds) {
            millis3 *= 1000L;
        }

        final Calendar calendar2 = Calendar.getInstance();
        calendar2.setTimeInMillis(millis3);
        return calendar2;
    }

    @Override
    public Class getObjectClass() {
        return Calendar.class;
    }
}
