/*
 * Defines the int and byte codes the SDK uses for yes/no, network type, notification and reminder
 * modes, operation kinds, account status, device type, online and typing state, contact flags,
 * group join policy, gender, app status and system-request replies, plus a QR code marker string.
 * Each group has its own numbering, so the same small number means different things in different
 * groups and is only meaningful next to the group it came from.
 */
package com.evvonex.imsdk.api;

/**
 * 包含服务器宏定义
 */

public class Constants {
	/**否*/
	public final static int NO = 0;
	/**是*/
	public final static int YES = 1;

	/** 网络连接 联网状态 无网络 */
	public final static int NET_NO = 0;
	/** 网络连接 联网状态 WIFI */
	public final static int NET_WIFI = 1;
	/** 网络连接 联网状态 移动网络 */
	public final static int NET_MOBILE = 2;

	/**
	 * Notification display levels 1 to 3, byte-typed like the reminder modes below.
	 */
	public final static byte NOTIFY_DETAIL = 1;
	public final static byte NOTIFY_HIDDEN_CONTENT = 2;
	public final static byte NOTIFY_HIDDEN_ALL = 3;

	/**有声提示*/
	public final static byte REMIND_WITH_SOUND = 1;
	/**无声提示*/
	public final static byte REMIND_NO_SOUND = 2;
	/**新消息提示*/
	public final static byte REMIND = 3;
	/**新消息数提示*/
	public final static byte REMIND_SHOW_COUNT = 4;
    /**定时提示*/
    public final static byte REMIND_BY_TIME = 5;
	/**不提示*/
	public final static byte REMIND_NO_DISTURB = 0;

	/**
	 * Byte pair for up and down, 0 and 1.
	 */
	public final static byte FLAG_UP = 0;
    public final static byte FLAG_DOWN = 1;

	/**
	 * Basic operation kinds run from 0 to 3; the group and contact operation codes below start at
	 * 31, apart from these.
	 */
	public final static byte OPT_INDEX = 0;	
	public final static byte OPT_ADD = 1;
	public final static byte OPT_UPDATE = 2;
	public final static byte OPT_DELETE = 3;
	/**删除成员*/
	public final static byte OPT_GROUP_REMOVE = 31;	
	/**删除群*/
	public final static byte OPT_GROUP_DELETE = 32;
	/**删除联系人*/
	public final static byte OPT_CONTACT_DELETE = 32;
	
	/**主动退出*/
	public final static byte OPT_GROUP_EXIT = 33;
	
	

	/**开启*/
	public final static byte STATUS_NORMAL = 1;
	/**停用*/
	public final static byte STATUS_STOP = 2;
	/**删除*/
	public final static byte STATUS_LOGOUT = 3;
	 
	//用户终端标识
 	public final static byte UNKNOWN = 0;	
    /**
     * Device types continue from UNKNOWN at 0, declared just above.
     */
    public final static byte DEVICE_PC = 1;
    public final static byte DEVICE_PHONE = 2;
    public final static byte DEVICE_PAD = 3;
    public final static byte DEVICE_WEB = 4;
    
    //在线状态
    /**在线*/
	public final static byte LINE_ON = 1;
	/**隐藏*/
	public final static byte LINE_HIDE = 2;
	/**繁忙*/
	public final static byte LINE_BUSY = 3;
	/**离开*/
	public final static byte LINE_AWAY = 4;
	 /**请勿打扰*/
	public final static byte LINE_NOT_DISTURB = 5;
	/**可聊天*/
	public final static byte LINE_CHAT = 6;
	/**离线*/
	public final static byte LINE_OFF = -1;
	
    
    /**
     * Typing state: 0 when input starts and 1 when it ends.
     */
    public final static byte INPUT_STATUS_START = 0;
    public final static byte INPUT_STATUS_END = 1;

	/**
	 * Contact flags are distinct int bits, 0x01 and 0x02, so one value can carry both.
	 */
	public final static int CONTACT_FLAG_V = 0x01;
	/** 标记普通好友*/
	public final static int CONTACT_FLAG_NORMAL = 0x02;
	
	/**请求加入群类型 需要验证*/
    public final static byte TYPE_VERIFY = 0x01;//需要验证
    /**请求加入群类型 不允许加入*/
    public final static byte TYPE_NOT_ALLOW = 0x02;//不允许加入
    /**请求加入群类型 任何人均可加入*/
    public final static byte TYPE_EVERY = 0x03;//任何人均可加入

    /**性别：男*/ 
    public final static byte MALE = 1;
    /**性别：女*/
    public final static byte FEMALE = 2;
    
	/**
	 * 应用启用状态
	 */
	public final static byte APP_TYPE_ADD = 1;
	
	/**
	 * 应用禁用状态
	 */
	public final static byte APP_TYPE_DELETE = 2;

	/**
	 * Replies to system requests, numbered 1 to 4 as int, unlike the byte-typed codes above.
	 */
	public final static int SYS_IGNORE = 1;
	public final static int SYS_AGREE = 2;
	public final static int SYS_REFUSE = 3;
	public final static int SYS_REFUSE_FOREVER = 4;

	/**二维码标识*/
	public final static String VRVISQR = "VRVISQR";

}
