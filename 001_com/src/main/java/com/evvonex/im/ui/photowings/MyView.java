/*
 * Lets the user draw with a finger over a picture. setMyViewBackground puts the picture centred on
 * a black bitmap the size of the given area, and clear copies that into a mutable drawing bitmap
 * with its own Canvas. Touches build a Path that onDraw shows live over the drawing; when the
 * gesture ends, the path is painted into the drawing and reset. Until a background is set, touches
 * are ignored and saveBitmapCope returns false.
 */
package com.evvonex.im.ui.photowings;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Drawing by hand over a picture: the finger's strokes are painted on a copy of the background,
 * which clear() restores and saveBitmapCope writes out as a JPEG.
 */
public class MyView extends View {

    /**
     * Red, 6 px, round-capped strokes, used for both the live path and the finished strokes.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Kept unchanged so clear() can copy it again; strokes only ever go into drawing.
     */
    private Bitmap background;
    private Bitmap drawing;
    private Canvas drawingCanvas;

    public MyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * The picture is drawn centred in a width x height area, the view's own (statusBarLocation, the
     * area's place in the window, is not needed: touches come in the view's coordinates).
     */
    public void setMyViewBackground(Bitmap bitmap, float width, float height, int[] statusBarLocation) {
        // Width and height are cut to whole pixels; e.g. 720.6 x 1280 gives a 720 x 1280 bitmap.
        background = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(background);
        canvas.drawColor(Color.BLACK);
        // Offsets centre the picture; e.g. a 600 x 400 picture in 720 x 1280 lands at (60, 440),
        // and a picture larger than the area gets negative offsets and loses its edges.
        canvas.drawBitmap(bitmap, (width - bitmap.getWidth()) / 2f, (height - bitmap.getHeight()) / 2f, null);
        clear();
    }

    public void clear() {
        if (background == null) {
            return;
        }
        // The copy is made mutable because a Canvas can only draw into a mutable bitmap.
        drawing = background.copy(Bitmap.Config.ARGB_8888, true);
        drawingCanvas = new Canvas(drawing);
        path.reset();
        invalidate();
    }

    public boolean saveBitmapCope(String path) {
        if (drawing == null) {
            return false;
        }
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(path);
            // Quality 100 is the highest JPEG quality; the result is compress's own success flag.
            return drawing.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (drawingCanvas == null) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                path.moveTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                path.lineTo(event.getX(), event.getY());
                break;
            // Any other action, such as ACTION_UP or ACTION_CANCEL, paints the path into the
            // drawing and starts a new one.
            default:
                drawingCanvas.drawPath(path, paint);
                path.reset();
                break;
        }
        invalidate();
        // Returning true for ACTION_DOWN keeps the later MOVE and UP events coming to this view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawing != null) {
            // Drawn unscaled from the view's top-left corner.
            canvas.drawBitmap(drawing, 0, 0, null);
            // The stroke in progress is not in drawing yet, so it is painted on top here.
            canvas.drawPath(path, paint);
        }
    }
}
