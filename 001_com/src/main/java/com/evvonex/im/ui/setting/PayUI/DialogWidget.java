/*
 * Shows a given View in a Dialog with no title bar and keeps that View for getView.
 */
package com.evvonex.im.ui.setting.PayUI;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

/**
 * 支付密码弹出框，内容为密码输入的View
 */
public class DialogWidget extends Dialog {
    private View view;

    public DialogWidget(Context context, View view) {
        super(context);
        this.view = view;
        // requestWindowFeature must run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(view);
    }

    /**
     * 点击弹出框以外的区域是否关闭弹出框
     */
    public void setOutSideTouch(boolean outSideTouch) {
        setCanceledOnTouchOutside(outSideTouch);
    }

    public View getView() {
        return view;
    }
}
