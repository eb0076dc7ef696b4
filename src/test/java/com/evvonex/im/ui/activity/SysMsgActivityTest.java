/*
 * Checks the system messages screen with several accounts logged in on one device through
 * Accounts. login gives the main account, whose screens are shown, loginChild adds the others, and
 * actAs chooses which one the RequestHelper calls speak for. One account sends a friend or group
 * request, and openRequest() opens the newest system message as ChatBoxInfomationActivity, where
 * accept or refuse is pressed. RequestHelper then checks the contact or group membership. Two
 * further tests check the list's layout on a 360 by 640 dp screen and that the head preview closes
 * on a tap.
 */
package com.evvonex.im.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.ui.Accounts;
import com.evvonex.im.ui.activity.file.HeadPreviewActivity;
import com.evvonex.imsdk.model.Chat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Friend and group requests in the system messages: the one asked opens the request and
 * accepts or declines it. A group's notice reads in full there. The asker's picture opens full size
 * and closes on a tap.
 */
@RunWith(RobolectricTestRunner.class)
public class SysMsgActivityTest {

    @Test
    public void anAcceptedRequestMakesBothContacts() {
        long alice = Accounts.register("13710000301", "Alice", "secret1");
        long bob = Accounts.register("13710000302", "Bob", "secret2");
        Accounts.login("13710000302", "secret2");
        Accounts.loginChild("13710000301", "secret1");
        Accounts.actAs(alice);
        // add returns the request's result code, and 0 is expected here.
        assertEquals(0, (int) add(bob, "I am Alice"));

        ChatBoxInfomationActivity request = openRequest();
        request.findViewById(R.id.bt_add).performClick();
        Accounts.idle();

        // Being contacts is checked on the side of the one asked, then again as the asker after
        // actAs.
        assertTrue(RequestHelper.isBuddy(alice));
        Accounts.actAs(alice);
        assertTrue(RequestHelper.isBuddy(bob));
    }

    @Test
    public void aDeclinedRequestMakesNoContact() {
        long carol = Accounts.register("13710000303", "Carol", "secret3");
        long dave = Accounts.register("13710000304", "Dave", "secret4");
        Accounts.login("13710000304", "secret4");
        Accounts.loginChild("13710000303", "secret3");
        Accounts.actAs(carol);
        assertEquals(0, (int) add(dave, "I am Carol"));

        openRequest().findViewById(R.id.bt_refuse).performClick();
        Accounts.idle();

        assertFalse(RequestHelper.isBuddy(carol));
        // the request is listed as declined
        SysMsgActivity sysMsg = Robolectric.buildActivity(SysMsgActivity.class, new Intent().putExtra("time", 0L)).setup().get();
        Accounts.idle();
        RecyclerView list = sysMsg.findViewById(R.id.rc_list);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals(sysMsg.getString(R.string.refused), ((TextView) list.getChildAt(0).findViewById(R.id.checkingmsg_add)).getText().toString());
    }

