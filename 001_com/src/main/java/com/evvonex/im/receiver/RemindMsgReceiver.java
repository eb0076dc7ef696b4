/*
 * Schedules and delivers message reminders. setAlarm registers an alarm through CommonUtil with
 * the message id and content, but only when the remind time is still in the future. When the alarm
 * fires, onReceive reads "RemindID" and "RemindContent", loads the message, puts the sender's name
 * in front of the text and shows a reminder notification for that buddy.
 */
package com.evvonex.im.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.evvonex.im.IMApp;
import com.evvonex.im.database.ChatMessage;
import com.evvonex.im.database.dao.BuddyShowDao;
import com.evvonex.im.database.dao.MessageDao;
import com.evvonex.im.utils.CommonUtil;
import com.evvonex.im.utils.log.VrvLog;

import java.sql.SQLException;

public class RemindMsgReceiver extends BroadcastReceiver {
    private static final String TAG = RemindMsgReceiver.class.getSimpleName();

    public RemindMsgReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        long id = intent.getLongExtra("RemindID", 0);
        String content = intent.getStringExtra("RemindContent");
        VrvLog.i(TAG, "onReceive id == " + id + "  content == " + content);
        // An id of 0, which is what an absent extra reads as, shows nothing.
        if (id != 0) {
            try {
                ChatMessage rmsg = MessageDao.getMessageForMsgID(id);
                if (rmsg != null) {
                    // Example: a sender named A and the content "call back" give "A:call back".
                    content = BuddyShowDao.getBuddyName(rmsg.getFromUserID())
                            + ":" + content;

                    long buddyID = rmsg.getBuddyID();
                    IMApp.getApp().getNotifier()
                            .notifyRemindMsg(buddyID, content);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }

        }
    }


    public static void setAlarm(ChatMessage remindMsg){
        VrvLog.i(TAG,"setAlarm msg == " + remindMsg);
        if(remindMsg != null){
            long time = remindMsg.getRemindTime();
            long msgID = remindMsg.getMsgID();
            String body = remindMsg.getContent();
            long now = System.currentTimeMillis();
            VrvLog.i(TAG,"setAlarm cha == " + (time - now));
            // A remind time equal to or earlier than now schedules nothing, so past reminders are
            // dropped.
            if(time > now){
                CommonUtil.startRemindMsgAlarm(time,msgID,body);
            }
        }

    }
}
