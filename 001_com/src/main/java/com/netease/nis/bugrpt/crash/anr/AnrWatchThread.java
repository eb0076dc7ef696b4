/*
 * Background thread that watches the main thread for a stall, then waits for the system trace file
 * to change before reporting an ANR. Each round it posts checkTask to the main looper, sleeps for
 * timeout, and treats an unchanged tick as a stall, relying on the posted task to change tick.
 * After the first stall it polls the trace file's modification time, calls the listener if the
 * time changed, and ends either way.
 */
package com.netease.nis.bugrpt.crash.anr;

import android.os.Debug;
import android.os.Handler;
import android.os.Looper;

import com.netease.nis.bugrpt.util.ThreadUtil;

import java.io.File;

public final class AnrWatchThread extends Thread{

	/** trace文件路径 */
	private static final String TRACE_FILE_PATH = "/data/anr/traces.txt";
	/** 主线程两次轮询的超时时间 */
	private int timeout;
	/** ANR默认为5s timeout */
	private static final int DEFAULT_TIMEOUT = 5000;
	/** 长时间 timeout */
	private static final int LONG_TIMEOUT = 20000;
	/**
	 * Handler on the main looper, so checkTask runs on the thread being watched.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/** 监控主线程时，是否忽略有debugger连接的情况 */
	private boolean ignoreDebugger = false;
	/** 主线程两次轮询，监控主线程状态是否发生改变 */
	volatile int tick = 0;
	/** 主线程两次轮询的待执行的轮询任务 */
	private final Runnable checkTask = new WatchRunnable(this);
	/** ANR监控外部回调接口 */
	private AnrListener listener = null;
	/** 初始时/data/anr/traces.txt文件的修改时间，用于断定文件是否发生改变。 */
	private long initialModified = 0;

	public AnrWatchThread(AnrListener l){
		listener = l;
		timeout = DEFAULT_TIMEOUT;
		// Baseline modification time taken at construction; a later time that differs from it is
		// read as a new trace.
		initialModified = getTraceModified();
	}

	/**
	 * 获取trace文件的上次修改时间
	 */
	private static long getTraceModified() {

		final File traceFile = new File(TRACE_FILE_PATH);

		return (traceFile.exists() ? traceFile.lastModified() : 0);

	}

	/**
	 * 判断当前是否可以读取trace文件
	 */
	private static boolean isTraceReadable(){

		final File traceFile = new File(TRACE_FILE_PATH);
		return (traceFile.exists() ? traceFile.canRead() : false);

	}

	/**
	 * 设置ANR timeout时间
	 */
	private AnrWatchThread setTimeout(int m) {
		timeout = m;
		return this;
	}

	/**
	 * 设置ANR监控时，是否忽略DebuggerConnected的情况
	 */
	private AnrWatchThread setIgnoreDebugger(boolean ignore) {
		ignoreDebugger = ignore;
		return this;
	}

	@Override
	public final void run() {

		/** 1. 获取trace文件可读状态，获取不到时直接返回 */
		if (!isTraceReadable()) {

			return;

		}

		setName("|ANR-WatchThread|");

		while (!isInterrupted()) {

			/** 2. 获取主线程的tick标志，之后根据运行时的tick标志进行比对，不相同则主线程发生状态的改变 */
			final int lastTick = tick;
			/** 3. 主线程运行轮询 */
			mainHandler.post(checkTask);

			/** 4. 休眠timeout时间 */
			ThreadUtil.sleep(timeout);

			/** 5. tick未改变说明主线程未响应；有debugger连接且不忽略时跳过本轮 */
			if (tick == lastTick) {
				if (!ignoreDebugger && Debug.isDebuggerConnected()) {

					continue;

				}else {

					/** 6. 此时可能发生ANR，轮询trace文件是否被更新 */
					final int defaultValue = 0;
					int retry = defaultValue;
					boolean anrHappened = false;

					while (true) {

						/** 7. isTraceChanged断定实际的trace文件相对之前发生变化 **/
						anrHappened = isTraceChanged();

						if (anrHappened) {

							break;

						}

						/** 8. 每500ms检查一次，超过重试次数则放弃 */
						ThreadUtil.sleep(500);

						// The post-increment tests the old value, so the loop gives up after 42
						// sleeps of 500 ms, about 21 s of polling.
						if ((retry++) > 40) {

							break;

						}
					}

					if (anrHappened) {
						if (listener != null) {

							/** 9. 真正的ANR发生，traces文件被更新，通知外部回调 */
							listener.onAnr(TRACE_FILE_PATH);

						}
					}

					return;

				}

			}
		}

	}

	/**
	 * 判断trace文件是否发生改变
	 */
	private boolean isTraceChanged(){

		boolean changed = false;
		final long newModified = getTraceModified();
		// If the file was missing at construction or is missing now, one of the times is 0 and no
		// change is reported.
		if ((newModified != 0)
				&& (initialModified != 0)
				&& (newModified != initialModified)
				) {
			changed = true;
		}

		return changed;

	}

}
