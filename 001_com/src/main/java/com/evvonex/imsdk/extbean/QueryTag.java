/*
 * Key-value pair of strings that can travel in a Parcel; setters fill it and the parcel form
 * writes key then value.
 */
package com.evvonex.imsdk.extbean;

import android.os.Parcel;
import android.os.Parcelable;

public class QueryTag implements Parcelable {
    private String key;
    private String value;

    public void setKey(String key) {
        this.key = key;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public QueryTag() {
    }

    /**
     * Reads key before value to match writeToParcel; swapping the two reads would silently
     * exchange them, since both are strings.
     */
    protected QueryTag(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.value);
    }

    /**
     * Android finds this public static final CREATOR field by name to rebuild QueryTag objects.
     */
    public static final Parcelable.Creator<QueryTag> CREATOR = new Parcelable.Creator<QueryTag>() {
        @Override
        public QueryTag createFromParcel(Parcel source) {
            return new QueryTag(source);
        }

        @Override
        public QueryTag[] newArray(int size) {
            return new QueryTag[size];
        }
    };
}
