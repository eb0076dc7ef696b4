/*
 * Renders a task message as plain, non-interactive text, with an optional font size taken from the
 * MsgTask. loadView turns off link, click and long-click handling on the text view, and display
 * applies the size before ChatMsgUtil fills in the text with emoji handling.
 */
package com.evvonex.im.ui.view.chat;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.utils.ChatMsgUtil;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.MsgTask;

public class ChatTaskView extends ChatMsgItemView {
    private TextView tvTxt;

    public ChatTaskView(Context context, ChatMsg messageBean) {
        super(context, messageBean);
    }

    @Override
    protected void loadView() {
        View view = View.inflate(context, R.layout.view_chat_txt, this);
        tvTxt = (TextView) view.findViewById(R.id.tv_chat_text);
        tvTxt.setLinksClickable(false);
        tvTxt.setLongClickable(false);
        tvTxt.setClickable(false);
    }

    @Override
    protected void handleData() {

    }

    @Override
    protected boolean display() {
        msgBean.getBody();
        int fontSize = 0;
        if(msgBean != null){
            fontSize = ((MsgTask)msgBean).getFontSize();
        }
        // Only sizes strictly between 6 and 30 sp are applied: 14 is used, while 6, 30 or the
        // starting value of 0 leave the layout's own size.
        if (fontSize < 30 && fontSize > 6) {
            tvTxt.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        }
        ChatMsgUtil.handleEmojiMsg(context,msgBean,tvTxt);
        return true;
    }

    @Override
    protected void onClick() {

    }

    @Override
    protected void onLongClick() {

    }
}
