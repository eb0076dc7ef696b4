/*
 * Holds the action strings used to send and filter broadcasts, as static constants in a final
 * class. Most are built by putting PREFIX before a name. The others are written out in full, and
 * several of those begin with the same text as PREFIX.
 */
package com.evvonex.im.ui.circle;

/**
 * 广播常量定义
 */
public final class BroadcastConstant {

	/**
	 * 前缀
	 */
	private static final String PREFIX = "com.evvonex.sdk.";
	
	/**
	 * 跨服务器文件传输完成
	 */
	public static final String ACTION_ACROSS_SERVER_TRANMINT = PREFIX + "ACTION_ACROSS_SERVER_TRANMINT";

	/**
	 * 邀请类型广播
	 */
	public final static String ACTION_ENTEXTENDS_CHANGE_BROADCAST = PREFIX+"ACTION_ENTEXTENDS_CHANGE_BROADCAST";
	
	/**
	 * 邀请码添加好友、群
	 */
	public final static String ACTION_INVITE_CODE_BROADCAST = PREFIX+"ACTION_INVITE_CODE_BROADCAST";
	
	/**
	 * 切服务器
	 */
	public final static String ACTION_SWITCH_SERVER = PREFIX+"ACTION_SWITCH_SERVER";
	
	/**
	 * 切服务器
	 */
	public final static String ACTION_CHANGE_SERVER = PREFIX+"CHANGE_SERVER";
	
	/**
	 * 切到临时服务器
	 */
	public final static String ACTION_CHANGE_SERVER_INVITE_ADD_FRIEND = PREFIX+"ACTION_CHANGE_SERVER_INVTIE_ADD_FRIEND";
	
	/**
	 * 未读数目变化
	 */
	public final static String ACTION_UNREAD_NEWMESSAGE = PREFIX+"UNREAD_NEWMESSAGE";

	/**
	 * 圈取消订阅成功
	 */
	public final static String ACTION_CIRCLE_CHANGE_DELETE = "com.evvonex.sdk.ACTION_CIRCLE_CHANGE_DELETE";
	/**
	 * 订阅或修改成功
	 */
	public final static String ACTION_CIRCLE_CHANGE_UPDATE = "com.evvonex.sdk.ACTION_CIRCLE_CHANGE_UPDATE";

	/**
	 * Built from PREFIX, so the action is "com.evvonex.sdk.ACTION_ADD_NEW_MSG". Changing PREFIX
	 * changes every prefixed action, but not the constants written as full literals.
	 */
	public final static String ACTION_ADD_NEW_MSG = PREFIX+"ACTION_ADD_NEW_MSG";

	/**
	 * Resolves to PREFIX followed by ACTION_PARSE_EARSER_MSG, the same pattern as the other
	 * prefixed actions.
	 */
	public final static String ACTION_PARSE_EARSER_MSG = PREFIX+"ACTION_PARSE_EARSER_MSG";

	/**
	 * Holds exactly the same string as CIRCLE_FORWARD_MODEL, so a receiver registered for either
	 * action gets broadcasts sent with both.
	 */
	public final static String CIRCLE_SHARE_MODEL = "com.evvonex.sdk.circle_forward_share";
	/**
	 * Changing this value alone would split it from CIRCLE_SHARE_MODEL.
	 */
	public final static String CIRCLE_FORWARD_MODEL = "com.evvonex.sdk.circle_forward_share";
	/**
	 * 圈,清除未读数
	 */
	public final static String ACTION_CIRCLE_UNREAD_CLEAR="com.evvonex.sdk.ACTION_CIRCLE_UNREAD_CLEAR";
	/**
	 * 小视频被撤销
	 */
	public final static String REVOKE_MINI_VIDEO_BROADCAST="REVOKE_MINI_VIDEO_BROADCAST";
}
