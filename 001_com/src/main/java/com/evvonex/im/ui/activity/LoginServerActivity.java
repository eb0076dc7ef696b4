/*
 * Login entry screen where the user picks a server. The server name comes from launch extras, the
 * last login or a scanned code. The login step runs a pre-login request for that server on a
 * worker thread, then opens LoginActivity with fields parsed from the reply. Control flows from
 * the step click through checkServerName and startPreLogin to the handler, which starts a thread
 * running realPreLogin; that thread posts SUCCESS or FAIL back to the handler, which calls
 * preLoginSuccess or preLoginFail. The fields server, preLoginJson, loginType, customFiled,
 * entExtendsFiled and isPhoneLogin are written on the worker thread and read on the main thread
 * only after the posted message arrives.
 */
package com.evvonex.im.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.PrepareLoginResponse;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.databinding.ActivityLoginServerBinding;
import com.evvonex.im.plugin.cloud.constant.CloudConstant;
import com.evvonex.im.ui.activity.file.PhotosThumbnailActivity;
import com.evvonex.im.ui.view.ServerInputView;
import com.evvonex.im.utils.JsonUtils;
import com.evvonex.im.utils.NetworkUtil;
import com.evvonex.im.utils.PreLoginUtils;
import com.evvonex.im.utils.SaveLog;
import com.evvonex.im.utils.StringUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.imsdk.bean.LoginInfo;
import com.evvonex.imsdk.model.SDKClient;
import com.zxing.activity.CaptureActivity;

public class LoginServerActivity extends BaseBindingActivity {

    /***
     * 扫码页面的请求码
     */
    public static final int SCAN_REQUEST_CODE = 0x77;

    /**
     * Extra key for the boolean read into isAdd in setToolBar.
     */
    private static final String EXTRA_ADD = "add_account";

    /**
     * Extra key for the server name read into server in setToolBar.
     */
    private static final String EXTRA_SERVER = "server_n";

    private ActivityLoginServerBinding binding;

    private ServerInputView mServerInputView;
    private TextView loginBtn;
    private ImageView id_bt_title_leftbutton;


    /**
     * In add mode, true keeps the server passed in the extras instead of replacing it with a
     * default in setViews.
     */
    private boolean isFromScan;

    /**
     * These four fields are filled by getData from the pre-login JSON. resetData clears only
     * customFiled and entExtendsFiled, so loginType and isPhoneLogin can keep values from an
     * earlier reply.
     */
    private String customFiled;
    private String entExtendsFiled;
    private String loginType;
    private String isPhoneLogin;
    /**
     * Either the live pre-login reply or a cached copy loaded offline in checkServerName. Empty or
     * null counts as failure throughout.
     */
    private String preLoginJson;

    /***
     * 静态启动器
     *
     * @param context
     * @param isAddChildAccount true:为添加子账号，false：非添加子账号
     */
    public static void start(Context context, boolean isAddChildAccount, String server) {
        Intent intent = new Intent();
        intent.setClass(context, LoginServerActivity.class);
        intent.putExtra(EXTRA_ADD, isAddChildAccount);
        intent.putExtra(EXTRA_SERVER, server);
        context.startActivity(intent);
    }

    /***
     * 静态启动器
     *
     * @param context
     * @param isAddChildAccount true:为添加子账号，false：非添加子账号
     */
    public static void start(Context context, boolean isAddChildAccount, String server, boolean isFromScan) {
        Intent intent = new Intent();
        intent.setClass(context, LoginServerActivity.class);
        intent.putExtra(EXTRA_ADD, isAddChildAccount);
        intent.putExtra(EXTRA_SERVER, server);
        // Uses a literal key, which setToolBar reads back under the same literal.
        intent.putExtra("isFromScan", isFromScan);
        context.startActivity(intent);
    }

    /***
     * 静态启动器
     *
     * @param context
     * @param isAddChildAccount true:为添加子账号，false：非添加子账号
     */
    public static void start(Activity context, boolean isAddChildAccount, String server) {
        // The cast selects the Context overload; without it this call would resolve to itself and
        // recurse.
        start((Context) context, isAddChildAccount, server);
    }


