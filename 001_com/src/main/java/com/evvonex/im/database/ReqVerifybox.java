/*
 * Stores one verification request in the REQVERIFYBOX table, keyed by reqVerifyboxID and owned by
 * the app's current user. It is built from a BuddyReqBean: setSUB copies the requester's name and
 * ID, and up to three verification answers are kept. getContent builds the display line from the
 * name plus the most fitting answer or a default text chosen by verifyType. getImage prefers the
 * in-memory user bean and otherwise looks up a stored BuddyShow.
 */
package com.evvonex.im.database;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.database.dao.BuddyShowDao;
import com.evvonex.im.service.BuddyReqBean;
import com.evvonex.im.service.SmallUserBean;

import java.sql.SQLException;
import java.util.List;

/**
 * 企信验证盒子
 */
@DatabaseTable(tableName = "REQVERIFYBOX")
public class ReqVerifybox extends VerifyBox {

	private static final long serialVersionUID = -9030391823853911345L;

	@DatabaseField(id = true)
	private long reqVerifyboxID;

	@DatabaseField
	private long buddyID;

	@DatabaseField(width = 50)
	private String answer1;

	@DatabaseField(width = 50)
	private String answer2;

	@DatabaseField(width = 50)
	private String answer3;

	@DatabaseField
	private byte verifyType;

	/**
	 * Defaults to 2 until the bean or update() sets another value.
	 */
	@DatabaseField
	private byte status = 2;

	@DatabaseField
	private byte isResponse = 1;

	@DatabaseField
	private long userID;

	@DatabaseField
	private long time;

	@DatabaseField
	private String name;

	/**
	 * This field has no DatabaseField, so it is not stored. Rows read back from the table have it
	 * null, and getImage then falls back to a database lookup.
	 */
	private SmallUserBean mSub;

	public ReqVerifybox() {
		// The no-arg constructor marks the box as a request and binds it to the app's current user
		// ID. The bean constructor relies on this by calling this() first.
		vfType = VerifyType.REQUEST;
		userID = IMApp.getApp().getUserID();
	}

	public ReqVerifybox(BuddyReqBean bean) {
		this();
		// setSUB must run before the other setters, because it fills name and buddyID from the
		// request's user bean.
		setSUB(bean.getReqUserBean());
		setReqVerifyboxID(bean.getReqVerifyboxID());
		setVerifyType(bean.getRequestType());
		setTime(bean.getRequestTime());
		setIsResponse(bean.getIsResponse());
		// Only the answers the bean marks as set are applied, so boxes without verify info keep
		// null answers.
		if (bean.isSetVerifyInfo())
			setAnswerList(bean.getVerifyInfo());
	}

	/**
	 * 更新
	 * @param has 详见 ReqVerifybox
	 */
	public void update(ReqVerifybox has) {
		// Only the status is taken from the other box. Names, answers and times on this object
		// stay as they are.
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
		// sub must be non-null, since its name and user ID are read right away.
		this.mSub = sub;
		setName(mSub.getName());
		setBuddyID(mSub.getUserID());
	}

	/**
	 * 获取reqVerifyboxID
	 * @return reqVerifyboxID 请求验证盒子ID
	 */
	public long getReqVerifyboxID() {
		return reqVerifyboxID;
	}

	/**
	 * 设置请求验证盒子ID
	 * @param reqVerifyboxID 请求验证盒子ID
	 */
	public void setReqVerifyboxID(long reqVerifyboxID) {
		this.reqVerifyboxID = reqVerifyboxID;
	}

	/**
	 * 获取好友ID
	 * @return buddyID 好友ID
	 */
	@Override
	public long getBuddyID() {
		return buddyID;
	}

	/**
	 * 设置好友ID
	 * @param buddyID 好友ID
	 */
	public void setBuddyID(long buddyID) {
		this.buddyID = buddyID;
	}

	/**
	 * 获取回答1
	 * @return answer1 回答1
	 */
	public String getAnswer1() {
		return answer1;
	}

	/**
	 * 设置回答1
	 * @param answer1 回答1
	 */
	public void setAnswer1(String answer1) {
		this.answer1 = answer1;
	}

	/**
	 * 获取回答2
	 * @return answer2 回答2
	 */
	public String getAnswer2() {
		return answer2;
	}

	/**
	 * 设置回答2
	 * @param answer2 回答2
	 */
	public void setAnswer2(String answer2) {
		this.answer2 = answer2;
	}

	/**
	 * 获取回答3
	 * @return answer3 回答3
	 */
	public String getAnswer3() {
		return answer3;
	}

