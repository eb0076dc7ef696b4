/*
 * Shows the group-notice screen: it titles the toolbar from the groupNotice string and inflates
 * activity_bulletin into the base activity's content layout, with no views, data or listeners
 * wired up.
 */
package com.evvonex.im.ui.activity.group;

import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;

import com.evvonex.im.R;
import com.evvonex.im.databinding.ActivityBulletinBinding;
import com.evvonex.im.ui.activity.BaseBindingActivity;

public class BulletinActivity extends BaseBindingActivity {
    private ActivityBulletinBinding binding;

    @Override
    protected void setToolBar() {
        toolbar.setTitle(getString(R.string.groupNotice));
    }


    @Override
    protected void loadContentLayout() {
        // Passing true attaches the inflated layout inside contentLayout, the content area the
        // base screen provides.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_bulletin, contentLayout, true);
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void setViews() {

    }

    @Override
    protected void setListener() {

    }
}
