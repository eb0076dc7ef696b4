/*
 * Gives a view pager one fragment per page by position, from a list it keeps.
 */
package com.evvonex.im.plugin.cloud.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * The pages of a pager, one fragment each, in list order.
 */
public class FragmentAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference, so the page count follows the list's current size.
     */
    private final List<Fragment> fragments;

    public FragmentAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
        super(fragmentManager);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
