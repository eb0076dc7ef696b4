/*
 * Lets the user pick members of an existing chat, either to create a temporary group from them or
 * to hand the picked ids back to the calling screen. The extras read in loadViewLayout decide the
 * mode, then findViewById loads the members and builds the adapter, and setListener wires the
 * taps. The picked ids, the already-present ids and the count live in public static fields that
 * the adapter also receives. They are cleared on start and on every exit through finishActivity.
 * Creating a group chains several server replies, all handled by groupHandler: quota check, group
 * add, rename, then invite.
 */
package com.evvonex.im.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.GroupBiz;
import com.evvonex.im.biz.GroupReqBiz;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.Group;
import com.evvonex.im.database.dao.GroupMemberDao;
import com.evvonex.im.manager.IImageCallBack;
import com.evvonex.im.manager.ImageCallBackImpl;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.service.GroupInfo;
import com.evvonex.im.thrift.GroupInviteRequestBean;
import com.evvonex.im.ui.BaseActivity;
import com.evvonex.im.ui.adapter.GroupSelectConversationAdapter;
import com.evvonex.im.ui.contacts.group.ModifyGroupOrNumerInfo;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.utils.ImageGeneralConversationUtil;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.vo.GroupSelectViewHolder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * <p/>
 * 地址 ：   com.evvonex.im.ui.common.GroupPrivateChatSelectedActivity
 * 描述 ：   创建临时群，已选联系人、已选群成员
 */
public class GroupPrivateChatSelectedActivity extends BaseActivity {
    /**
     * Upper limit on picked members; the item click handler refuses new picks once number reaches
     * it.
     */
    private int numberMax;
    /**
     * Mode flags from the extras: private-chat mode enables loading and confirming, icon mode
     * keeps a live combined-icon preview, and isActivity makes the add button create the group
     * instead of returning a result.
     */
    private boolean isPrivateChat, isGroupiconSelectids, isActivity;
    private String privateChatSelectids, groupiconSelectids;
    private GroupSelectConversationAdapter groupselectAdapter;
    /**
     * Members of chatId shown in the list; the adapter is given this same list.
     */
    private List<BuddyShow> member = new ArrayList<BuddyShow>();
    /**
     * Id of the chat whose members are listed; it is also used as the related group id and as the
     * preview image key, and stays 0 outside private-chat mode.
     */
    private long chatId;
    private DisplayMetrics dm;
    /**
     * Filled from the display metrics on each load; density is truncated by the int cast, so 2.75
     * becomes 2.
     */
    public static int density, nowWidth;
    private ImageView select_group_add, groupicon_preview;
    private LinearLayout iv_selectgroupcontact_return;
    private TextView tv_groupselect_title;
    private ListView lv_conversation_selectcontact;
    private PopWindowInterface popw, imginter;
    /**
     * Shared static selection state: havemember is appended after the picked ids when the result
     * string is built, addGroupNumberId holds picked member ids in tap order, and number mirrors
     * its size.
     */
    public static List<Long> havemember = new ArrayList<Long>();
    public static List<Long> addGroupNumberId = new ArrayList<Long>();
    public static int number = 0;
    /**
     * Icon layout passed to the combined-image loader in previewIcon.
     */
    private ImageGeneralConversationUtil.CombineIconType sType;
    private String TAG = "GroupPrivateChatSelectedActivity";
    /**
     * Group returned by the add reply; the later invite step reads its id, so it must be set
     * before that reply arrives.
     */
    Group group = null;

    /**
     * Frees the images held by the add button and the preview so the bitmaps are not kept after
     * the screen is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ImageUtil.Recycle_ImageView(select_group_add);
        ImageUtil.Recycle_ImageView(groupicon_preview);
    }

    /**
     * Runs before findViewById, so the mode flags and preselected ids are ready when the views are
     * bound and the members are loaded.
     */
    @Override
    protected void loadViewLayout() {
        Intent intent = this.getIntent();
        Bundle bundle = intent.getExtras();
        isPrivateChat = bundle.getBoolean("isPrivateChat", false);
        isGroupiconSelectids = bundle.getBoolean("isGroupiconSelectids", false);
        isActivity = bundle.getBoolean("isActivity", false);
        privateChatSelectids = bundle.getString("privateChatSelectids");
        groupiconSelectids = bundle.getString("groupiconSelectids");
        numberMax = bundle.getInt("numberMax");
        sType = (ImageGeneralConversationUtil.CombineIconType) bundle.getSerializable("groupiconType");
        // The static selection may still hold data from an earlier instance, so it is reset before
        // any preselection is applied.
        number = 0;
        havemember.clear();
        addGroupNumberId.clear();
        if (isPrivateChat) {
            chatId = bundle.getLong("chatId");
            // In private-chat mode the separate icon id extra is discarded in favour of the
            // private-chat ids.
            groupiconSelectids = privateChatSelectids;
            if (!TextUtils.isEmpty(groupiconSelectids)) {
                // Each piece must parse as a long or parseLong throws; for example, "12;34" gives
                // [12, 34] and number 2.
                String[] split = groupiconSelectids.split(";");
                for (String groupids : split) {
                    addGroupNumberId.add(Long.parseLong(groupids));
                }
                number = addGroupNumberId.size();
            }
        }

        // Display metrics are stored in static fields for other code to read.
        dm = IMApp.getDm(this);
        density = (int) dm.density;
        nowWidth = dm.widthPixels;
        setContentView(R.layout.select_contact_group_privatechat_activity);
    }

