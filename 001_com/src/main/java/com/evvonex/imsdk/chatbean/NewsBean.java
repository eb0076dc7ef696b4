/*
 * One news entry as held in MsgNews lists: a position index, title, dsc text, a link, a picture
 * link and picPath. It is a standalone Parcelable with no parent part, writing the index as an int
 * and then five strings in a fixed order.
 */
package com.evvonex.imsdk.chatbean;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsBean implements Parcelable {
    /**
     * Kept as given; nothing checks it against the entry's actual position in the list.
     */
    private int index;
    private String title;
    private String dsc;
    private String url;
    private String picUrl;
    /**
     * Has a getter and is restored from the parcel, but the no-arg constructor leaves it null.
     */
    private String picPath;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDsc() {
        return dsc;
    }

    public void setDsc(String dsc) {
        this.dsc = dsc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getPicPath() {
        return picPath;
    }

    public NewsBean() {
    }

    /**
     * Must read in exactly the order writeToParcel uses: the int first, then title, dsc, url,
     * picUrl and picPath; reading a string where the int sits would misalign every field after it.
     */
    protected NewsBean(Parcel in) {
        this.index = in.readInt();
        this.title = in.readString();
        this.dsc = in.readString();
        this.url = in.readString();
        this.picUrl = in.readString();
        this.picPath = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.index);
        dest.writeString(this.title);
        dest.writeString(this.dsc);
        dest.writeString(this.url);
        dest.writeString(this.picUrl);
        dest.writeString(this.picPath);
    }

    public static final Parcelable.Creator<NewsBean> CREATOR = new Parcelable.Creator<NewsBean>() {
        @Override
        public NewsBean createFromParcel(Parcel source) {
            return new NewsBean(source);
        }

        @Override
        public NewsBean[] newArray(int size) {
            return new NewsBean[size];
        }
    };
}
