/*
 * First step of account registration: the user enters a server address, a phone number and a
 * country code, requests an SMS verification code, then submits that code to move on to
 * RegisterStepActivity. The server address can come from intent extras, a scan result, the
 * clipboard, an app link or an invite code; an invite code is turned into an address, the field is
 * locked, and the real server name is filled in by an asynchronous lookup. A set of shared flags
 * (isAddServer, isInvitecodeFlag, inviteCodeSave, isRegisterFlag, isJustPrivate,
 * isNoNeedAddNewFriendFlag) records which flow is active and is read when the code is requested
 * and when the next screen opens. requestAuthCode must succeed before enterNextStep will accept
 * input, because only a successful request fills the save_* fields it checks against. Users who
 * already have a nonzero user ID send their requests through a temporary SDKClient.
 */
package com.evvonex.im.ui.activity;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.databinding.ActivityRegisterBinding;
import com.evvonex.im.listener.PreLoginListener;
import com.evvonex.im.listener.PreLoginTwoListener;
import com.evvonex.im.plugin.cloud.constant.CloudConstant;
import com.evvonex.im.ui.activity.setting.ContactTwoActivity;
import com.evvonex.im.ui.view.ServerInputView;
import com.evvonex.im.utils.CountryCodeUtils;
import com.evvonex.im.utils.MyLinkMovementMethod;
import com.evvonex.im.utils.NetworkUtil;
import com.evvonex.im.utils.PreLoginUtils;
import com.evvonex.im.utils.SaveLog;
import com.evvonex.im.utils.TimeHandler;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.utils.XEditText;
import com.evvonex.imsdk.model.Account;
import com.evvonex.imsdk.model.SDKClient;
import com.evvonex.imsdk.util.VIMLog;

import java.util.List;
import java.util.Locale;

public class RegisterActivity extends BaseBindingActivity {

    /**
     * Log tag used when the temporary SDKClient cannot be created.
     */
    private final String TAG = RegisterActivity.class.getSimpleName();
    /**
     * Base path for the bundled policy pages; openUrl adds a page name and, outside the Chinese
     * locale, SUFFIX_URL before ".html".
     */
    private static final String PREFIX_URL = "file:///android_asset/";
    private static final String SUFFIX_URL = "_en";

    private ActivityRegisterBinding binding;
    // 国家代码
    private TextView edCountryCode;
    // 手机号
    private XEditText edAccount;
    //验证码
    private EditText edAuthCode;
    // 隐私政策
    private LinearLayout llPolice;
    private LinearLayout llCountry;
    // 国家
    private TextView txCountry;
    //服务器
    private ServerInputView mServerInputView;

    private LinearLayout ll_register_invite_code;
    private TextView tv_register_invite_code;
    //私有服务器
    private TextView tvPrivateServer;
    // 获取验证码
    private TextView getAuthCode;
    // 下一步按钮
    private Button btNext;
    // 自定义风格的返回按钮
    private ImageView id_bt_title_leftbutton;
    // 登录
    private TextView tv_login;
    /**
     * Created in setViews, started on a successful code request with the server's interval, and
     * destroyed in onDestroy, which expects setViews to have run.
     */
    private TimeHandler timeHandler;
    //保存button输入当时的服务器name、手机号、国家码
    private String save_nationCode;
    /**
     * The save_* values are written only in the success callback of requestAuthCode and stay null
     * until then, so enterNextStep reports a mismatch if no code was ever fetched.
     */
    private String save_server_name;
    private String save_phone;
    //非第一次自动填写注册信息
    private boolean isAddServer = false;
    /**
     * When true, the QR extras qr_server_name and qr_phone replace the default server and phone in
     * the add-server flow.
     */
    private boolean isAddServerFromImageItem = false;
    private boolean mustBeRegisterIM = false;
    private String qr_server_name;
    private String qr_phone;
    //是否消息邀请
    private boolean isFromMessageInvite = false;
    private String timeFlag = "";
    private String messageServerName = "";//第一次验证
    /**
     * Holds a raw invite code from the intent or app link at first, then the resolved server name
     * once the lookup returns.
     */
    private String messageInviteServerName = "";//邀请注册的 推荐注册
    private String messagePhoneNum = "";
    private  String messageInvitePhoneNum = "";
    /**
     * Read from the intent and passed unchanged to RegisterStepActivity.
     */
    private boolean isFirstBuy = false;//购买首次注册
    //邀请注册流程判断标识
    private boolean isJustPrivate = false;
    //是否二次注册
    private boolean isSecondRegister = false;
    /**
     * Optional prefill values from the intent; setViews applies them after the add-server
     * defaults, so they override those.
     */
    private String serverNameStr = "";
    private String phoneStr = "";
    private String countryCode;//国家代码
    private String phoneNumber;
    /**
     * When true the title-bar back button is hidden.
     */
    private boolean isFirst = false;
    private Boolean isInvite=false;//判断是否是邀请注册

