/*
 * Shows the user's group chats and discussion groups in one list, with a search overlay and a
 * long-press menu for hiding or favoriting a group. The field groupType picks the view: with 1,
 * the list holds groups of levels 1 and 2 plus the first enterprise's groups, headed by a
 * synthetic discussion-group row when any discussion rooms exist; with 2, it holds only the rooms.
 * initData rebuilds the shared groups list and a fresh adapter on every resume and every view
 * switch. Hide and favorite requests run asynchronously and report back through buddyhandler,
 * which closes the progress popup that the menu click stored in popgress.
 */
package com.evvonex.im.ui.contacts.group;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.BuddyHideBiz;
import com.evvonex.im.biz.EnterpriseNewBiz;
import com.evvonex.im.biz.GroupBiz;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.Enterprise;
import com.evvonex.im.database.Group;
import com.evvonex.im.database.GroupMember;
import com.evvonex.im.database.dao.BuddyShowDao;
import com.evvonex.im.database.dao.GroupDao;
import com.evvonex.im.database.dao.GroupMemberDao;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.service.GroupMemberInfo;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.adapter.NormalGroupAdapter;
import com.evvonex.im.ui.adapter.SearchAdpter;
import com.evvonex.im.ui.common.ChatActivity;
import com.evvonex.im.ui.view.MyPopWindow;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.ui_renew.MainActivity;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.SearchUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.VrvLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 功能：群联系人
 */
public class GroupActivity extends BaseActivity {
    protected static final String TAG = GroupActivity.class.getSimpleName();

    /**
     * lv shows whichever list groupType selects; the click handlers on lv_enterprise index into
     * entGroupList rather than groups.
     */
    private ListView lv, lv_enterprise;

    private TextView bt_group_search_quxiao;// 搜索界面的取消按钮

    private ImageView createBt; //群创建按钮

    private ImageView seek_del;

    private EditText group_search_et;

    private TextView group_title_content;

    private RelativeLayout rl_group_searth_image;

    private RelativeLayout rl_group_searth_edit;

    private RelativeLayout rl_group_title;
    /**
     * Set to 1 for the group view and 2 for the discussion-group view; the item-click handler sets
     * it to 2 and the back button sets it back to 1, and each change is followed by initData.
     */
    private byte groupType = 1;// 是群还是讨论组用来查询数据
    /**
     * Backing list for lv, cleared and refilled in place by each load. In the group view, index 0
     * is the synthetic header whenever queryAllRooms is non-empty, so list positions map directly
     * onto this list.
     */
    private List<Group> groups = new ArrayList<Group>();

    private PopWindowInterface popgress;
    NormalGroupAdapter adapter;
    NormalGroupAdapter enterpriseGroupadapter;

    private ListView lv_group_search;

    List<BuddyShow> searchtables = new ArrayList<BuddyShow>();
    /**
     * Filled only by the group-view load; its size decides whether the header row exists, and the
     * click and long-click handlers test that size to tell the header apart from a real group.
     */
    List<Group> queryAllRooms = new ArrayList<Group>();
    /**
     * Enterprises refreshed by getEnterpriseDate; only the first entry's ID is used to add
     * enterprise groups.
     */
    private List<Enterprise> elists = new ArrayList<Enterprise>();
    private List<Group> entGroupList = new ArrayList<Group>();
    /**
     * The favorite flag to request next, the inverse of the group's current state: a favorited
     * group (stored flag 1) gives 0, anything else gives 1. buddyhandler reads it again to pick
     * the success or failure wording.
     */
    private int vSign;

    private List<Map<String, Object>> Datas;

    /**
     * Releases the images of the create and clear-search icons once the base class has finished
     * tearing down.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImageUtil.Recycle_ImageView(createBt);
        ImageUtil.Recycle_ImageView(seek_del);
    }

    /**
     * Runs after a hide or unhide result. BuddyShowDao.dump is called before the reload so that
     * the DAO state is refreshed first.
     */
    private void refreshContactData() {
        BuddyShowDao.dump();
        // getGroupData assigns a new adapter, so the notify call below reaches that new instance
        // and not the one it replaced.
        getGroupData();
        // 群聊接口数据刷新
        adapter.notifyDataSetChanged();
    }

