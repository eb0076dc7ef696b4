/*
 * Runs the login screen for the main account or for an added child account on another server.
 * setToolBar reads the server and login options from the intent and picks one of two menu models:
 * the pre-login expand-account list, or menuOption built from the customize and entExtends
 * strings. setViews then fills the matching form through setLoginViewByType, and the login button
 * sends the typed name and password either to RequestHelper, with an offline fallback when there
 * is no network, or to the temporary SDKClient kept in SettingConfig. When an online login fails,
 * its server, type and name are saved so onResume can retry once the password change screen has
 * left a new password in UserInfoConfig.password. A main-account success stores offline-login data
 * and opens MainActivity; a child-account success either switches to the child or returns to
 * MultiAccountActivity.
 */
package com.evvonex.im.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.IMApp;
import com.evvonex.im.MainActivity;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.ExpandAccount;
import com.evvonex.im.bean.OfflineBean;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.databinding.ActivityLoginBinding;
import com.evvonex.im.db.OfflineInfoManager;
import com.evvonex.im.export.ExportUtil.ExportMultiAccountDoUtil;
import com.evvonex.im.plugin.cloud.constant.CloudConstant;
import com.evvonex.im.ui.activity.setting.ModifyPasswordActivity;
import com.evvonex.im.ui.adapter.MyExpandAccountAdapter;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.ui.view.ScrollingTextView;
import com.evvonex.im.ui.view.ServerInputView;
import com.evvonex.im.ui.widget.MetaballView;
import com.evvonex.im.utils.CheckUpdateManager;
import com.evvonex.im.utils.CountryCodeUtils;
import com.evvonex.im.utils.DisplayUtils;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.NetworkUtil;
import com.evvonex.im.utils.PreLoginUtils;
import com.evvonex.im.utils.ScrollDisabledListView;
import com.evvonex.im.utils.ThirdPush.ThirdPushHelper;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.VersionUtil;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.utils.XEditText;
import com.evvonex.imsdk.bean.EnterpriseDictionary;
import com.evvonex.imsdk.bean.LoginInfo;
import com.evvonex.imsdk.listener.DBUpdateListener;
import com.evvonex.imsdk.model.Account;
import com.evvonex.imsdk.model.SDKClient;
import com.evvonex.imsdk.util.VIMLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.PatternSyntaxException;

/**
 * setViews relies on fields set in setToolBar and on views bound in findViews, and findViews
 * relies on the binding created in loadContentLayout, so these hooks must run in the order
 * setToolBar or loadContentLayout first, then findViews, then setViews and setListener.
 */
public class LoginActivity extends BaseBindingActivity {
    private String TAG = LoginActivity.class.getSimpleName();

    /**
     * Intent extra keys written by the start methods and read back in setToolBar.
     */
    private static final String FLAG_IS_ADD = "isAddChildAccount";
    private static final String FLAG_SERVER_NAME = "serverName";
    private static final String FLAG_IS_PHONE_LOGIN = "isPhoneLogin";
    private static final int SCAN_REQUEST_CODE = 119;
    /**
     * Message codes that keyboardLayoutListener posts to handler when the root layout shrinks or
     * grows.
     */
    private static final int LOGIN_SOFT_KEYBOARD_OPEN = 12;
    private static final int LOGIN_SOFT_KEYBOARD_CLOSE = 11;

    /**
     * Operation id returned by the online login calls. A positive id while loginSuccess is still
     * false means a login may be running, so the title back button and finish abort it.
     */
    private long loginOperateID;

    /**
     * setToolBar overwrites the default with the intent extra. The first start overload never
     * writes this extra, so the field is null in that case. setViews only checks whether it equals
     * "0".
     */
    private String isPhoneLogin = "1";//是否手机登录

    /**
     * Server from the intent. It is compared with the last login's server to decide whether the
     * saved account may be shown.
     */
    private String serverName;

    /**
     * These are captured when an online login fails. onResume restores
     * them for the automatic retry after a password change.
     */
    private String saveServerName;
    private byte saveUserType;
    private String saveUsername;
    private String savePassword;
    /**
     * When true, the screen logs into an extra server through a temporary SDKClient. Offline login
     * is then not offered, and that client is cleared again on back and on finish.
     */
    private boolean isAddChildAccount;
    /**
     * Set on every success path and also just before an offline login starts. It stops finish and
     * the back button from aborting a login that has already gone through.
     */
    private boolean loginSuccess;

    private CheckBox chEye;
    private XEditText edPhone;
    private EditText edID;
    private EditText edPassword;
    private LinearLayout llCountry;
    private LinearLayout llPhone;
    private LinearLayout llID;
    private TextView tvCountry;
    private TextView edCountryCode;
    private TextView loginBtn;
    private TextView btOtherWay;
    private ServerInputView serverView;

    /**
     * Login type sent with every login request. Each set*LoginView method sets it, and login()
     * uses it to choose between the phone field (type 1) and the ID field (every other type).
     */
    private byte currentLoginType;//当前登录方式
    /**
     * Raw pre-login result. It supplies the expand-account list and, in login(), the value passed
     * to PreLoginUtils.getElogo.
     */
    private String preLoginJson;
    //有值则使用新的，否则就用旧的
    private List<ExpandAccount> expandAccountList;

    private static final byte NO_WANT_LOGIN_TYPE = -100;
    private String wantLoginType;

    /**
     * 自定义登录方式字段
     */
    private String customeFiled;
    /**
     * 企业拓展登录方式字段
     */
    private String entExtendsFiled;
    private static final String FLAG_lOGIN_TYPE = "loginType";
    private static final String FLAG_CUSTOMIZE = "customize";
    private static final String FLAG_ENT_EXTENDS = "entExtends";

    //下面是新注册过来的
    private String server_n;
    /**
     * Filled when the screen is opened after registration. A non-empty server_n makes setViews
     * prefill the phone form from these values.
     */
    private String phone_n;
    private String countryName_n;
    private String countryCode_n;
    /**
     * Account name built in login(): the fixed country code plus the phone field for type 1, or
     * the ID field text for any other type. saveRetryState and the image-code requests reuse it.
     */
    private String userName;
    /**
     * Grouped with types 4, 5 and 7 under menu entry 4 in createLoginTypeOptions.
     */
    private static final byte TYPE_OTHER = -118;
    /**
     * Maps a menu key to a login type byte. It is replaced by createMenus only when there is no
     * expand-account list; otherwise it stays this empty ArrayMap.
     */
    private Map<String, Byte> menuOption = new ArrayMap<>();
    /**
     * 为了记录登录时是不是1303错误，该错误之前的错误，都不设置false
     */
    private boolean login1303 = false;
    private MetaballView mProgressBall;
    private ImageView mOtherLoginImg;
    private ImageView ivLoginLogo;
    private LinearLayout llDataLayout;
    private RelativeLayout rlLoginBottom;
    private RelativeLayout rlLoginRoot;
    /**
     * Created on the first onResume only, so later resumes do not add more listeners to the root
     * layout.
     */
    private View.OnLayoutChangeListener keyboardLayoutListener;
    /**
     * 正在登录，读取数据库...
     */
    private TextView mLoginProgressText;
    /**
     * Built once in showVerifyPop and then reused. Later calls only reload the image and show it
     * again.
     */
    private PopupWindow verifyPop;
    private CustomImageView imgVerify;
    // 第二个成员注册
    private boolean isAddSecondRegister = false;
    private ActivityLoginBinding binding;

    private ScrollingTextView id_tv_title_appname;
    private ImageView id_bt_title_leftbutton;
    /**
     * 标识下是否新的预登录扩展字段登录的标志（优先选择），
     * true的话直接调用新的，false的话调用系统原来方式的登录样式。
     */
    private boolean isNewExpandAccountFlag = false;

