/*
 * Passes image-loading results to one of three targets chosen by the constructor: an ImageView, an
 * ImageSwitcher or a Handler. Each callback acts only when its own target was supplied and does
 * nothing otherwise. An instance built with a Handler therefore ignores the drawable and bitmap
 * callbacks, and one built with a view ignores the path callbacks. View targets are updated
 * directly, while a Handler target gets a Message carrying the path or a state code.
 */
package com.evvonex.im.manager;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

import com.evvonex.im.R;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.ImLog;

public class ImageCallBackImpl implements IImageCallBack {

    private static final String TAG = ImageCallBackImpl.class.getSimpleName();
    private ImageView imageView = null;
    private Handler callbackHandler = null;
    private ImageSwitcher imageSwitcher = null;

    public ImageCallBackImpl(ImageSwitcher imageSwitcherImpl) {
        this.imageSwitcher = imageSwitcherImpl;
    }

    public ImageCallBackImpl(ImageView imageViewImpl) {
        this.imageView = imageViewImpl;
    }

    public ImageCallBackImpl(Handler handlerImpl) {
        this.callbackHandler = handlerImpl;
    }

    @Override
    public void imageLoaded(Drawable imageDrawable) {
        if (this.imageView != null) {
            this.imageView.setImageDrawable(imageDrawable);
        }
    }

    @Override
    public void imageSwitcherLoaded(Drawable imageDrawable) {
        if (this.imageSwitcher != null) {
            this.imageSwitcher.setImageDrawable(imageDrawable);
        }
    }

    @Override
    public void loadImage(String imagePath, Bitmap bitmap) {
        if (this.imageView != null) {
            // The bitmap or placeholder is applied only while the view's tag still equals the
            // requested path; a null path always fails this check.
            if (imagePath != null && imagePath.equals(this.imageView.getTag())) {
                if (bitmap != null) {
                    this.imageView.setImageBitmap(bitmap);
                } else {
                    // When the tag matches but the bitmap is null, the load_pic_nor drawable
                    // replaces whatever the view showed before.
                    this.imageView.setImageResource(R.drawable.load_pic_nor);
                }
            } else {
                // When the tag does not match, the warning is logged and a non-null bitmap is
                // still applied; a null bitmap leaves the view unchanged, with no placeholder.
                ImLog.w(TAG, "loadImage is unchecked.");
                if (bitmap != null) {
                    this.imageView.setImageBitmap(bitmap);
                }
            }
        }
    }

    @Override
    public void loadImagePath(String imagePath) {
        if (this.callbackHandler != null) {
            // The code 0 and the path are handed to Utils.createMessage to build the message.
            this.callbackHandler.sendMessage(Utils.createMessage(0, imagePath));
        }
    }

    @Override
    public void loadImagePath(String imagePath, int lid, int burnIndex) {
        if (this.callbackHandler != null) {
            // The handler receives the path in obj, lid in arg1 and burnIndex in arg2; what is not
            // set here.
            Message msg = Message.obtain();
            msg.obj = imagePath;
            msg.arg1 = lid;
            msg.arg2 = burnIndex;
            this.callbackHandler.sendMessage(msg);
        }
    }

    @Override
    public void imageLoaded(Bitmap bmp) {
        if (this.imageView != null) {
            this.imageView.setImageBitmap(bmp);
        }
    }

    @Override
    public void loadImagePathFailed(int state) {
        if (callbackHandler != null) {
            // A failure carries only the state code in what; no path or arguments are attached.
            Message msg = Message.obtain();
            msg.what = state;
            callbackHandler.sendMessage(msg);
        }
    }

}
