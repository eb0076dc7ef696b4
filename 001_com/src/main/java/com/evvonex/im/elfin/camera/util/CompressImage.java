/*
 * Shrinks photos in two ways: decoding a file at a power-of-two sample size near the screen size,
 * and re-encoding a bitmap as JPEG at falling quality until it fits a limit. It also writes a
 * bitmap to a file as full-quality JPEG.
 */
package com.evvonex.im.elfin.camera.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩
 */
public class CompressImage {

	/**
	 * 按屏幕大小取样解码图片，避免OutOfMemoryError
	 */
	public static Bitmap getSmallBitmap(Context context, String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(path, options);
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		int sampleSize = 1;
		// Example: a 3000x4000 image on a 1080x1920 screen doubles once, since 1500 >= 1080, then
		// stops at 750 and 1000, so it decodes at 1500x2000.
		while (options.outWidth / (sampleSize * 2) >= dm.widthPixels
				|| options.outHeight / (sampleSize * 2) >= dm.heightPixels) {
			sampleSize *= 2;
		}
		options.inSampleSize = sampleSize;
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/**
	 * 降低JPEG质量，直到图片不大于maxKb千字节
	 */
	public static Bitmap compressImage(Bitmap bitmap, int maxKb) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int quality = 100;
		bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		// Quality drops by 10 from 100 and stops at 10, so at most ten encodings run; sizes are
		// counted in whole kilobytes after integer division.
		while (out.size() / 1024 > maxKb && quality > 10) {
			out.reset();
			quality -= 10;
			bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
		}
		return BitmapFactory.decodeStream(new ByteArrayInputStream(out.toByteArray()));
	}

	public static void saveBitmap2File(Bitmap bitmap, String path) throws IOException {
		FileOutputStream out = new FileOutputStream(path);
		try {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		} finally {
			out.close();
		}
	}
}
