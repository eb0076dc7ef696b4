/*
 * Shows the contact screen: a header of fixed rows (new friends, groups, PC chat, blacklist,
 * robots), then friends sorted by ContactComparator with V-marked groups placed on top, plus a
 * search box that filters the list. getContactList is the hub. It pulls contacts from
 * RequestHelper, drops hidden ones unless hidden mode reveals them, and splits app contacts into
 * robotList. It then sorts the rest, prepends V-sign groups and pushes the result to the adapter.
 * The SDK contact, online-state and group listeners registered in setNotifyListener call back into
 * it, and onDestroyView unregisters them. Online presence is fetched and tracked only when the
 * user setting allows it. Most long-press actions report through operateCallBack, which toasts,
 * refreshes the V map and broadcasts ACTION_REFRESH_CONVERSATION.
 */
package com.evvonex.im.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.MainActivity;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.BaseInfoBean;
import com.evvonex.im.common.CacheManager;
import com.evvonex.im.common.ProfileManager;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.databinding.FragmentContactsBinding;
import com.evvonex.im.listener.OnItemClickListener;
import com.evvonex.im.service.VMarkService;
import com.evvonex.im.ui.activity.AddActivity;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.activity.BlackListActivity;
import com.evvonex.im.ui.activity.ChatActivity;
import com.evvonex.im.ui.activity.PublicActivity;
import com.evvonex.im.ui.activity.group.GroupListActivity;
import com.evvonex.im.ui.activity.setting.PersonalInfoActivity;
import com.evvonex.im.ui.adapter.ContactListAdapter;
import com.evvonex.im.utils.DialogUtil;
import com.evvonex.im.utils.NewFriendUtils;
import com.evvonex.im.utils.OnlineSaleUtil;
import com.evvonex.im.utils.SaveLog;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.utils.comparator.ContactComparator;
import com.evvonex.im.utils.searchtool.SearchUtils;
import com.evvonex.imsdk.bean.EntAppInfo;
import com.evvonex.imsdk.bean.OnlineState;
import com.evvonex.imsdk.bean.UserSetting;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.extbean.ReqEntAppInfo;
import com.evvonex.imsdk.listener.ListChangeListener;
import com.evvonex.imsdk.listener.OnlineStateListener;
import com.evvonex.imsdk.model.Contact;
import com.evvonex.imsdk.model.ItemModel;
import com.evvonex.imsdk.model.TinyGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 联系人
 */

public class ContactsFragment extends BaseFragment {
    /**
     * Used as the tag for VrvLog messages from the callbacks below.
     */
    private final String TAG = ContactsFragment.class.getSimpleName();
    private Context context;
    private TextView tvGroup;
    private TextView unreadTextView;
    private EditText search_et;
    private LinearLayout coverLL;
    private ImageView img_clearText;
    /**
     * Handed to the adapter's constructor in onCreate and rebuilt in place by getContactList;
     * search results in doSearch are separate lists and never touch it.
     */
    private List<Contact> contactList = new ArrayList<>();
    /**
     * Holds contacts whose isApp() is true; shown only through the robot row, which passes it to
     * PublicActivity.
     */
    private List<Contact> robotList = new ArrayList<>();
    private RecyclerView lv_contact;
    private ContactListAdapter adapter;
    /**
     * True only when the user setting's online value is 0; it gates every update to onlineFriends
     * in both SDK listeners.
     */
    private boolean showOnline = false;
    /**
     * Records whether the list header is currently collapsed, so doSearch resizes the header once
     * per search rather than on every keystroke.
     */
    private boolean startSearch = false;
    /**
     * Stays null until the first successful online-state fetch; until then both listeners skip
     * presence updates entirely.
     */
    private List<OnlineState> onlineFriends;
    private Dialog settingDialog;
    private List<EntAppInfo> entAppInfoList;
    /**
     * Robot count from the last getContactList, kept so the enterprise-app callback can add its
     * own count to it.
     */
    private int robotSize;
    private static Contact ctact = null;
    /**
     * IDs of hidden contacts and groups the user has chosen to reveal; when non-empty and hidden
     * mode is on, these hidden entries are listed.
     */
    private List<Long> hiddenList;
    private TextView tvRobot;
    /**
     * Set only by updateContact; operateCallBack passes it to VMarkService.updateVMap, so for
     * every other operation it holds the last updated ID, or 0 before any update.
     */
    private long buddyId;
    private FragmentContactsBinding binding;
    /**
     * The three group lists are refilled by getUnHiddenGroupSize on every call, set to null in
     * onDestroyView and recreated lazily there.
     */
    private ArrayList<TinyGroup> generalGroupList = new ArrayList<>();
    private ArrayList<TinyGroup> orgGroupList = new ArrayList<>();
    private ArrayList<TinyGroup> eidGroupList = new ArrayList<>();

    /**
     * 设置隐藏好友列表
     */
    public void setHiddenList(List<Long> list) {
        // Created on first use; the argument's entries are copied in, so later changes to the
        // caller's list do not affect filtering.
        if (hiddenList == null) {
            hiddenList = new ArrayList<>();
        }
        hiddenList.clear();
        if (list != null && list.size() > 0) {
            hiddenList.addAll(list);
        }
        // Both reloads are needed: the contact list re-applies the hidden filter, and the
        // enterprise request refreshes the robot label.
        getContactList();
        getEnterpriseList();
    }

