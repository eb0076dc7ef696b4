package com.evvonex.im;

import android.content.Intent;

import com.evvonex.im.database.ChatMessage;
import com.evvonex.im.database.EntAppNotifyMessage;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The old generation's app handler (IMApp.getHandler()): runs the login steps one after another
 * on their own queue and other background work beside them, and hands new messages to the
 * notification bar.
 */
public class IMAppHandler {

    /** Broadcast with the text of a finished operation (e.g. a sync) in EXTRA_TEXT. */
    public static final String ACTION_OPERATE_DONE = "com.evvonex.im.OPERATE_DONE";

    private final ExecutorService loginQueue = Executors.newSingleThreadExecutor();
    private final ExecutorService workers = Executors.newCachedThreadPool();
    private volatile boolean login;

    /** Queues a login step; the flag stays up until a step clears it. */
    public void postLoginRunnable(Runnable runnable) {
        login = true;
        loginQueue.execute(runnable);
    }

    public void postRunnable(Runnable runnable) {
        workers.execute(runnable);
    }

    public void setLogin(boolean login) {
        this.login = login;
    }


    public void notifyNewMsg() {
        IMApp.getApp().getNotifier().notifyNewMsg();
    }

    public void notifyNewMsg(long buddyID, long msgID) {
        IMApp.getApp().getNotifier().notifyNewMsg(buddyID, msgID);
    }

    public void notifyMessage(ChatMessage msg) {
        IMApp.getApp().getNotifier().notifyMessage(msg);
    }

    public void notifyMessage(EntAppNotifyMessage msg) {
        IMApp.getApp().getNotifier().notifyMessage(msg);
    }

    public void sendOperateDone(String text) {
        IMApp.getApp().sendBroadcast(new Intent(ACTION_OPERATE_DONE).setPackage(IMApp.getApp().getPackageName())
                .putExtra(Intent.EXTRA_TEXT, text));
    }
}
