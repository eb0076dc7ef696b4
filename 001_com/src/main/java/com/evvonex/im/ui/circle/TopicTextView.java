package com.evvonex.im.ui.circle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A moment's text. Layouts name it; the members its users call come with their screens.
 */
public class TopicTextView extends TextView {

    public TopicTextView(Context context) {
        super(context);
    }

    public TopicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
