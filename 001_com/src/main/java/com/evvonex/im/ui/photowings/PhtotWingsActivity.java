/*
 * Lets the user pick JPEG and PNG images from the device and send them into the chat whose id
 * arrives in the launch extras, or take a new photo with the system camera. At startup a
 * background thread queries MediaStore, groups the images by parent folder into mImageFloders and
 * mDirPaths, then messages mHandler, which on the main thread fills the grid with every folder's
 * files, newest first. A tap on the bottom bar opens a folder popup; ticked folders are toggled in
 * mImgDirAll and merged into the grid on confirm. Sending runs each chosen file through one
 * pipeline: an encrypted copy of the original, an encrypted thumbnail, and a compressed copy that
 * is encrypted in turn, then a picture message through ChatActivity.instansce. The camera flow
 * stores its output URI before launching, and onActivityResult saves and encrypts the shot before
 * opening ShowMorePicActivity for preview.
 */
package com.evvonex.im.ui.photowings;

import com.evvonex.im.bean.ImageFloder;

import com.evvonex.im.utils.DisplayUtils;
import android.annotation.TargetApi;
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
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.adapter.PicAdapter;
import com.evvonex.im.ui.common.ChatActivity;
import com.evvonex.im.ui.view.MyPopWindow;
import com.evvonex.im.utils.CameraUtil;
import com.evvonex.im.utils.CommonUtil;
import com.evvonex.im.utils.EncryptUtils;
import com.evvonex.im.utils.FileUtil;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.SPutil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.image.PictureCompress;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.utils.log.VrvLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;

/**
 * 照片界面
 *
 */
@TargetApi(9)
public class PhtotWingsActivity extends BaseActivity implements OnImageDirSelected{



	private static final String TAG = "PhtotWingsActivity";

	/**
	 * Screen height in pixels, read once in loadViewLayout; initDirPopWind places the folder popup
	 * 350 dp above the bottom edge with it.
	 */
	private int mScreenHeight;

	private MyPopWindow mDirPopWind = null;

	private GridView mGirdView;
	/**
	 * Null until the media scan finishes and data2View runs; replaced whenever folders are merged
	 * from the popup. Its mSelectedImage holds the paths the send buttons process.
	 */
	public MyAdapter mAdapter;
	
	
	/**
	 * Static and shared with PicAdapter: the popup positions currently ticked, toggled by item
	 * clicks and cleared when the popup opens, is dismissed or is confirmed.
	 */
	public static ArrayList<Integer> selectpositionstatic = new ArrayList<Integer>();	// 选择更多相册保存的位置
	private RelativeLayout mBottomLy;
	private TextView mImageCount;
	private LinearLayout ll_showpic_back;
		
	private ListView mListDir;
	private TextView id_choose_dir;
	
	/**
	 * Built only by the popup's confirm button; it starts as the first non-empty folder's list
	 * itself, so later addAll calls grow that list.
	 */
	public List<String> mImgsall;		//存储更多相册的图片文件名

	private long chatId;
	
	/**
	 * Static handle to the live activity; the send handlers read mAdapter through it.
	 */
	public static PhtotWingsActivity instansce=null;
	private PicAdapter picadapter;
	/**
	 * Grid paths after the scan, with a "photo" entry at index 0; selected and the popup confirm
	 * reassign it to a single folder's listing.
	 */
	public List<String> mImgs;
	private ProgressDialog mProgressDialog;
    private File mImgDir;

    
	/**
	 * Content URI the camera writes to; takePhoto also stores its string in SPutil, and
	 * onActivityResult reads it back from there.
	 */
	private Uri photoUri;
	
    
	 //---------------  相机变量
  	ContentValues values = new ContentValues();
  	Bitmap photo2;
  	private String cachePath;
  	private String originPath;
  	private String cacheEncryptPath;		//通过相机拍摄保存在加密路径的图片
  	
	//---------------  相机变量结束
  	
  	  //--------------相册变量
	private static final int REQ_GET_CAMERA = 2;
	/**
	 * Public request code; onActivityResult expects "file_path" and "edit_contents" extras in a
	 * result with this code.
	 */
	public static final int REQ_IMAGE_GALLERY = 3;	
	private Button bt_send_pic;					//发送
	private Button bt_send_pic_no_comp;			//另一发送按钮，始终隐藏
	
	
	
	
	//--------------相册变量结束
	
	
	@Override
	protected void loadViewLayout() {
		// The send handlers reach mAdapter through this static, so it must point at this instance
		// before any click can arrive.
		instansce = this;
		Intent intent = this.getIntent();
		// A launch without extras throws here, since getExtras() is used without a null check.
		chatId = intent.getExtras().getLong("chatId");// 会话id
		setContentView(R.layout.activity_photo_wings);
		mScreenHeight = IMApp.getDm(this).heightPixels;
	}
	
