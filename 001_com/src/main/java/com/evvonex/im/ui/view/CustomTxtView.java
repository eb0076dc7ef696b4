/*
 * TextView subclass that adds no behaviour; every constructor passes straight to TextView.
 */
package com.evvonex.im.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomTxtView extends TextView {
    public CustomTxtView(Context context) {
        super(context);
    }

    public CustomTxtView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTxtView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This super constructor exists only from API 21, so it must not be called on older versions.
     */
    @TargetApi(21)
    public CustomTxtView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

}
