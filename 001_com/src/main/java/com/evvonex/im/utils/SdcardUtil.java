/*
 * Tells whether a path is non-null and begins with "/storage".
 */
package com.evvonex.im.utils;

public class SdcardUtil {

	public static boolean isSdcardPath(String storePath){
		if(storePath != null && storePath.startsWith("/storage")){
			return true;
		}else{
			return false;
		}
	}
}
