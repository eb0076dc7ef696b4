/*
 * Sends chat files and log files to the server as multipart HTTP POSTs, downloads files or text,
 * and runs pre-login requests whose result can replace Global.SERVICE_URL. Upload URLs are built
 * from an upload key and a server chosen by buddy, either the group creator or the current user.
 * The request then runs in the background, on a new Thread for whole-file uploads and on the app
 * handler's postRunnable for slices and downloads. Results come back as Handler messages: 2000 or
 * 2500 on upload success, -106 on upload failure, and Global.DOWNLOAD_DONE, 2003 progress or -104
 * for downloads. The static multipart boundary is set by getHttpPost and read back when the entity
 * is built, so the post must be created first.
 */
package com.evvonex.im.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.MessageBiz;
import com.evvonex.im.manager.Dao;
import com.evvonex.im.manager.DownloadInfo;
import com.evvonex.im.manager.Downloader;
import com.evvonex.im.manager.LoadInfo;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.net.handler.UpdateMsgHandler;
import com.evvonex.im.net.handler.UploadBreakHandler;
import com.evvonex.im.utils.BuddyUtils;
import com.evvonex.im.utils.FileUtil;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.HttpUrlPathUtil;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.utils.log.nLog;
import com.evvonex.im.vo.jsonbody.PreloginResult;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.UUID;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.util.EntityUtils;

/**
 * HTTP upload, download and pre-login helpers.
 */
public class NetUtils extends AbstractNetHandle {
	private static final String TAG = NetUtils.class.getSimpleName();

	/**
	 * Network codes returned by getNetworkType; callers compare them with ==, and only their
	 * distinctness matters.
	 */
	public static final int NETWORK_TYPE_NULL = 300;

	public static final int NETWORK_TYPE_WIFI = 200;

	public static final int NETWORK_TYPE_MOBILE = 100;

	/**
	 * Selectors for getHttpPost that decide which Content-Type header is set; any other value
	 * leaves only the userId header.
	 */
	public static final int HTTP_TYPE_JSON = 1;

	public static final int HTTP_TYPE_MUTLI = 2;
	
	public static final int HTTP_TYPE_XFROM = 3;

	private static final String SCHEME = "http";
	
	/**
	 * Sentinel from getTotalPoint for a file of at most 102400 bytes, which uploadFromBreak sends
	 * in one request instead of slices.
	 */
	private static final int FILE_LENGTH_SHORT = -5;
	/**
	 * Thread count handed to Downloader by downloadCutFile.
	 */
	public static final int DOWNLOAD_THREAD = 1;
	private static final String buddyUtilsId = null;

