/*
 * Click and long-click callbacks for a list item, with its position and a button ID.
 */
package com.evvonex.im.mail.view;

import android.view.View;

public interface SlideViewClick {
	public void setOnItemClick(View view, int position, int buttonID);
	public void setOnItemLongClick(View view, int position, int buttonID);
}
