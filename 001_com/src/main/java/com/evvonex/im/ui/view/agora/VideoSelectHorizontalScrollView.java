/*
 * A HorizontalScrollView subclass adding nothing beyond the single-Context constructor it forwards
 * to the superclass.
 */
package com.evvonex.im.ui.view.agora;

import android.content.Context;
import android.widget.HorizontalScrollView;

public class VideoSelectHorizontalScrollView extends HorizontalScrollView {

    public VideoSelectHorizontalScrollView(Context context) {
        super(context);
    }

}
