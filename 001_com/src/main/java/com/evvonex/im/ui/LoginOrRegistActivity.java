/*
 * Runs the app's entry screen, which shows a splash image plus login and register buttons, and can
 * log in automatically when saved credentials allow it. loadViewLayout reads the intent extras
 * and, through preLog, the current account, which sets the autologin and gesture_pwd_result flags
 * that findViewById, onResume and myhandler read later. onResume calls autoLogin, which posts
 * delayed messages to myhandler; that handler polls the update code and login state on two-second
 * timers, retries reconnects, and routes to gesture verification, MainActivity or nothing. A
 * second path runs when a crash was recorded: it copies the last crash log, uploads it through
 * buddyhandler, and posts the returned URL to a crash-report host. onStop cancels pending polling,
 * and each onResume restarts it.
 */
package com.evvonex.im.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.ReConnectBiz;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.net.NetUtils;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.ui.privacy.LoginGesturePwd;
import com.evvonex.im.ui.view.MyPopWindow;
import com.evvonex.im.ui.view.PopupWindowSafety;
import com.evvonex.im.ui_renew.MainActivity;
import com.evvonex.im.upgrademodule.NormalUpdateUtils;
import com.evvonex.im.utils.CommonUtil;
import com.evvonex.im.utils.FileUtil;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.NetStatusUtil;
import com.evvonex.im.utils.SPutil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.UserProfile;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.utils.log.VrvLog;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * findViewById reads autologin and isDefault, which loadViewLayout sets, so those flags are only
 * meaningful once loadViewLayout has run.
 */
public class LoginOrRegistActivity extends BaseActivity {

	/**
	 * These three values are msg.what codes for myhandler, which also handles what == 0, so they
	 * must stay distinct from 0 and from each other.
	 */
	private static final int WAIT_UPDATE = 888;

	private static final int WAIT_LOGIN = 999;
	private static final int WAIT_RECONNECT = 10010;

	private static int GETCODE = 1;
	/**
	 * SETCODE is the mode passed to CommonUtil.syncLoginParam in loadViewLayout.
	 */
	private static int SETCODE = 0;

	/**
	 * True means the gesture check is not needed or has passed. False sends every login route
	 * through LoginGesturePwd first. preLog and findViewById only ever set it to true;
	 * onActivityResult can set it either way.
	 */
	private boolean gesture_pwd_result = false;
	private boolean isConnect = false;
	/**
	 * Set to true only by preLog, and only when the account has a stored password and both the
	 * save-password and auto-login preferences are on. Nothing in this class clears it.
	 */
	private boolean autologin = false;
	/**
	 * Set only by NoticeRefreshConnect.
	 */
	private boolean isSernotice = false;

	private ImageView iv_splash_screen;
	private Button bt_regist;
	private Button bt_login;
	private Button bt_cancel_autologin;
	private TextView tv_autologin_num;
	private NormalUpdateUtils updateutils;
	private UserProfile userProfile;
	/**
	 * Static, so it keeps its value across instances. preLog only updates it when the stored
	 * account has a username.
	 */
	private static int loginType;
	private String TAG = LoginOrRegistActivity.class.getSimpleName();
	private String uname = "";

	private Handler mHandler;
	/**
	 * allowRegist is null until something assigns it.
	 */
	private String allowRegist = null;
	/**
	 * Read from the "isDefault" extra, which defaults to true. Only default launches run preLog,
	 * create updateutils and can auto-login.
	 */
	private boolean isDefault = true;

	/**
	 * Taken from the "domain" extra. It is null when the extra is absent, and it is forwarded
	 * as-is to LoginMobileActivity and RegistActivity.
	 */
	private String domain = "";
	private RelativeLayout rl__title;
	private LinearLayout ll_bg;
	private TextView tv_pop_ok;
	private LinearLayout ll_setting_iv_return;

	private SharedPreferences share;
	private Locale locale;

	private ImageView vrv_logo;

	/**
	 * Delegates to the three-argument form with no account.
	 */
	public static void start(Context context, boolean isDefault) {
		start(context, isDefault, null);
	}

