/*
 * Binds either a phone number or an email address on one page, chosen by the "type" extra, where 1
 * (also the default) means phone. For phone, the get-code control calls getVerifyCode, which
 * checks the number and requests a code for the country prefix plus the number. On success it
 * records phoneNum, countryCode and registryID and starts mTimeHandler's wait on that control. The
 * main button then runs verifyAndBindCode, which submits the code only if the number and prefix
 * still match what was recorded. For email, the same text field holds the address and the main
 * button calls bindMail directly.
 */
package com.evvonex.im.ui.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.telephony.PhoneNumberUtils;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.databinding.ActivityVerifyPhoneNumberBinding;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.activity.CountryCodeActivity;
import com.evvonex.im.utils.CountryCodeUtils;
import com.evvonex.im.utils.TimeHandler;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.imsdk.util.SDKUtils;

public class BindPhoneNumberActivity extends BaseBindingActivity {
    private EditText etVerifyCode;
    private EditText et_verify_phone;
    private TextView tv_verify_country_name;
    private TextView tv_verify_country_code;
    private Button btn_verify_phone_number;
    private LinearLayout ll_verify_phone;
    private LinearLayout llVerifyCode;
    private TextView tv_verify_mail;
    /**
     * Read in setToolBar. A value of 1 selects the phone flow, and every other value selects the
     * email flow in setToolBar, setViews and the main button handler.
     */
    private int type;
    private TextView getVerifyCode;
    /**
     * Created in setViews and released in onDestroy. After a successful request, getVerifyCode
     * gives it the get-code view and the server's wait time.
     */
    private TimeHandler mTimeHandler;
    /**
     * Zero until a code request succeeds; verifyAndBindCode treats any value not above zero as
     * meaning no code has been requested.
     */
    private long registryID;
    private ActivityVerifyPhoneNumberBinding binding;
    /**
     * The number as it was at the last successful code request; verifyAndBindCode compares it with
     * the current field.
     */
    private String phoneNum;
    /**
     * Set only after a successful code request in getVerifyCode, together with phoneNum and
     * registryID. verifyAndBindCode refuses to submit if the phone field or the country prefix no
     * longer match them.
     */
    private String countryCode;

