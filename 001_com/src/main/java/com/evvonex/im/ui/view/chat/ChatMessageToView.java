/*
 * Lays out the chat row for a message sent by this user, building on ChatMessageView.
 * setBackground chooses between the outgoing bubble and a bare image and sets the left margin.
 * setProSend resets the sending, failure, burn countdown and filtered-word indicators, then shows
 * the ones the message status calls for. setMsgDisplay adds the read-status line, and the sender's
 * name is never shown.
 */
package com.evvonex.im.ui.view.chat;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.evvonex.im.R;
import com.evvonex.im.bean.CountDownData;
import com.evvonex.im.utils.ChatMsgUtil;
import com.evvonex.im.utils.DisplayUtils;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.chatbean.MsgImg;

/**
 * <p>
 * 自己发出的消息的布局
 */
public class ChatMessageToView extends ChatMessageView {

    private View view;
    /**
     * Optional filtered-word view; it is null when the layout lacks it, so every use checks for
     * null.
     */
    private View badWord_linear;

    public ChatMessageToView(Context context) {
        super(context);
    }

    public ChatMessageToView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChatMessageToView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected View loadContentView() {
        view = View.inflate(context, R.layout.chat_item_message_to, this);
        badWord_linear = view.findViewById(R.id.badWord_linear);

        return view;
    }

    @Override
    protected void setBackground() {
        if (messageBean.getMsgType() == ChatMsgApi.TYPE_IMAGE) {
            MsgImg msgImg = (MsgImg) messageBean;
            if (msgImg != null) {
                // Unlike received rows, only the command flag and caption decide here, so burn and
                // private images also lose the bubble; the 2px margin goes on the right.
                if (!msgImg.isCmd() && TextUtils.isEmpty(msgImg.getContent())) {
                    if (flMsg.getBackground() != null) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.setMargins(0, 0, 2, 0);
                        flMsg.setPadding(0, 0, 0, 0);
                        flMsg.setLayoutParams(params);
                        flMsg.setBackgroundResource(0);
                    }
                } else {
                    flMsg.setBackgroundResource(R.drawable.chat_item_to_bg);
                }
            } else {
                flMsg.setBackgroundResource(R.drawable.chat_item_to_bg);
            }
        } else if (messageBean.getMsgType() != ChatMsgApi.TYPE_DYNAMIC && messageBean.getMsgType() != ChatMsgApi.TYPE_NEWS && messageBean.getMsgType() != ChatMsgApi.TYPE_TEMPL
                && messageBean.getMsgType() != ChatMsgApi.TYPE_CUSTOM_DYNAMIC || messageBean.getPrivateMsg() == 1) {
            flMsg.setBackgroundResource(R.drawable.chat_item_to_bg);
        } else {
            flMsg.setBackgroundResource(0);
        }
        setContentLayoutParams();
    }

    @Override
    protected void setProSend() {
        // Every indicator is hidden first so a reused row does not keep the previous message's
        // state; the switch then turns at most one of them back on.
        View failureView = findViewById(R.id.img_chat_fail);
        failureView.setVisibility(GONE);
        proSend.setVisibility(GONE);
        if (badWord_linear != null) {
            badWord_linear.setVisibility(GONE);
        }

        reSendFailureMsg(failureView);

        badWordReplace();

        // Status 3 or 4 shows the failure icon, whose click resends the message; status 2 shows
        // the progress spinner.
        switch (messageBean.getMsgStatus()) {
            case 1:
                if (tvBurnTime != null && messageBean.getActiveType() == 1) {
                    // With status 1 and active type 1, the message is added once to the shared
                    // CountDownData; the hasChatMsg check keeps repeated binds from adding it
                    // again.
                    if (!CountDownData.getInstance().hasChatMsg(messageBean)) {
                        CountDownData.getInstance().addData(messageBean);
                    }
                }
                break;
            case 3:
            case 4:
                failureView.setVisibility(VISIBLE);
                break;
            case 2:
                proSend.setVisibility(VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    protected void setMsgDisplay() {
        super.setMsgDisplay();
        setTxtMsgStaus();
    }

    /**
     * <p>
     * 图片消息不缩进；其他消息内容左缩52dp
     */
    private void setContentLayoutParams() {
        int marginsLeft = 0;
        if (messageBean.getMsgType() == ChatMsgApi.TYPE_IMAGE) {
            marginsLeft = 0;
        } else {
            marginsLeft = DisplayUtils.dip2px(context, 52);
        }

        LinearLayout contentLayout = (LinearLayout) view.findViewById(R.id.ll_chat_content);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(marginsLeft, 10, 0, 0);
        contentLayout.setLayoutParams(params);
    }

    private void setTxtMsgStaus() {
        boolean isFeathersMsg = ChatMsgUtil.isFeathersMsg(messageBean);

        tvStatusTips.setVisibility(isFeathersMsg ? VISIBLE : GONE);

        // A feather value of 10 shows the read text, 11 shows the sent text, and any other value
        // shows the unread text.
        if (isFeathersMsg) {
            int feathers = messageBean.getFeather();
            if (feathers == 10) {
                tvStatusTips.setText(R.string.hasread);
            } else if (feathers == 11) {
                tvStatusTips.setText(R.string.sent_msg);
            } else {
                tvStatusTips.setText(R.string.unread);
            }
        }
    }

    public void updateTimeTxt(int time) {
        if (tvBurnTime == null) {
            return;
        }

        // A zero time is ignored, so the last shown number stays on screen.
        if (time == 0) {
            return;
        }
        tvBurnTime.setVisibility(View.VISIBLE);
        tvBurnTime.setText("" + time);
    }

    /**
     * 自己发出的消息不打印姓名
     */
    @Override
    protected void setName() {
        tvFromName.setVisibility(View.GONE);
    }


    @Override
    protected void displayNormalMsg() {
        super.displayNormalMsg();
    }

    private void reSendFailureMsg(View view) {
        view.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ChatMsgUtil.reSend(messageBean, null);
            }
        });
    }

    public void setShowCountTime(boolean isShow) {
        tvBurnTime.setVisibility(isShow ? VISIBLE : View.GONE);
    }


    private void  badWordReplace(){
        // Types 0 and 1 hide the view; type 2 shows it only when the message carries at least one
        // bad word. Any other type keeps the hidden state set in setProSend.
        switch (messageBean.getBadWordType()) {
            case 0:
            case 1:
                if (badWord_linear != null) {
                    badWord_linear.setVisibility(GONE);
                }
                break;
            case 2:
                if (badWord_linear != null) {
                    if(messageBean.getBadWords() != null && messageBean.getBadWords().size() >0){
                        badWord_linear.setVisibility(VISIBLE);
                    }else{
                        badWord_linear.setVisibility(GONE);
                    }

                }
                break;
        }
    }
}
