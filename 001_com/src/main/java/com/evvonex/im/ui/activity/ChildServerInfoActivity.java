/*
 * Shows one child server account: avatar, name@server, online state, remark and three notification
 * switches, and lets the user switch to it, log it in or out, delete it, edit its remark and
 * change which messages it receives. A static start overload keeps the launching context in
 * multiContext and passes the account and flags as extras. setToolBar reads the extras, setViews
 * fills the views and registers a broadcast receiver, and setListener wires the buttons and an
 * account-list listener. Login first tries autoLogin and falls back to the password dialog in
 * login. onDestroy removes the listener and the receiver.
 */
package com.evvonex.im.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.IMApp;
import com.evvonex.im.MainActivity;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.LegendLoginRecord;
import com.evvonex.im.bean.PrepareLoginResponse;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.databinding.ActivityServerInfoBinding;
import com.evvonex.im.ui.activity.setting.NewMessageSettingActivity;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.utils.CutServerManager;
import com.evvonex.im.utils.DialogUtil;
import com.evvonex.im.utils.PreLoginUtils;
import com.evvonex.im.utils.StringUtil;
import com.evvonex.im.utils.ThirdPush.ThirdPushHelper;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.imsdk.ClientManager;
import com.evvonex.imsdk.listener.ListChangeListener;
import com.evvonex.imsdk.model.Account;
import com.evvonex.imsdk.model.AuthService;
import com.evvonex.imsdk.model.ItemModel;
import com.evvonex.imsdk.model.SDKClient;

import java.util.ArrayList;
import java.util.List;

/**
 * 子服务器信息
 */
public class ChildServerInfoActivity extends BaseBindingActivity {

    //子账号信息
    private static Account account;

    /**
     * Inflated by loadContentLayout; findViews reads its child views, so it needs
     * loadContentLayout to have run first.
     */
    private ActivityServerInfoBinding binding;
    private CustomImageView iconView;
    private TextView nameView;
    private TextView tvOnline;
    private TextView tvRemark;//备注信息
    private TextView mSwitchBtn;//切换
    private TextView mLoginBtn;//登录或者注销


    /**
     * Intent extra keys: EXTRA_DATA carries the Parcelable Account, and the other two carry
     * boolean flags read back in setToolBar.
     */
    private static final String EXTRA_DATA = "extra_account";
    private static final String EXTRA_DATA_LOGIN = "extra_account_login";
    /**
     * Static, so every instance shares it; setToolBar overwrites it from the intent, and it
     * becomes false when the extra is absent.
     */
    private static boolean isLogin = false;

    private static final String EXTRA_DATA_INVITE = "extra_account_invite";
    /**
     * Set by the invite overload of start; it makes onResume log in or out at once and changes
     * where a successful login leads.
     */
    private boolean isFromInvite = false;
    private boolean isRealLogin = false;

    /**
     * The three notification switches, read from the account's receive-type string in
     * initNoticeMode and written back in the same order by doUpdateAccount.
     */
    private boolean isAllChecked = false;
    private boolean isVSignChecked = false;
    private boolean isAboutMeChecked = false;

    /**
     * Context of the most recent start call; close and the switch and delete handlers cast it to
     * MultiAccountActivity to refresh that screen's list.
     */
    private static Context multiContext;

    //切换多服务器
    public static void start(Context context, Account account) {
        // A null account starts nothing, so the screen is only opened with an account to show.
        if (account != null) {
            multiContext = context;
            Intent intent = new Intent(context, ChildServerInfoActivity.class);
            intent.putExtra(EXTRA_DATA, account);
            context.startActivity(intent);
        }
    }

    /**
     * Same as the first overload, plus the invite flag that routes login results to the invite
     * flow.
     */
    public static void start(boolean isFromInvite, Context context, Account account) {
        if (account != null) {
            multiContext = context;
            Intent intent = new Intent(context, ChildServerInfoActivity.class);
            intent.putExtra(EXTRA_DATA, account);
            intent.putExtra(EXTRA_DATA_INVITE, isFromInvite);
            context.startActivity(intent);
        }
    }

