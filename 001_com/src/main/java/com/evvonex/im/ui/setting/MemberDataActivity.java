/*
 * Shows a person's profile card, opened from a one-to-one or group chat and built only from local
 * database records. findViewById reads FromUserID and chatId from the extras and calls initData.
 * initData picks one of three sources: the own Account when FromUserID is the logged-in user, the
 * group member or a fallback BuddyShow when chatId names a group, or the BuddyShow of FromUserID
 * otherwise. In a group it may ask BuddyUtils to load an unknown member and then run initData
 * again without a second load. isGroupChatFlag, set by initData, decides in onClick whether the
 * chat opened by the send button carries a groupId.
 */
package com.evvonex.im.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.BuddyHideBiz;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.Buddy;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.GroupMember;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.database.dao.BuddyDao;
import com.evvonex.im.database.dao.BuddyShowDao;
import com.evvonex.im.database.dao.GroupMemberDao;
import com.evvonex.im.manager.BuddyCallBackImpl;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.common.ChatActivity;
import com.evvonex.im.utils.BuddyUtils;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.ToastUtil;

import java.sql.SQLException;

public class MemberDataActivity extends BaseActivity {
    private ImageView iv_personaldata_icon;
    /**
     * Screen density truncated to int and shared statically: 2.75 becomes 2, and 1.5 becomes 1. It
     * is assigned after initData, so it is not yet updated while initData runs.
     */
    public static int density;
    private DisplayMetrics dm;
    private ImageView iv_vip;
    /**
     * 返回
     */
    private LinearLayout ll_personaldata_iv_return;
    /**
     * 层
     */
    private RelativeLayout rl_xiangxi_info;
    /**
     * 地区
     */
    private TextView tv_xiangxi_area;
    /**
     * 真名
     */
    private TextView tv_personal_name;
    /**
     * 群里名
     */
    private TextView tv_personal_groupname;
    /**
     * 性别
     */
    private TextView tv_personal_sexicon;
    /**
     * 账号
     */
    private TextView tv_personal_zhanghao;
    /**
     * 发消息
     */
    private Button bt_personal_sendmsg;

    /**
     * 传过来的值
     */
    Long FromUserID, chatId;

    /**
     * 账户
     */
    Account account = new Account();

