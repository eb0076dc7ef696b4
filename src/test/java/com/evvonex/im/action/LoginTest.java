/*
 * Drives the login calls against the server that Accounts sets up. A good password makes the
 * account the main one. A wrong one is refused with an error code the app has a string for, and
 * leaves no user id. Three wrong tries make the next login ask for an image code, which must be
 * fetched and answered before logging in works.
 */
package com.evvonex.im.action;

import com.evvonex.im.ui.Accounts;
import com.evvonex.im.utils.ResourceUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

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
    public void aWrongPasswordIsRefusedWithAMessageOfTheApp() {
        Accounts.register("13800000022", "Alice", "secret1");
        Accounts.Result<Long, Void, Void> result = new Accounts.Result<>();
        RequestHelper.login((byte) 1, "13800000022", "wrong", Accounts.SERVER, result);
        assertNotEquals(0, (int) result.await().code);
        // Error codes are shown through string resources named CODE_ followed by the code, so an
        // id above zero means the app has its own words for this refusal.
        assertTrue(ResourceUtils.getIdentifier("CODE_" + result.code, "string") > 0);
        assertEquals(0, RequestHelper.getUserID());
    }

    @Test
    public void afterRepeatedWrongPasswordsTheImageCodeComesFirst() {
        Accounts.register("13800000023", "Alice", "secret1");
        for (int i = 0; i < 3; i++) {
            RequestHelper.login((byte) 1, "13800000023", "wrong", Accounts.SERVER, new Accounts.Result<Long, Void, Void>());
        }
        Accounts.Result<Long, Void, Void> asked = new Accounts.Result<>();
        RequestHelper.login((byte) 1, "13800000023", "secret1", Accounts.SERVER, asked);
        // 117 is the code expected here even though the password is right, because the image code
        // now has to come first.
        assertEquals(117, (int) asked.await().code);
        // the popup comes with the app's own words for it
        assertTrue(ResourceUtils.getIdentifier("CODE_" + asked.code, "string") > 0);
        Accounts.Result<String, Void, Void> picture = new Accounts.Result<>();
        // An empty code asks for the picture, and the result's x is the path of a file that must
        // exist.
        RequestHelper.verifyImgCode((byte) 1, "13800000023", "", picture);
        assertTrue(new File(picture.await().x).exists());

        Accounts.Result<String, Void, Void> checked = new Accounts.Result<>();
        RequestHelper.verifyImgCode((byte) 1, "13800000023", Accounts.loggedCode("image 13800000023"), checked);
        assertEquals(0, (int) checked.await().code);
        Accounts.login("13800000023", "secret1");
    }
}
