/*
 * Scales ViewPager pages so the centred page is largest and neighbours shrink. The offset is
 * clamped to [-1, 1] and mapped linearly onto a scale between MIN_SCALE and MAX_SCALE.
 */
package com.evvonex.im.utils.viewpager;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;

public class ScalePageTransformer implements ViewPager.PageTransformer {
    public static final float MIN_SCALE = 0.7f;
    public static final float MAX_SCALE = 0.90f;

    public ScalePageTransformer() {
    }

    public void transformPage(View view, float position) {
        // Pages further than one width away are clamped, so they keep the minimum scale of 0.7.
        if (position < -1.0F) {
            position = -1.0F;
        } else if (position > 1.0F) {
            position = 1.0F;
        }

        // Left pages map -1..0 to 0..1 and right pages map 1..0 to 0..1. For example, -0.5 gives
        // 0.7 + 0.2 * 0.5 = 0.8, and 0 gives 0.9.
        if (position < 0.0F) {
            position = position + 1.0f;
            float scale = MIN_SCALE + (MAX_SCALE - MIN_SCALE) * position;
            Log.d("------>>>>>>>", scale + "");
            view.setScaleX(scale);
            view.setScaleY(scale);
        } else {
            position = 1.0f - position;
            float scale = MIN_SCALE + (MAX_SCALE - MIN_SCALE) * position;
            Log.d("------>>>>>>>", scale + "");
            view.setScaleX(scale);
            view.setScaleY(scale);
        }
        // 这段是防止position在变化的临界帧时布局不更新问题
        if (Build.VERSION.SDK_INT < 19) {
            view.getParent().requestLayout();
        }
    }
}
