/*
 * Shows an AMap 2D map in one of two modes, chosen from the launch intent: picking a place to
 * attach to a post, or viewing a place that is already given. When the extras carry no
 * coordinates, setToolBar sets isGetLocation and init starts a one-shot location client. In that
 * mode each location fix or finished camera move runs a 1000-metre POI search, and its results
 * fill the bottom list with the first row selected. The done button or the done menu item returns
 * the first selected LocationBean under the extra "data". When coordinates are given, init only
 * drops a marker there at zoom 19, and the list and the done menu item stay hidden.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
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
import com.evvonex.im.databinding.ActivityCircleLocationBinding;
import com.evvonex.im.listener.OnItemClickListener;
import com.evvonex.im.ui.adapter.CircleLocationListAdapter;
import com.evvonex.im.ui.view.WrapRecyclerView;
import com.evvonex.im.utils.DisplayUtils;
import com.evvonex.im.utils.NetworkUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 发圈选择或查看位置
 */
public class CircleLocationActivity extends BaseBindingActivity implements
        LocationSource,
        AMapLocationListener,
        AMap.OnCameraChangeListener,
        PoiSearch.OnPoiSearchListener{

    /**
     * Intent extra keys read in setToolBar. Only start writes them, so startForResult launches
     * with none and lands in picking mode.
     */
    public static final String KEY_LAT="lat";
    public static final String KEY_LNG="lng";
    public static final String KEY_DES="des";

    private MapView mapView;
    private RelativeLayout rlList;
    private WrapRecyclerView mapList;
    private AMap aMap;// 地图控制器对象
    private OnLocationChangedListener mListener;
    private AMapLocationClient mLocationClient;
    private PoiResult poiResult; // poi返回的结果
    private String deepType = "";
    private PoiSearch poiSearch;
    /**
     * The latest query sent. onPoiSearched drops any result whose query differs, so a slow reply
     * for an earlier camera position cannot overwrite the list.
     */
    private PoiSearch.Query query;
    /**
     * Province from the last location fix, passed as the search region. It is null until the first
     * fix arrives.
     */
    private String city;
    private PoiOverlay poiOverlay;// poi图层

    private CircleLocationListAdapter adapter;

    private ProgressBar progress;
    private List<PoiItem> poiItems = new ArrayList<>();

    /**
     * Rows shown by the adapter. They are cleared and rebuilt in place on each accepted search
     * result, and then the adapter is notified.
     */
    private List<LocationBean> dataList = new ArrayList<>();

    /**
     * Coordinates from the intent. -1 is the getDoubleExtra default when an extra is absent.
     */
    private double latitude;
    private double longitude;
    private String address;
    /**
     * Centre of the current marker and of the next POI search. init sets it in viewing mode; in
     * picking mode each location fix or finished camera move sets it.
     */
    private LatLng latlng;

    private boolean isGetLocation;//是否为获取地址

    ActivityCircleLocationBinding binding;

    /**
     * Opens the page in viewing mode. Passing -1 for both coordinates is read as no coordinates
     * and opens picking mode instead.
     */
    public static void start(Context context, double lat, double lng, String des) {
        Intent intent = new Intent();
        intent.setClass(context, CircleLocationActivity.class);
        intent.putExtra(KEY_LAT, lat);
        intent.putExtra(KEY_LNG, lng);
        intent.putExtra(KEY_DES, des);
        context.startActivity(intent);
    }

    /**
     * Opens picking mode. The caller receives RESULT_OK and a LocationBean under "data" only if a
     * row was selected when done was pressed.
     */
    public static void startForResult(Activity activity, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, CircleLocationActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Forwards the saved state to the map view, which MapView needs before it draws. The call is
     * skipped while mapView is still unassigned.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(mapView!=null)
        mapView.onCreate(savedInstanceState);
    }


    /**
     * Besides setting the title, this reads the launch extras. init and the visibility call in
     * setViews depend on isGetLocation, so this must run before setViews.
     */
    @Override
    protected void setToolBar() {
        toolbar.setTitle(R.string.circle_location);
        showToolBar(View.GONE);
        latitude = getIntent().getDoubleExtra(KEY_LAT, -1);
        longitude = getIntent().getDoubleExtra(KEY_LNG, -1);
        address = getIntent().getStringExtra(KEY_DES);
        // Example: start with 31.2 and 121.5 leaves isGetLocation false. startForResult sets no
        // extras, so both reads give -1 and it becomes true. Only the pair -1, -1 means picking; a
        // single -1 coordinate still counts as a given point.
        if(latitude == -1 && longitude == -1){
            isGetLocation = true;
        }else{
            isGetLocation = false;
        }
    }

    @Override
    protected void loadContentLayout() {
        // Inflates the layout into contentLayout and attaches it there. findViews reads its views
        // from this binding, so it must run after this.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_circle_location, contentLayout, true);
    }

    @Override
    protected void findViews() {
        mapView = binding.mapView;
        mapList = binding.lvLocationList;
        rlList = binding.bottomBlock;
        progress = binding.pbUpdate;
    }

    @Override
    protected void setViews() {
        setSubPageTitle(true, true, false, R.drawable.title_back_btn,getString(R.string.circle_location),R.drawable.location_ok);
        init();
        // The list is used only for picking; viewing mode shows the map and marker alone.
        rlList.setVisibility(isGetLocation ? View.VISIBLE : View.GONE);
        ((TextView) findViewById(R.id.id_iv_title_righttext)).setText(getString(R.string.done));
    }

    @Override
    protected void setListener() {
        // Shows a toast whenever connectivity changes while offline. The receiver is unregistered
        // in onDestroy, so the two calls must stay paired.
        registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        mapList.setLayoutManager(new LinearLayoutManager(context));
        mapList.addItemDecoration(Utils.buildDividerItemDecoration(context,DisplayUtils.dip2px(context,12),0));

        // The adapter keeps the selection: tapping a row changes it, and done reads its first
        // entry.
        adapter = new CircleLocationListAdapter(context, dataList);
        mapList.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position, View v) {
                adapter.updateSelectState(position);
            }

            @Override
            public boolean OnItemLongClick(int position, View v) {
                return false;
            }
        });

        findViewById(R.id.id_bt_title_leftbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CircleLocationActivity.this.finish();
            }
        });
        // Same result logic as the action_done menu item. With nothing selected the activity just
        // finishes and sets no result.
        findViewById(R.id.id_iv_title_righttext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                if (adapter.getSelectList().size() > 0 && null != adapter.getSelectList().get(0)) {
                    data.putExtra("data", (Parcelable) adapter.getSelectList().get(0));
                    setResult(RESULT_OK, data);
                }
               finish();
            }
        });
    }

    /**
     * 初始化AMap对象
     */
    private void init() {
        // Runs only while no map is held. The mode decides between live location with camera
        // tracking and a fixed marker.
        if (aMap == null) {
            aMap = mapView.getMap();
            if(isGetLocation){
                aMap.setOnCameraChangeListener(this);
                setUpMap();
            }else {
                // Viewing mode clears the map and shows the given point at close zoom 19, with no
                // location client and no search.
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
        // The client is created once and asks for a single high-accuracy fix that includes the
        // address. The fix arrives in onLocationChanged.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(this.getApplicationContext());
            AMapLocationClientOption mLocationOption = new AMapLocationClientOption();
            mLocationOption.setNeedAddress(true);// 设置返回地址信息
            mLocationOption.setOnceLocation(true);
            mLocationOption.setWifiActiveScan(true);
            mLocationOption.setMockEnable(false);
            mLocationOption.setInterval(2000);
            mLocationClient.setLocationListener(this);
            mLocationOption.setOnceLocation(true);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Starts at zoom 17 until the first fix moves the camera.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(17));
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();
            if (!NetworkUtil.isNetworkConnected()) {
                ToastUtil.showLong(getString(R.string.tip_net_error));
            }
        }
        // Registering this activity as the location source makes the map call activate. activate
        // stores the listener that onLocationChanged needs before it does anything.
        aMap.setLocationSource(this);
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);
    }

    private void setLocationStyle() {
        MyLocationStyle locationStyle = new MyLocationStyle();
        if (isGetLocation) {
            locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_mark));
        }else{
            locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.icon_markb));
        }
        locationStyle.strokeColor(Color.BLACK);
        locationStyle.radiusFillColor(Color.argb(100, 0, 0,
                180));
        locationStyle.strokeWidth(1.0f);
        aMap.setMyLocationStyle(locationStyle);
    }

    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery() {
        // Clears any map click listener, then builds a fresh query for page 0 with up to 20 items,
        // an empty keyword and type, limited to city and to 1000 metres around latlng, and
        // searches asynchronously. latlng must be set before this call. The progress bar stays
        // visible until onPoiSearched runs, whatever its result code.
        aMap.setOnMapClickListener(null);
        int currentPage = 0;
        query = new PoiSearch.Query("", "", city);// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页

        LatLonPoint lp = new LatLonPoint(latlng.latitude, latlng.longitude);
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.setBound(new PoiSearch.SearchBound(lp, 1000));
        poiSearch.searchPOIAsyn();// 异步搜索
        progress.setVisibility(View.VISIBLE);
    }

    /**
     * Jumps the camera to the point at zoom 19 and adds a titled marker whose icon follows the
     * mode. Earlier markers are not removed here; init clears the map first.
     */
    private void setMark(LatLng ll) {
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(ll, 19));
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(ll);
        markerOption.title("当前位置");
        markerOption.visible(true);
        final BitmapDescriptor bd;
        if(isGetLocation){
            bd = BitmapDescriptorFactory
                    .fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_mark));
        }else{
            bd = BitmapDescriptorFactory
                    .fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.icon_markb));
        }

        markerOption.icon(bd);
        aMap.addMarker(markerOption);
    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Fixes are ignored until activate has stored the map's listener, and again after
        // deactivate clears it.
        if (mListener != null && amapLocation != null) {
            if (amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                // A good fix moves the marker there and eases the camera out to zoom 14 over 1000
                // ms. It then takes the province as the search region and searches around the new
                // point.
                latlng = new LatLng(amapLocation.getLatitude(), amapLocation.getLongitude());
                setMark(latlng);
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, 14), 1000, null);
                city = amapLocation.getProvince();
                doSearchQuery();
            } else {
                // A failed fix is only logged; the map and the list keep their previous state.
                String errText = "定位失败," + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // Called by the map after setLocationSource. It restarts location if the client exists.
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
        // Destroys the client and drops it, so later onResume calls do not restart location.
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        mLocationClient = null;
    }

    @Override
    public void onCameraChange(CameraPosition arg0) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition arg0) {
        // In picking mode the map centre after each pan or zoom becomes the new point. The map is
        // cleared down to one default marker, and a new search replaces the list.
        latlng = arg0.target;
        aMap.clear();
        MarkerOptions markerOption = new MarkerOptions();
        markerOption.position(latlng);
        aMap.addMarker(markerOption);
        doSearchQuery();
    }


    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {
    }


    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        // Hidden first, so the progress bar never stays up, even on errors.
        progress.setVisibility(View.GONE);
        if (rcode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // Each doSearchQuery creates a new query, so only the reply to the latest search
                // passes this check.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiItems = result.getPois();// 取得第一页的poiitem数据，页数从数字0开始
                    dataList.clear();
                    // The selection is emptied together with the rows, so a stale LocationBean
                    // cannot be returned.
                    adapter.getSelectList().clear();
                    if (poiItems != null && poiItems.size() > 0) {
                        for (int i = 0; i < poiItems.size(); i++) {
                            LocationBean obj = new LocationBean(poiItems.get(i));
                            // Before the first result, a reminder row is added and made the only
                            // selection. Pressing done without tapping returns that row. For
                            // example, 20 results give 21 rows. With zero results the list and the
                            // selection empty.
                            if(0==i){
                                LocationBean lo = new LocationBean();
                                lo.setName(getString(R.string.circle_location_top_remind));
                                dataList.add(lo);
                                adapter.getSelectList().add(lo);
                            }
                            dataList.add(obj);
                        }
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    Logger.d("无结果");
                }
            }

        } else if (rcode == 27) {
            // Any non-success code is only logged. The progress bar is already hidden and the list
            // keeps its earlier rows.
            Logger.e("error_network");
        } else if (rcode == 32) {
            Logger.e("error_key");
        } else {
            Logger.e("error_other：" + rcode);
        }
    }


    private BroadcastReceiver netReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Checks the current network state rather than the broadcast extras, so any
            // connectivity broadcast received while offline shows the toast.
            if(!NetworkUtil.isNetworkConnected()){
                ToastUtil.showLong(getString(R.string.tip_net_error));
            }
        }
    };

    private MenuItem sendMenu;
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_option, menu);
        sendMenu = menu.findItem(R.id.action_done);
        // The done item is shown only in picking mode.
        sendMenu.setVisible(isGetLocation);
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        boolean bRet = true;
        switch (item.getItemId())
        {
            case R.id.action_done:
                Intent data = new Intent();
                if (adapter.getSelectList().size() > 0 && null != adapter.getSelectList().get(0)) {
                    data.putExtra("data", (Parcelable) adapter.getSelectList().get(0));
                    setResult(RESULT_OK, data);
                }
                finish();
                break;
            default:
                bRet = super.onOptionsItemSelected(item);
                break;
        }

        return bRet;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Location restarts on resume only while a client exists. mapView must receive each
        // lifecycle call for the map to keep working.
        if (mLocationClient != null) {
            mLocationClient.startLocation();
        }
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops location on pause so no fix arrives while the page is hidden; the client is kept
        // for onResume.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
        }
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Releases the client, the map and the receiver registered in setListener before the base
        // teardown.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        mapView.onDestroy();
        unregisterReceiver(netReceiver);
        super.onDestroy();
    }

}
