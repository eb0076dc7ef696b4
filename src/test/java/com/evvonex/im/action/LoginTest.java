package com.evvonex.im.action;

import com.evvonex.im.ui.Accounts;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void loginMakesTheAccountTheMainOne() {
        long userID = Accounts.register("13800000021", "Alice", "secret1");
        Accounts.login("13800000021", "secret1");
        assertEquals(userID, RequestHelper.getUserID());
        assertEquals("Alice", RequestHelper.getMainAccount().getName());
    }

    @Test
    public void aWrongPasswordIsRefused() {
        Accounts.register("13800000022", "Alice", "secret1");
        Accounts.Result<Long, Void, Void> result = new Accounts.Result<>();
        RequestHelper.login((byte) 1, "13800000022", "wrong", Accounts.SERVER, result);
        assertNotEquals(0, (int) result.await().code);
        assertEquals(0, RequestHelper.getUserID());
    }
}
