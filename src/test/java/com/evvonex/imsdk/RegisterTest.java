package com.evvonex.imsdk;

import com.evvonex.imsdk.model.ConfigApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    @Test
    public void registeringSavesTheAccountForTheLoginScreen() {
        assertTrue(SdkAccounts.register("13900000011", "Alice", "secret1") > 0);
        assertEquals("13900000011", ConfigApi.getLoginInfo().getAccount());
    }

    @Test
    public void aWrongCodeIsRefused() {
        SdkAccounts.Result<Integer, Void, Void> regCode = new SdkAccounts.Result<>();
        ClientManager.getDefault().getAuthService().getRegCode((byte) 1, SdkAccounts.SERVER, "13900000019", regCode);
        regCode.await();
        SdkAccounts.Result<Long, Void, Void> signUp = new SdkAccounts.Result<>();
        ClientManager.getDefault().getAuthService().signUp("000000", "", "", signUp);
        assertNotEquals(0, (int) signUp.await().code);
    }
}
