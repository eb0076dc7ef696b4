/*
 * Renders a call or conference chat message as one line of text with a call icon beside it, and
 * starts a one-to-one call when that line is tapped. display picks the text and icon from the
 * message subtype: a MsgVideo shows its own info text when its msgModel is set and not "0", and a
 * generic call string otherwise, while a MsgConference shows a string chosen by its comment
 * keyword. setVideoIcon and setTextIcon put the icon after the text for the current user's own
 * messages and before it for received ones. Taps on the text and on the item both go through
 * onItemClick to startVideo, which checks the network first.
 */
package com.evvonex.im.ui.view.chat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.VideoRequestHandler;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.utils.ChatMsgUtil;
import com.evvonex.im.utils.NetworkUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.MsgConference;
import com.evvonex.imsdk.chatbean.MsgVideo;

import java.util.ArrayList;

/**
 * 音视频消息
 */
public class ChatVideoView extends ChatMsgItemView {

    private static final String TAG = "ChatVideoView";
    /**
     * The single text view from view_chat_txt holds both the message text and the compound icon;
     * it is set in loadView and used by display, setTextIcon and the click listener.
     */
    private TextView tvTxt;

    public ChatVideoView(Context context, ChatMsg mMsgBean) {
        super(context, mMsgBean);
    }

    @Override
    protected void loadView() {
        View v = inflate(context, R.layout.view_chat_txt, this);
        tvTxt = v.findViewById(R.id.tv_chat_text);
        tvTxt.setTextColor(getResources().getColor(R.color.tx_black));
        // The text view gets its own listener, so a tap on the text starts the call the same way
        // onClick does for the whole item.
        tvTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });

    }

    /**
     * Keywords are compared exactly, so null, an unknown keyword or a different letter case yields
     * an empty string and the item shows only the icon.
     */
    private String getVideoComment(String comment) {
        String message = "";
        if (TextUtils.equals(comment, "reject")) {
            message = context.getString(R.string.other_reject);
        } else if (TextUtils.equals(comment, "hungUp")) {
            message = context.getString(R.string.user_hungup);
        } else if (TextUtils.equals(comment, "call")) {
            message = context.getString(R.string.user_call);
        } else if (TextUtils.equals(comment, "cancel")) {
            message = context.getString(R.string.other_cancel);
        } else if (TextUtils.equals(comment, "accept")) {
            message = context.getString(R.string.user_accept);
        } else if (TextUtils.equals(comment, "audio")) {
            message = context.getString(R.string.switch_audio);
        }
        return message;
    }

    @Override
    protected boolean display() {
        VrvLog.i(TAG, msgBean.toString());
        StringBuilder msgStr = new StringBuilder();

        // The two instanceof checks are independent, so a message of neither type leaves msgStr
        // empty and sets no icon.
        if (msgBean instanceof MsgVideo) {
            String type = ((MsgVideo) msgBean).getType();
            // showSelfMessage casts msgBean to MsgVideo, so it is called only inside this branch.
            if (showSelfMessage()) {
                String msgInfo = ((MsgVideo) msgBean).getMsgInfo();
                msgStr.append(msgInfo);
                // Byte.valueOf parses type as a decimal byte, such as "1"; null or other text
                // falls back to the default video call icon.
                byte iconType = 0;
                try {
                    iconType = Byte.valueOf(type);
                } catch (NumberFormatException e) {
                    VrvLog.i(TAG, "unparsed video type: " + type);
                }
                // For example, type "1" gives the hang-up icon, while "2" or an unparsable type
                // that stays 0 gives the video call icon.
                setVideoIcon(iconType);
            } else {
                msgStr.append(context.getString(R.string.user_call));
                setTextIcon(R.mipmap.icon_tel);
            }
        }

        if (msgBean instanceof MsgConference) {
            String comment = ((MsgConference) msgBean).getComment();
            // The conference type is already a byte, so it goes straight to setVideoIcon without
            // parsing.
            byte videoType = ((MsgConference) msgBean).getType();
            String videoComment = getVideoComment(comment);
            msgStr.append(videoComment);
            setVideoIcon(videoType);
        }

        ChatMsgUtil.handleEmojiMsg(context, msgStr.toString(), tvTxt);
        return true;
    }

    /**
     * 在文字旁添加音视频icon
     */
    private void setTextIcon(int drawRes) {
        // The padding is in pixels and separates the icon from the text on whichever side the icon
        // is placed.
        tvTxt.setCompoundDrawablePadding(32);
        Drawable drawable = Utils.getDrawable(context, drawRes);
        if(RequestHelper.isMyself(msgBean.getFromID())) {
            //本人发的
            tvTxt.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
        }else {
            //接收者收到
            tvTxt.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        }
    }

    @Override
    protected void onLongClick() {

    }

    @Override
    protected void handleData() {

    }

    @Override
    protected void onClick() {
        onItemClick();
    }

    private void onItemClick() {
        ArrayList<Long> userList = new ArrayList<>();
        // Starts at 0, so a message of neither type keeps 0, which startVideo ignores.
        byte type = 0;
        if (msgBean instanceof MsgConference) {
            MsgConference msgConference = (MsgConference) msgBean;
            // A conference type other than 1 or 2 passes through unchanged, so the tap does
            // nothing after the network check.
            type = msgConference.getType();
            userList.add(msgBean.getFromID());
        } else if (msgBean instanceof MsgVideo) {
            MsgVideo msgVideo = (MsgVideo) msgBean;
            // Only the exact text "1" maps to type 1; null, empty or any other value, such as "0",
            // maps to 2, so every MsgVideo tap leads to a call attempt.
            if (!TextUtils.isEmpty(msgVideo.getType()) && msgVideo.getType().equals("1")) {
                type = 1;
            } else {
                type = 2;
            }
            // A conference calls back its sender, while a MsgVideo calls its target ID.
            userList.add(msgBean.getTargetID());
        }
        startVideo(userList, type);
    }

    /**
     * 发起音视频
     *
     * @param type 为 1 或 2 时发起，其他值不处理
     */
    private void startVideo(ArrayList<Long> userList, byte type) {
        // The network check runs before the type is examined, so with no connection the toast
        // shows even for a type that would start nothing.
        if (!NetworkUtil.isNetworkConnected()) {
            ToastUtil.showShort(context.getString(R.string.network_error));
            return;
        }
        //发起
        if (type == 1) {
            // Types 1 and 2 differ only in the boolean passed to startSingleVideo; both pass the
            // one ID collected in userList.
            VideoRequestHandler.startSingleVideo(getContext(), userList, false);
        } else if (type == 2) {
            VideoRequestHandler.startSingleVideo(getContext(), userList, true);
        }
    }

    /**
     * Every value other than 1, including the 0 fallback from display, selects the video call
     * image.
     */
    private void setVideoIcon(byte type) {
        if (type == 1) {
            setTextIcon(R.mipmap.chat_hungup);
        } else {
            setTextIcon(R.mipmap.chat_video_call);
        }
    }

    /**
     * msgModel 非空且不为 "0" 时返回 true
     */
    private boolean showSelfMessage() {
        if (msgBean != null) {
            MsgVideo msgVideo = (MsgVideo) msgBean;
            String msgMode = msgVideo.getMsgModel();
            // For example, msgModel "1" returns true and display shows the message's own info
            // text, while null, "" or "0" returns false and display shows the generic call string
            // with the phone icon.
            if (!TextUtils.isEmpty(msgMode) && !"0".equals(msgMode)) {
                return true;
            }
            return false;
        }
        return false;
    }
}
