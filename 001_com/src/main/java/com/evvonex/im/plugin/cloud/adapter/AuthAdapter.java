/*
 * Feeds a list of CloudRoleInfo into a list view, with one row for each entry showing only its
 * name. The constructor keeps the caller's list reference, so the count and rows reflect that list
 * each time the view asks for them.
 */
package com.evvonex.im.plugin.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.imsdk.bean.CloudRoleInfo;

import java.util.List;

/**
 * 文件授权列表适配器
 */

public class AuthAdapter extends BaseAdapter {

    private Context mContext;
    private List<CloudRoleInfo> mCloudRoleInfos;

    public AuthAdapter(Context context,List<CloudRoleInfo> cloudRoleInfos){
        mContext = context;
        mCloudRoleInfos = cloudRoleInfos;
    }

    @Override
    public int getCount() {
        return mCloudRoleInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return mCloudRoleInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the ID, so IDs shift when entries are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused. Because the parent is
        // null, the layout's root layout parameters are not applied.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_cloud_file_auth,null);
        TextView tv_auth = view.findViewById(R.id.tv_auth);
        CloudRoleInfo cloudRoleInfo = mCloudRoleInfos.get(position);
        tv_auth.setText(cloudRoleInfo.getName());
        return view;
    }
}
