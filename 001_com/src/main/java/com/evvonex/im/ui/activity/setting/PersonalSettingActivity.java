/*
 * Shows and edits the chat settings for one other user, whose BaseInfoBean comes in the
 * "baseInfoBean" intent extra: pin to top, star mark, private-chat password, reminder mode,
 * notification-content mode, chat background, history search and clearing. The overridden hooks
 * depend on one another. setToolBar reads the bean and label arrays, loadContentLayout inflates
 * the binding, findViews caches views from it, setViews shows default labels, and setListener
 * loads the stored contact and server modes before it wires the handlers. Each change goes through
 * a RequestHelper call whose callbacks record start time, end time and elapsed milliseconds with
 * TrackLog.save. Shared fields tie the parts together: contact picks which no-disturb call is
 * used, wantMode carries a dialog choice into its success callback, and msgIndex,
 * personalNotifyMode and globalNotifyMode decide which dialog rows and labels are shown.
 */
package com.evvonex.im.ui.activity.setting;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.BaseInfoBean;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.databinding.ActivityPersonalSettingBinding;
import com.evvonex.im.service.VMarkService;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.activity.group.ChatFileListActivity;
import com.evvonex.im.ui.activity.group.SelectContactActivity;
import com.evvonex.im.ui.activity.search.ChatTalkSearchListActivity;
import com.evvonex.im.ui.fragment.ConversationHelper;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.utils.ChatMsgUtil;
import com.evvonex.im.utils.DialogUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.imsdk.bean.PersonalData;
import com.evvonex.imsdk.model.Contact;

import java.util.ArrayList;
import java.util.List;

/**
 * 会话设置界面
 */
@SuppressWarnings("unused")
public class PersonalSettingActivity extends BaseBindingActivity {
	private final String TAG = PersonalSettingActivity.class.getSimpleName();
	
	/**
	 * Stored contact for this chat, set by getContact and left null when
	 * RequestHelper.getContactInfo finds none. When it is set, the reminder mode is read from it
	 * and written through setContactNoDisturbMode. When it is null, the mode is fetched and set by
	 * user ID instead.
	 */
	private Contact contact;
	private BaseInfoBean baseInfoBean;
	/**
	 * Holds the dialog opened last by setPrivatePwd or clearAllData. DilaogBtnClick and
	 * PrivatePwdBtnClick dismiss and read through this field. The reminder and content dialogs use
	 * their own local variables and do not touch it.
	 */
	private AlertDialog dialog;
	/**
	 * Mode picked in the last reminder or content dialog. The success callbacks read this field
	 * when they run, not the value it had when the row was clicked.
	 */
	private byte wantMode;

	private ImageView ivVip;
	private CustomImageView ivIcon;
	private TextView tvName;

	/**
	 * Label for the reminder mode, filled by setMsgState from shieldItems.
	 */
	private TextView tvMsgState;
	/**
	 * Label for the notification-content mode, filled by setMsgDetailState from a subset of
	 * shieldDetailItems.
	 */
	private TextView tvMsgDetailState;
	/* 是否设置了私密聊天密码 */
	private CheckBox cbPrivateMsg;
	private CheckBox cbVTag;
	private CheckBox cbSetMessageTop;

	private ActivityPersonalSettingBinding binding;

	/**
	 * Request code used by both start and startForResult, so the caller gets this screen's result
	 * under 101.
	 */
	public static final int requestCode = 101;
	/**
	 * Request code passed to SetChatBackgroundActivity and matched in onActivityResult to receive
	 * the chosen image.
	 */
	private static final int TYPE_SET_BACKGROUND = 1;

	private final static int TYPE_MSG_REMIND = 2;
	private final static int TYPE_MSG_DETAIL_REMIND = 3;
	/**
	 * Reminder labels, indexed by mode minus one. setMsgState reads indexes 0 to 3 from it.
	 */
	private String[] shieldItems;
	/**
	 * Content-mode labels. setMsgDetailState reads indexes 0, 1 and 2 for modes 1, 2 and 3.
	 */
	private String[] shieldDetailItems;
	
	/**
	 * Always opens this screen, even for the user's own ID, unlike start.
	 */
	public static void startForResult(Activity activity, BaseInfoBean bean) {
		Intent intent = new Intent();
		intent.setClass(activity, PersonalSettingActivity.class);
		intent.putExtra("baseInfoBean", bean);
		activity.startActivityForResult(intent, requestCode);
	}

