package com.evvonex.im.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvonex.im.MainActivity;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.common.ProfileManager;
import com.evvonex.im.databinding.ActivityMainBinding;
import com.evvonex.im.databinding.ViewHomepageTitlebarBinding;
import com.evvonex.im.ui.activity.AddActivity;
import com.evvonex.im.ui.activity.ChatBoxInfomationActivity;
import com.evvonex.im.ui.activity.ChatActivity;
import com.evvonex.im.ui.activity.NoteActivity;
import com.evvonex.im.ui.activity.MultiAccountActivity;
import com.evvonex.im.ui.activity.SysMsgActivity;
import com.evvonex.im.ui.activity.task.TaskActivity;
import com.evvonex.im.ui.widget.ItemSlideHelper;
import com.evvonex.imsdk.model.Chat;

import com.evvonex.im.bean.Conversation;
import com.evvonex.im.ui.Accounts;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.utils.ImageGeneralConversationUtil;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.chatbean.ChatMsgBuilder;
import com.evvonex.imsdk.model.ResultCallBack;
import com.evvonex.imsdk.model.SDKClient;
import com.evvonex.imsdk.util.JsonToolHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

import vrv.imsdk.api.VimCallBack;
import vrv.imsdk.api.VimService;

/** The conversation list: what another account writes, read marks, folders. */
@RunWith(RobolectricTestRunner.class)
public class ConversationHelperTest {

    @Test
    public void aMessageFromAnotherAccountIsAnUnreadConversationUntilRead() {
        long alice = Accounts.register("13960000011", "Alice", "secret1");
        Accounts.login("13960000011", "secret1");
        SDKClient other = Accounts.otherPhone("13960000012", "Bob", "secret2");
        long bob = other.getUserID();

        send(other, alice, "hello alice");
        ConversationHelper.restructure(false);

        List<Conversation> list = ConversationHelper.getList();
        assertEquals(1, list.size());
        assertEquals(bob, list.get(0).getID());
        assertEquals(1, ConversationHelper.getUnreadNum());

        ConversationHelper.setMsgRead(list.get(0));
        idle();
        assertEquals(0, ConversationHelper.getUnreadNum());
    }

    @Test
    public void twoConversationsDraggedTogetherMakeAFolderUntilItIsDissolved() {
        long alice = Accounts.register("13960000021", "Alice", "secret1");
        Accounts.login("13960000021", "secret1");
        SDKClient bob = Accounts.otherPhone("13960000022", "Bob", "secret2");
        SDKClient carol = Accounts.otherPhone("13960000023", "Carol", "secret3");
        send(bob, alice, "from bob");
        send(carol, alice, "from carol");
        ConversationHelper.restructure(false);
        List<Conversation> list = ConversationHelper.getList();
        assertEquals(2, list.size());

        ConversationHelper.combineConversations(RuntimeEnvironment.getApplication(), list.get(0), list.get(1));
        idle();

        list = ConversationHelper.getList();
        assertEquals(1, list.size());
        Conversation room = list.get(0);
        assertEquals(Conversation.FLAG_ROOM, room.getTag());
        assertEquals(2, room.getRoomUnread());
        assertEquals(2, ConversationHelper.getListByRoom(ConversationHelper.indexByRoomID(room.getRoomID())).size());

        ConversationHelper.deleteItem(room);
        idle();
        assertEquals(2, ConversationHelper.getList().size());
    }

    @Test
    public void theSwipeMenuMarksAConversationReadAndDeletesIt() throws Exception {
        Accounts.Session session = new Accounts.Session();
        session.otherSends("swipe me");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        View badge = Accounts.binding(main, ActivityMainBinding.class).tvConversationTotalUnread.textView;
        RecyclerView rows = main.findViewById(R.id.rc_conversation);
        assertEquals(View.VISIBLE, badge.getVisibility());

        swipe(rows, session.otherID, R.id.bt_menu_read);
        assertEquals(View.GONE, badge.getVisibility());
        // read, the same button marks it unread again
        swipe(rows, session.otherID, R.id.bt_menu_read);
        assertEquals(View.VISIBLE, badge.getVisibility());

        swipe(rows, session.otherID, R.id.bt_menu_delete);
        assertEquals(-1, Accounts.chats(rows).indexOf(session.otherID));
        for (Chat chat : RequestHelper.getChatList()) {
            assertFalse(chat.getID() == session.otherID);
        }
    }

    @Test
    public void aMessageReadInTheOpenChatLeavesNoCountOnItsRowOrTheBadge() {
        Accounts.Session session = new Accounts.Session();
        session.otherSends("hello");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView rows = main.get().findViewById(R.id.rc_conversation);
        Accounts.row(rows, session.otherID).performClick();
        Intent open = shadowOf(main.get()).getNextStartedActivity();
        main.pause().stop();
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, open).setup().visible();
        idle();

