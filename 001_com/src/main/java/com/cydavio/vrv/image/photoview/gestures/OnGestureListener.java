package com.cydavio.vrv.image.photoview.gestures;

/**
 * The listener interface for receiving drag, fling and scale gestures.
 */
public interface OnGestureListener {

	/**
	 * Called back by a GestureDetector, with one method for each gesture kind.
	 */
	void onDrag(float dx, float dy);

	void onFling(float startX, float startY, float velocityX, float velocityY);

	void onScale(float scaleFactor, float focusX, float focusY);
}
