/*
 * Holds one named list of people with its type, owner and members, kept twice: as user ids in
 * groupMembers and as people in groupUsers. type takes CIRCLE_USERGROUP_TYPE_CAN or
 * CIRCLE_USERGROUP_TYPE_CANT.
 */
package com.evvonex.im.bean.circle;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of people the user picks who may see (CAN) or may not see (CANT) a share.
 */
public class UserGroup {

    public static final int CIRCLE_USERGROUP_TYPE_CAN = 1;
    public static final int CIRCLE_USERGROUP_TYPE_CANT = 2;

    private long groupID;
    private String groupName;
    private int type;
    private long userID;
    private long time;
    /**
     * A stored count set on its own; nothing here keeps it equal to the size of either member
     * list.
     */
    private int userCount;
    /**
     * Null until set. groupUsers instead starts as an empty list and has no setter, so callers add
     * to the list its getter returns.
     */
    private List<Long> groupMembers;
    private List<PraiseUserBean> groupUsers = new ArrayList<>();

    public long getGroupID() {
        return groupID;
    }

    public void setGroupID(long groupID) {
        this.groupID = groupID;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    public List<Long> getGroupMembers() {
        return groupMembers;
    }

    public void setGroupMembers(List<Long> groupMembers) {
        this.groupMembers = groupMembers;
    }

    public List<PraiseUserBean> getGroupUsers() {
        return groupUsers;
    }
}
