/*
 * Displays a text chat message in a TextView and acts on control markers embedded in its body.
 * display() takes the bad-word-filtered body and takes one of two paths. If the body holds an
 * eraser marker, it shows a notice and, for incoming one-to-one messages, a confirm dialog whose
 * buttons DialogBtnClick handles. Otherwise it strips flash and receipt markers, parses
 * expressions and passes the text to resetConv, which attaches clickable link spans that route
 * taps by scheme. The static deleteAllRequested and the global IMApp.isEraserDeal carry state from
 * the moment the eraser dialog opens until a button is pressed.
 */
package com.evvonex.im.ui.view.chat;

import com.cydavio.vrv.util.DeviceParams;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.util.LruCache;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.listener.OpreatorListener;
import com.evvonex.im.ui.activity.AddListActivity;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.activity.ChatActivity;
import com.evvonex.im.ui.activity.ChatTxtPreviewActivity;
import com.evvonex.im.ui.activity.CompositeDetailActivity;
import com.evvonex.im.ui.activity.JsSdkActivity;
import com.evvonex.im.utils.BadWordUtils;
import com.evvonex.im.utils.ChatMsgUtil;
import com.evvonex.im.utils.DialogUtil;
import com.evvonex.im.utils.DisplayUtils;
import com.evvonex.im.utils.ExpressionsParser;
import com.evvonex.im.utils.PermissionHelper;
import com.evvonex.im.utils.SharkUtils;
import com.evvonex.im.utils.ShowHideKeyboard;
import com.evvonex.im.utils.StringUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.method.VRVMovementMethod;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.chatbean.MsgText;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 聊天内容View 聊天类型 ： 2 文本
 */
public class ChatTxtView extends ChatMsgItemView implements View.OnClickListener {
    /**
     * Eraser dialog created by deleteChatMessage and dismissed by DialogBtnClick, so it is set
     * before any of its buttons can be pressed.
     */
    private AlertDialog dialog;
    /**
     * Static, so the choice survives until the dialog button is handled: true means delete
     * everything, false means only today's messages. All instances share it, so the most recently
     * shown dialog decides.
     */
    private static boolean deleteAllRequested;
    private TextView tvTxt;
    private ChatMessageView chatMessageView;
    /**
     * Set to true when a long press is handed to chatMessageView.
     */
    boolean isLongClicking = false;

    public static final int MAX_ITEM = 200;
    private static LruCache<CharSequence, SpannableStringBuilder> mCache = new LruCache<CharSequence, SpannableStringBuilder>(MAX_ITEM);

    /**
     * Tap times from SystemClock.uptimeMillis; onClick keeps at most two entries and compares
     * them.
     */
    private List<Long> times = new ArrayList<>();//用来判断双击

    public ChatTxtView(Context context, ChatMsg messageBean, ChatMessageView chatMessageView) {
        super(context, messageBean);
        this.chatMessageView = chatMessageView;
    }

