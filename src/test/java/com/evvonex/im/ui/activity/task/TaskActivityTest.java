/*
 * Drives the task screens with Robolectric against two accounts from Accounts.Session. The other
 * account sends task messages through its own chat service, and each test builds TaskActivity,
 * TaskDetailsActivity, TaskFinishActivity or ChatActivity from the intent the screen before it
 * started. Accounts.idle() follows each action whose effect arrives later, so every assertion
 * reads a list only after the work it depends on has run. RecyclerViews are measured and laid out
 * by hand before their rows are read, since a list that is never attached lays out no children.
 * The helper details walks a chat message's long-press menu to its task details screen.
 */
package com.evvonex.im.ui.activity.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evvonex.im.MainActivity;
import com.evvonex.im.R;
import com.evvonex.im.bean.BaseInfoBean;
import com.evvonex.im.databinding.ActivityTaskBinding;
import com.evvonex.im.ui.Accounts;
import com.evvonex.im.ui.activity.ChatActivity;
import com.evvonex.im.ui.adapter.ChatAdapter;
import com.evvonex.im.utils.ChatMsgUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import vrv.imsdk.api.VimCallBack;
import vrv.imsdk.api.VimService;

/** Tasks: one sent by another account is received, answered and finished; one sent here is listed as sent and received there; a task in a chat opens its details, whose reply the chat behind shows. */
@RunWith(RobolectricTestRunner.class)
public class TaskActivityTest {

    @Test
    public void aReceivedTaskIsRepliedToAndFinished() {
        Accounts.Session session = new Accounts.Session();
        // isTask "1" marks the message as a task in its own right; the reply tests send "0"
        // together with the task's time instead.
        otherSendsTask(session, new VimService.MsgTask().isTask("1"), "write the report");

        TaskActivity tasks = Robolectric.buildActivity(TaskActivity.class).setup().get();
        Accounts.idle();
        RecyclerView received = tasks.findViewById(R.id.rl_list);
        // A fixed 480x800 layout makes the RecyclerView bind its rows, so getChildAt(0) returns
        // the first task's view.
        received.measure(0, 0);
        received.layout(0, 0, 480, 800);
        assertEquals(1, received.getAdapter().getItemCount());
        String time = ((android.widget.TextView) received.getChildAt(0).findViewById(R.id.activity_task_time)).getText().toString();
        // The shown time must be four, two and two digits joined by dots, then hours and minutes;
        // the text itself is the failure message, so a mismatch shows what was displayed.
        assertTrue(time, time.matches("\\d{4}\\.\\d{2}\\.\\d{2} \\d{2}:\\d{2}"));
        received.getChildAt(0).performClick();
        // The row's click starts the details screen, and its intent is passed on so the details
        // open the same task.
        Intent open = shadowOf(tasks).getNextStartedActivity();

        TaskDetailsActivity details = Robolectric.buildActivity(TaskDetailsActivity.class, open).setup().get();
        Accounts.idle();
        ((android.view.View) ReflectionHelpers.getField(details, "ll_task_reply")).performClick();
        Accounts.idle();
        assertEquals(ChatActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());

        ((android.view.View) ReflectionHelpers.getField(details, "ll_task_finish")).performClick();
        Accounts.idle();
        // Built without an intent, and only after the finish tap has been idled, so its list can
        // hold the task only if finishing has already taken effect.
        TaskFinishActivity finished = Robolectric.buildActivity(TaskFinishActivity.class).setup().get();
        Accounts.idle();
        assertEquals(1, ((RecyclerView) ReflectionHelpers.getField(finished, "rl_list")).getAdapter().getItemCount());
    }

    @Test
    public void aReplyToATaskIsNoNewTaskOfTheReceiver() {
        Accounts.Session session = new Accounts.Session();
        // The task's send time is kept, because the reply must carry it through timeTask to point
        // at this task.
        long time = otherSendsTask(session, new VimService.MsgTask().isTask("1"), "write the report");
        otherSendsTask(session, new VimService.MsgTask().isTask("0").timeTask(String.valueOf(time)), "by Friday, please");
        TaskActivity tasks = Robolectric.buildActivity(TaskActivity.class).setup().get();
        Accounts.idle();
        // Two task messages arrived, but the list must count only the task, so 1 and not 2.
        assertEquals(1, ((RecyclerView) tasks.findViewById(R.id.rl_list)).getAdapter().getItemCount());
    }

