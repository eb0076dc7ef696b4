package com.evvonex.im.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.evvonex.im.ui.Accounts;
import com.evvonex.im.plugin.cloud.constant.CloudConstant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A QR card scanned from a chat picture opens the registration guide for its server. */
@RunWith(RobolectricTestRunner.class)
public class StartRegisterGuideActivityTest {

    @Test
    public void aCardWithoutAUserStillOpensTheGuide() {
        new Accounts.Session();
        // the card the app makes when no account of the shown server is known: no name, no user id
        Intent scanned = new Intent(RuntimeEnvironment.getApplication(), StartRegisterGuideActivity.class)
                .putExtra("isAddServer", true).putExtra("isFromWhere", 3).putExtra("isAddServerFromImageItem", true)
                .putExtra("qr_server_name", "LinkDOODServer=im.example_LinkDOODUserName=_LinkDOODPhoneNum=13800000000_LinkDOODUserId=");
        Robolectric.buildActivity(StartRegisterGuideActivity.class, scanned).setup();
        assertEquals("im.example", CloudConstant.QrInviteServerName);
        assertEquals("", CloudConstant.QrInviteUserId);
    }
}
