/*
 * Lets the user either create a new enterprise group from contacts picked earlier or invite them
 * into an existing group, chosen by the "isCreat" extra. The picked users arrive as a
 * comma-separated id string, which is turned back into enterprise users on every resume and shown
 * in a grid where tapping a contact removes it. In create mode the confirm button starts a chain
 * of server replies, all handled by grouphandler: 129 (group quota), then 130 (group created),
 * then 257 (name set), then 161 (invite sent). In invite mode the chain starts directly at the
 * invite, reply 161. Both chains share the fields group, groupId and addBuddyShowIds, and every
 * reply closes the popup opened by the button.
 */
package com.evvonex.im.ui.contacts.group;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.biz.GroupBiz;
import com.evvonex.im.biz.GroupReqBiz;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.EnterpriseUser;
import com.evvonex.im.database.Group;
import com.evvonex.im.database.dao.EnterpriseUserDao;
import com.evvonex.im.database.dao.GroupDao;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.service.GroupInfo;
import com.evvonex.im.thrift.GroupInviteRequestBean;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.adapter.EntGroupContactAdapter;
import com.evvonex.im.ui.common.ChatActivity;
import com.evvonex.im.ui.contacts.enterprise.EnterpriseOrgActivity;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.ToastUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 创建企业群
 * */
public class CreatEntGroupActivity extends BaseActivity {

	private static final String TAG = CreatEntGroupActivity.class
			.getSimpleName();

