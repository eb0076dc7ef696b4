/*
 * Draws the gesture-lock preview: setPath stores a string of digits and redraws, and onDraw rings
 * the nine points in three rows, filling each one whose digit appears in the string.
 */
package com.evvonex.im.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The small pattern of the gesture lock: the 3 x 3 points, those of the drawn path ("1" to "9") filled.
 */
public class LockIndicator extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String path = "";

    public LockIndicator(Context context) {
        super(context);
    }

    public LockIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPath(String path) {
        this.path = path;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // On a 90 x 90 view a cell is 30, so point 4 (digit "5") is centred at (45, 45) with
        // radius 7.5; '1' + i is the character of digit i + 1.
        float cell = Math.min(getWidth(), getHeight()) / 3f;
        for (int i = 0; i < 9; i++) {
            paint.setStyle(path.indexOf('1' + i) >= 0 ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(path.indexOf('1' + i) >= 0 ? Color.parseColor("#3790ec") : Color.GRAY);
            canvas.drawCircle(cell * (i % 3 + 0.5f), cell * (i / 3 + 0.5f), cell / 4, paint);
        }
    }
}
