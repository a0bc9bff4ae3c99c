/* Stand-in for TUICore's DateTimeUtil (Tencent TUIKit, not served): a message time as the conversation list shows it. */
package com.tencent.qcloud.tuicore.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {
    /** Today: HH:mm; yesterday: 昨天; this year: MM/dd; else yyyy/MM/dd. */
    public static String getTimeFormatText(Date date) {
        if (date == null) return "";
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        boolean sameYear = now.get(Calendar.YEAR) == then.get(Calendar.YEAR);
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        String pattern;
        if (sameYear && days == 0) pattern = "HH:mm";
        else if (sameYear && days == 1) return "昨天";
        else if (sameYear) pattern = "MM/dd";
        else pattern = "yyyy/MM/dd";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
