/*
 * Maps one row of the ORMLite table SESSION to a Serializable bean. The bean holds a user's id and
 * keys, server hosts and ports, session ids and timing, registration flags, ten generic ext string
 * columns and a set of integer display switches. Each column is read and written through plain
 * getters and setters, except that ext0 is lowercased on both set and get, and setExt2 prefixes
 * the calling thread's id. toSimpleAccount builds a SimpleAccount from ext0 and ext1;
 * AccountManager uses it when a thread has a Session but no SimpleAccount.
 */
package com.evlavik.manager.account.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.evlavik.login.SimpleAccount;

import java.io.Serializable;

/**
 * 账号配置信息
 * 在此处记录用户账号相关信息
 * <p>
 */
@DatabaseTable(tableName = "SESSION")
public class Session implements Serializable {

	/**
	 * Filled in by the database on insert through generatedId and left at 0 before that. ORMLite
	 * builds rows through the implicit no-argument constructor, so any added constructor must come
	 * with a no-argument one.
	 */
	@DatabaseField(generatedId = true)
	private int _id;
    /**
     * 当前用户UserID
     */
    @DatabaseField
	private long userID = 0;

    /**
     * 当前用户私钥
     */
    @DatabaseField
	private volatile String privateKey = "";

    /**
     * 当前服务器token
     */
    @DatabaseField
	private String ticket = null;

    /**
     * 图片服务器地址
     */
    @DatabaseField
	private String imageHost = null;

    /**
     * 服务器地址
     */
    @DatabaseField
	private String loginHost = null;

    /**
     * 服务器端口
     */
    @DatabaseField
	private int loginPort = 0;

    /**
     * 登录类型，默认为 1
     */
    @DatabaseField
	private byte loginType = 1;

    /**
     * 长链接推送端口
     */
    @DatabaseField
	private int pushPort = 0;


    /**
     * Session，用于验证Session类TCP请求
     */
    @DatabaseField
	private long sessionID = 0;

    /**
     * Defaults to 0 and is only stored and returned here; no code in this class links it to
     * sessionID.
     */
    @DatabaseField
	private long lastSessionID = 0;

    /**
     * Session过期时间，超过时需要重新登陆获取新的sessionID
     */
    @DatabaseField
	private int sessionTimeout = 5 * 60;

    /**
     * 服务器通知消息最大ID
     */
    @DatabaseField
	private long notifyID = 0;

    /**
     * 上一次发出验证码获取请求发送的Path
     */
    @DatabaseField
	private String resentPath = null;

    /**
     * 数据库打开ID
     */
    @DatabaseField
	private int databaseID = 0;

    /**
     * 上一次请求时间
     */
    @DatabaseField
	private long lastRequestTime = 0;

    /**
     * 服务器时间差
     */
    @DatabaseField
	private long serverTimeOffset = 0;

    /**
     * 0  免验证
     * 1  允许任何人加入
     * 2  需要验证
     */
    @DatabaseField
	private int verifyType = 2;

    /**
     * 第一次登陆
     */
    @DatabaseField
	private boolean firstLogin = false;

    /**
     * 注册以后第一次登陆
     */
    @DatabaseField
	private boolean registerEnter = false;

    /**
     * 是否注册通过
     */
    @DatabaseField
	private boolean agreePostCts = false;

    /**
     * Defaults to true, unlike the neighbouring flags that start as false.
     */
    @DatabaseField
	private boolean rgisterAgree = true;

    /**
     * 预留字段
     */
    @DatabaseField
	private String expressionList2Str;


    /**
     * 是否加载过组织和Entuser
     */
    @DatabaseField
	private boolean loadEntUser = false;

    /**
     * toSimpleAccount copies this into serverUrl, and AccountManager.isMainAccout compares it with
     * the current account's ext1. Because the field is public, direct writes skip the lowercasing
     * in setExt0.
     */
    @DatabaseField
	public String ext0;

    /**
     * Copied into SimpleAccount.userAccount by toSimpleAccount.
     */
    @DatabaseField
	public String ext1;

    /**
     * After setExt2 it holds the prefixed string, not the bare value that was passed.
     */
    @DatabaseField
	public String ext2;

