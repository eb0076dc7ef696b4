/*
 * Pre-inflates either the chat screen or the main screen and caches the views in IMApp, then
 * closes straight away. The integer extra "operatedACT" picks the work: 2 inflates the chat root
 * layout plus 15 outgoing and 15 incoming message item views, and 1 inflates the main activity
 * layout. Any other value inflates nothing. The activity finishes inside loadViewLayout, so it
 * never shows anything.
 */
package com.evvonex.im.ui.common;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.utils.log.VrvLog;

/**
* @ClassName: ChatActivitySetTempView
* @Description: 预先加载聊天页或主页布局并缓存到IMApp的临时类，加载完即关闭
*/
public class ChatActivitySetTempView extends BaseActivity {

	private LayoutInflater mLayoutInflater;

	@Override
	protected void findViewById() {

	}

	@Override
	protected void setListener() {

	}

	@Override
	protected void loadViewLayout() {
		Intent intent = getIntent();
		final int operatedACT = intent.getExtras().getInt("operatedACT");

		mLayoutInflater = LayoutInflater.from(context);

		// 2: 聊天页, 1: 主页
		if (operatedACT == 2) {

			VrvLog.d("ChatActivitySetTempView", "operatedACT_ChatActivity");

			// The layout is inflated with a null parent, so the view is not attached to anything
			// here and can be added to a real parent later.
			ViewGroup vg1 = (ViewGroup) mLayoutInflater.inflate(R.layout.activity_chat,
					null);
			IMApp.getApp().setChatrootView(vg1);
			VrvLog.d("ChatActivitySetTempView", "setChatrootView====== "
					+ System.currentTimeMillis());

			// Each pass stores its view at slot i, filling slots 0 through 14; the incoming loop
			// below uses the same slots on its own setter.
			for (int i = 0; i < 15; i++) {
				if (mLayoutInflater != null) {
					View tomsgView = mLayoutInflater.inflate(
							R.layout.chat_to_item_new, null);
					IMApp.getApp().settomsgView(tomsgView, i);
					VrvLog.d("ChatActivitySetTempView", "tomsgView "
							+ System.currentTimeMillis());
				}
			}

			for (int i = 0; i < 15; i++) {
				if (mLayoutInflater != null) {
					View frommsgView = mLayoutInflater.inflate(
							R.layout.chat_from_item_new, null);
					IMApp.getApp().setfrommsgView(frommsgView, i);
					VrvLog.d("ChatActivitySetTempView", "frommsgView "
							+ System.currentTimeMillis());
				}
			}
		} else if (operatedACT == 1) {
			VrvLog.d("ChatActivitySetTempView", "operatedACT_MainActivity");
			View view = mLayoutInflater
					.inflate(R.layout.arenew_main_activity, null);
			IMApp.getApp().setTempMainACTView(view);
		}

		// This is reached on every path, including an unknown operatedACT, so the activity closes
		// right after preloading.
		finish();
	}
}
