/*
 * Previews either one picture or a swipeable set of pictures picked in PhtotWingsActivity, lets
 * the user mark up to five, open a painter on the shown picture, and send the pictures to the
 * chat. loadViewLayout reads the extras, findViewById sets the position counter, and
 * onWindowFocusChanged measures the free area before initFillImage fills it. Selection state lives
 * in PhtotWingsActivity.instansce's adapter, and messages go out through ChatActivity.instansce,
 * so both static instances must exist while this screen is open. Sending compresses into cache
 * 105, encrypts that copy into 101, and writes encrypted originals (115) and thumbnails (117)
 * whose paths the chat input control receives.
 */
package com.evvonex.im.ui.photowings;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.cydavio.vrv.image.crop.Crop;
import com.cydavio.vrv.image.edit.PainterActivity;
import com.cydavio.vrv.util.Constant;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.common.ChatActivity;
import com.evvonex.im.utils.CommonUtil;
import com.evvonex.im.utils.EncryptUtils;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.image.PictureCompress;
import com.evvonex.im.utils.log.VrvLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

/**
 * 显示单/多张图片
 */
public class ShowMorePicActivity extends BaseActivity {
	private Bitmap normalBmp;
	private Bitmap selectBmp;
	private ImageView iv_wing_pic,iv_pic_select;
	private Button bt_send_pic,bt_send_pic_no_comp,iv_pic_edit,bt_pic_edit_left;
	private EditText tv_edit;
	private LinearLayout ll_wingspic_back;
	private RelativeLayout id_bottom_rl;
	private List<String> listDate;
	/**
	 * Window positions of the bottom bar and the gallery, filled in onWindowFocusChanged to size
	 * the preview area.
	 */
	private int[] statusBarLocation;
	private int[] buttonLocation;
	private float mScreenWidth;
	private int mContentHeight;
	private float mContentWidth;
	private TextView pic_nonius;
	private Gallery pager_wing_pic;
	private float mScreenHeight;
	/**
	 * Size of the loaded single image and the ratios that fit it into the content area.
	 */
	private float bitmapw,bitmaph;
	private float scaleSizeW,scaleSizeH;
	/**
	 * 1 shows a single image in iv_wing_pic; any other value uses the gallery, and selection
	 * toggling only reacts to 2.
	 */
	private int selectType;
	Bitmap photo2;
	Bitmap transfbitmap;
	ShowPicPagerAdapter  showpicpagerAdapter;
	private String originPath;
	/**
	 * Position in listDate of the picture shown in gallery mode, zero-based after findViewById
	 * shifts it.
	 */
	private int picIndex;
	private long chatId;
	/**
	 * When 1, the send paths encrypt the compressed copy into cache 101; otherwise the compressed
	 * copy itself is sent.
	 */
	private int decryptType = 1;
	/**
	 * Set by encryptOriginalPicture and encryptThumbnail and read right after them by the send
	 * code.
	 */
	private String cacheEncryptOriginalPath = null;
	private String cacheEncryptthumbnailPath = null;
	private String currentWingsPath;
	private static final String TAG ="ShowMorePicActivity";
	/**
	 * Becomes true once the painter returns a file, switching the send button to the edited-file
	 * path.
	 */
	private boolean tuya =false;
	Bitmap thumbnailBitmap;

