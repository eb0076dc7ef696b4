package com.evvonex.im.export;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.evvonex.im.IMApp;
import com.evvonex.im.MainActivity;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.export.ExportUtil.ExportTypeFormatUtil;
import com.evvonex.im.export.LastDb.AccountDao;
import com.evvonex.im.export.LastDb.ExportLogDao;
import com.evvonex.im.export.LastDb.MultiDbHelper;
import com.evvonex.im.export.LastDb.model.User;
import com.evvonex.im.ui.Accounts;
import com.evvonex.im.ui.activity.ChatActivity;
import com.evvonex.im.ui.activity.WelcomeActivity;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.model.Chat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import vrv.imsdk.api.VimCallBack;
import vrv.imsdk.api.VimService;

/**
 * The first start after an update: the account the previous version had in front is taken
 * over and signed in, and the chat history it kept is handed to the SDK after the user confirms.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountTransferTest {

    @Test
    public void theFirstStartSignsInThePreviousAccountAndExportsItsHistoryForTheSdk() throws Exception {
        long id = previousVersion("13712340002");
        File file = RuntimeEnvironment.getApplication().getDatabasePath(MultiDbHelper.getDbName(id));
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        old.execSQL("create table MESSAGESQ (_id integer)");
        // the account's own database of the previous version: two chats, each its own message table
        for (long chat : new long[]{77, 88}) {
            old.execSQL("create table VRVMSG" + chat + " (id integer primary key autoincrement, _id integer, userID integer, toUserID integer,"
                    + " fromUserID integer, body text, sourceID text, msgID integer, lastMsgID integer, time integer, format text,"
                    + " limitRange text, msgProperties text, activeType integer, relatedUsers text, relatedMsgID integer, timeTask text,"
                    + " isTask text, isFinish text, taskRead text, msgType integer, status integer, cmdDeal integer)");
            old.execSQL("insert into VRVMSG" + chat + " (_id, userID, toUserID, fromUserID, body, msgID, time, msgType, status) values (1, ?, ?, ?, ?, ?, 1000, 2, 1)",
                    new Object[]{id, chat, chat, "{\"body\":\"from the old app to " + chat + "\"}", chat - 72});
        }
        // and a task (type 17) before the text in chat 77, its body kept as a text's
        old.execSQL("insert into VRVMSG77 (_id, userID, toUserID, fromUserID, body, msgID, time, msgType, status) values (2, ?, 77, 77, ?, 4, 900, 17, 1)",
                new Object[]{id, "{\"body\":\"old task: call Quinn back\"}"});
        old.close();

        // the device: its SD card, with room for the move
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000000, 1000000, 1000000);

        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Accounts.idle();
        assertEquals(id, RequestHelper.getUserID());
        assertTrue(RequestHelper.getMainAccount().isLogin());
        assertFalse(IMApp.getSharedPreferences().getBoolean("isFirstGuide", true));
        confirm(); // the transfer offered
        for (int i = 0; i < 100 && !ExportLogDao.getExpoortById(id).isFinish(); i++) {
            Thread.sleep(50);
            Accounts.idle();
        }
        assertTrue(ExportLogDao.getExpoortById(id).isFinish());
        assertTrue(new File(ExportTypeFormatUtil.EXPORT_USER_EX + id).exists());
        Accounts.idle();
        confirm(); // its result
        Accounts.idle();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // the moved messages: in the chat list and each in its own chat
        Chat moved = null;
        for (Chat chat : RequestHelper.getChatList()) {
            moved = chat.getID() == 77 ? chat : moved;
        }
        assertTrue(moved.getLastMsg().contains("from the old app to 77"));
        for (long target : new long[]{77, 88}) {
            Accounts.Result<Long, List<ChatMsg>, Void> chat = new Accounts.Result<>();
            RequestHelper.getMessages(target, 0, 20, 0, 0, chat);
            ChatMsg text = chat.await().y.get(chat.y.size() - 1);
            assertEquals(target - 72, text.getMsgID());
            assertTrue(text.getBody().contains("from the old app to " + target));
        }
        // a moved text and a moved task read as their text in their chat, opened from its row
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Accounts.idle();
        Accounts.row(main.findViewById(R.id.rc_conversation), 77).performClick();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Accounts.idle();
        assertEquals(Arrays.asList("old task: call Quinn back", "from the old app to 77"), Accounts.bodies(chat));
    }

    @Test
    public void aPreviousAccountWithNoHistoryIsMarkedDoneSoTheTransferIsNotOfferedAgain() throws Exception {
        // a new process: no account database of an earlier test's application is held
        ReflectionHelpers.setStaticField(IMApp.class, "accountDbHelper", null);
        ReflectionHelpers.setStaticField(AccountDao.class, "mDao", null);
        long id = previousVersion("13712340003");
        File file = RuntimeEnvironment.getApplication().getDatabasePath(MultiDbHelper.getDbName(id));
        file.getParentFile().mkdirs();
        SQLiteDatabase.openOrCreateDatabase(file, null).close();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000000, 1000000, 1000000);

        Robolectric.buildActivity(WelcomeActivity.class).setup();
        Accounts.idle();
        confirm(); // the transfer offered
        for (int i = 0; i < 100 && !ExportLogDao.getExpoortById(id).isFinish(); i++) {
            Thread.sleep(50);
            Accounts.idle();
        }
        assertFalse(new File(ExportTypeFormatUtil.EXPORT_USER_EX + id).exists());
        assertTrue(ExportLogDao.getExpoortById(id).isFinish());
    }

    /** What the previous version left: its account list, with this account in front ("0"), its ticket and the key of its database. */
    private static long previousVersion(String phone) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        long id = Accounts.register(phone, "Old", "secret1");
        User user = new User();
        user.setUserId(id);
        user.setUserType((short) 1);
        user.setUserName(phone);
        user.setServerName(Accounts.SERVER);
        user.setTicket("ticket-of-the-previous-version");
        user.setForeGround("0");
        user.setPrivateKey(privateKey(phone) + "@" + Accounts.SERVER);
        user.setRelatedAccount(id + ":1");
        IMApp.getAccountDbHelper().getDao(User.class).create(user);
        return id;
    }

    /** The account's private key, as the server gives it to a client signed in as the account. */
    private static String privateKey(String phone) {
        VimService.IMClient client = VimService.getClient();
        client.init(RuntimeEnvironment.getApplication().getCacheDir().getPath(), "", null);
        client.authService().login(phone, "secret1", Accounts.SERVER, new VimCallBack.FnCbErrLongLongStr() {
            @Override
            public void call(int code, long userID, long code2, String server) {
            }
        });
        return client.authService().getPrivateKey();
    }

    private static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
    }
}
