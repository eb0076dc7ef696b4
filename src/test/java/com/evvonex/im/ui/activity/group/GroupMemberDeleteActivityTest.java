/*
 * These tests check the member removal screen and the member list as roles in a group change. Each
 * test registers three or four users, logs them in, creates a group and sets member types through
 * RequestHelper. State is read after idling or polling, since the member service sorts members on
 * its own threads. The member removal screen must stay open for an allowed account and close once
 * that account's type changes back.
 */
package com.evvonex.im.ui.activity.group;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.ui.Accounts;
import com.evvonex.imsdk.model.Member;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The owner removes a member of the group; a member's screen shows what the owner changes.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupMemberDeleteActivityTest {

    @Test
    public void aRemovedMemberIsGoneFromTheGroup() {
        long judy = Accounts.register("13710000401", "Judy", "secret1");
        long karl = Accounts.register("13710000402", "Karl", "secret2");
        long liam = Accounts.register("13710000403", "Liam", "secret3");
        Accounts.login("13710000401", "secret1");
        Accounts.loginChild("13710000402", "secret2");
        Accounts.loginChild("13710000403", "secret3");
        Accounts.befriend(judy, karl);
        Accounts.befriend(judy, liam);
        Accounts.Result<Long, Void, Void> group = new Accounts.Result<>();
        RequestHelper.createGroup(1, "Friends", Arrays.asList(karl, liam), group);
        long groupID = group.await().x;
        // Liam's member type is set to 2 before the removal screen opens, so the group has a
        // member of that type besides the owner.
        Member admin = new Member();
        admin.setID(liam);
        admin.setGroupID(groupID);
        admin.setType((byte) 2);
        RequestHelper.setMemberInfo(admin, new Accounts.Result<>());
        Accounts.idle();

        // the group's first load: the owner stays on the screen
        GroupMemberDeleteActivity delete = Robolectric.buildActivity(GroupMemberDeleteActivity.class,
                new Intent().putExtra("groupId", groupID)).setup().get();
        Accounts.idle();
        assertFalse(delete.isFinishing());
        RecyclerView members = Accounts.contactRows(delete);
        // Only rows that are laid out as children are searched, and the row named Karl is clicked
        // to select him.
        for (int i = 0; i < members.getChildCount(); i++) {
            if (((TextView) members.getChildAt(i).findViewById(R.id.tv_item_nick)).getText().toString().equals("Karl")) {
                members.getChildAt(i).performClick();
            }
        }
        // The right-hand title text starts the removal. Its dialog must name the selected member
        // before the yes button confirms.
        delete.findViewById(R.id.id_iv_title_righttext).performClick();
        assertEquals("Remove Karl from the group?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.id_et_info_content)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.pop_remove_yes).performClick();
        Accounts.idle();

        Accounts.Result<List<Member>, Void, Void> left = new Accounts.Result<>();
        // The member list is read back from the service, not from the screen, and must keep Judy
        // and Liam in that order.
        RequestHelper.getMemberList(groupID, left);
        List<Long> ids = new ArrayList<>();
        for (Member member : left.await().x) {
            ids.add(member.getID());
        }
        assertEquals(Arrays.asList(judy, liam), ids);
        // Karl, now removed, has no groups left.
        Accounts.actAs(karl);
        assertTrue(RequestHelper.getGroupList().isEmpty());
    }

    @Test
    public void whatTheOwnerChangesShowsOnAMembersScreen() throws Exception {
        long nora = Accounts.register("13710002501", "Nora", "secret1");
        long omar = Accounts.register("13710002502", "Omar", "secret2");
        long pia = Accounts.register("13710002503", "Pia", "secret3");
        long quin = Accounts.register("13710002504", "Quin", "secret4");
        Accounts.login("13710002501", "secret1");
        Accounts.loginChild("13710002502", "secret2");
        Accounts.loginChild("13710002503", "secret3");
        Accounts.loginChild("13710002504", "secret4");
        Accounts.befriend(omar, nora);
        Accounts.befriend(omar, pia);
        Accounts.befriend(omar, quin);
        // Omar acts as the group's owner for the create call. actAs(0) is called before the screen
        // is built.
        Accounts.actAs(omar);
        Accounts.Result<Long, Void, Void> group = new Accounts.Result<>();
        RequestHelper.createGroup(1, "Runners", Arrays.asList(nora, pia), group);
        long groupID = group.await().x;
        Accounts.actAs(0);
        GroupMemberActivity screen = Robolectric.buildActivity(GroupMemberActivity.class,
                new Intent().putExtra("groupId", groupID).putExtra("groupType", "")).setup().get();
        Accounts.idle();

        // the owner invites one, makes another a manager and hands the group over
        Accounts.actAs(omar);
        RequestHelper.inviteMember(groupID, Arrays.asList(quin), new Accounts.Result<>());
        Member manager = new Member();
        manager.setID(pia);
        manager.setGroupID(groupID);
        manager.setType((byte) 2);
        RequestHelper.setMemberInfo(manager, new Accounts.Result<>());
        // The group is handed to Nora after Pia's type is set to 2.
        RequestHelper.transferGroup(groupID, nora, new Accounts.Result<>());
        Accounts.actAs(0);
        // the member service sorts the members on threads of its own
        for (int i = 0; i < 100 && (screen.showList.size() != 6 || screen.showList.get(0).getID() != nora
                || screen.showList.get(1).getID() != pia); i++) {
            Thread.sleep(50);
            Accounts.idle();
        }
        // the owner and the manager at the head, then all four by name
        assertEquals(nora, screen.showList.get(0).getID());
        assertEquals(pia, screen.showList.get(1).getID());
        assertEquals(6, screen.showList.size());
    }

    @Test
    public void aManagerMadeAMemberAgainLeavesTheRemoveScreen() throws Exception {
        long rita = Accounts.register("13720750101", "Rita", "secret1");
        long sam = Accounts.register("13720750102", "Sam", "secret2");
        long tom = Accounts.register("13720750103", "Tom", "secret3");
        Accounts.login("13720750101", "secret1");
        Accounts.loginChild("13720750102", "secret2");
        Accounts.loginChild("13720750103", "secret3");
        Accounts.befriend(sam, rita);
        Accounts.befriend(sam, tom);
        Accounts.actAs(sam);
        Accounts.Result<Long, Void, Void> group = new Accounts.Result<>();
        RequestHelper.createGroup(1, "Choir", Arrays.asList(rita, tom), group);
        long groupID = group.await().x;
        Member manager = new Member();
        manager.setID(rita);
        manager.setGroupID(groupID);
        manager.setType((byte) 2);
        // Rita's type is set to 2 before her removal screen opens, and the screen must stay open
        // with that type.
        RequestHelper.setMemberInfo(manager, new Accounts.Result<>());
        Accounts.actAs(0);
        GroupMemberDeleteActivity delete = Robolectric.buildActivity(GroupMemberDeleteActivity.class,
                new Intent().putExtra("groupId", groupID)).setup().get();
        Accounts.idle();
        assertFalse(delete.isFinishing());

        // the owner makes her a plain member again: her remove screen closes
        Accounts.actAs(sam);
        // The same Member object is sent again with its type changed to 1.
        manager.setType((byte) 1);
        RequestHelper.setMemberInfo(manager, new Accounts.Result<>());
        Accounts.actAs(0);
        // the member service sorts the members on threads of its own
        for (int i = 0; i < 100 && !delete.isFinishing(); i++) {
            Thread.sleep(50);
            Accounts.idle();
        }
        assertTrue(delete.isFinishing());
    }
}
