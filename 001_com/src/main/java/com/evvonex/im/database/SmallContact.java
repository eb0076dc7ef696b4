/*
 * Holds one address-book contact matched to a platform user, stored by ORMLite in the SMALLCONTACT
 * table and also Serializable. setData fills it in one pass: the address-book entry fields come
 * from a ContactBean, the user profile fields come from a SmallUserBean, and the buddy flag comes
 * from the caller. replace then takes over the generated row id of an already stored contact, so
 * this object refers to that row. The phoneNums and emails lists have no DatabaseField annotation,
 * so they exist only in memory and in serialized copies, and they are null on an object read from
 * the table.
 */
package com.evvonex.im.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.evvonex.im.service.ContactBean;
import com.evvonex.im.service.SmallUserBean;

import java.io.Serializable;
import java.util.List;

/**
 * 联系人对象(对应接口里的获取通讯录，根据姓名手机邮箱获取联系人)
 */
@DatabaseTable(tableName = "SMALLCONTACT")
public class SmallContact implements Serializable {

    /**
     * Fixed at 1L; changing it makes copies that were serialized with the old value fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;
    /**
     * ORMLite generates this on insert; it stays 0 until the row is created or until replace
     * copies an existing row's id.
     */
    @DatabaseField(generatedId = true)
    private int id;
    @DatabaseField(width = 50)
    private String contact;
    @DatabaseField(width = 50)
    private String contactNum;
    @DatabaseField
    private int source;
    @DatabaseField(width = 50)
    public String phoneNum;
    @DatabaseField(width = 50)
    public String email;
    @DatabaseField
    public byte sex;
    @DatabaseField
    public byte status;
    @DatabaseField(width = 50)
    public String name;
    @DatabaseField(width = 200)
    public String portraitURL;
    @DatabaseField
    public String oriPortraitURL;
    /**
     * 所属用户ID
     */
    @DatabaseField
    public long userID;
    /**
     * setData never writes this column, so it gets a value only through setSortLetters.
     */
    @DatabaseField
    private String sortLetters; //拼音换算首字母
    /**
     * 签名
     */
    @DatabaseField(width = 200)
    public String sign;
    /**
     * qq号码。
     * 0:无效的qq号码
     * 其他数字：有效的qq号码
     */
    @DatabaseField
    public long qqNum;
    /**
     * 匹配到的联系人ID
     * 0 找不到有效的联系人ID
     * 1 找到唯一的联系人ID
     * 2 找到2个以上联系人ID
     */
    @DatabaseField
    public byte match;
    /**
     * 多个手机号码
     */
    public List<String> phoneNums;
    /**
     * 多个邮箱
     */
    public List<String> emails;
    /**
     * 是否为好友 1：是 0：不是
     */
    @DatabaseField
    public int isBuddy;
    /**
     * Filled from SmallUserBean.getAccountName in setData, like the other profile columns.
     */
    @DatabaseField
    private String accountName;

    /**
     * There is no setID; the id changes only when ORMLite assigns it or when replace copies it
     * from another contact.
     */
    public int getID() {
        return id;
    }

    public int getIsBuddy() {
        return isBuddy;
    }

    public void setIsBuddy(int isBuddy) {
        this.isBuddy = isBuddy;
    }

    /**
     * Takes only the local row id from the stored contact and keeps every other field of this
     * object, so calling it after setData keeps the new data under the existing row's key.
     */
    public void replace(SmallContact bean) {
        this.id = bean.getID();
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getContact() {
        return contact;
    }

    public String getContactNum() {
        return contactNum;
    }

    public void setContactNum(String contactNum) {
        this.contactNum = contactNum;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public String getPortraitURL() {
        return portraitURL;
    }

    public void setPortraitURL(String portraitURL) {
        this.portraitURL = portraitURL;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public long getUserID() {
        return userID;
    }

    public void setUserID(long userID) {
        this.userID = userID;
    }

    public long getQqNum() {
        return qqNum;
    }

    public void setQqNum(long qqNum) {
        this.qqNum = qqNum;
    }

    public byte getMatch() {
        return match;
    }

    public void setMatch(byte match) {
        this.match = match;
    }

    public List<String> getPhoneNums() {
        return phoneNums;
    }

    public void setPhoneNums(List<String> phoneNums) {
        this.phoneNums = phoneNums;
    }

    public List<String> getEmails() {
        return emails;
    }

    public void setEmails(List<String> emails) {
        this.emails = emails;
    }

    public String getOriPortraitURL() {
        return oriPortraitURL;
    }

    public void setOriPortraitURL(String oriPortraitURL) {
        this.oriPortraitURL = oriPortraitURL;
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    /**
     * Writes every persisted field except id and sortLetters. Both s and bean must be non-null,
     * because each is dereferenced without a check.
     */
    public void setData(ContactBean s, SmallUserBean bean, int isBuddy) {
        // Concatenating with "" turns a null from s into the text "null" rather than leaving the
        // column null.
        setContactNum("" + s.getName());
        setContact("" + s.getContactNum());
        setSource(s.getSource());
        setPhoneNum(bean.getPhoneNum());
        setEmail(bean.getEmail());
        setName(bean.getName());
        setSex(bean.getSex());
        setStatus(bean.getStatus());
        setPortraitURL(bean.getPortraitURL());
        setSign(bean.getSign());
        setUserID(bean.getUserID());
        setQqNum(bean.getQqNum());
        setMatch(bean.getMatch());
        setPhoneNums(bean.getPhoneNums());
        setEmails(bean.getEmails());
        setOriPortraitURL(bean.getOriPortraitURL());
        setIsBuddy(isBuddy);
        setAccountName(bean.getAccountName());
    }

    @Override
    public String toString() {
        // Debug text only; it leaves out source, isBuddy, accountName and the two in-memory lists.
        return "Buddy [_id=" + id + ", userID=" + userID + ", phoneNum=" + phoneNum + ", email="
                + email + ", sex=" + sex + ", status=" + status + ", name=" + name
                + ", oriPortraitUrl=" + oriPortraitURL + ", sign=" + sign + ", phoneNum=" + phoneNum
                + ", , email=" + email + ", qqNum=" + qqNum + ", match=" + match + ",contact ="
                + contact + " ,contactNum =" + contactNum + " ,sortLetters = " + sortLetters + "]";
    }

}
