/*
 * Logs tagged messages to logcat and, while the debug flag is on, appends timestamped lines to a
 * per-day file in an RTCVideoLog folder. Each write compares today's date with createDate and
 * calls init when they differ, so init runs lazily on the first message and again whenever the day
 * changes. init picks the new file path and prunes old files. The static fields logPath and
 * createDate are shared by all callers, and write and realWrite are synchronized on the class.
 */
package com.evvonex.avsdk.util;

import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;

public class VideoLog {

	private static final String TAG = "VIDEO_LOG";
	/**
	 * When false, this flag suppresses both logcat output and file writing, because onListener
	 * checks it again.
	 */
	private static boolean DEBUG = true;
	private static String folderName = "RTCVideoLog";

	private static String createDate;
	private static String logPath;
	private static String videoLogRootPath;
	
	public static void setDebug(boolean debug) {
		DEBUG = debug;
	}
	
	/**
	 * Takes effect only on the next init, which runs on the first write or on a change of date; a
	 * null or empty value falls back to external storage.
	 */
	public static void setvideoLogRootPath(String videoLogRoot) {
		videoLogRootPath = videoLogRoot;
	}
	
	public static void i(String msg) {
		if (DEBUG) {
			Log.i(TAG, msg);
		}
		onListener(TAG, msg);
	}

	public static void i(String tag, String msg) {
		if (DEBUG) {
			Log.i(tag, msg);
		}
		onListener(tag, msg);
	}

	public static void e(String msg) {
		if (DEBUG) {
			Log.e(TAG, msg);
		}
		onListener(TAG, msg);
	}

	public static void e(String tag, String msg) {
		if (DEBUG) {
			Log.e(tag, msg);
		}
		onListener(tag, msg);
	}

	private static void onListener(final String tag, final String msg) {
		if (DEBUG) {
			write(tag, msg);
		}
	}
	
	/**
	 * logPath becomes root/RTCVideoLog/<yyyy-MM-dd>.log. If an IOException is swallowed, logPath
	 * stays set even though no file was created, and realWrite retries creating it on each write.
	 */
	public static void init() {
		createDate = longParseDate("yyyy-MM-dd", new Date()
				.getTime());

		String rootPath;
		if(TextUtils.isEmpty(videoLogRootPath))
		  rootPath = Environment.getExternalStorageDirectory().getPath();
		else{
			rootPath = videoLogRootPath;
		}
		logPath = rootPath + File.separator + folderName + File.separator
				+ String.format("%s.log", createDate);

		try {
			openOrCreateFile(logPath, false);

			final String deleteFilePath = rootPath + File.separator
					+ folderName;
			deleteOldLogFile(deleteFilePath);

		} catch (IOException e1) {
		}
	}

	/**
	 * Creates the parent directory first, then the file. Returns null for an empty path or when
	 * either step fails.
	 */
	private static File openOrCreateFile(String filePath, boolean isForce)
			throws IOException {
		if (TextUtils.isEmpty(filePath)) {
			return null;
		}
		File file = null;
		int k = filePath.lastIndexOf(File.separator);
		String dir = filePath.substring(0, k);
		if (!mkDirs(dir)) {
			Log.i(TAG, "目录不存在，创建失败：" + dir);
		} else {
			// 创建文件
			if (createFile(isForce, filePath)) {
				file = new File(filePath);
			}
		}
		return file;
	}

	public static boolean createFile(boolean isForce, String fileName) {
		return createFile(isForce, new File(fileName));
	}

	/**
	 * With isForce, an existing file is deleted so that a fresh empty one is created; otherwise an
	 * existing file counts as success. Any exception yields false.
	 */
	public static boolean createFile(boolean isForce, File file) {
		boolean isSuccess = false;
		try {
			if (file.exists() && isForce) {
				file.delete();
			}

			if (!file.getParentFile().exists()) {
				file.getParentFile().mkdirs();
			}

			if (!file.exists()) {
				isSuccess = file.createNewFile();
			} else {
				isSuccess = true;
			}
		} catch (Exception e) {
		}
		return isSuccess;
	}

	/**
	 * Returns true if the path already exists or mkdirs succeeds.
	 */
	public static boolean mkDirs(String dirPath) {
		File file = new File(dirPath);
		boolean isSuccess = false;
		if (!file.exists()) {
			isSuccess = file.mkdirs();
		} else {
			isSuccess = true;
		}
		return isSuccess;
	}

	/**
	 * Messages with an empty tag or empty body are dropped. A line reads "[HH:mm:ss:SSS] -tag :
	 * msg", with no space between the dash and the tag.
	 */
	private synchronized static void write(String tag, String msg) {
		if (!TextUtils.isEmpty(tag) && !TextUtils.isEmpty(msg)) {
			long time = new Date().getTime();
			// On the very first call createDate is still null, so equals fails and init sets up
			// the file.
			if (!isTodayCreateLog(time)) {
				init();
			}
			String date = longParseDate("[HH:mm:ss:SSS] -",
					time);
			StringBuffer buffer = new StringBuffer();
			buffer.append(date).append(tag).append(" : ").append(msg);
			realWrite(buffer.toString(), logPath);
		}
	}

	private static boolean isTodayCreateLog(long time) {
		String date = longParseDate("yyyy-MM-dd", time);
		if (date.equals(createDate)) {
			return true;
		}
		return false;
	}

	/**
	 * Builds a new SimpleDateFormat on each call, using the default locale and time zone.
	 */
	private static String longParseDate(String formatter, long date) {
		SimpleDateFormat sdf = new SimpleDateFormat(formatter);
		return sdf.format(date);
	}

	/**
	 * Orders files newest first. A positive rhs-minus-lhs difference means rhs is newer, and
	 * returning 1 places lhs after it.
	 */
	private static class ComparatorByLastModified implements
			Comparator<File> {
		@Override
		public int compare(File lhs, File rhs) {
			long c = rhs.lastModified() - lhs.lastModified();
			if (c > 0) {
				return 1;
			} else if (c == 0) {
				return 0;
			} else {
				return -1;
			}
		}

		@Override
		public boolean equals(Object o) {
			return true;
		}
	}

	/**
	 * Keeps the seven most recently modified entries. For example, with 10 files the sort puts the
	 * oldest at indexes 7 to 9, and those three are deleted.
	 */
	private static void deleteOldLogFile(String deleteFilePath) {

		final int SAVE_COUNT = 7;
		File file = new File(deleteFilePath);
		if (!file.exists() || !file.isDirectory()) {
			return;// 日志文件夹不存在,不处理
		}

		File[] files = file.listFiles();
		if (files == null || files.length <= SAVE_COUNT) {
			return;// 小于或等于最大保存文件数,不删除旧日志文件
		}

		Arrays.sort(files, new ComparatorByLastModified());
		for (int i = SAVE_COUNT; i < files.length; i++) {
			files[i].delete();
		}
	}

	private synchronized static void realWrite(final String msg,
			final String filePath) {
		// Writing requires mounted external storage, even when a custom root path is set.
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			if (!TextUtils.isEmpty(msg)) {
				Writer writer = null;
				try {
					File file = openOrCreateFile(filePath, false);
					if (file == null) {
						return;
					}

					// The file is reopened in append mode for every line and closed in finally.
					writer = new BufferedWriter(new OutputStreamWriter(
							new FileOutputStream(file, true)));
					String line = new String(msg.getBytes(), "UTF-8");
					writer.write(line);
					writer.write("\r\n");
					writer.flush();
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (writer != null) {
						try {
							writer.close();
						} catch (IOException e) {
						}
					}
				}
			}
		}
	}
}
