/*
 * A plain-text ACTION_SEND opens ShareFileActivity, and tapping a chat must deliver the text to
 * the other account of an Accounts.Session as its latest message.
 */
package com.evvonex.im.ui.activity.file;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evvonex.im.ui.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import vrv.imsdk.api.VimService;

/** A text shared from another app to the second share target reaches the chat tapped (below the header row). */
@RunWith(RobolectricTestRunner.class)
public class ShareFileActivityTest {

    @Test
    public void aSharedTextReachesTheChatTapped() {
        Accounts.Session session = new Accounts.Session();
        // The other side writes first, so that a chat with it exists to be listed.
        session.otherSends("hello");
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "worth a look");
        ShareFileActivity target = Robolectric.buildActivity(ShareFileActivity.class, share).setup().get();
        RecyclerView chats = Accounts.view(target.getWindow().getDecorView(), RecyclerView.class);
        // Without a measure and layout, the RecyclerView creates no child views and getChildAt
        // returns null.
        chats.measure(0, 0);
        chats.layout(0, 0, 480, 1600);
        // Child 0 is the header row, so child 1 is the first chat.
        chats.getChildAt(1).performClick();
        // The send completes asynchronously, so the looper is idled before the peer's messages are
        // read.
        Accounts.idle();

        List<VimService.Msg> received = session.otherReceived();
        assertEquals("worth a look", received.get(received.size() - 1).body());
    }
}
