package com.evvonex.linkdood.video.dood;

import android.content.Context;

import org.bradarex.apprtc.PercentFrameLayout;

/**
 * The render window of one call member.
 */
public class VIMPercentFrameLayout extends PercentFrameLayout {
    public VIMPercentFrameLayout(Context context) {
        super(context);
    }
}
