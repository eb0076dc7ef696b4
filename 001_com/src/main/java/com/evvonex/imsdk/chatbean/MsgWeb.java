/*
 * Chat message sharing a web link: title, description, image and link strings on top of ChatMsg,
 * tagged type 9 by the no-arg constructor. The parcel layout is the parent fields, then title,
 * desc, img and url in that order.
 */
package com.evvonex.imsdk.chatbean;

import android.os.Parcel;
import android.os.Parcelable;

public class MsgWeb extends ChatMsg {
    private String title;
    private String desc;
    private String img;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public MsgWeb() {
        setMsgType(9);
    }

    /**
     * Reads in the same order writeToParcel writes; a null string written with writeString comes
     * back as null from readString.
     */
    protected MsgWeb(Parcel in) {
        super(in);
        this.title = in.readString();
        this.desc = in.readString();
        this.img = in.readString();
        this.url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.title);
        dest.writeString(this.desc);
        dest.writeString(this.img);
        dest.writeString(this.url);
    }

    public static final Parcelable.Creator<MsgWeb> CREATOR = new Parcelable.Creator<MsgWeb>() {
        @Override
        public MsgWeb createFromParcel(Parcel source) {
            return new MsgWeb(source);
        }

        @Override
        public MsgWeb[] newArray(int size) {
            return new MsgWeb[size];
        }
    };
}
