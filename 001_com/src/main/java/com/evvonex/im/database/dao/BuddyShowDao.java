/*
 * Resolves any numeric ID to a BuddyShow and a display name. It picks the backing DAO by ID kind
 * through BuddyUtils. Lookups by ID alone go through a 50-entry LRU cache that fills itself from
 * queryUserID on a miss, and the group-scoped lookup falls back to that cache. getBuddyName adds a
 * fixed-label map and a current-user check on top. A separate 50-entry online-status cache holds
 * only what putOnlineType stores.
 */
package com.evvonex.im.database.dao;

import android.support.v4.util.LruCache;
import android.text.TextUtils;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.BuddyShow;
import com.evvonex.im.database.Organization;
import com.evvonex.im.manager.IBuddyCallBack;
import com.evvonex.im.utils.BuddyUtils;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.im.vo.OnlineType;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/*
 * 该类用于查找通用不确定类型的ID     如有重复ID 以uID>GID>rID
 */
public class BuddyShowDao {

    /**
     * Fixed names for special IDs, checked before the current-user check and before any database
     * lookup in getBuddyName; the static block loads one entry, for Global.BUDDY_VERIFY_USERID.
     */
    private static Map<Long, String> mSMap = new HashMap<Long, String>();

    private static BuddyShowCache sBuddyShowCache;
    private static BuddyOnlineCache sBuddyOnlineCache;

    static{
        sBuddyShowCache = new BuddyShowCache();
        sBuddyOnlineCache = new BuddyOnlineCache();
        mSMap.put(Global.BUDDY_VERIFY_USERID, "\u9a8c\u8bc1\u6d88\u606f");
    }


    /**
     * No database fallback: an ID never stored by putOnlineType, or already evicted from the
     * 50-entry cache, gives null.
     */
    public static OnlineType getOnlineType(long uid) {
        OnlineType ot = sBuddyOnlineCache.get(uid);
        return ot;
    }

    public static void putOnlineType(OnlineType ot) {
        sBuddyOnlineCache.put(ot);
    }

    public static void dump() {
        sBuddyOnlineCache.dump();
    }

    /**
     * After this the next queryForUserID reloads from the database, while online state stays null
     * until putOnlineType is called again.
     */
    public static void clear(){
        sBuddyOnlineCache.clear();
        sBuddyShowCache.clear();
    }

    /**
     * A cache miss runs queryUserID and stores only a non-null result, so an unknown ID reaches
     * the database on every call.
     */
    public static BuddyShow queryForUserID(long buddyID) throws SQLException {
        return sBuddyShowCache.get(buddyID);
    }

    /**
     * Refreshes the cache from the database instead of storing bs, reading only its selfID: a row
     * still found replaces the cached entry, and a vanished one is evicted. On SQLException the
     * trace is printed and the old entry stays.
     */
    public static void update(BuddyShow bs){
        BuddyShow cacheBS = null;
        try {
            cacheBS = BuddyShowDao.queryUserID(bs.getSelfID());
            if (cacheBS != null) {
                sBuddyShowCache.put(cacheBS);
            } else {
                sBuddyShowCache.remove(bs.getSelfID());
            }
        } catch (SQLException e){
            e.printStackTrace();
        }

    }

