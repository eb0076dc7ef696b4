package com.evvonex.im.bean.circle.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A grid of a moment's pictures. It shows all its rows: it sits in a scrolling page.
 */
public class ShareImageGridView extends GridView {

    public ShareImageGridView(Context context) {
        super(context);
    }

    public ShareImageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
