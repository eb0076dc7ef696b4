package com.evvonex.im.utils;

import com.evvonex.im.IMApp;

/**
 * The app's resources where no screen is at hand.
 */
public class ResourceUtils {

    public static String getString(int resID) {
        return IMApp.getAppContext().getString(resID);
    }

    /** The id of the app's resource of that name and type ("string", "mipmap"...), 0 when there is none. */
    public static int getIdentifier(String name, String type) {
        return IMApp.getAppContext().getResources().getIdentifier(name, type, IMApp.getAppContext().getPackageName());
    }
}
