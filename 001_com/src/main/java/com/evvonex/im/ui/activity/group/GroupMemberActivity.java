/*
 * Shows the members of one group as a list and lets the current user browse, search and manage
 * them. The group id, group type, member ids and a transfer flag arrive as intent extras. The list
 * is fetched through RequestHelper.getMemberList and reordered by sortList into showList: creator
 * first, then managers, then all members sorted by MemberComparator. showList is shared with the
 * adapter, and headSize and createSize tell it how many leading rows are creator and manager rows.
 * Member actions (promote, demote, remove, edit card, transfer) go through confirmation dialogs,
 * and most refetch the list through callBack when they succeed.
 */
package com.evvonex.im.ui.activity.group;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.databinding.ActivityGroupMemberBinding;
import com.evvonex.im.listener.OnItemClickListener;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.activity.setting.PersonalInfoActivity;
import com.evvonex.im.ui.activity.setting.PublicInfoActivity;
import com.evvonex.im.ui.adapter.GroupMemberAdapter;
import com.evvonex.im.ui.view.IndexSideBar;
import com.evvonex.im.utils.DialogUtil;
import com.evvonex.im.utils.StringUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.comparator.MemberComparator;
import com.evvonex.im.utils.searchtool.SearchUtils;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.listener.ListChangeListener;
import com.evvonex.imsdk.model.ItemModel;
import com.evvonex.imsdk.model.Member;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 群成员管理
 */
public class GroupMemberActivity extends BaseBindingActivity {

    /**
     * Data-binding object for the inflated content layout; findViews reads every view from it, so
     * loadContentLayout must run first.
     */
    private ActivityGroupMemberBinding binding;

    /**
     * Read from the intent in setToolBar; it is 0 when the extra is missing.
     */
    private long groupId;
    private String groupType;
    /**
     * Passed on unchanged to the invite screen; it may be null if the caller put no array in the
     * intent.
     */
    private long[] memberIds;
    /**
     * Raw result of the last successful fetch. It is sorted in place by sortList and used by
     * search and by getMyInfo.
     */
    private List<Member> memberList = new ArrayList<>();

    /**
     * Built once in setViews over showList, so later changes to showList reach it through
     * notifyDataChanged or notifyUpdate.
     */
    protected GroupMemberAdapter adapter;
    /**
     * Rows actually displayed: creator, then managers, then the sorted memberList. It is cleared
     * and refilled on each successful fetch.
     */
    protected List<Member> showList = new ArrayList<>();

    private RecyclerView listView;
    private IndexSideBar indexBar;
    private EditText search_et;
    private ImageView img_clearText;

    /**
     * Number of leading rows taken by the creator plus managers. For example, a creator and two
     * managers give 3.
     */
    private int headSize = 0;// 分组
    /**
     * 1 when a creator row heads showList, otherwise 0.
     */
    private int createSize = 0;//分组群主
    /**
     * When true, a tap on another member starts a group transfer instead of opening a profile.
     */
    private boolean traslate = false;

    /**
     * Puts the four values under the extra keys that setToolBar reads back, then starts the screen
     * from the given activity.
     */
    public static void start(Activity context, long groupId, String groupType, long[] memberIds, boolean traslate) {
        Intent i = new Intent();
        i.setClass(context, GroupMemberActivity.class);
        i.putExtra("groupId", groupId);
        i.putExtra("groupType", groupType);
        i.putExtra("groupMemberIds", memberIds);
        i.putExtra("groupTraslate", traslate);
        context.startActivity(i);
    }

