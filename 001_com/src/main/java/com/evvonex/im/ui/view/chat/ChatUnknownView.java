/*
 * Fallback item view that reuses the text layout to label messages with no dedicated view.
 * Red-envelope messages show the redPacket string followed by the body, and any other type shows
 * the unknownType string followed by its numeric type.
 */
package com.evvonex.im.ui.view.chat;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgApi;

public class ChatUnknownView extends ChatMsgItemView {
    private TextView tvTxt;

    public ChatUnknownView(Context context, ChatMsg messageBean) {
        super(context, messageBean);
    }

    @Override
    protected void loadView() {
        View view = View.inflate(context, R.layout.view_chat_txt, this);
        tvTxt = (TextView) view.findViewById(R.id.tv_chat_text);
    }

    @Override
    protected void handleData() {

    }

    @Override
    protected boolean display() {
        // Without a bean only the unknownType label is shown, with no type number.
        if (msgBean == null) {
            tvTxt.setText(R.string.unknownType);
            return true;
        }
        int msgType = msgBean.getMsgType();
        if (msgType == ChatMsgApi.TYPE_RED_ENVELOPE) {
            String redPacket = context.getString(R.string.redPacket) + msgBean.getBody();
            tvTxt.setText(redPacket);
        } else {
            // For example, type 99 shows the unknownType text, a space, then "99".
            String unknown = context.getString(R.string.unknownType) + " " + msgType;
            tvTxt.setText(unknown);
        }
        return true;
    }

    @Override
    protected void onClick() {
    }

    @Override
    protected void onLongClick() {
    }
}
