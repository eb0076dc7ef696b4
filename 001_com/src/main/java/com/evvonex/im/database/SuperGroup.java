/*
 * Represents a group as a BuddyShow entry and stores it in the ORMLite table GROUP, one row per
 * group and owning user. Data arrives from protocol objects: the GroupInfo and TinyGroupInfo
 * constructors and update methods copy only the fields marked as set, so a partial update keeps
 * earlier values. The setters also drop null strings and a zero group ID. The BuddyShow overrides
 * map the shared contact view onto group fields: groupID as self ID, brief as signature, icon as
 * portrait, sex fixed at 0, and remark or name pinyin for sorting.
 */
package com.evvonex.im.database;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.evvonex.im.IMApp;
import com.evvonex.im.service.GroupInfo;
import com.evvonex.im.service.GroupValueAddedAttr;
import com.evvonex.im.service.TinyGroupInfo;
import com.evvonex.im.utils.HttpUrlPathUtil;
import com.evvonex.im.utils.PinyinUtils;

/**
 * 群对象
 */
@DatabaseTable(tableName = "GROUP")
public class SuperGroup extends BuddyShow {

    private static final long serialVersionUID = 3841010085732079319L;
    /**
     * 对应数据库里边的ID
     */
    @DatabaseField(generatedId = true)
    private int _id;
    /**
     * 群ID
     */
    @DatabaseField
    private long groupID = 0;
    /**
     * 所属用户ID
     */
    @DatabaseField
    private long userID = 0;
    /**
     * 创建者
     */
    @DatabaseField
    private long createUser = 0;
    /**
     * 群名称
     */
    @DatabaseField(width = 50)
    private String groupName = "";
    /**
     * 群名称拼音
     */
    @DatabaseField
    private String groupNamePinyin = "";
    /**
     * 群头像
     */
    @DatabaseField(width = 200)
    private String groupIcon = "";
    /**
     * 类型
     */
    @DatabaseField(width = 100)
    private String groupType = "";
    /**
     * 一句话简介
     */
    @DatabaseField(width = 500)
    private String groupBrief = "";
    /**
     * 群公告
     */
    @DatabaseField(width = 1000)
    private String groupBulletin = "";
    /**
     * 备注信息
     */
    @DatabaseField(width = 500)
    private String groupRemark = "";
    /**
     * 等级
     */
    @DatabaseField
    private byte groupLevel = 1;
    /**
     * 是否可被搜索
     */
    @DatabaseField
    private byte groupSearch = 1;
    /**
     * 是否活跃
     */
    @DatabaseField
    private byte groupActive = 0;
    /**
     * 消息设置
     */
    @DatabaseField
    private byte groupNotify = 1;
    /**
     * 增值属性
     */
    @DatabaseField
    private long groupValueAddedAttr = 0;
    /**
     * 人数
     */
    @DatabaseField
    private int groupMemberNum = 0;
    /**
     * 关联的群ID
     */
    @DatabaseField
    private long relatedGroupID = 0;
    /**
     * 关联的企业ID
     */
    @DatabaseField
    private long relatedEnterpriseID = 0;

    /**
     * Marks the BuddyShow type as GROUP and stamps the owner with the user ID that IMApp reports.
     * When ORMLite loads a row, it replaces this userID with the stored one afterwards.
     */
    public SuperGroup() {
        super();
        uType = UserType.GROUP;
        userID = IMApp.getApp().getUserID();
    }

    /**
     * Prefers the remark over the name pinyin, and treats a remark that is null, empty or a single
     * comma as absent. Example: remark "," with groupNamePinyin "TEAM" returns "TEAM", while
     * remark "Ops" returns "Ops" as it is, with no pinyin conversion.
     */
    @Override
    public String getPinyin() {
        String pinyin = "";
        if (!TextUtils.isEmpty(groupRemark) && !groupRemark.equals(",")) {
            pinyin = groupRemark;
        } else {
            pinyin = groupNamePinyin;
        }
        return pinyin;
    }

    /**
     * 构造方法
     *
     * @param gi 协议返回值，群组信息
     */
    public SuperGroup(GroupInfo gi) {
        // Runs the default constructor for uType and userID, then copies whichever fields gi marks
        // as set.
        this();
        update(gi);
    }

    /**
     * 构造方法
     *
     * @param tgi 协议返回值，群组信息
     */
    public SuperGroup(TinyGroupInfo tgi) {
        this();
        update(tgi);
    }