	/** 输入群名称的区域 */
	private RelativeLayout rl_input_entgroup_name;
	/** 输入的创建群组名字 */
	private EditText et_creat_entgroup_name;
	/** 删除输入名字 */
	private ImageView iv_delect_name;
	/** 显示群名称的区域 */
	private RelativeLayout rl_entgroup_name;
	/** 已有群的名称 */
	private TextView tv_creat_entgroup_name;
	/** 显示联系人 */
	private GridView gv_creat_entgroup;
	/** 返回按钮 */
	private LinearLayout ll_creat_entgroup_back;
	/** 标题 */
	private TextView tv_title;
	/** 创建群点击完成 */
	private Button bt_creat_entGroup_ok;
	/** 展示信息 */
	private EntGroupContactAdapter entgroupContactAdatper;
	/** 接收的界面参数 */
	private String addBuddyShowIds = "";
	/** 接收的选中参数 */
	private List<BuddyShow> addBsList = new ArrayList<BuddyShow>();
	/** 是创建群组还是向已有群组邀请成员 */
	private boolean isCreat = true;
	/** 企业id */
	private Long eId;
	/**该群组对象*/
	private Group group;
	/** 群号信息 */
	private long groupId;
	/**
	 * 添加POPUWINDOW
	 * */
	private PopWindowInterface imginter;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the image held by the delete-name icon once the activity is torn down.
		ImageUtil.Recycle_ImageView(iv_delect_name);
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_creat_ent_group);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// The id string has the form "12,5,", with a trailing comma, which is the same format
		// getAddBuddyShowIdString writes after a removal.
		addBuddyShowIds = bundle.getString("addBuddyShowIds");
		isCreat = bundle.getBoolean("isCreat", true);
		eId = bundle.getLong("eId");
		// In invite mode this is the group being joined; in create mode it is overwritten with the
		// new group's id when reply 257 arrives.
		groupId = bundle.getLong("chatId");
	}

	@Override
	protected void findViewById() {
		rl_input_entgroup_name = (RelativeLayout) findViewById(R.id.rl_input_entgroup_name);
		et_creat_entgroup_name = (EditText) findViewById(R.id.et_creat_entgroup_name);
		iv_delect_name = (ImageView) findViewById(R.id.iv_delect_name);
		rl_entgroup_name = (RelativeLayout) findViewById(R.id.rl_entgroup_name);
		tv_creat_entgroup_name = (TextView) findViewById(R.id.tv_creat_entgroup_name);
		gv_creat_entgroup = (GridView) findViewById(R.id.gv_creat_entgroup);
		ll_creat_entgroup_back = (LinearLayout) findViewById(R.id.ll_creat_entgroup_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		bt_creat_entGroup_ok = (Button) findViewById(R.id.bt_creat_entGroup_ok);
		// Only one of the two header rows is shown: an editable name box when creating, or the
		// existing group's name when inviting.
		if (isCreat) {
			tv_title.setText(R.string.tv_create_team1);
			rl_input_entgroup_name.setVisibility(View.VISIBLE);
			rl_entgroup_name.setVisibility(View.GONE);
		} else {
			tv_title.setText(R.string.tv_invite_temp_team1);
			rl_input_entgroup_name.setVisibility(View.GONE);
			rl_entgroup_name.setVisibility(View.VISIBLE);
			// If the lookup throws or finds nothing, group stays null and the name label is left
			// empty.
			try {
				group = GroupDao.queryForGroupID(groupId);
			} catch (SQLException e) {
				e.printStackTrace();
			}
			if (group != null) {
				tv_creat_entgroup_name.setText(group.getGroupName());
			}
		}
	}

	private void fillDateView() {
		// The list is cleared and rebuilt from the id string each time, so contacts removed in the
		// grid stay removed and no contact appears twice.
		addBsList.clear();
		// 解析传过来的字符串 转化成Id 显示界面
		addBsList.addAll(getAddBuddyShowList(addBuddyShowIds));
		// 每次进来都要清空再添加 以保证排除重复联系人
		entgroupContactAdatper = new EntGroupContactAdapter(context, addBsList,
				true, false);
		gv_creat_entgroup.setAdapter(entgroupContactAdatper);
	}

	@Override
	protected void onResume() {
		// Called before super.onResume so the grid holds the current selection whenever the screen
		// returns.
		fillDateView();
		super.onResume();
	}

	@Override
	protected void setListener() {
		ll_creat_entgroup_back.setOnClickListener(this);
		bt_creat_entGroup_ok.setOnClickListener(this);
		gv_creat_entgroup.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// A position equal to the list size lies just past the last contact, and tapping
				// it closes this screen to go back to selecting.
				if (position == addBsList.size()) {
					finish();
				} else {
					// 排除已存在的联系人
					if (!EnterpriseOrgActivity.haveEntuserList
							.contains(addBsList.get(position).getSelfID())) {
						// Contacts that are already members stay in the picker's static lists, and
						// other contacts are removed there too so the picker matches this grid;
						// Long.valueOf makes the id an object, so it is removed by value.
						EnterpriseOrgActivity.selectedEntuserList
								.remove(Long.valueOf(addBsList.get(position).getSelfID()));
						EnterpriseOrgActivity.addBuddyShowList
								.remove(addBsList.get(position));
					}
					addBsList.remove(position);
					// The id string is rebuilt so that the next resume and the invite request both
					// use the reduced set.
					addBuddyShowIds = getAddBuddyShowIdString(addBsList);
					entgroupContactAdatper.notifyDataSetChanged();
				}
			}
		});
	}

	/**
	 * 初始化群组信息 传入默认创建群组名称
	 */
	private GroupInfo initGroupInfo(Byte groupLevel) {
		// The default name is replaced after creation, during the 257 step; level 1 matches the
		// quota key read in the 129 reply.
		GroupInfo groupinfo = new GroupInfo();
		// 初始化群名称
		groupinfo.setGroupName(getString(R.string.unnamed));
		// 初始化群等级
		groupinfo.setGroupLevel(groupLevel);
		// 初始化群类型
		groupinfo.setGroupType(getString(R.string.tv_im_group));
		// 初始化企业id
		groupinfo.setRelatedEnterpriseID(eId);
		// 群查询类型
		groupinfo.setGroupSearch((byte) 1);

		return groupinfo;
	}

	/**
	 * 获得已经选择的联系人的id
	 * */
	private String getAddBuddyShowIdString(List<BuddyShow> addBuddyShowList) {
		StringBuffer sb = new StringBuffer();
		for (BuddyShow bs : addBuddyShowList) {
			// The leading comma makes the test match whole ids only: with sb "12,5," and id 2,
			// ",12,5," does not contain ",2,", so 2 is appended, while a plain check for "2,"
			// would have matched inside "12,".
			if (!("," + sb.toString()).contains("," + bs.getSelfID() + ",")) {
				sb.append(bs.getSelfID() + ",");
			}
		}
		return sb.toString();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_creat_entgroup_back:
			finish();
			break;
		case R.id.bt_creat_entGroup_ok:
			// A new popup is made on each click, and grouphandler dismisses it when any reply
			// comes back.
			imginter = new PopWindowInterface(this, v);
			if (isCreat) {
				if (addBsList.size() > 0) {
					// Creation first asks the server how many groups may still be made; the answer
					// arrives as reply 129.
					GroupBiz.canCreateGroupNum(grouphandler);
				} else {
					// 企业群一定要有人
					if (null != imginter) {
						imginter.dismiss();
					}
					// An enterprise group cannot be created without members, so the popup is
					// closed at once and no request is sent.
					ToastUtil.showMessage(this, getString(R.string.tip_select_contact), 0);
				}
			} else {
				Log.i(TAG, "添加群成员");
				GroupInviteRequestBean groupRequest = new GroupInviteRequestBean();
				groupRequest.setGroupID(groupId);
				groupRequest.setVerifyInfo(getString(R.string.self_create_group));
				groupRequest
						.setInviteUsers(getAddBuddyShowIdList(addBuddyShowIds));
				// The invite goes straight to the existing group, and its result arrives as reply
				// 161.
				GroupReqBiz.groupInviteRequest(groupRequest, grouphandler);
			}
			break;

		default:
			break;
		}

		super.onClick(v);
	}

	/**
	 * 获得已经选择的联系人的id 集合
	 * */
	private List<Long> getAddBuddyShowIdList(String addBuddyShowIds) {
		List<Long> listId = new ArrayList<Long>();
		// String.split drops the trailing empty piece, so "7,9,7," yields 7, 9, 7, which becomes
		// [7, 9] after the duplicate check; every piece must parse as a number.
		if (!TextUtils.isEmpty(addBuddyShowIds)) {
			// 切割后的字符串
			String[] stringIds = addBuddyShowIds.split(",");
			for (int i = 0; i < stringIds.length; i++) {
				if (!listId.contains(Long.parseLong(stringIds[i]))) {
					listId.add(Long.parseLong(stringIds[i]));
				}
			}
		}
		return listId;
	}

	/**
	 * 根据ID串 获得联系人集合
	 * */
	private List<BuddyShow> getAddBuddyShowList(String addBuddyShowIds) {
		// Each id is looked up within enterprise eId; ids that fail to parse or to query are
		// printed and skipped, and only the first matching user is kept, once.
		List<BuddyShow> listId = new ArrayList<BuddyShow>();
		if (!TextUtils.isEmpty(addBuddyShowIds)) {
			// 切割后的字符串
			String[] stringIds = addBuddyShowIds.split(",");
			for (int i = 0; i < stringIds.length; i++) {
				List<EnterpriseUser> queryEnterpriseUserByUserList = null;
				try {
					queryEnterpriseUserByUserList = EnterpriseUserDao
							.queryEnterpriseUserByUserList(eId,
									Long.parseLong(stringIds[i]));
				} catch (NumberFormatException e) {
					e.printStackTrace();
				} catch (SQLException e) {
					e.printStackTrace();
				}
				// 根据企业ID 和人的信息获取企业成员信息
				if (queryEnterpriseUserByUserList != null
						&& !queryEnterpriseUserByUserList.isEmpty()) {
					if (!listId.contains(queryEnterpriseUserByUserList.get(0))) {
						listId.add(queryEnterpriseUserByUserList.get(0));
					}
				}
			}
		}
		return listId;
	}

	/**
	 * handler 返回跟新ui
	 * */
	private IMHandler grouphandler = new IMHandler() {
		@Override
		public void handleMessage(Message msg) {
			// arg2 carries the reply type and arg1 the result, where 0 means success.
			super.handleMessage(msg);
			if (null != imginter) {
				imginter.dismiss();
			}
			switch (msg.arg2) {
			case 130:// 创建群组
				switch (msg.arg1) {

				case 0:
					// The server's name is ignored: the typed name is used, or, if the box is
					// empty, the temp-team text plus the id, e.g. group 8801 gets that text
					// followed by 8801. The rename reply returns to this same handler as 257.
					if (msg.obj instanceof Group) {
						group = (Group) msg.obj;
						GroupInfo info = new GroupInfo();
						info.setGroupID(group.getGroupID());
						if (!TextUtils.isEmpty(et_creat_entgroup_name
								.getText().toString())) {
							info.setGroupName(et_creat_entgroup_name.getText()
									.toString());
						} else {
							info.setGroupName(getString(R.string.tv_temp_team) + group.getGroupID());
						}
						ModifyGroupOrNumerInfo.getmodfiyInfo().modifyGroup(
								info, CreatEntGroupActivity.this,
								grouphandler);
					}

					break;
				default:
					ToastUtil.showMessage(CreatEntGroupActivity.this,
							getString(R.string.tip_create_fail), 0);
					break;
				}
				break;
			case 257:// 修改群组信息
				// The group exists since the 130 reply, so its members are invited even when the
				// name could not be set.
				GroupInviteRequestBean groupRequest = new GroupInviteRequestBean();
				groupRequest.setGroupID(group.getGroupID());
				groupRequest.setVerifyInfo(getString(R.string.self_create_group));
				groupRequest.setInviteUsers(getAddBuddyShowIdList(addBuddyShowIds));
				GroupReqBiz.groupInviteRequest(groupRequest, grouphandler);
				ToastUtil.showMessage(CreatEntGroupActivity.this,
						getString(msg.arg1 == 0 ? R.string.tip_create_success : R.string.tip_create_name_fail), 0);
				// Set here so that the later 161 reply opens the chat of the newly created group.
				groupId = group.getGroupID();
				break;

			case 129:// 当前最大可用群数
				switch (msg.arg1) {
				case 0:
					if (msg.obj instanceof Map) {
						// Key 1 holds the remaining count of level-1 groups; a count of 0 ends the
						// chain without a message.
						Map<Byte, Integer> mGroupNum = (Map<Byte, Integer>) msg.obj;
						// 可创建群组的数量
						int residue = mGroupNum.get((byte) 1);
						if (residue > 0 || residue == -1) {// -1不限制
							// 首先要创建一个群组 然后更新群组信息
							GroupBiz.addGroup(
									initGroupInfo((byte) 1), grouphandler);
						}
					}
					break;
				default:
					ToastUtil.showMessage(
							CreatEntGroupActivity.this,
							getString(R.string.tip_not_create_group),
							0);
					break;
				}
				break;
			case 5000:// 请求超时
				// The button is made clickable again so the user can retry after a timeout.
				bt_creat_entGroup_ok.setClickable(true);
				ToastUtil.showMessage(
						CreatEntGroupActivity.this,
						getString(R.string.tip_create_group_fail), 0);
				break;
			case 161:// 群邀请
				// A failed invite ends the flow without a message and leaves this screen open.
				if (msg.arg1 != 0) {
					break;
				}
				ToastUtil.showMessage(CreatEntGroupActivity.this,
						getString(R.string.tip_invite_sent_success), 0);
				Intent chaIntent = new Intent(CreatEntGroupActivity.this,
						ChatActivity.class);
				Bundle bundle = new Bundle();
				bundle.putLong("chatId", groupId);
				// CLEAR_TOP removes any activities above an existing chat screen, and NEW_TASK is
				// set along with it.
				chaIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				chaIntent.putExtras(bundle);
				startActivity(chaIntent);
				finish();
				// Also closes the contact picker, unless it is already gone.
				if (EnterpriseOrgActivity.instance != null) {
					EnterpriseOrgActivity.instance.finish();
				}
				break;

			}
		}
	};

}
