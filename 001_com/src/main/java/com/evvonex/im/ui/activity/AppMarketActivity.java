/*
 * Shows the application market as an expandable list grouped by app type name, where the user can
 * add an app or open one. setViews builds the adapter over a shared LinkedHashMap and the install
 * list from the intent, then requests the first page. Pull-to-refresh and the list's search box
 * call the same getMarketAppList, always with page 1 and size 300. Each successful reply regroups
 * the apps into the map, hands it to the adapter and expands every group. Adding an app calls the
 * server and, on success, records its ID in installList so the adapter can mark it; finish always
 * sets RESULT_OK for the caller.
 */
package com.evvonex.im.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.databinding.ActivityAppmarketBinding;
import com.evvonex.im.ui.adapter.AppInfoExpandableListViewAdapter;
import com.evvonex.im.ui.view.xexpandablelistview.XExpandableListView;
import com.evvonex.im.utils.AppMarketUtil;
import com.evvonex.im.utils.DateTimeUtils;
import com.evvonex.im.utils.StringUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.Utils;
import com.evvonex.imsdk.bean.QueryMarketApplication;
import com.evvonex.imsdk.bean.SmallMarketAppInfo;
import com.evvonex.imsdk.bean.SmallMarketAppPage;
import com.evvonex.imsdk.listener.HeadUpdateListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AppMarketActivity extends BaseBindingActivity implements XExpandableListView.IXExpandableListViewListener {


    private XExpandableListView lvApp;
    private final String TAG = AppMarketActivity.class.getSimpleName();
    /**
     * LinkedHashMap keeps groups in the order their type name first appears in the server's list.
     */
    private Map<String, List<SmallMarketAppInfo>> smallMarketAppInfoList = new LinkedHashMap<>();
    private HeadUpdateListener headUpdateListener;
    private TextView tvNoApp;
    private AppInfoExpandableListViewAdapter adapter;
    private TextView searchAppHint;
    /**
     * App IDs from the "InstallList" extra; addApp appends each newly added app's ID.
     */
    private ArrayList<Long> installList;
    private ActivityAppmarketBinding binding;


    /**
     * Opens the market for a result; finish sets RESULT_OK whether or not anything was added.
     */
    public static void start(Activity activity, ArrayList<Long> installList, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, AppMarketActivity.class);
        intent.putExtra("InstallList", installList);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void setToolBar() {
        showToolBar(View.GONE);
        // The Serializable extra is cast back to the ArrayList that start put in.
        installList = (ArrayList<Long>) getIntent().getSerializableExtra("InstallList");
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_appmarket,
                contentLayout, true);
    }

    @Override
    protected void findViews() {
        searchAppHint = binding.tvSearchAppHint;
        tvNoApp = binding.tvNoApp;
        lvApp = binding.lvApp;

    }

    @Override
    protected void setViews() {
        setSubPageTitle(true, true, false, R.drawable.title_back_btn, getString(R.string.app_market), 0);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);

        adapter = new AppInfoExpandableListViewAdapter(context, installList, smallMarketAppInfoList);
        lvApp.setAdapter(adapter);

        // The refresh label starts with the current time, formatted by DateTimeUtils.formatYMDHMS.
        lvApp.setRefreshTime(DateTimeUtils.formatYMDHMS(System.currentTimeMillis()));
        getMarketAppList(300, 1, "", true);
    }

    @Override
    protected void setListener() {
        findViewById(R.id.id_bt_title_leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppMarketActivity.this.finish();
            }
        });

        // add sends the app to the server through addApp; open hands the app to
        // AppMarketUtil.openAPK.
        adapter.setIMarketAppInfo(new AppInfoExpandableListViewAdapter.IMarketAppInfo() {
            @Override
            public void delete(SmallMarketAppInfo smallMarketAppInfo) {
            }

            @Override
            public void add(SmallMarketAppInfo smallMarketAppInfo) {
                addApp(smallMarketAppInfo);
            }

            @Override
            public void open(SmallMarketAppInfo smallMarketAppInfo) {
                AppMarketUtil.openAPK(smallMarketAppInfo, context);
            }
        });

        lvApp.setXListViewListener(this);


        // On an avatar update the whole list is redrawn; targetId is not checked.
        headUpdateListener = new HeadUpdateListener() {
            @Override
            public void onUpdate(long targetId, String avart) {
                adapter.notifyDataSetChanged();
            }
        };
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService().observeHeadUpdateListener(true, headUpdateListener);
    }


    /**
     * 获取APP列表
     *
     * @param pageSize  分页大小
     * @param pageNum   当前页
     * @param appName   模糊匹配名称
     * @param isRefresh 是否是刷新状态
     */
    private void getMarketAppList(int pageSize, int pageNum, String appName, final boolean isRefresh) {
        QueryMarketApplication app = new QueryMarketApplication();
        app.setAppName(appName);
        app.setPageNum(pageNum);
        app.setPageSize(pageSize);

        long time_queryMarketApplication_start=System.currentTimeMillis();
        RequestHelper.queryMarketApplication(app, new RequestCallBack<SmallMarketAppPage, Void, Void>(false, context) {
            @Override
            public void handleSuccess(SmallMarketAppPage smallMarketAppPage, Void aVoid, Void aVoid2) {
                TrackLog.save(AppMarketActivity.class.getSimpleName()+"_RequestHelper.queryMarketApplication()_handleSuccess:" + time_queryMarketApplication_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis()-time_queryMarketApplication_start));
                // A null page, a null app list or a count of 0 clears every group and shows the
                // search hint; pull-to-load is not switched on in this branch.
                if (smallMarketAppPage == null || smallMarketAppPage.getAppList() == null || smallMarketAppPage.getCount() == 0) {
                    lvApp.stopRefresh();
                    lvApp.stopLoadMore();
                    lvApp.setPullRefreshEnable(true);
                    smallMarketAppInfoList.clear();
                    adapter.setSmallEntAppInfoList(smallMarketAppInfoList);
                    searchAppHint.setVisibility(View.VISIBLE);
                } else {
                    searchAppHint.setVisibility(View.GONE);

                    lvApp.stopRefresh();
                    lvApp.stopLoadMore();
                    lvApp.setPullLoadEnable(true);
                    lvApp.setPullRefreshEnable(true);

                    // Every call in this class passes true, so each reply replaces the groups
                    // rather than adding to them.
                    if (isRefresh) {
                        smallMarketAppInfoList.clear();
                    }

                    // This overrides the earlier setPullLoadEnable(true), so load-more stays off
                    // and only refresh remains enabled.
                    lvApp.setPullLoadEnable(false);

                    for (SmallMarketAppInfo smallMarketAppInfo : smallMarketAppPage.getAppList()) {

                        List<SmallMarketAppInfo> smallMarketAppInfos;
                        // Apps with an empty type name are skipped and never shown.
                        if (StringUtil.isEmpty(smallMarketAppInfo.getAppTypeName())) {
                            continue;
                        }
                        // Groups by type name: apps A "Office", B "Tools", C "Office" give
                        // {"Office": [A, C], "Tools": [B]}, with Office first.
                        if (smallMarketAppInfoList.get(smallMarketAppInfo.getAppTypeName()) == null) {
                            smallMarketAppInfos = new ArrayList<>();
                        } else {
                            smallMarketAppInfos = smallMarketAppInfoList.get(smallMarketAppInfo.getAppTypeName());
                        }
                        smallMarketAppInfos.add(smallMarketAppInfo);

                        smallMarketAppInfoList.put(smallMarketAppInfo.getAppTypeName(), smallMarketAppInfos);
                    }

                    adapter.setSmallEntAppInfoList(smallMarketAppInfoList);
                    // The map can be empty even when the page had apps, if every app lacked a type
                    // name; then the no-app text is shown.
                    if (smallMarketAppInfoList.size() == 0) {
                        tvNoApp.setVisibility(View.VISIBLE);
                    } else {
                        tvNoApp.setVisibility(View.GONE);
                    }

                    // Expands every group so that all apps are visible without tapping headers.
                    for (int i = 0; i < adapter.getGroupCount(); i++) {
                        lvApp.expandGroup(i);
                    }


                }
            }

            @Override
            public void handleFailure(int code, String msg) {
                TrackLog.save(AppMarketActivity.class.getSimpleName()+"_RequestHelper.queryMarketApplication()_handleFailure:" + time_queryMarketApplication_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis()-time_queryMarketApplication_start) + "," + code);
                super.handleFailure(code, msg);
            }
        });
    }

    private void addApp(final SmallMarketAppInfo smallEntAppInfo) {
        long time_addOrDeleteApplication_start=System.currentTimeMillis();
        // Passes the fixed operation code 2 with the app's ID; the callback is built with true and
        // the context.
        RequestHelper.addOrDeleteApplication((byte) 2, smallEntAppInfo.getAppID(), new RequestCallBack(true, context) {
            @Override
            public void handleSuccess(Object o, Object o2, Object o3) {
                TrackLog.save(AppMarketActivity.class.getSimpleName()+"_RequestHelper.time_addOrDeleteApplication_start()_handleSuccess:" + time_addOrDeleteApplication_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis()-time_addOrDeleteApplication_start));
                showCustomToast(R.string.app_added_tips);
                // The ID is recorded locally and the list is pushed to the adapter, so the app
                // shows as installed without a reload.
                installList.add(smallEntAppInfo.getAppID());
                adapter.setInstalledAppIdList(installList);
            }

            @Override
            public void handleFailure(int code, String msg) {
                TrackLog.save(AppMarketActivity.class.getSimpleName()+"_RequestHelper.time_addOrDeleteApplication_start()_handleFailure:" + time_addOrDeleteApplication_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis()-time_addOrDeleteApplication_start) + "," + code);
                super.handleFailure(code, msg);
            }
        });
    }

    @Override
    public void finish() {
        // RESULT_OK is set on every exit, and the keyboard is hidden before closing.
        setResult(RESULT_OK);
        Utils.hideSoftInput(context, searchAppHint);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Null when setListener never ran, so there is nothing to unregister.
        if (headUpdateListener != null) {
            IMAPPClientManager.getInstance().getIMAPPSDKClient().getUserService().observeHeadUpdateListener(false, headUpdateListener);
        }
        super.onDestroy();
    }

    /**
     * Refresh reloads page 1 with no name filter and clears the keyword in the list's search box.
     */
    @Override
    public void onRefresh() {
        getMarketAppList(300, 1, "", true);
        lvApp.clearQueryKeyWord();
    }

    @Override
    public void onLoadMore() {

    }

    /**
     * A search also replaces all groups, because isRefresh is true.
     */
    @Override
    public void onSearch(String keyWord) {
        getMarketAppList(300, 1, keyWord, true);
    }
}
