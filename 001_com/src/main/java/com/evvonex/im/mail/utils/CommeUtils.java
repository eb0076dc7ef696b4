/*
 * Holds the mail module's shared constants and a lazily created single instance, and turns the
 * logged-in user's ID into the mail system's reserved ID.
 */
package com.evvonex.im.mail.utils;

import com.evvonex.im.action.RequestHelper;

/**
 * Linkdood邮箱能用到的各种常量
 * */
public class CommeUtils {
	
	//初始化我的邮箱的单例
	private static CommeUtils commeUtils;
	private CommeUtils(){}
	/**
	 * Creates the instance on the first call and returns the same object after that.
	 */
	public static CommeUtils getInstants(){
		if (commeUtils ==null) {
			commeUtils=new CommeUtils();
		}
		return commeUtils;
	}
	
	/**Linkdood邮箱MODEL的标志*/
	public static String APPSIGN="linkdoodmail";
	
	public static final int RESULT_GET_CAMERA=1;
	public static final int RESULT_CODE_PHOTO=2;
	public static final int RESULT_DEAL_PHOTO=3;
	public static int REQUEST_CODE_INFORMATION=0x21;
	
	public static int MHOLDERWIDTH=60;
	public static int PULLMAILSIZE=10;

	/**根据当前用户ID生成的系统邮件ID*/
	public static long getLinkdoodMailId(){
		// Reads the current user ID from RequestHelper on each call, so the result follows
		// whichever account is logged in.
		return LinkdoodIdManager.LinkdoodMailId(RequestHelper.getUserID());
	}
	
}
