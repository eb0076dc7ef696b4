/*
 * Lets the user set, change or reset the gesture pattern that guards hidden buddies. privacy_tag
 * holds the step being drawn (first entry, confirmation, or old-pattern check), and changePwdType
 * holds the kind of operation. loadViewLayout sets both from the intent, the pattern listener
 * moves between steps, and refershViewDate redraws the texts for the current step. A confirmed
 * pattern is encrypted and sent through BuddyHideBiz with imHandler as the callback, and its reply
 * either closes the screen or returns to the first step. The back button steps back to the first
 * step before leaving.
 */
package com.evvonex.im.ui.privacy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.biz.BuddyHideBiz;
import com.evvonex.im.database.dao.StampPageDao;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.view.LocusPassWordView;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.VrvLog;

import java.sql.SQLException;

/**
 * 隐私密码页面
 */
public class SettingPrivacyPromptActivity extends BaseActivity {

	/**
	 * These are the values of changePwdType, and they choose which BuddyHideBiz call a confirmed
	 * pattern triggers.
	 */
	public static final int PRIVACY_SETTTING_PWD = 0;
	public static final int PRIVACY_CHANGGING_PWD = 1;
	public static final int PRIVACY_RESETTTING_PWD = 2;

	private static final String TAG = "SettingPrivacyPromptActivity";
	private TextView tv_setting_privacy_prompt_title;
	private LinearLayout ll_setting_privacy_prompt_back;
	private LinearLayout ll_tv_button;
	private TextView tv_modification_button;
	private TextView tv_lost_button;
	private TextView tv_01;
	private TextView tv_02;
	private LocusPassWordView locusPassWordView;

	/**
	 * Holds the encrypted first pattern between the first and second drawing, and is cleared on a
	 * mismatch.
	 */
	private String inputPwd1st;
	private int changePwdType = 0;
	protected PopWindowInterface popgress;
	private PopWindowInterface imginter;
	public static  String PRIVACY_PROMPT_STE01;
	public static  String PRIVACY_PROMPT_STE02;
	/**
	 * These are the values of privacy_tag. The value 3 is both the old-pattern-check step and the
	 * intent extra that requests reset mode, but loadViewLayout turns that extra into
	 * changePwdType rather than a step.
	 */
	public static int PRIVACY_PROMPT_STEP01 = 1;
	public static int PRIVACY_PROMPT_STEP02 = 2;
	public static int PRIVACY_PROMPT_RESET = 3;
	// 判断设置隐私密码的流程
	private int privacy_tag = 0;

	@Override
	protected void loadViewLayout() {
		setContentView(R.layout.activity_setting_privacy_prompt);
		changePwdType = 0;
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// Every path leaves privacy_tag at the first step. An extra of 3 also selects reset mode;
		// any other extra, or none, keeps changePwdType at 0, plain setup.
		if (extras != null) {
			privacy_tag = extras.getInt("privacy_tag", 0);
			if (privacy_tag == 3) {
				changePwdType = PRIVACY_RESETTTING_PWD;
				privacy_tag = PRIVACY_PROMPT_STEP01;
			} else {
				privacy_tag = PRIVACY_PROMPT_STEP01;
			}
		} else {
			privacy_tag = PRIVACY_PROMPT_STEP01;
		}
		VrvLog.i(TAG, "initview,think it is the first time to set privacy_prompt");
	}

	@Override
	protected void findViewById() {
		ll_setting_privacy_prompt_back = (LinearLayout) findViewById(R.id.ll_setting_privacy_prompt_back);
		ll_tv_button = (LinearLayout) findViewById(R.id.ll_tv_button);
		tv_setting_privacy_prompt_title = (TextView) findViewById(R.id.tv_setting_privacy_prompt_title);
		tv_01 = (TextView) findViewById(R.id.tv_01);
		tv_02 = (TextView) findViewById(R.id.tv_02);
		tv_modification_button = (TextView) findViewById(R.id.tv_modification_button);
		tv_lost_button = (TextView) findViewById(R.id.tv_lost_button);
		locusPassWordView = (LocusPassWordView) findViewById(R.id.locusPassWordView);
		refershViewDate();
	}

