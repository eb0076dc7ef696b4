/*
 * Holds a contact's name, phone number, area and a byte source code, and extends BaseModel so that
 * it can travel through Android Parcels. The base part is written and read before these four
 * fields, and both methods keep the same order.
 */
package com.evvonex.imsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.evvonex.imsdk.model.BaseModel;

public class PhoneBookContact extends BaseModel {
    private String name;
    private String phone;
    private String area;
    private byte source;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * area has no setter, so it stays null unless the object is rebuilt from a Parcel.
     */
    public String getArea() {
        return area;
    }

    public byte getSource() {
        return source;
    }

    public void setSource(byte source) {
        this.source = source;
    }

    public PhoneBookContact() {
    }

    /**
     * super(in) must run first so that the base fields are read before this class reads its own.
     */
    protected PhoneBookContact(Parcel in) {
        super(in);
        this.name = in.readString();
        this.phone = in.readString();
        this.area = in.readString();
        this.source = in.readByte();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.name);
        dest.writeString(this.phone);
        dest.writeString(this.area);
        dest.writeByte(this.source);
    }

    /**
     * The parameter named source in createFromParcel is the Parcel, not the byte field that has
     * the same name.
     */
    public static final Parcelable.Creator<PhoneBookContact> CREATOR = new Parcelable.Creator<PhoneBookContact>() {
        @Override
        public PhoneBookContact createFromParcel(Parcel source) {
            return new PhoneBookContact(source);
        }

        @Override
        public PhoneBookContact[] newArray(int size) {
            return new PhoneBookContact[size];
        }
    };
}