    /** The other account sends me a task message (a task, or a reply with its task's time); answers its send time. */
    private static long otherSendsTask(Accounts.Session session, VimService.MsgTask task, String body) {
        // A one-element array lets the anonymous callback hand the time back. It is read as soon
        // as sendMessage returns, so 0 is returned if the callback has not run by then.
        final long[] sent = new long[1];
        // The caller's isTask and timeTask settings are kept; here the builder gets message type
        // 17, the receiving account as target, and the body.
        task.msgType(17).targetId(session.me).body(body);
        session.other.chatService().sendMessage(task, new VimCallBack.FnCbErrLongLongBadWord() {
            @Override
            public void call(int code, long time, long msgID, org.bytedeco.javacpp.Pointer badWord) {
                sent[0] = time;
            }
        });
        return sent[0];
    }

    @Test
    public void aTaskSentIsListedUnderSentAndReachesItsReceiver() {
        Accounts.Session session = new Accounts.Session();
        // A plain chat message comes first, so the task is not the first message between the two
        // accounts.
        session.otherSends("a chat message before the task");
        // The task is addressed to the other account, whose ID also forms the one-element receiver
        // list.
        ChatMsgUtil.sendTask(session.otherID, "book the room", (byte) 8, "", false, true, false, Arrays.asList(session.otherID), 0, null);
        Accounts.idle();

        TaskActivity tasks = Robolectric.buildActivity(TaskActivity.class).setup().get();
        ((View) ReflectionHelpers.getField(Accounts.binding(tasks, ActivityTaskBinding.class), "rbTaskSend")).performClick();
        Accounts.idle();
        assertFalse(Accounts.binding(tasks, ActivityTaskBinding.class).rbTaskReceive.isChecked());
        RecyclerView sent = tasks.findViewById(R.id.rl_list);
        sent.measure(0, 0);
        sent.layout(0, 0, 480, 800);
        // The first row of the sent list shows the task's text.
        assertEquals("book the room", ((TextView) sent.getChildAt(0).findViewById(R.id.activity_task_contentOfLaster)).getText().toString());
        final int[] received = new int[1];
        // The receiver's own SDK must report exactly one received task; received[0] stays 0 if the
        // callback has not run when the assertion is reached.
        session.other.extService().getRecvTask(new VimCallBack.FnCbErrTaskVector() {
            @Override
            public void call(int code, org.bytedeco.javacpp.Pointer list) {
                received[0] = (int) ((VimService.TaskVector) list).size();
            }
        });
        assertEquals(1, received[0]);
    }

    @Test
    public void taskDetailsFromAChatOpenTheTaskForItsReceiverAndItsSender() {
        Accounts.Session session = new Accounts.Session();
        long time = otherSendsTask(session, new VimService.MsgTask().isTask("1"), "write the report");
        // A reply to the task, carrying its time, so the task's details have one reply to list.
        otherSendsTask(session, new VimService.MsgTask().isTask("0").timeTask(String.valueOf(time)), "by Friday, please");
        Accounts.idle();
        BaseInfoBean other = new BaseInfoBean();
        other.setID(session.otherID);
        // Under Robolectric, start only records the intent on the application's shadow; the chat
        // is built from that recorded intent.
        ChatActivity.start(session.app, other);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(session.app).getNextStartedActivity()).setup().get();
        Accounts.idle();
        // my new task, sent in the open chat as its task command does
        ChatMsgUtil.sendTask(session.otherID, "book the room", (byte) 8, "", false, true, false, Arrays.asList(session.otherID), 0, null);
        Accounts.idle();