    /*
     * 按ID类型直接从数据库查找用户、群或应用
     */
    public static BuddyShow queryUserID(long buddyID) throws SQLException{
        // Uncached lookup in a fixed order. A user ID gives the current account via
        // AccountDao.getSelf, else tries BuddyDao and then SmallBuddyDao. A group ID goes to
        // GroupDao, and an enterprise-app ID tries EntAppInfoDao and then BuddyDao. Any other
        // kind, or no match, returns null.
        BuddyShow bs = null;
        if (BuddyUtils.isUser(buddyID)) {
            // 获取自己
            if (buddyID == IMApp.getApp().getUserID()) {
                bs = AccountDao.getSelf();
                return bs;
            }
            bs = BuddyDao.queryForUserID(buddyID);
            if (bs != null) {
                return bs;
            }
            bs = SmallBuddyDao.queryForUserID(buddyID);
            if (bs != null) {
                return bs;
            }
        } else if (BuddyUtils.isGroup(buddyID)) {
            // 获取群对象
            bs = GroupDao.queryForGroupID(buddyID);
            if (bs != null) {
                return bs;
            }
        } else if (BuddyUtils.isEntApp(buddyID)) {
            bs = EntAppInfoDao.queryAppID(buddyID);
            if (bs == null) {
                bs = BuddyDao.queryForUserID(buddyID);
            }
            if (bs != null) {
                return bs;
            }
        }

        return bs;
    }

    /*
     * 若是群则查群成员
     */
    public static BuddyShow queryForUserID(long gid, long buddyID) throws SQLException{
        // The group-member record is tried only when gid is a group and buddyID a user; otherwise,
        // or when it is missing, the cached ID-only lookup answers.
        BuddyShow bs = null;
        if (BuddyUtils.isGroup(gid) && BuddyUtils.isUser(buddyID)) {
            bs = GroupMemberDao.queryForBuddyID(gid, buddyID);
        }
        if (bs == null) {
            bs = queryForUserID(buddyID);
        }
        return bs;
    }

    /**
     * Null or empty input gives an empty list; IDs with no match are dropped, so the result can be
     * shorter than the input and positions need not line up.
     */
    public static List<BuddyShow> queryForUserIDs(List<Long> users)
            throws SQLException{
        List<BuddyShow> lbs = new ArrayList<BuddyShow>();
        if (users != null && users.size() > 0) {
            lbs = new ArrayList<BuddyShow>(users.size());
            for (long uid : users) {
                BuddyShow by = BuddyShowDao.queryForUserID(uid);
                if (by != null) {
                    lbs.add(by);
                }
            }
        }
        return lbs;
    }

    public static String getBuddyName(long buddyID) {
        return getBuddyName(buddyID, true);
    }

    public static String getBuddyName(long gID, long buddyID) {
        return getBuddyName(gID, buddyID, true);
    }

    public static String getBuddyName(long buddyID, boolean isFix) {
        return getBuddyName(0, buddyID, isFix);
    }

