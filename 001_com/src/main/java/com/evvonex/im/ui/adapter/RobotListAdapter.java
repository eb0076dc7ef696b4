/*
 * Fills RecyclerView rows from contact_item for a list of contacts. Each avatar loads with the
 * robot icon as its default, and the catalog header of the shared layout is hidden. getItemObject
 * maps a clicked position back to its contact, and SubscribeListAdapter reuses the whole class
 * unchanged.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.imsdk.model.Contact;

import java.util.List;

/**
 * Robots and public accounts: icon and name per row; clicks go to the screen's listener.
 */
public class RobotListAdapter extends BaseRecyclerAdapter<RobotListAdapter.RobotViewHolder> {
    private Context context;
    private List<Contact> robotList;

    public RobotListAdapter(Context context, List<Contact> robotList) {
        this.context = context;
        this.robotList = robotList;
    }

    public Contact getItemObject(int position) {
        return robotList.get(position);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with no parent, so the root's layout size attributes are not applied.
        return new RobotViewHolder(View.inflate(context, R.layout.contact_item, null));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        RobotViewHolder viewHolder = (RobotViewHolder) holder;
        bindOnItemClickListener(viewHolder, position);
        Contact bean = robotList.get(position);
        UserInfoConfig.loadHead(bean.getAvatar(), viewHolder.imgIcon, R.mipmap.icon_robot);
        viewHolder.tvName.setText(bean.getName());
        // Found on each bind rather than kept in the holder, and hidden every time, so a recycled
        // row never shows the header.
        viewHolder.itemView.findViewById(R.id.ll_item_catalog).setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // A null list shows as no rows.
        return robotList == null ? 0 : robotList.size();
    }

    class RobotViewHolder extends BaseRecyclerViewHolder {
        private CustomImageView imgIcon;
        private TextView tvName;

        public RobotViewHolder(View itemView) {
            super(itemView);
            imgIcon = (CustomImageView) itemView.findViewById(R.id.img_item_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_item_nick);
        }
    }
}
