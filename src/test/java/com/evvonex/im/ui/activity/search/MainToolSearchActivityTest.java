/*
 * Checks the main screen's global search and the result screens it leads to. Two tests share
 * openTheOnlyResult: it types a word, waits for a single result and lays the screen out, then
 * binds and taps that row and returns the intent the tap started. The other tests check that the
 * more-results screen shows its list and hides the empty tip. They also check that a revoke sent
 * by the other side removes only the matching row from the related-messages list.
 */
package com.evvonex.im.ui.activity.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.evvonex.im.R;
import com.evvonex.im.bean.BaseInfoBean;
import com.evvonex.im.ui.Accounts;
import com.evvonex.im.ui.activity.ChatActivity;
import com.evvonex.im.ui.activity.setting.OrganizationInfoActivity;
import com.evvonex.im.ui.adapter.SearchLocalAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import vrv.imsdk.api.ServerAdmin;
import vrv.imsdk.api.VimService;

/**
 * The global search of the main screen: a word finds the message that holds it, which opens
 * its chat; a name finds the colleague of the enterprise directory.
 */
@RunWith(RobolectricTestRunner.class)
public class MainToolSearchActivityTest {

    @Test
    public void aWordFindsTheMessageAndOpensItsChat() throws Exception {
        // A Session provides the user and another account; the other sends two messages, and only
        // the first holds the searched word.
        Accounts.Session session = new Accounts.Session();
        session.otherSends("the budget for march");
        session.otherSends("see you");

        // the other account is no contact: the message is all there is
        Intent chat = openTheOnlyResult("budget");
        // The tap opens ChatActivity with the sender as its baseInfo, so the chat is the one with
        // the other account.
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(session.otherID, ((BaseInfoBean) chat.getParcelableExtra("baseInfo")).getID());
    }

    @Test
    public void aNameFindsTheColleagueInTheDirectoryAndOpensTheCard() throws Exception {
        // Yannick is placed in a new Support organisation under 0. The search word Yanni is only
        // the start of his name.
        Accounts.register("13710002601", "Xia", "secret1");
        long yan = Accounts.register("13710002602", "Yannick", "secret2");
        ServerAdmin.addToOrganisation(ServerAdmin.addOrganisation(0, "Support"), yan, "Yannick");
        Accounts.login("13710002601", "secret1");

        // no contact, no message: the colleague is all there is
        Intent card = openTheOnlyResult("Yanni");
        assertEquals(OrganizationInfoActivity.class.getName(), card.getComponent().getClassName());
        // The card gets the colleague as its userID extra. 0 is only the fallback for a missing
        // extra, which would fail the check.
        assertEquals(yan, card.getLongExtra("userID", 0));
    }

    @Test
    public void theMoreResultsScreenListsTheFoundWithoutTheNothingFoundTip() {
        // Jonas is Ida's friend, so a search for his name in the more-results screen has a row to
        // show.
        long ida = Accounts.register("13710030011", "Ida", "secret1");
        long jon = Accounts.register("13710030012", "Jonas", "secret2");
        Accounts.login("13710030011", "secret1");
        Accounts.loginChild("13710030012", "secret2");
        Accounts.befriend(ida, jon);
        Activity results = Robolectric.buildActivity(Activity.class).setup().get();
        SearchMoreActivity.start(results, "Jonas", (byte) 1, false);
        SearchMoreActivity more = Robolectric.buildActivity(SearchMoreActivity.class, shadowOf(results).getNextStartedActivity()).setup().get();
        Accounts.idle();
        assertEquals(View.VISIBLE, more.findViewById(R.id.rc_list).getVisibility());
        assertEquals(View.GONE, more.findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void aWithdrawnMessageTakesOnlyItsOwnRowOffTheRelatedMessages() {
        Accounts.Session session = new Accounts.Session();
        session.otherSends("first");
        session.otherSends("second");
        // The related-messages screen is built without extras and must list the session's two
        // messages.
        SearchRelativeSumActivity related = Robolectric.buildActivity(SearchRelativeSumActivity.class).setup().get();
        Accounts.idle();
        SearchLocalAdapter rows = (SearchLocalAdapter) ((RecyclerView) related.findViewById(R.id.rc_list)).getAdapter();
        assertEquals(2, rows.getItemCount());
        // The first row's message ID is kept, to show that the row left after the revoke is this
        // one.
        long kept = rows.getInfoBean(0).getMsgId();
        // The other account revokes the second row's message with type 18, aimed at me. No idle
        // happens before the count is read, so the adapter must drop the row as the revoke
        // arrives.
        session.otherSends(new VimService.MsgRevoke().revokeMsgId(rows.getInfoBean(1).getMsgId()).msgType(18).targetId(session.me).body("Other"));
        assertEquals(1, rows.getItemCount());
        assertEquals(kept, rows.getInfoBean(0).getMsgId());
    }

    /** Searches for the word, checks that one result is found and taps it: what it opens. */
    private static Intent openTheOnlyResult(String word) throws InterruptedException {
        // Setting the text on et_search is the only thing done to start the search; no button is
        // pressed.
        MainToolSearchActivity search = Robolectric.buildActivity(MainToolSearchActivity.class).setup().get();
        ((EditText) search.findViewById(R.id.et_search)).setText(word);
        RecyclerView list = search.findViewById(R.id.rc_list);
        // the app sorts what it found on a thread of its own
        for (int i = 0; i < 60 && list.getAdapter().getItemCount() == 0; i++) {
            // Polls at most 60 times, 50 ms apart (about three seconds). Each round runs the main
            // looper so that results posted from the sorting thread reach the adapter.
            Thread.sleep(50);
            Accounts.idle();
        }
        // Exactly one result is required, so the row tapped below is the only one there is.
        assertEquals(1, list.getAdapter().getItemCount());
        // the search bar leaves the rest of the screen to the results
        search.getWindow().getDecorView().measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        // After an exact 480 by 800 layout of the whole window, the list must be taller than half
        // of it, 400 pixels.
        search.getWindow().getDecorView().layout(0, 0, 480, 800);
        assertTrue(list.getHeight() > 400);
        // The row is created and bound by hand rather than taken from the layout, so the click
        // goes through the adapter's own handler for position 0.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(0));
        list.getAdapter().bindViewHolder(row, 0);
        row.itemView.performClick();
        // Advances the main looper by 300 ms, so a start the click posts with a delay has happened
        // before the started intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        return shadowOf(search).getNextStartedActivity();
    }
}
