/*
 * Runs the phone-number flow for both registering an account and resetting a password, chosen by
 * the isRegist extra. Tapping the code button first pre-logs in through PreLoginBiz. The handler
 * then asks RegiestryBiz or PasswordBiz for a verification code and runs a 60-second countdown on
 * the button. Submitting sends the code to the second-step call, and on success opens
 * RegistStepActivity. All server replies arrive on one IMHandler that switches on arg2 for the
 * operation and arg1 (or what) for the result. The handler, the click code and onDestroy share the
 * fields username, countryCode, isFirst, isAuthCode, time and progresspop.
 */
package com.evvonex.im.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evlavik.login.SimpleAccount;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.ui.activity.CountryCodeActivity;
import com.evvonex.im.biz.PasswordBiz;
import com.evvonex.im.biz.PreLoginBiz;
import com.evvonex.im.biz.RegiestryBiz;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.ui.view.EnterServerView;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.utils.CountryCodeUtils;
import com.evvonex.im.utils.FileUtil;
import com.evvonex.im.utils.GetAddressUtil;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.NetStatusUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.log.VrvLog;

import java.util.ArrayList;
import java.util.List;

/**
 * @category 注册UI
 */
public class RegistActivity extends BaseActivity {

	private static final String TAG = RegistActivity.class.getSimpleName();

	private TextView get_auth_code; // 获取验证码
	private TextView tv_xieyi_preview, tv_xieyi_previews; //用户协议
	private Button bt_regist_step01; // 立即注册
	private EditText ed_account; // 帐号输入框
	private EditText ed_authcode; // 验证码输入框
	private LinearLayout regist_back; // 顶部返回
	private LinearLayout ll_xieyi, ll_xieyi_webview; // 用户协议
	private EditText ed_countryCode; // 国家Code
	private LinearLayout ll_country; // 国家行
	private TextView tx_country; // 国家名称
	private SimpleAccount simpleAccount;
	/**
	 * Seconds left on the resend countdown. It is set to 61 when a code request succeeds, so the
	 * first tick shows 60. A registration success sets it to 0, so a pending tick drops it to -1
	 * and leaves the button disabled.
	 */
	long time;
	private ChooseServer chooseServer;
	/**
	 * Stays true until a pre-login succeeds in the arg2 == 113 branch. After that, code clicks
	 * skip pre-login and call regiestry1 or resetPwd1 directly.
	 */
	private boolean isFirst = true; // 判断是获取验证码还是再次获取验证码
	private EnterServerView enterServerView;
	private TextView tv_private_server;// 私有化部署
	private TextView tv_server;
	private ImageView iv_qr_code;
	private LinearLayout ll_shadow; // 整个代表背景图的root
	/**
	 * Becomes true when the "mark" property in the assets config is empty or missing. In that case
	 * the server editor is shown instead of the private-server link.
	 */
	private Boolean modifyServer = false; // 是否可以外部修改服务器url

	/**
	 * Loading popup created for each request. It is dismissed by the handler, by showErrorPop or
	 * in onStop.
	 */
	private PopWindowInterface progresspop = null;
	private EditText ed_server_content;

	/**
	 * Chooses between the RegiestryBiz and PasswordBiz calls, and whether the agreement rows are
	 * shown.
	 */
	private boolean isRegist = true; // 是注册还是忘记密码

	/**
	 * Account with the country prefix, built when the code button is clicked. Submit and
	 * RegistStepActivity reuse this value, not the current text of ed_account, so an edit made
	 * after requesting the code is not sent.
	 */
	private String username = null;
	private String countryCode = null;

	private boolean isDefault = true; // 默认应用就是添加到默认区域

	/**
	 * Read from the "domain" extra, which start() never puts, so through start() it is null and
	 * the isEmpty check ignores it.
	 */
	private String domain = "";

	/**
	 * Set once the code click passes the server and account checks, even if the request later
	 * fails. Submit refuses to continue while it is false.
	 */
	private boolean isAuthCode = false; // 是否获取了验证码

	/**
	 * Agreement checkbox state: 1 is ticked and submit is enabled, 0 is unticked and submit is
	 * disabled.
	 */
	private int status = 1;
	/**
	 * @CheckBox 对勾
	 */
	private FrameLayout fl_selectBox;
	private ImageView iv_select_cbox_normal, iv_select_cbox_press;

