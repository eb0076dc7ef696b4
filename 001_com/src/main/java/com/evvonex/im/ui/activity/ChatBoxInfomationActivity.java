/*
 * Shows one pending system request about a person or a group, chosen from the message type, and
 * lets the user reply to it. For a person it also shows the account code and gender. startActivity
 * packs the SystemMsg fields into Intent extras and parks the list adapter in a static field.
 * setViews reads the extras back, picks targetID and fires profile requests whose callbacks fill
 * the views on the UI thread. The click handlers use targetID and the cached currentGroup or
 * currentContact. responseSysMsg sends the reply, marks the adapter row at postion and finishes.
 */
package com.evvonex.im.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.view.SimpleDraweeView;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.databinding.LayoutChatboxInformationBinding;
import com.evvonex.im.ui.activity.file.HeadPreviewActivity;
import com.evvonex.im.ui.activity.setting.QRCodeActivity;
import com.evvonex.im.ui.adapter.SysMsgAdapter;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.model.Contact;
import com.evvonex.imsdk.model.Group;
import com.evvonex.imsdk.model.SystemMsg;

public class ChatBoxInfomationActivity extends BaseBindingActivity {


    /**
     * currentContact and currentGroup are set only by a successful contact or group request and
     * stay null until then; while they are null the head-click handler falls back to empty URLs.
     */
    private Contact currentContact;
    private Group currentGroup;
    private LayoutChatboxInformationBinding layoutChatboxInformationBinding;
    private SimpleDraweeView img_head;
    private ImageView img_sex, iv_qr_code;
    private TextView friend_name, tv_ddcode, tv_additional_message, bt_add, bt_refuse;
    private String userName, groupName, info, dd_code;
    private int msgType, postion, sex;
    private long groupId, userId, msgId;
    /**
     * Static because an adapter cannot travel in an Intent: startActivity stores it and
     * responseSysMsg reads it, so every instance shares the adapter from the most recent
     * startActivity call.
     */
    private static SysMsgAdapter adapter;
    /**
     * Id of whatever the screen is about: userId for message types 1, 2 and any unknown type,
     * groupId for types 3 and 4; set in setViews and read by every click handler.
     */
    private long targetID;

    /**
     * Copies each SystemMsg field the screen needs into extras under the keys setViews reads back;
     * postion is the row index in the adapter, which later lets responseSysMsg update that row.
     */
    public static void startActivity(Context context, int postion, SystemMsg systemMsg, SysMsgAdapter systemMSGAdapter) {
        Intent intent = new Intent(context, ChatBoxInfomationActivity.class);
        intent.putExtra("userName", systemMsg.getName());
        intent.putExtra("msgType", systemMsg.getMsgType());
        intent.putExtra("groupId", systemMsg.getGroupID());
        intent.putExtra("groupName", systemMsg.getGroupName());
        intent.putExtra("userId", systemMsg.getUserID());
        // Uses the same userName key as the getName line above, so this value replaces it and
        // getUserName is what setViews shows.
        intent.putExtra("userName", systemMsg.getUserName());
        intent.putExtra("info", systemMsg.getInfo());
        intent.putExtra("msgId", systemMsg.getMsgID());
        intent.putExtra("postion", postion);
        adapter = systemMSGAdapter;
        context.startActivity(intent);
    }

    @Override
    protected void setToolBar() {

        // Reads userId straight from the Intent so the title does not depend on setViews having
        // run. Only an id that isBuddy rejects and isGroup accepts gets the group title; every
        // other id gets the friend title.
        userId = getIntent().getLongExtra("userId", 0);
        if (RequestHelper.isBuddy(userId)) {
            toolbar.setTitle(getString(R.string.friend_verify));
        } else if (ChatMsgApi.isGroup(userId)) {
            toolbar.setTitle(getString(R.string.group_verify));
        }else {
            toolbar.setTitle(getString(R.string.friend_verify));
        }
    }

