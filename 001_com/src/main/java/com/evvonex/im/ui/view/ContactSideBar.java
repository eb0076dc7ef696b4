package com.evvonex.im.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import java.util.List;

/**
 * The bar of initials of a contact list whose starred contacts come first, above the sorted ones.
 */
public class ContactSideBar extends IndexSideBar {

    public ContactSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListView(ListView listView, List<?> starContacts) {
        setListView(listView, starContacts.size());
    }
}
