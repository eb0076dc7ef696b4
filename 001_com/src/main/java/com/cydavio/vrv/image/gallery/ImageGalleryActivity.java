/*
 * Pages through pictures with one ImageFragment per URL from the intent. A state pager adapter
 * creates the fragments on demand, and the pager opens at the given index. The optional body and
 * media-URL arrays are read at the same position as each URL.
 */
package com.cydavio.vrv.image.gallery;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Pages through pictures, one ImageFragment each: "image_urls" with the matching "FileListBody"
 * and "Mediaurl" entries where the caller gives them, starting at "image_index".
 */
public class ImageGalleryActivity extends FragmentActivity {

    /** The open gallery, which each picture hands to its zoom attacher. */
    public static ImageGalleryActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        final String[] urls = getIntent().getStringArrayExtra("image_urls");
        final String[] bodys = getIntent().getStringArrayExtra("FileListBody");
        final String[] mediaUrls = getIntent().getStringArrayExtra("Mediaurl");
        ViewPager pager = new ViewPager(this);
        // The adapter attaches fragments to the pager by its id, so it needs one that is unique in
        // the view tree.
        pager.setId(View.generateViewId());
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // The "image_urls" extra is required; its length sets the page count.
                return urls.length;
            }

            @Override
            public Fragment getItem(int position) {
                return ImageFragment.newInstance(urls[position], bodys == null ? null : bodys[position],
                        mediaUrls == null ? null : mediaUrls[position]);
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra("image_index", 0));
        setContentView(pager);
    }

    @Override
    protected void onDestroy() {
        // Cleared only while it is still this screen, so a newer gallery keeps its reference when
        // an older one is destroyed.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
