/*
 * Lets the user type a server address and checks it when the input field loses focus, showing a
 * progress dialog and then a success or failure icon. Losing focus with a network available posts
 * VERIFY to verifyServerHandler and starts a 10-second timer. VERIFY passes the address, an
 * account and that same handler to PreLoginBiz.preForServer, and the result codes the handler
 * receives set the icon and the status field. If the timer fires first, timehandler marks the
 * address invalid and sets the timeout flag, so one late result is dropped. Callers read the
 * outcome through isServerValid and the trimmed address through getServerUrl.
 */
package com.evvonex.im.ui.view;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.PreLoginBiz;
import com.evvonex.im.database.Account;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.ui.LoginActivity;
import com.evvonex.im.ui.LoginMobileActivity;
import com.evvonex.im.ui.LoginOrRegistActivity;
import com.evvonex.im.ui.RegistActivity;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.NetStatusUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.log.VrvLog;

import java.util.Timer;
import java.util.TimerTask;

public class EnterServerView extends LinearLayout implements View.OnClickListener {

	/**
	 * Registration counts as allowed only when the profile's allow-regist value equals this string
	 * exactly; any other value, including null, disables it.
	 */
	private static final String SERVER_REGIST_ENABLE = "1";

	private static final String TAG = "EnterServerView";

	private Context mContext;
	
	private EditText ed_server_content;
	
	private ProgressBar bar_server;
	
    
    /**
     * isServerValid accepts only STATUS_VALID; the other two values make it toast and return
     * false.
     */
    public static final int STATUS_VALID = 0;	// 地址可用
    public static final int STATUS_INVALID = 1;	// 地址不可用
    public static final int STATUS_VALIDATION = 2;	// 服务地址验证中
    
	/**
	 * Starts valid, so isServerValid returns true until the first verification is attempted.
	 */
	private int status = STATUS_VALID;
	/**
	 * stopTimer cancels and clears both timer and timerTask, so at most one timeout is pending at
	 * a time.
	 */
	private Timer timer;
	
	/**
	 * Created on each verification attempt and dismissed by whichever handler case ends it; it is
	 * null before the first attempt, hence the null checks.
	 */
	private ProgressDialog progressDialog;
	
	private ImageView img_server;
	
	/**
	 * Message codes for verifyServerHandler: VERIFY starts a check, FAILURE reports a failed one,
	 * and FINISH opens LoginOrRegistActivity after the registration-disabled notice.
	 */
	public static final int VERIFY = 8;
	public static final int FAILURE = -6;
	private static final int FINISH = -100;
	/**
	 * Set to 1 when the timer fires. The next message verifyServerHandler receives clears the flag
	 * and is dropped unless it is VERIFY.
	 */
	private int timeout = 0;
	private TimerTask timerTask;
	
	/**
	 * When true, the registration-disabled check after a successful verification is skipped.
	 */
	private boolean isForgetPassword = false;
	
	public EnterServerView(Context context) {
		super(context);
		mContext = context;
		init();
	}
	
