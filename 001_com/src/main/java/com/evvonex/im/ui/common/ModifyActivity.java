/*
 * Lets the user edit one text value with a live character counter capped at a length taken from
 * the extras. On confirm, type 1 returns the trimmed text to the caller as an activity result.
 * Type 2 instead sends it as a group member's name update and waits for grouphandler's reply
 * before closing. Settings are read in loadViewLayout and views in findViewById, which depends on
 * those values, and listeners are attached in setListener.
 */
package com.evvonex.im.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvonex.im.R;
import com.evvonex.im.biz.GroupBiz;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.service.GroupMemberInfo;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.ToastUtil;

public class ModifyActivity extends BaseActivity {
    private String TAG = "ModifyActivity";
    private LinearLayout back;
    private ImageView confrim;
    private EditText et;
    private TextView wordnumber;
    private TextView tl;
    private String title = "";
    private String content = "";
    /**
     * Group id and user id of the member whose name is changed in type 2 mode.
     */
    private long GroupID;
    private long UserID;
    /**
     * Character limit, 20 when the extras carry none; it drives the input filter, the counter and
     * multi-line mode.
     */
    private int maxlength;
    private int infoType;//更改群信息类型
    private int numerinfotype;//修改成员信息类型
    /**
     * Confirm action: 1 returns the text and 2 sends a member name update; any other value makes
     * confirm do nothing.
     */
    private byte type;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImageUtil.Recycle_ImageView(confrim);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.info_modify);

        Intent intent = getIntent();
        // The extras must be present, because each value is read straight from the bundle.
        Bundle bundle = intent.getExtras();
        title = bundle.getString("title");
        content = bundle.getString("content");
        maxlength = bundle.getInt("maxlength", 20);
        infoType=bundle.getInt("infotype");
        numerinfotype=bundle.getInt("numerinfotype");
        type = bundle.getByte("type");
        GroupID=bundle.getLong("modifyID");
        UserID=bundle.getLong("userID");

    }

    @Override
    protected void findViewById() {
        confrim = (ImageView) findViewById(R.id.confrim);
        et = (EditText) findViewById(R.id.et);
        // Relies on maxlength having been loaded in loadViewLayout; the filter cuts off typed text
        // past the limit.
        et.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxlength)});
        back = (LinearLayout) findViewById(R.id.ll_back);
        wordnumber = (TextView) findViewById(R.id.wordnumber);
        tl = (TextView) findViewById(R.id.title);
        initView();
    }

    private void initView() {
        tl.setText(title);
        et.setText(content);
        //修改内容超过80个字符可换行
        if (maxlength > 80) {
            // A limit above 80 allows multi-line input; a limit of 80 or less stays single-line.
            et.setSingleLine(false);
        }
        // The counter starts from the prefilled content, e.g. 5 characters with a limit of 20
        // shows 5/20.
        wordnumber.setText(et.length() + "/" + maxlength);
    }

    @Override
    protected void setListener() {
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {


                // Recomputed after each edit: over the limit, the counter shows the ceiling text
                // in red and confirm is disabled; otherwise the count is black and confirm is
                // enabled.
                int length = et.getText().toString().length();
                if (length > maxlength) {
                    wordnumber.setText(getString(R.string.tv_words_ceiling) + length + "/" + maxlength);
                    wordnumber.setTextColor(getResources().getColor(R.color.red));
                    confrim.setEnabled(false);

                } else {
                    wordnumber.setText(length + "/" + maxlength);
                    wordnumber.setTextColor(getResources().getColor(R.color.black));
                    confrim.setEnabled(true);
                }
            }
        });

        confrim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (type) {
                    case 1:
                        Bundle conData = new Bundle();
                        conData.putString("results", getString(R.string.tv_group_self_set));
                        // The result carries the trimmed text under the gorupinfo key plus the
                        // infoType received in the extras, returned with RESULT_OK.
                        conData.putString("gorupinfo", et.getText().toString().trim());
                        conData.putInt("infoType",infoType);
                        Intent intent = new Intent();
                        intent.putExtras(conData);
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    case 2:
                        GroupMemberInfo info=new GroupMemberInfo();
                        info.setGroupID(GroupID);
                        info.setUserID(UserID);
                        info.setUserName(et.getText().toString().trim());
                        // The activity stays open here; grouphandler closes it only when the reply
                        // reports success.
                        GroupBiz.updateGroupMemberInfo(info,grouphandler);
                        break;

                }


            }
        });

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    private IMHandler grouphandler = new IMHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // arg2 picks the reply kind; only 137 is handled and others are ignored. An arg1 of 0
            // means success and closes the screen; any other code is appended to the failure
            // toast, e.g. the failure text followed by 3.
            int type = msg.arg2;
            switch (type) {
                case 137:
                    switch (msg.arg1) {
                        case 0:
                            ToastUtil.showMessage(ModifyActivity.this, getString(R.string.modification_success), Toast.LENGTH_SHORT);
                            finish();
                            break;
                        default:
                            ToastUtil.showMessage(ModifyActivity.this, getString(R.string.modification_fail)+msg.arg1, Toast.LENGTH_SHORT);
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    };

}
