/*
 * Shows an enterprise application page in a pull-to-refresh web view, with a title built from the
 * enterprise name that is passed in. loadViewLayout reads the extras. findViewById then sets up
 * the web view and asks FreshNewsBiz for a client key. The handler adds that key to the home URL
 * and loads the result. A pull-to-refresh sends a new key request, so the page is reloaded with a
 * new key instead of reusing defaultFreshNewUrl.
 */
package com.evvonex.im.ui.contacts.enterprise;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.FreshNewsBiz;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.view.FreshNewWebView;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.log.VrvLog;

public class CompanyAppActivity extends BaseActivity {
	private String TAG = "FreshNewsActivity";

	
	private FreshNewWebView mWebView;
	private String AppHomeUrl;

	private long eid;
	private String ename;
	private String freshNewUrl;
	boolean flag = true;
	private String defaultFreshNewUrl;
	private TextView tv_titlebar_tile;
	private BuddyShow buddyshow;

	/**
	 * Receives the client key reply. A page is loaded only when msg.arg2 is 122, arg1 is 0 and the
	 * home URL is non-null; every other message is ignored.
	 */
	private IMHandler handler = new IMHandler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.arg2) {
			// client key response
			case 122:
				if (msg.arg1 == 0) {
					Bundle bundle = msg.getData();
					String key = bundle.getString(Global.HANDLER_ID_KEY);
					if (AppHomeUrl != null) {
						// The key is added as a query parameter, joined with ? when the URL has no
						// query yet and with & otherwise, so "/home" becomes "/home?clientKey=K"
						// and "/home?a=1" becomes "/home?a=1&clientKey=K".
						if (AppHomeUrl.indexOf("?") == -1) {
							freshNewUrl = AppHomeUrl + "?clientKey=" + key;
						} else {
							freshNewUrl = AppHomeUrl + "&clientKey=" + key;
						}
						VrvLog.i(TAG, "freshNewUrl== " + AppHomeUrl);
						defaultFreshNewUrl = freshNewUrl;
						mWebView.loadUrl(freshNewUrl);
						// Ends the refresh spinner that onRefresh below starts; it runs for the
						// first load as well as for refreshes.
						mWebView.onRefreshComplete();
					}

				}
				break;

			default:
				break;
			}
		}
	};

	@Override
	protected void findViewById() {
		mWebView = (FreshNewWebView) findViewById(R.id.web_view);
		LinearLayout ib = (LinearLayout) findViewById(R.id.ll_news_back);
		tv_titlebar_tile = (TextView) findViewById(R.id.tv_titlebar_tile);
		tv_titlebar_tile.setText(ename+getString(R.string.system));
		// 启用javascript

		mWebView.getSettings().setJavaScriptEnabled(true);

		mWebView.getSettings().setSupportZoom(true); // 支持缩放

		mWebView.getSettings().setBuiltInZoomControls(true); // 启用内置缩放装置

		mWebView.getSettings().setUseWideViewPort(true);
		mWebView.setWebViewClient(new WebViewClient() {

			public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
				ToastUtil.showMessage(IMApp.getApp(), getString(R.string.tip_404_erroe), Toast.LENGTH_LONG);
			}

			// Keeps link navigation inside this web view; returning true tells WebView that the
			// load was handled here.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;

			}

			@Override
			public void onPageStarted(WebView view, final String url,
					Bitmap favicon) {
			}

		});
		ib.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});
		mWebView.setOnRefreshListener(new FreshNewWebView.OnRefreshListener() {

			@Override
			public void onRefresh() {
				FreshNewsBiz.getClientKey(handler);

			}
		});

		// First key request; the page stays empty until the handler gets a successful reply.
		FreshNewsBiz.getClientKey(handler);

	}

	private void setTitleText(String url) {
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_freshnews);
		Intent intent = this.getIntent();
		Bundle bundle = intent.getExtras();
		// getExtras must be non-null, because the bundle is read without a check.
		eid = bundle.getLong("eid");
		ename = bundle.getString("ename");
		AppHomeUrl = bundle.getString("AppHomeUrl");
	}

	@Override
	protected void setListener() {

	}

	@Override
	public void onClick(View v) {

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {

			finish();

		}
		return super.onKeyDown(keyCode, event);
	}

}
