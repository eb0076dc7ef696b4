/*
 * Opens an entry from the in-app application market according to its type: a JS-SDK page, a native
 * Android package, a built-in module chosen by its sign, or a plain web page. For a native package
 * it launches the app if installed. Otherwise it asks for confirmation, downloads the package into
 * the configured file folder and opens it. A modal progress dialog stays up from the start of the
 * request until the success or failure callback, and both outcomes go to the track log with their
 * timing.
 */
package com.evvonex.im.utils;

import com.evvonex.im.utils.log.VrvLog;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.TypeBean;
import com.evvonex.im.mail.activity.LinkdoodMailActivity;
import com.evvonex.im.mail.utils.CommeUtils;
import com.evvonex.im.plugin.cloud.ui.VrvCloudActivity;
import com.evvonex.im.ui.activity.JsSdkActivity;
import com.evvonex.im.ui.activity.MultiAccountActivity;
import com.evvonex.im.ui.activity.NoteActivity;
import com.evvonex.im.ui.activity.WebViewActivity;
import com.evvonex.im.ui.activity.agora.VideoSelectContactActivity;
import com.evvonex.im.ui.activity.group.SelectContactActivity;
import com.evvonex.im.ui.activity.setting.BigDataActivity;
import com.evvonex.im.ui.activity.setting.DbViActivity;
import com.evvonex.im.ui.activity.task.TaskActivity;
import com.evvonex.im.utils.common.MultiChannelUtils;
import com.evvonex.imsdk.bean.DownloadFileProperty;
import com.evvonex.imsdk.bean.SmallMarketAppInfo;
import com.evvonex.imsdk.model.ConfigApi;
import com.evvonex.imsdk.util.SDKUtils;

public class AppMarketUtil {

    private static final String TAG = "AppMarketUtil";//当前的类名

    /**
     * A null info is logged and ignored; types other than 1, 3, 4 and 5 fall through the switch
     * and do nothing.
     */
    public static void openAPK(SmallMarketAppInfo info, final Context context) {
        if (info == null) {
            VrvLog.e(TAG, "openAPK failed! info is null");
            return;
        }
        switch (info.getAppType()) {
            case 1:
                // Type 1 passes the main URL through the multi-channel rewrite before loading it,
                // with the app name as the page title.
                JsSdkActivity.start(context, MultiChannelUtils.multiChannelUrl( info.getMainUrl()), info.getAppName());
                break;
            case 3:

                openAndroid(info,context);

                break;
            case 4:

               openInner(info,context);

                break;
            case 5:

                // Type 5 loads the main URL unchanged under a fixed title instead of the app name.
                WebViewActivity.start(context, "快捷应用", info.getMainUrl());

                break;
        }
    }

    /**
     * Signs are tested one after another; the taskManager, voiceMeeting and businessConference
     * paths cast context to Activity, so callers must pass an Activity for those signs.
     */
    private static void openInner(SmallMarketAppInfo info,Context context){
        if ("grow".equals(info.getAppSign())) {
            BigDataActivity.start(context);
        }
        if ("taskManager".equals(info.getAppSign())) {
            TaskActivity.start((Activity) context);
        }
        if ("multiServer".equals(info.getAppSign())) {
            MultiAccountActivity.start(context, false);
        }
        if ("notes".equals(info.getAppSign())) {
            NoteActivity.start(context);
        }
        // The mail module needs the account to have a nickname, and without one a toast asks the
        // user to set it; every sign tested after this point sits in the else branch.
        if (CommeUtils.APPSIGN.equals(info.getAppSign())) {
            if (!TextUtils.isEmpty(RequestHelper.getAccountInfo().getNickID())) {
                LinkdoodMailActivity.start(context);
            } else {
                ToastUtil.showShort(context.getResources().getString(R.string.tip_setting_nikename));
            }
        } else {
            if ("voiceMeeting".equals(info.getAppSign())) {
                // The result returns to the calling activity with request code 2006, so that
                // activity's onActivityResult must handle this code.
                Intent intent = new Intent(context, VideoSelectContactActivity.class);
                ((Activity) context).startActivityForResult(intent, 2006);
            }
            if ("vrvCloud".equals(info.getAppSign())) {
                VrvCloudActivity.start(context);
            }
            if (TextUtils.equals("businessConference", info.getAppSign())) {
                // Starts member selection with type TYPE_KMS_CALL and an empty id array.
                SelectContactActivity.startForResultInviteMember((Activity) context, TypeBean.TYPE_KMS_CALL, new long[0]);
            }
            if (TextUtils.equals("doodai", info.getAppSign())) {
                DbViActivity.start(context);
            }
        }
    }

