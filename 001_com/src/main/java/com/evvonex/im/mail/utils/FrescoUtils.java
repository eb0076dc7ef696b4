/*
 * Reads the screen width and loads an image into a SimpleDraweeView from a URL. The view is
 * resized only after Fresco reports the final image, because only then are the image's pixel sizes
 * known. The old controller is passed on so Fresco can reuse it rather than build a new one.
 */
package com.evvonex.im.mail.utils;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;

/**
 * Shows an attachment image at a given width, its height following the image's proportions.
 */
public class FrescoUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static void setControllerListener(final SimpleDraweeView draweeView, String url, final int width) {
        draweeView.setController(Fresco.newDraweeControllerBuilder()
                .setUri(url)
                .setOldController(draweeView.getController())
                .setControllerListener(new BaseControllerListener<ImageInfo>() {
                    @Override
                    public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable animatable) {
                        // Leaves the layout as it is when no image info came back or the width is
                        // zero, which would otherwise divide by zero below.
                        if (imageInfo == null || imageInfo.getWidth() == 0) {
                            return;
                        }
                        // The view must already have layout params, since they are changed in
                        // place and set back.
                        ViewGroup.LayoutParams params = draweeView.getLayoutParams();
                        params.width = width;
                        // Integer scaling: width 600 with an 800×400 image gives 600 * 400 / 800 =
                        // 300.
                        params.height = width * imageInfo.getHeight() / imageInfo.getWidth();
                        draweeView.setLayoutParams(params);
                    }
                })
                .build());
    }
}
