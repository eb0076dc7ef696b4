/*
 * Checks a request to join a group, made from the group's card and accepted by its owner. Quinn
 * creates a group with Sam. The main account, Rose, then opens GroupDataActivity for that group
 * and asks to join through the binding's handler. Quinn reads his system messages, takes the first
 * as Rose's request and accepts it, after which Rose must be in the group.
 */
package com.evvonex.im.ui.activity.setting;

import android.content.Intent;

import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.databinding.ActivityGroupDataBinding;
import com.evvonex.im.ui.Accounts;
import com.evvonex.imsdk.model.SystemMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * A group's card and the request to join it, which its owner lets in.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupDataActivityTest {

    @Test
    public void theOwnerLetsInWhoAskedFromTheCard() {
        long rose = Accounts.register("13710000701", "Rose", "secret1");
        long quinn = Accounts.register("13710000702", "Quinn", "secret2");
        long sam = Accounts.register("13710000703", "Sam", "secret3");
        Accounts.login("13710000701", "secret1");
        Accounts.loginChild("13710000702", "secret2");
        Accounts.loginChild("13710000703", "secret3");
        Accounts.befriend(quinn, sam);
        Accounts.actAs(quinn);
        Accounts.Result<Long, Void, Void> group = new Accounts.Result<>();
        // Quinn and Sam are friends, so Quinn can create the group with Sam in it; Rose is left
        // out. The result holds the new group's ID.
        RequestHelper.createGroup(1, "Readers", Arrays.asList(sam), group);
        long groupID = group.await().x;
        Accounts.actAs(0);

        GroupDataActivity card = Robolectric.buildActivity(GroupDataActivity.class,
                new Intent().putExtra("ID", groupID)).setup().get();
        Accounts.idle();
        // The join handler is called with a null view, and the card then finishes.
        Accounts.binding(card, ActivityGroupDataBinding.class).getLlGroupAddOnClick().onClick(null);
        Accounts.idle();

        assertTrue(card.isFinishing());
        Accounts.actAs(quinn);
        Accounts.Result<List<SystemMsg>, Void, Void> messages = new Accounts.Result<>();
        // Quinn fetches his system messages of kind 3, and the first entry must come from Rose.
        RequestHelper.getSysMessages(3, 30, 0, 0, messages);
        SystemMsg request = messages.await().x.get(0);
        assertEquals(rose, request.getUserID());
        // Quinn answers that request with 2, after which Rose must be a member of the group.
        RequestHelper.respToEnterGroup(groupID, request.getMsgID(), 2, "", new Accounts.Result<>());
        Accounts.idle();
        assertTrue(RequestHelper.isInGroup(groupID, rose));
    }
}
