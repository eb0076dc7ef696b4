package com.evvonex.im.database;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.database.dao.BuddyShowDao;
import com.evvonex.im.service.BuddyRespBean;
import com.evvonex.im.service.SmallUserBean;

import java.sql.SQLException;

/**
 * 企信验证盒子
 */
@DatabaseTable(tableName = "RESPVERIFYBOX")
public class RespVerifybox extends VerifyBox {

	private static final long serialVersionUID = 498629007746981487L;

	/**
	 * Not a DatabaseField, so it is not stored. Rows loaded from the database have it null.
	 */
	private SmallUserBean mSub;

	/**
	 * Primary key taken from the server bean, not generated.
	 */
	@DatabaseField(id = true)
	private long respVerifyboxID;

	@DatabaseField
	private long buddyID;

	@DatabaseField(width = 50)
	private String refuseReason = null;

	@DatabaseField
	private byte isAgree = 2;

	@DatabaseField
	private long userID;

	@DatabaseField
	private long time;

	@DatabaseField
	private String name = null;

	@DatabaseField
	private byte status = 2;

	/**
	 * No-arg constructor used by ORMLite. It stamps the current app user, which a loaded row's
	 * stored userID overwrites.
	 */
	public RespVerifybox() {
		vfType = VerifyType.RESPONSE;
		userID = IMApp.getApp().getUserID();
	}

	/**
	 * The response's user bean must be non-null, because setSUB dereferences it.
	 */
	public RespVerifybox(BuddyRespBean bean) {
		this();

		setSUB(bean.getRespUserBean()); 
		setRespVerifyboxID(bean.getRespVerifyboxID());
		setRefuseReason(bean.getRefuseReason());
		setIsAgree(bean.getIsAgree());
		setTime(bean.getResponseTime());
	}

	/**
	 * 更新
	 * @param has 详见 RespVerifybox
	 */
	public void update(RespVerifybox has) {
		// Only the status is copied. All other fields keep this object's values.
		setStatus(has.getStatus());
	}

	/**
	 * 获取Sub 详见 SmallUserBean
	 * @return mSub 详见 SmallUserBean
	 */
	public SmallUserBean getSub() {
		return mSub;
	}

	/**
	 * 设置Sub
	 * @param sub 详见 SmallUserBean
	 */
	public void setSUB(SmallUserBean sub) {
		this.mSub = sub;
		setName(mSub.getName());
		setBuddyID(mSub.getUserID());
	}

	/**
	 * 获取respVerifyboxID
	 * @return respVerifyboxID 响应验证盒子ID
	 */
	public long getRespVerifyboxID() {
		return respVerifyboxID;
	}

	/**
	 * 设置响应验证盒子ID
	 * @param respVerifyboxID 响应验证盒子ID
	 */
	public void setRespVerifyboxID(long respVerifyboxID) {
		this.respVerifyboxID = respVerifyboxID;
	}

	/**
	 * 获取企信ID
	 * @return buddyID 企信ID
	 */
	@Override
	public long getBuddyID() {
		return buddyID;
	}

	/**
	 * 设置企信ID
	 * @param buddyID 企信ID
	 */
	public void setBuddyID(long buddyID) {
		this.buddyID = buddyID;
	}

	/**
	 * 获取拒绝理由
	 * @return refuseReason 拒绝理由
	 */
	public String getRefuseReason() {
		return refuseReason;
	}

	/**
	 * 设置拒绝理由
	 * @param refuse 拒绝理由
	 */
	public void setRefuseReason(String refuse) {
		this.refuseReason = refuse;
	}

	/**
	 * 获取是否同意
	 * @return isAgree 是否同意
	 */
	public byte getIsAgree() {
		return isAgree;
	}

	/**
	 * 设置是否同意
	 * @param agree 是否同意
	 */

	public void setIsAgree(byte agree) {
		this.isAgree = agree;
	}

	/**
	 * 获取验证盒子状态
	 * @return status 验证盒子状态
	 */
	@Override
	public byte getStatus() {
		return status;
	}

	@Override
	public long getUserId() {
		return userID;
	}

	/**
	 * 设置验证盒子状态
	 * @param status 验证盒子状态
	 */
	public void setStatus(byte status) {
		this.status = status;
	}

	/**
	 * 获取姓名
	 * @return name 姓名
	 */
	@Override
	public String getName() {
		return name;
	}

	/**
	 * 获取内容
	 * @return ret 内容
	 */
	@Override
	public String getContent() {
		// A non-empty refuse reason is shown as it is. Otherwise the name is followed by the
		// agreed text when isAgree is 1. Any other value, including the default 2, shows the
		// refused text.
		String ret = refuseReason;
		if (TextUtils.isEmpty(ret)) {
			ret = getName();
			if (isAgree == 1)
				ret += IMApp.getApp().getString(R.string.respond_buddy);
			else
				ret += IMApp.getApp().getString(R.string.refused_buddy);
		}
		return ret;
	}

	/**
	 * 获取图片
	 * @return portraitURL 图片
	 */
	@Override
	public String getImage() {
		// Uses the in-memory user bean when present, else queries the stored BuddyShow by buddyID.
		// A missing row or SQLException yields null.
		String portraitURL = null;
		if (mSub != null) {
			portraitURL = mSub.getPortraitURL();
		} else {
			try {
				BuddyShow bs = BuddyShowDao.queryForUserID(buddyID);
				if(bs != null) {
					return bs.getPortraitUrl();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		return portraitURL;
	}

	/**
	 * 获取时间
	 * @return time 时间
	 */
	@Override
	public long getTime() {
		return time;
	}

	/**
	 * 设置姓名
	 * @param name 姓名
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 设置时间
	 * @param time 时间
	 */
	public void setTime(long time) {
		this.time = time;
	}

	/**
	 * 获取响应验证盒子ID
	 * @return respVerifyboxID 响应验证盒子ID
	 */
	@Override
	public long getReqID() {
		// Returns the response box's own key, so both box kinds answer getReqID the same way.
		return respVerifyboxID;
	}

	@Override
	public String toString() {
		return "RespVerifybox [respVerifyboxID=" + respVerifyboxID
			+ ", buddyID=" + buddyID + ", refuseReason=" + refuseReason
			+ ", isAgree=" + isAgree + ", userID=" + userID + ", time=" + time
			+ ", name=" + name + ", status=" + status + ", mSub=" + mSub + "]";
	}

}
