/*
 * Decodes a QR code from an image file with ZXing, and trims or classifies server strings used
 * alongside scanning.
 */
package com.evvonex.im.utils;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.zxing.decoding.RGBLuminanceSource;

import java.util.Hashtable;

public class QRUtil {
	
	/**
	 * Builds a luminance source from the file, binarizes it, and decodes with a UTF-8
	 * character-set hint. Any exception is printed and the result is null.
	 */
	public static Result decodeQR(String fileName) {
		Result result = null;
		try {
			RGBLuminanceSource source = new RGBLuminanceSource(fileName);
			BinaryBitmap bitmap1 = new BinaryBitmap(new HybridBinarizer(source));
			QRCodeReader reader = new QRCodeReader();
			Hashtable<DecodeHintType, String> hints = new Hashtable<DecodeHintType, String>();
			hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
			result = reader.decode(bitmap1, hints);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * The check is case-insensitive and "vrv" is tested first. Example: "VRV01" gives "/vrv",
	 * "im.server" gives "/im", and anything else gives "".
	 */
	public static String changeServerForZBar(String str){
		return str.toLowerCase().startsWith("vrv") ? "/vrv" : (str.toLowerCase().startsWith("im") ? "/im" : "");
	}
	
	/**
	 * Cuts at the last "/": "a.com/im" becomes "a.com", while text with no "/" is returned whole.
	 */
	public static String removeServerSuffix(String searchContent){
		return searchContent.substring(0, searchContent.lastIndexOf("/") == -1 ? searchContent.length() : searchContent.lastIndexOf("/"));
	}

}
