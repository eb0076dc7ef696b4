/*
 * Declares native conversions between int pixel arrays and YUV byte buffers, and loads the
 * imageNativeUtil library once, when the class is first initialized.
 */
package com.evvonex.avsdk.util;

public class ImageNativeUtil {

	static {
		System.loadLibrary("imageNativeUtil"); //加载库
	}
	public static native void RGBtoYUV(int[] rgb, int width, int height, byte[] buf);

	public static native void YUVtoARGB(byte[] buf, int width, int height,
			int[] rgbarray);
	
	public static native void YUVtoRGBA(byte[] buf, int width, int height,
			int[] rgbarray);
}
