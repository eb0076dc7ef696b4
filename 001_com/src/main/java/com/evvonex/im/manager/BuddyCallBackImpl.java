/*
 * Name callback that writes a resolved name into a TextView given at construction and keeps the
 * BuddyShow the name belongs to.
 */
package com.evvonex.im.manager;

import android.widget.TextView;

import com.evvonex.im.database.BuddyShow;

/**
 * 名字回调
 * 
 */
public class BuddyCallBackImpl implements IBuddyCallBack {

	private TextView textView = null;
	private BuddyShow buddy = null;

	public BuddyCallBackImpl(TextView textView) {
		super();
		this.textView = textView;
	}

	@Override
	public void setText(String compellation) {
		// A null view is allowed; the name is then discarded.
		if (textView != null) {
			textView.setText(compellation);
		}
	}

	@Override
	public void setBuddyShow(BuddyShow bs) {
		this.buddy = bs;
	}

	@Override
	public BuddyShow getBuddyShow() {
		return this.buddy;
	}
}
