package com.evvonex.imsdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void loginLoadsTheAccount() {
        long userID = SdkAccounts.register("13900000021", "Alice", "secret1");
        assertEquals(0, (int) SdkAccounts.login(ClientManager.getDefault(), "13900000021", "secret1").code);
        assertEquals(userID, ClientManager.getDefault().getAccountService().getUserID());
        assertEquals("Alice", ClientManager.getDefault().getAccountService().getCurrent().getName());
    }

    @Test
    public void aWrongPasswordIsRefused() {
        SdkAccounts.register("13900000022", "Alice", "secret1");
        assertNotEquals(0, (int) SdkAccounts.login(ClientManager.getDefault(), "13900000022", "wrong").code);
        assertEquals(0, ClientManager.getDefault().getAccountService().getUserID());
    }
}
