package com.evvonex.im.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The bar of initials of a group's member list, whose creator and managers come first.
 */
public class GroupNumberSideBar extends IndexSideBar {

    public GroupNumberSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** lastManagerIndex: the row of the last creator or manager, -1 without any. */
    @Override
    public void setListView(ListView listView, int lastManagerIndex) {
        super.setListView(listView, lastManagerIndex + 1);
    }
}
