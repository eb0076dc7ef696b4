/*
 * Starts or installs an enterprise third-party app and opens enterprise web apps. For an installed
 * app it shows a popup and asks for a client key asynchronously, then launches the app when the
 * key arrives. A 30-second timer posts a failure if the popup is still showing. A handled message
 * dismisses the popup and cancels the timer.
 */
package com.evvonex.im.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.evvonex.im.R;
import com.evvonex.im.biz.FreshNewsBiz;
import com.evvonex.im.biz.ReConnectBiz;
import com.evvonex.im.database.EntAppInfo;
import com.evvonex.im.ent3app.DownLoadManager;
import com.evvonex.im.ent3app.StartApp;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.ui.contacts.enterprise.CompanyAppActivity;
import com.evvonex.im.ui.view.PopWindowInterface;

import java.util.Timer;
import java.util.TimerTask;

public class DownAppUtils {
	public static void run3app(final Context context, final EntAppInfo app,
			View view) {
		final String err = context.getResources().getString(
				R.string.elfin_upload_error_title);
		// Order matters: a missing app is downloaded whatever the connection state, and only an
		// installed app needs the reconnect flag to be true.
		if (!StartApp.isInstall(app.getAppPackage(), context)) {// 无应用

			DownLoadManager.getInstance().downMain(app, context, view);
		} else if (!((boolean) ReConnectBiz.getMulitProcessValue(
				"IS_RECONNECT_SUCCESS", "b"))) {
			ToastUtil.showMessage(context, err, Toast.LENGTH_LONG);

		} else {// run app
			final PopWindowInterface pop = new PopWindowInterface(context, view);
			final Timer timer = new Timer();
			final IMHandler imHandler = new IMHandler() {
				@Override
				public void handleMessage(Message msg) {
					// Cancelling the timer here stops the timeout from firing after a reply has
					// already been handled.
					pop.dismiss();
					timer.cancel();
					switch (msg.what) {
					case 0:
						// Code 0 carries the client key under Global.HANDLER_ID_KEY. Codes 1, 2
						// and -1 show the same error toast, and 1 is also what the timeout sends.
						String vrvClientKey = msg.getData()
								.getString(Global.HANDLER_ID_KEY);
						StartApp.run3app(app, context, vrvClientKey);
						break;
					case 1:
						ToastUtil
								.showMessage(context, err, Toast.LENGTH_LONG);
						break;
					case 2:
						ToastUtil
								.showMessage(context, err, Toast.LENGTH_LONG);
						break;
					case -1:
						ToastUtil
								.showMessage(context, err, Toast.LENGTH_LONG);
						break;
					default:
						break;
					}
				}
			};
			FreshNewsBiz.getClientKey(imHandler);
			final TimerTask timerTask = new TimerTask() {
				@Override
				public void run() {
					// The timeout only posts while the popup is still visible, that is, while no
					// reply has dismissed it yet.
					if (pop.isshow()) {
						imHandler.sendEmptyMessage(1);
					}

				}
			};
			timer.schedule(timerTask, 30000);
		}

	}

	public static void openWebView(Context context, EntAppInfo companyplue) {
		Intent intent = new Intent(context, CompanyAppActivity.class);
		// NEW_TASK lets this start from a non-Activity context; eid, ename and AppHomeUrl are the
		// extras the target activity receives.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Bundle bundle = new Bundle();
		bundle.putLong("eid", companyplue.getEnterpriseID());
		bundle.putString("ename", companyplue.getAppName());
		bundle.putString("AppHomeUrl", companyplue.getAppHomeUrl());
		intent.putExtras(bundle);
		context.startActivity(intent);
	}
}
