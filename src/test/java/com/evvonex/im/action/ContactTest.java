/*
 * Runs the add-friend flow between two registered accounts. Alice is logged in as the main account
 * and Bob as a child login. Alice asks for Bob's verification type and sends a request. Then,
 * acting as Bob, the test reads his system messages and accepts the first one, after which Alice
 * sees Bob as a buddy.
 */
package com.evvonex.im.action;

import com.evvonex.im.ui.Accounts;
import com.evvonex.imsdk.bean.ContactVerifyType;
import com.evvonex.imsdk.model.SystemMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ContactTest {

    @Test
    public void aContactIsAddedOnceTheRequestIsAccepted() {
        long alice = Accounts.register("13800000041", "Alice", "secret1");
        long bob = Accounts.register("13800000042", "Bob", "secret2");
        Accounts.login("13800000041", "secret1");
        Accounts.loginChild("13800000042", "secret2");

        // Verify type 1: the request goes to Bob with a verification text (PersonalInfoActivity).
        Accounts.Result<ContactVerifyType, Void, Void> type = new Accounts.Result<>();
        RequestHelper.getVerifyType(bob, type);
        assertEquals(1, type.await().x.getType());
        Accounts.Result<Void, Void, Void> add = new Accounts.Result<>();
        RequestHelper.addContact(bob, "", "Alice", add);
        assertEquals(0, (int) add.await().code);

        // Bob accepts it from his system messages (ChatBoxInfomationActivity sends 2).
        Accounts.actAs(bob);
        Accounts.Result<List<SystemMsg>, Void, Void> requests = new Accounts.Result<>();
        RequestHelper.getSysMessages(1, 20, 0, 0, requests);
        // The fresh account's only system message is expected to be Alice's request, so get(0)
        // takes it.
        SystemMsg request = requests.await().x.get(0);
        Accounts.Result<Long, Void, Void> accept = new Accounts.Result<>();
        // The accept carries the request's message id, so it answers that particular request; a
        // code of 0 means success.
        RequestHelper.respToAddBuddy(alice, request.getMsgID(), 2, "Alice", "", accept);
        assertEquals(0, (int) accept.await().code);

        // The check switches back to Alice before asking, because the buddy relation is read for
        // the account being acted as.
        Accounts.actAs(alice);
        assertTrue(RequestHelper.isBuddy(bob));
    }
}
