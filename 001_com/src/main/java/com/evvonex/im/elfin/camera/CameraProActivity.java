/*
 * Launches the system camera from onCreate and writes the shot to a timestamped JPEG under the
 * image cache directory. After a successful capture it removes the small floating window, opens an
 * upload window on that file and backs out. The static picPath is the state shared along this
 * path: takePhoto clears it, initPhotoFile fills it, and onActivityResult hands it to
 * TalkWindowManager. The launching intent's extra decides whether leaving finishes the activity or
 * goes home.
 */
package com.evvonex.im.elfin.camera;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evvonex.im.R;
import com.evvonex.im.elfin.ElfinConstant;
import com.evvonex.im.elfin.floatui.TalkWindowManager;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.ToastUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/** 
 * 拍照Activity
 * 作用： 1、开启相机
 *        2、拍照完成后，通过悬浮上传窗口处理照片
 *
 */
public class CameraProActivity extends Activity implements OnClickListener {
	
	 private static final boolean DEBUG = true;
	 private static final String TAG = CameraProActivity.class.getSimpleName();
	
	/**
	 * 拍照路径
	 */
	public static String picPath = null;

	// Camera设置
	private ImageView uploadButton, imageView;
	private LinearLayout camera_back;
	private LinearLayout ll_image_and_description;
	private LinearLayout ll_nothing;

	private ProgressDialog progressDialog;

	public String mPhotoReturnJson = "";

	// 编辑框
	private EditText editText_extra;

	// 发送照片用到的常量
	public int SELECT_PIC_BY_TACK_PHOTO = 1;
	public static final int TO_SELECT_PHOTO = 3;

	protected static final int TO_UPLOAD_FILE = 1;
	protected static final int UPLOAD_FILE_DONE = 2; // 上传文件完成
	// 是否已经恢复过一次界面
	public boolean v = false;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ImageUtil.Recycle_ImageView(imageView);
		ImageUtil.Recycle_ImageView(uploadButton);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 隐藏标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 显示壁纸
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WALLPAPER);
		// Capture starts before the layout is set, but its result comes back through
		// onActivityResult only after onCreate has finished assigning the views below.
		takePhoto();		
		
		// 主界面
		setContentView(R.layout.camera_main);
		
		ll_image_and_description = (LinearLayout) findViewById(R.id.ll_image_and_description);
		camera_back = (LinearLayout) findViewById(R.id.ll_iv_camera_back);
		editText_extra = (EditText) findViewById(R.id.camera_description_edit);
		uploadButton = (ImageView) findViewById(R.id.uploadImage);
		imageView = (ImageView) findViewById(R.id.imageView);
		ll_nothing = (LinearLayout) findViewById(R.id.ll_nothing);

		camera_back.setOnClickListener(this);
		uploadButton.setOnClickListener(this);

		progressDialog = new ProgressDialog(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 如果该界面再次被恢复且没有拍照路径，则认为是从相机直接返回而产生的恢复，此时执行返回操作
		Log.i(TAG, "onResume()");
		Log.i(TAG, "onResume()...picPath = " + picPath);
		// The first resume after onCreate only sets the flag. On later resumes the activity backs
		// out if picPath is still null, which takePhoto leaves when external storage is not
		// mounted because initPhotoFile is then never called.
		if(!v){
			v = true;
		}else if(v && picPath == null){
			onBackPressed();
		}	
	}

	/**
	 * 后退按钮处理
	 */
	@Override
	public void onBackPressed() {
		// 取得传参（主要取得传递来源）
		Intent aIntent = getIntent();
		if(aIntent == null){
			finish();
			super.onBackPressed();
		}else{
			String entra = aIntent.getStringExtra(ElfinConstant.TYPE_ENTRA_ACTIVITY_KEY);
			// Calling equals on the constant sends a missing (null) extra to the finish branch
			// instead of throwing.
			if(ElfinConstant.TYPE_ENTRA_ACTIVITY_VALUE.equals(entra)){
				// 返回新闻主界面
				TalkWindowManager.goHome(this);
			}else{
				finish();
				super.onBackPressed();
			}
		}	
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Tapping the back area retakes the photo, which resets picPath and starts a new
			// capture.
			case R.id.ll_iv_camera_back: takePhoto();
		}
	}

	// 返回调用
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.i(TAG, "onActivityResult(int requestCode, int resultCode, Intent data) start");
		
		// Only RESULT_OK for request code 1 (SELECT_PIC_BY_TACK_PHOTO) opens the upload window; a
		// cancelled camera or any other request just goes back.
		if (resultCode == RESULT_OK && requestCode == SELECT_PIC_BY_TACK_PHOTO) {
			Log.i(TAG, "onActivityResult(int requestCode, int resultCode, Intent data) 展示照片内容");
			Log.i(TAG, "onActivityResult(int requestCode, int resultCode, Intent data) picPath = " + picPath + "返回照片全路径");
			
			// 处理关于悬浮框的显示跳转
			TalkWindowManager.removeSmallWindow(this);
			// The file path comes from picPath, set in takePhoto, not from the returned data
			// intent.
			TalkWindowManager.createUploadWindow(this, picPath, true);
			onBackPressed();		
		} else {
			onBackPressed();
			
			Log.i(TAG, "onActivityResult(int requestCode, int resultCode, Intent data) 在使用相机过程中按返回操作直接退出");
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	/**
	 * 启动拍照
	 */
	private void takePhoto() {
		Log.i(TAG, "takePhoto() start");
		picPath = null;
		// 是否可以使用sd卡功能
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			this.initPhotoFile();// 创建缓存目录
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// EXTRA_OUTPUT makes the camera write the full image to picPath, which initPhotoFile
			// must have set just before.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(picPath))); // 指定输出下来的文件存放位置
			startActivityForResult(intent, SELECT_PIC_BY_TACK_PHOTO);
		} else {
			ToastUtil.showMessageLong(this, R.string.tip_sdcard_noexist);
		}
	}

	/*
	 * 初始化照片路径
	 */
	private void initPhotoFile() {

		String photoDirPath = ImageUtil.SDCARD_CACHE_IMG_PATH + "/camera";
		File PhotoDir = new File(photoDirPath);
		if (!PhotoDir.exists()) {
			// mkdir creates only the last directory, so the cache image directory must already
			// exist for this to succeed.
			PhotoDir.mkdir();
		}
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");

		dateFormat.format(new Date());
		// The yyyyMMddHHmmss pattern gives a 14-digit name with one-second resolution, so two
		// shots taken in the same second map to the same file.
		picPath = photoDirPath + "/" + dateFormat.format(new Date()) + ".jpg";
	}
}
