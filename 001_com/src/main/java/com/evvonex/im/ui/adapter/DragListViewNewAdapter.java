package com.evvonex.im.ui.adapter;

import android.content.Context;

import com.evvonex.im.database.Conversation;
import com.evvonex.im.ui.view.DragListNewView;
import com.evvonex.im.utils.Cv;

import java.util.List;

/**
 * The conversations of a DragListNewView: the screen says what a tap on a row does and how the
 * list and its unread counts are reloaded.
 */
public abstract class DragListViewNewAdapter extends ConversationAdapter {

    private final List<Conversation> list;

    public DragListViewNewAdapter(Context context, List<Conversation> list, List<Cv> cvs, DragListNewView listView) {
        super(context, list);
        this.list = list;
    }

    public abstract void itemOnclick(int position);

    public abstract void refreshUnreadCount();

    public abstract void refreshListView();

    /** Refills the list shown (the one given first) from conversationList; the caller notifies. */
    public void update(List<Conversation> conversationList, List<Cv> cvs) {
        update(conversationList);
    }

    public List<Conversation> getListDate() {
        return list;
    }

    /** 0 marks a pinned conversation. */
    public int getTopLever(int position) {
        return list.get(position).getTopLever();
    }
}