	/**
	 * For the logged-in user's own ID this opens ProfileActivity with no extra. Any other ID opens
	 * this screen with the bean. Both paths use startActivityForResult with requestCode.
	 */
	public static void start(Activity activity, BaseInfoBean bean) {
		Intent intent = new Intent();
		if(RequestHelper.isMyself(bean.getID())) {
			intent.setClass(activity, ProfileActivity.class);
		} else {
			intent.setClass(activity, PersonalSettingActivity.class);
			intent.putExtra("baseInfoBean", bean);
		}
		activity.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Besides hiding the toolbar, this reads the bean and the two label arrays. setViews,
	 * setListener and the label setters use them, so this must run first. A missing extra gives an
	 * empty BaseInfoBean rather than null.
	 */
	@Override
	protected void setToolBar() {
		showToolBar(View.GONE);
		baseInfoBean = getIntent().getParcelableExtra("baseInfoBean");
		if (baseInfoBean == null) {
			baseInfoBean = new BaseInfoBean();
		}
		shieldItems = getResources().getStringArray(R.array.msg_reminder_setting);
		shieldDetailItems = getResources().getStringArray(R.array.msg_detail_reminder_mode);
	}

	/**
	 * Per-chat content mode, kept in 1..3 by setMsgDetailState. It picks which row of the content
	 * dialog gets the check mark.
	 */
	private byte personalNotifyMode;
	/**
	 * Account-wide content setting, taken from the personal-data entry of type 7. It stays at 2,
	 * the value setViews gives it, until that entry arrives. Value 1 offers all three content
	 * choices, 3 blocks the dialog, and setMsgDetailState turns any other value into 2.
	 */
	private int globalNotifyMode;
	/**
	 * Labels the content mode may show under the current global setting. Rebuilt on each
	 * setMsgDetailState call.
	 */
	private String[] real_shieldDetailItems;

	/**
	 * Runs two independent lookups. The reminder mode comes from the stored contact when there is
	 * one, and from the server by user ID otherwise. The global content setting is fetched as
	 * personal data type 7, and only after it arrives is the per-chat content mode requested. That
	 * nesting makes setMsgDetailState build its labels from the fetched global value, not the
	 * default.
	 */
	private void getMsgRemindMode() {
		if (contact != null) {
			setMsgState(contact.getDisturbSet());
		} else {
			final long time_getUserNoDisturbMode_start = System.currentTimeMillis();

			RequestHelper.getUserNoDisturbMode(baseInfoBean.getID(),
					new RequestCallBack<Long, Byte, Void>(false, this) {

						@Override
						public void handleSuccess(Long id, Byte mode, Void aVoid) {
							TrackLog.save(PersonalSettingActivity.class.getSimpleName()
									+ "_RequestHelper.getUserNoDisturbMode()_handleSuccess:"
									+ time_getUserNoDisturbMode_start
									+ "," + System.currentTimeMillis()
									+ ","+ (System.currentTimeMillis() - time_getUserNoDisturbMode_start));
							// The reply is applied only when its ID equals this chat's ID, after
							// unboxing the Long.
							if (baseInfoBean.getID() == id) {
								setMsgState(mode);
							}
						}

						@Override
						public void handleFailure(int code, String msg) {
							TrackLog.save(PersonalSettingActivity.class.getSimpleName()
									+ "_RequestHelper.getUserNoDisturbMode()_handleFailure:"
									+ time_getUserNoDisturbMode_start
									+ "," + System.currentTimeMillis()
									+ ","+ (System.currentTimeMillis() - time_getUserNoDisturbMode_start)
									+ "," + code);
							super.handleFailure(code, msg);
						}
			});
		}

		// Asks only for the personal-data entry of type 7, the global content setting.
		List<Integer> requestList = new ArrayList<>();
		requestList.add(7);
		final long time_getPersonalData = System.currentTimeMillis();

		RequestHelper.getPersonalData(requestList,
				new RequestCallBack<List<PersonalData>, Void, Void>(false, this) {

					@Override
					public void handleSuccess(List<PersonalData> list, Void aVoid, Void aVoid2) {
						TrackLog.save(PersonalSettingActivity.class.getSimpleName()
								+ "_RequestHelper.getPersonalData()_handleSuccess:"
								+ time_getPersonalData
								+ "," + System.currentTimeMillis()
								+ ","+ (System.currentTimeMillis() - time_getPersonalData));
						// Scans for the first type-7 entry. If the list is empty or has none,
						// globalNotifyMode keeps its default and the per-chat content mode is
						// never requested, so the label stays at the setViews default.
						if (list != null && list.size() > 0) {
							for (final PersonalData personalData : list) {
								if (personalData.getType() == 7) {
									globalNotifyMode = personalData.getValue();
									final long time_getMsgNotifyMode_start = System.currentTimeMillis();

									RequestHelper.getMsgNotifyMode(baseInfoBean.getID(),
											new RequestCallBack<Long, Byte, Void>(false, PersonalSettingActivity.this) {

												@Override
												public void handleSuccess(Long id, Byte mode, Void aVoid) {
													TrackLog.save(PersonalSettingActivity.class.getSimpleName()
															+ "_RequestHelper.getMsgNotifyMode()_handleSuccess:"
															+ time_getMsgNotifyMode_start
															+ "," + System.currentTimeMillis()
															+ ","+ (System.currentTimeMillis() - time_getMsgNotifyMode_start));
													if (baseInfoBean.getID() == id) {
														setMsgDetailState(mode);
													}
												}

												@Override
												public void handleFailure(int code, String msg) {
													TrackLog.save(PersonalSettingActivity.class.getSimpleName()
															+ "_RequestHelper.getMsgNotifyMode()_handleFailure:"
															+ time_getMsgNotifyMode_start
															+ "," + System.currentTimeMillis()
															+ ","+ (System.currentTimeMillis() - time_getMsgNotifyMode_start)
															+ "," + code);
													super.handleFailure(code, msg);
												}
									});

									// Stops after the first type-7 entry, so at most one per-chat
									// request is sent.
									break;
								}
							}
						}
					}

			@Override
			public void handleFailure(int code, String msg) {
					TrackLog.save(PersonalSettingActivity.class.getSimpleName()
							+ "_RequestHelper.getPersonalData()_handleFailure:"
							+ time_getPersonalData
							+ "," + System.currentTimeMillis()
							+ ","+ (System.currentTimeMillis() - time_getPersonalData)
							+ "," + code);
					super.handleFailure(code, msg);
				}
		});
	}
	
	/**
	 * Reads the contact for this ID and copies its private-password, star and top flags into the
	 * checkboxes and the VIP icon. A contact counts as private when its password is non-empty, and
	 * ChatMsgUtil.setPrivate gets the same flag. When no contact is found, every view keeps its
	 * layout state and the field stays null.
	 */
	private void getContact() {
		Contact contact = RequestHelper.getContactInfo(baseInfoBean.getID());
		if(contact != null) {
			VrvLog.i(TAG, "contact :" + contact.toString());
			this.contact = contact;
			cbPrivateMsg.setChecked(!TextUtils.isEmpty(this.contact.getPrivateMsgPwd()));
			ChatMsgUtil.setPrivate(!TextUtils.isEmpty(this.contact.getPrivateMsgPwd()));
			cbVTag.setChecked(this.contact.isStar());
			cbSetMessageTop.setChecked(this.contact.isTop());
			ivVip.setVisibility(this.contact.isStar()?View.VISIBLE:View.GONE);
		}
	}

	@Override
	protected void loadContentLayout() {
		// Inflates the layout straight into contentLayout (attach is true), so findViews must run
		// after this to read views from binding.
		binding = DataBindingUtil.inflate(LayoutInflater.from(this.context),
				R.layout.activity_personal_setting,
				this.contentLayout,
				true);
	}

	@Override
	protected void findViews() {
		ivIcon = binding.ivPersonalSettingIcon;
		tvName = binding.tvPersonalSettingName;

		tvMsgState = binding.tvPersonalSettingMsgState;
		tvMsgDetailState = binding.tvPersonalSettingMsgDetailState;

		cbPrivateMsg = binding.cbPersonalSettingPrivateMsg;
		cbVTag = binding.cbPersonalSettingV;
		cbSetMessageTop = binding.cbMessageTop;

		ivVip = binding.ivVip;

		// Forces the message-settings block visible, whatever the layout default is.
		binding.llPersonalSettingMsg.setVisibility(View.VISIBLE);
	}

	@Override
	protected void setViews() {
		setSubPageTitle(true, true, false, R.drawable.title_back_btn, getString(R.string.chat_detail), 0);
		tvName.setText(baseInfoBean.getName());

		// Loads the avatar from the bean's icon, passing its gender to loadHeadByGender.
		UserInfoConfig.loadHeadByGender(baseInfoBean.getIcon(), ivIcon, baseInfoBean.getGender());
		// Placeholder labels until getMsgRemindMode answers. Mode 1 gives msgIndex 0. With the
		// global mode at 2 and content mode 2, setMsgDetailState takes the default branch with 2
		// >= 2, so index 0 of {items[1], items[2]} shows shieldDetailItems[1].
		setMsgState(1);
		globalNotifyMode = 2;
		setMsgDetailState((byte)2);
	}

	@Override
	protected void setListener() {

		// getContact must come first: getMsgRemindMode branches on the contact field. The checkbox
		// listeners are also attached only below, so the setChecked calls in getContact send no
		// top or star request.
		getContact();
		getMsgRemindMode();

		binding.setBackgroudClick(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				SetChatBackgroundActivity.startForResult(activity, TYPE_SET_BACKGROUND);
			}
		});

