/*
 * Downloads an enterprise app file over HTTP into an ent3app folder on external storage and opens
 * it with a VIEW intent, with a confirm popup before and a progress popup during. downMain sets
 * the URL and file name and shows the confirm popup; confirming with an active network calls
 * startLoadFile, which shows the progress popup and runs doDownloadTheFile on a new thread. The
 * worker posts progress, completion and storage errors to a main-looper handler, which updates or
 * dismisses the popup. The singleton holds per-download state (URL, file name, context, view,
 * connection, thread, mThreadStop), so a new download overwrites the fields of the previous one.
 */
package com.evvonex.im.ent3app;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.webkit.URLUtil;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.database.EntAppInfo;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.utils.NetStatusUtil;
import com.evvonex.im.utils.ToastUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class DownLoadManager {

    public static final String TAG = DownLoadManager.class.getSimpleName();

    /**
     * One instance is created at class load, and every caller shares its fields.
     */
    private static DownLoadManager sUpgrageManager = new DownLoadManager();

    public static DownLoadManager getInstance() {
        return sUpgrageManager;
    }

    private static final int UPDATE_PROGRESS = 1;//更新进度条
    private static final int UPDATE_OK = 2;//下载完成
    private static final int UPDATE_ERROR = 10;//SD卡不可用
    private PopWindowInterface mProgressDialog;
    private PopWindowInterface mSelectDialog;
    private Context mContext;
    private String mSdDir = "/ent3app";
    private String mApk;
    private String mUrl;
    private View mView;
    public Thread mThread;
    /**
     * Set true when a download starts and false when the user cancels; the read loop continues
     * only while it is true.
     */
    public boolean mThreadStop = false;
    /**
     * Bound to the main looper so popup and toast updates sent from the download thread run on the
     * UI thread.
     */
    private Handler mHandler = new Handler(IMApp.getApp().getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case UPDATE_PROGRESS:
                    // arg1 carries the 0 to 100 percentage computed in the read loop.
                    mProgressDialog.setProgress(msg.arg1);
                    mProgressDialog.setText(msg.arg1 + "%");
                    break;
                case UPDATE_ERROR:
                    ToastUtil.showMessageShort(mContext, R.string.tip_sdcard_no_upgrade);
                    break;
                case UPDATE_OK:
                    mProgressDialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    private URLConnection urlconn;

    public void init(Context context) {
        mContext = context;
    }

    public void initUrl(String url) {
        mUrl = url;
        // Everything after the last slash becomes the local file name, so a URL ending in
        // "/pkg/app.apk" is saved as app.apk; a URL ending in a slash gives an empty name.
        mApk = url.substring(url.lastIndexOf("/") + 1);
    }

    public void downMain(EntAppInfo app, Context context, View view) {
        initUrl(app.getAppUrl());
        mContext = context;
        mView = view;
        List<String> lists = new ArrayList<String>();
        lists.add(context.getString(R.string.download_manager_app_msg_0) + app.getAppSign());
        lists.add(context.getString(R.string.download_manager_app_msg_1) + app.getAppName());
        lists.add(context.getString(R.string.download_manager_app_msg_2));
        mSelectDialog = new PopWindowInterface(mContext, lists, view);
        PopWindowInterface.SelectedPopinterface inter = new PopWindowInterface.SelectedPopinterface() {
            @Override
            public void dealdata(boolean iscancel) {
                // Here a true argument means the user confirmed; the download starts only when a
                // network is active, otherwise the popup just closes.
                if (iscancel) {
                    mSelectDialog.dismiss();
                    if (NetStatusUtil.havActiveNet(IMApp.getApp())) {
                        mThreadStop = true;
                        startLoadFile();
                    }
                }
            }
        };
        mSelectDialog.initSelectedPopView(inter);
    }


    private void showWaitDialog() {
        mProgressDialog = new PopWindowInterface(mView, mContext);
        PopWindowInterface.initPerProcessPopinterface process = new PopWindowInterface.initPerProcessPopinterface() {
            @Override
            public void dealdata(boolean downloadsure) {
                //取消
                if (!downloadsure) {
                    // On cancel the flag is cleared, the worker interrupted and the connection
                    // closed, which makes a blocked read fail; nothing happens if no connection
                    // has opened yet.
                    if (urlconn != null) {
                        mThreadStop = false;
                        mThread.interrupt();
                        ((HttpURLConnection) urlconn).disconnect();
                        mProgressDialog.dismiss();
                    }
                }
            }
        };
        mProgressDialog.initPerProcessPopView(process);
    }

    /**
     * 开始下载应用
     */
    private void startLoadFile() {
        showWaitDialog();
        Runnable r = new Runnable() {
            @Override
            public void run() {
                try {
                    File myTempFile = doDownloadTheFile(mUrl, mApk);
                    if (myTempFile != null) {
                        openFile(myTempFile);
                    }
                } catch (Exception e) {
                    Log.e(TAG, "startLoadFile() error: " + e.getMessage(), e);
                    // A failure while the download is still wanted dismisses the progress popup;
                    // after a user cancel the popup is already gone, so no message is sent.
                    if (mThreadStop) {
                        mHandler.sendEmptyMessage(UPDATE_OK);
                    }
                }
            }
        };
        mThread = new Thread(r);
        mThread.start();
    }


    private File doDownloadTheFile(String mUrl, String mApk) throws Exception {
        File myTempFile = null;
        // A URL that is not HTTP or HTTPS returns null, so nothing is saved or opened.
        if (!URLUtil.isNetworkUrl(mUrl)) {
            Log.i(TAG, "getDataSource() It's a wrong URL!");
            return null;
        }

        URL myURL = new URL(mUrl);
        URLConnection conn = myURL.openConnection();
        // Stored so the cancel callback can disconnect this connection from the UI thread.
        urlconn = conn;
        conn.connect();
        InputStream is = conn.getInputStream();
        if (is == null) {
            throw new RuntimeException("stream is null");
        }
        // When external storage is not mounted, the handler shows a toast and null is returned.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String SdDir = Environment.getExternalStorageDirectory().toString() + mSdDir;
            File file = new File(SdDir);
            if (!file.exists()) {
                file.mkdir();
            }
            int progresss = 0;
            File apkFile = new File(SdDir + "/" + mApk);
            // An older file with the same name is deleted so the download writes into a fresh
            // file.
            if (apkFile.exists()) {
                apkFile.delete();
            }
            FileOutputStream fos = new FileOutputStream(apkFile);
            byte[] buf = new byte[1024];
            // getContentLength is -1 when the server sends no length, and progress then stays 0
            // until the stream ends.
            int length = conn.getContentLength();
            int count = 0;
            try {
            while (true) {
                int numread = is.read(buf);
                if (numread <= 0) {
                    // At end of stream with an unknown length, progress jumps to 100 so the file
                    // is kept below.
                    if (length <= 0) {
                        progresss = 100;
                    }
                    mHandler.sendEmptyMessage(UPDATE_OK);
                    break;
                } else {
                    fos.write(buf, 0, numread);
                    count += numread;
                    // With a length of 2048 and 512 bytes read so far, progress is (512/2048)*100
                    // = 25.
                    progresss = length > 0 ? (int) (((float) count / length) * 100) : 0;
                    Message msg = mHandler.obtainMessage();
                    msg.what = UPDATE_PROGRESS;
                    msg.arg1 = progresss;
                    msg.arg2 = 0;
                    mHandler.sendMessage(msg);
                    // After a cancel the loop exits once the current chunk is written, leaving
                    // progress under 100, so the partial file is removed below.
                    if (!mThreadStop) {
                        break;
                    }
                }
            }
            } catch (Exception e) {
                // Both streams are closed before rethrowing, so the run method's catch receives
                // the original exception.
                fos.close();
                is.close();
                throw e;
            }
            fos.flush();
            fos.close();
            Log.i(TAG, "getDataSource() Download  ok...");
            try {
                is.close();
            } catch (Exception ex) {
                Log.e(TAG, "getDataSource() error: " + ex.getMessage(), ex);
            }
            // A partial file is deleted and null returned, so openFile runs only for a complete
            // download; with a known length, that needs count to reach length.
            if (progresss < 100) {
                if (apkFile.exists()) {
                    apkFile.delete();
                }
                return null;
            }
            return apkFile;
        } else {
            mHandler.sendEmptyMessage(UPDATE_ERROR);
            is.close();
            ((HttpURLConnection) conn).disconnect();
            return myTempFile;
        }
    }

    private void openFile(File f) {
        try {
            Intent intent = new Intent();
            // NEW_TASK lets the VIEW activity start from a context that is not an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(android.content.Intent.ACTION_VIEW);
            String type = getMIMEType(f);
            // For an apk this hands the file to whatever handles the package-archive type, using a
            // file URI.
            intent.setDataAndType(Uri.fromFile(f), type);
            mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 根据文件后缀名获得对应的MIME类型
     *
     * @param file
     */
    public static String getMIMEType(File file) {
        String type = "*";
        String fName = file.getName();
        // 获取后缀名前的分隔符"."在fName中的位置
        String end = fName.substring(fName.lastIndexOf(".") + 1, fName.length()).toLowerCase();
        if (end.equals("m4a") || end.equals("mp3") || end.equals("mid") || end.equals("xmf")
                || end.equals("ogg") || end.equals("wav")) {
            type = "audio";
        } else if (end.equals("3gp") || end.equals("mp4")) {
            type = "video";
        } else if (end.equals("jpg") || end.equals("gif") || end.equals("png") || end.equals("jpeg") || end.equals("bmp")) {
            type = "image";
        } else if (end.equals("apk")) {
            type = "application/vnd.android.package-archive";
        } else {
            type = "*";
        }
        if (!end.equals("apk")) {
            type += "/*";
        }
        return type;
    }
}
