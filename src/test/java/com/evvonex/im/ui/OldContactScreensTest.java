/*
 * Robolectric tests that build old-generation screens from hand-made intents. Before each test,
 * the setup stores a signed-in account with its session, one buddy, one group and one friend
 * request. The main case walks a table of screen classes and extras, turns each row into an Intent
 * through intent(), runs setup() and drains the main looper. It collects every thrown error, so a
 * single run reports all failing screens. The other cases click specific views, poll the main
 * looper for late results such as a toast or an adapter, load an encrypted picture, and follow a
 * task file through the app's FileProvider, with SameNamedPictures answering the media-store
 * queries for the photo grid.
 */
package com.evvonex.im.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v4.content.FileProvider;
import android.view.View;

import com.cydavio.vrv.image.gallery.ImageGalleryActivity;
import com.evlavik.manager.account.db.dao.SessionDao;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.Buddy;
import com.evvonex.im.database.Group;
import com.evvonex.im.database.ReqVerifybox;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.database.dao.BuddyDao;
import com.evvonex.im.database.dao.GroupDao;
import com.evvonex.im.database.dao.ReqVerifyboxDao;
import com.evvonex.im.ui.Task.TaskActivity;
import com.evvonex.im.ui.Task.TaskDetailsActivity;
import com.evvonex.im.ui.Task.TaskFinishedActivity;
import com.evvonex.im.ui.common.ChatActivitySetTempView;
import com.evvonex.im.ui.common.ChatMessageActivity;
import com.evvonex.im.ui.common.FileSelectActivity;
import com.evvonex.im.ui.common.GroupChatMessageActivity;
import com.evvonex.im.ui.common.GroupPrivateChatSelectedActivity;
import com.evvonex.im.ui.common.LargeDataDownloadController;
import com.evvonex.im.ui.common.LocationActivity;
import com.evvonex.im.ui.common.ModifyActivity;
import com.evvonex.im.ui.common.SelectContactActivity;
import com.evvonex.im.ui.common.SelectContactNewActivity;
import com.evvonex.im.ui.common.ShowMultipleMsgActivity;
import com.evvonex.im.ui.common.WatchPicActivity;
import com.evvonex.im.ui.contacts.AddAccountsActivity;
import com.evvonex.im.ui.contacts.ContactInfoActivity;
import com.evvonex.im.ui.contacts.PersonalInfoActivity;
import com.evvonex.im.ui.contacts.PersonalSettingActivity;
import com.evvonex.im.ui.contacts.RecommendFriendsActivity;
import com.evvonex.im.ui.contacts.RobotListActivity;
import com.evvonex.im.ui.contacts.SearchAccountActivity;
import com.evvonex.im.ui.contacts.SendcardEnterpriseOrgTreeActivity;
import com.evvonex.im.ui.contacts.SendcardSelectedActivity;
import com.evvonex.im.ui.contacts.SendcardSelecterGroupActivity;
import com.evvonex.im.ui.contacts.VerifyMessageActivity;
import com.evvonex.im.ui.contacts.enterprise.CompanyAppActivity;
import com.evvonex.im.ui.contacts.enterprise.EnterpriseNoticeActivity;
import com.evvonex.im.ui.contacts.enterprise.EnterpriseOrgActivity;
import com.evvonex.im.ui.contacts.enterprise.EnterpriseOrgSettingActivity;
import com.evvonex.im.ui.contacts.enterprise.SelecterEnterpriseOrgActivity;
import com.evvonex.im.ui.contacts.group.ContactsActivity;
import com.evvonex.im.ui.contacts.group.CreatEntGroupActivity;
import com.evvonex.im.ui.contacts.group.EnterpriseOrgTreeActivity;
import com.evvonex.im.ui.contacts.group.GroupActivity;
import com.evvonex.im.ui.contacts.group.GroupChatPersonalActivity;
import com.evvonex.im.ui.contacts.group.GroupChatSelectedActivity;
import com.evvonex.im.ui.contacts.group.GroupContactPersonalActivity;
import com.evvonex.im.ui.contacts.group.GroupIconSettingActivity;
import com.evvonex.im.ui.contacts.group.GroupInformationActivity;
import com.evvonex.im.ui.contacts.group.GroupNameCardActivity;
import com.evvonex.im.ui.contacts.group.GroupRelevanceSettingActivity;
import com.evvonex.im.ui.contacts.group.GroupSettingActivity;
import com.evvonex.im.ui.contacts.group.SelecterGroupActivity;
import com.evvonex.im.ui.contacts.group.VerifyGroupMessageActivity;
import com.evvonex.im.ui.conversation.CheckingMsgActivity;
import com.evvonex.im.ui.conversation.CheckingMsgStep2Activity;
import com.evvonex.im.ui.conversation.ConversationRelationActivity;
import com.evvonex.im.ui.photowings.BackgroundPhotosActivity;
import com.evvonex.im.ui.photowings.BackgroundPicPreviewActivity;
import com.evvonex.im.ui.photowings.ChatBackgroundActivity;
import com.evvonex.im.ui.photowings.EditPicActivity;
import com.evvonex.im.ui.photowings.PhtotWingsActivity;
import com.evvonex.im.ui.photowings.PictureActivity;
import com.evvonex.im.ui.photowings.ShowMorePicActivity;
import com.evvonex.im.utils.EncryptUtils;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.TaskUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

