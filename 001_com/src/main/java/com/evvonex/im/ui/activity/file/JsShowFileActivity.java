/*
 * Shows a file given by a URL or by a local path. If a local copy exists, it is opened at once.
 * Otherwise it is downloaded into ConfigApi's file directory while a progress bar updates, then
 * opened. Three private methods switch the layout between the states 'file present', 'downloading'
 * and 'failed', and the buttons call download or openFile again. SettingConfig keys keyed by the
 * URL stop a second download of the same URL from starting while one is running.
 */
package com.evvonex.im.ui.activity.file;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.FileBean;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.databinding.ActivityJsShowFileBinding;
import com.evvonex.im.listener.FileStateChangeListener;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.utils.FileUtils;
import com.evvonex.im.utils.RegExpValidatorUtils;
import com.evvonex.imsdk.model.ConfigApi;
import com.evvonex.imsdk.util.SDKUtils;

public class JsShowFileActivity extends BaseBindingActivity {
    private static final String KEY_FILE = "js_file_key";


    ActivityJsShowFileBinding binding;
    private TextView tvFileName;
    private LinearLayout downBtnLayout;
    private TextView openBtn;
    private LinearLayout progressLayout;
    private ProgressBar progressBar;
    private TextView tvFileProgress;

    private String fileUrl;
    private String filePath;
    private static FileStateChangeListener fileStateChangeListener;

    /**
     * fileUrl may be an http URL or a local file path; setViews treats the two differently.
     */
    public static void start(Context context, String fileUrl) {
        Intent intent = new Intent(context, JsShowFileActivity.class);
        intent.putExtra(KEY_FILE, fileUrl);
        context.startActivity(intent);
    }


    @Override
    protected void setToolBar() {
        toolbar.setTitle(R.string.donwload_preview);
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_js_show_file, contentLayout, true);
         // An empty extra makes the activity finish right after inflating.
         fileUrl = getIntent().getStringExtra(KEY_FILE);
        if (TextUtils.isEmpty(fileUrl)) {
            finish();
        }

    }

    @Override
    protected void findViews() {
        progressLayout = binding.llProgress;
        downBtnLayout = binding.llDownloadBtnBlock;
        openBtn = binding.tvOpen;
        tvFileName = binding.tvFileName;
        progressBar = binding.progressBar;
        tvFileProgress = binding.tvFileProgress;
    }

    @Override
    protected void setViews() {
        String fileName = SDKUtils.getFileNameByPath(fileUrl);

        // For a URL, the local target is the file directory plus the file name, joined with no
        // separator added, so the directory string must end in one. Any other value is used
        // directly as the path on disk.
        if (RegExpValidatorUtils.isUrl(fileUrl)) {
            filePath = ConfigApi.getFilePath() + fileName;
        } else {
            filePath = fileUrl;
        }
        // Icon and name are set only for a non-empty name; otherwise the layout defaults stay.
        if (!TextUtils.isEmpty(fileName)) {
            FileBean.setFileIcon(binding.imgType, fileName, fileUrl, false);
            tvFileName.setText(fileName.trim());
        }
        // An existing local copy goes straight to the open state; otherwise the view shows the
        // downloading state and the download starts.
        if (FileUtils.isExist(filePath)) {
            fileExsView();
            openFile();
        } else {
            fileDownloadingView();
            download(true);
        }


    }

    /**
     * Nothing starts when the URL is empty or when SettingConfig already holds the URL as a key.
     * The key is added just before the request and removed in both success and failure, so a later
     * retry can start again.
     */
    private void download(boolean resume) {
        final String url = fileUrl;
        if (!TextUtils.isEmpty(url) && !SettingConfig.hasKey(url)) {
            RequestCallBack<Object, Object, Object> downloadCallBack = new RequestCallBack<Object, Object, Object>(true) {
                @Override
                public void handleSuccess(Object o, Object o1, Object o2) {
                    // The key is removed before the view updates, so the URL is free for a new
                    // download even if opening the file fails.
                    SettingConfig.removeKey(url);
                    fileExsView();
                    openFile();
                }

                @Override
                public void handleFailure(int i, String s) {
                    super.handleFailure(i, s);
                    SettingConfig.removeKey(url);
                    fileDownFailView();
                }
            };
            // Only the second Integer is used; it is written to the progress bar as the current
            // progress.
            RequestCallBack<Integer, Integer, String> progressCallBack = new RequestCallBack<Integer, Integer, String>() {
                @Override
                public void handleSuccess(Integer integer, Integer integer2, String s) {
                    progressBar.setProgress(integer2);
                }
            };
            SettingConfig.addKey(url);
            RequestHelper.downloadExternalFile(filePath, url, true, downloadCallBack, progressCallBack);

        }
    }

    private void openFile() {
        FileUtils.openFile(context, filePath, "");
    }

    @Override
    protected void setListener() {
        binding.setDonwloadCancelClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The failed layout is shown at once, which brings back the restart and continue
                // buttons, and then the transfer is cancelled.
                fileDownFailView();
                RequestHelper.cancelTransfer(0, 3, null);
            }
        });
        binding.setDownloadRestartClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fileDownloadingView();
                if (!TextUtils.isEmpty(fileUrl))
                    download(false);

            }
        });
        binding.setOpenFileBySystemClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens only if the file is on disk; otherwise the click does nothing.
                if (FileUtils.isExist(filePath)) {
                    openFile();
                }
            }
        });
        binding.setContinueDownloadClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fileDownloadingView();
                download(true);
            }
        });
    }

    /**
     * Finished state: only the open button is visible.
     */
    private void fileExsView() {
        progressLayout.setVisibility(View.GONE);
        openBtn.setVisibility(View.VISIBLE);
        downBtnLayout.setVisibility(View.GONE);
    }

    /**
     * Downloading state: only the progress block is visible.
     */
    private void fileDownloadingView() {
        progressLayout.setVisibility(View.VISIBLE);
        openBtn.setVisibility(View.GONE);
        downBtnLayout.setVisibility(View.GONE);
    }

    /**
     * Failed or cancelled state: only the restart and continue buttons are visible.
     */
    private void fileDownFailView() {
        progressLayout.setVisibility(View.GONE);
        openBtn.setVisibility(View.GONE);
        downBtnLayout.setVisibility(View.VISIBLE);
    }
}
