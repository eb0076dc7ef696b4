/*
 * Checks notifications against a live Accounts session in which the other account sends messages,
 * reading what was posted from the shadow NotificationManager. Where an earlier unread chat must
 * not ring again, the posted notifications are cleared before the next send. Do-not-disturb is set
 * per chat through the personal settings screen's message dialog. It is set for hours through the
 * new-message settings, whose hour wheel is turned until it shows the wanted hour. robSends brings
 * in a third account on its own phone and returns its id, which one test checks as a notification
 * id. The last test has an app send a notice and expects the main screen to run it.
 */
package com.evvonex.im.notify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.NumberPicker;

import com.evvonex.im.MainActivity;
import com.evvonex.im.R;
import com.evvonex.im.databinding.ActivityPersonalSettingBinding;
import com.evvonex.im.ui.activity.setting.PersonalSettingActivity;
import com.evvonex.im.databinding.ActivityMainBinding;
import com.evvonex.im.databinding.ActivityNewMessageSettingBinding;
import com.evvonex.im.ui.activity.setting.NewMessageSettingActivity;

import com.evvonex.im.bean.BaseInfoBean;
import com.evvonex.im.ui.Accounts;
import com.evvonex.im.ui.activity.ChatActivity;
import com.evvonex.imsdk.chatbean.ChatMsgBuilder;
import com.evvonex.imsdk.model.SDKClient;
import com.evvonex.imsdk.util.JsonToolHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.List;

import vrv.imsdk.api.ServerAdmin;
import vrv.imsdk.api.VimCallBack;

