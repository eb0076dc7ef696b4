/*
 * Generic callback for one changed item of type E, with an int mode.
 */
package com.evvonex.imsdk.listener;

public interface ItemChangeListener<E> extends IMListener {
    void notifyItemChange(int mode, E data);
}
