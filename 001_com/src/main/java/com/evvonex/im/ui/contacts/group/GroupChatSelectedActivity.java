/*
 * Lets the user pick people for a new group, for adding to an existing group, for a task, or for a
 * private chat, from either the buddy list or an enterprise's organization tree. Picks are kept in
 * static lists (addGroupNumberId, addBuddyShowList, havemember) that the list adapters also
 * receive, so a tap here shows up in every view; finishActivity and loadViewLayout clear them.
 * loadViewLayout reads the intent flags and must run before findViewById, whose lookups need the
 * layout it sets. Group creation is a chain of replies on grouphandler: a count check, then adding
 * the group, renaming it and sending invites, and finally opening the chat. Organization browsing
 * posts messages to orghandler and keeps a stack of (enterprise, org) pairs for stepping back.
 */
package com.evvonex.im.ui.contacts.group;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.EnterpriseNewBiz;
import com.evvonex.im.biz.GroupBiz;
import com.evvonex.im.biz.GroupReqBiz;
import com.evvonex.im.database.Buddy;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.Enterprise;
import com.evvonex.im.database.EnterpriseUser;
import com.evvonex.im.database.Group;
import com.evvonex.im.database.Organization;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.database.dao.BuddyDao;
import com.evvonex.im.database.dao.EnterpriseDao;
import com.evvonex.im.database.dao.EnterpriseUserDao;
import com.evvonex.im.database.dao.GroupMemberDao;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.service.GroupInfo;
import com.evvonex.im.thrift.GroupInviteRequestBean;
import com.evvonex.im.thrift.OnlineBean;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.adapter.EnterpriseTeamAdapter2;
import com.evvonex.im.ui.adapter.GroupSelectConversationAdapter;
import com.evvonex.im.ui.adapter.HorizontalListAdapter;
import com.evvonex.im.ui.common.ChatActivity;
import com.evvonex.im.ui.contacts.enterprise.EnterpriseOrgMerInfoActivity;
import com.evvonex.im.ui.contacts.enterprise.SelecterEnterpriseOrgActivity;
import com.evvonex.im.ui.view.ContactSideBar;
import com.evvonex.im.ui.view.HorizontalListView;
import com.evvonex.im.ui.view.MyContactListView;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.GroupJudgeUtil_new;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.UserProfile;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.vo.GroupSelectViewHolder;

import java.io.Serializable;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 选择联系人
 */
public class GroupChatSelectedActivity extends BaseActivity {
	/**
	 * Number of people picked in the contact list; only that list's item clicks change it, and
	 * finishActivity and loadViewLayout reset it to 0.
	 */
	public static int number = 0;
	/**
	 * IDs of people already in the target group; it is replaced, not filled in place, when an
	 * existing group is being extended.
	 */
	public static List<Long> havemember = new ArrayList<Long>();
	/**
	 * User IDs picked so far; both list adapters receive this same list, and it is the invite list
	 * sent when a group is created or extended.
	 */
	public static List<Long> addGroupNumberId = new ArrayList<Long>();
	/**
	 * Picked people as display objects for the horizontal strip; it also feeds the enterprise
	 * check and the empty-selection check before a group is created.
	 */
	public static List<BuddyShow> addBuddyShowList = new ArrayList<BuddyShow>();
	public static List<Long> onlines = new ArrayList<Long>();
	public static List<OnlineBean> onlineBeanList = null;
	public static Boolean ret = false;
	public static List<Long> haveEntuserList = new ArrayList<Long>();
	public static List<Long> selectedEntuserList = new ArrayList<Long>();
	public static List<Long> attention_colleague_List = new ArrayList<Long>();
	/**
	 * Screen width in pixels, taken from IMApp.getDm in loadViewLayout.
	 */
	public static int nowWidth;// 屏幕的宽度
	/**
	 * Screen density truncated to an int, so a density of 2.75 is stored as 2.
	 */
	public static int density;// 屏幕密度

	private WindowManager mWindowManager;
	private List<BuddyShow> member = new ArrayList<BuddyShow>();
	private LinearLayout iv_selectgroupcontact_return;// 返回
	private ImageView select_group_add;// 添加群组
	private MyContactListView lv_conversation_selectcontact;
	private GroupSelectConversationAdapter groupselectAdapter;
	private String groupName = IMApp.getApp().getString(R.string.unnamed);// 群名称
	/**
	 * True when a new group is being created; loadViewLayout then forces StatusFlag to 4.
	 */
	private Boolean isCreat = false;// 是否创建群//如果为 false表明是添加群成员
	private boolean isInvite = false;// 是否发送了邀请
	long creatGroupId;
	/**
	 * When set, the chat ID in the intent is preselected as the only member; after the group is
	 * created its ID is copied to Global.CREATELSGROUP and the flag is cleared.
	 */
	private boolean isPerSetSkip = false;// 如果是从“个人详情”中过来的选择联系人 则直接新建群然后跳转

	private ContactSideBar indexBar;
	private TextView mDialogText;

	private HorizontalListAdapter horizontalListAdapter;
	private HorizontalListView hlv_select;
	private List<Organization> Orglist;// 部门列表
	private RelativeLayout contacts_enterprise;
	private View contacts_enterprise_line;
	private TextView tv_contact;
	private TextView tv_enterprise_organization_structure;

	private LinearLayout ll_no_enterprise;
	private LinearLayout ll_have_enterprise;
	private LinearLayout ll_iv_selectcontact_return;

