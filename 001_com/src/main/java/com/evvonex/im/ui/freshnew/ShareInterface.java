/*
 * Connects a WebView page to native photo and video capture, gallery picking and file upload. The
 * page calls getPicture or getVideo with the names of its JavaScript callbacks, which are kept in
 * static fields. A dialog then starts the camera or gallery with request code 11, 21, 31 or 41,
 * and the hosting activity must forward its onActivityResult here. onCaptureSuccess gives the file
 * a new id, compresses images, calls the page's capture callback and starts the upload. The shared
 * listener answers through the upload callbacks and keeps failed files in queue so that reUpload
 * can retry them.
 */
package com.evvonex.im.ui.freshnew;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.cydavio.vrv.util.Constant;
import com.cydavio.vrv.util.ImageUtil;
import com.cydavio.vrv.util.PubFun;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.image.PictureCompress;
import com.evvonex.im.utils.log.VrvLog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state is static, so the upload listener reports with whatever tmpId, newFile and callback
 * names hold when it fires.
 */
public class ShareInterface {

	LocationClient mLocClient;

	BDLocation bdlocation;

	public static WebView webView;

	public static Activity context;

	public static File tmpFile;

	public static File newFile;

	public static String tmpId;

	public static String onCaptureSuccess;

	public static String onUploadSuccess;

	public static String onUploadFail;

	/**
	 * Maps an upload id to the file whose upload returned "N"; a successful upload under that id
	 * removes the entry.
	 */
	public static Map<String, File> queue = new HashMap<String, File>();

	public static final String UPLOAD_PATH = Global.SERVICE_URL
			+ "/shareNew/share/ajaxFileUpload.do";

	public static String cookie;

	public static Handler mHandler = new Handler();

	/**
	 * Writes the activity and WebView into static fields, so every static method and the listener
	 * use the most recently constructed instance's pair.
	 */
	public ShareInterface(Activity context, WebView webView) {
		ShareInterface.context = context;
		ShareInterface.webView = webView;
	}

	@JavascriptInterface
	public void back() {
		context.finish();
	}

