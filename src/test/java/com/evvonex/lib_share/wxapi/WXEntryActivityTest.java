/*
 * Looks up the callback activity in the manifest and requires it to be exported, because WeChat
 * starts it from outside the app. Built from a plain intent naming it, the activity must already
 * be finishing after setup.
 */
package com.evvonex.lib_share.wxapi;

import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** WeChat returns to the app's callback screen after a share; it takes the return and closes. */
@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {

    @Test
    public void weChatsReturnIsTakenAndTheScreenCloses() throws Exception {
        ComponentName callback = new ComponentName(RuntimeEnvironment.getApplication(), WXEntryActivity.class);
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(callback, 0);
        assertTrue(info.exported);
        WXEntryActivity screen = Robolectric.buildActivity(WXEntryActivity.class, new Intent().setComponent(callback)).setup().get();
        assertTrue(screen.isFinishing());
    }
}
