/*
 * Phone-number login screen: it decides whether the server address can be edited, restores the
 * last phone number and server, checks the country code and number, and then starts either an
 * offline login from saved credentials or a pre-login request to the server. loadViewLayout,
 * findViewById and setListener must run in that order, because later steps read isDefault,
 * modifyServer and chooseServer, which earlier steps set. All login progress comes back as
 * Messages to loginHandler. There arg2 picks the stage: 113 turns a successful pre-login into
 * LoginBiz.login, 33 carries the final outcome in arg1, and 1 shows the logoff popup. The outcome
 * leads to MainActivity, to a gesture-reset result returned to the caller, or to a toast. The
 * static tv_renew_user, ed_server_content and Visibilityhandler are shared by every instance, so
 * the most recently built screen owns them.
 */
package com.evvonex.im.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.SyncHttpClient;
import com.evlavik.login.SimpleAccount;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.ui.activity.CountryCodeActivity;
import com.evvonex.im.biz.BuddyHideBiz;
import com.evvonex.im.biz.LoginBiz;
import com.evvonex.im.biz.PreLoginBiz;
import com.evvonex.im.biz.ReConnectBiz;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.net.handler.LoginHandler;
import com.evvonex.im.ui.common.ChatActivitySetTempView;
import com.evvonex.im.ui.privacy.LoginGesturePwd;
import com.evvonex.im.ui.view.EnterServerView;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.ui.view.PopupWindowSafety;
import com.evvonex.im.ui_renew.MainActivity;
import com.evvonex.im.utils.CommonUtil;
import com.evvonex.im.utils.CountryCodeUtils;
import com.evvonex.im.utils.FileUtil;
import com.evvonex.im.utils.GetAddressUtil;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.NetStatusUtil;
import com.evvonex.im.utils.SPutil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.utils.offlinelogin.OffLineLoginSPutil;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.sql.SQLException;
import java.util.Properties;

import org.apache.http.Header;

/**
 * Login screen built on BaseActivity. It registers itself in Global.loginMobileActivity and
 * reports gesture-verification results through setResult when it was opened in a privacy-prompt
 * mode.
 */
public class LoginMobileActivity extends BaseActivity {

	private String TAG = "LoginMobileActivity";

	private static final int WAIT_RECONNECT = 10010;

	/** 注册 */
	private static TextView tv_renew_user;
	/** 修改密码 */
	private TextView tv_lost_user;
	private Button bt_login_button;

	/**
	 * Supplies the server URL for the duplicate checks, pre-login, login, offline-key lookup and
	 * the registration handoff. Its visibility is also passed to RegistActivity and LoginActivity.
	 */
	private EnterServerView enterServerView;

	private EditText ed_phone;
	private EditText ed_password;
	
	/**
	 * ch_login_auto copies its state into SPutil's auto-login flag. findViewById sets both SPutil
	 * flags to true each time the screen is built, whatever the boxes show.
	 */
	private CheckBox ch_login_auto, ch_login_save;

	private ImageView img_setting;

	/**
	 * Shows the country name that the TextWatcher derives from ed_countryCode. It shows CC_0 when
	 * no name matches, and the login click rejects that value.
	 */
	private TextView tx_country;

	private EditText ed_countryCode;

	private LinearLayout ll_country;

	/**
	 * Created at the end of findViewById, from enterServerView and ll_shadow. It opens the server
	 * chooser when the login click finds the server field empty.
	 */
	private ChooseServer chooseServer;
	private LinearLayout ll_shadow;
	private TextView tv_server;
	private ImageView iv_qr_code;

	/**
	 * 其他方式登录
	 */
	private Button bt_otherway_login;
	/**
	 * 输入新地址
	 */
	private TextView tv_private_server;
	/**
	 * Checked shows the password in plain text; unchecked masks it again.
	 */
	private CheckBox ch_eye;

	/**
	 * Reads the launch extras before any view is bound. The gesture mode, isDefault and domain it
	 * stores here control the prefill, the result handling and the post-login path later on.
	 */
	protected void loadViewLayout() {
		setContentView(R.layout.activity_login_mobile);
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		// With no extras, is_reset_gesture_pwd stays 0, so neither privacy-prompt mode is active.
		if(bundle!=null){
			is_reset_gesture_pwd = bundle
					.getInt(LoginGesturePwd.IS_RESET_GESTURE_PWD_TYPE);
			VrvLog.i(TAG, "is_reset_gesture_pwd == " + is_reset_gesture_pwd);
		}
		// Defaults to true when the extra is absent; both start overloads always supply it.
		isDefault = intent.getBooleanExtra("isDefault", true);
		domain = intent.getStringExtra("domain");
		VrvLog.d(TAG, "isDefault================>" + isDefault);
		Properties properties = FileUtil.loadProperties(IMApp.getApp(),
				Global.ASSETS_CONFIG_FILE);

		// An empty or missing mark sets modifyServer, so findViewById shows the editable server
		// view instead of the private-server link.
		String mark = properties.getProperty("mark");
		if (TextUtils.isEmpty(mark)) {
			modifyServer = true;
		}
		Global.loginMobileActivity = this;
	}

