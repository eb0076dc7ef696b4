/*
 * Each touch gesture becomes a Stroke, a path and a paint that copies the pen's size, colour and
 * eraser mode at touch down. Pen changes therefore affect only later strokes. Strokes are drawn
 * over the picture in order. Undo moves the newest stroke to undone, and redo moves it back. A new
 * stroke or clearAll empties undone. getDrawData renders the whole view, picture and strokes, into
 * a bitmap.
 */
package com.cydavio.vrv.image.edit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.cydavio.vrv.image.edit.PainterActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws over a picture with the finger: a free line (type 1), a straight line (6), an oval (3) or
 * a rectangle (4), in the pen's colour and size, or erases what was drawn. Each stroke can be
 * undone and redone.
 */
public class YiDrawView extends ImageView {
    /**
     * Drawing order: later strokes, eraser strokes included, act on what earlier ones drew.
     */
    private final List<Stroke> strokes = new ArrayList<>();
    /**
     * The most recently undone stroke sits at the end, so redo restores strokes in reverse order
     * of undoing.
     */
    private final List<Stroke> undone = new ArrayList<>();
    private Stroke current;
    private int penColor = Color.RED;
    private int penSize = 6;
    private int tuyuanType = 1;
    private boolean eraserMode;
    private float startX;
    private float startY;

    private static class Stroke {
        final Path path = new Path();
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public YiDrawView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * Draws; the painter screen also sees the touch (a tap shows or hides its bars).
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getContext() instanceof PainterActivity) {
            ((PainterActivity) getContext()).dealTouchEvent(event);
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                current = new Stroke();
                current.paint.setStyle(Paint.Style.STROKE);
                current.paint.setStrokeWidth(penSize);
                current.paint.setColor(penColor);
                if (eraserMode) {
                    current.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                }
                current.path.moveTo(x, y);
                startX = x;
                startY = y;
                // Added at touch down so the stroke shows while the finger moves. Starting a
                // stroke drops the redo history.
                strokes.add(current);
                undone.clear();
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (current == null) {
                    break;
                }
                // Free lines and eraser strokes grow point by point. The other types rebuild the
                // path from the start point to the finger on every move.
                if (tuyuanType == 1 || eraserMode) {
                    current.path.lineTo(x, y);
                } else {
                    current.path.reset();
                    // Sorted so a drag up or left still gives a proper box: start (100,200) with
                    // the finger at (40,50) gives left 40, top 50, right 100, bottom 200.
                    RectF bounds = new RectF(Math.min(startX, x), Math.min(startY, y), Math.max(startX, x), Math.max(startY, y));
                    if (tuyuanType == 6) {
                        current.path.moveTo(startX, startY);
                        current.path.lineTo(x, y);
                    } else if (tuyuanType == 3) {
                        current.path.addOval(bounds, Path.Direction.CW);
                    } else {
                        current.path.addRect(bounds, Path.Direction.CW);
                    }
                }
                invalidate();
                break;
            default:
                break;
        }
        // Consumes every event so the view keeps receiving the gesture's move and up events.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Strokes go into their own layer, so the clearing paint of eraser strokes removes only
        // drawn pixels, not the picture drawn by super.onDraw.
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
        canvas.restoreToCount(layer);
    }

    /**
     * The picture with the drawing on it.
     */
    public Bitmap getDrawData() {
        // Clamped to 1 px because createBitmap refuses a zero size, which the view has before
        // layout.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    public boolean hasData() {
        return !strokes.isEmpty();
    }

    public void clearAll() {
        strokes.clear();
        undone.clear();
        invalidate();
    }

    public void undo() {
        if (!strokes.isEmpty()) {
            // Takes the newest stroke. On an empty list nothing happens.
            undone.add(strokes.remove(strokes.size() - 1));
            invalidate();
        }
    }

    public void redo() {
        if (!undone.isEmpty()) {
            strokes.add(undone.remove(undone.size() - 1));
            invalidate();
        }
    }

    public void setPenColor(int penColor) {
        this.penColor = penColor;
    }

    public int getPenColor() {
        return penColor;
    }

    /**
     * No separate alpha is stored; it is read from the pen colour.
     */
    public int getPenAlpha() {
        return Color.alpha(penColor);
    }

    public void setPenSize(int penSize) {
        this.penSize = penSize;
    }

    public int getPenSize() {
        return penSize;
    }

    public void setEraserMode(boolean eraserMode) {
        this.eraserMode = eraserMode;
    }

    public boolean getEraserMode() {
        return eraserMode;
    }

    /**
     * @param tuyuanType 1 free line, 6 straight line, 3 oval, 4 rectangle
     */
    public void setCurrentTuyuanType(int tuyuanType) {
        this.tuyuanType = tuyuanType;
    }

    public int getTuyuanStyle() {
        return tuyuanType;
    }

    /**
     * Every stroke paint is set to STROKE.
     */
    public Paint.Style getPaintStyle() {
        return Paint.Style.STROKE;
    }
}
