/*
 * Lets the signed-in user change their password and then logs them out so they sign in again with
 * it. During screen setup it fetches the server's password rule, keeping the numeric rule for
 * validation and the text it maps to as the on-screen hint. The save button runs doValidate, which
 * reads the three fields into shared fields that modifyPassword then sends; on success a logout
 * follows. The title bar's back button and the system back both set LOGIN_RESCODE as the result
 * before closing.
 */
package com.evvonex.im.ui.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.common.ProfileManager;
import com.evvonex.im.databinding.ActivityModifyPasswordBinding;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.Utils;
import com.evvonex.imsdk.model.SDKClient;

public class ModifyPasswordActivity extends BaseBindingActivity implements TextWatcher {

    public static int LOGIN_REQCODE = 100;
    /**
     * Result code set by back() whenever the screen is left through either back path.
     */
    public static int LOGIN_RESCODE = 101;
    private ActivityModifyPasswordBinding binding;

    // 控件
    private EditText etOldPwd, etNewPwd1, etNewPwd2;
    private TextView tvTips;
    private TextView id_iv_title_righttext;
    /**
     * Password rule from the server; it is 0 until getPasswordRule succeeds and is passed to
     * Utils.doValidate.
     */
    private int value;
    /**
     * Text form of the rule, shown as the hint and reused as the toast when a new password fails
     * the rule; null until the rule arrives.
     */
    private String message;
    /**
     * These three fields are filled by doValidate and read by modifyPassword, so validation must
     * run before the request.
     */
    private String oldPassword;
    private String newPassword;
    private String confirmPassword;

    public static void start(Activity context) {
        Intent intent = new Intent();
        intent.setClass(context, ModifyPasswordActivity.class);
        context.startActivity(intent);
    }

    /**
     * Lets the caller pick the request code; LOGIN_RESCODE comes back when the user leaves through
     * back.
     */
    public static void startActivityForResult(Activity context, int reqcode) {
        Intent intent = new Intent();
        intent.setClass(context, ModifyPasswordActivity.class);
        context.startActivityForResult(intent, reqcode);
    }

