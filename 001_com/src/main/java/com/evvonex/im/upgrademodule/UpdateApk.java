/*
 * Downloads an update APK into an "update" folder under external storage, shows its progress in a
 * popup, and hands the file to the system installer. There are two download routes.
 * downloadTheFile runs a DownloadTask on a new thread that reports to downloadHandler.
 * downloadCutFile drives a Downloader that reports to mHandler, which forwards progress to
 * perprogresshandler and, on completion, checks the MD5 against Global.HashCode before opening the
 * file. The handlers share fileSize, downLoadFileSize, perpop and the activity field at, and
 * showWaitDialog must build perpop before any progress message arrives.
 */
package com.evvonex.im.upgrademodule;

import com.evvonex.im.utils.VersionUtil;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.webkit.URLUtil;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.manager.Downloader;
import com.evvonex.im.manager.LoadInfo;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.NetStatusUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.download.DownloadTask;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.utils.log.VrvLog;

import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;

public class UpdateApk {
	private static final String TAG = "autoup";
	public int versionCode = 0;
	public String versionName = "";
	/**
	 * Replaced by the app's current activity in showWaitDialog when null or finishing; every
	 * handler drops its message while this is null or finishing.
	 */
	public Activity at;
	private File filedir;
	private PopWindowInterface perpop;
	/**
	 * Bytes received so far; written by mHandler and downloadHandler and read by
	 * perprogresshandler to draw the bar and the percentage.
	 */
	private int downLoadFileSize;
	private int fileSize;
	/**
	 * Target path of the downloadCutFile route; delFile and the completion check in mHandler both
	 * act on this path, and it stays empty until downloadCutFile runs.
	 */
	private String currentTempFilePath = "";
	private Downloader mDownloader;
	private LoadInfo mLoadInfo;

	/**
	 * Kept so the popup's cancel callback can stop the DownloadTask started by doDownloadTheFile;
	 * null until that route starts.
	 */
	private DownloadTask task;

	public UpdateApk(Activity at) {
		super();
		this.at = at;
		// Writes shared Global paths that doDownloadTheFile later joins into the target file. For
		// example, a URL ending in "/im.apk" gives APKNAME "im.apk"; with no slash, lastIndexOf
		// returns -1 and the whole URL becomes the name.
		Global.ROOTPATH = Environment.getExternalStorageDirectory()
				+ Global.DATAPATH + "/update";
		Global.APKNAME = Global.UPDATA_APK_STRURL.substring(
				Global.UPDATA_APK_STRURL.lastIndexOf("/") + 1,
				Global.UPDATA_APK_STRURL.length());
		filedir = new File(Global.ROOTPATH);
		if (!filedir.exists()) {
			// mkdir creates only the final folder and its result is ignored, so the parent data
			// path must already exist.
			filedir.mkdir();
		}
	}

	/**
	 * Returns true and shows a toast when no network is available.
	 * 
	 * @return boolean
	 */
	public boolean check() {
		// Inverted sense: true means there is no active network and the caller should stop.
		if (NetStatusUtil.havActiveNet(IMApp.getApp())) {
			return false;
		} else {
		    ToastUtil.showMessageShort(IMApp.getApp(),R.string.network_interruption);
			return true;
		}

	}

	/**
	 * Checks whether the apk exists and matches the expected MD5.
	 */
	public boolean directopenfile(File fileapk) {
		boolean flag = false;
		// Returns true only when the file exists and its MD5 equals Global.HashCode. On a
		// mismatch, delFile removes the file at currentTempFilePath. With no server hash, a toast
		// is shown and false is returned.
		if (fileapk.exists()) {
			String filemd5 = VersionUtil.getMD5(fileapk);
			if (Global.HashCode != null) {
				if (Global.HashCode.equals(filemd5)) {
					flag = fileapk.exists();
				} else {
					delFile();
				}
			} else {
				ToastUtil.showMessage(IMApp.getApp(),
						at.getString(R.string.tip_getdownload_config), 0);
			}
		}
		return flag;
	}

	/**
	 * showWaitDialog show progress dialog
	 */
	public void showWaitDialog(int verfiyCode) {

		// Falls back to the app's current activity and stores it in at, so later handler messages
		// use that one; with no usable activity no popup is built.
		if (at == null || at.isFinishing()) {
			at = IMApp.getApp().getCurActivity();
			if (at == null || at.isFinishing()) {
				return;
			}
		}

		perpop = new PopWindowInterface(at.getWindow().getDecorView(), at,
				verfiyCode);

		perpop.initPerProcessPopView(new PopWindowInterface.initPerProcessPopinterface() {

			@Override
			public void dealdata(boolean ishide) {
				// Only the hide=false callback counts as a user cancel: it clears the global
				// download flag, closes the popup and stops a running DownloadTask.
				if (!ishide) {
					Global.ISDOWNLOAD = false;
					perpop.dismiss();
					if (task != null) {
						task.cancel();
					}
				}
			}
		});

	}

