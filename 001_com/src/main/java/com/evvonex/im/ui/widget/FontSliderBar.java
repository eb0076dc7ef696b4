/*
 * Draws a horizontal slider with evenly spaced ticks and a round thumb, all placed from the view's
 * width and the thumb radius. A touch turns the finger's x into the nearest tick index, clamped to
 * the ends, and only a change of index reaches the listener. The pressed flag picks the thumb
 * color. The fluent setters only store values, so applay() is needed afterwards to remeasure and
 * redraw.
 */
package com.evvonex.im.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The font size slider: a bar with tickCount ticks ("A" at both ends) and a thumb that snaps to the
 * nearest tick; the listener hears the new tick index. Set up with the setters, then applay().
 */
public class FontSliderBar extends View {

    public interface OnSliderBarChangeListener {
        void onIndexChanged(FontSliderBar rangeBar, int index);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * tickCount must stay at least 2 because tick spacing divides by tickCount - 1; the default of
     * 2 gives just the two ends, and thumbIndex starts at 0, the left end.
     */
    private int tickCount = 2, tickHeight, barColor, textColor, textPadding, textSize, thumbColorNormal, thumbColorPressed, thumbIndex;
    private float thumbRadius;
    private boolean pressed;
    private OnSliderBarChangeListener listener;

    public FontSliderBar(Context context) {
        super(context);
    }

    public FontSliderBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FontSliderBar setTickCount(int tickCount) {
        this.tickCount = tickCount;
        return this;
    }

    public FontSliderBar setTickHeight(int tickHeight) {
        this.tickHeight = tickHeight;
        return this;
    }

    public FontSliderBar setBarColor(int barColor) {
        this.barColor = barColor;
        return this;
    }

    public FontSliderBar setTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public FontSliderBar setTextPadding(int textPadding) {
        this.textPadding = textPadding;
        return this;
    }

    public FontSliderBar setTextSize(int textSize) {
        this.textSize = textSize;
        return this;
    }

    public FontSliderBar setThumbRadius(float thumbRadius) {
        this.thumbRadius = thumbRadius;
        return this;
    }

    public FontSliderBar setThumbColorNormal(int thumbColorNormal) {
        this.thumbColorNormal = thumbColorNormal;
        return this;
    }

    public FontSliderBar setThumbColorPressed(int thumbColorPressed) {
        this.thumbColorPressed = thumbColorPressed;
        return this;
    }

    /** The thumb moves to its tick at once either way. */
    public FontSliderBar withAnimation(boolean animation) {
        return this;
    }

    public FontSliderBar setThumbIndex(int thumbIndex) {
        this.thumbIndex = thumbIndex;
        return this;
    }

    public void applay() {
        requestLayout();
        invalidate();
    }

    public void setOnSliderBarChangeListener(OnSliderBarChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height comes from content alone: one thumb diameter, the gap and the text size above
        // it, plus vertical padding, and the height spec is ignored. For example, radius 10,
        // padding 5 and size 20 give 45 px plus padding.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                (int) (thumbRadius * 2 + textPadding + textSize) + getPaddingTop() + getPaddingBottom());
    }

    private float tickX(int index) {
        // Ticks start and end one radius inside the edges so the thumb is not cut off. For
        // example, width 220, radius 10 and 5 ticks give a spacing of 200 / 4 = 50, which puts
        // tick 2 at 10 + 2 * 50 = 110.
        return thumbRadius + index * (getWidth() - 2 * thumbRadius) / (tickCount - 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float step = (getWidth() - 2 * thumbRadius) / (tickCount - 1);
        // Rounding picks the nearest tick, and the clamp keeps drags past either end on the first
        // or last tick. For example, with step 50 and radius 10, x 84 gives (84 - 10) / 50 = 1.48,
        // which rounds to index 1.
        int index = Math.max(0, Math.min(tickCount - 1, Math.round((event.getX() - thumbRadius) / step)));
        // The thumb keeps its pressed color through down and move, and returns to normal on up or
        // cancel.
        pressed = event.getAction() != MotionEvent.ACTION_UP && event.getAction() != MotionEvent.ACTION_CANCEL;
        // The listener hears only real changes, so moving within one tick's range reports nothing.
        if (index != thumbIndex) {
            thumbIndex = index;
            if (listener != null) {
                listener.onIndexChanged(this, index);
            }
        }
        invalidate();
        // Returning true keeps the gesture, so the later moves and the final up also come here.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bar sits one thumb radius above the bottom padding, and the letters sit textPadding
        // above the bar.
        float barY = getHeight() - thumbRadius - getPaddingBottom();
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        canvas.drawText("A", tickX(0) - paint.measureText("A") / 2, barY - textPadding, paint);
        // The right "A" is drawn half again as large as the left one, marking the large end of the
        // scale.
        paint.setTextSize(textSize * 1.5f);
        canvas.drawText("A", tickX(tickCount - 1) - paint.measureText("A") / 2, barY - textPadding, paint);
        paint.setColor(barColor);
        canvas.drawLine(tickX(0), barY, tickX(tickCount - 1), barY, paint);
        for (int i = 0; i < tickCount; i++) {
            canvas.drawLine(tickX(i), barY - tickHeight / 2f, tickX(i), barY + tickHeight / 2f, paint);
        }
        paint.setColor(pressed ? thumbColorPressed : thumbColorNormal);
        canvas.drawCircle(tickX(thumbIndex), barY, thumbRadius, paint);
        // A stroke pass draws the thumb's outline in the bar color over the fill; the style is set
        // back to fill so the next draw starts filled.
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(barColor);
        canvas.drawCircle(tickX(thumbIndex), barY, thumbRadius, paint);
        paint.setStyle(Paint.Style.FILL);
    }
}
