/*
 * Runs the second step of either account registration or password reset, chosen by the isRegist
 * intent extra. loadViewLayout reads the phone number, country code, server URL and flags from the
 * launching intent, and findViewById then uses isRegist to set the title and name row. Pressing
 * confirm validates the name and password locally, creates the progress popup and sends a
 * registration or reset request whose result reaches handler. A result with arg2 83 and arg1 0
 * builds simpleAccount and logs in through LoginBiz; loginHandler then opens MainActivity or
 * LoginMobileActivity. Both handlers and onStop dismiss the shared popup.
 */
package com.evvonex.im.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evlavik.login.SimpleAccount;
import com.evlavik.manager.account.db.Session;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.LoginBiz;
import com.evvonex.im.biz.PasswordBiz;
import com.evvonex.im.biz.ReConnectBiz;
import com.evvonex.im.biz.RegiestryBiz;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.net.handler.LoginHandler;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.ui_renew.MainActivity;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.NetStatusUtil;
import com.evvonex.im.utils.SPutil;
import com.evvonex.im.utils.StringUtils;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.UserProfile;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.VrvLog;

import java.sql.SQLException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 注册界面的第二步
 * 
 */
public class RegistStepActivity extends BaseActivity
{
	private final static String TAG = RegistStepActivity.class.getSimpleName();
	// 密码最小长度
	private static final int PASSWORD_MIN_LENGTH = 8;
	// 密码最大长度
	private static final int PASSWORD_MAX_LENGTH = 32;

	/**
	 * Read from the launching intent and used only when building the login account after a
	 * successful result.
	 */
	String countryCode;
	
	private ImageView registusername_left_line,registusername_right_line;
	private ImageView registpassword_left_line, registpassword_right_line;
	private ImageView registnewpassword_left_line,registnewpassword_right_line;
	
	private boolean canRegist = false;
	/** 注册中弹窗 */
	private PopWindowInterface popprgress = null;

	/**
	 * Defaults to true when the extra is absent; it decides the title, name-row visibility, the
	 * name checks, and whether regiestry3 or resetPwd3 is called.
	 */
	private boolean isRegist; // 是否是注册

	private EditText ed_registusername_content;
	private EditText ed_registpassword_content;
	private EditText ed_registnewpassword_content;
	private LinearLayout ll_registusername_content;

	private Button bt_regist_ok;
	private TextView password_weak, password_middle, password_strong;

	private LinearLayout registstep2_iv_return;
	private TextView registstep2_tv_title;

	String phonenumber, server_url;
	long time;
	/**
	 * Built by handler on a successful type-83 result and read again by loginHandler in the
	 * sub-account path.
	 */
	public SimpleAccount simpleAccount = null;
	/**
	 * Intent extra, default true: true gives account state 0 and the main-account login path,
	 * false gives state 1 and the sub-account path. onDestroy sets it back to true.
	 */
	private boolean isDefault=true;

