/*
 * Shows and edits the settings of a group that has a related group, with what the user may do set
 * by the user's member type. On each resume, the group, its members, the related group's members
 * and the user's own membership are read from the local DAOs, and the views are filled from them.
 * The name, bulletin and brief rows open an editor for a result, and its reply is sent as a group
 * info update. The member picker's reply is sent as an invite. Quit or dissolve and info updates
 * share one handler, and GROUPOPERCODE tells that handler's 257 reply which of the two it answers.
 */
package com.evvonex.im.ui.contacts.group;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.GroupBiz;
import com.evvonex.im.biz.GroupReqBiz;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.Group;
import com.evvonex.im.database.GroupMember;
import com.evvonex.im.database.dao.GroupDao;
import com.evvonex.im.database.dao.GroupMemberDao;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.service.GroupInfo;
import com.evvonex.im.thrift.GroupInviteRequestBean;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.common.ChatActivity;
import com.evvonex.im.ui.common.GroupPrivateChatSelectedActivity;
import com.evvonex.im.ui.common.ModifyActivity;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.ui_renew.MainActivity;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.ToastUtil;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 描述:群聊 设置
 * 
 */
public class GroupRelevanceSettingActivity extends BaseActivity {
    /**
     * 群聊名称 linearLayout
     */
    private LinearLayout namell;
    /**
     * 群聊公告 linearLayout
     */
    private LinearLayout announcementll;
    /**
     * 群聊介绍 LinearLayout
     */
    private LinearLayout introduce;
    /**
     * 添加成员 LinearLayout，群聊成员 LinearLayout
     */
    private LinearLayout add_groupsetting_member, groupsetting_member;
    /**
     * 退出群聊按钮
     */
    private Button quit;
    /**
     * 群聊名称 TextView
     */
    private TextView nametv;
    /**
     * 群聊公告 TextView，群聊介绍 TextView
     */
    private TextView announcementtv, introducetv;
    /**
     * 名称、介绍、公告的箭头 imageView
     */
    private ImageView name_arrow, introduce_arrow, acarrow;
    /**
     * 群聊名称 infoname,群聊id infoid
     */
    private TextView infoname, infoid;
    /**
     * 群聊头像 imgae
     */
    private ImageView group_icon;
    /** 点击返回按钮 */
    private LinearLayout ll_groupsetting_back;

    private LinearLayout ll_pop_bg;

    /**
     * Created when quit is tapped, or on an info update if still null. The handler dismisses it
     * when a 257 reply arrives.
     */
    private PopWindowInterface imginter;
    // 组员对象
    private GroupMember gmember;
    // 群号
    private long groupId;
    // 用户类型
    private byte userType = 1;
    // 群等级
    private byte groupLeve = 0;
    private byte messetflag = 1;

    /**
     * Members of the related group, loaded only when the group row exists. Its size caps the
     * member picker.
     */
    private List<BuddyShow> groupmemberList = new ArrayList<BuddyShow>();
    /**
     * Members of this group. Their ids are sent to the picker as the current selection.
     */
    private List<BuddyShow> relevanceList = new ArrayList<BuddyShow>();
    private List<Long> addactivityNumberId = new ArrayList<Long>();

    private String TAG = "GroupRelevanceSettingActivity";
    /**
     * Holds GROUP_QUIT_DEL while a quit or dissolve is pending, and is set back to 1 before an
     * info update, so the handler can tell the two 257 replies apart.
     */
    private int GROUPOPERCODE = 1;
    /**
     * GROUP_QUIT_DEL does two jobs: it is the operation code for quit or dissolve, and it is also
     * the infotype code the name editor sends and onActivityResult maps to the group name.
     */
    private final int GROUP_QUIT_DEL = 1991, GROUP_MODFIY_SEARCH = 1992;
    private Group groups;

