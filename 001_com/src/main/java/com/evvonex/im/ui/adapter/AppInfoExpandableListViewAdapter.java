/*
 * Shows market apps grouped by type in an ExpandableListView, backed by a map from type name to
 * its app list. typeList fixes the order of the map keys, so group positions index into it and
 * then into the map. Each group header shows its installed count, and each app row shows either an
 * open area or an add button, depending on installedAppIdList. Taps on these are passed to an
 * IMarketAppInfo callback, which must be set through setIMarketAppInfo before any row is tapped.
 * Replacing the map or the installed list through the setters redraws the whole list.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.evvonex.im.R;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.imsdk.bean.SmallMarketAppInfo;
import com.evvonex.imsdk.model.ConfigApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppInfoExpandableListViewAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private LayoutInflater mInflater;
    private Map<String, List<SmallMarketAppInfo>> smallMarketAppInfoList;
    private IMarketAppInfo iMarketAppInfo;
    private List<Long> installedAppIdList;
    /**
     * Holds the map's keys in the map's own iteration order; it must be rebuilt whenever the map
     * changes, or group positions will point to the wrong type.
     */
    private List<String> typeList = new ArrayList<>();

    public AppInfoExpandableListViewAdapter(Context context, List<Long> appIdList, Map<String, List<SmallMarketAppInfo>> smallMarketAppInfoList) {
        mContext = context;
        this.installedAppIdList = appIdList;
        this.smallMarketAppInfoList = smallMarketAppInfoList;
        typeList.addAll(smallMarketAppInfoList.keySet());
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        // Equals typeList.size() as long as typeList is rebuilt together with the map.
        return smallMarketAppInfoList.keySet().size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return smallMarketAppInfoList.get(typeList.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return typeList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return smallMarketAppInfoList.get(typeList.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // IDs are plain positions and hasStableIds returns false, so the list does not expect an
        // ID to follow an item across data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // A new group view is inflated only when no reusable view is passed in; its text and
            // indicator are reset on every call.
            convertView = mInflater.inflate(R.layout.layout_appinfo_expandablelistview_group, null);
        }

        TextView tvAppType = (TextView) convertView.findViewById(R.id.tv_app_type);
        TextView tvAppCount = (TextView) convertView.findViewById(R.id.tv_app_count);
        ImageView ivIndicator = (ImageView) convertView.findViewById(R.id.iv_indicator);

        tvAppType.setText(typeList.get(groupPosition));
        tvAppCount.setText(getAppCount(groupPosition));
        ivIndicator.setImageResource(isExpanded ? R.drawable.indicator_expanded : R.drawable.indicator_unexpanded);

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Child rows reuse AppInfoListViewAdapter.ViewHolder, stored as the view tag so that
        // lookups happen only once per inflated row.
        final AppInfoListViewAdapter.ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new AppInfoListViewAdapter.ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_appinfo_listview_item, null);
            viewHolder.iv_avatar = (SimpleDraweeView) convertView.findViewById(R.id.iv_avatar);
            viewHolder.tv_appName = (TextView) convertView.findViewById(R.id.tv_appName);
            viewHolder.tv_appSign = (TextView) convertView.findViewById(R.id.tv_appSign);
            viewHolder.ll_open_layout = (LinearLayout) convertView.findViewById(R.id.ll_open_layout);
            viewHolder.ll_open = (LinearLayout) convertView.findViewById(R.id.ll_open);
            viewHolder.btn_add = (Button) convertView.findViewById(R.id.btn_add);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AppInfoListViewAdapter.ViewHolder) convertView.getTag();
        }

        final SmallMarketAppInfo appInfo = smallMarketAppInfoList.get(typeList.get(groupPosition)).get(childPosition);

        viewHolder.tv_appName.setText(appInfo.getAppName());
        viewHolder.tv_appSign.setText(appInfo.getAppFuncIntro());
        // The icon address is formed by joining the head path from ConfigApi with the app's icon
        // value.
        UserInfoConfig.loadHead(ConfigApi.getHeadPath() + appInfo.getAppIcon(), viewHolder.iv_avatar, R.mipmap.app_icon);
        // Installed apps show the open area and hide the add button; all others do the opposite,
        // so exactly one of the two is visible per row.
        if (installedAppIdList.contains(appInfo.getAppID())) {
            viewHolder.ll_open_layout.setVisibility(View.VISIBLE);
            viewHolder.btn_add.setVisibility(View.GONE);
        } else {
            viewHolder.ll_open_layout.setVisibility(View.GONE);
            viewHolder.btn_add.setVisibility(View.VISIBLE);
        }

        // New listeners replace the old ones on each bind, so a recycled row always acts on the
        // app it currently shows.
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

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are not selectable; any action happens only through the open area and the add
        // button.
        return false;
    }

    public void setIMarketAppInfo(IMarketAppInfo iMarketAppInfo) {
        this.iMarketAppInfo = iMarketAppInfo;
    }

    public void setSmallEntAppInfoList(Map<String, List<SmallMarketAppInfo>> smallEntAppInfoList) {
        // The old keys are cleared before the new ones are added, so types from the previous map
        // do not linger as extra groups.
        this.typeList.clear();
        this.smallMarketAppInfoList = smallEntAppInfoList;
        this.typeList.addAll(smallEntAppInfoList.keySet());
        notifyDataSetChanged();
    }

    public void setInstalledAppIdList(List<Long> appIdList) {
        this.installedAppIdList = appIdList;
        notifyDataSetChanged();
    }


    /**
     * Receives tap actions for one app; open and add are invoked from child rows here.
     */
    public interface IMarketAppInfo {

        public void open(SmallMarketAppInfo appInfo);

        public void add(SmallMarketAppInfo appInfo);

        public void delete(SmallMarketAppInfo appInfo);

    }

    /**
     * Counts how many apps of the group appear in installedAppIdList, for example 2 installed out
     * of 5 listed gives "2/5".
     */
    private String getAppCount(int groupPosition) {
        int count = 0;
        List<SmallMarketAppInfo> list = smallMarketAppInfoList.get(typeList.get(groupPosition));
        for (SmallMarketAppInfo info : list) {
            if (installedAppIdList.contains(info.getAppID())) {
                count++;
            }
        }
        return count+"/"+list.size();
    }

    /**
     * Holds the views of one app row: icon, name, intro text, add button and the open area.
     */
    public static class ViewHolder {
        SimpleDraweeView iv_avatar;
        TextView tv_appName;
        TextView tv_appSign;
        Button btn_add;
        LinearLayout ll_open_layout;
        LinearLayout ll_open;
    }

}
