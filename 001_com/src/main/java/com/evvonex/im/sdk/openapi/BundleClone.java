/*
 * Wraps a Bundle as a Parcelable so it can be sent through Parcel-based interfaces such as binder
 * calls. Writing puts the bundle into the parcel, and CREATOR reads it back into a new wrapper on
 * the other side.
 */
package com.evvonex.im.sdk.openapi;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A Bundle that crosses processes between the app and the apps using its SDK (IIMSDKService).
 */
public class BundleClone implements Parcelable {

    private final Bundle data;

    public BundleClone(Bundle data) {
        this.data = data;
    }

    public Bundle getData() {
        return data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the bundle is written, so it is the whole state that crosses.
        dest.writeBundle(data);
    }

    /**
     * Parcelable needs this static CREATOR to rebuild instances from a parcel.
     */
    public static final Creator<BundleClone> CREATOR = new Creator<BundleClone>() {
        @Override
        public BundleClone createFromParcel(Parcel source) {
            // The class's own loader is given so that Parcelable values inside the bundle can be
            // found when it is unpacked.
            return new BundleClone(source.readBundle(BundleClone.class.getClassLoader()));
        }

        @Override
        public BundleClone[] newArray(int size) {
            return new BundleClone[size];
        }
    };

    @Override
    public String toString() {
        return "BundleClone [data=" + data + "]";
    }
}
