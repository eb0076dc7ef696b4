// Stand-in for the native IM SDK binding vrv.imsdk.api: IGroupService, groups and their members kept by the in-memory server
package vrv.imsdk.api;

import org.bytedeco.javacpp.Pointer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import vrv.imsdk.api.VimCallBack.FnCbError;

import static vrv.imsdk.api.VimServer.*;

interface VimGroup extends VimTypes {
    class IGroupService extends Pointer {
        final VimService.IMClient client;

        IGroupService(VimService.IMClient client) {
            this.client = client;
        }

        public void createGroup(int level, String name, LongVector memberIDs, VimCallBack.FnCbErrLong cb) {
            if (client.userID == 0 || name == null || name.isEmpty()) {
                cb.call(client.userID == 0 ? ERR_LOGIN : ERR_PARAM, 0);
                return;
            }
            long groupID;
            synchronized (VimServer.class) {
                groupID = nextGroupID++;
                TinyGroup info = new TinyGroup().groupId(ol(groupID)).groupName(os(name)).createrId(ol(client.userID)).level(oi(level));
                groups.put(groupID, new Group().info(new OptionalTinyGroup().put(info)).createTime(ol(System.currentTimeMillis())));
            }
            join(groupID, client.userID);
            membersOf(groupID).get(client.userID).memberType(ob(3));
            for (long userID : memberIDs.items) {
                join(groupID, userID);
            }
            cb.call(OK, groupID);
        }

        /** Adds the user to the group's members and tells the user's clients. */
        static void join(long groupID, long userID) {
            if (!accounts.containsKey(userID) || membersOf(groupID).containsKey(userID)) {
                return;
            }
            Member member = user(userID, new Member()).groupId(ol(groupID)).memberType(ob(1));
            membersOf(groupID).put(userID, member);
            notifyGroup(java.util.Collections.singletonList(userID), 1, groups.get(groupID));
            MemberSharedVector joined = new MemberSharedVector();
            joined.push_back(member);
            notifyMembers(groupID, 1, joined);
        }

        /** Tells the clients of the users a group event: 1 joined, 2 changed, 31 dissolved, 32 removed from it, 33 left it. */
        static void notifyGroup(Iterable<Long> userIDs, int type, Group group) {
            for (long userID : userIDs) {
                for (VimService.IMClient client : clients) {
                    if (client.userID == userID) {
                        client.notifyGroup((byte) type, view(userID, group));
                    }
                }
            }
        }

        boolean canManage(long groupID) {
            Member me = membersOf(groupID).get(client.userID);
            return groups.containsKey(groupID) && me != null && me.memberType().value().get() > 1;
        }

        public void getGroupList(TinyGroupSharedVector result) {
            for (Map.Entry<Long, Group> group : groups.entrySet()) {
                if (membersOf(group.getKey()).containsKey(client.userID)) {
                    result.push_back(view(client.userID, group.getValue()).info().value());
                }
            }
        }

        /** The group as the user sees it: with the user's own star. */
        static Group view(long userID, Group group) {
            TinyGroup info = group.info().value().copy(new TinyGroup());
            info.isVSign(obool(data(userID, "starredGroups", new ArrayList<Long>()).contains(l(info.groupId()))));
            return group.copy(new Group()).info(new OptionalTinyGroup().put(info));
        }

        public void getGroupInfo(long groupID, Group result) {
            Group group = groups.get(groupID);
            if (group != null) {
                Byte mode = data(client.userID, "groupContentModes", new java.util.HashMap<Long, Byte>()).get(groupID);
                view(client.userID, group).copy(result).memberNums(oi(membersOf(groupID).size()))
                        .personalMessageContentMode(mode == null ? new OptionalByte() : ob(mode));
            }
        }

        public boolean isInGroup(long groupID, long userID) {
            return membersOf(groupID).containsKey(userID);
        }

