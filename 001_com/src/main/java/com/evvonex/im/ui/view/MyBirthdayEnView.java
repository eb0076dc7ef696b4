/*
 * Builds a year, month and day wheel picker for a birthday, with the wheel order set by the device
 * language: month, day, year for English and year, month, day otherwise. After construction,
 * setConfig stores the year range, the reference time and the birthday, and then initDate assigns
 * the wheels their roles, fills them through initDayData, and attaches the wheel and button
 * listeners. Changing the year or month calls changeDaydata, which rebuilds the month and day
 * adapters so that day counts fit the month. In the reference year, later months and, in its
 * current month, later days are left out. OK reports the chosen date in milliseconds and cancel
 * reports 0, so setConfig must run before either button does anything.
 */
package com.evvonex.im.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.format.Time;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.service.YMD;
import com.evvonex.im.ui.widget.timeSelect.adapter.ArrayWheelAdapter;
import com.evvonex.im.ui.widget.timeSelect.adapter.NumericWheelAdapter;
import com.evvonex.im.widget.datepicker.wheelview.OnWheelChangedListener;
import com.evvonex.im.widget.datepicker.wheelview.WheelView;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.VrvLog;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * 选择日期的视图（日历时间）
 */
public class MyBirthdayEnView extends LinearLayout
{
    private String TAG = "MyBirthdayEnView";

    /**
     * Wheels in layout order. initDate maps them to monthView, dayView and yearView according to
     * language.
     */
    private WheelView oneView;// 第一个滚轮
    private WheelView twoView;// 第二个滚轮
    private WheelView threeView;// 第三个滚轮

    private WheelView monthView;// 月份滚轮
    private WheelView dayView;// 用于显示天数
    private WheelView yearView;// 年数

    /**
     * curMonth and curDay are 1-based, matching birthday and calendar values. They start from
     * today in initDate and are then replaced by the birthday or clamped values in initDayData.
     */
    private int curYear = 2014;
    private int curMonth = 1;
    private int curDay = 1;
    private int curHour = 0;
    private int curMinute = 0;
    /**
     * ratioYear is the first year on the year wheel, so wheel index i means year ratioYear + i.
     * With 1960, index 54 is 2014. endYear is the last year offered.
     */
    private int ratioYear = 1960;
    private int endYear = 2050;

    /**
     * Index into days chosen by isLongMonth: 0 gives 28 days, 1 gives 29, 2 gives 30 and 3 gives
     * 31.
     */
    private int montType = -1;
    private static final int SHORTMONT = 0;
    private static final int INTMONT = 1;
    private static final int MIDMONTH = 2;
    private static final int LONGMONTH = 3;

    private static int[] days = {28, 29, 30, 31};// 各类月份的天数

    private TextView bt_ok, bt_cancel;

    private View dataView;

    public onDateSetListener mListener;// 时间监听器

    /**
     * The reference "today" that caps months and days. It is set by the Time overload of setConfig
     * or, if still null, to the current time.
     */
    private Time nowTime;
    private long time = 0;

    private TextView tv_title;
    /**
     * Device language read once in init. "en" selects the English layout and the month-name
     * adapters.
     */
    private String language;

    private String[] monthEN = new String[]{"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep",
            "Oct", "Nov", "Dec"};

    private boolean isleapYear;// isLeapYear(curYear) 的结果，非闰年时为 true

    /**
     * Birthday split into year, month and day by Utils.Date2YMD. initDate passes it to
     * initDayData.
     */
    private YMD ymd;

