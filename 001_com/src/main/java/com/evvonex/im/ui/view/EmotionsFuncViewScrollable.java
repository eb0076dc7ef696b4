/*
 * EmoticonsFuncView whose paging can be switched off with setScroll. While scroll is false,
 * onInterceptTouchEvent and onTouchEvent both return true without calling super. Touches are thus
 * taken from child views and consumed without reaching the base class's scrolling.
 */
package com.evvonex.im.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import sj.keyboard.widget.EmoticonsFuncView;

public class EmotionsFuncViewScrollable extends EmoticonsFuncView {

    private boolean scroll = true;

    public EmotionsFuncViewScrollable(Context context, AttributeSet attrs) {
        super(context, attrs);

    }



    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scroll)
            return true;
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scroll)
            return true;
        return super.onInterceptTouchEvent(ev);

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    public void setScroll(boolean scroll) {
        this.scroll = scroll;
    }

    public boolean isScroll() {
        return scroll;
    }

}
