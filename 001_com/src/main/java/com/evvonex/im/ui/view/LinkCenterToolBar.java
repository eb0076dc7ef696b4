/*
 * Toolbar that shows its title either in the standard position or in a child TextView with id
 * center_toolbar. setTitle(title, isCenter) sends the text to one of the two and clears the other;
 * the plain setTitle overrides always clear the centered text, so only one title is visible. Each
 * setter looks the child up again if it is missing, because it may not be found when the
 * constructor runs init.
 */
package com.evvonex.im.ui.view;

import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evvonex.im.R;

/**
 * 居中VToolBar
 * 功能描述：ToolBar居中效果
 */

public class LinkCenterToolBar extends Toolbar {
    /**
     * Centered title view; null until a child with that id can be found.
     */
    public TextView toolBar;

    public LinkCenterToolBar(Context context) {
        super(context);
        init();
    }

    public LinkCenterToolBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LinkCenterToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        toolBar = (TextView) findViewById(R.id.center_toolbar);
    }

    public void setTitle(int resId, boolean isCenter) {
        setTitle(getContext().getText(resId), isCenter);
    }

    public void setTitle(CharSequence title, boolean isCenter) {
        if (isCenter) {
            // Goes through the overridden setTitle, which empties the centered text, so the new
            // text must be set after this call.
            setTitle("");

            if (toolBar == null) {
                init();
            }
            if (toolBar != null) {
                toolBar.setText(title);
            }
        } else {
            if (toolBar == null) {
                init();
            }
            if (toolBar != null) {
                // Clears the centered text before the standard title is set.
                toolBar.setText(null);
            }
            super.setTitle(title);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        if (toolBar == null) {
            init();
        }
        if (toolBar != null) {
            toolBar.setText(null);
        }
        super.setTitle(title);
    }

    @Override
    public void setTitle(int resId) {

        if (toolBar == null) {
            init();
        }
        if (toolBar != null) {
            toolBar.setText(null);
        }
        super.setTitle(resId);
    }
}
