/*
 * Shows one chat file attachment and drives its download, then opens it once it is on the device.
 * The starters put a MsgFile in the intent, and the layout callbacks read it back. setViews picks
 * the first view from the saved state, the in-progress flags and whether a local copy exists.
 * Otherwise it starts a resumable download. FileDownloadStatusListener sends download callbacks
 * through mHandler, which updates the views, the saved per-message state and the static
 * FileStateChangeListener. Every state change goes through setFileState, so saved records and the
 * listener stay in step.
 */
package com.evvonex.im.ui.activity.file;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.FileBean;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.common.SettingLocal;
import com.evvonex.im.databinding.ActivityFilePreviewBinding;
import com.evvonex.im.listener.FileDownloadListener;
import com.evvonex.im.listener.FileStateChangeListener;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.utils.FileDownloadUtil;
import com.evvonex.im.utils.FileUtils;
import com.evvonex.imsdk.bean.FileInfo;
import com.evvonex.imsdk.bean.LocalSetting;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.chatbean.ChatMsgBuilder;
import com.evvonex.imsdk.chatbean.MsgFile;
import com.evvonex.imsdk.model.ConfigApi;
import com.evvonex.imsdk.util.SDKFileUtils;

public class FilePreviewActivity extends BaseBindingActivity {
    /**
     * Intent extra name under which the MsgFile is passed in and read back in loadContentLayout.
     */
    private static final String KEY = "MsgFile";
    /**
     * Static, so every instance reports to the same listener; it is set to null once a download
     * reaches "file_finish".
     */
    private static FileStateChangeListener fileStateChangeListener;
    private ActivityFilePreviewBinding binding;

    private LinearLayout progressLayout;
    private LinearLayout downBtnLayout;
    private TextView openBtn;
    private TextView tvFileName;
    private ProgressBar progressBar;
    private MsgFile msgFile;
    private TextView tvFileProgress;
    /**
     * Kept from the last download call so the failure branch in mHandler can remove the same key
     * from SettingConfig.
     */
    private String url = "";
    /**
     * 标志外部下载还是内部下载
     */
    private boolean external;