	private List<String> orgName = new ArrayList<String>();
	private String TAG = "GroupChatSelectedActivity";
	boolean isOrg = false;
	private LinearLayout bt_title;
	private TextView tv_nojoin1;
	private ImageView groupicon;
	private ImageView discussion_group_icon;
	Group group = null;
	private PopWindowInterface popw = null;
	private RelativeLayout rl_organization;
	private List<Enterprise> elists = new ArrayList<Enterprise>();
	private boolean isloading = false;
	private boolean rootintoback = false;
	private ArrayList<Map<String, Object>> orgdates = new ArrayList<Map<String, Object>>();
	private ArrayList<EnterpriseUser> memberdates = new ArrayList<EnterpriseUser>();
	/**
	 * Navigation stack of {enterpriseID, orgID} pairs; the root is pushed once, guarded by
	 * rootintoback, so backoperlist can stop there.
	 */
	private List<Long[]> backlist = new ArrayList<Long[]>();
	private Organization rootOrg;
	private List<Long> allEntuserList = new ArrayList<Long>();
	/**
	 * Mode read from the intent; refreshViewStatus maps it to isShowCheckBox.
	 */
	private int StatusFlag = 0;
	private boolean isShowCheckBox = false;
	/**
	 * Union of selected and existing IDs; initView rebuilds it from the enterprise lists to drive
	 * the select-all icon.
	 */
	public List<Long> haveselectList = new ArrayList<Long>();
	private long eid;
	private Enterprise ent;
	private List<EnterpriseUser> euserlists;
	private RelativeLayout rl_group_select_contact_conversation;
	private TextView tv_member;
	private TextView tv_groups;
	private ListView merlv;
	private ListView orglv;
	private DisplayMetrics dm;
	private UserProfile profile;
	private EnterpriseTeamAdapter2 orgadapter;
	private EnterpriseTeamAdapter2 meradapter;
	private boolean isAddAttention = false;
	private ImageView select_all_normal;
	private ImageView select_all_press;
	private TextView select_all_text;
	private Long groupId;// 群组id
	private boolean isTask;// 是否是任务页面跳转来的选择联系人
	private int taskType;// 任务类型
	private boolean isPrivateChat;// 点对点选择联系人
	private long chatId;
	private PopWindowInterface orgpop;
	private PopWindowInterface imginter;
	private List<EnterpriseUser> userByOrgList = new ArrayList<EnterpriseUser>();

	@Override
	protected void onDestroy() {
		// The WindowManager overlay has to be removed here because initDate adds it straight to
		// the window, outside the view tree; mDialogText is only non-null after initDate has also
		// set mWindowManager.
		super.onDestroy();
		try {
			unregisterReceiver(mBroadcastReceiver);
		} catch (IllegalArgumentException e) {
			// Already unregistered by finishActivity.
		}
		if (mDialogText != null)
			mWindowManager.removeView(mDialogText);
		ImageUtil.Recycle_ImageView(select_group_add);
		ImageUtil.Recycle_ImageView(groupicon);
		ImageUtil.Recycle_ImageView(discussion_group_icon);
	}

