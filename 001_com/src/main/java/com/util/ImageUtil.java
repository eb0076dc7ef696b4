package com.util;

import java.io.File;
import java.io.IOException;

public class ImageUtil {

	/**
	 * Makes the folder when it is missing and the file in it when that is missing; the file is
	 * returned either way.
	 */
	public static File createFile(String folder, String name) {
		File dir = new File(folder);
		dir.mkdirs();
		File file = new File(dir, name);
		try {
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file;
	}
}
