/*
 * Decodes a QR code from an image file on a background thread and hands the zxing Result to an
 * InterfaceCallback. scan starts a thread that calls scanQrCodeImgRuing with a sample size of 6.
 * Each failed attempt retries with a sample size one lower. The attempt that ends the chain calls
 * the callback, passing null after the last failure. recode separately reinterprets decoded text
 * as GB2312.
 */
package com.zxing.decoding;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zxing.activity.InterfaceCallback;

import java.nio.charset.Charset;
import java.util.Hashtable;

public class DecodeCapture {

    /**
     * The callback runs on the new thread, not the caller's. With a null callback nothing is
     * decoded.
     */
    public static void scan(final String bitmapPath, final InterfaceCallback interfaceCallback){

        new Thread(new Runnable() {
            @Override
            public void run() {
                if(interfaceCallback != null){
                    scanQrCodeImgRuing(bitmapPath, 6,interfaceCallback);
                }
            }
        }).start();
    }
        /**
         * When this is called directly, interfaceCallback must be non-null because it is used
         * without a check. Started from scan, sample sizes 6, 5, 4, 3, 2, 1 and 0 are tried in
         * turn, so there are at most seven decodes. Once a failure takes the size below 0, the
         * chain ends and the callback gets null.
         */
        public static void scanQrCodeImgRuing(String path, int inSampleSize,InterfaceCallback interfaceCallback) {
            Hashtable<DecodeHintType, String> hints = null;
            Bitmap scanBitmap = null;
            Result result = null;
            try {
                BitmapFactory.Options newOpts = new BitmapFactory.Options();
                // Bounds-only pass: it fills the size fields of the options without allocating
                // pixels.
                newOpts.inJustDecodeBounds = true;
                scanBitmap = BitmapFactory.decodeFile(path, newOpts); // 此时返回的bitmap为null
                newOpts.inSampleSize = inSampleSize;// 设置缩放比例
                // 重新读入图片，注意此时已经把options.inJustDecodeBounds 设回false了
                newOpts.inJustDecodeBounds = false;
                scanBitmap = BitmapFactory.decodeFile(path, newOpts);
                hints = new Hashtable<DecodeHintType, String>();
                hints.put(DecodeHintType.CHARACTER_SET, "utf-8"); // 设置二维码内容的编码
                RGBLuminanceSource source = new RGBLuminanceSource(scanBitmap);
                BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
                QRCodeReader reader = new QRCodeReader();
                result = reader.decode(bitmap1, hints);
                if (result == null) {
                    throw new Exception("sancle faile");
                }
            } catch (Exception e) {
                // 识别失败时减小缩放比例重试，由重试的调用负责回调
                if(--inSampleSize >= 0){
                    scanQrCodeImgRuing(path, inSampleSize,interfaceCallback);
                    return;
                }
            } finally {
                // Each attempt recycles only its own bitmap. For an attempt that retried, this
                // happens after the nested call has returned, and therefore after the callback has
                // already fired.
                if (scanBitmap != null) {
                    scanBitmap.recycle();
                }
            }
            interfaceCallback.callback(result);
        }

        /**
         *
         *             若字符串可用ISO-8859-1编码，则按GB2312重新解码。这里使用String.getBytes进行格式转换。
         *
         */
        public static String  recode(String str) {
            // If every character of str fits ISO-8859-1, getBytes yields exactly one byte per
            // character, and those raw bytes are read again as GB2312. Any other string is
            // returned unchanged. An exception is logged and leaves formart at its initial value.
            String formart = "";
            try {
                boolean ISO = Charset.forName("ISO-8859-1").newEncoder().canEncode(str);
                if (ISO) {
                    formart = new String(str.getBytes("ISO-8859-1"), "GB2312");
                } else {
                    formart = str;
                }
            } catch (Exception e) {
                Log.e("ChatImgPreviewActivity", "recodeException:" + e.toString());
            }
            return formart;
    }
}
