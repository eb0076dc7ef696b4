/*
 * Shows the results of an account or group search and routes a tapped result to the right screen.
 * loadViewLayout reads the search text and mode from the intent extras. findViewById then starts a
 * request: a simple buddy search when type is 1, otherwise a lookup by numeric ID of a user
 * (userorgroup 1) or of a group. The search button repeats the simple search with the typed text.
 * Every reply arrives in buddyHandler, which fills lists and the SearchAdpter or shows a prompt.
 * The pop window made for a search is dismissed in onStop.
 */
package com.evvonex.im.ui.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.BuddysBiz;
import com.evvonex.im.biz.GroupBiz;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.adapter.SearchAdpter;
import com.evvonex.im.ui.common.ChatActivity;
import com.evvonex.im.ui.contacts.group.GroupInformationActivity;
import com.evvonex.im.ui.setting.PersonalDataActivity;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.utils.BuddyUtils;
import com.evvonex.im.utils.NetStatusUtil;
import com.evvonex.im.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class SearchAccountActivity extends BaseActivity
{
	/**
	 * Sent as a byte to simpleSearchBuddy; the "contact_search_type" extra replaces it, with 1 as
	 * the default when the extra is absent.
	 */
	private int search_type = 1;
	private String search_account;
	private EditText et;
	private TextView prompt, search_result;
	private LinearLayout back;
	private ImageButton del;
	private Button search;
	private ListView lv_search_account;
	private SearchAdpter searchAdapter;
	/**
	 * Replaced by buddyHandler on each reply. The item click indexes it by position, which matches
	 * because the adapter is built from the same list.
	 */
	List<BuddyShow> lists = new ArrayList<BuddyShow>();
	private ProgressBar progress;
	private PopWindowInterface pop = null;
	private int userOrgroup;
	private int type;
	/**
	 * Sent as the "value" extra when opening PersonalInfoActivity.
	 */
	private static final long SEARCH_GET_IN = 0;

	@Override
	protected void loadViewLayout()
	{
		setContentView(R.layout.activity_contacts_search_account);

		// The launching intent must carry extras, because the reads below use the bundle directly.
		// Missing ints default to 1 for contact_search_type and to 0 for userorgroup and type.
		final Bundle bundle = getIntent().getExtras();

		this.search_account = bundle.getString("search_account");
		this.search_type = bundle.getInt("contact_search_type", 1);
		this.userOrgroup = bundle.getInt("userorgroup");
		this.type = bundle.getInt("type");

	}

	@Override
	protected void findViewById()
	{

		et = (EditText) findViewById(R.id.search_account);
		search_result = (TextView) findViewById(R.id.search_result);

		search = (Button) findViewById(R.id.search_account_ok);
		back = (LinearLayout) findViewById(R.id.ll_cancel_search_account);
		del = (ImageButton) findViewById(R.id.search_account_del);

		prompt = (TextView) findViewById(R.id.search_account_prompt);
		lv_search_account = (ListView) findViewById(R.id.lv_search_account);
		lv_search_account.setVisibility(android.view.View.GONE);
		search_result.setText(R.string.account_search_result);
		progress = (ProgressBar) findViewById(R.id.search_pop_progressbar);
		// Runs once during setup. Any type other than 1 takes the ID branch, where Long.valueOf
		// throws NumberFormatException unless search_account is a decimal number.
		if (this.type == 1)
		{
			BuddysBiz.simpleSearchBuddy((byte) search_type, search_account, buddyHandler);
		}
		else
		{
			if (this.userOrgroup == 1)
			{
				BuddysBiz.searchUserInfo(Long.valueOf(search_account), buddyHandler);
			}
			else
			{
				GroupBiz.searchGroupInfo(Long.valueOf(search_account), buddyHandler);

			}
		}

	}

	@Override
	protected void setListener()
	{
		lv_search_account.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
			{
				BuddyShow buddyfromSer = lists.get(arg2);

				Bundle bundle = new Bundle();
				// Set on the shared bundle for the group and other-user paths; the buddy and app
				// path builds a new bundle and does not carry it.
				bundle.putBoolean("isfromgroup", false);
				if (buddyfromSer.isGroup())
				{
					bundle.putLong("groupId", buddyfromSer.getSelfID());
					bundle.putBoolean("isSearch", true);
					bundle.putString("PortraitUrl", buddyfromSer.getPortraitUrl());
					bundle.putString("Name", buddyfromSer.getName());
					bundle.putString("Sign", buddyfromSer.getSign());
					Intent intent = new Intent(SearchAccountActivity.this, GroupInformationActivity.class);
					intent.putExtras(bundle);
					startActivity(intent);
				}
				else
				{
					// Buddies and enterprise apps open a chat directly. This is checked before
					// isUser, so a user who is already a buddy goes to the chat.
					if (buddyfromSer.isBuddy() || BuddyUtils.isBuddyEntApp(buddyfromSer))
					{
						Intent intent = new Intent(SearchAccountActivity.this, ChatActivity.class);
						bundle = new Bundle();
						bundle.putLong("chatId", buddyfromSer.getSelfID());
						intent.putExtras(bundle);
						startActivity(intent);
					}
					else if (buddyfromSer.isUser())
					{
						// Your own account opens PersonalDataActivity in a new task; any other
						// user opens PersonalInfoActivity with the buddy flag and ID.
						if (buddyfromSer.getSelfID() != IMApp.getApp().getUserID())
						{
							bundle.putBoolean("ishasbuddy", buddyfromSer.isBuddy());
							bundle.putLong("buddyid", buddyfromSer.getSelfID());
							bundle.putLong("value", SEARCH_GET_IN);
							Intent intent = new Intent(SearchAccountActivity.this, PersonalInfoActivity.class);
							intent.putExtras(bundle);
							startActivity(intent);
						}
						else
						{
							bundle.putLong("FromUserID", buddyfromSer.getSelfID());

							bundle.putLong("chatId", buddyfromSer.getSelfID());
							Intent intent = new Intent(context, PersonalDataActivity.class);

							intent.putExtras(bundle);
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							startActivity(intent);
						}
					}

				}

			}
		});

		et.addTextChangedListener(new TextWatcher()
		{

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// The delete button shows only while the field has text. Clearing the prompt on
				// every edit removes an old error or "not found" message.
				if (!et.getText().toString().equals(""))
				{
					del.setVisibility(View.VISIBLE);
				}
				else
				{
					del.setVisibility(View.GONE);
				}
				prompt.setText("");
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			@Override
			public void afterTextChanged(Editable s)
			{
			}
		});

		back.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
			}
		});
		del.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				et.setText("");

			}

		});
		search.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Offline, it shows a toast and sends no request.
				if (!NetStatusUtil.havActiveNet(IMApp.getApp()))
				{
					ToastUtil.showMessageShort(SearchAccountActivity.this, R.string.network_interruption);
					return;
				}

				if (!et.getText().toString().equals(""))
				{
					// A new pop window is made for each search; only the latest is kept for onStop
					// to dismiss.
					pop = new PopWindowInterface(SearchAccountActivity.this, search_result);
					BuddysBiz.simpleSearchBuddy((byte) search_type, et.getText().toString(), buddyHandler);
				}
				else
				{
					prompt.setText(R.string.tv_input_username);
				}
			}
		});

	}

	@Override
	protected void onStop()
	{
		if (pop != null)
		{
			pop.dismiss();
		}
		super.onStop();
	}

	private IMHandler buddyHandler = new IMHandler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			// The progress bar is hidden for every message, before its kind is checked.
			progress.setVisibility(View.GONE);
			// Only arg2 18 is handled. In it, arg1 codes 0 and 306 carry a result list in obj, 101
			// and 102 show prompts, and any other code is ignored.
			switch (msg.arg2)
			{
			case 18:
				switch (msg.arg1)
				{
				case 0:
					lists = (List<BuddyShow>) msg.obj;

					// A null or empty result hides the list and shows not-found. The return skips
					// the adapter, and lists keeps that value, so clicks have nothing to index.
					if (lists == null || lists.size() == 0)
					{
						lv_search_account.setVisibility(android.view.View.GONE);
						prompt.setVisibility(View.VISIBLE);
						prompt.setText(R.string.tv_user_not_exist);
						return;
					}

					prompt.setVisibility(android.view.View.GONE);
					lv_search_account.setVisibility(android.view.View.VISIBLE);
					// 给list赋值，以及adapter赋值
					searchAdapter = new SearchAdpter(SearchAccountActivity.this, lists);
					lv_search_account.setAdapter(searchAdapter);

					break;
				case 101:
					lv_search_account.setVisibility(android.view.View.GONE);
					prompt.setVisibility(View.VISIBLE);
					prompt.setText(R.string.tv_user_not_exist);
					break;
				case 102:
					lv_search_account.setVisibility(android.view.View.GONE);
					prompt.setVisibility(View.VISIBLE);
					prompt.setText(R.string.ERRORCODE_102);
					break;
				// Handled exactly like code 0.
				case 306:
					lists = (List<BuddyShow>) msg.obj;

					if (lists == null || lists.size() == 0)
					{
						lv_search_account.setVisibility(android.view.View.GONE);
						prompt.setVisibility(View.VISIBLE);
						prompt.setText(R.string.tv_user_not_exist);
						return;
					}

					prompt.setVisibility(android.view.View.GONE);
					lv_search_account.setVisibility(android.view.View.VISIBLE);
					// 给list赋值，以及adapter赋值
					searchAdapter = new SearchAdpter(SearchAccountActivity.this, lists);
					lv_search_account.setAdapter(searchAdapter);

					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Empty because every view here has its own listener.
	 */
	@Override
	public void onClick(View v)
	{

	}
}
