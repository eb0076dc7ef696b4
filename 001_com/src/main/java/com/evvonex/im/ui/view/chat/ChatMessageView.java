/*
 * Binds one chat message to a row. setViews stores the message and its flags, then lets the
 * subclass set the name, the bubble background and the sending state, while the bubble gets a
 * fresh item view for the message. Clicks and long clicks on the bubble go to the item listener.
 * exeClick and exeLongClick run the item's own actions, and exeLongClick also builds the
 * operations menu. updateBurnTime receives the seconds left of a burn-after-reading message and
 * burns the item at zero.
 */
package com.evvonex.im.ui.view.chat;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.CountDownData;
import com.evvonex.im.bean.OptionBean;
import com.evvonex.im.listener.ChatMsgItemListener;
import com.evvonex.im.listener.ItemDataChangeListener;
import com.evvonex.im.utils.ChatMsgUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.model.Member;

import java.util.List;

/**
 * One message row of a chat: the sender's name, the bubble (flMsg) holding the view of the
 * message's type (ChatMsgItemFactory) and the sending state. ChatMessageFromView and
 * ChatMessageToView give the layout and the look of received and sent messages.
 */
public abstract class ChatMessageView extends LinearLayout {

    public enum SessionType {
        ChatSession, NoteSession
    }

    protected Context context;
    protected ChatMsg messageBean;
    protected boolean showName;
    protected boolean isBurn;
    protected boolean isPrivate;
    protected FrameLayout flMsg;
    protected TextView tvFromName;
    protected TextView tvBurnTime;
    protected TextView tvStatusTips;
    protected TextView tvUnread;
    protected View proSend;
    protected List<Member> memberList;
    /**
     * Only NoteSession changes anything, and only by being passed to the long-click menu builder.
     */
    private SessionType sessionType = SessionType.ChatSession;
    private ChatMsgItemView msgItemView;
    private ItemDataChangeListener itemListener;

    public ChatMessageView(Context context) {
        super(context);
        init(context);
    }

