/*
 * Shows a picture for the user to draw on in a MyView, then saves, compresses and encrypts the
 * result and sends it to the open chat. The picture path and chat ID come from the launching
 * intent. Once the window gains focus, the height between the gallery and the button bar is
 * measured. The picture is then loaded with Universal Image Loader, scaled to that area and set as
 * the drawing background. Saving writes the drawing to a cache file, builds an encrypted thumbnail
 * and an encrypted compressed copy, and hands both paths to ChatActivity's input control as a type
 * 5 message before returning to the chat.
 */
package com.evvonex.im.ui.photowings;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Gallery;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.common.ChatActivity;
import com.evvonex.im.utils.CommonUtil;
import com.evvonex.im.utils.EncryptUtils;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.image.PictureCompress;
import com.evvonex.im.utils.log.VrvLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

public class EditPicActivity extends BaseActivity {
	private MyView handWrite;
	private Gallery pager_wing_pic;// 显示图片
	private Button save;// 保存
	private Button clear;// 清空涂鸦操作
	private RelativeLayout rl_editpic_button;// 保存&清除按钮容器

	private long chatId;// 聊天界面跳转过来时带过来的聊天ID
	private float mScreenWidth;// 屏幕宽度
	private float mContentWidth;
	private float mContentHeight;// 可操作区域高度
	/**
	 * Window coordinates filled in onWindowFocusChanged; statusBarLocation holds the gallery's
	 * position, which marks the top of the drawing area.
	 */
	private int[] buttonLocation;// 保存按钮坐标
	private int[] statusBarLocation;

	private String editPicPath;// 涂鸦图片地址
	private static final String TAG = "EditPicActivity";

	private String cacheEncryptOriginalPath = null;// 加密原图的本地路径
	/**
	 * Set by encryptThumbnail and read when the message is sent, so encryptThumbnail must run
	 * first.
	 */
	private String cacheEncryptthumbnailPath = null;// 加密缩略图的本地路径

