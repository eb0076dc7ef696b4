/*
 * Shared constants for the SDK's Bundle protocol. They cover an intent action, the string keys
 * under which requests and responses store their fields, a target package and class name, and the
 * integer command codes that each request or response returns from getType. The BaseReq and
 * BaseResp subclasses use these keys, so both sides of an exchange read and write the same
 * entries.
 */
package com.evvonex.im.sdk.constants;

public class ConstantsAPI {

	public static final String ACTION_SDK = "com.evvonex.im.Intent.ACTION_SDK_INTENT";

	public static final String SDK_VERSION = "_mmessage_sdkVersion";
	public static final String CHECK_SUM = "_mmessage_checksum";
	public static final String CHECK_WHAT = "_mmessage_checkwhat";

	public static final String APP_PACKAGE = "_mmessage_appPackage";
	public static final String CONTENT = "_mmessage_content";
	public static final String TRANSACTION = "_mmessage_transaction";
	public static final String OPENID = "_mmessage_openid";
	public static final String USERID = "_mmessage_userid";
	public static final String REQTYPE = "_mmessage_reqtype";
	public static final String REQVALUE = "_mmessage_reqvalue";

	/**
	 * IMApp 消息实体信息
	 */
	public static class IMApp {
		/**
		 * Holds a package name and a fully qualified class name as plain static fields; they are
		 * not final, so they can be reassigned.
		 */
		public static String IMAPP_PACKAGE_NAME = "com.evvonex.im";
		public static String IMAPP_MSG_ENTRY_CLASSNAME = "com.evvonex.im.service.sdk.SDKService";
	}
	
	// Command
	public static final int COMMAND_UNKNOWN = 0;
	/**
	 * These codes are what getType returns and what toBundle stores under REQTYPE; no code 5 is
	 * defined.
	 */
	public static final int COMMAND_SENDAUTH = 1;
	public static final int COMMAND_SENDMESSAGE_TO_IM = 2;
	public static final int COMMAND_GETMESSAGE_FROM_IM = 3;
	public static final int COMMAND_SHOWMESSAGE_FROM_IM = 4;
	public static final int COMMAND_GET3APP_FROM_IM = 7;
	public static final int COMMAND_LAUNCH_BY_IM = 6;
	public static final int COMMAND_FILE_REQ_TO_IM = 8;
	public static final int COMMAND_GETCONTACTINFO = 9;
}
