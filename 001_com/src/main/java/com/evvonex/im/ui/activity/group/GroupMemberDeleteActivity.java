/*
 * Lets the group creator or a group manager pick members and remove them from a group. Members are
 * fetched through RequestHelper, and sortList works out the caller's role, builds the rows the
 * adapter shows and drops selections for members who are gone. Tapping a row toggles its id and
 * name in choiceArray, which the adapter shares. The title button opens a confirmation dialog
 * built from that map, and confirming calls removeMembers. Search text filters showList into
 * searchList, and a member-change listener, registered in setListener and removed in onDestroy,
 * reloads the whole list.
 */
package com.evvonex.im.ui.activity.group;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.databinding.ActivityGroupMemberDeleteBinding;
import com.evvonex.im.listener.OnItemClickListener;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.adapter.GroupMemberDeleteAdapter;
import com.evvonex.im.ui.view.IndexSideBar;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.comparator.MemberComparator;
import com.evvonex.im.utils.searchtool.SearchUtils;
import com.evvonex.imsdk.listener.ListChangeListener;
import com.evvonex.imsdk.model.ItemModel;
import com.evvonex.imsdk.model.Member;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：移除群成员
 */
public class GroupMemberDeleteActivity extends BaseBindingActivity {

    private ActivityGroupMemberDeleteBinding binding;

    private RecyclerView listView;
    private IndexSideBar indexBar;

    /**
     * Read from the "groupId" extra that start puts in; it falls back to 0 when the extra is
     * absent.
     */
    private long groupId;

    protected GroupMemberDeleteAdapter adapter;

    /**
     * Members from the last load, minus those moved out as head rows or dropped for the caller's
     * role; sorted, and used to prune selections and to size the "remove everyone" check.
     */
    private List<Member> memberList = new ArrayList<Member>();
    /**
     * The same list instance is handed to the adapter, so sortList refills it in place instead of
     * replacing it.
     */
    protected List<Member> showList = new ArrayList<Member>(); // 显示的

    protected List<Member> searchList = new ArrayList<Member>(); // 搜索的

    /**
     * Count of manager rows put at the top of showList; it is non-zero only when the caller is the
     * creator.
     */
    private int headSize = 0;
    private int createSize = 0;

    // 记录所有选中的
    private LinkedHashMap<Long, String> choiceArray = new LinkedHashMap<Long, String>();

    private int memberLevel = 0; // 当前的权限 2：群主 1：管理员

    /**
     * Caps how many selected names are spelled out in the confirmation text; the rest are shown
     * only as a total count.
     */
    private int SHOW_NAME_MAX = 3;
    /**
     * The dialog and its two views are kept so that a dialog already on screen can have its text
     * and action replaced rather than being built again.
     */
    private AlertDialog dialog = null;
    private EditText ed_deleteTip = null;
    private Button bt_delete = null;


    /**
     * The launcher every caller should use, because setToolBar reads groupId back from this extra.
     */
    public static void start(Activity context, long groupId) {
        Intent intent = new Intent();
        intent.setClass(context, GroupMemberDeleteActivity.class);
        intent.putExtra("groupId", groupId);
        context.startActivity(intent);
    }

