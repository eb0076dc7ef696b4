/*
 * Records a finger stroke over a 3 x 3 grid centred in the view and turns it into a digit string.
 * Each touch adds the index of any newly hit point to selected, and the lift reports them as
 * digits when at least one was hit. onDraw rings each point, joins the chosen ones in touch order
 * and, while touchX and touchY hold the finger's place, trails a line from the last one to the
 * finger.
 */
package com.evvonex.im.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The gesture password: nine points in three rows; a stroke through some of them is the password,
 * the points' numbers (1 to 9, row by row) in the order touched, handed to the listener when the
 * finger lifts. error() shows the stroke in red until clearPassword().
 */
public class LocusPassWordView extends View {

    public interface OnCompleteListener {
        void onComplete(String password);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Holds 0-based point indices, row by row, in touch order, each at most once; they are
     * reported as 1 to 9.
     */
    private final List<Integer> selected = new ArrayList<Integer>();
    private OnCompleteListener listener;
    private boolean error;
    /**
     * -1 means no finger is down, so onDraw draws no trailing line.
     */
    private float touchX = -1, touchY = -1;

    public LocusPassWordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCompleteListener(OnCompleteListener listener) {
        this.listener = listener;
    }

    public void clearPassword() {
        selected.clear();
        error = false;
        touchX = touchY = -1;
        invalidate();
    }

    public void error() {
        error = true;
        invalidate();
    }

    private float cellSize() {
        return Math.min(getWidth(), getHeight()) / 3f;
    }

    private float centerX(int point) {
        // The grid is a square of three cells centred in the view. In a 300 x 450 view a cell is
        // 100 and the grid starts 75 down, so point 4 is centred at (150, 225).
        return (getWidth() - cellSize() * 3) / 2 + cellSize() * (point % 3 + 0.5f);
    }

    private float centerY(int point) {
        return (getHeight() - cellSize() * 3) / 2 + cellSize() * (point / 3 + 0.5f);
    }

    private int pointAt(float x, float y) {
        for (int i = 0; i < 9; i++) {
            // The hit radius is a third of a cell, the same as the drawn ring's radius, so only a
            // touch inside a ring counts.
            if (Math.hypot(x - centerX(i), y - centerY(i)) < cellSize() / 3) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // There is no break here: a new stroke clears the old one, then falls through so
                // that the point under the first touch is taken too.
                clearPassword();
            case MotionEvent.ACTION_MOVE:
                int point = pointAt(event.getX(), event.getY());
                // A point already passed through is not taken again, so the password never repeats
                // a digit.
                if (point != -1 && !selected.contains(point)) {
                    selected.add(point);
                }
                touchX = event.getX();
                touchY = event.getY();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                touchX = touchY = -1;
                invalidate();
                if (!selected.isEmpty() && listener != null) {
                    StringBuilder password = new StringBuilder();
                    for (int selectedPoint : selected) {
                        // Index 0 becomes "1", so selecting points 4, 0 and 8 gives "519".
                        password.append(selectedPoint + 1);
                    }
                    listener.onComplete(password.toString());
                }
                break;
        }
        // Returning true for every action keeps the whole gesture coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int strokeColor = error ? Color.RED : Color.rgb(0x33, 0x99, 0xff);
        paint.setStrokeWidth(cellSize() / 20);
        for (int i = 0; i < 9; i++) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(selected.contains(i) ? strokeColor : Color.GRAY);
            canvas.drawCircle(centerX(i), centerY(i), cellSize() / 3, paint);
        }
        paint.setColor(strokeColor);
        for (int i = 1; i < selected.size(); i++) {
            canvas.drawLine(centerX(selected.get(i - 1)), centerY(selected.get(i - 1)), centerX(selected.get(i)), centerY(selected.get(i)), paint);
        }
        if (!selected.isEmpty() && touchX >= 0) {
            int last = selected.get(selected.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, paint);
        }
    }
}
