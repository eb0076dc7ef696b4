/*
 * Holds one team member record: a file ID, a user ID, display name and head image, the role by ID
 * and by name, and creation and update times. All fields are plain get and set pairs with no
 * validation.
 */
package com.evvonex.imsdk.bean;

public class TeamMemberInfo {
    /**
     * Stored as given; nothing in this class links it to userID or checks that either is non-zero.
     */
    private long fileID;
    private long userID;
    private String userName;
    private String headImg;
    private long roleID;
    private String roleName;
    /**
     * Creation and update times are plain longs that this class never fills itself, so both stay 0
     * until a caller assigns them.
     */
    private long createTime;
    private long updateTime;

    public long getFileID() {
        return fileID;
    }

    public void setFileID(long fileID) {
        this.fileID = fileID;
    }

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public long getRoleID() {
        return roleID;
    }

    public void setRoleID(long roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
