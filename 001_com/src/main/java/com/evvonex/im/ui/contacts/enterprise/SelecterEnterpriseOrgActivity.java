/*
 * Shows one enterprise's organization tree one level at a time, with a list of sub-organizations
 * and a list of members, and lets the user pick members for a group chat. Loading starts with a
 * delayed handler message that fetches the root organization. Later handler messages reload data
 * and rebuild both adapters. Each level entered is pushed onto a stack of {enterpriseId, orgId}
 * pairs, so Back and the back icon pop one level, or close the screen at the root. Picked member
 * ids and BuddyShow objects go into static lists on GroupChatSelectedActivity. Those lists are
 * shared with that screen and cleared only when this screen exits through Back.
 */
package com.evvonex.im.ui.contacts.enterprise;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.biz.EnterpriseNewBiz;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.Enterprise;
import com.evvonex.im.database.EnterpriseUser;
import com.evvonex.im.database.Group;
import com.evvonex.im.database.Organization;
import com.evvonex.im.database.dao.EnterpriseUserDao;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.adapter.EnterpriseTeamAdapter;
import com.evvonex.im.ui.contacts.group.GroupChatSelectedActivity;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.ImLog;

import java.io.Serializable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelecterEnterpriseOrgActivity extends BaseActivity{
	private LinearLayout iconBack;
	private ListView orglv;
	private ListView merlv;
	private PopWindowInterface pop;
	private PopWindowInterface imginter;
	private EnterpriseTeamAdapter orgadapter;
	private EnterpriseTeamAdapter meradapter;
	/**
	 * Rows for the sub-organization list, keyed "eid", "oid", "Enname", "orgnum" and "mernum".
	 * initDate clears and refills this same instance, and the adapters are built over it.
	 */
	private ArrayList<Map<String, Object>> orgdates = new ArrayList<Map<String, Object>>();
	private ArrayList<EnterpriseUser> memberdates = new ArrayList<EnterpriseUser>();
	private List<Organization> Orglist;
	private List<EnterpriseUser> euserlists;
	private String TAG = "EnterpriseOrgActivity";
	/**
	 * Navigation stack of {enterpriseId, orgId}. The root sits at index 0, and the last entry is
	 * the level on screen.
	 */
	private List<Long[]> backlist = new ArrayList<Long[]>();
	boolean hasMeasured = false;
	private Enterprise ent; 
	private long eid;
	private ImageView select_group_add ; 
	private List<Long> allEntuserList = new ArrayList<Long>();
	public List<Long> haveselectList = new ArrayList<Long>();
	private List<BuddyShow> searchtables = new ArrayList<BuddyShow>();
	private TextView tv_member;
	private TextView tv_groups;
	private Group group;
	private long groupId;
	long creatGroupId;
	/**
	 * Set by handler codes 146 and 147. It tells code 153 to reload the current level, and 153
	 * resets it afterwards.
	 */
	private boolean isloading = false;
	private Organization rootOrg;
	/**
	 * Keeps the root pair from being pushed onto backlist more than once when both 151 and 153 see
	 * a root organization.
	 */
	private boolean rootintoback = false;
	/**
	 * Static handle to the live screen. It is cleared in onDestroy only if it still points at this
	 * instance.
	 */
	public static SelecterEnterpriseOrgActivity instance;
	
	private boolean isShowCheckBox = false;

	private boolean isCreat = true;
	/**
	 * Chooses the checkbox mode in refreshViewStatus. isCreat starts true and nothing here changes
	 * it, so loadViewLayout sets this to 4, which shows checkboxes.
	 */
	private int StatusFlag = 0;
	
	private List<String> orgName = new ArrayList<String>();
	public static List<Long> haveEntuserList = new ArrayList<Long>();
	public static List<Long> selectedEntuserList = new ArrayList<Long>();
	public static List<BuddyShow> addBuddyShowList = new ArrayList<BuddyShow>();
	public int selectCount = 0;
	private boolean isInvite = false;
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A newer instance may already have replaced the static reference, so it is cleared only
		// when it is still this one.
		if (instance == this) {
			instance = null;
		}
		ImageUtil.Recycle_ImageView(select_group_add);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_select_enterprise);
		instance = this;
		Intent intent = getIntent();
		// getExtras() must be non-null and carry "eid", otherwise this line throws before any data
		// loads.
		eid = intent.getExtras().getLong("eid");
		if(isCreat){
			StatusFlag = 4;
		}
	}

	@Override
	protected void findViewById() {
		tv_member = (TextView) findViewById(R.id.tv_member);
		tv_groups = (TextView) findViewById(R.id.tv_groups);
		select_group_add = (ImageView) findViewById(R.id.select_group_add) ; 
		merlv = (ListView) findViewById(R.id.lv_member);
		orglv = (ListView) findViewById(R.id.lv_groups);
		iconBack = (LinearLayout) findViewById(R.id.ll_enterprise_back);
		
		// 刷新显示的模式
		refreshViewStatus();
		// Must run after the views are bound, because the handler code it posts writes into
		// tv_groups, tv_member and both lists.
		initRootDate();
	}

	@Override
	protected void onResume() {
		// Adapters are rebuilt on every resume, so checkbox states reflect selection lists that
		// another screen may have changed.
		initView();
		super.onResume();
	}

	private void initRootDate() {

		// Posts code 151 through the handler rather than loading directly, so the root lookup and
		// loading popup run after setup finishes, about 10 ms later.
		Message msg = Message.obtain();
		msg.arg2 = 151;
		handler.sendMessageDelayed(msg, 10);
		
	}
	
	/**
	 * 从数据库中获取组织和成员数据
	 */
	private void initDate(long eID, long orgID) {
		orgdates.clear();
		memberdates.clear();
		ImLog.i(TAG, "eID=" + eID + "---orgID" + orgID);
		Map<String, Object> item;
		if (orgdates == null) {
			orgdates = new ArrayList<Map<String, Object>>();
		}
		Organization noworg = EnterpriseNewBiz.getOrganization(eID, orgID);
		if (noworg != null) {
			// A parent id of 0 marks the root level, which takes a different section title from
			// nested levels.
			if (noworg.getParentOrgID() == 0) {
				tv_groups.setText(getString(R.string.activity_contacts_enterprisestructure_41));
			}else {
				tv_groups.setText(getString(R.string.activity_contacts_enterprisestructure_4));
			}
		}
		Orglist = EnterpriseNewBiz.getSubOrganizationList(eID, orgID);
		for (Organization org : Orglist) {
			item = new HashMap<String, Object>();
			item.put("eid", org.getEnterpriseID());
			item.put("oid", org.getOrgID());
			item.put("Enname", org.getOrgName() != null ? org.getOrgName() : "");
			item.put("orgnum", getString(R.string.tv_org, org.getSubOrgNum()));
			item.put("mernum", getString(R.string.tv_member, org.getOrgUserNum()));
			orgdates.add(item);
		}
		// allEntuserList is rebuilt to hold exactly the user ids of the members shown at this
		// level.
		euserlists = EnterpriseNewBiz.queryEnterpriseUserByOrgList(eID, orgID);
		allEntuserList.clear();
		for (EnterpriseUser euser : euserlists) {
			memberdates.add(euser);
			allEntuserList.add(euser.getUserID());
		}
		// Each header and its list are hidden together when empty. For example, a leaf
		// organization with no sub-organizations shows only the member section.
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
	}

	private void initView() {
		refreshViewStatus();
		haveselectList.clear();
		// haveselectList is the union of existing members and newly picked ids. Duplicates are
		// kept if an id is in both.
		haveselectList.addAll(GroupChatSelectedActivity.havemember);
		haveselectList.addAll(GroupChatSelectedActivity.addGroupNumberId);
		// The boolean after the two id lists is true for the organization adapter and false for
		// the member adapter, so one adapter class serves both lists.
		orgadapter = new EnterpriseTeamAdapter(this, orgdates,GroupChatSelectedActivity.havemember,GroupChatSelectedActivity.addGroupNumberId,true,isShowCheckBox,false);

		meradapter = new EnterpriseTeamAdapter(this, memberdates,GroupChatSelectedActivity.havemember,
				GroupChatSelectedActivity.addGroupNumberId, false, isShowCheckBox,false);
		orglv.setAdapter(orgadapter);
		merlv.setAdapter(meradapter);
		// Runs after setAdapter, so the height is worked out from the new rows.
		init2ListHeight();
	}
	
	// 根据模式决定是否显示复选框
	private void refreshViewStatus(){
		// Any other flag value leaves isShowCheckBox unchanged.
		switch (StatusFlag) {
		case 2:
			isShowCheckBox = true;
			break;
		case 3:
			isShowCheckBox = false;
			break;
		case 4:
			isShowCheckBox = true;
			break;
		}
	}

	private void init2ListHeight() {
		Utils.setListViewHeight(orglv);
		Utils.setListViewHeight(merlv);
	}

	/**
	 * Returns false at the first id in allList that is missing from the second list. An empty
	 * allList gives true. For example, [1,2] against [2,3] stops at 1 and returns false.
	 */
	public boolean isContainAll(List<Long> allList, List<Long> selectentuserlist) {
		for (Long lg : allList) {
			boolean iscontain = selectentuserlist.contains(lg);
			if (!iscontain) {
				return false;
			}
		}
		return true;
	}
	
	/**
	 * 回响消息处理器
	 */
	private IMHandler handler = new IMHandler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// The event code travels in arg2. Some codes also use what or obj.
			switch (msg.arg2) {
			case 146:
				isloading = true;
				break;
			case 147:
				isloading = true;
				break;
			case 148:
				// Reloads only when what is zero or negative. Any positive value leaves the screen
				// as it is.
				if (msg.what <= 0) {
					if (pop != null) {
						pop.dismiss();
					}
					if (rootOrg != null) {
						initDate(rootOrg.getEnterpriseID(), rootOrg.getOrgID());
					}
					initView();
				}
				break;
			case 150:
				// obj is a {enterpriseId, orgId} pair, posted by a row click or by backoperlist.
				Long[] twoid = (Long[]) msg.obj;
				initDate(twoid[0], twoid[1]);
				initView();
				break;
			case 151:
				// Creates a popup only when none exists or the current one is hidden, so repeated
				// 151 messages do not stack popups.
				if (pop == null || !pop.isshow()) {
					pop = new PopWindowInterface(
							SelecterEnterpriseOrgActivity.this,
							getWindow().getDecorView(),
							R.string.enterprise_loading_alert, true);
				}
				// The handler is passed in, so getRootOrganization can report back through the
				// message codes handled here.
				rootOrg = EnterpriseNewBiz.getRootOrganization(eid, handler);
				
				if (rootOrg != null) {
					if (!rootintoback) {
						Long[] twoid2 = new Long[] { rootOrg.getEnterpriseID(), rootOrg.getOrgID() };
						backlist.add(twoid2);
						rootintoback = true;
					}
					
					initDate(rootOrg.getEnterpriseID(), rootOrg.getOrgID());
				}
				initView();
				break;
			case 153:
				if (pop != null) {
					pop.dismiss();
				}
				if (rootOrg == null) {
					if (pop == null || !pop.isshow()) {
						pop = new PopWindowInterface(
								SelecterEnterpriseOrgActivity.this,
								getWindow().getDecorView(),
								R.string.enterprise_loading_alert, true);
					}
					rootOrg = EnterpriseNewBiz.getRootOrganization(eid, handler);
				}
				
				// If a sync was flagged, the level reloaded is the top of backlist, not the root,
				// so the user stays where they navigated. For example, with backlist [root, A], A
				// is reloaded.
				if (isloading) {
					orgdates.clear();
					memberdates.clear();
					if (!rootintoback && rootOrg != null) {
						Long[] twoid2 = new Long[] { rootOrg.getEnterpriseID(), rootOrg.getOrgID() };
						backlist.add(twoid2);
						rootintoback = true;
					}
					if (rootOrg != null) {
						Long[] current = backlist.get(backlist.size() - 1);
						initDate(current[0], current[1]);
					}
					initView();
				}
				isloading = false;

				ImLog.i(TAG, "企业树同步完成！");
				break;
			case 5001:
				if (pop != null) {
					pop.dismiss();
				}
				break;
			case 154:
				try {
					// A database failure is only printed, and the screen goes on without the
					// update.
					EnterpriseUserDao.insertOrUpdate((EnterpriseUser) msg.obj);
				} catch (SQLException e) {
					e.printStackTrace();
				}
				
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void setListener() {
		select_group_add.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Finishes without clearing the shared selection lists, so the picks stay
				// available to whoever receives the "ADD_GROUP" broadcast.
				Intent intent = new Intent("ADD_GROUP");
				SelecterEnterpriseOrgActivity.this.sendBroadcast(intent);
				finish();
			}
		});
		
		orglv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The ids are read back from the row map by parsing their string form, because the
				// map stores them as Object.
				long eID = Long
						.parseLong(orgdates.get(position).get("eid").toString());
				long orgID = Long
						.parseLong(orgdates.get(position).get("oid").toString());
				Long[] twoid = new Long[] { eID, orgID };
				// The level is pushed before the message is sent, so the top of the stack already
				// matches what code 150 will show.
				backlist.add(twoid);
				Message msg = Message.obtain();
				msg.arg2 = 150;
				msg.obj = twoid;
				handler.sendMessage(msg);
			}
		});
		merlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				if (!isShowCheckBox) {
					Intent intent = new Intent(
							SelecterEnterpriseOrgActivity.this,
							EnterpriseOrgMerInfoActivity.class);
					Bundle bundle = new Bundle();
					// With checkboxes hidden, a tap opens the member's detail screen instead of
					// toggling a selection.
					bundle.putSerializable("euser", (Serializable) memberdates.get(position));
					intent.putExtras(bundle);
					startActivity(intent);
				} else {
					// The adapter toggles the row and returns 0 when it became selected and 1 when
					// it became deselected. Any other value changes no list.
					int status = meradapter.listItemonClick(position);
					if(status==0){//选中
						GroupChatSelectedActivity.addGroupNumberId
								.add(memberdates.get(position).getUserID());
						GroupChatSelectedActivity.addBuddyShowList.add((BuddyShow)(memberdates.get(position)));
						// 每次修改完haveselectList都要赋值
						haveselectList.clear();
						haveselectList.addAll(GroupChatSelectedActivity.addGroupNumberId);
						haveselectList.addAll(GroupChatSelectedActivity.havemember);
					}else if(status==1){
						// The Long cast makes this call the remove(Object) overload, so it removes
						// by value rather than by position.
						GroupChatSelectedActivity.addGroupNumberId.remove((Long)(memberdates.get(position).getUserID()));
						GroupChatSelectedActivity.addBuddyShowList.remove((BuddyShow)(memberdates.get(position)));
					}

					meradapter.notifyDataSetChanged();
				}
			}
		});
		iconBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				backoperlist();
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backoperlist();
			// Returning true consumes Back, so the key walks up one level instead of always
			// closing the screen.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void backoperlist() {
		if (backlist.size() > 1) {
			// With backlist [root, A, B], the pair for A at index size-2 is read, B is removed,
			// and code 150 shows A.
			Long[] back = backlist.get(backlist.size() - 2);
			backlist.remove(backlist.size() - 1);
			Message msg = Message.obtain();
			msg.arg2 = 150;
			msg.obj = back;
			handler.sendMessage(msg);
		} else {
			finishActivity();
		}
	}

	private void finishActivity() {
		// Leaving through the root empties the three static selection lists on
		// GroupChatSelectedActivity, so a later session starts with no picks.
		GroupChatSelectedActivity.havemember.clear();
		GroupChatSelectedActivity.addGroupNumberId.clear();
		GroupChatSelectedActivity.addBuddyShowList.clear();

		finish();

	}
	
}
