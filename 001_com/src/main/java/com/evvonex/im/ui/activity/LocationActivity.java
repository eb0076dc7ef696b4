/*
 * Shows a map for one of two uses. It either displays a fixed point passed in by the caller, or
 * finds the device with the AMap location client and lets the user pick a nearby point of interest
 * to send back. setToolBar picks the mode from the intent, and setViews and init read that choice,
 * so setToolBar must run first. In pick mode, a location fix, a finished camera move or a keyword
 * result from LocationSearchActivity each start a 5 km POI search around latlng. onPoiSearched
 * rebuilds dataList and preselects the first POI. The done button or menu item returns the
 * adapter's first selected LocationBean under "data".
 */
package com.evvonex.im.ui.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.maps2d.overlay.PoiOverlay;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.elvilio.jsbridge.Logger;
import com.evvonex.im.R;
import com.evvonex.im.bean.LocationBean;
import com.evvonex.im.databinding.ActivityLocationBinding;
import com.evvonex.im.listener.OnItemClickListener;
import com.evvonex.im.ui.adapter.LocationListAdapter;
import com.evvonex.im.utils.DisplayUtils;
import com.evvonex.im.utils.NetworkUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.log.VrvLog;

import java.util.ArrayList;
import java.util.List;

/**
 * 定位地图页
 */
