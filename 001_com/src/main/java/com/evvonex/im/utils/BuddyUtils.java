/*
 * Looks up contacts by numeric id and classifies ids as users, groups or apps, mostly by
 * delegating to GroupJudgeUtil_new. The loadBuddy and setTextView methods share the syncBuddy
 * cache, which limits server requests for a missing or stranger contact to one per id every two
 * hours. When a request goes out, an IMHandler on the main looper receives the reply. It then
 * pushes the stored name to an IBuddyCallBack. The remaining helpers read the local DAOs or
 * reshape an id into an int for notification or head-image use.
 */
package com.evvonex.im.utils;

import android.os.Message;
import android.support.v4.util.LruCache;

import com.evvonex.im.IMApp;
import com.evvonex.im.biz.BuddysBiz;
import com.evvonex.im.biz.EntPlatformBiz;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.EnterpriseUser;
import com.evvonex.im.database.dao.BuddyDao;
import com.evvonex.im.database.dao.BuddyShowDao;
import com.evvonex.im.database.dao.EnterpriseUserDao;
import com.evvonex.im.database.dao.GroupMemberDao;
import com.evvonex.im.manager.IBuddyCallBack;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.utils.log.VrvLog;

import java.sql.SQLException;
import java.util.List;

/**
 * 通讯录中人员的一些操作
 */
public class BuddyUtils
{
    private static final String TAG = BuddyUtils.class.getSimpleName();
    /**
     * Maps a contact id to the earliest time in milliseconds when it may be synced again. It holds
     * only 10 ids; an evicted id loses its wait and may be requested again at once.
     */
    private static LruCache<Long, Long> syncBuddy = new LruCache<>(10);
    public static long ENTID = 256;
    public static long USERID_MARK = 16777215;
    public static int minAppId = 90000;
    public static int maxAppId = 99999;
    public static int minUserId = 100000;
    public static int maxUserId = 8388607;
    public static long maxGroupId = 16777215;

    /**
     * 根据传入的buddyUserID 从数据库加载buddy；若为空或为陌生人，则记录下次同步的时间。
     *
     * @param buddyID uid
     */
    public static BuddyShow loadBuddy(long buddyID)
    {
        BuddyShow buddy = null;

        try
        {
            buddy = BuddyShowDao.queryForUserID(buddyID);
        } catch (SQLException e)
        {
            e.printStackTrace();
        }
        // Both a missing row and a stranger row count as not yet synced.
        if (buddy == null || buddy != null && buddy
                .isStranger())
        {
            Long time = syncBuddy.get(buddyID);
            // A stored time still in the future means this id was handled within the last two
            // hours, so nothing is done.
            if (time != null && time > System.currentTimeMillis())
            {
                VrvLog.i(TAG, "未同步陌生联系人信息。" + buddyID);
            } else
            {
                // 2 * 60 * 60 * 1000 = 7,200,000 ms, so the next attempt is allowed two hours from
                // now. This overload only records that time; it sends no request.
                final Long Stime = System.currentTimeMillis() + 2 * 60 * 60 *
                        1000;
                syncBuddy.put(buddyID, Stime);
            }
        }
        return buddy;
    }

    /**
     * 绑定
     *
     * @param buddy       绑定的数据对象
     * @param buddyID     指定用户
     * @param iBuddyCallBack 绑定对象
     */
    public static void setTextView(final BuddyShow buddy, final
    long buddyID, final IBuddyCallBack iBuddyCallBack)
    {
        // Takes a BuddyShow the caller already loaded instead of querying the database. It
        // throttles the same way as loadBuddy and returns nothing; the text arrives only through
        // the callback.
        if (buddy == null || buddy != null && buddy
                .isStranger())
        {
            Long time = syncBuddy.get(buddyID);
            if (time != null && time > System.currentTimeMillis())
            {
                VrvLog.i(TAG, "未同步陌生联系人信息。" + buddyID);
            } else
            {
                final Long Stime = System.currentTimeMillis() + 2 * 60 * 60 *
                        1000;
                syncBuddy.put(buddyID, Stime);
                // Built on the main looper so that setText runs on the UI thread when the reply
                // arrives.
                IMHandler mBuddyHandler = new IMHandler(IMApp.getApp()
                        .getMainLooper())
                {
                    @Override
                    public void handleMessage(Message message)
                    {
                        super.handleMessage(message);
                        // Only replies whose arg2 is 20 or 194 refresh the text. The name is read
                        // back from BuddyShowDao, so it reflects what the request stored. Any
                        // other arg2 is ignored.
                        switch (message.arg2)
                        {
                            case 20:
                                if (iBuddyCallBack != null)
                                    iBuddyCallBack.setText(BuddyShowDao
                                            .getBuddyName(buddyID));
                                break;
                            case 194:
                                if (iBuddyCallBack != null)
                                    iBuddyCallBack.setText(BuddyShowDao
                                            .getBuddyName(buddyID));
                                break;
                        }
                    }
                };

                // A user is fetched only when BuddyShowDao has no entry for the key. An id that is
                // neither a user nor an app gets its two-hour wait recorded but is never
                // requested.
                if (isUser(buddyID)
                        && !BuddyShowDao.iscontainsKey(buddyID))
                {
                    BuddysBiz.getUser(buddyID, mBuddyHandler);
                } else if (isApp(buddyID))
                {
                    VrvLog.e(TAG, "获取appinfo：" + buddyID);
                    EntPlatformBiz.getAppInfo(buddyID, mBuddyHandler);
                }
            }
        }
    }

