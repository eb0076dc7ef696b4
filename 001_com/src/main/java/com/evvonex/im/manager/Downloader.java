/*
 * Resumable HTTP download of one URL into a temporary file ending in .cyt, with progress stored
 * through Dao so a later run can continue. getDownloaderInfors must be called first. For a new URL
 * it reads the content length, presizes the local file and stores one range record; otherwise it
 * reloads the stored ranges. download then starts one MyThread per range, and each thread sends a
 * Range request, writes at its offset and reports progress to the Handler. delete drops the
 * records and copies the finished file to the name without the suffix, while pause and reset
 * change a volatile state that the threads poll.
 */
package com.evvonex.im.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.evvonex.im.IMApp;
import com.evvonex.im.ui.common.ChatActivity;
import com.evvonex.im.utils.FileUtil;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.VrvLog;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件下载
 * 
 */
public class Downloader {

	private static final String TAG = Downloader.class.getSimpleName();
	private String localfile;       //文件下载的本地路径
	private Dao dao;                   //数据库操作类
	private int fileSize;
	private List<DownloadInfo> infos;  //数据库文件下载信息

	/**
	 * Volatile so that a pause set on a caller thread is seen by the download threads, which check
	 * it after each chunk.
	 */
	private volatile int state = INIT;   //下载状态
	private final static int INIT = 1;           //初始化
	private final static int DOWNLOADING = 2;    //下载中
	private final static int PAUSE = 3;          //暂停
	
	private Handler mHandler;   //下载线程handler
	private String urlstr;      //下载的url
	private int threadcount;    //下载的线程数
	private static final String DOWNLOAD_FILE_SUFFIX = ".cyt";   //临时下载文件的后缀名
	private long msgLoadId=0;

	/**
	 * 下载器初始化
	 */
	public Downloader(String urlstr, String localfile, int threadcount,
			Context context, Handler mHandler) {

		this.urlstr = urlstr;
		// The suffix is added here, so every file operation uses the temporary name until
		// cpTempToFile removes it.
		this.localfile = localfile + DOWNLOAD_FILE_SUFFIX;
		VrvLog.d(TAG, "Downloader  urlstr == "+urlstr);
		VrvLog.d(TAG, "Downloader  localfile == "+localfile);
		this.threadcount = threadcount;
		this.mHandler = mHandler;
		dao = new Dao(context);
	}

	/*
	 * 判断是否正在下载
	 */
	public boolean isdownloading() {
		return state == DOWNLOADING;
	}

	/*
	 * 得到downloader里的信息 首先进行判断是否是第一次下载，如果是第一次就要进行初始化，并将下载器的信息保存到数据库中 如果不是第一次下载，那就要从数据库中读出之前下载的信息（起始位置，结束位置，文件大小等），并将下载信息返回给下载器
	 */
	public LoadInfo getDownloaderInfors() {
		int compeleteSize = 0;
		if (isFirst(urlstr)) {
			VrvLog.d("TAG", "isFirst");
			init();  // 获得文件的大小
			infos = new ArrayList<DownloadInfo>();

			// A first download gets one record covering bytes 0 to fileSize-1, so threadcount does
			// not split the file; a 10000-byte file gives range 0..9999.
			DownloadInfo di = new DownloadInfo(0, 0, fileSize - 1, 0, urlstr);
			VrvLog.d(TAG, "getDownloaderInfors  di == "+di);
			// If init failed or the server sent no length, nothing is saved and infos stays empty,
			// so download starts no thread.
			if (fileSize > 0)
			{
				infos.add(di);
				dao.saveInfos(infos);    // 保存下载文件的信息到数据库
			}
			// 创建一个LoadInfo对象记载下载器具体信息
			return new LoadInfo(fileSize, compeleteSize, urlstr);
			
		} else {
			infos = dao.getInfos(urlstr);
			VrvLog.d(TAG, "not isFirst size=" + infos);
			int size = 0;
			for (DownloadInfo info : infos) {
				compeleteSize += info.getCompeleteSize();
				// Total size is rebuilt from the stored ranges; a 0..9999 record adds 9999 - 0 + 1
				// = 10000 bytes.
				size += info.getEndPos() - info.getStartPos() + 1;
			}
			// 创建一个LoadInfo对象记载下载器具体信息
			return new LoadInfo(size, compeleteSize, urlstr);
		}
	}

