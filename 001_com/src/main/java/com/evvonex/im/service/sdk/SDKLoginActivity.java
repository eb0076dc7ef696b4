/*
 * Shows a login form on behalf of an SDK caller and reports the login outcome back to SDKService.
 * The launching intent can supply a status code and message for a notice popup, a transaction id,
 * the isAuto flag and an account name to prefill. Pressing login runs a pre-login first, then the
 * real login, both reporting to loginHandler. On success the activity binds SDKService, passes it
 * the result extras in onServiceConnected, then finishes. onStop and onDestroy release the
 * binding.
 */
package com.evvonex.im.service.sdk;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evlavik.login.SimpleAccount;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.LoginBiz;
import com.evvonex.im.biz.PreLoginBiz;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.net.handler.LoginHandler;
import com.evvonex.im.sdk.openapi.BundleClone;
import com.evvonex.im.sdk.openapi.IIMSDKService;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.ui.view.PopupWindowSafety;
import com.evvonex.im.utils.NetStatusUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.log.ImLog;

import java.sql.SQLException;

public class SDKLoginActivity extends Activity {
	Animation mAppShowAction;
	Animation mAppHiddenAction;
	/**
	 * Read as false in the 112 branch below; no line here sets it.
	 */
	boolean flagVisable;
	private String TAG = "SDKServiceL";
	private PopWindowInterface imginter;
	private LinearLayout ll_login_return;
	private EditText ed_loginusername_content;
	private EditText ed_loginpassword_content;
	private Button bt_login_button;
	private TextView tv_lost_user;
	private TextView tv_renew_user;
	private String handlerMsg;
	private int handlercode;
	/**
	 * Copied unchanged into the result extras so the caller can match the result to its request.
	 */
	private String transaction;
	private PopupWindowSafety pop;
	Account self = null;
	/**
	 * Defaults to true when the intent omits it; true reports result 1 and false reports result 2.
	 */
	boolean isAuto = true;
	/**
	 * Built in the login-result branch just before bindService and read in onServiceConnected, so
	 * it must be set before any bind.
	 */
	Intent returnData;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 加载布局
		initView();
	}

	/**
	 * @Description 加载界面、进行页面控件的初始化操作
	 */
	private void initView() {
		 loadViewLayout();
		 findViewById();
		 setListener();

	}

	/**
	 * 加载界面布局
	 */
	protected void loadViewLayout() {
		setContentView(R.layout.activity_login);
	}

	/**
	 * 查找View控件
	 */
	protected void findViewById() {
		ll_login_return = (LinearLayout) findViewById(R.id.ll_login_return);
		ed_loginusername_content = (EditText) findViewById(R.id.ed_loginusername_content);
		ed_loginpassword_content = (EditText) findViewById(R.id.ed_loginpassword_content);
		tv_lost_user = (TextView) findViewById(R.id.tv_lost_user);
		tv_renew_user = (TextView) findViewById(R.id.tv_renew_user);
		tv_lost_user.setVisibility(View.GONE);
		tv_renew_user.setVisibility(View.GONE);
		bt_login_button = (Button) findViewById(R.id.bt_login_button);

		// With no extras, handlercode stays 0, so no notice popup is built.
		Intent intent = getIntent();
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			handlercode = bundle.getInt("messageCode");
			handlerMsg = bundle.getString("handlerMsg");
			transaction = intent.getStringExtra("transaction");
			isAuto =intent.getBooleanExtra("isAuto", true);
		}
		// A supplied account name takes precedence; the stored local account is looked up only
		// when none is given, so self stays null otherwise.
		String registAccount = intent.getStringExtra("registAccount");
		if (registAccount != null && !registAccount.isEmpty()) {
			ed_loginusername_content.setText(registAccount);
		} else {
			try {
				self = AccountDao.getSelf();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
		// When the stored account is used, its user name is prefilled and the password field is
		// cleared so it must be typed again.
		if (self != null) {
			// 显示本地用户帐号
			ed_loginusername_content.setText(self.getUserName());
			// 密码为空
			ed_loginpassword_content.setText("");
		}

		// The popup is built only for these three codes, with handlerMsg as its text; for code
		// 1202 and message "x" the popup shows "x".
		if (handlercode == 113
				|| handlercode == 1202
				|| handlercode == 1304) {
			// 弹窗提示
			if (pop == null || !pop.isShowing()) {
				View view = getLayoutInflater().inflate(R.layout.pop_normal,
						null);
				pop = new PopupWindowSafety(view, WindowManager.LayoutParams.WRAP_CONTENT,
						WindowManager.LayoutParams.WRAP_CONTENT, true);
				pop.setAnimationStyle(R.style.acme_anim_fade_inoff);
				pop.setOutsideTouchable(true);
				pop.setFocusable(true);
				TextView noramlconfrim = (TextView) view
						.findViewById(R.id.confrim);
				TextView normalalert = (TextView) view
						.findViewById(R.id.aletmsg);
				TextView normaledi = (TextView) view
						.findViewById(R.id.edition);

				normaledi.setText(R.string.tv_logoff_notification);
				normalalert.setText(handlerMsg);
				noramlconfrim.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						pop.dismiss();
					}
				});
			}
		}
		// Always posted, even when no popup was built; case 1 of the handler skips the show when
		// pop is null. The one-second delay lets the activity window appear before showAtLocation
		// anchors the popup to ll_login_return.
		Message msg = Message.obtain();
		msg.arg2 = 1;
		loginHandler.sendMessageDelayed(msg, 1000);
	};

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * @Description 设置按钮的监听器
	 */
	public void setListener() {
		ll_login_return.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();

			}
		});

		/**
		 * 登录按钮
		 */
		bt_login_button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ImLog.i(TAG, "user is  Logining . . .");

				InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
				// Hides the soft keyboard before validation so it does not cover the toasts.
				imm.hideSoftInputFromWindow(bt_login_button.getWindowToken(),0); //强制隐藏键盘

				// 检查网络
				if (!NetStatusUtil.havActiveNet(IMApp.getApp())) {
					ToastUtil.showMessageShort(SDKLoginActivity.this,
							R.string.network_interruption);

				} else {
					String username = ed_loginusername_content.getText().toString();
					String pwd = ed_loginpassword_content.getText().toString();

					/**
					 * 帐号密码为空时，提示用户
					 */
					if (username.equals("") || pwd.equals("")) {
						ToastUtil.showMessage(SDKLoginActivity.this,
								getString(R.string.tip_input_user_pwd),
								Toast.LENGTH_SHORT);

					} else {
						// Dismissed later when pre-login fails, on arg2 5000, or when the login
						// result arrives.
						imginter = new PopWindowInterface(SDKLoginActivity.this,
								v);
						/**
						 * 预登录
						 */
						ImLog.e(TAG, "prelogin");
						// The pre-login result arrives in loginHandler with arg2 113; success
						// there starts the actual login.
						PreLoginBiz.preLogin(username, null, loginHandler);
					}
				}

			}

		});
	}
	/**
	 * 登录Handler
	 */
	private LoginHandler loginHandler = new LoginHandler() {
		@Override
		public String getUser() {
			// Reads the field live, so it returns whatever name is typed at the time the handler
			// asks.
			String user = ed_loginusername_content.getText().toString();
			return user;
		}

		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			// Messages are routed by arg2; what and arg1 carry the status within each type.
			int type = msg.arg2;
			switch (type) {
			case 1:
				// 延时显示弹窗
				if (pop != null) {
					pop.showAtLocation(ll_login_return, Gravity.CENTER, 0, 0);
				}

				break;
			case 113:
				// what 0 means pre-login succeeded; otherwise the toast appends arg1 as the error
				// code.
				if (msg.what == 0) {
					// 开始登录
					String username = ed_loginusername_content.getText()
							.toString();
					String pwd = ed_loginpassword_content.getText().toString();
					ImLog.e(TAG, "login user == " + username + "    pwd.size == "
							+ pwd.length());
					SimpleAccount simpleAccount = new SimpleAccount();
					simpleAccount.setUserAccount(username);
					simpleAccount.setUserPassword(pwd);
					// The country code is fixed, so every login from this screen is sent with 86.
					simpleAccount.setCountryCode("86");
					LoginBiz.login(simpleAccount, loginHandler);
				} else {
					if (imginter != null) {
						imginter.dismiss();
					}
					// 给予弹出提示
					ToastUtil.showMessage(SDKLoginActivity.this,
							getString(R.string.tip_prelogin_fail)
									+ getString(R.string.error_code)
									+ msg.arg1, Toast.LENGTH_SHORT);

				}

				break;
			case 5000:
				if (imginter != null) {
					imginter.dismiss();
				}
				break;
			// Login result: arg1 is the status code, and the pending indicator is dismissed before
			// acting on it.
			case 33:
				int code = msg.arg1;
				if (imginter != null) {
					imginter.dismiss();
				}
				switch (code) {
				case 113:
				// Codes 113 and 0 both count as success. For example, with isAuto false the intent
				// carries from 100, result 2 and the transaction.
				case 0:
					// 跳转
					returnData = new Intent(IMApp.getApp(),SDKService.class);
					returnData.putExtra("from", 100);
					if (isAuto) {
						returnData.putExtra("result", 1);
					} else {
						returnData.putExtra("result", 2);
					}
					returnData.putExtra("transaction", transaction);
					// isBound records the bind request so onDestroy can release it even if the
					// connection never completes.
					isBound = bindService(returnData, conn, Context.BIND_AUTO_CREATE);
					break;
				case 112:

					// flagVisable is false unless set elsewhere, so this toast is normally shown.
					if (!flagVisable) {
						Log.i(TAG, "登陆失败 -------  " + (flagVisable ? false : true));
						ToastUtil.showMessage(SDKLoginActivity.this,
								getString(R.string.tip_user_pwd_error),
								Toast.LENGTH_SHORT);
					}
					break;

				case 5001:
				case 5000:
					// Code 5001 shows a timeout message; 5000 shows the generic failure text with
					// the code appended, for example "…5000".
					switch (code) {
					case 5001:
						ToastUtil.showMessage(SDKLoginActivity.this,
								getString(R.string.tip_connection_timeout),
								Toast.LENGTH_SHORT);
						break;

					default:
						ToastUtil.showMessage(SDKLoginActivity.this,
								getString(R.string.tip_login_fail)
										+ getString(R.string.error_code) + code,
								Toast.LENGTH_SHORT);
						break;
					}
					break;

				default:
					break;
				}
				break;
			default:
				break;
			}
		}
	};
	boolean isServiceConn = false;
	boolean isBound = false;
	private ServiceConnection conn = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			Log.i("SDKServiceL","onServiceDisconnected login service == " + name);

		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			Log.i("SDKServiceL","onServiceConnected login service == " + service);
			// Signals onStop that the connection completed and the binding can be released there.
			isServiceConn = true;
			// A binder that is an IIMSDKService goes through the AIDL proxy and receives the
			// extras wrapped in BundleClone; an SDKService.SDKServiceBinder gets the service
			// object itself and its setResult is called with the plain extras.
			if(service instanceof IIMSDKService){
				//外部sdk
				IIMSDKService mSDKService = IIMSDKService.Stub.asInterface(service);
				try {
					mSDKService.setResult(new BundleClone(returnData.getExtras()));
				} catch (RemoteException e) {
					e.printStackTrace();
				}
			}else if(service instanceof SDKService.SDKServiceBinder){
				//APP内部sdk
				SDKService mSDKService = ((SDKService.SDKServiceBinder) service).getService();
				mSDKService.setResult(returnData.getExtras());
			}
			// Finishes even if setResult threw, which triggers onStop and the unbind.
			finish();
		}
	};

	@Override
	protected void onStop() {
		if (imginter != null) {
			imginter.dismiss();
		}
		// isServiceConn is only set in onServiceConnected, so unbinding here is skipped if the bind
		// never connected; onDestroy releases it then.
		if(isServiceConn){
			unbindService(conn);
			// Clearing isBound prevents onDestroy from unbinding a second time.
			isBound = false;
		}
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		// Covers a bind that was requested but never connected, which onStop leaves in place.
		if (isBound) {
			unbindService(conn);
			isBound = false;
		}
		super.onDestroy();
	}

}
