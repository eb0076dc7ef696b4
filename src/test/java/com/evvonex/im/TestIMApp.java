package com.evvonex.im;

import com.facebook.soloader.SoLoader;

/**
 * The app under Robolectric (robolectric.properties): the same IMApp, with native libraries
 * turned off, because the test host has no native library folder for Fresco's SoLoader.
 */
public class TestIMApp extends IMApp {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