	/**
	 * 设置回答3
	 * @param answer3 回答3
	 */
	public void setAnswer3(String answer3) {
		this.answer3 = answer3;
	}

	/**
	 * 获取验证类型
	 * @return verifyType 验证类型
	 */
	public byte getVerifyType() {
		return verifyType;
	}

	/**
	 * 设置验证类型
	 * @param verifyType 验证类型
	 */
	public void setVerifyType(byte verifyType) {
		this.verifyType = verifyType;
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
	 * 设置回答
	 * @param list 回答
	 */

	public void setAnswerList(List<String> list) {
		// Only the first three entries are used and any extra entries are ignored. A null or empty
		// list leaves all answers unchanged. A two-item list sets answer1 and answer2 and leaves
		// answer3 as it was.
		if (list != null && list.size() > 0) {
			answer1 = list.get(0);
			if (list.size() > 1) {
				answer2 = list.get(1);
			}
			if (list.size() > 2) {
				answer3 = list.get(2);
			}
		}
	}

	private String getDefaultMessage() {
		String ret = null;
		// verifyType 1 and 2 each pick a string resource. Any other type returns null, and
		// getContent then adds nothing.
		if (verifyType == 1)
			ret = IMApp.getApp().getString(R.string.request_buddy);
		else if (verifyType == 2)
			ret = IMApp.getApp().getString(R.string.request_attention);
		return ret;
	}

	/**
	 * 设置时间
	 * @param time 时间
	 */
	public void setTime(long time) {
		this.time = time;
	}

	/**
	 * 设置姓名
	 * @param name 姓名
	 */

	public void setName(String name) {
		this.name = name;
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
	 * 获取是否响应
	 * @return isResponse 是否响应
	 */
	public byte getIsResponse() {
		return isResponse;
	}

	/**
	 * 设置是否响应
	 * @param isResponse 是否响应
	 */

	public void setIsResponse(byte isResponse) {
		this.isResponse = isResponse;
	}

	/**
	 * 获取内容
	 * @return ret 内容
	 */
	@Override
	public String getContent() {
		String ret = getName();
		String ans = null;
		String askans = null;
		// The loop picks two things: ans is the first non-empty answer, and askans is the first
		// answer that contains "/n" but does not end with it. For example, with name "Li", answer1
		// "hello" and answer2 "q/na", ans is "hello" and askans is "q/na", so the result is
		// "Li:q/na".
		if (!TextUtils.isEmpty(answer1)) {
			ans = answer1;
			if (answer1.contains("/n") && !answer1.endsWith("/n"))
				askans = answer1;
		}
		if (!TextUtils.isEmpty(answer2)) {
			if (TextUtils.isEmpty(ans))
				ans = answer2;
			if (TextUtils.isEmpty(askans) && answer2.contains("/n")
				&& !answer2.endsWith("/n"))
				askans = answer2;
		}
		if (!TextUtils.isEmpty(answer3)) {
			if (TextUtils.isEmpty(ans))
				ans = answer3;
			if (TextUtils.isEmpty(askans) && answer3.contains("/n")
				&& !answer3.endsWith("/n"))
				askans = answer3;
		}
		// askans wins over ans. With no answers, the default message is appended straight to the
		// name with no colon.
		if (!TextUtils.isEmpty(askans))
			ret += (":" + askans);
		else if (!TextUtils.isEmpty(ans))
			ret += (":" + ans);
		else if (getDefaultMessage() != null)
			ret += getDefaultMessage();
		return ret;
	}

	/**
	 * 获取图片
	 * @return image 图片
	 */
	@Override
	public String getImage() {
		String portraitURL = null;
		// An in-memory user bean is used first. Without one, the portrait comes from the locally
		// stored BuddyShow for buddyID. A failed query is printed and null is returned.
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
	 * 获取请求ID
	 * @return reqVerifyboxID 请求ID
	 */
	@Override
	public long getReqID() {
		// The request box ID also serves as the VerifyBox request ID.
		return reqVerifyboxID;
	}

	@Override
	public String toString() {
		return "ReqVerifybox [reqVerifyboxID=" + reqVerifyboxID + ", buddyID="
			+ buddyID + ", answer1=" + answer1 + ", answer2=" + answer2
			+ ", answer3=" + answer3 + ", verifyType=" + verifyType
			+ ", userID=" + userID + ", time=" + time + ", name=" + name
			+ ", status=" + status + ", isResponse=" + isResponse + ", mSub="
			+ mSub + "]";
	}

}
