package com.evvonex.im.utils.method;

import android.text.method.LinkMovementMethod;

/**
 * Lets the links in a text message be tapped.
 */
public class VRVMovementMethod extends LinkMovementMethod {
    private static VRVMovementMethod instance;

    public static VRVMovementMethod getInstance() {
        if (instance == null) {
            instance = new VRVMovementMethod();
        }
        return instance;
    }
}
