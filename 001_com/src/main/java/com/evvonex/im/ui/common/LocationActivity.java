/*
 * Shows a Baidu map either to pick a location or to display a given one, chosen by the isLocation
 * extra. The location client's first fix centers the map. In pick mode that fix also starts a
 * nearby POI search whose results fill the list, and each finished map drag searches again around
 * the new center. Tapping a list row selects it and moves the marker there, and the submit button
 * stores either that POI or the device fix in Global.MyLocationInf under the current user id
 * before finishing. Static view and search fields let the static getPosition reach the current
 * screen.
 */
package com.evvonex.im.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.ui.adapter.LocationNearByAdapter;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.log.VrvLog;

import java.util.HashMap;
import java.util.List;

public class LocationActivity extends Activity {

    private MapView mMapView;
    BaiduMap mBaiduMap;
    /**
     * True for pick mode and false for view mode; it is static so getPosition can read it, and
     * each onCreate overwrites it.
     */
    public static boolean isLocation;
    private FrameLayout fl_nearby;
    static ImageView icon_marklocation;
    /**
     * Set once a list row is tapped; from then on submit saves the tapped POI instead of the
     * device fix.
     */
    boolean isNearByOnclick;
    /**
     * Coordinates passed in the extras, used only in view mode to place the marker after the first
     * fix.
     */
    private Double locationLatitude;
    private Double locationLongitude;
    private LinearLayout iv_mylocation_back;
    private ImageView iv_submit;
    private RelativeLayout mylocation_title;
    private static LinearLayout ll_nearby_bg;
    public static final String TAG = LocationActivity.class.getSimpleName();
    private static TextView tv_nearby;
    private static ProgressBar probar;
    private PoiInfo poinfo;
    private LocationNearByAdapter locationNearByadapter;
    private ListView lv_nearby;
    /**
     * Location updates keep arriving every 30 seconds, but only the first one moves the map and
     * starts a search.
     */
    boolean isFirstLoc = true; // 是否首次定位

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intentLocation = getIntent();
        Bundle bundle = intentLocation.getExtras();
        // The extras bundle must be present, since getBoolean and getDouble are called on it
        // directly.
        isLocation = bundle.getBoolean("isLocation", false);


        // Window features have to be requested before setContentView, so this call must stay above
        // it.
        requestWindowFeature(1);
        setContentView(R.layout.activity_mylocation);
        // 初始化控件
        mylocation_title = (RelativeLayout) findViewById(R.id.mylocation_title);
        ll_nearby_bg = (LinearLayout) findViewById(R.id.ll_nearby_bg);
        tv_nearby = (TextView) findViewById(R.id.tv_nearby);
        probar = (ProgressBar) findViewById(R.id.probar);
        fl_nearby = (FrameLayout) findViewById(R.id.fl_nearby);
        iv_mylocation_back = (LinearLayout) findViewById(R.id.ll_iv_mylocation_back);
        iv_submit = (ImageView) findViewById(R.id.iv_submit);
        lv_nearby = (ListView) findViewById(R.id.lv_nearby);
        icon_marklocation= (ImageView) findViewById(R.id.iv_marklocation);
        mMapView = (MapView) findViewById(R.id.bmapView);
        locationLatitude = bundle.getDouble("locationLatitude");
        locationLongitude = bundle.getDouble("locationLongitude");
        // Listeners are attached before the map and location client exist; they only reach those
        // objects later, when the user taps.
        initsetListener();

