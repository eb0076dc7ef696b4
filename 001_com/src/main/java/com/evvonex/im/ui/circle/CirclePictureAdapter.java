/*
 * Adapts a list of ShareImg by handing each row's view to a ShareViewImageAdapter, which is fed a
 * live view of the image URLs instead of a copy. The count and the items come from the ShareImg
 * list itself.
 */
package com.evvonex.im.ui.circle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evvonex.im.bean.circle.ShareImg;
import com.evvonex.im.bean.circle.viewholder.ShareViewImageAdapter;

import java.util.AbstractList;
import java.util.List;

/**
 * The latest pictures of a person's moments on the person's page.
 */
public class CirclePictureAdapter extends BaseAdapter {

    private final List<ShareImg> shareImgs;
    private final ShareViewImageAdapter imageAdapter;

    public CirclePictureAdapter(Context context, final List<ShareImg> shareImgs) {
        this.shareImgs = shareImgs;
        // The AbstractList reads shareImgs on every access, so additions to that list show in both
        // adapters without rebuilding either.
        imageAdapter = new ShareViewImageAdapter(new AbstractList<String>() {
            @Override
            public String get(int index) {
                return shareImgs.get(index).getImgUrl();
            }

            @Override
            public int size() {
                return shareImgs.size();
            }
        }, context);
    }

    @Override
    public int getCount() {
        return shareImgs.size();
    }

    @Override
    public Object getItem(int position) {
        return shareImgs.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is passed through, so the inner adapter decides whether to reuse it.
        return imageAdapter.getView(position, convertView, parent);
    }
}
