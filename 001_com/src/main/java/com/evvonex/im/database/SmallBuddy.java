/*
 * Holds a contact row of the SMALLBUDDY table, keyed by a generated _id and tied through userID to
 * the app's current user, with buddyID naming the contact. Objects are built from a buddy ID,
 * which looks up any stored row and reuses its _id, and are then filled from one of several server
 * or local beans through the update overloads. Several overloads copy some fields only when the
 * bean marks them set. The portrait, original portrait and background getters expand stored values
 * into server URLs through HttpUrlPathUtil unless the raw value is asked for.
 */
package com.evvonex.im.database;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.evvonex.im.IMApp;
import com.evvonex.im.database.dao.SmallBuddyDao;
import com.evvonex.im.service.ContactBean;
import com.evvonex.im.service.SmallUserBean;
import com.evvonex.im.service.TinyUserBean;
import com.evvonex.im.thrift.orgUserInfo;
import com.evvonex.im.utils.HttpUrlPathUtil;
import com.evvonex.im.utils.PinyinUtils;

import java.sql.SQLException;

/**
 * 企信
 */
@DatabaseTable(tableName = "SMALLBUDDY")
public class SmallBuddy extends BuddyShow {

	private static final long serialVersionUID = -4158321712054923765L;

	/**
	 * This is the row key, generated by the database. It stays 0 until a stored row is found or
	 * ORMLite assigns it.
	 */
	@DatabaseField(generatedId = true)
	private int _id;

	@DatabaseField
	private long userID = 0;

	@DatabaseField
	private long buddyID = 0;

	@DatabaseField(width = 50)
	private String buddyName = null;

	@DatabaseField
	private byte sex = 0;

	@DatabaseField
	private byte status = 0;
	
	@DatabaseField(width = 200)
	private String portraitUrl = null;

	/**
	 * setOriPortraitUrl ignores null, so this keeps its last non-null value across updates.
	 */
	@DatabaseField(width = 200)
	private String oriPortraitUrl = null;

	@DatabaseField(width = 200)
	private String sign = null;

	@DatabaseField
	private String phoneNum = null;

	@DatabaseField
	private String email;

	@DatabaseField
	private long qqNum;

	@DatabaseField
	private byte match;
	
	@DatabaseField
	private byte type;

	@DatabaseField
	private long recommenderID;
	
	@DatabaseField
	private String contactNum;

	@DatabaseField
	private String contactName;

	@DatabaseField
	private byte source;

	@DatabaseField
	private String backgroundImg;
	
	@DatabaseField
	private String accountName;

	@Override
	public String getName() {
		return getName(false);
	}

	@Override
	public String getName(boolean needID) {
		// Example: buddyName "Li" and buddyID 42 give "Li(42)" when needID is true, and plain "Li"
		// otherwise.
		return needID ? buddyName + "(" + buddyID + ")" : buddyName;
	}

	@Override
	public long getSelfID() {
		// The self ID is the contact's buddyID, not userID. The URL getters pass this ID to
		// HttpUrlPathUtil.
		return buddyID;
	}

	public SmallBuddy() {
		// Every constructor starts here, so each instance is tagged SMALLBUDDY and bound to the
		// app's current user ID.
		uType = UserType.SMALLBUDDY;
		userID = IMApp.getApp().getUserID();  
	}

