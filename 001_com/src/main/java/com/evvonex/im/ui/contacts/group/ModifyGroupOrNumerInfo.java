/*
 * Sends group info updates, member info updates and group deletes through GroupBiz from one shared
 * instance. It shows the result toasts for member updates and deletes through its own handler.
 * Group info updates use the caller's handler, so the toasts here never fire for them.
 */
package com.evvonex.im.ui.contacts.group;

import android.content.Context;
import android.os.Message;

import com.evvonex.im.R;
import com.evvonex.im.biz.GroupBiz;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.service.GroupInfo;
import com.evvonex.im.service.GroupMemberInfo;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.log.ImLog;

/**
 * 描述:修改群信息、群成员信息，删除群
 * 
 */
public class ModifyGroupOrNumerInfo {
    private static ModifyGroupOrNumerInfo minfo = new ModifyGroupOrNumerInfo();
    /**
     * Each call overwrites this field, so the handler toasts in the context of the most recent
     * call, even if an earlier request replies later.
     */
    private Context ct;
    private String TAG = "ModifyGroupOrNumerInfo";

    public static ModifyGroupOrNumerInfo getmodfiyInfo() {
        return minfo;
    }

    public void modifyGroup(GroupInfo info, Context ct, IMHandler handler) {
        this.ct = ct;
        GroupBiz.updateGroupInfo(info, handler);
    }

    public void modifyNumber(GroupMemberInfo info, Context ct) {
        this.ct = ct;
        GroupBiz.updateGroupMemberInfo(info, grouphandler);
    }

    public void delGroup(long groupID, Context ct) {
        this.ct = ct;
        GroupBiz.deleteGroup(groupID, grouphandler);
    }

    private IMHandler grouphandler = new IMHandler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int type = (Integer) msg.arg2;
            ImLog.i(TAG, "IMHandler返回值----->>>" + type);
            // Type 137 answers member updates with group-card toasts. Type 257 answers deletes
            // with general operation toasts. In both, arg1 of 0 means success, and any other reply
            // type is ignored.
            switch (type) {
                case 137:
                    ImLog.i(TAG, "IMHandler--GROUP_MENBER_UPD---code----->>>" + msg.arg1);
                    switch (msg.arg1) {

                        case 0:
                            ToastUtil.showMessage(ct, ct.getString(R.string.tip_change_group_card_success), 0);
                            break;

                        default:
                            ToastUtil.showMessage(ct, ct.getString(R.string.tip_change_group_card_fail), 0);
                            break;
                    }
                    break;
 
                case 257:
                    ImLog.i(TAG, "IMHandler--HTTP_TIMESTAMP_RETURN---code----->>>" + msg.arg1);
                    switch (msg.arg1) {
                        case 0:
                            ToastUtil.showMessage(ct, ct.getString(R.string.tip_operation_success), 0);
                            break;
                        default:
                            ToastUtil.showMessage(ct, ct.getString(R.string.tip_operation_fail), 0);
                            break;
                    }
                    break;

            }
        }
    };

}
