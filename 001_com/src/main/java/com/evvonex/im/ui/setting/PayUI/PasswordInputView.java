/*
 * Builds the pay-password panel from view_pay_password and sends its two user actions to the
 * subclass: the sixth typed character passes the whole entry to onSurePay, and the cancel control
 * calls onCancelPay. Subclasses give the title, amount and balance to the constructor, and a null
 * amount or balance hides that line. The caller places the view returned by getView.
 */
package com.evvonex.im.ui.setting.PayUI;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvonex.im.R;

/**
 * 六位支付密码的输入界面：输满六位即提交，取消键关闭
 */
abstract class PasswordInputView {
    private View view;
    private EditText password;

    PasswordInputView(Context context, String title, String money, String balance) {
        // Inflated with no parent, so the caller must add the view somewhere before it can be
        // shown.
        view = LayoutInflater.from(context).inflate(R.layout.view_pay_password, null);
        ((TextView) view.findViewById(R.id.pay_title)).setText(title);
        show(R.id.pay_money, money);
        show(R.id.pay_balance, balance);
        password = (EditText) view.findViewById(R.id.pay_password);
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit. Only a length of exactly six submits, so typing one
                // character at a time submits once on the sixth.
                if (s.length() == 6) {
                    // Copied before the clear, because s is the field's live buffer. The clear
                    // runs this method again with length 0, which does nothing.
                    String input = s.toString();
                    // 清空，弹出框仍在时可重新输入
                    s.clear();
                    onSurePay(input);
                }
            }
        });
        view.findViewById(R.id.pay_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelPay();
            }
        });
    }

    private void show(int id, String text) {
        TextView textView = (TextView) view.findViewById(id);
        // Null hides the line with GONE, so it takes no space. An empty string still shows an
        // empty line.
        if (text == null) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(text);
        }
    }

    abstract void onSurePay(String password);

    abstract void onCancelPay();

    public View getView() {
        return view;
    }
}
