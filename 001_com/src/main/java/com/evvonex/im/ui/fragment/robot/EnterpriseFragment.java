/*
 * Lists enterprise app accounts passed in through the fragment arguments, sorted, with a letter
 * side bar, local search and tap-to-chat. newInstance stores the list in the arguments.
 * onCreateView then calls initView, which builds the main adapter over robotList; initData, which
 * fills and sorts robotList or shows the empty tip; and setListener, which needs that adapter
 * already built. Searching swaps the RecyclerView to a second adapter over searchRobotList, and
 * clearing the text swaps the main adapter back. Tapping a row in either adapter opens a chat for
 * that account.
 */
package com.evvonex.im.ui.fragment.robot;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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

import com.evvonex.im.R;
import com.evvonex.im.bean.BaseInfoBean;
import com.evvonex.im.databinding.FragmentPublicBinding;
import com.evvonex.im.listener.OnItemClickListener;
import com.evvonex.im.ui.activity.ChatActivity;
import com.evvonex.im.ui.adapter.EnterpriseListAdapter;
import com.evvonex.im.ui.fragment.BaseFragment;
import com.evvonex.im.ui.view.IndexSideBar;
import com.evvonex.im.utils.DisplayUtils;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.comparator.EntAppInfoComparator;
import com.evvonex.im.utils.searchtool.SearchUtils;
import com.evvonex.imsdk.bean.EntAppInfo;
import com.evvonex.imsdk.model.Contact;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 企业号
 */

public class EnterpriseFragment extends BaseFragment {
    private static final String ENTERPRISE_LIST = "enterpriseList";
    private Context context;
    private EditText search_et;
    private ImageView img_clearText;
    private LinearLayout resultTip;//空列表提示
    /**
     * Backing list of searchAdapter, refilled in place on each search so the adapter keeps the
     * same list instance.
     */
    private List<EntAppInfo> searchRobotList = new ArrayList<>();
    /**
     * Sorted copy of the argument list; the main adapter shows it and doSearch filters it.
     */
    private List<EntAppInfo> robotList = new ArrayList<>();

    private EnterpriseListAdapter adapter;
    /**
     * Created on the first non-empty search and reused for later ones.
     */
    private EnterpriseListAdapter searchAdapter;

    private RecyclerView recyclerView;
    private IndexSideBar indexBar;
    private FrameLayout fl_list;

    private Contact operateRobot;
    private FragmentPublicBinding binding;

    /**
     * The cast to ArrayList needs enterpriseList to be an ArrayList or null; any other List type
     * throws ClassCastException here.
     */
    public static EnterpriseFragment newInstance(List<EntAppInfo> enterpriseList) {
        EnterpriseFragment entFragment = new EnterpriseFragment();
        Bundle bundle = new Bundle();

        bundle.putSerializable(ENTERPRISE_LIST, (ArrayList) enterpriseList);
        entFragment.setArguments(bundle);

        return entFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With attachToRoot true and a non-null container, the root is added to container here.
        // That is why it is removed again below before being returned: the fragment framework adds
        // the returned view itself.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.fragment_public, container, true);

        ViewGroup parent = (ViewGroup) binding.getRoot().getParent();
        if (parent != null) {
            parent.removeView(binding.getRoot());
        }
        // initView must run first, because initData notifies the adapter it creates, setListener
        // registers on that adapter, and both use the views it looks up.
        initView();
        initData();
        setListener();

        return binding.getRoot();
    }

    private void initView() {
        fl_list = binding.flList;
        resultTip = binding.resultEmpty.llEmpty;
        recyclerView = binding.rcList;
        indexBar = binding.sideBar;
        search_et = binding.searchEdit.idEtSearch;
        img_clearText = binding.searchEdit.idIvCleartext;

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // The 12dp value is converted to pixels for this screen before it is passed to the divider
        // builder.
        recyclerView.addItemDecoration(Utils.buildDividerItemDecoration(context, DisplayUtils.dip2px(context, 12f), 0));
        adapter = new EnterpriseListAdapter(context, robotList);
        recyclerView.setAdapter(adapter);
        indexBar.setListView(recyclerView);
    }

