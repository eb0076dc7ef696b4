/*
 * Shows the conversations grouped under one combined conversation, which is identified by the long
 * "chatId" extra. loadViewLayout reads that id. findViewById then loads the group and its
 * sub-conversations through ConversationDao and binds them to a ConversationAdapter. onResume and
 * chat-message notifications both reload the data the same way. Tapping a row opens either the
 * verification screen or a chat, and long-pressing removes that conversation from the group after
 * confirmation. The clear icon opens a popup that dissolves the whole group.
 */
package com.evvonex.im.ui.conversation;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evvonex.im.R;
import com.evvonex.im.biz.BuddyHideBiz;
import com.evvonex.im.database.Conversation;
import com.evvonex.im.database.dao.ConversationDao;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.adapter.ConversationAdapter;
import com.evvonex.im.ui.common.ChatActivity;
import com.evvonex.im.ui.view.MyPopWindow;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.log.VrvLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 组合会话内的会话列表
 * 
 */
public class ConversationRelationActivity extends BaseActivity {

	private static final String TAG = ConversationRelationActivity.class.getSimpleName();

	private LinearLayout ll_conversation_relation_back;
	private TextView tv_conversation_relation_title;
	private ListView lv_conversation_relation;
	private ImageView conversation_relation_clear;
	private MyPopWindow pop;
	private List<Conversation> relationConverList = new ArrayList<Conversation>(); // 组内的
	private long chatId;
	private Conversation relationConver;
	private ConversationAdapter converadapter;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.conversation_relation_activity);
		Intent intent = getIntent();
		// getExtras() must not be null here, so the launching intent has to carry a bundle
		// containing chatId.
		chatId = intent.getExtras().getLong("chatId");
	}

	@Override
	protected void findViewById() {
		ll_conversation_relation_back = (LinearLayout) findViewById(R.id.ll_conversation_relation_back);
		tv_conversation_relation_title = (TextView) findViewById(R.id.tv_conversation_relation_title);
		lv_conversation_relation = (ListView) findViewById(R.id.lv_conversation_relation);
		conversation_relation_clear = (ImageView) findViewById(R.id.conversation_relation_clear);
		// Data is loaded before initViewfillDate because that method reads relationConver's name
		// and builds the adapter from relationConverList.
		initDate();
		initViewfillDate();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the clear icon's image once the screen is destroyed.
		ImageUtil.Recycle_ImageView(conversation_relation_clear);
	}
	
	@Override
	protected void onResume() {
		// Reloads from the database each time the screen comes back to the foreground, so removals
		// or new messages made elsewhere appear.
		refreshView();
		super.onResume();
	}

	// 初始化数据
	private void initDate() {
		
		// The group conversation is queried first, then its sub-conversations. A SQLException in
		// either query is only printed, and that field keeps its previous value.
		try {
			relationConver = ConversationDao.queryForToUserID(chatId);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		try {
			relationConverList = ConversationDao.queryForSubConvs((int)chatId, false);
		} catch (SQLException e) {
			e.printStackTrace();
		}
		

	}

	// 填充数据
	private void initViewfillDate() {
		tv_conversation_relation_title.setText(relationConver.getName());
		converadapter = new ConversationAdapter(this,relationConverList);
		lv_conversation_relation.setAdapter(converadapter);
	}

	@Override
	protected void setListener() {
		conversation_relation_clear.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				initPopuptWindow();
				pop.showAtLocation(v, Gravity.CENTER, -15, 0);
			}
		});
		
		ll_conversation_relation_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
				overridePendingTransition(R.anim.back_right_in, R.anim.back_right_out);
			}
		});
		
		lv_conversation_relation.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position indexes relationConverList, which the adapter also shows, so both
				// must stay in the same order.
				Conversation conversation = relationConverList.get(position);
                long touserid = conversation.getToUserID();
				// The buddy-verification id opens CheckingMsgActivity instead of a chat.
				if (touserid == Global.BUDDY_VERIFY_USERID) {
					Intent intent = new Intent(ConversationRelationActivity.this, CheckingMsgActivity.class);
					startActivity(intent);
				} else {
					// When hiding is switched on and this contact is hidden, a toast is shown and
					// no chat opens.
					if (BuddyHideBiz.isHide) {
						if (BuddyHideBiz.isHide(touserid)) {
							ToastUtil.showMessage(context, getString(R.string.tip_set_ban_stranger), Toast.LENGTH_SHORT);
							return;
						}
					}
					Intent intent = new Intent(ConversationRelationActivity.this, ChatActivity.class);
					Bundle bundle = new Bundle();
					bundle.putLong("chatId", touserid);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});
		
		lv_conversation_relation.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
				new AlertDialog.Builder(ConversationRelationActivity.this).setMessage(R.string.remove_room)
				.setPositiveButton(R.string.pop_common_ok,new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,int which) {
								// The database removal is attempted first. Even if it throws, the
								// row is still dropped from the list and the adapter below.
								VrvLog.i(TAG, "relationConverList   == >" + relationConverList.get(position).toString());
								try {
									ConversationDao.removeConvFromTeam(relationConverList.get(position));
								} catch (SQLException e) {
									e.printStackTrace();
								}
								relationConverList.remove(position);
								converadapter.remove(position);
								converadapter.notifyDataSetChanged();
								// Removing the last conversation closes the screen, so no empty
								// group is left displayed.
								if (converadapter.getCount() == 0) {
									finish();
								}
							}
						}).setNegativeButton(R.string.pop_common_cancel,new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,int which) {
							}
						}).show();
				// Returning true consumes the long press, so the item click does not also fire.
				return true;
			}
		});

	}

	/**
	 * Builds a full-screen, focusable popup from msg_delete_popu with the dissolve-group text.
	 * Cancel only dismisses it, while confirm dissolves relationConver through ConversationDao and
	 * closes this screen.
	 */
	protected void initPopuptWindow() {
		LayoutInflater layoutInflater = getLayoutInflater();
		View view = layoutInflater.inflate(R.layout.msg_delete_popu, null);
		// The popup is rebuilt on every click of the clear icon before being shown centered,
		// offset 15 pixels to the left.
		pop = new MyPopWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		pop.setOutsideTouchable(true);
		pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		pop.setFocusable(true);
		TextView msg_delete_cacel = (TextView) view.findViewById(R.id.msg_delete_cacel);
		TextView msg_delete_ok = (TextView) view.findViewById(R.id.msg_delete_ok);
		TextView popContext = (TextView) view.findViewById(R.id.pop_content);
		popContext.setText(R.string.tv_dissolve_room);
		

		msg_delete_cacel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
			}
		});
		
		msg_delete_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
				// 解散该组
				try {
					// A failure here is only printed, and finish still runs afterwards.
					ConversationDao.dismissCombineConv(relationConver);
				} catch (SQLException e) {
					e.printStackTrace();
				}
				finish();
			}
		});
	}

	@Override
	protected void NoticeRefreshView(int type) {
		// 8001: 会话列表需刷新
		if (type == Global.NOTIFY_CHATMSGID) {
			refreshView();
		}
	}
	
	private void refreshView() {
		initDate();
		// update hands the adapter the freshly queried list, because initDate replaces
		// relationConverList with the object returned by the query.
		converadapter.update(relationConverList);
		converadapter.notifyDataSetChanged();
	}
}
