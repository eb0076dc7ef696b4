package io.agora.openvcall.ui;

import android.support.v4.app.FragmentActivity;

/**
 * Base of the Agora call screens.
 */
public class BaseActivity extends FragmentActivity {
    /**
     * The business id of the one-to-one call being answered, set before its screen opens.
     */
    public static String singleBusinessID;
}
