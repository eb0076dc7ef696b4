/*
 * Shows and edits the settings of one group chat for the signed-in user: name, icon, notice,
 * member grid, message reminders, verification and invite rules, private-message key, pinning, V
 * badge and backgrounds. setToolBar loads the Group for the "ID" extra, and setViews then fills
 * defaults, reads the user's role, starts the server requests, lays out role- and type-dependent
 * rows, binds group fields and registers change listeners. Request callbacks write shared fields
 * (singleCheck, verifyAllow, msgRemindIndex, msgModeIndex, globalNotifyMode, members) that later
 * click handlers read back. Each edit is sent through RequestHelper, and most labels are redrawn
 * only in the success callback.
 */
package com.evvonex.im.ui.activity.group;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.MainActivity;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.BaseInfoBean;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.databinding.ActivityGroupChatSettingBinding;
import com.evvonex.im.service.VMarkService;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.activity.search.ChatTalkSearchListActivity;
import com.evvonex.im.ui.activity.setting.GroupDataActivity;
import com.evvonex.im.ui.activity.setting.PersonalInfoActivity;
import com.evvonex.im.ui.activity.setting.QRCodeActivity;
import com.evvonex.im.ui.activity.setting.SetChatBackgroundActivity;
import com.evvonex.im.ui.adapter.GroupMemberViewAdapter;
import com.evvonex.im.ui.fragment.ConversationHelper;
import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.ui.view.EnableDelayCheckBox;
import com.evvonex.im.utils.ChatMsgUtil;
import com.evvonex.im.utils.DialogUtil;
import com.evvonex.im.utils.PopupWindowUtil;
import com.evvonex.im.utils.SaveLog;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.imsdk.bean.GroupUpdate;
import com.evvonex.imsdk.bean.PersonalData;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.listener.ItemChangeListener;
import com.evvonex.imsdk.listener.ListChangeListener;
import com.evvonex.imsdk.model.Group;
import com.evvonex.imsdk.model.GroupMemberService;
import com.evvonex.imsdk.model.ItemModel;
import com.evvonex.imsdk.model.Member;
import com.evvonex.imsdk.model.TinyGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Role flags, server-reported modes and the member list live in fields because the async callbacks
 * write them and the click handlers and dialogs built later read them. Example: singleCheck is set
 * by getGroupVerifyType and then sent back unchanged by the invite checkbox.
 */
public class GroupChatSettingActivity extends BaseBindingActivity {

    /**
     * Log tag for VrvLog output. Timing lines go to TrackLog with the class name spelled out
     * instead.
     */
    private final String TAG = GroupChatSettingActivity.class.getSimpleName();

    /**
     * Dot beside the notice row. redDianBulletinManger shows it when the bulletin differs from the
     * last one this user has seen in this group.
     */
    private ImageView red_dian;

    private TextView tvName;
    /**
     * Member count label. setViewData writes memberNum here and setMemberView writes the rebuilt
     * count.
     */
    private TextView tvNemberNum;
    private TextView tvGroupNotice;
    private ImageView vipImg;

    private CheckBox chSearch;
    private CheckBox chAllowPrivate;
    private CheckBox chEncrypt;
    /**
     * Toggles the group's V badge on the server. Its listener sends setGroupVSign, and a success
     * shows or hides vipImg.
     */
    private EnableDelayCheckBox cbSetStarGroup;
    /**
     * Local-only preference, stored by SettingConfig under "show_name" plus the group ID, with
     * true as the default.
     */
    private EnableDelayCheckBox cbShowMemberName;

    /**
     * Pins the conversation through RequestHelper.top.
     */
    private EnableDelayCheckBox cbSetMessageTop;
    /**
     * Group-wide content mode: checked sends 1 and unchecked sends 2 through updateGroupInfo.
     * setViewData syncs it only for admins and managers.
     */
    private EnableDelayCheckBox cbMsgContentMode;
    /**
     * Invite flag sent as the second byte of setGroupSet: 1 when checked, 2 when not.
     */
    private EnableDelayCheckBox cbAllowInvite;

    private CustomImageView imgIcon;
    private TextView tvSetMsg;
    private TextView tvRemindDetail;
    /**
     * Quit button. initView relabels it as delete for the group admin and hides it for "org"
     * groups, and for "eid" groups that do not allow exit.
     */
    private Button idBtnGroupsetExit;
    private TextView tvQuit;
    private TextView tvMyGroupName;
    private RadioGroup rdGroup;
    /**
     * 设置消息提醒
     */
    private CharSequence[] shieldItems;
    /**
     * 消息通知详细设置
     */
    private String[] shieldDetailItems;
    /**
     * 消息通知详细设置
     */
    private String[] real_shieldDetailItems;
    /**
     * Verification mode, 1 to 3, taken from the first byte of getGroupSet. The auth dialog marks
     * reject for 1, validate for 2 and no for 3. Every setGroupSet call sends it with the invite
     * flag because that request writes both values.
     */
    private byte singleCheck = 1;
    /**
     * 群内用户身份
     */
    private boolean admin, manager;
    /**
     * Head-image row, visible only to the group admin.
     */
    private LinearLayout llChatGroupHeadImage;
    /**
     * Member grid. setMemberView sets its height to one or two rows and feeds memberAdapter.
     */
    private GridView mGridView;
    private GroupMemberViewAdapter memberAdapter;
    /**
     * 和本页面操作相关的弹窗
     */
    private AlertDialog dialog;
    /**
     * Same view as imgIcon (both are binding.imgGroupIcon). It is kept separately to attach the
     * icon click handler.
     */
    private CustomImageView img_group_icon;

    /**
     * Verification label, filled with groupVerifyItems[singleCheck - 1] by setGroupVerify.
     */
    private TextView tvGroupVerify;
    private String[] groupVerifyItems;
    private LinearLayout llGroupVerify;

    /**
     * Encryption row, visible only while private messages are allowed, either as read from the
     * group's extend JSON or as just toggled on chAllowPrivate.
     */
    private LinearLayout llGroupEncrypt;
    private LinearLayout llGroupBackground;
    /**
     * verifyAllow mirrors the invite flag (the second getGroupSet byte equal to 1) and is resent
     * whenever a verification mode is chosen. EncryptAllow comes from the "privateMsg" key of the
     * group's extend JSON.
     */
    private boolean verifyAllow = false, EncryptAllow = false;

    /**
     * Shows the group ID. A long press offers a copy popup.
     */
    private TextView tvGroupIdView;

    /**
     * llGroupIconLayout is shown to admins and managers. llGroupChatSetInvita is the invite row,
     * hidden for "org" groups.
     */
    private LinearLayout llGroupIconLayout, llGroupChatSetInvita;
    /**
     * True while setMemberView rebuilds the list, so grid taps do not index a list that is being
     * cleared. It is reset only when at least one member was listed.
     */
    private boolean isSetMemberView = false;

   
    /**
     * Divider under the invite row, hidden together with that row for "org" groups.
     */
    private View vGroupChatSetInvita;
    
    /**
     * 弹出框
     */
    private PopupWindow popupWindow;

    /**
     * 个人的 屏蔽设置
     */
    private int globalNotifyMode;
    /**
     * Request codes handed to SetChatBackgroundActivity and matched in onActivityResult to choose
     * which image request to send.
     */
    private static final int TYPE_SET_BACKGROUND = 1;
    private static final int TYPE_SET_ICON = 2;
    private static final int TYPE_SET_DEFAULT_BACKGROUND = 3;
    /**
     * Group ID from the "ID" intent extra. It is 0 when the extra is missing, and the group lookup
     * then decides whether this page stays open.
     */
    private long groupID;
    /**
     * Grid order: creator, then managers, then the remaining members with duplicates removed. It
     * is rebuilt in place by setMemberView.
     */
    private List<Member> members;
    /**
     * IDs parallel to members, index for index. They are passed to the adapter and to
     * GroupMemberActivity for listing and transfer.
     */
    private long[] memberIDs;
    private int memberNum;
    /**
     * Replaced by groupItemChangeListener when the SDK reports a newer copy of this group.
     */
    private Group group;
    /**
     * One-based index into shieldItems, from 1 to 4. The remind dialog preselects msgRemindIndex -
     * 1.
     */
    private int msgRemindIndex = 1;
    /**
     * Zero-based index into real_shieldDetailItems, set by setMsgDetailState and read by
     * doNoticeContentClick.
     */
    private int msgModeIndex = 1;
    /**
     * Number of extra grid cells beyond the members: 2 for admins and managers, 1 for others, 0
     * for "org" groups. It decides whether the grid needs a second row.
     */
    private int memberLevel = 0;
    /**
     * Trimmed group type from the group info, compared against "org" and "eid" to hide rows and
     * set the grid level.
     */
    private String groupType = "";
    private ActivityGroupChatSettingBinding binding;

    /**
     * Content mode 1 to 3 picked in the notice-content dialog. Each row sets it just before its
     * request, and the success callback passes it to setMsgDetailState.
     */
    private byte wantMode = 0;

