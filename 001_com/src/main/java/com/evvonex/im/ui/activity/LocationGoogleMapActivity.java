/*
 * Lets the user pick a location on a Google map and return it to the caller, or shows a passed
 * location read-only, depending on the isLocation extra. Map setup happens in onMapReady, which
 * registers a callback with MyLocationManager. In pick mode the first fix centres the camera and
 * starts a background reverse-geocode, whose results reach mHandler and fill the nearby list.
 * Tapping a list row selects that address, redraws the marker and switches isLocation off. The
 * submit button hands back a LocationBean built from the tapped address or, failing that, the last
 * fix, through setResult and finish.
 */
package com.evvonex.im.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.LocationSource;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.evvonex.im.R;
import com.evvonex.im.action.ActivityCollector;
import com.evvonex.im.bean.LocationBean;
import com.evvonex.im.ui.adapter.LocationGoogleNearByAdapter;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.MyLocationManager;
import com.evvonex.im.utils.SaveLog;
import com.evvonex.im.utils.ToastUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * Implements OnMapReadyCallback so that the map fragment found in onCreate hands its GoogleMap to
 * onMapReady.
 */
public class LocationGoogleMapActivity extends Activity implements OnMapReadyCallback {
    ImageView icon_marklocation;
    /**
     * Cleared after the first non-null fix, so the camera move and nearby search in the location
     * callback run once per activity instance.
     */
    boolean isFirstLoc = true;// 是否首次定位
    public static final String TAG = LocationActivity.class.getSimpleName();

    private RelativeLayout mylocation_title;
    private ImageView iv_submit;
    /**
     * Latest fix as a LatLng, overwritten on every non-null callback.
     */
    LatLng llData = null;
    /**
     * Set in onMapReady; initOverlay and the first-fix branch draw on it, so it must be set before
     * they run.
     */
    private GoogleMap aMap;

    //定位
    private MyLocationManager myLocation;

    /**
     * Static, so the value is shared by every instance and outlives the activity. onCreate resets
     * it from the extras, and a nearby-list tap sets it false. After that, initOverlay uses the
     * view-mode icon and camera move, and getPosition does nothing.
     */
    public static boolean isLocation = true;
    /**
     * Coordinates to show, read from the extras in onCreate and replaced by the first fix in pick
     * mode. getDouble yields 0.0 when an extra is absent, as with the bundle startForResult
     * builds.
     */
    private Double locationLatitude, locationLongitude;
    /**
     * Most recent non-null fix from MyLocationManager; submit falls back to it when no nearby
     * address was chosen.
     */
    private Location bdlocation;
    /**
     * Set once any nearby row is tapped and never cleared, so submit prefers address from then on.
     */
    boolean isNearByOnclick;

    /**
     * Address of the last tapped nearby row.
     */
    private Address address;

    private LinearLayout iv_mylocation_back;

    private ListView lv_nearby;

    private LocationGoogleNearByAdapter locationNearByadapter;
    private LinearLayout ll_nearby_bg;
    private ProgressBar probar;//旋转进度条
    private TextView tv_nearby;//文本
    private FrameLayout fl_nearby;
    public LocationSource.OnLocationChangedListener mLocationListener;
    /**
     * Last marker added by initOverlay; once it is non-null the map is cleared before each new
     * marker.
     */
    private Marker mMarkerA;

    /**
     * Opens the activity in pick mode. The result arrives in the caller's onActivityResult under
     * requestCode, with a LocationBean under the data key.
     */
    public static void startForResult(Activity context, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(context, LocationGoogleMapActivity.class);
        Bundle bundleLocation = new Bundle();
        bundleLocation.putBoolean("isLocation", true);
        intent.putExtras(bundleLocation);
        context.startActivityForResult(intent, requestCode);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, otherwise the framework
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.activity_mygooglelocation);

        // Initializes the Maps SDK before map classes such as BitmapDescriptorFactory are used.
        MapsInitializer.initialize(this);
        ActivityCollector.addActivity(this);

