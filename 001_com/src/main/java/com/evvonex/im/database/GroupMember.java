/*
 * Persists one member of one group for the logged-in account through ORMLite and answers display
 * queries about that member. The update overloads merge server beans into the row, copying only
 * the fields a bean reports as set. Each overload finishes by recomputing namePinyin, either
 * itself or through update(GroupMemberInfo) or update(SmallUserBean). Several display getters
 * combine the member's own BuddyShow record with the values stored here; that record is loaded
 * lazily by getBuddy() and cached in mBuddy. getName chooses between remark, in-group name and
 * original name, then tags members from another server with an @ suffix.
 */
package com.evvonex.im.database;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.evvonex.im.IMApp;
import com.evvonex.im.database.dao.BuddyShowDao;
import com.evvonex.im.database.dao.EntServerHostDao;
import com.evvonex.im.service.GroupMemberInfo;
import com.evvonex.im.service.SmallEntAppInfo;
import com.evvonex.im.service.SmallUserBean;
import com.evvonex.im.service.TinyGroupMemberInfo;
import com.evvonex.im.utils.BuddyUtils;
import com.evvonex.im.utils.HttpUrlPathUtil;
import com.evvonex.im.utils.PinyinUtils;

import java.sql.SQLException;

@DatabaseTable(tableName = "GROUPMEMBER")
public class GroupMember extends BuddyShow {

    private static final long serialVersionUID = -8121700955251997468L;

    /**
     * Local row key generated by the database, unrelated to buddyID; replace() carries it over
     * from a stored record.
     */
    @DatabaseField(generatedId = true)
    private int _id;

    @DatabaseField
    private long buddyID = 0; // 群成员ID

    @DatabaseField
    private long groupID = 0; // 群ID

    @DatabaseField
    private long userID = 0; // 当前用户ID

    @DatabaseField(width = 50)
    private String buddyName = ""; // 群成员名

    @DatabaseField
    private String namePinyin = ""; // 用户昵称的拼音

    @DatabaseField(width = 200)
    private String portraitUrl = null;// 缩略图的路径

    @DatabaseField(width = 200)
    private String oriPortraitUrl = null;// 原图的路径

    @DatabaseField
    private byte sex = 0; // 性别

    @DatabaseField(width = 50)
    private String phoneNum = ""; // 移动电话号码

    @DatabaseField(width = 50)
    private String email = ""; // 邮箱

    @DatabaseField(width = 200)
    private String remark = ""; // 备注名

    @DatabaseField
    private String remarkPinyin = ""; // 备注名的拼音

    /**
     * Starts at 1, and setUserType ignores 0, so a zero user type from the server never overwrites
     * it.
     */
    @DatabaseField
    private byte userType = 1; // 用户类型，默认为1

    @DatabaseField
    private short page; // 所在页码值

    @DatabaseField
    private String avatar; // 群成员头像

    @DatabaseField
    private int vSign = 0; // 版本号

    /**
     * 群成员对应的等级
     */
    @DatabaseField
    private int topLever = 0;

    /**
     * Every other constructor runs this one, so uType and the owner userID are set from the app
     * before any update copies server data.
     */
    public GroupMember() {
        uType = UserType.GROUPMEMBER;
        userID = IMApp.getApp().getUserID();
    }

    /**
     * Sets only the group and member IDs; all other fields keep their defaults until an update
     * call fills them.
     */
    public GroupMember(long gid, long buddyid) {
        this();
        setGroupID(gid);
        setBuddyID(buddyid);
    }

    /**
     * 沿用已有记录的物理ID
     */
    public void replace(GroupMember self) {
        this._id = self.getID();
    }

    /**
     * The user bean is applied first and the group member info second, so when both carry a name,
     * sex, phone or email, the group member info's value wins.
     */
    public void update(SmallUserBean sb, GroupMemberInfo tgm) {
        update(sb);
        update(tgm);
    }

