package com.evvonex.im.ui.view.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The title of a form message, on the colour the form gives.
 */
public class BubbleTextView extends TextView {

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNewColor(int color) {
        setBackgroundColor(color);
    }
}
