/*
 * A ViewPager whose smooth-scroll duration can be fixed: setSpeedScroller uses reflection to swap
 * the pager's private scroller for one that overrides the duration of each startScroll call.
 */
package com.evvonex.im.utils.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * A view pager that shows the sides of its neighbour pages.
 */
public class ClipViewPager extends ViewPager {

    public ClipViewPager(Context context) {
        super(context);
    }

    public ClipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Page changes made in code take duration ms. */
    public void setSpeedScroller(final int duration) {
        try {
            Field scroller = ViewPager.class.getDeclaredField("mScroller");
            scroller.setAccessible(true);
            // A new scroller is made on each call, so calling again with another duration replaces
            // the earlier one.
            scroller.set(this, new Scroller(getContext()) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int ignored) {
                    super.startScroll(startX, startY, dx, dy, duration);
                }
            });
        } catch (ReflectiveOperationException e) {
            // If the field can't be found or set, the pager keeps its own scroller and timing.
            e.printStackTrace();
        }
    }
}
