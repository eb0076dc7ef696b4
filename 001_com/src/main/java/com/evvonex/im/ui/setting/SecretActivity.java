/*
 * Shows and edits the user's privacy settings: who may see birthday, phone and email, whether
 * friend requests need verification, which search and notification switches are on, and the
 * handset-earpiece preference. loadViewLayout reads the stored private settings, findViewById
 * binds the widgets and fills them through setViews and setSetting, and setListener routes clicks
 * to onClick and toggles to onCheckedChanged. Each change is sent through UserSetBiz or saved in
 * SPutil, and replies arrive on the shared IMHandler. The profile popup is built once and reused,
 * while the clear-history popup is rebuilt on every tap.
 */
package com.evvonex.im.ui.setting;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.MessageBiz;
import com.evvonex.im.biz.UserSetBiz;
import com.evvonex.im.database.PrivateSetting;
import com.evvonex.im.database.dao.ConversationDao;
import com.evvonex.im.database.dao.PrivateSettingDao;
import com.evvonex.im.database.dao.SettingsDao;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.service.PersonalDataSwitch;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.view.MyPopWindow;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.SPutil;
import com.evvonex.im.utils.log.VrvLog;

import java.sql.SQLException;
import java.util.List;

/**
 *
 * 平台设置>>私密设置
 * */
public class SecretActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {

	private final String TAG = SecretActivity.class.getSimpleName();

	/**
	 * Stored switch values for the search and notification settings: 0 means on and 1 means off,
	 * so a checked box maps to 0.
	 */
	private final int ON = 0;
	private final int OFF = 1;
	private final int TYPE_BIRTHDAY = 1;
	private final int TYPE_PHONE = 2;
	private final int TYPE_EMAIL = 3;

	/**
	 * 针对1，2，3设置的权限值
	 */
	private final byte VALUE_ALL = 1;
	/**
	 * Visibility levels for birthday, phone and email; setProfileViews treats any value other than
	 * friend or myself as all.
	 */
	private final byte VALUE_FRIEND = 2;
	private final byte VALUE_MYSELF = 3;

	private long userId;
	private CheckBox ch_handset;
	private LinearLayout ll_phone, ll_birthday, ll_email;// 电话是否公开
	private LinearLayout ll_block;// 黑名单
	private CheckBox ch_verify;
	private CheckBox ch_byID, ch_byPhone, ch_byEmail;// 隐私设置
	private LinearLayout ll_hideMyshare, ll_hideTaShare;
	private LinearLayout ll_publicShare;
	private CheckBox ch_shareNotify;
	private LinearLayout ll_deleteChat;
	private LinearLayout ll_backup_chat;

	private List<PrivateSetting> privateSettings;
	private long byID, byPhone, byEmail, shareNotification;
	/**
	 * Starts at myself, so a field with no stored row shows "myself" until setViews finds a value
	 * for it.
	 */
	private byte curValue_birth = VALUE_MYSELF, curValue_phone = VALUE_MYSELF, curValue_email = VALUE_MYSELF;
	private byte verify;

	private TextView tv_birthday, tv_phone, tv_email;

	private TextView tv_title;
	private RelativeLayout rl_myself, rl_friend, rl_all;
	private ImageView img_myself, img_friend, img_all;
	private TextView tv_publicShare;

