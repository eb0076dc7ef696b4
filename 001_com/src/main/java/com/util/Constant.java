/*
 * Holds an image folder path under the external storage root.
 */
package com.util;

import android.os.Environment;

public class Constant {

	public static final String SD_PATH_IMAGE = Environment.getExternalStorageDirectory() + "/third/";

}
