/*
 * Opens the chat screen with the other account of an Accounts.Session and checks the rows its
 * RecyclerView binds. Each test queues messages from the other side and starts ChatActivity
 * through its static start method. It then builds the activity from the intent that start recorded
 * on the application and advances the main looper's clock so loading and timers run. The burn test
 * checks the same row position at two moments: while the message readable once is first, and after
 * a later message has taken position 0 and that position is bound again.
 */
package com.evvonex.im.ui.view.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.bean.BaseInfoBean;
import com.evvonex.im.ui.Accounts;
import com.evvonex.im.ui.activity.ChatActivity;
import com.evvonex.im.ui.adapter.ChatAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import vrv.imsdk.api.VimService;

/**
 * A message row of the open chat, shown again for another message.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMessageViewTest {

    @Test
    public void aRowReusedAfterABurnShowsNoCountdown() {
        Accounts.Session session = new Accounts.Session();
        // Only the first message sets activeType; the second is plain text, so when it later sits
        // at position 0 its row must show no burn time.
        session.otherSends(new VimService.Msg().msgType(2).targetId(session.me).body("read me once").activeType((byte) 1));
        session.otherSends("next 4");
        Application app = RuntimeEnvironment.getApplication();
        BaseInfoBean info = new BaseInfoBean();
        info.setID(session.otherID);
        info.setName("Other");
        ChatActivity.start(app, info);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull(intent);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.VISIBLE, burnTime(chat, 0).getVisibility());

        // Fifteen more seconds pass; position 0 now holds "next 4", so the earlier message no
        // longer leads the list, and the row bound at that position must have tv_burn_time gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertEquals("next 4", chat.getMsgList().get(0).getBody());
        assertEquals(View.GONE, burnTime(chat, 0).getVisibility());
    }

    @Test
    public void aTemplateWithoutColoursShowsItsTitle() {
        Accounts.Session session = new Accounts.Session();
        session.otherSends(new VimService.MsgMasterplate().title("Leave approved").msgType(26).targetId(session.me));
        BaseInfoBean info = new BaseInfoBean();
        info.setID(session.otherID);
        info.setName("Other");
        ChatActivity.start(RuntimeEnvironment.getApplication(), info);
        ChatActivity chat = Robolectric.buildActivity(ChatActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        RecyclerView list = chat.findViewById(R.id.rc_chat);
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        assertEquals("Leave approved", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.temp_title)).getText().toString());
    }

    private static View burnTime(ChatActivity chat, int position) {
        RecyclerView list = chat.findViewById(R.id.rc_chat);
        // measure(0, 0) passes an unspecified size and layout gives the list 480 by 4000 pixels;
        // without this layout pass the RecyclerView binds no rows and
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        return ((ChatAdapter.MyViewHolder) list.findViewHolderForAdapterPosition(position)).viewMessage.findViewById(R.id.tv_burn_time);
    }
}