    /**
     * Redraws the current rows without fetching anything, for callers that changed data the
     * adapter already reads.
     */
    public void adapterUpdate() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取好友列表
     */
    public void getContactList() {
        // getString needs the fragment attached to an activity, so a detached call only logs and
        // returns, leaving the lists unchanged.
        if (!isAdded()) {
            SaveLog.save("ContactsFragment getContactList", 0);
            return;
        }
        Lock lock = new ReentrantLock();
        lock.lock();
        try {
            // Both lists are cleared before refilling; contactList is the same object the adapter
            // was built with.
            contactList.clear();
            robotList.clear();
            if (tvGroup != null) {
                tvGroup.setText(getUnHiddenGroupSize() == 0 ? getString(R.string.group) : getString
                        (R.string.group_size, getUnHiddenGroupSize() + ""));
            }
            // Hidden mode counts only when the setting is on and at least one ID has been
            // revealed; an empty hiddenList behaves like normal mode.
            boolean hiddenMode = SettingConfig.isHiddenMode() && hiddenList != null && hiddenList.size() >
                    0;
            List<Contact> list = RequestHelper.getContactList();
            NewFriendUtils.upDateLocals(list);
            if (list != null && list.size() > 0) {
                Iterator<Contact> itor = list.iterator();
                while (itor.hasNext()) {
                    Contact next = itor.next();
                    // In hidden mode a hidden contact stays only if its ID is in hiddenList. For
                    // example, with hiddenList [42], hidden contact 42 is kept and hidden contact
                    // 7 is skipped. Outside hidden mode every hidden contact is skipped, and
                    // visible contacts are always kept.
                    if (hiddenMode) {
                        if (!hiddenList.contains(next.getID()) && next.isHidden()) {
                            continue;
                        }
                    } else {
                        if (next.isHidden()) {
                            continue;
                        }
                    }
                    // App contacts go only to robotList and never appear in the main list.
                    if (next.isApp()) {
                        robotList.add(next);
                    } else {
                        contactList.add(next);
                    }
                }
            }
            robotSize = robotList.size();
            // The label sums robots and enterprise apps: 2 robots plus 3 apps shows robot_size
            // with "5", while a total of 0 shows the plain public_contact text. entAppInfoList may
            // still be null on the first call, which counts as 0.
            int showRobotSize = robotSize;
            if (entAppInfoList != null && entAppInfoList.size() > 0) {
                showRobotSize += entAppInfoList.size();
            }

            if (tvRobot != null) {
                tvRobot.setText(showRobotSize == 0 ? getString(R.string.public_contact) : getString(R.string.robot_size, String
                        .valueOf(showRobotSize)));
            }
            // Sorting happens before getVGroupList prepends groups, so V-sign groups stay at the
            // top whatever the comparator does.
            if (contactList.size() > 0) {
                Collections.sort(contactList, new ContactComparator());
            }
            getVGroupList();
            if (adapter != null) {
                adapter.notifyUpdate(contactList);
                // The quick-add entry shows when the final list, V groups included, has 0 or 1
                // rows, and hides from 2 rows up.
                if (contactList.size() > 1) {
                    binding.layoutQuickAdd.setVisibility(View.GONE);
                } else {
                    binding.layoutQuickAdd.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            lock.unlock();
        }
    }

    /**
     * V标群放在前面
     */
    private void getVGroupList() {
        // Each V-sign group is inserted at index 0 in iteration order, so the order reverses.
        // Groups A then B end up as B, A, followed by the sorted contacts.
        List<TinyGroup> tinyGroups = RequestHelper.getGroupList();
        if (tinyGroups != null && tinyGroups.size() > 0) {
            for (TinyGroup group : tinyGroups) {
                if (group.isVSign()) {
                    contactList.add(0, group2Contact(group));
                }
            }
        }
    }

    private Contact group2Contact(TinyGroup tiny) {
        // The group's own ID is kept, so ChatMsgApi.isGroup recognises the row on click and
        // long-press. Star mirrors isVSign, which is true for every group passed in here.
        Contact ct = new Contact();
        ct.setID(tiny.getID());
        ct.setName(tiny.getName());
        ct.setPinyin(tiny.getPinyin());
        ct.setAvatar(tiny.getAvatar());
        ct.setStar(tiny.isVSign());
        ct.setSign("");
        return ct;
    }

    /**
     * 获取好友在线状态
     */
    private void getOnLineResult() {
        // An empty ID list is sent, and the callback stores every returned state; this runs only
        // after the setting says presence is shown.
        long time_getContactOnline_start = System.currentTimeMillis();
        RequestHelper.getContactOnline(new ArrayList<Long>(), new RequestCallBack<List<OnlineState>, Void, Void>() {
            @Override
            public void handleSuccess(List<OnlineState> onlineStates, Void aVoid, Void aVoid2) {
                // Each TrackLog line records start time, end time and elapsed milliseconds, with
                // the error code appended on failure.
                TrackLog.save(ContactsFragment.class.getSimpleName() + "_RequestHelper.getContactOnline()_handleSuccess:" + time_getContactOnline_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getContactOnline_start));
                if (onlineFriends == null) {
                    onlineFriends = new ArrayList<>();
                }
                // The existing list instance is cleared and refilled rather than replaced, so the
                // listeners below edit the same object passed to setLineStates.
                onlineFriends.clear();
                onlineFriends.addAll(onlineStates);
                if (adapter != null) {
                    adapter.setLineStates(onlineFriends);
                }
            }

            @Override
            public void handleFailure(int errCode, String errString) {
                TrackLog.save(ContactsFragment.class.getSimpleName() + "_RequestHelper.getContactOnline()_handleFailure:" + time_getContactOnline_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getContactOnline_start) + "," + errCode);
                super.handleFailure(errCode, errString);
            }
        });
    }

