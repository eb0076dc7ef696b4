/*
 * Screen for picking contacts, run in one of four modes read from the launching Intent: task,
 * private chat, group creation, or inviting into an existing group. Selections live in static
 * lists shared with the adapters; loadViewLayout and finishActivity clear them. Creation runs as a
 * chain through grouphandler: capacity check (129), then group added (130), then rename and invite
 * (161), then the new chat opens. Task mode and some selections hand the comma-joined IDs to
 * SDKService via bindService, and the activity finishes once the connection arrives.
 */
package com.evvonex.im.service.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.EnterpriseNewBiz;
import com.evvonex.im.biz.GroupBiz;
import com.evvonex.im.biz.GroupReqBiz;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.Enterprise;
import com.evvonex.im.database.Group;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.database.dao.BuddyDao;
import com.evvonex.im.database.dao.GroupMemberDao;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.sdk.openapi.BundleClone;
import com.evvonex.im.sdk.openapi.IIMSDKService;
import com.evvonex.im.service.GroupInfo;
import com.evvonex.im.thrift.GroupInviteRequestBean;
import com.evvonex.im.ui.adapter.GroupSelectConversationAdapter;
import com.evvonex.im.ui.adapter.HorizontalListAdapter;
import com.evvonex.im.ui.common.ChatActivity;
import com.evvonex.im.ui.contacts.group.EnterpriseOrgTreeActivity;
import com.evvonex.im.ui.view.HorizontalListView;
import com.evvonex.im.ui.view.MyContactListView;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.vo.GroupSelectViewHolder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ContactSelectedActivity extends Activity implements
		View.OnClickListener {

	// 获取屏幕宽度
	public static int density;
	/**
	 * Set in loadViewLayout from the display metrics; density is truncated to int, so 1.5 becomes
	 * 1.
	 */
	public static int nowWidth;
	/** 已选人的人数 */
	public static int number = 0;

	/** 已经存在的群成员ID **/
	public static List<Long> havemember = new ArrayList<Long>();
	/** 添加群成员ID **/
	public static List<Long> addGroupNumberId = new ArrayList<Long>();
	/** 已选的联系人 **/
	public static List<BuddyShow> addBuddyShowList = new ArrayList<BuddyShow>();

	private LinearLayout iv_selectgroupcontact_return;
	private RelativeLayout rl_group_select_contact_conversation;
	private MyContactListView lv_conversation_selectcontact;
	private ImageView select_group_add;

	private List<BuddyShow> member = new ArrayList<BuddyShow>();
	private TextView tv_groupselect_title;
	private GroupSelectConversationAdapter groupselectAdapter;

	
	private HorizontalListView hlv_select;
	private HorizontalListAdapter horizontalListAdapter;

	// 创建群号
	long creatGroupId;
	// 群名
	private String groupName = IMApp.getApp().getString(R.string.unnamed);

	private Boolean isCreat = false;
	private boolean isInvite = false;

	private boolean isPerSetSkip = false;

	private List<String> orgName = new ArrayList<String>();

	private String TAG = "GroupChatSelectedActivity";

	/** 设置是从组织机构过来的标志.便于群名字设置 */
	boolean isOrg = false;

	/** 传递过来的群组件ID(--如需要的话---) */
	private Long groupId;
	/** 传递过来的企业ID */
	private Long enterpriseId;
	
	private boolean isTask;
	private int taskType;
	private boolean isPrivateChat;
	private long chatId;
	private PopWindowInterface imginter;
	
	private String transaction;

	/**
	 * Every reply first closes the progress popup, then dispatches on arg2; arg1 of 0 means
	 * success for 129, 130 and 161.
	 */
	private IMHandler grouphandler = new IMHandler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// 关闭动画
			if (imginter != null) {
				imginter.dismiss();
			}
			int type = msg.arg2;
			Log.i(TAG, "type------->>" + type);
			switch (type) {
			/** 群操作 */
			case 129:
				Log.i(TAG, "GROUP_NUM------->>" + msg.arg1);
				switch (msg.arg1) {
				case 0:
					if (msg.obj instanceof Map<?, ?>) {
						Map<Byte, Integer> mGroupNum = (Map<Byte, Integer>) msg.obj;
						/** 组织机构来的临时群 */
						int residue;
						// Creation proceeds only when the remaining quota for level 1 is positive
						// or -1. In the organisation branch no toast is shown when the quota is
						// exhausted.
						if (isOrg) {
							ImLog.i(TAG, "选择创建临时群！");
							residue = mGroupNum.get((byte) 1);
							ImLog.i(TAG, "residue--1-临时群------>>" + residue);
							if (residue > 0 || residue == -1) {

								GroupBiz.addGroup(initGroupInfo((byte) 1),
										grouphandler);

							}
						} else {
							ImLog.i(TAG, "选着创建！");
							/** 选择创建群组 */
							residue = mGroupNum.get((byte) 1);
							ImLog.i(TAG, "residue--1-临时群----->>" + residue);
							if (residue > 0 || residue == -1) {

								GroupBiz.addGroup(initGroupInfo((byte) 1),
										grouphandler);
							} else {
								ToastUtil.showMessage(
										ContactSelectedActivity.this,
										getString(R.string.tip_create_group_cap),
										0);

							}
						}
					}

					break;

				default:
					ToastUtil.showMessage(ContactSelectedActivity.this,
							getString(R.string.tip_not_create_group), 0);

					break;
				}
				break;
			case 130:// 组新建
				Log.i(TAG, "GROUP_ADD------->>" + msg.arg1);
				switch (msg.arg1) {
				case 0:
					if (msg.obj instanceof Group) {
						final Group group = (Group) msg.obj;

						// The first group created after a per-set skip is published through
						// Global.CREATELSGROUP. The flag is then reset so later creations do not
						// overwrite it.
						if (isPerSetSkip) {

							Global.CREATELSGROUP = group.getGroupID();
							isPerSetSkip = false;
						}

						GroupInfo groupInfo = new GroupInfo();
						groupInfo.setGroupID(group.getGroupID());

						if (isOrg) {
							String owName = "";
							try {
								owName = AccountDao.getSelf().getBuddyName();
							} catch (SQLException e) {
								e.printStackTrace();
							}

							// Organisation names are joined with "、". Two or more names use only
							// the first two. With none, only the owner's name follows the prefix.
							// For exactly one, e.g. ["A"], the loop builds "A、" and the substring
							// drops the trailing separator, giving "A".
							if (orgName.size() >= 2) {
								groupInfo
										.setGroupName(getString(R.string.tv_temp_team)
												+ owName
												+ "、"
												+ orgName.get(0)
												+ "、"
												+ orgName.get(1));

							} else if (orgName.size() == 0) {
								groupInfo
										.setGroupName(getString(R.string.tv_temp_team)
												+ owName);

							} else {
								StringBuffer sb = new StringBuffer();
								for (String str : orgName) {
									sb.append(str + "、");
								}

								groupInfo
										.setGroupName(getString(R.string.tv_temp_team)
												+ owName
												+ "、"
												+ sb.toString().substring(0,
														sb.toString().length()
																- 1));

							}

						} else {
							groupInfo
									.setGroupName(getString(R.string.tv_temp_group)
											+ group.getGroupID());
						}

						// The group was created under the default name from initGroupInfo and is
						// renamed here. isInvite marks that the following 161 reply belongs to a
						// fresh group, so that reply opens its chat.
						GroupBiz.updateGroupInfo(groupInfo, grouphandler);
						creatGroupId = group.getGroupID();
						isInvite = true;
						GroupInviteRequestBean groupRequest = new GroupInviteRequestBean();
						groupRequest.setGroupID(creatGroupId);
						groupRequest.setVerifyInfo(getString(R.string.self_create_group));
						groupRequest.setInviteUsers(addGroupNumberId);
						GroupReqBiz.groupInviteRequest(groupRequest, grouphandler);
					}

					break;

				default:
					ToastUtil.showMessage(ContactSelectedActivity.this,
							getString(R.string.tip_create_fail), 0);
					break;
				}
				break;

			/** 群成员增加或者邀请链接创建 */
			case 161:
				// A failed invite is ignored silently: no toast is shown and the screen stays
				// open.
				if (msg.arg1 != 0) {
					break;
				}
				ToastUtil.showMessage(ContactSelectedActivity.this,
						getString(R.string.tip_invite_sent_success), 0);
				// Clears the shared selection state before the chat is opened; creatGroupId is an
				// instance field and survives the clear.
				finishActivity();
				if (isInvite) {

					Intent chaIntent = new Intent(ContactSelectedActivity.this,
							ChatActivity.class);
					Bundle bundle = new Bundle();
					bundle.putLong("chatId", creatGroupId);
					chaIntent.putExtras(bundle);
					startActivity(chaIntent);

				}

				break;
			/** 不能创建群 */
			case 5000:
				ToastUtil.showMessage(ContactSelectedActivity.this,
						getString(R.string.tip_create_group_fail), 0);
				break;

			}
		}

	};
    @Override
    protected void onDestroy() {
    	super.onDestroy();
    	ImageUtil.Recycle_ImageView(select_group_add);
    }
	private void initView() {
		loadViewLayout();
		findViewById();
		setListener();
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 去掉标题
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		initView();
	}

	@Override
	protected void onStart() {
		super.onStart();

	}

	/**
	 * Unbinds whenever a bind is outstanding.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		// Releases the binding made by endSelect if the activity stops before or after the
		// connection arrives.
		if(isServiceConn) {
			unbindService(conn);
			isServiceConn = false;
		}
	}

	/**
	 * Must run before findViewById, because it calls setContentView and sets isPrivateChat and
	 * chatId, which initData reads.
	 */
	protected void loadViewLayout() {
		// 加载控件布局
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		isOrg = bundle.getBoolean("isOrg", false);
		isCreat = bundle.getBoolean("isCreat", false);
		isPerSetSkip = bundle.getBoolean("isPerSetSkip", false);
		isTask = bundle.getBoolean("isTask",false);
		isPrivateChat = bundle.getBoolean("isPrivateChat", false);
		enterpriseId = bundle.getLong("enterpriseId");
		transaction = bundle.getString("transaction");
		Log.i("SDKServiceCS", "transaction type == "+transaction);
		// The shared static lists are reset on every launch, since they outlive earlier instances
		// of this screen.
		number = 0;
		havemember.clear();
		addGroupNumberId.clear();
		addBuddyShowList.clear();
		if (isTask) {
			taskType = bundle.getInt("taskType");
			// Evaluated just after the clear above, so this resolves to 0.
			number = addGroupNumberId.size();
		} else if (isPrivateChat) {
			chatId = bundle.getLong("chatId");
		} else {
			if (!isCreat) {
				// 读取数据库中的群成员
				groupId = (Long) bundle.get("chatId");
				try {
					// 群组件成员ID
					havemember = GroupMemberDao.getAllMemberIDs(groupId);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			// The chatId contact is pre-selected with a count of 1. onResume then sees number > 0
			// and calls endSelect at once.
			if (isPerSetSkip) {
				// 先添加本个人
				addGroupNumberId.add((Long) bundle.get("chatId"));
				number = 1;
			}
		}
		DisplayMetrics dm = IMApp.getDm(this);
		ContactSelectedActivity.density = (int) dm.density;
		ContactSelectedActivity.nowWidth = dm.widthPixels;
		setContentView(R.layout.select_contact_group_activity);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The adapter is rebuilt on every resume over the same shared lists, so selections made
		// before a pause are kept. A positive count here calls endSelect again.
		groupselectAdapter = new GroupSelectConversationAdapter(true, false,
				this, member, havemember, addGroupNumberId);
		
		lv_conversation_selectcontact.setAdapter(groupselectAdapter);

		if (number > 0) {
			tv_groupselect_title.setText(getString(R.string.tv_select_num)
					+ "(" + number + ")");
			endSelect();
		} else {
			tv_groupselect_title.setText(R.string.tv_select_num);
		}
	}

	protected void findViewById() {

		tv_groupselect_title = (TextView) findViewById(R.id.tv_groupselect_title);
		iv_selectgroupcontact_return = (LinearLayout) findViewById(R.id.ll_iv_selectgroupcontact_return);

		lv_conversation_selectcontact = (MyContactListView) findViewById(R.id.lv_conversation_selectcontact);
		select_group_add = (ImageView) findViewById(R.id.select_group_add);

		hlv_select = (HorizontalListView) findViewById(R.id.hlv_select);
		
		initData();
	}

	private void initData() {
		try {
			// Private-chat mode removes the list child at the index equal to the header count, and
			// lists that chat's group members instead of all buddies. An SQLException leaves
			// member partly filled or empty.
			if(isPrivateChat)
			{
				lv_conversation_selectcontact.removeHeaderView(lv_conversation_selectcontact.getChildAt(lv_conversation_selectcontact.getHeaderViewsCount()));
				member.addAll(GroupMemberDao.getAll(chatId));
			}
			else
			member.addAll(BuddyDao.getAll());
		} catch (SQLException e) {
			e.printStackTrace();
		}

		groupselectAdapter = new GroupSelectConversationAdapter(true,false, ContactSelectedActivity.this,
				member, havemember,addGroupNumberId);
		lv_conversation_selectcontact.setAdapter(groupselectAdapter);
		
		horizontalListAdapter = new HorizontalListAdapter(ContactSelectedActivity.this, addBuddyShowList,false,false,false);
		
		hlv_select.setAdapter(horizontalListAdapter);
		
	}

	protected void setListener() {
		iv_selectgroupcontact_return.setOnClickListener(this);
		select_group_add.setOnClickListener(this);

		lv_conversation_selectcontact
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView parent, View view,
							int position, long id) {
						// 选择
						BuddyShow currentbuddy = (BuddyShow) lv_conversation_selectcontact
								.getItemAtPosition(position);
						Long memberId = currentbuddy.getSelfID();
						GroupSelectViewHolder holder = (GroupSelectViewHolder) view
								.getTag();
						// The position is shifted by one to skip the list's header row. Status 0
						// selects and status 1 deselects; any other status changes neither the
						// count nor the lists.
						int status = groupselectAdapter.onClick(position - 1);

						if (status == 0) {
							number++;
							addGroupNumberId.add(memberId);
							addBuddyShowList.add(currentbuddy);

						} else if (status == 1) {
							number--;
							addGroupNumberId.remove(memberId);
							addBuddyShowList.remove(currentbuddy);
						}
						groupselectAdapter.notifyDataSetChanged();
						horizontalListAdapter.notifyDataSetChanged();
						if (number > 0) {
							tv_groupselect_title.setText(getString(R.string.tv_select_num)
									+ "(" + number + ")");
							// Outside create, invite and private-chat modes, a selection triggers
							// a bind to SDKService, and once it connects the screen finishes.
							if (!isCreat && !isPrivateChat && groupId == null)
								endSelect();
						} else {
							tv_groupselect_title.setText(R.string.tv_select_num);
						}
					}
				});
		
		// The group and discussion-group rows both open SelecterGroupActivity, passing groupType 1
		// or 2 and the transaction string.
		lv_conversation_selectcontact.findViewById(R.id.contacts_group)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent intent = new Intent(ContactSelectedActivity.this,
								SelecterGroupActivity.class);
						Bundle bundle = new Bundle();
						bundle.putByte("groupType", (byte) 1);
						bundle.putString("transaction", transaction);
						intent.putExtras(bundle);
						startActivity(intent);

					}
				});
		lv_conversation_selectcontact
				.findViewById(R.id.contacts_discussion_group)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						Intent intent = new Intent(ContactSelectedActivity.this,
								SelecterGroupActivity.class);
						Bundle bundle = new Bundle();
						bundle.putByte("groupType", (byte) 2);
						bundle.putString("transaction", transaction);
						intent.putExtras(bundle);
						startActivity(intent);

					}
				});

		lv_conversation_selectcontact.findViewById(R.id.contacts_enterprise)
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {

						List<Enterprise> elists = EnterpriseNewBiz.getEnterpriseList();
						if (elists != null) {
							int EnterSize = elists.size();

							/** 企业总数 */
							ImLog.i(TAG, "获取用户企业EnterSize=" + EnterSize);

							// Only the first enterprise in the list is opened. Separate toasts
							// cover an empty list and a null list.
							if (EnterSize > 0) {
								Intent intent = new Intent(
										ContactSelectedActivity.this,
										EnterpriseOrgTreeActivity.class);
								Bundle bundle = new Bundle();
								bundle.putLong("eid", elists.get(0)
										.getEnterpriseID());
								bundle.putString("ename", elists.get(0)
										.getFullName());
								intent.putExtras(bundle);
								startActivity(intent);
							} else {
								ToastUtil
										.showMessage(
												ContactSelectedActivity.this,
												getString(R.string.tip_not_enterprise_member),
												1);

							}
						} else {
							ToastUtil.showMessage(ContactSelectedActivity.this,
									getString(R.string.tip_companies_list_null), 1);

						}

					}
				});

	}



	/**
	 * 初始化要创建的群的GroupInfo
	 */
	private GroupInfo initGroupInfo(Byte groupLevel) {
		// Sets the default name from groupName; case 130 of grouphandler renames the group once
		// the server returns its ID.
		GroupInfo groupinfo = new GroupInfo();
		groupinfo.setGroupName(groupName);
		groupinfo.setGroupLevel(groupLevel);
		groupinfo.setGroupType(getString(R.string.tv_im_group));
		groupinfo.setGroupSearch((byte) 1);

		return groupinfo;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean b = false;
		// Back clears the shared selection state and consumes the event; other keys go to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishActivity();
			b = true;
		} else {
			b = super.onKeyDown(keyCode, event);
		}
		return b;
	}

	/**
	 * Joins the IDs with commas and deletes the trailing one. For example, [12, 34] gives "12,34,"
	 * and then "12,34". A null or empty list yields an empty string.
	 */
	private String getBuddyIDs(List<Long> selectBuddy) {
		String returnBuddyIDs = "";
		if (selectBuddy != null && selectBuddy.size() > 0) {
			StringBuilder sb = new StringBuilder();
			for (long str : selectBuddy) {
				sb.append(str).append(",");
			}
			int lastIndex = sb.length();
			if (lastIndex > 1)
				sb.delete(lastIndex - 1, lastIndex);
			returnBuddyIDs = sb.toString();
		}
		return returnBuddyIDs;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.select_group_add:
			// Task mode returns the selection through SDKService. Private-chat mode returns it as
			// an Activity result instead.
			if(isTask)
			{
				endSelect();
			}
			else if (isPrivateChat) {
				StringBuffer selsectedIds = new StringBuffer();
				// IDs are joined with ";" and no trailing separator, e.g. [7, 8] gives "7;8".
				for (int i = 0; i < addGroupNumberId.size(); i++) {
					if (addGroupNumberId.size() - i == 1) {
						selsectedIds.append(addGroupNumberId.get(i));
					} else {
						selsectedIds.append(addGroupNumberId.get(i) + ";");
					}
				}

				Bundle conData = new Bundle();
				conData.putString("results", getString(R.string.select_private_contact));
				conData.putString("selsectedIds", selsectedIds.toString());
				Intent intent = new Intent();
				intent.putExtras(conData);
				setResult(RESULT_OK, intent);

				finishActivity();
			}
			else
			{
				// The popup stays up until grouphandler dismisses it on the next reply. The only
				// exception is the empty-selection branch, which dismisses it at once.
				imginter = new PopWindowInterface(this, v);

				if (isCreat) {
					if (addBuddyShowList.size() > 0) {
						/** 判断是否能够创建群 */
						GroupBiz.canCreateGroupNum(grouphandler);
					} else {
						if (imginter != null) {
							imginter.dismiss();
						}
						ToastUtil.showMessage(ContactSelectedActivity.this,
								getString(R.string.tip_select_contact), 0);
					}
				} else {

					Log.i(TAG, "添加群成员");
					// Invite mode sends the current selection to the group passed in as chatId.
					GroupInviteRequestBean groupRequest = new GroupInviteRequestBean();
					groupRequest.setGroupID(groupId);
					groupRequest.setVerifyInfo(getString(R.string.self_create_group));
					groupRequest.setInviteUsers(addGroupNumberId);
					GroupReqBiz.groupInviteRequest(groupRequest, grouphandler);
				}
			}
			break;
		case R.id.ll_iv_selectgroupcontact_return:
			finishActivity();
			break;
		default:
			break;
		}
	}
	/**
	 * Holds the extras for the pending bind; onServiceConnected reads them, so the latest
	 * endSelect call decides what is delivered.
	 */
	Intent returnData;
	// 通过绑定SDKService把已选联系人回传
	private void endSelect() {
		// The extras travel inside the bind Intent and are read back from returnData when the
		// connection arrives.
		returnData = new Intent(this,SDKService.class);
		returnData.putExtra("from", 101);
		returnData.putExtra("result", 2);
		returnData.putExtra("transaction", transaction);
		String userID = getBuddyIDs(ContactSelectedActivity.addGroupNumberId);
		returnData.putExtra("_mmessage_userid", userID);
		Log.i("SDKServiceCS", "return userid == "+userID);
		if (bindService(returnData, conn, Context.BIND_AUTO_CREATE))
			isServiceConn = true;

	}
	/**
	 * True from a successful bindService until onStop unbinds.
	 */
	boolean isServiceConn = false;
	private ServiceConnection conn = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			Log.i("SDKServiceCS", "onServiceDisconnected contact service == "+name);
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			Log.i("SDKServiceCS", "onServiceConnected contact service == "+service);
			isServiceConn = true;
			// A binder that is an IIMSDKService gets the extras wrapped in a BundleClone through
			// the interface. The local SDKServiceBinder gets the raw Bundle directly. In either
			// case the screen then finishes.
			if(service instanceof IIMSDKService){
				IIMSDKService mSDKService = IIMSDKService.Stub.asInterface(service);
				try {
					mSDKService.setResult(new BundleClone(returnData.getExtras()));
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}else if (service instanceof SDKService.SDKServiceBinder) {
				SDKService mSDKService = ((SDKService.SDKServiceBinder)service).getService();
				mSDKService.setResult(returnData.getExtras());
			}
			finishActivity();
		}

	};

	/**
	 * Clears the static selection state before finishing, so adapters and later screens do not see
	 * stale IDs.
	 */
	private void finishActivity() {
		number = 0;
		havemember.clear();
		addGroupNumberId.clear();
		addBuddyShowList.clear();
		finish();
	}

}
