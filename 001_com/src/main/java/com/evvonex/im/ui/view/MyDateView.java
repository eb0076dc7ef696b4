/*
 * Wraps an inflated three-wheel picker that chooses either a calendar date (year, month, day) or,
 * in hour mode, a day counted from today plus hour and minute, reusing the same three wheels for
 * either role. setConfig or setTime must be called before use: initDate reads the start time,
 * assigns wheel roles, fills adapters and installs change listeners that keep the cur fields in
 * step. changeDaydata rebuilds the day wheel whenever year or month changes, taking the month
 * length from isLongMonth. OK reports the cur fields as epoch milliseconds, and Cancel reports 0.
 */
package com.evvonex.im.ui.view;

import com.evvonex.im.utils.DateTimeUtils;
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
import com.evvonex.im.utils.log.VrvLog;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class MyDateView extends LinearLayout {

	private static final String TAG = MyDateView.class.getSimpleName();

	private View dataView;
	private TextView tv_title;
	private WheelView oneView;
	private WheelView twoView;
	private WheelView threeView;
	private TextView bt_ok;
	private TextView bt_cancel;

	private ImageView show_year_o1;
	private ImageView show_year_o2;
	private TextView show_year_tv;

	private boolean isShowHour = false;

	private int montType = -1;
	/**
	 * Indexes into days: SHORTMONT gives 28, INTMONT 29, MIDMONTH 30 and LONGMONTH 31.
	 */
	private static final int LONGMONTH = 3;
	private static final int MIDMONTH = 2;
	private static final int INTMONT = 1;
	private static final int SHORTMONT = 0;
	private static int[] days = { 28, 29, 30, 31 }; // 0平年二月 1闰年二月 2小月 3大月
	private WheelView hourView, minuteView, yearView, monthView, dayView;
	public onDateSetListener mListener;
	/**
	 * Wheel range and current picks; curMonth and curDay are 1-based, and these defaults are
	 * replaced by the first initDate.
	 */
	private int ratioYear = 1960;
	private int endYear = 2050;
	private int curYear = 2014;
	private int curMonth = 1;
	private int curDay = 1;
	private int curHour = 0;
	private int curMinute = 0;
	private boolean isleapYear;

	/**
	 * Start time in epoch ms; 0 means the current time.
	 */
	private long time = 0;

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

	public void setOnDateSetListener(onDateSetListener listener) {
		this.mListener = listener;
	}

	public void removeOnDateSetListener() {
		this.mListener = null;
	}

	/**
	 * 选择日期控件配置
	 * 
	 * @param isHow
	 *            是否显示小时与分钟
	 * @param startYear
	 *            开始年份 如：1960
	 * @param endYear
	 *            结束年份 如：2050
	 */
	public void setConfig(boolean isHow, int startYear, int endYear) {
		setConfig(isHow, startYear, endYear, System.currentTimeMillis());
	}

	/**
	 * 选择日期控件配置
	 * 
	 * @param isHow
	 *            是否显示小时与分钟
	 * @param startYear
	 *            开始年份 如：1960
	 * @param endYear
	 *            结束年份 如：2050
	 * @param time
	 *            配制当前时间运行的毫秒数
	 */
	public void setConfig(boolean isHow, int startYear, int endYear, long time) {
		// The year of time should lie within startYear..endYear, because the year wheel row is
		// curYear - startYear.
		this.ratioYear = startYear;
		this.endYear = endYear;
		this.isShowHour = isHow;
		this.time = time;
		initDate();
	}

	/**
	 * Keeps the current mode and year range and rebuilds the wheels from the new time.
	 */
	public void setTime(long time) {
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
		bt_cancel = (TextView) dataView
				.findViewById(R.id.btn_setting_birthday_cancel);
		addView(dataView);
	}

	/**
	 * 
	 * 初始化显示时间
	 * 
	 */
	private void initDate() {
		Calendar cal = Calendar.getInstance();
		// cal starts at now, so a time of 0 shows the current date and time.
		if (time != 0) {
			cal.setTimeInMillis(time);
		}

		curYear = cal.get(Calendar.YEAR);
		curMonth = cal.get(Calendar.MONTH) + 1;// Calendar的月份从0开始
		curDay = cal.get(Calendar.DATE);
		curHour = cal.get(Calendar.HOUR_OF_DAY);
		curMinute = cal.get(Calendar.MINUTE);

		VrvLog.d(TAG,
				"initDate year == " + cal.get(Calendar.YEAR) + "    mouth == "
						+ cal.get(Calendar.MONTH) + "    day == "
						+ cal.get(Calendar.DATE));

		VrvLog.d(TAG,
				"initDate hour == " + cal.get(Calendar.HOUR_OF_DAY)
						+ "    minute == " + cal.get(Calendar.MINUTE)
						+ "   isShowHour == " + isShowHour);

		/**
		 * 是否显示小时与分钟
		 */
		if (isShowHour) {// 显示
			// Hour mode: the first wheel lists days from today, so the date is always reset to
			// today and only hour and minute come from time.
			dayView = oneView;
			hourView = twoView;
			minuteView = threeView;
			setDayFromToday(0);
			// initDayData(1) selects row 0, which is today.
			initDayData(1);
			dayView.addChangingListener(new OnWheelChangedListener() {
				@Override
				public void onChanged(WheelView wheel, int oldValue, int newValue) {
					// In hour mode, the day wheel lists days from today, so the date is the row
					// index counted in days from today.
					setDayFromToday(newValue);
				}
			});
			 hourView.setVisibility(View.VISIBLE);// 开启小时
			 // Hour and minute rows equal their values, so the current item is the value itself.
			 hourView.setAdapter(new NumericWheelAdapter(0, 23));
			 hourView.setCurrentItem(curHour);
			 hourView.setCyclic(true);
			 hourView.setLabel("");
			 hourView.addChangingListener(new OnWheelChangedListener() {
							@Override
							public void onChanged(WheelView wheel, int oldValue,
									int newValue) {
								curHour = newValue;
							}
			 });
			
			
			 minuteView.setVisibility(View.VISIBLE);// 开启分钟
			 minuteView.setAdapter(new NumericWheelAdapter(0, 59));
			 minuteView.setCurrentItem(curMinute);
			 minuteView.setCyclic(true);
			 minuteView.setLabel("");
			 minuteView.addChangingListener(new OnWheelChangedListener() {
							@Override
							public void onChanged(WheelView wheel, int oldValue,
									int newValue) {
								curMinute = newValue;
							}
			 });

		} else {// 不显示
			// Date mode: each row is an offset from its first value, so year row = year -
			// ratioYear (2014 with start 1960 is row 54), month row = month - 1 and day row = day
			// - 1.
			yearView = oneView;
			monthView = twoView;
			dayView = threeView;

			yearView.setAdapter(new NumericWheelAdapter(ratioYear, endYear));
			yearView.setCurrentItem(curYear - ratioYear);
			yearView.setCyclic(false);

			monthView.setAdapter(new NumericWheelAdapter(1, 12));
			monthView.setCurrentItem(curMonth - 1);
			monthView.setCyclic(true);

			initDayData(curDay);

			yearView.addChangingListener(new OnWheelChangedListener() {
				@Override
				public void onChanged(WheelView wheel, int oldValue, int newValue) {
					// Changing year or month rebuilds the day wheel, keeping the selected day row
					// but clamping it to the new month length.
					curYear = ratioYear + newValue;
					changeDaydata(curYear, curMonth);
				}
			});

			monthView.addChangingListener(new OnWheelChangedListener() {
				@Override
				public void onChanged(WheelView wheel, int oldValue, int newValue) {
					curMonth = newValue + 1;
					changeDaydata(curYear, curMonth);
				}
			});

			dayView.addChangingListener(new OnWheelChangedListener() {
				@Override
				public void onChanged(WheelView wheel, int oldValue, int newValue) {
					curDay = newValue + 1;
				}
			});
		}

		bt_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mListener != null) {
					mListener.onDateSet(getTimeInMS());
				}
			}
		});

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
		// Builds the time in the default time zone from the current picks, with seconds and
		// milliseconds at zero; the month is converted back to 0-based.
		Calendar cal = new GregorianCalendar(curYear, curMonth - 1, curDay,
				curHour, curMinute);
		VrvLog.e(TAG,
				"getTimeInMS year == " + cal.get(Calendar.YEAR) + "    mouth == "
						+ cal.get(Calendar.MONTH) + "    day == "
						+ cal.get(Calendar.DATE));
		VrvLog.e(TAG,
				"getTimeInMS hour == " + cal.get(Calendar.HOUR_OF_DAY)
						+ "    minute == " + cal.get(Calendar.MINUTE));
		return cal.getTimeInMillis();
	}

	private void setDayFromToday(int offset) {
		// Adds whole calendar days to now, so offset 1 is tomorrow even across month and year
		// ends.
		Calendar day = Calendar.getInstance();
		day.add(Calendar.DATE, offset);
		curYear = day.get(Calendar.YEAR);
		curMonth = day.get(Calendar.MONTH) + 1;
		curDay = day.get(Calendar.DATE);
	}

	private void reload(WheelView wheel) {
		int value = wheel.getCurrentItem();
		wheel.setCurrentItem(value);
	}

	private void initDayData(int day) {
		changeDaydata(curYear, curMonth, day);
	}

	private void changeDaydata(int currentyear, int currentmonth) {
		this.changeDaydata(currentyear, currentmonth, 0);
	}

	/**
	 * day 0 keeps the wheel's current row, and any other value selects row day - 1. The row is
	 * clamped to the month length: row 30 (the 31st) in a common-year February of 28 days becomes
	 * row 27. In hour mode the wheel always lists 30 day labels, while the clamp still uses the
	 * calendar month.
	 */
	private void changeDaydata(int currentyear, int currentmonth, int day) {
		montType = isLongMonth(currentmonth);
		int oldday;
		if (day == 0) {
			oldday = dayView.getCurrentItem();
		} else {
			oldday = day - 1;
		}
		int dayc = days[montType];
		if (isShowHour) {
			dayView.setAdapter(new ArrayWheelAdapter<String>(createDayString(30)));
			dayView.setCyclic(false);
		} else {
			dayView.setAdapter(new NumericWheelAdapter(1, dayc));
			dayView.setCyclic(true);
		}
		if (oldday >= dayc) {
			oldday = dayc - 1;
		}
		dayView.setCurrentItem(oldday);
	}

	/**
	 * 生成从今天开始 size 天的日期字符串
	 */
	private String[] createDayString(int size) {
		// Each label is now plus i whole 24-hour spans formatted by DateTimeUtils; rows 0 and 1
		// are then replaced by the today and tomorrow strings, so size must be at least 2.
		Calendar cal = Calendar.getInstance();
		long curTime = cal.getTimeInMillis();
		String[] days = new String[size];
		long oneDayTime = 24 * 60 * 60 * 1000;
		for (int i = 0; i < size; i++) {
			cal.setTimeInMillis(curTime + oneDayTime * i);
			days[i] = DateTimeUtils.formatDateEnorZh(cal.getTimeInMillis());
		}
		days[0] = getContext().getString(R.string.tv_today);
		days[1] = getContext().getString(R.string.tv_tomorrow);
		VrvLog.d(TAG, "days == " + days);
		return days;
	}

	private int isLongMonth(int month) {

		// Uses curYear rather than a passed year. isLeapYear returns true for common years, so
		// February gets SHORTMONT (28) in a common year and INTMONT (29) in a leap year.
		int m = SHORTMONT;
		if (isLeapYear(curYear)) {
			isleapYear = true;
		} else {
			isleapYear = false;
		}
		switch (month) {
		case 2: {
			m = isleapYear ? SHORTMONT : INTMONT;
		}
			break;
		default: {
			// Substring test on the list of 31-day months; 2 is handled above and "11" does not
			// occur in the list, so 4, 6, 9 and 11 fall to MIDMONTH (30).
			if ("1,3,5,7,8,10,12".contains("" + month)) {
				m = LONGMONTH;
			} else {
				m = MIDMONTH;
			}
		}
			break;
		}
		return m;
	}

	// 平年时返回true
	private boolean isLeapYear(int year) {
		// True for years that are not leap years: 2023 (not divisible by 4) and 1900 (a century
		// not divisible by 400) give true, while 2024 and 2000 give false.
		return (year % 400 != 0) && ((year % 4 != 0) || (year % 100 == 0));
	}

	/**
	 * Receives the picked time in epoch ms on OK, or 0 on Cancel.
	 */
	public interface onDateSetListener {
		public void onDateSet(long timeInMS);
	}

}