    /**
     * 找到对象
     */
    private GroupMember gmember;
    /**
     * Set from the BuddyShow record of chatId in initData. It stays false when no record exists or
     * the query fails, so the screen then takes the one-to-one path and sends no groupId.
     */
    boolean isGroupChatFlag = false;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImageUtil.Recycle_ImageView(iv_personaldata_icon);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_member_data);
    }

    @Override
    protected void findViewById() {
        // Requires extras: getExtras() returns null when none were passed. A missing key reads as
        // 0 through getLong.
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        FromUserID = bundle.getLong("FromUserID");// 个人id
        chatId = bundle.getLong("chatId");// 群id
        rl_xiangxi_info = (RelativeLayout) findViewById(R.id.rl_xiangxi_info);
        ll_personaldata_iv_return = (LinearLayout) findViewById(R.id.ll_personaldata_iv_return);
        iv_personaldata_icon = (ImageView) findViewById(R.id.iv_personaldata_icon);
        tv_personal_name = (TextView) findViewById(R.id.tv_personal_name);
        tv_personal_groupname = (TextView) findViewById(R.id.tv_personal_groupname);
        tv_xiangxi_area = (TextView) findViewById(R.id.tv_xiangxi_area);
        tv_personal_zhanghao = (TextView) findViewById(R.id.tv_personal_zhanghao);
        tv_personal_sexicon = (TextView) findViewById(R.id.tv_personal_sexicon);
        bt_personal_sendmsg = (Button) findViewById(R.id.bt_personal_sendmsg);
        iv_vip = (ImageView) findViewById(R.id.iv_vip);
        // initData(true) must follow the view lookups because it writes straight into these views.
        // true allows one remote load of an unknown group member.
        initData(true);
        dm = IMApp.getDm(this);
        density = (int) dm.density;
    }

    /**
     * 初始化数据
     */
    private void initData(boolean isUpdate) {
        // 如果是自己
        if (FromUserID == IMApp.getApp().getUserID()) {
            try {
                // On SQLException account keeps its previous value, which at first is the empty
                // Account from the field initialiser.
                account = AccountDao.queryForUserID(FromUserID);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            try {
                // Looks up the user as a member of chatId. When that finds nothing, gmember is
                // null and the group-name field falls back to the account's buddy name.
                gmember = GroupMemberDao.queryForBuddyID(chatId, FromUserID);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            if (gmember != null) {
                tv_personal_groupname.setText(gmember.getBuddyName());
            } else {
                tv_personal_groupname.setText(account.getBuddyName());
            }
            tv_personal_name.setText(account.getBuddyName());
            byte sex = account.getSex();
            // Sex codes: 1 is shown as boy, 2 as girl, and any other value as unknown. The same
            // mapping repeats in every branch below.
            if (sex == 1) {
                tv_personal_sexicon.setText(R.string.tv_boy);
            } else if (sex == 2) {
                tv_personal_sexicon.setText(R.string.tv_girl);
            } else {
                tv_personal_sexicon.setText(R.string.tv_unknow);
            }
            ImageUtil.setTaskImage(iv_personaldata_icon, FromUserID, R.drawable.moren_icon);

            tv_xiangxi_area.setText(account.getArea() + "");
            String accountName = account.getAccountName();
            // The account field shows the account name when it is non-empty, else the buddy name.
            if (!TextUtils.isEmpty(accountName)) {
                tv_personal_zhanghao.setText(account.getAccountName() + "");
            } else {
                tv_personal_zhanghao.setText(account.getBuddyName() + "");
            }
        } else {
            // 不是自己聊天对象
            BuddyShow buddyshow = null;
            try {
                // chatId, not FromUserID, is looked up here: the chat's own record tells whether
                // this profile is being viewed from a group.
                buddyshow = BuddyShowDao.queryForUserID(chatId);
                if (buddyshow != null) {
                    isGroupChatFlag = buddyshow.isGroup();
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
            // 群
            if (isGroupChatFlag) {
                // 找到群成员不是自己
                GroupMember groupMember = null;
                Buddy buddy = null;
                try {
                    // Both queries share one try. If the member lookup throws, buddy is never
                    // queried and stays null, so the VIP check below is skipped.
                    groupMember = GroupMemberDao.queryForBuddyID(chatId, FromUserID);
                    buddy = BuddyDao.queryForUserID(FromUserID);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                // The VIP icon is only ever made visible in this screen and never hidden, so a
                // second initData pass cannot clear it.
                if (buddy != null && buddy.getStarBuddy() == 1) {
                    iv_vip.setVisibility(View.VISIBLE);
                }
                if (groupMember != null) {
                    // The GroupMember is used as the BuddyShow, so the avatar, names and sex below
                    // come from the member record for this group.
                    buddyshow = groupMember;
                    // 获取群成员信息
                    if (isUpdate && (groupMember.getBuddy() == null || groupMember.getBuddy().isStranger())) {
                        BuddyUtils.loadBuddy(FromUserID, new BuddyCallBackImpl(null) {
                            @Override
                            public void setText(String name) {
                                super.setText(name);
                                initData(false);
                            }
                        });

                    }
                } else {
                    try {
                        // When the user is not a member of this group, the general record for
                        // FromUserID is used instead. That record may also be null, and then the
                        // views keep their layout state.
                        buddyshow = BuddyShowDao.queryForUserID(FromUserID);
                    } catch (SQLException e) {
                        e.printStackTrace();
                    }
                }
                if (buddyshow != null) {
                    ImageUtil.setTaskImage(iv_personaldata_icon, buddyshow.getSelfID(), R.drawable.moren_icon);
                    tv_personal_groupname.setText(buddyshow.getName(false));
                    String nm = buddyshow.getName(true);
                    // The name is cut at the last "(". For example, "Alice(alice01)" becomes
                    // "Alice". A name without both brackets is shown whole.
                    if (nm.lastIndexOf(")") != -1 && nm.lastIndexOf("(") != -1) {
                        tv_personal_name.setText(nm.substring(0, nm.lastIndexOf("(")));
                    } else {
                        tv_personal_name.setText(nm);
                    }

                    byte sex = buddyshow.getSex();
                    if (sex == 1) {
                        tv_personal_sexicon.setText(R.string.tv_boy);
                    } else if (sex == 2) {
                        tv_personal_sexicon.setText(R.string.tv_girl);
                    } else {
                        tv_personal_sexicon.setText(R.string.tv_unknow);
                    }
                    if (!TextUtils.isEmpty(buddyshow.getAccountName())) {
                        tv_personal_zhanghao.setText(buddyshow.getAccountName() + "");
                    } else {
                        tv_personal_zhanghao.setText(buddyshow.getName() + "");
                    }
                }

            } else {
                // 不是群聊
                BuddyShow buddyShow = null;
                try {
                    buddyShow = BuddyShowDao.queryForUserID(FromUserID);
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                // Strangers and buddies are drawn differently. A stranger's account field falls
                // back to getName(), a buddy's is left untouched when its account name is empty,
                // and only a buddy can turn on the VIP icon here.
                if (buddyShow != null && buddyShow.isStranger()) {
                    ImageUtil.setTaskImage(iv_personaldata_icon, buddyShow.getSelfID(), R.drawable.moren_icon);
                    tv_personal_name.setText(buddyShow.getName(true));
                    // For one-to-one contacts the group-name field shows the text inside the
                    // brackets of getName(true), so "Alice(alice01)" shows "alice01", while the
                    // name field shows the whole string.
                    tv_personal_groupname.setText(bracketText(buddyShow.getName(true)));
                    
                    byte sex = buddyShow.getSex();
                    if (sex == 1) {
                        tv_personal_sexicon.setText(R.string.tv_boy);
                    } else if (sex == 2) {
                        tv_personal_sexicon.setText(R.string.tv_girl);
                    } else {
                        tv_personal_sexicon.setText(R.string.tv_unknow);
                    }
                    if (!TextUtils.isEmpty(buddyShow.getAccountName())) {
                        tv_personal_zhanghao.setText(buddyShow.getAccountName() + "");
                    } else {
                        tv_personal_zhanghao.setText(buddyShow.getName() + "");
                    }
                } else if (buddyShow != null && buddyShow.isBuddy()) {
                    // The cast relies on every record with isBuddy() true being a Buddy instance.
                    // Any other subtype would throw ClassCastException.
                    Buddy by = (Buddy) buddyShow;
                    ImageUtil.setTaskImage(iv_personaldata_icon, by.getSelfID(), R.drawable.moren_icon);
                    tv_personal_name.setText(by.getName(true));
                    tv_personal_groupname.setText(bracketText(buddyShow.getName(true)));
                    byte sex = by.getSex();
                    if (sex == 1) {
                        tv_personal_sexicon.setText(R.string.tv_boy);
                    } else if (sex == 2) {
                        tv_personal_sexicon.setText(R.string.tv_girl);
                    } else {
                        tv_personal_sexicon.setText(R.string.tv_unknow);
                    }
                    if (!TextUtils.isEmpty(by.getAccountName())) {
                        tv_personal_zhanghao.setText(by.getAccountName() + "");
                    }
                    if (by.getStarBuddy() == 1) {
                        iv_vip.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    /**
     * Keeps the text between the first "(" and the last ")". For example, "Alice(alice01)" gives
     * "alice01". Without both brackets the whole name is kept.
     */
    private String bracketText(String bdn) {
        int open = bdn.indexOf("(");
        int close = bdn.lastIndexOf(")");
        // Needs an opening bracket with a closing one after it. "Ann)(x" has open 4 and close 3,
        // so the whole string is returned.
        return open != -1 && close > open ? bdn.substring(open + 1, close) : bdn;
    }

    @Override
    protected void setListener() {
        ll_personaldata_iv_return.setOnClickListener(this);
        rl_xiangxi_info.setOnClickListener(this);
        bt_personal_sendmsg.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_personaldata_iv_return:
                finish();
                break;
            case R.id.rl_xiangxi_info:
                // The detail screen receives the same FromUserID and chatId this screen was
                // started with.
                Intent intent = new Intent(MemberDataActivity.this, PersonalDataActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("FromUserID", FromUserID);
                bundle.putLong("chatId", chatId);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.bt_personal_sendmsg:
                // Checks the static isHide switch first, then the per-user test. When both hold,
                // the chat is not opened and this screen stays.
                if (BuddyHideBiz.isHide && BuddyHideBiz.isHide(FromUserID)) {
                    ToastUtil.showMessage(context, getString(R.string.tip_set_ban_stranger), Toast.LENGTH_SHORT);
                    break;
                }
                Intent chaIntent = new Intent(MemberDataActivity.this, ChatActivity.class);
                Bundle bundle1 = new Bundle();
                // The chat is keyed by the person's id. groupId is added only when the profile was
                // opened from a group, so ChatActivity gets the group context just then.
                bundle1.putLong("chatId", FromUserID);
                if (isGroupChatFlag) {
                    bundle1.putLong("groupId", chatId);
                }
                chaIntent.putExtras(bundle1);
                startActivity(chaIntent);
                // finish() closes this profile, so going back from the chat skips it.
                finish();
                break;

        }
    }
}
