/*
 * Contract for a ViewPager page indicator that also receives page-change callbacks, can be bound
 * at a start position and refreshes when data changes.
 */
package com.actionbarsherlock.internal.widget;

import android.support.v4.view.ViewPager;

public interface PageIndicator extends ViewPager.OnPageChangeListener {

	public void setViewPager(ViewPager view);

	public void setViewPager(ViewPager view, int initialPosition);

	public void setCurrentItem(int item);

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

	public void notifyDataSetChanged();
}
