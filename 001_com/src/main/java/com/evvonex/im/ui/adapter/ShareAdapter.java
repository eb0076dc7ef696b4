/*
 * Shows share targets: position 0 is a header view built once in the constructor, and each later
 * position shows recentList at position minus one. getItemViewType marks position 0 as the head
 * type, onCreateViewHolder wraps the shared header view or inflates contact_item, and
 * onBindViewHolder fills only chat rows. The user's own ID is shown as a PC entry instead of a
 * chat.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.ui.widget.ShareItemHead;
import com.evvonex.imsdk.model.Chat;

import java.util.ArrayList;
import java.util.List;

public class ShareAdapter extends BaseRecyclerAdapter {

    private static final int TYPE_ITEM_HEAD = 1200;//头部视图
    private static final int TYPE_ITEM_NORMAL = 1300;//普通视图

    private Context mContext;

    private List<Chat> recentList;
    /**
     * Hold the last bound chat and holder; each bind overwrites them.
     */
    private Chat chat;
    private ShareHolder shareHolder;
    /**
     * Created once in the constructor; every head holder wraps this same view.
     */
    private ShareItemHead shareItemHead;

    public ShareAdapter(Context context, List<Chat> infos) {
        this.mContext = context;
        // Copies the chats, null meaning none, so later changes to the caller's list do not show
        // here.
        this.recentList = null == infos ? new ArrayList<Chat>() : new ArrayList<Chat>(infos);
        this.shareItemHead = new ShareItemHead(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;

        if (TYPE_ITEM_HEAD == viewType) {
            viewHolder = new ShareHolder(shareItemHead);//返回头视图
        } else {//返回普通视图
            viewHolder = new ShareHolder(LayoutInflater.from(mContext).inflate(R.layout.contact_item, null));
        }
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        shareHolder = (ShareHolder) holder;
        // The header returns before click binding, so it gets no item click from this adapter.
        if (position == 0) {
            return;
        } else {
            // Offset by one for the header: position 1 shows recentList index 0.
            chat = recentList.get(position - 1);
        }
        bindOnItemClickListener(shareHolder, position);

        // Own ID: no avatar path, the PC icon as fallback and the pc string as name.
        if (RequestHelper.isMyself(chat.getID())) {
            UserInfoConfig.loadHead(null, shareHolder.imgIcon, R.mipmap.icon_pc);
            shareHolder.tvNick.setText(R.string.pc);
        } else {
            UserInfoConfig.loadHeadByGender(chat.getAvatar(), shareHolder.imgIcon, (byte) chat.getGender());
            shareHolder.tvNick.setText(chat.getName());

        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the header, so an empty list still shows it.
        return recentList.size() + 1;
    }


    @Override
    public int getItemViewType(int position) {
        //通过位置判断视图类型
        if (position == 0) {
            return TYPE_ITEM_HEAD;
        } else {
            return TYPE_ITEM_NORMAL;
        }
    }

    //viewholder
    private class ShareHolder extends BaseRecyclerViewHolder {

        public TextView tvSign;
        public TextView tvCatalog;
        public LinearLayout llCatalog;
        public ImageView imgPrivacy;
        public TextView tvNick;
        public CustomImageView imgIcon;
        public TextView friendstate;
        public CheckBox checkBox;
        public View tv_line;
        public ShareHolder(View itemView) {
            super(itemView);
            tvCatalog = (TextView) itemView.findViewById(R.id.tv_item_catalog);
            llCatalog = (LinearLayout) itemView.findViewById(R.id.ll_item_catalog);
            imgPrivacy = (ImageView) itemView.findViewById(R.id.img_item_privacy);
            tvNick = (TextView) itemView.findViewById(R.id.tv_item_nick);
            imgIcon = (CustomImageView) itemView.findViewById(R.id.img_item_icon);
            friendstate = (TextView) itemView.findViewById(R.id.tv_item_sign);
            checkBox = (CheckBox) itemView.findViewById(R.id.ch_item_select);
            tv_line = itemView.findViewById(R.id.tv_item_line);
        }
    }


}
