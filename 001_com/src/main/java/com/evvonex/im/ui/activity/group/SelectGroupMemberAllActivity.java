/*
 * Lets the user pick group members from a list handed in through the launching Intent, and returns
 * the picks to the caller. startForResult passes the members. setToolBar copies them into
 * memberList and sorts them, setViews hands memberList to the adapter, and setListener wires up
 * the search box, the select-all header, the item toggles and the index bar. Every selection
 * change goes into selectList and then through setSelectBtnEnable, which keeps the confirm label,
 * whether it can be tapped and the header checkbox in step. Confirm returns selectList as the
 * "data" extra with RESULT_OK.
 */
package com.evvonex.im.ui.activity.group;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.databinding.ActivitySelectGroupMemberBinding;
import com.evvonex.im.listener.OnItemClickListener;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.adapter.GroupSelectMemberAllAdapter;
import com.evvonex.im.ui.view.IndexSideBar;
import com.evvonex.im.utils.comparator.MemberComparator;
import com.evvonex.im.utils.searchtool.SearchUtils;
import com.evvonex.imsdk.model.Member;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectGroupMemberAllActivity extends BaseBindingActivity {
    private RecyclerView listView;
    private GroupSelectMemberAllAdapter adapter;
    /**
     * Members currently picked. This list is given to the adapter and changed in place by the
     * header and item handlers, so each change is followed by an adapter refresh.
     */
    private List<Member> selectList = new ArrayList<>();
    /**
     * Full member list from the Intent; searches filter from it, and clearing the search shows it
     * again.
     */
    private List<Member> memberList = new ArrayList<>();
    private TextView confrim_tv;
    private View headView;
    private EditText search_et;
    private ImageView img_clearText;
    private CheckBox checkBox;
    //标记类型
    private int type;
    private IndexSideBar indexBar;
    private ActivitySelectGroupMemberBinding binding;

    /**
     * The request code is also stored as the "type" extra. selectList here is the full list of
     * candidates, not a preselection, since setToolBar loads it into memberList.
     */
    public static void startForResult(Activity activity, int requestCode, List<Member> selectList, boolean isMulti) {
        Intent intent = new Intent();
        intent.setClass(activity, SelectGroupMemberAllActivity.class);
        intent.putExtra("type", requestCode);
        intent.putExtra("isMulti", isMulti);
        intent.putExtra("selectList", (ArrayList) selectList);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForResult(Activity activity, int requestCode, List<Long> selectIdList) {
        Intent intent = new Intent();
        intent.setClass(activity, SelectGroupMemberAllActivity.class);
        intent.putExtra("type", requestCode);
        intent.putExtra("selectIdList", (ArrayList) selectIdList);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void setToolBar() {
        toolbar.setTitle(R.string.selectBuddy);
        showToolBar(View.GONE);
        type = getIntent().getIntExtra("type", 0);
        List<Member> mymemberList = getIntent().getParcelableArrayListExtra("selectList");
        // If the extra is absent, memberList stays empty and the adapter is given an empty list.
        if (mymemberList != null) {
            memberList.addAll(mymemberList);
        }
        initData();
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_select_group_member, contentLayout, true);
    }

    @Override
    protected void findViews() {
        listView = binding.lvContact;
        indexBar = binding.sideBar;
        headView = findViewById(R.id.view_selectall);
        checkBox = (CheckBox) headView.findViewById(R.id.ch_item_select);
        // The checkbox cannot be clicked itself, so taps reach the header's listener, which
        // decides the toggle; setSelectBtnEnable then sets its checked state.
        checkBox.setClickable(false);
        findViewById(R.id.search_myedit).setVisibility(View.VISIBLE);
        findViewById(R.id.view_selectall).setVisibility(View.VISIBLE);
        confrim_tv = (TextView) findViewById(R.id.id_iv_title_righttext);
    }

    @Override
    protected void setViews() {
        setSubPageTitle(true, true, false, R.drawable.title_back_btn, getString(R.string.selectBuddy), 0);
        confrim_tv.setText(getString(R.string.confirm));
        // Confirm starts disabled because nothing is selected yet; setSelectBtnEnable enables it
        // after the first pick.
        confrim_tv.setClickable(false);
        confrim_tv.setTextColor(Color.parseColor("#ffffff"));

        search_et = binding.searchMyedit.idEtSearch;
        img_clearText = binding.searchMyedit.idIvCleartext;

        listView.setLayoutManager(new LinearLayoutManager(context));
        adapter = new GroupSelectMemberAllAdapter(context, selectList);

        listView.setAdapter(adapter);

        adapter.notifyUpdate(memberList);
        listView.smoothScrollToPosition(0);
        indexBar.setListView(listView);
    }

    private void initData() {
        // Sorting with MemberComparator fixes the row order the adapter shows, since setViews
        // passes this same list to notifyUpdate.
        if (memberList.size() > 0) {
            Collections.sort(memberList, new MemberComparator());
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void doSearch(String searchContent) {
        List<Member> dataList = SearchUtils.searchLocal(searchContent, memberList);
        // If searchLocal returns null, an empty list is shown instead, so the adapter is never
        // given null.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        adapter.notifyUpdate(dataList);
    }

    @Override
    protected void setListener() {
        img_clearText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search_et.setText("");
                adapter.notifyUpdate(memberList);
                headView.setVisibility(View.VISIBLE);

            }
        });

        // 设置监听文字变化时的监听
        search_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String searchContent = search_et.getText().toString();
                // An empty box restores the full list and the select-all header. Any text filters
                // memberList and hides the header, so select-all can only be used on the
                // unfiltered list.
                if (TextUtils.isEmpty(searchContent)) {
                    img_clearText.setVisibility(View.INVISIBLE);
                    adapter.notifyUpdate(memberList);
                    headView.setVisibility(View.VISIBLE);
                } else {
                    doSearch(searchContent);
                    img_clearText.setVisibility(View.VISIBLE);
                    headView.setVisibility(View.GONE);
                }


            }

        });

        findViewById(R.id.id_bt_title_leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }

        });

        confrim_tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // With nothing selected the tap does nothing, which matches the disabled state set
                // by setSelectBtnEnable.
                if (selectList.size() > 0) {
                    resultFinish(selectList);
                }
            }
        });

        headView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Compares counts only. With 5 members and 3 selected, all 5 become selected; with
                // 5 of 5 selected, the selection is cleared.
                if (selectList.size() != memberList.size()) {
                    selectList.clear();
                    selectList.addAll(memberList);
                } else {
                    selectList.clear();
                }
                adapter.notifyDataSetChanged();
                setSelectBtnEnable();
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {

            public boolean OnItemLongClick(int position, View view) {

                return false;
            }

            public void OnItemClick(int position, View view) {
                // The position refers to the list the adapter shows now, which may be a search
                // result, so the member is taken from the adapter rather than from memberList.
                // contains and remove rely on Member equality to toggle it.
                Member memberBean = adapter.getItem(position);
                if (selectList.contains(memberBean)) {
                    selectList.remove(memberBean);
                } else {
                    selectList.add(memberBean);
                }
                adapter.notifyItemChanged(position);
                setSelectBtnEnable();
            }
        });

        indexBar.setOnTouchingChangedListener(new IndexSideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String s) {
                // Only the first character of the touched index label is used. A result of -1
                // means there is no row for that letter, so the list stays where it is.
                int position = adapter.getPositionForSection(s.charAt(0));
                if (position != -1) {
                    listView.scrollToPosition(position);
                }
            }
        });
    }

    private void setSelectBtnEnable() {
        // The label carries the count; for example, two picks give the confirm text followed by "
        // (2)".
        confrim_tv.setText(getString(R.string.confirm) + " (" + selectList.size() + ")");
        if (selectList.size() < 1) {
            confrim_tv.setClickable(false);
            confrim_tv.setTextColor(Color.parseColor("#ffffff"));

        } else {
            confrim_tv.setClickable(true);
            confrim_tv.setTextColor(Color.parseColor("#ffffff"));
        }

        // The header checkbox is checked exactly when the counts match, the same rule the header's
        // toggle uses.
        if (selectList.size() == memberList.size()) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
    }

    /**
     * The parameter shadows the memberList field; the list passed in, here selectList, is what
     * goes back under "data".
     */
    private void resultFinish(List<Member> memberList) {
        Intent data = new Intent();
        data.putExtra("data", (ArrayList) memberList);
        setResult(RESULT_OK, data);
        finish();
    }

}
