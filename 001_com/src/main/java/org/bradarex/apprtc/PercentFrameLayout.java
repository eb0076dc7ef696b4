/*
 * Places every visible child in one shared rectangle, given in percent of the layout's own size.
 * onMeasure takes the whole size the parent offers and limits each child to the rectangle's size.
 * onLayout then centres each child's measured size inside the rectangle, so a child smaller than
 * the rectangle is centred rather than stretched.
 */
package org.bradarex.apprtc;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out in a rectangle given in percent of its own size: setPosition(0, 0, 100,
 * 100) fills it, setPosition(72, 72, 25, 25) puts them in the lower right corner.
 */
public class PercentFrameLayout extends ViewGroup {
    private int xPercent = 0;
    private int yPercent = 0;
    private int widthPercent = 100;
    private int heightPercent = 100;

    public PercentFrameLayout(Context context) {
        super(context);
    }

    /**
     * Values are whole percents with no range check; requestLayout makes the new rectangle take
     * effect on the next layout pass.
     */
    public void setPosition(int xPercent, int yPercent, int widthPercent, int heightPercent) {
        this.xPercent = xPercent;
        this.yPercent = yPercent;
        this.widthPercent = widthPercent;
        this.heightPercent = heightPercent;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize with 0 takes the spec's size for AT_MOST and EXACTLY, and 0 for
        // UNSPECIFIED.
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        // AT_MOST lets a child be smaller than the rectangle; for example a width of 400 at 25
        // percent allows at most 100.
        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width * widthPercent / 100, MeasureSpec.AT_MOST);
        int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height * heightPercent / 100, MeasureSpec.AT_MOST);
        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        // The children are centred in the rectangle.
        int subWidth = width * widthPercent / 100;
        int subHeight = height * heightPercent / 100;
        int subLeft = width * xPercent / 100;
        int subTop = height * yPercent / 100;
        for (int i = 0; i < getChildCount(); ++i) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                // Example: width 400 with x 72 and width 25 gives subLeft 288 and subWidth 100, so
                // a child measured 80 wide starts at 288 + 10 = 298.
                int childLeft = subLeft + (subWidth - childWidth) / 2;
                int childTop = subTop + (subHeight - childHeight) / 2;
                child.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
            }
        }
    }
}
