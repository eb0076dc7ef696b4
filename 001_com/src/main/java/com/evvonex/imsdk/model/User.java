/*
 * Carries a user's display attributes on top of ItemModel: gender, time zone, a custom avatar path
 * and URL, and two free-form extension strings. It can be passed between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel handle the superclass data first and then
 * these fields in one fixed order that both sides must keep.
 */
package com.evvonex.imsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

//用户显示信息
public class User extends ItemModel {
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        @Override
        public User createFromParcel(Parcel source) {
            return new User(source);
        }

        @Override
        public User[] newArray(int size) {
            return new User[size];
        }
    };
    //性别 0:private 1:male 2:female
    private int gender = -1;
    //时区
    private int timeZone;
    //自定义的头像
    private String srcAvatar;
    private String srcAvatarUrl;
    //扩展内容
    private String extend;
    //兼容企业IM服务器新结构体
    private String entExtends;

    public User() {

    }

    protected User(Parcel in) {
        super(in);
        // Reads must follow the write order in writeToParcel exactly: gender, timeZone, then the
        // four strings.
        this.gender = in.readInt();
        this.timeZone = in.readInt();
        this.srcAvatar = in.readString();
        this.srcAvatarUrl = in.readString();
        this.extend = in.readString();
        this.entExtends = in.readString();
    }

    //性别 0:private 1:male 2:female
    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    //时区
    public int getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(int timeZone) {
        this.timeZone = timeZone;
    }

    //自定义的头像
    public String getSrcAvatar() {
        return srcAvatar;
    }

    public void setSrcAvatar(String srcAvatar) {
        this.srcAvatar = srcAvatar;
    }

    //自定义的头像URL
    public String getSrcAvatarUrl() {
        return srcAvatarUrl;
    }

    public void setSrcAvatarUrl(String srcAvatarUrl) {
        this.srcAvatarUrl = srcAvatarUrl;
    }

    //扩展内容
    public String getExtend() {
        return extend;
    }

    public void setExtend(String extend) {
        this.extend = extend;
    }

    //兼容企业IM服务器新结构体
    public String getEntExtends() {
        return entExtends;
    }

    /**
     * The value is stored in entExtends, which toString prints under the label entExtend.
     */
    public void setEntExtends(String entExtend) {
        this.entExtends = entExtend;
    }

    @Override
    public String toString() {
        return "User{" +
                "gender=" + gender +
                ", timeZone=" + timeZone +
                ", srcAvatar='" + srcAvatar + '\'' +
                ", srcAvatarUrl='" + srcAvatarUrl + '\'' +
                ", extend='" + extend + '\'' +
                ", entExtend='" + entExtends + '\'' +
                "} " + super.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass data goes first to match the super(in) call in the Parcel constructor, and
        // the field order below must match its reads.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.gender);
        dest.writeInt(this.timeZone);
        dest.writeString(this.srcAvatar);
        dest.writeString(this.srcAvatarUrl);
        dest.writeString(this.extend);
        dest.writeString(this.entExtends);
    }
}
