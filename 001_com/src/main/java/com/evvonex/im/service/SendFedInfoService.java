/*
 * IntentService for user feedback. start packs the feedback text, a log-upload flag, phone and
 * email into an intent with SEND_FEEDBACK_ACTION, and onHandleIntent, on the service's worker
 * thread, drops any intent without that action. initUploadData picks the most recently modified
 * SDK log and dated public file, adds the advice file when set, zips them into a timestamped
 * archive under the feedback directory and records the archive's path. logFileNames is a scratch
 * list reused across those steps; clearData empties it and the list of archive paths.
 */
package com.evvonex.im.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;

import com.evvonex.im.utils.DateTimeUtils;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.utils.ZipUtils;
import com.evvonex.imsdk.VIMClient;
import com.evvonex.imsdk.model.Account;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 意见反馈，上传日志等
 */
public class SendFedInfoService extends IntentService {

    private static final String KEY_BOMB = "YOUR_BMOB_APP_KEY";

    public static final String SEND_FEEDBACK_ACTION = "com.evvonex.im.service.action.feedback";

    public static final String KEY_FEEDBACK = "feedback";
    public static final String KEY_IS_UPLOAD_LOG = "isUploadLog";
    public static final String KEY_PHONE = "phone";
    public static final String KEY_EMAIL = "email";

    private static final String TAG = SendFedInfoService.class.getSimpleName();

    /**
     * Scratch list: filled and sorted once per directory, cleared between scans, and finally
     * holding the files to zip.
     */
    private ArrayList<File> logFileNames = new ArrayList<>();

    /**
     * Absolute paths of the archives built by initUploadData.
     */
    private ArrayList<String> uploadLogFileList = new ArrayList<>();

    /**
     * When non-null, it is zipped together with the logs and deleted once zipping returns.
     */
    private File adviceFile;

    public static void start(Context context, String feedBack, boolean isNeedDebugLog, String phone, String email) {
        Intent intent = new Intent(SEND_FEEDBACK_ACTION);
        intent.setClass(context, SendFedInfoService.class);
        intent.putExtra(KEY_FEEDBACK, feedBack);
        intent.putExtra(KEY_IS_UPLOAD_LOG, isNeedDebugLog);
        intent.putExtra(KEY_PHONE, phone);
        intent.putExtra(KEY_EMAIL, email);
        context.startService(intent);
    }

    public SendFedInfoService() {
        // The name labels the IntentService worker thread.
        super("feedback_service");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // A null intent or any other action returns without doing work.
        if (intent == null || !SEND_FEEDBACK_ACTION.equals(intent.getAction())) {
            return;
        }
    }

    private void initBmobSdk() {
    }

    private void initUploadData() {
        String targetPath01 = VIMClient.getFileDir() + "SDKLog";
        File targetFile01 = new File(targetPath01);
        File targetFileLog = null;
        if (targetFile01.exists()) {
            String[] logs = targetFile01.list(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    // Accepts names made of digit groups of four, two and two joined by hyphens,
                    // followed by a "log" extension.
                    if (Pattern.matches("^\\d{4}-\\d{2}-\\d{2}.log$", filename)) {
                        return true;
                    }
                    return false;
                }
            });
            for (String fileName : logs) {
                logFileNames.add(new File(targetPath01 + File.separator + fileName));
            }
            // Newest first, so index 0 is the most recently modified log.
            sortFileByTime(logFileNames);
            if (logFileNames.size() > 0) {
                targetFileLog = logFileNames.get(0);
            }
        }
        // Emptied so the SDK logs do not mix into the public scan below.
        logFileNames.clear();

        String targetPath02 = VIMClient.getFileDir() + "public";
        VrvLog.i(TAG, targetPath02);
        File targetFile02 = new File(targetPath02);
        if (targetFile02.exists()) {
            String[] logs = targetFile02.list(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String filename) {
                    // Here the whole name must be the four-two-two digit group with no extension.
                    if (Pattern.matches("^\\d{4}-\\d{2}-\\d{2}$", filename)) {
                        return true;
                    }

                    return false;
                }
            });
            for (String fileName : logs) {
                File tempFile = new File(targetPath02 + File.separator + fileName);
                // Directories with a matching name are left out.
                if (tempFile.isFile()) {
                    logFileNames.add(tempFile);
                }
            }

            sortFileByTime(logFileNames);

            File publicFile = null;
            if (logFileNames.size() > 0) {
                publicFile = logFileNames.get(0);
            }
            logFileNames.clear();

            // The zip holds, in this order, the newest SDK log, the newest public file and the
            // advice file, each only when present. All of this sits inside the public-directory
            // check, so without that directory no archive is made.
            if (targetFileLog != null) {
                logFileNames.add(targetFileLog);
            }
            if (publicFile != null) {
                logFileNames.add(publicFile);
            }
            if (adviceFile != null) {
                logFileNames.add(adviceFile);
            }

            try {
                // 压缩后的文件
                String parentPath = VIMClient.getFileDir() + "feedback";
                File parentFile = new File(parentPath);
                if (!parentFile.exists()) {
                    parentFile.mkdirs();
                }
                File logZipFile = new File(parentFile, "upload_" + DateTimeUtils.formatYMDHMS(System.currentTimeMillis()) + ".zip");
                // An archive with the same timestamped name is replaced by a new empty file before
                // zipping writes into it.
                if (logZipFile.exists()) {
                    logZipFile.delete();
                }
                logZipFile.createNewFile();

                ZipUtils.zipFiles(logFileNames, logZipFile);
                // Reached only when zipFiles returns normally; after an exception the advice file
                // is kept and no path is recorded.
                if (adviceFile != null) {
                    adviceFile.delete();
                }
                uploadLogFileList.add(logZipFile.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * 根据时间顺序反序
     * @param files
     */
    private void sortFileByTime(List<File> files) {
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File lhs, File rhs) {
                // Comparing by sign, rather than casting the long difference to int, avoids
                // overflow; a newer rhs gives a positive result, so newer files sort first. E.g.
                // lhs modified at 1000 and rhs at 5000 give 4000, so lhs goes after rhs.
                long diff = rhs.lastModified() - lhs.lastModified();
                if (diff > 0) {
                    return 1;
                } else if (diff == 0) {
                    return 0;
                } else {
                    return -1;
                }
            }

        });
    }

    private void uploadLog(String msg, List<String> files, Account acc, String phone, String email) {
    }

    /**
     * 清除无用数据
     */
    private void clearData() {
        logFileNames.clear();
        uploadLogFileList.clear();
    }

    private void uploadAdvice(String msg, Account acc, String phone, String email) {
    }
}
