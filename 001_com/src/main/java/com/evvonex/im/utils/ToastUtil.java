package com.evvonex.im.utils;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;

public class ToastUtil {

	/**
	 * 短时间显示Toast
	 * 
	 * @param msg
	 */	
	public static void showShort(String msg) {
		View toastRoot=LayoutInflater.from(IMApp.getAppContext()).inflate(R.layout.view_common_toast, null);
		((TextView)toastRoot.findViewById(R.id.id_ldtv_commontoast_text)).setText(msg);
        Toast toast = new Toast(IMApp.getAppContext());
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(toastRoot);
        toast.show();
	}

	/**
	 * 短时间显示Toast
	 *
	 * @param resID
	 */
	public static void showShort(int resID, String defMsg) {
		String msg=IMApp.getAppContext().getString(resID,defMsg);
		Toast.makeText(IMApp.getAppContext(), msg, Toast.LENGTH_SHORT).show();
	}
	/**
	 * 短时间显示Toast
	 * 
	 * @param resID
	 */
	public static void showShort(int resID) {
		String msg=IMApp.getAppContext().getString(resID);
		showShort(msg);
	}

	/**
	 * 长时间显示Toast
	 * 
	 * @param msg
	 */
	public static void showLong(String msg) {
		Toast.makeText(IMApp.getAppContext(), msg, Toast.LENGTH_LONG).show();
	}

	/**
	 * 长时间显示Toast
	 *
	 */
	public static void showLong(int resID, String defMsg) {
		String msg=IMApp.getAppContext().getString(resID, defMsg);
		Toast.makeText(IMApp.getAppContext(), msg, Toast.LENGTH_LONG).show();
	}
	/**
	 * 长时间显示Toast
	 *
	 */
	public static void showLong(int resID) {
		String msg=IMApp.getAppContext().getString(resID);
		Toast.makeText(IMApp.getAppContext(), msg, Toast.LENGTH_LONG).show();
	}



	public static void show2Short(int resID) {
		String msg = IMApp.getAppContext().getString(resID);
		Toast.makeText(IMApp.getAppContext(), msg, Toast.LENGTH_SHORT).show();
	}

}
