/*
 * Lets the user pick group members, either in single mode, where one tap returns that member, or
 * in multi mode, where taps toggle selections and confirm returns them. setToolBar reads the
 * extras and calls initData, which fills memberList from the member service's creator, managers
 * and members and sorts it. setViews then removes the current user and gives that same list to the
 * adapter, so the positions passed to the click handler index memberList directly. Selections are
 * kept twice, as Members in selectList and as ids in selectIdList, and the two change together.
 * The result goes back under "data" as Members, or as ids when resultListType is Long.
 */
package com.evvonex.im.ui.activity.group;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.databinding.ActivitySelectGroupMemberBinding;
import com.evvonex.im.listener.OnItemClickListener;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.adapter.GroupSelectMemberAdapter;
import com.evvonex.im.ui.view.IndexSideBar;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.comparator.MemberComparator;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.model.Member;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 群员选择
 */

public class SelectGroupMemberActivity extends BaseBindingActivity {

    private ActivitySelectGroupMemberBinding binding;

    /**
     * This same instance is handed to the adapter, so an item click's position addresses it
     * without any mapping.
     */
    private List<Member> memberList = new ArrayList<>();

    //自定义选择列表
    private List<Member> selectList;
    //自定义选择id列表
    private List<Long> selectIdList;

    private RecyclerView listView;

    private IndexSideBar indexBar;

    private GroupSelectMemberAdapter adapter;

    private int type;

    private TextView confrim_tv;

    private boolean isMulti;

    /**
     * The request code is also stored as "type", so it chooses the screen's behaviour: types 12,
     * 14 and 23 have special handling below.
     */
    public static void startForResult(Activity activity, int requestCode, List<Member> selectList, boolean isMulti) {
        Intent intent = new Intent();
        intent.setClass(activity, SelectGroupMemberActivity.class);
        intent.putExtra("type", requestCode);
        intent.putExtra("isMulti", isMulti);
        intent.putExtra("selectList", (ArrayList<Member>) selectList);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * This variant puts no "isMulti" extra, so multi mode defaults to true.
     */
    public static void startForResult(Activity activity, int requestCode, List<Long> selectIdList) {
        Intent intent = new Intent();
        intent.setClass(activity, SelectGroupMemberActivity.class);
        intent.putExtra("type", requestCode);
        intent.putExtra("selectIdList", (ArrayList<Long>) selectIdList);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void setToolBar() {

        type = getIntent().getIntExtra("type",0);
        if (type == 23){
            toolbar.setTitle(R.string.selectBuddy);
        }else{
            toolbar.setTitle(R.string.GroupAtSelectBuddy);
        }
        showToolBar(android.view.View.GONE);

        // Neither startForResult puts a "resultListType" extra. If the caller does not add it, the
        // value is null and confirm returns Member objects.
        resultListType = (Class) getIntent().getSerializableExtra("resultListType");
        isMulti = getIntent().getBooleanExtra("isMulti", true);
        selectList = getIntent().getParcelableArrayListExtra("selectList");
        // A missing id list becomes an empty one, so initData can add the ids of any incoming
        // selectList to it.
        selectIdList = (ArrayList<Long>)getIntent().getSerializableExtra("selectIdList");
        if (selectIdList == null){
            selectIdList = new ArrayList<>();
        }
        // memberList is filled here, and setViews builds the adapter from it, so setToolBar has to
        // run before setViews.
        initData();
    }


    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_select_group_member,contentLayout, true);
    }

    @Override
    protected void findViews() {
        listView = binding.lvContact;
        indexBar = binding.sideBar;
        confrim_tv = (TextView) findViewById(R.id.id_iv_title_righttext);
    }