    /**
     * 根据传入的buddyUserID 加载buddy，如果有直接返回，如果没有则从服务器拉取，不行会更新数据库，返回结果为空。
     *
     * @param buddyID uid
     */
    public static BuddyShow loadBuddy(final long buddyID, final
    IBuddyCallBack iBuddyCallBack)
    {
        // Returns the database row at once, which may be null or a stranger. When a fetch is sent,
        // the callback fires later with the refreshed name.
        BuddyShow buddy = null;

        try
        {
            buddy = BuddyShowDao.queryForUserID(buddyID);
        } catch (SQLException e)
        {
            e.printStackTrace();
        }
        // The same throttle check as the single-argument loadBuddy: missing or stranger rows may
        // trigger at most one fetch per two hours.
        if (buddy == null || buddy != null && buddy
                .isStranger())
        {
            Long time = syncBuddy.get(buddyID);
            if (time != null && time > System.currentTimeMillis())
            {
                VrvLog.i(TAG, "未同步陌生联系人信息。" + buddyID);
            } else
            {
                final Long Stime = System.currentTimeMillis() + 2 * 60 * 60 *
                        1000;
                syncBuddy.put(buddyID, Stime);
                IMHandler mBuddyHandler = new IMHandler(IMApp.getApp()
                        .getMainLooper())
                {
                    @Override
                    public void handleMessage(Message message)
                    {
                        super.handleMessage(message);
                        switch (message.arg2)
                        {
                            case 20:
                                if (iBuddyCallBack != null)
                                    iBuddyCallBack.setText(BuddyShowDao
                                            .getBuddyName(buddyID));
                                break;
                            case 194:
                                if (iBuddyCallBack != null)
                                    iBuddyCallBack.setText(BuddyShowDao
                                            .getBuddyName(buddyID));
                                break;
                        }
                    }
                };

                if (isUser(buddyID)
                        && !BuddyShowDao.iscontainsKey(buddyID))
                {
                    BuddysBiz.getUser(buddyID, mBuddyHandler);
                } else if (isApp(buddyID))
                {
                    VrvLog.e(TAG, "获取appinfo：" + buddyID);
                    EntPlatformBiz.getAppInfo(buddyID, mBuddyHandler);
                }
            }
        }
        return buddy;
    }

    /**
     * 传入一串人的信息
     *
     * @param ids 一串iid
     */
    public static void loadBuddy(List<Long> ids)
    {
        if (ids != null && ids.size() > 0)
        {
            for (long id : ids)
            {
                // A null callback means each id only triggers the throttled fetch; the returned
                // rows are discarded.
                loadBuddy(id, null);
            }
        }
    }


    /**
     * 通过人的id获取人的企业id
     *
     * @param targetID
     * @return
     */
    public static long getUserEntID(long targetID)
    {
        return GroupJudgeUtil_new.getObjectEntID(targetID);
    }

    /**
     * 是否是非本企业人员
     *
     * @param userid 对象id
     * @return
     */
    public static boolean isNotOnMyServer(long userid)
    {
        // Compares the target's enterprise id with that of the logged-in user, whose profile must
        // already be loaded.
        return GroupJudgeUtil_new.getObjectEntID(userid) != GroupJudgeUtil_new
                .getObjectEntID(IMApp.getApp().getUserProfile().getSelf_id());
    }

