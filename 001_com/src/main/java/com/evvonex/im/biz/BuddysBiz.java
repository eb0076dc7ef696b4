/*
 * Keeps the local contact tables in step with the server and runs the app's contact operations:
 * the paged buddy sync, search, add-buddy requests and replies, edit or delete of a buddy, user
 * lookups and online state. Each public entry point wraps a BuddysNet call in a ThriftMethon, gets
 * a SessionTicket from getSession(), writes the reply through the DAO classes and reports to the
 * caller's IMHandler through a Message or parseResult. Buddies the server drops move into the
 * stranger (SmallBuddy) table, and page stamps in StampPageDao record which pages are current.
 * parseSearchResult and searchUserInfo share the static searchBuddys list under the class lock.
 */
package com.evvonex.im.biz;

import android.os.Bundle;
import android.os.Message;

import com.evvonex.im.IMApp;
import com.evvonex.im.ThriftMethon;
import com.evvonex.im.database.Buddy;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.EntAppInfo;
import com.evvonex.im.database.Enterprise;
import com.evvonex.im.database.Group;
import com.evvonex.im.database.ReqVerifybox;
import com.evvonex.im.database.SmallBuddy;
import com.evvonex.im.database.dao.BuddyDao;
import com.evvonex.im.database.dao.BuddyShowDao;
import com.evvonex.im.database.dao.ConversationDao;
import com.evvonex.im.database.dao.EntAppInfoDao;
import com.evvonex.im.database.dao.EntServerHostDao;
import com.evvonex.im.database.dao.ReqVerifyboxDao;
import com.evvonex.im.database.dao.SmallBuddyDao;
import com.evvonex.im.database.dao.StampPageDao;
import com.evvonex.im.net.BuddysNet;
import com.evvonex.im.net.EntPlatformNet;
import com.evvonex.im.net.LoginNet;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.net.handler.MessageCode;
import com.evvonex.im.service.EnterpriseBean;
import com.evvonex.im.service.GroupInfo;
import com.evvonex.im.service.PersonalDataSwitch;
import com.evvonex.im.service.RequestBuddyBean;
import com.evvonex.im.service.ResponseBuddyBean;
import com.evvonex.im.service.SmallEntAppInfo;
import com.evvonex.im.service.SmallUserBean;
import com.evvonex.im.service.TinyUserBean;
import com.evvonex.im.thrift.CommonDataResult;
import com.evvonex.im.thrift.CommonSettingServerResult;
import com.evvonex.im.thrift.GetAppInfoResult;
import com.evvonex.im.thrift.GetBuddyOnlineResult;
import com.evvonex.im.thrift.GetBuddyResult;
import com.evvonex.im.thrift.GetUserResult;
import com.evvonex.im.thrift.OnlineBean;
import com.evvonex.im.thrift.OnlineState;
import com.evvonex.im.thrift.OperateBuddyBean;
import com.evvonex.im.thrift.PersonDataSwitchParam;
import com.evvonex.im.thrift.SearchResult;
import com.evvonex.im.thrift.SessionTicket;
import com.evvonex.im.thrift.SimpleSearchParam;
import com.evvonex.im.thrift.orgGroupInfo;
import com.evvonex.im.thrift.orgUserInfo;
import com.evvonex.im.utils.BuddyUtils;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.vo.OnlineType;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 更新用户列表业务逻辑.
 */
public class BuddysBiz extends AbstractBiz {
    /**
     * Used as the log tag and as the prefix of each ThriftMethon name, in the form
     * "BuddysBiz@method".
     */
    private static final String TAG = BuddysBiz.class.getSimpleName();

    /**
     * 更新用户列表的ID
     */
    public static void checkBuddysID(List<Long> buddys) {
        // Runs doCheckBuddysID inside a ThriftMethon. Every exception is logged and passed to
        // doException with a new IMHandler, so no caller-supplied handler is told about failures.
        ThriftMethon checkBuddysID_ThriftMethon = new ThriftMethon(256, TAG
                + "@checkBuddysID") {
            @Override
            public void run() {
                try {
                    doCheckBuddysID(buddys);
                } catch (Exception e) {
                    doException(new IMHandler(), e, TAG + "@checkBuddysID", false);
                    e.printStackTrace();
                }
            }
        };
        checkBuddysID_ThriftMethon.execute();
    }