	@Override
	protected void setListener() {
		ll_setting_privacy_prompt_back.setOnClickListener(this);
		tv_modification_button.setOnClickListener(this);
		tv_lost_button.setOnClickListener(this);

		// 手势图案监听
		locusPassWordView
				.setOnCompleteListener(new LocusPassWordView.OnCompleteListener() {

					@Override
					public void onComplete(String Password) {
						// Patterns are compared and sent only in encrypted form, so inputPwd1st
						// and the check against BuddyHideBiz.keyword both use this value.
						String mPassword = Utils.encryptPasswd(Password);
						if (privacy_tag == PRIVACY_PROMPT_STEP01) {

							// 第一次输入
							VrvLog.i(TAG, "first time to enter the password");
							// 第一次输入的时候，如果用户已经系统有能使用的隐私密码，则不允许再设置；（用户先记住上次的隐私密码，方面找回；）
							boolean isCorrect = BuddyHideBiz
									.isCorrectPwd(mPassword);
							// A pattern that already matches the stored password is not accepted
							// as a new one. In setup mode the screen closes; in change or reset
							// mode a toast asks for another pattern.
							if (isCorrect) {
								// 系统已经存在隐私密码，应该提示用户不允许重复设定；
								if (changePwdType != PRIVACY_SETTTING_PWD) {
									ToastUtil.showMessageShort(context,R.string.tip_pwd_exist);
								} else {
									finish();
								}
							} else {
								// The first drawing moves on to confirmation only when this
								// counter check returns true. The counter is then increased, and a
								// failure to write it is only printed.
								boolean isAddNumber = StampPageDao.needToUpdate(Global.PAGEKEY_PPWD_TRYNUMBER, 100L);
								if (isAddNumber) {
									try {
										StampPageDao.increaseCount(Global.PAGEKEY_PPWD_TRYNUMBER);
									} catch (SQLException e) {
										e.printStackTrace();
									}
									inputPwd1st = mPassword;
									privacy_tag = PRIVACY_PROMPT_STEP02;
								}else{
									//超出最大输入数
									ToastUtil.showMessageShort(context,R.string.tip_more_max_count);
									finish();
								}
							}
						} else if (privacy_tag == PRIVACY_PROMPT_STEP02) {
							// 第二次输入

							// 两次输入的设置密码不一致
							VrvLog.i(TAG, "second time to enter the password");
							// A mismatch drops back to the first step, so both drawings must be
							// repeated.
							if (!inputPwd1st.equals(mPassword)) {
								inputPwd1st = "";
								privacy_tag = PRIVACY_PROMPT_STEP01;
								locusPassWordView.error();
								VrvLog.i(TAG,"the two passwords are different,clear and reset...");
								ToastUtil.showMessageShort(context,R.string.tip_two_pwd_match);
							} else {
								if (imginter == null) {
									imginter = new PopWindowInterface(SettingPrivacyPromptActivity.this,locusPassWordView);
								}
								// 两次输入的一致
								VrvLog.i(TAG,
										"the two passwords are same");
								switch (changePwdType) {
								case PRIVACY_SETTTING_PWD:
									// 第一次设置隐私密码	
									boolean isAdd = StampPageDao.isAddNumber(
											Global.PAGEKEY_SET_PPWD_NUMBER,
											100L);
									// Setup is sent only when this counter check allows it;
									// otherwise the screen closes with a toast.
									if (isAdd) {
										try {
											StampPageDao.increaseCount(Global.PAGEKEY_SET_PPWD_NUMBER);
										} catch (SQLException e) {
											e.printStackTrace();
										}
										BuddyHideBiz.setHiddenPWD(mPassword,imHandler);
									}else{
										ToastUtil.showMessageShort(context,R.string.tip_more_max_count_create);
										finish();
									}
									break;
								case PRIVACY_CHANGGING_PWD:
									// 修改隐私密码
									BuddyHideBiz.resetHiddenPWD(BuddyHideBiz.keyword,mPassword, imHandler);
									break;
								case PRIVACY_RESETTTING_PWD:
									// 重设隐私密码
									BuddyHideBiz.resetHiddenPWD(mPassword,imHandler);
									break;
								default:
									break;
								}
							}
						} else if (privacy_tag == PRIVACY_PROMPT_RESET) {
							// 验证原秘钥是否正确
							if (!mPassword.equals(BuddyHideBiz.keyword)) {
								locusPassWordView.error();
							} else {
								changePwdType = PRIVACY_CHANGGING_PWD;
								privacy_tag = PRIVACY_PROMPT_STEP01;
							}
						}
						// This runs after every branch, so the drawn pattern is always cleared and
						// the texts match the new step, even when finish was called above.
						locusPassWordView.clearPassword();
						refershViewDate();
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_setting_privacy_prompt_back:
			// Back from any later step returns to step one in setup mode and drops change or reset
			// mode. From step one it closes with a slide-back animation.
			if (privacy_tag != PRIVACY_PROMPT_STEP01) {
				// 非第一次输入状态下点击返回，回到第一步
				privacy_tag = PRIVACY_PROMPT_STEP01;
				changePwdType = 0;
				refershViewDate();
			} else {
				finish();
				overridePendingTransition(R.anim.back_right_in,R.anim.back_right_out);
			}
			break;
		case R.id.tv_modification_button:
			privacy_tag = PRIVACY_PROMPT_RESET;
			refershViewDate();
			break;
		case R.id.tv_lost_button:
			Intent retrieveIntent = new Intent(this,PrivacyPromptRetrieveActivity.class);
			startActivity(retrieveIntent);
			finish();
			break;
		}
		// Runs for every click, after the cases above.
		super.onClick(v);
	}

	/**
	 * tv_lost_button is hidden at every step. The button row shows only at step one in setup mode
	 * (changePwdType 0), and tv_02 shows only while the old pattern is checked.
	 */
	private void refershViewDate() {
		tv_lost_button.setVisibility(View.GONE);
		if (privacy_tag == PRIVACY_PROMPT_STEP01) {
			tv_01.setVisibility(View.VISIBLE);
			tv_02.setVisibility(View.GONE);
			locusPassWordView.setVisibility(View.VISIBLE);
			tv_setting_privacy_prompt_title.setText(R.string.tv_set_gestures_pwd);
			if (changePwdType != 0) {
				ll_tv_button.setVisibility(View.GONE);
			} else {
				ll_tv_button.setVisibility(View.VISIBLE);
			}
			tv_01.setText(R.string.tv_draw_gestures_pwd);
			tv_02.setText(R.string.tv_least_6);
			
		} else if (privacy_tag == PRIVACY_PROMPT_STEP02) {
			tv_01.setVisibility(View.VISIBLE);
			tv_02.setVisibility(View.GONE);
			ll_tv_button.setVisibility(View.GONE);
			locusPassWordView.setVisibility(View.VISIBLE);
			tv_setting_privacy_prompt_title.setText(R.string.tv_set_gestures_pwd);
			tv_01.setText(R.string.tv_redraw_gestures_pwd);
			tv_02.setText(R.string.tv_least_6);
		} else if (privacy_tag == PRIVACY_PROMPT_RESET) {
			tv_01.setVisibility(View.VISIBLE);
			tv_02.setVisibility(View.VISIBLE);
			ll_tv_button.setVisibility(View.GONE);
			locusPassWordView.setVisibility(View.VISIBLE);
			tv_setting_privacy_prompt_title.setText(R.string.tv_change_gestures_pwd);
			tv_01.setText(R.string.tv_draw_old_gestures_pwd);
			tv_02.setText(R.string.tv_least_6);
		}

	}

	/**
	 * Handles the reply of the setHiddenPWD or resetHiddenPWD call, where arg2 values 30 and 26
	 * pick between two sets of toasts. For both, what 0 closes the screen and what 1 resets to
	 * step one with the pattern cleared; other values do nothing.
	 */
	protected IMHandler imHandler = new IMHandler() {
		@Override
		public void handleMessage(Message msg) {
			 if (imginter != null) {
				imginter.dismiss();
			}
			switch (msg.arg2) {
			case 30:
				switch (msg.what) {
				case 0:
					changePwdType = PRIVACY_SETTTING_PWD;
					ToastUtil.showMessageShort(context,R.string.tip_set_privacy_pwd_success);
					finish();
					break;
				case 1:
					privacy_tag = PRIVACY_PROMPT_STEP01;
					locusPassWordView.clearPassword();
					refershViewDate();
					ToastUtil.showMessageShort(context,R.string.tip_set_privacy_pwd_fail);
					break;
				}
				break;
			case 26:
				switch (msg.what) {
				case 0:
					ToastUtil.showMessageShort(context,R.string.tip_set_privacy_success);
					finish();
					break;
				case 1:
					privacy_tag = PRIVACY_PROMPT_STEP01;
					locusPassWordView.clearPassword();
					refershViewDate();
					ToastUtil.showMessageShort(context,R.string.tip_set_privacy_fail);
					break;
				}
				break;
			}
		}
	};

}
