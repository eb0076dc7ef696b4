package com.evvonex.im.action;

import com.evvonex.im.ui.Accounts;
import com.evvonex.imsdk.model.TinyGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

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
            listed |= group.getID() == groupID && "Team".equals(group.getName());
        }
        assertTrue(listed);
    }
}
