/*
 * Looks up the views of one conversation row once, when the holder is created, and keeps them in
 * public fields that the adapters fill on each bind. The avatar, texts and marks form the visible
 * row. mRightMenu and its three buttons form the menu beside it, which ConversationsAdapter hides
 * and scrolls back into place on every bind. An id missing from the inflated layout leaves its
 * field null.
 */
package com.evvonex.im.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.ui.view.CustomImageView;

/**
 * One row of the conversation lists (view_conversation_item): the conversation, and on its right
 * the swipe menu (top, read, delete).
 */
public class ConversationViewHolder extends BaseRecyclerViewHolder {

    public CustomImageView imgIcon;
    public TextView name;
    public TextView lastMsg;
    public TextView time;
    public TextView unread;
    public ImageView noDisturb;
    public ImageView topFlag;
    public LinearLayout mRightMenu;
    public TextView mTvTop;
    public TextView mTvRead;
    public TextView mTvDelete;

    public ConversationViewHolder(View itemView) {
        super(itemView);
        imgIcon = (CustomImageView) itemView.findViewById(R.id.iv_conversation_head);
        name = (TextView) itemView.findViewById(R.id.tv_conversation_name);
        lastMsg = (TextView) itemView.findViewById(R.id.tv_conversation_msg);
        time = (TextView) itemView.findViewById(R.id.tv_conversation_time);
        unread = (TextView) itemView.findViewById(R.id.tv_conversation_unread);
        noDisturb = (ImageView) itemView.findViewById(R.id.iv_conversation_nodisturb);
        topFlag = (ImageView) itemView.findViewById(R.id.iv_conversation_top);
        mRightMenu = (LinearLayout) itemView.findViewById(R.id.ll_right_menu);
        mTvTop = (TextView) itemView.findViewById(R.id.bt_menu_top);
        mTvRead = (TextView) itemView.findViewById(R.id.bt_menu_read);
        mTvDelete = (TextView) itemView.findViewById(R.id.bt_menu_delete);
    }
}
