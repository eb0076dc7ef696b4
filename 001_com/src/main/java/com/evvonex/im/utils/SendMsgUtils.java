/*
 * Holds shared static flags for the outcome of a send and turns them into a short toast. checkFail
 * reads the flags in a fixed order: network, then server response with its error code, then the
 * session code. After any toast it calls release to reset the flags.
 */
package com.evvonex.im.utils;

import android.content.Context;
import android.widget.Toast;

import com.evvonex.im.R;

public class SendMsgUtils {

	public static boolean isNetActive = true;
	public static boolean isServerResp = false;
	public static int errorCode = 0;
	
	/**
	 * Resets to "network up, server answered, code 0", so a later checkFail shows nothing until
	 * the flags are set again.
	 */
	public static void release(){
		isNetActive = true;
		isServerResp = true;
		errorCode = 0;
	}
	
	public static void showMsg(Context context,String msg){
		Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		toast.show();
	}
	
	/**
	 * Shows at most one toast. For example, network up, no server response and code -1001 give the
	 * timeout message; network up, server answered and code 1101 give the session message.
	 */
	public static void checkFail(Context context){
		if (!isNetActive) {// 网络错误
			showMsg(context, context.getString(R.string.net_av));
			release();
		} else if(!isServerResp) {// 服务器错误
			if (errorCode == -1001) {
				showMsg(context, context.getString(R.string.timeout));
				release();
			} else {
				showMsg(context, context.getString(R.string.server_av));
				release();
			}
		}else{
			if(errorCode == 1101){
				showMsg(context, context.getString(R.string.session_av));
				release();
			}
		}
	}
}
