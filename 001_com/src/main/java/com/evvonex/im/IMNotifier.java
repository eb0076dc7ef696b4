package com.evvonex.im;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.evvonex.im.database.ChatMessage;
import com.evvonex.im.database.Conversation;
import com.evvonex.im.database.dao.ConversationDao;
import com.evvonex.im.database.dao.NotifierDao;
import com.evvonex.im.database.EntAppNotifyMessage;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.vo.UnreadMsgInfo;

/**
 * The notification bar of the old generation (IMApp.getNotifier()): one notification per
 * conversation, under the conversation's id (8000 the verify box, 8002 the pushed messages...);
 * a message already notified (NotifierDao) is not notified again.
 */
public class IMNotifier {

    private static final String TAG = IMNotifier.class.getSimpleName();
    private static final String CHANNEL = "im_messages";
    /** A channel that makes no sound, for the weak hints. */
    private static final String CHANNEL_SILENT = "im_weak_hints";
    /** Ids of the notifications that belong to no conversation. */
    private static final long ID_UPDATE = 7997L;
    private static final long ID_LED = 7998L;
    private static final long ID_WEAK_HINT = 7996L;
    private static final long ID_NEW_MSG = 7995L;

    private final Context context;
    private final NotificationManager manager;

    public IMNotifier(Context context) {
        this.context = context;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL,
                    context.getApplicationInfo().loadLabel(context.getPackageManager()),
                    NotificationManager.IMPORTANCE_DEFAULT));
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_SILENT,
                    "Weak hints", NotificationManager.IMPORTANCE_LOW));
        }
    }

    /** New messages somewhere (the verify box, pushed messages...): a notification with no conversation. */
    public void notifyNewMsg() {
        show(ID_NEW_MSG, null, null, false);
    }

    /** A new message of a conversation, unless it was notified before. */
    public void notifyNewMsg(long buddyID, long msgID) {
        try {
            Conversation conversation = ConversationDao.queryForToUserID(buddyID);
            if (conversation == null || NotifierDao.isNotifyed(conversation.getMsgID())) {
                return;
            }
            show(buddyID, conversation.getName(), conversation.getBody(), false);
            NotifierDao.insertOrUpdate(conversation);
        } catch (Exception e) {
            VrvLog.e(TAG, "notifyNewMsg " + buddyID, e);
        }
    }

    public void notifyMessage(ChatMessage msg) {
        notifyNewMsg(msg.getBuddyID(), msg.getMsgID());
    }

    public void notifyMessage(EntAppNotifyMessage msg) {
        show(8002L, msg.getTitle(), msg.getBody(), false);
    }

    public void notifyRemindMsg(long buddyID, String content) {
        show(buddyID, null, content, false);
    }

    /** A message that names the user, kept until it is read. */
    public void notifyAboutMeMsg() {
        ChatMessage msg = UnreadMsgInfo.getAboutMeMsg();
        if (msg != null) {
            show(msg.getBuddyID(), null, msg.getContent(), false);
        }
    }

    /** A weak hint makes no sound: it only shows. */
    public void notifyWeakHintMsg() {
        show(ID_WEAK_HINT, null, null, true);
    }

    /** A new version; a forced update can't be swiped away. */
    public void notifyUpdate(String versionName, boolean force) {
        Notification.Builder builder = builder(null, versionName).setOngoing(force);
        manager.notify(String.valueOf(ID_UPDATE), 0, builder.build());
    }

    public void notifyLedLightOn() {
        Notification.Builder builder = builder(null, null).setLights(0xff00ff00, 300, 1000);
        manager.notify(String.valueOf(ID_LED), 0, builder.build());
    }

    public void notifyLedLightOff() {
        cancel(ID_LED);
    }

    public void cancel(long id) {
        manager.cancel(String.valueOf(id), 0);
    }

    private void show(long id, String title, String text, boolean silent) {
        Notification.Builder builder = builder(title, text);
        if (!silent) {
            builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(CHANNEL_SILENT);
        }
        manager.notify(String.valueOf(id), 0, builder.build());
    }

    private Notification.Builder builder(String title, String text) {
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CHANNEL) : new Notification.Builder(context);
        return builder.setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(title != null ? title : context.getApplicationInfo().loadLabel(context.getPackageManager()))
                .setContentText(text)
                .setAutoCancel(true);
    }
}