    @Override
    protected void loadContentLayout() {
        layoutChatboxInformationBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_chatbox_information, contentLayout, true);
    }

    @Override
    protected void findViews() {
        img_head = layoutChatboxInformationBinding.idIvInformationFriendHeadImg;
        img_sex = layoutChatboxInformationBinding.idIvInformationFriendSex;
        friend_name = layoutChatboxInformationBinding.idTvInformationFriendName;
        tv_ddcode = layoutChatboxInformationBinding.idTvInformationFriendDdCode;
        tv_additional_message = layoutChatboxInformationBinding.tvAdditionalMessage;

        iv_qr_code = layoutChatboxInformationBinding.ivQrCode;
        bt_add = layoutChatboxInformationBinding.btAdd;
        bt_refuse = layoutChatboxInformationBinding.btRefuse;
    }


    @Override
    protected void setViews() {
        userName = getIntent().getStringExtra("userName");
        // Missing numeric extras fall back to 0, and postion falls back to -1, which the add and
        // refuse handlers treat as no row to act on.
        msgType = getIntent().getIntExtra("msgType", 0);
        groupId = getIntent().getLongExtra("groupId", 0);
        groupName = getIntent().getStringExtra("groupName");
        userId = getIntent().getLongExtra("userId", 0);
        info = getIntent().getStringExtra("info");
        msgId = getIntent().getLongExtra("msgId", 0);
        postion = getIntent().getIntExtra("postion", -1);

        tv_additional_message.setText(info);

        String targetName;

        // Types 1 and 2 point at the user and 3 and 4 at the group; any other value also uses the
        // user, so an unexpected type still shows a person.
        switch (msgType) {
            case 1:
            case 2:
                targetID = userId;
                targetName = userName;
                break;
            case 3:
            case 4:
                targetID = groupId;
                targetName = groupName;
                break;
            default:
                targetID = userId;
                targetName = userName;
                break;
        }

        friend_name.setText(targetName);

        // The id's own kind, not msgType, decides which request runs; an id that is neither group,
        // user nor app gets no request and shows only the name and attached text.
        if (ChatMsgApi.isGroup(targetID)) {
            // Each request logs its start time, end time and elapsed milliseconds to TrackLog,
            // plus the error code on failure; end and elapsed come from two separate clock reads.
            final long time_getGroupInfo_start = System.currentTimeMillis();
            RequestHelper.getGroupInfo(targetID, new RequestCallBack<Group, Void, Void>() {
                @Override
                public void handleSuccess(final Group group, Void aVoid, Void noUse) {
                    TrackLog.save(ChatBoxInfomationActivity.class.getSimpleName() + "_RequestHelper.getGroupInfo()_handleSuccess:"
                            + time_getGroupInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getGroupInfo_start));

                    // The currentGroup write and the view updates are posted with runOnUiThread,
                    // so they happen on the main thread whatever thread delivers the callback.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            currentGroup = group;
                            GenericDraweeHierarchy hierarchy = img_head.getHierarchy();
                            // Placeholder and failure images are set before loading, so a slow or
                            // broken avatar URL still shows the group icon.
                            hierarchy.setPlaceholderImage(R.mipmap.group_icon);
                            hierarchy.setFailureImage(R.mipmap.group_icon);
                            img_head.setHierarchy(hierarchy);
                            ImageUtil.loadHead(img_head, group.getAvatar(), R.id.id_iv_information_friend_head_img);
                        }
                    });
                }

                @Override
                public void handleFailure(int errorCode, String errorMsg) {
                    TrackLog.save(ChatBoxInfomationActivity.class.getSimpleName() + "_RequestHelper.getGroupInfo()_handleFailure:"
                            + time_getGroupInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getGroupInfo_start) + "," + errorCode);

                    // After logging, the base RequestCallBack handling runs; the screen keeps its
                    // placeholder and currentGroup stays null.
                    super.handleFailure(errorCode, errorMsg);
                }
            });
        } else if (ChatMsgApi.isUser(targetID)) {

            final long time_getUserInfo_start = System.currentTimeMillis();
            // For a user target two requests run side by side; this one only records timing, and
            // the views are filled from getContactInfo below.
            RequestHelper.getUserInfo(targetID, new RequestCallBack<Contact, Void, Void>() {
                @Override
                public void handleSuccess(Contact entity, Void flag1, Void flag2) {
                    TrackLog.save(ChatBoxInfomationActivity.class.getSimpleName() + "_RequestHelper.getUserInfo()_handleSuccess:"
                            + time_getUserInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getUserInfo_start));
                }

                @Override
                public void handleFailure(int retCode, String errMsg) {

                    TrackLog.save(ChatBoxInfomationActivity.class.getSimpleName() + "_RequestHelper.getUserInfo()_handleFailure:"
                            + time_getUserInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getUserInfo_start) + "," + retCode);
                    super.handleFailure(retCode, errMsg);
                }
            });


            final long time_getContactInfo_start = System.currentTimeMillis();
            // Supplies everything shown for a person and caches it in currentContact for the
            // avatar preview.
            RequestHelper.getContactInfo(targetID, new RequestCallBack<Contact, Void, Void>() {
                @Override
                public void handleSuccess(final Contact contact, Void aVoid, Void noUse) {
                    TrackLog.save(ChatBoxInfomationActivity.class.getSimpleName() + "_RequestHelper.getContactInfo()_handleSuccess:"
                            + time_getContactInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getContactInfo_start));

                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            currentContact = contact;
                            GenericDraweeHierarchy hierarchy = img_head.getHierarchy();
                            hierarchy.setPlaceholderImage(R.mipmap.buddy_icon);
                            hierarchy.setFailureImage(R.mipmap.buddy_icon);
                            img_head.setHierarchy(hierarchy);
                            ImageUtil.loadHead(img_head, contact.getAvatar(), R.id.id_iv_information_friend_head_img);

                            dd_code = contact.getAccountName();
                            if (!TextUtils.isEmpty(dd_code)) {
                                // Only the part before the first slash is shown, e.g. an account
                                // name of abc/xyz shows abc; a leading slash leaves an empty
                                // string, which then takes the not-set branch below.
                                if (dd_code.contains("/")) {
                                    dd_code = dd_code.substring(0, dd_code.indexOf("/"));
                                }
                            }
                            if (!TextUtils.isEmpty(dd_code)) {
                                // A real code is shown at size 14, while the not-set message uses
                                // the smaller size 12.
                                tv_ddcode.setTextSize(14);
                                tv_ddcode.setText(dd_code);
                            } else {
                                tv_ddcode.setTextSize(12);
                                tv_ddcode.setText(getString(R.string.no_setting_doudoucode));
                            }

                            img_sex.setVisibility(View.VISIBLE);
                            // 1 shows the man icon and 2 the woman icon; 0 and any other value
                            // fall back to the neutral icon. The icon becomes visible only once
                            // contact data has arrived.
                            sex = contact.getGender();
                            if (sex == 0) {
                                img_sex.setImageResource(R.mipmap.unsex);
                            } else if (sex == 1) {
                                img_sex.setImageResource(R.mipmap.man);
                            } else if (sex == 2) {
                                img_sex.setImageResource(R.mipmap.woman);
                            } else {
                                img_sex.setImageResource(R.mipmap.unsex);
                            }

                        }
                    });
                }

                @Override
                public void handleFailure(int errorCode, String errorMsg) {

                    TrackLog.save(ChatBoxInfomationActivity.class.getSimpleName() + "_RequestHelper.getContactInfo()_handleFailure:"
                            + time_getContactInfo_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_getContactInfo_start) + "," + errorCode);


                    super.handleFailure(errorCode, errorMsg);
                }
            });
        } else if (ChatMsgApi.isApp(targetID)) {

        }
    }

    @Override
    protected void setListener() {
        layoutChatboxInformationBinding.setRliInQformationFriendHeadImgonclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty strings are passed when no profile has loaded yet or the id is neither
                // group nor user, so the preview still opens.
                String largeUrl = "";
                String compressUrl = "";
                if (ChatMsgApi.isGroup(targetID)) {
                    if (currentGroup != null) {
                        largeUrl = currentGroup.getAvatar();
                        // A group has one avatar, so the same URL serves as both large and
                        // compressed image; for a person getAvatar and getSrcAvatar are passed.
                        compressUrl = currentGroup.getAvatar();
                    }
                } else if (ChatMsgApi.isUser(targetID)) {
                    if (currentContact != null) {
                        largeUrl = currentContact.getAvatar();
                        compressUrl = currentContact.getSrcAvatar();
                    }
                }

                HeadPreviewActivity.start(ChatBoxInfomationActivity.this, largeUrl, compressUrl, targetID);
            }
        });

        layoutChatboxInformationBinding.setRlIvQrCodeonclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QRCodeActivity.start(ChatBoxInfomationActivity.this, targetID);
            }
        });

        layoutChatboxInformationBinding.setTvAddOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // postion is -1 when the Intent carried no position; nothing then happens and the
                // screen stays open.
                if (postion >= 0) {
                    // The add button passes handle 1 and the refuse button handle 2; both pass an
                    // empty contact name and decline reason.
                    responseSysMsg(1, postion, adapter, "", "");
                }

            }
        });

        layoutChatboxInformationBinding.setTvRefuseOnclick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (postion >= 0) {
                    responseSysMsg(2, postion, adapter, "", "");
                }
            }
        });
    }



    /**
     * Sends the reply and marks the adapter row without waiting for the server, since the reply
     * call gets a null callback. Handle 1 sends code 2, marking row type 1 for a buddy or 2 for a
     * group. Handle 2 sends code 3, marking row type 2 for a buddy or 3 for a group. Only msgType
     * 1 and 3 send anything; for other types nothing is sent or marked.
     */
    private void responseSysMsg(final int handle, final int position, final SysMsgAdapter msgAdapter,
                                String contactName, final String declineReason) {
        if (handle == 1) {
            if (msgType == 1) {
                RequestHelper.respToAddBuddy(userId, msgId, 2, contactName, declineReason, null);
                // The adapter comes from the static field and may be null, so the row update is
                // skipped in that case.
                if (msgAdapter != null) {
                    msgAdapter.setOprType(position, 1);
                }
            } else if (msgType == 3) {
                RequestHelper.respToEnterGroup(groupId, msgId, 2, declineReason, null);
                if (msgAdapter != null) {
                    msgAdapter.setOprType(position, 2);
                }
            }
        } else if (handle == 2) {
            if (msgType == 1) {
                RequestHelper.respToAddBuddy(userId, msgId, 3, contactName, declineReason, null);
                if (msgAdapter != null) {
                    msgAdapter.setOprType(position, 2);
                }
            } else if (msgType == 3) {
                RequestHelper.respToEnterGroup(groupId, msgId, 3, declineReason, null);
                if (msgAdapter != null) {
                    msgAdapter.setOprType(position, 3);
                }
            }
        }
        // Reached for every handle and type, so the screen closes even when no reply was sent.
        finish();
    }
}
