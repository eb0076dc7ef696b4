/*
 * Converts between the slash-separated yyyy/MM/dd strings used for chat search, Calendar,
 * DateTimeInfo and timestamps. It also builds the day cells of a month grid for a calendar view.
 * The current year, month and day are read once into static fields when the class loads.
 * getDaysOfMonth marks today's cell from those fields, and getMonthNum uses them as its default
 * end. getDaysOfMonth matches cells to search results by formatting each day with calendar2String,
 * so search dates must use the same zero-padded form.
 */
package com.evvonex.im.utils;

import android.text.TextUtils;

import com.evvonex.im.bean.ChatCalendarModel;
import com.evvonex.imsdk.extbean.DateTimeInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 日历操作
 *
 */
public class ChatCalendarUtils {
    /**
     * Calendar.MONTH is zero-based, so January is 0. These values are never refreshed, so a
     * process that runs past midnight keeps the earlier date.
     */
    private static int curMonthOfYear;
    private static int curDayOfMonth;
    private static int curYear;

    static {
        curMonthOfYear = Calendar.getInstance().get(Calendar.MONTH);
        curDayOfMonth = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        curYear = Calendar.getInstance().get(Calendar.YEAR);
    }

    /**
     * 获取天
     *
     * @param calendar   日历
     * @param searchDays 搜索到的日期，例如：["2016/11/11","2016/11/11","2016/11/11"]
     * @return
     */
    public static ArrayList<ChatCalendarModel> getDaysOfMonth(Calendar calendar, ArrayList<String> searchDays) {
        Boolean isOrdered = false;
        int i;
        // Cloning keeps the caller's calendar from being moved to day 1.
        calendar = (Calendar) calendar.clone();
        calendar.set(Calendar.DATE, 1);
        int actualMaximum = calendar.getActualMaximum(calendar.DAY_OF_MONTH);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so firstDay - 1 blank cells come
        // before day 1. For a 30-day month that starts on a Wednesday (4), tdays is 30 + 4 - 1 =
        // 33.
        int firstDay = calendar.get(Calendar.DAY_OF_WEEK);
        int tdays = actualMaximum + firstDay - 1;
        if (firstDay == 1) {
            tdays = actualMaximum + 0;
        }
        ArrayList<ChatCalendarModel> calendarModels = new ArrayList<>();
        for (i = 0; i < tdays; i++) {
            // Every cell starts blank with type 2; the leading cells keep an empty day number.
            calendarModels.add(new ChatCalendarModel("", (byte) 2, isOrdered));
        }
        int b = 1;
        // After this branch b equals firstDay, or 1 when the month starts on a Sunday. The day
        // loop therefore starts at index b - 1, which is the count of leading blanks. In the
        // Wednesday example day 1 sits at index 3 and day 30 at index 32.
        if (firstDay > 1) {
            for (b = 0; b < firstDay + 0; b++) {
                calendarModels.set(b, new ChatCalendarModel("", (byte) 2, isOrdered));
            }

        } else {
            for (b = 0; b < 0; b++) {
                calendarModels.set(b, new ChatCalendarModel("", (byte) 2, isOrdered));
            }
            b = 1;
        }
        int day = 1;
        for (i = b - 1; i < calendarModels.size(); i++) {
            String itemDay = calendar2String(calendar, day);
            if (searchDays != null && searchDays.size() > 0 && searchDays.contains(itemDay)) {
                isOrdered = true;
            } else {
                isOrdered = false;
            }
            byte itemModel = 2;
            // Type 1 marks today's cell, judged against the date captured at class load.
            if (calendar.get(Calendar.YEAR) == curYear && calendar.get(Calendar.MONTH) == curMonthOfYear && day == curDayOfMonth) {
                itemModel = 1;
            }
            calendarModels.set(i, new ChatCalendarModel("" + (day), itemModel, isOrdered));

            day++;

        }
        // searchDays must be non-null and non-empty here. The text after the last slash of its
        // first entry gives a day number, so 2016/11/05 gives 5. The result keeps the cells up to
        // and including the one showing that day, which cuts the grid off after it. Blank cells
        // never match, and if no cell matches, all tdays cells are kept.
        int today = Integer.parseInt(searchDays.get(0).substring(searchDays.get(0).lastIndexOf("/") + 1));
        ArrayList<ChatCalendarModel> models = new ArrayList<>();
        for (i = 0; i < tdays; i++) {
            if (calendarModels.get(i).getDayNumber().equals(String.valueOf(today))) {
                models.add(calendarModels.get(i));
                break;
            }
            models.add(calendarModels.get(i));
        }
        return models;
    }