    @Override
    protected void onDestroy() {
        // The arrow and icon images are recycled after the superclass teardown, once nothing draws
        // them.
        super.onDestroy();
        ImageUtil.Recycle_ImageView(group_icon);
        ImageUtil.Recycle_ImageView(acarrow);
        ImageUtil.Recycle_ImageView(introduce_arrow);
        ImageUtil.Recycle_ImageView(name_arrow);
    }

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_group_relevance_setting);
        // Precondition: the starting intent must carry a Long extra under "chatId". Unboxing
        // throws if the extra is absent.
        groupId = (long) (Long) getIntent().getExtras().get("chatId");

    }

    @Override
    protected void findViewById() {
        ll_pop_bg = (LinearLayout) findViewById(R.id.ll_pop_bg);

        groupsetting_member = (LinearLayout) findViewById(R.id.grouprelevancesetting_member);
        add_groupsetting_member = (LinearLayout) findViewById(R.id.add_grouprelevancesetting_member);
        ll_groupsetting_back = (LinearLayout) findViewById(R.id.ll_grouprelevancesetting_back);
        namell = (LinearLayout) findViewById(R.id.grouprelevancesetting_name);
        announcementll = (LinearLayout) findViewById(R.id.grouprelevancesetting_ance);
        introduce = (LinearLayout) findViewById(R.id.grouprelevancesetting_introduce);
        name_arrow = (ImageView) findViewById(R.id.grouprelevancesetting_name_arrow);
        introduce_arrow = (ImageView) findViewById(R.id.grouprelevancesetting_introduce_arrow);
        acarrow = (ImageView) findViewById(R.id.grouprelevancesetting_ance_arrow);
        nametv = (TextView) findViewById(R.id.grouprelevancesetting_nametv);
        announcementtv = (TextView) findViewById(R.id.grouprelevancesetting_announcement);
        introducetv = (TextView) findViewById(R.id.tv_grouprelevancesetting_introduce);
        quit = (Button) findViewById(R.id.grouprelevancesetting_quit);
        infoname = (TextView) findViewById(R.id.grouprelevancesetting_info_name);
        infoid = (TextView) findViewById(R.id.grouprelevancesetting_info_id);
        group_icon = (ImageView) findViewById(R.id.grouprelevancesetting_info_icon);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means returning from the editor, the member list or the picker
        // always redraws from the current database rows.
        initDate();
        initView();
    }

    /**
     * Loads state from the local DAOs. On a SQLException, the fields set before the failing query
     * keep their new values and the rest keep their old ones.
     */
    private void initDate() {
        try {
            groups = GroupDao.queryForGroupID(groupId);
            if (groups != null) {
                groupmemberList = GroupMemberDao.getAll(groups.getRelatedGroupID());
            }
            relevanceList = GroupMemberDao.getAll(groupId);
            // Looks up the current user's row in this group. If it is null, userType keeps its
            // previous value, which starts at 1.
            gmember = GroupMemberDao.queryForBuddyID(groupId, IMApp.getApp().getUserID());
            if (groups != null) {
                groupLeve = groups.getGroupLevel();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        if (gmember != null) {
            userType = gmember.getUserType();
        }
    }

    private void initView() {
        // Type 2 and type 3 users can add members and edit the rows; type 3 is offered dissolve
        // instead of quit. Any other type gets read-only rows with their arrows hidden, no
        // add-member row, and a quit button.
        switch (userType) {
            case 2:
                quit.setText(R.string.tv_quit_team);
                add_groupsetting_member.setVisibility(View.VISIBLE);
                break;
            case 3:
                quit.setText(R.string.tv_dissolve_team);
                add_groupsetting_member.setVisibility(View.VISIBLE);
                break;

            default:
                announcementll.setEnabled(false);
                acarrow.setVisibility(View.GONE);
                introduce.setEnabled(false);
                introduce_arrow.setVisibility(View.GONE);
                namell.setEnabled(false);
                name_arrow.setVisibility(View.GONE);
                if (groupLeve <= 1) {
                    add_groupsetting_member.setVisibility(View.GONE);
                } else {
                    add_groupsetting_member.setVisibility(View.GONE);
                }
                quit.setText(R.string.tv_quit_team);
                break;
        }
        // The views are filled only when the group row was found; otherwise a toast reports the
        // failed load and the views keep what they showed before.
        if (groups != null) {
            initViewDate();
        } else {
            ToastUtil.showMessage(GroupRelevanceSettingActivity.this, getString(R.string.tip_group_init_fail), 0);
        }

    }

    private void initViewDate() {
        ImageUtil.setTaskImage(group_icon, groups.getSelfID(), R.drawable.group_icon);
        announcementtv.setText(groups.getGroupBulletin());
        introducetv.setText(groups.getGroupBrief());
        nametv.setText(groups.getGroupName());
 
        infoname.setText(groups.getGroupName());
        // The numeric id is concatenated with an empty string because setText with an int would be
        // treated as a resource id.
        infoid.setText("" + groups.getGroupID());
    }

    @Override
    protected void setListener() {
        ll_groupsetting_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupRelevanceSettingActivity.this.finish();
            }
        });
        namell.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GroupRelevanceSettingActivity.this, ModifyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("modifyID", groupId);
                bundle.putInt("maxlength", 20);
                bundle.putString("title", getString(R.string.tv_team_name));
                bundle.putByte("type", (byte) 1);
                // The editors differ only in max length, title, infotype and current text. Their
                // infotype codes 1991, 1993 and 1995 are the ones onActivityResult maps to name,
                // bulletin and brief.
                bundle.putInt("infotype", GROUP_QUIT_DEL);
                bundle.putString("content", nametv.getText().toString().trim());
                intent.putExtras(bundle);
                // All three editors share request code 3021, so onActivityResult tells them apart
                // by the returned infoType and not by the request code.
                startActivityForResult(intent, 3021);
            }
        });
        groupsetting_member.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GroupRelevanceSettingActivity.this, GroupChatPersonalActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("groupId", groupId);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        add_groupsetting_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle privateChatbd = new Bundle();
                privateChatbd.putBoolean("isPrivateChat", true);
                // The picker works on the related group, capped at its member count and
                // preselected with this group's members. For example, members 5 and 9 are sent as
                // "5;9".
                privateChatbd.putLong("chatId", groups.getRelatedGroupID());
                privateChatbd.putInt("numberMax", groupmemberList.size());
                privateChatbd.putString("privateChatSelectids", privateChatSelectids(relevanceList));
                Intent intentprivateChat = new Intent(GroupRelevanceSettingActivity.this,
                        GroupPrivateChatSelectedActivity.class);
                intentprivateChat.putExtras(privateChatbd);
                // Request code 1 routes the picker's reply to the invite branch of
                // onActivityResult.
                GroupRelevanceSettingActivity.this.startActivityForResult(intentprivateChat, 1);
            }
        });

        announcementll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GroupRelevanceSettingActivity.this, ModifyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("modifyID", groupId);
                bundle.putInt("maxlength", 81);
                bundle.putString("title", getString(R.string.tv_team_affiche));
                bundle.putByte("type", (byte) 1);
                bundle.putInt("infotype", 1993);
                bundle.putString("content", announcementtv.getText().toString().trim());
                intent.putExtras(bundle);
                startActivityForResult(intent, 3021);
            }
        });

        introduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(GroupRelevanceSettingActivity.this, ModifyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("modifyID", groupId);
                bundle.putInt("maxlength", 81);
                bundle.putString("title", getString(R.string.tv_team_info));
                bundle.putByte("type", (byte) 1);
                bundle.putInt("infotype", 1995);
                bundle.putString("content", introducetv.getText().toString().trim());
                intent.putExtras(bundle);
                startActivityForResult(intent, 3021);
            }
        });

        quit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imginter = new PopWindowInterface(GroupRelevanceSettingActivity.this, v);
                // Set before the request so that the 257 reply is handled as quit or dissolve. An
                // info update resets it.
                GROUPOPERCODE = GROUP_QUIT_DEL;
                // Types 1 and 2 send a quit request and type 3 sends a delete. Any other type
                // sends nothing, though GROUPOPERCODE is already set.
                switch (userType) {
                    case 1:
                    case 2:
                        GroupBiz.quitGroup(groupId, grouphandler);
                        break;
                    case 3:
                        GroupBiz.deleteGroup(groupId, grouphandler);
                        break;
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_CANCELED is handled, and data must then be non-null.
        if (resultCode != RESULT_CANCELED) {
            if (requestCode == 1) {
                Bundle bd = data.getExtras();
                // The ids come back as a semicolon-joined string, the same format
                // privateChatSelectids builds. For example, "12;34" becomes [12, 34]. A part that
                // is not a number makes Long.parseLong throw.
                String selsectedIds = bd.getString("selsectedIds");
                if (!TextUtils.isEmpty(selsectedIds)) {
                    String[] split = selsectedIds.split(";");
                    addactivityNumberId = new ArrayList<Long>();
                    for (String s : split) {
                        addactivityNumberId.add(Long.parseLong(s));
                    }
                    GroupInviteRequestBean groupRequest = new GroupInviteRequestBean();
                    groupRequest.setGroupID(groupId);
                    // The invite carries fixed verify text and targets this group, not the related
                    // one.
                    groupRequest.setVerifyInfo(getString(R.string.self_create_team));
                    groupRequest.setInviteUsers(addactivityNumberId);
                    GroupReqBiz.groupInviteRequest(groupRequest, grouphandler);
                    // The success toast is shown as soon as the request is sent, before any reply;
                    // the handler refreshes the views when the reply with type 154 comes back.
                    ToastUtil.showMessage(GroupRelevanceSettingActivity.this, getString(R.string.tip_invite_success), 0);
                }
            }
            if (requestCode == 3021) {
                GroupInfo info = new GroupInfo();
                info.setGroupID(groupId);
                Bundle bundle = data.getExtras();
                String gorupinfo = bundle.getString("gorupinfo");
                int infoType = bundle.getInt("infoType");
                // Cases match the codes the editors send: 1991 for name, 1993 (1992+1) for
                // bulletin and 1995 (1992+3) for brief. Code 1992 sets the group type, which no
                // editor here sends. Any other code sends an update with only the group id set.
                switch (infoType) {
                    case GROUP_QUIT_DEL:
                        info.setGroupName(gorupinfo);
                        break;
                    case GROUP_MODFIY_SEARCH:
                        info.setGroupType(gorupinfo);
                        break;
                    case GROUP_MODFIY_SEARCH + 1:
                        info.setGroupBulletin(gorupinfo);
                        break;
                    case GROUP_MODFIY_SEARCH + 3:
                        info.setGroupBrief(gorupinfo);
                        break;
                    default:
                        break;
                }
                if (imginter == null) {
                    imginter = new PopWindowInterface(GroupRelevanceSettingActivity.this, group_icon);
                }
                GROUPOPERCODE = 1;
                GroupBiz.updateGroupInfo(info, grouphandler);
            }
        }

    }

    private IMHandler grouphandler = new IMHandler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // arg2 carries the reply type and arg1 the result code, where 0 means success.
            int type = (Integer) msg.arg2;
            Log.i(TAG, "type----->>>" + type);
            switch (type) {
                case 257:
                    Log.i(TAG, "HTTP_TIMESTAMP_RETURN---code----->>>" + msg.arg1);
                    if (imginter != null) {
                        imginter.dismiss();
                    }
                    switch (msg.arg1) {
                        case 0:
                            switch (GROUPOPERCODE) {
                                case GROUP_QUIT_DEL:
                                    // 更新关联
                                    Group group = (Group) ChatActivity.instansce.buddyShow;
                                    long uid = group.getRelatedGroupID();
                                    ChatActivity.instansce.initChatBuddy(null, 0, uid, true);
                                    // If the chat could load the related group, its group or room
                                    // view is set up. Otherwise this activity is removed from the
                                    // app's list and the chat's prompt list is cleared.
                                    if (ChatActivity.instansce.buddyShow != null) {
                                        ChatActivity.instansce.interFaceGroupOrRoom();
                                    } else {
                                        IMApp.getApp().removeActivity(GroupRelevanceSettingActivity.this);
                                        ChatActivity.instansce.PromptList.clear();
                                    }
                                    // This screen finishes after a quit or dissolve in every case,
                                    // because its group is no longer the user's.
                                    GroupRelevanceSettingActivity.this.finish();
                                    break;
                                default:
                                    // Any other successful 257 reply, such as an info update,
                                    // reloads the data and redraws.
                                    initDate();
                                    initView();
                                    break;
                            }
                            ToastUtil.showMessage(GroupRelevanceSettingActivity.this,
                                    getString(R.string.tip_operations_team), 0);
                            break;
                        default:
                            switch (GROUPOPERCODE) {
                                case GROUP_MODFIY_SEARCH:
                                    initDate();
                                    initView();
                                    ToastUtil.showMessage(GroupRelevanceSettingActivity.this,
                                            getString(R.string.tip_operations_team_fail), 0);
                                    break;
                                default:
                                    break;
                            }
                            // Every failed 257 reply shows the failure toast here, whatever
                            // GROUPOPERCODE holds.
                            ToastUtil.showMessage(GroupRelevanceSettingActivity.this,
                                    getString(R.string.tip_operations_team_fail), 0);
                            break;
                    }
                    break;
                case 154:
                    switch (msg.arg1) {
                        case 0:

                            initDate();
                            initView();
                            break;
                        default:
                            ToastUtil.showMessage(GroupRelevanceSettingActivity.this,
                                    getString(R.string.tip_verify_group_fail), 0);
                            break;
                    }
                    break;
                // Type 140 reloads and redraws whatever its result code.
                case 140:

                    initDate();
                    initView();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Joins the members' ids with ";" and adds no trailing separator: [5, 9] gives "5;9", and an
     * empty list gives "".
     */
    private String privateChatSelectids(List<BuddyShow> privateChatList) {
        StringBuffer privatechatids = new StringBuffer();
        for (int i = 0; i < privateChatList.size(); i++) {
            if (privateChatList.size() - i == 1) {
                privatechatids.append("" + privateChatList.get(i).getSelfID());
            } else {
                privatechatids.append(privateChatList.get(i).getSelfID() + ";");
            }
        }
        return privatechatids.toString();
    }

    @Override
    protected void NoticeRefreshView(int type) {
        // The local variable shadows the groups field, so this check never updates the field. It
        // only tests whether the group row still exists.
        if (type == Global.NOTIFY_GOURPID) {

            try {

                Group groups = GroupDao.queryForGroupID(groupId);
                if (groups == null) {
                    // When the group is gone, the user is sent to the main screen with NEW_TASK
                    // and CLEAR_TOP, which clears the activities above it, and this screen
                    // finishes.
                    Intent chatIntent = new Intent(context, MainActivity.class);
                    chatIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(chatIntent);
                    this.finish();
                }

            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }
}