    @Override
    protected void setToolBar() {
        // Each read supplies a default or allows null, so a missing extra gives 0, null or false
        // instead of an exception.
        groupId = getIntent().getLongExtra("groupId", 0L);
        groupType = getIntent().getStringExtra("groupType");
        memberIds = getIntent().getLongArrayExtra("groupMemberIds");
        traslate = getIntent().getBooleanExtra("groupTraslate", false);
        showToolBar(View.GONE);
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context)
                , R.layout.activity_group_member, contentLayout, true);
    }

    @Override
    protected void findViews() {
        listView = binding.lvContact;
        indexBar = binding.sideBar;
        search_et = binding.searchEdit.idEtSearch;
        img_clearText = binding.searchEdit.idIvCleartext;
    }

    @Override
    protected void setViews() {
        setToolView();
        listView.setLayoutManager(new LinearLayoutManager(context));
        // headSize and createSize are still 0 here. The real counts reach the adapter in
        // getMemberList after sortList has run.
        adapter = new GroupMemberAdapter(context, showList, headSize, createSize);
        listView.setAdapter(adapter);
        listView.smoothScrollToPosition(0);
        // Links the alphabetical index bar to the list so that picking a letter can scroll the
        // RecyclerView.
        indexBar.setListView(listView);
        // Starts the first load; the list stays empty until the request succeeds.
        getMemberList();
    }

    protected void setToolView() {
        setSubPageTitle(true, true, true,
                R.drawable.title_back_btn, getString(R.string.groupmember_manager), 0);
        ((ImageView) findViewById(R.id.id_iv_title_rightbutton)).setImageDrawable(getResources()
                .getDrawable(R.drawable.drawable_homepage_add_pressed));
        ((ImageView) findViewById(R.id.id_iv_title_rightbutton)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens contact selection to invite new people into this group, passing the
                // current member ids along.
                SelectContactActivity.startInviteMember(activity, groupId, memberIds);
            }
        });
    }

    /**
     * Fetches the member list for groupId and refreshes the display. It is re-entered from search
     * clearing, action callbacks and the member-service listener.
     */
    private void getMemberList() {
        // Start time kept so that both outcomes can log the start, the end and the elapsed
        // milliseconds through TrackLog.
        final long time_getMemberList_start = System.currentTimeMillis();
        RequestHelper.getMemberList(groupId, new RequestCallBack<List<Member>, Void, Void>() {
            @Override
            public void handleSuccess(List<Member> resultBeen, Void reserved, Void error) {
                TrackLog.save(GroupMemberActivity.class.getSimpleName() + "_RequestHelper.getMemberList()_handleSuccess:" + time_getMemberList_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getMemberList_start));
                // Replaces the old list instead of merging, so removed members disappear on
                // refresh.
                memberList.clear();
                memberList.addAll(resultBeen);
                sortList();
                if (adapter != null) {
                    // Passes the fresh counts so the adapter knows where the creator and manager
                    // rows end.
                    adapter.notifyDataChanged(headSize, createSize);
                }
            }

            @Override
            public void handleFailure(int code, String message) {
                TrackLog.save(GroupMemberActivity.class.getSimpleName() + "_RequestHelper.getMemberList()_handleFailure:" + time_getMemberList_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getMemberList_start) + "," + code);
                // Leaves failure handling to RequestCallBack's default; the previous list stays on
                // screen.
                super.handleFailure(code, message);
            }
        });
    }

    /**
     * Rebuilds showList from the member service's creator and manager list plus memberList. With
     * an empty memberList nothing is added and both counts stay 0.
     */
    private void sortList() {
        showList.clear();
        headSize = 0;
        createSize = 0;
        if (memberList.size() > 0) {
            // The creator and managers come from the member service, not from memberList, and
            // memberList is appended whole afterwards.
            Member creator = IMAPPClientManager.getInstance().getIMAPPSDKClient().getMemberService().getCreator();
            List<Member> tempManagers = IMAPPClientManager.getInstance().getIMAPPSDKClient().getMemberService().getManagerList();
            if (creator != null) {
                showList.add(creator);
                headSize += 1;
                createSize = 1;
            }
            if (null != tempManagers && tempManagers.size() > 0) {
                showList.addAll(tempManagers);
                headSize += tempManagers.size();
            }
            if (memberList.size() > 0) {
                Collections.sort(memberList, new MemberComparator());
            }
            showList.addAll(memberList);
        }
    }

    /**
     * Unregisters the listener that setListener registered, so the member service no longer
     * refreshes this finished activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getMemberService().observeListener(groupMemberListener, false);
    }

    @Override
    protected void setListener() {
        findViewById(R.id.id_bt_title_leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Clearing the text triggers afterTextChanged, which restores the full list.
        img_clearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search_et.setText("");
            }
        });
        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handler = false;
                // Handles both the keyboard's search action and a hardware search key. Returning
                // true marks the event as consumed.
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
                    //点击搜索的时候隐藏软键盘
                    Utils.hideSoftInput(context, search_et);
                    doSearch(search_et.getText().toString());
                    handler = true;
                }
                return handler;
            }
        });
        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every keystroke; doSearch ignores an empty key.
                doSearch(search_et.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // doSearch does nothing for an empty key, so an emptied field refetches the full
                // list and hides the clear button.
                if (search_et.getText().toString().equals("")) {
                    img_clearText.setVisibility(View.INVISIBLE);
                    getMemberList();
                } else
                    img_clearText.setVisibility(View.VISIBLE);
            }
        });
        // Registered here and removed in onDestroy; any member data change then triggers
        // getMemberList.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getMemberService().observeListener(groupMemberListener, true);
        onItemClickListener();
    }

    /**
     * Shared completion handler for role changes, card edits and removals: a success refetches the
     * list.
     */
    RequestCallBack callBack = new RequestCallBack() {
        @Override
        public void handleSuccess(Object object, Object reserved, Object error) {
            getMemberList();
        }

        @Override
        public void handleFailure(int code, String message) {
            super.handleFailure(code, message);

        }
    };

    protected void onItemClickListener() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int postion, View view) {
                // Ignores taps outside showList, for example while the adapter still shows stale
                // rows.
                if (showList.size() > 0 && showList.size() > postion) {
                    Member memberBean = showList.get(postion);
                    if (memberBean != null) {
                        // The admin in the first row is the creator row from sortList, and tapping
                        // it does nothing.
                        if (memberBean.isAdmin() && postion == 0) {
                            return;
                        }
                        // In transfer mode a tap on anyone but the current user asks to transfer
                        // the group to them.
                        if (traslate) {
                            if (memberBean.getID() != RequestHelper.getUserID())
                                transfer(memberBean);
                        } else {
                            long memberID = memberBean.getID();
                            // App ids open the public-account page; any other id opens the
                            // personal profile.
                            if (ChatMsgApi.isApp(memberID)) {
                                PublicInfoActivity.start(context, memberID);
                            } else {
                                PersonalInfoActivity.start(context, memberID, true);
                            }
                        }
                    }
                }
            }

            @Override
            public boolean OnItemLongClick(final int postion, View view) {
                boolean handled = false;
                if (showList.size() > 0 && showList.size() > postion) {
                    Member myInfo = getMyInfo();
                    CharSequence[] items = new CharSequence[]{};
                    final Member memberBean = showList.get(postion);
                    // No menu when the user's own entry is not loaded yet, the target is the user,
                    // the target is the creator row, or the user is a manager and the target an
                    // admin.
                    if (myInfo == null || memberBean == null || (
                            memberBean.isAdmin() && myInfo.isManager()
                    ) || RequestHelper.isMyself(memberBean.getID()) || (
                            memberBean.isAdmin() && postion == 0)
                            ) {
                        return handled;
                    }
                    if (myInfo.isAdmin()) {
                        if (memberBean.isApp()) {
                            // For groups of type "org" only card editing and, for plain members,
                            // promotion are offered. Removal, transfer and demotion are withheld.
                            // groupType must be non-null here.
                            if (groupType.equals("org")) {
                                items = new CharSequence[]{context.getString(R.string.modify_card)};
                            } else {
                                items = new CharSequence[]{context.getString(R.string.modify_card), context.getString(R.string.group_remove_out)};
                            }

                        } else if (memberBean.isManager()) {
                            if (groupType.equals("org")) {
                                items = new CharSequence[]{context.getString(R.string.modify_card)};
                            } else {
                                // An admin gets the full set for a manager in a non-org group:
                                // edit card, transfer, remove and revoke manager.
                                items = new CharSequence[]{context.getString(R.string.modify_card), context.getString(R.string.group_transfer), context.getString(R.string.group_remove_out), context.getString(R.string.group_admin_revoke)};
                            }
                        } else {
                            if (groupType.equals("org")) {
                                items = new CharSequence[]{context.getString(R.string.modify_card), context.getString(R.string.group_admin_add)};
                            } else {
                                // For example, an admin long-pressing a plain member in a non-org
                                // group gets four entries: edit card, transfer, remove and make
                                // manager.
                                items = new CharSequence[]{context.getString(R.string.modify_card), context.getString(R.string.group_transfer), context.getString(R.string.group_remove_out), context.getString(R.string.group_admin_add)};
                            }
                        }
                    } else if (myInfo.isManager()) {//管理员
                        // Managers cannot act on other managers.
                        if (memberBean.isManager()) {
                            return handled;
                        } else {
                            if (groupType.equals("org")) {
                                items = new CharSequence[]{context.getString(R.string.modify_card)};
                            } else {
                                items = new CharSequence[]{context.getString(R.string.modify_card), context.getString(R.string.group_remove_out)};
                            }
                        }
                    }
                    // A plain member's own role leaves items empty, so no dialog opens and the
                    // press is not consumed.
                    if (items.length > 0) {
                        DialogUtil.buildOperateDialog(context, items, new com.afollestad.materialdialogs.MaterialDialog.ListCallback() {
                            @Override
                            public void onSelection(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
                                // The choice is matched by its displayed text, so each label must
                                // stay distinct from the others.
                                if (charSequence.equals(context.getString(R.string.group_remove_out))) {
                                    removeMember(memberBean);
                                } else if (charSequence.equals(context.getString(R.string.group_admin_add))) {
                                    setMemberManager(memberBean);
                                } else if (charSequence.equals(context.getString(R.string.group_admin_revoke))) {
                                    cancelMemberManager(memberBean);
                                } else if (charSequence.equals(context.getString(R.string.modify_card))) {
                                    modifyRemark(postion, memberBean);
                                } else if (charSequence.equals(context.getString(R.string.group_transfer))) {
                                    transfer(memberBean);
                                }
                            }
                        }).show();
                        handled = true;
                    }
                }
                return handled;
            }
        });
    }

    /**
     * 设置管理员
     */
    private void setMemberManager(final Member memberBean) {
        MaterialDialog.SingleButtonCallback positiveCallback = new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull com.afollestad.materialdialogs.MaterialDialog dialog, @NonNull DialogAction which) {
                // Sends a sparse Member carrying only the id and type 2. setMemberInfo adds the
                // group id before the request.
                Member d = new Member();
                d.setID(memberBean.getID());
                d.setType((byte) 2);
                setMemberInfo(d);
            }
        };
        DialogUtil.buildSelectDialog(this, getString(R.string.tips), getString(R.string.confirm_promote_manager_title), positiveCallback);
    }

    /**
     * 取消管理员
     */

    private void cancelMemberManager(final Member memberBean) {
        MaterialDialog.SingleButtonCallback positiveCallback = new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull com.afollestad.materialdialogs.MaterialDialog dialog, @NonNull DialogAction which) {
                Member d = new Member();
                // Type 1 is the value sent when revoking manager rights, as opposed to 2 when
                // granting them.
                d.setType((byte) 1);
                d.setID(memberBean.getID());
                setMemberInfo(d);
            }
        };

        DialogUtil.buildSelectDialog(this, getString(R.string.tips), getString(R.string.confirm_cancel_manage_title), positiveCallback);
    }

    private void setMemberInfo(Member groupMember) {
        // A new Member reports group id 0 here, so the current group is filled in; a non-zero id
        // would be kept.
        if (groupMember.getGroupID() == 0) {
            groupMember.setGroupID(groupId);
        }
        RequestHelper.setMemberInfo(groupMember, callBack);
    }

    private void transfer(final Member member) {
        MaterialDialog.SingleButtonCallback positiveCallback = new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull com.afollestad.materialdialogs.MaterialDialog dialog, @NonNull DialogAction which) {
                // On success the activity closes rather than refreshing. Failure keeps
                // RequestCallBack's default handling.
                RequestHelper.transferGroup(groupId, member.getID(), new RequestCallBack() {
                    @Override
                    public void handleSuccess(Object object, Object reserved, Object error) {
                        finish();
                    }
                });
            }
        };


        // The confirmation text is formatted with the target member's name.
        DialogUtil.buildSelectDialog(this, getString(R.string.tips), getString(R.string.confirm_transfer_title, member.getName().toString()), positiveCallback);
    }

    private void modifyRemark(int position, final Member member) {
        MaterialDialog.ButtonCallback okCallback = new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                // The input is passed through StringUtil.removeSpace before being sent as the
                // member's new remark.
                super.onPositive(dialog);
                String toString = dialog.getInputEditText().getText().toString();
                toString = StringUtil.removeSpace(toString);
                Member d = new Member();
                d.setID(member.getID());
                d.setRemark(toString);
                setMemberInfo(d);
            }
        };

        // The input is prefilled with the current remark, or with the member's name when the
        // remark is empty.
        MaterialDialog materialDialog = DialogUtil.buildInputDialog(context, context.getString(R.string.modify_card), "",
                TextUtils.isEmpty(member.getRemark()) ? member.getName() : member.getRemark(), 12, null, okCallback);

        materialDialog.show();
    }

    /**
     * 移除
     */
    private void removeMember(final Member member) {
        MaterialDialog.SingleButtonCallback positiveCallback = new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull com.afollestad.materialdialogs.MaterialDialog dialog, @NonNull DialogAction which) {
                // Sent only after the user confirms; callBack refetches the list on success.
                RequestHelper.removeMember(groupId, member.getID(), callBack);
            }
        };
        DialogUtil.buildSelectDialog(this, getString(R.string.tips), getString(R.string.group_remove_member_tips), positiveCallback);
    }

    /**
     * Linear scan of memberList for the logged-in user. It returns null before the first fetch or
     * if the user is not in the list.
     */
    private Member getMyInfo() {
        Member groupMember = null;
        for (Member member : memberList) {
            if (RequestHelper.isMyself(member.getID())) {
                groupMember = member;
                break;
            }
        }
        return groupMember;
    }


    /**
     * 搜索
     */
    private void doSearch(String key) {
        // An empty key leaves the current rows unchanged. A null search result becomes an empty
        // list so the adapter shows no rows.
        if (!TextUtils.isEmpty(key)) {
            List<Member> result = SearchUtils.searchLocal(key, memberList);
            if (result == null) {
                result = new ArrayList<>();
            }
            adapter.notifyUpdate(result);
        }
    }


    /**
     * Refetches the whole list on any list-level change; single-item changes are ignored.
     */
    protected ListChangeListener groupMemberListener = new ListChangeListener() {
        @Override
        public void notifyDataChange() {
            getMemberList();
        }

        @Override
        public void notifyItemChange(int position, ItemModel model) {

        }
    };
}
