package com.evvonex.im.action;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PreLoginTest {

    @Test
    public void preLoginAnswersWithTheServersSettings() throws Exception {
        JSONObject settings = new JSONObject(RequestHelper.preLogin(SdkAccounts.SERVER));
        assertEquals(SdkAccounts.SERVER, settings.getString("Imname"));
    }
}
