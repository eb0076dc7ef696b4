/*
 * Shows one person's profile and offers either opening a chat or sending a friend request. Intent
 * extras seed the fields, initDataByLocal then overwrites them from the local friend table or the
 * stranger-show table, and initView paints the views from those fields. The action button branches
 * on ishasbuddy: a friend opens ChatActivity, an app id sends an add request at once, and anyone
 * else first has the server asked for the add condition. buddyHandler receives the replies, keyed
 * by msg.arg2, and can rerun the load-and-paint pair when a hidden friend turns out still to be a
 * friend.
 */
package com.evvonex.im.ui.contacts;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.BuddyHideBiz;
import com.evvonex.im.biz.BuddysBiz;
import com.evvonex.im.biz.EntPlatformBiz;
import com.evvonex.im.database.Buddy;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.ReqVerifybox;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.database.dao.BuddyDao;
import com.evvonex.im.database.dao.BuddyShowDao;
import com.evvonex.im.database.dao.ReqVerifyboxDao;
import com.evvonex.im.manager.IImageCallBack;
import com.evvonex.im.manager.ImageCallBackImpl;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.common.ChatActivity;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.utils.BuddyUtils;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.NetStatusUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.log.ImLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录--个人信息
 */
public class PersonalInfoActivity extends BaseActivity {
    private ImageView personalIcon;
    private TextView personalName, personalId, personalProfile, personalSignature, personalarea;
    private LinearLayout back;
    private PopupWindow ishas_morePopwin;
    private View ll_account, ll_sign, ll_area;
    /**
     * One button serves both actions; its label and its click branch both follow ishasbuddy.
     */
    private Button sendOradd;
    /**
     * Id of the profile owner from the "buddyid" extra; every lookup, request and chat launch here
     * keys on it.
     */
    private long buddyID;
    private long lastChatId;
    private long value;
    private String name;
    private String accountName;
    private String sex;
    private String sign;
    private String area;
    /**
     * Id found in a local record, or buddyID when no stranger record exists; initView hides the
     * account row while it is 0.
     */
    private long userid;
    private String remark;
    private ProgressDialog dialog;
    private static final int MODIFYREMARK = 1212;//修改备注请求码
    /**
     * Created only on the condition-query path of the click handler; case 17 of buddyHandler
     * dismisses it directly, so that reply relies on this click having set it.
     */
    private PopWindowInterface pop = null;
    /**
     * Portrait URL from a local record; its last path segment names the cached image file.
     */
    private String iconurl;
    Bitmap bitmap;
    private boolean ishasbuddy = false;//根据ishasbuddy判断是好友还是陌生人
    /**
     * Set when the id is on the hidden list; case 134 of buddyHandler uses it to switch the page
     * back to friend mode.
     */
    private boolean isHideBuddy = false;
    private String TAG = "PersonalInfoActivity";

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_contacts_search_account_personal_information);
        Intent mIntent = getIntent();
        Bundle mbundle = mIntent.getExtras();
        // Missing boolean and long extras read as false and 0, while the string reads fall back to
        // "" through their defaults.
        ishasbuddy = mbundle.getBoolean("ishasbuddy");
        buddyID = mbundle.getLong("buddyid");
        value = mbundle.getLong("value");
        lastChatId = mbundle.getLong("lastchatid");
        accountName = mbundle.getString("accountname", "");
        name = mbundle.getString("name", "");
        sign = mbundle.getString("sign", "");
        // Sex is kept as display text, so later code passes it on as a String, as in the
        // verify-message bundle.
        sex = sexText(mbundle.getByte("sex", (byte) 0));
    }

    /**
     * Sex byte from the caller or a local record: 2 is female, 1 is male, and any other value,
     * including 0, is shown as unknown.
     */
    private String sexText(byte bsex) {
        if (bsex == 2) {
            return getString(R.string.tv_girl);
        } else if (bsex == 1) {
            return getString(R.string.tv_boy);
        } else {
            return getString(R.string.tv_unknow);
        }
    }

    @Override
    protected void findViewById() {
        personalIcon = (ImageView) findViewById(R.id.personal_info_icon);
        personalName = (TextView) findViewById(R.id.personal_info_name);
        personalId = (TextView) findViewById(R.id.personal_info_id);
        personalProfile = (TextView) findViewById(R.id.personal_info_profile);
        personalSignature = (TextView) findViewById(R.id.personal_info_signature);
        personalarea = (TextView) findViewById(R.id.personal_info_area);
        back = (LinearLayout) findViewById(R.id.ll_personal_info_back);
        sendOradd = (Button) findViewById(R.id.personal_message_sendoradd_bt);
        ll_account = findViewById(R.id.personal_ll_account);
        ll_sign = findViewById(R.id.personal_ll_sign);
        ll_area = findViewById(R.id.personal_ll_area);

        // Local data is loaded before initView, so the views show stored values where they exist
        // and fall back to the extras only where they don't.
        initDataByLocal();
        initView();
    }

    public void initDataByLocal() {
        // The static isHide flag gates the per-id lookup; a hidden id is then treated as a
        // stranger, so it is read from the stranger table and the button offers adding.
        if (BuddyHideBiz.isHide) {
            if (BuddyHideBiz.isHide(buddyID)) {
                ishasbuddy = false;
                isHideBuddy = true;
            }
        }
        // Friend path: a found record replaces the extra-derived values and adds remark and
        // portrait; if the query fails or finds nothing, the extras stay and userid keeps its
        // prior value, 0 on first load.
        if (ishasbuddy) {
            Buddy buddy = null;
            try {
                buddy = BuddyDao.queryForUserID(buddyID);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            if (buddy != null) {
                name = buddy.getName();
                remark = buddy.getRemark();
                userid = buddy.getBuddyID();
                accountName = buddy.getAccountName();
                iconurl = buddy.getPortraitUrl();
                sign = buddy.getSign();
                sex = sexText(buddy.getSex());
            }
        } else {
            BuddyShow buddyshow = null;
            try {
                buddyshow = BuddyShowDao.queryForUserID(buddyID);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            if (buddyshow != null) {
                name = buddyshow.getName();
                userid = buddyshow.getSelfID();
                accountName = buddyshow.getAccountName();
                iconurl = buddyshow.getPortraitUrl();
                sign = buddyshow.getSign();
                sex = sexText(buddyshow.getSex());
            } else {
                // With no stranger record, the id from the extras is still used, so the account
                // row shows.
                userid = buddyID;
            }
        }
    }

    private void initView() {
        // Name and sex are non-null after loadViewLayout, since the extras default to "" and
        // sexText always returns a resource string, unless a local record supplies null.
        if (name != null) {//姓名
            personalName.setText(name);
        }
        if (sex != null) {//性别
            personalProfile.setText(sex);
        }
        // The account row appears whenever an id is known; it shows the account name, or the
        // display name when that is empty, e.g. accountName "" and name "A" shows "A".
        if (userid != 0) {//账号
            ll_account.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(accountName)) {
                personalId.setText(accountName);
            } else {
                personalId.setText(name);
            }
        } else {
            ll_account.setVisibility(View.GONE);
        }
        // Missing extras give "" rather than null, so the signature row stays visible but blank
        // unless a local record sets sign to null.
        if (sign != null) {//签名
            ll_sign.setVisibility(View.VISIBLE);
            personalSignature.setText(sign);
        } else {
            ll_sign.setVisibility(View.GONE);
        }
        if (area != null && area != "") {//地区
            ll_area.setVisibility(View.VISIBLE);
            personalarea.setText(area);
        } else {
            ll_area.setVisibility(View.GONE);
        }
        if (ishasbuddy) {
            sendOradd.setText(R.string.sendmsg);
        } else {
            sendOradd.setText(R.string.tv_add_friend);
        }
        // The cache file name is the URL's last segment including its slash, appended to the path
        // getCachePath(102) returns; e.g. ".../p/abc.jpg" becomes that path plus "/abc.jpg".
        if (!TextUtils.isEmpty(iconurl)) {
            IImageCallBack callBack = new ImageCallBackImpl(personalIcon);
            String imagePath = ImageUtil.getCachePath(102)
                    .concat(iconurl.substring(iconurl.lastIndexOf("/")));
            personalIcon.setTag(imagePath);
            bitmap = ImageUtil.loadHdImage(imagePath, iconurl, callBack);
            // A null result from loadHdImage falls back to the default icon; the callback wrapping
            // personalIcon is handed over with the file path already set as the view's tag.
            if (bitmap != null) {
                personalIcon.setImageBitmap(bitmap);
            } else {
                personalIcon.setImageResource(R.drawable.moren_icon);
            }
        } else {
            personalIcon.setImageResource(R.drawable.moren_icon);
        }
    }

    @Override
    protected void setListener() {
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        sendOradd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Friends go straight to chat, with buddyID passed under the "chatId" key.
                if (ishasbuddy) {
                    Intent chatIntent = new Intent(PersonalInfoActivity.this, ChatActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("chatId", buddyID);
                    chatIntent.putExtras(bundle);
                    startActivity(chatIntent);
                } else if (BuddyUtils.isApp(buddyID)) {//如果是应用，则直接调用添加接口
                    // App ids skip the network check, the self check and the condition query,
                    // sending the request with 1L and two null arguments.
                    BuddysBiz.addBuddyRequest(buddyID, 1L, null, null, buddyHandler);
                } else {
                    // When offline, only the toast is shown, so pop is not created and no query is
                    // sent.
                    if (!NetStatusUtil.havActiveNet(IMApp.getApp())) {
                        ToastUtil.showMessageShort(PersonalInfoActivity.this,
                                R.string.network_interruption);
                        return;
                    }
                    // If the self lookup fails, userid stays 0, so the self check passes for any
                    // nonzero buddyID.
                    long userid = 0;
                    try {
                        userid = AccountDao.getSelf().getUserID();
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                    if (buddyID != userid) {
                        // pop is built from the clicked view before the query; buddyHandler case
                        // 17 dismisses it when the reply comes.
                        pop = new PopWindowInterface(PersonalInfoActivity.this, v);
                        BuddysBiz.getAddReqBuddyCondition(buddyID, buddyHandler);
                    } else {//自己不能加自己
                        ToastUtil.showMessage(PersonalInfoActivity.this,
                                getString(R.string.tip_not_add_self), 0);
                    }
                }
            }
        });
    }

    /**
     * Handles replies to BuddysBiz calls: arg2 selects the reply kind, arg1 carries the status
     * code and obj the payload; other arg2 values are ignored.
     */
    private IMHandler buddyHandler = new IMHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.arg2) {
                case 17: // 好友验证条件
                    // Dismissed before the status check, so the popup closes on failure as well as
                    // success.
                    pop.dismiss();
                    // Success needs arg1 0 and a payload; otherwise the cannot-add toast shows.
                    // Condition 1 opens VerifyMessageActivity, 2 only toasts, 3 adds directly or
                    // records a pending entry, and any other byte does nothing.
                    if (msg.arg1 == 0 && msg.obj != null) {
                        // obj must be a Byte; another boxed type would throw ClassCastException on
                        // this cast.
                        byte btemp = (Byte) msg.obj;
                        ImLog.i(TAG, "IMHandler--ADD_BUDDY_REQ_CONDITION--返回值--->>>" + btemp);
                        switch (btemp) {
                            case 1:
                                Intent in = new Intent(PersonalInfoActivity.this, VerifyMessageActivity.class);
                                Bundle bd = new Bundle();
                                bd.putLong("buddyid", buddyID);
                                bd.putString("name", name);
                                bd.putString("iconurl", iconurl);
                                // buddyID doubles as the "phonenum" string, and code 2 goes along
                                // with sex as display text.
                                bd.putString("phonenum", buddyID + "");
                                bd.putInt("code", 2);
                                bd.putString("sex", sex);
                                in.putExtras(bd);
                                startActivity(in);
                                break;
                            case 2:
                                ToastUtil.showMessage(PersonalInfoActivity.this, getString(R.string.tip_refuse_anyone_add), 0);
                                break;
                            case 3:
                                //这里用黑名单表做了一下处理,当点击添加好友之后,在数据中加入一条数据,不在端上显示,
                                //标记这个好友已发送过加好友请求,而且为黑名单,这时候可以打开开关直接把
                                //该好友加入到本地好友表中,如果不允许有人加我为好友,则将此好友状态重置
                                byte buddystatus = 0;
                                // buddystatus stays 0 when no local record exists or the query
                                // fails, which leads to the direct add request below.
                                try {
                                    Buddy dbb = BuddyDao.queryForUserID(buddyID);
                                    if (dbb != null) {
                                        buddystatus = dbb.getStatus();
                                    }
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }
                                // A local record with status 0x10 gets a local verify-box entry
                                // instead of a server request, and the toast reports the request
                                // as waiting.
                                if (buddystatus == 0x10) {
                                    // The new id is the first row returned by getAll plus one, or
                                    // 1111 when the table is empty; e.g. a first row id of 1200
                                    // gives 1201.
                                    long verifyidtemp = 1111;
                                    List<ReqVerifybox> listvt = null;
                                    try {
                                        listvt = ReqVerifyboxDao.getAll();
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                    }
                                    if (listvt != null && listvt.size() > 0) {
                                        verifyidtemp = listvt.get(0).getReqVerifyboxID() + 1;
                                    }
                                    ReqVerifybox rvb = new ReqVerifybox();
                                    rvb.setReqVerifyboxID(verifyidtemp);
                                    rvb.setBuddyID(buddyID);
                                    rvb.setAnswer1("");
                                    rvb.setAnswer2("null");
                                    rvb.setAnswer3("null");
                                    rvb.setTime(System.currentTimeMillis());
                                    rvb.setName(name);
                                    rvb.setStatus((byte) 0x10);// 0x10是被拒绝的好友
                                    rvb.setIsResponse((byte) 1);
                                    try {
                                        ReqVerifyboxDao.insertOrUpdate(rvb, false);// 选择参数false，插入时不提醒好友列表更新
                                    } catch (SQLException e) {
                                        e.printStackTrace();
                                    }
                                    ToastUtil.showMessage(PersonalInfoActivity.this,
                                            getString(R.string.tip_friend_apply_sent_wait), 0);
                                } else {
                                    BuddysBiz.addBuddyRequest(buddyID, 1L, null, null, buddyHandler);// 添加好友请求
                                }
                                break;
                        }
                    } else {
                        ToastUtil.showMessage(PersonalInfoActivity.this, R.string.cannot_add_buddy, Toast.LENGTH_LONG);
                    }
                    break;
                case 19://回复添加好友
                    /**
                     * arg1 状态码
                     */
                    if (pop != null && pop.isshow()) {
                        pop.dismiss();
                    }
                    // feedbackcode picks the outcome; codes with no case of their own toast obj as
                    // text when it is present.
                    int feedbackcode = msg.arg1;
                    ImLog.i(TAG, "IMHandler--OPERATE_BUDDY--返回值--->>>" + feedbackcode);
                    switch (feedbackcode) {
                        case 0://添加本地失败
                            ToastUtil.showMessage(PersonalInfoActivity.this, getString(R.string.ERRORCODE_142), Toast.LENGTH_SHORT);
                            break;
                        case 139://成功发出请等待验证消息
                            ToastUtil.showMessage(PersonalInfoActivity.this, getString(R.string.tip_friend_apply_sent), Toast.LENGTH_SHORT);
                            break;
                        case 142://对方不需要验证，直接成功加为好友
                            // After a direct add succeeds, app info for buddyID is also fetched,
                            // with no handler for the reply.
                            ToastUtil.showMessage(PersonalInfoActivity.this, getString(R.string.tip_add_friend_success), Toast.LENGTH_SHORT);
                            // 如果添加成功，刷新本地公众号
                            EntPlatformBiz.getAppInfo(buddyID, null);
                            break;
                        case 154://删除本地成功
                            // The local row is deleted only if it exists; for status 0x10 the id
                            // is first removed from the hidden list, then the page closes.
                            try {
                                Buddy buddy = BuddyDao.queryForUserID(buddyID);
                                if (buddy != null) {
                                    if (buddy.getStatus() == 0x10) {
                                        List<Long> listid = new ArrayList<>();
                                        listid.add(buddy.getBuddyID());
                                        BuddyHideBiz.deleteHiddenAccount(listid, null);
                                    }
                                    BuddyDao.delete(buddy);
                                    ToastUtil.showMessage(PersonalInfoActivity.this,
                                            getString(R.string.freoper_del__sucess), Toast.LENGTH_SHORT);
                                    finish();
                                }
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                            break;
                        case 155://删除本地失败
                            ToastUtil.showMessage(PersonalInfoActivity.this, getString(R.string.freoper_del__fail), Toast.LENGTH_SHORT);
                            break;
                        case 159://添加为黑名单成功
                            ToastUtil.showMessage(PersonalInfoActivity.this, getString(R.string.ERRORCODE_159), Toast.LENGTH_SHORT);
                            break;
                        case 134://隐藏好友时 被删除的好友发现你在搜账号主页
                            // For a hidden friend the page flips to friend mode and both init
                            // steps rerun; initDataByLocal repeats its hide check, so the friend
                            // view holds only if the id is no longer reported hidden.
                            if (isHideBuddy) {
                                ToastUtil.showMessage(PersonalInfoActivity.this, getString(R.string.ERRORCODE_142), Toast.LENGTH_SHORT);
                                ishasbuddy = true;
                                initDataByLocal();
                                initView();
                            } else {
                                if (msg.obj != null) {
                                    ToastUtil.showMessage(PersonalInfoActivity.this, String.valueOf(msg.obj), Toast.LENGTH_SHORT);
                                }
                            }

                            break;
                        default:
                            if (msg.obj != null) {
                                ToastUtil.showMessage(PersonalInfoActivity.this, String.valueOf(msg.obj), Toast.LENGTH_SHORT);
                            }
                            break;
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Shows "name(remark)" when a non-empty remark comes back, e.g. "A(B)", else the bare
        // name; only the label changes, not the fields.
        if (requestCode == MODIFYREMARK && resultCode == RESULT_OK) {//备注后的名字
            Bundle bundle = data.getExtras();
            String remark = bundle.getString("remarksname");
            if (remark != null && !remark.equals("")) {
                personalName.setText(name + "(" + remark + ")");
            } else {
                personalName.setText(name);
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closes any popup still open when the page leaves the screen.
        if (pop != null) {
            pop.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hands personalIcon to ImageUtil for recycling once the page is destroyed.
        ImageUtil.Recycle_ImageView(personalIcon);
    }
    /**
     * Overrides an inherited click hook; this page wires its clicks in setListener instead.
     */
    @Override
    public void onClick(View v) {

    }
}
