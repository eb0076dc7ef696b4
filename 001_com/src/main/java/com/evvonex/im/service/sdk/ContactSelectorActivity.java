/*
 * Lets the user pick contacts and hands the picked user IDs back to SDKService by binding to it.
 * onCreate reads the launch extras into mode flags, loads the candidate rows (the chat's members
 * in private-chat mode, otherwise all buddies) and wires the list, its header entries and the
 * buttons. Selections build up in the static ContactSelectorHolder instance, which the list
 * adapter and the horizontal strip also read. endSelect packs the holder's IDs into an Intent and
 * binds SDKService; the connection callback passes the extras to the service and finishes, and
 * onStop releases the bind. Private-chat mode instead returns the IDs to the caller through
 * setResult.
 */
package com.evvonex.im.service.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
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
import android.widget.Toast;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.EnterpriseNewBiz;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.Enterprise;
import com.evvonex.im.database.dao.BuddyDao;
import com.evvonex.im.database.dao.GroupMemberDao;
import com.evvonex.im.sdk.openapi.BundleClone;
import com.evvonex.im.sdk.openapi.IIMSDKService;
import com.evvonex.im.service.GroupInfo;
import com.evvonex.im.thrift.GroupInviteRequestBean;
import com.evvonex.im.ui.adapter.HorizontalListAdapter;
import com.evvonex.im.ui.contacts.group.EnterpriseOrgTreeActivity;
import com.evvonex.im.ui.view.HorizontalListView;
import com.evvonex.im.ui.view.MyContactListView;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.vo.GroupSelectViewHolder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * @Description:创建群聊、邀请群成员选择成员界面
 */
public class ContactSelectorActivity extends Activity implements View.OnClickListener
{

	/**
	 * Candidate rows shown in the list; filled once by initData and sorted in place by each
	 * ContactSelectorAdapter built over it.
	 */
	private List<BuddyShow> member = new ArrayList<BuddyShow>();

	private MyContactListView lv_conversation_selectcontact;
	private ImageView select_group_add;
	private RelativeLayout rl_group_select_contact_conversation;
	private HorizontalListView hlv_select;
	/**
	 * The shared holder instance, taken in loadViewLayout, so it is null until onCreate has run.
	 */
	private ContactSelectorHolder CSholder;

	/**
	 * 获取像素的高与宽 *
	 */
	public static int nowWidth;
	/**
	 * 像素 density *
	 */
	public static int density;
	/**
	 * 判断屏幕的宽高像素
	 */
	private DisplayMetrics dm;

	private ContactSelectorAdapter groupselectAdapter;
	private HorizontalListAdapter horizontalListAdapter;

	/**
	 * 创建群、群成员邀请 *
	 */
	private String groupName = IMApp.getApp().getString(R.string.unnamed);

	// 判断创建群还是邀请群成员
	private Boolean isCreat = false;

	// 是否群类；true：群成员邀请；false：创建群；
	private boolean isInvite = false;

	/**
	 * Set from the isPerSetSkip extra; when true, loadViewLayout preselects the chatId so that
	 * onResume ends the picker at once.
	 */
	private boolean isPerSetSkip = false;

	/**
	 * 生成组织的群名字 *
	 */
	private List<String> orgName = new ArrayList<String>();

	/**
	 * 群ID *
	 */
	private Long groupId;

	private String TAG = "GroupChatSelectedActivity";

	private TextView tv_groupselect_title;

	private LinearLayout iv_selectgroupcontact_return;
	private PopWindowInterface imginter;

	private boolean isTask;
	private int taskType;
	private Long enterpriseId;
	long creatGroupId;

	private boolean isPrivateChat;
	private long chatId;
	private String transaction;
	boolean isOrg = false;

	private void initView()
	{
		// Order matters: loadViewLayout reads the extras and sets the content view, findViewById
		// needs that layout and builds the adapter, and setListener needs both.
		loadViewLayout();
		findViewById();
		setListener();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Window features must be requested before content is added, and setContentView only runs
		// later, inside loadViewLayout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		initView();
	}

	@Override
	protected void onStart()
	{
		super.onStart();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		ImageUtil.Recycle_ImageView(select_group_add);
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		// Unbinds whenever a bind is outstanding; onResume binds again while a selection is held.
		if (isServiceConn)
		{
			unbindService(conn);
			isServiceConn = false;
		}
	}

