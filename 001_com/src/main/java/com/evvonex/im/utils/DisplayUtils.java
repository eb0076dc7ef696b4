package com.evvonex.im.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.widget.TextView;

import com.evvonex.im.IMApp;

/**
 * Sizes of the screen and conversions from dp to pixels.
 */
public class DisplayUtils {

    /**
     * dp to whole pixels, rounded: 16 dp at density 1.5 gives 24 px.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * sp to whole pixels, rounded, with the user's font scale.
     */
    public static int sp2px(Context context, float spValue) {
        return (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * dp to pixels, unrounded.
     */
    public static float dip2Dimension(float dpValue, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, context.getResources().getDisplayMetrics());
    }

    /**
     * The height of the system status bar in pixels, 0 when the system names none.
     */
    public static int getStatusBarHeight() {
        Resources resources = IMApp.getAppContext().getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    /**
     * The size of the view's text in pixels, so that inline pictures match it.
     */
    public static int getTextViewSize(TextView textView) {
        return (int) textView.getTextSize();
    }
}
