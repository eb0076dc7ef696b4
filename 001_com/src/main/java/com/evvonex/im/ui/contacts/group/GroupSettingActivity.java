/*
 * Shows one group chat's settings to the current user and sends their changes to the server.
 * loadViewLayout takes the group id from the intent and doInit reads the user's member row. Each
 * onResume then reloads the group, its shield settings and its members from the local DAOs through
 * initDate, and initView lays out the controls for the user's role. Edits go out through GroupBiz
 * with grouphandler as the callback, which reads msg.arg2 as the reply type and msg.arg1 as the
 * result code (0 is success) and usually reloads through initDate and initView. The shared state
 * includes imginter, the waiting popup that the handler dismisses, plus GROUPOPERCODE and
 * isMessageSetting, which change how some replies are handled.
 */
package com.evvonex.im.ui.contacts.group;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.GroupBiz;
import com.evvonex.im.biz.MessageBiz;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.ChatMessage;
import com.evvonex.im.database.Conversation;
import com.evvonex.im.database.EncChat;
import com.evvonex.im.database.Group;
import com.evvonex.im.database.GroupMember;
import com.evvonex.im.database.GroupShieldSet;
import com.evvonex.im.database.PrivateSetting;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.database.dao.BuddyDao;
import com.evvonex.im.database.dao.ConversationDao;
import com.evvonex.im.database.dao.EncChatDao;
import com.evvonex.im.database.dao.GroupDao;
import com.evvonex.im.database.dao.GroupMemberDao;
import com.evvonex.im.database.dao.GroupShieldSetDao;
import com.evvonex.im.database.dao.PrivateSettingDao;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.service.GroupInfo;
import com.evvonex.im.service.GroupMemberInfo;
import com.evvonex.im.service.GroupSet;
import com.evvonex.im.service.ShieldGroupMessageSet;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.adapter.GroupContactAdapter;
import com.evvonex.im.ui.common.ChatActivity;
import com.evvonex.im.ui.common.GroupChatMessageActivity;
import com.evvonex.im.ui.common.ListItemInfo;
import com.evvonex.im.ui.common.ModifyActivity;
import com.evvonex.im.ui.common.for_third_app.ContactAdapter;
import com.evvonex.im.ui.common.for_third_app.For_Third_App;
import com.evvonex.im.ui.contacts.enterprise.EnterpriseOrgActivity;
import com.evvonex.im.ui.photowings.ChatBackgroundActivity;
import com.evvonex.im.ui.photowings.PictureActivity;
import com.evvonex.im.ui.plugin.PluginOperate;
import com.evvonex.im.ui.setting.PersonalDataActivity;
import com.evvonex.im.ui.activity.setting.QRCodeActivity;
import com.evvonex.im.ui.view.MyPopWindow;
import com.evvonex.im.ui.view.MyTimeView;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.ui.view.PopupWindowSafety;
import com.evvonex.im.ui_renew.MainActivity;
import com.evvonex.im.utils.BadgeView;
import com.evvonex.im.utils.BuddyUtils;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.SPutil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.vo.GroupSettings;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群设置
 */
public class GroupSettingActivity extends BaseActivity {

	/**
	 * Read from the "chatId" extra. It keys every DAO call here and also names the
	 * SharedPreferences file that holds the per-group switches b3 and b4.
	 */
	private long groupId;
	/**
	 * Comes from the "userID" extra and falls back to the logged-in user id. It is passed to the
	 * name-card screen and used in the v-sign update.
	 */
	private long userId;
	/**
	 * True when message details are shown, meaning the group's content mode is anything but 2.
	 * show_setting_notify toggles it, and the notify panel checks it before sending.
	 */
	private boolean value;
	/**
	 * 1 is a plain member, 2 an admin and 3 the owner. initDate sets it, initView chooses which
	 * controls appear by it, and setEnable, the grid click and the quit button read it.
	 */
	private byte userType = 1;	// 记录此群中的对应自己的用户权限。
	/**
	 * Group level, copied from the group row in initDate. It picks how many members the grid shows
	 * and gates the upgrade popup, which raises it by one locally before the reply comes back.
	 */
	private byte groupLeve = 0;	// 记录此群当前等级。
	/**
	 * The mode chosen in the receive-mode panel, from 1 to 6. It starts at 0, so the first
	 * changeTimeQuantum call always repaints the checkmarks.
	 */
	private byte messetflag = 0; // 消息免打扰方式标志
	/**
	 * The mode chosen in the notice-display panel, from 1 to 3. It starts at 0 for the same reason
	 * as messetflag.
	 */
	private byte messetNotifyMsgFlag = 0;// 消息免打扰按方式显示消息 标志
	private String TAG = "GroupSettingActivity";
	/**
	 * Decides how a type-257 reply is finished. It holds GROUP_QUIT_DEL after the quit button,
	 * GROUP_MODFIY_SEARCH after whetherSearch, and 1 after updateGroupInfo.
	 */
	private int GROUPOPERCODE = 1;	// 当前群操作类型，决定操作结果的处理方式
	// 消息相关
	private TextView mesgset;//消息接收及免打扰
	private TextView mesgset_notify;//消息显示
	private CheckBox cb_whetherSo; 
	/**
	 * Used only as a value of GROUPOPERCODE, and compared against it in the type-257 handler.
	 */
	private final int GROUP_QUIT_DEL = 1991;	// 群组退出或者解散 执行结果
	private final int GROUP_MODFIY_SEARCH = 1992; // 群搜索权限操作结果
	private String[] imageurl;// 记录群聊图片url
	public static final int GROUPNAME = 1991;// 群名操作
	public final static int GROUPBULLETIN = 1993; // 修改群公告操作
	
	/**
	 * 显示图片
	 */
	private LinearLayout chat_picture;
	
	/**
	 * 语音消息
	 */
	private LinearLayout voice_kind;
	
	/**
	 * 群成员Gridview
	 */
	private GridView gv_group_numbers;
	/**
	 * Rebuilt on every initView over the trimmed member list.
	 */
	private GroupContactAdapter groupadapter;
	/**
	 * Request code for both ModifyActivity launches. onActivityResult then tells name from
	 * bulletin by the returned infoType.
	 */
	public final static int GROUP_INFO = 3021;
	
	/**
	 * 标记群号后面名字是否显示
	 */
	private boolean showGroupNumber;
	
	/**
	 * 群成员是否显示开关
	 */
	private boolean showMemberSwitch;
	private boolean b2;
	ScrollView scrollView;
	/**
	 * Bound again on each onResume and unbound in onDestroy.
	 */
	private PluginOperate pluginOperate;  //plugin功能封装类
	/**
	 * 群成员名字显示开关按钮
	 */
	private ImageView show_groupnumber_names;
	
	/**
	 * 显示通知设置开关按钮
	 */
	private ImageView show_setting_notify;
	
	private ImageView iv_vsignswitch;
	
	/**
	 * Shown when vSignSwitch is on. Both findViewById and a successful type-137 reply set it.
	 */
	private ImageView iv_vip;
	
	/**
	 * 标记显示群公告小红点
	 */
	private boolean hasNewBulletin;
	
	/**
	 * 设置群搜索功能1允许 2不允许
	 */
	private LinearLayout groupsetting_groupsearch;
	/**
	 * 1 means the group can be searched and 2 means it cannot. initViewDate copies it from the
	 * group, and whetherSearch sends the opposite value.
	 */
	private int isGroSearch = 2;
	
	/**
	 * 昵称更改
	 */
	private LinearLayout nickname;
	/**
	 * 群信息更改
	 */
	private LinearLayout info;
	/**
	 * 群身份认证
	 */
	private LinearLayout authentication;

	private byte verifyType;
	/**
	 * Shared by the verification popup and the upgrade popup. Each opening replaces it, and
	 * authenOk dismisses whichever instance is current.
	 */
	private MyPopWindow Pop;
	/**
	 * 群聊天设置
	 */
	private LinearLayout groupinfosetting;
	private LinearLayout groupsearchll;
	private LinearLayout qrcodeLayout;
	public long chatId;
	/**
	 * 群名称
	 */
	private TextView groupname_tv;
	/**
	 * 群公告
	 */
	private LinearLayout layout1;
	/**
	 * 群名
	 */
	private LinearLayout layout2;
	
	/**
	 * 清除聊天记录
	 */
	private LinearLayout group_info_delete;
	/**
	 * 第三方应用列表
	 */
	ListView listView_for_third_app;
	LinearLayout linearLayout_for_third_app;
	View view_for_third_app;
	/**
	 * 群公告小红点
	 */
	private BadgeView badgeView;
	
	/**
	 * Rebuilt on every initDate from For_Third_App.addlist.
	 */
	private List<ListItemInfo> conlist;
	private ContactAdapter adapter;
	/**
	 * 群等级条目
	 */
	private LinearLayout updateapplicationll;
	
	private LinearLayout ll_setDefaultBg;
	
	/**
	 * The anchor for badgeView, the bulletin red dot.
	 */
	private LinearLayout ll_tv_notice;
	
	private ImageView group_search_paint;
	/**
	 * 群消息接收方式
	 */
	private byte groupNotify;
	/**
	 * Notice-display mode, from 1 to 3. A stored 0 becomes 2, and a missing shield set gives 1.
	 */
	private byte groupNotifyMsg;
	/**
	 * 群组信息
	 */
	private Group groups;
	/**
	 * 群成员信息
	 */
	private GroupMember gmember;
	/**
	 * 聊天设置信息
	 */
	private GroupShieldSet set;
	/**
	 * 群组退出
	 */
	private Button quit;
	/*
	 * 显示群图标
	 */
	private ImageView group_icon;
	/*
	 * 显示群名
	 */
	private TextView infoname; 
	/*
	 * 显示群号
	 */
	private TextView infoid; 
	private View v_button_line;
	/*
	 * 消息接收方式设置面板
	 */
	private LinearLayout ll_groupshildset;
	
	private LinearLayout ll_groupshildset_notify;
	/*
	 * 显示群公告
	 */
	private TextView groupsetting_tv_group_bulletin;
	/*
	 * 返回按钮
	 */
	private LinearLayout ll_groupsetting_back;
	/*
	 * 群名设置
	 */
	private LinearLayout groupname_setting;
	/*
	 * 群公告设置
	 */
	private LinearLayout groupbulletin_setting;
	/*
	 * 群图标设置
	 */
	private LinearLayout ll_groupsetting_icon;
	/*
	 * 升级群
	 */
	private TextView update;
	/**
	 * 名片显示
	 */
	private TextView tv_namecard;
	private TextView tv_displaynames;
	/**
	 * 显示群设置信息
	 */
	private TextView tv_settingmessage;
	
	private LinearLayout groupsetting_group_info_setting_button;
	private LinearLayout groupsetting_group_info_setting_notify;
	/*
	 * 群消息免打扰基本
	 */
	private RelativeLayout remind;
	private RelativeLayout no_disturb;
	private RelativeLayout noremind;
	private RelativeLayout shield;
	private RelativeLayout time_quantum;
	private RelativeLayout plugging_in;
	
	private RelativeLayout rl_infosetting_pop_remind_notify;
	private RelativeLayout rl_infosetting_pop_noremind_notify;
	private RelativeLayout rl_infosetting_pop_no_disturb_notify;
	
	/*
	 * 时间段设置
	 */
	private LinearLayout ll_time;
	
	private TextView tv_starttime_01;
	private TextView tv_endtime_01;
	private TextView tv_starttime_02;
	private TextView tv_endtime_02;
	private TextView tv_starttime_03;
	private TextView tv_endtime_03;
	
	/**
	 * Six slots, read as start and end pairs in the order start1, end1, start2, end2, start3,
	 * end3. Each holds a number string or "" when unset. initDate fills them with "" once.
	 */
	private List<String> timePeroid = new ArrayList<String>();
	/**
	 * Replaced with the full member list on each initDate. initView then cuts it down to the grid
	 * limit.
	 */
	private List<BuddyShow> groupContacts = new ArrayList<BuddyShow>(); // 群成员
	private List<Long> starBuddyIds = new ArrayList<Long>();	// 记录标星好友id.
	
	private  List<ChatMessage> chatList = null;
	private  List<ChatMessage> chatpicList = null;
	
	// 消息免打扰常驻提醒
	private ImageView no_disturb_paint; 
	private ImageView remindpaint;
	private ImageView noremindpaint;
	private ImageView shieldpaint;
	private ImageView time_quantum_paint;
	private ImageView plugging_in_paint;
	private TextView cancle;
	private TextView ok, infosetting_pop_ok_notify;
	private TextView infosetting_pop_cancle_notify;
	private TextView infosetting_pop_ok_notifys;
	private TextView infosetting_pop_cancle_notifys;
	// 消息设置
	private ImageView infosetting_pop_remind_paint_notify;
	private ImageView infosetting_pop_noremind_paint_notify;
	private ImageView infosetting_pop_no_disturb_paint_notify;
	
	/**
	 * Created again each time a time field is tapped.
	 */
	private PopupWindowSafety timepop;
	private PopupWindowSafety ScorePop = null;
	
