package com.evvonex.im.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The small pattern of the gesture lock. Layouts name it; the members its users call come with their screens.
 */
public class LockIndicator extends View {

    public LockIndicator(Context context) {
        super(context);
    }

    public LockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
