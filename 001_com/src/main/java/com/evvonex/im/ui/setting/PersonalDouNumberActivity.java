/*
 * Lets the signed-in user set a new account name by typing it into two matching fields, then sends
 * it to the server. loadViewLayout loads the local Account for the current user ID. onClick checks
 * the input in a fixed order (whitespace, empty, mismatch, format rule, network) and only then
 * sends a UserBean through UserBiz.setMyself. The reply arrives on handler, which closes the
 * waiting popup; on success it saves the already-updated Account locally and finishes the screen.
 */
package com.evvonex.im.ui.setting;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.UserBiz;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.service.UserBean;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.NetStatusUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.log.VrvLog;

import java.sql.SQLException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 个人中心，添加逗号身份
 */
public class PersonalDouNumberActivity extends BaseActivity {
    /** 日志相关，Tag */
    private static final String TAG = "PersonalDouNumberActivity";
    /**
     * Loaded once in loadViewLayout; onClick changes its account name before the request, and only
     * the success branch of handler writes it to the database.
     */
    private Account account;
    private Context mContext;
    // 请求数据
    private UserBean myself = new UserBean();
    // 设置成功
    private static final int DOU_NUM_SET_SUCCESS = 0;
    /**
     * Compared with msg.arg1 of the server reply; any other value only closes the popup, with no
     * toast.
     */
    private static final int DOU_NUM_SET_FAIL = 181;
    private static final int ALREADY_REGISTERED = 182;
    // 设置中
    private PopWindowInterface imginter;
    // 逗号号码
    private EditText et_feedback;
    // 重复输入
    private EditText et_feedback_again;
    private LinearLayout iv_feedback_back;
    private TextView tv_feedback_title;
    private ImageView bt_submit;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImageUtil.Recycle_ImageView(bt_submit);
    }

    @Override
    protected void loadViewLayout() {
        try {
            account = AccountDao.queryForUserID(IMApp.getApp().getUserID());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        setContentView(R.layout.activity_feedback_user_dou_number);
    }

    @Override
    protected void findViewById() {
        tv_feedback_title = (TextView) findViewById(R.id.tv_feedback_title);
        iv_feedback_back = (LinearLayout) findViewById(R.id.ll_iv_feedback_back);

        bt_submit = (ImageView) findViewById(R.id.bt_submit);
        et_feedback = (EditText) findViewById(R.id.et_feedback);
        et_feedback_again = (EditText) findViewById(R.id.et_feedback_again);
        et_feedback.setLines(1);
        et_feedback.setHint("");
        et_feedback_again.setLines(1);
        et_feedback_again.setHint("");
        mContext = getApplicationContext();

        tv_feedback_title.setText(R.string.activity_feedback_user_dou_number_modify);
    }

    @Override
    protected void setListener() {
        iv_feedback_back.setOnClickListener(this);
        bt_submit.setOnClickListener(this);
    }

    /** 处理从服务端获取过来的消息 */
    IMHandler handler = new IMHandler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            VrvLog.i(TAG, "handler param msg.what=" + msg.what + " ,msg.arg1=" + msg.arg1 + " ,msg.arg2=" + msg.arg2);
            // The popup is null until the first submit, hence the check.
            if (imginter != null) {
                imginter.dismiss();
            }
            // Saves the Account whose name onClick already set, then closes the screen.
            if (msg.arg1 == DOU_NUM_SET_SUCCESS) {
                VrvLog.i(TAG, "set dou number respose success");
                try {
                    AccountDao.insertOrUpdate(account);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                finish();
            } else if (msg.arg1 == ALREADY_REGISTERED) {
                VrvLog.i(TAG, "The dou number have been registered, please re set the number of dou!");
                ToastUtil.showMessageShort(mContext, R.string.activity_feedback_user_dou_number_already_registered);
            } else if (msg.arg1 == DOU_NUM_SET_FAIL) {
                ToastUtil.showMessageShort(mContext, R.string.activity_feedback_user_dou_number_rule);
            }
        }
    };

    /**
     * 判断用戶賬號的規則（只能由数字和字母組成的6~20位長度）
     * @param content (需要驗證的賬號)
     * @return true（规則符合）
     */
    public boolean ruleCriticism(String content) {
        /**
         * 正则验证规则：以字母开头，长度在6~20之间，只能包含字母和数字
         */
        String regex = "^[a-zA-Z]{1}[a-zA-Z0-9]{5,19}$";
        // One leading letter plus 5 to 19 letters or digits gives 6 to 20 characters: "a12345"
        // passes, "1abcde" fails on its first character, and "abcde" is too short.
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(content);
        boolean res = m.matches();
        VrvLog.i(TAG, "rule criticism res=" + res);
        return res;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_submit:
                // 关闭输入键盘
                final InputMethodManager inputManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // Hides the keyboard using the window token of the view that currently has focus.
                inputManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                // 设置逗号身份数据
                String content = et_feedback.getText().toString();
                String content_again = et_feedback_again.getText().toString();
                // The pattern matches a single whitespace character or any text that contains
                // whitespace, e.g. "ab c". An empty string does not match, so it goes on to the
                // empty check.
                boolean mat1 = content.matches("^(\\s|.*\\s+.*)$");
                boolean mat2 = content_again.matches("^(\\s|.*\\s+.*)$");
                if (mat1 || mat2) {
                    ToastUtil.showMessageShort(mContext, R.string.activity_feedback_user_dou_number_spaces);
                } else if (TextUtils.isEmpty(content) || TextUtils.isEmpty(content_again)) {
                    ToastUtil.showMessageShort(mContext, R.string.dou_number_input_can_not_empty);
                } else if (!content.equals(content_again)) {
                    ToastUtil.showMessageShort(mContext, R.string.activity_feedback_user_dou_number_equals);
                } else if (ruleCriticism(content) && ruleCriticism(content_again)) {
                    // This branch is reached only when both fields are non-empty, free of spaces,
                    // equal and valid. Without an active network no request is sent, and the
                    // fields keep their text.
                    if (!NetStatusUtil.havActiveNet(IMApp.getApp())) {
                        ToastUtil.showToastNetWorkInvalibe(mContext);
                    } else {
                        VrvLog.i(TAG, "submit set dou number data to service");
                        // Created before the request so that handler can dismiss it when the reply
                        // arrives.
                        imginter = new PopWindowInterface(this, bt_submit);
                        // A fresh UserBean is built on each submit, so the request carries only
                        // the account name.
                        myself = new UserBean();
                        // 保存到服务器
                        myself.setAccountName(content);
                        // 保存到storage
                        account.setAccountName(content);
                        // The call is asynchronous; its result arrives later in
                        // handler.handleMessage.
                        UserBiz.setMyself(myself, handler);
                        // The fields are cleared right after sending, before the server replies,
                        // so a rejected name must be typed again.
                        et_feedback.setText("");
                        et_feedback_again.setText("");
                    }
                } else {
                    ToastUtil.showMessageShort(mContext, R.string.activity_feedback_user_dou_number_rule);
                }
                break;
            case R.id.ll_iv_feedback_back:
                finish();
                // Applies the slide-back animation to the closing transition started by finish.
                overridePendingTransition(R.anim.back_right_in, R.anim.back_right_out);
                break;
        }
    }
}