/**
 * The old generation's contact, group, chat-extra, photo and task screens: each opens from the
 * intent its caller builds, for a user signed in on this device with one buddy, one group and one
 * friend request stored. Left out: EnterpriseOrgMerInfoActivity draws only once the old server's
 * user-info reply carries the phone list ("PHONES"), and VideoTalkActivity / VoiceTalkActivity
 * load the native media engine (com.norrodor.MediaEngine) when they start.
 */
@RunWith(RobolectricTestRunner.class)
public class OldContactScreensTest {

    /**
     * ME, BUDDY and GROUP are distinct ids shared by signIn() and the table rows, so every extra
     * that names the user, buddy or group points at a row the setup stored.
     */
    private static final long ME = 4_310_001L;
    private static final long BUDDY = 4_310_002L;
    private static final long GROUP = 4_310_003L;
    /**
     * Kept as a field because the CheckingMsgStep2Activity row passes this same object as its "vb"
     * extra; it is none of the types intent() checks for, so it goes through putSerializable.
     */
    private ReqVerifybox verifyBox;

    /**
     * Runs before every test and writes fresh rows through the DAOs, so each test starts with the
     * same signed-in user and contacts no matter what an earlier test changed.
     */
    @Before
    public void signIn() throws Exception {
        Account account = new Account();
        account.setUserID(ME);
        account.setUserName("oldcontacts");
        account.setExt1("127.0.0.1");
        account.setPasswd("secret");
        account.setExt0("0");
        AccountDao.insertOrUpdate(account);
        // The session is derived from the account with toSession(), so it has to come after every
        // setter above or it would miss those fields.
        SessionDao.insertOrUpdate(account.toSession());
        // Gives the in-memory profile the same id as the stored account, so the profile and the
        // database agree on who is signed in.
        IMApp.getApp().getUserProfile().setUserID(ME);
        Buddy buddy = new Buddy();
        buddy.setBuddyID(BUDDY);
        buddy.setBuddyName("Bob");
        BuddyDao.insertOrUpdate(buddy);
        Group group = new Group();
        group.setGroupID(GROUP);
        group.setGroupName("Team");
        GroupDao.insertOrUpdate(group);
        // Id 1 matches the "ReqID" extra that the CheckingMsgStep2Activity row sends with this
        // entry.
        verifyBox = new ReqVerifybox();
        verifyBox.setReqVerifyboxID(1L);
        verifyBox.setBuddyID(BUDDY);
        verifyBox.setName("Bob");
        ReqVerifyboxDao.insertOrUpdate(verifyBox, false);
    }

