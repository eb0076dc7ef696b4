/*
 * A screen that hosts a WebView and loads one of two pages: a picture list for the actId extra if
 * there is one, or otherwise a page whose address is built after FreshNewsBiz fetches a client key
 * and posts it to fhandler. The title-bar back button and the hardware back key step back through
 * the WebView history until the start page or the lists_after page is reached, and then close the
 * screen. The share button and the popup tool item both open SelectContactNewActivity with a
 * text/plain SEND intent that carries a share tag. Scripts in the page can call two bridges: one
 * restarts this screen for another actId, the other returns to MainActivity.
 */
package com.evvonex.im.ui.draft;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.biz.FreshNewsBiz;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.ui.common.SelectContactNewActivity;
import com.evvonex.im.ui.view.PopupWindowSafety;
import com.evvonex.im.ui_renew.MainActivity;
import com.evvonex.im.utils.Global;
import com.evvonex.im.vo.jsonbody.MessageBody;

public class DraftActivity extends Activity {
	private WebView webView;

	private PopupWindow pop;
	private LinearLayout ll_main_tool_bt011;
	private ImageView iv_main_tool_bt01;
	private TextView tv_main_tool_bt01;
	private TextView title, finish;
	private String freshNewUrl;
	/**
	 * Set only when the client-key reply is handled; while it is null the title-bar back button
	 * always closes the screen.
	 */
	private String defaultFreshNewUrl;
	/**
	 * Static, so every instance shares it; it stays empty until a key reply arrives and each later
	 * reply overwrites it.
	 */
	public static String clentkey = "";// 网络请求的ID
	private ImageView back, share;