    /**
     * 获取上个页面传递的值
     * <p>
     * 将activity的跳转逻辑全部集合在这里，便于管理
     *
     * @param context
     * @param isAddChildAccount 申请注册成员拓展服
     * @param serverName
     * @param server_n
     * @param phone_n
     * @param isAddSecondRegister 注册成员登录跳转到登录页面
     * @param preLoginJson        Prelogin 返回结果
     * @param countryName_n
     * @param countryCode_n
     */
    public static void start(Context context, boolean isAddChildAccount, String serverName, String server_n, String phone_n, boolean isAddSecondRegister, String preLoginJson, String countryName_n, String countryCode_n) {
        // Nothing is started when serverName is empty. FLAG_ACTIVITY_NEW_TASK lets a non-activity
        // context start the screen. The loginType, customize, entExtends and isPhoneLogin extras
        // are not written here, so setToolBar reads them as null.
        if (!TextUtils.isEmpty(serverName)) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(FLAG_IS_ADD, isAddChildAccount);
            intent.putExtra(FLAG_SERVER_NAME, serverName);
            intent.putExtra("server_n", server_n);
            intent.putExtra("phone_n", phone_n);
            intent.putExtra("countryName_n", countryName_n);
            intent.putExtra("countryCode_n", countryCode_n);
            intent.putExtra("isAddSecondRegister", isAddSecondRegister);
            intent.putExtra("preLoginJson", preLoginJson);

            intent.setClass(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 获取上个页面传递的值
     *
     * @param context
     * @param isAddChildAccount
     * @param serverName
     * @param loginType
     * @param customize
     * @param entExtends
     * @param isPhoneLogin
     * @param server_n
     * @param phone_n
     * @param isAddSecondRegister
     * @param preLoginJson
     * @param countryName_n
     * @param countryCode_n
     */
    public static void start(Context context, boolean isAddChildAccount, String serverName, String loginType, String customize, String entExtends, String isPhoneLogin, String server_n, String phone_n, boolean isAddSecondRegister, String preLoginJson, String countryName_n, String countryCode_n) {
        // Same as the other start overload, but it also passes loginType, customize, entExtends
        // and isPhoneLogin. These let createMenus offer the dood, email and custom login entries.
        if (!TextUtils.isEmpty(serverName)) {
            Intent intent = new Intent();
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(FLAG_IS_ADD, isAddChildAccount);
            intent.putExtra(FLAG_SERVER_NAME, serverName);
            intent.putExtra(FLAG_lOGIN_TYPE, loginType);
            intent.putExtra(FLAG_CUSTOMIZE, customize);
            intent.putExtra(FLAG_ENT_EXTENDS, entExtends);
            intent.putExtra(FLAG_IS_PHONE_LOGIN, isPhoneLogin);
            intent.putExtra("server_n", server_n);
            intent.putExtra("phone_n", phone_n);
            intent.putExtra("countryName_n", countryName_n);
            intent.putExtra("countryCode_n", countryCode_n);
            intent.putExtra("isAddSecondRegister", isAddSecondRegister);
            intent.putExtra("preLoginJson", preLoginJson);

            intent.setClass(context, LoginActivity.class);
            context.startActivity(intent);
        }
    }

    @Override
    protected void setToolBar() {
        // All extras are read here, before any view exists. The expand-account list or menuOption
        // decided at the end of this method drives every later choice of form.
        Intent intent = getIntent();
        this.isAddChildAccount = intent.getBooleanExtra(FLAG_IS_ADD, false);
        this.serverName = intent.getStringExtra(FLAG_SERVER_NAME);
        // finish() only asks for the activity to close, so the rest of this method still runs with
        // the blank name.
        if (TextUtils.isEmpty(serverName) || TextUtils.isEmpty(serverName.trim())) {
            finish();
        }
        if (this.isAddChildAccount) {
            toolbar.setTitle(R.string.child_account_login);
        } else {
            toolbar.setTitle(R.string.login);
        }
        // The shared toolbar is hidden. The screen's title text and back button come from the
        // llTitle row bound in findViews.
        showToolBar(View.GONE);

        // 需要登录的方式
        wantLoginType = intent.getStringExtra(FLAG_lOGIN_TYPE);
        customeFiled = intent.getStringExtra(FLAG_CUSTOMIZE);
        entExtendsFiled = intent.getStringExtra(FLAG_ENT_EXTENDS);
        isPhoneLogin = intent.getStringExtra(FLAG_IS_PHONE_LOGIN);
        server_n = intent.getStringExtra("server_n");
        phone_n = intent.getStringExtra("phone_n");
        countryName_n = intent.getStringExtra("countryName_n");
        countryCode_n = intent.getStringExtra("countryCode_n");
        isAddSecondRegister = getIntent().getBooleanExtra("isAddSecondRegister", false);
        preLoginJson = getIntent().getStringExtra("preLoginJson");

        //解析出新的Json串
        expandAccountList = PreLoginUtils.getPrepareLoginExpandAccount(preLoginJson);
        // A non-empty parsed list switches the screen into expand-account mode. In that mode
        // menuOption is never filled and the other-way button opens the expand-account dialog.
        if (expandAccountList != null && expandAccountList.size() > 0) {
            //新的拓展字段
            isNewExpandAccountFlag = true;
        } else {
            isNewExpandAccountFlag = false;
            //创建登录方式
            menuOption = createMenus();
        }

    }

    @Override
    protected void loadContentLayout() {
        // The layout is inflated straight into contentLayout with attachToParent true, so the
        // returned binding's views are already on screen.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_login, contentLayout, true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }


    @Override
    protected void findViews() {
        // Caches the bound views in fields and sets their starting state. The login button starts
        // disabled until TextChange enables it.
        rlLoginRoot = binding.rlLogin;
        ivLoginLogo = binding.logo;
        llDataLayout = binding.llLoginContent;
        rlLoginBottom = binding.llLoginBottom;
        llCountry = binding.llLoginCountry;
        edCountryCode = binding.edLoginAccountCountryCode;
        tvCountry = binding.txLoginCountry;
        llPhone = binding.llLoginPhone;
        edPhone = binding.edLoginPhone;
        llID = binding.llLoginId;
        edID = binding.edLoginId;
        edPassword = binding.edLoginPassword;
        // Long press is turned off on the password field, which keeps the text selection and paste
        // menu from opening there.
        edPassword.setLongClickable(false);
        btOtherWay = binding.btLoginOtherWay;
        serverView = binding.enterServerView;
        // The server is fixed by the intent; the user cannot edit it on this screen.
        serverView.setUnEditable();
        chEye = binding.chEye;
        // Defaults to country code 86 with its matching name. setPhoneLoginView (with a last
        // login) and the CountryCodeActivity result overwrite both fields.
        edCountryCode.setText("86");
        tvCountry.setText(R.string.CC_0086);
        mOtherLoginImg = binding.moreLoginLogo;
        mLoginProgressText = binding.loginProgressTxt;
        mLoginProgressText.setVisibility(View.GONE);
        mProgressBall = binding.loginProgressBall;
        mProgressBall.setVisibility(View.GONE);
        // Starts in the disabled style. Only TextChange switches the button between this style and
        // the enabled one.
        loginBtn = binding.loginBtn;
        loginBtn.setTextColor(getResources().getColor(R.color.login_text_color));
        loginBtn.setBackgroundResource(R.drawable.shape_btn_press);
        loginBtn.setClickable(false);
        loginBtn.setEnabled(false);
        id_tv_title_appname = (ScrollingTextView) this.findViewById(R.id.id_tv_title_appname);
        id_bt_title_leftbutton = (ImageView) binding.llTitle.findViewById(R.id.id_bt_title_leftbutton);
    }

    @Override
    protected void setViews() {

        // Chooses which login form to show first. The order is: registration prefill, then the
        // last login on the same server, then phone (type 1) when the server allows it, then the
        // first expand entry or a legacy menu entry.
        setSubPageTitle(true, true, false, R.drawable.title_back_btn, getString(R.string.login_phone), 0);

        serverView.setServerUrl(serverName);
        //登录密码初始化没数据
        edPassword.setText("");
        // Child-account logins never prefill from the main account's last login.
        LoginInfo lastLoginInfo = isAddChildAccount ? null : RequestHelper.getLastLoginInfo();
        try {
            // An empty server_n means a normal entry. A set value means the user just registered,
            // and the else branch shows the phone form prefilled.
            if (TextUtils.isEmpty(server_n)) {
                //更新预登录的逻辑，先获取拓展字段判断是账号密码还是账号验证码共存，如果字段为空默认是账号密码方式登录。
                if (isNewExpandAccountFlag) {
                    //如果有最后一次登录方式的记录
                    if (lastLoginInfo != null) {
                        // expandAccountMap is keyed by the login type as a string, for example "1"
                        // or "7". A non-empty value means the last used type is still offered by
                        // this server.
                        if (!TextUtils.isEmpty(PreLoginUtils.expandAccountMap.get(lastLoginInfo.getUserType() + ""))) {
                            //现在和上一个登录相同拓展服
                            if (serverName.equals(lastLoginInfo.getServer())) {
                                // The map value is passed as the label that
                                // setNewExpandAccountLoginView shows for non-phone types.
                                setLoginViewByType(lastLoginInfo.getUserType(), lastLoginInfo, PreLoginUtils.expandAccountMap.get(lastLoginInfo.getUserType() + ""));
                            } else {
                                //如果和上次登录的拓展服不同，先判断账号密码是否共存（ 这里应该先check 账号密码是否共存）。状态值是否为1，为1的时候默认添加账号密码方式登录。如果不是，直接设置第一个key-value 登录。
                                if (!TextUtils.isEmpty(PreLoginUtils.expandAccountMap.get("1"))) {
                                    setLoginViewByType((byte) 1, null, "");
                                } else {
                                    ExpandAccount mExpandAccount = expandAccountList.get(0);
                                    // The key is parsed as an int and then narrowed to a byte. For
                                    // example "7" gives 7, while "300" would give 44. A
                                    // non-numeric key throws, and the outer catch falls back to
                                    // the phone form.
                                    byte mLoginType = (byte) Integer.parseInt(mExpandAccount.getKey());
                                    setLoginViewByType(mLoginType, null, PreLoginUtils.expandAccountMap.get(mLoginType + ""));
                                }

                            }
                        } else {
                            //先判断账号密码是否共存（ 这里应该先check 账号密码是否共存）。状态值是否为1，为1的时候默认添加账号密码方式登录。如果不是，直接设置第一个key-value 登录。
                            if (!TextUtils.isEmpty(PreLoginUtils.expandAccountMap.get("1"))) {
                                setLoginViewByType((byte) 1, null, "");
                            } else {
                                ExpandAccount mExpandAccount = expandAccountList.get(0);
                                byte mLoginType = (byte) Integer.parseInt(mExpandAccount.getKey());
                                setLoginViewByType(mLoginType, null, PreLoginUtils.expandAccountMap.get(mLoginType + ""));
                            }
                        }
                    } else {
                        //先判断账号密码是否共存（ 这里应该先check 账号密码是否共存）。状态值是否为1，为1的时候默认添加账号密码方式登录。如果不是，直接设置第一个key-value 登录。
                        if (!TextUtils.isEmpty(PreLoginUtils.expandAccountMap.get("1"))) {
                            setLoginViewByType((byte) 1, null, "");
                        } else {
                            ExpandAccount mExpandAccount = expandAccountList.get(0);
                            byte mLoginType = (byte) Integer.parseInt(mExpandAccount.getKey());
                            setLoginViewByType(mLoginType, null, PreLoginUtils.expandAccountMap.get(mLoginType + ""));
                        }
                    }

                } else {
                    // Legacy mode: the last login type is reused only on the same server;
                    // otherwise phone login is shown.
                    if (lastLoginInfo != null) {
                        //现在和上一个登录相同拓展服
                        if (serverName.equals(lastLoginInfo.getServer())) {
                            setLoginViewByType(lastLoginInfo.getUserType(), lastLoginInfo, "");
                        } else {
                            setLoginViewByType((byte) 1, null, "");
                        }
                    } else if ("0".equals(isPhoneLogin) && menuOption != null && menuOption.size() > 0) {
                        // 先看第三方登录有没有，然后看邮箱登录，然后看自定义登录
                        if (Byte.valueOf((byte) 6).equals(menuOption.get("doodlogin"))) {
                            // With isPhoneLogin "0" and no last login, the preference order is
                            // dood (6), then email (3), then type 7.
                            setLoginViewByType((byte) 6, null, "");
                        } else if (Byte.valueOf((byte) 3).equals(menuOption.get("emaillogin"))) {
                            setLoginViewByType((byte) 3, null, "");
                        } else {
                            setLoginViewByType((byte) 7, null, "");
                        }
                    } else {
                        setLoginViewByType((byte) 1, null, "");
                    }

                }
            } else {
                // Came from registration, so the phone form is shown with the server, phone and
                // country filled in from the registration extras.
                setLoginViewByType((byte) 1, null, "");

                // 新用户登录跳转
                serverView.setServerUrl(server_n);
                edPhone.setText(phone_n);
                tvCountry.setText(countryName_n);
                edCountryCode.setText(countryCode_n);
            }
        } catch (Exception e) {
            // Any exception while choosing the form, such as a failed key parse, leaves the phone
            // form on screen.
            e.printStackTrace();
            setLoginViewByType((byte) 1, null, "");
            btOtherWay.setVisibility(View.GONE);
        }

        // Expand mode shows the other-way button only when there are at least two entries, because
        // the current one is left out of its dialog.
        if (isNewExpandAccountFlag) {
            if (expandAccountList.size() > 1) {
                btOtherWay.setVisibility(View.VISIBLE);
            } else {
                btOtherWay.setVisibility(View.GONE);
            }
        } else {
            btOtherWay.setVisibility(View.GONE);

            // Since phonelogin is always present, two or more options means at least one of dood,
            // email or custom was enabled.
            if (menuOption != null && menuOption.size() >= 2) {
                btOtherWay.setVisibility(View.VISIBLE);
            } else {
                btOtherWay.setVisibility(View.GONE);
            }
        }
    }

    private void setLoginViewByType(byte type, LoginInfo lastLoginInfo, String addValue) {
        // The saved account is shown only when the last login was on this same server; otherwise
        // every form starts empty.
        boolean showLast = (lastLoginInfo != null) && serverName.equals(lastLoginInfo.getServer());
        switch (type) {
            case 1:
                setPhoneLoginView(showLast ? lastLoginInfo : null);
                break;
            case 3:
                setEmailLoginView(showLast ? lastLoginInfo : null);
                break;
            case 4:
            case 5:
                setOtherLoginView(type, showLast ? lastLoginInfo : null);
                break;
            case 6:
                setDoodLoginView(showLast ? lastLoginInfo : null);
                break;
            case 7:
                //预登录拓展字段，添加一个展示逻辑
                if (isNewExpandAccountFlag) {
                    setNewExpandAccountLoginView(type, showLast ? lastLoginInfo : null, addValue);
                } else {
                    setOtherLoginView(type, showLast ? lastLoginInfo : null);
                }
                break;
            default:
                //预登录拓展字段，添加一个展示逻辑
                if (isNewExpandAccountFlag) {
                    setNewExpandAccountLoginView(type, showLast ? lastLoginInfo : null, addValue);
                } else {
                    // createMenus always puts phonelogin, so the map is never empty here. Its
                    // values (1, 3, 6, 7) all have their own cases, so this recursion stops after
                    // one call. Which key comes first follows HashMap iteration order.
                    if (menuOption != null && menuOption.size() >= 0) {
                        Set<String> keys = menuOption.keySet();
                        String key = keys.iterator().next();
                        setLoginViewByType(menuOption.get(key), null, "");
                    } else {
                        setPhoneLoginView(showLast ? lastLoginInfo : null);
                    }
                }
                break;
        }
    }

    /**
     * 生成使用哪几种登录方式的开关
     *
     * @return
     */
    private Map<String, Byte> createMenus() {
        // Builds the legacy login menu from the intent's customize and entExtends strings. For
        // example, customize "doodlogin,emaillogin" with any non-empty entExtends gives
        // {phonelogin:1, doodlogin:6, emaillogin:3, customlogin:7}.
        Map<String, Byte> options = new HashMap<>();
        // 手机登录
        options.put("phonelogin", (byte) 1);
        // customize is matched by substring, so its order and separators do not matter.
        if (!TextUtils.isEmpty(customeFiled)) {
            if (customeFiled.contains("doodlogin")) {// 豆豆登录
                options.put("doodlogin", (byte) 6);
            }
            if (customeFiled != null && customeFiled.contains("emaillogin")) {// 邮箱登录
                options.put("emaillogin", (byte) 3);
            }
        }
        if (!TextUtils.isEmpty(entExtendsFiled)) {// 其它登录方式
            boolean mask = false;
            String[] filed = null;
            try {
                // Splits entExtends on commas. For example, "A" gives 1 part and "A,B" gives 2.
                // Either way the result is one customlogin entry with type 7.
                filed = entExtendsFiled.split(",");
                if (filed == null) {
                    return options;
                }
                if (filed.length == 1) {
                    options.put("customlogin", (byte) 7);
                } else {
                    options.put("customlogin", (byte) 7);
                }

            } catch (PatternSyntaxException e) {
                e.printStackTrace();
            } finally {
                if (mask) {
                    if (filed.length == 1) {
                        options.put("customlogin", (byte) 7);
                    } else {
                        options.put("customlogin", (byte) 7);
                    }
                }
            }
        }
        return options;
    }


    @Override
    protected void setListener() {
        // Wires the data-binding click handlers, the password eye toggle, the text watcher, the DB
        // progress listener and the title back button.
        binding.setCountryClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CountryCodeActivity.startForResult(LoginActivity.this);
            }
        });

        binding.setForgetClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // After a 1303 failure, the reset flow that also takes the country code is used
                // instead of the plain reset screen.
                String phone = edPhone.getText().toString();
                if (login1303) {
                    ResetPwdActivity.startForInit(activity, serverName, phone, edCountryCode.getText().toString());
                } else {
                    ResetPwdActivity.start(activity, serverName, phone);
                }
            }
        });

        binding.setLoginClick(new OnClickListener() {
            @Override
            public void onClick(final View v) {
                // Child-account logins go straight to login(). A main-account login runs only from
                // the update checker's onLogin callback.
                if (isAddChildAccount) {
                    login(v, isAddChildAccount);
                } else {
                    CheckUpdateManager.getInstance().checkUpdate(true, false, false, new VersionUtil.LoginListener() {
                        @Override
                        public void onLogin() {
                            login(v, isAddChildAccount);
                        }
                    });
                }

            }
        });

        binding.setOtherWayClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog matches the menu model chosen in setToolBar. The legacy path must
                // rebuild selectableList before the dialog, because the dialog clears the list
                // when dismissed.
                if (isNewExpandAccountFlag) {
                    showNewExpandAccountLoginDialog();
                } else {
                    // 1. 制造菜单
                    createLoginTypeOptions();

                    // 2. 显示菜单
                    showOtherTypeDialog();
                }

            }
        });

        binding.setRenewUserClick(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the current phone and server to registration so that screen can prefill
                // them.
                String phoneStr = edPhone.getText().toString().trim();
                String serverNameStr = serverView.getServerUrl().toString();

                Intent intent_reg = new Intent(context, RegisterActivity.class);
                intent_reg.putExtra("isAddServer", isAddChildAccount);
                intent_reg.putExtra("serverNameStr", serverNameStr);
                intent_reg.putExtra("phoneStr", phoneStr);
                intent_reg.putExtra("isFirst", false);
                startActivity(intent_reg);
            }
        });

        chEye.setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Switches between visible and masked password input. Changing the input type
                // moves the cursor, so the next step puts it back at the end of the text.
                if (isChecked) {
                    edPassword.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT);
                } else {
                    edPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }

                edPassword.setSelection(edPassword.getText().length());
            }
        });

        // One watcher is shared by all four fields. Any change re-evaluates the login button's
        // enabled state.
        TextChange textChange = new TextChange();
        edPhone.addTextChangedListener(textChange);
        serverView.getServerView().addTextChangedListener(textChange);
        edID.addTextChangedListener(textChange);
        edPassword.addTextChangedListener(textChange);

        // Update type 0 and type 1 each change the progress text during login; any other value is
        // ignored.
        DBUpdateListener listener = new DBUpdateListener() {

            @Override
            public void onUpdate(int updateType) {
                if (updateType == 0) {
                    mLoginProgressText.setText(getString(R.string.db_updating));
                } else if (updateType == 1) {
                    mLoginProgressText.setText(getString(R.string.sync_data));
                }
            }
        };

        // The listener goes to the same client that performs the login: the temporary client for a
        // child account, the main client otherwise. finish() unregisters it by passing null.
        if (isAddChildAccount) {
            SDKClient sdkClient = SettingConfig.getTempleClient();
            if (sdkClient != null) {
                sdkClient.getAuthService().observeDBUpdateListener(listener);
            }
        } else {
            IMAPPClientManager.getInstance().getIMAPPSDKClient().getAuthService().observeDBUpdateListener(listener);

        }

        //back返回
        id_bt_title_leftbutton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //登录成功  或者未开始登录，都不需要中断
                if (!loginSuccess && loginOperateID > 0) {
                    // Cancels the pending request by its operation id. finish() runs the same
                    // abort and temp-client cleanup again.
                    RequestHelper.abortLogin(loginOperateID, null);
                }

                if (isAddChildAccount) {
                    //清除掉生成的代理
                    SettingConfig.clearTempleClient();
                }
                finish();
            }
        });
    }

    private void login(View v, boolean isAddChildAccount) {
        // Hides the keyboard first so the progress views are not covered.
        Utils.hideSoftInput(context, v);
        if (isAddChildAccount) {
            // For a child account, the server's elogo from the pre-login data is checked against
            // the existing child servers, and a match stops the login with a toast.
            String curServerName = serverView.getServerUrl();
            if (CloudConstant.getChildServerNameList() != null) {
                if (CloudConstant.getChildServerNameList().contains(PreLoginUtils.getElogo(curServerName, preLoginJson))) {
                    showCustomToast(getString(R.string.check_server_fail_exist));
                    return;
                }
            }
        }
        String password = edPassword.getText().toString().trim();
        // The country code is taken from the code field even for non-phone types, but only type 1
        // uses it in userName.
        String code = CountryCodeUtils.getFixCountryCode(edCountryCode.getText().toString());
        if (currentLoginType == 1) {
            userName = code + edPhone.getNonSeparatorText().toString();
        } else {
            userName = edID.getText().toString();
        }
        // The password is trimmed before use. userName is only checked after trimming, but it is
        // sent as typed.
        if (!TextUtils.isEmpty(userName.trim()) && !TextUtils.isEmpty(password)) {
            realLogin(password);
        } else {
            ToastUtil.showShort(R.string.fail_checkEnter);
        }
    }

    /**
     * 真正执行登录请求
     *
     * @param password
     */
    private void realLogin(String password) {
        // Child accounts always log in online through the temporary client. Main accounts log in
        // online when the network is up, and offline otherwise.
        if (isAddChildAccount) {//添加子帐号不能使用离线登录
            // The list holds every child server plus the main server, so a server that is already
            // added is rejected before any client is created.
            List<String> serverlist = getAllServers();
            if (serverlist.contains(serverView.getServerUrl().trim())) {
                ToastUtil.showShort(R.string.server_added);
            } else {
                // The temporary client is reused if it exists, or created otherwise. If creation
                // fails, the screen closes, because there is nothing to log in with.
                SDKClient sdkClient = SettingConfig.getTempleClient();
                if (sdkClient == null) {
                    sdkClient = SettingConfig.createTempleClient();
                    if (sdkClient == null) {
                        finish();
                        VIMLog.e(TAG, "子帐号登录失败----client为null");
                        return;
                    }
                }
                // The progress is shown before the request so the login button cannot be pressed
                // again while it runs.
                showLoginProgress(true);

                // The returned id lets finish and the back button abort this child login.
                loginOperateID = sdkClient.getAuthService().login(currentLoginType, userName, password, serverView.getServerUrl(), new RequestCallBack<Long, Void, Void>(true) {
                    @Override
                    public void handleSuccess(Long aLong, Void aVoid, Void aVoid2) {

                        goChildMulti(aLong);
                    }

                    @Override
                    public void handleFailure(int code, String message) {
                        // On 1303 the progress stays visible and the retry state is saved
                        // before the password change screen opens.
                        if (1303 == code) {
                            //密码过期
                            login1303 = true;
                            // The retry state must be saved before the password change screen
                            // opens, because onResume reads it once that screen returns.
                            saveRetryState();
                            ModifyPasswordActivity.startActivityForResult(LoginActivity.this, ModifyPasswordActivity.LOGIN_REQCODE);
                        } else {
                            // Order matters: the base failure handling runs, the form comes back,
                            // dealLoginFail may open the image-code popup, and only then is the
                            // retry state recorded.
                            super.handleFailure(code, message);
                            showLoginProgress(false);
                            dealLoginFail(userName, code, message);
                            saveRetryState();
                        }

                    }
                });
            }
        } else {
            // Without a network, only an offline login against data stored by an earlier online
            // success is possible.
            if (NetworkUtil.isNetworkConnected()) {
                showLoginProgress(true);
                // Start time for the TrackLog entries, which record start, end and elapsed
                // milliseconds.
                final long time_login_start = System.currentTimeMillis();
                loginOperateID = RequestHelper.login(currentLoginType,
                        userName, password, serverView.getServerUrl(),
                        new RequestCallBack<Long, Void, Void>(true) {
                            @Override
                            public void handleSuccess(final Long aLong, Void aVoid, Void aVoid2) {
                                TrackLog.save("LoginActivity_RequestHelper.login()_handleSuccess:" + time_login_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_login_start));
                                // After success, the multi-account transfer dialog runs first. Its
                                // result starts an extended-field query whose result is ignored,
                                // then posts the user id to loginHandler, which calls goMain 1500
                                // ms later.
                                ExportMultiAccountDoUtil.doMultiDialog(context, new ExportMultiAccountDoUtil.MultiTransferCallBack() {
                                    @Override
                                    public void result(int state, String reason) {
                                        RequestHelper.queryExtendedField(null, -1L, new RequestCallBack<List<EnterpriseDictionary>, Void, Void>() {
                                            @Override
                                            public void handleSuccess(List<EnterpriseDictionary> enterpriseDictionaries, Void aVoid, Void aVoid2) {
                                            }
                                        });
                                        // Message.obtain reuses a pooled message. obj carries the
                                        // Long user id that loginHandler unboxes.
                                        Message msg = Message.obtain();
                                        msg.obj = aLong;
                                        loginHandler.sendMessageDelayed(msg, 1500);
                                    }
                                });
                            }

                            @Override
                            public void handleFailure(int code, String message) {
                                TrackLog.save("LoginActivity_RequestHelper.login()_handleFailure:" + time_login_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_login_start) + "," + code);
                                // Code 113 opens MainActivity directly. It skips goMain, so no
                                // offline record is stored and loginSuccess stays false.
                                if (code == 113) {
                                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                    startActivity(intent);
                                } else if (1303 == code) {
                                    //密码过期
                                    login1303 = true;
                                    saveRetryState();
                                    ModifyPasswordActivity.startActivityForResult(LoginActivity.this, ModifyPasswordActivity.LOGIN_REQCODE);
                                } else {
                                    super.handleFailure(code, message);
                                    showLoginProgress(false);
                                    dealLoginFail(userName, code, message);
                                    saveRetryState();
                                }
                            }
                        });
            } else {
                //无网络情况
                String code = CountryCodeUtils.getFixCountryCode(edCountryCode.getText().toString());

                // The name is rebuilt here in the same way as login() so the offline lookup uses
                // the same key.
                if (currentLoginType == 1) {
                    userName = code + edPhone.getNonSeparatorText().toString();
                } else {
                    userName = edID.getText().toString();
                }
                // Looks up the stored offline record by the exact name, server and login type.
                OfflineBean bean = OfflineInfoManager.getInstance().getOfflineInfo(userName, serverView.getServerUrl(), currentLoginType);

                // With no stored record, offline login is allowed only when name, server and type
                // all match the last login, and then the last login's user id is used.
                boolean offline = true;
                long userId = 0;
                LoginInfo lastLoginInfo = RequestHelper.getLastLoginInfo();
                // A stored record supplies both whether offline login is allowed and the user id.
                if (bean != null) {
                    offline = bean.isOffline();
                    userId = bean.getUserId();
                } else if (bean != null || lastLoginInfo == null || !userName.equals(lastLoginInfo.getAccount())
                        || !serverView.getServerUrl().equals(lastLoginInfo.getServer()) || currentLoginType != lastLoginInfo.getUserType()) {
                    //此次登录帐号与上次登录帐号不同。
                    ToastUtil.showShort(R.string.tip_offline_no_login);
                    return;
                } else {
                    userId = lastLoginInfo.getUserID();
                }
                // A record whose offline flag is false blocks offline login with a toast.
                if (!offline) {
                    ToastUtil.showShort(R.string.offline_login_fail_tips);
                } else {
                    showLoginProgress(true);
                    // Set before the offline request so finish() does not try to abort a login id
                    // that this path never sets.
                    loginSuccess = true;
                    final long time_offlineLogin_start = System.currentTimeMillis();
                    RequestHelper.offlineLogin(userId, password, serverView.getServerUrl(), new RequestCallBack(true) {
                        @Override
                        public void handleSuccess(Object data, Object extra1, Object extra2) {
                            TrackLog.save(LoginActivity.class.getSimpleName() + "_RequestHelper.offlineLogin()_handleSuccess:" + time_offlineLogin_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_offlineLogin_start));
                            // Marks the app as offline and keeps the typed password in
                            // UserInfoConfig.offlinePassword before MainActivity opens.
                            SettingConfig.isOffLineState = true;
                            UserInfoConfig.offlinePassword = password;
                            MainActivity.start(activity);
                        }

                        @Override
                        public void handleFailure(int code, String message) {
                            TrackLog.save(LoginActivity.class.getSimpleName() + "_RequestHelper.offlineLogin()_handleFailure:" + time_offlineLogin_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_offlineLogin_start) + "," + code);
                            super.handleFailure(code, message);
                            showLoginProgress(false);
                        }
                    });

                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Activity.onBackPressed calls finish() by default, so the temporary client is cleared
        // both here and in finish.
        if (isAddChildAccount) {
            //清除掉生成的代理
            SettingConfig.clearTempleClient();
        }

        super.onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The password change screen returns LOGIN_RESCODE rather than RESULT_OK, so its result is
        // handled inside this early-return branch.
        if (resultCode != RESULT_OK || data == null) {
            if (requestCode == ModifyPasswordActivity.LOGIN_REQCODE) {
                //关闭dialog
                showLoginProgress(false);
                //修改密码成功
                // After a password change the main account is logged out. The new password is used
                // by the retry in onResume.
                if (resultCode == ModifyPasswordActivity.LOGIN_RESCODE && !isAddChildAccount) {
                    // After a successful password change, the main account is logged out. Child
                    // accounts skip this step. The retry itself happens in onResume.
                    final long time_logout_start = System.currentTimeMillis();
                    RequestHelper.logout(new RequestCallBack() {

                        @Override
                        public void handleSuccess(Object o, Object o2, Object o3) {
                            TrackLog.save(LoginActivity.class.getSimpleName() + "_RequestHelper.logout()_handleSuccess:" + time_logout_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_logout_start));
                        }

                        @Override
                        public void handleFailure(int code, String message) {
                            TrackLog.save(LoginActivity.class.getSimpleName() + "_RequestHelper.logout()_handleFailure:" + time_logout_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_logout_start) + "," + code);
                            super.handleFailure(code, message);
                        }
                    });
                }

            }
            return;
        }

        // Only a RESULT_OK result with data reaches here; the country picker fills the code and
        // name fields.
        if (requestCode == CountryCodeActivity.REQUEST_CODE) {
            String code = data.getStringExtra("code");
            String countryNmae = data.getStringExtra("country");

            edCountryCode.setText(code);
            tvCountry.setText(countryNmae);
        }
    }

    private void goMain(long aLong) {
        // Records that this user id came through this login. Other code reads it from
        // CloudConstant.isPreEntExtendsBooleanMap.
        CloudConstant.isPreEntExtendsBooleanMap.put(aLong, true);
        //设置登录 成功标志
        loginSuccess = true;

        // Stores name, server, type and user id with offline set to true. A later offline login on
        // this device finds this record by name, server and type.
        OfflineBean bean = new OfflineBean(aLong, serverView.getServerUrl(), userName.toString(), currentLoginType, true);
        boolean insertSuccess = OfflineInfoManager.getInstance().insert(bean);
        VrvLog.i(TAG, "保存离线登录信息 " + insertSuccess);
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        startActivity(intent);

        ThirdPushHelper.checkTokens();
    }

    private void goChildMulti(long aLong) {
        // Child login success. With an invite code or a freshly registered second member, the app
        // switches to the child and opens MainActivity; otherwise it returns to
        // MultiAccountActivity.
        VIMLog.i(TAG, "子帐号登录成功---不切换");
        //设置登录 成功标志
        loginSuccess = true;

        //子帐号登录成功
        SettingConfig.setChildLoginSuccess();

        // The isInviteCode check comes before isAddSecondRegister; both lead to the same switch
        // and MainActivity start.
        if (CloudConstant.isInviteCode) {
            RequestHelper.switchChild(LoginActivity.this, aLong, true);
            MainActivity.start(LoginActivity.this);
        } else if (isAddSecondRegister) {
            //新注册返回去主页面
            RequestHelper.switchChild(LoginActivity.this, aLong, true);
            MainActivity.start(LoginActivity.this);
        } else {
            // FLAG_ACTIVITY_CLEAR_TOP brings back the existing MultiAccountActivity, and this
            // screen closes itself.
            Intent intent = new Intent(LoginActivity.this, MultiAccountActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);

            finish();
        }
    }

    /**
     * Stores the failed attempt's server, type and name for the retry in onResume.
     */
    private void saveRetryState() {
        // The server is read from serverView, so it reflects any registration prefill rather than
        // serverName.
        saveServerName = serverView.getServerUrl();
        saveUserType = currentLoginType;
        saveUsername = userName;
    }

    /**
     * 根据登录情况显示或隐藏进度条
     *
     * @param isLogin
     */
    private void showLoginProgress(boolean isLogin) {
        // While a login runs, the login button and bottom links are hidden and the progress text
        // and ball are shown; false reverses this.
        if (isLogin) {
            rlLoginBottom.setVisibility(View.INVISIBLE);
            loginBtn.setVisibility(View.INVISIBLE);
            mLoginProgressText.setVisibility(View.VISIBLE);
            mProgressBall.setVisibility(View.VISIBLE);
        } else {
            mLoginProgressText.setVisibility(View.INVISIBLE);
            mProgressBall.setVisibility(View.INVISIBLE);
            rlLoginBottom.setVisibility(View.VISIBLE);
            loginBtn.setVisibility(View.VISIBLE);
        }
    }


    private void showVerifyPop(final String url) {
        // The popup and its button handlers are built only once. Every call, including the first,
        // then requests a new image with an empty code and shows the popup.
        if (verifyPop == null || imgVerify == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.pop_verify, null);
            verifyPop = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
            verifyPop.setAnimationStyle(R.style.fade_in_off_style);
            verifyPop.setOutsideTouchable(false);
            // A transparent background drawable is set, outside touches do not close the popup,
            // and focus plus INPUT_METHOD_NEEDED let the code field open the keyboard.
            verifyPop.setBackgroundDrawable(new ColorDrawable(0));
            //申请获取焦点
            verifyPop.setFocusable(true);
            verifyPop.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
            verifyPop.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

            imgVerify = (CustomImageView) view.findViewById(R.id.img_verify);
            final EditText etVerify = (EditText) view.findViewById(R.id.et_verify);
            View tvReplace = view.findViewById(R.id.tv_replace);
            tvReplace.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Replace calls showVerifyPop again when the request succeeds. That reloads
                    // the image and shows the same popup.
                    final long time_verifyImgCode_start = System.currentTimeMillis();
                    RequestHelper.verifyImgCode(currentLoginType, userName, "", new RequestCallBack<String, Void, Void>() {
                        @Override
                        public void handleSuccess(String url, Void aVoid, Void aVoid2) {
                            TrackLog.save(LoginActivity.class.getSimpleName() + "_RequestHelper.verifyImgCode()_handleSuccess:" + time_verifyImgCode_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_verifyImgCode_start));
                            showVerifyPop(url);
                        }

                        @Override
                        public void handleFailure(int code, String message) {
                            TrackLog.save(LoginActivity.class.getSimpleName() + "_RequestHelper.verifyImgCode()_handleFailure:" + time_verifyImgCode_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_verifyImgCode_start) + "," + code);
                            super.handleFailure(code, message);
                        }
                    });
                }
            });
            View tvConfirm = view.findViewById(R.id.tv_confirm);
            tvConfirm.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    final String inputVerifyCode = etVerify.getText().toString().trim();

                    // An empty code stops the request with a toast. On success, the popup closes
                    // and the field is cleared for next time.
                    if (TextUtils.isEmpty(inputVerifyCode)) {
                        ToastUtil.showShort(R.string.fail_enterVerifyCode);
                    } else {
                        final long time_verifyImgCode_start = System.currentTimeMillis();
                        RequestHelper.verifyImgCode(currentLoginType, userName, inputVerifyCode, new RequestCallBack<String, Void, Void>() {
                            @Override
                            public void handleSuccess(String s, Void aVoid, Void aVoid2) {
                                TrackLog.save(LoginActivity.class.getSimpleName() + "_RequestHelper.verifyImgCode()_handleSuccess:" + time_verifyImgCode_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_verifyImgCode_start));
                                verifyPop.dismiss();
                                etVerify.setText("");
                            }

                            @Override
                            public void handleFailure(int code, String message) {
                                TrackLog.save(LoginActivity.class.getSimpleName() + "_RequestHelper.verifyImgCode()_handleFailure:" + time_verifyImgCode_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_verifyImgCode_start) + "," + code);
                                super.handleFailure(code, message);
                                // A 103 failure that carries a message closes the popup and opens
                                // it again with a new image.
                                if (code == 103) {
                                    if (!TextUtils.isEmpty(message)) {
                                        verifyPop.dismiss();
                                        showVerifyPop(message);
                                        ToastUtil.showShort(R.string.CODE_103);
                                    }
                                }
                            }
                        });
                    }
                }
            });
        }
        // Requests an image for the current userName and login type with an empty code.
        // handleSuccess receives a local file path.
        final long time_verifyImgCode_start = System.currentTimeMillis();
        RequestHelper.verifyImgCode(currentLoginType, userName, "", new RequestCallBack<String, Void, Void>() {
            @Override
            public void handleSuccess(String url, Void aVoid, Void aVoid2) {
                TrackLog.save(LoginActivity.class.getSimpleName() + "_RequestHelper.verifyImgCode()_handleSuccess:" + time_verifyImgCode_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_verifyImgCode_start));
                // The image view's width is fixed at 160 dp and its height keeps the file's aspect
                // ratio, treating index 0 as width and 1 as height. For example, a 200x80 file at
                // 320 px width gives 80/200*320+0.5 = 128.5, cast to 128.
                int[] imgFileSize = ImageUtil.getImgFileSize(url);
                int FixWidth = DisplayUtils.dip2px(IMApp.getAppContext(), 160);
                double FixHeight = (imgFileSize[1] + 0.0) / (double) imgFileSize[0] * FixWidth + 0.5;
                ViewGroup.LayoutParams layoutParams = imgVerify.getLayoutParams();
                layoutParams.width = FixWidth;
                layoutParams.height = (int) FixHeight;
                ImageUtil.loadLocalImg(url, imgVerify, true);
            }

            @Override
            public void handleFailure(int code, String message) {
                TrackLog.save(LoginActivity.class.getSimpleName() + "_RequestHelper.verifyImgCode()_handleFailure:" + time_verifyImgCode_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_verifyImgCode_start) + "," + code);
                super.handleFailure(code, message);
            }
        });

        // The popup is centred over contentLayout as soon as the request is sent, so the image
        // appears when the request completes.
        verifyPop.showAtLocation(contentLayout, Gravity.CENTER, 0, 0);
    }

    private void dealLoginFail(String account, int code, String url) {

        // Codes 117 and 1102 pass the failure message on as the image argument. A 1303 code clears
        // the password, marks the 1303 state and triggers the reset password link.
        switch (code) {
            case 1102:
            case 117://需要验证码
                showVerifyPop(url);
                break;
            case 1303://密码过期
                ToastUtil.showShort(R.string.CODE_1303);
                edPassword.setText("");
                //开始重置密码
                login1303 = true;
                //准备做重置密码
                chEye.setChecked(false);
                binding.tvResetPassword.performClick();
                break;
        }

        // For a child account, only a log entry is added; there is no other handling here.
        if (isAddChildAccount) {
            VIMLog.i(TAG, "子帐号登录失败");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Watches layout height changes on the root to detect the soft keyboard.
        if (keyboardLayoutListener == null) {
            keyboardLayoutListener = new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // A taller root after layout means the keyboard closed, and a shorter one means it
                // opened. Equal heights post nothing.
                if (bottom > oldBottom) {//关闭软键盘
                    Message message = Message.obtain();
                    message.what = LOGIN_SOFT_KEYBOARD_CLOSE;
                    handler.sendMessage(message);
                } else if (bottom < oldBottom) {//弹出软键盘
                    Message message = Message.obtain();
                    message.what = LOGIN_SOFT_KEYBOARD_OPEN;
                    handler.sendMessage(message);
                }
            }
        };
            rlLoginRoot.addOnLayoutChangeListener(keyboardLayoutListener);
        }

        // login1303 is set when a login fails with 1303. The retry uses the name, server and type saved
        // from that failure instead of the visible fields. UserInfoConfig.password is cleared
        // right after, so the retry fires only once per new password.
        if (login1303 && !TextUtils.isEmpty(UserInfoConfig.password)) {
            // Restores the failed attempt's type, server and name so the retry logs in with the
            // same account, whatever the form now shows.
            currentLoginType = saveUserType;
            serverView.setServerUrl(saveServerName);
            userName = saveUsername;

            // The new password is put into the field so the form matches what the retry sends.
            edPassword.setText(UserInfoConfig.password);
            savePassword = UserInfoConfig.password;

            // realLogin does not re-read the name fields on the online path, so the restored
            // userName is what gets sent.
            realLogin(savePassword);
        }


        //控件显示完成之后走这个代码
        //保存成功登录账号的数据，这里clear下
        UserInfoConfig.password = null;
    }

    /**
     * Receives the delayed message from the main-account success path. obj must hold the Long user
     * id.
     */
    private Handler loginHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The cast unboxes the Long that was put in msg.obj.
            long userId = (long) msg.obj;
            goMain(userId);
        }
    };

    /**
     * Hides the logo and bottom links while the keyboard is open so the form fits, and shows them
     * again when it closes.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case LOGIN_SOFT_KEYBOARD_CLOSE:
                    ivLoginLogo.setVisibility(View.VISIBLE);
                    rlLoginBottom.setVisibility(View.VISIBLE);
                    break;
                case LOGIN_SOFT_KEYBOARD_OPEN:
                    ivLoginLogo.setVisibility(View.GONE);
                    rlLoginBottom.setVisibility(View.GONE);
                    break;
            }
        }
    };


    /**
     * Enables the login button only when the server, the password and either the phone or the ID
     * field hold text.
     */
    class TextChange implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Both the phone and ID fields are checked whatever form is shown. For example,
            // leftover phone text with an empty ID field still enables the button in email mode,
            // and login() then rejects the empty name with a toast.
            boolean Sign1 = edPhone.getText().length() > 0;
            boolean Sign2 = serverView.getServerUrl().length() > 0;
            boolean Sign3 = edPassword.getText().length() > 0;
            boolean Sign4 = edID.getText().length() > 0;

            // Disabled whenever no name field has text, the server is empty, or the password is
            // empty.
            if (!(Sign1 || Sign4) || !Sign2 || !Sign3) {
                loginBtn.setTextColor(getResources().getColor(R.color.login_text_color));
                loginBtn.setBackgroundResource(R.drawable.shape_btn_press);
                loginBtn.setClickable(false);
                loginBtn.setEnabled(false);
            } else {
                loginBtn.setTextColor(getResources().getColor(R.color.color_white));
                loginBtn.setBackgroundResource(R.drawable.shape_btn_normal);
                loginBtn.setClickable(true);
                loginBtn.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }


    /**
     * 设置邮箱方式登录界面
     *
     * @param lastLoginInfo
     */
    private void setEmailLoginView(LoginInfo lastLoginInfo) {
        // Switches to the email form (type 3): the ID field is shown, phone and country are
        // hidden, and the password is cleared.
        id_tv_title_appname.setText(getString(R.string.email_login));
        currentLoginType = 3;
        llCountry.setVisibility(View.GONE);
        llPhone.setVisibility(View.GONE);
        llID.setVisibility(View.VISIBLE);
        mOtherLoginImg.setImageResource(R.mipmap.login_mail);
        edID.setHint(R.string.email_no);
        // The email address input variation gives the ID field an email keyboard.
        edID.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
        edPassword.setText("");

        if (lastLoginInfo != null) {
            edID.setText(lastLoginInfo.getAccount());
        } else {
            edID.setText("");
        }
    }

    /**
     * 设置豆豆方式登录界面
     *
     * @param lastLoginInfo
     */
    private void setDoodLoginView(LoginInfo lastLoginInfo) {
        // Switches to the dood form (type 6) with plain text input in the ID field.
        id_tv_title_appname.setText(getString(R.string.doudou_login));
        currentLoginType = 6;
        llCountry.setVisibility(View.GONE);
        llPhone.setVisibility(View.GONE);
        llID.setVisibility(View.VISIBLE);
        mOtherLoginImg.setImageResource(R.mipmap.more_login_username2x);
        edID.setHint(R.string.doudou_no);
        edID.setInputType(InputType.TYPE_CLASS_TEXT);
        edPassword.setText("");

        if (lastLoginInfo != null) {
            edID.setText(lastLoginInfo.getAccount());
        } else {
            edID.setText("");
        }
    }

    /**
     * 设置手机方式登录界面
     *
     * @param lastLoginInfo
     */
    private void setPhoneLoginView(LoginInfo lastLoginInfo) {
        // Switches to the phone form (type 1). With a last login, the country name, formatted
        // phone and code come from it; otherwise the default country name is shown and the phone
        // is cleared.
        currentLoginType = 1;
        llCountry.setVisibility(View.VISIBLE);
        llPhone.setVisibility(View.VISIBLE);
        llID.setVisibility(View.GONE);
        edPassword.setText("");
        edPhone.setHint(getString(R.string.phone_no));
        id_tv_title_appname.setText(getString(R.string.phone_login));


        VrvLog.e("lastLoginInfo:" + lastLoginInfo);
        if (lastLoginInfo != null) {
            // The nation value gives both the country name and, through cutDownZero, the code
            // shown in the code field.
            tvCountry.setText(CountryCodeUtils.getCountryName(lastLoginInfo.getNation(), "string", context));
            edPhone.setText(UserInfoConfig.showPhone(lastLoginInfo.getAccount()));
            edCountryCode.setText(CountryCodeUtils.cutDownZero(lastLoginInfo.getNation()));

        } else {
            tvCountry.setText(R.string.CC_0086);
            edPhone.setText("");
        }

    }

    /**
     * 设置第三方方式登录界面
     */
    private void setOtherLoginView(byte loginType, LoginInfo lastLoginInfo) {
        // Shows the ID form for types 4, 5 and 7 and labels it from entExtends. A single entry
        // becomes the hint, and also the title in Chinese; several entries use the generic
        // other-login strings. Non-Chinese locales show the register string as the title.
        currentLoginType = loginType;
        llCountry.setVisibility(View.GONE);
        llPhone.setVisibility(View.GONE);
        llID.setVisibility(View.VISIBLE);
        mOtherLoginImg.setImageResource(R.mipmap.more_login_username2x);

        boolean mask = false;
        String[] filed = null;
        try {
            // For example, "A" gives one part, so the title is A in Chinese and the hint is A;
            // "A,B" gives two parts, so the title is other_login and the hint is other_no.
            filed = entExtendsFiled.split(",");
            if (filed != null) {
                if (filed.length == 1) {
                    if (!Utils.isZhLanguage(this)) {
                        id_tv_title_appname.setText(getString(R.string.register));
                    } else {
                        id_tv_title_appname.setText(filed[0]);
                    }
                    edID.setHint(filed[0]);
                } else {
                    if (!Utils.isZhLanguage(this)) {
                        id_tv_title_appname.setText(getString(R.string.register));
                    } else {
                        id_tv_title_appname.setText(getString(R.string.other_login));
                    }
                    edID.setHint(getString(R.string.other_no));
                }
            }

        } catch (PatternSyntaxException e) {
            e.printStackTrace();
        } finally {
            if (mask) {
                if (filed.length == 1) {
                    if (!Utils.isZhLanguage(this)) {
                        id_tv_title_appname.setText(getString(R.string.register));
                    } else {
                        id_tv_title_appname.setText(filed[0]);
                    }
                    edID.setHint(filed[0]);
                } else {
                    if (!Utils.isZhLanguage(this)) {
                        id_tv_title_appname.setText(getString(R.string.register));
                    } else {
                        id_tv_title_appname.setText(getString(R.string.other_login));
                    }
                    edID.setHint(getString(R.string.other_no));
                }
            }
        }

        // Plain text input; the password is cleared and the last account is shown only when the
        // caller passed one.
        edID.setInputType(InputType.TYPE_CLASS_TEXT);
        edPassword.setText("");
        if (lastLoginInfo != null) {
            edID.setText(lastLoginInfo.getAccount());
        } else {
            edID.setText("");
        }

    }

    /**
     * 弹出密码登陆方式选择
     */
    private void showOtherTypeDialog() {

        // Nothing is shown unless createLoginTypeOptions has just filled the list. Its numbers are
        // menu rows (1 phone, 2 email, 3 dood, 4 other), not login types.
        if (selectableList == null || selectableList.size() <= 0) {
            return;
        }

        // Each row is hidden unless its menu number is in selectableList. A tap on a row goes
        // through responseClickLoginTypMenu, which also closes the sheet.
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);

        View menuView = LayoutInflater.from(context).inflate(R.layout.layout_login_menu, null);

        LinearLayout phone_login = (LinearLayout) menuView.findViewById(R.id.phone_login);
        phone_login.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                responseClickLoginTypMenu(1, bottomSheetDialog);
            }
        });
        // The int literal is boxed to an Integer, so contains compares by value.
        if (!selectableList.contains(1)) {
            phone_login.setVisibility(View.GONE);
        }

        LinearLayout email_login = (LinearLayout) menuView.findViewById(R.id.email_login);
        email_login.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                responseClickLoginTypMenu(2, bottomSheetDialog);
            }
        });
        if (!selectableList.contains(2)) {
            email_login.setVisibility(View.GONE);
        }

        LinearLayout doudou_login = (LinearLayout) menuView.findViewById(R.id.doudou_login);
        doudou_login.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                responseClickLoginTypMenu(3, bottomSheetDialog);
            }
        });
        if (!selectableList.contains(3)) {
            doudou_login.setVisibility(View.GONE);
        }

        LinearLayout number_login = (LinearLayout) menuView.findViewById(R.id.number_login);
        TextView tv_other_login = (TextView) menuView.findViewById(R.id.tv_other_login);
        number_login.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                responseClickLoginTypMenu(4, bottomSheetDialog);
            }
        });
        if (!selectableList.contains(4)) {
            number_login.setVisibility(View.GONE);
        } else {
            // The other row's label uses the same rule as setOtherLoginView: a single entExtends
            // entry shows its own text, several entries show the generic string.
            boolean mask = false;
            String[] filed = null;
            try {
                filed = entExtendsFiled.split(",");
                if (filed != null) {
                    if (filed.length == 1) {
                        tv_other_login.setText(filed[0]);
                    } else {
                        tv_other_login.setText(getString(R.string.other_login));
                    }
                }

            } catch (PatternSyntaxException e) {
                e.printStackTrace();
            } finally {
                if (mask) {
                    if (filed.length == 1) {
                        tv_other_login.setText(filed[0]);
                    } else {
                        tv_other_login.setText(getString(R.string.other_login));
                    }
                }
            }
        }

        menuView.findViewById(R.id.login_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });

        bottomSheetDialog.setContentView(menuView);

        // Clearing on dismiss means the list must be rebuilt before every showing.
        bottomSheetDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                selectableList.clear();
            }
        });

        bottomSheetDialog.show();
    }

    /**
     * Menu rows for the legacy dialog; createLoginTypeOptions rebuilds it on each open.
     */
    private ArrayList<Integer> selectableList;

    /**
     * 创建其它登录方式的菜单选项
     */
    private void createLoginTypeOptions() {
        // Turns menuOption into menu rows, leaving out the current login type. For example, with
        // the current type 1 and options {phonelogin:1, emaillogin:3, customlogin:7}, the list
        // becomes 2 and 4, in HashMap order.
        selectableList = new ArrayList<>();
        selectableList.clear();

        Iterator<String> iterator = menuOption.keySet().iterator();
        while (iterator.hasNext()) {

            String key = iterator.next();
            byte value = menuOption.get(key);

            // Skipping the current type keeps the form that is already shown out of the menu.
            if (currentLoginType == value) {
                continue;
            } else {
                // Types 7, 4, 5 and TYPE_OTHER all share row 4. Values without a case add nothing.
                switch (value) {
                    case 1:
                        selectableList.add(1);
                        break;
                    case 3:
                        selectableList.add(2);
                        break;
                    case 6:
                        selectableList.add(3);
                        break;
                    case 7:
                    case 4:
                    case 5:
                    case TYPE_OTHER:
                        selectableList.add(4);
                        break;
                }
            }
        }


    }


    /**
     * 用于展示新的拓展登录逻辑
     *
     * @param lastLoginInfo
     */
    private void setNewExpandAccountLoginView(byte loginType, LoginInfo lastLoginInfo, String addValue) {
        // Shows the ID form for an expand-account type, using addValue as the hint and as the
        // Chinese title. An empty addValue falls back to the generic other-login strings.
        currentLoginType = loginType;
        llCountry.setVisibility(View.GONE);
        llPhone.setVisibility(View.GONE);
        llID.setVisibility(View.VISIBLE);
        mOtherLoginImg.setImageResource(R.mipmap.more_login_username2x);

        // An empty addValue happens when setViews passes "" for phone type 1, or when a map lookup
        // returns nothing.
        if (TextUtils.isEmpty(addValue)) {
            if (!Utils.isZhLanguage(this)) {
                id_tv_title_appname.setText(getString(R.string.register));
            } else {
                id_tv_title_appname.setText(getString(R.string.other_login));
            }
            edID.setHint(getString(R.string.other_no));
        } else {
            if (!Utils.isZhLanguage(this)) {
                id_tv_title_appname.setText(getString(R.string.register));
            } else {
                id_tv_title_appname.setText(addValue);
            }
            edID.setHint(addValue);
        }

        edID.setInputType(InputType.TYPE_CLASS_TEXT);
        edPassword.setText("");
        if (lastLoginInfo != null) {
            edID.setText(lastLoginInfo.getAccount());
        } else {
            edID.setText("");
        }

    }


    private void showNewExpandAccountLoginDialog() {

        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(context);

        View menuView = LayoutInflater.from(context).inflate(R.layout.layout_expand_login_menu, null);
        final List<ExpandAccount> list = new ArrayList<>();
        // Keys are compared as strings with currentLoginType + "". For example, with the current
        // type 1 and keys "1", "7", "9", the list holds 7 and 9.
        for (int i = 0; i < expandAccountList.size(); i++) {
            if (!expandAccountList.get(i).getKey().equals(currentLoginType + "")) {
                list.add(expandAccountList.get(i));
            }
        }

        MyExpandAccountAdapter mExpandAccountAdapter = new MyExpandAccountAdapter(this, list);
        ScrollDisabledListView mListView = (ScrollDisabledListView) menuView.findViewById(R.id.lv_expand_account);
        mListView.setAdapter(mExpandAccountAdapter);
        Utils.setListViewHeightBasedOnChildren(mListView);
        menuView.findViewById(R.id.login_cancel).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheetDialog.dismiss();
            }
        });


        ((ListView) (menuView.findViewById(R.id.lv_expand_account))).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped entry's key becomes the login type, narrowed to a byte, and its value
                // becomes the label. An entry with an empty key only closes the sheet.
                ExpandAccount mExpandAccount = list.get(position);
                if (!TextUtils.isEmpty(mExpandAccount.getKey())) {
                    setLoginViewByType((byte) Integer.parseInt(mExpandAccount.getKey()), null, list.get(position).getValue());
                }
                bottomSheetDialog.dismiss();
            }
        });

        bottomSheetDialog.setContentView(menuView);
        bottomSheetDialog.show();


    }


    private void responseClickLoginTypMenu(int type, BottomSheetDialog bottomSheetDialog) {
        // Translates a menu row back to a login form. Row 4 always uses type 7, and any unknown
        // row falls back to phone.
        switch (type) {
            case 1:
                setPhoneLoginView(null);
                break;
            case 2:
                setEmailLoginView(null);
                break;
            case 3:
                setDoodLoginView(null);
                break;
            case 4:
                // Every type in row 4 is shown as type 7, so the login sends 7 even if menuOption
                // held 4 or 5.
                setOtherLoginView((byte) 7, null);
                break;
            default:
                setPhoneLoginView(null);
                break;
        }

        bottomSheetDialog.dismiss();
    }

    @Override
    public void finish() {
        // The abort, temp-client cleanup and listener removal run on every close path, because
        // they are placed here rather than in a single handler.
        super.finish();
        // Same rule as the title back button: abort only an unfinished login that actually
        // started.
        if (!loginSuccess && loginOperateID > 0) {
            RequestHelper.abortLogin(loginOperateID, null);
        }

        if (isAddChildAccount) {
            //清除掉生成的代理
            SettingConfig.clearTempleClient();
        }

        // Passing null to observeDBUpdateListener removes the progress listener registered in
        // setListener.
        if (isAddChildAccount) {
            SDKClient sdkClient = SettingConfig.getTempleClient();
            if (sdkClient != null) {
                sdkClient.getAuthService().observeDBUpdateListener(null);
            }
        } else {
            SDKClient sdkClient = IMAPPClientManager.getInstance().getIMAPPSDKClient();
            sdkClient.getAuthService().observeDBUpdateListener(null);
        }
    }

    @NonNull
    private List<String> getAllServers() {
        // Collects the server of every child account and then the main account. The result is
        // never empty, because the main server is always added.
        List<Account> childAccount = RequestHelper.getChildAccount();
        List<String> serverlist = new ArrayList<>();
        if (childAccount != null) {
            Account account;
            int len = childAccount.size();
            for (int index = 0; index < len; index++) {
                account = childAccount.get(index);
                serverlist.add(account.getServerInfo());
            }
        }

        // getMainAccount must return an account here; its server is added last.
        Account mainAccount = RequestHelper.getMainAccount();
        serverlist.add(mainAccount.getServerInfo());
        return serverlist;
    }

    @Override
    protected void onDestroy() {
        // With an invite code active, a broadcast is sent on the way out so receivers can react to
        // the server change.
        if (CloudConstant.isInviteCode) {
            context.sendBroadcast(new Intent("com.evvonex.sdk.ACTION_CHANGE_SERVER_INVTIE_ADD_FRIEND"));
        }
        super.onDestroy();
    }
}