	/**
	 * Binds views and fills defaults in an order that matters. The saved server URL is applied
	 * first and the domain extra after it, so the extra wins. The logoff popup is built here but
	 * shown only later, by the delayed message.
	 */
	protected void findViewById() {
		ch_login_auto = (CheckBox) this.findViewById(R.id.ch_login_auto);
		ch_login_save = (CheckBox) this.findViewById(R.id.ch_login_save);
		ed_server_content = (EditText) this.findViewById(R.id.ed_login_server);
		ll_country = (LinearLayout) findViewById(R.id.ll_login_account_country);
		ed_countryCode = (EditText) findViewById(R.id.ed_login_account_country_code);
		tx_country = (TextView) findViewById(R.id.tx_login_account_country);
		// The code is set before setListener adds the TextWatcher, so the watcher does not fire
		// here. tx_country is therefore set by hand to the matching 86 label.
		ed_countryCode
				.setText("86");
		tx_country
				.setText(R.string.CC_0086);
		ll_login_return = (LinearLayout) this
				.findViewById(R.id.ll_login_return);
		ed_phone = (EditText) this
				.findViewById(R.id.ed_loginusername_content);
		ed_password = (EditText) this
				.findViewById(R.id.ed_loginpassword_content);

		tv_lost_user = (TextView) this.findViewById(R.id.tv_lost_user);
		tv_renew_user = (TextView) this.findViewById(R.id.tv_renew_user);
		bt_login_button = (Button) this.findViewById(R.id.bt_login_button);
		bt_otherway_login = (Button) findViewById(R.id.bt_otherway_login);

		img_setting = (ImageView) findViewById(R.id.img_login_setting);
		tv_private_server = (TextView) findViewById(R.id.tv_private_server);

		enterServerView = (EnterServerView) findViewById(R.id.enter_server_view);

		// Only in the default mode are the last id and url restored from the MAIN_SERVER_URL
		// preferences. The id is used only when Utils.isNumeric accepts it, because this field
		// takes phone numbers.
		if (isDefault) {
			SharedPreferences prePreferences = IMApp.getApp()
					.getSharedPreferences("MAIN_SERVER_URL",
							MODE_PRIVATE);
			if (Utils.isNumeric(prePreferences.getString(
					"id", ""))) {
				ed_phone.setText(prePreferences.getString(
						"id", ""));
			}

			enterServerView.setServerUrl(prePreferences.getString(
					"url", ""));
		}
		// Applied after the saved URL, so a domain passed in the intent replaces it.
		if (!TextUtils.isEmpty(domain)) {
			enterServerView.setServerUrl(domain);
		}
		iv_qr_code = (ImageView) findViewById(R.id.iv_qr_code);
		ch_eye = (CheckBox) findViewById(R.id.ch_eye);
		// A value of "1" shows the register link; any other value, null included, hides it.
		// loginHandler and Visibilityhandler re-apply the same rule later.
		allowRegist = IMApp.getApp().getUserProfile().getAllowRegist();
		if (allowRegist != null && allowRegist.equals("1")) {
			tv_renew_user.setVisibility(View.VISIBLE);
		} else {
			tv_renew_user.setVisibility(View.GONE);
		}

		if (modifyServer) {
			enterServerView.setVisibility(View.VISIBLE);
			tv_private_server.setVisibility(View.GONE);
		} else {
			enterServerView.setVisibility(View.GONE);
			tv_private_server.setVisibility(View.VISIBLE);
		}

	
		// Reads the same intent's extras again for the logoff code and text. getInt gives 0 when
		// messageCode is missing, which matches none of the popup codes.
		Intent logoffrIntent = getIntent();
		Bundle logoffBundle = logoffrIntent.getExtras();
		if (logoffBundle != null) {
			handlercode = logoffBundle.getInt("messageCode");
			handlerMsg = logoffBundle.getString("handlerMsg");
			VrvLog.i(TAG, "handlercode == " + handlercode);
			VrvLog.i(TAG, "handlerMsg == " + handlerMsg);
		}
		String registAccount = logoffrIntent.getStringExtra("registAccount");
		VrvLog.i(TAG, "registAccount == " + registAccount);
		// The saved account is loaded only when no registAccount extra came in; otherwise self
		// stays null. Here it is used for logging only.
		if (TextUtils.isEmpty(registAccount)) {
			try {
				self = AccountDao.getSelf();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		if (self != null) {
			String name = self.getUserName();
			if (!TextUtils.isEmpty(name)) {
				ImLog.v("VrvIMExit", "name = " + name);
				int type = self.getUserType();
				VrvLog.i(TAG, "type==" + type);
				ImLog.v("VrvIMExit", "type = " + type);
			}
		}
		// For these five codes a full-screen notice holding handlerMsg is prepared. Showing it
		// waits for the arg2 = 1 message below, which handleMessage case 1 displays over
		// ll_login_return.
		if (handlercode == 113 || handlercode == 1202 || handlercode == 1304
				|| handlercode == 115 || handlercode == 120) {
			// A notice that is already showing is kept, so a second build cannot stack a
			// duplicate.
			if (pop == null || (pop != null && !pop.isShowing())) {
				View view1 = getLayoutInflater()
						.inflate(R.layout.pop_normal, null);
				pop = new PopupWindowSafety(view1, LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT, true);
				pop.setAnimationStyle(R.style.acme_anim_fade_inoff);
				pop.setOutsideTouchable(true);
				pop.setFocusable(true);
				TextView noramlconfrim = (TextView) view1
						.findViewById(R.id.confrim);
				TextView normalalert = (TextView) view1
						.findViewById(R.id.aletmsg);
				TextView normaledition = (TextView) view1
						.findViewById(R.id.edition);
				normaledition.setText(R.string.tv_logoff_notification);

				normalalert.setText(handlerMsg);
				noramlconfrim.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						pop.dismiss();

					}
				});
			}
		}
		// what stays 0 and arg2 = 1, so after one second the message reaches case 1. If no notice
		// was built, pop is null and nothing shows.
		Message message = Message.obtain();
		message.arg2 = 1;
		loginHandler.sendMessageDelayed(message, 1000L);
		// Both flags are forced on each time the screen is built. The ch_login_save listener does
		// nothing, so the savePassword step in the login click runs unless something else clears
		// the flag.
		SPutil.getInstance().setAutoLogin(true);
		SPutil.getInstance().setSavePassword(true);

