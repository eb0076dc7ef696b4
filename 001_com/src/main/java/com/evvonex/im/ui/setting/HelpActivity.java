/*
 * Help screen with two rows that open WebViewActivity: one loads Global.URL_BAIMINGDAN with the
 * device type appended, and the other loads Global.URL. The back row closes the screen with a
 * slide-right animation.
 */
package com.evvonex.im.ui.setting;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.activity.WebViewActivity;
import com.evvonex.im.utils.Global;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class HelpActivity extends BaseActivity implements View.OnClickListener {

	private LinearLayout ll_iv_doudou_back;
	private RelativeLayout help_setting_baimingdan;
	private RelativeLayout help_setting_server;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_setting_help);
	}

	@Override
	protected void findViewById() {
		ll_iv_doudou_back = (LinearLayout) findViewById(R.id.ll_iv_doudou_back);
		help_setting_baimingdan = (RelativeLayout) findViewById(R.id.help_setting_baimingdan);
		help_setting_server = (RelativeLayout) findViewById(R.id.help_setting_server);

	}

	@Override
	protected void setListener() {
		ll_iv_doudou_back.setOnClickListener(this);
		help_setting_baimingdan.setOnClickListener(this);
		help_setting_server.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_iv_doudou_back:
			finish();
			// Called after finish so the closing uses the back_right animations.
			overridePendingTransition(R.anim.back_right_in, R.anim.back_right_out);
			break;
		case R.id.help_setting_baimingdan:// 白名单管理
			Intent intent_bai = new Intent(HelpActivity.this,WebViewActivity.class);
			try {
				// The device type is URL-encoded as UTF-8 before it is appended, so spaces or
				// symbols in it do not break the URL; if encoding throws, the activity still
				// starts but without a url extra.
				intent_bai.putExtra("url", Global.URL_BAIMINGDAN+ URLEncoder.encode(IMApp.getApp().getDeviceType(), "UTF-8"));
			} catch (UnsupportedEncodingException e1) {
				e1.printStackTrace();
			}
			startActivity(intent_bai);
			
			break;
		case R.id.help_setting_server:// 我的服务器
			Intent intent2 = new Intent(HelpActivity.this,WebViewActivity.class);
			intent2.putExtra("url", Global.URL);
			startActivity(intent2);
			break;
		}
	}

}
