/*
 * Search screen for the messages of one group: the group ID comes from the launching intent, and
 * each edit of the search box queries SearchUtil.searchMsg for that group. Matches are shown in a
 * list whose rows open ChatActivity with the found message's ID. The TextWatcher keeps the result
 * list in step with the text, along with the visibility of the clear button, the results area and
 * the no-results prompt.
 */
package com.evvonex.im.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.evvonex.im.R;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.Conversation;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.adapter.NewSearchAdpter;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.SearchUtil;
import com.evvonex.im.utils.Utils;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class GroupChatMessageActivity extends BaseActivity {

	private EditText ed_select_content;
	private ListView lv_buddy, lv_chatMsg;
	private ImageView tv_seek_bt, seek_del;
	private ScrollView sv_list;
	private LinearLayout ll_lv_chat;
	private RelativeLayout no_content_prompt_layout;

	/**
	 * Together with searchGroup, searchEnterprise and searchChatMsg, this list decides in
	 * setListAdapter whether the results area or the no-results prompt is shown.
	 */
	private List<BuddyShow> searchBuddy = new ArrayList<BuddyShow>();

	private List<BuddyShow> searchGroup = new ArrayList<BuddyShow>();

	private List<BuddyShow> searchEnterprise = new ArrayList<BuddyShow>();

	private List<Conversation> searchChatMsg = new ArrayList<Conversation>();
	private long groupId;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_contacts_group_chat_message);

		// 获得上一个Activity传递过来的intent对象
		Intent intent = this.getIntent();

		// 取出传递过来的数据
		Bundle extras = intent.getExtras();

		// The intent must carry extras; getLong gives 0 when groupId is absent, and every query
		// uses this value.
		groupId = extras.getLong("groupId");
	}

	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		ImageUtil.Recycle_ImageView(seek_del);
		ImageUtil.Recycle_ImageView(tv_seek_bt);
	}

	@Override
	protected void findViewById() {
		lv_buddy = (ListView) findViewById(R.id.lv_contacts);
		ll_lv_chat = (LinearLayout) findViewById(R.id.ll_lv_chat);
		lv_chatMsg = (ListView) findViewById(R.id.lv_chat);
		sv_list = (ScrollView) findViewById(R.id.sv_list);

		seek_del = (ImageView) findViewById(R.id.seek_del);
		ed_select_content = (EditText) findViewById(R.id.ed_select_content);
		tv_seek_bt = (ImageView) findViewById(R.id.tv_seek_bt);
		seek_del = (ImageView) findViewById(R.id.seek_del);
		no_content_prompt_layout=(RelativeLayout) findViewById(R.id.no_content_prompt_layout);
	}

	@Override
	protected void setListener() {
		
		seek_del.setOnClickListener(this);

		// 对名称为ed_select_content的编辑框添加文本变化监听器
		ed_select_content.addTextChangedListener(new TextWatcher() {
			// Runs before afterTextChanged on each edit, so searchChatMsg already holds the new
			// matches when setListAdapter reads it; clearing first means a failed query leaves the
			// list empty rather than stale.
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				try {
					// 从数据库查询生成数据列表
					searchChatMsg.clear();
					searchChatMsg.addAll(SearchUtil.searchMsg(groupId,
								s.toString()));

				} catch (SQLException e) {
					e.printStackTrace();
				}
			}

			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			public void afterTextChanged(Editable s) {
				// Whitespace-only text counts as empty and hides the clear button.
				if (null != s
						&& !TextUtils.isEmpty(s.toString().trim())) {
					seek_del.setVisibility(View.VISIBLE);
				} else {
					// 当删除所有文本时，取消删除按钮
					seek_del.setVisibility(View.GONE);

				}
				// Rebuilt on every edit, including when the text becomes empty.
				setListAdapter(s);
			}
		});

		// 为返回按钮添加点击事件
		tv_seek_bt.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();

			}
		});

		setListOnItemClickListener();
	}

	/**
	 * With no results in any list, the results area is hidden and the prompt appears only for
	 * non-empty trimmed text, so an empty box shows neither.
	 */
	private void setListAdapter(Editable s) {
		if (searchBuddy.size() > 0 || searchGroup.size() > 0
				|| searchEnterprise.size() > 0 || searchChatMsg.size() > 0) {
			sv_list.setVisibility(View.VISIBLE);
		} else {
			sv_list.setVisibility(View.GONE);
			if (!TextUtils.isEmpty(s.toString().trim())) {
				no_content_prompt_layout.setVisibility(View.VISIBLE);
			}else{
				no_content_prompt_layout.setVisibility(View.GONE);
			}
		}
		
		// 联系人列表
		if (searchBuddy.size() > 0) {
			
		}

		// 群聊列表
		if (searchGroup.size() > 0) {
			
		}

		// 企信接口
		if (searchEnterprise.size() > 0) {
			
		}

		// 聊天记录列表
		if (searchChatMsg.size() > 0) {
			// A new NewSearchAdpter is set on each call; the prompt is hidden here because results
			// exist.
			ll_lv_chat.setVisibility(View.VISIBLE);
			no_content_prompt_layout.setVisibility(View.GONE);
			lv_chatMsg.setAdapter(new NewSearchAdpter(this, searchChatMsg,
					4,false));

			// Called after setAdapter so that it works on the new adapter's rows.
			Utils.setListViewHeight(lv_chatMsg);
		} else {
			ll_lv_chat.setVisibility(View.GONE);
		}

	}

	/**
	 * 设置列表点击事件监听器
	 */
	private void setListOnItemClickListener() {
		

		lv_chatMsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Conversation conversation = ((Conversation) lv_chatMsg
						.getItemAtPosition(position));
				// Nothing opens when the row yields no Conversation.
				if (conversation != null) {
					// The conversation's group ID is passed as chatId, and the matched message ID
					// is sent as searchmessageid with issearch set to true.
					long buddyID = conversation.getGroupId();
					Intent chaIntent = new Intent(GroupChatMessageActivity.this,
							ChatActivity.class);
					Bundle bundle = new Bundle();
					bundle.putLong("chatId", buddyID);
					bundle.putBoolean("issearch", true);
					bundle.putLong("searchmessageid", conversation.getMsgID());
					chaIntent.putExtras(bundle);
					startActivity(chaIntent);
				}

			}

		});

		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.seek_del:
			// Setting empty text fires the TextWatcher, which re-runs the search with an empty
			// string, hides this button and rebuilds the list.
			ed_select_content.setText("");
			break;

		default:
			break;
		}
	}

}
