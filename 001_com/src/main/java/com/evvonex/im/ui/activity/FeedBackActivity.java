/*
 * Collects a feedback text together with the user's phone and mail, and forwards it as chat
 * messages through the chat selection screen, with today's SDK log file attached if requested.
 * setToolBar loads the main account. setViews pre-fills the phone and mail fields from that
 * account and locks them. sendFeedBackMsg builds a text message and, when asked, a file message.
 */
package com.evvonex.im.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.TypeBean;
import com.evvonex.im.databinding.ActivityFeedbackBinding;
import com.evvonex.im.utils.DateTimeUtils;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.imsdk.VIMClient;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgBuilder;
import com.evvonex.imsdk.model.Account;

import java.io.File;
import java.util.ArrayList;

public class FeedBackActivity extends BaseBindingActivity  {
    private EditText feedBackBody;
    private EditText ed_user_phone;
    private EditText ed_user_mail;
    private CheckBox send_log;
    private RelativeLayout rl_edit_page, rl_send_result;
    private ProgressBar progressBar;
    private Button sendLogBtn;
    /**
     * Set in setToolBar and read in setViews, so it relies on setToolBar running first.
     */
    private Account account;

    public static final String REGEX_MOBILE = "^((13[0-9])|(15[^4,\\D])|(18[0,5-9]))\\d{8}$";
    public static final String REGEX_EMAIL = "^([a-z0-9A-Z]+[-|\\.]?)+[a-z0-9A-Z]@([a-z0-9A-Z]+(-[a-z0-9A-Z]+)?\\.)+[a-zA-Z]{2,}$";


    public static void start(Activity activity) {
        Intent intent = new Intent();
        intent.setClass(activity, FeedBackActivity.class);
        activity.startActivity(intent);
    }

    private ActivityFeedbackBinding binding;

    @Override
    protected void setToolBar() {
        toolbar.setTitle(getResources().getString(R.string.advice_feedback));
        SwitchBar(false);
        account = RequestHelper.getMainAccount();
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_feedback, contentLayout, true);
    }

    @Override
    protected void findViews() {
        rl_edit_page = binding.rlEditPage;
        feedBackBody = binding.etMsg;
        // Caps input at 120 chars; the text watcher then cuts the text further to 100.
        feedBackBody.setFilters(new InputFilter[]{new InputFilter.LengthFilter(120)});
        ed_user_phone = binding.edUserPhone;
        ed_user_mail = binding.edUserMail;
        send_log = binding.sendLog;
        rl_send_result = binding.rlSendResult;
        progressBar = binding.pbSend;
        progressBar.setVisibility(View.GONE);
        sendLogBtn = binding.btnSendLog;
    }




    @Override
    protected void setViews() {
        // A known phone or mail is shown and made read-only; an empty value leaves its field
        // editable.
        if (!TextUtils.isEmpty(account.getPhone())) {
            ed_user_phone.setText(account.getPhone());
            ed_user_phone.setEnabled(false);
        }
        if (!TextUtils.isEmpty(account.getEmail())) {
            ed_user_mail.setText(account.getEmail());
            ed_user_mail.setEnabled(false);
        }
    }

    @Override
    protected void setListener() {
        feedBackBody.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                char[] chars = s.toString().toCharArray();
                // Cuts any text over 100 chars back to its first 100; setText calls this watcher
                // again, but the length is then 100, so nothing more happens.
                if (chars.length > 100) {
                    feedBackBody.setText(chars, 0, 100);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Hands the text with the phone and mail, and today's log when "send log" is ticked, to the
     * chat picker, as the help screen does with the logs.
     */
    public void sendFeedBackMsg(View view) {
        String msg = feedBackBody.getText().toString().trim();
        // Because of trim(), whitespace-only input counts as empty and only shows the toast.
        if (TextUtils.isEmpty(msg)) {
            ToastUtil.showShort(R.string.input_your_idea);
            return;
        }
        ChatMsgBuilder builder = new ChatMsgBuilder(targetID);
        ArrayList<ChatMsg> msgList = new ArrayList<>();
        // A single text message: the body, then the phone field and the mail field on their own
        // lines, even when they are empty.
        msgList.add(builder.createTxtMsg(msg + "\n" + ed_user_phone.getText() + "\n" + ed_user_mail.getText()));
        // The log file name ends with today's date as formatted by format2YMD.
        File log = new File(VIMClient.getFileDir() + "public/sdklog_" + DateTimeUtils.format2YMD(System.currentTimeMillis()));
        // The log is attached only when the box is ticked and the file exists, so with no log file
        // only the text is sent.
        if (send_log.isChecked() && log.exists()) {
            msgList.add(builder.createFileMsg(log.getPath()));
        }
        // Passes the messages to the chat selection screen as a forward-message request.
        SelectChatListActivity.start(this, TypeBean.TYPE_FORWARD_MSG, msgList, false);
    }

}
