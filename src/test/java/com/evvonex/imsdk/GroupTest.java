package com.evvonex.imsdk;

import com.evvonex.imsdk.model.TinyGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GroupTest {

    @Test
    public void aCreatedGroupIsInTheGroupList() {
        SdkAccounts.register("13900000051", "Alice", "secret1");
        long bob = SdkAccounts.register("13900000052", "Bob", "secret2");
        SdkAccounts.login(ClientManager.getDefault(), "13900000051", "secret1");

        SdkAccounts.Result<Long, Void, Void> created = new SdkAccounts.Result<>();
        ClientManager.getDefault().getGroupService().create(1, "Team", Collections.singletonList(bob), created);
        long groupID = created.await().x;
        boolean listed = false;
        for (TinyGroup group : ClientManager.getDefault().getGroupService().getList()) {
            listed |= group.getID() == groupID && "Team".equals(group.getName());
        }
        assertTrue(listed);
    }
}
