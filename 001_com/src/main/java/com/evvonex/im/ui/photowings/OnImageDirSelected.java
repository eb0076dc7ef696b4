/*
 * Callback interface through which a listener receives a selected ImageFloder.
 */
package com.evvonex.im.ui.photowings;

import com.evvonex.im.bean.ImageFloder;

public interface OnImageDirSelected {
	void selected(ImageFloder floder);
}
