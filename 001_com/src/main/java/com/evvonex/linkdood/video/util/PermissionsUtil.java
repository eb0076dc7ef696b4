/*
 * Checks through PackageManager that the app's own package holds every requested permission.
 */
package com.evvonex.linkdood.video.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionsUtil {

	  public static boolean hasPermissions(Context context, String... permissions) {

		  PackageManager packageManager = context.getPackageManager();
	        String packageName = context.getPackageName();

	        int permissionCount = permissions.length;
	        for (int i = 0; i < permissionCount; i++) {
	            String permission = permissions[i];
	            // Stops at the first permission that is not granted; an empty permission list
	            // therefore returns true.
	            if (packageManager.checkPermission(permission, packageName) != PackageManager.PERMISSION_GRANTED) {
	                return false;
	            }
	        }

	        return true;
	  }
}
