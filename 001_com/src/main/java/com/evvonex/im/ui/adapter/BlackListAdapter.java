/*
 * Lists blocked users in a RecyclerView using the shared contact_item layout. The default avatar
 * is chosen by whether the ID is a group, an app or a person. The layout's catalog header is
 * always hidden. The list is held by reference, so callers change it and then have the adapter
 * redraw.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.ui.activity.BlackListActivity;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.model.User;

import java.util.List;

public class BlackListAdapter extends BaseRecyclerAdapter<BlackListAdapter.BlackViewHolder> {
    private Context context;
    private static final String TAG = BlackListActivity.class.getSimpleName();
    private List<User> blackList;

    public BlackListAdapter(Context context, List<User> blackList) {
        this.context = context;
        this.blackList = blackList;
    }

    /**
     * Does no bounds check, so the position must lie inside the list.
     */
    public User getItemObject(int position){
        return blackList.get(position);
    }

    /**
     * @param parent   item的父布局即RecyclerView
     * @param viewType item的类型，即getItemViewType(int position)的返回值
     */
    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so the parent does not apply the item root's layout
        // parameters from the XML.
        return new BlackViewHolder(View.inflate(context, R.layout.contact_item, null));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        BlackViewHolder viewHolder = (BlackViewHolder) holder;
        bindOnItemClickListener(viewHolder, position);
        User bean = blackList.get(position);
        // The group check wins over the app check, and a person is the fallback. Only the default
        // image passed to loadHead differs between the branches.
        if (ChatMsgApi.isGroup(bean.getID())) {//是群组
            UserInfoConfig.loadHead(bean.getAvatar(), viewHolder.imgIcon, R.mipmap.icon_group);
        } else if (ChatMsgApi.isApp(bean.getID())) {
            UserInfoConfig.loadHead(bean.getAvatar(), viewHolder.imgIcon, R.mipmap.icon_robot);
        } else {//个人
            UserInfoConfig.loadHead(bean.getAvatar(), viewHolder.imgIcon, R.mipmap.buddy_icon);
        }
        viewHolder.tvName.setText(bean.getName());
        // The catalog row from the shared contact layout is hidden on every bind, so it never
        // shows in this list.
        viewHolder.llCatalog.setVisibility(View.GONE);

    }

    @Override
    public int getItemCount() {
        // A null or empty list gives 0 rows.
        if (blackList != null && blackList.size() >= 1) {
            return blackList.size();
        }
        return 0;
    }

    class BlackViewHolder extends BaseRecyclerViewHolder {
       private CustomImageView imgIcon;
        private TextView tvName, tvCatalog;
        private LinearLayout llCatalog;

        public BlackViewHolder(View itemView) {
            super(itemView);
            imgIcon = (CustomImageView) itemView.findViewById(R.id.img_item_icon);
            tvName = (TextView) itemView.findViewById(R.id.tv_item_nick);
            tvCatalog = (TextView) itemView.findViewById(R.id.tv_item_catalog);
            llCatalog = (LinearLayout) itemView.findViewById(R.id.ll_item_catalog);
        }
    }
}