    /**
     * Runs after findViewById on each return to the screen, so the adapter is rebuilt over the
     * current static selection and the title shows the limit and the count, for example "(10-3)".
     */
    @Override
    protected void onResume() {
        super.onResume();
        groupselectAdapter = new GroupSelectConversationAdapter(false,
                false, this, member, havemember, addGroupNumberId);
        lv_conversation_selectcontact.setAdapter(groupselectAdapter);
        if (number > 0) {
            tv_groupselect_title.setText(getString(R.string.tv_select_num) + "( " + numberMax + "-" + number + ")");
        } else {
            tv_groupselect_title.setText(R.string.tv_select_num);
        }
    }
    @Override
    protected void findViewById() {
        tv_groupselect_title = findViewById(R.id.tv_groupselect_privatechat_title);
        iv_selectgroupcontact_return = findViewById(R.id.ll_iv_selectgroupcontact_privatechat_return);
        lv_conversation_selectcontact = findViewById(R.id.lv_conversation_selectcontact_privatechat);
        select_group_add = findViewById(R.id.select_group_privatechat_add);
        groupicon_preview = findViewById(R.id.groupicon_preview);
        // Without icon mode the preview view is hidden and previewIcon is not called from here.
        if (isGroupiconSelectids) {
            previewIcon();
        } else {
            groupicon_preview.setVisibility(View.GONE);
        }
        initDate();
    }

