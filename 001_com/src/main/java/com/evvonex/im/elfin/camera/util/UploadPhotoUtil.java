/*
 * Sends a map of string pairs as a URL-encoded form POST inside a Runnable handed to the
 * application handler. It then reports the outcome to the caller's Handler through Message.arg2,
 * using ElfinMessageCode values. It also compresses a bitmap and writes it to a millisecond-named
 * file in the external storage root, returning that path or null.
 */
package com.evvonex.im.elfin.camera.util;

import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.evvonex.im.IMApp;
import com.evvonex.im.elfin.ElfinConstant;
import com.evvonex.im.elfin.ElfinMessageCode;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.HttpEntity;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

/**
 * 图片处理、上传
 *
 */
public class UploadPhotoUtil {
	
	private static final boolean DEBUG = true;
	private static final String TAG = UploadPhotoUtil.class.getSimpleName();
		
	/**
	 * 发送照片
	 * @param url
	 * @param json
	 * @param handler
	 */
	public static void sendPhotoMsg(final String url, final Map<String, String> json, final Handler handler) {
		Log.v(TAG, "sendPhotoMsg(String url, Map<String, String> json, Handler handler) start");
		IMApp.getApp().getHandler().postRunnable(new Runnable() {
			@Override
			public void run() {
				// If url, json or handler is null, the runnable does nothing and no message is
				// sent.
				if (url != null && json != null && handler != null) {
					List<NameValuePair> params = new ArrayList<NameValuePair>();
					// An empty map still posts, with an empty form body.
					if (json == null || json.size() == 0) {
						// 没有参数需要添加
					} else {
						 Iterator<Entry<String, String>> iter = json.entrySet().iterator();
						 while(iter.hasNext()) {
							 Entry<String, String> entry = iter.next();
							 String key = entry.getKey();
							 String val = entry.getValue();
							 params.add(new BasicNameValuePair(key, val));						 
						 }
					}
					try {
						// Keys and values are URL-encoded as UTF-8, so a value containing a space
						// is sent with a plus sign in its place.
						HttpEntity he = new UrlEncodedFormEntity(params, "UTF-8");
						HttpPost httpPost = new HttpPost(url);						
						httpPost.setEntity(he);
						httpPost.setHeader(ElfinConstant.HTTP_POST_HEADER_NAME, ElfinConstant.HTTP_POST_HEADER_VALUE);
						
						HttpClient client = new DefaultHttpClient();
						try {
						// Only status 200 counts as success; any other code, such as 201 or 500,
						// is reported as FRESHNEWS_PUBLISH_ERROR.
						if(HttpStatus.SC_OK == client.execute(httpPost).getStatusLine().getStatusCode()) {
							Message msg = Message.obtain();
							msg.arg2 = ElfinMessageCode.FRESHNEWS_PUBLISH_SUCCESS;
							handler.sendMessage(msg);
						} else {
							Message msg = Message.obtain();
							msg.arg2 = ElfinMessageCode.FRESHNEWS_PUBLISH_ERROR;
							handler.sendMessage(msg);
						}
						} finally {
							// Shutting down the connection manager in finally releases the
							// connection whether execute returned or threw.
							client.getConnectionManager().shutdown();
						}
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					} catch (ClientProtocolException e) {
						// Protocol and I/O failures are reported to the handler as errors after
						// the stack trace is printed.
						e.printStackTrace();
						Message msg = Message.obtain();
						msg.arg2 = ElfinMessageCode.FRESHNEWS_PUBLISH_ERROR;
						handler.sendMessage(msg);
					} catch (IOException e) {
						e.printStackTrace();
						Message msg = Message.obtain();
						msg.arg2 = ElfinMessageCode.FRESHNEWS_PUBLISH_ERROR;
						handler.sendMessage(msg);
					
					} 
				}
			}
		});	
		Log.v(TAG, "sendPhotoMsg(String url, Map<String, String> json, Handler handler) end");
	}
	
	/**
	 * 压缩图片并保存到SD卡根目录
	 * @param path 相机原始图片路径
	 * @param bitmap 原始图片bitmap
	 * @return 压缩图片路径，失败时为null
	 */
	public static String getCompressImagePath(String path, Bitmap bitmap) {
		try {
			// Takes the text after the last dot, so photo.jpg gives jpg; with no dot, lastIndexOf
			// returns -1 and the whole path becomes the suffix.
			String suffix = path.substring(path.lastIndexOf(".")+1);
			Bitmap compressedBitmap = CompressImage.compressImage(bitmap, 100);			
			// The name is the current time in milliseconds, so two calls within the same
			// millisecond write the same file.
			String picPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + System.currentTimeMillis()  + "." + suffix;
			CompressImage.saveBitmap2File(compressedBitmap, picPath);
			return picPath;	
		} catch(Exception e) {
			e.printStackTrace();
		}
		return null;
	}
}
