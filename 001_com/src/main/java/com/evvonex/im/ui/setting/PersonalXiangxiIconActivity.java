/*
 * Lets the user choose a picture on the device, or take a new one, crop it square, scale it and
 * upload it as their own portrait, then save the returned URLs. getImages scans MediaStore on a
 * worker thread and fills mDirPaths, mImageFloders and totalCount. mHandler then calls data2View
 * on the main thread, which fills the grid newest first with a "photo" entry at position 0 that
 * opens the camera. The bottom bar opens a folder popup; taps there toggle folders through
 * selected() and its confirm button refills the grid from the chosen folders. A picked or captured
 * picture goes through the crop activity, then onActivityResult saves and uploads it;
 * uploadhandler stores the URLs and handler finishes the activity.
 */
package com.evvonex.im.ui.setting;

import com.evvonex.im.utils.DisplayUtils;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.UserBiz;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.net.NetUtils;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.service.UserBean;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.adapter.PicAdapter;
import com.evvonex.im.bean.ImageFloder;
import com.evvonex.im.ui.photowings.OnImageDirSelected;
import com.evvonex.im.ui.setting.PayUI.PersonalXiangxiIconShowAdapter;
import com.evvonex.im.ui.view.MyPopWindow;
import com.evvonex.im.utils.CameraUtil;
import com.evvonex.im.utils.CommonUtil;
import com.evvonex.im.utils.FileUtil;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.bean.ImageBean;
import com.evvonex.im.vo.ImageCursor;
import com.evvonex.im.utils.ImageFile;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

/**
 * Implements OnImageDirSelected so that the folder popup's item clicks can call selected() to
 * toggle a folder.
 */
public class PersonalXiangxiIconActivity extends BaseActivity implements OnImageDirSelected{

	private String TAG = PersonalXiangxiIconActivity.class.getSimpleName();
	
	/**
	 * Shown before the scan thread starts and dismissed only by mHandler once the scan has posted
	 * its message.
	 */
	private ProgressDialog mProgressDialog;
	/**
	 * Folders ticked in the popup. It is set to null each time the popup opens, and selected()
	 * rebuilds it on the first tap; confirm acts only when it is non-null and non-empty.
	 */
	private ArrayList<File> mImgDirAll = new ArrayList<File>();
	private RelativeLayout mBottomLy;
	private TextView mImageCount;
	/**
	 * Used to place the folder popup 350 dp above the bottom of the screen.
	 */
	private int mScreenHeight;
	public PersonalXiangxiIconShowAdapter mAdapter;
	private PicAdapter picAdapter;
	/**
	 * Unique parent folder paths found by the scan thread, read by data2View after the handler
	 * message.
	 */
	private HashSet<String> mDirPaths = new HashSet<String>();
	/**
	 * Grid list for the first view, with "photo" at index 0; selected() and the confirm handler
	 * also overwrite it as a scratch list.
	 */
	public  List<String> mImgs;
	public  List<String> mImgsall;
	private GridView mGirdView;
	private ListView mListDir;
	/**
	 * One entry per scanned folder, carrying its first image and the number of picture files in
	 * it; the popup list shows these.
	 */
	private List<ImageFloder> mImageFloders = new ArrayList<ImageFloder>();
	private MyPopWindow dirPopWind;
	private File mImgDir;
	private Button bt_send_pic;
	private LinearLayout ll_showpic_back;
	/**
	 * Positions of the folders ticked in the popup, shared with PicAdapter so it can draw the
	 * ticks; it is cleared on open, cancel and confirm.
	 */
	public static ArrayList<Integer> selectpositionstatic = new ArrayList<Integer>();
	
	/**
	 * Sum of the per-folder counts, written on the scan thread and shown by data2View.
	 */
	int totalCount = 0; 
	/**
	 * Set in loadViewLayout and cleared in onDestroy only while it still points to this instance.
	 */
	public static PersonalXiangxiIconActivity  instansce = null;
	

	@Override
	protected void loadViewLayout() {
		instansce = PersonalXiangxiIconActivity.this;
		setContentView(R.layout.activity_photo_wings);
	}

