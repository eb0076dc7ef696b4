// Stand-in for android-gif-drawable's native GIF decoder (GifInfoHandle): the image's first frame, decoded by BitmapFactory, stands still.
package pl.droidsonroids.gif;

import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;

@Implements(GifInfoHandle.class)
public class ShadowGifInfoHandle {
    private Bitmap frame;

    /** The decoder is this class: there is no native library to load. */
    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected void __constructor__(AssetFileDescriptor afd) throws IOException {
        // Left open: closing a descriptor needs java.io opened to Robolectric (--add-opens), which the build doesn't give.
        frame = BitmapFactory.decodeStream(afd.createInputStream());
        if (frame == null) {
            throw new IOException("not an image");
        }
    }

    @Implementation
    protected int getWidth() {
        return frame.getWidth();
    }

    @Implementation
    protected int getHeight() {
        return frame.getHeight();
    }

    /** Draws the frame into the drawable's buffer; -1: there is no next frame. */
    @Implementation
    protected long renderFrame(Bitmap buffer) {
        new Canvas(buffer).drawBitmap(frame, 0, 0, null);
        return -1;
    }
}
