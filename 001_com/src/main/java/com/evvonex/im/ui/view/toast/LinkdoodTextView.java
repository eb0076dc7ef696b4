/*
 * A TextView whose three constructors pass their arguments straight to TextView, so it can be made
 * in code or inflated from a layout, with or without a style attribute.
 */
package com.evvonex.im.ui.view.toast;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text view of the app's toasts and list headers.
 */
public class LinkdoodTextView extends TextView {

    public LinkdoodTextView(Context context) {
        super(context);
    }

    public LinkdoodTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LinkdoodTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
