/*
 * Runs the first step of a password reset. The user picks a server, a country code and a phone
 * number, asks for a verification code, then submits that code. start passes a server and an
 * optional phone that the user can edit, while startForInit passes server, phone and country code
 * that setViews locks. requestAuthCode records the three values only after the server accepts a
 * send, and enterNextStep submits the typed code only while all three still match. A good code
 * opens ResetPwdStepActivity, or ModifyPasswordActivity on the startForInit path.
 */
package com.evvonex.im.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.databinding.ActivityResetpwdBinding;
import com.evvonex.im.plugin.cloud.constant.CloudConstant;
import com.evvonex.im.ui.activity.setting.ModifyPasswordActivity;
import com.evvonex.im.ui.view.ServerInputView;
import com.evvonex.im.utils.CountryCodeUtils;
import com.evvonex.im.utils.SaveLog;
import com.evvonex.im.utils.TimeHandler;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.XEditText;
import com.evvonex.imsdk.model.SDKClient;

import java.util.Locale;

public class ResetPwdActivity extends BaseBindingActivity {
    private final String TAG = ResetPwdActivity.class.getSimpleName();
    /**
     * Null until a code request succeeds, so enterNextStep's match check fails and shows the
     * mismatch toast until a code has actually been sent.
     */
    private String save_nationCode;
    /**
     * Starts as the "server" extra so setViews can prefill the server field, then is replaced by
     * the server a code was sent to.
     */
    private String save_server_name;
    /**
     * Starts as the "phone" extra for prefilling, then holds the separator-free number a code was
     * sent to.
     */
    private String save_phone;
    private ActivityResetpwdBinding binding;
    private Button btNext;
    private XEditText edAccount;
    private EditText edAuthCode;
    private TextView getAuthCode;
    private TimeHandler timeHandler;
    /**
     * Asset root for the local policy pages; openUrl appends a page name and then ".html" or
     * "_en.html".
     */
    private static final String PREFIX_URL = "file:///android_asset/";
    private static final String SUFFIX_URL = "_en";// 英文版后缀

    private LinearLayout llServerView;
    // 修改服务器
    private ServerInputView mServerInputView;
    private TextView tvPrivateServer;
    private TextView txCountry;
    private EditText edCountryCode;
    private LinearLayout llCountry;
    private LinearLayout llPolice;
    private CheckBox chPolice;
    /**
     * Static: each start call overwrites it and onDestroy clears it. It is only read on
     * failure code 182, which finishes a LoginActivity that launched this screen.
     */
    private static Activity forwardActivity;

    private ImageView id_bt_title_leftbutton;

    /**
     * True only when launched by startForInit; it picks the title, locks the server, phone and
     * country fields, and picks the screen that follows a good code.
     */
    private boolean initialFlag;

    /**
     * 启动此界面
     *
     * @param activity
     */
    public static void start(Activity activity, String serverName, String... phone) {
        Intent intent = new Intent();
        intent.setClass(activity, ResetPwdActivity.class);
        intent.putExtra("server", serverName);
        if (phone.length == 1) {
            intent.putExtra("phone", phone[0]);
        }
        activity.startActivity(intent);
        forwardActivity = activity;
    }

    /**
     * 启动此界面
     *
     * @param activity
     */
    public static void startForInit(Activity activity, String serverName, String phone, String countryCode) {
        if (!TextUtils.isEmpty(serverName)) {
            Intent intent = new Intent();
            intent.setClass(activity, ResetPwdActivity.class);
            intent.putExtra("initialServerName", serverName);
            intent.putExtra("initialPhoneNumber", phone);
            intent.putExtra("initialCountryCode", countryCode);
            intent.putExtra("initialFlag", true);
            activity.startActivity(intent);
            forwardActivity = activity;
        }
    }