    /**
     * Opens this page only when RequestHelper reports the current user as a member of the group,
     * passing the ID under "ID" with the caller's request code. Otherwise it opens
     * GroupDataActivity for the group instead, so nothing is returned for requestCode on that
     * path.
     */
    public static void startForResult(Activity context, int requestCode, long groupId) {
        if (RequestHelper.isInGroup(groupId, RequestHelper.getUserID())) {
            Intent intent = new Intent();
            intent.setClass(context, GroupChatSettingActivity.class);
            intent.putExtra("ID", groupId);
            context.startActivityForResult(intent, requestCode);
        } else {
            GroupDataActivity.start(context, groupId);
        }
    }

    /**
     * Removes the group detail listener and the member listener registered in setNotifyListener by
     * calling the same observe methods with false. Both hold anonymous inner classes that
     * reference this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        group.getInfo().observeDetailListener(groupItemChangeListener, false);
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getMemberService().observeListener(groupMemberListener, false);
    }

    /**
     * Reads the group before the layout exists. When RequestHelper has no group for the ID, it
     * shows GroupDataActivity and finishes. Otherwise it trims the type string so the later "org"
     * and "eid" equality checks ignore surrounding spaces.
     */
    @Override
    protected void setToolBar() {
        groupID = getIntent().getLongExtra("ID", 0L);
        group = RequestHelper.getGroupInfo(groupID);
        if (group == null) {
            GroupDataActivity.start(this, groupID);
            finish();
        } else {
            groupType = group.getInfo().getType().trim();
            showToolBar(View.GONE);
        }

    }

