package com.evvonex.im.ui.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.evvonex.im.R;
import com.evvonex.im.databinding.ActivityChatMsgBackupBinding;
import com.evvonex.im.ui.activity.BaseBindingActivity;

/**
 * 聊天内容备份
 */

public class ChatMsgBackupActivity extends BaseBindingActivity {

    /**
     * Null until loadContentLayout inflates the layout, so setListener relies on that having run
     * first.
     */
    private ActivityChatMsgBackupBinding binding;

    /**
     * Launches this screen on the caller's task with no extras or flags.
     */
    public static void start(Activity curActivity) {
        Intent i = new Intent();
        i.setClass(curActivity, ChatMsgBackupActivity.class);
        curActivity.startActivity(i);
    }

    @Override
    protected void setToolBar() {
        toolbar.setTitle(R.string.title_activity_chat_msg_backup);
    }

    @Override
    protected void loadContentLayout() {
        // Attached straight into contentLayout, so the returned binding needs no further addView.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_chat_msg_backup, contentLayout, true);
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void setViews() {
    }

    @Override
    protected void setListener() {
        binding.setLlBackupExportOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //导出聊天记录
            }
        });

        binding.setLlBackupImportOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //导入聊天记录
            }
        });
    }
}
