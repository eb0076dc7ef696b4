/*
 * Lets the user crop a local image and returns the result as a new file. The source path, and
 * optionally a fixed crop size, come in as intent extras. setViews decodes the image, shrunk to
 * about screen size, into a CropImageView. Choosing the Done menu item writes the crop as a JPEG
 * into the cache directory and returns its path to the caller under "data" with RESULT_OK.
 * onDestroy asks the crop view to release its bitmap.
 */
package com.evvonex.im.ui.activity.file;

import com.cydavio.vrv.util.DeviceParams;
import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;

import com.cydavio.vrv.util.FilePathUtil;
import com.evvonex.im.R;
import com.evvonex.im.databinding.ActivityPhotosCropBinding;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.view.crop.CropImageView;
import com.evvonex.im.utils.ToastUtil;
import com.evvonex.imsdk.model.ConfigApi;
import com.evvonex.imsdk.util.SDKFileUtils;

public class PhotosCropActivity extends BaseBindingActivity {
    private static final String KEY_PATH = "path";


    private static final String FIXSIZE = "fixsize";

    private CropImageView cropImageView;
    private String srcPath;

    private ActivityPhotosCropBinding binding;
    private int fixsize;


    public static void start(final Activity activity, String path) {
        activity.startActivity(startIntent(activity, path));
    }

    /**
     * The result arrives in the caller's onActivityResult; the cropped file's path is in the
     * "data" string extra.
     */
    public static void startForResult(final Activity activity, String path, int requestCode) {
        activity.startActivityForResult(startIntent(activity, path), requestCode);
    }

    /**
     * fixSizeWh goes to CropImageView.setfixedSize; the other launchers leave it out, so fixsize
     * becomes 0.
     */
    public static void startForResult(final Activity activity, String path, int requestCode, int fixSizeWh) {
        activity.startActivityForResult(startIntentFixSize(activity, path, fixSizeWh), requestCode);
    }

    private static Intent startIntent(final Activity activity, String path) {
        Intent intent = new Intent();
        intent.setClass(activity, PhotosCropActivity.class);
        intent.putExtra(KEY_PATH, path);
        return intent;
    }

    private static Intent startIntentFixSize(final Activity activity, String path, int fixSizeWh) {
        Intent intent = new Intent();
        intent.setClass(activity, PhotosCropActivity.class);
        intent.putExtra(KEY_PATH, path);
        intent.putExtra(FIXSIZE, fixSizeWh);
        return intent;
    }


    @Override
    protected void setToolBar() {
        toolbar.setTitle(R.string.photosPreview);
        Intent intent = getIntent();
        srcPath = intent.getStringExtra(KEY_PATH);
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_photos_crop, contentLayout, true);
        fixsize = getIntent().getIntExtra(FIXSIZE, 0);
    }

    @Override
    protected void findViews() {
        cropImageView = binding.cropView;
        cropImageView.setfixedSize(fixsize);
    }

    @Override
    protected void setViews() {
        // When the path is missing or the file is absent, the crop view gets no bitmap and is left
        // empty.
        if (TextUtils.isEmpty(srcPath) || !SDKFileUtils.isExist(srcPath)) {
            return;
        }


        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Read only the image bounds so the sample size can be computed
        BitmapFactory.decodeFile(srcPath, options);

        // Screen width and height are the target, so large photos are decoded at a reduced size.
        options.inSampleSize = calculateInSampleSize(options, DeviceParams.screenWidth(this), DeviceParams.screenHeight(this));
        options.inJustDecodeBounds = false;
        Bitmap mBitmap = BitmapFactory.decodeFile(srcPath, options);
        if (mBitmap != null)
            cropImageView.setBitmap(mBitmap);

    }

    /**
     * Returns the largest power of two that still leaves both halved dimensions above the request.
     * Example: 4000x6000 with a 1080x1920 request gives half 2000x3000. The loop doubles to 2
     * because 2000>1080 and 3000>1920, then stops because 1000 is not above 1080, so the image
     * decodes at 2000x3000.
     */
    public int calculateInSampleSize(BitmapFactory.Options op, int reqWidth, int reqheight) {
        int originalWidth = op.outWidth;
        int originalHeight = op.outHeight;

        int inSampleSize = 1;
        if (originalWidth > reqWidth || originalHeight > reqheight) {
            int halfWidth = originalWidth / 2;
            int halfHeight = originalHeight / 2;
            while (halfWidth / inSampleSize > reqWidth && halfHeight / inSampleSize > reqheight)
                inSampleSize *= 2;
        }
        return inSampleSize;
    }

    @Override
    protected void setListener() {

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_option, menu);
        menu.findItem(R.id.action_done).setVisible(true);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // When mode is not 0, every menu item only shows a toast and nothing is saved.
        if (cropImageView.mode != 0) {
            ToastUtil.showShort(getString(R.string.out_hand_cut));
            return super.onOptionsItemSelected(item);
        }
        if (id == R.id.action_done) {
            Bitmap bitmap = cropImageView.getCropImage();
            if (bitmap != null) {
                String filepath;
                // The SDK cache path is used when it is set, otherwise FilePathUtil.CacheDIR; the
                // millisecond timestamp keeps file names apart between crops.
                if (!TextUtils.isEmpty(ConfigApi.getCachePath()))
                    filepath = ConfigApi.getCachePath() + System.currentTimeMillis() + ".jpg";
                else
                    filepath = FilePathUtil.CacheDIR + System.currentTimeMillis() + ".jpg";

                // Saves at JPEG quality 100. If saving fails, no result is set and the activity
                // stays open.
                boolean saveRet = SDKFileUtils.saveBitmapToFile(bitmap, filepath, 100);
                if (saveRet) {
                    Intent data = new Intent();
                    data.putExtra("data", filepath);
                    setResult(RESULT_OK, data);
                    finish();
                    return true;
                }
            } else {

                // A null crop image means nothing can be returned, so the user is asked to choose
                // another picture.
                ToastUtil.showShort(getString(R.string.please_select_other_pictures));
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked for null because findViews might not have run before the activity is destroyed.
        if (cropImageView != null) {
            cropImageView.releaseBitmap();
        }
    }
}
