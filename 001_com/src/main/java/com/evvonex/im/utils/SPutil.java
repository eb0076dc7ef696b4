/*
 * Stores the app's user settings in the private SharedPreferences file "setting" behind one
 * eagerly built instance. The constructor fills the static preferences and editor fields, and
 * every getter and setter, static or not, goes through them: setters put a value on the one shared
 * Editor and commit it, getters return a fixed default when the key was never written. Most keys
 * are constants, while some are built from arguments such as a server address or a group id.
 */
package com.evvonex.im.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.evvonex.im.IMApp;
import com.evvonex.im.elfin.floatui.TalkWindowManager;

public class SPutil {

	/**
	 * 设置悬浮窗状态
	 * 
	 *            true 悬浮状态
	 */
	public void setFLoatStatus(boolean status) {
		// The service is switched first, then the chosen state is saved for getFloatStatus, which
		// returns true until a value is stored.
		if (status) {
			TalkWindowManager.startFolatWindowService();
		} else {
			TalkWindowManager.stopFolatWindowService();
		}
		editor.putBoolean(FLOAT_STA, status);
		// commit writes to disk on the calling thread; its boolean result is not used here.
		editor.commit();
	}

	/**
	 * 保存版本信息
	 * 
	 * @param update
	 */
	public void setUpdateMessage(String update) {
		editor.putString(UPDATE_MESSAGE, update);
		editor.commit();
	}

	/**
	 * 获取版本信息
	 * 
	 * @return
	 */

	public String getUpdateMessage() {
		return preferences.getString(UPDATE_MESSAGE, null);

	}

	public void setUpIconNum(int update) {
		editor.putInt(IconNum, update);
		editor.commit();
	}

	public int getUpIconNum() {
		// Returns 4 until setUpIconNum has stored a value.
		return preferences.getInt(IconNum, 4);
	}

	/**
	 * 设置免打扰状态
	 * 
	 * @param value
	 */
	public void setNoDisturbing(int value) {
		editor.putInt(NO_DISTURBING, value);
		editor.commit();
	}

	/**
	 * 获取免打扰状态
	 * 
	 * @return
	 */
	public int getNoDisturbing() {
		return preferences.getInt(NO_DISTURBING, 0);
	}

	public void setNoDisturbingFor_wuraomishi(int value) {
		editor.putInt(NO_DISTURBINGFor_wuraomishi, value);
		editor.commit();
	}

	/**
	 * 获取免打扰状态
	 * 
	 * @return
	 */
	public int getNoDisturbingFor_wuraomishi() {
		// Unlike getNoDisturbing, whose default is 0, this one defaults to 1.
		return preferences.getInt(NO_DISTURBINGFor_wuraomishi, 1);
	}

	/**
	 * 设置图片路径
	 * 
	 * @param value
	 */
	public void setPhotoPath(String value) {
		editor.putString(PHOTOPATH, value);
		editor.commit();

	}

	/**
	 * 获取图片路径
	 * 
	 */
	public String getPhotoPath() {
		return preferences.getString(PHOTOPATH, null);
	}

	/**
	 * 记录登陆次数
	 * 
	 * @param value
	 */
	public void setCount(int value) {
		editor.putInt(COUNT, value);
		editor.commit();
	}

	/**
	 * 获取登陆次数
	 * 
	 * @return
	 */

	public int getCount() {
		return preferences.getInt(COUNT, 0);

	}

	/**
	 * 设置聊天推送详细信息
	 * 
	 * @param value
	 */
	public void setShowXiangxi(int value) {
		editor.putInt(SHOW_XIANGXI, value);
		editor.commit();
	}

	/**
	 * 获取是否显示详细消息
	 * 
	 * @return
	 */
	public int getShowXiangxi() {
		return preferences.getInt(SHOW_XIANGXI, 0);
	}

	public boolean getFloatStatus() {
		return preferences.getBoolean(FLOAT_STA, true);
	}

