/*
 * Reads a whole file into a UTF-8 string and writes a string to a file as UTF-8, printing errors
 * instead of throwing them.
 */
package com.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;

import org.apache.http.util.EncodingUtils;

public class MyFile {
	/**
	 * 读取SDcard上的文件
	 * */
	public static String readFileSdcardFile(String fileName) throws IOException {

		// On any failure, including a missing file, the caught exception is printed and "" is
		// returned.
		String res = "";
		try {
			FileInputStream fin = new FileInputStream(fileName);

			// Sizes the buffer from available() and fills it with a single read call.
			int length = fin.available();

			byte[] buffer = new byte[length];
			fin.read(buffer);

			res = EncodingUtils.getString(buffer, "UTF-8");

			fin.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}

	
	public static void writeFile(String token, File pic){
		FileOutputStream fos = null;
		try {
			// Opening without append truncates pic, so token replaces any earlier content.
			fos = new FileOutputStream(pic);
			fos.write(token.getBytes("UTF-8"));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}finally{
			// The stream is closed whether or not the write succeeded; a failure to close is only
			// printed.
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		
		
	}
}
