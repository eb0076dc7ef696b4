/*
 * Check box that ignores repeat taps: performClick disables it and re-enables it 1000 ms later,
 * and a disabled view does not respond to clicks in that window.
 */
package com.evvonex.im.ui.view;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.TintContextWrapper;
import android.util.AttributeSet;

import com.evvonex.im.R;

/**
 * 延迟可用的CheckBox，防抖动
 */
public class EnableDelayCheckBox extends AppCompatCheckBox {
    private static final long DELAY = 1000;

    public EnableDelayCheckBox(Context context) {
        super(context);
    }

    /**
     * Passes the app's checkboxStyle attribute as the default style.
     */
    public EnableDelayCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs, R.attr.checkboxStyle);
    }

    /**
     * Unlike the other constructors, this one wraps the context with TintContextWrapper first.
     */
    public EnableDelayCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(TintContextWrapper.wrap(context), attrs, defStyleAttr);
    }

    @Override
    public boolean performClick() {
        // Disabled before super runs, so the view is already disabled when the click reaches
        // listeners.
        setEnabled(false);

        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs after DELAY on the view's message queue; any exception from setEnabled is
                // swallowed.
                try {
                    setEnabled(true);
                } catch (Exception e) {

                }
            }
        }, DELAY);
        return super.performClick();
    }
}
