/*
 * Lays out the chat row for a message received from someone else, building on ChatMessageView.
 * setBackground chooses between the incoming bubble and a bare image, then calls
 * setContentLayoutParams, which sets the right margin and the unread marker for voice messages.
 * setName decides whether the sender's name is shown.
 */
package com.evvonex.im.ui.view.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.utils.DisplayUtils;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.chatbean.MsgImg;

/**
 * <p>
 * 此类作为来信人的布局
 */
public class ChatMessageFromView extends ChatMessageView {

    /**
     * Root of the inflated row; setContentLayoutParams looks up its children through it, so
     * loadContentView must run first.
     */
    private View view;

    public ChatMessageFromView(Context context) {
        super(context);
    }

    public ChatMessageFromView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatMessageFromView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View loadContentView() {
        view = View.inflate(context, R.layout.chat_item_message_from, this);
        return view;
    }

    @Override
    protected void setBackground() {
        if (messageBean.getMsgType() == ChatMsgApi.TYPE_IMAGE) {
            MsgImg msgImg = (MsgImg) messageBean;
            if (msgImg != null) {
                // A plain image with no caption, no command flag, no burn-after-read and no
                // private flag of 1 is drawn without a bubble. The stripping runs only while flMsg
                // still has a background, so its padding and margins are replaced once.
                if (!msgImg.isCmd() && TextUtils.isEmpty(msgImg.getContent()) && !isBurn && (!isPrivate || messageBean.getPrivateMsg() != 1)) {
                    if (flMsg.getBackground() != null) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(2, 0, 0, 0);
                        flMsg.setPadding(0, 0, 0, 0);
                        flMsg.setLayoutParams(params);
                        flMsg.setBackgroundResource(0);
                    }
                } else {
                    flMsg.setBackgroundResource(R.drawable.chat_item_from_bg);
                }
            } else {
                flMsg.setBackgroundResource(R.drawable.chat_item_from_bg);
            }
        } else if (messageBean.getMsgType() != ChatMsgApi.TYPE_DYNAMIC && messageBean.getMsgType() != ChatMsgApi.TYPE_NEWS && messageBean.getMsgType() != ChatMsgApi.TYPE_TEMPL
                && messageBean.getMsgType() != ChatMsgApi.TYPE_CUSTOM_DYNAMIC || messageBean.getPrivateMsg() == 1) {
            flMsg.setBackgroundResource(R.drawable.chat_item_from_bg);
        } else {
            flMsg.setBackgroundResource(0);
        }

        setContentLayoutParams();
    }

    @Override
    protected void setName() {
        // In groups the name appears only if showName is already true, falling back to the sender
        // ID when the name is empty. App chats and single chats always hide it, although single
        // chats still fill in the text.
        if (ChatMsgApi.isGroup(messageBean.getTargetID())) {
            if (showName) {
                long senderID = messageBean.getFromID();
                String name = messageBean.getName();
                tvFromName.setText(TextUtils.isEmpty(name) ? String.valueOf(senderID) : name);
            }
        } else if (ChatMsgApi.isApp(messageBean.getTargetID())) {
            showName = false;
        } else {
            showName = false;
            long senderID = messageBean.getFromID();
            String name = messageBean.getName();
            tvFromName.setText(TextUtils.isEmpty(name) ? String.valueOf(senderID) : name);
        }
        tvFromName.setVisibility(showName ? VISIBLE : GONE);
    }

    /**
     * <p>
     * 1.如果是接收的应用消息的话，需要缩进16dp，因为应用消息的未读数放在消息布局外
     * <p>
     * 2.图片消息不缩进；其他消息内容右缩52dp
     */
    private void setContentLayoutParams() {

        tvUnread = (TextView) view.findViewById(R.id.tv_unread);
        int marginsRight = 0;
        // For example, a news message from an app gets a 16dp right margin, an image gets 0, and
        // any other type gets 52dp.
        if (messageBean.getMsgType() == ChatMsgApi.TYPE_NEWS && ChatMsgApi.isApp(messageBean.getFromID())) {
            marginsRight = DisplayUtils.dip2px(context, 16);
        } else if (messageBean.getMsgType() == ChatMsgApi.TYPE_IMAGE) {
            marginsRight = 0;
        } else {
            marginsRight = DisplayUtils.dip2px(context, 52);
        }

        // The unread marker appears only on voice messages not yet marked as dealt.
        if (messageBean.getMsgType() == ChatMsgApi.TYPE_AUDIO && !messageBean.isDeal()) {
            tvUnread.setVisibility(VISIBLE);
        } else {
            tvUnread.setVisibility(GONE);
        }

        LinearLayout contentLayout = (LinearLayout) view.findViewById(R.id.ll_chat_content);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // The top margin of 10 is in raw pixels, not dp.
        params.setMargins(0, 10, marginsRight, 0);
        contentLayout.setLayoutParams(params);
    }
}
