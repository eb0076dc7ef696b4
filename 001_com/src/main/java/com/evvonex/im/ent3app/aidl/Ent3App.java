/*
 * Carries an enterprise app's package and server strings across process boundaries as a Parcelable
 * with two public fields.
 */
package com.evvonex.im.ent3app.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An enterprise app's package and server (GetEnt3AppInfo), as ICallBackService hands it across
 * processes.
 */
public class Ent3App implements Parcelable {
    public String appPackage;
    public String appServer;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in createFromParcel, package then server;
        // swapping one side would swap the two values.
        dest.writeString(appPackage);
        dest.writeString(appServer);
    }

    public static final Creator<Ent3App> CREATOR = new Creator<Ent3App>() {
        @Override
        public Ent3App createFromParcel(Parcel source) {
            Ent3App app = new Ent3App();
            app.appPackage = source.readString();
            app.appServer = source.readString();
            return app;
        }

        @Override
        public Ent3App[] newArray(int size) {
            return new Ent3App[size];
        }
    };
}
