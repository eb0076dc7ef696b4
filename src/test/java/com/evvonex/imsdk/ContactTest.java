package com.evvonex.imsdk;

import com.evvonex.imsdk.bean.ContactVerifyType;
import com.evvonex.imsdk.model.SDKClient;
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
        long alice = SdkAccounts.register("13900000041", "Alice", "secret1");
        long bob = SdkAccounts.register("13900000042", "Bob", "secret2");
        SDKClient alicesClient = ClientManager.getDefault();
        SdkAccounts.login(alicesClient, "13900000041", "secret1");
        SDKClient bobsClient = ClientManager.createClient();
        SdkAccounts.login(bobsClient, "13900000042", "secret2");

        // Verify type 1: the request goes to Bob with a verification text.
        SdkAccounts.Result<ContactVerifyType, Void, Void> type = new SdkAccounts.Result<>();
        alicesClient.getContactService().getVerifyType(bob, type);
        assertEquals(1, type.await().x.getType());
        SdkAccounts.Result<Void, Void, Void> add = new SdkAccounts.Result<>();
        alicesClient.getContactService().add(bob, "", "Alice", add);
        assertEquals(0, (int) add.await().code);

        // Bob accepts it from his system messages (the app sends 2 for accept).
        SdkAccounts.Result<List<SystemMsg>, Void, Void> requests = new SdkAccounts.Result<>();
        bobsClient.getSysMsgService().getMessages(1, 20, 0, 0, requests);
        SystemMsg request = requests.await().x.get(0);
        SdkAccounts.Result<Long, Void, Void> accept = new SdkAccounts.Result<>();
        bobsClient.getSysMsgService().respToAddBuddy(alice, request.getMsgID(), 2, "Alice", "", accept);
        assertEquals(0, (int) accept.await().code);

        assertTrue(alicesClient.getContactService().isBuddy(bob));
    }
}
