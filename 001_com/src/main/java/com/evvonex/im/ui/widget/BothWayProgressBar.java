package com.evvonex.im.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The time left of a short video: a bar that shrinks from both ends to the middle, red while the
 * recording would be cancelled. It tells its listener when the two ends meet.
 */
public class BothWayProgressBar extends View {
    private final Paint paint = new Paint();
    private float progress;
    private boolean cancel;
    private OnProgressEndListener onProgressEndListener;

    public interface OnProgressEndListener {
        void onProgressEndListener();
    }

    public BothWayProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnProgressEndListener(OnProgressEndListener onProgressEndListener) {
        this.onProgressEndListener = onProgressEndListener;
    }

    public void setCancel(boolean cancel) {
        this.cancel = cancel;
        invalidate();
    }

    /**
     * @param progress pixels taken from each end
     */
    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();
        if (progress >= getWidth() / 2 && onProgressEndListener != null) {
            onProgressEndListener.onProgressEndListener();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(cancel ? Color.RED : Color.GREEN);
        if (progress < getWidth() / 2) {
            canvas.drawRect(progress, 0, getWidth() - progress, getHeight(), paint);
        }
    }
}