        Intent intentLocation = getIntent();
        Bundle bundle = intentLocation.getExtras();
        // getExtras returns null when the intent has no extras, so the activity expects to be
        // started with a bundle like the one startForResult builds.
        isLocation = bundle.getBoolean("isLocation", false);

        mylocation_title = (RelativeLayout) findViewById(R.id.mylocation_title);
        ll_nearby_bg = (LinearLayout) findViewById(R.id.ll_nearby_bg);
        tv_nearby = (TextView) findViewById(R.id.tv_nearby);
        probar = (ProgressBar) findViewById(R.id.probar);
        fl_nearby = (FrameLayout) findViewById(R.id.fl_nearby);
        iv_mylocation_back = (LinearLayout) findViewById(R.id.ll_iv_mylocation_back);
        iv_submit = (ImageView) findViewById(R.id.iv_submit);
        lv_nearby = (ListView) findViewById(R.id.lv_nearby);
        icon_marklocation = (ImageView) findViewById(R.id.iv_marklocation);
        MapFragment mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        // The map arrives asynchronously in onMapReady; until then aMap stays null.
        mapFragment.getMapAsync(this);
        locationLatitude = bundle.getDouble("locationLatitude");
        locationLongitude = bundle.getDouble("locationLongitude");
        initsetListener();
        // Pick mode shows the submit button; view mode hides the nearby list and submit and shows
        // the title bar.
        if (isLocation) {
            iv_submit.setVisibility(View.VISIBLE);
        } else {//查看
            fl_nearby.setVisibility(View.GONE);
            mylocation_title.setVisibility(View.VISIBLE);
            iv_submit.setVisibility(View.GONE);
        }
    }

    /**
     * 添加地图覆盖物
     */
    public void initOverlay(double latitude, double longitude) {
        // clear removes every overlay on the map; the first call skips it because mMarkerA is
        // still null.
        if (mMarkerA != null && aMap != null) {
            aMap.clear();
        }

        // 创建LatLng
        LatLng llA = new LatLng(latitude, longitude);
        BitmapDescriptor bdA = BitmapDescriptorFactory.fromResource(R.mipmap.icon_marka);
        BitmapDescriptor bdB = BitmapDescriptorFactory.fromResource(R.mipmap.icon_markb);
        if (isLocation) {//选择位置显示
            MarkerOptions ooA = new MarkerOptions().position(llA).icon(bdA);
            mMarkerA = aMap.addMarker(ooA);
        } else {//查看位置
            MarkerOptions ooA = new MarkerOptions().position(llA).icon(bdB);
            mMarkerA = aMap.addMarker(ooA);
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(llA, 17f));
        }
    }


    /**
     * 设置事件监听
     */
    private void initsetListener() {

        // Back finishes without setting a result, so the caller receives RESULT_CANCELED.
        iv_mylocation_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        iv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LocationBean messagePositionBody = new LocationBean();
                // A tapped nearby address wins over the raw fix, and only its locality becomes the
                // address text. With no tapped row, the last fix is sent with text from
                // getLocationAddress. With neither, only a toast is shown and the activity stays
                // open.
                if (isNearByOnclick && address != null) {
                    messagePositionBody.setLatitude(address.getLatitude());
                    messagePositionBody.setLongitude(address.getLongitude());
                    messagePositionBody.setAddress(address.getLocality());
                    Intent intent = new Intent();
                    intent.putExtra("data", messagePositionBody);
                    setResult(RESULT_OK, intent);
                    finish();
                } else if (bdlocation != null) {
                    messagePositionBody.setLatitude(bdlocation.getLatitude());
                    messagePositionBody.setLongitude(bdlocation.getLongitude());
                    // getLocationAddress runs its Geocoder lookup synchronously here and yields an
                    // empty string if the lookup fails.
                    messagePositionBody.setAddress(getLocationAddress(
                            bdlocation.getLatitude(), bdlocation.getLongitude()));
                    Intent intent = new Intent();
                    intent.putExtra("data", messagePositionBody);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    ToastUtil.show2Short(R.string.location_failed);
                }

            }
        });
        lv_nearby.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                isNearByOnclick = true;
                // getItemAtPosition returns the adapter's Address for that row.
                address = (Address) lv_nearby.getItemAtPosition(position);
                LocationGoogleNearByAdapter.NearByHolder tag = (LocationGoogleNearByAdapter.NearByHolder) view.getTag();
                // The selection map is fetched from the adapter class itself rather than from
                // locationNearByadapter.
                HashMap<Integer, Boolean> hashMap = LocationGoogleNearByAdapter
                        .getIsSelected();
                // 只将点击的一项置为true，其余置为false
                for (int i = 0; i < hashMap.size(); i++) {
                    if (i == position) {
                        hashMap.put(position, true);
                    } else {
                        hashMap.put(i, false);
                    }
                }
                // 刷新listView
                locationNearByadapter.notifyDataSetChanged();
                // Switching to view mode here makes initOverlay below use icon B and recentre the
                // camera, and stops later getPosition calls from searching.
                isLocation = false;
                if (address != null) {
                    initOverlay(address.getLatitude(), address.getLongitude());
                }
            }
        });
    }

    /**
     * In pick mode, shows the searching state and asks the Geocoder on a new thread for up to five
     * addresses near the point. The list is stored in the addresses field, and a message to
     * mHandler tells the main thread which outcome to render. In view mode it does nothing.
     */
    public void getPosition(final double latitude, final double longitude) {
        if (isLocation) {
            ll_nearby_bg.setVisibility(View.VISIBLE);
            probar.setVisibility(View.VISIBLE);
            tv_nearby.setText(R.string.tv_searching);
            //逆地理编码 根据地理坐标点来搜索附近地址
            new Thread() {
                public void run() {
                    Geocoder geoCoder = new Geocoder(getBaseContext(), Locale.getDefault());
                    try {
                        // Writes the shared addresses field that mHandler reads once the success
                        // message arrives; a null or empty result still counts as success and is
                        // handled there.
                        addresses = geoCoder.getFromLocation(
                                latitude, longitude, 5);
                        Message msg = new Message();
                        msg.what = MSG_VIEW_GETADDRESS;
                        mHandler.sendMessage(msg);
                    } catch (IOException e) {
                        Message msg = new Message();
                        msg.what = MSG_VIEW_GETADDRESS_FAIL;
                        mHandler.sendMessage(msg);
                        e.printStackTrace();
                    }
                }
            }.start();
        }
    }

    /**
     * what codes for the two outcomes of the nearby lookup, matched in mHandler.
     */
    private final int MSG_VIEW_GETADDRESS = 1;
    private final int MSG_VIEW_GETADDRESS_FAIL = 2;
    private List<Address> addresses = null;

    @SuppressWarnings("unused")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_VIEW_GETADDRESS:
                    // A non-empty result gets a new adapter over the list and hides the searching
                    // panel; otherwise the same hidden state as a failure is shown.
                    if (addresses != null && addresses.size() > 0) {
                        SaveLog.save("---->>>>>>>定位地址查询成功", 0);
                        lv_nearby.setVisibility(View.VISIBLE);
                        locationNearByadapter = new LocationGoogleNearByAdapter(
                                LocationGoogleMapActivity.this, addresses
                        );
                        lv_nearby.setAdapter(locationNearByadapter);
                        ll_nearby_bg.setVisibility(View.GONE);
                    } else {
                        SaveLog.save("---->>>>>>>定位地址查询成功", 0);
                        lv_nearby.setVisibility(View.GONE);
                        ll_nearby_bg.setVisibility(View.GONE);
                        probar.setVisibility(View.GONE);
                        tv_nearby.setText(R.string.tv_no_search);
                    }
                    break;
                case MSG_VIEW_GETADDRESS_FAIL:
                    SaveLog.save("---->>>>>>>定位地址查询成功", 0);
                    lv_nearby.setVisibility(View.GONE);
                    ll_nearby_bg.setVisibility(View.GONE);
                    probar.setVisibility(View.GONE);
                    tv_nearby.setText(R.string.tv_no_search);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onDestroy() {
        // myLocation is assigned only in onMapReady, so it stays null if the map never became
        // ready.
        if (myLocation != null) {
            myLocation.destoryLocationManager();
        }
        ImageUtil.Recycle_ImageView(iv_submit);
        ImageUtil.Recycle_ImageView(icon_marklocation);
        super.onDestroy();
        // Unregisters from ActivityCollector, pairing with addActivity in onCreate.
        ActivityCollector.removeActivity(this);
    }


    /**
     * Stores the map and enables the my-location layer. In view mode it draws the passed location
     * at once. In every mode it starts location updates, and their first fix drives the pick-mode
     * search.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        // A fixed start view at zoom 17 until the first fix arrives, or in view mode until the
        // passed location is shown.
        LatLng sydney = new LatLng(-33.867, 151.206);
        this.aMap = googleMap;
        // setMyLocationEnabled throws SecurityException unless location permission has been
        // granted.
        googleMap.setMyLocationEnabled(true);
        googleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(sydney, 17));
        // In view mode the marker is drawn right away from the extras, without waiting for a fix.
        if (!isLocation) {
            initOverlay(locationLatitude, locationLongitude);
        }

        MyLocationManager.init(this, new MyLocationManager.LocationCallBack() {
            @Override
            public void onCurrentLocation(Location location) {
                if (location != null) {
                    bdlocation = location;

                    SaveLog.save("---->>>>>>>定位" + "location" + location.toString(), 0);
                    llData = new LatLng(location.getLatitude(),
                            location.getLongitude());
                    // Only the first non-null fix is acted on; later ones just refresh bdlocation
                    // and llData. In pick mode the fix replaces the coordinates, centres the
                    // camera and starts the nearby search. Otherwise the passed coordinates are
                    // redrawn and the centre pin is hidden.
                    if (isFirstLoc) {
                        if (isLocation) {
                            locationLatitude = location.getLatitude();
                            locationLongitude = location.getLongitude();
                            if (aMap != null) {
                                aMap.moveCamera(CameraUpdateFactory
                                        .newLatLngZoom(llData, 17));
                                icon_marklocation.setVisibility(View.VISIBLE);
                                getPosition(locationLatitude, locationLongitude);
                            } else {
                                ToastUtil.show2Short(R.string.location_failed);
                            }
                        } else {
                            isLocation = false;
                            initOverlay(locationLatitude, locationLongitude);
                            icon_marklocation.setVisibility(View.GONE);
                        }
                    }
                    isFirstLoc = false;
                }
            }
        });
        myLocation = MyLocationManager.getInstance();
        myLocation.requestGpsNetWorkLocationUpdates();
        myLocation.requestGpsNetWorkLocationUpdates();

        // The isOPen result only drives a toast asking to enable GPS; updates were requested
        // regardless.
        boolean open = myLocation.isOPen(this);
        if (!open) {
            ToastUtil.show2Short(R.string.open_gps);
        }

    }

    /**
     * 地址解析
     */
    private String getLocationAddress(double latitude, double longitude) {
        String add = "";
        Geocoder geoCoder = new Geocoder(getBaseContext(), Locale.getDefault());
        try {
            List<Address> addresses = geoCoder
                    .getFromLocation(latitude, longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                Address address = addresses.get(0);
                if (address.getMaxAddressLineIndex() >= 2) {
                    add = address.getAddressLine(1) + address.getAddressLine(2);
                } else if (address.getMaxAddressLineIndex() >= 0) {
                    add = address.getAddressLine(address.getMaxAddressLineIndex());
                }
            }
        } catch (IOException e) {
            add = "";
            e.printStackTrace();
        }
        return add;
    }
}
