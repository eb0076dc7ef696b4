/*
 * Shows the signed-in account's groups split into three tabs (general, "org" and "eid" groups),
 * with local search, an A–Z index bar and a group count in the title. The same screen serves
 * several entrances chosen by the "type" extra: plain browsing opens a chat,
 * TypeBean.TYPE_FORWARD_MSG forwards the passed messages to the picked group, and type 4 returns
 * the picked group as a card result. updateList rebuilds the three tab lists from
 * RequestHelper.getGroupList, and updateGroup or doSearch push the current tab's list, or a
 * filtered part of it, into the one shared adapter. The SDK group listener, tab switches, the
 * search box and onResume all funnel into updateList or updateGroup. In cross-server forwarding
 * the SDK's current user is switched to acrossUserId on entry and must be set back to 0 on every
 * exit path.
 */
package com.evvonex.im.ui.activity.group;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.action.ActivityCollector;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.BaseInfoBean;
import com.evvonex.im.bean.TypeBean;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.databinding.ActivityGroupListBinding;
import com.evvonex.im.listener.AcrossServerListener;
import com.evvonex.im.listener.OnItemClickListener;
import com.evvonex.im.service.VMarkService;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.activity.ChatActivity;
import com.evvonex.im.ui.activity.SelectChatListActivity;
import com.evvonex.im.ui.adapter.GroupListAdapter;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.ui.view.IndexSideBar;
import com.evvonex.im.ui.view.toast.LinkdoodLoadingDialog;
import com.evvonex.im.utils.ChatMsgUtil;
import com.evvonex.im.utils.DialogUtil;
import com.evvonex.im.utils.DisplayUtils;
import com.evvonex.im.utils.OnlineSaleUtil;
import com.evvonex.im.utils.PreLoginUtils;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.utils.comparator.TinyGroupComparator;
import com.evvonex.im.utils.searchtool.SearchUtils;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.chatbean.MsgFile;
import com.evvonex.imsdk.listener.ListChangeListener;
import com.evvonex.imsdk.model.ItemModel;
import com.evvonex.imsdk.model.TinyGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 群组
 */

public class GroupListActivity extends BaseBindingActivity {


    /**
     * Result extra key; it carries the chosen TinyGroup for the card entrance and the group ID (a
     * long) for forwarding results.
     */
    public static final String RESULT_DATA = "data";
    public static final String RESULT_SHARE_DATA = "share_data";
    /**
     * 日志标记
     */
    private final String TAG = GroupListActivity.class.getSimpleName();

    /**
     * Visible groups partitioned by trimmed getType(): "org" goes to orgGroupList, "eid" to
     * eidGroupList and anything else here; each list keeps TinyGroupComparator order.
     */
    private ArrayList<TinyGroup> generalGroupList = new ArrayList<TinyGroup>();
    private ArrayList<TinyGroup> orgGroupList = new ArrayList<>();
    private ArrayList<TinyGroup> eidGroupList = new ArrayList<>();

    private String title;
    private AlertDialog dialog;
    private GroupListAdapter adapter;
    private ImageView id_bt_title_leftbutton;
    /**
     * Entrance type read from the intent; it selects how an item click behaves (forward, card
     * result or open chat) and whether long press is offered.
     */
    private int type;
    private ArrayList<ChatMsg> msgList;

    private ImageView img_clearText;

    private EditText search_et;

    private FrameLayout fl_list;
    private LinearLayout resultTip;

    /**
     * Set on every pause so that onResume rebuilds the lists only after the screen has been left
     * once; the first resume relies on the load done in setViews.
     */
    private boolean needRefrshHiddle = false;
    private RecyclerView recyclerView;
    private IndexSideBar indexBar;
    private SegmentTabLayout groupMenu;
    /**
     * Selected tab index: 0 general, 1 org, 2 eid; showNoTips, updateGroup and getSearchGroup only
     * act on these three values.
     */
    private int groupType = 0;

    /**
     * 分组按钮
     */
    private String[] mTitles;
    private boolean isOnlineSale;
    private int groupSize;
    private ActivityGroupListBinding binding;
    private boolean isCombineMsg;
    /**
     * 是否跨服务器转发
     */
    private boolean isAcrossServer;
    /**
     * 跨服务器时的userId
     */
    private long acrossUserId;

