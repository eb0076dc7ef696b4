/*
 * Shows a full-screen ViewPager of the images passed in the intent, one drawee view per page
 * loaded from each image's request URL. Tapping any picture closes the activity. The pager is
 * built in code and opens at the page given by "image_index".
 */
package com.evvonex.im.ui.circle;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * The pictures of a moment ("chatImageList", ChatImage with their addresses), one a page, from "image_index".
 */
public class CircleImageGalleryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The serialized extra is cast without a check, so it must be a List of ChatImage, and the
        // anonymous adapter below keeps this reference.
        final List<ChatImage> images = (List<ChatImage>) getIntent().getSerializableExtra("chatImageList");
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                SimpleDraweeView image = new SimpleDraweeView(container.getContext());
                image.setImageURI(images.get(position).getRequesturl());
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(image);
                // The drawee view is both the page and the key that isViewFromObject matches.
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The start page is set before the pager goes on screen, and page 0 is used when the extra
        // is missing.
        pager.setCurrentItem(getIntent().getIntExtra("image_index", 0));
        setContentView(pager);
    }
}
