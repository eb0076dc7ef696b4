package com.evvonex.im.ui.view.chat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The mark beside the send button while it is dragged up or down to make the text bigger or
 * smaller: it follows the finger.
 */
public class SendDragView extends TextView {

    public SendDragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("A");
    }

    /**
     * @param offsetY how far the finger moved from where it pressed, in pixels
     */
    public void doDragView(float offsetY) {
        setTranslationY(offsetY);
    }
}
