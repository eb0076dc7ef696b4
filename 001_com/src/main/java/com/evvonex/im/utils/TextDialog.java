/*
 * Builds a full-screen themed text dialog from dialog_text, with a title, a content text revealed
 * by tapping an expand row, and up to two buttons. The getDialog factories are the only way to
 * create it: one keeps both buttons, one hides cancel and restyles confirm, and one hides the
 * whole button area. Button taps are forwarded to the listeners set by the caller, and the dialog
 * does not dismiss itself on them.
 */
package com.evvonex.im.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;

/**
 * 1)显示TextView
 * 2)展开后显示全部内容
 */
public class TextDialog extends Dialog implements View.OnClickListener{

    private TextView tv_title;
    private View v_title_divider;
    private TextView tv_content_hint, tv_content;
    private View v_content_divider;
    private LinearLayout ll_expand;
    private LinearLayout ll_btn;
    private Button btn_cancel;
    private Button btn_confirm;
    private FrameLayout fl_btn;
    private View v_btn_divider;

    /**
     * Either may be null, in which case its button does nothing on tap.
     */
    private DialogOnClickListener cancelListener;
    private DialogOnClickListener confirmListener;

    private TextDialog(Context context){
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        setContentView(R.layout.dialog_text);
        initViews();
        initEvents();
        // Back press and touches outside close the dialog, even when it has no buttons.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private void initViews(){
        tv_title = (TextView) findViewById(R.id.tv_title);
        // Fake bold draws the title bold through the paint without needing a bold font.
        tv_title.getPaint().setFakeBoldText(true);
        v_title_divider = findViewById(R.id.v_title_divider);
        tv_content_hint = (TextView) findViewById(R.id.tv_content_hint);
        tv_content = (TextView) findViewById(R.id.tv_content);
        v_content_divider = findViewById(R.id.v_content_divider);
        ll_expand = (LinearLayout) findViewById(R.id.ll_expand_fuc);
        ll_btn = (LinearLayout) findViewById(R.id.ll_btn);
        fl_btn = (FrameLayout) findViewById(R.id.fl_btn);
        btn_cancel = (Button) findViewById(R.id.btn_cancel);
        v_btn_divider = findViewById(R.id.v_btn_divider);
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
    }

    private void initEvents(){
        btn_confirm.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        ll_expand.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == btn_confirm) {
            if(confirmListener != null) {
                confirmListener.onClick(v);
            }
        } else if (v == btn_cancel) {
            if(cancelListener != null) {
                cancelListener.onClick(v);
            }
        } else if (v == ll_expand) {
            // Expanding is one-way: the row disappears and the full content stays visible.
            ll_expand.setVisibility(View.GONE);
            tv_content.setVisibility(View.VISIBLE);
        }
    }

    public void hideCancelButton(){
        btn_cancel.setVisibility(View.GONE);
        v_btn_divider.setVisibility(View.GONE);
        // With the divider and the cancel button gone, confirm takes a background meant for a lone
        // button.
        btn_confirm.setBackgroundResource(R.drawable.dialog_b_btn_back);
    }

    public void hideButtons(){
        // Hides the frame that holds the buttons, so neither button can be tapped.
        fl_btn.setVisibility(View.GONE);
    }

    public void setConfirmListener(DialogOnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setCancelListener(DialogOnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * Overloads Dialog.setTitle for String and writes to the layout's title view instead of the
     * window title.
     */
    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void setContent(String content) {
        tv_content.setText(content);
    }

    public void setCancelButtonName(String name){
        btn_cancel.setText(name);
    }

    public void setConfirmButtonName(String name){
        btn_confirm.setText(name);
    }

    public static TextDialog getDialog(Context context, String title, String content
            , String confirmButtonName, String cancelButtonName){
        TextDialog dialog = new TextDialog(context);
        // Null arguments keep the texts defined in the layout.
        if(title != null) dialog.setTitle(title);
        if(content != null) dialog.setContent(content);
        if(confirmButtonName != null) dialog.setConfirmButtonName(confirmButtonName);
        if(cancelButtonName != null) dialog.setCancelButtonName(cancelButtonName);

        return dialog;
    }

    public static TextDialog getDialog(Context context, String title, String content
            , String confirmButtonName){
        TextDialog dialog = new TextDialog(context);
        if(title != null) dialog.setTitle(title);
        if(content != null) dialog.setContent(content);
        if(confirmButtonName != null) dialog.setConfirmButtonName(confirmButtonName);
        // Confirm-only variant.
        dialog.hideCancelButton();
        return dialog;
    }

    public static TextDialog getDialog(Context context, String title, String content){
        TextDialog dialog = new TextDialog(context);
        if(title != null) dialog.setTitle(title);
        if(content != null) dialog.setContent(content);
        // No-button variant; the dialog can then be closed only by back press, a touch outside or
        // code.
        dialog.hideButtons();
        return dialog;
    }

    public interface DialogOnClickListener {
        void onClick(View v);
    }
}
