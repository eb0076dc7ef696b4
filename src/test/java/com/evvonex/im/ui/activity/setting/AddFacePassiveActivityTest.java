/*
 * Tests adding friends face to face, with two accounts meeting in a room known by its code. In the
 * first test Zack creates the room through RequestHelper. The main account types the code into
 * AddFacePassiveActivity, and the host screen is built from the intent that screen started. In the
 * second test the main account owns the room in AddFaceHostActivity and Zack enters it by request.
 * Each test then runs the add from the room and uses isBuddy to check whether the two became
 * friends. Accounts.actAs sets which account requests run as, and actAs(0) returns to the main
 * account before its checks.
 */
package com.evvonex.im.ui.activity.setting;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.databinding.ActivityAddFaceHostBinding;
import com.evvonex.im.databinding.ActivityAddFacePassiveBinding;
import com.evvonex.im.ui.Accounts;
import com.evvonex.imsdk.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Adding face to face: who types the code of the room opened nearby sees who is in it and
 * is added; whom the opener unticks is not.
 */
@RunWith(RobolectricTestRunner.class)
public class AddFacePassiveActivityTest {

    @Test
    public void whoEntersTheRoomCodeIsAddedByItsOpener() {
        // Amy logs in as the main account and Zack as a child account.
        long amy = Accounts.register("13710001101", "Amy", "secret1");
        long zack = Accounts.register("13710001102", "Zack", "secret2");
        Accounts.login("13710001101", "secret1");
        Accounts.loginChild("13710001102", "secret2");
        // the room Zack opens (AddFaceActivity) has a code of its own
        Accounts.actAs(zack);
        Accounts.Result<String, Void, Void> opened = new Accounts.Result<>();
        // The room is created at longitude 116.4 and latitude 39.9, the same position the passive
        // screen gets below; its code must have six characters.
        RequestHelper.createBuddyRoom(116.4, 39.9, opened);
        String roomCode = opened.await().x;
        assertEquals(6, roomCode.length());
        Accounts.actAs(0);

        AddFacePassiveActivity passive = Robolectric.buildActivity(AddFacePassiveActivity.class,
                new android.content.Intent().putExtra("longitude", 116.4).putExtra("latitude", 39.9)).setup().get();
        TextView code = Accounts.binding(passive, ActivityAddFacePassiveBinding.class).idEtJoinfacefriendRoomcode;
        // Typing the code is all that is done. After idling, the passive screen has started the
        // room screen.
        code.setText(roomCode);
        Accounts.idle();
        AddFaceHostActivity room = Robolectric.buildActivity(AddFaceHostActivity.class,
                shadowOf(passive).getNextStartedActivity()).setup().get();
        Accounts.idle();
        // The room lists two people: Zack, who opened it, and Amy, who came in.
        assertEquals(2, Accounts.binding(room, ActivityAddFaceHostBinding.class).rcv.getAdapter().getItemCount());

        // the one who opened the room adds who came in
        Accounts.actAs(zack);
        // Zack adds Amy, given by her ID in the list, to his buddies from this room.
        RequestHelper.addBuddysFromRoom(zack, roomCode, "", Arrays.asList(amy), new Accounts.Result<>());
        Accounts.idle();
        Accounts.actAs(0);
        // Back as Amy, Zack is now her friend, and her room screen is finishing.
        assertTrue(RequestHelper.isBuddy(zack));
        // and the room closes for who came in
        assertTrue(room.isFinishing());
    }

    @Test
    public void whomTheOpenerUnticksIsNotAdded() {
        // Amy's ID is not kept; only Zack's is needed for the checks.
        Accounts.register("13740004101", "Amy", "secret1");
        long zack = Accounts.register("13740004102", "Zack", "secret2");
        Accounts.login("13740004101", "secret1");
        Accounts.loginChild("13740004102", "secret2");
        // Amy opens a room (AddFaceActivity) and sees it
        Accounts.Result<String, Void, Void> opened = new Accounts.Result<>();
        RequestHelper.createBuddyRoom(116.4, 39.9, opened);
        String roomCode = opened.await().x;
        // The room screen gets a list holding only Amy, the code as both roomId and randomCode,
        // and creator set to true.
        ArrayList<User> users = new ArrayList<>();
        users.add(RequestHelper.getMainAccount());
        AddFaceHostActivity room = Robolectric.buildActivity(AddFaceHostActivity.class, new Intent()
                .putExtra("list", users).putExtra("roomId", roomCode).putExtra("randomCode", roomCode)
                .putExtra("creator", true)).setup().get();
        // Zack comes in with the code
        Accounts.actAs(zack);
        // Zack enters with the code at the same position, and after idling the room screen lists
        // him too.
        RequestHelper.enterBuddyRoom(zack, 116.4, 39.9, roomCode, new Accounts.Result<>());
        Accounts.actAs(0);
        Accounts.idle();
        ActivityAddFaceHostBinding binding = Accounts.binding(room, ActivityAddFaceHostBinding.class);
        RecyclerView rows = binding.rcv;
        // Laying the list out creates its row views, two once Zack has entered.
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 800);
        assertEquals(2, rows.getChildCount());

        // Amy unticks him and taps add
        rows.getChildAt(1).findViewById(R.id.id_iv_checkbox).performClick();
        // The first child of ifExist is tapped as add. With Zack unticked, no friendship may
        // result.
        binding.ifExist.getChildAt(0).performClick();
        Accounts.idle();
        assertFalse(RequestHelper.isBuddy(zack));
    }
}
