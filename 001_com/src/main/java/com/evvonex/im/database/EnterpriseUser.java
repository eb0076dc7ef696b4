/*
 * Maps one enterprise directory contact to the ORMLite table ENTERPRISEUSER and fills it from a
 * service-side EnterpriseUserBean. Fields are copied only when the bean marks them as set, so a
 * partial bean leaves earlier values in place. Display methods prefer a BuddyShow row found by the
 * user ID, loaded lazily into the inherited mBuddy cache, and fall back to the stored directory
 * name and then to the numeric ID. setEnname keeps the name's pinyin in step, and getPinyin
 * returns that pinyin as the contact's sort key.
 */
package com.evvonex.im.database;

import android.text.TextUtils;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.evvonex.im.database.dao.BuddyShowDao;
import com.evvonex.im.service.EnterpriseUserBean;
import com.evvonex.im.utils.PinyinUtils;

import java.sql.SQLException;

/**
 * 企业通讯录中的联系人
 **/
@DatabaseTable(tableName = "ENTERPRISEUSER")
public class EnterpriseUser extends BuddyShow {

    private static final long serialVersionUID = -1201590828118484086L;

    /**
     * 账号名
     */
    @DatabaseField
    private String accountName;

    /**
     * Row key assigned by the database on insert; it stays 0 until the object has been stored, and
     * no setter exists for it.
     */
    @DatabaseField(generatedId = true)
    private int _id = 0;

    /**
     * Server user ID; getSelfID returns it, and it is the lookup key for the linked buddy record.
     */
    @DatabaseField
    private long userID = 0;

    /**
     * category通讯录分类标识
     */
    @DatabaseField
    private long enterpriseID = 0;
    @DatabaseField
    private long orgID = 0;
    @DatabaseField
    private long roleID = 0;

    /**
     * 企业通讯记录关联用户名称
     */
    @DatabaseField
    private String Enname = null;
    /**
     * 企业通讯记录职位
     */
    @DatabaseField
    private String duty = null;
    /**
     * 企业通讯记录邮箱
     */
    @DatabaseField
    private String Enmail = null;
    /**
     * 企业通讯记录移动电话
     */
    @DatabaseField
    private String Enmobile = null;

    /**
     * 企业通讯记录状态
     */
    @DatabaseField
    private byte status = 0;
    /**
     * 企业通讯记录排序号，决定联系人的排序
     */
    @DatabaseField
    private long orderNum = 0;
    /**
     * 企业通讯记录名字的拼音，决定了该联系人的显示位置
     */
    @DatabaseField
    private String EnnamePinyin = null;

    /**
     * 联系人的类型
     */
    @DatabaseField
    private byte contactType = 0;

    /**
     * Marks the inherited user type as ENTERPRISEUSER so code holding a BuddyShow can tell this
     * kind of contact apart.
     */
    public EnterpriseUser() {
        super();
        uType = UserType.ENTERPRISEUSER;
    }

    /**
     * Runs the no-arg constructor first so the user type is set before the bean's fields are
     * copied.
     */
    public EnterpriseUser(EnterpriseUserBean eb) {
        this();
        update(eb);
    }

    /**
     * Each field is copied only when the bean's isSet flag is true, so a bean that carries just a
     * name keeps the IDs, duty and other values already present. contactType is never read from
     * the bean, and the pinyin changes only through setEnname.
     */
    public void update(EnterpriseUserBean eb) {
        if (eb.isSetUserID())
            setUserID(eb.getUserID());
        if (eb.isSetOrgID())
            setOrgID(eb.getOrgID());
        if (eb.isSetEnterpriseID())
            setEnterpriseID(eb.getEnterpriseID());
        if (eb.isSetRoleID())
            setRoleID(eb.getRoleID());
        if (eb.isSetEnname())
            setEnname(eb.getEnname());
        if (eb.isSetDuty())
            setDuty(eb.getDuty());
        if (eb.isSetEnmail())
            setEnmail(eb.getEnmail());
        if (eb.isSetEnmobile())
            setEnmobile(eb.getEnmobile());
        if (eb.isSetStatus())
            setStatus(eb.getStatus());
        if (eb.isSetOrderNum())
            setOrderNum(eb.getOrderNum());
        if (eb.isSetAccountName()) {
            setAccountName(eb.getAccountName());
        }
    }

    public int getID() {
        return _id;
    }

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public long getEnterpriseID() {
        return enterpriseID;
    }