    /**
     * 判断对象是不是用户
     *
     * @param targetID 目标对象id
     * @return
     */
    public static boolean isUser(long targetID)
    {
        return GroupJudgeUtil_new.isUser(targetID);
    }

    /**
     * 判断对象是不是群组
     *
     * @param targetID 目标对象id
     * @return
     */
    public static boolean isGroup(long targetID)
    {
        return GroupJudgeUtil_new.isGroup(targetID);
    }

    /**
     * 判断对象是不是 应用
     *
     * @param targetID 目标对象id
     * @return
     */
    public static boolean isApp(long targetID)
    {
        return GroupJudgeUtil_new.isApp(targetID);
    }

    public static boolean isEntApp(long targetID)
    {
        return GroupJudgeUtil_new.isApp(targetID);
    }

    /**
     * 判断是否是本企业员工
     *
     * @param uid 对象id
     * @return
     */
    public static boolean isEntUser(long uid)
    {
        // Returns true only for a user id that has no buddy row, or a row that is not a buddy, but
        // does appear in EnterpriseUserDao. An existing buddy therefore yields false. Any
        // exception is swallowed and also yields false.
        boolean isBuddyShow = false;
        try
        {
            if (isUser(uid))
            {
                BuddyShow bs = null;
                bs = BuddyShowDao.queryForUserID(uid);
                if (bs == null || (bs != null && !bs.isBuddy()))
                {
                    List<EnterpriseUser> ent = null;
                    ent = EnterpriseUserDao.queryForUserID(uid);
                    if (ent != null && ent.size() > 0)
                    {
                        isBuddyShow = true;
                    }
                }
            }
        } catch (Exception e)
        {
        }
        return isBuddyShow;
    }

    /**
     * 判断企业应用是否已在好友表中
     *
     * @param buddy
     * @return
     */
    public static boolean isBuddyEntApp(BuddyShow buddy)
    {
        boolean isBuddy = false;
        try
        {
            // The buddy argument must not be null. Presence is checked in BuddyDao rather than
            // BuddyShowDao.
            if (buddy.isEntApp())
            {
                BuddyShow bs = null;
                bs = BuddyDao.queryForUserID(buddy.getSelfID());
                if (bs != null)
                {
                    isBuddy = true;
                }
            }
        } catch (Exception e)
        {
            VrvLog.e(TAG, "isBuddyEntApp failed!uid" + buddy.getSelfID());
        }
        return isBuddy;
    }


    /**
     * 获取群里对应成员昵称
     *
     * @param chatId
     * @param userId
     * @return
     */
    public static String getName(long chatId, long userId)
    {
        String name = "";
        try
        {
            // When no member row exists, the resulting exception is caught and the empty string is
            // returned.
            name = GroupMemberDao.queryForBuddyID(chatId, userId).getName();
        } catch (Exception e)
        {

        }
        return name;
    }

    /**
     * 获取这个id刚好在整型范围的
     *
     * @param uid
     * @return
     */
    public static int getNotifyID(long uid)
    {
        int ret = 0;
        // Masks the id to fit an int, using a different mask per id kind. For a user, 0x12345678 &
        // 0xfffffff = 0x2345678. An id of no known kind gives 0.
        if (isUser(uid))
            ret = (int) (uid & 0xfffffffL);
        else if (isGroup(uid))
            ret = (int) (uid & 0x1fffffffL);
        else if (isApp(uid))
            ret = (int) (uid & 0x4fffffffL);
        return ret;
    }

    /**
     * 获取head文件的根据
     *
     * @param uid
     * @return
     */
    public static int getHeadLoacaID(long uid)
    {
        int ret = 0;
        byte[] result = new byte[4];
        // Splits the low 32 bits into four bytes, and the loop reassembles them in the same order,
        // so the result equals (int) uid. For example, 0x100000005 gives bytes 00 00 00 05 and
        // returns 5.
        result[0] = (byte) ((uid >> 24) & 0xFF);
        result[1] = (byte) ((uid >> 16) & 0xFF);
        result[2] = (byte) ((uid >> 8) & 0xFF);
        result[3] = (byte) (uid & 0xFF);
        for (int i = 0; i < 4; i++)
        {
            int offset = (3 - i) * 8;
            ret += (result[i] & 0xFF) << offset;
        }
        // Negative results are negated, so 0xFFFFFFFF becomes -1 and then 1.
        if (ret < 0)
            ret = 0 - ret;
        return ret;
    }
}
