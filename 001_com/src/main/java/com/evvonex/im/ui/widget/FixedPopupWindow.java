package com.evvonex.im.ui.widget;

import android.view.View;
import android.widget.PopupWindow;

/**
 * The PopupWindow of the app menus from Android 6 on.
 */
public class FixedPopupWindow extends PopupWindow {

    public FixedPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }
}
