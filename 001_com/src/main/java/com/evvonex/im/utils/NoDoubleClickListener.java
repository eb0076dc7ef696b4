/*
 * Drops repeat clicks. onClick and OnItemClick share one lastClickTime and forward to
 * onNoDoubleClick only if more than MIN_CLICK_DELAY_TIME ms have passed since the last accepted
 * click. Plain clicks pass position 0.
 */
package com.evvonex.im.utils;

import android.view.View;

import com.evvonex.im.listener.OnItemClickListener;

public abstract class NoDoubleClickListener implements OnItemClickListener,
		View.OnClickListener {

	public static final int MIN_CLICK_DELAY_TIME = 1000;
	private long lastClickTime = 0;

	@Override
	public void onClick(View v) {
		long currentTime = System.currentTimeMillis();
		// A clock that moved backwards also passes. Example: after a click accepted at 5000, a
		// click at 5800 is ignored and one at 6100 passes; ignored clicks don't reset the time.
		if (lastClickTime > currentTime
				|| (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME)) {
			lastClickTime = currentTime;
			onNoDoubleClick(0, v);
		}
	}

	@Override
	public void OnItemClick(int position, View v) {
		long currentTime = System.currentTimeMillis();
		if (lastClickTime > currentTime
				|| (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME)) {
			lastClickTime = currentTime;
			onNoDoubleClick(position, v);
		}
	}

	@Override
	public boolean OnItemLongClick(int position, View v) {
		// Long clicks are not consumed.
		return false;

	}

	public abstract void onNoDoubleClick(int position, View v);
}
