package com.evvonex.im;

import com.facebook.soloader.SoLoader;

/**
 * The app under Robolectric (robolectric.properties): on the JVM the application has no native-library
 * folder, so Fresco's native-library loader is put in its test mode before IMApp starts.
 */
public class TestIMApp extends IMApp {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
