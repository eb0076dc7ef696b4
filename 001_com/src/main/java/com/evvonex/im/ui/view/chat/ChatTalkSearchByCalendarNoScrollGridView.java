package com.evvonex.im.ui.view.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The days of a month in the list of months: as high as all its rows, so only the list scrolls.
 */
public class ChatTalkSearchByCalendarNoScrollGridView extends GridView {

    public ChatTalkSearchByCalendarNoScrollGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
