/*
 * Lets the user pick people from two tabs, a personal contact list and an enterprise directory,
 * then acts on the picks according to an integer mode passed in the launching Intent: create a
 * group, invite into a group, blacklist, or hand the chosen IDs or models back to the caller as an
 * activity result. The static starters pack extras into an Intent, and setToolBar reads them back,
 * seeds choiceMap and selectList from any preselected IDs, and fires the directory query that
 * decides whether the tab bar is shown. Both fragments report every check and uncheck through a
 * SelectChangeListener, which keeps selectList, selectPersonList, showPersonHeadList and choiceMap
 * in step and refreshes the confirm button and the horizontal head strip. The confirm button then
 * branches on the mode to a network request, a naming dialog, or setResult followed by finish.
 */
package com.evvonex.im.ui.activity.group;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.BaseInfoBean;
import com.evvonex.im.bean.TypeBean;
import com.evvonex.im.databinding.ActivitySelectContactBinding;
import com.evvonex.im.listener.SelectChangeListener;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.activity.ChatActivity;
import com.evvonex.im.ui.adapter.baseadapter.ArrowAdapter;
import com.evvonex.im.ui.circle.CircleForwardAcitivity;
import com.evvonex.im.ui.circle.CirclePowerAcitivity;
import com.evvonex.im.ui.circle.CircleShareAcitivity;
import com.evvonex.im.ui.fragment.BaseFragment;
import com.evvonex.im.ui.fragment.ConversationHelper;
import com.evvonex.im.ui.fragment.EnterpriseFragment;
import com.evvonex.im.ui.fragment.SelectContactsFragment;
import com.evvonex.im.ui.widget.CustomViewPager;
import com.evvonex.im.utils.DateTimeUtils;
import com.evvonex.im.utils.ShowHideKeyboard;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.Utils;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.extbean.EnterpriseUserInfo;
import com.evvonex.imsdk.extbean.OrganizationInfo;
import com.evvonex.imsdk.model.BaseModel;
import com.evvonex.imsdk.model.Contact;
import com.evvonex.imsdk.model.Group;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectContactActivity extends BaseBindingActivity {

    /**
     * Mode read from the "type" extra, defaulting to TYPE_CREATE_GROUP. The for-result starters
     * store the request code here, so one number both chooses the behaviour of this screen and
     * matches the caller's onActivityResult.
     */
    private int type;
    /**
     * Messages to forward or send, handed unchanged to both fragments; the starters that only pick
     * people leave it null.
     */
    private ArrayList<ChatMsg> msgList;
    /**
     * IDs the caller passes as already chosen. Depending on moments and containHasSelect they end
     * up either locked as STATUS_SELECTED or checked and counted in selectList.
     */
    private long[] selectedList;
    /**
     * Comes from the "isSelect" extra; when false the confirm button stays hidden in every mode
     * except forward, which hides it anyway.
     */
    private boolean isShowCheckBox = true;
    private boolean isShowGroup = false;

    /**
     * Tab titles from R.array.contact_menu. Its length is the pager's page count: position 1 is
     * the enterprise directory and every other position is the personal contact list.
     */
    private String[] mTitles;
    private SelectContactsFragment contactsFragment;
    private EnterpriseFragment enterpriseFragment;
    private TextView confrim_tv;
    private CustomViewPager pager;
    private SegmentTabLayout stMenu;
    /**
     * IDs checked on this screen, in the order they were checked, plus preselected IDs in the
     * moments or containHasSelect case. Its size drives the confirm label and the create, invite,
     * blacklist and ID-returning branches.
     */
    private List<Long> selectList = new ArrayList<>();
    /**
     * The checked model objects themselves, Contact or EnterpriseUserInfo. They build the default
     * group name and are what the receivers and CC modes return.
     */
    private List<Object> selectPersonList = new ArrayList<>();
    private RecyclerView arrowView;
    /**
     * Map from ID to model, handed to ArrowAdapter by reference so the head strip draws from the
     * same object that the listeners edit.
     */
    private Map<Long, Object> showPersonHeadList = new HashMap<>();
    private ArrowAdapter arrowAdapter;
    /**
     * Per-ID state shared with the fragments through getChoiceMap. STATUS_SELECTED marks locked
     * entries (the current user and plainly preselected IDs), STATUS_CHECKED marks checked ones,
     * and a missing key means the ID is not chosen on this screen.
     */
    private Map<Long, Integer> choiceMap = new HashMap<>();
    private ActivitySelectContactBinding binding;
    private TextView tvselectperson;

    public int getType() {
        return type;
    }

    /**
     * Create-group mode with no messages, no group and no preselection, so confirm opens the
     * group-naming dialog.
     */
    public static void startCreateGroup(Activity activity) {
        SelectContactActivity.start(activity, TypeBean.TYPE_CREATE_GROUP, null, 0, null, false);
    }

    public static void startAddBlack(Activity activity) {
        SelectContactActivity.start(activity, TypeBean.TYPE_ADD_BLACK, null, 0, null, false);
    }

    /**
     * The request code doubles as the mode. When launched from CircleForwardAcitivity or
     * CircleShareAcitivity the preselected IDs arrive checked and counted instead of locked, and
     * the confirm button is clickable from the start.
     */
    public static void startForResultInviteMember(Activity activity, int requestCode, long[] selectedList) {
        Intent intent = new Intent();
        intent.setClass(activity, SelectContactActivity.class);
        intent.putExtra("type", requestCode);
        intent.putExtra("selected", selectedList);

        if(activity instanceof CircleForwardAcitivity || activity instanceof CircleShareAcitivity) {
            intent.putExtra("containHasSelect", true);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the invite starter but never sets containHasSelect, so preselected IDs are always
     * locked here.
     */
    public static void startForResultAddAuthMember(Activity activity, int requestCode, long[] selectedList) {
        Intent intent = new Intent();
        intent.setClass(activity, SelectContactActivity.class);
        intent.putExtra("type", requestCode);
        intent.putExtra("selected", selectedList);
        activity.startActivityForResult(intent, requestCode);
    }

    private boolean moments;

    /**
     * With moments true the preselected IDs are checked and counted in selectList, so they are
     * returned along with any new picks.
     */
    public static void startForResultInviteMember(Activity activity, int requestCode, long[] selectedList, boolean moments) {
        Intent intent = new Intent();
        intent.setClass(activity, SelectContactActivity.class);
        intent.putExtra("type", requestCode);
        intent.putExtra("selected", selectedList);
        intent.putExtra("moments", moments);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * A nonzero groupId makes confirm add the checked people to that group; a zero groupId makes
     * confirm create a new group instead.
     */
    public static void startInviteMember(Activity activity, long groupId, long[] selectedList) {
        SelectContactActivity.start(activity, TypeBean.TYPE_INVITE_MEMBER, null,
                groupId, selectedList, false);
    }

    /**
     * Also passes the display name used for the first preselected member when the default group
     * name is built.
     */
    public static void startInviteMember(Activity activity, long groupId, long[] selectedList, String mSelectMemberName) {
        SelectContactActivity.start(activity, TypeBean.TYPE_INVITE_MEMBER, null,
                groupId, selectedList, false, mSelectMemberName);
    }

    /**
     * Forward mode hides the confirm button. A nonzero mUserId switches the client manager's
     * current user in setToolBar.
     */
    public static void startForwardMsg(Activity activity, ArrayList<ChatMsg> msgList, boolean isCombineMsg, boolean isAcrossServer, long mUserId) {

        SelectContactActivity.start(activity, TypeBean.TYPE_FORWARD_MSG, msgList, 0, null, isCombineMsg, isAcrossServer, mUserId);
    }

    public static void startSendCloudFileMsg(Activity activity, ArrayList<ChatMsg> msgList, boolean isCloudFile, long mUserId) {
        SelectContactActivity.startForCloudFile(activity, TypeBean.TYPE_SEND_MSG, msgList, isCloudFile, mUserId);
    }

    private boolean isCloudFile;

    /**
     * Sends no "selected" or "groupID" extras, so selectedList stays null and groupID stays 0 in
     * setToolBar.
     */
    private static void startForCloudFile(Activity activity, int type, ArrayList<ChatMsg> msgList, boolean isCloudFile, long mUserId) {
        Intent intent = new Intent();
        intent.setClass(activity, SelectContactActivity.class);
        intent.putParcelableArrayListExtra("msgList", msgList);
        intent.putExtra("type", type);
        intent.putExtra("isCloudFile", isCloudFile);
        intent.putExtra("userIdAcross", mUserId);
        activity.startActivity(intent);
    }

    /**
     * The private starters differ only in which extras they add; any extra left out falls back to
     * the default given in setToolBar.
     */
    private static void start(Activity activity, int type, ArrayList<ChatMsg> msgList, long groupId, long[] selectedList, boolean isCombineMsg, boolean isAcrossServer, long mUserId) {
        Intent intent = new Intent();
        intent.setClass(activity, SelectContactActivity.class);
        intent.putParcelableArrayListExtra("msgList", msgList);
        intent.putExtra("type", type);
        intent.putExtra("selected", selectedList);
        intent.putExtra("groupID", groupId);
        intent.putExtra("isCombineMsg", isCombineMsg);
        intent.putExtra("isAcrossServer", isAcrossServer);
        intent.putExtra("userIdAcross", mUserId);
        activity.startActivity(intent);
    }

    private static void start(Activity activity, int type, ArrayList<ChatMsg> msgList, long groupId, long[] selectedList, boolean isCombineMsg) {
        Intent intent = new Intent();
        intent.setClass(activity, SelectContactActivity.class);
        intent.putParcelableArrayListExtra("msgList", msgList);
        intent.putExtra("type", type);
        intent.putExtra("selected", selectedList);
        intent.putExtra("groupID", groupId);
        intent.putExtra("isCombineMsg", isCombineMsg);
        activity.startActivity(intent);
    }

    private static void start(Activity activity, int type, ArrayList<ChatMsg> msgList, long groupId, long[] selectedList,
                              boolean isCombineMsg, String mSelectMemberName) {
        Intent intent = new Intent();
        intent.setClass(activity, SelectContactActivity.class);
        intent.putParcelableArrayListExtra("msgList", msgList);
        intent.putExtra("type", type);
        intent.putExtra("selected", selectedList);
        intent.putExtra("groupID", groupId);
        intent.putExtra("isCombineMsg", isCombineMsg);
        intent.putExtra("selectMemberName", mSelectMemberName);
        activity.startActivity(intent);
    }

    private String selectMemberName;
    private long groupID;
    private boolean isCombineMsg;
    private boolean isAcrossServer;
    private long acrossUserId;
    private boolean containHasSelect;
    /**
     * Values stored in choiceMap. STATUS_NORMAL is never written by this class.
     */
    public static final int STATUS_SELECTED = 1;
    public static final int STATUS_NORMAL = 2;
    public static final int STATUS_CHECKED = 3;

    /**
     * isSelect false hides the confirm button, turning the screen into a browse-only list; the
     * request code is also the mode.
     */
    public static void startForResult(Activity activity, int requestCode, boolean isSelect) {
        Intent intent = new Intent();
        intent.setClass(activity, SelectContactActivity.class);
        intent.putExtra("isSelect", isSelect);
        intent.putExtra("type", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * No extras at all, so the mode defaults to TYPE_CREATE_GROUP.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, SelectContactActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Reads every launch extra into fields and seeds the selection state. setViews, the confirm
     * handler and the pager's fragments all read these fields.
     */
    @Override
    protected void setToolBar() {
        showToolBar(View.GONE);
        type = getIntent().getIntExtra("type", TypeBean.TYPE_CREATE_GROUP);
        msgList = getIntent().getParcelableArrayListExtra("msgList");
        selectedList = getIntent().getLongArrayExtra("selected");
        selectMemberName = getIntent().getStringExtra("selectMemberName");
        groupID = getIntent().getLongExtra("groupID", 0);
        isShowCheckBox = getIntent().getBooleanExtra("isSelect", true);
        isCombineMsg = getIntent().getBooleanExtra("isCombineMsg", false);
        isCloudFile = getIntent().getBooleanExtra("isCloudFile", false);
        moments = getIntent().getBooleanExtra("moments", false);
        isAcrossServer = getIntent().getBooleanExtra("isAcrossServer", false);
        acrossUserId = getIntent().getLongExtra("userIdAcross", 0);
        containHasSelect = getIntent().getBooleanExtra("containHasSelect", false);
        // A nonzero ID switches the whole client to that user; both back paths put it back to 0
        // and broadcast the change.
        if (acrossUserId != 0) {
            IMAPPClientManager.getInstance().setCurrentUserId(acrossUserId);
        }
        isShowGroup = type == TypeBean.TYPE_FORWARD_MSG;

        // Trace: selected {5, 8} with neither flag gives choiceMap {5: SELECTED, 8: SELECTED} and
        // an empty selectList, so the count starts at 0. With moments true both become CHECKED and
        // selectList is [5, 8], so the count starts at 2.
        if (selectedList != null) {
            for (long item : selectedList) {
                int state = STATUS_SELECTED;
                if (moments) {
                    state = STATUS_CHECKED;
                    selectList.add(item);
                }
                if (!moments && containHasSelect) {
                    state = STATUS_CHECKED;
                    selectList.add(item);
                }
                choiceMap.put(item, state);
            }

        }
        // The current user is always locked as selected. Because this runs after the loop, it
        // replaces any entry the caller passed for the same ID.
        choiceMap.put(RequestHelper.getUserID(), STATUS_SELECTED);

        // The answer decides through setMenuState whether the enterprise tab bar is shown.
        getEnterpriseInfo();
    }

    public Map<Long, Integer> getChoiceMap() {
        return choiceMap;
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.
                activity_select_contact, contentLayout, true);
    }

    @Override
    protected void findViews() {
        pager = binding.pager;
        arrowView = binding.rvHeadArrow;
        stMenu = binding.stMenu;
        // The confirm text sits in the title bar, so it is looked up by ID rather than through the
        // binding.
        confrim_tv = (TextView) findViewById(R.id.id_iv_title_righttext);
        tvselectperson = binding.tvSelectPerson;
    }

    @Override
    protected void setListener() {
        // Title-bar back button. In across-server mode it undoes the user switch made in
        // setToolBar, the same as onBackPressed.
        findViewById(R.id.id_bt_title_leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                contactsFragment.hideKeyBord(context);
                if (isAcrossServer) {
                    IMAPPClientManager.getInstance().setCurrentUserId(0);
                    sendBroadcast(new Intent("com.evvonex.sdk.ACTION_ACROSS_SERVER_TRANMINT"));
                }
                finish();
            }
        });

        confrim_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowHideKeyboard.hideKeyBoard();
                // Disabling the button for one second stops a double tap from sending the same
                // request twice. The naming dialog's cancel button re-enables it at once.
                confrim_tv.setEnabled(false);
                confrim_tv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // This runs one second later and re-enables the button only if it is
                        // still shown. Any exception here is swallowed.
                        try {
                            if (confrim_tv != null && confrim_tv.isShown()) {
                                confrim_tv.setEnabled(true);
                            }
                        } catch (Exception e) {
                        }
                    }
                }, 1000);

                // This check stands apart from the else-if chain below. Create mode with no group
                // opens the naming dialog with no extra member.
                if (type == TypeBean.TYPE_CREATE_GROUP && groupID == 0) {
                    createGroupAndReName(0);
                }
                // With no group yet, the invite builds a new group from the first preselected ID
                // plus the checked people. With a group it sends only selectList to groupID.
                if (type == TypeBean.TYPE_INVITE_MEMBER) {
                    if (0 == groupID) {
                        createGroupAndReName(selectedList[0]);
                    } else {
                        inviteMember();
                    }
                } else if (type == TypeBean.TYPE_ADD_BLACK) {
                    addBlack();
                } else if (type == TypeBean.TYPE_VIDEO_CALL
                        || type == TypeBean.TYPE_KMS_CALL
                        || type == TypeBean.TYPE_ADD_AUTH_MEMBER) {

                    Intent intent = new Intent();
                    // Returns the IDs under "data". The cast holds because selectList is created
                    // as an ArrayList.
                    intent.putExtra("data", (ArrayList<Long>) selectList);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if(type == CirclePowerAcitivity.RESULT_CODE_ADD_CAN
                        || type == CirclePowerAcitivity.RESULT_CODE_ADD_CANT
                        || type == CirclePowerAcitivity.RESULT_CODE_UPGROUP_CAN
                        || type == CirclePowerAcitivity.RESULT_CODE_UPGROUP_CANT
                        || type == TypeBean.RESULT_CODE_CALL ) {
                    Intent intent = new Intent();
                    intent.putExtra("data", (ArrayList<Long>) selectList);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (type == TypeBean.TYPE_ADD_RECEIVERS || type == TypeBean.TYPE_ADD_CC) {
                    Intent intent = new Intent();
                    // Receivers and CC return the picked model objects rather than IDs.
                    intent.putExtra("data", (Serializable) selectPersonList);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        // Confirm starts unclickable. The exception is a caller that passed preselected IDs with
        // containHasSelect, because those IDs are already counted in selectList and form a valid
        // selection.
        confrim_tv.setClickable(false);
        if (selectedList != null && selectedList.length > 0
                && getIntent().getBooleanExtra("containHasSelect", false)) {
            confrim_tv.setClickable(true);
        }
    }

    /**
     * 设置确定键的状态
     */
    private void setSelectBtnEnable() {
        // Modes whose label shows the running count; for example, three checks give the confirm
        // text followed by " (3)".
        if (type == TypeBean.TYPE_CREATE_GROUP
                || type == TypeBean.TYPE_INVITE_MEMBER
                || type == TypeBean.TYPE_VIDEO_CALL
                || type == TypeBean.TYPE_ADD_AUTH_MEMBER
                || type == TypeBean.TYPE_KMS_CALL
                || type == TypeBean.TYPE_ADD_RECEIVERS
                || type == TypeBean.TYPE_ADD_CC) {
            confrim_tv.setText(getString(R.string.chat_choose_person_confirm) + " (" + selectList.size() + ")");
        }

        // Outside forward mode, one or more picks make the button clickable and zero picks make it
        // unclickable. The colour is white either way, so only clickability changes.
        if (type != TypeBean.TYPE_FORWARD_MSG
                && (type != TypeBean.TYPE_CREATE_GROUP || selectList.size() >= 1) && selectList.size() >= 1) {
            confrim_tv.setClickable(true);
            confrim_tv.setTextColor(Color.parseColor("#ffffff"));
        } else {
            confrim_tv.setClickable(false);
            confrim_tv.setTextColor(Color.parseColor("#ffffff"));
        }
        // The call and circle-permission modes also show the running count.
        if (type == TypeBean.RESULT_CODE_CALL
                || type == CirclePowerAcitivity.RESULT_CODE_ADD_CAN
                | type == CirclePowerAcitivity.RESULT_CODE_ADD_CANT
                | type == CirclePowerAcitivity.RESULT_CODE_UPGROUP_CAN
                | type == CirclePowerAcitivity.RESULT_CODE_UPGROUP_CANT) {
            confrim_tv.setText(getString(R.string.chat_choose_person_confirm) + " (" + selectList.size() + ")");
        }

    }

    /**
     * Refreshes the head strip and the "n chosen" label, which is hidden while nothing is picked.
     */
    private void showSelectPerson() {
        if (arrowAdapter != null) {
            arrowAdapter.updateData(showPersonHeadList, selectList);
        }
        if (selectList.size() > 0) {
            tvselectperson.setVisibility(View.VISIBLE);
        } else {
            tvselectperson.setVisibility(View.GONE);
        }
        tvselectperson.setText(String.format(getString(R.string.group_memeber_choice), String.valueOf(selectList.size())));
    }

    /**
     * Only IDs in selectList are dropped from choiceMap, so locked entries such as the current
     * user stay. Preselected IDs that were checked are in selectList and are cleared as well.
     */
    private void clearSelection() {
        for (Long id : selectList) {
            choiceMap.remove(id);
        }
        selectList.clear();
        showPersonHeadList.clear();
        selectPersonList.clear();
        setSelectBtnEnable();
        showSelectPerson();
    }

    @Override
    protected void setViews() {
        // The title depends on the mode; any mode not named here gets the generic choose-friends
        // title.
        if (type == TypeBean.TYPE_FORWARD_MSG) {
            setSubPageTitle(true, true, false, R.drawable.title_back_btn, getString(R.string.contact_address_list), 0);
        } else if (type == 4) {
            setSubPageTitle(true, true, false, R.drawable.title_back_btn, getString(R.string.send_card_select_contacts_title), 0);
        } else if (type == TypeBean.TYPE_ADD_RECEIVERS) {
            setSubPageTitle(true, true, false, R.drawable.title_back_btn, getString(R.string.addreceivers), 0);
        } else if (type == TypeBean.TYPE_ADD_CC) {
            setSubPageTitle(true, true, false, R.drawable.title_back_btn, getString(R.string.addcc), 0);
        } else {
            setSubPageTitle(true, true, false, R.drawable.title_back_btn, getString(R.string.selectBuddy), 0);
        }

        if (type == TypeBean.TYPE_FORWARD_MSG) {
            confrim_tv.setVisibility(View.GONE);
        } else {
            confrim_tv.setVisibility(isShowCheckBox ? View.VISIBLE : View.GONE);
            // Reads the preselected IDs again from the Intent to size the starting label.
            selectedList = getIntent().getLongArrayExtra("selected");
            if (selectedList != null && selectedList.length > 0
                    && getIntent().getBooleanExtra("containHasSelect", false)) {
                // For example, two preselected IDs give the confirm text followed by "(2)", with
                // no space, unlike the " (2)" that setSelectBtnEnable writes later.
                confrim_tv.setText(String.format(getString(R.string.chat_choose_person_confirm) + ("(" + "" + selectedList.length + ")")));
                confrim_tv.setClickable(true);
            } else {
                confrim_tv.setText(R.string.chat_choose_person_confirm);
                confrim_tv.setTextColor(Color.parseColor("#ffffff"));
                confrim_tv.setClickable(false);
            }
        }

        mTitles = getResources().getStringArray(R.array.contact_menu);
        // Paging by swipe is turned off, so pages change only through the tab bar.
        pager.setAdapter(new MyPagerAdapter(getSupportFragmentManager()));
        pager.setScroll(false);

        stMenu.setTabData(mTitles);
        // Switching tabs also asks the page being shown to reload its data.
        stMenu.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                pager.setCurrentItem(position);
                if (position == 0 && contactsFragment != null) {
                    contactsFragment.getContactList();
                } else if (position == 1 && enterpriseFragment != null) {
                    enterpriseFragment.reGetEnterPrise();
                }
            }

            @Override
            public void onTabReselect(int i) {
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        arrowView.setLayoutManager(linearLayoutManager);
        // The adapter gets the same map and list that the listeners edit; showSelectPerson then
        // pushes them again through updateData.
        arrowAdapter = new ArrowAdapter(context, showPersonHeadList, selectList);
        arrowView.setAdapter(arrowAdapter);
    }


    /**
     * The tab bar is shown only when the directory answer allows it and the mode is none of the
     * call, circle-permission or blacklist modes. Otherwise it is hidden and reset to the first
     * tab.
     */
    private void setMenuState(boolean state) {
        if (type != TypeBean.RESULT_CODE_CALL
                && type != CirclePowerAcitivity.RESULT_CODE_ADD_CAN
                && type != CirclePowerAcitivity.RESULT_CODE_ADD_CANT
                && type != CirclePowerAcitivity.RESULT_CODE_UPGROUP_CAN
                && type != CirclePowerAcitivity.RESULT_CODE_UPGROUP_CANT
                && type != TypeBean.TYPE_ADD_BLACK && state) {
            stMenu.setVisibility(View.VISIBLE);
        } else {
            stMenu.setVisibility(View.GONE);
            stMenu.setCurrentTab(0);
        }
    }

    /**
     * Sends every ID in selectList to the blacklist. Success finishes the screen; failure runs the
     * base handler and then a toast, and the screen stays open. Each TrackLog line records the
     * start time, the end time and the elapsed milliseconds.
     */
    private void addBlack() {

        final long time_addBlackList_start = System.currentTimeMillis();
        RequestHelper.addBlackList(selectList, new RequestCallBack(true, this) {
            @Override
            public void handleSuccess(Object object, Object resultValue1, Object resultValue2) {
                TrackLog.save(SelectContactActivity.class.getSimpleName() + "_RequestHelper.addBlackList()_handleSuccess:"
                        + time_addBlackList_start + "," + System.currentTimeMillis()
                        + "," + (System.currentTimeMillis() - time_addBlackList_start));
                SelectContactActivity.this.finish();
            }

            @Override
            public void handleFailure(int stateCode, String errorMsg) {
                TrackLog.save(SelectContactActivity.class.getSimpleName() + "_RequestHelper.addBlackList()_handleFailure:"
                        + time_addBlackList_start + "," + System.currentTimeMillis()
                        + "," + (System.currentTimeMillis() - time_addBlackList_start) + "," + stateCode);
                super.handleFailure(stateCode, errorMsg);
                ToastUtil.showShort(R.string.add_black_err);
            }
        });
    }

    /**
     * Opens the naming dialog, pre-filled with a default name built from up to the first three
     * chosen people joined by "、". A contact's remark is preferred over its name, and enterprise
     * users contribute their English name.
     */
    private void createGroupAndReName(final long memberID) {
        final AlertDialog dialog = ConversationHelper.showCustomDialog(context, R.layout.dialog_input);
        TextView dialog_title = (TextView) dialog.findViewById(R.id.tv_title);
        EditText id_et_content = (EditText) dialog.findViewById(R.id.id_et_content);

        String tempName = "";
        List<Object> groupMemberTempList = new ArrayList<>();
        if (selectPersonList != null && selectPersonList.size() > 0) {
            groupMemberTempList.addAll(selectPersonList);
            // When a name and a positive memberID were given, a placeholder Contact for that
            // member goes first, so it leads the default name. This only happens when something
            // was also picked on this screen.
            if (!TextUtils.isEmpty(selectMemberName) && memberID > 0) {
                Contact tempContact = new Contact();
                tempContact.setID(memberID);
                tempContact.setRemark(selectMemberName);
                groupMemberTempList.add(0, tempContact);
            }
            if (groupMemberTempList != null && groupMemberTempList.size() > 0) {
                int tempSize = 3;
                for (int i = 0; i < tempSize && i < groupMemberTempList.size(); i++) {
                    if (groupMemberTempList.get(i) instanceof Contact) {
                        if (!TextUtils.isEmpty(((Contact) groupMemberTempList.get(i)).getRemark())) {
                            tempName += ((Contact) groupMemberTempList.get(i)).getRemark() + "、";
                        } else {
                            tempName += ((Contact) groupMemberTempList.get(i)).getName() + "、";
                        }
                    } else if (groupMemberTempList.get(i) instanceof EnterpriseUserInfo) {
                        tempName += ((EnterpriseUserInfo) groupMemberTempList.get(i)).getEnName() + "、";
                    }
                }
            }
        }

        // With no usable picks the default becomes the create-group text plus the current date and
        // time.
        if (TextUtils.isEmpty(tempName)) {
            tempName = getString(R.string.create_group_name) + DateTimeUtils.format2YMDHms(new Date().getTime());
        } else {
            // Drops the trailing "、". Trace: Ann, Bo, Cy, Di give "Ann、Bo、Cy" followed by the
            // and-so-on text, because four entries exceed three.
            tempName = tempName.substring(0, tempName.length() - 1);
            if (groupMemberTempList.size() > 3) {
                tempName += getString(R.string.and_so_on);
            }
        }

        final String temp_name = tempName;
        id_et_content.setText(temp_name);
        // Places the cursor at the end so the user can type straight after the default name.
        id_et_content.setSelection(temp_name.length());
        dialog_title.setText(R.string.please_input_groupname);
        final EditText etContent = (EditText) dialog.findViewById(R.id.id_et_content);
        // Cancel re-enables confirm at once instead of waiting for the one-second timer.
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confrim_tv.setEnabled(true);
                dialog.dismiss();
                Utils.hideSoftInput(context, dialog.getWindow().getDecorView());
            }
        });
        dialog.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank or all-space entry falls back to the default name, so the group is never
                // created without a name.
                String name = etContent.getText().toString().trim();
                if (!TextUtils.isEmpty(name)) {
                    createGroup(memberID, name);
                    dialog.dismiss();
                } else {
                    createGroup(memberID, temp_name);
                    dialog.dismiss();
                }
            }
        });
    }


    /**
     * Sends the group request with the checked IDs plus memberID when it is nonzero. A memberID of
     * 0 means no extra member is added.
     */
    private void createGroup(long memberID, String name) {
        // This is a copy of selectList, so the extra member does not change the selection.
        List<Long> selectTempList = new ArrayList<>(selectList);
        if (0 != memberID) {
            selectTempList.add(memberID);
        }

        final long time_setcreateGroup_start = System.currentTimeMillis();
        RequestHelper.createGroup(1, name, selectTempList, new RequestCallBack<Long, Void, Void>(true, this) {
            @Override
            public void handleSuccess(Long groupId, Void resultValue1, Void resultValue2) {
                TrackLog.save(SelectContactActivity.class.getSimpleName() + "_RequestHelper.createGroup()_handleSuccess:"
                        + time_setcreateGroup_start + "," + System.currentTimeMillis()
                        + "," + (System.currentTimeMillis() - time_setcreateGroup_start));
                // On success the new group is read back with getGroupInfo and its chat opens
                // before this screen closes. Failure is left to the base handler, and the screen
                // stays open.
                createGroupSucceed(groupId);
            }

            @Override
            public void handleFailure(int stateCode, String errorMsg) {
                TrackLog.save(SelectContactActivity.class.getSimpleName() + "_RequestHelper.createGroup()_handleFailure:"
                        + time_setcreateGroup_start + "," + System.currentTimeMillis()
                        + "," + (System.currentTimeMillis() - time_setcreateGroup_start)
                        + "," + stateCode);
                super.handleFailure(stateCode, errorMsg);
            }
        });
    }

    /**
     * Adds only this screen's checked IDs to groupID. Both outcomes show a toast, but only success
     * closes the screen.
     */
    private void inviteMember() {

        final long time_inviteMember_start = System.currentTimeMillis();
        RequestHelper.inviteMember(groupID, selectList, new RequestCallBack(true, this) {
            @Override
            public void handleSuccess(Object object, Object resultValue1, Object resultValue2) {
                TrackLog.save(SelectContactActivity.class.getSimpleName() + "_RequestHelper.inviteMember()_handleSuccess:"
                        + time_inviteMember_start + "," + System.currentTimeMillis()
                        + "," + (System.currentTimeMillis() - time_inviteMember_start));
                ToastUtil.showShort(getString(R.string.add_group_member_suc));
                SelectContactActivity.this.finish();
            }

            @Override
            public void handleFailure(int stateCode, String errorMsg) {
                TrackLog.save(SelectContactActivity.class.getSimpleName() + "_RequestHelper.inviteMember()_handleFailure:"
                        + time_inviteMember_start + "," + System.currentTimeMillis()
                        + "," + (System.currentTimeMillis() - time_inviteMember_start)
                        + "," + stateCode);
                super.handleFailure(stateCode, errorMsg);
                ToastUtil.showShort(getString(R.string.add_group_member_fail));
            }
        });
    }

    private void createGroupSucceed(long groupId) {
        Group group = RequestHelper.getGroupInfo(groupId);
        BaseInfoBean baseInfoBean = BaseInfoBean.group2BaseInfo(group);
        ChatActivity.start(this, baseInfoBean);
        finish();
    }

    /**
     * Each fragment is created once and cached in a field, so getItem keeps returning the same
     * instance. Its selection listener is attached again on every call.
     */
    public class MyPagerAdapter extends FragmentPagerAdapter {

        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        /**
         * Calls update on the fragment and returns the PagerAdapter default, which keeps the page
         * in place, so notifyDataSetChanged refreshes the fragments without recreating them.
         */
        @Override
        public int getItemPosition(Object object) {
            BaseFragment baseFragment = (BaseFragment) object;
            if(baseFragment != null) {
                baseFragment.update();
            }
            return super.getItemPosition(object);
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment;
            switch (position) {
                case 1:
                    if (enterpriseFragment == null) {
                        enterpriseFragment = EnterpriseFragment.newInstance(type, msgList, isCombineMsg, isCloudFile, acrossUserId, isAcrossServer);
                    }
                    enterpriseFragment.setSelectListener(new SelectChangeListener<BaseModel>() {
                        @Override
                        public void add(BaseModel model) {
                            // In call mode the limit is ten: with ten already chosen, size 10 is
                            // greater than 9, so the eleventh pick is refused with a toast and
                            // nothing is recorded.
                            if (type == TypeBean.RESULT_CODE_CALL && selectList.size() > 9) {
                                ToastUtil.showShort(getString(R.string.circle_maxnumber_10));
                            } else {
                                // The enterprise page reports EnterpriseUserInfo models, keyed by
                                // getUserID.
                                selectList.add(((EnterpriseUserInfo) model).getUserID());
                                selectPersonList.add(model);
                                showPersonHeadList.put(((EnterpriseUserInfo) model).getUserID(), model);
                                choiceMap.put(((EnterpriseUserInfo) model).getUserID(), STATUS_SELECTED);
                                // The second put replaces the first, so a pick ends up as
                                // STATUS_CHECKED.
                                choiceMap.put(((EnterpriseUserInfo) model).getUserID(), STATUS_CHECKED);
                                setSelectBtnEnable();
                                showSelectPerson();
                            }
                        }

                        @Override
                        public void remove(BaseModel model) {
                            // Long.valueOf makes this call remove(Object), which removes the ID
                            // itself; a primitive long would not choose the remove-by-index
                            // overload.
                            selectList.remove(Long.valueOf(((EnterpriseUserInfo) model).getUserID()));
                            selectPersonList.remove(model);
                            showPersonHeadList.remove(Long.valueOf(((EnterpriseUserInfo) model).getUserID()));
                            choiceMap.remove(Long.valueOf(((EnterpriseUserInfo) model).getUserID()));
                            setSelectBtnEnable();
                            showSelectPerson();
                        }

                        @Override
                        public void clearAll() {
                            clearSelection();
                        }
                    });
                    fragment = enterpriseFragment;
                    break;
                default:
                    // Position 0, and any position other than 1, shows the personal contact list,
                    // whose models are Contact, keyed by getID.
                    if (contactsFragment == null) {
                        contactsFragment = SelectContactsFragment.newInstance(type, msgList, isCombineMsg, isCloudFile, acrossUserId, isAcrossServer);
                    }
                    contactsFragment.setSelectListener(new SelectChangeListener<BaseModel>() {
                        @Override
                        public void add(BaseModel model) {
                            if (type == TypeBean.RESULT_CODE_CALL && selectList.size() > 9) {
                                ToastUtil.showShort(getString(R.string.circle_maxnumber_10));
                            } else {
                                selectList.add(((Contact) model).getID());
                                selectPersonList.add(model);
                                showPersonHeadList.put(((Contact) model).getID(), model);
                                choiceMap.put(((Contact) model).getID(), STATUS_SELECTED);
                                choiceMap.put(((Contact) model).getID(), STATUS_CHECKED);
                                setSelectBtnEnable();
                                showSelectPerson();
                            }
                        }

                        @Override
                        public void remove(BaseModel model) {
                            selectList.remove(Long.valueOf(((Contact) model).getID()));
                            selectPersonList.remove(model);
                            showPersonHeadList.remove(Long.valueOf(((Contact) model).getID()));
                            choiceMap.remove(Long.valueOf(((Contact) model).getID()));
                            setSelectBtnEnable();
                            showSelectPerson();
                        }

                        @Override
                        public void clearAll() {
                            clearSelection();
                        }
                    });
                    fragment = contactsFragment;
                    break;
            }
            return fragment;
        }
    }

    /**
     * For request code 4 the returned data is passed up to this screen's own caller. A forward
     * result simply closes the screen, and anything other than RESULT_OK with data is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK && null != data) {
            switch (requestCode) {
                case 4:
                    activity.setResult(RESULT_OK, data);
                    finish();
                    break;
                case TypeBean.TYPE_FORWARD_MSG:
                    finish();
                    break;
            }
        }
    }


    /**
     * Queries the visible organisation data. The tab bar is shown only when at least one
     * organisation comes back; an empty list, a null list or a failure hides it.
     */
    private void getEnterpriseInfo() {
        final long time_getVisibleOrgUsers_start = System.currentTimeMillis();
        RequestHelper.getVisibleOrgUsers(0, new RequestCallBack<byte[], List<OrganizationInfo>, List<EnterpriseUserInfo>>() {
            @Override
            public void handleSuccess(byte[] orgHash, List<OrganizationInfo> orgList, List<EnterpriseUserInfo> userList) {
                TrackLog.save(SelectContactActivity.class.getSimpleName() + "_RequestHelper.getVisibleOrgUsers()_handleSuccess:" + time_getVisibleOrgUsers_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getVisibleOrgUsers_start));
                if (orgList != null && orgList.size() > 0) {
                    setMenuState(true);
                } else {
                    setMenuState(false);
                }
            }

            @Override
            public void handleFailure(int stateCode, String errorMsg) {
                TrackLog.save(SelectContactActivity.class.getSimpleName() + "_RequestHelper.getVisibleOrgUsers()_handleSuccess:" + time_getVisibleOrgUsers_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getVisibleOrgUsers_start) + "," + stateCode);
                setMenuState(false);
                super.handleFailure(stateCode, errorMsg);
            }
        });
    }

    /**
     * In across-server mode this resets the client's current user to 0 and announces it with a
     * broadcast before the normal back behaviour.
     */
    @Override
    public void onBackPressed() {
        if (isAcrossServer) {
            IMAPPClientManager.getInstance().setCurrentUserId(0);
            sendBroadcast(new Intent("com.evvonex.sdk.ACTION_ACROSS_SERVER_TRANMINT"));
        }
        super.onBackPressed();
    }
}
