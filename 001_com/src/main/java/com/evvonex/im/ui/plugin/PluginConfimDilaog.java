/*
 * A title-less dialog that cannot be cancelled shows a message with a confirm button and an
 * optional cancel button and passes the choice to a callback. The constructors only store the
 * message, callback and position, and the view is built in onCreate, so setHideCancelBtn must be
 * called before the first show to take effect. Each button calls its callback method and then
 * dismisses the dialog.
 */
package com.evvonex.im.ui.plugin;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.evvonex.im.R;

public class PluginConfimDilaog extends Dialog implements android.view.View.OnClickListener {

    private Context context;
    private String message; // 显示的消息内容
    private TextView messageTextView;
    private Button okBtn;
    private Button cacelBtn;
    /**
     * Receives the button choices, and only the constructors that take a message set it.
     */
    private ClickListenerInterface clickListenerInterface;
    private boolean isHideCancelBtn; // 是否隐藏取消按钮
    /**
     * Passed back unchanged to doConfirm, and it stays 0 when a constructor without a position is
     * used.
     */
    private int position; // 点击位置

    public interface ClickListenerInterface {
        public void doConfirm(int position);
        public void doCancel();
    }
    public PluginConfimDilaog(Context context) {
        super(context);
        this.context = context;
    }
    public PluginConfimDilaog(Context context, String message, ClickListenerInterface clickListenerInterface) {
        super(context);
        this.context = context;
        this.message = message;
        this.clickListenerInterface = clickListenerInterface;
        this.isHideCancelBtn = false;
    }
    public PluginConfimDilaog(Context context, String message, int position, ClickListenerInterface clickListenerInterface) {
        super(context);
        this.context = context;
        this.message = message;
        this.position = position;
        this.clickListenerInterface = clickListenerInterface;
        this.isHideCancelBtn = false;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before initView calls setContentView, since the platform only accepts window
        // features before the content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView();
        // With both set to false, neither the back key nor a touch outside closes the dialog, so
        // only the buttons dismiss it.
        setCancelable(false);// 按返回键和其他地方无法取消
        setCanceledOnTouchOutside(false);
    }
    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.plugin_confirm, null);
        setContentView(view);
        messageTextView = (TextView) view.findViewById(R.id.message_text_view);
        okBtn = (Button) view.findViewById(R.id.delete_dialog_confirm_btn);
        cacelBtn = (Button) view.findViewById(R.id.delete_dialog_cancel_btn);
        messageTextView.setText(message);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        context.getResources().getDisplayMetrics();
        dialogWindow.setAttributes(lp);
        // The flag is read here while the view is built, so a change made after the first show is
        // not applied.
        if (isHideCancelBtn) {
            cacelBtn.setVisibility(View.GONE);
        } else {
            cacelBtn.setVisibility(View.VISIBLE);
        }
        okBtn.setOnClickListener(this);
        cacelBtn.setOnClickListener(this);
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.delete_dialog_confirm_btn:
            // The callback runs before dismiss, so it sees the dialog still showing.
            clickListenerInterface.doConfirm(position);
            dismiss();
            break;
        case R.id.delete_dialog_cancel_btn:
            clickListenerInterface.doCancel();
            dismiss();
            break;
        default:
            break;
        }
    }
    public boolean isHideCancelBtn() {
        return isHideCancelBtn;
    }
    public void setHideCancelBtn(boolean isHideCancelBtn) {
        this.isHideCancelBtn = isHideCancelBtn;
    }
}
