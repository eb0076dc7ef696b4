/*
 * Callback told of a user's new head ID and of finished updates.
 */
package com.evvonex.imsdk.listener;

public interface EntUpdateStatusListener extends IMListener {
	void headUpdate(long userId, String headID);

	void updateFinish(int type);
}
