/*
 * Downloads one byte range of a URL with an HTTP Range request and writes it at the matching
 * offset of a shared file, so several instances can fill one file in parallel. Another thread
 * polls the volatile state through getDownloadLength() and isCompleted(), which rethrows a failure
 * as an exception. cancel() ends the copy loop.
 */
package com.evvonex.im.utils.download;

import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.log.VrvLog;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

public class FileDownloadThread extends Thread {
	private static final String TAG = FileDownloadThread.class.getSimpleName();
	/** 文件下载地址 */
	private URL downloadUrl;
	/** 文件本地保存地址 */
	private File file;
	/** 网络连接接口 */
	private HttpURLConnection conn;
	/** 文件切块标识 */
	private int threadId;
	/** 下载完成标识 */
	private volatile boolean isCompleted = false;
	/** 下载大小 */
	private volatile int downloadLength = 0;
	/** 文件切块大小 */
	private int blockSize;

	private BufferedInputStream bis = null;

	private RandomAccessFile raf = null;

	/** 下载异常标志 */
	private volatile boolean isDownloadFailed = false;

	public FileDownloadThread(URL downloadUrl, File file, int blocksize, int threadId) {
		this.downloadUrl = downloadUrl;
		this.file = file;
		this.threadId = threadId;
		blockSize = blocksize;
	}

	@Override
	public void run() {
		try {
			conn = (HttpURLConnection) downloadUrl.openConnection();
			conn.setAllowUserInteraction(true);
			conn.setConnectTimeout(Global.MSG_UPLOAD_AND_DOWNLOAD);
			conn.setReadTimeout(Global.MSG_UPLOAD_AND_DOWNLOAD);
			// threadId is 1-based: with blockSize 334, thread 2 requests bytes 334-667.
			int startPos = blockSize * (threadId - 1);		// 开始位置
			int endPos = blockSize * threadId - 1;		// 结束位置
			conn.setRequestProperty("Range", ("bytes=" + startPos + "-" + endPos));
			VrvLog.d(TAG, Thread.currentThread().getName() + "  bytes=" + startPos + "-" + endPos);
			byte[] buffer = new byte[1024];
			bis = new BufferedInputStream(conn.getInputStream());

			// Each worker opens its own handle on the same file and seeks to its range start, so
			// writes from different threads land in separate regions. "rwd" pushes content to the
			// device on each write.
			raf = new RandomAccessFile(file, "rwd");
			raf.seek(startPos);
			int len;
			// The read comes before the flag check, so after cancel() at most one more buffer is
			// read and then dropped unwritten.
			while ((len = bis.read(buffer, 0, 1024)) != -1 && (!isCompleted)) {
				raf.write(buffer, 0, len);
				downloadLength += len;
			}
			// Also reached after cancel() or an early end of stream, so this flag alone does not
			// mean the whole range arrived.
			isCompleted = true;
			VrvLog.d(TAG, "current thread task has finished,all size:" + downloadLength);
		} catch (Exception e) {
			// isCompleted stays false here; the polling thread learns of the failure only when
			// isCompleted() throws.
			isDownloadFailed = true;
			VrvLog.e(TAG, "File download failed!downloadUrl:[" + downloadUrl + "].", e);
		} finally {
			if (bis != null) {
				try {
					bis.close();
				} catch (IOException e) {
					VrvLog.w(TAG, "BufferedInputStream close failed!", e);
				}
			}
			if (raf != null) {
				try {
					raf.close();
				} catch (IOException e) {
					VrvLog.w(TAG, "RandomAccessFile close failed!", e);
				}
			}
		}
	}

	/**
	 * 判断当前线程任务是否完成
	 * 
	 * @return isCompleted 任务是否完成标志
	 * @throws Exception
	 *             抛出自定义文件下载异常
	 */
	public boolean isCompleted() throws Exception {
		if (isDownloadFailed) {
			throw new Exception("File download failed!");
		}
		return isCompleted;
	}

	/**
	 * @return downloadLength 当前开启线程下载字节大小
	 */
	public int getDownloadLength() {
		return downloadLength;
	}

	public void cancel() {
		isCompleted = true;
	}
}
