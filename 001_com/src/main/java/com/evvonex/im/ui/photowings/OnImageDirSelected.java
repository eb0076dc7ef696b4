package com.evvonex.im.ui.photowings;

/**
 * Callback that receives the chosen ImageFloder.
 */
public interface OnImageDirSelected {
	void selected(ImageFloder floder);
}
