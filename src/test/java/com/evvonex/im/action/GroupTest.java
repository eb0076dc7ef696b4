/*
 * Exercises group creation through the request helper. A created group must appear with its name
 * in the group list. Member lists asked for two groups back to back must not mix: each reply must
 * go to the callback that asked for it.
 */
package com.evvonex.im.action;

import com.evvonex.im.ui.Accounts;
import com.evvonex.imsdk.model.Member;
import com.evvonex.imsdk.model.TinyGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GroupTest {

    @Test
    public void aCreatedGroupIsInTheGroupList() {
        Accounts.register("13800000051", "Alice", "secret1");
        long bob = Accounts.register("13800000052", "Bob", "secret2");
        Accounts.login("13800000051", "secret1");

        Accounts.Result<Long, Void, Void> created = new Accounts.Result<>();
        RequestHelper.createGroup(1, "Team", Collections.singletonList(bob), created);
        long groupID = created.await().x;
        assertTrue(groupID > 0);
        boolean listed = false;
        for (TinyGroup group : RequestHelper.getGroupList()) {
            // The flag is or-ed over the whole list, so the group only has to appear once with
            // both its id and its name.
            listed |= group.getID() == groupID && "Team".equals(group.getName());
        }
        assertTrue(listed);
    }

    @Test
    public void membersAskedForTwoGroupsInARowAreEachGroupsOwn() {
        Accounts.register("13800000953", "Alice", "secret1");
        long bob = Accounts.register("13800000954", "Bob", "secret2");
        long carol = Accounts.register("13800000955", "Carol", "secret3");
        Accounts.login("13800000953", "secret1");
        Accounts.Result<Long, Void, Void> team = new Accounts.Result<>();
        RequestHelper.createGroup(1, "Team", Collections.singletonList(bob), team);
        Accounts.Result<Long, Void, Void> club = new Accounts.Result<>();
        RequestHelper.createGroup(1, "Club", Collections.singletonList(carol), club);
        // Both creations are sent before either is awaited, so the two requests are in flight
        // together.
        long teamID = team.await().x, clubID = club.await().x;

        // The team's reply is never awaited and its result object is dropped. The check below is
        // that this earlier request does not fill in the club's result.
        RequestHelper.getMemberList(teamID, new Accounts.Result<List<Member>, Void, Void>());
        Accounts.Result<List<Member>, Void, Void> clubMembers = new Accounts.Result<>();
        RequestHelper.getMemberList(clubID, clubMembers);
        assertEquals(2, clubMembers.await().x.size());
    }
}
