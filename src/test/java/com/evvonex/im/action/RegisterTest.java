/*
 * Registering must leave the phone number as the last login account. Signing up with a wrong
 * verification code must fail with an error code the app has a CODE_ string for.
 */
package com.evvonex.im.action;

import com.evvonex.im.ui.Accounts;
import com.evvonex.im.utils.ResourceUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Test
    public void registeringSavesTheAccountForTheLoginScreen() {
        assertTrue(Accounts.register("13800000011", "Alice", "secret1") > 0);
        assertEquals("13800000011", RequestHelper.getLastLoginInfo().getAccount());
    }

    @Test
    public void aWrongCodeIsRefusedWithAMessageOfTheApp() {
        Accounts.Result<Integer, Void, Void> regCode = new Accounts.Result<>();
        RequestHelper.getRegCode(Accounts.SERVER, "13800000019", regCode);
        // The code request is awaited first, so the sign-up below follows a finished request for
        // this number.
        regCode.await();
        Accounts.Result<Long, Void, Void> check = new Accounts.Result<>();
        RequestHelper.signUp("000000", "", "", check);
        assertTrue(check.await().code != 0);
        assertTrue(ResourceUtils.getIdentifier("CODE_" + check.code, "string") > 0);
    }
}