    @Override
    protected void setToolBar() {
        // The base toolbar is hidden; this screen uses its own title bar, whose views are found by
        // ID.
        showToolBar(View.GONE);
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_modify_password, contentLayout, true);
    }

    @Override
    protected void findViews() {
        etOldPwd = binding.etModifyOldPwd;
        etNewPwd1 = binding.etModifyNewPwd1;
        etNewPwd2 = binding.etModifyNewPwd2;
        tvTips = binding.tvTips;
        // Looked up by ID rather than through the binding because it belongs to the custom title
        // bar.
        id_iv_title_righttext = (TextView) findViewById(R.id.id_iv_title_righttext);
    }

    @Override
    protected void setViews() {
        setSubPageTitle(true, true, false,
                R.drawable.title_back_btn, getString(R.string.title_activity_modify_password), 0);
        id_iv_title_righttext.setVisibility(View.VISIBLE);
        id_iv_title_righttext.setText(getString(R.string.save));
        // The rule loads asynchronously; until it arrives, value and message keep their defaults.
        getPasswordStrength();
    }

    /**
     * 获取密码规则
     */
    private void getPasswordStrength() {
        long time_getPasswordRule_start = System.currentTimeMillis();
        RequestHelper.getPasswordRule(new RequestCallBack<Integer, Void, Void>() {
            @Override
            public void handleSuccess(Integer passwordRuleResponseProtoClient, Void s, Void s2) {
                TrackLog.save(ModifyPasswordActivity.class.getSimpleName() + "_RequestHelper.getPasswordRule()_handleSuccess:" + time_getPasswordRule_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getPasswordRule_start));
                value = passwordRuleResponseProtoClient;
                // Utils turns the numeric rule into readable text for the hint.
                message = Utils.handlerPassWordResult(context, passwordRuleResponseProtoClient);
                tvTips.setText(message);
            }

            @Override
            public void handleFailure(int code, String msg) {
                TrackLog.save(ModifyPasswordActivity.class.getSimpleName() + "_RequestHelper.getPasswordRule()_handleFailure:" + time_getPasswordRule_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getPasswordRule_start) + "," + code);
                super.handleFailure(code, msg);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // back() sets the result and finishes; super then handles the back press as usual.
        back();
        super.onBackPressed();
    }

    @Override
    protected void setListener() {
        findViewById(R.id.id_bt_title_leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
        findViewById(R.id.id_iv_title_righttext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyPassword();
            }
        });
    }

    private void back() {
        setResult(LOGIN_RESCODE);
        finish();
    }

    /**
     * 修改密码
     */
    private void modifyPassword() {

        // Nothing is sent unless every check passes; doValidate has already shown a toast for the
        // first check that failed.
        if (doValidate()) {
            long time_changePassword_start = System.currentTimeMillis();
            RequestHelper.changePassword(oldPassword, newPassword, new RequestCallBack<Object, Object, Object>() {
                @Override
                public void handleSuccess(Object o, Object o2, Object o3) {
                    TrackLog.save(ModifyPasswordActivity.class.getSimpleName() + "_RequestHelper.changePassword()_handleSuccess:" + time_changePassword_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_changePassword_start));
                    // The password change succeeded, so logout runs next to end the session.
                    long time_logout_start = System.currentTimeMillis();
                    RequestHelper.logout(new RequestCallBack<Object, Object, Object>() {

                        @Override
                        public void handleSuccess(Object o1, Object o2, Object o3) {
                            TrackLog.save(ModifyPasswordActivity.class.getSimpleName() + "_RequestHelper.logout()_handleSuccess:" + time_logout_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_logout_start));
                            SDKClient sdkClient = IMAPPClientManager.getInstance().getIMAPPSDKClient();
                            if (sdkClient != null) {
                                // The notification listener is cancelled before ProfileManager is
                                // told about the logout and the screen closes.
                                sdkClient.cancelNotificationListener();
                            }

                            ToastUtil.showShort(R.string.modify_password_success_lgoin);
                            ProfileManager.logoutSuccess(context);
                            finish();
                        }

                        @Override
                        public void handleFailure(int code, String msg) {
                            TrackLog.save(ModifyPasswordActivity.class.getSimpleName() + "_RequestHelper.logout()_handleFailure:" + time_logout_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_logout_start) + "," + code);
                            super.handleFailure(code, msg);
                        }
                    });

                }

                @Override
                public void handleFailure(int code, String msg) {
                    TrackLog.save(ModifyPasswordActivity.class.getSimpleName() + "_RequestHelper.changePassword()_handleFailure:" + time_changePassword_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_changePassword_start) + "," + code);
                    // Base handling runs first, then one toast per code: 541 to 544 each map to
                    // their own server string, and any other code gets the generic failure text.
                    super.handleFailure(code, msg);
                    if (code == 544) {
                        ToastUtil.showShort(R.string.server_544);
                    } else if (code == 543) {
                        ToastUtil.showShort(R.string.server_543);
                    } else if (code == 542) {
                        ToastUtil.showShort(R.string.server_542);
                    } else if (code == 541) {
                        ToastUtil.showShort(R.string.server_541);
                    } else {
                        ToastUtil.showShort(R.string.modify_password_fail);
                    }

                }
            });
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }


    /**
     * Checks run in a fixed order and stop at the first failure, so only one toast shows: the
     * empty fields, a confirm mismatch, the server rule, then an old password equal to the new.
     * For example, old, new and confirm all "a1" that pass the rule fail only at the last check.
     */
    private boolean doValidate() {
        boolean result = false;
        oldPassword = etOldPwd.getText().toString();
        newPassword = etNewPwd1.getText().toString();
        confirmPassword = etNewPwd2.getText().toString();

        if (TextUtils.isEmpty(oldPassword)) {
            ToastUtil.showShort(R.string.modify_password_old_password_empty);
        } else if (TextUtils.isEmpty(newPassword)) {
            ToastUtil.showShort(R.string.modify_password_new_password_empty);
        } else if (TextUtils.isEmpty(confirmPassword)) {
            ToastUtil.showShort(R.string.modify_password_confirm_password_empty);
        } else if (!newPassword.equals(confirmPassword)) {
            ToastUtil.showShort(R.string.modify_password_new_password_different);
        } else if (!Utils.doValidate(value, newPassword)) {
            showCustomToast(message);
        } else if (oldPassword.equals(newPassword)) {
            ToastUtil.showShort(R.string.modify_password_old_new_different);
        } else {
            result = true;
        }
        return result;
    }


}
