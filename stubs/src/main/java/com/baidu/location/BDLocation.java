// Stand-in for Baidu location SDK (com.baidu.location, old API): one fix, as LocationClient reads it from the settings.
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeNetWorkLocation = 161;

    private final String time;
    private final double latitude;
    private final double longitude;
    private final String addrStr;
    private final String city;
    private final String cityCode;

    BDLocation(String time, double latitude, double longitude, String addrStr, String city, String cityCode) {
        this.time = time;
        this.latitude = latitude;
        this.longitude = longitude;
        this.addrStr = addrStr;
        this.city = city;
        this.cityCode = cityCode;
    }

    public String getTime() {
        return time;
    }

    /** A fix from the settings is not a GPS fix, so it counts as a network one. */
    public int getLocType() {
        return TypeNetWorkLocation;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getRadius() {
        return 0f;
    }

    public float getSpeed() {
        return 0f;
    }

    public int getSatelliteNumber() {
        return 0;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }
}
