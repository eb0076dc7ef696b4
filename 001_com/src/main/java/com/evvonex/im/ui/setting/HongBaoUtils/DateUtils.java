/*
 * Formats millisecond timestamps with a new SimpleDateFormat on each call, in the device's default
 * time zone, and turns a duration into whole seconds.
 */
package com.evvonex.im.ui.setting.HongBaoUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 红包、账单时间（毫秒）的显示
 */
public class DateUtils {

    /**
     * 红包列表的时间，如 2016-05-07 13:20:05
     */
    public static String getDateToString(long time) {
        // HH is the 24-hour clock, so 1:20 pm shows as 13:20.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(time));
    }

    /**
     * 领取记录、明细的时间，如 05-07 13:20
     */
    public static String getDateToString2(long time) {
        return new SimpleDateFormat("MM-dd HH:mm").format(new Date(time));
    }

    /**
     * 毫秒数换成秒数，红包被抢完用了多少秒
     */
    public static String formatSecond(long time) {
        // Integer division drops the remainder: 5,999 ms gives "5".
        return String.valueOf(time / 1000);
    }
}
