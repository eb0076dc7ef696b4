/*
 * Shows a merged chat-history message as a preview of up to three of its messages, each prefixed
 * with the sender's name or the word for me. handleData takes the message list from the
 * MsgCombine. display sorts that list and inflates one row per message, and a click opens the full
 * list in the detail screen.
 */
package com.evvonex.im.ui.view.chat;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.ui.activity.CompositeDetailActivity;
import com.evvonex.im.utils.ChatMsgUtil;
import com.evvonex.im.utils.comparator.ChatMsgComparator;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.chatbean.MsgCombine;
import com.evvonex.imsdk.model.Chat;

import java.util.Collections;
import java.util.List;

/**
 * des:聊天记录合并
 */
public class ChatCompositeView extends ChatMsgItemView {

    private LinearLayout bottomMsgLayout;
    /** 显示合并聊天记录的内容 */
    private LinearLayout messageLayout;

    private List<ChatMsg> msgEntities;

    /** 绑定数据操作 */
    private MsgCombine msgCombine;

    public ChatCompositeView(Context context, ChatMsg msgBean) {
        super(context, msgBean);
    }

    /** 加载视图 */
    @Override
    protected void loadView() {
        View view = View.inflate(context, R.layout.view_chat_multi, this);
        messageLayout = (LinearLayout) view.findViewById(R.id.ll_composite_message);
        bottomMsgLayout = (LinearLayout) view.findViewById(R.id.lv_multiple_msg_bottom);
    }

    /** 处理数据 */
    @Override
    protected void handleData() {
        msgCombine = (MsgCombine) msgBean;
        if (msgCombine != null) {
            msgEntities = msgCombine.getList();
        }
    }

    /** 显示数据 */
    @Override
    protected boolean display() {
        if (msgEntities != null) {
            // Sorts the list from getList in place with ChatMsgComparator, so the preview takes
            // the first three in that order.
            Collections.sort(msgEntities, new ChatMsgComparator());
            int size = msgEntities.size();
            // The bottom layout appears only when messages are cut off: 5 messages give 3 rows
            // plus the bottom layout, while 3 give 3 rows and no bottom layout.
            bottomMsgLayout.setVisibility(size > 3 ? View.VISIBLE : View.GONE);
            size = Math.min(3, size);
            for (int i = 0; i < size; i++) {
                View v = View.inflate(context, R.layout.view_composite_item, null);
                ChatMsg entity = msgEntities.get(i);
                // A null entry is skipped without a replacement, so the preview can show fewer
                // than three rows.
                if (entity != null) {
                    TextView msgName = (TextView) v.findViewById(R.id.tv_message_name);
                    if (RequestHelper.isMyself(entity.getFromID())) {
                        msgName.setText(context.getString(R.string.me) + ":　");
                    } else {
                        msgName.setText(entity.getName() + ":　");
                    }
                    TextView messageTV = (TextView) v.findViewById(R.id.tv_message);
                    getCompositeMsg(entity, messageTV);

                    messageLayout.addView(v);
                }
            }
        }

        return true;
    }

    private void getCompositeMsg(ChatMsg entity, TextView textView) {
        // Text bodies go through emoji handling into the TextView. Every other type gets the brief
        // text that lastMsgBrief builds for a Chat carrying only that message type.
        if (entity.getMsgType() == ChatMsgApi.TYPE_TEXT) {
            entity.getBody();
            ChatMsgUtil.handleEmojiMsg(context, entity, textView);
        } else {
            Chat chat = new Chat();
            chat.setMsgType(entity.getMsgType());
            chat.setLastMsg("test");
            String message = ChatMsgUtil.lastMsgBrief(context, chat);
            textView.setText(message);
        }
    }

    @Override
    protected void onClick() {
        // Passes the whole list, not just the three previewed rows.
        CompositeDetailActivity.start(context, msgCombine.getList());
    }

    @Override
    protected void onLongClick() {

    }
}
