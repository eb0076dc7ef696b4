/*
 * Runs the app's version check through VersionUtil and turns each result into UI on the main
 * thread. The result can be an update dialog, an install prompt, a toast, a silent Wi-Fi download,
 * or a call that lets login continue. The flags given to checkUpdate choose among these: a login
 * or manual check shows dialogs, while an automatic check only downloads in the background. That
 * background download happens only when the Wi-Fi-only setting is on and the device is on Wi-Fi.
 * One shared instance keeps the path of an already downloaded package between the onExist callback
 * and the install button of its dialog.
 */
package com.evvonex.im.utils;

import android.text.TextUtils;
import android.view.View;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.utils.dialog.TextDialog;
import com.evvonex.im.utils.dialog.TextDialog.DialogOnClickListener;
import com.evvonex.im.utils.manager.SwitchThreadManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class CheckUpdateManager {
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static CheckUpdateManager checkUpdateManager = null;

    private CheckUpdateManager() {
    }

    public static CheckUpdateManager getInstance() {
        if (null == checkUpdateManager) {
            checkUpdateManager = new CheckUpdateManager();
        }
        return checkUpdateManager;
    }

    /**
     * Set by onExist before its dialog is shown, and read when that dialog's confirm button
     * installs the package.
     */
    private String APKPATH = "";

    /**
     * 版本更新检测
     *
     * @param isLogin 是否是登录检测
     */
    public void checkUpdate(final boolean isLogin, final boolean isManual, final boolean isBaseBindingActivity, final VersionUtil.LoginListener listener) {
        // Every callback posts its work to the UI thread because the dialogs and toasts need it.
        // listener is called only in branches where isLogin is true, so a caller passing false for
        // isLogin never has it called.
        VersionUtil.getInstance(IMApp.getAppContext()).checkUpdate(
                new VersionUtil.VersionListener() {

                    @Override
                    public void onForceUp() {
                        SwitchThreadManager.getInstance().runOnUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        // A login or manual check gets the blocking force-update
                                        // dialog; an automatic check never shows it.
                                        if (isLogin || isManual)
                                            // 强制更新
                                            showForce();
                                        else {
                                            // updateOnlyWifi defaults to true when it has never
                                            // been set. The second download argument is always
                                            // false here, because this branch is reached only when
                                            // the setting is true.
                                            boolean isOpenWifiAutoUpdate = SettingConfig
                                                    .getConfig(
                                                            IMApp.getAppContext(),
                                                            "updateOnlyWifi",
                                                            true);
                                            if (isOpenWifiAutoUpdate
                                                    && NetworkUtil.isWifi()) {
                                                String url = VersionUtil.URL;
                                                // If decoding fails, the still-encoded URL is
                                                // downloaded.
                                                try {
                                                    url = URLDecoder.decode(url,
                                                            "UTF-8");
                                                } catch (UnsupportedEncodingException e) {
                                                    e.printStackTrace();
                                                }
                                                VersionUtil
                                                        .getInstance(
                                                                IMApp.getInstance())
                                                        .backgroundownLoad(url,
                                                                !isOpenWifiAutoUpdate);
                                            }
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onAdviceUp() {
                        SwitchThreadManager.getInstance().runOnUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        // Same split as for a forced update, but a login or manual
                                        // check gets the advice dialog, which can be declined.
                                        if (isLogin || isManual)
                                            // 建议更新
                                            showAdvice();
                                        else {
                                            boolean isOpenWifiAutoUpdate = SettingConfig
                                                    .getConfig(
                                                            IMApp.getAppContext(),
                                                            "updateOnlyWifi",
                                                            true);
                                            if (isOpenWifiAutoUpdate
                                                    && NetworkUtil.isWifi()) {
                                                String url = VersionUtil.URL;
                                                try {
                                                    url = URLDecoder.decode(url,
                                                            "UTF-8");
                                                } catch (UnsupportedEncodingException e) {
                                                    e.printStackTrace();
                                                }
                                                VersionUtil
                                                        .getInstance(
                                                                IMApp.getInstance())
                                                        .backgroundownLoad(url,
                                                                !isOpenWifiAutoUpdate);
                                            }
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onPerlogin() {
                        SwitchThreadManager.getInstance().runOnUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        // A manual check tells the user the version is already the
                                        // newest. An automatic login check lets login continue,
                                        // and an automatic non-login check does nothing.
                                        if (!isManual) {
                                            if (isLogin) {
                                                listener.onLogin();
                                            }
                                        } else {
                                            ToastUtil.showShort(IMApp
                                                    .getInstance()
                                                    .getString(
                                                            R.string.current_version_newest));
                                        }
                                    }
                                });
                    }

                    @Override
                    public void onExist(final Object obj) {
                        // Stored before the hop to the UI thread, so showExist and its install
                        // button read this path. Only login and manual checks show the prompt;
                        // otherwise the path is kept and nothing else happens.
                        CheckUpdateManager.this.APKPATH = (String) obj;
                        SwitchThreadManager.getInstance().runOnUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        // 本地已存在，点击确定直接安装
                                        if (isLogin || isManual)
                                            showExist();
                                    }
                                });
                    }

                    @Override
                    public void onError(final String errorMsg) {
                        SwitchThreadManager.getInstance().runOnUiThread(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        // A failed check never holds up login. Otherwise the
                                        // message is shown as a toast unless it is empty or the
                                        // caller passed isBaseBindingActivity.
                                        if (isLogin) {
                                            listener.onLogin();
                                        } else {
                                            if (!TextUtils.isEmpty(errorMsg)) {
                                                if (!isBaseBindingActivity) {
                                                    ToastUtil
                                                            .showShort(errorMsg);
                                                }
                                            }
                                        }
                                    }
                                });
                    }

                    /**
                     * 建议更新
                     */
                    private void showAdvice() {
                        // The strings and the dialog come from the current activity, so an
                        // activity must be in the foreground when this runs.
                        String content = IMApp
                                .getInstance()
                                .getCurrentActivity()
                                .getString(R.string.tips_on_adviceup,
                                        VersionUtil.VERSIONNAME);
                        String dessString = VersionUtil.DESCRIBE;
                        String comfirm = IMApp
                                .getInstance()
                                .getCurrentActivity()
                                .getString(R.string.version_im_update);
                        String cancel = IMApp
                                .getInstance()
                                .getCurrentActivity()
                                .getString(R.string.version_no_update);
                        final TextDialog dialog = TextDialog.getUpdateDialog(IMApp
                                        .getInstance().getCurrentActivity(), content,
                                dessString, comfirm, cancel);
                        // Not cancelable, so only the two buttons close the dialog, and either one
                        // lets a login check continue.
                        dialog.setCancelable(false);
                        dialog.setConfirmListener(new DialogOnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Login continues before the background download starts, so the
                                // user is not kept waiting for the update. True is passed as the
                                // second argument here, unlike on the automatic path.
                                if (isLogin) {
                                    listener.onLogin();
                                }
                                String url = VersionUtil.URL;
                                try {
                                    url = URLDecoder.decode(url, "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                VersionUtil.getInstance(IMApp.getInstance())
                                        .backgroundownLoad(url, true);
                            }
                        });
                        dialog.setCancelListener(new DialogOnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                if (isLogin) {
                                    listener.onLogin();
                                }
                            }
                        });
                        dialog.show();
                    }

                    /**
                     * 强制更新
                     */
                    private void showForce() {
                        String content = IMApp
                                .getInstance()
                                .getCurrentActivity()
                                .getString(R.string.tips_on_forceup,
                                        VersionUtil.VERSIONNAME);
                        String dessString = VersionUtil.DESCRIBE;
                        String comfirm = IMApp
                                .getInstance()
                                .getCurrentActivity()
                                .getString(
                                        R.string.version_forceup_update);
                        // A single-button dialog that cannot be cancelled. listener is never
                        // called on this path, so a login check does not continue past a forced
                        // update.
                        final TextDialog dialog = TextDialog.getDialog(IMApp
                                .getInstance().getCurrentActivity(), content,
                                dessString, comfirm);
                        dialog.setCancelable(false);
                        dialog.setConfirmListener(new DialogOnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                String url = VersionUtil.URL;
                                try {
                                    url = URLDecoder.decode(url, "UTF-8");
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                // Downloads in the foreground, unlike the advice path.
                                VersionUtil.getInstance(IMApp.getInstance())
                                        .foregroundDownLoad(url);
                            }
                        });
                        dialog.show();
                    }

                    /**
                     * 文件已存在
                     */
                    private void showExist() {
                        String dessString = VersionUtil.DESCRIBE;
                        // Only the description text is passed; the title and both button texts are
                        // null.
                        final TextDialog tempd = TextDialog.getUpdateDialog(IMApp
                                        .getInstance().getCurrentActivity(), null, dessString, null,
                                null);
                        tempd.setConfirmListener(new DialogOnClickListener() {
                            @Override
                            public void onClick(View v) {
                                tempd.dismiss();
                                // Installs the package whose path onExist stored; login does not
                                // continue on this path.
                                VersionUtil.getInstance(IMApp.getInstance())
                                        .installApk(APKPATH);

                            }
                        });
                        tempd.setCancelListener(new DialogOnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Declining the install lets a login check continue.
                                tempd.dismiss();
                                if (isLogin) {
                                    listener.onLogin();
                                }
                            }
                        });
                        tempd.setCancelable(false);
                        tempd.show();
                    }
                });
    }
}
