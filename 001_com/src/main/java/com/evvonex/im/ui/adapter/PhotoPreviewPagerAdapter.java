/*
 * Pages a list of local image paths in a ViewPager. Each page inflates a preview item, hides its
 * progress bar and description, and loads the image into a PhotoView. setImgPathList only swaps
 * the list, so the caller must call notifyDataSetChanged. Because getItemPosition returns
 * POSITION_NONE, every live page is then rebuilt.
 */
package com.evvonex.im.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.evvonex.im.R;
import com.evvonex.im.ui.view.PhotoView;
import com.evvonex.im.utils.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures picked before they are sent, one a page.
 */
public class PhotoPreviewPagerAdapter extends PagerAdapter {
    private Context context;
    private List<String> imgPathList = new ArrayList<>();

    public PhotoPreviewPagerAdapter(Context context) {
        this.context = context;
    }

    public void setImgPathList(List<String> imgPathList) {
        // No notify here: the pager sees the new count only after notifyDataSetChanged.
        this.imgPathList = imgPathList;
    }

    @Override
    public int getCount() {
        return imgPathList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View childView = View.inflate(context, R.layout.view_photo_preview_item, null);
        childView.findViewById(R.id.img_proBar).setVisibility(View.GONE);
        childView.findViewById(R.id.tv_img_desc).setVisibility(View.GONE);
        ImageUtil.loadLocalImg(imgPathList.get(position), (PhotoView) childView.findViewById(R.id.img_preview), true);
        // The page is added to the container before it is returned, and the same view serves as
        // the key that isViewFromObject matches.
        container.addView(childView);
        return childView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /** The pictures change when one is edited: every page is made again. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
