/*
 * Shows a file message with its icon, name, size and a transfer state line, and opens the file
 * preview on click unless the file has expired. handleData takes the MsgFile and its encryption
 * key. display fills the views and reports whether the downloaded file exists, and setProgress
 * swaps the size row for a progress bar on files sent by this user. The preview screen reports
 * state changes back through listener, which setFileState turns into a downloading, paused or
 * failed label.
 */
package com.evvonex.im.ui.view.chat;

import android.content.Context;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.FileBean;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.common.SettingLocal;
import com.evvonex.im.listener.FileStateChangeListener;
import com.evvonex.im.ui.activity.ChatActivity;
import com.evvonex.im.ui.activity.CompositeDetailActivity;
import com.evvonex.im.ui.activity.NoteActivity;
import com.evvonex.im.ui.activity.file.FilePreviewActivity;
import com.evvonex.im.utils.ChatMsgUtil;
import com.evvonex.im.utils.DateTimeUtils;
import com.evvonex.im.utils.FileUtils;
import com.evvonex.im.utils.StringUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.MsgFile;
import com.evvonex.imsdk.util.SDKUtils;

/**
 * 聊天文件
 */
public class ChatFileView extends ChatMsgItemView {

    /** 文件图标 */
    private ImageView imgView;
    /** 文件名 */
    private TextView tvName;
    /** 大小 */
    private TextView tvContent;
    /** 文件加载进度（发送文件时显示） */
    private ProgressBar progressBar;
    /**
     * Label for the download state, hidden when there is no state or the download has finished.
     */
    private TextView tvState;
    private LinearLayout ll_size;
    /** MsgFile */
    private MsgFile msgFile;
    /**
     * Ignores changes for other messages, since the listener is handed to the preview screen and
     * each change is checked against this view's msgID.
     */
    FileStateChangeListener listener = new FileStateChangeListener() {
        @Override
        public void change(long msgID, String state) {
            if (msgID == msgFile.getMsgID()) {
                setFileState(state);
            }
        }
    };

    public ChatFileView(Context context, ChatMsg messageBean) {
        super(context, messageBean);
    }

    /** 加载视图 */
    @Override
    protected void loadView() {
        View view = View.inflate(context, R.layout.view_chat_file, this);
        ll_size = (LinearLayout) view.findViewById(R.id.ll_size);
        imgView = (ImageView) view.findViewById(R.id.img_file);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        tvContent = (TextView) view.findViewById(R.id.tv_size);
        progressBar = (ProgressBar) view.findViewById(R.id.progress_chat_loading);
        progressBar.setVisibility(GONE);
        tvState = (TextView) view.findViewById(R.id.tv_state);
    }

    @Override
    public void setProgress(long msgID, int progress) {
        super.setProgress(msgID, progress);
        // Only sent files show progress. For example, 40 shows the bar at 40 and hides the size
        // row, while 100 or a negative value hides the bar and restores the size row.
        if (fromMe) {
            progressBar.setVisibility(View.VISIBLE);
            ll_size.setVisibility(View.GONE);
            progressBar.setProgress(progress);
            if (progress >= 100 || progress < 0) {
                progressBar.setVisibility(View.GONE);
                ll_size.setVisibility(View.VISIBLE);
            }
        }
    }

    /** 处理数据 */
    @Override
    protected void handleData() {
        msgFile = (MsgFile) msgBean;
        if (msgFile != null) {
            // Stored in the inherited encryptKey field.
            encryptKey = msgFile.getEncryptKey();
        }
    }

    /** 显示数据 */
    @Override
    protected boolean display() {
        if (msgFile == null) {
            tvName.setText(context.getString(R.string.msg_file_error));
        } else {
            String fileName = msgFile.getFileName();
            if (TextUtils.isEmpty(fileName)) {
                // Falls back to the file name taken from the download path when the message has
                // none.
                fileName = SDKUtils.getFileNameByPath(msgFile.getDownloadPath());
            }

            FileBean.setFileIcon(imgView, fileName, msgFile.getDownloadPath(), false);
            tvName.setText(fileName);
            tvContent.setText(Formatter.formatFileSize(context, msgFile.getSize()));
            tvContent.setTextColor(getResources().getColor(R.color.tx_gray)); //set color
            setFileState(null);
        }

        // True only when the message is a file and its downloaded copy exists on disk.
        return msgFile != null && FileUtils.isExist(msgFile.getDownloadPath());
    }

    @Override
    protected void onClick() {
        // 先判断文件是否过期
        if (ChatMsgUtil.isFileTimeOut(msgFile, true)) {
            // An expired file shows a toast with its validity time, formatted by DateTimeUtils,
            // instead of opening.
            long time = msgFile.getValidity();
            ToastUtil.showShort(context.getResources().getString(R.string.file_time_out) + DateTimeUtils.formatTime(context, time));
        } else {
            ChatMsgUtil.addFileCache(msgFile);
            FilePreviewActivity.setFileStateChangeListener(listener);
            // The preview opens only from ChatActivity, NoteActivity or CompositeDetailActivity.
            // From any other context the click only caches the file and registers the listener.
            if (context instanceof ChatActivity) {
                FilePreviewActivity.start(context, msgFile);
            } else if (context instanceof NoteActivity) {
                FilePreviewActivity.start(context, msgFile);
            } else if (context instanceof CompositeDetailActivity) {
                FilePreviewActivity.start(context, msgFile);
            }
        }
    }

    @Override
    protected void onLongClick() {

    }

    @Override
    protected void burn() {
        // Burning removes the downloaded copy from disk.
        FileUtils.deleteFile(msgFile.getDownloadPath());
    }

    private void setFileState(String state) {
        if (StringUtil.isEmpty(state)) {
            // With no state passed in, the saved state is read by the key userID-msgID, so user
            // 1001 and message 55 give 1001-55.
            String key = RequestHelper.getUserID() + "-" + msgFile.getMsgID();
            state = SettingLocal.getLocal(key);
        }
        // 无记录但下载被挂起时视为暂停
        if ((state == null || state.equals("")) && SettingConfig.hasDownLoadingKey(msgFile.getMsgID() + "")
                && !SettingConfig.seekDownLoadingKey(msgFile.getMsgID() + "")) {
            state = "file_pause";
        }
        // A state other than the four known names leaves the label as it was.
        if (TextUtils.isEmpty(state)) {
            tvState.setVisibility(GONE);
        } else if (state.equals("file_start")) {
            tvState.setText(R.string.file_downing);
            tvState.setVisibility(VISIBLE);
        } else if (state.equals("file_finish")) {
            tvState.setVisibility(GONE);
        } else if (state.equals("file_pause")) {
            tvState.setText(R.string.tip_file_pause);
            tvState.setVisibility(VISIBLE);
        } else if (state.equals("file_fail")) {
            tvState.setText(R.string.tip_file_fail);
            tvState.setVisibility(VISIBLE);
        }
    }
}
