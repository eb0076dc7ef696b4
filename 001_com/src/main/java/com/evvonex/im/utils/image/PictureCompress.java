/*
 * Shrinks an image file toward a target pixel count and re-encodes it as JPEG at a configurable
 * quality. getInstance() hands out one shared instance, and setQuality and setExpectSize change
 * the settings every later compress() call uses. compress() validates settings and paths, reads
 * only the image bounds to choose a power-of-two sample size, then decodes the downsampled bitmap.
 * It rotates the bitmap by the angle BitmapUtil.redPictureDegree reports, writes it to the output
 * path, recycles it and returns a CompressResult for the outcome.
 */
package com.evvonex.im.utils.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.evvonex.im.utils.IOUtils;
import com.evvonex.im.utils.log.VrvLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class PictureCompress {
    
    private static String TAG = PictureCompress.class.getSimpleName();
    
    public static enum CompressResult {
        SUCCEESS, FAILED, PARAMETER_INVALID, IN_PIC_PATH_INVALID, OUT_PIC_PATH_INVALID,
    }

    // 压缩图片的参数
    private int quality = 88;
    private static final int MAX_QUALITY = 100; // 压缩质量最大值
    private static final int MIN_QUALITY = 5; // 压缩质量最小值
    /**
     * The target is compared as a pixel count, width times height, not side by side.
     */
    private int expectWidth = 1024;
    private int expectHeight = 800;

    public static volatile PictureCompress instance;

    /**
     * Double-checked locking; the volatile field keeps other threads from seeing a half-built
     * instance.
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
     * 通过该方法对图片进行压缩
     * 
     * @param inPicturePath
     *            需要压缩图片的路径，不能为null
     * @param outPicturePath
     *            压缩之后输出图片的路径，不能为null
     * @return 压缩图片的结果：SUCCEESS 成功；FAILED 失败；PARAMETER_INVALID 参数校验失败；IN_PIC_PATH_INVALID 输入的图片路径非法
     *         ；OUT_PIC_PATH_INVALID 输出的图片路径非法。
     */
    public CompressResult compress(String inPicturePath, String outPicturePath) {
        VrvLog.d(TAG, inPicturePath + "==>" + outPicturePath);
        CompressResult ret = CompressResult.FAILED;
        if (quality < MIN_QUALITY || quality > MAX_QUALITY) {
            ret = CompressResult.PARAMETER_INVALID;
        } else {
            File inFile = new File(inPicturePath);
            if (!inFile.exists()) {
                ret = CompressResult.IN_PIC_PATH_INVALID;
            } else {
                // The output directory is everything before the last '/'. A path without '/' makes
                // substring throw StringIndexOutOfBoundsException, which this method does not
                // catch.
                int i = outPicturePath.lastIndexOf("/");
                String dirPath = outPicturePath.substring(0, i);
                File dir = new File(dirPath);
                if (!dir.exists() && !dir.mkdirs()) {
                    ret = CompressResult.OUT_PIC_PATH_INVALID;
                } else {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight
                    // and returns null, so the size check uses no pixel memory.
                    options.inJustDecodeBounds = true;
                    Bitmap bitmap = BitmapFactory.decodeFile(inPicturePath, options);
                    int width = options.outWidth;
                    int height = options.outHeight;
                    long srcPixels = (long)width * height;
                    long expectPixels = (long) expectHeight * expectWidth;
                    if(srcPixels <= expectPixels){
                        options.inSampleSize = 1;
                    } else {
                        // The square root of the pixel ratio is the per-side shrink factor. For a
                        // 4000x3000 source and the 1024x800 default, the ratio is 12,000,000 /
                        // 819,200 ≈ 14.65 and its root ≈ 3.83. sampleSize starts at 3 and rises to
                        // 4 because the fraction exceeds 0.1; a root of 2.05 would stay at 2.
                        Double d = (double) width * height / (expectWidth * expectHeight);
                        float f = (float) Math.sqrt(d);
                        int sampleSize = (int) f;
                        if (f - sampleSize > 0.1f) {
                            sampleSize++;
                        }
                        options.inSampleSize = computeImageInSampleSize(sampleSize);
                    }

                    // Must be cleared, or the second decode would again return only bounds.
                    options.inJustDecodeBounds = false;

                    options.inPurgeable = true;
                    options.inInputShareable = true;

                    FileInputStream in = null;
                    try {
                        in = new FileInputStream(new File(inPicturePath));
                        // A decode exception is swallowed here; the null check below turns it into
                        // FAILED.
                        bitmap = BitmapFactory.decodeStream(in, null, options);
                    } catch (Exception e) {
                    } finally {
                        IOUtils.close(in);
                    }
                    if (bitmap == null) {
                        return CompressResult.FAILED;
                    }
                    int degree = BitmapUtil.redPictureDegree(inPicturePath);
                    if (degree != 0) {
                        bitmap = BitmapUtil.rotateBitmap(bitmap, degree);
                    }
                    Log.d("bxxxxx","outPicturePath:"+outPicturePath.toString());
                    File outFile = new File(outPicturePath);
                    FileOutputStream out = null;
                    try {
                        out = new FileOutputStream(outFile);
                        // compress() returns false when encoding fails, giving FAILED. The finally
                        // closes the stream on every path.
                        if (bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)) {
                            out.flush();
                            out.close(); // close
                            ret = CompressResult.SUCCEESS;
                        } else {
                            ret = CompressResult.FAILED;
                        }
                    } catch (Exception e) {

                        e.printStackTrace();
                        // The bitmap is recycled before this early return because the cleanup at
                        // the end of the method is skipped.
                        bitmap.recycle();
                        System.gc();
                        ret = CompressResult.FAILED;
                        return ret;
                    } finally {
                        IOUtils.close(out);
                    }
                    bitmap.recycle();
                    System.gc();
                }
            }
        }
        return ret;
    }

    /**
     * Rounds up to the next power of two by doubling from 1: 3 becomes 4, 5 becomes 8, and 0 or
     * less yields 1.
     */
    private int computeImageInSampleSize(int sampleSize) {
        int newSize = 1;
        if (sampleSize <= 0) {
            newSize = 1;
        } else {
            while (newSize < sampleSize) {
                newSize <<= 1;
            }
        }
        return newSize;
    }


    /**
     * 获取压缩质量
     * 
     * @return 压缩质量取值范围为[5, 100]
     */
    public int getQuality() {
        return quality;
    }

    /**
     * 设置压缩质量
     * 
     * @param quality
     *            [5, 100]
     * @return true 设置成功；false设置失败（取值范围不在[5, 100]之间）
     */
    public synchronized boolean setQuality(int quality) {
        // The same [5, 100] bound compress() checks; a rejected value leaves the previous quality
        // in place.
        if (quality < MIN_QUALITY || quality > MAX_QUALITY) {
            return false;// 数值不在[5, 100]范围
        } else {
            this.quality = quality;
        }
        return true;
    }

    /**
     * 希望最终产生的图片的宽度
     * 
     * @return 宽度
     */
    public int getExpectWidth() {
        return expectWidth;
    }

    /**
     * 希望最终产生的图片的高度
     * 
     * @return 高度
     */
    public int getExpectHeight() {
        return expectHeight;
    }

    /**
     * 设置预期的图片大小
     * 
     * @param expectWidth
     *            预期宽度
     * @param expectHeight
     *            预期高度
     * @return true 数值合法，设置成功；false 数值不合法，设置失败
     */
    public synchronized boolean setExpectSize(int expectWidth, int expectHeight) {
        // Rejecting zero keeps the pixel-ratio division in compress() from dividing by zero; on
        // rejection both old values remain.
        if (expectWidth <= 0 || expectHeight <= 0) {
            return false;
        } else {
            this.expectWidth = expectWidth;
            this.expectHeight = expectHeight;
        }
        return true;
    }
}
