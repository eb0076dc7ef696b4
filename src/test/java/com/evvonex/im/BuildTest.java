/*
 * Checks that the built app runs under Robolectric. The application carries the expected package
 * and app name from the generated resources, and the network helper reports no connection once the
 * shadow connectivity manager holds no active network.
 */
package com.evvonex.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.evvonex.im.utils.NetStatusUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The build: first-commit code runs under Robolectric with the resources that aapt made. */
@RunWith(RobolectricTestRunner.class)
public class BuildTest {

    @Test
    public void resourcesAndNetworkStatus() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("com.evvonex.im", app.getPackageName());
        assertEquals("IM", app.getString(R.string.app_name));
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network set on the shadow, the false below depends only on this shadowed
        // state and not on the host's network.
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        assertFalse(NetStatusUtil.havActiveNet(app));
    }
}
