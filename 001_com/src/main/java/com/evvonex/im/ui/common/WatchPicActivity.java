/*
 * Activity that only requests window feature 1 while loading its layout; it sets no content view
 * and attaches no listeners.
 */
package com.evvonex.im.ui.common;

import com.evvonex.im.ui.BaseActivity;

public class WatchPicActivity extends BaseActivity{

    private String picPath;

    @Override
    protected void loadViewLayout() {

        requestWindowFeature(1);

    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void setListener() {

    }
}
