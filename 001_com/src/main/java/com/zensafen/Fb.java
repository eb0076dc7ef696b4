package com.zensafen;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.List;

/**
 * Looks at and starts the host app for AidlS.
 */
public class Fb {
	private Context context;

	public Fb(Context c) {
		context = c;
	}

	/** Whether a process of the package is running. */
	public boolean appIsRunning(String packageName) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
		if (processes != null) {
			for (ActivityManager.RunningAppProcessInfo process : processes) {
				if (process.processName.equals(packageName)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Starts the package's screen of that class name in a new task. */
	public void startApk(String packageName, String className) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.setComponent(new ComponentName(packageName, className));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
