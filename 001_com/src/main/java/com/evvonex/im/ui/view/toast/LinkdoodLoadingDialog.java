package com.evvonex.im.ui.view.toast;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The "please wait" dialog shown while a request runs: a turning wheel and a line of text
 * (none when the text is empty).
 */
public class LinkdoodLoadingDialog extends Dialog {

    private final TextView textView;

    public LinkdoodLoadingDialog(Context context, String text) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(new ProgressBar(context));
        textView = new TextView(context);
        layout.addView(textView);
        setContentView(layout);
        setCanceledOnTouchOutside(false);
        setText(text);
    }

    public void setText(String text) {
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }
}
