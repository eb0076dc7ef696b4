/*
 * Reports how much private dirty memory the app's own process uses. It scans the running processes
 * for the one whose name equals the app package name, asks ActivityManager for that pid's memory
 * info, then logs and returns the size in whole megabytes.
 */
package com.evvonex.im.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.util.Log;

import com.evvonex.im.IMApp;

import java.util.List;

/**
 * Func:应用程序内存使用情况统计类
 */
public class MemoryCaches {

	public static int getRunningAppProcessInfoSize(Activity act) {
		int memorySize = 0;
		try {
			// 获取ActivityManager
			ActivityManager mActivityManager = (ActivityManager) act
					.getSystemService(Activity.ACTIVITY_SERVICE);
			// 得到正在运行的进程列表
			List<ActivityManager.RunningAppProcessInfo> mRunningProcess = mActivityManager
					.getRunningAppProcesses();
			for (ActivityManager.RunningAppProcessInfo amProcess : mRunningProcess) {
				String processName = amProcess.processName;
				if (IMApp.getAppContext().getPackageName().equals(processName)) {
					int pid = amProcess.pid;
					int uid = amProcess.uid;
					int[] myMempid = new int[] { pid };// 要查询Pid进程信息
					android.os.Debug.MemoryInfo[] myMemi = mActivityManager
							.getProcessMemoryInfo(myMempid);
					// getTotalPrivateDirty: Summed Private Dirty，单位KB
					int send = myMemi[0].getTotalPrivateDirty();
					// The value is in kilobytes and integer division truncates, so 51200 KB gives
					// 50 and 1023 KB gives 0.
					memorySize = send / 1024;

					Log.e("tag", "processName: " + processName + "  pid: " + pid
									+ " uid:" + uid + " memorySize is -->"
									+ memorySize + "M");
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Stays 0 when no process matches or when any step throws.
		return memorySize;
	}
}