	/**
	 * 获取邮件同步参数
	 * 
	 * @return
	 */
	public long getMailLastMsgId() {
		return preferences.getLong(MAIL_LAST_MSGID, 0);
	}

	public void setMailLastMsgId(long lastMsgId) {
		editor.putLong(MAIL_LAST_MSGID, lastMsgId);
		editor.commit();
	}

	public void setStarSwitch(int value) {
		editor.putInt(STAR_SWITCH, value);
		editor.commit();
	}

	/**
	 * 星图开关
	 * 
	 * @return
	 */
	public int getStarSwitch() {
		// -1 stands for a switch that was never set, apart from any stored value.
		return preferences.getInt(STAR_SWITCH, -1);
	}

	public boolean getHandSet() {
		return preferences.getBoolean(HANDSET, false);
	}

	public void setHandset(boolean handset) {
		editor.putBoolean(HANDSET, handset);
		editor.commit();
	}

	public void setAutoLogin(boolean value) {
		editor.putBoolean("antologin", value);
		editor.commit();
	}

	public boolean getAutoLogin() {
		// Auto-login and, below, save-password both read as true until set.
		return preferences.getBoolean("antologin", true);
	}

	public void setSavePassword(boolean value) {
		editor.putBoolean("savepassword", value);
		editor.commit();
	}

	public boolean getSavePassword() {
		return preferences.getBoolean("savepassword", true);
	}

	public void savePassword(String pwd) {
		// Only puts the value on the shared editor; it reaches the file with the next commit from
		// any other setter here.
		editor.putString("pwd", pwd);
	}

	public String getPassword() {
		return preferences.getString("pwd", "");
	}

	public void setShowGesturePasswordLine(int value) {
		editor.putInt(SHOWGESTUREPASSWORDLINE, value);
		editor.commit();
	}

	public int getShowGesturePasswordLine() {
		return preferences.getInt(SHOWGESTUREPASSWORDLINE, 0);
	}

	// 登陆成功设置，以服务器地址为键
	public void setLoginsuccessSetting(String server, int attention,
			int futures) {
		// Saved as one string, e.g. attention 1 and futures 0 become "1,0"; the server address
		// itself is the key, so it shares the file's key space with the constant keys.
		editor.putString(server, attention + "," + futures);
		editor.commit();
	}

	public String getLoginsuccessSetting(String server) {
		// "0,0" is returned for a server with nothing stored, in the same format the setter
		// writes.
		return preferences.getString(server, "0,0");
	}

	public void setFontSize(int fontSize) {
		editor.putInt(FONTSIZE, fontSize);
		editor.commit();
	}

	public int getFontSize() {
		// 16 is used until a font size is saved.
		return preferences.getInt(FONTSIZE, 16);
	}

	public void setOffLineLoginSwitch(String IMServer, boolean value) {
		// Keyed by the IM server string; getOffLineLoginSwitch reports true for any server not yet
		// stored.
		editor.putBoolean(IMServer, value);
		editor.commit();
	}

	public boolean getOffLineLoginSwitch(String IMServer) {
		return preferences.getBoolean(IMServer, true);
	}

	/**
	 * 设置群组信息
	 * 
	 * @param groupid
	 * @param value
	 */
	public void setGroupMessageDetails(long groupid, int value) {
		// The group id in decimal is the key, e.g. 1024 becomes "1024"; groups with nothing stored
		// read as 1.
		editor.putInt(String.valueOf(groupid), value);
		editor.commit();
	}

	/**
	 * 获取群组信息
	 * 
	 * @param groupid
	 * @return
	 */
	public int getGroupMessageDetails(long groupid) {
		return preferences.getInt(String.valueOf(groupid), 1);
	}

	public void setShowThirdShareLable(boolean value) {
		editor.putBoolean(SHOWTHIRDSHARELABLE, value);
		editor.commit();
	}

