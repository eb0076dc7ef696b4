package com.evvonex.im.ui.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The bar of initials of the contact list (see IndexSideBar).
 */
public class SideBar extends IndexSideBar {

    public SideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
