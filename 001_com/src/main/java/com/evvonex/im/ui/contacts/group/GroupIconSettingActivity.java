/*
 * Lets the user set a group's avatar, either as one of three layouts that combine member photos or
 * as a cropped album picture, and previews and uploads the result. A click on a style sets sType,
 * stores a style number from 1 to 4 in SPutil, moves the highlight and rebuilds the preview. A tap
 * on the preview or the contact row opens the system picker for the single-picture style, or the
 * member selector for the other styles. onActivityResult sends picker results through a crop and
 * saves the crop to photoPath; confirm uploads that file or the combined bitmap cached under the
 * chat id. The handler turns the upload reply into a group change, then caches the new icon and
 * closes the screen.
 */
package com.evvonex.im.ui.contacts.group;

import com.evvonex.im.utils.ImageGeneralConversationUtil;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.database.Group;
import com.evvonex.im.database.dao.GroupDao;
import com.evvonex.im.database.dao.GroupMemberDao;
import com.evvonex.im.manager.IImageCallBack;
import com.evvonex.im.manager.ImageCallBackImpl;
import com.evvonex.im.net.NetUtils;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.service.GroupInfo;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.common.GroupPrivateChatSelectedActivity;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.ui_renew.MainActivity;
import com.evvonex.im.utils.CameraUtil;
import com.evvonex.im.utils.CommonUtil;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.ImageGeneralConversationUtil.CombineIconType;
import com.evvonex.im.utils.NetStatusUtil;
import com.evvonex.im.utils.SPutil;
import com.evvonex.im.utils.StringUtils;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.vo.ImageCursor;

import java.io.IOException;
import java.sql.SQLException;
import java.util.List;

public class GroupIconSettingActivity extends BaseActivity {
	private static final String TAG = GroupIconSettingActivity.class.getSimpleName();
	/**
	 * This handler is passed both to NetUtils.uploadFromBreak and to modifyGroup; what 2000 is
	 * read as the upload reply, and what 0 as the success of the later group change.
	 */
	private IMHandler handler = new IMHandler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 0: {
					ImLog.i(TAG,"IMHandler--IM_RETURN_TYPE_SUCCESS---code----->>>"+msg.arg1);
					 try {
						// The group is read again so its icon path holds the newly saved URL; the
						// cache key is the 102 cache directory plus the text from the last "/", so
						// a path ending in "/abc.jpg" gives that directory plus "/abc.jpg".
						Group group= GroupDao.queryForGroupID(chatId);
						String path= group.getGroupIcon();
						ImLog.i(TAG, "reset Image"+path);
						String iconPath = ImageUtil.getCachePath(102) + path.substring(path.lastIndexOf("/"));
						// A non-empty photoPath means the cropped picture was uploaded, so photo2
						// is cached; otherwise the combined bitmap that confirm sent, groupIcon,
						// is cached.
						if (!TextUtils.isEmpty(photoPath)){
							/*上传群自定义头像成功，将此头像放置缓存中*/
							ImageUtil.hdImgBitmapMap.put(iconPath, photo2);
						} else{
							ImageUtil.hdImgBitmapMap.put(iconPath, groupIcon);   
						}
					} catch (SQLException e) {
						e.printStackTrace();
					} 
					if (imginter != null) {
						imginter.dismiss();
					}
					ToastUtil.showMessage(GroupIconSettingActivity.this, getString(R.string.tip_operation_success), Toast.LENGTH_SHORT);
					finish();
					break;
				}