    @Override
    protected void loadView() {
        // Caps the bubble width at 80% of the screen width, e.g. 1080 px gives a maximum of 864
        // px.
        tvTxt = (TextView) View.inflate(context, R.layout.view_chat_txt, this).findViewById(R.id.tv_chat_text);
        tvTxt.setMaxWidth((int) (DeviceParams.screenWidth(context) * 0.8));
        int fontSize = 0;
        // A font size is applied only when it lies strictly between 6 and 30 sp. The value 0, used
        // when there is no bean, keeps the layout default. For example, 14 is applied, while 30 or
        // 6 is ignored.
        if (null != msgBean)
            fontSize = ((MsgText) msgBean).getFontSize();
        if (fontSize < 30 && fontSize > 6) {
            tvTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        }
        tvTxt.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true consumes the long press so the click listener does not also fire.
                // Without chatMessageView the event is left unconsumed.
                tvTxt.setTag(false);
                if (chatMessageView != null) {
                    isLongClicking = true;
                    ShowHideKeyboard.hideKeyBoard();
                    chatMessageView.exeLongClick();
                    return true;
                }
                return false;
            }
        });
        tvTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (chatMessageView != null) {
                    chatMessageView.exeClick();
                }
            }
        });
    }

    @Override
    protected boolean display() {
        // All marker checks below run on the filtered text, not on the raw body.
        String msg = BadWordUtils.replaceMsgWord(msgBean);
        if (msg.contains("&:delete|all") || msg.contains("&:delete|today")) {// 橡皮擦处理
            // 提示信息
            if (!TextUtils.isEmpty(msg)) {
                String showContent;
                // The marker is cut out and the eraser notice appended, e.g. "hi&:delete|all"
                // shows "hi" followed by the order_eraser string.
                if (msg.contains("&:delete|all")) {
                    showContent = msg.replace("&:delete|all", "") + context.getString(R.string.order_eraser);
                } else {
                    showContent = msg.replace("&:delete|today", "") + context.getString(R.string.order_eraser);
                }
                tvTxt.setText(showContent);
            } else {
                tvTxt.setText(R.string.order_eraser);
            }
            // IMApp.isEraserDeal is a global flag that keeps only one eraser prompt open at a
            // time: deleteChatMessage sets it when it shows one, and only DialogBtnClick clears it.
            // An eraser message that arrives while the flag is set, or one already dealt, falls to
            // the else branch and is only marked dealt.
            if (msg.contains("&:delete|all") && !msgBean.isDeal() && !IMApp.isEraserDeal) {
                // deleteChatMessage shows nothing for group messages or the user's own messages,
                // and in that case the message is left not dealt.
                deleteChatMessage(true, context.getString(R.string.delete_all_msg_tips));
            } else if (msg.contains("&:delete|today") && !msgBean.isDeal() && !IMApp.isEraserDeal) {
                deleteChatMessage(false, context.getString(R.string.delete_today_msg_tips));
            } else {
                // Persisting the dealt flag makes the !isDeal() checks fail on later redisplays,
                // so the prompt is not offered again.
                msgBean.setDeal(true);
                ChatMsgUtil.updateMsg(msgBean, null);
            }
        } else {
            // Only incoming, not yet dealt flash messages trigger a reply. In groups there is the
            // extra condition that isNeedReceiptOrFlashBack allows it. The reply marks the message
            // dealt, so rebinding the view does not repeat it.
            if (ChatMsgUtil.isContainsFlashMsg(msg)) {// 对于闪动消息, 有个震动操作, 震动并显示消息
                if (!RequestHelper.isMyself(msgBean.getFromID()) && !msgBean.isDeal()) {
                    if (ChatMsgApi.isGroup(msgBean.getTargetID())) {
                        if (ChatMsgUtil.isNeedReceiptOrFlashBack(msgBean))
                            replyFlashBackMsg();
                    } else {
                        replyFlashBackMsg();
                    }

                }
                // A body that was only the marker, e.g. "&:flash", becomes empty and is replaced
                // by the order_shark string.
                msg = msg.replace("&:flash", "");
                if (TextUtils.isEmpty(msg)) {// 防止发送的纯闪动消息为空
                    msg = context.getString(R.string.order_shark);
                }
            }
            if (ChatMsgUtil.isReceiptMsg(msg)) {// 回执消息
                msg = msg.replace("&:receipt", "");
            }
            msg = StringUtil.replaceSymbols(msg);
            // With expressions, the parser returns a spannable built at the TextView's current
            // text size. Without them, resetConv builds a plain builder from the text.
            boolean expressions = ExpressionsParser.getInstance().isContainsExpressions(msg);
            if (expressions) {
                resetConv(msg, ExpressionsParser.getInstance().expression2String(msg, context, DisplayUtils.getTextViewSize(tvTxt)));
            } else {
                resetConv(msg, null);
            }
        }
        return true;
    }

    private void replyFlashBackMsg() {
        // Marks the message dealt and persists it right after sending the prompt, so the reply and
        // any vibration happen once per message.
        ChatMsgUtil.sendPromptMsg(msgBean.getTargetID(), 6, 0, msgBean, null);
        msgBean.setDeal(true);
        ChatMsgUtil.updateMsg(msgBean, null);
        // getPrivateMsg()为2时震动并响铃
        if (msgBean.getPrivateMsg() == 2) {
            SharkUtils.getInstance(context).sharkDevice(5);
            SharkUtils.getInstance(context).voiceDevice(5000);
        }
    }

    /**
     * 删除聊天的信息
     */
    private void deleteChatMessage(boolean deleteAllMessage, String content) {
        //单聊并且是对方发送过来的信息才能显示弹出框
        if (!ChatMsgApi.isGroup(msgBean.getTargetID()) && !RequestHelper.isMyself(msgBean.getFromID())) {
            // DialogBtnClick reads this when a button is pressed, not when the dialog opens, so it
            // must be stored before showing the dialog.
            deleteAllRequested = deleteAllMessage;
            IMApp.isEraserDeal = true;
            // The dialog is attached to the current foreground activity rather than to this view's
            // context. Both of its buttons are handled by DialogBtnClick.
            dialog = DialogUtil.showDialog(IMApp.getInstance().getCurrentActivity(), context.getString(R.string.tips), content,
                    context.getString(R.string.box_req_add_friend_refuse), context.getString(R.string.box_req_add_friend_agree),
                    new DialogBtnClick());
        }
    }

    @Override
    protected void handleData() {

    }

    @Override
    protected void onLongClick() {
    }

    @Override
    protected void onClick() {
        if (ChatMsgUtil.isOnlyFlashMsg(msgBean) || ChatMsgUtil.isOnlyDeleteMsg(msgBean) || ChatMsgUtil.isEncryptMsg(msgBean)
                || ChatMsgUtil.isBurnMsg(msgBean)) {//震动消息，橡皮擦消息，加密消息和阅后即焚消息都不需要预览
            return;
        }
        // Double-tap detection works on the second entry. A gap under 800 ms clears the list and
        // opens the preview. Otherwise the older time is dropped so the newer tap can start the
        // next pair. For example, taps at 1000 and 1500 ms open the preview, while taps at 1000
        // and 2000 ms keep only 2000.
        times.add(SystemClock.uptimeMillis());
        if (times.size() == 2) {
            if (times.get(times.size() - 1) - times.get(0) < 800) {
                times.clear();
                // From CompositeDetailActivity the preview gets only this message. From
                // ChatActivity it gets every text message in the loaded list from the same sender,
                // minus the four kinds excluded above. In any other context the pair is cleared
                // and nothing opens.
                if (context instanceof CompositeDetailActivity) {
                    List<ChatMsg> msgList = new ArrayList<>();
                    msgList.add(msgBean);
                    ChatTxtPreviewActivity.start(context, msgBean, msgList);
                } else if (context instanceof ChatActivity) {
                    List<ChatMsg> msgList = new ArrayList<>();
                    for (ChatMsg messageBean : ((ChatActivity) context).getMsgList()) {
                        if (messageBean.getMsgType() == ChatMsgApi.TYPE_TEXT && messageBean.getFromID() == msgBean.getFromID()
                                && !ChatMsgUtil.isOnlyFlashMsg(messageBean) && !ChatMsgUtil.isOnlyDeleteMsg(messageBean)
                                && !ChatMsgUtil.isEncryptMsg(messageBean) && !ChatMsgUtil.isBurnMsg(messageBean)) {
                            msgList.add(messageBean);
                        }
                    }
                    ChatTxtPreviewActivity.start(context, msgBean, msgList);
                }
            } else {
                times.remove(0);
            }
        }
    }

    /**
     * Uses the builder from expression parsing when one is given, otherwise wraps the plain text.
     * Linkify runs on a separate SpannableString of the text, and each found URL's start and end
     * are applied unchanged to sBuilder as a MyURLSpan.
     */
    public void resetConv(CharSequence text, SpannableStringBuilder sBuilder) {
        if (sBuilder == null)
            sBuilder = new SpannableStringBuilder(text);
        // Incoming burn-after-reading messages get no link spans. Every other message is linkified
        // with all Linkify patterns.
        if (!RequestHelper.isMyself(msgBean.getFromID()) && ChatMsgUtil.isBurnMsg(msgBean)) {
        }else {
            int end = text.length();
            SpannableString sp = new SpannableString(text);
            Linkify.addLinks(sp, Linkify.ALL);
            URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
            for (URLSpan url : urls) {
                MyURLSpan myURLSpan = new MyURLSpan(url.getURL());
                sBuilder.setSpan(myURLSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            }
        }
        // Bad-word highlighting is applied to the same builder after the links. The movement
        // method is set afterwards so clickable spans receive taps.
        BadWordUtils.setRedColor(""+text, msgBean,sBuilder);
        tvTxt.setText(sBuilder);
        tvTxt.setMovementMethod(VRVMovementMethod.getInstance());
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Replaces Linkify's URLSpan so that taps are routed by scheme and phone links are styled by
     * their length.
     */
    private class MyURLSpan extends ClickableSpan {
        private String mUrl;

        MyURLSpan(String url) {
            super();
            mUrl = url;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Phone links with fewer than 5 characters after "tel:" are drawn black without
            // underline, e.g. "tel:1234" looks like plain text while "tel:12345" is blue and
            // underlined. Other links are blue, with the underline left as set by super.
            if (mUrl.toLowerCase().startsWith("tel:")) {
                String text = mUrl.replace("tel:", "");
                if (text.length() < 5) {
                    // 少于5位数字，相当于取消下划线，相当于普通文本
                    ds.setColor(ContextCompat.getColor(context, R.color.black));
                    ds.setUnderlineText(false);
                } else {
                    // 多于4位数字，按链接处理,有下划线
                    ds.setColor(ContextCompat.getColor(context, R.color.bg_blue1));
                    ds.setUnderlineText(true);
                }
            } else {
                ds.setColor(ContextCompat.getColor(context, R.color.bg_blue1));
            }
        }

        @Override
        public void onClick(View widget) {
            // The same threshold applies to clicks, so taps on phone numbers of 4 characters or
            // fewer do nothing.
            if (mUrl.toLowerCase().startsWith("tel:")) {
                if (mUrl.replace("tel:", "").length() > 4) {
                    showAlertDialog(mUrl);
                }
            } else if (mUrl.toLowerCase().startsWith("mailto:")) {
                Uri uri = Uri.parse(mUrl);
                // Mail addresses open through ACTION_SENDTO with the mailto URI unchanged.
                // Anything else, including web links, goes to JsSdkActivity.
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else {
                JsSdkActivity.start(context, mUrl, "");
            }
        }
    }

    /**
     * 弹出拨打电话的窗口
     */
    private void showAlertDialog(final String mUrl) {
        // The dialog is shown first and its window content replaced afterwards with the custom
        // layout. Every menu entry dismisses the dialog after its own action.
        final AlertDialog dialog = new AlertDialog.Builder(IMApp.getInstance().getCurrentActivity())
                .create();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.layout_textmessage_dialog);
        window.setWindowAnimations(R.style.PopupAnimation2);// 设置显示动画
        window.setBackgroundDrawableResource(R.color.color_00000000);

        if (!TextUtils.isEmpty(mUrl)) {
            TextView idTxtPhone = (TextView) window.findViewById(R.id.id_tv_privacy_menu00);
            // The number without "tel:" fills the choose_call_method format string.
            idTxtPhone.setText(String.format(context.getString(R.string.choose_call_method), mUrl.replace("tel:", "")));
        }

        (window.findViewById(R.id.id_ll_v_menu0)).setOnClickListener(v -> {
            // The permission request is made only when the context is a BaseBindingActivity, and
            // it passes the full URL including "tel:". Otherwise the dialog just closes.
            if (context != null && (Activity) context instanceof BaseBindingActivity) {
                PermissionHelper.PermissionExtBean permissionExtBean = new PermissionHelper.PermissionExtBean();
                permissionExtBean.setPhoneNum(mUrl);
                ((BaseBindingActivity) context).checkPermision(7, permissionExtBean);
            }
            dialog.dismiss();
        });

        (window.findViewById(R.id.id_ll_v_menu2)).setOnClickListener(v -> {
            if (!TextUtils.isEmpty(mUrl)) {
                addNumber(mUrl.replace("tel:", ""));
            }
            dialog.dismiss();
        });

        (window.findViewById(R.id.id_ll_v_menu3)).setOnClickListener(v -> {
            dialog.dismiss();
        });

        (window.findViewById(R.id.id_ll_v_menu4)).setOnClickListener(v -> {
            if (!TextUtils.isEmpty(mUrl)) {
                ClipboardManager clipboarManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the bare number without the "tel:" prefix.
                clipboarManager.setText(mUrl.replace("tel:", ""));
                ToastUtil.showShort(context
                        .getString(R.string.copy_msg_tips));
            }
            dialog.dismiss();
        });

        (window.findViewById(R.id.id_ll_v_menu5)).setOnClickListener(v -> {
            if (!TextUtils.isEmpty(mUrl)) {
                showContactAlertDialog(mUrl.replace("tel:", ""), IMApp.getInstance().getCurrentActivity());
            }
            dialog.dismiss();
        });

        (window.findViewById(R.id.id_ll_v_menu6)).setOnClickListener(v -> {
            // Builds an SMS invitation for the bare number. An empty main-account name removes the
            // "(%s)" placeholder from the hint, otherwise the account fills it.
            if (!TextUtils.isEmpty(mUrl)&&context != null && (Activity) context instanceof BaseBindingActivity) {
                PermissionHelper.PermissionExtBean permissionExtBean = new PermissionHelper.PermissionExtBean();
                permissionExtBean.setPhoneNum(mUrl.replace("tel:", ""));
                String hint = context.getString(R.string.invite_phone_contact);
                permissionExtBean.setSmsContent(TextUtils.isEmpty(RequestHelper.getMainAccount().getAccount()) ? hint.replace("(%s)", "") : String.format(hint, RequestHelper.getMainAccount().getAccount()));
                ((BaseBindingActivity) context).checkPermision(8, permissionExtBean);
            }
            dialog.dismiss();
        });
    }

    /**
     * 添加通讯录
     */
    private void addNumber(String number) {
        // Casts the context to Activity, so this needs an Activity-hosted view.
        AddListActivity.start((Activity) context, number);
    }

    /**
     * 选择添加为新联系人或添加到已有联系人的窗口
     */
    private void showContactAlertDialog(final String mUrl, final Context mContext) {
        // Built the same way as showAlertDialog but with layout_textmessage_dialog2. Entries menu0
        // and menu1 pass the bare number to Utils.doAddContactPerson and Utils.doAddContactMu, and
        // menu2 only dismisses.
        final AlertDialog dialog = new AlertDialog.Builder(mContext)
                .create();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();

        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.layout_textmessage_dialog2);
        window.setWindowAnimations(R.style.PopupAnimation2);// 设置显示动画
        window.setBackgroundDrawableResource(R.color.color_00000000);

        if (!TextUtils.isEmpty(mUrl)) {
            TextView idTxtPhone = (TextView) window.findViewById(R.id.id_tv_privacy_menu00);
            idTxtPhone.setText(String
                    .format(mContext
                            .getString(R.string.choose_call_method2),
                            mUrl.replace("tel:", "")));
        }

        (window.findViewById(R.id.id_ll_v_menu0)).setOnClickListener(v -> {
            if (!TextUtils.isEmpty(mUrl)) {
                Utils.doAddContactPerson(mContext, mUrl.replace("tel:", ""));
            }
            dialog.dismiss();
        });

        (window.findViewById(R.id.id_ll_v_menu1)).setOnClickListener(v -> {
            if (!TextUtils.isEmpty(mUrl)) {
                Utils.doAddContactMu(mContext, mUrl.replace("tel:", ""));
            }

            dialog.dismiss();
        });

        (window.findViewById(R.id.id_ll_v_menu2)).setOnClickListener(v -> {
            dialog.dismiss();
        });
    }

    /**
     * 点击了dialog
     */
    class DialogBtnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Cancel sends a prompt, marks the message dealt and clears IMApp.isEraserDeal.
            // Confirm marks it dealt first, then deletes by deleteAllRequested; the prompt there
            // is sent only in the success callback, while the flag is cleared at once without
            // waiting for the deletion.
            switch (v.getId()) {
                case R.id.id_btn_dialog_cancel://取消
                    dialog.dismiss();
                    ChatMsgUtil.sendPromptMsg(msgBean.getTargetID(), 5, 2, msgBean, null);
                    msgBean.setDeal(true);
                    ChatMsgUtil.updateMsg(msgBean, null);
                    IMApp.isEraserDeal = false;
                    break;
                case R.id.id_btn_dialog_save://确定
                    dialog.dismiss();
                    msgBean.setDeal(true);
                    ChatMsgUtil.updateMsg(msgBean, null);
                    if (deleteAllRequested) {
                        ChatMsgUtil.deleteAll(msgBean.getTargetID(), new OpreatorListener() {
                            @Override
                            public void onSuccess(Objects obj) {
                                ChatMsgUtil.sendPromptMsg(msgBean.getTargetID(), 5, 1, msgBean, null);
                            }

                            @Override
                            public void onFail(Objects obj) {
                            }
                        });
                        IMApp.isEraserDeal = false;
                    } else {
                        // Today's deletion uses the message time and the list from ChatActivity,
                        // so this path requires the context to be a ChatActivity.
                        ChatMsgUtil.deleteToday(msgBean.getTime(), ((ChatActivity) context).getMsgList(), msgBean.getTargetID(), new OpreatorListener() {
                            @Override
                            public void onSuccess(Objects obj) {
                                ChatMsgUtil.sendPromptMsg(msgBean.getTargetID(), 5, 1, msgBean, null);
                            }
                            @Override
                            public void onFail(Objects obj) {
                            }
                        });
                        IMApp.isEraserDeal = false;
                    }
                    break;
            }
        }
    }
}