	public EnterServerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		init();
	}
	
	public void setIsForgetPassword(boolean isForgetPassword){
		this.isForgetPassword = isForgetPassword;
	}
	
	private void init(){
		// attachToRoot is true, so the widgets found below are children of this layout.
		View view = LayoutInflater.from(mContext).inflate(R.layout.view_enter_serverurl, this, true);
		ed_server_content = (EditText) view.findViewById(R.id.ed_login_server);
		bar_server = (ProgressBar) view.findViewById(R.id.probar_server);
		img_server = (ImageView) view.findViewById(R.id.img_server);
		setListener();
	}
	
	
	private void setListener(){
		ed_server_content.setOnFocusChangeListener(new OnFocusChangeListener() {
			
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				VrvLog.i(TAG, "setOnFocusChangeListener");
				// Gaining focus hides the progress bar and result icon, so the user edits without
				// a stale verdict.
				if (hasFocus) {
					bar_server.setVisibility(View.GONE);
					img_server.setVisibility(View.GONE);
				}else {
					// 网络判断
					if (!NetStatusUtil.havActiveNet(IMApp.getApp())) {
						ToastUtil.showMessageShort(mContext, R.string.network_interruption);
						return;
					}
					
					VrvLog.i(TAG, "sendEmptyMessage VERIFY");
					// Queues the check; the dialog and timeout start right after, and the
					// handler's result cases dismiss the dialog and stop the timer.
					verifyServerHandler.sendEmptyMessage(VERIFY);
					progressDialog = ProgressDialog.show(mContext, null,
							IMApp.getApp().getString(
									R.string.verifying_server));
					thread();
				}
			}
		});
		
	}
	
	/**
	 * Schedules the 10-second timeout from a worker thread. stopTimer runs first, so a second
	 * focus loss replaces the earlier pending timeout instead of adding another.
	 */
	private void thread() {
		new Thread() {

			@Override
			public void run() {
				stopTimer();
				timer = new Timer();
				timerTask = new TimerTask() {
					@Override
					public void run() {
						timehandler.sendEmptyMessage(STATUS_VALID);
						VrvLog.d(TAG, "timeover,force stop,sendEmptyMessage");
					}
				};
				// If no handler case calls stopTimer within 10000 ms, the task posts to
				// timehandler.
				timer.schedule(timerTask, 10000);
				VrvLog.d(TAG, "timeover,force stop");
				super.run();
			}
		}.start();

	}
	
	private void stopTimer() {
		if (null != timer) {
			timer.cancel();
			timer = null;
		}
		if (null != timerTask) {
			timerTask.cancel();
			timerTask = null;
		}
	}
	
	@Override
	public void onClick(View v) {
		
	}
	
	/**
	 * Runs when the timeout task fires. If a dialog exists, it shows the failure icon and toast;
	 * in every case it marks the address invalid and sets the timeout flag. Only the message's
	 * arrival matters, not its content.
	 */
	public Handler timehandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (progressDialog != null) {
				progressDialog.dismiss();
				bar_server.setVisibility(View.GONE);
				img_server.setVisibility(View.VISIBLE);
				img_server.setImageResource(R.drawable.submit_fail);
				ToastUtil.showMessageShort(mContext, R.string.wrong_server);
				VrvLog.d(TAG, "timeover,force stop,timehandler");
			}
			stopTimer();
			status = STATUS_INVALID;
			timeout = 1;
		};
	};

	private IMHandler verifyServerHandler = new IMHandler() {
		
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			VrvLog.d(TAG, "msg.obj=" + msg.obj + ",msg.arg1=" + msg.arg1
					+ " ,msg.arg2=" + msg.arg2);
			// After a timeout the next message clears the flag; it is dropped unless it is VERIFY.
			if (timeout == 1) {
				timeout = 0;
				if (msg.what != VERIFY) {
					return;
				}
			}
			switch (msg.what) {
			// Success shows the success icon, marks the address valid, notifies any open login
			// screen through its Visibilityhandler, and closes the dialog and timer.
			case 0:// 验证成功
				VrvLog.i(TAG, "IM_RETURN_TYPE_SUCCESS");
				bar_server.setVisibility(View.GONE);
				img_server.setVisibility(View.VISIBLE);
				img_server.setImageResource(R.drawable.submit_success);
				status = STATUS_VALID;
				if (Global.loginMobileActivity != null) {
					LoginMobileActivity.Visibilityhandler.sendEmptyMessage(0);
				}
				if (Global.loginActivity != null) {
					LoginActivity.Visibilityhandler.sendEmptyMessage(0);
				}
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				stopTimer();
				VrvLog.d(TAG, "isForgetPassword--"+isForgetPassword);
				// Only on the registration screen and outside the forget-password flow: if the
				// server does not allow registration, warn and post FINISH after 3 s.
				if (!isForgetPassword && isRegistActivity()) {
					if(!isRegistEnable()){
						ToastUtil.showMessage(mContext, R.string.server_regist_disable, Toast.LENGTH_LONG);
						verifyServerHandler.sendEmptyMessageDelayed(FINISH, 3000);
					}
				}
				break;
			// Exception, client-error and FAILURE codes share one path: failure icon, generic
			// wrong-server toast and invalid status.
			case -1:// 验证异常
			case 2:// 验证异常
			case FAILURE:// 验证失败
				VrvLog.i(TAG,"IM_RETURN_TYPE_EXCEPTION || IM_RETURN_TYPE_CLIENTERROR || FAILURE");
				bar_server.setVisibility(View.GONE);
				img_server.setVisibility(View.VISIBLE);
				img_server.setImageResource(R.drawable.submit_fail);
				ToastUtil.showMessageShort(mContext, R.string.wrong_server);
				status = STATUS_INVALID;
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				stopTimer();
				break;
			// Same as the failure path, except the toast shows the text carried in msg.obj, so
			// this case needs a non-null obj.
			case 3:
				bar_server.setVisibility(View.GONE);
				img_server.setVisibility(View.VISIBLE);
				img_server.setImageResource(R.drawable.submit_fail);
				ToastUtil.showMessage(mContext, msg.obj.toString(), Toast.LENGTH_SHORT);
				status = STATUS_INVALID;
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				stopTimer();
				break;
			// An empty field is never sent anywhere. FAILURE is queued and status is set to
			// validating; the FAILURE case then sets it to invalid.
			case VERIFY:
				VrvLog.i(TAG, "VERIFY");
				if(TextUtils.isEmpty(ed_server_content.getText())){
					sendEmptyMessage(FAILURE);
					status = STATUS_VALIDATION;
					return;
				}
				String url= ed_server_content.getText().toString();
				VrvLog.i(TAG, "url======>"+url);
				// When the account's user name is empty, a fixed user name is set before the
				// account is converted for the request.
				Account account = new Account("");
				if (account != null) {
					String mobile = account.getUserName();
					if (TextUtils.isEmpty(mobile)) {
						mobile = "11087654321";
						account.setUserName(mobile);
					}
				}
				// Passes this handler along with the address, so messages posted back to it land
				// in this switch.
				PreLoginBiz.preForServer(url, account.toSimpleAccount(), verifyServerHandler);
				status = STATUS_VALIDATION;
				break;
				
			// 2006 and 2007 show the failure icon and the text in msg.obj but leave status, dialog
			// and timer unchanged.
			case 2006:
				bar_server.setVisibility(View.GONE);
				img_server.setVisibility(View.VISIBLE);
				img_server.setImageResource(R.drawable.submit_fail);
				ToastUtil.showMessage(mContext, msg.obj.toString(), Toast.LENGTH_SHORT);
				break;
			case 2007:
				bar_server.setVisibility(View.GONE);
				img_server.setVisibility(View.VISIBLE);
				img_server.setImageResource(R.drawable.submit_fail);
				ToastUtil.showMessage(mContext, msg.obj.toString(), Toast.LENGTH_SHORT);
				break;
			case FINISH:
				Intent intent = new Intent(mContext, LoginOrRegistActivity.class);
				mContext.startActivity(intent);
				break;
			// Any other code shows the failure icon and closes the dialog and timer without
			// changing status.
			default:
				VrvLog.i(TAG, "default");
				bar_server.setVisibility(View.GONE);
				img_server.setVisibility(View.VISIBLE);
				img_server.setImageResource(R.drawable.submit_fail);
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				stopTimer();
				break;
			}
		}
	};
	
	/**
	 * 获取地址
	 */
	public String getServerUrl(){
		// Every call also stores the trimmed text on the user profile via setMark.
		String url = ed_server_content.getText().toString().trim();
		VrvLog.i(TAG, "url == "+url);
		IMApp.getApp().getUserProfile().setMark(url);
		return url;
	}
	
	public void setServerUrl(String serverUrl){
		// Null is ignored, leaving the current text in place.
		if (serverUrl != null) {
			ed_server_content.setText(serverUrl);
		}
	}
	
	private boolean isRegistEnable(){
		String regist = IMApp.getApp().getUserProfile().getAllowRegist();
		if(regist!=null && SERVER_REGIST_ENABLE.equals(regist)){
			return true;
		}
		return false;
	}
	
	/**
	 * True only when the app's current activity is a RegistActivity.
	 */
	private boolean isRegistActivity(){
		Activity activity = IMApp.getApp().getCurActivity();
		if(activity instanceof RegistActivity){
			return true;
		}
		return false;
	}
	
	/**
	 * Shows a centred popup prefilled with the field's text. OK copies the edited text back into
	 * the field and closes it; cancel closes it without copying.
	 */
	private static void init_pop_verify(Context context, View v, final EditText ed_server) {
		View view = LayoutInflater.from(context).inflate(R.layout.server_pop_verify, null);
		final PopupWindow pop = new MyPopWindow(view,  LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		pop.setOutsideTouchable(true);
		pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		pop.setFocusable(true);
		pop.showAtLocation(v, Gravity.CENTER, -15, 0);
		final EditText et = (EditText) view.findViewById(R.id.pop_et);
		et.setText(ed_server.getText());
		TextView tv_verify = (TextView) view.findViewById(R.id.pop_tv);
		tv_verify.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		view.findViewById(R.id.pop_ok).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ed_server.setText(et.getText());
				pop.dismiss();
			}
		});
		view.findViewById(R.id.pop_cacel).setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				pop.dismiss();
			}
		});
	}
	
	/**
	 * Toasts and returns false while the address is invalid or still validating; otherwise returns
	 * whether status is STATUS_VALID.
	 */
	public boolean isServerValid(){
		if(STATUS_INVALID == status){
			ToastUtil.showMessageShort(mContext, R.string.wrong_server);
			return false;
		} else if(STATUS_VALIDATION == status){
			ToastUtil.showMessageShort(mContext, R.string.server_waitting);
			return false;
		}
		
		return STATUS_VALID == status;
	}

}
