/*
 * Shows one group member's card (nickname, phone, sex, email, remark) for the group and user IDs
 * passed in the launching intent, and lets the user change those fields. The member row is read
 * from the local database on each resume and after each successful update, then copied into the
 * text views. Phone, email and remark edits go to ModifyActivity and come back through
 * onActivityResult, while sex is picked in a popup; both paths send a GroupMemberInfo through
 * GroupBiz.updateGroupMemberInfo. Replies arrive on grouphandler, which reloads the row and shows
 * a toast, and a group refresh notice that finds the group gone returns to MainActivity.
 */
package com.evvonex.im.ui.contacts.group;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.GroupBiz;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.Group;
import com.evvonex.im.database.GroupMember;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.database.dao.GroupDao;
import com.evvonex.im.database.dao.GroupMemberDao;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.service.GroupMemberInfo;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.common.ModifyActivity;
import com.evvonex.im.ui.view.MyPopWindow;
import com.evvonex.im.ui_renew.MainActivity;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.ToastUtil;

import java.sql.SQLException;

/**
 * 群名片
 */
public class GroupNameCardActivity extends BaseActivity {
    private LinearLayout nicknamell, tell, sexll, emaill, remarkll, back;
    private ImageView nicknameac, telac, sexac, emailac, remarkac;
    private TextView nickname, tel, sex, email,remark;
    private GroupMember gmember;
    private long GroupID;
    private long UserID;
    private byte userType;
    private PopupWindow Pop;
    private long popsex = 1;
    Account accountMsg;
    /**
     * These codes travel to ModifyActivity as "numerinfotype" and are read back in
     * onActivityResult to decide which GroupMemberInfo field receives the edited text.
     */
    public static final int USERNAME = 1801;// 昵称
    public static final int USERSEX = 1802;// 性别
    public static final int TEL = 1803;// 电话
    public static final int EMAIL = 1804;// 邮箱
    public static final int REMARK = 1805;// 备注

    /**
     * Request code shared by the phone, email and remark edits, so onActivityResult tells them
     * apart by "numerinfotype" rather than by request code.
     */
    public static final int GROUPMEMBER_INFO=3001;

    /**
     * Sex code: the popup sets 1 for man and 2 for woman, and initView copies the stored value
     * from the member row.
     */
    private byte selectSexFlag = 1;
    private TextView account;
    private String TAG = "GroupNameCardActivity";