    //登录子账号
    public static void start(Context context, Account account, boolean isLogin) {
        // Adds the login flag, which makes onResume and updateView call
        // CutServerManager.switchOrLogin for this account.
        if (account != null) {
            multiContext = context;
            Intent intent = new Intent(context, ChildServerInfoActivity.class);
            intent.putExtra(EXTRA_DATA, account);
            intent.putExtra(EXTRA_DATA_LOGIN, isLogin);
            context.startActivity(intent);
        }
    }

    @Override
    protected void setToolBar() {
        // Besides the title, this reads the launch extras into the account and flag fields that
        // setViews and the click handlers use.
        toolbar.setTitle(R.string.multi_server_manage);
        account = getIntent().getParcelableExtra(EXTRA_DATA);
        isLogin = getIntent().getBooleanExtra(EXTRA_DATA_LOGIN, false);
        isFromInvite = getIntent().getBooleanExtra(EXTRA_DATA_INVITE, false);
    }

    @Override
    protected void loadContentLayout() {
        // The last argument attaches the inflated layout to contentLayout, so no separate addView
        // is needed.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_server_info, contentLayout, true);
    }

    @Override
    protected void findViews() {
        iconView = binding.imgInfoIcon;
        nameView = binding.tvInfoNick;
        tvOnline = binding.tvInfoOnline;
        tvRemark = binding.tvRemark;
        mSwitchBtn = binding.tvSwitch;
        mLoginBtn = binding.tvLogin;
    }

