package com.evvonex.im.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.evvonex.im.utils.ImageGeneralConversationUtil.CombineIconType;

/**
 * The picture of a group made of its members' heads: the heads are loaded first, then combined
 * in one of four styles (1: one head, 2: four, 3: nine, 4: six).
 */
public class ImageGeneralUtil {

    public interface BitmpasCallback {
        void bitmapsCallback();
    }

    /** The heads loaded by getBitMapBuffer, in the order of their files. */
    public Bitmap[] bitmaps = new Bitmap[0];

    /** Loads the head files off the main thread (null for a missing one); the callback runs on the main thread. */
    public void getBitMapBuffer(final String[] paths, final Context context, final BitmpasCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap[] loaded = new Bitmap[paths.length];
                for (int i = 0; i < paths.length; i++) {
                    loaded[i] = paths[i] == null ? null : BitmapFactory.decodeFile(paths[i]);
                }
                bitmaps = loaded;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.bitmapsCallback();
                    }
                });
            }
        }).start();
    }

    /**
     * The group picture of the first count heads in the style. combineMoreHd recycles what it is
     * given, so it gets copies and the heads stay for the next style.
     */
    public Bitmap getGroupConbineImage(Context context, Bitmap[] heads, String groupID, int style, int count) {
        CombineIconType type = style == 1 ? CombineIconType.COMBINE_ICON_TYPE_1 : style == 2 ? CombineIconType.COMBINE_ICON_TYPE_4
                : style == 3 ? CombineIconType.COMBINE_ICON_TYPE_9 : CombineIconType.COMBINE_ICON_TYPE_15;
        Bitmap[] copies = new Bitmap[Math.min(count, heads.length)];
        for (int i = 0; i < copies.length; i++) {
            copies[i] = heads[i] == null ? null : heads[i].copy(heads[i].getConfig(), false);
        }
        return ImageGeneralConversationUtil.combineMoreHd(context, type, copies);
    }

    /** The same from heads the user picked. */
    public Bitmap getGroupConbineImageFromBack(Context context, Bitmap[] heads, String groupID, int style, int count) {
        return getGroupConbineImage(context, heads, groupID, style, count);
    }

    /** A picture the user cut out becomes the only head. */
    public void cropBitMap(Bitmap bitmap) {
        bitmaps = new Bitmap[]{bitmap};
    }

    public void destroyGroupBitmap() {
        for (Bitmap bitmap : bitmaps) {
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
        bitmaps = new Bitmap[0];
    }
}
