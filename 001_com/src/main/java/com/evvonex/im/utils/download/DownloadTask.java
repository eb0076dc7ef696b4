/*
 * Downloads a file from a URL in several parallel byte ranges into one local file, checks its MD5,
 * and opens it as an Android package install. run() reads the content length, splits it into equal
 * blocks, and starts one FileDownloadThread per block. It then polls the workers every 100 ms and
 * posts their summed byte counts to the caller's Handler. When the workers report done and no
 * cancel happened, checkFileIntegrity compares the file's MD5 with Global.HashCode; cancel() may
 * be called from another thread.
 */
package com.evvonex.im.utils.download;

import com.evvonex.im.utils.VersionUtil;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.evvonex.im.IMApp;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.log.VrvLog;

import java.io.File;
import java.net.URL;
import java.net.URLConnection;

public class DownloadTask extends Thread {
	private static final String TAG = DownloadTask.class.getSimpleName();
	/** 文件下载地址  */
	private String downloadUrl;
	/** 文件本地保存地址  */
	private String filePath;
	/** 下载线程数  */
	private int threadNum;
	/** 下载文件总大小  */
	private int totalFileSize;
	/** 单个线程下载任务  */
	private FileDownloadThread[] threads;
	/** 标记下载任务是否结束 */
	private boolean isfinished = false;
	/** 当前下载总任务已完成大小  */
	private int downloadedFileSize;
	/** 单个线程的任务负担大小  */
	private int blockSize;
	/** 任务进度进度引用  */
	private Handler handler;
	/** 任务是否被主动取消标志  */
	private boolean isCancel = false;
	
	/**
	 * 下载队列任务类
	 * @param downloadUrl : 下载url
	 * @param threadNum : 线程数
	 * @param fileptah : 保存文件路径
	 * @param handler : 进度操作引用
	 */
	public DownloadTask(String downloadUrl,int threadNum,String fileptah,Handler handler){
		this.downloadUrl = downloadUrl;
		this.threadNum = threadNum;
		this.filePath = fileptah;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		threads = new FileDownloadThread[threadNum];
		try {
			sendMessage(Global.MESSAGE_DOWNLOAD_INITPROGRESS);
			URL url = new URL(downloadUrl);
			VrvLog.d(TAG, "download file http path:" + downloadUrl);
			URLConnection conn = url.openConnection();
			conn.setConnectTimeout(Global.MSG_UPLOAD_AND_DOWNLOAD);
			conn.setReadTimeout(Global.MSG_UPLOAD_AND_DOWNLOAD);
			// getContentLength returns -1 when the server sends no length, and the check below
			// treats that as a failure, as it does a zero-length file.
			totalFileSize = conn.getContentLength(); 		// 文件总大小
			if (totalFileSize <= 0) {
				sendMessage(Global.MESSAGE_DOWNLOAD_FAILED);
				VrvLog.e(TAG, "读取文件失败!downloadUrl:" + downloadUrl);
			} else {
				VrvLog.d(TAG, "downloadUrl:" + downloadUrl + ";  threadNum:" + threadNum + "; filePath" + filePath);
				sendMessage(Global.MESSAGE_DOWNLOAD_INIT);
				// Ceiling division makes the blocks cover the whole file. For 1000 bytes and 3
				// threads, 1000 % 3 is 1, so blockSize is 334 and the ranges are 0-333, 334-667
				// and 668-1001, the last reaching past the end. A threadNum of 0 throws
				// ArithmeticException here, and the catch turns that into a failure message.
				blockSize = (totalFileSize % threadNum) == 0 ? (totalFileSize / threadNum) : ((totalFileSize / threadNum) + 1);
				VrvLog.d(TAG, "fileSize:" + totalFileSize + "  blockSize:" + blockSize);
				File file = new File(filePath);
				for (int i = 0; i < threads.length; i++) {
					// Workers are numbered from 1 because FileDownloadThread computes its range
					// start as blockSize * (threadId - 1).
					threads[i] = new FileDownloadThread(url, file, blockSize, (i + 1));
					threads[i].setName("Thread:" + i);
					threads[i].start();
				}
				// 循环判断所有线程是否完成下载
				while (!isfinished) {
					// Assume done, then let any unfinished worker clear the flag. The sum is
					// rebuilt from zero on each pass. Once a worker has failed, isCompleted()
					// throws, which leaves the loop through the catch below.
					isfinished = true;
					downloadedFileSize = 0;		// 累计下载大小
					for (int i = 0; i < threads.length; i++) {
						downloadedFileSize += threads[i].getDownloadLength();
						if (!threads[i].isCompleted()) {
							isfinished = false;		// 如果某部分未下载完成
						}
					}
					sendMessage(Global.MESSAGE_DOWNLOAD_PROGRESS);
					Thread.sleep(100);
					VrvLog.d(TAG, "fileSize:" + totalFileSize +"; downloadedFileSize:" + downloadedFileSize);
				}
				// After cancel() each worker reports completed, so the loop ends normally; this
				// flag keeps a cancelled partial file from being hashed or opened.
				if(!isCancel){
					checkFileIntegrity(file);
					VrvLog.d(TAG, " all of downloadSize:" + downloadedFileSize);
				}
			}
		} catch (Exception e) {
			deleteTempFile();
			sendMessage(Global.MESSAGE_DOWNLOAD_FAILED);
			VrvLog.e(TAG, "File download failed!downloadUrl:" + downloadUrl, e);
		}
	}
	