    /**
     * Inflates the data-binding layout into contentLayout. findViews reads every view from this
     * binding, so it depends on this having run first.
     */
    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.activity_group_chat_setting, contentLayout, true);
    }

    /**
     * Caches views from the binding into fields. The member adapter is also created here so
     * setMemberView can fill it later.
     */
    @Override
    protected void findViews() {
        vipImg = binding.ivVip;
        tvNemberNum = binding.groupPersonNumber;
        imgIcon = binding.imgGroupIcon;
        tvName = binding.tvGroupName;
        tvGroupNotice = binding.tvGroupNotice;
        red_dian = binding.redDian;
        tvSetMsg = binding.tvGroupSetMsg;
        tvRemindDetail = binding.tvGroupRemindDetail;
        llAdmin = binding.llGroupAdmin;
        chSearch = binding.chGroupSearch;
        chAllowPrivate = binding.chGroupAllowPrivate;
        chEncrypt = binding.chGroupEncrypt;
        llGroupEncrypt = binding.llGroupEncrypt;
        llGroupIconLayout = binding.llGroupIconLayout;
        cbSetStarGroup = binding.cbSetVGroup;
        tvMyGroupName = binding.tvMyGroupName;
        cbShowMemberName = binding.cbShowGroupmemberName;

        tvGroupVerify = binding.tvGroupVerify;
        cbAllowInvite = binding.chAllowInvita;
        cbSetMessageTop = binding.cbMessageTop;

        mGridView = binding.gvNumbers;
        mGridView.setAdapter(memberAdapter = new GroupMemberViewAdapter(this));
        cbMsgContentMode = binding.cbAllowShowNotifyDetail;
        img_group_icon = binding.imgGroupIcon;
        idBtnGroupsetExit = binding.idBtnGroupsetExit;
        
        llChatGroupHeadImage = binding.llChatGroupHeadImage;
        tvGroupIdView = binding.tvGroupId;
        groupSetTransferButton = binding.idBtnGroupsetTransfer;
        llGroupVerify = binding.llGroupVerify;
        llGroupBackground = binding.llGroupBackground;
        llGroupChatSetInvita = binding.llGroupchatsetInvita;
        vGroupChatSetInvita = binding.vGroupchatsetInvita;
    }

    /**
     * The order matters. initViewData loads the string arrays that later label updates index into.
     * getGroupInfo sets admin and manager synchronously through getUserInGroup before initView
     * reads them. setViewData then binds the group fields, and setNotifyListener starts listening
     * last.
     */
    @Override
    protected void setViews() {
        setSubPageTitle(true, true, false, R.drawable.title_back_btn, getString(R.string.groupChatSetting), 0);
        initViewData();
        getGroupInfo();
        initView();
        setViewData();
        setNotifyListener();
    }

    /**
     * 群类型判断
     */
    private void initView() {
        // Role rules: the admin sees delete instead of quit, the head-image row and the transfer
        // button. Admins and managers see the admin block and the icon row. A group type of "org"
        // then hides quit, transfer, verification and invite rows for every role, so the type
        // checks override the role checks.
        if (admin) {
            idBtnGroupsetExit.setText(R.string.groupDelete);
            llChatGroupHeadImage.setVisibility(View.VISIBLE);
            groupSetTransferButton.setVisibility(View.VISIBLE);

        } else {
            llChatGroupHeadImage.setVisibility(View.GONE);
        }
        llAdmin.setVisibility(admin | manager ? View.VISIBLE : View.GONE);
        llGroupIconLayout.setVisibility(admin | manager ? View.VISIBLE : View.GONE);

        if (groupType.equals("org")) {
            idBtnGroupsetExit.setVisibility(View.GONE);
            groupSetTransferButton.setVisibility(View.GONE);
            llGroupVerify.setVisibility(View.GONE);
            llGroupBackground.setBackgroundResource(R.drawable.bottom_layout_selector);
            llGroupChatSetInvita.setVisibility(View.GONE);
            vGroupChatSetInvita.setVisibility(View.GONE);
        } else if (groupType.equals("eid")) {
            if (!group.getInfo().isAllowExit()) {
                idBtnGroupsetExit.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Looks up the current user in the member service. manager is read only when admin is false,
     * so at most one flag becomes true. When the user is not found, both flags keep their earlier
     * values. groupMemberListener calls this again after member changes.
     */
    private void getUserInGroup() {
        Member myInfo = IMAPPClientManager.getInstance().getIMAPPSDKClient().getMemberService().findByID(RequestHelper.getUserID());

        if (myInfo != null) {
            admin = myInfo.isAdmin();
            if (!admin) {
                manager = myInfo.isManager();
            }
        }
    }

    /**
     * 获取当前用户在群中的信息
     */
    private void getGroupInfo() {
        // Reads the role synchronously, then starts four requests (verification settings, reminder
        // type, member list, personal notify mode) whose callbacks update their own labels.
        getUserInGroup();
        getGroupVerifyType(groupID);
        getGroupMsgRemind(group);
        getGroupMembers();
        getGroupNotifyMode();
    }

    /**
     * Requests this user's reminder type for the group. Values outside 1 to 4 fall back to 1, so a
     * reply of 0 or 7 stores msgRemindIndex 1 and shows shieldItems[0].
     */
    private void getGroupMsgRemind(Group group) {
    	long time_getGroupMsgRemindType_start = System.currentTimeMillis();
        RequestHelper.getGroupMsgRemindType(group.getID(), new RequestCallBack<Byte, Void, Void>() {
            @Override
            public void handleSuccess(Byte o1, Void o2, Void o3) {
            	TrackLog.save(GroupChatSettingActivity.class.getSimpleName()
    					+ "_RequestHelper.getGroupMsgRemindType()_handleSuccess:"
    					+ time_getGroupMsgRemindType_start + "," + System.currentTimeMillis()
    					+ "," + (System.currentTimeMillis() - time_getGroupMsgRemindType_start));
                VrvLog.i(TAG, "getGroupMsgRemind----handleSuccess" + o1);
                if (o1 < 1 || o1 > 4) {
                    o1 = 1;
                }
                msgRemindIndex = o1;
                setShieldText(o1);
            }

            @Override
            public void handleFailure(int code, String msg) {
            	TrackLog.save(GroupChatSettingActivity.class.getSimpleName()
    					+ "_RequestHelper.getGroupMsgRemindType()_handleFailure:"
    					+ time_getGroupMsgRemindType_start + "," + System.currentTimeMillis()
    					+ "," + (System.currentTimeMillis() - time_getGroupMsgRemindType_start)+","+code);
                super.handleFailure(code, msg);
            }
        });
    }

    /**
     * Requests personal setting type 7 and takes the first entry of that type as globalNotifyMode.
     * It then redraws the content-mode label from the group's personal mode under that global
     * mode. When no type 7 entry returns, the default of 2 from initViewData stays in force.
     */
    private void getGroupNotifyMode() {
        List<Integer> requestList = new ArrayList<>();
        requestList.add(7);
        long time_getPersonalData = System.currentTimeMillis();
        RequestHelper.getPersonalData(requestList, new RequestCallBack<List<PersonalData>, Void, Void>() {
            @Override
            public void handleSuccess(
                    List<PersonalData> o1, Void o2, Void o3) {
            	TrackLog.save(GroupChatSettingActivity.class.getSimpleName()
    					+ "_RequestHelper.getPersonalData()_handleSuccess:"
    					+ time_getPersonalData + "," + System.currentTimeMillis()
    					+ "," + (System.currentTimeMillis() - time_getPersonalData));
                if (o1 != null && o1.size() > 0) {
                    for (PersonalData personalData : o1) {
                        if (personalData.getType() == 7) {
                            globalNotifyMode = personalData.getValue();

                            //第一次拉取到了personal后，设置消息内容通知

                            setMsgDetailState(group.getPersonalMsgContentMode());
                            return;
                        }
                    }

                }
            }

            @Override
            public void handleFailure(int code, String msg) {
            	TrackLog.save(GroupChatSettingActivity.class.getSimpleName()
    					+ "_RequestHelper.getPersonalData()_handleFailure:"
    					+ time_getPersonalData + "," + System.currentTimeMillis()
    					+ "," + (System.currentTimeMillis() - time_getPersonalData)+","+code);
                super.handleFailure(code, msg);
            }
        });
    }

    /**
     * getGroupSet returns two bytes: the verification mode and the invite flag. Example: bytes 2
     * and 1 give singleCheck 2, label groupVerifyItems[1], verifyAllow true and a checked invite
     * box.
     */
    private void getGroupVerifyType(long groupID) {
    	long time_getGroupSet_start = System.currentTimeMillis();
        RequestHelper.getGroupSet(groupID, new RequestCallBack<Byte, Byte, Void>() {
            @Override
            public void handleSuccess(Byte aByte1, Byte aByte2, Void aVoid) {
            	TrackLog.save(GroupChatSettingActivity.class.getSimpleName()
    					+ "_RequestHelper.getGroupSet()_handleSuccess:"
    					+ time_getGroupSet_start + "," + System.currentTimeMillis()
    					+ "," + (System.currentTimeMillis() - time_getGroupSet_start));
                VrvLog.i(TAG, "群验证方式 " + aByte1 + " aByte2 :" + aByte2);
                verifyAllow = (int) aByte2 == 1;
                cbAllowInvite.setChecked(verifyAllow);

                singleCheck = (byte) aByte1;
                setGroupVerify(aByte1);
            }

            @Override
            public void handleFailure(int code, String msg) {
            	TrackLog.save(GroupChatSettingActivity.class.getSimpleName()
    					+ "_RequestHelper.getGroupSet()_handleFailure:"
    					+ time_getGroupSet_start + "," + System.currentTimeMillis()
    					+ "," + (System.currentTimeMillis() - time_getGroupSet_start)+","+code);
                super.handleFailure(code, msg);
            }
        });
    }

    /**
     * Loads the label arrays and sets defaults shown until the server replies.
     * setMsgDetailState(2) with global mode 2 falls into the default branch, where 2 >= 2 gives
     * msgModeIndex 0 and the label shieldDetailItems[1].
     */
    private void initViewData() {
        //消息提醒
        shieldItems = getResources().getStringArray(
                R.array.msg_reminder_setting);
          //消息详细提醒
        shieldDetailItems=getResources().getStringArray(R.array.msg_detail_reminder_mode);

        groupVerifyItems = getResources().getStringArray(R.array.msg_detail_verify_mode_group);
        boolean show_name = SettingConfig.getConfig(this, "show_name" + groupID, true);
        cbShowMemberName.setChecked(show_name);
        tvSetMsg.setText(shieldItems[0]);

        msgRemindIndex = 1;

        globalNotifyMode = 2;
        setMsgDetailState((byte)2);
    }

    /**
     * Binds cached group fields to the views. It runs at setup and again whenever the group
     * listener reports mode 2. The search and content-mode boxes are synced only for admins and
     * managers. chSearch is a plain CheckBox, so once its listener is set, a changed value here
     * also reaches setGroupSearch.
     */
    private void setViewData() {
        if (group != null) {
            VrvLog.i(TAG, group.toString());
            //头像
            UserInfoConfig.loadHead(group.getAvatar(), imgIcon, R.mipmap.icon_group);
            String groupName = group.getName();
            tvName.setText(groupName);
            BaseInfoBean baseInfo = new BaseInfoBean();
            baseInfo.setName(groupName);
            baseInfo.setContent("" + groupID);
            binding.setBaseInfo(baseInfo);
            // memberNum is still 0 at first setup because the member list is counted later in
            // setMemberView, so the label starts at "0".
            if (memberNum > 0) {
                tvNemberNum.setText(String.valueOf(memberNum));
            } else {
                tvNemberNum.setText("0");
            }
            // Decides the notice dot before the notice text is shown, comparing against the
            // bulletin last recorded as seen.
            redDianBulletinManger();
            
            if (TextUtils.isEmpty(group.getBulletin())) {
                tvGroupNotice.setText("");
            } else {
                tvGroupNotice.setText(group.getBulletin());
            }
            
            if (admin || manager) {
                chSearch.setChecked(group.isSearch());
                cbMsgContentMode.setChecked(group.getMsgContentMode() == 1);
            }
            setPrivateState(group);
            
            // The V badge checkbox and the badge image both follow isVSign, so they agree until
            // the user toggles the checkbox.
            cbSetStarGroup.setChecked(group.getInfo().isVSign());
            /**
             * 设置是否显示V标识
             */
            if(group.getInfo().isVSign()){
            	vipImg.setVisibility(View.VISIBLE);
            }else{
            	vipImg.setVisibility(View.GONE);
            }
            cbSetMessageTop.setChecked(group.getInfo().isTop());
            // Concatenation with an empty string turns the long ID into its decimal text for the
            // copyable label.
            tvGroupIdView.setText(groupID + "");
        }
    }

    /**
     * 最新群公告_用户ID_群ID
     */
    private String getBulletin() {
        // The key combines the user ID and group ID, so each account tracks the last seen bulletin
        // separately for each group.
        String bulletin = SettingConfig.getConfig(this, "group_bulletin_" + RequestHelper.getUserID() + "_" + groupID);
        return bulletin;
    }

    /**
     * Records a bulletin as seen under the same user-and-group key that getBulletin reads.
     */
    private void saveBulletin(String bulletin) {
        //最新群公告_用户ID_群ID
        SettingConfig.setConfig(this, "group_bulletin_" + RequestHelper.getUserID() + "_" + groupID, bulletin);
    }

    /**
     * Reads whether the dot was left on for this user and group, defaulting to false when never
     * stored.
     */
    private boolean getBulletinDianStatus() {
        //最新群公告_状态_用户ID_群ID
        boolean isShow = SettingConfig.getConfig(this, "group_bulletin_red_dian_status_" + RequestHelper.getUserID() + "_" + groupID, false);
        return isShow;
    }

    /**
     * Runs on a notice tap. Only when the stored flag is on does it hide the dot, record the
     * current bulletin as seen and clear the flag, so the next comparison treats this bulletin as
     * old.
     */
    private void operateRedDian() {
        if (getBulletinDianStatus()) {
            red_dian.setVisibility(View.GONE);
            saveBulletin(group.getBulletin());
            saveBulletinStaus(false);
        }
    }

    /**
     * Stores the dot flag under a key separate from the bulletin text, again scoped by user ID and
     * group ID.
     */
    private void saveBulletinStaus(boolean isShowDian) {
        //最新群公告_状态_用户ID_群ID
        SettingConfig.setConfig(this, "group_bulletin_red_dian_status_" + RequestHelper.getUserID() + "_" + groupID, isShowDian);
    }

    /**
     * Shows the dot when the current bulletin is non-empty and differs from the stored one, or
     * when nothing is stored yet. Example: stored "A" and current "B" show the dot, while current
     * empty hides it. The bulletin is not saved here, so the dot persists until operateRedDian
     * runs.
     */
    private void redDianBulletinManger() {
        String lastBulletin = getBulletin();
        if (!TextUtils.isEmpty(lastBulletin)) {
            if (!TextUtils.isEmpty(group.getBulletin()) && !lastBulletin.equals(group.getBulletin())) {
                red_dian.setVisibility(View.VISIBLE);
                saveBulletinStaus(true);
            } else {
                red_dian.setVisibility(View.GONE);
                saveBulletinStaus(false);
            }
        } else {
            if (!TextUtils.isEmpty(group.getBulletin())) {
                red_dian.setVisibility(View.VISIBLE);
                saveBulletinStaus(true);
            } else {
                red_dian.setVisibility(View.GONE);
                saveBulletinStaus(false);
            }
        }
    }

    /**
     * 设置消息通知
     *
     * @param mode 位置控制
     */
    private void setShieldText(int mode) {
        // Out-of-range modes show the first entry. Example: mode 0 becomes 1 and shows
        // shieldItems[0].
        if (mode < 1 || mode > 4) {
            mode = 1;
        }
        tvSetMsg.setText(shieldItems[mode - 1]);
    }

    /**
     * Clamps into 1 to 3 before indexing: 0 becomes 1 and 5 becomes 3, which shows
     * groupVerifyItems[2].
     */
    private void setGroupVerify(int verifySate) {
        if (verifySate < 1) {
            verifySate = 1;
        } else if (verifySate > 3) {
            verifySate = 3;
        }

        tvGroupVerify.setText(groupVerifyItems[verifySate - 1]);
    }

    /**
     * 按全局通知模式生成可选的消息内容显示项，并定位当前群设置对应的位置
     * - 全局1：三个选项都可选，位置为群设置模式减一
     * - 全局3：只有最后一个选项
     * - 其他按全局2处理：可选后两项，群设置不大于全局时取第一项，否则取两者之差
     *
     * @param notifyMode 群的消息内容显示模式
     */
    private void setMsgDetailState(byte notifyMode) {
        // Out-of-range group modes are treated as 2 before the index is derived.
        if (notifyMode < 1 || notifyMode > 3) {
            notifyMode = 2;
        }
        // Worked case: global 2 with a group mode of 3 gives the list [shieldDetailItems[1],
        // shieldDetailItems[2]], the index 3 - 2 = 1, and the label shieldDetailItems[2].
        switch (globalNotifyMode) {

            case 1:
                real_shieldDetailItems = new String[]{shieldDetailItems[0],shieldDetailItems[1],shieldDetailItems[2]};

                msgModeIndex = notifyMode-1 ;
                break;
            case 3:
                real_shieldDetailItems = new String[]{shieldDetailItems[2]};
                msgModeIndex =0;
                break;
            default:
                // Normalizes any unknown global value to 2 in the field itself, so
                // doNoticeContentClick later applies the global 2 layout and index shift.
                globalNotifyMode=2;
                real_shieldDetailItems = new String[]{shieldDetailItems[1], shieldDetailItems[2]};
                if(globalNotifyMode>=notifyMode){
                    msgModeIndex=0;
                    break;
                }
                msgModeIndex = notifyMode-globalNotifyMode;
                break;
        }
        // msgModeIndex always falls inside real_shieldDetailItems: 0 to 2 for three entries, 0 for
        // one, and 0 to 1 for two.
        tvRemindDetail.setText(real_shieldDetailItems[msgModeIndex]);
    }

    /**
     * Reads "privateMsg" from the extend JSON, and only the value 1 allows private messages. The
     * substring check skips parsing when the key is absent, and a parse or non-integer value also
     * yields false. chEncrypt is checked whenever a private-message password is stored.
     */
    private void setPrivateState(Group group) {
        String privateState = group.getExtend();
        if (TextUtils.isEmpty(privateState) || !privateState.contains("privateMsg")) {
            EncryptAllow = false;
        } else {
            try {
                JSONObject object = new JSONObject(privateState);
                int allowEncrypt = object.getInt("privateMsg");
                EncryptAllow = allowEncrypt == 1;
            } catch (JSONException e) {
                EncryptAllow = false;
                e.printStackTrace();
            }
        }
        chAllowPrivate.setChecked(EncryptAllow);

        llGroupEncrypt.setVisibility(EncryptAllow ? View.VISIBLE : View.GONE);
        chEncrypt.setChecked(TextUtils.isEmpty(group.getPrivateMsgPwd()) ? false : true);
    }

    /**
     * Admin-only settings block, assigned in findViews and toggled in initView.
     */
    private LinearLayout llAdmin;

    @Override
    protected void setListener() {
        // Offers a copy popup anchored below the ID text when it is non-empty. Returning false
        // leaves the long press unconsumed.
        tvGroupIdView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (tvGroupIdView.getText() != null && !tvGroupIdView.getText().equals("")) {
                    popupWindow = PopupWindowUtil.copyPopWindow(context, tvGroupIdView, 0, tvGroupIdView.getHeight(),
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    Utils.copyTxt(tvGroupIdView.getText().toString());
                                    PopupWindowUtil.dismisPopupwindow(popupWindow);
                                }
                            });
                }
                return false;
            }
        });

        // Opens the tapped member's profile. Taps are ignored while setMemberView rebuilds the
        // list. A tap whose position is not in members, such as an extra grid cell, throws inside
        // the try and is only logged.
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                if (!isSetMemberView) {
                    try {
                        Member member = members.get(position);
                        // 进入个人信息页
                        PersonalInfoActivity
                                .start(context, member.getID(), true);
                    } catch (Exception e) {
                        SaveLog.save("###########GroupChatSettingActivity onItemClick############", 1);
                    }
                }
            }
        });
        // Only admins and managers reach the icon editor from the image. It receives the group
        // name and ID as extras.
        img_group_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (admin | manager) {
                    Intent intent_head = new Intent(GroupChatSettingActivity.this, ChatGroupIconSetActivity.class);
                    intent_head.putExtra("name", group.getName());
                    intent_head.putExtra("groupId", group.getID());
                    startActivity(intent_head);
                }
            }
        });
        
        // Opens the member list without transfer mode. The transfer button below passes true with
        // the same IDs.
        binding.setGroupMemberOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupMemberActivity.start(activity, group.getID(), groupType, memberIDs, false);
            }
        });
        binding.setGroupMsgSettingOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doNoticeModeClick();
            }
        });
        // The admin gets the dissolve warning. Others get the quit warning naming the group.
        // quitGroup sends the same removeGroup request in both cases.
        binding.setGroupQuitOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
             //群主点击退出群按钮，进入解散提示界面，非群主点击退出群按钮，进入退群提示界面
				String msg = admin ? context.getString(R.string.group_delete_tips)
						: context.getString(R.string.group_quit_tips, group.getName());
				quitGroup(msg);
            }
        });
        binding.setGroupTransferOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupMemberActivity.start(activity, group.getID(), groupType, memberIDs, true);
            }
        });
        // Clears the dot first, so opening the notice marks the current bulletin as seen.
        binding.setGroupNoticeOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operateRedDian();
                clickGroupNotice();
            }
        });
        // Renaming is offered only to admins and managers.
        binding.setGroupNameOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (admin | manager)
                    setGroupName();
            }
        });
        // Personal chat background. The picked image returns in onActivityResult with
        // TYPE_SET_BACKGROUND.
        binding.setGroupSetBgOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetChatBackgroundActivity.startForResult((GroupChatSettingActivity) context, TYPE_SET_BACKGROUND);
            }
        });
        binding.setGroupMsgSearchOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatTalkSearchListActivity.start((GroupChatSettingActivity) context, groupID);
            }
        });
        binding.setGroupClearOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearAllData();
            }
        });
        // Opens the icon editor with the same extras as the image click, without the role check.
        binding.setGroupSetIconOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent_head = new Intent(GroupChatSettingActivity.this, ChatGroupIconSetActivity.class);
                intent_head.putExtra("name", group.getName());
                intent_head.putExtra("groupId", group.getID());
                startActivity(intent_head);
            }
        });
        // Group-wide default background, sent by setGroupBackgroundByAdmin in onActivityResult.
        binding.setGroupDefsultBgOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SetChatBackgroundActivity.startForResult((GroupChatSettingActivity) context, TYPE_SET_DEFAULT_BACKGROUND);
            }
        });
        binding.setGroupAuthOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setGroupAuth();
            }
        });
        binding.setGroupMsgRemindOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doNoticeContentClick();
            }
        });
        binding.setGroupFilesOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ChatFileListActivity.start((GroupChatSettingActivity) context, group.getID());
            }
        });
        // Checked means a password must be set, so a dialog collects it and PrivatePwdBtnClick
        // sends it. Unchecked sends an empty key to setPrivateKey and, on success, marks chat as
        // not private through ChatMsgUtil.
        binding.setSetEncryptOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (chEncrypt.isChecked()) {
                    dialog = DialogUtil.showDialog(GroupChatSettingActivity.this, getString(R.string.set_privte_chat_pwd), getString(R.string.set_privte_chat_pwd_hide), "", getString(R.string.cancel), getString(R.string
                            .confirm), true, new PrivatePwdBtnClick());
                } else {
                    long time_setPrivateKey_start = System.currentTimeMillis();
                    RequestHelper.setPrivateKey(groupID, "", new RequestCallBack() {
                        @Override
                        public void handleSuccess(
                                Object o1, Object o2, Object o3) {
                        	TrackLog.save(GroupChatSettingActivity.class.getSimpleName()
                					+ "_RequestHelper.setPrivateKey()_handleSuccess:"
                					+ time_setPrivateKey_start + "," + System.currentTimeMillis()
                					+ "," + (System.currentTimeMillis() - time_setPrivateKey_start));
                            ChatMsgUtil.setPrivate(false);
                        }

                        @Override
                        public void handleFailure(int code, String msg) {
                        	TrackLog.save(GroupChatSettingActivity.class.getSimpleName()
                					+ "_RequestHelper.setPrivateKey()_handleFailure:"
                					+ time_setPrivateKey_start + "," + System.currentTimeMillis()
                					+ "," + (System.currentTimeMillis() - time_setPrivateKey_start)+","+code);
                            super.handleFailure(code, msg);
                        }
                    });

                }
            }
        });
        // Writes "privateMsg" as 1 or 0 into the group's extend JSON, keeping the other keys when
        // the existing extend is valid JSON. An empty or invalid extend is replaced by a new
        // object. If JSON building throws, the update is sent without extend properties.
        binding.setLetterAllowOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GroupUpdate newGroup = new GroupUpdate();
                String privateString = group.getExtend();
                JSONObject object;
                try {
                    if (TextUtils.isEmpty(privateString) || !ChatMsgApi.isValidJson(privateString)) {
                        object = new JSONObject();
                        object.put("privateMsg", chAllowPrivate.isChecked() ? 1 : 0);
                    } else {
                        object = new JSONObject(privateString);
                        object.put("privateMsg", chAllowPrivate.isChecked() ? 1 : 0);
                    }
                    newGroup.setExtendProperties(object.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                updateGroupInfo(newGroup);
            }
        });
        // Any check change, including one from setChecked in setViewData, is sent to the server as
        // the search flag.
        chSearch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                setGroupSearch(isChecked);
            }
        });
        binding.setGroupQrcodeOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QRCodeActivity.start(GroupChatSettingActivity.this, groupID);
            }
        });
        // Only shows or hides the encryption row. The server is updated by the letter-allow click,
        // not here.
        chAllowPrivate.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheckout) {
                llGroupEncrypt.setVisibility(isCheckout ? View.VISIBLE : View.GONE);
            }
        });
        // On success the checkbox is set to the requested value, the badge image follows,
        // VMarkService refreshes its data for the group, and a broadcast with action
        // ACTION_REFRESH_CONVERSATION is sent. Failure uses the base callback handling.
        cbSetStarGroup.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
                RequestHelper.setGroupVSign(groupID, isChecked, new RequestCallBack() {
                    @Override
                    public void handleSuccess(Object o1, Object o2, Object o3) {
                        cbSetStarGroup.setChecked(isChecked);
                        if(isChecked){
                        	vipImg.setVisibility(View.VISIBLE);
                        }else{
                        	vipImg.setVisibility(View.GONE);
                        }
                        VMarkService.updateVMap(group.getID());
                        Intent intent = new Intent();
                        intent.setAction("ACTION_REFRESH_CONVERSATION");
                        sendBroadcast(intent);
                    }
                });
            }
        });
        binding.setMygroupCardClick(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                setMyGroupCard();
            }
        });
        // Stores the choice under the same key initViewData reads, so it persists for this group
        // on this device.
        cbShowMemberName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SettingConfig.setConfig(GroupChatSettingActivity.this, "show_name" + groupID, isChecked);
                cbShowMemberName.setChecked(isChecked);
            }
        });

        cbAllowInvite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                long time_setGroupSet_start = System.currentTimeMillis();
                // The current singleCheck rides along because setGroupSet writes both the
                // verification mode and the invite flag together.
                RequestHelper.setGroupSet(group.getID(), singleCheck, cbAllowInvite.isChecked() ? (byte) 1 : (byte) 2, new RequestCallBack(true, context, "") {
                    @Override
                    public void handleSuccess(Object o1, Object o2, Object o3) {
                    	TrackLog.save(GroupChatSettingActivity.class.getSimpleName()
            					+ "_RequestHelper.setGroupSet()_handleSuccess:"
            					+ time_setGroupSet_start + "," + System.currentTimeMillis()
            					+ "," + (System.currentTimeMillis() - time_setGroupSet_start));
                        // Redraws the verification label and keeps verifyAllow in step with the
                        // saved invite setting.
                        verifyAllow = cbAllowInvite.isChecked();
                        setGroupVerify(singleCheck);
                        ToastUtil.showShort(R.string.group_setting_success);
                    }

                    @Override
					public void handleFailure(int code, String msg) {
						TrackLog.save(GroupChatSettingActivity.class.getSimpleName()
            					+ "_RequestHelper.setGroupSet()_handleFailure:"
            					+ time_setGroupSet_start + "," + System.currentTimeMillis()
            					+ "," + (System.currentTimeMillis() - time_setGroupSet_start)+","+code);
						super.handleFailure(code, msg);
					}
                });
            }
        });
        // Sends the pin state. On success the checkbox is set to the requested value.
        cbSetMessageTop.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, final boolean isChecked) {
            	long time_top_start = System.currentTimeMillis();
                RequestHelper.top(groupID, isChecked, new RequestCallBack() {
                    @Override
                    public void handleSuccess(
                            Object o1, Object o2, Object o3) {
                    	TrackLog.save(GroupChatSettingActivity.class.getSimpleName()
            					+ "_RequestHelper.top()_handleSuccess:"
            					+ time_top_start + "," + System.currentTimeMillis()
            					+ "," + (System.currentTimeMillis() - time_top_start));
                        cbSetMessageTop.setChecked(isChecked);
                    }
                    @Override
                    public void handleFailure(int code, String msg) {
                    	TrackLog.save(GroupChatSettingActivity.class.getSimpleName()
            					+ "_RequestHelper.top()_handleFailure:"
            					+ time_top_start + "," + System.currentTimeMillis()
            					+ "," + (System.currentTimeMillis() - time_top_start)+","+code);
                        super.handleFailure(code, msg);
                    }
                });
            }
        });
        // Checked sends content mode 1 and unchecked sends 2 as a group-wide update through
        // setGroupInfo.
        cbMsgContentMode.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                GroupUpdate groupUpdate = new GroupUpdate();
                groupUpdate.setMsgContentMode(isChecked ? (byte) 1 : 2);
                updateGroupInfo(groupUpdate);
            }
        });

        // Title-bar back button closes the page.
        findViewById(R.id.id_bt_title_leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }


    /**
     * Opens the editor in mode 3 with the current user's member record, for the name shown on the
     * group card.
     */
    private void setMyGroupCard() {
        Member member = IMAPPClientManager.getInstance().getIMAPPSDKClient().getMemberService().getMyInfo();

        GroupNameSettingActivity.start_2(GroupChatSettingActivity.this, 3, member, true);
    }

    private Button groupSetTransferButton;

    /**
     * Confirmation dialog whose buttons DilaogBtnClick handles. It is stored in the dialog field
     * so the handler can dismiss it.
     */
    private void clearAllData() {
        dialog = DialogUtil.showDialog(this, getString(R.string.str_notice), getString(R.string.chatContentClear), getString(R.string.cancel), getString(R.string.confirm), new DilaogBtnClick());
    }

    /**
     * Picks how the group's messages are reminded (shieldItems, modes 1 to 4) and sets it.
     */
    private void doNoticeModeClick() {
        // Preselects the current reminder and maps the chosen index to a one-based mode: index 2
        // sends mode 3. Only on success are msgRemindIndex, the label and the conversation's
        // remind setting updated, so a failure leaves all three unchanged.
        new AlertDialog.Builder(context).setSingleChoiceItems(shieldItems, msgRemindIndex - 1, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                final int mode = which + 1;
                RequestHelper.setGroupMsgRemindType(group.getID(), (byte) mode, new RequestCallBack(true, context) {
                    @Override
                    public void handleSuccess(Object o1, Object o2, Object o3) {
                        msgRemindIndex = mode;
                        setShieldText(mode);
                        ConversationHelper.setRemind(group.getID(), (byte) mode);
                    }
                });
            }
        }).show();
    }

    /**
     * Under global mode 3 only the fully hidden option exists, so no dialog opens. Global mode 2
     * drops the detail row. Each remaining row sends content mode 1, 2 or 3 and relabels on
     * success.
     */
    private void doNoticeContentClick() {
        if(globalNotifyMode==3){
           return ;
        }
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        // The dialog is shown before its window content is replaced, since AlertDialog installs
        // its own layout when first shown.
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();

        Window window = dialog.getWindow();

        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.layout_notice_content);
        window.setWindowAnimations(R.style.anim_menu_bottombar);
        window.setBackgroundDrawableResource(R.color.transparent);
        // All three check marks start hidden so that exactly one is made visible below.
        window.findViewById(R.id.iv_notice_content_detail).setVisibility(View.GONE);
        window.findViewById(R.id.iv_notice_content_hidden).setVisibility(View.GONE);
        window.findViewById(R.id.iv_notice_content_hidden_content).setVisibility(View.GONE);

        // Under global mode 2 the detail option is not offered, matching the two-entry list built
        // in setMsgDetailState.
        if (globalNotifyMode == 2) {
            window.findViewById(R.id.ll_notice_content_detail).setVisibility(View.GONE);
            window.findViewById(R.id.v_notice_content_detail).setVisibility(View.GONE);
        }

        // Index 0 marks the detail row, 1 marks the hidden-content row, and anything higher marks
        // the fully hidden row. The index comes from the last setMsgDetailState call, shifted by
        // one under global mode 2 because that list starts at the hidden-content entry.
        int checkIndex = globalNotifyMode == 2 ? msgModeIndex + 1 : msgModeIndex;
        // Example: global 2 with msgModeIndex 0 gives checkIndex 1, marking the hidden-content
        // row.
        if (checkIndex == 0) {
            window.findViewById(R.id.iv_notice_content_detail).setVisibility(View.VISIBLE);
        } else if (checkIndex == 1) {
            window.findViewById(R.id.iv_notice_content_hidden_content).setVisibility(View.VISIBLE);
        } else {
            window.findViewById(R.id.iv_notice_content_hidden).setVisibility(View.VISIBLE);
        }
        // Sends content mode 1. When the group's own content mode is not 1, a tip is shown first,
        // and the request is still sent.
        window.findViewById(R.id.ll_notice_content_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (group.getMsgContentMode() != 1) {
                    showCustomToast(R.string.allow_show_notify_detail_tips);
                }
                dialog.cancel();
                wantMode=1;
                long time_setGroupMsgContentMode_start = System.currentTimeMillis();
                RequestHelper.setGroupMsgContentMode(group.getID(), wantMode,
                        new RequestCallBack(true, context){
                	
                	@Override
					public void handleSuccess(Object o1, Object o2, Object o3) {
                		TrackLog.save(GroupChatSettingActivity.class.getSimpleName()
                				+ "_RequestHelper.setGroupMsgContentMode()_handleSuccess:"
    	    					+ time_setGroupMsgContentMode_start + "," + System.currentTimeMillis()
    	    					+ "," + (System.currentTimeMillis() - time_setGroupMsgContentMode_start));
							setMsgDetailState(wantMode);
	                        ToastUtil.showShort(R.string.group_setting_success);
					}
                	@Override
                	public void handleFailure(int code, String msg) {
                		TrackLog.save(GroupChatSettingActivity.class.getSimpleName()
                				+ "_RequestHelper.setGroupMsgContentMode()_handleFailure:"
    	    					+ time_setGroupMsgContentMode_start + "," + System.currentTimeMillis()
    	    					+ "," + (System.currentTimeMillis() - time_setGroupMsgContentMode_start)+","+code);
                		super.handleFailure(code, msg);
                	}

				});
            }
        });
        // Sends content mode 2 and redraws the label from it on success.
        window.findViewById(R.id.ll_notice_content_hidden_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                wantMode=2;
                long time_setGroupMsgContentMode_start = System.currentTimeMillis();
                RequestHelper.setGroupMsgContentMode(group.getID(), wantMode,
                        new RequestCallBack(true, context) {
                	
                	
                	@Override
					public void handleSuccess(Object o1, Object o2, Object o3) {
                		TrackLog.save(GroupChatSettingActivity.class.getSimpleName()
                				+ "_RequestHelper.setGroupMsgContentMode()_handleSuccess:"
    	    					+ time_setGroupMsgContentMode_start + "," + System.currentTimeMillis()
    	    					+ "," + (System.currentTimeMillis() - time_setGroupMsgContentMode_start));
                       dismissLoadingDialog();
                        setMsgDetailState(wantMode);
                        ToastUtil.showShort(R.string.group_setting_success);
					}
                	@Override
					public void handleFailure(int code, String msg) {
                		TrackLog.save(GroupChatSettingActivity.class.getSimpleName()
                				+ "_RequestHelper.setGroupMsgContentMode()_handleFailure:"
    	    					+ time_setGroupMsgContentMode_start + "," + System.currentTimeMillis()
    	    					+ "," + (System.currentTimeMillis() - time_setGroupMsgContentMode_start)+","+code);
						super.handleFailure(code, msg);
					}
                });
            }
        });
        // Sends content mode 3, the fully hidden option.
        window.findViewById(R.id.ll_notice_content_hidden).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.cancel();
                wantMode=3;
                long time_setGroupMsgContentMode_start = System.currentTimeMillis();
                RequestHelper.setGroupMsgContentMode(group.getID(),wantMode,
                        new RequestCallBack(true, context) {
                	
                	
                	@Override
					public void handleSuccess(Object o1, Object o2, Object o3) {
                		TrackLog.save(GroupChatSettingActivity.class.getSimpleName()
                				+ "_RequestHelper.setGroupMsgContentMode()_handleSuccess:"
    	    					+ time_setGroupMsgContentMode_start + "," + System.currentTimeMillis()
    	    					+ "," + (System.currentTimeMillis() - time_setGroupMsgContentMode_start));
                        setMsgDetailState(wantMode);
                        ToastUtil.showShort(R.string.group_setting_success);
					}
                	@Override
                	public void handleFailure(int code, String msg) {
                		TrackLog.save(GroupChatSettingActivity.class.getSimpleName()
                				+ "_RequestHelper.setGroupMsgContentMode()_handleFailure:"
    	    					+ time_setGroupMsgContentMode_start + "," + System.currentTimeMillis()
    	    					+ "," + (System.currentTimeMillis() - time_setGroupMsgContentMode_start)+","+code);
                		super.handleFailure(code, msg);
                	}
				});
            }
        });
    }

    /**
     * Bottom dialog for choosing the verification mode, with the activity window dimmed to half
     * alpha. The alpha is restored both by the dismiss listener and in each success callback. Each
     * row assigns singleCheck before its request, so the field holds the chosen mode even if the
     * request fails.
     */
    private void setGroupAuth() {
        final AlertDialog dialog = new AlertDialog.Builder(this, R.style.TransParentTheme).create();
        dialog.getWindow().setGravity(Gravity.CENTER);
        dialog.show();
        // lp is the activity window's own attribute object, so changing its alpha takes effect
        // only when setAttributes is called on it.
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        lp.alpha = 0.5f;
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                lp.alpha = 1.0f;
                getWindow().setAttributes(lp);
            }
        });
        getWindow().setAttributes(lp);
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        window.setContentView(R.layout.dialog_custom_multiview);
        window.setWindowAnimations(R.style.anim_menu_bottombar);
        window.findViewById(R.id.iv_group_auth_no).setVisibility(View.GONE);
        window.findViewById(R.id.iv_group_auth_validate).setVisibility(View.GONE);
        window.findViewById(R.id.iv_group_auth_reject).setVisibility(View.GONE);


        // Marks the current mode: 3 maps to the no row, 2 to validate and 1 to reject. Any other
        // value leaves all three marks hidden.
        window.findViewById(R.id.iv_group_auth_no).setVisibility(singleCheck == 3 ? View.VISIBLE : View.GONE);
        window.findViewById(R.id.iv_group_auth_validate).setVisibility(singleCheck == 2 ? View.VISIBLE : View.GONE);
        window.findViewById(R.id.iv_group_auth_reject).setVisibility(singleCheck == 1 ? View.VISIBLE : View.GONE);

        // Chooses mode 3. On success it relabels, closes the dialog and restores the window alpha.
        window.findViewById(R.id.ll_group_auth_no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                singleCheck = 3;
                long time_setGroupSet_start = System.currentTimeMillis();
                // The invite flag is sent from verifyAllow as 1 or 2, so choosing a verification
                // mode keeps the last saved invite setting.
                RequestHelper.setGroupSet(group.getID(), singleCheck, verifyAllow ? (byte) 1 : 2, new RequestCallBack() {
                    @Override
                    public void handleSuccess(Object o1, Object o2, Object o3) {
                    	TrackLog.save(GroupChatSettingActivity.class.getSimpleName()
            					+ "_RequestHelper.setGroupSet()_handleSuccess:"
            					+ time_setGroupSet_start + "," + System.currentTimeMillis()
            					+ "," + (System.currentTimeMillis() - time_setGroupSet_start));
                        setGroupVerify(singleCheck);
                        dialog.dismiss();
                        lp.alpha = 1.0f;
                        getWindow().setAttributes(lp);
                    }
                    @Override
                    public void handleFailure(int code, String msg) {
                    	TrackLog.save(GroupChatSettingActivity.class.getSimpleName()
            					+ "_RequestHelper.setGroupSet()_handleFailure:"
            					+ time_setGroupSet_start + "," + System.currentTimeMillis()
            					+ "," + (System.currentTimeMillis() - time_setGroupSet_start)+","+code);
                        super.handleFailure(code, msg);
                    }
                });
            }
        });
        // Chooses mode 2, with the same invite flag and success handling as the other rows.
        window.findViewById(R.id.ll_group_auth_validate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                singleCheck = 2;
                long time_setGroupSet_start = System.currentTimeMillis();
                RequestHelper.setGroupSet(group.getID(), singleCheck, verifyAllow ? (byte) 1 : 2, new RequestCallBack() {
                    @Override
                    public void handleSuccess(Object o1, Object o2, Object o3) {
                    	TrackLog.save(GroupChatSettingActivity.class.getSimpleName()
            					+ "_RequestHelper.setGroupSet()_handleSuccess:"
            					+ time_setGroupSet_start + "," + System.currentTimeMillis()
            					+ "," + (System.currentTimeMillis() - time_setGroupSet_start));
                        setGroupVerify(singleCheck);
                        dialog.dismiss();
                        lp.alpha = 1.0f;
                        getWindow().setAttributes(lp);
                    }
                    @Override
                    public void handleFailure(int code, String msg) {
                    	TrackLog.save(GroupChatSettingActivity.class.getSimpleName()
            					+ "_RequestHelper.setGroupSet()_handleFailure:"
            					+ time_setGroupSet_start + "," + System.currentTimeMillis()
            					+ "," + (System.currentTimeMillis() - time_setGroupSet_start)+","+code);
                        super.handleFailure(code, msg);
                    }
                });
            }
        });
        // Chooses mode 1, with the same invite flag and success handling as the other rows.
        window.findViewById(R.id.ll_group_auth_reject).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                singleCheck = 1;
                long time_setGroupSet_start = System.currentTimeMillis();
                RequestHelper.setGroupSet(group.getID(), singleCheck, verifyAllow ? (byte) 1 : 2, new RequestCallBack() {
                    @Override
                    public void handleSuccess(Object o1, Object o2, Object o3) {
                    	TrackLog.save(GroupChatSettingActivity.class.getSimpleName()
            					+ "_RequestHelper.setGroupSet()_handleSuccess:"
            					+ time_setGroupSet_start + "," + System.currentTimeMillis()
            					+ "," + (System.currentTimeMillis() - time_setGroupSet_start));
                        setGroupVerify(singleCheck);
                        dialog.dismiss();
                        lp.alpha = 1.0f;
                        getWindow().setAttributes(lp);
                    }
                    @Override
                    public void handleFailure(int code, String msg) {
                    	TrackLog.save(GroupChatSettingActivity.class.getSimpleName()
            					+ "_RequestHelper.setGroupSet()_handleFailure:"
            					+ time_setGroupSet_start + "," + System.currentTimeMillis()
            					+ "," + (System.currentTimeMillis() - time_setGroupSet_start)+","+code);
                        super.handleFailure(code, msg);
                    }
                });
            }
        });
    }

    /**
     * Maps the search flag to 1 for on and 2 for off in a partial group update.
     */
    private void setGroupSearch(boolean search) {
        GroupUpdate newGroup = new GroupUpdate();
        newGroup.setSearch(search ? (byte) 1 : 2);
        updateGroupInfo(newGroup);
    }

    /**
     * 退出群/解散群
     */
    private void quitGroup(String msg) {
        // On confirm, the group removal is sent first. Only after it succeeds is the local chat
        // removed, then the toast shows and MainActivity opens. A failure at either step stops the
        // chain.
        dialog = DialogUtil.showDialog(context, getString(R.string.tips), "", msg, getString(R.string.cancel), getString(R.string.ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.id_btn_dialog_save:
                        dialog.dismiss();

                        long time_removeGroup_start = System.currentTimeMillis();
                        RequestHelper.removeGroup(groupID, new RequestCallBack(true, context) {
                            @Override
                            public void handleSuccess(Object o1, Object o2, Object o3) {
                            	TrackLog.save(GroupChatSettingActivity.class.getSimpleName()
                        				+ "_RequestHelper.removeGroup()_handleSuccess:"
                        				+ time_removeGroup_start+","+ System.currentTimeMillis()
                        				+","+(System.currentTimeMillis()-time_removeGroup_start));
                                long time_removeChat = System.currentTimeMillis();
                                RequestHelper.removeChat(groupID, new RequestCallBack() {
                                    @Override
                                    public void handleSuccess(
                                            Object o1, Object o2, Object o3) {
                                    	TrackLog.save(ConversationHelper.class.getSimpleName()
                        						+ "_RequestHelper.removeChat()_handleSuccess:"
                        						+ time_removeChat + "," + System.currentTimeMillis()
                        						+ "," + (System.currentTimeMillis() - time_removeChat));
                                        showCustomToast(admin ? R.string.delete_group_suc : R.string.exit_group_suc);
                                        MainActivity.start(GroupChatSettingActivity.this);
                                    }
                                    @Override
                                    public void handleFailure(int code, String msg) {
                                    	TrackLog.save(ConversationHelper.class.getSimpleName()
                        						+ "_RequestHelper.removeChat()_handleFailure:"
                        						+ time_removeChat + "," + System.currentTimeMillis()
                        						+ "," + (System.currentTimeMillis() - time_removeChat)+","+code);
                                        super.handleFailure(code, msg);
                                    }
                                });
                            }
                            @Override
                            public void handleFailure(int code, String msg) {
                            	TrackLog.save(GroupChatSettingActivity.class.getSimpleName()
                        				+ "_RequestHelper.removeGroup()_handleFailure:"
                        				+ time_removeGroup_start+","+ System.currentTimeMillis()
                        				+","+(System.currentTimeMillis()-time_removeGroup_start)+","+code);
                                super.handleFailure(code, msg);
                            }
                        });

                        break;
                    case R.id.id_btn_dialog_cancel:
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 设置群名称
     */
    private void setGroupName() {
        // Mode 1 of the editor, editable.
        GroupNameSettingActivity.start(this, 1, group, true);
    }

    /**
     * Admins and managers open the notice editable. Others can view it read-only only when a
     * bulletin exists, and otherwise get a toast.
     */
    private void clickGroupNotice() {
        if (admin || manager) {
            GroupNameSettingActivity.start(this, 2, group, true);
        } else if (!TextUtils.isEmpty(group.getBulletin())) {
            GroupNameSettingActivity.start(this, 2, group, false);
        } else {
            ToastUtil.showShort(R.string.group_notice_no);
        }

    }

    /**
     * Shared sender for partial group updates from search, content mode and letter permission.
     * Success only logs and toasts. Local fields are refreshed when the group listener later
     * delivers the new group.
     */
    private void updateGroupInfo(GroupUpdate newGroup) {
    	long time_setGroupInfot_start = System.currentTimeMillis();
        RequestHelper.setGroupInfo(group.getID(), newGroup, new RequestCallBack(true, context, "") {
            @Override
            public void handleSuccess(Object o1, Object o2, Object o3) {
            	TrackLog.save(GroupChatSettingActivity.class.getSimpleName()
            					+ "_RequestHelper.setGroupInfo()_handleSuccess:"
            					+ time_setGroupInfot_start + "," + System.currentTimeMillis()
            					+ "," + (System.currentTimeMillis() - time_setGroupInfot_start));
                VrvLog.i(TAG, "群信息修改成功");
                ToastUtil.showShort(R.string.group_setting_success);
            }
            @Override
			public void handleFailure(int code, String msg) {
				TrackLog.save(GroupChatSettingActivity.class.getSimpleName()
    					+ "_RequestHelper.setGroupInfo()_handleFailure:"
    					+ time_setGroupInfot_start + "," + System.currentTimeMillis()
    					+ "," + (System.currentTimeMillis() - time_setGroupInfot_start)+","+code);
				super.handleFailure(code, msg);
			}
        });
    }

    /**
     * The returned list is not read. setMemberView rebuilds from the member service once the
     * request succeeds.
     */
    private void getGroupMembers() {
    	long time_getMemberList_start = System.currentTimeMillis();
        RequestHelper.getMemberList(group.getID(), new RequestCallBack<List<Member>, Void, Void>() {
            @Override
            public void handleSuccess(List<Member> object1, Void object2, Void object3) {
            	TrackLog.save(GroupChatSettingActivity.class.getSimpleName()
    					+ "_RequestHelper.getMemberList()_handleSuccess:"
    					+ time_getMemberList_start + "," + System.currentTimeMillis()
    					+ "," + (System.currentTimeMillis() - time_getMemberList_start));
                setMemberView();
            }
            @Override
			public void handleFailure(int code, String msg) {
				TrackLog.save(GroupChatSettingActivity.class.getSimpleName()
    					+ "_RequestHelper.getMemberList()_handleFailure:"
    					+ time_getMemberList_start + "," + System.currentTimeMillis()
    					+ "," + (System.currentTimeMillis() - time_getMemberList_start)+","+code);
				super.handleFailure(code, msg);
			}
        });
    }

    /**
     * Handles the clear-history confirmation. Confirm calls ChatMsgUtil.deleteAll with the group
     * ID, and cancel only closes the dialog.
     */
    private class DilaogBtnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.id_btn_dialog_save:
                    dialog.dismiss();
                    ChatMsgUtil.deleteAll(groupID);
                    break;
                case R.id.id_btn_dialog_cancel:
                    dialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reads the password field from the dialog. The trimmed length must be 6 to 20, so "abc12" (5
     * characters) shows a toast and leaves the dialog open. Success marks chat private and closes
     * the dialog. Cancel also unchecks chEncrypt, so the box matches the unchanged key.
     */
    private class PrivatePwdBtnClick implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.id_btn_dialog_save:
                    EditText editText = (EditText) dialog.getWindow().findViewById(R.id.id_et_info_content);
                    String pwd = editText.getText().toString().trim();

                    if (pwd.trim().equals("") || pwd.trim().length() < 6 || pwd.trim().length() > 20) {
                        ToastUtil.showShort(R.string.chat_info_setenchat_pwd);
                        return;
                    }
                    long time_setPrivateKey_start = System.currentTimeMillis();
                    RequestHelper.setPrivateKey(groupID, pwd, new RequestCallBack() {
                        @Override
                        public void handleSuccess(Object o1, Object o2, Object o3) {
                        	TrackLog.save(GroupChatSettingActivity.class.getSimpleName()
                					+ "_RequestHelper.setPrivateKey()_handleSuccess:"
                					+ time_setPrivateKey_start + "," + System.currentTimeMillis()
                					+ "," + (System.currentTimeMillis() - time_setPrivateKey_start));
                            ChatMsgUtil.setPrivate(true);
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                        @Override
                        public void handleFailure(int code, String msg) {
                        	TrackLog.save(GroupChatSettingActivity.class.getSimpleName()
                					+ "_RequestHelper.setPrivateKey()_handleFailure:"
                					+ time_setPrivateKey_start + "," + System.currentTimeMillis()
                					+ "," + (System.currentTimeMillis() - time_setPrivateKey_start)+","+code);
                            super.handleFailure(code, msg);
                        }
                    });
                    break;
                case R.id.id_btn_dialog_cancel:
                    if (dialog != null && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    chEncrypt.setChecked(false);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Any member data change rereads the user's role and rebuilds the grid. Single-item
     * notifications are ignored.
     */
    private ListChangeListener groupMemberListener = new ListChangeListener() {

        @Override
        public void notifyItemChange(int mode, ItemModel data) {

        }

        @Override
        public void notifyDataChange() {
            getUserInGroup();
            setMemberView();
        }
    };

    /**
     * Only updates for this group ID replace the cached group. Mode 2 also rebinds the views and
     * refetches the personal notify mode, which redraws the content-mode label from the new group.
     */
    private ItemChangeListener<Group> groupItemChangeListener = new ItemChangeListener<Group>() {
        @Override
        public void notifyItemChange(int mode, Group data) {
            if (data != null && groupID == data.getID()) {
                group = data;
                if (mode == 2) {
                    setViewData();
                    getGroupNotifyMode();
                }
            }
        }
    };

    /**
     * The group listener is attached only when the group service has a TinyGroup for the ID. The
     * member listener is always attached. onDestroy detaches both.
     */
    private void setNotifyListener() {
        TinyGroup tinyGroup = IMAPPClientManager.getInstance().getIMAPPSDKClient().getGroupService().findItemByID(groupID);
        if (tinyGroup != null) {
            tinyGroup.observeDetailListener(groupItemChangeListener, true);
        }
        IMAPPClientManager.getInstance().getIMAPPSDKClient().getMemberService().observeListener(groupMemberListener, true);
    }

    /**
     * Creator first, managers next, then members deduplicated among themselves only. Height: 4
     * members with admin level 2 gives 4 + 2 = 6 > 5, so two rows are used, while an "org" group
     * of 5 (level 0) keeps one row. An empty result updates the count to 0 but leaves the grid and
     * adapter as they were.
     */
    private void setMemberView() {
        isSetMemberView = true;
        if (members == null) {
            members = new ArrayList<Member>();
        }

        members.clear();
        long time_login_start = System.currentTimeMillis();
        GroupMemberService memberService = IMAPPClientManager.getInstance().getIMAPPSDKClient().getMemberService();
        
        Member creator = memberService.getCreator();
        if (creator != null) {
        	TrackLog.save("creator Success:"+time_login_start+","+System.currentTimeMillis()+","
                	+(System.currentTimeMillis()-time_login_start)+" creator:"+creator);
            members.add(creator);
        }
        
        time_login_start = System.currentTimeMillis();
        List<Member> managerList = memberService.getManagerList();
        if (managerList != null && !managerList.isEmpty()) {
        	TrackLog.save("managerList Success:"+time_login_start+","+System.currentTimeMillis()+","
                	+(System.currentTimeMillis()-time_login_start)+" size:"+managerList.size());
            members.addAll(managerList);
        }
        time_login_start = System.currentTimeMillis();
        List<Member> memberList = memberService.getMemberList();
        if (memberList != null && !memberList.isEmpty()) {
        	TrackLog.save("memberList Success:"+time_login_start+","+System.currentTimeMillis()+","
                	+(System.currentTimeMillis()-time_login_start)+" size:"+members.size());
            members.addAll(removeDuplicateWithOrder(memberList));
        }else{
        	TrackLog.save("creator Failure:"+time_login_start+","+System.currentTimeMillis()+","
                	+(System.currentTimeMillis()-time_login_start));
        }
        int size = members.size();
        memberNum = members.size();
        tvNemberNum.setText(String.valueOf(memberNum));
        if (size >= 1) {
            memberIDs = new long[size];
            for (int i = 0; i < size; i++) {
                memberIDs[i] = members.get(i).getID();
            }

            memberAdapter.setGroupIdAndMemberID(group.getID(), memberIDs);
            // A single row's height, doubled below when the cells overflow one row.
            int height = (int) getResources().getDimension(R.dimen.dialog_text_btn_width);
            memberLevel = 1;
            if (admin) {
                memberLevel = 2;
            } else if (manager) {
                memberLevel = 2;
            }
            if (groupType.equals("org")) {
                memberLevel = 0;
            } else if (groupType.equals("eid")) {
            }
            if (members.size() + memberLevel > 5) {
                height = 2 * height;
            }
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, height);
            mGridView.setLayoutParams(layoutParams);
            mGridView.setVisibility(View.VISIBLE);
            memberAdapter.setMembers(members, memberLevel, groupType);
            memberAdapter.notifyDataSetChanged();

            // The card name shows the user's remark when one is set, and otherwise the member
            // name.
            Member myInfo = memberService.getMyInfo();
            if (myInfo != null) {
                tvMyGroupName.setText(TextUtils.isEmpty(myInfo.getRemark()) ? myInfo.getName() : myInfo.getRemark());
            }
            isSetMemberView = false;
        }
    }

    /**
     * Keeps the first occurrence of each element in the original order, using the Set.add return
     * value to skip repeats judged by equals and hashCode. Example: [a, b, a, c] returns [a, b,
     * c].
     */
    public static List removeDuplicateWithOrder(List list) {
        Set set = new HashSet();
        List newList = new ArrayList();
        for (Iterator iter = list.iterator(); iter.hasNext(); ) {
            Object element = iter.next();
            if (set.add(element))
                newList.add(element);
        }
        return newList;
    }

    /**
     * Acts only on RESULT_OK with a non-empty "data" path list and uses the first path. A personal
     * background success closes this page. The icon request is sent only if the file exists. The
     * default background is sent as a group-wide change.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            if (data != null) {
                //获取选中的照片
                List<String> imgList = data.getStringArrayListExtra("data");
                if (imgList != null && imgList.size() >= 1) {
                    String image = imgList.get(0);
                    switch (requestCode) {
                        case TYPE_SET_BACKGROUND:
                            long time_setPersonalGroupImg_start = System.currentTimeMillis();
                            RequestHelper.setPersonalGroupImg(group.getID(), image, new RequestCallBack(true, context) {
                            	
                            	
                            	@Override
                            	public void handleSuccess(Object o1, Object o2, Object o3) {
									TrackLog.save(GroupChatSettingActivity.class.getSimpleName()
					    					+ "_RequestHelper.setPersonalGroupImg()_handleSuccess:"
					    					+ time_setPersonalGroupImg_start + "," + System.currentTimeMillis()
					    					+ "," + (System.currentTimeMillis() - time_setPersonalGroupImg_start));
											ToastUtil.showShort(getString(R.string.setting_success));
				                            finish();
								}
                            	@Override
    							public void handleFailure(int code, String msg) {
                            		TrackLog.save(GroupChatSettingActivity.class.getSimpleName()
        					    					+ "_RequestHelper.setPersonalGroupImg()_handleFailure:"
        					    					+ time_setPersonalGroupImg_start + "," + System.currentTimeMillis()
        					    					+ "," + (System.currentTimeMillis() - time_setPersonalGroupImg_start)+","+code);
    								super.handleFailure(code, msg);
    							}
							});
                            break;
                        case TYPE_SET_ICON:
                            File icon = new File(image);
                            if (icon.exists()) {
                            	long time_setGroupInfoAvatar_start = System.currentTimeMillis();
                                RequestHelper.setGroupInfoAvatar(groupID, image, new RequestCallBack(true, context) {
                                	
                                	@Override
                                	public void handleSuccess(Object o1, Object o2, Object o3) {
                                		TrackLog.save(GroupChatSettingActivity.class.getSimpleName()
         						    					+ "_RequestHelper.setGroupInfoAvatar()_handleSuccess:"
         						    					+ time_setGroupInfoAvatar_start + "," + System.currentTimeMillis()
         						    					+ "," + (System.currentTimeMillis() - time_setGroupInfoAvatar_start)
         						    					);
    										ToastUtil.showShort(getString(R.string.setting_success));
    										
                                	}
                                	@Override
    								public void handleFailure(int code, String msg) {
                                		TrackLog.save(GroupChatSettingActivity.class.getSimpleName()
         						    					+ "_RequestHelper.setGroupInfoAvatar()_handleFailure:"
         						    					+ time_setGroupInfoAvatar_start + "," + System.currentTimeMillis()
         						    					+ "," + (System.currentTimeMillis() - time_setGroupInfoAvatar_start)
         						    					+","+code);
    									super.handleFailure(code, msg);
    								}
								});
                            }
                            break;
                        case TYPE_SET_DEFAULT_BACKGROUND:
                            long time_setGroupBackgroundByAdmin_start = System.currentTimeMillis();
                            RequestHelper.setGroupBackgroundByAdmin(groupID, image, new RequestCallBack(true, context) {
                            	
                            	@Override
                            	public void handleSuccess(Object o1, Object o2, Object o3) {
                            		TrackLog.save(GroupChatSettingActivity.class.getSimpleName()
     						    					+ "_RequestHelper.setGroupBackgroundByAdmin()_handleSuccess:"
     						    					+ time_setGroupBackgroundByAdmin_start + "," + System.currentTimeMillis()
     						    					+ "," + (System.currentTimeMillis() - time_setGroupBackgroundByAdmin_start));
										ToastUtil.showShort(getString(R.string.setting_success));
									}
                            	@Override
                            	public void handleFailure(int code, String msg) {
                            		TrackLog.save(GroupChatSettingActivity.class.getSimpleName()
     						    					+ "_RequestHelper.setGroupBackgroundByAdmin()_handleFailure:"
     						    					+ time_setGroupBackgroundByAdmin_start + "," + System.currentTimeMillis()
     						    					+ "," + (System.currentTimeMillis() - time_setGroupBackgroundByAdmin_start)
     						    					+","+code);
                            		super.handleFailure(code, msg);
                            	}
							});
                            break;
                    }
                }
            }
        }
    }
}