    public ChatMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ChatMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        // loadContentView runs from within the super constructor, before a subclass's own field
        // initializers, so it must not rely on them. The view it returns must hold every id looked
        // up below.
        View view = loadContentView();
        flMsg = (FrameLayout) view.findViewById(R.id.fl_msg);
        tvFromName = (TextView) view.findViewById(R.id.tv_from_name);
        tvBurnTime = (TextView) view.findViewById(R.id.tv_burn_time);
        tvStatusTips = (TextView) view.findViewById(R.id.tv_status_tips);
        proSend = view.findViewById(R.id.pro_send);
        flMsg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemListener != null) {
                    // messageBean is read at click time, so a reused row reports the message it
                    // shows now.
                    itemListener.onItemClick(messageBean);
                }
            }
        });
        flMsg.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemListener != null) {
                    itemListener.onItemLongClick(messageBean);
                }
                // Consuming the long click keeps the ordinary click from firing as well.
                return true;
            }
        });
    }

    public void setSessionType(SessionType sessionType) {
        this.sessionType = sessionType;
    }

    public void setItemListener(ItemDataChangeListener itemListener) {
        this.itemListener = itemListener;
    }

    public ChatMsgItemView getMsgItemView() {
        return msgItemView;
    }

    public void setViews(ChatMsg messageBean, boolean showName, List<Member> memberList) {
        this.messageBean = messageBean;
        this.showName = showName;
        this.memberList = memberList;
        isBurn = ChatMsgUtil.isBurnMsg(messageBean);
        // Only a privateMsg of 1 marks a private message.
        isPrivate = messageBean.getPrivateMsg() == 1;
        // The fields above are set first because these four steps read them.
        setName();
        setMsgDisplay();
        setBackground();
        setProSend();
        // a row shown again for another message drops the countdown of the one before; the next tick shows it again
        tvBurnTime.setVisibility(GONE);
        // a burn-after-reading message from another is read now that it is shown: it burns when its time is up
        if (isBurn && !RequestHelper.isMyself(messageBean.getFromID()) && !CountDownData.getInstance().hasChatMsg(messageBean)) {
            // The hasChatMsg check keeps a message that is already counting down from being added
            // again each time its row is rebound, for instance when the list scrolls back to it.
            CountDownData.getInstance().addData(messageBean);
        }
    }

    /**
     * The seconds left of a burn-after-reading message; at 0 it is burned.
     */
    public void updateBurnTime(int time) {
        // At zero the countdown text is left as it was and the item view deletes its content; any
        // other value is shown as plain seconds.
        if (time == 0) {
            if (msgItemView != null) {
                msgItemView.burn();
            }
        } else if (tvBurnTime != null) {
            tvBurnTime.setVisibility(VISIBLE);
            tvBurnTime.setText(String.valueOf(time));
        }
    }

    protected void setMsgDisplay() {
        displayNormalMsg();
    }

    protected void displayNormalMsg() {
        // The bubble holds a single item view: the one for the previous message is dropped before
        // the new one is made.
        flMsg.removeAllViews();
        msgItemView = ChatMsgItemFactory.createItemView(context, messageBean, this);
        msgItemView.setListener(new ChatMsgItemListener() {
            @Override
            public void status(int status) {
                // The isDeal check makes the update and the hiding of the unread mark happen only
                // once per message; when tvUnread is null there is no mark to hide.
                if (status == DEAL && !messageBean.isDeal()) {
                    messageBean.setDeal(true);
                    RequestHelper.updateMsg(messageBean, null);
                    if (tvUnread != null) {
                        tvUnread.setVisibility(GONE);
                    }
                }
            }
        });
        flMsg.addView(msgItemView);
    }

    protected void setProSend() {
        // Only a msgStatus of 2 shows the sending progress; every other status hides it.
        proSend.setVisibility(messageBean.getMsgStatus() == 2 ? VISIBLE : GONE);
    }

    public void exeClick() {
        if (msgItemView != null) {
            msgItemView.onClick();
        }
    }

    /**
     * The message's own long-click action, then the menu of what can be done with it (the items
     * ChatMsgUtil shows for the message): copy here, the others go to the item listener.
     */
    public void exeLongClick() {
        if (msgItemView != null) {
            msgItemView.onLongClick();
        }
        // Without an item listener no menu is shown, since every entry but copy reports to that
        // listener.
        if (itemListener == null) {
            return;
        }
        ViewGroup menu = (ViewGroup) View.inflate(context, R.layout.view_chat_msg_operate, null);
        final AlertDialog dialog = ChatMsgUtil.showLongClickPopWindow(context, messageBean, menu, sessionType == SessionType.NoteSession);
        // there is no speech-to-text service for voice messages
        menu.findViewById(R.id.ll_voice_translate).setVisibility(GONE);
        menu.findViewById(R.id.ll_copy).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // The message body goes to the clipboard as plain text with no label.
                clipboard.setPrimaryClip(ClipData.newPlainText(null, messageBean.getBody()));
                ToastUtil.showShort(R.string.copy_msg_tips);
            }
        });
        // Each pair maps a menu entry's view id to the option type reported for it.
        int[][] operations = {{R.id.ll_msgreadtype, OptionBean.TYPE_OPTION_MSG_STATUE}, {R.id.ll_transmit, OptionBean.TYPE_OPTION_MSG_FORWARD},
                {R.id.ll_add_to_note, OptionBean.TYPE_OPTION_MSG_COLLECTION}, {R.id.ll_delete, OptionBean.TYPE_OPTION_MSG_DELETE},
                {R.id.ll_revoke, OptionBean.TYPE_OPTION_MSG_WITHDRAW}, {R.id.ll_more, OptionBean.TYPE_OPTION_MSG_MORE},
                {R.id.ll_export, OptionBean.TYPE_OPTION_MSG_EXPORT}, {R.id.ll_task_details, OptionBean.TYPE_OPTION_MSG_TASK_DETAIL}};
        for (final int[] operation : operations) {
            menu.findViewById(operation[0]).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each entry closes the dialog first, then passes its option and the message
                    // to the item listener.
                    dialog.dismiss();
                    itemListener.onItemOperation(operation[1], messageBean);
                }
            });
        }
    }

    protected abstract View loadContentView();

    protected abstract void setBackground();

    protected abstract void setName();
}
