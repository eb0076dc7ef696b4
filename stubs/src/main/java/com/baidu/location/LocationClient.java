// Stand-in for Baidu location SDK (com.baidu.location, old API): the location is the one the settings give (see readLocation); fixes reach the listeners on the main thread, at start() and then every scan span.
package com.baidu.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class LocationClient {
    public static final String SETTINGS = "baidu_location";

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable locate = new Runnable() {
        @Override
        public void run() {
            BDLocation location = readLocation();
            if (location != null) {
                for (BDLocationListener listener : new ArrayList<>(listeners)) listener.onReceiveLocation(location);
            }
            // As in the SDK, a scan span under one second asks for a single fix.
            if (started && option.scanSpan >= 1000) handler.postDelayed(this, option.scanSpan);
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void start() {
        if (started) return;
        started = true;
        handler.post(locate);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(locate);
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * The SharedPreferences file "baidu_location" holds the location as strings: "latitude" and
     * "longitude" (decimal degrees), "address", "city", "cityCode". Without latitude and longitude
     * there is no fix.
     */
    private BDLocation readLocation() {
        SharedPreferences settings = context.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE);
        String latitude = settings.getString("latitude", null);
        String longitude = settings.getString("longitude", null);
        if (latitude == null || longitude == null) return null;
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        return new BDLocation(time, Double.parseDouble(latitude), Double.parseDouble(longitude),
                option.isNeedAddress ? settings.getString("address", null) : null,
                option.isNeedAddress ? settings.getString("city", null) : null,
                option.isNeedAddress ? settings.getString("cityCode", null) : null);
    }
}