    /**
     * Opens the page with no "type" extra, so setToolBar falls back to 1 and the phone flow is
     * shown.
     */
    public static void start(Activity activity) {
        Intent intent=new Intent();
        intent.setClass(activity,BindPhoneNumberActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Passes type through as the "type" extra; 1 gives the phone flow and any other value the
     * email flow.
     */
    public static void start(Activity activity,int type) {
        Intent intent=new Intent();
        intent.setClass(activity,BindPhoneNumberActivity.class);
        intent.putExtra("type",type);
        activity.startActivity(intent);
    }
    @Override
    protected void setToolBar() {
        // The default of 1 means a missing extra selects the phone flow.
        type=getIntent().getIntExtra("type", 1);
        if(type==1) {
            toolbar.setTitle(R.string.title_activity_verify_phone_number);
        }else {
            toolbar.setTitle(R.string.title_activity_verify_mail_number);
        }
    }

    @Override
    protected void loadContentLayout() {
        binding=DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_verify_phone_number, contentLayout, true);
    }

    @Override
    protected void findViews() {
        tv_verify_mail=binding.tvVerifyMail;
        ll_verify_phone=binding.llVerifyPhone;
        tv_verify_country_code=binding.tvVerifyCountryCode;
        tv_verify_country_name=binding.tvVerifyCountryName;
        et_verify_phone=binding.etVerifyPhone;
        btn_verify_phone_number=binding.btnVerifyPhoneNumber;
        llVerifyCode=binding.llVerifyCode;
        etVerifyCode=binding.etVerifyCode;
        getVerifyCode=binding.tvGetAuthCode;
    }

    @Override
    protected void setViews() {
        if(type==1) {
            llVerifyCode.setVisibility(View.VISIBLE);
            ll_verify_phone.setVisibility(View.VISIBLE);
            tv_verify_mail.setVisibility(View.GONE);
            btn_verify_phone_number.setText(R.string.title_activity_verify_phone_number);
            et_verify_phone.setHint(R.string.enter_phone);
        }else {
            llVerifyCode.setVisibility(View.GONE);
            ll_verify_phone.setVisibility(View.GONE);
            tv_verify_mail.setVisibility(View.VISIBLE);
            // In the email flow et_verify_phone is reused as the address field, so its input type
            // becomes plain text and its hint changes; the button handler reads the address from
            // it.
            et_verify_phone.setInputType(InputType.TYPE_CLASS_TEXT);
            btn_verify_phone_number.setText(R.string.title_activity_verify_mail_number);
            et_verify_phone.setHint(R.string.enter_mail);
        }
        mTimeHandler=new TimeHandler();
    }

    @Override
    protected void setListener() {
        // Click handlers are handed to the layout through data-binding setters instead of being
        // set on the views directly.
        binding.setLlVerifyPhoneOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//跳转选择国家界面
                CountryCodeActivity.startForResult(BindPhoneNumberActivity.this);
            }
        });
        binding.setBtnVerifyPhoneNumberOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//下一步 //跳入下一步
                if (type==1){
                    //验证验证码和绑定
                    verifyAndBindCode();
                }else {
                    //邮箱就进行绑定
                    final String verifyEmail = et_verify_phone
                            .getText().toString().trim();
                    //判断邮箱是否填写
                    if (TextUtils.isEmpty(verifyEmail)) {
                        ToastUtil.showShort( R.string.email_not_empty);
                    } else {
                        // Any non-blank trimmed address goes straight to bindMail with no format
                        // check here. Success only shows a toast and leaves the page open.
                        final long time_bindMail_start = System.currentTimeMillis();
                        RequestHelper.bindMail(verifyEmail, new RequestCallBack() {
                            @Override
                            public void handleSuccess(Object obj, Object obj1, Object obj2) {
                                TrackLog.save(BindActivity.class.getSimpleName() + "_RequestHelper.bindMail()_handleSuccess:"
                                        + time_bindMail_start + "," + System.currentTimeMillis()
                                        + "," + (System.currentTimeMillis() - time_bindMail_start));
                                ToastUtil.showShort(getString(R.string.bind_verify_email_tips,verifyEmail));
                            }
                            @Override
                            public void handleFailure(int errorCode, String errorMsg) {
                                TrackLog.save(BindActivity.class.getSimpleName() + "_RequestHelper.bindMail()_handleFailure:"
                                        + time_bindMail_start + "," + System.currentTimeMillis()
                                        + "," + (System.currentTimeMillis() - time_bindMail_start) + "," + errorCode);
                                super.handleFailure(errorCode, errorMsg);
                                // Error code 510 adds the "mail already used" toast after the base
                                // class's failure handling.
                                if (errorCode == 510)
                                    ToastUtil.showShort( getString(R.string.mail_had_used));

                            }
                        });
                    }
                }
            }
        });
        binding.setTvGetAuthCodeOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
//获取验证码
                getVerifyCode();
            }
        });
    }
