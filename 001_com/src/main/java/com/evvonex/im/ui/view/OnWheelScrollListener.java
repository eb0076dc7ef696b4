package com.evvonex.im.ui.view;

import com.evvonex.im.widget.datepicker.wheelview.WheelView;

/**
 * Wheel scrolled listener interface. <br>
 * <br>
 * {@link WheelView} 滚动监听
 *
 */
public interface OnWheelScrollListener {
	/**
	 * Callback method to be invoked when scrolling started. <br>
	 * 滚动开始时调用
	 *
	 * @param wheel
	 *            the wheel view whose state has changed.
	 */
	void onScrollingStarted(WheelView wheel);

	/**
	 * Callback method to be invoked when scrolling ended.<br>
	 * 滚动结束时调用
	 *
	 * @param wheel
	 *            the wheel view whose state has changed.
	 */
	void onScrollingFinished(WheelView wheel);
}
