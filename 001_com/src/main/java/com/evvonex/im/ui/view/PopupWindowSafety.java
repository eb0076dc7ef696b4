package com.evvonex.im.ui.view;

import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.evvonex.im.utils.log.VrvLog;

/**
 * A PopupWindow that a closing screen can't crash: shown on a screen whose window is gone it
 * shows nothing, and dismissed after its window is gone it does nothing.
 */
public class PopupWindowSafety extends PopupWindow {

    private static final String TAG = PopupWindowSafety.class.getSimpleName();

    public PopupWindowSafety(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        try {
            super.showAtLocation(parent, gravity, x, y);
        } catch (WindowManager.BadTokenException e) {
            VrvLog.e(TAG, "showAtLocation: the screen is gone", e);
        }
    }

    @Override
    public void dismiss() {
        try {
            super.dismiss();
        } catch (IllegalArgumentException e) {
            VrvLog.e(TAG, "dismiss: the window is gone", e);
        }
    }
}
