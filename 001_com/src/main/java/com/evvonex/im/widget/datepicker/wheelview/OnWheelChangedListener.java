package com.evvonex.im.widget.datepicker.wheelview;

/**
 * Wheel changed listener interface. The onChanged(...) method is called
 * whenever the current item of the wheel changes.
 */
public interface OnWheelChangedListener {
    /**
     * Callback method to be invoked when the current item changed
     *
     * @param wheel    the wheel view whose state has changed
     * @param oldValue the old value of current item
     * @param newValue the new value of current item
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
