/*
 * Runs the settings menu: each row opens its own settings screen, the return row finishes with a
 * slide-back animation, and the logout button hands off to Utils.settingLogout. onResume refreshes
 * the self account's portrait URL from AccountDao each time the screen returns. A static helper
 * logs out the self account and promotes the next stored account. An IMHandler dismisses a
 * progress popup and turns two reply codes into success or failure toasts.
 */
package com.evvonex.im.ui.setting;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.evvonex.im.R;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.elfin.floatui.TalkWindowManager;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.ui.AboutActivity;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.Utils;

import java.sql.SQLException;

/*
 * 设置(更多)
 */
public class SettingActivity extends BaseActivity {
	private static final String TAG = SettingActivity.class.getSimpleName();
	private RelativeLayout rl_personal_information;// 个人信息
	private RelativeLayout electricflow;
	private RelativeLayout rl_general, rl_newmsg, rl_about, rl_safety, rl_update;
	private LinearLayout setting_iv_return;
	private PopupWindow pop;
	private LinearLayout ll_pop, ll_pop_bg;
	private PopWindowInterface imginter;
	private Button bu_unsubscribe;
	protected PopWindowInterface popgress;
	String portraitURL;

	@Override
	protected void findViewById() {
		rl_personal_information = (RelativeLayout) findViewById(R.id.rl_personal_information);
		rl_general = (RelativeLayout) findViewById(R.id.rl_general);
		rl_update = (RelativeLayout) findViewById(R.id.rl_update);
		rl_safety = (RelativeLayout) findViewById(R.id.rl_safety);
		electricflow = (RelativeLayout) findViewById(R.id.electricflow);
		rl_newmsg = (RelativeLayout) findViewById(R.id.rl_newmsg);
		rl_about = (RelativeLayout) findViewById(R.id.rl_about);
		bu_unsubscribe = (Button) findViewById(R.id.bu_unsubscribe);
		ll_pop_bg = (LinearLayout) findViewById(R.id.ll_pop_bg);// 底部弹出时的背景
		setting_iv_return = (LinearLayout) findViewById(R.id.ll_setting_iv_return);

	}
	
	@Override
	protected void onResume() {
		super.onResume();
		try {
			// Runs on each resume so a portrait changed elsewhere is picked up; on SQLException
			// the trace is printed and portraitURL keeps its previous value.
			portraitURL = AccountDao.getSelf().getPortraitUrl();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_setting);

	}

	@Override
	protected void setListener() {
		rl_personal_information.setOnClickListener(this);
		rl_general.setOnClickListener(this);
		rl_general.setOnClickListener(this);
		electricflow.setOnClickListener(this);
		rl_about.setOnClickListener(this);
		rl_safety.setOnClickListener(this);
		bu_unsubscribe.setOnClickListener(this);
		setting_iv_return.setOnClickListener(this);
		rl_newmsg.setOnClickListener(this);
		rl_update.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// Unlike the two server screens, this handler does not call super.onClick first, so only
		// the cases below react.
		switch (v.getId()) {
		case R.id.rl_personal_information:// 个人信息
			Intent intentaccountsafe=new Intent(this, AccountSafeActivity.class);
			startActivity(intentaccountsafe);
			break;
		case R.id.rl_general:// 常规
			Intent intentnoDisturbing = new Intent(this, GeneralActivity.class);
			startActivity(intentnoDisturbing);
			break;
		case R.id.ll_setting_iv_return:
			finish();
			// The transition is set right after finish so the close uses the right-slide
			// animations.
			this.overridePendingTransition(R.anim.back_right_in, R.anim.back_right_out);
			break;
		case R.id.rl_about:
			Intent intentlog = new Intent(this, AboutActivity.class);
			startActivity(intentlog);
			break;
		case R.id.rl_newmsg:
			Intent intentnewmsg = new Intent(this, NewMessageSettingActivity.class);
			startActivity(intentnewmsg);
			break;
		case R.id.electricflow:
			Intent intentabout = new Intent(this, ElectricFlowActivity.class);
			startActivity(intentabout);
			break;
		case R.id.rl_safety:
			Intent intentsecret = new Intent(this,SecretActivity.class);
			startActivity(intentsecret);
			break;
		case R.id.rl_update:
			Intent intentnoUpdate = new Intent(this,UpdateActivity.class);
			startActivity(intentnoUpdate);
			break;
		case R.id.bu_unsubscribe:// 退出按钮
			Utils.settingLogout(SettingActivity.this);
			break;
		default:
			break;
		}

	}

	
	/**
	 * Logs out the self account, then makes the next stored account primary and returns what
	 * setNextAccountForPrimaryAccount reports; if a SQLException is thrown before that call
	 * returns, the initial 1 comes back unchanged.
	 */
	public static int LogoutSwitch(){
			int singleAccount = 1;
			try {
				Account account = AccountDao.getSelf();
				Utils.logout(account);
				// 将下一个账户设为主账户
				singleAccount = AccountDao.setNextAccountForPrimaryAccount();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			
			return singleAccount;

	}

	@Override
	protected void onStop() {
		// Dismissed before super.onStop whenever one was created, so the popup doesn't stay up
		// past this screen.
		if (imginter != null) {
			imginter.dismiss();

		}
		super.onStop();
	}


	private void startActivitySafely(Intent intent) {
		// NEW_TASK is added to the caller's own Intent; a missing target or a denied launch is
		// swallowed and the call returns silently.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			// ignored
		} catch (SecurityException e) {
			// ignored
		}
	}
	
	@Override
	public void onBackPressed() {
		Intent aIntent = getIntent();
		if (aIntent == null) {
			super.onBackPressed();
		} else {
			String entra = aIntent
					.getStringExtra("type_entra_activity_key");
			// Only a launch carrying the marker extra sends the user home through
			// TalkWindowManager; a null intent or any other value falls back to the normal back
			// behaviour.
			if ("type_entra_activity_value".equals(entra)) {
				TalkWindowManager.goHome(this);
			} else {
				super.onBackPressed();
			}
		}
	}

	private static final int REQ_DIMENSION_CODE = 3241;
	protected IMHandler imHandler = new IMHandler() {

		@Override
		public void handleMessage(Message msg) {
			// Replies are told apart by arg2 and their outcome by arg1, where 0 means success; any
			// other arg2 is ignored.
			switch (msg.arg2) {
			case 21:// 上次在线好友信息
				// The progress popup may never have been created, hence the null check before
				// dismissing.
				if (popgress != null) {
					popgress.dismiss();
				}
				if (msg.arg1 == 0) {
					ToastUtil.showMessageShort(context,
							R.string.tip_pull_online_friend_success);
				} else {
					ToastUtil.showMessageShort(context,
							R.string.tip_pull_online_friend_fail);
				}
				break;
			case 36:// 获取好友信息
				if (popgress != null) {
					popgress.dismiss();
				}
				if (msg.arg1 == 0) {
					ToastUtil.showMessageShort(context,
							R.string.tip_show_friend_info_success);
				} else {
					ToastUtil.showMessageShort(context,
							R.string.tip_show_friend_info_fail);
				}
				break;
			default:
				break;
			}
		}
	};

}
