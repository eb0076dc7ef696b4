package com.evvonex.im.ui.view.chat;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewParent;
import android.widget.LinearLayout;

import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.listener.ChatMsgItemListener;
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
    /** The key of the message's encrypted download, read by the subclass that decrypts it. */
    protected String encryptKey;
    protected long localID;
    /** Told when the message is dealt with (a voice message listened to). */
    protected ChatMsgItemListener listener;

    public ChatMsgItemView(Context context, ChatMsg msgBean) {
        super(context);
        this.context = context;
        this.msgBean = msgBean;
        fromMe = msgBean != null && msgBean.getFromID() == RequestHelper.getUserID();
        localID = msgBean == null ? 0 : msgBean.getLocalID();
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

    public void setListener(ChatMsgItemListener listener) {
        this.listener = listener;
    }

    /**
     * Progress of the upload or download of this message's file; subclasses show it.
     */
    public void setProgress(long localID, int progress) {
    }

    /**
     * A burn-after-reading message is gone: subclasses delete what they downloaded.
     */
    protected void burn() {
    }

    /**
     * Shows the list this item stands in again.
     */
    protected void refreshAdapter() {
        ViewParent parent = getParent();
        while (parent != null && !(parent instanceof RecyclerView)) {
            parent = parent.getParent();
        }
        if (parent != null && ((RecyclerView) parent).getAdapter() != null) {
            ((RecyclerView) parent).getAdapter().notifyDataSetChanged();
        }
    }
}