    /**
     * Order: fixed-label map, then the current user as a string resource, then the group-aware
     * lookup, with SQLException treated as no name. With isFix an empty result becomes the decimal
     * ID, e.g. 12345 gives "12345"; without it null can come back.
     */
    public static String getBuddyName(long gID, long buddyID, boolean isFix) {
        String name = null;
        if (mSMap.containsKey(buddyID)) {
            name = mSMap.get(buddyID);
        } else if (buddyID == IMApp.getApp().getUserID()) {
            name = IMApp.getApp().getString(R.string.tv_chat_recor_Me);
        } else {
            try {
                BuddyShow bs = BuddyShowDao.queryForUserID(gID, buddyID);
                if (bs != null) {
                    name = bs.getName();
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        if (isFix && TextUtils.isEmpty(name)) {
            name = String.valueOf(buddyID);
        }
        return name;
    }

    public static String getBuddyName(long toUserID, IBuddyCallBack callback) {
        // With a callback, a missing name starts BuddyUtils.loadBuddy and the empty or null name
        // is returned, so the caller waits for the callback; without one the ID string is
        // returned.
        String name = getBuddyName(toUserID, false);
        if (TextUtils.isEmpty(name) && callback != null) {
            BuddyUtils.loadBuddy(toUserID, callback);
        } else if (TextUtils.isEmpty(name)) {
            name = String.valueOf(toUserID);
        }
        return name;
    }

    public static boolean iscontainsKey(long buddyID) {
        return mSMap.containsKey(buddyID);
    }

    /**
     * A group lists members through GroupMemberDao, an organization by its enterprise ID and org
     * ID; any other kind or an unknown ID gives null rather than an empty list.
     */
    public static List<Long> getTeamMembersIDs(long teamID) throws SQLException {
        BuddyShow bs = BuddyShowDao.queryForUserID(teamID);
        if (bs != null) {
            if (bs.isGroup()) {
                return GroupMemberDao.getAllMemberIDs(bs.getSelfID());
            } else if (bs.isOrganization()) {
                Organization org = (Organization) bs;
                return EnterpriseUserDao.getAllMemberIDs(org.getEnterpriseID(), org.getOrgID());
            }
        }
        return null;
    }

    /**
     * Writes one status byte for the same IDs to the buddy, group and conversation tables in that
     * order: hiding writes 16 to all three, showing writes 1 for buddies and 0 for the others. A
     * failure in a later table leaves earlier tables already written.
     */
    public static void update(List<Long> ids, boolean isHide) throws SQLException {
        if (isHide) {
            BuddyDao.updateBuddyStatus(ids, (byte) 16);
            GroupDao.updateGroupStatus(ids, (byte) 16);
            ConversationDao.updateConvStatus(ids, (byte) 16);
        } else {
            BuddyDao.updateBuddyStatus(ids, (byte) 1);
            GroupDao.updateGroupStatus(ids, (byte) 0);
            ConversationDao.updateConvStatus(ids, (byte) 0);
        }
    }

    /**
     * Buddy IDs come first, then group IDs, with no duplicates removed.
     */
    public static List<Long> getHideUserId(Account account) throws SQLException {
        List<Long> ids = new ArrayList<Long>();
        ids.addAll(BuddyDao.getHideBuddyIds(account));
        ids.addAll(GroupDao.getHideGroupIds(account));
        return ids;
    }

    /**
     * get keys entries by the requested ID, while put keys them by the object's own selfID.
     */
    private static class BuddyShowCache {
        LruCache<Long, BuddyShow> mBuddyShowHash = new LruCache<Long, BuddyShow>(50);

        public BuddyShow get(long uid) throws SQLException {
            BuddyShow bs = mBuddyShowHash.get(uid);
            if (bs == null) {
                bs = BuddyShowDao.queryUserID(uid);
                if (bs != null) {
                    mBuddyShowHash.put(uid, bs);
                }
            }
            return bs;
        }

        public void clear() {
            mBuddyShowHash.evictAll();
        }

        public void put(BuddyShow bs) {
            if (bs != null) {
                mBuddyShowHash.put(bs.getSelfID(), bs);
            }
        }

        /**
         * ID 0 is ignored.
         */
        public void remove(long uid) {
            if (uid != 0) {
                mBuddyShowHash.remove(uid);
            }
        }

    }

    /**
     * Keyed by OnlineType.getUserID(); unlike BuddyShowCache it never loads anything itself.
     */
    private static class BuddyOnlineCache {
        LruCache<Long, OnlineType> mBuddyOnlineHash = new LruCache<Long, OnlineType>(50);

        public OnlineType get(long uid) {
            OnlineType bs = mBuddyOnlineHash.get(uid);
            if (bs == null) {
                bs = null;
            }
            return bs;
        }

        public void clear() {
            mBuddyOnlineHash.evictAll();
        }

        public void put(OnlineType ot) {
            if (ot != null) {
                mBuddyOnlineHash.put(ot.getUserID(), ot);
            }
        }

        /**
         * Logs every entry at error level, walking a snapshot copy rather than the live cache.
         */
        public void dump() {
            VrvLog.e("BuddysBiz", " dump() ");
            if(mBuddyOnlineHash.size() > 0) {
                for (OnlineType ot : mBuddyOnlineHash.snapshot().values()) {
                    VrvLog.e("BuddysBiz", " OnlineType == " + ot);
                }
            }
        }

    }

}
