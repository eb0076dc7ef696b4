/*
 * A compound view of three wheels that picks either a year/month/day date or a day/hour/minute
 * time and reports it as epoch milliseconds. initDate assigns the same three wheels to named roles
 * according to isShowHour. Wheel listeners keep the cur* fields updated, and getTimeInMS turns
 * those fields into a timestamp. Call setConfig or setTime after construction, because only
 * initDate fills the wheels and wires the buttons. OK sends the chosen time to the registered
 * listener and cancel sends 0.
 */
package com.evvonex.im.ui.widget.timeSelect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.ui.widget.timeSelect.adapter.ArrayWheelAdapter;
import com.evvonex.im.ui.widget.timeSelect.adapter.NumericWheelAdapter;
import com.evvonex.im.widget.datepicker.wheelview.OnWheelChangedListener;
import com.evvonex.im.widget.datepicker.wheelview.WheelView;
import com.evvonex.im.utils.DateTimeUtils;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class MyDateView extends LinearLayout {
    private static final String TAG = MyDateView.class.getSimpleName();
    //滚轮
    private View dataView;
    // 控件的定义
    private WheelView yearView;
    private WheelView dayView;
    private WheelView monthView;
    // 确定
    private TextView bt_ok;
    //取消
    private TextView bt_cancel;
    /**
     * Generic wheels from the layout; initDate maps them to the year/month/day or the
     * day/hour/minute roles.
     */
    private WheelView oneView;
    private WheelView twoView;
    private WheelView threeView;
    private WheelView hourView;
    private WheelView minuteView;
    private boolean isShowHour = false;
    /**
     * Stop repeated initDate calls from adding a second listener to the same wheel.
     */
    private boolean hourListenersAdded = false;
    private boolean dateListenersAdded = false;

    // 因数据而变化的控件
    private ImageView show_year_o1;
    private ImageView show_year_o2;
    private TextView show_year_tv;
    private TextView tv_title;

    /**
     * First year on the year wheel; a year-wheel item index plus this value gives the year.
     */
    private int ratioYear = 1960;
    private int endYear = 2050;
    private int curYear = 2014;
    private int curMonth = 1;
    private int curDay = 1;
    private int curHour = 0;
    private int curMinute = 0;
    /**
     * Time in milliseconds that the wheels start on; 0 means the current time.
     */
    private long time = 0;

    /**
     * Indices into days, which hold 28, 29, 30 and 31 days in that order.
     */
    private static final int SHORTMONT = 0;
    private static final int INTMONT = 1;
    private static final int MIDMONTH = 2;
    private static final int LONGMONTH = 3;
    private int montType = -1;

    private static int[] days = {28, 29, 30, 31};

    private boolean isleapYear;

    public interface onDateSetListener {
        public void onDateSet(final long date);
    }

    public onDateSetListener mListener;

    public MyDateView(Context context) {
        super(context);
        init(context);
    }

    public MyDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void setOnDateSetListener(final onDateSetListener listener) {
        mListener = listener;
    }

    public void removeOnDateSetListener() {
        mListener = null;
    }

    public void setConfig(final boolean showHour, final int startYear, final int endYear) {
        setConfig(showHour, startYear, endYear, System.currentTimeMillis());
    }

    public void setConfig(final boolean showHour, final int startYear, final int endYear, final long time) {
        this.ratioYear = startYear;
        this.endYear = endYear;
        this.isShowHour = showHour;
        this.time = time;

        initDate();
    }

    public void setTime(final long time) {
        this.time = time;

        initDate();
    }

    private void init(Context context) {
        dataView = inflate(context, R.layout.popu_date_view, null);
        tv_title = (TextView) dataView.findViewById(R.id.pop_data_edition);
        oneView = (WheelView) dataView.findViewById(R.id.setting_year);
        twoView = (WheelView) dataView.findViewById(R.id.setting_month);
        threeView = (WheelView) dataView.findViewById(R.id.setting_day);
        bt_ok = (TextView) dataView.findViewById(R.id.btn_setting_birthday_ok);
        bt_cancel = (TextView) dataView.findViewById(R.id.btn_setting_birthday_cancel);

        addView(dataView);
    }

    /**
     * Splits time into the cur* fields, fills the wheels for the current mode and rebinds both
     * buttons; it may run again, but each mode adds its listeners only once.
     */
    private void initDate() {
        Calendar cal = Calendar.getInstance();
        if (time != 0) {
            cal.setTimeInMillis(time);
        }

        curYear = cal.get(Calendar.YEAR);
        // Calendar months are 0-based, so adding 1 gives 1 to 12.
        curMonth = cal.get(Calendar.MONTH) + 1;
        curDay = cal.get(Calendar.DATE);
        curHour = cal.get(Calendar.HOUR_OF_DAY);
        curMinute = cal.get(Calendar.MINUTE);

        if (isShowHour) {
            dayView = oneView;
            hourView = twoView;
            minuteView = threeView;

            // Passing 0 keeps the day wheel's current index instead of moving to curDay.
            initDayData(0);
            if (!hourListenersAdded) dayView.addChangingListener(new OnWheelChangedListener() {
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    // Each listener checks the mode because the same wheel serves both roles and
                    // keeps any listeners already added for the other mode.
                    if (!isShowHour) return;
                    // In this mode the day wheel lists days starting today, so a move is applied
                    // as an offset. curDay can pass the end of the month: January 30 plus 5 gives
                    // 35, which the lenient GregorianCalendar in getTimeInMS rolls over to
                    // February 4.
                    curDay = curDay + newValue - oldValue;
                }
            });

            hourView.setVisibility(View.VISIBLE);
            hourView.setAdapter(new NumericWheelAdapter(0, 23));
            // Hour values 0 to 23 equal their item index, so curHour selects the item directly;
            // minutes below work the same way.
            hourView.setCurrentItem(curHour);
            hourView.setCyclic(true);
            hourView.setLabel("");
            if (!hourListenersAdded) hourView.addChangingListener(new OnWheelChangedListener() {
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    if (!isShowHour) return;
                    curHour = newValue;
                }
            });

            minuteView.setVisibility(View.VISIBLE);
            minuteView.setAdapter(new NumericWheelAdapter(0, 59));
            minuteView.setCurrentItem(curMinute);
            minuteView.setCyclic(true);
            minuteView.setLabel("");
            if (!hourListenersAdded) minuteView.addChangingListener(new OnWheelChangedListener() {
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    if (!isShowHour) return;
                    curMinute = newValue;
                }
            });
            hourListenersAdded = true;
        } else {
            yearView = oneView;
            monthView = twoView;
            dayView = threeView;

            yearView.setAdapter(new NumericWheelAdapter(ratioYear, endYear));// 设置年份滚轮范围
            // The item index is the year minus ratioYear, so 2024 with ratioYear 1980 is item 44.
            yearView.setCurrentItem(curYear - ratioYear);// 显示当前年份
            yearView.setCyclic(false);// 不循环滚动
            monthView.setAdapter(new NumericWheelAdapter(1, 12));// 设置显示1-12月
            monthView.setCurrentItem(curMonth - 1);// 显示当前月份
            monthView.setCyclic(true);// 可循环滚动
            initDayData(curDay);

            if (!dateListenersAdded) yearView.addChangingListener(new OnWheelChangedListener() {
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    if (isShowHour) return;
                    curYear = ratioYear + newValue;
                    // Rebuilds the day wheel for the new month length and keeps the selected day
                    // if it still exists.
                    changeDaydata(curYear, curMonth);
                }
            });

            if (!dateListenersAdded) monthView.addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    if (isShowHour) return;
                    curMonth = newValue + 1;
                    changeDaydata(curYear, curMonth);
                }
            });

            if (!dateListenersAdded) dayView.addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    if (isShowHour) return;
                    // Day items start at 1, so index 0 is day 1.
                    curDay = newValue + 1;
                }
            });
            dateListenersAdded = true;
        }

        // 确定--->回调
        bt_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Builds the timestamp from the cur* fields as the wheel listeners last set
                    // them.
                    mListener.onDateSet(getTimeInMS());
                }
            }
        });

        // 取消--->回调，传0表示取消
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onDateSet(0);
                }
            }
        });
    }

    private long getTimeInMS() {
        // The Calendar month is 0-based, so curMonth 3 (March) becomes 2; seconds are zero and the
        // default time zone applies.
        Calendar cal = new GregorianCalendar(curYear, curMonth - 1, curDay, curHour, curMinute);
        return cal.getTimeInMillis();
    }

    /**
     * 重新设置滚轮当前的值
     *
     * @param wheel 需要刷新的滚轮
     */
    private void reload(WheelView wheel) {
        int value = wheel.getCurrentItem();
        wheel.setCurrentItem(value);
    }

    private void initDayData(final int day) {
        changeDaydata(curYear, curMonth, day);
    }

    private void changeDaydata(final int currentyear, final int currentmonth) {
        changeDaydata(currentyear, currentmonth, 0);
    }

    /**
     * 注意：根据年月刷新日滚轮
     *
     * @param currentyear  目前的年
     * @param currentmonth 目前的月
     * @param day          选中的日，0表示保留滚轮当前位置
     */
    private void changeDaydata(final int currentyear, final int currentmonth, final int day) {
        // Picks the days index for the month. The leap check reads the curYear field rather than
        // currentyear, so callers must set curYear first, as the year listener does.
        montType = isLongMonth(currentmonth);

        // A 1-based day becomes an item index, so day 15 is item 14.
        int oldday = (day == 0 ? dayView.getCurrentItem() : day - 1);
        int dayc = days[montType];

    	if (isShowHour) {
            // In hour mode the wheel lists 30 dated labels starting today, whatever the month.
            dayView.setAdapter(new ArrayWheelAdapter<String>(createDayString(30)));
            dayView.setCyclic(false);
        } else {
            dayView.setAdapter(new NumericWheelAdapter(1, dayc));
            dayView.setCyclic(true);
        }

        // Clamps to the last day of the new month: item 30 (the 31st) in a 30-day month becomes
        // item 29. In hour mode the clamp still uses the month length.
        if (oldday >= dayc) {
            oldday = dayc - 1;
        }

        dayView.setCurrentItem(oldday);
    }

    private String[] createDayString(final int size) {
        Calendar cal = Calendar.getInstance();
        long curTime = cal.getTimeInMillis();
        String[] days = new String[size];
        for (int i = 0; i < size; ++i) {
            // One day is 86400000 ms. The long cast keeps i times a day from overflowing int,
            // since 29 days already exceed the int range.
            cal.setTimeInMillis(curTime + (long) i * 86400000L);
            days[i] = DateTimeUtils.formatDateEnorZh(cal.getTimeInMillis());
        }
        // The first two labels are replaced with the words for today and tomorrow, so size must be
        // at least 2.
        days[0] = getContext().getString(R.string.tv_today);
        days[1] = getContext().getString(R.string.tv_tomorrow);
        return days;
    }

    /**
     * 判断当前月的天数类型：大月31天，小月30天，2月闰年29天、平年28天
     *
     * @param month
     * @return days数组中的下标
     */
    private int isLongMonth(final int month) {
        int ret = MIDMONTH;
        if (isLeapYear(curYear)) {
            isleapYear = true;
        } else {
            isleapYear = false;
        }
        switch (month) {
            case 2:
                // isLeapYear returns true for a common year, so 2023 maps to SHORTMONT (28 days)
                // and 2024 maps to INTMONT (29 days).
                ret = (isleapYear ? SHORTMONT : INTMONT);
                break;
            default:
                // Matches the month number as text. For 1 to 12 only the listed months match, so
                // month 11 gives MIDMONTH, 30 days.
                if (("1,3,5,7,8,10,12").contains(month + "")) {
                    ret = LONGMONTH;
                } else {
                    ret = MIDMONTH;
                }
                break;
        }
        return ret;
    }

    // 平年返回true，闰年返回false；isLongMonth按此取2月天数
    private boolean isLeapYear(final int year) {
        // 1900 gives true because it is divisible by 100 but not by 400; 2000 gives false.
        return ((year % 400) != 0) && ((year % 4) != 0 || (year % 100) == 0);
    }
}
