/*
 * Displays one avatar image full screen and closes when the image is tapped. Callers launch it
 * through start with a thumbnail path, an original path, an id and optionally a gender, and
 * setToolBar copies these extras into fields. setViews then chooses a fallback icon from the kind
 * of id and hands all three values to ImageUtil.loadOriginHead. onResume switches the window into
 * immersive full screen and onStop switches it back, both through setSystemUiVisibility.
 */
package com.evvonex.im.ui.activity.file;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.facebook.drawee.drawable.ScalingUtils;
import com.evvonex.im.R;
import com.evvonex.im.common.UserInfoConfig;
import com.evvonex.im.databinding.ActivityHeadPreviewBinding;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.view.PhotoView;
import com.evvonex.im.utils.FileUtils;
import com.evvonex.im.utils.ImageUtil;
import com.evvonex.imsdk.chatbean.ChatMsgApi;

import me.relex.photodraweeview.OnPhotoTapListener;

public class HeadPreviewActivity extends BaseBindingActivity {

    private ActivityHeadPreviewBinding binding;
    private PhotoView imageView;

    private String thumbPath;
    private String orgPath;
    private long id;
    private byte gender;

    /**
     * Launches without a gender extra, so setToolBar reads gender as 0 and a non-group, non-app id
     * gets the icon UserInfoConfig maps to 0.
     */
    public static void start(Context context, String path, String orgPath, long id) {
        Intent intent = new Intent();
        intent.setClass(context, HeadPreviewActivity.class);
        intent.putExtra("thumb", path);
        intent.putExtra("org", orgPath);
        intent.putExtra("id", id);
        context.startActivity(intent);
    }

    /**
     * Same as the other start, but also passes gender, which picks the fallback head for ids that
     * are neither a group nor an app.
     */
    public static void start(Context context, String path, String orgPath, long id, byte gender) {
        Intent intent = new Intent();
        intent.setClass(context, HeadPreviewActivity.class);
        intent.putExtra("thumb", path);
        intent.putExtra("org", orgPath);
        intent.putExtra("id", id);
        intent.putExtra("gender", gender);
        context.startActivity(intent);
    }

    protected void setToolBar() {
        toolbar.setVisibility(View.GONE);
        // Reads the launch extras here, so findViews and setViews must run after this; a missing
        // id becomes -1 and a missing gender becomes 0.
        Intent intent = getIntent();
        thumbPath = intent.getStringExtra("thumb");
        orgPath = intent.getStringExtra("org");
        id = intent.getLongExtra("id", -1);
        gender = intent.getByteExtra("gender", (byte) 0);
    }

    protected void loadContentLayout() {
        // binding must be assigned here before findViews reads binding.preview.imgPreview.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_head_preview, contentLayout, true);

    }

    protected void findViews() {
        imageView = binding.preview.imgPreview;
    }

    protected void setViews() {
        int defaultIcon;

        // The group test runs first, then the app test, and only ids matching neither use the
        // gender-based head as the fallback icon.
        if (ChatMsgApi.isGroup(id)) {
            defaultIcon = R.mipmap.icon_group;
        } else if (ChatMsgApi.isApp(id)) {
            defaultIcon = R.mipmap.icon_robot;
        } else {
            defaultIcon = UserInfoConfig.getGenderHead(gender);
        }

        ImageUtil.loadOriginHead(imageView, orgPath, thumbPath, defaultIcon);

        // The view is disabled only when neither the original nor the thumbnail file exists on
        // disk; if either exists it stays enabled.
        if (!FileUtils.isExist(orgPath) && !FileUtils.isExist(thumbPath)) {
            imageView.setEnabled(false);
        }
        // FIT_CENTER scales the whole image to fit inside the view, keeping its aspect ratio.
        imageView.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
    }

    protected void setListener() {
        // A tap anywhere on the photo ends the activity.
        imageView.setOnPhotoTapListener(new OnPhotoTapListener() {

            @Override
            public void onPhotoTap(View view, float x, float y) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Immersive mode is set again on every resume, because onStop clears it whenever the
        // activity leaves the screen.
        setSystemUiVisibility(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        setSystemUiVisibility(false);
    }


    /**
     * show=true sets FLAG_FULLSCREEN and adds the six immersive decor flags; show=false clears
     * both. The layout-in-screen, no-limits and translucent bar flags are added in both cases, so
     * content keeps drawing behind the status and navigation bars after leaving immersive mode.
     */
    public void setSystemUiVisibility(boolean show) {
        View mDecorView = getWindow().getDecorView();
        if (show) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = this.getWindow();
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Reads the current decor flags and changes only the immersive bits, so any other
            // visibility bits already set are kept.
            int mUIFlag = mDecorView.getSystemUiVisibility();
            int immersiveFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            if (show) {
                mUIFlag |= immersiveFlags;
            } else {
                mUIFlag &= ~immersiveFlags;
            }
            mDecorView.setSystemUiVisibility(mUIFlag);
        }
    }
}
