package com.evvonex.im.action;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void loginMakesTheAccountTheMainOne() {
        long userID = SdkAccounts.register("13800000021", "Alice", "secret1");
        assertEquals(0, (int) SdkAccounts.login("13800000021", "secret1").code);
        assertEquals(userID, RequestHelper.getUserID());
        assertEquals("Alice", RequestHelper.getMainAccount().getName());
    }

    @Test
    public void aWrongPasswordIsRefused() {
        SdkAccounts.register("13800000022", "Alice", "secret1");
        assertNotEquals(0, (int) SdkAccounts.login("13800000022", "wrong").code);
        assertEquals(0, RequestHelper.getUserID());
    }
}