    /**
     * Same order as above, but the small member info can only override name, user type and version
     * sign; pinyin is recomputed once after both.
     */
    public void update(SmallUserBean sb, TinyGroupMemberInfo tgm) {
        update(sb);
        if (tgm.isSetUserName()) {
            setBuddyName(tgm.getUserName());
        }
        if (tgm.isSetUserType()) {
            setUserType(tgm.getUserType());
        }
        if (tgm.isSetVSign()) {
            setVSign(tgm.getVSign());
        }
        setNamePinyin();
    }

    /**
     * Unset fields keep their stored values, and the null-checking setters also drop null strings,
     * so a partial update never blanks existing data.
     */
    public void update(GroupMemberInfo gmi) {
        if (gmi.isSetUserName()) {
            setBuddyName(gmi.getUserName());
        }
        if (gmi.isSetUserType()) {
            setUserType(gmi.getUserType());
        }
        if (gmi.isSetUserSex()) {
            setSex(gmi.getUserSex());
        }
        if (gmi.isSetTel()) {
            setPhoneNum(gmi.getTel());
        }
        if (gmi.isSetEmail()) {
            setEmail(gmi.getEmail());
        }
        if (gmi.isSetRemark()) {
            setRemark(gmi.getRemark());
        }
        if (gmi.isSetPage()) {
            setPage(gmi.getPage());
        }
        if (gmi.isSetAvatar()) {
            setAvatar(gmi.getAvatar());
        }
        if (gmi.isSetVSign()) {
            setVSign(gmi.getVSign());
        }
        setNamePinyin();
    }

    /**
     * Takes name, portraits, sex, phone and email from the user profile bean; setNamePinyin runs
     * last because the name may have changed.
     */
    public void update(SmallUserBean sub) {
        if (sub.isSetName()) {
            setBuddyName(sub.getName());
        }
        if (sub.isSetPortraitURL()) {
            setPortraitUrl(sub.getPortraitURL());
        }
        if (sub.isSetOriPortraitURL()) {
            setOriPortraitUrl(sub.getOriPortraitURL());
        }
        if (sub.isSetSex()) {
            setSex(sub.getSex());
        }
        if (sub.isSetPhoneNum()) {
            setPhoneNum(sub.getPhoneNum());
        }
        if (sub.isSetEmail()) {
            setEmail(sub.getEmail());
        }
        setNamePinyin();
    }

    /**
     * The app name is applied first, and the member info's user name, when set, replaces it.
     */
    public void update(SmallEntAppInfo app, TinyGroupMemberInfo tgm) {
        if (app.isSetAppName()) {
            setBuddyName(app.getAppName());
        }
        if (tgm.isSetUserName()) {
            setBuddyName(tgm.getUserName());
        }
        if (tgm.isSetUserType()) {
            setUserType(tgm.getUserType());
        }
        setNamePinyin();
    }

    public void update(SmallEntAppInfo app, GroupMemberInfo tgm) {
        if (app.isSetAppName()) {
            setBuddyName(app.getAppName());
        }
        update(tgm);
    }

    public int getID() {
        return _id;
    }

    @Override
    public String getName() {
        return getName(false);
    }

    @Override
    public String getName(boolean isFull) {
        String retName = buddyName;
        // 群里的人名+原名
        if (isFull) {
            // Full mode first builds "inGroupName(originalName)" when both names exist.
            if (!TextUtils.isEmpty(buddyName)) {
                BuddyShow bs = getBuddy();
                if (bs != null && !TextUtils.isEmpty(bs.getName())) {
                    String subName = bs.getName();
                    retName = buddyName + "(" + subName + ")";
                } else {
                    retName = buddyName;
                }
            }
            // If the linked record has a non-empty name, its own full name replaces the value
            // built above, so the in-group name is shown in full mode only when that record is
            // missing or unnamed.
            BuddyShow bd = getBuddy();
            if (bd != null && !TextUtils.isEmpty(bd.getName())) {
                retName = bd.getName(true);
            }
        } else {
            // 备注名
            BuddyShow bd = getBuddy();
            String buddy_mark = null;
            // A contact's remark is used only when the linked record is a Buddy and the member is
            // not the logged-in user.
            if (bd != null && bd.isBuddy() && buddyID != IMApp.getApp().getUserID()) {
                buddy_mark = ((Buddy) bd).getRemark();
                if (!TextUtils.isEmpty(buddy_mark)) {
                    retName = buddy_mark;
                }
            }
            // 群里的人名
            if (!TextUtils.isEmpty(buddy_mark)) {
                retName = buddy_mark;
            } else if (!TextUtils.isEmpty(buddyName)) {
                retName = buddyName;
            } else {
                // 原名
                if (bd != null && !TextUtils.isEmpty(bd.getName())) {
                    retName = bd.getName();
                }
            }
        }

        // 不在本服务器的用户附加 "@服务器名" 或 "@企业ID"
        if (BuddyUtils.isNotOnMyServer(getSelfID())) {
            long entID = BuddyUtils.getUserEntID(getSelfID());
            String endFix = "@";
            try {
                EntServerHost esh = EntServerHostDao.getByEntID(entID);
                if (esh != null && !TextUtils.isEmpty(esh.getServerName())) {
                    endFix += esh.getServerName();
                } else {
                    endFix += entID;
                }
            } catch (SQLException e) {
                endFix += entID;
                e.printStackTrace();
            }
            retName += endFix;
        }

        return retName;
    }

