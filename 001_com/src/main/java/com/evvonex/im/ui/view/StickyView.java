package com.evvonex.im.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.TextView;

/**
 * An unread badge that the finger can hold and drag; while it does, the lists under it must not
 * take the move as a swipe (isDraging).
 */
public class StickyView extends TextView {

    private static boolean draging;

    public StickyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static boolean isDraging() {
        return draging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        draging = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
        return true;
    }
}
