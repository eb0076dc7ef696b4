/*
 * Picks contacts or groups for a cloud team, either to add them to an existing team or to pass
 * them on to CreateTeamActivity. A contacts view and a groups view share mAllContactList and are
 * shown through a new adapter on each load, sorted by a letter key. selectIdList holds the picked
 * user and group ids together. Every adapter gets that same list and nothing clears it, so picks
 * survive switching views. isAddMember and teamId come from the intent and decide what the create
 * button does.
 */
package com.evvonex.im.plugin.cloud.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.databinding.LayoutCloudSelectContactsBinding;
import com.evvonex.im.plugin.cloud.adapter.SelectContactsAdapter;
import com.evvonex.im.plugin.cloud.constant.CloudConstant;
import com.evvonex.im.plugin.cloud.model.request.AddMemberRequest;
import com.evvonex.im.plugin.cloud.model.request.CloudRequestParams;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.searchtool.CharacterNameComparator;
import com.evvonex.im.utils.searchtool.CharacterParserUtil;
import com.evvonex.im.utils.searchtool.GetSearchNameSort;
import com.evvonex.im.utils.searchtool.SearchContentSortModel;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.model.Contact;
import com.evvonex.imsdk.model.TinyGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.x;

public class SelectContactsActivity extends BaseBindingActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {

	private static final String TAG = SelectContactsActivity.class.getSimpleName();

	private LayoutCloudSelectContactsBinding binding;

	private ImageView iv_back, iv_upload, iv_search;
	private ImageView iv_arrow;
	private Button btn_create;

	private TextView tv_contacts, tv_group, tv_title;
	private LinearLayout ll_group;
	private ListView lv_contacts;

	/**
	 * Helpers that build each row's sort key and letter and order the rows for display.
	 */
	private CharacterParserUtil characterParserUtil = new CharacterParserUtil();
	private GetSearchNameSort contactChangeUtil = new GetSearchNameSort();
	private CharacterNameComparator pinyinComparator = new CharacterNameComparator();

	/**
	 * Reused by both views; each load clears it before refilling, so it holds only the current
	 * view's rows.
	 */
	private List<SearchContentSortModel> mAllContactList = new ArrayList<>();

	private SelectContactsAdapter adapter = null;

	/**
	 * Mixed user and group ids; doClickAdd later splits them with ChatMsgApi.isGroup.
	 */
	private List<Long> selectIdList = new ArrayList<>();

	private long userId;

