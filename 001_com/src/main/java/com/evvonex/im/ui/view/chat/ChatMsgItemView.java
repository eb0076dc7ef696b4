package com.evvonex.im.ui.view.chat;

import android.content.Context;
import android.widget.LinearLayout;

import com.evvonex.im.action.RequestHelper;
import com.evvonex.imsdk.chatbean.ChatMsg;

/**
 * The content of one message in a chat. A subclass per message type inflates its layout
 * (loadView), reads the message (handleData) and shows it (display); all three run when the view
 * is made. display returns false when a part comes later (a download, a request), and the
 * subclass calls notifyFinish once it is shown.
 */
public abstract class ChatMsgItemView extends LinearLayout {

    protected Context context;
    protected ChatMsg msgBean;
    /** The message was sent by the signed-in account: it stands on the right, in the sent colours. */
    protected boolean fromMe;

    public ChatMsgItemView(Context context, ChatMsg msgBean) {
        super(context);
        this.context = context;
        this.msgBean = msgBean;
        fromMe = msgBean != null && msgBean.getFromID() == RequestHelper.getUserID();
        loadView();
        handleData();
        display();
    }

    protected abstract void loadView();

    protected abstract void handleData();

    /**
     * @return true when everything is shown, false when a part is shown later by notifyFinish
     */
    protected abstract boolean display();

    protected abstract void onClick();

    protected abstract void onLongClick();

    /**
     * The part that came later is shown: the item is laid out again for its new size.
     */
    protected void notifyFinish() {
        requestLayout();
        invalidate();
    }
}
