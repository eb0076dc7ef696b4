/*
 * Reports the device's place to the one callback given to init, which must run before getInstance,
 * since that returns null until then. requestGpsNetWorkLocationUpdates first passes on each
 * enabled provider's last known fix and then registers the shared listener, which forwards every
 * new fix to the same callback. destoryLocationManager unregisters that listener.
 */
package com.evvonex.im.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

/**
 * Where the device is, from GPS and the network, told to one callback.
 */
public class MyLocationManager {
    /**
     * Set only by init; calling init again replaces it, and updates already asked for through the
     * old one still go to the old one's callback.
     */
    private static MyLocationManager instance;
    private LocationManager locationManager;
    private LocationCallBack callBack;

    public interface LocationCallBack {
        void onCurrentLocation(Location location);
    }

    /**
     * One listener serves both providers, so a single removeUpdates call stops them both.
     */
    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            callBack.onCurrentLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public static void init(Context context, LocationCallBack callBack) {
        instance = new MyLocationManager();
        instance.locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        instance.callBack = callBack;
    }

    public static MyLocationManager getInstance() {
        return instance;
    }

    /**
     * The last place known first, then each new one.
     */
    @SuppressLint("MissingPermission")
    public void requestGpsNetWorkLocationUpdates() {
        // GPS comes first, so when both are on the callback may hear the GPS fix and then the
        // network one.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.isProviderEnabled(provider)) {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null) {
                    callBack.onCurrentLocation(last);
                }
                // New fixes come at least 2000 ms apart, as a hint to the system, and only after a
                // move of at least 10 metres.
                locationManager.requestLocationUpdates(provider, 2000, 10, listener);
            }
        }
    }

    /**
     * Whether GPS or the network may tell where the device is.
     */
    public boolean isOPen(Context context) {
        // Answers from the manager set in init; true when either provider is switched on.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    public void destoryLocationManager() {
        locationManager.removeUpdates(listener);
    }
}
