package com.evvonex.im.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * An edit box for numbers such as a phone number. Layouts name it; the members its users call come with their screens.
 */
public class XEditText extends EditText {

    public XEditText(Context context) {
        super(context);
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