    /**
     * Opens the list for plain browsing; no "type" extra is set, so type falls back to 0 and
     * clicks open a chat.
     */
    public static void start(Activity activity, int groupSize) {
        Intent intent = new Intent();
        intent.setClass(activity, GroupListActivity.class);
        intent.putExtra("groupSize", groupSize);
        activity.startActivity(intent);
    }

    /**
     * Opens the list with messages but without a type, so type is 0 and item clicks open a chat
     * rather than forward.
     */
    public static void start(Activity activity, ArrayList<ChatMsg> chatMsgList) {
        Intent intent = new Intent();
        intent.setClass(activity, GroupListActivity.class);
        intent.putExtra("msgList", chatMsgList);
        activity.startActivity(intent);
    }


    /**
     * @param activity the entrance of activity
     * @param type     the request code, also passed as the entrance type
     */
    public static void startActivityForResult(Activity activity, int type, ArrayList<ChatMsg> chatMsgList, boolean isCombineMsg, long acrossUserId, boolean isAcrossServer) {
        // The same int is both the request code and the "type" extra, so the caller's
        // onActivityResult can match on the entrance it chose. The across user ID is stored under
        // the key "isAcrossUserId", which setToolBar reads back.
        Intent intent = new Intent();
        intent.setClass(activity, GroupListActivity.class);
        intent.putExtra("type", type);
        intent.putExtra("msgList", chatMsgList);
        intent.putExtra("isCombineMsg", isCombineMsg);
        intent.putExtra("isAcrossUserId", acrossUserId);
        intent.putExtra("isAcrossServer", isAcrossServer);
        activity.startActivityForResult(intent, type);
    }

