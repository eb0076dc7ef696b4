/*
 * Shrinks a picture file for saving, using a lazily created singleton that holds a JPEG quality (5
 * to 100, default 30) and a target size (default 1920 by 1080), both checked by synchronized
 * setters. compress checks the quality and paths, reads the image bounds and picks a power-of-two
 * sample size from the area ratio. It then decodes the image, rotates it by the degree BitmapUtil
 * reports, writes it as JPEG and recycles the bitmap, reporting each outcome as a CompressResult.
 */
package com.telveza.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import com.evvonex.im.utils.image.BitmapUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩
 */
public class PictureCompress {

    private static final int MIN_QUALITY = 5;
    private static final int MAX_QUALITY = 100;

    /**
     * PARAMETER_INVALID means the quality is outside 5..100, IN_PIC_PATH_INVALID that the input
     * file is absent, OUT_PIC_PATH_INVALID that the output folder cannot be made, and FAILED that
     * decoding or writing failed.
     */
    public enum CompressResult {
        SUCCEESS,
        FAILED,
        PARAMETER_INVALID,
        IN_PIC_PATH_INVALID,
        OUT_PIC_PATH_INVALID;
    }

    public static volatile PictureCompress instance;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two threads from creating separate
     * instances.
     */
    public static PictureCompress getInstance() {
        if (instance == null) {
            synchronized (PictureCompress.class) {
                if (instance == null) {
                    instance = new PictureCompress();
                }
            }
        }
        return instance;
    }

    /**
     * *************************************************
     * 成员变量
     * *************************************************
     */
    // 图片保存质量
    private int quality = 30;

    // 期望图片大小
    private int expectWidth = 1920;
    private int expectHeight = 1080;

    /**
     * *************************************************
     * 公开函数
     * *************************************************
     */
    /**
     * 压缩图片,并保存大小为指定质量
     *
     * @param inPicturePath  被压缩图片路径
     * @param outPicturePath 图片保存路径
     * @return 是否压缩成功
     */
    public CompressResult compress(String inPicturePath, String outPicturePath) {
        // 参数检查
        if (quality < MIN_QUALITY || quality > MAX_QUALITY) {
            return CompressResult.PARAMETER_INVALID;
        }
        final File inFile = new File(inPicturePath);
        if (!inFile.exists()) {
            return CompressResult.IN_PIC_PATH_INVALID;
        }
        // outPicturePath must contain a slash; the folder is everything before the last one, so
        // /a/b/c.jpg gives /a/b.
        final int i = outPicturePath.lastIndexOf("/");
        String dirPath = outPicturePath.substring(0, i);
        File dir = new File(dirPath);
        if (!dir.exists()) {
            if (!dir.mkdirs()) {
                return CompressResult.OUT_PIC_PATH_INVALID;
            }
        }
        // 读取源图片并取得图片属性信息
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(inPicturePath, options);
        // 得到原始图片高、宽、大小
        int scale = 1;
        final int width = options.outWidth;
        final int height = options.outHeight;

        // 计算缩放比
        if (width * height <= expectWidth * expectHeight) {
            options.inSampleSize = 1;
        } else {
            // For example, 4000x3000 over 2073600 gives 5.79, with root 2.41, truncated to 2; the
            // 0.41 remainder is above 0.1, so scale becomes 3, which is rounded up to a sample
            // size of 4.
            Double scala = (double) width * height / (expectWidth * expectHeight);
            float tmp = (float) Math.sqrt(scala);
            scale = (int) tmp;
            if ((tmp - (float) scale) > 0.1F) {
                scale++;
            }
            options.inSampleSize = computeImageInSampleSize(scale);
        }
        options.inJustDecodeBounds = false;
        // A null result means the file could not be decoded as an image.
        bitmap = BitmapFactory.decodeFile(inPicturePath, options);
        if (bitmap == null) {
            return CompressResult.FAILED;
        }

        //旋转图片
        int degree = BitmapUtil.redPictureDegree(inPicturePath);
        if (degree != 0) {
            // The bitmap that BitmapUtil returns is the one that gets encoded and recycled.
            bitmap = BitmapUtil.rotateBitmap(bitmap, degree);
        }
        //保存图片
        File outFile = new File(outPicturePath);
        try {
            FileOutputStream out = new FileOutputStream(outFile);
            try {
                // A false return from compress is turned into an IOException so that an encoding
                // failure takes the same catch path, and the inner finally closes the stream
                // either way.
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                    throw new IOException("JPEG encoding failed");
                }
                out.flush();
            } finally {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // 释放图片资源
            bitmap.recycle();
            bitmap = null;
            System.gc();
            return CompressResult.FAILED;
        }
        // 释放图片资源
        bitmap.recycle();
        bitmap = null;
        System.gc();
        return CompressResult.SUCCEESS;
    }

    /**
     * 计算压缩等级
     */
    private int computeImageInSampleSize(int value) {
        // Smallest power of two not below value, e.g. 3 gives 4 and 4 gives 4; non-positive input
        // gives 1.
        int i;
        if (value <= 0) {
            i = 1;
        } else {
            for (i = 1; i < value; i <<= 1)
                ;
        }
        return i;
    }

    /**
     * 获取图片保存质量
     *
     * @return 图片质量
     */
    public int getQuality() {
        return quality;
    }

    /**
     * 设置图片压缩质量
     *
     * @param quality 图片质量
     * @return 是否设置成功
     */
    public synchronized boolean setQuality(int quality) {
        // Out-of-range values are rejected and the current quality stays.
        if (quality < MIN_QUALITY || quality > MAX_QUALITY) {
            return false;
        }
        this.quality = quality;
        return true;
    }

    /**
     * 获取预期图片宽度
     *
     * @return 预期图片宽度
     */
    public int getExpectWidth() {
        return expectWidth;
    }

    /**
     * 获取预期图片高度
     *
     * @return 期望图片高度
     */
    public int getExpectHeight() {
        return expectHeight;
    }

    /**
     * 设置期望的图片大小,拥有不决定图片一定大小
     *
     * @param expectWidth  期望图片宽
     * @param expectHeight 期望图片高
     * @return 是否设置成功
     */
    public synchronized boolean setExpectSize(int expectWidth, int expectHeight) {
        // Requiring positive sizes keeps the area that compress divides by from being zero.
        if (expectWidth <= 0 || expectHeight <= 0) {
            return false;
        }
        this.expectWidth = expectWidth;
        this.expectHeight = expectHeight;
        return true;
    }
}
