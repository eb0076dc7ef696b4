/*
 * Stores a message's extra properties as strings: time zone, task deadline, task-finished flag,
 * task kind and read flag. It moves between Android components as a Parcelable. writeToParcel
 * writes the BaseModel part and then the five strings, and the Parcel constructor reads them back
 * in the same order.
 */
package com.evvonex.imsdk.extbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvonex.imsdk.model.BaseModel;

/**
 * 说明：消息属性
 */
public class MsgProperties extends BaseModel implements Parcelable {

	//时区 <li>当前消息时间和要发送的时区</li>
	private String timeZone;
	//任务完成时间 <li>day|hour|minute 的时间字符串</li>
	private String timeTask;
	//任务是否完成 <li>0:未完成 <br/>1:完成</li>
	private String isFinish;
	//是否是任务 <li>0:不是任务 <br/>1:一次性任务 <br/>2:长期任务</li>
	private String isTask;
	//是否已读 <li>0:未读 <br/>1:已读</li>
	private String isRead;

	/**
	 * Every property is a String, including the 0/1/2 flags, so callers must compare against "0"
	 * or "1" rather than numbers; nothing here parses or checks them.
	 */
	public String getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	public String getTimeTask() {
		return timeTask;
	}

	public void setTimeTask(String timeTask) {
		this.timeTask = timeTask;
	}

	public String getIsFinish() {
		return isFinish;
	}

	public void setIsFinish(String isFinish) {
		this.isFinish = isFinish;
	}

	public String getIsTask() {
		return isTask;
	}

	public void setIsTask(String isTask) {
		this.isTask = isTask;
	}

	public String getIsRead() {
		return isRead;
	}

	public void setIsRead(String isRead) {
		this.isRead = isRead;
	}

	@Override
	public String toString() {
		// Prints all five properties in quotes and appends a single space after the closing brace.
		return "MsgProperties{" +
				"timeZone='" + timeZone + '\'' +
				", timeTask='" + timeTask + '\'' +
				", isFinish='" + isFinish + '\'' +
				", isTask='" + isTask + '\'' +
				", isRead='" + isRead + '\'' +
				'}' + " ";
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// All five fields are strings, so moving two writes would not fail at once but would
		// silently swap values, such as isTask and isRead; the order must match the constructor.
		super.writeToParcel(dest, flags);
		dest.writeString(this.timeZone);
		dest.writeString(this.timeTask);
		dest.writeString(this.isFinish);
		dest.writeString(this.isTask);
		dest.writeString(this.isRead);
	}

	public MsgProperties() {
	}

	/**
	 * Reads the five strings back in write order; a null written as any property comes back as
	 * null.
	 */
	protected MsgProperties(Parcel in) {
		super(in);
		this.timeZone = in.readString();
		this.timeTask = in.readString();
		this.isFinish = in.readString();
		this.isTask = in.readString();
		this.isRead = in.readString();
	}

	public static final Creator<MsgProperties> CREATOR = new Creator<MsgProperties>() {
		@Override
		public MsgProperties createFromParcel(Parcel source) {
			return new MsgProperties(source);
		}

		@Override
		public MsgProperties[] newArray(int size) {
			return new MsgProperties[size];
		}
	};
}
