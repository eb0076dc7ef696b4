/*
 * Downloads an image from a URL inside a ThriftMethon task and keeps the decoded Bitmap in a
 * static map keyed by user ID. A later getBackgroudBitmapFromID call reads it back by that ID.
 */
package com.evvonex.im.biz;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.evvonex.im.ThriftMethon;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.utils.log.ImLog;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

public class BackgroundBiz extends AbstractBiz {
	private static final String TAG = BackgroundBiz.class.getSimpleName();
/**
 * Shared across all calls; a new download for the same uid replaces the earlier bitmap.
 */
private static Map<Long, Bitmap> map=new HashMap<Long, Bitmap>();
	public static void getBackgroudBitmap(final long uid,final String imgUrl, final IMHandler handler) {
		ThriftMethon Thrift = new ThriftMethon(255,TAG+"@getBackgroudBitmap"){
			public void run() {
		        InputStream is = null;   
				try {
					URL myFileUrl = new URL(imgUrl);  
					URLConnection con = myFileUrl.openConnection();
					con.connect();
					is = con.getInputStream();
				} catch (MalformedURLException e) {
					ImLog.e(TAG, "网络协议错误", e);
				} catch (IOException e) {
					ImLog.e(TAG, "图片连接异常", e);
				}
				map.put(uid, BitmapFactory.decodeStream(is));
				if (is != null) {
					try {
						is.close();
					} catch (IOException e) {
						ImLog.e(TAG, "close stream failed", e);
					}
				}
			};
		};
		Thrift.execute();
	}

	/**
	 * 直接根据UID获取对应的Bitmap
	 * @param uid
	 */
	public static Bitmap getBackgroudBitmapFromID(long uid) {
		// Returns null when no download for that uid has stored a bitmap.
		return map.get(uid);
	}
}
