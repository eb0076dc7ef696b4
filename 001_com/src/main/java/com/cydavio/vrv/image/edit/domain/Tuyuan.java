/*
 * Declares the contract for an editable drawn item: it is built from touch down, move and up
 * events, drawn onto a Canvas, hit-tested, filled, moved, scaled, rotated and copied.
 */
package com.cydavio.vrv.image.edit.domain;

import android.graphics.Canvas;

public interface Tuyuan {
	static final float TOUCH_TOLERANCE = 4f;

	void touchDown(float x, float y);

	void touchMove(float x, float y);

	void touchUp(float x, float y);

	void draw(Canvas canvas);

	void checked(Canvas canvas);

	void fill(int color);

	boolean contains(float x, float y);

	void translate(float dx, float dy);

	void scale(float x, float y);

	void rotate(float angle);

	Tuyuan copy();

	void setHighLight(Canvas canvas);

	boolean hasDraw();

	boolean isFilled();

}
