/*
 * Runs against the application that Robolectric builds from the manifest and checks what its
 * start-up leaves in static state: the app context, screen size, shared preferences, the SDK
 * client and version info. It also checks that an activity coming back from stop raises both
 * back-to-front flags.
 */
package com.evvonex.im;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.evvonex.imsdk.ClientManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The app starts from the manifest's IMApp. */
@RunWith(RobolectricTestRunner.class)
public class IMAppTest {

    @Test
    public void startsWithItsDuties() {
        IMApp app = (IMApp) RuntimeEnvironment.getApplication();
        // getAppContext must hand back the very instance Robolectric created.
        assertSame(app, IMApp.getAppContext());
        assertTrue(IMApp.screenWidth > 0 && IMApp.screenHeight > 0);
        IMApp.getSharedPreferenceUtil().putString("k", "v");
        assertTrue(IMApp.getSharedPreferences().contains("k"));
        assertNotNull(ClientManager.getDefault());
        // the me tab and the update check read the manifest's version
        assertNotNull(app.getVersionName());
        assertTrue(app.getVersionCode() > 0);
    }

    @Test
    public void comingBackFromTheBackgroundRaisesTheFlags() {
        // The flag is static, so it is reset first in case an earlier test in the same process
        // left it set.
        IMApp.isBack2Front = false;
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        assertFalse(IMApp.isBack2Front);
        // Pausing and stopping the only activity sends the app to the background, and restarting
        // and resuming it is expected to set both flags.
        screen.pause().stop();
        screen.restart().start().resume();
        assertTrue(IMApp.isBack2Front);
        assertTrue(IMApp.isBack2Front2);
    }
}