    public static void start(Context context, MsgFile bean) {
        Intent intent = new Intent(context, FilePreviewActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets this starter be called with a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(KEY, bean);
        context.startActivity(intent);
    }

    /**
     * A null FileInfo opens nothing; otherwise its fields are copied into a MsgFile and passed to
     * the MsgFile starter.
     */
    public static void start(Context context, FileInfo fileInfo) {
        if (fileInfo == null) {
            return;
        }

        start(context, fileInfo2Msg(fileInfo));
    }

    public static void startForResult(Activity activity, int requestCode, MsgFile bean) {
        Intent intent = new Intent(activity, FilePreviewActivity.class);
        intent.putExtra(KEY, bean);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void setFileStateChangeListener(FileStateChangeListener listener) {
        fileStateChangeListener = listener;
    }

    /**
     * Builds a MsgFile from the FileInfo fields so the screen works with a single bean type.
     */
    private static MsgFile fileInfo2Msg(FileInfo fileInfo) {
        MsgFile msgFile = new MsgFile();
        msgFile.setFileName(fileInfo.getName());
        msgFile.setUrl(fileInfo.getUrl());
        msgFile.setEncryptKey(fileInfo.getEncryptKey());
        msgFile.setFileID(fileInfo.getFileID());
        msgFile.setLocalPath(fileInfo.getLocalPath());
        msgFile.setUrl(fileInfo.getUrl());
        msgFile.setSize(fileInfo.getSize());
        msgFile.setTargetID(fileInfo.getTargetID());
        msgFile.setFromID(fileInfo.getUserID());
        msgFile.setTime(fileInfo.getUserID());
        return msgFile;
    }

    @Override
    protected void setToolBar() {
        showToolBar(View.GONE);
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_file_preview, contentLayout, true);
        // Without a MsgFile extra the activity finishes at once, since the later setup steps read
        // msgFile.
        msgFile = getIntent().getParcelableExtra(KEY);

        if (null == msgFile) {
            finish();
            return;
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
        setSubPageTitle(true, true, false, R.drawable.title_back_btn,
                getString(R.string.donwload_preview), 0);
        // 文件名及图标
        String fileName = msgFile.getFileName();
        if (!TextUtils.isEmpty(fileName)) {
            FileBean.setFileIcon(binding.imgType, fileName, msgFile.getUrl(), false);
            tvFileName.setText(fileName.trim());
        }

        // 获取下载状态
        String key = RequestHelper.getUserID() + "-" + msgFile.getMsgID();
        String result = SettingLocal.getLocal(key);
        if (result == null || result.equals("")) {
            // 查看是否有下载标志位
            if (SettingConfig.hasDownLoadingKey(String.valueOf(msgFile.getMsgID())) && !SettingConfig.seekDownLoadingKey(String.valueOf(msgFile.getMsgID()))) {
                result = "file_pause";
            }
        }

        // A pause wins over an existing file; only with neither does the screen start a resumable
        // download by itself.
        if (result != null && result.equals("file_pause")) {
            // 处理暂停
            fileDownFailView();
        } else if (FileUtils.isExist(msgFile.getLocalPath()) || FileUtils.isExist(msgFile.getDownloadPath())) {
            // 打开文件
            fileExsView();
            openFile();
        } else {
            setFileState("file_start");
            fileDownloadingView();
            download(true);
        }
    }

    /**
     * 下载
     */
    private void download(boolean isContinue) {
        url = msgFile.getUrl();

        // An empty URL has nothing to download, so the failed view is shown instead.
        if (TextUtils.isEmpty(url)) {
            setFileState("file_fail");
            fileDownFailView();
            return;
        }

        // The message is marked as in progress before the URL check, so a second screen for the
        // same message also sees it as active.
        SettingConfig.addDownLoadingKey(String.valueOf(msgFile.getMsgID()));

        // A URL already registered starts no new transfer. The new listener is
        // attached to the existing one so its progress reaches this screen.
        if (SettingConfig.hasKey(url)) {
            FileDownloadUtil.getInstance().updateDownloadCallbackListener(url, new FileDownloadStatusListener());
            return;
        }

        // The URL is registered before the transfer starts; the failure branch of mHandler removes
        // it again so a retry can register anew.
        SettingConfig.addKey(url);

        // The "http" prefix alone decides external; the cancel button later uses it to choose
        // transfer type 3 or 2.
        if (url.startsWith("http")) {
            external = true;
        } else {
            external = false;
        }
        // Mode byte 2 is passed for a continued download and 0 for a restart from the restart
        // button.
        FileDownloadUtil.setDownloadCallbackListener(msgFile, isContinue ? (byte) 2 : (byte) 0, new FileDownloadStatusListener());
    }

    /**
     * 打开文件
     */
    private void openFile() {
        String filePath = msgFile.getLocalPath();
        // A file under the SDK file directory is decrypted with the message key before opening; a
        // file elsewhere is opened as it is.
        if (SDKFileUtils.isExist(filePath)) {
            if (filePath.contains(ConfigApi.getFilePath())) {
                filePath = RequestHelper.decryptFile(msgFile.getEncryptKey(), msgFile.getLocalPath());
            }
            FileUtils.openFile(context, filePath, msgFile.getFileName());
        } else if (SDKFileUtils.isExist(msgFile.getDownloadPath())) {
            filePath = RequestHelper.decryptFile(msgFile.getEncryptKey(), msgFile.getDownloadPath());
            FileUtils.openFile(context, filePath, msgFile.getFileName());
        }
    }

    @Override
    protected void setListener() {
        // The title back button just closes the screen; a running transfer is not cancelled here.
        findViewById(R.id.id_bt_title_leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.setDonwloadCancelClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The in-progress key is cleared and the failed view shown before the transfer is
                // cancelled, so the retry buttons appear at once.
                SettingConfig.removeDownLoadingKey(String.valueOf(msgFile.getMsgID()));
                fileDownFailView();
                RequestHelper.cancelTransfer(msgFile.getLocalID(), external ? 3 : 2, null);
            }
        });

        // Restart passes false, so the download is requested with mode 0 instead of the resume
        // mode.
        binding.setDownloadRestartClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFileState("file_start");
                fileDownloadingView();
                if (msgFile != null) {
                    download(false);
                }
            }
        });

        binding.setOpenFileBySystemClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening only acts if the file exists at the local or download path; otherwise
                // nothing happens.
                if (msgFile != null) {
                    openFile();
                }
            }
        });

        // Continue passes true, so the download resumes with mode 2.
        binding.setContinueDownloadClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setFileState("file_start");
                fileDownloadingView();
                download(true);
            }
        });
    }

    /**
     * 下载文件成功 发送隐藏校验消息
     */
    private void sendDownloadFileMsg() {
        long targetId = msgFile.getTargetID();
        // Group chats and files the user sent get no receipt; only a one-to-one file from someone
        // else does.
        if (ChatMsgApi.isGroup(targetId) || RequestHelper.isMyself(msgFile.getFromID())) {
            return;
        }
        ChatMsgBuilder builder = new ChatMsgBuilder(msgFile.getTargetID());
        // Hidden prompt of type 8 carrying the current time, this account's name and the file name
        // wrapped in two single quotes on each side.
        RequestHelper.sendHiddenMsg(builder.createPromptMsg(8, 0, String.valueOf(System.currentTimeMillis()), RequestHelper.getMainAccount().getName(), "", "''" + msgFile.getFileName() + "''"), null);
    }

    /**
     * Receives callbacks from FileDownloadUtil and passes them to mHandler, so all view changes
     * happen in handleMessage.
     */
    class FileDownloadStatusListener implements FileDownloadListener {

        @Override
        public void statusBack(int code, int current) {
            Message message;
            switch (code) {
                case 1:
                    message = new Message();
                    message.what = 1;
                    mHandler.sendMessage(message);
                    break;
                case 2:
                    message = new Message();
                    message.what = 2;
                    message.obj = current;
                    mHandler.sendMessage(message);
                    break;
                case 3:
                    message = new Message();
                    message.what = 3;
                    message.obj = current;
                    mHandler.sendMessage(message);
                    break;
            }
        }

    }

    /**
     * 文件存在的视图
     */
    private void fileExsView() {
        progressLayout.setVisibility(View.GONE);
        openBtn.setVisibility(View.VISIBLE);
        downBtnLayout.setVisibility(View.GONE);
    }

    /**
     * 文件下载中的视图
     */
    private void fileDownloadingView() {
        progressLayout.setVisibility(View.VISIBLE);
        openBtn.setVisibility(View.GONE);
        downBtnLayout.setVisibility(View.GONE);
    }

    /**
     * 文件下载失败的视图
     */
    private void fileDownFailView() {
        progressLayout.setVisibility(View.GONE);
        openBtn.setVisibility(View.GONE);
        downBtnLayout.setVisibility(View.VISIBLE);
    }


    /**
     * Handles the codes sent by FileDownloadStatusListener: 1 completes, 2 pauses or fails, 3
     * updates progress.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    // On success the in-progress key is cleared, the state is saved as finished,
                    // the file is opened and the receipt is sent, in that order.
                    SettingConfig.removeDownLoadingKey(String.valueOf(msgFile.getMsgID()));
                    setFileState("file_finish");
                    fileExsView();
                    openFile();
                    sendDownloadFileMsg();
                    break;
                case 2:
                    // Exactly this value is saved as a pause; any other value from code 2 is saved
                    // as a failure.
                    if ((int) msg.obj == -16777213) { // 暂停
                        setFileState("file_pause");
                    } else { // 失败
                        setFileState("file_fail");
                    }
                    // Removing the URL key lets a later download call start a fresh transfer
                    // instead of just reattaching a listener.
                    SettingConfig.removeKey(url);
                    fileDownFailView();
                    break;

                case 3:
                    progressBar.setProgress((int) msg.obj);
                    // The downloaded amount is the size times the percent over 100; a
                    // 2,000,000-byte file at 25 shows 500,000 bytes of 2,000,000.
                    tvFileProgress.setText(getString(R.string.file_downing)
                            + Formatter.formatFileSize(context, msgFile.getSize() * (int) msg.obj / 100L) + "/"
                            + Formatter.formatFileSize(context, msgFile.getSize()));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Tells the static listener first, then persists or clears the per-message record; unknown
     * states only reach the listener.
     */
    private void setFileState(String fileState) {
        if (fileStateChangeListener != null) {
            fileStateChangeListener.change(msgFile.getMsgID(), fileState);
        }
        // 暂停、失败的文件记录下来保存，开始或完成时删除记录
        if (fileState.equals("file_start")) {
            setLocalSetting(fileState, false);
        } else if (fileState.equals("file_finish")) {
            setLocalSetting(fileState, false);
            // After finishing, the listener is dropped so later screens do not report to it until
            // it is set again.
            fileStateChangeListener = null;
        } else if (fileState.equals("file_pause")) {
            setLocalSetting(fileState, true);
        } else if (fileState.equals("file_fail")) {
            setLocalSetting(fileState, true);
        }
    }

    /**
     * A true flag saves the state under "userID-msgID", adding the record if none is stored or
     * updating it otherwise; false deletes the record.
     */
    private void setLocalSetting(String fileState, boolean flag) {
        String key = RequestHelper.getUserID() + "-" + msgFile.getMsgID();
        String result = SettingLocal.getLocal(key);
        if (flag) {
            LocalSetting setting = new LocalSetting();
            setting.setKey(key);
            setting.setValue(fileState);
            if (TextUtils.isEmpty(result)) {
                SettingLocal.addLocal(setting);
            } else {
                SettingLocal.updateLocal(setting);
            }
        } else {
            SettingLocal.deleteLocal(key);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