    /**
     * 更新群信息
     *
     * @param tgi 协议返回值，群组信息
     */
    public void update(TinyGroupInfo tgi) {
        // Covers fewer fields than the GroupInfo version: type, brief, search, active flag,
        // creator and the value-added attribute keep their previous values.
        if (tgi.isSetGroupID()) {
            setGroupID(tgi.getGroupID());
        }
        if (tgi.isSetGroupName()) {
            setGroupName(tgi.getGroupName());
        }
        if (tgi.isSetGroupIcon()) {
            setGroupIcon(tgi.getGroupIcon());
        }
        if (tgi.isSetGroupBulletin()) {
            setGroupBulletin(tgi.getGroupBulletin());
        }
        if (tgi.isSetGroupLevel()) {
            setGroupLevel(tgi.getGroupLevel());
        }
        if (tgi.isSetRelatedGroupID()) {
            setRelatedGroupID(tgi.getRelatedGroupID());
        }
        if (tgi.isSetRelatedEnterpriseID()) {
            setRelatedEnterpriseID(tgi.getRelatedEnterpriseID());
        }
        if (tgi.isSetGroupMemberNum()) {
            setGroupMemberNum(tgi.getGroupMemberNum());
        }
    }

    /**
     * 用新的替换旧的
     *
     * @param group 要替换的
     */
    public void replace(Group group) {
        // Copies only the local row id from a stored Group, so this object, with its newer data,
        // carries that row's key while all other fields stay unchanged.
        this._id = group.getID();
    }

    /**
     * 更新群信息
     *
     * @param gi 协议返回值，群组信息
     */
    public void update(GroupInfo gi) {
        // Uses the same set-only rule as the tiny update. This method never writes groupRemark or
        // groupNotify, so the local remark and notify settings survive a refresh from the server.
        if (gi.isSetGroupID()) {
            setGroupID(gi.getGroupID());
        }
        if (gi.isSetGroupName()) {
            setGroupName(gi.getGroupName());
        }
        if (gi.isSetGroupIcon()) {
            setGroupIcon(gi.getGroupIcon());
        }
        if (gi.isSetGroupType()) {
            setGroupType(gi.getGroupType());
        }
        if (gi.isSetGroupBrief()) {
            setGroupBrief(gi.getGroupBrief());
        }
        if (gi.isSetGroupBulletin()) {
            setGroupBulletin(gi.getGroupBulletin());
        }
        if (gi.isSetGroupLevel()) {
            setGroupLevel(gi.getGroupLevel());
        }
        if (gi.isSetGroupSearch()) {
            setGroupSearch(gi.getGroupSearch());
        }
        if (gi.isSetGroupActive()) {
            setGroupActive(gi.getGroupActive());
        }
        if (gi.isSetCreateUser()) {
            setCreateUser(gi.getCreateUser());
        }
        if (gi.isSetGroupMemberNum()) {
            setGroupMemberNum(gi.getGroupMemberNum());
        }
        if (gi.isSetGroupAddedAttr()) {
            // The value-added attribute is nested, so it is read only when the outer object is
            // set, and then only when its own inner field is set.
            GroupValueAddedAttr gaa = gi.getGroupAddedAttr();
            if (gaa.isSetGroupValueAddedAttr()) {
                setGroupValueAddedAttr(gaa.getGroupValueAddedAttr());
            }
            if (gaa.isSetGroupMemberNum()) {

            }
        }
        if (gi.isSetRelatedGroupID()) {
            setRelatedGroupID(gi.getRelatedGroupID());
        }
        if (gi.isSetRelatedEnterpriseID()) {
            setRelatedEnterpriseID(gi.getRelatedEnterpriseID());
        }
    }

    public int getID() {
        return this._id;
    }

    public long getUserID() {
        return this.userID;
    }

    @Override
    public String getName() {
        return getName(false);
    }

    /**
     * Example: groupName "Team" with groupID 1001 gives "Team(1001)" when isFull is true, and
     * "Team" when it is false.
     */
    @Override
    public String getName(boolean isFull) {
        if (isFull) {
            return this.groupName + "(" + this.groupID + ")";
        } else {
            return this.groupName;
        }
    }

    @Override
    public long getSelfID() {
        return groupID;
    }

    @Override
    public String getPortraitUrl() {
        return getGroupIcon();
    }

    @Override
    public String getSign() {
        return getGroupBrief();
    }

    /**
     * Groups carry no sex field, so the BuddyShow value is fixed at 0.
     */
    @Override
    public byte getSex() {
        return 0;
    }

    public long getGroupID() {
        return this.groupID;
    }

    public void setGroupID(long groupID) {
        // A zero ID is ignored, so an update that carries 0 cannot erase a group ID that is
        // already known.
        if (groupID != 0) {
            this.groupID = groupID;
        }
    }

