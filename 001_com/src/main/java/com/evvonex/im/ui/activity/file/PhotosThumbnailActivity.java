package com.evvonex.im.ui.activity.file;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.evvonex.im.R;
import com.evvonex.im.databinding.ActivityPhotosThumbnailBinding;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks pictures of the device, newest first: a tap on a picture selects it, the count below sends
 * the paths back under "photoPathList" (and "data").
 */
public class PhotosThumbnailActivity extends BaseBindingActivity {
    private static final int DEFAULT_MAX = 9;
    private ActivityPhotosThumbnailBinding binding;
    private List<String> photoPaths = new ArrayList<>();
    private ArrayList<String> selectedPaths = new ArrayList<>();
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
        intent.putStringArrayListExtra("selected", new ArrayList<>(selectedPaths));
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForResultChat(Activity activity, int requestCode) {
        startForResult(activity, requestCode);
    }

    /**
     * @param maxSize the bytes the mail still takes; pictures that together pass it are refused
     */
    public static void startForResultByAddMailAttachment(Activity activity, int requestCode, long maxSize) {
        Intent intent = new Intent(activity, PhotosThumbnailActivity.class);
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
        if (getIntent().getStringArrayListExtra("selected") != null) {
            selectedPaths.addAll(getIntent().getStringArrayListExtra("selected"));
        }
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                photoPaths.add(cursor.getString(0));
            }
            cursor.close();
        }
        binding.idGridView.setAdapter(adapter);
        showCount();
    }

    @Override
    protected void setListener() {
        binding.idGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String path = photoPaths.get(position);
                if (selectedPaths.contains(path)) {
                    selectedPaths.remove(path);
                } else if (selectedPaths.size() >= maxNum) {
                    ToastUtil.showShort(getString(R.string.photos_max_select, maxNum));
                } else if (getSize(path) + getSize(selectedPaths) > getIntent().getLongExtra("maxSize", Long.MAX_VALUE)) {
                    ToastUtil.showShort(R.string.photos_too_big);
                } else {
                    selectedPaths.add(path);
                }
                adapter.notifyDataSetChanged();
                showCount();
            }
        });
        binding.idTotalCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedPaths.isEmpty()) {
                    return;
                }
                Intent data = new Intent();
                data.putStringArrayListExtra("photoPathList", selectedPaths);
                data.putStringArrayListExtra("data", selectedPaths);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }

    private void showCount() {
        binding.idTotalCount.setText(getString(R.string.photos_send_count, selectedPaths.size(), maxNum));
    }

    private static long getSize(String path) {
        return new File(path).length();
    }

    private static long getSize(List<String> paths) {
        long size = 0;
        for (String path : paths) {
            size += getSize(path);
        }
        return size;
    }

    private BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return photoPaths.size();
        }

        @Override
        public Object getItem(int position) {
            return photoPaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView != null ? convertView : View.inflate(context, R.layout.photos_grid_item, null);
            ((ImageView) view.findViewById(R.id.img_photos_item)).setImageURI(Uri.fromFile(new File(photoPaths.get(position))));
            CheckBox checkBox = (CheckBox) view.findViewById(R.id.ch_photos_item);
            checkBox.setClickable(false);
            checkBox.setChecked(selectedPaths.contains(photoPaths.get(position)));
            return view;
        }
    };
}
