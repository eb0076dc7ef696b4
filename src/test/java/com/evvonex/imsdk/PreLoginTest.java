package com.evvonex.imsdk;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PreLoginTest {

    @Test
    public void preLoginAnswersWithTheServersSettings() throws Exception {
        String settings = ClientManager.getDefault().getAuthService().getPreLogin(SdkAccounts.SERVER);
        assertEquals(SdkAccounts.SERVER, new JSONObject(settings).getString("Imname"));
    }
}