    @Override
    public long getSelfID() {
        // The member's user ID serves as the self ID for getBuddy, image URLs and the server
        // check.
        return getBuddyID();
    }

    @Override
    public String getPortraitUrl() {
        // The linked record's portrait wins when non-empty; otherwise the stored thumbnail path is
        // expanded to a full URL.
        BuddyShow bs = getBuddy();
        if (bs != null && !TextUtils.isEmpty(bs.getPortraitUrl())) {
            return bs.getPortraitUrl();
        }
        return getPortraitUrl(true);
    }

    public String getPortraitUrl(boolean isFull) {
        // With isFull and a non-empty path, HttpUrlPathUtil builds a URL keyed by the member ID;
        // otherwise the raw stored value is returned, which may be null.
        return (isFull && !TextUtils.isEmpty(portraitUrl)) ? HttpUrlPathUtil.getImageServerUrlByID(getSelfID(), portraitUrl) : portraitUrl;
    }

    @Override
    public String getSign() {
        BuddyShow bs = getBuddy();
        return (bs != null && !TextUtils.isEmpty(bs.getSign())) ? bs.getSign() : "";
    }

    @Override
    public String getPhoneNum() {
        // Unlike the portrait, the member's own phone number is preferred and the linked record is
        // only a fallback; the result is never null, and the same holds for getEmail.
        return !TextUtils.isEmpty(phoneNum) ? phoneNum : (getBuddy() != null && !TextUtils.isEmpty(getBuddy().getPhoneNum())) ? getBuddy().getPhoneNum() : "";
    }

    @Override
    public String getEmail() {
        return !TextUtils.isEmpty(email) ? email : (getBuddy() != null && !TextUtils.isEmpty(getBuddy().getEmail())) ? getBuddy().getEmail() : "";
    }

