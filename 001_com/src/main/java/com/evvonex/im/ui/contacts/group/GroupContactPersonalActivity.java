/*
 * Shows the profile of a user opened from a group chat, and offers actions that depend on that
 * user's relationship to the current account. findViewById reads the user and group ids from the
 * launching intent, loads the local Buddy and BuddyShow records, chooses which buttons show, and
 * then calls initdata to fill in the texts, the avatar path and the star icon. Clicks go through
 * onClick. Buddy changes (delete, remark, blacklist) are sent through BuddysBiz or BlackListBiz
 * with buddyHandler as the callback. The handler closes the progress popup and acts on the result
 * codes. The tool popup is rebuilt on every press of the detail button, and finishAcitivity closes
 * the activities held in Global fields.
 */
package com.evvonex.im.ui.contacts.group;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.BlackListBiz;
import com.evvonex.im.biz.BuddyHideBiz;
import com.evvonex.im.biz.BuddysBiz;
import com.evvonex.im.database.Buddy;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.EnterpriseUser;
import com.evvonex.im.database.dao.BuddyDao;
import com.evvonex.im.database.dao.BuddyShowDao;
import com.evvonex.im.database.dao.ConversationDao;
import com.evvonex.im.database.dao.EnterpriseUserDao;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.thrift.OperateBuddyBean;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.common.ChatActivity;
import com.evvonex.im.ui.contacts.VerifyMessageActivity;
import com.evvonex.im.ui.freshnew.FreshNewsActivity;
import com.evvonex.im.ui.activity.file.HeadPreviewActivity;
import com.evvonex.im.ui.setting.QianMingActivity;
import com.evvonex.im.ui.view.MyPopWindow;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.ui.view.PopupWindowSafety;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.utils.log.VrvLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class GroupContactPersonalActivity extends BaseActivity {

    /**
     * FromUserID and chatId are read from the same extras as groupContactID and groupId, so they
     * hold the same ids. The star lookup and the popup actions use FromUserID.
     */
    Long FromUserID;
    Long chatId;
    private LinearLayout ll_main_tool_bt00, ll_main_tool_bt01, ll_main_tool_bt03,
            ll_main_tool_bt04, ll_main_tool_bt05;
    private TextView tv_main_tool_bt01;
    private Button bt_personal_sendmsg, bt_personal_add, bt_personal_delete;
    private PopupWindow pop;
    private DisplayMetrics dm;
    /**
     * This is the display density truncated to an int, so 2.75 becomes 2. It is used as the pixel
     * offset when the tool popup drops down below its button.
     */
    static public int density;
    /**
     * A progress popup created before each buddy operation. It is closed either directly after the
     * request or by buddyHandler when a result arrives.
     */
    private PopWindowInterface popgress;
    private LinearLayout grouppersonaldata_iv_return,
            ll_pop_bg, ll_personal_homepage;
    private RelativeLayout rl_personal_phonenumber,rl_personal_qianming;
    private ImageView iv_personaldata_icon, bt_xiangxi, iv_qr_code, iv_personal_sexicon;
    private TextView tv_personal_name, tv_personal_phonenumber, tv_personal_sex, tv_zhanghao, tv_qianming;
    private BuddyShow buddyshow = null;
    private Long groupContactID, groupId;
    private String TAG = GroupContactPersonalActivity.class.getSimpleName();
    /**
     * Set to 1 when a remark is confirmed in the remark popup.
     */
    private byte remarkorstar = 0;
    private String remark;
    private String sex;
    private String hdImagePath;
    private PopupWindow Phonepop;
    /**
     * True when the local Buddy record for this user has status 16. Only the friend branch of the
     * button layout reads it.
     */
    private boolean ishide=false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void loadViewLayout() {
        // The view lookups in findViewById depend on this layout having been set first.
        setContentView(R.layout.activity_personaldata);

    }

    @Override
    protected void findViewById() {

        // This view is looked up before the others because the sex branch below already sets its
        // image.
        iv_personal_sexicon= (ImageView) findViewById(R.id.iv_personal_sexicon);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Bundle.getLong returns 0 when a key is missing, so a launch without these extras queries
        // for user 0 and group 0.
        groupContactID = bundle.getLong("GroupContactID");
        groupId= bundle.getLong("groupId");
        // A sex byte of 2 gives the girl string and the woman icon. A byte of 1 gives the boy
        // string and the man icon. Any other value, including the default 0, gives the unknown
        // string and leaves the icon as the layout set it. The chosen text is later sent with an
        // add request.
        byte sexByte = bundle.getByte("sex",(byte)0);
        if(sexByte==2){
            sex = getString(R.string.tv_girl);
            iv_personal_sexicon.setImageResource(R.drawable.persondata_info_sexicon_woman);
        }else if(sexByte==1){
            sex = getString(R.string.tv_boy);
            iv_personal_sexicon.setImageResource(R.drawable.persondata_info_sexicon_man);
        }else{
            sex = getString(R.string.tv_unknow);
        }
        try {
            // Only status 16 marks the user as hidden. A SQLException here leaves ishide false.
            Buddy by=BuddyDao.queryForUserID(groupContactID);
            if(by!=null&&by.getStatus()==16){
                ishide=true;
            }else{
                ishide=false;
            }
        } catch (SQLException e) {
        }

        bt_xiangxi = (ImageView) findViewById(R.id.bt_xiangxi);
        FromUserID = bundle.getLong("GroupContactID");
        iv_qr_code = (ImageView) findViewById(R.id.iv_vip1);
        chatId = bundle.getLong("groupId");
        rl_personal_qianming= (RelativeLayout) findViewById(R.id.rl_personal_qianming);
        ll_pop_bg = (LinearLayout) findViewById(R.id.ll_pop_bg);
        rl_personal_phonenumber = (RelativeLayout) findViewById(R.id.rl_personal_phonenumber);
        // The phone number row is always hidden on this screen.
        rl_personal_phonenumber.setVisibility(View.GONE);
        grouppersonaldata_iv_return = (LinearLayout) findViewById(R.id.ll_personaldata_iv_return);
        iv_personaldata_icon = (ImageView) findViewById(R.id.iv_personaldata_icon);
        tv_personal_name = (TextView) findViewById(R.id.tv_personal_name);
        tv_zhanghao = (TextView) findViewById(R.id.tv_personal_zhanghao);
        tv_qianming = (TextView) findViewById(R.id.tv_personal_qianming);
        ll_personal_homepage = (LinearLayout) findViewById(R.id.ll_personal_homepage);
        tv_personal_phonenumber = (TextView) findViewById(R.id.tv_personal_phonenumber);//手机
        bt_personal_sendmsg = (Button) findViewById(R.id.bt_personal_sendmsg);
        bt_personal_add = (Button) findViewById(R.id.bt_personal_add);
        bt_personal_delete = (Button) findViewById(R.id.bt_personal_delete);

        /**
         * 用户显示的资料
         */
        try {
            // This lookup is keyed by both the group and the user. Its result decides the button
            // set here and every text that initdata fills in.
            buddyshow = BuddyShowDao.queryForUserID(groupId, groupContactID);
            if (buddyshow != null) {
                if (buddyshow.isMyself()) {//本人
                    bt_personal_add.setVisibility(View.GONE);
                    bt_personal_delete.setVisibility(View.GONE);
                    bt_personal_sendmsg.setVisibility(View.INVISIBLE);
                    bt_xiangxi.setVisibility(View.GONE);
                } else if (buddyshow.isStranger()) {//陌生人
                    bt_personal_add.setVisibility(View.VISIBLE);
                    bt_personal_delete.setVisibility(View.GONE);
                    bt_xiangxi.setVisibility(View.GONE);
                } else {//好友
                    // For a hidden friend, send and add are shown and delete and detail are
                    // hidden, but only when BuddyHideBiz's global isHide flag is set and it also
                    // reports this id as hidden. In every other friend case the normal set is
                    // shown: send, delete and the detail menu.
                    if(ishide){
                        //隐藏好友
                        if(BuddyHideBiz.isHide&&BuddyHideBiz.isHide(groupContactID)){
                            bt_personal_sendmsg.setVisibility(View.VISIBLE);
                            bt_personal_add.setVisibility(View.VISIBLE);
                            bt_personal_delete.setVisibility(View.GONE);
                            bt_xiangxi.setVisibility(View.GONE);
                        }else{
                            bt_personal_sendmsg.setVisibility(View.VISIBLE);
                            bt_personal_add.setVisibility(View.GONE);
                            bt_personal_delete.setVisibility(View.VISIBLE);
                            bt_xiangxi.setVisibility(View.VISIBLE);
                        }
                    }else{
                        bt_personal_delete.setVisibility(View.VISIBLE);
                        bt_personal_sendmsg.setVisibility(View.VISIBLE);
                        bt_personal_add.setVisibility(View.GONE);
                        bt_xiangxi.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // With no profile record at all, no action is offered. The send button is made
                // INVISIBLE rather than GONE, so it keeps its space in the layout.
                bt_personal_add.setVisibility(View.GONE);
                bt_personal_delete.setVisibility(View.GONE);
                bt_personal_sendmsg.setVisibility(View.INVISIBLE);
                bt_xiangxi.setVisibility(View.GONE);
            }

        } catch (SQLException e) {
            VrvLog.e(TAG, "init view failed!", e);
        }
        // initdata must run after buddyshow has been loaded above, because it reads it.
        initdata();
        dm=IMApp.getDm(this);
        density=(int)dm.density;
        Log.d("bbb",String.valueOf(density));
    }

    /**
     * 初始化值
     */
    private void initdata() {
        // Fills the avatar, the name, the account text and the signature from buddyshow. The
        // avatar task falls back to the default icon.
        if (buddyshow != null) {
            ImageUtil.setTaskImage(iv_personaldata_icon,buddyshow.getSelfID(), R.drawable.moren_icon);
            tv_personal_name.setText(buddyshow.getName());
            // If the account name is empty, the account line shows the display name instead.
            if (!TextUtils.isEmpty(buddyshow.getAccountName()))
                tv_zhanghao.setText("" + buddyshow.getAccountName());
            else
                tv_zhanghao.setText("" + buddyshow.getName());
            tv_qianming.setText(buddyshow.getSign());
            List<EnterpriseUser> queryForUserID = null;
            try {
                queryForUserID = EnterpriseUserDao.queryForUserID(buddyshow.getSelfID());
            } catch (SQLException e) {
                e.printStackTrace();
            }
            // The homepage entry is hidden only when the lookup succeeds and returns an empty
            // list. If the query fails, the list stays null and the entry stays visible.
            if (queryForUserID != null && queryForUserID.size() == 0)
                ll_personal_homepage.setVisibility(View.GONE);
            String portraitUrl = buddyshow.getPortraitUrl();
            if (!TextUtils.isEmpty(portraitUrl)) {
                // The preview path is the cache directory for type 102 plus the URL's last
                // segment, slash included. For example, a URL ending in "img/x.png" gives the
                // cache path plus "/x.png". The avatar click checks this path.
                hdImagePath = ImageUtil.getCachePath(102).concat(
                        portraitUrl.substring(portraitUrl.lastIndexOf("/")));

            }
        }
        try {
            // The star icon is driven by a second lookup keyed by user only. It shows when the
            // record is a buddy with starBuddy 1 and hides for any other star value. For a
            // non-buddy it keeps its layout visibility.
            BuddyShow buddyShow = BuddyShowDao.queryForUserID(FromUserID);
            if (buddyShow != null && buddyShow.isBuddy()) {
                Buddy by = (Buddy) buddyShow;
                if (by.getStarBuddy() == 1) {
                    iv_qr_code.setVisibility(View.VISIBLE);
                } else {
                    iv_qr_code.setVisibility(View.GONE);
                }
            }
        } catch (SQLException e) {
            VrvLog.e(TAG, "set starBuddy icon failed!", e);
        }

    }

    @Override
    protected void setListener() {

        // Every clickable view reports to this activity, and onClick tells them apart by view id.
        bt_personal_sendmsg.setOnClickListener(this);
        iv_personaldata_icon.setOnClickListener(this);
        bt_personal_add.setOnClickListener(this);
        bt_personal_delete.setOnClickListener(this);
        grouppersonaldata_iv_return.setOnClickListener(this);
        ll_personal_homepage.setOnClickListener(this);
        bt_xiangxi.setOnClickListener(this);
        rl_personal_qianming.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_personaldata_iv_return:// 返回键
                finish();
                break;
            case R.id.iv_personaldata_icon:
                // The preview opens only when initdata built a cache path. The intent is built
                // from the application context and carries FLAG_ACTIVITY_NEW_TASK, and the path is
                // passed under the key "org".
                if (!TextUtils.isEmpty(hdImagePath)) {
                    Intent intent = new Intent(IMApp.getApp().getApplicationContext(), HeadPreviewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("org", hdImagePath);
                    intent.putExtras(bundle);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            case R.id.rl_personal_qianming:
                // Opens QianMingActivity with the displayed signature text only when the text view
                // is not empty.
                if(!tv_qianming.getText().equals("")){
                    Intent intent=new Intent(this, QianMingActivity.class);
                    intent.putExtra("qianming",tv_qianming.getText());
                    startActivity(intent);
                }
                break;
            case R.id.bt_personal_sendmsg:
                if (buddyshow != null) {
                    long buddyID = buddyshow.getSelfID();
                    // Messaging a user that BuddyHideBiz reports as hidden is refused with a toast
                    // instead of opening the chat.
                    if(BuddyHideBiz.isHide&&BuddyHideBiz.isHide(buddyID)){
                        ToastUtil.showMessage(context, getString(R.string.tip_set_ban_stranger), Toast.LENGTH_SHORT);
                    }else{
                        Intent chaIntent = new Intent(this, ChatActivity.class);
                        Bundle bundle = new Bundle();
                        // The chat is opened with this user's id as chatId and keeps the group id,
                        // so the chat knows its origin.
                        bundle.putLong("chatId", buddyID);
                        bundle.putLong("groupId", groupId);
                        chaIntent.putExtras(bundle);
                        startActivity(chaIntent);
                    }
                }
                break;
            case R.id.bt_personal_delete:
                /**
                 * 群组中删除联系人
                 */
                popgress = new PopWindowInterface(this, v);
                // Operation type 3 with group id 1 asks BuddysBiz to delete this buddy.
                // buddyHandler shows the outcome and does the local cleanup.
                OperateBuddyBean delopbuddybean = new OperateBuddyBean();
                delopbuddybean.setOperType((byte) 3);
                delopbuddybean.setGroupID(1l);
                delopbuddybean.setUserID(buddyshow.getSelfID());
                //在群聊中删除是假删除
                delopbuddybean.setIsDeleteOtherSide((byte) 1);
                BuddysBiz.OperateBuddy(delopbuddybean, buddyHandler);
                break;
            case R.id.bt_xiangxi:

                // The popup is rebuilt on each press, so its star label reflects the star value
                // stored at that moment. It drops below the button, offset by density pixels.
                initViewRightTool();
                pop.showAsDropDown(v, 0, density * 1);
                break;
            case R.id.ll_personal_homepage:  //个人资料里面的朋友圈

                Intent toolIntent = new Intent(this, FreshNewsActivity.class);
                Bundle homepagebundle = new Bundle();
                // The news screen is filtered to this contact through the "targetUserID" extra.
                homepagebundle.putLong("targetUserID", groupContactID);
                toolIntent.putExtras(homepagebundle);
                startActivity(toolIntent);

                break;
            case R.id.bt_personal_add:
                Intent intent1 = new Intent(this, VerifyMessageActivity.class);
                Bundle bundle = new Bundle();
                // The user id is sent both as "buddyid" and, as a string, under "phonenum". The
                // sex text chosen in findViewById goes along with it.
                bundle.putLong("buddyid", buddyshow.getSelfID());
                bundle.putString("name", buddyshow.getName());
                bundle.putString("iconurl", buddyshow.getPortraitUrl());
                bundle.putString("phonenum", "" + buddyshow.getSelfID());
                bundle.putString("sex", sex);
                bundle.putInt("code", 2);//群聊
                intent1.putExtras(bundle);
                startActivity(intent1);
            default:
                break;
        }
    }

    //聊天三个点展开
    private void initViewRightTool() {
        View view = getLayoutInflater().inflate(R.layout.personaldata_pop, null);
        pop = new PopupWindowSafety(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
        // 若要使pop能够响应触摸事件，必须给pop设置一个背景
        pop.setOutsideTouchable(true);
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.setFocusable(true);
        ll_main_tool_bt00 = (LinearLayout) view.findViewById(R.id.ll_main_tool_bt00);
        ll_main_tool_bt01 = (LinearLayout) view.findViewById(R.id.ll_main_tool_bt01);
        ll_main_tool_bt03 = (LinearLayout) view.findViewById(R.id.ll_main_tool_bt03);
        ll_main_tool_bt04 = (LinearLayout) view.findViewById(R.id.ll_main_tool_bt04);
        ll_main_tool_bt05 = (LinearLayout) view.findViewById(R.id.ll_main_tool_bt05);
        tv_main_tool_bt01 = (TextView) view.findViewById(R.id.tv_main_tool_bt01);

        BuddyShow buddyshow = null;
        try {
            // The record is re-read by user id and cast to Buddy. The star toggle and the remark
            // popup both operate on this instance.
            buddyshow = BuddyShowDao.queryForUserID(FromUserID);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        final Buddy by = (Buddy) buddyshow;
        // starsign is captured once, when the popup is built. The click below switches 1 to 2
        // (hiding the star icon) or any other value to 1 (showing it), then saves the Buddy
        // through BuddyDao.insertOrUpdate.
        final byte starsign = by.getStarBuddy();
        if (starsign == 1) {
            tv_main_tool_bt01.setText(R.string.personal_data_tool_cancleV);
        } else {
            tv_main_tool_bt01.setText(R.string.personal_data_tool_addV);
        }

        //星标好友切换
        ll_main_tool_bt01.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pop != null) {
                    pop.dismiss();
                }
                if (starsign == 1) {
                    iv_qr_code.setVisibility(View.GONE);
                    by.setStarBuddy((byte) 2);
                    try {
                        BuddyDao.insertOrUpdate(by);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                } else {
                    iv_qr_code.setVisibility(View.VISIBLE);
                    by.setStarBuddy((byte) 1);
                    try {
                        BuddyDao.insertOrUpdate(by);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        //备注
        ll_main_tool_bt00.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (pop != null) {
                    pop.dismiss();
                }
                // The remark popup opens only after the tool popup has been dismissed, and it
                // edits the same Buddy instance.
                init_Pop_Remark(v, by);
            }
        });
        //推送名片
        ll_main_tool_bt03.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The user id is queued in Global.sendChatCard. This screen and the Global-held
                // activities are closed only when the popup reference is set.
                Global.sendChatCard.add(FromUserID);
                if (pop != null) {
                    pop.dismiss();
                    finish();
                    finishAcitivity();
                }
            }
        });
        //加入黑名单
        ll_main_tool_bt04.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The blacklist request is sent with buddyHandler as the callback, and the
                // activity finishes right away without waiting for the result.
                pop.dismiss();
                BlackListBiz.addToBlacklist(FromUserID, buddyHandler);
                finish();
            }

        });
        //删除
        ll_main_tool_bt05.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
                popgress = new PopWindowInterface(GroupContactPersonalActivity.this, v);
                // This is the same operation type 3 as the delete button, but isDeleteOtherSide is
                // 2. The progress popup is closed and this screen and the Global activities are
                // finished straight after sending.
                OperateBuddyBean delopbuddybean = new OperateBuddyBean();
                delopbuddybean.setOperType((byte) 3);
                delopbuddybean.setGroupID(1l);
                delopbuddybean.setUserID(FromUserID);
                delopbuddybean.setIsDeleteOtherSide((byte) 2);
                BuddysBiz.OperateBuddy(delopbuddybean, buddyHandler);
                popgress.dismiss();
                finish();
                finishAcitivity();
            }
        });
    }

    /**
     * 更换昵称
     *
     * @param v
     * @param buddy
     */
    private void init_Pop_Remark(View v, final Buddy buddy) {
        View view = getLayoutInflater().inflate(R.layout.contact_pop_remark, null);
        // MyPopWindow is given ll_pop_bg from this layout. The popup is centred on screen and
        // shifted 15 pixels to the left.
        final PopupWindow pop = new MyPopWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true, ll_pop_bg);
        pop.setOutsideTouchable(true);
        pop.setBackgroundDrawable(new ColorDrawable(0));
        pop.setFocusable(true);
        pop.showAtLocation(v, Gravity.CENTER, -15, 0);
        final EditText et = (EditText) view.findViewById(R.id.pop_remark_et);
        // The edit box starts with the current remark, so confirming it unchanged sends the same
        // text again.
        et.setText(buddy.getRemark());
        // 确定
        view.findViewById(R.id.pop_remark_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remarkorstar = 1;
                // The trimmed text, even when empty, is sent as operation type 2 for this user.
                // The progress popup is closed right after the request.
                remark = et.getText().toString().trim();
                pop.dismiss();
                popgress = new PopWindowInterface(GroupContactPersonalActivity.this, v);
                OperateBuddyBean remarkopbuddybean = new OperateBuddyBean();
                remarkopbuddybean.setOperType((byte) 2);
                remarkopbuddybean.setGroupID(1l);
                remarkopbuddybean.setUserID(FromUserID);
                remarkopbuddybean.setRemark(remark);
                BuddysBiz.OperateBuddy(remarkopbuddybean, buddyHandler);
                popgress.dismiss();
            }
        });
        // 取消
        view.findViewById(R.id.pop_remark_cacel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop.dismiss();
            }
        });
    }

    // 好友操作结果处理
    private IMHandler buddyHandler = new IMHandler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            // 关闭弹出框
            if (popgress != null && popgress.isshow()) {
                popgress.dismiss();
            }
            // Only arg2 value 19 is acted on. All other messages just close the progress popup.
            switch (msg.arg2) {

                case 19:
                    ImLog.i(TAG, "添加对方为好友---------------" + msg.arg1);
                    switch (msg.arg1) {
                        case 136:
                            // For code 136, the error text is shown with the number 136 appended.
                            ToastUtil.showMessage(GroupContactPersonalActivity.this, getString(R.string.ERRORCODE_186) + "136", Toast.LENGTH_SHORT);
                            break;
                        case 142:
                        case 143:
                            // Codes 142 and 143 make the add button INVISIBLE and show the same
                            // message.
                            bt_personal_add.setVisibility(View.INVISIBLE);
                            ToastUtil.showMessage(GroupContactPersonalActivity.this, getString(R.string.ERRORCODE_142), Toast.LENGTH_SHORT);
                            break;
                        case 154:
                            try {

                                // Code 154 cleans up locally. A Buddy with status 16 is first
                                // removed from the hidden list, then the Buddy row is deleted, a
                                // success toast is shown and the user's conversation messages are
                                // removed. Any exception stops the later steps and is only
                                // printed.
                                Buddy buddy = BuddyDao.queryForUserID(buddyshow.getSelfID());
                                if (buddy != null) {
                                    if (buddy.getStatus() == 16) {//从隐藏好友但删除时，从隐藏列表中移除

                                        List<Long> listid = new ArrayList<Long>();
                                        listid.add(buddy.getBuddyID());
                                        BuddyHideBiz.deleteHiddenAccount(listid, null);
                                    }
                                    BuddyDao.delete(buddy);
                                }
                                ToastUtil.showMessageShort(GroupContactPersonalActivity.this, R.string.freoper_del__sucess);
                                // 删除会话数据
                                ConversationDao.deleteMsg(buddyshow.getSelfID());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        case 155:
                            // Code 155 only shows the deletion failure toast and changes no local
                            // data.
                            ToastUtil.showMessageShort(GroupContactPersonalActivity.this, R.string.freoper_del__fail);
                            break;
                        default:
                            // Any other code shows the message object's text when one is attached.
                            if (msg.obj != null) {
                                ToastUtil.showMessage(GroupContactPersonalActivity.this, msg.obj.toString(), Toast.LENGTH_SHORT);
                            }
                            break;
                    }
                default:
                    break;
            }
        }
    };

    /**
     * 删除好友后，群组和备注中主页相关activity都要关闭
     */
    private void finishAcitivity() {
        // Finishes each activity held in a Global field that is not null. The fields themselves
        // are not cleared here.
        if (Global.groupChatPersonalActivity != null) {
            Global.groupChatPersonalActivity.finish();
        }
        if (Global.groupSettingActivity != null) {
            Global.groupSettingActivity.finish();
        }
        if (Global.chatActivity != null) {
            Global.chatActivity.finish();
        }
    }

}
