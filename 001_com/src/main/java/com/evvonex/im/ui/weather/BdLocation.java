/*
 * Wraps a Baidu location client that reports the device position to a Weather object. The
 * constructor builds and configures the client, but no fixes arrive until startLocation is called.
 * Each fix that names a city stores a shortened name here, then asks Weather to refresh its city
 * labels and fetch a forecast. getCity returns null until the first such fix.
 */
package com.evvonex.im.ui.weather;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.evvonex.im.utils.log.ImLog;

public class BdLocation {

    private static String TAG = BdLocation.class.getSimpleName();
    /**
     * One hour in milliseconds: 60 × 60 × 1000 = 3,600,000, used as the interval between periodic
     * fixes.
     */
    private static final int UPDATE_TIME = 60 * 60 * 1000;
    /**
     * Static, so every instance shares this one count.
     */
    private static int LOCATION_COUTNS = 0;
    private String city;
    private LocationClient locationClient = null;
    private Weather weather;

    public BdLocation(Weather weather) {
        this.weather = weather;
        init();
    }

    public String getCity() {
        return city;
    }

    /**
     * Appends each string followed by a newline and returns the same buffer, so sbAppend(sb, "a",
     * "b") leaves "a\nb\n".
     */
    private StringBuffer sbAppend(StringBuffer sb, String... appendStr) {
        for (String s : appendStr) {
            sb.append(s);
            sb.append("\n");
        }
        return sb;
    }

    public void startLocation() {
        if (locationClient != null && !locationClient.isStarted()) {
            locationClient.start();
        }
    }

    public void stopLocation() {
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
        }
    }

    /**
     * Acts only on a running client; afterwards startLocation and stopLocation do nothing because
     * the client is null.
     */
    public void nullLocation() {
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
            locationClient = null;
        }
    }

    /**
     * Reads the context through weather.getContext(), so Weather must assign its context before
     * constructing this.
     */
    public void init() {
        locationClient = new LocationClient(weather.getContext());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);//打开gps
        option.setCoorType("gcj02");//设置坐标类型
        option.setPriority(2); //设置定位优先级
        option.setProdName("AndroidChat"); //设置产品线名称
        option.setScanSpan(UPDATE_TIME);//设置定时定位的时间间隔。单位毫秒
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (null != location) {
                    StringBuffer sb = new StringBuffer(256);
                    sbAppend(sb , "Time : " + location.getTime() ,"Error code : " + location.getLocType(), "Latitude : "
                                    + location.getLatitude(), "Lontitude : " + location.getLongitude(),
                            "Radius : " + location.getRadius(), "Citycode : " + location.getCityCode(), "City : " + location.getCity(), "Radius : "+location.getRadius());

                    // GPS定位结果
                    if (location.getLocType() == BDLocation.TypeGpsLocation) {
                        sbAppend(sb, "Speed : " + location.getSpeed(), "Satellite : "
                                + location.getSatelliteNumber());
                        // 网络定位结果
                    } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {
                        sbAppend(sb, "Address : " + location.getAddrStr());
                    }

                    // Counted before the city check, so fixes without a city still raise the
                    // count.
                    LOCATION_COUTNS++;
                    sbAppend(sb, "检查位置更新次数 : " + String.valueOf(LOCATION_COUTNS));
                    // 去掉城市名末尾的一个字符
                    String cityName = location.getCity();
                    if (cityName == null || cityName.isEmpty()) {
                        return;
                    }
                    // A three-character name keeps its first two characters.
                    city = cityName.substring(0, cityName.length()-1);
                    ImLog.i(TAG, "city: "+city);
                    weather.cityView();
                    weather.sendWeatherRequest();
                }
            }
        });
    }
}