	@SuppressLint({ "SetJavaScriptEnabled", "AddJavascriptInterface" })
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_web);
		
		title = (TextView) this.findViewById(R.id.my_draft_news_title_title);
		finish = (TextView) this.findViewById(R.id.my_draft_news_title_finish);
		back = (ImageView) this.findViewById(R.id.my_draft_news_title_back);
		share = (ImageView) this.findViewById(R.id.my_draft_news_title_share);
		share.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intenttransmit = new Intent(DraftActivity.this,
						SelectContactNewActivity.class);
				Bundle bundle =  new Bundle();
				MessageBody messageBody = new MessageBody();
				messageBody.setMsg_key("text");
				// The tag falls back to DRAFT_ADDRESS when there is no URL or the URL lies under
				// DRAFT_ADDRESS_PS; for example, a page at DRAFT_ADDRESS_PS +
				// "picture/lists.do?actId=7" shares DRAFT_ADDRESS, while any other page shares its
				// own trimmed URL.
				if(webView.getUrl() == null || webView.getUrl().contains(Global.DRAFT_ADDRESS_PS)){
					bundle.putString("postShareTag", Global.DRAFT_ADDRESS);
				}else{
					bundle.putString("postShareTag", webView.getUrl().trim());
				}
				intenttransmit.setType("text/plain");
				intenttransmit.setAction("android.intent.action.SEND");
				bundle.putByte("ThirdShareInLinkdood", (byte)0);
				intenttransmit.putExtras(bundle);
				startActivity(intenttransmit);

			}
		});
		
		init();

		Intent intent = getIntent();
		String Ltitle = intent.getStringExtra("Ltitle");
		title.setText(Ltitle);
		
		back.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Goes back only when all five checks pass; unlike onKeyDown, this also closes the
				// screen while defaultFreshNewUrl is still null.
				if (webView.getUrl() != null && defaultFreshNewUrl != null && !webView.getUrl().equals(defaultFreshNewUrl) && !webView.getUrl().equals(Global.DRAFT_ADDRESS_PS + "activity/lists_after.do") && webView.canGoBack()) {
					webView.goBack();
				}else {
					finish();
				}

			}
		}); 
		
		finish.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	}

	private void initViewRightTool() {
		// Dismissing the earlier popup first means repeated calls leave only one popup on screen.
		if (pop != null)
			pop.dismiss();
		View view = getLayoutInflater().inflate(R.layout.tool_pop_draft, null);
		pop = new PopupWindowSafety(view, LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT, true);
		pop.setOutsideTouchable(true);
		pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		pop.setFocusable(true);
		ll_main_tool_bt011 = (LinearLayout) view.findViewById(R.id.ll_main_tool_bt011);
		iv_main_tool_bt01 = (ImageView) view.findViewById(R.id.iv_main_tool_bt011);
		tv_main_tool_bt01 = (TextView) view.findViewById(R.id.tv_main_tool_bt011);
		ll_main_tool_bt011.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (pop != null) {
					pop.dismiss();
				}
				Intent intenttransmit = new Intent(DraftActivity.this,
						SelectContactNewActivity.class);
				Bundle bundle =  new Bundle();
				MessageBody messageBody = new MessageBody();
				messageBody.setMsg_key("text");
				if(webView.getUrl() == null || webView.getUrl().contains(Global.DRAFT_ADDRESS_PS)){
					bundle.putString("postShareTag", Global.DRAFT_ADDRESS);
				}else{
					bundle.putString("postShareTag", webView.getUrl().trim());
				}
				intenttransmit.setType("text/plain");
				intenttransmit.setAction("android.intent.action.SEND");
				bundle.putByte("ThirdShareInLinkdood", (byte)0);
				intenttransmit.putExtras(bundle);
				startActivity(intenttransmit);

			}
		});
	}

	private void init() {
		webView = (WebView) this.findViewById(R.id.webView);
		WebSettings ws = webView.getSettings();
		ws.setSaveFormData(false);
		ws.setJavaScriptEnabled(true);
		ws.setSupportZoom(false);
		String cacheDirPath = Global.DRAFT_ADDRESS;
		ws.setDomStorageEnabled(true);
		// 设置appcache 的路径
		ws.setAppCacheMaxSize(1024 * 1024 * 8);
		String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
		ws.setAppCachePath(appCachePath);
		ws.setAllowFileAccess(true);
		ws.setAppCacheEnabled(true);
		// Page scripts reach jump through AndroidWebView.showInfoFromJs(actId, clientKey) and back
		// through backToApp.showInfoFromJs().
		webView.addJavascriptInterface(new JsInterface(this), "AndroidWebView");
		webView.addJavascriptInterface(new JsInte(this), "backToApp");
		webView.setWebChromeClient(new WebChromeClient());
		webView.setWebViewClient(new myWebClient());
		String actId = getIntent().getStringExtra("actId");
		// An actId extra, as set by jump, loads the picture list at once; otherwise the page waits
		// until fhandler gets a client key.
		if(!TextUtils.isEmpty(actId)){
			webView.loadUrl(Global.DRAFT_ADDRESS_PS + "picture/lists.do?actId=" + actId);
		}else{
			FreshNewsBiz.getClientKey(fhandler);
		}
	}

	private IMHandler fhandler = new IMHandler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Only the reply tagged 122 with arg1 equal to 0 loads a page; any other message is
			// ignored.
			switch (msg.arg2) {
			case 122:
				if (msg.arg1 == 0) {
					clentkey = msg.getData().getString(Global.HANDLER_ID_KEY);
					// The client key is appended as a query parameter only when DRAFT_RET5 equals
					// DRAFT_ADDRESS; otherwise DRAFT_RET5 is loaded as it is.
					if (Global.DRAFT_RET5.equals(Global.DRAFT_ADDRESS)) {
						freshNewUrl = Global.DRAFT_RET5 + "?clientKey="
								+ clentkey;
					} else {
						freshNewUrl = Global.DRAFT_RET5;
					}
					webView.loadUrl(freshNewUrl);
					// The value comes from getUrl right after the load call, and both back
					// handlers treat this URL as the start page.
					defaultFreshNewUrl = webView.getUrl();
				}
				break;

			default:
				break;
			}
		}
	};

	public class myWebClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true after loading the link here keeps every navigation inside this
			// WebView.
			view.loadUrl(url);
			return true;
		}
	}

	// 点击返回上一页面而不是退出应用程序
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Starts as true so the back key counts as consumed whether the screen closes or the page
		// goes back.
		boolean result = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Closes the screen if there is no URL, if the start page or lists_after page is
			// showing, or if there is no history; otherwise it steps back one page.
			if (webView.getUrl() == null || webView.getUrl().equals(defaultFreshNewUrl) || webView.getUrl().equals(Global.DRAFT_ADDRESS_PS + "activity/lists_after.do") || !webView.canGoBack()) {
				finish();
			} else {
				webView.goBack();
			}
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	/**
	 * Starts a fresh DraftActivity so that init takes the actId branch; init reads only actId, not
	 * the clientKey extra.
	 */
	public void jump(String actId, String clientkey) {
		Intent mIntent = new Intent(this, DraftActivity.class);
		// 通过Intent向下一个Activity传值
		mIntent.putExtra("actId", actId);
		mIntent.putExtra("clientKey", clientkey);
		// 启动Intent
		startActivity(mIntent);
		// Finishing here means the old instance does not stay under the new one.
		finish();
	}

	public void back() {
		// Opens MainActivity and closes this screen, so going back does not return to the draft
		// page.
		Intent mIntent = new Intent(this, MainActivity.class);
		startActivity(mIntent);
		finish();
	}

	// 从HTML界面获取actID
	private class JsInterface {

		private Context mContext;

		/**
		 * Instantiate the interface and set the context
		 */
		public JsInterface(Context c) {
			mContext = c;
		}

		// 跳转到活动详情
		@JavascriptInterface
		public void showInfoFromJs(String actId, String clientKey) {
			// Passes both values from the page to jump without checking them.
			jump(actId, clientKey);
		}
	}

	public class JsInte {

		private Context mContext;

		/**
		 * Instantiate the interface and set the context
		 */
		public JsInte(Context c) {
			mContext = c;
		}

		// 返回主界面
		@JavascriptInterface
		public void showInfoFromJs() {
			back();
		}
	}
}
