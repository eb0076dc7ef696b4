package com.evvonex.im.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The phone number field: the number may be typed in groups ("138 0013 8000"); the requests
 * take it without the spaces.
 */
public class XEditText extends EditText {

    public XEditText(Context context) {
        super(context);
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CharSequence getNonSeparatorText() {
        return getText().toString().replace(" ", "");
    }
}