    @Test
    public void anAcceptedGroupRequestLetsTheAskerIn() {
        long erik = Accounts.register("13710000305", "Erik", "secret5");
        long fay = Accounts.register("13710000306", "Fay", "secret6");
        long gus = Accounts.register("13710000307", "Gus", "secret7");
        Accounts.login("13710000305", "secret5");
        Accounts.loginChild("13710000306", "secret6");
        Accounts.loginChild("13710000307", "secret7");
        Accounts.befriend(erik, gus);
        Accounts.Result<Long, Void, Void> group = new Accounts.Result<>();
        RequestHelper.createGroup(1, "Walkers", java.util.Arrays.asList(gus), group);
        // x of the awaited result holds the new group's ID.
        long groupID = group.await().x;
        Accounts.actAs(fay);
        // The join request is sent by an account that is not in the group; openRequest then opens
        // it from the main account's list.
        RequestHelper.addGroup(groupID, "I walk too", new Accounts.Result<>());
        Accounts.idle();

        ChatBoxInfomationActivity request = openRequest();
        // Tapping the asker's picture starts HeadPreviewActivity while the request screen stays,
        // so accept can still be pressed on it.
        request.findViewById(R.id.id_iv_information_friend_head_img).performClick();
        assertEquals(HeadPreviewActivity.class.getName(), shadowOf(request).getNextStartedActivity().getComponent().getClassName());
        request.findViewById(R.id.bt_add).performClick();
        Accounts.idle();

        assertTrue(RequestHelper.isInGroup(groupID, fay));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void aDissolveNoticeReadsInFullBesideARequestWithItsButton() {
        long hal = Accounts.register("13710000308", "Hal", "secret8");
        // A long name makes the request text wide enough to test that it stays clear of the
        // button.
        long ivy = Accounts.register("13710000309", "Ivy Walker of the Northern Hills", "secret9");
        Accounts.login("13710000308", "secret8");
        Accounts.loginChild("13710000309", "secret9");
        // Ivy dissolves a group with Hal in it, then asks Hal to be friends
        Accounts.actAs(ivy);
        Accounts.Result<Long, Void, Void> group = new Accounts.Result<>();
        RequestHelper.createGroup(1, "Walkers", java.util.Arrays.asList(hal), group);
        // Dissolving the group before sending the friend request makes the request the newest, and
        // the test expects it in row 0 with the notice in row 1.
        RequestHelper.removeGroup(group.await().x, new Accounts.Result<>());
        assertEquals(0, (int) add(hal, "I am Ivy"));
        Accounts.actAs(0);
        SysMsgActivity sysMsg = Robolectric.buildActivity(SysMsgActivity.class, new Intent().putExtra("time", 0L)).setup().get();
        Accounts.idle();
        RecyclerView list = sysMsg.findViewById(R.id.rc_list);
        list.measure(0, 0);
        // 720 by 1280 pixels equals 360 by 640 dp at xhdpi, which is twice the base density.
        list.layout(0, 0, 720, 1280);

        TextView request = list.getChildAt(0).findViewById(R.id.checkingmsg_message);
        View accept = list.getChildAt(0).findViewById(R.id.checkingmsg_add);
        // The request text must end at or left of the accept button's left edge, not run under it.
        assertTrue(accept.isShown() && request.getRight() <= accept.getLeft());
        TextView notice = list.getChildAt(1).findViewById(R.id.checkingmsg_message);
        assertTrue(notice.getText().toString(), notice.getText().toString().startsWith("The group was dissolved by"));
        // getEllipsisCount(0) counts characters cut from the first line, and it must be 0.
        assertEquals(0, notice.getLayout().getEllipsisCount(0));
    }

    @Test
    public void theHeadPreviewClosesOnATap() {
        // visible() attaches the activity to a window, so view locations and dispatched touches
        // work.
        HeadPreviewActivity preview = Robolectric.buildActivity(HeadPreviewActivity.class, new Intent().putExtra("id", 1L)).setup().visible().get();
        Accounts.idle();
        View photo = preview.findViewById(R.id.img_preview);
        int[] at = new int[2];
        photo.getLocationInWindow(at);
        // The tap point is the centre of the picture in window coordinates.
        float x = at[0] + photo.getWidth() / 2f;
        float y = at[1] + photo.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms later at the same point make a tap. The looper then runs for 1 s
        // so that delayed handling of the tap has run before the check.
        preview.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        preview.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(preview.isFinishing());
    }

    private static Integer add(long userID, String verifyInfo) {
        Accounts.Result<Void, Void, Void> result = new Accounts.Result<>();
        // The contact request is sent with an empty second argument and the given verify text,
        // blocking until the result arrives.
        RequestHelper.addContact(userID, "", verifyInfo, result);
        return result.await().code;
    }

    /** The system messages of the main account (screens act for it), opened from their row, then a tap on the newest, the request. */
    private static ChatBoxInfomationActivity openRequest() {
        // This switches back to the main account, the one asked.
        Accounts.actAs(0);
        long newest = 0;
        for (Chat chat : RequestHelper.getChatList()) {
            // The chat with ID -1 supplies the time: the last match wins, and newest stays 0 if
            // there is none.
            newest = chat.getID() == -1 ? chat.getMsgTime() : newest;
        }
        // the row opens the list from its last message's time, as ConversationsFragment does
        SysMsgActivity sysMsg = Robolectric.buildActivity(SysMsgActivity.class,
                new Intent().putExtra("time", newest)).setup().get();
        Accounts.idle();
        RecyclerView list = sysMsg.findViewById(R.id.rc_list);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        // Row 0, the newest message, is the request, and clicking it must start
        // ChatBoxInfomationActivity.
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(sysMsg).getNextStartedActivity();
        assertEquals(ChatBoxInfomationActivity.class.getName(), intent.getComponent().getClassName());
        ChatBoxInfomationActivity request = Robolectric.buildActivity(ChatBoxInfomationActivity.class, intent).setup().get();
        Accounts.idle();
        return request;
    }
}
