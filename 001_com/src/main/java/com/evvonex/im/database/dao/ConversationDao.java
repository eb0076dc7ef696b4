package com.evvonex.im.database.dao;

import android.text.TextUtils;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.evlavik.manager.account.db.Session;
import com.evlavik.manager.account.db.dao.SessionDao;
import com.evvonex.im.IMApp;
import com.evvonex.im.biz.BuddyHideBiz;
import com.evvonex.im.biz.ConversationBiz;
import com.evvonex.im.biz.MessageBiz;
import com.evvonex.im.database.Buddy;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.ChatMessage;
import com.evvonex.im.database.Conversation;
import com.evvonex.im.database.GroupMember;
import com.evvonex.im.database.VerifyBox;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.StringUtils;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.utils.log.VrvLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 会话
 * 
 */
public class ConversationDao {

    private static final String          TAG     = ConversationDao.class.getSimpleName();

    private static Dao<Conversation, Integer>    mDao;
    private static long                  mUseUid = 0;

    private static Map<Long, Dao<Conversation, Integer>> daoMap = new HashMap<>();

    public synchronized static Dao<Conversation, Integer> getDao() throws SQLException {
        Session session = SessionDao.queryForSimple();
        long uid = session.getUserID();
        Dao<Conversation, Integer> dao = daoMap.get(uid);
        if (dao == null) {
            dao = IMApp.getApp().getDatabaseHelper().getDao(Conversation.class);
            daoMap.put(uid, dao);
        }
        return dao;
    }

    public static List<Conversation> getAll() throws SQLException {
        QueryBuilder<Conversation, Integer> qb = getDao().queryBuilder();
        Where<Conversation, Integer> where = qb.where();
        if(BuddyHideBiz.isHide){
            qb.setWhere(where.lt("convStatus", (byte) 2));
        } else {
            qb.setWhere(where.or(where.lt("convStatus", Byte.valueOf((byte) 2)),
                where.in("toUserID", BuddyHideBiz.hideUsers).and().eq("convStatus", Byte.valueOf(Conversation.CONV_STATUS_HIDE))));
        }
        qb.orderBy("time", false);

        List<Conversation> list = getDao().query(qb.prepare());

        if (list != null && list.size()>0) {
            Iterator<Conversation> iter = list.iterator();
            while(iter.hasNext()){
                Conversation conv = iter.next();
                if ((conv.getConvStatus() & Conversation.CONV_STATUS_COMBINE) != 0){
                    boolean isShow = false;
                    List<Long> ids = StringUtils.changeStringToIds(conv.getRelationIDs());
                    if(ids!=null && ids.size()>0){
                        for(long id:ids){
                            if(!BuddyHideBiz.isHide(id)){
                                isShow = true;
                            }
                        }
                        if(!isShow){
                            iter.remove();
                        }
                    }

                }

            }

        }


        List<Conversation> unreadlist = new ArrayList<Conversation>();
        List<Conversation> readlist = new ArrayList<Conversation>();

        Iterator<Conversation> it = list.iterator();

        while (it.hasNext()){
            Conversation cn = it.next();
            if(cn.getUnReadCount()>0){
                unreadlist.add(cn);
            } else {
                readlist.add(cn);
            }
        }

        List<Conversation> orderlist = new ArrayList<Conversation>();

        if(unreadlist.size()>0){
            it = unreadlist.iterator();
            while (it.hasNext()){
                Conversation cn = it.next();
                orderlist.add(cn);
            }
        }

        if(readlist.size()>0){
            it = readlist.iterator();
            while (it.hasNext()){
                Conversation cn = it.next();
                orderlist.add(cn);
            }
        }

        return orderlist;
    }

    public synchronized static void insertOrUpdate(Conversation conv) throws SQLException {
        VrvLog.i(TAG, "insertOrUpdate  conv == " + conv);
        if (conv.getID() == 0) {
            getDao().create(conv);
        } else {
            getDao().update(conv);
        }
    }

