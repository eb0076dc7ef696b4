// Stand-in for Umeng share (com.umeng.socialize.media): an image to share, by its URL or path.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage extends BaseMediaObject {
    final String image;

    public UMImage(Context context, String image) {
        this.image = image;
    }
}
