package com.evvonex.im.action;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Test
    public void registeringSavesTheAccountForTheLoginScreen() {
        assertTrue(SdkAccounts.register("13800000011", "Alice", "secret1") > 0);
        assertEquals("13800000011", RequestHelper.getLastLoginInfo().getAccount());
    }

    @Test
    public void aWrongCodeIsRefused() {
        SdkAccounts.Result<Integer, Void, Void> regCode = new SdkAccounts.Result<>();
        RequestHelper.getRegCode(SdkAccounts.SERVER, "13800000019", regCode);
        regCode.await();
        SdkAccounts.Result<Long, Void, Void> check = new SdkAccounts.Result<>();
        RequestHelper.signUp("000000", "", "", check);
        assertTrue(check.await().code != 0);
    }
}