        // Position 0 is the received task, whose details show its content and the one reply sent
        // with its time.
        TaskDetailsActivity received = details(chat, 0);
        assertEquals("write the report", ((TextView) received.findViewById(R.id.tv_task_content)).getText().toString());
        assertEquals(1, ((RecyclerView) received.findViewById(R.id.rv_reply_task_list)).getAdapter().getItemCount());
        // Position 2 is the task sent from this side after the task and its reply; its details
        // show its own content, so details open for the sender as well.
        assertEquals("book the room", ((TextView) details(chat, 2).findViewById(R.id.tv_task_content)).getText().toString());
    }

    @Test
    public void aChatBehindTaskDetailsShowsTheReplyAndWhatComesAfterIt() {
        Accounts.Session session = new Accounts.Session();
        otherSendsTask(session, new VimService.MsgTask().isTask("1"), "write the report");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // Idling the main looper for 300 ms runs what was posted within that span, so the
        // conversation rows are present before one is clicked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView rows = main.get().findViewById(R.id.rc_conversation);
        Accounts.row(rows, session.otherID).performClick();
        Intent open = shadowOf(main.get()).getNextStartedActivity();
        // Main is paused and stopped, as it is behind an opened chat, so it can be restarted at
        // the end.
        main.pause().stop();
        ActivityController<ChatActivity> chat = Robolectric.buildActivity(ChatActivity.class, open).setup();
        Accounts.idle();

        // The chat is paused before the details open and stopped after, the order in which Android
        // moves a screen behind a new one.
        chat.pause();
        TaskDetailsActivity details = details(chat.get(), 0);
        chat.stop();
        // a delayed message and another come while Task details is open
        session.otherSendsInTwoMinutes("d1 delayed");
        session.otherSends("x1");
        ((View) ReflectionHelpers.getField(details, "ll_task_reply")).performClick();
        Accounts.idle();
        ActivityController<ChatActivity> reply = Robolectric.buildActivity(ChatActivity.class, shadowOf(details).getNextStartedActivity()).setup();
        Accounts.idle();
        Accounts.send(reply.get(), "on it");
        // Idling for two minutes runs what was posted within that span, which covers the delayed
        // send.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        reply.get().onBackPressed();
        reply.pause().stop().destroy();
        details.onBackPressed();
        // The chat behind is brought back by restart, start and resume, the order used when the
        // screens on top of it close.
        chat.restart().start().resume();
        Accounts.idle();
        Accounts.send(chat.get(), "after the details");
        session.otherSends("the other, after");

        List<String> shown = Accounts.bodies(chat.get());
        // subList(1, ...) skips the first body shown; the rest must appear in exactly this order.
        assertEquals(Arrays.asList("x1", "on it", "d1 delayed", "after the details", "the other, after"), shown.subList(1, shown.size()));
        // Details opened again from the same message must now list the reply sent from the reply
        // chat.
        RecyclerView replies = details(chat.get(), 0).findViewById(R.id.rv_reply_task_list);
        replies.measure(0, 0);
        replies.layout(0, 0, 480, 800);
        assertEquals("on it", ((TextView) replies.getChildAt(0).findViewById(R.id.activity_task_details_tv)).getText().toString());
        chat.get().onBackPressed();
        chat.pause().stop().destroy();
        main.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // Back on the conversation list, the other account's row must hide its unread count.
        assertEquals(View.GONE, Accounts.row(rows, session.otherID).findViewById(R.id.tv_conversation_unread).getVisibility());
    }

    /** Task details from the long-press menu of the chat's message at that position: the screen it opens, still open. */
    private static TaskDetailsActivity details(ChatActivity chat, int position) {
        RecyclerView messages = chat.findViewById(R.id.rc_chat);
        messages.measure(0, 0);
        // A 4000 px tall layout binds rows beyond the first screen, such as position 2, so
        // findViewHolderForAdapterPosition returns them.
        messages.layout(0, 0, 480, 4000);
        ((ChatAdapter.MyViewHolder) messages.findViewHolderForAdapterPosition(position)).viewMessage.findViewById(R.id.fl_msg).performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ll_task_details).performClick();
        TaskDetailsActivity details = Robolectric.buildActivity(TaskDetailsActivity.class, shadowOf(chat).getNextStartedActivity()).setup().get();
        Accounts.idle();
        // The details screen must not close itself during setup, so the caller gets an open
        // screen.
        assertFalse(details.isFinishing());
        return details;
    }
}
