package com.evvonex.im.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * A picture shown whole in a preview. Layouts name it; the members its users call come with their screens.
 */
public class PhotoView extends SimpleDraweeView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