    @Override
    protected void setToolBar() {
        Intent intent = getIntent();
        // These extras drive the later setup hooks, which read isAdd and server, so they are read
        // here first.
        isAdd = intent.getBooleanExtra(EXTRA_ADD, false);
        server = intent.getStringExtra(EXTRA_SERVER);
        isFromScan = intent.getBooleanExtra("isFromScan", false);
        isAddSecondRegister = getIntent().getBooleanExtra("isAddSecondRegister", false);
        isFirstLoginFromRegister = getIntent().getBooleanExtra("isFirstLoginFromRegister", false);
        toolbar.setTitle(isAdd ? R.string.child_account_login : R.string.login);
        showToolBar(View.GONE);
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(
                LayoutInflater.from(context),
                R.layout.activity_login_server,
                contentLayout, true);
        // Only the plain login mode turns off home/up; child-account mode keeps a back affordance.
        if (!isAdd) {
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        }
    }

    @Override
    protected void findViews() {
        mServerInputView = binding.enterServerView;
        loginBtn = binding.loginBtn;
        /***标题栏的返回按钮***/
        id_bt_title_leftbutton = (ImageView) binding.llTitle.findViewById(
                R.id.id_bt_title_leftbutton);
    }

    private void createHandler() {
        // A handler left from an earlier attempt is reused, but its queued START/SUCCESS/FAIL
        // messages are dropped so an old result cannot fire after the new request.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        } else {
            mHandler = new Handler() {
                @Override
                public void dispatchMessage(Message msg) {
                    switch (msg.what) {
                        case TASK_WHAT_START:
                            showLoadingDialog("");
                            // Blocks a second request while this one runs. Both preLoginSuccess
                            // and preLoginFail make the button clickable again.
                            loginBtn.setClickable(false);
                            mThread = new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
                                    realPreLogin();
                                }
                            });
                            mThread.start();
                            break;
                        case TASK_WHAT_SUCCESS:
                            preLoginSuccess();
                            break;
                        case TASK_WHAT_FAIL:
                            // Only an empty reply leads here, so the message is always the
                            // network-settings text.
                            preLoginFail(getString(R.string.setting_network));
                            break;
                        default:
                            break;
                    }
                }

            };
        }
    }

    @Override
    protected void setViews() {
        // In add mode, the server extra is applied first. Unless the screen came from a scan, it
        // is then overwritten: blank when Utils.judgeIsRegisterIM() is true, otherwise the default
        // login server name.
        if (isAdd) {
            setSubPageTitle(true, true, false, R.drawable.title_back_btn,
                    getString(R.string.login), 0);
            mServerInputView.setServerUrl(server);
            if (!isFromScan) { //非扫码进入
                if (Utils.judgeIsRegisterIM()) {
                    mServerInputView.setServerUrl("");
                } else {
                    mServerInputView.setServerUrl(Utils.getLoginServerName());
                }
            }

        } else {
            setSubPageTitle(false, true, false, 0, getString(R.string.login), 0);
            // Normal login prefers the server extra, then the last login's server, then the
            // default name. In the last case, unless this screen was reached from a first
            // registration, the user is sent to registration instead.
            if (TextUtils.isEmpty(server)) {
                LoginInfo loginInfo = RequestHelper.getLastLoginInfo();
                if (loginInfo != null && !TextUtils.isEmpty(loginInfo.getServer())) {
                    mServerInputView.setServerUrl(loginInfo.getServer());
                } else {
                    mServerInputView.setServerUrl(Utils.getLoginServerName());
                    if (!isFirstLoginFromRegister) {
                        // 没有用户的情况下，进入注册页面
                        Intent intent_reg = new Intent(context, RegisterActivity.class);
                        intent_reg.putExtra("isAddServer", isAdd);
                        intent_reg.putExtra("serverNameStr", "");
                        intent_reg.putExtra("phoneStr", "");
                        intent_reg.putExtra("isFirst",true);
                        startActivity(intent_reg);
                        // Finishing removes this screen from the back stack, so returning from
                        // registration does not land here.
                        finish();
                    }
                }
            } else {
                mServerInputView.setServerUrl(server);
            }
        }

    }



    @Override
    protected void setListener() {
        binding.setScanServerClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The scan result comes back in onActivityResult under SCAN_REQUEST_CODE.
                CaptureActivity.startActivityForResult(LoginServerActivity.this,
                        SCAN_REQUEST_CODE, true, PhotosThumbnailActivity.class);
            }
        });
        binding.setRenewUserClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The typed server is carried into registration, and registration is opened as not
                // being the first run.
                String serverNameStr = mServerInputView.getServerUrl().toString().trim();
                Intent intent_reg = new Intent(context, RegisterActivity.class);
                intent_reg.putExtra("isAddServer", isAdd);
                intent_reg.putExtra("serverNameStr", serverNameStr);
                intent_reg.putExtra("phoneStr", "");
                intent_reg.putExtra("isFirst",false);
                startActivity(intent_reg);
            }
        });
        binding.setForgetClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String serverStr = mServerInputView.getServerUrl().toString().trim();
                ResetPwdActivity.start(activity, serverStr);
            }
        });
        binding.setStepClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Child-account login needs a temporary client. If none exists and one cannot be
                // created, the screen closes without a pre-login.
                if (isAdd) {
                    if (SettingConfig.getTempleClient() == null) {
                        SDKClient mClient = SettingConfig.createTempleClient();
                        if (mClient == null) {
                            finish();
                            return;
                        }
                    }
                }
                checkServerName(TYPE_STEP_LOGIN);
            }
        });
        id_bt_title_leftbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /***
     * 检查服务名称是否合法
     */
    private void checkServerName(int type) {
        // The raw input is stored untrimmed. Only the offline comparison below trims it.
        server = mServerInputView.getServerUrl();
        if (TextUtils.isEmpty(server)) {
            ToastUtil.showShort(R.string.server_invalid);
        } else {
            // Cleared so a reply from an earlier attempt is never reused.
            preLoginJson = null;
            // Offline in normal mode, a cached pre-login for the last user is loaded when the
            // trimmed input equals the last login's server. realPreLogin then skips the network
            // and treats this cached JSON as success.
            if (!NetworkUtil.isNetworkConnected()) {
                if (!isAdd) {
                    if (RequestHelper.getLastLoginInfo() != null
                            && server.trim().equals(RequestHelper.getLastLoginInfo()
                            .getServer())) {
                        preLoginJson = RequestHelper.getLastPreLogin(RequestHelper
                                .getLastLoginInfo().getUserID());
                    }
                }
            }
            // Remembered so preLoginSuccess knows which step to continue. It is reset to -1 on
            // failure or cancel.
            operateType = type;
            startPreLogin();
        }
    }

    /***
     * preLogin耗时操作
     */
    private void realPreLogin() {
        // The network is called only when connected. Any exception is logged and preLoginJson
        // keeps whatever checkServerName left, either null or the cached copy.
        try {
            if (NetworkUtil.isNetworkConnected()) {
                preLoginJson = RequestHelper.preLogin(server);
            }
        } catch (Exception e) {
            VrvLog.e("LoginServerActivity", "realPreLogin Exception:" + e.toString());
        }
        // A non-empty reply is parsed into the login fields; otherwise the two custom fields are
        // cleared.
        if (!TextUtils.isEmpty(preLoginJson)) {
            getData(preLoginJson);
        } else {
            resetData();
        }
        // A local copy is taken because cancelPreLogin may set mHandler to null on the main
        // thread. After that, the result is simply dropped.
        Handler handler = mHandler;
        if (handler != null) {
            handler.sendEmptyMessage(!TextUtils.isEmpty(preLoginJson) ? TASK_WHAT_SUCCESS :
                    TASK_WHAT_FAIL);
        }

    }

    private void resetData() {
        customFiled = null;
        entExtendsFiled = null;
    }

    private void getData(String value) {
        loginType = JsonUtils.parseJson(value, "Logintype");
        customFiled = JsonUtils.parseJson(value, "customize");
        // The entExtends array is reduced to a single string by StringUtil with an empty second
        // argument.
        entExtendsFiled = StringUtil.changeStringsToString(JsonUtils.parseJson2Arr(value,
                "entExtends"), "");
        isPhoneLogin = JsonUtils.parseJson(value, "isPhoneLogin");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 0xFFFFFFFF is -1, the value of Activity.RESULT_OK.
        if (0xFFFFFFFF == resultCode && data != null) {
            if (SCAN_REQUEST_CODE == requestCode) {
                String strData = data.getStringExtra("result");
                // A server code keeps the text before the first underscore with the prefix
                // removed. For example, "LinkDOODServer=abc_1" becomes server "abc".
                if (!TextUtils.isEmpty(strData) && strData.contains("LinkDOODServer=")) {
                    mServerInputView.setServerUrl(strData.split("\\_")[0].replace("LinkDOODServer" +
                            "=", ""));
                } else if (!TextUtils.isEmpty(strData) && strData.contains("regi/invite.html?code" +
                        "=")) {
                    Intent intent = new Intent(LoginServerActivity.this, RegisterActivity.class);
                    // For an invite link, the piece after the first "=" is the code. If
                    // Utils.searchCodeModleIsExit accepts it, the invite flags are cleared and
                    // nothing opens; otherwise the code is stored in CloudConstant and
                    // registration opens.
                    String[] strings = strData.split("\\=");
                    if (strings != null && strings.length >= 2) {
                        if (Utils.searchCodeModleIsExit(strings[1])) {
                            CloudConstant.isInviteCode = false;
                            CloudConstant.inviteCode = "";
                        } else {
                            CloudConstant.inviteCode = strings[1];
                            CloudConstant.isInviteCode = true;
                            intent.putExtra("messageInviteServerName", strings[1]);
                            intent.putExtra("messageInvitePhoneNum", "");
                            intent.putExtra("isAddServer", isAdd);
                            // In add mode, registration opens only if a temporary client can be
                            // created; otherwise the failure is only logged.
                            if (isAdd) {
                                SDKClient mClient = SettingConfig.createTempleClient();
                                if (mClient != null) {
                                    startActivity(intent);
                                } else {
                                    SaveLog.save("----->>>>LoginserverActivity-->子帐号登录失败----client为null", 0);
                                }
                            } else {
                                startActivity(intent);
                            }
                        }

                    }


                } else if (!TextUtils.isEmpty(strData) && Utils.isMessageInvite(strData)) {
                    Intent intent = new Intent(LoginServerActivity.this, RegisterActivity.class);
                    intent.putExtra("messageInviteServerName", strData);
                    intent.putExtra("messageInvitePhoneNum", "");
                    intent.putExtra("isAddServer", isAdd);
                    if (isAdd) {
                        SDKClient mClient = SettingConfig.createTempleClient();
                        if (mClient != null) {
                            startActivity(intent);
                        } else {
                            SaveLog.save("----->>>>LoginserverActivity-->子帐号登录失败----client为null", 0);
                        }
                    } else {
                        startActivity(intent);
                    }
                } else {
                    // Any other text is turned into a server name by Utils.getBuyUrl.
                    mServerInputView.setServerUrl(Utils.getBuyUrl(strData));
                }
                mServerInputView.requestFocus();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The worker thread and handler are stopped before the temporary client is cleared.
        cancelPreLogin();

        SettingConfig.clearTempleClient();
    }





    private static final String KEY_PRE_LOGIN_LOCAL = "_preLogin";
    /**
     * Message codes handled by the handler built in createHandler.
     */
    private static final int TASK_WHAT_START = 1200;
    private static final int TASK_WHAT_SUCCESS = 1288;
    private static final int TASK_WHAT_FAIL = 1233;// 网络相关的问题错误
    /**
     * Values for operateType. preLoginSuccess acts only on TYPE_STEP_LOGIN; any other value just
     * ends the loading state.
     */
    private final int TYPE_STEP_LOGIN = 1322;
    private final int TYPE_STEP_FORGET_PWD = 1333;
    private final int TYPE_STEP_REGISTER = 1344;

    private Thread mThread;
    private Handler mHandler;

    /**
     * 用来描述是当前页面是添加子账号 还是重新登陆
     */
    private boolean isAdd = false;
    private String server;
    /**
     * -1 means no step is pending.
     */
    private int operateType = -1;
    // 第一次从注册页面进入登录 第一个帐号
    private boolean isFirstLoginFromRegister = false;
    /**
     * 第二次从注册页面进入登录，从我的页面添加子账号，
     */
    private boolean isAddSecondRegister = false;

    private void startPreLogin() {
        // Either builds the handler or clears the old one's queue before START is posted.
        createHandler();
        Message msg = Message.obtain();
        msg.what = TASK_WHAT_START;
        mHandler.sendMessage(msg);
    }

    private void preLoginSuccess() {
        loginBtn.setClickable(true);
        dismissLoadingDialog();
        // The reply is checked in order. A parse failure shows the network text. A non-empty err
        // other than "0" shows the server's reason. A resType of "Maintenance" shows the remark,
        // or the default maintenance text when the remark is empty.
        if (!TextUtils.isEmpty(preLoginJson)) {
            PrepareLoginResponse pli = PreLoginUtils.getPrepareLoginResponse(preLoginJson);
            if (pli == null) {
                preLoginFail(getString(R.string.setting_network));
                return;
            } else {
                pli.getResType();
                if (!TextUtils.isEmpty(pli.getErr()) && !pli.getErr().equals("0")) {
                    preLoginFail(pli.getWhy());
                    return;
                } else if (!TextUtils.isEmpty(pli.getResType()) && pli.getResType().equals
                        ("Maintenance")) {
                    preLoginFail(TextUtils.isEmpty(pli.getRemark()) ? getResources().getString(R
                            .string.server_maintenance) : pli.getRemark());
                    return;
                }
            }
        }
        switch (operateType) {
            case TYPE_STEP_LOGIN:
                // The input is re-read, so an edit made during the request is what LoginActivity
                // receives.
                server = mServerInputView.getServerUrl();
                // When both custom fields are empty, the short overload is used and loginType and
                // isPhoneLogin are not passed. Otherwise all parsed fields go along.
                if (TextUtils.isEmpty(customFiled) && TextUtils.isEmpty(entExtendsFiled)) {
                    LoginActivity.start(this, isAdd, server, "", "", isAddSecondRegister
                            , preLoginJson, "", "");
                } else {
                    LoginActivity.start(this, isAdd, server, loginType, customFiled,
                            entExtendsFiled, isPhoneLogin, "", "", isAddSecondRegister
                            , preLoginJson, "", "");
                }
                break;
            default:
                break;
        }
    }

    private void preLoginFail(String showMsg) {
        dismissLoadingDialog();
        loginBtn.setClickable(true);
        ToastUtil.showShort(showMsg);
        // Clears the pending step so a later stray success does not open LoginActivity.
        operateType = -1;
    }

    /***
     * 结束线程
     */
    private void cancelPreLogin() {
        // Blocks the calling thread for 100 ms, then interrupts the worker. A caught exception is
        // only logged.
        if (mThread != null && mThread.isAlive()) {
            try {
                if (mThread.isAlive()) {
                    Thread.sleep(100);
                    mThread.interrupt();
                }

            } catch (Exception e) {
                VrvLog.e("LoginSererActivity", "cancelPreLogin:" + e.toString());
            }
        }
        // With the handler set to null, a result that realPreLogin produces later is never posted.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
            operateType = -1;
        }
    }
}
