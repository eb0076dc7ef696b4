/*
 * Collapse and expand callbacks; collapse takes the circle item position.
 */
package com.evvonex.im.listener;

public interface CircleLongTextClickListener {
    /**
     * 收起
     *
     * @param circlePosition
     */
    void putAway(int circlePosition);

    /**
     * 展开
     */
    void expand();
}