    @Override
    protected void setViews() {
        // For type 23 the confirm text is clickable even when nothing is selected, so tapping it
        // can show the "no member" toast. Other types start unclickable until something is
        // selected.
        if (type == 23){
            setSubPageTitle(true, true, false, R.drawable.title_back_btn, this.getString(R.string.selectBuddy), 0);
            confrim_tv.setClickable(true);
        }else{
            setSubPageTitle(true, true, false, R.drawable.title_back_btn, this.getString(R.string.GroupAtSelectBuddy), 0);
            confrim_tv.setClickable(false);
        }


        confrim_tv.setText(this.getString(R.string.confirm));
        confrim_tv.setTextColor(Color.parseColor("#ffffff"));

        listView.setLayoutManager(new LinearLayoutManager(context));
        binding.viewContactHead.llContactsGroup.setVisibility(View.VISIBLE);
        binding.viewContactHead.imgContactsGroup.setImageResource(R.mipmap.icon_contact);
        binding.viewContactHead.tvContactsGroup.setText(R.string.groupMemberAll);
        // For type 12 the header entry returns one synthetic Member. Its id is
        // SettingConfig.getTargetID() and its name is the all-members label. Types 14 and 23 hide
        // the header, and any other type leaves its visibility as the layout sets it.
        if (type == 12) {
            binding.viewContactHead.setLlContactGroupOnClick(new android.view.View.OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    List<Member> memberList = new ArrayList<>();
                    Member member = new Member();
                    member.setID(SettingConfig.getTargetID());
                    member.setName(getString(R.string.groupMemberAll));
                    memberList.add(member);
                    resultFinish(memberList);
                }
            });
            binding.viewContactHead.rootView.setVisibility(View.VISIBLE);
        }else if (type == 14) {

            binding.viewContactHead.rootView.setVisibility(View.GONE);
        }else if (type == 23) {

            binding.viewContactHead.rootView.setVisibility(View.GONE);
        }
        Member myMember = IMAPPClientManager.getInstance().getIMAPPSDKClient().getMemberService().getMyInfo();
        // Whether the current user is removed depends on how Member equality is defined. The
        // removal happens before the adapter is built, so it shapes the rows shown.
        if (myMember != null && memberList.contains(myMember)) {
            memberList.remove(myMember);
        }
        adapter = new GroupSelectMemberAdapter(context, isMulti, memberList, selectIdList);
        listView.setAdapter(adapter);
        listView.smoothScrollToPosition(0);
        indexBar.setListView(listView);
    }

    private void initData() {
        // Cleared first so that a repeated call does not duplicate entries. The creator, managers
        // and members are then appended and sorted with MemberComparator, so the service's order
        // does not set the display order.
        memberList.clear();
        Member creatorInfo = IMAPPClientManager.getInstance().getIMAPPSDKClient().getMemberService().getCreator();
        if (creatorInfo != null) {
            memberList.add(creatorInfo);
        }
        List<Member> managerList = IMAPPClientManager.getInstance().getIMAPPSDKClient().getMemberService().getManagerList();
        if (managerList != null && managerList.size() > 0) {
            memberList.addAll(managerList);
        }
        List<Member> myMemList = IMAPPClientManager.getInstance().getIMAPPSDKClient().getMemberService().getMemberList();
        if (myMemList != null && myMemList.size() > 0) {
            memberList.addAll(myMemList);
        }
        if (memberList.size() > 0) {
            Collections.sort(memberList, new MemberComparator());
        }
        // Pre-selected Members are copied into the id list so the adapter can mark them as
        // selected. When no list was passed, an empty one is made so toggling and the confirm size
        // check work.
        if (selectList != null){
            for (Member member : selectList){
                selectIdList.add(member.getID());
            }
        }else{
            selectList = new ArrayList<>();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void setListener() {


        findViewById(R.id.id_bt_title_leftbutton).setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                finish();
            }
        });

        confrim_tv.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                // The check uses selectList, which is also the result sent. Without a
                // selection, only type 23 gives feedback.
                if (selectList.size() > 0) {
                    if (resultListType == Long.class) {
                        resultLongFinish(selectList);
                    } else {
                        resultFinish(selectList);
                    }
                }else {
                    if (type == 23){
                        ToastUtil.showShort(context.getString(R.string.id_video_no_group_member));
                    }
                }
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position, View view) {
                Member m = memberList.get(position);

                // In single mode a tap returns a one-element list, unless the member's id is the
                // user's own, which only shows a toast.
                if (!isMulti) {
                    if (!RequestHelper.isMyself(m.getID())) {
                        List<Member> memberList = new ArrayList<>();
                        memberList.add(m);
                        resultFinish(memberList);
                    }else{
                        ToastUtil.showShort(getString(R.string.tip_not_select_self));
                    }
                } else {
                    // Deselecting removes the id by value and the first Member with that id,
                    // keeping the two lists the same size.
                    if (selectIdList.contains(m.getID())) {
                        selectIdList.remove(Long.valueOf(m.getID()));
                        for (int i = 0; i < selectList.size(); i++) {
                            if (m.getID() == selectList.get(i).getID()) {
                                selectList.remove(i);
                                break;
                            }
                        }
                    } else {
                        //限制私密群发助手只能选5个人
                        if (type == 14 && selectIdList.size() >= 5) {
                            ToastUtil.showShort(R.string.private_max);
                        } else {
                            selectIdList.add(m.getID());
                            selectList.add(m);
                        }
                    }
                    setSelectBtnEnable();
                    adapter.notifyItemChanged(position);
                }
            }

            @Override
            public boolean OnItemLongClick(int position, View view) {
                return false;
            }
        });

        indexBar.setOnTouchingChangedListener(new IndexSideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Turns the first letter touched on the side bar into an adapter row. -1 means no
                // row matches, and the list does not move.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listView.scrollToPosition(position);
                }
            }
        });
    }

    /**
     * Shows the confirm label followed by the count in parentheses, such as "(3)". With nothing
     * selected, confirm becomes unclickable for every type except 23.
     */
    private void setSelectBtnEnable() {
        confrim_tv.setText(this.getString(R.string.confirm) + " (" + selectList.size() + ")");
        if (selectList.size() < 1) {
            if (type != 23){
                confrim_tv.setClickable(false);
            }
            confrim_tv.setTextColor(Color.parseColor("#ffffff"));
        }else{
            confrim_tv.setClickable(true);
            confrim_tv.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    private void resultFinish(List<Member> memberList) {
        Intent intent = new Intent();
        intent.putExtra("data", (ArrayList<Member>) memberList);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * An app id (ChatMsgApi.isApp) anywhere in the list stops the whole return: a toast is shown,
     * no result is set and the page stays open. For example, with three members selected and the
     * second one an app, the first id is collected and then the method returns.
     */
    private void resultLongFinish(List<Member> memberList) {
        List<Long> idList = new ArrayList<>();
        for (Member m : memberList) {
            if (ChatMsgApi.isApp(m.getID())) {// 成员存在公众号无法进行群发选择
                ToastUtil.showShort(R.string.public_number_in_list);
                return;
            }
            idList.add(m.getID());
        }
        Intent intent = new Intent();
        intent.putExtra("data", (ArrayList<Long>) idList);
        setResult(RESULT_OK, intent);
        finish();
    }

    private Class resultListType;

}
