/*
 * One privacy or notification setting, stored in table PRIVATESETTING, identified by buddyID
 * together with modeType, with a byte value and an optional time window in minutes. Each
 * constructor turns one service bean (NoDisturbMode, PersonalDataSwitch, ShareOption or
 * UserToTargetSwitch) into this shape, mapping the bean's type code onto a MODETPYE constant. An
 * unknown code is logged and stored as it came. replace takes the generated _id from an existing
 * row, so the next save writes over that row.
 */
package com.evvonex.im.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.evvonex.im.service.NoDisturbMode;
import com.evvonex.im.service.PersonalDataSwitch;
import com.evvonex.im.service.ShareOption;
import com.evvonex.im.service.UserToTargetSwitch;
import com.evvonex.im.utils.log.ImLog;

@DatabaseTable(tableName = "PRIVATESETTING")
public class PrivateSetting {
	public static final byte MODETPYE_NODISTURB = 100;// 免打扰
	public static final byte MODETPYE_SHARE_NOTSHOWME = 111;// 不让他看我的更新
	public static final byte MODETPYE_SHARE_NOTSHOWTHEM = 112;// 不看他的更新

	public static final byte MODETPYE_PRRSONAL_BRITHDAY = 101;// 用户生日
	public static final byte MODETPYE_PRRSONAL_PHONENUM = 102;// 用户号码
	public static final byte MODETPYE_PRRSONAL_EMAIL = 103;// 用户邮件
	public static final byte ADD_REQUEST = 104;// 添加请求

	/**
	 * The MODETPYE values are what gets stored in modeType. The SWITCHTPYE values below are input
	 * codes from PersonalDataSwitch, so both sets reusing 1 does not clash.
	 */
	public static final byte MODETPYE_USER_NODISTURB = 1;// 对于用户，不模块化免打扰

	public static final byte SWITCHTPYE_PRRSONAL_BRITHDAY = 1;// 用户生日
	public static final byte SWITCHTPYE_PRRSONAL_PHONENUM = 2;// 用户号码
	public static final byte SWITCHTPYE_PRRSONAL_EMAIL = 3;// 用户邮件
	public static final byte SWITCH_ADD_REQUEST = 4;// 添加请求

	@DatabaseField(generatedId = true)
	private int _id;// 数据库ID,有个性化的时候使用
	@DatabaseField
	private long buddyID = 0;// 用户或者组ID
	@DatabaseField
	private byte modeType = 0;// 模式类型

	@DatabaseField
	private byte value = 0;// 该用户或该组的免打扰类型
	/**
	 * For example, 08:30 is stored as 8 * 60 + 30 = 510.
	 */
	@DatabaseField
	private int startTime = 0; // '起始时间,00:00-23:59,转换成分钟
	@DatabaseField
	private int endTime = 0;// 结束时间,00:00-23:59,转换成分钟

	private static final String TAG = PrivateSetting.class.getSimpleName();

	public PrivateSetting() {

	}

	public PrivateSetting(long id, byte modetype, byte value) {
		this.setBuddyID(id);
		this.setModeType(modetype);
		this.setValue(value);
	}

	/**
	 * buddyID stays 0, and the timer values are copied without any conversion.
	 */
	public PrivateSetting(NoDisturbMode ndm) {
		this.setModeType(PrivateSetting.MODETPYE_NODISTURB);
		this.setStartTime(ndm.getStartTimer());
		this.setEndTime(ndm.getEndTimer());
		this.setValue(ndm.getValue());
	}

	/**
	 * For example, switch code 2 becomes modeType 102. Since buddyID is 0, all personal switches
	 * share that ID and differ only by modeType. An unknown code such as 7 is logged and stored as
	 * 7.
	 */
	public PrivateSetting(PersonalDataSwitch pds) {
		byte type = pds.getSwitchType();
		this.setBuddyID(0);// 进行重复项合并用
		if (type == SWITCHTPYE_PRRSONAL_BRITHDAY) {
			this.setModeType(MODETPYE_PRRSONAL_BRITHDAY);
		} else if (type == SWITCHTPYE_PRRSONAL_PHONENUM) {
			this.setModeType(MODETPYE_PRRSONAL_PHONENUM);
		} else if (type == SWITCHTPYE_PRRSONAL_EMAIL) {
			this.setModeType(MODETPYE_PRRSONAL_EMAIL);
		} else if (type == SWITCH_ADD_REQUEST) {
			this.setModeType(ADD_REQUEST);
		} else {
			ImLog.e(TAG, "PersonalDataSwitch 类型错误");
			this.setModeType(type);
		}
		this.setValue(pds.getValue());
	}

	/**
	 * Share type 1 maps to 111 and 2 maps to 112. The value is always 1, and the target user
	 * becomes buddyID.
	 */
	public PrivateSetting(ShareOption so) {
		if (so.getShareType() == 1) {
			setModeType(MODETPYE_SHARE_NOTSHOWME);
		} else if (so.getShareType() == 2) {
			setModeType(PrivateSetting.MODETPYE_SHARE_NOTSHOWTHEM);
		} else {
			ImLog.e(TAG, "ShareOption 类型错误");
			this.setModeType(so.getShareType());
		}
		setValue((byte) 1);
		setBuddyID(so.getTargetUserID());
	}
	
	/**
	 * modeType and value are taken as given, with no mapping.
	 */
	public PrivateSetting(UserToTargetSwitch uts) {
		setBuddyID(uts.getTargetUserId());
		setModeType(uts.getModeType());
		setValue(uts.getTypeValue());
	}

	public int getID() {
		return _id;
	}

	/**
	 * Only _id is copied and every other field keeps this object's value, so saving afterwards
	 * writes these settings onto the existing row.
	 */
	public void replace(PrivateSetting ps) {
		this._id = ps.getID();
	}

	public long getBuddyID() {
		return buddyID;
	}

	public void setBuddyID(long buddyID) {
		this.buddyID = buddyID;
	}

	public byte getModeType() {
		return modeType;
	}

	public void setModeType(byte modeType) {
		this.modeType = modeType;
	}

	public byte getValue() {
		return value;
	}

	public void setValue(byte value) {
		this.value = value;
	}

	public int getStartTime() {
		return startTime;
	}

	public void setStartTime(int startTime) {
		this.startTime = startTime;
	}

	public int getEndTime() {
		return endTime;
	}

	public void setEndTime(int endTime) {
		this.endTime = endTime;
	}

	@Override
	public String toString() {
		return "PrivateSetting{" + "_id=" + _id + ", buddyID=" + buddyID
				+ ", modeType=" + modeType + ", value=" + value
				+ ", startTime=" + startTime + ", endTime=" + endTime + '}';
	}
}