    public long getCreateUser() {
        return this.createUser;
    }

    public void setCreateUser(long createUser) {
        this.createUser = createUser;
    }

    public String getGroupName() {
        return this.groupName;
    }

    public void setGroupName(String groupName) {
        // Null is ignored. Otherwise the name and its upper-cased pinyin are kept in step, and an
        // empty name clears the pinyin instead of being converted.
        if (groupName != null) {
            this.groupName = groupName;
            if (!groupName.equals("")) {
                this.groupNamePinyin = PinyinUtils.convert2Pinyin(groupName).toUpperCase();
            } else {
                this.groupNamePinyin = "";
            }
        }
    }

    /**
     * Returns the full server URL rather than the stored value; getPortraitUrl(false) gives the
     * raw stored icon, and getPortraitUrl() also ends up with the full form.
     */
    public String getGroupIcon() {
        return getPortraitUrl(true);
    }

    public String getPortraitUrl(boolean isFull) {
        // An empty icon is returned as stored; otherwise HttpUrlPathUtil builds the URL from the
        // group ID and the stored icon value.
        if (isFull && !TextUtils.isEmpty(groupIcon)) {
            return HttpUrlPathUtil.getImageServerUrlByID(this.getSelfID(), groupIcon);
        } else {
            return this.groupIcon;
        }
    }

    public void setGroupIcon(String groupIcon) {
        // Null keeps the old icon; the type, brief, bulletin and remark setters follow the same
        // null rule.
        if (groupIcon != null) {
            this.groupIcon = groupIcon;
        }
    }

    public String getGroupType() {
        return this.groupType;
    }

    public void setGroupType(String groupType) {
        if (groupType != null) {
            this.groupType = groupType;
        }
    }

    public String getGroupBrief() {
        return this.groupBrief;
    }

    public void setGroupBrief(String groupBrief) {
        if (groupBrief != null) {
            this.groupBrief = groupBrief;
        }
    }

    public String getGroupBulletin() {
        return this.groupBulletin;
    }

    public void setGroupBulletin(String groupBulletin) {
        if (groupBulletin != null) {
            this.groupBulletin = groupBulletin;
        }
    }

    public String getGroupRemark() {
        return this.groupRemark;
    }

    public void setGroupRemark(String groupRemark) {
        if (groupRemark != null) {
            this.groupRemark = groupRemark;
        }
    }

    public byte getGroupLevel() {
        return this.groupLevel;
    }

    public void setGroupLevel(byte groupLevel) {
        this.groupLevel = groupLevel;
    }

    public byte getGroupSearch() {
        return this.groupSearch;
    }

    public void setGroupSearch(byte groupSearch) {
        this.groupSearch = groupSearch;
    }

    public byte getGroupActive() {
        return this.groupActive;
    }

    public void setGroupActive(byte groupActive) {
        this.groupActive = groupActive;
    }

    public long getGroupValueAddedAttr() {
        return groupValueAddedAttr;
    }

    public void setGroupValueAddedAttr(long groupValueAddedAttr) {
        this.groupValueAddedAttr = groupValueAddedAttr;
    }

    public int getGroupMemberNum() {
        return this.groupMemberNum;
    }

    public void setGroupMemberNum(int groupMemberNum) {
        this.groupMemberNum = groupMemberNum;
    }

    public long getRelatedGroupID() {
        return this.relatedGroupID;
    }

    public void setRelatedGroupID(long relatedGroupID) {
        this.relatedGroupID = relatedGroupID;
    }

    public long getRelatedEnterpriseID() {
        return this.relatedEnterpriseID;
    }

    public void setRelatedEnterpriseID(long relatedEnterpriseID) {
        this.relatedEnterpriseID = relatedEnterpriseID;
    }

    @Override
    public String toString() {
        return "Group [_id=" + _id + ", groupID=" + groupID + ", userID="
                + userID + ", createUser=" + createUser + ", groupName="
                + groupName + ", groupNamePinyin=" + groupNamePinyin
                + ", groupIcon=" + groupIcon + ", groupType=" + groupType
                + ", groupBrief=" + groupBrief + ", groupBulletin="
                + groupBulletin + ", groupRemark=" + groupRemark
                + ", groupLevel=" + groupLevel + ", groupSearch=" + groupSearch
                + ", groupActive=" + groupActive + ", groupValueAddedAttr="
                + groupValueAddedAttr + ", groupMemberNum=" + groupMemberNum
                + ", relatedGroupID=" + relatedGroupID
                + ", relatedEnterpriseID=" + relatedEnterpriseID + "]";
    }
}