	protected void loadViewLayout()
	{
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Assumes the launching Intent carries extras, since getExtras is used without a null
		// check; each boolean flag defaults to false when absent.
		isOrg = bundle.getBoolean("isOrg", false);// 判断是不是邀请组织结构
		isCreat = bundle.getBoolean("isCreat", false);
		isPerSetSkip = bundle.getBoolean("isPerSetSkip", false);
		// 判断是不是交流群
		isTask = bundle.getBoolean("isTask", false);
		isPrivateChat = bundle.getBoolean("isPrivateChat", false);
		// getLong yields 0 when the extra is absent.
		enterpriseId = bundle.getLong("enterpriseId");
		transaction = bundle.getString("transaction");
		Log.i("SDKServiceCS", "transaction type == " + transaction);
		CSholder = ContactSelectorHolder.getInstance();
		if (isTask)
		{
			taskType = bundle.getInt("taskType");
			// Syncs the count with IDs already held, so a task launch that arrives with
			// preselected IDs shows that count and ends on resume.
			CSholder.number = CSholder.selectedID.size();
		}
		else if (isPrivateChat)
		{
			chatId = bundle.getLong("chatId");
		}
		else
		{
			if (!isCreat)
			{
				// In invite mode the chatId extra is the group ID; the cast requires it to be
				// stored as a Long.
				groupId = (Long) bundle.get("chatId");
				try
				{
					// Gives the adapter the group's current member IDs for its already-member
					// state; on SQLException the previous list stays in the holder.
					CSholder.havemember = GroupMemberDao.getAllMemberIDs(groupId);
				}
				catch (SQLException e)
				{
					e.printStackTrace();
				}
			}
			if (isPerSetSkip)
			{
				// Preselects the chat ID and sets the count to 1, which makes onResume call
				// endSelect straight away.
				CSholder.selectedID.add((Long) bundle.get("chatId"));
				CSholder.number = 1;
			}
		}
		DisplayMetrics dm = IMApp.getDm(this);
		// The cast truncates; for example, a density of 2.75 is stored as 2.
		density = (int) dm.density;
		nowWidth = dm.widthPixels;
		setContentView(R.layout.select_contact_group_activity);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Runs on every return to this screen; with a count above zero and IDs held, the picker
		// ends at once instead of showing the list.
		if (CSholder.number > 0)
		{
			tv_groupselect_title.setText(getString(R.string.tv_select_num) + "(" + CSholder.number + ")");
			if (CSholder.selectedID.size() > 0)
			{
				endSelect();
				return;
			}
		}
		else
		{
			tv_groupselect_title.setText(R.string.tv_select_num);
		}
		// A fresh adapter re-sorts member and resets the shared selection map to 0 for every row.
		groupselectAdapter = new ContactSelectorAdapter(true, this, member, CSholder);
		lv_conversation_selectcontact.setAdapter(groupselectAdapter);
	}

	/**
	 * 初始化组件 *
	 */
	protected void findViewById()
	{
		tv_groupselect_title = (TextView) findViewById(R.id.tv_groupselect_title);
		iv_selectgroupcontact_return = (LinearLayout) findViewById(R.id.ll_iv_selectgroupcontact_return);
		lv_conversation_selectcontact = (MyContactListView) findViewById(R.id.lv_conversation_selectcontact);
		select_group_add = (ImageView) findViewById(R.id.select_group_add);
		hlv_select = (HorizontalListView) findViewById(R.id.hlv_select);
		initData();
	}

