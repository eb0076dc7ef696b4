package com.evvonex.im.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.support.v7.widget.RecyclerView;

import com.evvonex.im.R;
import com.evvonex.im.ui.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import vrv.imsdk.api.VimService;

/** Text shared from another app through the share sheet reaches the chat picked (job X2). */
@RunWith(RobolectricTestRunner.class)
public class SelectChatListActivityTest {

    @Test
    public void sharedTextReachesThePickedChat() {
        Accounts.Session session = new Accounts.Session();
        session.otherSends("hello");
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "worth a look");
        List<ResolveInfo> targets = session.app.getPackageManager().queryIntentActivities(share, 0);
        assertEquals(SelectChatListActivity.class.getName(), targets.get(0).activityInfo.name);

        SelectChatListActivity picker = Robolectric.buildActivity(SelectChatListActivity.class, share).setup().get();
        Accounts.idle();
        RecyclerView chats = picker.findViewById(R.id.rc_conversation);
        chats.measure(0, 0);
        chats.layout(0, 0, 480, 800);
        chats.getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
        Accounts.idle();

        List<VimService.Msg> received = session.otherReceived();
        assertEquals("worth a look", received.get(received.size() - 1).body());
        assertTrue(picker.isFinishing());
    }
}