    public void setEnterpriseID(long gid) {
        this.enterpriseID = gid;
    }

    public long getOrgID() {
        return orgID;
    }

    public void setOrgID(long orgID) {
        this.orgID = orgID;
    }

    public long getRoleID() {
        return roleID;
    }

    public void setRoleID(long roleID) {
        this.roleID = roleID;
    }

    public String getEnname() {
        return Enname;
    }

    /**
     * Recomputes EnnamePinyin from the new name on every call, so the sort key follows the name;
     * setEnnamePinyin can still overwrite it afterwards.
     */
    public void setEnname(String enname) {
        Enname = enname;
        EnnamePinyin = PinyinUtils.convert2Pinyin(Enname);
    }

    public String getDuty() {
        return duty;
    }

    public void setDuty(String duty) {
        this.duty = duty;
    }

    public String getEnmail() {
        return Enmail;
    }

    public void setEnmail(String enmail) {
        Enmail = enmail;
    }

    public String getEnmobile() {
        return Enmobile;
    }

    public void setEnmobile(String enmobile) {
        Enmobile = enmobile;
    }

    public byte getStatus() {
        return status;
    }

    public void setStatus(byte status) {
        this.status = status;
    }

    public long getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(long orderNum) {
        this.orderNum = orderNum;
    }

    public byte getContactType() {
        return contactType;
    }

    public void setContactType(byte contactType) {
        this.contactType = contactType;
    }

    /**
     * Returns the pinyin of the directory name, never one derived from the linked buddy's name.
     */
    @Override
    public String getPinyin() {
        return EnnamePinyin;
    }

    public void setEnnamePinyin(String ennamePinyin) {
        EnnamePinyin = ennamePinyin;
    }

    @Override
    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    @Override
    public String toString() {
        return "EnterpriseUser{" + "_id=" + _id + ", userID=" + userID + ", enterpriseID=" + enterpriseID + ", orgID=" + orgID + ", roleID=" + roleID + ", Enname='" + Enname + '\'' + ", duty='"
                + duty + '\'' + ", Enmail='" + Enmail + '\'' + ", Enmobile='" + Enmobile + '\'' + ", status=" + status + ", orderNum=" + orderNum + ", EnnamePinyin='"
                + EnnamePinyin + '\'' + ", accountName='" + accountName + '\'' + ", contactType=" + contactType + '}';
    }

    /**
     * Looks up the buddy row by user ID and caches it in mBuddy. A null result or a SQLException
     * leaves the cache null, so the query runs again on the next call.
     */
    @Override
    public BuddyShow getBuddy() {
        if (mBuddy == null) {
            try {
                mBuddy = BuddyShowDao.queryForUserID(getSelfID());
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return mBuddy;
    }

    @Override
    public String getName() {
        return getName(false);
    }

    /**
     * With isFull, a non-empty buddy name wins in its full form; otherwise the directory name gets
     * the user ID in brackets, so name Li and ID 1001 give Li(1001). Without isFull, the buddy's
     * short name wins. Both paths then fall back to the bare directory name, and finally to the ID
     * as text.
     */
    @Override
    public String getName(boolean isFull) {
        if (isFull) {
            if (getBuddy() != null && !TextUtils.isEmpty(mBuddy.getName())) {
                return mBuddy.getName(true);
            }

            if (!TextUtils.isEmpty(getEnname())) {
                return getEnname() + "(" + getUserID() + ")";
            }
        } else {
            if (getBuddy() != null && !TextUtils.isEmpty(mBuddy.getName())) {
                return mBuddy.getName();
            }
        }

        if (!TextUtils.isEmpty(getEnname())) {
            return getEnname();
        }
        return String.valueOf(getUserID());
    }

    @Override
    public long getSelfID() {
        return getUserID();
    }

    /**
     * Returns the linked buddy's portrait URL when one exists and is non-empty; the directory
     * record has no picture of its own, so the result is otherwise null.
     */
    @Override
    public String getPortraitUrl() {
        if (getBuddy() != null && !TextUtils.isEmpty(mBuddy.getPortraitUrl())) {
            return mBuddy.getPortraitUrl();
        }
        return null;
    }

    /**
     * No signature or sex is kept for directory contacts, so these two methods return fixed null
     * and 0.
     */
    @Override
    public String getSign() {
        return null;
    }

    @Override
    public byte getSex() {
        return 0;
    }

}