/**
 * 获取验证码
 */
    private void getVerifyCode() {
        //获取输入的手机.
        final String phoneNum = et_verify_phone.getText().toString().trim();
//判断输入的手机号是否为空
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.showShort( R.string.phone_not_empty);
        }else {//验证手机号格式是否正确
            // The number must pass PhoneNumberUtils.isGlobalPhoneNumber and be at least 5
            // characters long; "1234" fails on length alone.
            if (!PhoneNumberUtils.isGlobalPhoneNumber(phoneNum) || phoneNum.length() < 5) {
                ToastUtil.showShort( R.string.CODE_388);
            }else {
                //开始获取验证码
                String countryCodeStr = tv_verify_country_code.getText().toString();
                // The prefix comes from the code label's text at request time; verifyAndBindCode
                // recomputes it the same way to detect a country change.
                final String countryCode = CountryCodeUtils.getFixCountryCode(countryCodeStr);
                final long time_getBindPhoneCode_start = System.currentTimeMillis();
                // The server receives the prefix and the number joined with no separator.
                RequestHelper.getBindPhoneCode(countryCode + phoneNum, SDKUtils.getLocalLanguage(context), new RequestCallBack<Integer, Long, Void>(true, context) {
                    @Override
                    public void handleSuccess(Integer watingTime, Long extrinSeq, Void obj2) {
                        TrackLog.save(BindActivity.class.getSimpleName() + "_RequestHelper.getBindPhoneCode()_handleSuccess:"
                                + time_getBindPhoneCode_start + "," + System.currentTimeMillis()
                                + "," + (System.currentTimeMillis() - time_getBindPhoneCode_start));
                        // Only a success stores the number, prefix and registry id, and it stores
                        // them together so verifyAndBindCode can tell whether the code belongs to
                        // the current input. The explicit BindPhoneNumberActivity.this is needed
                        // because the local phoneNum and countryCode shadow the fields.
                        mTimeHandler.startWait(getVerifyCode,watingTime);
                        BindPhoneNumberActivity.this.phoneNum = phoneNum;
                        BindPhoneNumberActivity.this.countryCode = countryCode;
                        registryID = extrinSeq;
                    }

                    @Override
                    public void handleFailure(int errorCode, String errorMsg) {
                        TrackLog.save(BindActivity.class.getSimpleName() + "_RequestHelper.getBindPhoneCode()_handleFailure:"
                                + time_getBindPhoneCode_start + "," + System.currentTimeMillis()
                                + "," + (System.currentTimeMillis() - time_getBindPhoneCode_start) + "," + errorCode);
                        super.handleFailure(errorCode, errorMsg);
                        // Failure shows a toast with the numeric error code appended, after the
                        // base class's handling.
                        ToastUtil.showShort(getString(R.string.get_verifycode_error) + ":" + errorCode);
                    }
                });
            }
        }
    }
    //验证验证码和绑定
    private void verifyAndBindCode() {
        // Repeats getVerifyCode's number checks on the current field. It then refuses to submit
        // unless a code was entered, a request has succeeded (registryID above zero), and both the
        // number and the recomputed prefix equal the recorded ones.
        String verifyCode = etVerifyCode.getText().toString().trim();
         String phoneNum = et_verify_phone.getText().toString().trim();
//判断输入的手机号是否为空
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtil.showShort(R.string.phone_not_empty);
        }else {//验证手机号格式是否正确
            if (!PhoneNumberUtils.isGlobalPhoneNumber(phoneNum) || phoneNum.length() < 5) {
                ToastUtil.showShort(R.string.register_page_phone);
            }else {
                // Example: a code is requested for "13800138000" and the user then picks another
                // country. The recomputed prefix no longer equals countryCode, so the toast
                // appears and a new code must be requested. Before any successful request
                // countryCode is null, and equals returns false, so this check also fails.
                if (TextUtils.isEmpty(verifyCode) || registryID <= 0 || !phoneNum.equals(this.phoneNum)
                        || !CountryCodeUtils.getFixCountryCode(tv_verify_country_code.getText().toString()).equals(countryCode)) {
                    ToastUtil.showShort(R.string.fail_enterVerifyCode);
                } else {
                    final long time_bindPhone_start = System.currentTimeMillis();
                    // Submits the recorded prefix and number with the code and registryID. Success
                    // opens AccountSafeActivity without finishing this page; failure shows a
                    // generic code-error toast after the base class's handling.
                    RequestHelper.bindPhone(countryCode+phoneNum, verifyCode, registryID, new RequestCallBack(true, context) {
                        @Override
                        public void handleSuccess(Object obj, Object obj1, Object obj2) {
                            TrackLog.save(BindPhoneNumberActivity.class.getSimpleName() + "_RequestHelper.bindPhone()_handleSuccess:"
                                    + time_bindPhone_start + "," + System.currentTimeMillis()
                                    + "," + (System.currentTimeMillis() - time_bindPhone_start));
                            AccountSafeActivity.start(BindPhoneNumberActivity.this);
                        }

                        @Override
                        public void handleFailure(int errorCode, String errorMsg) {
                            TrackLog.save(BindPhoneNumberActivity.class.getSimpleName() + "_RequestHelper.bindPhone()_handleFailure:"
                                    + time_bindPhone_start + "," + System.currentTimeMillis()
                                    + "," + (System.currentTimeMillis() - time_bindPhone_start) + "," + errorCode);
                            super.handleFailure(errorCode, errorMsg);
                            ToastUtil.showShort( R.string.bind_verifycode_error);
                        }
                    });
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the visible code and name change here. countryCode keeps its recorded value until
        // the next successful getVerifyCode, which is what lets verifyAndBindCode notice the
        // change.
        if (requestCode == CountryCodeActivity.REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            String code = data.getStringExtra("code");
            String country = data.getStringExtra("country");
            tv_verify_country_code.setText(code);
            tv_verify_country_name.setText(country);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the timer helper that setViews created.
        mTimeHandler.destory();
    }
}
