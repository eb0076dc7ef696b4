package com.evvonex.im.notify;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.evvonex.im.bean.BaseInfoBean;
import com.evvonex.im.ui.Accounts;
import com.evvonex.im.ui.activity.ChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Notifications (job M6): a message from another account is notified; tapping it opens the chat. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @Test
    public void aMessageIsNotifiedAndTappingItOpensTheChat() throws Exception {
        Accounts.Session session = new Accounts.Session();
        session.otherSends("are you there?");

        List<Notification> notifications = shadowOf((NotificationManager) session.app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, notifications.size());
        notifications.get(0).contentIntent.send();
        Accounts.idle();

        Intent chat = shadowOf(session.app).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(session.otherID, ((BaseInfoBean) chat.getParcelableExtra("baseInfo")).getID());
    }
}
