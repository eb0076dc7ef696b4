/*
 * Searches the chat history of one conversation as the user types. The conversation id comes from
 * the launching intent. Each text change reruns SearchUtil.searchMsg with that id and the typed
 * text. afterTextChanged then shows or hides the clear button and rebuilds the result list.
 * Tapping a result opens ChatActivity at that message, and the search button closes the screen.
 * setListener uses the views that findViewById assigns, so those fields must be set first.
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

public class ChatMessageActivity extends BaseActivity {

	private ListView lv_buddy, lv_chatMsg;
	private ImageView tv_seek_bt;
	private EditText ed_select_content;
	private ImageView seek_del;
	private RelativeLayout no_content_prompt_layout;

	private LinearLayout ll_lv_chat;
	private long chatId, currentId;
	private ScrollView sv_list;// 说明此用户名下，群组，公司有没有搜到内容

	/**
	 * Only searchChatMsg is filled in this class. The other three lists only take part in the
	 * emptiness check that shows or hides sv_list.
	 */
	private List<BuddyShow> searchBuddy = new ArrayList<BuddyShow>();
	private List<BuddyShow> searchGroup = new ArrayList<BuddyShow>();
	private List<BuddyShow> searchEnterprise = new ArrayList<BuddyShow>();
	private List<Conversation> searchChatMsg = new ArrayList<Conversation>();

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_contacts_chat_message);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// Bundle.getLong returns 0 for a missing key, so an absent "chatId" searches with id 0.
		chatId = bundle.getLong("chatId");
		currentId = bundle.getLong("currentId");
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
		no_content_prompt_layout = (RelativeLayout) findViewById(R.id.no_content_prompt_layout);
	}

	@Override
	protected void setListener() {
		seek_del.setOnClickListener(this);
		// The clear button is shown while the field has focus and hidden when focus leaves.
		ed_select_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					seek_del.setVisibility(View.VISIBLE);
				} else {
					seek_del.setVisibility(View.GONE);
				}
			}
		});
		ed_select_content.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

				// 搜索聊天记录
				try {
					// The list is cleared before refilling, so each keystroke replaces the results
					// instead of adding to them. If the query throws SQLException, the list stays
					// empty.
					searchChatMsg.clear();
					searchChatMsg.addAll(SearchUtil.searchMsg(chatId,
							s.toString()));
				} catch (SQLException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// afterTextChanged runs after onTextChanged, so searchChatMsg already holds the
				// new results when setListAdapter reads it. Text such as "  " trims to empty and
				// hides the clear button.
				if (s == null || TextUtils.isEmpty(s.toString().trim())) {
					seek_del.setVisibility(View.GONE);
				} else {
					seek_del.setVisibility(View.VISIBLE);
				}
				setListAdapter(s);
			}
		});

		tv_seek_bt.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ChatMessageActivity.this.finish();
			}
		});

		setListOnItemClickListener();
	}

	private void setListAdapter(Editable s) {
		// sv_list is hidden only when all four result lists are empty.
		if (searchBuddy.size() <= 0 && searchGroup.size() <= 0
				&& searchEnterprise.size() <= 0 && searchChatMsg.size() <= 0) {
			sv_list.setVisibility(View.GONE);
		} else {
			sv_list.setVisibility(View.VISIBLE);
		}
		if (searchBuddy.size() > 0) {

		}
		if (searchGroup.size() > 0) {
		}
		if (searchEnterprise.size() > 0) {
		}
		if (searchChatMsg.size() > 0) {
			ll_lv_chat.setVisibility(View.VISIBLE);
			no_content_prompt_layout.setVisibility(View.GONE);
			// A new adapter is built on every text change over the same searchChatMsg list.
			// Utils.setListViewHeight is called only after the adapter is in place.
			lv_chatMsg.setAdapter(new NewSearchAdpter(ChatMessageActivity.this,
					searchChatMsg, 4, false));
			Utils.setListViewHeight(lv_chatMsg);
		} else {
			ll_lv_chat.setVisibility(View.GONE);
			// With no matches, the "no content" prompt appears only for non-blank text. Clearing
			// the field hides both the results and the prompt.
			if (!TextUtils.isEmpty(s.toString().trim())) {
				no_content_prompt_layout.setVisibility(View.VISIBLE);
			} else {
				no_content_prompt_layout.setVisibility(View.GONE);
			}

		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.seek_del:
			// Setting empty text fires the TextWatcher, which reruns the search with "" and
			// refreshes the list and the buttons.
			ed_select_content.setText("");
			break;
		default:
			break;
		}
	}

	private void setListOnItemClickListener() {
		lv_chatMsg.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Conversation conversation = (Conversation) lv_chatMsg
						.getItemAtPosition(position);
				if (conversation != null) {
					// The conversation's toUserID becomes the chatId of the opened ChatActivity.
					// "issearch" and "searchmessageid" carry the matched message's id to it.
					long buddyID = conversation.getToUserID();
					Intent chaIntent = new Intent(ChatMessageActivity.this,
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

}
