/*
 * Manages the payment password screen against a remote service. On load it asks the server whether
 * the user already has a password, then either shows the modify and forget entries or opens a
 * dialog to set one. Setting takes two entries, which are compared locally before posting to
 * addSecurityPassword.do. Modifying first checks the old password through getTicket.do and keeps
 * the returned ticket, then takes the new password twice and posts it with that ticket to
 * modifyPasswordByTicket.do. The flags, first-entry strings and mDialogWidget are shared by the
 * dialog listeners, the request callbacks and a Handler that opens each follow-up dialog.
 */
package com.evvonex.im.ui.setting;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.evlavik.manager.account.db.dao.SessionDao;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.setting.PayUI.DialogWidget;
import com.evvonex.im.ui.setting.PayUI.SettingPayPasswordView;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.Utils;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 密码界面的启动与相对密码界面的逻辑主要集中在这里
 */
public class PassWordActivity extends BaseActivity {
	private LinearLayout ll_iv_doudou_back;
	// 修改密码
	private RelativeLayout activity_doudou_modify_password;
	// 忘记密码
	private TextView activity_doudou_forget_password;
	// 密码输入弹窗
	private DialogWidget mDialogWidget;
	// 设置初始密码时区分首次输入与确认输入的flag
	private boolean flag = true;
	// 修改密码时区分新密码首次输入与确认输入的flag
	private boolean flag_modify_true = true;
	// 逻辑
	private final int SETTING_PASSWORD = 1, MODIFY_PASSWORD = 2,
			AFTERMOFIFY_SETTING_PASSWORD = 3;
	// 修改密码时第一次输入的新密码
	private String OriPassWord = "";
	// 设置初始密码时第一次输入的密码
	private String initOriPassWord = "";
	// getTicket.do 返回的ticket，修改密码时使用
	private String ticket = "";
	// 之用于修改密码时对于返回页的布局显示
	private boolean passWordJuge = false;

