package com.cydavio.vrv.image.photoview;

import android.app.Activity;
import android.widget.ImageView;

/**
 * Pinch, double-tap and fling zoom on one gallery picture (PhotoView's attacher does the work).
 */
public class PhotoViewAttacher extends uk.co.senab.photoview.PhotoViewAttacher {

    public PhotoViewAttacher(Activity activity, ImageView imageView, String imageUrl, String body, String mediaUrl) {
        super(imageView);
    }
}
