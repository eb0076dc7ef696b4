/*
 * Pairs a phone-book entry with the related user and a recommended user, plus a byte telling
 * whether a friendship exists. Each of the three objects goes into the Parcel with
 * writeParcelable, which stores its class name so readParcelable can rebuild it with the given
 * class loader. After the base class's data the order is pbContact, contact, recommend, then
 * isBuddy.
 */
package com.evvonex.imsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvonex.imsdk.model.BaseModel;
import com.evvonex.imsdk.model.User;

public class RecommendContact extends BaseModel {
    /**
     * 是否有效好友关系
     */
    public static final byte TYPE_YES = 1;
    /**
     * 是否有效好友关系
     */
    public static final byte TYPE_NOT = 2;
    /**
     * 是否有效好友关系
     */
    public static final byte TYPE_VERIFY = 3;
    /**
     * 系统通讯录联系人
     */
    private PhoneBookContact pbContact;
    /**
     * 与当前用户有关的联系人 如果没有无关联系人的vrvid，以及昵称为0
     */
    private User contact;
    /**
     * 推荐联系人
     */
    private User recommend;
    /**
     * 是否有效好友关系，0没有 1有 2无 3认证
     */
    private byte isBuddy;

    public PhoneBookContact getPbContact() {
        return pbContact;
    }

    public void setPbContact(PhoneBookContact pbContact) {
        this.pbContact = pbContact;
    }

    public User getContact() {
        return contact;
    }

    public void setContact(User contact) {
        this.contact = contact;
    }

    public User getRecommend() {
        return recommend;
    }

    public void setRecommend(User recommend) {
        this.recommend = recommend;
    }

    public byte getIsBuddy() {
        return isBuddy;
    }

    /**
     * Stored as given; TYPE_YES, TYPE_NOT and TYPE_VERIFY are the named values for it.
     */
    public void setIsBuddy(byte isBuddy) {
        this.isBuddy = isBuddy;
    }

    @Override
    public String toString() {
        return "RecommendContact{" +
                "pbContact=" + pbContact +
                ", contact=" + contact +
                ", recommend=" + recommend +
                ", isBuddy=" + isBuddy +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Null objects are allowed: writeParcelable writes a null marker and readParcelable
        // returns null, so unset contacts stay null.
        dest.writeParcelable(this.pbContact, flags);
        dest.writeParcelable(this.contact, flags);
        dest.writeParcelable(this.recommend, flags);
        dest.writeByte(this.isBuddy);
    }

    public RecommendContact() {
    }

    protected RecommendContact(Parcel in) {
        super(in);
        this.pbContact = in.readParcelable(PhoneBookContact.class.getClassLoader());
        // contact and recommend are both User, so only their position tells them apart; swapping
        // the two writes would swap the users when they are read back.
        this.contact = in.readParcelable(User.class.getClassLoader());
        this.recommend = in.readParcelable(User.class.getClassLoader());
        this.isBuddy = in.readByte();
    }

    /**
     * Required Parcelable entry point; createFromParcel delegates to the protected constructor.
     */
    public static final Parcelable.Creator<RecommendContact> CREATOR = new Parcelable.Creator<RecommendContact>() {
        @Override
        public RecommendContact createFromParcel(Parcel source) {
            return new RecommendContact(source);
        }

        @Override
        public RecommendContact[] newArray(int size) {
            return new RecommendContact[size];
        }
    };
}
