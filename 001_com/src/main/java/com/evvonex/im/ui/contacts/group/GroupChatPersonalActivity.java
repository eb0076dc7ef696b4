/*
 * Shows the members of one group, lets the user search them, and lets owners and admins act on a
 * member through a pop-up menu. The group id comes from the launching intent. Members are read
 * from the local database while a GroupBiz page request goes out at the same time. Every GroupBiz
 * reply lands in grouphandler, which reloads the database rows and installs a new list adapter.
 * The current user's role (userType: 3 owner, 2 admin, 1 ordinary member) decides whether
 * long-press is wired and which menu actions appear. A floating letter TextView is added to the
 * window manager for the side bar and is removed in onDestroy.
 */
package com.evvonex.im.ui.contacts.group;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.GroupBiz;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.Group;
import com.evvonex.im.database.GroupMember;
import com.evvonex.im.database.dao.GroupDao;
import com.evvonex.im.database.dao.GroupMemberDao;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.service.GroupMemberInfo;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.adapter.GroupContactAdapter;
import com.evvonex.im.ui.adapter.GroupNumberAdapter;
import com.evvonex.im.ui.adapter.SearchAdpter;
import com.evvonex.im.ui.common.ChatActivity;
import com.evvonex.im.ui.view.DynamicLoadDateListView;
import com.evvonex.im.ui.view.GroupNumberSideBar;
import com.evvonex.im.ui.view.MyPopWindow;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.ui_renew.MainActivity;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.SearchUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.log.VrvLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/***
 * 群成员列表界面
 * 
 * 
 */
