/*
 * Persists one contact of the logged-in user as an ORMLite row in table BUDDY and supplies the
 * display data that BuddyShow asks for. Server beans (TinyUserBean, SmallUserBean,
 * OperateBuddyBean, ContactBean) and other BuddyShow entries are merged in through the update
 * overloads and the copy constructor. The setters filter input, so a null string or a zero
 * byte/short leaves the stored value unchanged. getName, getPinyin and the image getters turn the
 * stored raw values into display text and full URLs.
 */
package com.evvonex.im.database;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.evvonex.im.IMApp;
import com.evvonex.im.database.dao.EntServerHostDao;
import com.evvonex.im.service.ContactBean;
import com.evvonex.im.service.SmallUserBean;
import com.evvonex.im.service.TinyUserBean;
import com.evvonex.im.thrift.OperateBuddyBean;
import com.evvonex.im.utils.BuddyUtils;
import com.evvonex.im.utils.HttpUrlPathUtil;
import com.evvonex.im.utils.PinyinUtils;

import java.sql.SQLException;
import java.util.List;

/**
 * Every row is owned by the user logged in when the object was built (userID) and describes one
 * other account (buddyID).
 */
@DatabaseTable(tableName = "BUDDY")
public class Buddy extends BuddyShow {

    private static final long serialVersionUID = -2329433463732947412L;
    public final static byte V_BUDDY = 1;
    /**
     * 用户正常状态
     */
    public final static byte STATUS_NORMAL = 1;
    /**
     * 用户隐藏状态
     */
    public final static byte STATUS_HIDE = 0x10;

    /**
     * Row key generated by ORMLite on insert; it stays 0 until then unless replace copies it from
     * a stored row.
     */
    @DatabaseField(generatedId = true)
    private int _id;
    /**
     * Id of the logged-in owner, filled by the no-arg constructor, which every other constructor
     * calls first.
     */
    @DatabaseField
    private long userID = 0;
    @DatabaseField
    private long buddyID = 0;
    @DatabaseField(width = 50)
    private String buddyName = null;
    @DatabaseField
    private byte sex = 0;
    @DatabaseField
    private byte status = STATUS_NORMAL;
    @DatabaseField(width = 200)
    private String portraitUrl = null;
    @DatabaseField(width = 200)
    private String oriPortraitUrl = null;

    @DatabaseField(width = 24)
    private String remark = null;
    @DatabaseField
    private String teamID = null;
    @DatabaseField(width = 200)
    private String sign = null;
    @DatabaseField
    private String phoneNum = null;
    @DatabaseField
    private byte tinyUserType = 0;
    /**
     * Upper-case pinyin of buddyName, recomputed by setBuddyName; remarkPinyin is kept the same
     * way by setRemark.
     */
    @DatabaseField
    private String namePinyin = "";
    @DatabaseField
    private String remarkPinyin = "";
    /**
     * Defaults 2 and 32 apply only until a non-zero value arrives, because their setters ignore 0.
     */
    @DatabaseField
    private byte starBuddy = 2;
    @DatabaseField
    private short page = 0;
    @DatabaseField
    private byte timeZone = 32;
    @DatabaseField
    private String email;
    @DatabaseField
    private String backgroundImg;
    @DatabaseField
    private String accountName;

    private long qqNum;//qq号码
    private byte match;//匹配字段

    /**
     * 置顶的标识，默认为0
     */
    @DatabaseField
    private int topLever;

    /**
     * ORMLite also uses this constructor when loading rows, so userID is taken from the current
     * app session before the stored columns overwrite it.
     */
    public Buddy() {
        uType = UserType.BUDDY;
        userID = IMApp.getApp().getUserID();
    }

    /**
     * update(TinyUserBean) never copies the user id, so buddyID is set here from the bean first.
     */
    public Buddy(TinyUserBean tub) {
        this();
        setBuddyID(tub.getUserID());
        update(tub);
    }

    public Buddy(SmallUserBean sub) {
        this();
        update(sub);
    }

