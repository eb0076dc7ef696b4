/*
 * Shows the group face-to-face screen and starts locating the device as soon as the layout is
 * inflated. A successful fix stores latitude and longitude in fields and clears the
 * firstTimeLocate flag. The same fix binds the create-room handler, which requests a group room
 * and opens the host screen as creator. The search handler is bound earlier, in setListener, and
 * uses the flag to ignore taps until coordinates exist; after that it opens the search screen.
 * Location updates are stopped in onDestroy.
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
import com.evvonex.im.databinding.ActivityAddGroupFaceBinding;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.utils.AMapLocationUtil;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.im.utils.TrackLog;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.imsdk.model.User;

import java.util.ArrayList;

/**
 * @desc 群组面对面
 */
public class AddFaceGroupActivity extends BaseBindingActivity {

    private static final String TAG = "AddFaceGroupActivity";

    private ActivityAddGroupFaceBinding binding;

    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, AddFaceGroupActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void setToolBar() {
        toolbar.setTitle(R.string.addGroupFaceToFace);
        showToolBar(View.GONE);
    }

    @Override
    protected void loadContentLayout() {
        // initData runs right after inflation, so location starts before setViews and setListener,
        // and the binding the callback writes to already exists.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_add_group_face, contentLayout, true);
        initData();
    }


    @Override
    protected void findViews() {

    }


    @Override
    protected void setViews() {
        setSubPageTitle(true, true, false, R.drawable.title_back_btn, getString(R.string.addGroupFaceToFace), 0);
    }

    @Override
    protected void setListener() {
        //返回键监听
        findViewById(R.id.id_bt_title_leftbutton).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                finish();
            }
        });

        //搜索被动面对面
        binding.setGroupDistanceCodeOnClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bound in setListener, without waiting for a fix. A tap before the first
                // successful fix does nothing.
                if (firstTimeLocate) {
                    return;
                }
                // Latitude is passed before longitude here, the reverse of the argument order in
                // the createGroupRoom call below.
                AddFacePassive2Activity.start(context, latitude, longitude);
            }
        });
    }

    private AMapLocationUtil sdkLocationUtil;
    /**
     * Cleared by the first successful fix and never set back to true, so it blocks the search tap
     * only until then.
     */
    private boolean firstTimeLocate = true;
    private double longitude = 0;
    private double latitude = 0;

    private void initData() {
        //初始化定位
        sdkLocationUtil = AMapLocationUtil.getInstance();
        sdkLocationUtil.initLocation(new AMapLocationListener() {
            @Override
            public void onLocationChanged(final AMapLocation location) {
                if (location != null) {
                    VrvLog.i(TAG, "定位成功" + location.getErrorCode());
                    // Other error codes are only logged, and earlier coordinates and handlers stay
                    // as they were.
                    if (location.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                        latitude = location.getLatitude();//获取纬度
                        longitude = location.getLongitude();//获取经度
                        if (firstTimeLocate) {
                            firstTimeLocate = false;
                        }

                        //主动面对面
                        binding.setAddGroupDiatanceOnClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                long time_createGroupRoom_start = System.currentTimeMillis();
                                RequestHelper.createGroupRoom(longitude, latitude, new RequestCallBack<String, Void, Void>() {
                                    @Override
                                    public void handleSuccess(String s, Void aVoid, Void aVoid2) {
                                        TrackLog.save(AddFaceGroupActivity.class.getSimpleName() + "_RequestHelper.getVisibleOrgUsers()_handleSuccess:" + time_createGroupRoom_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_createGroupRoom_start));
                                        ArrayList<User> list = new ArrayList<User>();
                                        list.add(RequestHelper.getMainAccount());
                                        // The returned string is used as both randomCode and
                                        // roomId, and the list holds only the current account.
                                        // Passing true as creator keeps the confirm and cancel
                                        // buttons visible on the host screen.
                                        AddFaceHost2Activity.start(context, s, s, list, true);
                                    }

                                    @Override
                                    public void handleFailure(int code, String message) {
                                        TrackLog.save(AddFaceGroupActivity.class.getSimpleName() + "_RequestHelper.getVisibleOrgUsers()_handleSuccess:" + time_createGroupRoom_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_createGroupRoom_start) + "," + code);
                                        super.handleFailure(code, message);
                                        // The toast is shown after the default failure handling
                                        // has run.
                                        ToastUtil.showShort(R.string.create_room_err);
                                    }
                                });
                            }
                        });
                    }
                }
            }
        });
        sdkLocationUtil.startLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //关闭定位
        if (sdkLocationUtil != null) {
            // The null check covers a destroy that happens before initData obtained the helper.
            sdkLocationUtil.stopLocation();
        }
    }
}
