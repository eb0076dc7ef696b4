/*
 * Collects a display name and a password typed twice, checks them against a password rule fetched
 * from the server, signs the account up and then logs it in. setToolBar reads the launch extras
 * that start() writes, setViews fetches the rule into value and message, and registerDoneRequest
 * validates the form before calling signUp. Both signUp and doLogin use either a temporary
 * sub-account SDKClient or the main RequestHelper path, chosen by whether
 * RequestHelper.getUserID() is non-zero. After login, the intent flags decide the next screen and
 * which shared CloudConstant state to set; the plain main-account case reaches goMain through
 * loginHandler after a 1.5 second delay.
 */
package com.evvonex.im.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvonex.im.MainActivity;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.databinding.ActivityRegisterStepBinding;
import com.evvonex.im.plugin.cloud.constant.CloudConstant;
import com.evvonex.im.ui.activity.setting.ContactTwoActivity;
import com.evvonex.im.utils.CountryCodeUtils;
import com.evvonex.im.utils.NetworkUtil;
import com.evvonex.im.utils.PreLoginUtils;
import com.evvonex.im.utils.SaveLog;
import com.evvonex.im.utils.SerializableMap;
import com.evvonex.im.utils.ThirdPush.ThirdPushHelper;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.imsdk.bean.EnterpriseDictionary;
import com.evvonex.imsdk.model.Account;
import com.evvonex.imsdk.model.SDKClient;
import com.evvonex.imsdk.util.VIMLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * 注册第二步，完善个人信息
 */
public class RegisterStepActivity extends BaseBindingActivity {

    private static final String TAG = RegisterStepActivity.class.getSimpleName();

    /**
     * Data-binding object inflated in loadContentLayout; findViews reads every widget from it, so
     * it must exist before findViews runs.
     */
    private ActivityRegisterStepBinding binding;

    private LinearLayout llRealName;
    private EditText etRealName;
    private EditText edPassword;
    private EditText edPasswordAgain;
    private ImageView id_bt_title_leftbutton;

    private boolean isAddServer;
    private String countryCode;
    private String phoneNumber;
    /**
     * Main account from RequestHelper.getMainAccount(); when it is not null, its name pre-fills
     * the name field in setViews.
     */
    private Account user;


    private String serverUrl;//服务器地址
    private boolean isAddServerFromImageItem;
    private boolean isFirstBuy;//是否为首次购买 针对私有服务器客户
    private boolean isSecondRegister;//是否是第二次注册
    private boolean isFromMessageInvite;//是否是从消息界面邀请扫码注册
    private boolean isJustPrivate;//是否是单纯私有云
    /**
     * Password rule code returned by getPasswordRule and passed to Utils.doValidate; it keeps its
     * default 0 until that request succeeds.
     */
    private int value;
    /**
     * Rule description from Utils.handlerPassWordResult, shown in tvTips and reused as the toast
     * when the password breaks the rule; null until the rule arrives.
     */
    private String message;

    private RelativeLayout titleTips;
    private TextView tvTips;

    /**
     * Static, so it still holds the launching activity after start() returns; goBack finishes it
     * and clears the reference.
     */
    private static Activity forWardActivity;//上一个界面

    /**
     * Launches this screen with every parameter as an intent extra, under the same keys setToolBar
     * reads, then remembers the caller for goBack.
     */
    public static void start(Activity forwardActivity, boolean isAddServer, boolean isAddServerFromImageItem, String serverUrl, String countryCode, String phoneNumber, boolean isFirstBuy, boolean isSecondRegister, boolean isFromMessageInvite, boolean isJustPrivate) {
        Intent intent = new Intent();
        intent.setClass(forwardActivity, RegisterStepActivity.class);
        intent.putExtra("isAddServer", isAddServer);
        intent.putExtra("isAddServerFromImageItem", isAddServerFromImageItem);
        intent.putExtra("serverUrl", serverUrl);
        intent.putExtra("countryCode", countryCode);
        intent.putExtra("phoneNumber", phoneNumber);
        intent.putExtra("isFirstBuy", isFirstBuy);
        intent.putExtra("isSecondRegister", isSecondRegister);
        intent.putExtra("isFromMessageInvite", isFromMessageInvite);
        intent.putExtra("isJustPrivate", isJustPrivate);
        forwardActivity.startActivity(intent);
        forWardActivity = forwardActivity;
    }


