/*
 * Lets the user pick a chat background from the gallery, take one with the camera, or go back to
 * the default, and returns the chosen path to the caller. Gallery and camera images are both sent
 * on to SetChatBgPreviewActivity under TYPE_SET_BACKGROUND. When the preview returns, a path that
 * exists on disk finishes this screen with RESULT_OK and an ArrayList holding that one path under
 * "data". The camera target path is kept in a field and saved in the instance state, so the camera
 * result can still be matched to a file if the activity is recreated while the camera is open.
 */
package com.evvonex.im.ui.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.evvonex.im.R;
import com.evvonex.im.databinding.ActivityChatBackgroundBinding;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.utils.FileUtils;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.PermissionHelper;

import java.util.ArrayList;

/**
 * @desc 聊天背景设置
 */

public class SetChatBackgroundActivity extends BaseBindingActivity {
    private ActivityChatBackgroundBinding binding;

    /**
     * 请求码
     */
    private static final int TYPE_SET_BACKGROUND = 1000;
    /**
     * Request codes for the activities this screen starts; each result is routed by code in
     * onActivityResult.
     */
    private static final int TYPE_CROP_BACKGROUND = 1001;
    private static final int TYPE_TAKE_PHOTE = 1002;
    private static final int TYPE_SELECT_IMAGE = 1003;
    /**
     * 裁剪后的图片
     */
    private String cropImgPath;
    /**
     * 拍照结果的url
     */
    private String takePhotoPath;

    /**
     * 跳转
     */
    public static void startForResult(Activity activity, int requestCode) {
        // The caller gets its own requestCode back in onActivityResult, with a one-element string
        // list under "data".
        Intent intent = new Intent();
        intent.setClass(activity, SetChatBackgroundActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void setToolBar() {
        toolbar.setTitle(R.string.setChatBg);
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_chat_background, contentLayout, true);

    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void setListener() {
        //从相册选择
        binding.setPhotoClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_PICK, null);
                intent.setType("image/*");
                intent.putExtra("return-data", true);
                startActivityForResult(intent, TYPE_SELECT_IMAGE);
            }
        });
        //拍摄背景
        binding.setTakePhotoClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The camera opens only through the permission check; doHave starts it once
                // REQUEST_CAMERA is granted.
                checkPermision(PermissionHelper.REQUEST_CAMERA);
            }
        });
        //设置默认背景
        binding.setSetDefaultClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty string tells the caller to use the default background, sent as a list
                // holding one empty entry.
                setActivityResult("");
            }
        });
    }

    @Override
    protected void setViews() {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // takePhotoPath exists only in this field, and the camera result carries no path, so it
        // must survive recreation.
        outState.putString("takePhotoPath", takePhotoPath);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        takePhotoPath = savedInstanceState.getString("takePhotoPath");
    }

    /**
     * activity结果的传递
     */
    private void setActivityResult(String path) {
        // The result is always a one-element list, whether the path is a file or the empty default
        // marker.
        ArrayList<String> paths=new ArrayList<>();
        paths.add(path);
        Intent intent = new Intent();
        intent.putStringArrayListExtra("data", paths);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, from any request, is ignored and this screen stays
        // open.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TYPE_SELECT_IMAGE: {
                    Uri originalUri = data.getData();
                    // The Uri is turned into a file path, because the preview screen works with
                    // paths, not Uris.
                    String select_path = FileUtils.getPathByUri4kitkat(this, originalUri);
                    SetChatBgPreviewActivity.startForResult(activity, TYPE_SET_BACKGROUND,select_path);
                }
                break;
                case TYPE_TAKE_PHOTE: {
                    // If no photo path was recorded, the camera result is dropped and no preview
                    // opens.
                    if (!TextUtils.isEmpty(takePhotoPath)) {
                        SetChatBgPreviewActivity.startForResult(activity, TYPE_SET_BACKGROUND,takePhotoPath);
                    }
                }
                break;
                case TYPE_SET_BACKGROUND: {
                    if (data != null) {
                        // The preview returns a single String extra "data", which is wrapped again
                        // into a list for this screen's caller.
                        cropImgPath = data.getStringExtra("data");
                        if (FileUtils.isExist(cropImgPath)) {
                            setActivityResult(cropImgPath);
                        } else {
                            // If the returned file is missing, this screen ends with
                            // RESULT_CANCELED instead of going back to the choices.
                            setResult(Activity.RESULT_CANCELED);
                            finish();
                        }
                    }
                }
                break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void doHave(int requestCode, PermissionHelper.PermissionExtBean permissionExtBean) {
        switch (requestCode) {
            case PermissionHelper.REQUEST_CAMERA:
                // The path returned here is stored and passed to the preview when the
                // TYPE_TAKE_PHOTE result arrives.
                takePhotoPath = ImageUtil.takePic(activity, TYPE_TAKE_PHOTE);
                break;
        }
    }
}
