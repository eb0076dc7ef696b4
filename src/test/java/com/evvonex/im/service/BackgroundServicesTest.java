package com.evvonex.im.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.common.ProfileManager;
import com.evvonex.im.ui.Accounts;
import com.evvonex.imsdk.receiver.NetChangeReceiver;
import com.evvonex.imsdk.service.ApNotifyService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * Staying connected in the background: the SDK listens for the network from the start;
 * signing in starts ApNotifyService and NotifyService, whose alarm and clock tick keep them up;
 * signing out stops them.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundServicesTest {

    @Test
    public void signingInStartsTheServicesTheAlarmAndTheClockKeepThemUpAndSigningOutStopsThem() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(registered(app, ConnectivityManager.CONNECTIVITY_ACTION) instanceof NetChangeReceiver);

        Accounts.register("13755500001", "Sam", "secret1");
        Accounts.login("13755500001", "secret1");
        Intent apNotify = started(app, ApNotifyService.class);
        Intent notify = started(app, NotifyService.class);
        // as the system runs them
        Robolectric.buildService(ApNotifyService.class, apNotify).create().startCommand(0, 1);
        Robolectric.buildService(NotifyService.class, notify).create().startCommand(0, 1);

        // the clock tick finds NotifyService not running and starts it again
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        Accounts.idle();
        started(app, NotifyService.class);
        // the alarm ApNotifyService set wakes it through ApNotifyReceiver
        shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation.send();
        Accounts.idle();
        assertEquals(1, started(app, ApNotifyService.class).getIntExtra("notify_command", -1));

        RequestHelper.logout(new Accounts.Result<>());
        Accounts.idle();
        // as the me tab does
        ProfileManager.logoutSuccess(Robolectric.buildActivity(Activity.class).setup().get());
        assertEquals(ApNotifyService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(NotifyService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    /** The next service started, which must be of this class. */
    private static Intent started(Application app, Class<? extends Service> type) {
        Intent intent = shadowOf(app).getNextStartedService();
        while (intent != null && !type.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(app).getNextStartedService();
        }
        assertTrue("no " + type.getSimpleName() + " started", intent != null);
        return intent;
    }

    private static BroadcastReceiver registered(Application app, String action) {
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.intentFilter.hasAction(action)) {
                return wrapper.broadcastReceiver;
            }
        }
        return null;
    }
}
