/*
 * Loads the Account for the app's current user ID, then builds a screen whose labels are shrunk
 * for English and whose rows open option popups. loadViewLayout loads the account before the
 * layout is set, and findViewById resizes two labels. onClick opens one of two popups that tick an
 * option according to account.getSex(). Each popup is rebuilt on every tap, and all its options
 * just close it without storing a choice. setListener registers only the back row here.
 */
package com.evvonex.im.ui.setting;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.view.PopupWindowSafety;
import com.evvonex.im.utils.ToastUtil;

import java.sql.SQLException;

public class ElectricFlowActivity extends BaseActivity {
	/**
	 * Stays null if the query throws SQLException; both popup builders call account.getSex(), so
	 * they then fail.
	 */
	Account account;
	private LinearLayout setting_iv_return;
	private Context mContext;
	private PopupWindow sharePop, downloadPop;
	private TextView autoDownload;
	private TextView receiveMessage;

	@Override
	protected void loadViewLayout() {
		try {
			// Runs before setContentView, so the account is loaded before any view is looked up.
			account = AccountDao.queryForUserID(IMApp.getApp().getUserID());
		} catch (SQLException e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_electric_flow);
		mContext = this;
	}

	@Override
	protected void findViewById() {
		setting_iv_return = (LinearLayout) findViewById(R.id.ll_about_back);
		autoDownload=(TextView) findViewById(R.id.autoDownload);
		receiveMessage=(TextView) findViewById(R.id.receiveMessage);
		// Reads autoDownload and receiveMessage, so it must follow their lookups.
		ChangeFontSize();
	}