        /** Asks to join: a verify request for the group's owner, answered through ISysMsgService.respToEnterGroup. */
        public void addGroup(long groupID, String verifyInfo, FnCbError cb) {
            Group group = groups.get(groupID);
            if (group == null) {
                cb.call(ERR_NOT_EXIST);
                return;
            }
            sysMsg(l(group.info().value().createrId()), new SysMsg().groupId(groupID).groupName(nameOf(groupID)).userId(client.userID)
                    .userName(nameOf(client.userID)).info(verifyInfo).msgType(3));
            cb.call(OK);
        }

        public void inviteMember(long groupID, LongVector userIDs, FnCbError cb) {
            if (!membersOf(groupID).containsKey(client.userID)) {
                cb.call(ERR_NOT_EXIST);
                return;
            }
            for (long userID : userIDs.items) {
                join(groupID, userID);
            }
            cb.call(OK);
        }

        public void removeMember(long groupID, long userID, FnCbError cb) {
            LongVector userIDs = new LongVector();
            userIDs.push_back(userID);
            removeMembers(groupID, userIDs, cb);
        }

        public void removeMembers(long groupID, LongVector userIDs, FnCbError cb) {
            if (!canManage(groupID)) {
                cb.call(ERR_PARAM);
                return;
            }
            MemberSharedVector removed = new MemberSharedVector();
            for (long userID : userIDs.items) {
                if (membersOf(groupID).containsKey(userID)) {
                    removed.push_back(membersOf(groupID).remove(userID));
                }
            }
            cb.call(OK);
            notifyGroup(userIDs.items, 32, groups.get(groupID));
            notifyMembers(groupID, 32, removed);
            for (Member member : removed.items) {
                groupNotice(l(member.id()), groupID, nameOf(groupID), l(member.id()), 6);
            }
        }

        /** A group notice (type 4) in the user's system messages: 5 the group was dissolved, 6 removed from it, 7 left it, by whoID. */
        static void groupNotice(long userID, long groupID, String groupName, long whoID, int operType) {
            sysMsg(userID, new SysMsg().groupId(groupID).groupName(groupName).userId(whoID).userName(nameOf(whoID)).msgType(4).operType(operType));
        }

        /** Tells the clients of the group's members that members changed: 1 joined, 2 changed, 31-33 gone. */
        static void notifyMembers(long groupID, int type, MemberSharedVector changed) {
            for (VimService.IMClient client : clients) {
                VimCallBack.FnCbIntLongMemberVector cb = (VimCallBack.FnCbIntLongMemberVector) client.callbacks.get("memberRefresh");
                if (cb != null && membersOf(groupID).containsKey(client.userID)) {
                    MemberSharedVector copy = new MemberSharedVector();
                    for (Member member : changed.items) {
                        copy.push_back(member.copy(new Member()));
                    }
                    cb.call(type, groupID, copy);
                }
            }
        }

        /** Type 1 dissolves the group (its owner only), any other leaves it. */
        public void removeGroup(int type, long groupID, FnCbError cb) {
            Group group = groups.get(groupID);
            if (group == null || !membersOf(groupID).containsKey(client.userID)) {
                cb.call(ERR_NOT_EXIST);
                return;
            }
            List<Long> told = new ArrayList<>(membersOf(groupID).keySet());
            boolean dissolve = type == 1 && l(group.info().value().createrId()) == client.userID;
            if (dissolve) {
                groups.remove(groupID);
                members.remove(groupID);
                data(0, "dissolvedGroups", new ArrayList<Long>()).add(groupID);
            } else {
                membersOf(groupID).remove(client.userID);
                told = java.util.Collections.singletonList(client.userID);
            }
            cb.call(OK);
            notifyGroup(told, dissolve ? 31 : 33, group);
            // the other members are told of a dissolve, the owner of a member who left
            long owner = l(group.info().value().createrId());
            for (long userID : dissolve ? told : java.util.Collections.singletonList(owner)) {
                if (userID != client.userID) {
                    groupNotice(userID, groupID, s(group.info().value().groupName()), client.userID, dissolve ? 5 : 7);
                }
            }
        }

