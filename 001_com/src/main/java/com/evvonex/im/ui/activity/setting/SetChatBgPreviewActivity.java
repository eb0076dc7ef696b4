/*
 * Shows a compressed copy of the chosen image and lets the user confirm it as the chat background.
 * The source path comes in the KEY_PATH extra. setViews compresses it on a worker thread into the
 * background picture folder, keeping the same file name. mHandler then loads that file into the
 * PhotoView on the main thread and switches path to the compressed copy. Confirming returns the
 * current path as a String extra "data" with RESULT_OK, or RESULT_CANCELED if the file no longer
 * exists.
 */
package com.evvonex.im.ui.activity.setting;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cydavio.vrv.util.FilePathUtil;
import com.evvonex.im.R;
import com.evvonex.im.databinding.ActivitySetBgPreviewBinding;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.view.PhotoView;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.im.utils.image.PictureCompress;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.imsdk.util.SDKFileUtils;

/**
 * @desc 聊天设置预览
 */
public class SetChatBgPreviewActivity extends BaseBindingActivity {

    private ActivitySetBgPreviewBinding binding;
    /**返回按钮*/
    private ImageView ivBaCK;
    /**设置背景*/
    private TextView tvSetBg;
    /**预览图片*/
    private PhotoView ivBackground;
    /**原地址*/
    private String path;
    private String compress_pic;//压缩的图片的地址

    public static final String KEY_PATH = "BackgroudPreview_path";

    /**
     * activity启动器
     * @param activity
     * @param currPath 当前传入的地址
     */
    public static void startForResult(Activity activity, int requestCode, String currPath) {
        Intent intent = new Intent();
        intent.setClass(activity, SetChatBgPreviewActivity.class);
        // KEY_PATH carries the source image's file path.
        intent.putExtra(KEY_PATH, currPath);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void setToolBar() {
        // 不显示自定义的ToolBar
        toolbar.setVisibility(View.GONE);
        // path starts as the original file and is replaced by the compressed copy once compression
        // finishes.
        path = getIntent().getStringExtra(KEY_PATH);
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_set_bg_preview, contentLayout, true);
    }

    @Override
    protected void findViews() {
        ivBaCK = binding.toolbar.ivImageBack;
        tvSetBg = binding.toolbar.tvSetBg;
        // the preview's bar is shared with the picture screens: only here it sets the background
        tvSetBg.setVisibility(View.VISIBLE);
        ivBackground = binding.ivBackground;
    }

    @Override
    protected void setListener() {
        binding.toolbar.setBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        //设置背景的点击事件
        binding.toolbar.setSetBg(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the user confirms before compression is done, path still points to the
                // original file.
                if (SDKFileUtils.isExist(path)) {
                    setActivityResult(path);
                } else {
                    setResult(Activity.RESULT_CANCELED);
                    finish();
                }
            }
        });
    }

    @Override
    protected void setViews() {
        ivBaCK.setVisibility(View.VISIBLE);
        tvSetBg.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(path)) {
            showLoadingDialog(R.string.loading);
            new Thread() {
                @Override
                public void run() {
                    // Example: path "/sdcard/DCIM/a.jpg" gives substring "/a.jpg", so the copy is
                    // written to BgPictureDir + "/a.jpg".
                    compress_pic = FilePathUtil.BgPictureDir + path.substring(path.lastIndexOf("/"));
                    PictureCompress.getInstance().compress(path, compress_pic);
                    // The worker thread does not touch views; it signals mHandler so the image is
                    // loaded on the main thread.
                    mHandler.sendEmptyMessage(0);
                }
            }.start();
        } else {
            ToastUtil.showShort(getString(R.string.tip_res_no_find));
        }
    }
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // msg.what is not checked, so any message ends loading and shows the compressed file.
            dismissLoadingDialog();
                ImageUtil.loadFileDefault(ivBackground, compress_pic, R.mipmap.pictures_error);
                // From here on, confirming returns the compressed copy instead of the original.
                path = compress_pic;
        }
    };
    /**
     * 设置返回的数据
     */
    private void setActivityResult(String path) {
        Intent intent = new Intent();
        // A plain String extra; SetChatBackgroundActivity reads it with getStringExtra("data").
        intent.putExtra("data", path);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