        session.otherSends("are you there?");
        chat.get().onBackPressed();
        chat.pause().stop().destroy();
        main.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(View.GONE, Accounts.row(rows, session.otherID).findViewById(R.id.tv_conversation_unread).getVisibility());
        assertEquals(View.GONE, Accounts.binding(main.get(), ActivityMainBinding.class).tvConversationTotalUnread.textView.getVisibility());
    }

    @Test
    public void theBadgeCountsAGroupsUnreadToo() {
        Accounts.Session session = new Accounts.Session();
        session.otherSends("from a friend");
        long group = session.groupWithMe();
        session.otherSends(new VimService.Msg().msgType(2).targetId(group).body("one"));
        session.otherSends(new VimService.Msg().msgType(2).targetId(group).body("two"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("3", Accounts.binding(main, ActivityMainBinding.class).tvConversationTotalUnread.textView.getText().toString());
    }

    @Test
    public void aPinnedChatComesFirstAStrangersToo() throws Exception {
        Accounts.Session session = new Accounts.Session();
        session.otherSends("from a stranger");
        send(Accounts.otherPhone("13960000052", "Bob", "secret2"), session.me, "newer");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView rows = main.findViewById(R.id.rc_conversation);
        assertEquals(2, Accounts.chats(rows).indexOf(session.otherID));

        swipe(rows, session.otherID, R.id.bt_menu_top);
        assertEquals(0, Accounts.chats(rows).indexOf(session.otherID));
    }

    @Test
    public void theTitleBarOpensItsMenusAndTheTasks() {
        Accounts.register("13960000031", "Tina", "secret1");
        Accounts.login("13960000031", "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewHomepageTitlebarBinding title = Accounts.binding(main, ActivityMainBinding.class).homeTitle;

        title.idHomepageIvAdd.performClick();
        PopupWindow menu = shadowOf(main.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.id_homepage_ll_addfriend).performClick();
        assertEquals(AddActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertFalse(menu.isShowing());

        title.idHomepageIvMulit.performClick();
        shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.id_homepage_ll_addServer).performClick();
        assertEquals(MultiAccountActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        title.arenewMainTask.performClick();
        assertEquals(TaskActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFriendRequestShowsAsTheSystemMessagesRowAndKeepsItsBriefWhenDeclined() {
        long uma = Accounts.register("13960000041", "Uma", "secret1");
        long vic = Accounts.register("13960000042", "Vic", "secret2");
        long wes = Accounts.register("13960000043", "Wes", "secret3");
        Accounts.login("13960000041", "secret1");
        Accounts.loginChild("13960000042", "secret2");
        Accounts.actAs(vic);
        RequestHelper.addContact(uma, "", "", new Accounts.Result<>());
        RequestHelper.addContact(wes, "", "", new Accounts.Result<>());
        Accounts.actAs(0);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        RecyclerView rows = main.get().findViewById(R.id.rc_conversation);
        assertEquals(main.get().getString(R.string.checkingmsg_item_0), ((TextView) Accounts.row(rows, -1L).findViewById(R.id.tv_conversation_name)).getText().toString());
        assertEquals("Vic wants to add you as a friend", ((TextView) Accounts.row(rows, -1L).findViewById(R.id.tv_conversation_msg)).getText().toString());

        // the row opens the system messages, the request is declined there
        Accounts.row(rows, -1L).performClick();
        main.pause().stop();
        SysMsgActivity sysMsg = Robolectric.buildActivity(SysMsgActivity.class, shadowOf(main.get()).getNextStartedActivity()).setup().get();
        idle();
        RecyclerView list = sysMsg.findViewById(R.id.rc_list);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.getChildAt(0).performClick();
        Robolectric.buildActivity(ChatBoxInfomationActivity.class, shadowOf(sysMsg).getNextStartedActivity()).setup().get().findViewById(R.id.bt_refuse).performClick();
        idle();
        // the main screen opened again rebuilds the list
        rows = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.rc_conversation);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        assertEquals("Vic wants to add you as a friend", ((TextView) Accounts.row(rows, -1L).findViewById(R.id.tv_conversation_msg)).getText().toString());

        // log out, sign in as Wes (Vic's request to him is his row), log out, sign in as Uma again
        for (String[] account : new String[][]{{"13960000043", "secret3"}, {"13960000041", "secret1"}}) {
            RequestHelper.logout(null);
            ProfileManager.logoutSuccess(main.get());
            Accounts.login(account[0], account[1]);
            rows = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.rc_conversation);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        }
        assertEquals("Vic wants to add you as a friend", ((TextView) Accounts.row(rows, -1L).findViewById(R.id.tv_conversation_msg)).getText().toString());
    }

    @Test
    public void aDissolvedGroupsNoticeIsBriefedInTheSystemMessagesRow() {
        Accounts.Session session = new Accounts.Session();
        long group = session.groupWithMe();
        session.other.groupService().removeGroup(1, group, new VimCallBack.FnCbError() {
            @Override
            public void call(int code) {
            }
        });
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        String brief = ((TextView) Accounts.row(main.findViewById(R.id.rc_conversation), -1L).findViewById(R.id.tv_conversation_msg)).getText().toString();
        assertTrue(brief, brief.matches("The group was dissolved by User \\d+"));
    }

    @Test
    public void aPictureLastInAChatIsBriefedAndTheNotepadNamedInTheirRows() throws Exception {
        Accounts.Session session = new Accounts.Session();
        java.io.File picture = new java.io.File(session.app.getCacheDir(), "sunset.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picture)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        session.otherSends(new VimService.MsgImg().thumbPath(picture.getPath()).mainPath(picture.getPath()).msgType(5).targetId(session.me));
        NoteActivity notes = Robolectric.buildActivity(NoteActivity.class).setup().get();
        ((android.widget.EditText) notes.findViewById(R.id.et_chat)).setText("buy milk");
        notes.findViewById(R.id.btn_send).performClick();
        idle();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        RecyclerView rows = main.findViewById(R.id.rc_conversation);
        assertEquals(main.getString(R.string.image), ((TextView) Accounts.row(rows, session.otherID).findViewById(R.id.tv_conversation_msg)).getText().toString());
        assertFalse(((TextView) Accounts.row(rows, ChatMsgApi.getNoteMsgID()).findViewById(R.id.tv_conversation_name)).getText().toString().isEmpty());
    }

    /** A room's head finished after its row's view went to another room reaches the view that shows the room then. */
    @Test
    public void aRoomsHeadReachesTheViewShowingTheRoomWhenItIsBuilt() throws Exception {
        long alice = Accounts.register("13960000061", "Alice", "secret1");
        Accounts.login("13960000061", "secret1");
        for (int i = 2; i <= 5; i++) {
            send(Accounts.otherPhone("1396000006" + i, "User" + i, "secret2"), alice, "hi");
        }
        ConversationHelper.restructure(false);
        List<Conversation> list = ConversationHelper.getList();
        ConversationHelper.combineConversations(RuntimeEnvironment.getApplication(), list.get(0), list.get(1));
        idle();
        ConversationHelper.combineConversations(RuntimeEnvironment.getApplication(), list.get(2), list.get(3));
        idle();
        list = ConversationHelper.getList();
        String first = "";
        for (Conversation member : ConversationHelper.getListByRoom(ConversationHelper.indexByRoomID(list.get(0).getRoomID()))) {
            first += member.getID() + "_";
        }
        android.app.Activity screen = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        android.widget.LinearLayout rows = new android.widget.LinearLayout(screen);
        CustomImageView reused = new CustomImageView(screen);
        CustomImageView shown = new CustomImageView(screen);
        rows.addView(reused);
        rows.addView(shown);
        screen.setContentView(rows);

        // while the first room's head is built, its view is reused for the second room and another view shows the first
        ImageGeneralConversationUtil.showImages(list.get(0), reused, screen);
        ImageGeneralConversationUtil.showImages(list.get(1), reused, screen);
        ImageGeneralConversationUtil.showImages(list.get(0), shown, screen);
        for (int i = 0; i < 60 && (shown.getController() == null || reused.getController() == null); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(String.valueOf(shown.getController()).contains(first + ".jpg"));
        assertFalse(String.valueOf(reused.getController()).contains(first + ".jpg"));
    }

    /** Taps a button of the row's swipe menu; the menu closes and runs it on a thread of its own. */
    private static void swipe(RecyclerView rows, long id, int button) throws InterruptedException {
        Accounts.row(rows, id).findViewById(button).performClick();
        ((ItemSlideHelper.Callback) rows.getAdapter()).clickMenuClose();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    }

    private static <X, Y, Z> ResultCallBack<X, Y, Z> check() {
        return new ResultCallBack<X, Y, Z>() {
            public void onSuccess(X x, Y y, Z z) {
            }

            public void onError(int code, String message) {
                throw new AssertionError(code + " " + message);
            }
        };
    }

    private static void send(SDKClient from, long to, String text) {
        ChatMsg msg = new ChatMsgBuilder(to).setMsgType(2).setBody(JsonToolHelper.buildTxtJson(text)).createOrigin();
        from.getChatService().sendMsg(msg, check(), null);
        idle();
    }

    private static void idle() {
        Accounts.idle();
    }
}