    private void initData() {
        if (robotList == null) {
            robotList = new ArrayList<>();
        }
        // Clearing before copying means a second call does not add the argument entries twice.
        robotList.clear();

        // Relies on the arguments set by newInstance; a fragment made another way has null
        // arguments and fails here.
        List<EntAppInfo> tempList = (List<EntAppInfo>) getArguments().getSerializable(ENTERPRISE_LIST);
        if (tempList != null) {
            // robotList is sorted with EntAppInfoComparator; the argument list stays as it is.
            robotList.addAll(tempList);
            Collections.sort(robotList, new EntAppInfoComparator());
            adapter.notifyDataSetChanged();
        }

        // With no accounts, the list frame is hidden and the empty tip shows the enterprise
        // no-result text instead.
        if (robotList.size() > 0) {
            resultTip.setVisibility(View.GONE);
            fl_list.setVisibility(View.VISIBLE);
        } else {
            resultTip.setVisibility(View.VISIBLE);
            fl_list.setVisibility(View.GONE);
            TextView tv_tips = (TextView) resultTip.findViewById(R.id.tv_empty_tips);
            tv_tips.setText(R.string.no_result_enterprise);
        }
    }

    private void setListener() {
        //取消搜索，恢复原先界面
        img_clearText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                search_et.setText("");
                // Swaps back only when the search adapter is on screen; the emptied text also
                // triggers afterTextChanged, which makes the same check.
                if (recyclerView.getAdapter() != adapter) {
                    recyclerView.setAdapter(adapter);
                }
            }
        });

        search_et.setOnEditorActionListener(new EditText.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's search action hides the keyboard and runs the same search as
                // typing; other actions return false so default handling goes on.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_SEARCH)) {
                    // 搜索功能在此处理
                    // 隐藏软键盘
                    Utils.hideSoftInput(context, search_et);
                    String searchContent = search_et.getText().toString();
                    doSearch(searchContent);
                    return true;
                }
                return false;
            }
        });

        search_et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String searchContent = search_et.getText().toString();
                doSearch(searchContent);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (search_et.getText().toString().equals("")) {
                    img_clearText.setVisibility(View.INVISIBLE);
                    if (recyclerView.getAdapter() != adapter) {
                        recyclerView.setAdapter(adapter);
                    }
                } else {
                    img_clearText.setVisibility(View.VISIBLE);
                }
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position, View view) {
                // A null item is skipped, so a tap with no object at that position opens nothing.
                EntAppInfo entAppInfo = adapter.getItemObject(position);
                if (entAppInfo != null)
                    ChatActivity.start(getActivity(), BaseInfoBean.entApp2BaseInfo(entAppInfo));
            }

            @Override
            public boolean OnItemLongClick(int position, View view) {
                return false;
            }
        });
    }

    private void doSearch(String searchContent) {
        if (!TextUtils.isEmpty(searchContent)) {
            // Matches come from the sorted robotList, and a null result counts as no matches; the
            // empty tip is not touched here, so no matches shows an empty list.
            List<EntAppInfo> result = SearchUtils.searchLocal(searchContent, robotList);
            if (result == null) {
                result = new ArrayList<>();
            }
            searchRobotList.clear();
            searchRobotList.addAll(result);
            if (searchAdapter == null) {
                searchAdapter = new EnterpriseListAdapter(context, searchRobotList);
            }
            // When switching, setAdapter binds the refilled list directly; when the search adapter
            // is already showing, it is told the data changed instead.
            if (recyclerView.getAdapter() != searchAdapter) {
                recyclerView.setAdapter(searchAdapter);
            } else {
                searchAdapter.notifyDataSetChanged();
            }

            // The click listener is set on every search; a tap hides the keyboard, then opens a
            // chat for the matched account if one is found at that position.
            searchAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void OnItemClick(int position, View view) {
                    Utils.hideSoftInput(context, search_et);
                    EntAppInfo entAppInfo = searchAdapter.getItemObject(position);
                    if (entAppInfo != null)
                        ChatActivity.start(getActivity(), BaseInfoBean.entApp2BaseInfo(entAppInfo));
                }

                @Override
                public boolean OnItemLongClick(int position, View view) {
                    return false;
                }
            });

        }
    }

    /**
     * Does nothing; the list comes only from the arguments read in initData.
     */
    @Override
    public void update() {

    }
}
