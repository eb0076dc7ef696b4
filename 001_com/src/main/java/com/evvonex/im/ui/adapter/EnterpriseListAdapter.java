/*
 * Binds each EntAppInfo to a row of the shared contact_item layout. The icon loads through
 * UserInfoConfig with a robot image as the default, the name goes into the nick text, and the
 * layout's catalog section is hidden. Clicks and long clicks go through the base class with the
 * row's position, which the screen turns back into the app with getItemObject.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.imsdk.bean.EntAppInfo;

import java.util.List;

/**
 * The enterprise's apps: icon and name per row; clicks go to the screen's listener.
 */
public class EnterpriseListAdapter extends BaseRecyclerAdapter<EnterpriseListAdapter.AppViewHolder> {
    private Context context;
    private List<EntAppInfo> appList;

    public EnterpriseListAdapter(Context context, List<EntAppInfo> appList) {
        this.context = context;
        this.appList = appList;
    }

    /**
     * Reads the same list the rows are bound from; a position outside it throws.
     */
    public EntAppInfo getItemObject(int position) {
        return appList.get(position);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AppViewHolder(View.inflate(context, R.layout.contact_item, null));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        AppViewHolder viewHolder = (AppViewHolder) holder;
        // The listener only uses this position, so binding it before the content makes no
        // difference.
        bindOnItemClickListener(viewHolder, position);
        EntAppInfo bean = appList.get(position);
        UserInfoConfig.loadHead(bean.getAppIcon(), viewHolder.imgIcon, R.mipmap.icon_robot);
        viewHolder.tvName.setText(bean.getAppName());
        // contact_item carries a catalog section used by other lists. Hiding it on every bind
        // keeps recycled rows consistent.
        viewHolder.itemView.findViewById(R.id.ll_item_catalog).setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return appList == null ? 0 : appList.size();
    }

    class AppViewHolder extends BaseRecyclerViewHolder {
        private CustomImageView imgIcon;
        private TextView tvName;

        public AppViewHolder(View itemView) {
            super(itemView);
            imgIcon = (CustomImageView) itemView.findViewById(R.id.img_item_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_item_nick);
        }
    }
}
