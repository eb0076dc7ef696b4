/*
 * Queries MediaStore for every image path, newest modification first. It adds each path to a full
 * list and also to the named group whose folder is the image's direct parent, then hands both to
 * MyAdapter for the grid. The selection lives in adapter.mSelectedImage. initChangeTextButton
 * enforces the count limit maxNum and the optional byte limit "maxSize" and refreshes the count
 * label, and tapping that label returns the selection.
 */
package com.evvonex.im.ui.activity.file;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;

import com.cydavio.vrv.util.FilePathUtil;
import com.evvonex.im.R;
import com.evvonex.im.bean.PhotoBean;
import com.evvonex.im.databinding.ActivityPhotosThumbnailBinding;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.adapter.MyAdapter;
import com.evvonex.im.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Picks pictures of the device, newest first, below the rows of the folders MyAdapter opens: a tap
 * on a picture's mark selects it, the count below sends the paths back under "photoPathList" (and "data").
 */
public class PhotosThumbnailActivity extends BaseBindingActivity {
    /**
     * Used when no "maxNum" extra is present, which is the case for every starter except the one
     * that takes maxNum.
     */
    private static final int DEFAULT_MAX = 9;
    private ActivityPhotosThumbnailBinding binding;
    private MyAdapter adapter;
    /**
     * Read once in setViews and compared against the selection count in initChangeTextButton.
     */
    private int maxNum;

    public static void startForResult(Activity activity, int requestCode) {
        startForResult(activity, requestCode, DEFAULT_MAX);
    }

    public static void startForResult(Activity activity, int requestCode, int maxNum) {
        Intent intent = new Intent(activity, PhotosThumbnailActivity.class);
        intent.putExtra("maxNum", maxNum);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * @param selectedPaths the pictures picked before, selected again
     */
    public static void startForResult(Activity activity, int requestCode, List<String> selectedPaths) {
        Intent intent = new Intent(activity, PhotosThumbnailActivity.class);
        // putStringArrayListExtra needs an ArrayList, so the list is copied; a null selectedPaths
        // throws a NullPointerException in this constructor.
        intent.putStringArrayListExtra("selected", new ArrayList<>(selectedPaths));
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The chat's album: the preview of a picture sends it with a description.
     */
    public static void startForResultChat(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, PhotosThumbnailActivity.class);
        intent.putExtra("isSendPhoto", true);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * @param maxSize the bytes the mail still takes; pictures that together pass it are refused
     */
    public static void startForResultByAddMailAttachment(Activity activity, int requestCode, long maxSize) {
        Intent intent = new Intent(activity, PhotosThumbnailActivity.class);
        // Stored as a long and read back with a default of Long.MAX_VALUE, so callers without it
        // get no size limit.
        intent.putExtra("maxSize", maxSize);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void setToolBar() {
        toolbar.setTitle(R.string.chat_option_image);
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_photos_thumbnail, contentLayout, true);
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void setViews() {
        maxNum = getIntent().getIntExtra("maxNum", DEFAULT_MAX);
        // The last argument passes the chat flag, which is false unless startForResultChat set it.
        adapter = new MyAdapter(this, false, 0, getIntent().getBooleanExtra("isSendPhoto", false));
        // Only the selectedPaths starter puts "selected"; for the others the adapter receives null
        // here.
        adapter.initSelectedImgs(getIntent().getStringArrayListExtra("selected"));
        // The folder of each folder row: a picture lying right in it is listed under the row too.
        String[][] folders = {{"DCIMCamera", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Camera"},
                {"PicturesScreenshots", Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Screenshots"},
                {"linkdoodcammera", FilePathUtil.CameraDir}, {"linkdoodcollect", FilePathUtil.CollectDir},
                {"weixin", Environment.getExternalStorageDirectory() + "/tencent/MicroMsg/WeiXin"}};
        List<PhotoBean> photos = new ArrayList<>();
        Map<String, List<PhotoBean>> folderPhotos = new HashMap<>();
        // Only the DATA column is requested, so getString(0) below reads the file path.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        // query can return null, for example when the provider is unavailable; the adapter then
        // gets empty data.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                PhotoBean photo = new PhotoBean();
                photo.setUrl(cursor.getString(0));
                photos.add(photo);
                for (String[] folder : folders) {
                    // File.equals compares path text, so only images lying directly in the folder
                    // join its group, and images in subfolders do not. The same PhotoBean object
                    // sits in both the group and the full list.
                    if (new File(folder[1]).equals(new File(photo.getUrl()).getParentFile())) {
                        // Groups are created on the first match, so a folder with no images has no
                        // key in the map.
                        if (!folderPhotos.containsKey(folder[0])) {
                            folderPhotos.put(folder[0], new ArrayList<PhotoBean>());
                        }
                        folderPhotos.get(folder[0]).add(photo);
                    }
                }
            }
            cursor.close();
        }
        adapter.refleashData(folderPhotos, photos);
        binding.idGridView.setAdapter(adapter);
        // The label starts with the count of any preselected paths against maxNum.
        binding.idTotalCount.setText(getString(R.string.photos_send_count, adapter.mSelectedImage.size(), maxNum));
    }

    @Override
    protected void setListener() {
        binding.idTotalCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected, the tap does nothing and no result is set.
                if (adapter.mSelectedImage.isEmpty()) {
                    return;
                }
                // The same copy goes under both keys, so callers can read either name.
                ArrayList<String> selectedPaths = new ArrayList<>(adapter.mSelectedImage);
                Intent data = new Intent();
                data.putStringArrayListExtra("photoPathList", selectedPaths);
                data.putStringArrayListExtra("data", selectedPaths);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    /**
     * Called by the adapter after a picture's mark was tapped; the picture just selected past the
     * caller's number or size is unselected again.
     */
    public void initChangeTextButton(int count) {
        List<String> selectedPaths = adapter.mSelectedImage;
        // The byte test sums the current lengths of all selected files. For example, with maxSize
        // at 10 MB, picks of 6 MB and 5 MB total 11 MB and the second is refused; with maxNum 9, a
        // count of 10 is refused.
        if (count > maxNum || getSize(selectedPaths) > getIntent().getLongExtra("maxSize", Long.MAX_VALUE)) {
            ToastUtil.showShort(count > maxNum ? getString(R.string.photos_max_select, maxNum) : getString(R.string.photos_too_big));
            // count - 1 is an int, so this removes by index, the last entry; this relies on count
            // equalling the list size and on the new pick having been appended.
            selectedPaths.remove(count - 1);
            adapter.notifyDataSetChanged();
        }
        // The label is refreshed whether or not a pick was undone.
        binding.idTotalCount.setText(getString(R.string.photos_send_count, selectedPaths.size(), maxNum));
    }

    @Override
    public void onBackPressed() {
        // The screen closes only when adapter.isBlack() answers false; otherwise the press goes no
        // further here.
        if (!adapter.isBlack()) {
            super.onBackPressed();
        }
    }

    /**
     * The preview sends its picture from here: its answer goes on to the caller as it came.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty answer leaves this screen open for more picking.
        if (resultCode == RESULT_OK && data != null) {
            setResult(RESULT_OK, data);
            finish();
        }
    }

    /**
     * A file that does not exist has length 0, so it adds nothing to the sum.
     */
    private static long getSize(List<String> paths) {
        long size = 0;
        for (String path : paths) {
            size += new File(path).length();
        }
        return size;
    }
}
