/*
 * Drives SelectChatListActivity as the share-sheet target, once with shared text and once with a
 * file from the Downloads documents provider, and checks what the picked chat receives. Each test
 * opens an Accounts.Session and has the other side send a message first, so the picker has a chat
 * to list. Both tests then call shareToFirstChat, which builds the picker on the share intent,
 * taps the first row and the dialog's confirm button, and returns the picker. The result is read
 * back through session.otherReceived().
 */
package com.evvonex.im.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.support.v7.widget.RecyclerView;

import com.evvonex.im.R;
import com.evvonex.im.ui.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import vrv.imsdk.api.VimService;

/** Text or a file shared from another app through the share sheet reaches the chat picked. */
@RunWith(RobolectricTestRunner.class)
public class SelectChatListActivityTest {

    @Test
    public void sharedTextReachesThePickedChat() {
        Accounts.Session session = new Accounts.Session();
        // This gives the picker a chat to list, because shareToFirstChat taps child 0 of the list
        // and needs a row there.
        session.otherSends("hello");
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "worth a look");
        // Resolving the share through the package manager checks the manifest filter: the picker
        // must be the first activity matched for ACTION_SEND of text/plain.
        List<ResolveInfo> targets = session.app.getPackageManager().queryIntentActivities(share, 0);
        assertEquals(SelectChatListActivity.class.getName(), targets.get(0).activityInfo.name);

        SelectChatListActivity picker = shareToFirstChat(share);

        List<VimService.Msg> received = session.otherReceived();
        // The share is compared with the last message received, which is the newest.
        assertEquals("worth a look", received.get(received.size() - 1).body());
        // Confirming the pick also ends the picker, so it is already finishing when the helper
        // returns.
        assertTrue(picker.isFinishing());
    }

    @Test
    public void aFileSharedFromTheDownloadsAppReachesThePickedChat() throws Exception {
        Accounts.Session session = new Accounts.Session();
        session.otherSends("hello");
        // the Downloads app, which names a file by its path
        ProviderInfo downloads = new ProviderInfo();
        downloads.authority = "com.android.providers.downloads.documents";
        downloads.packageName = "com.android.providers.downloads";
        downloads.name = "DownloadStorageProvider";
        // Registering the provider, and a PROVIDER_INTERFACE filter for it, lets a lookup of this
        // authority in the package manager find a documents provider.
        shadowOf(session.app.getPackageManager()).addOrUpdateProvider(downloads);
        shadowOf(session.app.getPackageManager()).addIntentFilterForProvider(new ComponentName(downloads.packageName, downloads.name),
                new IntentFilter(DocumentsContract.PROVIDER_INTERFACE));
        File file = new File(Environment.getExternalStorageDirectory(), "Download/plan.txt");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write("the plan".getBytes());
        }
        // The document id is "raw:" plus the file path, so the URI names the file written just
        // above.
        Uri shared = DocumentsContract.buildDocumentUri(downloads.authority, "raw:" + file.getPath());

        // The type stays text/plain, but the content comes only as EXTRA_STREAM with no
        // EXTRA_TEXT. The check below therefore reads the last message's type, 6, rather than its
        // body.
        shareToFirstChat(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_STREAM, shared));

        List<VimService.Msg> received = session.otherReceived();
        assertEquals(6, received.get(received.size() - 1).msgType());
    }

    /** Opens the share sheet's chat picker on the share, picks the first chat and confirms. */
    private static SelectChatListActivity shareToFirstChat(Intent share) {
        // setup() runs create, start and resume with the share as the activity's intent.
        SelectChatListActivity picker = Robolectric.buildActivity(SelectChatListActivity.class, share).setup().get();
        Accounts.idle();
        RecyclerView chats = picker.findViewById(R.id.rc_conversation);
        // A RecyclerView creates no child views until it is measured and laid out. The 480 by 800
        // box leaves room for the first row, so getChildAt(0) is not null.
        chats.measure(0, 0);
        chats.layout(0, 0, 480, 800);
        chats.getChildAt(0).performClick();
        // The row click shows a confirm dialog, and its tv_commit button sends the share.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
        Accounts.idle();
        return picker;
    }
}
