/*
 * Watches the link to the login server: a Timer runs PingTask every 30 seconds, which opens an
 * HTTP connection to the user's login host and calls ReConnectBiz.reConnect when that fails or
 * when the last success is over 15 minutes old. pingServer starts the timer once, and
 * stopPingServer cancels it and clears the fields so a later start builds a new Timer. The static
 * lastSuccessedTime and HOST_URL carry state between runs and into the reconnect log lines.
 * newPing and ping are separate one-shot reachability checks, one by HTTP connect and one by the
 * system ping binary.
 */
package com.evvonex.im.utils;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.evvonex.im.IMApp;
import com.evvonex.im.biz.ReConnectBiz;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.utils.log.VrvLog;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Timer;
import java.util.TimerTask;

public class PingUtil {
	
	//网络重连间隔
	private static final int PING_DELAY = 30 * 1000;
	/**
	 * The first probe runs 30 s after pingServer, then one every 30 s on the Timer's background
	 * thread.
	 */
	private static final int PING_PERIOD = 30 * 1000;
	//超时时间
	private static final int TIME_OUT = 900 * 1000;
	private static final String TAG = PingUtil.class.getSimpleName();
	private static PingTask pingTask = null;
	private static Timer pingTimer = null;
	/**
	 * Set when the class loads, so the first timeout is measured from when PingUtil was first
	 * used.
	 */
	private static long lastSuccessedTime = System.currentTimeMillis();
	private static String HOST_URL = "";
	private static Handler pingHandler = new Handler(){
		public void handleMessage(Message msg) {
			
		}
	};
	public static void pingServer(){
		// Repeated calls do nothing while a timer exists; only stopPingServer clears it.
		if (pingTimer == null) {
			pingTimer = new Timer();
			pingTimer.schedule(new PingTask(), PING_DELAY, PING_PERIOD);
		}
	}
	public static void stopPingServer() {
		if (pingTask != null) {
			pingTask.cancel();
		}
		if (pingTimer != null) {
			pingTimer.cancel();
		}
		
		pingTask = null;
		// A cancelled Timer cannot be scheduled again, so the field must be nulled for pingServer
		// to create a new one.
		pingTimer = null;
		VrvLog.i(TAG, "http ip," + "关闭 ");
	}
	private static boolean httpRes(String HostUrl){
		boolean bRet = false;
		try {
			HttpURLConnection urlConnection;
			URL url = new URL(HostUrl);
			// A connection is only opened, within 3 s, and then dropped; no response is read, so
			// any listener on the host counts as success, and every IOException, including an
			// unknown host, gives false.
			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setDoInput(false);
			urlConnection.setConnectTimeout(3000);
			urlConnection.connect();
			urlConnection.disconnect();
			bRet = true;
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bRet;
	}
	
	public static void reconnect(){
		VrvLog.i(TAG, "http ip," + "重连 start "+HOST_URL);
		ReConnectBiz.reConnect(4);
		VrvLog.i(TAG, "http ip," + "重连 end "+HOST_URL);
	}
    
    /**新的ping
	 * @return true可用 false不可用
	 */
	 public static boolean newPing(){
		// 网络是否可用
		boolean bRet = false;
		try {
			HttpURLConnection urlConnection;
			// Same connect-only check as httpRes, against a fixed public host with a 2 s timeout
			// and exceptions dropped silently.
			URL url = new URL("http://www.baidu.com");
			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setDoInput(false);
			urlConnection.setConnectTimeout(2000);
			urlConnection.connect();
			urlConnection.disconnect();
			bRet = true;
		} catch (UnknownHostException e) {
		} catch (IOException e) {
		}
		if (bRet) {
			ImLog.d(TAG, "PingUtil@@===>newPing 网络可用");
		} else {
			ImLog.d(TAG, "PingUtil@@===>newPing 网络不可用");
		}
		return bRet;
	}
	
	/**
	 * @return true可用 false不可用
	 */
	public static boolean ping(){
		// 网络是否可用
		boolean bRet = false;
		String ip = "www.baidu.com";
		Process process = null;

		try {
			// Sends one packet with a one-second deadline; reading below blocks until the process
			// output ends.
			process = Runtime.getRuntime().exec(
					"/system/bin/ping -c 1 -w 1 " + ip);// ping1次
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					process.getInputStream()));
			InputStreamReader r = new InputStreamReader(process
					.getInputStream());
			LineNumberReader returnData = new LineNumberReader(r);
			String line = "";
			StringBuffer buffer = new StringBuffer();
			// readLine drops line breaks, so lines are joined end to end; the substring checks
			// below still match within a line.
			while ((line = returnData.readLine()) != null) {
				buffer.append(line);
			}
			String strReturn = buffer.toString();
			// Empty output leaves bRet false; otherwise the result is true only if neither marker
			// text appears.
			if (strReturn != null && !strReturn.equals("")) {
				if (strReturn.indexOf("Unreachable") == -1
						&& strReturn.indexOf("100% packet loss") == -1) {
					bRet = true;
				} else {
					bRet = false;
				}
			}
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (process != null) {
				// Being in finally, this also runs on the IOException path.
				process.destroy();
			}
		}
		if (bRet) {
			ImLog.d(TAG, "PingUtil@@===>ping 网络可用");
		} else {
			ImLog.d(TAG, "PingUtil@@===>ping 网络不可用");
		}
		return bRet;
	}
	static class PingTask extends TimerTask {

		@Override
		public void run() {
			// The profile is read on every run, so a changed login host is probed from the next
			// tick on.
			UserProfile profile = IMApp.getApp().getUserProfile();
			String loginAddr = profile.getLoginHost();
			String serverUrl = profile.getServerUrl();
			//可能出现为null
			HOST_URL = loginAddr+","+serverUrl;
			VrvLog.i(TAG, "http ip,"+"run "+HOST_URL);
			// With either value empty the run ends without probing, reconnecting or touching
			// lastSuccessedTime.
			if(TextUtils.isEmpty(loginAddr)||TextUtils.isEmpty(serverUrl)){
				return;
			}
			boolean result = httpRes("http://" + loginAddr);// http探测登录地址
			if(!result){
				//重连
				reconnect();//要在子线程执行
			}else{//探测成功，检测是否超时
				// Example: a last success 16 minutes ago gives 960000 > 900000, so a reconnect
				// runs even though this probe succeeded; the time is then reset below.
				if(System.currentTimeMillis() - lastSuccessedTime > TIME_OUT){
					VrvLog.i(TAG, "http ip,"+"上次成功超时");
					reconnect();
				}
				lastSuccessedTime = System.currentTimeMillis();//一出现Http联通网络，就更新时间
				VrvLog.i(TAG, "http ip,"+"成功 "+HOST_URL);
			}
		}
		
	}
}