	/**
	 * 初始化，获取文件大小并创建本地文件
	 */
	private void init() {
		HttpURLConnection conn = null;
		try {
			// URL对象
			URL url = new URL(urlstr);
			conn = (HttpURLConnection) url.openConnection();
			conn.setConnectTimeout(Global.MSG_UPLOAD_AND_DOWNLOAD);
			conn.setRequestMethod("GET");
			conn.setRequestProperty("Accept-Encoding", "identity");
			conn.connect();
			// 获得文件的大小
			fileSize = conn.getContentLength();
			VrvLog.d(TAG, "init fileSize == "+fileSize);
			File saveFile = FileUtil.openOrCreateFile(localfile);
			VrvLog.d(TAG, "init file == "+saveFile.getAbsolutePath());
			RandomAccessFile accessFile = new RandomAccessFile(saveFile, "rwd");
			try {
				// 设置本地文件的大小
				accessFile.setLength(fileSize);
			} finally {
				accessFile.close();
			}
			VrvLog.d(TAG, "init end");
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (conn != null)
				conn.disconnect();
		}
	}

	/*
	 * 判断是否是第一次下载
	 */
	@SuppressWarnings("static-access")
	private boolean isFirst(String urlstr) {
		boolean bRet = dao.isHasInfors(urlstr);
		File file = new File(localfile);
		
		// When isHasInfors returns true, any leftover temp file is deleted and the download counts
		// as first. When it returns false but the temp file is missing, the stored records are
		// deleted and it also counts as first. Only a false result with the temp file present
		// resumes from the stored records.
		if(bRet)
		{
			if(file.exists())
				file.delete();
		}
		else
		{
			if (!file.exists())
			{
				dao.delete(urlstr);
				bRet = true;
			}
		}
		return bRet;
	}

	/**
	 * 利用线程开始下载数据
	 */
	public void download(long msgLoadId) {
		// Nothing happens until getDownloaderInfors has filled infos, and a second call while
		// DOWNLOADING is ignored so no range is fetched twice.
		if (infos != null) {
			if (state == DOWNLOADING)
				return;
			
			state = DOWNLOADING;
			for (DownloadInfo info : infos) {
				MyThread thread = new MyThread(info.getThreadId(),
						info.getStartPos(), info.getEndPos(),
						info.getCompeleteSize(), info.getUrl());
				thread.start();
				// A nonzero msgLoadId links this URL to a chat message in ChatActivity's shared
				// maps: the id is added to the URL's id list and the thread is stored per URL, so
				// a later range replaces an earlier one.
				if (msgLoadId!=0) {
					ArrayList<Long>loadidlist = new ArrayList<Long>();
					if (ChatActivity.downLoadUrlLinkId.get(info.getUrl())!=null&&ChatActivity.downLoadUrlLinkId.get(info.getUrl()).size()>0) {
						loadidlist = ChatActivity.downLoadUrlLinkId.get(info.getUrl());
					}
					loadidlist.add(msgLoadId);
					ChatActivity.downLoadUrlLinkId.put(info.getUrl(), loadidlist);
					ChatActivity.downLoadThreadMap.put(info.getUrl(), thread);
					if (ChatActivity.downLoadThreadMap !=null) {
						VrvLog.d(TAG, "downLoadThreadMap,SIZE---"+ChatActivity.downLoadThreadMap.size());
					}
				}
			}
		}
			// This is stored even when infos is null and no thread was started.
			this.msgLoadId=msgLoadId;
	}

	/**
	 * 删除数据库中的下载记录。和文件记录
	 */
	public void delete(String urlstr) {
		dao.delete(urlstr);
		
		//修改下载文件名称
		cpTempToFile();
	}

	/**
	 * 将后缀名为.cyt的临时文件变为正常的文件
	 */
	private void cpTempToFile() {
		if (localfile.endsWith(DOWNLOAD_FILE_SUFFIX)) {
			String srcFile = localfile;
			// The target name is the temp name minus the suffix, so /a/b.jpg.cyt becomes /a/b.jpg;
			// the copy is made before the temp file is deleted.
			String destFile = srcFile.substring(0, srcFile.length() - DOWNLOAD_FILE_SUFFIX.length());
			
			FileUtil.copy(srcFile, destFile);
					
			File file = new File(localfile);
			if (file.exists()) 
			{
				file.delete(); 
			}
		}
	}

	/**
	 * 暂停下载数据
	 */
	public void pause()
	{
		// Threads stop only after finishing their current chunk; the progress they saved lets a
		// later download resume.
		state = PAUSE;
	}

	/**
	 * 重置下载线程
	 */
	public void reset() {
		// Allows download to start threads again; running threads check only for PAUSE, so this
		// does not stop them.
		state = INIT;
	}

	/**
	 * 下载的线程
	 */
	public class MyThread extends Thread {

