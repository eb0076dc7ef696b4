/*
 * Drives the moments screens with Robolectric across accounts registered, logged in and befriended
 * through Accounts. The author posts from CircleShareAcitivity, and ClientManager.switchOver makes
 * another account's client the active one before that account's feed is built. Each screen is
 * built from the intent the screen before it started, and answers flow back through receiveResult,
 * for example from the album and the power screen. Accounts.idle() follows each action whose
 * effect is read later. State shared across tests is the static phone counter, which gives each
 * test new numbers, and the author field, which switchBack uses after every test.
 */
package com.evvonex.im.ui.circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.bean.circle.CommentCenterBean;
import com.evvonex.im.bean.circle.Share;
import com.evvonex.im.bean.circle.ShareItem;
import com.evvonex.im.ui.Accounts;
import com.evvonex.imsdk.ClientManager;
import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Moments: a contact's moment is in the feed, liked, commented and forwarded there, and
 * its author is told; who may see a moment is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class MomentsTest {
    /**
     * Static, so it keeps counting across the tests of this class and every registration gets a
     * number not used before.
     */
    private static int nextPhone = 1000;

    /**
     * Set by contacts(), which every test calls, so switchBack always has an author to switch back
     * to.
     */
    private long author;
    private long reader;

    /** Two contacts: the author on the main client, the reader on one of its own. */
    private void contacts() {
        // With nextPhone at 1000, the two numbers are 1372010001 and 1372010002, and the counter
        // moves on to 1001.
        int phone = nextPhone++;
        Accounts.register("13720" + phone + "1", "Ann", "secret1A");
        Accounts.register("13720" + phone + "2", "Rob", "secret2B");
        author = Accounts.login("13720" + phone + "1", "secret1A");
        reader = Accounts.loginChild("13720" + phone + "2", "secret2B");
        Accounts.befriend(author, reader);
    }

    /** A third account, a contact of the author's too, on a client of its own. */
    private long anotherContact() {
        // register reads nextPhone before loginChild's nextPhone++ takes and then raises it, so
        // both use the same number; with 1001, both read 1372010013.
        Accounts.register("13720" + nextPhone + "3", "Sue", "secret3C");
        long other = Accounts.loginChild("13720" + nextPhone++ + "3", "secret3C");
        Accounts.befriend(author, other);
        return other;
    }

    /** The author's client is the app's default again, as it was, for the tests after. */
    @After
    public void switchBack() {
        ClientManager.switchOver(author);
    }

    /** The post screen, as the feed's title button opens it, with the text typed in. */
    private static CircleShareAcitivity post(String text) {
        // The feed is built only so its title button can be clicked; the share screen comes from
        // the intent that click started.
        CircleAcitivity feed = Robolectric.buildActivity(CircleAcitivity.class).setup().get();
        feed.findViewById(R.id.id_iv_title_rightbutton).performClick();
        Intent intent = shadowOf(feed).getNextStartedActivity();
        CircleShareAcitivity share = Robolectric.buildActivity(CircleShareAcitivity.class, intent).setup().get();
        ((EditText) share.findViewById(R.id.id_share_context)).setText(text);
        return share;
    }

    /** The feed as the account sees it, made the active one as the multi-account switch does. */
    private static CircleAcitivity feedOf(long account) {
        ClientManager.switchOver(account);
        // Built after the switch, so it loads the feed of the account now active.
        CircleAcitivity feed = Robolectric.buildActivity(CircleAcitivity.class).setup().get();
        Accounts.idle();
        return feed;
    }

    private static List<ShareItem> items(CircleAcitivity feed) {
        ListView list = feed.findViewById(R.id.share_list);
        List<ShareItem> items = new ArrayList<>();
        // Adapter positions include header and footer views; only the positions between them are
        // items, so index 0 is the first row after the headers.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            items.add((ShareItem) list.getAdapter().getItem(i));
        }
        return items;
    }

    private static View row(CircleAcitivity feed, int index) {
        ListView list = feed.findViewById(R.id.share_list);
        // A null convertView makes getView build a fresh row for the item, offset past the headers
        // just as items does.
        return list.getAdapter().getView(list.getHeaderViewsCount() + index, null, list);
    }

    @Test
    public void aMomentIsSeenLikedAndCommentedByAContactAndItsAuthorIsTold() {
        contacts();
        CircleShareAcitivity share = post("Hello moments");
        share.findViewById(R.id.id_circle_share_send).performClick();
        Accounts.idle();
        // The share screen finishes on send, and this is checked after idling so the post's work
        // has run.
        assertTrue(share.isFinishing());

        CircleAcitivity feed = feedOf(reader);
        List<ShareItem> items = items(feed);
        assertEquals(1, items.size());
        assertEquals("Hello moments", items.get(0).getShare().getContent());
        assertEquals(author, items.get(0).getShare().getUserID());
        View row = row(feed, 0);
        // A like from the reader, then the comment icon, which brings up the feed's text editor
        // for the comment.
        row.findViewById(R.id.zan_icon_lin).performClick();
        Accounts.idle();
        row.findViewById(R.id.comment_icon).performClick();
        ((EditText) feed.findViewById(R.id.chat_textditor_eet_editer)).setText("Nice");
        feed.findViewById(R.id.chat_textditor_btn_send).performClick();
        Accounts.idle();

        CircleAcitivity authors = feedOf(author);
        TextView told = authors.findViewById(R.id.unread_number);
        assertTrue(told.isShown());
        // After one like and one comment, the author's unread count must be shown and its text
        // must contain 2.
        assertTrue(told.getText().toString().contains("2"));
        ShareItem seen = items(authors).get(0);
        assertEquals("Nice", seen.getCommentPage().getCommentLst().get(0).getContent());
        // The like is recorded under the reader's user ID.
        assertEquals(reader, seen.getPraiseList().get(0).getUserID());
        ListView comments = row(authors, 0).findViewById(R.id.commentList);
        // A comment row shows the commenter's name before the text.
        assertEquals("Rob: Nice", ((TextView) comments.getAdapter().getView(0, null, comments).findViewById(R.id.context)).getText().toString());

        // the notices: the comment's row shows its text and opens the post
        authors.findViewById(R.id.unreade_liner).performClick();
        Activity notices = Robolectric.buildActivity(CircleMessageAcitivity.class, shadowOf(authors).getNextStartedActivity()).setup().get();
        Accounts.idle();
        ListView list = notices.findViewById(R.id.meesage_list);
        // Starts with the first notice, then keeps the last one whose text_context is shown, so
        // the comment's notice is picked over a notice that hides the text.
        View comment = null;
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            View notice = list.getAdapter().getView(i, null, list);
            if (notice.findViewById(R.id.text_context).isShown() || comment == null) {
                comment = notice;
            }
        }
        assertEquals("Nice", ((TextView) comment.findViewById(R.id.text_context)).getText().toString());
        // Tapping the comment's notice must start the detail screen of the post it belongs to.
        comment.performClick();
        Accounts.idle();
        assertDetailOf(notices, "Hello moments");
    }

    /** The post's detail screen opened from the screen, showing the post. */
    private static void assertDetailOf(Activity from, String text) {
        Intent detail = shadowOf(from).getNextStartedActivity();
        // The next started intent must target CircleInfoAcitivity; the detail is then built from
        // it and shows the post's text.
        assertEquals(CircleInfoAcitivity.class.getName(), detail.getComponent().getClassName());
        Activity info = Robolectric.buildActivity(CircleInfoAcitivity.class, detail).setup().get();
        assertEquals(text, ((TextView) info.findViewById(R.id.contentTv)).getText().toString());
    }

    @Test
    public void myMomentsListEveryPostAndOpenItsDetail() {
        contacts();
        for (String text : new String[]{"First", "Second"}) {
            post(text).findViewById(R.id.id_circle_share_send).performClick();
            Accounts.idle();
        }
        CircleAcitivity feed = feedOf(author);
        feed.findViewById(R.id.id_iv_userphoto).performClick();
        Activity mine = Robolectric.buildActivity(CircleMyAcitivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
        Accounts.idle();
        ListView list = mine.findViewById(R.id.share_list);
        int first = list.getHeaderViewsCount() + 1; // after the own circle's top row
        // The second getView reuses the first row as its convertView, so a recycled row is
        // rebound; the row at first + 1 must show First.
        View row = list.getAdapter().getView(first, null, list);
        row = list.getAdapter().getView(first + 1, row, list);
        assertEquals("First", ((TextView) row.findViewById(R.id.context_text)).getText().toString());
        // A tap on the row's background opens that post's detail.
        row.findViewById(R.id.circle_background).performClick();
        Accounts.idle();
        assertDetailOf(mine, "First");
    }

    @Test
    public void aMomentDeletedInItsDetailLeavesTheFeed() {
        contacts();
        post("Gone soon").findViewById(R.id.id_circle_share_send).performClick();
        Accounts.idle();
        CircleAcitivity feed = feedOf(author);
        // The detail is opened through its static startActivity with the post's share ID, not from
        // a feed row.
        CircleInfoAcitivity.startActivity(feed, items(feed).get(0).getShare().getShareID());
        Accounts.idle();
        ActivityController<CircleInfoAcitivity> detail = Robolectric.buildActivity(CircleInfoAcitivity.class, shadowOf(feed).getNextStartedActivity()).setup();
        detail.get().findViewById(R.id.deleteBtn).performClick();
        // The save button of the confirmation dialog confirms the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.id_btn_dialog_save).performClick();
        Accounts.idle();
        assertTrue(detail.get().isFinishing());
        // The detail is destroyed once it has finished, and only after that and an idle must the
        // feed be empty.
        detail.destroy();
        Accounts.idle();
        assertTrue(items(feed).isEmpty());
    }

    @Test
    public void aMomentWithAPhotoOnlyForItsAuthorIsNotInAContactsFeed() throws Exception {
        contacts();
        CircleShareAcitivity share = post("Just me");
        // A real 8x8 PNG file in the cache dir, so the album's answer carries a path that exists.
        File photo = new File(share.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // the add tile of the pictures, then the album
        GridView pictures = share.findViewById(R.id.pictures);
        pictures.getAdapter().getView(0, null, pictures).findViewById(R.id.image_item).performClick();
        // The dialog's album option starts the album, whose intent is matched by receiveResult.
        ShadowDialog.getLatestDialog().findViewById(R.id.id_ll_mail_fromalbum).performClick();
        Intent album = shadowOf(share).getNextStartedActivity();
        // The album's answer is given by hand: the photo's path in the photoPathList extra.
        shadowOf(share).receiveResult(album, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("photoPathList", new ArrayList<>(Arrays.asList(photo.getPath()))));
        share.findViewById(R.id.power_setting).performClick();
        Intent open = shadowOf(share).getNextStartedActivity();
        Activity power = Robolectric.buildActivity(CirclePowerAcitivity.class, open).setup().get();
        // self_liner limits the post to its author before the choice is sent back.
        power.findViewById(R.id.self_liner).performClick();
        power.findViewById(R.id.id_forward_send).performClick();
        // The power screen's result intent is handed to the share screen as the answer to the
        // intent that opened the power screen.
        shadowOf(share).receiveResult(open, Activity.RESULT_OK, shadowOf(power).getResultIntent());
        share.findViewById(R.id.id_circle_share_send).performClick();
        Accounts.idle();
        assertTrue(share.isFinishing());

        // The reader's feed must be empty, while the author sees the post with its one image.
        assertTrue(items(feedOf(reader)).isEmpty());
        ShareItem mine = items(feedOf(author)).get(0);
        assertEquals("Just me", mine.getShare().getContent());
        assertEquals(1, mine.getShare().getDetailContent().getImgurls().size());
    }

    /** The post's power screen, as its button opens it, with the groups loaded. */
    private static Activity powerOf(CircleShareAcitivity share) {
        share.findViewById(R.id.power_setting).performClick();
        Activity power = Robolectric.buildActivity(CirclePowerAcitivity.class, shadowOf(share).getNextStartedActivity()).setup().get();
        Accounts.idle();
        return power;
    }

    /** The power screen's send: its choice goes back to the post. */
    private static void choose(CircleShareAcitivity share, Activity power) {
        power.findViewById(R.id.id_forward_send).performClick();
        // power.getIntent() is the intent that opened the power screen, which is what
        // receiveResult matches against the share screen's started intents.
        shadowOf(share).receiveResult(power.getIntent(), Activity.RESULT_OK, shadowOf(power).getResultIntent());
    }

    /** The post shared to the member alone, picked from the contacts; the group is not kept under a name. */
    private static void shareTo(CircleShareAcitivity share, long member) {
        Activity power = powerOf(share);
        // choose_can__liner opens the choice of who can see the post, with its group list loaded
        // after idling.
        power.findViewById(R.id.choose_can__liner).performClick();
        Accounts.idle();
        // the last row picks the members from the contacts
        ListView groups = power.findViewById(R.id.choose_can_name_list);
        groups.performItemClick(null, groups.getAdapter().getCount() - 1, 0);
        Intent pick = shadowOf(power).getNextStartedActivity();
        // The contact picker answers with the member's ID in a list under the data extra.
        shadowOf(power).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", new ArrayList<>(Arrays.asList(member))));
        // Cancel in the dialog that follows keeps the chosen members without saving them as a
        // named group.
        ShadowDialog.getLatestDialog().findViewById(R.id.id_btn_dialog_cancel).performClick();
        choose(share, power);
    }

    @Test
    public void aMomentForAChosenGroupIsSeenByItsMembersOnly() {
        contacts();
        long outsider = anotherContact();
        CircleShareAcitivity share = post("Only for Rob");
        shareTo(share, reader);
        share.findViewById(R.id.id_circle_share_send).performClick();
        Accounts.idle();
        assertTrue(share.isFinishing());

        assertEquals("Only for Rob", items(feedOf(reader)).get(0).getShare().getContent());
        // The outsider is a contact of the author's too, yet sees nothing.
        assertTrue(items(feedOf(outsider)).isEmpty());
    }

    @Test
    public void aForwardedMomentIsInTheFeedWithTheOriginal() {
        contacts();
        CircleShareAcitivity share = post("Worth sharing");
        share.findViewById(R.id.id_circle_share_send).performClick();
        Accounts.idle();

        CircleAcitivity feed = feedOf(reader);
        row(feed, 0).findViewById(R.id.forward_icon).performClick();
        Intent open = shadowOf(feed).getNextStartedActivity();
        Activity forward = Robolectric.buildActivity(CircleForwardAcitivity.class, open).setup().get();
        ((EditText) forward.findViewById(R.id.id_forward_edit)).setText("Look");
        forward.findViewById(R.id.id_forward_send).performClick();
        Accounts.idle();
        assertTrue(forward.isFinishing());

        List<ShareItem> items = items(feedOf(author));
        assertEquals(2, items.size());
        // The forward comes first: its own text and its sender, with the original's text and
        // author in its detail content.
        Share forwarded = items.get(0).getShare();
        assertEquals(2, forwarded.getType());
        assertEquals("Look", forwarded.getContent());
        assertEquals(reader, forwarded.getUserID());
        assertEquals("Worth sharing", forwarded.getDetailContent().getContent());
        assertEquals(author, forwarded.getDetailContent().getTransferUserID());
    }

    @Test
    public void aMomentMadePublicAfterAGroupWasChosenIsSeenByEveryContact() {
        contacts();
        long other = anotherContact();
        CircleShareAcitivity share = post("For all after all");
        shareTo(share, reader);
        // Public is chosen after a group was set; the later choice must win, so a contact outside
        // the group sees the post.
        Activity power = powerOf(share);
        power.findViewById(R.id.public_liner).performClick();
        choose(share, power);
        share.findViewById(R.id.id_circle_share_send).performClick();
        Accounts.idle();
        assertEquals("For all after all", items(feedOf(other)).get(0).getShare().getContent());
    }

    @Test
    public void theMembersPickedForAMomentAreStillChosenWhenItsPowerScreenOpensAgain() {
        contacts();
        CircleShareAcitivity share = post("Only for Rob");
        shareTo(share, reader);
        Activity power = powerOf(share);
        // Sending at once with no new choice must close the screen, which holds only if the
        // reopened screen still carries the members picked before.
        power.findViewById(R.id.id_forward_send).performClick();
        assertTrue(power.isFinishing());
    }

    @Test
    public void aHeadAskedForAReusedCommentRowStaysOffTheCommentItShowsNow() {
        // Tom is registered but never befriended or logged in, so his head is not stored on this
        // client.
        long stranger = Accounts.register("13720" + nextPhone++ + "4", "Tom", "secret4D");
        contacts();
        CommentCenterBean asked = new CommentCenterBean();
        asked.setCommentUserID(stranger);
        asked.setContent("Nice");
        CommentCenterBean stored = new CommentCenterBean();
        stored.setCommentUserID(reader);
        stored.setContent("Thanks");
        // Only the stored comment has a portrait URL, which the reused row must keep showing.
        stored.getCommentUser().setOriPortraitURL("head/rob.png");
        CircleInfoPraiseAdapter adapter = new CircleInfoPraiseAdapter(RuntimeEnvironment.getApplication(), Arrays.asList(asked, stored));
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        // the row is reused for Rob's comment before Tom's head, not stored here, is answered
        View row = adapter.getView(0, null, list);
        adapter.getView(1, row, list);
        Accounts.idle();
        String head = String.valueOf(((SimpleDraweeView) row.findViewById(R.id.praise_info_head_view)).getController());
        // The head's controller must still refer to head/rob.png, showing that the answer for Tom
        // did not replace Rob's head.
        assertTrue(head, head.contains("head/rob.png"));
    }
}
