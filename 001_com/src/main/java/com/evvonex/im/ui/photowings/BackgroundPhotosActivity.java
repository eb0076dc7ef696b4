/*
 * Lets the user pick an image from the device's photo folders or take a new photo, then passes the
 * chosen path with chatId and type to BackgroundPicPreviewActivity. setListener calls scanImages,
 * which shows a progress dialog and runs ScanRunnable on a worker thread. ScanRunnable queries
 * MediaStore for JPEG and PNG images and groups them by parent directory into mImageFloders. It
 * then messages mHandler, which dismisses the dialog and shows the first folder through data2View.
 * Tapping the bottom bar opens a popup of folders; choosing one calls selected, which reloads the
 * grid for that directory.
 */
package com.evvonex.im.ui.photowings;

import com.evvonex.im.bean.ImageFloder;
import com.evvonex.im.ui.adapter.baseadapter.ViewHolder;
import com.evvonex.im.utils.DisplayUtils;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.view.MyPopWindow;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.VrvLog;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

public class BackgroundPhotosActivity extends BaseActivity implements OnImageDirSelected{
	private final String TAG = BackgroundPhotosActivity.class.getSimpleName();
	private long chatId;
	private int type;
	private File mImgDir;
	private List<String> mImgs = new ArrayList<String>();
	/**
	 * Directories that already have a folder entry, used only while ScanRunnable runs and set to
	 * null when it ends.
	 */
	private HashSet<String> mDirPaths = new HashSet<String>();
	/**
	 * Filled on the worker thread and read on the main thread only after mHandler receives the
	 * completion message.
	 */
	private List<ImageFloder> mImageFloders = new ArrayList<ImageFloder>();

	private ProgressDialog mProgressDialog;
	
	private GridView mGridView;
	private MyAdapter mAdapter;

	private RelativeLayout moreRl;
	private TextView mChooseDir;
	private MyPopWindow dirPop;