	private MyPopWindow profilePop, deletePop;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_setting_secret);
		userId = IMApp.getApp().getUserID();

		// 从数据库获取
		try {
			// If the query throws, privateSettings stays null and setViews keeps the default
			// values.
			privateSettings = PrivateSettingDao.getAll(0L);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void findViewById() {
		ch_handset = (CheckBox) findViewById(R.id.ch_handset);
		ll_birthday = (LinearLayout) findViewById(R.id.ll_birthday);
		ll_phone = (LinearLayout) findViewById(R.id.ll_phone);
		ll_email = (LinearLayout) findViewById(R.id.ll_email);

		tv_birthday = (TextView) findViewById(R.id.tv_birthday);
		tv_phone = (TextView) findViewById(R.id.tv_phone);
		tv_email = (TextView) findViewById(R.id.tv_email);

		ch_verify = (CheckBox) findViewById(R.id.ch_addrequest);
		ll_block = (LinearLayout) findViewById(R.id.ll_block);
		ch_byID = (CheckBox) findViewById(R.id.ch_byID);
		ch_byPhone = (CheckBox) findViewById(R.id.ch_byPhone);
		ch_byEmail = (CheckBox) findViewById(R.id.ch_byEmail);
		ll_hideMyshare = (LinearLayout) findViewById(R.id.ll_hide_myshare);
		ll_hideTaShare = (LinearLayout) findViewById(R.id.ll_hide_tashare);
		ll_publicShare = (LinearLayout) findViewById(R.id.ll_public_share);
		tv_publicShare = (TextView) findViewById(R.id.tv_public_share);
		ch_shareNotify = (CheckBox) findViewById(R.id.ch_share_notify);
		ll_deleteChat = (LinearLayout) findViewById(R.id.ll_delete_chat);
		ll_backup_chat= (LinearLayout) findViewById(R.id.ll_backup_chat);

		setViews();
	}

	/**
	 * update common view
	 */
	private void setViews() {
		// The handset option is read from SPutil, not from the database settings.
		ch_handset.setChecked(SPutil.getInstance().getHandSet());

		if (privateSettings != null) {
			for (PrivateSetting setting : privateSettings) {
				VrvLog.i(TAG, setting.toString());
				byte value = setting.getValue();
				// Mode types 101 to 103 feed the three profile fields and 104 feeds the
				// verification flag; other rows are ignored.
				switch (setting.getModeType()) {

				case 101:
					curValue_birth = value;
					break;
				case 102:
					curValue_phone = value;
					break;
				case 103:
					curValue_email = value;
					break;
				case 104:
					verify = value;
					break;
				default:
					break;
				}
			}
		}
		// setProfileViews also sends the value to the server, so opening the screen sends three
		// visibility updates with the loaded values.
		setProfileViews(TYPE_BIRTHDAY, curValue_birth);
		setProfileViews(TYPE_PHONE, curValue_phone);
		setProfileViews(TYPE_EMAIL, curValue_email);

		setSetting();
	}

	private void setSetting() {
		// Each id here matches the id onCheckedChanged writes: 3 is byID, 4 is byPhone, 5 is
		// byEmail and 6 is share notifications.
		try {
			byID = SettingsDao.getSettingValue(3);
			byPhone = SettingsDao.getSettingValue(4);
			byEmail = SettingsDao.getSettingValue(5);
			shareNotification = SettingsDao.getSettingValue(6);
		} catch (SQLException e) {
			// If reading fails partway, the unread fields stay 0, which equals ON, so their boxes
			// show as checked.
			e.printStackTrace();
		}
		// Verification uses its own encoding, where 1 means checked; see the +1 in
		// onCheckedChanged.
		ch_verify.setChecked(verify == 1);
		ch_byID.setChecked(byID == ON);
		ch_byPhone.setChecked(byPhone == ON);
		ch_byEmail.setChecked(byEmail == ON);
		ch_shareNotify.setChecked(shareNotification == ON);
	}

	@Override
	protected void setListener() {
		// Checkboxes report to onCheckedChanged, and row layouts report to onClick.
		ch_handset.setOnCheckedChangeListener(this);
		ll_birthday.setOnClickListener(this);
		ll_phone.setOnClickListener(this);
		ll_email.setOnClickListener(this);
		ch_verify.setOnCheckedChangeListener(this);
		ll_block.setOnClickListener(this);
		ch_byID.setOnCheckedChangeListener(this);
		ch_byPhone.setOnCheckedChangeListener(this);
		ch_byEmail.setOnCheckedChangeListener(this);
		ll_hideMyshare.setOnClickListener(this);
		ll_hideTaShare.setOnClickListener(this);
		ll_publicShare.setOnClickListener(this);
		ch_shareNotify.setOnCheckedChangeListener(this);
		ll_deleteChat.setOnClickListener(this);
		ll_backup_chat.setOnClickListener(this);
		findViewById(R.id.ll_secret_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_secret_back:
			finish();
			break;
		case R.id.ll_birthday:
			// The current value is passed so the popup marks the level already chosen.
			profilePop(v, TYPE_BIRTHDAY, curValue_birth);
			break;
		case R.id.ll_phone:
			profilePop(v, TYPE_PHONE, curValue_phone);
			break;
		case R.id.ll_email:
			profilePop(v, TYPE_EMAIL, curValue_email);
			break;
		case R.id.ll_block: {
			startActivity(new Intent(context, BlackListSelectActivity.class));
		}
			break;
		case R.id.ll_delete_chat:
			deleteChat(v);
			break;
		case R.id.ll_backup_chat://聊天记录备份
		{
			// This case has no break and falls into the default, which does nothing.
			Intent intentbackup = new Intent(this,ChatlogbackupActivity.class);
			startActivity(intentbackup);
		}
		default:
			break;
		}
	}

	private void profilePop(View view, final int type, int value) {
		// The popup and its views are inflated on the first call only; later calls reuse them and
		// only update the title, marker and listeners.
		if (profilePop == null) {
			View contentView = getLayoutInflater().inflate(R.layout.pop_secret_profile, null, false);
			profilePop = new MyPopWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, true);
			profilePop.setOutsideTouchable(true);
			profilePop.setBackgroundDrawable(new ColorDrawable(0x00000000));
			profilePop.setFocusable(true);
			// Dismissing by touching outside still restores full window brightness.
			profilePop.setOnDismissListener(new PopupWindow.OnDismissListener() {
				@Override
				public void onDismiss() {
					closePopupWindow();
				}
			});

			tv_title = (TextView) contentView.findViewById(R.id.tv_pop_title);
			rl_myself = (RelativeLayout) contentView.findViewById(R.id.rl_myself);
			rl_friend = (RelativeLayout) contentView.findViewById(R.id.rl_friend);
			rl_all = (RelativeLayout) contentView.findViewById(R.id.rl_all);
			img_myself = (ImageView) contentView.findViewById(R.id.img_myself);
			img_friend = (ImageView) contentView.findViewById(R.id.img_friend);
			img_all = (ImageView) contentView.findViewById(R.id.img_all);
		}
		// Tapping a row while the popup is showing dismisses it instead of opening it again.
		if (profilePop.isShowing()) {
			profilePop.dismiss();
		} else {
			profilePop.showAtLocation(view, Gravity.CENTER, -15, 0);
		}
		// Dims the activity window to 70% opacity behind the popup; closePopupWindow sets it back
		// to 1.0.
		setPopWindowBack();

		setProfilePopViews(value, img_myself, img_friend, img_all); // 设置当前状态
		switch (type) {
		case 1:
			tv_title.setText(R.string.secret_setting_birthday);
			break;
		case 2:
			tv_title.setText(R.string.group_card_phone);
			break;
		case 3:
			tv_title.setText(R.string.group_card_email);
			break;
		default:
			break;
		}
		// The listeners are replaced on every call so that they capture the current type;
		// otherwise a choice could be applied to the field that opened the popup earlier.
		rl_myself.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each choice restores brightness, moves the check mark, then updates the label,
				// field and server through setProfileViews.
				profilePop.dismiss();
				closePopupWindow();
				setProfilePopViews(VALUE_MYSELF, img_myself, img_friend, img_all);
				setProfileViews(type, VALUE_MYSELF);
			}
		});
		rl_friend.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				profilePop.dismiss();
				closePopupWindow();
				setProfilePopViews(VALUE_FRIEND, img_myself, img_friend, img_all);
				setProfileViews(type, VALUE_FRIEND);
			}
		});
		rl_all.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				profilePop.dismiss();
				closePopupWindow();
				setProfilePopViews(VALUE_ALL, img_myself, img_friend, img_all);
				setProfileViews(type, VALUE_ALL);
			}
		});
	}

	/**
	 * Sets the label, stores the new level in the matching curValue field, and sends it as switch
	 * type 1, 2 or 3. Any type other than birthday or phone is handled as email.
	 */
	private void setProfileViews(int type, byte value) {
		String content;
		// Example: value 2 shows the friend text; value 1, or any unknown value, shows the all
		// text.
		if (value == VALUE_MYSELF) {
			content = getString(R.string.secret_myself);
		} else if (value == VALUE_FRIEND) {
			content = getString(R.string.secret_friend);
		} else {
			content = getString(R.string.secret_all);
		}
		PersonalDataSwitch dataSwitch = new PersonalDataSwitch();
		dataSwitch.setValue(value);
		if (type == TYPE_BIRTHDAY) {
			tv_birthday.setText(content);
			curValue_birth = value;
			dataSwitch.setSwitchType((byte) 1);
		} else if (type == TYPE_PHONE) {
			tv_phone.setText(content);
			curValue_phone = value;
			dataSwitch.setSwitchType((byte) 2);
		} else {
			tv_email.setText(content);
			curValue_email = value;
			dataSwitch.setSwitchType((byte) 3);
		}
		// The reply to this request goes to the activity's shared handler.
		UserSetBiz.setPersonDataSwitch(dataSwitch,handler);
	}

	private void setProfilePopViews(int value, ImageView myself, ImageView friend, ImageView all) {
		// Exactly one of the three check marks stays visible, and unknown values mark "all", the
		// same as setProfileViews.
		if (value == VALUE_MYSELF) {
			myself.setVisibility(View.VISIBLE);
			friend.setVisibility(View.GONE);
			all.setVisibility(View.GONE);
		} else if (value == VALUE_FRIEND) {
			myself.setVisibility(View.GONE);
			friend.setVisibility(View.VISIBLE);
			all.setVisibility(View.GONE);
		} else {
			myself.setVisibility(View.GONE);
			friend.setVisibility(View.GONE);
			all.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 弹出清空聊天记录的确认框
	 */
	private void deleteChat(View view) {
		// A new full-screen popup is inflated on each call, and deletePop holds only the latest
		// one for onDestroy.
		View contentView = getLayoutInflater().inflate(R.layout.msg_delete_popu, null);
		deletePop = new MyPopWindow(contentView, LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT, true);
		deletePop.setOutsideTouchable(true);
		deletePop.setBackgroundDrawable(new ColorDrawable(0x00000000));
		deletePop.setFocusable(true);
		deletePop.showAtLocation(view, Gravity.CENTER, -15, 0);

		TextView msg_delete_cacel = (TextView) contentView.findViewById(R.id.msg_delete_cacel);
		TextView msg_delete_ok = (TextView) contentView.findViewById(R.id.msg_delete_ok);

		msg_delete_cacel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deletePop.dismiss();
			}
		});

		msg_delete_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				deletePop.dismiss();
				// Message clearing goes through MessageBiz with the handler, while conversations
				// are deleted from the local database straight away without waiting for that
				// reply.
				MessageBiz.clearUserMessage(handler);
				// 清除会话列表
				try {
					ConversationDao.deleteAll();
				} catch (SQLException e) {
					// A database error is only printed; the message-clearing request has already
					// been sent.
					e.printStackTrace();
				}
			}
		});
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// Example: checking ch_byID sends setting 3 with value 0, and unchecking it sends value 1.
		byte value = (byte) (isChecked ? ON : OFF);
		switch (buttonView.getId()) {
		case R.id.ch_handset:
			// The handset choice is stored only in SPutil and is not sent to the server.
			SPutil.getInstance().setHandset(isChecked);
			break;
		case R.id.ch_addrequest:
			PersonalDataSwitch dataSwitch = new PersonalDataSwitch();
			// Shifts to the verification encoding: checked gives 0 + 1 = 1 and unchecked gives 1 +
			// 1 = 2, which matches setSetting reading 1 as checked.
			dataSwitch.setValue((byte) (value + 1));
			// The call uses the return value of setSwitchType as the switch object, so the switch
			// type is set before the request is sent.
			UserSetBiz.setPersonDataSwitch(dataSwitch.setSwitchType((byte) 4),handler);
			break;
		case R.id.ch_byID:
			UserSetBiz.setUserSetting(3, value, handler);
			break;
		case R.id.ch_byPhone:
			UserSetBiz.setUserSetting(4, value, handler);
			break;
		case R.id.ch_byEmail:
			UserSetBiz.setUserSetting(5, value, handler);
			break;
		case R.id.ch_share_notify:
			UserSetBiz.setUserSetting(6, value, handler);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// Dismissing any showing popup, dropping the popup references and recycling the check-mark
		// images releases them together with the activity.
		if (profilePop != null && profilePop.isShowing()) profilePop.dismiss();
		if (deletePop != null && deletePop.isShowing()) deletePop.dismiss();
		// The popup fields are cleared after super.onDestroy, so the dismiss calls above still
		// have their references.
		super.onDestroy();
		profilePop = null;
		deletePop = null;
		ImageUtil.Recycle_ImageView(img_myself);
		ImageUtil.Recycle_ImageView(img_friend);
		ImageUtil.Recycle_ImageView(img_all);
	}

	private void setPopWindowBack() {
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// The window's current attributes are changed in place, so other window settings stay as
		// they are.
		lp.alpha = 0.7f;
		getWindow().setAttributes(lp);
	}

	private void closePopupWindow() {
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.alpha = 1.0f;
		getWindow().setAttributes(params);
	}

	/**
	 * 用来处理修改的Handler
	 *
	 */
	private IMHandler handler = new IMHandler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only arg1 0 together with arg2 55 shows the "messages deleted" toast; every other
			// reply, including the settings updates, is ignored here.
			switch (msg.arg1) {
			case 0:
				if  (msg.arg2 == 55) {
					Toast.makeText(context, R.string.delete_all_message, Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
			}
		}
	};
}