	private boolean isBuddySelect = true; //通讯录和群组,true为通讯录
	private boolean isAddMember = false;  //是否为添加成员
	/**
	 * Stays 0 when the intent has no "teamId" extra.
	 */
	private long teamId = 0;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_group:
				doClickGroup();
				break;
			case R.id.btn_create:
				// The same button either posts the picked members for an existing team or hands
				// them to team creation.
				if (isAddMember) {
					doClickAdd();
				} else {
					doClickCreate();
				}
				break;
			case R.id.iv_back:
				doClickBack();
				break;
			case R.id.tv_contacts:
				doClickContacts();
				break;
		}
	}

	private void doClickBack() {
		// In the groups view, back returns to the contacts view instead of closing the screen.
		if (isBuddySelect) {
			finish();
		} else {
			doClickContacts();
		}
	}

	private void doClickContacts() {

		isBuddySelect = true;

		ll_group.setVisibility(View.VISIBLE);
		iv_arrow.setVisibility(View.GONE);
		tv_group.setVisibility(View.GONE);

		// Reloads contacts from RequestHelper; picks made in either view stay in selectIdList.
		getBuddyList();
	}

	private void doClickGroup() {
		isBuddySelect = false;

		ll_group.setVisibility(View.GONE);
		iv_arrow.setVisibility(View.VISIBLE);
		tv_group.setVisibility(View.VISIBLE);

		getGroupList();
	}

	private void doClickCreate() {
		// The picked ids travel as a long[] because an Intent extra cannot hold a List<Long>
		// directly. This screen finishes so it is not on the back stack after creation.
		Intent intent = new Intent(getApplicationContext(),
				CreateTeamActivity.class);
		intent.putExtra("selectIds", getSelectIdArray());
		intent.putExtra("teamId",
				teamId);
		intent.putExtra("isAddMember",
				true);
		startActivity(intent);
		finish();
	}

	private void doClickAdd() {

		// Splits picks by ChatMsgApi.isGroup: picks [u1, g1] give userIds [u1] and groupIds [g1],
		// and both lists are sent even when one is empty.
		List<Long> userIds = new ArrayList<>();
		List<Long> groupIds = new ArrayList<>();

		for (Long id : selectIdList) {
			if (ChatMsgApi.isGroup(id)) {
				groupIds.add(id);
			} else {
				userIds.add(id);
			}
		}

		AddMemberRequest teamRequest = new AddMemberRequest();
		teamRequest.setTeamId(teamId);
		teamRequest.setUserIds(userIds);
		teamRequest.setGroupIds(groupIds);

		CloudRequestParams params = new CloudRequestParams(CloudConstant
				.HTTP_URL_TEAM_MEMBERS_ADD, teamRequest);

		// An asynchronous xUtils POST; the callbacks below show the toasts and, on success, close
		// the screen.
		x.http().post(params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String result) {
				try {
					// The reply must be JSON whose "code" parses as an int; a missing key,
					// non-numeric text or non-JSON reply throws and lands in the failure toast
					// below.
					JSONObject jsonObject = new JSONObject(result);
					String retCode = jsonObject.getString("code");
					int code = Integer.valueOf(retCode);
					// Only code 1 counts as success; any other value shows the failure toast and
					// keeps the screen open.
					if (code == 1) {
						ToastUtil.showShort(R.string.cloud_create_success);
						// Broadcasts this action string so receivers listening for team-member
						// refreshes reload; then the screen closes.
						Intent intent = new Intent(
								"com.evvonex.im.ACTION_CLOUD_REFRESH_TEAM_MEMBER");
						sendBroadcast(intent);
						finish();
					} else {
						ToastUtil.showShort(R.string.cloud_create_failed);
					}
				} catch (Exception e) {
					ToastUtil.showShort(R.string.cloud_create_failed);
				}
			}

			@Override
			public void onError(Throwable ex, boolean isOnCallback) {
				ToastUtil.showShort(R.string.cloud_create_failed);
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {

			}

			@Override
			public void onFinished() {

			}
		});

	}

	private long[] getSelectIdArray() {

		// Unboxes in pick order; with no picks it returns an empty array.
		long[] selectIds = new long[selectIdList.size()];

		for (int i = 0; i < selectIdList.size(); i++) {
			selectIds[i] = selectIdList.get(i);
		}
		return selectIds;
	}

	private void getBuddyList() {
		List<Contact> contacts = RequestHelper.getContactList();
		// A null list leaves the previous rows and adapter on screen unchanged.
		if (contacts != null) {
			mAllContactList.clear();
			for (int i = 0; i < contacts.size(); i++) {
				// Skips any contact whose ID ChatMsgApi.isApp accepts, so it can never be picked.
				if (ChatMsgApi.isApp(contacts.get(i).getID())) {
					continue;
				}
				String userName = contacts.get(i).getName();
				String userSortKey = characterParserUtil.getSelling(userName);
				SearchContentSortModel searchContentSortModel = new
						SearchContentSortModel();
				// The letter comes from the converted sort key, and falls back to the raw name
				// when the key yields none.
				String sortLetter = contactChangeUtil
						.getSortLetterBySortKey(userSortKey);
				if (null == sortLetter) {
					sortLetter = contactChangeUtil
							.getSortLetterBySortKey(userName);
				}

				searchContentSortModel.sortLetters = sortLetter;
				searchContentSortModel.buddy = contacts.get(i);
				searchContentSortModel.sortKey = userSortKey;
				mAllContactList.add(searchContentSortModel);
			}

			refreshListView(mAllContactList);
		}
	}

	private void getGroupList() {
		List<TinyGroup> groups = RequestHelper.getGroupList();
		if (groups != null) {
			mAllContactList.clear();
			for (int i = 0; i < groups.size(); i++) {
				String userName = groups.get(i).getName();
				String userSortKey = characterParserUtil.getSelling(userName);
				SearchContentSortModel searchContentSortModel = new
						SearchContentSortModel();
				String sortLetter = contactChangeUtil
						.getSortLetterBySortKey(userSortKey);
				if (null == sortLetter) {
					sortLetter = contactChangeUtil
							.getSortLetterBySortKey(userName);
				}
				searchContentSortModel.sortLetters = sortLetter;
				// Rows for groups set groupInfo instead of buddy; onItemClick uses that to tell
				// the two kinds apart.
				searchContentSortModel.groupInfo = groups.get(i);
				searchContentSortModel.sortKey = userSortKey;
				mAllContactList.add(searchContentSortModel);
			}

			refreshListView(mAllContactList);
		}
	}

	private void refreshListView(List<SearchContentSortModel> mContactList) {
		// Sorts the shared list in place. The new adapter receives selectIdList, so rows picked
		// earlier still show as picked.
		Collections.sort(mContactList, pinyinComparator);// 按A-Z排序
		adapter = new SelectContactsAdapter(this, mContactList, selectIdList);
		lv_contacts.setAdapter(adapter);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int
			position, long id) {
		// A tap picks or unpicks the contact or group; the adapter shows selectIdList.
		SearchContentSortModel picked = (SearchContentSortModel) adapter.getItem(position);
		Long pickedId = picked.groupInfo != null ? picked.groupInfo.getID() : picked.buddy.getID();
		// pickedId is a boxed Long, so remove(Object) is called rather than remove(int index). A
		// true result means the id was already picked, so the tap unpicks it.
		if (!selectIdList.remove(pickedId)) {
			selectIdList.add(pickedId);
		}
		adapter.notifyDataSetChanged();
		changeBtnStyle();
	}

	private void changeBtnStyle() {
		// With no picks the button is grey and unclickable. Otherwise it shows the count, e.g.
		// three picks give the label followed by "(3)".
		if (selectIdList.isEmpty()) {
			btn_create.setClickable(false);
			btn_create.setText(R.string.cloud_team_create);
			btn_create.setBackgroundColor(getResources().getColor(R.color
					.cpb_grey));
		} else {
			btn_create.setClickable(true);
			btn_create.setText(getString(R.string.cloud_team_create) + "(" +
					selectIdList.size() + ")");
			btn_create.setBackgroundResource(R.drawable
					.btn_create_team_selector);
		}
	}

	@Override
	protected void setToolBar() {
		toolbar.setVisibility(View.GONE);
	}

	@Override
	protected void loadContentLayout() {

		binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout
				.layout_cloud_select_contacts, contentLayout, true);
	}

	@Override
	protected void findViews() {
		iv_back = (ImageView) findViewById(R.id.iv_back);
		tv_title = (TextView) findViewById(R.id.tv_title);
		iv_upload = (ImageView) findViewById(R.id.iv_upload);
		iv_search = (ImageView) findViewById(R.id.iv_search);

		iv_arrow = binding.ivArrow;
		tv_contacts = binding.tvContacts;
		tv_group = binding.tvGroup;
		ll_group = binding.llGroup;
		lv_contacts = binding.lvContacts;
		btn_create = binding.btnCreate;
	}

	@Override
	protected void setViews() {

		iv_upload.setVisibility(View.GONE);
		iv_search.setVisibility(View.GONE);

		tv_title.setText(R.string.cloud_team_select_contacts);

		userId = RequestHelper.getUserID();

		// Defaults are false and 0, so without extras the button goes to team creation.
		isAddMember = getIntent().getBooleanExtra("isAddMember",
				false);
		teamId = getIntent().getLongExtra("teamId",
				0);

		getBuddyList();
	}

	@Override
	protected void setListener() {
		iv_back.setOnClickListener(this);
		ll_group.setOnClickListener(this);
		tv_contacts.setOnClickListener(this);
		btn_create.setOnClickListener(this);
		lv_contacts.setOnItemClickListener(this);
		// setOnClickListener makes a view clickable, so disabling the button has to come after it;
		// the button stays off until the first pick.
		btn_create.setClickable(false);
	}

}
