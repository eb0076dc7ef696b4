/*
 * Watches the device's external images and hands each new screenshot path to one listener.
 * startListen registers a content observer whose callbacks run on the main thread. On each change
 * it reads the newest picture and reports it when the path, in any case, contains "screenshot" and
 * differs from the last one reported. stopListen removes the observer.
 */
package com.evvonex.im.utils;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * Tells its listener of each screenshot taken while it listens: a new picture whose path names a
 * screenshot.
 */
public class ScreenShotListenManager {

    public interface OnScreenShotListener {
        void onShot(String imagePath);
    }

    private final Context context;
    private OnScreenShotListener listener;
    /**
     * The path last reported, so a repeated change notice for the same newest picture reports
     * nothing.
     */
    private String lastShotPath;
    private final ContentObserver observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            // Sorted by date added, newest first, so the first row is the latest picture.
            Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor == null) {
                return;
            }
            if (cursor.moveToFirst() && listener != null && cursor.getString(0) != null && cursor.getString(0).toLowerCase().contains("screenshot")
                    && !cursor.getString(0).equals(lastShotPath)) {
                lastShotPath = cursor.getString(0);
                listener.onShot(lastShotPath);
            }
            cursor.close();
        }
    };

    private ScreenShotListenManager(Context context) {
        this.context = context;
    }

    public static ScreenShotListenManager newInstance(Context context) {
        return new ScreenShotListenManager(context);
    }

    public void setListener(OnScreenShotListener listener) {
        this.listener = listener;
    }

    public void startListen() {
        // The true flag also delivers changes to rows below the images address.
        context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void stopListen() {
        context.getContentResolver().unregisterContentObserver(observer);
    }
}
