package com.evvonex.im.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;


/**
 * The small menus that open beside a view: a menu layout, or a single "copy" button.
 */
public class PopupWindowUtil {

    /** Shows the menu below the anchor, moved by x and y; a tap outside closes it. */
    public static PopupWindow showPopupwindow(View content, View anchor, int x, int y) {
        PopupWindow popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(anchor, x, y);
        return popupWindow;
    }

    /** A "copy" button over the anchor, moved by x and y; the listener copies. */
    public static PopupWindow copyPopWindow(Context context, View anchor, int x, int y, View.OnClickListener listener) {
        TextView copy = new TextView(context);
        copy.setText(android.R.string.copy);
        copy.setPadding(30, 20, 30, 20);
        copy.setOnClickListener(listener);
        return showPopupwindow(copy, anchor, x, -y - anchor.getHeight());
    }

    public static void dismisPopupwindow(PopupWindow popupWindow) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
