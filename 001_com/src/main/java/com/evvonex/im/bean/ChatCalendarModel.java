/*
 * Mutable holder for one calendar day. It stores a day label, a type byte marking today
 * (TYPE_TODAY) or any other day (TYPE_OTHERS), and an isOrdered flag. The constructor just goes
 * through the setters.
 */
package com.evvonex.im.bean;

public class ChatCalendarModel {


	public static final byte TYPE_TODAY = 1;
	public static final byte TYPE_OTHERS = 2;

	private String dayNumber;// 日期
	private boolean isOrdered;
	private byte type;// TYPE_TODAY--今天，TYPE_OTHERS--除去今天

	public ChatCalendarModel(String dayNumber, byte type, boolean isOrdered) {
		setDayNumber(dayNumber);
		setType(type);
		setOrdered(isOrdered);
	}

	public String getDayNumber() {
		return dayNumber;
	}

	public void setDayNumber(String dayNumber) {
		this.dayNumber = dayNumber;
	}

	public boolean isOrdered() {
		return isOrdered;
	}

	public void setOrdered(boolean ordered) {
		isOrdered = ordered;
	}

	public byte getType() {
		return type;
	}

	public void setType(byte type) {
		this.type = type;
	}
}
