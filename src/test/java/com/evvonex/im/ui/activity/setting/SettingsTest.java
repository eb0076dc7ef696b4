/*
 * Runs settings screens through Robolectric, each test with a new account: e-mail binding, the
 * gesture lock, message alerts, privacy, font size, clearing chats, and backing up and restoring
 * chat history. Before each test logIn registers and logs in a new phone number. open builds a
 * screen and idles, and next builds the screen the previous one started after checking its class.
 * Other helpers draw gestures and send texts from other accounts. They also import a backup
 * through the file explorer's result and read a chat's texts or message count. Second accounts
 * draw numbers from the same static counter, so accounts are not shared between tests.
 */
package com.evvonex.im.ui.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evvonex.im.IMApp;
import com.evvonex.im.MainActivity;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.databinding.ActivityAccountSafeBinding;
import com.evvonex.im.databinding.ActivityChatMsgBackupBinding;
import com.evvonex.im.databinding.ActivityGeneralBinding;
import com.evvonex.im.databinding.ActivityNewMessageSettingBinding;
import com.evvonex.im.databinding.ActivityPrivacyBinding;
import com.evvonex.im.ui.Accounts;
import com.evvonex.im.ui.activity.ChatActivity;
import com.evvonex.im.ui.activity.WelcomeActivity;
import com.evvonex.im.ui.activity.file.FileExploreActivity;
import com.evvonex.imsdk.ClientManager;
import com.evvonex.imsdk.bean.ContactVerifyType;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgBuilder;
import com.evvonex.imsdk.chatbean.MsgText;
import com.evvonex.imsdk.model.SDKClient;
import com.evvonex.imsdk.model.SystemMsg;
import com.evvonex.imsdk.util.JsonToolHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The settings: a bound e-mail, the gesture lock, alerts and do-not-disturb, privacy
 * and the font size stay as set; chat history comes back from its backup.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Counter shared by all instances. It is advanced when the phone field initializes and in
     * tests that add a second account, so each number is new.
     */
    private static int nextPhone = 1000;

    /**
     * JUnit makes an instance per test, so each test's phone is 13740, the counter and a 0: the
     * first is 1374010000, the next 1374010010.
     */
    private final String phone = "13740" + (nextPhone++) + "0";
    private long me;

    @Before
    public void logIn() {
        // me keeps the ID login returns, used wherever the tests address this account.
        Accounts.register(phone, "Ann", "secret1A");
        me = Accounts.login(phone, "secret1A");
    }

    /**
     * Builds the screen through its full setup and idles the main looper so its loading has run.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        Accounts.idle();
        return activity;
    }

    /**
     * Fails unless the last activity started from the given screen is of the expected class, then
     * builds that activity from the same intent.
     */
    private static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        Accounts.idle();
        return activity;
    }

    @Test
    public void anEMailIsBoundToTheAccount() {
        AccountSafeActivity safe = open(AccountSafeActivity.class);
        // The e-mail row's handler is called with a null view and must start BindActivity.
        Accounts.binding(safe, ActivityAccountSafeBinding.class).getLlEmailOnClick().onClick(null);
        BindActivity bind = next(safe, BindActivity.class);
        ((EditText) bind.findViewById(R.id.et_verify_email)).setText("ann" + phone + "@example.com");
        // The title's right text submits the address; the screen finishes once it is accepted.
        bind.findViewById(R.id.id_iv_title_righttext).performClick();
        Accounts.idle();

        assertTrue(bind.isFinishing());
        // the server confirms it: the account has it at the next login
        Accounts.login(phone, "secret1A");
        // The address is built from the phone, so each run binds one of its own.
        assertEquals("ann" + phone + "@example.com", RequestHelper.getAccountInfo().getEmail());
    }

    /** Draws the points (1 to 9, row by row) on the gesture screen and lifts the finger. */
    private static void draw(GestureActivity gesture, String points) {
        // The drawing view is the first child of the container's first child.
        ViewGroup container = gesture.findViewById(R.id.gesture_container);
        View drawline = ((ViewGroup) container.getChildAt(0)).getChildAt(0);
        // The view is split into a 3 by 3 grid of square cells, each point touched at its cell's
        // centre. Point 5 is index 4, so at (1.5, 1.5) cells, which on a 480 pixel square is (240,
        // 240).
        float cell = Math.min(drawline.getWidth(), drawline.getHeight()) / 3f;
        long now = SystemClock.uptimeMillis();
        for (char point : points.toCharArray()) {
            int index = point - '1';
            // One move event is sent per point, all with the same time, and the up event after
            // them ends the gesture.
            drawline.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE,
                    cell * (index % 3 + 0.5f), cell * (index / 3 + 0.5f), 0));
        }
        drawline.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        Accounts.idle();
    }

    @Test
    public void aGestureSetInAccountSecurityLocksTheAppWhenItComesBack() {
        AccountSafeActivity safe = open(AccountSafeActivity.class);
        // Checking the toggle starts GestureActivity, which sets up the gesture.
        Accounts.binding(safe, ActivityAccountSafeBinding.class).tbIsLoginGesturePasswordEnable.setChecked(true);
        Intent setUp = shadowOf(safe).getNextStartedActivity();
        GestureActivity gesture = Robolectric.buildActivity(GestureActivity.class, setUp).setup().get();
        // The same pattern drawn twice sets it and finishes the screen. Its result is handed back
        // to the account screen as a result for the intent it was started with.
        draw(gesture, "1236987");
        draw(gesture, "1236987");
        assertTrue(gesture.isFinishing());
        shadowOf(safe).receiveResult(setUp, Activity.RESULT_OK, shadowOf(gesture).getResultIntent());

        // the app went to the background; a screen coming back asks for the gesture
        IMApp.isActive = false;
        Activity back = open(GeneralActivity.class);
        GestureActivity lock = next(back, GestureActivity.class);
        // A wrong pattern leaves the lock screen open; the set one closes it.
        draw(lock, "1478523");
        assertFalse(lock.isFinishing());
        draw(lock, "1236987");
        assertTrue(lock.isFinishing());
    }

    @Test
    public void alertsAndDoNotDisturbStayWhenTheScreenIsOpenedAgain() {
        // the background mode row shows only with a second account signed in
        Accounts.register("13741" + nextPhone + "0", "Rob", "secret2B");
        Accounts.loginChild("13741" + (nextPhone++) + "0", "secret2B");
        NewMessageSettingActivity first = open(NewMessageSettingActivity.class);
        ActivityNewMessageSettingBinding binding = Accounts.binding(first, ActivityNewMessageSettingBinding.class);
        // The switches start in whatever state is saved, so the test flips them and expects the
        // opposite on reopening.
        boolean alerts = binding.swMsgswitch.isChecked();
        boolean quiet = binding.swMsgNoDisturbingSwitch.isChecked();
        binding.swMsgswitch.performClick();
        binding.swMsgNoDisturbingSwitch.performClick();
        ((View) binding.tvAtBackgroundModeState.getParent()).performClick();
        // ll_all picks notifying for all messages in the dialog, and tv_confirm applies the
        // choice.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_all).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        Accounts.idle();
        assertEquals("Notify for all messages", binding.tvAtBackgroundModeState.getText().toString());
        // The first screen is finished so the second is a new instance that reads the saved
        // settings.
        first.finish();

        ActivityNewMessageSettingBinding again = Accounts.binding(open(NewMessageSettingActivity.class), ActivityNewMessageSettingBinding.class);
        assertEquals(!alerts, again.swMsgswitch.isChecked());
        assertEquals(!quiet, again.swMsgNoDisturbingSwitch.isChecked());
        assertEquals("Notify for all messages", again.tvAtBackgroundModeState.getText().toString());
    }

    @Test
    public void aPrivacyChoiceStaysWhenTheScreenIsOpenedAgain() {
        ActivityPrivacyBinding binding = Accounts.binding(open(PrivacyActivity.class), ActivityPrivacyBinding.class);
        // Searching by phone starts enabled. Unchecking it must leave the Doudou option checked.
        assertTrue(binding.cbSearchPhone.isChecked());
        binding.cbSearchPhone.performClick();
        Accounts.idle();

        ActivityPrivacyBinding again = Accounts.binding(open(PrivacyActivity.class), ActivityPrivacyBinding.class);
        assertFalse(again.cbSearchPhone.isChecked());
        assertTrue(again.cbSearchDoudou.isChecked());
    }

    @Test
    public void underNobodyMayAddMeAStrangersRequestIsRefused() {
        PrivacyActivity privacy = open(PrivacyActivity.class);
        Accounts.binding(privacy, ActivityPrivacyBinding.class).getRlBuddyRequestOnClick().onClick(null);
        // ll_two_line in the buddy request dialog sets that nobody may add me.
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.ll_two_line).performClick();
        Accounts.idle();

        Accounts.register("13741" + nextPhone + "0", "Rob", "secret2B");
        long stranger = Accounts.loginChild("13741" + (nextPhone++) + "0", "secret2B");
        Accounts.actAs(stranger);
        Accounts.Result<ContactVerifyType, Void, Void> how = new Accounts.Result<>();
        RequestHelper.getVerifyType(me, how);
        // The stranger sees verify type 2 for me, and the add request then fails with a nonzero
        // code.
        assertEquals(2, how.await().x.getType());
        Accounts.Result<Void, Void, Void> asked = new Accounts.Result<>();
        RequestHelper.addContact(me, "", "Hi", asked);
        assertNotEquals(0, (int) asked.await().code);
        Accounts.actAs(0);
        Accounts.Result<List<SystemMsg>, Void, Void> requests = new Accounts.Result<>();
        RequestHelper.getSysMessages(1, 30, 0, 0, requests);
        // No friend request arrived: the system messages of kind 1 come back null or empty.
        assertTrue(requests.await().x == null || requests.x.isEmpty());
    }

    @Test
    public void aLargerFontIsKeptAndTheAppStartsAgain() throws InterruptedException {
        FontSizeActivity font = open(FontSizeActivity.class);
        View slider = font.findViewById(R.id.seekbar);
        long now = SystemClock.uptimeMillis();
        // Touching down and up at the slider's right edge picks the largest size, which must save
        // as 1.3.
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, slider.getWidth(), 0, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, slider.getWidth(), 0, 0));
        font.findViewById(R.id.id_iv_title_righttext).performClick();

        assertEquals(1.3f, SettingConfig.getFontSize(), 0);
        // half a second later the app starts again from its entry screen
        Thread.sleep(700);
        Accounts.idle();
        assertEquals(WelcomeActivity.class.getName(), shadowOf(font).getNextStartedActivity().getComponent().getClassName());
    }
    @Test
    public void chatHistoryClearedComesBackFromItsBackupButNotForAnotherAccount() {
        // otherPhone gives a second client, Rob, with its own chat service to send and delete
        // from.
        SDKClient other = Accounts.otherPhone("13741" + (nextPhone++) + "0", "Rob", "secret2B");
        List<ChatMsg> theirs = new ArrayList<>();
        for (String text : new String[]{"one", "two"}) {
            // The sent messages are kept so the second can later be deleted by its ID.
            theirs.add(new ChatMsgBuilder(me).createTxtMsg(text));
            other.getChatService().sendMsg(theirs.get(theirs.size() - 1), new Accounts.Result<Void, Void, Void>(), null);
        }
        Accounts.idle();
        // One message of mine makes three in the chat: one, two, mine.
        RequestHelper.sendMsg(new ChatMsgBuilder(other.getUserID()).createTxtMsg("mine"), null);
        Accounts.idle();
        PrivacyActivity privacy = open(PrivacyActivity.class);
        ActivityPrivacyBinding settings = Accounts.binding(privacy, ActivityPrivacyBinding.class);
        settings.getTvChatMsgBackUpOnClick().onClick(null);
        ChatMsgBackupActivity backup = next(privacy, ChatMsgBackupActivity.class);
        Accounts.binding(backup, ActivityChatMsgBackupBinding.class).getLlBackupExportOnClick().onClick(null);
        Accounts.idle();
        // Export writes exactly one file into chatlogbackup on external storage.
        File[] files = new File(Environment.getExternalStorageDirectory(), "chatlogbackup").listFiles();
        assertEquals(1, files.length);
        // Deleting all chat history leaves no messages with the other account.
        settings.getTvDeleteAllChatMsgOnClick().onClick(null);
        Accounts.idle();
        assertEquals(0, messagesWith(other.getUserID()));

        importInto(backup, files[0]);
        assertEquals(3, messagesWith(other.getUserID()));
        // Importing the same file twice must not duplicate anything; the count stays three.
        importInto(backup, files[0]);
        assertEquals(3, messagesWith(other.getUserID()));
        // the chat opened from its row reads as it did, theirs and mine
        assertEquals(Arrays.asList("one", "two", "mine"), chatWith(other.getUserID()));

        // The client switches to the other account, logged in as a child; nextPhone - 1 is that
        // account's number, advanced when it was created.
        ClientManager.switchOver(Accounts.loginChild("13741" + (nextPhone - 1) + "0", "secret2B"));
        // the other account has each message once: my import restored them for me only
        assertEquals(3, messagesWith(me));
        // A backup screen built while acting as the other account imports my file, which must add
        // nothing for him.
        importInto(Robolectric.buildActivity(ChatMsgBackupActivity.class).setup().get(), files[0]);
        assertEquals(3, messagesWith(me));
        // Switches back to my account before the other deletes on his side.
        ClientManager.switchOver(me);
        // the other deletes "two", then clears the chat, on his phone: my restored messages stay
        other.getChatService().deleteMsgByID(me, Collections.singletonList(theirs.get(1).getMsgID()), new Accounts.Result<Void, Void, Void>());
        other.getChatService().deleteMsgByID(me, new ArrayList<Long>(), new Accounts.Result<Void, Void, Void>());
        Accounts.idle();
        assertEquals(Arrays.asList("one", "two", "mine"), chatWith(other.getUserID()));

        // cleared again and the other writes anew: the backup goes back before his new message, which stays the last
        settings.getTvDeleteAllChatMsgOnClick().onClick(null);
        Accounts.idle();
        // After the clear, his new message is the only one, and the import must place the restored
        // three before it.
        other.getChatService().sendMsg(new ChatMsgBuilder(me).createTxtMsg("new"), new Accounts.Result<Void, Void, Void>(), null);
        Accounts.idle();
        importInto(backup, files[0]);
        assertEquals(Arrays.asList("one", "two", "mine", "new"), chatWith(other.getUserID()));

        // my delayed message, come due after his next one, comes back from a new backup where I sent it, his staying the row's last
        MsgText delayed = new ChatMsgBuilder(other.getUserID()).createTxtMsg("D");
        delayed.setDelay(true);
        delayed.setDelayTime(System.currentTimeMillis() + Duration.ofDays(1).toMillis());
        RequestHelper.sendMsg(delayed, null);
        other.getChatService().sendMsg(new ChatMsgBuilder(me).createTxtMsg("later"), new Accounts.Result<Void, Void, Void>(), null);
        Accounts.idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(1));
        // The old backup is deleted, so the listing below holds only the new export.
        files[0].delete();
        Accounts.binding(backup, ActivityChatMsgBackupBinding.class).getLlBackupExportOnClick().onClick(null);
        Accounts.idle();
        settings.getTvDeleteAllChatMsgOnClick().onClick(null);
        Accounts.idle();
        // listFiles()[0] is the new backup, the one file left.
        importInto(backup, new File(Environment.getExternalStorageDirectory(), "chatlogbackup").listFiles()[0]);
        assertEquals(Arrays.asList("one", "two", "mine", "new", "D", "later"), chatWith(other.getUserID()));
        MainActivity main = open(MainActivity.class);
        // Advances the looper so the conversation row shows its last text, which must be his later
        // and not my restored D.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals("later", ((TextView) Accounts.row((RecyclerView) main.findViewById(R.id.rc_conversation), other.getUserID()).findViewById(R.id.tv_conversation_msg)).getText().toString());
    }

    @Test
    public void clearingChatHistoryEmptiesTheChatTabAndTheNextMessageBringsOnlyItsChat() {
        SDKClient rob = Accounts.otherPhone("13741" + (nextPhone++) + "0", "Rob", "secret2B");
        SDKClient cat = Accounts.otherPhone("13741" + (nextPhone++) + "0", "Cat", "secret2B");
        say(rob, "one");
        say(cat, "two");
        // rows belongs to a main screen that stays open, so its list must follow the clear made
        // from GeneralActivity.
        RecyclerView rows = open(MainActivity.class).findViewById(R.id.rc_conversation);
        assertTrue(Accounts.chats(rows).contains(rob.getUserID()));

        GeneralActivity general = open(GeneralActivity.class);
        Accounts.binding(general, ActivityGeneralBinding.class).llClearMsg.performClick();
        // Confirms the clear in the dialog the row opened.
        ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.tv_confirm).performClick();
        Accounts.idle();
        general.finish();
        assertEquals(new ArrayList<Long>(), Accounts.chats(rows));

        say(rob, "three");
        // Only Rob's chat comes back with his new message; Cat's stays cleared.
        assertEquals(Collections.singletonList(rob.getUserID()), Accounts.chats(rows));
    }

    private static void say(SDKClient from, String text) {
        // Sends a type 2 text from the given client to the logged-in account, then idles so it
        // arrives.
        from.getChatService().sendMsg(new ChatMsgBuilder(RequestHelper.getUserID()).setMsgType(2).setBody(JsonToolHelper.buildTxtJson(text)).createOrigin(),
                new Accounts.Result<Void, Void, Void>(), null);
        Accounts.idle();
    }

    /** The backup screen's import, with the file chosen in the file explorer it opens. */
    private static void importInto(ChatMsgBackupActivity backup, File file) {
        // Import opens FileExploreActivity. Its result is delivered as if the file had been
        // picked, with the path under FILE_DATA.
        Accounts.binding(backup, ActivityChatMsgBackupBinding.class).getLlBackupImportOnClick().onClick(null);
        Intent pick = shadowOf(backup).getNextStartedActivity();
        assertEquals(FileExploreActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(backup).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra(FileExploreActivity.FILE_DATA, file.getPath()));
        Accounts.idle();
    }

    /** The texts of the chat opened from its row on the chat tab, top to bottom. */
    private static List<String> chatWith(long id) {
        MainActivity main = open(MainActivity.class);
        RecyclerView rows = main.findViewById(R.id.rc_conversation);
        // Advances the main looper 600 ms so the conversation list is up to date before the row is
        // looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Accounts.row(rows, id).performClick();
        RecyclerView list = next(main, ChatActivity.class).findViewById(R.id.rc_chat);
        list.measure(0, 0);
        // A 4000 pixel tall layout binds every row, so findViewHolderForAdapterPosition finds each
        // one. A row that was not laid out would give null there.
        list.layout(0, 0, 480, 4000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_chat_text)).getText().toString());
        }
        return texts;
    }

    private static int messagesWith(long id) {
        Accounts.Result<Integer, Void, Void> count = new Accounts.Result<>();
        // Asks for the number of stored messages in the chat with the given ID and waits for the
        // answer.
        RequestHelper.getAllMsgCount(id, count);
        return count.await().x;
    }

    @Test
    public void aChatOfOneMessageIsBackedUp() {
        say(Accounts.otherPhone("13741" + (nextPhone++) + "0", "Rob", "secret2B"), "only one");
        ChatMsgBackupActivity backup = open(ChatMsgBackupActivity.class);
        Accounts.binding(backup, ActivityChatMsgBackupBinding.class).getLlBackupExportOnClick().onClick(null);
        Accounts.idle();
        // A chat of a single message still gives exactly one backup file.
        assertEquals(1, new File(Environment.getExternalStorageDirectory(), "chatlogbackup").listFiles().length);
    }

    @Test
    public void theFontSizeSavedUntouchedStaysAsItWas() {
        float before = SettingConfig.getFontSize();
        FontSizeActivity font = open(FontSizeActivity.class);
        // Saving without moving the slider keeps the size as it was, and the screen finishes.
        font.findViewById(R.id.id_iv_title_righttext).performClick();
        assertEquals(before, SettingConfig.getFontSize(), 0);
        assertTrue(font.isFinishing());
    }
}
