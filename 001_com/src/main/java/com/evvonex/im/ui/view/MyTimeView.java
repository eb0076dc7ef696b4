/*
 * Shows an hour-and-minute wheel picker inside a LinearLayout and reports the choice through
 * onDateSetListener. setConfig or setTime must run before the picker is used. That call reaches
 * initDate, which places the wheels at the given millisecond time (or the current time when it is
 * 0), keeps curHour and curMinute in step with the wheels, and wires the buttons. OK sends the
 * selection as seconds since midnight, and cancel sends -1.
 */
package com.evvonex.im.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.ui.widget.timeSelect.adapter.NumericWheelAdapter;
import com.evvonex.im.widget.datepicker.wheelview.OnWheelChangedListener;
import com.evvonex.im.widget.datepicker.wheelview.WheelView;
import com.evvonex.im.utils.log.VrvLog;

import java.util.Calendar;

public class MyTimeView extends LinearLayout {
	private static final String TAG = MyTimeView.class.getSimpleName();
	private View dataView;
	private TextView tv_title;
	private WheelView hourView; // 小时
	private WheelView minuteView; // 分钟
	private TextView bt_ok;
	private TextView bt_cancel;

	/**
	 * Written by the wheel change listeners and read by getTimeInMS when OK is pressed.
	 */
	private int curHour = 0;
	private int curMinute = 0;

	public onDateSetListener mListener;
	/**
	 * Zero means that initDate uses the current clock time.
	 */
	private long time = 0;

	public MyTimeView(Context context) {
		super(context);
		init(context);
	}

	public MyTimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public void setTitle(String title) {
		tv_title.setText(title);
	}

	// 设置点击监听器
	public void setOnDateSetListener(onDateSetListener mListener) {
		this.mListener = mListener;
	}

	// 销毁点击监听器
	public void removeOnDateSetListener() {
		this.mListener = null;
	}

	/*** 设置配置 */
	public void setConfig(long time) {
		// Does the same as setTime; both store the time and rebuild the wheels through initDate.
		this.time = time;
		initDate();
	}

	public void setTime(long time) {
		this.time = time;
		initDate();
	}

	private void init(Context context) {
		dataView = inflate(context, R.layout.popu_time_view, null);
		tv_title = (TextView) dataView.findViewById(R.id.pop_data_edition);

		// The hour and minute wheels use the layout ids setting_month and setting_day.
		hourView = (WheelView) dataView.findViewById(R.id.setting_month);
		minuteView = (WheelView) dataView.findViewById(R.id.setting_day);

		bt_ok = (TextView) dataView.findViewById(R.id.btn_setting_birthday_ok);
		bt_cancel = (TextView) dataView
				.findViewById(R.id.btn_setting_birthday_cancel);

		addView(dataView);
	}

	private void initDate() {
		// 创建新的对象来初始化选中的日期
		Calendar cal = Calendar.getInstance();
		// A value of 0 keeps the Calendar at the current time.
		if (time != 0) {
			cal.setTimeInMillis(time);
		}
		// 设置小时和分钟
		curHour = cal.get(Calendar.HOUR_OF_DAY);
		curMinute = cal.get(Calendar.MINUTE);

		VrvLog.d(TAG, "initDate hour == " + cal.get(Calendar.HOUR_OF_DAY)
				+ "    minute == " + cal.get(Calendar.MINUTE));

		hourView.setVisibility(View.VISIBLE);
		hourView.setAdapter(new NumericWheelAdapter(0, 23));
		// HOUR_OF_DAY runs 0-23 and MINUTE runs 0-59, so each value passes straight to
		// setCurrentItem on a wheel whose range starts at 0.
		hourView.setCurrentItem(curHour);
		hourView.setCyclic(true);
		hourView.setLabel("");
		hourView.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				curHour = newValue;
			}
		});
		minuteView.setVisibility(View.VISIBLE);
		minuteView.setAdapter(new NumericWheelAdapter(0, 59));
		minuteView.setCurrentItem(curMinute);
		minuteView.setCyclic(true);
		minuteView.setLabel("");
		minuteView.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				curMinute = newValue;
			}
		});

		bt_ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no listener set, the buttons do nothing.
				if (mListener != null) {
					mListener.onDateSet(getTimeInMS());
				}
			}
		});

		bt_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mListener != null) {
					// -1 marks a cancel and cannot clash with a real result, which runs from 0
					// (00:00) to 86340 (23:59).
					mListener.onDateSet(-1);
				}
			}
		});
	}

	// seconds since midnight for the selected hour and minute
	private long getTimeInMS() {
		long time;
		// For 14:30 this gives (50,400,000 + 1,800,000) / 1000 = 52,200.
		time = (curHour * 3600 * 1000L + curMinute * 60 * 1000L) / 1000;
		return time;
	}

	/**
	 * The value passed as ms holds seconds since midnight from OK, or -1 from cancel.
	 */
	public interface onDateSetListener {
		public void onDateSet(long ms);
	}
}
