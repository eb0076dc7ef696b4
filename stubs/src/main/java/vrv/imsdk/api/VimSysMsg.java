// Stand-in for the native IM SDK binding vrv.imsdk.api: ISysMsgService, the verify requests and notices the in-memory server keeps per user
package vrv.imsdk.api;

import org.bytedeco.javacpp.Pointer;

import java.util.ArrayList;
import java.util.List;

import vrv.imsdk.api.VimCallBack.FnCbError;

import static vrv.imsdk.api.VimServer.*;

interface VimSysMsg extends VimTypes {
    class ISysMsgService extends Pointer {
        final VimService.IMClient client;

        ISysMsgService(VimService.IMClient client) {
            this.client = client;
        }

        List<SysMsg> mine() {
            List<SysMsg> list = sysMsgs.get(client.userID);
            if (list == null) {
                sysMsgs.put(client.userID, list = new ArrayList<>());
            }
            return list;
        }

        SysMsg find(long msgID) {
            for (SysMsg msg : mine()) {
                if (msg.msgId() == msgID) {
                    return msg;
                }
            }
            return null;
        }

        /** 2 accepts (both become contacts), 3 refuses; the request and the asker's answer keep 1 (agreed) or 2 (refused). */
        public void respToAddBuddy(long userID, long msgID, int operType, String remark, String refuseReason, FnCbError cb) {
            SysMsg request = find(msgID);
            if (request == null || request.userId() != userID) {
                cb.call(ERR_NOT_EXIST);
                return;
            }
            request.isResponse(1).operType(operType - 1);
            if (operType == 2) {
                VimService.IContactService.befriend(client.userID, userID, remark);
                VimService.IContactService.befriend(userID, client.userID, request.get("remark", ""));
            }
            if (operType == 2 || operType == 3) {
                sysMsg(userID, new SysMsg().userId(client.userID).userName(nameOf(client.userID)).msgType(2).operType(operType - 1)
                        .info(refuseReason == null ? "" : refuseReason));
            }
            cb.call(OK);
        }

        /** 2 lets the asker into the group, 3 refuses. */
        public void respToEnterGroup(long groupID, long msgID, int operType, String refuseReason, FnCbError cb) {
            SysMsg request = find(msgID);
            if (request == null || request.groupId() != groupID || !groups.containsKey(groupID)) {
                cb.call(ERR_NOT_EXIST);
                return;
            }
            request.isResponse(1).operType(operType);
            if (operType == 2) {
                VimService.IGroupService.join(groupID, request.userId());
            }
            sysMsg(request.userId(), new SysMsg().groupId(groupID).groupName(nameOf(groupID)).userId(request.userId()).userName(request.userName()).msgType(4).operType(operType)
                    .info(refuseReason == null ? "" : refuseReason));
            cb.call(OK);
        }

        /** Pages from the newest: messages at or before the time stamp (all when it is 0), of the type (all when it is 0). */
        public void getMessages(int type, int count, long stamp, int flag, VimCallBack.FnCbErrSysVector cb) {
            SysMsgVector result = new SysMsgVector();
            for (SysMsg msg : mine()) {
                if ((stamp == 0 || msg.time() <= stamp) && (type == 0 || msg.msgType() == type) && result.size() < count) {
                    result.push_back(msg.copy(new SysMsg()));
                }
            }
            cb.call(OK, result);
        }

        public void setMessagRead(int type, LongVector msgIDs, FnCbError cb) {
            for (SysMsg msg : mine()) {
                if (msgIDs.empty() || msgIDs.items.contains(msg.msgId())) {
                    msg.isRead(1);
                }
            }
            int unread = 0;
            for (SysMsg msg : mine()) {
                unread += msg.isRead() == 0 ? 1 : 0;
            }
            if (chatsOf(client.userID).containsKey(-1L)) {
                chatsOf(client.userID).get(-1L).unreadCount(unread);
            }
            cb.call(OK);
        }

        public void deleteMessageByType(int type, LongVector msgIDs, FnCbError cb) {
            for (int i = mine().size() - 1; i >= 0; i--) {
                SysMsg msg = mine().get(i);
                if ((type == 0 || msg.msgType() == type) && (msgIDs.empty() || msgIDs.items.contains(msg.msgId()))) {
                    mine().remove(i);
                }
            }
            cb.call(OK);
        }

        public void deleteAllMessage(FnCbError cb) {
            mine().clear();
            cb.call(OK);
        }

        public void regSysMsgCb(VimCallBack.FnCbSystem cb) {
            client.callbacks.put("sysMsg", cb);
        }

        public void regLastSysMsgCb(VimCallBack.FnCbSysInt cb) {
            client.callbacks.put("lastSysMsg", cb);
        }
    }
}