    /**
     * A failed database read only prints the stack trace, and the list is still built with
     * whatever members were added.
     */
    private void initDate() {
        try {
            if (isPrivateChat) {
                member.addAll(GroupMemberDao.getAll(chatId));
                // Outside icon mode the current user is dropped from the list so they cannot pick
                // themselves; the loop stops at the first match because remove shifts the later
                // indices.
                if (!isGroupiconSelectids) {
                    for (int i = 0; i < member.size(); i++) {
                        if (member.get(i).getSelfID() == IMApp.getApp().getUserID()) {
                            member.remove(member.get(i));
                            break;
                        }
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // 初始化数据适配器和视图
        groupselectAdapter = new GroupSelectConversationAdapter(false,
                false, this, member, havemember, addGroupNumberId);
        lv_conversation_selectcontact.setAdapter(groupselectAdapter);
    }

    @Override
    protected void setListener() {
        iv_selectgroupcontact_return.setOnClickListener(this);
        select_group_add.setOnClickListener(this);
        // Keeps the static count and id list in step with the adapter's checked state and enforces
        // numberMax.
        lv_conversation_selectcontact.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // 找到点中的某一项
                BuddyShow currentbuddy = (BuddyShow) lv_conversation_selectcontact
                        .getItemAtPosition(position);
                Long memberId = currentbuddy.getSelfID();
                GroupSelectViewHolder tag = (GroupSelectViewHolder) view
                        .getTag();
                // 回调一项
                int status = groupselectAdapter.onClick(position);
                // With numberMax 5 and number 4, a new pick is accepted and number becomes 5; the
                // next new pick falls to the else branch.
                if (number < numberMax) {
                    if (status == 0) {
                        number++;// 新增选中就number++
                        addGroupNumberId.add(memberId);
                    } else if (status == 1) {
                        number--;
                        // memberId is a boxed Long, so remove(Object) is chosen and the id is
                        // removed by value, not by index.
                        addGroupNumberId.remove(memberId);
                    }
                    // 更新视图
                    groupselectAdapter.notifyDataSetChanged();
                    if (number > 0) {
                        tv_groupselect_title.setText(R.string.tv_select_num
                                + "( " + numberMax + "-"
                                + number + ")");
                    } else {
                        tv_groupselect_title
                                .setText(R.string.tv_select_num);
                    }
                } else {// 超过numberMax，isChecked=false
                    if (status == 0) {
                        // At the limit a new pick is undone by writing 0 back into the adapter's
                        // selection map for that row before warning the user; unchecking is still
                        // allowed.
                        groupselectAdapter.getIsSelected().put(position, 0);
                        ToastUtil.showMessage(context,
                                getString(R.string.tip_contact_ceiling, numberMax), Toast.LENGTH_SHORT);
                    } else if (status == 1) {
                        number--;
                        addGroupNumberId.remove(memberId);
                    }
                }
                // 更新视图
                groupselectAdapter.notifyDataSetChanged();
                // This title update runs after both branches, so it is the one left on screen.
                if (number > 0) {
                    tv_groupselect_title.setText(getString(R.string.tv_select_num)
                            + "( " + numberMax + "-" + number + ")");
                } else {
                    tv_groupselect_title.setText(R.string.tv_select_num);
                }

                // The preview is reloaded after every tap so the combined icon follows the current
                // picks.
                if (isGroupiconSelectids) {
                    previewIcon();
                }
            }
        });

    }
    /**
     * Back goes through finishActivity so the static selection is cleared, and returning true
     * consumes the key.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The add button does nothing outside private-chat mode.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.ll_iv_selectgroupcontact_privatechat_return:
                finishActivity();
                break;
            case R.id.select_group_privatechat_add: {
                if (isPrivateChat) {
                    // Builds a semicolon-joined id list with picked ids first: picked [3, 7] and
                    // present [9] give "3;7;9", and no picks with present [9, 10] give "9;10".
                    StringBuffer selsectedIds = new StringBuffer();
                    for (int i = 0; i < addGroupNumberId.size(); i++) {
                        if (addGroupNumberId.size() - i == 1) {
                            selsectedIds.append(addGroupNumberId.get(i));
                        } else {
                            selsectedIds.append(addGroupNumberId.get(i) + ";");
                        }
                    }
                    // With picks, every present id gets a leading ';'; without picks, the
                    // separators are placed between the present ids only, so the string never
                    // starts with ';'.
                    if ((addGroupNumberId.size()) > 0) {
                        for (int i = 0; i < (havemember.size()); i++) {
                            selsectedIds.append(";" + havemember.get(i));
                        }
                    } else {
                        for (int i = 0; i < (havemember.size()); i++) {
                            if ((havemember.size()) - i == 1) {
                                selsectedIds.append(havemember.get(i));
                            } else {
                                selsectedIds.append(havemember.get(i) + ";");
                            }
                        }
                    }
                    // When creating a group directly, at least one contact must be chosen. The
                    // button is disabled until the request chain ends, which keeps a second tap from
                    // starting another create.
                    if (isActivity) {
                        if (addGroupNumberId.size() == 0) {
                            ToastUtil.showMessageShort(this.context, R.string.tip_select_contact);
                        } else {
                            popw = new PopWindowInterface(GroupPrivateChatSelectedActivity.this, v);
                            select_group_add.setClickable(false);
                            GroupBiz.canCreateGroupNum(groupHandler);
                        }
                    } else {
                        // Only this branch uses the joined id string; the create branch invites
                        // from addGroupNumberId directly.
                        Bundle conData = new Bundle();
                        conData.putString("results", getString(R.string.select_private_contact));
                        conData.putString("selsectedIds", selsectedIds.toString());
                        Intent intent = new Intent();
                        intent.putExtras(conData);
                        // The caller reads "selsectedIds" from the result.
                        GroupPrivateChatSelectedActivity.this.setResult(RESULT_OK, intent);
                        finishActivity();
                    }
                }
                break;
            }
        }
    }
    /**
     * The preview is only made visible once something is picked, but the combined image is
     * requested on every call, keyed by chatId and built from the picked ids.
     */
    private void previewIcon() {
        if (addGroupNumberId.size() > 0) {
            groupicon_preview.setVisibility(View.VISIBLE);
        }
        IImageCallBack callBack = new ImageCallBackImpl(groupicon_preview);
        ImageUtil.loadHdConbineImage(context, String.valueOf(chatId), sType, addGroupNumberId, callBack);
    }

    /**
     * Routes server replies by msg.arg2, with arg1 0 meaning success. Replies 129, 130 and 257
     * each start the next request with this same handler, and 161 ends the chain, with a new chat
     * focused on success.
     */
    private IMHandler groupHandler = new IMHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ImLog.i(TAG, "IMHandler返回码---->>>" + msg.what);
            switch (msg.arg2) {
                case 129:
                    VrvLog.i(TAG, "GROUP_NUM------->>" + msg.arg1);
                    switch (msg.arg1) {
                        case 0:
                            // On success the reply carries a map of remaining group counts keyed
                            // by group type.
                            if (msg.obj instanceof Map) {
                                Map<Byte, Integer> mGroupNum = (Map<Byte, Integer>) msg.obj;
                                ImLog.i(TAG, "选着创建！");
                                // Type 1 is used both as the quota key and as the new group's
                                // level; the byte is boxed to Byte so it matches the map's key
                                // type.
                                byte byteGroupType = 1;
                                int residue = mGroupNum.get(byteGroupType).intValue();
                                ImLog.i(TAG, "residue--1-临时群----->>" + residue);
                                // A remaining count of -1 goes on to creation, as a positive one
                                // does; 0 or any other negative count stops the flow and
                                // re-enables the button.
                                if (residue <= 0&&residue!=-1) {
                                    ToastUtil.showMessage(GroupPrivateChatSelectedActivity.this,
                                            getString(R.string.tip_create_group_cap), Toast.LENGTH_SHORT);
                                    resetAddState();
                                } else {
                                    GroupBiz.addGroup(creatActivity(byteGroupType), groupHandler);
                                }
                            }

                            break;
                        default:
                            ToastUtil.showMessage(GroupPrivateChatSelectedActivity.this,
                                    getString(R.string.tip_not_create_group), Toast.LENGTH_SHORT);
                            resetAddState();
                            break;
                    }
                    break;
                case 130:
                    VrvLog.i(TAG, "GROUP_ADD------->>" + msg.arg1);
                    switch (msg.arg1) {
                        case 0:
                            if (msg.obj instanceof Group) {
                                 // Kept in the field because the invite request built on reply 257
                                 // needs this group's id.
                                 group = (Group) msg.obj;
                                GroupInfo info = new GroupInfo();
                                info.setGroupID(group.getGroupID());
                                // The group is renamed to the discussion-group label plus ":" and
                                // its id, for example "<label>:1024".
                                info.setGroupName(IMApp
                                        .getApp()
                                        .getString(R.string.discussion_group)
                                        + ":" + group.getGroupID());
                                ModifyGroupOrNumerInfo
                                        .getmodfiyInfo()
                                        .modifyGroup(info, GroupPrivateChatSelectedActivity.this, groupHandler);
                            }
                            break;
                        default:
                            ToastUtil.showMessage(GroupPrivateChatSelectedActivity.this, getString(R.string.tip_create_fail), Toast.LENGTH_SHORT);
                            resetAddState();
                            break;
                    }

                    break;
                case 161:
                    VrvLog.i(TAG, "GROUP_INVITE_REQ------->>" + msg.arg1);
                    // The progress popup is dismissed and the add button re-enabled whatever the
                    // invite result is.
                    resetAddState();
                    switch (msg.arg1) {
                        case 0:
                            ToastUtil.showMessage(GroupPrivateChatSelectedActivity.this, getString(R.string.tip_create_success), Toast.LENGTH_SHORT);
                            // On success the chat screen's shared instance is pointed at the new
                            // group and flagged as newly created before this screen closes.
                            if(group!=null) {
                                ChatActivity.instansce.setChatId(group.getGroupID());
                                ChatActivity.instansce.isonCreat=true;
                            }
                            finishActivity();
                            break;
                        default:
                            break;
                    }
                    break;
                // Starts the invite request for the new group; it reads the group field, so it
                // relies on the add reply having arrived first.
                case 257:
                    ImLog.i(TAG, "GroupPrivateChatActivity --  HTTP_TIMESTAMP_RETURN" + "---code----->>>" + msg.arg1);
                    GroupInviteRequestBean groupRequest = new GroupInviteRequestBean();
                    groupRequest.setGroupID(group.getGroupID());
                    groupRequest.setVerifyInfo(getString(R.string.self_create_group));
                    // Every picked member is invited; the present ids in havemember are not sent.
                    groupRequest.setInviteUsers(addGroupNumberId);
                    GroupReqBiz.groupInviteRequest(groupRequest, groupHandler);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Builds the create request: the given level, default name and type strings, chatId as the
     * related group, and searching allowed.
     */
    private GroupInfo creatActivity(Byte groupLevel) {
        GroupInfo groupinfo = new GroupInfo();
        groupinfo.setGroupLevel(groupLevel);
        groupinfo.setGroupName(getString(R.string.tv_create_team));
        groupinfo.setGroupType(getString(R.string.tv_im_group));
        // 关联群Id
        groupinfo.setRelatedGroupID(chatId);
        // 群的检索：0-禁止（私有）,1-允许（公开）
        groupinfo.setGroupSearch((byte) 1);
        return groupinfo;
    }
    /**
     * Undoes the busy state set by the add button: closes the progress popup if one was made and
     * lets the button be tapped again.
     */
    private void resetAddState() {
        if (popw != null) {
            popw.dismiss();
        }
        select_group_add.setClickable(true);
    }
    /**
     * Every exit path uses this so that the static count and id lists, which outlive the activity,
     * start empty for the next caller.
     */
    private void finishActivity() {
        number = 0;
        havemember.clear();
        addGroupNumberId.clear();
        finish();
    }
}
