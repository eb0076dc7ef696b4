package com.evvonex.im.mail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * The mail list. Layouts name it; the members its users call come with their screens.
 */
public class MailListView extends ListView {

    public MailListView(Context context) {
        super(context);
    }

    public MailListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
