/*
 * Shows the news feed web page in a pull-to-refresh WebView and ties the screen's title, Back
 * handling and image picking to it. Setup configures the view, clears cookies and calls
 * FreshNewsBiz.getClientKey. The reply reaches handler, which builds the feed address from the
 * user's account, records it as the default page and loads it. The WebViewClient routes every
 * link, and onPageStarted keeps flag and the title in step with the current address. flag decides
 * whether Back closes the screen or steps back in web history, and activity results are passed to
 * ShareInterface.
 */
package com.evvonex.im.ui.freshnew;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.FreshNewsBiz;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.database.dao.BuddyDao;
import com.evvonex.im.database.dao.BuddyShowDao;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.view.FreshNewWebViewContainapp;
import com.evvonex.im.ui.view.MyPopWindow;
import com.evvonex.im.utils.FileUtil;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.HttpUrlPathUtil;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.utils.log.VrvLog;

import java.io.IOException;
import java.sql.SQLException;

public class FreshNewsActivity extends BaseActivity {

	// 固定参数定义区
	private static final String TAG = "新鲜事儿页面";

	// 请求的值定义区
	private static ValueCallback<Uri> mUploadMessage;
	/**
	 * Content Uri inserted into the media store by takePhoto for the camera to write into; being
	 * static, it is shared by every instance of this screen.
	 */
	private static Uri taskePhotoPathUri;// 拍照保存的图片路径

	// 成员控件定义区
	public static FreshNewWebViewContainapp mWebView;
	private CookieManager cookieManager;

	private TextView title;
	private LinearLayout back;
	private RelativeLayout freshnews_init_layout;// 用在新鲜事儿页面显示 正在加载中... 的布局
	private View pop_parent_view;// 弹出窗父布局
	private RelativeLayout ll_pop_bg;
	private PopupWindow pop;
	// ShareInterface类定义
	private ShareInterface shareInterface;
	private String takePhotopath;// 拍照图片路径

	/**
	 * Last targetUserID read from a preview link; it is 0 until first set, and a later link
	 * without the parameter keeps the previous value.
	 */
	private long targetUserID;

	private String TAG_CONTACT = "MainActivity_Contact";
	private String TAG_FRESHNEW = "MainActivity_FreshNews";

	/**
	 * Count taken from handler when arg2 is 121; refershMsgNumData adds remind_num to it to give
	 * freshnewNumTotal.
	 */
	private long freshnewNum = 0;
	private long freshnewNumTotal = 0;

	private boolean isCreate = true;
	private boolean isStart = false;
	private String cachePath = "";

	/**
	 * Set to the built feed address by handler, then updated with the current WebView address when
	 * Back steps back in history.
	 */
	private String freshNewUrl;// 新鲜事儿地址
	/**
	 * Address onPageStarted compares against to decide flag, and whose host isAppHost also
	 * accepts.
	 */
	private String defaultFreshNewUrl;// 默认打开的新鲜事儿界面的网址
	/** 关注人标题右上角提醒未读消息数的提示 */
	private long remind_num = 0;

	/**
	 * 当前是否为默认的新鲜事儿页面, true 时按返回键直接关闭页面, false 时网页后退
	 */
	boolean flag = true;

