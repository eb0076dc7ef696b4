package com.evvonex.im.ui.common;

import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvonex.im.IMApp;
import com.evvonex.im.biz.MessageBiz;
import com.evvonex.im.database.ChatMessage;
import com.evvonex.im.database.dao.MessageDao;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.vo.jsonbody.MessageBody;
import com.evvonex.im.vo.jsonbody.MessageProperties;

import java.sql.SQLException;
import java.util.List;

/**
 * The input bar of the old chat screen: the text box, the task line above it, and the sending of
 * texts, files, pictures and weak hints to the chat's partner.
 */
public class ChatInputControl {

    private static final String TAG = ChatInputControl.class.getSimpleName();
    private static final byte MSG_TYPE_TEXT = 2;

    /** The contact chooser the bar opened, if it is open. */
    public static PopupWindow popselectContact;

    private final ChatActivity chatActivity;
    private final EditText et_sendmessage;
    private final TextView tv_msg_cmd_timestamp;
    private final IMHandler handler = new IMHandler();
    /** The task a reply belongs to, and who it goes to. */
    private String myTaskTimeStr;
    private List<Long> relatedUsers;

    public ChatInputControl(ChatActivity chatActivity, EditText et_sendmessage, TextView tv_msg_cmd_timestamp) {
        this.chatActivity = chatActivity;
        this.et_sendmessage = et_sendmessage;
        this.tv_msg_cmd_timestamp = tv_msg_cmd_timestamp;
    }

    public EditText getEt_sendmessage() {
        return et_sendmessage;
    }

    public TextView getTv_msg_cmd_timestamp() {
        return tv_msg_cmd_timestamp;
    }

    public void setString(String text) {
        et_sendmessage.setText(text);
    }

    public void setMyTaskTimeStr(String myTaskTimeStr) {
        this.myTaskTimeStr = myTaskTimeStr;
    }

    public void myTaskSetRelatedUsers(List<Long> relatedUsers) {
        this.relatedUsers = relatedUsers;
    }

    /** Sends the typed text and empties the box. */
    public void sendText() {
        String text = et_sendmessage.getText().toString().trim();
        if (text.length() > 0) {
            send(newMessage(MSG_TYPE_TEXT, text));
            et_sendmessage.setText("");
        }
    }

    /**
     * A message of the type with the content: the text of a text (2), else the path of the local
     * file (3 voice, 5 picture, 6 file), which is uploaded before the message is sent.
     */
    public void sendmessage(int msgType, String content) {
        if (msgType == MSG_TYPE_TEXT) {
            send(newMessage(MSG_TYPE_TEXT, content));
            return;
        }
        ChatMessage msg = newMessage((byte) msgType, null);
        msg.getTaskBody().setThumbUrl(content);
        msg.getTaskBody().setFileName(content.substring(content.lastIndexOf('/') + 1));
        msg.setTaskBody(msg.getTaskBody());
        store(msg);
        MessageBiz.sendMultiMessage(msg, handler);
        chatActivity.refresh();
    }

    /** A picture: "encrypted picture path,thumbnail path"; the picture is uploaded and sent. */
    public void sendmessage_picture(int msgType, String paths) {
        sendmessage(msgType, paths.split(",")[0]);
    }

    /** What a plug-in app hands to the chat. */
    public void doSendMessage_2Apk(int msgType, String body) {
        sendmessage(msgType, body);
    }

    /**
     * The box's text as a weak hint (a read receipt or a shake back): everyone in the group sees
     * it when allCanSee, else only ChatStatus.weakHintUserId.
     */
    public void sendWeakMessage(boolean allCanSee, byte receiptBack, MessageProperties properties) {
        ChatMessage msg = newMessage(MSG_TYPE_TEXT, et_sendmessage.getText().toString());
        msg.setMsgProp(properties);
        msg.setReceiptBackMsg(receiptBack);
        if (!allCanSee && ChatStatus.weakHintUserId != 0) {
            msg.setWeakHintToUid(ChatStatus.weakHintUserId);
        }
        send(msg);
        et_sendmessage.setText("");
    }

    private ChatMessage newMessage(byte msgType, String body) {
        ChatMessage msg = new ChatMessage();
        msg.setFromUserID(IMApp.getApp().getUserID());
        msg.setToUserID(chatActivity.chatId);
        msg.setStatus((byte) 2);
        msg.setMsgType(msgType);
        MessageBody taskBody = new MessageBody();
        taskBody.setBody(body);
        msg.setTaskBody(taskBody);
        msg.setTime(System.currentTimeMillis());
        if (myTaskTimeStr != null) {
            msg.setRelatedUsers(relatedUsers);
        }
        return msg;
    }

    /** Stored first (status 2, sending), then sent; the list shows it at once. */
    private void send(ChatMessage msg) {
        store(msg);
        MessageBiz.sendMessage(msg, handler);
        chatActivity.refresh();
    }

    private void store(ChatMessage msg) {
        try {
            MessageDao.insertOrUpdate(msg);
        } catch (SQLException e) {
            VrvLog.e(TAG, "store " + msg, e);
        }
    }
}
