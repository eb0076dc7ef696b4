/*
 * Turns a past timestamp in milliseconds into a localized relative-time label such as minutes,
 * hours, days, months or years ago. The label text comes from string resources read through the
 * application instance.
 */
package com.evvonex.im.bean.circle;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;

import java.util.Date;

public class TimeFormartUtils {

	private static final int seconds_of_1minute = 60;// 一分钟60秒
	private static final int seconds_of_30minutes = 30 * 60;// 30分钟30*60秒
	private static final int seconds_of_1hour = 60 * 60;// 1个小时60*60秒
	private static final int seconds_of_1day = 24 * 60 * 60;// 一天
	private static final int seconds_of_15days = seconds_of_1day * 15;// 15天
	private static final int seconds_of_30days = seconds_of_1day * 30;// 30天
	private static final int seconds_of_6months = seconds_of_30days * 6;// 6个月
	/**
	 * A month is a fixed 30 days and a year is 12 such months, 360 days. As a result, 365 days ago
	 * already counts as one year.
	 */
	private static final int seconds_of_1year = seconds_of_30days * 12;// 12个月

	public static String getTimeRange(long mTime) {

		Date curDate = new Date(System.currentTimeMillis());
		Date startTime = new Date(mTime);
		// Elapsed milliseconds are divided down to whole seconds and narrowed to int. A timestamp
		// in the future gives a negative value, which falls into the first branch below.
		int elapsedTime = (int) ((curDate.getTime() - startTime.getTime()) / 1000);// 转换为秒为单位的int类型

		// Picks the largest unit that the elapsed time reaches and counts it with integer
		// division, using the singular resource when the count is 1. Under 60 seconds gives the
		// newly text. For example, 5400 seconds is under a day and 5400 / 3600 = 1, giving the
		// hour_ago text. 40 days is 3,456,000 seconds, under a year, and 3,456,000 / 2,592,000 =
		// 1, giving month_ago.
		return elapsedTime < seconds_of_1minute ? IMApp.getInstance()
				.getString(R.string.circle_newly)
				: (elapsedTime < seconds_of_1hour ? ((elapsedTime / seconds_of_1minute == 1) ? (elapsedTime / seconds_of_1minute)
						+ IMApp.getInstance().getString(
								R.string.circle_minute_ago)
						: (elapsedTime / seconds_of_1minute)
								+ IMApp.getInstance().getString(
										R.string.circle_minutes_ago))
						: (elapsedTime < seconds_of_1day ? ((elapsedTime
								/ seconds_of_1hour == 1) ? (elapsedTime / seconds_of_1hour)
								+ IMApp.getInstance().getString(
										R.string.circle_hour_ago)
								: (elapsedTime / seconds_of_1hour)
										+ IMApp.getInstance().getString(
												R.string.circle_hours_ago))
								: (elapsedTime < seconds_of_30days ? ((elapsedTime
										/ seconds_of_1day == 1) ? (elapsedTime / seconds_of_1day)
										+ IMApp.getInstance().getString(
												R.string.circle_day_ago)
										: (elapsedTime / seconds_of_1day)
												+ IMApp.getInstance()
														.getString(
																R.string.circle_days_ago))
										: (elapsedTime < seconds_of_1year ? ((elapsedTime
												/ seconds_of_30days == 1) ? (elapsedTime / seconds_of_30days)
												+ IMApp.getInstance()
														.getString(
																R.string.circle_month_ago)
												: (elapsedTime / seconds_of_30days)
														+ IMApp.getInstance()
																.getString(
																		R.string.circle_months_ago))
												: (elapsedTime >= seconds_of_1year ? ((elapsedTime
														/ seconds_of_1year == 1) ? (elapsedTime / seconds_of_1year)
														+ IMApp.getInstance()
																.getString(
																		R.string.circle_year_ago)
														: (elapsedTime / seconds_of_1year)
																+ IMApp.getInstance()
																		.getString(
																				R.string.circle_years_ago))
														: "")))));
	}

}