    @Override
    protected void setViews() {

        // With no account, nothing is filled in and the switch-server receiver is not registered.
        if (account != null) {

            UserInfoConfig.loadHeadByGender(account.getAvatar(), iconView, (byte) account.getGender());
            // The trimmed server text goes after the name, giving a label of the form name@server.
            String server = account.getServerInfo().trim();
            String username = account.getName();

            nameView.setText(username + "@" + server);

            // The online state sets both the label text and colour here and, below, whether the
            // button offers login or logout.
            if (account.isOnline()) {
                tvOnline.setText("[" + getString(R.string.online) + "]");
                tvOnline.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.multi_server_online));
            } else {
                tvOnline.setText("[" + context.getString(R.string.offline) + "]");
                tvOnline.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.multi_server_offline));
            }

            tvRemark.setText(account.getRemark());
            if (account.isOnline()) {
                mLoginBtn.setText(R.string.logout_child_account);
            } else {
                mLoginBtn.setText(R.string.login_child_account);
            }


            initNoticeMode();

            // The receiver closes this screen when a server switch is broadcast; onDestroy
            // unregisters it.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("com.evvonex.sdk.ACTION_SWITCH_SERVER");
            registerReceiver(switchServerBR, intentFilter);
        }
    }

    //设置通知模式
    private void initNoticeMode() {
        // Only the first record parsed from the account's extend data is used. Its receive type is
        // a three-character string: position 0 means all messages, 1 means @me and # messages, 2
        // means only @me messages. When it is missing or empty, "011" is used, giving all off and
        // the other two on.
        List<LegendLoginRecord> legendLoginRecords = LegendLoginRecord.getLegendLoginRecord(account.getExtend());
        String receiveType = "";
        if (StringUtil.isNoEmpty(legendLoginRecords)) {
            LegendLoginRecord legendLoginRecord = legendLoginRecords.get(0);
            receiveType = legendLoginRecord.getRevicetype();
        }
        if (StringUtil.isEmpty(receiveType)) {
            receiveType = "011";//默认接收@我的消息
        }
        // When the first character is '1', the other two switches are shown off whatever their
        // characters say, so "111" reads as all only. Otherwise characters 1 and 2 are read, so
        // the string must then have at least three characters.
        isAllChecked = '1' == receiveType.charAt(0);
        isVSignChecked = false;
        isAboutMeChecked = false;
        if (!isAllChecked) {//接收全部的消息后，屏蔽后面两种的接收
            isVSignChecked = '1' == receiveType.charAt(1);
            isAboutMeChecked = '1' == receiveType.charAt(2);
        }

        binding.ivAll.setImageResource((isAllChecked) ? R.mipmap.switch_on : R.mipmap.switch_off);
        binding.ivV.setImageResource((isVSignChecked) ? R.mipmap.switch_on : R.mipmap.switch_off);
        binding.ivAbout.setImageResource((isAboutMeChecked) ? R.mipmap.switch_on : R.mipmap.switch_off);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The invite flow toggles the login state as soon as the screen resumes: an online account
        // is logged out, an offline one is logged in. With no SDK client for the ID, the method
        // returns early and the isLogin step below is skipped too.
        if (isFromInvite) {
            final SDKClient client = ClientManager.indexByID(account.getID());
            if (client == null) {
                return;
            }
            if (account.isOnline()) {
                logout(client);
            } else {
                autoLogin(client.getAuthService());
            }
        }

        if (isLogin) {
            CutServerManager.switchOrLogin(this, account, false);
        }

    }

    //更新页面
    private void updateView() {
        // Fetches the child accounts again and replaces the static account with the entry whose ID
        // matches, then redraws. The loop stops at the first match; with no match, the view stays
        // as it was.
        List<Account> list = RequestHelper.getChildAccount();
        for (Account tmpAccount : list) {
            if (tmpAccount.getID() == account.getID()) {
                account = tmpAccount;
                setViews();
                //切换服务器
                if (isLogin) {
                    CutServerManager.switchOrLogin(ChildServerInfoActivity.this, account, false);
                }
                break;
            }
        }
    }

    @Override
    protected void setListener() {

        //实时通知--监听子账号的在线状态
        notifyListener();

        binding.setSwitchAccount(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //账号切换
                if (account != null) {

                    // The prepare-login response is only used to supply the getElogo value shown
                    // in the refusal toast.
                    PrepareLoginResponse prepareLoginResponse = PreLoginUtils.getPrepareLoginSwitch(account.getID());

                    boolean isAllowMulti = PreLoginUtils.isChildAllowMulti(account.getID());
                    // When the child account does not allow multiple logins, switching is refused
                    // with a toast. Otherwise switchChild runs, then push tokens are rechecked and
                    // the screen finishes. Outside the invite flow, the list in multiContext is
                    // refreshed first; if multiContext is null, the screen stays open after
                    // switching.
                    if (!isAllowMulti) {
                        ToastUtil.showShort(context.getString(R.string.multi_server_switch, prepareLoginResponse.getElogo()));
                    } else {
                        RequestHelper.switchChild(ChildServerInfoActivity.this, account.getID(), false);
                        if (isFromInvite) {
                            ThirdPushHelper.checkTokens();
                            finish();
                        } else {
                            if (multiContext != null) {
                                MultiAccountActivity multiAccountActivity = (MultiAccountActivity) multiContext;
                                multiAccountActivity.updateView();
                                ThirdPushHelper.checkTokens();
                                finish();
                            }
                        }
                    }
                }
            }
        });

        binding.setLoginAccount(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles login: an online account is logged out and an offline one goes through
                // autoLogin. Nothing happens when no SDK client exists for the ID.
                final SDKClient client = ClientManager.indexByID(account.getID());
                if (client != null) {
                    if (account.isOnline()) {
                        logout(client);
                    } else {
                        autoLogin(client.getAuthService());
                    }
                }
            }
        });

        //删除子账号
        binding.setDeleteAccount(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The child client's notification listener is cancelled before the account is
                // removed. The account list screen is refreshed unless the invite flow opened this
                // screen, and then this screen closes.
                SDKClient client = ClientManager.indexByID(account.getID());
                if (client != null) {
                    client.cancelNotificationListener();
                }
                RequestHelper.removeChild(account.getID());
                if (!isFromInvite) {
                    MultiAccountActivity multiAccountActivity = (MultiAccountActivity) multiContext;
                    multiAccountActivity.updateView();
                }
                finish();

            }
        });

        //子账号--修改备注
        binding.rlPersonalRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateRemark();
            }
        });

        //接收全部消息
        binding.ivAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switches below can only change while the account is online; otherwise a
                // toast explains why.
                if (!account.isOnline()) {
                    ToastUtil.showShort(R.string.off_line_oper);
                    return;
                }
                // A tap is ignored when "all" is the only switch on, so "all" cannot be switched
                // off directly, which would leave nothing selected. Turning it on clears the other
                // two, for example 010 becomes 100.
                if (isAllChecked && !isAboutMeChecked && !isVSignChecked) {
                    return;
                }
                isAllChecked = !isAllChecked;
                binding.ivAll.setImageResource((isAllChecked) ? R.mipmap.switch_on : R.mipmap.switch_off);
                if (isAllChecked) {
                    isVSignChecked = false;
                    isAboutMeChecked = false;
                    binding.ivV.setImageResource(R.mipmap.switch_off);
                    binding.ivAbout.setImageResource(R.mipmap.switch_off);
                }
                doUpdateAccount();
            }
        });


        //只接收@我的消息
        binding.ivAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!account.isOnline()) {
                    ToastUtil.showShort(R.string.off_line_oper);
                    return;
                }
                // The tap is ignored only when @me is the sole switch on. Otherwise it toggles @me
                // and forces "all" off, for example 100 becomes 001 and 011 becomes 010.
                if (isAllChecked || isVSignChecked || !isAboutMeChecked) {
                    isAboutMeChecked = !isAboutMeChecked;
                    isAllChecked = false;
                    binding.ivAll.setImageResource(R.mipmap.switch_off);
                    binding.ivAbout.setImageResource((isAboutMeChecked) ? R.mipmap.switch_on : R.mipmap.switch_off);
                    doUpdateAccount();
                }

            }
        });


        //接收@我和#的消息
        binding.ivV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!account.isOnline()) {
                    ToastUtil.showShort(R.string.off_line_oper);
                    return;
                }
                // Same rule as the @me switch: ignored only when it is the sole switch on. For
                // example 100 becomes 010 and 011 becomes 001.
                if (isAllChecked || isAboutMeChecked || !isVSignChecked) {
                    isVSignChecked = !isVSignChecked;
                    isAllChecked = false;
                    binding.ivAll.setImageResource(R.mipmap.switch_off);
                    binding.ivV.setImageResource((isVSignChecked) ? R.mipmap.switch_on : R.mipmap.switch_off);
                    doUpdateAccount();
                }
            }
        });

    }


    /**
     * Kept in a field so that onDestroy can pass the same instance when removing it.
     */
    private ListChangeListener changeListener;

    /**
     * Extend样式
     * 1：是否接收全部的消息
     * 2：是否接收@我和#的消息
     * 3：是否接收@我的消息
     */
    private void notifyListener() {
        // Only a data change matters: it calls updateView, which reloads the account and redraws.
        // Item-level changes are ignored.
        changeListener = new ListChangeListener() {
            @Override
            public void notifyDataChange() {
                updateView();

            }

            @Override
            public void notifyItemChange(int i, ItemModel itemModel) {

            }
        };
        // Observes the main app client's account service; true registers here and false in
        // onDestroy removes it.
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getAccountService().observeListener(changeListener, true);
    }

    //设置备注信息
    private void updateRemark() {
        // Blank or whitespace-only input gives an error toast and sends nothing. Otherwise the
        // untrimmed remark is sent through the child client's account service, and nothing is sent
        // when no client exists for the ID.
        MaterialDialog.ButtonCallback callback = new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);
                String remark = dialog.getInputEditText().getText().toString();
                if (TextUtils.isEmpty(remark.trim())) {
                    ToastUtil.showShort(R.string.input_is_error);
                } else {
                    SDKClient client = ClientManager.indexByID(account.getID());
                    if (client != null) {
                        client.getAccountService().updateRemark(account.getID(), remark);
                    }
                }
            }
        };
        // The input dialog is pre-filled with the current remark.
        DialogUtil.buildInputDialog(context, context.getString(R.string.server_info_remark), "", account.getRemark(), 12, null, callback).show();

    }

    /**
     * Encodes the three switches into the same three-character string initNoticeMode reads. For
     * example, all off with the other two on gives "011". The string is wrapped in a single
     * LegendLoginRecord as JSON and sent as the extend data of a fresh Account carrying only that
     * field.
     */
    private void doUpdateAccount() {
        try {
            StringBuffer receiveMsgType = new StringBuffer();
            receiveMsgType.append((isAllChecked) ? '1' : '0');
            receiveMsgType.append((isVSignChecked) ? '1' : '0');
            receiveMsgType.append((isAboutMeChecked) ? '1' : '0');
            Account info = new Account();
            List<LegendLoginRecord> loginRecords = new ArrayList<>();
            LegendLoginRecord loginRecord = new LegendLoginRecord();
            loginRecord.setRevicetype(receiveMsgType.toString());
            loginRecords.add(loginRecord);
            info.setExtend(LegendLoginRecord.toJson(loginRecords));

            // The start time lets the TrackLog entries record start, end and elapsed milliseconds
            // of the request.
            long time_updateAccountInfo_start = System.currentTimeMillis();
            // If no client exists for the ID, the exception thrown here is swallowed by the catch
            // below, so nothing is sent and no toast appears.
            ClientManager.indexByID(account.getID()).getUserService().updateAccountInfo(info, new RequestCallBack(true, context) {
                @Override
                public void handleSuccess(Object data, Object extra1, Object extra2) {

                    TrackLog.save(NewMessageSettingActivity.class.getSimpleName() + "_RequestHelper.updateAccountInfo()_handleSuccess:" + time_updateAccountInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_updateAccountInfo_start));
                    ToastUtil.showShort(R.string.tip_operate_success);
                }

                @Override
                public void handleFailure(int errorCode, String message) {
                    TrackLog.save(NewMessageSettingActivity.class.getSimpleName() + "_RequestHelper.updateAccountInfo()_handleFailure:" + time_updateAccountInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_updateAccountInfo_start) + "," + errorCode);

                    super.handleFailure(errorCode, message);
                    ToastUtil.showShort(R.string.tip_operate_failed);
                }
            });

        } catch (Exception ex) {

        }
    }

    private void autoLogin(final AuthService service) {
        // Tries to log the child in without a password; a failure falls through to the password
        // dialog in login.
        long time_autoLoginChild_start = System.currentTimeMillis();
        RequestHelper.autoLoginChild(service, account.getID(), account.getServerInfo(), new RequestCallBack<Long, Void, Void>(true, this) {
            @Override
            public void handleSuccess(Long aLong, Void aVoid, Void aVoid2) {
                TrackLog.save(ChildServerInfoActivity.class.getSimpleName() + "_RequestHelper.autoLoginChild()_handleSuccess:" + time_autoLoginChild_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_autoLoginChild_start));

                // In the invite flow, success leads to the same multi-login check as the switch
                // button. When it passes, the app switches to the child, rechecks push tokens,
                // opens MainActivity and closes this screen. Otherwise the screen just closes.
                if (isFromInvite) {
                    if (account != null) {
                        PrepareLoginResponse prepareLoginResponse = PreLoginUtils.getPrepareLoginSwitch(account.getID());

                        boolean isAllowMulti = PreLoginUtils.isChildAllowMulti(account.getID());
                        if (!isAllowMulti) {
                            ToastUtil.showShort(context.getString(R.string.multi_server_switch, prepareLoginResponse.getElogo()));
                        } else {
                            RequestHelper.switchChild(ChildServerInfoActivity.this, account.getID(), false);
                            ThirdPushHelper.checkTokens();
                            MainActivity.start(ChildServerInfoActivity.this);
                            finish();
                        }
                    }
                } else {
                    ChildServerInfoActivity.this.finish();
                }
            }

            @Override
            public void handleFailure(int errorCode, String message) {
                TrackLog.save(ChildServerInfoActivity.class.getSimpleName() + "_RequestHelper.autoLoginChild()_handleFailure:" + time_autoLoginChild_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_autoLoginChild_start) + "," + errorCode);
                // Any auto-login failure, whatever the error code, falls back to asking for the
                // password.
                ChildServerInfoActivity.this.login(service);
            }
        });
    }

    private void login(final AuthService service) {
        MaterialDialog.ButtonCallback callback = new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);
                // The password is trimmed before it is sent together with the account name, server
                // and user type.
                final String password = dialog.getInputEditText().getText().toString().trim();
                long time_loginChild_start = System.currentTimeMillis();
                RequestHelper.loginChild(service, account.getAccount(), password, account.getServerInfo(), account.getUserType(), new RequestCallBack<Long, Void, Void>(true, ChildServerInfoActivity.this) {
                    @Override
                    public void handleSuccess(Long aLong, Void aVoid, Void aVoid2) {
                        TrackLog.save(ChildServerInfoActivity.class.getSimpleName() + "_RequestHelper.loginChild()_handleSuccess:" + time_loginChild_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_loginChild_start));

                        // In the invite flow, success switches to the child when multiple logins
                        // are allowed, but unlike autoLogin it does not open MainActivity. Outside
                        // the invite flow, close refreshes the list and finishes.
                        if (isFromInvite) {
                            if (account != null) {
                                PrepareLoginResponse prepareLoginResponse = PreLoginUtils.getPrepareLoginSwitch(account.getID());

                                boolean isAllowMulti = PreLoginUtils.isChildAllowMulti(account.getID());
                                if (!isAllowMulti) {
                                    ToastUtil.showShort(context.getString(R.string.multi_server_switch, prepareLoginResponse.getElogo()));
                                } else {
                                    RequestHelper.switchChild(ChildServerInfoActivity.this, account.getID(), false);
                                    ThirdPushHelper.checkTokens();
                                    ChildServerInfoActivity.this.finish();
                                }
                            }
                        } else {
                            ChildServerInfoActivity.this.close();
                        }
                    }

                    @Override
                    public void handleFailure(int errorCode, String message) {
                        TrackLog.save(ChildServerInfoActivity.class.getSimpleName() + "_RequestHelper.loginChild()_handleFailure:" + time_loginChild_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_loginChild_start) + "," + errorCode);

                        // A failed password login is only logged and handed to the base handler;
                        // the password dialog is not shown again.
                        super.handleFailure(errorCode, message);
                    }
                });
            }
        };
        DialogUtil.buildInputDialog(context, IMApp.getAppContext().getString(R.string.enter_password),
                IMApp.getAppContext().getString(R.string.enter_password_hint),
                "", 30, InputType.TYPE_CLASS_TEXT, true, false, null, callback).show();
    }

    private void logout(final SDKClient client) {
        long time_logoutChild_start = System.currentTimeMillis();
        // On success, the child client's notification listener is cancelled and the screen closes
        // through close; a failure is only logged and handed to the base handler.
        RequestHelper.logoutChild(client.getAuthService(), new RequestCallBack<Void, Void, Void>() {
            @Override
            public void handleSuccess(Void aVoid, Void aVoid2, Void aVoid3) {
                TrackLog.save(ChildServerInfoActivity.class.getSimpleName() + "_RequestHelper.logoutChild()_handleSuccess:" + time_logoutChild_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_logoutChild_start));

                client.cancelNotificationListener();
                ChildServerInfoActivity.this.close();
            }

            @Override
            public void handleFailure(int errorCode, String message) {
                TrackLog.save(ChildServerInfoActivity.class.getSimpleName() + "_RequestHelper.logoutChild()_handleFailure:" + time_logoutChild_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_logoutChild_start) + "," + errorCode);
                super.handleFailure(errorCode, message);
            }
        });
    }

    /**
     * Outside the invite flow, the account list screen is refreshed before finishing, and when
     * multiContext is null this screen does not finish. In the invite flow it simply finishes.
     */
    private void close() {
        if (!isFromInvite) {
            if (multiContext != null) {
                MultiAccountActivity multiAccountActivity = (MultiAccountActivity) multiContext;
                multiAccountActivity.updateView();

                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // In the invite flow, leaving this screen broadcasts that the server changed, before the
        // base class is destroyed.
        if (isFromInvite) {
            //发送广播
            context.sendBroadcast(new Intent("com.evvonex.sdk.ACTION_CHANGE_SERVER_INVTIE_ADD_FRIEND"));
        }

        super.onDestroy();
        // Removes the account listener by passing false with the same instance that notifyListener
        // registered.
        if (changeListener != null) {
            IMAPPClientManager.getInstance().getIMAPPSDKClient().getAccountService().observeListener(changeListener, false);
        }

        if (switchServerBR != null) {
            unregisterReceiver(switchServerBR);
        }
    }

    /**
     * Created with the activity; setViews registers it only when an account was supplied.
     */
    private BroadcastReceiver switchServerBR = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.evvonex.sdk.ACTION_SWITCH_SERVER")) {
                finish();
            }
        }
    };
}
