/*
 * Initialises the SDK and holds its process-wide static settings. init checks the context and
 * directory, resolves the directory to a full path ending in the separator, creates the default
 * client through ClientManager, then sets up configuration and logging and registers screen and
 * network receivers once. destroy reverses this by unregistering the receivers, stopping the
 * notify service, deleting all child clients and un-initialising the default. The other fields are
 * plain settings read back by their getters. setRootDir can later move the file directory if the
 * configuration accepts the new path.
 */
package com.evvonex.imsdk;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.util.Log;

import com.evvonex.imsdk.model.ConfigApi;
import com.evvonex.imsdk.receiver.NetChangeReceiver;
import com.evvonex.imsdk.receiver.ScreenChangeReceiver;
import com.evvonex.imsdk.service.ApNotifyService;
import com.evvonex.imsdk.util.SDKUtils;
import com.evvonex.imsdk.util.VIMLog;

import java.io.File;

/**
 * vim客户端sdk
 *
 */
public class VIMClient {
	/**标志心跳包*/
	public static final int FLAG_HEARTBEAT = 1;
	/**标志更新证书*/
	public static final int FLAG_UPDATE_CERTIFICATION = 2;

	private static final String TAG = VIMClient.class.getSimpleName();
	/**标记是否完成init调用*/
	public static boolean init = false;
	/**
	 * Mirrored into VIMLog by setDebugMode, so both always agree when changed through it.
	 */
	private static boolean debug = false;
	/**私有sdk目录*/
	private static String fileDir;
	/**db目录*/
	private static String dbDir;
	/**
	 * Saved by init and reused by destroy to unregister receivers and stop the service; null
	 * before init.
	 */
	private static Context context;
	/**心跳包或更新证书标志*/
	private static int flag;
	/**透传字段*/
	private static String mark;
	/**ScreenChangeReceiver 广播接收器监听屏幕是否开关*/
	private static ScreenChangeReceiver screenChangeReceiver;
	private static NetChangeReceiver netChangeReceiver;
	/**
	 * Guards against registering the receivers twice; set by registerReceiver and cleared by
	 * unregisterReceiver.
	 */
	private static boolean registerReceiver;
	/**设备标识*/
	private static String deviceInfo = "mobile-android";

	public static String getSDKVersion() {
		String sdkVersion = ConfigApi.getSdkVersion();
		// A null or empty version is turned into an empty string, so callers never get null.
		if (TextUtils.isEmpty(sdkVersion)) {
			return "";
		}
		return sdkVersion;
	}
	
	public static void setDebugMode(boolean isDebug){
		debug = isDebug;
		VIMLog.setDebug(debug);
	}
	
	public static boolean isDebugMode(){
		return debug;
	}
	
	public static void setFlag(int f) {
		flag = f;
	}
	
	public static int getFlag() {
		return flag;
	}
	
	public static String getMark() {
		return mark;
	}
	
	public static void setMark(String m) {
		mark = m;
	}
	
	public static String getDeviceInfo(){
		return deviceInfo;
	}
	
	/**设置设备标识字符串
	 * @param info 设备标识
	 */
	public static void setDeviceInfo(String info){
		deviceInfo = info;
	}

