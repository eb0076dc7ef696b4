/*
 * Checks the server's pre-login data for an app update, then downloads and installs the APK.
 * checkUpdate reads the response type on a new thread and calls one VersionListener method; for
 * advice or forced updates it first fills the static URL, APKName, VERSIONNAME and DESCRIBE. A
 * download goes through xUtils to APKPATH/APKName. The background path shows a notification and
 * then an install dialog, and the foreground path shows a progress dialog and installs directly.
 * getInstance stores its context statically, so the toasts and the install intent use the context
 * from the most recent call.
 */
package com.evvonex.im.utils;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v7.app.NotificationCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.utils.dialog.TextDialog;
import com.evvonex.imsdk.model.ConfigApi;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.security.MessageDigest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class VersionUtil {

    public interface LoginListener {
        void onLogin();
    }

    public interface RecordListener {
        void onStartRecord();

        void onRecordFinish();
    }

    /**
     * At most one method is called per checkUpdate; onExist receives the full path of an APK that
     * already exists in APKPATH.
     */
    public interface VersionListener {
        void onError(String msg);

        void onPerlogin();

        void onAdviceUp();

        void onForceUp();

        void onExist(Object object);
    }

    /**
     * Response types that checkUpdate compares ignoring case, so "forceup" also matches;
     * checkUpdate itself assigns Exist and Error.
     */
    public static final String RESTYPE_PERLOGIN = "perlogin";
    public static final String RESTYPE_ADVICEUP = "adviceUp";
    public static final String RESTYPE_FORCEUP = "forceUp";
    public static final String RESTYPE_EXIST = "Exist";
    public static final String RESTYPE_ERROR = "Error";

    private static VersionUtil versionUtil = null;
    private static Context mContext;

    /**
     * Computed once at class load; if storage is not mounted then, getSDPath returns "" and the
     * path becomes "/ZensaFen/apk".
     */
    public static final String APKPATH = getSDPath() + File.separator +
            "ZensaFen" + File.separator + "apk";

    /**
     * Filled by checkUpdate from the update JSON; APKName keeps its initial value until a check
     * sets it from the URL, and DESCRIBE is the text shown in the background install dialog.
     */
    public static String URL = "";
    public static String DESCRIBE = "";
    public static String APKName = "Linkdood.apk";
    public static String VERSIONNAME = "";

    private static ProgressBar progressBar;
    private static Dialog dialog;

    static NotificationCompat.Builder mBuilder;
    static NotificationManager mNotifyManager;

    private VersionUtil() {
    }

    /**
     * Each call replaces the shared context, even when the instance already exists.
     */
    public static VersionUtil getInstance(Context context) {
        mContext = context;
        if (versionUtil == null) {
            versionUtil = new VersionUtil();
        }

        return versionUtil;
    }

    /**
     * Returns "" when external storage is not mounted, and both download methods treat that as
     * having no SD card.
     */
    private static String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);    //判断sd卡是否存在
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();    //获取根目录
        }
        return sdDir == null ? "" : sdDir.toString();
    }

    /**
     * Shared by both download methods, and each new download replaces it.
     */
    static RequestParams params;

    /**
     * 后台下载
     *
     * @param url
     * @param isNeedShowNotify
     */
    public void backgroundownLoad(String url, final boolean isNeedShowNotify) {
        // Without storage only a toast appears and no download starts.
        if (TextUtils.isEmpty(getSDPath())) {
            Toast.makeText(mContext, "无SD卡", Toast.LENGTH_SHORT).show();
        } else {
            final String path = APKPATH + File.separator + APKName;
            File file = new File(path);
            //如果目标目录不存在，则创建
            if (file.getParentFile().getParentFile().isDirectory()) {
                if (!file.getParentFile().getParentFile().exists())
                    file.getParentFile().getParentFile().mkdir();
            }
            if (file.getParentFile().isDirectory()) {
                if (!file.getParentFile().exists()) {
                    file.getParentFile().mkdir();
                }
            }
            // The ongoing notification is posted from onLoading only when isNeedShowNotify is
            // true, and onFinished cancels id 1 either way.
            mNotifyManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
            mBuilder = new NotificationCompat.Builder(mContext);
            //初始化通知
            mBuilder.setContentTitle(mContext.getString(R.string.version_update))
                    .setContentText(mContext.getString(R.string.downloading))
                    .setContentInfo(mContext.getString(R.string.current_progress))
                    .setSmallIcon(R.drawable.ic_launcher).setOngoing(true);
            params = new RequestParams(url);
            params.setAutoResume(true);
            // The file is saved to path, the same path the install dialog later passes to
            // installApk.
            params.setSaveFilePath(path);
            params.setAutoRename(true);
            x.http().get(params, new Callback.ProgressCallback<File>() {

                @Override
                public void onWaiting() {
                }

                @Override
                public void onStarted() {
                }

                @Override
                public void onLoading(long total, long current, boolean isDownloading) {
                    if (isNeedShowNotify) {
                        // The fraction is rounded half-up to two places: 1234 of 10000 bytes gives
                        // 0.1234, then 0.12, shown as 12%.
                        float fraction = (float) current / total;
                        float roundedFraction = new BigDecimal(fraction).setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
                        mBuilder.setProgress(100, (int) (roundedFraction * 100), false);
                        mBuilder.setContentInfo((int) (roundedFraction * 100) + "%");
                        mNotifyManager.notify(1, mBuilder.build());
                    }
                }

                @Override
                public void onSuccess(File result) {
                    final TextDialog installDialog
                            = TextDialog.getUpdateDialog(IMApp.getInstance().getCurrentActivity(), null,
                            DESCRIBE, null, null);
                    installDialog.setConfirmListener(new TextDialog.DialogOnClickListener() {
                        @Override
                        public void onClick(View v) {
                            installDialog.dismiss();
                            // Goes through getInstance with the application instance, so the
                            // install intent starts from that context.
                            VersionUtil.getInstance(IMApp.getInstance()).installApk(path);
                        }
                    });
                    installDialog.setCancelListener(new TextDialog.DialogOnClickListener() {
                        @Override
                        public void onClick(View v) {
                            installDialog.dismiss();
                        }
                    });
                    // Back cannot dismiss the dialog, so the user has to confirm or cancel.
                    installDialog.setCancelable(false);
                    installDialog.show();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Toast.makeText(mContext, ex.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    ex.printStackTrace();
                }

                @Override
                public void onCancelled(CancelledException cex) {
                }

                @Override
                public void onFinished() {
                    // Runs after success or error and removes the progress notification.
                    mNotifyManager.cancel(1);
                }
            });
        }
    }


    /**
     * 前台下载
     *
     * @param url
     */
    public void foregroundDownLoad(String url) {
        if (!TextUtils.isEmpty(getSDPath())) {
            final String path = APKPATH + File.separator + APKName;
            File file = new File(path);
            //如果目标目录不存在，则创建
            if (file.getParentFile().getParentFile().isDirectory()) {
                if (!file.getParentFile().getParentFile().exists())
                    file.getParentFile().getParentFile().mkdir();
            }
            if (file.getParentFile().isDirectory()) {
                if (!file.getParentFile().exists())
                    file.mkdir();
            }
            // showDialog builds the progress dialog and binds progressBar, which onLoading needs,
            // so it runs before the request.
            showDialog();
            params = new RequestParams(url);
            params.setAutoResume(true);
            params.setSaveFilePath(path);
            params.setAutoRename(true);
            x.http().get(params, new Callback.ProgressCallback<File>() {
                @Override
                public void onWaiting() {
                }

                @Override
                public void onStarted() {
                }

                @Override
                public void onLoading(long total, long current, boolean isDownloading) {
                    // The percent is truncated: 567 of 1000 bytes gives 56.
                    double fraction = current / (total * 1.0f);
                    progressBar.setProgress((int) (fraction * 100));
                }

                @Override
                public void onSuccess(File result) {
                    progressBar.setProgress(100);
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Toast.makeText(x.app(), "下载成功", Toast.LENGTH_LONG).show();
                    // Installs at once, while the background path asks first through a dialog.
                    installApk(path);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Toast.makeText(mContext, ex.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    ex.printStackTrace();
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }
    }

    private void showDialog() {
        dialog = DialogUtil.buildLoginDialog(IMApp.getInstance().getCurrentActivity(), R.layout.dialog_progress);
        dialog.setCanceledOnTouchOutside(false);
        progressBar = (ProgressBar) dialog.findViewById(R.id.progress_loading);
    }

    /**
     * 判断是否需要更新
     *
     * @param listener
     */
    public void checkUpdate(final VersionListener listener) {
        // The work runs on a new thread, so every listener method is called off the main thread
        // and must switch threads before it touches views.
        new Thread() {
            @TargetApi(Build.VERSION_CODES.KITKAT)
            @Override
            public void run() {
                String preLoginStr = "";
                // An intent extra on the current activity takes priority over the data stored with
                // the main account's server info.
                if (IMApp.getInstance().getCurrentActivity() != null && IMApp.getInstance().getCurrentActivity().getIntent() != null) {
                    String strVal = IMApp.getInstance().getCurrentActivity().getIntent().getStringExtra("preLoginJson");
                    preLoginStr = strVal;
                }
                if (TextUtils.isEmpty(preLoginStr)) {
                    preLoginStr = ConfigApi.getLoginExData(RequestHelper.getMainAccount().getServerInfo());
                }
                if (TextUtils.isEmpty(preLoginStr)) {
                    listener.onError(mContext.getString(R.string.tip_net_error));
                    return;
                } else {

                    JSONObject oriJson = null;
                    String resType = null;
                    // The key is tried as "resType" and then as "ResType"; if neither parses, the
                    // type becomes Error.
                    try {
                        oriJson = new JSONObject(preLoginStr);
                        resType = oriJson.getString("resType");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        try {
                            oriJson = new JSONObject(preLoginStr);
                            resType = oriJson.getString("ResType");
                        } catch (JSONException e1) {
                            e1.printStackTrace();
                            resType = RESTYPE_ERROR;
                        }
                    }
                    if (RESTYPE_ADVICEUP.equalsIgnoreCase(resType) || RESTYPE_FORCEUP.equalsIgnoreCase(resType)) {
                        try {
                            // "upd" holds JSON as a string and "files" holds a JSON array as a
                            // string; only the first file's url is used.
                            JSONObject updJson = new JSONObject(oriJson.getString("upd"));
                            URL = new JSONArray(updJson.getString("files")).getJSONObject(0).getString("url");
                            // Keeps the text after the last slash, so ".../dl/app2.apk" gives
                            // "app2.apk"; this name sets both the saved file name and the
                            // existence check.
                            APKName = URL.substring(URL.lastIndexOf("/") + 1, URL.length());
                            // An APK with that name already in APKPATH turns the result into
                            // Exist, and then VERSIONNAME and DESCRIBE are not refreshed.
                            if (isContainCurFile(APKName, APKPATH)) {
                                resType = RESTYPE_EXIST;
                            } else {
                                VERSIONNAME = updJson.getString("versionName");
                                DESCRIBE = new JSONObject(updJson.getString("clientDefInfo")).getString("ClientDefInfoStr");
                            }
                        } catch (Exception e) {
                            // Any missing field or parse failure in the update block reports
                            // Error.
                            resType = RESTYPE_ERROR;
                            e.printStackTrace();
                        }
                    }
                    // A type outside these five reaches no listener method.
                    if (RESTYPE_PERLOGIN.equalsIgnoreCase(resType)) {
                        listener.onPerlogin();
                    } else if (RESTYPE_ADVICEUP.equalsIgnoreCase(resType)) {
                        listener.onAdviceUp();
                    } else if (RESTYPE_FORCEUP.equalsIgnoreCase(resType)) {
                        listener.onForceUp();
                    } else if (RESTYPE_EXIST.equalsIgnoreCase(resType)) {
                        listener.onExist(APKPATH + File.separator + APKName);
                    } else if (RESTYPE_ERROR.equalsIgnoreCase(resType)) {
                        listener.onError("");
                    }
                }
            }
        }.start();
    }

    /**
     * 本地是否有刚刚下载好的apk
     *
     * @param curFileName 下载好的文件名称
     * @param dirPath     文件路径
     */

    public static boolean isContainCurFile(String curFileName, String dirPath) {
        // Compares only file names, exactly and case-sensitively; if the directory is missing,
        // listFiles returns null and the result is false.
        boolean isContain = false;
        File dir = new File(dirPath);
        File[] files = dir.listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                if (curFileName.equals(file.getName())) {
                    isContain = true;
                    break;
                }
            }
        }
        return isContain;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets the stored context start the installer even when it is not an
     * activity.
     */
    public void installApk(String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)),
                "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * 转换版本名为实数
     */
    public static long changeVersionNameToNum(String versionName) {
        // Keeps what follows the last "v", or the last "V" when there is no lowercase one, drops
        // the dots and parses the rest: "v2.3.1" gives 231 and "1.0" gives 10, and any parse
        // failure returns 0.
        long val = 0;
        try {
            int index = versionName.lastIndexOf("v");
            if (index == -1) {
                index = versionName.lastIndexOf("V");
            }
            val = Long.parseLong(versionName.substring(index + 1).replace(".", ""));
        } catch (Exception error) {
            error.printStackTrace();
        }
        return val;
    }


    /**
     * 获取文件的md5
     */
    public static String getMD5(File file) {
        // Reads the file in 2048-byte chunks into an MD5 digest and returns it as 32 lowercase hex
        // characters, or null if any step fails.
        FileInputStream fis = null;
        String returnStr = null;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            fis = new FileInputStream(file);
            byte[] buffer = new byte[2048];
            int length = -1;
            while ((length = fis.read(buffer)) != -1) {
                md.update(buffer, 0, length);
            }
            byte[] b = md.digest();
            returnStr = hexString(b);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return returnStr;
    }

    /**
     * Bytes 0x00 to 0x0f get a leading zero so each byte gives two digits: 0x0a gives "0a", and -1
     * masked with 0xFF gives "ff".
     */
    private static String hexString(byte[] bytes) {
        assert bytes != null;
        final StringBuilder hexString = new StringBuilder();
        for (byte aByte : bytes) {
            if (aByte >= 0x00 && aByte <= 0x0f) {
                hexString.append("0");
            }
            hexString.append(Integer.toHexString(aByte & 0xFF));
        }
        return hexString.toString().toLowerCase();
    }
}
