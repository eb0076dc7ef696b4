/*
 * Searches emoticon packages by label. The search field opens as soon as the options menu is
 * built, and submitting non-empty text sends one queryEmoticonPackageByLabel request. A success
 * replaces the contents of the list behind the adapter and refreshes it, while a failure leaves
 * earlier results on screen. Collapsing the search field finishes the activity, and tapping a
 * result opens its detail screen.
 */
package com.evvonex.im.ui.activity.emoticon;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.databinding.ActivityEmoticonSearchBinding;
import com.evvonex.im.listener.OnItemClickListener;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.adapter.EmoticonListAdapter;
import com.evvonex.im.utils.DisplayUtils;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.Utils;
import com.evvonex.imsdk.bean.EmoticonPackage;

import java.util.ArrayList;
import java.util.List;

/**
 * 表情搜索界面
 */
public class EmoticonSearchActivity extends BaseBindingActivity {
    private RecyclerView rvSearchList;
    private TextView tvSearchTip;
    private EmoticonListAdapter adapter;
    /**
     * Both the menu item and the search view are assigned in onCreateOptionsMenu, and
     * searchViewInit dereferences searchView, so it must run after that.
     */
    private MenuItem searchMenu;
    private SearchView searchView;

    private ActivityEmoticonSearchBinding binding;

    /**
     * Handed to the adapter in setViews and refilled in place by each successful search.
     */
    private List<EmoticonPackage> list = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, EmoticonSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setToolBar() {
        toolbar.setTitle(R.string.emoticon_search);
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_emoticon_search, contentLayout, true);
    }

    @Override
    protected void findViews() {
        // Both views come from the included list layout bound as rcList.
        tvSearchTip = binding.rcList.tvListTip;
        rvSearchList = binding.rcList.rcList;
    }

    @Override
    protected void setViews() {
        rvSearchList.setLayoutManager(new LinearLayoutManager(context));
        // A transparent 12dp divider spaces the rows apart.
        rvSearchList.addItemDecoration(Utils.buildDividerItemDecoration(context, DisplayUtils.dip2px(context, 12), Color.TRANSPARENT));
        rvSearchList.setAdapter(adapter = new EmoticonListAdapter(context, list));
    }

    @Override
    protected void setListener() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position, View v) {
                EmoticonDetailActivity.start(context, adapter.getItem(position));
            }

            @Override
            public boolean OnItemLongClick(int position, View v) {
                return false;
            }
        });
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_option, menu);
        searchMenu = menu.findItem(R.id.action_search);
        // Expanded at once so the search field is already open when the screen appears, without a
        // tap on the icon.
        searchMenu.expandActionView();
        // The menu item's action view must be the support SearchView for this cast to succeed.
        searchView = (SearchView) searchMenu.getActionView();
        MenuItemCompat.setOnActionExpandListener(searchMenu, new MenuItemCompat.OnActionExpandListener() {
            @Override
            public boolean onMenuItemActionExpand(MenuItem menuItem) {
                // Returning true lets the expansion go ahead.
                return true;
            }

            @Override
            public boolean onMenuItemActionCollapse(MenuItem menuItem) {
                // Closing the search field ends the whole screen. Returning true lets the collapse
                // proceed.
                finish();
                return true;
            }
        });
        // Runs only after searchView has been assigned above.
        searchViewInit();
        return true;
    }

    /**
     * 搜索功能界面初始化
     */
    private void searchViewInit() {
        searchView.setVisibility(View.VISIBLE);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Null or empty text sends nothing, yet the submit is still reported as handled.
                if (!TextUtils.isEmpty(query)) {
                    // Captured per submit, so each callback times its own request.
                    long time_queryEmoticonPackageByLabel_start = System.currentTimeMillis();
                    RequestHelper.queryEmoticonPackageByLabel(query, new RequestCallBack<List<EmoticonPackage>, Void, Void>() {
                        @Override
                        public void handleSuccess(List<EmoticonPackage> pkgs, Void aVoid, Void aVoid2) {
                            long time_queryEmoticonPackageByLabel_end = System.currentTimeMillis();
                            long time_queryEmoticonPackageByLabel_spend = time_queryEmoticonPackageByLabel_end - time_queryEmoticonPackageByLabel_start;
                            TrackLog.save(EmoticonSearchActivity.class.getSimpleName()
                                    + "_RequestHelper.queryEmoticonPackageByLabel()_handleSuccess:"
                                    + time_queryEmoticonPackageByLabel_start
                                    + ","
                                    + time_queryEmoticonPackageByLabel_end
                                    + ","
                                    + time_queryEmoticonPackageByLabel_spend);
                            // Clearing first makes each result replace the previous one. A null or
                            // empty result leaves the list empty; for example, a query with no
                            // matches clears the earlier hits from the screen.
                            list.clear();
                            if (pkgs != null && pkgs.size() > 0) {
                                list.addAll(pkgs);
                            }
                            if (adapter != null) {
                                adapter.notifyDataSetChanged();
                            }
                        }

                        @Override
                        public void handleFailure(int code, String msg) {
                            long time_queryEmoticonPackageByLabel_end = System.currentTimeMillis();
                            long time_queryEmoticonPackageByLabel_spend = time_queryEmoticonPackageByLabel_end - time_queryEmoticonPackageByLabel_start;
                            TrackLog.save(EmoticonSearchActivity.class.getSimpleName()
                                    + "_RequestHelper.queryEmoticonPackageByLabel()_handleFailure:"
                                    + time_queryEmoticonPackageByLabel_start
                                    + ","
                                    + time_queryEmoticonPackageByLabel_end
                                    + ","
                                    + time_queryEmoticonPackageByLabel_spend
                                    + ","
                                    + code);
                            // The list is not touched on failure, so the previous search's results
                            // stay visible.
                            super.handleFailure(code, msg);
                        }
                    });
                }
                // Returning true tells SearchView the submit was handled, so its default action
                // does not run.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone triggers no search; only a submit does.
                return true;
            }
        });
    }

}
