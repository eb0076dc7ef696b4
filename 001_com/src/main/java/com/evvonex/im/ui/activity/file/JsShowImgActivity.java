/*
 * Shows a list of image paths in a swipeable pager, starting at a given position, with an
 * "n/total" counter in the layout's own toolbar. Callers pass the path list and start index
 * through start. setToolBar reads them back, setViews builds JsShowImgAdapter around the list, and
 * the page-change listener rewrites the counter whenever a swipe settles or stops.
 */
package com.evvonex.im.ui.activity.file;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.databinding.ActivityJsShowImgBinding;
import com.evvonex.im.ui.activity.BaseBindingActivity;
import com.evvonex.im.ui.adapter.JsShowImgAdapter;

import java.util.ArrayList;
import java.util.List;

public class JsShowImgActivity extends BaseBindingActivity {
    private static final String KEY_URL_LIST = "key_js_pathList";
    private static final String KEY_INDEX = "key_js_index";
    private ActivityJsShowImgBinding binding;
    private TextView tvIndicator;
    private ImageView ivBack;
    private ViewPager pager;

    private JsShowImgAdapter adapter;

    private List<String> pathList;
    private int index;

    /**
     * index is 0-based and should be a valid position in pathList.
     */
    public static void start(Activity activity, ArrayList<String> pathList, int index) {
        Intent intent = new Intent();
        intent.setClass(activity, JsShowImgActivity.class);
        intent.putExtra(KEY_URL_LIST, pathList);
        intent.putExtra(KEY_INDEX, index);
        activity.startActivity(intent);
    }


    @Override
    protected void setToolBar() {
        // The base toolbar is hidden; the title set on it is not shown, and the back arrow and
        // counter come from binding.toolbar instead.
        toolbar.setVisibility(View.GONE);
        toolbar.setTitle(R.string.photosPreview);
        Intent intent = getIntent();
        pathList = intent.getStringArrayListExtra(KEY_URL_LIST);
        index = intent.getIntExtra(KEY_INDEX, 0);
    }

    @Override
    protected void loadContentLayout() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.activity_js_show_img, contentLayout, true);

    }

    @Override
    protected void findViews() {
        tvIndicator = binding.toolbar.tvIndicator;
        ivBack = binding.toolbar.ivImageBack;
        pager = binding.vpList;
    }

    @Override
    protected void setViews() {
        adapter = new JsShowImgAdapter(context);
        adapter.setImgPathList(pathList);
        pager.setAdapter(adapter);
        pager.setCurrentItem(index);
        // The counter is 1-based: index 2 in a list of 5 shows "3/5". pathList must not be null
        // here, because size() is called on it.
        tvIndicator.setText((index + 1) + "/" + pathList.size());
        tvIndicator.setVisibility(View.VISIBLE);
        ivBack.setVisibility(View.VISIBLE);

    }

    @Override
    protected void setListener() {
        binding.toolbar.setBack(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

                // An empty list skips the update, so the counter text is never rebuilt with a zero
                // total.
                if (pathList.size() > 0) {
                    switch (state) {
                        // Both the SETTLING and IDLE states refresh the counter from
                        // getCurrentItem, so it shows the target page as soon as a fling starts to
                        // settle, and it shows the current page again after a drag that snaps
                        // back.
                        case ViewPager.SCROLL_STATE_IDLE:

                            tvIndicator.setText((pager.getCurrentItem() + 1) + "/" + pathList.size());
                            break;
                        case ViewPager.SCROLL_STATE_SETTLING:

                            tvIndicator.setText((pager.getCurrentItem() + 1) + "/" + pathList.size());
                            break;
                    }
                }
            }
        });
    }
}
