/*
 * Runs repeating jobs identified by integer codes. Each job is stored as a due time in
 * SystemClock.elapsedRealtime milliseconds. A Timer fires every Global.MONITER_PERIOD, sends each
 * overdue job's code to the Handler as an empty message, and reschedules that job one period
 * later. The sorted times vector and the tasks table, both keyed by the same due time, are changed
 * together under the instance lock.
 */
package com.evvonex.im.service;

import android.os.Handler;
import android.os.SystemClock;

import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.log.VrvLog;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

public class IMTimerTask {
	private boolean DEBUG = false;
	
	private String TAG = "IMTimerTask";
	
	private Vector<Long> times = new Vector<Long>();
	private Hashtable<Long, TimeTask> tasks = new Hashtable<Long, TimeTask>();
	private Timer timer = new Timer();
	private boolean isRunning = false;
	private Handler mHandler;

	public IMTimerTask(Handler handler) {
		mHandler = handler;
	}

	/**
	 * A cancelled Timer cannot be scheduled again, so a new one replaces it; the old one is
	 * cancelled first so two timers never fire side by side.
	 */
	public void start() {
		timer.cancel();
		timer = new Timer();
		timer.schedule(new IMTask(), Global.MONITER_PERIOD,
				Global.MONITER_PERIOD);
		isRunning = true;
	}

	public void stop() {
		isRunning = false;
		timer.cancel();
	}

	public synchronized void addTask(long preiod, int task) {
    	long next = SystemClock.elapsedRealtime() + preiod;
    	// keep each due time unique, since it is the key in tasks
    	if (times.contains(next)) {
    		// If a job is already due at 5000, the new one is stored at 5001, or at 5002 if 5001
    		// is taken too.
    		do{
    			next++;
    		}while(times.contains(next));
    	}
		TimeTask tt = new TimeTask();
		tt.preiod = preiod;
		tt.task = task;
		tt.next = next;
		VrvLog.i(TAG, "addTask  tt == " + tt);
		times.add(tt.next);
		tasks.put(tt.next, tt);
		Collections.sort(times, new LongComparator());
		if (DEBUG) {VrvLog.i(TAG, "addTask  times == " + times);}
		// This restarts the timer after stop(), and jobs kept from before stop resume with it.
		if (!isRunning) {
			start();
		}
	}
	
	public synchronized void removeTask(long preiod, int task) {
		Collection<TimeTask> iter = tasks.values();
		for (Iterator<TimeTask> it = iter.iterator(); it.hasNext();) {
			TimeTask tt = it.next();
			if (tt.preiod == preiod && tt.task == task) {
				// The long is boxed to Long, so this removes by value, not by index.
				times.remove(tt.next);
				it.remove();
			}
		}
	}

	public synchronized void removeTask(int task) {
		for (Iterator<TimeTask> iter = tasks.values().iterator();iter.hasNext();) {
			TimeTask tt = iter.next();
			if (tt.task == task) {
				iter.remove();
				times.remove(tt.next);
			}
		}
	}

    private class LongComparator implements Comparator<Long> {
    	    @Override
    	    public int compare(Long lhs, Long rhs) {
    	    	return lhs.compareTo(rhs);
    	    }
    }

    private class IMTask extends TimerTask {
		@Override
		public void run() {
			if (DEBUG) {VrvLog.i(TAG, "TimerTask  awake run !! ");}
			synchronized (IMTimerTask.this) {
			if (times.size() > 0) {
				long nowtime = SystemClock.elapsedRealtime();
				VrvLog.i(TAG, "TimerTask  nowtime == " + nowtime);
				if (DEBUG) {VrvLog.i(TAG, "TimerTask  times == " + String.valueOf(times));}
				// count the due entries at the front of the sorted list
				int i = 0;
				for (; i < times.size(); i++) {
					// Only strictly earlier times count as due: with times [50, 80, 120] and now
					// 100, i ends at 2, and an entry equal to now waits for the next tick.
					if (nowtime > times.get(i)) {
						continue;
					}
					break;
				}
				if (DEBUG) {VrvLog.i(TAG, "TimerTask  i == " + i);}
				if (i > 0) {
					for (; i > 0; i--) {
						long time = times.remove(0);
						TimeTask tt = tasks.remove(time);
						mHandler.sendEmptyMessage(tt.task);
						VrvLog.i(TAG, "TimerTask  tt.task == " + tt.task);
						// The next run is one period from now, not from the old due time; addTask
						// takes the lock this thread already holds.
						addTask(tt.preiod, tt.task);
					}
					Collections.sort(times, new LongComparator());
					if (DEBUG) {VrvLog.i(TAG, "TimerTask  times == " + String.valueOf(times));}
				}
			}
			}
		}
	}
    
    private class TimeTask {
		long preiod;
		int task;
		long next;
		@Override
		public String toString() {
			return "TimeTask [preiod=" + preiod + ", task=" + task + ", next="
					+ next + "]";
		}
	}
}
