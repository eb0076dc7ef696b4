/*
 * Runs the chat screen under Robolectric against two accounts from Accounts.Session: mine, signed
 * in in the app, and the other, reached through its own client. The other client sends messages,
 * and its chat service reads what arrived on its side. Each test opens a chat through the same
 * intent the app builds, drives the keyboard, menus, pickers and settings with real taps, and
 * checks both what the screen shows and what the other client holds. Two helpers, over() and
 * back(), share the field front, so a second screen can cover the chat and be closed again with
 * the real lifecycle order. Delayed sends are made due by moving the main looper's clock, and
 * threaded work is waited for by short polls.
 */
package com.evvonex.im.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Looper;
import android.os.StrictMode;
import android.os.Vibrator;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import com.cydavio.vrv.util.FilePathUtil;
import com.evvonex.im.MainActivity;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.BaseInfoBean;
import com.evvonex.im.bean.ChatExtBean;
import com.evvonex.im.bean.LocationBean;
import com.evvonex.im.bean.OptionBean;
import com.evvonex.im.databinding.ActivityChatBinding;
import com.evvonex.im.databinding.ActivityEmoticonDetailBinding;
import com.evvonex.im.databinding.ActivityPersonalSettingBinding;
import com.evvonex.im.databinding.ActivitySelectGroupMemberBinding;
import com.evvonex.im.keyboard.BaseKeyBoard;
import com.evvonex.im.keyboard.WxKeyBoard;
import com.evvonex.im.keyboard.common.widget.KeyboardOrderView;
import com.evvonex.im.keyboard.common.widget.KeyboardPlugPageView;
import com.evvonex.im.ui.Accounts;
import com.evvonex.im.ui.activity.file.ChatImgPreviewActivity;
import com.evvonex.im.ui.activity.file.FilePreviewActivity;
import com.evvonex.im.ui.activity.file.PhotosPreviewActivity;
import com.evvonex.im.ui.activity.group.SelectGroupMemberActivity;
import com.evvonex.im.ui.activity.group.SelectGroupMemberAllActivity;
import com.evvonex.im.ui.activity.search.ChatTalkSearchByCalendarActivity;
import com.evvonex.im.ui.activity.search.SearchRelativeGroupActivity;
import com.evvonex.im.ui.activity.setting.SetChatBackgroundActivity;
import com.evvonex.im.ui.activity.setting.PersonalSettingActivity;
import com.evvonex.im.ui.adapter.ChatAdapter;
import com.evvonex.im.ui.view.ChatSelectImageView;
import com.evvonex.im.ui.view.EmoticonsToolBarCustomView;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.ui.view.chat.ChatImgView;
import com.evvonex.im.ui.view.chat.ChatNineImgView;
import com.evvonex.im.ui.view.chat.ChatTimeZoneView;
import com.evvonex.im.ui.view.chat.ChatTxtView;
import com.evvonex.im.utils.AudioUtils;
import com.evvonex.im.utils.ChatMsgUtil;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.imsdk.chatbean.MsgImg;
import com.evvonex.imsdk.model.Member;
import com.evvonex.linkdood.video.ConferenceChatActivity;
import com.evvonex.linkdood.video.SingleVideoActivity;
import com.evvonex.im.widget.datepicker.wheelview.WheelView;

import org.junit.After;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import sj.keyboard.data.EmoticonEntity;
import sj.keyboard.widget.EmoticonsFuncView;
import vrv.imsdk.api.ServerAdmin;
import vrv.imsdk.api.VimCallBack;
import vrv.imsdk.api.VimService;

