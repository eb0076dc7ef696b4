/*
 * Long-press callback for an emoticon view, given its touch event.
 */
package com.evvonex.im.listener;

import android.view.MotionEvent;
import android.view.View;

public interface EmoticonInfoItemTouchListener {

    boolean onEmoticonLongClick(View emoticonView, MotionEvent motionEvent);
}
