package com.evvonex.im.bean.circle.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The grid of the people a moment reminds. It shows all its rows: it sits in a scrolling page.
 */
public class RemindImageGridView extends GridView {

    public RemindImageGridView(Context context) {
        super(context);
    }

    public RemindImageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
