/*
 * A WVJBWebView that reports every single-argument loadUrl call to an optional listener, after the
 * URL has been passed to the superclass. Without a listener it behaves like the base view.
 */
package com.evvonex.im.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.elvilio.jsbridge.WVJBWebView;

public class WebCustomWVJBView extends WVJBWebView {
    private WVJBLoadListener loadListener;

    public WebCustomWVJBView(Context context) {
        super(context);
    }

    public WebCustomWVJBView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebCustomWVJBView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void loadUrl(String url) {
        super.loadUrl(url);

        // The callback fires after super.loadUrl returns, so it signals that loading was
        // requested, not that the page finished.
        if(loadListener != null){
            loadListener.loadUrl(url);
        }

    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void setLoadListener(WVJBLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    public interface WVJBLoadListener{
        void loadUrl(String url);
    }
}
