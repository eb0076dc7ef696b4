/*
 * Lets the user change the background of one chat. The user can open BackgroundPhotosActivity,
 * take a camera picture that goes on to BackgroundPicPreviewActivity, or reset the background to
 * the default. The chat ID and the kind of chat arrive as intent extras read in loadViewLayout,
 * and each later branch is chosen by that kind. A reset sends a request through BuddysBiz,
 * ModifyGroupOrNumerInfo or GroupBiz with an empty URL. The reply comes back to mHandler, which
 * reopens ChatActivity on success or shows a failure toast.
 */
package com.evvonex.im.ui.photowings;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.biz.BuddysBiz;
import com.evvonex.im.biz.GroupBiz;
import com.evvonex.im.database.GroupBackGroundImage;
import com.evvonex.im.database.dao.GroupBackGroundImageDao;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.service.GroupInfo;
import com.evvonex.im.thrift.OperateBuddyBean;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.common.ChatActivity;
import com.evvonex.im.ui.contacts.group.ModifyGroupOrNumerInfo;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.VrvLog;

import java.sql.SQLException;

public class ChatBackgroundActivity extends BaseActivity {
	private final String TAG = ChatBackgroundActivity.class.getSimpleName();
	/**
	 * Request code that onActivityResult matches to pick out the camera result.
	 */
	private final int TAKEPIC_CODE = 1;
	private TextView photosTx, takepicTx, setDefaultTx;
	private long chatId;
	/**
	 * Path returned by Utils.takePic before the camera opens; it is saved in onSaveInstanceState
	 * so the result can still be found if the screen is recreated.
	 */
	private String photoPath;
	/**
	 * 好友为1 ,群为2
	 */
	private int type;

	/**
	 * Both extras should be supplied, since loadViewLayout falls back to 0 for either, and a type
	 * of 0 makes the reset option do nothing.
	 */
	public static void start(Context mContext, long chatId, int type) {
		Intent intent = new Intent();
		intent.setClass(mContext, ChatBackgroundActivity.class);
		intent.putExtra("chatId", chatId);
		intent.putExtra("type", type);
		mContext.startActivity(intent);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_chat_background);
		chatId = getIntent().getLongExtra("chatId", 0);
		type = getIntent().getIntExtra("type", 0);
	}

	@Override
	protected void findViewById() {
		photosTx = (TextView) findViewById(R.id.tx_chatbg_photos);
		takepicTx = (TextView) findViewById(R.id.tx_chatbg_takepic);
		setDefaultTx = (TextView) findViewById(R.id.tx_chatbg_setDefault);

	}

	@Override
	protected void setListener() {
		findViewById(R.id.ll_chatbg_back).setOnClickListener(this);
		photosTx.setOnClickListener(this);
		takepicTx.setOnClickListener(this);
		setDefaultTx.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.ll_chatbg_back:
			finish();
			break;
		case R.id.tx_chatbg_photos:
			BackgroundPhotosActivity.start(this, chatId, type);
			break;
		case R.id.tx_chatbg_takepic:
			// The path must be kept here because onActivityResult reads this field rather than the
			// result intent.
			photoPath = Utils.takePic(this, TAKEPIC_CODE);
			break;
		case R.id.tx_chatbg_setDefault:
			setDefaultBackground();
			break;
		default:
			break;
		}
	}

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
		if (requestCode == TAKEPIC_CODE && resultCode == RESULT_OK) {
			// Only a non-empty path from Utils.takePicResult opens the preview; a cancelled
			// capture never reaches this line.
			String path = Utils.takePicResult(this, photoPath, false);
			if (!TextUtils.isEmpty(path)) {
				BackgroundPicPreviewActivity.start(context, path, chatId, type);
			}
		}
	}

	/**
	 * 设置默认背景
	 */
	private void setDefaultBackground() {
		// Every reset branch sends this empty URL as the new background.
		String imgUrl = "";
		String background;
		switch (type) {
		case 1:
			// Buddy case: builds an OperateBuddyBean from the fixed values shown and the buddy's
			// user ID, then sends it; the reply arrives on mHandler.
			OperateBuddyBean obb = new OperateBuddyBean();
			obb.setOperType((byte) 2);
			obb.setGroupID(1L);
			obb.setUserID(chatId);
			obb.setBackgroundURL(imgUrl);
			BuddysBiz.OperateBuddy(obb, mHandler);
			break;
		case 2:
			GroupInfo info = new GroupInfo();
			info.setGroupID(chatId);
			info.setGroupBackgroundURL(imgUrl);
			try {
				// Group case: the stored URL is read back and rewritten as the second argument
				// with null as the third, before the modify request is sent.
				background = GroupBackGroundImageDao.getImgurlBychatId(chatId);
				GroupBackGroundImageDao.updateImgUrlByChatId(chatId, background, null);
			} catch (SQLException e) {
				// A database error is only printed; the modify request below still goes out.
				e.printStackTrace();
			}
			ModifyGroupOrNumerInfo.getmodfiyInfo().modifyGroup(info, context, mHandler);
			break;
		case 3:
			// Type 3 sends the empty URL through GroupBiz first, then locally writes the stored
			// default URL as the third argument with null as the second, the reverse of the group
			// case.
			GroupBiz.editUserGroup(chatId, imgUrl, mHandler);
			try {
				background = GroupBackGroundImageDao.getDefaultImgurlBychatId(chatId);
				GroupBackGroundImageDao.updateImgUrlByChatId(chatId, null, background);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Reply handler shared by all three reset branches. A what of 0 counts as success. A what of 1
	 * counts as success only for a buddy reset whose arg1 is 152, so a group reply with what 1
	 * always shows the failure toast.
	 */
	private IMHandler mHandler = new IMHandler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				VrvLog.d(TAG, "IM_RETURN_TYPE_BIZTIPS");
				if (type == 1 && msg.arg1 == 152) {
					startChatActivity();
				} else {
					ToastUtil.showMessageShort(context, R.string.caozuo_fail);
				}
				break;
			case 0:
				VrvLog.d(TAG, "IM_RETURN_TYPE_SUCCESS");
				startChatActivity();
				break;
			default:
				break;
			}

		}
	};

	// 启动聊天界面
	private void startChatActivity() {
		Intent chatIntent = new Intent(context, ChatActivity.class);
		Bundle chatBundle = new Bundle();
		chatBundle.putLong("chatId", chatId);
		chatIntent.putExtras(chatBundle);
		// NEW_TASK with CLEAR_TOP brings back a chat screen already in the task and drops the
		// screens above it, this one included.
		chatIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		context.startActivity(chatIntent);
	}
}
