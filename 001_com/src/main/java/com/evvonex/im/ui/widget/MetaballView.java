package com.evvonex.im.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The progress ball shown while signing in. Layouts name it; the members its users call come with their screens.
 */
public class MetaballView extends View {

    public MetaballView(Context context) {
        super(context);
    }

    public MetaballView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
