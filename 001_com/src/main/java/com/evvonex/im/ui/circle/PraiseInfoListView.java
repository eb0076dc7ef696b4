/*
 * A ListView that measures its height with an AT_MOST limit far beyond any screen. It grows to the
 * full height of all its rows instead of scrolling itself, which lets it sit inside a scrolling
 * parent.
 */
package com.evvonex.im.ui.circle;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class PraiseInfoListView extends ListView {

    public PraiseInfoListView(Context context) {
        super(context);
    }

    public PraiseInfoListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PraiseInfoListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public PraiseInfoListView(Context context,
                              AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec keeps the mode in the top two bits of an int, so the size must fit in the
        // lower 30 bits; MAX_VALUE >> 2 is a size that fits.
        int mExpandSpec = View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, mExpandSpec);
    }
}