    /**
     * Unlike update(TinyUserBean), name, portrait URL and status are copied without an isSet
     * check; a null name or portrait is still dropped by its setter.
     */
    public void update(SmallUserBean sub) {
        if (sub.isSetPhoneNum()) {
            setPhoneNum(sub.getPhoneNum());
        }
        setBuddyID(sub.getUserID());
        setBuddyName(sub.getName());
        setPortraitUrl(sub.getPortraitURL());
        if (sub.isSetOriPortraitURL()) {
            setOriPortraitUrl(sub.getOriPortraitURL());
        }
        if (sub.isSetSex()) {
            setSex(sub.getSex());
        }
        // Status is copied unconditionally, so an unset status in the bean overwrites the stored
        // one with the bean's default.
        setStatus(sub.getStatus());
        if (sub.isSetSign()) {
            setSign(sub.getSign());
        }
        if (sub.isSetQqNum()) {
            this.qqNum = sub.getQqNum();
        }
        if (sub.isSetEmail()) {
            this.email = sub.getEmail();
        }
        //多个邮箱以分号拼接
        if(sub.isSetEmails()) {
            // Joins the list with ';' and drops the trailing separator, e.g. ["a@x", "b@y"] gives
            // "a@x;b@y". An empty or null list gives "", which still replaces the stored email.
            StringBuilder sb = new StringBuilder();
            List<String> emails = sub.getEmails();
            if(emails != null && emails.size() > 0) {
                for(String em : emails) {
                    sb.append(em).append(";");
                }
                sb.delete(sb.length() - 1, sb.length());
            }
            setEmail(sb.toString());
        }
        // match is always overwritten here, whether or not the bean set it.
        this.match = sub.getMatch();
    }

    /**
     * Copies field by field from a Buddy or a SmallBuddy by casting on the reported type; any
     * other type leaves the defaults from this().
     */
    public Buddy(BuddyShow sb) {
        this();
        if (sb.getUType() == UserType.BUDDY) {
            updateBuddy((Buddy) sb);
        } else if (sb.getUType() == UserType.SMALLBUDDY) {
            updateBuddy((SmallBuddy) sb);
        }
    }

    /**
     * Takes only the row id from b, so this object now carries the id of b's stored row while
     * keeping its own field values.
     */
    public void replace(Buddy b) {
        _id = b.getID();
    }

    /**
     * Merge update: only fields the bean marks as set are copied, and the setters still skip null
     * strings and zero numbers.
     */
    public void update(TinyUserBean tub) {
        if (tub.isSetName()) {
            setBuddyName(tub.getName());
        }
        if (tub.isSetGroupID()) {
            setTeamID(String.valueOf(tub.getGroupID()));
        }
        if (tub.isSetPortraitURL()) {
            setPortraitUrl(tub.getPortraitURL());
        }
        if (tub.isSetOriPortraitURL()) {
            setOriPortraitUrl(tub.getOriPortraitURL());
        }
        if (tub.isSetRemark()) {
            setRemark(tub.getRemark());
        }
        if (tub.isSetSex()) {
            setSex(tub.getSex());
        }
        if (tub.isSetStatus()) {
            setStatus(tub.getStatus());
        }
        if (tub.isSetSign()) {
            setSign(tub.getSign());
        }
        if (tub.isSetTinyUserType()) {
            setTinyUserType(tub.getTinyUserType());
        }
        if (tub.isSetStarBuddy()) {
            setStarBuddy(tub.getStarBuddy());
        }
        if (tub.isSetPage()) {
            setPage(tub.getPage());
        }
        if (tub.isSetTimeZone()) {
            setTimeZone(tub.getTimeZone());
        }
        //多个手机号以分号拼接
        if(tub.isSetPhoneNums()) {
            // Same joining as for emails: ["138", "139"] becomes "138;139", and an empty list
            // stores "".
            StringBuilder sb = new StringBuilder();
            List<String> phoneNum = tub.getPhoneNums();
            if(phoneNum != null && phoneNum.size() > 0) {
                for(String pn : phoneNum) {
                    sb.append(pn).append(";");
                }
                sb.delete(sb.length() - 1, sb.length());
            }
            setPhoneNum(sb.toString());
        }
        //多个邮箱以分号拼接
        if(tub.isSetEmails()) {
            StringBuilder sb = new StringBuilder();
            List<String> emails = tub.getEmails();
            if(emails != null && emails.size() > 0) {
                for(String em : emails) {
                    sb.append(em).append(";");
                }
                sb.delete(sb.length() - 1, sb.length());
            }
            setEmail(sb.toString());
        }
        if (tub.isSetBackgroundURL()) {
            setBackgroundImg(tub.getBackgroundURL());
        }
        if (tub.isSetAccountName()) {
            setAccountName(tub.getAccountName());
        }
    }

    /**
     * The name from the contact entry is stored as the remark, not as buddyName, so it shows first
     * in getName.
     */
    public void update(ContactBean cb) {
        setPhoneNum(cb.getContactNum());
        setRemark(cb.getName());
    }

    /**
     * Copies the raw stored paths (getters called with false); copying the full URLs would store
     * an expanded URL that the getters would then expand again.
     */
    private void updateBuddy(Buddy b) {
        setBuddyID(b.getBuddyID());
        setBuddyName(b.getBuddyName());
        setTeamID(b.getTeamID());
        setPortraitUrl(b.getPortraitUrl(false));
        setOriPortraitUrl(b.getOriPortraitUrl(false));
        setRemark(b.getRemark());
        setSex(b.getSex());
        setStatus(b.getStatus());
        setSign(b.getSign());
        setTinyUserType(b.getTinyUserType());
        setStarBuddy(b.getStarBuddy());
        setPage(b.getPage());
        setTimeZone(b.getTimeZone());
        setPhoneNum(b.getPhoneNum());
        setEmail(b.getEmail());
        setBackgroundImg(b.getBackgroundImg(false));
        setAccountName(b.getAccountName());
    }

