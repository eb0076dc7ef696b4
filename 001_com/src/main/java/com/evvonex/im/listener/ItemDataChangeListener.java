/*
 * Abstract chat-message item callback tied to one RecyclerView holder, kept in the public holder
 * field so subclasses can reach that row when handling click, long-press or coded operation
 * events.
 */
package com.evvonex.im.listener;

import android.support.v7.widget.RecyclerView;

import com.evvonex.imsdk.chatbean.ChatMsg;

public abstract class ItemDataChangeListener {

    public RecyclerView.ViewHolder holder;

    public ItemDataChangeListener(RecyclerView.ViewHolder holder) {
        this.holder = holder;
    }

    /**
     * 单击事件
     */
    public abstract void onItemClick(ChatMsg chatMsg);

    /**
     * 长按事件
     */
    public abstract void onItemLongClick(ChatMsg chatMsg);

    /**
     * 其他
     */
    public abstract void onItemOperation(int eventCode, ChatMsg chatMsg);
}