	/**
	 * The waiting popup shown while a request is out. Several actions do nothing while it is
	 * showing, and grouphandler dismisses it when a reply of type 257, 140 or 137 arrives.
	 */
	private PopWindowInterface imginter;
	
	/**
	 * Receives every GroupBiz reply from this screen. arg2 picks the reply type, and arg1 is the
	 * result code, where 0 means success.
	 */
	private IMHandler grouphandler = new IMHandler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);

			int type = msg.arg2;
			Log.i(TAG, "type----->>>" + type);
			switch (type) {
			// Reply to quit, dissolve, search or info updates. On success, the quit path closes
			// the chat screen and then this one, and every other path reloads the page.
			case 257:
				int code = msg.arg1;
				Log.i(TAG, "HTTP_TIMESTAMP_RETURN---code----->>>" + code);
				
				if (imginter != null) {
					imginter.dismiss();
				}
				
				switch (code) {
				case 0:
					// For type 257 the follow-up depends on GROUPOPERCODE. The quit and search
					// actions set it and the other info updates reset it.
					switch (GROUPOPERCODE) {
					case GROUP_QUIT_DEL:
						// 先关闭聊天界面，然后再关闭自己
						ChatActivity.instansce.finish();
						ChatActivity.instansce = null;
						
						// The finish is posted 500 ms later on a Handler for the current thread's
						// looper, after the chat screen has already been told to finish.
						new Handler().postDelayed(new Runnable() {
							
							@Override
							public void run() {
								finish();
							}
						}, 500);
						break;

					case GROUP_MODFIY_SEARCH:
						initDate();
						try {
							initView();
						} catch (SQLException e) {
							e.printStackTrace();
						}
						break;
					default:
						initDate();
						try {
							initView();
						} catch (SQLException e) {
							e.printStackTrace();
						}
						break;
					}
					ToastUtil.showMessage(GroupSettingActivity.this,getString(R.string.tip_operation_success), 0);
					break;

				// On failure a quit leaves the screen unchanged. A search change reloads, so the
				// checkbox that whetherSearch flipped early goes back to the stored value.
				default:
					switch (GROUPOPERCODE) {
					case GROUP_QUIT_DEL:
						break;

					case GROUP_MODFIY_SEARCH:
						initDate();
						try {
							initView();
						} catch (SQLException e) {	
							e.printStackTrace();
						}
						break;
					default:
						break;
					}
					
					ToastUtil.showMessage(GroupSettingActivity.this,getString(R.string.tip_operation_fail), 0);
					break;
				}

				break;

			// Reply to a member-setting update. isMessageSetting is raised when the receive-mode
			// panel opens. The first successful reply after that writes the conversation's disturb
			// flag, which is 1 only when messetflag is 6, and then clears the flag.
			case 140:
				int infoCode = msg.arg1;
				if (imginter != null) {
					imginter.dismiss();
				}
				
				switch (infoCode) {
				case 0: // 操作成功
					initDate();
					
					try {
						//群消息显示设置完成后再设置群消息显示的开关
						if (isMessageSetting) {
							isMessageSetting = false;
							ConversationDao.updateDisturb(groupId, messetflag == 6 ? 1 : 0);
						}			
							
						initView();
					} catch (SQLException e) {
						e.printStackTrace();
					}
					
					ToastUtil.showMessage(GroupSettingActivity.this,getString(R.string.tip_operation_success), 0);
					break;

				default:					
					ToastUtil.showMessage(GroupSettingActivity.this,getString(R.string.tip_operation_fail), 0);
					break;
				}
				break;
				
			// Reply to group activation. On success, a group at level 3 or lower gets the upgrade
			// popup right away.
			case 141:
				int resultCode = msg.arg1;
				switch (resultCode) {
				case 0:// 群激活成功，弹出升级群窗口
					
					ImLog.i(TAG, groupId + "群激活成功  ");
					
					if (groupLeve<=3) {
						initupdateGroupPop();
					}
					
					break;
					
				default:
					ImLog.i(TAG, groupId + "群激活失败  ");
					break;
				}
				break;

			//群验证信息
			case 154:
				switch (msg.arg1) {
				case 0:
					initDate();
					try {
						initView();
					} catch (SQLException e) {
						e.printStackTrace();
					}
					
					break;

				default:
					ToastUtil.showMessage(GroupSettingActivity.this, getString(R.string.tip_verify_group_fail), 0);
					break;
				}
				break;
			// Reply to the v-sign update. On failure, doInit reads the member row again, so
			// vSignSwitch and topSwitch return to their stored values, and initCheckedView
			// repaints them. The toast adds the numeric result code.
			case 137:
				if (imginter != null) {
					imginter.dismiss();
				}
				
				switch (msg.arg1) {
				case 0:
					if (vSignSwitch) {
						iv_vip.setVisibility(View.VISIBLE);
					} else {
						iv_vip.setVisibility(View.GONE);
					}
					initDate();
					try {
						initView();
					} catch (SQLException e) {
						e.printStackTrace();
					}
					
					ToastUtil.showMessage(GroupSettingActivity.this,getString(R.string.modification_success), 0);
					break;

				default:
					doInit();
					initCheckedView();
					ToastUtil.showMessage(GroupSettingActivity.this,getString(R.string.modification_fail) + msg.arg1, 0);
					break;
				}
				
				break;
			}
		};
	};

	/**
	 * 标记v-签是否显示
	 */
	private boolean vSignSwitch = false;
	
	private LinearLayout ll_plugin_fun_group_popMsg;
	private LinearLayout ll_plugin_fun_group_buddyList;
	private LinearLayout ll_plugin_fun_group_popWebBorowser;
	private LinearLayout ll_plugin_fun_group_editTxt;
	private LinearLayout ll_plugin_fun_group_editPic;
	private LinearLayout ic_plugin_function_group;
	
	// 标记正在进行消息接收方式设置
	private boolean isMessageSetting = false;
	/**
	 * bundle.get("chatId") is cast to Long and unboxed, so the extra must be a Long. If it is
	 * missing, the unboxing throws NullPointerException.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_contacts_group_setting);

		Bundle bundle = this.getIntent().getExtras();
		this.groupId = ((Long) bundle.get("chatId"));
		this.userId = bundle.getLong("userID", IMApp.getApp().getUserID());

		VrvLog.d(TAG, "loadViewLayout chatID:" + groupId + "; userId:" + userId);

		// Runs before findViewById, which reads vSignSwitch and topSwitch to set the first look of
		// the v-sign and pin switches.
		doInit();
		
		// onDestroy clears this reference, but only while it still points at this instance.
		Global.groupSettingActivity=this;
	}

	/*
	 * @Description 初始化数据
	 */
	private void doInit() {
		// 加载群成员信息用于展示
		SharedPreferences sp = getSharedPreferences(String.valueOf(groupId),
				Context.MODE_PRIVATE);
		this.showMemberSwitch = sp.getBoolean("b3", true);
		this.showGroupNumber = sp.getBoolean("b4", true);

		try {
			gmember = GroupMemberDao.queryForBuddyID(groupId, IMApp.getApp().getUserID());

			if (gmember != null) {
				vSignSwitch = gmember.getVSign() == 1;
				topSwitch = gmember.getTopLever() == 0 ? false : true;
			}
		} catch (Exception e) {
			VrvLog.e(TAG, "loadViewLayout queryForBuddyID failed!", e);
		}
	}

	@Override
	protected void findViewById() {
		group_info_delete = (LinearLayout) findViewById(R.id.group_info_delete);
		layout1 = (LinearLayout) findViewById(R.id.layout1);
		layout2 = (LinearLayout) findViewById(R.id.layout2);// 群名点击
		chat_picture = (LinearLayout) findViewById(R.id.chat_picture);// 聊天图片
		listView_for_third_app = (ListView) findViewById(R.id.listView_for_third_app);
		linearLayout_for_third_app=(LinearLayout) findViewById(R.id.linearLayout_for_third_app);
		view_for_third_app=findViewById(R.id.view_for_third_app);
		voice_kind = (LinearLayout) findViewById(R.id.voice_kind);
		// 群icon设置 title返回
		ll_groupsetting_icon = (LinearLayout) findViewById(R.id.ll_groupsetting_icon);// 群图标设置
		nickname = (LinearLayout) findViewById(R.id.groupsetting_nickname);// 群昵称设置
		info = (LinearLayout) findViewById(R.id.groupsettin_info);// 群资料设置
		ll_pop_bg = (LinearLayout) findViewById(R.id.ll_pop_bg);
		authentication = (LinearLayout) findViewById(R.id.groupsetting_authentication);// 身份验证设置
		groupinfosetting = (LinearLayout) findViewById(R.id.groupsetting_group_info_setting);// 群消息免打扰
		
		groupsetting_group_info_setting_notify = (LinearLayout) findViewById(R.id.groupsetting_group_info_setting_notify);// 群消息
		groupsetting_group_info_setting_button = (LinearLayout) findViewById(R.id.groupsetting_group_info_setting_button);
		// 详细信息设置
		groupname_tv = (TextView) findViewById(R.id.groupsetting_tv_group_name);// 群名称
		groupsetting_tv_group_bulletin = (TextView) findViewById(R.id.groupsetting_tv_group_bulletin);// 群公告
		ll_groupsetting_back = (LinearLayout) findViewById(R.id.ll_groupsetting_back);// 群信息设置返回
		updateapplicationll = (LinearLayout) findViewById(R.id.groupsetting_updateapplication);//升级群申请等信息
		groupsearchll = (LinearLayout) findViewById(R.id.groupsetting_groupsearch);//群搜索权限
		groupname_setting = (LinearLayout) findViewById(R.id.groupsetting_group_name);//群名称设置
		groupbulletin_setting = (LinearLayout) findViewById(R.id.groupbulletin_setting);//群公告设置
		quit = (Button) findViewById(R.id.quit);
		
		qr_code_icon = (ImageView) findViewById(R.id.qr_code_icon_id);
		
		// 群信息展示
		infoname = (TextView) findViewById(R.id.groupsetting_info_name);
		infoid = (TextView) findViewById(R.id.groupsetting_info_id);
		update = (TextView) findViewById(R.id.personal_info_update);
		mesgset = (TextView) findViewById(R.id.mesgset);
		mesgset_notify = (TextView) findViewById(R.id.mesgset_notify);
		tv_namecard = (TextView) findViewById(R.id.tv_namecard);
		tv_displaynames = (TextView) findViewById(R.id.tv_displaynames);
		tv_settingmessage = (TextView) findViewById(R.id.tv_settingmessage);
		v_button_line = findViewById(R.id.v_button_line);
		groupsetting_groupsearch = (LinearLayout) findViewById(R.id.groupsetting_groupsearch);
		cb_whetherSo = (CheckBox) findViewById(R.id.whetherSo);//群是否可搜索标记
		group_icon = (ImageView) findViewById(R.id.groupsetting_info_icon);// 群icon显示
		
		qrcodeLayout = (LinearLayout) findViewById(R.id.groupsetting_qrcode);
		
		// 群成员
		gv_group_numbers = (GridView) findViewById(R.id.gv_group_numbers);
		ll_groupshildset = (LinearLayout) findViewById(R.id.ll_groupshildset);
		ll_groupshildset_notify = (LinearLayout) findViewById(R.id.ll_groupshildset_notify);

		no_disturb = (RelativeLayout) findViewById(R.id.rl_infosetting_pop_no_disturb);
		remind = (RelativeLayout) findViewById(R.id.rl_infosetting_pop_remind);
		
		rl_infosetting_pop_remind_notify = (RelativeLayout) findViewById(R.id.rl_infosetting_pop_remind_notify);
		rl_infosetting_pop_noremind_notify = (RelativeLayout) findViewById(R.id.rl_infosetting_pop_noremind_notify);
		rl_infosetting_pop_no_disturb_notify = (RelativeLayout) findViewById(R.id.rl_infosetting_pop_no_disturb_notify);
		
		remindpaint = (ImageView) findViewById(R.id.infosetting_pop_remind_paint);
		
		infosetting_pop_remind_paint_notify = (ImageView) findViewById(R.id.infosetting_pop_remind_paint_notify);
		infosetting_pop_noremind_paint_notify = (ImageView) findViewById(R.id.infosetting_pop_noremind_paint_notify);
		infosetting_pop_no_disturb_paint_notify = (ImageView) findViewById(R.id.infosetting_pop_no_disturb_paint_notify);
		
		no_disturb_paint = (ImageView) findViewById(R.id.infosetting_pop_no_disturb_paint);// 群设置对话框
		noremind = (RelativeLayout) findViewById(R.id.rl_infosetting_pop_noremind);
		noremindpaint = (ImageView) findViewById(R.id.infosetting_pop_noremind_paint);
		shield = (RelativeLayout) findViewById(R.id.rl_infosetting_pop_shield);
		shieldpaint = (ImageView) findViewById(R.id.infosetting_pop_shield_paint);
		time_quantum = (RelativeLayout) findViewById(R.id.rl_infosetting_pop_time_quantum);
		time_quantum_paint = (ImageView) findViewById(R.id.infosetting_pop_time_quantum_paint);
		ll_time = (LinearLayout) findViewById(R.id.ll_time);

		tv_starttime_01 = (TextView) findViewById(R.id.tv_starttime_01);
		tv_endtime_01 = (TextView) findViewById(R.id.tv_endtime_01);
		tv_starttime_02 = (TextView) findViewById(R.id.tv_starttime_02);
		tv_endtime_02 = (TextView) findViewById(R.id.tv_endtime_02);
		tv_starttime_03 = (TextView) findViewById(R.id.tv_starttime_03);
		tv_endtime_03 = (TextView) findViewById(R.id.tv_endtime_03);

		plugging_in = (RelativeLayout) findViewById(R.id.rl_infosetting_pop_plugging_in);
		plugging_in_paint = (ImageView) findViewById(R.id.infosetting_pop_plugging_in_paint);
		cancle = (TextView) findViewById(R.id.infosetting_pop_cancle);
		ok = (TextView) findViewById(R.id.infosetting_pop_ok);
		infosetting_pop_ok_notify = (TextView) findViewById(R.id.infosetting_pop_ok_notify);
		infosetting_pop_cancle_notify = (TextView) findViewById(R.id.infosetting_pop_cancle_notify);
		
		show_groupnumber_names = (ImageView) findViewById(R.id.show_groupnumber_names);
		
		show_setting_notify = (ImageView) findViewById(R.id.show_setting_notify);
		
		iv_vsignswitch = (ImageView) findViewById(R.id.iv_vsignswitch);

		iv_topswitch = (ImageView) findViewById(R.id.iv_topswitch);
		
		iv_vip = (ImageView) findViewById(R.id.iv_vip);
		
		// Only turns the badge on. A later type-137 reply can also turn it off.
		if (vSignSwitch) {
			iv_vip.setVisibility(View.VISIBLE);
		}
		// 不显示
		ll_groupshildset.setVisibility(View.GONE);
		
		ll_groupshildset_notify.setVisibility(View.GONE);
		
		ll_groupsetting_icon.setVisibility(View.GONE);
		
		qrcodeLayout.setVisibility(View.GONE);

		ll_setDefaultBg = (LinearLayout) findViewById(R.id.ll_set_defaultbg);
		ll_tv_notice = (LinearLayout) findViewById(R.id.ll_tv_notice);
		badgeView = new BadgeView(this, ll_tv_notice);
		// A 10-unit badge scaled by screen density. At density 2.0 this is 20 pixels on each side.
		badgeView.setWidth(setWidtOrHieght(10));
		badgeView.setHeight(setWidtOrHieght(10));
		badgeView.setBadgePosition(6);
		
		// Runs before mCheckBox and the encryption views are bound. It touches only the three
		// switch images and the preferences.
		initCheckedView();
		mCheckBox = (CheckBox) findViewById(R.id.activity_contacts_group_setting_02);
		ll_set_group_entrypt = (LinearLayout) findViewById(R.id.ll_group_entrypt_pwd);
		ll_set_group_entrypt_swith = (LinearLayout) findViewById(R.id.activity_contacts_group_setting_entrypt_swith);
		tv_set_group_entrypt_value = (TextView) findViewById(R.id.tv_group_entrypt_pwd_value);
		ll_activity_contacts_group_setting_entrypt = (LinearLayout) findViewById(R.id.ll_activity_contacts_group_setting_entrypt);
		
		activity_contacts_group_personal_switch = (CheckBox) findViewById(R.id.activity_contacts_group_personal_switch);
		
		//plugin功能初始化
		ic_plugin_function_group = (LinearLayout) findViewById(R.id.ic_plugin_function_group);
		ic_plugin_function_group.setVisibility(View.GONE);
		ll_plugin_fun_group_popMsg = (LinearLayout) findViewById(R.id.ll_plugin_fun_group_popMsg);
		ll_plugin_fun_group_buddyList = (LinearLayout) findViewById(R.id.ll_plugin_fun_group_buddyList);
		ll_plugin_fun_group_popWebBorowser = (LinearLayout) findViewById(R.id.ll_plugin_fun_group_popWebBorowser);
		ll_plugin_fun_group_editTxt = (LinearLayout) findViewById(R.id.ll_plugin_fun_group_editTxt);
		ll_plugin_fun_group_editPic = (LinearLayout) findViewById(R.id.ll_plugin_fun_group_editPic);
		
		pluginOperate = new PluginOperate(this);
		pluginOperate.setWiget(4,
		        ic_plugin_function_group, R.layout.plugin_function_group_item,
		        this);
		
		tv_acgsgua = (TextView) findViewById(R.id.tv_acgsgua);
		
		// 群设置权限按钮
		TextView tv_infosetting_pop_no_disturb = (TextView) findViewById(R.id.tv_infosetting_pop_no_disturb);//免打扰
		TextView tv_infosetting_pop_remind = (TextView) findViewById(R.id.tv_infosetting_pop_remind);//常驻提醒
		TextView tv_infosetting_pop_noremind = (TextView) findViewById(R.id.tv_infosetting_pop_noremind);//仅提示数字
		TextView tv_infosetting_pop_shield = (TextView) findViewById(R.id.tv_infosetting_pop_shield);//屏蔽群信息
		TextView tv_infosetting_pop_plugging_in = (TextView) findViewById(R.id.tv_infosetting_pop_plugging_in);//接收插播
		TextView tv_time_quantum = (TextView) findViewById(R.id.tv_time_quantum);//免打扰时间段
		
		String language = getResources().getConfiguration().locale
				.getLanguage();
		// Labels longer than 10 characters drop to text size 9, and the six receive-mode labels
		// are set to size 16.
		if (language.trim().equals("en")) {
			infoname.setTextSize(17);
			if(update.getText().toString().length()>10){
				update.setTextSize(9);
			}
			if(mesgset.getText().toString().length()>10){
				mesgset.setTextSize(9);
			}
			if(mesgset_notify.getText().toString().length()>10){
				mesgset_notify.setTextSize(9);
			}
			tv_infosetting_pop_no_disturb.setTextSize(16);
			tv_infosetting_pop_remind.setTextSize(16);
			tv_infosetting_pop_noremind.setTextSize(16);
			tv_infosetting_pop_shield.setTextSize(16);
			tv_infosetting_pop_plugging_in.setTextSize(16);
			tv_time_quantum.setTextSize(16);
		}
	}
	
	public int setWidtOrHieght(int nm){
		int margins;
		DisplayMetrics displaysMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displaysMetrics);
		// The product with density is truncated to int, so 10 at density 1.5 gives 15 and at 3.0
		// gives 30.
		margins = (int) (displaysMetrics.density*nm);
		return margins;
		}
	
	/**
	 * 初始化选择显示
	 * 
	 * @Description 初始化选择显示
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	private void initCheckedView() {
		show_groupnumber_names.setBackgroundResource(showGroupNumber ? R.drawable.permission_but_press
				: R.drawable.permission_but_noemal);
		
		iv_vsignswitch.setBackgroundResource(vSignSwitch ? R.drawable.permission_but_press
				: R.drawable.permission_but_noemal);

		iv_topswitch.setBackgroundResource(!topSwitch ? R.drawable.permission_but_noemal
				: R.drawable.permission_but_press);
		
		SharedPreferences sp = getSharedPreferences(
				String.valueOf(groupId), Context.MODE_PRIVATE);
		Editor editor = sp.edit();
		//群号条目是否显示
		editor.putBoolean("b3", showMemberSwitch);
		//群号后是否显示名称
		editor.putBoolean("b4", showGroupNumber);
		editor.commit();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// 数据初始化
		initDate();
		try {
			initView();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		pluginOperate.unBindService();
		pluginOperate.bindService();
	}

	/**
	 * 初始化数据
	 */
	private void initDate() {
		//显示第三方应用
		conlist=new ArrayList<ListItemInfo>();
		conlist = For_Third_App.addlist(conlist, context);
		// The third-party section is only made visible here and never hidden. An empty list leaves
		// it as the layout defines it.
		if(conlist.size()!=0){
			view_for_third_app.setVisibility(View.VISIBLE);
			linearLayout_for_third_app.setVisibility(View.VISIBLE);
			adapter = new com.evvonex.im.ui.common.for_third_app.ContactAdapter(conlist,
					context);
			listView_for_third_app.setAdapter(adapter);
			
		}
		try {	
			// 数据库查询 群信息
			groups = GroupDao.queryForGroupID(groupId);

			// 查询权限值
			if (groups != null && groups.getCreateUser() == IMApp.getApp()
					.getUserID()) {
				userType = 3;
			} else {
				gmember = GroupMemberDao.queryForBuddyID(groupId, IMApp
						.getApp().getUserID());
			}

			// Reset before parsing, so a null group or unreadable JSON leaves encryption off.
			EntryptSwith = 0;
			if (groups != null) {
				groupLeve = groups.getGroupLevel();
				
				
				// The group's extended properties are repaired to a JSON object before parsing. A
				// null value becomes {"privateMsg":1}, and a bare "0" or "1" is wrapped, for
				// example "0" becomes {"privateMsg":0}. Each repair is saved back to the database.
				if(groups.getExtendProperties()== null){
					JSONObject jsonObject = new JSONObject();
					try {
						jsonObject.put("privateMsg", 1);
						groups.setExtendProperties(jsonObject.toString());
						GroupDao.insertOrUpdate(groups);
					} catch (JSONException e) {
						e.printStackTrace();
					}
						
				}else{//将数据库中错误的数据进行修改
					if(groups.getExtendProperties().equals("0")){
						JSONObject jsonObject = new JSONObject();
						try {
							jsonObject.put("privateMsg", 0);
							groups.setExtendProperties(jsonObject.toString());
							GroupDao.insertOrUpdate(groups);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}else if(groups.getExtendProperties().equals("1")){
						JSONObject jsonObject = new JSONObject();
						try {
							jsonObject.put("privateMsg", 1);
							groups.setExtendProperties(jsonObject.toString());
							GroupDao.insertOrUpdate(groups);
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
						
				}
				try {
					// EntryptSwith is static, so it carries over between instances. It is reset to 0
					// above, so that is the value when parsing fails or groups is null.
					JSONObject jsonObject = new JSONObject(groups.getExtendProperties());
					EntryptSwith =  jsonObject.getInt("privateMsg");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			// 数据库查询 该群消息设置
			set = GroupShieldSetDao.queryGroupShieldSetByID(groupId);
			if (set != null) {
				groupNotify = set.getGroupNotify();
				groupNotifyMsg = set.getGroupMessageContentMode();
				
				// A stored content mode of 0 is treated as 2.
				if (groupNotifyMsg == 0) {
					groupNotifyMsg = 2;
				}
			} else {
				// 当get==null此时默认为允许消息接收，提醒，显示详情
				groupNotify = 1;
				groupNotifyMsg = 1;
			}
			// Modes 3, 4 and 5 are shown and preselected as mode 1. This means the 3, 4 and 5
			// labels in initViewDate are not reached from here.
			if (groupNotify == 3
					|| groupNotify == 4
					|| groupNotify == 5) {
				groupNotify = 1;
			}
			// The group is read again after any repair above. value is false only when the group's
			// content mode is 2; otherwise, or when there is no group, it is true.
			groups = GroupDao.queryForGroupID(groupId);
			if(groups!= null) {
				//是否显示详情
				byte contentMode = groups.getGroupMessageContentMode();
				if(contentMode == 2) {
					value = false;
				}else {
					value = true;
				}
			}else {
				value = true;
			}
			
			
			show_setting_notify.setBackgroundResource(value ? R.drawable.permission_but_press
					: R.drawable.permission_but_noemal);


		} catch (SQLException e2) {
			e2.printStackTrace();
		}

		// The member row's type wins when one exists, even after the creator check set 3, because
		// doInit has already loaded gmember for every user.
		if (gmember != null) {
			// 查询权限值
			userType = gmember.getUserType();
		}
		// The six time slots are created only once and keep their contents between reloads.
		if (timePeroid.size() == 0) {
			for (int i = 0; i < 6; i++) {
				timePeroid.add("");
			}
		}

		try {
			
			// The member list is reloaded in full. initView trims it again for display.
			groupContacts = GroupMemberDao.getAll(groupId);

			// 获取标星好友id
			starBuddyIds = BuddyDao.queryForStarIds(AccountDao.getCurAccount());
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 根据群等级分配群设置权限
	 * 
	 * @Throws SQLException 
	 */
	private void initView() throws SQLException {
		
		// 根据群权限进行相应化操作
		switch (userType) {
		case 2:// 管理员权限群设置
			ll_groupsetting_icon.setVisibility(View.GONE);
			authentication.setVisibility(View.VISIBLE);
			updateapplicationll.setVisibility(View.GONE);
			groupsearchll.setVisibility(View.GONE);
			groupinfosetting.setBackgroundResource(R.drawable.common_text_bg_nor);
            groupsetting_group_info_setting_notify.setBackgroundResource(R.drawable.common_text_bg_nor);
            
			v_button_line.setVisibility(View.VISIBLE);
			ll_setDefaultBg.setVisibility(View.VISIBLE);
			quit.setText(R.string.tv_quit_group);
				//开启群加密
				ll_set_group_entrypt_swith.setVisibility(View.VISIBLE);
				
				// With group encryption off, the personal encryption switch is unchecked and
				// cleared in EncChatDao on every reload. This is the same rule that applies to
				// plain members.
				if (EntryptSwith == 1) {
					mCheckBox.setChecked(true);
					
					ll_set_group_entrypt.setVisibility(View.VISIBLE);
					ll_activity_contacts_group_setting_entrypt.setVisibility(View.VISIBLE);
				}else {
					mCheckBox.setChecked(false);
					
					activity_contacts_group_personal_switch.setChecked(false);
					try{
						EncChatDao.setSwitch(groupId,0);
					}catch (SQLException e) {
						e.printStackTrace();
					}
					ll_set_group_entrypt.setVisibility(View.GONE);
					ll_activity_contacts_group_setting_entrypt.setVisibility(View.GONE);
				}
				
			break;

		case 3:// 群主权限群设置
			ll_groupsetting_icon.setVisibility(View.GONE);
			authentication.setVisibility(View.VISIBLE);
			groupsearchll.setVisibility(View.VISIBLE);
			groupinfosetting.setBackgroundResource(R.drawable.common_text_bg_nor);
            groupsetting_group_info_setting_notify.setBackgroundResource(R.drawable.common_text_bg_nor);
			v_button_line.setVisibility(View.VISIBLE);
			ll_setDefaultBg.setVisibility(View.VISIBLE);
			quit.setText(R.string.tv_dissolve_group);
			updateapplicationll.setVisibility(View.GONE);

			ll_setDefaultBg.setVisibility(View.VISIBLE);
			
				//开启群加密
				ll_set_group_entrypt_swith.setVisibility(View.VISIBLE);
				
				if (EntryptSwith == 1) {
					mCheckBox.setChecked(true);
					
					ll_set_group_entrypt.setVisibility(View.VISIBLE);
					ll_activity_contacts_group_setting_entrypt.setVisibility(View.VISIBLE);
				}else {
					mCheckBox.setChecked(false);
					
					activity_contacts_group_personal_switch.setChecked(false);
					try{
						EncChatDao.setSwitch(groupId,0);
					}catch (SQLException e) {
						e.printStackTrace();
					}
					ll_set_group_entrypt.setVisibility(View.GONE);
					ll_activity_contacts_group_setting_entrypt.setVisibility(View.GONE);
				}
			
			break;

		// Plain members cannot edit the name, bulletin or icon, and do not see the group
		// encryption switch. The password rows still appear when the group is encrypted.
		default:
			
			
			// 默认时具体权限判断如下():
			ll_setDefaultBg.setVisibility(View.GONE);
			groupname_setting.setEnabled(false);
			groupbulletin_setting.setEnabled(false);
			group_icon.setEnabled(false);
			
			ll_groupsetting_icon.setVisibility(View.GONE);
			authentication.setVisibility(View.GONE);
			updateapplicationll.setVisibility(View.GONE);
			groupsearchll.setVisibility(View.GONE);
			groupsetting_group_info_setting_button.setVisibility(View.GONE);
			v_button_line.setVisibility(View.GONE);
			ll_set_group_entrypt_swith.setVisibility(View.GONE);
			
			if (EntryptSwith == 1) {
				ll_set_group_entrypt.setVisibility(View.VISIBLE);
				ll_activity_contacts_group_setting_entrypt.setVisibility(View.VISIBLE);
			}else {
				ll_set_group_entrypt.setVisibility(View.GONE);
				ll_activity_contacts_group_setting_entrypt.setVisibility(View.GONE);
				activity_contacts_group_personal_switch.setChecked(false);
				
				// 群未加密时关闭个人加密聊天开关
				try{
					EncChatDao.setSwitch(groupId,0);
				}catch (SQLException e) {
					e.printStackTrace();
				}
				
				
			}
			
			
			quit.setText(R.string.tv_quit_group);
			break;
		}
		
		//设置成员Gridview布局
		int cnt;
		int max_cnt;	// 群成员展示条数最大值
		//群权限显示不同的群号后显示内容和群号条数
		if (groupLeve>1 && userType <= 1) {
			cnt=1; 
			max_cnt = 15;
		}else{
			cnt=2;
			max_cnt = 14;
		}
		
		// 规定只显示部分群成员
		if (groupContacts.size()>max_cnt) {
			// The loop has no increment, because each remove shifts the tail down. With 20 members
			// and a limit of 14, index 14 is removed six times.
			for (int i = max_cnt;i < groupContacts.size();) {
				groupContacts.remove(i);
			}
		}
		
		//群号条目显示群成员
		groupadapter = new GroupContactAdapter(this, groupContacts, starBuddyIds, cnt,R.drawable.more_button_bg_selector);
		gv_group_numbers.setAdapter(groupadapter);
		Utils.setGroupViewHeight(gv_group_numbers, 4);
				
		// With no group row, the toast is shown and the name, bulletin, level and mode labels keep
		// whatever they showed before.
		if (groups != null) {
			// ui显示内容
			initViewDate();
		} else {
			
			//防止groups == null 时出现崩溃现象。
			ToastUtil.showMessage(this, "GroupDao.queryForGroupID(groupId)取值为null,群初始化数据失败。", 0);
			
		}
		
		//群公告小红点
		SharedPreferences sp = getSharedPreferences("groupInfo",Context.MODE_PRIVATE);
		// The red-dot flag lives in "groupInfo" under the group id followed by "dian". The
		// bulletin edit sets it, and opening the bulletin clears it.
		hasNewBulletin = sp.getBoolean(groupId+"dian", false);
		if (hasNewBulletin) {	
			badgeView.show();
		}else {
			badgeView.hide();
		}
		
		//加密聊天的开关的判定
		try {
			// The personal encryption switch is reset from EncChatDao on every reload, so edits
			// made elsewhere show here.
			if (EncChatDao.getSwitch(groupId) == 0) {
				activity_contacts_group_personal_switch.setChecked(false);
			}else {
				activity_contacts_group_personal_switch.setChecked(true);
			}
			
		} catch (SQLException e) {
			e.printStackTrace();
		}
		
	}

	// 根据groups内内容获取初始化UI
	private void initViewDate() {

		// 查看群是否可搜索 1可搜索 2不可搜索
		isGroSearch = groups.getGroupSearch();
		if (isGroSearch == 1) {
			cb_whetherSo.setChecked(true);
		} else {
			cb_whetherSo.setChecked(false);
		}
		// 群图标
		ImageUtil.setTaskImage(group_icon,groups.getSelfID(),R.drawable.moren_icon);

		// 设置ui控件标题或是显示内容
		groupname_tv.setText(groups.getGroupName());

		// 群公告
		groupsetting_tv_group_bulletin.setText(groups.getGroupBulletin());
		
		SharedPreferences sp = getSharedPreferences("groupInfo",Context.MODE_PRIVATE);		
		String groupBulletin = sp.getString("tv_group_bulletin_"+groupId,"");

		// The bulletin on screen is stored trimmed under "tv_group_bulletin_" plus the group id.
		Editor editor = sp.edit();
		editor.putString("tv_group_bulletin_" + groupId,groupsetting_tv_group_bulletin.getText().toString().trim());
		editor.commit();

		// Shows the name followed by the member count in brackets, for example "Team(12)".
		infoname.setText(groups.getGroupName()+"("+groups.getGroupMemberNum()+")");
		infoid.setText(groups.getGroupID() + "");
		// 显示消息设置状态值
		switch (groupNotify) {
		case 1://接收并提醒
			mesgset.setText(R.string.tv_accept_and_remind);
			break;
		case 2://仅提示数字
			mesgset.setText(R.string.tv_no_remind_count);
			break;
		case 3://屏蔽群信息
			mesgset.setText(R.string.tv_shield_group_msg);
			break;
		case 4://时间段
			mesgset.setText(R.string.tv_at_time_accept);
			break;
		case 5://插播功能消息
			mesgset.setText(R.string.tv_plug_in_accept);
			break;
		case 6://免打扰消息
			mesgset.setText(R.string.chat_group_setting_infosetting_pop_no_disturb);
			break;
	
		default:
			break;
		}
		
		
		//显示通知设置状态值
		switch (groupNotifyMsg) {
		case 1:
			mesgset_notify.setText(R.string.new_message_notice_mode_detail);
			break;
		case 2:
			mesgset_notify.setText(R.string.new_message_notice_mode_hidden_content);
			break;
		case 3:
			mesgset_notify.setText(R.string.new_message_notice_mode_hidden);
			break;

		default:
			break;
		}
		

		// 显示群等级状态
		int lev = groups.getGroupLevel();
		switch (lev) {
		case 1:// 普通
			update.setText(R.string.tv_upgrade_ordinary_tip);
			break;
		case 2:// 高级
			update.setText(R.string.tv_upgrade_senior_tip);
			break;
		case 3:// 超级
			update.setText(R.string.tv_upgrade_super_tip);
			break;
		case 4:// 最高
			update.setText(R.string.tv_highest);
			break;
		default:
			update.setText("");
			break;
		}

	}

	/**
	 * 选择消息免打扰方式
	 * 
	 * @param index
	 */
	private void changeTimeQuantum(byte index) {
		if (index != messetflag) {
			messetflag = index;
			initTimeQuantum(messetflag);
		}
	}

	/**
	 * Same change-only repaint as changeTimeQuantum, but for the three notice-display checkmarks.
	 */
	private void changeTimeQuantumNotify(byte index) {
		if(index != messetNotifyMsgFlag) {
			messetNotifyMsgFlag = index;
			initTimeQuantumNotify(messetNotifyMsgFlag);
		}
	}
	
	/**
	 * 消息免打扰设置
	 * 
	 * @Description 消息免打扰设置
	 */
	private void initGroupShieldsetDate() {
		
		isMessageSetting = true;
		
		setEnable(false);
		ll_groupshildset.setVisibility(View.VISIBLE);
		
		changeTimeQuantum(groupNotify); // 选中并显示开关

		no_disturb.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				changeTimeQuantum((byte) 6);
			}
		});
		
		remind.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				changeTimeQuantum((byte) 1);
			}
		});

		noremind.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				changeTimeQuantum((byte) 2);
			}
		});

		shield.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				changeTimeQuantum((byte) 3);
			}
		});

		time_quantum.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				changeTimeQuantum((byte) 4);
			}
		});

		plugging_in.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				changeTimeQuantum((byte) 5);
			}
		});

		cancle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setEnable(true);
				ll_pop_bg.setVisibility(View.GONE);
				ll_groupshildset.setVisibility(View.GONE);
			}
		});

		// Confirms the panel. Mode 4 packs the time slots into one string and sends only if there
		// is at least one period. Every other mode sends the mode and stores it locally. The panel
		// closes in all cases, including when a request is already pending.
		ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (imginter != null && imginter.isshow()) {
					
				} else if (messetflag == 4) {
					// 从timePeroid中拿取设置时间，并保存（时间1：结束时间1;时间2：结束时间2...）
					StringBuilder sb = new StringBuilder();
					int pretime = 0;
					String str = "";
					// Builds "start:end" pairs joined by ";". An end earlier than its start gets a
					// day (86400) added. For example, slots 28800, 64800, 79200, 21600, "", ""
					// give "28800:64800;79200:108000". A lone end becomes "end:end", a lone start
					// becomes "start:start", and an empty pair is skipped.
					for (int i = 0; i < 6; i++) {
						str = timePeroid.get(i);
						if (!TextUtils.isEmpty(str)) {
							if (i % 2 == 0) {
								pretime = Integer.valueOf(str).intValue();
								sb.append(str);
								sb.append(":");
							} else {
								int time = Integer.valueOf(str).intValue();
								if (time < pretime) {
									time += 24 * 3600;
								}
								sb.append(time);
								sb.append(";");

							}

						} else {
							if (i % 2 == 0) {
								String endTime = timePeroid.get(i + 1);
								if (!TextUtils.isEmpty(endTime)) {
									sb.append(endTime);
									sb.append(":");
									sb.append(endTime);
									sb.append(";");
								}
								// Skips the odd slot whose end was just used, or which was empty
								// along with its start.
								i++;
							} else {
								sb.append(timePeroid.get(i - 1));
								sb.append(";");
							}

						}
					}
					// 是否有有效时间段
					if (sb.length() > 0) {
						sb.delete(sb.length() - 1, sb.length());
						imginter = new PopWindowInterface(context, v, false);
						GroupBiz.setShieldGroupMessage(groupId, messetflag, sb.toString(), grouphandler);
						
					} else {
						ToastUtil.showMessage(context,
								getString(R.string.tip_not_set_time), 1);
						ImLog.w(TAG, getString(R.string.tip_not_set_time));
						
					}
				} else {

					imginter = new PopWindowInterface(context, v, false);

					// Mode 4 (time period) never reaches this branch. Its times go out only
					// through the packing branch above.
					// 发送设置请求，并在本地保存设置
					
					GroupBiz.setShieldGroupMessage(groupId,messetflag, grouphandler);
					
					// Stores the chosen mode in "SHIELD_GROUP_MSG" under the user id, "++" and the
					// group id. Modes 2, 3, 5 and 6 are kept, and anything else is stored as 1.
					// The group id itself is stored under the user id, "+" and the group id. For
					// example, user 100 and group 200 give the keys "100++200" and "100+200".
					SharedPreferences sp = getSharedPreferences("SHIELD_GROUP_MSG",Context.MODE_PRIVATE);
					Editor edit = sp.edit();
					if (messetflag == 3) {
						edit.putLong(String.valueOf(IMApp.getApp()
								.getUserProfile().getUserID()
								+ "++" + groupId), 3);
					} else if (messetflag == 2) {
						edit.putLong(String.valueOf(IMApp.getApp()
								.getUserProfile().getUserID()
								+ "++" + groupId), 2);
					} else if(messetflag == 5) {
						edit.putLong(String.valueOf(IMApp.getApp()
								.getUserProfile().getUserID()
								+ "++" + groupId), 5);
					}else if (messetflag == 6) {
						edit.putLong(String.valueOf(IMApp.getApp()
								.getUserProfile().getUserID()
								+ "++" + groupId), 6);
					} else {
						edit.putLong(String.valueOf(IMApp.getApp()
								.getUserProfile().getUserID()
								+ "++" + groupId), 1);
					}
					edit.putLong(
							String.valueOf(IMApp.getApp()
									.getUserProfile().getUserID()
									+ "+" + groupId), groupId);
					edit.commit();
				}

				setEnable(true);
				ll_pop_bg.setVisibility(View.GONE);
				ll_groupshildset.setVisibility(View.GONE);
			}
		});

		// Each time field opens a fresh picker for its slot: 0, 2 and 4 are starts, and 1, 3 and 5
		// are ends.
		tv_starttime_01.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initPopuptWindowData(0);// 展开时间
				timepop.showAtLocation(v, Gravity.CENTER, -15, 0); // 选择框的显示位置
			}
		});

		tv_endtime_01.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initPopuptWindowData(1);// 展开时间
				timepop.showAtLocation(v, Gravity.CENTER, -15, 0); // 选择框的显示位置
			}
		});

		tv_starttime_02.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initPopuptWindowData(2);// 展开时间
				timepop.showAtLocation(v, Gravity.CENTER, -15, 0); // 选择框的显示位置
			}
		});

		tv_endtime_02.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initPopuptWindowData(3);// 展开时间
				timepop.showAtLocation(v, Gravity.CENTER, -15, 0); // 选择框的显示位置
			}
		});

		tv_starttime_03.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initPopuptWindowData(4);// 展开时间
				timepop.showAtLocation(v, Gravity.CENTER, -15, 0); // 选择框的显示位置
			}
		});

		tv_endtime_03.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				initPopuptWindowData(5);// 展开时间
				timepop.showAtLocation(v, Gravity.CENTER, -15, 0); // 选择框的显示位置
			}
		});
	}
	
	/**
	 * Opens the notice-display panel with the current mode preselected and disables the page
	 * behind it. The listeners are registered again on every opening.
	 */
	private void initSetNotifyMsg() {
		setEnable(false);
		ll_groupshildset_notify.setVisibility(View.VISIBLE);
		changeTimeQuantumNotify(groupNotifyMsg);
		
		rl_infosetting_pop_remind_notify.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				changeTimeQuantumNotify((byte) 1);
			}
		});
		
		rl_infosetting_pop_noremind_notify.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				changeTimeQuantumNotify((byte) 2);
			}
		});
		
		rl_infosetting_pop_no_disturb_notify.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				changeTimeQuantumNotify((byte) 3);
			}
		});
		
		// The value read from PrivateSettingDao, default 2, is a ceiling. A choice below it is
		// refused with a toast and the panel closes. For example, a ceiling of 2 refuses 1 but
		// lets 3 through. A stored value outside 1 to 3 matches no case, so the panel stays open
		// and nothing is sent.
		infosetting_pop_ok_notify.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				byte overal_notify = 2;
				PrivateSetting ps = null;
				try {
					ps = PrivateSettingDao.queryForBuddyID(0L,(byte) 7);
				} catch (SQLException e1) {
					e1.printStackTrace();
				}
				if (ps != null) {			
					overal_notify = ps.getValue();
				}
				
				if (overal_notify>messetNotifyMsgFlag) {
					switch (overal_notify) {
					case 1:
						Toast.makeText(GroupSettingActivity.this,
								getString(R.string.chat_buddy_setting_notify_tip,getString(R.string.chat_buddy_setting_notify_details)),
								Toast.LENGTH_SHORT).show();
						
						setEnable(true);
						ll_pop_bg.setVisibility(View.GONE);
						ll_groupshildset_notify.setVisibility(View.GONE);
						break;

					case 2:
						Toast.makeText(GroupSettingActivity.this,
								getString(R.string.chat_buddy_setting_notify_tip,getString(R.string.chat_buddy_setting_notify_resource)),
								Toast.LENGTH_SHORT).show();
						
						setEnable(true);
						ll_pop_bg.setVisibility(View.GONE);
						ll_groupshildset_notify.setVisibility(View.GONE);
				
						break;
					case 3:
						Toast.makeText(GroupSettingActivity.this,
								getString(R.string.chat_buddy_setting_notify_tip,getString(R.string.chat_buddy_setting_notify_hidden)),
								Toast.LENGTH_SHORT).show();
						
						setEnable(true);
						ll_pop_bg.setVisibility(View.GONE);
						ll_groupshildset_notify.setVisibility(View.GONE);
					
						break;
					default:
						break;
					}
					
				}else {
					if (imginter != null && imginter.isshow()) {
						
					} else {
						imginter = new PopWindowInterface(context, v, false);
						
						// With details shown, any mode is sent. With details hidden, only 2 or 3
						// are sent, and 1 gets a toast instead.
						if (value) {
							GroupMemberInfo rosterInfo = new GroupMemberInfo();
							ShieldGroupMessageSet shieldGroupMessageSet = new ShieldGroupMessageSet();
							shieldGroupMessageSet.setGroupMessageContentMode(messetNotifyMsgFlag);
							rosterInfo.shieldSet = shieldGroupMessageSet;
							rosterInfo.setGroupID(groupId);
							rosterInfo.setUserID(IMApp.getApp().getUserID());
							GroupBiz.updateGroupMemberInfo(rosterInfo, grouphandler);
						}else {
							if (messetNotifyMsgFlag == 2 || messetNotifyMsgFlag == 3 ) {
								GroupMemberInfo rosterInfo = new GroupMemberInfo();
								ShieldGroupMessageSet shieldGroupMessageSet = new ShieldGroupMessageSet();
								shieldGroupMessageSet.setGroupMessageContentMode(messetNotifyMsgFlag);
								rosterInfo.shieldSet = shieldGroupMessageSet;
								rosterInfo.setGroupID(groupId);
								rosterInfo.setUserID(IMApp.getApp().getUserID());
								GroupBiz.updateGroupMemberInfo(rosterInfo, grouphandler);
							}else {
								Toast.makeText(GroupSettingActivity.this, R.string.chat_buddy_setting_notify_tips, Toast.LENGTH_SHORT).show();							
							}
						}
						
						
					}

					setEnable(true);
					ll_pop_bg.setVisibility(View.GONE);
					ll_groupshildset_notify.setVisibility(View.GONE);

				}

			}
		});
		
		// Cancelling only closes the panel. messetNotifyMsgFlag keeps the unsent choice until the
		// next opening resets it.
		infosetting_pop_cancle_notify.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				setEnable(true);
				ll_pop_bg.setVisibility(View.GONE);
				ll_groupshildset_notify.setVisibility(View.GONE);
			}
		});
	}
	/**
	 * 群消息免打扰屏蔽功能显示开启与关闭
	 * 
	 * @Description 群消息免打扰屏蔽功能显示开启与关闭
	 * 
	 * @param grouptag
	 */
	private void initTimeQuantum(int grouptag) {

		no_disturb_paint.setVisibility(grouptag == 6 ? View.VISIBLE : View.INVISIBLE);
		remindpaint.setVisibility(grouptag == 1 ? View.VISIBLE : View.INVISIBLE);
		noremindpaint.setVisibility(grouptag == 2 ? View.VISIBLE : View.INVISIBLE);
		shieldpaint.setVisibility(grouptag == 3 ? View.VISIBLE : View.INVISIBLE);
		time_quantum_paint.setVisibility(grouptag == 4 ? View.VISIBLE : View.INVISIBLE);
		plugging_in_paint.setVisibility(grouptag == 5 ? View.VISIBLE : View.INVISIBLE);

		
		if (grouptag == 4) {
			ll_time.setVisibility(View.VISIBLE);
			
			if (set != null) {				
				String receiveTimePeriod = set.getReceiveTimePeriod();

				if (!TextUtils.isEmpty(receiveTimePeriod)) {
					String[] times = receiveTimePeriod.split("[:;]");

					for (int j = 0; j < 6; j++) {
						if (j < times.length) {
							timePeroid.set(j, times[j]);
						} else {
							timePeroid.set(j, "");
						}

					}

				} else {
					for (int i = 0; i < 6; i++) {
						timePeroid.set(i, "");
					}
				}

				for (int i = 0; i < 6; i++) {
					setTimeText(i);
				}
			}

		} else {
			ll_time.setVisibility(View.GONE);
		}

	}

	 /**
	  * With b true, name, bulletin and icon editing is enabled only for admins and owners. With b
	  * false, every listed control is disabled.
	  */
	 public void setEnable(boolean b) {
		boolean canEdit = b && (userType == 2 || userType == 3);
		ll_groupsetting_back.setEnabled(b);
		
		nickname.setEnabled(b);
		info.setEnabled(b);
		
		ll_groupsetting_icon.setEnabled(b);
		group_icon.setEnabled(canEdit);
		authentication.setEnabled(b);
		groupinfosetting.setEnabled(b);
		groupsetting_group_info_setting_notify.setEnabled(b);
		groupname_setting.setEnabled(canEdit);
		groupbulletin_setting.setEnabled(canEdit);
		quit.setEnabled(b);
		updateapplicationll.setEnabled(b);
		groupsetting_groupsearch.setEnabled(b);
		qrcodeLayout.setEnabled(b);
	}

	/**
	 * 有监听事件按钮（布局及布局各按钮等）
	 */
	@Override
	protected void setListener() {
		findViewById(R.id.ll_set_chatbg).setOnClickListener(this);
		ll_setDefaultBg.setOnClickListener(this);
		show_groupnumber_names.setOnClickListener(this);
		show_setting_notify.setOnClickListener(this);
		iv_vsignswitch.setOnClickListener(this);
		
		iv_topswitch.setOnClickListener(this);
		
		listView_for_third_app.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				// Opens the chosen third-party app using the intent stored in the list item.
				ListItemInfo info = (ListItemInfo) listView_for_third_app
						.getItemAtPosition(arg2);
				For_Third_App.openApp(info.getIntent(), context);
				
			}
		});
		ll_groupsetting_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		/**
		 * 更改群昵称 以及 群名片
		 */
		nickname.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GroupSettingActivity.this,
						GroupNameCardActivity.class);
				Bundle bundle = new Bundle();
				bundle.putLong("groupId", groupId);
				bundle.putLong("userId", userId);
				bundle.putByte("userType", userType);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		// 群聊图片
		chat_picture.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent mIntent = new Intent(GroupSettingActivity.this,
						PictureActivity.class);
				Bundle bundle = new Bundle();
				bundle.putLong("chatId", groupId);
				mIntent.putExtras(bundle);
				startActivity(mIntent);
				
			}
		});
		

		/*
		 * 群名
		 */
		layout2.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					// The group is read again before the name is shown. If the query fails, the
					// previous groups object is used.
					groups = GroupDao.queryForGroupID(groupId);
				} catch (SQLException e) {
					e.printStackTrace();
				}
				if (groups.getGroupName().equals("")) {
					ToastUtil.showMessageLong(getApplicationContext(),R.string.chat_group_setting_no_group_name);
				} else {
					ToastUtil.showMessage(getApplicationContext(),groups.getGroupName(), Toast.LENGTH_LONG);
				}
			}
		});
		/*
		 * 群公告
		 */
		layout1.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					groups = GroupDao.queryForGroupID(groupId);
				} catch (SQLException e) {
					e.printStackTrace();
				}
				// 去掉群公告小红点
				SharedPreferences sp = getSharedPreferences("groupInfo", Context.MODE_PRIVATE);	
				hasNewBulletin = sp.getBoolean(groupId+"dian", false);
				if (hasNewBulletin) {
					Editor editor = sp.edit();
					editor.putBoolean(groupId+"dian", false);
					editor.commit();
					badgeView.hide();
				}
					
				
				if (groups.getGroupBulletin().equals("")) {
					ToastUtil.showMessageLong(
							getApplicationContext(),R.string.chat_group_setting_no_notice);
				} else {
					View popupView = LayoutInflater
							.from(GroupSettingActivity.this).inflate(
									R.layout.group_notice_popwindow, null);
					TextView textView = (TextView) popupView
							.findViewById(R.id.groupText);
					textView.setText(groups.getGroupBulletin());
					View parent = LayoutInflater
							.from(GroupSettingActivity.this).inflate(
									R.layout.activity_contacts_group_setting,
									null);
					final PopupWindow popupWindow = new PopupWindow(popupView,android.view.ViewGroup.LayoutParams.FILL_PARENT,android.view.ViewGroup.LayoutParams.FILL_PARENT);
					// 需要设置一下此参数，点击外边可消失
					popupWindow.setFocusable(true);
					popupWindow.setBackgroundDrawable(new BitmapDrawable());
					popupWindow.setOutsideTouchable(true);
					popupWindow.setAnimationStyle(R.style.PopupAnimation);

					popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
					popupView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							popupWindow.dismiss();
						}
					});
				}
			}
		});
		
		// 清除聊天记录
		group_info_delete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				// After confirmation, it asks the server to clear the history and deletes the
				// local messages right away, without waiting for the reply.
				if (imginter != null && imginter.isshow()) {

				} else {
					List<String> list = new ArrayList<String>();
					list.add(getString(R.string.pop_delete_chat_record));
					list.add(getString(R.string.pop_confirm));
					list.add(getString(R.string.pop_delete_tip));
					list.add(getString(R.string.pop_common_cancel));
					imginter = new PopWindowInterface(IMApp.getApp(), list,getWindow().getDecorView());
					imginter.initSelectedPopView(new PopWindowInterface.SelectedPopinterface() {
						
						@Override
						public void dealdata(boolean isok) {
							
							if (isok) {
								imginter.dismiss();
								
								MessageBiz.setLimitHistoryMessage(groupId, grouphandler);
								try {
									ConversationDao.deleteMsg(groupId);// 清除本地聊天记录
								} catch (SQLException e) {
									e.printStackTrace();
								}
								
							}
						}
					});

				}
			}
		});

		/*
		 * 群icon设置
		 */
		ll_groupsetting_icon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GroupSettingActivity.this,GroupIconSettingActivity.class);
				Bundle bundle = new Bundle();
				bundle.putLong("chatId", groupId);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		/*
		 * 群信息
		 */
		info.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GroupSettingActivity.this,
						GroupInformationActivity.class);
				Bundle bundle = new Bundle();
				bundle.putLong("groupId", groupId);
				bundle.putByte("userType", userType);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});

		/*
		 * 认证信息设置
		 */
		authentication.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Builds a new verification popup on every tap, preselected from the stored
				// settings.
				initAuthPop();
				Pop.showAtLocation(v, Gravity.CENTER, -15, 0); // 选择框的显示位置
			}
		});

		/*
		 * 群聊天设置
		 */
		groupinfosetting.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// 初始化群设置
				initGroupShieldsetDate();
			}
		});
		
		/*
		 * 群消息
		 */
		
		groupsetting_group_info_setting_notify.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 初始化群设置
				initSetNotifyMsg();
			}
		});

		/*
		 * 群成员图标点击
		 */
		gv_group_numbers.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions past the member list are the extra cells. When position equals the
				// list size, it is the invite cell for a level-1 group, or for an admin or owner
				// in a higher group. For example, with 14 members shown, position 14 invites and
				// position 15 opens the full member list. A plain member can invite only when
				// isAllow is 1.
				if (position >= groupContacts.size()) {
					if (groupLeve == 1
							&& position == groupContacts.size()
							|| groupLeve > 1 && userType > 1
							&& position == groupContacts.size()) {
						// isAllow :可邀请 1可 2不可
						if (GroupSettings.getIsAllow(groupId) == 1
								|| userType != 1) {
							// 进入邀请好友界面，是邀请好友群聊
							// 判断是不是企业群，如果不是企业群，不让邀请 外部联系人
							if (BuddyUtils.isNotOnMyServer(groupId)) {
								ToastUtil.showMessage(context,
										R.string.outentuser_cannot_invite, 1);
							} else {
								long qy = 0;
								try {
									qy = GroupDao.queryForGroupID(groupId).getRelatedEnterpriseID();
								} catch (SQLException e) {
									e.printStackTrace();
								}
								// A non-zero enterprise id opens the enterprise organisation
								// picker. Otherwise the buddy picker opens, with StatusFlag 2
								// marking this screen as the caller.
								if (qy != 0) {
									Bundle bundle = new Bundle();
									Intent intent = new Intent(GroupSettingActivity.this,EnterpriseOrgActivity.class);
									bundle.putLong("chatId", groupId);
									bundle.putLong("eid", qy);
									intent.putExtras(bundle);
									startActivity(intent);
								} else {
									Bundle bundle = new Bundle();
									Intent intent = new Intent(GroupSettingActivity.this,GroupChatSelectedActivity.class);
									bundle.putLong("chatId", groupId);
									bundle.putInt("StatusFlag",2);// 标志群设置界面过来来的
									intent.putExtras(bundle);
									startActivity(intent);
								}
							}
						}
					} else {
						Intent intent = new Intent(GroupSettingActivity.this,GroupChatPersonalActivity.class);
						Bundle bundle = new Bundle();
						bundle.putLong("groupId", groupId);
						intent.putExtras(bundle);
						startActivity(intent);
					}

				} else {
					BuddyShow buddyShow = groupContacts.get(position);
					Intent intent = new Intent(GroupSettingActivity.this,PersonalDataActivity.class);
					Bundle bundle = new Bundle();
					bundle.putLong("FromUserID", buddyShow.getSelfID());
					bundle.putLong("chatId", groupId);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});
		/*
		 * 群名设置
		 */
		groupname_setting.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				Intent Namintent = new Intent(
						GroupSettingActivity.this,
						ModifyActivity.class);
				// The group name is limited to 20 characters. The result returns to
				// onActivityResult with infotype GROUPNAME.
				bundle.putLong("modifyID", groups.getGroupID());
				bundle.putInt("maxlength", 20);
				// 设置bundle布局头信息传递
				bundle.putString("title",
						getString(R.string.tv_group_name));
				bundle.putByte("type",(byte) 1);
				bundle.putInt("infotype",
						GROUPNAME);
				bundle.putString("content", groupname_tv
						.getText().toString().trim());
				Namintent.putExtras(bundle);
				startActivityForResult(Namintent,
						GROUP_INFO);
			}
		});
		/*
		 * 群公告
		 */
		groupbulletin_setting.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				Intent Namintent = new Intent(
						GroupSettingActivity.this,
						ModifyActivity.class);
				
				// 去掉群公告小红点
				SharedPreferences sp = getSharedPreferences("groupInfo", Context.MODE_PRIVATE);	
				// Clears the red-dot flag but leaves the badge showing. The badge is hidden by the
				// initView that runs when this screen resumes.
				hasNewBulletin = sp.getBoolean(groupId+"dian", false);
				if (hasNewBulletin) {
					Editor editor = sp.edit();
					editor.putBoolean(groupId+"dian", false);
					editor.commit();
				}
				
				bundle.putLong("modifyID", groups.getGroupID());
				// The bulletin is limited to 100 characters. The result returns to
				// onActivityResult with infotype GROUPBULLETIN.
				bundle.putInt("maxlength", 100);
				// 设置bundle布局头信息传递
				bundle.putString("title",
						getString(R.string.tv_team_affiche));
				bundle.putByte("type",(byte) 1);

				bundle.putInt("infotype",
						GROUPBULLETIN);
				bundle.putString("content", groupsetting_tv_group_bulletin.getText().toString().trim());
				Namintent.putExtras(bundle);
				startActivityForResult(Namintent,
						GROUP_INFO);
			}
		});

		/*
		 * 群退出和解散
		 */
		quit.setOnClickListener(new OnClickListener() {
			// GROUPOPERCODE is set before the confirmation appears, so it stays at GROUP_QUIT_DEL
			// even if the user backs out. It changes only when updateGroupInfo or whetherSearch
			// runs.
			@Override
			public void onClick(View v) {
				if (imginter != null && imginter.isshow()) {

				} else {
					List<String> lists = new ArrayList<String>();
					GROUPOPERCODE = GROUP_QUIT_DEL;
					
					switch (userType) {
					// Case 1 falls through to case 2, so members and admins both get the single
					// quit confirmation. The owner goes through two confirmations to dissolve the
					// group, and any other role gets nothing.
					case 1:// 成员退出
						
					case 2:// 管理员退出
						lists.add(getString(R.string.pop_confrim_quit_group));
						lists.add(getString(R.string.pop_confrim_quit));
						lists.add(getString(R.string.pop_quit));
						lists.add(getString(R.string.pop_no_quit));
						
						imginter = new PopWindowInterface(IMApp.getApp(), lists,getWindow().getDecorView());
						imginter.initSelectedPopView(new PopWindowInterface.SelectedPopinterface() {
							
							@Override
							public void dealdata(boolean isok) {
								
								if (isok) {
									imginter.dismiss();									
									GroupBiz.quitGroup(groupId, grouphandler);
								}
							}
						});

						break;
					case 3:// 群主解散

						lists.add(getString(R.string.pop_confirm_dissolve_group));
						lists.add(getString(R.string.pop_confirm_dissolve));
						lists.add(getString(R.string.pop_dissolve));
						lists.add(getString(R.string.pop_no_dissolve));
						imginter = new PopWindowInterface(IMApp.getApp(), lists,getWindow().getDecorView());
						imginter.initSelectedPopView(new PopWindowInterface.SelectedPopinterface() {
							
							@Override
							public void dealdata(boolean isok) {
								
								if (isok) {
									imginter.dismiss();
									towConfirmDissolve();
								}
							}
						});

						break;

					default:

						break;
					}

				}
			}
		});
		/*
		 * 升级群
		 */
		updateapplicationll.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// An inactive group at level 3 or lower is activated first, and its type-141
				// success reply opens the upgrade popup. Otherwise the popup opens directly.
				if (groups.getGroupLevel()<=3 && groups.getGroupActive()!=1) {// 群激活
					GroupBiz.activeGroup(groupId,grouphandler);
				}else {
					// 升级群弹窗
					initupdateGroupPop();
				}
			}
		});

		/*
		 * 群搜索权限
		 */
		groupsetting_groupsearch.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		
		// Clicking the checkbox always flips the stored search value, whatever state the checkbox
		// shows.
		cb_whetherSo.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				whetherSearch();//群搜索权限
				
			}
		});
		
		
		// The QR row and the QR icon launch the same screen, with type 1, the group object and the
		// group's self id.
		qrcodeLayout.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent qrcodeIntent = new Intent();
				qrcodeIntent.setClass(GroupSettingActivity.this, QRCodeActivity.class);
				qrcodeIntent.putExtra("type", 1);
				qrcodeIntent.putExtra("info", groups);
				qrcodeIntent.putExtra("userID", groups.getSelfID());
				startActivity(qrcodeIntent);
			}
		});
		
		qr_code_icon.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent qrcodeIntent = new Intent();
				qrcodeIntent.setClass(GroupSettingActivity.this, QRCodeActivity.class);
				qrcodeIntent.putExtra("type", 1);
				qrcodeIntent.putExtra("info", groups);
				qrcodeIntent.putExtra("userID", groups.getSelfID());
				startActivity(qrcodeIntent);
			}
		});

		/*
		 * 头像设置
		 */
		group_icon.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GroupSettingActivity.this,
						GroupIconSettingActivity.class);
				Bundle bundle = new Bundle();
				bundle.putLong("chatId", groupId);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		
		/*
		 * 语音聊天 
		 */
		voice_kind.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(GroupSettingActivity.this,
						GroupChatMessageActivity.class);
				Bundle bundle = new Bundle();
				bundle.putLong("FromUserID", groupId);
				bundle.putLong("groupId", groupId);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		
		// Sends the group encryption flag as {"privateMsg":1} or {"privateMsg":0}. Turning it off
		// also turns off personal encryption, both locally and on the switch. initDate reads the
		// new flag back from the group row on the next reload.
		mCheckBox.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				GroupInfo rosterInfo = new GroupInfo();
				rosterInfo.setGroupID(groupId);
				JSONObject jsonObject = new JSONObject ();
				try {
					if (mCheckBox.isChecked()) {
						jsonObject.put("privateMsg", 1);
						rosterInfo.setExtendProperties(jsonObject.toString());
					}else {
						jsonObject.put("privateMsg", 0);
						rosterInfo.setExtendProperties(jsonObject.toString());
						
						
						// 当群加密关闭时该群的个人聊天加密聊天开关同时关闭
						try {
							EncChatDao.setSwitch(groupId,0);
						} catch (SQLException e) {
							e.printStackTrace();
						}
						activity_contacts_group_personal_switch.setChecked(false);
					}
										
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
				
				// A popup is created only when none exists, anchored to the group icon. An older
				// popup is reused whether or not it is showing.
				if (imginter == null) {
					imginter = new PopWindowInterface(
							GroupSettingActivity.this, group_icon);
				}
				updateGroupInfo(rosterInfo);
			}
		});
		
		
		ll_set_group_entrypt.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		
		
		//群成员加密聊天
		activity_contacts_group_personal_switch.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (activity_contacts_group_personal_switch.isChecked()) {
					showSetEntryptPop(v,tv_set_group_entrypt_value);
					try{
						EncChatDao.setSwitch(groupId,1);
					}catch (SQLException e) {
						e.printStackTrace();
					}
					
				}else {
					try{
						EncChatDao.setSwitch(groupId,0);
					}catch (SQLException e) {
						e.printStackTrace();
					}
				}
			}
		});
		
	}

	/**
	 * Second confirmation for dissolving the group. Confirming sends deleteGroup, and the reply is
	 * finished through the GROUP_QUIT_DEL path that the quit button set.
	 */
	private void towConfirmDissolve() {

		View view = LayoutInflater.from(context).inflate(R.layout.pop_selected_two, null);
		final PopupWindowSafety pop = new PopupWindowSafety(view, android.view.ViewGroup.LayoutParams.MATCH_PARENT,android.view.ViewGroup.LayoutParams.MATCH_PARENT,true);
		pop.setOutsideTouchable(true);
		pop.setFocusable(true);
		pop.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, 0);
		TextView selectedconfrim = (TextView) view.findViewById(R.id.confrim);
		TextView selectedcancle = (TextView) view.findViewById(R.id.cancle);
		TextView selectedalert = (TextView) view.findViewById(R.id.aletmsg);
		TextView selectededition = (TextView) view.findViewById(R.id.edition);
		List<String> lists = new ArrayList<String>();
		selectedalert.setText(R.string.pop_confirm_dissolve_group_second);
		selectedconfrim.setText(R.string.pop_dissolve_second);
		selectedcancle.setText(R.string.pop_no_dissolve_second);
		selectededition.setText(R.string.pop_confirm_dissolve_second);

		selectedconfrim.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				pop.dismiss();
				GroupBiz.deleteGroup(groupId, grouphandler);

			}
		});

		selectedcancle.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();

			}
		});

	}

	/*
	 * 群搜索权限
	 */
	private void whetherSearch() {
		GROUPOPERCODE = GROUP_MODFIY_SEARCH;
		GroupInfo rosterInfo = new GroupInfo();
		rosterInfo.setGroupID(groupId);
		if (isGroSearch == 1) {

			rosterInfo.setGroupSearch((byte) 2);

			cb_whetherSo.setChecked(false);

		} else {
			rosterInfo.setGroupSearch((byte) 1);

			cb_whetherSo.setChecked(true);

		}

		if (imginter == null) {
			imginter = new PopWindowInterface(GroupSettingActivity.this,
					group_icon);
		}
		GroupBiz.updateGroupInfo(rosterInfo, grouphandler);
	}

	/**
	 * Handles only RESULT_OK for GROUP_INFO. The new text is read from "gorupinfo" and the kind
	 * from "infoType". Any other infoType still sends an update that carries only the group id.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 判断返回值,resultCode要与子acticity中setResult函数的第一个参数一致
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case GROUP_INFO:
				GroupInfo rosterInfo = new GroupInfo();
				rosterInfo.setGroupID(groupId);
				Bundle bundle = data.getExtras();
				String groupinfo = bundle.getString("gorupinfo");
				int infoType = bundle.getInt("infoType");
				switch (infoType) {
				case GROUPNAME:
					rosterInfo.setGroupName(groupinfo);

					break;
				case GROUPBULLETIN: // 修改群公告
					
					
					// 群公告有更新时记录小红点标记
					try {
						Group group = GroupDao.queryForGroupID(rosterInfo.getGroupID());
						String lastGroupNotify = group.getGroupBulletin();
						// The red dot is set only when the new bulletin is non-empty and differs
						// from the stored one.
						if (!TextUtils.isEmpty(groupinfo)&&!groupinfo.equals(lastGroupNotify)){
							SharedPreferences sp = getSharedPreferences("groupInfo",Context.MODE_PRIVATE);
							Editor editor = sp.edit();
							editor.putBoolean(groupId+"dian", true);
							editor.commit();
						}
					} catch (SQLException e) {
						e.printStackTrace();
					}

					rosterInfo.setGroupBulletin(groupinfo);

					break;

				default:
					break;
				}
				if (imginter == null) {
					imginter = new PopWindowInterface(
							GroupSettingActivity.this, group_icon);
				}
				
				updateGroupInfo(rosterInfo);
				break;

			default:
				break;
			}
		}
	}

	/**
	 * Passed to each MyPopWindow, and hidden whenever a settings panel closes.
	 */
	private LinearLayout ll_pop_bg;
	private ImageView qr_code_icon;
	private TextView tv_acgsgua;
	private TextView tv_acgsatbson;
	private TextView tv_set_group_entrypt_value;
	private LinearLayout ll_set_group_entrypt;
	private LinearLayout ll_set_group_entrypt_swith;
	private LinearLayout ll_activity_contacts_group_setting_entrypt;
	/**
	 * Pin state: true when the member row's top level is non-zero.
	 */
	private boolean topSwitch = false;

	private CheckBox activity_contacts_group_personal_switch;
	private ImageView iv_topswitch;
	/*
	 * 升级群弹窗
	 */
	private void initupdateGroupPop() {

		if (groupLeve < 4) {
			View view = getLayoutInflater().inflate(R.layout.contacts_groupsetting_updategroup_popu, null);
			Pop = new MyPopWindow(view, LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT, true,ll_pop_bg);
			Pop.setOutsideTouchable(true);
			Pop.setBackgroundDrawable(new ColorDrawable(0));
			Pop.setFocusable(true);
			Pop.showAtLocation(view,
					Gravity.CENTER, -15, 0);
			RelativeLayout rl_updategroup_pop = (RelativeLayout) view
					.findViewById(R.id.rl_updategroup_pop);
			final ImageView updategroup_pop_paint = (ImageView) view
					.findViewById(R.id.updategroup_pop_paint);
			TextView tv_updategroup_text = (TextView) view
					.findViewById(R.id.tv_updategroup_text);
			TextView view1 = (TextView) view
					.findViewById(R.id.updategroup_pop_ok);

			if (groupLeve == 1) {
				tv_updategroup_text
						.setText(R.string.tv_upgrade_ordinary);
			} else if (groupLeve == 2) {
				tv_updategroup_text
						.setText(R.string.tv_upgrade_senior);
			} else if (groupLeve == 3) {
				tv_updategroup_text
						.setText(R.string.tv_upgrade_super);
			}
			rl_updategroup_pop.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					updategroup_pop_paint
							.setVisibility(updategroup_pop_paint.getVisibility() == View.VISIBLE ? View.INVISIBLE
									: View.VISIBLE);
					if (groupLeve <= 3 && updategroup_pop_paint.getVisibility() == View.VISIBLE) {
						Pop.dismiss();
						GroupInfo rosterInfo = new GroupInfo();
						rosterInfo.setGroupID(groupId);
						rosterInfo.setGroupLevel(++GroupSettingActivity.this.groupLeve);
						updateGroupInfo(rosterInfo);
					}
				}
			});
		}

	}

	/**
	 * When the group row has gone from the database, this screen returns to MainActivity, clearing
	 * the activities above it, and finishes.
	 */
	@Override
	protected void NoticeRefreshView(int tag) {
		if(tag == Global.NOTIFY_GOURPID){
			try {
				groups = GroupDao.queryForGroupID(groupId);
				if (groups == null) {
					Intent chatIntent = new Intent(context,
							MainActivity.class);
					chatIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
							| Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(chatIntent);
					finish();
				}
			} catch (SQLException e) {
				e.printStackTrace();
			}
			
		}
	}

	/**
	 * Handles the switches and the background rows. Each switch flips its flag, repaints its
	 * image, and saves locally or sends a request.
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.iv_vsignswitch:
			clickVSignSwitch();
			break;
		case R.id.iv_topswitch:
			clickTopSwitch();
			break;
		case R.id.show_groupnumber_names:
			if (showGroupNumber) {
				showGroupNumber = false;
			} else {
				showGroupNumber = true;
			}
			initCheckedView();
			break;
		case R.id.ll_set_chatbg:
			ChatBackgroundActivity.start(this, groupId, 3);
			break;
		case R.id.show_setting_notify:
			// 切换是否显示消息详情
			if (imginter != null && imginter.isshow()) {
				break;
			}
			byte contentMode;
			// Flips detail display and sends the matching content mode. For example, value true
			// becomes false and sends mode 2. Nothing happens while a request is pending.
			if (value) {
				value = false;
				contentMode = 2;
			} else {
				value = true;
				contentMode = 1;
			}
			imginter = new PopWindowInterface(context, v, false);
			GroupInfo groupInfo = new GroupInfo();
			groupInfo.setGroupMessageContentMode(contentMode);
			groupInfo.setGroupID(groupId);
			updateGroupInfo(groupInfo);
			break;
		case R.id.ll_set_defaultbg:
			ChatBackgroundActivity.start(this, groupId, 2);
			break;
		default:
			break;
		}
	}

	/*
	 * Sends a group-info change with GROUPOPERCODE 1, so the reply is handled as a plain update.
	 */
	private void updateGroupInfo(GroupInfo info) {
		GROUPOPERCODE = 1;
		GroupBiz.updateGroupInfo(info, grouphandler);
	}

	/*
	 * 切换v-签开关并同步到服务器
	 */
	private void clickVSignSwitch() {
		if (vSignSwitch) {
			vSignSwitch = false;
		} else {
			vSignSwitch = true;
		}
		iv_vsignswitch.setBackgroundResource(vSignSwitch ? R.drawable.permission_but_press
				: R.drawable.permission_but_noemal);
		GroupMemberInfo groupMemberInfo = new GroupMemberInfo();
		groupMemberInfo.setGroupID(groupId);
		groupMemberInfo.setUserID(userId);
		groupMemberInfo.setVSign((byte) (vSignSwitch ? 1 : 0));
		GroupBiz.updateGroupMemberInfo(groupMemberInfo, grouphandler);
	}

	/*
	 * 切换群置顶开关并保存到本地
	 */
	private void clickTopSwitch() {
		// When pinned, the value is the next number from SPutil.getSequence(); unpinning writes 0.
		// The same value goes to both the member row and the conversation, when there is one (a
		// later conversation takes it from the member row); a failure is logged and turns the
		// switch back.
		int top = 0;
		if (topSwitch) {
			topSwitch = false;
		} else {
			topSwitch = true;
		}
		if (topSwitch) {
			top = SPutil.getInstance().getSequence();
		}
		try {
			// If doInit found no member row, gmember is null and this line throws. The catch below
			// then turns the switch back.
			gmember.setTopLever(top);
			Conversation conv = ConversationDao.queryForToUserID(groupId);
			GroupMemberDao.insertOrUpdate(gmember);
			if (conv != null) {
				conv.setTopLever(top);
				ConversationDao.insertOrUpdate(conv);
			}
		} catch (Exception e) {
			VrvLog.e(TAG, "clickTopSwitch failed!", e);
			topSwitch = !topSwitch;
		}
		iv_topswitch.setBackgroundResource(topSwitch ? R.drawable.permission_but_press
				: R.drawable.permission_but_noemal);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back closes an open panel, re-enables the page and consumes the key. With no panel
			// open, the default back handling runs.
			if(ll_groupshildset.getVisibility() == View.VISIBLE || ll_groupshildset_notify.getVisibility() == View.VISIBLE) {
				setEnable(true);
				ll_pop_bg.setVisibility(View.GONE);
				ll_groupshildset.setVisibility(View.GONE);
				ll_groupshildset_notify.setVisibility(View.GONE);
				return true;
			}
		}
		
		
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Builds a picker for one slot. A stored value n is shown from 16 * 3600000 + n * 1000. For
	 * example, "28800" gives 57600000 + 28800000 = 86400000, and an empty slot gives 0. Picking a
	 * positive value stores it as a string, and anything else clears the slot.
	 */
	protected void initPopuptWindowData(final int index) {
		View view = this.getLayoutInflater().inflate(R.layout.popu_time, null);
		timepop = new PopupWindowSafety(view, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		timepop.setOutsideTouchable(false);
		timepop.setFocusable(true);
		MyTimeView mydate = (MyTimeView) view.findViewById(R.id.mytime);
		long time = 0;
		String str = timePeroid.get(index);
		if (!TextUtils.isEmpty(str)) {
			time = 16 * 60 * 60 * 1000 + Integer.valueOf(str) * 1000;
		}
		mydate.setConfig(time);
		mydate.setOnDateSetListener(new MyTimeView.onDateSetListener() {

			@Override
			public void onDateSet(long date) {

				if (date > 0) {

					timePeroid.set(index, String.valueOf(date));
					setTimeText(index);
				} else {
					timePeroid.set(index, "");
					setTimeText(index);
				}

				timepop.dismiss();

			}
		});

	}

	/**
	 * Maps slots 0 to 5 onto the six time fields and returns null for any other index.
	 */
	private TextView pickTextView(int index) {

		TextView textView = null;

		switch (index) {
		case 0:
			textView = tv_starttime_01;
			break;
		case 1:
			textView = tv_endtime_01;
			break;
		case 2:
			textView = tv_starttime_02;
			break;
		case 3:
			textView = tv_endtime_02;
			break;
		case 4:
			textView = tv_starttime_03;
			break;
		case 5:
			textView = tv_endtime_03;
			break;

		default:
			break;
		}

		return textView;
	}

	/**
	 * Writes one slot into its field. An end earlier than its start gets the next-day prefix.
	 * Painting a start also repaints its end, so start "79200" with end "21600" shows "22:00" and
	 * the prefix followed by "6:00". A parse error is swallowed and leaves the text unchanged.
	 */
	private void setTimeText(int index) {
		TextView textView = pickTextView(index);
		if (textView != null) {
			String str = timePeroid.get(index);
			if (!TextUtils.isEmpty(str)) {
				if (index % 2 == 1) {
					String pre = timePeroid.get(index - 1);
					if (!TextUtils.isEmpty(pre)) {
						try{
							if (Integer.valueOf(str).intValue() < Integer.valueOf(pre).intValue()) {// 跨天
								textView.setText(getString(R.string.tv_morrow)
										+ " " + strToTime(str));
							} else {
								textView.setText(strToTime(str));
							}
						}catch(Exception e){
							
						}
							
						

					} else {

						textView.setText(strToTime(str));

					}
				} else {
					String after = timePeroid.get(index + 1);
					if (!TextUtils.isEmpty(after)) {
						try{
							if (Integer.valueOf(str).intValue() > Integer.valueOf(
									after).intValue()) {
								textView.setText(strToTime(str));
								textView = pickTextView(index + 1);
								textView.setText(getString(R.string.tv_morrow)
										+ " " + strToTime(after));
							} else {
								textView.setText(strToTime(str));
								textView = pickTextView(index + 1);
								textView.setText(strToTime(after));
							}
						}catch(Exception e){
							
						}
						

					} else {
						textView.setText(strToTime(str));

					}
				}

			} else {
				// An empty slot is normalised to "" and its field is cleared.
				timePeroid.set(index, "");
				textView.setText("");

			}
		}
	}

	/**
	 * Turns seconds into hours and two-digit minutes. Hours are not padded, so 28800 gives "8:00"
	 * and 79500 gives "22:05". A non-numeric string throws NumberFormatException.
	 */
	private String strToTime(String str) {
		int time = Integer.valueOf(str).intValue();

		StringBuilder sb = new StringBuilder();
		sb.append(String.valueOf(time / 3600));
		sb.append(":");

		int min = time % 3600 / 60;
		if (min < 10) {
			sb.append("0");
		}

		sb.append(min);
		return sb.toString();
	}
	
	/*
	 * 弹出入群验证方式选择框
	 */
	private void initAuthPop() {
		View view = getLayoutInflater().inflate(R.layout.contacts_groupsetting_auth_popu, null);
		Pop = new MyPopWindow(view, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true,ll_pop_bg);
		Pop.setOutsideTouchable(true);
		Pop.setBackgroundDrawable(new ColorDrawable(0));
		Pop.setFocusable(true);
		
		//定义布局内控件
		RelativeLayout rl_auth_pop_verify = (RelativeLayout) view.findViewById(R.id.rl_auth_pop_verify);
		RelativeLayout rl_auth_pop_refuse = (RelativeLayout) view.findViewById(R.id.rl_auth_pop_refuse);
		RelativeLayout rl_auth_pop_descrip = (RelativeLayout) view.findViewById(R.id.rl_auth_pop_descrip);
		RelativeLayout rl_auth_pop_no = (RelativeLayout) view.findViewById(R.id.rl_auth_pop_no);
		final ImageView auth_pop_no_paint = (ImageView) view.findViewById(R.id.auth_pop_no_paint);
		final ImageView auth_pop_verify_paint = (ImageView) view.findViewById(R.id.auth_pop_verify_paint);
		final ImageView auth_pop_refuse_paint = (ImageView) view.findViewById(R.id.auth_pop_refuse_paint);
		final ImageView auth_pop_descrip_paint = (ImageView) view.findViewById(R.id.auth_pop_descrip_paint);
		
		
		TextView view1 = (TextView) view.findViewById(R.id.auth_pop_ok);
		
		//根据群信息进行选中项初始化判断。
		auth_pop_no_paint.setVisibility(GroupSettings.getVerifyType(groupId) == 3?View.VISIBLE:View.INVISIBLE);
		auth_pop_verify_paint.setVisibility(GroupSettings.getVerifyType(groupId) == 2?View.VISIBLE:View.INVISIBLE);
		auth_pop_refuse_paint.setVisibility(GroupSettings.getVerifyType(groupId) == 1?View.VISIBLE:View.INVISIBLE);
		auth_pop_descrip_paint.setVisibility(GroupSettings.getIsAllow(groupId) == 1?View.VISIBLE:View.INVISIBLE);
		
		//验证方式为0（数据库中没有值）时按无验证处理
		if (GroupSettings.getVerifyType(groupId) == 0) {
			auth_pop_no_paint.setVisibility(View.VISIBLE);
		}
		//验证字段的显示
		rl_auth_pop_verify.setVisibility(View.VISIBLE);
		rl_auth_pop_refuse.setVisibility(View.VISIBLE);
		rl_auth_pop_descrip.setVisibility(View.VISIBLE);
		
		//无验证选项点击后的效果判断
		rl_auth_pop_no.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				auth_pop_no_paint.setVisibility(View.VISIBLE);
				auth_pop_verify_paint.setVisibility(View.INVISIBLE);
				auth_pop_refuse_paint.setVisibility(View.INVISIBLE);
				authenOk(auth_pop_no_paint,auth_pop_verify_paint,auth_pop_refuse_paint,auth_pop_descrip_paint);
			}
		});
		//需要验证选项点击后的效果判断
		rl_auth_pop_verify.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				auth_pop_verify_paint.setVisibility(View.VISIBLE);
				auth_pop_refuse_paint.setVisibility(View.INVISIBLE);
				auth_pop_no_paint.setVisibility(View.INVISIBLE);
				authenOk(auth_pop_no_paint,auth_pop_verify_paint,auth_pop_refuse_paint,auth_pop_descrip_paint);
			}
		});
		//拒绝选项点击后的效果判断
		rl_auth_pop_refuse.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				auth_pop_refuse_paint.setVisibility(View.VISIBLE);
				auth_pop_verify_paint.setVisibility(View.INVISIBLE);
				auth_pop_no_paint.setVisibility(View.INVISIBLE);
				authenOk(auth_pop_no_paint,auth_pop_verify_paint,auth_pop_refuse_paint,auth_pop_descrip_paint);
			}
		});
		//允许申请者查看群信息选项点击后的效果判断
		rl_auth_pop_descrip.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				auth_pop_descrip_paint.setVisibility(auth_pop_descrip_paint.getVisibility() == View.VISIBLE ? View.INVISIBLE
						: View.VISIBLE);
				authenOk(auth_pop_no_paint,auth_pop_verify_paint,auth_pop_refuse_paint,auth_pop_descrip_paint);
			}
		});
		
		
	}
	/*
	 * 点击后的效果处理方法
	 */
	private void authenOk(View auth_pop_no_paint, View auth_pop_verify_paint,View auth_pop_refuse_paint,
			View auth_pop_descrip_paint) {
		Pop.dismiss();
		GroupSet rosterInfo = new GroupSet();
		if (auth_pop_no_paint.getVisibility() == View.VISIBLE) {
			rosterInfo.setVerifyType((byte) 3);
		}else if (auth_pop_verify_paint.getVisibility() == View.VISIBLE && auth_pop_refuse_paint.getVisibility() == View.INVISIBLE) {
			rosterInfo.setVerifyType((byte) 2);
		}else if (auth_pop_verify_paint.getVisibility() == View.INVISIBLE && auth_pop_refuse_paint.getVisibility() == View.VISIBLE) {
			rosterInfo.setVerifyType((byte) 1);
		}
		
		if (auth_pop_descrip_paint.getVisibility() == View.VISIBLE) {
			rosterInfo.setIsAllow((byte) 1);
		}else {
			rosterInfo.setIsAllow((byte) 2);
		}
		
		GroupBiz.updateGroupSet(groupId, rosterInfo,grouphandler);
		
	}
	/**
	 * Asks for a personal encryption password of at least 6 characters. Shorter input shows a
	 * toast and leaves the popup open. The MD5 of the text is stored with the group id and the
	 * switch is set to 1. On a SQLException a failure toast is shown instead.
	 */
	private void showSetEntryptPop(View v,final TextView tv) {
		// 加载popv布局
		View view = (LayoutInflater.from(context).inflate(R.layout.pop_item_setvalue, null));
		ScorePop = new PopupWindowSafety(view, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, true);
		ScorePop.setOutsideTouchable(true);
		ScorePop.setFocusable(true);
		ScorePop.showAtLocation(v, Gravity.CENTER, 0, 0);
		TextView selectedconfrim = (TextView) view.findViewById(R.id.pop_item_setvalue_confrim);
		TextView selectedcancle = (TextView) view.findViewById(R.id.pop_item_setvalue_cancel);
		final EditText entryptVaue = (EditText) view.findViewById(R.id.pop_item_setvalue_value);
		selectedconfrim.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (entryptVaue.length() < 6) {
					ToastUtil.showMessageShort(context, R.string.personalsetting_03);
				}else  {
					ScorePop.dismiss();
					try {
						EncChatDao.insert(new EncChat(groupId, Utils.md5(entryptVaue.getText().toString())));
						ToastUtil.showMessageLong(context, R.string.groupsettingactivity_01);
						
						EncChatDao.setSwitch(groupId,1);
					} catch (SQLException e) {
						ToastUtil.showMessageLong(context, R.string.groupsettingactivity_02);
						Log.i("encchat", "error"+e.toString());
						
						
					}
				}
				
			}
		});
		
		selectedcancle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				
				activity_contacts_group_personal_switch.setChecked(false);
				
				try{
					EncChatDao.setSwitch(groupId,0);
				}catch (SQLException e) {
					e.printStackTrace();
				}
				
				
				ScorePop.dismiss();
			}
		});

	}
	/**
	 * 加密聊天
	 */
	private static int EntryptSwith = 0;// 判断群是否加密 默认不加密（0）
	/**
	 * The group encryption checkbox. initView sets it from EntryptSwith, and its click sends the
	 * new privateMsg value.
	 */
	private CheckBox mCheckBox;
	
	/**
	 * Shows exactly one of the three notice-display checkmarks, matching a mode from 1 to 3.
	 */
	private void initTimeQuantumNotify(int groupNotifyMsgtag) {
		
		infosetting_pop_remind_paint_notify.setVisibility(groupNotifyMsgtag == 1 ? View.VISIBLE : View.INVISIBLE);
		
		infosetting_pop_noremind_paint_notify.setVisibility(groupNotifyMsgtag == 2 ? View.VISIBLE : View.INVISIBLE);
		infosetting_pop_no_disturb_paint_notify.setVisibility(groupNotifyMsgtag == 3? View.VISIBLE : View.INVISIBLE);
		
		
	}
	/**
	 * Unbinds the plugin service, drops the global reference if it still points here, and recycles
	 * the images of the switch and panel views before the base class tears down.
	 */
	@Override
	protected void onDestroy() {
		if (pluginOperate!=null) {
			pluginOperate.unBindService();
		}
		if (Global.groupSettingActivity == this) {
			Global.groupSettingActivity = null;
		}
		ImageUtil.Recycle_ImageView(no_disturb_paint);
		ImageUtil.Recycle_ImageView(infosetting_pop_remind_paint_notify);
		ImageUtil.Recycle_ImageView(infosetting_pop_noremind_paint_notify);
		ImageUtil.Recycle_ImageView(infosetting_pop_no_disturb_paint_notify);
		
		ImageUtil.Recycle_ImageView(remindpaint);
		ImageUtil.Recycle_ImageView(qr_code_icon);
		ImageUtil.Recycle_ImageView(show_groupnumber_names);
		ImageUtil.Recycle_ImageView(group_icon);
		ImageUtil.Recycle_ImageView(group_search_paint);
		ImageUtil.Recycle_ImageView(noremindpaint);
		ImageUtil.Recycle_ImageView(plugging_in_paint);
		ImageUtil.Recycle_ImageView(time_quantum_paint);
		
		
		super.onDestroy();
	}
	
}
