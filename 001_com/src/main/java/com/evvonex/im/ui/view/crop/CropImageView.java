/*
 * Lets the user pick a square region of a bitmap. setBitmap sets the picture, and each layout
 * works out where the picture is drawn and centres the frame on it. Touches slide the frame within
 * the picture, and getCropImage maps the frame back to bitmap pixels. releaseBitmap recycles the
 * picture once the view no longer shows it.
 */
package com.evvonex.im.ui.view.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * The picture being cropped, fitted into the view, under a square frame the finger moves. The
 * frame is fixedSize pixels wide, or two thirds of the picture when no size is fixed. mode is 1
 * while the frame is being moved, 0 otherwise.
 */
public class CropImageView extends ImageView {

    public int mode;
    private Bitmap bitmap;
    private int fixedSize;
    private final RectF imageRect = new RectF();
    private final RectF frame = new RectF();
    private final Paint framePaint = new Paint();
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
    }

    public void setfixedSize(int fixedSize) {
        this.fixedSize = fixedSize;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        setImageBitmap(bitmap);
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // This is the same scale FIT_CENTER uses, so imageRect is where the picture is drawn: a
        // 1200 x 900 bitmap in a 600 x 800 view scales by 0.5 to 600 x 450, at (0, 175, 600, 625).
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        float width = bitmap.getWidth() * scale;
        float height = bitmap.getHeight() * scale;
        imageRect.set((getWidth() - width) / 2, (getHeight() - height) / 2, (getWidth() + width) / 2, (getHeight() + height) / 2);
        // A fixed size larger than the picture's shorter side is cut down to it; with no fixed
        // size, the 600 x 450 example gets a side of 300. Every layout re-centres the frame.
        float side = Math.min(fixedSize > 0 ? fixedSize : Math.min(width, height) * 2 / 3, Math.min(width, height));
        frame.set(imageRect.centerX() - side / 2, imageRect.centerY() - side / 2, imageRect.centerX() + side / 2, imageRect.centerY() + side / 2);
        setScaleType(ScaleType.FIT_CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap != null) {
            canvas.drawRect(frame, framePaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mode = 1;
                break;
            case MotionEvent.ACTION_MOVE:
                // The move is clamped so the frame stays on the picture: when the frame is 10
                // pixels from the right edge, a finger move of +30 shifts it only 10.
                float dx = Math.max(imageRect.left - frame.left, Math.min(imageRect.right - frame.right, event.getX() - lastX));
                float dy = Math.max(imageRect.top - frame.top, Math.min(imageRect.bottom - frame.bottom, event.getY() - lastY));
                frame.offset(dx, dy);
                invalidate();
                break;
            default:
                mode = 0;
                break;
        }
        // The position is kept after every event, the down included, so the first move is measured
        // from where the finger pressed.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    /**
     * The part of the picture under the frame, at the picture's own size.
     */
    public Bitmap getCropImage() {
        // Before the first layout imageRect is empty, and the scale below would divide by zero.
        if (bitmap == null || imageRect.width() == 0) {
            return null;
        }
        float scale = bitmap.getWidth() / imageRect.width();
        int left = Math.max(0, (int) ((frame.left - imageRect.left) * scale));
        int top = Math.max(0, (int) ((frame.top - imageRect.top) * scale));
        // In the example the scale is 2, so the frame at (150, 250) maps to left 300 and top 150,
        // and a side of 600 stays inside the 1200 x 900 bitmap.
        int side = Math.min((int) (frame.width() * scale), Math.min(bitmap.getWidth() - left, bitmap.getHeight() - top));
        return Bitmap.createBitmap(bitmap, left, top, side, side);
    }

    public void releaseBitmap() {
        // The view lets go of the bitmap before it is recycled, so it never draws a recycled one.
        setImageBitmap(null);
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }
}