	/**
	 * Uploads a whole file to the image server in a single request.
	 * 
	 * @param servicetype
	 *            server-side service type, e.g. "prichatimg" / "grochatimg"
	 */
	public static void uploadToServer(String path, String servicetype,
			String uploadid, long buddyID, final IMHandler handler) {
		VrvLog.i(TAG, "uploadToServer ,path=" + path + " ,serverType=" + servicetype + " ,uploadid=" + uploadid);

		// The template gets the service type, the current user id and an upload key that stays
		// stable for the same uploadid.
		String s = "upload.cgi?servicetype=%s&uid=%s&uploadid=%s";
		String uploadIDTDateTime = path;
		
		// For the two chat-image service types the key is the cached timestamp plus "thu" or
		// "big", chosen from the path; e.g. timestamp 12345 and a path containing
		// "thumbnail/encrypt" give "12345thu". A path matching neither keeps the whole path as the
		// suffix.
		if (servicetype != null && (servicetype.equals("grochatimg") || servicetype != null && servicetype.equals("prichatimg"))) {
			
			if (uploadIDTDateTime.indexOf("thumbnail/encrypt") >= 0) {
				uploadIDTDateTime = "thu";
			} else if (uploadIDTDateTime.indexOf("encrypt/picture") >= 0) {
				uploadIDTDateTime = "big";
			}
			// The first call for an uploadid stores the current time in
			// MessageBiz.UploadidDateTime. Later calls with the same id reuse it, so the
			// thumbnail, big picture and every slice share one timestamp.
			if(MessageBiz.UploadidDateTime.get(uploadid) == null){
				MessageBiz.UploadidDateTime.put(uploadid,System.currentTimeMillis());
			}
			uploadIDTDateTime = MessageBiz.UploadidDateTime.get(uploadid) + uploadIDTDateTime;
			s = String.format(s, servicetype, IMApp.getApp().getUserID(),
					uploadIDTDateTime);
			
		}else{
			
			// Other service types use the cached timestamp alone as the key.
			if(MessageBiz.UploadidDateTime.get(uploadid) == null){
				MessageBiz.UploadidDateTime.put(uploadid, System.currentTimeMillis());
			}
			uploadIDTDateTime = MessageBiz.UploadidDateTime.get(uploadid) + "";
			s = String.format(s, servicetype, IMApp.getApp().getUserID(),
					uploadIDTDateTime);
		}
		
		VrvLog.d(TAG, uploadid + "----" + uploadIDTDateTime);
		
		String upload = null;
		// Group buddies upload to the image server of the group's creator; everyone else uploads
		// to the server of the current user.
		if (BuddyUtils.isGroup(buddyID)) {
			long bid = HttpUrlPathUtil.getGroupCreatorId(buddyID);
			upload = HttpUrlPathUtil.getImageServerUrlByID(bid, s);
		} else {
			upload = HttpUrlPathUtil.getImageServerUrlByID(
					IMApp.getApp().getUserID(), s);
		}
		VrvLog.i(TAG, "uploadToServer upload == " + upload);
		nLog.writer(TAG, 5, "\u4e0a\u4f20\u6587\u4ef6,\u4e00\u6b21\u4e0a\u4f20,url"+upload);
		// getHttpPost generates a new boundary for the multipart header, and getBoundary(false)
		// below reads that same value. Reversing the order would give the header and the body
		// different boundaries, or a null one on first use.
		HttpPost hp = getHttpPost(upload, HTTP_TYPE_MUTLI);
		try {

			String boundary = getBoundary(false);

			// Unlike the log and slice uploads, this entity type also receives the handler and,
			// through setUploadID, the upload id.
			CustomMultipartEntity me = new CustomMultipartEntity(
					HttpMultipartMode.BROWSER_COMPATIBLE, boundary,
					Charset.forName("UTF-8"), handler);

			// lastIndexOf returns -1 when there is no slash or dot, so the whole path is used;
			// "/a/b.jpg" gives fileName "b.jpg" and fileExp "jpg".
			String fileName = path.substring(path.lastIndexOf("/") + 1);
			StringBody sb1 = new StringBody(fileName);
			me.addPart("fileName", sb1);
			String fileExp = path.substring(path.lastIndexOf(".") + 1);
			sb1 = new StringBody(fileExp);
			me.addPart("fileExp", sb1);
			sb1 = new StringBody(String.valueOf(IMApp.getApp().getUserID()));
			me.addPart("userID", sb1);

			// The MIME type comes from the extension and is set on the file part.
			String mimetype = FileUtil.getMimeTypeFromExtension(fileExp);
			ImLog.i(TAG,"\u4e0a\u4f20\u6587\u4ef6\u5230\u670d\u52a1\u5668\uff0c \u6587\u4ef6\u7c7b\u578b\u4e3a  == " + mimetype);
			// The file content goes in a part named "fileType"; the log and slice uploads use
			// "text" instead.
			FileBody fb = new FileBody(new File(path), mimetype);
			me.addPart("fileType", fb);
			me.setUploadID(uploadid);
			hp.setEntity(me);
			// The call returns at once and the result arrives later on the handler. Exceptions
			// thrown while building the parts are only printed here, and the handler hears
			// nothing.
			sendHttpPost(hp, uploadid, handler);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Uploads a log file.
	 * 
	 * @param path
	 *            local path of the log file
	 * @param servicetype
	 *            server-side service type
	 * @param uploadid
	 *            id passed back with the result message
	 */
	public static void uploadToLog(String path, String servicetype,
			String uploadid, final IMHandler handler) {
		// Each log upload uses the current time as the upload key without caching it. The uploadid
		// argument only tags the result messages.
		String s = "upload.cgi?servicetype=%s&uid=%s&uploadid=%s";
		String upload = HttpUrlPathUtil.getUploadUrl(String.format(s,
				servicetype, IMApp.getApp().getUserID(),
				String.valueOf(System.currentTimeMillis())));
		VrvLog.i(TAG, "upLog == " + upload);
		HttpPost hp = getHttpPost(upload, HTTP_TYPE_MUTLI);
		try {

			String boundary = getBoundary(false);

			MultipartEntity me = new MultipartEntity(
					HttpMultipartMode.BROWSER_COMPATIBLE, boundary,
					Charset.forName("UTF-8"));

			StringBody sb1 = new StringBody(
					path.substring(path.lastIndexOf("/") + 1));
			me.addPart("fileName", sb1);

			sb1 = new StringBody(path.substring(path.lastIndexOf(".") + 1));
			me.addPart("fileExp", sb1);

			sb1 = new StringBody(String.valueOf(IMApp.getApp().getUserID()));
			me.addPart("userID", sb1);

			FileBody fb = new FileBody(new File(path), "text/*");
			me.addPart("text", fb);
			hp.setEntity(me);

			sendHttpPost(hp, uploadid, handler);
		} catch (Exception e) {
			// Failures while building the request are only logged, and the handler is not
			// notified.
			VrvLog.i(TAG, "uplog == " + e.toString());
		}
	}

	/**
	 * Builds an HttpPost with the Content-Type for the given type.
	 * 
	 * @param host
	 * @param type
	 *            one of HTTP_TYPE_JSON, HTTP_TYPE_MUTLI, HTTP_TYPE_XFROM
	 * @return
	 */
	private static HttpPost getHttpPost(String host, int type) {
		HttpPost hp = new HttpPost(host);
		switch (type) {
		case HTTP_TYPE_JSON:
			hp.setHeader("Content-Type", "application/json");
			break;

		case HTTP_TYPE_MUTLI:
			// Each multipart post creates a fresh boundary and stores it in the static Boundary,
			// where the caller's entity picks it up. The other types leave Boundary untouched.
			hp.setHeader("Content-Type",
					"multipart/form-data; boundary=" + getBoundary(true));
			break;

		case HTTP_TYPE_XFROM:
			hp.setHeader("Content-Type", "application/x-www-form-urlencoded");
			break;
		}

		// The userId header is added for every type, including unrecognised ones.
		hp.addHeader("userId", String.valueOf(IMApp.getApp().getUserID()));
		return hp;
	}

	/**
	 * Last generated boundary, shared by every caller: getHttpPost writes it and
	 * getBoundary(false) reads it.
	 */
	private static String Boundary;

	/**
	 * With true it generates a new random boundary; with false it returns the stored one, which is
	 * null before any true call.
	 */
	private static String getBoundary(boolean isFirst) {
		if (isFirst) {
			Boundary = "---------------" + UUID.randomUUID().toString();
		}
		VrvLog.d(TAG, "getBoundary Boundary == " + Boundary);
		return Boundary;
	}

	/**
	 * Runs one whole-file upload on a new thread with a fresh client. Status 200 sends message
	 * 2000 with uploadID and the response body. Any other status, or an IllegalStateException or
	 * IOException, sends -106 with the code or exception text.
	 */
	private static void sendHttpPost(final HttpPost httpPost,
			final String uploadID, final Handler handler) {
		
		new Thread(new Runnable() {
			@Override
			public void run() {	
				DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
				try {
					// Both the connect timeout and the read timeout use
					// Global.NETWORK_TIMEOUT_INT.
					defaultHttpClient.getParams().setParameter(
							CoreConnectionPNames.CONNECTION_TIMEOUT,
							Global.NETWORK_TIMEOUT_INT);
					defaultHttpClient.getParams().setParameter(
							CoreConnectionPNames.SO_TIMEOUT,
							Global.NETWORK_TIMEOUT_INT);
					VrvLog.d(TAG,"\u4e0a\u4f20\u6587\u4ef6\u4e00\u6b21\u4e0a\u4f20client.execute(httpPost)\u8bed\u53e5\u6267\u884c\u524d");
					HttpResponse httpResponse = defaultHttpClient.execute(httpPost);
					
					if (httpResponse.getStatusLine().getStatusCode() == 200) {
						String strResult = EntityUtils.toString(httpResponse.getEntity());

						ImLog.i(TAG, "\u4e0a\u4f20\u6587\u4ef6\u7ed3\u675f");
						handler.sendMessage(Utils.createMessage(
								2000, uploadID, strResult));
					} else {
						ImLog.i(TAG, "\u4e0a\u4f20\u6587\u4ef6\u5931\u8d25");
						VrvLog.d(TAG,
								"Register Http Response Status Code:"
										+ httpResponse.getStatusLine()
												.getStatusCode());
						handler.sendMessage(Utils.createMessage(
								-106, uploadID,
								"\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25\uff1a"
										+ httpResponse.getStatusLine()
												.getStatusCode()));
					}
				} catch (IllegalStateException e) {
					ImLog.i(TAG, "\u4e0a\u4f20\u6587\u4ef6\u5931\u8d25\uff0cIllegalStateException == "
							+ e.toString());
					handler.sendMessage(Utils.createMessage(
							-106, uploadID, e.toString()));
					e.printStackTrace();
				} catch (IOException e) {
					ImLog.i(TAG, "\u4e0a\u4f20\u6587\u4ef6\u5931\u8d25\uff0cIOException == " + e.toString());
					handler.sendMessage(Utils.createMessage(
							-106, uploadID, e.toString()));
					e.printStackTrace();
				} finally {
					// Each upload owns its client, so its connection manager is shut down whatever
					// the outcome.
					defaultHttpClient.getConnectionManager().shutdown();
				}
				
			}
		}).start();
		
	}

	/**
	 * Sends one slice of a sliced upload and reports the result to the break handler.
	 * @param httpPost
	 * @param uploadID
	 * @param breakhHandler
	 */
	private static void sendHttpPost(final HttpPost httpPost,
			final String uploadID, final  UploadBreakHandler breakhHandler, 
			final String path, final int currentPoint, final int totalPoint , 
			final String serverType, final int pieceSize, final long buddyID) {
		
		// Slices run through the app handler's postRunnable rather than a new thread, and the same
		// status and exception mapping applies.
		IMApp.getApp().getHandler().postRunnable(new Runnable() {
			public void run() {	
				DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
				try {
					defaultHttpClient.getParams().setParameter(
							CoreConnectionPNames.CONNECTION_TIMEOUT,
							Global.NETWORK_TIMEOUT_INT);
					defaultHttpClient.getParams().setParameter(
							CoreConnectionPNames.SO_TIMEOUT,
							Global.NETWORK_TIMEOUT_INT);
					VrvLog.d(TAG,"\u4e0a\u4f20\u6587\u4ef6\u5206\u7247\u4e0a\u4f20client.execute(httpPost)\u8bed\u53e5\u6267\u884c\u524d currentPoint=="+ currentPoint);
					HttpResponse httpResponse = defaultHttpClient.execute(httpPost);
					
					if (httpResponse.getStatusLine().getStatusCode() == 200) {
						ImLog.i(TAG, "\u4e0a\u4f20\u6587\u4ef6\u7ed3\u675f getStatusCode=200 currentPoint---"+currentPoint);
						String strResult = EntityUtils.toString(httpResponse.getEntity());
						
						// Success message 2500 goes to the break handler and carries the path,
						// slice index, slice count, service type, piece size and buddy id along
						// with the server response.
						breakhHandler.sendMessage(Utils.createMessageUploadBreak(
								2500, uploadID, strResult, 
								path, currentPoint, totalPoint, serverType, pieceSize,buddyID));
					} else {
						ImLog.i(TAG, "\u4e0a\u4f20\u6587\u4ef6\u5931\u8d25");
						VrvLog.d(TAG,
								"Register Http Response Status Code:"
										+ httpResponse.getStatusLine()
												.getStatusCode());
						// Failures bypass the break handler and go straight to the wrapped
						// IMHandler as -106, the same code the whole-file upload uses.
						breakhHandler.imHandler.sendMessage(Utils.createMessage(
								-106, uploadID,
								"\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25\uff1a"
										+ httpResponse.getStatusLine()
												.getStatusCode()));
					}
				} catch (IllegalStateException e) {
					ImLog.i(TAG, "\u4e0a\u4f20\u6587\u4ef6\u5931\u8d25\uff0cIllegalStateException == "
							+ e.toString());
					breakhHandler.imHandler.sendMessage(Utils.createMessage(
							-106, uploadID, e.toString()));
					e.printStackTrace();
				} catch (IOException e) {
					ImLog.i(TAG, "\u4e0a\u4f20\u6587\u4ef6\u5931\u8d25\uff0cIOException == " + e.toString());
					breakhHandler.imHandler.sendMessage(Utils.createMessage(
							-106, uploadID, e.toString()));
					e.printStackTrace();
				} finally {
					defaultHttpClient.getConnectionManager().shutdown();
				}
				
			}
		});
	}

	/**
	 * Downloads the update configuration.
	 * 
	 */
	public static void downloadUpdateConfig(final UpdateMsgHandler handler) {
		// A null save path makes downloadWholeFile return the config body as a string in
		// Global.DOWNLOAD_DONE. The URL carries the app's version mark.
		VrvLog.i(TAG, "downloadFile handler == " + handler);
		downloadWholeFile(HttpUrlPathUtil
				.getUpdateUrl("and/upd.json?mark="
						+ IMApp.getApp().getVersionMark()), null, handler);
	}

	/**
	 * Downloads a file.
	 * 
	 * @param host
	 *            download url
	 * @param filePath
	 *            local save path; if empty, the content is returned as a string
	 */
	public static void downloadFile(String host, String filePath,
			final Handler handler) {
		// A null or empty path returns the body as text; otherwise the file is saved through the
		// sliced downloader with message id 0.
		if (TextUtils.isEmpty(filePath)) {
			downloadWholeFile(host, null, handler);
		} else {
			downloadCutFile(0, host, filePath, handler);
			VrvLog.i(TAG, "encrypted file local address exists");
		}
	}

	/**
	 * Downloads a picture file.
	 * @param host
	 * @param filePath
	 * @param handler
	 */
	public static void downloadPicFile(String host, String filePath,
			final Handler handler) {
		downloadCutFile(0,host,filePath,handler);
	}
	
	/**
	 * Downloads a file in slices, reporting progress to the handler.
	 * @param msgLoadId
	 * @param host
	 * @param filePath
	 * @param handler
	 */
	public static void downloadCutFile(final  long msgLoadId, final String host,
			final String filePath, final Handler handler) {
				IMApp.getApp().getHandler().postRunnable(
						new Runnable() {
							// A Handler created without a Looper binds to the thread that builds
							// this Runnable, which is the caller of downloadCutFile, so that
							// thread must have a Looper. Downloader's messages are processed
							// there.
							Handler mHandler = new Handler() {
								public void handleMessage(Message msg) {
									// For what 1, arg2 is the completed size. When it equals
									// fileSize, the stored download record is deleted and
									// DOWNLOAD_DONE is sent with filePath. Otherwise a 2003
									// progress message is sent, e.g. arg1 2000 and arg2 5000, with
									// filePath in the bundle under HANDLER_MSG_KEY.
									if (msg.what == 1) {
										String url = (String) msg.obj;
										int threadId = msg.arg1;
										int compeleteSize = msg.arg2;

										if (compeleteSize == mLoadInfo.fileSize) {
											mDownloader.delete(url);
											mDownloader.reset();
											VrvLog.d(TAG,"handleMessage \u4e0b\u8f7d\u5b8c\u6210! delete download data");
											handler.sendMessage(Utils
													.createMessage(
															Global.DOWNLOAD_DONE,
															filePath));
										} else {
											VrvLog.d(TAG, "UPLOAD_SLICE_PROGRESS \u8fd4\u56de\u8fdb\u5ea6\u6761! ");
											Message msg1 = Message.obtain();
											msg1.what = 2003;
											msg1.arg1 = compeleteSize;
											msg1.arg2 = mLoadInfo.fileSize;

											Bundle data = new Bundle();
											data.putString(
													Global.HANDLER_MSG_KEY,
													filePath);
											msg1.setData(data);
											handler.sendMessage(msg1);
										}

									} else if(msg.what == -104){
										handler.sendMessage(Utils
												.createMessage(msg));
									}
								}
							};
							// Set in run before download starts, and read in handleMessage to
							// compare progress against the file size.
							private LoadInfo mLoadInfo;
							private Downloader mDownloader;

							@Override
							public void run() {
								try {

									mDownloader = new Downloader(
											host,
											filePath,
											DOWNLOAD_THREAD,
											IMApp.getApp(),
											mHandler);
									mLoadInfo = mDownloader
											.getDownloaderInfors();
									VrvLog.d(TAG, "mLoadInfo == "
											+ mLoadInfo);
									// A size of zero or less is turned into an exception, so the
									// caller gets -104 with filePath instead of an empty download.
									if (mLoadInfo.fileSize > 0) {
										mDownloader.download(msgLoadId);
									} else {
										throw new Exception("\u672a\u83b7\u53d6\u5230\u6587\u4ef6\u5927\u5c0f");
									}
								} catch (Exception e) {
									handler.sendMessage(Utils.createMessage(
											-104,
											filePath, e.getLocalizedMessage()));
								}
							}
						});
	}
	
	/**
	 * Downloads a whole file in one request.
	 * 
	 * @param host
	 *            host
	 * @param filePath
	 *            local save path; if null, the content is returned as a string
	 */
	public static void downloadWholeFile(final String host,
			final String filePath, final Handler handler) {
		
		IMApp.getApp().getHandler()
		.postRunnable(
				new Runnable() {

					// Stage marker: 1 before the response, 2 after a 200, 3 while saving and 4
					// once saved. Only stage 3 makes the catch block delete the partly written
					// file.
					int fileflag = 1;

					@Override
					public void run() {
						try {
							HttpGet httpRequest = new HttpGet(host);
							httpRequest.addHeader("Content-Type",
									"application/x-www-form-urlencoded");
							httpRequest.addHeader("userId",
									String.valueOf(IMApp.getApp()
											.getUserID()));
							HttpClient httpClient = new DefaultHttpClient();

							// Downloads use Global.MSG_UPLOAD_AND_DOWNLOAD for both timeouts, not
							// the upload timeout.
							httpClient.getParams().setParameter(
									CoreConnectionPNames.CONNECTION_TIMEOUT,
									Global.MSG_UPLOAD_AND_DOWNLOAD);
							httpClient.getParams().setParameter(
									CoreConnectionPNames.SO_TIMEOUT,
									Global.MSG_UPLOAD_AND_DOWNLOAD);

							ImLog.i(TAG, "\u4e0b\u8f7d\u6587\u4ef6\u5730\u5740\uff0chost == " + host);
							HttpResponse httpResponse = httpClient
									.execute(httpRequest);

							if (httpResponse.getStatusLine().getStatusCode() == 200) {
								fileflag = 2;
								InputStream InputStream = httpResponse
										.getEntity().getContent();
								// With no save path the whole body is read into a string and sent
								// as the DOWNLOAD_DONE payload.
								if (filePath == null) {
									String ret = convertStreamToString(InputStream);
									handler.sendMessage(Utils
											.createMessage(
													Global.DOWNLOAD_DONE,
													ret));
								} else {
									// a partially written file is deleted if saving fails
									fileflag = 3;
									ImLog.i(TAG,
											"\u4e0b\u8f7d\u5b8c\u6210\uff0c\u4fdd\u5b58\u6587\u4ef6\u5730\u5740  == "
													+ filePath);
									FileUtil.save(InputStream, filePath);
									fileflag = 4;
									handler.sendMessage(Utils
											.createMessage(
													Global.DOWNLOAD_DONE,
													filePath));
								}
							} else {
								// A status other than 200 becomes -104 with filePath, which may be
								// null here, and the status code in the text.
								ImLog.i(TAG, "\u4e0b\u8f7d\u5931\u8d25\uff0c\u9519\u8bef\u4ee3\u7801\uff1a"
										+ httpResponse.getStatusLine()
												.getStatusCode());
								handler.sendMessage(Utils
										.createMessage(
												-104,
												filePath,
												"\u8fde\u63a5\u670d\u52a1\u5668\u5931\u8d25\uff1a"
														+ httpResponse
																.getStatusLine()
																.getStatusCode()));
							}
						} catch (Exception e) {
							// Any exception, including one from FileUtil.save, ends in -104. Only
							// a save in progress removes the file at filePath.
							if (fileflag == 3) {
								File delFile = new File(filePath);
								delFile.delete();
							}
							ImLog.i(TAG, "\u4e0b\u8f7d\u5931\u8d25\uff0cException == "
									+ e.toString());
							handler.sendMessage(Utils
									.createMessage(
											-104,
											filePath,
											e.getLocalizedMessage()));
						}
					}
				});
	}

	/**
	 * Reads the stream into a string (line breaks are dropped) and closes it.
	 */
	public static String convertStreamToString(InputStream is) {
		// The reader uses the platform default charset. readLine drops line terminators, so "a\nb"
		// comes back as "ab".
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line);
			}
		} catch (IOException e) {
			// An IOException mid-read is only printed, and the text read so far is returned.
			e.printStackTrace();
		} finally {
			try {
				is.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	/**
	 * Returns the number of slices for the file, FILE_LENGTH_SHORT if the file
	 * is small enough for a single upload, or -1 if it does not exist.
	 */
	public static int getTotalPoint(String path, long pieceLength) {
		// Slice count is the ceiling of length / pieceLength. For example, 250000 bytes with
		// 102400-byte pieces gives 2 full pieces plus a 45200-byte remainder, so 3.
		File file = new File(path);
		long filesizeMin;
		// The single-upload threshold is 102400 bytes whatever pieceLength is.
		if(pieceLength == 102400L){
			filesizeMin = 102400L;
		} else {
			filesizeMin = 102400L;
		}
		int totalPoint;
		if (file.exists()) {
			// A file of exactly 102400 bytes is not above the threshold, so it gets
			// FILE_LENGTH_SHORT; 204800 bytes gives exactly 2 slices.
			if (file.length() > filesizeMin) {
				if (file.length() % pieceLength != 0) {
					totalPoint = (int) (file.length() / pieceLength) + 1;
				} else {
					totalPoint = (int) (file.length() / pieceLength);
				}
			} else {
				totalPoint = FILE_LENGTH_SHORT;
			}
		} else {
			// -1 marks a missing file; uploadFromBreak only checks for FILE_LENGTH_SHORT and
			// passes any other value on as the slice count.
			totalPoint = -1;
		}

		return totalPoint;
	}

	/**
	 * Reads one slice of the file.
	 * 
	 * @param path
	 * @param currentPoint
	 *            zero-based slice index
	 * @param totalPoint
	 *            number of slices
	 * @param pieceSize
	 *            slice size in bytes
	 * @return the slice bytes, or null if the file does not exist
	 */
	public static byte[] readFileByRandomAccess(String path,
			int currentPoint, int totalPoint, int pieceSize) {
		int realSize = pieceSize;
		RandomAccessFile inFile = null;
		File file = new File(path);
		byte[] b = null;
		if (file != null && file.exists()) {
			// The last slice holds what is left of the file; with 250000 bytes, 102400-byte pieces
			// and index 2 of 3, that is 250000 - 204800 = 45200 bytes.
			if (currentPoint  == (totalPoint - 1)) { // last slice takes the remainder
				realSize = (int)(file.length() - ((long) pieceSize * currentPoint));
			} 
			 b = new byte[realSize];
			try {
				System.out.println("\u968f\u673a\u8bfb\u53d6");
				inFile = new RandomAccessFile(path, "r");
				long fileLength = inFile.length();
				// The offset is computed in long, so index times pieceSize cannot overflow int for
				// large files.
				long beginIndex = (long) currentPoint * pieceSize;
				inFile.seek(beginIndex);
				// Reads up to realSize bytes starting at the slice's offset into b.
				inFile.read(b, 0, realSize);
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if (inFile != null) {
						inFile.close();
					}
				} catch (IOException e) {
				}
			}
		}
		// Null is returned only when the file does not exist.
		return b;
	}
	
	/**
	 * Uploads one slice of the file.
	 * @param path
	 * @param currentPoint
	 * @param totalPoint
	 * @param servicetype
	 * @param uploadid
	 * @param pieceSize
	 * @param breakhHandler
	 */
	public static void uploadFromBreak (final String path,
			final String servicetype, final long buddyID, final int currentPoint, final int totalPoint, final String uploadid, final int pieceSize,
			final UploadBreakHandler breakhHandler) {
		
		// Adds burst_index, the zero-based slice index, and burst_num, the total slice count, to
		// the parameters used by uploadToServer.
		String s = "upload.cgi?servicetype=%s&uid=%s&uploadid=%s&burst_index=%s&burst_num=%s";
		String uploadIDTDateTime = path;
		
		// The upload key is built exactly as in uploadToServer, so every slice and any whole
		// upload for the same uploadid share one cached timestamp.
		if (servicetype != null && (servicetype.equals("grochatimg") || servicetype != null && servicetype.equals("prichatimg"))) {
			
			if (uploadIDTDateTime.indexOf("thumbnail/encrypt") >= 0) {
				uploadIDTDateTime = "thu";
			} else if (uploadIDTDateTime.indexOf("encrypt/picture") >= 0) {
				uploadIDTDateTime = "big";
			}
			if(MessageBiz.UploadidDateTime.get(uploadid) == null){
				MessageBiz.UploadidDateTime.put(uploadid,System.currentTimeMillis());
			}
			uploadIDTDateTime = MessageBiz.UploadidDateTime.get(uploadid) + uploadIDTDateTime;
			s = String.format(s, servicetype, IMApp.getApp().getUserID(),
					uploadIDTDateTime, currentPoint + "", totalPoint + "");
			
		}else{
			
			if(MessageBiz.UploadidDateTime.get(uploadid) == null){
				MessageBiz.UploadidDateTime.put(uploadid, System.currentTimeMillis());
			}
			uploadIDTDateTime = MessageBiz.UploadidDateTime.get(uploadid) + "";
			s = String.format(s, servicetype, IMApp.getApp().getUserID(),
					uploadIDTDateTime, currentPoint + "", totalPoint + "");
		}
		
		VrvLog.d(TAG, uploadid + "----" + uploadIDTDateTime);
		
		String upload = null;
		// The server is chosen the same way: the group creator's for groups, the current user's
		// otherwise.
		if (BuddyUtils.isGroup(buddyID)) {
			long bid = HttpUrlPathUtil.getGroupCreatorId(buddyID);
			upload = HttpUrlPathUtil.getImageServerUrlByID(bid, s);
		} else {
			upload = HttpUrlPathUtil.getImageServerUrlByID(
					IMApp.getApp().getUserID(), s);
		}
		
		VrvLog.i(TAG, "upLog == " + upload);
		nLog.writer(TAG, 5, "\u4e0a\u4f20\u6587\u4ef6,\u5206\u7247\u4e0a\u4f20,url=="+upload);
		HttpPost hp = getHttpPost(upload, HTTP_TYPE_MUTLI);
		try {

			String boundary = getBoundary(false);

			MultipartEntity me = new MultipartEntity(
					HttpMultipartMode.BROWSER_COMPATIBLE, boundary,
					Charset.forName("UTF-8"));

			String fileName = path.substring(path.lastIndexOf("/") + 1);
			me.addPart("fileName", new StringBody(fileName));

			me.addPart("fileExp", new StringBody(path.substring(path
					.lastIndexOf(".") + 1)));

			me.addPart("userID", new StringBody(String.valueOf(IMApp.getApp()
					.getUserID())));

			// Only this slice's bytes are read from disk and sent, as a part named "text" that
			// carries the file name.
			byte[] piece_byte = NetUtils.readFileByRandomAccess(path,
					currentPoint, totalPoint, pieceSize);

			me.addPart("text", new ByteArrayBody(piece_byte, fileName));

			hp.setEntity(me);

			sendHttpPost(hp, uploadid, breakhHandler, path, currentPoint, totalPoint, servicetype, pieceSize, buddyID);
		} catch (Exception e) {
			VrvLog.i(TAG, "uplog == " + e.toString());
			breakhHandler.imHandler.sendMessage(Utils.createMessage(
					-106, uploadid, e.toString()));
		}
	}
	
	/**
	 * Resumes a stored sliced upload, or starts a new upload (sliced or whole,
	 * depending on file size) and records it.
	 */
	public static void uploadFromBreak (String path,
			String servicetype, String uploadid, long buddyId, final IMHandler refHandler) {
		
		// The break handler is bound to the main looper and wraps refHandler, so slice results
		// arrive on the main thread.
		final UploadBreakHandler breakhHandler = new UploadBreakHandler(IMApp.getApp().getMainLooper(),refHandler);
		
		int currentPiont = 0;
		int pieceSize = 0;
		Dao uploadDao = new Dao(IMApp.getApp());
		// Integer.parseInt throws on a non-numeric uploadid before any request is made, and the
		// exception reaches the caller. The stored record reuses download fields: compeleteSize is
		// the next slice index, endPos the slice count, startPos the piece size and threadId the
		// upload id.
		DownloadInfo uploadInfo = uploadDao.getUploadBreakInfo(Integer.parseInt(uploadid), path);
		if (uploadInfo != null) {
			nLog.writer(TAG, 5, "\u4e0a\u4f20\u6587\u4ef6\uff0c\u6570\u636e\u5e93\u6709\u4e0a\u4f20\u8bb0\u5f55");
			currentPiont = uploadInfo.getCompeleteSize();
			int totalPoint = uploadInfo.getEndPos();
			pieceSize = uploadInfo.getStartPos();
			// A resumed upload continues under the id saved in the record, not the one passed in.
			String uploid = uploadInfo.getThreadId() + "";
			uploadFromBreak(path, servicetype, buddyId, currentPiont, totalPoint, uploid, pieceSize, breakhHandler);
			
		} else {
			nLog.writer(TAG, 5, "\u4e0a\u4f20\u6587\u4ef6\uff0c\u6570\u636e\u5e93\u6ca1\u6709\u4e0a\u4f20\u8bb0\u5f55");
			int networkType = NetUtils.getNetworkType();
				// With no usable network, -106 is sent at once and nothing is stored.
				if (networkType == NetUtils.NETWORK_TYPE_NULL) {
					nLog.writer(TAG, 5, "\u4e0a\u4f20\u6587\u4ef6\uff0c\u672a\u77e5\u7f51\u7edc\u7c7b\u578b");
					refHandler.sendMessage(Utils.createMessage(-106, uploadid, "network is not available\uff01"));
				} else if (networkType == NetUtils.NETWORK_TYPE_MOBILE) {
					
					// The mobile and Wi-Fi branches do the same work, using 102400-byte slices.
					int totalPoint = 0;
					pieceSize = 102400;
					totalPoint = getTotalPoint(path, pieceSize);
					
					// Small files go up whole through uploadToServer, and no resume record is
					// saved for them.
					if(totalPoint == FILE_LENGTH_SHORT) {
						nLog.writer(TAG, 5, "\u79fb\u52a8,\u4e0a\u4f20\u6587\u4ef6,\u4e00\u6b21\u4e0a\u4f20,totalPoint ==" + totalPoint + ",pieceSize ==" + pieceSize);
						uploadToServer(path, servicetype, uploadid, buddyId, refHandler);
					} else {
						nLog.writer(TAG, 5, "\u79fb\u52a8,\u4e0a\u4f20\u6587\u4ef6,\u5206\u7247\u4e0a\u4f20,totalPoint ==" + totalPoint + ",pieceSize ==" + pieceSize);
						// Slice 0 is queued first and the record is saved afterwards with index 0;
						// the slice send runs asynchronously, so it may still be in flight when
						// the record is written.
						uploadFromBreak(path, servicetype, buddyId, currentPiont, totalPoint, uploadid, pieceSize, breakhHandler);
						DownloadInfo info = new DownloadInfo();
						info.setCompeleteSize(currentPiont);
						info.setEndPos(totalPoint);
						info.setStartPos(pieceSize);
						info.setThreadId(Integer.parseInt(uploadid));
						info.setUrl(path);
						uploadDao.saveInfo(info);
					}
					
				} else if (networkType == NetUtils.NETWORK_TYPE_WIFI) {
					
					int totalPoint = 0;
					pieceSize = 102400;
					totalPoint = getTotalPoint(path, pieceSize);
					
					if(totalPoint == FILE_LENGTH_SHORT) {
						nLog.writer(TAG, 5, "wifi\u4e0a\u4f20\u6587\u4ef6,\u4e00\u6b21\u4e0a\u4f20,totalPoint ==" + totalPoint + ",pieceSize ==" + pieceSize);
						uploadToServer(path, servicetype, uploadid, buddyId, refHandler);
					} else {
						nLog.writer(TAG, 5, "wifi,\u4e0a\u4f20\u6587\u4ef6,\u5206\u7247\u4e0a\u4f20,totalPoint ==" + totalPoint + ",pieceSize ==" + pieceSize);
						uploadFromBreak(path, servicetype, buddyId, currentPiont, totalPoint, uploadid, pieceSize, breakhHandler);
						DownloadInfo info = new DownloadInfo();
						info.setCompeleteSize(currentPiont);
						info.setEndPos(totalPoint);
						info.setStartPos(pieceSize);
						info.setThreadId(Integer.parseInt(uploadid));
						info.setUrl(path);
						uploadDao.saveInfo(info);
					}
				}
		} 			
		// The Dao is closed on every path, including the no-network one.
		uploadDao.closeDb();
	}

	public static void uploadFromBreak (String path,
			String servicetype, long buddyId, IMHandler refHandler) {
		
		// Derives the upload id from the buddy, and the result must parse as an int for the
		// overload above.
		String uploadid = "" + BuddyUtils.getHeadLoacaID(buddyId);
		uploadFromBreak(path, servicetype, uploadid, buddyId, refHandler);
	}

	/**
	 * Returns the current network type.
	 * 
	 * @return NETWORK_TYPE_WIFI, NETWORK_TYPE_MOBILE or NETWORK_TYPE_NULL
	 */
	public static int getNetworkType() {
		ConnectivityManager connectMgr = (ConnectivityManager) IMApp.getApp()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network, or any type other than Wi-Fi or mobile (for example Ethernet), counts
		// as NETWORK_TYPE_NULL.
		NetworkInfo info = connectMgr.getActiveNetworkInfo();

		int retVal = NETWORK_TYPE_NULL;
		if (info == null) {
			retVal = NETWORK_TYPE_NULL;
		} else {

			if (info.getType() == ConnectivityManager.TYPE_WIFI) {
				retVal = NETWORK_TYPE_WIFI;
			} else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
				retVal = NETWORK_TYPE_MOBILE;
			} else {
				retVal = NETWORK_TYPE_NULL;
			}
		}
		return retVal;
	}

