/*
 * Browses an enterprise's department tree one level at a time, listing the current department's
 * sub-departments and members, and in some modes lets the user tick members to follow them or to
 * put them in a group. All loading runs through the handler, keyed on msg.arg2. initRootDate posts
 * 152 (title) and 151 (root lookup), 150 shows a given department, and 153 reloads the visible
 * level after 146 or 147 has set isloading. backlist is a stack of {enterprise id, org id} pairs:
 * department clicks push onto it and back pops it. Selection state lives in public static lists
 * that are handed to both adapters and are emptied only by finishActivity.
 */
package com.evvonex.im.ui.contacts.enterprise;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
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
import com.evvonex.im.database.dao.EnterpriseDao;
import com.evvonex.im.database.dao.EnterpriseUserDao;
import com.evvonex.im.database.dao.GroupMemberDao;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.adapter.EnterpriseTeamAdapter;
import com.evvonex.im.ui.contacts.group.CreatEntGroupActivity;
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

/**
 * StatusFlag picks one of four modes, and refreshViewStatus turns it into isShowCheckBox and
 * button visibility; initView must run after any mode change so the adapters are rebuilt with the
 * new checkbox setting.
 */
public class EnterpriseOrgActivity extends BaseActivity {
	
	/**
	 * Set in loadViewLayout and cleared in onDestroy only while it still points at this activity,
	 * so a newer instance is never cleared by an older one being destroyed.
	 */
	public static EnterpriseOrgActivity instance;
	//已经在群里的人
	public static List<Long> haveEntuserList = new ArrayList<Long>();
	//点击选中的人要加到群组里的人
	public static List<Long> selectedEntuserList = new ArrayList<Long>();
	//要添加的BuddyShow
	public  static List<BuddyShow> addBuddyShowList = new ArrayList<BuddyShow>();
	private ImageView iv_creat_entcreatgroup;//创建群
	private Button bt_creat_entGroup_button;
	private TextView tv_member,//成员
					tv_groups;//群组
	private ListView orglv,// 部门
					merlv;// 员工
	private LinearLayout iconBack;//返回
	private TextView titletv;//标题
	/**
	 * Enterprise id from the "eid" extra; used for the title query (152) and the root lookup (151,
	 * 153).
	 */
	private long eid;
	/**
	 * Each map holds keys eid, oid, Enname, orgnum and mernum; the department click listener
	 * parses eid and oid back out through toString.
	 */
	private ArrayList<Map<String, Object>> orgdates = new ArrayList<Map<String, Object>>();
	private ArrayList<EnterpriseUser> memberdates = new ArrayList<EnterpriseUser>();
	private String TAG="EnterpriseOrgActivity";
	private EnterpriseTeamAdapter orgadapter;// 部门adapter
	private EnterpriseTeamAdapter meradapter;// 员工adapter
	private PopWindowInterface pop;// 弹层
	private List<EnterpriseUser> euserlists; // 员工List
	private List<Organization> Orglist; // 部门List
	private Enterprise ent;
	/**
	 * The root pair is pushed once, guarded by rootintoback; size greater than 1 means back moves
	 * up a level instead of leaving.
	 */
	private List<Long[]> backlist = new ArrayList<Long[]>();
	boolean hasMeasured = false;
	/**
	 * User ids of the members shown at the current level, rebuilt by initDate, so select-all only
	 * ever covers the visible department.
	 */
	private List<Long> allEntuserList = new ArrayList<Long>();
	/**
	 * Union of haveEntuserList and selectedEntuserList; it may hold duplicates, which is harmless
	 * because it is only read through contains.
	 */
	public List<Long> haveselectList = new ArrayList<Long>();//已经选中的兼容群组
	
	private List<BuddyShow> searchtables = new ArrayList<BuddyShow>();
	/**
	 * Set by 146/147; a later 153 reloads only when this is true, and 153 always resets it.
	 */
	private boolean isloading = false;
	private boolean rootintoback = false;
	private boolean isAddAttention = false;
	/** 是否显示多选 */
	private boolean isShowCheckBox = false;
	/** 是否是创建群 */
	private boolean isCreat = false;
	