	@Override
	protected void setListener() {
		setting_iv_return.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_about_back:
			finish();
			break;
		case R.id.rl_function_share:// 视频自动播放
			initShareVideoPopuptWindow();
			// Centred on the screen and shifted 15 pixels left; because the popup was just
			// rebuilt, any earlier one in sharePop is replaced.
			sharePop.showAtLocation(v, Gravity.CENTER, -15, 0);
			break;
		case R.id.rl_function_download:// 自动下载图片
			initDownloadPopuptWindow();
			downloadPop.showAtLocation(v, Gravity.CENTER, -15, 0);
			break;
		case R.id.rl_function_liangdu:
			ToastUtil.showMessage(mContext, "rl_function_liangdu.........",
					Toast.LENGTH_SHORT);
			break;

		default:
			break;
		}
	}

	public void ChangeFontSize() {
		String language = getResources().getConfiguration().locale.getLanguage();
		// Only the "en" language code is handled; other locales keep the layout's sizes.
		if(language.trim().equals("en")){
			String autotext = autoDownload.getText().toString();
			String receivetext = receiveMessage.getText().toString();
			int autosize = getFontSize(autotext);
			int receivesize = getFontSize(receivetext);
			// A result of 0 means the current size is kept.
			if (autosize > 0) {
				autoDownload.setTextSize(autosize);
			}
			if (receivesize > 0) {
				receiveMessage.setTextSize(receivesize);
			}
		}
	}
	/**
	 * Labels longer than 10 characters get size 12, which setTextSize reads as sp; e.g. a
	 * 13-character label gives 12, and a 10-character one gives 0.
	 */
	public int getFontSize(String string){
		int fontSize=0;
		if(string.length() > 10){
			fontSize = 12;	
		}
		return fontSize;
	} 
	
	 /**
	 * 初始化移动网络下小视频
	 */
	protected void initShareVideoPopuptWindow() {
		LayoutInflater layoutInflater = getLayoutInflater();
		View popupWindow_view = layoutInflater.inflate(
				R.layout.share_smallvideo_popu, null);
		// The fourth argument already makes the popup focusable.
		sharePop = new PopupWindowSafety(popupWindow_view,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);

		sharePop.setOutsideTouchable(true);
		// A color value of 0 is fully transparent, so only the inflated layout shows.
		sharePop.setBackgroundDrawable(new ColorDrawable(0));
		// 要为popupWindow设置此参数 ，点击外面才会消失
		sharePop.setFocusable(true);
		RelativeLayout share_close = (RelativeLayout) popupWindow_view
				.findViewById(R.id.share_close);
		RelativeLayout share_wifi_only = (RelativeLayout) popupWindow_view
				.findViewById(R.id.share_wifi_only);
		RelativeLayout share_all_network = (RelativeLayout) popupWindow_view
				.findViewById(R.id.share_all_network);
		ImageView share_all_network_select = (ImageView) popupWindow_view
				.findViewById(R.id.share_all_network_select);
		ImageView share_wifi_only_select = (ImageView) popupWindow_view
				.findViewById(R.id.share_wifi_only_select);
		ImageView share_close_select = (ImageView) popupWindow_view
				.findViewById(R.id.share_close_select);
		Button share_cancel = (Button) popupWindow_view
				.findViewById(R.id.share_cancel);
		// Ticks one option: 1 the all-network row, 2 the Wi-Fi-only row, 3 the close row; any
		// other value leaves none ticked.
		byte sex = account.getSex();
		if(sex==1){
		    share_all_network_select.setVisibility(View.VISIBLE);
		}else if(sex==2){
			share_wifi_only_select.setVisibility(View.VISIBLE);
		}else if(sex==3){
			share_close_select.setVisibility(View.VISIBLE);
		}
		// Every option, like cancel, only dismisses the popup; no choice is stored.
		share_all_network.setOnClickListener(new android.view.View.OnClickListener() {
					public void onClick(final View v) {
						sharePop.dismiss();
					}
				});
		share_wifi_only.setOnClickListener(new android.view.View.OnClickListener() {
					public void onClick(final View v) {
						sharePop.dismiss();
					}
				});
		share_close.setOnClickListener(new android.view.View.OnClickListener() {
					public void onClick(final View v) {
						sharePop.dismiss();
					}
				});
		/** 取消分享 */
		share_cancel.setOnClickListener(new android.view.View.OnClickListener() {
					public void onClick(final View v) {
						sharePop.dismiss();
					}
				});

	}

	/**
	 * 初始化自动下载图片
	 */
	protected void initDownloadPopuptWindow() {
		LayoutInflater layoutInflater = getLayoutInflater();
		View popupWindow_view = layoutInflater
				.inflate(R.layout.download_popu, null);
		downloadPop = new PopupWindowSafety(popupWindow_view,
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);

		downloadPop.setOutsideTouchable(true);
		downloadPop.setBackgroundDrawable(new ColorDrawable(0));
		// 要为popupWindow设置此参数 ，点击外面才会消失
		downloadPop.setFocusable(true);
		RelativeLayout download_wifi_only = (RelativeLayout) popupWindow_view
				.findViewById(R.id.download_wifi_only);
		RelativeLayout download_never = (RelativeLayout) popupWindow_view
				.findViewById(R.id.download_never);
		ImageView download_never_select = (ImageView) popupWindow_view
				.findViewById(R.id.download_never_select);
		ImageView download_wifi_only_select = (ImageView) popupWindow_view
				.findViewById(R.id.download_wifi_only_select);
		Button download_cancel = (Button) popupWindow_view
				.findViewById(R.id.download_cancel);
		// The same field is read differently here: 1 ticks never, 2 ticks Wi-Fi only, and 3 or any
		// other value ticks none.
		byte sex = account.getSex();
		if(sex==1){
			download_never_select.setVisibility(View.VISIBLE);
		}else if(sex==2){
			download_wifi_only_select.setVisibility(View.VISIBLE);
		}
		// Both options and cancel only dismiss the popup.
		download_wifi_only
				.setOnClickListener(new android.view.View.OnClickListener() {
					public void onClick(final View v) {
						downloadPop.dismiss();
					}
				});
		download_never
				.setOnClickListener(new android.view.View.OnClickListener() {
					public void onClick(final View v) {
						downloadPop.dismiss();
					}
				});
		/** 取消下载 */
		download_cancel
				.setOnClickListener(new android.view.View.OnClickListener() {
					public void onClick(final View v) {
						downloadPop.dismiss();
					}
				});

	}
}
