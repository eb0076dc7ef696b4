/*
 * Thin subclass of the keyboard library's EmoticonsIndicatorView, the page dots of the expression
 * panel.
 */
package com.evvonex.im.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import sj.keyboard.widget.EmoticonsIndicatorView;

/**
 * The dots under the keyboard's expression pages.
 */
public class EmoticonsIndicatorCustomView extends EmoticonsIndicatorView {
    public EmoticonsIndicatorCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