	public Boolean getShowThirdShareLable() {
		return preferences.getBoolean(SHOWTHIRDSHARELABLE, false);
	}

	public int getSequence() {
		// Read, increment, write: with nothing stored the default 1 becomes 2, so the first call
		// returns 2; a stored 5 is saved and returned as 6.
		int sequence = preferences.getInt(SEQUENCE, 1);
		sequence++;
		editor.putInt(SEQUENCE, sequence);
		editor.commit();
		return sequence;
	}

	/**
	 * Static, yet usable because the static instance's constructor has already set editor when the
	 * class was loaded.
	 */
	public static void setIsBackToFront(boolean back) {
		editor.putBoolean(IsBackToFront, back);
		editor.commit();
	}

	public static boolean getIsBackToFront() {
		return preferences.getBoolean(IsBackToFront, false);
	}

	// 第一次是否直接跳过各种Action
	public void setMainActivityOnresumeNoAction(boolean value) {
		editor.putBoolean(MAINACTIVITYONRESUMENOACTION, value);
		editor.commit();
	}

	public Boolean getMainActivityOnresumeNoAction() {
		return preferences.getBoolean(MAINACTIVITYONRESUMENOACTION, false);
	}

	public void setPullRemind(int pullMode, int pushVibrate, int pushSound) {
		// Packed as pullMode,pushVibrate,pushSound, e.g. 1, 0, 1 become "1,0,1"; getPullRemind
		// returns that string for the caller to split, or "0,0,0" when unset.
		editor.putString(PULLREMIND, pullMode + "," + pushVibrate + ","
				+ pushSound);
		editor.commit();
	}

	// 返回string 方便解析
	public String getPullRemind() {
		return preferences.getString(PULLREMIND, "0" + "," + "0" + "," + "0");
	}

	// 设置文件名
	private final static String SPFILENAME = "setting";
	private final static String NO_DISTURBING = "nodisturbing";
	private final static String NO_DISTURBINGFor_wuraomishi = "wuraomoshi";// 新版设置应该为1
	private final static String PHOTOPATH = "photopath";
	private final static String COUNT = "count";// 记录登陆次数
	private final static String SHOW_XIANGXI = "showxiangxi";// 默认值为0，推送显示详细消息
	private final static String HANDSET = "handset";
	private final static String MAIL_LAST_MSGID = "maillastmsgID";
	private final static String STAR_SWITCH = "starswitch";// 星图开关
	private final static String SHOWGESTUREPASSWORDLINE = "showgesturepasswordline";// 是否显示手势密码线
																					// 默认0显示
	private final static String FONTSIZE = "fontSize";// 字体大小
	private final static String FLOAT_STA = "float_status";// 新版设置，悬浮窗初始状态
	private final static String UPDATE_MESSAGE = "updatemessage";
	private final static String IconNum = "IconNum";
	// 分享第三方标识
	private final static String SHOWTHIRDSHARELABLE = "showthirdsharelable";
	private final static String SEQUENCE = "sequence";
	private final static String IsBackToFront = "IsBackToFront";// 切换到后台的标识
	// 第一次是否直接在Onresume跳过各种Action
	private final static String MAINACTIVITYONRESUMENOACTION = "mainactivityonresumenoaction";
	// 消息推送高级设置
	private final static String PULLREMIND = "pullremind";
	/**
	 * Static fields initialize in source order, so this line runs the constructor during class
	 * loading; preferences and editor below have no initializer, so the values it assigns are
	 * kept.
	 */
	private static SPutil sPutil = new SPutil();
	private static SharedPreferences preferences;
	private static SharedPreferences.Editor editor;

	public static SPutil getInstance() {
		return sPutil;
	}

	private SPutil() {
		// IMApp.getApp() must already return the application when SPutil is first loaded, since
		// this runs from the static initializer.
		preferences = IMApp.getApp().getSharedPreferences(SPFILENAME,
				Context.MODE_PRIVATE);
		editor = preferences.edit();
	}

}
