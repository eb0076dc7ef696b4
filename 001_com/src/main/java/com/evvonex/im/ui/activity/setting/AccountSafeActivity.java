/*
 * Shows the signed-in account's security settings: nick ID, bound phone and email, a
 * password-change entry, and toggles for gesture password, offline login and showing the gesture
 * path. setViews fills the screen from RequestHelper's account, OfflineInfoManager and
 * SettingConfig, and setListener wires the handlers; both read binding and currentAccount, so
 * loadContentLayout and findViews must have run first. Turning the gesture toggle on starts
 * GestureActivity with request code 1000, and onActivityResult stores the returned password under
 * "login_pwd" plus the account ID, the same key setViews reads. An account-change listener keeps
 * phone and email current until onDestroy detaches it.
 */
package com.evvonex.im.ui.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.OfflineBean;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.databinding.ActivityAccountSafeBinding;
import com.evvonex.im.db.OfflineInfoManager;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.utils.DialogUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.Utils;
import com.evvonex.imsdk.listener.AccountChangeListener;
import com.evvonex.imsdk.model.Account;

public class AccountSafeActivity extends BaseBindingActivity {

    /**
     * Sent as the "type" extra to BindActivity and passed to CurrentVerifyInfoActivity.start to
     * pick which contact kind the next screen handles.
     */
    public static final int TYPE_PHONE = 1;
    public static final int TYPE_MAIL = 2;

    private CheckBox      tbGesture;
    private CheckBox      tbOffline;
    private CheckBox      chDisplayPwd;
    private Account       currentAccount;
    private AccountChangeListener accountChangeListener;

    private ActivityAccountSafeBinding binding;

    /**
     * FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing instance in the task
     * instead of stacking a second copy.
     */
    public static void start(Activity activity){
        Intent intent = new Intent();
        intent.setClass(activity, AccountSafeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    @Override
    protected void setToolBar() {
        showToolBar(View.GONE);
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_account_safe,contentLayout,true);
    }


    @Override
    protected void findViews() {
        tbGesture        = binding.tbIsLoginGesturePasswordEnable;
        tbOffline        = binding.tbIsOfflineLogin;
        chDisplayPwd     = binding.chDisplayPwd;
    }

    @Override
    protected void setViews() {
        setSubPageTitle(true, true, false, R.drawable.title_back_btn, getString(R.string.title_activity_account_safe), 0);
        currentAccount = RequestHelper.getAccountInfo();
        String nickId = currentAccount.getNickID();
        String phone  = currentAccount.getPhone();
        String email  = currentAccount.getEmail();
		// The nick ID is written only when set, leaving the layout's default text otherwise, while
		// phone and email fall back to "-".
		if(!TextUtils.isEmpty(nickId)){
			binding.tvNickId.setText(nickId);
		}
        if(TextUtils.isEmpty(phone)){
            binding.tvPhone.setText("-");
        }else{
            binding.tvPhone.setText(phone);
        }

        if(TextUtils.isEmpty(email)){
            binding.tvEmail.setText("-");
        }else{
            binding.tvEmail.setText(email);
        }

        Account accountInfo = RequestHelper.getAccountInfo();
        // Offline login shows as on when no OfflineBean is stored for this account ID.
        boolean isAutoLogin = true;
        OfflineBean offlineInfo = OfflineInfoManager.getInstance().getOfflineInfo(accountInfo.getID());
        if(offlineInfo!=null){
            isAutoLogin = offlineInfo.isOffline();
        }
        tbOffline.setChecked(isAutoLogin);

        // The gesture toggle is on exactly when a non-empty password is stored for this account;
        // for account ID 42 the key is "login_pwd42".
        String pwd = SettingConfig.getConfig(context, "login_pwd" + RequestHelper.getAccountInfo().getID());
        tbGesture.setChecked(!TextUtils.isEmpty(pwd));

        int isShowPath =  SettingConfig.getConfig(context, "show_pwd_path",0);
        // Any stored value other than 0 shows as checked; the listener below only ever writes 0 or
        // 1.
        chDisplayPwd.setChecked(isShowPath == 0 ? false:true);
    }

    @Override
    protected void setListener() {
        findViewById(R.id.id_bt_title_leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.setLlNickIdOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The nick ID dialog opens only while no nick ID is shown or set on the account,
                // so once one exists clicks do nothing.
                if(TextUtils.isEmpty(binding.tvNickId.getText().toString().trim()) || TextUtils.isEmpty(currentAccount.getNickID())){
                    setNickId();
                }
            }
        });

