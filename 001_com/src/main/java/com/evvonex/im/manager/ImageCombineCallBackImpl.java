/*
 * Collects loaded bitmaps into a list the caller supplies, instead of showing them. Every callback
 * other than imageLoaded(Bitmap) is a no-op.
 */
package com.evvonex.im.manager;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.widget.ImageSwitcher;

import java.util.List;

/**
 * 加载图片的回调函数实现
 */
public class ImageCombineCallBackImpl implements IImageCallBack {

    private static final String TAG = ImageCombineCallBackImpl.class.getSimpleName();
    /**
     * Only the list constructor sets this; the other two constructors leave it null, so instances
     * built from them ignore every callback.
     */
    private List<Bitmap> combineBitmap = null;

    @SuppressWarnings("unused")
    public ImageCombineCallBackImpl(ImageSwitcher imageSwitcherImpl) {
    }

    public ImageCombineCallBackImpl(List<Bitmap> bitmap) {
        this.combineBitmap = bitmap;
    }

    @SuppressWarnings("unused")
    public ImageCombineCallBackImpl(Handler handlerImpl) {
    }

    @Override
    public void imageLoaded(Drawable imageDrawable) {

    }

    @Override
    public void imageSwitcherLoaded(Drawable imageDrawable) {

    }

    @Override
    public void loadImage(String imagePath, Bitmap bitmap) {

    }

    @Override
    public void loadImagePath(String imagePath) {

    }

    @Override
    public void loadImagePath(String imagePath, int lid, int burnIndex) {
    }

    @Override
    public void loadImagePathFailed(int state) {

    }

    @Override
    public void imageLoaded(Bitmap bmp) {
        if (this.combineBitmap != null) {
            // Bitmaps are appended in the order imageLoaded is called, with no null check on bmp.
            // The list is the caller's own object, so the caller sees each addition directly.
            this.combineBitmap.add(bmp);
        }
    }

}