				case 2000: {
					// The reply string is read under Global.HANDLER_MSG_KEY; ImageCursor code 0
					// counts as success, and its image URL goes into a GroupInfo for this chat,
					// which is submitted with this same handler.
					String ret = msg.getData().getString(Global.HANDLER_MSG_KEY);
					if (ret != null) {
						ImLog.i(TAG, "上传文件结束，准备更新地址");
						// 解析从服务器返回的数据
						ImageCursor img = ImageCursor.parse(ret);
						if (img != null && img.getCode() == 0) {
							ImLog.i(TAG, "上传文件成功，更新信息中的地址");
							GroupInfo info = new GroupInfo();
							info.setGroupID(chatId);
                            info.setGroupIcon(img.getImagesOfUrl());
                            ModifyGroupOrNumerInfo.getmodfiyInfo().modifyGroup(info,GroupIconSettingActivity.this,handler);
						} else {
							// A failed parse or an empty reply only dismisses the progress pop-up
							// and logs; no toast is shown and the screen stays open.
							if (imginter != null) {
								imginter.dismiss();
							}
							ImLog.e(TAG, "解析返回值失败  ret == " + ret);
						}
					} else {
						if (imginter != null) {
							imginter.dismiss();
						}
						ImLog.e(TAG, "返回值为空");
					}
					break;
				}
				default:
					break;
			}
		}
	};
	/**
	 * Group id taken from the launching intent; it is the key for the group query, the bitmap
	 * cache entry and the upload.
	 */
	private long chatId;
	/**
	 * Path of the saved crop; an empty value makes confirm upload the combined bitmap instead, and
	 * choosing a combined style or opening a chooser clears it.
	 */
	String photoPath = "";
	/**
	 * Combined bitmap read from ImageUtil.hdImgBitmapMap under the chat id as a string.
	 */
	private Bitmap groupIcon;
	//屏幕适配参数
	private static final int SCREEN_APPROVE_SIZE = 320;
	/**
	 * Scale factors for the saved crop are this edge divided by the crop's width and height.
	 */
	private static final int UPLOADE_SIZE = 400; //上传头像大小，建议400*400
	private int pixels_height;
	private int pixels_width;
	private float changeX;
	private float changeY;
	/**
	 * Bitmap returned by the crop step; the handler caches it after a successful upload of a
	 * custom picture.
	 */
	Bitmap photo2 = null;
	private static final int PHOTO_DROP_WITH_DATA = 3024;// 从图库返回并截取图片结果
	private static final int SELECT_PIC_KITKAT = 3022;//4.4版本以上android系统选择图片的结果码
	private static final int PHOTO_WITH_DATA = 3023;	//4.4版本以下android系统选择图片
	private static final int SELECT_PIC_BY_TACK_PHOTO = 3025;
	/**
	 * Static, so it outlives this instance; the SELECT_PIC_BY_TACK_PHOTO result takes the result
	 * data's URI only while this is still null.
	 */
	private static Uri photoUri; //拍照存储的路径
	private ImageView groupIcon_style01, groupIcon_style02, groupIcon_style03, groupIcon_style04,groupicon_preview;
	private Button bt_confrim,bt_cancel;
	private LinearLayout ll_iv_groupicon_return;
	private LinearLayout ll_select_contact;
	/**
	 * Current layout: COMBINE_ICON_TYPE_1 is the single custom picture, and types 4, 9 and 15
	 * combine member photos, with selector limits of 4, 9 and 6 members.
	 */
	private CombineIconType sType;
	private int selectDefres;
	/**
	 * Set to 1 by a cancelled child result so that the next onResume skips previewIcon(false),
	 * because onActivityResult has already redrawn; onResume then resets it to 0.
	 */
	int mark;
	/**
	 * Member ids returned by the selector (request 5) as a ";"-separated string; while it is empty
	 * the preview is built from the group's own members.
	 */
	private String selsectedIdString;
	private Group groups;
	/**
	 * Progress pop-up created on first confirm and dismissed by every handler outcome.
	 */
	private PopWindowInterface imginter;
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Each of the four style thumbnails and the preview is handed to
		// ImageUtil.Recycle_ImageView after super.onDestroy.
		ImageUtil.Recycle_ImageView(groupIcon_style01);
		ImageUtil.Recycle_ImageView(groupIcon_style02);
		ImageUtil.Recycle_ImageView(groupIcon_style03);
		ImageUtil.Recycle_ImageView(groupIcon_style04);
		ImageUtil.Recycle_ImageView(groupicon_preview);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_groupicon_setting);
		Intent intent = getIntent();
		// The launching intent must carry extras holding a long "chatId".
		chatId = intent.getExtras().getLong("chatId");
		// Starts on the 15-type layout, which matches the style number 4 stored in findViewById
		// and the preview that setListener builds.
		sType = CombineIconType.COMBINE_ICON_TYPE_15;
		selectDefres = R.drawable.groupicon_style04;
		mark = 0;		
	}

	@Override
	protected void findViewById() {
		// 得到手机的信息, 如屏幕高度, 宽度
		DisplayMetrics dm = IMApp.getDm(this);
		// Screen width and height later choose the crop edge in onActivityResult; afterwards style
		// 4 is stored as the current choice, and a cancelled child screen reads it back.
		pixels_width = dm.widthPixels;
		pixels_height = dm.heightPixels;
		ll_iv_groupicon_return = (LinearLayout) findViewById(R.id.ll_iv_groupicon_return);
		groupIcon_style01 = (ImageView) findViewById(R.id.groupIcon_style01);
		groupIcon_style02 = (ImageView) findViewById(R.id.groupIcon_style02);
		groupIcon_style03 = (ImageView) findViewById(R.id.groupIcon_style03);
		groupIcon_style04 = (ImageView) findViewById(R.id.groupIcon_style04);
		groupicon_preview = (ImageView) findViewById(R.id.groupicon_preview);
		ll_select_contact = (LinearLayout) findViewById(R.id.ll_select_contact);
		bt_confrim = (Button) findViewById(R.id.bt_confrim);
		bt_cancel = (Button) findViewById(R.id.bt_cancel);
		// 把当前的选中设置保存下来
		SPutil.getInstance().setUpIconNum(4);
	}

	@Override
	protected void onResume() {
		// Only the single-picture style keeps a chosen photoPath across a resume; the others clear
		// it, so confirm falls back to the combined bitmap.
		if (sType != CombineIconType.COMBINE_ICON_TYPE_1) {
			photoPath = "";
		}
		refreshStyleView();
		// A cancelled result has just redrawn the preview, so only the flag is cleared here;
		// otherwise the cached bitmap, if any, is shown again.
		if (mark == 1) {
			mark = 0;
		} else {
			previewIcon(false);
		}
		super.onResume();
	}

	private void refreshStyleView() {
		// Exactly one thumbnail shows its _select drawable: type 1 maps to style01, 4 to style02,
		// 9 to style03 and 15 to style04.
		groupIcon_style01
				.setImageResource(sType == CombineIconType.COMBINE_ICON_TYPE_1 ? R.drawable.groupicon_style01_select
						: R.drawable.groupicon_style01);
		groupIcon_style02.setImageResource(sType == CombineIconType.COMBINE_ICON_TYPE_4 ? R.drawable.groupicon_style02_select
				: R.drawable.groupicon_style02);
		groupIcon_style03.setImageResource(sType == CombineIconType.COMBINE_ICON_TYPE_9 ? R.drawable.groupicon_style03_select
				: R.drawable.groupicon_style03);
		groupIcon_style04.setImageResource(sType == CombineIconType.COMBINE_ICON_TYPE_15 ? R.drawable.groupicon_style04_select
				: R.drawable.groupicon_style04);
	}

	@Override
	protected void setListener() {
		ll_iv_groupicon_return.setOnClickListener(this);
		groupIcon_style01.setOnClickListener(this);
		groupIcon_style02.setOnClickListener(this);
		groupIcon_style03.setOnClickListener(this);
		groupIcon_style04.setOnClickListener(this);
		ll_select_contact.setOnClickListener(this);
		groupicon_preview.setOnClickListener(this);
		bt_confrim.setOnClickListener(this);
		bt_cancel.setOnClickListener(this);
		try {
			// The first preview is built from the current group members in the 15-type layout; a
			// database error only prints its trace.
			setIconPrewiew(CombineIconType.COMBINE_ICON_TYPE_15);
		} catch (SQLException e) {
			e.printStackTrace();
		}

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回
			case R.id.ll_iv_groupicon_return:
				finish();		
				break;
			// Each style acts only when it changes sType: it stores the style number, moves the
			// highlight, rebuilds from members, then calls previewIcon(true), which redraws again
			// from any selected ids.
			case R.id.groupIcon_style04:
				photoPath = "";
				if (sType != CombineIconType.COMBINE_ICON_TYPE_15) {
					selectDefres = R.drawable.groupicon_style04;
					sType = CombineIconType.COMBINE_ICON_TYPE_15;
					SPutil.getInstance().setUpIconNum(4);
					refreshStyleView();
					try {
						setIconPrewiew(sType);
					} catch (SQLException e) {
						e.printStackTrace();
					}
					previewIcon(true);
				}
				break;
			case R.id.groupIcon_style03:
				photoPath = "";
				if (sType != CombineIconType.COMBINE_ICON_TYPE_9) {
					selectDefres = R.drawable.groupicon_style03;
					sType = CombineIconType.COMBINE_ICON_TYPE_9;
					SPutil.getInstance().setUpIconNum(3);
					refreshStyleView();
					try {
						setIconPrewiew(sType);
					} catch (SQLException e) {
						e.printStackTrace();
					}
					previewIcon(true);
				}
				break;
			case R.id.groupIcon_style02:
				photoPath = "";
				if (sType != CombineIconType.COMBINE_ICON_TYPE_4) {
					selectDefres = R.drawable.groupicon_style02;
					sType = CombineIconType.COMBINE_ICON_TYPE_4;
					SPutil.getInstance().setUpIconNum(2);
					refreshStyleView();
					try {
						setIconPrewiew(sType);
					} catch (SQLException e) {
						e.printStackTrace();
					}
					previewIcon(true);
				}
				break;
			// Unlike the other styles, choosing the single-picture style leaves photoPath as it
			// is, so an earlier crop can still be uploaded.
			case R.id.groupIcon_style01:
				if (sType != CombineIconType.COMBINE_ICON_TYPE_1) {
					selectDefres = R.drawable.groupicon_style01;
					sType = CombineIconType.COMBINE_ICON_TYPE_1;
					SPutil.getInstance().setUpIconNum(1);
					refreshStyleView();
					try {
						setIconPrewiew(sType);
					} catch (SQLException e) {
						e.printStackTrace();
					}
					previewIcon(true);
				}
				break;
			case R.id.ll_select_contact:
			case R.id.groupicon_preview:
				// The bundle carries the chat id, two boolean flags and the maximum selection for
				// the current style.
				photoPath = "";
				Bundle privateChatbd = new Bundle();
				privateChatbd.putBoolean("isPrivateChat", true);
				privateChatbd.putBoolean("isGroupiconSelectids", true);
				privateChatbd.putLong("chatId", chatId);
				switch (sType) {
					// The single-picture style opens the system picker instead of the selector;
					// SDK 19 and later query MediaStore images, older ones ask for openable JPEGs,
					// and the request code tells onActivityResult which path ran.
					case COMBINE_ICON_TYPE_1: {
						privateChatbd.putInt("numberMax", 1);
					    Intent openAlbumIntents = new Intent(Intent.ACTION_GET_CONTENT);
						if (Build.VERSION.SDK_INT >= 19) {
						   openAlbumIntents.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,"image/*");
						   startActivityForResult(openAlbumIntents,SELECT_PIC_KITKAT);
					    } else {
							openAlbumIntents.addCategory(Intent.CATEGORY_OPENABLE);
							openAlbumIntents.setType("image/jpeg");
							startActivityForResult(openAlbumIntents,PHOTO_WITH_DATA);
					    }
						break;
					}
					case COMBINE_ICON_TYPE_4: {
						// Combined styles open the member selector with request code 5, passing
						// the style and the previous selection string; type 15 allows 6 members.
						privateChatbd.putInt("numberMax", 4);
						ImLog.e(TAG, "setid == " + selsectedIdString);
						privateChatbd.putSerializable("groupiconType", sType);
						privateChatbd.putString("groupiconSelectids",selsectedIdString);
						Intent intentprivateChat1 = new Intent(GroupIconSettingActivity.this,GroupPrivateChatSelectedActivity.class);
						intentprivateChat1.putExtras(privateChatbd);
						startActivityForResult(intentprivateChat1, 5);
						break;
					}
					case COMBINE_ICON_TYPE_9: {
						privateChatbd.putInt("numberMax", 9);
						ImLog.e(TAG, "setid == " + selsectedIdString);
						privateChatbd.putSerializable("groupiconType", sType);
						privateChatbd.putString("groupiconSelectids",selsectedIdString);
						Intent intentprivateChat2 = new Intent(GroupIconSettingActivity.this,GroupPrivateChatSelectedActivity.class);
						intentprivateChat2.putExtras(privateChatbd);
						startActivityForResult(intentprivateChat2, 5);
						break;
					}
					case COMBINE_ICON_TYPE_15: {
						privateChatbd.putInt("numberMax", 6);
						ImLog.e(TAG, "setid == " + selsectedIdString);
						privateChatbd.putSerializable("groupiconType", sType);
						privateChatbd.putString("groupiconSelectids", selsectedIdString);
						Intent intentprivateChat3 = new Intent(GroupIconSettingActivity.this, GroupPrivateChatSelectedActivity.class);
						intentprivateChat3.putExtras(privateChatbd);
						startActivityForResult(intentprivateChat3, 5);
						break;
					}
					default:
						break;
				}
			        break;
				case R.id.bt_confrim: {
					// Without an active network, confirm shows the timeout tip and returns before
					// super.onClick runs.
					if (!NetStatusUtil.havActiveNet(IMApp.getApp())) {
						Toast.makeText(context, R.string.tip_connection_timeout, Toast.LENGTH_SHORT).show();
						return;
					}
					// A cropped picture is uploaded as "headimage"; otherwise the combined bitmap
					// cached under the chat id is saved to the 102 cache path plus ".jpg" and
					// uploaded as "photoimage". When no bitmap is cached, nothing happens.
					if (!TextUtils.isEmpty(photoPath)) {
						if (imginter == null) {
							imginter = new PopWindowInterface(context, bt_confrim, false);
						}
						NetUtils.uploadFromBreak(photoPath, "headimage", chatId, handler);
					} else {
						groupIcon = ImageUtil.hdImgBitmapMap.get(String.valueOf(chatId));
						if (groupIcon != null) {
							try {
								String path;
								if (imginter == null) {
									imginter = new PopWindowInterface(context, bt_confrim, false);
								}
								path = ImageUtil.getCachePath(102) + ".jpg";
								ImageGeneralConversationUtil.saveBitmapToFile(groupIcon, path);
								NetUtils.uploadFromBreak(path, "photoimage", chatId, handler);
							} catch (Exception e) {
								e.printStackTrace();
								if (imginter != null) {
									imginter.dismiss();
								}
								ToastUtil.showMessage(GroupIconSettingActivity.this, getString(R.string.tip_operation_fail), Toast.LENGTH_SHORT);
							}
						}
					}
					break;
				}
				case R.id.bt_cancel: {
					finish();
					break;
				}
				default:
					break;
		}
		// Runs for every click that did not return early, including those that called finish.
		super.onClick(v);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean r;
		// The back key closes the screen directly and reports the event as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			r = true;
		} else {
			r = super.onKeyDown(keyCode, event);
		}
		return r;
	}
	
	/**
	 * With clear false and a cached bitmap, that bitmap is shown as it is. With clear true, or
	 * with no cached bitmap, the preview is rebuilt from the selected ids (";"-separated, turned
	 * into ids by StringUtils) if there are any, otherwise from group members through
	 * setIconPrewiew.
	 */
	private void previewIcon(boolean clear) {
		groupIcon = ImageUtil.hdImgBitmapMap.get(String.valueOf(chatId));
		if (groupIcon != null) {
			if (!clear) {
				groupicon_preview.setImageBitmap(groupIcon);
			} else {
				if (TextUtils.isEmpty(selsectedIdString)) {
					try {
						setIconPrewiew(sType);
					} catch (SQLException e) {
						e.printStackTrace();
					}
				} else {
					List<Long> gms = StringUtils.changeStringToIds(selsectedIdString, ";");
					IImageCallBack callBack = new ImageCallBackImpl(groupicon_preview);
					ImageUtil.loadHdConbineImage(context, String.valueOf(chatId), sType, gms, callBack);
				}
			}
		} else {
			if (TextUtils.isEmpty(selsectedIdString)) {
				try {
					setIconPrewiew(sType);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			} else {
				List<Long> gms = StringUtils.changeStringToIds(selsectedIdString, ";");
				IImageCallBack callBack = new ImageCallBackImpl(groupicon_preview);
				ImageUtil.loadHdConbineImage(context, String.valueOf(chatId), sType, gms, callBack);
			}
		}
	}

	@Override
	protected void NoticeRefreshView(int WHAT) {
		// NOTIFY_GOURPID triggers a check that the group still exists locally. If it is gone, MainActivity
		// is brought to the front and this screen closes.
		if (WHAT == Global.NOTIFY_GOURPID) {
			try {
				groups=GroupDao.queryForGroupID(chatId);
				if (groups==null) {
					Intent chatIntent =new Intent(context,MainActivity.class);
			        chatIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|
			        		Intent.FLAG_ACTIVITY_NEW_TASK);
			      	context.startActivity(chatIntent);
			        GroupIconSettingActivity.this.finish();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			} 
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any non-OK result from the picker, the crop or the selector restores the style stored in
		// SPutil (4 to type 15, 3 to 9, 2 to 4, anything else to 1) and redraws;
		// super.onActivityResult is skipped on this path.
		if (resultCode != RESULT_OK) {
			int iconNum = SPutil.getInstance().getUpIconNum();
			if (iconNum == 4) {
				selectDefres = R.drawable.groupicon_style04;
				sType = CombineIconType.COMBINE_ICON_TYPE_15;
				SPutil.getInstance().setUpIconNum(4);
				refreshStyleView();
				previewIcon(true);
			} else if (iconNum == 3) {
				selectDefres = R.drawable.groupicon_style03;
				sType = CombineIconType.COMBINE_ICON_TYPE_9;
				SPutil.getInstance().setUpIconNum(3);
				refreshStyleView();
				previewIcon(true);
			} else if (iconNum == 2) {
				selectDefres = R.drawable.groupicon_style02;
				sType = CombineIconType.COMBINE_ICON_TYPE_4;
				SPutil.getInstance().setUpIconNum(2);
				refreshStyleView();
				previewIcon(true);
			} else {
				selectDefres = R.drawable.groupicon_style01;
				sType = CombineIconType.COMBINE_ICON_TYPE_1;
				SPutil.getInstance().setUpIconNum(1);
				refreshStyleView();
				previewIcon(true);
			}
			mark = 1;
		} else {
			switch (requestCode) {
				case SELECT_PIC_KITKAT:
					// The crop edge is the shorter screen side capped at 320: a 720x1280 screen
					// crops 320x320, a 240x300 screen crops 240x240; the crop returns as
					// PHOTO_DROP_WITH_DATA.
					photoUri = data.getData();
					ImLog.i(TAG, "android 4.4系统 选择图片的路径的Documenturi " +photoUri);
					//判断屏幕边长是否达到320
					if (pixels_height >= pixels_width) {
						if (pixels_width >= SCREEN_APPROVE_SIZE) {
							CameraUtil.cropImage(this, photoUri, SCREEN_APPROVE_SIZE,SCREEN_APPROVE_SIZE, PHOTO_DROP_WITH_DATA);
						} else {
							changeX = SCREEN_APPROVE_SIZE / pixels_width;
							Log.i(TAG, "pixels_width = " + pixels_width);
							CameraUtil.cropImage(this, photoUri, pixels_width,pixels_width, PHOTO_DROP_WITH_DATA);
						}				
					} else {
						if (pixels_height >= SCREEN_APPROVE_SIZE) {
							CameraUtil.cropImage(this, photoUri, SCREEN_APPROVE_SIZE, SCREEN_APPROVE_SIZE,PHOTO_DROP_WITH_DATA);
						} else {
							changeX = SCREEN_APPROVE_SIZE / pixels_height;
				    		CameraUtil.cropImage(this, photoUri, pixels_height,pixels_height, PHOTO_DROP_WITH_DATA);
						}
					}
					break;
				case PHOTO_WITH_DATA:
					// The older picker gets the same crop sizing as SELECT_PIC_KITKAT.
					photoUri = data.getData();
					if (pixels_height >= pixels_width) {
						if (pixels_width >= SCREEN_APPROVE_SIZE) {
							CameraUtil.cropImage(this, photoUri, SCREEN_APPROVE_SIZE,SCREEN_APPROVE_SIZE, PHOTO_DROP_WITH_DATA);
						} else {
							changeX = SCREEN_APPROVE_SIZE / pixels_width;
							Log.i(TAG, "pixels_width = " + pixels_width);
							CameraUtil.cropImage(this, photoUri, pixels_width,pixels_width, PHOTO_DROP_WITH_DATA);
						}
					} else {
						if (pixels_height >= SCREEN_APPROVE_SIZE) {
							CameraUtil.cropImage(this, photoUri, SCREEN_APPROVE_SIZE, SCREEN_APPROVE_SIZE,PHOTO_DROP_WITH_DATA);
						} else {
							changeX = SCREEN_APPROVE_SIZE / pixels_height;
							CameraUtil.cropImage(this, photoUri, pixels_height,pixels_height, PHOTO_DROP_WITH_DATA);
						}
					}
					break;
				// 取得裁剪后的图片
				case PHOTO_DROP_WITH_DATA:
					// A bitmap decoded from the returned file is replaced when the extras carry one.
					// Either is then saved and shown in the preview.
					Uri photoDropUri = data.getData();
					if (photoDropUri != null) {
						photo2 = BitmapFactory.decodeFile(photoDropUri.getPath());
					}
					Bundle extra = data.getExtras();
					if (extra != null && extra.getParcelable("data") != null) {
						photo2 = extra.getParcelable("data");
					}
					if (photo2 != null) {
						ImLog.i(TAG, "裁剪后：w = " +photo2.getWidth()+"h = "+ photo2.getHeight());
						// Float division toward the 400-pixel upload size: a 320-pixel crop gives
						// 400 / 320 = 1.25.
						changeX = (float) UPLOADE_SIZE / photo2.getWidth();
						changeY = (float) UPLOADE_SIZE / photo2.getHeight();
						// Every crop overwrites the same file, buddy_myself.jpg, in the 102 cache
						// directory; the preview then loads that file at 320x320, with moren_icon
						// as the fallback drawable.
						photoPath = ImageUtil.getCachePath(102)+ "/buddy_myself.jpg";
						CommonUtil.savebitmap2SD(photo2, changeX, changeY,photoPath);
						ImageUtil.setTaskImage(groupicon_preview, photoPath, SCREEN_APPROVE_SIZE,SCREEN_APPROVE_SIZE, R.drawable.moren_icon);
					}
					break;
				case SELECT_PIC_BY_TACK_PHOTO:
					// 如果拍照时候的路径没有传递进来,导致了为空情况 null
					if (photoUri == null && data != null && data.getData() != null) {
						photoUri = data.getData();
					}
					if (photoUri != null) {
						photoUri = CameraUtil.handleImageRotate(this, photoUri);
						if (pixels_height >= pixels_width) {
							if (pixels_width >= SCREEN_APPROVE_SIZE) {
								Log.i(TAG, "pixels_width>=SCREEN_APPROVE_SIZE,changeX = 1.0f  不需要裁剪photoUri  ====> " + photoUri);
								CameraUtil.cropImage(this, photoUri, SCREEN_APPROVE_SIZE,SCREEN_APPROVE_SIZE, PHOTO_DROP_WITH_DATA);
							} else {
								CameraUtil.cropImage(this, photoUri, pixels_width,pixels_width, PHOTO_DROP_WITH_DATA);
							}
						} else {
							if (pixels_height >= SCREEN_APPROVE_SIZE) {
								CameraUtil.cropImage(this, photoUri, SCREEN_APPROVE_SIZE, SCREEN_APPROVE_SIZE,PHOTO_DROP_WITH_DATA);
							} else {
								CameraUtil.cropImage(this, photoUri, pixels_height,pixels_height, PHOTO_DROP_WITH_DATA);
							}
						}
					} else {
						// With no URI at all this returns early, which skips the request-5 check
						// and super.onActivityResult.
						return;
					}
					break;
				default:
					break;
		     }
			// The selector's "selsectedIds" extra becomes the selection that previewIcon uses for
			// the next preview.
			if (requestCode == 5 && data != null) {
				selsectedIdString = data.getExtras().getString("selsectedIds");
				ImLog.i(TAG, "result ids == " + selsectedIdString);
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * 根据规则算出当前群中的人数，从而拼出相对应的头像。
	 * 
	 * @param sType 九宫格头像的模式
	 * @throws SQLException 
	 */
	public void setIconPrewiew(CombineIconType sType) throws SQLException {
		// Member count and ids come from the group's getSelfID, while the chat id is the cache key
		// for the combined image: 6 to 8 members use the first six ids, 9 or more use the first
		// nine, and fewer use all of them, joined with ",". For example, a group of 7 members uses
		// the ids at list positions 0 to 5.
		groups = GroupDao.queryForGroupID(chatId);
		long l = GroupMemberDao.getGroupMemberSize(groups.getSelfID());
		List<Long> list = GroupMemberDao.getAllMemberIDs(groups.getSelfID());
		if (l >= 6 && l < 9) {
			List<Long> gms = StringUtils.changeStringToIds(String.valueOf(list.get(0))+","+ String.valueOf(list.get(1))+","+
					String.valueOf(list.get(2))+","+ String.valueOf(list.get(3))+","+
							 String.valueOf(list.get(4))+","+ String.valueOf(list.get(5)));
			IImageCallBack callBack = new ImageCallBackImpl(groupicon_preview);
			ImageUtil.loadHdConbineImage(context, String.valueOf(chatId), sType, gms, callBack);
		} else {
			if (l >= 9) {
				List<Long> gms = StringUtils.changeStringToIds(String.valueOf(list.get(0))+","+
						 String.valueOf(list.get(1))+","+
						 String.valueOf(list.get(2))+","+ String.valueOf(list.get(3))+","+
						 String.valueOf(list.get(4))+","+ String.valueOf(list.get(5))+","+
						 String.valueOf(list.get(6))+","+ String.valueOf(list.get(7))+","+ String.valueOf(list.get(8)));
				IImageCallBack callBack = new ImageCallBackImpl(groupicon_preview);
				ImageUtil.loadHdConbineImage(context,String.valueOf(chatId), sType, gms, callBack);
			} else {
				// With fewer than six members every id is followed by a comma, so ids [5, 8] build
				// "5,8,", which goes to the one-argument changeStringToIds.
				String string = "";
				for (int i = 0; i < list.size(); i++) {
					if (i != list.size()) {
						String string1 = String.valueOf(list.get(i)) + ",";
						string = string + string1;
					} else {
						String string1 = list.get(i).toString();
						string = string + string1;
					}
				}
				List<Long> gms = StringUtils.changeStringToIds(string);
				IImageCallBack callBack = new ImageCallBackImpl(groupicon_preview);
				ImageUtil.loadHdConbineImage(context, String.valueOf(chatId), sType, gms, callBack);
			}
		}
	}
}
