/*
 * Shows organisation nodes as rows holding a fixed organisation icon and the organisation name.
 * The caller's list is kept by reference, notifyUpdateOrganize swaps in a new one and refreshes,
 * and getUserID maps a row position to that row's org ID.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.imsdk.extbean.OrganizationInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 组织架构 列表
 */

public class EnterPriseOrgListAdapter extends BaseRecyclerAdapter<EnterPriseOrgListAdapter.InfoListViewHolder> {
    private final String TAG = EnterPriseOrgListAdapter.class.getSimpleName();
    private Context context;
    /**
     * Starts empty so getItemCount and binding still work when the constructor or the update
     * receives null.
     */
    private List<OrganizationInfo> orgInfos = new ArrayList<>();

    public EnterPriseOrgListAdapter(Context context, List<OrganizationInfo> orgInfos) {
        this.context = context;
        if (orgInfos != null) {
            this.orgInfos = orgInfos;
        }
    }

    /**
     * A null argument keeps the current list but still triggers a full refresh.
     */
    public void notifyUpdateOrganize(List<OrganizationInfo> orgInfos) {
        if (orgInfos != null) {
            this.orgInfos = orgInfos;
        }
        notifyDataSetChanged();
    }

    public long getUserID(int position) {
        // Returns the row's org ID with no bounds check, so position must lie within the list.
        return orgInfos.get(position).getOrgID();
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InfoListViewHolder(View.inflate(context, R.layout.view_info_item, null));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        InfoListViewHolder viewHolder = (InfoListViewHolder) holder;
        bindOnItemClickListener(viewHolder, position);
        OrganizationInfo info = orgInfos.get(position);
        // Every row gets the same request: an empty head path with R.mipmap.icon_org as the
        // default image.
        UserInfoConfig.loadHead("", viewHolder.imgIcon, R.mipmap.icon_org);
        viewHolder.tvName.setText(info.getOrgName());
    }

    @Override
    public int getItemCount() {
        return orgInfos.size();
    }

    class InfoListViewHolder extends BaseRecyclerViewHolder {
        private CustomImageView imgIcon;
        private TextView tvName;
        private TextView tvContent;

        public InfoListViewHolder(View itemView) {
            super(itemView);
            imgIcon = (CustomImageView) itemView.findViewById(R.id.img_item_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_item_name);
            tvContent = (TextView) itemView.findViewById(R.id.tv_item_content);
            // The secondary text line is hidden, so rows show only the name.
            tvContent.setVisibility(View.GONE);
        }
    }


    private String getType(byte type) {
        String onlineinfo = "";
        switch (type) {
            case 1:
                onlineinfo = context.getString(R.string.computer);
                break;
            case 2:
                onlineinfo = context.getString(R.string.phone);
                break;
            case 3:
                onlineinfo = context.getString(R.string.pad);
                break;
            case 4:
                onlineinfo = context.getString(R.string.html);
                break;
            default:
                onlineinfo = context.getString(R.string.unKnown);
                break;
        }
        return onlineinfo;
    }
}
