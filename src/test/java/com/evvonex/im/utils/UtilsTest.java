/*
 * Checks rules in Utils on fixed inputs, and the thread that FlashUtil posts its work to.
 */
package com.evvonex.im.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.evvonex.im.IMApp;
import com.evvonex.im.common.SettingConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rules of the sign-up and chat screens kept in Utils. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void passwordsFollowTheServerRule() {
        // With no flags, six characters pass and five fail; with flags 1 | 2, letters alone fail
        // and letters with digits pass.
        assertTrue(Utils.doValidate(0, "secret"));
        assertFalse(Utils.doValidate(0, "short"));
        assertFalse(Utils.doValidate(1 | 2, "onlyletters"));
        assertTrue(Utils.doValidate(1 | 2, "letters42"));
    }

    @Test
    public void aPurchaseCodeNamesItsServer() {
        // The text after the key and before the underscore is returned; a string without the key
        // comes back unchanged.
        assertEquals("acme", Utils.getBuyUrl("LinkDOODServer=acme_x1"));
        assertEquals("plain.example", Utils.getBuyUrl("plain.example"));
    }

    @Test
    public void aDraftIsItsTextWithoutTheTime() {
        // A draft is stored under the chat id as text, a bar, then a number; getDraftContent(42)
        // returns the part before the bar.
        SettingConfig.setConfig(IMApp.getAppContext(), "42", "see you|1700000000000");
        assertEquals("see you", Utils.getDraftContent(42));
    }

    @Test
    public void theFlashLeavesTheScreensThreadFree() {
        FlashUtil.start();
        assertNotSame(Looper.getMainLooper(), FlashUtil.handler.getLooper());
        // The handler's own looper is drained after times is set to 0, so its queued messages run
        // inside the test.
        FlashUtil.times = 0;
        shadowOf(FlashUtil.handler.getLooper()).idle();
    }
}
