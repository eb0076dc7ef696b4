/*
 * Shows one server account passed in through the static account field, with its name, server URL,
 * nickname and an auto-login checkbox, and acts on it: make it the current server, log in, log out
 * or delete. Which buttons appear depends on whether AccountManager reports the user as online and
 * on ext0. Login and logout run asynchronously; replies come back to loginHandler and
 * loginOutHandler. Every exit path sets account to null, and the handlers test it so they ignore
 * replies that arrive after the screen has gone. start must run before the screen opens, because
 * findViewById and setListener both return early when account is null.
 */
package com.evvonex.im.ui.multiserver;

import android.content.Context;
import android.content.Intent;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evlavik.login.SimpleAccount;
import com.evlavik.manager.account.AccountManager;
import com.evlavik.manager.account.db.Session;
import com.evlavik.manager.account.db.dao.SessionDao;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.LoginBiz;
import com.evvonex.im.biz.ReConnectBiz;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.net.handler.LoginHandler;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.ui_renew.MainActivity;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.utils.offlinelogin.OffLineLoginSPutil;

import java.sql.SQLException;

public class ServerItemActivity extends BaseActivity {

    private static final String TAG = ServerItemActivity.class.getSimpleName();

    private LinearLayout ll_back, ll_item;

    private ImageView img_icon;

    private TextView tv_name, tv_url, tv_nick;
    private Button bt_server_logout, bt_server_login, bt_server_delete, bt_setdefault;
    /**
     * The box mirrors ext2 as the string "true" or "false", and each toggle writes that value
     * straight back to the database.
     */
    private CheckBox ch_systemlogin;

    /**
     * A new pop is built on each login, logout or delete click; dismissPop closes it when the
     * reply arrives.
     */
    private PopWindowInterface loadingPop;

