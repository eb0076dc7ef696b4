/*
 * Abstract base for contact objects. Subclasses supply id, name, portrait URL, signature and sex.
 * Phone, email, pinyin, match and account name default to an empty string or 0. UserType gives
 * each contact kind a fixed numeric code. The class is Serializable, and its serialVersionUID is
 * fixed.
 */
package com.evvonex.im.export.LastDb.model;

import java.io.Serializable;

/**
 * 所有联系人对象的抽象类
 */
public abstract class BaseU implements Serializable {
    /**
     * Fixed so that previously serialized instances still deserialize; changing it makes them
     * unreadable.
     */
    private static final long serialVersionUID = -1746766429112333713L;
    private static final String TAG = BaseU.class.getSimpleName();

    /**
     * Set only by getBuddy, which stores this object in it.
     */
    protected BaseU mBuddy;

    /**
     * 联系人类型
     *
     */
    public enum UserType {
        /** 普通联系人*/
        BUDDY(0),
        /** 小智能联系人*/
        SMALLBUDDY(1),
        /** 群成员联系人*/
        GROUPMEMBER(2),
        /** 企业通讯录用户*/
        ENTERPRISEUSER(3),
        /** 企业应用*/
        ENTAPP(4),
        /** 群联系人*/
        GROUP(40),
        /** 组织架构联系人*/
        ORGANIZATION(41),
        ENTERPRISE(42),
        /** 最近联系人-企业通讯录*/
        ENTERPRISETOPCONTACT(100);

        /**
         * The numeric code stored for each constant, e.g. GROUP carries 40; no accessor for it
         * appears in this class.
         */
        final int uType;

        private UserType(int uType) {
            this.uType = uType;
        }
    }


    /**
     * Not assigned in this class, so getUType returns null until a subclass sets it.
     */
    protected UserType uType;

    protected UserType getUType() {
        return uType;
    }

    /**
     * 获取联系人唯一ID
     *
     * @return
     */
    public abstract long getSelfID();

    /**
     * 获取联系人名字
     *
     * @return
     */
    public abstract String getName();

    public abstract String getName(boolean one);

    /**
     * 获取联系人头像地址
     *
     * @return
     */
    public abstract String getPortraitUrl();

    /**
     * 获取联系人签名
     *
     * @return
     */
    public abstract String getSign();

    /**
     * 获取联系人性别
     *
     * @return
     */
    public abstract byte getSex();
    /**
     * These defaults return "" or 0 until a subclass overrides them.
     */
    public String getPhoneNum() {
        return "";
    }
    ;
    public String getEmail() {
        return "";
    }
    ;
    public String getPinyin() {
        return "";
    }

    ;

    public byte getMatch() {
        return 0;
    }

    ;

    public String getAccountName() {
        return "";
    }
    ;

    /**
     * Always returns this object itself, recording it in mBuddy first.
     */
    public BaseU getBuddy() {
        mBuddy = this;
        return mBuddy;
    }

    


}
