/*
 * Abstract base for any entry that can be shown as a chat partner or contact, such as a buddy,
 * group, organization or enterprise app. Its uType field, set by subclasses, drives every is...()
 * type check. Common getters default to empty values, and subclasses override them.
 * createNewBuddyShow builds a minimal placeholder entry of the right subclass from a bare id.
 */
package com.evvonex.im.database;

import com.evvonex.im.IMApp;
import com.evvonex.im.utils.BuddyUtils;
import com.evvonex.im.utils.log.ImLog;

import java.io.Serializable;

/**
 * 被show 的对象
 */
public abstract class BuddyShow implements Serializable {
    private static final long serialVersionUID = -1746766429112333713L;
    private static final String TAG = BuddyShow.class.getSimpleName();
    /**
     * Set by each subclass constructor; every type predicate below reads it through getUType.
     */
    protected UserType uType;
    /**
     * Holds whatever getBuddy last returned, which in this class is the entry itself; isBuddy
     * reads it right after calling getBuddy.
     */
    protected BuddyShow mBuddy;

    protected UserType getUType() {
        return uType;
    }

    public String getPhoneNum() {
        return "";
    }

    public String getEmail() {
        return "";
    }

    public abstract String getSign();

    public abstract String getName();

    public abstract byte getSex();

    public abstract String getName(boolean isFull);

    public abstract String getPortraitUrl();

    public abstract long getSelfID();

    public String getPinyin() {
        return "";
    }

    public byte getMatch() {
        return 0;
    }

    public String getAccountName() {
        return "";
    }

    /**
     * Default star value is V_BUDDY (1); Buddy overrides this with its stored starBuddy.
     */
    public byte getStarBuddy() {
        return Buddy.V_BUDDY;
    }


    /**
     * Subclasses may override this to return a linked entry; the base version stores and returns
     * this.
     */
    public BuddyShow getBuddy() {
        mBuddy = this;
        return mBuddy;
    }

    /**
     * BUDDY is always a buddy. For GROUPMEMBER the answer is true only if the entry from getBuddy
     * has type BUDDY; with the base getBuddy that is the member itself, so the result is false.
     * All other types give false.
     */
    public boolean isBuddy() {
        boolean isBuddy = false;
        if (getUType() == UserType.BUDDY) {
            isBuddy = true;
        } else if (getUType() == UserType.GROUPMEMBER) {
            if (getBuddy() != null) {
                if (mBuddy.getUType() == UserType.BUDDY) {
                    isBuddy = true;
                } else {
                    isBuddy = false;
                }
            }
        }
        return isBuddy;
    }

    /**
     * A stranger is any person-like type (see isUser) that isBuddy does not count as a buddy.
     */
    public boolean isStranger() {
        return isUser() && !isBuddy();
    }

    public boolean isUser() {
        return getUType() == UserType.BUDDY || getUType() == UserType.SMALLBUDDY
                || getUType() == UserType.GROUPMEMBER
                || getUType() == UserType.ENTERPRISEUSER
                || getUType() == UserType.ENTAPP;
    }

    public boolean isTeam() {
        return getUType() == UserType.GROUP || getUType() == UserType.ORGANIZATION
                || getUType()==UserType.ENTERPRISE;
    }

    public boolean isGroup() {
        return getUType() == UserType.GROUP;
    }

    /**
     * Same test as isMyself: the entry's own id equals the logged-in user's id.
     */
    public boolean isComputer() {
        long buddyId = getSelfID();
        long userId = IMApp.getApp().getUserID();
        return buddyId == userId;
    }

    public boolean isGroupMember() {
        return getUType() == UserType.GROUPMEMBER;
    }

    public boolean isEnterpriseUser() {
        return getUType() == UserType.ENTERPRISEUSER;
    }

    public boolean isOrganization() {
        return getUType() == UserType.ORGANIZATION;
    }

    public boolean isEntApp() {
        return getUType() == UserType.ENTAPP;
    }

    /**
     * 是否是企业
     */
    public boolean isEnt() {
        return getUType() == UserType.ENTERPRISE;
    }

    public boolean isMyself() {
        return getSelfID() == IMApp.getApp().getUserID();
    }
    /**
     * Chooses the subclass from the kind of id: users become SmallBuddy, groups a Group holding
     * only the id, apps an EntAppInfo. An unknown kind is logged and still treated as a
     * SmallBuddy, so the result is never null.
     */
    public static BuddyShow createNewBuddyShow(long uid) {
        BuddyShow ret = null;
        if (BuddyUtils.isUser(uid)) {
            ret = new SmallBuddy(uid);
        } else if (BuddyUtils.isGroup(uid)) {
            Group g = new Group();
            g.setGroupID(uid);
            ret = g;
        } else if(BuddyUtils.isApp(uid)) {
            ret = new EntAppInfo(uid);
        } else {
                // Unknown id kinds are logged as errors but not rejected.
                ImLog.e(TAG, "与奇怪的账号聊天 uid == " + uid); //存在其他类型的账号聊天
                ret = new SmallBuddy(uid);
        }

        return ret;
    }

    /**
     * Each constant carries a numeric code in uType: person types use 0 to 4, team types use 40 to
     * 42, and the top-level enterprise contact uses 100.
     */
    public enum UserType {
        BUDDY(0),
        SMALLBUDDY(1),
        GROUPMEMBER(2),
        ENTERPRISEUSER(3),
        ENTAPP(4),
        GROUP(40),
        ORGANIZATION(41),
        ENTERPRISE(42),
        ENTERPRISETOPCONTACT(100); //代表企业下最外层的组织和人
        final int uType;

        UserType(int t) {
            this.uType = t;
        }
    }
}
