package com.evvonex.im.ui.view;

import com.evvonex.im.widget.datepicker.wheelview.WheelView;

/**
 * Wheel changed listener interface. <br>
 * <br>
 * {@link WheelView} 触发器变化的时候
 *
 */
public interface OnWheelChangedListener {
	/**
	 * Callback method to be invoked when current item changed
	 * @param wheel the wheel view whose state has changed
	 * @param oldValue the old value of current item
	 * @param newValue the new value of current item
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
