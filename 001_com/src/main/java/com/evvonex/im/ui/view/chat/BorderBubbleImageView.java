package com.evvonex.im.ui.view.chat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.utils.DisplayUtils;

/**
 * The picture of an image message, sized between min_scale and the max_scale bounds, with a
 * border when one is set.
 */
public class BorderBubbleImageView extends CustomImageView {
    public int min_scale;
    public int min_m_scale;
    public int max_scale_width;
    public int max_scale_height;
    private final Paint borderPaint = new Paint();
    private int borderWidth;

    public BorderBubbleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        min_scale = DisplayUtils.dip2px(context, 60);
        min_m_scale = DisplayUtils.dip2px(context, 40);
        max_scale_width = DisplayUtils.dip2px(context, 150);
        max_scale_height = DisplayUtils.dip2px(context, 150);
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * @param fromOther the picture came from the other side (1) or from oneself (0)
     */
    public void setImageViewStyle(int borderWidth, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom, int fromOther, int borderColor) {
        this.borderWidth = borderWidth;
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (borderWidth > 0) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), borderPaint);
        }
    }
}
