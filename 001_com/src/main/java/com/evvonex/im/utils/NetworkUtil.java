/*
 * Answers connectivity questions using a ConnectivityManager fetched once from the application
 * context when the class loads. Every static check reads the current active network, so its answer
 * reflects only that network. isConnected can instead use a caller's context.
 */
package com.evvonex.im.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import com.evvonex.im.IMApp;

/**
 * 网络状态检查工具类
 * 
 */
public class NetworkUtil {

	private static ConnectivityManager mConnectivityManager;

	private NetworkUtil() {
	};
	static {
		mConnectivityManager = (ConnectivityManager) IMApp.getAppContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
	}

	/**
	 * 检测网络是否打开
	 * 
	 */
	public static boolean isNetworkConnected() {
		NetworkInfo info = mConnectivityManager.getActiveNetworkInfo();
		// No active network counts as not connected.
		return info != null && info.isConnected();
	}

	/**
	 * 判断网络是否为2G
	 */
	public static boolean is2GNetwork() {
		// Only the subtype is checked, so a non-mobile network's subtype simply falls through to
		// false.
		NetworkInfo info = mConnectivityManager.getActiveNetworkInfo();
		if (info != null) {
			switch (info.getSubtype()) {
			case TelephonyManager.NETWORK_TYPE_GPRS:
			case TelephonyManager.NETWORK_TYPE_EDGE:
			case TelephonyManager.NETWORK_TYPE_CDMA:
			case TelephonyManager.NETWORK_TYPE_1xRTT:
			case TelephonyManager.NETWORK_TYPE_IDEN:
				return true;
			}
		}
		return false;
	}

	/**
	 * @Description: 判断wifi是否开启
	 * @return
	 */
	public static boolean isWifiEnabled() {
		// Wifi counts only when it is also connected.
		return isNetworkConnected() && isWifi();
	}

	public static boolean isWifi() {
		NetworkInfo info = mConnectivityManager.getActiveNetworkInfo();
		if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
			return true;
		}
		return false;
	}

	/**
	 * 检测网络连接类型
	 */
	public static int getNetState() {
		NetworkInfo info = mConnectivityManager.getActiveNetworkInfo();
		if (info != null) {
			// Returns the NetWorkType codes 1, 3 or 4; 0 means there is no active network or the
			// type is not listed.
			switch (info.getType()) {
			case ConnectivityManager.TYPE_WIFI:
				return NetWorkType.WIFI;
			case ConnectivityManager.TYPE_MOBILE:
				return NetWorkType.MOBILE;
			case 13:
				return NetWorkType.OTHER;
			}
		}
		return 0;
	}

	/**
	 * 判断是否有网络连接
	 * 
	 */
	public static boolean isConnected(Context context) {
		ConnectivityManager connectivity;
		// A null context falls back to the application context.
		if (null == context) {
			connectivity = (ConnectivityManager) IMApp.getAppContext()
					.getSystemService(Context.CONNECTIVITY_SERVICE);
		} else {
			connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
		}
		if (null != connectivity) {
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if (info != null && info.isConnected()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 网络类型
	 */
	private class NetWorkType {
		private static final int WIFI = 1;
		private static final int MOBILE = 3;
		private static final int OTHER = 4;
	}
}
