/*
 * Stateless helpers that read device and environment properties from Android system services,
 * reached through the application object; absent network or Wi-Fi info yields an empty string
 * rather than null.
 */
package com.evvonex.im.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.evvonex.im.IMApp;

import java.util.TimeZone;

public class DevicePropertyUtil{
	
	public static String getNetworkType() {  
        String netType = "";  
          
        ConnectivityManager connectivityManager = (ConnectivityManager) IMApp.getApp().getSystemService(Context.CONNECTIVITY_SERVICE); 
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();  
        // No active network gives an empty string; otherwise the result is the type name from
        // NetworkInfo, such as WIFI or MOBILE.
        if (networkInfo == null) {  
            return netType;  
        }  
        netType = networkInfo.getTypeName();
        return netType;  
    }   
	
	public static String getMacAddress(){
		WifiManager wifiMgr = (WifiManager) IMApp.getApp().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = (null == wifiMgr ? null : wifiMgr.getConnectionInfo()); 
        String macAddress = "";
        if(null != info ){  
        	macAddress = info.getMacAddress();  
        }  
        return macAddress;
	}
	
	
	public static byte getTimeZone()
	{	
		TimeZone tz = TimeZone.getDefault();
		// The offset is counted in quarter hours and includes daylight saving at the current
		// instant. UTC+8 gives 28800000 ms / 1000 / 60 / 15 = 32, and UTC+5:30 gives 22; real
		// offsets fit in a byte.
		return (byte) (tz.getOffset(System.currentTimeMillis()) / 1000 / 60 / 15);
	}
	
	public static boolean isScreenOn(){
		PowerManager pm = (PowerManager) IMApp.getApp().getSystemService(Context.POWER_SERVICE);
		return pm.isScreenOn();
	}
	
	/**
     * 获取手机唯一标识
     */
    public static String getPhoneUniqueCode() {
        // Concatenates Android ID, then IMEI, then serial, skipping empty parts, so the result is
        // empty only if all three are; Build.SERIAL exists from API 9, hence SDK_INT > 8.
        TelephonyManager tm = (TelephonyManager) IMApp.getApp().getSystemService(Context.TELEPHONY_SERVICE);
        String imei = tm.getDeviceId();
        String androidId = Settings.Secure.getString(IMApp.getApp().getContentResolver(), Settings.Secure.ANDROID_ID);

        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(androidId)) {
            sb.append(androidId);
        }
        if (!TextUtils.isEmpty(imei)) {
            sb.append(imei);
        }
        if (Build.VERSION.SDK_INT > 8 && !TextUtils.isEmpty(Build.SERIAL)) {
            sb.append(Build.SERIAL);
        }
        return sb.toString();
    }

	
}
