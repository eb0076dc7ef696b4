/*
 * Appends timestamped messages to a per-day log file under external storage, then passes the same
 * text to VrvLog and to the IM SDK client's log at the given level. Nothing is written while
 * external storage is not mounted, and every exception is swallowed, so save never throws to its
 * callers.
 */
package com.evvonex.im.export.ExportUtil;

import com.evvonex.im.utils.log.VrvLog;
import android.os.Environment;

import com.evvonex.im.IMAPPClientManager;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ExportLogUtil {
	/**
	 * Resolved once, when the class loads.
	 */
	public static final String DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ZensaFen/Log/export";

	public static void save(int level, String otherTag, String msg) {
		try {
			String string = otherTag + "  " + msg;

			SimpleDateFormat formatter_log = new SimpleDateFormat("yyyy-MM-dd");
			String str = formatter_log.format(new Date());
			// Messages from the same calendar day share one file, named by the yyyy-MM-dd pattern
			// plus ".log".
			String fileName = str + ".log";

			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				String path = DIR;

				File dir = new File(path);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				// Append mode keeps entries from earlier calls on the same day.
				FileOutputStream fos = new FileOutputStream(path + File.separator + fileName, true);
				try {

				SimpleDateFormat format_log_print = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
				fos.write(("print_time: " + format_log_print.format(new Date())).getBytes());
				// Each entry takes two lines, a print time and then the tag and message, each
				// ended by "\n\r".
				fos.write("\n\r".getBytes());

				fos.write(string.getBytes());
				fos.write("\n\r".getBytes());
				} finally {
					fos.close();
				}

				// Forwarding only happens after the file write succeeded; if writing throws, the
				// catch skips both sinks.
				VrvLog.i(string);
				// 传递给黑匣子
				IMAPPClientManager.getInstance().getIMAPPSDKClient().log(level, string);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
