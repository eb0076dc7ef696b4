/*
 * Builds a themed text dialog with a title, content, an optional hint and expand row, and confirm
 * and cancel buttons. Callers get it only through the static factories, which create it, fill in
 * any non-null texts and choose the button layout; the caller then attaches DialogOnClickListener
 * callbacks and shows it. Clicks on both buttons pass through onClick to those listeners. Tapping
 * the expand row swaps it for the content text that setHintTVState hid.
 */
package com.evvonex.im.utils.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.utils.VersionUtil;

public class TextDialog extends Dialog implements View.OnClickListener {

    private TextView tv_title;
    private View v_title_divider;
    private TextView tv_content_hint;
    private TextView tv_content;
    private View v_content_divider;
    private LinearLayout ll_expand;
    private LinearLayout ll_btn;
    private FrameLayout fl_btn;
    private Button btn_cancel;
    private View v_btn_divider;
    private Button btn_confirm;

    private DialogOnClickListener confirmListener;
    private DialogOnClickListener cancelListener;

    /**
     * setContentView must run before initViews, since findViewById searches the inflated layout,
     * and initEvents needs the views initViews found; back press and outside touches cancel the
     * dialog.
     */
    private TextDialog(Context context) {
        super(context, R.style.Theme_Light_FullScreenDialogAct);
        setContentView(R.layout.dialog_text);
        initViews();
        initEvents();
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    private void initViews() {
        tv_title = (TextView) findViewById(R.id.tv_title);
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

    private void initEvents() {
        btn_confirm.setOnClickListener(this);
        btn_cancel.setOnClickListener(this);
        ll_expand.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Button clicks do not dismiss the dialog here; a listener must do that, and with no
        // listener set the click does nothing.
        if (v == btn_confirm) {
            if (confirmListener != null) {
                confirmListener.onClick(v);
            }
        } else if (v == btn_cancel) {
            if (cancelListener != null) {
                cancelListener.onClick(v);
            }
        } else if (v == ll_expand) {
            ll_expand.setVisibility(View.GONE);
            tv_content.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Besides the cancel button it hides the divider between the buttons and gives the confirm
     * button a different background drawable.
     */
    public void hideCancelButton() {
        btn_cancel.setVisibility(View.GONE);
        v_btn_divider.setVisibility(View.GONE);
        btn_confirm.setBackgroundResource(R.drawable.dialog_b_btn_back);
    }

    public void hideButtons() {
        // Hides the whole button container, leaving the user back press or an outside touch to
        // close the dialog.
        fl_btn.setVisibility(View.GONE);
    }

    public void setConfirmListener(DialogOnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public void setCancelListener(DialogOnClickListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    /**
     * A String argument picks this overload over Dialog.setTitle(CharSequence), so it sets
     * tv_title rather than the window title.
     */
    public void setTitle(String title) {
        tv_title.setText(title);
    }

    public void setHintTVState(Context ctx) {
        tv_content_hint.setVisibility(View.VISIBLE);
        // Shows a downloaded-version string resource followed by VersionUtil.VERSIONNAME in
        // parentheses, and keeps the content hidden until the expand row is tapped.
        tv_content_hint.setText(ctx.getString(R.string.version_downloaded) + "(" + VersionUtil.VERSIONNAME + ")");
        ll_expand.setVisibility(View.VISIBLE);
        tv_content.setVisibility(View.GONE);
    }

    public void setContent(String content) {
        tv_content.setText(content);
    }

    public void setCancelButtonName(String name) {
        btn_cancel.setText(name);
    }

    public void setConfirmButtonName(String name) {
        btn_confirm.setText(name);
    }

    /**
     * Each null argument leaves the layout's default text for that view in place.
     */
    public static TextDialog getDialog(Context ctx, String title,
                                       String content, String confirmName, String cancelName) {
        TextDialog dialog = new TextDialog(ctx);
        if (title != null) {
            dialog.setTitle(title);
        }
        if (content != null) {
            dialog.setContent(content);
        }
        if (confirmName != null) {
            dialog.setConfirmButtonName(confirmName);
        }
        if (cancelName != null) {
            dialog.setCancelButtonName(cancelName);
        }
        return dialog;
    }

    public static TextDialog getUpdateDialog(Context ctx, String title,
                                             String content, String confirmName, String cancelName) {
        // A null title switches on the hint and expand state instead of setting tv_title.
        TextDialog dialog = new TextDialog(ctx);
        if (title != null) {
            dialog.setTitle(title);
        } else {
            dialog.setHintTVState(ctx);
        }
        if (content != null) {
            dialog.setContent(content);
        }
        if (confirmName != null) {
            dialog.setConfirmButtonName(confirmName);
        }
        if (cancelName != null) {
            dialog.setCancelButtonName(cancelName);
        }
        return dialog;
    }

    public static TextDialog getDialog(Context ctx, String title,
                                       String content, String confirmName) {
        TextDialog dialog = new TextDialog(ctx);
        if (title != null) {
            dialog.setTitle(title);
        }
        if (content != null) {
            dialog.setContent(content);
        }
        if (confirmName != null) {
            dialog.setConfirmButtonName(confirmName);
        }
        // One-button variant: the cancel button is hidden whatever cancel text was passed or set.
        dialog.hideCancelButton();
        return dialog;
    }

    public static TextDialog getDialog(Context ctx, String title, String content) {
        TextDialog dialog = new TextDialog(ctx);
        if (title != null) {
            dialog.setTitle(title);
        }
        if (content != null) {
            dialog.setContent(content);
        }
        // No-button variant.
        dialog.hideButtons();
        return dialog;
    }

    public interface DialogOnClickListener {
        void onClick(View view);
    }

}