	/**
	 * downloadTheFile
	 * 
	 * @param strPath
	 */
	public void downloadTheFile(final String strPath) {
		// Setup runs off the calling thread; exceptions thrown before the task starts are only
		// printed.
		final Runnable r = new Runnable() {
			public void run() {
				try {
					doDownloadTheFile(strPath);
				} catch (SocketTimeoutException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		};

		try {
			new Thread(r).start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void doDownloadTheFile(String strPath) throws IOException,
			SocketTimeoutException {
		ImLog.i(TAG, "getDataSource()");
		// URLUtil.isNetworkUrl accepts only http or https URLs; any other input is just logged and
		// no handler message is sent.
		if (!URLUtil.isNetworkUrl(strPath)) {
			ImLog.i(TAG, "getDataSource() It's a wrong URL!");
		} else {
			// Saves to ROOTPATH/APKNAME as set by the constructor and reports progress through
			// downloadHandler.
			task = new DownloadTask(strPath, 6, Global.ROOTPATH + "/"
					+ Global.APKNAME, downloadHandler);
			task.start();
		}
	}

	/**
	 * downloadCutFile
	 * 
	 * @param httpUrl
	 * @param filePath
	 * @param handler
	 */
	public void downloadCutFile(String httpUrl, String filePath, Handler handler) {
		try {
			// Progress for this route goes to mHandler; the handler argument only receives a -104
			// message with filePath and the exception text when setup or download throws.
			currentTempFilePath = filePath;
			mDownloader = new Downloader(httpUrl, filePath, 1, IMApp.getApp(),
					mHandler);
			mLoadInfo = mDownloader.getDownloaderInfors();
			VrvLog.e(TAG, "mLoadInfo == " + mLoadInfo);
			fileSize = mLoadInfo.fileSize;
			// Sets the popup maximum to the total size from LoadInfo before the download begins.
			PerSendMsg(0);
			mDownloader.download(0);
		} catch (Exception e) {
			handler.sendMessage(Utils.createMessage(
					-104, filePath,
					e.getLocalizedMessage()));
		}
	}

	private void checkingfileintegrity(File file) {
		String localMd5 = VersionUtil.getMD5(file);
		VrvLog.e(TAG, "localMd5 == " + localMd5 + "  \n serverMd5 == "
				+ Global.HashCode);
		// A matching MD5 closes the popup and launches the installer. A mismatch deletes the file
		// and sends code 2 (tip_apk_error). A missing server hash sends code 3 (tip_update_fail).
		if (Global.HashCode != null) {
			if (Global.HashCode.equals(localMd5)) {
				PerSendMsg(2);
				openFile(file);
			} else {
				delFile();
				mySendMsg(2);
			}
		} else {
			mySendMsg(3);
		}
	}

	/**
	 * openFile
	 * 
	 * @param f
	 */
	public void openFile(File f) {
		Intent intent = new Intent();
		// NEW_TASK is needed because the intent is started from the application context rather
		// than an activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// 设置intent的Action属性
		intent.setAction(Intent.ACTION_VIEW);
		// 设置intent的data和Type属性。
		intent.setDataAndType(/* uri */Uri.fromFile(f),
		/* type */"application/vnd.android.package-archive");
		// 跳转
		IMApp.getApp().startActivity(intent);
	}

	/**
	 *  delete cancel file
	 */
	public void delFile() {
		ImLog.i(TAG, "The TempFile(" + currentTempFilePath
				+ ") was deleted.");
		File myFile = new File(currentTempFilePath);
		if (myFile.exists()) {
			myFile.delete();
		}
	}

	private void PerSendMsg(int i) {
		// Message.obtain reuses pooled messages; only what is set, the value each handler switches
		// on.
		Message msg = Message.obtain();
		msg.what = i;
		perprogresshandler.sendMessage(msg);
	}

	private void mySendMsg(int i) {
		Message msg = Message.obtain();
		msg.what = i;
		myhandler.sendMessage(msg);
	}

	/**
	 * Handlers built with the no-argument constructor bind to the looper of the thread that
	 * constructs UpdateApk, so the object must be created on a looper thread such as the main
	 * thread.
	 */
	Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			if (msg.what == 1) {
				String filePath = (String) msg.obj;
				int threadId = msg.arg1;
				int completeSize = msg.arg2;
				downLoadFileSize = completeSize;				
				// arg2 is the cumulative byte count. The download counts as done only when it
				// equals the LoadInfo total exactly; then the Downloader record is cleared and the
				// file is verified.
				if (completeSize == mLoadInfo.fileSize) {
					VrvLog.e(TAG, "handleMessage 下载完成！");
					ToastUtil.showMessage(IMApp.getApp(), R.string.tip_download_done, 0);
					mDownloader.delete(filePath);
					mDownloader.reset();
					PerSendMsg(2);
					File file = new File(currentTempFilePath);
					checkingfileintegrity(file);
				} else {
					PerSendMsg(1);
				}
			} else if (msg.what == -104) {
				PerSendMsg(-1);
			}
		}
	};

	/**
	 * 下载进度处理
	 */
	private Handler downloadHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Messages are ignored once the activity is gone, so a late update does not touch a
			// closed popup.
			if (!Thread.currentThread().isInterrupted()) {
				if (at != null && !at.isFinishing()) {
					switch (msg.what) {
					case Global.MESSAGE_DOWNLOAD_INITPROGRESS:
						perpop.setMax(100);
						perpop.setProgress(1);
						perpop.setText("1%");
						break;
					case Global.MESSAGE_DOWNLOAD_INIT:
						fileSize = msg.arg1;
						// Starts the bar at 1% of the total; for example, 5,000,000 bytes gives
						// 50,000.
						downLoadFileSize = fileSize / 100;// 显示从1%开始
						perpop.setMax(msg.arg1);
						perpop.setProgress(downLoadFileSize);
						perpop.setText("1%");
						break;
					case Global.MESSAGE_DOWNLOAD_PROGRESS:
						fileSize = msg.arg1;
						downLoadFileSize = msg.arg2;
						// Long arithmetic avoids int overflow, since 30,000,000 bytes times 100
						// exceeds the int limit. Values of 1% or less are skipped, so the bar
						// keeps its initial 1%.
						long percent = downLoadFileSize * 100L / fileSize;
						if (percent > 1) {
							perpop.setProgress(downLoadFileSize);
							perpop.setText(percent + "%");
						}
						break;
					case Global.MESSAGE_DOWNLOAD_FINISH:
						// This route neither checks the MD5 nor opens the installer; it only
						// clears the flag, closes the popup and shows a toast.
						Global.ISDOWNLOAD = false;
						perpop.dismiss();
						ToastUtil.showMessage(IMApp.getApp(),
								at.getString(R.string.tip_download_done), 0);
						break;
					case Global.MESSAGE_DOWNLOAD_FAILED:
						Global.ISDOWNLOAD = false;
						perpop.dismiss();
						ToastUtil.showMessage(IMApp.getApp(),
								at.getString(R.string.tip_download_error), 0);
						break;
					}
				}
			}
		}
	};

