/*
 * Feeds a grid with one square picture per URL in the list it is given. The constructor keeps that
 * list itself rather than a copy, so the grid shows whatever the list holds when it next asks.
 * Each cell is a CustomImageView that is made 80 dp square or reused when the grid hands one back,
 * and it shows a thumbnail of its URL through FrescoUtils.
 */
package com.evvonex.im.bean.circle.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

import com.evvonex.im.ui.view.CustomImageView;
import com.evvonex.im.utils.DisplayUtils;

import java.util.List;

/**
 * The grid of the pictures of a share.
 */
public class ShareViewImageAdapter extends BaseAdapter {

    private final List<String> imgUrls;
    private final Context context;

    public ShareViewImageAdapter(List<String> imgUrls, Context context) {
        this.imgUrls = imgUrls;
        this.context = context;
    }

    @Override
    public int getCount() {
        return imgUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return imgUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CustomImageView imageView = (CustomImageView) convertView;
        if (imageView == null) {
            imageView = new CustomImageView(context);
            // Only a newly made view gets its size; a recycled view keeps the 80 dp square it got
            // when it was made.
            int size = DisplayUtils.dip2px(context, 80);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        }
        // Runs for new and recycled cells alike, so a reused cell always shows the URL of its new
        // position.
        FrescoUtils.showThumb(imageView, imgUrls.get(position), 80, 80, null);
        return imageView;
    }
}
