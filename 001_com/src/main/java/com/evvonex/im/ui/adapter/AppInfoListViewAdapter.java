/*
 * Shows market apps in a ListView, one row each, and hands row clicks to a callback. Each row
 * shows either an open area or an add button, chosen by whether the app's ID is in the installed
 * list. The adapter keeps its own copies of both lists, and the two setters replace a copy's
 * contents and call notifyDataSetChanged so the list redraws. Rows reuse an inflated view through
 * a ViewHolder stored as the view's tag. setIMarketAppInfo has to be called before any row is
 * clicked, because the click handlers call the callback without checking it for null.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evvonex.im.R;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.imsdk.bean.SmallMarketAppInfo;
import com.evvonex.imsdk.model.ConfigApi;

import java.util.ArrayList;
import java.util.List;

public class AppInfoListViewAdapter extends BaseAdapter {

    private Context mContext;

    /**
     * The adapter's own copy of the app list, filled by addAll in the constructor and in
     * setSmallEntAppInfoList. Later changes to the caller's list do not reach it until a setter is
     * called again.
     */
    private List<SmallMarketAppInfo> smallMarketAppInfoList = new ArrayList<>();

    /**
     * The adapter's own copy of installed app IDs. Each row's getAppID() is looked up here with
     * contains, which compares by equals.
     */
    private List<Long> installedAppIdList = new ArrayList<>();

    private static final String TAG = AppInfoListViewAdapter.class.getSimpleName();

    private IMarketAppInfo iMarketAppInfo;

    /**
     * Copies both lists at once, so neither argument may be null, since addAll on null throws.
     */
    public AppInfoListViewAdapter(Context context, List<SmallMarketAppInfo> smallMarketAppInfoList, List<Long> installedAppIdList) {
        this.mContext = context;
        this.smallMarketAppInfoList.addAll(smallMarketAppInfoList);
        this.installedAppIdList.addAll(installedAppIdList);
    }

    public void setIMarketAppInfo(IMarketAppInfo iMarketAppInfo) {
        this.iMarketAppInfo = iMarketAppInfo;
    }

    @Override
    public int getCount() {
        // Gives the same result as size(); an empty list yields 0 either way.
        return smallMarketAppInfoList.isEmpty() ? 0 : smallMarketAppInfoList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null for an empty list. For a non-empty list, a position out of range throws
        // from get.
        return smallMarketAppInfoList.isEmpty() ? null : smallMarketAppInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so a row's ID changes whenever the list is replaced or
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        //1.转换视图 -- 没有缓存视图就创建，有就直接拿来
        if (convertView == null) {
            //创建缓存视图对象
            viewHolder = new ViewHolder();
            //创建视图
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_appinfo_listview_item, null);
            //.初始化缓存的控件对象
            viewHolder.iv_avatar = (SimpleDraweeView) convertView.findViewById(R.id.iv_avatar);
            viewHolder.tv_appName = (TextView) convertView.findViewById(R.id.tv_appName);
            viewHolder.tv_appSign = (TextView) convertView.findViewById(R.id.tv_appSign);
            viewHolder.ll_open_layout = (LinearLayout) convertView.findViewById(R.id.ll_open_layout);
            viewHolder.ll_open = (LinearLayout) convertView.findViewById(R.id.ll_open);
            viewHolder.btn_add = (Button) convertView.findViewById(R.id.btn_add);
            //4.设置tag
            convertView.setTag(viewHolder);
            VrvLog.d(TAG, "init ViewHolder");
        } else {
            // A recycled view already carries its holder as the tag, so none of the findViewById
            // lookups are repeated.
            viewHolder = (ViewHolder) convertView.getTag();
            VrvLog.d(TAG, "cache ViewHolder");

        }
        //数据适配
        final SmallMarketAppInfo appInfo = smallMarketAppInfoList.get(position);
        viewHolder.tv_appName.setText(appInfo.getAppName());
        viewHolder.tv_appSign.setText(appInfo.getAppFuncIntro());
        // The icon address is the configured head path followed by the app's icon name, and
        // R.mipmap.app_icon is passed as the default image.
        UserInfoConfig.loadHead(ConfigApi.getHeadPath() + appInfo.getAppIcon(), viewHolder.iv_avatar, R.mipmap.app_icon);

        // Both branches set both views, so a recycled row never keeps the open or add state of the
        // app it showed before.
        if (installedAppIdList.contains(appInfo.getAppID())) {
            viewHolder.ll_open_layout.setVisibility(View.VISIBLE);
            viewHolder.btn_add.setVisibility(View.GONE);
        } else {
            viewHolder.ll_open_layout.setVisibility(View.GONE);
            viewHolder.btn_add.setVisibility(View.VISIBLE);
        }
        // New listeners are attached on every bind and capture this row's appInfo. They replace
        // the ones left from the view's earlier position, so a click always acts on the app now
        // shown.
        viewHolder.ll_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iMarketAppInfo.open(appInfo);
            }
        });

        viewHolder.btn_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                iMarketAppInfo.add(appInfo);
            }
        });
        return convertView;
    }

    /**
     * Clears and refills the owned copy, then redraws, so the caller's list is not kept.
     */
    public void setSmallEntAppInfoList(List<SmallMarketAppInfo> smallMarketAppInfoList) {
        this.smallMarketAppInfoList.clear();
        this.smallMarketAppInfoList.addAll(smallMarketAppInfoList);
        notifyDataSetChanged();
    }

    /**
     * Replacing the installed IDs redraws every row, so apps can switch between open and add
     * without the app list changing.
     */
    public void setInstalledAppIdList(List<Long> installedAppIdList) {
        this.installedAppIdList.clear();
        this.installedAppIdList.addAll(installedAppIdList);
        notifyDataSetChanged();
    }

    /**
     * Row actions for the host to handle. This adapter only ever calls add and open.
     */
    public interface IMarketAppInfo {
        void add(SmallMarketAppInfo smallMarketAppInfo);

        void open(SmallMarketAppInfo smallMarketAppInfo);

        void delete(SmallMarketAppInfo smallMarketAppInfo);
    }

    /**
     * 列表项控件的缓存类
     */
    public static class ViewHolder {
        SimpleDraweeView iv_avatar;
        TextView tv_appName;
        TextView tv_appSign;
        LinearLayout ll_open_layout;
        LinearLayout ll_open;
        Button btn_add;
    }
}
