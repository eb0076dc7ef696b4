package com.evvonex.im.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.evvonex.imsdk.service.ApNotifyService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** Staying connected in the background (job S10): the services come back once a minute. */
@RunWith(RobolectricTestRunner.class)
public class NotifyServiceTest {

    @Test
    public void everyMinuteTheStoppedServicesAreStartedAgain() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<NotifyService> service = Robolectric.buildService(NotifyService.class).create();
        while (shadowOf(app).getNextStartedService() != null) {
            // what started before the minute is not looked at
        }

        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(android.os.Looper.getMainLooper()).idle();

        assertEquals(NotifyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
        assertEquals(ApNotifyService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());

        service.destroy();
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_TICK));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedService());
    }
}
