/*
 * Login screen that signs a user in to a chosen server, either as the main account or as an
 * additional one. Intent extras decide which: the account kind, whether the server input is shown,
 * whether a gesture password is being reset, and any reason the user was sent back here. The login
 * button checks the inputs. It then starts an online pre-login, or an offline login when there is
 * no network and offline login is stored. Results come back through loginHandler, which branches
 * on arg2 and then on the code in arg1. Success either opens MainActivity or returns a verify
 * result to the gesture-password caller. The fields isDefault, simpleAccount and imginter are
 * shared between the click handlers and loginHandler, and the static tv_renew_user is also used by
 * the static Visibilityhandler.
 */
package com.evvonex.im.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evlavik.login.SimpleAccount;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.LoginBiz;
import com.evvonex.im.biz.PreLoginBiz;
import com.evvonex.im.biz.ReConnectBiz;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.net.handler.LoginHandler;
import com.evvonex.im.ui.common.ChatActivitySetTempView;
import com.evvonex.im.ui.privacy.LoginGesturePwd;
import com.evvonex.im.ui.view.ServerInputView;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.ui.view.PopupWindowSafety;
import com.evvonex.im.ui_renew.MainActivity;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.NetStatusUtil;
import com.evvonex.im.utils.SPutil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.utils.offlinelogin.OffLineLoginSPutil;

import java.sql.SQLException;

public class LoginActivity extends BaseActivity {
    private CheckBox ch_login_auto, ch_login_save;
    private LinearLayout ll_login_return;
    /**
     * Static so the static Visibilityhandler can reach it; onDestroy clears it only while it still
     * holds this instance's view, so a newer login screen's view is not cleared when an older one
     * is destroyed.
     */
    private static TextView tv_renew_user;
    private TextView tv_lost_user;
    private EditText ed_username;
    private EditText ed_password;
    private Button bt_login_button;
    private ImageView img_setting;
    private ServerInputView enterServerView;
    /**
     * Progress popup, created anew for each login attempt that has both fields filled; dismissed
     * on stop, on a pre-login failure, on every login result (arg2 33) and on arg2 5000.
     */
    private PopWindowInterface imginter;
    private ImageView iv_qr_code;
    private TextView tv_private_server;
    private String TAG = "LoginActivity";
    private CheckBox ch_eye;
    private EditText ed_server_content;
    /**
     * Notice popup built in findViewById only for the listed return codes; the delayed arg2 1
     * message shows it.
     */
    private PopupWindowSafety pop;
    private String edited_server_content;
    private PopupWindowSafety settingPop;
    private ChooseServer chooseServer;
    private TextView tv_server;
    private LinearLayout ll_shadow;
    Animation mAppHiddenAction;
    Animation mAppShowAction;