	/**
	 * Reads the map values from Global fields; a JSONException is only printed, and the JSON built
	 * so far is still returned.
	 */
	@JavascriptInterface
	public String getmap() {

		JSONObject jsonObject = new JSONObject();

		try {
			jsonObject.put("city", Global.MapCity);
			jsonObject.put("longitude", Global.MapLongitude);
			jsonObject.put("latitude", Global.MapLatitude);
			jsonObject.put("address", Global.MapAddress);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		bdlocation = null;
		return jsonObject.toString();
	}

	/**
	 * The negative button picks an image from the gallery (request 11); the positive button takes
	 * a photo (request 21).
	 */
	@JavascriptInterface
	public void getPicture(String onCaptureSuccess, String onUploadSuccess,
			String onUploadFail) {

		ShareInterface.onCaptureSuccess = onCaptureSuccess;
		ShareInterface.onUploadSuccess = onUploadSuccess;
		ShareInterface.onUploadFail = onUploadFail;

		new AlertDialog.Builder(context)
				.setTitle("选择操作")
				.setNegativeButton("图库",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								Intent intent = new Intent(Intent.ACTION_PICK,
										null);
								intent.setDataAndType(
										MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
										"image/*");
								context.startActivityForResult(intent, 11);
							}
						})
				.setPositiveButton("相机",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.dismiss();

								// The camera writes to this timestamped .jpg through EXTRA_OUTPUT,
								// so request 21 later uses tmpFile instead of returned intent
								// data.
								tmpFile = ImageUtil
										.createFile(
												Constant.SD_PATH_IMAGE
														+ "share/",
												System.currentTimeMillis()
														+ ".jpg");
								Intent intent = new Intent(
										MediaStore.ACTION_IMAGE_CAPTURE);
								intent.putExtra(MediaStore.EXTRA_OUTPUT,
										Uri.fromFile(tmpFile));
								context.startActivityForResult(intent, 21);

							}
						}).show();
	}

	/**
	 * Mirrors getPicture with video codes 31 and 41, but it does not set onUploadFail, so the
	 * earlier value stays; while it is null, a failed upload is neither queued nor reported.
	 */
	@JavascriptInterface
	public void getVideo(String onCaptureSuccess, String onUploadSuccess) {

		ShareInterface.onCaptureSuccess = onCaptureSuccess;
		ShareInterface.onUploadSuccess = onUploadSuccess;

		new AlertDialog.Builder(context)
				.setTitle("选择操作")
				.setNegativeButton("图库",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								Intent intent = new Intent(Intent.ACTION_PICK,
										null);
								intent.setDataAndType(
										MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
										"video/*");
								context.startActivityForResult(intent, 31);
							}
						})
				.setPositiveButton("相机",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int whichButton) {
								dialog.dismiss();

								tmpFile = ImageUtil
										.createFile(
												Constant.SD_PATH_IMAGE
														+ "share/",
												System.currentTimeMillis()
														+ ".mp4");
								Intent intent = new Intent(
										MediaStore.ACTION_VIDEO_CAPTURE);
								intent.putExtra(MediaStore.EXTRA_OUTPUT,
										Uri.fromFile(tmpFile));
								context.startActivityForResult(intent, 41);

							}
						}).show();
	}

	/**
	 * Retries a file that a failed upload stored in queue under id, and sets tmpId and newFile so
	 * that the listener reports under the same id and re-queues the same file if this attempt also
	 * fails.
	 */
	@JavascriptInterface
	public void reUpload(String id, String onUploadSuccess, String onUploadFail) {

		ShareInterface.onUploadSuccess = onUploadSuccess;
		ShareInterface.onUploadFail = onUploadFail;

		Log.e("ShareInterface", "-------------reUpload-------" + id);

		tmpId = id;

		tmpFile = queue.get(id);
		newFile = tmpFile;

		try {
			UploadUtil.uploadFile(context, UPLOAD_PATH, tmpFile, cookie,
					updateProgressListener);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Gallery results (11, 31) ignore resultCode and go on only when a Uri resolves to a file
	 * path; camera results (21, 41) check only RESULT_OK, because tmpFile was chosen before the
	 * camera started.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {
		case 11:
			if (data != null) {
				tmpFile = getFileFromUri(data.getData());
				if (tmpFile != null)
					onCaptureSuccess(requestCode);
			}
			break;
		case 21:
			if (resultCode == Activity.RESULT_OK)
				onCaptureSuccess(requestCode);
			break;
		case 31:
			if (data != null) {
				tmpFile = getFileFromUri(data.getData());
				if (tmpFile != null)
					onCaptureSuccess(requestCode);
			}
			break;
		case 41:
			if (resultCode == Activity.RESULT_OK)
				onCaptureSuccess(requestCode);
			break;
		}
	}

	/**
	 * Each capture gets a new UUID before the page callback runs, so the page knows the id before
	 * any upload callback names it; an exception is only printed and skips any step not yet
	 * reached.
	 */
	public static void onCaptureSuccess(int requestCode) {
		try {
			tmpId = PubFun.getUUID();

			if (requestCode == 11 || requestCode == 21) {

				// Images are compressed to a new timestamped .jpg and then encoded as a string;
				// newlines are stripped because the result is placed inside a single-quoted
				// JavaScript argument.
				String inPath = tmpFile.getAbsolutePath().replace("\n", "");

				// 压缩文件
				newFile = new File(Constant.SD_PATH_IMAGE, System
						.currentTimeMillis() + ".jpg");

				PictureCompress.getInstance().compress(inPath,
						newFile.getAbsolutePath().replace("\n", ""));

				String result = ImageUtil.bitmaptoString(
						newFile.getAbsolutePath()).replace("\n", "");

				webView.loadUrl("javascript:" + onCaptureSuccess + "('" + tmpId
						+ "','" + result + "')");
			} else {
				// 视频不压缩，直接上传原文件
				newFile = tmpFile;
				webView.loadUrl("javascript:" + onCaptureSuccess + "('" + tmpId
						+ "')");
			}

			// Upload starts only after the page has received the capture callback.
			UploadUtil.uploadFile(context, UPLOAD_PATH, newFile, cookie,
					updateProgressListener);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A Uri without a scheme or with the file scheme gives its path directly; a content Uri is
	 * queried for the DATA column of its first row. Null is returned when no path is found.
	 */
	public static File getFileFromUri(Uri uri) {

		File file = null;

		if (uri != null) {

			String scheme = uri.getScheme();
			String data = null;
			if (scheme == null)
				data = uri.getPath();
			else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
				data = uri.getPath();
			} else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {

				Cursor cursor = context.getContentResolver().query(
						uri,
						new String[] { android.provider.MediaStore.Images.ImageColumns.DATA },
						null, null, null);
				if (null != cursor) {
					if (cursor.moveToFirst()) {
						int index = cursor
								.getColumnIndex(android.provider.MediaStore.Images.ImageColumns.DATA);
						if (index > -1) {
							data = cursor.getString(index);
						}
					}
					cursor.close();
				}

			}
			if (data != null)
				file = new File(data);
		}

		return file;
	}

	/**
	 * Shared by onCaptureSuccess and reUpload; progress is ignored, and the result text "N" counts
	 * as failure.
	 */
	public static UploadUtil.UpdateProgressListener updateProgressListener = new UploadUtil.UpdateProgressListener() {
		@Override
		public void onProgressUpload(int progress) {

		}

		@Override
		public void onUploadSuccess(final String result) {

			Log.e("ShareInterface", "-------------result-------" + result);

			if ("N".equals(result)) {
				if (onUploadFail != null) {
					// Queues the file under the current id only when a fail callback exists, so
					// that reUpload can find it later.
					queue.put(tmpId, newFile);

					// The page calls go through mHandler, which runs them on the thread whose
					// looper it was created with.
					mHandler.post(new Runnable() {

						@Override
						public void run() {
							webView.loadUrl("javascript:" + onUploadFail + "('"
									+ tmpId + "')");
						}
					});
				}
			} else {
				queue.remove(tmpId);

				mHandler.post(new Runnable() {

					@Override
					public void run() {
						webView.loadUrl("javascript:" + onUploadSuccess + "('"
								+ tmpId + "',"
								+ jsString(result.replace("\n", ""))
								+ ")");
					}
				});
			}
		}
	};

	private static String jsString(String value) {
		return JSONObject.quote(value).replace("%", "\\u0025");
	}

	public String getCookie() {
		return cookie;
	}

	public void setCookie(String cookie) {
		ShareInterface.cookie = cookie;
	}

	public void onReceivePoi(BDLocation poiLocation) {

	}

	/**
	 * Stores the latest non-null fix in llData and bdlocation and logs its address; getmap reads
	 * Global fields, not these.
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location != null) {

				llData = new LatLng(location.getLatitude(),
						location.getLongitude());

				bdlocation = location;

				VrvLog.i("LocationActivity",
						"定位 BDLocation == AddrStr:" + location.getAddrStr()
								+ " latitude:" + location.getLatitude()
								+ " longitude" + location.getLongitude());
			}
		}
	}

	public LatLng llData = null;
	public MyLocationListenner myListener = new MyLocationListenner();

}
