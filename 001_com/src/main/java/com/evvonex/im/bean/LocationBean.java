/*
 * Holds a place picked on the map. It is filled either from a map search result (PoiItem) or
 * through its setters, and passes between screens as a Parcel. The four fields are written to and
 * read from the Parcel in one fixed order.
 */
package com.evvonex.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.services.core.PoiItem;

/**
 * A place picked on the map: its name, its address and where it lies.
 */
public class LocationBean implements Parcelable {

    private String name;
    private String address;
    private double latitude;
    private double longitude;

    /**
     * An empty place for the setters to fill; both coordinates start at 0.
     */
    public LocationBean() {
    }

    /** A place the map search found. */
    public LocationBean(PoiItem poiItem) {
        // The result's title becomes the name and its snippet the address; both coordinates come
        // from its LatLonPoint.
        name = poiItem.getTitle();
        address = poiItem.getSnippet();
        latitude = poiItem.getLatLonPoint().getLatitude();
        longitude = poiItem.getLatLonPoint().getLongitude();
    }

    protected LocationBean(Parcel in) {
        // Reads in the order writeToParcel writes: name, address, latitude, longitude. Changing
        // one side alone would shift every field.
        name = in.readString();
        address = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(address);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LocationBean> CREATOR = new Creator<LocationBean>() {
        @Override
        public LocationBean createFromParcel(Parcel in) {
            return new LocationBean(in);
        }

        @Override
        public LocationBean[] newArray(int size) {
            return new LocationBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
