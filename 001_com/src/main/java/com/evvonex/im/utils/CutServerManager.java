/*
 * Switches the app to a sub-server account, or logs that account in. switchOrLogin branches on
 * whether the Account is online. An online account is switched through RequestHelper.switchChild,
 * and unless the call is part of deleting an account, the calling screen is closed. An offline
 * account is matched to its SDK client and passed to autoLogin. If autoLogin fails, it falls back
 * to login, which asks for a password in an input dialog. Both requests write their success or
 * failure to TrackLog with start time, end time and elapsed milliseconds.
 */
package com.evvonex.im.utils;

import android.app.Activity;
import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.ui.activity.ChildServerInfoActivity;
import com.evvonex.im.ui.activity.MultiAccountActivity;
import com.evvonex.im.utils.ThirdPush.ThirdPushHelper;
import com.evvonex.imsdk.ClientManager;
import com.evvonex.imsdk.model.Account;
import com.evvonex.imsdk.model.AuthService;
import com.evvonex.imsdk.model.SDKClient;

public class CutServerManager {


    /**
     * 切换或者登录子服
     *
     * @param activity
     * @param child           子服帐号，在线则切换，离线则登录
     * @param isDeleteAccount 为 false 时切换后关闭当前页面
     */
    public static void switchOrLogin(final Activity activity, final Account child, boolean isDeleteAccount) {
        // A null account returns at once, with no feedback to the caller.
        if (child == null) {
            return;
        }
        if (child.isOnline()) {//在线则直接切换
            RequestHelper.switchChild(activity, child.getID(), isDeleteAccount);
            // When isDeleteAccount is true, the switch still happens but the current screen is
            // left open.
            if (!isDeleteAccount){
                if (activity instanceof MultiAccountActivity) {
                    activity.finish();
                }
                // From the server info screen, a broadcast with this fixed action is sent before
                // finishing, so receivers registered for it learn of the switch.
                if (activity instanceof ChildServerInfoActivity){
                    Intent intent = new Intent();
                    intent.setAction("com.evvonex.sdk.ACTION_SWITCH_SERVER");
                    activity.sendBroadcast(intent);
                    activity.finish();
                }
            }

            // Push tokens are rechecked after every online switch, whether or not the screen was
            // closed.
            ThirdPushHelper.checkTokens();
        } else {
            // An offline account is logged in only if the SDK already holds a client with its ID;
            // otherwise nothing happens.
            SDKClient sdkClient = ClientManager.indexByID(child.getID());
            if (sdkClient != null) {
                autoLogin(activity, sdkClient.getAuthService(), child);
            }
        }
    }

    private static void autoLogin(final Activity activity, final AuthService authService, final Account child) {
        // Captured before the request so that both callbacks can log elapsed time. For example, a
        // start of 1000 and an end of 1350 are logged as "1000,1350,350".
        final long time_autoLoginChild_start=System.currentTimeMillis();
        RequestHelper.autoLoginChild(authService, child.getID(), child.getServerInfo(), new RequestCallBack<Long, Void, Void>(true, activity) {
            @Override
            public void handleSuccess(Long TransID, Void param1, Void param2) {
                TrackLog.save(CutServerManager.class.getSimpleName()+"_RequestHelper.autoLoginChild()_handleSuccess:"+time_autoLoginChild_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_autoLoginChild_start));

                // Only the multi-account screen refreshes its view; other activities get no
                // update.
                if (activity instanceof MultiAccountActivity) {
                    ((MultiAccountActivity) activity).updateView();
                }

            }

            @Override
            public void handleFailure(int error, String errMsg) {
                // The failure log adds the error code after the elapsed time, and no error is
                // shown, because the password dialog replaces it.
                TrackLog.save(CutServerManager.class.getSimpleName()+"_RequestHelper.autoLoginChild()_handleFailure:"+time_autoLoginChild_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_autoLoginChild_start)+","+error);

                // 自动登录失败时改为输入密码登录
                login(activity, authService, child);
            }
        });
    }


    /**
     * The login request is sent only when the user presses the positive button of the dialog built
     * below.
     */
    private static void login(final Activity activity, final AuthService authService, final Account child) {
        MaterialDialog.ButtonCallback buttonCallback = new MaterialDialog.ButtonCallback() {
            @Override
            public void onPositive(MaterialDialog dialog) {
                super.onPositive(dialog);
                // The typed password is trimmed, so leading or trailing spaces never reach
                // loginChild.
                String pwd = dialog.getInputEditText().getText().toString().trim();
                final long time_loginChild_start=System.currentTimeMillis();
                RequestHelper.loginChild(authService, child.getAccount(), pwd
                        , child.getServerInfo(), child.getUserType(), new RequestCallBack<Long, Void, Void>(true, activity) {
                            @Override
                            public void handleSuccess(Long TransID, Void param1, Void param2) {
                                TrackLog.save(CutServerManager.class.getSimpleName()+"_RequestHelper.loginChild()_handleSuccess:"+time_loginChild_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_loginChild_start));

                                if (activity instanceof MultiAccountActivity) {
                                    ((MultiAccountActivity) activity).updateView();
                                }
                            }

                            @Override
                            public void handleFailure(int error, String errMsg) {
                                TrackLog.save(CutServerManager.class.getSimpleName()+"_RequestHelper.loginChild()_handleFailure:"+time_loginChild_start+","+System.currentTimeMillis()+","+(System.currentTimeMillis()-time_loginChild_start)+","+error);

                                // Unlike the autoLogin failure path, a failed password login goes
                                // to the base callback's failure handling and does not reopen the
                                // dialog.
                                super.handleFailure(error, errMsg);
                            }
                        });
            }
        };
        // The dialog starts with an empty input; the button callback above receives it and reads
        // its edit text.
        MaterialDialog dialog = DialogUtil.buildInputDialog(activity, activity.getString(R.string.enter_password),
                activity.getString(R.string.enter_password_hint), "", 30,
                1,
                true, false, null, buttonCallback);
        dialog.show();
    }
}
