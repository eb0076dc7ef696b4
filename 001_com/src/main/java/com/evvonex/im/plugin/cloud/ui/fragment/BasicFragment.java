/*
 * Shared base for the cloud file pages. It inflates the common list layout, binds the sort bar,
 * the create row, the list and the empty label, and restores the user's saved sort mode.
 * Subclasses supply initHolder, initData and doCreate, and they receive sort choices through
 * ISortListener. A broadcast receiver registered on the host activity keeps the sort label in step
 * with sort-mode changes and is removed in onDestroy.
 */
package com.evvonex.im.plugin.cloud.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.plugin.cloud.listener.ISortListener;
import com.evvonex.im.plugin.cloud.util.CloudSPUtil;
import com.evvonex.im.plugin.cloud.view.SortPopupWindow;
import com.evvonex.im.plugin.cloud.view.listview.XListView;
import com.evvonex.im.ui.fragment.BaseFragment;
import com.evvonex.im.ui.view.toast.LinkdoodLoadingDialog;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public abstract class BasicFragment extends BaseFragment implements View.OnClickListener,
        View.OnTouchListener, ISortListener {

    @ViewInject(R.id.ll_sort)
    protected LinearLayout ll_file_sort;
    @ViewInject(R.id.tv_sort)
    protected TextView tv_file_sort;
    @ViewInject(R.id.iv_sort)
    protected ImageView iv_file_sort;

    @ViewInject(R.id.lv_file)
    protected XListView lv_file;
    @ViewInject(R.id.ll_create)
    protected LinearLayout ll_create;
    @ViewInject(R.id.tv_create)
    protected TextView tv_create;

    @ViewInject(R.id.tv_empty)
    protected TextView tv_empty;

    protected View pageView; // 页面View

    /**
     * doClickSort checks this flag to choose between restoring the idle look and opening the sort
     * popup; while it is false, every tap opens the popup.
     */
    protected boolean isSortClicked = false;
    // 1: sort by time, otherwise by name
    protected int sortMode = 1;

    protected LinkdoodLoadingDialog mLoadingDialog;

    /**
     * Order matters here. sortMode is read before initView because initSortMode labels the sort
     * bar from it, and views are injected before subclasses run initHolder and initData. The
     * receiver is registered last, to pair with the unregister in onDestroy.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        pageView = inflater.inflate(R.layout.fragment_cloud_file, null);
        sortMode = CloudSPUtil.getInstance().getSortMode(RequestHelper.getUserID());
        mLoadingDialog = new LinkdoodLoadingDialog(getActivity(), "");
        x.view().inject(this, pageView);

        initView();
        initHolder();
        initData();
        bindListener();
        registerReceiver();
        return pageView;
    }

    public void initView() {
        ll_file_sort = (LinearLayout) pageView.findViewById(R.id.ll_sort);
        tv_file_sort = (TextView) pageView.findViewById(R.id.tv_sort);
        iv_file_sort = (ImageView) pageView.findViewById(R.id.iv_sort);

        ll_create = (LinearLayout) pageView.findViewById(R.id.ll_create);
        tv_create = (TextView) pageView.findViewById(R.id.tv_create);

        lv_file = (XListView) pageView.findViewById(R.id.lv_file);

        initSortMode();

    }

    private void initSortMode() {

        if (sortMode == 1) {
            tv_file_sort.setText(R.string.cloud_file_sort_by_time);
        } else {
            tv_file_sort.setText(R.string.cloud_file_sort_by_names);
        }
    }

    public abstract void initHolder();

    /**
     * The receiver is registered on the host activity, so onDestroy must unregister it. Subclasses
     * that override this call super first to keep that pairing.
     */
    public void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter("com.evvonex.im.NEW_MSG");
        intentFilter.addAction("com.evvonex.im.ACTION_CLOUD_CHANGE_SORT");
        getActivity().registerReceiver(changeSortBR, intentFilter);
    }

    /**
     * Only the change-sort action is handled; NEW_MSG also passes the filter but falls through. A
     * missing sortMode extra reads as 1, which is time order. Only the label changes here, not the
     * list order.
     */
    protected BroadcastReceiver changeSortBR = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.evvonex.im.ACTION_CLOUD_CHANGE_SORT")) {
                sortMode = intent.getIntExtra("sortMode", 1);
                tv_file_sort.setText(sortMode == 1 ?
                        R.string.cloud_file_sort_by_time : R.string.cloud_file_sort_by_names);
            }
        }
    };

    public abstract void initData();

    public void bindListener() {
        ll_file_sort.setOnClickListener(this);
        ll_create.setOnTouchListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_sort:
                doClickSort(v);
                break;
        }
    }

    /**
     * While isSortClicked is false, the label turns blue, the arrow points up and the popup opens;
     * otherwise the black label and down arrow are restored.
     */
    private void doClickSort(View view) {
        if (isSortClicked) {
            tv_file_sort.setTextColor(getResources().getColor(R.color.black));
            iv_file_sort.setImageResource(R.mipmap.cloud_sort_down);
        } else {
            tv_file_sort.setTextColor(getResources().getColor(R.color.color_84ccfd));
            iv_file_sort.setImageResource(R.mipmap.cloud_sort_up);
            showSortPopWindow(view);
        }
    }

    /**
     * The fragment is passed as the ISortListener, so the popup's choice reaches the subclass's
     * sortByName or sortByTime. Any dismissal resets the bar to its idle look.
     */
    private void showSortPopWindow(View v) {

        SortPopupWindow sortPopupWindow = new SortPopupWindow(getActivity(), this);
        sortPopupWindow.showPopupWindow(v);
        sortPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tv_file_sort.setTextColor(getResources().getColor(R.color.black));
                iv_file_sort.setImageResource(R.mipmap.cloud_sort_down);
            }
        });
    }


    /**
     * A null text keeps the dialog's previous text. Nothing is shown while the activity is
     * finishing, and the isShowing check stops a second show.
     */
    public void showLoadingDialog(String text) {
        if (text != null && this != null && !getActivity().isFinishing()) {
            mLoadingDialog.setText(text);
        }
        if (this != null && !getActivity().isFinishing() && !mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (this != null && !getActivity().isFinishing()
                && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    /**
     * Returning true consumes every touch event, so the create row's feedback and doCreate come
     * only from this handler: blue on ACTION_DOWN, then black and doCreate on ACTION_UP.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                tv_create.setTextColor(getResources().getColor(R.color.color_84ccfd));
                break;
            case MotionEvent.ACTION_UP:
                tv_create.setTextColor(getResources().getColor(R.color.black));
                doCreate();
                break;
        }
        return true;
    }

    /**
     * 创建
     */
    public abstract void doCreate();

    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(changeSortBR);
    }
}
