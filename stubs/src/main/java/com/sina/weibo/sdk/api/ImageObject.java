// Stand-in for Sina Weibo SDK (com.sina.weibo.sdk.api, old API): an image for a Weibo post.
package com.sina.weibo.sdk.api;

import android.graphics.Bitmap;

public class ImageObject {
    Bitmap bitmap;

    public void setImageObject(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
