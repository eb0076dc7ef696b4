/*
 * Collects a phone number or email address to bind to the account, choosing which by the "type"
 * extra, with mobile as the default. The title bar's right-hand text runs doValidate, which copies
 * the field into bindAccount and orgBindAccount and checks it against a pattern. For mobile,
 * doNext then puts countryCode in front and asks the server for a verification code; on success
 * handlerResult passes the registry id and the prefixed account to BindVerifyActivity. For email,
 * doNext calls bindMail directly and closes the page on success. The country picker changes
 * countryCode through onActivityResult, which affects the next submit.
 */
package com.evvonex.im.ui.activity.setting;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.databinding.LayoutBindBinding;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.activity.CountryCodeActivity;
import com.evvonex.im.utils.StringUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.imsdk.util.SDKUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BindActivity extends BaseBindingActivity implements View.OnClickListener {

	private static final String TAG = BindActivity.class.getSimpleName();
	//手机绑定
	public static final int BIND_TYPE_MOBILE = 1;
	//邮箱绑定
	public static final int BIND_TYPE_EMAIL = 2;
	//请求发送验证码
	public static final byte BIND_STEP_SEND_REQUEST = 1;
	//验证验证码是否正确
	public static final byte BIND_STEP_VALIDATE_CODE = 2;
	//提交手机绑定
	public static final byte BIND_STEP_BIND_MOBILE = 3;
	//请求国家码
	public static final int COUNT_CODE = 3;
	//邮箱匹配
	private static final String REGEXP_EMAIL = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,}|[0-9]{1,3})(\\]?)$";
	//手机号匹配
	private static final String REGEXP_MOBILE = "^[0-9]{6,11}$";

	private TextView id_iv_title_righttext;
	private EditText et_verify_mobile, et_verify_email;
	/**
	 * bindAccount is the value that is sent; for mobile it is countryCode followed by the digits,
	 * e.g. "0086" + "13800138000" gives "008613800138000". orgBindAccount keeps the field text as
	 * typed and is only shown in toast messages.
	 */
	private String bindAccount,orgBindAccount;
	private TextView tv_verify_code, tv_verify_country;
	private LinearLayout ll_verify_mobile, ll_verify_email, ll_verify_country;
	/**
	 * Set from the "type" extra in setToolBar; initView and doValidate treat any value other than
	 * BIND_TYPE_EMAIL as mobile.
	 */
	private int type = BIND_TYPE_MOBILE;
	private byte step = BIND_STEP_SEND_REQUEST;
	/**
	 * Prefix placed before the phone digits in doNext. It starts as "0086" while initView shows
	 * "+86", and each picker result replaces it with the StringUtil.formatCountryCode form of the
	 * chosen code.
	 */
	private String countryCode = "0086";
	/**
	 * Stored by handlerResult from the successful code request; the same value also goes to
	 * BindVerifyActivity as the "registryId" extra.
	 */
	private long registryId;
	private LayoutBindBinding binding;
	@Override
	protected void setToolBar() {
		type = getIntent().getIntExtra("type", BindActivity.BIND_TYPE_MOBILE);
		showToolBar(View.GONE);
	}

	@Override
	protected void loadContentLayout() {
		binding=DataBindingUtil.inflate(LayoutInflater.from(context),R.layout.layout_bind,contentLayout,true);
	}

	@Override
	protected void findViews() {
		ll_verify_mobile = binding.llVerifyMobile;
		ll_verify_email = binding.llVerifyEmail;
		ll_verify_country = binding.llVerifyCountry;
		tv_verify_code = binding.tvVerifyCode;
		tv_verify_country = binding.tvVerifyCountry;
		et_verify_mobile = binding.etVerifyMobile;
		et_verify_email = binding.etVerifyEmail;
		id_iv_title_righttext = (TextView) findViewById(R.id.id_iv_title_righttext);
	}

	@Override
	protected void setViews() {
		initView();
	}

	@Override
	protected void setListener() {
		ll_verify_country.setOnClickListener(this);
		findViewById(R.id.id_bt_title_leftbutton).setOnClickListener(this);
		id_iv_title_righttext.setOnClickListener(this);
	}

	/**
	 * 初始化视图
	 */
	private void initView() {
		int title = R.string.title_activity_verify_phone_number;
		if (type == BIND_TYPE_EMAIL) {
			ll_verify_mobile.setVisibility(View.GONE);
			ll_verify_email.setVisibility(View.VISIBLE);
			title = R.string.title_activity_verify_mail_number;
		} else {
			ll_verify_mobile.setVisibility(View.VISIBLE);
			ll_verify_email.setVisibility(View.GONE);
			// Default labels for the initial country; onActivityResult overwrites both when a
			// country is picked.
			tv_verify_code.setText("+86");
			tv_verify_country.setText(getString(R.string.china));
		}
		setSubPageTitle(true, true, false, R.drawable.title_back_btn,  getString(title), 0);
		// The right-hand text acts as the submit control; setListener routes its click to doNext.
		id_iv_title_righttext.setVisibility(View.VISIBLE);
		id_iv_title_righttext.setText(getString(R.string.save));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// 返回按钮
		case R.id.id_bt_title_leftbutton:
			finish();
			break;
		// 确定下一步
		case R.id.id_iv_title_righttext:
			doNext();
			break;
		// 选择国家
		case R.id.ll_verify_country:
			Intent intent_country = new Intent(BindActivity.this, CountryCodeActivity.class);
			// The picked country comes back in onActivityResult under the COUNT_CODE request code.
			startActivityForResult(intent_country, BindActivity.COUNT_CODE);
			break;
		default:
			break;
		}
	}
	/**
	 * 绑定下一步
	 */
	private void doNext() {
		// 校验
		if (doValidate()) {
			// doValidate has just refilled bindAccount from the field, so the prefix is added
			// exactly once per tap and is never stacked on an earlier attempt's value.
			if (type == BIND_TYPE_MOBILE) {
				bindAccount = countryCode + bindAccount;
			}
			if (type == BIND_TYPE_MOBILE) {
				getVerifyCode();
			} else {
				// The request uses this trimmed copy of the field rather than bindAccount.
				String verifyEmail = et_verify_email.getText().toString().trim();
				if (TextUtils.isEmpty(verifyEmail)) {
					ToastUtil.showShort( R.string.email_not_empty);
				} else {
					final long time_bindMail_start = System.currentTimeMillis();
					RequestHelper.bindMail(verifyEmail, new RequestCallBack() {
						@Override
						public void handleSuccess(Object obj, Object obj1, Object obj2) {
							TrackLog.save(BindActivity.class.getSimpleName() + "_RequestHelper.bindMail()_handleSuccess:"
									+ time_bindMail_start + "," + System.currentTimeMillis()
									+ "," + (System.currentTimeMillis() - time_bindMail_start));
							ToastUtil.showShort(
									getString(R.string.bind_verify_email_tips, bindAccount));
							// The toast quotes bindAccount, then the page closes; the email path
							// has no separate code-entry step here.
							BindActivity.this.finish();
						}

						@Override
						public void handleFailure(int errorCode, String errorMsg) {
							TrackLog.save(BindActivity.class.getSimpleName() + "_RequestHelper.bindMail()_handleFailure:"
									+ time_bindMail_start + "," + System.currentTimeMillis()
									+ "," + (System.currentTimeMillis() - time_bindMail_start) + "," + errorCode);
							super.handleFailure(errorCode, errorMsg);
							// Error code 510 gets an extra "mail already used" toast on top of the
							// base class's failure handling.
							if (errorCode == 510 && type == BIND_TYPE_EMAIL)
								ToastUtil.showShort( getString(R.string.mail_had_used));
						}
					});
				}
			}
		}
	}
	/**
	 * 处理结果返回
	 * 
	 * @param registryId
	 */
	private void handlerResult(long registryId) {
		String template;
		// Reached from getVerifyCode's success with the server's registry id. For mobile the toast
		// shows orgBindAccount, the number without the prefix, while the next page receives the
		// prefixed bindAccount it must submit to bindPhone.
		if (type == BindActivity.BIND_TYPE_MOBILE) {
			template = getString(R.string.bind_verify_mobile_tips);
			ToastUtil.showShort(String.format(template, orgBindAccount));
			this.registryId = registryId;
			Intent intent = new Intent(BindActivity.this,BindVerifyActivity.class);
			intent.putExtra("registryId",registryId);
			intent.putExtra("bindAccount",bindAccount);
			startActivity(intent);
		} else {
			template = getString(R.string.bind_verify_email_tips, bindAccount);
			ToastUtil.showShort(String.format(template,  orgBindAccount));
			finish();
		}
	}
	/**
	 * 获取验证码
	 */
	private void getVerifyCode() {
		// Sends the prefixed bindAccount and the device language. On success the server's wait
		// interval is ignored and only the registry id is passed on to handlerResult. TrackLog
		// records start time, end time and elapsed milliseconds, plus the error code on failure.
		final long time_getBindPhoneCode_start = System.currentTimeMillis();
		RequestHelper.getBindPhoneCode(bindAccount, SDKUtils.getLocalLanguage(context), new RequestCallBack<Integer, Long, Void>(true, context) {
			@Override
			public void handleSuccess(Integer intervalTime, Long registryId, Void obj2) {
				TrackLog.save(BindActivity.class.getSimpleName() + "_RequestHelper.getBindPhoneCode()_handleSuccess:"
						+ time_getBindPhoneCode_start + "," + System.currentTimeMillis()
						+ "," + (System.currentTimeMillis() - time_getBindPhoneCode_start));
				handlerResult(registryId);
			}

			@Override
			public void handleFailure(int errorCode, String errorMsg) {
				TrackLog.save(BindActivity.class.getSimpleName() + "_RequestHelper.getBindPhoneCode()_handleFailure:"
						+ time_getBindPhoneCode_start + "," + System.currentTimeMillis()
						+ "," + (System.currentTimeMillis() - time_getBindPhoneCode_start) + "," + errorCode);
				super.handleFailure(errorCode, errorMsg);
			}
		});
	}
	/**
	 * 输入内容校验
	 * 
	 * @return
	 */
	private boolean doValidate() {
		// The field is copied into bindAccount before any check, and matcher reads bindAccount, so
		// the copy must come first. bindAccount is therefore overwritten even when validation
		// fails.
		if (type == BIND_TYPE_EMAIL) {
			bindAccount = et_verify_email.getText().toString();
			orgBindAccount = et_verify_email.getText().toString();
			if (TextUtils.isEmpty(bindAccount)) {
				ToastUtil.showShort(R.string.bind_verify_email_empty);
				return false;
			}
			if (!matcher(REGEXP_EMAIL)) {
				ToastUtil.showShort(R.string.bind_verify_email_illegal);
				return false;
			}
		} else {
			bindAccount = et_verify_mobile.getText().toString();
			orgBindAccount = et_verify_mobile.getText().toString();
			if (TextUtils.isEmpty(bindAccount)) {
				ToastUtil.showShort( R.string.bind_verify_mobile_empty);
				return false;
			}
			// Only 6 to 11 digits pass. "13800138000" passes, while "12345", "+8613800138000" and
			// any 12-digit number fail. The country prefix is added later in doNext, so it is not
			// part of this check.
			if (!matcher(REGEXP_MOBILE)) {
				ToastUtil.showShort( R.string.bind_verify_mobile_illegal);
				return false;
			}
		}
		return true;
	}
	/**
	 * 正则匹配
	 * 
	 * @param regexp
	 * @return
	 */
	private boolean matcher(String regexp) {
		// The pattern is compiled on every call and must match the whole of bindAccount (matches,
		// not find), so leading or trailing spaces make the check fail.
		Pattern p = Pattern.compile(regexp);
		Matcher m = p.matcher(bindAccount);
		return m.matches();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK return changes anything. The labels take the extras as given, while
		// countryCode takes the formatted form that doNext uses as the prefix.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case COUNT_CODE:
				String country_name = data.getStringExtra("country");
				String country_code = data.getStringExtra("code");
				tv_verify_code.setText(country_code);
				tv_verify_country.setText(country_name);
				countryCode = StringUtil.formatCountryCode(country_code);
				break;
			default:
				break;
			}
		}
	}
}
