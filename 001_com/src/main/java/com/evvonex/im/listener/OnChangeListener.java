/*
 * Change callback carrying a long value and a size.
 */
package com.evvonex.im.listener;

public interface OnChangeListener {
    void onChange(long value, int size);
}