    /**
     * Passed to RegisterStepActivity; starts equal to isSecondRegister and is cleared by every
     * invite-code path.
     */
    private boolean isNoNeedAddNewFriendFlag = false;//是否无需添加新朋友标识
    /**
     * One-shot guard: an invite flow sets it false so the next doPrivateRegister skips the
     * clipboard check once and sets it back to true.
     */
    private boolean isRegisterFlag = true;
    /**
     * Raw invite code; when non-empty it is used instead of the server field as the target of
     * getRegCode and when focus leaves the server field.
     */
    private String inviteCodeSave = "";
    /**
     * When true, a -1 failure code does not show the generic server-error toast in
     * requestAuthCode.
     */
    private boolean isInvitecodeFlag = false;

    @Override
    protected void setToolBar() {
        // The toolbar is hidden; the page shows its own title bar from the layout, set up in
        // setViews.
        toolbar.setTitle(IMApp.getAppContext().getString(R.string.register_page));
        showToolBar(View.GONE);
    }

    @Override
    protected void loadContentLayout() {
        // Attaches the inflated layout to contentLayout so the binding's views exist when
        // findViews runs.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_register, contentLayout, true);
    }

    @Override
    protected void findViews() {
        getAuthCode = binding.tvGetAuthCode;
        btNext = binding.btRegistStep01;
        edAccount = binding.edRegisterPhone;
        edAuthCode = binding.edRegisterAuthCode;
        llPolice = binding.llPolicy;
        llCountry = binding.llRegisterCountry;
        txCountry = binding.tvRegisterCountry;
        edCountryCode = binding.edRegisterCode;
        mServerInputView = binding.enterServerView;
        // Default server is the current login server; setViews may replace it according to the
        // launch extras.
        mServerInputView.setServerUrl(Utils.getLoginServerName());
        mServerInputView.getServerView().setHint(getString(R.string.register_private_hint));
        tvPrivateServer = binding.tvPrivateServer;
        id_bt_title_leftbutton = (ImageView) binding.llTitle.findViewById(R.id.id_bt_title_leftbutton);
        tv_login = binding.tvLogin;
        //添加邀请码注册
        ll_register_invite_code = binding.llRegisterInviteCode;
        tv_register_invite_code = binding.registerInviteCode;
        TextView tv_register_remind = (TextView) findViewById(R.id.tv_register_remind);
        // 文字带超链接意思
        tv_register_remind.setMovementMethod(MyLinkMovementMethod.getInstance());
        // Two spans are laid over each link: one colours it and a TextClick opens it (1 for the
        // privacy policy, 2 for the service terms).
        SpannableString styledText = new SpannableString(tv_register_remind.getText());
        // The character offsets are fixed per language and must match the text of the reminder
        // string resource; if the text gets shorter than an end offset, setSpan throws
        // IndexOutOfBoundsException.
        if (Utils.isZhLanguage(this)) {
            styledText.setSpan(new TextAppearanceSpan(this, R.style.textstyle_blue), 9, 13, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            styledText.setSpan(new TextClick(1), 9, 13, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            styledText.setSpan(new TextAppearanceSpan(this, R.style.textstyle_blue), 14, 18, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            styledText.setSpan(new TextClick(2), 14, 18, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            styledText.setSpan(new TextAppearanceSpan(this, R.style.textstyle_blue), 23, 39, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            styledText.setSpan(new TextClick(1), 23, 39, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // In the non-Chinese text the second link runs from offset 44 to the end of the
            // string.
            styledText.setSpan(new TextAppearanceSpan(this, R.style.textstyle_blue), 44, tv_register_remind.getText().toString().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            styledText.setSpan(new TextClick(2), 44, tv_register_remind.getText().toString().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv_register_remind.setText(styledText);

        // The next button starts disabled; TextChange enables it once both the server and the
        // phone fields have text.
        btNext.setTextColor(getResources().getColor(R.color.login_text_color));
        btNext.setBackgroundResource(R.drawable.shape_btn_press);
        btNext.setClickable(false);
        btNext.setEnabled(false);

    }

    @Override
    protected void setListener() {
        //获取验证码
        binding.setAuthCodeOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestAuthCode(v);
            }
        });
        //国家
        binding.setCountryOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen country returns through onActivityResult under
                // CountryCodeActivity.REQUEST_CODE.
                CountryCodeActivity.startForResult(RegisterActivity.this);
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

        //自定义服务器
        binding.setSeverOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reveals the custom server input and hides the private-server link that opened
                // it.
                mServerInputView.setVisibility(View.VISIBLE);
                tvPrivateServer.setVisibility(View.GONE);
            }
        });
        //验证代码下一步按钮的点击事件
        binding.setStepOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens if the server field is not valid; the auth code itself is
                // checked later in enterNextStep.
                if (mServerInputView.isValid()) {
                    String number = edAccount.getText().toString();
                    // Checks the raw phone text, separators included, so any character is enough
                    // to get past this check.
                    if (!TextUtils.isEmpty(number)) {
                        enterNextStep();
                    } else {
                        ToastUtil.showShort(R.string.register_page_phone);
                    }
                }
            }
        });
        edCountryCode.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
            }
        });

        // All three fields share the same watcher logic, which looks only at the server and phone
        // fields, so edits to the auth code re-run the same check without changing its result.
        mServerInputView.getServerView().addTextChangedListener(new TextChange(mServerInputView.getServerView().getId()));
        edAccount.addTextChangedListener(new TextChange(edAccount.getId()));
        edAuthCode.addTextChangedListener(new TextChange(edAuthCode.getId()));

        // The server field gets focus first so that leaving it triggers the pre-login check and
        // the invite-code detection below.
        mServerInputView.getServerView().requestFocus();
        mServerInputView.getServerView().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Asynchronous pre-login check; the result toggles the get-code button, and
                    // "0" also shows a toast.
                    PreLoginUtils.getPreLoginInfo(mServerInputView.getServerUrl(), new PreLoginListener() {
                        @Override
                        public void doPreLoginResult(final String server) {
                            // The result is applied through runOnUiThread because it changes
                            // views.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if ("0".equals(server)) {//对应的服务器禁止注册
                                        setEnabled(false);
                                        ToastUtil.showShort(R.string.server_disallow_register);
                                    } else {
                                        setEnabled(true);
                                    }
                                }
                            });
                        }
                    });
                    String serverName;
                    // Once an invite code has been resolved, the field shows the server name
                    // rather than the code, so the saved code is checked again on later focus loss
                    // to keep the invite state. Example: the user types code X, the field is
                    // replaced by server S, and the next focus loss still tests X.
                    if (TextUtils.isEmpty(inviteCodeSave)) {
                        serverName = mServerInputView.getServerUrl();
                    } else {
                        serverName = inviteCodeSave;
                    }
                    if (!TextUtils.isEmpty(serverName) && Utils.isMessageInvite(serverName)) {
                        isInvitecodeFlag = true;
                        VrvLog.d("---->>>afterTextChanged>>>>", serverName);
                        inviteCodeSave = serverName;
                        // The code is turned into a lookup address and the field is locked;
                        // getOutIp then fills in the resolved server name asynchronously.
                        final String invitecodeIp = RequestHelper.isInviteCode(serverName);
                        mServerInputView.setUnEnabled();
                        PreLoginUtils.getOutIp(invitecodeIp, new PreLoginListener() {
                            @Override
                            public void doPreLoginResult(final String server) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        messageInviteServerName = server;
                                        mServerInputView.setServerUrl(messageInviteServerName);
                                    }
                                });
                            }
                        });
                        isNoNeedAddNewFriendFlag = false;
                        isJustPrivate = true;
                    } else {
                        // Without an invite code, only a second registration skips the
                        // add-new-friend step.
                        if (isSecondRegister) {
                            isNoNeedAddNewFriendFlag = true;
                        } else {
                            isNoNeedAddNewFriendFlag = false;
                        }
                        isJustPrivate = false;
                        isInvitecodeFlag = false;
                    }
                }
            }
        });
        //标题栏返回按钮的事件监听
        id_bt_title_leftbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In the add-server flow the temporary client is discarded before leaving, the
                // same as onBackPressed does.
                if (isAddServer) {
                    SettingConfig.clearTempleClient();
                }
                finish();
            }
        });
        tv_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add-account path finishes this screen; the first-login path leaves it on the
                // back stack.
                if (isAddServer) {
                    Intent intent = new Intent(RegisterActivity.this, LoginServerActivity.class);
                    intent.putExtra("add_account", true);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(RegisterActivity.this, LoginServerActivity.class);
                    intent.putExtra("isFirstLoginFromRegister", true);
                    intent.putExtra("add_account", false);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * true opens the privacy policy, false the service terms. Example: under a locale whose string
     * starts with "zh_CN", the result is the asset page privacyPolicy.html; under any other
     * locale, including zh_TW, it is serviceTerms_en.html or privacyPolicy_en.html.
     */
    private void openUrl(boolean type) {
        String url;
        String title;
        if (type) {
            url = PREFIX_URL + "privacyPolicy";
            title = getString(R.string.policy_quan);
        } else {
            url = PREFIX_URL + "serviceTerms";
            title = getString(R.string.service_quan);
        }
        if (getResources().getConfiguration().locale.toString().startsWith(Locale.CHINA.toString())) {
            url = url + ".html";
        } else {
            url = url + SUFFIX_URL + ".html";
        }
        Intent intent = new Intent(this, WebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        startActivity(intent);
    }

    @Override
    protected void setViews() {
        setSubPageTitle(true, true, false, R.drawable.title_back_btn, getString(R.string.renew_user), 0);
        // String extras are null when absent; each later use guards with TextUtils.isEmpty or a
        // null check.
        qr_server_name = getIntent().getStringExtra("qr_server_name");
        qr_phone = getIntent().getStringExtra("qr_phone");
        isAddServer = getIntent().getBooleanExtra("isAddServer", false);
        isAddServerFromImageItem = getIntent().getBooleanExtra("isAddServerFromImageItem", false);
        mustBeRegisterIM = getIntent().getBooleanExtra("mustBeRegisterIM", false);
        isFromMessageInvite = getIntent().getBooleanExtra("isFromMessageInvite", false);
        timeFlag = getIntent().getStringExtra("timeFlag");
        messageServerName = getIntent().getStringExtra("messageServerName");
        messagePhoneNum = getIntent().getStringExtra("messagePhoneNum");
        isJustPrivate = getIntent().getBooleanExtra("isJustPrivate", false);
        isFirstBuy = getIntent().getBooleanExtra("isFirstBuy", false);
        messageInviteServerName=getIntent().getStringExtra("messageInviteServerName");
        messageInvitePhoneNum=getIntent().getStringExtra("messageInvitePhoneNum");
        isSecondRegister = getIntent().getBooleanExtra("isSecondRegister", false);
        // New-friend handling defaults to the second-registration state; invite flows below may
        // overwrite it.
        isNoNeedAddNewFriendFlag = isSecondRegister;
        countryCode = getIntent().getStringExtra("countryCode");
        phoneNumber = getIntent().getStringExtra("phoneNumber");
        serverNameStr = getIntent().getStringExtra("serverNameStr");
        phoneStr = getIntent().getStringExtra("phoneStr");
        isFirst = getIntent().getBooleanExtra("isFirst", false);
        if (isFirst) {
            id_bt_title_leftbutton.setVisibility(View.GONE);
        } else {
            id_bt_title_leftbutton.setVisibility(View.VISIBLE);
        }
        // Default country is 86 with its matching label, until a CountryCodeActivity result
        // replaces both.
        edCountryCode.setText("86");
        txCountry.setText(R.string.CC_0086);
        timeHandler = new TimeHandler();
        // Second registration: the server field is blanked if the main account's server info
        // contains "im", otherwise set to the login server. The phone comes from the phoneNumber
        // extra, then is overwritten by the account string without its first 4 characters when it
        // is longer than 4. Example: a 15-character account shows its last 11 characters.
        if (isSecondRegister) {
            Account account = RequestHelper.getMainAccount();
            if (account != null) {
                if (account.getServerInfo().contains("im")) {
                    mServerInputView.setServerUrl("");
                } else {
                    mServerInputView.setServerUrl(Utils.getLoginServerName());
                }
                edAccount.setText(phoneNumber);
                if (!TextUtils.isEmpty(account.getAccount()) && account.getAccount().length() > 4) {
                    VrvLog.d("----->>>>currentUser  phoneNum-->" + account.getAccount());
                    String phone = account.getAccount().substring(4);
                    edAccount.setText(phone);
                }
            }
        } else {
            // Add-server flow: blank or login server depending on judgeIsRegisterIM, then QR
            // extras override both when the flow was started from the image item.
            if (isAddServer) {
                if (Utils.judgeIsRegisterIM()) {
                    mServerInputView.setServerUrl("");
                } else {
                    mServerInputView.setServerUrl(Utils.getLoginServerName());
                }
                if (isAddServerFromImageItem) {
                    mServerInputView.setServerUrl(qr_server_name);
                    edAccount.setText(qr_phone);
                }
            }
            // Applied in order, so message extras win over serverNameStr and phoneStr, which win
            // over the add-server defaults.
            if (!TextUtils.isEmpty(serverNameStr)) {
                mServerInputView.setServerUrl(serverNameStr);
            }
            if (!TextUtils.isEmpty(phoneStr)) {
                edAccount.setText(phoneStr);
            }
            if (!TextUtils.isEmpty(messageServerName)) {
                mServerInputView.setServerUrl(messageServerName);
                edAccount.setText(messagePhoneNum);
            }
            // Handles an invite code passed in as the messageInviteServerName extra.
            doMessageInvite();
            Intent appLinkIntent = getIntent();
            SaveLog.save("TEST----》》》》》appLinkIntent："+(appLinkIntent == null ? "appLinkIntent is null" : "appLinkIntent is not null"),0);
            // App-link launch: the "yaoqingma" query parameter becomes the invite value and
            // doMessageInvite runs again. The add-server state is recomputed from whether a user
            // ID is set. If the parameter is missing, getQueryParameter returns null and
            // doMessageInvite does nothing.
            if (appLinkIntent !=null){
                Uri appLinkData = appLinkIntent.getData();
                SaveLog.save("TEST----》》》》》appLinkData："+(appLinkData == null ? "appLinkData is null" : "appLinkData is not null"),0);
                if (appLinkData !=null){
                    SaveLog.save("TEST----》》》》》appLinkData："+appLinkData.toString(),0);
                    String inviteCode = appLinkData.getQueryParameter("yaoqingma");
                    SaveLog.save("TEST----》》》》》appLinkData.getQueryParameter（）："+inviteCode,0);
                    if (RequestHelper.getUserID() != 0) {
                        isAddServer = true;
                    }else{
                        isAddServer = false;
                    }
                    messageInviteServerName = inviteCode;
                    doMessageInvite();
                }
            }
        }
    }

    /**
     * Acts only when the value passes isMessageInvite. It shows the address derived from the code,
     * locks the field and starts getOutIpTwo; the callback replaces the field with the resolved
     * server and routes through isHaveServer. Setting isRegisterFlag false stops the next
     * clipboard check from overriding this code.
     */
    private void doMessageInvite() {
        if (!TextUtils.isEmpty(messageInviteServerName)) {
            if (Utils.isMessageInvite(messageInviteServerName)) {
                isRegisterFlag = false;
                isInvitecodeFlag = true;
                inviteCodeSave = messageInviteServerName;
                String invitecodeIp = RequestHelper.isInviteCode(messageInviteServerName);

                mServerInputView.setServerUrl(invitecodeIp);
                mServerInputView.setUnEnabled();
                PreLoginUtils.getOutIpTwo(invitecodeIp, new PreLoginTwoListener() {
                    @Override
                    public void doPreLoginResult(final String server, final String preloginJson) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                messageInviteServerName = server;
                                mServerInputView.setServerUrl(messageInviteServerName);
                                isHaveServer(server, preloginJson);
                            }
                        });
                    }
                });
                Account user = RequestHelper.getMainAccount();
                String phone = "";
                // The phone is prefilled from the main account without its first 4 characters, or
                // left empty when there is no usable account.
                if (user !=null&&!TextUtils.isEmpty(user.getAccount()) && user.getAccount().length() > 4) {
                    VrvLog.d("----->>>>currentUser  phoneNum2-->" + user.getAccount());
                    phone = user.getAccount().substring(4);
                }
                messageInvitePhoneNum = phone;
                // The field is set even when the value is empty, which clears any phone set
                // earlier in setViews.
                edAccount.setText(messageInvitePhoneNum);
                isNoNeedAddNewFriendFlag = false;
                isJustPrivate = true;
            }
        }
    }

    @Override
    protected void doPrivateRegister() {
        if (isRegisterFlag) {
            //获取剪切板内容
            String privateServerName = Utils.getPrivateRegisterInfo(this);
            if (!TextUtils.isEmpty(privateServerName)) {
                if (Utils.isMessageInvite(privateServerName)) {
                    Utils.setClipboardClear(this);
                    VrvLog.d("privateRegister---->>>>>" + privateServerName);
                    isInvitecodeFlag = true;
                    inviteCodeSave = privateServerName;
                    final String invitecodeIp = RequestHelper.isInviteCode(privateServerName);
                    mServerInputView.setServerUrl(invitecodeIp);
                    mServerInputView.setUnEnabled();
                    PreLoginUtils.getOutIp(invitecodeIp, new PreLoginListener() {
                        @Override
                        public void doPreLoginResult(final String server) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    messageInviteServerName = server;
                                    mServerInputView.setServerUrl(messageInviteServerName);
                                }
                            });
                        }
                    });
                    isNoNeedAddNewFriendFlag = false;
                    isJustPrivate = true;
                }
            }
        }else{
            isRegisterFlag = true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK; cancelled results and results without data are ignored.
        if (-1 == resultCode && null != data) {
            // Scan result: the invite state is reset and the field unlocked before parsing, so an
            // earlier invite code does not carry over into a plain server entry.
            if (119 == requestCode) {
                inviteCodeSave = "";
                mServerInputView.setCanEnabled();
                isInvitecodeFlag = false;
                String strData = data.getStringExtra("result");
                // Server-tag format: the text before the first underscore, with the prefix
                // removed, becomes the server. Example: the prefix followed by "abc_1" gives
                // "abc".
                if (!TextUtils.isEmpty(strData) && strData.contains("LinkDOODServer=")) {
                    mServerInputView.setServerUrl(strData.split("\\_")[0].replace("LinkDOODServer=", ""));
                } else if (!TextUtils.isEmpty(strData) && strData.contains("regi/invite.html?code=")) {
                    isRegisterFlag = false;
                    isInvitecodeFlag = true;
                    String[] strings = strData.split("\\=");
                    if (strings != null && strings.length >= 2) {
                        // If searchCodeModleIsExit accepts the code, the shared invite fields are
                        // cleared and the field stays unlocked with no lookup started.
                        if (Utils.searchCodeModleIsExit(strings[1])) {
                            CloudConstant.isInviteCode = false;
                            CloudConstant.inviteCode = "";
                        } else {
                            final String strrCode = strings[1];
                            // The code is also kept in CloudConstant's static fields, where it
                            // outlives this activity.
                            CloudConstant.inviteCode = strings[1];
                            CloudConstant.isInviteCode = true;
                            inviteCodeSave = strrCode;
                            final String invitecodeIp = RequestHelper.isInviteCode(strrCode);
                            mServerInputView.setServerUrl(invitecodeIp);
                            mServerInputView.setUnEnabled();
                            PreLoginUtils.getOutIpTwo(invitecodeIp, new PreLoginTwoListener() {
                                @Override
                                public void doPreLoginResult(final String server, final String preloginJson) {
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            messageInviteServerName = server;
                                            mServerInputView.setServerUrl(messageInviteServerName);
                                            isHaveServer(server, preloginJson);
                                        }
                                    });
                                }
                            });
                            isNoNeedAddNewFriendFlag = false;
                            isJustPrivate = true;
                        }
                    }
                } else if (!TextUtils.isEmpty(strData) && Utils.isMessageInvite(strData)) {
                    isInvitecodeFlag = true;
                    isRegisterFlag = false;
                    inviteCodeSave = strData;
                    final String invitecodeIp = RequestHelper.isInviteCode(strData);
                    mServerInputView.setServerUrl(invitecodeIp);
                    mServerInputView.setUnEnabled();
                    PreLoginUtils.getOutIp(invitecodeIp, new PreLoginListener() {
                        @Override
                        public void doPreLoginResult(final String server) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    messageInviteServerName = server;
                                    mServerInputView.setServerUrl(messageInviteServerName);
                                }
                            });
                        }
                    });
                    isNoNeedAddNewFriendFlag = false;
                    isJustPrivate = true;
                } else {
                    // Any other text is passed to getBuyUrl and the result is shown as the server.
                    mServerInputView.setServerUrl(Utils.getBuyUrl(strData));
                }
                mServerInputView.requestFocus();
            } else if (requestCode == CountryCodeActivity.REQUEST_CODE) {
                // The country picker returns the dialling code and the display name, which replace
                // the defaults set in setViews.
                String code = data.getStringExtra("code");
                String countryNmae = data.getStringExtra("country");
                edCountryCode.setText(code);
                txCountry.setText(countryNmae);
            }
        }
    }

    /**
     * Checks that the phone, without separators, has at least 5 characters and that the server is
     * valid. In the add-server flow it refuses a server already known as a child or listed in all
     * servers. Then it disables the button and requests a code; the target is the saved invite
     * code if present, otherwise the server field.
     */
    private void requestAuthCode(View v) {
        Utils.hideSoftInput(context, v);
        final String number = edAccount.getNonSeparatorText().toString();
        if (number.length()>=5&&!TextUtils.isEmpty(number)) {
            if (mServerInputView.isValid()) {
                final String serverinputViewName = mServerInputView.getServerUrl();
                if (isAddServer) {
                    String curServerName = serverinputViewName;
                    // Both checks compare getElogo of the entered server; a match stops here with
                    // a toast and leaves the button enabled.
                    if (CloudConstant.getChildServerNameList() != null && CloudConstant.getChildServerNameList().contains(PreLoginUtils.getElogo(curServerName))) {
                        showCustomToast(getString(R.string.check_server_fail_exist));
                        return;
                    }
                    if (Utils.getAllServersName() != null && Utils.getAllServersName().contains(PreLoginUtils.getElogo(curServerName))) {
                        showCustomToast(getString(R.string.check_server_fail_exist));
                        return;
                    }
                }
                // Disabled before the request so repeated taps do not send duplicates; a failure
                // re-enables it after 1500 ms, and a success starts the countdown on it.
                setEnabled(false);
                final String nationCode = edCountryCode.getText().toString();
                final String code = CountryCodeUtils.getFixCountryCode(nationCode);
                RequestCallBack<Integer, Void, Void> requestCallBack = new RequestCallBack<Integer, Void, Void>(true) {

                    @Override
                    public void handleSuccess(Integer interval, Void aVoid, Void aVoid2) {
                        // The saved values are the final locals captured when the request was
                        // sent, so edits made while it is in flight do not change what
                        // enterNextStep compares against.
                        save_nationCode = nationCode;
                        save_server_name = serverinputViewName;
                        save_phone = number;
                        ToastUtil.showShort(getString(R.string.get_verifycode_success));
                        timeHandler.startWait(getAuthCode, interval);
                    }

                    @Override
                    public void handleFailure(int code, String message) {
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                setEnabled(true);
                            }
                        }, 1500);
                        // A -1 code with the network up shows the generic toast only outside
                        // invite flows. Code 182 hands over to PreLoginUtils.getPreLoginInfo with
                        // pre-login JSON that stays empty when offline. The boolean pair is
                        // true,true for a second registration, false,false for first registration
                        // and true,false for the add-server flow outside invite or QR
                        // registration. Other codes go to the default handler.
                        if (-1 == code && NetworkUtil.isNetworkConnected() && !isInvitecodeFlag) {
                            ToastUtil.showShort(R.string.server_error_remind);
                        }else {
                            String preLoginJson = "";
                            if (!isAddServer && code == 182) {
                                if (NetworkUtil.isNetworkConnected()) {
                                    preLoginJson = RequestHelper.preLogin(serverinputViewName);
                                }
                                if (isSecondRegister) {
                                    showCustomToast(getString(R.string.zhu_server_remind));
                                    PreLoginUtils.getPreLoginInfo(preLoginJson, RegisterActivity.this, serverinputViewName, edAccount.getText().toString(), true, true, txCountry.getText().toString(), edCountryCode.getText().toString());
                                } else {
                                    showCustomToast(getString(R.string.zhu_server_remind));
                                    PreLoginUtils.getPreLoginInfo(preLoginJson, RegisterActivity.this, serverinputViewName, edAccount.getText().toString(), false, false, txCountry.getText().toString(), edCountryCode.getText().toString());
                                }
                            } else if (isAddServer && !CloudConstant.isInviteOrQrRegister && code == 182) {
                                if (NetworkUtil.isNetworkConnected()) {
                                    preLoginJson = RequestHelper.preLogin(serverinputViewName);
                                }
                                showCustomToast(getString(R.string.zhu_server_remind));
                                PreLoginUtils.getPreLoginInfo(preLoginJson, RegisterActivity.this, serverinputViewName, edAccount.getText().toString(), true, false, txCountry.getText().toString(), edCountryCode.getText().toString());
                            }else {
                                super.handleFailure(code, message);
                            }
                        }
                    }
                };
                // A logged-in user sends the request through the temporary client, created on
                // first use; if it cannot be created, the button is re-enabled and nothing is
                // sent. The phone is sent as the fixed country code directly followed by the
                // number.
                if (RequestHelper.getUserID() != 0) {
                    SDKClient client = SettingConfig.getTempleClient();
                    if (null == client) {
                        client = SettingConfig.createTempleClient();
                        if (null == client) {
                            VIMLog.e(TAG, "子帐号登录失败----client为null");
                            SaveLog.save("----->>>>RegisterActivity-->子帐号登录失败----client为null",0);
                            setEnabled(true);
                            return;
                        }
                    }
                    if (TextUtils.isEmpty(inviteCodeSave)) {
                        RequestHelper.getRegCode(client, mServerInputView.getServerUrl(), code + number, requestCallBack);
                    }else {
                        RequestHelper.getRegCode(client, inviteCodeSave, code + number, requestCallBack);
                    }
                } else {
                    if (TextUtils.isEmpty(inviteCodeSave)) {
                        RequestHelper.getRegCode(mServerInputView.getServerUrl(), code + number, requestCallBack);
                    }else {
                        RequestHelper.getRegCode(inviteCodeSave, code + number, requestCallBack);
                    }
                }
            }
        } else {
            ToastUtil.showShort(R.string.register_page_phone);
        }
    }

    /**
     * Requires a non-empty auth code and the current country code, server and separator-free phone
     * to equal the values saved when the code was requested. Example: a code fetched for 123456
     * and then submitted after editing the phone to 123457 gives the nation-code error toast.
     */
    private void enterNextStep() {
        String authCode = edAuthCode.getText().toString();
        if (TextUtils.isEmpty(authCode)) {
            ToastUtil.showShort(R.string.authcode_null);
        } else {
            final String serverinputViewName = mServerInputView.getServerUrl();
            //判断账号、国家码是否与获取验证码生成一致
            if (edCountryCode.getText().toString().equals(save_nationCode) && serverinputViewName.equals(save_server_name) && edAccount.getNonSeparatorText().toString().equals(save_phone)) {
                // Same client choice as requestAuthCode, but a failed client creation here returns
                // silently.
                if (RequestHelper.getUserID() != 0) {
                    SDKClient client = SettingConfig.getTempleClient();
                    if (null == client) {
                        client = SettingConfig.createTempleClient();
                        if (null == client) {
                            VIMLog.e(TAG, "子帐号登录失败----client为null");
                            SaveLog.save("----->>>>RegisterActivity-->子帐号登录失败----client为null",0);
                            return;
                        }
                    }
                    // Start time for the TrackLog entry, which records start, end and elapsed
                    // milliseconds, plus the failure code.
                    final long time_signUp_start = System.currentTimeMillis();
                    RequestHelper.signUp(client, authCode, "", "", new RequestCallBack(true, context) {

                        @Override
                        public void handleSuccess(Object response, Object response2, Object response3) {
                            TrackLog.save(RegisterActivity.class.getSimpleName()+ "_RequestHelper.signUp()_handleSuccess:"+ time_signUp_start + ","+System.currentTimeMillis()+","+ (System.currentTimeMillis() - time_signUp_start));
                            // On success the next screen gets the saved nation code and the
                            // current phone, plus every flow flag; this activity is not finished.
                            RegisterStepActivity.start(activity, isAddServer, isAddServerFromImageItem, serverinputViewName, save_nationCode, edAccount.getNonSeparatorText().toString(), isFirstBuy, isNoNeedAddNewFriendFlag, isFromMessageInvite, isJustPrivate);
                        }

                        @Override
                        public void handleFailure(int code, String message) {
                            TrackLog.save(RegisterActivity.class.getSimpleName()+"_RequestHelper.signUp()_handleFailure:"+ time_signUp_start+ ","+ System.currentTimeMillis()+","+ (System.currentTimeMillis() - time_signUp_start)+","+ code);
                            super.handleFailure(code, message);
                        }
                    });
                } else {
                    final long time_signUp_start = System.currentTimeMillis();
                    RequestHelper.signUp(authCode, "", "", new RequestCallBack(true, context) {

                        @Override
                        public void handleSuccess(Object response, Object response2, Object response3) {
                            TrackLog.save(RegisterActivity.class.getSimpleName()+ "_RequestHelper.signUp()_handleSuccess:"+ time_signUp_start + ","+System.currentTimeMillis()+","+ (System.currentTimeMillis() - time_signUp_start));
                            RegisterStepActivity.start(activity, isAddServer, isAddServerFromImageItem, serverinputViewName, save_nationCode, edAccount.getNonSeparatorText().toString(), isFirstBuy, isNoNeedAddNewFriendFlag, isFromMessageInvite, isJustPrivate);
                        }

                        @Override
                        public void handleFailure(int code, String message) {
                            TrackLog.save(RegisterActivity.class.getSimpleName()+"_RequestHelper.signUp()_handleFailure:"+ time_signUp_start+ ","+ System.currentTimeMillis()+","+ (System.currentTimeMillis() - time_signUp_start)+","+ code);
                            super.handleFailure(code, message);
                        }
                    });
                }
            } else {
                ToastUtil.showShort(getString(R.string.register_nationCode_error));
            }
        }
    }

    /**
     * Toggles both the enabled state and the look of the get-code button; the two branches differ
     * only in colours and background.
     */
    private void setEnabled(boolean enabled) {
        if (enabled) {
            getAuthCode.setEnabled(enabled);
            getAuthCode.setTextColor(getResources().getColor(R.color.white));
            getAuthCode.setBackgroundDrawable(IMApp.getAppContext().getResources().getDrawable(R.drawable.selector_btn));
        } else {
            getAuthCode.setBackgroundResource(R.drawable.shape_btn_pressed);
            getAuthCode.setTextColor(IMApp.getAppContext().getResources().getColor(R.color.send_authCode));
            getAuthCode.setEnabled(enabled);
        }
    }

    @Override
    public void onBackPressed() {
        // Discards the temporary client in the add-server flow, the same as the title-bar back
        // button.
        if (isAddServer) {
            SettingConfig.clearTempleClient();
        }
        super.onBackPressed();
    }

    @Override
    protected void onResume() {
        // Purchase server info found on the clipboard fills the server field, and the clipboard is
        // cleared so it is consumed only once.
        String buyServerInfo = Utils.getBuyServerInfo(this);
        if (!TextUtils.isEmpty(buyServerInfo)) {
            mServerInputView.setServerUrl(buyServerInfo);
            Utils.setClipboardClear(this);
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown that may still be running on the get-code button.
        timeHandler.destory();
    }


    /**
     * Link span for the reminder text: 1 opens the privacy policy and any other number opens the
     * service terms.
     */
    private class TextClick extends ClickableSpan {
        private int num;

        private TextClick(int num) {
            this.num = num;
        }

        @Override
        public void onClick(View widget) {
            if (num == 1) {
                openUrl(true);
            } else {
                openUrl(false);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Grey background and no underline, so the TextAppearanceSpan colour marks the link.
            ds.bgColor = 0xffeeeeee;
            ds.setUnderlineText(false);
        }
    }

    /**
     * Enables the next button only while both the server and the phone fields are non-empty.
     */
    class TextChange implements TextWatcher {
        private int id;

        public TextChange(int id) {
            this.id = id;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            boolean Sign1 = false;//服务器
            boolean Sign2 = false;//手机号
            if (mServerInputView.getServerUrl().length() > 0) {
                Sign1 = true;
            }

            if (edAccount.getText().length() > 0) {
                Sign2 = true;
            }
            // The non-short-circuit & gives the same result as && here because both operands are
            // plain booleans.
            if (Sign1 & Sign2) {
                btNext.setTextColor(getResources().getColor(R.color.color_white));
                btNext.setBackgroundResource(R.drawable.shape_btn_normal);
                btNext.setClickable(true);
                btNext.setEnabled(true);
            } else {
                btNext.setTextColor(getResources().getColor(R.color.login_text_color));
                btNext.setBackgroundResource(R.drawable.shape_btn_press);
                btNext.setClickable(false);
                btNext.setEnabled(false);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Routes an invite whose server is already known. It uses the given pre-login JSON, or fetches
     * it with RequestHelper.preLogin when that is empty. If the server matches the main account,
     * an online account opens contacts, otherwise pre-login info is shown, and the screen
     * finishes. Otherwise, with the main account online, the first matching child is switched to
     * and contacts opened, or its info screen is opened if offline. With the main account offline,
     * a match on a child or last server shows pre-login info. When nothing matches, the user stays
     * on this screen.
     */
    public void isHaveServer(String server_name,String preJson){
        Account account = RequestHelper.getMainAccount();
        List<Account> childAccount = RequestHelper.getChildAccount();
        String preLoginJson;
        if(TextUtils.isEmpty(preJson)){
            preLoginJson = RequestHelper.preLogin(server_name);
        }else {
            preLoginJson = preJson;
        }
        String serverName = PreLoginUtils.getElogo(server_name,preLoginJson);
        // If isHaveSameMainServer returns true with a null account, account.isOnline() throws, so
        // it must match only a non-null account.
        if (Utils.isHaveSameMainServer(serverName,account)){//判断主服务器是否已经登录
            if (account.isOnline()){
                ContactTwoActivity.start(RegisterActivity.this,true);
                SettingConfig.clearTempleClient();
                finish();
            }else {
                PreLoginUtils.getPreLoginInfo(preLoginJson,RegisterActivity.this,serverName,edAccount.getText().toString(),false,false,txCountry.getText().toString(),edCountryCode.getText().toString());
                finish();
            }
        }else{
            if (account != null && account.isOnline()) {//登录主服务器
                for (int i = 0; i < childAccount.size(); i++) {
                    // Child servers are identified by getElogo of their server info and ID; only
                    // the first match is handled, because both branches break.
                    if (PreLoginUtils.getElogo(childAccount.get(i).getServerInfo(),childAccount.get(i).getID()).equals(serverName)){
                        Account child = childAccount.get(i);
                        if (child.isOnline()){
                            RequestHelper.switchChild(RegisterActivity.this,child.getID(),true);
                            ContactTwoActivity.start(RegisterActivity.this,true);
                            SettingConfig.clearTempleClient();
                            finish();
                            break;
                        }else {
                            ChildServerInfoActivity.start(true,RegisterActivity.this,child);
                            SettingConfig.clearTempleClient();
                            finish();
                            break;
                        }
                    }
                }
            }else {
                if (Utils.isHaveSameChildServer(serverName)){
                    PreLoginUtils.getPreLoginInfo(preLoginJson,RegisterActivity.this,serverName,edAccount.getText().toString(),false,false,txCountry.getText().toString(),edCountryCode.getText().toString());
                    finish();
                }else {
                    if (Utils.isHaveSameLastServer(serverName)){
                        PreLoginUtils.getPreLoginInfo(preLoginJson,RegisterActivity.this,serverName,edAccount.getText().toString(),false,false,txCountry.getText().toString(),edCountryCode.getText().toString());
                        finish();
                    }
                }
            }
        }
    }
}