    @Override
    protected void setToolBar() {
        // Read here because setViews branches on this flag, so this method must have run before
        // setViews.
        initialFlag = getIntent().getBooleanExtra("initialFlag", false);

        if (initialFlag) {
            toolbar.setTitle(IMApp.getAppContext().getString(R.string.first_login_v));
        } else {
            toolbar.setTitle(IMApp.getAppContext().getString(R.string.forget_password));
        }

        showToolBar(View.GONE);
        save_server_name = getIntent().getStringExtra("server");
        save_phone = getIntent().getStringExtra("phone");
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.activity_resetpwd, contentLayout, true);
    }

    @Override
    protected void findViews() {
        getAuthCode = binding.tvGetAuthCode;
        btNext = binding.btRegistStep01;
        edAccount = binding.edRegisterPhone;
        edAuthCode = binding.edRegisterAuthCode;
        llPolice = binding.llPolicy;
        chPolice = binding.chPolicy;
        llCountry = binding.llRegisterCountry;
        txCountry = binding.tvRegisterCountry;
        edCountryCode = binding.edRegisterCode;
        mServerInputView = binding.enterServerView;
        llServerView = binding.llServerView;
        tvPrivateServer = binding.tvPrivateServer;

        id_bt_title_leftbutton = (ImageView) binding.llTitle.findViewById(R.id.id_bt_title_leftbutton);
    }

    @Override
    protected void setListener() {
        binding.setAuthCodeOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestAuthCode(v);
            }
        });
        binding.setCountryOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CountryCodeActivity.startForResult(ResetPwdActivity.this);
            }
        });
        binding.setPolicyOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUrl(true);
            }
        });
        binding.setServiceOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUrl(false);
            }
        });
        binding.setSeverOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mServerInputView.setVisibility(View.VISIBLE);
                tvPrivateServer.setVisibility(View.GONE);
            }
        });
        binding.setStepOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only emptiness is checked here; enterNextStep still refuses any number other
                // than the one a code was sent to.
                if (mServerInputView.isValid()) {
                    String phone = edAccount.getText().toString();
                    if (TextUtils.isEmpty(phone)) {
                        ToastUtil.showShort(R.string.phone_not_empty);
                    } else {
                        enterNextStep();
                    }
                }
            }
        });

        edCountryCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b) {
                    // Puts the cursor after the existing digits whenever the field gains focus.
                    edCountryCode.setSelection(edCountryCode.getText().length());
                }
            }
        });


        edCountryCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Looks the name up on every edit; a partial or unknown code shows the CC_0 string
                // instead of an empty label.
                String country = CountryCodeUtils.getCountryName(s.toString(), "string", context);
                if (!TextUtils.isEmpty(country)) {
                    txCountry.setText(country);
                } else {
                    txCountry.setText(R.string.CC_0);
                }
            }
        });

        // 政策
        chPolice.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The Next button follows the checkbox. setViews makes the policy row invisible,
                // so the button's starting state comes from the layout.
                btNext.setClickable(isChecked);
                btNext.setEnabled(isChecked);
            }
        });

        id_bt_title_leftbutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ResetPwdActivity.this.finish();
            }
        });
    }

    /**
     * 打开链接
     *
     * @param type true 隐私政策 false 服务条款
     */
    private void openUrl(boolean type) {
        String url;
        String title;
        if (type) {
            url = PREFIX_URL + "privacyPolicy";// 隐私政策
            title = getString(R.string.policy);
        } else {
            url = PREFIX_URL + "serviceTerms";// 服务条款
            title = getString(R.string.service);
        }
        if (getResources().getConfiguration().locale.toString().startsWith(Locale.CHINA.toString())) {
            url += ".html";
        } else {
            url += (SUFFIX_URL + ".html");
        }
        WebViewActivity.start(ResetPwdActivity.this, title, url);

    }

    @Override
    protected void setViews() {
        if (initialFlag) {
            setSubPageTitle(true, true, false, R.drawable.title_back_btn, getString(R.string.first_login_v), 0);
        } else {
            setSubPageTitle(true, true, false, R.drawable.title_back_btn, getString(R.string.reset_psw), 0);
        }

        // Defaults to 86. On the startForInit path it is replaced only when a non-empty initial
        // country code was passed.
        edCountryCode.setText("86");
        txCountry.setText(R.string.CC_0086);

        String initialServerName = getIntent().getStringExtra("initialServerName");
        String initialPhoneNumber = getIntent().getStringExtra("initialPhoneNumber");
        String initialCountryCode = getIntent().getStringExtra("initialCountryCode");

        // The startForInit path hides the server row and disables the phone and country controls,
        // so only the verification code can be typed.
        if (initialFlag) {
            llServerView.setVisibility(View.GONE);
            mServerInputView.setServerUrl(initialServerName);

            edAccount.setText(initialPhoneNumber);
            edAccount.setFocusable(false);
            edAccount.setEnabled(false);

            llCountry.setFocusable(false);
            llCountry.setEnabled(false);
            if (!TextUtils.isEmpty(initialCountryCode)) {
                edCountryCode.setText(initialCountryCode);
                String country = CountryCodeUtils.getCountryName(initialCountryCode, "string", context);
                // Unlike the text watcher, this has no CC_0 fallback, so an unknown code leaves an
                // empty country label.
                txCountry.setText(country);
            }
        } else {
            llServerView.setVisibility(View.VISIBLE);
            mServerInputView.setServerUrl(save_server_name);

            edAccount.setText(save_phone);
            edAccount.setFocusable(true);
            edAccount.setEnabled(true);

            llCountry.setFocusable(true);
            llCountry.setEnabled(true);
        }

        // INVISIBLE rather than GONE, so the policy row still takes up its layout space.
        llPolice.setVisibility(View.INVISIBLE);

        // Created here and released in onDestroy, which assumes setViews has run.
        timeHandler = new TimeHandler();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without RESULT_OK or without data are ignored.
        if (Activity.RESULT_OK == resultCode && data != null) {
            if (119 == requestCode) {
                String strData = data.getStringExtra("result");
                // A result containing "LinkDOODServer=" keeps the text before the first underscore
                // with the marker removed. For example, "LinkDOODServer=host_x" becomes "host".
                if (!TextUtils.isEmpty(strData) && strData.contains("LinkDOODServer=")) {
                    mServerInputView.setServerUrl(strData.split("\\_")[0].replace("LinkDOODServer=", ""));
                } else if (!TextUtils.isEmpty(strData) && strData.contains("regi/invite.html?code=")) {
                    // Splitting on "=" makes strings[1] the text between the first and second "=".
                    // For example, "regi/invite.html?code=abc" gives "abc".
                    String[] strings = strData.split("\\=");
                    if (strings != null && strings.length >= 2) {
                        // When this check is true, the invite state is cleared and nothing is
                        // opened. Otherwise the code is stored in CloudConstant and
                        // RegisterActivity is opened with it.
                        if (Utils.searchCodeModleIsExit(strings[1])) {
                            CloudConstant.isInviteCode = false;
                            CloudConstant.inviteCode = "";
                        } else {
                            CloudConstant.inviteCode = strings[1];
                            CloudConstant.isInviteCode = true;
                            Intent intent = new Intent(this, RegisterActivity.class);
                            intent.putExtra("messageInviteServerName", strings[1]);
                            intent.putExtra("messageInvitePhoneNum", "");
                            // A non-zero user ID opens registration as an added server, but only
                            // if a temporary client can be created. Otherwise the failure is
                            // logged and the screen stays.
                            if (RequestHelper.getUserID() != 0) {
                                intent.putExtra("isAddServer", true);
                                SDKClient sdkClient = SettingConfig.createTempleClient();
                                if (sdkClient != null) {
                                    startActivity(intent);
                                } else {
                                    SaveLog.save("----->>>>ResetPwdActivity-->子帐号登录失败----client为null", 0);
                                }
                            } else {
                                intent.putExtra("isAddServer", false);
                                startActivity(intent);
                            }
                        }
                    }
                } else if (!TextUtils.isEmpty(strData) && Utils.isMessageInvite(strData)) {
                    Intent intent = new Intent(this, RegisterActivity.class);
                    intent.putExtra("messageInviteServerName", strData);
                    intent.putExtra("messageInvitePhoneNum", "");
                    if (RequestHelper.getUserID() != 0) {
                        intent.putExtra("isAddServer", true);
                    } else {
                        intent.putExtra("isAddServer", false);
                    }
                    startActivity(intent);
                } else {
                    // Any other result, including null or empty, goes into the server field
                    // unchanged.
                    mServerInputView.setServerUrl(strData);
                }

                // Runs after every branch above, including those that opened RegisterActivity.
                mServerInputView.requestFocus();
            } else if (requestCode == CountryCodeActivity.REQUEST_CODE) {
                String code = data.getStringExtra("code");
                String countryNmae = data.getStringExtra("country");
                // Setting the code text fires the country watcher first; the next line then
                // overwrites the label with the picker's own name.
                edCountryCode.setText(code);
                txCountry.setText(countryNmae);
            }
        }
    }

    /**
     * 请求验证码
     *
     * @param view
     */
    private void requestAuthCode(View view) {
        // Validation order: server field valid, number non-empty, then at least 5 characters. For
        // example, "1234" gets the register_page_phone toast and no request is sent.
        Utils.hideSoftInput(context, view);
        final String number = edAccount.getNonSeparatorText().toString();
        if (mServerInputView.isValid()) {

            if (TextUtils.isEmpty(number)) {
                ToastUtil.showShort(R.string.phone_null);
            } else if (number.length() < 5) {
                ToastUtil.showShort(R.string.register_page_phone);
            } else {
                // Captured as finals so the success callback records exactly what was sent, even
                // if the user edits the fields before the reply arrives.
                final String nationCode = edCountryCode.getText().toString();
                final String serverUrl = mServerInputView.getServerUrl();
                // The request sends the adjusted country code directly followed by the number,
                // while the raw field text is what gets saved for the later match.
                String coutryCodeWithoutExpect00 = CountryCodeUtils.getFixCountryCode(nationCode);
                // Success does not re-enable the button here; result1 and the button are handed to
                // timeHandler.startWait instead.
                setEnabled(false);
                RequestCallBack<Integer, Void, Void> requestCallback = new RequestCallBack<Integer, Void, Void>(true) {

                    @Override
                    public void handleSuccess(Integer result1, Void result2, Void result3) {
                        // The country code, server and phone are the ones that were sent.
                        // enterNextStep requires all three to
                        // still match, so a code cannot be used after any of them changes.
                        save_nationCode = nationCode;
                        save_server_name = serverUrl;
                        save_phone = number;
                        ToastUtil.showShort(getString(R.string.get_verifycode_success));
                        timeHandler.startWait(getAuthCode, result1);

                    }

                    @Override
                    public void handleFailure(int code, String msg) {
                        // Re-enables the button 1500 ms after a failure, on the main thread, so it
                        // cannot be tapped again at once.
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setEnabled(true);
                            }
                        }, 1500);
                        super.handleFailure(code, msg);
                        // Code 182 finishes the LoginActivity that launched this screen, if one is
                        // recorded, then closes this screen and shows a toast.
                        if (code == 182) {
                            if (forwardActivity != null) {
                                if (forwardActivity instanceof LoginActivity) {
                                    ((LoginActivity) forwardActivity).finish();
                                    forwardActivity = null;
                                }
                            }
                            finish();
                            ToastUtil.showShort(R.string.zhu_server_remind);
                        }
                    }

                };

                RequestHelper.getResetPasswordCode(mServerInputView.getServerUrl(), coutryCodeWithoutExpect00 + number, requestCallback);
            }
        }
    }

    /**
     * true restores white text and the selector background; false applies the pressed shape and
     * the send_authCode colour.
     */
    private void setEnabled(boolean flag) {
        if (flag) {
            getAuthCode.setEnabled(flag);
            getAuthCode.setTextColor(getResources().getColor(R.color.white));
            getAuthCode.setBackgroundDrawable(IMApp.getAppContext().getResources().getDrawable(R.drawable.selector_btn));
        } else {
            getAuthCode.setBackgroundResource(R.drawable.shape_btn_pressed);
            getAuthCode.setTextColor(IMApp.getAppContext().getResources().getColor(R.color.send_authCode));
            getAuthCode.setEnabled(flag);
        }
    }

    /**
     * 点击下一步
     */
    private void enterNextStep() {
        final String authCode = edAuthCode.getText().toString();
        if (TextUtils.isEmpty(authCode)) {
            ToastUtil.showShort(R.string.authcode_null);
        } else {
            // All three must equal the values from the last successful send. For example, a code
            // sent for country 86 is refused after the country field is changed to 1, and the
            // mismatch toast is shown.
            if (edCountryCode.getText().toString().equals(save_nationCode) && mServerInputView.getServerUrl().equals(save_server_name) && edAccount.getNonSeparatorText().toString().equals(save_phone)) {
                final long time_resetPassword_start = System.currentTimeMillis();
                // Sends only the code with an empty password; ResetPwdStepActivity later calls
                // resetPassword with an empty code and the new password.
                RequestHelper.resetPassword(authCode, "", new RequestCallBack<Object, Object, Object>(true, context) {

                    @Override
                    public void handleSuccess(Object result1, Object result2, Object result3) {
                        // Logs start time, end time and elapsed milliseconds for the call.
                        TrackLog.save(ResetPwdActivity.class.getSimpleName() + "_RequestHelper.resetPassword()_handleSuccess:" + time_resetPassword_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_resetPassword_start));
                        if (initialFlag) {
                            ModifyPasswordActivity.start(activity);
                        } else {
                            // The accepted code is passed on as the next screen's "regCode" extra.
                            ResetPwdStepActivity.start(activity, authCode);
                        }
                    }

                    @Override
                    public void handleFailure(int code, String msg) {
                        TrackLog.save(ResetPwdActivity.class.getSimpleName() + "_RequestHelper.resetPassword()_handleFailure:" + time_resetPassword_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_resetPassword_start) + "," + code);
                        super.handleFailure(code, msg);
                    }

                });
            } else {
                ToastUtil.showShort(getString(R.string.register_nationCode_error));
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timeHandler.destory();
        // Because the field is static, destroying any instance drops the recorded launcher.
        forwardActivity = null;
    }
}
