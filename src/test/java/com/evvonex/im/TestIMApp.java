package com.evvonex.im;

import android.os.Environment;

import com.evvonex.im.notify.NotificationHelper;
import com.evvonex.imsdk.VIMClient;
import com.facebook.soloader.SoLoader;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app under Robolectric (robolectric.properties): the same IMApp, with native libraries
 * turned off, because the test host has no native library folder for Fresco's SoLoader.
 */
public class TestIMApp extends IMApp {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        // a device with its card in: the app's folders are fixed from it when their class loads
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // each test's application stands for a new process: the SDK registers its receivers with it again,
        // and the notification helper is made for it
        ReflectionHelpers.setStaticField(VIMClient.class, "registerReceiver", false);
        setInstance(this);
        ReflectionHelpers.setStaticField(NotificationHelper.class, "helper", null);
        super.onCreate();
    }
}
