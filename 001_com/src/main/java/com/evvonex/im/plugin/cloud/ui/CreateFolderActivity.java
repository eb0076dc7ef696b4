/*
 * Creates a folder in the cloud drive under a parent taken from the launching intent. setViews
 * reads the ownerId, pid and fileCode extras, and the create button stays disabled until the
 * trimmed name is non-empty. doCreate rejects names over 20 characters and otherwise sends an
 * add-file request. On success the returned entry is converted to the local model and saved
 * through CloudFileInfoDBHelper, then a refresh broadcast is sent and the screen closes.
 */
package com.evvonex.im.plugin.cloud.ui;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.databinding.LayoutCloudCreateFolderBinding;
import com.evvonex.im.plugin.cloud.db.CloudFileInfoDBHelper;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.imsdk.bean.CloudAddFileInfo;
import com.evvonex.imsdk.bean.CloudFileInfo;
import com.evvonex.imsdk.model.ResultCallBack;

/**
 * 新建文件夹界面
 */
public class CreateFolderActivity extends BaseBindingActivity implements View.OnClickListener {

    private static final String TAG = CreateFolderActivity.class.getSimpleName();
    private LayoutCloudCreateFolderBinding binding;
    /**
     * Owner id from the "ownerId" extra, 0 if absent; it is also sent as the uploader id.
     */
    private long ownerId;
    private ImageView iv_back;
    private TextView tv_title;
    private ImageView iv_upload;
    private ImageView iv_search;
    private EditText et_folder_name;
    private Button btn_create;
    /**
     * Parent folder id from the "pid" extra, 0 if absent.
     */
    private long pid;
    /**
     * From the "fileCode" extra; null if the extra is missing.
     */
    private String fileCode;

    @Override
    public void onClick(View v) {
        // Dispatch is by view id, so only the back view and the create button react.
        switch (v.getId()) {
            case R.id.iv_back:
                // 隐藏软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(et_folder_name.getWindowToken(), 0);
                finish();
                break;
            case R.id.btn_create:
                doCreate();
                break;
            default:
                break;
        }
    }

    // 创建文件夹
    private void doCreate() {
        // The length check uses the trimmed text, the name that is sent.
        if (et_folder_name.getText().toString().trim().length() > 20) {
            // Reached when the trimmed name is longer than 20, e.g. 21 characters; exactly 20
            // passes. No request is sent and the keyboard stays up.
            ToastUtil.showShort(R.string.cloud_create_folder_length_illegal);
        } else {

            // 隐藏软键盘
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(et_folder_name.getWindowToken(), 0);

            CloudAddFileInfo fileInfo = new CloudAddFileInfo();
            fileInfo.setPID(pid);
            fileInfo.setOwnerID(ownerId);
            fileInfo.setUploaderID(ownerId);
            // The uploader name comes from the signed-in account.
            fileInfo.setUploaderName(RequestHelper.getAccountInfo().getName());
            fileInfo.setFileCode(fileCode);
            fileInfo.setFileName(et_folder_name.getText().toString().trim());
            // Every folder made here is sent with type value 2 and class "cloudFile".
            fileInfo.setFileType((byte) 2);
            fileInfo.setFileClass("cloudFile");
            RequestHelper.addFile(fileInfo, new ResultCallBack<CloudFileInfo, Void, Void>() {
                @Override
                public void onSuccess(CloudFileInfo cloudFileInfo, Void aVoid, Void aVoid2) {
                    ToastUtil.showShort(R.string.cloud_create_success);
                    // Converts the SDK entry to the local model; this fileInfo shadows the request
                    // object of the same name.
                    com.evvonex.im.plugin.cloud.model.CloudFileInfo fileInfo = com.evvonex.im.plugin.cloud.model.CloudFileInfo.cover2CloudFileInfo(cloudFileInfo);
                    handlerCreateFolderResult(fileInfo);
                    // The refresh broadcast and finish run even if the conversion returned null
                    // and nothing was saved.
                    Intent intent = new Intent("com.evvonex.im.ACTION_CLOUD_REFRESH_FILE");
                    sendBroadcast(intent);
                    finish();
                }

                @Override
                public void onError(int i, String s) {
                    // On error the screen stays open with the typed name, so the user can press
                    // create again.
                    ToastUtil.showShort(R.string.cloud_create_failed);
                }
            });
        }
    }

    private void handlerCreateFolderResult(com.evvonex.im.plugin.cloud.model.CloudFileInfo fileInfo) {
        if (fileInfo != null) {
            CloudFileInfoDBHelper.getInstance().save(fileInfo);
        }
    }

    @Override
    protected void setToolBar() {
        toolbar.setVisibility(View.GONE);
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_cloud_create_folder, contentLayout, true);
    }

    @Override
    protected void findViews() {
        // Header views are looked up by id, not taken from the binding.
        iv_back = (ImageView) findViewById(R.id.iv_back);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_upload = (ImageView) findViewById(R.id.iv_upload);
        btn_create = binding.btnCreate;
        et_folder_name = binding.etFolderName;
        iv_search = (ImageView) findViewById(R.id.iv_search);
    }

    @Override
    protected void setViews() {
        // The shared header's upload and search icons are hidden on this screen.
        iv_upload.setVisibility(View.GONE);
        iv_search.setVisibility(View.GONE);
        tv_title.setText(R.string.cloud_create_folder);
        et_folder_name.requestFocus();
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // 显示软键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(et_folder_name, InputMethodManager.SHOW_FORCED);
            }
        }, 100);

        // Read once here; doCreate uses these stored values.
        ownerId = getIntent().getLongExtra("ownerId", 0);
        pid = getIntent().getLongExtra("pid", 0);
        fileCode = getIntent().getStringExtra("fileCode");
    }

    @Override
    protected void setListener() {
        iv_back.setOnClickListener(this);
        btn_create.setOnClickListener(this);
        et_folder_name.addTextChangedListener(new EditChangedListener());
        btn_create.setTextColor(Color.parseColor("#a9e7ff"));
        // Must follow setOnClickListener, which makes a view clickable again; swapping the order
        // would leave the button enabled with an empty name.
        btn_create.setClickable(false);
    }

    // 监听输入框文字变化
    private class EditChangedListener implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Uses the trimmed field text, so a name of only spaces keeps the button disabled,
            // e.g. "  " trims to empty.
            if (TextUtils.isEmpty(et_folder_name.getText().toString().trim())) {
                btn_create.setTextColor(Color.parseColor("#a9e7ff"));
                btn_create.setClickable(false);
            } else {
                btn_create.setTextColor(Color.WHITE);
                btn_create.setClickable(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
