/*
 * Help screen that routes four bound click handlers: a localized help page in a web view, a help
 * web activity, feedback, and a log upload. The upload dialog offers crash logs or SDK logs, and
 * uploadLog gathers the matching files, creates a dated zip in the SDK file directory and zips on
 * a background thread. Back on the UI thread the zip is wrapped as a file chat message and the
 * chat picker opens in forward mode. locale is refreshed in onResume and picks the language of the
 * help page.
 */
package com.evvonex.im.ui.activity;

import android.app.ActionBar;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.bean.TypeBean;
import com.evvonex.im.databinding.ActivityHelpBinding;
import com.evvonex.im.ui.view.toast.LinkdoodLoadingDialog;
import com.evvonex.im.utils.DateTimeUtils;
import com.evvonex.im.utils.StringUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.ZipUtils;
import com.evvonex.imsdk.VIMClient;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Help center.
 */

public class HelperActivity extends BaseBindingActivity {

    private ActivityHelpBinding activityHelpBinding;
    public static String URL_BAIMINGDAN = "http://help.vendor.example/helper/#/enter/";
    private final String URL_CH = "http://www.vendor.example/private-server/index.html";
    private final String URL_EN = "http://www.vendor.example/private-server/index_en.html";
    /**
     * Null until the first onResume; the help click handler checks for null.
     */
    private Locale locale;

    public static final void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, HelperActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setToolBar() {
        showToolBar(View.GONE);
    }

    @Override
    protected void loadContentLayout() {
        activityHelpBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_help,
                contentLayout, true);
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void setViews() {
        setSubPageTitle(true, true, false, R.drawable.title_back_btn, getString(R.string.help), 0);

    }

    @Override
    protected void setListener() {
        activityHelpBinding.setHelpServerOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String title = getResources().getString(R.string.help);
                // The web page title is the tapped TextView's text, falling back to the help
                // string.
                if (v instanceof TextView) {
                    title = ((TextView) v).getText().toString().trim();
                }

                // Only the country code is compared with China's; any other country, or a null
                // locale, opens the English page.
                if (locale != null && Locale.CHINA.getCountry().equals(locale.getCountry())) {
                    WebViewActivity.start(context, title, URL_CH);
                } else {
                    WebViewActivity.start(context, title, URL_EN);
                }
                return;
            }
        });
        activityHelpBinding.setHelpReceiverOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DdHelpWebActivity.start(HelperActivity.this);
            }
        });

        activityHelpBinding.setFeedbackOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedBackActivity.start(HelperActivity.this);
            }
        });

        activityHelpBinding.setUploadLogOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doUploadClick();
            }
        });

        findViewById(R.id.id_bt_title_leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HelperActivity.this.finish();
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        locale = IMApp.getAppContext().getResources().getConfiguration().locale;
    }


    private void doUploadClick() {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        dialog.getWindow().setGravity(Gravity.CENTER);
        // The window content is set after show(), since AlertDialog installs its own layout when
        // first shown and would otherwise replace this one.
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.layout_upload_log);
        window.setWindowAnimations(R.style.anim_menu_bottombar);
        window.setBackgroundDrawableResource(R.color.transparent);
        window.findViewById(R.id.ll_log_crash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each choice closes the dialog first; crash logs pass 1 and SDK logs pass 2 to
                // uploadLog.
                dialog.cancel();
                uploadLog((byte) 1);
            }
        });

        window.findViewById(R.id.ll_log_sdk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                uploadLog((byte) 2);
            }
        });
    }


    private void uploadLog(byte value) {
        final File logZipFile;
        final ArrayList<File> logFileNames = new ArrayList<>();
        // The name is "upload_", today's date from format2YMD and a suffix per log type, with
        // ".zip" added when the file is created.
        String logZipFileName = "upload_" + DateTimeUtils.format2YMD(System.currentTimeMillis());
        if (value == 1) {
            String targetPath = VIMClient.getFileDir() + "log/crash";
            logZipFileName += "_crash";
            File targetFile = new File(targetPath);
            // A missing crash directory or one with no entries aborts with a toast before any zip
            // is made.
            if (!targetFile.exists()) {
                ToastUtil.showShort(R.string.upload_log_no_exist);
                return;
            }


            File[] files = targetFile.listFiles();
            if (files.length == 0) {
                ToastUtil.showShort(R.string.upload_log_no_exist);
                return;
            }

            // The crash directory itself is handed to ZipUtils, not its individual files.
            logFileNames.add(targetFile);
        } else if (value == 2) {
            // today's sdk log plus the zipped logs of the previous two days, if present
            File targetFile = new File(VIMClient.getFileDir() + "public/sdklog_" + DateTimeUtils.format2YMD(System.currentTimeMillis()));
            File targetFile1 = new File(VIMClient.getFileDir() + "public/sdklog_" + DateTimeUtils.getXday(1) + ".zip");
            File targetFile2 = new File(VIMClient.getFileDir() + "public/sdklog_" + DateTimeUtils.getXday(2) + ".zip");

            logZipFileName += "_public";
            // Today's SDK log is required; the two earlier daily zips are added only when they
            // exist.
            if (!targetFile.exists()) {
                ToastUtil.showShort(R.string.upload_log_no_exist);
                return;
            }

            logFileNames.add(targetFile);
            if (targetFile1.exists()) {
                logFileNames.add(targetFile1);
            }
            if (targetFile2.exists()) {
                logFileNames.add(targetFile2);
            }
        }

        try {
            logZipFile = new File(VIMClient.getFileDir(), logZipFileName + ".zip");
            // A zip with the same name from an earlier upload that day is deleted so the new
            // archive starts empty.
            if (logZipFile.exists()) {
                logZipFile.delete();
            }
            logZipFile.createNewFile();

            final LinkdoodLoadingDialog zipDialog = new LinkdoodLoadingDialog(this, getString(R.string.zipLoging));
            zipDialog.show();

            // Zipping runs on a worker thread, and the dialog dismissal and message building are
            // posted back with runOnUiThread.
            new Thread() {
                @Override
                public void run() {
                    try {


                        ZipUtils.zipFiles(logFileNames, logZipFile);

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // If the activity was closed while zipping, nothing more is done.
                                if (context == null || HelperActivity.this.isFinishing()) {
                                    return;
                                }

                                zipDialog.dismiss();

                                // The zip is wrapped as a file message and the chat picker opens
                                // as the forward type to choose where to send it.
                                ChatMsgBuilder cb = new ChatMsgBuilder(BaseBindingActivity.targetID);
                                ArrayList<ChatMsg> msgList = new ArrayList<>();
                                msgList.add(cb.createFileMsg(logZipFile.getPath()));
                                SelectChatListActivity.start(HelperActivity.this.activity, TypeBean.TYPE_FORWARD_MSG, msgList, false);
                            }
                        });

                    } catch (final Exception e) {
                        if (context != null && !HelperActivity.this.isFinishing()) {
                            zipDialog.dismiss();
                        }
                        TrackLog.save("\u65e5\u5fd7\u4e0a\u4f20\u5931\u8d25:"+value+","+ StringUtil.e2S(e));
                    }
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showShort(R.string.fail_upload);
            TrackLog.save("\u65e5\u5fd7\u4e0a\u4f20\u5931\u8d25:"+value+","+ StringUtil.e2S(e));
        }
    }

}
