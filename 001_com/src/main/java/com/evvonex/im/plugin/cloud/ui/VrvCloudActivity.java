/*
 * Sets up the cloud server address, then shows two fragments in a view pager with a tab for each.
 * A tap on a tab moves the pager, and the pager's page change marks that tab selected, so both
 * ways of changing page end in selectPage.
 */
package com.evvonex.im.plugin.cloud.ui;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

import com.evvonex.im.R;
import com.evvonex.im.databinding.LayoutCloudBinding;
import com.evvonex.im.plugin.cloud.adapter.FragmentAdapter;
import com.evvonex.im.plugin.cloud.constant.CloudConstant;
import com.evvonex.im.plugin.cloud.ui.fragment.MyFileFragment;
import com.evvonex.im.plugin.cloud.ui.fragment.SharedFileFragment;
import com.evvonex.im.ui.activity.BaseBindingActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The cloud drive's home: two pages, my files and the files shared in teams.
 */
public class VrvCloudActivity extends BaseBindingActivity implements View.OnClickListener {
    private LayoutCloudBinding binding;

    /**
     * Starts the screen from any context.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, VrvCloudActivity.class));
    }

    @Override
    protected void setToolBar() {
        toolbar.setVisibility(View.GONE);
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_cloud, contentLayout, true);
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void setViews() {
        // The cloud server's address comes with the logged-in account's server data.
        CloudConstant.initUrl();
        // The list order is the page index: 0 for my files and 1 for shared files, which onClick
        // and selectPage both assume.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new MyFileFragment());
        fragments.add(new SharedFileFragment());
        binding.vpFile.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
        // Called by hand because the page-change listener fires only on a change and the pager
        // starts on page 0.
        selectPage(0);
    }

    @Override
    protected void setListener() {
        binding.llMyFile.setOnClickListener(this);
        binding.llSharedFile.setOnClickListener(this);
        // Swipes keep the tabs in step with the page shown.
        binding.vpFile.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPage(position);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Any clicked view other than the my-files tab goes to page 1.
        binding.vpFile.setCurrentItem(v.getId() == R.id.ll_my_file ? 0 : 1);
    }

    /**
     * Position 1 leaves the my-files icon and text unselected and selects the shared-files pair.
     */
    private void selectPage(int position) {
        binding.ivMyFile.setSelected(position == 0);
        binding.tvMyFile.setSelected(position == 0);
        binding.ivSharedFile.setSelected(position == 1);
        binding.tvSharedFile.setSelected(position == 1);
    }
}