	private Handler perprogresshandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (!Thread.currentThread().isInterrupted()) {
				if (at != null && !at.isFinishing()) {
					switch (msg.what) {
					case 0:
						perpop.setMax(fileSize);
						break;
					case -1:
						perpop.dismiss();
						ToastUtil.showMessage(IMApp.getApp(),
								at.getString(R.string.tip_download_error), 0);
						break;
					case 2:
						perpop.dismiss();
						ToastUtil.showMessage(IMApp.getApp(),
								at.getString(R.string.tip_download_done), 0);
						break;
					case 1:
						perpop.setProgress(downLoadFileSize);
						// Guards a zero total; for example, 2,500,000 of 10,000,000 bytes shows
						// 25%.
						long persize = fileSize > 0 ? downLoadFileSize * 100L / fileSize : 0;
						perpop.setText(persize + "%");
						break;
					}
				}
			}
		}
	};

	private Handler myhandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (at != null && !at.isFinishing()) {
				switch (msg.what) {
				case 1:
					ToastUtil.showMessage(IMApp.getApp(),
							at.getString(R.string.tip_connection_timeout), 0);
					break;
				case 2:
					ToastUtil.showMessage(IMApp.getApp(),
							at.getString(R.string.tip_apk_error), 0);
					break;
				case 3:
					ToastUtil.showMessage(IMApp.getApp(),
							at.getString(R.string.tip_update_fail), 0);
					break;
				case 4:
					// Code 4 closes the popup only if it exists and is showing, then shows the
					// cancel toast.
					if (perpop != null && perpop.isshow()) {
						perpop.dismiss();
					}
					ToastUtil.showMessage(IMApp.getApp(),
							at.getString(R.string.tip_download_cancel), 0);
					break;
				}
			}
		}
	};

}