    /**
     * A SmallBuddy has no team, remark, star or page data, so those fields keep their current
     * values.
     */
    private void updateBuddy(SmallBuddy sb) {
        setBuddyID(sb.getBuddyID());
        setPhoneNum(sb.getPhoneNum());
        setBuddyName(sb.getName());
        setPortraitUrl(sb.getPortraitUrl(false));
        setOriPortraitUrl(sb.getOriPortraitUrl(false));
        setSex(sb.getSex());
        setStatus(sb.getStatus());
        setSign(sb.getSign());
        setEmail(sb.getEmail());
        setBackgroundImg(sb.getBackgroundImg(false));
        setAccountName(sb.getAccountName());
        this.qqNum = sb.getQqNum();
        this.match = sb.getMatch();
    }

    /**
     * Applies only the fields the bean marks as set; here the background URL is applied as given,
     * since setBackgroundImg does not skip null.
     */
    public void update(OperateBuddyBean obb) {
        if (obb.isSetRemark()) {
            setRemark(obb.getRemark());
        }
        if (obb.isSetStarBuddy()) {
            setStarBuddy(obb.getStarBuddy());
        }
        if (obb.isSetTinyUserType()) {
            setTinyUserType(obb.getTinyUserType());
        }

        if (obb.isSetBackgroundURL()) {
            setBackgroundImg(obb.getBackgroundURL());
        }

    }

    public String getName() {
        return getName(false);
    }

    /**
     * 外部服务器的用户名字后加上服务器标记
     */
    public String getName(boolean isFull) {

        // The remark wins over the real name: remark "Tom" and name "Thomas" give "Tom(Thomas)"
        // when isFull is true and "Tom" when it is false; with no remark the name is used.
        String name = buddyName;
        if (isFull) {
            if (!TextUtils.isEmpty(remark)) {
                name = remark + "(" + buddyName + ")";
            }
        } else {
            if (!TextUtils.isEmpty(remark)) {
                name = remark;
            }
        }
        // For an account outside this server, "@" plus the enterprise's server name is appended;
        // if no host row exists, its name is empty or the lookup throws, the enterprise id is used
        // instead, e.g. "Tom@42".
        if (BuddyUtils.isNotOnMyServer(buddyID)) {//增加标记

            long entID = BuddyUtils.getUserEntID(buddyID);
            String endFix = "@";
            try {
                EntServerHost esh = EntServerHostDao.getByEntID(entID);
                if (esh != null
                        && !TextUtils.isEmpty(esh.getServerName())) {
                    endFix += esh.getServerName();
                } else {
                    endFix += entID;
                }
            } catch (SQLException e) {
                // A failed lookup still yields a name, with the enterprise id as the marker.
                endFix += entID;
                e.printStackTrace();
            }
            name += endFix;
        }

        return name;
    }

    public long getSelfID() {
        return buddyID;
    }

    /**
     * A remark pinyin that is empty or exactly "," counts as absent, and namePinyin is returned
     * instead.
     */
    public String getPinyin() {
        if (!TextUtils.isEmpty(remarkPinyin) && !remarkPinyin.equals(",")) {
            return remarkPinyin;
        } else {
            return namePinyin;
        }
    }

    public int getID() {
        return _id;
    }

    public long getUserID() {
        return userID;
    }

    public String getNamePinyin() {
        return namePinyin;
    }

    public String getRemarkPinyin() {
        return remarkPinyin;
    }

    public long getBuddyID() {
        return buddyID;
    }

    public void setBuddyID(long buddyID) {
        this.buddyID = buddyID;
    }

    public String getBuddyName() {
        return buddyName;
    }

    /**
     * A null name is ignored and leaves both buddyName and namePinyin unchanged; an empty name
     * clears the pinyin without calling the converter.
     */
    public void setBuddyName(String buddyName) {
        if (buddyName != null) {
            this.buddyName = buddyName;
            if (!buddyName.equals("")) {
                namePinyin = PinyinUtils.convert2Pinyin(buddyName).toUpperCase();
            } else {
                namePinyin = "";
            }

        }
    }

    public byte getSex() {
        return sex;
    }

    public void setSex(byte sex) {
        this.sex = sex;
    }