	@Override
	protected void findViewById() {
		// The views are looked up before the scan starts, so data2View has a grid and count view
		// to fill when the scan ends.
		initView();
		getImages();
	}

	@Override
	protected void setListener() {
		// Each tap builds and shows a new folder popup.
		mBottomLy.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				initDirPopWind();
				
			}
		});
		ll_showpic_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	/**
	 * 初始化屏幕宽高, 初始化展示gridview, 显示图片数量的layout
	 */
	private void initView() {		
		DisplayMetrics dm = IMApp.getDm(this);
		// Screen size goes into static fields that the crop branches read, both for grid picks and
		// camera results.
		pixels_width = dm.widthPixels;
		pixels_height = dm.heightPixels;
		mScreenHeight = IMApp.getDm(this).heightPixels;
		mGirdView = (GridView) findViewById(R.id.id_gridView);
		ll_showpic_back = (LinearLayout) findViewById(R.id.ll_showpic_back);
		mImageCount = (TextView) findViewById(R.id.id_total_count);
		mBottomLy = (RelativeLayout) findViewById(R.id.id_bottom_ly);
		bt_send_pic = (Button) findViewById(R.id.bt_send_pic);
		// The send button is not used in this screen; onResume hides it again.
		bt_send_pic.setVisibility(View.GONE);		
	}
	/**
	 * 利用contentProvider扫描手机中的图片, 此方法在运行在子线程中,完成图片的扫描
	 * 
	 */
	private void getImages() {
		// Without mounted external storage there is no scan and no progress dialog, so the grid
		// stays empty.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			ToastUtil.showMessageShort(context,
					R.string.tip_no_sdcard);
			return;
		}
		mProgressDialog = ProgressDialog.show(this, null, getString(R.string.tv_loading));
		new Thread(new Runnable() {
			@Override
			public void run() {
				String firstImage = null;
				Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
				ContentResolver mContentResolver = PersonalXiangxiIconActivity.this.getContentResolver();
				// Only JPEG and PNG rows are returned, ordered by DATE_MODIFIED ascending.
				Cursor mCursor = mContentResolver.query(mImageUri, null,
					MediaStore.Images.Media.MIME_TYPE + "=? or "
							+ MediaStore.Images.Media.MIME_TYPE + "=?",
					new String[] { "image/jpeg", "image/png" },
					MediaStore.Images.Media.DATE_MODIFIED);
				VrvLog.d(TAG, mCursor.getCount()+"");
				// Each row is one image, but only the first row seen from a folder creates an
				// ImageFloder; later rows from the same folder are skipped, so three images in /a
				// and one in /b give two folders.
				while (mCursor.moveToNext()) {
					String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));
					if (firstImage == null)
						firstImage = path;
					File parentFile = new File(path).getParentFile();
					// Paths with no parent folder cannot be grouped and are skipped.
					if (parentFile == null)
						continue;
					String dirPath = parentFile.getAbsolutePath();
					ImageFloder imageFloder = null;
					if (mDirPaths.contains(dirPath)) {
						continue;
					} else {
						mDirPaths.add(dirPath);
						imageFloder = new ImageFloder();
						imageFloder.setDir(dirPath);
						imageFloder.setFirstImagePath(path);
					}
					// The count comes from listing the folder by file extension, and the match is
					// case-sensitive, so a name like IMG.JPG is not counted.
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
					totalCount += picSize;
					imageFloder.setCount(picSize);
					mImageFloders.add(imageFloder);
				}
				mCursor.close();
				// Hands off to the main thread; the handler ignores the message's what value.
				mHandler.sendEmptyMessage(0);
			}
		}).start();
	}
	
	/**
	 * A Handler made without a Looper binds to the thread that creates it, here the thread that
	 * builds the activity, so data2View runs on the UI thread.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			mProgressDialog.dismiss();
			data2View();
		}
	};

	private void initDirPopWind() {
		VrvLog.d(TAG, "initDirPopWind");
		// Drops the previous popup's folder choice; selected() creates a new list on the first
		// tap.
		mImgDirAll = null;
		selectpositionstatic.clear();
		View view = getLayoutInflater().inflate(R.layout.show_picture_send,  null);
		dirPopWind = new MyPopWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true,this);
		dirPopWind.setOutsideTouchable(true);
		dirPopWind.setBackgroundDrawable(new ColorDrawable(0));
		dirPopWind.setFocusable(true);
		// The y offset is the screen height minus 350 dp in pixels; for example, if 350 dp
		// converts to 1050 px on a 1920 px screen, the popup is placed at y 870.
		dirPopWind.showAtLocation(mBottomLy, Gravity.NO_GRAVITY, 0, mScreenHeight - DisplayUtils.dip2px(context, 350));
		mListDir = (ListView) view.findViewById(R.id.id_list_dir);
		Button bt_selected = (Button) view.findViewById(R.id.bt_selected);
		// Cancel dismisses the popup and clears the ticks; mImgDirAll is kept only until the popup
		// is opened again.
		view.findViewById(R.id.rl_bottom).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				dirPopWind.dismiss();
				PersonalXiangxiIconActivity.selectpositionstatic.clear();
				VrvLog.d(TAG, "dirPopWind cancel");
			}
		});
		bt_selected.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				VrvLog.d(TAG, "dirPopWind confirm ");
				// With no folder chosen, confirm does nothing and the popup stays open.
				if(mImgDirAll!=null){
				if(mImgDirAll.size()>0){
					VrvLog.d(TAG, "dirPopWind confirm mImgDirAll.size()"+mImgDirAll.size());
					 // The first folder's list becomes mImgsall itself, and the later folders are
					 // appended to it.
					 mImgsall = null;
				for(File imgaddall:mImgDirAll){
				mImgDir = imgaddall;
				mImgs = listPictures(mImgDir);
				if(mImgDir!=null&&mImgs.size()>0){
					if(mImgsall==null){
						mImgsall = mImgs;
					}else{
						mImgsall.addAll(mImgs);
					}

				   }

				}


				 // Requests legacy merge sort before sorting with FileComparator, which reads
				 // lastModified from disk on every comparison.
				 System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
				 Collections.sort(mImgsall, new FileComparator());
				 // Inserted after sorting so the camera entry stays at position 0; the count below
				 // subtracts it.
				 mImgsall.add(0, "photo");
				 VrvLog.d(TAG, "mImgsall size---"+mImgsall.size());
				// Each item is the full path of its picture.
				mAdapter = new PersonalXiangxiIconShowAdapter(PersonalXiangxiIconActivity.this, mImgsall, R.layout.show_picture_grid_item);
				mGirdView.setAdapter(mAdapter);
				mGirdView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapterView, View view,
											int position, long l) {
						// Position 0 is the camera entry; every other position is a picture path.
						if(position == 0){
							takePhoto();
							VrvLog.d(TAG, "dirPathsall  takePhoto ");
						}else{
							VrvLog.d(TAG, "dirPathsall pic pixels_height---"+pixels_height+
									"----pixels_width---"+pixels_width );
							// The branch tests the shorter screen side against 320, for example
							// width 720 on a 720x1280 screen, but all four branches crop at
							// 320x320.
							if(pixels_height>=pixels_width){
								if(pixels_width>=SCREEN_APPROVE_SIZE){
									cropImage(mImgsall.get(position), SCREEN_APPROVE_SIZE, SCREEN_APPROVE_SIZE);
								}else{
									changeX = SCREEN_APPROVE_SIZE/pixels_width;
									cropImage(mImgsall.get(position),
											SCREEN_APPROVE_SIZE, SCREEN_APPROVE_SIZE);
								}

							}else{
								if(pixels_height>=SCREEN_APPROVE_SIZE){
									cropImage(mImgsall.get(position),
											SCREEN_APPROVE_SIZE, SCREEN_APPROVE_SIZE);
								}else{
									changeX = SCREEN_APPROVE_SIZE/pixels_height;
									cropImage(mImgsall.get(position),
											SCREEN_APPROVE_SIZE, SCREEN_APPROVE_SIZE);
								}

							}
						}
					}
				});
				// For example, 12 pictures plus the camera entry make 13 items, and the count
				// shows 12.
				mImageCount.setText((mImgsall.size()-1) + getString(R.string.tv_zhang));
				dirPopWind.dismiss();
				PersonalXiangxiIconActivity.selectpositionstatic.clear();
				}
			}
			}
		});
		picAdapter = new PicAdapter(this, mImageFloders, selectpositionstatic);
		mListDir.setAdapter(picAdapter);
		mListDir.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// Toggles the tapped position. Integer.valueOf makes remove() drop the value
				// rather than the element at index i.
				if(selectpositionstatic!=null&&selectpositionstatic.size()>0){
					if(selectpositionstatic.contains(i)){
						selectpositionstatic.remove(Integer.valueOf(i));
					}else{
						selectpositionstatic.add(Integer.valueOf(i));
					}
				}else{
					selectpositionstatic = new ArrayList<Integer>();
					selectpositionstatic.add(Integer.valueOf(i));
				}
				VrvLog.d(TAG, "PicAdapter setOnItemClickListener selectpositionstatic.size----"+selectpositionstatic.size());
				// Keeps mImgDirAll in step with the tick, but a folder with no pictures is ticked
				// without being added there.
				PersonalXiangxiIconActivity.this.selected(mImageFloders.get(i));
				picAdapter.notifyDataSetChanged();
			}
		});
	}
	
	/**
	 * 为View绑定数据
	 */
	private void data2View() {
		mImgDir = new File(CommonUtil.getSDCardPath() + "/DCIM/Camera");
		// With no folders found, a toast is shown but the grid is still built, holding only the
		// camera entry.
		if (mDirPaths == null||mDirPaths.size()<=0){
			ToastUtil.showMessageShort(getApplicationContext(), R.string.tip_photo_no_img);
			
		}
		FilenameFilter filenamefilter  = new FilenameFilter() {
			@Override
			public boolean accept(File dir, String filename) {
				if (filename.endsWith(".jpg")
						|| filename.endsWith(".png")
						|| filename.endsWith(".jpeg"))
					return true;
				return false;
			}
		};

				// Each scanned folder is listed again from disk; the first readable folder's list
				// becomes mImgs and later ones are appended to it.
				for (String dirPath : mDirPaths) {
					File dirFile = new File(dirPath);
					// Folders that cannot be listed or are empty are skipped.
					if(dirFile!=null&&dirFile.list()!=null&& dirFile.list().length!=0) {
						if(dirFile.list(filenamefilter)!=null) {
							List<String> dirImgs = listPictures(dirFile);
							if (mImgs == null) {
								mImgs = dirImgs;
							} else if (dirImgs != null && dirImgs.size() > 0) {
								mImgs.addAll(dirImgs);
							}
						}
					}

				}
				// Same sort setting as in the confirm handler.
				System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
				if (mImgs != null&& mImgs.size()>0) {
					Collections.sort(mImgs, new FileComparator());
				}else{
					// An empty list is still created so that the camera entry appears.
					mImgs = new ArrayList<String>();
				}
				mImgs.add(0, "photo");  //第0行是拍照
				mAdapter = new PersonalXiangxiIconShowAdapter(PersonalXiangxiIconActivity.this, mImgs, R.layout.show_picture_grid_item);
				mGirdView.setAdapter(mAdapter);
				mGirdView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> adapterView, View view,
											int position, long l) {
						if(position == 0){
							takePhoto();
							VrvLog.d(TAG, "dirPaths  takePhoto ");
						}else{
							VrvLog.d(TAG, "dirPathsall pic pixels_height---"+pixels_height+
									"----pixels_width---"+pixels_width );
							VrvLog.d(TAG, "dirPathsall mImgs.get(position)---"
									+mImgs.get(position)
							+"---position--"+position);
							// Same crop branching as in the confirm handler: the crop size is 320
							// in every case.
							if(pixels_height>=pixels_width){
								if(pixels_width>=SCREEN_APPROVE_SIZE){
									cropImage(mImgs.get(position),
											SCREEN_APPROVE_SIZE, SCREEN_APPROVE_SIZE);
								}else{
									changeX = SCREEN_APPROVE_SIZE/pixels_width;
									cropImage(mImgs.get(position),
											SCREEN_APPROVE_SIZE, SCREEN_APPROVE_SIZE);
								}

							}else{
								if(pixels_height>=SCREEN_APPROVE_SIZE){
									cropImage(mImgs.get(position),
											SCREEN_APPROVE_SIZE, SCREEN_APPROVE_SIZE);
								}else{
									changeX = SCREEN_APPROVE_SIZE/pixels_height;
									cropImage(mImgs.get(position),
											SCREEN_APPROVE_SIZE, SCREEN_APPROVE_SIZE);
								}

							}
						}
					}
				});
				// The count shown is totalCount from the scan, not the size of the grid list.
				mImageCount.setText(totalCount + getString(R.string.tv_zhang));
	}
	@Override
	protected void onResume() {	
		bt_send_pic.setVisibility(View.GONE);
		if (mAdapter!=null) {
			// Redraws the grid when returning from the camera or crop screens.
			mAdapter.notifyDataSetChanged();
		}
		super.onResume();
	}
	
	/**
	 * The full paths of the .jpg, .png and .jpeg files in dir, as a new list. A folder that cannot
	 * be read gives an empty list.
	 */
	private ArrayList<String> listPictures(File dir) {
		String[] names = dir.list(new FilenameFilter() {
			@Override
			public boolean accept(File dir, String filename) {
				if (filename.endsWith(".jpg")
						|| filename.endsWith(".png")
						|| filename.endsWith(".jpeg"))
					return true;
				return false;
			}
		});
		ArrayList<String> paths = new ArrayList<String>();
		// list() returns null for a path that is not a readable folder, which leaves the loop at
		// once.
		for (int i = 0; names != null && i < names.length; i++) {
			paths.add(new File(dir, names[i]).getAbsolutePath());
		}
		return paths;
	}

	@Override
	public void selected(ImageFloder floder) {
		VrvLog.d(TAG, "selected ");
		mImgDir = new File(floder.getDir());
		mImgs = listPictures(mImgDir);
		// A folder with no pictures is never added to or removed from the selection.
		if(mImgDir!=null&&mImgs.size()>0){
			if(mImgDirAll==null ){
				mImgDirAll = new ArrayList<File>();
				mImgDirAll.add(mImgDir);
				VrvLog.d(TAG, "selected mImgDirAll.add");
			}else{
				// File.equals compares paths, so a second tap on the same folder removes it.
				if(!mImgDirAll.contains(mImgDir)){
					mImgDirAll.add(mImgDir);
					VrvLog.d(TAG, "selected mImgDirAll.add");
				}else{
					mImgDirAll.remove(mImgDir);
					VrvLog.d(TAG, "selected mImgDirAll.remove");
				}
			}
		}
	}

	/**
	 * Scale factors passed to savebitmap2SD; onActivityResult sets both before each save.
	 */
	private float changeX;
	private float changeY;
	public static final int SCREEN_APPROVE_SIZE = 320; //头像裁剪尺寸

	public static int pixels_width;
	public static int pixels_height;
	/**
	 * Request codes that tell the camera result apart from the crop result in onActivityResult.
	 */
	private static final int SELECT_PIC_BY_TACK_PHOTO = 3025;
	/**
	 * MediaStore row created in takePhoto for the camera to write into; read back when the camera
	 * returns.
	 */
	private Uri photoUri;
	public static final int PHOTO_DROP_WITH_DATA = 3024;//preview cut
	/**
	 * 剪切图片
	 */
	private void cropImage(String url, int outputX, int outputY) {
		// Asks the system crop activity for a 1:1 crop of the given output size; return-data asks
		// for the bitmap in the "data" extra.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(Uri.fromFile(new File(url)), "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", outputX);
		intent.putExtra("outputY", outputY);
		intent.putExtra("outputFormat", "JPEG");// 返回格式
		intent.putExtra("noFaceDetection", true);
		intent.putExtra("return-data", true);
		startActivityForResult(intent, PHOTO_DROP_WITH_DATA);

	}

		@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any result other than RESULT_OK, such as a cancelled crop, is ignored.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case PHOTO_DROP_WITH_DATA:
				VrvLog.d(TAG,"onActivityResult PHOTO_DROP_WITH_DATA");
				// The decoded file is tried first, then the "data" extra; either is saved and
				// uploaded.
				photo2 = null;
				Uri photoDropUri = data.getData();
				if (photoDropUri != null) {
					photo2 = BitmapFactory.decodeFile(photoDropUri.getPath());
				}
				
				if(photo2==null){
					Bundle extra = data.getExtras();
					if(extra!=null){
						photo2 = extra.getParcelable("data");
					}
				}
				// Without a bitmap, nothing is saved or uploaded.
				if (photo2 == null) {
					break;
				}
				ImLog.i(TAG, "裁剪后：w = " + photo2.getWidth() + "h = " + photo2.getHeight());
				// Float division: a 320 px crop gives 400/320 = 1.25; a 200 px crop gives 2.
				changeX = (float) UPLOADE_SIZE/photo2.getWidth();
				changeY = (float) UPLOADE_SIZE/photo2.getHeight();
				
				// A fixed name lets uploadhandler find and delete the file once the upload
				// answers.
				String filepath = ImageUtil.getCachePath(102)+"/buddy_myself.jpg";
				
				CommonUtil.savebitmap2SD(photo2,changeX,changeY, filepath);
				// The upload outcome arrives in uploadhandler.
				NetUtils.uploadFromBreak(filepath, "headimage", IMApp.getApp().getUserID(),
						uploadhandler);
				break;
				case SELECT_PIC_BY_TACK_PHOTO:
					VrvLog.d(TAG,"onActivityResult SELECT_PIC_BY_TACK_PHOTO");
					// photoUri comes from takePhoto; the URI returned in the result is used only
					// when none was kept.
					if(photoUri ==null){
						if(data !=null && data.getData() !=null){
							photoUri = data.getData();
						}
					}
					if (null != photoUri) {
						// The URI returned by handleImageRotate replaces the original one before
						// cropping.
						photoUri = CameraUtil.handleImageRotate(this, photoUri);
						// The crop is 320 when the shorter screen side is at least 320, otherwise
						// that side; a 240x320 screen gives 240x240.
						if(pixels_height>=pixels_width){
							if(pixels_width>=SCREEN_APPROVE_SIZE){
								VrvLog.i(TAG, "pixels_width>=SCREEN_APPROVE_SIZE,changeX = 1.0f  无需裁剪photoUri  ====> " + photoUri);
								CameraUtil.cropImage(this, photoUri,SCREEN_APPROVE_SIZE, SCREEN_APPROVE_SIZE, PHOTO_DROP_WITH_DATA);
							}else{
								CameraUtil.cropImage(this, photoUri,pixels_width, pixels_width, PHOTO_DROP_WITH_DATA);
							}

						}else{
							if(pixels_height>=SCREEN_APPROVE_SIZE){
								CameraUtil.cropImage(this, photoUri,SCREEN_APPROVE_SIZE, SCREEN_APPROVE_SIZE, PHOTO_DROP_WITH_DATA);
							}else{
								CameraUtil.cropImage(this, photoUri,pixels_height, pixels_height, PHOTO_DROP_WITH_DATA);
							}

						}

					}
					break;
			default:
				break;
			}
		}
	}

	/**
	 * 调用相机
	 */
	public void takePhoto() {
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			VrvLog.i(TAG, "SD card exists，began to take photo");

			// A timestamped file is created in the cache folder first, then a MediaStore row
			// pointing at it gives the URI the camera writes to.
			String takePhotopath = ImageUtil.getCachePath(102)+"/" + System.currentTimeMillis() + ".jpg";
			try {
				FileUtil.openOrCreateFile(takePhotopath);
			} catch (IOException e) {
				e.printStackTrace();
			}
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, takePhotopath);
			photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
			startActivityForResult(intent, SELECT_PIC_BY_TACK_PHOTO);
		} else {
			ToastUtil.showMessageLong(getApplicationContext(), R.string.lost_memory_card);
		}
	}

	/**
	 * Last cropped bitmap, recycled in onDestroy.
	 */
	Bitmap photo2;
	/**
	 * Account row updated with the new portrait URLs, later saved or reloaded by handler.
	 */
	Account account;
	UserBean myself = new UserBean();
	/**
	 * Target pixel size for the uploaded portrait, used to work out changeX and changeY.
	 */
	private static final int UPLOADE_SIZE = 400;
	private IMHandler uploadhandler = new IMHandler() {
		@Override
		public void handleMessage(Message msg) {	
			// The temporary upload file is deleted whatever the result was.
			super.handleMessage(msg);
			
			String filepath1 = ImageUtil.getCachePath(102)+"/buddy_myself.jpg";
			File file1 = new File(filepath1);
			if(file1.exists()){
				file1.delete();
				VrvLog.d(TAG,"DELETE buddy_myself.JPG");
			}
			
			// arg2 2000 marks a successful upload; any other value shows the failure toast.
			if (msg.arg2 == 2000) {
				VrvLog.d(TAG,".UPLOAD_OK_CODE _SUCCESS");

				String ret = msg.getData().getString(Global.HANDLER_MSG_KEY);
				if (ret != null) {
					ImageCursor img = ImageCursor.parse(ret);
					// Reads the first image group of the reply: entry 1 is stored as the portrait
					// path and entry 2 as the original, so the reply needs at least three entries.
					String path = img.getImgs().get(0).getImgs().get(1).getUrl();
					String ori = img.getImgs().get(0).getImgs().get(2).getUrl();
					try {
						account = AccountDao.updatePatUrl(path, ori);
					} catch (SQLException e) {
						e.printStackTrace();
					}
					if (account != null) {
						String url = account.getPortraitUrl(false);
						VrvLog.i(TAG, "PortraitURL  = " + url);
						myself.setPortraitURL(url);
						myself.setOriPortraitURL(ori);
						// The profile update's answer is delivered to handler below.
						UserBiz.setMyself(myself, handler);
					}

				}
			} else {
				VrvLog.d(TAG,".UPLOAD_OK_CODE fail");
				Toast.makeText(context, getString(R.string.tip_modify_fail), Toast.LENGTH_LONG).show();
			}			
		}
	};
	
	private IMHandler handler = new IMHandler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// arg2 257 with what 0 is success; arg1 0 saves the updated account, and any other
			// arg1 reloads the user's own account from the database before finishing.
			switch (msg.arg2) {
			case 257: {
				if (msg.what == 0) {
					VrvLog.d(TAG,"MessageCode.HTTP_TIMESTAMP_RETURN _SUCCESS");
					try {
						if (msg.arg1 == 0) {
							AccountDao.insertOrUpdate(account);
						} else {
							account = AccountDao.getSelf();
						}
					} catch (SQLException e) {
						e.printStackTrace();
					}
					finish();
					Toast.makeText(context, getString(R.string.modification_success), Toast.LENGTH_LONG).show();

				} else {
					VrvLog.d(TAG,"MessageCode.HTTP_TIMESTAMP_RETURN fail");
					Toast.makeText(context, getString(R.string.tip_modify_fail), Toast.LENGTH_LONG).show();
				}
			}
				break;
				
			default:
				// Any other reply code counts as a failure.
				ToastUtil.showMessage(context, getString(R.string.tip_modify_fail), 0);

		
				break;
			}
		}		
	};

	/**
	 * Orders full paths newest first by file lastModified, e.g. 2000 against 1000 gives 1, so the
	 * newer file sorts earlier. Any exception yields -1.
	 */
	private class FileComparator implements Comparator<String> {
		private File lFile, rFile;

		public int compare(String lhs, String rhs) {
			int ret = -1;
			try {
				lFile = new File(lhs);
				rFile = new File(rhs);
				// File.lastModified gives 0 for a missing file, so missing files tie with each
				// other and sort after existing ones.
				if (rFile.lastModified() == lFile.lastModified()) {
					ret = 0;
				} else if (rFile.lastModified() > lFile.lastModified()) {
					ret = 1;
				} else {
					ret = -1;
				}
			} catch (Exception e) {
				VrvLog.i(TAG, "FileComparator compare exception=" + e.toString());
			}
			return ret;
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ImageUtil.Recycle_Bitmap(photo2);
		// The check stops a newer instance's reference from being cleared by an older one that is
		// being destroyed.
		if (instansce == this) {
			instansce = null;
		}
		System.gc();
	}
}