	// 注册handler
	private IMHandler handler = new IMHandler()
	{
		// arg2 selects the result type and arg1 carries the result code. The popup is dismissed
		// for every message, including types that are otherwise ignored.
		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			int code = msg.arg1;
			if (popprgress != null && popprgress.isshow())
			{
				popprgress.dismiss();
			}
			switch (msg.arg2)
			{
			case 82:
				switch (code)
				{
				case 0:
					break;
				default:
					showErrorDialog(msg);
					break;
				}
				break;
			case 83:
				switch (code)
				{
				case 0:
					// The session is keyed on the phone number, even in registration mode where
					// the typed user name was sent as the account.
					Session session = Utils.instanceSession(phonenumber, server_url);
					UserProfile profile = IMApp.getApp().getUserProfileSession(session);
					if (isRegist)
					{
						// Only registration records the agreement flag; a password reset leaves
						// the profile untouched.
						profile.setRegisterAgree(true);
						profile.setBizing("注册账号操作");
						profile.save();
					}
					simpleAccount = new SimpleAccount();
					// Login uses the phone number as the account, not the user name typed in this
					// screen.
					simpleAccount.setUserAccount(phonenumber);
					simpleAccount.setUserPassword(ed_registpassword_content.getText().toString().trim());
					simpleAccount.setServerUrl(server_url);
					simpleAccount.setState(isDefault?0:1);
					simpleAccount.isJihao = isDefault;
					simpleAccount.setCountryCode(countryCode);
					Log.i(TAG, "SimpleAccount"+ simpleAccount.toString());
					LoginBiz.login(simpleAccount, loginHandler);
					VrvLog.i(TAG, "go LoginHandler");
					break;
				// Shows a toast joining the register_error and register_full strings instead of
				// the error dialog.
				case 506:
					ToastUtil.showMessage(RegistStepActivity.this, getString(R.string.register_error)
							+ getString(R.string.register_full), Toast.LENGTH_SHORT);
					break;
				default:
					showErrorDialog(msg);
					break;
				}
				break;
			}
		}
	};
	/**
	 * Shows msg.obj as text; when obj is null nothing is shown, so the failure ends with only the
	 * popup dismissed.
	 */
	private void showErrorDialog(Message msg)
	{
		if(msg.obj!=null)
			new AlertDialog.Builder(this).setTitle("标题").setMessage(msg.obj.toString()).setPositiveButton("确定", null).show();
	}

	private LoginHandler loginHandler = new LoginHandler()
	{

		@Override
		public void handleMessage(Message msg)
		{
			super.handleMessage(msg);
			if (popprgress != null && popprgress.isshow())
			{
				popprgress.dismiss();
			}

			int type = msg.arg2;
			VrvLog.i(TAG, "type==" + type);
			switch (type)
			{
			// Only type 33 is handled; other types just close the popup.
			case 33:
				int code = msg.arg1;
				VrvLog.i(TAG, "code==" + code);
				switch (code)
				{
				// Codes 0 and 113 both follow the success path.
				case 0:
				case 113:
					if (isDefault)
					{
						// 在主账号时
						Global.IS_SUBACCOUNT_LOGIN = false;
						//重连
						ReConnectBiz.reConnect(1);
					}
					else
					{
						//此刻已经成了子账号的身份
						Global.IS_SUBACCOUNT_LOGIN = true;
						// Looks up the stored account by user account and server URL. A
						// SQLException is only printed, and backAccountReconnect still runs
						// afterwards.
						try
						{
							Account account = AccountDao.queryAccountFromExtend(simpleAccount.getUserAccount(),simpleAccount.getServerUrl());
							if (account != null)
							{
								Utils.login(account);
								VrvLog.i(TAG, ",account==" + account.getUserName()+","+account.getExt1());
							}
						} catch (SQLException e)
						{
							e.printStackTrace();
						}
						//重连
						ReConnectBiz.backAccountReconnect(simpleAccount,1);
					}
					VrvLog.i(TAG, "go MainActivity");
					Intent intent = new Intent(getApplicationContext(), MainActivity.class);
					// Marks MainActivity as reached from this registration/login flow.
					intent.putExtra("LOGIN_REG",true);
					startActivity(intent);
					finish();
					break;
				// Codes 112 and 5000 open the mobile login screen with the phone number and
				// trimmed password pre-filled, and close this screen.
				case 112:
				case 5000:
					Intent intent1 = new Intent(RegistStepActivity.this, LoginMobileActivity.class);
					Bundle bundle = new Bundle();
					bundle.putString("username", phonenumber);
					bundle.putString("password", ed_registpassword_content.getText().toString().trim());
					intent1.putExtras(bundle);
					startActivity(intent1);
					finish();
					break;
				default:
					// The code is appended to the message, so code 7 shows as the register_error
					// text followed by ":7".
					ToastUtil.showMessage(IMApp.getApp(), IMApp.getApp().getString(R.string.register_error)
							+ ":" + code, Toast.LENGTH_SHORT);
					break;
				}
				break;
			}
		}

		@Override
		public String getUser()
		{
			// The phone number is the user identity for this login.
			return phonenumber;
		}
	};

	@Override
	protected void loadViewLayout()
	{
		// isRegist read here is used by findViewById to choose the title and whether the user-name
		// row is shown.
		Intent intent = getIntent();
		isDefault = intent.getBooleanExtra("isDefault",true);
		phonenumber = intent.getStringExtra("phonenumber");
		countryCode = intent.getStringExtra("countryCode");
		server_url = intent.getStringExtra("server_url");
		isRegist = intent.getBooleanExtra("isRegist", true);
		setContentView(R.layout.activity_registstep2);
		VrvLog.i(TAG, "phonenumber == " + phonenumber);
		VrvLog.i(TAG, "countryCode == " + countryCode);
		VrvLog.i(TAG, "isRegist == " + isRegist);
	}

	@Override
	protected void findViewById()
	{
		ll_registusername_content = (LinearLayout) findViewById(R.id.ll_registusername_content);
		registstep2_tv_title = (TextView) findViewById(R.id.registstep2_tv_title);
		registstep2_iv_return = (LinearLayout) findViewById(R.id.ll_registstep2_iv_return);
		ed_registusername_content = (EditText) findViewById(R.id.ed_registusername_content);
		ed_registpassword_content = (EditText) findViewById(R.id.ed_registpassword_content);
		ed_registnewpassword_content = (EditText) findViewById(R.id.ed_registnewpassword_content);
		bt_regist_ok = (Button) findViewById(R.id.bt_regist_ok);
		password_weak = (TextView) findViewById(R.id.password_weak);
		password_middle = (TextView) findViewById(R.id.password_middle);
		password_strong = (TextView) findViewById(R.id.password_strong);
		
		registusername_left_line = ( ImageView)findViewById(R.id.registusername_left_line);
		registusername_right_line = (ImageView)findViewById(R.id.registusername_right_line);
		registpassword_left_line = ( ImageView)findViewById(R.id.registpassword_left_line);
		registpassword_right_line = (ImageView)findViewById(R.id.registpassword_right_line);
		registnewpassword_left_line = ( ImageView)findViewById(R.id.registnewpassword_left_line);
		registnewpassword_right_line = (ImageView)findViewById(R.id.registnewpassword_right_line);
		
		if (isRegist)
		{
			registstep2_tv_title.setText(R.string.register_setup_userInfo);
			ll_registusername_content.setVisibility(View.VISIBLE);
		} else
		{
			registstep2_tv_title.setText(R.string.register_setup_userPass);
			ll_registusername_content.setVisibility(View.GONE);
		}
	}

	@Override
	protected void setListener()
	{
		registstep2_iv_return.setOnClickListener(this);
		bt_regist_ok.setOnClickListener(this);
		
		
		// Each of the three fields swaps its left and right underline images to the pressed
		// drawables on focus and back on blur.
		ed_registusername_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) 
				{
				    //获取焦点
					registusername_left_line.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_user_left_press_line));
					registusername_right_line.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_user_right_press_line));
				} else {
				  //失去焦点
					registusername_left_line.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_user_left_line));
					registusername_right_line.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_user_right_line));
				}
			}
		});
		
		ed_registpassword_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) 
				{
				    //获取焦点
					registpassword_left_line.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_user_left_press_line));
					registpassword_right_line.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_user_right_press_line));
				} else {
				  //失去焦点
					registpassword_left_line.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_user_left_line));
					registpassword_right_line.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_user_right_line));
				}
			}
		});
		
		ed_registnewpassword_content.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus) 
				{
				    //获取焦点
					registnewpassword_left_line.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_user_left_press_line));
					registnewpassword_right_line.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_user_right_press_line));
				} else {
				  //失去焦点
					registnewpassword_left_line.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_user_left_line));
					registnewpassword_right_line.setBackgroundDrawable(getResources().getDrawable(R.drawable.login_user_right_line));
				}
			}
		});

	}

	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.ll_registstep2_iv_return: // 返回
			finish();
			break;
		case R.id.bt_regist_ok: // 下一步
			// The network check runs before any field validation, so offline taps never reach the
			// checks.
			if (!NetStatusUtil.havActiveNet(IMApp.getApp()))
			{
				ToastUtil.showMessageShort(context, R.string.network_interruption);
				return;
			}

			// The name field is checked for emoji even in reset mode, where its row is hidden.
			String name_tmp = ed_registusername_content.getText().toString();
			if (StringUtils.containsEmoji(name_tmp))
			{
				Toast.makeText(context, R.string.regist_step2_no_emoji, Toast.LENGTH_SHORT).show();
				return;
			}
			if (isRegist)
			{
				// 注册 用户名不能包含@
				if (name_tmp.contains("@"))
				{
					ToastUtil.showMessageShort(context, R.string.regist_step2_first_char_cannot_contains_at);
					return;
				}
			}
			if (isRegist)
			{
				// 注册
				// 检验用户账号
				if (name_tmp == null || name_tmp.toString().trim() == null || name_tmp.toString().trim().length() <= 0)
				{
					ToastUtil.showMessageShort(context, R.string.regist_step2_name_cannot_null);
					return;
				}
				
				// Uses the untrimmed first character: "9abc" gives "9", which is numeric and
				// rejected, while " 9abc" gives a space and passes.
				String name_tmp_first_char = name_tmp.substring(0, 1);
				
				if (isNumeric(name_tmp_first_char)){
					ToastUtil.showMessageShort(context, R.string.regist_step2_first_char_cannot_number);
					return;
				}
			
			}
			// Trimming removes leading and trailing spaces before the length check, so only inner
			// spaces reach the space check below.
			String password = ed_registpassword_content.getText().toString().trim();
						
			
			if (StringUtils.containsEmoji(password))
			{
				Toast.makeText(context, R.string.regist_step2_no_emoji, Toast.LENGTH_SHORT).show();
				return;
			}
			

			VrvLog.i(TAG, "password length == " + password.length());
			
			// 密码长度8-32
			if(password != null && !"".equals(password))
			{
				// Inclusive range 8 to 32 after trimming: 7 characters is rejected, 8 and 32 pass,
				// and 33 is rejected.
				if ((password.length() < PASSWORD_MIN_LENGTH) || (password.length() > PASSWORD_MAX_LENGTH))
				{
					VrvLog.i(TAG, "new password length illegal");
					ToastUtil.showMessage(getApplicationContext(),
							getResources().getString(R.string.tip_pwd_length_illegal, PASSWORD_MIN_LENGTH,PASSWORD_MAX_LENGTH), Toast.LENGTH_SHORT);
					return;
				}
			}else
			{
				// An empty password gets its own message instead of the length message.
				ToastUtil.showMessage(this, "请输入用户名或密码", Toast.LENGTH_SHORT);
				return;
			}
			
			
			//密码不能有空格
			
			if(password.contains(" "))
			{
				ToastUtil.showMessageShort(context, R.string.regist_step2_no_space);
				return;
			}
			
			
			// 检验Two passwords must be equal
			if (!password.equals(ed_registnewpassword_content.getText().toString().trim()))
			{
				VrvLog.i(TAG, "password and confirm password are not same");
				// The confirmation field is trimmed the same way, so it differs only if the
				// trimmed texts differ.
				ToastUtil.showMessage(this, getResources().getString(R.string.tip_two_pwd_equal), Toast.LENGTH_SHORT);//只要两次密码不同就给提示
				return;
			}

			// Created only after every check passes; either handler or onStop dismisses it.
			popprgress = new PopWindowInterface(this, v);

			if (isRegist)
			{
				VrvLog.i(TAG, "insert Account");
				// Auto-login is enabled on the registration path before the request is sent.
				SPutil.getInstance().setAutoLogin(true);
				// Registration uses the typed name as the account, while reset uses the phone
				// number. Both send the trimmed text as the password.
				SimpleAccount account = oAccount(ed_registusername_content.getText().toString(), password,server_url);
				RegiestryBiz.regiestry3(account,handler);
				return;
			} else
			{
				VrvLog.i(TAG, "reset pwd");
				
				SimpleAccount account = oAccount(phonenumber,password,server_url);
				// Reset sends the phone number as the account; its result reaches the same handler
				// as registration.
				PasswordBiz.resetPwd3(account,handler);
				return;
			}
		}
	}
	/**
	 * Sets only account, server URL and password; state and country code stay unset in the request
	 * account.
	 */
	private SimpleAccount oAccount(String username , String pwd , String serverUrl)
	{
		SimpleAccount account = new SimpleAccount();
		account.setUserAccount(username);
		account.setServerUrl(serverUrl);
		account.setUserPassword(pwd);
		return account;
	}
	
	@Override
	protected void onStop()
	{
		// Closes the popup if the screen stops before a result arrives.
		if (popprgress != null)
			popprgress.dismiss();
		super.onStop();
	}

	@Override
	protected void onDestroy()
	{
		// Returns the main-account flag to its default as the screen is destroyed.
		isDefault=true;
		super.onDestroy();
		
		// The six underline images are recycled after super.onDestroy.
		ImageUtil.Recycle_ImageView(registusername_left_line);
		ImageUtil.Recycle_ImageView(registusername_right_line);
		
		ImageUtil.Recycle_ImageView(registpassword_left_line);
		ImageUtil.Recycle_ImageView(registpassword_right_line);
		
		ImageUtil.Recycle_ImageView(registnewpassword_left_line);
		ImageUtil.Recycle_ImageView(registnewpassword_right_line);
		
	}
	
	/**
	 * "[0-9]*" must match the whole string and also matches an empty one; with one character
	 * passed it is true only for an ASCII digit 0 to 9.
	 */
	private boolean isNumeric(String value){
		Pattern pattern = Pattern.compile("[0-9]*"); 
		Matcher isNum = pattern.matcher(value);
		return isNum.matches();
	}

}