    /**
     * Both come from the extras "messageCode" and "handlerMsg"; when absent the code stays 0,
     * which matches none of the popup codes.
     */
    private int handlercode;
    private String handlerMsg;
    /**
     * Loaded only when no "registAccount" extra is present; it is used only to log the stored name
     * and type.
     */
    Account self = null;
    // Gesture password flow this login was opened for, if any
    private int is_reset_gesture_pwd = 0;
    // "1" when the server allows registration
    private String allowRegist = null;
    /**
     * Set only when pre-login succeeds (arg2 113, what 0); the default-account success path reads
     * its password for the offline store. The button handler declares a local of the same name, so
     * it does not set this field.
     */
    private SimpleAccount simpleAccount = null;
    // Shows or hides the register entry depending on the server setting
    public static Handler Visibilityhandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Nothing to update when no login screen has registered its link, or the last one was
            // destroyed.
            if (tv_renew_user == null) {
                return;
            }
            if (IMApp.getApp().getUserProfile().getAllowRegist() != null && IMApp.getApp().getUserProfile().getAllowRegist().equals("1")) {
                tv_renew_user.setVisibility(View.VISIBLE);
            } else {
                tv_renew_user.setVisibility(View.GONE);
            }

        }
    };
    /**
     * Defaults to false; while false, login failure codes 112, 113 and 1125 show msg.obj as a
     * toast.
     */
    boolean flagVisable;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The comparison below works because findViewById returns this instance's view; if another
        // LoginActivity has since replaced the static, the static is left alone.
        ImageUtil.Recycle_ImageView(img_setting);
        if (tv_renew_user == findViewById(R.id.tv_renew_user)) {
            tv_renew_user = null;
        }
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_login);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            // getInt yields 0 when the key is missing, so that case matches neither gesture mode
            // and the screen behaves as a plain login.
            is_reset_gesture_pwd = extras.getInt(LoginGesturePwd.IS_RESET_GESTURE_PWD_TYPE);
        }
        // Publishes this instance globally so other code can reach the current login screen.
        Global.loginActivity = LoginActivity.this;
    }

    @Override
    protected void findViewById() {
        ch_login_auto = (CheckBox) findViewById(R.id.ch_login_auto);
        ch_login_save = (CheckBox) findViewById(R.id.ch_login_save);
        ll_login_return = (LinearLayout) findViewById(R.id.ll_login_return);
        ed_username = (EditText) findViewById(R.id.ed_loginusername_content);
        ed_password = (EditText) findViewById(R.id.ed_loginpassword_content);
        tv_lost_user = (TextView) findViewById(R.id.tv_lost_user);
        tv_renew_user = (TextView) findViewById(R.id.tv_renew_user);
        bt_login_button = (Button) findViewById(R.id.bt_login_button);
        img_setting = (ImageView) findViewById(R.id.img_login_setting);
        enterServerView = (ServerInputView) findViewById(R.id.enter_server_view);
        // Defaults to true, meaning the main account; only for it are the saved user id and server
        // URL prefilled from the MAIN_SERVER_URL preferences.
        isDefault = getIntent().getBooleanExtra("isDefault", true);
        if (isDefault) {
            SharedPreferences xdPreferences = IMApp.getApp().getSharedPreferences("MAIN_SERVER_URL", Context.MODE_PRIVATE);
            // A numeric stored id is not put into the username field; an empty or non-numeric id
            // is.
            if (!Utils.isNumeric(xdPreferences.getString("id", ""))) {
                ed_username.setText(xdPreferences.getString("id", ""));
            }
            enterServerView.setServerUrl(xdPreferences.getString("url", ""));
        }
        iv_qr_code = (ImageView) findViewById(R.id.iv_qr_code);
        ed_server_content = (EditText) findViewById(R.id.ed_login_server);
        tv_private_server = (TextView) findViewById(R.id.tv_private_server);
        ch_eye = (CheckBox) findViewById(R.id.ch_eye);
        allowRegist = IMApp.getApp().getUserProfile().getAllowRegist();
        // Same visibility rule as Visibilityhandler, applied once at setup.
        if (allowRegist != null && allowRegist.equals("1")) {
            tv_renew_user.setVisibility(View.VISIBLE);
        } else {
            tv_renew_user.setVisibility(View.GONE);
        }
        Intent intent = getIntent();
        boolean isServer = intent.getBooleanExtra("isServer", false);
        String serverUrl = intent.getStringExtra("serverUrl");
        // Set by start(); shows the server input prefilled with the passed URL and hides the
        // private-server link that would otherwise reveal it.
        if (isServer) {
            enterServerView.setVisibility(View.VISIBLE);
            enterServerView.setServerUrl(serverUrl);
            tv_private_server.setVisibility(View.GONE);
        }
        // Reason passed in when the user was sent back to the login screen
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            // A missing key gives 0 for the code and null for the message.
            handlercode = bundle.getInt("messageCode");
            handlerMsg = bundle.getString("handlerMsg");
        }
        String registAccount = intent.getStringExtra("registAccount");
        // After a registration the stored self account is not loaded; a SQLException is printed
        // and self stays null.
        if (TextUtils.isEmpty(registAccount)) {
            try {
                self = AccountDao.getSelf();
            } catch (SQLException e1) {
                e1.printStackTrace();
            }
        }

        if (self != null) {
            String name = self.getUserName();
            if (!TextUtils.isEmpty(name)) {
                ImLog.v("VrvIMExit", "name = " + name);
                int type = self.getUserType();
                ImLog.v("VrvIMExit", "type = " + type);
            }

        }

        // Codes for which the logoff notification popup is prepared
        if (handlercode == 113 ||
                handlercode == 1202 ||
                handlercode == 1304 || handlercode == 115 ||
                handlercode == 120) {
            // When pop is missing or hidden, a full-screen popup is built with the logoff title
            // and handlerMsg as its text. Its confirm button only dismisses it.
            if (pop == null || !pop.isShowing()) {
                View view = getLayoutInflater().inflate(R.layout.pop_normal, null);
                pop = new PopupWindowSafety(view,
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
                pop.setAnimationStyle(R.style.acme_anim_fade_inoff);
                pop.setOutsideTouchable(true);
                pop.setFocusable(true);
                TextView noramlconfrim = (TextView) view.findViewById(R.id.confrim);
                TextView normalalert = (TextView) view.findViewById(R.id.aletmsg);
                TextView normaledition = (TextView) view.findViewById(R.id.edition);
                normaledition.setText(R.string.tv_logoff_notification);
                normalalert.setText(handlerMsg);
                noramlconfrim.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pop.dismiss();
                    }
                });
            }
        }

        // Shows the popup once the window is ready
        Message msg = Message.obtain();
        // Only arg2 is set, so what and arg1 stay 0; case 1 of loginHandler does nothing when no
        // popup was built.
        msg.arg2 = 1;
        loginHandler.sendMessageDelayed(msg, 1000);
        // Same extra and default as read earlier, so isDefault keeps the same value.
        isDefault = intent.getBooleanExtra("isDefault", true);
        // Both preferences are forced on every time the screen is set up; only the checkbox
        // listeners turn them off afterwards.
        SPutil.getInstance().setAutoLogin(true);
        SPutil.getInstance().setSavePassword(true);

        tv_server = (TextView) findViewById(R.id.tv_server);
        ll_shadow = (LinearLayout) findViewById(R.id.ll_pop_bg);
        // Must exist before setListener, whose last step wires it to the QR icon and server text.
        chooseServer = new ChooseServer(this, enterServerView, ll_shadow);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (is_reset_gesture_pwd == LoginGesturePwd.PRIVACY_PROMPT_RESET) {

        } else if (is_reset_gesture_pwd == LoginGesturePwd.PRIVACY_PROMPT_LOGIN) {

        }

        // When the app holds no temporary main view yet, a thread is started that launches
        // ChatActivitySetTempView to create one.
        if (IMApp.getApp().getTempMainACTView() == null) {
            VrvLog.d(TAG + "MainActivity", "maintivity First Landing startActivity ChatActivitySetTempView");
            TempChatThread tempchatThread = new TempChatThread();
            tempchatThread.start();
        }
    }

    /**
     * Checks again inside the thread and starts ChatActivitySetTempView with operatedACT 1 only if
     * the view is still missing.
     */
    public class TempChatThread extends Thread {
        @Override
        public void run() {
            if (IMApp.getApp().getTempMainACTView() == null) {
                VrvLog.d(TAG + "MainActivity", "startActivity ChatActivitySetTempView");
                Intent chaIntent = new Intent(LoginActivity.this, ChatActivitySetTempView.class);
                chaIntent.putExtra("operatedACT", 1);
                startActivity(chaIntent);
            }
        }
    }

    /**
     * Used for login code 1124. It reconnects with mode 1, opens MainActivity flagged LOGIN_REG
     * and closes this screen. Unlike the code 0 path, it neither stores the password for offline
     * login nor answers a gesture-password caller.
     */
    public void doNext() {
        ReConnectBiz.reConnect(1);
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        intent.putExtra("LOGIN_REG", true);
        startActivity(intent);
        finish();
    }

    @Override
    public void setListener() {
        ch_login_auto.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Mirrors the checkbox state straight into the auto-login preference.
                if (isChecked) {
                    SPutil.getInstance().setAutoLogin(true);
                } else {
                    SPutil.getInstance().setAutoLogin(false);
                }
            }
        });
        ch_login_save.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Mirrors the checkbox state into the save-password preference read by the login
                // button.
                if (isChecked) {
                    SPutil.getInstance().setSavePassword(true);
                } else {
                    SPutil.getInstance().setSavePassword(false);
                }
            }
        });
        ll_login_return.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In either gesture mode the caller receives RESULT_OK with VERIFY_RESULT false,
                // so cancellation is signalled through the extra, not the result code.
                if (is_reset_gesture_pwd == LoginGesturePwd.PRIVACY_PROMPT_RESET) {
                    Intent intent = new Intent();
                    intent.putExtra(LoginGesturePwd.VERIFY_RESULT, false);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (is_reset_gesture_pwd == LoginGesturePwd.PRIVACY_PROMPT_LOGIN) {
                    Intent intent = new Intent();
                    intent.putExtra(LoginGesturePwd.VERIFY_RESULT, false);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    finish();
                }
            }
        });
        tv_renew_user.setOnClickListener(this);
        tv_lost_user.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImLog.i(TAG, "user is want to Retrieve Password . . .");
                // The false flag opens RegistActivity for password retrieval; it passes whether
                // the server input is shown, the URL and isDefault. This screen stays open.
                RegistActivity.start(LoginActivity.this, false, enterServerView.getVisibility() == View.VISIBLE, enterServerView.getServerUrl(), isDefault);
            }
        });
        bt_login_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                ImLog.i(TAG, "user is  Logining . . .");
                // An empty server field opens the server chooser instead of logging in. The
                // emptiness test reads ed_server_content, while every later step takes the URL
                // from enterServerView.
                if ("".equals(ed_server_content.getText().toString())) {
                    chooseServer.showChooseServerView(1, getWindow().getDecorView());
                } else {
                    try {
                        // A server already added for this account kind stops the attempt with a
                        // toast; if the check itself throws, the error is printed and login
                        // continues.
                        if (AccountDao.isServerAdded(enterServerView.getServerUrl(), isDefault)) {
                            ToastUtil.showMessageShort(context, R.string.this_server_have_added);
                            return;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The keyboard is hidden before the progress popup is anchored to the button.
                    InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(bt_login_button.getWindowToken(), 0);
                    final String username = ed_username.getText().toString();
                    final String pwd = ed_password.getText().toString();
                    // Both fields must be non-empty. Otherwise the toast names what is missing:
                    // only a username gives the password prompt, only a password gives the account
                    // prompt, and neither gives the combined prompt.
                    if (!username.equals("") && !pwd.equals("")) {
                        // The password is stored before the network result is known, so a failed
                        // login still leaves it saved.
                        if (SPutil.getInstance().getSavePassword()) {
                            SPutil.getInstance().savePassword(pwd);
                        }
                        imginter = new PopWindowInterface(LoginActivity.this, v);
                        SimpleAccount simpleAccount = new SimpleAccount();
                        simpleAccount.setUserAccount(username);
                        simpleAccount.setUserPassword(pwd);
                        simpleAccount.setServerUrl(enterServerView.getServerUrl());
                        // State 0 marks the main account and 1 an additional account.
                        simpleAccount.setState(isDefault ? 0 : 1);
                        Log.i(TAG, "SimpleAccount user == " + username + " server == " + enterServerView.getServerUrl());
                        ImLog.e(TAG, "prelogin");
                        if (!NetStatusUtil.havActiveNet(IMApp.getApp())) {
                            // No network: fall back to offline login when it is enabled and credentials are stored
                            VrvLog.d(TAG, "doLogin Network unavailable!");
                            // The switch key joins user and server with nothing between them,
                            // while the stored-credential name uses an underscore: user "u1" with
                            // server "s1" gives key "u1s1" and file "u1_s1".
                            String key = username + enterServerView.getServerUrl();
                            String fileName = username + "_" + enterServerView.getServerUrl();
                            String password = OffLineLoginSPutil.getInstance().getPassword(fileName);
                            String privateKey = OffLineLoginSPutil.getInstance().getPrivateKey(fileName);
                            // Offline login needs the switch on for that key plus a stored
                            // password and private key; otherwise the progress popup closes and a
                            // network toast is shown.
                            if (SPutil.getInstance().getOffLineLoginSwitch(key) && !TextUtils.isEmpty(password) && !TextUtils.isEmpty(privateKey)) {
                                VrvLog.d(TAG, "offLineLogin begin");
                                LoginBiz.offLineLogin(username, enterServerView.getServerUrl(), pwd, loginHandler);
                                VrvLog.d(TAG, "offLineLogin end");
                            } else {
                                VrvLog.d(TAG, "show Network unavailable toast!");
                                imginter.dismiss();
                                ToastUtil.showMessageShort(context, R.string.network_interruption);
                            }
                        } else {
                            // The online path hands the server and account to pre-login; its
                            // outcome reaches loginHandler.
                            PreLoginBiz.preLoginForServer(enterServerView.getServerUrl(), simpleAccount, loginHandler);
                        }
                    } else if (!TextUtils.isEmpty(username)) {
                        ToastUtil.showMessage(LoginActivity.this, getString(R.string.tip_input_pwd_null), Toast.LENGTH_SHORT);
                    } else if (!TextUtils.isEmpty(pwd)) {
                        ToastUtil.showMessage(LoginActivity.this, getString(R.string.tip_input_account_null), Toast.LENGTH_SHORT);
                    } else {
                        ToastUtil.showMessage(LoginActivity.this, getString(R.string.tip_input_user_pwd), Toast.LENGTH_SHORT);
                    }
                }
            }
        });
        img_setting.setOnClickListener(this);
        tv_private_server.setOnClickListener(this);
        // Toggles password visibility
        ch_eye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Switches between plain and masked text while keeping the text class.
                if (isChecked) {
                    ed_password.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    ed_password.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
            }
        });
        // Uses the same mode 1 as the chooser opened by the login button.
        chooseServer.setViewListener(1, getWindow().getDecorView(), iv_qr_code, tv_server);
    }

    /**
     * Handles pre-login and login results; the step is carried in arg2.
     */
    private LoginHandler loginHandler = new LoginHandler() {

        @Override
        public String getUser() {
            String user = ed_username.getText().toString();
            return user;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every message refreshes the register link first; the null checks are needed because
            // the static view is cleared in onDestroy.
            allowRegist = IMApp.getApp().getUserProfile().getAllowRegist();
            if (tv_renew_user != null && allowRegist != null && allowRegist.equals("1")) {
                tv_renew_user.setVisibility(View.VISIBLE);
            } else if (tv_renew_user != null) {
                tv_renew_user.setVisibility(View.GONE);
            }
            switch (msg.arg2) {
                // Sent from findViewById with a one-second delay; shows the notice popup centred
                // over the return button.
                case 1:
                    if (pop != null) {
                        pop.showAtLocation(ll_login_return, Gravity.CENTER, 0, 0);
                    }
                    break;
                case 113:
                    // what 0 means pre-login succeeded. The fields are read again here, so edits
                    // made after the click are used. The field simpleAccount is filled, with
                    // isJihao following isDefault, and passed to LoginBiz.login with this same
                    // handler, whose result comes back as arg2 33.
                    if (msg.what == 0) {
                        String username = ed_username.getText().toString();
                        String pwd = ed_password.getText().toString();
                        ImLog.i(TAG, "login username == " + username + "    pwd.size == " + pwd.length());
                        simpleAccount = new SimpleAccount();
                        simpleAccount.setUserAccount(username);
                        simpleAccount.setUserPassword(pwd);
                        simpleAccount.setServerUrl(enterServerView.getServerUrl());
                        simpleAccount.setState(isDefault ? 0 : 1);
                        simpleAccount.isJihao = isDefault;
                        LoginBiz.login(simpleAccount, loginHandler);
                        ImLog.e(TAG, "login user == " + username + "    pwd.size == " + pwd.length());
                    } else {
                        // Any other what is a pre-login failure: the progress closes and the toast
                        // appends arg1 as the error code.
                        if (imginter != null)
                            imginter.dismiss();
                        ToastUtil.showMessage(LoginActivity.this, getString(R.string.login_fail)
                                + getString(R.string.error_code) + msg.arg1, Toast.LENGTH_SHORT);
                    }
                    break;
                // Login result; the progress popup is dismissed before any code is handled.
                case 33:
                    int code = msg.arg1;
                    if (imginter != null)
                        imginter.dismiss();
                    switch (code) {
                        case 0:
                            if (isDefault) {
                                // Gesture reset mode clears the stored gesture password and
                                // returns VERIFY_RESULT true. If the database throws, no result is
                                // set but the screen still finishes.
                                if (is_reset_gesture_pwd == LoginGesturePwd.PRIVACY_PROMPT_RESET) {
                                    Account account = null;
                                    try {
                                        account = AccountDao.getSelf();
                                        account.setGesturePwd(null);
                                        AccountDao.insertOrUpdate(account);
                                        Intent intent = new Intent();
                                        intent.putExtra(LoginGesturePwd.VERIFY_RESULT, true);
                                        setResult(RESULT_OK, intent);
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                    }
                                    finish();
                                } else if (is_reset_gesture_pwd == LoginGesturePwd.PRIVACY_PROMPT_LOGIN) {
                                    Account account = null;
                                    try {
                                        account = AccountDao.getSelf();
                                        account.setGesturePwd(null);
                                        AccountDao.insertOrUpdate(account);
                                        ToastUtil.showMessageLong(context, R.string.tv_clear_gestures_pwd);
                                        Intent intent = new Intent();
                                        intent.putExtra(LoginGesturePwd.VERIFY_RESULT, true);
                                        setResult(RESULT_OK, intent);
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                    }
                                    finish();
                                } else {
                                    // Reads the field set in case 113, so this path needs
                                    // pre-login to have gone through this handler first. It stores
                                    // the password for offline login, reconnects with mode 1 and
                                    // opens MainActivity.
                                    OffLineLoginSPutil.getInstance().save(simpleAccount.getUserPassword());
                                    ReConnectBiz.reConnect(1);
                                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                    intent.putExtra("LOGIN_REG", true);
                                    startActivity(intent);
                                    finish();
                                }
                            } else {
                                // Additional (non-default) account
                                String username = ed_username.getText().toString();
                                String pwd = ed_password.getText().toString();
                                SimpleAccount simpleAccount = new SimpleAccount();
                                simpleAccount.setUserAccount(username);
                                simpleAccount.setUserPassword(pwd);
                                simpleAccount.setServerUrl(enterServerView.getServerUrl());
                                simpleAccount.setState(isDefault ? 0 : 1);
                                Log.i(TAG, "SimpleAccount user == " + username + " server == " + enterServerView.getServerUrl());
                                ReConnectBiz.backAccountReconnect(simpleAccount, 1);
                                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                                intent.putExtra("LOGIN_REG", true);
                                startActivity(intent);
                            }
                            break;
                        case 112:
                        case 113:
                        case 1125:
                            if (!flagVisable) {
                                VrvLog.i(TAG, "\u767b\u9646\u5931\u8d25 -------  " + !flagVisable);
                                // String.valueOf turns a null msg.obj into the text "null".
                                ToastUtil.showMessage(LoginActivity.this, String.valueOf(msg.obj), Toast.LENGTH_SHORT);
                            }
                            break;
                        case 1124:
                            doNext();
                            break;
                        case 5001:
                        case 5000:
                            // arg1 equals code here, so 5001 shows the timeout toast and 5000
                            // shows the generic failure toast ending in 5000.
                            switch (msg.arg1) {
                                case 5001:
                                    ToastUtil.showMessage(LoginActivity.this, getString(R.string.tip_connection_timeout), Toast.LENGTH_SHORT);
                                    break;
                                default:
                                    ToastUtil.showMessage(LoginActivity.this, getString(R.string.tip_login_fail)
                                            + getString(R.string.error_code) + code, Toast.LENGTH_SHORT);
                                    break;
                            }
                            break;
                    }
                    break;
                // This step only closes the progress popup.
                case 5000:
                    if (imginter != null)
                        imginter.dismiss();
                    break;
            }
        }
    };

    @Override
    protected void onStop() {
        // Dismissed so the progress popup does not stay attached once the screen is no longer
        // visible.
        if (imginter != null) {
            imginter.dismiss();
        }
        super.onStop();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_renew_user:
                ImLog.i(TAG, "user is want to Regist . . .");
                RegistActivity.start(LoginActivity.this, true, enterServerView.getVisibility() == View.VISIBLE, enterServerView.getServerUrl(), isDefault);
                finish();
                break;
            case R.id.img_login_setting:
                showSettingPop(v);
                break;
            case R.id.tv_private_server:
                enterServerView.setVisibility(View.VISIBLE);
                tv_private_server.setVisibility(View.GONE);
                break;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back mirrors the return button: gesture modes report VERIFY_RESULT false before
        // finishing. False is returned for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (is_reset_gesture_pwd == LoginGesturePwd.PRIVACY_PROMPT_RESET) {
                Intent intent = new Intent();
                intent.putExtra(LoginGesturePwd.VERIFY_RESULT, false);
                setResult(RESULT_OK, intent);
                finish();
            } else if (is_reset_gesture_pwd == LoginGesturePwd.PRIVACY_PROMPT_LOGIN) {
                Intent intent = new Intent();
                intent.putExtra(LoginGesturePwd.VERIFY_RESULT, false);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                finish();
            }
        }
        return false;
    }

    private void showSettingPop(View anchor) {
        // Built once and then reused; every item in it only dismisses the popup.
        if (settingPop == null) {
            View contentView = LayoutInflater.from(context).inflate(R.layout.login_setting_pop, null);
            settingPop = new PopupWindowSafety(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
            settingPop.setOutsideTouchable(true);
            settingPop.setBackgroundDrawable(new ColorDrawable(0));
            settingPop.setFocusable(true);
            LinearLayout setDefaultLl = (LinearLayout) contentView.findViewById(R.id.ll_setdefault);
            LinearLayout changePswLl = (LinearLayout) contentView.findViewById(R.id.ll_change_password);
            LinearLayout logoutLl = (LinearLayout) contentView.findViewById(R.id.ll_logout);
            LinearLayout deleteHistoryLl = (LinearLayout) contentView.findViewById(R.id.ll_delete_history);
            setDefaultLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    settingPop.dismiss();
                }
            });
            changePswLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    settingPop.dismiss();
                }
            });
            logoutLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    settingPop.dismiss();
                }
            });
            deleteHistoryLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    settingPop.dismiss();
                }
            });
        }
        // Each tap on the anchor toggles the popup between shown and hidden.
        if (settingPop.isShowing()) {
            settingPop.dismiss();
        } else {
            settingPop.showAsDropDown(anchor, 0, 0);
        }
    }

    /**
     * True for the main account and false for an additional one; set from the "isDefault" extra in
     * findViewById.
     */
    private boolean isDefault = true;

    /**
     * The three extras set here are read back in findViewById to show the server input, prefill it
     * and choose the account kind.
     */
    public static void start(Context context, boolean isServer, String serverUrl, boolean isDefault) {
        Intent intent = new Intent();
        intent.setClass(context, LoginActivity.class);
        intent.putExtra("isServer", isServer);
        intent.putExtra("serverUrl", serverUrl);
        intent.putExtra("isDefault", isDefault);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 3 with result code 2 and non-null data updates the server URL from the
        // "result" extra; other results are ignored.
        if (requestCode == 3 && resultCode == 2 && data != null) {
            String serverUrl = data.getStringExtra("result");
            enterServerView.setServerUrl(serverUrl);
        }
    }
}