    @Override
    protected void setToolBar() {
        groupId = getIntent().getLongExtra("groupId", 0);
        showToolBar(8);
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_group_member_delete,
                contentLayout, true);
    }

    private TextView confrim_tv;

    @Override
    protected void findViews() {
        listView = binding.lvContact;
        indexBar = binding.sideBar;
        confrim_tv = (TextView) findViewById(R.id.id_iv_title_righttext);

        search_et = binding.searchEdit.idEtSearch;
        img_clearText = binding.searchEdit.idIvCleartext;
    }

    @Override
    protected void setViews() {
        setToolView();

        listView.setLayoutManager(new LinearLayoutManager(context));
        // The adapter gets the shared showList and choiceArray, but headSize and createSize are
        // still 0 here. The real counts reach it later through notifyDataChanged after the member
        // list loads.
        adapter = new GroupMemberDeleteAdapter(context, showList, headSize, createSize, choiceArray);
        listView.setAdapter(adapter);
        listView.smoothScrollToPosition(0);
        indexBar.setListView(listView);

        // The first load happens here; later reloads come from groupMemberListener.
        getMemberList();

    }

    /**
     * 设置头部操作栏
     */
    protected void setToolView() {
        setSubPageTitle(true, true, false, R.drawable.title_back_btn,
                getString(R.string.group_member_delete_title), 0);
        updateButton();
    }

    private void getMemberList() {
        final long time_getMemberList_start = System.currentTimeMillis();
        // The start time is captured so that both callbacks can log start, end and elapsed
        // milliseconds to TrackLog.
        RequestHelper.getMemberList(groupId, new RequestCallBack<List<Member>, Void, Void>() {
            @Override
            public void handleSuccess(List<Member> value, Void localValue, Void addition) {
                TrackLog.save(GroupMemberDeleteActivity.class.getSimpleName()
                        + "_RequestHelper.getMemberList()_handleSuccess:" + time_getMemberList_start + ","
                        + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getMemberList_start));

                // sortList may call finish() when the caller is neither creator nor manager. The
                // adapter is still notified afterwards with whatever counts were set.
                sortList(value);
                if (adapter != null) {
                    adapter.notifyDataChanged(headSize, createSize);
                }
            }

            @Override
            public void handleFailure(int errorCode, String errorStr) {
                TrackLog.save(GroupMemberDeleteActivity.class.getSimpleName()
                        + "_RequestHelper.getMemberList()_handleFailure:" + time_getMemberList_start + ","
                        + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getMemberList_start)
                        + "," + errorCode);
                // After logging the error code, failure handling is left to RequestCallBack's
                // default.
                super.handleFailure(errorCode, errorStr);
            }
        });

    }

    /**
     * The title text carries the selection count. The action is enabled (green) only with at least
     * one selection, and disabled (grey) at zero, so PopShowName is not reached from the title
     * with an empty map.
     */
    private void updateButton() {
        confrim_tv.setVisibility(View.VISIBLE);
        confrim_tv.setText(getString(R.string.group_member_delete_num, choiceArray.size()));

        if (choiceArray.size() > 0) {
            confrim_tv.setEnabled(true);
            confrim_tv.setTextColor(0xff00ff00);
        } else {
            confrim_tv.setEnabled(false);
            confrim_tv.setTextColor(0xff888888);
        }

    }

    /**
     * Every call rebuilds from scratch: both lists and both counts are reset first, so a reload
     * never stacks rows from an earlier load.
     */
    private void sortList(List<Member> memberListTemp) {
        showList.clear();
        headSize = 0;
        createSize = 0;
        memberList.clear();

        if (memberListTemp != null) {
            memberList.addAll(memberListTemp);
        }

        if (memberList.size() > 0) {
            // The creator and manager list come from the SDK's member service, not from the
            // fetched list, and decide the caller's role.
            Member creator = IMAPPClientManager.getInstance().getIMAPPSDKClient().getMemberService().getCreator();
            List<Member> tempManagers = IMAPPClientManager.getInstance().getIMAPPSDKClient()
                    .getMemberService().getManagerList();
            // The manager loop runs after this, so a user found in both lists ends up at 1, not 2.
            // memberLevel is reset here, so each load works out the role afresh.
            memberLevel = 0;
            if (creator != null) {
                if (RequestHelper.isMyself(creator.getID())) {
                    memberLevel = 2;
                }
            }

            if (tempManagers != null && tempManagers.size() > 0) {
                for (Member m : tempManagers) {
                    if (RequestHelper.isMyself(m.getID())) {
                        memberLevel = 1;
                    }
                }
            }

            // 既不是群主也不是管理员则退出
            if (memberLevel == 0) {
                // Returns before updateButton, since the screen is closing anyway.
                finish();
                return;
            }

            // Counts how many creator or manager rows have been removed in the manager-role
            // branch.
            int j = 0;
            // 当前级别至少是群主和管理员
            // 删除创建者和管理员 头部：创建者，管理员
            // 先删除群主
            for (int i = 0; i < memberList.size(); i++) {
                // 删除创造者
                if (memberLevel == 2) {
                    // Creator path: the first member with isAdmin() is taken out of memberList.
                    // The manager list is then appended to showList as head rows, and the loop
                    // stops there. The managers themselves stay in memberList.
                    Member member = memberList.get(i);
                    if (member.isAdmin()) {
                        memberList.remove(i);
                        if (tempManagers != null && tempManagers.size() > 0) {
                            showList.addAll(tempManagers);
                            headSize = headSize + tempManagers.size();
                        }
                        break;
                    }
                } else if (memberLevel == 1) {
                    // Manager path: every creator or manager row is removed. i-- re-checks the
                    // index that the next element shifted into. The loop stops once managers+1
                    // rows are gone, for example at the 3rd removal with 2 managers. tempManagers
                    // is non-null here because level 1 is only set from it.
                    Member m = memberList.get(i);
                    if (m.isAdmin() || m.isManager()) {
                        memberList.remove(i);
                        i--;
                        j++;
                        if (j == tempManagers.size() + 1) {
                            break;
                        }
                    }
                }
            }

            // 先排序
            if (memberList.size() > 0) {
                // The remaining members are ordered by MemberComparator and placed after any head
                // rows, so head rows keep their positions 0..headSize-1.
                Collections.sort(memberList, new MemberComparator());
                showList.addAll(memberList);
                //移除已离开群组的成员,清空选中名单
                if (choiceArray.size() > 0) {
                    // Any selected id with no match in the freshly loaded memberList is collected
                    // and then removed after the loop. Removing inside the entrySet loop would
                    // break the iteration.
                    int beforSize = choiceArray.size();
                    List<Long> LeaveMembers = new ArrayList<Long>();
                    for (Map.Entry<Long, String> entry : choiceArray.entrySet()) {
                        Long choiceId = entry.getKey();
                        boolean isExit = false;
                        for (Member m : memberList) {
                            if (m.getID() == choiceId) {
                                isExit = true;
                                break;
                            }
                        }
                        if (!isExit) {
                            LeaveMembers.add(choiceId);
                        }
                    }
                    if (LeaveMembers.size() > 0) {
                        for (Long leaveMember : LeaveMembers) {
                            choiceArray.remove(leaveMember);
                        }
                        if (dialog != null && dialog.isShowing()) {
                            // If the confirmation dialog is open, its text and the list it will
                            // remove are rebuilt from the pruned selection.
                            PopShowName();
                        }
                    }
                }

            }

        } else {
            // An empty load leaves nothing that can stay selected.
            choiceArray.clear();
        }
        updateButton();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the observeListener(..., true) in setListener so the listener stops reloading
        // after the screen is gone.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getMemberService().observeListener(groupMemberListener, false);
    }

    @Override
    protected void setListener() {
        findViewById(R.id.id_bt_title_leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 确定监听
        findViewById(R.id.id_iv_title_righttext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopShowName();
            }
        });
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getMemberService().observeListener(groupMemberListener, true);

        onItemClickListener();

        img_clearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_et.setText("");
                searchList.clear();
            }
        });


        search_et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean result = false;
                // Handles both the keyboard's search action and a hardware search key. Returning
                // true consumes the event only in those cases.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
                    InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(search_et.getWindowToken(), 0);
                    String searchContent = search_et.getText().toString();
                    doSearch(searchContent);
                    result = true;
                }
                return result;
            }
        });

        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String searchContent = search_et.getText().toString();
                // Each keystroke searches again. Empty text does nothing in doSearch, and
                // afterTextChanged then restores the full list.
                doSearch(searchContent);
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (search_et.getText().toString().equals("")) {
                    img_clearText.setVisibility(View.INVISIBLE);
                    // Clearing searchList matters because the click handler picks its row from
                    // searchList whenever it is non-empty.
                    searchList.clear();
                    adapter.update(showList);
                } else {
                    img_clearText.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    //生成要删除的群人员名单
    private void PopShowName() {
        // With nothing selected, an open dialog is dismissed instead of being shown with no names.
        if (choiceArray.size() > 0) {
            final List<Long> members = new ArrayList<>();
            String deleteName = "";
            int i = 0;
            int beforSize = choiceArray.size();
            if (beforSize > 0) {
                // Every selected id goes into members, in selection order because choiceArray is a
                // LinkedHashMap. Only the first SHOW_NAME_MAX names are joined, each followed by
                // "、".
                for (Map.Entry<Long, String> entry : choiceArray.entrySet()) {
                    members.add(entry.getKey());
                    if (i < SHOW_NAME_MAX) {
                        deleteName = deleteName + entry.getValue() + "、";
                        i++;
                    }
                }
            }
            //移除最后一个顿号
            deleteName = deleteName.substring(0, deleteName.length() - 1);

            //创建Pop(Dialog来实现)
            if (beforSize > SHOW_NAME_MAX) {
                // With 5 selected, the text shows the first three names plus the count 5 through
                // the expanded format. With 3 or fewer, only the names are shown.
                deleteName = getString(R.string.group_member_delete_tips_expand, deleteName, beforSize);
            } else {
                deleteName = getString(R.string.group_member_delete_tips, deleteName);
            }
            // isFinish is true when the number selected equals the number of members left in
            // memberList, so that removal closes the screen.
            confirmPop(members, deleteName, beforSize == memberList.size());
        } else {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    private void confirmPop(final List<Long> members, String tips, final boolean isFinish) {
        // A new dialog is created only when none is showing. Otherwise the existing views are
        // reused below and only their content changes.
        if (dialog == null || !dialog.isShowing()) {
            dialog = new AlertDialog.Builder(context).create();
            dialog.getWindow().setGravity(Gravity.CENTER);
            @SuppressLint("InflateParams") View view = LayoutInflater.from(context).inflate(R.layout.contact_pop_remove, null);
            dialog.setView(((Activity) context).getLayoutInflater().inflate(R.layout.contact_pop_remove, null));
            dialog.show();
            WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.getWindow().setAttributes(params);
            Window window = dialog.getWindow();
            // The inflated layout replaces the window content after show(), and the transparent
            // background lets the layout draw its own shape.
            window.setContentView(view);
            window.setWindowAnimations(R.style.anim_menu_bottombar);
            ((TextView) window.findViewById(R.id.id_tv_info_title)).setText(R.string.tips);
            ((Button) window.findViewById(R.id.pop_remove_cacel)).setText(R.string.cancel);
            ((Button) window.findViewById(R.id.pop_remove_yes)).setText(R.string.confirm);
            window.findViewById(R.id.pop_remove_cacel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            ed_deleteTip = (EditText) window.findViewById(R.id.id_et_info_content);
            // The message field is disabled so it shows text but cannot be edited.
            ed_deleteTip.setEnabled(false);
            ed_deleteTip.setGravity(Gravity.CENTER);

            bt_delete = (Button) window.findViewById(R.id.pop_remove_yes);
        }
        if (ed_deleteTip != null) {
            ed_deleteTip.setText(tips);
        }
        if (bt_delete != null) {
            // The listener is set on every call, even for a dialog already showing, so that
            // confirming uses the latest members list and isFinish.
            bt_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog closes before the request, so a second tap cannot send the same
                    // removal again.
                    dialog.dismiss();
                    final long time_removeMembers_start = System.currentTimeMillis();
                    RequestHelper.removeMembers(groupId, members, new RequestCallBack() {
                        @Override
                        public void handleSuccess(Object value, Object localValue, Object addition) {
                            TrackLog.save(GroupMemberDeleteActivity.class.getSimpleName()
                                    + "_RequestHelper.removeMembers()_handleSuccess:" + time_removeMembers_start + ","
                                    + System.currentTimeMillis() + ","
                                    + (System.currentTimeMillis() - time_removeMembers_start));

                            ToastUtil.showShort(R.string.group_member_delete_tips_success);
                            // Selections are cleared only on success; a failure keeps them so the
                            // user can try again.
                            choiceArray.clear();
                            if (isFinish) {
                                GroupMemberDeleteActivity.this.finish();
                            }
                        }

                        @Override
                        public void handleFailure(int errorCode, String errorStr) {
                            TrackLog.save(GroupMemberDeleteActivity.class.getSimpleName()
                                    + "_RequestHelper.removeMembers()_handleFailure:" + time_removeMembers_start + ","
                                    + System.currentTimeMillis() + ","
                                    + (System.currentTimeMillis() - time_removeMembers_start) + "," + errorCode);

                            ToastUtil.showShort(R.string.group_member_delete_tips_fail);
                        }
                    });
                }
            });
        }
    }

    protected void onItemClickListener() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position, View view) {
                //集合为空或者越界，返回
                if (showList.size() <= 0 || showList.size() <= position) {
                    return;
                }
                Member itemClickBean;
                if (searchList.size() > 0) {
                    itemClickBean = searchList.get(position);
                }else {
                    itemClickBean = showList.get(position);
                }
                // Rows without a positive id are ignored and never enter choiceArray.
                if (itemClickBean == null || itemClickBean.getID() <= 0) {
                    return;
                }
                // 取消或者添加
                if (choiceArray.get(itemClickBean.getID()) == null) {
                    // The name the row shows (the remark, if any) is the one the confirmation text names.
                    choiceArray.put(itemClickBean.getID(),itemClickBean.getName());
                } else {
                    // A second tap on a selected member removes it from the selection.
                    choiceArray.remove(itemClickBean.getID());
                }
                updateButton();
                // 刷新,部分刷新
                // 头部的永远选中,更新全部
                if (itemClickBean.isManager() || itemClickBean.isAdmin()) {
                    // Head rows (creator or managers) refresh the whole adapter from choiceArray.
                    // Other rows refresh only the tapped position.
                    adapter.notifyChoice(choiceArray);// 头部的总是为true
                } else {
                    adapter.notifyChoice(choiceArray, position);
                }
            }

            @Override
            public boolean OnItemLongClick(int position, View view) {

                // Returning true consumes long presses, so no further long-click handling runs.
                return true;
            }
        });
    }

    // 监听群成员变化
    protected ListChangeListener groupMemberListener = new ListChangeListener() {
        @Override
        public void notifyDataChange() {
            // 刷新所有
            getMemberList();
        }

        @Override
        public void notifyItemChange(int type, ItemModel itemModel) {
        }
    };

    private ImageView img_clearText;
    private EditText search_et;

    private void doSearch(String searchContent) {
        if (!TextUtils.isEmpty(searchContent)) {
            // Matches are drawn from showList, so head rows can appear in results. A null result
            // becomes an empty list so that callers can rely on searchList being non-null.
            searchList = SearchUtils.searchLocal(searchContent, showList);
            if (searchList == null) {
                searchList = new ArrayList<>();
            }
            adapter.update(searchList);
        }
    }

}
