/*
 * Extends the keyboard library's emoticon click callback with long-press and raw touch handlers,
 * each returning a boolean result.
 */
package com.evvonex.im.listener;

import android.view.MotionEvent;
import android.view.View;

import sj.keyboard.interfaces.EmoticonClickListener;

public interface EmoticonItemClickListener<T> extends EmoticonClickListener<T> {

    boolean onEmoticonLongClick(T emoticonBean, int actionType, View root, int position);

    boolean onEmoticonTouch(T t, int pos, View view, MotionEvent event);

}
