/*
 * Wraps the AMap location client in a lazily created process-wide singleton that requests
 * continuous high-accuracy fixes and logs each result. Callers run initLocation to build the
 * client with getDefaultOption and a listener. startLocation and stopLocation then turn updates on
 * and off, and destroyLocation releases the client, so initLocation must run again before the next
 * start. The built-in listener turns each fix into a multi-line log entry through formatUTC, which
 * reuses one shared SimpleDateFormat. convert and checkIsAvaliable each build their own
 * CoordinateConverter and only log or toast their outcome.
 */
package com.evvonex.im.utils;

import com.evvonex.im.utils.log.VrvLog;
import android.text.TextUtils;
import android.widget.Toast;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.evvonex.im.IMApp;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class AMapLocationUtil {

    private static final String TAG = AMapLocationUtil.class.getSimpleName();

    /**
     * volatile lets the double-checked lock in getInstance publish a fully constructed instance to
     * other threads.
     */
    private volatile static AMapLocationUtil instance = null;
    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption locationOption = null;
    /**
     * Created on the first formatUTC call and reused after that; each call reapplies its own
     * pattern, so the pattern left behind is the one from the last call.
     */
    private SimpleDateFormat sdf = null;

    /**
     * Double-checked locking: the first check skips the lock once the instance exists, and the
     * second check inside the lock stops two racing threads from both constructing one.
     */
    public static AMapLocationUtil getInstance()
    {
        if (instance == null)
        {
            synchronized (AMapLocationUtil.class)
            {
                if (instance == null)
                {
                    instance = new AMapLocationUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Each call builds a new client from the application context and overwrites the stored one;
     * destroyLocation releases only the client stored at that moment.
     */
    public  void initLocation(AMapLocationListener locationListener)
    {
        locationClient = new AMapLocationClient(IMApp.getAppContext());
        locationOption = getDefaultOption();
        locationClient.setLocationOption(locationOption);

        // A null listener falls back to the built-in locationListener, which only writes fixes to
        // the log.
        if (locationListener == null)
        {
            locationClient.setLocationListener(this.locationListener);
        }
        else
        {
            locationClient.setLocationListener(locationListener);
        }
    }

    /**
     * 默认的定位参数
     *
     */
    public AMapLocationClientOption getDefaultOption(){
        // Once-location is off, so the client keeps locating every 2000 ms (1000*2) until
        // stopLocation; network requests time out after 30000 ms, that is 30 s.
        AMapLocationClientOption mOption = new AMapLocationClientOption();
        mOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);//可选，设置定位模式
        mOption.setGpsFirst(true);//可选，设置是否gps优先
        mOption.setHttpTimeOut(30000);//可选，设置网络请求超时时间
        mOption.setInterval(1000*2);//可选，设置定位间隔
        mOption.setNeedAddress(true);//可选，设置是否返回逆地理地址信息
        mOption.setOnceLocation(false);//可选，设置是否单次定位
        mOption.setWifiActiveScan(true);//可选，设置是否扫描WiFi后定位
        mOption.setMockEnable(false);//可选，设置是否允许模拟定位
        mOption.setOnceLocationLatest(false);//可选，在单次定位时是否要等待wifi列表刷新
        // setLocationProtocol is static, so this protocol choice applies to every AMap location
        // client in the process, not only to this option object.
        AMapLocationClientOption.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);//可选， 设置网络请求的协议（可选HTTP或者HTTPS）
        mOption.setSensorEnable(false);//可选，设置是否使用传感器
        mOption.setWifiScan(true); //可选，设置是否开启wifi扫描
        mOption.setLocationCacheEnable(false); //可选，设置是否使用缓存定位
        return mOption;
    }

    /**
     * 开始定位
     */
    public void startLocation()
    {
        // 设置定位参数
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * 停止定位
     */
    public void stopLocation()
    {
        // 停止定位
        locationClient.stopLocation();
    }

    /**
     * 销毁定位
     */
    public void destroyLocation()
    {
        // The null guard makes a repeated destroy a no-op; clearing both fields means a fresh
        // initLocation is needed before startLocation, which dereferences locationClient.
        if (null != locationClient)
        {
            locationClient.onDestroy();
            locationClient = null;
            locationOption = null;
        }
    }


    /**
     * 定位监听
     */
    AMapLocationListener locationListener = new AMapLocationListener()
    {
        @Override
        public void onLocationChanged(AMapLocation loc)
        {
            if (null != loc)
            {
                //解析定位结果
                StringBuffer sb = new StringBuffer();
                // Error code 0 marks a successful fix; any other code takes the failure branch,
                // which logs the code, info and detail instead of coordinates.
                if(loc.getErrorCode() == 0){
                    sb.append("定位成功" + "\n");
                    sb.append("定位类型: " + loc.getLocationType() + "\n");
                    sb.append("经    度    : " + loc.getLongitude() + "\n");
                    sb.append("纬    度    : " + loc.getLatitude() + "\n");
                    sb.append("精    度    : " + loc.getAccuracy() + "米" + "\n");
                    sb.append("提供者    : " + loc.getProvider() + "\n");

                    sb.append("速    度    : " + loc.getSpeed() + "米/秒" + "\n");
                    sb.append("角    度    : " + loc.getBearing() + "\n");
                    // 获取当前提供定位服务的卫星个数
                    sb.append("星    数    : " + loc.getSatellites() + "\n");
                    sb.append("国    家    : " + loc.getCountry() + "\n");
                    sb.append("省            : " + loc.getProvince() + "\n");
                    sb.append("市            : " + loc.getCity() + "\n");
                    sb.append("城市编码 : " + loc.getCityCode() + "\n");
                    sb.append("区            : " + loc.getDistrict() + "\n");
                    sb.append("区域 码   : " + loc.getAdCode() + "\n");
                    sb.append("地    址    : " + loc.getAddress() + "\n");
                    sb.append("兴趣点    : " + loc.getPoiName() + "\n");
                    //定位完成的时间
                    sb.append("定位时间: " + formatUTC(loc.getTime(), "yyyy-MM-dd HH:mm:ss") + "\n");
                } else {
                    //定位失败
                    sb.append("定位失败" + "\n");
                    sb.append("错误码:" + loc.getErrorCode() + "\n");
                    sb.append("错误信息:" + loc.getErrorInfo() + "\n");
                    sb.append("错误描述:" + loc.getLocationDetail() + "\n");
                }
                // Appended in both branches, so every log entry records when the callback ran and,
                // on success, also when the fix itself was taken.
                sb.append("回调时间: " + formatUTC(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss") + "\n");

                String result = sb.toString();
                VrvLog.i(TAG, result );
            }
            else
            {
               VrvLog.i(TAG, "定位失败，loc is null");
            }
        }
    };

    /**
     * 格式化UTC时间为所需时间格式
     */
    public String formatUTC(long l, String strPattern)
    {
        // An empty or null pattern falls back to the same default format the listener passes.
        if (TextUtils.isEmpty(strPattern))
        {
            strPattern = "yyyy-MM-dd HH:mm:ss";
        }
        if (sdf == null)
        {
            // If construction throws, sdf stays null and the next call tries again; meanwhile the
            // method returns the literal "NULL" instead of a date.
            try
            {
                sdf = new SimpleDateFormat(strPattern, Locale.CHINA);
            }
            catch (Throwable e)
            {
            }
        }
        else
        {
            sdf.applyPattern(strPattern);
        }
        return sdf == null ? "NULL" : sdf.format(l);
    }

    /**
     * 将百度坐标转换成高德坐标
     */
    public void convert(DPoint  sourcePoint){

        try {
            // The converter is built for each call; an exception from setup or conversion lands in
            // the catch and shows the same failure toast as a null result.
            CoordinateConverter converter  = new CoordinateConverter(IMApp.getAppContext());
            // 待转换坐标类型
            converter.from(CoordinateConverter.CoordType.BAIDU);
            // 待转换坐标点
            converter.coord(sourcePoint);
            // 执行转换操作
            DPoint desLatLng = converter.convert();

            // The converted point is only logged and not returned, so callers see nothing beyond
            // the log line or the toast.
            if (desLatLng != null)
            {
                VrvLog.i(TAG, "转换后坐标(经度、纬度):" + desLatLng.getLongitude() + "," + desLatLng.getLatitude());
            }
            else
            {
                Toast.makeText(IMApp.getAppContext(),"坐标转换失败",Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e){
            Toast.makeText(IMApp.getAppContext(),"坐标转换失败",Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }

    /**
     *判断坐标是否是高德地图可用坐标
     */
    public void checkIsAvaliable(DPoint sourcePoint){

        CoordinateConverter converter  = new CoordinateConverter(IMApp.getAppContext());
        // Latitude is passed before longitude; sourcePoint is dereferenced without a check, so it
        // must be non-null, and the answer is only logged.
        boolean isAvailable = converter.isAMapDataAvailable(sourcePoint.getLatitude(), sourcePoint.getLongitude());
        if (isAvailable) {
            VrvLog.i(TAG,"该坐标是高德地图可用坐标");
        }
        else
        {
            VrvLog.i(TAG,"该坐标不能用于高德地图");
        }

    }



}