    @Test
    public void eachOldScreenOpensFromItsIntent() {
        // Each row is a screen class followed by alternating key and value pairs. The Java type of
        // each value picks the Bundle method in intent(): 7L is stored as a long, (byte) 1 as a
        // byte, and a bare 0 as an int. A screen that reads a key with a different type gets a
        // default value rather than the test's value.
        Object[][] screens = {
                {AddAccountsActivity.class},
                {ContactInfoActivity.class, "name", "Bob", "phone_number", "13800000000", "buddyID", BUDDY, "iconurl", "", "isBuddy", 0},
                {PersonalInfoActivity.class, "ishasbuddy", true, "buddyid", BUDDY, "value", BUDDY, "lastchatid", BUDDY, "accountname", "bob", "name", "Bob", "sign", "hi", "sex", (byte) 1},
                {PersonalSettingActivity.class, "chatId", BUDDY, "currentId", ME},
                {RecommendFriendsActivity.class},
                {RobotListActivity.class},
                {SearchAccountActivity.class, "search_account", "bob", "contact_search_type", 1, "userorgroup", 1, "type", 1},
                {SendcardEnterpriseOrgTreeActivity.class, "eid", 7L, "chatId", BUDDY, "ename", "Acme", "transmit", true, "MESSAGETYPE", (byte) 2, "MESSAGEBODY", "hello", "MESSAGETYPE_TEXT", "hello"},
                {SendcardSelectedActivity.class, "chatId", BUDDY},
                {SendcardSelecterGroupActivity.class, "chatId", BUDDY, "groupType", (byte) 1, "transmit", true, "MESSAGETYPE", (byte) 2, "MESSAGEBODY", "hello", "MESSAGETYPE_TEXT", "hello"},
                {VerifyMessageActivity.class, "buddyid", BUDDY, "name", "Bob"},
                {CompanyAppActivity.class, "eid", 7L, "ename", "Acme", "AppHomeUrl", "http://127.0.0.1:1/"},
                {EnterpriseNoticeActivity.class, "eid", 7L},
                {EnterpriseOrgActivity.class, "eid", 7L, "chatId", GROUP, "isAddAttention", false, "isCreat", false},
                {EnterpriseOrgSettingActivity.class, "eid", 7L},
                {SelecterEnterpriseOrgActivity.class, "eid", 7L},
                {ContactsActivity.class},
                {CreatEntGroupActivity.class, "addBuddyShowIds", String.valueOf(BUDDY), "isCreat", true, "eId", 7L, "chatId", GROUP},
                {EnterpriseOrgTreeActivity.class, "eid", 7L, "ename", "Acme"},
                {GroupActivity.class},
                {GroupChatPersonalActivity.class, "groupId", GROUP},
                {GroupChatSelectedActivity.class, "isCreat", true, "chatId", GROUP},
                {GroupContactPersonalActivity.class, "GroupContactID", BUDDY, "groupId", GROUP, "sex", (byte) 1},
                {GroupIconSettingActivity.class, "chatId", GROUP},
                {GroupInformationActivity.class, "groupId", GROUP, "userType", (byte) 1, "isSearch", true, "PortraitUrl", "", "Name", "Team", "Sign", "ours"},
                {GroupNameCardActivity.class, "groupId", GROUP, "userId", ME, "userType", (byte) 1},
                {GroupRelevanceSettingActivity.class, "chatId", GROUP},
                {GroupSettingActivity.class, "chatId", GROUP},
                {SelecterGroupActivity.class, "groupType", (byte) 1},
                {VerifyGroupMessageActivity.class, "groupID", GROUP},
                {ChatActivitySetTempView.class, "operatedACT", 1},
                {ChatMessageActivity.class, "chatId", BUDDY, "currentId", ME},
                {FileSelectActivity.class, "explorer_title", "Files", "explorer_limit", "", "explorer_type", true, "data", Uri.fromFile(new File("/"))},
                {GroupChatMessageActivity.class, "groupId", GROUP},
                {GroupPrivateChatSelectedActivity.class, "isPrivateChat", true, "privateChatSelectids", String.valueOf(BUDDY), "numberMax", 5, "chatId", GROUP},
                {LargeDataDownloadController.class, "fileName", "a.txt", "mediaUrl", "http://127.0.0.1:1/a.txt", "fileSavePath", "", "localID", "1", "key", "", "filesize", 10L, "body", "a.txt", "fromUserID", BUDDY, "ActiveType", (byte) 0},
                {LocationActivity.class, "isLocation", true},
                {ModifyActivity.class, "title", "Name", "content", "Team", "maxlength", 20, "type", (byte) 1},
                {SelectContactActivity.class, "ThirdShareInLinkdood", (byte) 0, "MESSAGEBODY", "hello", "MESSAGETYPE", (byte) 2, "MESSAGETYPE_TEXT", "hello"},
                {SelectContactNewActivity.class, "ThirdShareInLinkdood", (byte) 0, "MESSAGEBODY", "hello", "MESSAGETYPE", (byte) 2, "MESSAGETYPE_TEXT", "hello"},
                {ShowMultipleMsgActivity.class, "msgID", 1L, "chatId", BUDDY},
                {WatchPicActivity.class},
                {BackgroundPhotosActivity.class, "chatId", BUDDY, "type", 1},
                {BackgroundPicPreviewActivity.class, "chatId", BUDDY, "bgPath", "", "type", 1},
                {ChatBackgroundActivity.class, "chatId", BUDDY, "type", 1},
                {EditPicActivity.class, "chatId", BUDDY, "editPicPath", ""},
                {PhtotWingsActivity.class, "chatId", BUDDY},
                {PictureActivity.class, "chatId", BUDDY},
                {ShowMorePicActivity.class, "chatId", BUDDY, "picIndex", 1, "selectType", 1, "orginImagePath", "", Global.WINGSPIC_PATH, ""},
                {ImageGalleryActivity.class, "image_urls", new String[] {"file:///nothing.jpg"}, "image_index", 0},
                {TaskActivity.class},
                {TaskDetailsActivity.class, "taskPersonId", BUDDY, "taskTime", "2015", "taskContent", "do it", "position", 0, "fragment", "send"},
                {TaskFinishedActivity.class},
                {CheckingMsgActivity.class},
                {CheckingMsgStep2Activity.class, "vb", verifyBox, "ReqID", 1L},
                {ConversationRelationActivity.class, "chatId", BUDDY},
        };
        // Failures are gathered rather than asserted at once, so one screen that throws does not
        // hide the screens after it.
        List<String> failures = new ArrayList<String>();
        for (Object[] screen : screens) {
            // The table is Object[][], so the class in column 0 needs an unchecked cast before
            // Robolectric accepts it as an activity type.
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) screen[0];
            Intent intent = intent(screen);
            try {
                // setup() drives the activity through create, start, postCreate, resume and
                // visible, so an exception in any of those callbacks reaches the catch below.
                Robolectric.buildActivity(type, intent).setup();
                // Runs the work posted to the main thread during startup, so a crash in deferred
                // startup code is charged to this screen and not to the next one built.
                shadowOf(Looper.getMainLooper()).idle();
            } catch (Throwable e) {
                failures.add(type.getSimpleName() + ": " + e);
            }
        }
        // The message is the whole failure list, each entry being the simple class name and the
        // exception, so the assertion output names every broken screen.
        assertTrue(failures.toString(), failures.isEmpty());
    }

    /** The phone-contacts screen opens its search and leaves it by its back bar; the organisation settings close by theirs. */
    @Test
    public void backBarsAndTheContactSearchAnswerTheirClicks() {
        // A row holding only the class gives an intent with no extras, because the loop in
        // intent() starts at index 1 and never runs.
        Activity contacts = Robolectric.buildActivity(ContactsActivity.class, intent(new Object[] {ContactsActivity.class})).setup().get();
        // Opening search first means the next back click has an open search to close; the order of
        // these clicks is what the assertions depend on.
        contacts.findViewById(R.id.search).performClick();
        assertEquals(View.VISIBLE, contacts.findViewById(R.id.search_contact).getVisibility());
        // The first back click only hides the search panel, and the activity stays open.
        contacts.findViewById(R.id.contacts_back).performClick();
        assertEquals(View.GONE, contacts.findViewById(R.id.search_contact).getVisibility());
        // With search already hidden, the same back bar now finishes the activity.
        contacts.findViewById(R.id.contacts_back).performClick();
        assertTrue(contacts.isFinishing());
        // Uses the same "eid" long as the table row for this screen, so it opens the way the main
        // case showed it can.
        Activity settings = Robolectric.buildActivity(EnterpriseOrgSettingActivity.class,
                intent(new Object[] {EnterpriseOrgSettingActivity.class, "eid", 7L})).setup().get();
        settings.findViewById(R.id.ll_org_setting_back).performClick();
        assertTrue(settings.isFinishing());
    }

    /** Using a background whose file is gone says the change failed, on the screen's own thread. */
    @Test
    public void backgroundPreviewSaysAGonePictureFailed() throws Exception {
        // The bgPath points at a file this test never creates, so using it as the background
        // cannot succeed.
        Activity preview = Robolectric.buildActivity(BackgroundPicPreviewActivity.class, intent(new Object[] {
                BackgroundPicPreviewActivity.class, "chatId", BUDDY, "bgPath", "/sdcard/gone.jpg", "type", 1})).setup().get();
        preview.findViewById(R.id.bt_preview_use).performClick();
        // The toast is shown only after posted work runs, so the loop sleeps 100 ms and idles the
        // main looper until a toast exists. It stops after 50 rounds, about five seconds, and then
        // leaves the assertion to fail.
        for (int i = 0; i < 50 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Compares the toast to the string resource rather than literal text, so the check holds
        // in any locale the resources resolve to.
        assertEquals(preview.getString(R.string.tip_modify_fail), ShadowToast.getTextOfLatestToast());
    }

    /** Two folders that each hold a picture of the same name: the grid shows both, each from its own folder. */
    @Test
    public void photoGridKeepsSameNamedPicturesOfTwoFolders() throws Exception {
        // Both files are created empty, parent folders first; the test checks only their paths,
        // not any image content.
        for (String picture : sameNamedPictures()) {
            new File(picture).getParentFile().mkdirs();
            new File(picture).createNewFile();
        }
        // The provider is registered under the media store authority, so media queries made by the
        // photo screen reach SameNamedPictures instead of an empty store.
        Robolectric.setupContentProvider(SameNamedPictures.class, MediaStore.AUTHORITY);
        PhtotWingsActivity photos = Robolectric.buildActivity(PhtotWingsActivity.class,
                intent(new Object[] {PhtotWingsActivity.class, "chatId", BUDDY})).setup().get();
        // The adapter is set only after the picture query completes, so the test polls it the same
        // way as the toast case, for at most 50 rounds of 100 ms.
        for (int i = 0; i < 50 && photos.mAdapter == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // getListDate() holds the entries the grid shows, and the first entry is not one of the
        // pictures.
        List<String> shown = photos.mAdapter.getListDate();
        // subList(1, size) drops that first entry, and both sides become sets, so order does not
        // matter. Both a.jpg paths must still appear; if same-named files collapsed into one, the
        // sets would differ in size.
        assertEquals(new HashSet<String>(Arrays.asList(sameNamedPictures())), new HashSet<String>(shown.subList(1, shown.size())));
    }

    /** A picture kept encrypted with its message's key is decoded through the keyed load. */
    @Test
    public void anEncryptedPictureLoadsWithItsKey() throws Exception {
        // An 8 by 8 ARGB bitmap is written as JPEG into the cache folder; its width of 8 is the
        // value checked at the end.
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "sunset.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        String encrypted = ImageUtil.getCachePath(106) + "/sunset.jpg";
        // The key is set only for the encrypt call and reset in finally, so a failed encryption
        // does not leave it in the static field for later tests.
        EncryptUtils.randomKey = "0123456789abcdef";
        try {
            EncryptUtils.encrypt(picture.getPath(), encrypted);
        } finally {
            EncryptUtils.randomKey = "";
        }
        // loadPicKey gets the same key that encrypted the file, so a bitmap of width 8 shows the
        // bytes were decrypted and decoded back into the original picture.
        assertEquals(8, ImageUtil.loadPicKey(1, encrypted, "", null, null, "0123456789abcdef").getWidth());
    }

    /** A task file opens in another app, as Android 7 and later allow: through an address that reads it. */
    @Test
    public void aTaskFileOpensThroughAnAddressThatReadsIt() throws Exception {
        // The folder is under external storage, where writeTxtToFile creates 7.txt before openFile
        // is asked to share it.
        String folder = Environment.getExternalStorageDirectory() + "/Linkdood/File/";
        TaskUtils.writeTxtToFile("call Bob", folder, "7.txt");
        // the app's FileProvider reads this test's storage, not that of an earlier one
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // as Android does for an app that targets 7 or later
        ReflectionHelpers.callStaticMethod(StrictMode.class, "enableDeathOnFileUriExposure");
        try {
            TaskUtils.openFile(new File(folder + "7.txt"), RuntimeEnvironment.getApplication());
        } finally {
            ReflectionHelpers.callStaticMethod(StrictMode.class, "disableDeathOnFileUriExposure");
        }
        // The shadow application records the intent openFile started, and its data is the address
        // handed to the other app.
        Uri shown = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData();
        // Querying the address through the content resolver proves it can be read, and that it
        // resolves to a row describing the file.
        try (Cursor file = RuntimeEnvironment.getApplication().getContentResolver().query(shown, null, null, null, null)) {
            assertTrue(file.moveToFirst());
            // The display name must be the file's own name, so the address points at 7.txt and not
            // at some other file in the folder.
            assertEquals("7.txt", file.getString(file.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
        }
    }

    /**
     * Returns two paths in different folders that share the file name a.jpg. The same array is
     * used to create the files, to fill the provider rows and as the expected set, so all three
     * stay consistent.
     */
    private static String[] sameNamedPictures() {
        File sdcard = Environment.getExternalStorageDirectory();
        return new String[] {sdcard + "/DCIM/Camera/a.jpg", sdcard + "/Pictures/a.jpg"};
    }

    /** The pictures of the device, as its media store lists them. */
    public static class SameNamedPictures extends Accounts.QueryProvider {
        /**
         * Every query is answered the same way, ignoring its uri, projection, selection and sort
         * order.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor has only the DATA column, so a reader that asks for any other column
            // finds none here.
            MatrixCursor pictures = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            for (String picture : sameNamedPictures()) {
                pictures.addRow(new Object[] {picture});
            }
            return pictures;
        }
    }

    /** The screen's intent: the key/value pairs after its class, typed as its caller puts them. */
    private static Intent intent(Object[] screen) {
        // The intent targets the class in column 0, and the rest of the row is read as key and
        // value pairs. A row of odd length would index past its end and throw
        // ArrayIndexOutOfBoundsException.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), (Class<?>) screen[0]);
        Bundle bundle = new Bundle();
        // For example, {X.class, "eid", 7L, "isCreat", true} gives putLong("eid", 7) and then
        // putBoolean("isCreat", true).
        for (int i = 1; i < screen.length; i += 2) {
            String key = (String) screen[i];
            Object value = screen[i + 1];
            if (value instanceof String) {
                bundle.putString(key, (String) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Byte) {
                bundle.putByte(key, (Byte) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof String[]) {
                bundle.putStringArray(key, (String[]) value);
            } else if (value instanceof Uri) {
                intent.setData((Uri) value);
            } else {
                // Any other value is cast to Serializable, so a value that is not Serializable
                // throws ClassCastException here, before the screen is built.
                bundle.putSerializable(key, (Serializable) value);
            }
        }
        // All extras are gathered in one Bundle and copied onto the intent in a single call.
        return intent.putExtras(bundle);
    }
}