/**
 * A chat with another account, on the IM SDK stand-in: reading it, and sending text, pictures,
 * files and places that reach the other account, burn after reading, forwarding and the chat
 * settings, searching its history and the @-mentions of a group.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {

    /**
     * The application from RuntimeEnvironment serves as the context for files, strings, system
     * services and starts made from outside an activity.
     */
    private Application app;
    /** The account signed in in the app, and the other one, on its own device. */
    private Accounts.Session session;
    private long me;
    private VimService.IMClient other;
    private long otherID;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // All the runtime permissions these flows touch are granted up front, so location,
        // storage, contacts, camera and audio paths never stop at a permission request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_CONTACTS,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // A fresh Session per test gives new account ids. me, other and otherID are copied out so
        // each test reads them directly.
        session = new Accounts.Session();
        me = session.me;
        other = session.other;
        otherID = session.otherID;
    }

    @After
    public void tearDown() {
        // the orders (burn...) are kept for the process
        ChatMsgUtil.optionReset();
    }

    @Test
    public void theChatShowsItsHistoryAndWhatArrives() {
        // Two messages arrive before the chat opens and must be loaded as history. A third arrives
        // while it is open and must be appended live, last in the list.
        session.otherSends("hello");
        session.otherSends("are you there?");
        ChatActivity chat = openChat();
        assertEquals(2, messages(chat).getAdapter().getItemCount());
        session.otherSends("third");
        idle();
        assertEquals(3, messages(chat).getAdapter().getItemCount());
        assertEquals("third", chat.getMsgList().get(2).getBody());
    }

    @Test
    public void aTextIsSentToTheOtherAccountButABlankOneIsNot() {
        ChatActivity chat = openChat();
        WxKeyBoard keyboard = chat.findViewById(R.id.ek_bar);
        // A text of spaces only must not be sent. The other's received list stays at 0.
        keyboard.getEtChat().setText("   ");
        keyboard.getBtnSend().performClick();
        idle();
        assertEquals(0, session.otherReceived().size());

        keyboard.getEtChat().setText("hi there");
        keyboard.getBtnSend().performClick();
        idle();
        // After a real send the input is emptied and one text row appears. The other receives
        // exactly one message with the type code asserted.
        assertEquals("", keyboard.getEtChat().getText().toString());
        assertEquals(1, messages(chat).getAdapter().getItemCount());
        RecyclerView.ViewHolder row = messages(chat).findViewHolderForAdapterPosition(0);
        assertTrue(((ChatAdapter.MyViewHolder) row).viewMessage.getMsgItemView() instanceof ChatTxtView);
        List<VimService.Msg> received = session.otherReceived();
        assertEquals(1, received.size());
        assertEquals(2, received.get(0).msgType());
    }

    /** Held on the send button, a text drawn left within it is kept; held and let go in place, it goes once. */
    @Test
    public void aTextHeldOnSendGoesOnceOrNotAtAllWhenDrawnLeft() {
        ChatActivity chat = openChat();
        WxKeyBoard keyboard = chat.findViewById(R.id.ek_bar);
        keyboard.getEtChat().setText("not yet");
        // The main looper moves 100 ms ahead so the text change is fully handled before the touch
        // sequence starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        View send = keyboard.getBtnSend();
        // held till the size bar shows, drawn 40 px left (the button is wider), let go there
        send.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        send.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, 10, 10, 0));
        send.dispatchTouchEvent(MotionEvent.obtain(0, 1100, MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
        assertEquals(0, session.otherReceived().size());
        assertEquals("not yet", keyboard.getEtChat().getText().toString());

        // A second press at x=50, held 1 s and released in the same place, must send the text
        // exactly once.
        send.dispatchTouchEvent(MotionEvent.obtain(2000, 2000, MotionEvent.ACTION_DOWN, 50, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        send.dispatchTouchEvent(MotionEvent.obtain(2000, 3000, MotionEvent.ACTION_UP, 50, 10, 0));
        idle();
        assertEquals(1, session.otherReceived().size());
        assertEquals(1, messages(chat).getAdapter().getItemCount());
    }

    /** Texts not sent while the other blocked me, tapped once unblocked, reach the other as texts and show sent, also in the chat opened anew. */
    @Test
    public void aFailedTextTappedToSendAgainShowsSentOnBothSides() {
        ChatActivity chat = openChat();
        // While the other account blocks me, both sends fail and both rows show the "not sent"
        // icon.
        otherBlocksMe(true);
        Accounts.send(chat, "m6");
        Accounts.send(chat, "m10");
        assertEquals(java.util.Arrays.asList(true, true), notSent(chat));
        otherBlocksMe(false);
        // Each failed row's icon is tapped in turn, with an idle after each, so the resend of one
        // is done before the next is tapped.
        for (int i = 0; i < 2; i++) {
            messages(chat).findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.img_chat_fail).performClick();
            idle();
        }
        List<VimService.Msg> received = session.otherReceived();
        assertEquals(2, received.size());
        assertEquals(2, received.get(0).msgType());
        assertEquals(2, received.get(1).msgType());
        assertEquals(java.util.Arrays.asList(false, false), notSent(chat));
        // A freshly opened chat must load both messages from storage, in order, without the failed
        // marks.
        ChatActivity again = openChat();
        assertEquals(java.util.Arrays.asList("m6", "m10"), Accounts.bodies(again));
        assertEquals(java.util.Arrays.asList(false, false), notSent(again));
    }

    /** The other account puts me on its blacklist, or takes me off it. */
    private void otherBlocksMe(boolean block) {
        // The LongVector holds only my id. The callback ignores the result code, so a failed block
        // call shows up only through later asserts.
        VimService.LongVector mine = new VimService.LongVector();
        mine.push_back(me);
        VimCallBack.FnCbError ignored = new VimCallBack.FnCbError() {
            @Override
            public void call(int code) {
            }
        };
        if (block) {
            other.contactService().addBlackList(mine, ignored);
        } else {
            other.contactService().removeBlackList(mine, ignored);
        }
    }

    /** Whether each message of the open chat shows "Not sent: tap to send again", top to bottom. */
    private static List<Boolean> notSent(ChatActivity chat) {
        RecyclerView list = messages(chat);
        List<Boolean> failed = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // A row beyond the laid-out height has no view holder, which would fail here.
            // messages() lays the list out 4000 px tall to cover the rows these tests use.
            failed.add(list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.img_chat_fail).getVisibility() == View.VISIBLE);
        }
        return failed;
    }

    @Test
    public void aPicturePickedInTheAlbumIsSent() throws Exception {
        ChatActivity chat = openChat();
        // A 20×20 JPEG written to the cache directory is the picked picture.
        File picture = new File(app.getCacheDir(), "album.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getPath());
        // The album's answer is the "photoPathList" extra with one path.
        pick(chat, OptionBean.TYPE_PIC, new Intent().putStringArrayListExtra("photoPathList", picked));
        assertEquals(5, session.otherReceived().get(0).msgType());
        assertEquals(5, chat.getMsgList().get(0).getMsgType());
        // uploaded: the message has the picture's url, the other reads it by that url
        assertFalse(((MsgImg) chat.getMsgList().get(0)).getMainUrl().isEmpty());
        assertEquals(((MsgImg) chat.getMsgList().get(0)).getMainUrl(), new VimService.MsgImg(session.otherReceived().get(0)).mainUrl());
        // and it opens full screen
        ((ChatAdapter.MyViewHolder) messages(chat).findViewHolderForAdapterPosition(0)).viewMessage.exeClick();
        Intent preview = shadowOf(chat).getNextStartedActivity();
        assertEquals(ChatImgPreviewActivity.class.getName(), preview.getComponent().getClassName());
    }

    @Test
    public void aPictureSentIsSavedFromItsMenuAsItWas() throws Exception {
        ChatActivity chat = openChat();
        File picture = picture("keep.jpg");
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getPath());
        pick(chat, OptionBean.TYPE_PIC, new Intent().putStringArrayListExtra("photoPathList", picked));
        ((ChatAdapter.MyViewHolder) messages(chat).findViewHolderForAdapterPosition(0)).viewMessage.exeLongClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ll_export).performClick();
        // The saved copy is looked for under FilePathUtil.FILEDIR + "collect", by the file name
        // stored on the message.
        File saved = new File(com.cydavio.vrv.util.FilePathUtil.FILEDIR + "collect", ((MsgImg) chat.getMsgList().get(0)).getFileName());
        // A byte-for-byte comparison shows the picture was saved without being re-encoded.
        org.junit.Assert.assertArrayEquals(java.nio.file.Files.readAllBytes(picture.toPath()), java.nio.file.Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void aLargePictureGoesAsTheOriginalNotAScaledCopy() throws Exception {
        ChatActivity chat = openChat();
        // picture(name, 1600) gives a 1600×20 JPEG. The message must keep "large.jpg" as its file
        // name, which shows the picked file itself was sent.
        File picture = picture("large.jpg", 1600);
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture.getPath());
        pick(chat, OptionBean.TYPE_PIC, new Intent().putStringArrayListExtra("photoPathList", picked));
        assertEquals("large.jpg", ((MsgImg) chat.getMsgList().get(0)).getFileName());
    }

    @Test
    public void aPictureTickedInThePicturePanelOpensInThePreview() throws Exception {
        ChatActivity chat = openChat();
        File picture = picture("panel.jpg");
        // The Album provider answers MediaStore queries, so the panel's picture list holds just
        // the one file made above.
        Robolectric.setupContentProvider(Album.class, MediaStore.AUTHORITY);
        ChatSelectImageView panel = new ChatSelectImageView(chat);
        // Preview with nothing ticked must start no screen.
        panel.findViewById(R.id.iv_preview).performClick();
        assertNull(shadowOf(chat).getNextStartedActivity());
        // the first layout reads the device's pictures on a thread of its own
        panel.layout(0, 0, 480, 480);
        RecyclerView photos = panel.findViewById(R.id.rv_list);
        // The loop polls up to 100 times, 20 ms apart, until the background read has filled the
        // adapter.
        for (int i = 0; i < 100 && photos.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            idle();
        }
        // A holder is created and bound by hand at position 0, so the tick works without laying
        // the list out.
        RecyclerView.ViewHolder first = photos.getAdapter().createViewHolder(photos, 0);
        photos.getAdapter().bindViewHolder(first, 0);
        first.itemView.performClick();
        panel.findViewById(R.id.iv_preview).performClick();
        Intent preview = shadowOf(chat).getNextStartedActivity();
        assertEquals(PhotosPreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview must open on the ticked picture's path under "currPath".
        assertEquals(picture.getPath(), preview.getStringExtra("currPath"));
    }

    /** The device's pictures: the one the panel test made. */
    public static class Album extends Accounts.QueryProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor pictures = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            // The row's path matches the file the panel test writes, so the panel lists exactly
            // that picture. Query arguments are ignored.
            pictures.addRow(new Object[]{new File(RuntimeEnvironment.getApplication().getCacheDir(), "panel.jpg").getPath()});
            return pictures;
        }
    }

    @Test
    public void aFileIsSentAndOpened() throws Exception {
        ChatActivity chat = openChat();
        File file = new File(app.getCacheDir(), "report.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("the report".getBytes());
        }
        // The file picker's answer is the path under "file_data".
        pick(chat, OptionBean.TYPE_FILE, new Intent().putExtra("file_data", file.getPath()));
        assertEquals(6, session.otherReceived().get(0).msgType());
        ((ChatAdapter.MyViewHolder) messages(chat).findViewHolderForAdapterPosition(0)).viewMessage.exeClick();
        Intent opened = shadowOf(chat).getNextStartedActivity();
        assertEquals(FilePreviewActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void aFileFromTheOtherIsDownloadedAndOpensAsWritten() throws Exception {
        File file = new File(app.getCacheDir(), "plan.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("the plan".getBytes());
        }
        // The other sends a file message with its path, size and key. The test's later asserts
        // depend on the size, 8, matching the eight bytes of "the plan".
        session.otherSends(new VimService.MsgFile().filePath(file.getPath()).fileName("plan.txt").size(8).encryptKey("k3l8b8ez0328ghdh").msgType(6).targetId(me));
        ChatActivity chat = openChat();
        ((ChatAdapter.MyViewHolder) messages(chat).findViewHolderForAdapterPosition(0)).viewMessage.exeClick();
        // the preview downloads the file, decrypts it with the message's key and opens it
        Activity preview = next(chat);
        Intent opened = shadowOf(preview).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        // The ACTION_VIEW intent the preview starts must point at a file holding the plain text
        // that was sent.
        assertEquals("the plan", new String(java.nio.file.Files.readAllBytes(new File(opened.getData().getPath()).toPath())));
        // the download's notice to the sender is not stored: the chat's row still reads as the file
        assertEquals(app.getString(R.string.file) + "plan.txt", ChatMsgUtil.lastMsgBrief(app, com.evvonex.im.action.RequestHelper.queryChatById(otherID)));
    }

    @Test
    public void aPlacePickedOnTheMapIsSent() {
        ChatActivity chat = openChat();
        LocationBean place = new LocationBean();
        place.setAddress("Main Street 1");
        place.setLatitude(39.9);
        place.setLongitude(116.4);
        // The map's answer is a LocationBean under the "data" extra. The other receives one
        // message with the type code asserted.
        pick(chat, OptionBean.TYPE_POSITION, new Intent().putExtra("data", place));
        VimService.Msg received = session.otherReceived().get(0);
        assertEquals(4, received.msgType());
    }

    @Test
    public void aTextSentInBurnModeIsBurnedAfterReading() {
        ChatActivity chat = openChat();
        WxKeyBoard keyboard = chat.findViewById(R.id.ek_bar);
        List<OptionBean> options = new ArrayList<>();
        OptionBean burn = new OptionBean();
        burn.setType(OptionBean.TYPE_BURN);
        options.add(burn);
        // onOption with a one-element list holding a burn option switches burn mode on before the
        // text is typed.
        keyboard.onOption(0, options, null, null);
        keyboard.getEtChat().setText("read me once");
        keyboard.getBtnSend().performClick();
        idle();
        // The received message's activeType of 1 marks it as burn-after-reading.
        assertEquals(1, session.otherReceived().get(0).activeType());
    }

    @Test
    public void aDelayedTextGoesOutAtTheTimePicked() {
        ChatActivity chat = openChat();
        sendTomorrow(chat, "see you tomorrow");
        assertEquals(0, session.otherReceived().size());
        // The main looper moves one day ahead, which makes the delayed text due. Until then the
        // other has nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(1));
        assertEquals("see you tomorrow", session.otherReceived().get(0).body());
        // my row has it at its send time, the time its bubble shows
        assertEquals(chat.getMsgList().get(0).getTime(), RequestHelper.queryChatById(otherID).getMsgTime());

        // mine stays in my chat from the send on, once: reopened from its row before its time, and when it comes due there
        sendTomorrow(fromRow(otherID), "d4");
        session.otherSends("z2");
        chat = fromRow(otherID);
        assertEquals(java.util.Arrays.asList("see you tomorrow", "d4", "z2"), Accounts.bodies(chat));
        // At this point the other holds the first delayed text and "z2", so 2. After the next day
        // passes "d4" arrives as the third, index 2.
        assertEquals(2, session.otherReceived().size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(1));
        assertEquals(java.util.Arrays.asList("see you tomorrow", "d4", "z2"), Accounts.bodies(chat));
        assertEquals("d4", session.otherReceived().get(2).body());
    }

    /** Sends the text through the delay order, for tomorrow at this time. */
    private void sendTomorrow(ChatActivity chat, String text) {
        // The delay order is found in the order grid by its icon uri, not by position, so the
        // grid's order can change without breaking the test.
        GridView orders = Accounts.view(chat.findViewById(R.id.ek_bar), KeyboardOrderView.class).findViewById(R.id.gv_apps);
        for (int i = 0; i < orders.getCount(); i++) {
            if ("&:delay".equals(((EmoticonEntity) orders.getItemAtPosition(i)).getIconUri())) {
                orders.performItemClick(null, i, i);
            }
        }
        Accounts.send(chat, text);
        // the picker: day, hour, minute
        View picker = shadowOf(app).getLatestPopupWindow().getContentView();
        ((WheelView) picker.findViewById(R.id.setting_year)).setCurrentItem(1);
        picker.findViewById(R.id.btn_setting_birthday_ok).performClick();
        idle();
    }

    /** The server QR order offers the servers signed in and sends the card of the one chosen as a picture. */
    @Test
    public void theServerQrOrderSendsTheCardOfTheServerChosen() {
        // A second server account is signed in first, so the QR order has a choice of servers to
        // offer.
        Accounts.otherPhone("13799170001", "Cid", "secret7");
        Accounts.loginChild("13799170001", "secret7");
        ChatActivity chat = openChat();
        GridView orders = Accounts.view(chat.findViewById(R.id.ek_bar), KeyboardOrderView.class).findViewById(R.id.gv_apps);
        for (int i = 0; i < orders.getCount(); i++) {
            if ("&:qrcode".equals(((EmoticonEntity) orders.getItemAtPosition(i)).getIconUri())) {
                orders.performItemClick(null, i, i);
            }
        }
        // The dialog's save button sends the chosen server's card. The other receives it as a
        // picture-type message.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.id_btn_info_save).performClick();
        idle();
        assertEquals(5, session.otherReceived().get(0).msgType());
    }

    @Test
    public void aVoiceRecordedWhileTheButtonIsHeldIsSent() throws Exception {
        ChatActivity chat = openChat();
        // The voice button switches the input to the hold-to-record button, which must then be
        // visible.
        chat.findViewById(R.id.btn_voice).performClick();
        idle();
        View record = chat.findViewById(R.id.btn_send_voice);
        assertEquals(View.VISIBLE, record.getVisibility());
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // 300 ms on the looper lets the recording start, so the recorder's current file path is
        // set when read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // what the microphone gives, in the recorder's file (Robolectric's recorder writes none), 1.5 s long
        String path = AudioUtils.getInstance().getCurrentFilePath();
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(new byte[64]);
        }
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(path)), new ShadowMediaPlayer.MediaInfo(1500, 0));
        // 1.5 s of wall time passes while the button is held, matching the 1500 ms duration
        // registered for the file. The release then sends the voice.
        Thread.sleep(1500);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
        assertEquals(3, session.otherReceived().get(0).msgType());
    }

    @Test
    public void aVoiceIPlayedStaysAfterItsSenderDeletesIt() throws Exception {
        File voice = new File(app.getCacheDir(), "hi.amr");
        try (FileOutputStream out = new FileOutputStream(voice)) {
            out.write(new byte[64]);
        }
        // Every media source reports 1500 ms, so the voice can be played without real audio data.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1500, 0));
        session.otherSends(new VimService.MsgAudio().localPath(voice.getPath()).mediaTime(1500).encryptKey("k3m9g64tw6034ykr").msgType(3).targetId(me));
        long voiceID = session.otherReceived().get(0).msgId();
        ChatActivity chat = openChat();
        // the first tap downloads it, the second plays it
        ((ChatAdapter.MyViewHolder) messages(chat).findViewHolderForAdapterPosition(0)).viewMessage.exeClick();
        idle();
        ((ChatAdapter.MyViewHolder) messages(chat).findViewHolderForAdapterPosition(0)).viewMessage.exeClick();
        idle();
        VimService.LongVector ids = new VimService.LongVector();
        ids.push_back(voiceID);
        other.chatService().deleteMessageById(me, ids, new VimCallBack.FnCbError() {
            @Override
            public void call(int code) {
            }
        });
        // After the other deletes its copy it holds no messages. My reopened chat must still list
        // the voice, marked as handled by isDeal.
        assertEquals(0, session.otherReceived().size());
        ChatActivity reopened = openChat();
        assertEquals(1, reopened.getMsgList().size());
        assertTrue(reopened.getMsgList().get(0).isDeal());
    }

    @Test
    public void anEmoticonPackTakenFromTheStoreIsSent() throws Exception {
        File picture = new File(app.getCacheDir(), "cat.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        File zip = new File(app.getCacheDir(), "cats.zip");
        // A zip holding the single PNG is the pack registered on the server side with
        // addEmoticonPackage.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("cat.png"));
            out.write(java.nio.file.Files.readAllBytes(picture.toPath()));
        }
        ServerAdmin.addEmoticonPackage("cats", "Cats", zip.toURI().toString(), "cat1", picture.toURI().toString());
        // the main screen reads the packs the account has taken
        Robolectric.buildActivity(MainActivity.class).setup();
        ChatActivity chat = openChat();
        // the store opens from the keyboard's emoticon bar
        Accounts.view(chat.findViewById(R.id.ek_bar), EmoticonsToolBarCustomView.class).getChildAt(1).performClick();
        Activity store = next(chat);
        // the store's search finds the pack by its name
        store.findViewById(R.id.rl_search).performClick();
        Activity search = next(store);
        Accounts.view(search.getWindow().getDecorView(), android.support.v7.widget.SearchView.class).setQuery("Cats", true);
        idle();
        // The store's search must find exactly one pack by the name "Cats".
        assertEquals(1, ((RecyclerView) search.findViewById(R.id.rc_list)).getAdapter().getItemCount());
        RecyclerView packs = store.findViewById(R.id.rc_list);
        packs.measure(0, 0);
        // The pack list is laid out 1600 px tall so its first row exists to be tapped.
        packs.layout(0, 0, 480, 1600);
        assertEquals(1, packs.getAdapter().getItemCount());
        packs.getChildAt(0).performClick();
        Activity detail = next(store);
        TextView download = Accounts.binding(detail, ActivityEmoticonDetailBinding.class).idTvDownload;
        download.performClick();
        idle();
        // After the download tap the button must show the loaded text.
        assertEquals(app.getString(R.string.emoticon_loaded), download.getText().toString());
        // the pack's page in the chat's keyboard: a tap on its picture sends it
        EmoticonsFuncView pages = Accounts.view(chat.findViewById(R.id.ek_bar), EmoticonsFuncView.class);
        // The pack's page is instantiated as the last page of the keyboard's emoticon pager, on
        // the assumption that a newly taken pack is added last.
        View page = (View) pages.getAdapter().instantiateItem(pages, pages.getAdapter().getCount() - 1);
        GridView pictures = Accounts.view(page, GridView.class);
        // The first cell is built from the grid's adapter and tapped, which sends the emoticon
        // with the type code asserted.
        pictures.getAdapter().getView(0, null, pictures).performClick();
        idle();
        assertEquals(27, session.otherReceived().get(0).msgType());
    }

    @Test
    public void aMentionedPersonIsToldOfTheText() {
        ChatActivity chat = openChat();
        // The mention is inserted before the text is appended, so the body starts with "@Other ".
        // The mentioned user goes along in relatedUsers, once.
        chat.insertAT2Input(true, otherID, "Other");
        WxKeyBoard keyboard = chat.findViewById(R.id.ek_bar);
        keyboard.getEtChat().append("look");
        keyboard.getBtnSend().performClick();
        idle();
        VimService.Msg received = session.otherReceived().get(0);
        assertEquals("@Other look", received.body());
        assertEquals(1, received.relatedUsers().size());
        assertEquals(otherID, (long) received.relatedUsers().get(0));
    }

    @Test
    public void aMessageIsForwardedFromItsMenu() {
        session.otherSends("worth sharing");
        ChatActivity chat = openChat();
        ((ChatAdapter.MyViewHolder) messages(chat).findViewHolderForAdapterPosition(0)).viewMessage.exeLongClick();
        // The forward entry of the long-press menu starts the share screen.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ll_transmit).performClick();
        Intent forward = shadowOf(chat).getNextStartedActivity();
        assertEquals(TransmitShareActivity.class.getName(), forward.getComponent().getClassName());
    }

    @Test
    public void aTextsMenuOffersOnlyWhatItCanDoAndKeepsItInNotes() {
        session.otherSends("remember this");
        ChatActivity chat = openChat();
        ((ChatAdapter.MyViewHolder) messages(chat).findViewHolderForAdapterPosition(0)).viewMessage.findViewById(R.id.tv_chat_text).performLongClick();
        android.view.ViewGroup menu = (android.view.ViewGroup) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ll_copy).getParent();
        // The menu must list exactly copy, forward, note, more and delete, in that order.
        assertEquals(java.util.Arrays.asList(chat.getString(R.string.chat_operate_copy), chat.getString(R.string.chat_operate_forward),
                chat.getString(R.string.chat_operate_note), chat.getString(R.string.chat_operate_more), chat.getString(R.string.delete)), Accounts.menuEntries(menu));
        menu.findViewById(R.id.ll_add_to_note).performClick();
        idle();
        // Opening the notes screen afterwards must show the one saved entry.
        NoteActivity notes = Robolectric.buildActivity(NoteActivity.class).setup().get();
        idle();
        assertEquals(1, ((RecyclerView) notes.findViewById(R.id.rc_chat)).getAdapter().getItemCount());
    }

    @Test
    public void aWithdrawnMessageIsGoneFromBothSidesWithTheNoticeInItsPlace() {
        ChatActivity chat = openChat();
        WxKeyBoard keyboard = chat.findViewById(R.id.ek_bar);
        keyboard.getEtChat().setText("Oops, wrong chat");
        keyboard.getBtnSend().performClick();
        idle();
        ((ChatAdapter.MyViewHolder) messages(chat).findViewHolderForAdapterPosition(0)).viewMessage.exeLongClick();
        // The revoke entry withdraws my sent text. The other's single message becomes the withdraw
        // type code asserted.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ll_revoke).performClick();
        idle();
        List<VimService.Msg> received = session.otherReceived();
        assertEquals(1, received.size());
        assertEquals(18, received.get(0).msgType());

        // the other withdraws its message while my chat is open
        session.otherSends("Me too");
        // Index 1 is the other's "Me too", and its id is the target of the withdraw the other
        // sends next.
        long theirs = chat.getMsgList().get(1).getMsgID();
        session.otherSends(new VimService.MsgRevoke().revokeMsgId(theirs).msgType(18).targetId(me).body("Other"));
        // Both the chat that stayed open and one opened anew must show two rows, each of the
        // withdraw type and each with its notice line visible.
        for (ChatActivity shown : new ChatActivity[]{chat, openChat()}) {
            assertEquals(2, shown.getMsgList().size());
            for (int i = 0; i < 2; i++) {
                assertEquals(18, shown.getMsgList().get(i).getMsgType());
                assertEquals(View.VISIBLE, ((ChatAdapter.MyViewHolder) messages(shown).findViewHolderForAdapterPosition(i)).weakHint.getVisibility());
            }
        }
    }

    @Test
    public void theChatSettingsOpenFromTheTitle() {
        ChatActivity chat = openChat();
        // The title's right button opens the one-to-one chat settings.
        chat.findViewById(R.id.id_iv_title_rightbutton).performClick();
        Intent settings = shadowOf(chat).getNextStartedActivity();
        assertEquals(PersonalSettingActivity.class.getName(), settings.getComponent().getClassName());
    }

    @Test
    public void theSettingsOfAChatBackInFrontAreOfThatChat() {
        // The chat is built with a controller so it can be covered by Carol's chat and brought
        // back. The settings opened then must carry the first chat's id, not Carol's.
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, chatIntent(otherID, "Other")).setup();
        idle();
        long[] carol = new long[1];
        thirdAccount("Carol", "13999550002", carol);
        over(chat, chatIntent(carol[0], "Carol"));
        back(chat);
        chat.get().findViewById(R.id.id_iv_title_rightbutton).performClick();
        Intent settings = shadowOf(chat.get()).getNextStartedActivity();
        assertEquals(otherID, ((BaseInfoBean) settings.getParcelableExtra("baseInfoBean")).getID());
    }

    @Test
    public void theHistoryIsSearchedFromTheChatSettingsAndTheMessageShown() throws Exception {
        // a message I deleted is not found
        session.otherSends("the meeting is at nine");
        // The first message is deleted on my side before the search, so only "ten" may match
        // "meeting".
        RequestHelper.deleteMsgByID(otherID, java.util.Collections.singletonList(session.otherReceived().get(0).msgId()), null);
        session.otherSends("the meeting is at ten");
        session.otherSends("ok");
        ChatActivity chat = openChat();
        chat.findViewById(R.id.id_iv_title_rightbutton).performClick();
        Activity settings = next(chat);
        // The binding is read from the dataBinding tag on the parent of the settings' info row.
        ActivityPersonalSettingBinding settingViews = (ActivityPersonalSettingBinding)
                ((View) settings.findViewById(R.id.rl_personal_setting_info).getParent()).getTag(R.id.dataBinding);
        settingViews.llPersonalSettingSearchChatmsg.performClick();
        Activity search = next(settings);
        ((EditText) search.findViewById(R.id.et_search)).setText("meeting");
        RecyclerView results = search.findViewById(R.id.rc_list);
        // the results are sorted on a thread of their own before they are shown
        for (int i = 0; i < 100 && results.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            idle();
        }
        results.measure(0, 0);
        // The results are laid out 2000 px tall so row 0 exists to be tapped. The chat it opens
        // must start at the matching message.
        results.layout(0, 0, 480, 2000);
        assertEquals(1, results.getAdapter().getItemCount());
        results.findViewHolderForAdapterPosition(0).itemView.performClick();
        ChatActivity found = (ChatActivity) next(search);
        assertEquals("the meeting is at ten", found.getMsgList().get(0).getBody());
    }

    @Test
    public void aChatClearedFromItsSettingsOrByAnAcceptedEraserStaysClearedButTheOtherKeepsItsMessages() {
        session.otherSends("hello");
        ChatActivity chat = openChat();
        chat.findViewById(R.id.id_iv_title_rightbutton).performClick();
        // Clearing from the settings, confirmed in its dialog, must leave the chat empty when
        // reopened from its row, and the row's line empty.
        Accounts.binding(next(chat), ActivityPersonalSettingBinding.class).llPersonalSettingClear.performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.id_btn_dialog_save).performClick();
        idle();
        assertEquals(0, fromRow(otherID).getMsgList().size());
        assertEquals("", rowLine(otherID));

        // the other asks to erase all, I accept: only my answer is left
        session.otherSends("bye");
        // The other's erase-all request makes a confirm dialog appear when the chat is opened.
        // messages() lays the chat out first, and save accepts the request.
        session.otherSends("&:delete|all");
        messages(openChat());
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.id_btn_dialog_save).performClick();
        idle();
        // Every message left must have the single type asserted, and the row's line must mention
        // neither "bye" nor the eraser order.
        for (com.evvonex.imsdk.chatbean.ChatMsg left : fromRow(otherID).getMsgList()) {
            assertEquals(8, left.getMsgType());
        }
        String row = rowLine(otherID);
        assertFalse(row, row.contains("bye") || row.contains(app.getString(R.string.order_eraser)));
        // The other's own copies of "hello" and "bye" are unchanged.
        assertEquals("hello", session.otherReceived().get(0).body());
        assertEquals("bye", session.otherReceived().get(1).body());
    }

    @Test
    public void aShortVideoRecordedIsSent() throws Exception {
        File video = new File(app.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[64]);
        }
        ChatActivity chat = openChat();
        // The recorder's answer carries path, duration in ms and the preview size. The other
        // receives one message with the type code asserted.
        pick(chat, OptionBean.TYPE_MINI_VEDIO, new Intent().putExtra("path", video.getPath()).putExtra("dur", 3000L)
                .putExtra("previewWidth", 480).putExtra("previewHeight", 640));
        assertEquals(89, session.otherReceived().get(0).msgType());
    }

    @Test
    public void theMentionsOfMeInAGroupAreListedFromItsChat() throws Exception {
        // The group id is held in a one-element array. The chat is opened with an unread extension
        // of 1, 1, so the new-message bar is shown.
        final long[] group = {session.groupWithMe()};
        VimService.LongVector mentioned = new VimService.LongVector();
        mentioned.push_back(me);
        session.otherSends(new VimService.Msg().msgType(2).targetId(group[0]).body("@you look").relatedUsers(mentioned));
        VimService.LongVector everyone = new VimService.LongVector();
        everyone.push_back(group[0]);
        // A mention of everyone lists the group's own id in relatedUsers. Together with the
        // personal mention, both must appear in the mentions list.
        session.otherSends(new VimService.Msg().msgType(2).targetId(group[0]).body("@All members look").relatedUsers(everyone));
        BaseInfoBean info = new BaseInfoBean();
        info.setID(group[0]);
        info.setName("Team");
        ChatActivity.start(app, info, ChatExtBean.buildUnreadExt(1, 1));
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        ActivityChatBinding chatViews = (ActivityChatBinding) chat.findViewById(R.id.main_line).getTag(R.id.dataBinding);
        chatViews.llNewmsgReceive.performClick();
        Activity mentions = next(chat);
        RecyclerView received = mentions.findViewById(R.id.rc_list);
        // The loop polls until the mentions screen has an adapter with at least one item, up to
        // 100 times, 20 ms apart.
        for (int i = 0; i < 100 && (received.getAdapter() == null || received.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(2, received.getAdapter().getItemCount());
    }

    @Test
    public void theMentionsOfMeStayListedWhenTheScreenTurns() throws Exception {
        long group = session.groupWithMe();
        VimService.LongVector mentioned = new VimService.LongVector();
        mentioned.push_back(me);
        session.otherSends(new VimService.Msg().msgType(2).targetId(group).body("@you look").relatedUsers(mentioned));
        Activity chat = Robolectric.setupActivity(Activity.class);
        SearchRelativeGroupActivity.start(chat, group);
        ActivityController<SearchRelativeGroupActivity> mentions = Robolectric.buildActivity(SearchRelativeGroupActivity.class, shadowOf(chat).getNextStartedActivity()).setup();
        // recreate() rebuilds the screen as a rotation would. The list must refill afterwards with
        // the single mention.
        mentions.recreate();
        RecyclerView received = mentions.get().findViewById(R.id.rc_list);
        for (int i = 0; i < 100 && (received.getAdapter() == null || received.getAdapter().getItemCount() == 0); i++) {
            Thread.sleep(20);
            idle();
        }
        assertEquals(1, received.getAdapter().getItemCount());
    }

    @Test
    public void aGroupOpenedFromItsRowShowsMentionedYouOnlyWithAnAtToMeAmongItsUnread() {
        long plain = session.groupWithMe();
        session.otherSends(new VimService.Msg().msgType(2).targetId(plain).body("lunch?"));
        session.otherSends(new VimService.Msg().msgType(2).targetId(plain).body("anyone?"));
        long mentioning = session.groupWithMe();
        VimService.LongVector mentioned = new VimService.LongVector();
        mentioned.push_back(me);
        session.otherSends(new VimService.Msg().msgType(2).targetId(mentioning).body("hi all"));
        session.otherSends(new VimService.Msg().msgType(2).targetId(mentioning).body("@you look").relatedUsers(mentioned));
        ChatActivity plainChat = fromRow(plain);
        // A group with unread texts but no mention of me must keep the mention bar hidden.
        assertEquals(View.GONE, Accounts.binding(plainChat, ActivityChatBinding.class).llNewmsgReceive.getVisibility());
        ChatActivity atChat = fromRow(mentioning);
        ActivityChatBinding chatViews = Accounts.binding(atChat, ActivityChatBinding.class);
        assertEquals(View.VISIBLE, chatViews.llNewmsgReceive.getVisibility());
        chatViews.llNewmsgReceive.performClick();
        RecyclerView received = next(atChat).findViewById(R.id.rc_list);
        for (int i = 0; i < 100 && (received.getAdapter() == null || received.getAdapter().getItemCount() == 0); i++) {
            // This loop only idles, with no sleep, up to 100 times.
            idle();
        }
        assertEquals(1, received.getAdapter().getItemCount());
        received.measure(0, 0);
        received.layout(0, 0, 480, 1600);
        // The row's text, collected from all of its TextViews, must contain the mention.
        assertTrue(shown(received.findViewHolderForAdapterPosition(0).itemView).contains("@you look"));
    }

    @Test
    public void myEraserAnswerAndShakeStayInMyReopenedChatsButNotWithOthers() {
        ChatActivity chat = openChat();
        // The other asks to erase today. The request is declined, and Back closes the chat.
        session.otherSends("&:delete|today");
        messages(chat);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.id_btn_dialog_cancel).performClick();
        idle();
        chat.onBackPressed();
        // Reopened, the second row's notice must be the declined answer naming the other, and the
        // conversation row's line must end with that same notice.
        assertEquals(app.getString(R.string.delete_self, app.getString(R.string.deny), "Other"), weakHints(openChat()).get(1));
        String row = rowLine(session.otherID);
        assertTrue(row, row.endsWith(app.getString(R.string.delete_self, app.getString(R.string.deny), "Other")));

        // a group of three: the other flashes me, my chat shakes it back
        final long[] thirdID = new long[1];
        // A third account is added to a new group of three, so the flash can be checked on a
        // member who is neither its sender nor me.
        VimService.IMClient third = thirdAccount("Dora", "13999430001", thirdID);
        long group = session.groupWithMe(thirdID[0]);
        ChatActivity groupChat = openChat(group, "Team");
        VimService.LongVector named = new VimService.LongVector();
        named.push_back(me);
        session.otherSends(new VimService.Msg().msgType(2).targetId(group).body("&:flash look").relatedUsers(named));
        messages(groupChat);
        idle();
        groupChat.onBackPressed();
        String shook = weakHints(openChat(group, "Team")).get(1);
        // After the flash arrives, the reopened group chat's second notice starts with the shake
        // notice.
        assertTrue(shook, shook.startsWith(app.getString(R.string.shark_self, "")));
        // Dora sees the flash and not my shake
        assertEquals(1, seen(third, group));
    }

    @Test
    public void aGroupMentionOfMeIsNotifiedAsOneAndAGroupFlashNamingMeShakes() {
        long group = session.groupWithMe();
        VimService.LongVector named = new VimService.LongVector();
        named.push_back(me);
        session.otherSends(new VimService.Msg().msgType(2).targetId(group).body("@you look").relatedUsers(named));
        // The first notification's text must start with the mention prefix.
        Notification shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertTrue(shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString().startsWith(app.getString(R.string.atMe)));
        session.otherSends(new VimService.Msg().msgType(2).targetId(group).body("&:flash look").relatedUsers(named));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two seconds of looper time let the flash's vibration start. Its pattern must have 20
        // entries.
        assertEquals(20, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getPattern().length);
    }

    @Test
    public void aGroupFlashOnASilentPhoneLeavesItSilentAfterItsRing() throws Exception {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        long group = session.groupWithMe();
        VimService.LongVector named = new VimService.LongVector();
        named.push_back(me);
        // the ring puts the phone in normal mode; its notification sound can't be played here
        session.otherSends(new VimService.Msg().msgType(2).targetId(group).body("&:flash look").relatedUsers(named));
        idle();
        // The loop polls up to 40 times, 50 ms apart, for the ringer to go back to silent after
        // the ring.
        for (int i = 0; i < 40 && audio.getRingerMode() != AudioManager.RINGER_MODE_SILENT; i++) {
            Thread.sleep(50);
        }
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
    }

    @Test
    public void whoReadAGroupMessageIsShownFromItsMenu() {
        long group = session.groupWithMe();
        ChatActivity chat = openChat(group, "Team");
        WxKeyBoard keyboard = chat.findViewById(R.id.ek_bar);
        keyboard.getEtChat().setText("who read this?");
        keyboard.getBtnSend().performClick();
        idle();
        Accounts.send(chat, "and this?");
        // Three messages are mine: a sent text, another, and one delayed to tomorrow. Index 2
        // therefore holds the delayed one.
        sendTomorrow(chat, "and tomorrow?");
        // read up to the first only: the next is read by no one, nor the one not yet due when the other read on past it
        other.chatService().setMessageRead(group, chat.getMsgList().get(0).getMsgID());
        assertEquals(app.getString(R.string.unread_count, "1"), ((TextView) whoRead(chat, 1).findViewById(R.id.unread_btn)).getText().toString());
        session.otherSends(new VimService.Msg().msgType(2).targetId(group).body("seen"));
        // The other writes "seen" and reads up to it, index 3. Message 2 was not yet due when that
        // happened, so it must still count one unread.
        other.chatService().setMessageRead(group, chat.getMsgList().get(3).getMsgID());
        assertEquals(app.getString(R.string.unread_count, "1"), ((TextView) whoRead(chat, 2).findViewById(R.id.unread_btn)).getText().toString());
        Activity states = whoRead(chat, 0);
        // Message 0 shows one reader and the unread tab's plain label.
        assertEquals(app.getString(R.string.hasread_count, "1"), ((TextView) states.findViewById(R.id.hasread_btn)).getText().toString());
        assertEquals(app.getString(R.string.unread), ((TextView) states.findViewById(R.id.unread_btn)).getText().toString());
        // the others are reminded from the members picked
        states.findViewById(R.id.id_iv_title_righttext).performClick();
        assertTrue(next(states) instanceof SelectGroupMemberAllActivity);
    }

    /** The read state of the message at the position, opened from its long-press menu. */
    private static Activity whoRead(ChatActivity chat, int position) {
        ((ChatAdapter.MyViewHolder) messages(chat).findViewHolderForAdapterPosition(position)).viewMessage.exeLongClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ll_msgreadtype).performClick();
        return next(chat);
    }

    @Test
    public void aPictureFromTheOtherIsDownloadedAndShown() throws Exception {
        File picture = picture("from-other.jpg");
        // The other sends a 20×20 picture. Once the chat opens it must show as a picture row with
        // its thumbnail downloaded.
        session.otherSends(new VimService.MsgImg().thumbPath(picture.getPath()).mainPath(picture.getPath()).width(20).height(20).msgType(5).targetId(me));
        ChatActivity chat = openChat();
        RecyclerView list = messages(chat);
        idle();
        assertTrue(((ChatAdapter.MyViewHolder) list.findViewHolderForAdapterPosition(0)).viewMessage.getMsgItemView() instanceof ChatImgView);
        assertTrue(ImageUtil.chatThumbExist(chat.getMsgList().get(0)));
    }

    @Test
    public void aPictureFromTheOtherNotYetOpenedIsSavedFromItsMenu() throws Exception {
        File picture = picture("unopened.jpg");
        session.otherSends(new VimService.MsgImg().thumbPath(picture.getPath()).mainPath(picture.getPath()).width(20).height(20).msgType(5).targetId(me));
        ChatActivity chat = openChat();
        idle();
        ((ChatAdapter.MyViewHolder) messages(chat).findViewHolderForAdapterPosition(0)).viewMessage.exeLongClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ll_export).performClick();
        idle();
        // The saved path is cut from the toast, after the saved_path prefix, and its bytes must
        // equal the sent picture's.
        String toast = ((TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(R.id.id_ldtv_commontoast_text)).getText().toString();
        assertTrue(toast, toast.startsWith(app.getString(R.string.saved_path)));
        File saved = new File(toast.substring(app.getString(R.string.saved_path).length()));
        org.junit.Assert.assertArrayEquals(java.nio.file.Files.readAllBytes(picture.toPath()), java.nio.file.Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void aFileFromTheOtherNotYetOpenedIsSavedFromItsMenuAsWritten() throws Exception {
        File file = new File(app.getCacheDir(), "minutes.txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("the minutes".getBytes());
        }
        // Size 11 matches the eleven bytes of "the minutes". The exported file must hold that
        // text, and the toast must name its absolute path.
        session.otherSends(new VimService.MsgFile().filePath(file.getPath()).fileName("minutes.txt").size(11).encryptKey("k3l8b8ez0328ghdh").msgType(6).targetId(me));
        ChatActivity chat = openChat();
        ((ChatAdapter.MyViewHolder) messages(chat).findViewHolderForAdapterPosition(0)).viewMessage.exeLongClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ll_export).performClick();
        idle();
        File saved = new File(com.cydavio.vrv.util.FilePathUtil.FILEDIR + "collect", "minutes.txt");
        assertEquals("the minutes", new String(java.nio.file.Files.readAllBytes(saved.toPath())));
        assertEquals(app.getString(R.string.saved_path) + saved.getAbsolutePath(),
                ((TextView) org.robolectric.shadows.ShadowToast.getLatestToast().getView().findViewById(R.id.id_ldtv_commontoast_text)).getText().toString());
    }

    @Test
    public void severalPicturesGoAsOneMessage() throws Exception {
        ChatActivity chat = openChat();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(picture("one.jpg").getPath());
        picked.add(picture("two.jpg").getPath());
        pick(chat, OptionBean.TYPE_PIC, new Intent().putStringArrayListExtra("photoPathList", picked));
        // Two pictures picked together arrive as one message of the type code asserted.
        assertEquals(28, session.otherReceived().get(0).msgType());
        ChatAdapter.MyViewHolder row = (ChatAdapter.MyViewHolder) messages(chat).findViewHolderForAdapterPosition(0);
        assertTrue(row.viewMessage.getMsgItemView() instanceof ChatNineImgView);
        RecyclerView pictures = Accounts.view(row.viewMessage.getMsgItemView(), RecyclerView.class);
        pictures.measure(0, 0);
        // The nine-grid's own list is laid out so both thumbnails exist as children, each with a
        // CustomImageView.
        pictures.layout(0, 0, 480, 400);
        assertEquals(2, pictures.getChildCount());
        assertTrue(Accounts.view(pictures.getChildAt(0), CustomImageView.class) != null);
    }

    @Test
    public void membersPickedInAGroupAreMentionedAndAGroupCallCallsThem() {
        long group = session.groupWithMe();
        ChatActivity chat = openChat(group, "Team");
        WxKeyBoard keyboard = chat.findViewById(R.id.ek_bar);
        // the receipt order asks for the members who must confirm
        keyboard.setInputIcon(BaseKeyBoard.FUNC_TYPE_RECEIPT);
        pickMembers(chat, 12, otherID, "Other");
        assertEquals("@Other ", keyboard.getEtChat().getText().toString());
        keyboard.getEtChat().append("please confirm");
        keyboard.getBtnSend().performClick();
        idle();
        // The receipt goes to the group with the picked member first in relatedUsers.
        assertEquals(otherID, (long) received(group).get(0).relatedUsers().get(0));

        // Opening the call window asks for members with the video request code. Answering with one
        // member must start the conference call.
        keyboard.showVideoOrAudioWindow(true);
        pickMembers(chat, BaseKeyBoard.VIDEO_SELECT_MEMBER, otherID, "Other");
        Intent call = shadowOf(chat).getNextStartedActivity();
        assertEquals(ConferenceChatActivity.class.getName(), call.getComponent().getClassName());
    }

    @Test
    public void aWhisperInAGroupOfThreeReachesOnlyThePicked() {
        final long[] thirdID = new long[1];
        VimService.IMClient third = thirdAccount("Third", "13999300001", thirdID);
        long group = session.groupWithMe(thirdID[0]);
        ChatActivity chat = openChat(group, "Team");
        WxKeyBoard keyboard = chat.findViewById(R.id.ek_bar);
        OptionBean whisper = new OptionBean();
        whisper.setType(OptionBean.TYPE_PRIVATE);
        List<OptionBean> options = new ArrayList<>();
        options.add(whisper);
        // The whisper option asks for the members it goes to. After the send, the other reads the
        // text in the group and the third account holds none.
        keyboard.onOption(0, options, null, null);
        pickMembers(chat, BaseKeyBoard.FUNC_TYPE_PRIVATE, otherID, "Other");
        keyboard.getEtChat().setText("just between us");
        keyboard.getBtnSend().performClick();
        idle();
        assertEquals("just between us", received(group).get(0).body());
        assertEquals(0, seen(third, group));
    }

    @Test
    public void theCallMenuOffersAVoiceCall() {
        ChatActivity chat = openChat();
        ((WxKeyBoard) chat.findViewById(R.id.ek_bar)).showVideoOrAudioWindow(true);
        // The voice entry of the call dialog starts the single call with "isVideoModel" false.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.id_ll_voice).performClick();
        Intent call = shadowOf(chat).getNextStartedActivity();
        assertEquals(SingleVideoActivity.class.getName(), call.getComponent().getClassName());
        assertFalse(call.getBooleanExtra("isVideoModel", true));
    }

    @Test
    public void messagesSelectedTogetherAreForwardedMerged() {
        session.otherSends("first");
        session.otherSends("second");
        ChatActivity chat = openChat();
        ((ChatAdapter.MyViewHolder) messages(chat).findViewHolderForAdapterPosition(0)).viewMessage.exeLongClick();
        // The "more" entry turns on selection. Each row's check box is tapped, then forward.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ll_more).performClick();
        idle();
        for (int i = 0; i < 2; i++) {
            ((ChatAdapter.MyViewHolder) messages(chat).findViewHolderForAdapterPosition(i)).chMsg.performClick();
        }
        chat.findViewById(R.id.ll_forward).performClick();
        // The forward choice dialog's list is laid out so row 1, the merged forward, exists. That
        // row must start the chat picker with "isCombine" and both messages.
        RecyclerView choices = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        choices.measure(0, 0);
        choices.layout(0, 0, 480, 400);
        choices.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent forward = shadowOf(chat).getNextStartedActivity();
        assertEquals(SelectChatListActivity.class.getName(), forward.getComponent().getClassName());
        assertTrue(forward.getBooleanExtra("isCombine", false));
        assertEquals(2, forward.getParcelableArrayListExtra("msgList").size());
    }

    @Test
    public void anExpiredFileForwardedMergedGoesWithItsNewLink() throws Exception {
        com.evvonex.imsdk.chatbean.MsgText text = new com.evvonex.imsdk.chatbean.MsgText();
        text.setBody("see the file");
        com.evvonex.imsdk.chatbean.MsgFile file = new com.evvonex.imsdk.chatbean.MsgFile();
        file.setFileName("old.jpg");
        file.setLocalPath(picture("old.jpg").getPath());
        file.setUrl("expired");
        // A file with an expired url and a validity of 1 is forwarded merged with a text. The
        // newest message the other holds must carry a new, non-empty url.
        file.setValidity(1);
        ChatMsgUtil.transferMsg(otherID, new ArrayList<com.evvonex.imsdk.chatbean.ChatMsg>(java.util.Arrays.asList(text, file)), true);
        idle();
        List<VimService.Msg> received = session.otherReceived();
        String url = new VimService.MsgCombine(received.get(received.size() - 1)).mVt_FileMsg().get(0).url();
        assertFalse(url.isEmpty() || url.equals("expired"));
    }

    @Test
    public void theBackgroundSetInTheChatSettingsIsShown() throws Exception {
        // The other adds me as a contact without verification, so the one-to-one settings offer
        // the background item.
        other.contactService().addContactNoVerify(me, "", "", new VimCallBack.FnCbError() {
            @Override
            public void call(int code) {
            }
        });
        idle();
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, chatIntent(otherID, "Other")).setup();
        ChatActivity chat = controller.get();
        chat.findViewById(R.id.id_iv_title_rightbutton).performClick();
        Activity settings = next(chat);
        Accounts.binding(settings, ActivityPersonalSettingBinding.class).llPersonalSettingSetBackgroud.performClick();
        Intent choose = shadowOf(settings).getNextStartedActivity();
        assertEquals(SetChatBackgroundActivity.class.getName(), choose.getComponent().getClassName());
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(picture("wall.jpg").getPath());
        // The background screen's answer is delivered to the settings screen as if a picture had
        // been chosen.
        shadowOf(settings).receiveResult(choose, Activity.RESULT_OK, new Intent().putStringArrayListExtra("data", chosen));
        idle();
        // Pausing and resuming the same chat must show the chosen picture as its background.
        controller.pause().resume();
        idle();
        assertNotNull(Accounts.binding(chat, ActivityChatBinding.class).ivBackground.getDrawable());
    }

    @Test
    public void aGroupEraserClearsTheDayForThoseChosen() {
        long group = session.groupWithMe();
        ChatActivity chat = openChat(group, "Team");
        WxKeyBoard keyboard = chat.findViewById(R.id.ek_bar);
        GridView orders = Accounts.view(keyboard, KeyboardOrderView.class).findViewById(R.id.gv_apps);
        for (int i = 0; i < orders.getCount(); i++) {
            // The eraser order is found by its icon uri. The today option and save are then
            // confirmed before the member picker.
            if ("&:delete".equals(((EmoticonEntity) orders.getItemAtPosition(i)).getIconUri())) {
                orders.performItemClick(null, i, i);
            }
        }
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.id_ll_eraser_del_today).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.id_btn_dialog_save).performClick();
        // everyone: the group itself
        pickAll(chat);
        // The order's body must name today, and the group's own id must be first in relatedUsers.
        assertEquals("&:delete|today", received(group).get(0).body());
        assertEquals(group, (long) received(group).get(0).relatedUsers().get(0));
    }

    @Test
    public void theEmojiAndPlusButtonsOpenTheirPanels() {
        ChatActivity chat = openChat();
        View keyboard = chat.findViewById(R.id.ek_bar);
        chat.findViewById(R.id.btn_emoticon).performClick();
        // The emoji button shows the emoticon pager. The order option of the "+" panel shows the
        // order grid.
        assertTrue(Accounts.view(keyboard, EmoticonsFuncView.class).isShown());
        option(chat, R.string.chat_option_order);
        assertTrue(Accounts.view(keyboard, KeyboardOrderView.class).isShown());
    }

    @Test
    public void aFlashInAGroupGoesMarkedToThosePicked() {
        long group = session.groupWithMe();
        ChatActivity chat = openChat(group, "Team");
        option(chat, R.string.chat_option_order);
        command(chat, R.string.cmd_flash);
        pickMembers(chat, 12, otherID, "Other");
        WxKeyBoard keyboard = chat.findViewById(R.id.ek_bar);
        keyboard.getEtChat().setText("look here");
        keyboard.getBtnSend().performClick();
        idle();
        VimService.Msg flash = received(group).get(0);
        // The flash body must be recognised by ChatMsgUtil, and the picked member must be its
        // first related user.
        assertTrue(ChatMsgUtil.isContainsFlashMsg(flash.body()));
        assertEquals(otherID, (long) flash.relatedUsers().get(0));
    }

    @Test
    public void aTaskIsSentFromTheCommandsOfAOneToOneChat() {
        ChatActivity chat = openChat();
        option(chat, R.string.chat_option_order);
        command(chat, R.string.cmd_my_task);
        WxKeyBoard keyboard = chat.findViewById(R.id.ek_bar);
        keyboard.getEtChat().append("book the room");
        keyboard.getBtnSend().performClick();
        idle();
        final String[] task = new String[1];
        // The other reads its received tasks. This only works if the callback runs before
        // getRecvTask returns.
        other.extService().getRecvTask(new VimCallBack.FnCbErrTaskVector() {
            @Override
            public void call(int code, org.bytedeco.javacpp.Pointer list) {
                task[0] = ((VimService.TaskVector) list).get(0).body();
            }
        });
        // The task body starts with the mention that the task command put in the input.
        assertEquals("@Other book the room", task[0]);
    }

    @Test
    public void anEraserRequestAsksMeAfterMyOwnEraserToo() {
        ChatActivity chat = openChat();
        option(chat, R.string.chat_option_order);
        // My own eraser order for today is sent first. A later erase request from the other must
        // still raise the confirm dialog with the today tips.
        command(chat, R.string.cmd_eraser);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.id_ll_eraser_del_today).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.id_btn_dialog_save).performClick();
        idle();
        messages(chat);
        session.otherSends("&:delete|today");
        messages(chat);
        View asked = ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView();
        assertEquals(app.getString(R.string.delete_today_msg_tips), ((TextView) asked.findViewById(R.id.id_et_info_content)).getText().toString());
        asked.findViewById(R.id.id_btn_dialog_cancel).performClick();
    }

    @Test
    public void aDayPickedInTheCalendarOpensItsMessages() {
        session.otherSends("today's news");
        Activity calendar = Robolectric.buildActivity(ChatTalkSearchByCalendarActivity.class,
                new Intent(app, ChatTalkSearchByCalendarActivity.class).putExtra("chatId", otherID)).setup().get();
        idle();
        android.widget.ListView months = calendar.findViewById(R.id.lv_calendar);
        // Each month's day grid is built from the list's adapter, and the cell marked TYPE_TODAY
        // is tapped.
        for (int m = 0; m < months.getCount(); m++) {
            GridView days = months.getAdapter().getView(m, null, months).findViewById(R.id.gv_calendar);
            for (int d = 0; d < days.getCount(); d++) {
                if (((com.evvonex.im.bean.ChatCalendarModel) days.getItemAtPosition(d)).getType() == com.evvonex.im.bean.ChatCalendarModel.TYPE_TODAY) {
                    days.performItemClick(null, d, d);
                }
            }
        }
        idle();
        ChatActivity found = (ChatActivity) next(calendar);
        // The chat opened for that day starts with the message sent today.
        assertEquals("today's news", found.getMsgList().get(0).getBody());
    }

    @Test
    public void aBurnMessageBurnsAfterReadingOnBothSides() {
        // An incoming message with activeType 1 is burn-after-reading. The row must show the burn
        // text, not the body.
        session.otherSends(new VimService.Msg().msgType(2).targetId(me).body("read me once").activeType((byte) 1));
        // the chat's row tells of a burn message, not its text; once burnt, no line is left
        assertEquals(app.getString(R.string.burn), rowLine(otherID));
        ChatActivity chat = openChat();
        messages(chat);
        assertEquals(1, chat.getMsgList().size());
        // Fifteen seconds of looper time after the chat is shown burn the message from the open
        // chat, from the row and from a chat opened anew.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(0, chat.getMsgList().size());
        assertEquals("", rowLine(otherID));
        chat = openChat();
        assertEquals(0, chat.getMsgList().size());

        // sent: gone from the open chat when its time is up, still there for the other to read
        WxKeyBoard keyboard = chat.findViewById(R.id.ek_bar);
        // setBurn(true) switches burn mode on directly. The sent text burns from my open chat
        // after 15 s, while the other's copy, its second message, keeps the body.
        ChatMsgUtil.setBurn(true);
        keyboard.getEtChat().setText("burn this");
        keyboard.getBtnSend().performClick();
        idle();
        assertEquals(app.getString(R.string.burn), rowLine(otherID));
        messages(chat);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals(0, chat.getMsgList().size());
        assertEquals("burn this", session.otherReceived().get(1).body());

        // a plain message after it reads as itself
        session.otherSends("plain after the burn");
        // A plain message after the burn one shows its own text on the row.
        assertEquals("plain after the burn", rowLine(otherID));
    }

    @Test
    public void aDeletedNewestMessageLeavesTheRowWithTheNewestLeft() {
        session.otherSends("m1 hello");
        session.otherSends("m2 see you at ten");
        session.otherSends("m3 bring the notes");
        ChatActivity chat = fromRow(otherID);
        // Deleting position 2, the newest, must leave "m2" as the row's line.
        deleteFromMenu(chat, 2);
        assertEquals("m2 see you at ten", rowLine(otherID));

        // the two left, selected together and deleted: the row shows no line
        ((ChatAdapter.MyViewHolder) messages(chat).findViewHolderForAdapterPosition(0)).viewMessage.findViewById(R.id.tv_chat_text).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ll_more).performClick();
        idle();
        // Both remaining rows are selected through "more" and deleted together, which leaves the
        // chat and the row line empty.
        for (int i = 0; i < 2; i++) {
            ((ChatAdapter.MyViewHolder) messages(chat).findViewHolderForAdapterPosition(i)).chMsg.performClick();
        }
        chat.findViewById(R.id.ll_delete).performClick();
        idle();
        assertEquals(0, chat.getMsgList().size());
        assertEquals("", rowLine(otherID));
    }

    /** What came while another chat screen or the settings were in front shows once, in order, also after a failed send. */
    @Test
    public void aChatBackInFrontShowsWhatCameMeanwhileOnce() {
        session.otherSends("hello");
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, chatIntent(otherID, "Other")).setup();
        idle();
        long[] carol = new long[1];
        // Carol is a third account. Her chat is the screen put over mine with over().
        thirdAccount("Carol", "13999550001", carol);
        List<String> expected = new ArrayList<>();
        expected.add("hello");
        over(chat, chatIntent(carol[0], "Carol"));
        // Fifteen messages arrive while my chat is stopped behind Carol's. After Back, and one
        // more live message, each must appear exactly once, in order.
        for (int i = 1; i <= 15; i++) {
            session.otherSends("busy " + i);
            expected.add("busy " + i);
        }
        back(chat);
        session.otherSends("next");
        expected.add("next");
        assertEquals(expected, Accounts.bodies(chat.get()));

        // a delayed message comes after what was sent later, and no other comes twice
        session.otherSendsInTwoMinutes("d1 delayed");
        session.otherSends("x1");
        Accounts.send(chat.get(), "y1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        expected.addAll(java.util.Arrays.asList("x1", "y1", "d1 delayed"));
        chat.get().findViewById(R.id.id_iv_title_rightbutton).performClick();
        over(chat, shadowOf(chat.get()).getNextStartedActivity());
        back(chat);
        assertEquals(expected, Accounts.bodies(chat.get()));

        // a delayed message due while another chat is in front shows on Back, once, after what came before its time
        session.otherSendsInTwoMinutes("d2 delayed");
        session.otherSends("x4");
        over(chat, chatIntent(carol[0], "Carol"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        back(chat);
        expected.addAll(java.util.Arrays.asList("x4", "d2 delayed"));
        assertEquals(expected, Accounts.bodies(chat.get()));

        // mine, delayed to tomorrow: what the other sends meanwhile, behind another chat, still shows on Back
        sendTomorrow(chat.get(), "d3 delayed");
        over(chat, chatIntent(carol[0], "Carol"));
        session.otherSends("z1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(1));
        back(chat);
        expected.addAll(java.util.Arrays.asList("d3 delayed", "z1"));
        assertEquals(expected, Accounts.bodies(chat.get()));

        // blocked: the failed send stays the last, settings and Back add nothing
        otherBlocksMe(true);
        Accounts.send(chat.get(), "m6 into a block");
        expected.add("m6 into a block");
        // The failed send must be the last message and carry the status code asserted. A trip to
        // the settings and back must add nothing.
        assertEquals(4, chat.get().getMsgList().get(expected.size() - 1).getMsgStatus());
        chat.get().findViewById(R.id.id_iv_title_rightbutton).performClick();
        over(chat, shadowOf(chat.get()).getNextStartedActivity());
        back(chat);
        assertEquals(expected, Accounts.bodies(chat.get()));
    }

    /** Older messages pulled down: a delayed one among them shows once, after what came before its time, also when a page starts on it. */
    @Test
    public void aDelayedMessagePulledDownWithTheOlderOnesShowsOnce() {
        List<String> expected = new ArrayList<>();
        for (int i = 1; i <= 20; i++) {
            // The delayed message is queued just before p11, so it comes due after p20 and before
            // r1. The expected list is p1..p20, then "d delayed", then r1.
            if (i == 11) {
                session.otherSendsInTwoMinutes("d delayed");
            }
            session.otherSends("p" + i);
            expected.add("p" + i);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        session.otherSends("r1");
        expected.addAll(java.util.Arrays.asList("d delayed", "r1"));
        ChatActivity chat = openChat();
        pullAll(chat);
        assertEquals(expected, Accounts.bodies(chat));

        // a page that starts on a delayed message: what came while it waited shows when pulled down, once, in order
        session.otherSendsInTwoMinutes("D delayed");
        for (int i = 1; i <= 11; i++) {
            session.otherSends("q" + i);
            expected.add("q" + i);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        expected.add("D delayed");
        for (int i = 1; i <= 11; i++) {
            session.otherSends("s" + i);
            expected.add("s" + i);
        }
        chat = openChat();
        // subList(size-12, size) is the newest twelve messages, the first page a chat shows when
        // opened.
        assertEquals(expected.subList(expected.size() - 12, expected.size()), Accounts.bodies(chat));
        pullAll(chat);
        assertEquals(expected, Accounts.bodies(chat));
    }

    /** A delayed message that waits through my clear comes at its time once, readable, and its count goes on reading; mine deleted before its time stays off my row. */
    @Test
    public void aDelayedMessageClearedOrDeletedBeforeItsTimeComesOnlyToThoseWhoHaveIt() {
        session.otherSends("hello");
        session.otherSendsInTwoMinutes("D2 delayed");
        ActivityController<ChatActivity> cleared = Robolectric.buildActivity(ChatActivity.class, chatIntent(otherID, "Other")).setup();
        idle();
        cleared.get().findViewById(R.id.id_iv_title_rightbutton).performClick();
        Accounts.binding(next(cleared.get()), ActivityPersonalSettingBinding.class).llPersonalSettingClear.performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.id_btn_dialog_save).performClick();
        idle();
        // The cleared chat is closed fully before D2 comes due, so its arrival is counted on the
        // row as 1 unread.
        cleared.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertEquals("1", ((TextView) rowOf(otherID).findViewById(R.id.tv_conversation_unread)).getText().toString());
        ChatActivity chat = fromRow(otherID);
        assertEquals(java.util.Arrays.asList("D2 delayed"), Accounts.bodies(chat));
        // Opening the chat from its row reads the unread message, so the badge is hidden.
        assertEquals(View.GONE, rowOf(otherID).findViewById(R.id.tv_conversation_unread).getVisibility());

        // mine for tomorrow, deleted from its menu before its time: the other gets it at its time, my row keeps the newest I have
        sendTomorrow(chat, "d9");
        // Position 1 is my delayed d9, deleted before its time. The other still gets it, and my
        // row keeps "D2 delayed".
        deleteFromMenu(chat, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(1));
        assertEquals("d9", session.otherReceived().get(session.otherReceived().size() - 1).body());
        assertEquals("D2 delayed", rowLine(otherID));
        assertEquals(java.util.Arrays.asList("D2 delayed"), Accounts.bodies(fromRow(otherID)));
    }

    /** My delayed message coming due with my chat open keeps its one place there: each pull shows every message once, also reopened. */
    @Test
    public void myDelayedMessageComingDueWithMyChatOpenShowsOnceOnEveryPull() {
        ChatActivity chat = openChat();
        List<String> expected = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            Accounts.send(chat, "p" + i);
            expected.add("p" + i);
        }
        sendTomorrow(chat, "D");
        // Index 5 is D, sent after p1..p5. Its send time is kept to compare with the reopened
        // bubble.
        long sent = chat.getMsgList().get(5).getTime();
        expected.add("D");
        for (int i = 1; i <= 11; i++) {
            if (i <= 5) {
                Accounts.send(chat, "q" + i);
            } else {
                session.otherSends("q" + i);
            }
            expected.add("q" + i);
        }
        chat = fromRow(otherID);
        // expected holds p1..p5, D and q1..q11, 17 entries. subList(5, 17) is D through q11, the
        // twelve the first page shows.
        assertEquals(expected.subList(5, 17), Accounts.bodies(chat));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(1));
        pullAll(chat);
        assertEquals(expected, Accounts.bodies(chat));
        assertEquals("q11", rowLine(otherID));
        assertEquals(expected.subList(5, 17), Accounts.bodies(chat = fromRow(otherID)));
        pullAll(chat);
        assertEquals(expected, Accounts.bodies(chat));
        // its bubble, reopened, has its send time
        assertEquals(sent, chat.getMsgList().get(5).getTime());

        // on an older page when it comes due: pulled down, it shows there once
        for (int i = 1; i <= 3; i++) {
            Accounts.send(chat, "o" + i);
            expected.add("o" + i);
        }
        sendTomorrow(chat, "E");
        expected.add("E");
        for (int i = 1; i <= 14; i++) {
            Accounts.send(chat, "s" + i);
            expected.add("s" + i);
        }
        chat = fromRow(otherID);
        // expected now holds 17 + 3 + 1 + 14 = 35 entries. The first page is the newest twelve,
        // s3..s14, so E must come in through pulls.
        assertEquals(expected.subList(expected.size() - 12, expected.size()), Accounts.bodies(chat));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(1));
        pullAll(chat);
        assertEquals(expected, Accounts.bodies(chat));

        // the last deleted from its menu: my row shows the one before it, not E
        deleteFromMenu(chat = fromRow(otherID), 11);
        assertEquals("s13", rowLine(otherID));
    }

    /** Deletes the message at the position from its long-press menu, confirmed. */
    private static void deleteFromMenu(ChatActivity chat, int position) {
        ((ChatAdapter.MyViewHolder) messages(chat).findViewHolderForAdapterPosition(position)).viewMessage.findViewById(R.id.tv_chat_text).performLongClick();
        // Delete is confirmed through the yes button of the dialog that follows.
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ll_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pop_remove_yes).performClick();
        idle();
    }

    /** Pulls the chat down four times, as many as its older pages here need. */
    private static void pullAll(ChatActivity chat) {
        // The listener is read from SwipeRefreshLayout's private mListener field, so each pull
        // calls onRefresh directly, without a drag gesture.
        android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener pulled = org.robolectric.util.ReflectionHelpers.getField(chat.findViewById(R.id.swipeRefreshLayout), "mListener");
        for (int i = 0; i < 4; i++) {
            pulled.onRefresh();
            idle();
        }
    }

    /** A group chat filtered to one member stays filtered after the group settings and Back. */
    @Test
    public void aChatFilteredToOneMemberStaysSoBackFromTheSettings() {
        long[] carl = new long[1];
        VimService.IMClient third = thirdAccount("Carl", "13999550002", carl);
        long group = session.groupWithMe(carl[0]);
        VimCallBack.FnCbErrLongLongBadWord sent = new VimCallBack.FnCbErrLongLongBadWord() {
            @Override
            public void call(int code, long time, long msgID, org.bytedeco.javacpp.Pointer badWord) {
            }
        };
        for (String text : new String[]{"c1", "c2"}) {
            // Carl's messages go through his own client. sendMessage's result is ignored through
            // the empty callback.
            third.chatService().sendMessage(new VimService.Msg().msgType(2).targetId(group).body(text), sent);
        }
        session.otherSends(new VimService.Msg().msgType(2).targetId(group).body("g2"));
        session.otherSends(new VimService.Msg().msgType(2).targetId(group).body("g3"));
        BaseInfoBean info = new BaseInfoBean();
        info.setID(group);
        // The chat is opened with a search extension for Carl's id, which filters the group chat
        // to his messages only.
        ChatActivity.start(app, info, ChatExtBean.buildSearchExt(0, carl[0]));
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        idle();
        assertEquals(java.util.Arrays.asList("c1", "c2"), Accounts.bodies(chat.get()));
        // live, behind Home and behind the settings, another member writing too: only Carl's, in order, once
        session.otherSends(new VimService.Msg().msgType(2).targetId(group).body("g6"));
        third.chatService().sendMessage(new VimService.Msg().msgType(2).targetId(group).body("c3"), sent);
        idle();
        assertEquals(java.util.Arrays.asList("c1", "c2", "c3"), Accounts.bodies(chat.get()));
        // Carl's c4 and the other's g5 arrive while the chat is stopped. Only c4 must show after
        // restart.
        chat.pause().stop();
        third.chatService().sendMessage(new VimService.Msg().msgType(2).targetId(group).body("c4"), sent);
        session.otherSends(new VimService.Msg().msgType(2).targetId(group).body("g5"));
        chat.restart().start().resume();
        idle();
        assertEquals(java.util.Arrays.asList("c1", "c2", "c3", "c4"), Accounts.bodies(chat.get()));
        chat.get().findViewById(R.id.id_iv_title_rightbutton).performClick();
        // The group settings are put over the chat while c5 and g7 arrive. Back must add only c5.
        over(chat, shadowOf(chat.get()).getNextStartedActivity());
        session.otherSends(new VimService.Msg().msgType(2).targetId(group).body("g7"));
        third.chatService().sendMessage(new VimService.Msg().msgType(2).targetId(group).body("c5"), sent);
        back(chat);
        assertEquals(java.util.Arrays.asList("c1", "c2", "c3", "c4", "c5"), Accounts.bodies(chat.get()));
    }

    @Test
    public void aContactOfThePhoneIsSentAsACard() {
        // PhoneContacts answers the contacts query, so the card is built from its single row.
        Robolectric.setupContentProvider(PhoneContacts.class, ContactsContract.AUTHORITY);
        ChatActivity chat = openChat();
        pick(chat, OptionBean.TYPE_CARD, new Intent().setData(ContactsContract.CommonDataKinds.Phone.CONTENT_URI));
        String card = session.otherReceived().get(0).body();
        // The card body must contain the name and the number's first digits.
        assertTrue(card.contains("Ann Lee") && card.contains("555"));
    }

    /** The phone's contacts: one. */
    public static class PhoneContacts extends Accounts.QueryProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor contacts = new MatrixCursor(new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Phone.NUMBER});
            // The row is returned for any query, with its two columns.
            contacts.addRow(new Object[]{"Ann Lee", "555 0100"});
            return contacts;
        }
    }

    /** What the other account finds in the group, oldest first. */
    private List<VimService.Msg> received(long group) {
        final List<VimService.Msg> found = new ArrayList<>();
        // The other's last 20 group messages, read through its own client. found is returned at
        // once, so it only holds them if the callback ran before getMessages returned.
        other.chatService().getMessages(group, 0, 20, 0, new VimCallBack.FnCbErrLongMsgPtrVector() {
            @Override
            public void call(int code, long targetID, org.bytedeco.javacpp.Pointer messages) {
                VimService.MsgPtrVector vector = (VimService.MsgPtrVector) messages;
                for (int i = 0; i < vector.size(); i++) {
                    found.add(vector.get(i));
                }
            }
        });
        return found;
    }

    private File picture(String name) throws Exception {
        return picture(name, 20);
    }

    private File picture(String name, int width) throws Exception {
        File picture = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A JPEG of the given width and 20 px high, quality 90, is written to the cache
            // directory under the given name.
            android.graphics.Bitmap.createBitmap(width, 20, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        return picture;
    }

    /** The group member picker the chat started for the request answers with one member. */
    private static void pickMembers(ChatActivity chat, int request, long memberID, String name) {
        // The pending picker request is popped and its code checked, so the test fails if the chat
        // asked for a different picker.
        ShadowActivity.IntentForResult picker = shadowOf(chat).getNextStartedActivityForResult();
        assertEquals(request, picker.requestCode);
        Member member = new Member();
        member.setID(memberID);
        member.setName(name);
        ArrayList<Member> members = new ArrayList<>();
        members.add(member);
        // The answer is a one-member list under "data", delivered to the chat as RESULT_OK.
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("data", members));
        idle();
    }

    /** "All members" tapped in the group member picker the chat started. */
    private static void pickAll(ChatActivity chat) {
        ShadowActivity.IntentForResult picker = shadowOf(chat).getNextStartedActivityForResult();
        // The real member picker is built from the chat's request. Its group header is tapped, and
        // whatever result it set is handed back.
        Activity members = Robolectric.buildActivity(SelectGroupMemberActivity.class, picker.intent).setup().get();
        Accounts.binding(members, ActivitySelectGroupMemberBinding.class).viewContactHead.llContactsGroup.performClick();
        shadowOf(chat).receiveResult(picker.intent, Activity.RESULT_OK, shadowOf(members).getResultIntent());
        idle();
    }

    /** Taps "+" and the option of that name on its first page. */
    private static void option(ChatActivity chat, int name) {
        chat.findViewById(R.id.btn_plug).performClick();
        KeyboardPlugPageView panel = Accounts.view(chat.findViewById(R.id.ek_bar), KeyboardPlugPageView.class);
        assertTrue(panel.isShown());
        // The panel is measured exactly 480×400 and laid out, so its first page's RecyclerView
        // creates its option cells.
        panel.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        panel.layout(0, 0, 480, 400);
        RecyclerView page = Accounts.view(panel, RecyclerView.class);
        for (int i = 0; i < page.getChildCount(); i++) {
            // Only options on the first page, now laid out, can match. A name that is not there
            // taps nothing.
            if (chat.getString(name).equals(((TextView) page.getChildAt(i)).getText().toString())) {
                page.getChildAt(i).performClick();
            }
        }
    }

    /** Taps the command of that name in the keyboard's command grid. */
    private static void command(ChatActivity chat, int name) {
        GridView orders = Accounts.view(chat.findViewById(R.id.ek_bar), KeyboardOrderView.class).findViewById(R.id.gv_apps);
        for (int i = 0; i < orders.getCount(); i++) {
            // Each cell is built from the grid's adapter to read its label, so the grid does not
            // need to be laid out.
            if (chat.getString(name).equals(((TextView) orders.getAdapter().getView(i, null, orders)).getText().toString())) {
                orders.performItemClick(null, i, i);
            }
        }
    }

    /** Opens the chat with the other account, as its contact screen does. */
    private ChatActivity openChat() {
        return openChat(otherID, "Other");
    }

    private ChatActivity openChat(long targetID, String name) {
        // The intent comes from ChatActivity.start, as the app builds it. idle() lets the loading
        // finish before the screen is returned.
        ActivityController<ChatActivity> controller = Robolectric.buildActivity(ChatActivity.class, chatIntent(targetID, name)).setup();
        idle();
        controller.visible();
        return controller.get();
    }

    private Intent chatIntent(long targetID, String name) {
        BaseInfoBean info = new BaseInfoBean();
        info.setID(targetID);
        info.setName(name);
        ChatActivity.start(app, info);
        // The chat start is read from the application's queue, and the test fails at once if
        // nothing was started.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    /** A third account signed in on a client of its own; its user id goes in id[0]. */
    private VimService.IMClient thirdAccount(String name, String phone, final long[] id) {
        // The third client is set up in the app's cache directory. It registers and signs in on
        // Accounts.SERVER with its own phone number.
        VimService.IMClient third = VimService.getClient();
        third.init(app.getCacheDir().getPath(), "", null);
        third.authService().quickRegister(Accounts.SERVER, name, phone, "secret1A", new VimCallBack.FnCbError() {
            @Override
            public void call(int code) {
            }
        });
        third.authService().login(phone, "secret1A", Accounts.SERVER, new VimCallBack.FnCbErrLongLongStr() {
            @Override
            public void call(int code, long userID, long code2, String server) {
                // id[0] is written by the login callback. It stays 0 if the callback does not run
                // before login returns.
                id[0] = userID;
            }
        });
        return third;
    }

    /** How many messages of the conversation the account on that client has. */
    private static int seen(VimService.IMClient client, long targetID) {
        // -1 stays when the callback never ran, so a missing answer cannot pass as zero messages.
        final int[] seen = {-1};
        client.chatService().getMessages(targetID, 0, 20, 0, new VimCallBack.FnCbErrLongMsgPtrVector() {
            @Override
            public void call(int code, long targetID, org.bytedeco.javacpp.Pointer messages) {
                seen[0] = (int) ((VimService.MsgPtrVector) messages).size();
            }
        });
        return seen[0];
    }

    /** The chat's row on the chat tab of a main screen shown. */
    private static View rowOf(long id) {
        // A fresh main screen is built for every call, so the row reflects the current state. 600
        // ms on the looper lets its conversation list load.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        return Accounts.row((RecyclerView) main.findViewById(R.id.rc_conversation), id);
    }

    /** The last line the chat's row shows on the chat tab. */
    private static String rowLine(long id) {
        return ((TextView) rowOf(id).findViewById(R.id.tv_conversation_msg)).getText().toString();
    }

    /** The chat's row on the chat tab tapped: the chat screen it opens. */
    private ChatActivity fromRow(long id) {
        // Tapping the row starts the chat through the application's queue. The chat is built from
        // that intent and idled.
        rowOf(id).performClick();
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        idle();
        return chat;
    }

    /** The notice line each message of the open chat shows ("" where it shows none), top to bottom. */
    private static List<String> weakHints(ChatActivity chat) {
        RecyclerView list = messages(chat);
        List<String> hints = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            ChatTimeZoneView hint = ((ChatAdapter.MyViewHolder) list.findViewHolderForAdapterPosition(i)).weakHint;
            // A hidden notice line reads as "", so positions line up with the messages.
            hints.add(hint.getVisibility() == View.VISIBLE ? hint.getLocalTextView().getText().toString() : "");
        }
        return hints;
    }

    /** All the text a view shows. */
    private static String shown(View view) {
        // A TextView, including subclasses such as buttons, gives its own text. A group gives each
        // child's text followed by a newline.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            text.append(shown(((android.view.ViewGroup) view).getChildAt(i))).append('\n');
        }
        return text.toString();
    }

    /** The screen opened over the chat, the chat paused and stopped behind it. */
    private ActivityController<? extends Activity> front;

    private void over(ActivityController<ChatActivity> chat, Intent screen) {
        // The chat is paused before the front screen is set up and stopped after it, as Android
        // does when a new screen covers an old one.
        chat.pause();
        front = Robolectric.buildActivity(activityClass(screen), screen).setup();
        chat.stop();
        idle();
    }

    /** The camera is handed a place for the photo that Android 7 and later let leave the app. */
    @Test
    public void theCameraOpensWithAPlaceForThePhoto() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // the camera folder was fixed by the run's first test: the app's FileProvider reads that storage anew
        ShadowEnvironment.setExternalStorageDirectory(new File(FilePathUtil.FILEDIR).getParentFile().toPath());
        ReflectionHelpers.<java.util.Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // as Android does for an app that targets 7 or later
        ReflectionHelpers.callStaticMethod(StrictMode.class, "enableDeathOnFileUriExposure");
        try {
            ImageUtil.takePic(screen, BaseKeyBoard.FUNC_TYPE_CAMERA);
        } finally {
            ReflectionHelpers.callStaticMethod(StrictMode.class, "disableDeathOnFileUriExposure");
        }
        // The started intent must be an image capture. takePic itself must not throw with file URI
        // exposure treated as fatal.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(screen).getNextStartedActivity().getAction());
    }

    /** Back from the screen in front to the chat. */
    private void back(ActivityController<ChatActivity> chat) {
        // Back goes to the front screen. The chat then restarts and resumes before the front
        // screen stops and is destroyed, as Android orders it.
        front.get().onBackPressed();
        front.pause();
        chat.restart().start().resume();
        front.stop().destroy();
        idle();
    }

    /** The screen the activity started, made. */
    private static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        // The screen is built from the class named in the intent's component and idled before it
        // is returned.
        Activity next = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
        idle();
        return next;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // A class name that cannot be loaded becomes an AssertionError, so the test fails
            // rather than throwing a checked exception.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static RecyclerView messages(ChatActivity chat) {
        RecyclerView list = chat.findViewById(R.id.rc_chat);
        // measure(0, 0) passes unspecified specs. The 4000 px layout makes the list bind every row
        // these tests read.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return list;
    }

    /** Picks something with an option of the keyboard's panel: the screen it opens hands back data. */
    private static void pick(ChatActivity chat, int optionType, Intent data) {
        OptionBean option = new OptionBean();
        option.setType(optionType);
        List<OptionBean> options = new ArrayList<>();
        options.add(option);
        ((WxKeyBoard) chat.findViewById(R.id.ek_bar)).onOption(0, options, null, null);
        idle();
        Intent picker = shadowOf(chat).getNextStartedActivity();
        assertNotNull(picker);
        shadowOf(chat).receiveResult(picker, Activity.RESULT_OK, data);
        idle();
    }

    private static void idle() {
        // Runs every main looper task due now without moving its clock. Delayed work is reached
        // only through idleFor.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
