/*
 * Checks what pre-login returns for a server: a JSON settings object whose name and logo fields
 * carry the server asked for. It also checks that the last pre-login for a user can still be read
 * after that user logs out.
 */
package com.evvonex.im.action;

import com.evvonex.im.ui.Accounts;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PreLoginTest {

    @Test
    public void preLoginAnswersWithTheServersSettings() throws Exception {
        JSONObject settings = new JSONObject(RequestHelper.preLogin(Accounts.SERVER));
        assertEquals(Accounts.SERVER, settings.getString("Imname"));
        // each server its own logo name: the accounts of a device tell their servers apart by it
        assertEquals(Accounts.SERVER, settings.getString("Elogo"));
        // A second server gets its own logo name, so the value is not the same for every server.
        assertEquals("other.example", new JSONObject(RequestHelper.preLogin("other.example")).getString("Elogo"));
    }

    @Test
    public void theLastPreLoginStaysAfterALogout() throws Exception {
        long userID = Accounts.register("13800000025", "Alice", "secret1");
        Accounts.login("13800000025", "secret1");
        Accounts.Result<Void, Void, Void> logout = new Accounts.Result<>();
        RequestHelper.logout(logout);
        logout.await();
        assertEquals(Accounts.SERVER, new JSONObject(RequestHelper.getLastPreLogin(userID)).getString("Elogo"));
    }
}
