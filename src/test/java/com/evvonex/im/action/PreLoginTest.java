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
    }
}
