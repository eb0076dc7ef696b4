/*
 * Shows the face-to-face add-friend screen and starts a location lookup when its views are set.
 * Its two actions are enabled only after a location fix arrives. Each successful fix stores the
 * coordinates in fields and binds the host and passive click handlers, which read those fields
 * when tapped. The host action asks the server to create a buddy room and then opens the host
 * screen with the current account as the only list member. The passive action opens the search
 * screen with the coordinates, and the location helper is released in onDestroy.
 */
package com.evvonex.im.ui.activity.setting;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.databinding.ActivityAddFaceBinding;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.utils.AMapLocationUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.imsdk.model.User;

import java.util.ArrayList;

public class AddFaceActivity extends BaseBindingActivity {

    private static final String TAG = "AddFaceActivity";

    private ActivityAddFaceBinding binding;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AddFaceActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void setToolBar() {
        toolbar.setTitle(R.string.addFaceToFace);
        showToolBar(View.GONE);
    }

    @Override
    protected void loadContentLayout() {
        // Attaches the inflated layout to contentLayout; binding must exist before the location
        // callback writes its click handlers into it.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_add_face, contentLayout, true);
    }


    @Override
    protected void findViews() {

    }


    @Override
    protected void setViews() {
        setSubPageTitle(true, true, false, R.drawable.title_back_btn, getString(R.string.addFaceToFace), 0);
        // Called from setViews, so the binding already exists when the first location callback
        // arrives.
        initLocation();
    }

    private AMapLocationUtil sdkLocationUtil;
    private boolean firstTimeLocate = true;
    /**
     * Both coordinates stay at zero until a successful fix, and no action handler is bound before
     * then, so a tap never sends these initial zeros.
     */
    private double longitude = 0;
    private double latitude = 0;

    private void initLocation() {
        sdkLocationUtil = AMapLocationUtil.getInstance();
        sdkLocationUtil.initLocation(new AMapLocationListener() {
            @Override
            public void onLocationChanged(final AMapLocation location) {
                if (location != null) {
                    VrvLog.i(TAG, "定位成功" + location.getErrorCode());
                    // Fixes with any other error code are only logged, and earlier coordinates and
                    // handlers stay in place.
                    if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        latitude = location.getLatitude();//获取纬度
                        longitude = location.getLongitude();//获取经度
                        if (firstTimeLocate) {
                            firstTimeLocate = false;
                        }

                        //主动面对面
                        binding.setHostClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                long time_createBuddyRoom_start = System.currentTimeMillis();
                                // Longitude is passed first here and latitude second.
                                RequestHelper.createBuddyRoom(longitude, latitude, new RequestCallBack<String, Void, Void>() {
                                    @Override
                                    public void handleSuccess(String s, Void aVoid, Void aVoid2) {
                                        TrackLog.save(AddFaceActivity.class.getSimpleName() + "_RequestHelper.createBuddyRoom()_handleSuccess:" + time_createBuddyRoom_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_createBuddyRoom_start));
                                        ArrayList<User> userList = new ArrayList<User>();
                                        // The list holds only the signed-in account, and the
                                        // returned string is passed as both string arguments of
                                        // the host screen.
                                        userList.add(RequestHelper.getMainAccount());
                                        AddFaceHostActivity.start(context, userList, s, s, true);
                                    }

                                    @Override
                                    public void handleFailure(int code, String message) {
                                        TrackLog.save(AddFaceActivity.class.getSimpleName() + "_RequestHelper.createBuddyRoom()_handleSuccess:" + time_createBuddyRoom_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_createBuddyRoom_start) + "," + code);
                                        // Logs the elapsed milliseconds and the error code, then
                                        // falls back to the default failure handling.
                                        super.handleFailure(code, message);
                                    }
                                });
                            }
                        });

                        //搜索被动面对面
                        binding.setPassiveClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AddFacePassiveActivity.start(context, longitude, latitude);
                            }
                        });
                    }
                }
            }
        });
        // The listener was registered by initLocation just above, so it is already in place when
        // location starts.
        sdkLocationUtil.startLocation();
    }

    @Override
    protected void setListener() {
        findViewById(R.id.id_bt_title_leftbutton).setOnClickListener(new View.OnClickListener() {
            //返回键
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (sdkLocationUtil != null) {
            // The null check covers a destroy that happens before initLocation ran.
            sdkLocationUtil.destroyLocation();
        }
    }
}
