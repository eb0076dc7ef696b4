package com.evvonex.im.ui.view.crop;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The picture being cropped. Layouts name it; the members its users call come with their screens.
 */
public class CropImageView extends ImageView {

    public CropImageView(Context context) {
        super(context);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
