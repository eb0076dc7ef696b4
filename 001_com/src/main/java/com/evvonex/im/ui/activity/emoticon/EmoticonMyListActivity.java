/*
 * Lists the user's own emoticon packages. For each key in the keyboard's emotion map, setListener
 * sends one queryEmoticonPackage request. Each success appends the returned package to the list
 * the adapter was built on. Every reply, success or failure, goes through onQueryDone, which
 * refreshes the adapter once the reply count reaches the number of keys. setListener uses the
 * adapter that setViews creates, so setViews must run first, and tapping a row opens that
 * package's detail screen.
 */
package com.evvonex.im.ui.activity.emoticon;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.databinding.ActivityEmoticonMyListBinding;
import com.evvonex.im.keyboard.KeyBoardUtils;
import com.evvonex.im.listener.OnItemClickListener;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.adapter.EmoticonListAdapter;
import com.evvonex.im.utils.DisplayUtils;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.Utils;
import com.evvonex.imsdk.bean.Emoticon;
import com.evvonex.imsdk.bean.EmoticonPackage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 表情我的列表界面
 */
public class EmoticonMyListActivity extends BaseBindingActivity {
    private RecyclerView rvList;
    private EmoticonListAdapter adapter;

    private ActivityEmoticonMyListBinding binding;

    /**
     * Handed to the adapter in setViews. Packages are appended here in the order their replies
     * arrive, not in key order, and appear after notifyDataSetChanged.
     */
    private List<EmoticonPackage> list = new ArrayList<>();

    /**
     * Counts finished package queries since the last refresh; reset to 0 once the adapter is
     * notified.
     */
    private int index;

    /**
     * Starts the screen with no extras, because its data comes from the keyboard's emotion map
     * rather than from the intent.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, EmoticonMyListActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setToolBar() {
        toolbar.setTitle(R.string.emoticon_myEmoticon);
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_emoticon_my_list, contentLayout, true);
    }

    @Override
    protected void findViews() {
        rvList = binding.rcList.rcList;
    }

    @Override
    protected void setViews() {
        rvList.setLayoutManager(new LinearLayoutManager(context));
        // A transparent 12dp divider works as blank spacing between rows.
        rvList.addItemDecoration(Utils.buildDividerItemDecoration(context, DisplayUtils.dip2px(context, 12), Color.TRANSPARENT));
        rvList.setAdapter(adapter = new EmoticonListAdapter(context, list, true));
    }

    @Override
    protected void setListener() {
        Map<String, List<Emoticon>> map = KeyBoardUtils.getInstance().getEmotionMap();
        // A null or empty map sends no request, so onQueryDone never runs and the list stays
        // empty.
        if (map != null && !map.isEmpty()) {
            Set<String> keys = map.keySet();
            for (String key : keys) {
                // Taken per key inside the loop, so each callback's elapsed time covers only its
                // own request.
                long time_queryEmoticonPackage_start = System.currentTimeMillis();
                RequestHelper.queryEmoticonPackage(key, new RequestCallBack<EmoticonPackage, Void, Void>() {
                    @Override
                    public void handleSuccess(EmoticonPackage pkg, Void aVoid, Void aVoid2) {
                        long time_queryEmoticonPackage_end = System.currentTimeMillis();
                        long time_queryEmoticonPackage_spend = time_queryEmoticonPackage_end - time_queryEmoticonPackage_start;
                        // Logged as the class and call name, then start, end and elapsed
                        // milliseconds, separated by commas.
                        TrackLog.save(EmoticonMyListActivity.class.getSimpleName()
                                + "_RequestHelper.queryEmoticonPackage()_handleSuccess:"
                                + time_queryEmoticonPackage_start
                                + ","
                                + time_queryEmoticonPackage_end
                                + ","
                                + time_queryEmoticonPackage_spend);
                        list.add(pkg);
                        onQueryDone(map.size());
                    }

                    @Override
                    public void handleFailure(int code, String msg) {
                        long time_queryEmoticonPackage_end = System.currentTimeMillis();
                        long time_queryEmoticonPackage_spend = time_queryEmoticonPackage_end - time_queryEmoticonPackage_start;
                        TrackLog.save(EmoticonMyListActivity.class.getSimpleName()
                                + "_RequestHelper.queryEmoticonPackage()_handleFailure:"
                                + time_queryEmoticonPackage_start
                                + ","
                                + time_queryEmoticonPackage_end
                                + ","
                                + time_queryEmoticonPackage_spend
                                + ","
                                + code);
                        // Keeps the base callback's failure handling, then still counts the reply
                        // so that one failed key does not hold back the refresh for the others.
                        super.handleFailure(code, msg);
                        onQueryDone(map.size());
                    }
                });
            }
        }
        // Registered after the requests are sent, on the adapter created in setViews.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position, View v) {
                // Opens the detail screen for the package the adapter holds at the tapped
                // position.
                EmoticonDetailActivity.start(EmoticonMyListActivity.this, adapter.getItem(position));
            }

            @Override
            public boolean OnItemLongClick(int position, View v) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });

    }

    private void onQueryDone(int total) {
        index++;
        // Refresh once after as many finished queries as the map has keys, e.g. three
        // keys need three handleSuccess or handleFailure calls before the adapter is
        // notified; failures are logged and counted.
        if (index >= total) {
            index = 0;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }
}
