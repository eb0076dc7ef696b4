/*
 * Appends log text to a per-day file under external storage, one entry at a time on a single
 * background thread. After each write, the same text goes to VrvLog and to the SDK client's log
 * method at the given level.
 */
package com.evvonex.im.utils;

import com.evvonex.im.utils.log.VrvLog;
import android.os.Environment;

import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.IMApp;

import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SaveLog {
	public final static String DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "ZensaFen" + File.separator
			+ "Log" + File.separator + "common";	
	private static ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();
	
	/**
	 * The executor is recreated under the TrackLog.class lock if it is null. Its single thread
	 * writes entries in submission order. Each entry is written as versionName, versionCode,
	 * print_time and the log text, each followed by "\n\r". When external storage is not mounted,
	 * nothing is written or forwarded.
	 */
	public static void save(final String log,final int level) {
		synchronized (TrackLog.class) {
			if(singleThreadExecutor == null){
				singleThreadExecutor = Executors.newSingleThreadExecutor();
			}
		}
		singleThreadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				try {
					DateFormat formatter_log = new SimpleDateFormat("yyyy-MM-dd");    
					String date = formatter_log.format(new Date());
					String fileName = date + ".log";    
					if(android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)){
						String path = DIR;
						File dir = new File(path);
						if (!dir.exists()) {
							dir.mkdirs();
						}
						// Opened in append mode, so each day's file (named yyyy-MM-dd.log)
						// collects every entry for that day.
						FileOutputStream fos = new FileOutputStream(path + File.separator + fileName, true);
						try {
						DateFormat format_log_print = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
						fos.write(("versionName: "+IMApp.getSharedPreferenceUtil().getString("SP_VERSION_NAME")).getBytes());
						fos.write("\n\r".getBytes());
						fos.write(("versionCode: "+IMApp.getSharedPreferenceUtil().getString("SP_VERSION_CODE")).getBytes());
						fos.write("\n\r".getBytes());
						fos.write(("print_time: "+format_log_print.format(new Date())).getBytes());
						fos.write("\n\r".getBytes());
						fos.write(log.getBytes());
						fos.write("\n\r".getBytes());
						} finally {
							fos.close();
						}
						VrvLog.i(log);
						IMAPPClientManager.getInstance().getIMAPPSDKClient().log(level,log);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				
			}
		});
		
	}
}