    //删除单个服务器
    private boolean isDelete = false;
    /**
     * accounts, deleteIndex and mainAccount are used only by the deleteServer chain. accounts
     * holds the related accounts, deleteIndex is the entry being uploaded, and mainAccount is the
     * current account, used when an entry is this same user.
     */
    private Account[] accounts = null;
    private int deleteIndex = 0;
    private Account mainAccount = null;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_server_edit);
    }

    /**
     * The account travels in the static field, not in the Intent. Open this screen only through
     * here; opened without an account (a fresh process), it finishes at once.
     */
    public static void start(Context context, Account multiAccount) {
        account = multiAccount;
        Intent intent = new Intent();
        intent.setClass(context, ServerItemActivity.class);
        context.startActivity(intent);
    }


    /**
     * Static, so it is shared by every instance and outlives the activity. It is cleared on back,
     * on set-default, on login success and in the logout reply.
     */
    private static Account account;

    @Override
    protected void findViewById() {
        ll_back = (LinearLayout) findViewById(R.id.ll_return);
        ll_item = (LinearLayout) findViewById(R.id.ll_server_info);
        img_icon = (ImageView) findViewById(R.id.img_server_icon);
        // This check comes after the first three views are bound. Returning here leaves the text
        // views and buttons null, so setListener repeats the check and never touches them.
        if (account == null) {
            finish();
            return;
        }
        // The icon is looked up by user ID, with tuijian_icon as the fallback drawable.
        ImageUtil.setTaskImage(img_icon, account.getUserID(), R.drawable.tuijian_icon);

        findItemViews();
        setItemViews();

        initData();
    }

    private void findItemViews() {
        tv_name = (TextView) findViewById(R.id.tv_server_name);
        tv_url = (TextView) findViewById(R.id.tv_server_url);
        tv_nick = (TextView) findViewById(R.id.tv_server_nike);

        ch_systemlogin = (CheckBox) findViewById(R.id.ch_server_systemlogin);

        bt_setdefault = (Button) findViewById(R.id.bt_server_setdefault);
        bt_server_logout = (Button) findViewById(R.id.bt_server_logout);
        bt_server_login = (Button) findViewById(R.id.bt_server_login);
        bt_server_delete = (Button) findViewById(R.id.bt_server_delete);
    }

    private void setItemViews() {
        // With name n and ext1 s, the title reads "n@s", while the URL and nickname rows show s
        // and n on their own.
        tv_name.setText(account.getName() + "@" + account.getExt1());
        tv_url.setText(account.getExt1());
        tv_nick.setText(account.getName());
        // Boolean.valueOf(String) is true only for "true" in any letter case; null or any other
        // text leaves the box unchecked.
        ch_systemlogin.setChecked(Boolean.valueOf(account.getExt2()));
        // Online state is read once here to pick the buttons; onClick reads it again at click
        // time.
        boolean isOnline = AccountManager.getIsOnline(account.getUserID());
        if (!isOnline){
            ServerActivity.setIconOffline(img_icon);
        }
        // 注销  登录   删除  的显示与否
        if (isOnline) {// 在线时，注销 、删除显示
            bt_setdefault.setVisibility(View.VISIBLE);
            bt_server_logout.setVisibility(View.VISIBLE);
            bt_server_login.setVisibility(View.GONE);
            bt_server_delete.setVisibility(View.VISIBLE);
        } else {// 不在线时，登录、 删除显示
            bt_setdefault.setVisibility(View.GONE);
            bt_server_logout.setVisibility(View.GONE);
            bt_server_login.setVisibility(View.VISIBLE);
            bt_server_delete.setVisibility(View.VISIBLE);
        }

        //默认服务器不可注销和删除
        if (account.getExt0().equals("0")) {
            bt_setdefault.setVisibility(View.GONE);
            bt_server_logout.setVisibility(View.GONE);
            bt_server_login.setVisibility(View.GONE);
            bt_server_delete.setVisibility(View.GONE);
        }
    }

    private void initData() {

        try {
            // The query result is discarded; the only effect here is that an exception gets
            // logged.
            AccountDao.queryForUserID(account.getUserID());
        } catch (Exception e) {
            VrvLog.e(TAG, "ServerItemActivity initData failed!" + e.getMessage());
        }
    }


    @Override
    protected void setListener() {
        if (account == null) {
            return;
        }
        ll_back.setOnClickListener(this);
        bt_setdefault.setOnClickListener(this);
        bt_server_logout.setOnClickListener(this);
        bt_server_login.setOnClickListener(this);
        bt_server_delete.setOnClickListener(this);
        ch_systemlogin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                account.setExt2(String.valueOf(isChecked));
                try {
                    // A SQLException is only printed, so the box stays toggled even if the write
                    // failed.
                    AccountDao.insertOrUpdate(account);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Read on every click, back included, so the logout and login guards below use the current
        // state rather than the state at render time.
        boolean onLine = AccountManager.getIsOnline(account.getUserID());
        VrvLog.d(TAG, "onClick    onLine=" + onLine);
        switch (v.getId()) {
            case R.id.ll_return:
                // Cleared before finishing so a pending handler reply hits its null check and does
                // nothing.
                account = null;
                finish();
                break;
            case R.id.bt_server_setdefault:
                // Disabled against double taps and never re-enabled, because the screen finishes
                // below.
                bt_setdefault.setClickable(false);

                //获取当前服务器的session
                Session session = Utils.instanceSession(account.getUserName(), account.getExt1());
                // The session is built from the user name and server URL, and that session's
                // red-bag setting is copied into Global before the switch.
                Global.RED_BAG_CONFIG = IMApp.getApp().getUserProfileSession(session).getRedBag();

                // This must run before account is set to null, because it takes the reference.
                ServerActivity.setCurrentAccount(account);
                account = null;
                finish();
                // The server list is closed too, and SWITCH_SERVER is raised before MainActivity
                // starts.
                if (Global.serverActivity != null) {
                    Global.serverActivity.finish();
                }
                Global.SWITCH_SERVER = true;
                Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                startActivity(intent);
                break;

            case R.id.bt_server_logout:
                // If the user went offline since the buttons were laid out, the click does nothing
                // and the button stays clickable.
                if (onLine) {
                    bt_server_logout.setClickable(false);
                    loadingPop = new PopWindowInterface(this, v);// 显示注销 加载框
                    //注销
                    Utils.loginOutAccount(account, loginOutHandler);
                }
                break;
            case R.id.bt_server_login:
                // Same guard as logout: if the account is already online, nothing is sent and no
                // pop appears.
                if (!onLine) {
                    bt_server_login.setClickable(false);
                    loadingPop = new PopWindowInterface(this, v);// 显示  登录 加载框
                    // 登录
                    Utils.loginEnterAccount(account, loginHandler);
                }
                break;
            case R.id.bt_server_delete:
                // An online account is logged out first, and loginOutHandler then removes the local
                // records. Otherwise deletion here is local and synchronous. The loading pop is
                // dismissed straight away and the screen finishes without waiting for the server.
                bt_server_delete.setClickable(false);
                loadingPop = new PopWindowInterface(this, v);// 显示  删除 加载框
                // Set before the logout request so that loginOutHandler deletes the local records
                // once the logout reply arrives.
                isDelete = true;
                if (onLine) {
                    Utils.loginOutAccount(account, loginOutHandler);
                    break;
                }
                loadingPop.dismiss();
                deleteLocalServer();
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 从关联账号的扩展信息中移除当前服务器并上传
     */
    private void deleteServer() { //走不到这
        try {
            // The current account and the related accounts are loaded first;
            // postToServerDeleteExtend then uploads for accounts[0], and deleteHandler drives the
            // remaining entries.
            mainAccount = AccountDao.getCurAccount();
            accounts = AccountDao.upLoadAccountRelationship(account);
            postToServerDeleteExtend();
        } catch (SQLException e) {
            VrvLog.e(TAG, "deleteServer failed!" + e.getMessage());
        }
    }

    private void deleteLocalServer() {
        try {
            // Relations go first, then the account row, then the ext5 of the other accounts, and
            // finally the offline-login preferences. An exception stops the remaining steps and is
            // only logged.
            AccountDao.deletePrimarySecondary(account);
            AccountDao.delete(account);
            AccountDao.updateAllAccountExt5(account);
            OffLineLoginSPutil.getInstance().clear();//清空用户信息
        } catch (Exception e) {
            VrvLog.e(TAG, "deleteLocalServer failed!" + e.getMessage());
        }
    }


    /**
     * what 0 means an upload succeeded and moves to the next related account; any other what shows
     * a toast and stops the chain with deleteIndex left where it was.
     */
    private IMHandler deleteHandler = new IMHandler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //上传成功
                case 0:
                    deleteIndex++;
                    // Example: with 3 related accounts, the third success makes deleteIndex 3,
                    // which is at least 3, so logout starts and its reply finishes the screen.
                    if (deleteIndex >= accounts.length) {
                        Utils.loginOutAccount(account, ServerItemActivity.this.loginOutHandler);
                    } else {
                        postToServerDeleteExtend();
                    }
                    break;
                //上传失败
                default:
                    ToastUtil.makeText(getApplicationContext(), getString(R.string.server_delete_error), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    private void postToServerDeleteExtend() {
        try {
            if (accounts != null && accounts.length > 0) {
                // deleteIndex is 0 at the first call, and each later call comes from deleteHandler
                // after a success.
                Account acct = accounts[deleteIndex];
                String otherAccountExt5 = acct.getExt5();
                // An entry with no ext5 has nothing to remove, so it is counted as an immediate
                // success.
                if (TextUtils.isEmpty(otherAccountExt5)) {
                    deleteHandler.sendEmptyMessage(0);
                } else {
                    String deleteAccount = "";
                    // For the entry that is this same user, the token for mainAccount is removed;
                    // for every other entry, the token for this account is removed.
                    if (acct.getUserID() == account.getUserID()) {
                        deleteAccount = mainAccount.getUserID() + ":" + mainAccount.getExt1() + ",";
                    } else {
                        deleteAccount = account.getUserID() + ":" + account.getExt1() + ",";
                    }
                    // Tokens have the form "userID:ext1,". Example: ext5 "5:a,7:b," with account 7
                    // on server b becomes "5:a,".
                    otherAccountExt5 = otherAccountExt5.replace(deleteAccount, "");
                    Session session = SessionDao.queryByExt(acct.getExt1(), acct.getUserName());
                    // The upload uses the session of the related account, found by its server URL
                    // and user name, and its reply goes to deleteHandler.
                    LoginBiz.upLoadAccount(Account.getAccount(otherAccountExt5), session.getSessionID(), session.getTicket(), deleteHandler);

                }
            }
        } catch (Exception e) {
            // Any exception ends the chain with only a stack trace and no toast; the pop stays up.
            e.printStackTrace();
        }
    }


    /**
     * Runs the same cleanup for whatever message arrives; msg.what is not examined.
     */
    private LoginHandler loginOutHandler = new LoginHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The button is re-enabled before the null check, so this happens even when the screen
            // has already been left.
            bt_server_logout.setClickable(true);
            if (account != null) {
                dismissPop();
                Utils.logout(account);
                try {
                    // ext3 "0" records the logged-out state; a login success sets it to "1".
                    account.setExt3("0");
                    AccountDao.updateAccount(account);
                } catch (Exception e) {
                    VrvLog.e(TAG, "AccountDao.updateAccount failed!" + e.getMessage());
                }
                // Local deletion runs only after the logged-out state has been written, and only
                // when the delete button started this logout.
                if (isDelete) {
                    deleteLocalServer();
                }
                account = null;
                finish();
            }
        }
    };


    /**
     * Handles two stages, told apart by arg2. A successful pre-login starts the real login with
     * this same handler, so the second reply also lands here.
     */
    private LoginHandler loginHandler = new LoginHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            Log.i(TAG, "msg.obj=" + msg.obj + " ,msg.arg1=" + msg.arg1 + " ,msg.arg2=" + msg.arg2);
            if (account == null) {
                return;
            }
            switch (msg.arg2) {
                // 预登录结果
                case 113:
                    // On what 0, a SimpleAccount is built from the stored user name, ID, password
                    // and server URL, with state 1.
                    if (msg.what == 0) {
                        SimpleAccount sa = new SimpleAccount();
                        sa.setUserAccount(account.getUserName());
                        sa.setUserId(account.getUserID());
                        sa.setUserPassword(account.getPasswd());
                        sa.setServerUrl(account.getExt1());
                        sa.setState(1);
                        Log.i(TAG, "\u9884\u767b\u5f55\u6210\u529f SimpleAccount=" + sa.toString());
                        LoginBiz.loginAccount(sa, loginHandler, false);
                    } else {
                        // The toast shows the error code from arg1; the button is re-enabled and
                        // the pop closed so the user can try again.
                        ToastUtil.showMessage(ServerItemActivity.this, getString(R.string.tip_prelogin_fail) + getString(R.string.error_code) + msg.arg1, Toast.LENGTH_SHORT);
                        /** 预登录失败 */
                        VrvLog.i(TAG, getString(R.string.tip_prelogin_fail));
                        bt_server_login.setClickable(true);
                        dismissPop();
                    }
                    break;
                // 登录结果
                case 33:
                    // Every login result re-enables the button and closes the pop before arg1 is
                    // examined.
                    bt_server_login.setClickable(true);
                    dismissPop();
                    switch (msg.arg1) {
                        //登录成功
                        case 0:
                            // 设置service登录服务器需要的参数
                            SimpleAccount simpleAccount = new SimpleAccount();
                            long userId = 0;
                            String ticket = null;

                            try {
                                Session session = SessionDao.queryByExt(account.getExt1(), account.getUserName());
                                // userId and ticket are taken only from a session whose user ID is
                                // not 0; otherwise userId stays 0 and ticket stays null.
                                if (session != null && session.getUserID() != 0) {
                                    userId = session.getUserID();
                                    ticket = session.getTicket();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Log.i(TAG, "\u767b\u5f55\u6210\u529f");

                            // Example: account ID 0 and session ID 42 gives simpleAccount 42. An
                            // account ID of 7 gives 7 whatever the session holds, and if both are
                            // 0 it stays 0.
                            if (account.getUserID() == 0 && userId != 0) {
                                simpleAccount.setUserId(userId);
                            } else {
                                simpleAccount.setUserId(account.getUserID());
                            }
                            account.setExt3("1");
                            // The ticket is null when no usable session was found.
                            account.setTicket(ticket);
                            simpleAccount.setUserAccount(account.getUserName());
                            simpleAccount.setUserPassword(account.getPasswd());
                            simpleAccount.setServerUrl(account.getExt1());
                            simpleAccount.setState(1);
                            simpleAccount.setCountryCode("0086");
                            Log.i(TAG, "MessageCode.LOGIN_DONE SimpleAccount=" + simpleAccount.toString());
                            // The built account is passed to ReConnectBiz with 1 as the second
                            // argument.
                            ReConnectBiz.backAccountReconnect(simpleAccount, 1);
                            // A non-zero account ID and the case where both IDs are 0 both go to
                            // Utils.login; only the case with account ID 0 and a session ID uses
                            // loginUserId_0.
                            if (account.getUserID() != 0) {
                                Utils.login(account);
                            } else if (account.getUserID() == 0 && userId != 0) {
                                Utils.loginUserId_0(account, userId);
                            } else {
                                Utils.login(account);
                            }
                            // Only the success branch leaves the screen; the failure cases below
                            // show a toast and keep it open with the button usable.
                            account = null;
                            finish();
                            break;
                        //登录失败
                        case 113:
                            VrvLog.i(TAG, "\u767b\u9646\u5931\u8d25");
                            ToastUtil.showMessage(ServerItemActivity.this, String.valueOf(msg.obj), Toast.LENGTH_SHORT);
                            break;
                        case 117:
                            ToastUtil.showMessage(ServerItemActivity.this, getString(R.string.tip_server_return_code2), Toast.LENGTH_SHORT);
                            break;
                        case 5000:
                            //登录失败，提示
                            VrvLog.i(TAG, "HAS_EXCEPTION");
                            switch (msg.arg1) {
                                case 5001:
                                    ToastUtil.showMessage(ServerItemActivity.this, getString(R.string.tip_connection_timeout), Toast.LENGTH_SHORT);
                                    VrvLog.i(TAG, "LOGIN_DONE," + getString(R.string.tip_connection_timeout));
                                    break;
                                default:
                                    ToastUtil.showMessage(ServerItemActivity.this, getString(R.string.tip_login_fail) + getString(R.string.error_code) + msg.arg1, Toast.LENGTH_SHORT);
                                    VrvLog.i(TAG, "LOGIN_DONE," + getString(R.string.tip_login_fail));
                            }
                            break;
                        case 1102:
                            ToastUtil.showMessage(ServerItemActivity.this, getString(R.string.tip_server_return_code2), Toast.LENGTH_SHORT);
                            break;
                        case 11100:
                            VrvLog.i(TAG, "IM_RETURN_TYPE_INNER_RROR");
                            ToastUtil.showMessage(ServerItemActivity.this, getString(R.string.ERRORCODE_11100), Toast.LENGTH_SHORT);
                            break;
                    }
                    break;
                // These arg2 values are only logged; the pop and the disabled login button stay as
                // they are.
                case 5000:
                    VrvLog.i(TAG, "LOGIN_DONE  HAS_EXCEPTION");
                    break;
                case 1:
                    VrvLog.i(TAG, "LOGIN_DONE IM_RETURN_TYPE_BIZTIPS");
                    break;
            }

        }

        @Override
        public String getUser() {
            return account.getUserName();
        }
    };

    @Override
    public void finish() {
        super.finish();
    }

    private void dismissPop() {
        // loadingPop is null until an action starts, and the isshow check avoids a second dismiss.
        if (loadingPop != null && loadingPop.isshow()) {
            loadingPop.dismiss();
        }
    }


}