        public void transferGroup(long groupID, long userID, FnCbError cb) {
            Group group = groups.get(groupID);
            if (group == null || l(group.info().value().createrId()) != client.userID || !membersOf(groupID).containsKey(userID)) {
                cb.call(ERR_PARAM);
                return;
            }
            group.info().value().createrId(ol(userID));
            membersOf(groupID).get(userID).memberType(ob(3));
            membersOf(groupID).get(client.userID).memberType(ob(1));
            cb.call(OK);
            for (VimService.IMClient other : clients) {
                VimCallBack.FnCbLongStrLongStr told = (VimCallBack.FnCbLongStrLongStr) other.callbacks.get("transferGroup");
                if (told != null && membersOf(groupID).containsKey(other.userID)) {
                    told.call(userID, nameOf(userID), groupID, nameOf(groupID));
                }
            }
        }

        public void setGroupInfo(long groupID, GroupUpdate update, FnCbError cb) {
            Group group = groups.get(groupID);
            if (group == null || !membersOf(groupID).containsKey(client.userID)) {
                cb.call(ERR_NOT_EXIST);
                return;
            }
            TinyGroup info = group.info().value();
            if (update.groupName().has_value()) info.groupName(update.groupName());
            if (update.groupIcon().has_value()) info.avatar(update.groupIcon());
            if (update.groupBrief().has_value()) group.brief(update.groupBrief());
            if (update.groupBulletin().has_value()) group.bulletin(update.groupBulletin());
            if (update.groupBackgroundURL().has_value()) group.chatImage(update.groupBackgroundURL());
            if (update.extendProperties().has_value()) group.extend(update.extendProperties());
            if (update.groupMessageContentMode().has_value()) group.groupMessageContentMode(update.groupMessageContentMode());
            if (update.groupSearch().has_value()) group.isSearch(obool(update.groupSearch().value().get() == 1));
            // each member's chat with the group takes its current name and avatar
            for (long userID : membersOf(groupID).keySet()) {
                if (chatsOf(userID).containsKey(groupID)) user(groupID, chatsOf(userID).get(groupID));
            }
            cb.call(OK);
            notifyGroup(membersOf(groupID).keySet(), 2, group);
        }

        public void getMemberList(long groupID, VimCallBack.FnCbErrMemberVector cb) {
            MemberSharedVector result = new MemberSharedVector();
            for (Member member : membersOf(groupID).values()) {
                result.push_back(user(l(member.id()), member.copy(new Member())));
            }
            cb.call(groups.containsKey(groupID) ? OK : ERR_NOT_EXIST, result);
        }

        public void getMemberInfo(long groupID, long userID, Member result) {
            Member member = membersOf(groupID).get(userID);
            if (member != null) {
                user(userID, member.copy(result));
            }
        }

        public void setMemberInfo(Member info, FnCbError cb) {
            Member member = membersOf(l(info.groupId())).get(l(info.id()));
            if (member == null) {
                cb.call(ERR_NOT_EXIST);
                return;
            }
            if (info.remark().has_value()) member.remark(info.remark());
            if (info.memberType().has_value() && canManage(l(info.groupId()))) member.memberType(info.memberType());
            cb.call(OK);
            for (VimService.IMClient other : clients) {
                VimCallBack.FnCbLongMember told = (VimCallBack.FnCbLongMember) other.callbacks.get("memberInfo");
                if (told != null && membersOf(l(info.groupId())).containsKey(other.userID)) {
                    told.call(l(info.groupId()), user(l(member.id()), member.copy(new Member())));
                }
            }
        }

        /** Per-user settings of a group: remind type, the two group set flags, extra info and the personal image. */
        public void setGroupMsgRemindType(long groupID, byte type, FnCbError cb) {
            data(client.userID, "remind" + groupID, new byte[1])[0] = type;
            cb.call(OK);
        }

        public void getGroupMsgRemindType(long groupID, VimCallBack.FnCbErrByte cb) {
            cb.call(OK, data(client.userID, "remind" + groupID, new byte[1])[0]);
        }

        public void setGroupSet(long groupID, byte verifyType, byte isAllow, FnCbError cb) {
            byte[] set = data(0, "groupSet" + groupID, new byte[2]);
            set[0] = verifyType;
            set[1] = isAllow;
            cb.call(canManage(groupID) ? OK : ERR_PARAM);
        }

