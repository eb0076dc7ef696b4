package com.evvonex.im.bean.circle.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * A grid of a moment's pictures. Layouts name it; the members its users call come with their screens.
 */
public class ShareImageGridView extends GridView {

    public ShareImageGridView(Context context) {
        super(context);
    }

    public ShareImageGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
