/*
 * String keys and a service intent action that SDK callers use to exchange the client key.
 */
package com.evvonex.im.global;

/**
 * 对外使用常量类
 */
public class SDKConstants {

	/**
	 * 获取客户端键
	 */
	public static final String CLIENT_KEY = "CLIENT_KEY";
	
	/**
	 * 获取服务器接口地址
	 */
	public static final String SERVER_URL_KEY = "SERVER_URL_KEY";

	public static final String ACTION_CLIENT_KEK_SERVICE = "com.evvonex.im.aidl.service.action.CLIENT_KEY";
}
