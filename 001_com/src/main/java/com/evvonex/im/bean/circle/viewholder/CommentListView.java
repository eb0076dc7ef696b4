package com.evvonex.im.bean.circle.viewholder;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The list of a moment's comments. Layouts name it; the members its users call come with their screens.
 */
public class CommentListView extends ListView {

    public CommentListView(Context context) {
        super(context);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