	/**
	 * 初始化sdk，db目录与私有目录一致
	 * 
	 * @param context 上下文
	 * @param privateDir 私有目录字符串（如：要创建/sdcard/VIM/路径，则privateDir=VIM）
	 *         若传入的字符串包含系统的path分割符Separator,则视为全路径（如：/sdcard/VIM/）
	 * @return true init 成功  || false  init 失败
	 */
	public static boolean init(Context context, String privateDir) {
		Log.i(TAG, "vim sdk init()...");
		// Bad input is rejected before any static state changes.
		if (context == null || TextUtils.isEmpty(privateDir)) {
			Log.e(TAG, "init method input param invalid ");
			return false;
		}
		VIMClient.context = context;
		// A bare name is placed under the SD path: "VIM" becomes getSDPath() + "VIM/". A path with
		// a separator is used as given, with one appended if missing: "/data/x" becomes
		// "/data/x/".
		if (!privateDir.contains(File.separator)) {
			privateDir = SDKUtils.getSDPath() + privateDir + File.separator;
		} else if (!privateDir.endsWith(File.separator)) {
			privateDir += File.separator;
		}
		//创建共享目录 与私有目录暂时一致
		dbDir = privateDir;
		// Both directories start equal; setRootDir later changes only fileDir.
		fileDir = privateDir;
		//创建默认sdk
		init = ClientManager.createDefaultClient();
		if (!init) {
			// Android Log is used here because VIMLog.init has not yet run.
			Log.e(TAG, "Client init failure!!!");
			return false;
		}
		
		// createDefaultClient has already called ConfigApi.init, so on success it runs twice.
		ConfigApi.init();
		//初始化log
		VIMLog.init();

		VIMLog.i(TAG, "init sdk progressID: " + android.os.Process.myPid()
			+ " , loading so library imsdkapi_:" + getSDKVersion() );

		//监听屏幕开关和网络状态
		if (!registerReceiver) {
			registerReceiver(context);
		}
		return true;
	}
	
	/**
	 * 注销广播接收器、停止服务并释放所有客户端
	 */
	public static void destroy(){
		VIMLog.i(TAG, "client destroy ,service stop, uninit...");
		// The default client is un-initialised last, after every child; getDefault throws
		// NullPointerException if init never succeeded.
		unregisterReceiver(context);
		ApNotifyService.stop(context);
		ClientManager.deleteAllChild();
		ClientManager.getDefault().unInit();
	}
	
	public static Context getContext(){
		return context;
	}
	
	public static String getFileDir(){
		return fileDir;
	}
	
	public static String getDbDir(){
		return dbDir;
	}
	
	/**
	 * 设置根目录
	 * @param rootDir 全路径 (路径为绝对路径)
	 * @return 设置结果
	 */
	public static boolean setRootDir(String rootDir) {
		// Unlike init, a bare directory name is rejected; the path must already contain a
		// separator.
		if (TextUtils.isEmpty(rootDir) || !rootDir.contains(File.separator)) {
			VIMLog.e(TAG, "rootDir invalid");
			return false;
		}
		
		if (!rootDir.endsWith(File.separator)) {
			rootDir += File.separator;
		}
		
		boolean setRootDir = ConfigApi.setRootPath(rootDir);
		// fileDir and logging change only when the configuration accepts the path; dbDir keeps the
		// directory set by init.
		if (setRootDir) {
			fileDir = rootDir;
			//初始化log
			VIMLog.init();
			VIMLog.i(TAG, "init sdk progressID: " + android.os.Process.myPid()
				+ " , loading so library imsdkapi_:" + getSDKVersion() + ",rootPath:"+rootDir);

		}
		return setRootDir;
	}
	
	/**
	 * 注册广播接收器
	 * @param context
	 */
	public static void registerReceiver(Context context) {
		//注册屏幕开关监听
		IntentFilter intentFilter = new IntentFilter();
        // Screen on and off broadcasts both go to one ScreenChangeReceiver.
        intentFilter.addAction(Intent.ACTION_SCREEN_OFF);
        intentFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenChangeReceiver = new ScreenChangeReceiver();
        context.registerReceiver(screenChangeReceiver, intentFilter);
        
        //监听联网状态
        IntentFilter netfilter = new IntentFilter();
        // Connectivity changes go to a separate NetChangeReceiver, registered on the same context.
        netfilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        netChangeReceiver = new NetChangeReceiver();
        context.registerReceiver(netChangeReceiver, netfilter);
        
        registerReceiver = true;
	}
	
	/** 卸载广播接受器
	 * @param context
	 */
	public static void unregisterReceiver(Context context){
		// The null checks mean calling this twice, or before registering, never reaches
		// Context.unregisterReceiver, which throws for a receiver it does not hold.
		if (screenChangeReceiver != null) {
			context.unregisterReceiver(screenChangeReceiver);
			screenChangeReceiver = null;
		}
		if (netChangeReceiver != null) {
			context.unregisterReceiver(netChangeReceiver);
			netChangeReceiver = null;
		}
		registerReceiver = false;
	}
}
