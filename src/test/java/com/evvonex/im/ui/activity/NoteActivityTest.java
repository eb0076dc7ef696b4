/*
 * Drives NoteActivity, the notepad, through its input box and send button. The first test saves a
 * text and a photo, with the photo passed back as a picker result, and expects both after
 * reopening. The second writes 14 notes and checks how many the reopened notepad shows, how one
 * pull to refresh loads the older notes, and that MainActivity's conversation row follows the
 * newest note. The third checks the long-press menu of a note. write() types and sends one note,
 * and texts() reads every row's text through the adapter.
 */
package com.evvonex.im.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.evvonex.im.MainActivity;
import com.evvonex.im.R;
import com.evvonex.im.databinding.ActivityChatBinding;
import com.evvonex.im.ui.Accounts;
import com.evvonex.imsdk.chatbean.ChatMsgApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The notepad: a text and a photo are saved, then listed when it is opened again. */
@RunWith(RobolectricTestRunner.class)
public class NoteActivityTest {

    @Test
    public void aTextAndAPhotoAreSavedAndListed() throws Exception {
        Accounts.Session session = new Accounts.Session();
        Activity market = Robolectric.buildActivity(Activity.class).setup().get();
        // start() records its Intent on the market activity, and the notepad is built from that
        // Intent.
        NoteActivity.start(market);
        NoteActivity notes = Robolectric.buildActivity(NoteActivity.class, shadowOf(market).getNextStartedActivity()).setup().get();
        Accounts.idle();
        ((EditText) notes.findViewById(R.id.et_chat)).setText("buy milk");
        notes.findViewById(R.id.btn_send).performClick();
        Accounts.idle();

        File photo = new File(session.app.getCacheDir(), "receipt.jpg");
        FileOutputStream out = new FileOutputStream(photo);
        // An 8x8 bitmap compressed as JPEG gives the picker result a real image file.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(photo.getPath());
        // onActivityResult is called by reflection as a returning picker would call it: request
        // code 1, RESULT_OK, and the path list under "photoPathList".
        ReflectionHelpers.callInstanceMethod(notes, "onActivityResult", ClassParameter.from(int.class, 1),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, new Intent().putStringArrayListExtra("photoPathList", picked)));
        RecyclerView list = notes.findViewById(R.id.rc_chat);
        // The loop waits up to 50 rounds of 100 ms (about 5 seconds) and stops as soon as two
        // items are listed. Thread.sleep waits in real time between idles, so work that does not
        // run on the main looper has time to finish.
        for (int wait = 0; wait < 50 && list.getAdapter().getItemCount() < 2; wait++) {
            Thread.sleep(100);
            Accounts.idle();
        }
        // The first notepad is finished before the second opens, so the final count of 2 comes
        // from what was saved.
        notes.finish();

        NoteActivity.start(market);
        NoteActivity again = Robolectric.buildActivity(NoteActivity.class, shadowOf(market).getNextStartedActivity()).setup().get();
        Accounts.idle();
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.rc_chat)).getAdapter().getItemCount());
    }

    @Test
    public void theReopenedNotepadShowsTheNewestLastAndPullsDownTheOlderOnce() {
        new Accounts.Session();
        NoteActivity first = Robolectric.buildActivity(NoteActivity.class).setup().get();
        for (int i = 1; i <= 14; i++) {
            // %02d pads with a zero, so 3 becomes "n03" and the checks below can match texts
            // exactly.
            write(first, String.format("n%02d", i));
        }
        first.finish();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advancing the main looper by 600 ms runs tasks posted with a delay up to that long
        // before the conversation row is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        RecyclerView rows = main.findViewById(R.id.rc_conversation);
        assertEquals("n14", ((TextView) Accounts.row(rows, ChatMsgApi.getNoteMsgID()).findViewById(R.id.tv_conversation_msg)).getText().toString());

        Accounts.row(rows, ChatMsgApi.getNoteMsgID()).performClick();
        NoteActivity notes = Robolectric.buildActivity(NoteActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Accounts.idle();
        List<String> shown = texts(notes);
        // Of 14 notes, 12 are shown first, running from n03 to n14, and n01 and n02 are left for
        // the pull.
        assertEquals(12, shown.size());
        assertEquals("n03", shown.get(0));
        assertEquals("n14", shown.get(11));

        SwipeRefreshLayout pull = Accounts.binding(notes, ActivityChatBinding.class).swipeRefreshLayout;
        // The refresh listener is read from the private field mListener and called directly, in
        // place of a pull gesture.
        SwipeRefreshLayout.OnRefreshListener pulled = ReflectionHelpers.getField(pull, "mListener");
        pulled.onRefresh();
        Accounts.idle();
        shown = texts(notes);
        // After one pull all 14 notes are listed, and n03 moves from index 0 to index 2 with n01
        // at the top.
        assertEquals(14, shown.size());
        assertEquals("n01", shown.get(0));
        assertEquals("n03", shown.get(2));
        pulled.onRefresh();
        Accounts.idle();
        // A second pull finds nothing older, so refreshing is switched off and the count stays 14.
        assertFalse(pull.isEnabled());
        assertEquals(14, texts(notes).size());

        write(notes, "n15");
        shown = texts(notes);
        // A new note is added at the bottom, after the loaded history.
        assertEquals("n15", shown.get(shown.size() - 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // After another 600 ms, MainActivity's conversation row shows the new note too.
        assertEquals("n15", ((TextView) Accounts.row(rows, ChatMsgApi.getNoteMsgID()).findViewById(R.id.tv_conversation_msg)).getText().toString());
    }

    @Test
    public void aNotesLongPressMenuOffersCopyForwardAndDeleteOnly() {
        new Accounts.Session();
        NoteActivity notes = Robolectric.buildActivity(NoteActivity.class).setup().get();
        write(notes, "call mum");
        RecyclerView list = notes.findViewById(R.id.rc_chat);
        list.measure(0, 0);
        // The tall layout gives row 0 a view holder that can be long-pressed.
        list.layout(0, 0, 480, 1600);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_chat_text).performLongClick();
        // The menu is taken as the parent of ll_copy in the latest dialog, and its entries must be
        // exactly copy, forward and delete, in that order.
        ViewGroup menu = (ViewGroup) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.ll_copy).getParent();
        assertEquals(Arrays.asList(notes.getString(R.string.chat_operate_copy), notes.getString(R.string.chat_operate_forward), notes.getString(R.string.delete)),
                Accounts.menuEntries(menu));
    }

    private static void write(NoteActivity notes, String text) {
        ((EditText) notes.findViewById(R.id.et_chat)).setText(text);
        notes.findViewById(R.id.btn_send).performClick();
        Accounts.idle();
    }

    /** The notes' texts, top to bottom. */
    private static List<String> texts(NoteActivity notes) {
        RecyclerView list = notes.findViewById(R.id.rc_chat);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each position gets a fresh view holder that is bound by hand, so every row is read
            // even when the list has not laid it out.
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(row, i);
            texts.add(((TextView) row.itemView.findViewById(R.id.tv_chat_text)).getText().toString());
        }
        return texts;
    }
}