    /**
     * Walks the per-page stamps the server reported. Only pages whose stamp differs from the
     * stored one are fetched. The fetched page replaces the local buddies for that page, per-buddy
     * switches and app or enterprise details are pulled, and buddies missing from the reply become
     * strangers. Element i of the list is page i+1, and the session is fetched once here and again
     * only before each app lookup.
     */
    protected static void doCheckBuddysID(List<Long> buddystamps) throws Exception {
        ImLog.d(TAG, "checkBuddysID  同步检查处理");
        SessionTicket mSessionTicket = getSession();
        // Page numbering is 1-based and moves with the index. For stamps [s1, s2, s3] the pages
        // checked are 1, 2 and 3.
        int buddyPageSize = buddystamps.size();
        short page = 1;
        for (int i = 0; i < buddyPageSize; i++, page++) {
            long stamp = buddystamps.get(i);
            // StampPageDao decides freshness from the stored stamp for PAGEKEY_BUDDYS_ID and this
            // page. An unchanged page is skipped, with no network call and no local change.
            if (StampPageDao.needToUpdate(Global.PAGEKEY_BUDDYS_ID, page, stamp)) {
                ImLog.d(TAG, "getBuddy  page == " + page);
                GetBuddyResult ret = BuddysNet.getBuddy(mSessionTicket, page);
                ImLog.d(TAG, "getBuddy  ret == " + ret);
                // isDone controls whether the new stamp is saved. It stays true when the server
                // sends no buddies for the page, and becomes the result of the database write when
                // it does, so a failed write leaves the old stamp and the page is fetched again
                // next time.
                boolean isDone = true;
                // 首先获取本页本地已有的好友ID
                List<Long> oldBuddy = BuddyDao.queryForPage(page);
                // When the reply has no buddy list, oldBuddy is left whole, and every local buddy
                // of this page is turned into a stranger further down.
                if (ret.isSetTub()) {
                    List<TinyUserBean> list = ret.getTub();
                    if (list != null && list.size() > 0) {
                        isDone = false;
                        // mixTinyUB2Buddy also removes each returned ID from oldBuddy. oldBuddy
                        // must therefore be read before this call, and afterwards it holds only
                        // the IDs the server no longer lists.
                        List<Buddy> buddys = mixTinyUB2Buddy(list, oldBuddy);
                        VrvLog.e(TAG, "old buddys == " + oldBuddy);
                        if (buddys != null && buddys.size() > 0) {
                            // The result of the write decides isDone, and so whether the page
                            // stamp below is saved.
                            isDone = BuddyDao.insertOrUpdate(buddys);
                            // Collects enterprise IDs of buddies hosted on other servers, so their
                            // enterprise images can be fetched in one call after the loop.
                            List<Long> entIDs = new ArrayList<Long>();
                            for (Buddy buddy : buddys) {
                                long uid = buddy.getSelfID();
                                // 获取设置的对象关系类型。
                                UserSetBiz.getUserToTargetSwitch(uid, (byte) 2, new IMHandler());
                                // 获取勿扰模式
                                UserSetBiz.getUserToTargetSwitch(uid, (byte) 1, new IMHandler());
                                // 不在本服务器的用户，收集其企业ID
                                if (BuddyUtils.isNotOnMyServer(uid)) {
                                    // An enterprise is queued only when EntServerHostDao has no
                                    // host entry for it, so known enterprises are not requested
                                    // again.
                                    long eid = BuddyUtils.getUserEntID(uid);
                                    if (EntServerHostDao.getByEntID(eid) == null) {
                                        entIDs.add(eid);
                                    }
                                }
                                // app.
                                if (BuddyUtils.isApp(uid)) {
                                    // The session is fetched again before each app lookup instead
                                    // of reusing the one taken at the start of the method.
                                    mSessionTicket = getSession();
                                    GetAppInfoResult appRet = EntPlatformNet.getAppInfo(mSessionTicket, uid);
                                    if (appRet.getCode() == 0) {
                                        // A database error while saving one app is caught here, so
                                        // it does not abort the sync of the other buddies or the
                                        // stamp handling for the page.
                                        try {
                                            SmallEntAppInfo info = appRet.getApp();
                                            EntAppInfo app = EntAppInfoDao.queryAppID(info.getAppID());
                                            if (app == null) {
                                                app = new EntAppInfo(info);
                                            } else {
                                                app.update(info);
                                            }
                                            EntAppInfoDao.insertOrUpdate(app);
                                        } catch (SQLException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                            }
                            // Skips the enterprise request when every remote buddy's enterprise is
                            // already known or there were none.
                            if (entIDs.size() > 0) {
                                EntIntersectBiz.doGetEnterpriseImages(entIDs, null);
                            }
                        }
                    }
                }
                // 服务器对应的好友种删除的，本地对应改变成为陌生人。
                if (oldBuddy != null && oldBuddy.size() > 0) {
                    // Example: the local page holds IDs 10, 11 and 12 and the server returns 10
                    // and 12. oldBuddy is then [11], so 11 is deleted as a buddy, its
                    // conversations are removed and it is stored as a stranger. This runs even
                    // when isDone is false.
                    changeBuddyToSmallBuddy(oldBuddy);
                }
                // 保存戳
                if (isDone) {
                    // The server's timestamp is preferred. When it is 0, the stamp from the
                    // incoming list is stored, so needToUpdate sees the page as current next time.
                    if (ret.getTimestamp() != 0) {
                        StampPageDao.updateBuddyPage(page, ret.getTimestamp());
                    } else {
                        StampPageDao.updateBuddyPage(page, stamp);
                    }
                }
            }
        }
    }

    /**
     * Builds Buddy rows from the server's beans and, as a side effect, removes each of their IDs
     * from oldBuddy, which must not be null. Returns null for a null or empty input, which the
     * caller treats as nothing to write.
     */
    private static List<Buddy> mixTinyUB2Buddy(List<TinyUserBean> tubs, List<Long> oldBuddy) {
        List<Buddy> list = null;
        if (tubs != null && tubs.size() > 0) {
            list = new ArrayList<Buddy>(tubs.size());
            for (TinyUserBean tub : tubs) {
                Buddy b = new Buddy(tub);
                // 隐藏状态，不管什么情况状态都改变最后一条消息不提示。
                if (BuddyHideBiz.isHide(b.getBuddyID())) {
                    // The hidden flag is taken from BuddyHideBiz on each sync, so a hidden buddy
                    // keeps status 16 even after the server sends fresh data.
                    b.setStatus((byte) 16);
                }
                list.add(b);
                long bid = b.getBuddyID();
                // Long.valueOf makes remove() drop the element equal to the ID rather than treat
                // the value as a list index.
                if (oldBuddy.contains(bid)) {
                    oldBuddy.remove(Long.valueOf(bid));
                }
            }
        }
        return list;
    }

    /**
     * 好友里删除之后，好友就成了陌生人
     * @param oldBuddy
     * @throws SQLException
     */
    private static void changeBuddyToSmallBuddy(List<Long> oldBuddy) throws SQLException {
        // Copies each still-present local Buddy into a SmallBuddy first. Only then are the buddy
        // rows and the conversations for those IDs deleted and the stranger rows written, because
        // the copy needs the Buddy data before deletion. IDs with no local Buddy row produce no
        // stranger row but still have their conversations deleted.
        if (oldBuddy != null && oldBuddy.size() > 0) {
            List<SmallBuddy> sbs = new ArrayList<SmallBuddy>(oldBuddy.size());
            // The query works from the IDs left over by mixTinyUB2Buddy. Each returned Buddy is
            // converted one to one.
            List<Buddy> buddys = BuddyDao.queryForUserIDs(oldBuddy);
            for (Buddy b : buddys) {
                SmallBuddy sb = new SmallBuddy(b);
                sbs.add(sb);
            }
            // 删除好友
            BuddyDao.delete(buddys);
            // 删除与这个好友的会话信息
            ConversationDao.delete(oldBuddy);
            // 插入至陌生人表
            SmallBuddyDao.insertOrUpdate(sbs);
        }
    }

    /**
     * 根据指定的条件搜索组织架构中的人员或群组列表 简单查询.
     * @param isInset
     *            0=查询本地， 1=查询服务器
     * @param keyword
     */
    public static void simpleSearchBuddy(final byte isInset, final String keyword, final IMHandler handler) {
        // Sends a simple search for keyword with the given scope flag. The reply, or any
        // exception, reaches handler with arg2 SIMPLE_SEARCH_BUDDY.
        ThriftMethon simpleSearchBuddy_ThriftMethon = new ThriftMethon(MessageCode.SIMPLE_SEARCH_BUDDY, TAG
                + "@simpleSearchBuddy") {
            @Override
            public void run() {
                try {
                    SessionTicket mSessionTicket = AbstractBiz.getSession();
                    // isInset is passed to the server unchanged. The Javadoc gives 0 as local and
                    // 1 as server, and this method treats both values the same way.
                    SimpleSearchParam ssp = new SimpleSearchParam(isInset, keyword);
                    ImLog.i(TAG, "simpleSearchBuddy param == " + ssp);
                    SearchResult ret = BuddysNet.simpleSearchBuddy(mSessionTicket, ssp);
                    ImLog.i(TAG, "simpleSearchBuddy ret == " + ret);
                    // parseSearchResult is synchronized, so search replies that arrive at the same
                    // time fill searchBuddys one after another.
                    parseSearchResult(ret, handler);
                } catch (Exception e) {
                    doException(handler, e, TAG + "@simpleSearchBuddy");
                    e.printStackTrace();
                }
            }
        };
        simpleSearchBuddy_ThriftMethon.execute();
    }

    /**
     * One shared result list for parseSearchResult and searchUserInfo. Each successful call clears
     * and refills it, and the handler receives a copy of it.
     */
    private static List<BuddyShow> searchBuddys = new ArrayList<BuddyShow>();

    /**
     * On code 0 it rebuilds searchBuddys in a fixed order: users, groups, enterprises, apps,
     * organisation users, then organisation groups. The handler gets what 0 with a copied list. On
     * any other code it gets what 1 and the parsed error text, and arg1 always carries the raw
     * code.
     */
    public static synchronized void parseSearchResult(SearchResult sr, IMHandler handler) throws SQLException {
        Message msg = Message.obtain();
        int what;
        if (sr.getCode() == 0) {
            // The list is cleared only on success. A failed search leaves the earlier results in
            // place, but that list is not sent.
            searchBuddys.clear();
            // 个人
            if (sr.isSetSub()) {
                List<SmallUserBean> smallUB = sr.getSub();
                mixSmallUB2SmallBuddy(smallUB);
            }
            // 讨论组
            if (sr.isSetGi()) {
                List<GroupInfo> gis = sr.getGi();
                mixGroupInfo2Group(gis);
            }
            // 企业
            if (sr.isSetEb()) {
                List<EnterpriseBean> ebs = sr.getEb();
                mixEntBean2Ent(ebs);
            }
            // app
            if (sr.isSetSeai()) {
                List<SmallEntAppInfo> apps = sr.getSeai();
                mixSmallEntApp2EntApp(apps);
            }
            // 组织架构人员
            if (sr.isSetUsers() && sr.getUsersSize() > 0) {
                List<orgUserInfo> orgUsers = sr.getUsers();
                mixOrgUserInfo2SmallBuddy(orgUsers);
            }
            // 讨论组
            if (sr.isSetGroups() && sr.getGroupsSize() > 0) {
                List<orgGroupInfo> groups = sr.getGroups();
                mixOrgGroupInfo2Group(groups);
            }
            // A copy is sent, so a later search clearing the shared list cannot change the list
            // the handler is reading.
            msg.obj = new ArrayList<BuddyShow>(searchBuddys);
            what = 0;
        } else {
            // The error code is turned into a message through the app's exception handler, and
            // msg.obj carries that result instead of a list.
            msg.obj = IMApp.getApp().getExcpHandler().parseErrorCode(sr.getCode());
            what = 1;
        }
        // arg2 tells receivers which operation this message answers, since several operations may
        // report to the same handler.
        msg.arg1 = sr.getCode();
        msg.arg2 = MessageCode.SIMPLE_SEARCH_BUDDY;
        msg.what = what;
        handler.sendMessage(msg);
    }

    /**
     * Adds each searched user to searchBuddys, preferring the local record (buddy or stranger)
     * over the server's data. Unknown users are first saved as strangers so later lookups find
     * them. The returned list is created but never filled, so it is empty or null.
     */
    private static List<SmallBuddy> mixSmallUB2SmallBuddy(List<SmallUserBean> subs) throws SQLException {
        List<SmallBuddy> list = null;
        if (subs != null && subs.size() > 0) {
            list = new ArrayList<SmallBuddy>(subs.size());
            for (SmallUserBean sub : subs) {
                // The lookup is by user ID alone, so a user who is already a buddy keeps showing
                // as that Buddy row, not as a stranger.
                BuddyShow bs = BuddyShowDao.queryForUserID(sub.getUserID());
                if (bs == null) {
                    SmallBuddy sb = new SmallBuddy(sub);
                    SmallBuddyDao.insertOrUpdate(sb);
                    bs = sb;
                }
                searchBuddys.add(bs);
            }
        }
        return list;
    }

    /**
     * Groups whose ID is unset or 0 are skipped. The others are added as new Group objects and are
     * not saved.
     */
    private static void mixGroupInfo2Group(List<GroupInfo> gis) {
        if (gis != null && gis.size() > 0) {
            for (GroupInfo gi : gis) {
                if (gi.isSetGroupID() && gi.getGroupID() != 0L)
                    searchBuddys.add(new Group(gi));
            }
        }
    }

    /**
     * Enterprises whose ID is unset or 0 are skipped. The others are added to the results without
     * being saved.
     */
    private static void mixEntBean2Ent(List<EnterpriseBean> ebs) {
        if (ebs != null && ebs.size() > 0) {
            for (EnterpriseBean bean : ebs) {
                if (bean.isSetEnterpriseID() && bean.getEnterpriseID() != 0L)
                    searchBuddys.add(new Enterprise(bean));
            }
        }
    }

    /**
     * Apps whose ID is unset or 0 are skipped. The others are wrapped as EntAppInfo for display
     * only, with no database write.
     */
    private static void mixSmallEntApp2EntApp(List<SmallEntAppInfo> apps) {
        if (apps != null && apps.size() > 0) {
            for (SmallEntAppInfo bean : apps) {
                if (bean.isSetAppID() && bean.getAppID() != 0L)
                    searchBuddys.add(new EntAppInfo(bean));
            }
        }
    }

    /**
     * Works like mixSmallUB2SmallBuddy but reads organisation-directory users, whose ID getter is
     * getUserid. Unknown users are saved as strangers, and the returned list is never filled.
     */
    private static List<SmallBuddy> mixOrgUserInfo2SmallBuddy(List<orgUserInfo> subs) throws SQLException {
        List<SmallBuddy> list = null;
        if (subs != null && subs.size() > 0) {
            list = new ArrayList<SmallBuddy>(subs.size());
            for (orgUserInfo sub : subs) {
                BuddyShow bs = BuddyShowDao.queryForUserID(sub.getUserid());
                if (bs == null) {
                    SmallBuddy sb = new SmallBuddy(sub);
                    SmallBuddyDao.insertOrUpdate(sb);
                    bs = sb;
                }
                searchBuddys.add(bs);
            }
        }
        return list;
    }

    /**
     * Organisation groups with an unset or 0 group ID are skipped. The others are added as Group
     * objects built from orgGroupInfo.
     */
    private static void mixOrgGroupInfo2Group(List<orgGroupInfo> gis) {
        if (gis != null && gis.size() > 0) {
            for (orgGroupInfo gi : gis) {
                if (gi.isSetGroupid() && gi.getGroupid() != 0L)
                    searchBuddys.add(new Group(gi));
            }
        }
    }

    /**
     * 获取用户设置“添加好友”的要求.
     * @param uid
     *            目标用户或群组id (本地ID)
     * @param handler
     *            返回结果
     */
    public static void getAddReqBuddyCondition(final long uid, final IMHandler handler) {
        // Asks the server for the target's add-buddy switch (switch type 4). On success the
        // handler gets what 0 with the value as a Byte in obj. On failure the code goes through
        // handler.parseResult.
        ThriftMethon Thrift = new ThriftMethon(MessageCode.ADD_BUDDY_REQ_CONDITION, TAG
                + "@getAddReqBuddyCondition") {
            @Override
            public void run() {
                try {
                    SessionTicket mSessionTicket = AbstractBiz.getSession();
                    PersonDataSwitchParam param = new PersonDataSwitchParam();
                    param.setUserID(uid);
                    param.setSwitchType((byte) 4);
                    ImLog.i(TAG, "getAddReqBuddyCondition param == " + param);
                    CommonSettingServerResult ret = BuddysNet.getAddReqBuddyCondition(mSessionTicket, param);
                    ImLog.i(TAG, "getAddReqBuddyCondition ret == " + ret);
                    if (ret.getCode() == 0) {
                        // Value 1 is used when the server returns success but no switch entries.
                        byte value = 1;
                        if (ret.isSetDataSw_() && ret.getDataSw_Size() > 0) {
                            List<PersonalDataSwitch> retDates = ret.getDataSw_();
                            // Only the first entry is used. Extra entries are logged and ignored.
                            if (retDates.size() != 1) {
                                ImLog.w(TAG, "getAddReqBuddyCondition  return size > 1!");
                            }
                            PersonalDataSwitch retDate = retDates.get(0);
                            value = retDate.getValue();
                        }
                        Message msg = new Message();
                        msg.obj = Byte.valueOf(value);
                        msg.arg1 = ret.getCode();
                        msg.arg2 = MessageCode.ADD_BUDDY_REQ_CONDITION;
                        msg.what = 0;
                        handler.sendMessage(msg);
                    } else {
                        // The server's what field is passed on with the code so the handler can
                        // route the failure.
                        handler.parseResult(ret.getCode(), ret.getWhat(), MessageCode.ADD_BUDDY_REQ_CONDITION);
                    }
                } catch (Exception e) {
                    doException(handler, e, TAG + "@getAddReqBuddyCondition");
                    e.printStackTrace();
                }
            }
        };
        Thrift.execute();
    }

    /**
     * 请求添加一个用户为好友.
     * @param buddyID
     *            好友用户ID
     * @param groupID
     *            要添加到的好友分组的ID
     * @param answer
     *            要添加好友时通过策略方式添加时，用来验证对方的答案
     * @param remark
     *            请求时的备注信息，以方便将来容易记住
     * @param handler
     *            返回结果
     */
    public static void addBuddyRequest(final long buddyID, final long groupID, final List<String> answer,
            final String remark, final IMHandler handler) {
        // Sends a friend request to buddyID with the target group, verification answers and
        // remark. When the reply code is 134, local state is fixed up before the shared result
        // handling reports to the handler.
        ThriftMethon addBuddyRequest_ThriftMethon = new ThriftMethon(MessageCode.OPERATE_BUDDY, TAG
                + "@addBuddyRequestA") {
            @Override
            public void run() {
                try {
                    SessionTicket mSessionTicket = AbstractBiz.getSession();
                    // Builds a request with request type 1 from the caller's arguments. See
                    // getRequestBuddyBean.
                    RequestBuddyBean buddyReqBean = getRequestBuddyBean(buddyID, groupID, answer, remark);
                    ImLog.i(TAG, "addBuddyRequest5 param == " + buddyReqBean);
                    CommonDataResult ret = BuddysNet.addBuddyRequest(mSessionTicket, buddyReqBean);
                    ImLog.i(TAG, "addBuddyRequest5 ret == " + ret);
                    // 将隐藏的好友取消隐藏
                    if (ret.getCode() == 134) {
                        // The buddy's conversation messages are deleted only when removing them
                        // from the hidden list succeeds.
                        if (BuddyHideBiz.removeHideUser(buddyID)) {
                            ConversationDao.deleteMsg(buddyID);
                        }
                        // If the user exists locally only as a stranger, the stranger row is
                        // promoted to a Buddy row. When neither row exists, nothing is added.
                        Buddy buddy = BuddyDao.queryForUserID(buddyID);
                        if (buddy == null) {
                            SmallBuddy sb = SmallBuddyDao.queryForUserID(buddyID);
                            if (sb != null) {
                                buddy = new Buddy(sb);
                                BuddyDao.insertOrUpdate(buddy);
                            }
                        }
                    }
                    // A null ResponseBuddyBean is passed, so the handler never gets a bean in obj
                    // for this request.
                    parseOperateBuddyResult(ret, handler, null);
                } catch (Exception e) {
                    doException(handler, e, TAG + "@addBuddyRequestA");
                    e.printStackTrace();
                }
            }
        };
        addBuddyRequest_ThriftMethon.execute();
    }

    /**
     * 当有验证信息请求信息到来时给请求方一个已发送的反馈.
     * @param userID
     *            本人用户id
     * @param reqID
     *            验证请求ID
     * @param handler
     *            返回结果
     */
    public static void addBuddyRequest(final long userID, final long reqID, final IMHandler handler) {
        // Sends the acknowledgement form of the request for userID. reqID is used only afterwards,
        // to mark the matching verification-box entry when the server accepts.
        ThriftMethon addBuddyRequest_ThriftMethon = new ThriftMethon(MessageCode.OPERATE_BUDDY, TAG
                + "@addBuddyRequestB") {
            @Override
            public void run() {
                try {
                    SessionTicket mSessionTicket = AbstractBiz.getSession();
                    // This builds a bean with default group 1 and no verification info or remark.
                    RequestBuddyBean buddyReqBean = getRequestBuddyBean(userID, reqID);
                    ImLog.i(TAG, "addBuddyRequest3 param == " + buddyReqBean);
                    CommonDataResult ret = BuddysNet.addBuddyRequest(mSessionTicket, buddyReqBean);
                    ImLog.i(TAG, "addBuddyRequest3 ret == " + ret);
                    // This overload updates the verification box for reqID and may turn a local
                    // stranger into a buddy or app entry before reporting.
                    parseOperateBuddyResult(ret, buddyReqBean, reqID, handler);
                } catch (Exception e) {
                    doException(handler, e, TAG + "@addBuddyRequestB");
                    e.printStackTrace();
                }
            }
        };
        addBuddyRequest_ThriftMethon.execute();
    }

    /**
     * Request type 1 is set for every add request built here, and answer and remark are copied as
     * given, null included.
     */
    private static RequestBuddyBean getRequestBuddyBean(long userID, long groupID, List<String> answer, String remark) {
        RequestBuddyBean rb = new RequestBuddyBean();
        rb.setRequestType((byte) 1);
        rb.setUserID(userID);
        rb.setGroupID(groupID);
        rb.setVerifyInfo(answer);
        rb.setRemark(remark);
        return rb;
    }

    /**
     * Fixes the group to 1 and clears the verification info and remark. reqID is not written into
     * the bean.
     */
    private static RequestBuddyBean getRequestBuddyBean(long userID, long reqID) {
        RequestBuddyBean rb = new RequestBuddyBean();
        rb.setRequestType((byte) 1);
        rb.setUserID(userID);
        rb.setGroupID(1L);
        rb.setVerifyInfo(null);
        rb.setRemark(null);
        return rb;
    }

    /**
     * 回应一个用户添加好友的请求，如果同意， 对方将会立即看到你并且你还能看到对方在线 如果拒绝，可以说明拒绝的理由或者做一些其他的处理.
     * @param isAgree
     *            是否同意添加
     * @param userID
     *            请求者用户ID
     * @param groupID
     *            如果同意添加时，将添加到的分组信息
     * @param refuseReason
     *            如果拒绝添加时，拒绝的理由
     * @param remark
     *            如果同意添加时，给新添加的好友备注的一个信息
     * @param reqVerifyboxID
     *            好友验证的ID
     * @param handler 返回结果
     */
    public static void addBuddyResponse(final byte isAgree, final long userID, final long groupID,
            final String refuseReason, final String remark, final long reqVerifyboxID, final IMHandler handler) {
        // Sends the accept or refuse reply to a friend request. The result then updates the
        // matching verification-box entry before the handler is told.
        ThriftMethon addBuddyResponse_ThriftMethon = new ThriftMethon(MessageCode.OPERATE_BUDDY, TAG
                + "@addBuddyResponse") {
            @Override
            public void run() {
                try {
                    SessionTicket mSessionTicket = AbstractBiz.getSession();
                    // All six arguments are copied into the bean unchanged. See
                    // getResponseBuddyBean.
                    ResponseBuddyBean buddyRespBean = getResponseBuddyBean(isAgree, userID, groupID, refuseReason,
                            remark, reqVerifyboxID);
                    ImLog.i(TAG, "addBuddyResponse7 param == " + buddyRespBean);
                    CommonDataResult ret = BuddysNet.addBuddyResponse(mSessionTicket, buddyRespBean);
                    ImLog.i(TAG, "addBuddyResponse7 ret == " + ret);
                    // Picks the ResponseBuddyBean overload, which marks the verification box and
                    // hands rb on to the final report.
                    parseOperateBuddyResult(ret, buddyRespBean, handler);
                } catch (Exception e) {
                    doException(handler, e, TAG + "@addBuddyResponse");
                    e.printStackTrace();
                }
            }
        };
        addBuddyResponse_ThriftMethon.execute();
    }

    /**
     * Plain field copy. No argument is checked or defaulted.
     */
    private static ResponseBuddyBean getResponseBuddyBean(byte isAgree, long userID, long groupID, String refuseReason,
            String remark, long reqVerifyboxID) {
        ResponseBuddyBean rb = new ResponseBuddyBean();
        rb.setIsAgree(isAgree);
        rb.setUserID(userID);
        rb.setGroupID(groupID);
        rb.setRefuseReason(refuseReason);
        rb.setRemark(remark);
        rb.setReqVerifyboxID(reqVerifyboxID);
        return rb;
    }

    /**
     * For codes 0, 139, 142, 143, 144 and 146, it sets the stored verification entry to status 4
     * or 8 from the reply and the agree flag. It then hands rb to the final report, so a 142 reply
     * carries the bean to the handler.
     */
    public static void parseOperateBuddyResult(CommonDataResult cr, ResponseBuddyBean rb, IMHandler handler)
            throws SQLException {
        int code = cr.getCode();
        if (code == 0
                || code == 139
                || code == 142
                || code == 143
                || code == 144
                || code == 146) {
            // A missing verification entry is skipped without error. The handler is still told the
            // result.
            ReqVerifybox rv = ReqVerifyboxDao.queryForReq(rb.getReqVerifyboxID());
            if (rv != null) {
                // The agree check comes first. Example: code 146 with isAgree 1 gives status 4,
                // not 8. Code 0 with isAgree 2 gives status 8. Code 144 with isAgree 0 leaves the
                // status as it was, though the entry is still saved.
                if (rb.getIsAgree() == 1 || code == 139
                        || code == 142
                        || code == 143) {
                    rv.setStatus((byte) 4);
                } else if (rb.getIsAgree() == (byte) 2 || code == 146) {
                    rv.setStatus((byte) 8);
                }
                // Saves the entry with the flag false, whatever the status branch did.
                ReqVerifyboxDao.insertOrUpdate(rv, false);
            }
        }
        // Always reached, so the handler hears about every reply, including codes that skipped the
        // update above.
        parseOperateBuddyResult(cr, handler, rb);
    }

    /**
     * For codes 0, 142, 143 and 144, it marks verification entry reqID with status 4 and, if the
     * target is a local stranger, promotes it. A user ID becomes a Buddy. An app ID becomes an
     * EntAppInfo that is then loaded.
     */
    public static void parseOperateBuddyResult(CommonDataResult cr, RequestBuddyBean buddyReqBean, long reqID,
            IMHandler handler) throws SQLException {
        int code = cr.getCode();
        if (code == 0
                || code == 142
                || code == 143
                || code == 144) {
            // reqID 0 means there is no verification entry to update.
            if (reqID != 0) {
                ReqVerifybox rv = ReqVerifyboxDao.queryForReq(reqID);
                if (rv != null) {
                    rv.setStatus((byte) 4);
                    ReqVerifyboxDao.insertOrUpdate(rv, false);
                }
            }

            // The user lookup is skipped when the request bean has user ID 0.
            if (buddyReqBean.getUserID() != 0) {
                BuddyShow sb = BuddyShowDao.queryForUserID(buddyReqBean.getUserID());
                VrvLog.e("IMHandler", "parseOperateBuddyRet  BuddyShow  == " + sb);
                // Only strangers are promoted. An existing buddy or a missing record is left
                // alone.
                if (sb != null && sb.isStranger()) {
                    long buddyID = sb.getSelfID();
                    // BuddyUtils classifies the ID. An ID that is neither a user nor an app is not
                    // promoted.
                    if (BuddyUtils.isUser(buddyID)) {
                        Buddy b = new Buddy(sb);
                        BuddyDao.insertOrUpdate(b);
                    } else if (BuddyUtils.isApp(buddyID)) {
                        // The app row is created from its ID alone, and BuddyUtils.loadBuddy is
                        // then called for the same ID.
                        EntAppInfo app = new EntAppInfo(buddyID);
                        EntAppInfoDao.insertOrUpdate(app);
                        BuddyUtils.loadBuddy(buddyID, null);
                    }
                }
            }

        }
        // Ends with the shared report. No bean is attached.
        parseOperateBuddyResult(cr, handler, null);
    }

    /**
     * Applies a successful edit (oper type 2) or delete (oper type 3) of a buddy to the local
     * table. Codes 0 and 152 count as success, and only records that are buddies are touched.
     */
    public static void parseOperateBuddyResult(CommonDataResult cr, OperateBuddyBean obb, IMHandler handler)
            throws SQLException {
        int code = cr.getCode();
        if (code == 0 || code == 152) {
            // 修改自定义设置
            BuddyShow bs = BuddyShowDao.queryForUserID(obb.getUserID());
            // Type 2 merges obb's fields into the stored Buddy and saves it. Other types than 2
            // and 3 change nothing locally.
            if (obb.getOperType() == 2) {
                if (bs.isBuddy()) {
                    ((Buddy) bs).update(obb);
                    BuddyDao.insertOrUpdate(((Buddy) bs));
                }
            } else if (obb.getOperType() == 3) {
                // Type 3 deletes only the local Buddy row, with no stranger copy, unlike the sync
                // path.
                if (bs.isBuddy()) {
                    BuddyDao.delete(((Buddy) bs));
                }
            }
        }
        // Every overload ends here, so each reply produces exactly one message to the handler.
        parseOperateBuddyResult(cr, handler, null);
    }

    /**
     * Builds the single message that every buddy operation reply ends with. what is 0 for codes 0
     * or 152 and 1 otherwise, arg1 holds the raw code and arg2 holds OPERATE_BUDDY.
     */
    public static void parseOperateBuddyResult(CommonDataResult cr, IMHandler handler, ResponseBuddyBean rb)
            throws SQLException {
        Message msg = Message.obtain();
        int what;
        // 上面有修改的bean，此处不再修改
        int code = cr.getCode();
        VrvLog.i(TAG, "code = " + code + " ,rb=" + rb);
        // On success, a page number (i16) and stamp (i64) in the reply are saved together, so the
        // changed buddy page counts as current. If either is missing, no stamp is saved.
        if (code == 0 || code == 152) {
            // 保持戳操作
            if (cr.isSetValue_i16() && cr.isSetValue_i64()) {
                // The short page and long stamp use the same key scheme as
                // StampPageDao.updateBuddyPage in the sync.
                short page = cr.getValue_i16();
                long stamp = cr.getValue_i64();
                StampPageDao.updateBuddyPage(page, stamp);
            }
            msg.what = 0;
            what = 0;
        } else {
            // The error text is parsed from the code only on failure, and success leaves obj
            // empty.
            msg.obj = IMApp.getApp().getExcpHandler().parseErrorCode(cr.getCode());
            what = 1;
        }
        // Code 142 is not a success code here, so what stays 1. But obj holds the response bean
        // instead of the error text, and handlers must check arg1 to tell the two apart.
        if (code == 142 && rb != null) {
            VrvLog.i(TAG, "agree verify friend.");
            msg.obj = rb;
        }
        // arg1 carries the raw server code in every case, including 142 and 152.
        msg.arg1 = cr.getCode();
        msg.arg2 = MessageCode.OPERATE_BUDDY;
        msg.what = what;
        handler.sendMessage(msg);
    }

    /**
     * 查询组织架构中用户的信息.
     * @param buddyID
     *            用户ID
     */
    public static void searchUserInfo(final long buddyID, final IMHandler handler) {
        // Fetches one user and delivers it the same way a search does: a one-element copy of
        // searchBuddys on code 0, or the parsed error with what 1.
        ThriftMethon searchUser_ThriftMethon = new ThriftMethon(MessageCode.GET_USER, TAG + "@getUser") {
            @Override
            public void run() {
                try {
                    SessionTicket mSessionTicket = AbstractBiz.getSession();
                    ImLog.i(TAG, "getUser buddyID == " + buddyID);
                    GetUserResult ret = BuddysNet.getUser(mSessionTicket, buddyID);
                    Message msg = Message.obtain();
                    int what;
                    if (ret.getCode() == 0) {
                        // Takes the class lock, the same monitor parseSearchResult uses, so a
                        // search and this lookup never clear and fill searchBuddys at the same
                        // time.
                        synchronized (BuddysBiz.class) {
                        // The list is cleared on success even when the reply has no user, and then
                        // an empty list is sent.
                        searchBuddys.clear();
                        if (ret.isSetUb()) {
                            SmallUserBean sub = ret.getUb();
                            BuddyShow bs = BuddyShowDao.queryForUserID(sub.getUserID());
                            if (bs == null) {
                                SmallBuddy sb = new SmallBuddy(sub);
                                SmallBuddyDao.insertOrUpdate(sb);
                                bs = sb;
                            }
                            searchBuddys.add(bs);
                        }
                        // A copy is made while the lock is held, so the list sent cannot change
                        // afterwards.
                        msg.obj = new ArrayList<BuddyShow>(searchBuddys);
                        }
                        what = 0;
                    } else {
                        msg.obj = IMApp.getApp().getExcpHandler().parseErrorCode(ret.getCode());
                        what = 1;
                    }
                    msg.arg1 = ret.getCode();
                    msg.arg2 = 18;
                    msg.what = what;
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    doException(handler, e, TAG + "@getUser");
                    e.printStackTrace();
                }
            }
        };
        searchUser_ThriftMethon.execute();
    }

    /**
     * 获取用户电话号码
     * @param buddyID
     * @param handler
     */
    public static void getUserInfo(final long buddyID, final IMHandler handler) {
        // Fetches a user and sends only the phone numbers, as a string list under "PHONES" in the
        // message data. The message has no what, arg1 or arg2 set.
        ThriftMethon getUser_ThriftMethon = new ThriftMethon(MessageCode.GET_USER, TAG + "@getUser") {
            @Override
            public void run() {
                try {
                    SessionTicket mSessionTicket = AbstractBiz.getSession();
                    ImLog.i(TAG, "getUser buddyID == " + buddyID);
                    GetUserResult ret = BuddysNet.getUser(mSessionTicket, buddyID);
                    // When the user has no phone numbers, or the reply has no user bean, the
                    // handler receives no message at all, and only a log line is written.
                    if (ret.getUb() != null && ret.getUb().getPhoneNumsSize() > 0) {
                        ArrayList<String> phones = new ArrayList<String>();
                        phones.addAll(ret.getUb().getPhoneNums());
                        // The Bundle carries the phone list, which the handler reads with
                        // getStringArrayList("PHONES").
                        Bundle bundle = new Bundle();
                        bundle.putStringArrayList("PHONES", phones);
                        Message msg = Message.obtain();
                        msg.setData(bundle);
                        handler.sendMessage(msg);
                        VrvLog.i(TAG, "电话号码:" + ret.getUb().getPhoneNumsSize());
                    } else {
                        VrvLog.i(TAG, "电话号码为空");
                    }
                } catch (Exception e) {
                    doException(handler, e, TAG + "@getUser");
                    e.printStackTrace();
                }
            }
        };
        getUser_ThriftMethon.execute();
    }

    /**
     * 获取用户信息.
     * @param buddyID
     *            用户id
     */
    public static void getUser(final long buddyID, final IMHandler handler) {
        // Fetches a user and passes the reply to parseGetUserResult, which stores it locally and
        // tells the handler.
        ThriftMethon getUser_ThriftMethon = new ThriftMethon(MessageCode.GET_USER, TAG + "@getUser") {
            @Override
            public void run() {
                try {
                    SessionTicket mSessionTicket = AbstractBiz.getSession();
                    ImLog.i(TAG, "getUser buddyID == " + buddyID);
                    GetUserResult ret = BuddysNet.getUser(mSessionTicket, buddyID);
                    ImLog.i(TAG, "getUser ret == " + ret);
                    // parseGetUserResult writes the user to the stranger table when needed and
                    // sends the result message.
                    parseGetUserResult(ret, buddyID, handler);
                } catch (Exception e) {
                    doException(handler, e, TAG + "@getUser");
                    e.printStackTrace();
                }
            }
        };
        getUser_ThriftMethon.execute();
    }

    /**
     * 处理请求或别的用户的信息的结果
     * @param ret
     * @param buddyID
     * @param handler
     * @throws SQLException
     */
    public static void parseGetUserResult(GetUserResult ret, long buddyID, IMHandler handler) throws SQLException {
        // On code 0 with a user bean, it creates or refreshes the stranger row for that user,
        // refreshes the conversation for the user and sends the user ID in obj. An existing Buddy
        // row is not modified.
        Message msg = Message.obtain();
        int what = 0;
        if (ret.getCode() == 0) {
            if (ret.isSetUb()) {
                SmallUserBean ub = ret.getUb();
                long uid = ub.getUserID();
                // A user ID of 0 in the reply falls back to the requested ID. Example: asking for
                // 5001 with a reply whose user ID is 0 stores and reports 5001.
                uid = uid == 0L ? buddyID : uid;
                // Looks up any local record so a known buddy is not duplicated as a stranger.
                BuddyShow bs = BuddyShowDao.queryForUserID(uid);
                if (bs == null) {
                    SmallBuddy sbuddy = new SmallBuddy(ub);
                    sbuddy.setBuddyID(uid);
                    SmallBuddyDao.insertOrUpdate(sbuddy);
                } else if (bs instanceof SmallBuddy) {
                    // Only stranger rows are updated from the reply. Buddy rows go unchanged here.
                    SmallBuddy sbuddy = (SmallBuddy) bs;
                    sbuddy.update(ub);
                    SmallBuddyDao.insertOrUpdate(sbuddy);
                }
                // obj is set only when the reply has a user bean. A success without one sends what
                // 0 with obj null.
                msg.obj = uid;
                // The conversation refresh runs whether the user was inserted, updated or left
                // unchanged.
                ConversationDao.updateBuddy(uid);
            }
            // This assignment is overwritten below by what, which is still 0 on this path.
            msg.what = 0;
        } else {
            msg.obj = IMApp.getApp().getExcpHandler().parseErrorCode(ret.getCode());
            what = 1;
        }
        msg.arg1 = ret.getCode();
        msg.arg2 = MessageCode.GET_USER;
        msg.what = what;
        handler.sendMessage(msg);
    }

    /**
     * 想我的好友修改信息，删除我的好友 .
     * @param obb
     *            操作参数，操作类型 2(修改)/3(删除)
     * @param handler
     */
    public static void OperateBuddy(final OperateBuddyBean obb, final IMHandler handler) {
        // Sends the edit or delete operation and hands the reply to the OperateBuddyBean overload,
        // which changes the local Buddy row and then reports.
        ThriftMethon OperateBuddy_ThriftMethon = new ThriftMethon(MessageCode.OPERATE_BUDDY, TAG
                + "@OperateBuddy") {
            @Override
            public void run() {
                try {
                    SessionTicket mSessionTicket = AbstractBiz.getSession();
                    ImLog.i(TAG, "OperateBuddy param == " + String.valueOf(obb));
                    CommonDataResult ret = BuddysNet.OperateBuddy(mSessionTicket, obb);
                    ImLog.i(TAG, "OperateBuddy ret == " + ret);
                    // Passes obj so the local edit or delete uses the same user ID and operation
                    // type that were sent.
                    parseOperateBuddyResult(ret, obb, handler);
                } catch (Exception e) {
                    doException(handler, e, TAG + "@OperateBuddy");
                    e.printStackTrace();
                }
            }
        };
        OperateBuddy_ThriftMethon.execute();
    }

    /**
     * 修改陌生人为普通通讯录联系人
     * @param sub
     * @throws SQLException
     */
    public static void updateSmallBuddy(SmallUserBean sub) throws SQLException {
        // Merges a server user bean into local storage. A buddy other than the current user is
        // updated, a stranger is updated, and an unknown user is inserted as a stranger.
        BuddyShow bs = BuddyShowDao.queryForUserID(sub.getUserID());
        if (bs != null) {
            // The current user's own record is skipped, so this path never overwrites it.
            if (bs.isBuddy() && !bs.isMyself()) {
                Buddy b = (Buddy) bs;
                b.update(sub);
                BuddyDao.insertOrUpdate(b);
            } else if (bs.isStranger()) {
                // A stranger record is updated in the SmallBuddy table, so it stays a stranger.
                SmallBuddy sb = (SmallBuddy) bs;
                sb.update(sub);
                SmallBuddyDao.insertOrUpdate(sb);
            }
        } else {
            // An unknown user is stored as a stranger, never as a buddy.
            SmallBuddy sb = new SmallBuddy(sub);
            SmallBuddyDao.insertOrUpdate(sb);
        }
    }

    /**
     * 停服务器获取我好友号的状态信息.
     * @param handler
     */
    public static void getBuddyOnline(final IMHandler handler) {
        // Runs doGetBuddyOnline in a ThriftMethon and reports only the reply code and what through
        // parseResult. The states themselves are read from BuddyShowDao.
        ThriftMethon getBuddyOnline_ThriftMethon = new ThriftMethon(MessageCode.GET_BUDDY_ONLINE, TAG
                + "@getBuddyOnline") {
            @Override
            public void run() {
                try {
                    GetBuddyOnlineResult ret = doGetBuddyOnline();
                    // The handler gets no online data, only the code, so receivers must query
                    // BuddyShowDao afterwards.
                    handler.parseResult(ret.getCode(), ret.getWhat(), MessageCode.GET_BUDDY_ONLINE);
                } catch (Exception e) {
                    doException(handler, e, TAG + "@getBuddyOnline");
                    e.printStackTrace();
                }
            }
        };
        getBuddyOnline_ThriftMethon.execute();
    }

    /**
     * Fetches every buddy's online state and stores each one in BuddyShowDao. This can be called
     * directly by code that needs the result on its own thread. Exceptions reach the caller.
     */
    public static GetBuddyOnlineResult doGetBuddyOnline() throws Exception {
        SessionTicket mSessionTicket = getSession();
        GetBuddyOnlineResult ret = BuddysNet.getBuddyOnline(mSessionTicket);
        ImLog.i(TAG, "getBuddyOnline ret == " + ret);
        // States are stored only on code 0. On any other code nothing is stored and the reply is
        // still returned.
        if (ret.getCode() == 0){
            List<OnlineBean> obs = ret.getObs();
            if (obs != null && obs.size() > 0) {
                for (OnlineBean ob : obs) {
                    // Each OnlineBean is stored as an OnlineType, one call per buddy.
                    BuddyShowDao.putOnlineType(new OnlineType(ob));
                }
            }
        }
        // The reply is returned unchanged, so callers can check its code themselves.
        return ret;
    }

    /**
     * 停服务器更新我在线状态.
     * @param status 用户状态
     * @param handler 返回结果
     */
    public static void updateOnlineState(final byte status, final IMHandler handler) {
        // Wraps doUpdateOnlineState, which handles its own exceptions, so run() needs no try
        // block.
        ThriftMethon updateOnlineState_ThriftMethon = new ThriftMethon(MessageCode.UPD_BUDDY_ONLINE,
                TAG + "@updateOnlineState") {
            @Override
            public void run() {
                // Any failure is already turned into a handler message inside this call.
                doUpdateOnlineState(status, handler);

            }
        };
        updateOnlineState_ThriftMethon.execute();
    }

    /**
     * Sends the new online status with the current session and reports through parseResult under
     * UPD_BUDDY_ONLINE. Exceptions are caught and passed to doException, so callers never see
     * them.
     */
    public static void doUpdateOnlineState(final byte status, final IMHandler handler) {
        try {
            SessionTicket mSessionTicket = getSession();
            OnlineState os = new OnlineState(status);
            ImLog.i(TAG, "updateOnlineState param == " + os);
            CommonDataResult ret = BuddysNet.updateOnlineState(mSessionTicket, os);
            ImLog.i(TAG, "updateOnlineState ret == " + ret);
            // Both success and server errors go to the handler through parseResult.
            handler.parseResult(ret.getCode(), ret.getWhat(), MessageCode.UPD_BUDDY_ONLINE);
        } catch (Exception e) {
            doException(handler, e, TAG + "@updateOnlineState");
            e.printStackTrace();
        }
    }
    
    /**
     * Sets the online status using the caller's ticket instead of getSession(), then logs that
     * ticket out once the update succeeds. The handler gets one parseResult call for the update
     * and a second one, with code 256, after the logout.
     */
    public static void doUpdateOnlineStateAccount(final byte status, final IMHandler handler, SessionTicket st) {
        try {
            // Only the session ID and ticket are copied into the new SessionTicket.
            SessionTicket mSessionTicket = new SessionTicket();
            mSessionTicket.setSessionID(st.getSessionID());
            mSessionTicket.setTicket(st.getTicket());
            OnlineState os = new OnlineState(status);
            ImLog.i(TAG, "updateOnlineState param == " + os);
            CommonDataResult ret = BuddysNet.updateOnlineState(mSessionTicket, os);
            handler.parseResult(ret.getCode(), ret.getWhat(), MessageCode.UPD_BUDDY_ONLINE);
            VrvLog.i(TAG, "注销账户错误码->更新"+ret);
            // Logout is attempted only after the status update returns code 0. On any other code
            // the account stays logged in.
            if (ret.getCode() == 0){
                CommonDataResult r=LoginNet.logout(st);
                VrvLog.i(TAG, "注销账户错误码->注销"+r);
                // This second report passes the update reply's code and what, not the logout
                // reply's, with 256 as the message code.
                handler.parseResult(ret.getCode(), ret.getWhat(), 256);
            }
        } catch (Exception e) {
            doException(handler, e, TAG + "@updateOnlineState");
            e.printStackTrace();
        }
    }

}