	/**
	 * 启动注册/忘记密码页面
	 * @param context
	 *            上下文
	 * @param regist
	 *            注册=true
	 * @param isServer
	 *            编辑服务器 = true
	 * @param serverUrl
	 *            服务器详细地址
	 * @param isDefault
	 *            添加到哪个区域,默认是默认区域
	 */
	public static void start(Context context, boolean regist, boolean isServer, String serverUrl, boolean isDefault) {
		// FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start this screen. The extras are
		// read back in loadViewLayout and findViewById.
		Intent intent = new Intent();
		intent.setClass(context, RegistActivity.class);
		intent.putExtra("isRegist", regist);
		intent.putExtra("isServer", isServer);
		intent.putExtra("serverUrl", serverUrl);
		intent.putExtra("isDefault", isDefault);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
		VrvLog.i(TAG, "isRegist==" + regist);
		VrvLog.i(TAG, "isServer==" + isServer);
		VrvLog.i(TAG, "serverUrl==" + serverUrl);
		VrvLog.d(TAG, "Starting activity, new intent, incoming parameters，isRegist：" + regist + ";isServer;serverUrl:"
				+ serverUrl);
	}

	@Override
	protected void loadViewLayout() {
		Intent intent = getIntent();
		// isRegist, isDefault and modifyServer are set here, before findViewById uses them for
		// visibility, so this method must run first.
		isDefault = intent.getBooleanExtra("isDefault", true);
		domain = intent.getStringExtra("domain");
		isRegist = intent.getBooleanExtra("isRegist", true);
		setContentView(R.layout.activity_regist);
		String mark = FileUtil.loadProperties(IMApp.getApp(), Global.ASSETS_CONFIG_FILE).getProperty("mark");
		if (TextUtils.isEmpty(mark)) {
			modifyServer = true;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void findViewById() {
		VrvLog.d(TAG, "find view by id ,layout:R.layout.activity_regist");

		get_auth_code = (TextView) findViewById(R.id.get_auth_code);// 获取验证码
		tv_xieyi_preview = (TextView) findViewById(R.id.tv_xieyi_preview);// 用户协议
		tv_xieyi_previews = (TextView) findViewById(R.id.tv_xieyi_previews);// 用户协议
		bt_regist_step01 = (Button) findViewById(R.id.bt_regist_step01);// 立即注册
		ed_account = (EditText) findViewById(R.id.ed_regist_account_content);
		ed_authcode = (EditText) findViewById(R.id.ed_regist_auth_content);
		regist_back = (LinearLayout) findViewById(R.id.ll_regist_iv_return);
		ll_xieyi = (LinearLayout) findViewById(R.id.ll_xieyi);
		ll_xieyi_webview = (LinearLayout) findViewById(R.id.ll_xieyi_webview);
		// The agreement row and preview links only apply to registration and are hidden for
		// password reset.
		if (isRegist) {
			ll_xieyi.setVisibility(View.VISIBLE);
			ll_xieyi_webview.setVisibility(View.VISIBLE);
		} else {
			ll_xieyi.setVisibility(View.GONE);
			ll_xieyi_webview.setVisibility(View.GONE);
		}

		/**
		 * @勾选框
		 */
		fl_selectBox = (FrameLayout) findViewById(R.id.fl_selectBox);
		iv_select_cbox_normal = (ImageView) findViewById(R.id.iv_select_cbox_normal);
		iv_select_cbox_press = (ImageView) findViewById(R.id.iv_select_cbox_press);

		ll_country = (LinearLayout) findViewById(R.id.ll_regist_account_country);
		tx_country = (TextView) findViewById(R.id.tx_regist_account_country);
		ed_countryCode = (EditText) findViewById(R.id.ed_regist_account_country_code);
		ed_server_content = (EditText) findViewById(R.id.ed_login_server);

		// 表示中国区号 CN 86
		ed_countryCode.setText("86");
		// The label is set directly because the TextWatcher that maps a code to a country name is
		// only attached in setListener.
		tx_country.setText(R.string.CC_0086);

		// 获取修改服务器上的控件
		enterServerView = (EnterServerView) findViewById(R.id.enter_server_view);
		VrvLog.d(TAG, "isRegist--" + isRegist);

		// Tells the server view which mode it is in; the flag is the inverse of isRegist.
		enterServerView.setIsForgetPassword(!isRegist);
		this.tv_private_server = (TextView) findViewById(R.id.tv_private_server);
		if (modifyServer) {
			enterServerView.setVisibility(View.VISIBLE);
			tv_private_server.setVisibility(View.GONE);
		} else {
			enterServerView.setVisibility(View.GONE);
			tv_private_server.setVisibility(View.VISIBLE);
		}

		// 如果是修改服务器地址，修改该服务器地址
		Intent intent = getIntent();
		boolean isServer = intent.getBooleanExtra("isServer", false);
		String serverUrl = intent.getStringExtra("serverUrl");
		// An explicit isServer request overrides the modifyServer choice above: it shows the
		// editor and prefills the URL.
		if (isServer) {
			enterServerView.setVisibility(View.VISIBLE);
			enterServerView.setServerUrl(serverUrl);
			tv_private_server.setVisibility(View.GONE);
		}
		VrvLog.d(TAG, "During initialization,gets the value of the intent member,isServer:" + isServer + ";serverUrl:"
				+ serverUrl);

		// Runs after the serverUrl prefill, so a non-empty domain wins over serverUrl.
		if (!TextUtils.isEmpty(domain)) {
			enterServerView.setServerUrl(domain);
		}
		// 适配英文版本
		if (getResources().getConfiguration().locale.getLanguage().trim().equals("en")) {
			TextView tv_country = (TextView) findViewById(R.id.tv_country);
			TextView tv_verificationcode = (TextView) findViewById(R.id.tv_verificationcode);
			TextView ed_regist_auth_content = (TextView) findViewById(R.id.ed_regist_auth_content);
			TextView tv_private_server = (TextView) findViewById(R.id.tv_private_server);
			tv_country.setTextSize(16);
			tv_verificationcode.setTextSize(16);
			tv_private_server.setTextSize(16);
			ed_regist_auth_content.setHint("");
		}

		tv_server = (TextView) findViewById(R.id.tv_server);
		iv_qr_code = (ImageView) findViewById(R.id.iv_qr_code);
		ll_shadow = (LinearLayout) findViewById(R.id.ll_pop_bg);

		// ChooseServer writes the chosen server into the same enterServerView that the click code
		// reads through getServerUrl.
		chooseServer = new ChooseServer(this, enterServerView, ll_shadow);
	}

	@Override
	protected void setListener() {
		ll_xieyi.setOnClickListener(this);
		get_auth_code.setOnClickListener(this);
		bt_regist_step01.setOnClickListener(this);
		regist_back.setOnClickListener(this);
		ll_country.setOnClickListener(this);
		fl_selectBox.setOnClickListener(this);

		tv_xieyi_preview.setOnClickListener(this);
		tv_xieyi_previews.setOnClickListener(this);
		ed_countryCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) {
					// Moves the cursor to the end of the code on focus, so typing appends.
					ed_countryCode.setSelection(ed_countryCode.getText().length());
				}
			}
		});
		ed_countryCode.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {

				// Every edit looks up the name for the typed code; an unknown or partial code
				// shows the CC_0 text.
				String countryName = CountryCodeUtils.getCountryName(s.toString(), "string", context);
				if (!TextUtils.isEmpty(countryName)) {
					tx_country.setText(countryName);
				} else {
					tx_country.setText(R.string.CC_0);
				}
			}
		});
		VrvLog.d(TAG, "Selected countries and countryCode:,countries:" + tx_country.getText().toString().trim()
				+ ";countryCode:" + ed_countryCode.getText().toString().trim());

		tv_private_server.setOnClickListener(this);

		chooseServer.setViewListener(2, this.getWindow().getDecorView(), iv_qr_code, tv_server);

		/**
		 * @CheckBox的事件处理
		 */
		fl_selectBox.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Unticking disables submit and greys it out; ticking restores both, so status
				// always matches the button's enabled state.
				if (status == 1) {
					iv_select_cbox_normal.setVisibility(View.VISIBLE);
					iv_select_cbox_press.setVisibility(View.INVISIBLE);
					status = 0;
					bt_regist_step01.setEnabled(false);
					bt_regist_step01.setBackgroundDrawable(getResources().getDrawable(R.drawable.again_send_press));
				} else if (status == 0) {
					iv_select_cbox_normal.setVisibility(View.INVISIBLE);
					iv_select_cbox_press.setVisibility(View.VISIBLE);
					status = 1;
					bt_regist_step01.setEnabled(true);
					bt_regist_step01.setBackgroundDrawable(getResources()
							.getDrawable(R.drawable.blue_button_normal));
				}
			}
		});

		/**
		 * @点击协议预览（xieyi=0）
		 */
		tv_xieyi_preview.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The xieyi extra picks which agreement ServerInstructionActivity shows: 0 for
				// this link, 1 for the other.
				Intent intent = new Intent(RegistActivity.this, ServerInstructionActivity.class);
				intent.putExtra("xieyi", 0);
				startActivity(intent);
			}
		});

		/**
		 * @点击协议预览（xieyi=1）
		 */
		tv_xieyi_previews.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(RegistActivity.this, ServerInstructionActivity.class);
				intent.putExtra("xieyi", 1);
				startActivity(intent);
			}
		});

	}

	@Override
	protected void onStop() {
		// Dismisses any loading popup so it is not left open after the activity leaves the screen.
		if (progresspop != null) {
			progresspop.dismiss();
		}
		super.onStop();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Reveals the server editor in place of the private-server link.
		case R.id.tv_private_server:
			enterServerView.setVisibility(View.VISIBLE);
			tv_private_server.setVisibility(View.GONE);
			break;
		case R.id.ll_regist_iv_return:
			finish();
			break;
		// ----------------------CountryCodeActivity-------------------------------------//
		case R.id.ll_regist_account_country: // 点击区域码页面进入
			Intent intent = new Intent(context, CountryCodeActivity.class);
			// The chosen country comes back in onActivityResult under REQUESTCODE.
			startActivityForResult(intent, REQUESTCODE);
			VrvLog.i(TAG, "go CountryCodeActivity");
			break;
		// -------------------------获取验证码----------------------------//
		case R.id.get_auth_code:
			username = ed_account.getText().toString();
			// The checks run in order: a missing server opens the server chooser first, then an
			// empty account shows a toast.
			if (TextUtils.isEmpty(enterServerView.getServerUrl())) { // 服务器地址为空
				chooseServer.showChooseServerView(1, this.getWindow().getDecorView()); // 展示添加页服务器弹出框
			} else if (TextUtils.isEmpty(username)) {
				ToastUtil.showMessageShort(context, R.string.tip_input_phonenum_null);
			} else {
				// Set before the network checks, so a click that later stops for no network still
				// counts as having requested a code.
				isAuthCode = true;
				countryCode = ed_countryCode.getText().toString();
				// 帐号前拼接区号
				username = GetAddressUtil.getCountryFixCode(countryCode) + username;

				if (isFirst) { // 如果是初次获取验证码，即点击获取验证码
					String acc = username;
					if (!NetStatusUtil.havActiveNet(IMApp.getApp())) {
						ToastUtil.showMessageShort(context, R.string.network_interruption);
						return;
					}
					if (!TextUtils.isEmpty(acc)) {
						VrvLog.i(TAG, "acc == " + acc);
						// An account containing '@' is rejected here, because this screen only
						// accepts phone numbers.
						if (acc.contains("@")) {
							ToastUtil.showMessageShort(context, R.string.phonenumber);
							return;
						}
						/*
						 * 先进行预登录，结果在handler中处理
						 */
						progresspop = new PopWindowInterface(this, v); // 加载框,获取到状态码后,这个要dismiss掉
						VrvLog.i(TAG, "preLogin");
						simpleAccount = new SimpleAccount();
						simpleAccount.setUserAccount(username);
						simpleAccount.setServerUrl(enterServerView.getServerUrl());
						simpleAccount.setState(0);
						Log.i(TAG, "SimpleAccount" + simpleAccount.toString());
						PreLoginBiz.preLogin(simpleAccount, handler);
						get_auth_code.setBackgroundDrawable(getResources().getDrawable(R.drawable.authcode_notclick));
						get_auth_code.setEnabled(false);
					} else {
						ToastUtil.showMessageShort(context, R.string.phonenumber);
					}
				} else {
					// On a repeat request, pre-login is skipped and the code request goes out
					// directly. The reply arrives as arg2 == 81.
					if (!NetStatusUtil.havActiveNet(IMApp.getApp())) {
						ToastUtil.showMessageShort(context, R.string.network_interruption);
						return;
					}
					if (!TextUtils.isEmpty(username)) {
						VrvLog.i(TAG, "againn request authocode, account==" + username);// 再次请求验证码
						progresspop = new PopWindowInterface(this, v);
						SimpleAccount simpleAccount = oAccount(username, enterServerView.getServerUrl());
						if (isRegist) {
							VrvLog.i(TAG, "again request authcode");
							RegiestryBiz.regiestry1(simpleAccount, handler);

						} else {
							VrvLog.i(TAG, " again resetPwd1");
							PasswordBiz.resetPwd1(simpleAccount, handler);
						}
					}
				}
			}
			break;
		// -------------------------立即注册-----------------------------//
		case R.id.bt_regist_step01: // 立即注册 跳转到下一个页面
			// Submit checks in order: network, server, account, whether a code was requested, and
			// whether the code field is non-empty.
			if (!NetStatusUtil.havActiveNet(IMApp.getApp())) {
				ToastUtil.showMessageShort(context, R.string.network_interruption);
				return;
			}
			if (TextUtils.isEmpty(enterServerView.getServerUrl())) { // 服务器地址为空
				chooseServer.showChooseServerView(1, this.getWindow().getDecorView());
			} else if (TextUtils.isEmpty(ed_account.getText().toString())) { // 帐号为空
				VrvLog.i(TAG, "ed_account.getText().toString() == “” ");
				ToastUtil.showMessageShort(context, R.string.tip_input_phonenum_null);
			} else if (!isAuthCode) { // 如果没有获取验证码
				ToastUtil.showMessageShort(context, R.string.regist_not_get_anthcode);
			} else if (TextUtils.isEmpty(ed_authcode.getText().toString())) { // 验证码为空
				VrvLog.i(TAG, "ed_authcode.getText().toString() == “” ");
				ToastUtil.showMessageShort(context, R.string.intput_authcode);
			} else {
				try {
					// Stops if this server is already stored for the chosen area. If the lookup
					// throws, the exception is printed and the request continues.
					if (AccountDao.isServerAdded(enterServerView.getServerUrl(), isDefault)) {
						ToastUtil.showMessageShort(context, R.string.this_server_have_added);
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				progresspop = new PopWindowInterface(this, v);
				// Sends the prefixed username captured at code-request time, together with the
				// typed code. The reply arrives as arg2 == 82.
				simpleAccount = oAccount(username, enterServerView.getServerUrl());
				if (isRegist) {
					VrvLog.i(TAG, "next regiestry");
					RegiestryBiz.regiestry2(simpleAccount, ed_authcode.getText().toString(), handler);
				} else {
					VrvLog.i(TAG, "resetPwd2");
					PasswordBiz.resetPwd2(simpleAccount, ed_authcode.getText().toString(), handler);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Builds an account holding only the user and server URL; unlike the pre-login account, it
	 * sets no state.
	 */
	private SimpleAccount oAccount(String username, String serverUrl) {
		SimpleAccount simpleAccount = new SimpleAccount();
		simpleAccount.setUserAccount(username);
		simpleAccount.setServerUrl(serverUrl);
		return simpleAccount;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 请求国家码区号
		if (requestCode == REQUESTCODE && resultCode == Activity.RESULT_OK) {
			if (data != null) {
				countryCode = data.getStringExtra("code");
				String country = data.getStringExtra("country");
				ed_countryCode.setText(countryCode);
				VrvLog.i(TAG, "code" + countryCode);
				VrvLog.i(TAG, "country" + country);
				VrvLog.d(TAG, "Receive selected national information，country：" + country + ";code:" + countryCode);
			}
		} else if (requestCode == 3 && resultCode == 2 && data != null) {// 二维码扫描
			String serverUrl = data.getStringExtra("result");
			enterServerView.setServerUrl(serverUrl);
		}
	}

	/**
	 * Closes the loading popup, then shows a popup built from a list in the order message, title,
	 * button. Server code 11100 replaces the message with a fixed text naming the code.
	 */
	private void showErrorPop(Message msg) {
		if (progresspop != null && progresspop.isshow())
			progresspop.dismiss();
		List<String> lists = new ArrayList<String>();
		String content = msg.obj.toString();
		if (msg.arg1 == 11100) {
			content = "服务器错误码：" + 11100;
		}
		lists.add(content);
		lists.add(getString(R.string.pop_warm_tip));
		lists.add(getString(R.string.pop_common_ok));
		PopWindowInterface windowInterface = new PopWindowInterface(this, lists, this.getWindow().getDecorView(), true);
		windowInterface.initNoramlPopView(new PopWindowInterface.NoramlPopinterface() {
			@Override
			public void dealdata(boolean b) {
				// When the popup is closed, the code button is re-enabled, the account text is
				// selected and the keyboard is forced open so the number can be retyped.
				get_auth_code.setBackgroundDrawable(getResources().getDrawable(R.drawable.blue_button_style));
				get_auth_code.setEnabled(true);
				ed_account.selectAll();
				ed_account.requestFocus();
				InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.toggleSoftInput(InputMethodManager.SHOW_FORCED,
						InputMethodManager.HIDE_IMPLICIT_ONLY | InputMethodManager.HIDE_NOT_ALWAYS); // 调出软键盘
			}
		});
		VrvLog.i(TAG, "error content == " + content);
	}

	/**
	 * @注册异常处理
	 * @param msg
	 *            异常
	 */
	void showErrorDialog(Message msg) {
		switch (msg.arg1) {

		case 503:
		case 501:
			new AlertDialog.Builder(RegistActivity.this).setTitle(R.string.pop_title).setMessage(R.string.pop_phonenum_mail_success)
					.setPositiveButton(getString(R.string.pop_common_ok), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {// 发送成功
							Intent intent = new Intent(RegistActivity.this, LoginActivity.class);
							Bundle bundle = new Bundle();
							bundle.putBoolean("isDefault", isDefault);
							bundle.putString("registAccount", ed_account.getText().toString());
							intent.putExtras(bundle);
							startActivity(intent);
						}
					}).show();
			break;
		case 502:
			new AlertDialog.Builder(RegistActivity.this).setTitle(R.string.pop_title).setMessage(R.string.pop_invalid_phonenum)
					.setPositiveButton(getString(R.string.pop_common_ok), null).show();
			ed_account.selectAll();
			break;
		default:
			new AlertDialog.Builder(RegistActivity.this).setTitle(R.string.pop_title).setMessage(msg.obj.toString())
					.setPositiveButton(getString(R.string.pop_common_ok), null).show();
		}
	}

	/**
	 * Handles every reply and the countdown ticks. The outer switch is on arg2 (81 code request,
	 * 82 submit, 84 tick, 113 pre-login); the inner switch is on arg1.
	 */
	private IMHandler handler = new IMHandler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			int code = msg.arg1;
			VrvLog.i(TAG, "Handler received msg is:" + msg.toString());
			switch (msg.arg2) {
			case 81:// 请求验证码
				switch (code) {
				case 0:// 请求成功，开始倒计时
					if ((progresspop != null) && (progresspop.isshow())) {
						progresspop.dismiss();
					}
					// ============请求验证码成功的倒计时============ //
					Message countmsg = Message.obtain();
					// The switch reads only arg2, so arg2 = 84 is what routes this message to the
					// countdown branch.
					countmsg.what = 84;
					countmsg.arg2 = 84;
					time = 61;
					handler.sendMessageDelayed(countmsg, 1000);
					VrvLog.i(TAG, "will countdown");
					break;
				default:
					// On a failed code request, the button goes back to its initial text and is
					// re-enabled.
					showErrorPop(msg);
					get_auth_code.setText(R.string.regist_get_auth_code);
					get_auth_code.setBackgroundDrawable(getResources().getDrawable(R.drawable.authcode_bg));
					get_auth_code.setEnabled(true);
					VrvLog.i(TAG, "defalut, " + getString(R.string.regist_get_auth_code));
					break;
				}
				break;
			case 82:// 立即注册
				switch (code) {
				case 0:
					// Zeroing time ends the countdown: the next tick makes it -1, and the button
					// stays disabled after moving to the next step.
					time = 0;
					Intent intent = new Intent(RegistActivity.this, RegistStepActivity.class);
					Bundle bundle = new Bundle();
					bundle.putBoolean("isRegist", isRegist);
					bundle.putString("phonenumber", username);
					bundle.putString("countryCode", countryCode);
					bundle.putString("server_url", enterServerView.getServerUrl());
					bundle.putBoolean("isDefault", isDefault);
					intent.putExtras(bundle);
					startActivity(intent);
					VrvLog.i(TAG, "go RegistStepActivity");
					break;
				default:
					showErrorPop(msg);
					break;
				}
				break;
			case 83:
				break;
			case 84: // 倒计时
				// Example: time 61 becomes 60 and is shown, and another tick is queued. At time 1
				// it becomes 0, stops, and the button is re-enabled as "resend".
				time--;
				get_auth_code.setText(getString(R.string.tv_s, time));
				get_auth_code.setBackgroundDrawable(getResources().getDrawable(R.drawable.authcode_notclick));
				get_auth_code.setEnabled(false);

				if (time > 0) {
					Message mesg = Message.obtain();
					mesg.arg2 = 84;
					handler.sendMessageDelayed(mesg, 1000);
				} else if (time == 0) {
					get_auth_code.setText(R.string.tip_resend_verify_code);
					get_auth_code.setBackgroundDrawable(getResources().getDrawable(R.drawable.authcode_bg));
					get_auth_code.setEnabled(true);
					VrvLog.i(TAG, "time == 0 ,countdown end");
				} else if (time == -1) {
					get_auth_code.setText(R.string.tip_resend_verify_code);
					get_auth_code.setBackgroundDrawable(getResources().getDrawable(R.drawable.authcode_bg));
					get_auth_code.setEnabled(false);
					VrvLog.i(TAG, "time == -1 ,countdown end");
				}
				break;
			case 113: { // 预登录结果
				// Pre-login reports success in msg.what, and arg1 carries the error code shown in
				// the toast.
				if (msg.what == 0) {
					SimpleAccount simpleAccount = oAccount(username, enterServerView.getServerUrl());
					if (isRegist) {
						VrvLog.i(TAG, "request auth code , account == " + username);
						RegiestryBiz.regiestry1(simpleAccount, handler);
					} else {
						VrvLog.i(TAG, "resetPwd1, " + username);
						PasswordBiz.resetPwd1(simpleAccount, handler);
					}
					// isFirst turns false only after a successful pre-login, so a failed one is
					// retried with pre-login on the next click.
					isFirst = false;

				} else {
					// 提示预登陆失败
					if ((progresspop != null) && (progresspop.isshow())) {
						progresspop.dismiss();
					}
					get_auth_code.setBackgroundDrawable(getResources().getDrawable(R.drawable.blue_button_style));
					get_auth_code.setEnabled(true);
					ToastUtil.showMessage(
							RegistActivity.this,
							(getString(R.string.tip_prelogin_fail) + getString(R.string.error_code) + msg.arg1),
							Toast.LENGTH_SHORT);
					VrvLog.i(TAG, getString(R.string.tip_prelogin_fail));
				}
			}
				break;
			default:
				// Any unhandled operation still closes the loading popup, so it cannot stay stuck
				// on screen.
				if ((progresspop != null) && (progresspop.isshow())) {
					progresspop.dismiss();
				}
				VrvLog.e("RegistActivity", "handleMessage msg == " + msg);
				break;
			}
		}
	};
	/**
	 * Request code for CountryCodeActivity, matched in onActivityResult.
	 */
	private final int REQUESTCODE = 1; // 返回的标识

	@Override
	protected void onDestroy() {

		//用户每次退出了这个页面之后，处于默认状态
		isDefault = true;
		status = 1;
		bt_regist_step01.setEnabled(true);
		// Removing all queued messages stops pending countdown ticks, so none reaches the views
		// after destruction.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}
}