	/**
	 * Pre-login via HttpGet.
	 * 
	 */
	public static PreloginResult preLoginByHttpGet(String urlstr) 
	{
		// The default result is returned whenever the request fails, with err and why set.
		PreloginResult ret = new PreloginResult();
		try {
			HttpGet httpRequest = new HttpGet(urlstr);
			
			HttpClient httpclient = new DefaultHttpClient();
			
			httpclient.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT,
					Global.MSG_UPLOAD_AND_DOWNLOAD);
			httpclient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,
					Global.MSG_UPLOAD_AND_DOWNLOAD);
	
			HttpResponse httpResponse = httpclient.execute(httpRequest);
			int retCode = httpResponse.getStatusLine().getStatusCode();
			if (retCode == 200) {
				InputStream inputStream = httpResponse.getEntity().getContent();
				String retStr = convertStreamToString(inputStream);
				VrvLog.i(TAG,"\u9884\u767b\u9646\u6210\u529f ret == " +retStr);
				Gson gson = new Gson();
		        // Gson returns null for an empty body, so this method can return null.
		        ret = gson.fromJson(retStr,new TypeToken<PreloginResult>(){}.getType());
		        if(ret != null && ret.getDownurl() != null) {
		        	// A downurl in the reply overwrites the global service URL used by later
		        	// requests.
		        	Global.SERVICE_URL = ret.getDownurl();
		        	VrvLog.d(TAG,"set Global.SERVICE_URL="+ Global.SERVICE_URL);
		        }
		        VrvLog.i(TAG,"preRet == " +ret);
			} else {
						
				VrvLog.i(TAG,"\u9884\u767b\u9646\u6210\u529f\uff0c\u9519\u8bef\u4ee3\u7801\uff1a"+ retCode);
				// A status other than 200 stores the status code and reason phrase.
				ret.setErr(retCode);
				ret.setWhy(httpResponse.getStatusLine().getReasonPhrase());
			}
		} catch (Exception e) { 
			e.printStackTrace();
			// Any exception, including a JSON parse failure, is reported as err 5000 with the
			// exception message.
			ret.setErr(5000);
			ret.setWhy(e.getMessage());
		}	
		
		return ret;
	}

	/**
	 * Pre-login via HttpPost.
	 * 
	 */	
	public static PreloginResult preLoginByHttpPost(String urlstr, String json) {
		PreloginResult ret = new PreloginResult();

		try {
			HttpPost hp = new HttpPost(urlstr);			
	        // The JSON is sent as the raw UTF-8 body, while the Content-Type header names form
	        // encoding.
	        hp.addHeader("Content-Type", "application/x-www-form-urlencoded; param=value");
	        
	        VrvLog.e(TAG, "post json == " + json);
	        
	        StringEntity entity = new StringEntity(json, "UTF-8");
	        hp.setEntity(entity);
			
			DefaultHttpClient defaultHttpClient = new DefaultHttpClient();
			// This request uses fixed 5000 ms timeouts instead of the global ones.
			defaultHttpClient.getParams().setParameter(
					CoreConnectionPNames.CONNECTION_TIMEOUT,
					5000);
			defaultHttpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT,
					5000);
			
			HttpResponse httpResponse = defaultHttpClient.execute(hp);
			int retCode = httpResponse.getStatusLine().getStatusCode();
			if (retCode == 200) {
				String strResult = EntityUtils.toString(httpResponse.getEntity());
				// Fixed error bodies are matched as exact text before JSON parsing; for example,
				// "Error:2006" yields err 2006 with the license-expired string.
				if (strResult.equals("Error:2004")) {
					ret.setErr(2004);
					ret.setWhy(IMApp.getApp().getString(R.string.no_permission_login));
				} else if (strResult.equals("Error:2006")) {
					ret.setErr(2006);
					ret.setWhy(IMApp.getApp().getString(R.string.license_expired));
				} else if (strResult.equals("Error:2007")) {
					ret.setErr(2007);
					ret.setWhy(IMApp.getApp().getString(R.string.license_error));
				} else {				
					VrvLog.i(TAG,"\u9884\u767b\u9646\u6210\u529f ret == " +strResult);
					Gson gson = new Gson();
					ret = gson.fromJson(strResult,new TypeToken<PreloginResult>(){}.getType());
					if(ret != null && ret.getDownurl() != null) {
						Global.SERVICE_URL = ret.getDownurl();
						VrvLog.d(TAG,"set Global.SERVICE_URL="+ Global.SERVICE_URL);
					}
					VrvLog.d(TAG,"preRet == " +ret);
				}
			} else {
				VrvLog.i(TAG,"\u9884\u767b\u9646\u5931\u8d25\uff0c\u9519\u8bef\u4ee3\u7801\uff1a"+ retCode);				
				ret.setErr(retCode);
				ret.setWhy(httpResponse.getStatusLine().getReasonPhrase());
			}

		} catch (Exception e) { 
			VrvLog.i(TAG, "\u9884\u767b\u9646\u5f02\u5e38\n"+ e.toString());
			ret.setErr(5000);
			ret.setWhy(e.getMessage());
		}
		
		return ret;
	}

	/**
	 * Pre-login via HttpURLConnection; the json is sent in the "Body" request header.
	 * 
	 * @param json
	 * @return
	 */
	public static PreloginResult preLoginByHttpPostConn(String json, final Handler handler) 
	{
		PreloginResult ret = new PreloginResult();
		try {
			
			// The URL comes from HttpUrlPathUtil rather than from a parameter.
			String urlstr = HttpUrlPathUtil.getHttpPreLoginUrl();
			URL url = new URL(urlstr);
			
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			try {
			// Connect and read timeouts are 15 seconds each.
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			
			connection.setRequestMethod("POST");
			connection.addRequestProperty("Content-Type","application/x-www-form-urlencoded; param=value");
			
			VrvLog.e(TAG, "conn json == " + json);
			// The JSON travels in a request header named "Body"; no request body is written.
			connection.addRequestProperty("Body",json);
			
			connection.connect();
			
			int retCode = connection.getResponseCode();
			if (retCode == 200) {
				InputStream input = connection.getInputStream();
				String retStr = convertStreamToString(input);
				VrvLog.i(TAG,"\u9884\u767b\u9646\u6210\u529f ret == " + retStr);
				Gson gson = new Gson();
		        ret = gson.fromJson(retStr,new TypeToken<PreloginResult>(){}.getType());
		        if(ret != null && ret.getDownurl() != null) {
		        	Global.SERVICE_URL = ret.getDownurl();
		        	VrvLog.d(TAG,"set Global.SERVICE_URL="+ Global.SERVICE_URL);
		        }
			} else {
				VrvLog.i(TAG,"\u9884\u767b\u9646\u5931\u8d25\uff0c\u9519\u8bef\u4ee3\u7801\uff1a"+ retCode);				
				ret.setErr(retCode);
				ret.setWhy(connection.getResponseMessage());
			}
			} finally {
				// The connection is closed even if reading or parsing throws, and the outer catch
				// then reports err 5000.
				connection.disconnect();
			}

		} catch (Exception e) { 
			VrvLog.i(TAG, "\u9884\u767b\u9646\u5f02\u5e38\n"+ e.toString());
			ret.setErr(5000);
			ret.setWhy(e.getMessage());
		}
		
		return ret;
	}

}
