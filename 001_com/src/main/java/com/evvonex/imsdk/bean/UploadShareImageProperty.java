/*
 * Holds four strings for an image upload, the thumbnail and source image values, an encryption key
 * and a login-info path, and parcels them. writeToParcel and the Parcel constructor write and read
 * the strings in the same order after the base-class data, so that order is the format.
 */
package com.evvonex.imsdk.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.evvonex.imsdk.model.BaseModel;

public class UploadShareImageProperty extends BaseModel {
    /**
     * The setter stores whatever it gets; a null value is parceled and read back as null.
     */
    private String thumbImg;//没有就传入空字符串
    private String srcImg;
    private String encryptKey;
    private String loginInfoPath;

    public String getThumbImg() {
        return thumbImg;
    }

    public void setThumbImg(String thumbImg) {
        this.thumbImg = thumbImg;
    }

    public String getSrcImg() {
        return srcImg;
    }

    public void setSrcImg(String srcImg) {
        this.srcImg = srcImg;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    public void setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
    }

    public String getLoginInfoPath() {
        return loginInfoPath;
    }

    public void setLoginInfoPath(String loginInfoPath) {
        this.loginInfoPath = loginInfoPath;
    }

    @Override
    public String toString() {
        return "UploadShareImageProperty{" +
                "thumbImg='" + thumbImg + '\'' +
                ", srcImg='" + srcImg + '\'' +
                ", encryptKey='" + encryptKey + '\'' +
                ", loginInfoPath='" + loginInfoPath + '\'' +
                "} ";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base-class data goes first, matching super(in) in the constructor.
        super.writeToParcel(dest, flags);
        // Four strings in fixed order; reordering either side swaps values between fields, since
        // the parcel holds no names.
        dest.writeString(this.thumbImg);
        dest.writeString(this.srcImg);
        dest.writeString(this.encryptKey);
        dest.writeString(this.loginInfoPath);
    }

    public UploadShareImageProperty() {
    }

    protected UploadShareImageProperty(Parcel in) {
        super(in);
        this.thumbImg = in.readString();
        this.srcImg = in.readString();
        this.encryptKey = in.readString();
        this.loginInfoPath = in.readString();
    }

    public static final Parcelable.Creator<UploadShareImageProperty> CREATOR = new Parcelable.Creator<UploadShareImageProperty>() {
        @Override
        public UploadShareImageProperty createFromParcel(Parcel source) {
            return new UploadShareImageProperty(source);
        }

        @Override
        public UploadShareImageProperty[] newArray(int size) {
            return new UploadShareImageProperty[size];
        }
    };
}
