package com.evvonex.im.database.dao;

import android.text.TextUtils;
import android.util.Log;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;
import com.evlavik.manager.account.db.Session;
import com.evlavik.manager.account.db.dao.SessionDao;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.MessageBiz;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.ChatMessage;
import com.evvonex.im.database.DatabaseHelper;
import com.evvonex.im.database.TopMessage;
import com.evvonex.im.receiver.RemindMsgReceiver;
import com.evvonex.im.ui.common.ChatStatus;
import com.evvonex.im.utils.BuddyUtils;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.GroupJudgeUtil_new;
import com.evvonex.im.utils.StringUtils;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.utils.offlinelogin.MyTaskMessage;
import com.evvonex.im.vo.CmdExpressions;
import com.evvonex.im.vo.jsonbody.MessageProperties;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageDao {

    private static Dao<ChatMessage, Integer> mDao = null;
    private static long mUseUid = 0;
    private static final String TAG = MessageDao.class.getSimpleName();

    private static Map<Long, Dao<ChatMessage, Integer>> daoMap = new HashMap<Long, Dao<ChatMessage, Integer>>() ;

    public synchronized static Dao<ChatMessage, Integer> getDao() throws SQLException {

        Session sessionSimple = SessionDao.queryForSimple() ;
        if (sessionSimple == null) {
            return null ;
        }
        long uid = sessionSimple.getUserID() ;
        Dao<ChatMessage, Integer> dao = daoMap.get(uid) ;
        if (dao != null) {
            return dao ;
        }
        DatabaseHelper helper = IMApp.getApp().getDatabaseHelper() ;
        dao = helper.getDao(ChatMessage.class) ;
        daoMap.put(uid, dao) ;
        return dao ;
    }

    public synchronized static Dao<ChatMessage, Integer> getDao(Account account) throws SQLException {
        Log.v(TAG, "Dao<ChatMessage, Integer> getDao(Account account)--");
        long uid = account.getUserID() ;
        Dao<ChatMessage, Integer> dao = daoMap.get(uid) ;
        if (dao != null) {
            return dao ;
        }

        DatabaseHelper helper = IMApp.getApp().getDatabaseHelper(account) ;
        if (helper == null){
            return null ;
        }
        dao = helper.getDao(ChatMessage.class) ;
        daoMap.put(uid, dao) ;
        return dao ;
    }

    public synchronized static void insertOrUpdate(ChatMessage msg) throws SQLException {
        insertOrUpdate(msg, true);
    }

    /**更新信息到数据库，同时进行信息分类型处理
     * @param isNotify 是否是用户所为或其他机制唤醒insertOrUpdate
     * @throws SQLException */
    public synchronized static void insertOrUpdate(ChatMessage msg, boolean isNotify) throws SQLException {

        if (msg.getMsgID() != 0) {
            ChatMessage has = getMessageForMsgID(msg.getMsgID());
            if (has != null ) {
                if (has.getLocalID() != msg.getLocalID()) {
                    if (msg.getLocalID() != 0) {
                        delete(has);
                    }else{
                        has.update(msg);
                        msg = has;
                    }
                }
            }
        }
        VrvLog.e("MessageDao","insertOrUpdate  msg == " + msg);
        
        if (msg.getLocalID() == 0) {
            getDao().create(msg);
        } else {
            getDao().update(msg);
        }
        
        if (msg.getMsgType() == 17){
            if(msg.getIsFinish().equals("1")){
                ChatMessage atMsg = MessageDao.getMyTaskCreate(msg.getTimeTask());
                if (atMsg != null){
                    atMsg.getMsgProp().setIsFinish("1");
                    atMsg.setIsFinish("1");
                    getDao().update(atMsg);
                }
            }
        }

        if (msg.getMsgType() == 17){
            if(msg.getIsFinish().equals("0")){
                ChatMessage atMsg = MessageDao.getMyTaskCreate(msg.getTimeTask());
                if (atMsg != null){
                    atMsg.getMsgProp().setIsFinish("0");
                    atMsg.setIsFinish("0");
                    getDao().update(atMsg);
                }
            }
        }

        if (msg.getMsgType() == 17){

            boolean needNotify = true ;
            if (GroupJudgeUtil_new.isGroup(msg.getToUserID())) {
                if (msg.getRelatedUsers().size() == 1) {
                    long id = msg.getRelatedUsers().get(0);
                    if (GroupJudgeUtil_new.isUser(id)){
                        if ( id == IMApp.getApp().getUserID()){
                            needNotify = false ;
                        }else {
                            needNotify = true ;
                        }
                    }else {
                        List<BuddyShow> bs = GroupMemberDao.getAll(id);
                        for (BuddyShow b : bs) {
                            if (b.getSelfID() == IMApp.getApp().getUserID()) {
                                needNotify = false;
                                break;
                            }
                        }
                    }

                } else {
                    if (msg.getRelatedUsers().contains(IMApp.getApp().getUserID())) {
                        needNotify = false ;
                    }
                }
            }else {
                if (!msg.isFromMe()&&msg.getToUserID() == IMApp.getApp().getUserID()) {
                    needNotify = false ;
                }
            }
            if (!needNotify) {
                Utils.notifyActivity(IMApp.getApp(), Global.NOTIFY_MYTASK_VIEW,false);
            }

        }
        
        switch (msg.getActiveType()) {
            case 2:
            case 3:
                TopMessage tmsg = TopMessageDao.updateTopMessage(msg);
                if (tmsg != null) {
                    TopMessageDao.insertOrUpdate(tmsg);
                }
                break;
        }
        if (msg.getRelatedMsgID()!=0) {
            TopMessageDao.updateTopMessageReply(msg);
        }
        if (msg.getStatus() != 8){
            ConversationDao.updateMsg(msg.getBuddyID());
        }
        
        MessageProperties mp = msg.getMsgProp() ;
        if (mp != null) {
            if (mp.getRelateMsgID() != 0 && msg.getFromUserID() == IMApp.getApp().getUserID()) {
                ChatMessage dmsg = getMessageForMsgID(mp.getRelateMsgID());
                if (dmsg != null) {
                    mp = dmsg.getMsgProp() ;
                    mp.setDelayMsgStatus((byte)2);
                    dmsg.setMsgProp(mp) ;
                    insertOrUpdate(dmsg, false);
                }
            } else if (mp.getRemindTime() != 0 && msg.getFromUserID() != IMApp.getApp().getUserID()) {
                RemindMsgReceiver.setAlarm(msg) ;
            }
        }
    }

    public synchronized static void insertOrUpdate(List<ChatMessage> msgs) throws SQLException {
        if (msgs == null) {
            return;
        }
        if (msgs.size() > 0) {
            long bid = 0l ;
            for (ChatMessage msg : msgs) {
                bid = msg.getBuddyID() ;
                MessageBiz.downloadBeforeSaveNotNotify(msg, false) ;
            }
            ConversationDao.updateMsg(bid);
        }
    }

    public synchronized static void delete(ChatMessage msg) throws SQLException {
        long bid = msg.getBuddyID() ;
        getDao().delete(msg);
        ConversationDao.updateMsg(bid);
    }

    public static void deleteConversation(long fid) throws SQLException {

        DeleteBuilder<ChatMessage, Integer> db = getDao().deleteBuilder();
        Where<ChatMessage, Integer> where = db.where();
        where = configWhere(fid, where, true);
        if (where != null) {
            db.setWhere(where);
            getDao().delete(db.prepare());
        }

        // 删草稿
        deleteDraftMessage(fid);
    }

    public static void deleteAll() throws SQLException {

        DeleteBuilder<ChatMessage, Integer> db = getDao().deleteBuilder();
        Where<ChatMessage, Integer> where = db.where();
        db.setWhere(where.eq("userID", IMApp.getApp().getUserID()));
        getDao().delete(db.prepare());
    }

    public static List<ChatMessage> getRelatedMsgByFromID(long fromUserID, long msgID) throws SQLException {
        QueryBuilder<ChatMessage, Integer> qb = getDao().queryBuilder();
        Where<ChatMessage, Integer> where = qb.where();
        where.eq("fromUserID", fromUserID).and().eq("relatedMsgID", msgID);
        return getDao().query(qb.prepare());
    }

    public static List<ChatMessage> getRelatedMsgByMsgID(long msgID) throws SQLException{
        QueryBuilder<ChatMessage, Integer> qb = getDao().queryBuilder();
        Where<ChatMessage, Integer> where = qb.where();
        where.eq("relatedMsgID", msgID);
        return getDao().query(qb.prepare());
    }

    public static List<ChatMessage> getAllRelatedMsg() throws SQLException{
        QueryBuilder<ChatMessage, Integer> qb = getDao().queryBuilder();
        return getDao().query(qb.prepare());
    }

    public static List<ChatMessage> getTopMessageReply(long fromUserID, long msgID, long limit) throws SQLException {
        if (limit < 3) {
            limit = 3;
        }
        List<ChatMessage> ret = new ArrayList<>((int) limit);

        List<ChatMessage> cm = getMessageFromMsgID(fromUserID, msgID, -1);
        ret.addAll(cm);
        ret.add(getMessageForMsgID(msgID));
        cm = getMessageFromMsgID(fromUserID, msgID, limit - 2);
        ret.addAll(cm);

        VrvLog.e(TAG,"getTop FFFF == " + ret);

        return ret;
    }

    public static List<ChatMessage> getMessageFromMsgID(long fromUserID, long msgID, long limit)
            throws SQLException {
        List<ChatMessage> ret = null;
        if (limit != 0) {
            boolean ascending = true;

            if (limit < 0) {
                ascending = false;
                limit = Math.abs(limit);
            }
            ret = new ArrayList<>((int) limit);

            QueryBuilder<ChatMessage, Integer> qb = getDao().queryBuilder();
            Where<ChatMessage, Integer> where = qb.where();
            where = configWhere(fromUserID, where);

            if (where != null) {
                if (ascending) {
                    where = where.and().gt("msgID", msgID);
                    qb.orderBy("time", true);
                } else {
                    where = where.and().lt("msgID", msgID);
                    qb.orderBy("time", false);
                }
                qb.setWhere(where);
                qb.limit(limit);

                List<ChatMessage> query = getDao().query(qb.prepare());

                VrvLog.e(TAG,"getTop FF == " + query);

                if (query != null) {
                    if (ascending) {
                        ret.addAll(query);
                    } else {
                        for (ChatMessage msg : query) {
                            ret.add(0, msg);
                        }
                    }
                }

                VrvLog.e(TAG,"getTop end == " + ret);

            }
        }
        return ret;
    }

    /**
     * 获取与我有关的消息
     * @return 消息集合
     * @throws SQLException
     */
    public static List<ChatMessage> getAboutMeMsgs() throws SQLException {
        QueryBuilder<ChatMessage, Integer> qb = getDao().queryBuilder();
        qb.setWhere(qb.where().isNotNull("relatedUsers")
                .and()
                .eq("status", 4)
                .and()
                .ne("msgType", (byte) 8));
        qb.orderBy("time", false);
        List<ChatMessage> list = getDao().query(qb.prepare());
        return list;
    }


    /**
     * 获取与我有关的消息
     * @param buddyID 消息发送者id
     * @return 消息集合
     * @throws SQLException
     */
    public static List<ChatMessage> getAboutMeMsgs(long buddyID) throws SQLException {
        QueryBuilder<ChatMessage, Integer> qb = getDao().queryBuilder();
        Where<ChatMessage, Integer> where = qb.where();
        where = configWhere(buddyID, where)
                .and()
                .isNotNull("relatedUsers")
                .and()
                .eq("status", 4)
                .and()
                .ne("msgType", (byte) 8);
        qb.setWhere(where);
        qb.orderBy("time", false);
        List<ChatMessage> list = getDao().query(qb.prepare());
        VrvLog.e(TAG, "getAboutMeMsgs bID == " + buddyID + "  msg == " + list);
        return list;
    }


    public static List<ChatMessage> getAboutMeMsg(long buddyID) throws SQLException {
        List<ChatMessage> msgs = getAboutMeMsgs(buddyID) ;
        List<ChatMessage> aboutMe = new ArrayList<ChatMessage>();
        if (msgs != null && msgs.size() > 0) {
            for (ChatMessage chatMessage : msgs) {
                if (!chatMessage.getRelatedUsers().contains(buddyID)) {
                    if (chatMessage.getRelatedUsers().contains(chatMessage.getToUserID()) ||
                            chatMessage.getRelatedUsers().contains(IMApp.getApp().getUserID()))
                        aboutMe.add(chatMessage);
                } else {
                    aboutMe.add(chatMessage);
                }
            }
        } else {
            aboutMe = null;
        }
        return aboutMe;
    }

    /**
     * 返回跟自己有关的一条消息
     * @return 一条跟自己相关的消息
     * @throws SQLException
     */
    public static ChatMessage getAboutMeMessage() throws SQLException {
        List<ChatMessage> list = getAboutMeMsgs() ;
        if (list != null && list.size() > 0){
            for (ChatMessage message : list){
                if (StringUtils.containsString(message.getRelatedUsersString(), IMApp.getApp().getUserID()) ||
                        message.getRelatedUsers().contains(message.getToUserID())) {
                    return message;
                }
            }
        }
        return null;
    }

    public static long getAboutMeCount(Account account) throws SQLException {
        long count = 0;
        if (getDao(account) != null) {
            List<ChatMessage> msgs = getAboutMe(account);
            List<Long> buddyIds = BuddyShowDao.getHideUserId(account);
            for (ChatMessage chatMessage : msgs) {
                if (chatMessage.getRelatedUsers().contains(account.getUserID()) ||
                        chatMessage.getRelatedUsers().contains(chatMessage.getToUserID()) ||
                        !buddyIds.contains(chatMessage.getFromUserID())) {
                    count++;
                }
            }
        }
        return count;
    }

    public static List<ChatMessage> getAboutMe(Account account) throws SQLException {
        QueryBuilder<ChatMessage, Integer> qb = getDao(account).queryBuilder();
        qb.setWhere(qb.where().isNotNull("relatedUsers")
                .and()
                .eq("status", 4)
                .and()
                .ne("msgType", (byte) 8));
        List<ChatMessage> list = getDao(account).query(qb.prepare());
        return list;
    }




    public static List<ChatMessage> getBuddyMessageFrom(long fromUserID, long limit) throws SQLException {
        QueryBuilder<ChatMessage, Integer> qb = getDao().queryBuilder();
        Where<ChatMessage, Integer> where = qb.where();
        where = configUserWhere(fromUserID, where, false);

        List<ChatMessage> list = null;
        if (where != null) {
            qb.setWhere(where);
            qb.orderBy("time", false);

            if (limit != 0) {
                qb.limit(limit);
            }
            list = getDao().query(qb.prepare());
        }
        return list;
    }
// limit为正取msgtime之前的消息，limit为负取msgtime之后的消息
    public static List<ChatMessage> getMessageFromOptgroupMsgid(long groupID, long limit,long msgtime)
            throws SQLException {
        VrvLog.e("queryAllMsgOptdo", "getMessageFromOptbs getMessageFromOptgroupMsgid str--"+(System.currentTimeMillis()-MessageBiz.queryAllMsgOpttime)+"--limit"+limit);
        long userID = IMApp.getApp().getUserID();
        QueryBuilder<ChatMessage, Integer> qb = getDao().queryBuilder();
        Where<ChatMessage, Integer> where = qb.where();
        where.and(where.eq("toUserID", groupID), where.eq("userID", userID),
                where.ne("status", 8),
                limit>0?where.lt("time", msgtime):where.gt("time", msgtime)
        );

        if (limit<0) {
            qb.orderBy("time", true);
        }else {
            qb.orderBy("time", false);

            if (limit != 0) {
                qb.limit(limit);
            }
        }
        VrvLog.e("queryAllMsgOptdo", "getMessageFromOptbs getMessageFromOptgroupMsgid que str--"+(System.currentTimeMillis()-MessageBiz.queryAllMsgOpttime)+"--limit"+limit);
        List<ChatMessage> list = getDao().query(qb.prepare());
        VrvLog.e("queryAllMsgOptdo", "getMessageFromOptbs getMessageFromOptgroupMsgid que end--"+(System.currentTimeMillis()-MessageBiz.queryAllMsgOpttime)+"--limit"+limit);

        return list;
    }

    public static List<ChatMessage> getMessageFromOptbuddyMsgid(long fromUserID, long limit,long msgtime)
            throws SQLException {
        QueryBuilder<ChatMessage, Integer> qb = getDao().queryBuilder();
        Where<ChatMessage, Integer> where = qb.where();
        Where<ChatMessage, Integer> frome = null, to = null, usr = null, cmd = null;
        long UserID = 0;
        UserID = IMApp.getApp().getUserID();
        from:
        {
            frome = where.eq("toUserID", UserID);
            to = where.eq("fromUserID", fromUserID);
            frome = where.and(frome, to);
        }
        to:{
            usr = where.eq("toUserID",fromUserID);
            cmd = where.eq("fromUserID", UserID);
            to = where.and(usr, cmd);
        }
        where.and(where.and(where.or(frome, to),
                where.eq("userID", UserID)),limit>0?where.lt("time", msgtime):where.gt("time", msgtime));


        List<ChatMessage> list = null;
        if (where != null) {
            if (limit<0) {
                qb.orderBy("time", true);
            }else {
                qb.orderBy("time", false);

                if (limit != 0) {
                    qb.limit(limit);
                }
            }
            list = getDao().query(qb.prepare());

        }
        return list;
    }
    
    public static List<ChatMessage> getGroupMessageFrom(long groupID, long limit) throws SQLException {
        long userID = IMApp.getApp().getUserID();
        QueryBuilder<ChatMessage, Integer> qb = getDao().queryBuilder();
        Where<ChatMessage, Integer> where = qb.where();
        where.and(where.eq("toUserID", groupID), where.eq("userID", userID),
                where.ne("status", 8)
                );
        qb.orderBy("time", false);

        if (limit != 0) {
            qb.limit(limit);
        }
        return getDao().query(qb.prepare());
    }

    public static List<ChatMessage> getMessageFromgroupMsgid(long groupID, long limit,long messageid) throws SQLException {
        long userID = IMApp.getApp().getUserID();
        QueryBuilder<ChatMessage, Integer> qb = getDao().queryBuilder();
        Where<ChatMessage, Integer> where = qb.where();
        where.and(where.eq("toUserID", groupID), where.eq("userID", userID),
                where.ne("status", 8),
                        where.ge("_id", messageid));
        qb.orderBy("time", true);

        if (limit != 0) {
            qb.limit(limit);
        }
        return getDao().query(qb.prepare());
    }

    public static List<ChatMessage> getMessageFrombuddyMsgid(long fromUserID, long limit,long messageid) throws SQLException {
        QueryBuilder<ChatMessage, Integer> qb = getDao().queryBuilder();
        Where<ChatMessage, Integer> where = qb.where();
        Where<ChatMessage, Integer> frome = null, to = null, usr = null, cmd = null;
        long UserID = 0;
        UserID = IMApp.getApp().getUserID();

        from:
        {
            frome = where.eq("toUserID", UserID);
            to = where.eq("fromUserID", fromUserID);
            frome = where.and(frome, to);
        }
        to:{
            usr = where.eq("toUserID", fromUserID);
            cmd = where.eq("fromUserID", UserID);
            to = where.and(usr, cmd);
        }
        where.and(where.and(where.or(frome, to),
                where.eq("userID", UserID)),
                where.ge("_id", messageid));
        List<ChatMessage> list = null;
        if (where != null) {
            qb.orderBy("time", true);
            if (limit != 0) {
                qb.limit(limit);
            }
            list = getDao().query(qb.prepare());
        }
        return list;
    }

    public static long getMessageSizeFrom(long fromUserID) throws SQLException {
        BuddyShow bs = BuddyShowDao.queryForUserID(fromUserID);
        long ret = 0;
        if (bs != null) {
            ret = getMessageSizeFrom(bs);
        }else {
            boolean isChannel = BuddyUtils.isUser(fromUserID) ;
            if (isChannel) {
                ret = getBuddyMessageFromSize(fromUserID) ;
            }else {
                ret = getGroupMessageFromSize(fromUserID) ;
            }
        }
        return ret;
    }


    public static long getMessageSizeFrom(BuddyShow bs) throws SQLException {
        if (bs != null) {
            if (bs.isUser()) {
                return getBuddyMessageFromSize(bs.getSelfID());
            } else if (bs.isGroup()) {
                return getGroupMessageFromSize(bs.getSelfID());
            }
        }
        return 0;
    }

    public static long getBuddyMessageFromSize(long fromUserID) throws SQLException {
        QueryBuilder<ChatMessage, Integer> qb = getDao().queryBuilder();
        Where<ChatMessage, Integer> where = qb.where();
        where = configWhere(fromUserID, where);
        if (where != null) {
            qb.setWhere(where);
            qb.setCountOf(true);
            return getDao().countOf(qb.prepare());
        }
        return 0;
    }

    public static long getGroupMessageFromSize(long groupID) throws SQLException {
        long userID = IMApp.getApp().getUserID();
        QueryBuilder<ChatMessage, Integer> qb = getDao().queryBuilder();
        Where<ChatMessage, Integer> where = qb.where();
        where.and(where.eq("toUserID", groupID), where.eq("userID", userID)
                ,where.ne("status", 8));

        qb.setWhere(where);
        qb.setCountOf(true);
        return getDao().countOf(qb.prepare());
    }

    public static long getLastMsgID(long fromUserID, long msgID) throws SQLException {
        QueryBuilder<ChatMessage, Integer> qb = getDao().queryBuilder();
        Where<ChatMessage, Integer> where = qb.where();
        where = configWhere(fromUserID, where);
        if (where != null) {
            where = where.and().lt("msgID", msgID);
            qb.setWhere(where);
            qb.orderBy("time", false);
            qb.limit(1l);

            List<ChatMessage> list = getDao().query(qb.prepare());
            if (list != null && list.size() > 0) {
                return list.get(0).getLastMsgID();
            }
        }
        return 0l;
    }

    // 按时间排序取第一条
    public static long getFirstMsgID(long fromUserID) throws SQLException {
        QueryBuilder<ChatMessage, Integer> qb = getDao().queryBuilder();
        Where<ChatMessage, Integer> where = qb.where();
        where = configWhere(fromUserID, where, true);
        if (where != null) {
            qb.setWhere(where);
            VrvLog.e(TAG, "getFirstMsgID where == " + where.getStatement());
            qb.orderBy("time", true);
            qb.limit(1l);

            List<ChatMessage> list = getDao().query(qb.prepare());
            if (list != null && list.size() > 0) {
                VrvLog.e(TAG, "getFirstMsgID msg == " + list.get(0));
                return list.get(0).getLastMsgID();
            }
        }
        return 0l;
    }

    /**
     * @param ingoreGroupNotNotify 是否过滤掉屏蔽组
     */
    public static ChatMessage getLastMessage(long userId, boolean ingoreGroupNotNotify) throws SQLException {
        QueryBuilder<ChatMessage, Integer> qb = getDao().queryBuilder();
        Where<ChatMessage, Integer> where = qb.where();
        where = where.eq("userID", userId)
                .and()
                .eq("status", 4);
        if (ingoreGroupNotNotify) {
            List<Long> ids = GroupShieldSetDao.queryForNotNotifyGroupID();
            if (ids != null && ids.size() > 0) {
                where = where.and().notIn("toUserID", ids);
            }
        }

        qb.setWhere(where);

        qb.orderBy("time", false);
        qb.limit(1l);
        List<ChatMessage> list = getDao().query(qb.prepare());
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    /**
     * @param ingoreGroupNotNotify 是否过滤掉屏蔽组
     */
    public static ChatMessage getLastMessage(boolean ingoreGroupNotNotify) throws SQLException {
        QueryBuilder<ChatMessage, Integer> qb = getDao().queryBuilder();
        Where<ChatMessage, Integer> where = qb.where();
        where = where.eq("userID", IMApp.getApp().getUserID())
                .and()
                .eq("status", 4)
                .and()
                .ne("fromUserID", IMApp.getApp().getUserID());
        if (ingoreGroupNotNotify) {
            List<Long> ids = GroupShieldSetDao.queryForNotNotifyGroupID();
            if (ids != null && ids.size() > 0) {
                where = where.and().notIn("toUserID", ids);
            }
        }

        qb.setWhere(where);

        qb.orderBy("time", false);
        qb.limit(1l);

        List<ChatMessage> list = getDao().query(qb.prepare());
        if (list != null && list.size() > 0) {
            return list.get(0);
        }
        return null;
    }

    public static ChatMessage getMessageForLocalID(long localID) throws SQLException {
        QueryBuilder<ChatMessage, Integer> qb = getDao().queryBuilder();
        Where<ChatMessage, Integer> where = qb.where();
        where.and(where.eq("_id", localID), where.eq("userID", IMApp.getApp().getUserID()),
                where.ne("status", 8));

        List<ChatMessage> list = getDao().query(qb.prepare());
        ChatMessage ret = null;
        if (list != null && list.size() > 0) {
            ret = list.remove(list.size() - 1);

            if (list.size() > 0) {
                getDao().delete(list);
            }
        }

        return ret;
    }


    public static ChatMessage getMessageforidall(long localID) throws SQLException {
        QueryBuilder<ChatMessage, Integer> qb = getDao().queryBuilder();
        Where<ChatMessage, Integer> where = qb.where();
        where.and(where.eq("_id", localID), where.eq("userID", IMApp.getApp().getUserID())
                );

        List<ChatMessage> list = getDao().query(qb.prepare());
        ChatMessage ret = null;
        if (list != null && list.size() > 0) {
            ret = list.remove(list.size() - 1);

            if (list.size() > 0) {
                getDao().delete(list);
            }
        }

        return ret;
    }
    public static ChatMessage getMessageformore(long touserid,long fromuserid,long time) throws SQLException {
        QueryBuilder<ChatMessage, Integer> qb = getDao().queryBuilder();
        Where<ChatMessage, Integer> where = qb.where();
        where.and(where.eq("userID", IMApp.getApp().getUserID())
                ,where.eq("toUserID", touserid) ,where.eq("fromUserID", fromuserid)
                , where.eq("time", time));

        List<ChatMessage> list = getDao().query(qb.prepare());
        ChatMessage ret = null;
        if (list != null && list.size() > 0) {
            ret = list.remove(list.size() - 1);

            if (list.size() > 0) {
                getDao().delete(list);
            }
        }

        return ret;
    }
    public static ChatMessage getMessageForMsgID(long msgID) throws SQLException {
        if (msgID == 0) {
            return null;
        }
        QueryBuilder<ChatMessage, Integer> qb = getDao().queryBuilder();
        Where<ChatMessage, Integer> where = qb.where();
        where.eq("msgID", msgID).and().eq("userID", IMApp.getApp().getUserID());

        qb.orderBy("_id", true);
        List<ChatMessage> list = getDao().query(qb.prepare());
        ChatMessage ret = null;
        if (list != null && list.size() > 0) {
            ret = list.remove(list.size() - 1);

            if (list.size() > 0) {
                getDao().delete(list);
            }
        }
        return ret;
    }


    private static long queryForHideUnreadCount(Account account) throws SQLException {
        long ret = 0;
        if (getDao(account) != null) {
            QueryBuilder<ChatMessage, Integer> qb = getDao(account).queryBuilder();
            qb.setCountOf(true);
            Where<ChatMessage, Integer> where = qb.where();
            where.eq("userID", account.getUserID()).and().ne("status", 8).and().isNotNull("body")
                    .and().eq("status", 4);
            qb.setWhere(where);
            ret = getDao(account).countOf(qb.prepare());
        }
        return ret;

    }

    public static long queryForCount(long fromUserID) throws SQLException {
        QueryBuilder<ChatMessage, Integer> qb = getDao().queryBuilder();
        qb.setCountOf(true);
        Where<ChatMessage, Integer> where = qb.where();
        where = configWhere(fromUserID, where);
        if (where != null) {
            qb.setWhere(where);
            return getDao().countOf(qb.prepare());
        }
        return 0;
    }


    public static long queryForUnreadCount(long fromUserID) throws SQLException {
        long ret = 0;
        if (getDao() != null) {
            QueryBuilder<ChatMessage, Integer> qb = getDao().queryBuilder();
            qb.setCountOf(true);
            Where<ChatMessage, Integer> where = qb.where();
            where = configWhere(fromUserID, where);
            if (where != null) {
                where = where.and().eq("status", 4).and().ne("msgType", (byte) 8);
                qb.setWhere(where);
                ret = getDao().countOf(qb.prepare());
            }
        }
        return ret;
    }

    public static long queryForUnreadCount(Account account) throws SQLException {
        long ret = 0;
        if (getDao(account) != null) {

            List<Long> ids = BuddyShowDao.getHideUserId(account);
            QueryBuilder<ChatMessage, Integer> qb = getDao(account).queryBuilder();
            qb.setCountOf(true);
            Where<ChatMessage, Integer> where = qb.where();
            where = configUserWhereToUserId(account.getUserID(), where, false);
            if (where != null) {
                where = where.and().eq("status", 4).and().notIn("fromUserID", ids).and()
                        .ne("msgType", (byte) 8);
                qb.setWhere(where);
                ret = getDao(account).countOf(qb.prepare());
            }
        }
        return ret;
    }
//普通消息
public static long queryForSingleChatUnreadCount(Account account) throws SQLException {
    long ret = 0;
    if (getDao(account) != null) {
        QueryBuilder<ChatMessage, Integer> qb = getDao(account).queryBuilder();
        qb.setCountOf(true);
        Where<ChatMessage, Integer> where = qb.where();
        where = where.eq("userID", account.getUserID()).and()
                .eq("status", 4) .and()
                .notIn("toUserID", GroupDao.getAllGroupIds(account));
        qb.setWhere(where);
        ret = getDao(account).countOf(qb.prepare());
    }
    return ret;
}
    //普通@
    public static long queryForSingleChatAboutMeUnreadCount(Account account) throws SQLException {
        long ret = 0;
        if (getDao(account) != null) {
            List<Long> starFriend = BuddyDao.queryForStarIds(account);
            QueryBuilder<ChatMessage, Integer> qb = getDao(account).queryBuilder();
            qb.setCountOf(true);
            Where<ChatMessage, Integer> where = qb.where();
            where = where.eq("userID", account.getUserID())
                    .and().in("fromUserID", starFriend)
                    .and()
                    .eq("status", 4) .and()
                    .notIn("toUserID", GroupDao.getAllGroupIds(account))
                    .and()
                    .like("relatedUsers",account.getUserID());

            qb.setWhere(where);
            ret = getDao(account).countOf(qb.prepare());
        }
        return ret;
    }

    //获取通信录标星好友未读消息
    public static long queryForSingleChatStarUnreadCount(Account account) throws SQLException {
        long ret = 0;
        if (getDao(account) != null) {
            List<Long> starFriend = BuddyDao.queryForStarIds(account);
            QueryBuilder<ChatMessage, Integer> qb = getDao(account).queryBuilder();
            qb.setCountOf(true);
            Where<ChatMessage, Integer> where = qb.where();
            where = where.eq("userID", account.getUserID())
                    .and().in("fromUserID", starFriend)
                    .and()
                    .eq("status", 4) .and()
                    .notIn("toUserID", GroupDao.getAllGroupIds(account));

            qb.setWhere(where);
            ret = getDao(account).countOf(qb.prepare());
        }
        return ret;
    }

    /**获取(屏蔽组除外)的群和普通聊天未读总数
     * @return */
    public static long queryForAllUnreadCount(boolean ingoreGroupNotNotify) throws SQLException {
        QueryBuilder<ChatMessage, Integer> qb = getDao().queryBuilder();
        qb.setCountOf(true);
        Where<ChatMessage, Integer> where = qb.where();
        where = where.eq("userID", IMApp.getApp().getUserID()).and().eq("status", 4);
        if (ingoreGroupNotNotify) {
            List<Long> ids = GroupShieldSetDao.queryForNotNotifyGroupID();
            if (ids != null && ids.size() > 0) {
                where = where.and().notIn("toUserID", ids);
            }
        }
        qb.setWhere(where);
        long ret = getDao().countOf(qb.prepare());
        return ret;
    }
// 获取单个好友未读消息
    public static long queryForStarUnreadCount(long fromUserID, Account account) throws SQLException {
        Log.v(TAG,"queryForStarUnreadCount(long fromUserId, Account account)--");
        long ret = 0;
        List<Long> allGroupIds = GroupDao.getAllGroupIds(account);
        QueryBuilder<ChatMessage, Integer> qb = getDao(account).queryBuilder();
        qb.setCountOf(true);
        Where<ChatMessage, Integer> where = qb.where();
        where = where
                .eq("fromUserID", fromUserID)
                .and()
                .notIn("toUserID", allGroupIds)
                .and()
                .eq("status", 4);
        qb.setWhere(where);
        ret = getDao(account).countOf(qb.prepare());
        Log.v(TAG, "queryForStarUnreadCount(long fromUserId, Account account)--count = " + ret);
        return ret;
    }

    // 标星好友未读信息数目
    public static long queryForStarUnreadCount(List<Long> fromUserIds, Account account) throws SQLException {
        Log.v(TAG,"queryForStarUnreadCount(List<Long> fromUserIds, Account account)--");
        long count = 0;
        if (fromUserIds != null) {
            for (int i = 0; i < fromUserIds.size(); i++) {
                count+=queryForStarUnreadCount(fromUserIds.get(i), account);
            }
        }
        return count;
    }

    // 查询数据库标星好友未读信息数目
    public static long queryForStarUnreadCount(Account account) throws SQLException {
        Log.v(TAG, "queryForStarUnreadCount(Account account)--");
        long count = 0;
        List<Long> fromUserIds = BuddyDao.queryForStarIds(account);
        if (fromUserIds != null) {
            Log.v(TAG, "queryForStarUnreadCount(Account account)--fromUserIds.size =  " + fromUserIds.size());
            count = queryForStarUnreadCount(fromUserIds, account);
        }else {
            Log.v(TAG, "queryForStarUnreadCount(Account account)--没有找到V标好友");
        }
        return count;
    }

    public static long queryForVSignUnreadCount(Account account) throws SQLException{
        VrvLog.d(TAG,"queryForVSignUnreadCount(Account account) begin!");
        long count  = 0 ;
        List<Long> allVSignGroupIds = GroupMemberDao.queryAllVSignGroupIds(account);
        List<Long> hideGroupIds = GroupDao.getHideGroupIds(account);
        if (allVSignGroupIds!=null&&allVSignGroupIds.size()>0){
            for (long groupId:allVSignGroupIds){
                if (!hideGroupIds.contains(groupId)){
                    count+=queryGroupUnreadCount(groupId,account);
                }
            }
        }
        VrvLog.d(TAG,"queryForVSignUnreadCount(Account account) end! count:"+count);
        return count;
    }


    public static long queryForVSignAboutMeUnreadCount(Account account) throws SQLException{
        VrvLog.d(TAG,"queryForVSignAboutMeUnreadCount(Account account) begin!");
        long count = 0 ;
        List<Long> allVSignGroupIds = GroupMemberDao.queryAllVSignGroupIds(account);
        if (allVSignGroupIds!=null&&allVSignGroupIds.size()>0){
            for (long groupId:allVSignGroupIds){
                count += queryGroupAboutMeUnreadCount(groupId, account);
            }
        }
        VrvLog.d(TAG,"queryForVSignAboutMeUnreadCount(Account account) end! count:"+count);
        return count ;
    }

    public static long queryForStarAboutMeUnreadCount(Account account) throws SQLException{
        VrvLog.d(TAG,"queryForStarAboutMeUnreadCount(Account account) begin!");
        long count = 0 ;
        List<Long> starIds = BuddyDao.queryForStarIds(account);
        if (starIds!=null&&starIds.size()>0){
            for (long starId:starIds){
                count+=querySingleAboutMeUnreadCount(starId, account);
            }
        }
        VrvLog.d(TAG,"queryForStarAboutMeUnreadCount(Account account) end! count:"+count);
        return count;
    }

    public static long queryForVSignStarUnreadCount(Account account) throws SQLException{
        VrvLog.d(TAG,"queryForVSignStarUnreadCount(Account account) begin!");
        long count = 0 ;
        List<Long> allVSignGroupIds = GroupMemberDao.queryAllVSignGroupIds(account);
        List<Long> starIds = BuddyDao.queryForStarIds(account);
        if (allVSignGroupIds!=null&&allVSignGroupIds.size()>0){
            for (long groupId:allVSignGroupIds){
                count+=queryGroupStarUnreadCount(groupId,starIds,account);
            }
        }
        VrvLog.d(TAG,"queryForVSignStarUnreadCount(Account account) end! count:"+count);
        return count;
    }

    public static long queryGroupUnreadCount(long groupId,Account account) throws SQLException{
        VrvLog.d(TAG,"queryGroupUnreadCount(long groupId, Account account) begin!");
        long count = 0 ;
        QueryBuilder<ChatMessage, Integer> qb = getDao(account).queryBuilder();
        qb.setCountOf(true);
        Where<ChatMessage, Integer> where = qb.where();
        where = where.eq("toUserID", groupId)
                .and().eq("status", 4);
        qb.setWhere(where);
        count = getDao(account).countOf(qb.prepare());
        VrvLog.d(TAG,"queryGroupUnreadCount(long groupId, Account account) end!groupId:"+groupId);
        return count ;
    }

    public static long queryGroupAboutMeUnreadCount(long groupId,Account account) throws SQLException{
        VrvLog.d(TAG,"queryGroupAboutMeUnreadCount(long groupId, Account account) begin!");
        long count = 0 ;
        QueryBuilder<ChatMessage, Integer> qb = getDao(account).queryBuilder();
        qb.setCountOf(true);
        Where<ChatMessage, Integer> where = qb.where();
        where = where.eq("toUserID", groupId)
                .and().isNotNull("relatedUsers")
                .and().eq("status", 4);
        qb.setWhere(where);
        count = getDao(account).countOf(qb.prepare());
        VrvLog.d(TAG, "queryGroupAboutMeUnreadCount(long groupId, Account account) end!groupId:" + groupId);
        return count ;
    }

    public static long querySingleAboutMeUnreadCount(long fromUserId,Account account) throws SQLException{
        VrvLog.d(TAG,"querySingleAboutMeUnreadCount(long fromUserId, Account account) begin!");
        long count = 0;
        QueryBuilder<ChatMessage, Integer> qb = getDao(account).queryBuilder();
        qb.setCountOf(true);
        Where<ChatMessage, Integer> where = qb.where();
        where = where.eq("fromUserID", fromUserId)
                .and().isNotNull("relatedUsers")
                .and().eq("status",4);
        qb.setWhere(where);
        count = getDao(account).countOf(qb.prepare());
        VrvLog.d(TAG,"querySingleAboutMeUnreadCount(long fromUserId, Account account) end!fromUserId:"+fromUserId);
        return count ;
    }

    public static long queryGroupStarUnreadCount(long groupId,List<Long> starIds,Account account) throws SQLException{
        VrvLog.d(TAG,"queryGroupStarUnreadCount(long groupId, List<Long> starIds, Account account) begin!");
        long count = 0 ;
        QueryBuilder<ChatMessage, Integer> qb = getDao(account).queryBuilder();
        qb.setCountOf(true);
        Where<ChatMessage, Integer> where = qb.where();
        where = where.eq("toUserID", groupId)
                .and().in("fromUserID", starIds)
                .and().eq("status", 4);
        qb.setWhere(where);
        count = getDao(account).countOf(qb.prepare());
        VrvLog.d(TAG, "queryGroupStarUnreadCount(long groupId, List<Long> starIds, Account account) end!groupId:" + groupId);
        return count ;
    }

    /**查询单个用户所有未读，包括标星好友，V标好友，普通好友，群
     * @throws SQLException */
    public static long queryForAccountUnreadCount(Account account) throws SQLException {
        Log.v(TAG,"queryForStarUnreadCount(Account account)--");
        return queryForUnreadCount(account);
    }

    public static synchronized void updateMsgToRead(long buddyID) throws SQLException {

        Receipt receipt =new Receipt() ;
        receipt.getReceiptMsgs(buddyID) ;

        UpdateBuilder<ChatMessage, Integer> ub = getDao().updateBuilder();
        Where<ChatMessage, Integer> where = ub.where();
        where = configWhere(buddyID, where);
        if (where != null) {
            where = where.and().eq("status", 4);
            ub.setWhere(where);
            ub.updateColumnValue("status", 1);
            getDao().update(ub.prepare());
        }

        ConversationDao.updateUnread(buddyID, 0);

        receipt.exeReceiptBack();
        
    }

    public static synchronized void updateMsgStatus(long localID, byte status) throws SQLException {
        UpdateBuilder<ChatMessage, Integer> ub = getDao().updateBuilder();
        long userID = IMApp.getApp().getUserID();
        Where<ChatMessage, Integer> where = ub.where();
        where = where.eq("userID", userID).and().eq("_id", localID);
        ub.setWhere(where);
        ub.updateColumnValue("status", status);
        getDao().update(ub.prepare());
    }

    public static void updateMsgLastMsgID(int localID, long lastID) throws SQLException {
        UpdateBuilder<ChatMessage, Integer> ub = getDao().updateBuilder();
        long userID = IMApp.getApp().getUserID();
        Where<ChatMessage, Integer> where = ub.where();
        where = where.eq("userID", userID).and().eq("_id", localID);
        ub.setWhere(where);
        ub.updateColumnValue("lastMsgID", lastID);
        getDao().update(ub.prepare());
    }

    public static void updateMsgType() throws SQLException {
        UpdateBuilder<ChatMessage, Integer> ub = getDao().updateBuilder();
        long userID = IMApp.getApp().getUserID();
        Where<ChatMessage, Integer> where = ub.where();
        where = where.eq("userID", userID).and().eq("msgType", 1);
        ub.setWhere(where);
        ub.updateColumnValue("msgType", 2);
        getDao().update(ub.prepare());
    }

    public static Where<ChatMessage, Integer> configWhere(long fromUserID, Where<ChatMessage, Integer> where)
            throws SQLException {
        return configWhere(fromUserID, where, false) ;
    }

    /** 根据好友ID判断是群、用户还是非法，并配置对应的查询条件.
     * @throws SQLException */
    public static Where<ChatMessage, Integer> configWhere(long fromUserID, Where<ChatMessage, Integer> where,boolean isAll)
            throws SQLException {
        BuddyShow bs = BuddyShowDao.queryForUserID(fromUserID);
        if (bs != null) {
            if (bs.isGroup()) {
                configGroupWhere(fromUserID,where,isAll);
            } else if (bs.isUser()
                    || bs.isComputer()) {
                configUserWhere(fromUserID,where,isAll);
            } else {
                ImLog.e(TAG,"非群，非用户，查询失败");
                where = null;
            }
        }else {

            if (BuddyUtils.isGroup(fromUserID)) {
                //数据库可能已经没有该群,但依然可以取到该群的消息
                configGroupWhere(fromUserID,where,isAll);
            }else {
                configUserWhere(fromUserID,where,isAll);
            }

        }
        return where;
    }

    /**
     * 群
     * @param fromUserID
     * @param where
     * @return
     * @throws SQLException
     */
    public static Where<ChatMessage, Integer> configGroupWhere(long fromUserID,Where<ChatMessage, Integer> where,boolean isAll) throws SQLException {

        long userID = IMApp.getApp().getUserID();
        where.and(where.eq("toUserID", fromUserID), where.eq("userID", userID));
        if (!isAll) {
            where.and().ne("status", 8).and().isNotNull("body");
        }
        return where ;
    }

    /**
     * 单聊
     * @param fromUserID
     * @param where
     * @return
     * @throws SQLException
     */
    public static Where<ChatMessage, Integer> configUserWhere(long fromUserID,Where<ChatMessage, Integer> where,boolean isAll) throws SQLException {

        long userID = IMApp.getApp().getUserID();
        where.and(where.or(where.and(where.eq("toUserID", userID),
                where.eq("fromUserID", fromUserID)), where.and(where.eq("toUserID", fromUserID),
                where.eq("fromUserID", userID))), where.eq("userID", userID));

        if (!isAll) {
            where.and().ne("status", 8).and().isNotNull("body");
        }

        return where ;
    }

    /**
     * 单聊
     * @param toUserId
     * @param where
     * @return
     * @throws SQLException
     */
    public static Where<ChatMessage, Integer> configUserWhereToUserId(long toUserId,Where<ChatMessage, Integer> where,boolean isAll) throws SQLException {

        where.eq("userID", toUserId);


        if (!isAll) {
            where.and().ne("status", 8).and().isNotNull("body");
        }

        return where ;
    }

    public static void updateAllMessageToRead() throws SQLException {
        UpdateBuilder<ChatMessage, Integer> ub = getDao().updateBuilder();
        Where<ChatMessage, Integer> where = ub.where();
        ub.setWhere(where.eq("status", 4));
        ub.updateColumnValue("status", 1);
        getDao().update(ub.prepare());
    }

    public static void saveDraftMessage(ChatMessage msg) throws SQLException {
        if (msg != null) {
            VrvLog.e(TAG, "savesDraft msg == " + msg);

            ChatMessage has = getDraftMessage(msg.getBuddyID());
            if (has != null) {
                delete(has);
            }
            getDao().create(msg);

            ConversationDao.updateMsg(msg);
        }
    }

    public static ChatMessage getDraftMessage(long buddyID) throws SQLException {
        QueryBuilder<ChatMessage, Integer> qb = getDao().queryBuilder();
        Where<ChatMessage, Integer> where = qb.where();
        where = where.eq("toUserID", buddyID).and().eq("status", 127);

        qb.setWhere(where);
        List<ChatMessage> list = getDao().query(qb.prepare());
        ChatMessage msg = null;
        if (list != null && list.size() > 0) {
            msg = list.remove(list.size() - 1);
            VrvLog.e(TAG,"getDraft msg == " + msg);

            if (list.size() > 0) {
                getDao().delete(list);
            }
        }

        return msg;
    }

    public static void deleteDraftMessage(long buddyID) throws SQLException {
        DeleteBuilder<ChatMessage, Integer> qb = getDao().deleteBuilder();
        Where<ChatMessage, Integer> where = qb.where();
        where = where.eq("toUserID", buddyID).and().eq("status", 127);

        qb.setWhere(where);
        getDao().delete(qb.prepare());
    }

    public static void deleteHintMessage(long buddyID) throws SQLException {
        DeleteBuilder<ChatMessage, Integer> qb = getDao().deleteBuilder();
        Where<ChatMessage, Integer> where = qb.where();
        where = where.eq("toUserID", buddyID).and().eq("msgType", (byte) 8);

        qb.setWhere(where);
        getDao().delete(qb.prepare());
    }

    //按本地id获取一条未读消息
    public static ChatMessage querySingleMsg(Account account, long msgId) throws SQLException {

        if (getDao(account) == null)
            return null;

        QueryBuilder<ChatMessage, Integer> qb = getDao(account).queryBuilder();

        Where<ChatMessage, Integer> where = qb.where();
        where = where.eq("userID", account.getUserID())
                .and()
                .eq("status", 4)
                .and()
                .eq("_id", msgId);

        qb.setWhere(where);
        List<ChatMessage> list = getDao().query(qb.prepare());
        ChatMessage ret = null;
        if (list != null && list.size() > 0) {
            ret = list.remove(list.size() - 1);
            if (list.size() > 0) {
                getDao().delete(list);
            }
        }
        return ret;
    }

// "%"+ account.getUserID()+"%" 按子串匹配，可能匹配到包含该数字的其他id
    public static ChatMessage getAboutMeMsg(Account account,long msgId) throws SQLException {
        if (getDao(account) == null)
            return null;
        QueryBuilder<ChatMessage, Integer> qb = getDao(account).queryBuilder();

        Where<ChatMessage, Integer> where = qb.where() ;
        where = where.eq("_id",msgId)
                .and()
        .like("relatedUsers", "%" + account.getUserID()+"%")
        .and()
        .eq("status", 4);
        qb.setWhere(where);

        List<ChatMessage> list = getDao().query(qb.prepare());
        ChatMessage ret = null;

        if (list != null && list.size() > 0) {
            ret = list.remove(list.size() - 1);

            if (list.size() > 0) {
                getDao().delete(list);
            }
        }
        return ret;
    }

    //删除今天零点到指定时间之间的消息
    public static void deleteMessageByTime(long fromUserID,long time) throws SQLException{
        DeleteBuilder<ChatMessage,Integer> db = getDao().deleteBuilder();
        Where<ChatMessage,Integer> where = db.where();
        where = configWhere(fromUserID,where,true)
                .and();
        where = where.between("time",getTodayStartTime(),time);
        db.setWhere(where);
        getDao().delete(db.prepare());
    }

    public static void revokeMessage(ChatMessage message){
        VrvLog.d(TAG,"revokeMessage(ChatMessage message) begin!");
        if (message!=null&&message.getMsgType() ==18){
            try{
                long messageID = message.getMsgProp().getMessageID();
                DeleteBuilder<ChatMessage,Integer> db =  getDao().deleteBuilder();
                Where<ChatMessage,Integer> where = db.where();
                where = where.eq("msgID",messageID);
                db.setWhere(where);
                getDao().delete(db.prepare());
            }catch (Exception e){
                VrvLog.e(TAG,"revokeMessage(ChatMessage message) failed!",e);
            }
        }
        VrvLog.d(TAG,"revokeMessage(ChatMessage message) end! message:"+message);
    }

    public static long queryLastMsgID(long toUserID){
        VrvLog.d(TAG,"queryLastMsgID(long toUserID) begin! toUserID:"+toUserID);
        long msgID = 0;
        try {
            BuddyShow bs = BuddyShowDao.queryForUserID(toUserID);
            QueryBuilder<ChatMessage,Integer> qb = getDao().queryBuilder();
            Where<ChatMessage,Integer> where = qb.where();
            if (bs.isGroup()){
                where.eq("userID",IMApp.getApp().getUserID())
                        .and()
                        .eq("toUserID",toUserID);
            }else{
                where.eq("userID",IMApp.getApp().getUserID())
                        .and().eq("fromUserID",toUserID);
            }
            qb.orderBy("time",false);
            qb.limit(1);
            List<ChatMessage> list = getDao().query(qb.prepare());
            if (list!=null&&list.size()>0){
                msgID = list.get(0).getMsgID();
            }
        }catch (Exception e){
            VrvLog.e(TAG,"queryLastMsgID(long fromUserID) failed!",e);
        }
        VrvLog.d(TAG,"queryLastMsgID(long fromUserID) end! msgID:"+msgID);
        return msgID;
    }

    private static long getTodayStartTime(){
        Calendar todayStart = Calendar.getInstance();
        todayStart.set(Calendar.HOUR_OF_DAY, 0);
        todayStart.set(Calendar.MINUTE, 0);
        todayStart.set(Calendar.SECOND, 0);
        todayStart.set(Calendar.MILLISECOND, 0);
        return todayStart.getTime().getTime();
    }

    //获取【我分配的】消息列表
    public static List<ChatMessage> getMyTaskDispatchMessages(long fromUserID) throws SQLException{
        QueryBuilder<ChatMessage,Integer> qb = getDao().queryBuilder();
        Where<ChatMessage, Integer> where = qb.where().isNotNull("timeTask").and().eq("fromUserID", fromUserID)
                .and().eq("isFinish", "0").and().eq("isTask", "1");

        qb.setWhere(where);
        qb.orderBy("time", false);
        qb.limit(Long.valueOf(30L));

        List<ChatMessage> list = getDao().query(qb.prepare());

        for (ChatMessage m : list){VrvLog.i(TAG, "MyTask,getMyDispatchMessages:"+m.getLocalID());}

        return list;
    }

    //获取【我执行的】消息列表
    public static List<ChatMessage> getMyTaskFinishedMessages(long userID) throws SQLException{
        QueryBuilder<ChatMessage,Integer> qb_send = getDao().queryBuilder();
        Where<ChatMessage, Integer> where_send = qb_send.where().isNotNull("timeTask").and().eq("fromUserID", userID)
                .and().eq("isFinish", "1").and().eq("isTask","1");

        qb_send.setWhere(where_send);
        qb_send.orderBy("time", false);
        qb_send.limit(Long.valueOf(30L));
        List<ChatMessage> list_send = getDao().query(qb_send.prepare());



        QueryBuilder<ChatMessage,Integer> qb = getDao().queryBuilder();
        Where<ChatMessage, Integer> where = qb.where().isNotNull("timeTask").and().eq("toUserID", userID)
                .and().eq("isFinish", "1").and().eq("isTask", "1");

        qb.setWhere(where);
        qb.orderBy("time", true);
        qb.limit(Long.valueOf(30L));
        List<ChatMessage> list = getDao().query(qb.prepare());

        //add @userID中包含自己的任务
        qb.clear();
        qb = getDao().queryBuilder();
        where.clear();
        where = qb.where().isNotNull("timeTask").and().isNotNull("relatedUsers")
                .and().eq("isFinish", "1").and()
                .eq("isTask", "1");
        qb.setWhere(where);
        qb.orderBy("time", true);
        qb.limit(Long.valueOf(30L));
        List<ChatMessage> list2 = getDao().query(qb.prepare());
        List<ChatMessage> temp = new ArrayList<ChatMessage>();
        for (ChatMessage c : list2) {
            if (c.getRelatedUsers().size() == 1) {
                long id = c.getRelatedUsers().get(0);
                if (GroupJudgeUtil_new.isUser(id)){
                    if ( id == userID){
                        temp.add(c);
                    }
                }else {
                    List<BuddyShow> bs = GroupMemberDao.getAll(id);
                    for (BuddyShow b : bs) {
                        if (b.getSelfID() == userID) {
                            temp.add(c);
                            break;
                        }
                    }
                }

            } else {
                if (c.getRelatedUsers().contains(userID)) {
                    temp.add(c);
                }
            }
        }
        list.addAll(temp);

        List<ChatMessage> list_all = null;
        List<ChatMessage> list_min = null;
        if (list_send.size() > list.size()){
            list_all = list_send;
            list_min = list;
        }else{
            list_all = list;
            list_min = list_send;
        }
        //具有相同timeTask的去除
        if (list_all.size()>=1){
            list_all.addAll(list_min);
            for (int i =0;i < list_all.size();i++){
                for (int j = list_all.size()-1; j > i;j--){
                    if (TextUtils.equals(list_all.get(i).getTimeTask(), list_all.get(j).getTimeTask())){
                        list_all.remove(j);
                    }
                }
            }
        }

        return list_all;

    }

    //获取【我接收的】消息列表
    public static  List<ChatMessage> getMyTaskReceiveMessages(long toUserID) throws SQLException{
        QueryBuilder<ChatMessage,Integer> qb = getDao().queryBuilder();
        Where<ChatMessage, Integer> where = qb.where().isNotNull("timeTask").and().eq("toUserID", toUserID)
                .and().eq("isFinish", "0").and().eq("isTask","1");

        qb.setWhere(where);
        qb.orderBy("time", false);
        qb.limit(Long.valueOf(30L));

        List<ChatMessage> list = getDao().query(qb.prepare());
        //add @userID中包含自己的任务
        qb.clear() ;
        qb = getDao().queryBuilder() ;
        where.clear() ;
        where = qb.where().isNotNull("timeTask").and().isNotNull("relatedUsers")
                .and().eq("isFinish", "0").and()
                .eq("isTask","1");
        qb.setWhere(where);
        qb.orderBy("time",true) ;
        qb.limit(Long.valueOf(30L));
        List<ChatMessage> list2 = getDao().query(qb.prepare());
        List<ChatMessage> temp = new ArrayList<ChatMessage>() ;
        for(ChatMessage c : list2) {
            if (c.getRelatedUsers().size() == 1){
                long id = c.getRelatedUsers().get(0);
                if (GroupJudgeUtil_new.isUser(id)){
                    if ( id == toUserID){
                        temp.add(c);
                    }
                }else {
                    List<BuddyShow> bs = GroupMemberDao.getAll(id);
                    for (BuddyShow b : bs) {
                        if (b.getSelfID() == toUserID) {
                            temp.add(c);
                            break;
                        }
                    }
                }
            }else {
                if (c.getRelatedUsers().contains(toUserID)) {
                    temp.add(c);
                }
            }
        }

        list.addAll(temp) ;

        for (ChatMessage m : list){VrvLog.i(TAG, "MyTask,getMyReceiveMessages:"+m.getLocalID());}

        return list;
    }

    //获取【某条消息详情】消息列表
    public static List<ChatMessage> getMyTaskMessageDetail(String timeTask) throws SQLException{
        QueryBuilder<ChatMessage,Integer> qb = getDao().queryBuilder();
        Where<ChatMessage, Integer> where = qb.where().eq("timeTask", timeTask);
        qb.setWhere(where);
        qb.orderBy("time",true);
        qb.limit(Long.valueOf(30L));

        List<ChatMessage> list = getDao().query(qb.prepare());

        for (ChatMessage m : list){VrvLog.i(TAG, "MyTask,getMyTaskMessageDetail:"+m.getLocalID());}

        return list;
    }


    private static List<ChatMessage> getMyTaskMessageLastContent(List<ChatMessage> mChatMessages) throws SQLException {

        List<ChatMessage> list = new ArrayList<ChatMessage>();

        QueryBuilder<ChatMessage,Integer> qb = getDao().queryBuilder();
        Where<ChatMessage,Integer> where = qb.where();
        for (ChatMessage m : mChatMessages){
            qb.clear();
            where.clear();
            where = where.eq("timeTask",m.getTimeTask());
            qb.setWhere(where);
            qb.orderBy("time", false);

            List<ChatMessage> temp = getDao().query(qb.prepare());
            if (temp!=null && !temp.isEmpty() && temp.get(0)!=null){
                VrvLog.i(TAG, "MyTask,getMyTaskMessageLastContent:"+temp.get(0).getLocalID());
                list.add(temp.get(0));
            }
        }
        return list;
    }

    public static MyTaskMessage getMyTaskDispatchMessagesConv(long fromUserID)throws SQLException{
        List<ChatMessage> tempList = getMyTaskDispatchMessages(fromUserID);

        MyTaskMessage myTaskMessage = new MyTaskMessage();
        myTaskMessage.setMessages(tempList);

        return myTaskMessage;
    }

    public static MyTaskMessage getMyTaskFinishedMessagesConv(long userID)throws SQLException{
        List<ChatMessage> tempList = getMyTaskFinishedMessages(userID);

        MyTaskMessage myTaskMessage = null;
        myTaskMessage = new MyTaskMessage();
        myTaskMessage.setMessages(tempList);

        return myTaskMessage;
    }

    public static MyTaskMessage getMyTaskReceiveMessagesConv(long toUserID)throws SQLException{
        List<ChatMessage> tempList = getMyTaskReceiveMessages(toUserID);

        MyTaskMessage myTaskMessage = new MyTaskMessage();
        myTaskMessage.setMessages(tempList);

        return myTaskMessage;
    }

    public static ChatMessage getMyTaskCreate(String timeTask){
        try {
            QueryBuilder<ChatMessage,Integer> qb = getDao().queryBuilder();
            Where<ChatMessage,Integer> where = qb.where().eq("timeTask",timeTask)
                    .and()
                    .eq("isTask","1");

            qb.setWhere(where);

            List<ChatMessage> list = getDao().query(qb.prepare());
            if (list != null && list.size() > 0) {
                VrvLog.i(TAG,"MyTask,getCreateTaskByTime:"+list.get(0).getLocalID());
                return list.get(0);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return null;
    }


    static class Receipt{
        List<ChatMessage> unReadMessages = null ;
        long buddyID ;
        boolean isGroup = false ;

        public void getReceiptMsgs(long buddyID){
            this.buddyID = buddyID ;
            try {
                QueryBuilder<ChatMessage, Integer> queryBuilder = getDao().queryBuilder();

                Where<ChatMessage, Integer> where = queryBuilder.where();
                where = configWhere(buddyID, where);
                if (where != null) {

                    where = where.and().eq("status", 4);

                    queryBuilder.setWhere(where);

                    unReadMessages = getDao().query(queryBuilder.prepare());


                    BuddyShow bs = BuddyShowDao.queryForUserID(buddyID);
                    if (bs != null) {
                        if (bs.isGroup()) {
                            isGroup = true ;
                        } else if (bs.isUser()
                                || bs.isComputer()) {
                            isGroup = false ;
                        }
                    } else {
                        if (BuddyUtils.isGroup(buddyID)) {
                            isGroup = true ;
                        }else {
                            isGroup = false ;
                        }
                    }


                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        public void sendReceiptBack(ChatMessage un,String buddyName){
            try {
                String s = TextUtils.isEmpty(buddyName)?BuddyShowDao.getBuddyName(un.getFromUserID()):buddyName;
                MessageProperties messageProperties = new MessageProperties("");
                messageProperties.setOperUser(AccountDao.getSelf().getBuddyName());
                messageProperties.setUsersInfo(s);
                //处理群
                boolean allCanSee = false;
                if (isGroup){
                    ChatStatus.weakHintUserId=un.getFromUserID();
                    if (un.getMsgProp().getReceiptAll() != null && un.getMsgProp().getReceiptAll().equals("1")){
                        allCanSee = true;
                    }
                }
                //发送前将input设置显示
                Global.chatActivity.mChatInputControl.setString(AccountDao.getSelf().getBuddyName() +
                        IMApp.getApp().getString(R.string.already_read));

                Global.chatActivity.mChatInputControl.sendWeakMessage
                        (allCanSee, (byte) 4,messageProperties);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        public void sendSharkBack(ChatMessage un,String buddyName){
            try {
                String s = TextUtils.isEmpty(buddyName)?BuddyShowDao.getBuddyName(un.getFromUserID()):buddyName;
                MessageProperties messageProperties = new MessageProperties("");
                messageProperties.setOperUser(AccountDao.getSelf().getBuddyName());
                messageProperties.setUsersInfo(s);
                //处理群
                boolean allCanSee = false ;
                if (isGroup) {
                    ChatStatus.weakHintUserId = un.getFromUserID();
                    if (un.getMsgProp().getReceiptAll() != null && un.getMsgProp().getReceiptAll().equals("1")) {
                        allCanSee = true;
                    }
                }
                //发送前将input设置显示
                Global.chatActivity.mChatInputControl.setString(AccountDao.getSelf().getBuddyName() +
                        IMApp.getApp().getString(R.string.receipt_shark_from)) ;

                Global.chatActivity.mChatInputControl.sendWeakMessage(allCanSee, (byte) 6,messageProperties);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        public void exeReceiptBack(){
            try {

                if (unReadMessages!=null){

                    VrvLog.i(TAG,"未读消息数目："+unReadMessages.size());

                    if (!isGroup) {
                        VrvLog.i(TAG,"阅后回执,非群");
                        for (ChatMessage un : unReadMessages) {
                            if (un.getFromUserID() == 0
                                    || !un.isReceipt()
                                     || TextUtils.isEmpty(un.getBody())){
                                continue;
                            }
                            String buddyName = BuddyShowDao.getBuddyName(buddyID);
                            if (un.getTaskBody().getBody().contains(CmdExpressions.CmdEmoEnum.FLASH.getCode())){
                                sendSharkBack(un, buddyName);
                            }else {
                                sendReceiptBack(un, buddyName);
                            }
                        }
                    }else {

                        VrvLog.i(TAG,"阅后回执,群");
                        for (ChatMessage un : unReadMessages) {
                            if (un.getFromUserID() == 0
                                    || !un.isReceipt()
                                    || TextUtils.isEmpty(un.getBody())){
                                continue;
                            }
                            //1、群聊，@所有人且采用阅后回执，所有群成员均能收到回执消息
                            if (un.getRelatedUsers() != null && un.getRelatedUsers().size() != 0) {
                                //2、群聊，@某人且采用阅后回执，对应的人才能收到回执消息
                                if (un.getRelatedUsers() != null && un.getRelatedUsers().size() == 1&& !un.getRelatedUsers().contains(IMApp.getApp().getUserID())) {
                                    VrvLog.i(TAG, "阅后回执,群2, relatedUsers:" + un.getRelatedUsers());
                                    //判断自己是否对应的人
                                    List<BuddyShow> bs = GroupMemberDao.getAll(un.getRelatedUsers().get(0));
                                    for (BuddyShow b : bs) {
                                        if (b.getSelfID() == IMApp.getApp().getUserID()) {
                                            if (un.getTaskBody().getBody().contains(CmdExpressions.CmdEmoEnum.FLASH.getCode())) {
                                                //震动回执
                                                sendSharkBack(un, null);
                                            }else {
                                                //阅后回执
                                                sendReceiptBack(un, null);
                                            }
                                        }
                                    }
                                } else if (un.getRelatedUsers() != null && un.getRelatedUsers().size() > 0 && un.getRelatedUsers().contains(un.getToUserID())) {
                                    //3、群聊，至少@2人且采用阅后回执，被@的人能收到回执消息
                                    VrvLog.i(TAG, "阅后回执,群3, relatedUsers:" + un.getRelatedUsers());
                                    if (un.getTaskBody().getBody().contains(CmdExpressions.CmdEmoEnum.FLASH.getCode())) {
                                        //震动回执
                                        sendSharkBack(un, null);
                                    }else {
                                        //阅后回执
                                        sendReceiptBack(un, null);
                                    }

                                } else if (un.getRelatedUsers() != null && un.getRelatedUsers().size() > 0 && un.getRelatedUsers().contains(IMApp.getApp().getUserID())) {
                                    //4、群聊，至少@2人且采用阅后回执，未被@的人不发回执消息
                                    VrvLog.i(TAG, "阅后回执,群4, relatedUsers:" + un.getRelatedUsers());
                                    if (un.getTaskBody().getBody().contains(CmdExpressions.CmdEmoEnum.FLASH.getCode())) {
                                        //震动回执
                                        sendSharkBack(un, null);
                                    }else {
                                        //阅后回执
                                        sendReceiptBack(un, null);
                                    }
                                }
                            } else {
                                VrvLog.i(TAG, "阅后回执,群1,relatedUsers == null");
                                if (un.getTaskBody().getBody().contains(CmdExpressions.CmdEmoEnum.FLASH.getCode())) {
                                    //震动回执
                                    sendSharkBack(un, null);
                                }else {
                                    //阅后回执
                                    sendReceiptBack(un, null);
                                }
                            }
                        }
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }
    

}