	@Override
	protected void onDestroy(){
		super.onDestroy();
		// Releases the views' and fields' bitmaps; each field may still be null if its step never
		// ran.
		ImageUtil.Recycle_ImageView(iv_wing_pic);
		ImageUtil.Recycle_ImageView(iv_pic_select);
		ImageUtil.Recycle_Bitmap(normalBmp);
		ImageUtil.Recycle_Bitmap(selectBmp);
		ImageUtil.Recycle_Bitmap(thumbnailBitmap);
		ImageUtil.Recycle_Bitmap(photo2);
		ImageUtil.Recycle_Bitmap(transfbitmap);
	}
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_show_more_pic);
		// The extras bundle is dereferenced directly, so the starting intent must carry one.
		Intent intent=getIntent();
		Bundle bundle=intent.getExtras();
		chatId=bundle.getLong("chatId");
		picIndex=bundle.getInt("picIndex");
		selectType=bundle.getInt("selectType");
		originPath=bundle.getString("orginImagePath");
		currentWingsPath=bundle.getString(Global.WINGSPIC_PATH);
		mScreenWidth=IMApp.getDm(this).widthPixels;
		mScreenHeight=IMApp.getDm(this).heightPixels;
	}

	@Override
	protected void findViewById() {
		ll_wingspic_back=(LinearLayout)findViewById(R.id.ll_wingspic_back);
		id_bottom_rl=(RelativeLayout)findViewById(R.id.id_bottom_rl);
		pic_nonius=(TextView)findViewById(R.id.pic_nonius);
		bt_send_pic=(Button) findViewById(R.id.bt_send_pic_paizhao);
		bt_send_pic_no_comp=(Button) findViewById(R.id.bt_send_pic_no_comp);
		iv_pic_edit=(Button) findViewById(R.id.iv_pic_edit);
		iv_wing_pic=(ImageView) findViewById(R.id.iv_wing_pic);
		iv_pic_select=(ImageView) findViewById(R.id.iv_pic_select);
		pager_wing_pic=(Gallery)findViewById(R.id.pager_wing_pic);
		bt_pic_edit_left=(Button)findViewById(R.id.bt_pic_edit_left);
		tv_edit=(EditText)findViewById(R.id.tv_edit);
		normalBmp=BitmapFactory.decodeResource(context.getResources(), R.drawable.picture_unselected);
		selectBmp=BitmapFactory.decodeResource(context.getResources(), R.drawable.pictures_selected);
		// Single mode shows "(picIndex/1)" with the index as passed in.
		if (selectType==1) {
			pic_nonius.setText("("+picIndex+"/1)");
		}else {
			// In gallery mode the incoming index counts the first entry of mImgs, which
			// initFillImage removes from the list, so it is shifted down by one and the total
			// excludes that entry. Example: index 3 with 10 entries in mImgs becomes 2 and shows
			// "(3/9)".
			picIndex=picIndex-1;
			pic_nonius.setText("("+(picIndex+1)+"/"+(PhtotWingsActivity.instansce.mImgs.size()-1)+")");
		}
	}

	/**
	 * Content height is the distance from the gallery's top to the bottom bar's top. Example: bar
	 * at y=1700, gallery at y=150 gives 1550. The image is filled only when focus is gained, so
	 * this runs again on every regain.
	 */
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		buttonLocation = new int[2];
		statusBarLocation = new int[2];
		id_bottom_rl.getLocationInWindow(buttonLocation);
		pager_wing_pic.getLocationInWindow(statusBarLocation);
		mContentWidth = mScreenWidth;
		mContentHeight = buttonLocation[1]-statusBarLocation[1];
		if (hasFocus) {
			id_bottom_rl.getLocationInWindow(buttonLocation);
			pager_wing_pic.getLocationInWindow(statusBarLocation);
			mContentWidth = mScreenWidth;
			mContentHeight = buttonLocation[1]-statusBarLocation[1];
			initFillImage();
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
	}
	private void initFillImage() {
		// Labels the send button with the selected count, or plain "send" when nothing is
		// selected.
		if (PhtotWingsActivity.instansce.mAdapter.mSelectedImage.size()>0) {
			bt_send_pic.setText(getString(R.string.tv_send,PhtotWingsActivity.instansce.mAdapter.mSelectedImage.size()));
		}else {
			bt_send_pic.setText(R.string.send);
		}
		if (selectType==1) {
			iv_pic_select.setVisibility(View.GONE);
			iv_wing_pic.setVisibility(View.VISIBLE);
			pager_wing_pic.setVisibility(View.GONE);
			// RGB_565 stores 2 bytes per pixel instead of 4, halving the preview's memory.
			DisplayImageOptions options = new DisplayImageOptions.Builder()
					.showImageOnLoading(R.drawable.pictures_no)
					.showImageOnFail(R.drawable.pictures_no)
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
			String imagePath = originPath;
			String imageUrl = ImageDownloader.Scheme.FILE.wrap(imagePath);
			ImageLoader.getInstance().loadImage(imageUrl, options, new ImageLoadingListener() {

				@Override
				public void onLoadingStarted(String imageUri, View view) {
				}

				@Override
				public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				}

				@Override
				public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
					bitmapw=loadedImage.getWidth();
					bitmaph=loadedImage.getHeight();
					// The smaller of the two ratios keeps the aspect ratio and fits both sides.
					// Example: area 1080x1550 and image 2160x1200 give 0.5 and about 1.29, so the
					// image is drawn at 1080x600.
					scaleSizeW=mContentWidth/bitmapw;
					scaleSizeH=mContentHeight/bitmaph;
					// Both ratios are zero only when the area measured zero, as before layout; the
					// image is then kept at its own size.
					if (scaleSizeW==0&&scaleSizeH==0) {
						scaleSizeH=1;
						scaleSizeW=1;
					}
					transfbitmap = CommonUtil.bigOrSmall(loadedImage, Math.min(scaleSizeW, scaleSizeH), Math.min(scaleSizeW, scaleSizeH));
					iv_wing_pic.setImageBitmap(transfbitmap);
				}

				@Override
				public void onLoadingCancelled(String imageUri, View view) {

				}
			});
		}else {
			iv_pic_select.setVisibility(View.VISIBLE);
			iv_wing_pic.setVisibility(View.GONE);
			pager_wing_pic.setVisibility(View.VISIBLE);
			listDate=PhtotWingsActivity.instansce.mAdapter.getListDate();
			// Drops the first entry to match the shifted picIndex from findViewById.
			listDate.remove(0);
			showpicpagerAdapter=new ShowPicPagerAdapter(this,listDate);
			pager_wing_pic.setAdapter(showpicpagerAdapter);
			pager_wing_pic.setSelection(picIndex);
			VrvLog.i(TAG, "picIndex  ==  "+picIndex+"          "+listDate.get(picIndex));
			// The marker shows whether the opening picture is already in the shared selection set.
			if (PhtotWingsActivity.instansce.mAdapter.mSelectedImage.contains(listDate.get(picIndex))) {
				iv_pic_select.setImageBitmap(selectBmp);
			}else {
				iv_pic_select.setImageBitmap(normalBmp);
			}
		}
	}

	@Override
	protected void setListener() {
		ll_wingspic_back.setOnClickListener(this);
		bt_send_pic.setOnClickListener(this);
		bt_send_pic_no_comp.setOnClickListener(this);
		iv_pic_edit.setOnClickListener(this);
		bt_pic_edit_left.setOnClickListener(this);
		pager_wing_pic.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view,
					int position, long id) {
				// Swiping updates picIndex, so later edit, toggle and counter actions act on the
				// picture now shown.
				if (selectType==1) {
					pic_nonius.setText("("+picIndex+"/1)");
				}else {
					picIndex=position;
					if (PhtotWingsActivity.instansce.mAdapter.mSelectedImage.contains(listDate.get(picIndex))) {
						iv_pic_select.setImageBitmap(selectBmp);
					}else {
						iv_pic_select.setImageBitmap(normalBmp);
					}
					pic_nonius.setText("("+(picIndex+1)+"/"+(PhtotWingsActivity.instansce.mImgs.size()-1)+")");
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		iv_pic_select.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (selectType==2) {
					String path=(String)pager_wing_pic.getItemAtPosition(picIndex);
					if (PhtotWingsActivity.instansce.mAdapter.mSelectedImage.contains(path)) {//是否已经存在
						PhtotWingsActivity.instansce.mAdapter.mSelectedImage.remove(path);
						iv_pic_select.setImageBitmap(normalBmp);
					} else {
						// At most five pictures can be selected; a sixth attempt shows a toast and
						// leaves the set unchanged.
						if (PhtotWingsActivity.instansce.mAdapter.mSelectedImage.size() < 5) {
							PhtotWingsActivity.instansce.mAdapter.mSelectedImage.add(path);
							iv_pic_select.setImageBitmap(selectBmp);
						}else {
							ToastUtil.showMessage(context, getString(R.string.tip_most_5_img_select),Toast.LENGTH_SHORT);
						}
					}
					if (PhtotWingsActivity.instansce.mAdapter.mSelectedImage.size()>0) {
						bt_send_pic.setText(getString(R.string.tv_send,PhtotWingsActivity.instansce.mAdapter.mSelectedImage.size()));
					}else {
						bt_send_pic.setText(R.string.send);
					}
					VrvLog.i(TAG, "选择时 选择项地址 ====》   "+path);
				}
			}
		});
	}

	/**
	 * The target is cache 115 plus the source's last path segment with its slash, e.g.
	 * "/sdcard/DCIM/a.jpg" gives ".../a.jpg". Encryption errors are only printed, yet the field
	 * still holds the path, so callers pass it on even when no file was written; the logged length
	 * is then 0.
	 */
	public void encryptOriginalPicture(String srcPath) {

		cacheEncryptOriginalPath = ImageUtil.getCachePath(115).concat(srcPath.substring(srcPath.lastIndexOf("/")));
		VrvLog.i(TAG, "cache encrypt original path="+cacheEncryptOriginalPath);
		try {
			InputStream ins;
			ins = new FileInputStream(new File(srcPath));
			EncryptUtils.encrypt(ins, cacheEncryptOriginalPath);
		} catch (Exception e) {
			e.printStackTrace();
		}
		File cacheEncrypt = new File(cacheEncryptOriginalPath);
		VrvLog.i(TAG, "原始图片上传图片加密后大小为：  === >"+cacheEncrypt.length());

	}
	
	/**
	 * The thumbnail is written unencrypted to cache 116, encrypted into cache 117, and the plain
	 * copy is deleted only when the encrypted file is non-empty.
	 */
	public void encryptThumbnail(String srcPath) {
		
		//生成原图缩略图
		thumbnailBitmap = CommonUtil.getThumbnail(srcPath);
		String thumbnailPath = ImageUtil.getCachePath(116).concat(srcPath.substring(srcPath.lastIndexOf("/")));
		CommonUtil.savebitmap2SD(thumbnailBitmap, thumbnailPath);
		VrvLog.i(TAG, "thumbnail path="+thumbnailPath);
		cacheEncryptthumbnailPath = ImageUtil.getCachePath(117).concat(srcPath.substring(srcPath.lastIndexOf("/")));
		VrvLog.i(TAG, "cache encrypt original path="+cacheEncryptthumbnailPath);
		try {
			InputStream ins = new FileInputStream(new File(thumbnailPath));
			EncryptUtils.encrypt(ins, cacheEncryptthumbnailPath);
		} catch (Exception e) {
			e.printStackTrace();
		}
		File cacheEncrypt = new File(cacheEncryptthumbnailPath);
		File cachePathFile = new File(thumbnailPath);
		if(cacheEncrypt.length() != 0&&cachePathFile.exists()){
			VrvLog.i(TAG, "上传缩略图片加密前大小为：  === >"+cachePathFile.length());
			VrvLog.i(TAG, "上传缩略图加密后大小为：  === >"+cacheEncrypt.length());
			cachePathFile.delete();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent result) {
		switch (requestCode) {
			case 1202:
				if (resultCode == 1203) {
					originPath= result.getParcelableExtra("output").toString();
					if(originPath.contains("file://")){
						originPath=originPath.substring(7);
						tuya=true;
					}
					initFillImage();
				}else if (resultCode == 1204) {
					Toast.makeText(ShowMorePicActivity.this, Crop.getError(result).getMessage(), Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent=null;
		switch (v.getId()) {
			case R.id.ll_wingspic_back:
				finish();
				break;
			case R.id.iv_pic_edit:
			{
				String path;
				if (selectType==1) {
					path=ImageUtil.getCachePath(105).concat(currentWingsPath.substring(currentWingsPath.lastIndexOf("/")));
				}else {
					path=(String)pager_wing_pic.getItemAtPosition(picIndex);
				}
				// A millisecond timestamp gives each edit its own output file under the paint
				// folder.
				final String fileName = System.currentTimeMillis() +".jpg";
				Uri destination = Uri.fromFile(com.cydavio.vrv.util.ImageUtil.createFile(Constant.SD_PATH_IMAGE+"paint/", fileName));
				// The painter receives originPath in single mode and the shown image in gallery mode, as a file Uri.
				String picturePath =  "file://"+(selectType==1?originPath:path);
				Intent intent1 = new Intent(ShowMorePicActivity.this,PainterActivity.class);
				intent1.putExtra("_extra_input",picturePath);
				intent1.putExtra("output", destination);
				startActivityForResult(intent1, 1202);
				break;
			}
			case R.id.bt_pic_edit_left:
			{
				tv_edit.setText("");
				break;
			}
			case R.id.bt_send_pic_paizhao:
			{
				// The button is disabled first so a second tap can't send the pictures twice.
				bt_send_pic.setClickable(false);
				bt_send_pic.setEnabled(false);
				// The trimmed caption is left in a global for other code to read.
				Global.editContents=tv_edit.getText().toString().trim();
				// Edited picture: encrypt the original and a thumbnail, compress into 105, encrypt
				// the compressed copy into 101, then send one message carrying both encrypted
				// paths.
				if (tuya){
					String oldFilePath =originPath;
					VrvLog.e("测试代码path++",oldFilePath);
					if (oldFilePath==null||oldFilePath.length()<0) {
						return;
					}
					String cachePath = ImageUtil.getCachePath(105).concat(oldFilePath.substring(oldFilePath.lastIndexOf("/")));
					VrvLog.i(TAG, "str="+oldFilePath);
					//原图
					encryptOriginalPicture(oldFilePath);
					encryptThumbnail(oldFilePath);
					PictureCompress.getInstance().compress(oldFilePath, cachePath);
					String path = null;
					if (decryptType == 1) {
						path = ImageUtil.getCachePath(101).concat(oldFilePath.substring(oldFilePath.lastIndexOf("/")));
						try {
							InputStream ins = new FileInputStream(new File(cachePath));
							EncryptUtils.encrypt(ins, path);
						} catch (Exception e) {
							e.printStackTrace();
							// nothing is sent; the drawing stays and the user is told
							ToastUtil.showMessageShort(context, R.string.cloud_file_operate_save_failed);
							// The break leaves the whole switch, so the picker activity is not
							// finished; super.onClick still runs.
							break;
						}
						File file = new File(path);
						File cachePathFile = new File(cachePath);
						// The plain compressed copy is deleted only once its encrypted version
						// exists and is non-empty.
						if(file.length() != 0&&cachePathFile.exists()){
							VrvLog.i(TAG, "上传图片加密前大小为：  === >"+cachePathFile.length());
							VrvLog.i(TAG, "上传图片加密后大小为：  === >"+file.length());
							cachePathFile.delete();
						}
					}
					VrvLog.i(TAG, "path="+path+" ,cacheEncryptOriginalPath="+cacheEncryptOriginalPath+" ,cacheEncryptthumbnailPath="+cacheEncryptthumbnailPath);
					// The payload joins the encrypted compressed path and the encrypted thumbnail
					// path with a comma.
					ChatActivity.instansce.mChatInputControl.sendmessage_picture(5, path+","+cacheEncryptthumbnailPath);
					finish();
				}else {
					if (selectType==1) {
						// The 101 path comes from the file name alone; this branch writes only the
						// original and thumbnail encryptions before sending it.
						String path = ImageUtil.getCachePath(101).concat(currentWingsPath.substring(currentWingsPath.lastIndexOf("/")));//拼接上传图片地址
						VrvLog.i(TAG,"currentWingsPath="+currentWingsPath);
						VrvLog.e(TAG, "cacheEncryptPath1==============" + path);
						encryptOriginalPicture(currentWingsPath);
						encryptThumbnail(currentWingsPath);
						VrvLog.e(TAG, "cacheEncryptPath1=" + path + " ,cacheEncryptOriginalPath=" + cacheEncryptOriginalPath + " ,cacheEncryptthumbnailPath=" + cacheEncryptthumbnailPath);
						ChatActivity.instansce.mChatInputControl.sendmessage_picture(5, path + "," + cacheEncryptthumbnailPath);

						// Removes any decrypted copy of this thumbnail left in cache 107 under the
						// same name.
						String fileCacheDecryptPath = ImageUtil.getCachePath(107).concat(cacheEncryptthumbnailPath.substring(cacheEncryptthumbnailPath.lastIndexOf("/")));
						File fileCache = new File(fileCacheDecryptPath);
						if (ImageUtil.fileIsExists(fileCacheDecryptPath)) {
							fileCache.delete();
						}
						finish();
					}else {
						// Each selected picture is decoded, compressed into 105 and encrypted into
						// 101, then sent as three separate messages: compressed, original and
						// thumbnail.
						for (String picpath : PhtotWingsActivity.instansce.mAdapter.mSelectedImage) {
							photo2 = BitmapFactory.decodeFile(picpath);
							//压缩图片
							String cachePath = ImageUtil.getCachePath(105).concat(picpath.substring(picpath.lastIndexOf("/")));
							CommonUtil.savebitmap2SD30(photo2,cachePath);
							String path = null;
							if (decryptType == 1) {
								path = ImageUtil.getCachePath(101).concat(picpath.substring(picpath.lastIndexOf("/")));
								try {
									InputStream ins = new FileInputStream(new File(cachePath));
									EncryptUtils.encrypt(ins, path);
								} catch (Exception e) {
									e.printStackTrace();
									// A failed encryption skips this picture's messages and moves
									// on to the next one.
									continue;
								}
								File file = new File(path);
								File cachePathFile = new File(cachePath);
								if(file.length() != 0&&cachePathFile.exists()){
									VrvLog.i(TAG, "上传图片加密前大小为：  === >"+cachePathFile.length());
									VrvLog.i(TAG, "上传图片加密后大小为：  === >"+file.length());
									cachePathFile.delete();
								}
							}else{
								path = cachePath;
							}
							encryptOriginalPicture(picpath);
							encryptThumbnail(picpath);
							ChatActivity.instansce.mChatInputControl.sendmessage(5, path);
							ChatActivity.instansce.mChatInputControl.sendmessage(5, cacheEncryptOriginalPath);
							ChatActivity.instansce.mChatInputControl.sendmessage(5, cacheEncryptthumbnailPath);
							// finish() only marks the activity to close, so the loop still visits
							// every selected picture.
							finish(); //选中多张图片时
						}
					}
				}
				// Closes the picker too, so the user lands back in the chat.
				PhtotWingsActivity.instansce.finish();
				break;
			}
			case R.id.bt_send_pic_no_comp:
			{
				bt_send_pic_no_comp.setClickable(false);
				bt_send_pic_no_comp.setEnabled(false);
				// Single mode sends the 101 path without encrypting anything here.
				if (selectType==1) {
					String path = ImageUtil.getCachePath(101).concat(currentWingsPath.substring(currentWingsPath.lastIndexOf("/")));
					ChatActivity.instansce.mChatInputControl.sendmessage(5, path);
				}else {
					for (String picpath : PhtotWingsActivity.instansce.mAdapter.mSelectedImage) {
						photo2 = BitmapFactory.decodeFile(picpath);
						//压缩图片
						String cachePath = ImageUtil.getCachePath(105).concat(picpath.substring(picpath.lastIndexOf("/")));
						// Uses savebitmap2SD where the compressed send uses savebitmap2SD30;
						// otherwise the steps match, but only the encrypted copy is sent.
						CommonUtil.savebitmap2SD(photo2,cachePath);
						String path = null;
						if (decryptType == 1) {
							path = ImageUtil.getCachePath(101).concat(picpath.substring(picpath.lastIndexOf("/")));
							try {
								InputStream ins = new FileInputStream(new File(cachePath));
								EncryptUtils.encrypt(ins, path);
							} catch (Exception e) {
								e.printStackTrace();
								continue;
							}
							File file = new File(path);
							File cachePathFile = new File(cachePath);
							if(file.length() != 0&&cachePathFile.exists()){
								VrvLog.i(TAG, "上传图片加密前大小为：  === >"+cachePathFile.length());
								VrvLog.i(TAG, "上传图片加密后大小为：  === >"+file.length());
								cachePathFile.delete();
							}
						}else{
							path = cachePath;
						}
						ChatActivity.instansce.mChatInputControl.sendmessage(5, path);
					}
				}
				intent=new Intent(context,ChatActivity.class);
				Bundle bundle2=new Bundle();
				bundle2.putLong("chatId", chatId);
				intent.putExtras(bundle2);
				// CLEAR_TOP brings an existing ChatActivity forward and closes the screens above
				// it, this one and the picker included.
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(intent);
				break;
			}
			default:
				break;
		}
		// The click is also passed on to BaseActivity's handler for every view.
		super.onClick(v);
	}
}