    /**
     * share msg
     *
     * @param activity the entrance of activity
     * @param type     the request code, also passed as the entrance type
     */
    public static void startActivityForShare(Activity activity, int type) {
        // Only the type is passed, so msgList stays null for this entrance.
        Intent intent = new Intent();
        intent.setClass(activity, GroupListActivity.class);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, type);
    }

    @Override
    protected void setToolBar() {
        // Besides the toolbar, this reads every intent extra; the fields it sets (type, msgList,
        // the across-server flags) are used by the click handlers later.
        toolbar.setTitle(R.string.group);
        showToolBar(View.GONE);
        Intent intent = getIntent();
        Bundle bundle = intent.getBundleExtra("shareInfo");
        // With a "shareInfo" bundle only the type is read, leaving msgList null and cross-server
        // forwarding off.
        if (bundle != null) {
            type = intent.getIntExtra("type", 0);

        } else {
            type = intent.getIntExtra("type", 0);
            msgList = intent.getParcelableArrayListExtra("msgList");
            isCombineMsg = intent.getBooleanExtra("isCombineMsg", false);
            acrossUserId = intent.getLongExtra("isAcrossUserId", 0);
            isAcrossServer = intent.getBooleanExtra("isAcrossServer", false);
            // A non-zero acrossUserId makes the SDK act as that user for the rest of this screen;
            // doAcrossFinish, the back button and onBackPressed set it back to 0.
            if (acrossUserId != 0) {
                IMAPPClientManager.getInstance().setCurrentUserId(acrossUserId);
            }
        }
        isOnlineSale = OnlineSaleUtil.isOnlineSaleVersion();
        groupSize = getIntent().getIntExtra("groupSize", 0);
    }

    @Override
    protected void loadContentLayout() {
        // Inflates into contentLayout and attaches at once, so findViews can read every view from
        // the binding.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_group_list, contentLayout, true);
    }

    @Override
    protected void findViews() {
        fl_list = binding.listviewFrage;
        resultTip = binding.resultEmpty.llEmpty;
        groupMenu = binding.groupMenu;
        recyclerView = binding.rcList;
        indexBar = binding.sideBar;
        search_et = binding.searchEdit.idEtSearch;
        img_clearText = binding.searchEdit.idIvCleartext;
        // The back button sits inside the included title layout, so it is found by ID rather than
        // through a binding field.
        id_bt_title_leftbutton = (ImageView) binding.llTitle.findViewById(R.id.id_bt_title_leftbutton);
    }

    @Override
    protected void setListener() {
        // Clearing the text also restores the full list for the current tab.
        img_clearText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                search_et.setText("");
                updateGroup();
            }
        });


        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles both the keyboard's search action and a hardware search key; event can
                // be null for IME actions, hence the check.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {

                    Utils.hideSoftInput(context, search_et);
                    doSearch(search_et.getText().toString());
                    return true;
                }
                return false;
            }
        });

        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters on every keystroke; doSearch ignores empty text, so emptying the box is
                // handled in afterTextChanged.
                doSearch(search_et.getText().toString());

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the text becomes empty the unfiltered tab list must be pushed back, because
                // doSearch leaves the last result on screen.
                if (search_et.getText().toString().equals("")) {
                    updateGroup();
                    img_clearText.setVisibility(View.INVISIBLE);
                } else
                    img_clearText.setVisibility(View.VISIBLE);
            }
        });
        // adapter is created in setViews, so this registration needs setViews to have run before
        // setListener.
        adapter.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void OnItemClick(final int position, View view) {
                if (type == TypeBean.TYPE_FORWARD_MSG) {
                    // With the server flaw limit on, every file message is checked against the
                    // group before the confirm popup; the first file that fails
                    // Utils.FileSizeNotOut aborts the click with no popup at all.
                    if (IMApp.isServerFlawLimit) {
                        TinyGroup contact = adapter.getItemObject(position);
                        if (msgList != null && msgList.size() > 0) {
                            for (int i = 0; i < msgList.size(); i++) {
                                // 6 为文件消息
                                if (msgList.get(i).getMsgType() == ChatMsgApi.TYPE_FILE) {
                                    MsgFile msgFile = (MsgFile) msgList.get(i);
                                    double size = msgFile.getSize();
                                    if (!Utils.FileSizeNotOut(contact.getID(), size)) {
                                        return;
                                    }
                                }
                            }
                        }
                        showTransmitPop(adapter.getItemObject(position));
                    } else
                        showTransmitPop(adapter.getItemObject(position));
                } else if (type == 4) {
                    // Card entrance: the dialog offers a normal card or a QR card, and both return
                    // the group under RESULT_DATA with "NORMAL" or "QR_CARD" in the "type" extra
                    // before closing this screen.
                    dialog = DialogUtil.chooseCardDialog(context,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    switch (v.getId()) {
                                        case R.id.id_ll_contact_normal_card:
                                            intent.putExtra(RESULT_DATA, adapter.getItemObject(position));
                                            intent.putExtra("type", "NORMAL");
                                            activity.setResult(RESULT_OK, intent);
                                            dialog.dismiss();
                                            activity.finish();
                                            break;
                                        case R.id.id_ll_contact_QR_image:
                                            intent.putExtra(RESULT_DATA, adapter.getItemObject(position));
                                            intent.putExtra("type", "QR_CARD");
                                            activity.setResult(RESULT_OK, intent);
                                            dialog.dismiss();
                                            activity.finish();
                                            break;
                                        default:
                                            break;
                                    }

                                }
                            });

                } else {
                    // Default entrance: opens a chat with the group converted to a BaseInfoBean.
                    TinyGroup tinyGroup = adapter.getItemObject(position);
                    if (tinyGroup != null) {
                        Utils.hideSoftInput(context, search_et);
                        ChatActivity.start(activity, BaseInfoBean.itemModel2BaseInfo(tinyGroup));//添加相关信息
                    }
                }
            }

            // 搜索结果列表item长按事件
            @Override
            public boolean OnItemLongClick(final int position, View view) {
                // Long press is offered on every entrance except forwarding; returning false there
                // lets the normal click handling stand.
                if (type != TypeBean.TYPE_FORWARD_MSG) {
                    final TinyGroup group = adapter.getItemObject(position);
                    List<String> operateList = new ArrayList<String>();

                    // The star toggle is offered only for groups that are not hidden, and the hide
                    // toggle only in hidden mode for groups without a V sign. For example, a
                    // visible non-V group in hidden mode gets both entries, while a hidden
                    // V-signed group outside hidden mode gets an empty menu.
                    if (!group.isHidden()) {
                        if (group.isVSign()) {
                            operateList.add(getString(R.string.delete_star_group));
                        } else {
                            operateList.add(getString(R.string.set_star_group));
                        }
                    }
                    //隐藏模式下，非V标群可设置隐藏或取消隐藏
                    if (SettingConfig.isHiddenMode() && !group.isVSign()) {
                        operateList.add(group.isHidden() ? context.getString(R.string.menu_group_unhidden) : context.getString(R.string.menu_group_hidden));
                    }
                    DialogUtil.buildOperateDialog(context, operateList, getString(R.string.operation_group),
                            new MaterialDialog.ListCallback() {
                                @Override
                                public void onSelection(MaterialDialog dialog,
                                                        View itemView, int position, CharSequence text) {
                                    // The chosen entry is matched by comparing its text with the
                                    // same string resources used to build the menu, so labels and
                                    // checks must come from the same resources.
                                    if (text.toString().equals(context.getString(R.string.set_star_group)) ||
                                            text.toString().equals(context.getString(R.string.delete_star_group))) {

                                        setGroupStar(group);
                                    }
                                    if (text.toString().equals(context.getString(R.string.menu_group_unhidden)) ||
                                            text.toString().equals(context.getString(R.string.menu_group_hidden))) {
                                        hiddenOrShowFriend(group);
                                    }
                                }
                            }).show();
                    return true;
                }
                return false;
            }
        });

        indexBar.setOnTouchingChangedListener(new IndexSideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched index letter is used; -1 means no group
                // falls under that letter, and the list is not moved.
                int index = adapter.getPositionForSection(s.charAt(0));
                if ((index != -1)) {
                    recyclerView.scrollToPosition(index);
                }
            }
        });

        // In cross-server mode leaving through the title back button must restore the SDK's own
        // user, just like onBackPressed.
        id_bt_title_leftbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isAcrossServer) {
                    IMAPPClientManager.getInstance().setCurrentUserId(0);
                }
                Utils.hideSoftInput(context, search_et);
                finish();
            }
        });
    }

    /**
     * 转发弹框
     */
    private void showTransmitPop(final TinyGroup tinyGroup) {
        // A null group shows nothing.
        if (tinyGroup != null) {
            final AlertDialog dialog = new AlertDialog.Builder(context).create();
            dialog.getWindow().setGravity(Gravity.CENTER);
            // The custom layout is applied after show(), once the dialog has built its own
            // content, so transmit_pop takes the place of that content; width fills the screen and
            // height wraps the content.
            dialog.show();
            Window window = dialog.getWindow();
            window.setBackgroundDrawableResource(R.color.transparent);
            window.setLayout(-1, -2);
            window.setContentView(R.layout.transmit_pop);
            window.setWindowAnimations(R.style.anim_menu_bottombar);
            TextView tv_transContent = (TextView) window.findViewById(R.id.tv_transContent);
            CustomImageView tv_transContent_img = (CustomImageView) window.findViewById(R.id.tv_transContent_img);
            UserInfoConfig.loadHead(tinyGroup.getAvatar(), tv_transContent_img, R.mipmap.icon_group);
            tv_transContent.setText(tinyGroup.getName());
            window.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            window.findViewById(R.id.tv_commit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The chat picker that led here is closed first, so after forwarding the user
                    // does not return to it.
                    ActivityCollector.finishActivity(SelectChatListActivity.class);
                    if (isAcrossServer) {
                        dialog.dismiss();
                        // Only the first message of msgList is converted for the other server and
                        // sent; the rest are not forwarded on this path.
                        if (msgList != null && msgList.size() > 0) {
                            final LinkdoodLoadingDialog linkdoodLoadingDialog = new LinkdoodLoadingDialog(GroupListActivity.this, getString(R.string.transmit_remind));
                            linkdoodLoadingDialog.show();
                            ChatMsg chatMsg = msgList.get(0);
                            Utils.createAcrossServerChatMsg(chatMsg, new AcrossServerListener() {
                                @Override
                                public void onAcrossServerListener(final ArrayList<ChatMsg> chatmsglist) {
                                    if (chatmsglist != null && chatmsglist.size() > 0) {
                                        ChatMsg chatMsg1 = chatmsglist.get(0);
                                        // A null converted message shows an error and stays on
                                        // this screen, with the across user still current; this is
                                        // the only cross-server branch that does not call
                                        // doAcrossFinish.
                                        if (chatMsg1 == null) {
                                            linkdoodLoadingDialog.dismiss();
                                            ToastUtil.showShort(R.string.transmit_message_yichang);
                                        } else {
                                            // The converted message is retargeted to the chosen
                                            // group before sending.
                                            chatMsg1.setTargetID(tinyGroup.getID());
                                            // Start time for the TrackLog lines, which record
                                            // start, end and elapsed milliseconds for each
                                            // callback.
                                            final long time_sendMsg_start = System.currentTimeMillis();
                                            RequestHelper.sendMsg(chatMsg1, new RequestCallBack() {
                                                @Override
                                                public void handleSuccess(Object data, Object pageInfo,
                                                                          Object key) {
                                                    TrackLog.save(GroupListActivity.class.getSimpleName() + "_RequestHelper.sendMsg()_handleSuccess:" + time_sendMsg_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_sendMsg_start));
                                                    linkdoodLoadingDialog.dismiss();
                                                    ToastUtil.showShort(R.string.forwoading_succed);
                                                    sendBroadcast(new Intent("com.evvonex.sdk.ACTION_INVITE_CODE_BROADCAST"));
                                                    // On success and on failure alike the screen closes
                                                    // through doAcrossFinish, so the SDK user is reset
                                                    // either way.
                                                    doAcrossFinish(tinyGroup.getID());
                                                }

                                                @Override
                                                public void handleFailure(int errorCode,
                                                                          String extra) {
                                                    TrackLog.save(GroupListActivity.class.getSimpleName() + "_RequestHelper.sendMsg()_handleFailure:" + time_sendMsg_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_sendMsg_start) + "," + errorCode);
                                                    super.handleFailure(errorCode, extra);
                                                    linkdoodLoadingDialog.dismiss();
                                                    doAcrossFinish(tinyGroup.getID());
                                                }

                                                @Override
                                                public void onFinish(boolean isSuccess) {
                                                    TrackLog.save(GroupListActivity.class.getSimpleName() + "_RequestHelper.sendMsg()_onFinish:" + time_sendMsg_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_sendMsg_start));
                                                    super.onFinish(isSuccess);
                                                }

                                                @Override
                                                public void onError(int errorCode, String resultJson) {
                                                    TrackLog.save(GroupListActivity.class.getSimpleName() + "_RequestHelper.sendMsg()_onError:" + time_sendMsg_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_sendMsg_start) + "," + errorCode);
                                                    super.onError(errorCode, resultJson);
                                                }
                                            });

                                        }
                                    } else {
                                        linkdoodLoadingDialog.dismiss();
                                        ToastUtil.showShort(R.string.transmit_message_null);
                                        doAcrossFinish(tinyGroup.getID());
                                    }
                                }
                            });
                        } else {
                            ToastUtil.showShort(R.string.transmit_message_null);
                            doAcrossFinish(tinyGroup.getID());
                        }
                    } else {
                        // Same-server forwarding hands the whole list to ChatMsgUtil.transferMsg,
                        // with isCombineMsg deciding whether it goes as one merged message, then
                        // returns the group ID as the result.
                        ChatMsgUtil.transferMsg(tinyGroup.getID(), msgList, isCombineMsg);
                        Intent intent = new Intent();
                        intent.putExtra(RESULT_DATA, tinyGroup.getID());
                        setResult(RESULT_OK, intent);
                        finish();
                        dialog.dismiss();
                    }
                }
            });
        }
    }

    /**
     * Ends a cross-server forward: puts the SDK back on its own user (0), broadcasts that the
     * forward is over, returns the group ID as RESULT_OK and closes the screen.
     */
    private void doAcrossFinish(long groupId) {
        IMAPPClientManager.getInstance().setCurrentUserId(0);
        sendBroadcast(new Intent("com.evvonex.sdk.ACTION_ACROSS_SERVER_TRANMINT"));
        Intent intent = new Intent();
        intent.putExtra(RESULT_DATA, groupId);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * 设置/取消群组V标签
     *
     * @param group 群组信息
     */
    private void setGroupStar(final TinyGroup group) {
        final long time_setGroupVSign_start = System.currentTimeMillis();
        // Sends the opposite of the group's current V sign, so the same call sets or clears the
        // star.
        RequestHelper.setGroupVSign(group.getID(), !group.isVSign(), new RequestCallBack() {
            @Override
            public void handleSuccess(Object data, Object pageInfo,
                                      Object addvance) {
                TrackLog.save(GroupListActivity.class.getSimpleName() + "_RequestHelper.setGroupVSign()_handleSuccess:" + time_setGroupVSign_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_setGroupVSign_start));
                VrvLog.i(TAG, getString(R.string.setting_v_succcess));
                // On success the local V mark map is updated for this group, and a broadcast asks
                // the conversation list to refresh.
                VMarkService.updateVMap(group.getID());
                //通知主页刷新列表
                Intent intent = new Intent();
                intent.setAction("ACTION_REFRESH_CONVERSATION");
                sendBroadcast(intent);
            }

            @Override
            public void handleFailure(int errorCode, String errorMsg) {
                TrackLog.save(GroupListActivity.class.getSimpleName() + "_RequestHelper.setGroupVSign()_handleFailure:" + time_setGroupVSign_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_setGroupVSign_start) + "," + errorCode);
                super.handleFailure(errorCode, errorMsg);
            }
        });
    }


    @Override
    protected void setViews() {
        // title is not assigned before this call; updateList below sets the title again with the
        // group count.
        setSubPageTitle(true, true, false,
                R.drawable.title_back_btn, title, 0);
        //设置recycleView布局
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(Utils.buildDividerItemDecoration(context, DisplayUtils.dip2px(context, 12), 0));
        // The adapter starts on generalGroupList, which matches tab 0 selected below.
        adapter = new GroupListAdapter(context, generalGroupList);
        recyclerView.setAdapter(adapter);
        indexBar.setListView(recyclerView);


        // The lists are loaded and the SDK group listener registered here, before the tabs are set
        // up.
        groupType = 0;
        updateList();

        setNotifyListener();

        mTitles = getResources().getStringArray(R.array.group_menu);
        groupMenu.setTabData(mTitles);
        groupMenu.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // The search text is cleared before the tab index changes, so the new tab shows
                // its full list rather than a filter from the old tab.
                search_et.setText("");
                groupType = position;
                showNoTips();
                updateGroup();
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        groupMenu.setVisibility(View.VISIBLE);
        groupMenu.setCurrentTab(0);

    }


    @Override
    protected void onDestroy() {
        // Unregisters the SDK listener (false) so that group changes no longer call back into this
        // destroyed screen.
        if (groupUpdateListener != null) {
            IMAPPClientManager.getInstance().getIMAPPSDKClient().getGroupService().observeListener(groupUpdateListener, false);
        }
        // The tab lists are emptied and dropped when the screen is destroyed.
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
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_option, menu);
        // Shows the add action, which starts group creation through SelectContactActivity.
        menu.findItem(R.id.action_add).setVisible(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        if (item.getItemId() == R.id.action_add) {
            SelectContactActivity.startCreateGroup(activity);
        } else
            return super.onOptionsItemSelected(item);

        return true;
    }

    /**
     * Rebuilds all three tab lists from scratch: clears them, fetches the groups (null becomes
     * empty), sorts with TinyGroupComparator and partitions by trimmed type. Hidden groups are
     * kept only when their ID is in the password-unlocked hidden list. The title shows the plain
     * group string when nothing was fetched, otherwise a count: with 5 fetched groups, 1 of them
     * hidden and not unlocked, 2 "org" and 2 general, the title reads 4, or 2 in the online-sale
     * version, which counts general groups only.
     */
    private void updateList() {
        if (generalGroupList != null) {
            generalGroupList.clear();
        }
        if (orgGroupList != null) {
            orgGroupList.clear();
        }
        if (eidGroupList != null) {
            eidGroupList.clear();
        }
        List<TinyGroup> groups = RequestHelper.getGroupList();
        if (groups == null) {
            groups = new ArrayList<>();
        }
        if (groups.size() > 0) {
            Collections.sort(groups, new TinyGroupComparator());
        }
        for (TinyGroup group : groups) {
            if (!group.isHidden()) {
                if (group.getType().trim().equals("org")) {
                    orgGroupList.add(group);
                } else if (group.getType().trim().equals("eid")) {
                    eidGroupList.add(group);
                } else {
                    generalGroupList.add(group);
                }

            } else if (SettingConfig.getHiddenListByPassword().contains(group.getID())) {
                if (group.getType().trim().equals("org")) {
                    orgGroupList.add(group);
                } else if (group.getType().trim().equals("eid")) {
                    eidGroupList.add(group);
                } else {
                    generalGroupList.add(group);
                }
            }
        }

        // 设置标题栏群组个数

        setSubPageTitle(true, true, false,
                R.drawable.title_back_btn, groups.size() == 0 ? getString(R.string.group) : getString(R.string.group_size, String.valueOf(isOnlineSale ? generalGroupList.size() : (orgGroupList.size() + eidGroupList.size() + generalGroupList.size()))), 0);
        // The empty tip is refreshed before the adapter, so an empty tab shows its tip right away.
        showNoTips();

        updateGroup();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads after returning from another screen, since hiding, starring or creating groups
        // there may have changed the lists.
        if (needRefrshHiddle) {
            updateList();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        needRefrshHiddle = true;
    }

    @Override
    public void onBackPressed() {
        // Back also restores the SDK's own user when this screen was opened for cross-server
        // forwarding.
        if (isAcrossServer) {
            IMAPPClientManager.getInstance().setCurrentUserId(0);
        }
        super.onBackPressed();
    }


    /**
     * 监听群组事件
     */
    private ListChangeListener groupUpdateListener = new ListChangeListener() {
        // Any group list or item change from the SDK rebuilds every tab in full; the index and
        // item passed in are not used.
        @Override
        public void notifyDataChange() {
            VrvLog.i(TAG, " groupUpdateListener notifyDataChange ");
            updateList();
        }

        @Override
        public void notifyItemChange(int index, ItemModel item) {
            VrvLog.i(TAG, " groupUpdateListener notifyItemChange ");
            updateList();
        }
    };


    private void setNotifyListener() {
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getGroupService().observeListener(groupUpdateListener, true);
    }

    /**
     * Toggles hiding for one group using the stored hidden password, and updates the local
     * unlocked hidden list at once instead of waiting for the server reply.
     */
    private void hiddenOrShowFriend(final TinyGroup contact) {
        if (contact != null) {
            List<Long> list = new ArrayList<Long>();
            list.add(contact.getID());
            if (contact.isHidden()) {
                RequestHelper.delHiddenTarget(SettingConfig.getHiddenPassword(), list, operateCallBack);
                if (SettingConfig.getHiddenListByPassword().contains(contact.getID())) {
                    // Long.valueOf makes this call List.remove(Object) and not remove(int index),
                    // so the ID is removed by value.
                    SettingConfig.getHiddenListByPassword().remove(Long.valueOf(contact.getID()));
                }
            } else {
                RequestHelper.setHiddenTarget(SettingConfig.getHiddenPassword(), list, operateCallBack);
                if (!SettingConfig.getHiddenListByPassword().contains(contact.getID())) {
                    SettingConfig.getHiddenListByPassword().add(contact.getID());
                }
            }
            // This only redraws the current rows; the tab lists are not partitioned again here.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shared by both hide requests; it only shows a toast for success or failure.
     */
    final RequestCallBack operateCallBack = new RequestCallBack() {
        @Override
        public void handleSuccess(Object data, Object pageInfo,
                                  Object addvance) {
            ToastUtil.showShort(R.string.tip_operate_success);
        }

        @Override
        public void handleFailure(int errorCode, String errorMsg) {
            ToastUtil.showShort(R.string.tip_operate_failed);
        }
    };

    // 模糊搜索
    private void doSearch(String searchKey) {
        // An empty key does nothing, leaving the list as it is; callers push the full list back
        // through updateGroup in that case.
        if (!TextUtils.isEmpty(searchKey)) {
            // Searches only inside the current tab's list, so a group in another tab is not found.
            List<TinyGroup> searchResult = SearchUtils.searchLocal(searchKey, getSearchGroup(groupType));
            if (searchResult == null) {
                // A null result is turned into an empty list, so the adapter shows no rows instead
                // of keeping the old ones.
                searchResult = new ArrayList<>();
            }
            adapter.notifyUpdate(searchResult);
        }
    }

    /**
     * 是否显示空提示
     */
    public void showNoTips() {
        // For tabs 0, 1 and 2, an empty list hides the list frame and shows a tip text for that
        // tab; any other groupType leaves both views as they are.
        if (groupType == 0) {
            if (generalGroupList.size() > 0) {
                resultTip.setVisibility(View.GONE);
                fl_list.setVisibility(View.VISIBLE);
            } else {
                resultTip.setVisibility(View.VISIBLE);
                fl_list.setVisibility(View.GONE);
                TextView text = (TextView) resultTip.findViewById(R.id.tv_empty_tips);
                text.setText(R.string.no_result_group_normal);
            }
        } else if (groupType == 1) {
            if (orgGroupList.size() > 0) {
                resultTip.setVisibility(View.GONE);
                fl_list.setVisibility(View.VISIBLE);
            } else {
                resultTip.setVisibility(View.VISIBLE);
                fl_list.setVisibility(View.GONE);
                TextView text = (TextView) resultTip.findViewById(R.id.tv_empty_tips);
                text.setText(R.string.no_result_group_department);
            }
        } else if (groupType == 2) {
            if (eidGroupList.size() > 0) {
                resultTip.setVisibility(View.GONE);
                fl_list.setVisibility(View.VISIBLE);
            } else {
                resultTip.setVisibility(View.VISIBLE);
                fl_list.setVisibility(View.GONE);
                TextView text = (TextView) resultTip.findViewById(R.id.tv_empty_tips);
                text.setText(R.string.no_result_group_enterprise);
            }
        }

    }

    /**
     * 更新列表
     */
    public void updateGroup() {
        // Skipped while the adapter is not yet created; for a tab index outside 0..2 the adapter
        // keeps its current data.
        if (adapter != null) {
            if (groupType == 0) {
                adapter.notifyUpdate(generalGroupList);
            } else if (groupType == 1) {
                adapter.notifyUpdate(orgGroupList);
            } else if (groupType == 2) {
                adapter.notifyUpdate(eidGroupList);
            }
        }

    }

    /**
     * 获取搜索的群组列表
     */
    public List<TinyGroup> getSearchGroup(int groupType) {
        // Returns the list of the given tab itself, not a copy; any other index returns null.
        if (groupType == 0) {
            return generalGroupList;
        } else if (groupType == 1) {
            return orgGroupList;
        } else if (groupType == 2) {
            return eidGroupList;
        }
        return null;
    }

    /**
     * 根据userid拼接获取信息的uri
     */
    private static String getUri(long userId) {
        // Builds "host:80" plus a path and query chosen by the ID kind: a robot ID gives
        // "/robot/getinfo?rid=ID", a group ID gives "/group/getinfo?gid=ID", and a user ID gives
        // "?uid=ID&userver=" followed by the server logo value from PreLoginUtils. An ID of none
        // of these kinds leaves path and query empty, giving "host:80?".
        String host = UserInfoConfig.getServerHost().trim();
        String path = "";
        String query = "";
        String PORT = "80";
        if (ChatMsgApi.isApp(userId)) {
            path = "/robot/getinfo";
            query = "rid=" + userId;
        } else if (ChatMsgApi.isGroup(userId)) {
            path = "/group/getinfo";
            query = "gid=" + userId;
        } else if (ChatMsgApi.isUser(userId)) {
            path = "";
            query = "uid=" + userId +
                    "&userver=" + PreLoginUtils.getElogo(RequestHelper.getMainAccount().getServerInfo(), RequestHelper.getUserID());
        }

        String uri = host + ":" + PORT + path + "?" + query;
        return uri;
    }
}