public class LocationActivity extends BaseBindingActivity implements LocationSource, AMapLocationListener,
        AMap.OnCameraChangeListener, PoiSearch.OnPoiSearchListener {
    /**
     * Extra keys read in setToolBar; KEY_LAT and KEY_LNG hold doubles and KEY_DES a description
     * string.
     */
    public static final String KEY_LAT = "lat";
    public static final String KEY_LNG = "lng";
    public static final String KEY_DES = "des";
    public static final String SHOW_NO_LOCATION = "showNoLocation";

    /**
     * Set to a fixed category in init.
     */
    private String deepType = "";//希望发现的类型

    private RecyclerView mapList;

    // 定位相关  
    private AMapLocationClient mLocationClient;
    private LocationSource.OnLocationChangedListener mListener;

    private AMap aMap;
    private MapView mapView;
    private RelativeLayout rlList;
    private LatLng latlng;
    private double latitude;
    private double longitude;
    /**
     * True in pick mode (no coordinates supplied), false when showing a caller-given point; it
     * decides map setup, marker icon, list visibility and menu visibility.
     */
    private boolean isGetLocation;
    private MenuItem sendMenu;
    private LocationListAdapter adapter;
    private List<PoiItem> poiItems = new ArrayList<>();
    private String city;
    private PoiSearch.Query query;
    private String address;
    private PoiSearch poiSearch;
    private PoiResult poiResult;
    private ProgressBar progress;
    private PoiOverlay poiOverlay;
    private List<LocationBean> dataList = new ArrayList<>();
    /**
     * When true, each POI result list starts with a placeholder entry built by setShowNoLocation.
     */
    private boolean showNoLocation = false;
    /**
     * Request code for LocationSearchActivity, matched in onActivityResult.
     */
    public final int SEARCH_REQUEST_CODE = 1;
    /**
     * Set when a keyword result from the search screen is shown, and cleared in onPoiSearched.
     * While true, onCameraChangeFinish does not replace that result with a nearby search, and
     * onResume does not restart location.
     */
    private boolean isFromSearch = false;
    /**
     * Becomes true only after a successful location fix and false on a failed or dropped one; it
     * gates the title done button.
     */
    private boolean isCanClick = false;
    private ImageView id_iv_title_search;
    ActivityLocationBinding binding;
    private ImageView id_iv_title_rightbutton;

    /**
     * Opens the page in view mode: any coordinate pair other than both -1 shows a fixed marker
     * with no search list.
     */
    public static void start(Context context, double lat, double lng, String des) {
        Intent intent = new Intent();
        intent.setClass(context, LocationActivity.class);
        intent.putExtra(KEY_LAT, lat);
        intent.putExtra(KEY_LNG, lng);
        intent.putExtra(KEY_DES, des);
        context.startActivity(intent);
    }

    /**
     * Sends no coordinates, so both default to -1 in setToolBar and the page opens in pick mode.
     */
    public static void startForResult(Activity context, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, LocationActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Pick mode as above, plus the flag that adds the placeholder entry at the top of each result
     * list.
     */
    public static void startForResult(Activity context, int requestCode, boolean showNoLocation) {
        Intent intent = new Intent();
        intent.putExtra(SHOW_NO_LOCATION, showNoLocation);
        intent.setClass(context, LocationActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // mapView is assigned in findViews; if it is still null here, the saved state is not
        // handed to the map view.
        if (mapView != null) {
            mapView.onCreate(savedInstanceState);// 此方法必须重写  
        }
    }

    @Override
    protected void setToolBar() {
        toolbar.setTitle(R.string.chat_option_position);
        showToolBar(View.GONE);
        latitude = getIntent().getDoubleExtra(KEY_LAT, -1);
        longitude = getIntent().getDoubleExtra(KEY_LNG, -1);
        address = getIntent().getStringExtra(KEY_DES);
        showNoLocation = getIntent().getBooleanExtra(SHOW_NO_LOCATION, false);
        // Both values must equal the -1 default for pick mode. For example, lat 10.0 with lng -1
        // still counts as view mode, and a real point at (-1, -1) would be taken as pick mode.
        if (latitude == -1 && longitude == -1) {
            isGetLocation = true;
        } else {
            isGetLocation = false;
        }

    }

    @Override
    protected void loadContentLayout() {
        // Inflates into the base class's contentLayout and attaches it there; findViews reads
        // every view from this binding.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_location, contentLayout, true);
    }

    @Override
    protected void findViews() {
        mapView = binding.mapView;
        mapList = binding.lvLocationList;
        rlList = binding.bottomBlock;
        progress = binding.pbUpdate;
        id_iv_title_search = binding.idIvTitleSearch;
        id_iv_title_rightbutton = binding.idIvTitleRightbutton;
    }

    @Override
    protected void setViews() {
        init();
        // The POI list and the search icon only make sense in pick mode, so view mode hides both.
        rlList.setVisibility(isGetLocation ? View.VISIBLE : View.GONE);
        if (isGetLocation) {
            id_iv_title_search.setVisibility(View.VISIBLE);
        } else {
            id_iv_title_search.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setListener() {
        // Paired with unregisterReceiver in onDestroy; dropping one side leaks or throws.
        registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        mapList.setLayoutManager(new LinearLayoutManager(context));
        mapList.addItemDecoration(Utils.buildDividerItemDecoration(context, DisplayUtils.dip2px(context, 12), 0));

        adapter = new LocationListAdapter(context, dataList);
        mapList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position, View itemView) {
                // Selection is held by the adapter's select list, which both done handlers read
                // back.
                adapter.updateSelectState(position);
            }

            @Override
            public boolean OnItemLongClick(int position, View itemView) {
                return false;
            }
        });
        findViewById(R.id.id_bt_title_leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //点击完成按钮
        id_iv_title_rightbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignored until a location fix has succeeded. Once enabled, it finishes even with
                // nothing selected, and then no result is set, so the caller receives the default
                // canceled result.
                if (isCanClick) {
                    Intent locationIntent = new Intent();
                    if (adapter.getSelectList().size() > 0 && adapter.getSelectList().get(0) != null) {
                        locationIntent.putExtra("data", (Parcelable) adapter.getSelectList().get(0));
                        setResult(Activity.RESULT_OK, locationIntent);
                    }
                    finish();
                }
            }
        });
        // Passes the city from the last successful fix; it is null if no fix has arrived yet.
        binding.setTitleSearch(new View.OnClickListener() {  //点击搜索
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(LocationActivity.this, LocationSearchActivity.class);
                intent.putExtra("city", city);
                startActivityForResult(intent, SEARCH_REQUEST_CODE);
            }
        });
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        // Runs setup only once per aMap. Pick mode hooks camera moves and starts locating. View
        // mode clears the map and places a single marker at the supplied point, zoomed to 19.
        if (aMap == null) {
            aMap = mapView.getMap();
            if (isGetLocation) {
                aMap.setOnCameraChangeListener(this);
                setUpMap();
            } else {
                latlng = new LatLng(latitude, longitude);
                aMap.clear();
                setMark(latlng);
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 19));
            }
        }

        deepType = "商务住宅";
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {
        // Creates the client only once; deactivate destroys it and sets it back to null. The fix
        // is one-shot, so each startLocation call in activate or onResume asks for one new result.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(this.getApplicationContext());
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            //设置定位参数  
            mLocationOption.setNeedAddress(true);
            mLocationOption.setOnceLocation(true);
            mLocationOption.setWifiActiveScan(true);
            mLocationOption.setMockEnable(false);
            mLocationOption.setInterval(2000);
            mLocationClient.setLocationListener(this);
            //设置为高精度定位模式  
            mLocationOption.setOnceLocation(true);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();
            // Location is still started without a network; the toast only warns that the fix or
            // the later search may fail.
            if (!NetworkUtil.isNetworkConnected()) {
                ToastUtil.showLong(getString(R.string.tip_net_error));
            }
        }
        // 设置定位源  
        aMap.setLocationSource(this);
        // 显示定位按钮  
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        // 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位  
        aMap.setMyLocationEnabled(true);
    }

    /**
     * 设置自定义定位蓝点
     */
    private void setLocationStyle() {
        MyLocationStyle myLocationStyle = new MyLocationStyle();

        if (isGetLocation) {
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mark));

        } else {
            myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_markb));
        }
        myLocationStyle.strokeColor(Color.BLACK);
        myLocationStyle.radiusFillColor(Color.argb(100, 0, 0, 180));
        myLocationStyle.strokeWidth(1.0f);
        aMap.setMyLocationStyle(myLocationStyle);
    }

    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery() {
        // Uses an empty keyword and type, so any POI within 5000 m of latlng matches, 10 per page,
        // page 0. latlng must already be set. The new query is stored so onPoiSearched can tell
        // its own result from a superseded one.
        aMap.setOnMapClickListener(null);
        int currentPage = 0;
        query = new PoiSearch.Query("", "", city);
        query.setPageSize(10);// 设置每页最多返回多少条poiitem  
        query.setPageNum(currentPage);// 设置查第一页  
        LatLonPoint lp = new LatLonPoint(latlng.latitude, latlng.longitude);
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.setBound(new PoiSearch.SearchBound(lp, 5000, true));// 设置中心点及范围  
        poiSearch.searchPOIAsyn();// 异步搜索  
        progress.setVisibility(View.VISIBLE);
    }

    /**
     * 按关键字进行poi搜索
     *
     * @param keyword 搜索关键字
     */
    protected void doSearchQuery(String keyword) {
        // Same bounds and paging as the nearby search, but filtered by keyword; it is called with
        // the name of the place chosen on the search screen.
        aMap.setOnMapClickListener(null);
        int currentPage = 0;
        query = new PoiSearch.Query(keyword, "", city);
        query.setPageSize(10);// 设置每页最多返回多少条poiitem  
        query.setPageNum(currentPage);// 设置查第一页  
        LatLonPoint lp = new LatLonPoint(latlng.latitude, latlng.longitude);
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.setBound(new PoiSearch.SearchBound(lp, 5000, true));// 设置中心点及范围  
        poiSearch.searchPOIAsyn();// 异步搜索  
        progress.setVisibility(View.VISIBLE);
    }

    /**
     * Always zooms to 19 and adds a marker without clearing earlier ones. init and
     * onActivityResult clear the map before calling it; onLocationChanged does not.
     */
    private void setMark(LatLng ll) {
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(ll, 19));
        /* 下面是标记添加*/
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(ll);
        markerOptions.title("当前位置");
        markerOptions.visible(true);
        BitmapDescriptor bitmapDescriptor;
        if (isGetLocation) {
            bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_mark));
        } else {
            bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_markb));
        }
        markerOptions.icon(bitmapDescriptor);
        aMap.addMarker(markerOptions);
    }

    /**
     * 定位结果回调
     */
    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Fixes are handled only while activate has supplied a listener. Error code 0 means
        // success; any other code, a null fix or a missing listener greys out the done icon and
        // blocks it.
        if (mListener != null && aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                id_iv_title_rightbutton.setImageResource(R.drawable.location_ok);
                isCanClick = true;
                mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                latlng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                setMark(latlng);

                // setMark jumped to zoom 19; this animates back out to 14 over 1000 ms. When the
                // animation ends, onCameraChangeFinish also searches around the camera target,
                // because isFromSearch is false.
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, 14), 1000, null);
                //以当前位置为中心搜索周边poi
                city = aMapLocation.getCity();
                doSearchQuery();
            } else {
                id_iv_title_rightbutton.setImageResource(R.mipmap.location_ok_gray);
                isCanClick = false;
                ToastUtil.showShort(R.string.position_failed);
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                VrvLog.e("AmapErr", errText);
            }
        } else {
            id_iv_title_rightbutton.setImageResource(R.mipmap.location_ok_gray);
            isCanClick = false;
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(LocationSource.OnLocationChangedListener listener) {
        // Called by the map after setMyLocationEnabled(true). It stores the listener that
        // onLocationChanged forwards fixes to.
        mListener = listener;
        if (mLocationClient != null) {
            mLocationClient.startLocation();
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Destroys and drops the client. After this, onResume and onPause do nothing to location
        // until setUpMap builds a new client.
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {

    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Takes the camera centre as the new search point and marks it with the default marker. It
        // is skipped right after a keyword pick, so the camera move done in onActivityResult does
        // not overwrite that result.
        if (!isFromSearch) {
            latlng = cameraPosition.target;
            aMap.clear();
            aMap.addMarker(new MarkerOptions().position(latlng));
            doSearchQuery();
        }
    }

    /**
     * poi搜索成功后回调
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        // Every callback hides the spinner and re-enables camera-driven searches, whatever the
        // result code. Only code 1000 changes the list; the other codes are just logged, leaving
        // the old list as it was.
        progress.setVisibility(View.GONE);
        isFromSearch = false;
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果  
                // Drops results whose query differs from the latest one sent, so a slower earlier
                // search cannot overwrite a newer list.
                if (result.getQuery().equals(query)) {// 是否是同一条  
                    poiItems = result.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    dataList.clear();
                    adapter.getSelectList().clear();
                    // The placeholder is added after clearing and before the POIs, so it sits at
                    // index 0 but is never preselected. With the flag on and 3 POIs, dataList is
                    // [placeholder, poi0, poi1, poi2] and the select list is [poi0].
                    setShowNoLocation();
                    if (poiItems != null && poiItems.size() > 0) {
                        for (int i = 0; i < poiItems.size(); i++) {
                            LocationBean locationBean = new LocationBean(poiItems.get(i));
                            if (i == 0) {
                                adapter.getSelectList().add(locationBean);
                            }
                            dataList.add(locationBean);
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    Logger.d("无结果");
                }
            }
        } else if (rCode == 27) {
            Logger.e("error_network");
        } else if (rCode == 32) {
            Logger.e("error_key");
        } else {
            Logger.e("error_other：" + rCode);
        }


    }


    /**
     * Builds an entry with only a name from resources and no coordinates, so choosing it returns a
     * LocationBean without POI data.
     */
    private void setShowNoLocation() {
        if (showNoLocation) {
            LocationBean locationNull = new LocationBean();
            locationNull.setName(getString(R.string.circle_location_top_remind));
            dataList.add(locationNull);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_option, menu);
        sendMenu = menu.findItem(R.id.action_done);
        // The done item is shown only in pick mode; this handler must run after setToolBar has set
        // isGetLocation.
        sendMenu.setVisible(isGetLocation);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Unlike the title button, this path is not gated by isCanClick; it returns the first
        // selected bean if there is one, then finishes.
        if (menuItem.getItemId() == R.id.action_done) {
            Intent locationIntent = new Intent();
            if (adapter.getSelectList().size() > 0 && adapter.getSelectList().get(0) != null) {
                locationIntent.putExtra("data", (Parcelable) adapter.getSelectList().get(0));
                setResult(Activity.RESULT_OK, locationIntent);
            }
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Asks for a fresh one-shot fix on each resume, except while a keyword result is shown,
        // since a fix would move the map away from it.
        if (null != mLocationClient && !isFromSearch) {
            mLocationClient.startLocation();
        }
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops location while paused; onResume restarts it.
        if (null != mLocationClient) {
            mLocationClient.stopLocation();
        }
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        if (null != mLocationClient) {
            mLocationClient.onDestroy();
        }
        mapView.onDestroy();// 必须重写  
        // Must match the registration in setListener; unregistering a receiver that was never
        // registered throws.
        unregisterReceiver(netReceiver);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            if (requestCode == SEARCH_REQUEST_CODE) {
                // The search screen reports success with result code 1, not RESULT_OK, and only
                // that code is handled.
                if (resultCode == 1) { //返回结果
                    LocationBean locationBean = data.getParcelableExtra("data");
                    if (locationBean != null) {
                        // Set before the camera moves, so the resulting onCameraChangeFinish skips
                        // its nearby search; onPoiSearched clears it again.
                        isFromSearch = true;
                        latlng = new LatLng(locationBean.getLatitude(), locationBean.getLongitude());
                        aMap.clear();
                        setMark(latlng);
                        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 19));
                        doSearchQuery(locationBean.getName());
                    }
                }
            }

        }

    }


    /**
     * Listens for connectivity changes between setListener and onDestroy.
     */
    private BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (NetworkUtil.isNetworkConnected()) {
            }
        }
    };
}
