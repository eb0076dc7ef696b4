/*
 * Static helpers that show toasts, either with the application context or with a context the
 * caller passes in. showShort(String) inflates the view_common_toast layout and centers it, and
 * showShort(int) reaches the same view through it. The other methods use the stock Toast.makeText
 * view. makeText returns its toast unshown, so the caller can configure it.
 */
package com.evvonex.im.utils;

import android.content.Context;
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
		// Inflated with no parent because the view becomes the toast's own content.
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
		// getString with an extra argument formats defMsg into the resource's placeholder; it is
		// not a fallback text.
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
		// Long-duration counterpart of showShort(int, String), and here too defMsg is a format
		// argument.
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



	/**
	 * Same text as showShort(int) but with the stock toast look instead of the centered custom
	 * layout.
	 */
	public static void show2Short(int resID) {
		String msg = IMApp.getAppContext().getString(resID);
		Toast.makeText(IMApp.getAppContext(), msg, Toast.LENGTH_SHORT).show();
	}

	/**
	 * 按给定时长显示Toast
	 *
	 * @param duration Toast.LENGTH_SHORT(0) 或 Toast.LENGTH_LONG(1)
	 */
	public static void showMessage(Context context, CharSequence msg, int duration) {
		Toast.makeText(context, msg, duration).show();
	}

	public static void showMessage(Context context, int resID, int duration) {
		Toast.makeText(context, resID, duration).show();
	}

	public static void showMessageShort(Context context, int resID) {
		showMessage(context, resID, Toast.LENGTH_SHORT);
	}

	public static void showMessageLong(Context context, int resID) {
		showMessage(context, resID, Toast.LENGTH_LONG);
	}

	/**
	 * Short toast with the network-interruption string, shown on the caller's context.
	 */
	public static void showToastNetWorkInvalibe(Context context) {
		showMessageShort(context, R.string.network_interruption);
	}

	public static Toast makeText(Context context, String msg, int duration) {
		return Toast.makeText(context, msg, duration);
	}
}
