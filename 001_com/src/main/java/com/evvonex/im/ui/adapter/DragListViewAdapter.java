package com.evvonex.im.ui.adapter;

import android.content.Context;

import com.evvonex.im.database.Conversation;

import java.util.List;

/**
 * The conversations of a DragListView: the screen says what a tap on a row, on its delete button
 * and on its pin button does, and how the list is reloaded after two were merged.
 */
public abstract class DragListViewAdapter extends ConversationAdapter {

    public DragListViewAdapter(Context context, List<Conversation> list) {
        super(context, list);
    }

    public abstract void itemOnclick(int position);

    public abstract void itemDelOnclick(int position);

    public abstract void itemTopOnClick(int position);

    public abstract void refreshListView();

    /** 0 marks a pinned conversation. */
    public int getTopLever(int position) {
        return ((Conversation) getItem(position)).getTopLever();
    }
}
