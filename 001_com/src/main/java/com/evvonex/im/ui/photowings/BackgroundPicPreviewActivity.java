/*
 * Previews a chosen chat background image and, when the user accepts it, uploads it and applies it
 * to a buddy, a group or the user's own group-member view. The use button dims the screen under a
 * progress popup, then a worker thread checks the network, compresses files over 100 KB and starts
 * a resumable upload. The upload and the server results return through mHandler: the upload result
 * goes to updateBackground, and the success result copies the local image into cache 118, records
 * the path in GroupBackGroundImageDao and opens ChatActivity. The group-member route first fetches
 * the stored URL through groupHandler, which finishes the copy and the navigation.
 */
package com.evvonex.im.ui.photowings;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.evvonex.im.R;
import com.evvonex.im.biz.BuddysBiz;
import com.evvonex.im.biz.GroupBiz;
import com.evvonex.im.database.GroupBackGroundImage;
import com.evvonex.im.database.dao.BuddyDao;
import com.evvonex.im.database.dao.GroupBackGroundImageDao;
import com.evvonex.im.database.dao.GroupDao;
import com.evvonex.im.elfin.camera.util.CompressImage;
import com.evvonex.im.net.NetUtils;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.service.GroupInfo;
import com.evvonex.im.thrift.CommonDataResult;
import com.evvonex.im.thrift.OperateBuddyBean;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.common.ChatActivity;
import com.evvonex.im.ui.contacts.group.ModifyGroupOrNumerInfo;
import com.evvonex.im.ui.view.PopupWindowSafety;
import com.evvonex.im.utils.BuddyUtils;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.HttpUrlPathUtil;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.image.PictureCompress;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.vo.ImageCursor;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.SQLException;

public class BackgroundPicPreviewActivity extends BaseActivity {
	private final String TAG = BackgroundPicPreviewActivity.class.getSimpleName() ;
	/**
	 * Server type tag sent with every upload made by the worker thread.
	 */
	private final String SERVERTYPE = "backgroundimage";
	private Button useBt;
	private ImageView picImg;
	private String currentPath;

	/**
	 * One of these three values comes in through start and picks both the server request in
	 * updateBackground and the database column written in copyFile.
	 */
	public static final int TYPE_BUDDY = 1;
	public static final int TYPE_GROUP = 2;
	public static final int TYPE_GROUPMEMBER = 3;
	private int type;
	/**
	 * Set on the worker thread only when the file is compressed; downloadBgImg then uses it
	 * instead of currentPath as the copy source, so the cache holds the bytes that were uploaded.
	 */
	private String compressPath;
	
