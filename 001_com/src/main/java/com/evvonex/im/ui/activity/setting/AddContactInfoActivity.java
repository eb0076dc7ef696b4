/*
 * Adds one more contact phone number or email address to the main account. The "contactType" extra
 * read in setToolBar decides which input is shown, and the existing contacts come from
 * LegendLoginRecord entries parsed from the account's extend field, of which only the first is
 * used. TextChange keeps contactInfo in step with the visible field and enables the Save title
 * text only when it is non-empty. Save runs doSubmit, which checks format and duplicates, builds
 * an Account whose extend is the serialized list with the new entry appended, sends it, and
 * finishes on success. A CountryCodeActivity result changes the prefix stored with phone numbers.
 */
package com.evvonex.im.ui.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.LegendLoginRecord;
import com.evvonex.im.databinding.LayoutAddContactInfoBinding;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.activity.CountryCodeActivity;
import com.evvonex.im.utils.GsonUtil;
import com.evvonex.im.utils.StringUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.imsdk.model.Account;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AddContactInfoActivity extends BaseBindingActivity implements View.OnClickListener {

	/**
	 * Byte constants because the type is read with getByteExtra, so callers must put a byte extra
	 * for it to be picked up.
	 */
	public static final byte CONTACT_INFO_TYPE_PHONE = 1;
	public static final byte CONTACT_INFO_TYPE_EMAIL = 2;
	/**
	 * Request code for CountryCodeActivity, matched in onActivityResult.
	 */
	public static final int COUNT_CODE = 3;
	private static final String REGEXP_EMAIL = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,}|[0-9]{1,3})(\\]?)$";
	/**
	 * Only 6 to 11 digits, with no plus sign or spaces; the country code is kept separately in
	 * countryCode.
	 */
	private static final String REGEXP_MOBILE = "^[0-9]{6,11}$";

	private static final String TAG = AddContactInfoActivity.class.getSimpleName();
	private byte                contactType = CONTACT_INFO_TYPE_PHONE;

	private Account             mainAccount;
	private List<LegendLoginRecord> legendLoginRecordList;
	/**
	 * Stored prefix in four-digit form, while the screen shows "+86"; replaced by
	 * StringUtil.formatCountryCode after a country is picked.
	 */
	private String countryCode = "0086";//默认是86

	/**
	 * Shared input text: set by TextChange and doValidate, then read by matcher and
	 * updateContactInfo.
	 */
	private String contactInfo;

	private LinearLayout ll_add_contact_country;
	private TextView tv_add_contact_code, tv_add_contact_country;
	private LinearLayout ll_add_contact_phone;
	private EditText et_add_contact_phone;

	private LinearLayout ll_add_contact_email;
	private EditText et_add_contact_email;

	private TextView id_iv_title_righttext;

	private LayoutAddContactInfoBinding binding;


	private void initView(){
		if(contactType == CONTACT_INFO_TYPE_PHONE){
			ll_add_contact_phone.setVisibility(View.VISIBLE);
			ll_add_contact_email.setVisibility(View.GONE);
			tv_add_contact_code.setText("+86");
			tv_add_contact_country.setText(getString(R.string.CC_0086));
		}else{
			ll_add_contact_phone.setVisibility(View.GONE);
			ll_add_contact_email.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void setToolBar() {
		// contactType must be set here, before setViews calls initView and chooses the title.
		contactType = getIntent().getByteExtra("contactType", CONTACT_INFO_TYPE_PHONE);
		// 设置toolBar(标题栏)不可见
		showToolBar(View.GONE);
	}

	@Override
	protected void loadContentLayout() {
		binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_add_contact_info, contentLayout, true);
	}

	@Override
	protected void findViews() {
		ll_add_contact_country = binding.llAddContactCountry;
		tv_add_contact_code = binding.tvAddContactCode;
		tv_add_contact_country = binding.tvAddContactCountry;

		ll_add_contact_phone = binding.llAddContactPhone;
		et_add_contact_phone = binding.etAddContactPhone;

		ll_add_contact_email = binding.llAddContactEmail;
		et_add_contact_email = binding.etAddContactEmail;

		id_iv_title_righttext = (TextView)findViewById(R.id.id_iv_title_righttext);
	}

	@Override
	protected void setViews() {
		mainAccount = RequestHelper.getMainAccount();
		initView();
		legendLoginRecordList = LegendLoginRecord.getLegendLoginRecord(mainAccount.getExtend());

		if (contactType == CONTACT_INFO_TYPE_PHONE) {
			setSubPageTitle(true, true, false, R.drawable.title_back_btn,
					getString(R.string.contact_information_phone_add), 0);
		} else if (contactType == CONTACT_INFO_TYPE_EMAIL) {
			setSubPageTitle(true, true,  false, R.drawable.title_back_btn,
					getString(R.string.contact_information_email_add), 0);
		}

		id_iv_title_righttext.setVisibility(View.VISIBLE);
		// 右边是 保存 文字
		id_iv_title_righttext.setText(getString(R.string.save));
	}

	@Override
	protected void setListener() {
		ll_add_contact_country.setOnClickListener(this);
		et_add_contact_phone.addTextChangedListener(new TextChange());
		et_add_contact_email.addTextChangedListener(new TextChange());
		findViewById(R.id.id_bt_title_leftbutton).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finish();
			}
		});

		findViewById(R.id.id_iv_title_righttext).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				doSubmit();
			}
		});
	}



	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ll_add_contact_country:
				Intent intent_country = new Intent(this, CountryCodeActivity.class);
				startActivityForResult(intent_country, COUNT_CODE);
				break;
			default:
				break;
		}
	}


	private boolean doValidate() {
		if (contactType == CONTACT_INFO_TYPE_EMAIL) {
			// Email
			contactInfo = et_add_contact_email.getText().toString();
			// matcher requires the whole of contactInfo to match, not just a part.
			if (!matcher(REGEXP_EMAIL)) {
				ToastUtil.showShort(R.string.bind_verify_email_illegal);
				return false;
			}
			// 判断 邮箱是否重复
			if(!validateEmail(contactInfo)){
				ToastUtil.showShort(R.string.contact_information_email_repeat);
				return false;
			}

		} else {
			// 手机号码
			contactInfo = et_add_contact_phone.getText().toString();
			// 无论什么号码只要 是6到11位的数字，就可以填写
			if (!matcher(REGEXP_MOBILE)) {
				ToastUtil.showShort(R.string.bind_verify_mobile_illegal);
				return false;
			}
			// 判断手机号码是否重复
			if(!validatePhone(contactInfo)){
				ToastUtil.showShort(R.string.contact_information_phone_repeat);
				return false;
			}
		}
		return true;
	}

	private boolean matcher(String regexp){
		Pattern pattern = Pattern.compile(regexp);
		Matcher matcher = pattern.matcher(contactInfo);
		return matcher.matches();
	}

	// 判断电话号码是否已经添加
	private boolean validatePhone(String contactInfo){
		// Duplicates are compared with the country prefix, e.g. "0086" + "13800000000" =
		// "008613800000000", so the same digits under another country code are accepted.
		String fullPhone = countryCode + contactInfo;
		String[] contactPhones = new String[0];
		// A missing record list or empty phone field leaves no entries, so any number passes.
		if(legendLoginRecordList!=null && legendLoginRecordList.size() > 0) {
			// 拿到这些手机号码
			String pes = legendLoginRecordList.get(0).getContactPhones();
			if(!TextUtils.isEmpty(pes)) {
				contactPhones = pes.split(",");
			}
		}
		if(contactPhones != null && (contactPhones.length > 0)){
			for(String contactPhone : contactPhones){
				if(contactPhone.equals(fullPhone)){
					return false;
				}
			}
		}
		return true;
	}

	// 判断邮箱是否已经添加
	private boolean validateEmail(String contactInfo){
		String[] contactEmails = new String[0];
		if(legendLoginRecordList!=null && legendLoginRecordList.size() > 0) {
			String els = legendLoginRecordList.get(0).getContactEmails();
			if(!TextUtils.isEmpty(els)) {
				contactEmails = els.split(",");
			}
		}
		if(contactEmails != null && (contactEmails.length > 0)){
			for(String contactEmail : contactEmails){
				// Emails are compared exactly, so a different letter case counts as a new address.
				if(contactEmail.equals(contactInfo)){
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * 生成带有新联系方式的账户信息
	 */
	private Account updateContactInfo() {
		// Returns an Account with only extend set; if there is no record, nothing is set and it is
		// still sent.
		Account account = new Account();
		if(legendLoginRecordList!=null && legendLoginRecordList.size() > 0) {
			String contact;
			String oldEmails = legendLoginRecordList.get(0).getContactEmails();
			String oldPhones = legendLoginRecordList.get(0).getContactPhones();
			// 电子邮箱
			if (contactType == CONTACT_INFO_TYPE_EMAIL) {
				contact = TextUtils.isEmpty(legendLoginRecordList.get(0).getContactEmails()) ? "" : legendLoginRecordList.get(0).getContactEmails();
				contact += contactInfo + ",";
				legendLoginRecordList.get(0).setContactEmails(contact);

			} else {
				contact = TextUtils.isEmpty(legendLoginRecordList.get(0).getContactPhones())? "" : legendLoginRecordList.get(0).getContactPhones();
				contact += countryCode + contactInfo + ",";
				legendLoginRecordList.get(0).setContactPhones(contact);

			}
			// The whole list is serialized with the new entry, then the old values are restored so
			// the in-memory list changes only when the page is reloaded, and a retry after failure
			// starts from the original values.
			account.setExtend(GsonUtil.getInstance().getGson().toJson(legendLoginRecordList));
			legendLoginRecordList.get(0).setContactEmails(oldEmails);
			legendLoginRecordList.get(0).setContactPhones(oldPhones);

		}
		return account;
	}


	/**
	 * 完成
	 */
	private void doSubmit() {
		if (doValidate()) {
			Account account = updateContactInfo();
			long time_updateAccountInfo_start = System.currentTimeMillis();
			RequestHelper.updateAccountInfo(account, new RequestCallBack(true, this) {
				@Override
				public void handleSuccess(Object o, Object o2, Object o3) {
					// Logs start time, end time and elapsed milliseconds, then closes the page.
					TrackLog.save(AddContactInfoActivity.class.getSimpleName() + "_RequestHelper.updateAccountInfo()_handleSuccess:" + time_updateAccountInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_updateAccountInfo_start));
					ToastUtil.showShort(R.string.tip_operate_success);
					finish();
				}

				@Override
				public void handleFailure(int code, String message) {
					// Logs the timing and failure code, then shows a failure toast after the base
					// handling.
					TrackLog.save(AddContactInfoActivity.class.getSimpleName() + "_RequestHelper.updateAccountInfo()_handleFailure:" + time_updateAccountInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_updateAccountInfo_start) + "," + code);
					super.handleFailure(code, message);
					ToastUtil.showShort(R.string.tip_operate_failed);
				}
			});
		}
	}


	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case COUNT_CODE:
					String country_name = data.getStringExtra("country");
					String country_code = data.getStringExtra("code");
					// The code is shown as returned but stored formatted, and only phone entries
					// use it.
					tv_add_contact_code.setText(country_code);
					tv_add_contact_country.setText(country_name);
					countryCode = StringUtil.formatCountryCode(country_code);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * One watcher per field; it reads the field for the current type. Until the first edit, Save
	 * keeps the state setListener gave it, since setOnClickListener makes a view clickable; an
	 * empty submit is then rejected by the format check.
	 */
	class TextChange implements TextWatcher{

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (contactType == CONTACT_INFO_TYPE_EMAIL) {
				contactInfo = et_add_contact_email.getText().toString();
			} else {
				contactInfo = et_add_contact_phone.getText().toString();
			}
			if(!TextUtils.isEmpty(contactInfo)){
				id_iv_title_righttext.setTextColor(Color.WHITE);
				id_iv_title_righttext.setClickable(true);
			}else{
				id_iv_title_righttext.setTextColor(Color.parseColor("#a9e7ff"));
				id_iv_title_righttext.setClickable(false);
			}
		}

		@Override
		public void afterTextChanged(Editable s) {

		}
	}
}
