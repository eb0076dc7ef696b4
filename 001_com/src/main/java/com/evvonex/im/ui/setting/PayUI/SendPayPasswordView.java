/*
 * Pay-password panel for sending a red packet: it shows the title, the amount and the balance, and
 * passes both user actions to the OnPayListener given to getInstance.
 */
package com.evvonex.im.ui.setting.PayUI;

import android.content.Context;

/**
 * 发红包时输入支付密码，显示金额与余额
 */
public class SendPayPasswordView extends PasswordInputView {
    public interface OnPayListener {
        void onSurePay(String password);

        void onCancelPay();
    }

    private OnPayListener listener;

    private SendPayPasswordView(String title, String money, String balance, Context context, OnPayListener listener) {
        // All three texts go to the base, so each line shows unless its value is null.
        super(context, title, money, balance);
        this.listener = listener;
    }

    public static SendPayPasswordView getInstance(String title, String money, String balance, Context context, OnPayListener listener) {
        return new SendPayPasswordView(title, money, balance, context, listener);
    }

    @Override
    void onSurePay(String password) {
        listener.onSurePay(password);
    }

    @Override
    void onCancelPay() {
        listener.onCancelPay();
    }
}
