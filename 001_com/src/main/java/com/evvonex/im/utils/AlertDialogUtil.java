/*
 * Builds three variants of one popup layout, each with a title, a read-only centred message and a
 * single button. The first shows a chat message. The second shows fixed content over a dimmed host
 * activity and closes itself. The third shows a title and text from the caller and cannot be
 * cancelled. Each one creates the AlertDialog, shows it, and only then swaps the window content
 * for the inflated layout, so views are looked up on the window after show. The first and third
 * keep their dialog in static fields so other code can reach and dismiss it.
 */
package com.evvonex.im.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgApi;

public class AlertDialogUtil {
    /**
     * Holds the dialog from the latest showPopFlagDialog call; each call overwrites it, so only
     * the most recent popup is reachable here.
     */
    public static  AlertDialog alertDialog;
    /**
     * Holds the dialog from the latest showTipsFlagDialog call and is overwritten on each call.
     */
    public static  AlertDialog mtipDialog;


    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
     public static AlertDialog showPopFlagDialog(final Activity context, final ChatMsg chatMsg, View.OnClickListener onClickListener) {

        alertDialog = new AlertDialog.Builder(context, R.style.HalfTransParentTheme).create();
        Window window1 = alertDialog.getWindow();
        window1.setGravity(Gravity.CENTER);
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_popnotice_dialog, null);
        // show() runs before setContentView because AlertDialog installs its own layout when first
        // shown; setting the content afterwards replaces that layout with the inflated one.
        alertDialog.show();
        alertDialog.setCanceledOnTouchOutside(false);
        Window window = alertDialog.getWindow();
        window.setContentView(view);

        TextView id_et_info_content = (TextView) window.findViewById(R.id.id_et_info_content);
        // 文本消息显示内容（超过200字截断），其他类型显示固定提示
        if(chatMsg.getMsgType()==ChatMsgApi.TYPE_TEXT){
            // The 200-character test runs on the raw body, but the cut is made on the parsed text
            // with expressions converted, and "..." is appended; a 250-character body shows its
            // first 200 parsed characters plus the ellipsis.
            if(chatMsg.getBody()!=null&&chatMsg.getBody().length()>200){
                SpannableStringBuilder ssb = ExpressionsParser.getInstance().expression2String(chatMsg.getBody(),
                        context, DisplayUtils.getTextViewSize(id_et_info_content));
                id_et_info_content.setText(new SpannableStringBuilder(ssb.subSequence(0,200)).append("..."));
            }else{
                SpannableStringBuilder ssb = ExpressionsParser.getInstance().expression2String(chatMsg.getBody(),
                        context, DisplayUtils.getTextViewSize(id_et_info_content));
                id_et_info_content.setText(ssb);
            }

        }else{
            // Any message type other than text shows the fixed pichtmlMsg string instead of its
            // body.
            String body = IMApp.getAppContext().getResources().getString(R.string.pichtmlMsg);
            id_et_info_content.setText(body);
        }

        id_et_info_content.setEnabled(false);
        id_et_info_content.setGravity(Gravity.CENTER);
        // The caller's listener is the only action and nothing here dismisses the dialog, so the
        // listener must close it, for example through the static alertDialog.
        window.findViewById(R.id.id_btn_info_save).setOnClickListener(onClickListener);
        return alertDialog;
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static AlertDialog showPopFlagContentDialog(final Activity context, String content) {
        final AlertDialog myContalertDialog = new AlertDialog.Builder(context, R.style.TransParentTheme).create();
        final Window window1 = myContalertDialog.getWindow();
        window1.setGravity(Gravity.CENTER);
        final View view = LayoutInflater.from(context).inflate(R.layout.layout_popnotice_dialog, null);
        myContalertDialog.show();
        myContalertDialog.setCanceledOnTouchOutside(false);
        // 弹框显示期间调暗背景，关闭后恢复
        final WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        context.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lp.alpha = 0.5f;
        context.getWindow().setAttributes(lp);
        myContalertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                lp.alpha = 1f;
                myContalertDialog.dismiss();
                context.getWindow().setAttributes(lp);
            }
        });
        Window window = myContalertDialog.getWindow();
        window.setContentView(view);
        window.setWindowAnimations(R.style.anim_menu_bottombar);

        TextView titleTV = (TextView) window.findViewById(R.id.id_tv_info_title);
        titleTV.setText(context.getText(R.string.tips));
        TextView id_et_info_content = (TextView) window.findViewById(R.id.id_et_info_content);

        id_et_info_content.setText(content);

        id_et_info_content.setEnabled(false);
        id_et_info_content.setGravity(Gravity.CENTER);
        // The button only dismisses, which fires the dismiss listener above and restores the
        // activity alpha.
        window.findViewById(R.id.id_btn_info_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myContalertDialog.dismiss();
            }
        });
        return myContalertDialog;
    }
    /**
     * Takes any Context rather than an Activity and leaves the host window undimmed, unlike
     * showPopFlagContentDialog.
     */
    public static AlertDialog showTipsFlagDialog(Context context,String title,String content, View.OnClickListener onClickListener) {

        mtipDialog = new AlertDialog.Builder(context).create();
        Window window1 = mtipDialog.getWindow();
        window1.setGravity(Gravity.CENTER);
        View view = LayoutInflater.from(context).inflate(R.layout.layout_popnotice_dialog, null);
        // With both outside-touch and back-key cancel turned off, the dialog stays up until code
        // dismisses it, normally the caller's listener using the returned dialog or mtipDialog.
        mtipDialog.setCanceledOnTouchOutside(false);
        mtipDialog.setCancelable(false);
        mtipDialog.show();
        Window window = mtipDialog.getWindow();
        window.setContentView(view);
        window.setWindowAnimations(R.style.anim_menu_bottombar);

        TextView id_et_info_content = (TextView) window.findViewById(R.id.id_et_info_content);
        TextView id_tv_info_title = (TextView) window.findViewById(R.id.id_tv_info_title);
        id_tv_info_title.setText(title);
        id_et_info_content.setText(content);
        id_et_info_content.setEnabled(false);
        id_et_info_content.setGravity(Gravity.CENTER);
        window.findViewById(R.id.id_btn_info_save).setOnClickListener(onClickListener);
        return mtipDialog;
    }

}