	private void checkFileIntegrity(File file){
		String filemd5 = VersionUtil.getMD5(file);
		VrvLog.d(TAG, "localMd5 == " + filemd5 + "  \n serverMd5 == "+ Global.HashCode);
		
		// A null Global.HashCode skips verification and only sends the empty-hash message; the
		// file is kept but not opened.
		if(Global.HashCode != null){
			if(Global.HashCode.equals(filemd5)){
				sendMessage(Global.MESSAGE_DOWNLOAD_FINISH);
				openFile(file);
			} else {
				if(!file.delete()){
					VrvLog.e(TAG, "File delete failed!Path:" + file.getAbsolutePath());
				}
				sendMessage(Global.MESSAGE_DOWNLOAD_VALIDATE_FAILED);
			}
		}else{		//存储 hashCode 为空 跳过 完整性检测
			sendMessage(Global.MESSAGE_DOWNLOAD_EMPTY_HASHCODE);
		}
	}


	public void openFile(File f){
		/* 用Intent来调用系统安装功能 */
		Intent intent = new Intent();
		// FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the application
		// context rather than from an Activity.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		
		intent.setDataAndType(Uri.fromFile(f),"application/vnd.android.package-archive");	
		IMApp.getApp().startActivity(intent);
	}
	
	/**
	 * 取消下载
	 */
	public void cancel(){
		VrvLog.d(TAG, "Cancel download!");
		isCancel = true;
		if (threads != null) {
			for (FileDownloadThread thread : threads) {
				if(thread != null){
					thread.cancel();
				}
			}
		}	
		deleteTempFile();
		// run() recomputes isfinished on every pass, so its loop really ends because the cancelled
		// workers now report completed.
		isfinished = true;
	}
	/**
	 * 删除临时下载文件
	 */
	private void deleteTempFile(){
		File file = new File(filePath);
		if(file.exists()){
			if(!file.delete()){
				VrvLog.e(TAG, "Delete download temp file failed!Path:" + filePath);
			}
		}
	}
	/**
	 * 发送下载状态消息
	 *
	 */
	private void sendMessage(int what) {
		Message msg = new Message();
		msg.what = what;
		// Every message carries the total size in arg1 and the running sum in arg2, so a receiver
		// can compute a percentage from any message type.
		msg.arg1 = totalFileSize;
		msg.arg2 = downloadedFileSize;
		handler.sendMessage(msg);
	}

}