    /**
     * Builds yyyy/MM/dd from the calendar's year and month plus the given day, padding month and
     * day to two digits. November 2016 with day 5 gives 2016/11/05. A null calendar gives an empty
     * string.
     */
    public static String calendar2String(Calendar calendar, int day) {
        String result = "";
        if (calendar != null) {
            String month = (calendar.get(Calendar.MONTH) + 1) + "";
            if (month.length() == 1) {
                month = "0" + month;
            }
            String dayString = day + "";
            if (dayString.length() == 1) {
                dayString = "0" + dayString;
            }
            result = calendar.get(Calendar.YEAR) + "/" + month + "/" + dayString;
        }
        return result;
    }

    /**
     * 将时间戳转换为指定格式的时间字符串，十位的时间戳则乘以1000
     *
     * @param time
     * @return
     */
    public static String timeStamp2Date(long time) {
        String s = time + "";
        // Values of at most ten digits are taken as seconds and scaled to milliseconds; longer
        // values are used as milliseconds. The date is formatted in the device's default time
        // zone.
        if (s.length() < 11) {
            time = time * 1000;
        }
        String format = "yyyy/MM/dd";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(time));
    }

    /**
     * Same yyyy/MM/dd form as calendar2String, except that the year is not padded.
     */
    public static String dateTimeInfos2Date(DateTimeInfo dateTimeInfo) {
        String year = dateTimeInfo.getYear() + "";
        String month = dateTimeInfo.getMonth() + "";
        String day = dateTimeInfo.getDay() + "";
        if (month.length() < 2) {
            month = "0" + month;
        }
        if (day.length() < 2) {
            day = "0" + day;
        }
        return year + "/" + month + "/" + day;
    }

    /**
     * Expects three slash-separated numeric parts. Null or empty input returns a DateTimeInfo with
     * nothing set, while fewer parts or non-numeric parts throw.
     */
    public static DateTimeInfo timeString2DateTimeInfo(String param) {
        DateTimeInfo dateTimeInfo = new DateTimeInfo();
        if (param != null && !TextUtils.isEmpty(param)) {
            String[] orderInfo = param.split("/");
            dateTimeInfo.setYear(Integer.valueOf(orderInfo[0]));
            dateTimeInfo.setMonth(Byte.valueOf(orderInfo[1]));
            dateTimeInfo.setDay(Byte.valueOf(orderInfo[2]));
        }
        return dateTimeInfo;
    }

    /**
     * The month is made zero-based. Only the date is set, so the returned calendar keeps the
     * current time of day, and empty input returns the current moment.
     */
    public static Calendar timeString2Calendar(String param) {
        Calendar calendar = Calendar.getInstance();
        if (param != null && !TextUtils.isEmpty(param)) {
            String[] orderInfo = param.split("/");
            calendar.set(Integer.valueOf(orderInfo[0]), Integer.valueOf(orderInfo[1]) - 1, Integer.valueOf(orderInfo[2]));
        }
        return calendar;
    }

    /**
     * 将String类型的时间转换为Long类型的
     *
     * @param time
     * @return
     */
    public static Long timeString2Long(String time) {
        // Although named second, the value is the epoch milliseconds of local midnight on that
        // date. Empty or unparseable input returns 0.
        long second = 0L;
        if (!TextUtils.isEmpty(time)) {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd");
            try {
                Date date = sdf.parse(time);
                second = date.getTime();
                return second;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return second;
    }

    /**
     * 获取月份个数。
     *
     * @param begin 开始时间
     * @param end   结束时间
     */
    public static int getMonthNum(Calendar begin, Calendar end) {
        // A null begin defaults to January 2016, and a null end defaults to the month captured at
        // class load.
        int YearStr = 2016;        //开始时间年份
        int MonthStr = 0;  //开始时间月份
        if (begin != null) {
            YearStr = begin.get(Calendar.YEAR);  //开始时间年份
            MonthStr = begin.get(Calendar.MONTH);  //开始时间月份
        }
        int YearEnd = curYear;        //结束时间年份
        int MonthEnd = curMonthOfYear;  //结束时间月份
        if (end != null) {
            YearEnd = end.get(Calendar.YEAR);
            MonthEnd = end.get(Calendar.MONTH);
        }
        // Both end months are counted. November 2016 (month 10) to February 2017 (month 1) gives
        // 1*12 + 1 - 10 + 1 = 4. An end before the begin is clamped to 0.
        int MonthNum = (YearEnd - YearStr) * 12 + MonthEnd - MonthStr + 1;
        MonthNum = MonthNum > 0 ? MonthNum : 0;
        return MonthNum;
    }

}