    private static void openAndroid(final SmallMarketAppInfo info, final Context context){
        // An installed package is launched directly; if the launch throws, the error text is saved
        // to the log and a toast reports the failure.
        if (AppUtils.isAppInstalled(info.getPackageName())) {
            try {
                AppUtils.openApk(context, info.getPackageName());
            } catch (Exception e) {
                SaveLog.save("_openAPK error2:" + StringUtil.e2S(e), 0);
                ToastUtil.showShort("应用打开失败");
            }
        } else {
            DialogUtil.buildSelectDialog(context
                    , "应用名称:" + info.getAppName()
                    , "应用描述：" + info.getAppFuncIntro()
                    , "下载", "取消", new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();

                            // The confirmation dialog is dismissed first, so it is gone before
                            // download shows its progress dialog.
                            download(info,context);
                        }
                    }, new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                            dialog.dismiss();
                        }
                    })
            ;
            // These two lines run as soon as the dialog call returns, whatever the user picks
            // later, so the app list reload and the log entry happen even when the download is
            // cancelled.
            AppUtils.loadApps(context);
            SaveLog.save("_openAPK downlaod:" + (info == null ? "info == null" : info.getPackageName()) + "," + info.getDownloadUrl(), 0);
        }
    }

    private static void download(final SmallMarketAppInfo info, final Context context) {
        // The progress dialog is shown before the URL check, so the empty-URL path has to dismiss
        // it again before returning.
        final MaterialDialog dialog = DialogUtil.buildProgressDialog(context);
        dialog.show();

        final String downloadUrl = info.getDownloadUrl();
        if (TextUtils.isEmpty(downloadUrl)) {
            ToastUtil.showShort("下载地址为空");
            dialog.dismiss();
            return;
        }
        // The file name taken from the download URL is appended to the configured file path; any
        // file already at that path is deleted so the download writes a fresh copy.
        final String localPath = ConfigApi.getFilePath() + SDKUtils.getFileNameByPath(downloadUrl);
        if (FileUtils.isExist(localPath)) {
            FileUtils.deleteFile(localPath);
        }

        DownloadFileProperty downloadFileProperty = new DownloadFileProperty();
        downloadFileProperty.setLocalPath(localPath);
        downloadFileProperty.setUrl(downloadUrl);
        // The start time lets both callbacks log start, end and elapsed milliseconds; a start of
        // 1000 and an end of 4500 give an elapsed field of 3500.
        final long time_downloadFile_start = System.currentTimeMillis();
        RequestHelper.downloadFile(downloadFileProperty, new RequestCallBack<String, Long, Void>() {


            @Override
            public void handleSuccess(String s, Long aLong, Void aVoid) {
                TrackLog.save(AppMarketUtil.class.getSimpleName() + "_RequestHelper.downloadFile()_handleSuccess:"
                        + time_downloadFile_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_downloadFile_start));
                dialog.dismiss();

                // Once the file is saved, the progress dialog closes and the file goes to
                // FileUtils.openFile together with the app name.
                FileUtils.openFile(context, localPath, info.getAppName());

            }

            @Override
            public void handleFailure(int code, String message) {
                TrackLog.save(AppMarketUtil.class.getSimpleName() + "_RequestHelper.downloadFile()_handleFailure:"
                        + time_downloadFile_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_downloadFile_start)
                        + "," + code);
                // The superclass failure handling runs before the dialog closes and before the
                // toast and error log are produced.
                super.handleFailure(code, message);

                dialog.dismiss();

                ToastUtil.showShort("下载失败");

                SaveLog.save("_openAPK downlaod_handleFailure_" + code + "," + message
                        + "," + (info == null ? "info == null" : info.getPackageName()) + "," + info.getDownloadUrl(), 0);
            }
        }, new RequestCallBack<Integer, Integer, String>() {
            @Override
            public void handleSuccess(Integer integer, Integer integer2, String s) {
            }
        });
    }
}
