/*
 * Shows a read-only list of the chat messages handed over in the launch intent. start packs the
 * list as a parcelable extra, and setToolBar reads it back into msgMultList. setViews then gives
 * the list to a CompositeAdapter in a vertical RecyclerView with dividers.
 */
package com.evvonex.im.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Parcelable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import com.evvonex.im.R;
import com.evvonex.im.databinding.ViewListBinding;
import com.evvonex.im.ui.adapter.CompositeAdapter;
import com.evvonex.im.utils.PlayUtil;
import com.evvonex.im.utils.Utils;
import com.evvonex.imsdk.chatbean.ChatMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选消息详情页面
 */
public class CompositeDetailActivity extends BaseBindingActivity {

    private static String MSG_MULT_LIST = "msgMultList";
    private RecyclerView recyclerView;
    private CompositeAdapter adapter;
    private List<ChatMsg> msgMultList;

    private ViewListBinding binding;

    /**
     * msgCombine must be an ArrayList of ChatMsg, since it is cast to ArrayList for the extra; any
     * other List type throws ClassCastException.
     */
    public static void start(Context context, List<ChatMsg> msgCombine) {
        Intent intent = new Intent();
        intent.setClass(context, CompositeDetailActivity.class);
        intent.putParcelableArrayListExtra(MSG_MULT_LIST, (ArrayList<? extends Parcelable>) msgCombine);
        context.startActivity(intent);
    }

    @Override
    protected void setToolBar() {
        toolbar.setTitle(R.string.composite_message, true);
        // Reads the list here so it is ready before setViews hands it to the adapter. It is null
        // if the activity was started without the extra.
        initData();
    }

    private void initData() {
        msgMultList = getIntent().getParcelableArrayListExtra(MSG_MULT_LIST);
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_list, contentLayout, true);
      }

    @Override
    protected void findViews() {
        recyclerView = binding.rcList;
    }

    @Override
    protected void setViews() {
        adapter = new CompositeAdapter(context);
        adapter.setMsgList(msgMultList);
        //设置RecyclerView列表样式
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(Utils.buildDividerItemDecoration(context, 0, 0));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops media playback through PlayUtil when the page closes, after the base teardown.
        PlayUtil.stopMedia();
    }

}