    /**
     * Reads the launch extras into fields; absent booleans default to false and absent strings to
     * null, and serverUrl is later used by both login paths in doLogin.
     */
    @Override
    protected void setToolBar() {
        Intent intent = getIntent();
        isAddServerFromImageItem = intent.getBooleanExtra("isAddServerFromImageItem", false);
        serverUrl = intent.getStringExtra("serverUrl");
        countryCode = intent.getStringExtra("countryCode");
        phoneNumber = intent.getStringExtra("phoneNumber");
        isFirstBuy = intent.getBooleanExtra("isFirstBuy", false);
        isSecondRegister = intent.getBooleanExtra("isSecondRegister", false);
        isFromMessageInvite = intent.getBooleanExtra("isFromMessageInvite", false);
        isJustPrivate = intent.getBooleanExtra("isJustPrivate", false);
        isAddServer = intent.getBooleanExtra("isAddServer", false);
        toolbar.setTitle(R.string.register_page_02);
        // Hides the base toolbar; setViews sets the page title separately through setSubPageTitle.
        showToolBar(View.GONE);
    }

    @Override
    protected void loadContentLayout() {
        // Inflates into the base class's contentLayout and attaches the result (true), keeping the
        // binding for findViews.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.activity_register_step, contentLayout, true);
    }

    @Override
    protected void findViews() {
        user = RequestHelper.getMainAccount();

        llRealName = binding.llRegisterName;
        etRealName = binding.edRegisterName;
        // Hints get an absolute-size span of 14, so the hint is resized without changing the size
        // of typed text.
        setEditTextHintSize(etRealName, getString(R.string.enter_realName), 14);
        // Caps the name at 12 UTF-16 units and rejects a typed single space, as LengthFilter does.
        etRealName.setFilters(new InputFilter[]{new LengthFilter(12)});

        edPassword = binding.edRegisterPassword;
        setEditTextHintSize(edPassword, getString(R.string.enter_password), 14);
        // Long-press is disabled on both password fields, which blocks the long-press text menu on
        // them.
        edPassword.setLongClickable(false);

        edPasswordAgain = binding.edRegisterPasswordAgain;
        setEditTextHintSize(edPasswordAgain, getString(R.string.enter_passwordAgain), 14);
        edPasswordAgain.setLongClickable(false);

        titleTips = binding.titleTips;
        tvTips = binding.tvTips;

        // The back arrow is looked up inside the included title layout instead of through a
        // binding field.
        id_bt_title_leftbutton= (ImageView) binding.llTitle.findViewById(R.id.id_bt_title_leftbutton);//标题栏 返回值
    }