		tv_server = (TextView) findViewById(R.id.tv_server);
		iv_qr_code = (ImageView) findViewById(R.id.iv_qr_code);
		ll_shadow = (LinearLayout) findViewById(R.id.ll_pop_bg);
		// Must come after enterServerView and ll_shadow are bound; setListener calls
		// chooseServer.setViewListener straight away.
		chooseServer = new ChooseServer(this, enterServerView, ll_shadow);

	}

	/**
	 * The privacy-mode branches are empty. Only the temporary chat-view check has an effect.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (is_reset_gesture_pwd == LoginGesturePwd.PRIVACY_PROMPT_RESET) {

		} else if (is_reset_gesture_pwd == LoginGesturePwd.PRIVACY_PROMPT_LOGIN) {

		}
		// Checked here and again inside the thread's run, so the helper screen starts only while
		// IMApp has no temporary main view.
		if (IMApp.getApp().getTempMainACTView() == null) {
			VrvLog.d(TAG + "MainActivity",
					"maintivity First Landing startActivity ChatActivitySetTempView");
			TempChatThread t = new TempChatThread();
			t.start();
		}
	}

	/**
	 * The static reference is cleared only if it still points at this activity's view. A newer
	 * instance that has replaced it keeps its own, and Visibilityhandler returns early once the
	 * field is null.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (tv_renew_user == findViewById(R.id.tv_renew_user)) {
			tv_renew_user = null;
		}
	}

	@Override
	public void setListener() {
		// The auto-login preference follows the checkbox, so unchecking it undoes the true set in
		// findViewById.
		ch_login_auto.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					SPutil.getInstance().setAutoLogin(true);
				} else {
					SPutil.getInstance().setAutoLogin(false);
				}
			}
		});
		ch_login_save.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
			}
		});
		// Does the same thing as the back key in onKeyDown, so both ways out return the same
		// gesture result.
		ll_login_return.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Leaving a gesture-verification mode reports VERIFY_RESULT false, still with
				// result code RESULT_OK. The caller must read the extra, not the result code.
				if (is_reset_gesture_pwd == LoginGesturePwd.PRIVACY_PROMPT_RESET) {
					Intent intent = new Intent();
					intent.putExtra(LoginGesturePwd.VERIFY_RESULT, false);
					setResult(RESULT_OK, intent);
					VrvLog.i(TAG, "PRIVACY_PROMPT_RESET "
							+ is_reset_gesture_pwd);
					finish();
				} else if (is_reset_gesture_pwd == LoginGesturePwd.PRIVACY_PROMPT_LOGIN) {
					Intent intent = new Intent();
					intent.putExtra(LoginGesturePwd.VERIFY_RESULT, false);
					setResult(RESULT_OK, intent);
					VrvLog.i(TAG, "PRIVACY_PROMPT_LOGIN "
							+ is_reset_gesture_pwd);
					finish();
				} else {
					finish();
				}

			}
		});
		// Handled by this activity's onClick (R.id.tv_renew_user), which opens RegistActivity with
		// true as the first flag. The forgot-password link below passes false.
		tv_renew_user.setOnClickListener(this);
		tv_lost_user.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				ImLog.i(TAG, "user is want to Retrieve Password . . .");
				VrvLog.i(TAG, "forget password");
				// Passes the current server view state, so the password-recovery screen works
				// against the same server choice.
				RegistActivity.start(LoginMobileActivity.this, false,
						enterServerView.getVisibility() == View.VISIBLE, enterServerView
						.getServerUrl(), isDefault);
			}
		});

		// Mode 1 matches the mode that the login click passes to showChooseServerView.
		chooseServer.setViewListener(1,
				getWindow().getDecorView(), iv_qr_code, tv_server);
		// Runs, in order: the duplicate-account and duplicate-server guards, input validation,
		// saving the password, building a SimpleAccount, then either the offline path or the
		// pre-login request. Each guard that fails stops the click with a toast.
		bt_login_button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(final View v) {

				ImLog.i(TAG, "user is  Logining . . .");

				try {
					// The full account is the country prefix from getCountryFixCode plus the phone
					// number. If AccountDao already has it marked for this server, login stops. An
					// exception here is only printed, and the click carries on.
					if (AccountDao.isHaveMark(
							GetAddressUtil.getCountryFixCode(ed_countryCode
									.getText().toString())
									+ ed_phone.getText().toString(), isDefault,
							enterServerView.getServerUrl())) {
						ToastUtil.showMessage(LoginMobileActivity.this,
								getResources().getString(
										R.string.this_server_have_account), 0);
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				try {
					// A second guard: the server may already be added for this isDefault mode. Its
					// exceptions are also printed and then ignored.
					if (AccountDao.isServerAdded(enterServerView.getServerUrl(), isDefault)) {
						ToastUtil.showMessage(LoginMobileActivity.this,
								getResources().getString(R.string.this_server_have_added), 0);
						return;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				VrvLog.e(
						TAG,
						"当前mark:"
								+ IMApp.getApp().getUserProfile().getMark());
				// 主要功能是隐藏键盘
				InputMethodManager imm = (InputMethodManager) getApplicationContext()
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(bt_login_button.getWindowToken(), 0);

				String country = tx_country.getText().toString();
				String code = ed_countryCode.getText().toString();
				String username = ed_phone.getText().toString();
				String pwd = ed_password.getText().toString();
				// The server check reads the static ed_server_content field
				// (R.id.ed_login_server), not enterServerView. An empty field opens the server
				// chooser and no login happens.
				String server = ed_server_content.getText().toString();

				if (TextUtils.isEmpty(server)) {
					chooseServer.showChooseServerView(
							1, getWindow()
									.getDecorView());

				} else {
					// Validation order: both fields filled, then a code with a recognised country,
					// then CountryCodeUtils.isValidPhone. The else branches below tell a missing
					// password, a missing number and both missing apart.
					if ((!TextUtils.isEmpty(username))
							&& (!TextUtils.isEmpty(pwd))) {
						if ((!TextUtils.isEmpty(code))
								&& (!country
										.equals(getString(R.string.CC_0)))) {
							if (CountryCodeUtils.isValidPhone(code, username)) {
								// The password is stored before any network step, so it is kept
								// even if the login then fails.
								if (SPutil.getInstance().getSavePassword()) {
									SPutil.getInstance().savePassword(pwd);
								}
								// Progress popup tied to the clicked view. It is dismissed when
								// the network is down, when the handler reports a failure or
								// exception, and in onStop.
								imginter = new PopWindowInterface(
										LoginMobileActivity.this, v);
								ImLog.e(TAG, "prelogin");

								loginHandler.setLoginMode(2);

								username = GetAddressUtil
										.getCountryFixCode(code) + username;

								VrvLog.i(TAG, "go preLogin, username ==" + username
										+ "  mark == "
										+ enterServerView.getServerUrl());

								simpleAccount = new SimpleAccount();
								simpleAccount.setUserAccount(username);
								simpleAccount.setUserPassword(pwd);
								simpleAccount.setServerUrl(enterServerView
										.getServerUrl());
								VrvLog.d(TAG,
										"bt_login_button preLoginForServer isDefault==========>"
												+ isDefault);
								// isDefault maps to state 0 and a secondary server to 1;
								// loginHandler builds its accounts with the same mapping.
								simpleAccount
										.setState(isDefault ? 0
												: 1);
								simpleAccount.setCountryCode(code);
								Log.i(TAG, "SimpleAccount" + simpleAccount.toString());
								if (!NetStatusUtil.havActiveNet(IMApp.getApp())) {
									VrvLog.d(TAG, "doLogin Network unavailable!");

									// Offline lookup keys depend on both user and server. For user
									// "a" and server "s", the switch key is "as" and the
									// credentials file name is "a_s".
									String key = username
											+ enterServerView.getServerUrl();
									String fileName = username + "_"
											+ enterServerView.getServerUrl();
									String password = OffLineLoginSPutil
											.getInstance().getPassword(fileName);
									String privateKey = OffLineLoginSPutil
											.getInstance().getPrivateKey(
													fileName);

									// isOffLineOpen must see the switch on, offline allowed by the
									// profile, and both stored secrets present. Otherwise the
									// progress popup is closed and a network toast is shown.
									if (isOffLineOpen(key, password,
											privateKey)) { // 无网环境下并且离线登录开关已打开
										VrvLog.d(TAG, "offLineLogin begin");
										BuddyHideBiz.isHide = true;
										LoginBiz.offLineLogin(username,
												enterServerView.getServerUrl(),
												pwd, loginHandler);
										VrvLog.d(TAG, "offLineLogin end");
									} else {
										// 网络不稳定，请稍后重试
										VrvLog.d(TAG,
												"show Network unavailable toast!");
										imginter.dismiss();
										ToastUtil
												.showMessageShort(context,
														R.string.network_interruption);

									}
								} else {
									// The reply is expected on loginHandler as an arg2 113
									// message. Its failure branch logs tip_prelogin_fail, and on
									// what == 0 it goes on to the full login.
									PreLoginBiz.preLoginForServer(
											enterServerView.getServerUrl(),
											simpleAccount,
											loginHandler,
											true);
								}
							} else { // 手机号码不合法
								ToastUtil
										.showMessage(
												LoginMobileActivity.this,
												getString(R.string.tip_check_phonenum),
												Toast.LENGTH_SHORT);
							}
						} else {
							ToastUtil
									.showMessage(
											LoginMobileActivity.this,
											getString(R.string.tip_check_state_region),
											Toast.LENGTH_SHORT);
						}

					} else if (!TextUtils.isEmpty(username)) {
						ToastUtil
								.showMessage(
										LoginMobileActivity.this,
										getString(R.string.tip_input_pwd_null),
										Toast.LENGTH_SHORT);
					} else if (!TextUtils.isEmpty(pwd)) {
						ToastUtil
								.showMessage(
										LoginMobileActivity.this,
										getString(R.string.tip_input_phonenum_null),
										Toast.LENGTH_SHORT);
					} else {
						ToastUtil
								.showMessage(
										LoginMobileActivity.this,
										getString(R.string.tip_input_phonenum_pwd),
										Toast.LENGTH_SHORT);
					}
				}

			}
		});

		ed_countryCode.setOnFocusChangeListener(new OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// 得到焦点时,光标移到末尾
				if (hasFocus) {
					ed_countryCode.setSelection(ed_countryCode.getText()
							.length());
				}
			}
		});
		// Every change to the code, including the setText in onActivityResult, re-derives
		// tx_country. An unknown code shows CC_0, which makes the login click refuse with
		// tip_check_state_region.
		ed_countryCode.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String country = CountryCodeUtils.getCountryName(
						s.toString(), "string", context);
				if ((!TextUtils.isEmpty(country))
				) {
					tx_country.setText(country);
				} else {
					tx_country.setText(R.string.CC_0);
				}
			}
		});
		// Opens the country picker; the chosen code comes back through onActivityResult with
		// REQUESTCODE.
		ll_country.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context, CountryCodeActivity.class);
				startActivityForResult(intent,
						REQUESTCODE);
			}
		});
		img_setting.setOnClickListener(this);
		bt_otherway_login.setOnClickListener(this);
		tv_private_server.setOnClickListener(this);

		ch_eye.setOnCheckedChangeListener(new OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// Unchecked restores TYPE_CLASS_TEXT together with the password variation. The
				// checked type pairs TYPE_CLASS_TEXT with the visible-password variation.
				if (isChecked) {
					ed_password
							.setInputType(InputType.TYPE_CLASS_TEXT
									| InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
				} else {
					ed_password
							.setInputType(InputType.TYPE_CLASS_TEXT
									| InputType.TYPE_TEXT_VARIATION_PASSWORD);
				}
			}

		});
	};

	/**
	 * True only when all four hold: the switch for this user-and-server key is on, the profile's
	 * getOffLine() is 0, and the stored password and private key are both non-empty. Any null or
	 * empty secret gives false.
	 */
	private boolean isOffLineOpen(String key, String password, String privateKey) {
		return SPutil.getInstance().getOffLineLoginSwitch(key)
				&& IMApp.getApp().getUserProfile().getOffLine() == 0
				&& !TextUtils.isEmpty(password)
				&& !TextUtils.isEmpty(privateKey);
	}

	/**
	 * Receives every login stage. getUser builds the account the same way the click does: country
	 * prefix plus phone number.
	 */
	private LoginHandler loginHandler = new LoginHandler() {

		@Override
		public String getUser() {
			String code = ed_countryCode.getText().toString();
			String user = ed_phone.getText().toString();
			return GetAddressUtil.getCountryFixCode(code) + user;
		}

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// On every message it re-applies the register-link rule using the profile's current
			// value. tv_renew_user is null-checked because onDestroy may have cleared the static
			// field.
			allowRegist = IMApp.getApp().getUserProfile().getAllowRegist();
			if (tv_renew_user != null && allowRegist != null && allowRegist.equals("1")) {
				tv_renew_user.setVisibility(View.VISIBLE);
			} else if (tv_renew_user != null) {
				tv_renew_user.setVisibility(View.GONE);
			}
			// arg2 chooses the stage, arg1 carries the result or error code, what marks pre-login
			// success (0), and obj carries text.
			int type = msg.arg2;
			switch (type) {
			case 113:
				// The account is rebuilt from the fields as they are now, not taken from the one
				// made at click time. isJihao copies isDefault; this is the only place that sets
				// it before LoginBiz.login.
				if (msg.what == 0) {
					String username = ed_phone.getText().toString();
					String pwd = ed_password.getText().toString();
					String code = ed_countryCode.getText().toString();
					ImLog.i(
							TAG,
							"login username == " + username + "    pwd.size == "
									+ pwd.length());

					username = GetAddressUtil.getCountryFixCode(code)
							+ username;

					simpleAccount = new SimpleAccount();
					simpleAccount.setUserAccount(username);
					simpleAccount.setUserPassword(pwd);
					simpleAccount.setServerUrl(enterServerView.getServerUrl());
					VrvLog.d(TAG,
							"bt_login_button login isDefault==========>"
									+ isDefault);
					simpleAccount
							.setState(isDefault ? 0
									: 1);
					VrvLog.d(TAG,
							"bt_login_button login simpleAccount.getState==========>"
									+ simpleAccount.getState());
					simpleAccount.setCountryCode(code);
					simpleAccount.isJihao = isDefault;
					LoginBiz.login(simpleAccount, loginHandler);
					// Read after the login call is made. A non-empty value later becomes
					// UPDATE_REG = true on the MainActivity intent.
					resultType = (String) msg.obj;

				} else {
					// Pre-login failed: the progress popup closes, and the toast appends arg1
					// after the error_code label.
					if (imginter != null) {
						imginter.dismiss();
					}
					ToastUtil
							.showMessage(
									LoginMobileActivity.this,
									getString(R.string.login_fail)
											+ getString(R.string.error_code)
											+ msg.arg1, 0);
					VrvLog.i(TAG,
							getString(R.string.tip_prelogin_fail));
				}

				break;

			// Only closes the progress popup; no message is shown to the user.
			case 5000:
				if (imginter != null) {
					imginter.dismiss();
				}
				VrvLog.i(TAG, "LOGIN_DONE case HAS_EXCEPTION");
				break;
			// Final login outcome: the popup is closed first, then arg1 picks the branch.
			case 33: {
				int errcode = msg.arg1;
				if (imginter != null) {
					imginter.dismiss();
				}
				switch (errcode) {
				case 0:
					// When pre-login supplied a welcome picture, it is cached in a folder named
					// after the server field.
					if (!PreLoginBiz.welcomePic.equals("")) {
						String hdPath = CommonUtil.getSDCardPath()
								+ Global.IMPATH + "/cache/hd/"
								+ ed_server_content.getText().toString();
						File hdFile = new File(hdPath);
						if (!hdFile.exists()) {
							hdFile.mkdirs();
						}
						// The file name is everything from the last slash on, slash included. A
						// welcomePic of "a/b/w.png" gives .../cache/hd/<server>/w.png.
						if (PreLoginBiz.welcomePic.lastIndexOf("/") != -1) {
							final String bgpath = CommonUtil.getSDCardPath()
									+ Global.IMPATH
									+ "/cache/hd/"
									+ ed_server_content.getText().toString()
									+ PreLoginBiz.welcomePic
											.substring(PreLoginBiz.welcomePic
													.lastIndexOf("/"));
							// It is downloaded only if not already cached, and on a new thread
							// because saveWelcomePic blocks. The "welcome" preference is written
							// straight away, before the download has finished.
							if (!ImageUtil.fileIsExists(bgpath)) {
								Thread thread = new Thread() {
									@Override
									public void run() {
										try {
											saveWelcomePic(bgpath);
										} catch (Exception e) {
											e.printStackTrace();
										}

									}
								};
								thread.start();
							}

							SharedPreferences Preferences = getSharedPreferences(
									"bgresource", MODE_PRIVATE);
							Editor editor = Preferences.edit();
							editor.putString("welcome", bgpath);
							editor.commit();
						}
					}
					VrvLog.d(TAG, "CASE 0 isDefault==========>"
							+ isDefault);
					// Only the default server uses the gesture modes and the main login path;
					// other servers are logged in as a sub-account.
					if (isDefault) {
						// 是否重置手势的判断
						if (is_reset_gesture_pwd == LoginGesturePwd.PRIVACY_PROMPT_RESET) {
							VrvLog.i(TAG,
									"LOGIN_DONE,PRIVACY_PROMPT_RESET ");// 重置手势密码
							try {
								Account self = AccountDao
										.getSelf();
								self.setGesturePwd(null);
								AccountDao.insertOrUpdate(self);

								Intent intent = new Intent();
								intent.putExtra(
										LoginGesturePwd.VERIFY_RESULT, true);
								setResult(RESULT_OK, intent);
							} catch (SQLException e) {
								e.printStackTrace();
							}

							finish();
						} else if (is_reset_gesture_pwd == LoginGesturePwd.PRIVACY_PROMPT_LOGIN) {
							VrvLog.i(TAG,
									"LOGIN_DONE,PRIVACY_PROMPT_LOGIN ");
							try {
								Account self = AccountDao
										.getSelf();
								self.setGesturePwd(null);
								AccountDao.insertOrUpdate(self);
								ToastUtil.showMessageLong(context,
										R.string.tv_clear_gestures_pwd);
								Intent intent = new Intent();
								intent.putExtra(
										LoginGesturePwd.VERIFY_RESULT, true);
								setResult(RESULT_OK, intent);
							} catch (SQLException e1) {
								e1.printStackTrace();
							}

							finish();
						} else {
							// Main path: records the server URL, saves the password for offline
							// login, marks the session as not a sub-account, starts reconnect mode
							// 1, then opens MainActivity and closes this screen.
							VrvLog.i(TAG,
									"LOGIN_DONE,go MainActivity ");

							// 登录成功
							IMApp.getApp()
									.getUserProfile()
									.setServerUrl(
											ed_server_content.getText()
													.toString());
							// -----------------------------登录成功保存密码-------------------------------
							OffLineLoginSPutil.getInstance().save(
									simpleAccount.getUserPassword());
							Global.IS_SUBACCOUNT_LOGIN = false;
							// 启动连接和重连的监听
							ReConnectBiz.reConnect(1);

							Intent registintent = new Intent(
									getApplicationContext(),
									MainActivity.class);
							registintent.putExtra("LOGIN_REG", true);
							registintent.putExtra("UPDATE_REG",
									!TextUtils.isEmpty(resultType));
							startActivity(registintent);
							finish();
						}
					} else {
						// Sub-account path: reconnects through backAccountReconnect with a freshly
						// built account. It opens MainActivity without calling finish, so this
						// screen stays in the back stack.
						String username = ed_phone
								.getText().toString();
						String pwd = ed_password.getText()
								.toString();
						String code = ed_countryCode.getText()
								.toString();
						ImLog.i(TAG, "login username == " + username
								+ "    pwd.size == " + pwd.length());

						username = GetAddressUtil.getCountryFixCode(code)
								+ username;

						simpleAccount = new SimpleAccount();
						simpleAccount.setUserAccount(username);
						simpleAccount.setUserPassword(pwd);
						simpleAccount.setServerUrl(enterServerView
								.getServerUrl());
						simpleAccount
								.setState(isDefault ? 0
										: 1);
						simpleAccount.setCountryCode(code);
						Global.IS_SUBACCOUNT_LOGIN = true;
						ReConnectBiz.backAccountReconnect(simpleAccount, 1);

						Intent registintent = new Intent(
								getApplicationContext(), MainActivity.class);
						registintent.putExtra("LOGIN_REG", true);
						startActivity(registintent);
					}
					break;
				case 112:
				case 113:
				case 1125:
					// This class never assigns flagVisable, so at its default of false the server
					// text in msg.obj is always shown.
					if (!flagVisable) {
						VrvLog.i(TAG, "登陆失败 -------  "
								+ !flagVisable);
						ToastUtil.showMessage(LoginMobileActivity.this,
								String.valueOf(msg.obj), Toast.LENGTH_SHORT);
					}

					break;
				// Reached when arg1 is 5000 or 5001; the nested switch tells a timeout (5001) apart.
				case 5001:
				case 5000: {
					int code = msg.arg1;
					switch (code) {
					case 5001:
						ToastUtil
								.showMessage(
										LoginMobileActivity.this,
										getString(R.string.tip_connection_timeout),
										Toast.LENGTH_SHORT);
						VrvLog.i(
								TAG,
								"LOGIN_DONE,"
										+ getString(R.string.tip_connection_timeout));
						break;
					default:

						ToastUtil
								.showMessage(
										LoginMobileActivity.this,
										getString(R.string.tip_login_fail)
												+ getString(R.string.error_code)
												+ msg.arg1, Toast.LENGTH_SHORT);
						VrvLog.i(TAG,
								"LOGIN_DONE,"
										+ getString(R.string.tip_login_fail));
						break;
					}
				}
					break;
				// Continues straight to MainActivity through doNext.
				case 1124: {
					doNext();
				}
					break;
				case 11100: {
					ToastUtil.showMessage(LoginMobileActivity.this,
							getString(R.string.ERRORCODE_11100), 0);
				}
					break;
				}}
				break;
			// Shows the logoff notice prepared in findViewById, centred over ll_login_return.
			case 1:
				if (pop != null) {
					pop.showAtLocation(ll_login_return, Gravity.CENTER, 0, 0);
					VrvLog.i(TAG, "LOGIN_DONE case 1");
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Starts reconnect mode 1 and opens MainActivity. Unlike the arg1 0 path, it does not record
	 * the server URL, save the offline password or set UPDATE_REG.
	 */
	public void doNext() {
		ReConnectBiz.reConnect(1);
		Intent registintent = new Intent(getApplicationContext(),
				MainActivity.class);
		registintent.putExtra("LOGIN_REG", true);
		startActivity(registintent);
		finish();
	}

	/**
	 * String.format puts code into the format specifier of the pop_user_logged_11x resource.
	 */
	private void showTick(int code) {

		String ms = IMApp.getApp().getString(R.string.pop_user_logged_11x);

		ToastUtil.showMessage(IMApp.getApp(), String.format(ms, code), 1);

	}

	/**
	 * Links the country picker launch in setListener to the check in onActivityResult.
	 */
	private final int REQUESTCODE = 0x001;

	public static void start(Context context, boolean isDefault) {
		start(context, isDefault, null);
	}

	/**
	 * FLAG_ACTIVITY_NEW_TASK lets callers that hold a non-activity Context start the screen.
	 */
	public static void start(Context context, boolean isDefault, Account account) {
		Intent intent = new Intent();
		intent.setClass(context, LoginMobileActivity.class);
		intent.putExtra("isDefault", isDefault);
		intent.putExtra("account", account);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	private String handlerMsg;
	private int handlercode;
	Account self = null;
	private String edited_server_content;
	Animation mAppHiddenAction, mAppShowAction;
	boolean flagVisable;

	/**
	 * Zero means neither privacy-prompt mode. Any other value that matches neither LoginGesturePwd
	 * constant also takes the plain finish and MainActivity paths.
	 */
	private int is_reset_gesture_pwd = 0;
	private PopupWindowSafety pop;
	private PopWindowInterface imginter;
	private PopupWindowSafety settingPop;
	/**
	 * Static, so it is shared across instances. Each findViewById rebinds it, and the login click
	 * and the welcome-picture path read the server from it.
	 */
	private static EditText ed_server_content;
	private LinearLayout ll_login_return;

	private SimpleAccount simpleAccount = null;
	/**
	 * Set only in loadViewLayout, when the config mark is empty.
	 */
	private Boolean modifyServer = false;

	private boolean isDefault = true;

	private String domain = "";

	private String allowRegist = null;

	/**
	 * Filled from msg.obj in case 113; an empty value leaves UPDATE_REG false.
	 */
	private String resultType = "";

	/**
	 * Starts ChatActivitySetTempView with operatedACT = 1 from a background thread. It checks the
	 * temporary view again, because IMApp may have gained it since onResume.
	 */
	public class TempChatThread extends Thread {
		public void run() {
			if (IMApp.getApp().getTempMainACTView() == null) {
				VrvLog.d(TAG + "MainActivity",
						"startActivity ChatActivitySetTempView");
				Intent cha = new Intent(LoginMobileActivity.this,
						ChatActivitySetTempView.class);
				cha.putExtra("operatedACT", 1);
				LoginMobileActivity.this.startActivity(cha);
			}
		}
	}

	@Override
	protected void onStop() {
		// Closes the progress popup before the activity stops, so it does not outlive the visible
		// screen.
		if (imginter != null) {
			imginter.dismiss();
		}
		super.onStop();
	}

	/**
	 * Shared click handler for the setting icon, the register link, the private-server link and
	 * the other-login button.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_login_setting:
			showSettingPop(v);
			break;
		case R.id.tv_renew_user:
			VrvLog.i(TAG, "go  RegistActivity");
			RegistActivity.start(this, true,
					enterServerView.getVisibility() == View.VISIBLE,
					enterServerView.getServerUrl(), isDefault);
			break;
		case R.id.tv_private_server:
			// Reveals the server entry and hides the link, one way only; nothing in this class
			// hides the server entry again.
			enterServerView.setVisibility(View.VISIBLE);
			tv_private_server.setVisibility(View.GONE);
			break;
		case R.id.bt_otherway_login:
			VrvLog.i(TAG, "go otherway login");
			LoginActivity.start(this,
					enterServerView.getVisibility() == View.VISIBLE,
					enterServerView.getServerUrl(), isDefault);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// data is null-checked because a cancelled picker may return none. Setting the code fires
		// the TextWatcher, which updates tx_country; the returned country name is only logged.
		if ((requestCode == REQUESTCODE)
				&& (resultCode == RESULT_OK) && data != null) {
			String code = data.getStringExtra("code");
			String country = data.getStringExtra("country");
			VrvLog.i(TAG, "code==" + code);
			VrvLog.i(TAG, "country==" + country);
			ed_countryCode.setText(code);
		} else if (requestCode == 3
				&& resultCode == 2 && data != null) {
			String serverUrl = data.getStringExtra("result");
			enterServerView.setServerUrl(serverUrl);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns VERIFY_RESULT false with RESULT_OK in either privacy mode. It returns false
		// for every key, so this override never marks an event as handled.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (is_reset_gesture_pwd == LoginGesturePwd.PRIVACY_PROMPT_RESET) {
				Intent intent = new Intent();
				intent.putExtra(LoginGesturePwd.VERIFY_RESULT, false);
				setResult(RESULT_OK, intent);
				VrvLog.i(TAG, "PRIVACY_PROMPT_RESET" + false);
				finish();
			} else if (is_reset_gesture_pwd == LoginGesturePwd.PRIVACY_PROMPT_LOGIN) {
				Intent intent = new Intent();
				intent.putExtra(LoginGesturePwd.VERIFY_RESULT, false);
				setResult(RESULT_OK, intent);
				VrvLog.i(TAG, "PRIVACY_PROMPT_LOGIN" + false);
				finish();
			} else {
				finish();
			}
		}
		return false;
	}

	private void showSettingPop(View v) {

		// Built once and then reused. Each of the four items only dismisses the popup.
		if (settingPop == null) {
			View view2 = LayoutInflater.from(context).inflate(
					R.layout.login_setting_pop, null);
			settingPop = new PopupWindowSafety(view2,
					LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT, true);
			settingPop.setOutsideTouchable(true);
			// A background drawable is set so that touching outside can dismiss the window on
			// older platform versions.
			settingPop.setBackgroundDrawable(new ColorDrawable(0x00000000));
			settingPop.setFocusable(true);
			LinearLayout set_default_ll = (LinearLayout) view2
					.findViewById(R.id.ll_setdefault);
			LinearLayout chang_psw_ll = (LinearLayout) view2
					.findViewById(R.id.ll_change_password);
			LinearLayout logout_ll = (LinearLayout) view2
					.findViewById(R.id.ll_logout);
			LinearLayout delete_history_ll = (LinearLayout) view2
					.findViewById(R.id.ll_delete_history);

			set_default_ll.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					settingPop.dismiss();
				}
			});

			chang_psw_ll.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					settingPop.dismiss();
				}
			});

			logout_ll.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					settingPop.dismiss();
				}
			});

			delete_history_ll.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					settingPop.dismiss();
				}
			});
		}

		// Tapping the setting icon again closes an open popup instead of stacking another one.
		if (settingPop.isShowing()) {
			settingPop.dismiss();
		} else {
			settingPop.showAsDropDown(v, 0, 0);
		}
	}

	/**
	 * 保存欢迎页欢迎图片
	 */
	private static void saveWelcomePic(final String netPath) throws Exception {

		// SyncHttpClient runs the request and its callback on the calling thread, which is why the
		// caller starts a new thread. The URL is read from PreLoginBiz.welcomePic at the time of
		// the request.
		AsyncHttpClient client = new SyncHttpClient();
		client.get(PreLoginBiz.welcomePic, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int i, Header[] headers, byte[] bytes) {
				InputStream is = new ByteArrayInputStream(bytes);
				FileUtil.save(is, netPath);
			}

			// On failure nothing is saved, while the "welcome" preference already points at
			// bgpath.
			@Override
			public void onFailure(int i, Header[] headers, byte[] bytes,
					Throwable throwable) {

			}
		});
	}

	/**
	 * 显示预配置信息
	 */
	public static Handler Visibilityhandler = new Handler() {
		// This uses the static tv_renew_user set in findViewById; it does nothing while no screen
		// holds it.
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (tv_renew_user == null) {
				return;
			}
			// Same rule as findViewById: only "1" shows the register link.
			if (IMApp.getApp().getUserProfile().getAllowRegist() != null
					&& IMApp.getApp().getUserProfile().getAllowRegist()
							.equals("1")) { // 是否允许注册
				tv_renew_user.setVisibility(View.VISIBLE);
			} else {
				tv_renew_user.setVisibility(View.GONE);
			}
		}
	};
}