public class GroupChatPersonalActivity extends BaseActivity {
    private LinearLayout groupchatpersonal_iv_return;
    private TextView tv_title;
    private DynamicLoadDateListView groupnumber_lvContact;
    private GroupNumberSideBar groupnumber_sideBar;
    private TextView mDialogText;
    // The window manager to aid in drawing
    private WindowManager mWindowManager;
    // The ID of the group
    private long groupId;
    // Handler id passed in the intent
    private short index;
    // Message id
    private long msgID;
    private TextView bt_group_search_quxiao;// 取消
    private EditText group_search_et;// 搜索输入框
    private ImageView seek_del;//清除
    private ListView lv_group_search;// 联系人列表的搜索列表
    private RelativeLayout rl_group_searth_edit;
    private RelativeLayout rl_group_searth_image;
    private RelativeLayout rl_group_title;
    /**
     * Results of the latest search query; filled in onTextChanged and shown by afterTextChanged,
     * and its size decides whether a touch on the result list closes the search.
     */
    List<BuddyShow> searchtables = new ArrayList<BuddyShow>();
    /**
     * Created anew before each GroupBiz request sent from the pop-up menu and dismissed at the top
     * of grouphandler when a reply arrives.
     */
    private PopWindowInterface popgress;// 进度条
    private LinearLayout ll_pop_bg;// 弹窗背景
    /**
     * Replaced, not appended to, by each initGroupDate call and handed to every new
     * GroupNumberAdapter.
     */
    private List<BuddyShow> groupContacts = new ArrayList<BuddyShow>();// 群成员
    /**
     * Owner rows (userType 3) followed by admin rows (userType 2); its size minus one is handed to
     * the side bar.
     */
    private List<BuddyShow> groupmanager = new ArrayList<BuddyShow>();
    /**
     * Set to true wherever it is assigned and passed to each GroupNumberAdapter.
     */
    private boolean isGroupMember = true;
    /**
     * The current user's own membership row in this group, or null when the lookup found none.
     */
    GroupMember queryForBuddyID = null;
    /**
     * Current user's role in this group: 3 owner, 2 admin, 1 ordinary member; initGroupDate sets 1
     * when the own row is null.
     */
    byte userType;
    private GroupContactAdapter groupadapter;// 群普通成员列表适配器
    private GroupNumberAdapter groupNumberAdapter;// 群成员列表适配器

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.group_number_personal);
        // Publishes this instance through Global as soon as the layout is set; findViewById sets
        // it again and onDestroy clears it only if it still points here.
        Global.groupChatPersonalActivity = this;
    }

    @Override
    protected void findViewById() {

        ll_pop_bg = (LinearLayout) findViewById(R.id.ll_pop_bg);
        groupchatpersonal_iv_return = (LinearLayout) findViewById(R.id.ll_groupchatpersonal_iv_return);
        groupnumber_lvContact = (DynamicLoadDateListView) findViewById(R.id.groupnumber_lvContact);// 群成员列表
        groupnumber_sideBar = (GroupNumberSideBar) findViewById(R.id.groupnumber_sideBar);
        tv_title = (TextView) findViewById(R.id.tv_groupchatpersonal_title);
        rl_group_title = (RelativeLayout) findViewById(R.id.rl_group_content);
        rl_group_searth_image = (RelativeLayout) findViewById(R.id.rl_group_searth_image);
        rl_group_searth_edit = (RelativeLayout) findViewById(R.id.rl_group_searth_edit);
        bt_group_search_quxiao = (TextView) findViewById(R.id.bt_group_search_quxiao);
        group_search_et = (EditText) findViewById(R.id.group_search_et);
        seek_del = (ImageView) findViewById(R.id.seek_del);
        lv_group_search = (ListView) findViewById(R.id.lv_group_search);
        // The result list starts hidden and is shown only when the search button is tapped.
        lv_group_search.setVisibility(View.INVISIBLE);
        // 设置点击的Search结果事件
        lv_group_search.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                VrvLog.i("GroupActivity", "Click the one of search result and open ChatActivity");
                // 注意这里的Item是BuddyShow对象
                BuddyShow search_current_chatitem = (BuddyShow) (lv_group_search.getItemAtPosition(position));
                // 获取当前点击item的id选择时候进行聊天
                long buddyID = search_current_chatitem.getSelfID();
                // 跳转到聊天内部
                Intent chaIntent = new Intent(GroupChatPersonalActivity.this, ChatActivity.class);
                // Only the member's self id is passed, under the key chatId.
                Bundle bundle = new Bundle();
                bundle.putLong("chatId", buddyID);
                chaIntent.putExtras(bundle);
                startActivity(chaIntent);
            }
        });
        // 初始化群联系人的数据
        initdate();
        // 初始化"群联系人"listview
        initContactView();
        // 将该Activity对象赋值给 groupChatPersonalActivity
        Global.groupChatPersonalActivity = this;
    }

    /**
     * Reads the intent extras and loads data; initContactView runs right after and needs
     * mWindowManager and the lists filled here. A groupId of 0 means the extra was missing, so the
     * activity finishes, but finish() does not return from findViewById, so initContactView still
     * runs with the empty initial lists.
     */
    private void initdate() {
        Intent i = getIntent();
        groupId = i.getLongExtra("groupId", 0);
        // index defaults to -1 and msgID to 0 when the extras are absent.
        index = i.getShortExtra(Global.HANDLER_ID_KEY, (short) -1);
        msgID = i.getLongExtra(Global.HANDLER_MSG_KEY, 0);
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        if (groupId != 0) {
            // The page request goes out before the local read, so the list first shows stored rows
            // and is rebuilt when grouphandler gets the reply.
            GroupBiz.getGroupPages(groupId, grouphandler);
            initGroupDate();
        } else {
            finish();
        }
    }

    /**
     * 
     * Function : 从本地数据库取群组相关数据
     * 
     */
    private void initGroupDate() {
        // Each of the three reads has its own try, so a failed title lookup does not stop the
        // membership and member reads.
        try {
            Group group = GroupDao.queryForGroupID(groupId);
            if (group != null) {
                // The title shows the stored member count, e.g. the label followed by (25) for a
                // group row holding 25; with no Group row the title is left as it was.
                tv_title.setText(getString(R.string.group_number_personal_0) + "(" + group.getGroupMemberNum() + ")");
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        try {
            queryForBuddyID = GroupMemberDao.queryForBuddyID(groupId, IMApp.getApp().getUserID());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // A null own row is treated as an ordinary member, the role with the fewest menu actions.
        if (queryForBuddyID == null) {
            userType = 1;
        } else {
            userType = queryForBuddyID.getUserType();
        }

        try {
            isGroupMember = true;
            // If a query throws, the later assignments in this block are skipped, so a list can
            // keep older rows; groupmanager is emptied just before its own reload.
            groupContacts = GroupMemberDao.getAllOrderBy(groupId);
            groupmanager.clear();
            // Owners come first and admins are appended, e.g. one owner and two admins give a list
            // of three with the owner at position 0.
            groupmanager = GroupMemberDao.getMembersByUserType(groupId, (byte) 3);
            groupmanager.addAll(GroupMemberDao.getMembersByUserType(groupId, (byte) 2));
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    /**
     * 
     * Function : 初始化群成员列表显示
     * 
     */
    private void initContactView() {
        // The adapter gets both the full member list and the manager list; grouphandler builds it
        // the same way after each successful reply.
        groupNumberAdapter = new GroupNumberAdapter(GroupChatPersonalActivity.this, isGroupMember, groupContacts,
                groupmanager, groupnumber_lvContact);
        groupnumber_lvContact.setAdapter(groupNumberAdapter);
        // The second argument is the last index of the manager list: three managers give 2, an
        // empty list gives -1.
        groupnumber_sideBar.setListView(groupnumber_lvContact, groupmanager.size() - 1);
        // 初始化mDialogText
        mDialogText = (TextView) LayoutInflater.from(this).inflate(R.layout.list_position, null);
        mDialogText.setVisibility(View.INVISIBLE);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                PixelFormat.TRANSLUCENT);
        // FLAG_NOT_FOCUSABLE and FLAG_NOT_TOUCHABLE keep this overlay from taking focus or touches
        // from the list beneath it; it stays attached until onDestroy removes it.
        mWindowManager.addView(mDialogText, lp);
        groupnumber_sideBar.setTextView(mDialogText);
    }

    /**
     * 隐藏群SearchEditText
     */
    private void hideSearchView() {
        // Returns the search UI to its closed state; onResume repeats the visibility steps, but
        // only this path also hides the keyboard.
        VrvLog.i("GroupActivity", " hide Search View and Hide keyboard input method");
        // 将搜索框中的值设置为空
        group_search_et.setText("");
        // “群搜索”和“取消”按钮隐藏
        rl_group_searth_edit.setVisibility(View.GONE);
        // “搜索”和“群聊”显示
        rl_group_searth_image.setVisibility(View.VISIBLE);
        rl_group_title.setVisibility(View.VISIBLE);
        // 隐藏搜索结果列表
        lv_group_search.setVisibility(View.INVISIBLE);
        // 将键盘输入法隐藏
        MainActivity.imm.hideSoftInputFromWindow(group_search_et.getWindowToken(), 0);
    }

    @Override
    protected void onResume() {
        // Each return to the foreground closes the search panel and clears its text; clearing the
        // text also fires the TextWatcher, which runs a search on the empty string and hides the
        // delete icon.
        group_search_et.setText("");
        // “群搜索”和“取消”按钮隐藏
        rl_group_searth_edit.setVisibility(View.GONE);
        // “搜索”和“群聊”显示
        rl_group_searth_image.setVisibility(View.VISIBLE);
        rl_group_title.setVisibility(View.VISIBLE);
        lv_group_search.setVisibility(View.INVISIBLE);
        super.onResume();
    }

    @Override
    protected void setListener() {
        // 设置搜索按钮监听
        rl_group_searth_image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 隐藏群聊
                rl_group_title.setVisibility(View.GONE);
                // 隐藏搜索
                rl_group_searth_image.setVisibility(View.GONE);
                // 显示搜索输入框和取消
                rl_group_searth_edit.setVisibility(View.VISIBLE);
                // 显示搜索结果
                lv_group_search.setVisibility(View.VISIBLE);
                // 获取搜索输入框控件并获取焦点，显示输入框提示语
                group_search_et.setFocusable(true);
                group_search_et.setFocusableInTouchMode(true);
                // The box is made focusable in touch mode before requestFocus, because in touch
                // mode a view that is not focusable in touch mode does not take focus.
                group_search_et.requestFocus();
                // 弹出键盘输入法
                MainActivity.imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
        // 设置每次的搜索结果
        group_search_et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // A database search runs on every change, including the empty string when the
                    // box is cleared; on SQLException the previous results stay in searchtables.
                    searchtables = SearchUtil.searchGroupMember(groupId, s.toString());
                } catch (SQLException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // onTextChanged fires before afterTextChanged, so this step sees the results of
                // the same edit; the delete icon is visible while the box holds text and gone when
                // it is empty.
                if (s != null && !"".equals(GroupChatPersonalActivity.this.group_search_et.getText().toString())) {
                    seek_del.setVisibility(View.VISIBLE);
                }
                if ("".equals(GroupChatPersonalActivity.this.group_search_et.getText().toString())) {
                    seek_del.setVisibility(View.GONE);
                }
                // A new SearchAdpter is created on every edit instead of updating the current one.
                lv_group_search
                        .setAdapter(new SearchAdpter(GroupChatPersonalActivity.this, searchtables));
            }
        });
        // 设置群搜索里面的输入框的监听事件
        group_search_et.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Gaining focus shows the delete icon even while the box is empty; the next edit
                // corrects it through afterTextChanged.
                if (hasFocus) {
                    seek_del.setVisibility(View.VISIBLE);
                } else {
                    seek_del.setVisibility(View.GONE);
                }
            }
        });
        bt_group_search_quxiao.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSearchView();
            }
        });
        lv_group_search.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // With no results, any touch on the result area closes the search and is consumed;
                // with results the touch passes on, so rows stay clickable.
                if (searchtables.size() == 0) {
                    hideSearchView();
                    return true;

                }
                return false;
            }
        });
        // The return button is routed to this activity's onClick.
        groupchatpersonal_iv_return.setOnClickListener(this);
        groupnumber_lvContact.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Opens the member detail screen with the member id, the group id and the sex; the
                // long-press path below sends only the two ids.
                BuddyShow buddy = (BuddyShow) (groupnumber_lvContact.getItemAtPosition(position));

                Bundle bundle = new Bundle();
                bundle.putLong("GroupContactID", buddy.getSelfID());
                bundle.putLong("groupId", groupId);
                bundle.putByte("sex", buddy.getSex());
                Intent intent = new Intent(context, GroupContactPersonalActivity.class);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            }
        });

        // Long-press is wired only when userType is not 1 at the moment setListener runs; the
        // value read inside the listener can differ, because initGroupDate and grouphandler
        // rewrite userType later.
        if (userType != 1) {
            groupnumber_lvContact.setOnItemLongClickListener(new OnItemLongClickListener() {

                @Override
                public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                    // This branch runs only if userType has become 1 since the listener was
                    // attached, and it then opens the detail screen like a normal tap, without
                    // sex.
                    if (userType == 1) {
                        BuddyShow buddy = (BuddyShow) (groupnumber_lvContact.getItemAtPosition(position));
                        Bundle bundle = new Bundle();
                        bundle.putLong("GroupContactID", buddy.getSelfID());
                        bundle.putLong("groupId", groupId);
                        Intent intent = new Intent(context, GroupContactPersonalActivity.class);
                        intent.putExtras(bundle);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);

                    } else {
                        // Here the row is read as a GroupMember, whereas normal taps read it as a
                        // BuddyShow.
                        GroupMember groupMember = (GroupMember) (groupnumber_lvContact.getItemAtPosition(position));
                        // 群主不能操作群主，管理员不能操作自己
                        if ((userType == 3 && groupMember.getUserType() == 3)
                                || (userType == 2 && (groupMember.getBuddyID() == IMApp.getApp()
                                        .getUserID()))) {

                        } else {
                            // An owner long-pressing another owner, or an admin long-pressing
                            // their own row, gets no menu; every other case opens it.
                            initPopwindow(view, groupId, groupMember);
                        }
                    }
                    // Returning true consumes the long press, so the normal item click does not
                    // also fire.
                    return true;

                }
            });
        }

    }

    /**
     * Builds the action menu for the long-pressed member. The actions shown depend on the current
     * user's role and the target's role. Each action either asks for confirmation first or calls
     * GroupBiz at once, always with grouphandler as the callback. views serves only as the anchor
     * for placing the menu.
     */
    private void initPopwindow(final View views, final Long groupID, final GroupMember groupMember) {
        View view = getLayoutInflater().inflate(R.layout.group_contact_pop, null);

        final PopupWindow pop = new MyPopWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true,
                ll_pop_bg);
        pop.setOutsideTouchable(true);
        // On older platform releases a PopupWindow closes on outside touches only when it has a
        // background, so a transparent one is set.
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.setFocusable(true);
        RelativeLayout pop_admin = (RelativeLayout) view.findViewById(R.id.pop_admin);
        final ImageView pop_admin_paint = (ImageView) view.findViewById(R.id.pop_admin_paint);
        TextView tv_pop_admin = (TextView) view.findViewById(R.id.tv_pop_admin);
        TextView tv_pop_remove = (TextView) view.findViewById(R.id.tv_pop_remove);
        TextView tv_pop_zhuanrang = (TextView) view.findViewById(R.id.tv_pop_zhuanrang);
        RelativeLayout pop_zhuanrang = (RelativeLayout) view.findViewById(R.id.pop_zhuanrang);
        final ImageView pop_zhuanrang_pain = (ImageView) view.findViewById(R.id.pop_zhuanrang_paint);
        RelativeLayout pop_changecard = (RelativeLayout) view.findViewById(R.id.pop_changecard);
        final ImageView pop_changecard_pain = (ImageView) view.findViewById(R.id.pop_changecard_paint);
        RelativeLayout pop_remove = (RelativeLayout) view.findViewById(R.id.pop_remove);
        final ImageView pop_remove_pain = (ImageView) view.findViewById(R.id.pop_remove_paint);

        // An owner acting on a non-owner sees all four actions; the admin label reads "set" for an
        // ordinary member and "cancel" for an admin.
        if (userType == 3 && userType != groupMember.getUserType()) {
            pop_admin.setVisibility(View.VISIBLE);
            pop_changecard.setVisibility(View.VISIBLE);
            pop_remove.setVisibility(View.VISIBLE);
            pop_zhuanrang.setVisibility(View.VISIBLE);
            // 区分设置用户权限按钮设置和取消操作
            if (groupMember.getUserType() == 1) {
                tv_pop_admin.setText(R.string.tv_set_admin);
            } else if (groupMember.getUserType() == 2) {
                tv_pop_admin.setText(R.string.tv_cencel_admin);
            }
        } else if (userType == 2) {
            // An admin sees the name card action, plus removal only when the target is an ordinary
            // member, so admins cannot remove other admins.
            pop_admin.setVisibility(View.GONE);
            pop_zhuanrang.setVisibility(View.GONE);
            pop_changecard.setVisibility(View.VISIBLE);
            if (groupMember.getUserType() == 1) {
                pop_remove.setVisibility(View.VISIBLE);
            } else {
                pop_remove.setVisibility(View.GONE);
            }
        } else if (userType == 1) {
            // An ordinary member sees none of the actions.
            pop_admin.setVisibility(View.GONE);
            pop_zhuanrang.setVisibility(View.GONE);
            pop_changecard.setVisibility(View.GONE);
            pop_remove.setVisibility(View.GONE);
        }

        // Shown centred in the window of the anchor view and shifted 15 pixels to the left.
        pop.showAtLocation(views, Gravity.CENTER, -15, 0);
        /** 设置弹出的pop中的每个按钮的点击事件 **/
        // 设置用户权限的设置和取消操作
        pop_admin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row listener toggles its small marker image before acting.
                pop_admin_paint.setVisibility(pop_admin_paint.getVisibility() == View.VISIBLE ? View.INVISIBLE
                        : View.VISIBLE);
                AlertDialog.Builder builder = new AlertDialog.Builder(GroupChatPersonalActivity.this);
                builder.setTitle(R.string.pop_common_tip);
                // This row's dialog always shows the set-admin message; the text-view listener
                // further down picks set or remove according to the target.
                builder.setMessage(R.string.pop_set_admin);
                builder.setPositiveButton(R.string.pop_common_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        pop.dismiss();
                        // The progress pop-up is created before the request, so grouphandler can
                        // dismiss it when the reply arrives.
                        popgress = new PopWindowInterface(GroupChatPersonalActivity.this, v);
                        GroupMemberInfo groupMemberinfo = new GroupMemberInfo();
                        groupMemberinfo.setGroupID(groupID);
                        groupMemberinfo.setUserID(groupMember.getBuddyID());
                        // 权限从管理员--》普通成员
                        if (groupMember.getUserType() == 2) {
                            // Flips the target's role: admin (2) becomes ordinary (1) and ordinary
                            // becomes admin; any other role sends no request.
                            groupMemberinfo.setUserType((byte) 1);
                            GroupBiz.updateGroupMemberInfo(groupMemberinfo, grouphandler);
                            // 权限从普通成员--》管理员
                        } else if (groupMember.getUserType() == 1) {
                            groupMemberinfo.setUserType((byte) 2);
                            GroupBiz.updateGroupMemberInfo(groupMemberinfo, grouphandler);

                        }
                    }
                });
                builder.setNegativeButton(R.string.pop_common_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        pop.dismiss();
                    }
                });
                AlertDialog dialog_del = builder.create();
                dialog_del.show();
            }

        });
        // 转让群
        pop_zhuanrang.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pop_zhuanrang_pain.setVisibility(pop_zhuanrang_pain.getVisibility() == View.VISIBLE ? View.INVISIBLE
                        : View.VISIBLE);
                // Transfer from this row happens at once, with no confirmation; the text-view
                // listener further down asks first.
                pop.dismiss();
                popgress = new PopWindowInterface(GroupChatPersonalActivity.this, v);
                GroupBiz.transferGroup(groupId, groupMember.getBuddyID(), grouphandler);
            }
        });
        // 修改群名片
        pop_changecard.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pop_changecard_pain.setVisibility(pop_changecard_pain.getVisibility() == View.VISIBLE ? View.INVISIBLE
                        : View.VISIBLE);
                pop.dismiss();
                // 将数据传递到点击群成员名片
                Bundle bundle = new Bundle();
                bundle.putLong("userId", groupMember.getBuddyID());
                bundle.putLong("groupId", groupId);
                // The caller's own role is passed under userType, alongside the target id and the
                // group id.
                bundle.putByte("userType", userType);
                Intent intent = new Intent(context, GroupNameCardActivity.class);
                intent.putExtras(bundle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                // This list closes after the launch, so it is not on the back stack when the name
                // card screen ends.
                finish();
            }
        });
        // 设置群成员的移除操作
        pop_remove.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                pop_remove_pain.setVisibility(pop_remove_pain.getVisibility() == View.VISIBLE ? View.INVISIBLE
                        : View.VISIBLE);
                pop.dismiss();
                popgress = new PopWindowInterface(GroupChatPersonalActivity.this, v);
                List<Long> num = new ArrayList<Long>();
                num.add(groupMember.getBuddyID());
                // Removal from this row also runs at once; the list holds a single id, the
                // target's.
                GroupBiz.removeGroupMembers(groupID, num, grouphandler);
            }
        });
        // 对应popwindow中的"设置管理员、取消管理员"
        tv_pop_admin.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu closes before the dialog opens here, while the row listeners above
                // close it from the dialog buttons.
                pop.dismiss();
                AlertDialog.Builder builder = new AlertDialog.Builder(GroupChatPersonalActivity.this);
                builder.setTitle(R.string.pop_common_tip);
                // The message depends on the target: set-admin for an ordinary member,
                // remove-admin for anyone else.
                if (groupMember.getUserType() == 1) {
                    builder.setMessage(R.string.pop_set_admin);
                } else {
                    builder.setMessage(R.string.pop_remove_admin);
                }
                builder.setPositiveButton(R.string.pop_common_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // 进度条显示
                        popgress = new PopWindowInterface(GroupChatPersonalActivity.this, v);
                        GroupMemberInfo groupMemberinfo = new GroupMemberInfo();
                        groupMemberinfo.setGroupID(groupID);
                        groupMemberinfo.setUserID(groupMember.getBuddyID());
                        // 权限从管理员--》普通成员
                        if (groupMember.getUserType() == 2) {
                            groupMemberinfo.setUserType((byte) 1);
                            GroupBiz.updateGroupMemberInfo(groupMemberinfo, grouphandler);
                            // 权限从普通成员--》管理员
                        } else if (groupMember.getUserType() == 1) {
                            groupMemberinfo.setUserType((byte) 2);
                            GroupBiz.updateGroupMemberInfo(groupMemberinfo, grouphandler);

                        }
                    }
                });
                builder.setNegativeButton(R.string.pop_common_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog dialog_del = builder.create();
                dialog_del.show();
            }
        });
        // 对应popwindow中的"移除"操作
        tv_pop_remove.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(GroupChatPersonalActivity.this);
                builder.setTitle(R.string.pop_common_tip);
                builder.setMessage(R.string.pop_remove);
                builder.setPositiveButton(R.string.pop_common_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        pop.dismiss();
                        // The marker toggles only after the user confirms the removal.
                        pop_remove_pain.setVisibility(pop_remove_pain.getVisibility() == View.VISIBLE ? View.INVISIBLE
                                : View.VISIBLE);
                        pop.dismiss();
                        popgress = new PopWindowInterface(GroupChatPersonalActivity.this, v);
                        List<Long> num = new ArrayList<Long>();
                        num.add(groupMember.getBuddyID());
                        GroupBiz.removeGroupMembers(groupID, num, grouphandler);
                    }
                });
                builder.setNegativeButton(R.string.pop_common_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Cancel closes both the dialog and the menu.
                        pop.dismiss();
                    }
                });
                AlertDialog dialog_del = builder.create();
                dialog_del.show();
            }
        });
        // 转让群的操作
        tv_pop_zhuanrang.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(GroupChatPersonalActivity.this);
                builder.setTitle(R.string.pop_common_tip);
                builder.setMessage(R.string.pop_transfer);
                builder.setPositiveButton(R.string.pop_common_ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        pop.dismiss();
                        pop_zhuanrang_pain
                                .setVisibility(pop_zhuanrang_pain.getVisibility() == View.VISIBLE ? View.INVISIBLE
                                        : View.VISIBLE);
                        popgress = new PopWindowInterface(GroupChatPersonalActivity.this, v);
                        // The group id and the target's id are sent; the reply reaches
                        // grouphandler, which reloads the members.
                        GroupBiz.transferGroup(groupId, groupMember.getBuddyID(), grouphandler);
                    }
                });
                builder.setNegativeButton(R.string.pop_common_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        pop.dismiss();
                    }
                });
                AlertDialog dialog_del = builder.create();
                dialog_del.show();
            }
        });
    }

    /**
     * Single callback for every GroupBiz request on this screen. It first dismisses any progress
     * pop-up. On arg1 0 it reloads the members from the database and installs a fresh adapter. On
     * any other arg1 it shows one fixed error toast.
     */
    private IMHandler grouphandler = new IMHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (popgress != null) {
                popgress.dismiss();
            }
            // arg1 of 0 is the success case; arg2 picks the follow-up.
            if (msg.arg1 == 0) {
                switch (msg.arg2) {
                // For arg2 135 the user's own row is read again first, so userType follows role
                // changes; initGroupDate then repeats the lookup and sets userType to 1 if the row
                // is null.
                case 135:
                    try {
                        queryForBuddyID = GroupMemberDao.queryForBuddyID(groupId, IMApp.getApp().getUserID());
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    if (queryForBuddyID != null) {
                        userType = queryForBuddyID.getUserType();
                    }
                    initGroupDate();
                    // A new adapter is built because initGroupDate replaced the list objects
                    // instead of filling the old ones.
                    groupNumberAdapter = new GroupNumberAdapter(GroupChatPersonalActivity.this, isGroupMember,
                            groupContacts, groupmanager, groupnumber_lvContact);
                    groupnumber_lvContact.setAdapter(groupNumberAdapter);
                    break;
                default:
                    // Every other success code does the same reload without the early role read.
                    initGroupDate();
                    groupNumberAdapter = new GroupNumberAdapter(GroupChatPersonalActivity.this, isGroupMember,
                            groupContacts, groupmanager, groupnumber_lvContact);
                    groupnumber_lvContact.setAdapter(groupNumberAdapter);
                    break;
                }

            } else {
                // Every failure code shows the same message, whatever the request was.
                ToastUtil.showMessage(GroupChatPersonalActivity.this,
                        GroupChatPersonalActivity.this.getString(R.string.ERRORCODE_556), 0);
            }
        }
    };

    @Override
    protected void NoticeRefreshView(int code) {
        switch (code) {
        case Global.NOTIFY_GOURPID:
            // 群已不存在时返回主界面
            try {
                // When the group row is gone from the local database, the app returns to
                // MainActivity, clears the activities above it and closes this one; if the row
                // still exists nothing happens.
                Group groups = GroupDao.queryForGroupID(groupId);
                if (groups == null) {
                    Intent chatIntent = new Intent(context, MainActivity.class);
                    chatIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(chatIntent);
                    finish();

                }
            } catch (SQLException e) {
                e.printStackTrace();
            }

            break;
        default:
            break;
        }
    };

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Only the return button is handled here; every other id falls through.
        switch (v.getId()) {
        case R.id.ll_groupchatpersonal_iv_return:
            finish();
            break;

        default:
            break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The global reference is cleared only if it still points here, so a newer instance that
        // replaced it keeps its entry.
        if (Global.groupChatPersonalActivity == this) {
            Global.groupChatPersonalActivity = null;
        }
        // The overlay added in initContactView must be removed from the window manager, or the
        // window would keep a view tied to a destroyed activity; the null check covers destruction
        // before the overlay was created.
        if (mDialogText != null) {
            mWindowManager.removeView(mDialogText);
        }

    }

}