	@Override
	protected void findViewById() {
		// Views are bound first because the scan result feeds data2View, which writes to mGirdView
		// and mImageCount.
		initView();					//初始化控件
		// 初始化图片
		getImages();
		// 初始化事件
		initEvent();

	}
	
	
	@Override
	protected void onResume() {
		
		// Re-applies the current adapter and the send-button label when the screen returns; before
		// the first scan has built mAdapter it does nothing.
		refershViewDate();
		
		super.onResume();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Only the bitmaps still held in these fields are recycled; each encryptThumbnail call
		// replaces thumbnailBitmap.
		ImageUtil.Recycle_Bitmap(photo2);
		ImageUtil.Recycle_Bitmap(thumbnailBitmap);
		System.gc();
	}

	
	
	@Override
	protected void setListener() {
		
		// 返回
		ll_showpic_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		
		bt_send_pic.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Disabled before the loop so a second tap cannot queue the same images again
				// while files are being written.
				bt_send_pic.setClickable(false);// 让其不能点击
				bt_send_pic.setEnabled(false);
				// Clears any caption a gallery result left in Global.editContents.
				Global.editContents="";
				
				for (String path : instansce.mAdapter.mSelectedImage) {		//选择多张图片
					// The suffix keeps its leading slash: for /sdcard/DCIM/Camera/a.png it is
					// /a.png, appended straight onto the 105 cache folder.
					String  cachePath = ImageUtil.getCachePath(105).concat(path.substring(path.lastIndexOf("/")));
					
					// Order matters: encryptThumbnail sets cacheEncryptthumbnailPath for this
					// image, and the message at the end of this pass pairs it with the compressed
					// file.
					encryptOriginalPicture(path);
					encryptThumbnail(path);
					// replace rewrites every ".png" in the whole path, so /a.png becomes /a.jpg
					// before the compressor writes there.
					cachePath = cachePath.replace(".png", ".jpg");
					PictureCompress.getInstance().compress(path, cachePath);		//压缩到缓存路径
					String cacheEncryptPath ;
					// With decryptType 1 the compressed file is encrypted into the 101 cache
					// folder and the plain copy removed; otherwise the compressed file itself is
					// sent.
					if(decryptType == 1){
						cacheEncryptPath = ImageUtil.getCachePath(101).concat(path.substring(path.lastIndexOf("/"))).replace(".png", ".jpg");
						VrvLog.i(TAG,"cachePath="+cachePath +" ,cacheEncryptPath="+cacheEncryptPath);
						try {
							InputStream ins = new FileInputStream(new File(cachePath));
							EncryptUtils.encrypt(ins, cacheEncryptPath);
						} catch (Exception e) {
							e.printStackTrace();
							// A failed encryption skips this image: no message is sent for it and
							// the loop moves to the next one.
							continue;
						}
						File encrypt = new File(cacheEncryptPath);
						File encryptO = new File(cachePath);
						// The plain compressed copy is deleted only when encryption produced a
						// non-empty file.
						if(encrypt.length()!=0 && encryptO.exists()){
							VrvLog.i(TAG,"\u4e0a\u4f20\u56fe\u7247\u52a0\u5bc6\u524d\u5927\u5c0f\u4e3a\uff1a  === >" + encryptO.length());
							VrvLog.i(TAG,"\u4e0a\u4f20\u56fe\u7247\u52a0\u5bc6\u540e\u5927\u5c0f\u4e3a\uff1a  === >" + encrypt.length());
							encryptO.delete();						//删除加密前的图片
						}
					}else{
						cacheEncryptPath = cachePath;
					}
						
					String path1 = cacheEncryptPath;
					
					// Type 5 with a payload "picture,thumbnail", such as
					// "<cache101>/a.jpg,<cache117>/a.jpg"; one message per selected image.
					ChatActivity.instansce.mChatInputControl.sendmessage_picture(5,path1 + "," + cacheEncryptthumbnailPath);
				}
				finish();
			}
		});
		
		// initChangeTextButton keeps this button hidden; its handler batches every selected image
		// into one message instead of one per image.
		bt_send_pic_no_comp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				bt_send_pic_no_comp.setClickable(false);// 让其不能点击
				bt_send_pic_no_comp.setEnabled(false);
				String path = null;
				
				for (String path2 : instansce.mAdapter.mSelectedImage) {		//选择多张图片
					
					String cachePath = ImageUtil.getCachePath(105).concat(path2.substring(path2.lastIndexOf("/")));
					
					encryptOriginalPicture(cachePath);
					encryptThumbnail(cachePath);
					
					PictureCompress.getInstance().compress(path2, cachePath);
					
					String cacheEncryptPath;
					if(decryptType == 1){
						cacheEncryptPath = ImageUtil.getCachePath(101).concat(path2.substring(path2.lastIndexOf("/")));
						try {
							InputStream ins = new FileInputStream(new File(cachePath));
							EncryptUtils.encrypt(ins, cacheEncryptPath);
						} catch (Exception e) {
							e.printStackTrace();
						}
						File encrypt = new File(cacheEncryptPath);
						File encryptO = new File(cachePath);
						if(encrypt.length()!=0 && encryptO.exists()){
							VrvLog.i(TAG,"\u4e0a\u4f20\u56fe\u7247\u52a0\u5bc6\u524d\u5927\u5c0f\u4e3a\uff1a  === >" + encryptO.length());
							VrvLog.i(TAG,"\u4e0a\u4f20\u56fe\u7247\u52a0\u5bc6\u540e\u5927\u5c0f\u4e3a\uff1a  === >" + encrypt.length());
							encryptO.delete();		//删除加密前的图片
						}
					}else{
						cacheEncryptPath = cachePath;
					}

					// Joins result paths with commas: after a.jpg and b.jpg, path is
					// "<dir>/a.jpg,<dir>/b.jpg".
					if(path == null) {
						path = cacheEncryptPath;
					}else{
						path = path + "," + cacheEncryptPath;
					}
				}
				
				VrvLog.i(TAG,"path=" + path + " ,cacheEncryptOriginalPath="+cacheEncryptOriginalPath+" ,cacheEncryptthumbnailPath="+cacheEncryptthumbnailPath);
				// One message: all picture paths, then the thumbnail path left by the last
				// encryptThumbnail call.
				ChatActivity.instansce.mChatInputControl.sendmessage_picture(5, path + "," + cacheEncryptthumbnailPath);
				finish();		
			}
		});
	
	
	}

	/**
	 * 为view绑定数据
	 */
	private void data2View() {

		// The camera folder only decides the empty-gallery toast; the grid is built from every
		// folder in mDirPaths.
		mImgDir = new File(CommonUtil.getSDCardPath() + "/DCIM/Camera");		//默认相机目录

		if (mImgDir == null || mImgDir.list()==null|| mImgDir.list().length == 0) {
			// The toast appears only when both the camera folder and the first screenshots folder
			// seen in the scan are empty or unreadable.
			if(mScreenshotsImgDir==null || mScreenshotsImgDir.list()==null||mScreenshotsImgDir.list().length == 0){
				ToastUtil.showMessageShort(getApplicationContext(), R.string.tip_photo_no_img);
				
			}
			
		}

		
		FilenameFilter fileNameFilter = new FilenameFilter() {
			
			@Override
			public boolean accept(File dir, String filename) {				//过滤  .jpg .png .jpeg图片
				if (filename.endsWith(".jpg") || filename.endsWith(".png")|| filename.endsWith(".jpeg"))
					return true;
				return false;
			}
		};
				
		// mDirPaths was filled by the scan thread; this runs on the main thread after the handler
		// message, so the set is complete here.
		for (String stringpath : mDirPaths) {
			File filepath = new File(stringpath);
			if (filepath == null || filepath.list()==null|| filepath.list().length == 0) {

			}else{
				
				if(filepath.list(fileNameFilter) == null){
					// 不是图片类型文件夹
				}else{
					List<String> listfile = listPictures(filepath);		//每个文件夹下所有的图片
					
				 	if(mImgs == null){
				 		// The first non-empty folder's list becomes mImgs itself.
				 		mImgs = listfile;		//mImgs 所用图片
				 	}else{
				 		
				 		if(listfile != null && listfile.size() >0 ){
							mImgs.addAll(listfile);
				 		}
						
				 	}
				}

				
			}

		}
		
		System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");	//对TimSort错误进行修改

		if(mImgs !=null && mImgs.size() > 0){
			// mImgs stays null unless some folder yields files, in which case the else branch
			// gives the grid an empty list.
			Collections.sort(mImgs,new FileComparator());
		}else{
			mImgs = new ArrayList<String>();
		}
		
		// A "photo" entry always takes position 0 ahead of the real paths, so the list has at
		// least one entry.
		mImgs.add(0, "photo");
		
		mAdapter = new MyAdapter(PhtotWingsActivity.this, mImgs,R.layout.show_picture_grid_item);
		
		mGirdView.setAdapter(mAdapter);
		// totalCount is the scan's sum of per-folder counts, so it leaves out the "photo" entry.
		mImageCount.setText(totalCount + " "+getString(R.string.tv_zhang));
		
	}

	
	
	/**
	 * Orders newest first by file modification time. For example, a file modified at 2000 sorts
	 * before one modified at 1000. Each entry passed in is the full path of its file.
	 */
	private class FileComparator implements Comparator<String> {
		private File lFile;
		private File rFile;

		/**
		 * Equal modification times give 0, and an exception while reading the files falls back to
		 * -1 after logging.
		 */
		public int compare(String lhs, String rhs) {
			int ret = -1;
			try {
				lFile = new File(lhs);
				rFile = new File(rhs);
				if (rFile.lastModified() == lFile.lastModified()) {
					ret = 0;
				} else if (rFile.lastModified() > lFile.lastModified()) {
					ret = 1;
				} else {
					ret = -1;
				}
			} catch (Exception e) {
				VrvLog.i(TAG,"FileComparator compare exception=" + e.toString());
			}
			return ret;
		}
	}
	
	
	
	/**
	 * Setting the adapter again redraws the grid; the send button then shows the current selection
	 * count.
	 */
	private void refershViewDate() {
		if (mAdapter != null) {
			mGirdView.setAdapter(mAdapter);
			initChangeTextButton(mAdapter.mSelectedImage.size());
		}
		
	}
	
	public Long getChatId() {
		return chatId;
	}
	
	/**
	 * 初始化展示文件夹的popupWindw
	 */
	private void initDirPopWind() {

		// Each opening starts a new folder choice: mImgDirAll is nulled here and recreated by the
		// first selected call.
		mImgDirAll = null;
		selectpositionstatic.clear();
		View contentView = getLayoutInflater().inflate(R.layout.show_picture_send, null);
		mDirPopWind = new MyPopWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true,this);
	
		mDirPopWind.setOutsideTouchable(true);						//设置点击弹窗以外关闭
		mDirPopWind.setBackgroundDrawable(new ColorDrawable(0x00000000));	//去除黑色背景
		mDirPopWind.setFocusable(true);
		// The top sits at screen height minus 350 dp; on a 1920-pixel screen where 350 dp comes to
		// 1050 pixels, y is 870.
		mDirPopWind.showAtLocation(mBottomLy, Gravity.NO_GRAVITY, 0, mScreenHeight - DisplayUtils.dip2px(context, 350.0F));

		mListDir = (ListView) contentView.findViewById(R.id.id_list_dir);
		Button bt_selected = (Button) contentView.findViewById(R.id.bt_selected);
		View rl_bottom = contentView.findViewById(R.id.rl_bottom);		//导航栏背景
		// Tapping the bottom strip closes the popup and drops the ticks; mImgDirAll keeps its
		// folders until the popup is opened again.
		rl_bottom.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mDirPopWind.dismiss();
				selectpositionstatic.clear();
			}
		});
		// Confirm does nothing unless at least one folder was added to mImgDirAll.
		bt_selected.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Merges every folder picked in the popup into one grid.
				if(mImgDirAll!=null&&mImgDirAll.size()>0){
					
					mImgsall=null;
					for(File fileimg : mImgDirAll ){
						
						mImgDir = fileimg;
						
						// Each folder is listed again from disk, so files added since selected ran
						// are included.
						mImgs = listPictures(mImgDir);
						
						if(mImgDir == null || mImgs.size() <= 0 ){

						}else{
							if(mImgsall==null){
								mImgsall = mImgs;
							}else{
								mImgsall.addAll(mImgs);
								
							}
						}
					}
					System.setProperty("java.util.Arrays.useLegacyMergeSort", "true");
					Collections.sort(mImgsall,new FileComparator());
					
					mImgsall.add(0, "photo");
					mAdapter = new MyAdapter(PhtotWingsActivity.this, mImgsall,R.layout.show_picture_grid_item);
					mGirdView.setAdapter(mAdapter);
					// Count excludes the "photo" entry: folders of 4, 2 and 5 images give 12
					// entries and show 11.
					mImageCount.setText((mImgsall.size()-1) + " "+getString(R.string.tv_zhang));
					mDirPopWind.dismiss();
					selectpositionstatic.clear();
				}
				
				
			}
		});
		
		// PicAdapter receives the same static list the click handler toggles, and
		// notifyDataSetChanged below redraws it.
		picadapter = new PicAdapter(this, mImageFloders,selectpositionstatic);
		mListDir.setAdapter(picadapter);
		mListDir.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				// Toggles the clicked position: the first click adds it, a second removes it.
				if(selectpositionstatic!=null&&selectpositionstatic.size()>0){
					
					if(selectpositionstatic.contains(position)){
						
						selectpositionstatic.remove((Integer)position);
						
					}else{
						selectpositionstatic.add((Integer)position);
					}
				}else{
					selectpositionstatic = new ArrayList<Integer>();
					selectpositionstatic.add(position);
				}						
				// selected toggles the folder in mImgDirAll in step with the tick, provided the
				// folder still lists pictures.
				selected(mImageFloders.get(position));
				picadapter.notifyDataSetChanged();
			}
		});
	}
	/**
	 * One entry per distinct folder found by the scan, filled on the background thread and shown
	 * in the popup list.
	 */
	private List<ImageFloder> mImageFloders = new ArrayList<ImageFloder>();
	/**
	 * Sum of per-folder picture counts; each folder is counted once because mDirPaths skips
	 * repeats.
	 */
	int totalCount = 0;
	
	/**
	 * Folder of the first image whose path contains "Screenshots"; only data2View's empty check
	 * reads it.
	 */
	private File mScreenshotsImgDir;
	
	
	public List<String> mScreenshotsImgs;
	private void getImages() {

		// 判断是否有外部存储设备sdcard
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// Without mounted external storage no scan runs, so mAdapter stays null and the grid
			// stays empty.
			ToastUtil.showMessageShort(context, R.string.tip_no_sdcard);
			return;
		}
		
		// mHandler dismisses this dialog once the thread reports completion.
		mProgressDialog = ProgressDialog.show(this, null, getString(R.string.tv_loading));
		// 开启一个子线程来扫描
		new Thread(new Runnable() {
			@Override
			public void run() {
				Uri mImageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;		//外部储存设备所有图片
				ContentResolver mContentResolver = PhtotWingsActivity.this.getContentResolver();
				
				// 只查询jpeg和png的图片
				Cursor mCursor = mContentResolver.query(mImageUri, null,MediaStore.Images.Media.MIME_TYPE + "=? or "+ MediaStore.Images.Media.MIME_TYPE + "=?",
						new String[] {"image/jpeg", "image/png" }, MediaStore.Images.Media.DATE_MODIFIED);

				// Rows are sorted by DATE_MODIFIED ascending, so a folder's first row, stored as
				// its first image, is its oldest.
				VrvLog.d(TAG, "" + mCursor.getCount());
				
				String firstImage = null;

				while (mCursor.moveToNext()) {
					// 获取图片的路径  data
					String path = mCursor.getString(mCursor.getColumnIndex(MediaStore.Images.Media.DATA));

					if (firstImage == null) {
						firstImage = path;
					}
					// 获取该图片的父路径名
					File parentFile = new File(path).getParentFile();
					if (parentFile == null) {
						continue;
					}
					String dirPath = parentFile.getAbsolutePath();
					
					// The test is on the whole path, so Screenshots in any folder or file name
					// matches; only the first match's folder is kept.
					if(path.contains("Screenshots")){	//判断截图文件夹
						if(mScreenshotsImgDir == null){
							mScreenshotsImgDir = new File(dirPath);
						}
					}
					
					if (mDirPaths.contains(dirPath)) {		//过滤掉同样路径   Hashset 唯一性
						continue;
					} 
					mDirPaths.add(dirPath);
					
					// 初始化imageFloder
					ImageFloder imageFloder = new ImageFloder();
					imageFloder.setDir(dirPath);
					imageFloder.setFirstImagePath(path);	//第一张图片  MediaStore path

					
					String[] files = parentFile.list(new FilenameFilter() {
						
						@Override
						public boolean accept(File dir, String filename) {
							if (filename.endsWith(".jpg") || filename.endsWith(".png")|| filename.endsWith(".jpeg"))
								return true;
							return false;
						}
					});
					// An unreadable folder counts as 0; only lowercase .jpg, .png and .jpeg names
					// are counted, so the number can differ from the MediaStore rows.
					int picSize = files == null ? 0 : files.length;
					totalCount += picSize;
					imageFloder.setCount(picSize);	//数量累加
					mImageFloders.add(imageFloder);

				}
				mCursor.close();
				// mHandler does not check the message value; any message means the scan is done.
				mHandler.sendEmptyMessage(0x0110);
			}
		}).start();

	}
	
	private HashSet<String> mDirPaths = new HashSet<String>();
	/**
	 * Folders chosen in the popup, toggled by selected; initDirPopWind resets it to null.
	 */
	private ArrayList<File> mImgDirAll = new ArrayList<File>();

	

	/**
	 * Created with the field initialisers on the main thread, so handleMessage runs there and may
	 * touch views.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// 隐藏progress progressbar关闭
			mProgressDialog.dismiss();
			// 为View绑定数据
			data2View();

		};
	};

	/**
	 * 初始化展示photo图片的view
	 */
	private void initView() {
		mGirdView = (GridView) findViewById(R.id.id_gridView);
		ll_showpic_back = (LinearLayout) findViewById(R.id.ll_showpic_back);
		mImageCount = (TextView) findViewById(R.id.id_total_count);
		
		bt_send_pic = (Button) findViewById(R.id.bt_send_pic);
		bt_send_pic_no_comp = (Button) findViewById(R.id.bt_send_pic_no_comp);
		mBottomLy = (RelativeLayout) findViewById(R.id.id_bottom_ly);
		
		
		id_choose_dir =(TextView)findViewById(R.id.id_choose_dir);
		
		initChangeTextButton(0);
	}
	
	public void initChangeTextButton(int num)
	{
				// 8 is View.GONE and 0 is View.VISIBLE; the second button stays hidden in both
				// branches.
				if (num == 0){
					bt_send_pic.setVisibility(8);
					bt_send_pic_no_comp.setVisibility(8);
				}else{
					bt_send_pic.setVisibility(0);
					bt_send_pic.setText(getString(R.string.tv_send,num));
					bt_send_pic_no_comp.setVisibility(8);
				}
		
		
	}

	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bool = true;
		// Back closes the picker and consumes the key; other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return bool;
		}
		bool = super.onKeyDown(keyCode, event);
		return bool;
	}
	
	private void initEvent() {
		/**
		 * 为底部的布局设置点击事件，弹出popupWindow
		 */
		mBottomLy.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				initDirPopWind();
			
			}
		});
	}
	/**
	 * The full paths of the .jpg, .png and .jpeg files in dir, as a new list. A folder that cannot
	 * be read gives an empty list.
	 */
	private ArrayList<String> listPictures(File dir) {
		String[] names = dir.list(new FilenameFilter() {
			public boolean accept(File dir, String filename) {
				if (filename.endsWith(".jpg") || filename.endsWith(".png")|| filename.endsWith(".jpeg"))
					return true;
				return false;
			}
		});
		ArrayList<String> paths = new ArrayList<String>();
		for (int i = 0; names != null && i < names.length; i++) {
			paths.add(new File(dir, names[i]).getAbsolutePath());
		}
		return paths;
	}

	@Override
	public void selected(ImageFloder floder) {

		// The tapped folder is listed now, so one with no matching files is neither added nor
		// removed.
		mImgDir = new File(floder.getDir());
		mImgs = listPictures(mImgDir);
		
		if(mImgDir == null || mImgs.size() <= 0 ){

		}else{
			if(mImgDirAll == null){
				mImgDirAll = new ArrayList<File>();
				mImgDirAll.add(mImgDir);
			}else{
				// File.equals compares paths, so tapping the same folder again removes it.
				if(!mImgDirAll.contains(mImgDir)){
					mImgDirAll.add(mImgDir);
				}else{
					mImgDirAll.remove(mImgDir);
				}
			}
		}
	}
	private String cacheEncryptOriginalPath = null;		//照片原图加密地址
	private String thumbnailPath = null;				//缩略图保存路径
	private String cacheEncryptthumbnailPath = null;	//照片压缩图加密地址
	/**
	 * Thumbnail of the image handled last; each encryptThumbnail call replaces it.
	 */
	Bitmap thumbnailBitmap;
	/**
	 * Every send path tests this for 1 to decide whether the compressed picture is encrypted.
	 */
	private int decryptType = 1;
	public void encryptOriginalPicture(String path) {
		 // The source file name goes under the 115 cache folder with .png changed to .jpg; the
		 // source file itself is left in place.
		 cacheEncryptOriginalPath = ImageUtil.getCachePath(115).concat(path.substring(path.lastIndexOf("/")));
		cacheEncryptOriginalPath = cacheEncryptOriginalPath.replace(".png", ".jpg");
		VrvLog.i(TAG,"cache encrypt original path="+cacheEncryptOriginalPath );
		try {
			InputStream ins = new FileInputStream(new File(path));
			// When encryption throws, the trace is printed and the logged size is 0, since
			// File.length gives 0 for a missing file.
			EncryptUtils.encrypt(ins, cacheEncryptOriginalPath);
		} catch (Exception e) {
			e.printStackTrace();
		}
		File encrypt = new File(cacheEncryptOriginalPath);
		VrvLog.i(TAG,"\u539f\u59cb\u56fe\u7247\u4e0a\u4f20\u56fe\u7247\u52a0\u5bc6\u540e\u5927\u5c0f\u4e3a\uff1a  === >" + encrypt.length());

	}
	public void encryptThumbnail(String path){
		// The plain thumbnail is saved under the 116 cache folder with the source name, then
		// encrypted to the 117 folder under a .jpg name.
		thumbnailBitmap = CommonUtil.getThumbnail(path);
		 thumbnailPath = ImageUtil.getCachePath(116).concat(path.substring(path.lastIndexOf("/")));
		 CommonUtil.savebitmap2SD(thumbnailBitmap,thumbnailPath);
		VrvLog.i(TAG,"thumbnail path="+thumbnailPath );
		 cacheEncryptthumbnailPath = ImageUtil.getCachePath(117).concat(path.substring(path.lastIndexOf("/")));
		 cacheEncryptthumbnailPath = cacheEncryptthumbnailPath.replace(".png", ".jpg");
		VrvLog.i(TAG,"cache encrypt original path="+cacheEncryptthumbnailPath );
			 try {
				 InputStream ins = new FileInputStream(new File(thumbnailPath));
				 EncryptUtils.encrypt(ins, cacheEncryptthumbnailPath);
				} catch (Exception e) {
					e.printStackTrace();
				}
				File encrypt = new File(cacheEncryptthumbnailPath);
				File encryptO = new File(thumbnailPath);
				// The plain thumbnail is deleted only once a non-empty encrypted copy exists;
				// cacheEncryptthumbnailPath is set even if encryption failed.
				if(encrypt.length()!=0 && encryptO.exists()){
					VrvLog.i(TAG,"\u4e0a\u4f20\u7f29\u7565\u56fe\u7247\u52a0\u5bc6\u524d\u5927\u5c0f\u4e3a\uff1a  === >" + encryptO.length());
					VrvLog.i(TAG,"\u4e0a\u4f20\u7f29\u7565\u56fe\u52a0\u5bc6\u540e\u5927\u5c0f\u4e3a\uff1a  === >" +encrypt.length());
					encryptO.delete();		//删除加密前的缩略图
				}
				
	}
	
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		ImLog.i(TAG,"requestCode=======" + requestCode);
		// Only successful results are handled; a cancelled camera or gallery leaves the screen
		// unchanged.
		if (resultCode == RESULT_OK) {
			// 选择系统相机返回的结果
			if (requestCode == REQ_GET_CAMERA) {
				ImLog.i(TAG,"photoUri b=======" + photoUri +",data======"+ data);
				// Read back from SPutil, where takePhoto stored it before launching the camera, so
				// the result does not depend on the photoUri field.
				photoUri = Uri.parse(SPutil.getInstance().getPhotoPath());
				
				if (photoUri == null && data != null && data.getData() != null) {
					photoUri = data.getData();
				}
				
				if (photoUri == null) {
					ToastUtil.showMessage(this,getString(R.string.tip_picture_fail_photouri), 0);
					return;
				}
				
				String path = ImageUtil.getPath(this, photoUri);	//存储路径
				originPath = ImageUtil.getOriginImagePath(path);
				// The original is copied to originPath before the rotation step runs.
				CommonUtil.saveUri2SD(this,photoUri,originPath);
				photoUri = CameraUtil.handleImageRotate(this, photoUri);
				
				ImLog.i(TAG,"\u5b58\u50a8\u8def\u5f84---------------" + path);
				
				// Decoding must come before the file at path is deleted below; this bitmap is what
				// gets written to cachePath.
				Bitmap photo1 = BitmapFactory.decodeFile(path,new BitmapFactory.Options());
				photo2 = photo1;
				
				if (path != null) {
					// The camera output is removed after decoding, by resolving its file URI back
					// to a path and deleting that file.
					File cacheFile = new File(path);
					if (cacheFile.exists()) {
						Uri cacheUri = Uri.fromFile(cacheFile);
						String imagepath = ImageUtil.getPath(this, cacheUri);
						if (path != null) {
							File cr = new File(imagepath);
							if (cr != null) {
								cr.delete();
							}
						}
					}
				}
				
		
				// Same naming as the send buttons: the shot's file name under the 105 cache
				// folder.
				cachePath = ImageUtil.getCachePath(105).concat(path.substring(path.lastIndexOf("/")));	//拍摄后保存到App缓存的jpg路径
				
				CommonUtil.savebitmap2SD30(photo2,cachePath);
				
				if(decryptType == 1){
					// The encrypted name keeps the original extension, and unlike the send paths
					// the plain cached file is not deleted; the preview below is given cachePath.
					cacheEncryptPath = ImageUtil.getCachePath(101).concat(path.substring(path.lastIndexOf("/")));
					try {
						InputStream ins = new FileInputStream(new File(cachePath));
						EncryptUtils.encrypt(ins, cacheEncryptPath);
					} catch (Exception e) {
						e.printStackTrace();
					}
			
				}else{
					cacheEncryptPath = cachePath;
				}
				VrvLog.e(TAG,"path=" + cacheEncryptPath + " ,cacheEncryptOriginalPath="+cacheEncryptOriginalPath+" ,cacheEncryptthumbnailPath="+cacheEncryptthumbnailPath);
				
					
					//	跳转到ShowMorePicActivity，展示预览图片
					Intent intent = new Intent(context,ShowMorePicActivity.class);
					Bundle bundle = new Bundle();
					// The preview gets the unencrypted cache path, the saved original and chatId.
					bundle.putString(Global.WINGSPIC_PATH, cachePath);
					bundle.putString("orginImagePath", originPath);
					bundle.putLong("chatId", chatId);
					bundle.putInt("picIndex", 1);//照片角标
					bundle.putInt("selectType",1);
					intent.putExtras(bundle);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					context.startActivity(intent);
				 

			} else if (requestCode == REQ_IMAGE_GALLERY) {		//扩展相册
				if (data != null) {
					VrvLog.e("123456789", ",data======" + data);
					// Global.editContents is set from "edit_contents" before the path is checked,
					// so it changes even when no file comes back.
					String oldFilePath  = data.getStringExtra("file_path");
					Global.editContents = data.getStringExtra("edit_contents");
					VrvLog.e("\u6d4b\u8bd5\u4ee3\u7801path++", oldFilePath);
					if(oldFilePath==null||oldFilePath.isEmpty())
						return ;
					
					String cachePath = ImageUtil.getCachePath(105).concat(oldFilePath.substring(oldFilePath.lastIndexOf("/")));
					VrvLog.i(TAG,"str=" +oldFilePath);
					encryptOriginalPicture(oldFilePath);
					encryptThumbnail(oldFilePath);
					// Unlike the send button, neither cache name changes .png to .jpg here, so a
					// PNG source keeps .png in both.
					PictureCompress.getInstance().compress(oldFilePath, cachePath);
					
					 String cacheEncryptPath;
					if(decryptType == 1){
						cacheEncryptPath = ImageUtil.getCachePath(101).concat(oldFilePath.substring(oldFilePath.lastIndexOf("/")));
						try {
							 
							EncryptUtils.encrypt(new FileInputStream(new File(cachePath)), cacheEncryptPath);
						} catch (Exception e) {
							e.printStackTrace();
						}
						File encrypt = new File(cacheEncryptPath);
						File encryptO = new File(cachePath);
						if(encrypt.length()!=0 && encryptO.exists()){
							VrvLog.i(TAG,"\u4e0a\u4f20\u56fe\u7247\u52a0\u5bc6\u524d\u5927\u5c0f\u4e3a\uff1a  === >" + encryptO.length());
							VrvLog.i(TAG,"\u4e0a\u4f20\u56fe\u7247\u52a0\u5bc6\u540e\u5927\u5c0f\u4e3a\uff1a  === >" + encrypt.length());
							encryptO.delete();		//删除加密前的图片
						}

					}else{
						cacheEncryptPath = cachePath;
					}
					
					
					VrvLog.i(TAG,"path=" + cacheEncryptPath + " ,cacheEncryptOriginalPath="+cacheEncryptOriginalPath+" ,cacheEncryptthumbnailPath="+cacheEncryptthumbnailPath);

						// Same payload as the send button: picture path, comma, thumbnail path.
						ChatActivity.instansce.mChatInputControl.sendmessage_picture(5, cacheEncryptPath + "," + cacheEncryptthumbnailPath);
					
					finish();
				}
			}
		}
	}

	

	
public void takePhoto() {

	if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			// 启动系统相机的Intent
			Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			ImLog.i(TAG,"---------------  \u62cd\u7167\u5f00\u59cb");
			// Named from the current millisecond time, so 12345 gives <cache105>/12345.jpg; the
			// empty file is created before the MediaStore row points at it.
			String takePhotopath = ImageUtil.getCachePath(105) + "/" + System.currentTimeMillis() + ".jpg";
			try {
				FileUtil.openOrCreateFile(takePhotopath);
			} catch (IOException e) {
				e.printStackTrace();
			}
			// values is reused across shots; put replaces the DATA key each time.
			values.put(MediaStore.Images.Media.DATA, takePhotopath);
			photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
			// Stored so onActivityResult can recover the output URI.
			SPutil.getInstance().setPhotoPath(photoUri.toString());
			takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);		//系统相机放到photo路径下
			startActivityForResult(takePhotoIntent, REQ_GET_CAMERA);
		} else {
			ToastUtil.showMessageLong(getApplicationContext(),R.string.lost_memory_card);
		}

 }

}
