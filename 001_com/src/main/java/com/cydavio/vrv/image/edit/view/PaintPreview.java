/*
 * Draws one sample of the pen inside the view's bounds. setAttrs puts colour, alpha, width and
 * style into one Paint, stores the shape type and redraws. onDraw draws an oval for 3, a rectangle
 * for 4 and a horizontal line for anything else.
 */
package com.cydavio.vrv.image.edit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A sample of the pen: its shape (YiDrawView's types), colour and size.
 */
public class PaintPreview extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int tuyuanStyle = 1;

    public PaintPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAttrs(int color, int alpha, int size, int tuyuanStyle, Paint.Style paintStyle) {
        paint.setColor(color);
        // Must follow setColor, because setColor also replaces the alpha.
        paint.setAlpha(alpha);
        paint.setStrokeWidth(size);
        paint.setStyle(paintStyle);
        this.tuyuanStyle = tuyuanStyle;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Inset by the stroke width so thick strokes stay inside: a 10 px pen in a 100 px wide
        // view spans 10 to 90.
        float inset = paint.getStrokeWidth();
        float right = getWidth() - inset;
        float bottom = getHeight() - inset;
        if (tuyuanStyle == 3) {
            canvas.drawOval(inset, inset, right, bottom, paint);
        } else if (tuyuanStyle == 4) {
            canvas.drawRect(inset, inset, right, bottom, paint);
        } else {
            canvas.drawLine(inset, getHeight() / 2f, right, getHeight() / 2f, paint);
        }
    }
}
