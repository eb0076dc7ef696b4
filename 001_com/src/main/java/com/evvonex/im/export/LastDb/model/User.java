/*
 * Maps one row of the ORMLite table "USER" to a plain Java object with a field for each column.
 * The row holds profile data, login and session values, on/off switches and per-category sync
 * flags. Rows are keyed by userId. The parent type's abstract accessors are implemented by
 * returning the matching fields directly, with no conversion or defaulting. Instance fields start
 * at the defaults shown, so a freshly constructed User already carries a timezone of 8, "1"
 * strings for foreGround and loginOut, and 0/1 integers for every switch and sync flag before any
 * setter or database load runs.
 */
package com.evvonex.im.export.LastDb.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * User封装
 */
@DatabaseTable(tableName = "USER")
public class User extends BaseU {
    /**
     * id = true makes userId the primary key, so ORMLite's id-based lookups, updates and deletes
     * all match on this value. The default 0 stays until setUserId runs or a row is loaded.
     */
    @DatabaseField(id = true)
    private long userId = 0;

    @DatabaseField
    private short userType = 0;

    /**
     * width only sets the column length ORMLite uses when it generates the table; the setters do
     * not check length. Fields with no width, such as phoneNum, get ORMLite's default string
     * width.
     */
    @DatabaseField(width = 50)
    private String userName = null;

    /**
     * Stored as whatever string setPassword receives, and printed verbatim by toString.
     */
    @DatabaseField(width = 100)
    private String password = null;

    @DatabaseField(width = 80)
    private String buddyName = null;

    /**
     * A single byte, returned as-is by the getSex override; the class gives no mapping for its
     * values.
     */
    @DatabaseField
    private byte sex = 0;

    /**
     * A long with default 0; nothing in this class converts it to or from a date.
     */
    @DatabaseField
    private long birthday = 0;

    @DatabaseField(width = 100)
    private String school = null;

    @DatabaseField(width = 50)
    private String email = null;

    @DatabaseField
    private long qqNum = 0;

    @DatabaseField
    private String phoneNum = null;

    @DatabaseField
    private String accountName = null;

    @DatabaseField
    private short status = 0;

    @DatabaseField(width = 200)
    private String portraitURL = null;

    @DatabaseField(width = 200)
    private String oriPortraitUrl = null;

    /**
     * Column width 24 is the narrowest in the table; serverRemark is a separate, unbounded column.
     */
    @DatabaseField(width = 24)
    private String remark = null;

    @DatabaseField(width = 200)
    private String sign = null;

    /**
     * Held as a byte, so only -128..127 can be stored; new objects default to 8 before any load or
     * setter.
     */
    @DatabaseField
    private byte timeZone = 8;

    @DatabaseField
    private String gesturePwd = null;

    /**
     * The default is FOREGROUND_BACK ("1"). The constant is declared further down, but as a
     * compile-time constant it is already available here.
     */
    @DatabaseField
    private String foreGround = FOREGROUND_BACK;

    /**
     * Defaults to LOGINOUT_IN ("1"), so an unsaved User reads as logged in until setLoginOut
     * changes it.
     */
    @DatabaseField
    private String loginOut = LOGINOUT_IN;

    /**
     * A plain String defaulting to BACKGROUND_RECEIVE_TYPE_V_ABOUT; the setter accepts any string.
     */
    @DatabaseField
    private String receiveMsgType = BACKGROUND_RECEIVE_TYPE_V_ABOUT;

    @DatabaseField
    private String relatedAccount;

    @DatabaseField
    private String phoneNums;

    @DatabaseField
    private String emails;

    /**
     * The four switch fields use SWITCH_OPEN (1) and SWITCH_CLOSE (0). Only offlineLoginSwitch
     * starts open; the setters store any int without checking it.
     */
    @DatabaseField
    private int gesturePasswordSwitch = SWITCH_CLOSE;

    @DatabaseField
    private int showGestureSwitch = SWITCH_CLOSE;

    @DatabaseField
    private int offlineLoginSwitch = SWITCH_OPEN;

    @DatabaseField
    private int faceDetectSwitch = SWITCH_CLOSE;

    /**
     * Every hasSync* flag starts at NOT_HAS_SYNC (0) and is expected to become HAS_SYNC (1). The
     * setters store any int unchanged, so callers must pass one of those two constants.
     */
    @DatabaseField
    private int hasSyncBuddy = NOT_HAS_SYNC;

    @DatabaseField
    private int hasSyncMsg = NOT_HAS_SYNC;

