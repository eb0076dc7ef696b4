package com.evvonex.im.bean.circle.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * The grid of the people a moment reminds. Layouts name it; the members its users call come with their screens.
 */
public class RemindImageGridView extends GridView {

    public RemindImageGridView(Context context) {
        super(context);
    }

    public RemindImageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