    @Override
    protected void setListener() {

        // The layout's done button is wired through a binding variable and starts the whole submit
        // flow.
        binding.setDoneOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                registerDoneRequest();
            }
        });

        id_bt_title_leftbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes only this screen; the previous screen stays open.
                finish();
            }
        });

    }

    @Override
    protected void setViews() {
        setSubPageTitle(true, true, false, R.drawable.title_back_btn, getString(R.string.register_page_02), 0);
        if (user != null) {
            etRealName.setText(user.getName());
        }


        //获取密码规则
        final long time_getPasswordRule_start = System.currentTimeMillis();
        // Fetches the rule asynchronously; a submit before it succeeds validates against rule 0
        // with a null tip message.
        RequestHelper.getPasswordRule(new RequestCallBack<Integer, Void, Void>() {
            @Override
            public void handleSuccess(Integer data, Void arg1, Void arg2) {
                // The log entry records start time, end time and elapsed milliseconds; for
                // example, start 1000 and end 1250 log 1000,1250,250.
                TrackLog.save(RegisterStepActivity.class.getSimpleName() + "_RequestHelper.getPasswordRule()_handleSuccess:" + time_getPasswordRule_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getPasswordRule_start));
                value = data;
                // The same text goes to the tip banner and to message, which doValidate shows when
                // the password breaks the rule.
                message = Utils.handlerPassWordResult(RegisterStepActivity.this, data);
                tvTips.setText(message);
            }

            @Override
            public void handleFailure(int errorCode, String errorMsg) {
                TrackLog.save(RegisterStepActivity.class.getSimpleName() + "_RequestHelper.getPasswordRule()_handleFailure:" + time_getPasswordRule_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getPasswordRule_start)+","+errorCode);
                // On failure, value and message are left unchanged after the default failure
                // handling.
                super.handleFailure(errorCode, errorMsg);
            }
        });
    }

    /**
     * 注册第二步 添加昵称等
     */
    private void registerDoneRequest() {
        final String nickName = etRealName.getText().toString();
        final String password = edPassword.getText().toString();
        // noContainsEmoji returns true when the name has any character outside the allowed ranges,
        // so such names are rejected before the other checks.
        if (noContainsEmoji(nickName)) {
            showCustomToast(getString(R.string.register_name_illegal));
            return;
        }

        // 校验
        if (!doValidate()) {
            // doValidate has already shown the specific toast; only a log line is added here.
            VrvLog.e(TAG, "doModify param validate failed");
            return;
        }
        // The dialog is dismissed by the signUp failure callback or later by doLogin's callbacks.
        showLoadingDialog(getString(R.string.dialog_wait));

        // A non-zero current user ID means an account is already logged in, so the new account is
        // registered as a sub-account through a separate temporary SDKClient.
        if (RequestHelper.getUserID() != 0) {
            //子帐号登录
            SDKClient client = SettingConfig.getTempleClient();
            // Reuses the cached temporary client and creates one only if none exists; if creation
            // also fails, sign-up is abandoned after logging.
            if (client == null) {
                client = SettingConfig.createTempleClient();
                if (client == null) {
                    VIMLog.e(TAG, "子帐号登录失败----client为null");
                    SaveLog.save("----->>>>RegisterStepActivity-->子帐号登录失败----client为null", 0);
                    return;
                }
            }

            final long time_signUp_start = System.currentTimeMillis();
            // The first argument is an empty string; the nickname and password come from the form.
            RequestHelper.signUp(client, "", nickName, password, new RequestCallBack<Long, Void, Void>(true) {
                @Override
                public void handleSuccess(Long BackUserId, Void arg1, Void arg2) {
                    TrackLog.save(RegisterActivity.class.getSimpleName() + "_RequestHelper.signUp()_handleSuccess:" + time_signUp_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_signUp_start));
                    VrvLog.d("------>>>>BackUserId>>", BackUserId + "");
                    // The new user ID is stored as a string in shared CloudConstant state for
                    // other code to read.
                    CloudConstant.QrInviteUserId = BackUserId + "";
                    // The login name is the country code normalized by getFixCountryCode followed
                    // directly by the phone number, with the password just registered.
                    doLogin(CountryCodeUtils.getFixCountryCode(countryCode) + phoneNumber, password);
                }

                @Override
                public void handleFailure(int errorCode, String errorMsg) {
                    TrackLog.save(RegisterActivity.class.getSimpleName() + "_RequestHelper.signUp()_handleFailure:" + time_signUp_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_signUp_start) + "," + errorCode);
                    super.handleFailure(errorCode, errorMsg);
                    // The dialog is closed here only on failure; on success, doLogin's callbacks
                    // close it.
                    dismissLoadingDialog();
                }
            });


        } else {
            final long time_signUp_start = System.currentTimeMillis();
            // Main-client path with the same callbacks as the sub-account branch; only the client
            // that performs the sign-up differs.
            RequestHelper.signUp("", nickName, password, new RequestCallBack<Long, Void, Void>(true) {
                @Override
                public void handleSuccess(Long BackUserId, Void arg1, Void arg2) {
                    TrackLog.save(RegisterActivity.class.getSimpleName() + "_RequestHelper.signUp()_handleSuccess:" + time_signUp_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_signUp_start));
                    VrvLog.d("------>>>>BackUserId>>", BackUserId + "");
                    CloudConstant.QrInviteUserId = BackUserId + "";
                    doLogin(CountryCodeUtils.getFixCountryCode(countryCode) + phoneNumber, password);
                }

                @Override
                public void handleFailure(int errorCode, String errorMsg) {
                    TrackLog.save(RegisterActivity.class.getSimpleName() + "_RequestHelper.signUp()_handleFailure:" + time_signUp_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_signUp_start) + "," + errorCode);
                    super.handleFailure(errorCode, errorMsg);
                    dismissLoadingDialog();
                }
            });
        }
    }

    /**
     * 判断字符串中是否包含emoji表情
     *
     * @param str
     * @return
     */
    private boolean noContainsEmoji(String str) {

        // Scans each UTF-16 unit and returns true at the first one isEmojiCharacter flags; an
        // empty string returns false.
        int len = str.length();
        for (int i = 0; i < len; i++) {
            if (isEmojiCharacter(str.charAt(i))) {
                return true;
            }
        }

        return false;
    }

    /**
     * 是否是表情符号
     *
     * @param codePoint
     * @return
     */
    private boolean isEmojiCharacter(char codePoint) {
        // Returns true for any char outside the allowed set: NUL, tab, line feed, carriage return,
        // 0x20–0xD7FF and 0xE000–0xFFFD. A char is at most 0xFFFF, so characters above the BMP
        // arrive as surrogate halves in 0xD800–0xDFFF and are flagged; for example 'A' (0x41)
        // passes while each half of a surrogate pair does not. Other control chars such as 0x1,
        // and the values 0xFFFE and 0xFFFF, are flagged too.
        return !((codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF)));
    }


    /**
     * Checks in a fixed order: name, password, confirmation, equality, then the server rule. The
     * first failure shows its toast and returns false, and true comes back only when all checks
     * pass.
     */
    private boolean doValidate() {
        if (TextUtils.isEmpty(etRealName.getText().toString())) {
            showCustomToast(getString(R.string.register_name));
        } else {
            String password = edPassword.getText().toString();
            if (TextUtils.isEmpty(password)) {
                showCustomToast(getString(R.string.register_password));
            } else {
                String passwordAgain = edPasswordAgain.getText().toString();
                if (TextUtils.isEmpty(passwordAgain)) {
                    showCustomToast(getString(R.string.register_password_again));
                } else {
                    if (!password.equals(passwordAgain)) {
                        ToastUtil.showShort(R.string.fail_pswNotEqual);
                    } else {
                        // The rule is applied to the confirmation, which equals the password at
                        // this point.
                        if (!Utils.doValidate(value, passwordAgain)) {
                            showCustomToast(message);
                        } else {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Built as a field with no Looper argument, so it uses the looper of the thread constructing
     * the activity; doLogin posts the logged-in user ID with a 1500 ms delay and this opens the
     * main page.
     */
    private Handler loginHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.obj holds the boxed Long from doLogin and is unboxed here.
            long userId = (long) msg.obj;
            goMain(userId);
        }
    };


    /**
     * 控制编辑框字数
     */
    public class LengthFilter implements InputFilter {

        /**
         * Maximum length in UTF-16 units, not in characters.
         */
        private final int mMax;

        public LengthFilter(int max) {
            mMax = max;
        }


        /**
         * Returns null to accept the input as is, an empty string to reject it, or a shortened
         * prefix that fits the remaining room.
         */
        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // source:当前输入的字符
            // start:输入字符的开始位置
            // end:输入字符的结束位置
            // dest：当前已显示的内容
            // dstart：当前光标开始位置
            // dend：当前光标结束位置
            CharSequence sreturn;
            String regex = "[\\u0020]";// 空格
            // Pattern.matches needs the whole input to be one space, so typing a single space is
            // rejected, while pasted text containing spaces is only length-checked.
            boolean isKong = Pattern.matches(regex, source.toString());
            if (isKong) {
                sreturn = "";
            } else {
                // Room left is the maximum minus the length that remains after the replaced range
                // is removed. Example: max 12, 10 chars shown and nothing selected (dstart ==
                // dend) gives keep = 2.
                int keep = mMax - (dest.length() - (dend - dstart));
                if (keep <= 0) {
                    sreturn = "";
                } else if (keep >= end - start) {
                    // The whole input fits.
                    sreturn = null; // keep original
                } else {
                    // Turns the count into an end index in source; continuing the example, typing
                    // "abcd" with start 0 gives keep 2 and returns "ab".
                    keep += start;
                    // If the cut would leave a lone high surrogate at the end, it moves back one
                    // unit so a surrogate pair is never split; if nothing then remains, the input
                    // is rejected.
                    if (Character.isHighSurrogate(source.charAt(keep - 1)) && --keep == start) {
                        sreturn = "";
                    } else {
                        sreturn = source.subSequence(start, keep);
                    }
                }
            }
            return sreturn;
        }

        public int getMax() {
            return mMax;
        }
    }


    /**
     * 重置hint大小
     *
     * @param hintContent 提示内容
     * @param hintSize    提示的大小
     */

    public static void setEditTextHintSize(EditText editText, String hintContent, int hintSize) {
        SpannableString ss = new SpannableString(hintContent);//定义hint的值
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(hintSize, true);//设置字体大小 true表示单位是sp
        // The span covers the whole hint, so every hint character gets the size.
        ss.setSpan(ass, 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(new SpannedString(ss));
    }


    /**
     * Closes both the screen that called start() and this one; start() must have set
     * forWardActivity first.
     */
    private void goBack() {
        forWardActivity.finish();
        forWardActivity = null;
        finish();
    }

    /**
     * 注册完善信息之后登录
     *
     * @param userName
     * @param password
     */
    private void doLogin(String userName, String password) {

        // Same split as registerDoneRequest: with a user already logged in, the login goes through
        // the temporary client and the new account becomes a sub-account.
        if (RequestHelper.getUserID() != 0) {
            SDKClient client = SettingConfig.getTempleClient();
            if (client == null) {
                client = SettingConfig.createTempleClient();
                // If no temporary client can be created, the screen closes without logging in.
                if (client == null) {
                    finish();
                    return;
                }
            }
            // After login the flags are checked in priority order: message invite, pure private
            // cloud, adding a server from the image item, then second registration. With none of
            // them set, it opens the multi-account list.
            client.getAuthService().login((byte) 1, userName, password, serverUrl, new RequestCallBack<Long, Void, Void>(true) {
                @Override
                public void handleSuccess(Long BackUserId, Void arg1, Void arg2) {

                    //子帐号登录成功后设置子帐号标志
                    SettingConfig.setChildLoginSuccess();
                    if (isFromMessageInvite) {
                        CloudConstant.sendMessageFlag = true;
                        // Each flagged branch registers a server entry built by
                        // PreLoginUtils.getElogo from serverUrl and the new user ID.
                        CloudConstant.setRegisterServerList(PreLoginUtils.getElogo(serverUrl, BackUserId));
                        Intent intent_reg = new Intent(RegisterStepActivity.this, StartRegisterGuideActivity.class);
                        intent_reg.putExtra("isAddServer", true);
                        intent_reg.putExtra("LinkDOODServer", CloudConstant.QrInviteServerName);
                        intent_reg.putExtra("LinkDOODMyPhone", CloudConstant.QrBeiInvitePhone);
                        intent_reg.putExtra("isFromWhere", 4);//表示从邀请扫码注册跳转过来的
                        intent_reg.putExtra("isFromSecondActivity", true);
                        intent_reg.putExtra("isAddServerFromImageItem", true);
                        startActivity(intent_reg);
                    } else if (isJustPrivate) {
                        CloudConstant.isInviteOrQrRegister = false;
                        CloudConstant.sendMessageFlag = true;
                        CloudConstant.setRegisterServerList(PreLoginUtils.getElogo(serverUrl, BackUserId));
                        // isQrcodeFlag is true exactly when this is not a first purchase.
                        CloudConstant.isQrcodeFlag = !isFirstBuy;
                        RequestHelper.switchChild(RegisterStepActivity.this,BackUserId,false);
                        Intent intent = new Intent(context, ContactTwoActivity.class);
                        intent.putExtra("isQrcode", true);
                        context.startActivity(intent);
                        ThirdPushHelper.checkTokens();
                    } else if (isAddServerFromImageItem) {
                        CloudConstant.isInviteOrQrRegister = false;
                        CloudConstant.setRegisterServerList(PreLoginUtils.getElogo(serverUrl, BackUserId));
                        CloudConstant.sendMessageFlag = true;
                        CloudConstant.isQrcodeFlag = !isFirstBuy ? true : false;
                        //直接添加服务器业务
                        RequestHelper.switchChild(RegisterStepActivity.this,BackUserId,true);
                        ThirdPushHelper.checkTokens();
                    } else if (isSecondRegister) {
                        CloudConstant.sendMessageFlag = true;
                        CloudConstant.setRegisterServerList(PreLoginUtils.getElogo(serverUrl, BackUserId));
                        // Switches to the new sub-account with true as the third argument, where
                        // the private-cloud branch passes false.
                        RequestHelper.switchChild(RegisterStepActivity.this,BackUserId,true);
                    } else {
                        Intent intent = new Intent(context, MultiAccountActivity.class);
                        intent.putExtra("dataExtra", false);
                        // CLEAR_TOP brings an existing multi-account screen forward and closes the
                        // activities above it.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                    // Dismissed after the chosen branch has started its navigation.
                    dismissLoadingDialog();
                }

                @Override
                public void handleFailure(int errorCode, String errorMsg) {
                    super.handleFailure(errorCode, errorMsg);
                    dismissLoadingDialog();
                }
            });
        } else {
            // The main-client login runs only with a network connection; offline, nothing is sent
            // and neither callback runs.
            if (NetworkUtil.isNetworkConnected()) {
                RequestHelper.login((byte) 1, userName, password, serverUrl, new RequestCallBack<Long, Void, Void>(true) {
                    @Override
                    public void handleSuccess(Long backUserId, Void arg1, Void arg2) {

                        // Marks the new user as true in the shared map before any routing.
                        CloudConstant.isPreEntExtendsBooleanMap.put(backUserId, true);
                        // The server list entry is "im" when serverUrl contains that substring
                        // anywhere; otherwise it is serverUrl with a fixed domain suffix removed.
                        if (serverUrl.contains("im")) {
                            CloudConstant.setRegisterServerList("im");
                        } else {
                            CloudConstant.setRegisterServerList(serverUrl.replace(".linkdood.cn", ""));
                        }
                        if (isFromMessageInvite) {
                            CloudConstant.sendMessageFlag = true;
                            //登陆成功，设置参数
                            if (CloudConstant.QrInviteServerName.contains("im") && Utils.IsQuitRegisterIM(CloudConstant.QrBeiInvitePhone)) {
                                //需要切换帐号
                                CloudConstant.isQrcodeFlag = !isFirstBuy ? true : false;//是否是首次购买
                                // Opens the main page directly when the inviting server name
                                // contains "im" and Utils.IsQuitRegisterIM holds for the invited
                                // phone; otherwise it continues to the register guide, as the
                                // sub-account invite branch does.
                                MainActivity.start(RegisterStepActivity.this);
                            } else {
                                Intent intent_reg = new Intent(RegisterStepActivity.this, StartRegisterGuideActivity.class);
                                intent_reg.putExtra("isAddServer", true);
                                intent_reg.putExtra("LinkDOODServer", CloudConstant.QrInviteServerName);
                                intent_reg.putExtra("LinkDOODMyPhone", CloudConstant.QrBeiInvitePhone);
                                intent_reg.putExtra("isFromWhere", 4);//表示从邀请扫码注册跳转过来的
                                intent_reg.putExtra("isFromSecondActivity", true);
                                intent_reg.putExtra("isAddServerFromImageItem", true);
                                startActivity(intent_reg);
                            }
                        } else if (isJustPrivate) {
                            // Unlike the sub-account private branch, this one neither switches
                            // accounts nor resets isInviteOrQrRegister.
                            CloudConstant.sendMessageFlag = true;
                            CloudConstant.isQrcodeFlag = !isFirstBuy ? true : false;//是否是首次购买
                            Intent intent = new Intent(context, ContactTwoActivity.class);
                            intent.putExtra("isQrcode", true);
                            context.startActivity(intent);
                        } else {
                            //获取下拉列表的值给业务字段
                            RequestHelper.queryExtendedField(null, -1, new RequestCallBack<List<EnterpriseDictionary>, Void, Void>() {
                                // The result is ignored; the request is only issued.
                                @Override
                                public void handleSuccess(List<EnterpriseDictionary> data, Void arg1, Void arg2) {

                                }
                            });

                            // 延迟进入主页面
                            Message message = Message.obtain();
                            message.obj = backUserId;
                            // The main page opens 1.5 s later through loginHandler, while the
                            // loading dialog below is dismissed at once.
                            loginHandler.sendMessageDelayed(message, 1500);
                        }

                        dismissLoadingDialog();
                    }

                    @Override
                    public void handleFailure(int errorCode, String errorMsg) {
                        super.handleFailure(errorCode, errorMsg);
                        dismissLoadingDialog();
                    }
                });
            }
        }
    }

    /**
     * 进入主页面
     *
     * @param userid
     */
    private void goMain(long userid) {
        // Sets the shared flag before leaving for the main page.
        CloudConstant.isRemindSecondRegister = true;
        Map<String, Object> map = new HashMap<>();
        map.put("countryCode", countryCode);
        map.put("phoneNumber", phoneNumber);
        //进入主页面
        Intent mainIntent = new Intent(RegisterStepActivity.this, MainActivity.class);
        // The map is wrapped in SerializableMap so the Bundle can carry it as one Serializable
        // under "loginmap".
        SerializableMap myMap = new SerializableMap();//序列化,要保存的map对象
        myMap.setMap(map);//将map数据添加到封装的myMap中

        Bundle bundle = new Bundle();
        //序列化
        bundle.putSerializable("loginmap", myMap);
        //将Bundle放进Intent中,便可以传递Map<String,Object>了
        mainIntent.putExtras(bundle);
        startActivity(mainIntent);
        // Push tokens are checked after the main page has been started.
        ThirdPushHelper.checkTokens();
    }


}
