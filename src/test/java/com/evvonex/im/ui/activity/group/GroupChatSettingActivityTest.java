/*
 * These tests drive the group settings screen and the screens reached from it. Accounts helpers
 * register users, log one in and others as child accounts, befriend them and switch the acting
 * account with actAs. Async SDK results are waited on through Result.await and Accounts.idle.
 * Robolectric does not launch started activities, so each follow-up screen is built by hand from
 * the shadow's next started intent. The private helpers at the end wrap reading the toast, an
 * upward finger drag, a text send, and the quit-and-confirm flow that also checks the intent
 * started.
 */
package com.evvonex.im.ui.activity.group;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.evvonex.im.MainActivity;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.BaseInfoBean;
import com.evvonex.im.databinding.ActivityGroupChatSettingBinding;
import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.keyboard.WxKeyBoard;
import com.evvonex.im.ui.Accounts;
import com.evvonex.im.ui.activity.ChatActivity;
import com.evvonex.im.ui.activity.SysMsgActivity;
import com.evvonex.im.ui.activity.setting.PersonalInfoActivity;
import com.evvonex.im.ui.fragment.ConversationHelper;
import com.evvonex.imsdk.chatbean.ChatMsgBuilder;
import com.evvonex.imsdk.util.JsonToolHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import vrv.imsdk.api.VimCallBack;
import vrv.imsdk.api.VimService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The owner renames the group from its settings; the members see the new name. A member
 * stars the group for himself. A member leaves the group and the owner dissolves it; who is told
 * finds the group's notice in the system messages, and a message into the dissolved group fails.
 * Group files of a group with no files says so; dragged to the end past a page, it lists each file once.
 * A member invited while the settings show opens his own info when his picture is tapped.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupChatSettingActivityTest {

    @Test
    public void aRenamedGroupShowsItsNewNameToTheMembers() {
        long tina = Accounts.register("13710000801", "Tina", "secret1");
        long uma = Accounts.register("13710000802", "Uma", "secret2");
        Accounts.login("13710000801", "secret1");
        Accounts.loginChild("13710000802", "secret2");
        Accounts.befriend(tina, uma);
        Accounts.Result<Long, Void, Void> group = new Accounts.Result<>();
        // The Result collects the callback, and its x holds the new group's id once await returns.
        RequestHelper.createGroup(1, "Old name", Arrays.asList(uma), group);
        long groupID = group.await().x;
        Accounts.actAs(uma);
        // Uma writes before the rename, so the group already has a conversation when its name
        // changes.
        say(groupID, "t1");
        Accounts.actAs(0);

        GroupChatSettingActivity settings = Robolectric.buildActivity(GroupChatSettingActivity.class,
                new Intent().putExtra("ID", groupID)).setup().get();
        Accounts.idle();
        // The binding's click handler is invoked directly with a null view instead of through a
        // view click.
        Accounts.binding(settings, ActivityGroupChatSettingBinding.class).getGroupNameOnClick().onClick(null);
        // The rename screen is built from the intent the settings screen started.
        GroupNameSettingActivity name = Robolectric.buildActivity(GroupNameSettingActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        ((EditText) name.findViewById(R.id.et_name)).setText("  New name ");
        // clickMenuItem returns true only when the confirm item was found and handled.
        assertTrue(shadowOf(name).clickMenuItem(R.id.confirm));
        Accounts.idle();

        Accounts.actAs(uma);
        // Uma belongs only to this group, so entry 0 of her list is this group.
        assertEquals("New name", RequestHelper.getGroupList().get(0).getName());

        // a member writes: the row on a new main screen and the chat opened from it keep the new name, for both
        say(groupID, "t2");
        // Each member gets a fresh main screen. The 300 ms idle lets its delayed loading run
        // before the conversation row is looked up by group id.
        for (long member : new long[]{tina, uma}) {
            Accounts.actAs(member);
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            View row = Accounts.row((RecyclerView) main.findViewById(R.id.rc_conversation), groupID);
            assertEquals("New name", ((TextView) row.findViewById(R.id.tv_conversation_name)).getText().toString());
            row.performClick();
            // The chat is built from the intent the row click started, so its title comes from
            // that intent or from the chat's own load.
            ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
            Accounts.idle();
            assertEquals("New name", ((TextView) chat.findViewById(R.id.id_tv_title_appname)).getText().toString());
        }
    }

    @Test
    public void aGroupStarredFromItsSettingsIsStarredForWhoStarredIt() {
        long vic = Accounts.register("13710002401", "Vic", "secret1");
        long wes = Accounts.register("13710002402", "Wes", "secret2");
        Accounts.login("13710002401", "secret1");
        Accounts.loginChild("13710002402", "secret2");
        Accounts.befriend(vic, wes);
        Accounts.Result<Long, Void, Void> group = new Accounts.Result<>();
        RequestHelper.createGroup(1, "Climbers", Arrays.asList(wes), group);
        long groupID = group.await().x;

        GroupChatSettingActivity settings = Robolectric.buildActivity(GroupChatSettingActivity.class,
                new Intent().putExtra("ID", groupID)).setup().get();
        Accounts.idle();
        // The star is set while the owner is acting. The two checks below read each account's own
        // group list, so the star must belong to Vic's view only.
        Accounts.binding(settings, ActivityGroupChatSettingBinding.class).cbSetVGroup.performClick();
        Accounts.idle();

        assertTrue(RequestHelper.getGroupList().get(0).isVSign());
        Accounts.actAs(wes);
        assertFalse(RequestHelper.getGroupList().get(0).isVSign());
    }

    @Test
    public void aGroupMutedFromItsSettingsIsMutedInTheChatListAfterSignInToo() {
        Accounts.Session session = new Accounts.Session();
        Accounts.Result<Long, Void, Void> group = new Accounts.Result<>();
        RequestHelper.createGroup(1, "Quiet", Arrays.asList(session.otherID), group);
        long groupID = group.await().x;
        // A message into the group gives it a conversation row. Because the session holds no other
        // chat here, entry 0 of ConversationHelper's list is this group.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getChatService().sendMsg(
                new ChatMsgBuilder(groupID).setMsgType(2).setBody(JsonToolHelper.buildTxtJson("hi")).createOrigin(), new Accounts.Result<Void, Void, Void>(), null);

        GroupChatSettingActivity settings = Robolectric.buildActivity(GroupChatSettingActivity.class,
                new Intent().putExtra("ID", groupID)).setup().get();
        Accounts.idle();
        Accounts.binding(settings, ActivityGroupChatSettingBinding.class).groupChatSettingsContainer.performClick();
        // The container opens a dialog of choices; picking item 2 should leave the row with remind
        // mode 3.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        Accounts.idle();
        assertEquals(3, ConversationHelper.getList().get(0).getRemindMode());

        // signed in again, the list reads the group's stored setting
        ConversationHelper.clear();
        ConversationHelper.restructure(false);
        Accounts.idle();
        assertEquals(3, ConversationHelper.getList().get(0).getRemindMode());
    }

    @Test
    public void leavingAGroupAndDissolvingOneTakeTheirRowsOffTheChatListAndReturnToTheMainScreen() {
        Accounts.Session session = new Accounts.Session();
        long theirs = session.groupWithMe();
        // The other writes into each group, so both groups have rows on the main screen before
        // quitting.
        session.otherSends(new VimService.Msg().msgType(2).targetId(theirs).body("glad to join"));
        Accounts.Result<Long, Void, Void> created = new Accounts.Result<>();
        RequestHelper.createGroup(1, "Mine", Arrays.asList(session.otherID), created);
        long mine = created.await().x;
        session.otherSends(new VimService.Msg().msgType(2).targetId(mine).body("hello"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView rows = main.findViewById(R.id.rc_conversation);
        assertTrue(Accounts.chats(rows).contains(theirs) && Accounts.chats(rows).contains(mine));

        // Leaving a group and dissolving one show different toasts. Only the dissolve's started
        // intent is kept, to rebuild the main screen below.
        quitFromSettings(theirs, main.getString(R.string.exit_group_suc));
        assertFalse(Accounts.chats(rows).contains(theirs));
        Intent started = quitFromSettings(mine, main.getString(R.string.delete_group_suc));
        assertFalse(Accounts.chats(rows).contains(mine));

        // a group left before any message has no row: leaving it still returns
        quitFromSettings(session.groupWithMe(), main.getString(R.string.exit_group_suc));

        // A main screen rebuilt from that intent must not show either row again.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView newRows = again.findViewById(R.id.rc_conversation);
        assertFalse(Accounts.chats(newRows).contains(theirs) || Accounts.chats(newRows).contains(mine));
    }

    @Test
    public void aDissolveARemovalAndALeavingAreNoticesInTheSystemMessagesOfWhoIsTold() {
        Accounts.Session session = new Accounts.Session();
        long dissolved = session.groupWithMe();
        long removedFrom = session.groupWithMe();
        Accounts.Result<Long, Void, Void> created = new Accounts.Result<>();
        RequestHelper.createGroup(1, "Mine", Arrays.asList(session.otherID), created);
        long left = created.await().x;

        // the other dissolves its group, removes me from its second one and leaves mine
        VimCallBack.FnCbError ignored = new VimCallBack.FnCbError() {
            @Override
            public void call(int code) {
            }
        };
        // The first argument differs between the two removeGroup calls; the test uses 1 to
        // dissolve a group of the other's and 2 to leave a group the main account owns.
        session.other.groupService().removeGroup(1, dissolved, ignored);
        session.other.groupService().removeMember(removedFrom, session.me, ignored);
        session.other.groupService().removeGroup(2, left, ignored);
        // 600 ms lets all three notices arrive. The system row, found by id -1, then shows an
        // unread count of 3, one per action.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        RecyclerView rows = main.findViewById(R.id.rc_conversation);
        View row = Accounts.row(rows, -1L);
        assertEquals("3", ((TextView) row.findViewById(R.id.tv_conversation_unread)).getText().toString());

        row.performClick();
        SysMsgActivity notices = Robolectric.buildActivity(SysMsgActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Accounts.idle();
        RecyclerView list = notices.findViewById(R.id.rc_list);
        // The list is laid out 800 px high so all three notice rows exist as children.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(3, list.getChildCount());
        // The \\d+ lets the pattern match whatever user id is printed. Row 0 is the last action,
        // leaving Mine, and row 2 the first, so the rows run in reverse order of the calls.
        String[] told = {"User \\d+ left the group", "User \\d+ was removed from the group Team", "The group was dissolved by User \\d+"};
        for (int i = 0; i < 3; i++) {
            assertEquals(i == 0 ? "Mine" : "Team", ((TextView) list.getChildAt(i).findViewById(R.id.checkingmsg_name)).getText().toString());
            String notice = ((TextView) list.getChildAt(i).findViewById(R.id.checkingmsg_message)).getText().toString();
            assertTrue(notice, notice.matches(told[i]));
            // No notice row shows its checkingmsg_add view.
            assertEquals(View.GONE, list.getChildAt(i).findViewById(R.id.checkingmsg_add).getVisibility());
        }
    }

    @Test
    public void aMessageIntoADissolvedGroupShowsAsFailed() {
        Accounts.Session session = new Accounts.Session();
        long groupID = session.groupWithMe();
        session.otherSends(new VimService.Msg().msgType(2).targetId(groupID).body("hello all"));
        BaseInfoBean info = new BaseInfoBean();
        info.setID(groupID);
        info.setName("Team");
        // start is called with the session's application, so the started intent is read from the
        // application's shadow.
        ChatActivity.start(session.app, info);
        // visible() attaches the window, so the keyboard bar's views take the text and the send
        // click.
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(session.app).getNextStartedActivity()).setup().visible().get();
        Accounts.idle();

        // The group is dissolved after the chat is already open, so the send below goes to a group
        // that no longer exists.
        session.other.groupService().removeGroup(1, groupID, new VimCallBack.FnCbError() {
            @Override
            public void call(int code) {
            }
        });
        Accounts.idle();
        WxKeyBoard keyboard = chat.findViewById(R.id.ek_bar);
        keyboard.getEtChat().setText("anyone?");
        keyboard.getBtnSend().performClick();
        Accounts.idle();

        RecyclerView messages = chat.findViewById(R.id.rc_chat);
        messages.measure(0, 0);
        // A tall layout makes sure the newest message has a child view, so the last child is the
        // message just sent.
        messages.layout(0, 0, 480, 4000);
        View sent = messages.getChildAt(messages.getChildCount() - 1);
        assertEquals("anyone?", chat.getMsgList().get(chat.getMsgList().size() - 1).getBody());
        assertEquals(View.VISIBLE, sent.findViewById(R.id.img_chat_fail).getVisibility());
    }

    @Test
    public void groupFilesDraggedToTheEndListEachFileOnce() {
        Accounts.Session session = new Accounts.Session();
        long groupID = session.groupWithMe();
        GroupChatSettingActivity settings = Robolectric.buildActivity(GroupChatSettingActivity.class,
                new Intent().putExtra("ID", groupID)).setup().get();
        Accounts.idle();
        ArrayList<View> row = new ArrayList<>();
        // findViewsWithText finds the label, and its parent is the row that takes the click.
        settings.getWindow().getDecorView().findViewsWithText(row, settings.getString(R.string.select_group_file), View.FIND_VIEWS_WITH_TEXT);
        // nothing shared yet: Group files says so
        ((View) row.get(0).getParent()).performClick();
        ChatFileListActivity empty = Robolectric.buildActivity(ChatFileListActivity.class, shadowOf(settings).getNextStartedActivity()).setup().visible().get();
        Accounts.idle();
        // a drag on the empty grid leaves it open, saying so, and that no more files come
        dragUp(empty.findViewById(R.id.rc_list));
        TextView none = empty.findViewById(R.id.tv_no_file);
        // The four checks are joined into one string, so a failure shows all four values together.
        assertEquals(false + " " + View.VISIBLE + " No files here yet No more files",
                empty.isFinishing() + " " + none.getVisibility() + " " + none.getText() + " " + toast());
        // Thirty-three web-link messages from the other are what the file list must page through.
        for (int i = 1; i <= 33; i++) {
            session.otherSends(new VimService.MsgWeb().title("link " + i).url("https://example.org/" + i).msgType(9).targetId(groupID));
        }
        ((View) row.get(0).getParent()).performClick();
        ChatFileListActivity files = Robolectric.buildActivity(ChatFileListActivity.class, shadowOf(settings).getNextStartedActivity()).setup().visible().get();
        Accounts.idle();

        // the finger drags the grid up, bottom to top, again and again to its end (each drag at the end loads more)
        RecyclerView list = files.findViewById(R.id.rc_list);
        // Eight drags give repeated chances to reach the end and trigger another page load.
        for (int drag = 0; drag < 8; drag++) {
            dragUp(list);
        }
        Set<String> titles = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Binding each position into a new holder reads every item, including those not laid
            // out on screen. The titles set then detects any item loaded twice.
            RecyclerView.ViewHolder item = list.getAdapter().createViewHolder(list, 0);
            list.getAdapter().bindViewHolder(item, i);
            titles.add(((TextView) item.itemView.findViewById(R.id.tv_file_name)).getText().toString());
        }
        assertEquals(33, list.getAdapter().getItemCount());
        assertEquals(33, titles.size());
        // every file shown: a drag at the end says no more come
        ShadowToast.reset();
        dragUp(list);
        assertEquals("No more files", toast());
    }

    @Test
    public void invitesAllowedThenAVerificationModePickedKeepInvitesAllowed() {
        Accounts.Session session = new Accounts.Session();
        Accounts.Result<Long, Void, Void> created = new Accounts.Result<>();
        RequestHelper.createGroup(1, "Hikers", Arrays.asList(session.otherID), created);
        long groupID = created.await().x;
        GroupChatSettingActivity settings = Robolectric.buildActivity(GroupChatSettingActivity.class,
                new Intent().putExtra("ID", groupID)).setup().get();
        Accounts.idle();
        ActivityGroupChatSettingBinding binding = Accounts.binding(settings, ActivityGroupChatSettingBinding.class);
        // Invites are allowed first; afterwards the verification mode is picked from the
        // group-auth dialog.
        binding.chAllowInvita.performClick();
        Accounts.idle();
        binding.getGroupAuthOnClick().onClick(null);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ll_group_auth_validate).performClick();
        Accounts.idle();

        Accounts.Result<Byte, Byte, Void> set = new Accounts.Result<>();
        // The group settings are read back from the service. The test expects x to be 2 and y to
        // be 1 after both changes.
        RequestHelper.getGroupSet(groupID, set);
        assertEquals(2, (byte) set.await().x);
        assertEquals(1, (byte) set.y);
    }

    @Test
    public void aMemberInvitedWhileTheSettingsShowOpensHisInfoWhenTapped() throws InterruptedException {
        long xena = Accounts.register("13740004201", "Xena", "secret1");
        long yuri = Accounts.register("13740004202", "Yuri", "secret2");
        long zoe = Accounts.register("13740004203", "Zoe", "secret3");
        Accounts.login("13740004201", "secret1");
        Accounts.loginChild("13740004202", "secret2");
        Accounts.loginChild("13740004203", "secret3");
        Accounts.befriend(xena, yuri);
        Accounts.befriend(xena, zoe);
        Accounts.Result<Long, Void, Void> group = new Accounts.Result<>();
        RequestHelper.createGroup(1, "Hikers", Arrays.asList(yuri), group);
        long groupID = group.await().x;
        GroupChatSettingActivity settings = Robolectric.buildActivity(GroupChatSettingActivity.class,
                new Intent().putExtra("ID", groupID)).setup().visible().get();
        GridView grid = settings.findViewById(R.id.gv_numbers);
        // two members, then the add and delete buttons (the member service sorts on threads of its own)
        for (int i = 0; i < 100 && grid.getChildCount() != 4; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }

        // Zoe, invited, shows where the add button was; her picture tapped opens her info
        RequestHelper.inviteMember(groupID, Arrays.asList(zoe), new Accounts.Result<>());
        for (int i = 0; i < 100 && grid.getChildCount() != 5; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // Child 2 is where the add button stood, and after the invite Zoe's item is expected
        // there.
        View picture = grid.getChildAt(2).findViewById(R.id.app_icon);
        assertEquals("Zoe", ((TextView) grid.getChildAt(2).findViewById(R.id.app_name)).getText().toString());
        int[] at = new int[2];
        picture.getLocationInWindow(at);
        int[] origin = new int[2];
        grid.getLocationInWindow(origin);
        // The tap point is the picture's centre in grid coordinates: the window offset of the
        // picture minus the grid's, plus half the size. For example, a picture at (130, 400) in a
        // grid at (10, 300), 80 px wide, gives x = 120 + 40 = 160.
        float x = at[0] - origin[0] + picture.getWidth() / 2f;
        float y = at[1] - origin[1] + picture.getHeight() / 2f;
        // A real down and up pair goes through the grid's own touch handling to whatever lies
        // under the point, unlike performClick on a chosen view.
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        // The click is posted, so the looper runs 500 ms before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Intent opened = shadowOf(settings).getNextStartedActivity();
        assertEquals(PersonalInfoActivity.class.getName(), opened.getComponent().getClassName());
        // The default 0 makes a missing userID extra fail the comparison with Zoe's id.
        assertEquals(zoe, opened.getLongExtra("userID", 0));
    }

    /** The text of the toast shown last. */
    private static String toast() {
        // The toast carries a custom view, so its text is read from the view inside it.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.id_ldtv_commontoast_text)).getText().toString();
    }

    /** The finger drags the list up, from its bottom to its top. */
    private static void dragUp(RecyclerView list) {
        // The drag starts 10 px above the bottom and moves in 40 px steps while y stays above 10.
        // With a height of 800 it moves through 790, 750 and so on down to 30 (20 moves), then
        // lifts at 10.
        int bottom = list.getHeight() - 10;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, bottom, 0));
        for (int y = bottom; y > 10; y -= 40) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(0, 1000, MotionEvent.ACTION_UP, 100, 10, 0));
        // The 500 ms idle lets scrolling and any page load posted by the drag run before the
        // caller checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The account acted as sends a text into the chat. */
    private static void say(long targetID, String text) {
        // No callback is passed; the idle afterward lets the send finish.
        RequestHelper.sendMsg(new ChatMsgBuilder(targetID).createTxtMsg(text), null);
        Accounts.idle();
    }

    /** Taps the settings' quit button and the dialog's OK; the toast told, answers the main screen it starts. */
    private static Intent quitFromSettings(long groupID, String toast) {
        GroupChatSettingActivity settings = Robolectric.buildActivity(GroupChatSettingActivity.class,
                new Intent().putExtra("ID", groupID)).setup().get();
        Accounts.idle();
        // The exit button opens a confirm dialog, and its save button carries the action out.
        Accounts.binding(settings, ActivityGroupChatSettingBinding.class).idBtnGroupsetExit.performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.id_btn_dialog_save).performClick();
        // The quit result and its toast arrive on the main looper after the confirm.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Intent started = shadowOf(settings).getNextStartedActivity();
        // A null intent is mapped to null, so the assertion reports the mismatch instead of
        // throwing.
        assertEquals(MainActivity.class.getName(), started == null ? null : started.getComponent().getClassName());
        assertEquals(toast, toast());
        return started;
    }
}
