package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvonex.im.R;
import com.evvonex.im.bean.Conversation;
import com.evvonex.im.utils.ChatMsgUtil;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.Utils;
import com.evvonex.imsdk.chatbean.ChatMsgApi;

import java.util.List;

/**
 * The rows of a conversation list: avatar, name, last message, time, unread count, no-disturb and
 * top marks. type is the list's use (2000 the main list, others pick a target).
 */
public class ConversationsAdapter extends BaseRecyclerAdapter<ConversationViewHolder> {

    protected Context context;
    protected List<Conversation> list;
    protected int type;
    protected RecyclerView mRecyclerView;
    /**
     * The holder bound last, for the subclasses' menus.
     */
    protected ConversationViewHolder viewHolder;
    private int showTopIndex;

    public ConversationsAdapter(Context context, List<Conversation> list, int functionId) {
        this.context = context;
        this.list = list;
        this.type = functionId;
    }

    /**
     * The first row shown, as the list scrolls.
     */
    public void setShowTopIndex(int showTopIndex) {
        this.showTopIndex = showTopIndex;
    }

    /**
     * Shows another list (a search's hits, or the whole list again).
     */
    public void updateAdapter(List<Conversation> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * The next row after the first one shown that has unread messages, from the top again after
     * the last; it becomes the first one shown.
     */
    public int getNextUnreadItemIndex() {
        for (int i = 1; i <= getItemCount(); i++) {
            int index = (showTopIndex + i) % getItemCount();
            Conversation bean = list.get(index);
            int unread = bean.getTag() == Conversation.FLAG_ROOM ? bean.getRoomUnread() : bean.getUnreadCount();
            if (unread > 0) {
                showTopIndex = index;
                return index;
            }
        }
        return showTopIndex;
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ConversationViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_conversation_item, parent, false));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        viewHolder = (ConversationViewHolder) holder;
        Conversation bean = list.get(position);
        viewHolder.itemView.scrollTo(0, 0);
        viewHolder.mRightMenu.setVisibility(View.GONE);
        viewHolder.topFlag.setVisibility(bean.isTop() ? View.VISIBLE : View.INVISIBLE);
        String prefix = "";
        if (bean.getChatType() == Conversation.CHAT_TYPE_SUBSCRIBE) {
            prefix = loadSubscribe(bean);
        } else if (bean.getTag() == Conversation.FLAG_SYSTEM) {
            viewHolder.name.setText(R.string.checkingmsg_item_0);
            ImageUtil.loadHead(viewHolder.imgIcon, "", R.mipmap.icon_verf_box);
        } else {
            viewHolder.name.setText(bean.getName());
            ImageUtil.loadHead(viewHolder.imgIcon, bean.getAvatar(), ChatMsgApi.isGroup(bean.getID())
                    ? R.mipmap.icon_group : R.mipmap.icon_head_unknow);
        }
        if (bean.getTag() == Conversation.FLAG_ROOM) {
            viewHolder.lastMsg.setText("");
            viewHolder.time.setText("");
            setUnread(bean.getRoomUnread());
        } else {
            viewHolder.lastMsg.setText(prefix + ChatMsgUtil.lastMsgBrief(context, bean));
            viewHolder.time.setText(bean.getMsgTime() > 0 ? Utils.formatTime(bean.getMsgTime()) : "");
            setUnread(bean.getUnreadCount());
        }
        viewHolder.noDisturb.setVisibility(bean.getRemindMode() == 3 ? View.VISIBLE : View.GONE);
        bindOnItemClickListener(viewHolder, position, true);
    }

    private void setUnread(int count) {
        viewHolder.unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        viewHolder.unread.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    /**
     * The row that stands for the official accounts.
     *
     * @return what goes before the last message: the account it came from
     */
    protected String loadSubscribe(Conversation bean) {
        viewHolder.name.setText(R.string.public_title);
        ImageUtil.loadHead(viewHolder.imgIcon, "", R.mipmap.icon_robot);
        return bean.getName() + ": ";
    }

    /**
     * @param longClick whether a long press goes to the listener too
     */
    protected void bindOnItemClickListener(ConversationViewHolder holder, int position, boolean longClick) {
        bindOnItemClickListener(holder, position);
        if (!longClick) {
            holder.itemView.setOnLongClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }
}
