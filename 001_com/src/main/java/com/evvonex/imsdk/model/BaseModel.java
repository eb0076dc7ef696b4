package com.evvonex.imsdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Root of the SDK models that travel in a Parcel. It holds no data itself: subclasses write
 * their fields after calling super.writeToParcel and read them after super(in).
 */
public class BaseModel implements Parcelable {

    public BaseModel() {
    }

    protected BaseModel(Parcel in) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
