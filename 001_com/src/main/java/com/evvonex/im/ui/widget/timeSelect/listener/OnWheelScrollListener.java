package com.evvonex.im.ui.widget.timeSelect.listener;

import com.evvonex.im.widget.datepicker.wheelview.WheelView;

/**
 * Interface for listening wheel scrolling
 */
public interface OnWheelScrollListener {
    /**
     * Callback method to be invoked when scrolling started.
     * @param wheel the wheel view
     */
    public void onScrollingStarted(WheelView wheel);
    
    /**
     * Callback method to be invoked when scrolling ended.
     * @param wheel the wheel view
     */
    public void onScrollingFinished(WheelView wheel);
}
