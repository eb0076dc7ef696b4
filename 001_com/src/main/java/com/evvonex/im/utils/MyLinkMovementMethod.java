package com.evvonex.im.utils;

import android.text.method.LinkMovementMethod;

/**
 * Makes the links of a text (the user agreement under the sign-up form) open when tapped.
 */
public class MyLinkMovementMethod extends LinkMovementMethod {

    private static MyLinkMovementMethod instance;

    public static synchronized MyLinkMovementMethod getInstance() {
        if (instance == null) {
            instance = new MyLinkMovementMethod();
        }
        return instance;
    }
}