    public byte getStatus() {
        return status;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    public String getPortraitUrl() {
        return getPortraitUrl(true);
    }

    /**
     * With isFull, a non-empty stored path is expanded into a full image-server URL keyed by
     * buddyID; an empty or null path, or isFull false, returns the stored value as is.
     */
    public String getPortraitUrl(boolean isFull) {

        if (isFull && !TextUtils.isEmpty(portraitUrl)) {
            return HttpUrlPathUtil.getImageServerUrlByID(getSelfID(), portraitUrl);
        }
        return portraitUrl;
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
        if (isFull && !TextUtils.isEmpty(oriPortraitUrl)) {
            return HttpUrlPathUtil.getImageServerUrlByID(getSelfID(), oriPortraitUrl);
        }
        return oriPortraitUrl;
    }

    public void setOriPortraitUrl(String oriPortraitURL) {
        if (oriPortraitURL != null) {
            this.oriPortraitUrl = oriPortraitURL;
        }
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Same rules as setBuddyName: null is ignored and "" clears remarkPinyin, so getPinyin falls
     * back to the name.
     */
    public void setRemark(String remark) {
        if (remark != null) {
            this.remark = remark;
            if (!remark.equals("")) {
                remarkPinyin = PinyinUtils.convert2Pinyin(remark).toUpperCase();
            } else {
                remarkPinyin = "";
            }
        }
    }

    public String getTeamID() {
        return teamID;
    }

    public void setTeamID(String teamID) {
        if (teamID != null) {
            this.teamID = teamID;
        }
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        if (sign != null) {
            this.sign = sign;
        }
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        if (phoneNum != null) {
            this.phoneNum = phoneNum;
        }
    }

    public byte getTinyUserType() {
        return tinyUserType;
    }

    /**
     * Zero means "not given" for this field and setStarBuddy, setPage and setTimeZone, so a zero
     * value can never be stored through these setters.
     */
    public void setTinyUserType(byte tinyUserType) {
        if (tinyUserType != 0) {
            this.tinyUserType = tinyUserType;
        }
    }

    public byte getStarBuddy() {
        return starBuddy;
    }

    public void setStarBuddy(byte starBuddy) {
        if (starBuddy != 0) {
            this.starBuddy = starBuddy;
        }
    }

    public short getPage() {
        return page;
    }

    public void setPage(short page) {
        if (page != 0) {
            this.page = page;
        }
    }

    public byte getTimeZone() {
        return timeZone;
    }

    /**
     * A zero time zone is ignored, so the default of 32 or the last non-zero value stays.
     */
    public void setTimeZone(byte timeZone) {
        if (timeZone != 0) {
            this.timeZone = timeZone;
        }
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        if (email != null) {
            this.email = email;
        }
    }

    public String getBackgroundImg() {
        return getBackgroundImg(true);
    }

    public String getBackgroundImg(boolean isFull) {

        if (isFull && !TextUtils.isEmpty(backgroundImg)) {
            return HttpUrlPathUtil.getImageServerUrlByID(getSelfID(), backgroundImg);
        }
        return backgroundImg;
    }

    /**
     * Unlike most setters this one and setAccountName accept null, so copying from another entry
     * can clear them.
     */
    public void setBackgroundImg(String backgroundImg) {
        this.backgroundImg = backgroundImg;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public long getQqNum() {
        return qqNum;
    }

    public byte getMatch() {
        return match;
    }

    /**
     * Pin-to-top level, stored as a column; 0 by default.
     */
    public int getTopLever() {
        return topLever;
    }

    public void setTopLever(int topLever) {
        this.topLever = topLever;
    }

    /**
     * Lists every field, including the unstored qqNum and match, with the raw paths rather than
     * the full URLs.
     */
    @Override
    public String toString() {
        return "Buddy{" +
                "_id=" + _id +
                ", userID=" + userID +
                ", buddyID=" + buddyID +
                ", buddyName='" + buddyName + '\'' +
                ", sex=" + sex +
                ", status=" + status +
                ", portraitUrl='" + portraitUrl + '\'' +
                ", oriPortraitUrl='" + oriPortraitUrl + '\'' +
                ", remark='" + remark + '\'' +
                ", teamID='" + teamID + '\'' +
                ", sign='" + sign + '\'' +
                ", phoneNum='" + phoneNum + '\'' +
                ", tinyUserType=" + tinyUserType +
                ", namePinyin='" + namePinyin + '\'' +
                ", remarkPinyin='" + remarkPinyin + '\'' +
                ", starBuddy=" + starBuddy +
                ", page=" + page +
                ", timeZone=" + timeZone +
                ", email='" + email + '\'' +
                ", backgroundImg='" + backgroundImg + '\'' +
                ", accountName='" + accountName + '\'' +
                ", qqNum=" + qqNum +
                ", match=" + match +
                ", topLever=" + topLever +
                '}';
    }
}
