/*
 * Tests the voice assistant screen in two ways. The first grants audio recording, opens the screen
 * from a host and taps the voice button. It then feeds a result to the latest Robolectric speech
 * recognizer and checks that the notepad opens and that the draft for the note message ID holds
 * the heard words. The second counts threads whose stacks pass through DbViView classes. It
 * expects one more than before while the screen is up, and the same count as before once the
 * screen is destroyed.
 */
package com.evvonex.im.ui.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.speech.SpeechRecognizer;

import com.evvonex.im.R;
import com.evvonex.im.ui.Accounts;
import com.evvonex.im.ui.activity.NoteActivity;
import com.evvonex.im.ui.widget.DbViView;
import com.evvonex.im.utils.Utils;
import com.evvonex.imsdk.chatbean.ChatMsgApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Arrays;

/** The voice assistant writes what it hears into the notepad. */
@RunWith(RobolectricTestRunner.class)
public class DbViActivityTest {

    @Test
    public void whatIsSaidOpensTheNotepadWithIt() {
        Accounts.Session session = new Accounts.Session();
        // Recording audio is granted beforehand, so tapping the voice button can start listening.
        shadowOf(session.app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity market = Robolectric.buildActivity(Activity.class).setup().get();
        DbViActivity.start(market);
        DbViActivity assistant = Robolectric.buildActivity(DbViActivity.class, shadowOf(market).getNextStartedActivity()).setup().get();
        assistant.findViewById(R.id.voice_btn).performClick();
        Accounts.idle();

        Bundle heard = new Bundle();
        ArrayList<String> matches = new ArrayList<>();
        matches.add("buy milk");
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, matches);
        // The result is delivered through the shadow of the recognizer the screen created.
        shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnResults(heard);
        Accounts.idle();

        assertEquals(NoteActivity.class.getName(), shadowOf(assistant).getNextStartedActivity().getComponent().getClassName());
        // The heard words are saved as the draft of the note message.
        assertEquals("buy milk", Utils.getDraftContent(ChatMsgApi.getNoteMsgID()));
    }

    /** Once the assistant is closed its wave stops: no wave thread of it runs on. */
    @Test
    public void aClosedAssistantStopsItsWave() throws Exception {
        // The Session is made only for the setup it does; none of its fields are used.
        new Accounts.Session();
        // Threads left by earlier tests may still run, so counts are compared with this baseline.
        long before = waves();
        ActivityController<DbViActivity> assistant = Robolectric.buildActivity(DbViActivity.class).setup();
        Accounts.idle();
        assertEquals(before + 1, wavesOnceSettled(before + 1));
        // Pausing, stopping and destroying the screen must bring the count back to the baseline.
        assistant.pause().stop().destroy();
        assertEquals(before, wavesOnceSettled(before));
    }

    /** A thread just started or just stopped takes a moment to show in its stack. */
    private static long wavesOnceSettled(long expected) throws InterruptedException {
        // Waits at most 40 rounds of 25 ms, one second in all, and returns the count either way,
        // so the caller's assertion reports the last value seen.
        for (int i = 0; i < 40 && waves() != expected; i++) {
            Thread.sleep(25);
        }
        return waves();
    }

    private static long waves() {
        // Counts threads with any stack frame whose class name starts with DbViView's name, which
        // also covers its nested and anonymous classes.
        return Thread.getAllStackTraces().values().stream()
                .filter(stack -> Arrays.stream(stack).anyMatch(frame -> frame.getClassName().startsWith(DbViView.class.getName())))
                .count();
    }
}
