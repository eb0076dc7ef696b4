/*
 * Lets the user pick chat members by drilling from a list of groups into one group's members. Each
 * tapped member is toggled in the static selection held on GroupChatSelectedActivity: number,
 * addGroupNumberId and addBuddyShowList. loadViewLayout must run before findViewById, because
 * initData reads groupType and initView stores the list in maplist under intoGo, which
 * loadViewLayout sets to 1. intoGo counts the drill depth, and isGroup says whether a tap opens a
 * group or toggles a member. Opening a group also adds a floating letter overlay to the window for
 * the side index bar.
 */
package com.evvonex.im.ui.contacts.group;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.database.Buddy;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.dao.GroupDao;
import com.evvonex.im.database.dao.GroupMemberDao;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.adapter.GroupSelectConversationAdapter;
import com.evvonex.im.ui.view.ContactSideBar;
import com.evvonex.im.ui.view.MyContactListView;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.vo.GroupSelectViewHolder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择组
 */
public class SelecterGroupActivity extends BaseActivity {
    /**
     * Replaced every time the list switches level; member toggling calls onClick on it, so it must
     * always be the adapter currently set on lv.
     */
    private GroupSelectConversationAdapter groupselectAdapter;// 显示群聊列表

    private MyContactListView lv;
	private ImageView select_group_add;
	private TextView tv_selecter_title;
	private ContactSideBar indexBar;
	private WindowManager mWindowManager;
	private TextView mDialogText;
	/**
	 * Drill depth and key into maplist: 1 shows the group list, 2 shows one group's members.
	 */
	private int intoGo = 0;
	private List<Map<String, Object>> Datas;
	private boolean isGroup;
	private List<BuddyShow> groups = new ArrayList<BuddyShow>();
	private List<BuddyShow> groupMember = new ArrayList<BuddyShow>();
	private byte groupType;
	/**
	 * Only depth 1 is ever put, in initView, so going back from depth 2 restores the group list.
	 */
	private	Map<Integer,List> maplist = new HashMap<Integer, List>();
	List<BuddyShow> searchtables = new ArrayList<BuddyShow>();
	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_selecter_group);

		VrvLog.i("SelecterGroupActivity", "群列表===========");
		Intent intent = getIntent();
		// getExtras() must not be null; a missing groupType reads as 0, which takes the non-1
		// branch in initData and changeTitle.
		groupType = intent.getExtras().getByte("groupType");
		intoGo =1;

	}

	@Override
	protected void findViewById() {
		lv = (MyContactListView) findViewById(R.id.lv_selecter_group);
		select_group_add = (ImageView) findViewById(R.id.select_group_add);
		tv_selecter_title = (TextView) findViewById(R.id.tv_selecter_title);
		// initData fills groups before initView hands that same list to the adapter and to
		// maplist.
		initData();
		initView();
		changeTitle();
		indexBar = (ContactSideBar) findViewById(R.id.side_bar);
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// At member depth, rebuilds the adapter from the list stored for the lower depth and
			// sets isGroup so taps open groups again; at the top level it closes the screen.
			if (intoGo>1){
				intoGo--;
				groupselectAdapter = new GroupSelectConversationAdapter(
						true, false, this, maplist.get(intoGo),GroupChatSelectedActivity.havemember,GroupChatSelectedActivity.addGroupNumberId);
				lv.setAdapter(groupselectAdapter);
				changeTitle();
				isGroup=true;
			}else{
				finish();
			}
			// Hidden in both branches, since the index bar is only shown for a member list.
			indexBar.setVisibility(View.GONE);
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	protected void setListener() {
		findViewById(R.id.select_group_add).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				//防止重复点击
				if (Utils.isFastDoubleClick()) {
					return;
				}

				// Broadcasts an action named ADD_GROUP with no extras, then closes this screen.
				Intent intentFormSelectGroup = new Intent("ADD_GROUP");
				sendBroadcast(intentFormSelectGroup);
				finish();
			}
		});
		findViewById(R.id.ll_selecter_group_back).setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						if (intoGo>1){
							intoGo--;
							groupselectAdapter = new GroupSelectConversationAdapter(
									true, false, SelecterGroupActivity.this, maplist.get(intoGo),GroupChatSelectedActivity.havemember,GroupChatSelectedActivity.addGroupNumberId);
							lv.setAdapter(groupselectAdapter);
							// Unlike the back key, this hides the add button and sets a fixed
							// group-list title instead of calling changeTitle.
							select_group_add.setVisibility(View.GONE);
							tv_selecter_title.setText(R.string.tv_group_list);
							isGroup=true;
						}else{
							finish();
						}
						indexBar.setVisibility(View.GONE);
					}
				});
		lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
					

						if (isGroup) {
							VrvLog.i("SelecterGroupActivity", "群成员===========");
							// position - 1 treats position 0 of lv as outside groups, so a tap at
							// position 3 opens groups.get(2).
							long groupID = groups
									.get(position - 1)
									.getSelfID();
							try {
								groupMember = GroupMemberDao.getAll(groupID);
								// isGroup is cleared only when the load succeeds; on SQLException
								// groupMember keeps its previous contents, and the adapter still
								// switches to it.
								isGroup = false;
							} catch (SQLException e) {
								e.printStackTrace();
							}

							groupselectAdapter = new GroupSelectConversationAdapter(
										false, false, SelecterGroupActivity.this, groupMember,GroupChatSelectedActivity.havemember,GroupChatSelectedActivity.addGroupNumberId);
							lv.setAdapter(groupselectAdapter);
							mWindowManager = (WindowManager) getSystemService(WINDOW_SERVICE);

							List<Buddy> startbuddys = new ArrayList<Buddy>();
							// The index bar gets an empty Buddy list together with the list view.
							indexBar.setListView(lv, startbuddys);

							// Removes the previous overlay before adding a new one, so at most one
							// stays attached across repeated group openings.
							if (mDialogText != null)
								mWindowManager.removeView(mDialogText);
							mDialogText = (TextView) LayoutInflater.from(SelecterGroupActivity.this).inflate(R.layout.list_position, null);
							mDialogText.setVisibility(View.INVISIBLE);
							// The overlay can be neither focused nor touched, so touches pass
							// through to the activity; it starts INVISIBLE and the index bar
							// drives it.
							WindowManager.LayoutParams lp = new WindowManager.LayoutParams(
									ViewGroup.LayoutParams.WRAP_CONTENT,
									ViewGroup.LayoutParams.WRAP_CONTENT,
									WindowManager.LayoutParams.TYPE_APPLICATION,
									WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
											| WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
									PixelFormat.TRANSLUCENT);
							mWindowManager.addView(mDialogText, lp);
							indexBar.setTextView(mDialogText);
							indexBar.setVisibility(View.VISIBLE);
							select_group_add.setVisibility(View.VISIBLE);
							tv_selecter_title.setText(groups.get(position - 1).getName());
							// Moves to depth 2; maplist gets no entry for this depth.
							intoGo ++;
						} else {
							VrvLog.i("SelecterGroupActivity", "组成员===========");
							BuddyShow currentbuddy = (BuddyShow) lv.getItemAtPosition(position);
							Long memberId = currentbuddy.getSelfID();
							GroupSelectViewHolder tag = (GroupSelectViewHolder) view.getTag();

	                        // The adapter toggles the row at position - 1 and returns a status. 0
	                        // means newly selected, so the count goes up and the id and buddy are
	                        // added; 1 means deselected and undoes that. Any other value leaves
	                        // the shared selection unchanged.
	                        int status = groupselectAdapter.onClick(position - 1);

	                        if (status == 0) {
	                            GroupChatSelectedActivity.number++;
	                            GroupChatSelectedActivity.addGroupNumberId.add(memberId);
	                            GroupChatSelectedActivity.addBuddyShowList.add(currentbuddy);
	                        } else if (status == 1) {
	                            GroupChatSelectedActivity.number--;
								GroupChatSelectedActivity.addGroupNumberId.remove(memberId);
	                            GroupChatSelectedActivity.addBuddyShowList.remove(currentbuddy);
	                        }
							groupselectAdapter.notifyDataSetChanged();
						}

					}
				});
	}


	/**
	 * 初始化数据
	 */
	private void initData() {
		groups.clear();
		try {

			// Type 1 concatenates the results for levels 1 and 2 in that order; any other value
			// loads every room instead.
			if (groupType == (byte)1) {
				VrvLog.i("SelecterGroupActivity", "发起群聊天 群列表===========");
				groups.addAll(GroupDao.queryByGroupLevel((byte)1));
				groups.addAll(GroupDao.queryByGroupLevel((byte)2));
			}else{
				VrvLog.i("SelecterGroupActivity", "发起群聊天 组列表===========》");
				groups.addAll(GroupDao.queryAllRooms());
			}
			// Left unchanged if a query throws, so a first tap may still see the value from the
			// field default.
			isGroup=true;

		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	private void initView() {

		groupselectAdapter = new GroupSelectConversationAdapter(true, false, this, groups,GroupChatSelectedActivity.havemember,GroupChatSelectedActivity.addGroupNumberId);
		lv.setAdapter(groupselectAdapter);
		maplist.put(intoGo, groups);
	}

	private void changeTitle(){
		if (groupType == (byte)1) {
			tv_selecter_title.setText(R.string.activity_selecter_group_0);
		}else{
			tv_selecter_title.setText(R.string.activity_selecter_group_1);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// mWindowManager is assigned together with the first overlay, so it is non-null whenever
		// mDialogText is.
		if (mDialogText != null)
			mWindowManager.removeView(mDialogText);

		//回收头像資源
		ImageUtil.Recycle_ImageView(select_group_add);
	}
}