	/*
	 * 点击弹出
	 */
	private Handler handle = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Each case replaces mDialogWidget with a new dialog. sendEmptyMessage only queues the
			// message, so on the UI thread the posting listener finishes its dismiss and flag
			// toggle before this runs. That is why the reopened dialog already treats its submit
			// as the confirmation.
			switch (msg.what) {
			case SETTING_PASSWORD:
				mDialogWidget = new DialogWidget(
						PassWordActivity.this,
						getDecorViewDialog(getString(R.string.pay_six_password_again)));
				mDialogWidget.setOutSideTouch(true);
				mDialogWidget.show();
				break;
			case MODIFY_PASSWORD:
				// A rejected earlier attempt can leave this false, so it is reset here. The
				// new-password dialog then treats its first submit as the first entry again.
				flag_modify_true = true;
				mDialogWidget = new DialogWidget(
						PassWordActivity.this,
						getDecorViewDialog_Modify_Sure(getString(R.string.pay_password_new)));
				mDialogWidget.setOutSideTouch(true);
				mDialogWidget.show();
				break;
			// By now flag_modify_true is false, so this dialog, though built by the same method,
			// compares its submit with OriPassWord.
			case AFTERMOFIFY_SETTING_PASSWORD:
				mDialogWidget = new DialogWidget(
						PassWordActivity.this,
						getDecorViewDialog_Modify_Sure(getString(R.string.pay_six_password_again)));
				mDialogWidget.setOutSideTouch(true);
				mDialogWidget.show();
				break;
			}
		}
	};

	@Override
	protected void loadViewLayout() {
		// The two entries are looked up before the status request starts, because its callback
		// changes their visibility.
		setContentView(R.layout.activity_doudo_setting_password);
		activity_doudou_modify_password = (RelativeLayout) findViewById(R.id.activity_doudou_modify_password);
		activity_doudou_forget_password = (TextView) findViewById(R.id.activity_doudou_forget_password);
		// 启动之后进行密码状态的判断(是否需要设置支付密码)
		CheckUserOrSettingPassword();
	}

	@Override
	protected void findViewById() {
		ll_iv_doudou_back = (LinearLayout) findViewById(R.id.ll_iv_doudou_back);
	}

	@Override
	protected void setListener() {
		ll_iv_doudou_back.setOnClickListener(this);
		activity_doudou_modify_password.setOnClickListener(this);
		activity_doudou_forget_password.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_iv_doudou_back:
			// 返回按钮的操作
			this.finish();
			overridePendingTransition(R.anim.back_right_in,
					R.anim.back_right_out);
			break;
		case R.id.activity_doudou_modify_password:

			// This dialog's submit goes to CheckedPassOrSure, which asks the server to verify the
			// old password. The dialog stays open until that succeeds.
			mDialogWidget = new DialogWidget(
					PassWordActivity.this,
					getDecorViewDialog_Modify(getString(R.string.pay_password_yuan)));
			mDialogWidget.setOutSideTouch(true);
			mDialogWidget.show();
			break;
		case R.id.activity_doudou_forget_password:
			// Forgetting the password only shows a toast; no request is made.
			Toast.makeText(this, getString(R.string.doudou_contact_administrator),
					Toast.LENGTH_SHORT).show();

			break;
		default:
			break;
		}
	}

	/*
	 * 设置密码第一次和第二次的输入界面dialog
	 */
	protected View getDecorViewDialog(String info) {
		// The first submit stores the password, flips flag and queues SETTING_PASSWORD to reopen
		// the dialog with the "again" prompt. A later submit is compared with the stored one. For
		// example, 123456 then 123456 calls SaveUserPasswordInit. 123456 then 654321 shows a toast
		// and keeps the dialog, with flag still false, so each retry is compared with the first
		// 123456.
		return SettingPayPasswordView.getInstance(info, this,
				new SettingPayPasswordView.OnPayListener() {
					@Override
					public void onSurePay(String password) {
						if (flag == true) {
							handle.sendEmptyMessage(SETTING_PASSWORD);
							initOriPassWord = password;
							mDialogWidget.dismiss();

							if (mDialogWidget != null) {
								mDialogWidget = null;
							}
							// After this toggle, the next dialog from this method takes the
							// confirming branch.
							flag = !flag;

						} else {
							if (initOriPassWord.equals(password)) {
								// 两次输入一致，提交服务器
								SaveUserPasswordInit(password);
							} else {
								Toast.makeText(getApplicationContext(),
										getString(R.string.pay_error_password_yuan), Toast.LENGTH_SHORT)
										.show();

							}
						}
					}
				}).getView();
	}

	/*
	 * 修改密码的dialog的view
	 */
	protected View getDecorViewDialog_Modify(String info) {
		// The old password goes straight to the verification request; no local check is done.
		return SettingPayPasswordView.getInstance(info, this,
				new SettingPayPasswordView.OnPayListener() {
					@Override
					public void onSurePay(String password) {

						CheckedPassOrSure(password);
					}
				}).getView();
	}

	/*
	 * 修改支付密码的第一次与第二次的输入密码的dialog的view
	 */
	protected View getDecorViewDialog_Modify_Sure(String info) {
		return SettingPayPasswordView.getInstance(info, this,
				new SettingPayPasswordView.OnPayListener() {
					@Override
					public void onSurePay(String password) {
						// This is the same two-step pattern as initial setting, but it uses
						// flag_modify_true and OriPassWord. On a mismatch the state is kept, so
						// the user only re-enters the confirmation.
						if (flag_modify_true) {
							// 发送第二次输入的Sure
							handle.sendEmptyMessage(AFTERMOFIFY_SETTING_PASSWORD);
							OriPassWord = password;
							flag_modify_true = !flag_modify_true;
							mDialogWidget.dismiss();
							if (mDialogWidget != null) {
								mDialogWidget = null;
							}

						} else {

							if (OriPassWord.equals(password)) {
								// The success text is passed in so the callback can show it once
								// the server accepts.
								SaveUserPassword(password,
										getString(R.string.pay_password_modify_succeed));
							} else {
								Toast.makeText(
										getApplicationContext(),
										getString(R.string.hongbao_password_error),
										Toast.LENGTH_SHORT).show();
							}
						}
					}
				}).getView();
	}

	/*
	 * 3秒后自行取消的定时器
	 */
	private void MyTimer() {
		// Schedules a task that cancels its own Timer after 3000 ms; nothing else is scheduled on
		// it.
		final Timer timer = new Timer();
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				timer.cancel();
			}
		};
		timer.schedule(task, 3000);
	}

	/*
	 * 修改密码dialog的确定键对于验证原密码的行为方法
	 */
	private void CheckedPassOrSure(String password) {
		// The header ticket is the stored session ticket for this user. It is separate from the
		// ticket field, which this call's response fills. The password is sent only in the form
		// Utils.encryptPasswd returns.
		RequestParams params = new RequestParams();
		params.addHeader("userid", "" + IMApp.getApp().getUserID());
		params.addHeader("ticket",
				SessionDao.queryTicketByUserId(IMApp.getApp().getUserID()));
		params.addHeader("SDK-Id", "0");
		// 密码
		params.addBodyParameter("password", Utils.encryptPasswd(password));

		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, Global.HONGBAO_URL_BASE
				+ "securityPassword/getTicket.do", params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// The entries are hidden for any successful response, whatever the
						// retCode. They stay hidden until SaveUserPassword's callback or a back
						// press with passWordJuge true shows them again.
						activity_doudou_modify_password.setVisibility(View.GONE);
						activity_doudou_forget_password
								.setVisibility(View.GONE);
						String sendHongBao = responseInfo.result;
						try {
							JSONObject obj = new JSONObject(sendHongBao);
							String retCode = obj.getString("retCode");
							// A retCode outside 1 to 4 does nothing. A non-numeric retCode makes
							// parseInt throw NumberFormatException, which the JSONException catch
							// does not cover.
							switch (Integer.parseInt(retCode)) {
							case 1:// 成功

								// retData is kept for the body of modifyPasswordByTicket.do.
								ticket = obj.getString("retData");

								// The queued message opens the new-password dialog after this case
								// has dismissed the old-password dialog.
								handle.sendEmptyMessage(MODIFY_PASSWORD);

								if (mDialogWidget != null) {
									mDialogWidget.dismiss();
								}
								break;
							// A frozen account ends the screen.
							case 2:// 用户账号冻结
								Toast.makeText(
										PassWordActivity.this,
										getString(R.string.hongbao_zhanghao_dongjie),
										Toast.LENGTH_SHORT).show();
								PassWordActivity.this.finish();
								break;
							// For a wrong password the dialog stays open for another try, while
							// the entries stay hidden.
							case 4:// 密码错误
								Toast.makeText(
										getApplicationContext(),
										getString(R.string.pay_error_password_yuan),
										Toast.LENGTH_SHORT).show();
								break;
							// Three wrong entries end the screen.
							case 3:// 密码错误三次
								Toast.makeText(
										PassWordActivity.this,
										getString(R.string.hongbao_shuru_three_dongjie),
										Toast.LENGTH_SHORT).show();
								PassWordActivity.this.finish();
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(PassWordActivity.this,
								getString(R.string.hongbao_wifi_exception),
								Toast.LENGTH_SHORT).show();
						// On a network failure the old-password dialog is closed and cleared.
						mDialogWidget.dismiss();
						if (mDialogWidget != null) {
							mDialogWidget = null;
						}

					}
				});

	}

	/*
	 * 修改密码时与修改密码接口
	 */
	public void SaveUserPassword(String password, final String info) {
		// Sends the encrypted new password plus the ticket from getTicket.do. If no ticket was
		// obtained, the field still holds its initial empty string.
		RequestParams params = new RequestParams();
		params.addHeader("userid", "" + IMApp.getApp().getUserID());
		params.addHeader("ticket",
				SessionDao.queryTicketByUserId(IMApp.getApp().getUserID()));
		params.addHeader("SDK-Id", "0");
		// 需要加密的密码password
		params.addBodyParameter("password", Utils.encryptPasswd(password));
		// 值为getTicket.do 返回的retData
		params.addBodyParameter("ticket", ticket);

		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, Global.HONGBAO_URL_BASE
				+ "securityPassword/modifyPasswordByTicket.do", params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String initPassWord = responseInfo.result;
						try {
							JSONObject obj = new JSONObject(initPassWord);
							String retCode = obj.getString("retCode");

							switch (Integer.parseInt(retCode)) {

							case 1:// 修改支付密码成功
								// 提示
								Global.HONGBAO_FLAG_PASSWORD = true;
								activity_doudou_modify_password
										.setVisibility(View.VISIBLE);
								activity_doudou_forget_password
										.setVisibility(View.VISIBLE);
								mDialogWidget.dismiss();
								if (mDialogWidget != null) {
									mDialogWidget = null;
								}
								flag = true;
								flag_modify_true = true;
								OriPassWord = "";
								initOriPassWord = "";

								activity_doudou_modify_password
										.setVisibility(View.VISIBLE);
								activity_doudou_forget_password
										.setVisibility(View.VISIBLE);

								Toast.makeText(PassWordActivity.this, info,
										Toast.LENGTH_SHORT).show();

								break;

							// Any other code shows a server error, restores the entries and closes
							// the dialog. The flags and stored entries are left as they are.
							default:
								Toast.makeText(
										PassWordActivity.this,
										getString(R.string.hongbao_server_exception),
										Toast.LENGTH_SHORT).show();
								activity_doudou_modify_password
										.setVisibility(View.VISIBLE);
								activity_doudou_forget_password
										.setVisibility(View.VISIBLE);
								if (mDialogWidget != null) {
									mDialogWidget.dismiss();
									mDialogWidget = null;
								}
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// A network failure restores the entries and closes the dialog without
						// resetting the input state.
						Toast.makeText(PassWordActivity.this,
								getString(R.string.hongbao_wifi_exception),
								Toast.LENGTH_SHORT).show();
						activity_doudou_modify_password
								.setVisibility(View.VISIBLE);
						activity_doudou_forget_password
								.setVisibility(View.VISIBLE);
						if (mDialogWidget != null) {
							mDialogWidget.dismiss();
							mDialogWidget = null;
						}

					}
				});
	}

	/*
	 * 初始化（即第一次）进行的密码设置
	 */
	public void SaveUserPasswordInit(String password) {
		// Called only after two matching entries. It posts the encrypted password with the session
		// headers and no server ticket.
		RequestParams params = new RequestParams();
		params.addHeader("userid", "" + IMApp.getApp().getUserID());
		params.addHeader("ticket",
				SessionDao.queryTicketByUserId(IMApp.getApp().getUserID()));
		params.addHeader("SDK-Id", "0");
		params.addBodyParameter("password", Utils.encryptPasswd(password));

		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, Global.HONGBAO_URL_BASE
				+ "securityPassword/addSecurityPassword.do", params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String initPassWord = responseInfo.result;
						try {
							JSONObject obj = new JSONObject(initPassWord);
							String retCode = obj.getString("retCode");

							switch (Integer.parseInt(retCode)) {

							case 1:
								// On success the global flag is set, the dialog is cleared and
								// flag returns to true, so a later setting flow starts fresh. The
								// entries are then shown.
								Global.HONGBAO_FLAG_PASSWORD = true;
								mDialogWidget.dismiss();
								if (mDialogWidget != null) {
									mDialogWidget = null;
								}
								flag = true;
								activity_doudou_modify_password
										.setVisibility(View.VISIBLE);
								activity_doudou_forget_password
										.setVisibility(View.VISIBLE);
								Toast.makeText(
										PassWordActivity.this,
										getString(R.string.pay_password_setting_succeed),
										Toast.LENGTH_SHORT).show();

								break;

							// Code 4 also sets the global flag and shows the entries, but shows no
							// toast and leaves flag and initOriPassWord unchanged.
							case 4:
								if (mDialogWidget != null) {
									mDialogWidget.dismiss();
									mDialogWidget = null;
								}
								Global.HONGBAO_FLAG_PASSWORD = true;
								activity_doudou_modify_password
										.setVisibility(View.VISIBLE);
								activity_doudou_forget_password
										.setVisibility(View.VISIBLE);

								break;
							// Codes 2 and 3 clear the global flag, show a server error and end the
							// screen.
							case 2:
							case 3:
								PassWordActivity.this.finish();
								Global.HONGBAO_FLAG_PASSWORD = false;
								Toast.makeText(
										PassWordActivity.this,
										getString(R.string.hongbao_server_exception),
										Toast.LENGTH_SHORT).show();
								PassWordActivity.this.finish();
								break;
							// Any other code behaves like 2 and 3.
							default:
								PassWordActivity.this.finish();
								Global.HONGBAO_FLAG_PASSWORD = false;
								Toast.makeText(
										PassWordActivity.this,
										getString(R.string.hongbao_server_exception),
										Toast.LENGTH_SHORT).show();
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// A network failure only shows a toast. The dialog stays open and flag
						// stays false, so the next submit is again compared with initOriPassWord.
						Toast.makeText(PassWordActivity.this,
								getString(R.string.hongbao_wifi_exception),
								Toast.LENGTH_SHORT).show();

					}
				});
	}

	/*
	 * Actiivty的销毁
	 * 
	 * @see com.evvonex.im.ui.BaseActivity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		// Closes any open dialog before the activity goes away.
		super.onDestroy();
		if (mDialogWidget != null) {
			mDialogWidget.dismiss();
			mDialogWidget = null;
		}
	}

	@Override
	public void onBackPressed() {
		// The flags and both stored first entries are reset so no half-finished entry survives.
		// With a password on record, the entries are shown again; otherwise the activity is
		// finished.
		super.onBackPressed();
		// 重置状态
		flag = true;
		flag_modify_true = true;
		OriPassWord = "";
		initOriPassWord = "";
		// 修改密码页
		if (passWordJuge) {
			activity_doudou_modify_password.setVisibility(View.VISIBLE);
			activity_doudou_forget_password.setVisibility(View.VISIBLE);
		} else {
			this.finish();
		}
	}

	/*
	 * 首先用户进入该界面,进行密码状态的判断（假定一开始密码为无）
	 */
	public void CheckUserOrSettingPassword() {
		// Sends only the session headers. A retCode of 1 means a password exists, 3 means one must
		// be set and 2 ends the screen. Any other value leaves the screen unchanged.
		RequestParams params = new RequestParams();
		params.addHeader("userid", "" + IMApp.getApp().getUserID());
		params.addHeader("ticket",
				SessionDao.queryTicketByUserId(IMApp.getApp().getUserID()));
		params.addHeader("SDK-Id", "0");
		HttpUtils http = new HttpUtils();
		http.send(HttpRequest.HttpMethod.POST, Global.HONGBAO_URL_BASE
				+ "securityPassword/getSecurityPasswordByUserId.do", params,
				new RequestCallBack<String>() {

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						final String passwordOrInitInfo = responseInfo.result;
						try {
							JSONObject obj = new JSONObject(passwordOrInitInfo);
							String retCode = obj.getString("retCode");
							switch (Integer.parseInt(retCode)) {
							case 1:// 用户已有自己密码选择更改密码
								activity_doudou_modify_password
										.setVisibility(View.VISIBLE);
								activity_doudou_forget_password
										.setVisibility(View.VISIBLE);
								// 当用户已经存在支付密码时(passWordJuge = true)
								passWordJuge = true;
								break;
							case 2:
								Toast.makeText(PassWordActivity.this,
										getString(R.string.hongbao_server_exception),
										Toast.LENGTH_SHORT).show();
								PassWordActivity.this.finish();
								break;
							case 3:// 需要进行密码设置(passWordJuge = false)
								passWordJuge = false;
								activity_doudou_modify_password
										.setVisibility(View.GONE);
								activity_doudou_forget_password
										.setVisibility(View.GONE);
								// The setting flow starts here. flag is still true, so the first
								// submit is stored as the first entry.
								mDialogWidget = new DialogWidget(
										PassWordActivity.this,
										getDecorViewDialog(getString(R.string.pay_six_password)));
								mDialogWidget.setOutSideTouch(true);
								mDialogWidget.show();
								break;
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(HttpException error, String msg) {
						// On failure only a toast is shown, and the entries keep their layout
						// visibility.
						Toast.makeText(PassWordActivity.this,
								getString(R.string.hongbao_wifi_exception),
								Toast.LENGTH_SHORT).show();
					}
				});

	}
}