	Bitmap photo2;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_freshnewscontainwebview);
		VrvLog.d("关注页面", "调用一次");
	}

	@Override
	protected void findViewById() {
		title = (TextView) findViewById(R.id.my_fresh_news_tv_title);
		back = (LinearLayout) findViewById(R.id.my_fresh_news_ll_iv_back);
		mWebView = (FreshNewWebViewContainapp) findViewById(R.id.webview);

		WebSettings settings = mWebView.getSettings();
		settings.setAllowFileAccess(true);
		settings.setJavaScriptEnabled(true);
		settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		settings.setDomStorageEnabled(true);
		// 设置缓存路径
		String cacheDirPath = this.getApplicationContext().getCacheDir().getAbsolutePath();
		mWebView.getSettings().setAppCachePath(cacheDirPath);
		mWebView.getSettings().setAllowFileAccess(true);
		mWebView.getSettings().setAppCacheEnabled(true);
		mWebView.getSettings().setDomStorageEnabled(true);
		mWebView.getSettings().setDatabaseEnabled(true);

		// All stored WebView cookies are dropped before the first load, so the feed starts without
		// an earlier web session.
		CookieSyncManager.createInstance(mWebView.getContext());
		cookieManager = CookieManager.getInstance();
		cookieManager.setAcceptCookie(true);
		cookieManager.removeAllCookie();
		CookieSyncManager.getInstance().sync();
		freshnews_init_layout = (RelativeLayout) findViewById(R.id.freshnews_init_layout);
		pop_parent_view = findViewById(R.id.parent_view_pop_based);
		String fnTitle = getString(R.string.main_tab_freshnews_title);
		title.setText(fnTitle);
		// The loading layout stays visible until the key reply loads the feed or a load error
		// hides it.
		freshnews_init_layout.setVisibility(View.VISIBLE);
		// initFreshNews must run after mWebView is assigned above, as it registers the clients and
		// requests the key on it.
		initFreshNews();

		// With flag true the screen just closes; otherwise the WebView steps back and records its
		// address, and the screen closes anyway.
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (flag) {
					FreshNewsActivity.this.finish();
				} else {
					mWebView.goBack();
					freshNewUrl = mWebView.getUrl();
					FreshNewsActivity.this.finish();
				}
			}
		});
	}

	@Override
	protected void setListener() {

	}

	private void initFreshNews() {
		if (mWebView == null) {
			VrvLog.d("新鲜事儿页面", "initFreshNews  mWebView == null");
		} else {
			WebSettings setting = mWebView.getSettings();
			if (setting != null) {
				setting.setJavaScriptEnabled(true);
				setting.setSupportZoom(true);
				setting.setBuiltInZoomControls(true);
				setting.setUseWideViewPort(true);
			}
			shareInterface = new ShareInterface(this, mWebView);
			// Page JavaScript reaches shareInterface under the name "native", and onActivityResult
			// passes picker and camera results to the same object.
			mWebView.addJavascriptInterface(shareInterface, "native");
			mWebView.setWebViewClient(new WebViewClient() {
				@Override
				public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
					freshnews_init_layout.setVisibility(View.GONE);
					ToastUtil.showMessage(IMApp.getApp(), getString(R.string.tip_404_erroe), Toast.LENGTH_LONG);
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					// 页面加载完成后把cookie交给shareInterface
					if (isAppHost(url)) {
						CookieManager cookieManager = CookieManager.getInstance();
						String cookieStr = cookieManager.getCookie(url);
						shareInterface.setCookie(cookieStr);
					}
					super.onPageFinished(view, url);
				}

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {

					// Preview links are split on "&" after the "?", e.g.
					// "preview.vrv?a=1&targetUserID=42" gives the parts "a=1" and
					// "targetUserID=42", so targetUserID becomes 42; a non-numeric value makes
					// parseLong throw.
					if (url.startsWith(Global.SERVICE_URL + "/server-newsapp/newsViewAction/preview.vrv")) {
						String subHeadUrl = url.substring(url.indexOf("?") + 1);
						String[] subSubUrl = subHeadUrl.split("&");
						for (int i = 0; i < subSubUrl.length; i++) {
							if (subSubUrl[i].startsWith("targetUserID=")) {
								targetUserID = Long.parseLong(subSubUrl[i].substring(subSubUrl[i].indexOf("=") + 1));
							}
						}
						// 不是本人且不是好友时只提示, 不加载
						try {
							// The page loads only for the user's own ID or for an ID found by
							// BuddyShowDao; any other ID gets a toast and stays unloaded.
							if (targetUserID != IMApp.getApp().getUserID()) {
								if (BuddyShowDao.queryForUserID(targetUserID) == null) {
									ToastUtil.showMessageShort(FreshNewsActivity.this, R.string.buddy_classic);
								} else {
									view.loadUrl(url);
								}
							} else {
								view.loadUrl(url);
							}
						} catch (SQLException e) {
							e.printStackTrace();
						}
					} else if (url.startsWith(Global.SERVICE_URL + "/server-newsapp/newsViewAction/viewDetailNews.vrv")) {
						// For detail links the value is that of the first parameter in the
						// query, e.g. "?newsID=7&x=1" gives "7".
						String subHeadUrl = url.substring(url.indexOf("?") + 1);
						String subSubUrl = subHeadUrl.substring(subHeadUrl.indexOf("=") + 1).split("&")[0];
						// The parsed value is not kept; the call only makes a non-numeric ID throw
						// before loadUrl runs.
						Long.parseLong(subSubUrl);
						view.loadUrl(url);
					} else if (isAppHost(url)) {
						view.loadUrl(url);
					} else {
						try {
							// Links to other hosts are handed to whatever app handles ACTION_VIEW;
							// if none exists the exception is printed and nothing opens.
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
						} catch (ActivityNotFoundException e) {
							e.printStackTrace();
						}
					}

					return true;// 返回true表示由我们自己处理加载, 拦截WebView默认的处理
				}

				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					// Any address other than the default page sets flag false, so Back then steps
					// through web history instead of closing.
					if (!url.equals(defaultFreshNewUrl)) {
						flag = false;
					} else {
						flag = true;
					}
					setTitleText(url);
				}
			});
			mWebView.setOnRefreshListener(new FreshNewWebViewContainapp.OnRefreshListener() {
				@Override
				public void onRefresh() {
					// A pull refresh requests a new client key, and handler then reloads the feed
					// from it.
					FreshNewsBiz.getClientKey(handler);
				}

			});
			mWebView.setWebChromeClient(new WebChromeClient() { // onJsAlert js 调用alert函数时出发；
				@Override
				public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
					// The script's alert text is shown in a native dialog and confirmed at once,
					// so page script does not wait for the user.
					new AlertDialog.Builder(view.getContext()).setMessage(message).setCancelable(true).show();
					result.confirm();
					return true;
				}

				@Override
				public void onProgressChanged(WebView view, int newProgress) {// //Webview的加载比例
				}
			});
			// First key request; the feed URL is built only once handler receives the reply.
			FreshNewsBiz.getClientKey(handler);
		}
	}

	private IMHandler handler = new IMHandler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// arg2 selects the reply type and arg1 equal to 0 marks success; other arg1 values are
			// ignored.
			switch (msg.arg2) {
			case 121:
				if (msg.arg1 == 0) {
					freshnewNum = msg.getData().getLong(Global.HANDLER_ID_KEY);
					refershMsgNumData();// 刷新消息个数
				}
				break;
			case 122:
				if (msg.arg1 == 0) {
					String key = msg.getData().getString(Global.HANDLER_ID_KEY);
					Account account = null;
					try {
						account = AccountDao.queryForUserID(IMApp.getApp().getUserID());
					} catch (SQLException e) {
						e.printStackTrace();
					}
					// The account's ext1 value, lowercased, is the host passed to
					// getIntelligenceUrl; key "k1" gives that URL followed by
					// "/share/feed?clientKey=k1".
					String address = account.getExt1().toLowerCase();
					freshNewUrl = HttpUrlPathUtil.getIntelligenceUrl(address) + "/share/feed?clientKey=" + key;
					VrvLog.i("新鲜事儿页面", "freshNewUrl== " + freshNewUrl);
					// Recording the default here keeps Back closing the screen while the feed
					// itself is shown.
					defaultFreshNewUrl = freshNewUrl;
					mWebView.getUrl();
					mWebView.loadUrl(freshNewUrl);
					mWebView.onRefreshComplete();
					// Called on the first load and after each refresh, so the loading layout is
					// hidden either way.
					freshnews_init_layout.setVisibility(View.GONE);
					NoticeRefreshView(Global.NOTIFY_FRESHID);

				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Download replies: -104 closes the progress dialog and logs the text under HANDLER_ID_KEY,
	 * while DOWNLOAD_DONE opens the saved file.
	 */
	private Handler myhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case -104:
				closeProgressDialog();
				ImLog.i(TAG_CONTACT, "下载失败----DOWNLOAD_DONE------>>" + msg.getData().getString(Global.HANDLER_ID_KEY));
				break;
			case Global.DOWNLOAD_DONE: {
				closeProgressDialog();
				String path = msg.getData().getString(Global.HANDLER_MSG_KEY);
				ImLog.i(TAG_CONTACT, "下载成功----DOWNLOAD_DONE------>>");
				// 下载完成后打开图片查看页面
				Intent intent = new Intent(getApplicationContext(), AndroidGifActivity.class);
				Bundle bundle = new Bundle();
				bundle.putString(Global.FRESGNEWS_IMG_PATH, path);
				intent.putExtras(bundle);
				startActivity(intent);
				break;
			}
			default:
				break;
			}
		}
	};

	private void refershMsgNumData() {
		// Sum of the count from handler and remind_num, e.g. 3 + 2 gives 5.
		freshnewNumTotal = freshnewNum + remind_num;
	}

	private boolean isAppHost(String url) {
		// Hosts compare case-insensitively; a null URL or one without a host gives false, and
		// until the feed address is known only the service host matches.
		String host = url == null ? null : Uri.parse(url).getHost();
		if (host == null) {
			return false;
		}
		String serviceHost = Uri.parse(String.valueOf(Global.SERVICE_URL)).getHost();
		String feedHost = defaultFreshNewUrl == null ? null : Uri.parse(defaultFreshNewUrl).getHost();
		return host.equalsIgnoreCase(serviceHost) || host.equalsIgnoreCase(feedHost);
	}

	private ProgressDialog mDialog;

	private void showProgressDialog() {
		// Only one dialog exists at a time; its dismiss listener clears mDialog, so the next call
		// builds a fresh one.
		if (null == mDialog) {
			mDialog = new ProgressDialog(this);
			mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			mDialog.setMessage(getString(R.string.pop_downloading));
			mDialog.setIndeterminate(false);
			mDialog.setCancelable(true);
			mDialog.setCanceledOnTouchOutside(false);
			mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					mDialog = null;
				}
			});
			mDialog.show();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the bitmap held in photo2 when the screen is destroyed.
		ImageUtil.Recycle_Bitmap(photo2);
	}

	/**
	 * 初始化上传图片的PopuptWindow
	 *
	 */
	protected void initPopuptWindow() {

		// 每次打开弹窗时重置此变量
		cachePath = null;

		// 加载弹出框的布局
		View view = getLayoutInflater().inflate(R.layout.personinfo_sex_popu, null);
		pop = new MyPopWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true, ll_pop_bg, mUploadMessage);
		// 点击事件之外的位置都会消失
		pop.setOutsideTouchable(true);
		pop.setBackgroundDrawable(new ColorDrawable(0x00000000));
		pop.setFocusable(true);
		// The popup is centred over the WebView, shifted 15 pixels left.
		pop.showAtLocation(mWebView, Gravity.CENTER, -15, 0);

		TextView tv_pop_title, tv_personinfo_sex_woman, tv_personinfo_sex_man;
		RelativeLayout rl_personinfo_sex_man, rl_personinfo_sex_woman;

		tv_pop_title = (TextView) view.findViewById(R.id.tv_pop_title);
		tv_personinfo_sex_woman = (TextView) view.findViewById(R.id.tv_personinfo_sex_woman);
		tv_personinfo_sex_man = (TextView) view.findViewById(R.id.tv_personinfo_sex_man);

		rl_personinfo_sex_man = (RelativeLayout) view.findViewById(R.id.rl_personinfo_sex_man);
		rl_personinfo_sex_woman = (RelativeLayout) view.findViewById(R.id.rl_personinfo_sex_woman);

		// The two rows of the reused layout are relabelled: the "man" row takes a photo and the
		// "woman" row opens the album.
		tv_pop_title.setText(R.string.tv_select_img);
		tv_personinfo_sex_man.setText(R.string.takepic);
		tv_personinfo_sex_woman.setText(R.string.photos);

		// 拍照
		rl_personinfo_sex_man.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				((MyPopWindow) pop).popdismiss();
				takePhoto();
			}
		});
		// 相册选择图片
		rl_personinfo_sex_woman.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				((MyPopWindow) pop).popdismiss();
				Intent openAlbumIntent = new Intent(Intent.ACTION_GET_CONTENT);
				openAlbumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
				// Request code 1 marks an album pick, and takePhoto uses 2; both results reach
				// shareInterface through onActivityResult.
				startActivityForResult(openAlbumIntent, 1);
			}
		});
	}

	private void closeProgressDialog() {
		if (null != mDialog) {
			mDialog.dismiss();
			mDialog = null;
		}
	}

	private static final int REQ_DIMENSION_CODE = 3241;

	/**
	 * 拍照
	 */
	private void takePhoto() {
		// Only runs with mounted external storage; otherwise a toast asks for a memory card.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			Intent takephoto = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
			ImLog.i(TAG_FRESHNEW, "---------------  拍照开始");

			// 以当前系统时间作为图片文件名
			takePhotopath = ImageUtil.getCachePath(105) + "/" + System.currentTimeMillis() + ".jpg";
			try {

				FileUtil.openOrCreateFile(takePhotopath);
			} catch (IOException e) {
				e.printStackTrace();
			}
			ContentValues values = new ContentValues();
			values.put(MediaStore.Images.Media.DATA, takePhotopath);
			// A media store row for the path supplies the content Uri passed as EXTRA_OUTPUT, so
			// the camera writes the photo there.
			taskePhotoPathUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

			takephoto.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, taskePhotoPathUri);
			startActivityForResult(takephoto, 2);
		} else {
			// 你的设备未检测到SD卡，请插入到设备中
			ToastUtil.showMessageLong(this.getApplicationContext(), R.string.lost_memory_card);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed (true is returned); other keys keep their default handling.
		boolean onKeyReturn = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// 如果是默认的新鲜事儿页面直接关闭当前页面
			if (flag) {
				FreshNewsActivity.this.finish();
			} else {
				// Unlike the title-bar back control, this branch keeps the screen open and
				// refreshes the title for the page returned to.
				mWebView.goBack();
				freshNewUrl = mWebView.getUrl();
				setTitleText(freshNewUrl);
			}
		} else {
			onKeyReturn = super.onKeyDown(keyCode, event);
		}
		return onKeyReturn;
	}

	private BuddyShow buddyshow;

	/**
	 * 设置标题的
	 *
	 * @param url
	 */
	private void setTitleText(String url) {
		// Preview pages show "my share" for the user's own ID, or the buddy's name plus the share
		// suffix when BuddyDao finds it; unknown IDs get a toast and keep the old title.
		if (url.startsWith(Global.SERVICE_URL + "/server-newsapp/newsViewAction/preview.vrv")) {
			String subHeadUrl = url.substring(url.indexOf("?") + 1);
			String[] subSubUrl = subHeadUrl.split("&");
			for (int i = 0; i < subSubUrl.length; i++) {
				if (subSubUrl[i].startsWith("targetUserID=")) {
					// A targetUserID part containing "#" is skipped, so targetUserID keeps its
					// earlier value.
					if (!subSubUrl[i].contains("#")) {
						targetUserID = Long.parseLong(subSubUrl[i].substring(subSubUrl[i].indexOf("=") + 1));
				}
			}
			}
			if (targetUserID == IMApp.getApp().getUserID()) {
				title.setText(R.string.tv_my_share);
			} else if (targetUserID != IMApp.getApp().getUserID() && targetUserID > 0) {
				// 判断是否是好友
				try {
					buddyshow = BuddyDao.queryForUserID(targetUserID);
					if (buddyshow == null) {
						ToastUtil.showMessageShort(this, R.string.buddy_classic);
					} else {
						title.setText(buddyshow.getName() + getString(R.string.tv_share));
					}
				} catch (SQLException e) {
					e.printStackTrace();
				}
			}
			// 评论
		} else if (url.startsWith(Global.SERVICE_URL + "/server-newsapp/newsViewAction/viewDetailNews.vrv")) {
			title.setText(R.string.tv_share_comment);
		} else {
			String fnTitle = getString(R.string.main_tab_freshnews_title);
			title.setText(fnTitle);
		}
	}

	// 添加回退的js接口
	final class BackInterface {
		/**
		 * Same rule as the title-bar back control: both branches end by closing the screen.
		 */
		public void back() {
			if (flag) {
				FreshNewsActivity.this.finish();
			} else {
				mWebView.goBack();
				freshNewUrl = mWebView.getUrl();
				FreshNewsActivity.this.finish();
			}
		}
	}

	class PhotoJavaScriptInterface {
		public void clickOnAndroid(String url) {
			if (TextUtils.isEmpty(url)) {
				return;
			}
			showProgressDialog();
			// The file name is taken from the last "/", e.g. ".../a/b.png" gives "/b.png", then
			// appended to the cache directory; the progress dialog shown here is closed by
			// myhandler.
			String subPathName = url.substring(url.lastIndexOf("/"));
			String dirPath = ImageUtil.getCachePath(105);
			String imgPath = dirPath + subPathName;
			VrvLog.i("新鲜事儿页面", "url == " + url);

		}
	}

	// 上传图片的一个接口
	class UpLoadFreshNewsPicInterface {
		public void showUpLoadFreshNewsPopW() {
			// Opens the photo/album chooser popup.
			initPopuptWindow();// 显示要传图片的选择窗
		}
	}

	/***
	 * 接受activity返回的数据
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Every request code, including 1 (album) and 2 (camera) started here, goes to
		// shareInterface.
		shareInterface.onActivityResult(requestCode, resultCode, data);
	}

}
