/*
 * Callback contract for delivering a display name together with its BuddyShow.
 */
package com.evvonex.im.manager;

import com.evvonex.im.database.BuddyShow;

/**
 * 名字回调接口
 */
public interface IBuddyCallBack {

	public void setText(String compellation);

	public void setBuddyShow(BuddyShow bs);

	public BuddyShow getBuddyShow();
}