		private int threadId;   //线程id
		private int startPos;   //下载起始位置
		private int endPos;     //下载结束位置
		private int compeleteSize;  //完成了的文件大小
		private String urlstr;

		public MyThread(int threadId, int startPos, int endPos,
				int compeleteSize, String urlstr) {
			this.threadId = threadId;
			this.startPos = startPos;
			this.endPos = endPos;
			this.compeleteSize = compeleteSize;
			this.urlstr = urlstr;
		}

		@Override
		public void run()
		{
			VrvLog.d(TAG, "MyThread begin");
			HttpURLConnection conn = null;
			RandomAccessFile randOut = null;
			InputStream inStream = null;
			try {
				// 打开URL链接
				URL url = new URL(urlstr);
				VrvLog.d(TAG, "MyThread url == "+url);
				conn = (HttpURLConnection) url.openConnection();
				// 设置请求超时
				conn.setConnectTimeout(Global.MSG_UPLOAD_AND_DOWNLOAD);
				conn.setReadTimeout(Global.MSG_UPLOAD_AND_DOWNLOAD);
				// 设置请求方式为GET
				conn.setRequestMethod("GET");
				conn.setRequestProperty("Accept-Encoding", "identity");
				// 获得文件完成度位置
				int xPos = startPos + compeleteSize;
				// 设置获取实体数据的范围,可以在等待较长时间后,继续接着上次数据位置继续下载数据
				// 设置此方法,服务器必须支持断点续传
				VrvLog.d(TAG, "MyThread range == "+"bytes=" + xPos + "-" + endPos);
				// For a resumed range, startPos 0 with 4096 bytes done and endPos 9999 sends
				// bytes=4096-9999.
				conn.setRequestProperty("Range", "bytes=" + xPos + "-" + endPos);
				// getResponseCode sends the request, so every request property must be set before
				// this line.
				VrvLog.d(TAG, "MyThread respCode == "+conn.getResponseCode());
				/**
				 * HTTP 状态码 206 表示返回部分内容，包头中含Content-Range表示请求成功返回需要的数据段
				 */
				if (conn.getResponseCode() != 206) {
					// 服务器不支持断点续传，返回的是整个文件，从头写入
					xPos = 0;
					compeleteSize = 0;
				}
				VrvLog.d(TAG, "MyThread length == "+conn.getContentLength());
				// 进行随机输出
				randOut = new RandomAccessFile(localfile, "rwd");
				// The file keeps its earlier bytes, and writing starts at xPos.
				randOut.seek(xPos);
				inStream = conn.getInputStream();
				VrvLog.d(TAG, "MyThread is == "+inStream);
				byte[] buf = new byte[4096];
				int length = 0;
				while ((length = inStream.read(buf)) != -1) {
					// 继续把流数据进行循环获取读取
					if(isInterrupted())
						break;
					
					randOut.write(buf, 0, length);   //读取文件内容
					// compeleteSize counts bytes within this thread's range, so the database row
					// and arg2 show progress inside the range.
					compeleteSize += length;
					if (dao==null) {
						dao = new Dao(IMApp.getApp());
					}
					// Progress is saved after each chunk of at most 4096 bytes, which is what lets
					// a paused or failed download resume.
					dao.updataInfos(threadId, compeleteSize, urlstr);
					Message message = Message.obtain();
					// Progress message: obj is the URL, arg1 is the bytes just written and arg2 is
					// the running total.
					message.what = 1;
					message.obj = urlstr;
					message.arg1 = length;
					message.arg2 = compeleteSize;
					mHandler.sendMessage(message);
					VrvLog.d(TAG, "MyThread is run ");
					if(state == PAUSE)     //如果下载暂停，则停止
					{
						VrvLog.i(TAG, "MyThread pause compeleteSize == "+compeleteSize);
						return;
					}
				}
				VrvLog.i(TAG, "MyThread end compeleteSize == "+compeleteSize);
			} catch (Exception e) {
				// Any failure, including a timeout, sends code -104 with the temp path to the
				// Handler; progress saved so far stays in the database.
				VrvLog.i(TAG, "MyThread exception compeleteSize == "+compeleteSize);
				// 创建消息
				mHandler.sendMessage(Utils.createMessage(
						-104, localfile,
						"连接服务器失败："+e.getLocalizedMessage()));
				e.printStackTrace();
			} finally {
				try {
					if (inStream != null)
						inStream.close();
					if (randOut != null)
						randOut.close();
					if (conn != null)
						conn.disconnect();
					// Runs on every exit path, including pause, so each thread closes the database
					// when it ends.
					dao.closeDb();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
}