    @DatabaseField
	public String ext3;

    @DatabaseField
	public String ext4;

    @DatabaseField
	public String ext5;

    @DatabaseField
	public String ext6;

    @DatabaseField
	public String ext7;

    @DatabaseField
	public String ext8;

    @DatabaseField
	public String ext9;

    /**
     * Public, with a getter and setter that do no conversion, unlike ext0.
     */
    @DatabaseField
    public String imname;

    @DatabaseField
	public String ename;

    @DatabaseField
	public String bgimage;
    @DatabaseField
	public int redBag;
    @DatabaseField
	public int offLine;

    /**
     * Starts as an empty string, unlike the public string columns above, which start as null.
     */
    @DatabaseField
	private String elogo = "";
    @DatabaseField
	private int attention = 1;//是否显示关注界面 1:显示；0：不显示
    @DatabaseField
	private int tools = 1;//是否显示工具界面
    @DatabaseField
	private int service = 1;//默认显示
    @DatabaseField
	private int createGroup = 1;//默认显示
    @DatabaseField
	private int privateSwitch = 1;//私密开关，默认显示
    @DatabaseField
	private int plan = 1;//是否显示工作计划
    @DatabaseField
	private int activity = 1;//是否显示活动
    @DatabaseField
	private int serverMessageContentMode=1;//是否加密:(0:否，1：是)


	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	/**
	 * Stays 0 until set. AccountManager compares it with the stored account's user id to decide
	 * whether this session belongs to the main account.
	 */
	public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    /**
     * Starts as an empty string, not null.
     */
    public String getPrivateKey() {
        return privateKey;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getImageHost() {
        return imageHost;
    }

    public void setImageHost(String imageHost) {
        this.imageHost = imageHost;
    }

    public String getLoginHost() {
        return loginHost;
    }

    public void setLoginHost(String loginHost) {
        this.loginHost = loginHost;
    }

    public int getLoginPort() {
        return loginPort;
    }

    public void setLoginPort(int loginPort) {
        this.loginPort = loginPort;
    }

    /**
     * Defaults to 1. It is a byte, so callers holding an int must narrow it to the range -128 to
     * 127 before calling the setter.
     */
    public byte getLoginType() {
        return loginType;
    }

    public void setLoginType(byte loginType) {
        this.loginType = loginType;
    }

    public int getPushPort() {
        return pushPort;
    }

    public void setPushPort(int pushPort) {
        this.pushPort = pushPort;
    }


    /**
     * Stays 0 until stored. This class does not check it against sessionTimeout or
     * lastRequestTime.
     */
    public long getSessionID() {
        return sessionID;
    }

    public void setSessionID(long sessionID) {
        this.sessionID = sessionID;
    }

    public long getLastSessionID() {
        return lastSessionID;
    }

    public void setLastSessionID(long lastSessionID) {
        this.lastSessionID = lastSessionID;
    }

    /**
     * Defaults to 5 * 60 = 300 and is returned as stored.
     */
    public int getSessionTimeout() {
        return sessionTimeout;
    }

    public void setSessionTimeout(int sessionTimeout) {
        this.sessionTimeout = sessionTimeout;
    }

    public long getNotifyID() {
        return notifyID;
    }

    public void setNotifyID(long notifyID) {
        this.notifyID = notifyID;
    }

    public String getResentPath() {
        return resentPath;
    }

    public void setResentPath(String resentPath) {
        this.resentPath = resentPath;
    }

    public int getDatabaseID() {
        return databaseID;
    }

    public void setDatabaseID(int databaseID) {
        this.databaseID = databaseID;
    }

    public long getLastRequestTime() {
        return lastRequestTime;
    }

    public void setLastRequestTime(long lastRequestTime) {
        this.lastRequestTime = lastRequestTime;
    }

    /**
     * Stored and returned as is; this class does no time arithmetic with it.
     */
    public long getServerTimeOffset() {
        return serverTimeOffset;
    }

    public void setServerTimeOffset(long serverTimeOffset) {
        this.serverTimeOffset = serverTimeOffset;
    }

    /**
     * Defaults to 2. Any int is accepted; the class does not restrict it to 0 through 2.
     */
    public int getVerifyType() {
        return verifyType;
    }

    public void setVerifyType(int verifyType) {
        this.verifyType = verifyType;
    }

    public boolean isFirstLogin() {
        return firstLogin;
    }

    public void setFirstLogin(boolean firstLogin) {
        this.firstLogin = firstLogin;
    }

    public boolean isRegisterEnter() {
        return registerEnter;
    }

    public void setRegisterEnter(boolean registerEnter) {
        this.registerEnter = registerEnter;
    }

    public boolean isAgreePostCts() {
        return agreePostCts;
    }

    public void setAgreePostCts(boolean agreePostCts) {
        this.agreePostCts = agreePostCts;
    }

    public boolean isRgisterAgree() {
        return rgisterAgree;
    }

    public void setRgisterAgree(boolean rgisterAgree) {
        this.rgisterAgree = rgisterAgree;
    }


    public String getExpressionList2Str() {
        return expressionList2Str;
    }

    public void setExpressionList2Str(String expressionList2Str) {
        this.expressionList2Str = expressionList2Str;
    }


    /**
     * Defaults to false and changes only through the setter or a loaded row.
     */
    public boolean isLoadEntUser() {
        return loadEntUser;
    }

    public void setLoadEntUser(boolean loadEntUser) {
        this.loadEntUser = loadEntUser;
    }

    /**
     * ORMLite reads and writes the field directly unless useGetSet is set, so a value loaded from
     * the table may still be mixed case. Lowercasing here as well makes every read lowercase: a
     * stored "SrV" reads as "srv", and null stays null.
     */
    public String getExt0() {
        return ext0 == null ? ext0 : ext0.toLowerCase();
    }

    /**
     * Lowercases before storing, so the field itself is lowercase whenever it is set through this
     * method.
     */
    public void setExt0(String ext0) {
        if (ext0 != null)
            ext0 = ext0.toLowerCase();
        this.ext0 = ext0;
    }

    public String getExt1() {
        return ext1;
    }

    public void setExt1(String ext1) {
        this.ext1 = ext1;
    }

    public String getExt2() {
        return ext2;
    }

    /**
     * Each call builds a new prefix from the calling thread's id and does not strip an old one. On
     * thread 12, setExt2("a") stores "Thread.currentThread().getId()=12;a", null stores
     * "...=12;null", and passing getExt2() back in stacks a second prefix.
     */
    public void setExt2(String ext2) {
        // 记录设置时所在线程的ID
        String old = "Thread.currentThread().getId()=" + Thread.currentThread().getId();
        this.ext2 = old + ";" + ext2;
    }

    public String getExt3() {
        return ext3;
    }

    public void setExt3(String ext3) {
        this.ext3 = ext3;
    }

    public String getExt4() {
        return ext4;
    }

    public void setExt4(String ext4) {
        this.ext4 = ext4;
    }

    public String getExt5() {
        return ext5;
    }

    public void setExt5(String ext5) {
        this.ext5 = ext5;
    }

    public String getExt6() {
        return ext6;
    }

    public void setExt6(String ext6) {
        this.ext6 = ext6;
    }

    public String getExt7() {
        return ext7;
    }

    public void setExt7(String ext7) {
        this.ext7 = ext7;
    }

    public String getExt8() {
        return ext8;
    }

    public void setExt8(String ext8) {
        this.ext8 = ext8;
    }

    public String getExt9() {
        return ext9;
    }

    public void setExt9(String ext9) {
        this.ext9 = ext9;
    }

    public String getImname() {
        return imname;
    }

    public void setImname(String imname) {
        this.imname = imname;
    }

    public String getBgimage() {
        return bgimage;
    }

    public void setBgimage(String bgimage) {
        this.bgimage = bgimage;
    }

    public String getEname() {
        return ename;
    }

    public void setEname(String ename) {
        this.ename = ename;
    }


    public int getRedBag() {
        return redBag;
    }

    public void setRedBag(int redBag) {
        this.redBag = redBag;
    }

    public int getOffLine() {
        return offLine;
    }

    public void setOffLine(int offLine) {
        this.offLine = offLine;
    }

    public String getElogo() {
        return elogo;
    }

    public void setElogo(String elogo) {
        this.elogo = elogo;
    }

    public int getAttention() {
        return attention;
    }

    public void setAttention(int attention) {
        this.attention = attention;
    }

    public int getTools() {
        return tools;
    }

    public void setTools(int tools) {
        this.tools = tools;
    }

    public int getService() {
        return service;
    }

    public void setService(int service) {
        this.service = service;
    }

    public int getCreateGroup() {
        return createGroup;
    }

    /**
     * The parameter name differs from the field, but the method writes createGroup.
     */
    public void setCreateGroup(int createCroup) {
        this.createGroup = createCroup;
    }

    public int getPrivateSwitch() {
        return privateSwitch;
    }

    public void setPrivateSwitch(int privateSwitch) {
        this.privateSwitch = privateSwitch;
    }

	public int getPlan() {
		return plan;
	}

	public void setPlan(int plan) {
		this.plan = plan;
	}

	public int getActivity() {
		return activity;
	}

	public void setActivity(int activity) {
		this.activity = activity;
	}

	public int getServerMessageContentMode() {
		return serverMessageContentMode;
	}

	public void setServerMessageContentMode(int serverMessageContentMode) {
		this.serverMessageContentMode = serverMessageContentMode;
	}

	/**
	 * Prints every column, including privateKey and ticket. The int fields from redBag onward are
	 * wrapped in quotes as if they were strings.
	 */
	@Override
	public String toString() {
		return "Session{" +
				"_id=" + _id +
				", userID=" + userID +
				", privateKey='" + privateKey + '\'' +
				", ticket='" + ticket + '\'' +
				", imageHost='" + imageHost + '\'' +
				", loginHost='" + loginHost + '\'' +
				", loginPort=" + loginPort +
				", loginType=" + loginType +
				", pushPort=" + pushPort +
				", sessionID=" + sessionID +
				", lastSessionID=" + lastSessionID +
				", sessionTimeout=" + sessionTimeout +
				", notifyID=" + notifyID +
				", resentPath='" + resentPath + '\'' +
				", databaseID=" + databaseID +
				", lastRequestTime=" + lastRequestTime +
				", serverTimeOffset=" + serverTimeOffset +
				", verifyType=" + verifyType +
				", firstLogin=" + firstLogin +
				", registerEnter=" + registerEnter +
				", agreePostCts=" + agreePostCts +
				", rgisterAgree=" + rgisterAgree +
				", expressionList2Str='" + expressionList2Str + '\'' +
				", loadEntUser=" + loadEntUser +
				", ext0='" + ext0 + '\'' +
				", ext1='" + ext1 + '\'' +
				", ext2='" + ext2 + '\'' +
				", ext3='" + ext3 + '\'' +
				", ext4='" + ext4 + '\'' +
				", ext5='" + ext5 + '\'' +
				", ext6='" + ext6 + '\'' +
				", ext7='" + ext7 + '\'' +
				", ext8='" + ext8 + '\'' +
				", ext9='" + ext9 + '\'' +
				", imname='" + imname + '\'' +
				", ename='" + ename + '\'' +
				", bgimage='" + bgimage + '\'' +
				", redBag='" + redBag + '\'' +
				", offLine='" + offLine + '\'' +
				", elogo='" + elogo + '\'' +
				", attention='" + attention + '\'' +
				", tools='" + tools + '\'' +
				", service='" + service + '\'' +
				", createGroup='" + createGroup + '\'' +
				", privateSwitch='" + privateSwitch + '\'' +
				", plan='" + plan + '\'' +
				", activity='" + activity + '\'' +
				", serverMessageContentMode='" + serverMessageContentMode +
				'\'' +
				'}';
	}

	/**
	 * Copies only ext0 and ext1. Port, state, user id and the rest keep SimpleAccount's defaults,
	 * for example userId 0 and state STATE_DEFAULT.
	 */
	public SimpleAccount toSimpleAccount(){
        SimpleAccount simple = new SimpleAccount();
        // getExt0 already lowercases and setServerUrl lowercases again, so the result is lowercase
        // either way.
        simple.setServerUrl(getExt0());
        simple.setUserAccount(getExt1());
        return simple;
    }
}
