/*
 * Keeps a process-wide registry of live activities keyed by class name, so only one instance per
 * class is tracked and registering a second instance of the same class replaces the first. Callers
 * add and remove activities, finish one class, finish everything, or finish everything except
 * MainActivity. The current activity lives on the IMApp singleton: finishAll clears it and
 * finishOthers points it at the surviving MainActivity.
 */
package com.evvonex.im.action;

import android.app.Activity;

import com.evvonex.im.IMApp;
import com.evvonex.im.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ActivityCollector {
	/**
	 * The key is getClass().getName(). A ConcurrentHashMap lets finishOthers remove entries while
	 * iterating over its key set without a ConcurrentModificationException.
	 */
	public static ConcurrentHashMap<String, Activity> activities = new ConcurrentHashMap<String, Activity>();

	public static void addActivity(Activity activity) {
		activities.put(activity.getClass().getName(), activity);
	}

	/**
	 * The entry is removed by class name, so whichever instance is stored under that name is
	 * dropped. Only the passed activity is finished, and only if it is not already finishing.
	 */
	public static void removeActivity(Activity activity) {
		if (activities.containsKey(activity.getClass().getName())) {
			activities.remove(activity.getClass().getName());
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	/**
	 * The instance stored for the class is finished, not a caller-supplied one. Nothing happens if
	 * the class is not registered.
	 */
	public static void finishActivity(Class<?> cls) {
		if (activities.containsKey(cls.getName())) {
			Activity activity = activities.get(cls.getName());
			activities.remove(cls.getName());
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}

	public static Activity get(String name) {
		return activities.containsKey(name) ? activities.get(name) : null;
	}

	public static void finishAll() {
		// The current activity is cleared before finishing, so it never points at an activity
		// being torn down.
		IMApp.getInstance().setCurrentActivity(null);
		for (Activity activity : activities.values()) {
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
		activities.clear();
	}

	public static List<String> getAllActivity() {
		// Returns a copy, so later registry changes don't alter the list the caller holds.
		return new ArrayList<String>(activities.keySet());
	}

	public static Activity getCurrentActivity() {
		return IMApp.getInstance().getCurrentActivity();
	}

	/** 退出除主界面外的其余的Activity */
	public static void finishOthers() {
		Set<String> keySet = activities.keySet();
		Iterator<String> iterator = keySet.iterator();
		while (iterator.hasNext()) {
			String key = iterator.next();
			Activity activity = activities.get(key);
			// Each non-main entry is removed and finished through removeActivity. The MainActivity
			// entry stays and becomes the current activity.
			if (!(activity instanceof MainActivity)) {
				removeActivity(activity);
			} else {
				IMApp.getInstance().setCurrentActivity(activity);
			}
		}
	}

	public static boolean hasMainActivity() {
		boolean onmainActivity = false;
		Set<String> keySet = activities.keySet();
		Iterator<String> iterator = keySet.iterator();
		// Stops at the first MainActivity instance found. An empty registry yields false.
		while (iterator.hasNext()) {
			String key = iterator.next();
			Activity activity = activities.get(key);
			if (activity instanceof MainActivity) {
				onmainActivity = true;
				break;
			} else {
				continue;
			}
		}
		return onmainActivity;
	}
}
