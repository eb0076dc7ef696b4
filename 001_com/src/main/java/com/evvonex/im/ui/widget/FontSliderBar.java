package com.evvonex.im.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The font size slider. Layouts name it; the members its users call come with their screens.
 */
public class FontSliderBar extends View {

    public FontSliderBar(Context context) {
        super(context);
    }

    public FontSliderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
