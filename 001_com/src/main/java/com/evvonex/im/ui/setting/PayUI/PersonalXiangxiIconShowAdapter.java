/*
 * Fills the photo grid for choosing a head picture. Row 0 always shows the take-photo icon. Every
 * other row loads the local file at that index through Universal Image Loader. The select marker
 * is hidden on every row, and clicks are handled outside the adapter.
 */
package com.evvonex.im.ui.setting.PayUI;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.evvonex.im.R;

import java.util.List;

/**
 * 选择头像的图片网格，第0个为拍照；点击由Activity处理
 */
public class PersonalXiangxiIconShowAdapter extends BaseAdapter {
    private Context context;
    private List<String> mDatas;
    private int itemLayoutId;

    public PersonalXiangxiIconShowAdapter(Context context, List<String> mDatas, int itemLayoutId) {
        this.context = context;
        this.mDatas = mDatas;
        this.itemLayoutId = itemLayoutId;
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(itemLayoutId, parent, false);
        }
        ImageView mImageView = (ImageView) convertView.findViewById(R.id.id_item_image);
        // The select marker is hidden on every row, including recycled ones.
        convertView.findViewById(R.id.id_item_select).setVisibility(View.GONE);
        // Row 0 ignores the value of mDatas.get(0), so the list needs a placeholder entry at index
        // 0 to keep later indexes lined up with the grid.
        if (position == 0) {
            // A recycled view may still have a photo load pending. Cancelling it stops that load
            // from finishing later and replacing the camera icon.
            ImageLoader.getInstance().cancelDisplayTask(mImageView);
            mImageView.setImageResource(R.drawable.takephoto_icon);
        } else {
            String item = mDatas.get(position);
            // RGB_565 uses two bytes per pixel with no alpha, which halves the memory of the
            // default ARGB_8888.
            DisplayImageOptions options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.pictures_no)
                    .showImageOnFail(R.drawable.pictures_no).cacheInMemory(true).cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565).build();
            ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(item), mImageView, options);
        }
        return convertView;
    }
}
