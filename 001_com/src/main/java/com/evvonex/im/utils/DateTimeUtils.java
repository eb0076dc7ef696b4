package com.evvonex.im.utils;

import android.content.Context;
import android.text.format.DateUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Times of messages, files and settings as text, and the parts of a time.
 */
public class DateTimeUtils {

    public static String formatLong2Date(long time, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    /**
     * An unset date (0 or less) gives "", so callers can show "unknown" instead.
     */
    public static String longParseDate(String pattern, long time) {
        return time > 0 ? formatLong2Date(time, pattern) : "";
    }

    public static String getCurrentDate(String pattern) {
        return formatLong2Date(System.currentTimeMillis(), pattern);
    }

    /** 2024-01-31, the form the SDK names its daily log files with. */
    public static String format2YMD(long time) {
        return formatLong2Date(time, "yyyy-MM-dd");
    }

    public static String format2YMDHms(long time) {
        return formatLong2Date(time, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatYMDHMS(long time) {
        return formatLong2Date(time, "yyyy-MM-dd HH:mm:ss");
    }

    /** The day x days before today, in the form of format2YMD. */
    public static String getXday(int x) {
        return format2YMD(System.currentTimeMillis() - x * DateUtils.DAY_IN_MILLIS);
    }

    /**
     * 3: 09:05, 10: 2024-01-31 09:05, 11: 20240131_090507 (for file names), 12: 202401310905 (cut up by the task lists).
     */
    public static String timeStamp2Date(long time, int type) {
        switch (type) {
            case 3:
                return formatLong2Date(time, "HH:mm");
            case 11:
                return formatLong2Date(time, "yyyyMMdd_HHmmss");
            case 12:
                return formatLong2Date(time, "yyyyMMddHHmm");
            default:
                return formatLong2Date(time, "yyyy-MM-dd HH:mm");
        }
    }

    /** The date and time until which a file is kept. */
    public static String formatTime(Context context, long time) {
        return formatLong2Date(time, "yyyy-MM-dd HH:mm");
    }

    public static String formatTime_noDay(Context context, long time, boolean showTime, boolean relative) {
        return formatTimeNew(time, showTime, relative);
    }

    /**
     * The date without the year in the current year (01-31), with it before (2023-12-31); with
     * relative, no date at all for today; with showTime the time of day after it (01-31 09:05).
     */
    public static String formatTimeNew(long time, boolean showTime, boolean relative) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        String pattern = then.get(Calendar.YEAR) == Calendar.getInstance().get(Calendar.YEAR) ? "MM-dd" : "yyyy-MM-dd";
        if (relative && DateUtils.isToday(time)) {
            pattern = "";
        }
        if (showTime) {
            pattern += " HH:mm";
        }
        return formatLong2Date(time, pattern.trim());
    }

    /** The day for a day picker: "01月31日 周三" in Chinese, "Wed, Jan 31" else. */
    public static String formatDateEnorZh(long time) {
        boolean zh = Locale.getDefault().getLanguage().equals(Locale.CHINESE.getLanguage());
        return new SimpleDateFormat(zh ? "MM月dd日 EEE" : "EEE, MMM dd").format(new Date(time));
    }

    /** The time of day in the time zone of the other side of a chat. */
    public static String getTimeWithTimeZone(String timeZoneId, long time) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        format.setTimeZone(TimeZone.getTimeZone(timeZoneId));
        return format.format(new Date(time));
    }

    /** {year, month 1-12, day, hour, minute, second} of the time. */
    public static int[] getYMDHMS(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH),
                calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND)};
    }

    /** The time at hour:minute:second of the day of time; hour 24 is the midnight that ends it. */
    public static long getTodayEveryTime(long time, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    /** Seconds of a play length as 01:05, or 1:01:05 from an hour on. */
    public static String timeToHms(int seconds) {
        int hours = seconds / 3600;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** A time of day as seconds after midnight: 7:30 gives 27000. */
    public static int Hm2S(int hour, int minute) {
        return hour * 3600 + minute * 60;
    }

    /** Seconds after midnight as "07:30", the form Hm2S reads back. */
    public static String S2Hm(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 3600, seconds / 60 % 60);
    }
}
