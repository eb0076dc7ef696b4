/*
 * Draws a green rounded bar whose height follows the recorder's current amplitude, then paints the
 * meter drawable over the whole view. The bar's position and size depend on the view's dimensions.
 * Those are still zero at construction, so the layout is normally computed on the first draw
 * instead. While recording continues, each draw schedules the next one 170 ms later, which
 * animates the bar.
 */
package com.evvonex.im.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.evvonex.im.R;
import com.evvonex.im.utils.RecorderUtils;
import com.evvonex.im.utils.log.VrvLog;

public class VUMeter extends View {
	Paint mPaint;
	private Drawable vumeter;
	private int COUNT = 8;
	private int WIDTH = 0;
	private int HEIGHT = 0;
	private int xOffset = 0;
	private int yOffset = 0;
	private static final String TAG = VUMeter.class.getSimpleName();
	static final long ANIMATION_INTERVAL = 170;

	public VUMeter(Context context) {
		super(context);
		init(context);
	}

	public VUMeter(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	void init(Context context) {
		vumeter = ContextCompat.getDrawable(context, R.mipmap.vumeter);
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setStyle(Paint.Style.FILL);
		if (getWidth() != 0) {
			scaleSize();
		}
	}

	private void scaleSize() {
		// Geometry scales from a 170-pixel reference height; for a 340-pixel view the scale is 2,
		// so HEIGHT = 40*2/8 = 10 and yOffset = 125*2 = 250.
		float mScale = 1f*getHeight() / 170;
		HEIGHT = (int) (40 * mScale / COUNT);
		xOffset = (int) (getWidth() / 3 - mScale);
		WIDTH = (int) (getWidth() / 3 + 2*mScale);
		yOffset = (int) (125 * mScale);
		VrvLog.e(TAG, "scaleSize == " + getHeight());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// xOffset remains 0 until layout has been computed, so this runs scaleSize once the view
		// first draws with a nonzero width.
		if (xOffset == 0 && getWidth() != 0) {
			scaleSize();
		}
		// Map the recorder's current amplitude onto a number of meter steps.
		int time = (int) (COUNT * RecorderUtils.getMaxAmplitude()/ 5957.818181818182);
		drawTrapezoid(canvas,time);
		// The redraw is only re-posted while recording, so the bar freezes at its last level once
		// recording stops.
		if (RecorderUtils.isRecording())postInvalidateDelayed(ANIMATION_INTERVAL);

		// Drawn after the bar, so the drawable sits on top of it.
		vumeter.setBounds(0, 0, getWidth(), getHeight());
		vumeter.draw(canvas);
	}
	
	private void drawBackgroud(Canvas canvas){
		canvas.drawColor(0x78353535);
	}
	
	private void drawCover(Canvas canvas){
		int h = yOffset - HEIGHT * COUNT-10;
		RectF rect = new RectF(xOffset, h, xOffset+WIDTH+4, yOffset);
		mPaint.setColor(Color.WHITE);
		canvas.drawRoundRect(rect, WIDTH/2, WIDTH/2, mPaint);
	}
	
	private void drawTrapezoid(Canvas canvas,int time){
		// Each step of time raises the top edge by HEIGHT pixels above yOffset; with HEIGHT 10,
		// time 4 and yOffset 250, y is 210.
		int y = yOffset - HEIGHT * time;
		// Clamping keeps a large amplitude from pushing the bar's top edge above 6 pixels.
		if (y < 6)
			y = 6;
		RectF rect = new RectF(xOffset-19, y, xOffset+WIDTH +22, yOffset);
		mPaint.setColor(Color.GREEN);
		canvas.drawRoundRect(rect, WIDTH/2, WIDTH/2, mPaint);
	}
}
