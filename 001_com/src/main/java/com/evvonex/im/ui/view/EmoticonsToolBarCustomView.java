/*
 * Thin subclass of the keyboard library's EmoticonsToolBarView, the page bar of the expression
 * panel.
 */
package com.evvonex.im.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import sj.keyboard.widget.EmoticonsToolBarView;

/**
 * The bar of the keyboard's expression pages.
 */
public class EmoticonsToolBarCustomView extends EmoticonsToolBarView {
    public EmoticonsToolBarCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
