/*
 * Handles the system DownloadManager completion broadcast for an app update package. It first
 * checks the file at Global.ROOTPATH/Global.APKNAME through UpdateApk. If the check fails, it
 * removes the download and clears Global.ISDOWNLOAD. If it passes, it looks the download up by id
 * and, when a local file name is recorded, opens the package installer on the update file under
 * external storage and then clears the flag.
 */
package com.evvonex.im.receiver;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;

import com.evvonex.im.IMApp;
import com.evvonex.im.upgrademodule.UpdateApk;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.log.VrvLog;

import java.io.File;

/**
 * 下载结果接受广播
 * 
 * 
 */
public class DownloadActionBroadcastReceiver extends BroadcastReceiver {
    private String TAG = DownloadActionBroadcastReceiver.class.getSimpleName();
    /**
     * Holds the id of the most recent completed download; it is rewritten on each broadcast and
     * used to remove a download that fails the check.
     */
    private long enqueue;

    @Override
    public void onReceive(Context context, Intent intent) {
        DownloadManager dm = (DownloadManager) context
                .getSystemService(Context.DOWNLOAD_SERVICE);
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            // A broadcast without the id extra yields 0.
            enqueue = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0);
            if (!checkFileIntegrity()) {
                VrvLog.d(TAG, "完整性校验失败");
                dm.remove(enqueue);
                Global.ISDOWNLOAD = false;
            } else {
                VrvLog.d(TAG, "完整性校验成功");
                DownloadManager.Query query = new DownloadManager.Query();
                long downloadId = intent.getLongExtra(
                        DownloadManager.EXTRA_DOWNLOAD_ID, 0);
                query.setFilterById(downloadId);
                Cursor c = dm.query(query);
                if (c.moveToFirst()) {
                    String filename = c.getString(c
                            .getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                    if (filename != null) {
                        // The installer is pointed at this directory and file name, not at the
                        // local file name from the cursor, which is only checked for null.
                        String filedri = Environment
                                .getExternalStorageDirectory()
                                + Global.DATAPATH + "/update";
                        String filen;
                        if (Global.APKNAME == null) {
                            // Used when Global.APKNAME has not been set.
                            filen = "Android_Chat_0.1.10.apk";
                        } else {
                            filen = Global.APKNAME;
                        }
                        Intent intents = new Intent(Intent.ACTION_VIEW);
                        // The flag is needed because the activity is started from a receiver
                        // context, outside any task.
                        intents.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intents.setDataAndType(
                                Uri.fromFile(new File(filedri, filen)),
                                "application/vnd.android.package-archive");
                        context.startActivity(intents);
                        Global.ISDOWNLOAD = false;
                    }
                }
                // The cursor is closed whether or not a row was found.
                c.close();
            }
        }

    }

    private boolean checkFileIntegrity() {
        // Whatever activity IMApp currently reports becomes the UpdateApk context.
        Activity at = IMApp.getApp().getCurrentActivity();
        UpdateApk updat = new UpdateApk(at);
        File fileapk = new File(Global.ROOTPATH + "/" + Global.APKNAME);
        return updat.directopenfile(fileapk);
    }

}