        public void getGroupSet(long groupID, VimCallBack.FnCbErr2Byte cb) {
            byte[] set = data(0, "groupSet" + groupID, new byte[2]);
            cb.call(groups.containsKey(groupID) ? OK : ERR_NOT_EXIST, set[0], set[1]);
        }

        /** The user's star on the group (1 set, 0 cleared) and the content mode of its notices; -1 leaves either as it is. */
        public void setGroupExtraInfo(long groupID, byte vipType, byte contentMode, FnCbError cb) {
            if (!membersOf(groupID).containsKey(client.userID)) {
                cb.call(ERR_NOT_EXIST);
                return;
            }
            List<Long> starred = data(client.userID, "starredGroups", new ArrayList<Long>());
            if (vipType != -1) {
                starred.remove(Long.valueOf(groupID));
                if (vipType == 1) {
                    starred.add(groupID);
                }
            }
            if (contentMode != -1) {
                data(client.userID, "groupContentModes", new java.util.HashMap<Long, Byte>()).put(groupID, contentMode);
            }
            cb.call(OK);
            notifyGroup(java.util.Collections.singletonList(client.userID), 2, groups.get(groupID));
        }

        public void setPersonalGroupImg(long groupID, String image, FnCbError cb) {
            data(client.userID, "groupImages", new java.util.HashMap<Long, String>()).put(groupID, image);
            cb.call(OK);
        }

        public void getPersonalGroupImg(long groupID, VimCallBack.FnCbErrStr cb) {
            String image = data(client.userID, "groupImages", new java.util.HashMap<Long, String>()).get(groupID);
            cb.call(OK, image == null ? "" : image);
        }

        /** Group files are the file messages sent to the group. */
        public void getGroupFileList(long groupID, long baseID, int count, byte flag, VimCallBack.FnCbErrFileVector cb) {
            FileInfoVector result = new FileInfoVector();
            for (Msg msg : messagesOf(client.userID, groupID)) {
                if (msg.msgType() == 6 && result.size() < count && !data(0, "deletedFiles", new ArrayList<Long>()).contains(msg.msgId())) {
                    MsgFile file = new MsgFile(msg);
                    result.push_back(new Fileinfo().fileid(msg.msgId()).name(file.fileName()).size(file.size())
                            .url(file.url()).targetid(groupID).userid(msg.fromId()).time(msg.time()));
                }
            }
            cb.call(OK, result);
        }

        public void deleteGroupFile(LongVector fileIDs, FnCbError cb) {
            List<Long> deleted = data(0, "deletedFiles", new ArrayList<Long>());
            deleted.addAll(fileIDs.items);
            cb.call(OK);
        }

        public void regGroupListCb(VimCallBack.FnCbGroupVector cb) {
            client.callbacks.put("groupList", cb);
        }

        public void regGroupRefreshCb(VimCallBack.FnCbByteGroup cb) {
            client.callbacks.put("groupRefresh", cb);
        }

        public void regGetGrpMemListCb(VimCallBack.FnCbErrMemberVector cb) {
            client.callbacks.put("memberList", cb);
        }

        public void regGrpMemInfoRefreshCb(VimCallBack.FnCbLongMember cb) {
            client.callbacks.put("memberInfo", cb);
        }

        public void regGrpMemRefreshCb(VimCallBack.FnCbIntLongMemberVector cb) {
            client.callbacks.put("memberRefresh", cb);
        }

        public void regGroupHeadImgUpdateCb(VimCallBack.FnCbLongStr cb) {
            client.callbacks.put("groupHead", cb);
        }

        public void regGroupBackImgUpdateCb(VimCallBack.FnCbLongStr cb) {
            client.callbacks.put("groupBack", cb);
        }

        public void regMemberHeadImgUpdateCb(VimCallBack.FnCbLongStr cb) {
            client.callbacks.put("memberHead", cb);
        }

        public void regTransferGroupCb(VimCallBack.FnCbLongStrLongStr cb) {
            client.callbacks.put("transferGroup", cb);
        }
    }
}