	/**
	 * FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as the application, start this
	 * screen. Passing account through putExtra requires Account to be Parcelable or Serializable.
	 */
	public static void start(Context context, boolean isDefault, Account account) {
		Intent intent = new Intent();
		intent.setClass(context, LoginOrRegistActivity.class);
		intent.putExtra("isDefault", isDefault);
		intent.putExtra("account", account);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * Loads the current account and derives the login flags from it. A lookup failure or a missing
	 * account falls back to a blank Account. Because the flags are only ever switched on here,
	 * calling it again from onClick cannot turn auto-login off.
	 */
	private void preLog() {

		Account account = null;
		try {
			account = AccountDao.getCurAccount();
			if (account != null) {
				account.getExt1();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
		if (account == null) {
			account = new Account("");
		}
		if (account != null) {
			uname = account.getUserName();
			if (TextUtils.isEmpty(uname)) {
				// With no stored username, a fixed placeholder name is used and loginType keeps
				// whatever value it already had.
				uname = "11087654321";
				account.setUserName(uname);
			} else {
				loginType = account.getUserType();
			}
			// Auto-login needs three things at once: a stored password, savePassword() true, and
			// getAutoLogin() true. Any one missing leaves autologin false.
			if (!TextUtils.isEmpty(account.getPasswd())) {
				if (SPutil.getInstance().getSavePassword() && SPutil.getInstance().getAutoLogin())
					autologin = true;
			}
			// An empty gesture password means no gesture screen is needed. Here the check uses
			// isEmpty, while findViewById checks only for null.
			if (TextUtils.isEmpty(account.getGesturePwd())) {
				gesture_pwd_result = true;
			}
			VrvLog.i(TAG, "loginType==" + loginType);
		}
		VrvLog.i(TAG, "start pre login for server......");
	}

	/**
	 * Builds the layout and reads the launch extras. preLog runs only for default launches, so
	 * non-default launches never auto-login.
	 */
	@Override
	protected void loadViewLayout() {

		setContentView(R.layout.activity_loginorregist);

		Intent intent = getIntent();

		isDefault = intent.getBooleanExtra("isDefault", true);
		domain = intent.getStringExtra("domain");
		VrvLog.d(TAG, "isDefault=" + isDefault);

		if (isDefault) {
			// 获取默认的Config参数
			CommonUtil.syncLoginParam(IMApp.getApp(), SETCODE);
			// preLog runs after syncLoginParam, so the default login config is already in place
			// when the account is read.
			preLog();
		}
		// This Handler is created on the calling thread, which is the UI thread, so runnables
		// posted to it run there.
		mHandler = new Handler();

		// The background thread only posts a runnable; deleteFile itself runs on mHandler's
		// thread, which is the UI thread.
		new Thread() {
			public void run() {
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						deleteFile();
					}
				});
			}
		}.start();

		userProfile = IMApp.getApp().getUserProfile();
		// 检测是否有异常日志
		if (!autologin) {
			if (IMApp.getApp().getUserProfile().isHaveCrash()) {
				Message msg = Message.obtain();
				msg.what = -1;
				handler.sendMessageDelayed(msg, 1000);
			}
		}
	}

	/**
	 * Recursively removes the Imdownload and IM folders under the external storage root, if they
	 * exist.
	 */
	public void deleteFile() {
		String keyword = "/Imdownload/";
		String keywords = "/IM/";
		String SDPATH = Environment.getExternalStorageDirectory() + keyword;
		String IMPATH = Environment.getExternalStorageDirectory() + keywords;
		File file = new File(SDPATH);
		if (file.exists()) {
			deleteDir(file);
		}
		File imfile = new File(IMPATH);
		if (imfile.exists()) {
			deleteDir(imfile);
		}
	}

	/**
	 * Deletes depth-first, so children go before their parent. It stops at the first failed delete
	 * and returns false, which leaves the rest in place. For a folder a holding file b, it deletes
	 * b, then a, and returns true.
	 */
	private static boolean deleteDir(File dir) {
		if (dir.isDirectory()) {
			String[] children = dir.list();
			for (int i = 0; i < children.length; i++) {
				boolean success = deleteDir(new File(dir, children[i]));
				if (!success) {
					return false;
				}
			}
		}
		return dir.delete();
	}

