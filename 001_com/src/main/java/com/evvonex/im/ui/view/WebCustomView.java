package com.evvonex.im.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view of the web pages. Layouts name it; the members its users call come with their screens.
 */
public class WebCustomView extends WebView {

    public WebCustomView(Context context) {
        super(context);
    }

    public WebCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
