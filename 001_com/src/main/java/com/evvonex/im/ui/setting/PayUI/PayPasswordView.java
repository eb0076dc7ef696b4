/*
 * Pay-password panel for top-up and withdrawal: it shows the title and amount, hides the balance
 * line, and passes both user actions to the OnPayListener given to getInstance.
 */
package com.evvonex.im.ui.setting.PayUI;

import android.content.Context;

/**
 * 充值、提现时输入支付密码
 */
public class PayPasswordView extends PasswordInputView {
    public interface OnPayListener {
        void onSurePay(String password);

        void onCancelPay();
    }

    private OnPayListener listener;

    private PayPasswordView(String title, String money, Context context, OnPayListener listener) {
        // The null balance makes the base constructor hide pay_balance.
        super(context, title, money, null);
        this.listener = listener;
    }

    public static PayPasswordView getInstance(String title, String money, Context context, OnPayListener listener) {
        return new PayPasswordView(title, money, context, listener);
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