	/**
	 * Cancels pending polling so the auto-login cycle stops while the screen is hidden.
	 * WAIT_RECONNECT is not removed, so one that is already queued still fires.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		myhandler.removeMessages(WAIT_UPDATE);
		myhandler.removeMessages(WAIT_LOGIN);
	}

	/**
	 * Every resume with autologin set calls autoLogin again, which restarts the timed polling that
	 * onStop cancelled.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (autologin) {
			autoLogin();
		}
	}

	@Override
	protected void findViewById() {
		iv_splash_screen = (ImageView) findViewById(R.id.iv_splash_screen);
		bt_regist = (Button) findViewById(R.id.bt_regist);
		bt_login = (Button) findViewById(R.id.bt_login);
		tv_autologin_num = (TextView) findViewById(R.id.tv_autologin_num);
		bt_cancel_autologin = (Button) findViewById(R.id.bt_cancel_login);
		rl__title = (RelativeLayout) findViewById(R.id.rl__title);
		ll_bg = (LinearLayout) findViewById(R.id.ll_bg);
		tv_pop_ok = (TextView) findViewById(R.id.tv_pop_ok);
		ll_setting_iv_return = (LinearLayout) findViewById(R.id.ll_setting_iv_return);
		vrv_logo = (ImageView) findViewById(R.id.vrv_logo);
		vrv_logo.setVisibility(View.GONE);
		checkCanRegist();
		// The gesture password is read again from AccountDao.getSelf(). When auto-login is on and
		// there is no gesture password (null), the gesture step is skipped.
		String gesture_pwd = null;
		try {
			gesture_pwd = AccountDao.getSelf().getGesturePwd();
		} catch (SQLException e) {
			e.printStackTrace();
		}

		if (autologin && gesture_pwd == null)
			gesture_pwd_result = true;
		ImLog.i(TAG, "autologin----->>" + autologin);
		ImLog.i(TAG, "gesture_pwd_result----->>" + gesture_pwd_result);
		VrvLog.i(TAG, "check apk is need update");

		isConnect = true;
		// updateutils is only created for default launches. Its other uses follow the same rule:
		// the bt_login branch checks isDefault, and WAIT_UPDATE is posted only by autoLogin, which
		// needs autologin, which preLog sets only when isDefault.
		if (isDefault) {
			updateutils = NormalUpdateUtils.getInstance();
		}

		initSplashScreen();

		// Non-default launches show the login and register buttons, the title bar and the
		// background panel straight away.
		if (!isDefault) {
			bt_regist.setClickable(true);
			bt_regist.setBackgroundResource(R.drawable.login_button_style);
			bt_regist.setVisibility(View.VISIBLE);
			bt_login.setClickable(true);
			bt_login.setBackgroundResource(R.drawable.login_button_style);
			bt_login.setVisibility(View.VISIBLE);
			vrv_logo.setVisibility(View.GONE);
			rl__title.setVisibility(View.VISIBLE);
			ll_bg.setVisibility(View.VISIBLE);
		}
	}

	private void initSplashScreen() {
		String bgimagePath = getSharedPreferences("bgresource", MODE_PRIVATE).getString("welcome", "");
		if (ImageUtil.fileIsExists(bgimagePath)) {
			ImageLoader.getInstance().displayImage("file://" + bgimagePath, iv_splash_screen);
		} else if (!TextUtils.isEmpty(bgimagePath)) {
			ImageLoader.getInstance().displayImage(bgimagePath, iv_splash_screen);
		}
	}

	private void checkCanRegist() {
	}

	/**
	 * Hides the manual buttons and shows the logo. If the profile is already logged in, WAIT_LOGIN
	 * follows in two seconds and cancel is hidden. Otherwise it reconnects, shows cancel and
	 * checks the update state in two seconds. Cancel opens LoginMobileActivity and finishes this
	 * screen.
	 */
	private void autoLogin() {
		bt_regist.setVisibility(View.GONE);
		bt_login.setVisibility(View.GONE);
		vrv_logo.setVisibility(View.VISIBLE);
		ImLog.d("autoLogin", "IMApp.getApp().getUserProfile().isLogin():"
				+ IMApp.getApp().getUserProfile().isLogin());
		if (IMApp.getApp().getUserProfile().isLogin()) {
			ImLog.d("autoLogin", "WAIT_LOGIN**************");
			bt_cancel_autologin.setVisibility(View.GONE);
			myhandler.sendEmptyMessageDelayed(WAIT_LOGIN, 2000);
		} else {
			ImLog.d("autoLogin", "WAIT_UPDATE***************");
			bt_cancel_autologin.setVisibility(View.VISIBLE);
			ReConnectBiz.reConnect(2);
			myhandler.sendEmptyMessageDelayed(WAIT_UPDATE, 2000);
		}
		bt_cancel_autologin.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(IMApp.getApp(), LoginMobileActivity.class);
				intent.putExtra("isDefault", isDefault);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				finish();
			}
		});
		changeLanguage();
	}

	/**
	 * 如果语言和系统语言不一致，则改变语言
	 */
	private void changeLanguage() {
		// Preference id 1, the default, means follow the system. For example, id 3 gives
		// Locale.ENGLISH ("en"); on a device whose default language is "zh", the two differ and
		// Utils.changeLanguage is called. With id 1 the languages always match, so nothing
		// changes.
		share = context.getSharedPreferences("APP_LANGUAGE", Context.MODE_PRIVATE);
		int chooseLanId = share.getInt("APP_LANGUAGE_RADIO", 1);
		switch (chooseLanId) {
		case 1: // 跟随系统
			locale = Locale.getDefault();
			break;
		case 2: // 中文
			locale = Locale.SIMPLIFIED_CHINESE;
			break;
		case 3: // 英文
			locale = Locale.ENGLISH;
			break;
		default:
			break;
		}
		String currentLan = locale.getLanguage();

		if (!TextUtils.isEmpty(currentLan) && !currentLan.equalsIgnoreCase(Locale.getDefault().getLanguage())) {
			Utils.changeLanguage(context, locale);
		}
	}

	/**
	 * This activity handles clicks for four views. The cancel-autologin button gets its own
	 * listener in autoLogin.
	 */
	@Override
	protected void setListener() {
		bt_login.setOnClickListener(this);
		bt_regist.setOnClickListener(this);
		ll_setting_iv_return.setOnClickListener(this);
		tv_pop_ok.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_setting_iv_return:
			finish();
			break;
		case R.id.bt_login:
			// On a default launch, update code 1 keeps the user here: preLog runs again and
			// LoginMobileActivity is not opened.
			if (isDefault) {
				int verifyUpdateApk_login = updateutils.getUpdateCode();
				ImLog.i(TAG, "verifyUpdateApk_login----->>" + verifyUpdateApk_login);
				if (verifyUpdateApk_login == 1) {
					preLog();
					VrvLog.i(TAG, " , return :" + verifyUpdateApk_login);
					return;
				}
			}
			VrvLog.d(TAG, "bt_login isDefault===========>" + isDefault);
			Intent intent = new Intent(this, LoginMobileActivity.class);
			intent.putExtra("isDefault", isDefault);
			intent.putExtra("domain", domain);
			startActivity(intent);
			VrvLog.i(TAG, "go LoginMobileActivity");
			break;
		case R.id.bt_regist:
			Intent regist = new Intent(getApplicationContext(), RegistActivity.class);
			regist.putExtra("isDefault", isDefault);
			regist.putExtra("domain", domain);
			regist.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(regist);
			VrvLog.i(TAG, "go RegistActivity");
			break;
		case R.id.tv_pop_ok:
			ll_bg.setVisibility(View.GONE);
			break;
		}
	}

	/**
	 * Only result -5 shows a toast; every other value is ignored.
	 */
	public void showToast(int result) {
		if (result == -5) {
			ToastUtil.showMessage(this, getString(R.string.tip_get_version_config_fail), 1);
		}
	}

	/**
	 * Always records that a connection notice arrived. isConnect follows the notice only when not
	 * auto-logging in.
	 */
	@Override
	protected void NoticeRefreshConnect(boolean isconnect) {
		isSernotice = true;
		if (!autologin) {
			if (isconnect) {
				isConnect = true;
			} else {
				isConnect = false;
			}
		}
	}

	/**
	 * Shows a centred popup with two choices, mobile login or the other login screen; each choice
	 * dismisses the popup before opening its activity.
	 */
	protected void initPopuptWindow(View v) {
		View view = this.getLayoutInflater().inflate(R.layout.login_type_popu, null);
		final PopupWindow pop = new PopupWindowSafety(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

		pop.setOutsideTouchable(true); // 设置允许在外点击消失
		pop.setBackgroundDrawable(new ColorDrawable(0)); // 要想使点击外面能够消失必须设置背景颜色
		pop.setFocusable(true);
		RelativeLayout rl_login_mobile = (RelativeLayout) view.findViewById(R.id.rl_login_mobile);
		RelativeLayout rl_login_other = (RelativeLayout) view.findViewById(R.id.rl_login_other);
		rl_login_mobile.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				pop.dismiss();
				Intent login = new Intent(getApplicationContext(), LoginMobileActivity.class);
				login.putExtra("isDefault", isDefault);
				login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(login);
			}
		});
		rl_login_other.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				pop.dismiss();
				Intent login = new Intent(getApplicationContext(), LoginActivity.class);
				login.putExtra("isDefault", isDefault);
				login.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(login);
			}
		});
		// The popup is centred on the given view's window, shifted 15 pixels left.
		pop.showAtLocation(v, Gravity.CENTER, -15, 0);
	}

	/**
	 * count and retry belong to this single handler instance, so they carry over between messages.
	 * count is shared by the WAIT_UPDATE and WAIT_LOGIN phases, and each phase resets it before
	 * handing over.
	 */
	private IMHandler myhandler = new IMHandler() {
		int count = 0;
		int retry = 1;

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			checkCanRegist();
			switch (msg.what) {
			case 0:
				// A what == 0 message with arg2 3000 stops both polling loops before
				// showUpdateServerPop is shown.
				if (msg.arg2 == 3000) {
					removeMessages(WAIT_UPDATE);
					removeMessages(WAIT_LOGIN);
					showUpdateServerPop();
				}
				break;

			case WAIT_UPDATE:
				// Removing queued copies first means only the reschedule below can trigger the
				// next check.
				removeMessages(WAIT_UPDATE);
				int updateCode = updateutils.getUpdateCode();
				ImLog.i(TAG, "updateCode----->>" + updateCode);
				// -5: no response from the update config server
				if (updateCode == -5) {
					VrvLog.i(TAG, "WAIT_UPDATE,updateCode == NormalUpdateUtils.NORESPONSECODE");
					ImLog.i(TAG,"测试代码91");
					// count++ compares the old value. Counts 0 to 4 each reschedule, so up to five
					// retries two seconds apart. On the sixth -5 result, count (now 6) is reset to
					// 0 and the failure toast shows.
					if (count++ < 5) {
						ImLog.i(TAG, "get update config, delay~~" + count);
						ImLog.i(TAG,"测试代码1");
						VrvLog.i(TAG, "WAIT_UPDATE,count=" + count);
						ToastUtil.showMessage(LoginOrRegistActivity.this, getString(R.string.tip_prelogin),
								0);
						myhandler.sendEmptyMessageDelayed(WAIT_UPDATE, 2000);
						ImLog.i(TAG,"测试代码2");
					} else {
						ImLog.i(TAG,"测试代码3");
						VrvLog.i(TAG, "WAIT_UPDATE,count=" + count);
						count = 0;
						ToastUtil.showMessage(LoginOrRegistActivity.this, getString(R.string.tip_prelogin_fail)
								+ getString(R.string.server_av) + getString(R.string.error_code)
								+ "-5", 1);
						// Even after the update check gives up, an already logged-in profile or an
						// auto-login still goes on to the gesture check or WAIT_LOGIN.
						if (IMApp.getApp().getUserProfile().isLogin()) {
							ImLog.i(TAG,"测试代码110");
							if (!gesture_pwd_result) {
								ImLog.i(TAG,"测试代码4");
								VrvLog.i(TAG, "WAIT_UPDATE,count == 5, isLogin == true, go to LoginGestruePwd");
								Bundle bundle = new Bundle();
								bundle.putInt("privacy_tag", LoginGesturePwd.PRIVACY_PROMPT_LOGIN);
								Intent intent = new Intent(LoginOrRegistActivity.this, LoginGesturePwd.class);
								intent.putExtras(bundle);
								startActivityForResult(intent, 1);
								ImLog.i(TAG,"测试代码5");
							} else {
								ImLog.i(TAG,"测试代码6");
								VrvLog.i(TAG, "WAIT_UPDATE,count == 5, isLogin == true, go to WAIT_LOGIN");
								myhandler.sendEmptyMessage(WAIT_LOGIN);
								ImLog.i(TAG,"测试代码7");
							}
						} else {
							if (autologin) {
								if (!gesture_pwd_result) {
									ImLog.i(TAG,"测试代码8");
									VrvLog.i(TAG, "WAIT_UPDATE,count == 5, isLogin == false, go to LoginGestruePwd");
									Bundle bundle = new Bundle();
									bundle.putInt("privacy_tag", LoginGesturePwd.PRIVACY_PROMPT_LOGIN);
									Intent intent = new Intent(LoginOrRegistActivity.this, LoginGesturePwd.class);
									intent.putExtras(bundle);
									startActivityForResult(intent, 1);
									ImLog.i(TAG,"测试代码9");
								} else {
									ImLog.i(TAG,"测试代码10");
									VrvLog.i(TAG, "WAIT_UPDATE,count == 5, isLogin == false, go to WAIT_LOGIN");
									ToastUtil.showMessage(LoginOrRegistActivity.this,
											getString(R.string.tip_logining), 1);
									ReConnectBiz.reConnect(2);
									myhandler.sendEmptyMessage(WAIT_LOGIN);
									ImLog.i(TAG,"测试代码11");
								}
							} else {
								ImLog.i(TAG,"这是添加的注释代码----->>进到这里面程序就崩溃了4");
								VrvLog.i(TAG, "WAIT_UPDATE,count == 5, isLogin == false, autologin == false ");
							}
						}
						ImLog.i(TAG,"测试代码87");
					}
					ImLog.i(TAG,"测试代码100");
					return;
				} else {
					// Any other update code resets count so that WAIT_LOGIN starts its own polling
					// from zero.
					count = 0;
				}
				// 1: forced update
				if (updateCode != 1) {
					ImLog.i(TAG,"测试代码12");
					VrvLog.i(TAG, "WAIT_UPDATE,updateCode != NormalUpdateUtils.UPDATE_FORCE");
					if (IMApp.getApp().getUserProfile().isLogin()) {
						ImLog.i(TAG,"测试代码13");
						if (!gesture_pwd_result) {
							ImLog.i(TAG,"测试代码14");
							VrvLog.i(TAG, "WAIT_UPDATE,isLogin == true, go to LoginGestruePwd");
							Bundle bundle = new Bundle();
							bundle.putInt("privacy_tag", LoginGesturePwd.PRIVACY_PROMPT_LOGIN);
							Intent intent = new Intent(LoginOrRegistActivity.this, LoginGesturePwd.class);
							intent.putExtras(bundle);
							startActivityForResult(intent, 1);
							ImLog.i(TAG,"测试代码15");
						} else {
							ImLog.i(TAG,"测试代码16");
							VrvLog.i(TAG, "WAIT_UPDATE, isLogin ==  true, go to WAIT_LOGIN");
							myhandler.sendEmptyMessage(WAIT_LOGIN);
							ImLog.i(TAG,"测试代码17");
						}
						ImLog.i(TAG,"测试代码18");
					} else {
						ImLog.i(TAG,"测试代码19");
						if (autologin) {
							ImLog.i(TAG,"测试代码20");
							if (!gesture_pwd_result) {
								ImLog.i(TAG,"测试代码21");
								VrvLog.i(TAG, "WAIT_UPDATE,isLogin == false, go to LoginGestruePwd");
								Bundle bundle = new Bundle();
								bundle.putInt("privacy_tag", LoginGesturePwd.PRIVACY_PROMPT_LOGIN);
								Intent intent = new Intent(LoginOrRegistActivity.this, LoginGesturePwd.class);
								intent.putExtras(bundle);
								startActivityForResult(intent, 1);
								ImLog.i(TAG,"测试代码22");
							} else {
								ImLog.i(TAG,"测试代码23");
								VrvLog.i(TAG, "WAIT_UPDATE, isLogin ==  false, go to WAIT_LOGIN");
								ToastUtil.showMessage(LoginOrRegistActivity.this, getString(R.string.tip_logining),
										1);
								ReConnectBiz.reConnect(2);
								myhandler.sendEmptyMessage(WAIT_LOGIN);
								ImLog.i(TAG,"测试代码24");
							}
							ImLog.i(TAG,"测试代码25");
						} else {
							ImLog.i(TAG,"测试代码26");
							ImLog.i(TAG,"这是添加的注释代码----->>进到这里面程序就崩溃了");
							ImLog.i(TAG,"测试代码27");
							VrvLog.i(TAG, "WAIT_UPDATE, isLogin ==  false, autologin == false , end");
						}
						ImLog.i(TAG,"测试代码28");
					}
					ImLog.i(TAG,"测试代码29");
					return;
				} else {
					ImLog.i(TAG,"这是添加的注释代码----->>进到这里面程序就崩溃了3");
					return;
				}

			case WAIT_LOGIN:
				ImLog.i(TAG,"测试代码30");
				// The flag is set on every WAIT_LOGIN message, whichever branch follows.
				Global.ISAUTOLOGIN_TELL_SERVICE = true;
				removeMessages(WAIT_LOGIN);
				ImLog.i(TAG, "WAIT_LOGIN gesture----->>" + !gesture_pwd_result);
				VrvLog.i(TAG, "WAIT_LOGIN");
				if (IMApp.getApp().getUserProfile().isLogin()) {
					ImLog.i(TAG,"测试代码31");
					if (!gesture_pwd_result) {
						ImLog.i(TAG,"测试代码32");
						VrvLog.i(TAG, "WAIT_LOGIN, isLogin ==  true, go to LoginGesturePwd");
						Bundle bundle = new Bundle();
						bundle.putInt("privacy_tag", LoginGesturePwd.PRIVACY_PROMPT_LOGIN);
						Intent intent = new Intent(LoginOrRegistActivity.this, LoginGesturePwd.class);
						intent.putExtras(bundle);
						startActivityForResult(intent, 1);
						ImLog.i(TAG,"测试代码33");
					} else {
						VrvLog.i(TAG, "WAIT_LOGIN, isLogin ==  true, go to MainActivity");
						ImLog.i(TAG,"测试代码34");
						// OFFLINE_REG carries whether a network is active at this moment.
						// WAIT_RECONNECT is queued on myhandler before finish() and stays queued
						// after it.
						Intent intent = new Intent(IMApp.getApp(), MainActivity.class);
						intent.setAction(Intent.ACTION_MAIN);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.putExtra("LOGIN_REG", true);
						intent.putExtra("OFFLINE_REG", NetStatusUtil.havActiveNet(IMApp.getApp()));
						startActivity(intent);
						myhandler.sendEmptyMessageDelayed(WAIT_RECONNECT, 2000);
						finish();
						ImLog.i(TAG,"测试代码35");
					}
					ImLog.i(TAG,"测试代码36");
				} else {
					ImLog.i(TAG,"测试代码37");
					// The label shows the current retry round.
					bt_cancel_autologin.setVisibility(View.VISIBLE);
					tv_autologin_num.setText(getString(R.string.autologin_num, retry));
					tv_autologin_num.setVisibility(View.VISIBLE);
					// Polls while the old count is 0 to 3 and no exception has been recorded: four
					// polls two seconds apart, then the fifth message falls through. A recorded
					// exception skips polling and goes straight to the branches below.
					if (count++ < 4 && !IMApp.getApp().getExcpHandler().isExcption()) {
						VrvLog.i(TAG, "WAIT_LOGIN, isLogin ==  false, update already reconnect number == " + retry);
						ImLog.i(TAG,"测试代码38");
						ImLog.i(TAG, "no key, delay~~ " + count);
						myhandler.sendEmptyMessageDelayed(WAIT_LOGIN, 2000);
						ImLog.i(TAG,"测试代码39");
					} else if (IMApp.getApp().getUserProfile().isLogin()) {
						// Reaching login after polling opens MainActivity directly, without the
						// gesture check and without the LOGIN_REG and OFFLINE_REG extras.
						Intent intent = new Intent(IMApp.getApp(), MainActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(intent);
						finish();
					} else {
						ReConnectBiz.reConnect(2);
						// retry starts at 1 and rises at the end of each failed round. After the
						// round shown as 7, it stops with count reset, so at most seven rounds
						// run, each started by a reconnect.
						if (retry > 6) {
							count = 0;
							break;
						}
						retry++;
						myhandler.sendEmptyMessage(WAIT_LOGIN);
						count = 0;
						ImLog.i(TAG, "测试代码+自动执行了取消登录");
					}
					ImLog.i(TAG,"测试代码40");
				}
				ImLog.i(TAG,"测试代码41");
				break;
			case WAIT_RECONNECT:
				// Resets the profile's ignore-update time to 0 before reconnecting.
				IMApp.getApp().getUserProfile().setIgnoreUpdateTime(0);
				ReConnectBiz.reConnect(2);
				break;
			}
		}
	};
	/**
	 * These crash-popup fields are set only by showUpdateCrashLog4Server, which must run before
	 * popUpdateCrashLog is shown.
	 */
	private PopupWindow popUpdateCrashLog;
	private ImageView iv_crashlog_del;
	private TextView tv_crash_hint;
	private EditText et_crash_describe;
	private Button bt_crash_submit;
	private String crashDescribe;
	/**
	 * Handles the what == -1 message from loadViewLayout. Utils.showCrashWindow decides between
	 * the confirmation popup and a silent upload.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			switch (msg.what) {
			case -1:
				if (Utils.showCrashWindow()) {
					showUpdateCrashLog4Server();
					popUpdateCrashLog.showAtLocation(getWindow().getDecorView(), Gravity.CENTER, 0, -50);
				} else {
					autoUploadCrashLog();
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode is not checked, and only RESULT_OK is acted on. VERIFY_RESULT decides
		// between opening MainActivity, with a reconnect first if not yet logged in, and an error
		// toast.
		switch (resultCode) {
		case RESULT_OK:
			Bundle bundle = data.getExtras();
			gesture_pwd_result = bundle.getBoolean(LoginGesturePwd.VERIFY_RESULT);
			if (gesture_pwd_result) {
				if (!IMApp.getApp().getUserProfile().isLogin())
					ReConnectBiz.reConnect(2);
				VrvLog.i(TAG, "LoginGesturePwd or LoginMobileActivity setResult ");
				Intent intent = new Intent(IMApp.getApp(), MainActivity.class);
				intent.setAction(Intent.ACTION_MAIN);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent);
				finish();
			} else {
				ToastUtil.showMessageShort(context, R.string.tv_draw_gestures_pwd_err);
			}
			break;
		}
	}

	// 崩溃日志上传结果
	private IMHandler buddyhandler = new IMHandler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Upload results are told apart by arg2, not what. -106 clears the crash flag and only
			// logs the event. 2000 carries the server reply in the message data.
			switch (msg.arg2) {
			case -106:
				if (userProfile != null) {
					userProfile.setHaveCrash(false);
					userProfile.setBizing("登录注册解界面。。。");
					userProfile.save();
				}
				VrvLog.i(TAG, "崩溃文件过大，上传失败，返回413");
				break;
			case 2000:
				/**
				 * 截取字符串构建log文件名称
				 * */
				String formatYMDHMS = Utils.formatYMDHMS(IMApp.getApp().getUserProfile().getHaveCrashTime());
				// Rebuilds the same copy name that the upload used: "im_" plus the user ID, plus
				// the part of the formatted crash time before its first space. For user 42 and a
				// time "D T", that gives "im_42[D].log".
				String logCopyFilename = "im_" + IMApp.getApp().getUserID() + "["
						+ formatYMDHMS.substring(0, formatYMDHMS.indexOf(" ")) + "].log";
				String logCopyPath = Environment.getExternalStorageDirectory() + Global.DATAPATH + "/Log/"
						+ logCopyFilename;
				// 判断复制Log是否存在，存在则删除
				File deletefile = new File(logCopyPath);
				// The local copy is removed once the server has accepted the upload.
				if (deletefile.exists()) {
					deletefile.delete();
				}

				Bundle data = msg.getData();
				String msgstr = data.getString(Global.HANDLER_MSG_KEY);
				String files;
				try {
					// The reply's "files" field is itself a JSON array string. Its first element's
					// "url" is appended to Global.UPLOADLOGPATH. reportErrorLog does blocking
					// HTTP, so it runs on a new thread.
					files = new JSONObject(msgstr).getString("files");
					JSONObject urlObject = (JSONObject) new JSONArray(files).get(0);
					final String url = Global.UPLOADLOGPATH + "/" + urlObject.getString("url");
					new Thread() {
						public void run() {
							reportErrorLog(url);
						};
					}.start();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
	};

	/**
	 * Builds the crash popup. Two files are named in the Log folder under Global.DATAPATH: the
	 * original im[D].log and a copy im_<userID>[D].log. The hint is filled with the version name,
	 * crash time and log size. Both buttons clear the crash flag; only submit copies the log and
	 * uploads the copy.
	 */
	private void showUpdateCrashLog4Server() {
		View view = this.getLayoutInflater().inflate(R.layout.pop_update_crashlog, null);
		popUpdateCrashLog = new MyPopWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popUpdateCrashLog.setOutsideTouchable(true); // 设置允许在外点击消失
		popUpdateCrashLog.setFocusable(true);
		iv_crashlog_del = (ImageView) view.findViewById(R.id.iv_crashlog_del);
		tv_crash_hint = (TextView) view.findViewById(R.id.tv_crash_hint);
		et_crash_describe = (EditText) view.findViewById(R.id.et_crash_describe);
		bt_crash_submit = (Button) view.findViewById(R.id.bt_crash_submit);
		/**
		 * 截取字符串构建log文件名称
		 * */
		String formatYMDHMS = Utils.formatYMDHMS(IMApp.getApp().getUserProfile().getHaveCrashTime());
		/**
		 * 上次异常日志
		 */
		String logFilename = "im[" + formatYMDHMS.substring(0, formatYMDHMS.indexOf(" ")) + "].log";
		final String logPath = Environment.getExternalStorageDirectory() + Global.DATAPATH + "/Log/" + logFilename;
		/**
		 * 拷贝后的log
		 */
		String logCopyFilename = "im_" + IMApp.getApp().getUserID() + "["
				+ formatYMDHMS.substring(0, formatYMDHMS.indexOf(" ")) + "].log";
		final String logCopyPath = Environment.getExternalStorageDirectory() + Global.DATAPATH + "/Log/" + logCopyFilename;
		File logFile = new File(logPath);
		String logSize = CommonUtil.changeBite(logFile.length());
		String text = getResources().getString(R.string.crash_update_hint);
		tv_crash_hint.setText(String.format(text, IMApp.getApp().getVersionName(), formatYMDHMS, logSize));
		VrvLog.i(TAG, "版本名称 ： " + IMApp.getApp().getVersionName() + "    崩溃log日志路径  === >" + logPath + "    log文件大小 ： "
				+ logSize);

		iv_crashlog_del.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (userProfile != null) {
					userProfile.setHaveCrash(false);
					userProfile.setBizing("主界面。。。showUpdateCrashLog4Server");
					userProfile.save();
				}
				popUpdateCrashLog.dismiss();
			}
		});

		bt_crash_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (userProfile != null) {
					userProfile.setHaveCrash(false);
					userProfile.setBizing("主界面。。。showUpdateCrashLog4Server");
					userProfile.save();
				}
				popUpdateCrashLog.dismiss();
				crashDescribe = et_crash_describe.getText().toString();

				File file = FileUtil.copy(logPath, logCopyPath);
				if (file != null && file.exists()) {
					NetUtils.uploadToLog(file.getAbsolutePath(), "androiddump", null, buddyhandler);
				} else {
					VrvLog.e(TAG, "上传log复制不成功");
				}
			}
		});
	}

	/**
	 * 自动上传log
	 */
	private void autoUploadCrashLog() {
		/**
		 * 截取字符串构建log文件名称
		 * */
		String formatYMDHMS = Utils.formatYMDHMS(IMApp.getApp().getUserProfile().getHaveCrashTime());
		/**
		 * 上次异常日志
		 */
		String logFilename = "im[" + formatYMDHMS.substring(0, formatYMDHMS.indexOf(" ")) + "].log";
		// Uses the same naming as showUpdateCrashLog4Server: the original im[D].log, copied to
		// im_<userID>[D].log before upload.
		String logPath = Environment.getExternalStorageDirectory() + Global.DATAPATH + "/Log/" + logFilename;
		/**
		 * 拷贝后的log
		 */
		String logCopyFilename = "im_" + IMApp.getApp().getUserID() + "["
				+ formatYMDHMS.substring(0, formatYMDHMS.indexOf(" ")) + "].log";
		String logCopyPath = Environment.getExternalStorageDirectory() + Global.DATAPATH + "/Log/" + logCopyFilename;
		File logFile = new File(logPath);
		String logSize = CommonUtil.changeBite(logFile.length());
		VrvLog.i(TAG, "版本名称 ： " + IMApp.getApp().getVersionName() + "    崩溃log日志路径  === >" + logPath + "    log文件大小 ： "
				+ logSize);

		// The crash flag is cleared whether or not the copy worked, so a failed copy is not
		// retried on a later launch.
		File file = FileUtil.copy(logPath, logCopyPath);
		if (userProfile != null) {
			userProfile.setHaveCrash(false);
			userProfile.setBizing("主界面。。。showUpdateCrashLog4Server");
			userProfile.save();
		}
		if (file != null && file.exists()) {
			NetUtils.uploadToLog(file.getAbsolutePath(), "androiddump", null, buddyhandler);
		} else {
			VrvLog.e(TAG, "上传log复制不成功");
		}
	}

	public void reportErrorLog(String url) {
		// Sends one JSON crash report to Global.CRASH_HOST with the uploaded log's URL, the user
		// ID and the report time. It blocks, so it is called from a background thread.
		HttpPost httpRequest = new HttpPost(Global.CRASH_HOST);

		List<NameValuePair> params = new ArrayList<NameValuePair>();

		JSONObject param = new JSONObject();
		try {
			param.put("errorDesc", "android");
			param.put("clientType", "1");
			// reportTime uses the pattern yyyy-MM-dd HH:mm:ss with the default locale.
			param.put("reportTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
					.format(Long.valueOf(System.currentTimeMillis())));
			param.put("userID", String.valueOf(IMApp.getApp().getUserID()));
			param.put("errorLogPath", url);

			StringEntity se;

			// If building the JSON throws, no entity is set and the POST is still sent, with an
			// empty body.
			se = new StringEntity(param.toString());
			httpRequest.setEntity(se);

		} catch (JSONException e1) {
			e1.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		// Each call creates its own client, and the finally block shuts down that client's
		// connection manager. The response body is read only on status 200, and is then discarded.
		DefaultHttpClient client = new DefaultHttpClient();
		try {
			HttpResponse httpResponse = client.execute(httpRequest);
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				EntityUtils.toString(httpResponse.getEntity());
			}
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			client.getConnectionManager().shutdown();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		Log.d(TAG, "onDestroy");
		// isDefault is an instance field, so this reset affects only this instance.
		isDefault = true;
	}
}