	private void initData()
	{
		try
		{
			if (isPrivateChat)
			{
				lv_conversation_selectcontact.removeHeaderView(lv_conversation_selectcontact
						.getChildAt(lv_conversation_selectcontact.getHeaderViewsCount()));
				// If the query throws, member stays empty and an empty list is shown.
				member.addAll(GroupMemberDao.getAll(chatId));
			}
			else
			{
				member.addAll(BuddyDao.getAll());
			}
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		groupselectAdapter = new ContactSelectorAdapter(true, this, member, CSholder);
		lv_conversation_selectcontact.setAdapter(groupselectAdapter);

		// The strip is built over the holder's selectedBS list; the click handler calls its
		// notifyDataSetChanged after changing that list.
		horizontalListAdapter = new HorizontalListAdapter(this, CSholder.selectedBS, false, false, false);
		hlv_select.setAdapter(horizontalListAdapter);
	}

	/**
	 * 组件事件监听 *
	 */
	protected void setListener()
	{
		iv_selectgroupcontact_return.setOnClickListener(this);
		select_group_add.setOnClickListener(this);

		lv_conversation_selectcontact.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// getItemAtPosition counts header rows while the adapter index does not, so
				// position - 1 below maps, for example, a tap on the first buddy (position 1) to
				// adapter index 0.
				BuddyShow currentbuddy = (BuddyShow) lv_conversation_selectcontact.getItemAtPosition(position);
				Long memberId = currentbuddy.getSelfID();
				// 选中复选框
				GroupSelectViewHolder tag = (GroupSelectViewHolder) view.getTag();
				// onClick returns the row's state before the toggle: 0 means it is now selected, 1
				// means it is now cleared, and 2 (already a member) or -1 (outside the list)
				// leaves the holder unchanged.
				int status = groupselectAdapter.onClick(position - 1);
				if (status == 0)
				{
					CSholder.number++;
					CSholder.selectedID.add(memberId);
					CSholder.selectedBS.add(currentbuddy);
				}
				else if (status == 1)
				{
					CSholder.number--;
					// memberId is a boxed Long, so this is List.remove(Object) and removes the ID
					// by value rather than by index.
					CSholder.selectedID.remove(memberId);
					CSholder.selectedBS.remove(currentbuddy);
				}

				groupselectAdapter.notifyDataSetChanged();
				horizontalListAdapter.notifyDataSetChanged();
				// 更新标题中选中数目
				if (CSholder.number > 0)
				{
					// For example, with three picks the title reads the tv_select_num text
					// followed by (3).
					tv_groupselect_title.setText(getString(R.string.tv_select_num) + "(" + CSholder.number + ")");
					// Outside create, invite and private-chat modes, a selection ends the picker.
					if (!isCreat && !isPrivateChat && groupId == null)
					{
						endSelect();
					}
				}
				else
				{
					tv_groupselect_title.setText(R.string.tv_select_num);
				}
			}
		});
		lv_conversation_selectcontact.findViewById(R.id.contacts_group).setOnClickListener(new View.OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				// The group and discussion-group entries open the same SelecterGroupActivity,
				// differing only in groupType 1 or 2, and both forward transaction.
				Intent intent = new Intent(ContactSelectorActivity.this, SelecterGroupActivity.class);
				Bundle bundle = new Bundle();
				bundle.putByte("groupType", (byte) 1);
				bundle.putString("transaction", transaction);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		lv_conversation_selectcontact.findViewById(R.id.contacts_discussion_group).setOnClickListener(
				new View.OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						Intent intent = new Intent(ContactSelectorActivity.this, SelecterGroupActivity.class);
						Bundle bundle = new Bundle();
						bundle.putByte("groupType", (byte) 2);
						bundle.putString("transaction", transaction);
						intent.putExtras(bundle);
						startActivity(intent);
					}
				});
		lv_conversation_selectcontact.findViewById(R.id.contacts_enterprise).setOnClickListener(
				new View.OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						// 用户有企业时直接进入第一个企业的组织树
						List<Enterprise> elists = EnterpriseNewBiz.getEnterpriseList();
						// A null list and an empty list show different toasts; only a non-empty
						// list opens the tree, and then always for the enterprise at index 0.
						if (elists != null)
						{
							int EnterSize = elists.size();
							ImLog.i(TAG, "获取用户企业EnterSize=" + EnterSize);
							if (EnterSize != 0)
							{
								Intent intent = new Intent(ContactSelectorActivity.this, EnterpriseOrgTreeActivity.class);
								Bundle bundle = new Bundle();
								bundle.putLong("eid", elists.get(0).getEnterpriseID());
								bundle.putString("ename", elists.get(0).getFullName());
								intent.putExtras(bundle);
								startActivity(intent);
							}
							else
							{
								ToastUtil.showMessage(ContactSelectorActivity.this,
										getString(R.string.tip_not_enterprise_member), Toast.LENGTH_LONG);
							}
						}
						else
						{
							ToastUtil.showMessage(ContactSelectorActivity.this,
									getString(R.string.tip_companies_list_null), Toast.LENGTH_LONG);
						}
					}
				});
	}

	/**
	 * 构造群信息 *
	 * 
	 * @param groupLevel
	 * @return GroupInfo
	 */
	private GroupInfo initGroupInfo(Byte groupLevel)
	{
		GroupInfo groupinfo = new GroupInfo();
		groupinfo.setGroupName(groupName);
		groupinfo.setGroupLevel(groupLevel);
		groupinfo.setGroupType(getString(R.string.tv_im_group));
		groupinfo.setGroupSearch((byte) 1);
		return groupinfo;
	}

	/**
	 * 返回键直接关闭界面 *
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		// Back finishes without calling setResult or binding the service.
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			finishActivity();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Joins IDs with commas; for example, [5, 9] gives 5,9 and a null or empty list gives an empty
	 * string. The loop leaves one trailing comma, which the delete removes.
	 */
	private String getBuddyIDs(List<Long> list)
	{
		String result = "";
		if (list != null && list.size() > 0)
		{
			StringBuilder sb = new StringBuilder();
			for (long id : list)
			{
				sb.append(id).append(",");
			}
			int len = sb.length();
			if (len > 1)
			{
				sb.delete(len - 1, len);
			}

			result = sb.toString();
		}
		return result;
	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.select_group_add:
				// Task mode hands the selection to SDKService just as a list tap can; private-chat
				// mode returns it to the caller; the other modes open a popup.
				if (isTask)
				{
					endSelect();
				}
				else if (isPrivateChat)
				{
					StringBuffer selsectedIds = new StringBuffer();
					for (int i = 0; i < CSholder.selectedID.size(); i++)
					{
						// size - i == 1 holds only at the last index, so separators go between
						// IDs: [5, 9] gives 5;9.
						if (CSholder.selectedID.size() - i == 1)
						{
							selsectedIds.append(CSholder.selectedID.get(i));
						}
						else
						{
							selsectedIds.append(String.valueOf(CSholder.selectedID.get(i)) + ";");
						}
					}
					Bundle conData = new Bundle();
					conData.putString("results", getString(R.string.select_private_contact));
					conData.putString("selsectedIds", selsectedIds.toString());
					Intent intent = new Intent();
					intent.putExtras(conData);
					// -1 is the value of Activity.RESULT_OK.
					setResult(-1, intent);
					finishActivity();
				}
				else
				{
					imginter = new PopWindowInterface(this, v);
					if (isCreat)
					{
						// Creating needs at least one pick: with none, the popup just opened is
						// dismissed and a toast is shown.
						if (CSholder.selectedBS.size() <= 0)
						{
							if (imginter != null)
							{
								imginter.dismiss();
							}
							ToastUtil.showMessage(this, getString(R.string.tip_select_contact), Toast.LENGTH_SHORT);
						}
					}
					else
					{
						Log.i(TAG, "添加群成员");
						GroupInviteRequestBean groupRequest = new GroupInviteRequestBean();
						groupRequest.setGroupID(groupId);
						groupRequest.setVerifyInfo(getString(R.string.self_create_group));
						groupRequest.setInviteUsers(CSholder.selectedID);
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
	 * Built by endSelect and read in onServiceConnected, so it must be set before the bind
	 * completes; each endSelect call replaces it.
	 */
	Intent returnData;

	private void endSelect()
	{
		// from and result carry fixed values; _mmessage_userid holds the comma-joined IDs from
		// getBuddyIDs.
		returnData = new Intent(ContactSelectorActivity.this, SDKService.class);
		returnData.putExtra("from", 101);
		returnData.putExtra("result", 2);
		returnData.putExtra("transaction", transaction);
		String userID = getBuddyIDs(CSholder.selectedID);
		returnData.putExtra("_mmessage_userid", userID);
		Log.i("SDKServiceCS", "return userid == " + userID);
		// The flag is set only when bindService reports that the bind is under way, so onStop
		// unbinds only a bind that was accepted.
		if (bindService(returnData, conn, Context.BIND_AUTO_CREATE))
			isServiceConn = true;
	}

	boolean isServiceConn = false;
	private ServiceConnection conn = new ServiceConnection()
	{
		@Override
		public void onServiceDisconnected(ComponentName name)
		{
			Log.i("SDKServiceCS", "onServiceDisconnected contact service == " + name);
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service)
		{
			Log.i("SDKServiceCS", "onServiceConnected contact service == " + service);
			isServiceConn = true;
			// A binder implementing IIMSDKService goes through the AIDL proxy with a BundleClone
			// of the extras, and a local SDKServiceBinder gets the Bundle directly; if neither
			// matches, no result is passed but the screen still finishes.
			if (service instanceof IIMSDKService)
			{
				IIMSDKService mSDKService = IIMSDKService.Stub.asInterface(service);
				try
				{
					mSDKService.setResult(new BundleClone(returnData.getExtras()));
				}
				catch (RemoteException e)
				{
					e.printStackTrace();
				}
			}
			else if (service instanceof SDKService.SDKServiceBinder)
			{
				SDKService mSDKService = ((SDKService.SDKServiceBinder) service).getService();
				mSDKService.setResult(returnData.getExtras());
			}
			finishActivity();
		}
	};

	private void finishActivity()
	{
		ContactSelectorActivity.this.finish();
	}
}
