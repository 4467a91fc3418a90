/*
 * Formats dates as strings. The calendar helpers pass a pattern to getDateStringWithFormat, which
 * uses the default locale. getTodayString formats the current time as yyyyMMdd.
 */
package com.minovex.library.base;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static String getYYYY_MM_DDDateString(Calendar calendar) {
        return getDateStringWithFormat(calendar.getTime(), "yyyy-MM-dd");
    }

    public static String getMMddDateString(Calendar calendar) {
        return getDateStringWithFormat(calendar.getTime(), "MMdd");
    }

    public static String getDateStringWithFormat(Date date, String format) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.getDefault());
        return simpleDateFormat.format(date);
    }

    public static String getTodayString() {
        // A new formatter is built on each call, since SimpleDateFormat instances are not
        // thread-safe to share.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        return getFormatDate(new Date(System.currentTimeMillis()), format);
    }

    private static String getFormatDate(Date date, DateFormat format) {
        return format.format(date);
    }
}