        mBaiduMap = mMapView.getMap();
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);

        // 定位初始化
        mLocClient = new LocationClient(this);
        // Registering before start() makes sure the first fix reaches myListener.
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setIsNeedAddress(true);
        option.setAddrType("all");
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Asks for a new fix every 30000 ms in bd09ll coordinates, with the address filled in so
        // getAddrStr has text for the submit button.
        option.setScanSpan(30000);
        option.setNeedDeviceDirect(false);

        mLocClient.setLocOption(option);
        mLocClient.start();
        // Only pick mode searches again when the map moves; view mode hides the nearby list and
        // the title bar instead.
        if (isLocation) {
            mBaiduMap
                    .setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

                        @Override
                        public void onMapStatusChangeStart(MapStatus arg0) {
                        }

                        @Override
                        public void onMapStatusChangeFinish(MapStatus arg0) {
                            // Searches around the map center once a drag or zoom settles, not on
                            // every intermediate frame.
                            getPosition(arg0.target);
                        }

                        @Override
                        public void onMapStatusChange(MapStatus arg0) {
                        }
                    });
        }else{
            fl_nearby.setVisibility(View.GONE);
            mylocation_title.setVisibility(View.GONE);
        }
    }

    /**
     * 自定义图标
     */
    BitmapDescriptor bdA = BitmapDescriptorFactory
            .fromResource(R.drawable.icon_marka);
    /**
     * Icon A marks a tapped POI in pick mode and icon B marks the given point in view mode; both
     * are built when the activity object is created, before onCreate runs.
     */
    BitmapDescriptor bdB = BitmapDescriptorFactory
            .fromResource(R.drawable.icon_markb);

    private Marker mMarkerA;
    /**
     * Position of the first fix, used for the location layer and the first nearby search.
     */
    LatLng llData = null;

    /**
     * Draws a single marker: an existing one is removed by clearing the whole map first. In pick
     * mode the camera stays where the user left it; in view mode it zooms to level 14 on the
     * point.
     */
    public void initOverlay(double latitude,double longitude) {
        if (mMarkerA != null) {
            mBaiduMap.clear();
        }
        // add marker overlay
        LatLng llA = new LatLng(latitude, longitude);
        if (isLocation) {
            OverlayOptions ooA = new MarkerOptions().position(llA).icon(bdA)
                    .zIndex(9);
            mMarkerA = (Marker) mBaiduMap.addOverlay(ooA);
        } else {
            OverlayOptions ooA = new MarkerOptions().position(llA).icon(bdB)
                    .zIndex(9);
            mMarkerA = (Marker) mBaiduMap.addOverlay(ooA);
            MapStatusUpdate u = MapStatusUpdateFactory
                    .newLatLngZoom(llA, 14);
            mBaiduMap.animateMapStatus(u);

        }

    }

    private void initsetListener() {
        iv_mylocation_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves latitude, longitude and address joined by semicolons, e.g. 39.9;116.4;some
                // street, keyed by the user id.
                if (isNearByOnclick) {
                    Global.MyLocationInf.put(IMApp.getApp().getUserID(), poinfo.location.latitude + ";" + poinfo.location.longitude + ";" + poinfo.address);
                } else {
                    // Without a first fix there is nothing to save, so the screen stays open.
                    if (bdlocation == null)
                        return;
                    Global.MyLocationInf.put(IMApp.getApp().getUserID(), bdlocation.getLatitude() + ";" + bdlocation.getLongitude() + ";" + bdlocation.getAddrStr());
                }

                finish();
            }
        });
        lv_nearby.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                isNearByOnclick = true;

                poinfo = (PoiInfo) lv_nearby.getItemAtPosition(position);

                LocationNearByAdapter.NearByHolder holder = (LocationNearByAdapter.NearByHolder) view
                        .getTag();

                // The adapter keeps a shared position-to-selected map; this loop leaves only the
                // tapped index true, e.g. position 2 in a map of 5 gives false, false, true,
                // false, false.
                HashMap<Integer, Boolean> hashMap = LocationNearByAdapter.getIsSelected();

                for (int i = 0; i < hashMap.size(); i++) {
                    if (i == position) {
                        hashMap.put(position, true);
                    } else {
                        hashMap.put(i, false);
                    }
                }
                // Redraws the rows so their selection marks match the updated map.
                locationNearByadapter.notifyDataSetChanged();
                VrvLog.i(TAG,
                        "点击检索   =======>>   latitude  ==> " + poinfo.location.latitude + "    Longitude  ==>  " + poinfo.location.longitude + "address   ===>  " + poinfo.address + "name  ==>  " + poinfo.name
                );

                // Moves the marker to the chosen POI; because this runs in pick mode, the camera
                // is not moved.
                initOverlay(poinfo.location.latitude, poinfo.location.longitude);
            }
        });
    }


    /**
     * 以给定的经纬度为中心，检索附近的地点
     *
     * @param locData 检索中心点
     */
    public static void getPosition(LatLng locData) {
        // mPoiSearch exists only after the first fix in pick mode and is set to null in onDestroy,
        // so drags before that fix or after closing do nothing.
        if (isLocation && mPoiSearch != null) {
            ll_nearby_bg.setVisibility(View.VISIBLE);
            probar.setVisibility(View.VISIBLE);
            tv_nearby.setText(R.string.tv_searching);
            // Searches within a 1000 m radius with the same fixed keyword as the first search;
            // results arrive in MySearchListener.
            mPoiSearch.searchNearby(new PoiNearbySearchOption()
                    .location(locData).radius(1000).keyword("公司"));
        }
    }

    /**
     * Feeds the point to the my-location layer enabled in onCreate, which draws the current
     * position indicator.
     */
    public void updateLocationView(LatLng ll) {
        // 构造定位数据
        MyLocationData loctionData = new MyLocationData.Builder()
                .longitude(ll.longitude).latitude(ll.latitude).build();
        // 设置定位数据
        mBaiduMap.setMyLocationData(loctionData);
    }

    @Override
    protected void onPause() {
        // The MapView has to follow the activity lifecycle, so pause and resume are forwarded to
        // it.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // 退出时销毁定位
        if (mLocClient != null) {
            // Stopping the client ends the periodic updates, so the listener no longer touches a
            // destroyed map.
            mLocClient.stop();
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        // Clearing the static reference keeps getPosition from searching through a destroyed
        // instance.
        if (mPoiSearch != null) {
            mPoiSearch.destroy();
            mPoiSearch = null;
        }
        ImageUtil.Recycle_ImageView(iv_submit);
        ImageUtil.Recycle_ImageView(icon_marklocation);
        super.onDestroy();
    }

    // 定位SDK监听函数
    LocationClient mLocClient;
    /**
     * Created along with the activity so it is ready when onCreate registers it.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
     /**
      * Kept from the first fix; submit reads its coordinates and address when no POI was tapped.
      */
     BDLocation bdlocation;

    /**
     * 百度地图定位的回调函数
     *
     * @ClassName: MyLocationListenner
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null)
                return;

            // Only the first non-null fix acts; isFirstLoc is cleared after every non-null fix.
            if (isFirstLoc) {
                llData = new LatLng(location.getLatitude(),
                        location.getLongitude());
                bdlocation = location;
                VrvLog.i("LocationActivity", "定位 "
                        + "BDLocation"
                        + " == "
                        + "AddrStr:"
                        + location.getAddrStr() + " latitude:"
                        + location.getLatitude() + " longitude"
                        + location.getLongitude());
                updateLocationView(llData);
                // Pick mode zooms to level 14 on the fix, creates the POI search and shows the
                // center pin; view mode marks the passed coordinates instead and hides the pin.
                if (isLocation) {
                    MapStatusUpdate u = MapStatusUpdateFactory
                            .newLatLngZoom(llData, 14);
                    mBaiduMap.animateMapStatus(u);
                    // PoiSearch
                    mPoiSearch = PoiSearch.newInstance();
                    mPoiSearch.setOnGetPoiSearchResultListener(new MySearchListener()); // 设置poi检索监听者；
                    mPoiSearch.searchNearby(new PoiNearbySearchOption()
                            .location(llData).radius(1000).keyword("公司"));
                    icon_marklocation.setVisibility(View.VISIBLE);
                } else {
                    initOverlay(locationLatitude,locationLongitude);
                    icon_marklocation.setVisibility(View.GONE);
                }
            }
            isFirstLoc = false;
        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    private static PoiSearch mPoiSearch = null;

    public class MySearchListener implements OnGetPoiSearchResultListener {

        /**
         * A null or failed result keeps the overlay visible with a no-result message.
         */
        public void onGetPoiResult(PoiResult result) {
            // Any error other than NO_ERROR or AMBIGUOUS_KEYWORD stops the spinner and leaves the
            // overlay showing the no-result text.
            if (result == null
                    || (result.error != SearchResult.ERRORNO.NO_ERROR
                    && result.error != SearchResult.ERRORNO.AMBIGUOUS_KEYWORD)) {
                ll_nearby_bg.setVisibility(View.VISIBLE);
                probar.setVisibility(View.GONE);
                tv_nearby.setText(R.string.tv_no_search);
                return;
            }
            // On success the overlay is hidden; a non-empty list gets a fresh adapter, and an
            // empty one hides the whole nearby frame.
            if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                ll_nearby_bg.setVisibility(View.GONE);
                List<PoiInfo> allPoi = result.getAllPoi();

                if (null != allPoi && allPoi.size() > 0) {
                    // Each successful search replaces the adapter, so a POI tapped in an earlier
                    // list stays in poinfo until another row is tapped.
                    locationNearByadapter = new LocationNearByAdapter(
                            LocationActivity.this, allPoi);
                    lv_nearby.setAdapter(locationNearByadapter);

                } else {
                    fl_nearby.setVisibility(View.GONE);
                }
                for (int i = 0; allPoi != null && i < allPoi.size(); i++) {
                    PoiInfo mkPoiInfo = allPoi.get(i);
                    VrvLog.i(TAG,
                            "检索到的位置    ===>  latitude  ==> " + mkPoiInfo.location.latitude + "    Longitude  ==>  " + mkPoiInfo.location.longitude + "address   ===>  " + mkPoiInfo.address + "name  ==>  " + mkPoiInfo.name);
                }
            }
            // Builds a toast such as prefix + CityA,CityB, + suffix from the suggested cities,
            // with a comma after each city.
            if (result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD) {
                // 当输入关键字在本市没有找到，但在其他城市找到时，返回包含该关键字信息的城市列表

                String strInfo = getString(R.string.tv_at);
                for (CityInfo cityInfo : result.getSuggestCityList()) {
                    strInfo += cityInfo.city;
                    strInfo += ",";
                }
                strInfo += getString(R.string.tv_search);
                ToastUtil.showMessage(LocationActivity.this, strInfo,
                        Toast.LENGTH_LONG);
            }
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
        }

    }
}