    @SuppressLint("InflateParams")
    public MyBirthdayEnView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context);
    }

    public MyBirthdayEnView(Context context)
    {
        super(context);
        init(context);
    }

    /**
     * 设置时间监听器
     *
     * @param listener
     */
    public void setOnDateSetListener(onDateSetListener listener)
    {
        this.mListener = listener;
    }

    /**
     * 移除时间监听器
     */
    public void removeOnDateSetListener()
    {
        this.mListener = null;
    }

    /**
     * 时间监听接口类
     */
    public interface onDateSetListener
    {
        void onDateSet(long ms);
    }

    /**
     * 设置标题
     *
     * @param title
     */
    public void setTitle(String title)
    {
        tv_title.setText(title);
    }

    /**
     * 设置时间起止点
     *
     * @param start
     * @param end
     * @param birthdayTime
     */
    public void setConfig(int start, int end, long birthdayTime)
    {
        // Sets the year range and birthday, then rebuilds every wheel through initDate.
        ratioYear = start;
        endYear = end;
        time = birthdayTime;// 生日的时间
        ymd = Utils.Date2YMD(birthdayTime);
        // A nowTime from an earlier call is kept, so a later int-only call still caps against that
        // earlier time.
        if (this.nowTime == null)
        {
            this.nowTime = new Time();
            this.nowTime.setToNow();
        }
        initDate();
    }

    /**
     * 设置时间起始点
     *
     * @param start
     * @param time
     * @param birthdayTime
     */
    public void setConfig(int start, Time time, long birthdayTime)
    {
        // initDayData, setNowData and changeDaydata all read nowTime. This overload sets it; the int
        // overload used on its own falls back to the current time.
        this.nowTime = time;// 当前的时间
        // time.year becomes endYear, so the year wheel ends at the reference year.
        setConfig(start, time.year, birthdayTime);
    }

    /**
     * 初始化
     *
     * @param context
     */
    @SuppressLint("InflateParams")
    private void init(Context context)
    {
        language = getResources().getConfiguration().locale.getLanguage();
        // The English layout puts month first and year last, so the inflated view IDs are bound in
        // that order.
        if (language.trim().equals("en"))
        {
            dataView = this.inflate(context, R.layout.popu_date_view_en, null);

            oneView = (WheelView) dataView.findViewById(R.id.setting_month);

            twoView = (WheelView) dataView.findViewById(R.id.setting_day);

            threeView = (WheelView) dataView.findViewById(R.id.setting_year);
        }
        else
        {
            dataView = this.inflate(context, R.layout.popu_date_view, null);

            oneView = (WheelView) dataView.findViewById(R.id.setting_year);

            twoView = (WheelView) dataView.findViewById(R.id.setting_month);

            threeView = (WheelView) dataView.findViewById(R.id.setting_day);
        }

        tv_title = (TextView) dataView.findViewById(R.id.pop_data_edition);

        bt_ok = (TextView) dataView.findViewById(R.id.btn_setting_birthday_ok);

        bt_cancel = (TextView) dataView.findViewById(R.id.btn_setting_birthday_cancel);

        this.addView(dataView);
    }

    /**
     * 初始化日期数据
     */
    private void initDate()
    {
        // 初始化时间
        Calendar cal = Calendar.getInstance();
        curYear = cal.get(Calendar.YEAR);
        curMonth = cal.get(Calendar.MONTH) + 1;
        curDay = cal.get(Calendar.DAY_OF_MONTH);
        // initDayData overwrites year, month and day right after, but curHour and curMinute
        // survive and give the reported time its hour and minute.
        curHour = cal.get(Calendar.HOUR_OF_DAY);
        curMinute = cal.get(Calendar.MINUTE);

        if (language.trim().equals("en"))
        {
            monthView = oneView;

            dayView = twoView;

            yearView = threeView;
        }
        else
        {
            yearView = oneView;

            monthView = twoView;

            dayView = threeView;
        }

        // On the first call the wheels are filled before any changing listener exists, so the
        // initial setCurrentItem calls don't run changeDaydata.
        initDayData(ymd);

        yearView.addChangingListener(new OnWheelChangedListener()
        {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue)
            {
                // The wheel index is an offset from ratioYear, so ratioYear 1960 and index 30 give
                // 1990. The month cap and day count are then recomputed for that year.
                curYear = (ratioYear + newValue);
                changeDaydata(curYear, curMonth, curDay);
            }
        });

        monthView.addChangingListener(new OnWheelChangedListener()
        {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue)
            {
                // The month wheel index is 0-based, so index 1 means February.
                curMonth = (newValue + 1);
                changeDaydata(curYear, curMonth, curDay);
            }
        });

        dayView.addChangingListener(new OnWheelChangedListener()
        {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue)
            {
                // Only the stored day changes, and the other wheels stay as they are.
                curDay = (newValue + 1);
            }
        });

        // 取消和确定按钮监听器
        bt_ok.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                if (mListener != null)
                {
                    // Reports the selected date with the hour and minute captured in initDate.
                    mListener.onDateSet(getTimeInMS());
                }
            }
        });

        bt_cancel.setOnClickListener(new OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                if (mListener != null)
                {
                    // Cancel reports 0 instead of a date.
                    mListener.onDateSet(0);
                }
            }
        });

    }

    /**
     * 毫秒
     *
     * @return
     */
    private long getTimeInMS()
    {
        // GregorianCalendar takes a 0-based month, so curMonth 3 (March) is passed as 2. The
        // default time zone applies.
        GregorianCalendar cal = new GregorianCalendar(curYear,
                curMonth - 1, curDay, curHour, curMinute);
        return cal.getTimeInMillis();
    }

    /**
     * 设置当前的数据
     */
    private void setNowData()
    {
        // Resets all three wheels to today's date from nowTime. This is used when the birthday lies
        // after today. nowTime.month is 0-based, and monthDay is 1-based.
        yearView
                .setAdapter(new NumericWheelAdapter(ratioYear, endYear));
        // The reference year sits at index nowTime.year - ratioYear. For example, 2014 - 1960
        // gives 54.
        yearView.setCurrentItem(nowTime.year - ratioYear);
        yearView.setCyclic(false);

        if (language.trim().equals("en"))
        {
            // Only months up to the current one are offered. For example, nowTime.month 4 gives five
            // entries, Jan to May.
            String[] strings = new String[nowTime.month + 1];
            for (int i = 0; i < nowTime.month + 1; i++)
            {
                strings[i] = monthEN[i];
            }
            monthView
                    .setAdapter(new ArrayWheelAdapter<String>(strings));
        }
        else
        {
            monthView.setAdapter(new NumericWheelAdapter(1,
                    nowTime.month + 1));
        }
        // nowTime.month is both the 0-based month and the last index of the trimmed adapter, so
        // today's month is selected as the final entry.
        monthView.setCurrentItem(nowTime.month);
        monthView.setCyclic(false);

        montType = isLongMonth(nowTime.month + 1);
        int dayc = days[montType];
        // Days stop at today's day of the month. For example, monthDay 17 gives entries 1 to 17
        // with index 16 selected.
        dayView.setAdapter(new NumericWheelAdapter(1, nowTime.monthDay));
        dayView.setCurrentItem(nowTime.monthDay - 1);
        dayView.setCyclic(false);

        // The cur fields follow the wheels, so OK reports today rather than the future birthday.
        curYear = nowTime.year;
        curMonth = nowTime.month + 1;
        curDay = nowTime.monthDay;
    }

    /**
     * 初始化日期的数据
     *
     * @param birthday
     */
    private void initDayData(YMD birthday)
    {
        // birthday.month is 1-based here, which is why it is compared with nowTime.month + 1. The
        // cur fields keep the birthday values unless setNowData or the ratioYear branch below
        // replaces them.
        curYear = birthday.year;
        curMonth = birthday.month;
        curDay = birthday.day;

        VrvLog.d(TAG, "now time---y-" + nowTime.year + "--m--" + nowTime.month + "--d--"
                + nowTime.monthDay);
        VrvLog.d(TAG, "birthday---y-" + birthday.year + "--m--" + birthday.month + "--d--"
                + birthday.day);

        // There are four cases: a birthday after the reference year, in the same year, before
        // ratioYear, or in a year between ratioYear and the year before nowTime. Dates after today
        // fall back to setNowData.
        if (birthday.year > nowTime.year)
        {// 如果出生的年份在未来的某一年
            setNowData();
        }
        else if (birthday.year == nowTime.year)
        {// 如果出生和现在的年份相同时
            yearView.setAdapter(new NumericWheelAdapter(ratioYear, endYear));
            // The year wheel is filled here even if a later branch calls setNowData, which fills
            // it again with the same range.
            yearView.setCurrentItem(birthday.year - ratioYear);
            yearView.setCyclic(false);

            // A birthday month after the current month in the same year is a future date, so the
            // wheels snap to today.
            if (birthday.month > nowTime.month + 1)
            {//如果年份相同，出生月份在现在的月份之后
                setNowData();
            }
            else if (birthday.month == nowTime.month + 1)
            {//如果年份相同，月份也相同
                if (language.trim().equals("en"))
                {
                    String[] strings = new String[nowTime.month + 1];
                    for (int i = 0; i < nowTime.month + 1; i++)
                    {
                        strings[i] = monthEN[i];
                    }
                    monthView
                            .setAdapter(new ArrayWheelAdapter<String>(strings));
                }
                else
                {
                    monthView.setAdapter(new NumericWheelAdapter(1,
                            nowTime.month + 1));
                }
                // birthday.month - 1 equals nowTime.month here, so it is the last entry of the
                // trimmed month list.
                monthView.setCurrentItem(birthday.month - 1);
                monthView.setCyclic(false);

                if (birthday.day > nowTime.monthDay)
                {//如果年月都相同，日子在当天之后
                    setNowData();

                }
                else if (birthday.day <= nowTime.monthDay)
                {
                    // Days stop at today, and a birthday earlier this month keeps its own day
                    // selected.
                    dayView.setAdapter(new NumericWheelAdapter(1, nowTime.monthDay));
                    VrvLog.d(TAG, "nowTime.monthDay---" + nowTime.monthDay);
                    dayView.setCurrentItem(birthday.day - 1);
                    dayView.setCyclic(false);
                }

            }
            else
            {
                // An earlier month of the current year. Months still end at the current month, but
                // the day wheel offers the birthday month's full length.
                if (language.trim().equals("en"))
                {
                    String[] strings = new String[nowTime.month + 1];
                    for (int i = 0; i < nowTime.month + 1; i++)
                    {
                        strings[i] = monthEN[i];
                    }
                    monthView
                            .setAdapter(new ArrayWheelAdapter<String>(strings));
                }
                else
                {
                    monthView.setAdapter(new NumericWheelAdapter(1,
                            nowTime.month + 1));
                }
                monthView.setCurrentItem(birthday.month - 1);
                monthView.setCyclic(false);

                // isLongMonth reads curYear, which was set to birthday.year above, so February
                // gets 28 or 29 days for the correct year.
                montType = isLongMonth(birthday.month);
                int dayc = days[montType];
                dayView.setAdapter(new NumericWheelAdapter(1, dayc));
                dayView.setCurrentItem(birthday.day - 1);
                dayView.setCyclic(false);

            }

        }
        else if (birthday.year < ratioYear)
        {// 如果出生年份小于起始年份
            // A birthday before the wheel's first year is clamped to 1 January of ratioYear, and
            // the cur fields below follow so that OK reports that date.
            yearView.setAdapter(new NumericWheelAdapter(ratioYear, endYear));
            yearView.setCurrentItem(0);

            if (language.trim().equals("en"))
            {
                monthView.setAdapter(new ArrayWheelAdapter<String>(monthEN));
            }
            else
            {
                monthView.setAdapter(new NumericWheelAdapter(1, 12));
            }
            monthView.setCurrentItem(0);
            monthView.setCyclic(false);

            // Month 1 is January, so dayc is 31.
            montType = isLongMonth(1);
            int dayc = days[montType];
            dayView.setAdapter(new NumericWheelAdapter(1, dayc));
            dayView.setCurrentItem(0);
            dayView.setCyclic(false);

            curYear = ratioYear;
            curMonth = 1;
            curDay = 1;
        }
        else
        {
            // A year from ratioYear up to the year before nowTime, which offers all twelve months
            // and the full length of the birthday month.
            yearView.setAdapter(new NumericWheelAdapter(ratioYear, endYear));
            yearView.setCurrentItem(birthday.year - ratioYear);
            yearView.setCyclic(false);

            if (language.trim().equals("en"))
            {
                monthView.setAdapter(new ArrayWheelAdapter<String>(monthEN));
            }
            else
            {
                monthView.setAdapter(new NumericWheelAdapter(1, 12));
            }
            monthView.setCurrentItem(birthday.month - 1);
            monthView.setCyclic(false);

            montType = isLongMonth(birthday.month);
            int dayc = days[montType];
            dayView.setAdapter(new NumericWheelAdapter(1, dayc));
            dayView.setCurrentItem(birthday.day - 1);
            dayView.setCyclic(false);
        }

    }

    /**
     * 天改变的时候
     *
     * @param currentyear
     * @param currentmonth
     * @param day
     */
    private void changeDaydata(int currentyear, int currentmonth, int day)
    {
        // Called by the year and month listeners with the stored day. It refits the month list to
        // the year and the day list to the month, keeping the day index in range.
        VrvLog.d(TAG, "currentyear---" + currentyear + "--currentmonth---" + currentmonth
                + "--day---" + day);

        // In the reference year, months stop at the current month.
        if (currentyear == nowTime.year)
        {
            if (language.trim().equals("en"))
            {
                String[] strings = new String[nowTime.month + 1];
                for (int i = 0; i < nowTime.month + 1; i++)
                {
                    strings[i] = monthEN[i];
                }
                monthView
                        .setAdapter(new ArrayWheelAdapter<String>(strings));
            }
            else
            {
                monthView.setAdapter(new NumericWheelAdapter(1,
                        nowTime.month + 1));
            }

            VrvLog.d(TAG, "nowTime.month---" + nowTime.month + "1");
            monthView.setCurrentItem(currentmonth - 1);
            monthView.setCyclic(false);

            // A selected month past the current one moves the wheel to the current month, and the
            // method returns without rebuilding the day wheel.
            if (currentmonth > nowTime.month + 1)
            {
                monthView.setCurrentItem(nowTime.month);
                return;
            }
        }
        else
        {
            // Any other year offers all twelve months.
            if (language.trim().equals("en"))
            {
                monthView.setAdapter(new ArrayWheelAdapter<String>(monthEN));
            }
            else
            {
                monthView.setAdapter(new NumericWheelAdapter(1, 12));
            }
            VrvLog.d(TAG, "12.month---" + "12");
            monthView.setCurrentItem(currentmonth - 1);
            monthView.setCyclic(false);

        }

        // Only in the reference month are days capped at today, and a stored day past today is
        // moved to today.
        if (currentyear == nowTime.year && currentmonth == nowTime.month + 1)
        {
            dayView.setAdapter(new NumericWheelAdapter(1, nowTime.monthDay));
            VrvLog.d(TAG, "nowTime.monthDay---" + nowTime.monthDay);
            dayView.setCurrentItem(day - 1);
            dayView.setCyclic(false);
            if (day > nowTime.monthDay)
            {
                dayView.setCurrentItem(nowTime.monthDay - 1);
            }
        }
        else
        {
            montType = isLongMonth(currentmonth);
            // Day 0 falls back to the wheel's current index, and otherwise the 1-based day becomes
            // an index. It is then clamped to the new month's length. For example, day 31 moving
            // to February of a non-leap year gives index 30, clamped to 27, which is 28 February.
            int mDay = day == 0 ? dayView.getCurrentItem() : day - 1;
            int dayc = days[montType];
            dayView.setAdapter(new NumericWheelAdapter(1, dayc));
            dayView.setCyclic(false);
            VrvLog.d(TAG, "dayc---" + dayc);
            mDay = mDay >= dayc ? dayc - 1 : mDay;
            dayView.setCurrentItem(mDay);
        }
    }

    /**
     * 得到月份的类型（days 数组的下标）
     *
     * @param month
     * @return
     */
    private int isLongMonth(int month)
    {
        if (isLeapYear(curYear))
        {
            isleapYear = true;
        }
        else
        {
            isleapYear = false;
        }

        if (month == 2)
        {// 二月

            return isleapYear ? SHORTMONT : INTMONT;
        }
        else if ("1,3,5,7,8,10,12".contains(month + ""))
        {// 一月、三月、五月、七月、八月、十月、十二月
            return LONGMONTH;
        }
        else
        {
            return MIDMONTH;
        }
    }

    /**
     * 是否非闰年（闰年返回 false）
     *
     * @param year
     * @return
     */
    private boolean isLeapYear(int year)
    {
        // Applies the Gregorian rule with the result inverted. For example, 1900 gives true, 2000
        // gives false, 2016 gives false and 2015 gives true.
        return (year % 400 != 0) && ((year % 4 != 0) || (year % 100 == 0));
    }
}