        binding.setLlPhoneOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no phone bound, BindActivity binds one; otherwise CurrentVerifyInfoActivity
                // handles the existing number.
                if(TextUtils.isEmpty(currentAccount.getPhone())){
                    Intent intent = new Intent();
                    intent.setClass(activity, BindActivity.class);
                    intent.putExtra("type", TYPE_PHONE);
                    activity.startActivity(intent);
                } else {
                    CurrentVerifyInfoActivity.start(activity, TYPE_PHONE);
                }
            }
        });

        binding.setLlEmailOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(currentAccount.getEmail())){
                    Intent intent = new Intent();
                    intent.setClass(activity, BindActivity.class);
                    intent.putExtra("type", TYPE_MAIL);
                    activity.startActivity(intent);
                }else{
                    CurrentVerifyInfoActivity.start(activity, TYPE_MAIL);
                }
            }
        });

        binding.setLlDoodPasswordOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModifyPasswordActivity.start(activity);
            }
        });

        // Unchecking clears the stored password by writing an empty string, which setViews later
        // reads as off. onActivityResult's setChecked(false) also lands here, so a cancelled
        // gesture setup clears the password too.
        tbGesture.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    SettingConfig.setConfig(context, "show_pwd_hide_login", 1);
                    GestureActivity.startForResult(AccountSafeActivity.this, 1000, GestureActivity.TYPE_SETTING_PWD);
                } else {
                    SettingConfig.setConfig(AccountSafeActivity.this, "login_pwd" + RequestHelper.getAccountInfo().getID(), "");
                }
            }
        });

        // Being a click listener, it is not triggered again by the setChecked revert below, so a
        // failed save causes no second write.
        tbOffline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean checked = tbOffline.isChecked();
                Account accountInfo = RequestHelper.getAccountInfo();
                OfflineBean bean =new OfflineBean(accountInfo.getID(),accountInfo.getServerInfo(),
                        accountInfo.getAccount(), accountInfo.getUserType(), checked);
                boolean saved = OfflineInfoManager.getInstance().insertOrUpdate(bean);
                // On a failed save the box is put back so it matches what is stored.
                if(!saved) tbOffline.setChecked(!checked);
            }
        });

        chDisplayPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes only when the new state differs from the stored one.
                if(isChecked != (SettingConfig.getConfig(context, "show_pwd_path",0) == 1 ?true:false)){
                    SettingConfig.setConfig(context, "show_pwd_path", isChecked ? 1:0);
                }
            }
        });

        accountChangeListener = new AccountChangeListener() {
            @Override
            public void onChange(Account account) {
                // resetUserInterfaceInfo sets the raw values without the "-" fallback, so an empty
                // phone or email shows blank here.
                resetUserInterfaceInfo(account);
            }
        };
        currentAccount.observeChangeListener(accountChangeListener);
    }

    private void resetUserInterfaceInfo(Account account){
        binding.tvPhone.setText(account.getPhone());
        binding.tvEmail.setText(account.getEmail());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK for request 1000 unchecks the box, which through the
        // tbGesture listener clears the stored password. The intent data is read only on success.
        boolean isGestureSetSuccess = resultCode == Activity.RESULT_OK && requestCode == 1000;
        tbGesture.setChecked(isGestureSetSuccess);
        if(isGestureSetSuccess){
            String pwd = data.getStringExtra("HIDDEN_FRIEND_PWD");
            SettingConfig.setConfig(this, "login_pwd" + RequestHelper.getAccountInfo().getID(), pwd);
        }
    }


    /**
     * Opens an input dialog prefilled with the current nick ID. On confirm the text must pass
     * Utils.isRightDd; then an Account carrying only the new nick ID is sent, and the label
     * changes only after the server reports success. Both outcomes log start time, end time and
     * elapsed milliseconds, and failures also go to the base handler.
     */
    private void setNickId(){
        MaterialDialog.ButtonCallback callback = new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);
                boolean isRightDd = Utils.isRightDd(dialog.getInputEditText().getText().toString(), AccountSafeActivity.this);
                if (isRightDd) {
                    final Account account = new Account();
                    account.setNickID(dialog.getInputEditText().getText().toString());
                    long time_updateAccountInfo_start = System.currentTimeMillis();
                    RequestHelper.updateAccountInfo(account, new RequestCallBack() {
                        @Override
                        public void handleSuccess(Object o, Object o2, Object o3) {
                            TrackLog.save(AccountSafeActivity.class.getSimpleName() + "_RequestHelper.updateAccountInfo()_handleSuccess:" + time_updateAccountInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_updateAccountInfo_start));
                            binding.tvNickId.setText(account.getNickID());
                        }

                        @Override
                        public void handleFailure(int code, String message) {
                            TrackLog.save(AccountSafeActivity.class.getSimpleName() + "_RequestHelper.updateAccountInfo()_handleFailure:" + time_updateAccountInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_updateAccountInfo_start) + "," + code);
                            super.handleFailure(code, message);
                        }
                    });
                }
            }
        };
        MaterialDialog editor = DialogUtil.buildInputDialog(context, context.getString(R.string.dood_number),
                "", currentAccount.getNickID(), 20, null, callback);
        editor.show();
        EditText inputEditText = editor.getInputEditText();
        inputEditText.setSingleLine();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the account on return, for example from the bind or verify screens, so the email
        // shown is current; the phone is not refreshed here.
        currentAccount = RequestHelper.getAccountInfo();
        currentAccount = RequestHelper.getAccountInfo();
        String email = currentAccount.getEmail();
        if(TextUtils.isEmpty(email)){
            binding.tvEmail.setText("-");
        }else{
            binding.tvEmail.setText(email);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null detaches the listener registered in setListener.
        currentAccount.observeChangeListener(null);
        accountChangeListener = null;
    }
}
