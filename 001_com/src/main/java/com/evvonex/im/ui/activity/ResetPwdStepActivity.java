/*
 * Runs the second step of a password reset: it takes a new password twice, checks it against a
 * strength rule fetched from the server when the screen opens, and submits it. start records the
 * launching activity statically, and goBack finishes both it and this screen after a successful
 * reset. Until the rule request succeeds, value is 0 and message is null, so validation runs
 * against level 0.
 */
package com.evvonex.im.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.databinding.ActivityResetpwdStepBinding;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.Utils;

public class ResetPwdStepActivity extends BaseBindingActivity {
    private ActivityResetpwdStepBinding binding;
    private EditText edPassword;
    private EditText edPasswordAgain;
    /**
     * start puts only "regCode", so serverUrl, phoneNumber and countryCode are null when launched
     * through it.
     */
    private String regCode;
    private String serverUrl;
    private String phoneNumber;
    private String countryCode;
    private String message;
    /**
     * Strength level from getPasswordRule; it is passed to Utils.doValidate, and the matching text
     * is kept in message.
     */
    private int value;
    private TextView tvTips;
    /**
     * Static launcher set by start and cleared only by goBack.
     */
    private static Activity forWardActivity;

    private ImageView id_bt_title_leftbutton;

    /**
     * 启动此界面
     *
     * @param activity
     */
    public static void start(Activity activity, String regCode) {
        Intent intent = new Intent();
        intent.setClass(activity, ResetPwdStepActivity.class);
        intent.putExtra("regCode", regCode);
        activity.startActivity(intent);
        forWardActivity = activity;

    }

    @Override
    protected void setToolBar() {
        Intent intent = getIntent();
        regCode = intent.getStringExtra("regCode");
        serverUrl = intent.getStringExtra("serverUrl");
        phoneNumber = intent.getStringExtra("phoneNumber");
        countryCode = intent.getStringExtra("countryCode");
        toolbar.setTitle(R.string.forget_password);
        showToolBar(View.GONE);
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.activity_resetpwd_step, contentLayout, true);
    }

    @Override
    protected void findViews() {
        edPassword = binding.edRegisterPassword;
        // Long-click is turned off on both password fields.
        edPassword.setLongClickable(false);
        edPasswordAgain = binding.edRegisterPasswordAgain;
        tvTips = binding.tvTips;
        edPasswordAgain.setLongClickable(false);
        id_bt_title_leftbutton = (ImageView) binding.llTitle.findViewById(R.id.id_bt_title_leftbutton);
    }

    @Override
    protected void setListener() {
        binding.setDoneOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registerDoneRequest();
            }
        });

        id_bt_title_leftbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ResetPwdStepActivity.this.finish();
            }
        });
    }

    @Override
    protected void setViews() {
        setSubPageTitle(true, true, false, R.drawable.title_back_btn, getString(R.string.reset_psw), 0);
        getPasswordStrength();
    }

    /**
     * 获取密码强度等级
     */
    private void getPasswordStrength() {
        final long time_getPasswordRule_start = System.currentTimeMillis();
        RequestHelper.getPasswordRule(new RequestCallBack<Integer, Void, Void>() {
            @Override
            public void handleSuccess(Integer result1, Void result2, Void result3) {
                TrackLog.save(ResetPwdStepActivity.class.getSimpleName() + "_RequestHelper.getPasswordRule()_handleSuccess:" + time_getPasswordRule_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getPasswordRule_start));
                // The same message is shown in tvTips now and as a toast when validation later
                // fails.
                value = result1;
                message = Utils.handlerPassWordResult(context, result1);
                tvTips.setText(message);
            }

            @Override
            public void handleFailure(int code, String msg) {
                TrackLog.save(ResetPwdStepActivity.class.getSimpleName() + "_RequestHelper.getPasswordRule()_handleFailure:" + time_getPasswordRule_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getPasswordRule_start) + "," + code);
                super.handleFailure(code, msg);
            }
        });
    }

    /**
     * 点击完成
     */
    private void registerDoneRequest() {
        // Checks in order: non-empty, both entries equal, then the strength rule.
        final String password = edPassword.getText().toString();
        if (TextUtils.isEmpty(password)) {
            ToastUtil.showShort(R.string.enter_password);
        } else if (!password.equals(edPasswordAgain.getText().toString())) {
            ToastUtil.showShort(R.string.fail_pswNotEqual);
        } else if (!Utils.doValidate(value, edPassword.getText().toString())) {
            showCustomToast(message);
        } else {

            final long time_resetPassword_start = System.currentTimeMillis();
            // Sends an empty code with the new password.
            RequestHelper.resetPassword("", password, new RequestCallBack<Object, Object, Object>(true, context) {
                @Override
                public void handleSuccess(Object result1, Object result2, Object result3) {
                    TrackLog.save(ResetPwdActivity.class.getSimpleName() + "_RequestHelper.resetPassword()_handleSuccess:" + time_resetPassword_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_resetPassword_start));
                    ToastUtil.showShort(getString(R.string.modify_password_success));
                    // finish() does not stop this callback, so the local password below is still
                    // updated after goBack.
                    goBack();
                    // 更新本地密码
                    UserInfoConfig.password = password;
                }

                @Override
                public void handleFailure(int code, String msg) {
                    TrackLog.save(ResetPwdActivity.class.getSimpleName() + "_RequestHelper.resetPassword()_handleFailure:" + time_resetPassword_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_resetPassword_start) + "," + code);
                    super.handleFailure(code, msg);
                }
            });
        }
    }

    /**
     * Finishes the launcher first (ResetPwdActivity when started from it), clears the static
     * reference, then closes this screen.
     */
    private void goBack() {
        if (forWardActivity != null) {
            forWardActivity.finish();
        }
        forWardActivity = null;
        finish();
    }

}
