package com.evvonex.im.bean.circle.viewholder;

import android.net.Uri;

import com.evvonex.im.utils.DisplayUtils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

/**
 * Pictures of the moments, decoded at the size they are shown.
 */
public class FrescoUtils {

    /** The picture at the address, decoded for width x height dp; the listener hears when it is shown. */
    public static void showThumb(SimpleDraweeView view, String url, int width, int height, ControllerListener listener) {
        ImageRequestBuilder request = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .setResizeOptions(new ResizeOptions(DisplayUtils.dip2px(view.getContext(), width), DisplayUtils.dip2px(view.getContext(), height)));
        view.setController(Fresco.newDraweeControllerBuilder().setImageRequest(request.build())
                .setControllerListener(listener).setOldController(view.getController()).build());
    }
}
