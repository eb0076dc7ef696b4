// Stand-in for Baidu map SDK (com.baidu.mapapi.map, old API): the state of a map that draws nothing: overlays, camera and my-location data.
package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private final List<Overlay> overlays = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MapStatus mapStatus = new MapStatus(null, 12f);
    private OnMapStatusChangeListener onMapStatusChangeListener;
    private boolean myLocationEnabled;
    private MyLocationData myLocationData;

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        onMapStatusChangeListener = listener;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlays.add(overlay);
        return overlay;
    }

    public void clear() {
        overlays.clear();
    }

    /** Moves the camera; like the animation of the SDK, the listener hears of it afterwards, on the main thread. */
    public void animateMapStatus(MapStatusUpdate update) {
        mapStatus = new MapStatus(update.target, update.zoom);
        final MapStatus status = mapStatus;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (onMapStatusChangeListener == null) return;
                onMapStatusChangeListener.onMapStatusChangeStart(status);
                onMapStatusChangeListener.onMapStatusChange(status);
                onMapStatusChangeListener.onMapStatusChangeFinish(status);
            }
        });
    }
}