		binding.setChatmsgClick(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				searchChatMsg();
			}
		});

		binding.setClearClick(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				clearAllData();
			}
		});

		binding.setDetailClick(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				doNoticeContentClick();
			}
		});

		/*创建群聊*/
		binding.setCreateGroupClick(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Opens member selection with group ID 0 and this user preselected, passing the
				// user's name along.
				SelectContactActivity.startInviteMember(
						PersonalSettingActivity.this,
						0L,
						new long[]{baseInfoBean.getID()},
						baseInfoBean.getName()
				);
			}
		});

		binding.setImgClick(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ChatFileListActivity.start(PersonalSettingActivity.this, baseInfoBean.getID());
			}
		});

		binding.setInfoClick(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Opens the profile page of the chat partner by ID.
				PersonalInfoActivity.start(context, baseInfoBean.getID());
			}
		});

		binding.setMsgClick(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				doNoticeModeClick();
			}
		});

		binding.setPrivateMsgClick(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				setPrivatePwd();
			}
		});

		// Each user toggle sends the new pin state. On success setChecked is given the value the
		// box already holds, and CompoundButton does not notify listeners when the state does not
		// change, so no second request follows. On failure only the base handler runs and the box
		// keeps the state the user gave it.
		cbSetMessageTop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
				final long time_top_start = System.currentTimeMillis();

				RequestHelper.top(baseInfoBean.getID(), isChecked, new RequestCallBack() {
					@Override
					public void handleSuccess(Object o, Object o2, Object o3) {
						TrackLog.save(PersonalSettingActivity.class.getSimpleName()
								+ "_RequestHelper.top()_handleSuccess:" + time_top_start
								+ "," + System.currentTimeMillis()
								+ ","+ (System.currentTimeMillis() - time_top_start));
						VrvLog.i(TAG, "消息置顶成功");
						cbSetMessageTop.setChecked(isChecked);
						ToastUtil.showShort(R.string.tip_operate_success);
					}

					@Override
					public void handleFailure(int code, String msg) {
						TrackLog.save(PersonalSettingActivity.class.getSimpleName()
								+ "_RequestHelper.top()_handleFailure:" + time_top_start
								+ "," + System.currentTimeMillis()
								+ ","+ (System.currentTimeMillis() - time_top_start)
								+ "," + code);
						super.handleFailure(code, msg);
					}
				});
			}
		});
		cbVTag.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// A fresh contact carrying only the star flag is sent. updateContact fills in the
				// ID of the chat shown here. The VIP icon changes at once, before the server
				// answers.
				Contact info = new Contact();
				info.setStar(isChecked);
				ivVip.setVisibility(isChecked ? View.VISIBLE : View.GONE);
				updateContact(info);
			}
		});

		// The title bar's left button closes this screen.
		findViewById(R.id.id_bt_title_leftbutton).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	/**
	 * Decides from the private checkbox's state when the row is clicked. Checked opens a password
	 * dialog handled by PrivatePwdBtnClick. Unchecked sends an empty key for this ID and, on
	 * success, sets ChatMsgUtil's private flag to false.
	 */
	private void setPrivatePwd() {
		boolean checkState = cbPrivateMsg.isChecked();
		if (checkState) {
			dialog = DialogUtil.showDialog(this,
					getString(R.string.set_privte_chat_pwd),
					getString(R.string.set_privte_chat_pwd_hide), "",
					getString(R.string.cancel),
					getString(R.string.ok), true,
					new PrivatePwdBtnClick());
		} else {
			final long time_setPrivateKey_start = System.currentTimeMillis();

			RequestHelper.setPrivateKey(baseInfoBean.getID(), "", new RequestCallBack() {
				@Override
				public void handleSuccess(Object o, Object o2, Object o3) {
					TrackLog.save(PersonalSettingActivity.class.getSimpleName()
							+ "_RequestHelper.setPrivateKey()_handleSuccess:" + time_setPrivateKey_start
							+ "," + System.currentTimeMillis()
							+ ","+ (System.currentTimeMillis() - time_setPrivateKey_start));
					ChatMsgUtil.setPrivate(false);
				}

				@Override
				public void handleFailure(int code, String msg) {
					TrackLog.save(PersonalSettingActivity.class.getSimpleName()
							+ "_RequestHelper.setPrivateKey()_handleFailure:" + time_setPrivateKey_start
							+ "," + System.currentTimeMillis()
							+ ","+ (System.currentTimeMillis() - time_setPrivateKey_start)
							+ "," + code);
					super.handleFailure(code, msg);
				}
			});
		}
	}

	/**
	 * Only asks for confirmation. The messages are deleted in DilaogBtnClick when the save button
	 * is pressed, and this dialog is stored in the shared field that handler reads.
	 */
	private void clearAllData() {
		dialog = DialogUtil.showDialog(this,
				getString(R.string.str_notice),
				getString(R.string.chat_info_clear),
				getString(R.string.cancel),
				getString(R.string.confirm),
				new DilaogBtnClick());
	}

	/**
	 * 查找聊天记录
	 */
	private void searchChatMsg() {
		// Opens message search limited to this chat's ID.
		ChatTalkSearchListActivity.start(activity, baseInfoBean.getID());
	}

	/**
	 * 更新好友信息
	 */
	private void updateContact(Contact contact) {
		// The ID is copied from the chat shown here, so this also works when no stored contact
		// was found.
		contact.setID(baseInfoBean.getID());
		final long time_updateContactInfo_start = System.currentTimeMillis();

		// The success path also calls VMarkService.updateVMap for the ID and broadcasts
		// ACTION_REFRESH_CONVERSATION, so any receiver registered for that action can reload the
		// conversation list.
		RequestHelper.updateContactInfo(contact, new RequestCallBack() {
					@Override
					public void handleSuccess(Object o, Object o2, Object o3) {
						TrackLog.save(PersonalSettingActivity.class.getSimpleName()
								+ "_RequestHelper.updateContactInfo()_handleSuccess:" + time_updateContactInfo_start
								+ "," + System.currentTimeMillis()
								+ ","+ (System.currentTimeMillis() - time_updateContactInfo_start));
						VrvLog.i(TAG, "-----更新好友信息成功-------");
						ToastUtil.showShort(R.string.tip_operate_success);
						VMarkService.updateVMap(contact.getID());
						Intent intent = new Intent();
						intent.setAction("ACTION_REFRESH_CONVERSATION");
						sendBroadcast(intent);
					}

					@Override
					public void handleFailure(int code, String msg) {
						TrackLog.save(PersonalSettingActivity.class.getSimpleName()
								+ "_RequestHelper.updateContactInfo()_handleFailure:" + time_updateContactInfo_start
								+ "," + System.currentTimeMillis()
								+ ","+ (System.currentTimeMillis() - time_updateContactInfo_start)
								+ "," + code);
						super.handleFailure(code, msg);
					}
				});
	}

	/**
	 * Button handler for the clear-history dialog. Cancel only dismisses it. Save dismisses it and
	 * then deletes every message of this chat through ChatMsgUtil.deleteAll. It relies on the
	 * dialog field still holding the clear dialog.
	 */
	private class DilaogBtnClick implements View.OnClickListener {

		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.id_btn_dialog_cancel:
				dialog.dismiss();
				break;
			case R.id.id_btn_dialog_save:
				dialog.dismiss();
				ChatMsgUtil.deleteAll(baseInfoBean.getID());
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Button handler for the password dialog. Cancel closes the dialog and unchecks the private
	 * box. Save reads the typed password and sends it only when its trimmed length is 6 to 20. The
	 * dialog closes only after the server confirms, and on failure it stays open.
	 */
	private class PrivatePwdBtnClick implements View.OnClickListener {

		@Override
		public void onClick(View view) {

			switch (view.getId()) {
			case R.id.id_btn_dialog_cancel:
				if (dialog != null && dialog.isShowing()) {
					dialog.dismiss();
				}
				cbPrivateMsg.setChecked(false);
				break;
			case R.id.id_btn_dialog_save:
			
				// The password field is looked up in the dialog's window, because the dialog's
				// content comes from DialogUtil, not from this activity's binding.
				EditText etPwd = (EditText) dialog.getWindow().findViewById(R.id.id_et_info_content);
				String psw = etPwd.getText().toString().trim();
			
				// Example: "  abc123 " trims to "abc123", length 6, and is sent. "abc12" has
				// length 5 and falls through to the toast below. A 21-character password is
				// rejected the same way.
				if (!psw.trim().equals("") && psw.trim().length() >= 6 && psw.trim().length() <= 20) {
					final long time_setPrivateKey_start = System.currentTimeMillis();

					RequestHelper.setPrivateKey(baseInfoBean.getID(), psw, new RequestCallBack() {
								@Override
								public void handleSuccess(Object o, Object o2, Object o3) {
									TrackLog.save(PersonalSettingActivity.class.getSimpleName()
											+ "_RequestHelper.setPrivateKey()_handleSuccess:" + time_setPrivateKey_start
											+ "," + System.currentTimeMillis()
											+ ","+ (System.currentTimeMillis() - time_setPrivateKey_start));
									ChatMsgUtil.setPrivate(true);
									if (dialog != null && dialog.isShowing()) {
										dialog.dismiss();
									}
								}

								@Override
								public void handleFailure(int code, String msg) {
									TrackLog.save(PersonalSettingActivity.class.getSimpleName()
											+ "_RequestHelper.setPrivateKey()_handleFailure:" + time_setPrivateKey_start
											+ "," + System.currentTimeMillis()
											+ ","+ (System.currentTimeMillis() - time_setPrivateKey_start)
											+ "," + code);
									super.handleFailure(code, msg);
								}
					});
					// Ends the case here so the length-error toast is skipped for a sent password.
					break;
				}
				// Reached for an empty, short or long password. The dialog stays open so the user
				// can retry.
				ToastUtil.showShort(R.string.chat_info_setenchat_pwd);
				break;
			}
		}
	}

	/**
	 * Shared success step of all four reminder choices. It shows the toast, moves the label to
	 * wantMode and passes the same mode to ConversationHelper.setRemind for this chat.
	 */
	private void tipNoticeMode() {
		ToastUtil.showShort(R.string.tip_operate_success);
		setMsgState(this.wantMode);
		ConversationHelper.setRemind(baseInfoBean.getID(), this.wantMode);
	}

	/**
	 * 消息免打扰模式
	 */
	private void doNoticeModeClick() {
		// Builds a bottom-style dialog with four reminder rows. The window is set up after show(),
		// since the dialog sets its own content when first shown and this layout has to replace
		// it.
		final AlertDialog dialog;
		dialog = new AlertDialog.Builder(context).create();
		dialog.getWindow().setGravity(Gravity.CENTER);
		dialog.show();
		Window window = dialog.getWindow();
		window.setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT,
				android.view.WindowManager.LayoutParams.WRAP_CONTENT);
		window.setContentView(R.layout.layout_message_notice_mode);
		window.setWindowAnimations(R.style.anim_menu_bottombar);
		window.setBackgroundDrawableResource(R.color.transparent);

		// Clears the marks and then checks one by msgIndex. Index 0, 1 and 2 are reminder, silence
		// and no-disturb, and any other value marks the force row. For example, stored mode 4
		// gives msgIndex 3 and marks force.
		window.findViewById(R.id.iv_message_receive_remind).setVisibility(
				View.GONE);
		window.findViewById(R.id.iv_message_receive_silence).setVisibility(
				View.GONE);
		window.findViewById(R.id.iv_message_receive_disturb).setVisibility(
				View.GONE);

		// 设置选中上次设置的框
		if (msgIndex == 0) {
			window.findViewById(R.id.iv_message_receive_remind).setVisibility(
					View.VISIBLE);
		} else if (msgIndex == 1) {
			window.findViewById(R.id.iv_message_receive_silence)
					.setVisibility(View.VISIBLE);
		} else if (msgIndex == 2) {
			window.findViewById(R.id.iv_message_receive_disturb)
					.setVisibility(View.VISIBLE);
		} else {
			window.findViewById(R.id.iv_message_receive_force).setVisibility(View.VISIBLE);
		}
		// 选择提醒
		window.findViewById(R.id.ll_message_receive_remind)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						dialog.cancel();
						wantMode = 1;
						if (contact != null) {
							contact.setDisturbSet(wantMode);
							final long time_setContactNoDisturbMode_start = System.currentTimeMillis();

							RequestHelper.setContactNoDisturbMode(contact,
										new RequestCallBack(true, context) {
											@Override
											public void handleSuccess(Object o, Object o2, Object o3) {
												TrackLog.save(PersonalSettingActivity.class.getSimpleName()
														+ "_RequestHelper.setContactNoDisturbMode()_handleSuccess:"
														+ time_setContactNoDisturbMode_start
														+ "," + System.currentTimeMillis()
														+ ","+ (System.currentTimeMillis() - time_setContactNoDisturbMode_start));
												tipNoticeMode();
											}

											@Override
											public void handleFailure(int code, String msg) {
												TrackLog.save(PersonalSettingActivity.class.getSimpleName()
														+ "_RequestHelper.setContactNoDisturbMode()_handleFailure:"
														+ time_setContactNoDisturbMode_start
														+ "," + System.currentTimeMillis()
														+ ","+ (System.currentTimeMillis() - time_setContactNoDisturbMode_start)
														+ "," + code);
												super.handleFailure(code, msg);
											}
										});
						} else {
							final long time_setUserNoDisturbMode_start = System.currentTimeMillis();

							RequestHelper.setUserNoDisturbMode(baseInfoBean.getID(),wantMode,
										new RequestCallBack(true, context) {

											@Override
											public void handleSuccess(Object o, Object o2, Object o3) {
												TrackLog.save(PersonalSettingActivity.class.getSimpleName()
														+ "_RequestHelper.setUserNoDisturbMode()_handleSuccess:"
														+ time_setUserNoDisturbMode_start
														+ "," + System.currentTimeMillis()
														+ ","+ (System.currentTimeMillis() - time_setUserNoDisturbMode_start));
												tipNoticeMode();
											}

											@Override
											public void handleFailure(int code, String msg) {
												TrackLog.save(PersonalSettingActivity.class.getSimpleName()
														+ "_RequestHelper.setUserNoDisturbMode()_handleFailure:"
														+ time_setUserNoDisturbMode_start
														+ "," + System.currentTimeMillis()
														+ ","+ (System.currentTimeMillis() - time_setUserNoDisturbMode_start)
														+ "," + code);
												super.handleFailure(code, msg);
											}
									});
						}
					}
				});
		// 选择静音
		window.findViewById(R.id.ll_message_receive_silence)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						dialog.cancel();
						wantMode = 2;
						if (contact != null) {
							contact.setDisturbSet(wantMode);
							final long time_setContactNoDisturbMode_start = System.currentTimeMillis();

							RequestHelper.setContactNoDisturbMode(contact,
										new RequestCallBack(true, context) {
											@Override
											public void handleSuccess(Object o, Object o2, Object o3) {
												TrackLog.save(PersonalSettingActivity.class.getSimpleName()
														+ "_RequestHelper.setContactNoDisturbMode()_handleSuccess:"
														+ time_setContactNoDisturbMode_start
														+ "," + System.currentTimeMillis()
														+ ","+ (System.currentTimeMillis() - time_setContactNoDisturbMode_start));
												tipNoticeMode();
											}
			
											@Override
											public void handleFailure(int code, String msg) {
												TrackLog.save(PersonalSettingActivity.class.getSimpleName()
														+ "_RequestHelper.setContactNoDisturbMode()_handleFailure:"
														+ time_setContactNoDisturbMode_start
														+ "," + System.currentTimeMillis()
														+ ","+ (System.currentTimeMillis() - time_setContactNoDisturbMode_start)
														+ "," + code);
												super.handleFailure(code, msg);
											}
										});
						} else {
							final long time_setUserNoDisturbMode_start = System.currentTimeMillis();

							RequestHelper.setUserNoDisturbMode(baseInfoBean.getID(),wantMode,
										new RequestCallBack(true, context) {

											@Override
											public void handleSuccess(Object o, Object o2, Object o3) {
												TrackLog.save(PersonalSettingActivity.class.getSimpleName()
														+ "_RequestHelper.setUserNoDisturbMode()_handleSuccess:"
														+ time_setUserNoDisturbMode_start
														+ "," + System.currentTimeMillis()
														+ ","+ (System.currentTimeMillis() - time_setUserNoDisturbMode_start));
												tipNoticeMode();
											}

											@Override
											public void handleFailure(int code, String msg) {
												TrackLog.save(PersonalSettingActivity.class.getSimpleName()
														+ "_RequestHelper.setUserNoDisturbMode()_handleFailure:"
														+ time_setUserNoDisturbMode_start
														+ "," + System.currentTimeMillis()
														+ ","+ (System.currentTimeMillis() - time_setUserNoDisturbMode_start)
														+ "," + code);
												super.handleFailure(code, msg);
											}
									});
						}
					}
				});
		// 选择免打扰
		window.findViewById(R.id.ll_message_receive_disturb)
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						dialog.cancel();
						wantMode = 3;
						if (contact != null) {
							contact.setDisturbSet(wantMode);
							final long time_setContactNoDisturbMode_start = System.currentTimeMillis();

							RequestHelper.setContactNoDisturbMode(contact,
										new RequestCallBack(true, context) {
											@Override
											public void handleSuccess(Object o, Object o2, Object o3) {
												TrackLog.save(PersonalSettingActivity.class.getSimpleName()
														+ "_RequestHelper.setContactNoDisturbMode()_handleSuccess:"
														+ time_setContactNoDisturbMode_start
														+ "," + System.currentTimeMillis()
														+ ","+ (System.currentTimeMillis() - time_setContactNoDisturbMode_start));
												tipNoticeMode();
											}

											@Override
											public void handleFailure(int code, String msg) {
												TrackLog.save(PersonalSettingActivity.class.getSimpleName()
														+ "_RequestHelper.setContactNoDisturbMode()_handleFailure:"
														+ time_setContactNoDisturbMode_start
														+ "," + System.currentTimeMillis()
														+ ","+ (System.currentTimeMillis() - time_setContactNoDisturbMode_start)
														+ "," + code);
												super.handleFailure(code, msg);
											}
							});
						} else {
							final long time_setUserNoDisturbMode_start = System.currentTimeMillis();

							RequestHelper.setUserNoDisturbMode(baseInfoBean.getID(),wantMode,
										new RequestCallBack(true, context) {

											@Override
											public void handleSuccess(Object o, Object o2, Object o3) {
												TrackLog.save(PersonalSettingActivity.class.getSimpleName()
														+ "_RequestHelper.setUserNoDisturbMode()_handleSuccess:"
														+ time_setUserNoDisturbMode_start
														+ "," + System.currentTimeMillis()
														+ ","+ (System.currentTimeMillis() - time_setUserNoDisturbMode_start));
												tipNoticeMode();
											}

											@Override
											public void handleFailure(int code, String msg) {
												TrackLog.save(PersonalSettingActivity.class.getSimpleName()
														+ "_RequestHelper.setUserNoDisturbMode()_handleFailure:"
														+ time_setUserNoDisturbMode_start
														+ "," + System.currentTimeMillis()
														+ ","+ (System.currentTimeMillis() - time_setUserNoDisturbMode_start)
														+ "," + code);
												super.handleFailure(code, msg);
											}
									});
						}
					}
				});

		// 选择强制提醒
		window.findViewById(R.id.ll_message_receive_force).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.cancel();
				wantMode = 4;
				if (contact != null) {
					contact.setDisturbSet(wantMode);
					final long time_setContactNoDisturbMode_start = System.currentTimeMillis();

					RequestHelper.setContactNoDisturbMode(contact,
								new RequestCallBack(true, context) {
									@Override
									public void handleSuccess(Object o, Object o2, Object o3) {
										TrackLog.save(PersonalSettingActivity.class.getSimpleName()
												+ "_RequestHelper.setContactNoDisturbMode()_handleSuccess:"
												+ time_setContactNoDisturbMode_start
												+ "," + System.currentTimeMillis()
												+ ","+ (System.currentTimeMillis() - time_setContactNoDisturbMode_start));
										tipNoticeMode();
									}

									@Override
									public void handleFailure(int code, String msg) {
										TrackLog.save(PersonalSettingActivity.class.getSimpleName()
												+ "_RequestHelper.setContactNoDisturbMode()_handleFailure:"
												+ time_setContactNoDisturbMode_start
												+ "," + System.currentTimeMillis()
												+ ","+ (System.currentTimeMillis() - time_setContactNoDisturbMode_start)
												+ "," + code);
										super.handleFailure(code, msg);
									}
							});
				} else {
					final long time_setUserNoDisturbMode_start = System.currentTimeMillis();

					RequestHelper.setUserNoDisturbMode(baseInfoBean.getID(),wantMode,
								new RequestCallBack(true, context) {

									@Override
									public void handleSuccess(Object o, Object o2, Object o3) {
										TrackLog.save(PersonalSettingActivity.class.getSimpleName()
												+ "_RequestHelper.setUserNoDisturbMode()_handleSuccess:"
												+ time_setUserNoDisturbMode_start
												+ "," + System.currentTimeMillis()
												+ ","+ (System.currentTimeMillis() - time_setUserNoDisturbMode_start));
										tipNoticeMode();
									}

									@Override
									public void handleFailure(int code, String msg) {
										TrackLog.save(PersonalSettingActivity.class.getSimpleName()
												+ "_RequestHelper.setUserNoDisturbMode()_handleFailure:"
												+ time_setUserNoDisturbMode_start
												+ "," + System.currentTimeMillis()
												+ ","+ (System.currentTimeMillis() - time_setUserNoDisturbMode_start)
												+ "," + code);
										super.handleFailure(code, msg);
									}
						});
				}
			}
		});
	}

	/**
	 * 显示对话框，选择通知内容的显示方式（全局设置为 3 时不显示）
	 */
	private void doNoticeContentClick() {
		// When the global setting is 3, a click does nothing. When it is 2, the detail row and its
		// divider are hidden, leaving only the two hiding choices. The check mark follows
		// personalNotifyMode: 1 marks detail, 2 marks hidden content, and anything else marks full
		// hiding.
		if (globalNotifyMode != 3) {
			final AlertDialog dialog;
			dialog = new AlertDialog.Builder(context).create();
			dialog.getWindow().setGravity(Gravity.CENTER);
			dialog.show();
			Window window = dialog.getWindow();
			window.setLayout(android.view.WindowManager.LayoutParams.MATCH_PARENT,
					android.view.WindowManager.LayoutParams.WRAP_CONTENT);
			window.setContentView(R.layout.layout_notice_content);
			window.setWindowAnimations(R.style.anim_menu_bottombar);
			window.setBackgroundDrawableResource(R.color.transparent);
			window.findViewById(R.id.iv_notice_content_detail).setVisibility(View.GONE);
			window.findViewById(R.id.iv_notice_content_hidden).setVisibility(View.GONE);
			window.findViewById(R.id.iv_notice_content_hidden_content).setVisibility(View.GONE);

			if (globalNotifyMode == 2) {
				window.findViewById(R.id.ll_notice_content_detail).setVisibility(View.GONE);
				window.findViewById(R.id.v_notice_content_detail).setVisibility(View.GONE);
			}

			// 设置选中上次设置的框
			if (personalNotifyMode == 1) {
				window.findViewById(R.id.iv_notice_content_detail).setVisibility(View.VISIBLE);
			} else if (personalNotifyMode == 2) {
				window.findViewById(R.id.iv_notice_content_hidden_content).setVisibility(View.VISIBLE);
			} else {
				window.findViewById(R.id.iv_notice_content_hidden).setVisibility(View.VISIBLE);
			}

			// 选择显示详情
			window.findViewById(R.id.ll_notice_content_detail).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dialog.cancel();
					wantMode = 1;

					final long time_setMsgNotifyMode_start = System.currentTimeMillis();

					RequestHelper.setMsgNotifyMode(baseInfoBean.getID(), wantMode,
							new RequestCallBack(true, PersonalSettingActivity.this) {
								@Override
								public void handleSuccess(Object o, Object o2, Object o3) {
									TrackLog.save(PersonalSettingActivity.class.getSimpleName()
											+ "_RequestHelper.setMsgNotifyMode()_handleSuccess:"
											+ time_setMsgNotifyMode_start
											+ "," + System.currentTimeMillis()
											+ ","+ (System.currentTimeMillis() - time_setMsgNotifyMode_start));
									setMsgDetailState(wantMode);
									ToastUtil.showShort(R.string.tip_operate_success);
								}

								@Override
								public void handleFailure(int code, String msg) {
									TrackLog.save(PersonalSettingActivity.class.getSimpleName()
											+ "_RequestHelper.setMsgNotifyMode()_handleFailure:"
											+ time_setMsgNotifyMode_start
											+ "," + System.currentTimeMillis()
											+ ","+ (System.currentTimeMillis() - time_setMsgNotifyMode_start)
											+ "," + code);
									super.handleFailure(code, msg);
								}
					});
				}
			});
			// 选择隐藏消息内容
			window.findViewById(R.id.ll_notice_content_hidden_content).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dialog.cancel();
					wantMode = 2;

					final long time_setMsgNotifyMode_start = System.currentTimeMillis();

					RequestHelper.setMsgNotifyMode(baseInfoBean.getID(), wantMode,
							new RequestCallBack(true, PersonalSettingActivity.this) {
								@Override
								public void handleSuccess(Object o, Object o2, Object o3) {
									TrackLog.save(PersonalSettingActivity.class.getSimpleName()
											+ "_RequestHelper.setMsgNotifyMode()_handleSuccess:"
											+ time_setMsgNotifyMode_start
											+ "," + System.currentTimeMillis()
											+ ","+ (System.currentTimeMillis() - time_setMsgNotifyMode_start));
									setMsgDetailState(wantMode);
									ToastUtil.showShort(R.string.tip_operate_success);
								}

								@Override
								public void handleFailure(int code, String msg) {
									TrackLog.save(PersonalSettingActivity.class.getSimpleName()
											+ "_RequestHelper.setMsgNotifyMode()_handleFailure:"
											+ time_setMsgNotifyMode_start
											+ "," + System.currentTimeMillis()
											+ ","+ (System.currentTimeMillis() - time_setMsgNotifyMode_start)
											+ "," + code);
									super.handleFailure(code, msg);
								}
							});
				}
			});
			// 选择完全隐藏
			window.findViewById(R.id.ll_notice_content_hidden).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dialog.cancel();
					wantMode = 3;

					final long time_setMsgNotifyMode_start = System.currentTimeMillis();

					RequestHelper.setMsgNotifyMode(baseInfoBean.getID(), wantMode,
							new RequestCallBack(true, PersonalSettingActivity.this) {
								@Override
								public void handleSuccess(Object o, Object o2, Object o3) {
									TrackLog.save(PersonalSettingActivity.class.getSimpleName()
											+ "_RequestHelper.setMsgNotifyMode()_handleSuccess:"
											+ time_setMsgNotifyMode_start
											+ "," + System.currentTimeMillis()
											+ ","+ (System.currentTimeMillis() - time_setMsgNotifyMode_start));
									ToastUtil.showShort(R.string.tip_operate_success);
									setMsgDetailState(wantMode);
								}

								@Override
								public void handleFailure(int code, String msg) {
									TrackLog.save(PersonalSettingActivity.class.getSimpleName()
											+ "_RequestHelper.setMsgNotifyMode()_handleFailure:"
											+ time_setMsgNotifyMode_start
											+ "," + System.currentTimeMillis()
											+ ","+ (System.currentTimeMillis() - time_setMsgNotifyMode_start)
											+ "," + code);
									super.handleFailure(code, msg);
								}
					});
				}
			});
		}
	}

	/**
	 * Only a RESULT_OK answer to the background request is handled. The first path in the "data"
	 * string list is sent as this chat's background, and the screen closes on success. A missing
	 * intent or an empty list changes nothing.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case TYPE_SET_BACKGROUND:
				if (null != data) {
					List<String> imgList = data.getStringArrayListExtra("data");
					if (imgList != null && imgList.size() >= 1) {
						String imgPath = imgList.get(0);

						final long time_setContactBackGround_start = System.currentTimeMillis();

						RequestHelper.setContactBackGround(baseInfoBean.getID(),
								imgPath, new RequestCallBack(true, context) {
									@Override
									public void handleSuccess(Object o, Object o2, Object o3) {
										TrackLog.save(PersonalSettingActivity.class.getSimpleName()
												+ "_RequestHelper.setContactBackGround()_handleSuccess:"
												+ time_setContactBackGround_start
												+ "," + System.currentTimeMillis()
												+ ","+ (System.currentTimeMillis() - time_setContactBackGround_start));
										finish();
									}
			
									@Override
									public void handleFailure(int code, String msg) {
										TrackLog.save(PersonalSettingActivity.class.getSimpleName()
												+ "_RequestHelper.setContactBackGround()_handleFailure:"
												+ time_setContactBackGround_start
												+ "," + System.currentTimeMillis()
												+ ","+ (System.currentTimeMillis() - time_setContactBackGround_start)
												+ "," + code);
										super.handleFailure(code, msg);
									}
						});
					}
				}
				break;
			default:
				break;
			}

		}
	}

	/**
	 * Reminder mode minus one. It starts at 1 and becomes 0 once setViews calls setMsgState(1).
	 * The reminder dialog reads it to place its check mark.
	 */
	int msgIndex = 1;
	/**
	 * Index into real_shieldDetailItems for the content label.
	 */
	int msgDetailIndex = 0;

	/**
	 * 设置消息提醒模式
	 */
	private void setMsgState(int mode) {
		if (mode <= 0) {
			mode = 1;
		}
		msgIndex = mode - 1;

		if (msgIndex >= 0 && msgIndex < 4) {
			tvMsgState.setText(shieldItems[msgIndex]);
		}
	}

	/**
	 * 设置二级消息提醒模式
	 */
	private void setMsgDetailState(byte mode) {
		if (mode < 1 || mode > 3) {
			personalNotifyMode = 2;
		} else {
			personalNotifyMode = mode;
		}
		switch (globalNotifyMode) {
			case 1:
				real_shieldDetailItems = new String[]{shieldDetailItems[0], shieldDetailItems[1], shieldDetailItems[2]};
				msgDetailIndex = personalNotifyMode - 1;
				break;
			case 3:
				real_shieldDetailItems = new String[]{shieldDetailItems[2]};
				msgDetailIndex = 0;
				break;
			default:
				// This write also changes what doNoticeContentClick does later. A fetched value of
				// 0 or 4 behaves exactly like 2 from here on.
				globalNotifyMode = 2;
				real_shieldDetailItems = new String[]{shieldDetailItems[1], shieldDetailItems[2]};
				if (globalNotifyMode >= personalNotifyMode) {
					msgDetailIndex = 0;
                } else {
					msgDetailIndex = personalNotifyMode - globalNotifyMode;
                }
				break;
		}
		if (real_shieldDetailItems.length <= 0) {
			tvMsgDetailState.setText("");
        } else {
			tvMsgDetailState.setText(real_shieldDetailItems[msgDetailIndex]);
        }
	}
}
