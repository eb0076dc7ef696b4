/*
 * Handles login replies after IMHandler's shared dispatch has run. A success that arrives while a
 * logout is in progress has its session cleared. A username or password mismatch shows a toast. A
 * code that Utils.isTick accepts shows the reason, logs out and reopens the login screen with that
 * code and text. The static Global.ISLOGOUT flag is shared with the logout path and reset here
 * once a reply ends the pending logout.
 */
package com.evvonex.im.net.handler;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.widget.Toast;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.LoginBiz;
import com.evvonex.im.ui.LoginMobileActivity;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.ImLog;

public class LoginHandler extends IMHandler {
    private final String TAG = LoginHandler.class.getSimpleName();
    public static final int LOGINMODE_DEFAULT = 1;
    public static final int LOGINMODE_MOBILE = 2;
    /**
     * Defaults to LOGINMODE_DEFAULT; setLoginMode stores any int without checking it against the
     * two constants.
     */
    private int loginMode = LOGINMODE_DEFAULT;

    public void setLoginMode(int mode) {
        this.loginMode = mode;
    }

    @Override
    public String getUser() {
        return null;
    }

    public void reLogin() {
        LoginBiz.reLogin(this);
    }

    @Override
    public void handleMessage(Message msg) {
        // The shared IMHandler handling runs first, so its reconnects, toasts and activity starts
        // happen before the login-specific steps below.
        super.handleMessage(msg);
        int code = msg.arg1;
        switch (msg.what) {
        case MessageCode.IM_RETURN_TYPE_SUCCESS:
            // A login that succeeds during logout is undone by clearing the new session, and the
            // flag is reset so that the next login is kept.
            if (Global.ISLOGOUT) {
                ImLog.d(TAG, "正在调用注销，此次自动登录失效！");
                IMApp.getApp().getUserProfile().clearSession();
                Global.ISLOGOUT = false;
            }
            break;
        case MessageCode.IM_RETURN_TYPE_BIZTIPS:
            if (code == MessageCode.IM_BIZTIPS_UPERROR) {
                ImLog.d(TAG, "LoginHandler@@===> 用户名、密码不匹配！");
                // A credential mismatch also ends a pending logout, so a later reply is not
                // treated as part of it.
                if (Global.ISLOGOUT) {
                    Global.ISLOGOUT = false;
                }
                ToastUtil.showMessage(IMApp.getApp(), IMApp.getApp().getString(R.string.tip_user_pwd_error), Toast.LENGTH_SHORT);
            } else if (Utils.isTick(code)) {
                ImLog.d(TAG, "LoginHandler 帐号已经登录");
                // The same code-to-text mapping as IMHandler is used; tick codes without a
                // specific text show an empty toast. Unlike IMHandler, handlerMsg here holds only
                // the text, with no code appended.
                String errorMsg = "";
                if (code == MessageCode.IM_BIZTIPS_RELOGIN) {
                    errorMsg = String.format(IMApp.getApp().getString(R.string.ERRORCODE_113));
                } else if (code == MessageCode.IM_BIZTIPS_VERFIY) {
                    errorMsg = String.format(IMApp.getApp().getString(R.string.ERRORCODE_115));
                } else if (code == MessageCode.IM_BIZTIPS_NO) {
                    errorMsg = String.format(IMApp.getApp().getString(R.string.ERRORCODE_120));
                }
                ToastUtil.showMessage(IMApp.getApp(), errorMsg, Toast.LENGTH_LONG);
                Utils.settingLogout(IMApp.getApp());
                Bundle bundle = new Bundle();
                bundle.putInt("messageCode", code);
                bundle.putString("handlerMsg", errorMsg);
                startLogin(bundle);
            }
            break;
        case MessageCode.IM_RETURN_TYPE_CLIENTERROR:
        // Client errors and the what-65 image refresh are left entirely to IMHandler's handling.
        case 65:
            break;
        default:
            // Any other return type ends a pending logout silently; otherwise it reports an
            // abnormal login.
            if (Global.ISLOGOUT) {
                Global.ISLOGOUT = false;
                break;
            } else {
                ImLog.d(TAG, "LoginHandler@@===> 登录异常");
                ToastUtil.showMessage(IMApp.getApp(), IMApp.getApp().getString(R.string.tip_login_abnormal), Toast.LENGTH_LONG);
            }
            break;
        }
    }

    private void startLogin(Bundle bundle) {
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }

        intent.setClass(IMApp.getApp(), LoginMobileActivity.class);
        // NEW_TASK is required because the login screen is started from the application context;
        // CLEAR_TOP drops screens above an existing instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        IMApp.getApp().startActivity(intent);
    }
}