	private LinearLayout ll_select_all;//全选。
	private ImageView select_all_normal,select_all_press;
	private TextView select_all_text;
	/**
	 * loadViewLayout sets it with this precedence: a nonzero chatId (2) beats isCreat (4), which
	 * beats isAddAttention (1); otherwise the default is 3.
	 */
	private int StatusFlag=0;
	// 1添加关注页面  可多选 显示全选，
	// 2添加群成员页面 可多选 显示全选 创建群，
	// 3默认页面  不可多选  不显示全选  显示创建群，
	// 4创建群页面  可多选 显示全选  创建群
	private long groupId;//从群组进来添加到群组
	private List<String> orgName = new ArrayList<String>();
	/**选中的人数 */
	public int selectCount = 0;
	/** 根部门 */
	private Organization rootOrg;
	private boolean isInvite=false;
	private Group group;
	long creatGroupId;
	
	
	/**
	 * Cases switch on msg.arg2, not msg.what; what is read only by case 148.
	 */
	private IMHandler handler = new IMHandler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.arg2) {
			// Only closes the loading popup.
			case 5001:
				if (pop != null) {
					pop.dismiss();
				}
				break;
			case 148:
				// Reloads only when what is 0 or less. This reloads the root department, not the
				// level on top of backlist.
				if (msg.what <= 0) {
					if (pop != null) {
						pop.dismiss();
					}
					if(rootOrg!=null){
						initDate(rootOrg.getEnterpriseID(),
								rootOrg.getOrgID());
					}
					initView();
				}
				break;
			// Marks that a sync is in progress so the next 153 refreshes the lists.
			case 146:
				isloading = true;
				break;
			case 147:
				isloading = true;
				break;
			case 150:
				// msg.obj must be a Long[2] of {enterprise id, org id}; it comes from a department
				// click or from backoperlist.
				Long[] twoid = (Long[]) msg.obj;
				initDate(twoid[0], twoid[1]);
				initView();
				break;
				
			case 151:
				// Opens a loading popup unless one is already showing, so repeated 151/153
				// messages do not stack popups.
				if(pop==null||!pop.isshow()){// 加载中
					pop = new PopWindowInterface(EnterpriseOrgActivity.this,
							getWindow().getDecorView(),
							R.string.enterprise_loading_alert,
							true);
				}
				
				// The handler is passed to the root lookup. If the lookup returns null, only
				// initView runs, with the lists as they were.
				rootOrg=EnterpriseNewBiz.getRootOrganization(eid,handler);
				if(rootOrg!=null){
					if (!rootintoback) {
						Long[] twoid1 = new Long[2];
						twoid1[0] = rootOrg.getEnterpriseID();
						twoid1[1] = rootOrg.getOrgID();
						backlist.add(twoid1);
						rootintoback = true;
					}
					initDate(rootOrg.getEnterpriseID(),
							rootOrg.getOrgID());
				}
				initView();
				break;
			case 152:
				try {
					// If the query throws, ent keeps its earlier value and the title is left
					// unchanged.
					ent = EnterpriseDao.queryEnterpriseID((Long) msg.obj);
					
				} catch (SQLException e) {
					e.printStackTrace();
				}
				if (ent != null) {
					titletv.setText(ent.getFullName());
					
				}
				break;
			case 153:
				if (pop != null) {
					pop.dismiss();
				}
				
				// Retries the root lookup when it is still unknown, showing the popup again while
				// it waits.
				if(rootOrg==null){
					if(pop==null||!pop.isshow()){// 加载中
						pop = new PopWindowInterface(EnterpriseOrgActivity.this,
								getWindow().getDecorView(),
								R.string.enterprise_loading_alert,
								true);
					}
					rootOrg=EnterpriseNewBiz.getRootOrganization(eid,handler);
				}
				
				if(isloading){
					orgdates.clear();
					memberdates.clear();
					
					if (!rootintoback && rootOrg != null) {
						Long[] twoid1 = new Long[2];
						twoid1[0] = rootOrg.getEnterpriseID();
						twoid1[1] = rootOrg.getOrgID();
						backlist.add(twoid1);
						rootintoback = true;
					}
					if(rootOrg!=null){
						// backlist cannot be empty here, since rootOrg is non-null and the root
						// pair was pushed earlier or just above; the top entry is the level the
						// user is viewing.
						Long[] current = backlist.get(backlist.size() - 1);
						initDate(current[0], current[1]);
					}
					initView();
				}
				isloading = false;
				ImLog.i(TAG, "企业树同步完成！");
				break;
			case 154://更新

				try {
					// Saves a user whose contact type was changed by select-all or deselect; a
					// failure is only printed.
					EnterpriseUserDao.insertOrUpdate((EnterpriseUser)msg.obj);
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
	protected void onDestroy() {
		super.onDestroy();
		// The static selection lists are not cleared here; finishActivity does that.
		ImageUtil.Recycle_ImageView(iv_creat_entcreatgroup);
		ImageUtil.Recycle_ImageView(select_all_normal);
		ImageUtil.Recycle_ImageView(select_all_press);
		if (instance == this) {
			instance = null;
		}
	}
	
	
	/** 获得id */
	private String getAddBuddyShowIdString(List<BuddyShow> addBuddyShowList) {
		// Builds a comma-separated id list with a trailing comma and skips repeats. The leading
		// "," lets the first id match and stops 5 matching inside 15. Example: ids 5, 15, 5 give
		// "5,15,". A null or empty list gives "".
		StringBuffer sb = new StringBuffer();
		if (addBuddyShowList != null) {
			for (BuddyShow bs : addBuddyShowList) {
				if (("," + sb.toString()).contains("," + bs.getSelfID() + ",")) {
					// 重复了
				} else {
					sb.append(bs.getSelfID() + ",");
				}
			}
		}
		return sb.toString();
	}

	/**
	 * Reads the launch extras and fixes StatusFlag. When chatId is nonzero, the group's existing
	 * member ids go into haveEntuserList so they count as already chosen.
	 */
	@Override
	protected void loadViewLayout(){
		setContentView(R.layout.activity_contacts_enterprisestructure);
		
		instance=this;
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		eid =bundle.getLong("eid");
		groupId =bundle.getLong("chatId");
		isAddAttention = bundle.getBoolean("isAddAttention");
		isCreat = bundle.getBoolean("isCreat");
		StatusFlag=3;
		if(isAddAttention){
			StatusFlag=1;
		}
		if(isCreat){
			StatusFlag=4;
		}
		if(groupId!=0){
			StatusFlag=2;
			List<Long> entids;
			try {
				entids = GroupMemberDao.getAllMemberIDs(groupId);
				haveEntuserList.addAll(entids);
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}

	}
	
	/**
	 * refreshViewStatus needs the views bound above; initRootDate then starts the asynchronous
	 * load.
	 */
	@Override
	protected void findViewById(){
		iv_creat_entcreatgroup = (ImageView) findViewById(R.id.iv_creat_entGroup);
		bt_creat_entGroup_button = (Button) findViewById(R.id.bt_creat_entGroup_button);
		tv_member = (TextView) findViewById(R.id.tv_member);
		tv_groups = (TextView) findViewById(R.id.tv_groups);
		merlv = (ListView) findViewById(R.id.lv_member);
		orglv = (ListView) findViewById(R.id.lv_groups);
		iconBack = (LinearLayout) findViewById(R.id.ll_enterprise_back);
		titletv = (TextView) findViewById(R.id.enterprise_title);
		ll_select_all = (LinearLayout) findViewById(R.id.ll_select_all);
		select_all_normal =(ImageView)  findViewById(R.id.select_all_normal);
		select_all_press =(ImageView)  findViewById(R.id.select_all_press);
		select_all_text =(TextView)  findViewById(R.id.select_all_text);
		refreshViewStatus();
		initRootDate();
		
	}
	

	@Override
	protected void onResume() {
		// Rebuilds the adapters from the current static lists each time the screen returns to the
		// foreground.
		initView();
		super.onResume();
	}

	private void initRootDate(){
			// 152 is queued now and 151 only after 10 ms, so the enterprise name is set first.
			// 151's initDate then replaces it with the root department's name when that department
			// is found.
			Message msgQueryEntId=Message.obtain();
			msgQueryEntId.arg2=152;
			msgQueryEntId.obj=eid;
			handler.sendMessage(msgQueryEntId);
		
		Message msg=Message.obtain();
		msg.arg2=151;
		handler.sendMessageDelayed(msg, 10);
	}
	
	/**
	 * Refills both lists for one department and updates the title and header. The sub-organization
	 * and user lists returned by EnterpriseNewBiz are iterated directly, so they must not be null.
	 */
	private  void initDate(long eID,long orgID){
		orgdates.clear();
		memberdates.clear();
		ImLog.i(TAG,"eID="+eID+"---orgID"+orgID);
		if(orgdates==null){
			orgdates = new ArrayList<Map<String, Object>>();
		}
				
		Organization noworg= EnterpriseNewBiz.getOrganization(eID, orgID);
		if(noworg!=null){
			titletv.setText(noworg.getName());
			// A parent id of 0 marks a top-level department, which gets a different section header
			// text.
			if(noworg.getParentOrgID()==0){
				tv_groups.setText(getString(R.string.activity_contacts_enterprisestructure_41));
			}else{
				tv_groups.setText(getString(R.string.activity_contacts_enterprisestructure_4));
			}
			
		}
		
		
		Orglist = EnterpriseNewBiz.getSubOrganizationList(eID, orgID);
		
		for (Organization org : Orglist) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("eid",org.getEnterpriseID());
			item.put("oid",org.getOrgID());
			
			// A null department name is stored as "" so the adapter gets a string.
			item.put("Enname", org.getOrgName()==null?"":org.getOrgName());
			item.put("orgnum",getString(R.string.tv_org, org.getSubOrgNum()));
			item.put("mernum",getString(R.string.tv_member, org.getOrgUserNum()));
			orgdates.add(item);
		}
		euserlists=EnterpriseNewBiz.queryEnterpriseUserByOrgList(eID, orgID);
		// Reset here so that isContainAll checks only this level's members.
		allEntuserList.clear();
		for (EnterpriseUser euser : euserlists) {
			memberdates.add(euser);
			allEntuserList.add(euser.getUserID());
		}
		
		
		
		// Each section and its header are hidden when empty.
		if(memberdates.size()==0){
			tv_member.setVisibility(View.GONE);
			merlv.setVisibility(View.GONE);
		}else{
			tv_member.setVisibility(View.VISIBLE);
			merlv.setVisibility(View.VISIBLE);
		}
		
		if(orgdates.size()==0){
			tv_groups.setVisibility(View.GONE);
			orglv.setVisibility(View.GONE);
		}else{
			tv_groups.setVisibility(View.VISIBLE);
			orglv.setVisibility(View.VISIBLE);
		}
		
	}

	private void initView() {
		
		// Runs first so isShowCheckBox matches StatusFlag before the adapters below are built with
		// it.
		refreshViewStatus();
		
		haveselectList.clear();
		haveselectList.addAll(haveEntuserList);
		haveselectList.addAll(selectedEntuserList);
		
		// With no members, allEntuserList is empty and isContainAll returns true, but the row
		// stays hidden by the check below.
		setSelectIcon(isContainAll(allEntuserList, haveselectList));
		
		
		// This overrides the VISIBLE set in refreshViewStatus when the level has no members.
		if(memberdates.size()>0&&isShowCheckBox){
			ll_select_all.setVisibility(View.VISIBLE);//全选
		}else{
			ll_select_all.setVisibility(View.GONE);
		}
		
		// New adapters are built on every call rather than notified; both share the static
		// selection lists.
		orgadapter = new EnterpriseTeamAdapter(this, orgdates,haveEntuserList,selectedEntuserList,true,isShowCheckBox,isAddAttention);
		meradapter = new EnterpriseTeamAdapter(this, memberdates,haveEntuserList,selectedEntuserList,false,isShowCheckBox,isAddAttention);
		orglv.setAdapter(orgadapter);
		merlv.setAdapter(meradapter);
		
		init2ListHeight();
	}
	
	private void refreshViewStatus(){
		// Only sets isShowCheckBox and button visibility; a value outside 1 to 4 leaves both as
		// they were.
		switch (StatusFlag) {
		case 1:// 1添加关注页面  可多选 显示全选，
			isShowCheckBox = true;
			iv_creat_entcreatgroup.setVisibility(View.GONE);
			bt_creat_entGroup_button.setVisibility(View.GONE);
			ll_select_all.setVisibility(View.VISIBLE);
			break;
		case 2:// 群:2群增员 可多选 显示全选 创建群
			isShowCheckBox = true;
			iv_creat_entcreatgroup.setVisibility(View.GONE);
			bt_creat_entGroup_button.setVisibility(View.VISIBLE);
			ll_select_all.setVisibility(View.VISIBLE);
			break;
		case 3:// 默认:3默认页面!不可多选! 不显示全选! 显示创建群！，
			isShowCheckBox = false;
			iv_creat_entcreatgroup.setVisibility(View.VISIBLE);
			bt_creat_entGroup_button.setVisibility(View.GONE);
			ll_select_all.setVisibility(View.GONE);
			break;
		case 4://创建群: 可多选，显示全选，创建群
			isShowCheckBox = true;
			iv_creat_entcreatgroup.setVisibility(View.GONE);
			bt_creat_entGroup_button.setVisibility(View.VISIBLE);
			ll_select_all.setVisibility(View.VISIBLE);
		default:
			break;
		}
	}
	
	/**
	 * 设置listview的高度
	 * 
	 */
	private void init2ListHeight() {
		Utils.setListViewHeight(orglv);
		Utils.setListViewHeight(merlv);
		
	}
	
	/**是否全选*/
	public boolean isContainAll(List<Long> allList,List<Long> selectentuserlist ){
		
		// Returns true for an empty allList. Example: all [1,2] with selected [2,1,3] gives true;
		// with selected [1] it stops at 2 and gives false.
		for (Long lg : allList) {
			boolean iscontain = selectentuserlist.contains(lg);
			if(!iscontain){
				return false;
			}
		}
		return true;
		
	}
	/** 
	 * 设置全选ICON
	 *@param isContainAll
	 * 
	 */
	public void setSelectIcon(boolean isContainAll){
		// Shows the pressed icon and the "cancel all" text when everything is chosen, otherwise
		// the normal icon and "select all".
		if(isContainAll){
			select_all_normal.setVisibility(View.GONE);
			select_all_press.setVisibility(View.VISIBLE);
			select_all_text.setText(R.string.tv_cancel_all_select);
		}else{
			select_all_normal.setVisibility(View.VISIBLE);
			select_all_press.setVisibility(View.GONE);
			select_all_text.setText(R.string.tv_all_select);
		}
	}

	@Override
	protected void setListener() {
		// Switches the default view into create-group mode on the same screen, without starting
		// another activity.
		iv_creat_entcreatgroup.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				isShowCheckBox = true;
				isCreat=true;
				StatusFlag = 4;
				initView();
			}

		});
		bt_creat_entGroup_button.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Hands over the ids of the picked members as one string; chatId stays 0 when
				// creating a new group.
				Intent intent = new Intent(EnterpriseOrgActivity.this,
						CreatEntGroupActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString("addBuddyShowIds",getAddBuddyShowIdString(addBuddyShowList));
				bundle.putBoolean("isCreat", isCreat);//判断是否在创建群？
				bundle.putLong("eId", eid);
				bundle.putLong("chatId", groupId);
				intent.putExtras(bundle);
				startActivity(intent);
			}

		});
		
		ll_select_all.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				//进行全选或取消全选操作
				if(isContainAll(allEntuserList, haveselectList)){//全选之后点击
					// Follow mode: unselects everyone at this level, sets contact type 0 and saves
					// each one through 154.
					if(isAddAttention){
						for(EnterpriseUser entuser:euserlists){
							selectedEntuserList.remove((Long)entuser.getUserID());
							entuser.setContactType((byte) 0);
							Message msg = Message.obtain();
							msg.arg2 = 154;
							msg.obj = entuser;
							handler.sendMessage(msg);
						}
					}else{
						for(EnterpriseUser entuser:euserlists){
							// Group mode: members already in the group are left alone; the others
							// are removed from the selection and from addBuddyShowList, which uses
							// equals.
							if(!haveEntuserList.contains((Long)entuser.getUserID())){//判断判断在不在已经拥有的列表里面
								selectedEntuserList.remove((Long)entuser.getUserID());
								addBuddyShowList.remove(entuser);
							}
						}
					}
				}else{
					if(isAddAttention){
						// Adds only users not yet selected, sets contact type 1 and saves them
						// through 154.
						for(EnterpriseUser entuser:euserlists){
							if(!selectedEntuserList.contains((Long)entuser.getUserID())){//判断在不在选中的列表里面
		    					selectedEntuserList.add(entuser.getUserID());//添加到创建群里面的人
		    					entuser.setContactType((byte) 1);
		    					Message msg = Message.obtain();
								msg.arg2 = 154;
								msg.obj = entuser;
								handler.sendMessage(msg);
		    				}
						}
					}else{
						for(EnterpriseUser entuser:euserlists){
		    				
		    				// Adds every member not already in the group, so a later "Create"
		    				// carries them in addBuddyShowList.
		    				if(!haveEntuserList.contains((Long)entuser.getUserID())){//判断判断在不在已经拥有的列表里面
		    					selectedEntuserList.add(entuser.getUserID());//添加到创建群里面的人
		    					addBuddyShowList.add(entuser);
		    				}
		    				
						}
					}
				}
				// Rebuilds the adapters so every row's checkbox shows the new state.
				initView();
				
			}
		});

		
		
		
		// 部门跳转
		orglv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The pair is pushed before 150 is posted, so backoperlist can pop it and return
				// to the previous level.
				long eID = Long.parseLong(orgdates.get(position).get("eid").toString());
				long orgID = Long.parseLong(orgdates.get(position).get("oid").toString());
				Long[] twoid = new Long[2];
				twoid[0] = eID;
				twoid[1] = orgID;
				backlist.add(twoid);
				Message msg = Message.obtain();
				msg.arg2 = 150;
				msg.obj = twoid;
				handler.sendMessage(msg);
			}
		});
		
		
		// 员工详情
		merlv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Without multi-select a click opens the member's detail screen; the cast assumes
				// EnterpriseUser is Serializable.
				if (!isShowCheckBox) {
					Intent intent = new Intent(EnterpriseOrgActivity.this,
							EnterpriseOrgMerInfoActivity.class);
					Bundle bundle = new Bundle();
					bundle.putSerializable("euser", (Serializable) memberdates
							.get(position));
					intent.putExtras(bundle);
					startActivity(intent);
				} else {
					
					// The adapter returns a status: 0 leads to adding, 1 to removing, and any
					// other value only redraws.
					int status = meradapter.listItemonClick(position);
					if (status == 0) {
						// 加入进去
						selectedEntuserList.add((Long)memberdates.get(position).getUserID()); // 进行操作，添加到列表中

						addBuddyShowList.add(memberdates.get(position));
						
						// Recomputed here instead of calling initView, so the adapter is not
						// rebuilt on each tap.
						haveselectList.clear();//已经选中的兼容群组
						haveselectList.addAll(selectedEntuserList);
						haveselectList.addAll(haveEntuserList);
						
						setSelectIcon(isContainAll(allEntuserList, haveselectList));
						
						if(isAddAttention){
							try {
								// Follow mode saves a selection directly through
								// updateEntUserToTop, while a removal goes through message 154.
								EnterpriseUserDao.updateEntUserToTop(memberdates.get(position));
							} catch (SQLException e) {
								e.printStackTrace();
							}
						}
					} else if (status == 1) {
						// 移除
						setSelectIcon(false);
						// After a removal the level cannot be fully selected, so the icon was set
						// to "not all" without rechecking.
						selectedEntuserList.remove((Long)memberdates.get(position).getUserID()); // 移除列表
						addBuddyShowList.remove(memberdates.get(position));

						if(isAddAttention){
							EnterpriseUser entuser = memberdates.get(position);
							entuser.setContactType((byte) 0);
							Message msg = Message.obtain();
							msg.arg2 = 154;
							msg.obj = entuser;
							handler.sendMessage(msg);
						}
						
						
					}
					meradapter.notifyDataSetChanged();
				}
			}
		});
		
		
		// Behaves the same as the hardware back key.
		iconBack.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				backoperlist();

			}

		});
		
		
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result;
		// Back is always consumed, so the system never closes the screen on its own.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backoperlist();
			result = true;
		} else {

			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}
	

	/**
	 * Example: with backlist [root, A, B], back reads A, removes B and posts 150 for A. With only
	 * [root] left, it leaves the screen instead, or drops back to view mode when multi-select was
	 * started from the create icon.
	 */
	private void backoperlist() {
		if (backlist.size() > 1) {
			
			Long[] back = backlist.get(backlist.size() - 2);
			
			backlist.remove(backlist.size() - 1);
			
			Message msg = Message.obtain();
			msg.arg2 = 150;
			msg.obj = back;
			handler.sendMessage(msg);
		} else {
			
			if(isShowCheckBox ){
				if(isAddAttention){
					finishActivity();
				}
				// Reads the launch extra, not the isCreat field, because the create icon sets the
				// field; multi-select started from the icon therefore returns to mode 3 instead of
				// finishing.
				if(groupId!=0 || getIntent().getBooleanExtra("isCreat", false)){//从群组进来
					finishActivity();
				}else{
					//查看页面进来的
					StatusFlag=3;
					initView();;
				}
			}else{
				finishActivity();
			}

		}
	}
	

	private void finishActivity(){
		// Clears the shared static lists before finishing so the next opening starts with no
		// selections.
		haveEntuserList.clear();
		selectedEntuserList.clear();
		addBuddyShowList.clear();
		finish();
	}

}