    /**
     * 设置界面是否隐藏在线状态
     */
    private void loadShowOnlineSetting() {
        long time_getSetting_start = System.currentTimeMillis();
        RequestHelper.getSetting(new RequestCallBack<UserSetting, Void, Void>() {
            @Override
            public void handleSuccess(UserSetting result, Void ex, Void extraInfo) {
                TrackLog.save(ContactsFragment.class.getSimpleName() + "_RequestHelper.getSetting()_handleSuccess:" + time_getSetting_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getSetting_start));
                // An online value of 0 turns presence on and triggers the fetch. Any other value
                // turns it off and skips the fetch, leaving onlineFriends as it was.
                showOnline = (result.getOnline() == 0);
                if (adapter != null) {
                    adapter.setShowOnline(showOnline);
                }
                if (showOnline) {
                    getOnLineResult();
                }
            }

            @Override
            public void handleFailure(int errCode, String errString) {
                TrackLog.save(ContactsFragment.class.getSimpleName() + "_RequestHelper.getSetting()_handleFailure:" + time_getSetting_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getSetting_start) + "," + errCode);
                super.handleFailure(errCode, errString);
            }
        });
    }

    /**
     * 获取机器人列表
     */
    private void getEnterpriseList() {
        // Requests the first page of up to 1000 entries with type 1.
        ReqEntAppInfo info = new ReqEntAppInfo();
        info.setPageNum(1);
        info.setPageSize(1000);
        info.setType((byte) 1);
        long time_getEntAppInfo_start = System.currentTimeMillis();
        RequestHelper.getEntAppInfo(info, new RequestCallBack<Long, Long, List<EntAppInfo>>() {
            @Override
            public void handleSuccess(Long count, Long totalCount, List<EntAppInfo> appInfoList) {
                TrackLog.save(ContactsFragment.class.getSimpleName() + "_RequestHelper.getEntAppInfo()_handleSuccess:" + time_getEntAppInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getEntAppInfo_start));
                // The result is kept for getContactList's robot count and for the robot row's
                // click handler.
                entAppInfoList = appInfoList;
                // The label is rewritten only for a non-empty result; otherwise the text set by
                // getContactList stays.
                if (!entAppInfoList.isEmpty()) {
                    tvRobot.setText(context.getString(R.string.robot_size, String.valueOf(robotSize + entAppInfoList.size())));
                }
            }

            @Override
            public void handleFailure(int errCode, String errString) {
                TrackLog.save(ContactsFragment.class.getSimpleName() + "_RequestHelper.getEntAppInfo()_handleFailure:" + time_getEntAppInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getEntAppInfo_start) + "," + errCode);
                super.handleFailure(errCode, errString);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is reset before the reload, so one settings change triggers exactly one reload
        // here.
        if (SettingConfig.isOnLineStateChange()) {
            SettingConfig.setOnLineStateChange(false);
            loadShowOnlineSetting();
        }
        NewFriendUtils.upDateNewFriendByTime();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // The adapter must exist before onCreateView, because initViews attaches it to the
        // RecyclerView and setListener sets its click listener.
        adapter = new ContactListAdapter(context, contactList);
        // Started this early, the setting callback may return before the view exists; it checks
        // adapter for null before using it.
        loadShowOnlineSetting();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contacts, container, false);
        // Order matters: setListener uses search_et, img_clearText and coverLL, which initViews
        // assigns.
        initViews();
        setListener();
        initData();

        // The root is detached from any previous parent before being returned, so the framework
        // can add it to the new container.
        ViewGroup parent = (ViewGroup) binding.getRoot().getParent();
        if (parent != null) {
            parent.removeView(binding.getRoot());
        }
        return binding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // First load of contacts and enterprise apps once the host activity exists.
        getContactList();
        getEnterpriseList();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registrations in setNotifyListener; the online listener is cleared by passing
        // null rather than by a remove flag.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getContactService()
                .observeListener(listChangeListener, false);
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getContactService
                ().observeOnlineListener(null);

        IMAPPClientManager.getInstance().getIMAPPSDKClient().getGroupService()
                .observeListener(groupDataChangeListener, false);
        // The group lists are dropped with the view; getUnHiddenGroupSize recreates them if it
        // runs again.
        if (generalGroupList != null) {
            generalGroupList.clear();
            generalGroupList = null;
        }
        if (orgGroupList != null) {
            orgGroupList.clear();
            orgGroupList = null;
        }
        if (eidGroupList != null) {
            eidGroupList.clear();
            eidGroupList = null;
        }

    }

    private void initViews() {
        //config contacts news friend
        if (RequestHelper.getOneWayBuddy()) {
            binding.viewContactHead.llContactsNewFriend.setVisibility(View.GONE);
            binding.viewContactHead.driverContactsNewFriend.setVisibility(View.GONE);
        } else {
            binding.viewContactHead.llContactsNewFriend.setVisibility(View.VISIBLE);
            binding.viewContactHead.driverContactsNewFriend.setVisibility(View.VISIBLE);
        }
        binding.viewContactHead.setLlNewFriendOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != context) {
                    // The click is forwarded to the host's checkPermision with code 14, and only
                    // when the host is a BaseBindingActivity.
                    if ((Activity) context instanceof BaseBindingActivity) {
                        ((BaseBindingActivity) context).checkPermision(14);
                    }
                }
            }
        });
        binding.viewContactHead.llContactsGroup.setVisibility(View.VISIBLE);
        binding.viewContactHead.driverGroup.setVisibility(View.VISIBLE);
        tvGroup = binding.viewContactHead.tvContactsGroup;
        // Shows plain "group" for zero visible groups and group_size with the count otherwise; the
        // call also refills the three group lists.
        tvGroup.setText(getUnHiddenGroupSize() == 0 ? getString(R.string.group) : getString(R.string.group_size, getUnHiddenGroupSize() + ""));

        binding.viewContactHead.setLlContactGroupOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the same visible-group count used for the label.
                GroupListActivity.start(getActivity(), getUnHiddenGroupSize());
            }
        });

        binding.viewContactHead.llContactsPc.setVisibility(View.VISIBLE);
        binding.viewContactHead.driverPc.setVisibility(View.VISIBLE);
        binding.viewContactHead.setLlContactsPcOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The PC row opens a chat whose ID is the current user's own ID and whose title is
                // R.string.pc; the keyboard is hidden first.
                BaseInfoBean baseInfoBean = new BaseInfoBean();
                baseInfoBean.setID(RequestHelper.getUserID());
                baseInfoBean.setName(getString(R.string.pc));
                Utils.hideSoftInput(context, search_et);
                ChatActivity.start(getActivity(), baseInfoBean);
            }
        });

        binding.viewContactHead.llContactsBlack.setVisibility(View.VISIBLE);
        binding.viewContactHead.driverBlack.setVisibility(View.VISIBLE);
        binding.viewContactHead.setLlContactsBlackOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BlackListActivity.start(getActivity());
            }
        });

        binding.viewContactHead.llContactsRobot.setVisibility(View.VISIBLE);
        tvRobot = binding.viewContactHead.tvContactsRobot;
        // robotSize is usually still 0 here, so this shows public_contact until getContactList
        // sets the real count.
        tvRobot.setText(robotSize == 0 ? getString(R.string.public_contact) : getString(R.string.robot_size, String.valueOf(robotSize)));
        binding.viewContactHead.setLlContactsRobotOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VrvLog.d("++++++++++++++");
                // entAppInfoList is still null if the enterprise request has not returned yet.
                PublicActivity.start(context, 0, robotList, entAppInfoList);
            }
        });

        UserInfoConfig.loadHead(null, binding.viewContactHead.imgNewFriend, R.mipmap.icon_new_friend);
        UserInfoConfig.loadHead(null, binding.viewContactHead.imgContactsGroup, R.mipmap.icon_group);
        UserInfoConfig.loadHead(null, binding.viewContactHead.imgContactsPc, R.mipmap.icon_pc);
        UserInfoConfig.loadHead(null, binding.viewContactHead.imgContactsRobot, R.mipmap.icon_robot);

        lv_contact = binding.lvContact;
        lv_contact.setLayoutManager(new LinearLayoutManager(context));
        // The header view is attached to the RecyclerView, and the side index bar scrolls that
        // same view.
        binding.header.attachTo(lv_contact);
        lv_contact.setAdapter(adapter);
        binding.sideBar.setListView(lv_contact);
        unreadTextView = binding.viewContactHead.tvConversationTotalUnread.textView;
        search_et = binding.searchEdit.idEtSearch;
        coverLL = binding.searchEdit.contactsSearchClick;
        // The search cover and the unread badge both start hidden.
        coverLL.setVisibility(View.GONE);
        img_clearText = binding.searchEdit.idIvCleartext;
        unreadTextView.setVisibility(View.GONE);
    }

    /**
     * 进入新朋友
     */
    public void enterNewFriend() {
        // Resets the new-friend count both here and in the main activity's listener.
        calcCount(0);
        CacheManager.getInstance().getMainActivityListener().calcCount(0);
    }

    private void setListener() {
        img_clearText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Clearing the text also fires the TextWatcher, which runs doSearch with an empty
                // key and restores the full list. The header size and startSearch are reset here
                // directly as well.
                search_et.setText("");
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams
                        .MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                binding.header.setLayoutParams(params);
                startSearch = false;
            }
        });

        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the IME search action or a hardware search key; spaces are removed, so
                // "li ming" is searched as "liming".
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
                    Utils.hideSoftInput(context, search_et);
                    doSearch(search_et.getText().toString().replaceAll(" ", ""));
                    return true;
                }
                return false;
            }
        });

        search_et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 更新搜索结果
                doSearch(search_et.getText().toString().replaceAll(" ", ""));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the box is emptied, the clear icon is hidden and the adapter gets the full
                // contactList back; doSearch does not restore the rows itself.
                if (search_et.getText().toString().equals("")) {
                    img_clearText.setVisibility(View.INVISIBLE);
                    adapter.notifyUpdate(contactList);

                } else {
                    img_clearText.setVisibility(View.VISIBLE);
                }
            }

        });

        search_et.setOnFocusChangeListener(new View.OnFocusChangeListener() {

            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    coverLL.setVisibility(View.GONE);

                } else if (search_et.getText().toString().equals("")) {
                    coverLL.setVisibility(View.GONE);

                } else {
                    coverLL.setVisibility(View.GONE);
                }
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position, View view) {
                // Rows carrying a group ID, which are the V groups built by group2Contact, open a
                // chat; all other rows open the person's profile.
                Contact bean = adapter.getItemObject(position);
                if (ChatMsgApi.isGroup(bean.getID())) {
                    ChatActivity.start((MainActivity) context, BaseInfoBean.contact2BaseInfo(bean));
                } else {
                    PersonalInfoActivity.start(context, bean.getID());
                }

            }

            @Override
            public boolean OnItemLongClick(int position, View view) {
                Contact bean = adapter.getItemObject(position);
                // Group rows get the V-mark menu and person rows get the contact menu; returning
                // true consumes the long press.
                if (ChatMsgApi.isGroup(bean.getID())) {
                    operateGroup(bean);
                } else {
                    operateBuddy(bean);
                }
                return true;
            }
        });

        // Registers the SDK contact, online and group listeners; onDestroyView removes them.
        setNotifyListener();
        ProfileManager.registerRecomContactChangedListener(new ProfileManager.IRecomContactChangeListener() {
            @Override
            public void changed(int recomSize) {
                // Recommended-contact changes are passed to calcCount with the new size.
                calcCount(recomSize);
            }
        });
        binding.layoutQuickAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddActivity.start(context);
            }
        });
    }

    private void initData() {
        //通讯录列表
        if (ProfileManager.phoneList != null && ProfileManager.phoneList.size() <= 0) {
            VrvLog.d("requestPhoneList------->");
            ProfileManager.requestPhoneList();
        }
    }

    private void calcCount(int ct) {
    }

    private void operateGroup(final Contact bean) {
        List<String> items = new ArrayList<String>();
        // The menu has a single item, which removes or sets the V mark depending on the current
        // star state.
        if (bean.isStar()) {
            items.add(getString(R.string.delete_star_group));
        } else {
            items.add(getString(R.string.set_star_group));
        }
        DialogUtil.buildOperateDialog(context, items, getString(R.string.operation_group),
                new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View itemView, int position,
                                            CharSequence text) {
                        switch (position) {
                            case 0:
                                long time_setGroupVSign_start = System.currentTimeMillis();
                                // Sends the opposite of the current star state. On success the V
                                // map is updated and conversations are told to refresh.
                                RequestHelper.setGroupVSign(bean.getID(), !bean.isStar(), new RequestCallBack() {
                                    @Override
                                    public void handleSuccess(Object o, Object o2, Object o3) {
                                        TrackLog.save(ContactsFragment.class.getSimpleName() + "_RequestHelper.setGroupVSign()_handleSuccess:" + time_setGroupVSign_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_setGroupVSign_start));
                                        VrvLog.i(TAG, "设置V标成功");
                                        VMarkService.updateVMap(bean.getID());
                                        Intent intent = new Intent();
                                        intent.setAction("ACTION_REFRESH_CONVERSATION");
                                        Activity activity = getActivity();
                                        // getActivity() is null once the fragment is detached, so
                                        // the broadcast is skipped in that case.
                                        if (activity != null) {
                                            activity.sendBroadcast(intent);
                                        }
                                    }
                                    @Override
                                    public void handleFailure(int errCode, String errString) {
                                        TrackLog.save(ContactsFragment.class.getSimpleName() + "_RequestHelper.setGroupVSign()_handleFailure:" + time_setGroupVSign_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_setGroupVSign_start) + "," + errCode);
                                        super.handleFailure(errCode, errString);
                                    }
                                });

                                break;
                            default:
                                break;
                        }

                    }
                }).show();
    }

    /**
     * 联系人长按操作
     */
    private void operateBuddy(Contact contact) {
        getNotifyMode(contact);
    }

    /**
     * 获取通知类型
     */
    private void getNotifyMode(final Contact contact) {
        // Contacts with a non-positive ID get no menu. A disturbSet of 3 is the value that the
        // do-not-disturb choice stores, so such contacts are offered the "stop" label.
        if (contact != null && contact.getID() > 0) {
            if (contact.getDisturbSet() == 3) {
                showOperateDialog(contact, getString(R.string.menu_contact_disturb_stop));
            } else {
                showOperateDialog(contact, getString(R.string.menu_contact_disturb_start));
            }
        }
    }

    /**
     * 显示操作选项对话框
     */
    private void showOperateDialog(final Contact contact, String notifyMode) {
        List<String> items = new ArrayList<String>();
        // The V-buddy toggle is offered only for contacts that are not hidden. The hide toggle
        // appears only in hidden mode and only for non-starred contacts. Remark, delete and the
        // notify option are always present, so the menu holds 3 to 5 items.
        if (!contact.isHidden()) {
            items.add(!contact.isStar() ? context.getString(R.string.contact_set_v_buddy) : context.getString(R.string.contact_cancel_v_buddy));
        }
        items.add(context.getString(R.string.contact_remark));
        items.add(context.getString(R.string.delete));
        items.add(notifyMode);
        if (SettingConfig.isHiddenMode() && !contact.isStar()) {
            items.add(contact.isHidden() ? context.getString(R.string.contact_removehidden_friend) : context.getString(R.string.contact_hidden_friend));
        }
        settingDialog = DialogUtil.showContactLongClickDialog(context, items, new View
                .OnClickListener() {

            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.id_ll_contact_v_menu0:
                        flag(contact);
                        break;
                    case R.id.id_ll_contact_v_menu1:
                        flag(contact);
                        break;
                    case R.id.id_ll_contact_v_menu2:
                        remark(contact);
                        break;
                    case R.id.id_ll_contact_v_menu3:
                        delete(contact);
                        break;
                    case R.id.id_ll_contact_v_menu4:// 隐藏好友
                        hiddenOrShowFriend(contact);
                        break;
                    case R.id.id_ll_contact_v_menu5:// 取消隐藏好友
                        hiddenOrShowFriend(contact);
                        break;
                    case R.id.id_ll_contact_v_menu6:// 设置勿扰
                        // The contact object is updated locally before the request and the
                        // conversation reminder is set to the same value, whatever the request's
                        // outcome.
                        contact.setDisturbSet((byte) 3);
                        RequestHelper.setContactNoDisturbMode(contact, operateCallBack);
                        ConversationHelper.setRemind(contact.getID(), (byte) 3);
                        break;
                    case R.id.id_ll_contact_v_menu7:// 取消勿扰
                        contact.setDisturbSet((byte) 1);
                        RequestHelper.setContactNoDisturbMode(contact, operateCallBack);
                        ConversationHelper.setRemind(contact.getID(), (byte) 1);
                        break;
                }
                // The dialog closes after any choice, including IDs that match no case.
                if (settingDialog != null) {
                    settingDialog.dismiss();
                }
            }
        });
    }

    private void addBlack(long id) {
        List<Long> list = new ArrayList<Long>();
        list.add(id);
        RequestHelper.addBlackList(list, operateCallBack);
    }

    private void flag(final Contact bean) {
        // A fresh Contact carrying only the ID and the toggled star is sent, not a copy of the
        // whole contact.
        Contact contactInfo = new Contact();
        contactInfo.setStar(!bean.isStar());
        contactInfo.setID(bean.getID());
        updateContact(contactInfo);
    }

    /**
     * 更新好友信息
     */
    private void updateContact(Contact contact) {
        // Stored so operateCallBack can refresh the V map for this ID once the update succeeds.
        buddyId = contact.getID();
        RequestHelper.updateContactInfo(contact, operateCallBack);
    }

    /**
     * 设置备注
     */
    private void remark(Contact contact) {
        // A successful remark is only logged here; this code does not reload the list.
        DialogUtil.remarkDialog(contact, context, new RequestCallBack() {
            @Override
            public void handleSuccess(Object o, Object o2, Object o3) {
                VrvLog.i(TAG, "-----更新好友信息成功-------");
            }

            @Override
            public void handleFailure(int errCode, String errString) {
                super.handleFailure(errCode, errString);
            }
        });

    }

    /**
     * 删除好友
     */
    private void delete(final Contact contact) {
        // After a successful delete the contact is kept in a static field so operateCallBack can
        // unhide it if it was hidden. Being static, it is shared by every instance of this
        // fragment.
        DialogUtil.removeDialog(contact, context, contact.getID(), getString(R.string.tips), getString
                (R.string.cancel), getString(R.string.ok), getString(R.string
                        .delete_friend_dialog_tip, contact.getName()),
                new RequestCallBack() {
                    @Override
                    public void handleSuccess(Object o, Object o2, Object o3) {
                        ctact = contact;
                        operateCallBack.handleSuccess(o, o2, o3);
                    }

                    @Override
                    public void handleFailure(int errCode, String errString) {
                        operateCallBack.handleFailure(errCode, errString);
                    }
                });
    }

    /**
     * 隐藏或取消隐藏好友
     */
    private void hiddenOrShowFriend(Contact contact) {
        // Does nothing for a null contact or when no hidden password is set, since both server
        // calls need the password.
        if (contact == null || SettingConfig.getHiddenPassword().equals("")) return;
        List<Long> list = new ArrayList<Long>();
        list.add(contact.getID());
        if (hiddenList == null) {
            hiddenList = new ArrayList<Long>();
        }
        // The local hiddenList and SettingConfig's list change right away, before the server
        // request finishes. Duplicate checks stop either list from holding an ID twice.
        if (contact.isHidden()) {
            RequestHelper.delHiddenTarget(SettingConfig.getHiddenPassword(), list, operateCallBack);
            if (hiddenList.contains(contact.getID())) {
                // The cast to Long selects remove(Object); with an int argument, an ID of 5 would
                // remove the element at index 5 instead.
                hiddenList.remove((Long) contact.getID());
            }
            if (SettingConfig.getHiddenListByPassword().contains(contact.getID())) {
                SettingConfig.getHiddenListByPassword().remove((Long) contact.getID());
            }

        } else {
            RequestHelper.setHiddenTarget(SettingConfig.getHiddenPassword(), list, operateCallBack);
            if (!hiddenList.contains(contact.getID())) {
                hiddenList.add(contact.getID());
            }
            if (!SettingConfig.getHiddenListByPassword().contains(contact.getID())) {
                SettingConfig.getHiddenListByPassword().add(contact.getID());
            }

        }
        // Only redraws; the next getContactList reload is what re-applies the hidden filter.
        adapter.notifyDataSetChanged();
    }

    /**
     * Shared success and failure handling for star, delete, do-not-disturb and hide actions: a
     * toast, a V-map refresh for buddyId and a conversation-refresh broadcast.
     */
    final RequestCallBack operateCallBack = new RequestCallBack() {
        @Override
        public void handleSuccess(Object o, Object o2, Object o3) {
            ToastUtil.showShort(R.string.tip_operate_success);
            VMarkService.updateVMap(buddyId);
            Intent intent = new Intent();
            intent.setAction("ACTION_REFRESH_CONVERSATION");
            Activity activity = getActivity();
            if (activity != null) {
                activity.sendBroadcast(intent);
            }
            // After a delete, a contact that was hidden is also unhidden; clearing ctact keeps
            // later successes from repeating this.
            if (ctact != null && ctact.isHidden()) {
                hiddenOrShowFriend(ctact);
                ctact = null;
            }
        }

        @Override
        public void handleFailure(int errCode, String errString) {
            ToastUtil.showShort(R.string.tip_operate_failed);
        }
    };

    private ListChangeListener listChangeListener = new ListChangeListener() {

        @Override
        public void notifyDataChange() {
            // Any contact-list change triggers a full reload.
            getContactList();
        }

        @Override
        public void notifyItemChange(int type, ItemModel item) {
            getContactList();
            // For type 3, the contact's V-map entry and reminder are cleared, the notify_sound and
            // notify_vibrate settings are set to true, and a hidden contact is unhidden.
            if (type == 3) {
                VMarkService.remove(item.getID());
                ConversationHelper.clearRemindById(item.getID());
                SettingConfig.setConfig(context, "notify_sound", true);
                SettingConfig.setConfig(context, "notify_vibrate", true);
                Contact c = (Contact) item;
                if (c != null && c.isHidden()) {
                    hiddenOrShowFriend(c);
                }
            }
            if (showOnline && onlineFriends != null) {
                // For type 1, all online states are fetched again and only entries whose user ID
                // matches the item are appended to onlineFriends.
                if (type == 1) {
                    List<Long> idList = new ArrayList<Long>();
                    idList.add(item.getID());
                    final long time_getContactOnline_start = System.currentTimeMillis();
                    RequestHelper.getContactOnline(new ArrayList<Long>(), new RequestCallBack<List<OnlineState>, Void, Void>() {
                        @Override
                        public void handleSuccess(List<OnlineState> onlineStates, Void aVoid, Void aVoid2) {
                            TrackLog.save(ContactsFragment.class.getSimpleName() + "_RequestHelper.getContactOnline()_handleSuccess:" + time_getContactOnline_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getContactOnline_start));
                            for (int i = 0; i < onlineStates.size(); i++) {
                                if (onlineStates.get(i).getUserID() == item.getID()) {
                                    onlineFriends.add(onlineStates.get(i));
                                }
                            }
                            NewFriendUtils.upDateLocal((byte) 1, item.getID());
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void handleFailure(int errCode, String errString) {
                            TrackLog.save(ContactsFragment.class.getSimpleName() + "_RequestHelper.getContactOnline()_handleFailure:" + time_getContactOnline_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getContactOnline_start) + "," + errCode);
                            super.handleFailure(errCode, errString);
                        }
                    });

                } else if (type == 3) {
                    // Walking backwards lets remove(i) run without skipping the next element;
                    // every entry for the ID is removed, not just the first.
                    for (int i = onlineFriends.size() - 1; i >= 0; i--) {
                        if (onlineFriends.get(i).getUserID() == item.getID())
                            onlineFriends.remove(i);
                    }
                    NewFriendUtils.upDateLocal((byte) 2, item.getID());
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    };

    private OnlineStateListener onlineStateListener = new OnlineStateListener() {
        @Override
        public void stateChange(OnlineState onlineState) {
            Log.d("ContactsFragment", "操作类型：" + (int) onlineState.getFlag() + "(1：登录，-1: 注销), " +
                    "设备类型：" + (int) onlineState.getDeviceType() + "(1：PC，2: 手机)");

            // Presence is tracked only when it is enabled and the initial fetch has filled
            // onlineFriends.
            if (showOnline && onlineFriends != null) {
                // A known user is updated on flag 1 and removed on flag -1. A user not yet in the
                // list is appended unless its flag is -1.
                boolean add = true;
                // The search stops at the first entry with the same user ID, so any later
                // duplicates are left unchanged.
                for (int i = 0; i < onlineFriends.size(); i++) {
                    if (onlineFriends.get(i).getUserID() == onlineState.getUserID()) {
                        OnlineState friendState = onlineFriends.get(i);
                        if (onlineState.getFlag() == 1) {
                            friendState.setFlag(onlineState.getFlag());
                            friendState.setDeviceType(onlineState.getDeviceType());
                        } else if (onlineState.getFlag() == -1) {
                            onlineFriends.remove(i);
                        }
                        add = false;
                        break;
                    }
                }
                if (add && onlineState.getFlag() != -1) {
                    onlineFriends.add(onlineState);
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    };

    private ListChangeListener groupDataChangeListener = new ListChangeListener() {

        @Override
        public void notifyDataChange() {
            // Group changes refresh both the group label and the contact list, because V-sign
            // groups are shown as list rows.
            showGroupCount();
            getContactList();
        }

        @Override
        public void notifyItemChange(int type, ItemModel item) {
            // Type 32 gets the same cleanup as contact type 3: V-map entry, reminder and both
            // notification settings.
            if (type == 32) {
                VMarkService.remove(item.getID());
                ConversationHelper.clearRemindById(item.getID());
                SettingConfig.setConfig(context, "notify_sound", true);
                SettingConfig.setConfig(context, "notify_vibrate", true);
            }
            showGroupCount();
            getContactList();

        }
    };

    private void showGroupCount() {
        if (isAdded()) {
            if (RequestHelper.getGroupList() != null) {
                // This count uses every group from RequestHelper, hidden ones included, and always
                // uses the group_size text. getUnHiddenGroupSize counts differently, so the label
                // can change between refreshes.
                int groupCount = RequestHelper.getGroupList().size();
                tvGroup.setText(getString(R.string.group_size, String.valueOf(groupCount)));
            }

        } else {
            // A detached fragment cannot call getString, so the call is only logged.
            SaveLog.save("ContactsFragment showGroupCount", 0);
        }

    }

    private void setNotifyListener() {
        // Also called from update(), after which the same listeners are registered again.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getContactService()
                .observeListener(listChangeListener, true);
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getContactService().observeOnlineListener(onlineStateListener);

        showGroupCount();
        // The group count is refreshed before the group listener is registered, so the label is
        // current before the first change arrives.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getGroupService()
                .observeListener(groupDataChangeListener, true);
    }

    @Override
    public void onStop() {
        super.onStop();
        // The long-press dialog is dismissed when the fragment stops and the field is cleared, so
        // the menu's null check skips a dismissed dialog.
        if (settingDialog != null) {
            settingDialog.dismiss();
            settingDialog = null;
        }
    }

    @Override
    public void update() {
        // Handler() binds to the calling thread's looper; after 1000 ms it reloads the online
        // setting and contacts and registers the listeners again.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadShowOnlineSetting();
                getContactList();
                setNotifyListener();
            }
        }, 1000);

    }

    private int getUnHiddenGroupSize() {
        // Each call refills the three lists from the current group list.
        List<TinyGroup> groups = RequestHelper.getGroupList();
        if (generalGroupList == null) {
            generalGroupList = new ArrayList<>();
        }
        if (orgGroupList == null) {
            orgGroupList = new ArrayList<>();
        }
        if (eidGroupList == null) {
            eidGroupList = new ArrayList<>();
        }
        orgGroupList.clear();
        eidGroupList.clear();
        generalGroupList.clear();
        for (TinyGroup group : groups) {
            // Visible groups are sorted by their trimmed type into "org", "eid" or general. Hidden
            // groups are counted only when their ID is in SettingConfig's revealed list.
            if (!group.isHidden()) {
                if (group.getType().trim().equals("org")) {
                    orgGroupList.add(group);
                } else if (group.getType().trim().equals("eid")) {
                    eidGroupList.add(group);
                } else {
                    generalGroupList.add(group);
                }
            } else {
                if (SettingConfig.getHiddenListByPassword().contains(group.getID())) {
                    if (group.getType().trim().equals("org")) {
                        orgGroupList.add(group);
                    } else if (group.getType().trim().equals("eid")) {
                        eidGroupList.add(group);
                    } else {
                        generalGroupList.add(group);
                    }
                }
            }
        }
        boolean isOnlineSale = OnlineSaleUtil.isOnlineSaleVersion();
        // With 2 org, 1 eid and 3 general groups, the result is 6, or 3 in the online-sale
        // version, which counts general groups only.
        return isOnlineSale ? generalGroupList.size() : orgGroupList.size() + eidGroupList.size() + generalGroupList.size();
    }

    private void doSearch(String key) {
        // An empty key restores the header to wrap-content; the full list is restored by
        // afterTextChanged, not here.
        if (TextUtils.isEmpty(key)) {
            startSearch = false;
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams
                    .MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            binding.header.setLayoutParams(params);
        } else {
            // On the first non-empty key, the header shrinks to 1 pixel high rather than being
            // removed, so it stays attached to the list.
            if (!startSearch) {
                startSearch = true;
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams
                        .MATCH_PARENT, 1);
                binding.header.setLayoutParams(params);
            }
            // Only contactList is searched, V groups included; robots are not. A null result
            // becomes an empty list, so the adapter shows no rows.
            List<Contact> list = SearchUtils.searchLocal(key, contactList);
            if (list == null) {
                list = new ArrayList<>();
            }
            adapter.notifyUpdate(list);
        }
    }

    public void clearEditText() {
        // Runs the clear button's handler, so text, header size and startSearch are reset
        // together.
        img_clearText.performClick();
    }
}