    /**
     * The arrow images are recycled after super.onDestroy, once the activity no longer draws them.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImageUtil.Recycle_ImageView(nicknameac);
        ImageUtil.Recycle_ImageView(telac);
        ImageUtil.Recycle_ImageView(sexac);
        ImageUtil.Recycle_ImageView(emailac);
        ImageUtil.Recycle_ImageView(remarkac);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_contacts_group_name_card);
        // getExtras returns null when the intent carries no extras, so the launcher must always
        // supply a bundle; a missing groupId or userId reads as 0, and a missing userType reads as
        // 1.
        Bundle bundle = getIntent().getExtras();
        GroupID = bundle.getLong("groupId");
        UserID = bundle.getLong("userId");
        userType = bundle.getByte("userType", (byte) 1);
        try {
            // The current user's account is loaded here and again on every resume; if the query
            // throws, accountMsg keeps its earlier value, which is null on first load.
            accountMsg = AccountDao.queryForUserID(IMApp.getApp().getUserID());
        } catch (SQLException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void findViewById() {
        nicknamell = (LinearLayout) findViewById(R.id.gc_nickname_ll);
        tell = (LinearLayout) findViewById(R.id.gc_tel_ll);
        sexll = (LinearLayout) findViewById(R.id.gc_sex_ll);
        emaill = (LinearLayout) findViewById(R.id.gc_email_ll);
        remarkll = (LinearLayout) findViewById(R.id.gc_remark_ll);
        nicknameac = (ImageView) findViewById(R.id.gc_nickname_arrow);
        telac = (ImageView) findViewById(R.id.gc_tel_arrow);
        sexac = (ImageView) findViewById(R.id.gc_sex_arrow);
        emailac = (ImageView) findViewById(R.id.gc_email_arrow);
        remarkac = (ImageView) findViewById(R.id.gc_remark_arrow);
        back = (LinearLayout) findViewById(R.id.ll_back);
        nickname = (TextView) findViewById(R.id.gc_nickname);
        tel = (TextView) findViewById(R.id.gc_tel);
        sex = (TextView) findViewById(R.id.gc_sex);
        email = (TextView) findViewById(R.id.gc_email);
        remark = (TextView) findViewById(R.id.gc_remark);
        try {
            // The result may be null when no row matches; onResume queries again and checks for
            // null before filling the views.
            gmember = GroupMemberDao.queryForBuddyID(GroupID, UserID);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        /**************** 修改字体大小 *****************/
        String language = getResources().getConfiguration().locale.getLanguage();
        // getLanguage returns only the language part, so any English region matches and the five
        // labels shrink to 12sp.
        if (language.trim().equals("en")) {
            TextView tv_acgncnickname = (TextView) findViewById(R.id.tv_acgncnickname);
            TextView tv_acgncpn = (TextView) findViewById(R.id.tv_acgncpn);
            TextView tv_acgncea = (TextView) findViewById(R.id.tv_acgncea);
            TextView tv_acgncgender = (TextView) findViewById(R.id.tv_acgncgender);
            TextView tv_acgncremark = (TextView) findViewById(R.id.tv_acgncremark);
            tv_acgncnickname.setTextSize(12);
            tv_acgncpn.setTextSize(12);
            tv_acgncea.setTextSize(12);
            tv_acgncgender.setTextSize(12);
            tv_acgncremark.setTextSize(12);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on resume makes values saved while ModifyActivity was open appear on return;
        // initView runs only for an existing row because it dereferences gmember without a check.
        initDate();
        try {
            accountMsg = AccountDao.queryForUserID(IMApp.getApp().getUserID());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (gmember != null) {
            initView();
        }
    }
    private  void  initDate(){
        try {
            gmember = GroupMemberDao.queryForBuddyID(GroupID, UserID);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    /**
     * The row is queried again here, so if this query throws, the views show the value from the
     * previous successful load.
     */
    private void initView() {
        try {
            gmember = GroupMemberDao.queryForBuddyID(GroupID, UserID);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        //用户名
        nickname.setText(gmember.getBuddyName());
        //手机
        tel.setText(gmember.getPhoneNum());
        //性别
        selectSexFlag = gmember.getSex();
        // Any stored value other than 1 shows the girl text, so 2 and also 0 both display as girl.
        sex.setText(gmember.getSex() == 1 ? R.string.tv_boy : R.string.tv_girl);
        //邮箱
        email.setText(gmember.getEmail());
        //备注
        remark.setText(gmember.getRemark());
    }

    @Override
    protected void setListener() {
        nicknamell.setOnClickListener(this);
        tell.setOnClickListener(this);
        sexll.setOnClickListener(this);
        emaill.setOnClickListener(this);
        remarkll.setOnClickListener(this);
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The intent and bundle are built on every click, including back and sex, but only the
        // edit branches attach and start them; "modifyID" carries the group ID.
        Intent intent = new Intent(context, ModifyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putLong("modifyID", GroupID);
        bundle.putLong("userID",UserID);
        switch (v.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.gc_nickname_ll:
                bundle.putByte("type", (byte) 2);
                bundle.putInt("numerinfotype", USERNAME);
                bundle.putString("title", getString(R.string.tv_group_nickname));
                bundle.putString("content", nickname.getText().toString().trim());
                intent.putExtras(bundle);
                // The nickname edit is started with startActivity rather than for a result, so
                // onActivityResult does not receive its outcome.
                startActivity(intent);
                break;
            case R.id.gc_sex_ll:
                // The popup is rebuilt on each tap with fresh listeners, then shown centred and
                // shifted 15 pixels left.
                initSexSelectPop();
                Pop.showAtLocation(v, Gravity.CENTER, -15, 0);
                break;
            case R.id.gc_tel_ll:
                bundle.putByte("type", (byte) 2);
                bundle.putInt("numerinfotype", TEL);
                bundle.putString("title", getString(R.string.tv_phone));
                bundle.putString("content", tel.getText().toString().trim());
                intent.putExtras(bundle);
                startActivityForResult(intent,GROUPMEMBER_INFO);
                break;
            case R.id.gc_email_ll:
                bundle.putByte("type", (byte) 2);
                bundle.putInt("numerinfotype", EMAIL);
                bundle.putString("title", getString(R.string.tv_mail));
                bundle.putString("content", email.getText().toString().trim());
                intent.putExtras(bundle);
                startActivityForResult(intent,GROUPMEMBER_INFO);
                break;
            case R.id.gc_remark_ll:
                bundle.putByte("type", (byte) 2);
                bundle.putInt("numerinfotype", REMARK);
                bundle.putString("title", getString(R.string.tv_note));
                bundle.putString("content", remark.getText().toString().trim());
                // Only the remark edit passes a length limit, 90 characters.
                bundle.putInt("maxlength", 90);
                intent.putExtras(bundle);
                startActivityForResult(intent,GROUPMEMBER_INFO);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled edits are ignored; on RESULT_OK the code expects data to be non-null and to
        // carry extras.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case GROUPMEMBER_INFO:
                    GroupMemberInfo numinfo=new GroupMemberInfo();
                    numinfo.setGroupID(GroupID);
                    numinfo.setUserID(UserID);
                    Bundle bundle = data.getExtras();
                    // The key spelling "gorupmemberinfo" must match exactly what ModifyActivity
                    // puts in the result, or the value reads as null.
                    String gorupmemberinfo = bundle.getString("gorupmemberinfo");
                    int numerinfotype=bundle.getInt("numerinfotype");
                    // A type with no case here, including USERSEX, sends numinfo carrying only the
                    // group and user IDs.
                    switch (numerinfotype) {
                        case USERNAME:
                            numinfo.setUserName(gorupmemberinfo);
                            break;
                        case TEL:
                            numinfo.setTel(gorupmemberinfo);
                            break;
                        case EMAIL:
                            numinfo.setEmail(gorupmemberinfo);
                            break;
                        case REMARK:
                            numinfo.setRemark(gorupmemberinfo);
                            break;

                    }
                    // The update is asynchronous; the card changes only when grouphandler gets a
                    // success reply and reloads the row.
                    GroupBiz.updateGroupMemberInfo(numinfo,grouphandler);
                    break;
            }
        }
    }

    /**
     * 选择性别Pop
     */
    private void initSexSelectPop() {
        View view = getLayoutInflater().inflate(
                R.layout.personinfo_sex_popu, null);
        Pop = new MyPopWindow(view,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        Pop.setOutsideTouchable(true);
        Pop.setBackgroundDrawable(new ColorDrawable(0));
        Pop.setFocusable(true);
        TextView tv_pop_title = ( TextView) view
                .findViewById(R.id. tv_pop_title);
        TextView tv_personinfo_sex_woman = (TextView) view
                .findViewById(R.id.tv_personinfo_sex_woman);
        TextView tv_personinfo_sex_man = (TextView) view
                .findViewById(R.id.tv_personinfo_sex_man);
        RelativeLayout rl_personinfo_sex_man = (RelativeLayout) view
                .findViewById(R.id.rl_personinfo_sex_man);
        RelativeLayout rl_personinfo_sex_woman = (RelativeLayout) view
                .findViewById(R.id.rl_personinfo_sex_woman);
        tv_pop_title.setText(R.string.tv_sex);
        tv_personinfo_sex_man.setText(R.string.tv_boy);
        tv_personinfo_sex_woman.setText(R.string.tv_girl);
        // One GroupMemberInfo is built per popup and shared by both choices, so each tap sends the
        // IDs plus the chosen sex.
        final GroupMemberInfo numinfo=new GroupMemberInfo();
        numinfo.setGroupID(GroupID);
        numinfo.setUserID(UserID);
        rl_personinfo_sex_man
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // selectSexFlag changes at once, but the shown sex text changes only after
                        // a successful reply triggers initView.
                        selectSexFlag = 1;
                        numinfo.setUserSex((byte) 1);
                        GroupBiz.updateGroupMemberInfo(numinfo,grouphandler);
                        Pop.dismiss();
                    }
                });
        rl_personinfo_sex_woman
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectSexFlag = 2;
                        numinfo.setUserSex((byte) 2);
                        GroupBiz.updateGroupMemberInfo(numinfo,grouphandler);
                        Pop.dismiss();
                    }
                });
    }

    /**
     * 通知刷新界面
     *
     * @param noticType
     */
    @Override
    protected void NoticeRefreshView(int noticType) {
        switch (noticType) {
            // Only this notice type is handled; on SQLException the screen stays open.
            case Global.NOTIFY_GOURPID:
                try {
                    Group groups = GroupDao.queryForGroupID(GroupID);
                    if (groups == null) {
                        // 群已经解散，回主页面
                        Intent chatIntent = new Intent(context,MainActivity.class);
                        // NEW_TASK with CLEAR_TOP brings MainActivity forward and removes the
                        // screens above it, and finish closes this card too.
                        chatIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(chatIntent);
                        finish();
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Receives replies to updateGroupMemberInfo from both the popup and onActivityResult; arg2
     * carries the reply type and arg1 its result code.
     */
    private IMHandler grouphandler = new IMHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Reply types other than 137 are ignored.
            int type = msg.arg2;
            switch (type) {
                // 修改群成员信息状态
                case 137: {
                    Log.e(TAG, "GROUP_MENBER_UPD   >" + msg.arg1);
                    switch (msg.arg1) {
                        // Result 0 reloads the row and refreshes the views; any other code is
                        // appended to the failure text, so arg1 = 5 shows the failure message
                        // followed by 5.
                        case 0:
                            initDate();
                            if (gmember != null) {
                                initView();
                            }
                            ToastUtil.showMessage(
                                    GroupNameCardActivity.this,
                                    getString(R.string.modification_success), Toast.LENGTH_SHORT);
                            break;
                        default:
                            ToastUtil.showMessage(
                                    GroupNameCardActivity.this,
                                    getString(R.string.modification_fail) + msg.arg1, Toast.LENGTH_SHORT);
                            break;
                    }
                    break;
                }
            }
        }
    };
}
