/*
 * Runs the mail screens end to end on an Accounts session and checks delivery through the
 * receiving client's own chat service. The first test opens the inbox from a bare activity and
 * goes to the writer through the title button. It sends the mail, then opens a new inbox and opens
 * the mail in the list's second row. The second test sends with the other account only on the copy
 * line. mailSubjectsOf reads the receiver's messages under CommeUtils.getLinkdoodMailId() and
 * turns each into a mail to take its subject. The last test only checks that the platform can
 * build MailInfoActivity from its intent.
 */
package com.evvonex.im.mail.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppComponentFactory;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.mail.utils.CommeUtils;
import com.evvonex.im.ui.Accounts;

import org.bytedeco.javacpp.Pointer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import vrv.imsdk.api.VimCallBack;
import vrv.imsdk.api.VimService;

/** In-app mail: a mail is written and sent, reaches its receiver, then is found in the inbox and read. */
@RunWith(RobolectricTestRunner.class)
public class LinkdoodMailActivityTest {

    @Test
    public void aMailWrittenIsSentThenListedAndRead() {
        // session.otherID addresses the receiver, and session.other is the client whose received
        // mails are read back.
        Accounts.Session session = new Accounts.Session();
        // A bare activity starts the inbox, so the intent it started can be taken from its shadow
        // and built into the real screen.
        Activity market = Robolectric.buildActivity(Activity.class).setup().get();
        LinkdoodMailActivity.start(market);
        LinkdoodMailActivity inbox = Robolectric.buildActivity(LinkdoodMailActivity.class, shadowOf(market).getNextStartedActivity()).setup().get();
        // Accounts.idle() follows each step that waits on the SDK, before the step's result is
        // read or the next screen is used.
        Accounts.idle();
        inbox.findViewById(R.id.id_iv_title_rightbutton).performClick();
        WriteMailActivity writer = Robolectric.buildActivity(WriteMailActivity.class, shadowOf(inbox).getNextStartedActivity()).setup().get();
        ((EditText) writer.findViewById(R.id.et_recipients)).setText(session.otherID + "@mail.example");
        ((EditText) writer.findViewById(R.id.et_subject)).setText("Minutes");
        ((EditText) writer.findViewById(R.id.et_content)).setText("See the notes");
        // The right title text sends the mail. The writer finishing, and the receiver holding
        // exactly one mail with that subject, both show the send went through.
        writer.findViewById(R.id.id_iv_title_righttext).performClick();
        Accounts.idle();
        assertTrue(writer.isFinishing());
        assertEquals(Collections.singletonList("Minutes"), mailSubjectsOf(session.other));

        LinkdoodMailActivity.start(market);
        // A new inbox is built after the send so that its list comes from a fresh load.
        inbox = Robolectric.buildActivity(LinkdoodMailActivity.class, shadowOf(market).getNextStartedActivity()).setup().get();
        Accounts.idle();
        ListView mails = inbox.findViewById(R.id.mail_list);
        // Measuring and laying the list out at 480 by 800 makes its rows real children, so
        // getChildAt(1) has a view for the click.
        mails.measure(0, 0);
        mails.layout(0, 0, 480, 800);
        // The second row is clicked, and the mail screen it starts is expected to show the subject
        // Minutes.
        mails.performItemClick(mails.getChildAt(1), 1, 0);
        MailInfoActivity mail = Robolectric.buildActivity(MailInfoActivity.class, shadowOf(inbox).getNextStartedActivity()).setup().get();
        assertEquals("Minutes", ((TextView) mail.findViewById(R.id.tv_signal_mail_subject)).getText().toString());
    }

    /** A mail copied to someone reaches them too. */
    @Test
    public void aMailCopiedToSomeoneReachesThem() {
        Accounts.Session session = new Accounts.Session();
        // The writer is built without an intent. The sender addresses itself and puts the other
        // account only on the cc line, so the other getting Budget can come only from the copy.
        WriteMailActivity writer = Robolectric.buildActivity(WriteMailActivity.class).setup().get();
        ((EditText) writer.findViewById(R.id.et_recipients)).setText(session.me + "@mail.example");
        ((EditText) writer.findViewById(R.id.et_cc)).setText(session.otherID + "@mail.example");
        ((EditText) writer.findViewById(R.id.et_subject)).setText("Budget");
        writer.findViewById(R.id.id_iv_title_righttext).performClick();
        Accounts.idle();
        assertEquals(Collections.singletonList("Budget"), mailSubjectsOf(session.other));
    }

    /** The subjects of the mails the client has received. */
    private static List<String> mailSubjectsOf(VimService.IMClient client) {
        // Filled by the callback, but returned right after getMessages, so the list holds the
        // mails only if the callback has already run by then.
        final List<String> received = new ArrayList<>();
        client.chatService().getMessages(CommeUtils.getLinkdoodMailId(), 0, 20, 0, new VimCallBack.FnCbErrLongMsgPtrVector() {
            @Override
            public void call(int code, long targetID, Pointer messages) {
                // The callback's Pointer is cast to a MsgPtrVector, and each element is converted
                // with toMsgMail to read its subject.
                for (int i = 0; i < ((VimService.MsgPtrVector) messages).size(); i++) {
                    received.add(VimService.toMsgMail(((VimService.MsgPtrVector) messages).get(i)).subject());
                }
            }
        });
        return received;
    }

    /** Android itself makes the screen that a mail in the list opens. */
    @Test
    public void theSystemCanMakeTheScreenThatShowsAMail() throws Exception {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MailInfoActivity.class);
        // The explicit intent supplies the class name. instantiateActivity loads that class
        // through the test's class loader and creates it by reflection, so the activity needs a
        // public no-argument constructor.
        assertNotNull(new AppComponentFactory().instantiateActivity(getClass().getClassLoader(), open.getComponent().getClassName(), open));
    }
}