/** Notifications: a message from another account is notified, tapping it opens the chat; an app's notice runs on the main screen. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    @Test
    public void aMessageIsNotifiedAndTappingItOpensTheChat() throws Exception {
        Accounts.Session session = new Accounts.Session();
        session.otherSends("are you there?");

        List<Notification> notifications = shadowOf((NotificationManager) session.app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // One message gives exactly one notification, and sending its content intent acts as the
        // tap.
        assertEquals(1, notifications.size());
        notifications.get(0).contentIntent.send();
        Accounts.idle();

        // The tap is expected to start the chat screen with a BaseInfoBean extra whose id is the
        // sender's.
        Intent chat = shadowOf(session.app).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(session.otherID, ((BaseInfoBean) chat.getParcelableExtra("baseInfo")).getID());
    }

    @Test
    public void aMessageRingsOnlyForItsOwnChatNotForTheOtherUnreadOnes() {
        Accounts.Session session = new Accounts.Session();
        NotificationManager manager = (NotificationManager) session.app.getSystemService(Context.NOTIFICATION_SERVICE);
        session.otherSends("are you there?");
        // the other's notification seen and cleared, the chat left unread
        manager.cancelAll();
        // With the other's chat still unread, Rob's message must post exactly one notification,
        // found under Rob's id cast to int, and must not post the other chat's again.
        long rob = robSends(session.me, "13999500001");
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        assertNotNull(shadowOf(manager).getNotification((int) rob));
    }

    @Test
    public void aChatSetToDoNotDisturbIsNotNotifiedAndIsAgainWhenReminded() {
        Accounts.Session session = new Accounts.Session();
        // the other is a contact: the setting goes with the contact
        session.other.contactService().addContactNoVerify(session.me, "", "", new VimCallBack.FnCbError() {
            @Override
            public void call(int code) {
            }
        });
        // The settings screen is opened only after the other has added the account as a contact.
        Activity settings = settingsOf(session.otherID);
        NotificationManager manager = (NotificationManager) session.app.getSystemService(Context.NOTIFICATION_SERVICE);

        // The message click opens the dialog, and its disturb row sets do-not-disturb, so the next
        // message must post nothing.
        Accounts.binding(settings, ActivityPersonalSettingBinding.class).getMsgClick().onClick(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_message_receive_disturb).performClick();
        Accounts.idle();
        session.otherSends("are you there?");
        assertEquals(0, shadowOf(manager).getAllNotifications().size());

        // The same dialog's remind row undoes it, so the next message posts exactly one
        // notification.
        Accounts.binding(settings, ActivityPersonalSettingBinding.class).getMsgClick().onClick(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_message_receive_remind).performClick();
        Accounts.idle();
        session.otherSends("hello?");
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
    }

    @Test
    public void aStrangersChatSetToDoNotDisturbIsNotNotifiedAndShowsSoAgain() {
        Accounts.Session session = new Accounts.Session();
        // Here the other is not a contact, and the setting is made on a screen that is then left
        // behind.
        Accounts.binding(settingsOf(session.otherID), ActivityPersonalSettingBinding.class).getMsgClick().onClick(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_message_receive_disturb).performClick();
        Accounts.idle();
        session.otherSends("are you there?");
        assertEquals(0, shadowOf((NotificationManager) session.app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size());
        // A second settings screen is opened so that its state is read after a fresh load. The
        // chat's state is expected to be the third entry of msg_reminder_setting.
        Activity settings = settingsOf(session.otherID);
        assertEquals(settings.getResources().getStringArray(R.array.msg_reminder_setting)[2],
                Accounts.binding(settings, ActivityPersonalSettingBinding.class).tvPersonalSettingMsgState.getText().toString());
    }

    @Test
    public void inTheDoNotDisturbHoursAMessageIsNotNotified() {
        Accounts.Session session = new Accounts.Session();
        // an unread chat from before the quiet hours, its notification cleared: it does not ring again in them
        session.otherSends("are you there?");
        ((NotificationManager) session.app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        ActivityNewMessageSettingBinding settings = Accounts.binding(Robolectric.buildActivity(NewMessageSettingActivity.class).setup().get(),
                ActivityNewMessageSettingBinding.class);
        Accounts.idle();
        // The quiet-hours switch is turned on before the start and end hours are picked.
        settings.swMsgNoDisturbingSwitch.performClick();
        // from the hour before now to two hours on, so that the hour may turn during the test
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // (hour + 23) % 24 is the hour before now without going negative: at hour 0 it gives 23.
        // (hour + 2) % 24 at hour 23 gives 1, so the span may wrap past midnight.
        pickHour(settings.startTime, (hour + 23) % 24);
        pickHour(settings.endTime, (hour + 2) % 24);
        // Rob's chat is new, so the only message that could ring falls inside the quiet hours and
        // must post nothing.
        robSends(session.me, "13999500002");
        assertEquals(0, shadowOf((NotificationManager) session.app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size());
    }

    /** Opens the time's picker from its row, taps below the wheel's middle until it shows the hour, and confirms. */
    private static void pickHour(View row, int hour) {
        row.performClick();
        Accounts.idle();
        NumberPicker hours = ShadowDialog.getLatestDialog().findViewById(R.id.pv_hour);
        // The loop has no count: each Accounts.turnOn call moves the wheel, and the loop stops
        // only when getValue equals the hour.
        while (hours.getValue() != hour) {
            Accounts.turnOn(hours);
        }
        // The confirm button of the same dialog takes the hour and closes the picker.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Accounts.idle();
    }

    /** Rob, on a phone of his own, writes to the account; gives his id. */
    private static long robSends(long to, String phone) {
        // Rob is a separate client, so the message comes from an account that is neither of the
        // session's two.
        SDKClient rob = Accounts.otherPhone(phone, "Rob", "secret2B");
        // A message of type 2 with a text JSON body, sent with an empty Accounts.Result as its
        // callback.
        rob.getChatService().sendMsg(new ChatMsgBuilder(to).setMsgType(2).setBody(JsonToolHelper.buildTxtJson("are you awake?")).createOrigin(),
                new Accounts.Result<Void, Void, Void>(), null);
        Accounts.idle();
        // The id is read after idle, and callers use it to find the notification that was posted
        // under it.
        return rob.getUserID();
    }

    /** The settings of the chat with the user, opened from the chat. */
    private static Activity settingsOf(long userID) {
        // A BaseInfoBean carries the user's id and name, as a chat would pass them to the settings
        // screen.
        BaseInfoBean other = new BaseInfoBean();
        other.setID(userID);
        other.setName("Other");
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        PersonalSettingActivity.start(chat, other);
        // The intent the bare activity started is built into the real settings screen, which is
        // returned after idle so its data has loaded.
        Activity settings = Robolectric.buildActivity(PersonalSettingActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        Accounts.idle();
        return settings;
    }

    @Test
    public void anAppsNoticeRunsOverTheTabs() {
        Accounts.Session session = new Accounts.Session();
        // The app is added through ServerAdmin, and its id then serves as the sender of the
        // notice.
        long news = ServerAdmin.addApp("News", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Accounts.idle();

        // The extras JSON sets popFlag to 1. The notice layout is expected to be visible, and the
        // marquee text only needs to end with the notice, so any prefix before it passes.
        ServerAdmin.appSends(news, session.me, "the server restarts tonight", "{\"popFlag\":1}");
        Accounts.idle();
        ActivityMainBinding binding = Accounts.binding(main, ActivityMainBinding.class);
        assertEquals(View.VISIBLE, binding.noticeLayout.getVisibility());
        assertTrue(binding.marqueeTextView.getText().toString().endsWith("the server restarts tonight"));
    }
}