    @DatabaseField
    private int hasSyncConv = NOT_HAS_SYNC;

    @DatabaseField
    private int hasSyncMyself = NOT_HAS_SYNC;

    @DatabaseField
    private int hasSyncReqVerifybox = NOT_HAS_SYNC;

    @DatabaseField
    private int hasSyncRespVerifybox = NOT_HAS_SYNC;

    @DatabaseField
    private int hasSyncBuddyGroup = NOT_HAS_SYNC;

    @DatabaseField
    private int hasSyncGroupList = NOT_HAS_SYNC;

    @DatabaseField
    private int hasSyncRecommend = NOT_HAS_SYNC;

    @DatabaseField
    private int hasSyncGroupInvite = NOT_HAS_SYNC;

    @DatabaseField
    private int hasSyncGroupRequest = NOT_HAS_SYNC;

    @DatabaseField
    private int hasSyncGroupRespon = NOT_HAS_SYNC;

    @DatabaseField
    private int hasSyncWhiteList = NOT_HAS_SYNC;

    @DatabaseField
    private int hasSyncPushMessage = NOT_HAS_SYNC;

    @DatabaseField
    private int hasSyncWebEmotion = NOT_HAS_SYNC;

    @DatabaseField
    private int hasSyncEnterprises = NOT_HAS_SYNC;

	@DatabaseField
	private int hasSyncCommSet = NOT_HAS_SYNC;

    /**
     * Returns buddyName, not userName or accountName, so callers using the parent's getName see
     * the display name column.
     */
    @Override
    public String getName() {
        return buddyName;
    }

    /**
     * fullInfo is ignored; the result is identical to getName().
     */
    @Override
    public String getName(boolean fullInfo) {
        return buddyName;
    }

    /**
     * Same value as getUserId, exposed under the parent's accessor name.
     */
    @Override
    public long getSelfID() {
        return userId;
    }

    /**
     * Returns portraitURL, the same value as getPortraitURL below; oriPortraitUrl is a different
     * column and is not consulted.
     */
    @Override
    public String getPortraitUrl() {
        return portraitURL;
    }

    @Override
    public byte getSex() {
        return sex;
    }

    @Override
    public String getPhoneNum() {
        return phoneNum;
    }

    @Override
    public String getAccountName() {
        return accountName;
    }

    @Override
    public String getEmail() {
        return email;
    }

    @Override
    public String getSign() {
        return sign;
    }

    /**
     * ORMLite maps annotated fields wherever they sit in the class, so fields declared between
     * methods are still columns.
     */
    @DatabaseField
    private String what;

    public String getWhat() {
        return what;
    }

    public void setWhat(String what) {
        this.what = what;
    }

    /**
     * The accessors here reach fields declared further down; Java allows this for instance fields
     * used inside methods.
     */
    public int getSessionTimeout() {
        return sessionTimeout;
    }

    public void setSessionTimeout(int sessionTimeout) {
        this.sessionTimeout = sessionTimeout;
    }

    public long getSessionId() {
        return sessionId;
    }