	Bitmap thumbnailBitmap;
	/**
	 * Scaled drawing background; recycled in onDestroy.
	 */
	Bitmap transfbitmap;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ImageUtil.Recycle_Bitmap(transfbitmap);

	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_editpic);// 加载布局
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		chatId = bundle.getLong("chatId");
		editPicPath = bundle.getString("editPicPath");
		mScreenWidth = IMApp.getDm(EditPicActivity.this).widthPixels;
	}

	@Override
	protected void findViewById() {
		handWrite = (MyView) findViewById(R.id.handwriteview);

		pager_wing_pic = (Gallery) findViewById(R.id.pager_wing_pic);

		save = (Button) findViewById(R.id.save);
		clear = (Button) findViewById(R.id.clear);
		rl_editpic_button = (RelativeLayout) findViewById(R.id.rl_editpic_button);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Runs on every focus change, gained or lost, so the area is re-measured and the picture
		// reloaded each time. Example: a gallery top at y=75 and a button bar at y=1700 give a
		// drawing height of 1625 px, while the width is the full screen width.
		buttonLocation = new int[2];
		statusBarLocation = new int[2];

		rl_editpic_button.getLocationInWindow(buttonLocation);
		pager_wing_pic.getLocationInWindow(statusBarLocation);
		mContentWidth = mScreenWidth;
		mContentHeight = buttonLocation[1] - statusBarLocation[1];
		super.onWindowFocusChanged(hasFocus);
		fillViewDate();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Makes a thumbnail of srcPath, saves it plainly under cache 116 and encrypts it into cache
	 * 117 under the same file name. The file name comes from the substring at the last slash,
	 * which keeps the slash, e.g. '/12345.jpg'. An encryption error is only printed, and the field
	 * still holds the intended path.
	 */
	public void encryptThumbnail(String srcPath) {
		thumbnailBitmap = CommonUtil.getThumbnail(srcPath);

		// 缩略图正常缓存路径
		String thumbnailPath = ImageUtil.getCachePath(116).concat(
				srcPath.substring(srcPath.lastIndexOf("/")));
		CommonUtil.savebitmap2SD(thumbnailBitmap, thumbnailPath);

		// 加密缩略图地址
		cacheEncryptthumbnailPath = ImageUtil.getCachePath(117).concat(
				srcPath.substring(srcPath.lastIndexOf("/")));
		try {
			InputStream ins = new FileInputStream(new File(thumbnailPath));
			EncryptUtils.encrypt(ins, cacheEncryptthumbnailPath);
		} catch (Exception e) {
			e.printStackTrace();
		}
		File cacheEncrypt = new File(cacheEncryptthumbnailPath);
		File cachePathFile = new File(thumbnailPath);
		// The plain thumbnail is deleted only when the encrypted file is non-empty, so a failed
		// encryption leaves it in place.
		if (cacheEncrypt.length() != 0 && cachePathFile.exists()) {
			cachePathFile.delete();
		}

	}

	// 填充图片数据
	private void fillViewDate() {
		// Memory and disk caching are on, and RGB_565 uses two bytes per pixel instead of four for
		// ARGB_8888.
		DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.pictures_no)
				.showImageOnFail(R.drawable.load_pic_nor).cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		String imagePath = editPicPath;
		// Wraps the local path as a file URI, the form ImageLoader loads from.
		String imageUrl = ImageDownloader.Scheme.FILE.wrap(imagePath);

		// 显示图片
		ImageLoader.getInstance().loadImage(imageUrl, options, new ImageLoadingListener() {

			private float scaleSizeW;
			private float scaleSizeH;
			private float bitmapw;
			private float bitmaph;

			@Override
			public void onLoadingStarted(String imageUri, View view) {
				VrvLog.i(TAG, "onLoadingStarted  ======   ");
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				VrvLog.i(TAG, "onLoadingFailed  ======   ");
			}

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

				VrvLog.i(TAG, "onLoadingComplete  ======   ");
				bitmapw = loadedImage.getWidth();
				bitmaph = loadedImage.getHeight();
				// Width and height get separate factors, and both are passed to
				// CommonUtil.bigOrSmall. Example: a 540×1000 picture on a 1080 px wide screen with
				// a 1625 px area gives factors 2.0 and 1.625.
				scaleSizeW = mScreenWidth / bitmapw;
				scaleSizeH = mContentHeight / bitmaph;

				VrvLog.i(TAG, "mScreenWidth=" + mScreenWidth + " ,mContentHeight=" + mContentHeight + " ,bitmapw=" + bitmapw
						+ " ,bitmaph=" + bitmaph + " , scaleSizeW=" + scaleSizeW + " ,scaleSizeH=" + scaleSizeH);
				transfbitmap = CommonUtil.bigOrSmall(loadedImage, scaleSizeW, scaleSizeH);

				VrvLog.i(TAG, "Adjust the width of the photo = " + transfbitmap.getWidth() + " ; Adjust the height of the photo = "
						+ transfbitmap.getHeight());

				VrvLog.d(TAG, "Width of the editview=" + String.valueOf(mContentWidth) + "; Height of the editview"
						+ String.valueOf(mContentHeight));
				// The drawing view gets the scaled bitmap plus the measured size and the gallery's
				// window position.
				handWrite.setMyViewBackground(transfbitmap, mContentWidth, mContentHeight, statusBarLocation);

			}

			@Override
			public void onLoadingCancelled(String imageUri, View view) {
				VrvLog.i(TAG, "onLoadingCancelled  ======   ");
			}
		});

	}

	@Override
	protected void setListener() {
		clear.setOnClickListener(new clearListener());
		save.setOnClickListener(new saveListener());
	}

	// 保存按钮监听
	private class saveListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			// The button is re-enabled only when saving fails, so each screen sends only once.
			save.setClickable(false);// 减少用户连续点击次数
			save.setEnabled(false);
			// The current time in milliseconds names the file, e.g. 12345 gives '/12345.jpg' under
			// cache 106. The compressed copy and both encrypted files reuse that name in their own
			// caches.
			long start = System.currentTimeMillis();
			String savePath = ImageUtil.getCachePath(106)
					.concat("/" + start + ".jpg");
			boolean saveBitmap = handWrite.saveBitmapCope(savePath);
			// 图片压缩后的本地缓存路径
			String cachePath = ImageUtil.getCachePath(105).concat(
					savePath.substring(savePath.lastIndexOf("/")));
			// Thumbnail encryption and compression both run before the save result is checked, and
			// both read whatever saveBitmapCope left at savePath.
			encryptThumbnail(savePath);
			PictureCompress.getInstance().compress(savePath, cachePath);
			if (saveBitmap) {

				// Path of the encrypted compressed copy. It is joined by a comma with
				// cacheEncryptthumbnailPath to form the body of the type 5 picture message.
				String cacheEncryptPath = ImageUtil.getCachePath(101).concat(
						savePath.substring(savePath.lastIndexOf("/")));
				try {// 加密地址
					InputStream ins = new FileInputStream(new File(cachePath));
					// Only the compressed copy is encrypted and sent; a failure here re-enables
					// the button through saveFailed and stops before anything is sent.
					EncryptUtils.encrypt(ins, cacheEncryptPath);
				} catch (Exception e) {
					e.printStackTrace();
					saveFailed();
					return;
				}

				// 发送消息
				ChatActivity.instansce.mChatInputControl.sendmessage_picture(5, cacheEncryptPath + ","
						+ cacheEncryptthumbnailPath);

				// 涂鸦发送后返回直接回到聊天界面
				Intent intent = new Intent(context, ChatActivity.class);
				Bundle bundle = new Bundle();
				// The chat ID is passed back so ChatActivity reopens on the same conversation.
				bundle.putLong("chatId", chatId);
				intent.putExtras(bundle);
				// CLEAR_TOP drops this editor and the screens above the chat, so pressing back
				// does not return here.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(intent);
			} else {
				saveFailed();
			}
		}

		// Re-enables the button and tells the user the save failed.
		private void saveFailed() {
			save.setClickable(true);
			save.setEnabled(true);
			ToastUtil.showMessageShort(context, R.string.cloud_file_operate_save_failed);
		}
	}

	// 清空按钮监听
	private class clearListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			handWrite.clear();
		}
	}

}
