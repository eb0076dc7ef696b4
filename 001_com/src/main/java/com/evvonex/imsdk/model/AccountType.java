/*
 * AccountType holds an account type byte, an account string and a mark string as a Parcelable, so
 * the three can cross a Parcel. writeToParcel writes them in that order. CREATOR hands the Parcel
 * to the protected constructor, which reads them back in the same order.
 */
package com.evvonex.imsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AccountType implements Parcelable {
    /** 账号类型 */
    private byte type;
    /** 账号 */
    private String accounts;
    /** 备注 */
    private String mark;

    public byte getType() {
        return type;
    }

    public void setType(byte type) {
        this.type = type;
    }

    public String getAccounts() {
        return accounts;
    }

    public void setAccounts(String accounts) {
        this.accounts = accounts;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public AccountType() {
    }

    /**
     * The reads must mirror writeToParcel exactly: byte, then string, then string. Any other order
     * reads values from the wrong positions.
     */
    protected AccountType(Parcel in) {
        this.type = in.readByte();
        this.accounts = in.readString();
        this.mark = in.readString();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.type);
        dest.writeString(this.accounts);
        dest.writeString(this.mark);
    }

    public static final Parcelable.Creator<AccountType> CREATOR = new Parcelable.Creator<AccountType>() {
        @Override
        public AccountType createFromParcel(Parcel source) {
            return new AccountType(source);
        }

        @Override
        public AccountType[] newArray(int size) {
            return new AccountType[size];
        }
    };
}