    @Override
    public BuddyShow getBuddy() {
        // Queries BuddyShowDao only while mBuddy is null, so a missing record is looked up again
        // on every call; a SQLException is printed and null is returned.
        if (mBuddy == null) {
            try {
                mBuddy = BuddyShowDao.queryForUserID(getSelfID());
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return mBuddy;
    }

    public long getBuddyID() {
        return buddyID;
    }

    public void setBuddyID(long buddyID) {
        this.buddyID = buddyID;
    }

    public long getGroupID() {
        return groupID;
    }

    public void setGroupID(long groupID) {
        this.groupID = groupID;
    }

    public String getBuddyName() {
        return buddyName;
    }

    public void setBuddyName(String buddyName) {
        // Null is ignored so a missing value never clears the stored one, but an empty string is
        // still accepted; the other string setters except setAvatar follow the same rule.
        if (buddyName != null) {
            this.buddyName = buddyName;
        }
    }

    @Override
    public byte getSex() {
        return sex;
    }

    public void setPortraitUrl(String portraitUrl) {
        if (portraitUrl != null) {
            this.portraitUrl = portraitUrl;
        }
    }

    public String getOriPortraitUrl() {
        return getOriPortraitUrl(true);
    }

    public String getOriPortraitUrl(boolean isFull) {
        return (isFull && !TextUtils.isEmpty(oriPortraitUrl)) ? HttpUrlPathUtil.getImageServerUrlByID(getSelfID(), oriPortraitUrl) : oriPortraitUrl;
    }

    public void setOriPortraitUrl(String oriPortraitURL) {
        if (oriPortraitURL != null) {
            oriPortraitUrl = oriPortraitURL;
        }
    }

    public void setSex(byte sex) {
        this.sex = sex;
    }

    public void setPhoneNum(String phoneNum) {
        if (phoneNum != null) {
            this.phoneNum = phoneNum;
        }
    }

    public void setEmail(String email) {
        if (email != null) {
            this.email = email;
        }
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        // Keeps remarkPinyin in step with remark as upper-case pinyin; an empty remark clears it,
        // and null leaves both fields untouched.
        if (remark != null) {
            this.remark = remark;
            if (!remark.equals("")) {
                this.remarkPinyin = PinyinUtils.convert2Pinyin(remark).toUpperCase();
            } else {
                this.remarkPinyin = "";
            }
        }
    }

    public byte getUserType() {
        return userType;
    }

    public void setUserType(byte userType) {
        if (userType != 0) {
            this.userType = userType;
        }
    }

    public short getPage() {
        return page;
    }

    public void setPage(short page) {
        this.page = page;
    }

    public String getAvatar() {
        return getAvatar(true);
    }

    public String getAvatar(boolean isFull) {
        // Unlike the portrait URLs, the avatar path is resolved against the group ID, not the
        // member ID.
        return (isFull && !TextUtils.isEmpty(avatar)) ? HttpUrlPathUtil.getImageServerUrlByID(getGroupID(), avatar) : avatar;
    }

    public void setAvatar(String avatar) {
        // There is no null check here, so an explicit null clears the avatar.
        this.avatar = avatar;
    }

    public int getVSign() {
        return vSign;
    }

    public void setVSign(int vSign) {
        this.vSign = vSign;
    }

    public int getTopLever() {
        return topLever;
    }

    public void setTopLever(int topLever) {
        this.topLever = topLever;
    }

    @Override
    public String getPinyin() {
        // Recomputes from the current display name on each call and caches the result in
        // namePinyin; when the name is empty, the last stored value is returned rather than
        // cleared.
        String name = getName();
        if (!TextUtils.isEmpty(name)) {
            namePinyin = PinyinUtils.convert2Pinyin(name).toUpperCase();
        }
        return namePinyin;
    }

    private void setNamePinyin() {
        // Unlike getPinyin, this clears namePinyin when the name is empty; getName may query the
        // database through getBuddy.
        String name = getName();
        if (!TextUtils.isEmpty(name)) {
            namePinyin = PinyinUtils.convert2Pinyin(name).toUpperCase();
        } else {
            namePinyin = "";
        }
    }

    @Override
    public String getAccountName() {
        BuddyShow bs = getBuddy();
        // Delegates to the linked record when one exists, otherwise to the BuddyShow
        // implementation.
        return bs != null ? bs.getAccountName() : super.getAccountName();
    }

    @Override
    public String toString() {
        return "GroupMember{" +
                "_id=" + _id +
                ", buddyID=" + buddyID +
                ", groupID=" + groupID +
                ", userID=" + userID +
                ", buddyName='" + buddyName + '\'' +
                ", namePinyin='" + namePinyin + '\'' +
                ", portraitUrl='" + portraitUrl + '\'' +
                ", oriPortraitUrl='" + oriPortraitUrl + '\'' +
                ", sex=" + sex +
                ", phoneNum='" + phoneNum + '\'' +
                ", email='" + email + '\'' +
                ", remark='" + remark + '\'' +
                ", remarkPinyin='" + remarkPinyin + '\'' +
                ", userType=" + userType +
                ", page=" + page +
                ", avatar='" + avatar + '\'' +
                ", vSign='" + vSign + '\'' +
                ", topLever='" + topLever + '\'' +
                '}';
    }
}
