/*
 * Launch screen that routes the user to the main screen, the guide or the server login screen. On
 * Android M and newer it first runs the necessary-permission check, and only a granted result
 * reaches doWelcome. doWelcome goes straight to MainActivity when the main account is already
 * logged in. Otherwise it loads the last login info and either tries ExportMultiAccountDoUtil's
 * login on a first run, or starts a background auto-login through the shared single-thread
 * executor. Login results come back as messages to nHandler, which opens MainActivity on success
 * or falls back to guide or login through autoLoginFailure.
 */
package com.evvonex.im.ui.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvonex.im.IMApp;
import com.evvonex.im.MainActivity;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.export.ExportUtil.ExportLogUtil;
import com.evvonex.im.export.ExportUtil.ExportMultiAccountDoUtil;
import com.evvonex.im.plugin.cloud.constant.CloudConstant;
import com.evvonex.im.ui.guide.GuideActivity;
import com.evvonex.im.utils.NetworkUtil;
import com.evvonex.im.utils.OptAnimationLoader;
import com.evvonex.im.utils.PermissionHelper;
import com.evvonex.im.utils.SaveLog;
import com.evvonex.im.utils.ThirdPush.ThirdPushHelper;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.manager.SwitchThreadManager;
import com.evvonex.imsdk.bean.EnterpriseDictionary;
import com.evvonex.imsdk.bean.LoginInfo;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class WelcomeActivity extends BaseBindingActivity
{

	/**
	 * Message codes for nHandler. Only the success code is matched, so any other value, this one
	 * included, takes the failure branch.
	 */
	private static final int		AUTOLOGIN_FAILED_FLAG		= 0;
	private static final int		AUTOLOGIN_SUCCEED_FLAG		= 1;

	private AnimationSet			mLogoInAnim;

	private TextView mTextView;
	private Context context;
	private ImageView iv_welcome_logo;

	/**
	 * Set in findViews from the last login info, passed to MainActivity as an extra, and reset in
	 * autoLoginFailure.
	 */
	private boolean	  autoLogin	 = false;

	private LoginInfo lastLoginInfo;

	/**
	 * Static, so all instances share one worker thread, and auto-login tasks run one after
	 * another.
	 */
	private static ExecutorService singleThreadExecutor = Executors.newSingleThreadExecutor();

	public static void start(Context context)
	{
		Intent mIntent = new Intent();
		mIntent.setClass(context, WelcomeActivity.class);
		context.startActivity(mIntent);
	}

	@Override
	public void onCreate(Bundle paramBundle)
	{
		super.onCreate(paramBundle);

		SwitchThreadManager.getInstance();
		IMApp.setInstance((IMApp) getApplication());
		context = this;
		checkPermision();
		SettingConfig.setConfig(context, "show_home", "0");
	}

	private PermissionHelper permissionHelper = new PermissionHelper();
	private void checkPermision()
	{

		// Runtime permissions start at API 23, so older devices skip the check.
		if (IMApp.currentSDK < android.os.Build.VERSION_CODES.M)
		{
			doWelcome();
		}
		else
		{

			permissionHelper.setPermissionsHelpListener(new PermissionHelper.PermissionsHelpListener()
			{
				@Override
				public void onNeverAskAgain(int permissionType)
				{
					// Denied, never-ask-again and below-target results all show the same settings
					// dialog.
					permissionHelper.showSettingDialog(context, 1);
				}

				@Override
				public void onDenied(int permissionType)
				{
					permissionHelper.showSettingDialog(context, 1);
				}

				@Override
				public void onHave(int permissionType)
				{
					doWelcome();
				}

				@Override
				public void onBelowTarget(int permissionType)
				{
					permissionHelper.showSettingDialog(context, 1);
				}

				@Override
				public void onDialogResult(int type, boolean isOk)
				{
					// Whatever the user answers in the settings dialog, the process is killed, so
					// the app has to be started again afterwards.
					android.os.Process.killProcess(android.os.Process.myPid());
					System.exit(1);
				}
			});
			// The system's answer comes back through onRequestPermissionsResult, which passes it
			// to this helper and its listener.
			permissionHelper.showPermissionCheck(this, PermissionHelper.REQUEST_NECESSARY);
		}
	}

	private void doWelcome()
	{
		// An already logged-in main account skips the welcome layout entirely.
		if (RequestHelper.getMainAccount().isLogin())
		{
			resetWindow();
			MainActivity.start(this);
		}
		else
		{
			setContentView(R.layout.activity_welcome);
			// findViews is called here, after the layout is set, and it fills lastLoginInfo and
			// autoLogin, which the branch below reads. Calling it later would leave autoLogin
			// false.
			findViews();

			if (!autoLogin)
			{

				// A missing key counts as a first launch.
				firstStart = IMApp.getSharedPreferences().getBoolean("isFirstGuide", true);

				if(firstStart) {
					ExportLogUtil.save(0, "WelcomeActivity", "first: ");
					ExportMultiAccountDoUtil.autoLoginForeAccount(new ExportMultiAccountDoUtil.AutoLoginCallBack() {
						@Override
						public void result(boolean isOk, String code) {
							if (!isOk) {//自动登录失败
								ExportLogUtil.save(0, "WelcomeActivity", "autoLogin failed");
								goGuide();
								finish();
							} else {//自动登录成功
								// commit writes the flag synchronously, so later launches take the
								// non-first-run path even if the transfer dialog is cut short.
								IMApp.getSharedPreferences().edit().putBoolean("isFirstGuide", false).commit();
								lastLoginInfo = RequestHelper.getLastLoginInfo();


								//直接进行账号转移
								ExportMultiAccountDoUtil.doMultiDialog(context, new ExportMultiAccountDoUtil.MultiTransferCallBack() {
									@Override
									public void result(int transCode, String msg) {
										ExportLogUtil.save(0, "WelcomeActivity", "return " + transCode);
										// The transfer result code is only logged; every outcome
										// proceeds through the same success message as a normal
										// auto-login.
										nHandler.sendEmptyMessage(AUTOLOGIN_SUCCEED_FLAG);
										finish();
									}
								});


							}
						}
					});
				} else {
					ExportLogUtil.save(0, "WelcomeActivity", "second: ");
					// The login screen is opened with no server preset.
					LoginServerActivity.start(this,false,null);
					finish();

				}

			} else {

				init();
			}
		}
	}


	private boolean firstStart = false;



	/**
	 * Sets or clears only the translucent-status bit, leaving the other window flags as they are,
	 * and then reapplies the attributes.
	 */
	@TargetApi(19)
	private void setTranslucentStatus(boolean on)
	{
		Window win	= getWindow();
		WindowManager.LayoutParams	  winParams = win.getAttributes();
		final int bits			= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		if (on)
		{
			winParams.flags |= bits;
		}
		else
		{
			winParams.flags &= ~bits;
		}
		win.setAttributes(winParams);
	}

	@Override
	protected void setToolBar()
	{

	}

	@Override
	protected void loadContentLayout()
	{

	}


	/**
	 * @说明：初始化资源
	 */
	private void init()
	{

		// Without a network connection, no login is attempted and the failure path runs at once.
		if (NetworkUtil.isNetworkConnected())
		{
			handleAutoLogin();
		}
		else
		{
			autoLoginFailure();
		}
	}

	@Override
	protected void findViews()
	{
		iv_welcome_logo = findViewById(R.id.iv_welcome_logo);
		mTextView = findViewById(R.id.tv_login_info);
		// The cast assumes the animation resource loads as an AnimationSet, and setListener later
		// attaches its listener to it.
		mLogoInAnim = (AnimationSet) OptAnimationLoader.loadAnimation(this, R.anim.anmi_startpage_logo_in);
		if (iv_welcome_logo != null && mLogoInAnim != null)
			iv_welcome_logo.startAnimation(mLogoInAnim);
		lastLoginInfo = RequestHelper.getLastLoginInfo();
		// Auto-login counts as enabled only when last login info exists and has its auto-login
		// flag set.
		autoLogin = ((lastLoginInfo != null) && lastLoginInfo.isAutoLogin());
		ExportLogUtil.save(0, "WelcomeActivity", "autoLogin: " + autoLogin);
	}

	@Override
	protected void setViews()
	{

	}

	@Override
	protected void setListener()
	{

		mLogoInAnim.setAnimationListener(new Animation.AnimationListener()
		{
			@Override
			public void onAnimationStart(Animation animation)
			{
			}

			@Override
			public void onAnimationEnd(Animation animation)
			{
				// Clears the logo's animation once it has played.
				iv_welcome_logo.clearAnimation();
			}

			@Override
			public void onAnimationRepeat(Animation animation)
			{

			}
		});

	}

	@Override
	public void onBackPressed()
	{
		super.onBackPressed();
	}

	@Override
	public void finish()
	{
		super.finish();
	}


	/**
	 * 处理自动登录
	 */
	final private Handler nHandler = new Handler()
	{
		// Created on the main thread as a field, so results sent from the executor thread are
		// handled on the UI thread before views change or activities start.
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			switch (msg.what)
			{
				case AUTOLOGIN_SUCCEED_FLAG:
					// Marks the user ID from the last login in CloudConstant's map.
					if (lastLoginInfo!=null){
						CloudConstant.isPreEntExtendsBooleanMap.put(lastLoginInfo.getUserID(), true);
					}
					CloudConstant.isInviteOrQrRegister = false;
					SettingConfig.isOffLineState = false;
					ThirdPushHelper.checkTokens();
					Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
					intent.putExtra("autoLogin",autoLogin);
					startActivity(intent);
					finish();
					break;
				default:
					mTextView.setText(R.string.login_tips_failure);
					autoLoginFailure();
					break;
			}
		}
	};

	/**
	 * 自动登录
	 */
	private void handleAutoLogin()
	{
		// TextUtils.isEmpty covers both null and "", so a missing server skips the network call
		// and goes straight to failure.
		final String server = lastLoginInfo.getServer();
		if (TextUtils.isEmpty(server))
		{
			autoLoginFailure();
		}
		else
		{
			mTextView.setText(getString(R.string.login_tipss) + "\n" + server);
			// The check recreates the shared executor under the class lock if the static field is
			// null.
			if (WelcomeActivity.singleThreadExecutor == null)
			{
				synchronized (WelcomeActivity.class)
				{
					if (WelcomeActivity.singleThreadExecutor == null)
					{
						WelcomeActivity.singleThreadExecutor = Executors.newSingleThreadExecutor();
					}
				}
			}
			singleThreadExecutor.execute(new Runnable()
			{
				@Override
				public void run()
				{
					long time_autoLogin_start = System.currentTimeMillis();
					RequestHelper.autoLogin(lastLoginInfo.getUserID(), server,
							new RequestCallBack<Long, Void, Void>()
							{
								@Override
								public void handleSuccess(Long value, Void v1, Void v2)
								{
					TrackLog.save(WelcomeActivity.class.getSimpleName()+"_RequestHelper.autoLogin()_handleSuccess:"+time_autoLogin_start+","+System.currentTimeMillis()+","+((System.currentTimeMillis()-time_autoLogin_start)));
									// A fire-and-forget query whose empty success handler lets
									// navigation go ahead without waiting for it.
									RequestHelper.queryExtendedField(null, -1L, new RequestCallBack<List<EnterpriseDictionary>, Void, Void>() {
										@Override
										public void handleSuccess(List<EnterpriseDictionary> enterpriseDictionaries, Void aVoid, Void aVoid2) {

										}
									});
									final Message msg = Message.obtain();
									msg.what = AUTOLOGIN_SUCCEED_FLAG;
									// Navigation happens 1500 ms after a successful login, rather
									// than at once.
									nHandler.sendMessageDelayed(msg, 1500);
								}

								@Override
								public void handleFailure(int errorCode, String message)
								{
					TrackLog.save(WelcomeActivity.class.getSimpleName()+"_RequestHelper.autoLogin()_handleFailure:"+time_autoLogin_start+","+System.currentTimeMillis()+","+((System.currentTimeMillis()-time_autoLogin_start))+","+errorCode);
									super.handleFailure(errorCode, message);
									// After the base failure handling and the TrackLog entry, the
									// error code and message are also written to SaveLog before
									// the failure message is sent.
									SaveLog.save("自动登陆失败了...."
											+ "RequestHelper.autoLogin" + "返回码:"
											+ errorCode + "--->" + "message:"
											+ message, 0);
									nHandler.sendEmptyMessage(AUTOLOGIN_FAILED_FLAG); // 登录失败
								}
							});
				}
			});
		}
	}

	/**
	 * 自动登录失败
	 */
	private void autoLoginFailure() {
		// Reads the first-run flag again: true goes to the guide, false goes to login with the
		// last server. Either way the activity finishes.
		firstStart =IMApp.getSharedPreferences().getBoolean("isFirstGuide",true);
		if (firstStart) {
			goGuide();
		} else {
			goLogin();

		}
		autoLogin = false;
		finish();
	}

	public void goGuide() {
		Intent intent = new Intent(this, GuideActivity.class);
		startActivity(intent);
	}
	public void goLogin() {
		// Prefills the login screen with the server from the last login info.
		LoginServerActivity.start(this,false,lastLoginInfo.getServer());
	}


	private void resetWindow()
	{
		WindowManager.LayoutParams attrs = getWindow().getAttributes();
		// Clears only the fullscreen bit from the current attributes, then removes the no-limits
		// layout flag so MainActivity gets a normal window.
		attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
		this.getWindow().setAttributes(attrs);
		this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
	}

	@Override
	public void onRequestPermissionsResult(final int requestCode, @NonNull final String[] permissions,
			@NonNull final int[] grantResults)
	{
		// Passes the grant results to the helper, which calls one of the listener methods set in
		// checkPermision.
		permissionHelper.onRequestPermissionsResult(this, requestCode, grantResults);
	}


}
