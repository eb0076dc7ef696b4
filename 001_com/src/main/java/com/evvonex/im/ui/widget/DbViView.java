/*
 * Draws two animated wave lines across the view, each scaled by a triangular envelope that is zero
 * within 20 pixels of either edge and peaks at the center. Setup is deferred with post so that
 * width and height are read after layout. It then starts a background thread that keeps advancing
 * the shared phase _waveX and sending message 1, which the handler turns into invalidate. onDraw
 * rebuilds both paths from the current phase on every frame. Detaching interrupts the thread, and
 * reattaching starts a new one once setup has run.
 */
package com.evvonex.im.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

public class DbViView extends View {
	/**
	 * 整个View的宽
	 */
	private float viewWidth;
	/**
	 * 整个View的高
	 */
	private float viewHeight;
	/**
	 * 波浪的宽
	 */
	private float waveWidth;
	private float waveWidth2;
	/**
	 * 波浪的颜色
	 */
	private int waveColor;
	private int waveColor2;
	/**
	 * 波浪的振幅
	 */
	private float _waveAmplitude;
	/**
	 * 波浪起始点的y轴坐标
	 */
	private float _waveY;
	/**
	 * 波浪的相位偏移，随时间递增使波浪移动
	 */
	private float _waveX;
	/**
	 * 波浪的角速度，由显示范围的宽度决定，这样控件的宽度适应性更好
	 */
	private float _wavePalstance;

	private float _wavePalstanceCos;
	/**
	 * 波浪移动速度
	 */
	private float _waveMoveSpeed;
	private Path path;
	private Path path2;
	private Paint paint;
	private Paint paint2;

	private Thread thread;
	/**
	 * Runs on the looper of the thread that creates the view. Only message 1 is acted on, and it
	 * redraws with the phase the worker last wrote.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				invalidate();
			}
		}
	};

	public DbViView(Context context) {
		super(context);
		init(context);
	}

	public DbViView(Context context, AttributeSet attr) {
		super(context, attr);
		init(context);
	}

	public DbViView(Context context, AttributeSet attr, int style) {
		super(context, attr, style);
		init(context);
	}

	/**
	 * Each pass advances the phase by one speed step, requests a redraw, then sleeps
	 * 1/_waveMoveSpeed milliseconds truncated to an int. With a width of 1040 the speed is about
	 * 0.0628, giving a 15 ms pause. An interrupt ends the loop through the catch.
	 */
	private Runnable runnable = new Runnable() {

		@Override
		public void run() {
			try {
				while (true) {
					_waveX += _waveMoveSpeed;
					handler.sendEmptyMessage(1);
					Thread.sleep((int) (1 / _waveMoveSpeed));
				}
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	};

	private void init(Context context) {
		post(new Runnable() {
			@Override
			public void run() {
				viewWidth = getWidth();
				viewHeight = getHeight();
				_waveAmplitude = 50;
				// Sets the angular step per pixel so the span 40 pixels narrower than the view
				// holds 20π radians, which is ten full periods. For a width of 1040 that is π/1000
				// × 20 ≈ 0.0628 radians per pixel.
				_wavePalstance = (float) (Math.PI / (viewWidth - 40) * 20);
				_waveY = viewHeight / 2;
				_waveX = 0;
				_waveMoveSpeed = _wavePalstance * 1f;
				// The second wave runs at 1.36 times this frequency, so the two lines do not
				// coincide.
				_wavePalstanceCos = (float) (_wavePalstance * 1.36);
				paint = new Paint();
				paint.setAntiAlias(true);
				paint.setStyle(Paint.Style.STROKE);
				path = new Path();

				paint2 = new Paint();
				paint2.setAntiAlias(true);
				paint2.setStyle(Paint.Style.STROKE);
				path2 = new Path();
				waveColor = Color.rgb(118, 216, 241);
				waveColor2 = Color.rgb(12, 205, 232);
				waveWidth = 3;
				waveWidth2 = 2;
				thread = new Thread(runnable);
				thread.start();

			}
		});

	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// A non-null path shows that the posted setup has run. A null thread means detach cleared
		// it.
		if (path != null && thread == null) {
			thread = new Thread(runnable);
			thread.start();
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		if (thread != null) {
			thread.interrupt();
			thread = null;
		}
		// Drops any queued redraw so that none arrives after detaching.
		handler.removeMessages(1);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		draw1(canvas);

		draw2(canvas);

	}

	/**
	 * 画第一条波
	 * 
	 * @param canvas
	 */
	private void draw1(Canvas canvas) {
		if (path != null) {
			path.reset();
			paint.setColor(waveColor);
			paint.setStrokeWidth(waveWidth);
			Random mRandom = new Random();
			float _waterWaveWidth = getWidth();
			path.moveTo(0, _waveY);
			float startY = _waveY;
			float y;
			for (float j = 0; j <= _waterWaveWidth; j = j + 1f) {
				// Flattens the 20-pixel margin at each edge.
				if (j < 20 || j > _waterWaveWidth - 20) {
					y = 0;
				} else {
					// 两端振幅小，中间振幅大
					if (j < viewWidth / 2) {
						// Envelope rises linearly to 0.4 of the height at the center. For
						// 1040×200, j=270 gives 250/500 × 80 = 40, and j=520 gives 80.
						y = (float) ((j - 20) / ((viewWidth - 40) / 2) * (viewHeight * 0.4));
					} else {
						y = (float) (viewHeight * 0.4
								- (j - viewWidth / 2) / ((viewWidth - 40) / 2) * (viewHeight * 0.4));
					}
					if ((StrictMath.sin(_wavePalstance * (j - 20) + _waveX)) == 1
							|| (StrictMath.sin(_wavePalstance * (j - 20) + _waveX)) == -1) {
						// nextInt is non-negative, so % 10 − 5 adds a jitter of −5 to 4, applied
						// only where the sine is exactly ±1.
						y = y + (mRandom.nextInt(Integer.MAX_VALUE) % 10) - 5;
					}
					y = (float) (y * (StrictMath.sin(_wavePalstance * (j - 20) + _waveX)));
				}
				// Offsets each point from the vertical middle of the view.
				path.lineTo(j, viewHeight / 2 + y);
			}
			canvas.drawPath(path, paint);
		}
	}

	/**
	 * 画第二条波
	 * 
	 * @param canvas
	 */
	private void draw2(Canvas canvas) {
		if (path2 != null) {
			path2.reset();
			paint2.setColor(waveColor2);
			paint2.setStrokeWidth(waveWidth2);
			float _waterWaveWidth = getWidth();
			path2.moveTo(0, _waveY);
			float startY = _waveY;
			float y;
			for (float j = 0; j <= _waterWaveWidth; j = j + 1f) {
				if (j < 20 || j > _waterWaveWidth - 20) {
					y = 0;
				} else {
					if (j < viewWidth / 2) {
						y = (float) ((j - 20) / ((viewWidth - 40) / 2) * (viewHeight * 0.4));
					} else {
						y = (float) (viewHeight * 0.4
								- (j - viewWidth / 2) / ((viewWidth - 40) / 2) * (viewHeight * 0.4));
					}
					// Uses cosine at the higher frequency and scales the envelope to 0.6 of its
					// height.
					y = (float) (y * 0.6 * (Math.cos(_wavePalstanceCos * (j - 20) + _waveX)));
				}
				path2.lineTo(j, viewHeight / 2 + y);
			}
			canvas.drawPath(path2, paint2);
		}
	}
}