	/**
	 * Puts chatId and type under the same keys that loadViewLayout reads back.
	 */
	public static void start(Context context, long chatId, int type){
		Intent intent = new Intent(context, BackgroundPhotosActivity.class);
		Bundle data = new Bundle();
		data.putLong("chatId", chatId);
		data.putInt("type", type);
		intent.putExtras(data);
		context.startActivity(intent);
	}
	
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_photo_wings);
		chatId = getIntent().getExtras().getLong("chatId");
		type = getIntent().getExtras().getInt("type");
	}
	
	@Override
	protected void findViewById() {
		mGridView = (GridView) findViewById(R.id.id_gridView);
		mChooseDir = (TextView) findViewById(R.id.id_choose_dir);
		moreRl = (RelativeLayout)findViewById(R.id.id_bottom_ly);
		findViewById(R.id.bt_send_pic).setVisibility(View.GONE);
		findViewById(R.id.bt_send_pic_no_comp).setVisibility(View.GONE);
		findViewById(R.id.id_total_count).setVisibility(View.GONE);
	}
	
	@Override
	protected void setListener() {
		findViewById(R.id.ll_showpic_back).setOnClickListener(this);
		moreRl.setOnClickListener(this);
		// The scan's completion leads to data2View, which uses mGridView and mChooseDir, so both
		// must be assigned before that message is handled.
		scanImages();
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		int id = v.getId();
		if (R.id.id_bottom_ly == id) {
			initDirPopWind();
		}else if(id == R.id.ll_showpic_back){
			finish();
		}
	}

	/**
	 * The no-argument Handler uses the looper of the thread that builds the activity, so the
	 * completion message is handled there. If no folder was found, the dialog closes and the grid
	 * stays empty.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if(mProgressDialog!=null){
				mProgressDialog.dismiss();
			}
			if(
				mImageFloders!=null&&mImageFloders.size()>0){
			// The first folder is the one holding the first cursor row; the query sorts by
			// DATE_MODIFIED with no direction, which is ascending.
			data2View(mImageFloders.get(0).getDir());
			}
		}
	};
	/**
	 * 为View绑定数据
	 */
	private void data2View(String filePath) {
		mImgDir = new File(filePath);
		// File.list returns null when the path is not a readable directory. A directory with only
		// non-image files passes this check and shows just the camera tile.
		if (mImgDir == null || mImgDir.list() == null
				|| mImgDir.list().length == 0) {
			ToastUtil.showMessage(context, this.getString(R.string.tip_photo_no_img), Toast.LENGTH_SHORT);
			return;
		}

		// The suffix match is case-sensitive, so a name like IMG.JPG is left out.
		mImgs = Arrays.asList(mImgDir.list(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String filename) {
				if (filename.endsWith(".jpg") || filename.endsWith(".png")
						|| filename.endsWith(".jpeg"))
					return true;
				return false;
			}
		}));
		// Sorts newest first. For a file modified at 200 and one at 100, compare returns -1, so
		// the file at 200 comes first.
		Collections.sort(mImgs, new FileComparator());
		// Arrays.asList gives a fixed-size list, so it is copied before add is called.
		mImgs = new ArrayList<String>(mImgs);
		// This placeholder fills position 0, which MyAdapter shows as the camera tile. The adapter
		// checks the position, not the string.
		mImgs.add(0, "photo");
		// A new adapter is built because the CommonAdapter constructor receives the list that
		// mImgs refers to now, and mImgs has just been replaced.
		mAdapter = new MyAdapter(R.layout.show_picture_grid_item);
		mGridView.setAdapter(mAdapter);
		mChooseDir.setText(mImgDir.getName());
		if (dirPop != null)
			dirPop.dismiss();
	}

	private class MyAdapter extends CommonAdapter<String>{
		public MyAdapter(int itemLayoutId) {
			super(context, mImgs, itemLayoutId);
		}
		@Override
		public void convert(ViewHolder helper, final int position,
                            final String item) {
			final ImageView mImageView = helper.getView(R.id.id_item_image);
			helper.getView(R.id.id_item_select).setVisibility(View.GONE);
			
			// For position 0 this path ends in the placeholder name and is never loaded.
			final String imagePath =  mImgDir.getAbsolutePath() + File.separator + item;
			if(position==0){
				mImageView.setImageResource(R.drawable.takephoto_icon);
			}else{
				Utils.loadImageView(imagePath, mImageView);
			}
			mImageView.setColorFilter(null);
			mImageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if(position==0){
						// The path is stored so onActivityResult can find the captured file.
						// onSaveInstanceState keeps it in case the activity is recreated while the
						// camera is open.
						photoPath = Utils.takePic(BackgroundPhotosActivity.this, TAKEPIC);
					}else{
						BackgroundPicPreviewActivity.start(context, imagePath,chatId,type);
					}
				}
			});
		}
	};

	private class FileComparator implements Comparator<String> {		
		/**
		 * Reused by every compare call; no value carries over from one call to the next.
		 */
		File lFile;
		File rFile;
		@Override
		public int compare(String lhs, String rhs) {
			lFile = new File(mImgDir.getAbsolutePath(), lhs);
			rFile = new File(mImgDir.getAbsolutePath(), rhs);
			// lastModified returns 0 for a file that no longer exists, so such files sort last.
			return rFile.lastModified() == lFile.lastModified() ? 0
					: rFile.lastModified() > lFile.lastModified() ? 1 : -1;
		}

	}

	// 初始化展示文件夹的popupWindw
	private void initDirPopWind() {

		// The popup and its list are built once. Later taps only show the popup again over the
		// same mImageFloders list.
		if (dirPop == null) {
			View view = LayoutInflater.from(context).inflate(
					R.layout.show_picture_list_dir, null);// 得到list_dir布局

			dirPop = new MyPopWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true,this);
			dirPop.setOutsideTouchable(true);
			dirPop.setBackgroundDrawable(new ColorDrawable(0));

			dirPop.setFocusable(true);
			int mScreenHeight = IMApp.getDm(this).heightPixels;
			// The y offset is screen height minus 350dp. On a 1920px screen where 350dp is 1050px,
			// the popup appears at y 870.
			dirPop.showAtLocation(moreRl, Gravity.NO_GRAVITY, 0, mScreenHeight
					- DisplayUtils.dip2px(context, 350));

			ListView mListDir = (ListView) view.findViewById(R.id.id_list_dir);

			mListDir.setAdapter(new CommonAdapter<ImageFloder>(context,
					mImageFloders, R.layout.show_picture_list_dir_item) {

				@Override
				public void convert(final ViewHolder helper, int position,
                                    ImageFloder item) {
					final TextView view = helper.getView(R.id.id_dir_item_name);
					view.setText(item.getName());
					helper.setText(R.id.id_dir_item_count, item.getCount()
							+ " "+BackgroundPhotosActivity.this.getString(R.string.tv_zhang));
					ImageView iv = helper.getView(R.id.id_dir_item_image);
					Utils.loadImageView(item.getFirstImagePath(), iv);
				}

			});

			mListDir.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
					// The position indexes mImageFloders directly because that list backs the
					// adapter.
					selected(mImageFloders.get(position));
				}
			});
		} else {
			int mScreenHeight = IMApp.getDm(this).heightPixels;
			dirPop.showAtLocation(moreRl, Gravity.NO_GRAVITY, 0, mScreenHeight
					- DisplayUtils.dip2px(context, 350));
		}

	}

	/**
	 * 利用ContentProvider在子线程中扫描手机中的图片，并按所在文件夹归类
	 */
	private void scanImages() {
		// Without storage, no dialog appears and no scan runs, so the grid stays empty.
		if (!Utils.isSDExsit(context)) {
			return;
		}
		mProgressDialog = ProgressDialog.show(this, null,this.getString(R.string.tv_loading));
		new Thread(new ScanRunnable()).start();
	}
	private class ScanRunnable implements Runnable{
		@Override
		public void run() {
			Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
			ContentResolver mContentResolver = context.getContentResolver();

			// 只查询jpeg和png的图片
			String selections = MediaStore.Images.Media.MIME_TYPE + "=? or "
					+ MediaStore.Images.Media.MIME_TYPE + "=?";
			Cursor mCursor = mContentResolver.query(mImageUri, null,
					selections, new String[] { "image/jpeg", "image/png" },
					MediaStore.Images.Media.DATE_MODIFIED);
			VrvLog.d(TAG, mCursor.getCount()+"");
			String firstImage = null;

			while (mCursor.moveToNext()) {
				// 获取图片的路径
				String path = mCursor.getString(mCursor
						.getColumnIndex(MediaStore.Images.Media.DATA));

				if (firstImage == null) {
					firstImage = path;
				}
				File parentFile = new File(path).getParentFile();
				if (parentFile == null) {
					continue;
				}
				String dirPath = parentFile.getAbsolutePath();
				ImageFloder imageFloder = null;
				// Only the first image found in a directory creates its entry, and that image
				// becomes the folder's cover.
				if (mDirPaths.contains(dirPath)) {
					continue;
				} else {
					mDirPaths.add(dirPath);
					imageFloder = new ImageFloder();
					imageFloder.setDir(dirPath);
					imageFloder.setFirstImagePath(path);
				}

				// The count comes from listing the directory by file suffix, not from cursor rows,
				// so it can differ from the number of MediaStore entries.
				String[] files = parentFile.list(new FilenameFilter() {
					@Override
					public boolean accept(File dir, String filename) {
						if (filename.endsWith(".jpg")
								|| filename.endsWith(".png")
								|| filename.endsWith(".jpeg"))
							return true;
						return false;
					}
				});
				int picSize = files == null ? 0 : files.length;
				imageFloder.setCount(picSize);
				mImageFloders.add(imageFloder);

			}
			mCursor.close();

			// 通知Handler扫描图片完成
			mDirPaths = null;
			// Sent from the worker thread; mHandler handles it on the main thread.
			mHandler.sendEmptyMessage(0);
		
		}
	}
	@Override
	public void selected(ImageFloder folder) {
		data2View(folder.getDir());
	}
	
	/**
	 * Request code for the camera intent, matched in onActivityResult.
	 */
	private final int TAKEPIC = 1;
	private String photoPath;
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("photoPath", photoPath);
	}

	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState) {
		super.onRestoreInstanceState(savedInstanceState);
		photoPath = savedInstanceState.getString("photoPath");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == TAKEPIC && resultCode == RESULT_OK) {
			// This local variable hides the field. An empty result means there is no photo to
			// preview, so nothing opens.
			String photoPath = Utils.takePicResult(this, this.photoPath, false);
			if(!TextUtils.isEmpty(photoPath)){
				BackgroundPicPreviewActivity.start(this, photoPath, chatId, type);
			}
		}
	}
	
}
