/*
 * Dropdown popup that lets the user sort the cloud file list by time or by name. The constructor
 * inflates the layout at screen width, then reads the user's stored mode from CloudSPUtil to put
 * the check mark beside the current choice. Picking the unchecked row broadcasts the new mode,
 * saves it for the user, notifies the ISortListener and dismisses; picking the checked row does
 * nothing. showPopupWindow switches between showing under an anchor and dismissing.
 */
package com.evvonex.im.plugin.cloud.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.plugin.cloud.listener.ISortListener;
import com.evvonex.im.plugin.cloud.util.CloudSPUtil;

/**
 * 云盘排序方式选择
 */
public class SortPopupWindow extends PopupWindow implements View.OnClickListener {

    private View conentView;
    private RelativeLayout rl_time, rl_names;
    private ImageView iv_sort_by_time_check, iv_sort_by_names_check;
    private Context mContext;
    private ISortListener listener;

    public SortPopupWindow(Activity context, ISortListener l) {
        listener = l;
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        conentView = inflater.inflate(R.layout.view_cloud_sort, null);
        // Width of the default display in pixels, so the popup spans the screen.
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        // 设置弹出窗体的View
        this.setContentView(conentView);
        // 设置弹出窗体的宽
        this.setWidth(w);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹出窗体可点击
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
        // A non-null background, here fully transparent, lets a focusable, outside-touchable popup
        // close on outside taps and back presses on older platform versions.
        ColorDrawable dw = new ColorDrawable(0x00000000);//设置背景色透明
        this.setBackgroundDrawable(dw);
        initView();
        bindListener();
    }

    private void initView() {
        rl_time = (RelativeLayout) conentView.findViewById(R.id.rl_time);
        rl_names = (RelativeLayout) conentView.findViewById(R.id.rl_names);
        iv_sort_by_time_check = (ImageView) conentView.findViewById(R.id.iv_sort_by_time_check);
        iv_sort_by_names_check = (ImageView) conentView.findViewById(R.id.iv_sort_by_names_check);
        // Any value other than SORT_BY_TIME checks the name row; a user with nothing stored gets
        // time, the CloudSPUtil default.
        int sortMode = CloudSPUtil.getInstance().getSortMode(RequestHelper.getUserID());
        if (sortMode == CloudSPUtil.SORT_BY_TIME) {
            iv_sort_by_time_check.setVisibility(View.VISIBLE);
            iv_sort_by_names_check.setVisibility(View.GONE);
        } else {
            iv_sort_by_time_check.setVisibility(View.GONE);
            iv_sort_by_names_check.setVisibility(View.VISIBLE);
        }
    }

    private void bindListener() {
        //按时间排序
        rl_time.setOnClickListener(this);
        //按名称排序
        rl_names.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_time:
                // The visible check mark marks the active mode, so picking it again skips the
                // broadcast, the save and the callback. Other receivers learn of the change from
                // the broadcast, this screen from the listener.
                if (iv_sort_by_time_check.getVisibility() != View.VISIBLE) {
                    Intent intent = new Intent("com.evvonex.im.ACTION_CLOUD_CHANGE_SORT");
                    // The "sortMode" extra carries SORT_BY_TIME (1) or SORT_BY_NAME (2).
                    intent.putExtra("sortMode", CloudSPUtil.SORT_BY_TIME);
                    mContext.sendBroadcast(intent);
                    CloudSPUtil.getInstance().setSortMode(RequestHelper.getUserID(), CloudSPUtil.SORT_BY_TIME);
                    listener.sortByTime();
                    dismiss();
                }
                break;
            case R.id.rl_names:
                if (iv_sort_by_names_check.getVisibility() != View.VISIBLE) {
                    Intent intent = new Intent("com.evvonex.im.ACTION_CLOUD_CHANGE_SORT");
                    intent.putExtra("sortMode", CloudSPUtil.SORT_BY_NAME);
                    mContext.sendBroadcast(intent);
                    CloudSPUtil.getInstance().setSortMode(RequestHelper.getUserID(), CloudSPUtil.SORT_BY_NAME);
                    listener.sortByName();
                    dismiss();
                }
                break;
        }
    }

    public void showPopupWindow(View parent) {
        // A second call while the popup is showing dismisses it instead of showing it again.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent, 0, 0);
        } else {
            this.dismiss();
        }
    }
}
