/*
 * Describes the settings for creating an invite code: who creates it, how many digits it has, how
 * long and how many times it stays valid, and the accounts attached to it. The values move through
 * an Android Parcel in one fixed order after the base class's own data. The account list comes
 * last as a typed list of InviteCodeUser.
 */
package com.evvonex.imsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvonex.imsdk.model.BaseModel;

import java.util.List;

public class InviteCodeParam extends BaseModel {
    /**
     * 用户ID
     */
    private long creatorUserID;
    /**
     * 密码位数
     */
    private int digit;
    /**
     * 有效秒数, 0为一直有效
     */
    private long effectiveSeconds;
    /**
     * 有效使用次数无穷大用INT_MAX标志
     * 0为短码不可用
     */
    private int effectiveCount;
    /**
     * 账号信息
     */
    private List<InviteCodeUser> consumeAccount;

    public long getCreatorUserID() {
        return creatorUserID;
    }

    public void setCreatorUserID(long creatorUserID) {
        this.creatorUserID = creatorUserID;
    }

    public int getDigit() {
        return digit;
    }

    public void setDigit(int digit) {
        this.digit = digit;
    }

    public long getEffectiveSeconds() {
        return effectiveSeconds;
    }

    public void setEffectiveSeconds(long effectiveSeconds) {
        this.effectiveSeconds = effectiveSeconds;
    }

    public int getEffectiveCount() {
        return effectiveCount;
    }

    /**
     * On the Java side the unlimited marker from the field comment is Integer.MAX_VALUE; the value
     * is stored as given, with no range check.
     */
    public void setEffectiveCount(int effectiveCount) {
        this.effectiveCount = effectiveCount;
    }

    public List<InviteCodeUser> getConsumeAccount() {
        return consumeAccount;
    }

    public void setConsumeAccount(List<InviteCodeUser> consumeAccount) {
        this.consumeAccount = consumeAccount;
    }

    @Override
    public String toString() {
        return "InviteCodeParam{" +
                "creatorUserID=" + creatorUserID +
                ", digit=" + digit +
                ", effectiveSeconds=" + effectiveSeconds +
                ", effectiveCount=" + effectiveCount +
                ", consumeAccount=" + consumeAccount +
                "} ";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // After the base data the order is creatorUserID, digit, effectiveSeconds, effectiveCount,
        // then the list, and the Parcel constructor reads in that same order.
        super.writeToParcel(dest, flags);
        dest.writeLong(this.creatorUserID);
        dest.writeInt(this.digit);
        dest.writeLong(this.effectiveSeconds);
        dest.writeInt(this.effectiveCount);
        // writeTypedList records the element count and then each element's own writeToParcel
        // output; a null list is written as count -1, which createTypedArrayList turns back into
        // null.
        dest.writeTypedList(this.consumeAccount);
    }

    public InviteCodeParam() {
    }

    protected InviteCodeParam(Parcel in) {
        super(in);
        this.creatorUserID = in.readLong();
        this.digit = in.readInt();
        this.effectiveSeconds = in.readLong();
        this.effectiveCount = in.readInt();
        // InviteCodeUser.CREATOR rebuilds each element, so that class must keep its own write and
        // read order in step.
        this.consumeAccount = in.createTypedArrayList(InviteCodeUser.CREATOR);
    }

    /**
     * Required Parcelable entry point; createFromParcel delegates to the protected constructor.
     */
    public static final Parcelable.Creator<InviteCodeParam> CREATOR = new Parcelable.Creator<InviteCodeParam>() {
        @Override
        public InviteCodeParam createFromParcel(Parcel source) {
            return new InviteCodeParam(source);
        }

        @Override
        public InviteCodeParam[] newArray(int size) {
            return new InviteCodeParam[size];
        }
    };
}