	@Override
	protected void loadViewLayout() {
		VrvLog.i("GroupChatSelectedActivity", "选择联系人===========》");
		// Reads the launch flags and resets the shared static selection state, because those lists
		// live as long as the process, not this screen.
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		isOrg = bundle.getBoolean("isOrg", false);
		isCreat = bundle.getBoolean("isCreat", false);
		isPerSetSkip = bundle.getBoolean("isPerSetSkip", false);
		isTask = bundle.getBoolean("isTask", false);
		isPrivateChat = bundle.getBoolean("isPrivateChat", false);
		StatusFlag = bundle.getInt("StatusFlag", 0);
		number = 0;
		havemember.clear();
		addGroupNumberId.clear();
		addBuddyShowList.clear();
		profile = IMApp.getApp().getUserProfile();

		// Task mode only reads the task type; private-chat mode keeps the chat ID, whose members
		// are listed instead of all buddies; any other mode targets a group.
		if (isTask) {
			taskType = bundle.getInt("taskType");

			number = addGroupNumberId.size();
		} else if (isPrivateChat) {
			chatId = bundle.getLong("chatId");
		} else {

			// When adding to an existing group, its current member IDs replace havemember, so
			// those rows can be marked as already in. A database error leaves havemember empty.
			if(!isCreat){
				groupId = (Long) bundle.get("chatId");
				try {
					VrvLog.i("GroupChatSelectedActivity", "groupId 251==========" + groupId + "   havemember==========" + havemember);
					havemember = GroupMemberDao.getAllMemberIDs(groupId);
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			// Opened from a person's details: that person starts as the only pick, so number is 1.
			if (isPerSetSkip) {
				addGroupNumberId.add((Long) bundle.get("chatId"));
				addBuddyShowList.add(BuddyShow.createNewBuddyShow((Long) bundle
						.get("chatId")));
				number = 1;
			}
		}

		DisplayMetrics dm = IMApp.getDm(this);
		// The cast drops the fraction of the density.
		density = (int) dm.density;
		nowWidth = dm.widthPixels;

		setContentView(R.layout.select_contact_group_activity);
		if (isCreat)
			StatusFlag = 4;
		// Registered here and unregistered in both finishActivity and onDestroy; the second call
		// is expected to fail.
		registerBoradcastReceiver();
		refreshEnterprise();
	}

	@Override
	protected void onResume() {
		super.onResume();

		VrvLog.i("GroupChatSelectedActivity", "member 276===========" + member.size());
		// A new adapter is built on every resume so it holds the current havemember reference,
		// which loadViewLayout may have replaced after initDate built the first adapter.
		groupselectAdapter = new GroupSelectConversationAdapter(false, false,
				this, member, havemember, addGroupNumberId);
		lv_conversation_selectcontact.setAdapter(groupselectAdapter);
	}

	@Override
	protected void findViewById() {
		// Needs the layout set in loadViewLayout. The icons and the enterprise row are looked up
		// inside the contact list view, not the activity root.
		iv_selectgroupcontact_return = (LinearLayout) findViewById(R.id.ll_iv_selectgroupcontact_return);
		lv_conversation_selectcontact = (MyContactListView) findViewById(R.id.lv_conversation_selectcontact);
		select_group_add = (ImageView) findViewById(R.id.select_group_add);
		hlv_select = (HorizontalListView) findViewById(R.id.hlv_select);
		groupicon = (ImageView) lv_conversation_selectcontact
				.findViewById(R.id.groupicon);
		discussion_group_icon = (ImageView) lv_conversation_selectcontact
				.findViewById(R.id.discussion_group_icon);
		groupicon.setImageBitmap(ImageUtil.getRoundedCornerBitmap(R.drawable.group_icon));
		discussion_group_icon.setImageBitmap(ImageUtil.getRoundedCornerBitmap(R.drawable.discussion_group_icon));
		contacts_enterprise = (RelativeLayout) lv_conversation_selectcontact
				.findViewById(R.id.contacts_enterprise);
		contacts_enterprise_line = lv_conversation_selectcontact
				.findViewById(R.id.contacts_enterprise_line);
		tv_contact = (TextView) findViewById(R.id.tv_contact);
		tv_enterprise_organization_structure = (TextView) findViewById(R.id.tv_enterprise_organization_structure);
		bt_title = (LinearLayout) findViewById(R.id.bt_title);
		rl_organization = (RelativeLayout) findViewById(R.id.rl_organization);
		tv_nojoin1 = (TextView) findViewById(R.id.tv_nojoin1);

		tv_member = (TextView) findViewById(R.id.tv_member);
		tv_groups = (TextView) findViewById(R.id.tv_groups);
		merlv = (ListView) findViewById(R.id.lv_member);
		orglv = (ListView) findViewById(R.id.lv_groups);
		select_all_normal = (ImageView) findViewById(R.id.select_all_normal);
		select_all_press = (ImageView) findViewById(R.id.select_all_press);
		select_all_text = (TextView) findViewById(R.id.select_all_text);
		initDate();

		// Enterprises are loaded again here, and getEnterpriseDate then hides the enterprise entry
		// row when there are none.
		refreshEnterprise();
		getEnterpriseDate();
	}


	/**
	 * Builds the contact list, the strip of picks, the side index overlay, and the tab and
	 * organization list listeners.
	 */
	private void initDate() {
		VrvLog.i("GroupChatSelectedActivity", "得到群成员数据");

		try {

			// Private-chat mode drops a header row and lists the members of chatId instead of all
			// buddies.
			if(isPrivateChat){
				lv_conversation_selectcontact.removeHeaderView(lv_conversation_selectcontact.getChildAt(lv_conversation_selectcontact.getHeaderViewsCount()));
				member.addAll(GroupMemberDao.getAll(chatId));
			}else{
				member.addAll(BuddyDao.getAll());
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		groupselectAdapter = new GroupSelectConversationAdapter(false, false,
				this, member, havemember, addGroupNumberId);
		lv_conversation_selectcontact.setAdapter(groupselectAdapter);

		horizontalListAdapter = new HorizontalListAdapter(
				GroupChatSelectedActivity.this, addBuddyShowList, false, false,
				false);
		hlv_select.setAdapter(horizontalListAdapter);
		mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
		indexBar = (ContactSideBar) findViewById(R.id.side_bar);
		// The side bar gets an empty buddy list here.
		List<Buddy> startbuddys = new ArrayList<Buddy>();
		indexBar.setListView(lv_conversation_selectcontact,startbuddys);
		mDialogText = (TextView) LayoutInflater.from(this).inflate(
				R.layout.list_position, null);
		mDialogText.setVisibility(View.INVISIBLE);
		// The letter popup is a separate overlay window that can't be touched or focused, so
		// touches pass through to the list below; onDestroy removes it.
		WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
				WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.TYPE_APPLICATION,
				WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
						| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
				PixelFormat.TRANSLUCENT);
		mWindowManager.addView(mDialogText, lp);
		indexBar.setTextView(mDialogText);

		// Contacts tab: shows the buddy list and hides the organization panel and the "not joined"
		// text.
		tv_contact.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				lv_conversation_selectcontact.setVisibility(View.VISIBLE);
				rl_organization.setVisibility(View.GONE);
				tv_nojoin1.setVisibility(View.GONE);

				tv_contact.setTextColor(Color.parseColor("#4286b7"));
				tv_enterprise_organization_structure.setTextColor(Color
						.parseColor("#ffffff"));
				bt_title.setBackgroundResource(R.drawable.contacts);
			}
		});

		// Organization tab: shows the tree of the first enterprise in elists, or the "not joined"
		// text when there is none. It sets eid before initRootDate, which reads it.
		tv_enterprise_organization_structure
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						lv_conversation_selectcontact.setVisibility(View.GONE);
						rl_organization.setVisibility(View.VISIBLE);
						if (elists != null && elists.size() > 0) {
							rl_organization.setVisibility(View.VISIBLE);
							tv_nojoin1.setVisibility(View.GONE);
							eid = elists.get(0).getEnterpriseID();
							initRootDate();
						} else {
							rl_organization.setVisibility(View.GONE);
							tv_nojoin1.setVisibility(View.VISIBLE);
						}
						tv_contact.setTextColor(Color.parseColor("#ffffff"));
						tv_enterprise_organization_structure.setTextColor(Color
								.parseColor("#4286b7"));
						bt_title.setBackgroundResource(R.drawable.company);
					}
				});

		// 部门点击事件
		orglv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// The "eid" and "oid" values put into each row by initDate(long, long) are read
				// back as strings and parsed. The pair is pushed on backlist before it is loaded,
				// so backoperlist can return to the level before it.
				long eID = Long.parseLong(orgdates.get(position).get("eid")
						.toString());
				long orgID = Long.parseLong(orgdates.get(position).get("oid")
						.toString());
				Long[] twoid = new Long[] { eID, orgID };
				backlist.add(twoid);
				Message msg = Message.obtain();
				msg.arg2 = 150;
				msg.obj = twoid;
				orghandler.sendMessage(msg);
			}
		});

		// 成员点击事件
		merlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// Without checkboxes a tap opens the person's details; with them it toggles the
				// pick.
				if (!isShowCheckBox) {
					Intent intent = new Intent(GroupChatSelectedActivity.this,
							EnterpriseOrgMerInfoActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("euser", (Serializable) memberdates.get(position));
					intent.putExtras(bundle);
					startActivity(intent);
				} else {
					// Status 0 is treated as newly picked and 1 as unpicked. On a pick,
					// haveselectList becomes the picks plus the existing members.
					int status = meradapter.listItemonClick(position);

					if (status == 0) {
						addGroupNumberId.add(memberdates.get(position)
								.getUserID());
						addBuddyShowList.add(memberdates.get(position));
						haveselectList.clear();
						haveselectList.addAll(addGroupNumberId);
						haveselectList.addAll(havemember);
					} else if (status == 1) {
						addGroupNumberId.remove(memberdates.get(position)
								.getUserID());
						addBuddyShowList.remove(memberdates.get(position));
					}
					meradapter.notifyDataSetChanged();
				}
			}
		});
	}

	/**
	 * Loads the enterprise list and, when there is one, refills attention_colleague_List with the
	 * IDs of the first enterprise's top users. The profile flag is written only the first time any
	 * enterprise is present.
	 */
	private void refreshEnterprise() {

		getEnterpriseDates();

		// Requires profile, which loadViewLayout sets.
		if(!profile.isLoadEntUser()&&elists.size()>0){
			profile.setLoadEntUser(true);
			profile.setBizing("主界面。。。refreshEnterprise");
			profile.save();
		}

		if(elists!=null&&elists.size()>0){
			userByOrgList.clear();
			attention_colleague_List.clear();
			try {
				userByOrgList.addAll(EnterpriseUserDao.queryTopEntUser(elists.get(0).getEnterpriseID()));
			} catch (Exception e) {
				e.printStackTrace();
			}
			for (EnterpriseUser enterpriseuser : userByOrgList) {
				attention_colleague_List.add(enterpriseuser.getUserID());
			}
		}


	}

	/**
	 * Copies the enterprise list into elists only when the call returns a non-null list; on an
	 * exception elists keeps its old contents.
	 */
	private void getEnterpriseDates() {
		try {
			if (EnterpriseNewBiz.getEnterpriseList() != null) {
				elists.clear();
				elists.addAll(EnterpriseNewBiz.getEnterpriseList());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Posts 152 to load the Enterprise record for eid, then 151 with a 10 ms delay to load the
	 * root organization. The delay queues the root load after the lookup.
	 */
	private void initRootDate() {
		Message msgQueryEntId = Message.obtain();
		msgQueryEntId.arg2 = 152;
		msgQueryEntId.obj = eid;
		orghandler.sendMessage(msgQueryEntId);

		Message msg = Message.obtain();
		msg.arg2 = 151;
		orghandler.sendMessageDelayed(msg, 10);
	}

	/**
	 * Starts loading an organization's users and child nodes; replies come back on orghandler.
	 */
	private void getOrgDate(long eID, long orgID) {
		try {
			EnterpriseNewBiz.getOrgUserAndChildNodes(eID, orgID, orghandler);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rebuilds the lists for one organization: sub-organizations go into orgdates as maps, and its
	 * users go into memberdates and allEntuserList. Each section is hidden when empty, then
	 * initView rebuilds the adapters.
	 */
	private void initDate(long eID, long orgID) {
		orgdates.clear();
		memberdates.clear();
		onlines.clear();
		onlineBeanList = null;
		if (orgdates == null) {
			orgdates = new ArrayList<Map<String, Object>>();
		}
		Organization noworg = EnterpriseNewBiz.getOrganization(eID, orgID);
		if (noworg != null) {
			// A parent ID of 0 marks the top level, which gets a different heading.
			if (noworg.getParentOrgID() == 0)
				tv_groups
						.setText(getString(R.string.activity_contacts_enterprisestructure_41));
			else
				tv_groups
						.setText(getString(R.string.activity_contacts_enterprisestructure_4));
		}

		Orglist = EnterpriseNewBiz.getSubOrganizationList(eID, orgID);
		for (Organization org : Orglist) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("eid", org.getEnterpriseID());
			item.put("oid", org.getOrgID());
			// A null organization name is stored as an empty string, so the adapter never gets
			// null for "Enname".
			item.put("Enname", org.getOrgName() != null ? org.getOrgName() : "");
			item.put("orgnum",
					getString(R.string.tv_org, org.getSubOrgNum()));

			item.put("mernum",
					getString(R.string.tv_member, org.getOrgUserNum()));
			orgdates.add(item);
		}

		euserlists = EnterpriseNewBiz.queryEnterpriseUserByOrgList(eID, orgID);
		List<Long> allmember = new ArrayList<Long>();
		allEntuserList.clear();
		for (EnterpriseUser euser : euserlists) {
			memberdates.add(euser);
			allEntuserList.add(euser.getUserID());
			allmember.add(euser.getUserID());
		}
		if (memberdates.size() == 0) {
			tv_member.setVisibility(View.GONE);
			merlv.setVisibility(View.GONE);
		} else {
			tv_member.setVisibility(View.VISIBLE);
			merlv.setVisibility(View.VISIBLE);
		}
		if (orgdates.size() == 0) {
			tv_groups.setVisibility(View.GONE);
			orglv.setVisibility(View.GONE);
		} else {
			tv_groups.setVisibility(View.VISIBLE);
			orglv.setVisibility(View.VISIBLE);
		}
		initView();

	}

	/**
	 * Sets the checkbox mode, recomputes the select-all state against the users of the current
	 * organization, and rebuilds both adapters. The member adapter always gets true for its
	 * checkbox argument, whatever isShowCheckBox is.
	 */
	private void initView() {
		refreshViewStatus();
		haveselectList.clear();
		haveselectList.addAll(haveEntuserList);
		haveselectList.addAll(selectedEntuserList);
		setSelectIcon(isContainAll(allEntuserList, haveselectList));
		orgadapter = new EnterpriseTeamAdapter2(GroupChatSelectedActivity.this,
				orgdates, haveEntuserList, selectedEntuserList, true,
				isShowCheckBox, isAddAttention);
		meradapter = new EnterpriseTeamAdapter2(
				(Activity) GroupChatSelectedActivity.this, memberdates,
				haveEntuserList, selectedEntuserList, false, true,
				isAddAttention);
		orglv.setAdapter(orgadapter);
		merlv.setAdapter(meradapter);
		// Must follow setAdapter, since the heights come from the adapters' current rows.
		init2ListHeight();
		// Dismisses the loading popup once data is on screen.
		if (orgpop != null)
			orgpop.dismiss();
	}

	private void init2ListHeight() {
		Utils.setListViewHeight(orglv);
		Utils.setListViewHeight(merlv);
	}

	/**
	 * 根据是否已全选切换全选按钮的显示状态
	 */
	public void setSelectIcon(boolean isContainAll) {
		if (isContainAll) {
			select_all_normal.setVisibility(View.GONE);
			select_all_press.setVisibility(View.VISIBLE);
			select_all_text.setText(R.string.tv_cancel_all_select);
		} else {
			select_all_normal.setVisibility(View.VISIBLE);
			select_all_press.setVisibility(View.GONE);
			select_all_text.setText(R.string.tv_all_select);
		}
	}

	/**
	 * True when every ID in allList is also in the second list. For [1,2] against [2,1,5] it
	 * returns true; for [1,3] it returns false at 3. An empty allList gives true, so the
	 * select-all icon shows as selected.
	 */
	public boolean isContainAll(List<Long> allList,
								List<Long> selectentuserlist) {

		for (Long lg : allList) {
			boolean iscontain = selectentuserlist.contains(lg);
			if (!iscontain) {
				return false;
			}
		}
		return true;

	}

	/**
	 * Modes 1, 2, 4 and 5 show checkboxes and 3 hides them; any other value keeps the previous
	 * setting.
	 */
	private void refreshViewStatus() {
		switch (StatusFlag) {
			case 1:
				isShowCheckBox = true;
				break;
			case 2:
				isShowCheckBox = true;
				break;
			case 3:
				isShowCheckBox = false;
				break;
			case 4:// 创建群组
				isShowCheckBox = true;
				break;
			case 5:
				isShowCheckBox = true;
				break;
			default:
				break;
		}
	}

	@Override
	protected void setListener() {
		iv_selectgroupcontact_return.setOnClickListener(this);
		select_group_add.setOnClickListener(this);
		lv_conversation_selectcontact
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView arg0, View arg1,
											int arg2, long arg3) {

						VrvLog.i("GroupChatSelectedActivity", "setOnItemClickListener 334===========");
						// Reads the row through the list view, which counts header rows. The
						// adapter gets arg2 - 1, one below that position. Status 0 adds the person
						// to the count and both shared lists; status 1 removes them.
						BuddyShow currentbuddy = (BuddyShow) lv_conversation_selectcontact.getItemAtPosition(arg2);
						Long memberId = currentbuddy.getSelfID();
						boolean isChanged = false;
						GroupSelectViewHolder tag = (GroupSelectViewHolder) arg1
								.getTag();
						int status = groupselectAdapter.onClick(arg2 - 1);
						if (status == 0) {
							isChanged = true;
							// 是新加入的成员
							if (isChanged) {
								number++;
								addGroupNumberId.add(memberId);
								addBuddyShowList.add(currentbuddy);
							}
						} else if (status == 1) {

							number--;
							addGroupNumberId.remove(memberId);
							addBuddyShowList.remove(currentbuddy);
							isChanged = true;
						}

						// Both adapters are refreshed so the row checkbox and the strip of picks
						// stay in step with the shared lists.
						if (isChanged) {
							groupselectAdapter.notifyDataSetChanged();
							horizontalListAdapter.notifyDataSetChanged();
						}
					}
				});
		// The group and discussion-group rows open the same picker with groupType 1 or 2.
		lv_conversation_selectcontact.findViewById(R.id.contacts_group).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				VrvLog.i("GroupChatSelectedActivity", "选择群列表===========");
				Intent intent = new Intent(
						GroupChatSelectedActivity.this,
						SelecterGroupActivity.class);
				Bundle bundle = new Bundle();
				bundle.putByte("groupType", (byte) 1);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		lv_conversation_selectcontact.findViewById(R.id.contacts_discussion_group).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(
						GroupChatSelectedActivity.this,
						SelecterGroupActivity.class);
				Bundle bundle = new Bundle();
				bundle.putByte("groupType", (byte) 2);
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
		// Uses the first enterprise; getEnterpriseDate hides this row when elists is empty.
		lv_conversation_selectcontact.findViewById(R.id.contacts_enterprise).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(
						GroupChatSelectedActivity.this,
						SelecterEnterpriseOrgActivity.class);
				Bundle bundle = new Bundle();
				bundle.putLong("eid", elists.get(0).getEnterpriseID());
				intent.putExtras(bundle);
				startActivity(intent);
			}
		});
	}

	/**
	 * Same load as getEnterpriseDates, and it also hides the enterprise row and its divider when
	 * there is no enterprise.
	 */
	private void getEnterpriseDate() {
		try {
			if (EnterpriseNewBiz.getEnterpriseList() != null) {
				elists.clear();
				elists.addAll(EnterpriseNewBiz.getEnterpriseList());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (elists == null || elists.size() <= 0) {
			contacts_enterprise.setVisibility(View.GONE);
			contacts_enterprise_line.setVisibility(View.GONE);
		}
	}

	/**
	 * Receives the replies of the group create and invite calls, using msg.arg2 to pick the step
	 * and msg.arg1 as its result.
	 */
	private IMHandler grouphandler = new IMHandler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int type = msg.arg2;
			Log.i(TAG, "type------->>" + type);
			int residue;
			switch (type) {

				// Sends the invites for the group set by the 130 branch, so it needs that branch
				// to have run first. It shows a success or a name-failure toast from arg1, and
				// records the group ID for the 161 branch.
				case 257:
					ImLog.i(TAG,
							"GroupChatSelectedActivity --  HTTP_TIMESTAMP_RETURN---code----->>>"
									+ msg.arg1);
					GroupInviteRequestBean groupRequest = new GroupInviteRequestBean();
					groupRequest.setGroupID(group.getGroupID());
					groupRequest
							.setVerifyInfo(getString(R.string.self_create_group));
					groupRequest.setInviteUsers(addGroupNumberId);
					GroupReqBiz.groupInviteRequest(groupRequest, grouphandler);
					ToastUtil.showMessage(GroupChatSelectedActivity.this,
							getString(msg.arg1 == 0 ? R.string.tip_create_success : R.string.tip_create_name_fail), Toast.LENGTH_SHORT);
					isInvite = true;
					creatGroupId = group.getGroupID();
					break;
				// With arg1 0 and a map, the count for level 1 decides: a value above 0, or
				// exactly -1, calls GroupBiz.addGroup at level 1. Otherwise the popup closes, and
				// only in non-organization mode is a capacity toast shown. Any other arg1 reports
				// that no group can be created.
				case 129:
					Log.i(TAG, "GROUP_NUM------->>" + msg.arg1);
					switch (msg.arg1) {
						case 0: {
							if (msg.obj instanceof Map<?, ?>) {
								Map<Byte, Integer> mGroupNum = (Map<Byte, Integer>) msg.obj;
								if (isOrg) {
									ImLog.i(TAG, "选择创建临时群！");
									residue = mGroupNum.get((byte) 1);
									ImLog.i(TAG, "residue--1-临时群------>>"
											+ residue);
									if (residue > 0 || residue == -1) {
										GroupBiz.addGroup(
												initGroupInfo((byte) 1),
												grouphandler);

									} else {
										dismissPop();
									}
								} else {
									ImLog.i(TAG, "选着创建！");
									residue = mGroupNum.get((byte) 1);
									ImLog.i(TAG, "residue--1-临时群----->>"
											+ residue);
									if (residue <= 0 && residue != -1) {
										dismissPop();
										ToastUtil
												.showMessage(
														GroupChatSelectedActivity.this,
														getString(R.string.tip_create_group_cap),
														Toast.LENGTH_SHORT);

									} else {
										GroupBiz.addGroup(
												initGroupInfo((byte) 1),
												grouphandler);
									}
								}
							}
							break;
						}
						default:
							dismissPop();
							ToastUtil.showMessage(GroupChatSelectedActivity.this, getString(R.string.tip_not_create_group), Toast.LENGTH_SHORT);
							break;
					}
					break;
				case 130:
					Log.i(TAG, "GROUP_ADD------->>" + msg.arg1);
					switch (msg.arg1) {
						case 0:

							// Stores the new group, renames it and activates it if it is level 1
							// and not yet active.
							if (msg.obj instanceof Group) {
								GroupInfo info = new GroupInfo();
								group = (Group) msg.obj;
								if (isPerSetSkip) {
									Global.CREATELSGROUP = group.getGroupID();
									isPerSetSkip = false;
								}
								info.setGroupID(group.getGroupID());
								if (isOrg) {
									String owName = "";
									try {
										owName = AccountDao.getSelf()
												.getBuddyName();
									} catch (SQLException e) {
										e.printStackTrace();
									}
									// Organization mode names the group after its owner and
									// orgName. Two or more names use the first two in a template.
									// None uses the owner alone. For exactly one, such as "Sales",
									// it builds "Sales、", drops the trailing separator, and adds
									// the owner in front.
									if (orgName.size() >= 2) {
										info.setGroupName(getString(
												R.string.tv_temp_team3, owName,
												orgName.get(0), orgName.get(1)));
									} else if (orgName.size() == 0) {
										info.setGroupName(getString(
												R.string.tv_temp_team1, owName));
									} else {
										StringBuffer sb = new StringBuffer();
										for (String str : orgName) {
											sb.append(str + "、");
										}
										info.setGroupName(getString(R.string.tv_temp_team3)+ owName + "、"
												+ sb.toString().substring(0,sb.toString().length() - 1)
										);
									}

								} else {

									try {
										Date date = new Date();
										SimpleDateFormat sdf = new SimpleDateFormat(
												"yyyyMMddHH");
										// Outside organization mode the name is the temp-group
										// text followed by the group ID.
										info.setGroupName(getString(R.string.tv_temp_group)
												+ group.getGroupID());
									} catch (Exception e) {
										e.printStackTrace();
									}

								}

								ModifyGroupOrNumerInfo.getmodfiyInfo()
										.modifyGroup(info,
												GroupChatSelectedActivity.this,
												grouphandler);
								if (group.getGroupLevel() == 1
										&& group.getGroupActive() != 1) {
									GroupBiz.activeGroup(group.getGroupID(),
											grouphandler);
								}
							}
							break;
						default:
							dismissPop();
							ToastUtil.showMessage(
									GroupChatSelectedActivity.this,
									getString(R.string.tip_create_fail),
									Toast.LENGTH_SHORT);
							break;
					}
					break;
				case 156:
					dismissPop();
					if (msg.arg1 == 0)
						ToastUtil.showMessage(
								GroupChatSelectedActivity.this,
								getString( R.string.tip_group_member_add_success),
								Toast.LENGTH_SHORT);
					else
						ToastUtil.showMessage(
								GroupChatSelectedActivity.this,
								getString( R.string.tip_group_member_add_fail),
								Toast.LENGTH_SHORT);
					break;
				// A non-zero result just closes the popup. On success the screen finishes, and if
				// the 257 branch sent invites the new group's chat opens.
				case 161:
					if (msg.arg1 != 0) {
						dismissPop();
						break;
					}
					ToastUtil.showMessage(GroupChatSelectedActivity.this,
							getString(R.string.tip_invite_sent_success), Toast.LENGTH_SHORT);
					finishActivity();
					if (isInvite) {
						Intent chaIntent = new Intent(
								GroupChatSelectedActivity.this,
								ChatActivity.class);
						Bundle bundle = new Bundle();
						bundle.putLong("chatId", creatGroupId);
						chaIntent.putExtras(bundle);
						startActivity(chaIntent);
					}
					break;
				case 135:
					dismissPop();
					finishActivity();
					break;
				case 5000:
					dismissPop();
					ToastUtil.showMessage(GroupChatSelectedActivity.this,
							getString(R.string.tip_create_group_fail), Toast.LENGTH_SHORT);
					break;
			}
		}
	};
	// 企业组织架构数据加载回调
	private IMHandler orghandler = new IMHandler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.arg2) {
				case 144:
					initRootDate();
					break;
				case 146:
					// 146 and 147 set isloading, which lets the 153 branch reload the root.
					isloading = true;
					break;
				case 147:
					isloading = true;
					break;
				case 145:
					// Rebuilds the lists for the eID and orgID carried in the message data.
					Bundle bundle = msg.getData();
					initDate(bundle.getLong("eID"), bundle.getLong("orgID"));
					break;
				case 148:
					// When msg.what is 0 or less, the popup closes and the root organization is
					// loaded again.
					if (msg.what <= 0) {
						if (orgpop != null)
							orgpop.dismiss();
						if (rootOrg != null)
							getOrgDate(rootOrg.getEnterpriseID(),
									rootOrg.getOrgID());
					}
					break;
				case 150:
					Long[] twoid = (Long[]) msg.obj;
					getOrgDate(twoid[0], twoid[1]);
					break;
				case 151:
					// A loading popup is opened only if none is showing. The root is pushed onto
					// backlist once, so the bottom of the stack is always the root and the back
					// button stops there.
					if (orgpop == null || !orgpop.isshow()) {
						orgpop = new PopWindowInterface(
								GroupChatSelectedActivity.this, getWindow()
								.getDecorView(),
								R.string.enterprise_loading_alert, true);
					}
					rootOrg = EnterpriseNewBiz.getRootOrganization(eid,
							orghandler);
					if (rootOrg != null) {
						if (!rootintoback) {
							Long[] rootTwoid = new Long[] {
									rootOrg.getEnterpriseID(), rootOrg.getOrgID() };
							backlist.add(rootTwoid);
							rootintoback = true;
						}
						getOrgDate(rootOrg.getEnterpriseID(), rootOrg.getOrgID());
					}

					// Runs even when rootOrg is null, so the adapters are built on whatever lists
					// are current.
					initView();
					break;
				case 154:
					try {
						EnterpriseUserDao.insertOrUpdate((EnterpriseUser) msg.obj);
					} catch (SQLException e) {
						e.printStackTrace();
					}
					break;
				case 153:
					// If the root hasn't loaded yet it is requested again. When isloading was set,
					// the lists are cleared and the root is reloaded; the flag is always reset
					// afterwards.
					if (orgpop != null)
						orgpop.dismiss();
					if (rootOrg == null) {
						if (orgpop == null || !orgpop.isshow()) {
							orgpop = new PopWindowInterface(
									GroupChatSelectedActivity.this,
									getWindow().getDecorView(),
									R.string.enterprise_loading_alert, true);
						}
						rootOrg = EnterpriseNewBiz.getRootOrganization(eid,
								orghandler);
					}
					if (isloading) {
						orgdates.clear();
						memberdates.clear();
						if (!rootintoback && rootOrg != null) {
							Long[] rootTwoid = new Long[] {
									rootOrg.getEnterpriseID(), rootOrg.getOrgID() };
							backlist.add(rootTwoid);
							rootintoback = true;
						}
						if (rootOrg != null)
							getOrgDate(rootOrg.getEnterpriseID(),
									rootOrg.getOrgID());
					}
					isloading = false;
					break;
				case 152:
					try {
						// Loads the Enterprise whose ID was posted by initRootDate into ent.
						ent = EnterpriseDao.queryEnterpriseID((Long) msg.obj);
					} catch (SQLException e) {
						e.printStackTrace();
					}
					break;
				case 5001:
					if (orgpop != null)
						orgpop.dismiss();
					break;
			}
		}
	};

	// 注册广播
	public void registerBoradcastReceiver() {
		// Listens only for "ADD_GROUP". On API 33 and up the receiver is registered as not
		// exported, so only this app's broadcasts reach it.
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("ADD_GROUP");
		// 注册广播
		if (Build.VERSION.SDK_INT >= 33) {
			registerReceiver(mBroadcastReceiver, myIntentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(mBroadcastReceiver, myIntentFilter);
		}
	}

	/**
	 * 监听广播
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			VrvLog.i("GroupChatSelectedActivity", "onReceive 392===========" + action);

			// Runs the same create check as the add button, but only in create mode; in other
			// modes it just closes the popup. With no picks it shows a toast and still closes the
			// popup below.
			if (action.equals("ADD_GROUP")) {
				imginter = new PopWindowInterface(GroupChatSelectedActivity.this, select_group_add);
				if (isCreat) {
					if (checkMutiEnt(addBuddyShowList)) {
						if (addBuddyShowList.size() > 0) {
							GroupBiz.canCreateGroupNum(grouphandler);
						} else {
							ToastUtil.showMessage(GroupChatSelectedActivity.this,
									getString(R.string.tip_select_contact), Toast.LENGTH_SHORT);
						}
					} else {
						dismissPop();
						ToastUtil.showMessage(GroupChatSelectedActivity.this,
								getString(R.string.contain_one_entuser), Toast.LENGTH_SHORT);
						return;
					}
				}

				dismissPop();

			}
		}
	};

	/**
	 * Resets the shared static selection before finishing, so the next launch starts empty. Only
	 * the "Receiver not registered" error is swallowed; any other IllegalArgumentException is
	 * rethrown.
	 */
	private void finishActivity() {
		number = 0;
		try {
			unregisterReceiver(mBroadcastReceiver);
		} catch (IllegalArgumentException e) {
			if (e.getMessage().contains("Receiver not registered")) {
				// Ignore this exception. This is exactly what is desired
			} else {
				throw e;
			}
		}
		havemember.clear();
		addGroupNumberId.clear();
		addBuddyShowList.clear();
		finish();
	}

	/**
	 * Builds the request for a new group: the default name, the given level, the group-type text,
	 * search set to 1, and extended properties holding {"privateMsg":1}.
	 */
	private GroupInfo initGroupInfo(Byte groupLevel) {

		GroupInfo groupinfo = new GroupInfo();
		groupinfo.setGroupName(groupName);
		groupinfo.setGroupLevel(groupLevel);
		groupinfo.setGroupType(getString(R.string.tv_im_group));
		groupinfo.setGroupSearch((byte) 1);
		JSONObject param = new JSONObject();
		try {
			param.put("privateMsg", 1);
			groupinfo.setExtendProperties(param.toString());
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return groupinfo;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled;
		// Back always closes the whole screen through finishActivity; stepping back through
		// organization levels happens only through the title return button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finishActivity();
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	/** 返回上一步操作 */
	private void backoperlist() {
		// Stack [root, A, B] loads A and leaves [root, A]; with only the root left the screen
		// finishes with a slide-out animation.
		if (backlist.size() > 1) {
			Long[] back = backlist.get(backlist.size() - 2);
			backlist.remove(backlist.size() - 1);
			Message msg = Message.obtain();
			msg.arg2 = 150;
			msg.obj = back;
			orghandler.sendMessage(msg);
		} else {
			finishActivity();
			overridePendingTransition(R.anim.back_right_in,R.anim.back_right_out);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.ll_iv_selectgroupcontact_return:
				backoperlist();
				break;
			case R.id.select_group_add:// 选择群组添加群成员
				// isFastDoubleClick screens out repeat taps, so the create or invite request is
				// sent only once.
				if (!Utils.isFastDoubleClick()) {
					if(isTask){

						finishActivity();

					}else if(isPrivateChat){

						// Joins the picked IDs with ";" and no trailing separator: [5, 7, 9]
						// becomes "5;7;9". It is returned with RESULT_OK before the screen
						// finishes.
						StringBuffer selsectedIds = new StringBuffer();
						for (int i = 0; i < addGroupNumberId.size(); i++) {
							if(addGroupNumberId.size()-i==1)
								selsectedIds.append(addGroupNumberId.get(i));
							else
								selsectedIds.append(addGroupNumberId.get(i)+";");
						}
						Bundle conData = new Bundle();
						conData.putString("results", getString(R.string.select_private_contact));
						conData.putString("selsectedIds", selsectedIds.toString());
						Intent intent = new Intent();
						intent.putExtras(conData);
						setResult(RESULT_OK, intent);
						finishActivity();

					}else {
						// The popup is attached to the tapped view and closed by dismissPop on
						// every failure path. Create mode starts the count check; add mode invites
						// the picks to groupId, and its result arrives in the 156 branch.
						imginter = new PopWindowInterface(GroupChatSelectedActivity.this,	v);
						if (isCreat) {
							if (checkMutiEnt(addBuddyShowList)) {
								if (addBuddyShowList.size() > 0) {
									GroupBiz.canCreateGroupNum(grouphandler);
								} else {
									dismissPop();
									ToastUtil.showMessage(GroupChatSelectedActivity.this, getString(R.string.tip_select_contact), Toast.LENGTH_SHORT);
								}
							} else {
								dismissPop();
								ToastUtil.showMessage(GroupChatSelectedActivity.this, getString(R.string.contain_one_entuser), Toast.LENGTH_SHORT);
								return;
							}
						}else{
							Log.i(TAG, "添加群成员");
							if (addGroupNumberId.size() == 0) {
								dismissPop();
								ToastUtil.showMessage(GroupChatSelectedActivity.this, getString(R.string.tip_select_contact), Toast.LENGTH_SHORT);
							} else {
								GroupBiz.inviteAddGroupMembers(groupId, addGroupNumberId, grouphandler);
							}
						}
					}
				}
				break;
		}
	}

	/** 判断用户多企业*/
	private boolean checkMutiEnt(List<BuddyShow> addBuddyShowList){
		// Counts distinct enterprise IDs among the current user and all picks, and allows at most
		// two. Example: the user in 10 with picks in 10 and 20 gives {10, 20} and passes; adding a
		// pick in 30 gives three and fails.
		Map<Long, Long> entMap = new HashMap<Long, Long>();
		long entId = 0;
		entId =  GroupJudgeUtil_new.getObjectEntID(IMApp.getApp().getUserID());
		entMap.put(entId, entId);
		for(BuddyShow obj : addBuddyShowList){
			entId = GroupJudgeUtil_new.getObjectEntID(obj.getSelfID());
			entMap.put(entId, entId);
		}
		if(entMap.size() > 2){
			VrvLog.e(TAG,"checkMutiEnt failed! entId count = "+entMap.size());
			return false;
		}
		return true;
	}

	/**
	 * Closes the popup only when one exists and is showing, so it is safe to call on any path.
	 */
	private void dismissPop() {
		if (imginter != null && imginter.isshow()) {
			imginter.dismiss();
		}
	}
}