	public SmallBuddy(long buddyID) {
		this();
		setBuddyID(buddyID);
		try {
			// If a row for this buddy is already stored, only its _id is copied, so the new object
			// refers to that row. Its other fields stay at their defaults. A query failure is
			// printed and _id stays 0.
			SmallBuddy smallBuddy = SmallBuddyDao.queryForUserID(buddyID);
			if(smallBuddy != null) {
				replace(smallBuddy);
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	public SmallBuddy(TinyUserBean tub) {
		this(tub.getUserID());
		// The buddy-ID constructor runs first to reuse any stored _id, and the bean's fields are
		// then applied on top.
		update(tub);
	}

	public SmallBuddy(SmallUserBean sub) {
		this(sub.getUserID());
		update(sub);
	}

	public SmallBuddy(Buddy buddy) {
		this(buddy.getBuddyID());
		update(buddy);
	}

	public SmallBuddy(orgUserInfo org){
		this(org.getUserid());
		// The org user's org name is stored in the sign field.
		setBuddyName(org.getName());
		setSign(org.getOrgname());
	}
	
	/**
	 * 替换
	 * @param smallBuddy 详见 SmallBuddy
	 */
	public void replace(SmallBuddy smallBuddy) {
		// Only the generated key is taken from the stored row. All other fields of this object are
		// left as they are.
		_id = smallBuddy.getID();
	}

	/**
	 * 更新
	 * @param tub 详见 TinyUserBean
	 */
	public void update(TinyUserBean tub) {
		// Name, portraits, sex, status and sign are overwritten every time, even when the bean
		// holds null for them. The original portrait is the exception, because its setter ignores
		// null.
		setBuddyName(tub.getName());
		setPortraitUrl(tub.getPortraitURL());
		setOriPortraitUrl(tub.getOriPortraitURL());
		setSex(tub.getSex());
		setStatus(tub.getStatus());
		setSign(tub.getSign());
		if (tub.isSetPhoneNums()) {
			String num = "";
			// The phone numbers are joined with ";" between them. For example, ["a","b","c"]
			// becomes "a;b;c", ["a"] becomes "a", and an empty list becomes "".
			for (int i = 0; i < tub.getPhoneNums().size(); i++) {
				if (tub.getPhoneNums().size() != 1
					&& i != tub.getPhoneNums().size() - 1) {
					num += tub.getPhoneNums().get(i)
						+ ";";
				} else {
					num += tub.getPhoneNums().get(i);
				}
			}
			setPhoneNum(num);
		}
		// The emails are joined the same way with ";" separators and no trailing separator.
		if (tub.isSetEmails()) {
			String emailitem = "";
			for (int i = 0; i < tub.getEmails().size(); i++) {
				if (i == tub.getEmails().size() - 1) {
					emailitem += tub.getEmails().get(i);
				} else {
					emailitem += tub.getEmails().get(i)
						+ ";";
				}
			}
			setEmail(emailitem);
		}
		// The background and account name change only when the bean marks them set, so unset
		// values keep what is stored.
		if (tub.isSetBackgroundURL()) {
			setBackgroundImg(tub.getBackgroundURL());
		}
		if (tub.isSetAccountName())
			setAccountName(tub.getAccountName());
	}

	/**
	 * 更新
	 * @param sub 详见 SmallUserBean
	 */
	public void update(SmallUserBean sub) {
		// Unlike the TinyUserBean overload, this one copies sex, sign, QQ number and match only
		// when they are set, and it never touches the background image.
		setBuddyName(sub.getName());
		setPortraitUrl(sub.getPortraitURL());
		setOriPortraitUrl(sub.getOriPortraitURL());
		setStatus(sub.getStatus());
		if (sub.isSetSex())
			setSex(sub.getSex());
		if (sub.isSetSign())
			setSign(sub.getSign());
		if (sub.isSetQqNum())
			setQqNum(sub.getQqNum());
		if (sub.isSetMatch())
			setMatch(sub.getMatch());
		if (sub.isSetPhoneNums()) {
			String num = "";
			for (int i = 0; i < sub.getPhoneNums().size(); i++) {
				if (sub.getPhoneNums().size() != 1
					&& i != sub.getPhoneNums().size() - 1) {
					num += sub.getPhoneNums().get(i)
						+ ";";
				} else {
					num += sub.getPhoneNums().get(i);
				}
			}
			setPhoneNum(num);
		}
		if (sub.isSetEmails()) {
			String emailitem = "";
			for (int i = 0; i < sub.getEmails().size(); i++) {
				if (i == sub.getEmails().size() - 1) {
					emailitem += sub.getEmails().get(i);
				} else {
					emailitem += sub.getEmails().get(i)
						+ ";";
				}
			}
			setEmail(emailitem);
		}
		if (sub.isSetAccountName())
			setAccountName(sub.getAccountName());
	}

	/**
	 * 更新
	 * @param buddy 详见 Buddy
	 */
	public void update(Buddy buddy) {
		// Every field is copied without any set checks. The URLs are requested with false, the
		// same flag this class's getters use to return the stored value rather than a built server
		// URL.
		setBuddyName(buddy.getBuddyName());
		setPortraitUrl(buddy.getPortraitUrl(false));
		setOriPortraitUrl(buddy.getOriPortraitUrl(false));
		setStatus(buddy.getStatus());
		setSex(buddy.getSex());
		setSign(buddy.getSign());
		setPhoneNum(buddy.getPhoneNum());
		setQqNum(buddy.getQqNum());
		setEmail(buddy.getEmail());
		setMatch(buddy.getMatch());
		setBackgroundImg(buddy.getBackgroundImg(false));
		setAccountName(buddy.getAccountName());
	}

	/**
	 * 更新
	 * @param cb 详见 ContactBean
	 */
	public void update(ContactBean cb) {
		// Only the contact-book fields change. The profile fields from the other update overloads
		// are left alone.
		setContactName(cb.getName());
		setContactNum(cb.getContactNum());
		setSource(cb.getSource());
	}

	/**
	 * 获取ID
	 * @return _id ID
	 */
	public int getID() {
		return _id;
	}

	/**
	 * 获取用户ID
	 * @return userID 用户ID
	 */
	public long getUserID() {
		return userID;
	}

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
	 * 获取企信名称
	 * @return buddyName 企信昵称
	 */
	public String getBuddyName() {
		return buddyName;
	}

	/**
	 * 设置企信名称
	 * @param buddyName 企信昵称
	 */
	public void setBuddyName(String buddyName) {
		this.buddyName = buddyName;
	}

	/**
	 * 获取性别
	 * @return sex 性别
	 */
	@Override
	public byte getSex() {
		return sex;
	}

	/**
	 * 设置性别
	 * @param sex 性别
	 */
	public void setSex(byte sex) {
		this.sex = sex;
	}

	/**
	 * 获取状态
	 * @return status 状态
	 */
	public byte getStatus() {
		return status;
	}

	/**
	 * 设置状态
	 * @param status 状态
	 */
	public void setStatus(byte status) {
		this.status = status;
	}

	/**
	 * 获取头像URL
	 * @return portraitUrl 头像URL
	 */
	@Override
	public String getPortraitUrl() {
		return getPortraitUrl(true); // 默认需要完整的url，不需要调用者去自行拼装
	}

	public String getPortraitUrl(boolean isFull) {
		// A null or empty value is returned as it is, because there is nothing to expand.
		// Otherwise the stored value is combined with buddyID into an image-server URL.
		if (!isFull || TextUtils.isEmpty(portraitUrl)) {
			return portraitUrl;
		} else {
			return HttpUrlPathUtil.getImageServerUrlByID(getSelfID(),
				portraitUrl);
		}
	}

	/**
	 * 设置头像URL
	 * @param portraitUrl 头像URL
	 */
	public void setPortraitUrl(String portraitUrl) {
		this.portraitUrl = portraitUrl;
	}

	/**
	 * 获取原始头像URL
	 * @return oriPortraitUrl 原始头像URL
	 */
	public String getOriPortraitUrl() {
		return getOriPortraitUrl(true); // 默认需要完整的url，不需要调用者去自行拼装
	}

	public String getOriPortraitUrl(boolean isFull) {
		// This follows the same rule as getPortraitUrl: the raw value when isFull is false or the
		// value is empty, otherwise a server URL built with buddyID.
		if (!isFull || TextUtils.isEmpty(oriPortraitUrl)) {
			return oriPortraitUrl;
		} else {
			return HttpUrlPathUtil.getImageServerUrlByID(getSelfID(),
				oriPortraitUrl);
		}
	}

	/**
	 * 设置原始头像URL
	 * @param oriPortraitURL 原始头像URL
	 */
	public void setOriPortraitUrl(String oriPortraitURL) {
		// A null argument is ignored, so an update whose bean lacks an original portrait does not
		// erase the stored one.
		if (oriPortraitURL != null)
			this.oriPortraitUrl = oriPortraitURL;
	}

	/**
	 * 获取个性签名
	 * @return sign 个性签名
	 */
	@Override
	public String getSign() {
		return sign;
	}

	/**
	 * 设置个性签名
	 * @param sign 个性签名
	 */
	public void setSign(String sign) {
		this.sign = sign;
	}

	/**
	 * 获取电话号码
	 * @return phoneNum 电话号码
	 */
	@Override
	public String getPhoneNum() {
		return phoneNum;
	}

	/**
	 * 设置电话号码
	 * @param phoneNum 电话号码
	 */
	public void setPhoneNum(String phoneNum) {
		this.phoneNum = phoneNum;
	}

	/**
	 * 获取邮箱
	 * @return email 邮箱
	 */
	@Override
	public String getEmail() {
		return email;
	}

	/**
	 * 设置邮箱
	 * @param email 邮箱
	 */
	public void setEmail(String email) {
		this.email = email;
	}

	/**
	 * 获取QQ号
	 * @return qqNum QQ号
	 */
	public long getQqNum() {
		return qqNum;
	}

	/**
	 * 设置QQ号
	 * @param qqNum QQ号
	 */
	public void setQqNum(long qqNum) {
		this.qqNum = qqNum;
	}

	/**
	 * 获取匹配
	 * @return match 匹配
	 */
	@Override
	public byte getMatch() {
		return match;
	}

	/**
	 * 设置匹配
	 * @param match 匹配
	 */
	public void setMatch(byte match) {
		this.match = match;
	}

	/**
	 * 获取 类型
	 * @return type 类型
	 */
	public byte getType() {
		return type;
	}

	/**
	 * 设置类型
	 * @param type 类型
	 */
	public void setType(byte type) {
		this.type = type;
	}

	/**
	 * 获取介绍人ID
	 * @return recommenderID 介绍人ID
	 */
	public long getRecommenderID() {
		return recommenderID;
	}

	/**
	 * 设置介绍人ID
	 * @param recommenderID 介绍人ID
	 */
	public void setRecommenderID(long recommenderID) {
		this.recommenderID = recommenderID;
	}

	/**
	 * 获取联系人号码
	 * @return contactNum 联系人号码
	 */
	public String getContactNum() {
		return contactNum;
	}

	/**
	 * 设置联系人号码
	 * @param contactNum 联系人号码
	 */
	public void setContactNum(String contactNum) {
		this.contactNum = contactNum;
	}

	/**
	 * 获取联系人
	 * @return contactName 联系人
	 */
	public String getContactName() {
		return contactName;
	}

	/**
	 * 设置联系人名称
	 * @param contactName 联系人名称
	 */
	public void setContactName(String contactName) {
		this.contactName = contactName;
	}

	/**
	 * 获取来源
	 * @return source 来源
	 */
	public byte getSource() {
		return source;
	}

	/**
	 * 设置来源
	 * @param source 来源
	 */
	public void setSource(byte source) {
		this.source = source;
	}

	/**
	 * 获取背景图片
	 * @return 原始头像的完整URL
	 */
	public String getBackgroundImg() {
		// The backgroundImg field is not read here. This returns the full original portrait URL,
		// and the stored background is only reachable through getBackgroundImg(boolean).
		return getOriPortraitUrl(true); // 用原图的url
	}

	public String getBackgroundImg(boolean isFull) {
		// The expansion rule is the same as for the portrait getters, applied to the stored
		// backgroundImg.
		if (!isFull || TextUtils.isEmpty(backgroundImg)) {
			return backgroundImg;
		} else {
			return HttpUrlPathUtil.getImageServerUrlByID(getSelfID(),
				backgroundImg);
		}
	}

	/**
	 * 设置背景图片
	 * @param backgroundImg 背景图片
	 */
	public void setBackgroundImg(String backgroundImg) {
		this.backgroundImg = backgroundImg;
	}

	/**
	 * 获取汉字拼音
	 * @return getPinYin 拼音
	 */
	@Override
	public String getPinyin() {
		// The name is converted to pinyin and upper-cased, so sorting or grouping by this value
		// does not depend on letter case.
		return PinyinUtils.convert2Pinyin(buddyName).toUpperCase();
	}
	
	/**
	 * 获取用户名
	 * @return accountName 用户名
	 */
	@Override
	public String getAccountName() {
		return accountName;
	}
	
	/**
	 * 设置用户名
	 * @param accountName 用户名
	 */
	public void setAccountName(String accountName) {
		this.accountName = accountName;
	}

	@Override
	public String toString() {
		return "SmallBuddy{" +
				"_id=" + _id +
				", userID=" + userID +
				", buddyID=" + buddyID +
				", buddyName='" + buddyName + '\'' +
				", sex=" + sex +
				", status=" + status +
				", portraitUrl='" + portraitUrl + '\'' +
				", oriPortraitUrl='" + oriPortraitUrl + '\'' +
				", sign='" + sign + '\'' +
				", phoneNum='" + phoneNum + '\'' +
				", email='" + email + '\'' +
				", qqNum=" + qqNum +
				", match=" + match +
				", type=" + type +
				", recommenderID=" + recommenderID +
				", contactNum='" + contactNum + '\'' +
				", contactName='" + contactName + '\'' +
				", source=" + source +
				", backgroundImg='" + backgroundImg + '\'' +
				", accountName='" + accountName + '\'' +
				'}';
	}
}
