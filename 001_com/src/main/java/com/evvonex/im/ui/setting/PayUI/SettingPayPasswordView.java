/*
 * Panel for setting or changing the pay password: it shows only the info text, has no cancel
 * control, and passes the entered six characters to OnPayListener.
 */
package com.evvonex.im.ui.setting.PayUI;

import android.content.Context;
import android.view.View;

import com.evvonex.im.R;

/**
 * 设置、修改支付密码时的输入，没有取消键（点击弹出框以外的区域关闭）
 */
public class SettingPayPasswordView extends PasswordInputView {
    public interface OnPayListener {
        void onSurePay(String password);
    }

    private OnPayListener listener;

    private SettingPayPasswordView(String info, Context context, OnPayListener listener) {
        // Null money and balance make the base hide both lines.
        super(context, info, null, null);
        this.listener = listener;
        // Hidden after the base has attached its click listener, so the cancel control cannot be
        // clicked.
        getView().findViewById(R.id.pay_cancel).setVisibility(View.GONE);
    }

    public static SettingPayPasswordView getInstance(String info, Context context, OnPayListener listener) {
        return new SettingPayPasswordView(info, context, listener);
    }

    @Override
    void onSurePay(String password) {
        listener.onSurePay(password);
    }

    /**
     * Left empty because its only caller is the hidden cancel control's click listener.
     */
    @Override
    void onCancelPay() {
    }
}
