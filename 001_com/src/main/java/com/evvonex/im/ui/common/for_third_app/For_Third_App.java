/*
 * Static helpers for installed packages. addlist reads enterprise app records from EntAppInfoDao,
 * keeps those whose package is present on the device, and appends them as ListItemInfo rows.
 * getAppName and getAppIcon resolve the label and icon that ContactAdapter shows, and openApp
 * starts a package's launcher activity. Failed package lookups are caught and logged, so callers
 * get false, null or no launch instead of an exception.
 */
package com.evvonex.im.ui.common.for_third_app;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.util.Log;

import com.evvonex.im.R;
import com.evvonex.im.database.EntAppInfo;
import com.evvonex.im.database.dao.EntAppInfoDao;
import com.evvonex.im.ui.common.ListItemInfo;

import java.sql.SQLException;
import java.util.List;

public class For_Third_App {

	// 将本机已安装的企业应用加入列表
	public static List<ListItemInfo> addlist(List<ListItemInfo> conlist,Context context) {

		
		
		List<EntAppInfo> entApps;
		try {
			entApps = EntAppInfoDao.getAll(80000L);
			
			if(entApps.size()!=0){
				for (int t = 0; t < entApps.size(); t++) {
					// Only packages that checkApkExist confirms become rows. Each row gets the
					// launcher drawable as its image and the package name as its intent, and
					// ContactAdapter later uses that name to fetch the real label and icon.
					if (checkApkExist(entApps.get(t).getAppPackage().toString(), context)){
						ListItemInfo ItemInfo = new ListItemInfo();
						ItemInfo.setImage(R.drawable.ic_launcher);
						ItemInfo.setIntent(entApps.get(t).getAppPackage().toString());
						
						conlist.add(ItemInfo);
					}
				}
				}
		} catch (SQLException e1) {

			e1.printStackTrace();
		}
		// The given list is changed in place and also returned; on a SQLException nothing is added
		// and the list comes back unchanged.
		return conlist;
	}

	// 判断app是否存在
	public static boolean checkApkExist(String packageName, Context context) {

		// Null or empty names are rejected before the PackageManager is queried.
		if (packageName == null || "".equals(packageName))
			return false;
		try {

			// Any exception, such as NameNotFoundException for an unknown package, is caught and
			// turned into false.
			context.getPackageManager().getApplicationInfo(packageName,
					PackageManager.GET_UNINSTALLED_PACKAGES);
			return true;
		} catch (Exception e) {
			Log.e("123456789", "bucunzai ");
			return false;

		}

	}

	// 获取图标
	public static Drawable getAppIcon(String packname,Context context) {
		// The icon stays null when the lookup throws, and the caller receives that null.
		Drawable icon=null;
		try {
			PackageManager pm = context.getPackageManager();
			ApplicationInfo info = pm.getApplicationInfo(packname, 0);
			icon = info.loadIcon(pm);

		} catch (Exception e) {
			e.printStackTrace();
		}
		return icon;
	}

	// 获取app名字
	public static String getAppName(String packname,Context context) {
		// The name stays null when the lookup throws, and the caller receives that null.
		String name=null;
		try {
			PackageManager pm = context.getPackageManager();
			ApplicationInfo info = pm.getApplicationInfo(packname,0);
			name= info.loadLabel(pm).toString();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return name;
	}

	// 跳转app
	public static void openApp(String packageName,Context context) {

		Log.e("跳转进来了", "+++++++"+packageName);
		PackageManager packageManager = context.getPackageManager();
		PackageInfo pi = null;
		try {
			pi = context.getPackageManager().getPackageInfo(packageName, 0);

		} catch (Exception e1) {

			e1.printStackTrace();
		}
		// A launch is tried only when package info resolved; otherwise the method returns without
		// doing anything.
		if (pi != null && pi.packageName != null) {

			Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
			resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
			resolveIntent.setPackage(pi.packageName);

			// 通过getPackageManager()的queryIntentActivities方法遍历
			List<ResolveInfo> apps = packageManager.queryIntentActivities(resolveIntent, 0);

			// Only the first matching launcher activity is used; a package with no launcher
			// activity starts nothing.
			ResolveInfo ri = apps.isEmpty() ? null : apps.iterator().next();
			if (ri != null) {
				String pkgName = ri.activityInfo.packageName;
				String className = ri.activityInfo.name;

				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);

				// FLAG_ACTIVITY_NEW_TASK lets startActivity work when the given context is not an
				// Activity, such as an application context.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

				ComponentName cn = new ComponentName(pkgName, className);

				intent.setComponent(cn);
				context.startActivity(intent);
			}
		}
	};

}
