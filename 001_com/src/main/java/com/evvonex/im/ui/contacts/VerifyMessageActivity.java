/*
 * Shows a friend-request screen for one other account and shapes its form by a verification mode
 * passed in the launching Intent's extras. loadViewLayout loads the current account and reads the
 * extras; findViewById binds the views and then lays them out for that mode. Because initMyView
 * reads the fields that initData fills, loadViewLayout has to run before findViewById. setListener
 * wires the back button, a length-checked message box and the send button. Sending either saves a
 * local ReqVerifybox row, or calls BuddysBiz.addBuddyRequest with a list of answers whose result
 * arrives in buddyHandler, which closes the progress popup and usually closes the screen.
 */
package com.evvonex.im.ui.contacts;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.BuddysBiz;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.Buddy;
import com.evvonex.im.database.ReqVerifybox;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.database.dao.BuddyDao;
import com.evvonex.im.database.dao.ReqVerifyboxDao;
import com.evvonex.im.manager.IImageCallBack;
import com.evvonex.im.manager.ImageCallBackImpl;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.NetStatusUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.log.ImLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 申请好友
 */
public class VerifyMessageActivity extends BaseActivity {
    /**
     * Free-text request message, used only in mode 2; its length drives the counter and whether
     * send is enabled.
     */
    private EditText et;
    /**
     * Answer boxes for mode 4, one per question, with at most three questions.
     */
    private EditText et_audit_anser_1;
    private EditText et_audit_anser_2;
    private EditText et_audit_anser_3;
    /**
     * 问题列表
     */
    private ArrayList<String> questions;
    /**
     * 问题数目
     */
    private int quesize;
    /**
     * Labels for the up to three mode-4 questions, filled from questions in index order.
     */
    private TextView taudit_ques_1;
    private TextView taudit_ques_2;
    private TextView taudit_ques_3;
    /**
     * Container for the mode-4 question rows.
     */
    private LinearLayout lla_audit;
    /**
     * Container for the single mode-3 question and its answer box (ver_question, ver_answer).
     */
    private LinearLayout lla_noaudit;
    /**
     * 需要验证1个问题
     */
    private LinearLayout lla_audit_1;
    /**
     * 需要验证2个问题
     */
    private LinearLayout lla_audit_2;
    /**
     * 需要验证3个问题
     */
    private LinearLayout lla_audit_3;
    /**
     * Area holding the mode-2 message box; it is hidden in modes 3 and 4.
     */
    private LinearLayout verifymsgrl;
    /**
     * 回答问题
     */
    private TextView ver_question;
    /**
     * 回答问题的答案
     */
    private EditText ver_answer;
    /**
     * 对方的名字
     */
    private TextView tname;
    /**
     * 对方的性别
     */
    private TextView tphonenum;
    /**
     * 对方的头像
     */
    private ImageView timg;
    /**
     * Clear button for et; the text watcher shows it only while et holds text.
     */
    private ImageButton search_account_personal_info_del;
    /**
     * Disabled by the text watcher while the message is longer than maxlength.
     */
    private ImageView send;
    private TextView wordnumber;
    /**
     * Character limit for et, checked in afterTextChanged.
     */
    private int maxlength = 120;
    Bitmap bitmap;
    /**
     * 身份验证方式
     */
    private int code;
    Account account;
    private String buddySex;
    private String iconurl;
    private long buddyID;
    private String name;
    /**
     * A new popup is built on every send click, so this holds only the latest one; the handler,
     * onStop or an early exit in the send listener dismisses it.
     */
    private PopWindowInterface pop;
    private String TAG = VerifyMessageActivity.class.getSimpleName();
    /**
     * Receives the reply to addBuddyRequest: msg.arg2 selects the operation and msg.arg1 carries
     * the result code.
     */
    private IMHandler buddyHandler = new IMHandler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Only arg2 value 19 is handled; a message with any other value is ignored and leaves
            // the popup open.
            switch(msg.arg2) {
                case 19:
                    // Closes the popup opened at send time before the result code is examined,
                    // whichever code arrives.
                    pop.dismiss();
                    feedbackcode = msg.arg1;
                    ImLog.i(TAG, "OPERATE_BUDDY--IMHandler返回码---->>>" + feedbackcode);
                    switch(feedbackcode) {
                        case 139://等待好友通过
                            ToastUtil.showMessage(VerifyMessageActivity.this, getString(R.string.tip_friend_apply_sent), 0);
                            finish();
                            break;
                        case 162:
                            ToastUtil.showMessage(VerifyMessageActivity.this, getString(R.string.remove_blacklist), 0);
                            finish();
                            break;
                        case 163://等待验证
                            ToastUtil.showMessage(VerifyMessageActivity.this, getString(R.string.tip_friend_apply_sent_wait), 0);
                            finish();
                            break;
                        case 133://回答问题错误
                            ToastUtil.showMessage(VerifyMessageActivity.this, getString(R.string.tip_wrong_answer), 0);
                            finish();
                            break;
                        case 134://已是好友
                            ToastUtil.showMessage(VerifyMessageActivity.this, getString(R.string.tip_friended), 0);
                            finish();
                            break;
                        // A code of 0 gets the same toast as 136 and also closes the screen.
                        case 0:
                        case 136://等待对方验证
                            ToastUtil.showMessage(VerifyMessageActivity.this, getString(R.string.tip_friend_apply_sent_wait), 0);
                            finish();
                            break;
                        case 143:
                            ToastUtil.showMessage(VerifyMessageActivity.this, getString(R.string.ERRORCODE_143), 0);
                            finish();
                            break;
                        case 159:
                            ToastUtil.showMessage(VerifyMessageActivity.this, getString(R.string.tip_not_add_self), 0);
                            finish();
                            break;
                        // 11100 is the only code that leaves the screen open; the toast appends
                        // the code, e.g. the message followed by "(11100)".
                        case 11100:
                            ToastUtil.showMessage(VerifyMessageActivity.this, getString(R.string.ERRORCODE_11100) + "(" + feedbackcode + ")", 0);
                            break;
                        default:
                            // Any unlisted code shows the text carried in msg.obj, then closes the
                            // screen.
                            ToastUtil.showMessage(VerifyMessageActivity.this,msg.obj.toString(), 0);
                            finish();
                            break;
                    }
                    break;
            }
        }
    };

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_contacts_search_account_personal_information_verifymsg);
        try {
            // A query failure is only printed, which leaves account null.
            account = AccountDao.queryForUserID(IMApp.getApp().getUserID());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        initData();
    }

    private void initData() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Missing extras fall back to Bundle defaults (0 for buddyid and code, null for strings);
        // a code outside 2–4 matches no case in initMyView or in the send listener.
        buddyID = bundle.getLong("buddyid");
        name = bundle.getString("name");
        buddySex = bundle.getString("sex");
        iconurl = bundle.getString("iconurl");
        code = bundle.getInt("code");
        questions = bundle.getStringArrayList("questions");
        // quesize stays 0 when no question list was passed.
        if(questions != null) {
            quesize = questions.size();
        }
    }

    @Override
    protected void findViewById() {
        et = (EditText)findViewById(R.id.verifymsg);
        et_audit_anser_1 = (EditText)findViewById(R.id.ver_answer1);
        et_audit_anser_2 = (EditText)findViewById(R.id.ver_answer2);
        et_audit_anser_3 = (EditText)findViewById(R.id.ver_answer3);

        taudit_ques_1 = (TextView)findViewById(R.id.ver_question1);
        taudit_ques_2 = (TextView)findViewById(R.id.ver_question2);
        taudit_ques_3 = (TextView)findViewById(R.id.ver_question3);
        ver_question = (TextView)findViewById(R.id.ver_question);
        ver_answer = (EditText)findViewById(R.id.ver_answer);
        timg = (ImageView)findViewById(R.id.ver_img);
        tname = (TextView)findViewById(R.id.ver_name);
        tphonenum = (TextView)findViewById(R.id.ver_account);
        wordnumber = (TextView)findViewById(R.id.wordnumber);
        lla_audit = (LinearLayout)findViewById(R.id.lla_audit);
        lla_noaudit = (LinearLayout)findViewById(R.id.lla_noaudit);
        lla_audit_1 = (LinearLayout)findViewById(R.id.lla1);
        lla_audit_2 = (LinearLayout)findViewById(R.id.lla2);
        lla_audit_3 = (LinearLayout)findViewById(R.id.lla3);
        verifymsgrl = (LinearLayout)findViewById(R.id.verifymsgrl);
        send = (ImageView)findViewById(R.id.ver_msg_send);
        search_account_personal_info_del = (ImageButton)findViewById(R.id.search_account_personal_info_del);
        initMyView();
    }

    private void initMyView() {

        //name
        tname.setText(name);
        //头像
        if(!TextUtils.isEmpty(iconurl)) {
            IImageCallBack callBack = new ImageCallBackImpl(timg);
            // The cache file name is the part of iconurl from its last '/', slash included: for
            // "a/b/c.png" the path is the cache directory for 102 followed by "/c.png".
            String imagePath = ImageUtil.getCachePath(102).concat(iconurl.substring(iconurl.lastIndexOf("/")));
            timg.setTag(imagePath);
            // If the call returns no bitmap, the default icon is shown and the callback is handed
            // the ImageView.
            bitmap = ImageUtil.loadHdImage(imagePath, iconurl, callBack);
            if(bitmap != null) {
                timg.setImageBitmap(bitmap);
            }else {
                timg.setImageResource(R.drawable.moren_icon);
            }
        }else {
            timg.setImageResource(R.drawable.moren_icon);
        }

        // Despite its name, tphonenum shows the other account's sex and is hidden when no sex was
        // passed.
        if(TextUtils.isEmpty(buddySex)) {
            tphonenum.setVisibility(View.GONE);
        }else {
            tphonenum.setVisibility(View.VISIBLE);
            tphonenum.setText(""+buddySex);
        }
        // Picks which block is visible: mode 2 shows only the message area, mode 3 shows one
        // question, and mode 4 shows up to three questions.
        switch(code) {
            case 2://2 允许任何人添加为好友，无需验证
                verifymsgrl.setVisibility(View.VISIBLE);
                lla_noaudit.setVisibility(View.GONE);
                lla_audit.setVisibility(View.GONE);
                break;
            case 3://3 需要回答问题，就是问对方一个问题
                // With no questions, modes 3 and 4 return early and leave every block as the
                // layout inflated it.
                if(questions == null || questions.size() == 0) {
                    return;
                }
                lla_noaudit.setVisibility(View.VISIBLE);
                lla_audit.setVisibility(View.GONE);
                verifymsgrl.setVisibility(View.GONE);
                ver_question.setText(questions.get(0));
                break;
            case 4://4 对方有验证问题，要加对方好友，要回答问题,也就是问对方N个问题，目前支持最多3个问题
                if(questions == null || questions.size() == 0) {
                    return;
                }
                lla_audit.setVisibility(View.VISIBLE);
                lla_noaudit.setVisibility(View.GONE);
                verifymsgrl.setVisibility(View.GONE);
                // A quesize above 3 matches no case, so the three rows keep their inflated
                // visibility and get no question text.
                switch(quesize) {
                    case 1:
                        lla_audit_1.setVisibility(View.VISIBLE);
                        lla_audit_2.setVisibility(View.GONE);
                        lla_audit_3.setVisibility(View.GONE);
                        taudit_ques_1.setText(questions.get(0));
                        break;
                    case 2:
                        lla_audit_1.setVisibility(View.VISIBLE);
                        lla_audit_2.setVisibility(View.VISIBLE);
                        lla_audit_3.setVisibility(View.GONE);
                        taudit_ques_1.setText(questions.get(0));
                        taudit_ques_2.setText(questions.get(1));
                        break;
                    case 3:
                        lla_audit_1.setVisibility(View.VISIBLE);
                        lla_audit_2.setVisibility(View.VISIBLE);
                        lla_audit_3.setVisibility(View.VISIBLE);
                        taudit_ques_1.setText(questions.get(0));
                        taudit_ques_2.setText(questions.get(1));
                        taudit_ques_3.setText(questions.get(2));
                        break;
                }
                break;
        }
    }

    @Override
    protected void setListener() {
        findViewById(R.id.ll_ver_msg_back).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        et.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Toggles the clear button on every edit, so it disappears as soon as the box is
                // emptied.
                if(!et.getText().toString().equals("")) {
                    search_account_personal_info_del.setVisibility(View.VISIBLE);
                }else {
                    search_account_personal_info_del.setVisibility(View.GONE);
                }

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: 121 characters shows the red over-limit string built from 121 and 120
                // and disables send; 0 characters hides the counter but still sets "0/120" and
                // leaves send enabled.
                wordnumber.setVisibility(View.VISIBLE);
                int length = et.getText().toString().length();
                if(length > maxlength) {
                    wordnumber.setText(getString(R.string.tv_words_ceilind, length, maxlength));
                    wordnumber.setTextColor(getResources().getColor(R.color.red));
                    send.setEnabled(false);
                }else {
                    if(length == 0) {
                        wordnumber.setVisibility(View.INVISIBLE);
                    }
                    wordnumber.setText(length + "/" + maxlength);
                    wordnumber.setTextColor(getResources().getColor(R.color.black));
                    send.setEnabled(true);
                }
            }
        });
        search_account_personal_info_del.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Clearing the text triggers the watcher, which hides this button and resets the
                // counter.
                et.setText("");
            }
        });
        send.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The network check comes before the popup is built, so an offline tap shows no
                // popup.
                if(!NetStatusUtil.havActiveNet(IMApp.getApp())) {
                    ToastUtil.showMessageShort(VerifyMessageActivity.this, R.string.network_interruption);
                    return;
                }
                // The popup is anchored to the tapped send button.
                pop = new PopWindowInterface(VerifyMessageActivity.this, v);
                switch(code) {
                    case 2://2 允许任何人添加为好友，无需验证
                        // Stays 0 when there is no local buddy row or the query fails, so the
                        // request then goes to the server.
                        byte buddystatus = 0;
                        try {
                            Buddy buddy = BuddyDao.queryForUserID(buddyID);
                            if(buddy != null) {
                                buddystatus = buddy.getStatus();
                            }
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                        // A local buddy with status 16 takes a path that never contacts the
                        // server: it records a pending request locally and reports it as sent.
                        if(buddystatus== 16){
                        	long verifyidtemp = 1111;
                        	List<ReqVerifybox> reqs = null;
                        	try {
								reqs = ReqVerifyboxDao.getAll();
							} catch (SQLException e) {
								e.printStackTrace();
							}
                        	
                        	if(reqs != null && reqs.size()>0){
                        		// The new id is one more than the id of the first row returned,
                        		// e.g. 1200 gives 1201; with no rows, 1111 is used.
                        		verifyidtemp = reqs.get(0).getReqVerifyboxID()+1;
                        		
                        	}
                        	
                        	ReqVerifybox rvb = new ReqVerifybox();
                        	rvb.setReqVerifyboxID(verifyidtemp);
                        	rvb.setBuddyID(buddyID);
                        	rvb.setAnswer1("");
                        	rvb.setAnswer2("null");
                        	rvb.setAnswer3("null");
                        	rvb.setTime(System.currentTimeMillis());
                        	rvb.setName(name);
                        	rvb.setStatus((byte) 16);
    						rvb.setIsResponse((byte) 1);//默认是等待对方回答
    						try {
    							// The second argument is passed as false, and a failed save is
    							// only printed, so the toast and finish still follow.
    							ReqVerifyboxDao.insertOrUpdate(rvb, false);
    						} catch (SQLException e) {
    							e.printStackTrace();
    						}
    						pop.dismiss();
    						ToastUtil.showMessage(VerifyMessageActivity.this, getString(R.string.tip_friend_apply_sent_wait), 0);
    						finish();
    						return;
                        }
                        // Mode 2 sends the message as the single list entry; an empty message is
                        // allowed.
                        String vermsg = et.getText().toString();
                        List<String> content2 = new ArrayList<String>();
                        content2.add(vermsg);
                        // All three modes pass 1L and null as the second and fourth arguments, and
                        // the reply goes to buddyHandler.
                        BuddysBiz.addBuddyRequest(buddyID, 1L, content2, null, buddyHandler);
                        break;
                    case 3://3 需要回答问题，就是问对方一个问题
                        // The mode-3 answer is trimmed, and a blank one is refused before any
                        // request is made.
                        String answer = ver_answer.getText().toString().trim();
                        if(TextUtils.isEmpty(answer)) {
                            pop.dismiss();
                            ToastUtil.showMessage(VerifyMessageActivity.this, getString(R.string.tip_verify_null), 0);
                            return;
                        }
                        List<String> content3 = new ArrayList<String>();
                        content3.add(answer);
                        BuddysBiz.addBuddyRequest(buddyID, 1L, content3, null, buddyHandler);

                        break;
                    case 4://4 对方有验证问题，要加对方好友，要回答问题,也就是问对方N个问题，目前支持最多3个问题
                        // Returns without sending when no question list was passed.
                        if(questions == null) {
                            return;
                        }
                        String answer1 = et_audit_anser_1.getText().toString().trim();
                        String answer2 = et_audit_anser_2.getText().toString().trim();
                        String answer3 = et_audit_anser_3.getText().toString().trim();
                        List<String> content4 = new ArrayList<String>();
                        // Slot one is always present; slots two and three are added when answered
                        // or when quesize reaches that many questions. For example, quesize 3 with
                        // answers "a", "", "c" gives ["a", "", "c"], and quesize 1 with only the
                        // first answer given gives ["a"].
                        if(!TextUtils.isEmpty(answer1)) {
                            content4.add(answer1);
                        }else {
                            content4.add("");
                        }
                        if(!TextUtils.isEmpty(answer2)) {
                            content4.add(answer2);
                        }else if(quesize > 1) {
                        	content4.add("");
						}
                        if(!TextUtils.isEmpty(answer3)) {
                            content4.add(answer3);
                        }else if (quesize > 2) {
                        	content4.add("");
						}
                        BuddysBiz.addBuddyRequest(buddyID, 1L, content4, null, buddyHandler);
                        break;
                }

            }
        });
    }
    /**
     * Result code from the latest reply, set by buddyHandler.
     */
    private int feedbackcode;
    /**
     * Every click is handled by the listeners set in setListener; this override does nothing.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    protected void onStop() {
        // pop is still null if send was never tapped.
        if(pop != null) {
            pop.dismiss();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both image views are passed to ImageUtil.Recycle_ImageView after the superclass
        // teardown.
        ImageUtil.Recycle_ImageView(send);
        ImageUtil.Recycle_ImageView(timg);
    }
}