	/**
	 * Progress popup, created only when the use button is clicked; the handlers dismiss it.
	 */
	private PopupWindowSafety imginter;
	private String no_network_path = null;
	private long chatId;
	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the image that findViewById loaded into picImg.
		ImageUtil.Recycle_ImageView(picImg);
	}
	
	/**
	 * 预览图片，并判断返回是否为点击使用按钮
	 * @param context 当前的上下文
	 * @param imgPath 需要预览图片的地址
	 * @param chatId
	 * @param type
	 */
	public static void start(Context context, String imgPath, long chatId, int type) {
		// The extras keys bgPath, chatId and type must match what loadViewLayout reads back.
		Intent intent = new Intent(context, BackgroundPicPreviewActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("bgPath", imgPath);
		bundle.putLong("chatId", chatId);
		bundle.putInt("type", type);
		intent.putExtras(bundle);
		// FLAG_ACTIVITY_NEW_TASK allows callers that pass a non-activity Context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(intent);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_background_pic_preview);
		Bundle bundle = getIntent().getExtras();
		chatId = bundle.getLong("chatId");
		// currentPath is the preview source and also the upload and copy source when no
		// compression happens.
		currentPath = bundle.getString("bgPath");
		type = bundle.getInt("type");
	}

	@Override
	protected void findViewById() {
		useBt = (Button)findViewById(R.id.bt_preview_use);
		picImg = (ImageView) findViewById(R.id.iv_preview_pic);
		// Depends on currentPath having already been read from the extras in loadViewLayout.
		Utils.loadImageView(currentPath, picImg);

	}

	@Override
	protected void setListener() {
		useBt.setOnClickListener(this);
		findViewById(R.id.ll_preview_back).setOnClickListener(this);
	}
	
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ll_preview_back:
			finish();
			break;
			
		case R.id.bt_preview_use:
			// The popup is shown on the main thread before the worker starts, so the screen stays
			// dimmed for the whole upload.
			imginter = initProgressbarPop(v);
			// Network and file work run off the main thread; every outcome is posted back to
			// mHandler.
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					ConnectivityManager mConnectivityManager =(ConnectivityManager) context.getSystemService(
							Context.CONNECTIVITY_SERVICE);
					NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
					// A null active network means no connection, which is reported as 2005.
					if (mNetworkInfo != null) { // 网络畅通
						if (!TextUtils.isEmpty(currentPath)) {

							File file = new File(currentPath);
							if (file.exists()) {
								// The threshold is 100 * 1024 = 102400 bytes: a 250 KB file is
								// compressed into a new cache file, while an 80 KB file is
								// uploaded unchanged.
								if (file.length() > 100 * 1024) {
									long start_time = System.currentTimeMillis();
									compressPath = getCompressImagePath(currentPath);
									PictureCompress.getInstance().compress(currentPath, compressPath);
									
									File compressFile = new File(compressPath);
									if(compressFile.exists()){
										VrvLog.d(TAG, "compressFile.size:"+compressFile.length());
									}
									
									// uploadFromBreak reports progress (2003), completion (2000)
									// and failures to mHandler.
									NetUtils.uploadFromBreak(compressPath,
											SERVERTYPE, chatId, mHandler);
									long end_time = System.currentTimeMillis();
									VrvLog.d(TAG, "背景图片压缩所花的时间：" + String.valueOf(end_time - start_time));
								} else {
									NetUtils.uploadFromBreak(currentPath, SERVERTYPE,
											chatId, mHandler);
								}
							}else {
								// The handler dismisses the popup and shows a toast, so the
								// message goes to the main thread that created mHandler.
								mHandler.sendMessage(Utils.createMessage(2004, null));
								return;
							}
						}
					}else {
						// A 2005 message makes mHandler dismiss the popup and show the failure
						// toast.
						mHandler.sendMessage(Utils.createMessage(2005, null));
						return;
					}
					
				}
			}).start();
			
			break;

		default:
			break;
		}
	}
	
	/**
	 * 获取压缩文件的path
	 * @param path 原文件path
	 * @param bitmap 待压缩的bitmap
	 * @return
	 */
	public String getCompressImagePath(String path, Bitmap bitmap) {
		// Writes the compressed bitmap to the root of external storage, under a timestamp name
		// with the source extension, and returns null if any step throws.
		String compressPath = null;
		try{
			// With no dot in the path, lastIndexOf gives -1, so the whole path becomes the
			// extension.
			String exp = path.substring(path.lastIndexOf(".")+1);
			Bitmap compressBitmap = CompressImage.compressImage(bitmap, 100);
			compressPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/" + System.currentTimeMillis()+"."+exp;
			CompressImage.saveBitmap2File(compressBitmap, compressPath);
		}catch(Exception e){
			VrvLog.d(TAG, "背景图片压缩失败");
			e.printStackTrace();
			compressPath = null;
		}
		
		return compressPath;
	}
	
	/**
	 * Only builds a unique name in cache 119 and creates no file; PictureCompress writes the file
	 * there afterwards. For "a/b.png" the result is "<cache119>/<millis>.png".
	 */
	public String getCompressImagePath(String path) {
		String exp = path.substring(path.lastIndexOf(".") + 1);
		String compressPath = ImageUtil.getCachePath(119)+ "/" + System.currentTimeMillis()+"."+exp;
		
		return compressPath;
	}
	
	/**
	 * 显示上传进度的弹窗
	 */
	@TargetApi(11)
	private PopupWindowSafety initProgressbarPop(View v) {
		// Uses a null root, so the wrap-content size comes from the popup constructor and not from
		// a parent.
		View view = LayoutInflater.from(context).inflate(R.layout.bg_pop_progressbar, null);
		/*
		 * @param view 一个布局的View.
		 * 
		 * @param width 宽度.单位px
		 * 
		 * @param height 高度.单位px
		 * 
		 * @param focusable 设置窗口是否获取焦点。
		 */
		PopupWindowSafety pop = new PopupWindowSafety(view,
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT, true);
		/*
		 * @param touchable 实例是否可点击.
		 */
		pop.setOutsideTouchable(false);
		/*
		 * @param background 一个背景,一般是背景颜色的Drawable.
		 */
		pop.setBackgroundDrawable(new ColorDrawable(0));
		/*
		 * @param focusable 设置窗口是否获取焦点。
		 */
		pop.setFocusable(false);
		/*
		 * @param parent 一个视图.这个视图用来获得window拿到它的token.
		 * 
		 * @param gravity 窗口显示的位置.
		 * 
		 * @param x 窗口定位在x方向的偏移量
		 * 
		 * @param y 窗口定位在y方向的偏移量
		 */
		pop.showAtLocation(v, Gravity.CENTER, 0, 0);
		// Dims the whole activity to 70% opacity; the handlers set it back to 1.0f when they
		// dismiss the popup.
		getWindow().getDecorView().getRootView().setAlpha(0.7f);// 设置透明
		return pop;
	}

	
	
	/**
	 * Copies currentPath into cache 118 under the last path segment of imgUrl, so "x/y/abc.jpg"
	 * becomes "<cache118>/abc.jpg".
	 */
	private void downloadGroupBgImg(String imgUrl, String path){
		if (!TextUtils.isEmpty(imgUrl)) { // 复制图片文件路径

			String imgName = imgUrl.substring(imgUrl.lastIndexOf("/") + 1);

			String newPath = ImageUtil.getCachePath(118) + "/"
					+ imgName;
			boolean downloadResult = copyFile(currentPath, newPath);
			if (!downloadResult) {
				VrvLog.d(TAG, "拷贝群背景图片失败或者图片已存在");
			}
		}
	}
	/**
	 * Does no network download: it copies the local image into cache 118 under the server's file
	 * name. The URL comes from BuddyDao for a buddy and from GroupDao for a group. For a group
	 * member it is fetched asynchronously, and groupHandler finishes the work.
	 */
	private void downloadBgImg(long chatId, int type) throws SQLException{
		String imgUrl = "";
		// 判断是否为群聊

		if (!BuddyUtils.isGroup(chatId)) {
			imgUrl = BuddyDao.queryForUserID(chatId).getBackgroundImg();
		} else {
			// For a group chat with TYPE_BUDDY, imgUrl stays empty and nothing is copied.
			if (type == TYPE_GROUPMEMBER) {
				
				GroupBiz.getUserGroup(chatId, groupHandler);
				return ;
			} else if (type == TYPE_GROUP) {
				imgUrl = GroupDao.queryForGroupID(chatId)
						.getGroupBackgroundURL();
			}
		}

		if (!TextUtils.isEmpty(imgUrl)) { // 复制图片文件路径
			String imgName = imgUrl.substring(imgUrl.lastIndexOf("/") + 1);
			
			
			String newPath = ImageUtil.getCachePath(118) + "/" + imgName;
			
			if(!TextUtils.isEmpty(compressPath)){
				currentPath = compressPath;
			}
			
			boolean downloadResult = copyFile(currentPath, newPath);
			if (!downloadResult) {
				VrvLog.d(TAG, "拷贝文件失败或者文件已存在");
			}
		}
	}
	
	/**
	 * Returns false only when the source is missing; an IOException during the copy is logged and
	 * still returns true. After a copy into cache 118 it also records the path in the database.
	 */
	private boolean copyFile(String oldPath, String newPath) {
		File oldFile = new File(oldPath);
		File newFile = new File(newPath);
		boolean flag = true;
		FileInputStream fis = null;
		FileOutputStream fout = null;
		
		if (!oldFile.exists()) {
			flag = false;
		}else {
			if(!oldFile.getParentFile().exists()){
				oldFile.getParentFile().mkdirs();
			}
			if(!newFile.getParentFile().exists()){
				newFile.getParentFile().mkdirs();
			}
			// The destination is deleted first so that the copy replaces any older file with the
			// same name.
			if(newFile.exists()){
				newFile.delete();
			}
			try {
				// createNewFile leaves existing files alone; the source exists here, and the
				// destination was just deleted, so it is recreated empty.
				oldFile.createNewFile();
				newFile.createNewFile();
				fis = new FileInputStream(oldPath);
				fout = new FileOutputStream(newPath);
				// The file is copied in 1 KB chunks until read returns -1.
				byte[] buffer = new byte[1024];
				int readint;
				while ((readint = fis.read(buffer)) != -1) {
					fout.write(buffer,0,readint);
				}
				
			} catch (IOException e) {
				VrvLog.d(TAG, "拷贝文件失败\n:"+e);
			}finally {
				try {
					if(fout != null){
						fout.flush();
						fout.close();
					}
					if(fis != null){
						fis.close();
					}
				} catch (IOException e) {
					VrvLog.d(TAG, "关闭文件传输流失败\n:"+e);
				}
				
			}
		
			//同步数据库
			if(newPath.contains(ImageUtil.getCachePath(118))){
				if(new File(newPath).exists()){
					try{
						// Both stored values are read first so that each branch can replace one
						// column and keep the other.
						String imgUrl = GroupBackGroundImageDao.getImgurlBychatId(chatId);
						String defaultImgurl = GroupBackGroundImageDao.getDefaultImgurlBychatId(chatId);
						GroupBackGroundImage groupBackGroundImage = new GroupBackGroundImage();
						// For a group, newPath becomes the default image and the member image is
						// kept; insert fills only the default.
						if(type == TYPE_GROUP){
							if(GroupBackGroundImageDao.checkChatId(chatId)){
								
								GroupBackGroundImageDao.updateImgUrlByChatId(chatId, imgUrl, newPath);
							}else {
								groupBackGroundImage.setChatId(chatId);
								groupBackGroundImage.setDefaultImgUrl(newPath);
								GroupBackGroundImageDao.insert(groupBackGroundImage);
							}
						}
						
						// For a group member, newPath becomes the member image and the default is
						// kept; insert fills only imgUrl.
						if(type == TYPE_GROUPMEMBER){
							if(GroupBackGroundImageDao.checkChatId(chatId)){
								GroupBackGroundImageDao.updateImgUrlByChatId(chatId, newPath, defaultImgurl);
							}else {
								groupBackGroundImage.setChatId(chatId);
								groupBackGroundImage.setImgUrl(newPath);
								GroupBackGroundImageDao.insert(groupBackGroundImage);
							}
							
						}
					}catch(SQLException e){
						e.printStackTrace();
					}
				}else {
					VrvLog.d(TAG, "文件不存在， 拷贝失败");
				}
				
			}
		}
		return flag;
	    
	}
	

	/**
	 * 处理背景图上传及更新背景的结果
	 */
	private IMHandler mHandler = new IMHandler() {
		@SuppressWarnings("deprecation")
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		public void handleMessage(android.os.Message msg) {
			VrvLog.i(TAG, "背景图片Handler-> what:" + msg.what
					+ "arg1:" + msg.arg1);
			// 取数据
			switch (msg.what) {
			// The upload JSON arrives under Global.HANDLER_MSG_KEY; updateBackground sends the
			// matching server request, whose result comes back as what 0.
			case 2000: // 文件上传完成
				VrvLog.d(TAG, "上传背景图完成");
				Bundle bundle = msg.getData();
				if (bundle != null) { // 数据库更新
					String returnJson = bundle
							.getString(Global.HANDLER_MSG_KEY);
					VrvLog.i(TAG, "上传返回JSON："+returnJson);
					updateBackground(returnJson);
					
				}
				break;
			case 2003: // 文件分段上传中
				// Message.getData creates an empty Bundle when none is set, so this call never
				// sees null.
				VrvLog.d(TAG, "文件分段上传中:\n"+msg.getData().toString());
				break;
			case 2002: // 文件重传10次失败
				VrvLog.d(TAG, "文件重传10次失败");
				if (imginter.isShowing()) {
					imginter.dismiss();// 点击允许后，popupwindow消失
					getWindow().getDecorView().getRootView().setAlpha(1.0f);// 透明度
				}
				break;

			case 1:// 获取的错误返回值
				VrvLog.d(TAG, "IM_RETURN_TYPE_BIZTIPS");
				// Only error 11100 closes the popup and shows a toast; other error codes are just
				// logged.
				if (msg.arg1 == 11100) {
					VrvLog.d(TAG, "无法回避的内部错误");
					if (imginter.isShowing()) {
						imginter.dismiss();// 点击允许后，popupwindow消失
						getWindow().getDecorView().getRootView()
								.setAlpha(1.0f);// 透明度
					}
					Toast.makeText(context,
							getString(R.string.ERRORCODE_11100),
							Toast.LENGTH_SHORT).show();

				}
				break;
			case 0: // 获取返回值，如果返回值是0，更新成功
				VrvLog.d(TAG, "服务器成功更新背景");
				
				// Only these three arg2 codes lead to the local copy. With 158 this case leaves
				// the popup and the navigation alone; when downloadBgImg takes the group-member
				// route, groupHandler does both.
				if (msg.arg2 == 19 || msg.arg2 == 257
						|| msg.arg2 == 158 ) {
					
					try {
						downloadBgImg(chatId, type);
					} catch (SQLException e) {
						VrvLog.d(TAG, "下载背景图失败\n" + e);
					}
					if (msg.arg2 != 158){
						if (imginter.isShowing()) {
							imginter.dismiss();// 点击允许后，popupwindow消失
							getWindow().getDecorView().getRootView()
									.setAlpha(1.0f);// 透明度
						}
						startChatActivity();
						
					}
					
				}

				break;

			// Sent by the worker thread when currentPath points to a missing file.
			case 2004: // 上传的文件不存在
				VrvLog.d(TAG, "上传的文件不存在");
				if(imginter.isShowing()){
					imginter.dismiss();
				}
				Toast.makeText(context, getString(R.string.tip_modify_fail), Toast.LENGTH_SHORT).show();
				break;
			case 2005: // 无网络
				if(imginter.isShowing()){
					imginter.dismiss();
				}
				Toast.makeText(context, getString(R.string.tip_modify_fail), Toast.LENGTH_SHORT).show();
				break;
			// Connection failure: shows a toast before the popup is closed.
			case -106: // 连接服务器失败
				Toast.makeText(context, getString(R.string.ping_server_tip), Toast.LENGTH_SHORT).show();
				if (imginter.isShowing()) {
					imginter.dismiss();// 点击允许后，popupwindow消失
					getWindow().getDecorView().getRootView()
							.setAlpha(1.0f);// 透明度
				}
				VrvLog.d(TAG, "连接服务器失败");
				break;
			// Success when an upload record already exists: no local copy is made, and the chat
			// opens directly.
			case 2500: // 已有上传记录，背景上传成功
				if (imginter.isShowing()) {
					imginter.dismiss();// 点击允许后，popupwindow消失
					getWindow().getDecorView().getRootView()
							.setAlpha(1.0f);// 透明度
				}
				VrvLog.d(TAG, "数据库有上传记录，并上传背景图成功");
				startChatActivity();
				break;
			default:
				break;

			}
		}
	};

	
	/**
	 * Requires a parsed result with code 0. The returned URL is then sent to the server in a
	 * request chosen by type, and each request reports back to mHandler.
	 */
	private void updateBackground(String json){
		ImageCursor img = ImageCursor.parse(json);
		if (img != null && img.getCode() == 0) {
			VrvLog.i(TAG, "返回背景图片地址："+img.getUrl());
			switch (type) {
			case TYPE_BUDDY:
				// 修改好友背景图
				OperateBuddyBean obb = new OperateBuddyBean();
				// Operation type 2 and group ID 1L are fixed values for this buddy update.
				obb.setOperType((byte) 2);
				obb.setGroupID(1L);
				obb.setUserID(chatId);
				obb.setBackgroundURL(img.getUrl());
				BuddysBiz.OperateBuddy(obb, mHandler);
				break;
			case TYPE_GROUP:
				// 修改群背景图，先请求服务器
				GroupInfo info = new GroupInfo();
				info.setGroupID(chatId);
				info.setGroupBackgroundURL(img.getUrl());
				ModifyGroupOrNumerInfo.getmodfiyInfo().modifyGroup(info, context, mHandler);
				break;
			case TYPE_GROUPMEMBER:
				// Having no break here changes nothing, because the default case only breaks.
				GroupBiz.editUserGroup(chatId, img.getUrl(), mHandler);
			default:
				break;
			}
		}else {
			ImLog.e(TAG, "解析返回值失败 == " + json);
		}
	}

	
	/**
	 * Reopens the chat with the same chatId and type; CLEAR_TOP removes the activities above an
	 * existing ChatActivity.
	 */
	private void startChatActivity() {
		Intent chatIntent = new Intent(context, ChatActivity.class);
		Bundle chatBundle = new Bundle();
		chatBundle.putLong("chatId", chatId);
		chatBundle.putInt("type", type);
		chatBundle.putString("no_network_path", no_network_path);
		chatIntent.putExtras(chatBundle);
		chatIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(chatIntent);
	}

	/**
	 * Handles only arg2 159, the reply to GroupBiz.getUserGroup from downloadBgImg.
	 */
	private IMHandler groupHandler = new IMHandler(){
		@TargetApi(Build.VERSION_CODES.HONEYCOMB)
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.arg2) {
			case 159: // 获取群成员背景图

				String imgUrl = null;
				try {
					// 取数据
					if(msg.what == 0 && msg.obj instanceof CommonDataResult ){
						CommonDataResult result = (CommonDataResult) msg.obj;
						imgUrl = result.getValue_str();
					}
				
					if(!TextUtils.isEmpty(imgUrl)){
						imgUrl = HttpUrlPathUtil.getImageServerUrlByID(chatId, imgUrl);
					}
					
					// Any exception thrown in this block is caught, and the handler returns
					// without dismissing the popup or opening the chat.
					String imgName = imgUrl.substring(imgUrl.lastIndexOf("/") + 1);

					String newPath = ImageUtil.getCachePath(118) + "/"
							+ imgName;
					// downloadGroupBgImg builds the same destination from imgUrl again, so newPath
					// only repeats that name.
					downloadGroupBgImg(imgUrl, newPath);
					if (imginter.isShowing()) {
						imginter.dismiss();// 点击允许后，popupwindow消失
						getWindow().getDecorView().getRootView()
								.setAlpha(1.0f);// 透明度
					}
					startChatActivity();
					return;
				} catch (Exception e) {
					return;
				}

			default:
				break;
			}
		};
	};
	
}