    public synchronized static void updateCv(Conversation cv) {
        try {
            BuddyShow by = BuddyShowDao.queryForUserID(cv.getToUserID());
            if (by != null) {
                ConversationBiz.updateConv(cv.getToUserID(), by.getPortraitUrl());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized static void delete(Conversation conv) throws SQLException {
        Conversation c = null;
        if (conv.getID() == 0) {
            c = querySelf(conv);
        } else {
            c = conv;
        }

        if (c != null) {
            byte status = c.getConvStatus();
            if ((status & Conversation.CONV_STATUS_COMBINE) != 0) {
                c.setConvStatus((byte) (status | Conversation.CONV_STATUS_DELETE));
                insertOrUpdate(c);
            } else if ((status & Conversation.CONV_STATUS_INTEAM) != 0) {
                removeConvFromTeam(c);
                getDao().delete(c);
            } else {
                getDao().delete(c);
            }
        }

    }

    public synchronized static void delete(long userID) throws SQLException {
        Conversation c = queryForToUserID(userID);
        if (c != null) {
            delete(c);
        }
    }

    public static void delete(List<Long> ids) throws SQLException {
        if (ids != null && ids.size() > 0) {
            DeleteBuilder<Conversation, Integer> db = getDao().deleteBuilder();
            Where<Conversation, Integer> where = db.where();
            db.setWhere(where.eq("userID", IMApp.getApp().getUserID())
                    .and().in("toUserID", ids));
            getDao().delete(db.prepare());
        }
    }

    public static void deleteMsg(long userid) throws SQLException {
        ConversationDao.delete(userid);
        // delete msg
        MessageDao.deleteConversation(userid);

        // delete notify
        ConversationDao.deleteNotify(userid);
    }

    public static void deleteNotify(long userid) throws SQLException{
        NotifierDao.deleteByBuddyOrGroupID(userid);
    }

    public synchronized static void deleteAll() throws SQLException {
        DeleteBuilder<Conversation, Integer> db = getDao().deleteBuilder();
        Where<Conversation, Integer> where = db.where();
        db.setWhere(where.eq("userID", IMApp.getApp().getUserID()));
        getDao().delete(db.prepare());

        MessageDao.deleteAll();
    }

    private static Conversation querySelf(Conversation conv) throws SQLException {
        QueryBuilder<Conversation, Integer> qb = getDao().queryBuilder();
        Where<Conversation, Integer> where = qb.where();

        where = where.eq("toUserID", conv.getToUserID()).and()
                .eq("userID", IMApp.getApp().getUserID());
        qb.setWhere(where);

        List<Conversation> list = getDao().query(qb.prepare());

        Conversation ret = null;
        if (list == null || list.size() > 0) {
            ret = list.remove(list.size() - 1);

            if (list.size() > 0) {
                getDao().delete(list);
            }
        }

        return ret;
    }

    public static List<Conversation> queryForUserName(String userName) throws SQLException {
        List<Conversation> list = getDao().queryForEq("userName", userName);
        return list;
    }

    public static Conversation queryForToUserID(long id) throws SQLException {
        QueryBuilder<Conversation, Integer> qb = getDao().queryBuilder();
        Where<Conversation, Integer> where = qb.where();

        where = where.eq("toUserID", id).and().eq("userID", IMApp.getApp().getUserID());
        qb.setWhere(where);

        List<Conversation> list = getDao().query(qb.prepare());

        Conversation ret;
        if (list != null && list.size() > 0) {
            ret = list.remove(list.size() - 1);

            if (list.size() > 0) {
                getDao().delete(list);
            }
        } else {
            ret = new Conversation();
        }

        return ret;
    }

    public static Conversation queryForToUserID_NO(long id) throws SQLException {
        QueryBuilder<Conversation, Integer> qb = getDao().queryBuilder();
        Where<Conversation, Integer> where = qb.where();

        where = where.eq("toUserID", id).and().eq("userID", IMApp.getApp().getUserID());
        qb.setWhere(where);

        List<Conversation> list = getDao().query(qb.prepare());

        Conversation ret = null;
        if (list != null && list.size() > 0) {
            ret = list.remove(list.size() - 1);

            if (list.size() > 0) {
                getDao().delete(list);
            }
        }

        return ret;
    }

    public static Conversation queryForLocalID(int id) throws SQLException {
        List<Conversation> list = getDao().queryForEq("_id", id);

        Conversation ret = null;
        if (list == null || list.size() > 0) {
            ret = list.remove(list.size() - 1);

            if (list.size() > 0) {
                getDao().delete(list);
            }
        }

        return ret;
    }

    public static List<Conversation> queryForToUserIDs(List<Long> uids) throws SQLException {
        QueryBuilder<Conversation, Integer> qb = getDao().queryBuilder();
        Where<Conversation, Integer> where = qb.where();

        VrvLog.i(TAG, "queryForToUserIDs ids == " + uids);
        where = where.in("toUserID", uids);

        qb.setWhere(where);

        List<Conversation> convs = getDao().query(qb.prepare());

        return convs;
    }

    public static long queryForUnread(boolean ingoreGroupNotNotify) throws SQLException {
        long count = 0;

        List<Conversation> convs = queryForUnreadConversation();
        if (convs != null && convs.size() > 0) {
                count = convs.size();

            if (ingoreGroupNotNotify) {
                List<Long> gids = GroupShieldSetDao.queryForNotNotifyGroupID();
                if (gids != null && gids.size() > 0) {
                    for (Conversation c : convs) {
                        if (gids.contains(c.getToUserID())) {
                            --count;
                        }
                    }
                }
            }
        }

        return count;
    }

    public static List<Conversation> queryForUnreadConversation() throws SQLException {
        QueryBuilder<Conversation, Integer> qb = getDao().queryBuilder();
        Where<Conversation, Integer> where = qb.where();

        if(BuddyHideBiz.isHide){
            qb.setWhere(where
                    .or(where.eq("convStatus", Byte.valueOf((byte) 0)),
                            where.eq("convStatus", Byte.valueOf((byte) 2)))
                    .and().ne("unReadCount", 0));
        }
        else {
            qb.setWhere(where
                    .or(where.eq("convStatus", Byte.valueOf((byte) 0)),
                            where.eq("convStatus", Byte.valueOf((byte) 2)),where.in("toUserID", BuddyHideBiz.hideUsers).and().ne("convStatus", Byte.valueOf((byte) 8)))
                    .and().ne("unReadCount", 0));
        }
        qb.setWhere(where);

        return getDao().query(qb.prepare());
    }

    public static long queryForUnreadMsgCount() throws SQLException {
        return queryForUnreadMsgCount(false);

    }

    public static long queryForUnreadMsgCount(boolean ingoreGroupNotNotify) throws SQLException {
        long count = 0;

        List<Conversation> convs = queryForUnreadConversation();
        List<Long> gids = null;
        if (ingoreGroupNotNotify) {
            gids = GroupShieldSetDao.queryForNotNotifyGroupID();
        }

        if (convs != null && convs.size() > 0) {
            for (Conversation c : convs) {
                if (ingoreGroupNotNotify &&
                        gids != null && gids.size() > 0 && gids.contains(c.getToUserID())) {
                    continue;
                }

                count += c.getUnReadCount();
            }
        }

        return count;
    }

    public synchronized static void updateMsg(ChatMessage msg) throws SQLException {
        if (msg == null) {
            return;
        }
        long bID = msg.getBuddyID();
        long mid = msg.getLocalID();

        Conversation conv = queryForToUserID(bID);

        setTopLever(conv);

        byte ori = conv.getConvStatus();

        if (BuddyHideBiz.isHide(bID)) {
            if ((ori & Conversation.CONV_STATUS_HIDE) == 0) {
                byte status = (byte) (ori | Conversation.CONV_STATUS_HIDE);
                conv.setConvStatus(status);
            }
            conv.update(bID, msg);
            insertOrUpdate(conv);
            updateCv(conv);
            return;
        } else if (conv.getMsgID() != mid) {
            long unread = conv.getUnReadCount();

            conv.update(bID, msg);
            insertOrUpdate(conv);
            updateCv(conv);

            if ((ori & Conversation.CONV_STATUS_INTEAM) != 0) {
                Conversation combine = queryForLocalID(Integer.valueOf(conv.getRelationIDs()));
                if (combine != null) {
                    byte status = combine.getConvStatus();
                    if ((status & Conversation.CONV_STATUS_COMBINE) != 0) {
                        if (combine.getTime() < conv.getTime()) {
                            combine.update(conv);
                        }

                        combine.setUnReadCount(combine.getUnReadCount() - unread + conv.getUnReadCount());

                        if ((status & Conversation.CONV_STATUS_DELETE) != 0) {
                            combine.setConvStatus((byte) (status & (~Conversation.CONV_STATUS_DELETE)));
                        }

                        insertOrUpdate(combine);
                    }
                }
            }
        }
    }

    /**
     * 一级会话 设置置顶值
     * @param conversation
     * @throws SQLException
     */
    private static void setTopLever(Conversation conversation) throws SQLException {
        long toUserId = conversation.getToUserID();
        BuddyShow bs = BuddyShowDao.queryForUserID(toUserId);

        if(bs != null) {

            // 如果是群组
            if (bs.isGroup()) {
                GroupMember groupMember = GroupMemberDao.queryForBuddyID(toUserId, IMApp.getApp().getUserID());
                if(groupMember != null) {
                    conversation.setTopLever(groupMember.getTopLever());
                }
            }
            // 如果是好友
            else if (bs.isBuddy()) {
                Buddy buddy = BuddyDao.queryForUserID(toUserId);
                if(buddy != null) {
                    conversation.setTopLever(buddy.getTopLever());
                }
            }

        }

    }

    /**
     * 二级会话 更改置顶
     * @param conversation 会话
     * @param topLever     置顶标识
     * @throws SQLException
     */
    public static void setTopLever(Conversation conversation, int topLever) throws SQLException {

        // 如果是二级会话
        if(conversation.getConvStatus() == Conversation.CONV_STATUS_COMBINE) {
            conversation.setTopLever(topLever);
            insertOrUpdate(conversation);

        }
        // 如果是一级会话
        else {
            long toUserId = conversation.getToUserID();
            BuddyShow bs = BuddyShowDao.queryForUserID(toUserId);
            if(bs != null) {

                // 如果是群组
                if (bs.isGroup()) {
                    GroupMember groupMember = GroupMemberDao.queryForBuddyID(toUserId, IMApp.getApp().getUserID());
                    if(groupMember != null) {
                        groupMember.setTopLever(topLever);
                        GroupMemberDao.insertOrUpdate(groupMember);
                    }
                }
                // 如果是好友
                else if (bs.isBuddy()) {
                    Buddy buddy = BuddyDao.queryForUserID(toUserId);
                    if(buddy != null) {
                        buddy.setTopLever(topLever);
                        BuddyDao.insertOrUpdate(buddy);
                    }
                }
                conversation.setTopLever(topLever);
                insertOrUpdate(conversation);
            }

        }

    }


    public synchronized static void updateMsg(long buddyID) throws SQLException {
        if (buddyID == 0) {
            ImLog.w(TAG, "更新会话列表 buddyID == 0");
            return;
        }
        ChatMessage tmpMsg = null;
        List<ChatMessage> list = MessageBiz.getMessageFrom(buddyID, 1L);
        if (list != null && list.size() > 0) {
            tmpMsg = list.get(0);
        }

        VrvLog.i(TAG, "updateMsg  tmpMsg == " + tmpMsg);

        if (tmpMsg != null) {
            long mid = tmpMsg.getMsgID();
            if (mid != 0) {
                tmpMsg = MessageDao.getMessageForMsgID(tmpMsg.getMsgID());
            }

            updateMsg(tmpMsg);
        }

    }

    public synchronized static void updateBuddy(long buddyID) throws SQLException {
        Conversation conv = queryForToUserID(buddyID);
        if (conv.getToUserID() == buddyID) {
            conv.setToUserID(buddyID);
            insertOrUpdate(conv);
        }
    }

    public synchronized static void updateVerify(VerifyBox verify) throws SQLException {
        // system conversation id
        long id = Global.BUDDY_VERIFY_USERID;
        Conversation conv = queryForToUserID(id);
        VerifyBox vb = VerifyBoxDao.getLastVerifyBox();
        if (vb != null) {
            conv.update(id, vb);
            insertOrUpdate(conv);
        }
    }

	/* 活动的 */

    public synchronized static List<Conversation> queryForUnreadConvs(List<BuddyShow> list)
            throws SQLException {
        List<Conversation> convs = null;
        if (list != null && list.size() != 0) {
            int size = list.size();

            QueryBuilder<Conversation, Integer> qb = getDao().queryBuilder();
            Where<Conversation, Integer> where = qb.where();

            List<Long> ids = new ArrayList<Long>(size);
            for (BuddyShow bs : list) {
                ids.add(bs.getSelfID());
            }

            VrvLog.e(TAG, "活动unread ids == " + ids);

            if(BuddyHideBiz.isHide){
                where = where
                        .or(where.eq("convStatus", Byte.valueOf((byte) 0)),
                                where.eq("convStatus", Byte.valueOf((byte) 2)))
                        .and().ne("unReadCount", 0).and().in("toUserID", ids);
            } else {
                where = where.or(where.eq("convStatus", Byte.valueOf((byte) 0)),
                        where.eq("convStatus", Byte.valueOf((byte) 2)),where.in("toUserID", BuddyHideBiz.hideUsers).and().ne("convStatus", Byte.valueOf((byte) 8)))
                        .and()
                        .ne("unReadCount", 0)
                        .and()
                        .in("toUserID", ids);
            }
            qb.setWhere(where);
            convs = getDao().query(qb.prepare());

            VrvLog.e(TAG, "活动unread convs == " + convs);
        }

        return convs;
    }

    public synchronized static List<Long> queryForUnreadNumber(List<BuddyShow> list)
            throws SQLException {
        List<Conversation> convs = queryForUnreadConvs(list);

        List<Long> ids = null;
        if (convs != null && convs.size() > 0) {
            ids = new ArrayList<Long>(convs.size());

            for (BuddyShow bs : list) {
                long id = bs.getSelfID();
                Conversation used = null;
                long unSize = 0;
                if (convs != null && convs.size() > 0) {

                    for (Conversation c : convs) {
                        if (c.getToUserID() == id) {
                            used = c;
                            unSize = c.getUnReadCount();
                            break;
                        }
                    }
                }

                if (used != null) {
                    convs.remove(used);
                }

                ids.add(unSize);
            }

            VrvLog.e(TAG, "活动unread count == " + ids);
        }

        return ids;
    }

    public synchronized static long queryForUnreadMsgCount(List<BuddyShow> list)
            throws SQLException {
        List<Conversation> convs = queryForUnreadConvs(list);

        long count = 0;
        if (convs != null && convs.size() > 0) {
            for (Conversation c : convs) {
                count += c.getUnReadCount();
            }

            VrvLog.e(TAG, "活动unread count == " + count);
        }

        return count;
    }

    public synchronized static void updateUnread(long buddyID, long i) throws SQLException {
        if (buddyID == 0) {
            return;
        }
        Conversation conv = queryForToUserID(buddyID);
        if (conv.getToUserID() == buddyID) {
            conv.setUnReadCount(i);
            insertOrUpdate(conv);

            if ((conv.getConvStatus() & Conversation.CONV_STATUS_INTEAM) != 0) {
                updateCombineConv(Integer.valueOf(conv.getRelationIDs()));
            }
        } else {
            updateMsg(buddyID);
        }

    }

    public static void updateAllCombineConv() throws SQLException {
        QueryBuilder<Conversation, Integer> qb = getDao().queryBuilder();
        Where<Conversation, Integer> where = qb.where();

        qb.setWhere(where.eq("convStatus", (byte) 1));

        List<Conversation> list = getDao().query(qb.prepare());
        VrvLog.e(TAG, "updateCC list == " + list);

        if (list != null && list.size() > 0) {
            for (Conversation conv : list) {
                updateCombineConv(conv.getID());
            }
        }

    }

    private static Conversation updateCombineConv(int id) throws SQLException {
        VrvLog.e(TAG, "updateCC id == " + id);
        Conversation combine = queryForLocalID(id);
        if (combine != null && combine.getConvStatus() == Conversation.CONV_STATUS_COMBINE) {

            List<Conversation> list = queryForSubConvs(id, false);
            if (list != null && list.size() > 0) {
                Conversation last = null;
                int count = 0;
                for (Conversation c : list) {
                    if (last == null) {
                        last = c;
                    } else {
                        if (c.getTime() > last.getTime()) {
                            last = c;
                        }
                    }

                    count += c.getUnReadCount();
                }

                combine.setUnReadCount(count);
                combine.update(last);
                insertOrUpdate(combine);
            }
        }

        return combine;
    }

    public synchronized static Conversation combineConvs(Conversation c1, Conversation c2, String name)
            throws SQLException {
        Conversation combine = null, orther = null, last;
        if (c1 != null && c2 != null) {

            if (c1.getConvStatus() == Conversation.CONV_STATUS_COMBINE) {
                if (c2.getConvStatus() == Conversation.CONV_STATUS_COMBINE) { // c1,c2 都是组合会话

                    if (c1.getTime() > c2.getTime()) {
                        combine = c1;
                        orther = c2;
                    } else {
                        combine = c2;
                        orther = c1;
                    }

                    combine.setUnReadCount(c1.getUnReadCount() + c2.getUnReadCount());
                    combine.setRelationIDs(c1.getRelationIDs() + "," + c2.getRelationIDs());
                    insertOrUpdate(combine);

                    List<Conversation> list = queryForSubConvs(orther.getID(), true);
                    if (list != null && list.size() > 0) {
                        String mixID = String.valueOf(combine.getID());
                        for (Conversation c : list) {
                            c.setRelationIDs(mixID);
                            ConversationDao.insertOrUpdate(c);
                        }
                    }
                    delete(orther);

                } else { // c2 单聊会话
                    combine = c1;
                    if (c2.getTime() > c1.getTime()) {
                        c1.update(c2);
                    }

                    c2.setConvStatus((byte) (c2.getConvStatus() | Conversation.CONV_STATUS_INTEAM));
                    c2.setRelationIDs(String.valueOf(c1.getID()));
                    insertOrUpdate(c2);

                    c1.setUnReadCount(c1.getUnReadCount() + c2.getUnReadCount());
                    c1.setRelationIDs(c1.getRelationIDs() + "," + String.valueOf(c2.getToUserID()));
                    insertOrUpdate(c1);

                }
            } else {
                if (c2.getConvStatus() == Conversation.CONV_STATUS_COMBINE) { // c2 是组合会话
                    combine = c2;
                    if (c1.getTime() > c2.getTime()) {
                        c2.update(c1);
                    }

                    c1.setConvStatus((byte) (c1.getConvStatus() | Conversation.CONV_STATUS_INTEAM));
                    c1.setRelationIDs(String.valueOf(c2.getID()));
                    insertOrUpdate(c1);

                    c2.setUnReadCount(c1.getUnReadCount() + c2.getUnReadCount());
                    c2.setRelationIDs(c2.getRelationIDs() + "," + String.valueOf(c1.getToUserID()));
                    insertOrUpdate(c2);
                } else { // c1,c2 都单聊

                    combine = new Conversation();
                    combine.setConvStatus(Conversation.CONV_STATUS_COMBINE);
                    insertOrUpdate(combine);
                    combine.setToUserID(combine.getID());

                    if (!TextUtils.isEmpty(name)) {
                        combine.setName(name);
                    } else {
                        combine.setName(Conversation.DEFAULT_COMBINE_NAME + combine.getID());
                    }

                    if (c1.getTime() > c2.getTime()) {
                        last = c1;
                    } else {
                        last = c2;
                    }

                    combine.update(last);
                    combine.setUnReadCount(c1.getUnReadCount() + c2.getUnReadCount());

                    combine.setRelationIDs(String.valueOf(c1.getToUserID()) + ","
                            + String.valueOf(c2.getToUserID()));
                    insertOrUpdate(combine);

                    c1.setConvStatus((byte) (c1.getConvStatus() | Conversation.CONV_STATUS_INTEAM));
                    c1.setRelationIDs(String.valueOf(combine.getID()));
                    insertOrUpdate(c1);

                    c2.setConvStatus((byte) (c2.getConvStatus() | Conversation.CONV_STATUS_INTEAM));
                    c2.setRelationIDs(String.valueOf(combine.getID()));
                    insertOrUpdate(c2);
                }

            }

        }

        return combine;
    }

    public static List<Conversation> queryForSubConvs(int id, boolean isAll) throws SQLException {
        QueryBuilder<Conversation, Integer> qb = getDao().queryBuilder();
        Where<Conversation, Integer> where = qb.where();

        if (isAll) {
            where = where.eq("relationIDs", id);
        } else {
            if(BuddyHideBiz.isHide){
                where = where.eq("relationIDs", id).and().eq("convStatus", (byte) 2);
            }else {
                where = where.or(where.eq("convStatus", Byte.valueOf((byte) 2)),
                        where.in("toUserID", BuddyHideBiz.hideUsers)).and().eq("relationIDs",id);
            }
        }

        qb.setWhere(where);
        return getDao().query(qb.prepare());
    }

    public static void dismissCombineConv(Conversation conv) throws SQLException {
        Conversation c = null;
        if (conv.getID() == 0) {
            c = querySelf(conv);
        } else {
            c = conv;
        }

        if (c != null) {
            byte status = c.getConvStatus();
            if ((status & Conversation.CONV_STATUS_COMBINE) != 0) {
                List<Conversation> list = queryForSubConvs(c.getID(), true);
                if (list != null && list.size() > 0) {
                    for (Conversation cc : list) {
                        status = cc.getConvStatus();

                        status &= ~Conversation.CONV_STATUS_INTEAM;
                        cc.setConvStatus(status);
                        cc.setRelationIDs("");
                        insertOrUpdate(cc);
                    }
                }
                getDao().delete(c);
            }
        }
    }

    public static String getDefaultCombineName() throws SQLException {
        String name = Conversation.DEFAULT_COMBINE_NAME;
        for (int i = 1; i < 1000; ++i) {
            name = Conversation.DEFAULT_COMBINE_NAME + i;

            if (!hasCombineName(name)) {
                break;
            }
        }

        return name;
    }

    public static boolean hasCombineName(String name) throws SQLException {
        if (!TextUtils.isEmpty(name)) {
            QueryBuilder<Conversation, Integer> qb = getDao().queryBuilder();
            Where<Conversation, Integer> where = qb.where()
                    .eq("name", name)
                    .and()
                    .eq("convStatus", (byte) 1)
                    .and()
                    .eq("userID", IMApp.getApp().getUserID());
            qb.setWhere(where);

            List<Conversation> list = getDao().query(qb.prepare());
            if (list == null || list.size() > 0) {
                return true;
            }
            return false;
        }

        return true;
    }

    public static void removeConvFromTeam(Conversation conv) throws SQLException {
        byte status = conv.getConvStatus();
        if ((status & Conversation.CONV_STATUS_INTEAM) != 0) {
            status &= ~Conversation.CONV_STATUS_INTEAM;
            conv.setConvStatus(status);

            String id = conv.getRelationIDs();
            conv.setRelationIDs("");
            insertOrUpdate(conv);

            try {
                int cid = Integer.valueOf(id);
                Conversation combine = queryForLocalID(cid);
                if (combine != null && (combine.getConvStatus() & Conversation.CONV_STATUS_COMBINE) != 0) {
                    combine.removeRelationID(conv.getToUserID());
                    insertOrUpdate(combine);
                }

                VrvLog.i(TAG, "removeConvFromTeam removeID == " + combine);
                if (TextUtils.isEmpty(combine.getRelationIDs())) {
                    delete(combine);
                } else {
                    updateCombineConv(cid);
                }
            } catch (Exception e) {
            }
        }
    }

    public static List<Long> queryAboutMeConvs() throws SQLException {
        List<ChatMessage> msgs = MessageDao.getAboutMeMsgs();
        List<ChatMessage> aboutMe = new ArrayList<ChatMessage>();
        for (ChatMessage chatMessage : msgs) {
            if (chatMessage.getRelatedUsers().contains(IMApp.getApp().getUserID())
                    || chatMessage.getRelatedUsers().contains(chatMessage.getToUserID())) {
                aboutMe.add(chatMessage);
            }
        }

        List<Long> ret = new ArrayList<Long>();
        for (ChatMessage cm : aboutMe) {
            if (!ret.contains(cm.getBuddyID())) {
                ret.add(cm.getBuddyID());
            }
        }

        if (ret.size() > 0) {
            List<Conversation> convs = queryForToUserIDs(ret);
            if (convs != null && convs.size() > 0) {
                for (Conversation c : convs) {
                    if ((c.getConvStatus() & Conversation.CONV_STATUS_INTEAM) != 0) {
                        ret.add(Long.valueOf(c.getRelationIDs()));
                    }
                }
            }
        }

        return ret;
    }

    public static void updateConvStatus(List<Long> ids, byte status) throws SQLException {
        List<Conversation> list = queryForToUserIDs(ids);
        if (list != null && list.size() > 0) {

            byte sts;
            List<Integer> teamIDs = new ArrayList<Integer>();
            int id;
            for (Conversation conv : list) {

                if (status == Conversation.CONV_STATUS_HIDE) {
                    sts = (byte) (conv.getConvStatus() | Conversation.CONV_STATUS_HIDE);
                } else if (status == Conversation.CONV_STATUS_NORMAL) {
                    sts = (byte) (conv.getConvStatus() & ~Conversation.CONV_STATUS_HIDE);
                } else {
                    sts = (byte) (conv.getConvStatus() | status);
                }

                conv.setConvStatus(sts);
                insertOrUpdate(conv);

                if ((sts & 2) != 0) {
                    id = Integer.valueOf(conv.getRelationIDs());
                    if (!teamIDs.contains(id)) {
                        teamIDs.add(id);
                        VrvLog.e(TAG, "updateConvStatus  teamIDs == " + teamIDs);
                    }
                }
            }

            if (teamIDs != null && teamIDs.size() > 0) {

                for (int i : teamIDs) {
                    updateCombineConv(i);
                }
            }
        }
    }

    public static void updateAllConvToRead() throws SQLException {
        UpdateBuilder<Conversation, Integer> ub = getDao().updateBuilder();
        Where<Conversation, Integer> where = ub.where();
        ub.setWhere(where.ne("unReadCount", 0));
        ub.updateColumnValue("unReadCount", 0);

        getDao().update(ub.prepare());
    }
    public static void updateDisturb(long toUserID, int disturb) throws SQLException {
        Conversation conversation = queryForToUserID(toUserID);
        conversation.setDisturb(disturb);
        insertOrUpdate(conversation);
    }
}