    /**
     * Same load as initData, but it does not refresh the enterprise list first and uses a
     * different title string for the group view.
     */
    private void getGroupData() {
        VrvLog.i(TAG, "获取群数据==============》");
        try {
            if (groupType == 1) {//群
                groups.clear();
                queryAllRooms.clear();
                groups.addAll(GroupDao.queryByGroupLevel((byte) 1));
                groups.addAll(GroupDao.queryByGroupLevel((byte) 2));
                // A failure loading enterprise groups is caught here, so the plain groups still
                // load.
                if (elists != null && elists.size() > 0) {
                    try {
                        groups.addAll(GroupDao.queryEntGroup(elists.get(0).getEnterpriseID()));// 企业群聊
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                queryAllRooms.addAll(GroupDao.queryAllRooms()); // 讨论组
                // Example: with two discussion rooms, groups becomes [header, level-1 groups...,
                // level-2 groups..., enterprise groups...], and the adapter is built with the
                // extra true flag.
                if (queryAllRooms.size() > 0) {
                    Group group = new Group();
                    group.setGroupName(IMApp.getApp().getString(R.string.discussion_group));
                    groups.add(0, group);
                    adapter = new NormalGroupAdapter(this, groups, 1, true);
                } else {
                    adapter = new NormalGroupAdapter(this, groups, 1);
                }
            } else if (groupType == 2) {
                groups.clear();
                groups.addAll(GroupDao.queryAllRooms());
                adapter = new NormalGroupAdapter(this, groups, 1);
            }
            lv.setAdapter(adapter);
            // Recomputes the list height after the adapter changes.
            Utils.setListViewHeight(lv);
            if (groupType == 1) {
                group_title_content.setText(R.string.char_qun);
                createBt.setVisibility(View.VISIBLE);
            } else {
                group_title_content.setText(R.string.discussion_team);
                createBt.setVisibility(View.GONE);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void loadViewLayout() {
        VrvLog.i(TAG, "onCreate ");
        setContentView(R.layout.activity_contacts_group);
    }

    /**
     * Every listener here uses views bound in findViewById, so those fields must be assigned
     * before this method runs.
     */
    @Override
    protected void setListener() {
        // 搜索弹出时触摸搜索界面
        lv_group_search.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A touch on the overlay list while it has no results closes the search and
                // consumes the touch. With results, the touch passes through so items can be
                // clicked.
                if (searchtables.size() == 0) {
                    hideSearchView();
                    return true;
                }
                return false;
            }
        });
        // 点击搜索框
        rl_group_searth_image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                VrvLog.e(TAG, "Click search view and set gone ,and set the rl_group_searth_edit is visible ");
                // Swaps the title bar and the search button for the edit bar and the result list,
                // then focuses the field and toggles the keyboard through the input manager shared
                // by MainActivity.
                rl_group_title.setVisibility(View.GONE);
                rl_group_searth_image.setVisibility(View.GONE);
                rl_group_searth_edit.setVisibility(View.VISIBLE);
                lv_group_search.setVisibility(View.VISIBLE);
                // 将搜索框光标定位至搜索框内
                VrvLog.e(TAG, "Search EditText set focus and show the soft input keybord");
                group_search_et.setFocusable(true);
                group_search_et.setFocusableInTouchMode(true);
                group_search_et.requestFocus();
                // 弹出键盘
                MainActivity.imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });

        //设置是否显示删除搜索内容图标
        group_search_et.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View arg0, boolean hasFocus) {
                VrvLog.e(TAG, "Click the search EditText view and set delete search for content icon VISIBLE or GONE");
                // The clear icon follows focus here, and the text watcher below sets it again
                // whenever the text changes.
                if (hasFocus) {
                    seek_del.setVisibility(View.VISIBLE);
                } else {
                    seek_del.setVisibility(View.GONE);
                }
            }
        });
        //群搜索
        group_search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
                try {
                    // Each keystroke replaces searchtables with a new result list of search type
                    // 2. A SQLException leaves the previous results in place.
                    searchtables = SearchUtil.search((byte) 2, s.toString());
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                Log.i(TAG, "beforeTextChanged");
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s != null) {
                    seek_del.setVisibility(View.VISIBLE);
                }
                // The null check always shows the icon first; this check then hides it again when
                // the field is empty, such as after hideSearchView clears the text.
                if ("".equals(group_search_et.getText().toString())) {
                    seek_del.setVisibility(View.GONE);
                }
                // A new adapter is built for every change, so the overlay always reflects the
                // latest searchtables.
                lv_group_search.setAdapter(new SearchAdpter(GroupActivity.this, searchtables));
            }
        });
        // 退出搜索
        bt_group_search_quxiao.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                hideSearchView();
            }
        });

        // 退出当前界面，讨论组列表时返回群列表
        findViewById(R.id.ll_contacts_group_back).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // In the discussion view, back returns to the group view instead of closing; only
                // the group view finishes the activity, with the reverse slide animation.
                if (groupType != 1) {
                    groupType = 1;
                    initData();
                    hideSearchView();
                } else {

                    finish();
                    overridePendingTransition(R.anim.back_right_in, R.anim.back_right_out);
                }
            }
        });


        // 发起群组聊天
        createBt.setOnClickListener(new OnClickListener() {

            // Only the group view starts group creation; the button is also hidden in the
            // discussion view by the load methods.
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // 群聊
                if (groupType == 1) {
                    bundle.putBoolean("isCreat", true);
                    Intent intent = new Intent(GroupActivity.this, GroupChatSelectedActivity.class);
                    VrvLog.i(TAG, "发起群聊===========》");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        });
        // 群聊与讨论组的长按监听
        lv.setOnItemLongClickListener(new OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                VrvLog.i(TAG, "Long click the group list and show the popwindow of operating groups menu." + "groupType = " + groupType);
                // The group is fetched before the header check, so for the header row it is only
                // the synthetic entry and is never used.
                Group currentgroup = groups.get(position);
                // A long press on the discussion-group header is consumed without opening a menu.
                if (groupType == 1 && queryAllRooms.size() > 0 && position == 0) {
                    return true;
                }
                initPopwindow(view, currentgroup);
                return true;
            }
        });
        // 企业群长按监听
        lv_enterprise.setOnItemLongClickListener(new OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                VrvLog.i(TAG, "Long click the group list and show the popwindow of operating groups menu." + "groupType = " + groupType);
                // Looks up the item in entGroupList, separate from the groups list behind lv.
                Group currentgroup = entGroupList.get(position);
                initPopwindow(view, currentgroup);
                return true;
            }
        });
        lv_enterprise.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Group currentgroup = entGroupList.get(position);
                // Opens the chat with the group ID under the key chatId, the same extra used for
                // normal groups and search results.
                if (currentgroup != null) {
                    Intent chaIntent = new Intent(GroupActivity.this, ChatActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("chatId", currentgroup.getGroupID());
                    chaIntent.putExtras(bundle);
                    startActivity(chaIntent);
                }
            }
        });
        // 点击群聊与讨论组
        lv.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long id) {
                VrvLog.i(TAG, "Click the group list and switch to ChatActivity ." + "groupType = " + groupType);

                // 只有在群聊界面时候的循环
                if (groupType == 1) {
                    VrvLog.i(TAG, "群聊 groupType ============>" + groupType);
                    // 点的是最上一条，切换到讨论组列表
                    if (queryAllRooms.size() > 0) {
                        if (position == 0) {
                            // Switches to the discussion view, reloads, and resets the search UI
                            // to its closed state without hiding the keyboard.
                            groupType = 2;

                            initData();
                            group_search_et.setText("");
                            rl_group_searth_edit.setVisibility(View.GONE);
                            rl_group_searth_image.setVisibility(View.VISIBLE);
                            rl_group_title.setVisibility(View.VISIBLE);
                            lv_group_search.setVisibility(View.INVISIBLE);
                            return;
                        }
                    }
                } else {
                    //讨论组
                    VrvLog.i(TAG, "组聊 groupID = ");
                }

                // Reached for any real group in either view; since groups holds the header at
                // index 0, the position indexes the list directly.
                long groupID = groups.get(position).getGroupID();
                Bundle bundle = new Bundle();
                VrvLog.i(TAG, " groupID = " + groupID);
                bundle.putLong("chatId", groupID);
                Intent intent = new Intent(GroupActivity.this, ChatActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * Dims the whole activity window to 70% opacity while the popup menu is open; closePopupWindow
     * restores full opacity.
     */
    public void setPopWindowBack() {
        WindowManager.LayoutParams lp = getWindow()
                .getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
    }

    public void closePopupWindow() {
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1f;
        getWindow().setAttributes(params);
    }

    // 群聊与讨论组的长按弹出菜单监听
    private void initPopwindow(View views, final Group group) {
        VrvLog.i(TAG, "init popwindow of operating groups menu and show it." + "groupType = " + groupType);
        // 触摸群组的长按
        View view = getLayoutInflater().inflate(
                R.layout.contact_popu_group, null);
        // The transparent background drawable, together with outside-touchable and focusable, lets
        // a tap outside the menu dismiss it, which then triggers the dismiss listener below.
        final PopupWindow pop = new MyPopWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        pop.setOutsideTouchable(true);
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.setFocusable(true);

        // The dim is applied before the menu is shown; every dismissal path restores it through
        // the listener.
        setPopWindowBack();
        /*设置pop关闭监听，用于改变背景透明度*/
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                closePopupWindow();
            }
        });

        RelativeLayout rl_contact = (RelativeLayout) view.findViewById(R.id.rl_contact);
        TextView tv_contact = (TextView) view.findViewById(R.id.tv_contact);
        RelativeLayout rl_group_favorite = (RelativeLayout) view.findViewById(R.id.rl_group_favorite);
        TextView tv_group_favorite = (TextView) view.findViewById(R.id.tv_group_favorite);

        // The menu is shown first, and its row texts are set on the visible view afterwards.
        pop.showAtLocation(views, Gravity.CENTER, -15, 0);
        // 判断是否已经被隐藏
        if (BuddyHideBiz.isHide) {
            // While hiding is globally on, the hide row is removed from the menu entirely.
            rl_contact.setVisibility(View.GONE);
        }
        // The row label toggles between hide and unhide, based on whether this group ID is already
        // in the hidden set.
        if (BuddyHideBiz.hideUsers.contains(group.getGroupID())) {
            tv_contact.setText(R.string.cancle_hide_group_identify);
        } else {
            tv_contact.setText(R.string.hide_group_identify);
        }

        // Reads the stored favorite flag once, when the menu opens; vSign keeps the inverse so the
        // favorite row requests the opposite state.
        boolean isVSign = isGroupVSign(group);
        if (isVSign) {
            tv_group_favorite.setText(R.string.contact_popu_group_2_cancel);
        } else {
            tv_group_favorite.setText(R.string.contact_popu_group_2);
        }
        vSign = isVSign ? 0 : 1;

        // 隐藏或取消隐藏群
        rl_contact.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The menu is dismissed, and the window brightness is restored before the
                // asynchronous request starts.
                pop.dismiss();
                closePopupWindow();
                List<Long> listid = new ArrayList<Long>();
                listid.add(group.getGroupID());
                // popgress must be assigned before the request is sent, because buddyhandler
                // dismisses it when the result arrives.
                popgress = new PopWindowInterface(GroupActivity.this, v);
                // The same hidden-set check that chose the label decides between unhide (case 28)
                // and hide (case 27). Both send a one-element ID list.
                if (BuddyHideBiz.hideUsers.contains(group.getGroupID())) {
                    BuddyHideBiz.deleteHiddenAccount(listid, buddyhandler);
                } else {
                    BuddyHideBiz.setHiddenAccount(listid, buddyhandler);
                }

            }
        });
        rl_group_favorite.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                pop.dismiss();
                closePopupWindow();
                popgress = new PopWindowInterface(GroupActivity.this, view);

                GroupMemberInfo groupMemberInfo = new GroupMemberInfo();
                groupMemberInfo.setGroupID(group.getGroupID());
                groupMemberInfo.setUserID(IMApp.getApp().getUserID());
                // Sends the inverse flag computed when the menu opened. Example: a group stored
                // with flag 1 sends 0, and case 137 then shows the cancel wording.
                groupMemberInfo.setVSign((byte) vSign);

                GroupBiz.updateGroupMemberInfo(groupMemberInfo, buddyhandler);
            }
        });
    }

    /**
     * Returns true only when the current user's membership row exists and has flag 1. A missing
     * row, any other value, or a query exception gives false.
     */
    private boolean isGroupVSign(Group group) {
        boolean vSignSwitch = false;
        try {
            GroupMember gmember;
            gmember = GroupMemberDao.queryForBuddyID(group.getGroupID(), IMApp.getApp().getUserID());
            if (gmember != null) {
                if (gmember.getVSign() == 1) {//收藏
                    vSignSwitch = true;
                } else {
                    vSignSwitch = false;
                }
            }
        } catch (Exception e) {
            VrvLog.e(TAG, "loadViewLayout queryForBuddyID failed!", e);
        }
        return vSignSwitch;
    }

    // 隐藏群与收藏群操作结果处理
    private IMHandler buddyhandler = new IMHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The result kind arrives in arg2 and the status in arg1, where 0 means success. Codes
            // not handled here do nothing.
            switch (msg.arg2) {
                // Hide result: closes the progress popup, shows the outcome, then reloads the list
                // so the group's hidden state is shown.
                case 27:
                    popgress.dismiss();
                    if (msg.arg1 == 0) {
                        ToastUtil.showMessageShort(GroupActivity.this, R.string.hide_group_success);
                    } else {
                        ToastUtil.showMessageShort(GroupActivity.this, R.string.hide_group_fail);
                    }
                    refreshContactData();
                    break;
                // Unhide result: handled the same way as the hide result, with the cancel-hide
                // wording.
                case 28:
                    popgress.dismiss();
                    if (msg.arg1 == 0) {
                        ToastUtil.showMessageShort(GroupActivity.this, R.string.cancle_hide_group_success);
                    } else {
                        ToastUtil.showMessageShort(GroupActivity.this, R.string.cancle_hide_group_fail);
                    }
                    refreshContactData();
                    break;

                // Favorite result: the wording depends on the vSign that was sent, 1 for setting
                // and 0 for cancelling. The list is not reloaded for this case.
                case 137:
                    popgress.dismiss();
                    if (msg.arg1 == 0) {
                        if (1 == vSign)
                            ToastUtil.showMessage(GroupActivity.this, getString(R.string.group_favorite_setting_success), Toast.LENGTH_SHORT);
                        else
                            ToastUtil.showMessage(GroupActivity.this, getString(R.string.group_favorite_cancel_success), Toast.LENGTH_SHORT);
                    } else {
                        if (1 == vSign)
                            ToastUtil.showMessage(GroupActivity.this, getString(R.string.group_favorite_setting_failed), Toast.LENGTH_SHORT);
                        else
                            ToastUtil.showMessage(GroupActivity.this, getString(R.string.group_favorite_cancel_failed), Toast.LENGTH_SHORT);
                    }
                    break;
            }
        }
    };

    /**
     * 隐藏search布局
     */
    private void hideSearchView() {
        VrvLog.i(TAG, " hide Search View and Hide keyboard input method");
        // Clearing the text fires the text watcher, which rebuilds the result list and hides the
        // clear icon before the overlay is hidden.
        group_search_et.setText("");
        rl_group_searth_edit.setVisibility(View.GONE);
        rl_group_searth_image.setVisibility(View.VISIBLE);
        rl_group_title.setVisibility(View.VISIBLE);
        lv_group_search.setVisibility(View.INVISIBLE);
        // 隐藏键盘
        MainActivity.imm.hideSoftInputFromWindow(
                group_search_et.getWindowToken(), 0);
    }

    @Override
    protected void findViewById() {
        // Binds every view field that setListener and the load methods use. The search result
        // click listener is attached here rather than in setListener.
        VrvLog.i(TAG, "initView and set ClickListener");
        createBt = (ImageView) findViewById(R.id.create);
        group_title_content = (TextView) findViewById(R.id.group_title_content);
        // 群列表
        lv = (ListView) findViewById(R.id.lv_contacts_group);
        // 企业群列表
        lv_enterprise = (ListView) findViewById(R.id.lv_contacts_enterprise_group);
        rl_group_title = (RelativeLayout) findViewById(R.id.rl_group_content);
        // 点击群聊讨论组搜索的时候所显示的界面
        rl_group_searth_image = (RelativeLayout) findViewById(R.id.rl_group_searth_image);
        rl_group_searth_edit = (RelativeLayout) findViewById(R.id.rl_group_searth_edit);
        //取消搜索群聊按钮
        bt_group_search_quxiao = (TextView) findViewById(R.id.bt_group_search_quxiao);
        //搜索EditText
        group_search_et = (EditText) findViewById(R.id.group_search_et);
        //删除搜索内容图标
        seek_del = (ImageView) findViewById(R.id.seek_del);
        // 搜索结果列表
        lv_group_search = (ListView) findViewById(R.id.lv_group_search);
        // The result list starts INVISIBLE rather than GONE, so it keeps its layout space while
        // the overlay is closed.
        lv_group_search.setVisibility(View.INVISIBLE);
        //搜索结果列表子项点击监听
        lv_group_search.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VrvLog.i(TAG, "Click the one of search result and open ChatActivity");
                // Reads the row's data item through the list view; a null item is ignored.
                BuddyShow currentbuddy = (BuddyShow) lv_group_search.getItemAtPosition(position);
                if (currentbuddy != null) {
                    long buddyID = currentbuddy.getSelfID();

                    // When hiding is globally on and this buddy is hidden, a notice is shown
                    // instead of opening the chat.
                    if (BuddyHideBiz.isHide && BuddyHideBiz.isHide(buddyID)) {
                        ToastUtil.showMessage(context, getString(R.string.tip_set_ban_stranger), 0);
                    } else {
                        Intent chaIntent = new Intent(GroupActivity.this, ChatActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putLong("chatId", buddyID);
                        chaIntent.putExtras(bundle);
                        startActivity(chaIntent);
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        // 调用initData获取数据
        VrvLog.i(TAG, " onResume ");
        // Reloads the list for the current groupType, so resuming while in the discussion view
        // stays in that view, and then returns the search UI to its closed state.
        initData();
        group_search_et.setText("");
        rl_group_searth_edit.setVisibility(View.GONE);
        rl_group_searth_image.setVisibility(View.VISIBLE);
        rl_group_title.setVisibility(View.VISIBLE);
        lv_group_search.setVisibility(View.INVISIBLE);
        super.onResume();
    }

    /**
     * Refreshes the enterprise list first, because the group-view branch reads elists to add
     * enterprise groups.
     */
    private void initData() {
        getEnterpriseDate();
        VrvLog.i(TAG, " Query group list data from the dateBae of the GroupDao");
        try {
            if (groupType == 1) {//显示群的列表
                VrvLog.i(TAG, "群列表数据 groupType============>" + groupType);
                groups.clear();
                queryAllRooms.clear();
                groups.addAll(GroupDao.queryByGroupLevel((byte) 1));
                groups.addAll(GroupDao.queryByGroupLevel((byte) 2));
                if (elists != null && elists.size() > 0) {
                    try {
                        groups.addAll(GroupDao.queryEntGroup(elists.get(0).getEnterpriseID()));// 企业群聊
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                queryAllRooms.addAll(GroupDao.queryAllRooms()); // 讨论组
                if (queryAllRooms.size() > 0) {
                    Group group = new Group();
                    group.setGroupName(IMApp.getApp().getString(R.string.discussion_group));
                    groups.add(0, group);
                    adapter = new NormalGroupAdapter(this, groups, 1, true);
                } else {
                    adapter = new NormalGroupAdapter(this, groups, 1);
                }
            } else if (groupType == 2) {
                VrvLog.i(TAG, "组列表数据 groupType============>" + groupType);
                groups.clear();
                groups.addAll(GroupDao.queryAllRooms());
                adapter = new NormalGroupAdapter(this, groups, 1);
            }

            lv.setAdapter(adapter);
            Utils.setListViewHeight(lv);
            // The title and the create button follow groupType; the create button is shown only in
            // the group view.
            if (groupType == 1) {
                group_title_content.setText(R.string.addcontacts_troop_title);
                createBt.setVisibility(View.VISIBLE);
            } else {
                group_title_content.setText(R.string.discussion_team);
                createBt.setVisibility(View.GONE);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    private void getEnterpriseDate() {
        try {
            // The enterprise list is fetched twice, once for the null check and once to copy; when
            // it is null, elists keeps its previous contents.
            if (EnterpriseNewBiz.getEnterpriseList() != null) {
                elists.clear();
                elists.addAll(EnterpriseNewBiz.getEnterpriseList());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