    public void setSessionId(long sessionId) {
        this.sessionId = sessionId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public long getServerTime() {
        return serverTime;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public long getServerTimeOffset() {
        return serverTimeOffset;
    }

    public void setServerTimeOffset(long serverTimeOffset) {
        this.serverTimeOffset = serverTimeOffset;
    }

    public String getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    /**
     * Session and clock values are plain columns; the class does no arithmetic between serverTime
     * and serverTimeOffset.
     */
    @DatabaseField
    private int sessionTimeout;

    @DatabaseField
    private long sessionId;

    @DatabaseField
    private long serverTime;

    @DatabaseField
    private long serverTimeOffset;

    /**
     * privateKey and ticket are stored as plain strings and both appear verbatim in toString.
     */
    @DatabaseField
    private String privateKey;

    @DatabaseField
    private String ticket;

    @DatabaseField
    private String area;

    /**
     * A long with default 0; its unit is not defined in this class.
     */
    @DatabaseField
    private long remainLockTime;

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public long getRemainLockTime() {
        return remainLockTime;
    }

    public void setRemainLockTime(long remainLockTime) {
        this.remainLockTime = remainLockTime;
    }

    /**
     * A short, whereas the ACCOUNT_TYPE_* constants below are ints; the class never converts
     * between them.
     */
    public short getUserType() {
        return userType;
    }

    public void setUserType(short userType) {
        this.userType = userType;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getBuddyName() {
        return buddyName;
    }

    public void setBuddyName(String buddyName) {
        this.buddyName = buddyName;
    }

    public void setSex(byte sex) {
        this.sex = sex;
    }

    public long getBirthday() {
        return birthday;
    }

    public void setBirthday(long birthday) {
        this.birthday = birthday;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public long getQqNum() {
        return qqNum;
    }

    public void setQqNum(long qqNum) {
        this.qqNum = qqNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public short getStatus() {
        return status;
    }

    public void setStatus(short status) {
        this.status = status;
    }

    /**
     * Same value as the overridden getPortraitUrl; the two differ only in letter case.
     */
    public String getPortraitURL() {
        return portraitURL;
    }

    public void setPortraitURL(String portraitURL) {
        this.portraitURL = portraitURL;
    }

    public String getOriPortraitUrl() {
        return oriPortraitUrl;
    }

    public void setOriPortraitUrl(String oriPortraitUrl) {
        this.oriPortraitUrl = oriPortraitUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public byte getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(byte timeZone) {
        this.timeZone = timeZone;
    }

    public String getGesturePwd() {
        return gesturePwd;
    }

    public void setGesturePwd(String gesturePwd) {
        this.gesturePwd = gesturePwd;
    }

    public String getForeGround() {
        return foreGround;
    }

    public void setForeGround(String foreGround) {
        this.foreGround = foreGround;
    }

    //后台或者前台
    public static final String FOREGROUND_PREV = "0";
    /**
     * FOREGROUND_PREV ("0") and FOREGROUND_BACK ("1") are the two values for foreGround. They are
     * strings, so compare them with equals, not ==.
     */
    public static final String FOREGROUND_BACK = "1";
    // 登录或者退出登录
    public static final String LOGINOUT_OUT = "0";
    /**
     * LOGINOUT_OUT ("0") and LOGINOUT_IN ("1") are the two values for loginOut, also compared as
     * strings.
     */
    public static final String LOGINOUT_IN = "1";
    // 后台接收消息类型VAbout
    public static final String BACKGROUND_RECEIVE_TYPE_V_ABOUT = "011";
    // 账号类型
    public static final int ACCOUNT_TYPE_EMAIL = 3;
    public static final int ACCOUNT_TYPE_MOBILE = 1;

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    /**
     * A column like the rest, even though it is declared after its accessors.
     */
    @DatabaseField
    private String serverName;

    public String getLoginOut() {
        return loginOut;
    }

    public void setLoginOut(String loginOut) {
        this.loginOut = loginOut;
    }

    public String getReceiveMsgType() {
        return receiveMsgType;
    }

    public void setReceiveMsgType(String receiveMsgType) {
        this.receiveMsgType = receiveMsgType;
    }

    public String getRelatedAccount() {
        return relatedAccount;
    }

    public void setRelatedAccount(String relatedAccount) {
        this.relatedAccount = relatedAccount;
    }

    /**
     * phoneNums is a column separate from both phoneNum and contactPhones; the class neither
     * parses nor splits any of them.
     */
    public String getPhoneNums() {
        return phoneNums;
    }

    public void setPhoneNums(String phoneNums) {
        this.phoneNums = phoneNums;
    }

    /**
     * emails is likewise separate from email and contactEmails, stored as one opaque string.
     */
    public String getEmails() {
        return emails;
    }

    public void setEmails(String emails) {
        this.emails = emails;
    }

    public int getHasSyncBuddy() {
        return hasSyncBuddy;
    }

    public void setHasSyncBuddy(int hasSyncBuddy) {
        this.hasSyncBuddy = hasSyncBuddy;
    }

    public int getHasSyncConv() {
        return hasSyncConv;
    }

    public void setHasSyncConv(int hasSyncConv) {
        this.hasSyncConv = hasSyncConv;
    }

    public int getHasSyncMyself() {
        return hasSyncMyself;
    }

    public void setHasSyncMyself(int hasSyncMyself) {
        this.hasSyncMyself = hasSyncMyself;
    }

    public int getHasSyncReqVerifybox() {
        return hasSyncReqVerifybox;
    }

    public void setHasSyncReqVerifybox(int hasSyncReqVerifybox) {
        this.hasSyncReqVerifybox = hasSyncReqVerifybox;
    }

    public int getHasSyncRespVerifybox() {
        return hasSyncRespVerifybox;
    }

    public void setHasSyncRespVerifybox(int hasSyncRespVerifybox) {
        this.hasSyncRespVerifybox = hasSyncRespVerifybox;
    }

    public int getHasSyncBuddyGroup() {
        return hasSyncBuddyGroup;
    }

    public void setHasSyncBuddyGroup(int hasSyncBuddyGroup) {
        this.hasSyncBuddyGroup = hasSyncBuddyGroup;
    }

    public int getHasSyncGroupList() {
        return hasSyncGroupList;
    }

    public void setHasSyncGroupList(int hasSyncGroupList) {
        this.hasSyncGroupList = hasSyncGroupList;
    }

    public int getHasSyncRecommend() {
        return hasSyncRecommend;
    }

    public void setHasSyncRecommend(int hasSyncRecommend) {
        this.hasSyncRecommend = hasSyncRecommend;
    }

    public int getHasSyncGroupInvite() {
        return hasSyncGroupInvite;
    }

    public void setHasSyncGroupInvite(int hasSyncGroupInvite) {
        this.hasSyncGroupInvite = hasSyncGroupInvite;
    }

    public int getHasSyncGroupRequest() {
        return hasSyncGroupRequest;
    }

    public void setHasSyncGroupRequest(int hasSyncGroupRequest) {
        this.hasSyncGroupRequest = hasSyncGroupRequest;
    }

    public int getHasSyncGroupRespon() {
        return hasSyncGroupRespon;
    }

    public void setHasSyncGroupRespon(int hasSyncGroupRespon) {
        this.hasSyncGroupRespon = hasSyncGroupRespon;
    }

    public int getHasSyncWhiteList() {
        return hasSyncWhiteList;
    }

    public void setHasSyncWhiteList(int hasSyncWhiteList) {
        this.hasSyncWhiteList = hasSyncWhiteList;
    }

    public int getHasSyncPushMessage() {
        return hasSyncPushMessage;
    }

    public void setHasSyncPushMessage(int hasSyncPushMessage) {
        this.hasSyncPushMessage = hasSyncPushMessage;
    }

    public int getHasSyncWebEmotion() {
        return hasSyncWebEmotion;
    }

    public void setHasSyncWebEmotion(int hasSyncWebEmotion) {
        this.hasSyncWebEmotion = hasSyncWebEmotion;
    }

    public int getHasSyncEnterprises() {
        return hasSyncEnterprises;
    }

    public void setHasSyncEnterprises(int hasSyncEnterprises) {
        this.hasSyncEnterprises = hasSyncEnterprises;
    }

	/**
	 * Tab-indented like its field, but a normal accessor pair like the others.
	 */
	public int getHasSyncCommSet() {
		return hasSyncCommSet;
	}

	public void setHasSyncCommSet(int hasSyncCommSet) {
		this.hasSyncCommSet = hasSyncCommSet;
	}

	public int getHasSyncMsg() {
        return hasSyncMsg;
    }

    public void setHasSyncMsg(int hasSyncMsg) {
        this.hasSyncMsg = hasSyncMsg;
    }

    /**
     * The switch and sync constants share the values 1 and 0, so a switch field set with HAS_SYNC
     * holds the same number as SWITCH_OPEN. Nothing in the class tells them apart.
     */
    public static final int SWITCH_OPEN = 1;
    public static final int SWITCH_CLOSE = 0;
    public static final int NOT_HAS_SYNC = 0;
    public static final int HAS_SYNC = 1;

    public int getOfflineLoginSwitch() {
        return offlineLoginSwitch;
    }

    public void setOfflineLoginSwitch(int offlineLoginSwitch) {
        this.offlineLoginSwitch = offlineLoginSwitch;
    }

    public int getShowGestureSwitch() {
        return showGestureSwitch;
    }

    public void setShowGestureSwitch(int showGestureSwitch) {
        this.showGestureSwitch = showGestureSwitch;
    }

    public int getGesturePasswordSwitch() {
        return gesturePasswordSwitch;
    }

    public void setGesturePasswordSwitch(int gesturePasswordSwitch) {
        this.gesturePasswordSwitch = gesturePasswordSwitch;
    }

    public String getContactEmails() {
        return contactEmails;
    }

    public void setContactEmails(String contactEmails) {
        this.contactEmails = contactEmails;
    }

    public String getContactPhones() {
        return contactPhones;
    }

    public void setContactPhones(String contactPhones) {
        this.contactPhones = contactPhones;
    }

    /**
     * sampleFaceId is a string column with no link in this class to faceDetectSwitch.
     */
    public String getSampleFaceId() {
        return sampleFaceId;
    }

    public void setSampleFaceId(String sampleFaceId) {
        this.sampleFaceId = sampleFaceId;
    }

    public int getFaceDetectSwitch() {
        return faceDetectSwitch;
    }

    public void setFaceDetectSwitch(int faceDetectSwitch) {
        this.faceDetectSwitch = faceDetectSwitch;
    }

    /**
     * serverRemark is distinct from remark, which has a width of 24.
     */
    public String getServerRemark() {
        return serverRemark;
    }

    public void setServerRemark(String serverRemark) {
        this.serverRemark = serverRemark;
    }

    /*
     * 服务器备注
     */
    @DatabaseField
    private String serverRemark;

    //联系人手机和邮箱
    @DatabaseField
    private String contactPhones;
    /**
     * contactEmails and contactPhones are declared last but still map to columns of this table.
     */
    @DatabaseField
    private String contactEmails;
    @DatabaseField
    private String sampleFaceId;

    /**
     * Builds the string by hand, so a column appears only if it is listed here. serverTimeOffset,
     * hasSyncMsg and serverRemark are not printed.
     */
    @Override
    public String toString() {
        // Concatenation renders a null String as the text null, so an unset userName prints as
        // userName='null'. The four switch ints are wrapped in quotes, so a new User shows
        // gesturePasswordSwitch='0' and offlineLoginSwitch='1'. The sync flags print bare, as in
        // hasSyncBuddy=0.
        return "User{" +
                "what='" + what + '\'' +
                ", sessionTimeout=" + sessionTimeout +
                ", sessionId=" + sessionId +
                ", userId=" + userId +
                ", serverTime=" + serverTime +
                ", privateKey='" + privateKey + '\'' +
                ", ticket='" + ticket + '\'' +
                ", area='" + area + '\'' +
                ", remainLockTime=" + remainLockTime +
                ", userType=" + userType +
                ", userName='" + userName + '\'' +
                ", password='" + password + '\'' +
                ", buddyName='" + buddyName + '\'' +
                ", sex=" + sex +
                ", birthday=" + birthday +
                ", school='" + school + '\'' +
                ", email='" + email + '\'' +
                ", qqNum=" + qqNum +
                ", phoneNum='" + phoneNum + '\'' +
                ", accountName='" + accountName + '\'' +
                ", status=" + status +
                ", portraitURL='" + portraitURL + '\'' +
                ", oriPortraitUrl='" + oriPortraitUrl + '\'' +
                ", remark='" + remark + '\'' +
                ", sign='" + sign + '\'' +
                ", timeZone=" + timeZone +
                ", gesturePwd='" + gesturePwd + '\'' +
                ", foreGround='" + foreGround + '\'' +
                ", serverName='" + serverName + '\'' +
                ", loginOut='" + loginOut + '\'' +
                ", receiveMsgType='" + receiveMsgType + '\'' +
                ", relatedAccount='" + relatedAccount + '\'' +
                ", phoneNums='" + phoneNums + '\'' +
                ", emails='" + emails + '\'' +
                ", gesturePasswordSwitch='" + gesturePasswordSwitch + '\'' +
                ", showGestureSwitch='" + showGestureSwitch + '\'' +
                ", offlineLoginSwitch='" + offlineLoginSwitch + '\'' +
                ", faceDetectSwitch='" + faceDetectSwitch + '\'' +
                ", sampleFaceId='" + sampleFaceId + '\'' +
                ", hasSyncBuddy=" + hasSyncBuddy +
                ", hasSyncConv=" + hasSyncConv +
                ", hasSyncMyself=" + hasSyncMyself +
                ", hasSyncReqVerifybox=" + hasSyncReqVerifybox +
                ", hasSyncRespVerifybox=" + hasSyncRespVerifybox +
                ", hasSyncBuddyGroup=" + hasSyncBuddyGroup +
                ", hasSyncGroupList=" + hasSyncGroupList +
                ", hasSyncRecommend=" + hasSyncRecommend +
                ", hasSyncGroupInvite=" + hasSyncGroupInvite +
                ", hasSyncGroupRequest=" + hasSyncGroupRequest +
                ", hasSyncGroupRespon=" + hasSyncGroupRespon +
                ", hasSyncWhiteList=" + hasSyncWhiteList +
                ", hasSyncPushMessage=" + hasSyncPushMessage +
                ", hasSyncWebEmotion=" + hasSyncWebEmotion +
                ", hasSyncEnterprises=" + hasSyncEnterprises +
				", hasSyncCommSet=" + hasSyncCommSet +
                ", contactPhones=" + contactPhones +
                ", contactEmails=" + contactEmails +
                '}';
    }
}
