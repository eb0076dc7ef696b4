/*
 * Feeds touch events to a gesture listener and reports whether scaling is active.
 */
package com.cydavio.vrv.image.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

	boolean onTouchEvent(MotionEvent ev);

	void setOnGestureListener(OnGestureListener listener);

	boolean isScaling();
}
