package com.evvonex.im.ui.fragment;

import android.support.v4.app.Fragment;

/**
 * Base of the pages of the current screens.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Reloads what the page shows; the hosts call it when the page is shown again.
     */
    public abstract void update();
}
